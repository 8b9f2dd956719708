/*
 * Keeps a single choose-views dialog per view, tracked in two hashtables that mirror each other
 * (view to dialog, dialog to view). getDialog disposes any dialog the view already has, creates a
 * new one, records both mappings and adds a window listener. When the dialog closes, the listener
 * calls the private closeDialog, which only forgets the mappings. The public closeDialog disposes
 * the view's dialog and forgets it. The one instance comes from getSingleton, and every method
 * that changes the maps is synchronized on it.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

/**
 * IhsChooseViewsDialogManager.java Manages the choose views dialog of each view
 */

public class IhsChooseViewsDialogManager
{

   // ------------- copyright --------------------------------------------------
   private final static String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   // ------------- statics ----------------------------------------------------
   private final static String CLASS_NAME = "IhsChooseViewsDialogManager";

   private static final String RASgetDialog     = CLASS_NAME + ":getDialog";
   private static final String RAScloseDialog1  = CLASS_NAME + ":closeDialog(view)";
   private static final String RAScloseDialog2  = CLASS_NAME + ":closeDialog(dialog)";

   /**
    * Created on first use by getSingleton through createSingleton.
    */
   private static IhsChooseViewsDialogManager theSingleton_ = null;

   /**
    * Every put or remove here is paired with one on dialogToView_, so the two maps always hold the
    * same pairs.
    */
   private Hashtable viewToDialog_ = new Hashtable();

   private Hashtable dialogToView_ = new Hashtable();

   /**
    * Asks the view's dialog to close. A view with no dialog only triggers harmless removals, but a
    * null view throws NullPointerException from Hashtable.get.
    */
   public synchronized void closeDialog(IhsAView theView)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long methodID = 0;
      if (traceOn)
         methodID = IhsRAS.methodEntry(RAScloseDialog1, IhsRAS.toString(theView));

      IhsChooseViewsDialog theDialog = (IhsChooseViewsDialog) viewToDialog_.get(theView);
      if (theDialog != null) {
         // Disposing can later fire the windowClosed listener; the private closeDialog then finds
         // nothing left to remove.
         theDialog.dispose();
         dialogToView_.remove(theDialog);
      }
      viewToDialog_.remove(theView);

      if (traceOn)
         IhsRAS.methodExit(RAScloseDialog1, methodID);
   }

   /**
    * Reached from windowClosed, so the window is already gone and only the mappings are cleared.
    */
   private synchronized void closeDialog(IhsChooseViewsDialog theDialog)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 4);
      long methodID = 0;
      if (traceOn)
         methodID = IhsRAS.methodEntry(RAScloseDialog2, toString(), IhsRAS.toString(theDialog));

      // The view is looked up before the reverse entry is removed, because afterwards it could no
      // longer be found.
      IhsAView theView = (IhsAView) dialogToView_.get(theDialog);
      if (theView != null)
         viewToDialog_.remove(theView);
      dialogToView_.remove(theDialog);

      if (traceOn)
         IhsRAS.methodExit(RAScloseDialog2, methodID, toString());

   }

   /**
    * The static lock means two threads that both saw null in getSingleton still create only one
    * instance.
    */
   private static synchronized void createSingleton()
   {
      if (theSingleton_ == null)
         theSingleton_ = new IhsChooseViewsDialogManager();
   }

   /**
    * Always returns a newly built dialog, replacing any earlier one for the same view.
    */
   public synchronized IhsChooseViewsDialog getDialog(IhsAView theView,
                                                       IhsViewModelList viewList,
                                                       IhsLimboListReqThread limboThread,
                                                       int initialTimeValue)
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long methodID = 0;
      if (traceOn)
         methodID = IhsRAS.methodEntry(RASgetDialog, toString(), IhsRAS.toString(theView), IhsRAS.toString(viewList), IhsRAS.toString(initialTimeValue));

      IhsChooseViewsDialog returnValue;

      // See if we already have a dialog for the view
      returnValue = (IhsChooseViewsDialog) viewToDialog_.get(theView);

      // We already have a dialog for this view, so we need to throw this one away and create a new one.
      if (returnValue != null) {
        // The old dialog is disposed before the maps are rewritten, so it cannot stay open with no
        // owning entry.
        returnValue.dispose();
        viewToDialog_.remove(theView);
        dialogToView_.remove(returnValue);
      }

      // Now make the new one.
      returnValue = new IhsChooseViewsDialog(viewList, limboThread, initialTimeValue);
      viewToDialog_.put(theView, returnValue);
      dialogToView_.put(returnValue, theView);
      // The listener receives the dialog as the event source, which is the key for the reverse
      // lookup.
      returnValue.addWindowListener(
                                    new WindowAdapter()
                                   {
                                      public void windowClosed(WindowEvent e)
                                      {
                                         // forget the mappings of the closed dialog
                                         closeDialog((IhsChooseViewsDialog) e.getSource());
                                      }
                                   });
      if (traceOn)
         IhsRAS.methodExit(RASgetDialog, methodID, toString(), IhsRAS.toString(returnValue));

      return returnValue;
   }

   /**
    * The null check runs without a lock, and createSingleton repeats it under the class lock.
    */
   public static IhsChooseViewsDialogManager getSingleton()
   {
      if (theSingleton_ == null)
         createSingleton();

      return theSingleton_;
   }

   private IhsChooseViewsDialogManager() {}

   public String toString()
   {
      StringBuffer sb = new StringBuffer(300);

      // Produces text such as IhsChooseViewsDialogManager[vtod=... dtov=...], using the short form
      // of both maps.
      sb.append(CLASS_NAME).append("[").append("vtod=").append(IhsRAS.toShortString(viewToDialog_)).append(" dtov=").append(IhsRAS.toShortString(dialogToView_)).append("]");

      return new String(sb);
   }
}
