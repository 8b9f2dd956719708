package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventObject;

/**
 * Base of the bean events. The source can be replaced, so a bean can pass on an event it received
 * under its own name.
 */
public class HODEvent extends EventObject
{
  public HODEvent (Object source)
  {
    super(source);
  }

  public void setSource (Object source)
  {
    this.source = source;
  }
}
