package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

/** A non-GUI class that is used to issue the z/OS Communications Server 
  * SNA Session Data configuration data request to the client-side backend
  * command list code.
  */
public class IhsSDConfigDataCmd
{
  private static final String CLASS_NAME = "IhsSDConfigDataCmd";
//
// Define commonly used method entry/exit trace to reduce code size.
//
   private static final String RAScon                  = CLASS_NAME + ":IhsSDConfigDataCmd";
   private static final String RASrun                  = CLASS_NAME + ":run";
   private static final String RASrunCmd               = CLASS_NAME + ":runCommand";
   private static final String RASbuildNV390Cmd        = CLASS_NAME + ":buildNV390Cmd";
   private static final String RASprocessCmdResponses  = CLASS_NAME + ":processCmdResponses";

   private IhsSDSessionDataRecord sessDataRec_ = null;
   private IhsSDConfigDataDlg dlg_               = null;
   private IhsSDSessionDataFrame frame_          = null;
   /**
    * Built once in the constructor. It is both the text that is sent and the text used to
    * recognise the echoed command in the responses.
    */
   private String sesscCmd_;
   private String nvDomainIdSource_;
   
   private static final String PERIOD         = ".";
   private static final String SESSC_SESSC    = "CNME2012"; // Session Data configuration data command
   private static final String SESSC_RES1     = "RES1=";    // Resource 1 Network Identifier
   private static final String SESSC_RES2     = "RES2=";    // Resource 2 Network Identifier
   private static final String SESSC_BLANK    = " ";        // Blank space character
   private static final String SESSC_PCID     = "PCID=";    // Session PCID
   private static final String SESSC_HTML     = "HTML=YES"; // Requests the result in HTML format instead of the plain text report
   private static final String SESSC_DOMAIN   = "DOMAIN="; // Tells the name of the native netview for this connected GW iff one is available.
   
   private static final String LOCAL_FILE_NOT_FOUND =
                                  "!!! Local Mode Exception (IhsSDConfigDataCmd):  File not found who is named by the first resource name!!!";
   private static final String LOCAL_CATCH_ALL_EXC =
                                  "!!! Local Mode Exception (IhsSDConfigDataCmd):  Catch-all Exception was encountered!!!";
   private static final String IHSXTHCE_SERV_CMD_EXIT = "IHSXTHCE";
  
  /** Constructor for IhsSDConfigDataCmd.
    *
    * @param sessDataRec_ IhsSDSessionDataRecord - The data record in which the CNME2012
    * command is being issued for.
    * @param dlg_ IhsSDConfigDataDlg - The dialog who instantiated this class.
    * @param frame_ IhsSDSessionDataFrame - The frame this command is issued from.
    * @param nvDomainIdSource_ String - If not null, the NetView gateway domain name to which this client
    * is connected.  Formatted without the high-level DNS qualification suffix
	* of the domain.
    */    
   public IhsSDConfigDataCmd(IhsSDSessionDataRecord sessDataRec_
                            ,IhsSDConfigDataDlg dlg_
                            ,IhsSDSessionDataFrame frame_
                            ,String nvDomainIdSource_)
   {
      boolean bTrcOn = IhsRAS.traceOn(16, 16);
      long    lStTm  = bTrcOn ? IhsRAS.methodEntry(RAScon) : 0;

      this.sessDataRec_ = sessDataRec_;
      this.dlg_ = dlg_;
      this.frame_ = frame_;
      this.nvDomainIdSource_ = nvDomainIdSource_;
      // The command text is fixed here from the record slots and domain as they are now. Later
      // changes to the record are not picked up by runCommand.
      buildNV390Cmd();
      
      if (bTrcOn)
      {
         IhsRAS.methodExit(RAScon, lStTm);
      }
   }
   
  /** Traces entry and exit only; the command is issued by runCommand.
    */    
   public void run()
   {
      boolean bTrcOn = IhsRAS.traceOn(16, 2);
      long    lStTm  = bTrcOn ? IhsRAS.methodEntry(RASrun,super.toString()) : 0;

      if (bTrcOn)
      {
         IhsRAS.methodExit(RASrun, lStTm);
      }
   }   
   
