package com.syrerio.ihs.client.commondefs;

/**
 * Indicates that a Data View component is in an invalid state and must
 * be polled before use.
 *
 * An IhsInvalidViewUpdate has no ancillary information.
 *
 */
public class IhsInvalidViewUpdate extends IhsAObserverUpdate
{
  /**
   * Carries no data; the class type alone tells observers to poll the view.
   */
  private static final String  COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
}
