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
 *      Name: IhsSelectAllLinksMenuItem
 *
 *      Description: Select All Links menu item.
 *
 *      Component: GUI
 *
 **************************************************************************/
public class IhsSelectAllLinksMenuItem extends IhsAEditMenuItem
{
   private final static String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";
   private final static String  CLASS_NAME = "IhsSelectAllLinksMenuItem";

   /**
    * Trace names take the form "ClassName:method" and tag the RAS entry and exit records of each
    * method.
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
      // The trace flag is read once, so methodExit runs only when methodEntry produced the token.
      boolean tracing = IhsRAS.traceOn(512, 2);
      long token = 0;
      if (tracing)
      {
         token = IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(info));
      }

      // Type 0 is cast to IhsView and type 2 to IhsDetailsView; any other type does nothing. Each
      // branch selects first, then calls symbolSelected, then displayQuick, so the view manager is
      // told only after the selection has changed.
      IhsAView view = info.getView();

      // view type 0 is a map view, 2 is a details view
      if( view.getViewType() == 0 )
      {
         ((IhsView) view).selectAllLinkSymbols();
         ((IhsView) view).getViewManager().symbolSelected(view);
         ((IhsView) view).displayQuick();
      }
      else if( view.getViewType() == 2 )
      {
         ((IhsDetailsView) view).selectAllLinkSymbols();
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
      return new IhsMenuItem(IhsNLS.get().getText("SelectAllLinksMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSelectAllLinks);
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

      // Starting false means any view type other than 0 or 2 leaves the item disabled.
      boolean valid = false;
      IhsAView view = info.getView();

      // In a map view the item is enabled only when no rubberband is selected, which is the
      // inverse of Select All Links In Region. In a details view it is always enabled.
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

      // Both branches require isMultiSelect, so the item shows only in map or details views that
      // allow multiple selection.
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
      // 300 is a starting capacity, not a limit. The output looks like
      // "IhsSelectAllLinksMenuItem[base={...}]".
      StringBuffer sb = new StringBuffer(300);
      sb.append(CLASS_NAME);
      sb.append("[base={").append(super.toString()).append("}]");
      return new String(sb);
   }
}
