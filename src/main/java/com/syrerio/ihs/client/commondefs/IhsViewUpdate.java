/*
 * Observer update holding one flag, set in the constructor and read back unchanged by
 * getOverrideRefresh.
 */
package com.syrerio.ihs.client.commondefs;

/**
 * Observer update carrying whether a refresh override is requested.
 */
public class IhsViewUpdate extends IhsAObserverUpdate
{
  private static final String COPYRIGHT        =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  /**
   * This false default never shows, because the only constructor always overwrites it.
   */
  private boolean             overrideRefresh_ = false;

  public IhsViewUpdate(boolean overrideRefresh)
  {
    overrideRefresh_ = overrideRefresh;
  }

  public final boolean getOverrideRefresh()
  {
    return overrideRefresh_;
  }
}
