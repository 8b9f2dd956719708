package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**************************************************************************
 *
 *      Name: IhsSelectAllLinksInRegionMenuItem
 *
 *      Description: Select All Links In Region menu item.  Overrides
 *      super class which is IhsAEditMenuItem.  This is used in a map view.
 *
 *      Component: GUI
 *
 **************************************************************************/
public class IhsSelectAllLinksInRegionMenuItem extends IhsAEditMenuItem
{
   /**
    * This string is never read by the class's own code.
    */
   private final static String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";
   private final static String  CLASS_NAME = "IhsSelectAllLinksInRegionMenuItem";

   /**
    * Trace names take the form "ClassName:method", for example
    * "IhsSelectAllLinksInRegionMenuItem:applyEditMenuItem", and are passed to the RAS entry and
    * exit calls.
    */
   private final static String RASshouldMenuItemAppear = CLASS_NAME + ":shouldMenuItemAppear";
   private final static String RASisMenuItemValid = CLASS_NAME + ":isMenuItemValid";
   private final static String RASapplyEditMenuItem = CLASS_NAME + ":applyEditMenuItem";

   /**************************************************************************
    *
    *  Name: applyEditMenuItem
    *
    *  Function: Performs the menu item's function.
    *
    *  Notes: This menu item is used in a map, so the info.getView() should
    *  be an IhsView.  If it is not, no action is performed.
    *
    *************************************************************************/
   protected void applyEditMenuItem(IhsMenuInfo info)
   {
      // The trace flag is read once, so methodExit runs only when methodEntry produced the token,
      // even if tracing changes during the call.
      boolean tracing = IhsRAS.traceOn(512, 2);
      long token = 0;
      if (tracing)
      {
         token = IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(info));
      }

      // The menu info must carry a non-null view. Only view type 0 is cast to IhsView and acted
      // on; any other type leaves the selection unchanged.
      IhsAView view = info.getView();

      // if this is not a map view (view type 0), don't do anything
      if (view.getViewType() == 0)
      {
         ((IhsView) view).selectLinksInRubberband();
      }

      if (tracing)
      {
         IhsRAS.methodExit(RASapplyEditMenuItem, token);
      }
   }

   /****************************************************************************
    *
    *  Name: createMenuItem
    *
    *  Function: Creates the IhsMenuItem
    *
    ***************************************************************************/
   protected IhsMenuItem createMenuItem()
   {
      return new IhsMenuItem(IhsNLS.get().getText("SelectAllLinksInRegionMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSelectAllLinksInRegion);
   }

   /****************************************************************************
    *
    *  Name: isMenuItemValid
    *
    *  Function: Determines whether or not this menu item should
    *  be valid.  Valid means sensitive i.e. gray or non-gray.
    *
    * Returns: true if this menu item should be valid
    *          false if this menu item should not be valid
    *
    ***************************************************************************/
   protected boolean isMenuItemValid(IhsMenuInfo info)
   {
      boolean tracing = IhsRAS.traceOn(512, 2);
      long token = 0;
      if (tracing)
      {
         token = IhsRAS.methodEntry(RASisMenuItemValid);
      }

      IhsAView view = info.getView();
      // This casts with no type check, so the view must be an IhsView. The item is enabled only
      // while a rubberband region is selected. In a map view, Select All Links uses the opposite
      // test, so only one of the two is enabled at a time.
      boolean valid = ((IhsView) view).rubberbandSelected();

      if (tracing)
      {
         IhsRAS.methodExit(RASisMenuItemValid, token, valid?"true":"false");
      }

      return valid;
   }

   /****************************************************************************
    *
    *  Name: shouldMenuItemAppear
    *
    *  Function: Determines whether or not this menu item
    *  should appear in the menu.  Appearance is independent
    *  of selection state of this menu.
    *
    * Returns: true if this menu item should appear in the menu
    *          false if this menu item should not appear in the menu
    *
    ***************************************************************************/
   protected boolean shouldMenuItemAppear(IhsMenuInfo info)
   {
      IhsAView view = info.getView();

      boolean appear = false;

      // The item appears only in a map view (type 0) that allows multiple selection. Single-select
      // views and details views never show it.
      if ((view.getViewType() == 0) &&
          (view.isMultiSelect()))
         appear = true;

      if (IhsRAS.traceOn(512, 2))
      {
         IhsRAS.methodEntryExit(RASshouldMenuItemAppear, appear?"true":"false");
      }

      return appear;
   }

   /****************************************************************************
    *
    *  Name: toString
    *
    *  Function: String representation of the instance variables of this class
    *  used for RAS.
    *
    * Returns: String
    *
    ***************************************************************************/
   public String toString()
   {
      // 300 is only the starting capacity and the buffer grows for a longer base string. The
      // result looks like "IhsSelectAllLinksInRegionMenuItem[base={...}]".
      StringBuffer sb = new StringBuffer(300);
      sb.append(CLASS_NAME).append("[base={").append(super.toString()).append("}]");
      return new String(sb);
   }
}
