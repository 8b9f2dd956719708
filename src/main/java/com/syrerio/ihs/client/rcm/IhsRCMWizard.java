/*
 * Drives a multi-panel wizard that builds a collection of type 1 (aggregate) or type 2 (view) and
 * sends it on a background thread. Panels call back next and prev with their panel constant and
 * the edited collection. The wizard then hides the current panel, creates the following panel on
 * first use and shows it. From the ready panel it either sends at once or first asks whether to
 * overwrite an existing collection. The send outcome arrives through messageFromSender, and the
 * answer to every modal box comes back through jctMsgBoxAction. stop drops all panel and
 * collection state; it runs on success, on cancel or on an application shutdown update.
 */
package com.syrerio.ihs.client.rcm;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsRCM;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;
import java.util.Observer;

/**
 * Wizard that steps the user through defining a collection and sending it.
 */
public class IhsRCMWizard implements Observer, JctMsgBoxActionListener
{

   private static final String COPYRIGHT =
		  "Licensed Materials-Property Tivoli Systems\n"
		+ "5697-GEM\n"
		+ "(c)Tivoli Systems 1997,2001\n"
		+ "All rights reserved";

   /**
    * Prefix for every trace name below, so trace entries show which class produced them.
    */
   private static final String CLASS_NAME = "IhsRCMWizard"; //$NON-NLS-1$

   // ----------------------------------------------------------------------------
   // RAS CONSTANTS
   private static final String RASrcmWizard					= CLASS_NAME + ":IhsRCMWizard"; //$NON-NLS-1$
   /**
    * Both constructors trace under the same name as RASrcmWizard, so trace output cannot tell them
    * apart.
    */
   private static final String RASconstructor1 				= CLASS_NAME + ":IhsRCMWizard"; //$NON-NLS-1$
   private static final String RASconstructor2 				= CLASS_NAME + ":IhsRCMWizard"; //$NON-NLS-1$
   private static final String RASgo							= CLASS_NAME + ":go()"; //$NON-NLS-1$
   private static final String RASstop							= CLASS_NAME + ":stop()"; //$NON-NLS-1$
   private static final String RASnext							= CLASS_NAME + ":next()"; //$NON-NLS-1$
   private static final String RASprev							= CLASS_NAME + ":prev()"; //$NON-NLS-1$
   private static final String RASsetSaveFileName				= CLASS_NAME + ":setSaveFileName()"; //$NON-NLS-1$
   private static final String RASmessageFromSender				= CLASS_NAME + ":messageFromSender()"; //$NON-NLS-1$
   private static final String RASdisplayExitIhsiSendRC			= CLASS_NAME + ":displayExitIhsiSendRC()"; //$NON-NLS-1$
   private static final String RASdisplayExitTimeout			= CLASS_NAME + ":displayExitTimeout()"; //$NON-NLS-1$
   private static final String RASupdate						= CLASS_NAME + ":update()"; //$NON-NLS-1$
   private static final String RASinitiateSend					= CLASS_NAME + ":initiateSend()"; //$NON-NLS-1$
	private static final String RASjctMsgBoxAction				= CLASS_NAME + ":jctMsgBoxAction()"; //$NON-NLS-1$

   // ----------------------------------------------------------------------------
   // INSTANCE VARIABLES
   private IhsRCMGui parent_                       = null;
   /**
    * Fetched as the shared singleton by the collection constructor only.
    */
   private IhsRCMDictionary dictionary_            = null;
   /**
    * Stays null until setSaveFileName is called; initiateSend passes it unchanged to the send
    * thread.
    */
   private String saveFileName_                    = null;
   /**
    * The collection being edited. It is replaced on every next or prev call and by the answer to
    * the type question, and it is null after stop.
    */
   private IhsRCMCollection localCollection_       = null;

   /**
    * Panels are created on first use and reused across back and forward moves, so a panel keeps
    * its widgets between visits. go builds a new init panel on each call, and stop clears all of
    * them.
    */
   private IhsARCMWizardPanel initPanel_           = null;
   private IhsARCMWizardPanel statusPanel_         = null;
   private IhsARCMWizardPanel editorPanel_         = null;
   private IhsARCMWizardPanel contentsPanel_       = null;
   private IhsARCMWizardPanel customizePanel_      = null;
   private IhsARCMWizardPanel readyPanel_          = null;


   // ----------------------------------------------------------------------------
   // PROPERTIES
   //  wizard panel states
   public static final int INIT_PANEL       = 1;
   /**
    * Values a panel passes to next or prev to say which panel raised the event.
    */
   public static final int STATUS_PANEL     = 2;
   public static final int EDITOR_PANEL     = 3;
   public static final int CONTENTS_PANEL   = 4;
   public static final int CUSTOMIZE_PANEL  = 5;
   public static final int READY_PANEL      = 6;


