package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsAWeightedObjectList;

/**
 * List of color schemes.
 */
public class IhsColorSchemeList extends IhsAWeightedObjectList
{

   /*----------------------------------------------------------------------------------*/
   /* STATIC, CONSTANT, AND ENUMERATION DECLARATIONS                                   */
   /*----------------------------------------------------------------------------------*/

   private static final String CLASS_NAME = "IhsColorSchemeList";


   /**
    * Method adds a color scheme to the list.
    *
    * @param cs IhsColorScheme to add.
    */
   public final synchronized void add(IhsColorScheme cs)
   {
      // Synchronized on the list so adds and finds from different threads do not interleave.
      super.add(cs);
   }

   /**
    * Finds a color scheme having the passed tag value.
    *
    * @param tag String tag for color scheme.
    *
    * @return IhsColorScheme color scheme in list having specified valued for the key column, or <B>null</B>
    *                    if not found.
    */
   public final synchronized IhsColorScheme find(String tag)
   {
      // Returns null when no scheme has the tag. The cast assumes only IhsColorScheme entries are
      // in the list.
      return ((IhsColorScheme) findByTag(tag));
   }

} // end IhsColorSchemeList class
