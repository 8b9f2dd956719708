/*
 * Keeps at most one note dialog per id, creating it on first display and reusing it afterwards. It
 * relays each dialog's outcome to the owner set by the latest displayDialog call for that id. Two
 * tables map the id and the dialog to the same info record, and removeInfo always updates both.
 * The public methods and those the dialogs call are synchronized on the single instance. A shared
 * item history collects every note that is set and is cleared on client shutdown. Views used as
 * ids are observed, so a dialog is closed when its view closes or follows the view that replaces
 * it.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsViewCloseUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 * Manages the note dialogs, one dialog per id.
 */
public class IhsNoteDialogManager implements Observer {

   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp" +
      "\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsNoteDialogManager";

   private static final String RAScloseDialog = CLASS_NAME + ":" + "closeDialog";
   private static final String RASdisplayDialog = CLASS_NAME + ":" + "displayDialog";
   private static final String RASupdate = CLASS_NAME + ":" + "update";
   private static final String RASokPressed = CLASS_NAME + ":" + "okPressed";
   private static final String RASignorePressed = CLASS_NAME + ":" + "ignorePressed";
   private static final String RAScancelPressed = CLASS_NAME + ":" + "cancelPressed";
   private static final String RASdialogClosed = CLASS_NAME + ":" + "dialogClosed";
   private static final String RASconstructor = CLASS_NAME + ":" +
      "IhsNoteDialogManager";

   // Keyed by id
   private Hashtable idToInfo_ =  new Hashtable();
   // Keyed by dialog
   private Hashtable dialogToInfo_ =  new Hashtable();

   // Keep a history of what has been previously selected.
   private IhsItemHistory itemHistory_ = new IhsItemHistory(true);


   // Note passed to the owner when the note is ignored
   private String EMPTY_STRING = "";

   /**
    * Volatile so the unlocked null check in getSingleton sees a fully constructed instance once
    * allocateSingleton has published it.
    */
   private static volatile IhsNoteDialogManager theSingleton_;


   /**
    * Private so instances come only from allocateSingleton; registering with the client here is
    * what lets update receive the shutdown notice.
    */
   private IhsNoteDialogManager() {
      boolean rasTraceOn = IhsRAS.traceOn(1, 4);
      long rasToken = 0L;
      if (rasTraceOn) {
         rasToken = IhsRAS.methodEntry(RASconstructor);
      }

      // Observe the client for shutdown updates
      IhsClient.getEUClient().addObserver(this);

      if (rasTraceOn) IhsRAS.methodExit(RASconstructor, rasToken, toString());
   }

   /**
    * Rechecks null under the class lock, so two threads that both pass the unlocked check in
    * getSingleton still create only one instance.
    */
   private static synchronized void allocateSingleton() {
      if (theSingleton_ == null) {
         theSingleton_ = new IhsNoteDialogManager();
      }
   }

   /**
    * The owner is told before the records are removed and the dialog disposed. A dialog that is no
    * longer tracked, for example one already closed through closeDialog, is ignored.
    */
   protected synchronized void cancelPressed(IhsNoteDialog dialog) {
      boolean rasTraceOn = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RAScancelPressed, toString(),
         IhsRAS.toString(dialog));

      IhsNoteDialogInfo info  = (IhsNoteDialogInfo) dialogToInfo_.get(dialog);
      if (info != null) {
         // Inform owner
         info.getOwner().noteOperationCancelled();
         removeInfo(info);
         //  We don't need the dialog anymore
         info.getDialog().dispose();
         info = null;
      }

