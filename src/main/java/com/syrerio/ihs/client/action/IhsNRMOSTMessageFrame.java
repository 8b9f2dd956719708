/*
 * A dialog that lets an operator type a message for an OST resource, wraps it in an AUTONRM DSINRM
 * command string and sends it through the command exit without waiting for a reply. The
 * constructor takes the first selected resource name from the command parameters, loads the
 * per-user saved history, and builds the panel, where setOSTName splits that name into the domain
 * and OST parts the command needs. On each send, HandleSend reads the typed text, builds the
 * command with buildNV390Cmd, records the text in both histories and writes the command and exit
 * name into the shared cmdParms_. The message history and operator settings are static, so every
 * frame in the process shares them; saveProperties writes them back and clearHistory resets both.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsNRMHelp;
import com.syrerio.ihs.client.nls.IhsNRMProp;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistory;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Observer;
import java.util.Vector;

public class IhsNRMOSTMessageFrame extends IhsJBaseFrame
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Vendor\n" +
      "5697-GEM\n" +
      "(c)Example Vendor 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME           = "IhsNRMOSTMessageFrame";
   /**
    * Labels handed to the IhsRAS tracing calls, so that each trace entry names this class and the
    * method that wrote it.
    */
   private static final String RASIhsNRMOSTMessageFrame = CLASS_NAME + ":" + CLASS_NAME;
   private static final String RASselectedResource  = CLASS_NAME + ":selectedResource";
   private static final String RASsetResInfoList    = CLASS_NAME + ":setResInfoList";
   private static final String RASdumpResInfoList   = CLASS_NAME + ":dumpResInfoList()";
   private static final String RASbuildPanel        = CLASS_NAME + ":buildPanel";
   private static final String RASbuildNV390Cmd     = CLASS_NAME + ":buildNV390Cmd";


   /**
    * Lower bounds that getPreferredSize enforces on the packed frame size.
    */
   private static final int MIN_HEIGHT = 200;
   private static final int MIN_WIDTH  = 500;
   private static final String RASprefSize         = CLASS_NAME + ":getPreferredSize";

   private static final String RASactionPerformed  = CLASS_NAME + ":actionPerformed";
   private static final String RASsetOSTName       = CLASS_NAME + ":setOSTName";
   private static final String RASgetOSTName       = CLASS_NAME + ":getOSTName";
   private static final String RASgetDomainName    = CLASS_NAME + ":getDomainName";
   private static final String RASgi               = CLASS_NAME + ":getInput";
   private static final String RASsaveProperties   = CLASS_NAME + ":saveProperties";
   private static final String RASclearHistory     = CLASS_NAME + ":clearHistory";
   private static final String RASsend             = CLASS_NAME + ":actionPerformed()";

   /**
    * Capacity of the shared message history; getHistoryCount reports it and buildPanel sizes the
    * entry panel from it.
    */
   private static final int    MAX_ITEMS        = 5;
   private static final String PROP_EXTENSION   = ".properties";
   /**
    * The settings file name is the user name followed by these two parts, so user OPER1 gets
    * OPER1nv.properties.
    */
   private static final String PROP_SUFFIX      = "nv";
   private static final String PROP_HEADER      = new String("NRM OST Message");
   private static final String HISTORY_PREFIX   = new String("nrmOSTMsg" + ".");
   
   // Fields
   private static IhsItemHistory   messageHistory_  = new IhsItemHistory(MAX_ITEMS, HISTORY_PREFIX);
   /**
    * Stays null until the first frame loads it, then is shared by later frames.
    * clearOperatorSettings sets it back to null so the next frame reads the file again.
    */
   private static IhsDemoProperties opSettings_     = null;
   private static Observer          signoffObserver_= null;

   private Thread             thread_               = null;
   /**
    * Name of the first selected resource, or null when the resource list is empty. buildPanel uses
    * it to decide whether the OST row is shown.
    */
   private String             selectedRes_          = null;
   private IhsCmdParameters   cmdParms_             = null;
   private IhsEntryWithHistoryPanel cmdPanel_       = null;
   private IhsNRMProp         nls_               = IhsNRMProp.get();

   // GUI COMPONENTS

   private IhsJTextField    theResourceName_   = new IhsJTextField();
   /**
    * Never placed on the panel; it only holds the text before the first dot of the resource name,
    * which getDomainName feeds into the command.
    */
   private IhsJTextField    theDomainName_     = new IhsJTextField();
   private IhsJButton       theSendButton_     = new IhsJButton(nls_.getText("SendButton"));
   private IhsJButton       theSendCloseButton_= new IhsJButton(nls_.getText("SendExitButton"));
   private IhsJButton       theCancelButton_   = new IhsJButton(nls_.getText("CancelButton"));
   private IhsJButton       theHelpButton_     = new IhsJButton(nls_.getText("HelpButton"));

   /**
    * Listeners added through registerAsListener get a SEND_SELECTED event each time a message is
    * sent.
    */
   private IhsActionListenerManager sendManager_     = new IhsActionListenerManager();

   public static final String SEND_SELECTED = new String("Send_Selected");


   public IhsNRMOSTMessageFrame(IhsCmdParameters cmdParms)
     {
        // Placeholder title; buildPanel replaces it through setTitle.
        super(" ");

        boolean trace = IhsRAS.traceOn(1, 16);

        long rToken = trace ? IhsRAS.methodEntry(RASIhsNRMOSTMessageFrame) : 0;

        // Must be set first, because selectedResource reads the resource list from cmdParms_.
        // Settings are loaded before buildPanel so the saved history is already in messageHistory_
        // when the panel shows it.
        cmdParms_ = cmdParms;

        selectedRes_ = selectedResource();

        loadOperatorSettings();

        buildPanel();

        if (trace)
           IhsRAS.methodExit(RASIhsNRMOSTMessageFrame, rToken);
     }

   /**
    * Builds the command from the split resource name. With domain NETA, OST OSTA and text HELLO
    * the result is /AUTONRM: DSINRM RES=NETA.OSTA NMCCMD='MSG OSTA HELLO'.
    */
   private final String buildNV390Cmd(String theText)
     {
        String theNV390Command = "";

        String            host  = null;
        String            exit  = null;

        boolean trace = IhsRAS.traceOn(1, 4);

        long rToken = trace ? IhsRAS.methodEntry(RASbuildNV390Cmd) : 0;

        String ostName  = getOSTName();
	// Text after the first dot of the OST field, or the whole field when it has no dot, because
	// indexOf returns -1 and -1 + 1 gives 0.
	String buildStr = ostName.substring(ostName.indexOf(".")+1);
	//Get autonrm::dsinrm built up in theNV390Command
        theNV390Command = theNV390Command.concat("/AUTONRM: DSINRM RES=");
	theNV390Command = theNV390Command.concat(getDomainName());
	theNV390Command = theNV390Command.concat(".");
	theNV390Command = theNV390Command.concat(getOSTName());
	theNV390Command = theNV390Command.concat(" NMCCMD='MSG ");
        theNV390Command = theNV390Command.concat(buildStr);
        theNV390Command = theNV390Command.concat(" ");
        theNV390Command = theNV390Command.concat(theText);
        theNV390Command = theNV390Command.concat("'");

        return(theNV390Command);
     }


   /**
    * Lays out the prompt, the entry-with-history panel and the four buttons, connects the
    * listeners, shows and centres the frame, then fills the entry box from the shared history.
    */
   public final void buildPanel()
      {
        Container   guiRoot       = null;
        Container   pane          = null;
        Label       cmdPrompt     = null;
        IhsJLabel   resLbl        = null;
        IhsJLabel   spacerLbl     = null;
        Container   resPanel      = null;
        Container   buttonPanel   = null;

        boolean trace = IhsRAS.traceOn(1, 2);

        long rToken = trace ? IhsRAS.methodEntry(RASbuildPanel) : 0;

        guiRoot = new IhsJPanel();
        guiRoot.setLayout(new BorderLayout());

        pane = getContentPane();
        pane.setLayout(new BorderLayout());

        // When the resource list was empty, the OST field stays empty, and the check below leaves
        // the OST row off the panel.
        if (selectedRes_ != null)
           setOSTName(selectedRes_);

        cmdPanel_ = new IhsEntryWithHistoryPanel(getHistoryCount());

        theResourceName_.setEditable(false);

        cmdPrompt  = new Label();
        setTitle(getTitle(nls_));

        cmdPrompt.setText(getMainText(nls_));
        resLbl  = new IhsJLabel(nls_.getText("OST"));
        spacerLbl = new IhsJLabel(" ");

        resPanel   = new IhsJPanel();
        resPanel.setLayout(new GridLayout(3,1));
        resPanel.add(resLbl);
        resPanel.add(theResourceName_);
        resPanel.add(spacerLbl);
        cmdPanel_.add("North",cmdPrompt);
        cmdPanel_.add("South",spacerLbl);

        buttonPanel = new IhsJPanel();
        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(theSendButton_);
        buttonPanel.add(theSendCloseButton_);
        buttonPanel.add(theCancelButton_);
        buttonPanel.add(theHelpButton_);

        //add the other stuff

        if (theResourceName_.getText().length() == 0)
        {
          guiRoot.add("North",cmdPanel_);
        }
        else
        {
          guiRoot.add("Center", cmdPanel_);
          guiRoot.add("North", resPanel);
        }
        guiRoot.add("South", buttonPanel);

        // One handler serves the entry panel's manager and both send buttons. It tells
        // send-and-close apart from plain send by the event source.
        HandleSend sendCmd = new HandleSend();

        cmdPanel_.getManager().addActionListener(1, sendCmd);

        cmdPanel_.addComponent(theSendButton_);
        cmdPanel_.addComponent(theSendCloseButton_);

        theSendButton_.addActionListener(sendCmd);
        theSendCloseButton_.addActionListener(sendCmd);
        theCancelButton_.addActionListener(new RActionListener());
        theHelpButton_.addActionListener(new RActionListener());

        pane.add("Center", guiRoot);
        pack();
        this.setResizable(true);
        this.setVisible(true);
        IhsDesktop.center(this);
        // Runs after loadOperatorSettings, so the entries read from the user's file are offered
        // along with those added this session.
        getDisplayBox().loadSelections(getItemHistory());
        getDisplayBox().selectItem();

        if (trace)
           IhsRAS.methodExit(RASbuildPanel, rToken);
      }

   /**
    * Empties the shared history and drops the loaded settings, so the next frame built reads the
    * properties file again.
    */
   public static void clearHistory()
     {
        messageHistory_.clearHistory();
        clearOperatorSettings();
     }

   private static final void clearOperatorSettings()
     {
        opSettings_ = null;
     }

   /**
    * Does nothing unless trace level 32 is on. It then numbers the entries from 1 and dumps each
    * one; an element that is not an IhsResInfo throws ClassCastException at the cast.
    */
   public final void dumpResInfoList(Vector resInfoList)
     {
        boolean trace = IhsRAS.traceOn(1, 32);

        if (trace)
         {
            Enumeration e = resInfoList.elements();

            int i = 1;
            while (e.hasMoreElements()) {
               IhsBaseInfo ri = (IhsResInfo) e.nextElement();
               IhsRAS.trace(RASdumpResInfoList, "\n***** ResInfo[" + i + "] *****");
               ri.dump();
               i++;
            }
         }
     }

   public        final    IhsCmdParameters  getCmdParms()
     {
        return(this.cmdParms_);
     }

   public    final    IhsEntryWithHistory     getDisplayBox()
     {
        return(this.cmdPanel_.getHistory());
     }

   public final String getDomainName()
     {
        return (theDomainName_.getText());
     }

   /**
    * Fixed exit name, written into the command parameters and also used as the target of
    * sendNoResponse.
    */
   public final String getExitName()
     {
        return ("IHSXTHCE");
     }

   public final String getHelpKey()
     {
        return (IhsNRMHelp.NRMMsg_Dialog);
     }

   public final int getHistoryCount()
     {
        return(messageHistory_.getCapacity());
     }

    public final IhsItemHistory getHistoryObject()
     {
        return(messageHistory_);
     }

   /**
    * Takes the text now in the history entry box; with tracing on it is logged between quotes, so
    * leading and trailing blanks stay visible.
    */
   public final String getInput()
      {
        String input = getDisplayBox().getCurrentText(true);

        if (IhsRAS.traceOn(1, 2))
           IhsRAS.methodEntryExit(RASgi,"'" + input + "'");

        return(input);
      }

   public final IhsItemHistory getItemHistory()
     {
        return (getHistoryObject());
     }

   public final String getMainText(IhsNRMProp nls)
     {
        String mainText = nls.getText("Prompt");
	return (mainText);
     }

   public final String getOSTName()
     {
        return (theResourceName_.getText());
     }

   /**
    * Raises each dimension to its minimum separately. A packed size of 320x150 becomes 500x200,
    * while a size of 600x250 is kept as it is.
    */
   public Dimension getPreferredSize()
     {
        Dimension dim = super.getPreferredSize();

        boolean trace = IhsRAS.traceOn(1, 2);

        long rToken = trace ?  IhsRAS.methodEntry(RASprefSize, dim.toString(), IhsRAS.toString(MIN_HEIGHT), IhsRAS.toString(MIN_WIDTH)) : 0;

        if (dim.height < MIN_HEIGHT)
           dim.height = MIN_HEIGHT;

        if (dim.width < MIN_WIDTH)
           dim.width = MIN_WIDTH;

        if (trace)
           IhsRAS.methodExit(RASprefSize, rToken, dim.toString());

        return(dim);
     }

   public final Vector getResInfoList()
     {
        return (cmdParms_.getResInfoList());
     }

   public final String getTitle(IhsNRMProp nls)
     {
         return (nls.getText("OSTMsgTitle"));
     }

   /**
    * Only the first call in the process, or the first after clearOperatorSettings, builds the
    * settings object. Any exception from load or loadHistory is ignored, so a missing file just
    * starts with the history as it was, and opSettings_ stays set, so the file is not read again.
    */
   private final void loadOperatorSettings()
     {
        if (opSettings_ == null) {

             String propFileName = IhsClient.getEUClient().getUserName()
                                       + PROP_SUFFIX
                                       + PROP_EXTENSION;

             opSettings_ = new IhsDemoProperties(propFileName);

             try {
                 opSettings_.load();
                 messageHistory_.loadHistory(opSettings_);
                 }
             catch (Exception any) {
                 }
	  }
     }

   public final void registerAsListener(ActionListener listenerObject)
     {
        sendManager_.addActionListener(1, listenerObject);
     }

   /**
    * Needs opSettings_ to be non-null, which holds once a frame has been built and clearHistory
    * has not been called since. Save errors are logged through IhsRAS.error and not thrown.
    */
   public final void saveProperties()
     {
        messageHistory_.saveHistory(opSettings_);

        try {
            opSettings_.save(PROP_HEADER);
            }
        catch (Exception any) {
            IhsRAS.error(RASsaveProperties, IhsMessageBox.getMessageForEx(any, RASsaveProperties));
            }
     }

   /**
    * Only the first entry of the resource list counts; an empty list gives null. It reads the list
    * through cmdParms_, so it must not run before cmdParms_ is set.
    */
   public        String           selectedResource()
     {
        boolean trace = IhsRAS.traceOn(1, 2);

        long rToken = trace ?  IhsRAS.methodEntry(RASselectedResource) : 0;

	String rn = null;

	Vector selResInfoList = getResInfoList();

	if (selResInfoList.size() >= 1) {

	     IhsResInfo selResInfo = (IhsResInfo) selResInfoList.firstElement();

	     rn = selResInfo.getString("name");

	     }

        if (trace)
	   IhsRAS.methodExit(RASselectedResource, rToken, rn);

	return (rn);
     }

   /**
    * One dot: NETA.OSTA gives OST OSTA and domain NETA. Two or more dots: the OST part is the text
    * between the first and last dots, so NETA.OSTA.RES gives OSTA and A.B.C.D gives B.C. With no
    * dot, both indexes are -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
    */
   public final void setOSTName(String ostName)
     {
	int theFirstDot = ostName.indexOf(".");
	int theLastDot = ostName.lastIndexOf(".");

	if (theFirstDot == theLastDot && theFirstDot != -1) {
		theResourceName_.setText(ostName.substring(theFirstDot+1));
	}
	else {
		theResourceName_.setText(ostName.substring(theFirstDot+1, theLastDot));
	}
	theDomainName_.setText(ostName.substring(0, theFirstDot));
     }

   /**
    * Replaces the resource list held in cmdParms_ and dumps it when tracing. It does not change
    * selectedRes_ or the OST field, which were set from the list the frame was built with.
    */
   public final void setResInfoList(Vector chResInfoList)
     {
        boolean trace = IhsRAS.traceOn(1, 2);

        long rToken = trace ?  IhsRAS.methodEntry(RASsetResInfoList, IhsRAS.toString(getResInfoList())) : 0;

        //                   DATA VALIDATION

        IhsAssert.notNull(chResInfoList, "resInfoList can't be NULL");

        cmdParms_.setResInfoList(chResInfoList);

        dumpResInfoList(getResInfoList());

        if (trace)
           IhsRAS.methodExit(RASsetResInfoList, rToken, IhsRAS.toString(getResInfoList()));
     }

   /**
    * Handles Cancel, which disposes and closes the frame, and Help, which opens the topic from
    * getHelpKey. The cast expects every event source to be an IhsJButton.
    */
   class                RActionListener                implements ActionListener
     {
        public final void actionPerformed(ActionEvent evt)
          {
             IhsJButton button = null;

             boolean trace = IhsRAS.traceOn(1, 4);
             long rToken = trace ? IhsRAS.methodEntry(CLASS_NAME + ":actionPerformed") : 0;

             button = (IhsJButton) evt.getSource();

             if (evt.getSource().equals(theCancelButton_)) {
                dispose();
                close();
                }
             else  // Help button
             if (evt.getSource().equals(theHelpButton_))
               IhsClient.getEUClient().getHelp().showHelp(IhsNRMHelp.class.getName(), getHelpKey());

             if (trace)
                IhsRAS.methodExit(CLASS_NAME + ":actionPerformed", rToken);

          }
     }

   class HandleSend implements ActionListener       // Input to history and Send button clicked
      {
       public void actionPerformed(ActionEvent evt)
         {
           String cmd = evt.getActionCommand();

           // These commands only report that the text field was set or emptied. They are skipped
           // so that only a real submission sends a message.
           if (cmd.equals("IhsActiveTextField.Text.Set") || cmd.equals("IhsActiveTextField.Text.Empty"))
               return;

	   String theText  = getInput();
   	   String theNV390Command = buildNV390Cmd(theText);

           // Outside listeners are told before the history is updated and the command is sent.
           sendManager_.sendActionEvent(SEND_SELECTED);

           // The text goes into the entry box history for this panel and into the static item
           // history, which saveProperties writes to the user's file.
           getDisplayBox().addToHistory(theText);
           getItemHistory().addItemToHistory(theText);

           // Both branches set the command and the exit name; only resource-dependent parameters
           // also get type 1.
           if (IhsCmdParametersUtil.isResourceDependent(cmdParms_)) {
               IhsCmdParametersUtil.setStringValue(getCmdParms(), "command", theNV390Command);    // Update command parm
               IhsCmdParametersUtil.setStringValue(getCmdParms(), "exitName", getExitName());    // Update exitname
               IhsCmdParametersUtil.setNumericValue(getCmdParms(), "type", 1);
               }
           else {
               IhsCmdParametersUtil.setStringValue(getCmdParms(), "command", theNV390Command);    // Update command parm
               IhsCmdParametersUtil.setStringValue(getCmdParms(), "exitName", getExitName());    // Update exitname
               }

           ResponseHandler rHandler = new ResponseHandler(IhsNRMOSTMessageFrame.this);

           // Sends without waiting; rHandler posts the local notice built in generateLocalResponse
           // and reports any exception.
           IhsJAACR_Requester.sendNoResponse(getExitName(), IhsNRMOSTMessageFrame.this.getCmdParms(),rHandler);

           // Only the send-and-close button closes the frame, and only after the command has been
           // sent.
           if (evt.getSource().equals(theSendCloseButton_)) {
              dispose();
              close();
           }
         }
      }

   /**
    * Reports a send that gets no reply. generateLocalResponse posts three entries under one client
    * correlator to the global response area: the command and its menu text, the exit being driven,
    * and a closing note, marked true, that no responses are available.
    */
   static class ResponseHandler extends IhsJAACR_AResponse
     {
        private final IhsNRMOSTMessageFrame owner;

        ResponseHandler(IhsNRMOSTMessageFrame owner)
          {
             this.owner = owner;
          }

        public IhsCmdParameters generateLocalResponse(IhsCmdParameters cmdParms)
          {
              IhsBaseInfo     cInfo  = null;

              // One correlator links the three entries, so the response area treats them as a
              // single command and its responses.
              int correlator = IhsCommandResponse.getClientCorrelator();
              IhsCommandResponseList responses = new IhsCommandResponseList();
              IhsClient euClient = IhsClient.getEUClient();
              cInfo = IhsCmdParametersUtil.getBaseInfo(cmdParms);
              IhsCommand cmd = new IhsCommand(correlator,
                                                      new IhsDate(),
                                                      euClient.getUserName(),
                                                      "Command '" +
				                       cInfo.getString("menuText") +
                                                      "' is scheduled to be run." +
                                                      "\n  Command string: " +
                                                      cInfo.getString("command"),
                                                      false
                                                      );

              responses.add(cmd);

              responses.add(new IhsResponse(correlator,
                                                    new IhsDate(),
                                                    euClient.getUserName(),
                                                    "Driving command exit " +
                                                     cInfo.getString("exitName"),
                                                    false
                                                    ));

              responses.add(new IhsResponse(correlator,
                                                    new IhsDate(),
                                                    euClient.getUserName(),
                                                    "Response(s) are not available...",
                                                    true));

              IhsCommandResponseArea.getCommandResponseArea().add(responses);

              // Returns the same parameters unchanged; it only adds entries to the response area.
              return cmdParms;
          }

        public void handleResponse(IhsCmdParameters cmdParms)
          {
          }

        public void handleException(Exception ex)
          {
              // Any failure of the send is shown to the operator in a message box, labelled with
              // this class's action name.
              IhsMessageBox.exOkMessage(ex,
                                        CLASS_NAME + ":actionPerformed()",
                                        true);
          }
     }
}
