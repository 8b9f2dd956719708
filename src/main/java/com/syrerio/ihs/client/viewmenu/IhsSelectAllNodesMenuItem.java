package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDetailsView;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**************************************************************************
 *
 *      Name: IhsSelectAllNodesMenuItem
 *
 *      Description: Select All Nodes menu item.
 *
 *      Component: GUI
 *
 **************************************************************************/
public class IhsSelectAllNodesMenuItem extends IhsAEditMenuItem
{
   private final static String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";
   private final static String  CLASS_NAME = "IhsSelectAllNodesMenuItem";

   /**
    * Trace names take the form "ClassName:method" and identify each method in RAS entry and exit
    * records.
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
      // The trace flag is read once, so methodExit is reached only when a token was taken at
      // entry.
      boolean tracing = IhsRAS.traceOn(512, 2);
      long token = 0;
      if (tracing)
      {
         token = IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(info));
      }

      // Type 0 is cast to IhsView and type 2 to IhsDetailsView; other types are ignored. The order
      // select, then symbolSelected, then displayQuick lets the view manager see the new node
      // selection before the redraw.
      IhsAView view = info.getView();

      // view type 0 is a map view, 2 is a details view
      if( view.getViewType() == 0 )
      {
         ((IhsView) view).selectAllNodeSymbols();
         ((IhsView) view).getViewManager().symbolSelected(view);
         ((IhsView) view).displayQuick();
      }
      else if( view.getViewType() == 2 )
      {
         ((IhsDetailsView) view).selectAllNodeSymbols();
         ((IhsDetailsView) view).getViewManager().symbolSelected(view);
         ((IhsDetailsView) view).displayQuick();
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
      return new IhsMenuItem(IhsNLS.get().getText("SelectAllNodesMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSelectAllNodes);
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

      // Starting false keeps the item disabled for any view type other than 0 or 2.
      boolean valid = false;
      IhsAView view = info.getView();

      // In a map view the item is enabled only when no rubberband is selected, the opposite of
      // Select All Nodes In Region. A details view always enables it.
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

      boolean appear = false;

      // Both view types also require isMultiSelect, so single-select views never show the item.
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
      // 300 is only an initial capacity. The output looks like
      // "IhsSelectAllNodesMenuItem[base={...}]".
      StringBuffer sb = new StringBuffer(300);
      sb.append(CLASS_NAME);
      sb.append("[base={").append(super.toString()).append("}]");
      return new String(sb);
   }
}
