/*
 * Keeps IhsFlagMenuScheme entries in the weighted-object list base class, whose add method this
 * class narrows to that type.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAWeightedObjectList;

public class IhsFlagMenuSchemeList extends IhsAWeightedObjectList
{
   private final static String COPYRIGHT =
         "Licensed Materials-Property Sample Corp\n"
            + "5697-GEM\n" + "(c)Sample Corp 1997,2001\n"
            + "All rights reserved";

   private final static String CLASS_NAME = "IhsFlagMenuSchemeList";

   public IhsFlagMenuSchemeList()
   {
      super();
   }

   public void add(IhsFlagMenuScheme fms)
   {
      super.add(fms);
   }

   /**
    * Wraps the base list's text in the class name; the full form starts with a 2000-character
    * buffer and the short form with 200.
    */
   public final String toString(boolean full, boolean technical)
   {
      /* Create string buffer to build up string */
      StringBuffer sb = new StringBuffer(full ? 2000 : 200);
      sb
         .append(CLASS_NAME)
         .append("[base={")
         .append(super.toString(full, technical))
         .append("}")
         .append("]");

      return (new String(sb));
   }
}
