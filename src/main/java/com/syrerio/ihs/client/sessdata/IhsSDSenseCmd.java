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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

/**
 This class performs the server comm utility command
 <br>associated with the corresponding Sense Code Dialog
 class (IhsSDSenseDlg).

 This class sends the CNME2003 command and hands
 the responses to the Sense Code dialog.

 @see	IhsSDSenseDlg
 */
public class IhsSDSenseCmd {

	/** data structure holding data associated with the
     selected record. */
	//
	private IhsSDSessionDataRecord sessDataRec_ = null;
	///////////////////////////////////////////////////////////////////////////
	/**	the associated Sense Code dialog. */
	//
	private  IhsSDSenseDlg  dlg_                 =  null;

    /**	the associated SessionData Frame. */
    //
    private IhsSDSessionDataFrame frame_         =  null;
	///////////////////////////////////////////////////////////////////////
	// the class name of this object.
	//
	private final static String CLASS_NAME = "IhsSDSenseCmd";
	///////////////////////////////////////////////////////////////////////
	// RAS constants for methods that will be tracing entry and exit.
	//
	private final static String RAScon        =  CLASS_NAME + ":IhsSDSenseCmd";
	private final static String RASrun        =  CLASS_NAME + ":run";
	private final static String RASrunCmd     =  CLASS_NAME + ":runCommand";
	private final static String RASbuildNV390Cmd =  CLASS_NAME + ":buildNV390Cmd";
	private final static String RASprocessCmdResponses  =  CLASS_NAME + ":processCmdResponses";
	///////////////////////////////////////////////////////////////////////
	/**
	 the Sense command string.
	*/
	//
	private String senseCmd_;
	///////////////////////////////////////////////////////////////////////
	/**	 a . */
	//
	private static final String PERIOD = ".";
	///////////////////////////////////////////////////////////////////////
	/**	 the Sense command. */
	//
	private static final String SENSE_SENSE  =  "CNME2003";
	///////////////////////////////////////////////////////////////////////
	/**	 a blank. */
	//
	private static final String SENSE_BLANK  =  " ";
	///////////////////////////////////////////////////////////////////////
	/**	 an "M" . */
	//
	private static final String SENSE_M      =  "M";
	private static final String SENSE_HTML   =  "HTML=YES";

	// local mode error texts used as the command response
  private static final String LOCAL_FILE_NOT_FOUND = "!!! Local Mode Exception (IhsSDSenseCmd):  File not found who is named by the first resource name!!!";
	private static final String LOCAL_CATCH_ALL_EXC  = "!!! Local Mode Exception (IhsSDSenseCmd):  Catch-all Exception was encountered!!!";

private static final String IHSXTHCE_SERV_CMD_EXIT = "IHSXTHCE";


	/**
	 Construct an instance of this class with the
	 input parameters, and generate the sense command
	 string.

	 <br>Trace the entry and exit of this method.
	*/
	public IhsSDSenseCmd ( IhsSDSessionDataRecord sessDataRec_,
	                       IhsSDSenseDlg dlg_,
	                       IhsSDSessionDataFrame frame_ )
	{
		// tracing: entry
		long startTime = 0;
		boolean trace = IhsRAS.traceOn ( 16, 16 );
		if (trace)  startTime = IhsRAS.methodEntry ( RAScon );

			this.sessDataRec_ = sessDataRec_;
			this.dlg_         = dlg_;
			this.frame_       = frame_;
			// The command is built once, here, after the record is assigned; later changes to the
			// record's Sense_Code slot do not change a command that was already built.
			buildNV390Cmd();
		// tracing: exit
		if (trace)  IhsRAS.methodExit ( RAScon, startTime );

	}
	/////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 <br>Trace the entry and exit of this method.
	*/
	public void run()
	{
		// tracing: entry
		long startTime = 0;
		boolean trace = IhsRAS.traceOn ( 16, 2 );
		if (trace)  startTime = IhsRAS.methodEntry ( RASrun , toString() );
		// tracing: exit
		if (trace)  IhsRAS.methodExit ( RASrun, startTime );
	}
	/////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 Send the command through the communications
	 utility.
  * It sets the command (string) and sends it.
  * Once a response has been obtained, it processes the command responses.