  /** Run the command (Actually runs it).
    */    
   public final void runCommand()
   {
      // Read on every call. A setting that is not a decimal integer throws NumberFormatException
      // before anything is sent.
      int timeOutWait =
        Integer.parseInt(IhsSettings.getSettings().getProperty("C22"));

      boolean bTrcOn = IhsRAS.traceOn(16, 2);
      long    lStTm  = bTrcOn ? IhsRAS.methodEntry(RASrunCmd,super.toString()) : 0;

      // The command goes into the frame's shared parameters under "command". generateLocalResponse
      // reads it back under the same key.
      IhsCmdParametersUtil.setStringValue(frame_.getSessionData().getCmdParms(), 
                                          "command", 
                                          sesscCmd_);

      // Results do not come back as a return value. They arrive through the ResponseHandler
      // callbacks, which route the data to processCmdResponses.
      IhsJAACR_Requester.send(IHSXTHCE_SERV_CMD_EXIT, timeOutWait, 
                              frame_.getSessionData().getCmdParms(), 
                              new ResponseHandler(this));

      if (bTrcOn)
      {
         IhsRAS.methodExit(RASrunCmd, lStTm);
      }
   }
   
  /** Builds the NetView command to be executed.
    */    
  private final void buildNV390Cmd()
  {
     boolean bTrcOn = IhsRAS.traceOn(16, 4);
     long    lStTm  = bTrcOn ? IhsRAS.methodEntry(RASbuildNV390Cmd) : 0;

     String priName = sessDataRec_.getFormattedSlotString("Pri_Name");
     String secName = sessDataRec_.getFormattedSlotString("Sec_Name");
     String pcid    = sessDataRec_.getFormattedSlotString("PCID");
     String priResourceName = priName;
     
     // Only the part after the first period is kept, so "NETA.APPL1" gives "APPL1" and "A.B.C"
     // gives "B.C". A name without a period is used unchanged.
     int dotIndex = priName.indexOf(PERIOD);
     
     if (-1 != dotIndex)
     {
        priResourceName = priName.substring(dotIndex+1);
     }
     
     dotIndex = secName.indexOf(PERIOD);
     
     String secResourceName = secName;
     
     if (-1 != dotIndex)
     {
        secResourceName = secName.substring(dotIndex+1);
     }
     
     // For example, "NETA.APPL1", "NETB.TERM1", PCID "0123" and domain "CNM01" give "CNME2012
     // RES1=APPL1 RES2=TERM1 PCID=0123 HTML=YES DOMAIN=CNM01". The RES1 value must not contain a
     // blank, because generateLocalResponse ends it at the next blank.
     sesscCmd_ = SESSC_SESSC; 
     sesscCmd_ = sesscCmd_.concat(SESSC_BLANK);
     sesscCmd_ = sesscCmd_.concat(SESSC_RES1);
     sesscCmd_ = sesscCmd_.concat(priResourceName);
     sesscCmd_ = sesscCmd_.concat(SESSC_BLANK);
     sesscCmd_ = sesscCmd_.concat(SESSC_RES2);
     sesscCmd_ = sesscCmd_.concat(secResourceName);
     sesscCmd_ = sesscCmd_.concat(SESSC_BLANK);
     sesscCmd_ = sesscCmd_.concat(SESSC_PCID);
     sesscCmd_ = sesscCmd_.concat(pcid);
     sesscCmd_ = sesscCmd_.concat(SESSC_BLANK);
     sesscCmd_ = sesscCmd_.concat(SESSC_HTML);
     if (nvDomainIdSource_ != null)
     {
        sesscCmd_ = sesscCmd_.concat(SESSC_BLANK);
        sesscCmd_ = sesscCmd_.concat(SESSC_DOMAIN);
        sesscCmd_ = sesscCmd_.concat(nvDomainIdSource_);
     }
     
     if (IhsRAS.traceOn(16, 32))
     {
        IhsRAS.trace(RASbuildNV390Cmd, ": Configuration Data command: ", sesscCmd_);
     }
     
     if (bTrcOn)
     {
        IhsRAS.methodExit(RASbuildNV390Cmd, lStTm, sesscCmd_);
     }
  }
  
