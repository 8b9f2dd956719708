/*
 * Observer update that holds a resource list passed to its constructor and hands the same list
 * back through getUpdatedResources, so observers read the affected resources from the update
 * object.
 */
package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.client.view.IhsResourceList;

public class IhsStatusUpdate extends IhsAObserverUpdate
{
  private static final String    COPYRIGHT           =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private IhsResourceList        updatedResources_   = null;

  /**
   * Creates an IhsStatusUpdate
   *
   */
  public                         IhsStatusUpdate(
    IhsResourceList updatedResources )
  {
    // The reference is stored as given, with no copy and no null check, so a null list reaches
    // observers as null.
    updatedResources_ = updatedResources;
  }

  /**
   * Returns the list of resources affected.
   *
   * @return the updated resources.
   *
   */
  public IhsResourceList                   getUpdatedResources()
  {
    return updatedResources_;
  }
}

//  end of IhsStatusUpdate.java
//------------------------------------------------------------------------------
