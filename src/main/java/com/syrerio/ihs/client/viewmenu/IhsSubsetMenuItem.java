package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.action.IhsISubsetDialogResponse;
import com.syrerio.ihs.client.action.IhsSubsetByHopcountDlgMgr;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsIDisplayable;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**************************************************************************
 *
 *      Name: IhsSubsetMenuItem
 *
 *      Description: Subset MenuItem that launches the dialog to get
 *      the hop count and applies it to the view.  This menu item is
 *      used only in a map view.
 *
 *      Component: GUI
 *
 **************************************************************************/
public class IhsSubsetMenuItem extends IhsAListeningMenuItem
{
   private final static String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";
   private final static String  CLASS_NAME = "IhsSubsetMenuItem";

   private final static String RASshouldMenuItemAppear = CLASS_NAME + ":shouldMenuItemAppear";
   private final static String RASisMenuItemValid = CLASS_NAME + ":isMenuItemValid";
   /**
    * Trace names take the form "ClassName:method", for example "IhsSubsetMenuItem:applyMenuItem".
    */
   private final static String RASapplyMenuItem = CLASS_NAME + ":applyMenuItem";

   /**************************************************************************
    *
    *  Name: IhsNSubsetDialogOwner
    *
    *************************************************************************/
   private class IhsNSubsetDialogOwner implements IhsISubsetDialogResponse
   {
      /**
       * This is the node chosen when the dialog was opened. Its name is used when the answer
       * arrives, whatever is selected by then.
       */
      private IhsNode node_;
      /**
       * This menu info supplies the view that receives the subset once the dialog answers.
       */
      private IhsMenuInfo menuInfo_;

      public IhsNSubsetDialogOwner(IhsNode node, IhsMenuInfo info)
      {
         this.node_ = node;
         this.menuInfo_ = info;
      }

      /**
       * A cancelled dialog leaves the view untouched.
       */
      public void operationCancelled()
      {
      }

      /**
       * pivotValue is the number returned by the dialog. The view must be an IhsView because it is
       * cast with no type check.
       */
      public void operationData(int pivotValue)
      {
         ((IhsView)menuInfo_.getView()).enableSubset(pivotValue, node_.getName());
      }
   }

   /**************************************************************************
    *
    *  Name: applyMenuItem
    *
    *  Function: Performs the menu item's function.
    *
    *  Notes:  The info argument contains the selected symbol and the view.
    *  This method presents the dialog to get the pivot and
    *  applies the pivot to the view. If the selected symbol
    *  isn't a node, no action is performed.
    *
    *************************************************************************/
   protected void applyMenuItem(IhsMenuInfo info)
   {
      // The trace flag is read once, so methodExit runs only when methodEntry produced the token.
      boolean tracing = IhsRAS.traceOn(512, 2);
      long token = 0;
      if (tracing)
      {
         token = IhsRAS.methodEntry(RASapplyMenuItem, IhsRAS.toString(info));
      }

      // Element 0 is taken with no size check, so the selection must hold at least one
      // displayable. isMenuItemValid enables the item only when it holds exactly one.
      IhsIDisplayable dispItem = info.getMemoDispList().getDisplayableList().getDisplayable(0);

      // The cast comes before the node test, so the view must be an IhsView even when no dialog is
      // shown.
      IhsAView view = (IhsView)info.getView();

      // Any displayable that is not an IhsNode leaves the view unchanged and opens no dialog.
      if (dispItem instanceof IhsNode)
      {
         // The dialog manager gets the view, the node name, a response owner built from this node
         // and info, and the view's name. The answer comes back through IhsNSubsetDialogOwner.
         IhsNode node = (IhsNode) dispItem;

         // get the Subset dialog
         IhsSubsetByHopcountDlgMgr dlgMgr = (IhsSubsetByHopcountDlgMgr) IhsSubsetByHopcountDlgMgr.getDialogManager(view,
                                               node.getName(),
                                               new IhsNSubsetDialogOwner(node, info),
                                               view.getViewSettings().getView().getName());
         dlgMgr.displayDialog();
      }

      if (tracing)
      {
         IhsRAS.methodExit(RASapplyMenuItem,token);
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
      return new IhsMenuItem(IhsNLSText.getNLSText("SubsetByHopMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSubsetByHop);
   }

   /****************************************************************************
    *
    *  Name: isMenuItemValid
    *
    *  Function: Determines whether or not this menu item should
    *     be valid.  Valid means sensitive i.e. gray or non-gray.
    *     A symbol is valid if it is a node and if it is linked.
    *
    *  Returns: true if this menu item should be valid
    *           false if this menu item should not be valid
    *
    ***************************************************************************/
   protected boolean isMenuItemValid(IhsMenuInfo info)
   {
      IhsMemoizedDisplayableList memoDispList = info.getMemoDispList();

      // The view is cast with no type check, so it must be an IhsView.
      IhsView view = (IhsView)info.getView();
      boolean valid = false;

      // All three tests must pass: exactly one item is selected, it is an IhsNode, and the view
      // reports it linked. With an empty selection the first test fails, so getDisplayable(0) is
      // never reached.
      if ((memoDispList.getNumTotal() == 1) &&
          ((memoDispList.getDisplayableList().getDisplayable(0) instanceof IhsNode)) &&
           (view.isDisplayableLinked(memoDispList.getDisplayableList().getDisplayable(0))))
         valid = true;

      if (IhsRAS.traceOn(512, 2))
      {
         IhsRAS.methodEntryExit(RASisMenuItemValid, valid?"true":"false");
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
    *            This should be false if the view is not a map view
    *            or if no view exists
    *
    ***************************************************************************/
   protected boolean shouldMenuItemAppear(IhsMenuInfo info)
   {
      // The trace flag is read once so that entry and exit use the same token.
      boolean tracing = IhsRAS.traceOn(512, 16);
      long token = 0;
      if (tracing)
      {
         token = IhsRAS.methodEntry(RASshouldMenuItemAppear, toString(), IhsRAS.toString(info));
      }

      // Starting true means appearance depends only on the view, never on the selection.
      boolean appear = true;

      IhsAView view = info.getView();

      // This is the only null-view check in the class; the other methods call getView() and use
      // the result directly.
      if (view == null)
      {
         appear = false;
      }
      else if (view.getViewType() != 0)
      {
         // only a map view (view type 0) offers subsetting
         appear = false;
      }

      if (tracing)
      {
         IhsRAS.methodExit(RASshouldMenuItemAppear, token, appear?"true":"false");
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
      // 300 is only the starting capacity. The output looks like "IhsSubsetMenuItem[base={...}]".
      StringBuffer sb = new StringBuffer(300);
      sb.append(CLASS_NAME).append("[base={").append(super.toString()).append("}]");
      return new String(sb);
   }
}
