package com.ibm.eNetwork.beans.HOD;

import java.awt.Panel;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Base of the beans' customizer panels. A subclass registers the customizer on its bean in
 * setObject; each property change of the bean is passed on to the customizer's own listeners (the
 * builder tool), as the Customizer contract asks.
 */
public abstract class HODCustomizer extends Panel implements Customizer, PropertyChangeListener
{
  public HODCustomizer ()
  {
    super();
  }

  public abstract void setObject (Object bean);

  public void propertyChange (PropertyChangeEvent e)
  {
    firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
  }
}
