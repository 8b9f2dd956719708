package com.syrerio.ihs.client.commondefs;

/**
 * This class is the base class for all observer updates.
 * 
 * @see IhsAnchorObserverUpdate
 * @see IhsCloseViewUpdate
 * @see IhsModelObserverUpdate
 * @see IhsShutdownUpdate
 * 
 */
public abstract class IhsAObserverUpdate {
 private static final String COPYRIGHT =
     "Licensed Materials-Property Example " +
     "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
}
