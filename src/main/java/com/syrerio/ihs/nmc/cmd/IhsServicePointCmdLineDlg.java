/*
 * Builds the command line frame: a labelled entry field with history, a read-only resource name,
 * and two rows of buttons. Button clicks go to actionPerformed, where Cancel disposes the frame
 * and closes the owner, the log button opens the command log, the two send buttons call process,
 * and Help opens help. process checks that the command is not empty, fires SEND_SELECTED to
 * listeners added by registerAsListener, and records the command in both histories. Pressing Enter
 * in the entry field also calls process, without closing the frame. buildPanel must run before
 * getCommand or getCommandBox, because cmdPanel_ is only created there.
 */
package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsCommandLineProp;
import com.syrerio.ihs.client.nls.IhsIPCmd;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IhsServicePointCmdLineDlg extends IhsJBaseFrame implements ActionListener
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Software Corp\n" +
      "5697-GEM\n" +
      "(c)Example Software Corp 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsServicePointLineDlg";
   private static final String RASIhsServicePointCmdLineDlg = CLASS_NAME + ":IhsServicePointLineDlg";
   private static final String RASbuildPanel = CLASS_NAME + ":buildPanel";
   private static final String RASprocess = CLASS_NAME + ":process";
   private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed";
   private static final String RASgetCommand = CLASS_NAME + ":getCommand";

   /**
    * Field initializers run in order, so nls_ must be declared before the labels and buttons that
    * read their text from it.
    */
   private IhsCommandLineProp nls_ = IhsCommandLineProp.get();

   private IhsJEntryWithHistoryPanel cmdPanel_;

   private IhsJLabel cmdLabel_ = new IhsJLabel(nls_.getText("SP_LABEL_CAPTION"));

   private IhsJLabel resourceNameLabel_ = new IhsJLabel(nls_.getText("RESNAME_CAPTION"));
   private IhsJTextField resourceName_ = new IhsJTextField();

   private IhsJButton sendButton_ = new IhsJButton(nls_.getText("SEND_BUTTON"));
   private IhsJButton sendExitButton_ = new IhsJButton(nls_.getText("SENDCLOSE_BUTTON"));
   private IhsJButton cmdRspButton_ = new IhsJButton(IhsIPCmd.get().getText("LaunchConsole"));
   private IhsJButton cancelButton_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
   private IhsJButton helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

   /**
    * The owner supplies the history, the resource name and the help key, and its close saves the
    * settings.
    */
   private IhsServicePointCmdLine theCommandLine_;

   /**
    * Listeners registered under id 1 through registerAsListener receive the SEND_SELECTED event
    * fired by process.
    */
   private IhsActionListenerManager sendManager_ = new IhsActionListenerManager();
   public static final String SEND_SELECTED = new String("Send_Selected");

   public IhsServicePointCmdLineDlg(IhsServicePointCmdLine commandLine)
   {
      // The "temp" title is replaced by setTitle when buildPanel runs.
      super("temp");
      boolean trace = IhsRAS.traceOn(1, 16);
      long rasToken = 0L;
      if (trace)
         rasToken = IhsRAS.methodEntry(RASIhsServicePointCmdLineDlg);
      theCommandLine_ = commandLine;
      if (trace)
         IhsRAS.methodExit(RASIhsServicePointCmdLineDlg, rasToken);
   }

   public final void actionPerformed(ActionEvent evt)
   {
      boolean trace = IhsRAS.traceOn(1, 4);
      long rasToken = 0L;
      if (trace)
         rasToken = IhsRAS.methodEntry(RASactionPerformed);

      // Cancel disposes the frame first; the owner's close then saves the settings and completes
      // the application code.
      if (evt.getSource().equals(cancelButton_))
      {
         dispose();
         theCommandLine_.close(); // Cancel pressed so save properties
      } else if (evt.getSource().equals(cmdRspButton_)) // Display command log
         IhsViewFrame.focusOrLaunchTearAwayLog();
      else if (evt.getSource().equals(sendButton_)) // Process command without closing
         process(false);
      else if (evt.getSource().equals(sendExitButton_)) // Process command and then close command line
         process(true);
      else if (evt.getSource().equals(helpButton_)) // Display command line help
         IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsCommandLineDlgHelp", theCommandLine_.getHelpKey());
      if (trace)
         IhsRAS.methodExit(RASactionPerformed, rasToken);
   }

   public final void buildPanel()
   {
      boolean trace = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (trace)
         rasToken = IhsRAS.methodEntry(RASbuildPanel);

      setTitle(nls_.getText("SP_DIALOG_TITLE"));
      // The entry panel is sized from the owner's history capacity (MAX_COMMANDS, 10).
      cmdPanel_ = new IhsJEntryWithHistoryPanel(theCommandLine_.getCommandHistoryCount());
      cmdPanel_.add(cmdLabel_, BorderLayout.NORTH);

      // Instantiate space for resource name
      resourceName_.setText(theCommandLine_.getResourceName());

      // Add resource name label and field
      IhsJPanel resourcePanel = new IhsJPanel();
      resourcePanel.setLayout(new GridLayout(2, 1));
      resourcePanel.add(resourceNameLabel_);
      resourcePanel.add(resourceName_);

      // Setting to disable editing...
      resourceName_.setEditable(false);
      // Both non-editable and disabled, so the field only shows the name and cannot be changed.
      resourceName_.setEnabled(false);

      // Add control buttons
      IhsJPanel buttonPanel = new IhsJPanel();
      IhsJPanel buttonRow1 = new IhsJPanel();
      IhsJPanel buttonRow2 = new IhsJPanel();

      buttonRow1.add(sendButton_);
      buttonRow1.add(sendExitButton_);
      buttonRow1.add(cmdRspButton_);

      buttonRow2.add(cancelButton_);
      buttonRow2.add(helpButton_);

      // Add the panels, fields, labels, selection boxes, etc.
      Container contentPane = getContentPane();
      contentPane.setLayout(new GridBagLayout());
      IhsGridBagUtil.constrainLast(contentPane, resourcePanel, 0, 1, 10, 30, 15, 30);
      IhsGridBagUtil.constrain(
         contentPane,
         cmdPanel_,
         /*col*/
         0,
         /*row*/
         2,
         /*width*/
         0,
         /*height*/
         1,
         /*fill*/
         2,
         /*align*/
         18,
         /*weightx*/
         1.0,
         /*weighty*/
         0.0,
         /*top*/
         10,
         /*left*/
         30,
         /*bottom*/
         35,
         /*right*/
         30);
      buttonPanel.setLayout(new GridBagLayout());
      // The two button rows are stacked at rows 1 and 2 of the button panel: send buttons on top,
      // Cancel and Help below.
      IhsGridBagUtil.constrainLast(buttonPanel, buttonRow1, 0, 1, 0, 0, 0, 0);
      IhsGridBagUtil.constrainLast(buttonPanel, buttonRow2, 0, 2, 0, 0, 0, 0);
      IhsGridBagUtil.constrain(
         contentPane,
         buttonPanel,
         /*col*/
         0,
         /*row*/
         3,
         /*width*/
         2,
         /*height*/
         1,
         /*fill*/
         0,
         /*align*/
         18,
         /*weightx*/
         0.0,
         /*weighty*/
         0.0,
         /*top*/
         0,
         /*left*/
         30,
         /*bottom*/
         15,
         /*right*/
         30);

      // add the action listeners
      cmdPanel_.getManager().addActionListener(1, new HandleEnter());
      sendButton_.addActionListener(this);
      sendExitButton_.addActionListener(this);
      cmdRspButton_.addActionListener(this);
      cancelButton_.addActionListener(this);
      helpButton_.addActionListener(this);

      setResizable(true);
      // pack sets the frame's size before IhsDesktop.center positions it.
      pack();

      // center the dialog
      IhsDesktop.center(this);

      // load the command history into the entry box
      getCommandBox().loadSelections(getCommandItemHistory());
      getCommandBox().selectItem();
      getCommandBox().getEditor().selectAll();

      if (trace)
         IhsRAS.methodExit(RASbuildPanel, rasToken);
   }

   public final String getCommand()
   {
      // Requires buildPanel to have run, since getCommandBox reads cmdPanel_.
      String command = getCommandBox().getJTextFieldText(true);
      if (IhsRAS.traceOn(1, 2))
         IhsRAS.methodEntryExit(RASgetCommand, "'" + command + "'");
      return command;
   }

   public final IhsJEntryWithHistory getCommandBox()
   {
      return cmdPanel_.getHistory();
   }

   public final IhsItemHistory getCommandItemHistory()
   {
      return theCommandLine_.getCommandHistoryObject();
   }

   private void process(boolean bClose)
   {
      boolean trace = IhsRAS.traceOn(1, 4);
      long rasToken = 0L;
      if (trace)
         rasToken = IhsRAS.methodEntry(RASprocess);

      String command = getCommand();
      // Only zero length counts as empty here: "" shows the message, while "x" is sent.
      if (command.length() > 0)
      {
         // Send the command
         sendManager_.sendActionEvent(SEND_SELECTED);
         // update local history
         getCommandBox().addToHistory(command);
         // Two histories are updated: the entry box's own list and the owner's shared history,
         // which the owner saves to the user's file.
         getCommandItemHistory().addItemToHistory(command);
         // close the dialog if requested
         if (bClose)
         {
            // Disposing and then closing saves the settings, including the command just added.
            dispose();
            theCommandLine_.close();
         }
      } else
      {
         // when the command line is empty
         IhsMessageBoxData msgBox = new IhsMessageBoxData();
         // The empty-field message names the command label caption and links to its help topic.
         msgBox
            .setId("EmptyFieldData")
            .setText(IhsMB.get().getText("EmptyFieldData", nls_.getText("SP_LABEL_CAPTION"),"abc"))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
            .setHelpKey(IhsMBHelp.EmptyFieldData);
         IhsMessageBox.okMessage(this, msgBox);
      }
      if (trace)
         IhsRAS.methodExit(RASprocess, rasToken);
   }

   public final void registerAsListener(ActionListener l)
   {
      // Id 1 is the same id process relies on when it fires SEND_SELECTED.
      sendManager_.addActionListener(1, l);
   }

   class HandleEnter implements ActionListener
   {
      public void actionPerformed(ActionEvent evt)
      {
         String buttonText = evt.getActionCommand();
         // Only the entry field's default action, Enter, sends; other events from the panel's
         // manager are ignored.
         if (buttonText == "IhsJActiveTextField.DefaultAction")
            process(false); // enter key pressed
      }
   }
}
