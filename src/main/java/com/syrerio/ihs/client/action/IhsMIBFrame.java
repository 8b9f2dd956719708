/*
 * Shows a dialog that collects a host machine (host name or IP address) and an optional NetView
 * domain ID, then fills the command parameters and runs the object browser command. The
 * constructor first loads each field's history from a per-user properties file and prefills the
 * fields, then builds, sizes and shows the window. OK, or Enter in either field, calls process.
 * Process validates both fields, moves the values to the top of their histories and saves them,
 * writes "MIBBrowser <host>" and the domain ID into the command parameters, and hands them to
 * IhsRMICmdExit. The frame observes the given Observable and closes on a shutdown update; a valid
 * OK and Cancel both unregister it before disposing.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsIPCMDHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsIPCmd;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsNetViewDomainChecker;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.nmc.cmd.IhsRMICmdExit;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsHostIPAddrChecker;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;

/**
 * This window enables the user to specify which information is required to
 * run Object Browser Action.
 */
public class IhsMIBFrame
      extends IhsJBaseFrame
      implements Observer
{

   private final static String CLASS_NAME = "IhsMIBFrame";

   private final static String COPYRIGHT =
         "Licensed Materials-Property Example Corp\n" 
         +
         "5697-GEM\n" 
         +
         "(c)Example Corp 1997,2001\n" 
         +
         "All rights reserved";

   private final static String RASconstructor =
         CLASS_NAME + ":" + "IhsMIBFrame";
   private final static String RASinitGUI =
         CLASS_NAME + ":" + "initGUI";
   private final static String RASinitialize =
         CLASS_NAME + ":" + "initialize";
   private final static String RASloadHistoryFromFile =
         CLASS_NAME + ":" + "loadHistoryFromFile";
   private final static String RASsaveHistoryToFile =
         CLASS_NAME + ":" + "saveHistoryToFile";
   private final static String RASprocess =
         CLASS_NAME + ":" + "process";
   private final static String RASparse =
         CLASS_NAME + ":" + "parse";
   private final static String RASparseHostMachine =
         CLASS_NAME + ":" + "parseHostMachine";
   private final static String RASparseNVDomainID =
         CLASS_NAME + ":" + "parseNVDomainID";
   private final static String RASparseIPAddress =
         CLASS_NAME + ":" + "IPAddress";
   private final static String RASbuildCmdString =
         CLASS_NAME + ":" + "buildCmdString";
   private final static String RASupdate =
         CLASS_NAME + ":" + "update";

   // GUI Attributes
   IhsJButton okButton_ = new IhsJButton(IhsNLSText.getNLSText("OKButton"));
   IhsJButton cancelButton_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
   IhsJButton helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

   IhsJLabel labelDescription_ = new IhsJLabel(IhsIPCmd.get().getText("MIBDescription"));
   IhsJLabel labelHostMachine_ = new IhsJLabel(IhsIPCmd.get().getText("HostMachine"));
   IhsJLabel labelNVDomainID_ = new IhsJLabel(IhsIPCmd.get().getText("NVDomainID"));

   /**
    * Values last accepted by process: strHostMachine_ feeds buildCmdString and strNVDomainID_ the
    * nv390Domain entry; both start empty.
    */
   String strDescription_ = new String();
   String strHostMachine_ = new String();
   String strNVDomainID_ = new String();

   // Internal Attributes
   ButtonActionListener buttonListener_ = new ButtonActionListener();
   ComboActionListener comboListener_ = new ComboActionListener();

   /**
    * Preferred sizes of the two combos, captured in loadHistoryFromFile before history items are
    * loaded and reapplied in initialize, so loaded entries do not change the combo size.
    */
   private Dimension d1_, d2_;
   /**
    * Command parameters from the caller; loadHistoryFromFile reads them for a default host, and
    * process writes the command string and domain ID into them.
    */
   private IhsCmdParameters cmdParam_ = null;
   private IhsJEntryWithHistory comboHostMachine_ = new IhsJEntryWithHistory(10, true);
   private IhsJEntryWithHistory comboNVDomainID_ = new IhsJEntryWithHistory(10, true);

   /**
    * These are static, so every IhsMIBFrame shares the same two histories, and each constructor
    * reloads them from the properties file.
    */
   private static IhsItemHistory iHistHostMachine_ = new IhsItemHistory(10, "HostMachine.", true);
   private static IhsItemHistory iHistNVDomainID_ = new IhsItemHistory(10, "NVDomainID.", true);

   /**
    * Static and reassigned by each constructor, so it holds the properties file opened by the most
    * recent frame.
    */
   private static IhsDemoProperties prop_;
   /**
    * Source of shutdown notifications; the constructor registers this frame, and OK and Cancel
    * unregister it before disposing.
    */
   private Observable observable_;
   // constructor
   public IhsMIBFrame(IhsCmdParameters pCmdParam, Observable pObservable)
   {
      super(IhsIPCmd.get().getText("MIBTitle"));
      // methodEntry returns a token that methodExit takes back, so both calls are guarded by the
      // same flag.
      boolean tracing = IhsRAS.traceOn(1, 16);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASconstructor);
      }
      // cmdParam_ must be set before loadHistoryFromFile, which reads it to prefill the host;
      // initialize comes last because it makes the frame visible.
      cmdParam_ = pCmdParam;
      observable_ = pObservable;
      observable_.addObserver(this);
      loadHistoryFromFile();
      initialize();
      if (tracing)
      {
         IhsRAS.methodExit(RASconstructor, button);
      }
   }

   // helpers
   // addTextToHistory - add the combobox text to the top of the combo's
   // selection list and to the item history, and select it in the combo.
   private String addTextToHistory(IhsJEntryWithHistory pCombo, IhsItemHistory pHist)
   {
      // Reads the field text and adds it to the combo's list and to the item history, then writes
      // it back so the field shows the value just added; the value is returned for the caller to
      // keep.
      String strNewValue = pCombo.getJTextFieldText(true);
      pCombo.addToHistory(strNewValue);
      pHist.addItemToHistory(strNewValue);
      pCombo.setJTextFieldText(strNewValue);
      return strNewValue;
   }
   // buildCmdString
   private String buildCmdString()
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASbuildCmdString);
      }
      strHostMachine_.trim();
      // For example, host "hostA" gives "MIBBrowser hostA"; the domain ID is not part of this
      // string, since process passes it separately as nv390Domain.
      String cmd = new StringBuffer("MIBBrowser ").append(strHostMachine_).toString();
      if (tracing)
      {
         IhsRAS.methodExit(RASbuildCmdString, button);
      }
      return cmd;
   }

   // initGUI
   private void initGUI()
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASinitGUI);
      }

      // get access to the main frame's contentPane
      Container contentPane = this.getContentPane();

      // create a subpanel for the buttons
      Container cp = new IhsJPanel();
      cp.add(okButton_);
      cp.add(cancelButton_);
      cp.add(helpButton_);

      // define the contentPane layout
      contentPane.setLayout(new GridBagLayout());
      // Every inset is a multiple of this: 4*5 = 20 and 6*5 = 30 pixels.
      int iNofInset = 5; // num of insets. use to space out components nicely.

      // add components to the contentPane
      int iCol = 0;
      // Rows in order: description, host label, host combo, domain label and combo on one row,
      // then the button panel; iRow++ moves to the next row.
      int iRow = 1;
      IhsGridBagUtil.constrain(contentPane,
            labelDescription_,
            iCol,
            iRow++,
            2,
            1,
            0,
            GridBagConstraints.NORTHWEST,
            0.0,
            0.0,
            4 * iNofInset,
            6 * iNofInset,
            4 * iNofInset,
            6 * iNofInset);
      IhsGridBagUtil.constrainLast(
            contentPane,
            labelHostMachine_,
            iCol,
            iRow++,
            2 * iNofInset,
            6 * iNofInset,
            iNofInset,
            6 * iNofInset);
      // A width of 0 equals GridBagConstraints.REMAINDER, so the host combo takes the rest of its
      // row; HORIZONTAL fill with weight 1.0 lets it stretch with the frame.
      IhsGridBagUtil.constrain(
            contentPane,
            comboHostMachine_,
            iCol,
            iRow++,
            0,
            1,
            GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST,
            1.0,
            0.0,
            0,
            6 * iNofInset,
            3 * iNofInset,
            6 * iNofInset);
      // iRow is not advanced here, so the domain label and its combo in column iCol + 1 share one
      // row.
      IhsGridBagUtil.constrain(
            contentPane,
            labelNVDomainID_,
            iCol,
            iRow,
            0,
            6 * iNofInset,
            3 * iNofInset,
            0);
      IhsGridBagUtil.constrain(
            contentPane,
            comboNVDomainID_,
            iCol + 1,
            iRow++,
            0,
            1,
            GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST,
            1.0,
            0.0,
            0,
            4 * iNofInset,
            3 * iNofInset,
            6 * iNofInset);
      IhsGridBagUtil.constrain(
            contentPane,
            cp,
            iCol,
            iRow++,
            2,
            1,
            0,
            GridBagConstraints.NORTHWEST,
            0.0,
            0.0,
            0,
            6 * iNofInset,
            2 * iNofInset,
            6 * iNofInset);

      if (tracing)
      {
         IhsRAS.methodExit(RASinitGUI, button);
      }
   }

   // initialize - program specific attibutes
   private void initialize()
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASinitialize);
      }

      // adjust combo size
      comboHostMachine_.setPreferredSize(d1_);
      // Both combos get back the sizes captured in loadHistoryFromFile before initGUI and pack lay
      // the frame out from preferred sizes.
      comboNVDomainID_.setPreferredSize(d2_);

      initGUI();
      // add the action listeners
      okButton_.addActionListener(buttonListener_);
      cancelButton_.addActionListener(buttonListener_);
      helpButton_.addActionListener(buttonListener_);
      // add the combo box action listeners
      comboHostMachine_.addJTextFieldActionListener(comboListener_);
      // Enter in either text field fires comboListener_, which runs process just like OK.
      comboNVDomainID_.addJTextFieldActionListener(comboListener_);
      // center description label text
      labelDescription_.setHorizontalAlignment(JLabel.CENTER);

      // set correct size and position
      pack();
      // After pack the frame is sized to its preferred size, centered on the desktop and shown, so
      // the constructor returns with the window visible.
      setSize(preferredSize());
      IhsDesktop.center(this);
      setVisible(true);
      if (tracing)
      {
         IhsRAS.methodExit(RASinitialize, button);
      }
   }

   // loadHistoryFromFile
   private void loadHistoryFromFile()
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASloadHistoryFromFile);
      }
      // get the max size of combos
      d1_ = comboHostMachine_.getPreferredSize();
      // Captured before loadSelections fills the combos; see d1_.
      d2_ = comboNVDomainID_.getPreferredSize();

   // create the properties filename 
      String sPropName = new String(new StringBuffer(String.valueOf(IhsClient.getEUClient().getUserName())).append("_mibBrowser.properties").toString());
      // One file per user, for example user "op1" gives "op1_mibBrowser.properties".
      prop_ = new IhsDemoProperties(sPropName); // open the properties file
      // Any load failure is ignored, and the histories are then loaded from whatever prop_ holds.
      try
      {
         prop_.load();
      }
      catch (Exception ex)
      {
      } // if no previous settings, go with defaults.

   // get combo selection history 
      iHistHostMachine_.loadHistory(prop_);
      iHistNVDomainID_.loadHistory(prop_);
      comboHostMachine_.loadSelections(iHistHostMachine_);
      comboNVDomainID_.loadSelections(iHistNVDomainID_);
   // fill in the defaults on the Objectbrowser GUI if nothing selected
      if (comboHostMachine_.getItemCount() > 0)
      {
         // Defaults are applied in order, so the later one wins: the newest host history entry,
         // then the resource's Data3. For example, history top "hostA" and Data3 " sys1 " leave
         // "sys1", while a Data3 of "-?-" leaves "hostA".
         comboHostMachine_.setJTextFieldText(
               (String) comboHostMachine_.getItemAt(0));
      }
      // Only for resource-dependent commands is Data3 of the base info used as the host.
      if (IhsCmdParametersUtil.isResourceDependent(cmdParam_) == true)
      {
         String strNetID = IhsCmdParametersUtil.getBaseInfo(cmdParam_).getString("Data3").trim();

         if (!strNetID.equals("-?-"))
            comboHostMachine_.setJTextFieldText(strNetID);
      }
      // The domain field defaults to its newest history entry when there is one.
      if (comboNVDomainID_.getItemCount() > 0)
      {
         comboNVDomainID_.setJTextFieldText(
               (String) comboNVDomainID_.getItemAt(0));
      }
      if (tracing)
      {
         IhsRAS.methodExit(RASloadHistoryFromFile, button);
      }
   }

   // parse
   private boolean parse()
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASparse);
      }

      // Both fields are checked even if the first fails, so one pass can show two message boxes;
      // the result is true only if both pass.
      boolean isFieldNormal = true;
      String strText;

      // parse the host machine name field
      strText = comboHostMachine_.getJTextFieldText(true);
      if (!parseHostMachine(strText))
         isFieldNormal = false;

      // parse the NetView Domain ID field
      strText = comboNVDomainID_.getJTextFieldText(true);
      if (!parseNVDomainID(strText))
         isFieldNormal = false;

      if (tracing)
      {
         IhsRAS.methodExit(RASparse, button);
      }
      return isFieldNormal;

   }
   private boolean parseHostMachine(String pHostMachine)
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASparseHostMachine, pHostMachine);
      }

      // "HostMachine" is the NLS key used to name the field in the error message.
      boolean isFieldNormal = true;

      // check the host name or IP address
      if (!parseIPAddress(pHostMachine, "HostMachine"))
         isFieldNormal = false;

      if (tracing)
      {
         IhsRAS.methodExit(RASparseHostMachine, button);
      }
      return isFieldNormal;
   }

   private boolean parseIPAddress(String pFieldContent, String pFieldName)
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASparseIPAddress, IhsRAS.toString(pFieldContent), IhsRAS.toString(pFieldName));
      }

      // The field is valid when either checker accepts it; only when both reject it is the
      // InvalidHostMachine box shown, naming the field through the pFieldName key.
      boolean isFieldNormal = true;
      // valid if it is either a host name or an IP address
      if (!IhsHostIPAddrChecker.checkHostName(pFieldContent) && !IhsHostIPAddrChecker.checkIPAddress(pFieldContent))
         isFieldNormal = false;

      if (!isFieldNormal)
      {
         IhsMessageBoxData mbData = new IhsMessageBoxData();
         mbData.setId("InvalidHostMachine").setText(IhsMB.get().getText("InvalidHostMachine", IhsIPCmd.get().getText(pFieldName))).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidHostMachine);
         IhsMessageBox.okMessage(this, mbData);
      }
      if (tracing)
      {
         IhsRAS.methodExit(RASparseIPAddress, button);
      }
      return isFieldNormal;
   }
   private boolean parseNVDomainID(String pNVDomainID)
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASparseNVDomainID, pNVDomainID);
      }

      boolean isFieldNormal = true;
      final int iMaxLen = 5;
      // The trimmed value is checked, and empty input is accepted because the domain ID is
      // optional. For example, "CNM01" (5 characters) goes to checkSyntax, whose result alone
      // decides validity, while "CNM012" (6 characters) fails with a MaximumLengthData box that
      // names the limit 5.
      String strNVDomainID = pNVDomainID.trim();
      if (strNVDomainID.length() > 0)
      {
         if (strNVDomainID.length() > iMaxLen)
         {
            isFieldNormal = false;
            IhsMessageBoxData mbData = new IhsMessageBoxData();
            mbData.setId("MaximumLengthData").setText(IhsMB.get().getText("MaximumLengthData", IhsIPCmd.get().getText("NVDomainID"), String.valueOf(iMaxLen))).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MaximumLengthData);
            IhsMessageBox.okMessage(this, mbData);
         }
         else
         {
            // check the syntax of the NetView domain ID
            isFieldNormal =
                  IhsNetViewDomainChecker.checkSyntax(strNVDomainID, true, true, this);
         }
      }

      if (tracing)
      {
         IhsRAS.methodExit(RASparseNVDomainID, button);
      }
      return isFieldNormal;
   }

   // process - this is what gets called from the okButton and CR.
   private void process()
   {
      boolean tracing = IhsRAS.traceOn(1, 4);
      long button = 0L;
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASprocess);
      }

      // When parse fails the frame stays open with the entered values, so the user can correct
      // them after the message box.
      if (parse())
      {
         // add values just used to selection history
         strHostMachine_ = addTextToHistory(comboHostMachine_, iHistHostMachine_);
         // History and file are updated before the command is built, so the values are already
         // saved when IhsRMICmdExit is created.
         strNVDomainID_ = addTextToHistory(comboNVDomainID_, iHistNVDomainID_);
         // save the values for the next time!
         saveHistoryToFile();
         // copy values to the cmdParam and run the command.
         IhsCmdParametersUtil.setCommandString(cmdParam_, buildCmdString());
         // The domain ID, possibly empty, goes into the command info under "nv390Domain".
         IhsCmdParametersUtil.setStringValueInCmdInfo(
               cmdParam_, "nv390Domain", strNVDomainID_);
         // IhsRMICmdExit receives the filled cmdParam_; only after that does the frame unregister
         // from observable_ and close.
         new IhsRMICmdExit(cmdParam_);
         observable_.deleteObserver(this);
         dispose();
      }

      if (tracing)
      {
         IhsRAS.methodExit(RASprocess, button);
      }
   }

   // saveHistoryToFile
   private final void saveHistoryToFile()
   {
      long button = 0L;
      // Trace 
      boolean tracing = IhsRAS.traceOn(1, 4);
      if (tracing)
      {
         button = IhsRAS.methodEntry(RASsaveHistoryToFile);
      }

      try
      {
         // A save error is reported in a message box and is not rethrown, so process still goes on
         // to run the command.
         if (prop_ != null)
         {
            // Save history to properties file.
            iHistHostMachine_.saveHistory(prop_);
            iHistNVDomainID_.saveHistory(prop_);

            prop_.save("MIB Settings");
         }
      }
      catch (Exception e)
      {
         IhsMessageBox.exOkMessage(
               e, RASsaveHistoryToFile, true);

      }

   }

   // GUI interface methods
   public void setIPAddress(String pValue)
   {
      // Lets other code overwrite a prefilled host after construction; the frame is already
      // visible, and the value is validated only when process runs.
      comboHostMachine_.setJTextFieldText(pValue);
   }

   public void setNVDomainID(String pValue)
   {
      // Same as setIPAddress, for the domain ID field.
      comboNVDomainID_.setJTextFieldText(pValue);
   }

   // Observer update
   public void update(Observable anObservable, Object anObject)
   {
      boolean rasCmd = IhsRAS.traceOn(1, 2);
      IhsRAS.traceOn(1, 32);
      long button = 0L;
      if (rasCmd)
      {
         button =
               IhsRAS.methodEntry(RASupdate, IhsRAS.toString(anObservable), IhsRAS.toString(anObject));
      }

      // A shutdown update closes the frame without saving history or running the command; other
      // updates are ignored.
      if (anObject instanceof IhsShutdownUpdate)
      {
         dispose();
      }
      if (rasCmd)
      {
         IhsRAS.methodExit(RASupdate, button);
      }
   }

   // inner classes
   class ButtonActionListener implements ActionListener
   {
      public void actionPerformed(ActionEvent pEvent)
      {
            // Sources are compared by identity with the three buttons; any other source does
            // nothing.
            if (pEvent.getSource() == okButton_)
            {
               process();
            }
            else if (pEvent.getSource() == cancelButton_)
            {
               // Cancel discards the entries: nothing is saved and no command is run.
               observable_.deleteObserver(IhsMIBFrame.this);
               dispose();
            }
            else if (pEvent.getSource() == helpButton_)
            {
               // Opens the help topic for this dialog in the IhsIPCMDHelp group.
               IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsIPCMDHelp", 
               IhsIPCMDHelp.IPCMD_MIB);
            }
         }
      }
      class ComboActionListener implements ActionListener
      {
         public void actionPerformed(ActionEvent event)
         {
            // Enter in either field runs the same validation and command as OK.
            process();
         }
      }
   } // end of IhsMIBFrame class
