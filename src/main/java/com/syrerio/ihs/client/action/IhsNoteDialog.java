/*
 * Shows a resizable frame where the user types a note or picks one from a shared history, then
 * reports the choice to the note dialog manager singleton. The set and ignore buttons, the cancel
 * button, the entry field's Enter action and the window-closing event each route to one handler.
 * That handler passes this frame to the matching manager method. The manager looks the frame up,
 * informs its owner and, for set, ignore and cancel, disposes it. The history passed to the
 * constructor is loaded into the entry before packing, so the offered selections match what the
 * manager has recorded.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctJLabelArea;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSetNoteDialog;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;

/**
 * Frame used to input a note.
 */
@SuppressWarnings("serial")

public class IhsNoteDialog extends IhsJBaseFrame {

   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp" +
      "\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsNoteDialog";

   private static final String RASconstructor = CLASS_NAME + ":" + "IhsNoteDialog";
   private static final String RAShandleOk = CLASS_NAME + ":" + "handleOk";
   private static final String RAShandleIgnore = CLASS_NAME + ":" +
      "handleIgnore";
   private static final String RAShandleCancel = CLASS_NAME + ":" +
      "handleCancel";
   private static final String RAShandleClose = CLASS_NAME + ":" + "handleClose";

   /**
    * The entry combines a text field with a list of earlier notes; MAX_ITEMS can be used here
    * before its declaration because it is a compile-time constant.
    */
   private IhsJEntryWithHistoryPanel entry_ = new IhsJEntryWithHistoryPanel(MAX_ITEMS, true);

   private static final int MAX_ITEMS = 5;

   /**
    * Builds the frame in order: title, prompt label, buttons, Enter listener, close listener,
    * layout, then history. pack runs only after the components and history are in place, so the
    * preferred sizes it uses include them.
    */
   public IhsNoteDialog(String title, IhsItemHistory history) {
      super(title);

      // The token returned by methodEntry is handed back to methodExit so the two trace records
      // pair up; when tracing is off neither call is made.
      boolean rasTraceOn = IhsRAS.traceOn(1, 16);
      long rasToken = 0L;
      if (rasTraceOn) {
         rasToken = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(title));
      }

      //  Create the label panel
      Container labelPanel = new IhsJPanel();
      labelPanel.setLayout(new GridLayout(2,1));
      labelPanel.add(new JctJLabelArea(IhsSetNoteDialog.get().getNLSText("EnterNote")));

      // Create the button panel
      Container buttonPanel = new IhsJPanel();
      buttonPanel.setLayout(new FlowLayout());

      AbstractButton setButton = new IhsJButton(IhsSetNoteDialog.get().getNLSText("SetNote"));
      buttonPanel.add(setButton);
      setButton.addActionListener(new ActionListener () {
         public void actionPerformed(ActionEvent evt) {
            handleOk();
         }
      });

      AbstractButton ignoreButton = new IhsJButton(IhsSetNoteDialog.get().getNLSText("IgnoreNote"));
      buttonPanel.add(ignoreButton);
      ignoreButton.addActionListener(new ActionListener () {
         public void actionPerformed(ActionEvent evt) {
            handleIgnore();
         }
      });

      AbstractButton cancelButton = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
      buttonPanel.add(cancelButton);
      cancelButton.addActionListener(new ActionListener () {
         public void actionPerformed(ActionEvent evt) {
            handleCancel();
         }
      });

      AbstractButton helpButton = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
      buttonPanel.add(helpButton);
      helpButton.addActionListener(new ActionListener () {
         public void actionPerformed(ActionEvent evt) {
         }
      });

      // Pressing Enter in the entry field sets the note exactly as the set button does; any other
      // action command from the entry is ignored.
      entry_.getManager().addActionListener(new ActionListener () {
         public void actionPerformed(ActionEvent evt) {
            if (evt.getActionCommand() == "IhsJActiveTextField.DefaultAction") {
               handleOk();
            }
         }
      });