  /** Process the command response data.
    * 
    * @param cmdInfo_ IhsBaseInfo - The information object containing the
    * command response data.
    */    
  private final void processCmdResponses(IhsBaseInfo cmdInfo_)
  {   
     String inLine = null;
     
     // At this trace level the responses are read once just to trace them. That reader is then
     // used up, so a second reader is created below for the real pass.
     if (IhsRAS.traceOn(16, 32))
     {
        BufferedReader inReader =
                         IhsCmdParametersUtil.createCommandResponseReader(cmdInfo_);
             
        IhsRAS.trace(RASprocessCmdResponses,
           ("The following are the command responses from the SNA Session Data configuration data command"));
        
        try
        {
           while ((inLine = inReader.readLine()) != null)
           {
              IhsRAS.trace(RASprocessCmdResponses, inLine);
           }
        }
        catch(IOException e)
        {
           IhsRAS.error(RASprocessCmdResponses,
                        ": I/O error occurred processing command responses (1): "
                        + e);
        }          
     }       
        
     BufferedReader inReader =
                      IhsCmdParametersUtil.createCommandResponseReader(cmdInfo_);
        
     ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
     
     DataOutputStream outStream = new DataOutputStream(outBytes);      
     // No charset is given, so the text is encoded in the platform default charset.
     OutputStreamWriter outWriter = new OutputStreamWriter(outStream);     
     BufferedWriter outBufWriter = new BufferedWriter(outWriter);
     
     boolean firstTime = true;
     
     try
     {
        // Any line containing the full command text is treated as the echo and dropped. A
        // separator goes before every kept line except the first, so "X", echo, "Y" becomes "X",
        // line separator, "Y", with no trailing separator.
        while ((inLine = inReader.readLine()) != null)
        {           
           // Skip the echo of the command itself
           if (-1 == inLine.indexOf(sesscCmd_))
           {
              if (firstTime == true)
              {
                 firstTime = false;
              }
              else
              {
                 outBufWriter.newLine();
              }
              
              outBufWriter.write(inLine);
           }
        }
     }
     catch(IOException e)
     {
        IhsRAS.error(RASprocessCmdResponses,
                        ": I/O error occurred processing command responses (2): "
                        + e);
     }   
      
      try
      {
         // Flushing and closing must come before toByteArray. Otherwise text still buffered in the
         // writers would be missing from the bytes.
         outBufWriter.flush();
         outBufWriter.close();
      }
      catch(Exception e)
      {
         IhsRAS.error(RASprocessCmdResponses,
                        ": I/O error occurred processing command responses (3): "
                        + e);
      }          
      
      // The cleaned text replaces "cmdResponses" on the same info object. setBaseInfo reads it
      // back under that key.
      cmdInfo_.set("cmdResponses", new IhsByteArrayValue(outBytes.toByteArray()));      

      // Called once per processed info object, so each one gets its own browser window.
      dlg_.setBaseInfo(cmdInfo_);
   }
   
  /**
    * Handles the response from the dispatched issueCmd request to the servlet
    */  
   
   static class ResponseHandler extends IhsJAACR_AResponse
   {
      /**
       * Lets the nested handler call the owner's private processCmdResponses.
       */
      private final IhsSDConfigDataCmd owner;
      //
      // [Constructor] ResponseHandler
      //
      //    ResponseHandler() - constructor to make sure the constructor of IhsJAACR_AResponse is called.
      //                        This class is "plugged" into a dispatch request to the servlet in
      //                        order to handle a response.
      //
      //
      ResponseHandler(IhsSDConfigDataCmd owner)
      {
         super();
         this.owner = owner;
      }
      //
      // handleResponse - called on successful completion of the web service.
      //

