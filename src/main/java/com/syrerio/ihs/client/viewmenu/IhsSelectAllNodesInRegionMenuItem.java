package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**************************************************************************
 *
 *      Name: IhsSelectAllNodesInRegionMenuItem
 *
 *      Description: Select All Nodes In Region menu item.  Overrides
 *      super class which is IhsAEditMenuItem.  This is in a map view.
 *
 *      Component: GUI
 *
 **************************************************************************/
public class IhsSelectAllNodesInRegionMenuItem extends IhsAEditMenuItem
{
   private final static String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";
   private final static String  CLASS_NAME = "IhsSelectAllNodesInRegionMenuItem";

   /**
    * Trace names take the form "ClassName:method", for example
    * "IhsSelectAllNodesInRegionMenuItem:isMenuItemValid".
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
      // The flag is captured once so that entry and exit tracing always pair up on the same token.
      boolean tracing = IhsRAS.traceOn(512, 2);
      long token = 0;
      if (tracing)
      {
         token = IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(info));
      }

      // The view must be non-null. Only type 0 is treated as an IhsView; for any other type the
      // call returns with the selection unchanged.
      IhsAView view = info.getView();

      // if this is not a map view (view type 0), don't do anything
      if (view.getViewType() == 0)
      {
         ((IhsView) view).selectNodeSymbolsInRubberband();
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
      return new IhsMenuItem(IhsNLS.get().getText("SelectAllNodesInRegionMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSelectAllNodesInRegion);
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
      // No view type is checked before the cast, so the view must be an IhsView. The item is valid
      // only while a rubberband region is selected, which is the inverse of the Select All Nodes
      // test in a map view.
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

      // The item appears only in a map view that allows multiple selection; selection state plays
      // no part here.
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
      // The buffer starts at 300 characters and grows if needed, giving
      // "IhsSelectAllNodesInRegionMenuItem[base={...}]".
      StringBuffer sb = new StringBuffer(300);
      sb.append(CLASS_NAME).append("[base={").append(super.toString()).append("}]");
      return new String(sb);
   }
}
