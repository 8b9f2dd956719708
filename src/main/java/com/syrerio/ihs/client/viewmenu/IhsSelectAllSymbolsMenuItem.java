package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**************************************************************************
 *
 *      Name: IhsSelectAllSymbolsMenuItem
 *
 *      Description: Select All Symbols menu item.
 *
 *      Component: GUI
 *
 **************************************************************************/
public class IhsSelectAllSymbolsMenuItem extends IhsAEditMenuItem
{
   private final static String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";
   private final static String  CLASS_NAME = "IhsSelectAllSymbolsMenuItem";

   /**
    * Trace names take the form "ClassName:method", for example
    * "IhsSelectAllSymbolsMenuItem:applyEditMenuItem".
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
    *************************************************************************/
   protected void applyEditMenuItem(IhsMenuInfo info)
   {
      // The trace flag is read once so that entry and exit stay paired.
      boolean tracing = IhsRAS.traceOn(512, 2);
      long token = 0;
      if (tracing)
      {
         token = IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(info));
      }

      // There is no view type test or cast here: selectAll, getViewManager and displayQuick go
      // through IhsAView, so any view type is acted on. The view manager is notified after
      // selecting and before the redraw.
      IhsAView view = info.getView();

      view.selectAll();
      view.getViewManager().symbolSelected(view);
      view.displayQuick();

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
      return new IhsMenuItem(IhsNLS.get().getText("SelectAllMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSelectAll);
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

      // Starting false leaves the item disabled in any view other than types 0 and 2.
      boolean valid = false;
      IhsAView view = info.getView();

      // In a map view an active rubberband selection disables the item, leaving the region items
      // enabled instead. A details view always enables it.
      if( view.getViewType() == 0 )
      {
         // this menu is in a map view
         if( !((IhsView) view).rubberbandSelected() )
            valid = true;
         else
            valid = false;
      }
      else if( view.getViewType() == 2 )
      {
         // this is a details view
         valid = true;
      }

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

      // The item appears in a map or details view only when that view allows multiple selection.
      boolean appear = false;

      // view type 0 is a map view, 2 is a details view
      if( (view.getViewType() == 0) &&
          (view.isMultiSelect()) )
         appear = true;
      else if( (view.getViewType() == 2) &&
               (view.isMultiSelect()) )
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
      // The buffer starts at 300 characters and grows as needed, giving
      // "IhsSelectAllSymbolsMenuItem[base={...}]".
      StringBuffer sb = new StringBuffer(300);
      sb.append(CLASS_NAME);
      sb.append("[base={").append(super.toString()).append("}]");
      return new String(sb);
   }
}
