package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionMenu;

/**
 * Base definition separator object
 *
 */
class IhsBdSep extends IhsBdItem
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" // $NON-NLS-1$
   + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

   private static final String CLASS_NAME = "IhsBdSep"; //$NON-NLS-1$


   /**
    * Add item for processing at the end
    *
    * @param    menu_                The menu to add the item to
    * @param    tagList_            The tag list
    */
   public void addForProcessing(IhsActionMenu menu_, IhsActionList tagList_)
   {
      // Only add a separator after a menu item, never twice in a row
      if (menu_.hasMenuItems() && !menu_.isLastMenuItemASeparator())
         menu_.addSeparator();
   }

   /**
    * Display this item in readable form
    *
    * @return the base definition separator item in readable form
    */
   public final String toString()
   {
      // 44 is only the initial capacity. The buffer grows if it needs more room.
      StringBuffer whole = new StringBuffer(44);

      // A separator has no state, so this always yields "IhsBdSep[]".
      whole.append(CLASS_NAME).append("[]"); //$NON-NLS-1$

      return whole.toString();
   }
}
