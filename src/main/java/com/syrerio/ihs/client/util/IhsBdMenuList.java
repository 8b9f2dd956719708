/*
 * Stores IhsBdMenu items in the inherited tagged-object list, synchronizing both calls and casting
 * found entries back to IhsBdMenu.
 */
package com.syrerio.ihs.client.util;

/**
 * IhsBdMenuList
 */
class IhsBdMenuList extends IhsATaggedObjectList
{
  private static final String CLASS_NAME = "IhsBdMenuList";

  public final synchronized void add(IhsBdMenu tag)
  {
    super.add(tag);
  }

  public final synchronized IhsBdMenu find(String key)
  {
    return((IhsBdMenu)super.findObject(key));
  }
}
