package com.syrerio.ihs.client.commondefs;

/**
 * Indicates that underlying information have changed and an update is pending
 * but has not been requested.
 *
 * An IhsPendingViewUpdate has no ancillary information.
 *
 */
public class IhsPendingViewUpdate extends IhsAObserverUpdate
{
  /**
   * Carries no data; the class type alone signals a pending update.
   */
  private static final String  COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
}
