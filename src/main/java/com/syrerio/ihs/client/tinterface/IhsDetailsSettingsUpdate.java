/*
 * Records the names of details-settings properties changed since creation or the last reset, so
 * observers can ask whether anything changed or whether one named property changed. Names are kept
 * in a Vector in insertion order.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsDetailsSettingsUpdate extends IhsAObserverUpdate
{

  private final static String CLASS_NAME = "IhsDetailsSettingsUpdate";
  private final static String RASconstructor1 =
      CLASS_NAME + ":IhsDetailsSettingsUpdate()";

  private Vector changedProperties_;

  public IhsDetailsSettingsUpdate()
  {

    reset();

    if (IhsRAS.traceOn(128, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor1);
    }
  }

  public Enumeration getAllPropertiesChanged()
  {

    return changedProperties_.elements();
  }

  public boolean isPropertyChanged()
  {

    return changedProperties_.size() > 0;
  }

  public boolean isPropertyChanged(String name)
  {

    return changedProperties_.contains(name);
  }

  /**
   * Swaps in a new Vector rather than clearing the old one, so an enumeration obtained earlier
   * keeps walking the previous list.
   */
  public void reset()
  {

    changedProperties_ = new Vector();
  }

  /**
   * Names are not deduplicated, so marking one property twice lists it twice in
   * getAllPropertiesChanged.
   */
  public void setPropertyChanged(String name)
  {

    changedProperties_.addElement(name);
  }
}
