package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.help.IhsSDHelp;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.gui.IhsSimpleBrowserWindow;
import com.syrerio.ihs.reuse.gui.IhsSimpleBrowserWindowData;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The IhsSDConfigDataDlg is a class which contains all the code to both get, to create, 
 * and to display the response to the "get session configuration data" command.
 * 
 * Resources:
 * IhsSDConfigDataDlg:IhsSDConfigDataDlg
 * IhsSDConfigDataDlg:getAndPresentConfigData
 * IhsSDConfigDataDlg:setCmdRespBytes
 */
public class IhsSDConfigDataDlg 
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	
	private static final String CLASS_NAME = "IhsSDConfigDataDlg";
	
	/*
	 *  RAS constants
	 */
	private static final String RAScon = CLASS_NAME + ":IhsSDConfigDataDlg";
	private static final String RASgetAndPresentConfigData = CLASS_NAME + ":getAndPresentConfigData";
	private static final String RASsetCmdRespBytes = CLASS_NAME + ":setCmdRespBytes";
	
	private IhsSDSessionDataRecord sessDataRec_;
	private IhsSDSessionDataFrame 	sdf_;
	private IhsBaseInfo inBaseInfo_;
	private IhsSDConfigDataCmd configDataCmd_;
	private String nvDomainIdSource_;
	
	/**
	 * Create a new IhsSDConfigDataDlg object associated with the provide
	 * session data record.
	 * @param sdf the SD frame requesting this action
	 * @param sessDataRec the current data record
	 * @param nvDomainIdSource Used to identify the source of session id in titlebar, NULL for local
	 */
	public IhsSDConfigDataDlg(IhsSDSessionDataFrame sdf, IhsSDSessionDataRecord sessDataRec, String nvDomainIdSource) 
	{
		// nvDomainIdSource may be null, meaning the session id is local.
		sdf_ 				= sdf;
		sessDataRec_ 		= sessDataRec;
		nvDomainIdSource_ 	= nvDomainIdSource;

		if (IhsRAS.traceOn(16, 16))
			IhsRAS.methodEntryExit(RAScon);
	}
	
	/**
	 * Sends the command to the server and then gets the result and displays it.
	 */
	public final void getAndPresentConfigData()
	{
		boolean tflag = IhsRAS.traceOn(16, 2);
		long st = 0;
		if (tflag) st = IhsRAS.methodEntry(RASgetAndPresentConfigData);

		// Every call builds a new command and replaces any earlier one; this dialog, the frame and
		// the domain source are handed to it.
		configDataCmd_ = new IhsSDConfigDataCmd(sessDataRec_, this, sdf_, nvDomainIdSource_);
		configDataCmd_.runCommand();

		if (tflag) IhsRAS.methodExit(RASgetAndPresentConfigData,st);
	}
	
	/**
	 * Returns the frame associated with the data record.
	 * @return the session data frame object
	 */
	private final IhsSDSessionDataFrame getSDF()
	{
		return sdf_;
	}

	/**
	 * Returns the data record associated with this panel.
	 * @return the session data record object
	 */
	public final IhsSDSessionDataRecord getSessionDataRecord() 
	{
		return sessDataRec_;
	}
	
	/**
	 * Take the base info containing the results of the get configuration
	 * data command and display it for the user.
	 * @param ibi the base info object containing the results of the command execution
	 */
	public final void setBaseInfo(IhsBaseInfo ibi)
	{
		// Traced under the setCmdRespBytes resource name listed in the class header.
		boolean tflag = IhsRAS.traceOn(16, 2);
		long st = 0;
		if (tflag) st = IhsRAS.methodEntry(RASsetCmdRespBytes);
		
		boolean isHTML = false;
		ibi.getNumeric("numbOfCmdResponses");
		int iFlagTimedOut = ibi.getNumeric("cmdTimedOut");			

		int iRC = ibi.getNumeric("IhsiSendRC");

		// -13 means the value was never set; treat it like 0 (no timeout / no error)
		if(iFlagTimedOut == -13) 
		{
			iFlagTimedOut = 0;
		}
		
		if(iRC == -13) 
		{
		   	iRC = 0;
		}

		byte[] msgArray 							= ibi.getByteArray("cmdResponses");
		InputStreamReader isrA				        = null;

		this.inBaseInfo_ = ibi;
		// Two readers are made from msgArray because isrA is consumed when its first line is read
		// to detect the format. isrB is built below so the browser window gets the full text,
		// including that first line.
		isrA = IhsCmdParametersUtil.createCommandResponseStreamReader(msgArray);

		if (IhsRAS.traceOn(16, 32)) { 
			
			isHTML = false; // force it to text for debugging
			
		} else {
			// Determine whether this is text or HTML.
			// If the first line starts with a "<", it is probably HTML.
			BufferedReader in = new BufferedReader(isrA); 
		
			try {
				// Only the first line decides the format: "<html>" gives HTML and "abc" gives
				// text, and so does " <html>" with a leading blank. An empty response or an I/O
				// error leaves isHTML false.
				String first = in.readLine();
				if (first != null) {
					if (first.startsWith("<")) isHTML = true;
				}
				else
					System.out.println("IhsSDConfigDataDlg:setCmdRespBytes: Empty inReader");
			} catch (IOException e) {
				System.out.println("IhsSDConfigDataDlg:setCmdRespBytes: I/O error occurred processing command responses: "+e);
			} 
		}
		
		InputStreamReader isrB	= null;
		isrB = IhsCmdParametersUtil.createCommandResponseStreamReader(msgArray);

		String title = IhsSD.get().getText("ConfigurationDlgTitle", 
			IhsViewLabelPlugIn.getSingleton().processViewLabel(sdf_.getTitleResName()));

		// Determine whether to add the NetView domain to the title bar.
		String nvDomainName = sdf_.getTitleNVDomain();
		// With no domain name the title stays as is; otherwise the FromNetViewDomain text is
		// appended after a space.
		if (nvDomainName != null) title = title+" "+IhsSD.get().getText("FromNetViewDomain", nvDomainName);

		IhsSimpleBrowserWindowData ibwd 
		= new IhsSimpleBrowserWindowData(sdf_.getSessionData(), title, 
			"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.SD_configDataDlg, isrB);
		ibwd.setAsHTML(isHTML);
		
		// Display the Configuration Data Window
		IhsSimpleBrowserWindow isbw = new IhsSimpleBrowserWindow(ibwd);
		
		// A nonzero send RC wins, so when both the RC and the timeout flag are set only the RC is
		// reported. Both checks come after the window exists because they take it as an argument.
		if (iRC != 0) 
		{
			IhsCmdParametersUtil.checkAndDisplayServIhsiSendRC(isbw, ibi);
		} else if (iFlagTimedOut != 0) {
			IhsCmdParametersUtil.checkAndDisplayServTimeout(isbw, ibi);
		}
		if (tflag) IhsRAS.methodExit(RASsetCmdRespBytes,st);
	}

} // end class IhsSDConfigDataDlg
