package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.client.view.IhsMonitorCountList;

/**
 * Observer update carrying a monitor count list.
 *
 */
public class IhsMonitorCountUpdate extends IhsAObserverUpdate
{
  private static final String      COPYRIGHT           =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private IhsMonitorCountList      monitorCountList_   = null;

  /**
   * Creates an IhsMonitorCountUpdate
   *
   */
  public                           IhsMonitorCountUpdate(
    IhsMonitorCountList monitorCountList )
  {
    // The list is held by reference, not copied. Null is accepted and returned as given.
    monitorCountList_ = monitorCountList;
  }

  /**
   * Returns the monitor count list.
   *
   */
  public IhsMonitorCountList       getMonitorCountList()
  {
    return monitorCountList_;
  }
}

// end of IhsMonitorCountUpdate.java
//------------------------------------------------------------------------------
