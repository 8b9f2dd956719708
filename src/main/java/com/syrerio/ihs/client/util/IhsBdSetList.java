package com.syrerio.ihs.client.util;

/**
 * Set list
 *
 */
class IhsBdSetList extends IhsATaggedObjectList
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" // $NON-NLS-1$
   + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

   
   /**
    * Add new set item to the list
    *
    * @param    bdSet_    New set item to be added
    */
   public final synchronized void add(IhsBdSet bdSet_)
   {
      // Synchronized so that adds and lookups on the same list do not interleave.
      super.add(bdSet_);
   }

   /**
    * Find a set item in the list
    *
    * @param    objectId_    The Object id to find.
    * @return    the set item matching the search parameter
    */
   public final synchronized IhsBdSet find(String objectId_)
   {
      // The cast holds only while nothing but IhsBdSet items is added to this list.
      return (IhsBdSet) super.findObject(objectId_);
   }
}
