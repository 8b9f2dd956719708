/*
 * Shows a single frame that lists the defined RODM collections in a three-column table and lets
 * the user refresh, create, edit and delete them. Refresh and delete work is handed to
 * IhsRCMRefreshThread and IhsRCMDeleteThread, which report back through messageFromRefresher and
 * messageFromDeleter with the integer result codes declared here. Every change to the list of
 * collections ends in tableRefresh, which rebuilds the table rows and maps each row back to its
 * index in collections_. Delete runs in two steps: the button opens a confirmation box, and
 * jctMsgBoxAction starts the delete thread once the answer comes back. The frame also watches the
 * application manager so that it closes on shutdown.
 */
package com.syrerio.ihs.client.rcm;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.help.IhsRCMHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsRCM;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as the action listener for all six buttons and as the listener for its own confirmation
 * box. It also observes the Java application manager, so one object receives every user and
 * shutdown event of the window.
 */
public class IhsRCMGui extends IhsJFrame
   implements ActionListener,Observer,JctMsgBoxActionListener
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

   // RAS Constants
   private static final String     CLASS_NAME = "IhsRCMGui";
   private static final String     RASgo = CLASS_NAME + ":go()";
   private static final String   RASstop = CLASS_NAME + ":stop()";
   private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME;
   private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private static final String RASstartRefresh = CLASS_NAME + ":startRefresh()";
   private static final String RASfinishRefresh = CLASS_NAME + ":finishRefresh()";
   private static final String RAStableRefresh = CLASS_NAME + ":tableRefresh()";
   private static final String RASreplaceCollections = CLASS_NAME + ":replaceCollections()";
   private static final String RASreplaceCollection = CLASS_NAME + ":replaceCollection()";
   private static final String RASdeleteCollection = CLASS_NAME + ":deleteCollection()";
   private static final String RAScollectionExists = CLASS_NAME + ":collectionExists()";
   private static final String RASdisplayMessage = CLASS_NAME + ":displayMessage()";
   private static final String RASmessageFromDeleter = CLASS_NAME + ":messageFromDeleter()";
   private static final String RASmessageFromRefresher = CLASS_NAME + ":messageFromRefresher()";
   private static final String RASdisplayExitIhsiSendRC = CLASS_NAME + ":displayExitIhsiSendRC()";
   private static final String RASdisplayExitTimeout = CLASS_NAME + ":displayExitTimeout()";
   private static final String RASupdate = CLASS_NAME + ":update";
   private static final String RASjctMsgBoxAction =CLASS_NAME + ":jctMsgBoxAction()";
   private static final String RASmousePressed = CLASS_NAME + ":RMouseAdapter:mousePressed(MouseEvent)";
   private static final String RASRKeyAdapter = CLASS_NAME + ".RKeyAdapter";
   private static final String RASkeyPressed = RASRKeyAdapter + ":keyPressed(KeyEvent)";
   
   /**
    * Holds the one live frame. It is created lazily by getSingleton and set back to null by stop,
    * so the next getSingleton call builds a new frame.
    */
   private static IhsRCMGui theSingleton_ = null;

   private IhsJButton refreshButton_;
   private IhsJButton cancelButton_;
   private IhsJButton helpButton_;
   private IhsJButton deleteButton_;
   private IhsJButton editButton_;
   private IhsJButton newButton_;

   private IhsJTable  table_;

   /**
    * Defaults to true in the constructor. It is read and written only through getNag and setNag.
    */
   private boolean shouldNag_;

   /**
    * Holds the collections in the order the table shows them after tableRefresh. A row's user data
    * is its index into this vector, so any change here must be followed by tableRefresh before
    * that index is used again.
    */
   private Vector collections_;

   /**
    * Set when the Delete button is pressed with a row selected, and reset to -1 when the
    * confirmation box answers.
    */
   private int deleteRow_ = -1;
   private IhsRCMCollection deleteCollection_ = null;

   /**
    * Guards against overlapping refreshes: startRefresh sets it and finishRefresh clears it, and
    * while it is true another refresh request does nothing.
    */
   private boolean refreshing_;

   /**
    * A combo box used as a status line: displayMessage puts the newest text at index 0, and
    * earlier messages stay below it as a history.
    */
   private IhsJComboBox statusMsg_;

   public static final String CRLF = "++";
   /**
    * Result codes passed as rc to messageFromDeleter. A value outside these shows no message.
    */
   public static final int DELETE_MESSAGE_ALL_OK=1;
   public static final int DELETE_MESSAGE_SEND_FAILED=2;
   public static final int DELETE_MESSAGE_SEND_TIMED_OUT=3;
   /**
    * Result codes passed as rc to messageFromRefresher. Whatever the value, the table is redrawn
    * and the refresh is ended.
    */
   public static final int REFRESH_MESSAGE_ALL_OK=1;
   public static final int REFRESH_MESSAGE_SEND_FAILED=2;
   public static final int REFRESH_MESSAGE_GATHER_FAILED=3;
   public static final int REFRESH_MESSAGE_SEND_TIMED_OUT=4;
   public static final int QUERY_MESSAGE_ALL_OK=1;
   public static final int QUERY_MESSAGE_SEND_FAILED=2;
   public static final int QUERY_MESSAGE_GATHER_FAILED=3;
   public static final int QUERY_MESSAGE_SEND_TIMED_OUT=4;
   private RKeyAdapter theKeyListener_=null;
   /**
    * The open delete confirmation box. jctMsgBoxAction reads which button was pressed from it,
    * then disposes it and clears it.
    */
   private JctMsgBox msgBox_=null;

   /**
    * Keyboard shortcuts for the frame. It is registered on the frame, the table and the status
    * box, so the keys work wherever focus is among them.
    */
   static class RKeyAdapter extends KeyAdapter
   {
      private final IhsRCMGui gui;

      RKeyAdapter(IhsRCMGui gui) {
        super();
        this.gui = gui;
      }

      //*****************************************************************
      // keyPressed
      //*****************************************************************
      public void keyPressed(KeyEvent evt)
      {
         boolean traceOn = IhsRAS.traceOn(16, 2);
         long l = traceOn ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(evt)) : 0;
         
         // The focus owner is checked so that Enter means edit only when the table itself has
         // focus.
         Component comp = gui.getFocusOwner();
         if (evt.getKeyCode() == KeyEvent.VK_ENTER)
         {
            // Enter edits only when a row is selected. doClick routes through actionPerformed, so
            // the keyboard path and the button path share one code path.
            if (comp == gui.table_)
            {
               if (gui.table_.getSelectedRow() > -1)
                  gui.editButton_.doClick();
            }
         }
         else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
         {
            // Escape works regardless of focus, and clicking Cancel ends in stop, which closes and
            // discards the frame.
            gui.cancelButton_.doClick();
         }
         
         if (traceOn) IhsRAS.methodExit(RASkeyPressed,l);
      }
   }

   /**
    * Keeps Edit and Delete enabled only while a valid row is selected. tableRefresh clears the
    * selection and disables both buttons itself after rebuilding the rows.
    */
   public class SelectionListener implements ListSelectionListener {
	    ListSelectionModel model;

	    public SelectionListener(ListSelectionModel model) {
	        this.model = model;
	    }

	    public void valueChanged(ListSelectionEvent e) {
		       int selRow = table_.getSelectedRow();
		       // The upper bound check keeps the buttons off if the selection reports a row beyond
		       // the current row count while rows are being replaced.
		       if (selRow > -1 && selRow < table_.getRowCount()) {
		    	   editButton_.setEnabled(true);
		    	   deleteButton_.setEnabled(true);
		       }
		       else{	
		    	   editButton_.setEnabled(false);
		    	   deleteButton_.setEnabled(false);
		       }	   
	    }
	}
   //*****************************************************************
   // constructor
   //*****************************************************************
   private IhsRCMGui(String title)
   {
      super(title);

      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 16);
      // methodEntry returns a token that methodExit takes back. When tracing is off, the token is
      // 0 and the exit call is skipped, and every method below follows this pattern.
      long l = traceOn ? IhsRAS.methodEntry(RASconstructor1) : 0;

      theKeyListener_ = new RKeyAdapter(this);
      msgBox_ = null;
      // Instantiate the collections object
      collections_ = new Vector();

      // Instantiate the buttons
      refreshButton_ = new IhsJButton(IhsRCM.get().getText("Refresh"));
      cancelButton_  = new IhsJButton(IhsNLS.get().getText("CancelButton"));
      helpButton_    = new IhsJButton(IhsNLS.get().getText("HelpButton"));
      deleteButton_  = new IhsJButton(IhsNLS.get().getText("Delete"));
      editButton_    = new IhsJButton(IhsNLS.get().getText("EditMenu"));
      newButton_     = new IhsJButton(IhsRCM.get().getText("New"));

      // Set the action listeners for the buttons
      refreshButton_.addActionListener(this);
      cancelButton_.addActionListener(this);
      helpButton_.addActionListener(this);
      deleteButton_.addActionListener(this);
      editButton_.addActionListener(this);
      newButton_.addActionListener(this);

      // Instantiate the status message area
      Component temp = new IhsJLabel(IhsRCM.get().getText("RODMCollectionsDefined"));
      // The status box copies the label's colors and font so it blends in with the heading label
      // above the table.
      statusMsg_ = new IhsJComboBox();
      statusMsg_.setForeground(temp.getForeground());
      statusMsg_.setBackground(temp.getBackground());
      statusMsg_.setFont(temp.getFont());
      statusMsg_.setBorder(BorderFactory.createLoweredBevelBorder());

      // By default nag is on
      shouldNag_ = true;

      // Instantiate the panels
      IhsJPanel pnlButtons = new IhsJPanel();
      IhsJPanel pnlActionButtons = new IhsJPanel();
      IhsJPanel pnlTable = new IhsJPanel(new GridBagLayout());

      Vector columnText = new Vector();
      columnText.addElement(IhsRCM.get().getText("Name"));
      columnText.addElement(IhsRCM.get().getText("Type"));
      columnText.addElement(IhsRCM.get().getText("Description"));
      table_ = new IhsJTable(new IhsJTableModel());
      table_.setColumnLabels(columnText);
      table_.refresh();
      // Double clicks on the table are handled in RMouseAdapter, which turns them into an Edit
      // click.
      table_.addMouseListener(new RMouseAdapter(this));
      JScrollPane sp = new JScrollPane(table_);
      ListSelectionModel rowSM = table_.getSelectionModel();
      rowSM.addListSelectionListener(new SelectionListener(rowSM));


      
      pnlActionButtons.add(deleteButton_);
      // Edit and Delete start disabled because no row is selected until the user picks one.
      deleteButton_.setEnabled(false);
      pnlActionButtons.add(editButton_);
      editButton_.setEnabled(false);
      pnlActionButtons.add(newButton_);

      pnlButtons.add(refreshButton_);
      pnlButtons.add(cancelButton_);
      pnlButtons.add(helpButton_);

      // With single selection, getSelectedRow names the one row that Edit and Delete act on.
      table_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      // Lays out the panel as one column of five rows: heading, table, status line,
      // Edit/Delete/New buttons, then Refresh/Cancel/Help. Only the table's scroll pane has
      // vertical weight 1.0, so it alone takes the extra height when the frame grows.
      IhsGridBagUtil.constrain(pnlTable , temp             , 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 0, 10);
      IhsGridBagUtil.constrain(pnlTable , sp               , 1, 2, 1, 1, GridBagConstraints.BOTH      , GridBagConstraints.WEST, 1.0, 1.0, 10,  0, 0,  0);
      IhsGridBagUtil.constrain(pnlTable , statusMsg_       , 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,  0,  0, 0,  0);
      IhsGridBagUtil.constrain(pnlTable , pnlActionButtons , 1, 4, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,  0, 10, 0, 10);
      IhsGridBagUtil.constrain(pnlTable , pnlButtons       , 1, 5, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,  0,  0, 0,  0);

      Container container = getContentPane();
      container.setLayout(new BorderLayout());
      container.add(pnlTable, BorderLayout.CENTER);

      // pack must run before setBounds so that getSize returns the packed preferred size, which is
      // then centered on the screen.
      pack();
      addKeyListener(theKeyListener_);
      table_.addKeyListener(theKeyListener_);
      statusMsg_.addKeyListener(theKeyListener_);

      setBounds(IhsJBaseFrame.screenCenteredRectangle(getSize()));

      // Registering as an observer lets update close the frame on shutdown. stop removes the
      // registration again.
      IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASconstructor1,l);

   }

   //*****************************************************************
   // actionPerformed
   //*****************************************************************
   public void actionPerformed(ActionEvent e)
   {

      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e)) : 0;

      if (e.getSource() == refreshButton_)
      {
         // startRefresh ignores the click if a refresh is already running.
         startRefresh();
      }
      else if (e.getSource() == newButton_)
      {
         if(IhsRAS.traceOn(32768, 32)) IhsRAS.trace(RASactionPerformed, "New button hit.");
         // Opens the wizard to create a collection, passing this frame as its owner.
         new IhsRCMWizard(theSingleton_);
      }
      else if (e.getSource() == deleteButton_)
      {
         if(IhsRAS.traceOn(32768, 32)) IhsRAS.trace(RASactionPerformed, "Delete button hit.");
         if (table_.getSelectedRow() > -1)
         {
            IhsMessageBoxData emb = new IhsMessageBoxData();

            // The selected view row is mapped back to a collections_ index through the Integer
            // stored as row user data by tableRefresh. For example, if the selected row's stored
            // value is 2, the entry at index 2 is the one deleted.
            deleteRow_ = ((Integer)table_.getTableRow(table_.getSelectedRow())).intValue();
            deleteCollection_ = (IhsRCMCollection)collections_.elementAt(deleteRow_);

            // The box is built with two buttons and this frame as its listener. The reply arrives
            // in jctMsgBoxAction, which checks the id "DeleteCollection" set here.
            emb.setListener(this).setId("DeleteCollection").
               setText(IhsMB.get().getText("DeleteCollection", deleteCollection_.getTypeString(),
                                                               deleteCollection_.getName())).
               setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").
               setHelpKey("DeleteCollection").setButtons(2);

            msgBox_ = new IhsMessageBoxWithHelp(this, emb);
            msgBox_.setVisible(true);
         }
      }
      else if (e.getSource() == editButton_)
      {
         if(IhsRAS.traceOn(32768, 32))
         {
            IhsRAS.trace(RASactionPerformed, "Edit button hit on row " + table_.getSelectedRow());
            if (table_.getSelectedRow() > -1) IhsRAS.trace(RASactionPerformed, "Which is actually collection element " + ((Integer)table_.getTableRow(table_.getSelectedRow())).intValue());
         }

         if (table_.getSelectedRow() > -1)
         {
            // The wizard receives a clone, so edits in it do not touch the entry in collections_.
            // An edited collection only reaches the list when replaceCollection is called with it.
            IhsRCMCollection collection = (IhsRCMCollection)((IhsRCMCollection)(collections_.elementAt(((Integer)table_.getTableRow(table_.getSelectedRow())).intValue()))).clone();
            new IhsRCMWizard(theSingleton_,collection);
         }
      }
      else if (e.getSource() == cancelButton_)
      {
         // Cancel closes the frame completely rather than just hiding it.
         stop();
      }
      else if (e.getSource() == helpButton_)
      {
         IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsRCMHelp", IhsRCMHelp.RCMGui);
      }

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASactionPerformed,l);
   }

   //*****************************************************************
   // allocateSingleton
   //*****************************************************************
   private static synchronized void allocateSingleton()
   {
      // The null check is repeated inside the synchronized method so that two callers racing past
      // the unsynchronized check in getSingleton still create only one frame.
      if (theSingleton_ == null)
         theSingleton_ = new IhsRCMGui(IhsRCM.get().getText("RODMCollectionManager"));
   }

   //*****************************************************************
   // collectionExists
   //*****************************************************************
   public boolean collectionExists(IhsRCMCollection col)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RAScollectionExists) : 0;

      boolean retVal = false;

      // A collection matches when both its name and its type equal those of col. The loop does not
      // stop at the first match, but the result is the same: true if any entry matches.
      for (int i = 0; i < collections_.size(); i++)
         if (col.getName().equals(((IhsRCMCollection)collections_.elementAt(i)).getName()) &&
             col.getType() == ((IhsRCMCollection)collections_.elementAt(i)).getType())
            retVal = true;

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RAScollectionExists,l);

      return retVal;
   }

   //*****************************************************************
   // deleteCollection
   //*****************************************************************
   public void deleteCollection(IhsRCMCollection col)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASdeleteCollection) : 0;

      for (int i = 0; i < collections_.size(); i++)
      {
         // Removes every entry with the same name and type. Each removal shows its own message and
         // rebuilds the table.
         if (col.getName().equals(((IhsRCMCollection)collections_.elementAt(i)).getName()) &&
             col.getType() == ((IhsRCMCollection)collections_.elementAt(i)).getType())
         {
            collections_.removeElementAt(i);
            // Stepping back one re-examines slot i, which now holds the element that followed the
            // removed one. For example, with [A, A, B], removing index 0 sets i to -1, the loop
            // raises it to 0, and the second A is still found.
            i--;
            displayMessage(IhsRCM.get().getText("CollectionDeleted",col.getTypeString(),col.getName()));
            tableRefresh();
         }
      }

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASdeleteCollection,l);
   }

   //*****************************************************************
   // displayExitIhsiSendRC
   //*****************************************************************
   public void displayExitIhsiSendRC(IhsBaseInfo aInfo)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASdisplayExitIhsiSendRC) : 0;

      // Both display helpers pass this frame and the result info to IhsCmdParametersUtil, which
      // decides what, if anything, to show.
      IhsCmdParametersUtil.checkAndDisplayServIhsiSendRC(this,aInfo);

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASdisplayExitIhsiSendRC,l);
   }

   //*****************************************************************
   // displayExitTimeout
   //*****************************************************************
   public void displayExitTimeout(IhsBaseInfo aInfo)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASdisplayExitTimeout) : 0;

      IhsCmdParametersUtil.checkAndDisplayServTimeout(this,aInfo);

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASdisplayExitTimeout,l);
   }

   //*****************************************************************
   // displayMessage
   //*****************************************************************
   public void displayMessage(String msg)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASdisplayMessage) : 0;

      // Inserting at 0 and selecting it puts the newest message in the visible field.
      statusMsg_.insertItemAt(msg, 0);
      statusMsg_.setSelectedIndex(0);


      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASdisplayMessage,l);
   }

   //*****************************************************************
   // finishRefresh
   //*****************************************************************
   public void finishRefresh()
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASfinishRefresh) : 0;

      // Only a refresh that was actually started re-enables the table and the Refresh button, so
      // an extra call does nothing.
      if (refreshing_)
      {
         table_.setEnabled(true);
         refreshButton_.setEnabled(true);
         refreshing_ = false;
      }

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASfinishRefresh,l);
   }

   //*****************************************************************
   // getNag
   //*****************************************************************
   public boolean getNag()
   {
      return(shouldNag_);
   }

   //*****************************************************************
   // getSingleton
   //*****************************************************************
   public static IhsRCMGui getSingleton()
   {
      // This first check is unsynchronized, so repeat callers skip the lock. allocateSingleton
      // checks again under the lock before creating the frame.
      if (theSingleton_ == null)
         allocateSingleton();
      return theSingleton_;
   }

   //*****************************************************************
   // go
   //*****************************************************************
   public void go()
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASgo) : 0;

      // The refresh is started before the frame is shown, so it opens with the table disabled and
      // the "refreshing" status until the refresher reports back.
      startRefresh();
      setVisible(true);
      requestFocus();

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASgo,l);
   }

   //*****************************************************************
   // jctMsgBoxAction
   //******************************************************************
   public void jctMsgBoxAction(JctMsgBoxActionEvent aActionEvent)
   {
      IhsMessageBoxWithHelp temp =
      (IhsMessageBoxWithHelp) aActionEvent.getSource();

      // Only the delete confirmation is handled here. Any other box reaching this listener is only
      // disposed below.
      if(temp.getMBData().idEquals("DeleteCollection"))
      {
             // Only a press value of 0 starts the delete. Any other value falls through and just
             // closes the box.
             switch (msgBox_.getPressed())
             {
               case 0:
                  displayMessage(IhsRCM.get().getText("CollectionDeleting",deleteCollection_.getTypeString(),deleteCollection_.getName()));
                  // The thread receives its own reference to the collection, so clearing
                  // deleteCollection_ below does not affect the delete in progress.
                  IhsRCMDeleteThread deleter = new IhsRCMDeleteThread(this, deleteCollection_);
                  deleter.start();
                  break;
         }

      }

      // Runs on every answer, so the box is freed and the pending delete state is cleared whether
      // or not a delete was started.
      if(msgBox_ != null)
      {
         msgBox_.dispose();
         msgBox_=null;
         deleteCollection_ = null;
         deleteRow_ = -1;
      }
   }

   //*****************************************************************
   // messageFromDeleter
   //*****************************************************************
   public void messageFromDeleter(int rc, IhsRCMCollection col)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASmessageFromDeleter) : 0;

      // On success, the collection is removed locally by name and type, not by deleteRow_, which
      // has already been reset by the time this runs.
      switch(rc)
      {
         case DELETE_MESSAGE_ALL_OK:
            deleteCollection(col);
            break;
         case DELETE_MESSAGE_SEND_FAILED:
            displayMessage(IhsRCM.get().getText("SendFailed"));
            break;
         case DELETE_MESSAGE_SEND_TIMED_OUT:
            displayMessage(IhsRCM.get().getText("SendTimeout"));
            break;
      }

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASmessageFromDeleter,l);
   }

   //*****************************************************************
   // messageFromRefresher
   //*****************************************************************
   public void messageFromRefresher(int rc, Vector newCols)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASmessageFromRefresher) : 0;

      switch(rc)
      {
         case REFRESH_MESSAGE_ALL_OK:
            // The vector from the refresher replaces the list as a reference. On any failure code
            // the old list is kept.
            collections_ = newCols;
            displayMessage(IhsRCM.get().getText("RefreshedCollections"));
            break;
         case REFRESH_MESSAGE_SEND_FAILED:
            displayMessage(IhsRCM.get().getText("SendFailed"));
            break;
         case REFRESH_MESSAGE_GATHER_FAILED:
            displayMessage(IhsRCM.get().getText("GatherFailed"));
            break;
         case REFRESH_MESSAGE_SEND_TIMED_OUT:
            displayMessage(IhsRCM.get().getText("SendTimeout"));
            break;
      }
      // The table is rebuilt and the refresh is ended for every code, so the Refresh button is
      // re-enabled even after a failure.
      tableRefresh();
      finishRefresh();

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASmessageFromRefresher,l);
   }

   //*****************************************************************
   // replaceCollection
   //*****************************************************************
   public void replaceCollection(IhsRCMCollection col)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASreplaceCollection) : 0;

      int ind = -1;
      for (int i = 0; i < collections_.size(); i++)
         if (col.getName().equals(((IhsRCMCollection)collections_.elementAt(i)).getName()) &&
             col.getType() == ((IhsRCMCollection)collections_.elementAt(i)).getType() && ind == -1)
            ind = i;
      if (ind == -1)
      {
         // In both branches the previous name is set to the current name, so the stored collection
         // treats its present name as the one already known.
         col.setPreviousName(col.getName());
         collections_.addElement(col);
         displayMessage(IhsRCM.get().getText("CollectionAdded",col.getTypeString(),col.getName()));
      }
      else
      {
         col.setPreviousName(col.getName());
         collections_.setElementAt(col,ind);
         displayMessage(IhsRCM.get().getText("CollectionReplaced",col.getTypeString(),col.getName()));
      }
      tableRefresh();

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASreplaceCollection,l);
   }

   //*****************************************************************
   // replaceCollections
   //*****************************************************************
   public void replaceCollections(Vector collectionsToAdd)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASreplaceCollections) : 0;

      collections_ = null;
      // The given vector becomes the list as a reference, and the table is rebuilt from it.
      collections_ = collectionsToAdd;
      tableRefresh();

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASreplaceCollections,l);
   }

   //*****************************************************************
   // setNag
   //*****************************************************************
   public void setNag(boolean value)
   {
      shouldNag_ = value;
   }

   //*****************************************************************
   // startRefresh
   //*****************************************************************
   public void startRefresh()
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASstartRefresh) : 0;

      // Disabling the table and the Refresh button while the thread runs stops the user from
      // acting on rows that messageFromRefresher is about to replace.
      if (!refreshing_)
      {
         displayMessage(IhsRCM.get().getText("RefreshingCollections"));
         table_.setEnabled(false);
         refreshButton_.setEnabled(false);
         refreshing_ = true;
         // The thread reports back through messageFromRefresher, which calls finishRefresh to
         // clear refreshing_.
         IhsRCMRefreshThread refresher = new IhsRCMRefreshThread(this);
         refresher.start();
      }

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASstartRefresh,l);
   }

   //*****************************************************************
   // stop
   //*****************************************************************
   public void stop()
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RASstop) : 0;

      setVisible(false);
      IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);
      this.dispose();
      // Clearing the static reference makes the next getSingleton call build a new frame instead
      // of returning this disposed one.
      theSingleton_ = null;

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASstop,l);
   }

   //*****************************************************************
   // tableRefresh
   //*****************************************************************
   public void tableRefresh()
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      long l = traceOn ? IhsRAS.methodEntry(RAStableRefresh) : 0;

      // The old data is cleared before the rows are rebuilt from collections_ in order.
      table_.setData(null);

      IhsJTableRow row;
      Vector rows = new IhsJTableRow();

      for (int i = 0; i < collections_.size(); i++)
      {
         row = new IhsJTableRow();
         row.addElement(new IhsJTableCell(((IhsRCMCollection)collections_.elementAt(i)).getName()));
         row.addElement(new IhsJTableCell(((IhsRCMCollection)collections_.elementAt(i)).getTypeString()));
         row.addElement(new IhsJTableCell(((IhsRCMCollection)collections_.elementAt(i)).getAnnotation()));
         // Each row stores its collection's index in the vector, which Edit and Delete cast back
         // to Integer to find the collection behind the selected row.
         row.setUserData(new Integer(i));
         rows.addElement(row);
      }

      table_.setData(rows);
      table_.refreshDataOnly();

      // The selection is cleared and both action buttons are disabled because the indices behind
      // the rows may have shifted. For example, after removing index 1 of 3, the old index 2
      // becomes 1, and a kept selection could point at the wrong collection.
      table_.clearSelection();
      deleteButton_.setEnabled(false);
      editButton_.setEnabled(false);

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RAStableRefresh,l);
   }

   //*****************************************************************
   // update
   //
   //   Closes this window when a shutdown update is received.
   //*****************************************************************
   public void update(Observable o, Object obj)
   {
      // Set up a method entry trace
      boolean traceOn = IhsRAS.traceOn(32768, 2);
      IhsRAS.traceOn(32768, 32);
      long l = traceOn ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(obj)) : 0;

      // Only an IhsShutdownUpdate closes the frame. Other notifications from the application
      // manager are ignored.
      if (obj instanceof IhsShutdownUpdate)
      {
         stop();
      }

      // Trace the method exit
      if (traceOn) IhsRAS.methodExit(RASupdate,l);
   }

   //*****************************************************************
   // class RMouseAdapter
   //
   // A double click with mouse button 1 on the table edits the
   // selected collection.
   //*****************************************************************
   static class RMouseAdapter extends MouseAdapter
   {
      private final IhsRCMGui gui;
      
      /**
       * Names this handler for tracing, which is switched on by the same trace settings as the key
       * handler.
       */
      private static final String RASmouseReleased = CLASS_NAME + ":mouseReleased";
   
      RMouseAdapter(IhsRCMGui gui) {
         super();
         this.gui = gui;
      }
   
      public void mouseReleased(MouseEvent e)
      {
         boolean traceOn = IhsRAS.traceOn(16, 2);
         long l = traceOn ? IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e)) : 0;
         int r,c,x,y;
         x = e.getX();
         y = e.getY();
   
   
         r = gui.table_.rowAtPoint(new Point(x,y));
         c = gui.table_.columnAtPoint(new Point(x,y));
   
         // Only a double click with button 1 edits. The Edit handler itself does nothing when no
         // row is selected, so a double click on empty space is harmless.
         if(IhsAWTUtility.isButton1(e))
         {
            if(e.getClickCount()==2)
            {
                 gui.editButton_.doClick();
            }
         }
         if(traceOn) IhsRAS.methodExit(RASmouseReleased,l);
      }
   }   
}