	 <br>Trace the entry and exit of this method.
	*/
	public final void runCommand()
	{
      String serverCmdName = IHSXTHCE_SERV_CMD_EXIT;
      // Setting "C22" must hold a decimal integer, the timeout passed to the requester. If it is
      // missing or not numeric, parseInt throws before the entry trace and nothing is sent.
      String value = IhsSettings.getSettings().getProperty("C22");
      int timeout = Integer.parseInt(value);
		// tracing: entry
		long startTime = 0;
		boolean trace = IhsRAS.traceOn ( 16, 2 );
		if (trace)  startTime = IhsRAS.methodEntry ( RASrunCmd , toString() );
			/*
			 Set the command string into the IhsBaseInfo object.
			*/
			IhsCmdParametersUtil.setStringValue(frame_.getSessionData().getCmdParms(), "command", senseCmd_);
			/*
			 Call the server command utility, and handle the response.
			*/
			IhsJAACR_Requester.send(serverCmdName, timeout, frame_.getSessionData().getCmdParms(), new ResponseHandler(this));

		// tracing: exit
		if (trace)  IhsRAS.methodExit ( RASrunCmd, startTime );
  }
  ///////////////////////////////////////////////////////////////////////
	/**
	 Generate the sense command string from the parameters passed in
	 when an instance of this object was created,
	 and save the string in a field.

	 <br>Trace the entry and exit of this method.
	*/
	private final void buildNV390Cmd()
	{
		// tracing: entry
		long startTime = 0;
		boolean trace = IhsRAS.traceOn ( 16, 4 );
		if (trace)  startTime = IhsRAS.methodEntry ( RASbuildNV390Cmd);

		// Example: a formatted slot string "ABCD" gives the command "CNME2003 ABCD M". If that
		// string itself holds a blank, local mode uses only its first word.
		String senseString  = sessDataRec_.getFormattedSlotString("Sense_Code");
		senseCmd_       =  SENSE_SENSE;
		senseCmd_       =  senseCmd_.concat(SENSE_BLANK);
		senseCmd_       =  senseCmd_.concat(senseString);
		senseCmd_       =  senseCmd_.concat(SENSE_BLANK);
		senseCmd_       =  senseCmd_.concat(SENSE_M);
		if (IhsRAS.traceOn (16, 32)) {
		    IhsRAS.trace(RASbuildNV390Cmd, "Sense Code command:", senseCmd_);
		}

		// tracing: exit
		if (trace)  IhsRAS.methodExit ( RASbuildNV390Cmd, startTime, senseCmd_ );
	} // buildNV390Cmd
	///////////////////////////////////////////////////////////////////////
	/**
	 Set the base info that was returned
	 after running the command into the
	 output dialog.
	*/
	private final void processCmdResponses(IhsBaseInfo inBaseInfo_)
	{
		// The dialog gets the response before any tracing, so what is shown never depends on the
		// trace level. The trace below reads the response through its own reader.
		dlg_.setBaseInfo(inBaseInfo_);
				/*
				 Execute the following only in debug
				 trace mode. The BufferedReader object using the
				 Sense command response is being used here just
				 to generate a trace of the response.
				*/
				if ( IhsRAS.traceOn(16, 32))
				{
					BufferedReader objOutStream = IhsCmdParametersUtil.createCommandResponseReader(inBaseInfo_);
					try {
						String line;
						while ((line = objOutStream.readLine()) != null) {
							IhsRAS.trace(RASprocessCmdResponses,line);
						}
					} catch (IOException ioe){
						// A read failure here only cuts the trace short, because the dialog has
						// already been given the response.
						System.out.println(RASprocessCmdResponses
							 +" I/O error occurred processing command responses: "+ioe);
					}
				}// if trace on
	} // processCmdResponses
	/////////////////////////////////////////////////////////////////////////////////////////////
	/** The handler for the response from the server command utility. */
  static class ResponseHandler extends IhsJAACR_AResponse {
    /**
     * The handler keeps the command so that each response reaches the dialog the command was
     * created for.
     */
    private final IhsSDSenseCmd senseCmd;