      Container cp = getContentPane();
      cp.setLayout(new GridBagLayout());
      IhsGridBagUtil.constrain(cp, entry_, 0, 1, 0, 1,
                                   2, 18, 1.0, 0.0, 10, 20, 0, 20);
      IhsGridBagUtil.constrainLast(cp, labelPanel, 0, 2, 5, 20, 20, 20);
      IhsGridBagUtil.constrain(cp, buttonPanel, 0, 3, 2, 1,
                                   0, 18, 0.0, 0.0, 10, 20, 10, 20);

      //  Notify the manager when the window is closed
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            handleClose();
         }
      });

      loadEntryWithHistory(history);

      setResizable(true);
      pack();

      //  Set the entry field as the default and focus
      entry_.getHistory().selectItem();
      entry_.getHistory().requestFocus();

      if (rasTraceOn) IhsRAS.methodExit(RASconstructor, rasToken, toString());
   }

   /**
    * Forwards to the manager, which informs the owner of the cancellation and disposes this frame;
    * if the manager no longer tracks this frame, nothing happens.
    */
   private void handleCancel() {
      boolean rasTraceOn = IhsRAS.traceOn(1, 4);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RAShandleCancel, toString());

      IhsNoteDialogManager.getSingleton().cancelPressed(this);

      if (rasTraceOn) IhsRAS.methodExit(RAShandleCancel, rasToken);
   }

   /**
    * Package-visible, unlike the other handlers; the manager informs the owner and drops its
    * records for this frame but does not dispose it.
    */
   final void handleClose() {
      boolean rasTraceOn = IhsRAS.traceOn(1, 4);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RAShandleClose, toString());

      IhsNoteDialogManager.getSingleton().dialogClosed(this);

      if (rasTraceOn) IhsRAS.methodExit(RAShandleClose, rasToken);
   }

   /**
    * Forwards to the manager, which reports completion without a note to the owner and disposes
    * this frame.
    */
   private void handleIgnore() {
      boolean rasTraceOn = IhsRAS.traceOn(1, 4);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RAShandleIgnore, toString());

      IhsNoteDialogManager.getSingleton().ignorePressed(this);

      if (rasTraceOn) IhsRAS.methodExit(RAShandleIgnore, rasToken);
   }

   /**
    * Surrounding whitespace is trimmed, so "  fix  " is sent as "fix". A note longer than 255
    * characters fails validation; the manager is then not called, and the frame stays open for
    * editing.
    */
   private void handleOk() {
      boolean rasTraceOn = IhsRAS.traceOn(1, 4);
      long rasToken = 0L;
      if (rasTraceOn) rasToken = IhsRAS.methodEntry(RAShandleOk, toString());

      //  Retrieve and validate the note
      String note = entry_.getHistory().getCurrentText(false).trim();
      boolean valid = IhsValidate.validateMaximumLength(this, getTitle(),
         note, 255);

      if (valid) IhsNoteDialogManager.getSingleton().okPressed(this, note);

      if (rasTraceOn) IhsRAS.methodExit(RAShandleOk, rasToken, IhsRAS.toString(note),
         IhsRAS.toString(valid));
   }

   /**
    * The manager passes the same history object to every dialog it creates, so this fills the
    * drop-down with every note set so far.
    */
   private void loadEntryWithHistory(IhsItemHistory history) {
      entry_.getHistory().loadSelections(history);
   }

   /**
    * Used in trace records; shows the title and the entry's current text before trimming.
    */
   public String toString() {
      StringBuffer sb = new StringBuffer(200);
      sb.append(CLASS_NAME).append("[title=").append(IhsRAS.toString(getTitle()));
      sb.append(" entry=").append(IhsRAS.toString(entry_.getHistory().getCurrentText(false)));
      sb.append("]");

      return new String(sb);
   }
}