      public void handleResponse(IhsCmdParameters cmdParms)
      {            
         // A resource-independent response carries one command info. Otherwise every base entity
         // is processed, and each opens its own window.
         if (IhsCmdParametersUtil.isResourceIndependent(cmdParms))
         {
            owner.processCmdResponses(cmdParms.getCmdInfo());
         }
         else 
         {
            // The response object can come back with multiple base entities;
            // each one is processed.
            Enumeration baseInfos = IhsCmdParametersUtil.getResourceEnumeration(cmdParms);
            
            while (baseInfos.hasMoreElements())
            {
               owner.processCmdResponses((IhsBaseInfo)baseInfos.nextElement());
            }
         }   
      }
      //
      // handleException - called when any exception is thrown, even if caused by an exception
      //                   reported in the http response body.
      //
      public void handleException(Exception e)
      {
         // The exception is only logged. The dialog is never called, so no window appears.
         IhsRAS.error(CLASS_NAME+":handleException  ", IhsRAS.toString(e));
         return;
      }
      //
      // generateLocalResponse - This enables the FEP to operate disconnected or
      // below the servlet level if and when the need arises.
      //
      public IhsCmdParameters generateLocalResponse(IhsCmdParameters cmdParms)
      {
         // Builds the response from a local file instead of the servlet. The command text in the
         // parameters chooses which file.
         byte[]      newEntityBytes = null;
         FileInputStream datafile = null;
         IhsBaseInfo devInfo = null;
         
         if (IhsCmdParametersUtil.isResourceIndependent(cmdParms))  
         {
            devInfo = cmdParms.getCmdInfo();
         }
         else
         {
            Enumeration eBaseInfos = IhsCmdParametersUtil.getResourceEnumeration(cmdParms);
            
            if (eBaseInfos.hasMoreElements())
            {
               devInfo = (IhsBaseInfo)eBaseInfos.nextElement();
            }
         }   
         
         String cmdString  = devInfo.getString("command");
         
         // Get resource1 name
         int resourceIndex = cmdString.indexOf(SESSC_RES1); 
         // blankIndex is counted from "RES1=", not from the string start. So "CNME2012 RES1=APPL1
         // RES2=..." gives "APPL1". This relies on a blank following the RES1 value, which
         // buildNV390Cmd always places before RES2.
         int blankIndex = cmdString.substring(resourceIndex).indexOf(SESSC_BLANK);   
         String resource = cmdString.substring(resourceIndex+SESSC_RES1.length(),resourceIndex+blankIndex);
         
         // The file name is base + resource + extension. The default file is used when that file
         // does not exist.
         String specificFileName = IhsSDProgrammerControls.localSessionDataFileBase() 
                                   + resource
                                   + IhsSDProgrammerControls.localConfigDataFileExtension();
         
         File fSpecificLogFile = new File(specificFileName);
         
         // If the specific file does not exist attempt to use the generic default file name instead.
         if (!fSpecificLogFile.exists())
         {            
            if (IhsRAS.traceOn(16, 32))
            {
               IhsRAS.trace(CLASS_NAME+":generateLocalResponse","Specific Configuration Data file doesn't exist: " + specificFileName);
            }
            specificFileName = IhsSDProgrammerControls.defaultLocalConfigDataFile();
         }        
         
         try
         {
            datafile = new FileInputStream(specificFileName);         
            newEntityBytes = new byte[datafile.available()];
            datafile.read(newEntityBytes);
         }
         
         catch (FileNotFoundException fnfe)
         {
            IhsRAS.error(CLASS_NAME+":generateLocalResponse",fnfe.toString());
            // The error text becomes the response, so the window shows the message instead of
            // nothing.
            newEntityBytes = new byte[LOCAL_FILE_NOT_FOUND.length()];
            newEntityBytes = LOCAL_FILE_NOT_FOUND.getBytes();
         }
         
         catch (IOException ioe)
         {               
            IhsRAS.error(CLASS_NAME+":generateLocalResponse",ioe.toString());
            IhsRAS.error(CLASS_NAME+":generateLocalResponse",ioe.toString());
            newEntityBytes = new byte[LOCAL_CATCH_ALL_EXC.length()];
            newEntityBytes = LOCAL_CATCH_ALL_EXC.getBytes();  
         }
         
         finally
         {
            if (datafile != null)
            {
               try
               {
                   datafile.close();
               }
               catch (Exception e)
               {
                   IhsRAS.error(CLASS_NAME+":generateLocalResponse",e.toString());
               }
            }
         }
         
         // Stored under the key that processCmdResponses later replaces with the cleaned text.
         devInfo.set( "cmdResponses", new IhsByteArrayValue(newEntityBytes));
         
         return cmdParms;
      }
   }
}