    ResponseHandler(IhsSDSenseCmd senseCmd) {
      this.senseCmd = senseCmd;
    }
    @SuppressWarnings("unchecked")
    public void handleResponse(IhsCmdParameters response) {
      // A resource-independent response carries one base info. Otherwise every resource's base
      // info is processed in turn, so the dialog opens one window per resource.
      if (IhsCmdParametersUtil.isResourceIndependent(response)) {
        IhsBaseInfo baseInfo = response.getCmdInfo();
        senseCmd.processCmdResponses(baseInfo);
      } else {
        Enumeration iter = IhsCmdParametersUtil.getResourceEnumeration(response);
        while (iter.hasMoreElements()) {
          IhsBaseInfo baseInfo = (IhsBaseInfo) iter.nextElement();
          senseCmd.processCmdResponses(baseInfo);
        }
      }
    }

    /**
     * A failed send is only printed to the console, and no dialog window is opened.
     */
    public void handleException(Exception e) {
      System.out.println(CLASS_NAME+":handleException "+e);
    }

    // builds the response from a local sense code file in local mode
    @SuppressWarnings("unchecked")
    public IhsCmdParameters generateLocalResponse(IhsCmdParameters input) {
      byte[] fileContents = null;
      String fname = null;
      // assumes that the command and parameters have already been assigned
      IhsBaseInfo baseInfo = null;
      // Only the command info, or the first resource's base info, receives the local file
      // contents. Any further resources are left untouched.
      if (IhsCmdParametersUtil.isResourceIndependent(input)) {
        baseInfo = input.getCmdInfo();
      } else {
        Enumeration iter = IhsCmdParametersUtil.getResourceEnumeration(input);
        if (iter.hasMoreElements()) {
          baseInfo = (IhsBaseInfo)iter.nextElement();
        }
      }

      // the sense code is the second blank-separated word of the command
      String s = baseInfo.getString("command");
      // Example: "CNME2003 ABCD M" gives pos 9, then "ABCD M" has a blank at 4, so pos2 becomes 13
      // and the name is "ABCD". With no blank at all, pos is 0 and the whole command is taken.
      int pos = s.indexOf(" ") + 1;
      int pos2 = s.substring(pos).indexOf(" ");
      String senseCodeName = null;
      // With no second blank, everything after the first blank is the sense code name.
      if (-1 == pos2) {
        senseCodeName = s.substring(pos);
      } else {
        pos2 += pos;
        senseCodeName = s.substring(pos, pos2);
      }
      fname = IhsSDProgrammerControls.localSessionDataFileBase() + senseCodeName + IhsSDProgrammerControls.localSenseCodeFileExtension();
      File tmpFile = new File(fname);
      // A sense code with no file of its own falls back to the default file. If that file is also
      // missing, the not-found branch below supplies the response text.
      if (!tmpFile.exists()) {
        if (IhsRAS.traceOn(16, 32)) {
          IhsRAS.trace(CLASS_NAME + ":generateLocalResponse", "Specific Sense Code file doesn't exist: " + fname);
        }
        fname = IhsSDProgrammerControls.defaultLocalSenseCodeFile();
      }

      FileInputStream fin = null;
      String errMsg = null;
      try {
        // open input stream from input file
        fin = new FileInputStream(fname);
        // create array of sufficient size
        fileContents = new byte[fin.available()];
        // read file contents into array
        fin.read(fileContents);
      }
      catch( FileNotFoundException fnfe ) {
        // The error text becomes the response, so the dialog shows the message instead of staying
        // empty.
        IhsRAS.error(CLASS_NAME + ":generateLocalResponse",fnfe.toString());
        errMsg = LOCAL_FILE_NOT_FOUND;
        fileContents = new byte[errMsg.length()];
        fileContents = errMsg.getBytes();
      }
      catch( IOException ioe ) {
        IhsRAS.error(CLASS_NAME + ":generateLocalResponse",ioe.toString());
        IhsRAS.error(CLASS_NAME + ":generateLocalResponse",ioe.toString());
        errMsg = LOCAL_CATCH_ALL_EXC;
        fileContents = new byte[errMsg.length()];
        fileContents = errMsg.getBytes();
      } finally {
        try {
          // The stream is closed on every path. A close failure is only logged, and the bytes
          // already read are kept.
          if ( null != fin ) fin.close();
        } catch ( Exception e ) {
          IhsRAS.error(CLASS_NAME + ":generateLocalResponse",e.toString());
        }
      }
      // save commands responses into the response object.
      baseInfo.set("cmdResponses", new IhsByteArrayValue(fileContents));
      // The same parameters object is returned, with its base info updated in place.
      return input;
    }
  }
  /////////////////////////////////////////////////////////////////////////////////////////////
}