   // messages from the IhsRCMSender object
   public static final int SEND_MESSAGE_ALL_OK = 1;
   /**
    * Outcome codes accepted by messageFromSender; an unlisted code is ignored there.
    */
   public static final int SEND_MESSAGE_SEND_FAILED = 2;
   public static final int SEND_MESSAGE_SAVE_FAILED = 3;
   public static final int SEND_MESSAGE_SEND_TIMED_OUT = 4;
   public static final int SEND_MESSAGE_FLCV2RCM_COMPLAINT = 5;
   public static final int SEND_MESSAGE_GMFHS_TRIGGER_FAILED = 6;

	/**
	 * The most recently shown message box. jctMsgBoxAction reads the pressed button from this
	 * field, not from the event, then disposes it and sets it to null.
	 */
	private JctMsgBox msgBox_						= null;

   /**
	* Constructs an IhsRCMWizard object when a Collection does not exist.
	*/
   public IhsRCMWizard(IhsRCMGui parent)
   {
	  // Entry and exit are traced only when tracing is on; otherwise the token stays 0 and the
	  // exit call is skipped.
	  boolean ras = IhsRAS.traceOn(32768, 16);
	  long rasToken = ras ? IhsRAS.methodEntry(RASconstructor1) : 0;

	  parent_ = parent;

	 // With no collection yet, the user must first choose a type; the modal answer is handled in
	 // jctMsgBoxAction, which creates an empty collection and calls go.
	 IhsMessageBoxData mbData1 = new IhsMessageBoxData();
	 mbData1.setListener(this).setId("MsgWhichType").setText(IhsMB.get().getText("MsgWhichType")).
	 setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("MsgWhichType").setButtons(9); // $NON-NLS-1$
	 msgBox_ = new IhsMessageBoxWithHelp(parent_, mbData1);
	 // Button 0 is labelled View and maps to type 2, and button 1 is labelled Aggregate and maps
	 // to type 1, so these labels must stay in step with the MsgWhichType switch in
	 // jctMsgBoxAction.
	 msgBox_.getButtonAt(0).setText(IhsRCM.get().getText("View"));
	 msgBox_.getButtonAt(1).setText(IhsRCM.get().getText("Aggregate"));
	 msgBox_.setVisible(true);

	  if (ras)
		 IhsRAS.methodExit(RASconstructor1, rasToken);
   }
   /**
	* Constructs an IhsRCMWizard object.
	*/
   public IhsRCMWizard(IhsRCMGui parent, IhsRCMCollection collection)
   {
	  boolean ras = IhsRAS.traceOn(32768, 16);
	  long rasToken = ras ? IhsRAS.methodEntry(RASconstructor2) : 0;

	  parent_ = parent;
	  localCollection_ = collection;
	  dictionary_ = IhsRCMDictionary.getSingleton();

	  // go reads the collection type, so localCollection_ has to be assigned before this call.
	  go();

	  // Registers with the application manager so that update can stop the wizard when a shutdown
	  // notification arrives.
	  IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

	  if (ras)
		 IhsRAS.methodExit(RASconstructor2, rasToken);
   }
   /**
	* Passes the send exit return code to the parent for display.
	*/
   public void displayExitIhsiSendRC(IhsBaseInfo basicInfo)
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASdisplayExitIhsiSendRC) : 0;

	  // Pure delegation: the parent window shows the exit return code, and the wizard keeps no
	  // state of its own for it.
	  parent_.displayExitIhsiSendRC(basicInfo);

	  if (ras)
		 IhsRAS.methodExit(RASdisplayExitIhsiSendRC, rasToken);
   }
   /**
	* Display exit timeout.
	*/
   public void displayExitTimeout(IhsBaseInfo basicInfo)
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASdisplayExitTimeout) : 0;

	  parent_.displayExitTimeout(basicInfo);

	  if (ras)
		 IhsRAS.methodExit(RASdisplayExitTimeout, rasToken);
   }
   /**
	* Build and start the Wizard application.
	*/
   public void go()
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASgo) : 0;

	  // Type 2 selects the view panel; every other value, including 1, selects the aggregate
	  // panel. Each call replaces initPanel_ with a fresh panel.
	  int type = localCollection_.getType();

	  if (type == 2)
	  {
		initPanel_ = new IhsRCMWizardPanelView(this,
			IhsRCM.get().getText("CollectionView")); //$NON-NLS-1$
		initPanel_.go(localCollection_);
	  }
	  else
	  {
		initPanel_ = new IhsRCMWizardPanelAgg(this,
			IhsRCM.get().getText("WizardPanelAggTitle")); //$NON-NLS-1$
		initPanel_.go(localCollection_);
	  }

	  if (ras)
		 IhsRAS.methodExit(RASgo, rasToken);
   }
   /**
	* Sends the collection to the GMF HS.
	*/
   public void initiateSend()
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASinitiateSend) : 0;

	  // The serialized string is taken before the thread starts, so edits made after this point do
	  // not change what is sent.
	  String bvData = localCollection_.toBVString();
	  String type = null;


	  // Maps type 2 to "NV" and type 1 to "AGG"; for any other type the thread receives a null
	  // type.
	  if (localCollection_.getType() == 2)
		 type = "NV";
	  else if (localCollection_.getType() == 1)
		 type = "AGG";

	  // The thread is given this wizard together with the data, the save file name (possibly
	  // null), the collection name and the type tag.
	  Thread rcmSendThread = new IhsRCMSendThread(this, bvData, saveFileName_, localCollection_.getName(), type);

	  // add message of sending
	  parent_.displayMessage(IhsRCM.get().getText("SendingCollectionMessage", //$NON-NLS-1$
		 localCollection_.getTypeString(), localCollection_.getName()));

	  // start the rcm send
	  rcmSendThread.start();

	  if (ras)
		 IhsRAS.methodExit(RASinitiateSend, rasToken);
   }
   /**
   * Action listener for message boxes.
	*/
   public void jctMsgBoxAction(JctMsgBoxActionEvent ae)
   {
      // The cast holds for every box built in this class, since all of them are
      // IhsMessageBoxWithHelp instances that name this wizard as listener.
      IhsMessageBoxWithHelp amb = (IhsMessageBoxWithHelp) ae.getSource();
      IhsMessageBoxData mbData = amb.getMBData();

      // The id checks are separate if statements, but each box has a single id, so only one branch
      // runs per event.
      if (mbData.idEquals("MsgWhichType"))  {
	    // Reads the answer from msgBox_, so that field must still refer to the box that raised
	    // this event.
	    switch (msgBox_.getPressed())
		{
			case 0:
		    	// Example: pressing View creates an unnamed collection of type 2, and go then
		    	// opens the view panel for it.
		    	localCollection_ = new IhsRCMCollection("", 2);
		    	go();
				break;
			case 1:
			    localCollection_ = new IhsRCMCollection("", 1);
			    go();
				break;
			// Any other button, such as cancel, closes the wizard without building a panel.
			default:
				 // User canceled
				stop();
			break;
		}
      }

	   if (mbData.idEquals("MsgOverwriteCollection"))  {
	    switch (msgBox_.getPressed())
		{
			case 0:
				// Button 0 confirms the overwrite and starts the send. Any other answer reopens
				// the init panel with the same collection, so the user can change its name.
				initiateSend();
				break;
			default:
				initPanel_.go(localCollection_);
				break;
		}
      }

		// All five failure boxes are handled alike: a failure line goes to the parent's message
		// area, and the ready panel reopens with the unchanged collection so the send can be
		// retried.
		if (mbData.idEquals("MsgSendFailed") || mbData.idEquals("MsgSaveFailed") || mbData.idEquals("MsgSendTimedOut") || mbData.idEquals("MsgFLCV2RCMComplained") || mbData.idEquals("MsgTriggerFailed"))  {
		// add message of sending failed
		parent_.displayMessage(IhsRCM.get().getText("SendingCollectionFailedMessage", //$NON-NLS-1$
			localCollection_.getTypeString(), localCollection_.getName()));

		// Created here if it does not exist yet, because a failure can be answered before the
		// ready panel has been built.
		if (readyPanel_ == null)
			readyPanel_ = new IhsRCMWizardPanelReady(this);

			readyPanel_.go(localCollection_);
		}

		  // Runs for every box id, so after any answer no box is left referenced.
		  if (msgBox_ != null) {
		 msgBox_.dispose();
		 msgBox_ = null;
	  }
   }
   /**
	* Handle messages from the RCMSender background process.
	* @param msg The message to handle.
	* @param detail Additional text shown in some of the messages.
	*/
   public void messageFromSender(int msg, String detail)
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASmessageFromSender) : 0;

	  switch (msg)
	  {
		case SEND_MESSAGE_ALL_OK:				  // send/process ok
			// replaceCollection must receive the collection before stop sets localCollection_ to
			// null.
			parent_.replaceCollection(localCollection_);
			stop();
		break;
		case SEND_MESSAGE_SEND_FAILED:			  // send failed
			// Each failure code raises a modal box whose id matches the failure branch in
			// jctMsgBoxAction; the answer there logs the failure and reopens the ready panel.
			IhsMessageBoxData mbData1 = new IhsMessageBoxData();
			mbData1.setListener(this).setId("MsgSendFailed").setText(IhsMB.get().getText("MsgSendFailed")).
			setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("MsgSendFailed").setButtons(3); // $NON-NLS-1$
			msgBox_ = new IhsMessageBoxWithHelp(parent_, mbData1);
			msgBox_.setVisible(true);
		break;
		case SEND_MESSAGE_SAVE_FAILED:			  // local save failed -- unlikely but show message
			IhsMessageBoxData mbData2 = new IhsMessageBoxData();
			// Only the save-failed, FLCV2RCM and trigger-failed messages insert detail into their
			// text; the send-failed and timeout messages ignore it.
			mbData2.setListener(this).setId("MsgSaveFailed").setText(IhsMB.get().getText("MsgSaveFailed", detail)).
			setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("MsgSaveFailed").setButtons(3); // $NON-NLS-1$
			msgBox_ = new IhsMessageBoxWithHelp(parent_, mbData2);
			msgBox_.setVisible(true);
		break;
		case SEND_MESSAGE_SEND_TIMED_OUT:		  // send timed out
			IhsMessageBoxData mbData3 = new IhsMessageBoxData();
			mbData3.setListener(this).setId("MsgSendTimedOut").setText(IhsMB.get().getText("MsgSendTimedOut")).
			setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("MsgSendTimedOut").setButtons(3); // $NON-NLS-1$
			msgBox_ = new IhsMessageBoxWithHelp(parent_, mbData3);
			msgBox_.setVisible(true);
		break;
		case SEND_MESSAGE_FLCV2RCM_COMPLAINT:	  // FLCV2RCM return code <> 0
			IhsMessageBoxData mbData4 = new IhsMessageBoxData();
			mbData4.setListener(this).setId("MsgFLCV2RCMComplained").setText(IhsMB.get().getText("MsgFLCV2RCMComplained", detail)).
			setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("MsgFLCV2RCMComplained").setButtons(3); // $NON-NLS-1$
			msgBox_ = new IhsMessageBoxWithHelp(parent_, mbData4);
			msgBox_.setVisible(true);
		break;
		case SEND_MESSAGE_GMFHS_TRIGGER_FAILED:	  // GMFHS couldn't be triggered
			IhsMessageBoxData mbData5 = new IhsMessageBoxData();
			mbData5.setListener(this).setId("MsgTriggerFailed").setText(IhsMB.get().getText("MsgTriggerFailed", detail)).
			setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("MsgTriggerFailed").setButtons(3); // $NON-NLS-1$
			msgBox_ = new IhsMessageBoxWithHelp(parent_, mbData5);
			msgBox_.setVisible(true);
		break;
		default:								      // unknown message
		break;
	  }
	  if (ras)
		 IhsRAS.methodExit(RASmessageFromSender, rasToken);
   }
   /**
	* When the Next button is clicked.
	* @param currentPanel The current panel.
	*/
   public void next(int currentPanel, IhsRCMCollection collection)
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASnext) : 0;

	  // The panel's edited collection becomes the wizard's copy before any branch uses it.
	  localCollection_ = collection;

	  switch (currentPanel)
	  {
		case INIT_PANEL:
			initPanel_.setVisible(false);

			// A wizardable collection follows init, status, contents, ready; any other goes init,
			// editor, ready.
			if (localCollection_.isWizardable())
			{
			   if (statusPanel_ == null) {
				   statusPanel_ = new IhsRCMWizardPanelStatus(this);
			   }
			   statusPanel_.go(localCollection_);
			}
			else
			{
			   if (editorPanel_ == null) {
				   editorPanel_ = new IhsRCMWizardPanelEditor(this);
			   }
			   editorPanel_.go(localCollection_);
			}
		break;
	  case STATUS_PANEL:
			statusPanel_.setVisible(false);

			if (contentsPanel_ == null) {
				// The collection is passed to the constructor only when the panel is first built;
				// later visits hand over the current collection through go.
				contentsPanel_ = new IhsRCMWizardPanelContents(this, localCollection_);
			}
			contentsPanel_.go(localCollection_);
			break;
		case EDITOR_PANEL:
			editorPanel_.setVisible(false);

			if (readyPanel_ == null) {
				readyPanel_ = new IhsRCMWizardPanelReady(this);
			}
			readyPanel_.go(localCollection_);
		break;
		case CONTENTS_PANEL:
			contentsPanel_.setVisible(false);

			if (readyPanel_ == null) {
				readyPanel_ = new IhsRCMWizardPanelReady(this);
			}
			readyPanel_.go(localCollection_);
		break;
		// Sends directly when the name equals the previous name, or when the parent does not
		// already hold a collection with this name. Example: renaming "A" to "B" while the parent
		// already has "B" raises the two-button overwrite question.
		case READY_PANEL:
			readyPanel_.setVisible(false);

			// test for overwrite collection
			if (localCollection_.getName().equals(localCollection_.getPreviousName()))
				{
				// same collection, so just overwrite it
				initiateSend();
			}
			else if (!parent_.collectionExists(localCollection_))
			{
				// collection not in tree for uplevel host/prefs
				initiateSend();
			}
			else
			{
				// actually overwrite question
					IhsMessageBoxData mbData = new IhsMessageBoxData();
					// The answer is handled in the MsgOverwriteCollection branch of
					// jctMsgBoxAction, which either sends or returns to the init panel.
					mbData.setListener(this).setId("MsgOverwriteCollection").setText(IhsMB.get().getText("MsgOverwriteCollection")).
					setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("MsgOverwriteCollection").setButtons(2); // $NON-NLS-1$
					msgBox_ = new IhsMessageBoxWithHelp(parent_, mbData);
					msgBox_.setVisible(true);
			}
			break;
		}

		if (ras)
		IhsRAS.methodExit(RASnext, rasToken);
	}
  /**
	* When the Previous button is clicked.
	* @param currentPanel The current panel.
	*/
   public void prev(int currentPanel, IhsRCMCollection collection)
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASprev) : 0;

	  localCollection_ = collection;

	  // Steps back along the same paths as next: status and editor go to init, contents goes to
	  // status, and ready goes to contents or editor.
	  switch (currentPanel)
	  {
		case STATUS_PANEL:
			statusPanel_.setVisible(false);
			initPanel_.go(localCollection_);
		   break;
		case EDITOR_PANEL:
			editorPanel_.setVisible(false);
			initPanel_.go(localCollection_);
		   break;
		case CONTENTS_PANEL:
			contentsPanel_.setVisible(false);
			statusPanel_.go(localCollection_);
		   break;
		case READY_PANEL:
			readyPanel_.setVisible(false);
			// Uses the same wizardable test that next applies at the init panel to choose the
			// branch to return to.
			if (localCollection_.isWizardable())
			{
			   if (contentsPanel_ == null) {
				   contentsPanel_ = new IhsRCMWizardPanelContents(this, localCollection_);
			   }
			   contentsPanel_.go(localCollection_);
			}
			else
			{
			   if (editorPanel_ == null) {
				   editorPanel_ = new IhsRCMWizardPanelEditor(this);
			   }
			   editorPanel_.go(localCollection_);
			}
		break;
	  }

	  if (ras)
		 IhsRAS.methodExit(RASprev, rasToken);
   }
   /**
	* Sets the name of the file the collection is saved to.
	* @param saveFileName The save file name.
	*/
   public void setSaveFileName(String saveFileName)
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASsetSaveFileName) : 0;

	  // Read by the next initiateSend call, which passes it to the send thread.
	  saveFileName_ = saveFileName;

	  if (ras)
		 IhsRAS.methodExit(RASsetSaveFileName, rasToken);
   }
   /**
	* When closing the wizard.
	*/
   public void stop()
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  long rasToken = ras ? IhsRAS.methodEntry(RASstop) : 0;

	  // set the global objects to null as a precaution
	  initPanel_ = null;
	  // After this the wizard cannot continue: a later go would dereference the null collection.
	  statusPanel_ = null;
	  editorPanel_ = null;
	  contentsPanel_ = null;
	  customizePanel_ = null;
	  readyPanel_ = null;
	  localCollection_ = null;

	  // Stops shutdown notifications from reaching this wizard after it has closed.
	  IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);

	  if (ras)
		 IhsRAS.methodExit(RASstop, rasToken);
   }
   /**
	* Called by Java's Observer class on observable notify events.
	* @param o Observable object source
	* @param a Update argument
	*/
   public void update(Observable o, Object a)
   {
	  boolean ras = IhsRAS.traceOn(32768, 2);
	  IhsRAS.traceOn(32768, 32);
	  long rasToken = ras ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(a)) : 0;

	  // Only a shutdown update has any effect; every other notification is ignored.
	  if (a instanceof IhsShutdownUpdate)
	 {
		stop();
	 }

	 if (ras)
		 IhsRAS.methodExit(RASupdate, rasToken);
   }
}
