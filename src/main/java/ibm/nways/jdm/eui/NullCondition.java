/*
 * Declares one method that returns a NavigationPoint from a point and two panel IDs.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.NavigationPoint;

public interface NullCondition
{
  public NavigationPoint getNavigationPoint(NavigationPoint inPoint, String preservePanelID, String destinationPanelID);
}
