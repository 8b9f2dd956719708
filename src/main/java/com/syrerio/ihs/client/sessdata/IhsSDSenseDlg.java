package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.help.IhsSDHelp;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.gui.IhsSimpleBrowserWindow;
import com.syrerio.ihs.reuse.gui.IhsSimpleBrowserWindowData;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.InputStreamReader;

/**
 * 
 * This class will invoke the command and format the sense code
 *  and put up the dialog, with the actual sense code information.
 */
public class IhsSDSenseDlg
{
   private static final String COPYRIGHT = com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;

   private static final String CLASS_NAME = "IhsSDSenseDlg";
   private static final String RAScon =
      CLASS_NAME + ":IhsSDSenseDlg";
   private static final String RASgetAndPresentConfigData =
      CLASS_NAME + ":getAndPresentConfigData";
   private static final String RASsetInStreamReader =
      CLASS_NAME + ":setInStreamReader";

   private IhsSDSessionDataRecord sessDataRec_;
   private IhsSDSessionDataFrame sdf_;
   private IhsBaseInfo inBaseInfo_;
   private IhsSDSenseCmd senseCmd_;

   /**
    * Sense Dialog
    * 
    * The constructor for the sense code, this will save off a
    *  ref to the main ui; so we can get to the correct session id and
    *  have the correct parent.
    *  It will also save off the sessionDataRecord which contains the names.
    */
   public IhsSDSenseDlg(IhsSDSessionDataFrame a_sdf, IhsSDSessionDataRecord a_sessDataRec)
   {
      sdf_ = a_sdf;
      sessDataRec_ = a_sessDataRec;
      if (IhsRAS.traceOn(16, 16))
         IhsRAS.methodEntryExit(RAScon);

   }

   /**
    * Get And Present Sense Code
    * 
    * This runs the sense code command; its results are passed
    *  back through setBaseInfo.
    */
   public final void getAndPresentSenseCode()
   {
      boolean trace = IhsRAS.traceOn(16, 2);

      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASgetAndPresentConfigData);

      // A new command runs on each call. It is handed this object so results come back through
      // setBaseInfo.
      senseCmd_ = new IhsSDSenseCmd(sessDataRec_, this, sdf_);
      senseCmd_.runCommand();

      if (trace)
         IhsRAS.methodExit(RASgetAndPresentConfigData, trace_sequence);
   }

   /**
    * Set Base Info
    * 
    * This will put up the sense code dialog with the command results
    *  and, if the command failed or timed out, the error message.
    */
   public final void setBaseInfo(IhsBaseInfo arg_inbaseInfo)
   {
      boolean trace = IhsRAS.traceOn(16, 2);

      long trace_sequence = 0;
      if (trace)
         trace_sequence = IhsRAS.methodEntry(RASsetInStreamReader);

      //save off the command results
      inBaseInfo_ = arg_inbaseInfo;
      //then show the results
      int numbOfCmdResponses = inBaseInfo_.getNumeric("numbOfCmdResponses");
      int numbOfCmdTimedOut = inBaseInfo_.getNumeric("cmdTimedOut");
      int sendRC = inBaseInfo_.getNumeric("IhsiSendRC");

      boolean oneTimedOut = false;
      boolean sendError = false;
      // Both -13 and 0 mean no timeout; any other value shows the timeout message.
      if (numbOfCmdTimedOut == -13)
         oneTimedOut = false;
      else if (numbOfCmdTimedOut == 0)
         oneTimedOut = false;
      else
         oneTimedOut = true;

      // The same rule applies to the send return code: -13 and 0 are not errors.
      if (sendRC == -13)
         sendError = false;
      else if (sendRC == 0)
         sendError = false;
      else
         sendError = true;

      InputStreamReader commandOutputData;

      commandOutputData = IhsCmdParametersUtil.createCommandResponseStreamReader(inBaseInfo_);

      // The window title shows the record's formatted Sense_Code slot.
      String s = IhsSD.get().getText("SenseCodeDlgTitle", sessDataRec_.getFormattedSlotString("Sense_Code"));

      //
      // Create window data object.
      //
      IhsSimpleBrowserWindowData dataObject = new IhsSimpleBrowserWindowData(sdf_.getSessionData(), s, "com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.SD_dispSenseCodeDlg, commandOutputData);

      //
      // Override default arguments.
      //
      dataObject.setAsHTML(false);
      // Only the width is overridden, to WIDTH_PERCENTAGE (70) percent of the desktop; the default
      // height percentage is kept.
      dataObject.setDesktopPercentage(WIDTH_PERCENTAGE, dataObject.getDesktopHeightPercentage());

      //
      // Create and display the window.
      //
      IhsSimpleBrowserWindow browser = new IhsSimpleBrowserWindow(dataObject);

      //
      // check if any sort of error occurred that would warrant the
      // display of a message box
      //
      if (sendError == true)
      {
         // Checked before the timeout, so when both flags are set only the send return code
         // message is shown.
         IhsCmdParametersUtil.checkAndDisplayServIhsiSendRC(browser, inBaseInfo_);
      } else if (oneTimedOut == true)
      {
         IhsCmdParametersUtil.checkAndDisplayServTimeout(browser, inBaseInfo_);
      }

      if (trace)
         IhsRAS.methodExit(RASsetInStreamReader, trace_sequence);
   }

   /**
    * Initialised at declaration, so it is set before any method of the instance runs.
    */
   private int WIDTH_PERCENTAGE = 70;
}