      if (rasTraceOn) IhsRAS.methodExit(RAScancelPressed, rasToken, toString());
   }


   /**
    * Close the note dialog with the given id.
    *
    * @param id
    */
   public synchronized void closeDialog(Object id) {
      boolean rasTraceOn = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RAScloseDialog, toString(), IhsRAS.toString(id));

      // Closing by id does not notify the owner, unlike cancel or window close; an id with no
      // dialog is a no-op.
      IhsNoteDialogInfo info  = (IhsNoteDialogInfo) idToInfo_.get(id);
      if (info != null) {
         removeInfo(info);
         //  We don't need the dialog anymore
         info.getDialog().dispose();
         info = null;
      }

      if (rasTraceOn) IhsRAS.methodExit(RAScloseDialog, rasToken, toString());
   }

   /**
    * Runs when the user closes the window. The owner receives a cancellation and both records are
    * dropped, but the dialog is not disposed here.
    */
   protected synchronized void dialogClosed(IhsNoteDialog dialog) {
      boolean rasTraceOn = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RASdialogClosed, toString(), IhsRAS.toString(dialog));

      IhsNoteDialogInfo info  = (IhsNoteDialogInfo) dialogToInfo_.get(dialog);
      if (info != null) {
         // Inform owner
         info.getOwner().noteOperationCancelled();
         removeInfo(info);
      }

      if (rasTraceOn) IhsRAS.methodExit(RASdialogClosed, rasToken, toString());
   }

   /**
    * Display a note dialog of the indicated type. The id is used to
    * easily identify dialogs.
    *
    * @param id The id is used to determine
    * whether a dialog is already displayed.
    * @param owner The owner is the object that opened up
    * this dialog.
    * @param title Text to display as the title of the note dialog.
    */
   public synchronized void displayDialog(Object id, IhsINoteDialogOwner owner,
      String title) {

      IhsNoteDialog dialog = null;
      IhsNoteDialogInfo info  = null;


      boolean rasTraceOn = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RASdisplayDialog, toString(), IhsRAS.toString(id),
         IhsRAS.toString(owner), IhsRAS.toString(title));

      // get the dialog identified by object id
      if (idToInfo_.containsKey(id)) {
         // An existing dialog is reused with only its title changed, so two calls with the same id
         // show one window.
         info = (IhsNoteDialogInfo)idToInfo_.get(id);
         dialog = info.getDialog();
         dialog.setTitle(title);
      } else {
         // Every new dialog gets itemHistory_, so notes set in any dialog are offered in later
         // ones.
         dialog = new IhsNoteDialog(title, itemHistory_);
         info = new IhsNoteDialogInfo(id, dialog);
         idToInfo_.put(id, info);
         dialogToInfo_.put(dialog, info);
         // A view used as the id is observed, so update can close or reassign this dialog when the
         // view closes or is replaced.
         if (id instanceof IhsAView) {
            ((IhsAView) id).addObserver(this);
         }
      }
      // The owner is replaced on every call, so only the latest caller for an id receives the
      // outcome.
      info.setOwner(owner);


      //  Position its location and display it.
      IhsDesktop.center(dialog);
      // toFront and requestFocus bring forward a reused dialog that is already visible but sits
      // behind other windows.
      dialog.setVisible(true);
      dialog.toFront();
      dialog.requestFocus();

      if (rasTraceOn) IhsRAS.methodExit(RASdisplayDialog, rasToken, toString());
   }

   /**
    * Creates the instance lazily on the first call; later calls return it without taking a lock.
    */
   public static IhsNoteDialogManager getSingleton() {
      if (theSingleton_ == null) {
         allocateSingleton();
      }
      return theSingleton_;
   }

   /**
    * Reports completion with false and EMPTY_STRING instead of a typed note, and adds nothing to
    * the history.
    */
   protected synchronized void ignorePressed(IhsNoteDialog dialog) {
      boolean rasTraceOn = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RASignorePressed, toString(),
         IhsRAS.toString(dialog));

      IhsNoteDialogInfo info = (IhsNoteDialogInfo) dialogToInfo_.get(dialog);
      if (info != null) {
         // Inform owner
         info.getOwner().noteOperationCompleted(false, EMPTY_STRING);
         removeInfo(info);
         info.getDialog().dispose();
         info = null;
      }

      if (rasTraceOn) IhsRAS.methodExit(RASignorePressed, rasToken, toString());
   }

   /**
    * The trimmed, length-checked note goes into the shared history and then to the owner with
    * true; after that the dialog is untracked and disposed.
    */
   protected synchronized void okPressed(IhsNoteDialog dialog, String note) {
      boolean rasTraceOn = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RASokPressed, toString(),
         IhsRAS.toString(dialog), IhsRAS.toString(note));

      IhsNoteDialogInfo info = (IhsNoteDialogInfo) dialogToInfo_.get(dialog);
      if (info != null) {
         // Remember the note for later selection
         itemHistory_.addItemToHistory(note);
         // Inform owner
         info.getOwner().noteOperationCompleted(true, note);
         removeInfo(info);
         info.getDialog().dispose();
         info = null;
      }

      if (rasTraceOn) IhsRAS.methodExit(RASokPressed, rasToken, toString());
   }


   /**
    * Removing from both tables keeps them in step. It uses the info's current id, which update may
    * have changed from the id the info was created with.
    */
   private void removeInfo(IhsNoteDialogInfo info) {
      idToInfo_.remove(info.getId());
      dialogToInfo_.remove(info.getDialog());
   }

   /**
    * Used in trace records; lists both tables and the shared history.
    */
   public String toString() {
      StringBuffer sb = new StringBuffer(200);
      sb.append(CLASS_NAME);
      sb.append("[idToInfo=").append(toString(idToInfo_));
      sb.append(" dialogToInfo=").append(toString(dialogToInfo_));
      sb.append(" his=").append(IhsRAS.toString(itemHistory_));
      sb.append("]");

      return new String(sb);
   }

   /**
    * Prints each entry as a key hash and a value, separated by spaces, for example [(0x1a2b, info)
    * (0x3c4d, info)]; keys appear only as hex hashes.
    */
   private static String toString(Hashtable table) {
      StringBuffer sb = new StringBuffer(200);
      sb.append("[");
      boolean first = true;
      Enumeration enm = table.keys();
      while (enm.hasMoreElements()) {
         Object key = enm.nextElement();
         if (first) {
            first = false;
         } else {
            sb.append(" ");
         }
         sb.append("(0x").append(Integer.toHexString(key.hashCode())).append(", ");
         sb.append(IhsRAS.toString(table.get(key))).append(")");
      }
      sb.append("]");

      return new String(sb);
   }

   /**
    * Handles two notices: client shutdown clears the history, and a view-close notice either
    * closes the dialog kept for the old view or moves that dialog to the new view.
    */
   public synchronized void update(Observable o, Object arg) {
      boolean rasTraceOn = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(arg));

      if (arg instanceof IhsShutdownUpdate) {
         itemHistory_.clearHistory();
      } else if (arg instanceof IhsViewCloseUpdate) {
         IhsViewCloseUpdate update = (IhsViewCloseUpdate)arg;
         // Notices about views that have no dialog are ignored.
         if ((update.getOldView() != null) && idToInfo_.containsKey(update.getOldView())) {
            // Close down old dialog if new view is null
            if (update.getNewView() == null) {
               closeDialog(update.getOldView());
            } else {        // else replace view
               // Only the id table is rekeyed. dialogToInfo_ still maps the same dialog to the
               // same info, and the info's id is updated so that a later removeInfo removes the
               // new key.
               IhsNoteDialogInfo info  = (IhsNoteDialogInfo) idToInfo_.get(update.getOldView());
               info.setId(update.getNewView());
               idToInfo_.remove(update.getOldView());
               idToInfo_.put(update.getNewView(), info);
               // Add self to new view's observer list
               update.getNewView().addObserver(this);
            }
         }
      }

      if (rasTraceOn) IhsRAS.methodExit(RASupdate, rasToken);
   }
}
