/*
 * Builds one AON command string that asks a service point for IP session data, sends it to a
 * NetView domain and turns each response line into a session record on the frame. The constructor
 * stores the service-point fields and filter, picks the domain and builds the command. runCommand
 * then sends it with a ResponseHandler. handleResponse feeds each response block to
 * processCmdResponses, which adds one record per data line and ends with replyFinally.
 * replyFinally adds a summary record and queues the list refresh on the event thread. In local
 * mode, generateLocalResponse supplies the response text from a file instead.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsHostIPAddrChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;

public class IhsIPSDSessDataCmd
{
	private final static String CLASS_NAME = "IhsIPSDSessDataCmd";

	// Tracing support constants
	private final static String RAScon = CLASS_NAME + ":IhsIPSDSessDataCmd";
	private final static String RASrun = CLASS_NAME + ":run";
	private final static String RASrunCmd = CLASS_NAME + ":runCommand";
	private final static String RASbuildNV390Cmd = CLASS_NAME + ":buildNV390Cmd";
	private final static String RASprocessCmdResponses = CLASS_NAME + ":processCmdResponses";
	private final static String RASreplyFinally = CLASS_NAME + ":replyFinally";

	/**
	 * Service-point details copied into every session record and summary record this command
	 * creates.
	 */
	private String spName_ = "";
	private String spType_ = "";
	private String spHostName_ = "";
	private String spIpAddress_ = "";
	private String spNVDomain_ = "";
	private String spMvsProcedure_ = "";

	private String ipHostNameFilter_ = "";
	private String nvDomainId_ = "";

	private IhsIPSDSessDataFrame frame_ = null;

	/**
	 * Fixed once in the constructor; processCmdResponses also uses it to recognize echoed command
	 * lines.
	 */
	private String getSessDataCmd_ = "";

	/**
	 * Instance counter that is never reset, so if one response has several resource blocks, later
	 * summaries include the valid records counted for earlier blocks.
	 */
	private int numbOfValidRecs_ = 0;

	// Constants for AON commands
	private final static String AON_CMD_FRONT_END = "FKXEJCMD "; // front end command
	/**
	 * The service-point type selects one of these two collection commands in buildNV390Cmd.
	 */
	private final static String AON_CMD_390 = "FKXETCOL "; // NetView 390
	private final static String AON_CMD_CISCO = "FKXE2COL "; // TN3270 collection command
	private final static String AON_CMD_IP = " IP "; // filter is an IP address
	private final static String AON_CMD_HOST = " HOST "; // filter is a host name

	// Constants for AON responses
	private final static String AON_RSP_ERRORMSG = "ERRORMSG=";

	/**
	 * Response text used in local mode when the local file cannot be opened or read, so it is
	 * still shown as a response line.
	 */
	private final static String LOCAL_FILE_NOT_FOUND =
	"!!! Local Mode Exception in " + CLASS_NAME + ":  File not found who is named by the first resource name!!!";

	private final static String LOCAL_CATCH_ALL_EXC =
		"!!! Local Mode Exception in " + CLASS_NAME + ":  Catch-all Exception was encountered!!!";

	public IhsIPSDSessDataCmd(
		String spName,
		String spType,
		String spHostName,
		String spIpAddress,
		String spNVDomain,
		String spMvsProcedure,
		String ipHostNameFilter,
		String nvDomainId,
		IhsIPSDSessDataFrame frame)
	{
		boolean conOn = IhsRAS.traceOn(16, 16);

		long conSetupTime = 0;

		if (conOn)
			conSetupTime =
				IhsRAS.methodEntry(
					RAScon,
					IhsRAS.toString(spName)
						+ " "
						+ spType,
					IhsRAS.toString(spHostName)
						+ " "
						+ spIpAddress,
					IhsRAS.toString(spNVDomain)
						+ " "
						+ spMvsProcedure,
					IhsRAS.toString(ipHostNameFilter),
					IhsRAS.toString(nvDomainId));

		spName_ = spName;
		spType_ = spType;
		spHostName_ = spHostName;
		spIpAddress_ = spIpAddress;
		spNVDomain_ = spNVDomain;
		spMvsProcedure_ = spMvsProcedure;

		ipHostNameFilter_ = ipHostNameFilter;
		nvDomainId_ = nvDomainId;

		frame_ = frame;

		// no domain given: fall back to the session's NETCONV domain
		if ((nvDomainId_ == null) || (nvDomainId_.length() == 0))
		{
			nvDomainId_ = frame_.getSessionData().getNvDomainForNETCONV();
		}

		// Must run after every field above is assigned, because the command reads the type, name,
		// filter and domain.
		buildNV390Cmd();

		if (conOn)
			IhsRAS.methodExit(RAScon, conSetupTime); // end of constructor
	}

	private final void buildNV390Cmd()
	{
		boolean methodOn = IhsRAS.traceOn(16, 4);

		long methodSetupTime = 0;
		if (methodOn)
			methodSetupTime = IhsRAS.methodEntry(RASbuildNV390Cmd);

		// Build the text string for the netview 390 command

		getSessDataCmd_ = AON_CMD_FRONT_END;

		// The type check is case-sensitive and happens before the command is uppercased, so only
		// an exact "TN3270" selects the TN3270 collection command.
		if (spType_.equals(IhsIPSDServPtsStaticRec.TN3270_SERVICE_POINT_TYPE))
		{
			getSessDataCmd_ = getSessDataCmd_.concat(AON_CMD_CISCO); // collection command for a TN3270 service point

			getSessDataCmd_ = getSessDataCmd_.concat(spName_); // name of the TN3270 service point
		}
		else
		{
			getSessDataCmd_ = getSessDataCmd_.concat(AON_CMD_390); // collection command for other service points

			getSessDataCmd_ = getSessDataCmd_.concat(spName_);
		}

		// if the filter is an IP address, use the IP keyword
		if (IhsHostIPAddrChecker.checkIPAddress(ipHostNameFilter_, true))
		{
			// The IP keyword is chosen only when IhsHostIPAddrChecker accepts the filter as an IP
			// address; any other filter, including an empty one, gets the HOST keyword.
			getSessDataCmd_ = getSessDataCmd_.concat(AON_CMD_IP);
		}
		else
		{
			// otherwise treat the filter as a host name
			getSessDataCmd_ = getSessDataCmd_.concat(AON_CMD_HOST);
		}

		getSessDataCmd_ = getSessDataCmd_.concat(ipHostNameFilter_);

		// prepare the command for AON by forcing everything to uppercase
		getSessDataCmd_ = getSessDataCmd_.toUpperCase();

		if (IhsRAS.traceOn(16, 32))
		{
			IhsRAS.trace(RASbuildNV390Cmd, "IP Session Data command '" + getSessDataCmd_ + "'", "To NV domain '" + nvDomainId_ + "'");
		}

		if (methodOn)
			IhsRAS.methodExit(RASbuildNV390Cmd, methodSetupTime, getSessDataCmd_);
	}

	/**
	 * Reads every response line in one reply block, shows AON error lines, builds records from the
	 * data lines and always finishes with replyFinally.
	 */
	private final void processCmdResponses(IhsBaseInfo bi)
	{
		// Specific resource data
		boolean methodOn = IhsRAS.traceOn(16, 4);

		long methodSetupTime = 0;
		if (methodOn)
			methodSetupTime = IhsRAS.methodEntry(RASprocessCmdResponses);

		// Local to this block, so the invalid count restarts for each block, unlike
		// numbOfValidRecs_.
		int invalidRecs = 0;
		bi.getNumeric("numbOfCmdResponses");
		int cmdTimedOut = bi.getNumeric("cmdTimedOut");
		int ihsiSendRC = bi.getNumeric("IhsiSendRC");

		// Both -13 and 0 count as "no timeout" and "send succeeded"; any other value, such as 5,
		// sets the flag.
		boolean responseTimedOut = (cmdTimedOut == -13) ? false : (cmdTimedOut == 0) ? false : true;
		boolean servFailedReq = (ihsiSendRC == -13) ? false : (ihsiSendRC == 0) ? false : true;

		// Created before the try block so that the finally clause can close it.
		BufferedReader respReader = IhsCmdParametersUtil.createCommandResponseReader(bi);

		try
		{
			// A send failure takes priority, and the timeout message is shown only when the send
			// succeeded; the response lines are still read in both cases.
			if (servFailedReq)
			{
				IhsCmdParametersUtil.checkAndDisplayServIhsiSendRC(frame_, bi);
			}
			else
			{
				if (responseTimedOut)
				{
					IhsCmdParametersUtil.checkAndDisplayServTimeout(frame_, bi);
				}
			}

			String str = null;

			while ((str = respReader.readLine()) != null)
			{
				if (IhsRAS.traceOn(16, 32))
				{
					IhsRAS.trace(RASprocessCmdResponses, str); // quite verbose, so make this a separate level.
				}

				// check for error messages

				if ((str.length() >= AON_RSP_ERRORMSG.length()) && (str.substring(0, AON_RSP_ERRORMSG.length()).equals(AON_RSP_ERRORMSG)))
				{
					// Only lines that begin with "ERRORMSG=" reach here; the length check keeps
					// substring from throwing on shorter lines. For "ERRORMSG=abc", the text shown
					// is "abc", and continue keeps the line from becoming a record.
					IhsMessageBoxData mbData = new IhsMessageBoxData();
					mbData.setId("CmdFailedOnNetView390").setText(IhsMB.get().getText("CmdFailedOnNetView390", str.substring(AON_RSP_ERRORMSG.length()))).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CmdFailedOnNetView390);

					IhsMessageBox.okMessage(frame_, mbData);
					continue;
				}

				// The command is echoed back, so ignore any line containing it
				if ((str.indexOf(getSessDataCmd_)) <= -1)
				{
					// Only lines that do not contain the uppercased command text reach here.
					// invalidRecs passes the number of invalid lines seen before this one in the
					// block.
					IhsIPSDSessDataRec sessDataRec =
						new IhsIPSDSessDataRec(
							str,
							spName_,
							spType_,
							spHostName_,
							spIpAddress_,
							spNVDomain_,
							spMvsProcedure_,
							invalidRecs,
							frame_);

					// The record is added whether valid or not; validity only decides which
					// counter is raised.
					frame_.addNewSessDataRec(sessDataRec);

					if (sessDataRec.isInvalidRec())
					{
						invalidRecs++;
					}
					else
					{
						numbOfValidRecs_++;
					}

				}

			}

		}
		catch (java.io.IOException ie)
		{
			// An I/O error stops reading the remaining lines, but the finally clause still adds
			// the summary and refreshes the list.
			System.out.println(RASprocessCmdResponses + " I/O error occurred processing command responses: " + ie);
		}
		finally
		{
			// compute the summary data
			replyFinally();

			// Errors from closing the reader are ignored so they cannot stop the method from
			// finishing.
			try
			{
				respReader.close();
			}
			catch (Exception e)
			{
			}
		}

		if (methodOn)
			IhsRAS.methodExit(RASprocessCmdResponses, methodSetupTime, IhsRAS.toString(invalidRecs), IhsRAS.toString(numbOfValidRecs_));
	}

	private final void replyFinally()
	{
		boolean methodOn = IhsRAS.traceOn(16, 4);

		long methodSetupTime = 0;
		if (methodOn)
			methodSetupTime = IhsRAS.methodEntry(RASreplyFinally);

		// The summary takes the running valid-record count as text, for example "3" after three
		// valid lines.
		IhsIPSDSessDataSumRec spSDSumRec =
			new IhsIPSDSessDataSumRec(
				spName_,
				String.valueOf(numbOfValidRecs_),
				spType_,
				spHostName_,
				spIpAddress_,
				spNVDomain_,
				spMvsProcedure_);

		// Added straight away on the calling thread; only the list refresh below is queued.
		frame_.addNewSessDataSumRec(spSDSumRec);

		// Applied on the event thread: the frame's synchronized list methods lay out Swing
		// components, which from this reply thread deadlocks with the event thread's focus handling.
		java.awt.EventQueue.invokeLater(() -> {
		// isClientUp is checked when the queued task runs on the event thread, not when it is
		// queued.
		if (frame_.isClientUp())
		{
			frame_.applyNewList(ipHostNameFilter_, nvDomainId_);
		}
		});

		if (IhsRAS.traceOn(16, 4))
			IhsRAS.methodEntryExit(RASreplyFinally);
	}

	/**
	 * Only traces entry and exit; the command is sent by runCommand.
	 */
	public void run()
	{
		boolean methodOn = IhsRAS.traceOn(16, 2);

		long methodSetupTime = 0;
		if (methodOn)
			methodSetupTime = IhsRAS.methodEntry(RASrun, super.toString());

		if (methodOn)
			IhsRAS.methodExit(RASrun, methodSetupTime);
	}

	public final void runCommand()
	{
		boolean methodOn = IhsRAS.traceOn(16, 2);

		long methodSetupTime = 0;
		if (methodOn)
			methodSetupTime = IhsRAS.methodEntry(RASrunCmd, super.toString());

		// The request starts from the session's command parameters, and then the command text and
		// target domain are set on it.
		IhsCmdParameters req = new IhsCmdParameters(frame_.getSessionData().getCmdParms());

		IhsCmdParametersUtil.setCommandString(req, getSessDataCmd_);

		// Sends to nvDomainId_, which the constructor may have replaced with the session's NETCONV
		// domain.
		IhsCmdParametersUtil.setStringValueInCmdInfo(req, "nv390Domain", nvDomainId_);

		// The reply, a local-mode response or an exception comes back through this handler, which
		// calls back into this object.
		IhsJAACR_Requester.sendNetView(req, new ResponseHandler(this));

		if (methodOn)
			IhsRAS.methodExit(RASrunCmd, methodSetupTime);
	}

	/**
	 * Routes replies for one command back to its owner, and in local mode fills the response from
	 * a file.
	 */
	static class ResponseHandler extends IhsJAACR_AResponse
	{
		private final static String RAShandleResponse = CLASS_NAME + ":ResponseHandler:handleResponse";

		private final IhsIPSDSessDataCmd owner;

		ResponseHandler(IhsIPSDSessDataCmd owner)
		{
			this.owner = owner;
		}

		/**
		 * Puts the whole local file into the request's "cmdResponses" value and returns the same
		 * request. With filter "host1", the file name is the base, then "host1", then the
		 * extension. If that file does not exist, the default session-data file is used.
		 */
		public IhsCmdParameters generateLocalResponse(IhsCmdParameters req)
		{
			final String METHOD_NAME = CLASS_NAME + ":generateLocalResponse";

			IhsBaseInfo bi = null;

			// The response goes into the command info for a resource-independent request, or else
			// into the first resource only.
			if (IhsCmdParametersUtil.isResourceIndependent(req))
			{
				bi = req.getCmdInfo();
			}
			else
			{
				Enumeration resources = IhsCmdParametersUtil.getResourceEnumeration(req);
				if (resources.hasMoreElements())
				{
					bi = (IhsBaseInfo) resources.nextElement();
				}
			}

			String localFileName = IhsIPSDProgrammerControls.localSessDataFileBase() + owner.ipHostNameFilter_ + IhsIPSDProgrammerControls.localSessDataFileExtension();

			// if that individualized local file does not exist, just use the default
			if (!(new File(localFileName)).exists())
			{
				if (IhsRAS.traceOn(16, 32))
					IhsRAS.trace(METHOD_NAME, "Specific IP session data file doesn't exist: " + localFileName);

				localFileName = IhsIPSDProgrammerControls.defaultLocalSessDataFile();
			}

			FileInputStream fis = null;
			byte[] inputBuf = null;

			try
			{
				fis = new FileInputStream(localFileName);

				// The buffer size comes from available(), and a single read call fills it.
				inputBuf = new byte[fis.available()];

				fis.read(inputBuf);
			}
			catch (java.io.FileNotFoundException fnfe)
			{
				IhsRAS.error(METHOD_NAME, fnfe.toString());

				// On failure, the error text's bytes become the response, so processCmdResponses
				// turns that text into a record line.
				inputBuf = new byte[LOCAL_FILE_NOT_FOUND.length()];
				inputBuf = LOCAL_FILE_NOT_FOUND.getBytes();
			}
			catch (java.io.IOException ioe)
			{
				IhsRAS.error(METHOD_NAME, ioe.toString());
				IhsRAS.error(METHOD_NAME, ioe.toString());

				inputBuf = new byte[LOCAL_CATCH_ALL_EXC.length()];
				inputBuf = LOCAL_CATCH_ALL_EXC.getBytes();
			}
			finally
			{
				if (fis != null)
				{
					try
					{
						fis.close();
					}
					catch (Exception e2)
					{
						IhsRAS.error(METHOD_NAME, e2.toString());
					}
				}

			}

			bi.set("cmdResponses", new IhsByteArrayValue(inputBuf));

			return req;
		} // end of generateLocalResponse(IhsCmdParameters req)

		/**
		 * Shows the exception text in the same NetView-failure message box that is used for
		 * ERRORMSG lines.
		 */
		public void handleException(Exception e)
		{
			System.out.println(CLASS_NAME + ":handleException " + e);
			IhsMessageBoxData mbData = new IhsMessageBoxData();
			mbData.setId("CmdFailedOnNetView390").setText(IhsMB.get().getText("CmdFailedOnNetView390", e.toString())).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CmdFailedOnNetView390);
			IhsMessageBox.okMessage(owner.frame_, mbData);
			// The command counts as answered, so the frame is unprotected once all have answered.
			owner.replyFinally();
		}

		/**
		 * Processes the command response.
		 */
		public void handleResponse(IhsCmdParameters resp)
		{
			boolean methodOn = IhsRAS.traceOn(16, 2);

			long methodSetupTime = 0;
			if (methodOn)
				methodSetupTime = IhsRAS.methodEntry(RAShandleResponse);

			// Each resource block is processed separately, so each block adds its own summary
			// record and queues its own list refresh.
			if (!IhsCmdParametersUtil.isResourceIndependent(resp))
			{
				// resource specific response
				for (Enumeration resources = IhsCmdParametersUtil.getResourceEnumeration(resp);
					resources.hasMoreElements();
					)
				{
					// specific resource data
					IhsBaseInfo bi = (IhsBaseInfo) resources.nextElement();

					owner.processCmdResponses(bi);
				}
			}
			else
			{
				// resource independent response:
				owner.processCmdResponses(resp.getCmdInfo());
			}

			if (methodOn)
				IhsRAS.methodExit(RAShandleResponse, methodSetupTime);
		}
	}

} // end of main class
