package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsPropertiesSet;
import com.syrerio.ihs.client.util.IhsWildCard;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.jas.JasStart;
import com.syrerio.jas.JasStatus;
import com.syrerio.jas.JasStop;
import com.syrerio.jas.JasStopSelf;
import com.syrerio.net.snmpcli.snmp;

import ibm.nways.jdm.browser.BrowserClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Command exit for RMI type commands (SNMP, JAS, MIB browser and real time poller commands).
 * The selected command is wrapped into a call of the NetView CLIST CNMENSEC and sent to NetView.
 * The response lines returned by NetView supply the hosts, ports and access rights
 * used to run the command locally.
 */
public class IhsRMICmdExit
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";

	// RAS Variables
	private static final String CLASS_NAME = "IhsRMICmdExit";
	private static final String RASRMICmdExit = "IhsRMICmdExit:IhsRMICmdExit";

	private static final String RMI_BULKWALK = "BULKWALK";
	private static final String RMI_GET = "GET";
	private static final String RMI_GETBULK = "GETBULK";
	private static final String RMI_GETNEXT = "GETNEXT";
	private static final String RMI_JASSTART = "JASSTART";
	private static final String RMI_JASSTATUS = "JASSTATUS";
	private static final String RMI_JASSTOP = "JASSTOP";
	private static final String RMI_JASSTOPSELF = "JASSTOPSELF";
	private static final String RMI_MIBBROWSER = "MIBBROWSER";
	private static final String RMI_PERFORMANCEANALYZER = "PERFORMANCEANALYZER";
	private static final String RMI_PERFORMANCECONFIGURATION = "PERFORMANCECONFIGURATION";
	private static final String RMI_PERFORMANCEREPORT = "PERFORMANCEREPORT";
	private static final String RMI_REALTIMEPOLLER = "REALTIMEPOLLER";
	private static final String RMI_RPING = "RPING";
	private static final String RMI_SET = "SET";
	private static final String RMI_WALK = "WALK";
	private static final String RMI_JTRAP = "TRAP";

	/** Variables defined once and used throughout the class */
	private String clistCnmensecCall = "";
	/**
	 * Holds the uppercase supported name, or "" until the scan in buildNV390Cmd finds one. All
	 * later dispatch compares against this field, not against the command text.
	 */
	private String commandName = "";
	private String completeCommand = "";
	private IhsCmdParameters cmdParam_ = null;
	private String rodmObjectId = "";
	private String target = "";
	private String theOriginalCommand = "";
	private String titleResource = "";

	/**
	 * A value of 0 means all steps so far succeeded. Any failing step sets it to 1, and later
	 * steps check it before doing anything. processCmdResponses resets it to 0 for each response
	 * entry.
	 */
	private int noerrorsencountered = 0;

	IhsMB myTextStrings;
	String[] browserArgs = null;
	String returnRunCommand = null;
	String returnVerifyCommand = null;
	String baderrormessage = null;

	snmp client;

	// Variables specifically for RAS
	private static final String RASrunCmd = "IhsRMICmdExit:runCommand";
	private static final String RASbuildNV390Cmd = "IhsRMICmdExit:buildNV390Cmd";
	private static final String RASgetPropRunString = "IhsRMICmdExit:getPropRunString";
	private static final String RASStartMiBrowser = "IhsRMICmdExit:StartMibBrowser";
	private static final String RASStartSnmpClient = "IhsRMICmdExit:StartSnmpClient";
	private static final String RASStartJasClient = "IhsRMICmdExit:StartJasClient";
	private static final String RASStartRealTimePollerClient = "IhsRMICmdExit:StartRealTimePollerClient";
	private static final String RASwriteRMICmdResponses = "IhsRMICmdExit:writeRMICmdResponses";
	private static final String RASwriteSingleCmdResponses = "IhsRMICmdExit:writeSingleCmdResponses";
	private static final String RASprocessCmdResponses = "IhsRMICmdExit:processCmdResponses";
	private static final String RASgetPropRunString2 = "IhsRMICmdExit:getPropRunString";

	/**  
	 * Class Constructor
	 * Calls the methods to buildNV390Cmd() and runCommand()
	 *
	 * @param cmdParam_
	 * 			The command parameters related to the command being processed.
	 */
	public IhsRMICmdExit(IhsCmdParameters cmdParam_)
	{
		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 16);
		if (enterExit)
			entryToken = IhsRAS.methodEntry(RASRMICmdExit, IhsRAS.toString(cmdParam_));

		try
		{
			myTextStrings = IhsMB.get();

			// if no data was supplied write an error message
			if (cmdParam_ == null)
			{
				IhsRAS.error(CLASS_NAME, "RMI == Input data to IhsRMICmdExit.java was missing.");
				noerrorsencountered = 1;

			}
			else
			{
				this.cmdParam_ = cmdParam_;

				// buildNV390Cmd must run first, because it builds clistCnmensecCall, which
				// runCommand sends. If building fails, the flag it sets keeps runCommand from
				// running.
				if (noerrorsencountered == 0)
					buildNV390Cmd();

				if (noerrorsencountered == 0)
					runCommand();

			
			}

			if (enterExit)
				IhsRAS.methodExit(RASRMICmdExit, entryToken, IhsRAS.toString(this.cmdParam_));
		}
		// just in case any exceptions are not predetermined then
		// console error out and continue
		catch (Exception e)
		{
			e.printStackTrace(System.err); //catching general exception
		}

	}
	/** Realtime Poller client routing 
	 * @param srvHostName	The host as identified by NetView, or an IHS resource
	 * @param pollingPort	The port as identified by NetView, or an IHS resource
	 * @param originalCommand	The RMI command that an operator selected from an command submenu in IHS
	 *   
	 */
	public void RealTimePollerClient(String srvHostName, String pollingPort, String originalCommand)
	{
		String username = null;

		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 2);
		
		if (enterExit)
			entryToken =
				IhsRAS.methodEntry(RASStartRealTimePollerClient, srvHostName, pollingPort, originalCommand);


		try
		{
			//Step 1. Put together the java command line 
			
			String java_options=""; //for multiple options separate w a space
			String username1 = IhsJavaApplicationManager.getJavaAppManager().getUserName().trim();
			username1=username1.toLowerCase();
			// The file name is the lowercased user name followed by RTP.properties.
			// defaultRTP.properties supplies the values the user file lacks.
			String cmdinvProperties = new StringBuffer(username1).append("RTP.properties").toString();
			IhsDemoProperties propertiesObject = new IhsDemoProperties();
			IhsPropertiesSet propertiesSet =
				new IhsPropertiesSet(propertiesObject, "defaultRTP.properties", cmdinvProperties);
			
			if (propertiesSet.doesKeyExist(false,"RTP_java_options"))
				java_options = propertiesSet.getString(false,"RTP_java_options");
			
			
			String classpath = System.getProperty("java.class.path");
			  
//			Get Browser path
			String browserPropRunString = getPropRunString2(username1).trim();

			String pollerString = "java -DwebBrowser.path=" + browserPropRunString + " "
									+ java_options+ " "
									+ "-classpath " + classpath + " " 
									+ "ibm.nways.nhm.poller.RealTimePoller " 
									+ "-host " + srvHostName + " " 
									+ "-port " + pollingPort;
				System.out.println("PollerString = " + pollerString);

			// each value is passed as one argument, so spaces inside a folder name need no ticks
			Vector pollerArgs = new Vector();
			pollerArgs.addElement("java");
			pollerArgs.addElement("-DwebBrowser.path=" + browserPropRunString);
			// The options are split on white space, so each option becomes its own argument. A
			// single option value containing a blank cannot be passed this way.
			StringTokenizer optionTokens = new StringTokenizer(java_options);
			while (optionTokens.hasMoreTokens())
				pollerArgs.addElement(optionTokens.nextToken());
			pollerArgs.addElement("-classpath");
			pollerArgs.addElement(classpath);
			pollerArgs.addElement("ibm.nways.nhm.poller.RealTimePoller");
			pollerArgs.addElement("-host");
			pollerArgs.addElement(srvHostName);
			pollerArgs.addElement("-port");
			pollerArgs.addElement(pollingPort);
			String[] pollerCmd = new String[pollerArgs.size()];
			pollerArgs.copyInto(pollerCmd);
			// An argument array runs the program directly, not through a shell. The started
			// process is not waited for; its output is discarded, so it never fills a pipe.
			new ProcessBuilder(pollerCmd).redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();

			if (enterExit)
				IhsRAS.methodExit(
					RASStartRealTimePollerClient,
					entryToken,
					srvHostName,
					pollingPort,
					originalCommand,
					username);
		}
		// just in case any exceptions are not predetermined then
		// console error out and continue
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}

	}

	/**JAS client to execute the JAS commands supported in IHS based on various reports from command export tables
	 * @param statementName	command name
	 * @param srvHostName	The host as identified by NetView, or an Resource
	 * @param jasPort	The port as identified by NetView, or an Resource
	 * @param originalCommand	The RMI command that an operator selected from an command submenu in IHS
	 *  
	 */
	public void StartJasClient(
		String statementName,
		String srvHostName,
		String jasPort,
		String originalCommand)
	{
		boolean enterExit;
		long entryToken = 0L;
		int cmdCorrelater = 0;
		String localResponse = null;

		enterExit = IhsRAS.traceOn(1, 2);
		if (enterExit)
		entryToken = IhsRAS.methodEntry(RASStartJasClient,  statementName, srvHostName, jasPort, originalCommand);

		try
		{
			// Dispatch uses the commandName field, not statementName. A name not handled here
			// writes nothing.
			if (commandName.equalsIgnoreCase(RMI_JASSTART))
			{
				JasStart cmd = new JasStart();
				// The command line is written first with a new correlator, so it appears before
				// the remote call returns. The response is then tied to it with RESPONSEONLY.
				cmdCorrelater =
					writeSingleCmdResponses(originalCommand, localResponse, "COMMANDONLY", cmdCorrelater);
				localResponse = cmd.start(jasPort, srvHostName, originalCommand);
				writeSingleCmdResponses(originalCommand, localResponse, "RESPONSEONLY", cmdCorrelater);
			}
			else if (commandName.equalsIgnoreCase(RMI_JASSTOP))
			{
				JasStop cmd = new JasStop();
				cmdCorrelater =
					writeSingleCmdResponses(originalCommand, localResponse, "COMMANDONLY", cmdCorrelater);
				localResponse = cmd.stop(jasPort, srvHostName, originalCommand);
				writeSingleCmdResponses(originalCommand, localResponse, "RESPONSEONLY", cmdCorrelater);
			}
			else if (commandName.equalsIgnoreCase(RMI_JASSTATUS))
			{
				JasStatus cmd = new JasStatus();
				cmdCorrelater =
					writeSingleCmdResponses(originalCommand, localResponse, "COMMANDONLY", cmdCorrelater);
				localResponse = cmd.status(jasPort, srvHostName, originalCommand);
				writeSingleCmdResponses(originalCommand, localResponse, "RESPONSEONLY", cmdCorrelater);
			}
			else if (commandName.equalsIgnoreCase(RMI_JASSTOPSELF))
			{
				new JasStopSelf();
				cmdCorrelater =
					writeSingleCmdResponses(originalCommand, localResponse, "COMMANDONLY", cmdCorrelater);
				localResponse = JasStopSelf.shutdown(jasPort, srvHostName);
				writeSingleCmdResponses(originalCommand, localResponse, "RESPONSEONLY", cmdCorrelater);
			}

			if (enterExit)
				IhsRAS.methodExit(
					RASStartJasClient,
					entryToken,
					statementName,
					srvHostName,
					jasPort,
					originalCommand,
					localResponse);

		}
		// just in case any exceptions are not predetermined then
		// console error out and continue
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}

	}

	/**Service the mibbrowser commands supported in IHS
	 * Step 1. If no sysObjectId was returned, check with an SNMP get that the agent responds
	 * Step 2. Build the MIB Browser options, target and title
	 * Step 3. Start the MIB Browser in read-only mode if readOnly is 1
	 * Step 4. Otherwise start the MIB Browser in read-write mode
	 * @param returnedMIBcmd
	 * @param principleReturnString
	 * @param target
	 * @param titleResource
	 * @param readOnly
	 * @param client
	 * @param server
	 * @param mibhost
	 * @param mibport
	 * @param snmphost
	 * @param snmpport
	 * @param height
	 * @param width
	 * @param originalCommand
	 *  
	 */
	public void StartMibBrowser(
		IhsBaseInfo returnedMIBcmd,
		String principleReturnString,
		String target,
		String titleResource,
		int readOnly,
		String client,
		String server,
		String mibhost,
		String mibport,
		String snmphost,
		String snmpport,
		String height,
		String width,
		String originalCommand)
	{
		boolean enterExit;
		long entryToken = 0L;
		String ans = null; //rc string from snmp get
		int snmpGetFlag = 0;
		int i = 0;

		int b = 0;
		String snmpBrowserDataCollected = "";

		// Slots 0 to 4 hold fixed options, with placeholders at 1 and 3 for the target and title.
		// getPropertiesData fills from slot 5 with at most 16 more, so 30 slots are enough.
		browserArgs = new String[30];
		browserArgs[0] = "-target";
		browserArgs[1] = " ";
		browserArgs[2] = "-title";
		browserArgs[3] = " ";
		browserArgs[4] = "-nobanner";

		enterExit = IhsRAS.traceOn(1, 2);
		if (enterExit)
			entryToken =
				IhsRAS.methodEntry(
					RASStartMiBrowser,
					browserArgs[1],
					browserArgs[3],
					target,
					titleResource,
					IhsRAS.toString(readOnly));

                                         // This determines if we are to do an SNMPGET to
                                         // check against the agent for a response
		if ((!(principleReturnString.equals("NULL")))
			&& (!(principleReturnString.equals(""))))
			
		{
			// A sysObjectId returned by NetView skips the probe below. Only the literal "NULL" or
			// an empty string makes the code ask the agent directly.
			snmpGetFlag = 2; //sysObjectId provided, assume ok
		}

		else // proceed to see if agent responds
		{
			// this is true only if no sysObjectId was provided
			try
			{
				snmp snmpsess = new snmp(client, server);

				i = 0;
				
				String payload="";
				Vector oidVect = new Vector();
				oidVect.setSize(0);

				// add oid to Vector 
				oidVect.addElement((String) "1.3.6.1.2.1.1.2.0");

				// oid Vector now built
				int VectSize = oidVect.size();
				
				//performs simple get for sysobjectidentifier

				ans =snmpsess.getServer().bntSnmpGet(target.trim(), payload, 161, 72, 2, 0, false, oidVect);				
				
				// The probe asks for 1.3.6.1.2.1.1.2.0 on SNMP port 161. Any answer that does not
				// start with that OID counts as no answer.
				if (ans == null)
					snmpGetFlag = 1;//use if no success
				
				else if (ans.startsWith("1.3.6.1.2.1.1.2.0 ="))
				{ 
					//parse returnedvalue for oid value
						// chop off everything to left of the first = sign
							snmpBrowserDataCollected = ans.substring(ans.indexOf("=")+1);	
						                		
					    if (snmpBrowserDataCollected.trim() != null)
					{
						snmpGetFlag = 2;
					}
					else
					{
						snmpGetFlag = 1;
					}
				}
				else
				snmpGetFlag = 1;

			}
			// just in case any exceptions are not predetermined then
			// console error out and continue
			catch (Exception e)
			{
				e.printStackTrace(System.err);
			}
		}  

		// A flag of 0 means the probe threw an exception, and 1 means there was no usable answer.
		// Both give the same not-installed message, and the browser is not started.
		if ((snmpGetFlag == 0) || (snmpGetFlag == 1))
		{
			//if true - ok to issue err message that browser did't start
			IhsMessageBoxData msgBoxData = new IhsMessageBoxData();
			String mbText = myTextStrings.getNLSText("MIBSNMPNotInst", titleResource);
			msgBoxData.setText(mbText);
			IhsMessageBox.okMessage(msgBoxData);
		}
		else if (snmpGetFlag == 2)
		{  

			// This only warns. The browser is still started with this target.
			if (target.trim().equals("-?-"))
			{
				IhsMessageBoxData mbData = new IhsMessageBoxData();
				String mbText = myTextStrings.getNLSText("MIBNoTCPIP", titleResource);
				mbData.setText(mbText);
				IhsMessageBox.okMessage(mbData);
			}

			String userName = IhsJavaApplicationManager.getJavaAppManager().getUserName().trim();
			userName=userName.toLowerCase();

			// This call fills browserArgs from slot 5, so it must run before the counting loop
			// below.
			getPropertiesData(
				userName,
				mibhost,
				mibport,
				snmphost,
				snmpport,
				client,
				server,
				height,
				width);

			// count the browser options that were set
			for (i = 0; i < 30; i++)
			{
				if (browserArgs[i] != null)
					b++;
			}
			// The options are filled without gaps, so b is the index after the last one. For
			// example, with all eight options added, b is 5 + 16 = 21, and read-only adds one slot
			// for "-readonly", giving 22 entries.
			String [] pass = new String[b+readOnly];
			
			for (i = 0; i < b; i++ )
			{
				pass[i] = browserArgs[i];
			}
			
			if (readOnly == 1)
			{
				pass[b] = "-readonly";
			}
			
			// These replace the blank placeholders set at slots 1 and 3.
			pass[1] = target.trim();
			pass[3] = "MIB Browser - " + titleResource;
			try
			{
				BrowserClient browserClient = new BrowserClient();
				browserClient.parseOptions(pass);
				browserClient.init();

				if (enterExit)
					IhsRAS.methodExit(
						RASStartMiBrowser,
						entryToken,
						browserArgs[0],
						browserArgs[2],
						ans);
			}
			catch (RuntimeException bce)
			{
				bce.printStackTrace(System.err);
			}
			catch (Exception e)
			{
				e.printStackTrace(System.err);
			}

		}
	}

	/**
	  * SNMP client to execute the SNMP commands supported in IHS based on various reports from command export table
	  * Step 1. Parse the incoming command  
	  * Step 2. Determine if the RMI command if valid
	  * Step 3. Determine the runstring and execute it
	  * @param srvHostName
	  * @param srvPort
	  * @param originalCommand
	  *  
	  */
	public void StartSnmpClient(String srvHostName, String srvPort, String originalCommand)
	{
		int paramCounter = 0;
		int counter = 0;
		boolean dq_anyway = false;
		int matchfound = 0;

		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 2);

		if (enterExit)
			entryToken =
				IhsRAS.methodEntry(RASStartSnmpClient, srvHostName, srvPort, originalCommand);

		try
		{
			snmp snmpsess = new snmp(srvHostName, srvPort);
			// Step 1. Parse the incoming command start
			StringTokenizer tk2 = new StringTokenizer(originalCommand);

			// The array is sized from the plain token count. A quoted string merges several tokens
			// into one entry, which leaves null entries at the end; these are cut off below before
			// verification.
			String simpleString[] = new String[tk2.countTokens()];

			while (tk2.hasMoreTokens())
			{
				String command2 = tk2.nextToken(" ");

				//   If the first character is a \" this must be a quoted string.
				if (command2.startsWith("\""))
				{
					matchfound = 1;
					dq_anyway = false;
					String finalString = command2.substring(1);
					if (!(finalString.endsWith("\"")))
					{
						// The text after the opening quote is read up to the next quote character.
						// For example, the input "abc def" gives the first token "abc, then "
						// def", so the parameter becomes abc def without the quotes.
						while (dq_anyway == false)
						{
							String testString2 = tk2.nextToken("\"");
							int testString2length = testString2.length() - 1;
							String qstring = String.valueOf(testString2.charAt(testString2length));

							// check if char is backslash quote
							if (qstring.equalsIgnoreCase("\\"))
							{
								// A backslash right before the quote marks an escaped quote. The
								// backslash is dropped, the quote is kept, and reading continues
								// to the next quote. If no text follows, the next read throws and
								// the general catch writes the error as the response.
								String finalString2 =
									testString2.substring(0, testString2length) + "\"";

								if (tk2.hasMoreTokens())
								{
									finalString = finalString + finalString2;
								}

							} //backslash quote exit
							else
							{
								finalString = finalString + testString2;
								if (tk2.hasMoreTokens())
								{
									// The position is now on the closing quote. This read discards
									// it, together with any characters attached to it, up to the
									// next blank.
									tk2.nextToken(" ");
								}
								dq_anyway = true;
							}
						}
					}

					else
					{
						// The token both starts and ends with a quote, so only the closing quote
						// needs removing. For example, "abc" gives abc.
						finalString = finalString.substring(0, (finalString.length() - 1));
					}

					simpleString[counter] = finalString;
					counter = counter + 1;
				}
				else
				{
					simpleString[counter] = command2;
					counter = counter + 1;
				} // end if - no quotes begin with token no quotes exit
			} // end loop- terminates end if- loop has data - no  more tokens

			if (matchfound == 1)
			{
				// quoted strings leave unused entries at the end of the array
				for (int i = 0; i < simpleString.length; i++)
				{
					if (simpleString[i] != null)
					{

						paramCounter++;
					}
				}

				String[] simpleString3 = new String[paramCounter];

				for (int i = 0; i < simpleString3.length; i++)
				{
					simpleString3[i] = simpleString[i];

				}

				returnVerifyCommand = snmpsess.verifyCommand(simpleString3);

			}
			else
			{ //no quoted string
				returnVerifyCommand = snmpsess.verifyCommand(simpleString);
			}

			// verifyCommand returns null when the command is accepted. Otherwise its text is shown
			// as the response, and the command is not run.
			if (returnVerifyCommand == null)
			{
				returnRunCommand = snmpsess.runCommand();
				writeRMICmdResponses(originalCommand, returnRunCommand);

			}
			else
			{
				writeRMICmdResponses(originalCommand, returnVerifyCommand); //see if command throws err	
			}

			if (enterExit)
				IhsRAS.methodExit(
					RASStartSnmpClient,
					entryToken,
					srvHostName,
					srvPort,
					originalCommand,
					returnRunCommand,
					returnVerifyCommand);

		}
		// just in case any exceptions are not predetermined then
		// console error out and continue
		catch (RemoteException e)
		{
			baderrormessage = "Method StartSnmpClient() remote exception: \n" + e.getMessage();
			writeRMICmdResponses(originalCommand, baderrormessage);
		}
		catch (UnknownHostException e)
		{
			baderrormessage =
				"Method runCommand() regular unknown host exception: \n" + e.getMessage();
			writeRMICmdResponses(originalCommand, baderrormessage);
		}
		catch (NotBoundException e)
		{
			baderrormessage =
				"Method runCommand() regular not bound exception: \n" + e.getMessage();
			writeRMICmdResponses(originalCommand, baderrormessage);
		}
		catch (MalformedURLException e)
		{
			baderrormessage =
				"Method runCommand() regular malformed URL exception: \n" + e.getMessage();
			writeRMICmdResponses(originalCommand, baderrormessage);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			baderrormessage = "Method runCommand() regular exception: \n" + e.getMessage();
			writeRMICmdResponses(originalCommand, baderrormessage);
		}
		catch (NumberFormatException e)
		{
			baderrormessage = "Method runCommand() regular exception: \n" + e.getMessage();
			writeRMICmdResponses(originalCommand, baderrormessage);
		}
		catch (NullPointerException e)
		{
			baderrormessage = "Method runCommand() regular exception: \n" + e.getMessage();
			writeRMICmdResponses(originalCommand, baderrormessage);
		}
		catch (Exception e)
		{
			baderrormessage = "Method runCommand() regular exception: \n" + e.getMessage();
			writeRMICmdResponses(originalCommand, baderrormessage);
		}
	}
	/** 
	 * Sink for command response lines; the lines are currently discarded.
	 */
	private final void addLine(String line)
	{
	}

	/** 
	 * Build the command string that will be directed to NetView.
	 * Step 1.  Set local variables and find the RMI command name
	 * Step 2.  Build the command string to be sent to CLIST CNMENSEC in NetView
	 */
	private final void buildNV390Cmd()
	{	
		String command2 = null;
		String separator = " ";
		int helpWith = 1;
		
		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 4);
		if (enterExit)
			entryToken = IhsRAS.methodEntry(RASbuildNV390Cmd);

		try  
		{		

			// Only the first resource in the list supplies the RODM id, and for MIBBROWSER also
			// the title. Any other resources are ignored when the call is built.
			if (IhsCmdParametersUtil.isResourceDependent(cmdParam_))
				rodmObjectId = ((IhsResInfo)cmdParam_.getResInfoList().elementAt(0)).getString("rodmId").trim();
	
			completeCommand = IhsCmdParametersUtil.getBaseInfo(cmdParam_).getString("command").trim();
			
			if (completeCommand == "") 
			{
				IhsRAS.error(RASbuildNV390Cmd, "RMI Command Information was blank or data was invalid");
				noerrorsencountered = 1;
			}
			
			else  
			{ 
				//Step 1. Set local variables		
				theOriginalCommand = completeCommand;	
			
				String commandStr = completeCommand.toString();
				//... and parse it into command and command parameters
				StringTokenizer tk2 = new StringTokenizer(commandStr);

				// Tokens before the first supported name are skipped. The loop ends as soon as
				// commandName is set, so any later tokens are not examined here.
				while (tk2.hasMoreTokens() && (helpWith != 0))
				{
			
						command2 = tk2.nextToken();
			
					if(
						command2.equalsIgnoreCase("GET") 
						|| command2.equalsIgnoreCase("SET") 
		    				|| command2.equalsIgnoreCase("GETNEXT")
	    					|| command2.equalsIgnoreCase("WALK")
	    					|| command2.equalsIgnoreCase("BULKWALK")
		    				|| command2.equalsIgnoreCase("TRAP")
		    				|| command2.equalsIgnoreCase("MIBBROWSER")
		    				|| command2.equalsIgnoreCase("GETBULK")
		    				|| command2.equalsIgnoreCase("REALTIMEPOLLER")
						|| command2.equalsIgnoreCase("PERFORMANCECONFIGURATION")
						|| command2.equalsIgnoreCase("PERFORMANCEANALYZER")
						|| command2.equalsIgnoreCase("PERFORMANCEREPORT")
			  			|| command2.equalsIgnoreCase("JASSTART")
						|| command2.equalsIgnoreCase("JASSTATUS")
						|| command2.equalsIgnoreCase("JASSTOP")
						|| command2.equalsIgnoreCase("JASSTOPSELF")
						|| command2.equalsIgnoreCase("RPING")
					)
					{
						if (command2.equalsIgnoreCase(RMI_GET))
						{
							commandName = "GET";
						}
						else if (command2.equalsIgnoreCase(RMI_SET))
						{
							commandName = "SET";
						}
						else if (command2.equalsIgnoreCase(RMI_GETNEXT))
						{
							commandName = "GETNEXT";
						}
						else if (command2.equalsIgnoreCase(RMI_WALK))
						{
							commandName = "WALK";
						}
						else if (command2.equalsIgnoreCase(RMI_BULKWALK))
						{
							commandName = "BULKWALK";
						}
						else if (command2.equalsIgnoreCase(RMI_JTRAP))
						{
							commandName = "TRAP";
						}
						else if (command2.equalsIgnoreCase(RMI_GETBULK))
						{
							commandName = "GETBULK";
						}
						else if (command2.equalsIgnoreCase(RMI_MIBBROWSER))
						{
							commandName = "MIBBROWSER";
							// An empty delimiter set makes nextToken return the whole rest of the
							// command as one token, including the leading blank; later uses trim
							// it. If MIBBROWSER is the last word, this throws, the outer catch
							// ends the build, and clistCnmensecCall stays empty, so runCommand
							// refuses to send.
							target = tk2.nextToken("");
							if (IhsCmdParametersUtil.isResourceDependent(cmdParam_))
								titleResource = ((IhsResInfo)cmdParam_.getResInfoList().elementAt(0)).getString("name").trim();
							else
								titleResource = target;
						}
						else if (command2.equalsIgnoreCase(RMI_REALTIMEPOLLER))
						{
							commandName = "REALTIMEPOLLER";
						}	
						else if (command2.equalsIgnoreCase(RMI_PERFORMANCECONFIGURATION))
						{
							// The three PERFORMANCE commands only show a message and leave
							// commandName empty. The scan then goes on, and unless a later token
							// is a supported name, the build ends with the invalid-name error and
							// nothing is sent.
							IhsMessageBoxData msgBoxData = new IhsMessageBoxData();
							String mbText = "The Performance Configuration Command is not supported at this time.";
							msgBoxData.setText(mbText);
							IhsMessageBox.okMessage(msgBoxData);
						
						}
						else if (command2.equalsIgnoreCase(RMI_PERFORMANCEANALYZER))
						{
							IhsMessageBoxData msgBoxData = new IhsMessageBoxData();
							String mbText = " The Performance Analyzer Command is not supported at this time.";
							msgBoxData.setText(mbText);
							IhsMessageBox.okMessage(msgBoxData);
						}
						else if (command2.equalsIgnoreCase(RMI_PERFORMANCEREPORT))
						{
							IhsMessageBoxData msgBoxData = new IhsMessageBoxData();
							String mbText = "The Performance Reports Command is not supported at this time.";
							msgBoxData.setText(mbText);
							IhsMessageBox.okMessage(msgBoxData);
						}
						else if (command2.equalsIgnoreCase(RMI_JASSTART))
						{
							commandName = "JASSTART";
						}
						else if (command2.equalsIgnoreCase(RMI_JASSTATUS))
						{
							commandName = "JASSTATUS";
						}	
						else if (command2.equalsIgnoreCase(RMI_JASSTOP))
						{
							commandName = "JASSTOP";
						}
						else if (command2.equalsIgnoreCase(RMI_JASSTOPSELF))
						{
							commandName = "JASSTOPSELF";
						}
						else if (command2.equalsIgnoreCase(RMI_RPING))
						{
							commandName = "RPING";
						}
					}

					if (commandName == "")
						helpWith = 1;

					else 
						helpWith = 0;
					
				}//end Loop thru parsed cmd while(....)					
			}// end condition to check if command syntax punched correctly
			
			if (noerrorsencountered == 0)
			{
				//This series of instructions builds the command string to be sent to CLIST CNMENSEC in NetView
				//Step 1. 				
				// If the rodmObjectId value was equal to 16 0's then just send NULL for pass #2 in the call to NV.	
				if (rodmObjectId.equals("0000000000000000") || rodmObjectId.equals("-?-") || rodmObjectId.equals(""))
				{
					rodmObjectId = "NULL";
				}
	
						//Step 2. 
	
				// This "If ... Else" ensures that the commands sent over to NetView were specifically those
				// supported within IHS			
				if (commandName != "" && noerrorsencountered == 0)
				{
					// For example, "GET host1 sysDescr" with no resource becomes "NETVASIS
					// CNMENSEC NULL GET GET host1 sysDescr". The canonical name comes first, then
					// the full command exactly as the operator entered it.
					clistCnmensecCall =
					new StringBuffer("NETVASIS")
						.append(separator)
						.append("CNMENSEC")
						.append(separator)
						.append(rodmObjectId)
						.append(separator)
						.append(commandName)
						.append(separator)
						.append(completeCommand)
						.toString();
				}
				else if (commandName == "")
				{
					IhsRAS.error(
						RASbuildNV390Cmd,
					"RMI == Command name is invalid or missing or not supported.");
					noerrorsencountered = 1;
				}				
			}
				
			if (enterExit)
				IhsRAS.methodExit(
					RASbuildNV390Cmd,
					entryToken,
					rodmObjectId,
					completeCommand,
					commandName,
					clistCnmensecCall);
				
		} catch (Exception e)
		{
				e.printStackTrace(System.err);
		}

	}
	/**
	 * Get the web browser run string for this platform from the user's cmdinv properties.
	 * Step 1. Check whether the built-in browser is to be used
	 * Step 2. Look for a platform entry matching the operating system
	 * Step 3. Look up the run command of the matching platform
	 * Step 4. Construct a message box to alert the user that no matching entry was located
	 * Step 5. Return the run string
	 */
	public String getPropRunString2(String userName)
	{
		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 2);
		if (enterExit)
			entryToken = IhsRAS.methodEntry(RASgetPropRunString2, userName.toString());

		int inc = 0;
		String osName = System.getProperty("os.name");
		String bRunString = new String("");
		boolean bScrollPassed = false;
		String bBuiltIn = new String("");
		String strBuffer = new String("browser");
		IhsDemoProperties propertyObj = new IhsDemoProperties();
		String userPropertiesFile = new StringBuffer(userName).append("cmdinv.properties").toString();
		
		if (enterExit)
			IhsRAS.trace(
				RASgetPropRunString2, 
				new StringBuffer("User properties file is ->").append(userPropertiesFile).append("<-").toString());
		

		IhsPropertiesSet propertySet =
			new IhsPropertiesSet(propertyObj, "defaultcmdinv.properties", userPropertiesFile);

		//Step 1. Check for the built-in browser
		if (strBuffer.equalsIgnoreCase("browser"))
		{
			if (propertySet.doesKeyExist(
				false,
				"browser.usebuiltin"))
				bBuiltIn = propertySet.getString(false, "browser.usebuiltin");
		}
		
		// Built-in use returns "BUILTIN" without searching the platform entries or showing a
		// message.
		if (bBuiltIn.equalsIgnoreCase("true"))
		{
			bRunString = "BUILTIN";
		}
		else
		{
			// Entries are numbered from browser.1 onward. The search stops at the first missing
			// number or at the first platform pattern that matches os.name.
			inc = 1;
			//Step 2. Verify if the appropriate operating system is present
			while (propertySet.doesKeyExist(
				false,
				new StringBuffer(strBuffer.toString())
				.append(".")
				.append(String.valueOf(inc))
				.append(".platform")
				.toString()) && (bScrollPassed == false))
			{
				IhsWildCard wc = new IhsWildCard();
				// A pattern the wildcard matcher rejects is skipped, and the search goes on with
				// the next number.
				if (wc.setPattern(
					propertySet.getString(
						false,
						new StringBuffer(strBuffer.toString())
						.append(".")
						.append(String.valueOf(inc))
						.append(".platform")
						.toString())))
				{
					//Step 3. Check if the platform matches the operating system
					//        And look up the run command
					if (wc.doesStringMatchPattern(osName))
				{
						if (propertySet.doesKeyExist(
							false,
							new StringBuffer(strBuffer.toString())
							.append(".")
							.append(String.valueOf(inc))
							.append(".run")
							.toString()))
						{
							bRunString =
							propertySet.getString(
							false,
								new StringBuffer(strBuffer.toString())
								.append(".")
								.append(String.valueOf(inc))
								.append(".run")
								.toString());
						}
						// A matching platform ends the search even without a .run key. In that
						// case the result is empty and no message is shown.
						bScrollPassed = true;
					}
				}
				inc++;
			}
		}
		// When nothing matches, the user is told, and the empty run string is still returned to
		// the caller.
		if (bScrollPassed == false)
		{
			//Step 4. The message to return if an entry cannot be found in the properties file
			IhsMessageBoxData msgBoxData = new IhsMessageBoxData();
			String mbText =
				myTextStrings.getNLSText(
					"NoMatchingOpCmd",
					osName,
					strBuffer);
			msgBoxData.setText(mbText);
			IhsMessageBox.okMessage(msgBoxData);
			
		}

		//Step 5. return the run string
		if (enterExit)
			IhsRAS.methodExit(RASgetPropRunString2, entryToken, bRunString.toString());

		return bRunString;

	}

	/**
	 * Fill browserArgs, starting at index 5, with the MIB browser options.
	 * An option is added only when the user's snmpbr.properties has no such key;
	 * the given value is used, or a default when it is empty.
	 */
	public String getPropertiesData(
		String userName,
		String mibhost,
		String mibport,
		String snmphost,
		String snmpport,
		String snmpclihost,
		String snmpcliport,
		String height,
		String width)
	{
		// Slots 0 to 4 are already taken by the fixed options set in StartMibBrowser.
		int cnt = 5;

		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 2);

		if (enterExit)
			entryToken =
				IhsRAS.methodEntry(
					RASgetPropRunString,
					userName.toString(),
					mibhost,
					snmphost,
					snmpclihost,
					height,
					width);

		try
		{
			IhsDemoProperties propertyObj = new IhsDemoProperties();
			String userBrowserPath = new StringBuffer(userName).append("snmpbr.properties").toString();
			
			if (enterExit)
				IhsRAS.trace(
					RASgetPropRunString,
					new StringBuffer("User properties file is ->").append(userBrowserPath).append("<-").toString());
			IhsPropertiesSet propertySet =
				new IhsPropertiesSet(propertyObj, "defaultMib.properties", userBrowserPath);

			if (propertySet.doesKeyExist(false,"height"))
				propertySet.getString(false,"height");
			else if (height.equalsIgnoreCase(""))
			{
				browserArgs[cnt++] = "-height";
				browserArgs[cnt++] = "480";
			}			
			else
			{
				browserArgs[cnt++] = "-height";
				browserArgs[cnt++] = height;
			}

			if (propertySet.doesKeyExist(false,"width"))
				propertySet.getString(false,"width");
			else if (width.equalsIgnoreCase(""))
			{
				browserArgs[cnt++] = "-width";
				browserArgs[cnt++] = "640";
			}			
			else
			{
				browserArgs[cnt++] = "-width";
				browserArgs[cnt++] = width;
			}

			if (propertySet.doesKeyExist(false,"mibhost"))
				propertySet.getString(false,"mibhost");
			else if (mibhost.equalsIgnoreCase("")) 
			{
				browserArgs[cnt++] = "-mibhost";
				browserArgs[cnt++] = "127.0.0.1";
			}			
			else
			{
				browserArgs[cnt++] = "-mibhost";
				browserArgs[cnt++] = mibhost;
			}

			if (propertySet.doesKeyExist(false,"mibport"))
				propertySet.getString(false,"mibport");
			else if (mibport.equalsIgnoreCase(""))
			{
				browserArgs[cnt++] = "-mibport";
				browserArgs[cnt++] = "2099";
			}			
			else
			{
				browserArgs[cnt++] = "-mibport";
				browserArgs[cnt++] = mibport;
			}

			if (propertySet.doesKeyExist(false,"snmphost"))
				propertySet.getString(false,"snmphost");
			else if (snmphost.equalsIgnoreCase(""))
			{
				browserArgs[cnt++] = "-snmphost";
				browserArgs[cnt++] = "127.0.0.1";
			}			
			else
			{
				browserArgs[cnt++] = "-snmphost";
				browserArgs[cnt++] = snmphost;
			}

			if (propertySet.doesKeyExist(false,"snmpport"))
				propertySet.getString(false,"snmpport");
			else if (snmpport.equalsIgnoreCase(""))
			{
				browserArgs[cnt++] = "-snmpport";
				browserArgs[cnt++] = "2099";
			}			
			else
			{
				browserArgs[cnt++] = "-snmpport";
				browserArgs[cnt++] = snmpport;
			}

			// The keys srvhostname and srvport control the -snmpclihost and -snmpcliport options,
			// not -snmphost and -snmpport.
			if (propertySet.doesKeyExist(false,"srvhostname"))
				propertySet.getString(false,"srvhostname");
			else if (snmpclihost.equalsIgnoreCase(""))
			{
				browserArgs[cnt++] = "-snmpclihost";
				browserArgs[cnt++] = "127.0.0.1";
			}			
			else
			{
				browserArgs[cnt++] = "-snmpclihost";
				browserArgs[cnt++] = snmpclihost;
			}

			if (propertySet.doesKeyExist(false,"srvport"))
				propertySet.getString(false,"srvport");
			else if (snmpcliport.equalsIgnoreCase(""))
			{
				browserArgs[cnt++] = "-snmpcliport";
				browserArgs[cnt++] = "2099";
			}			
			else
			{
				browserArgs[cnt++] = "-snmpcliport";
				browserArgs[cnt++] = snmpcliport;
			}
			
			if (enterExit)
				IhsRAS.methodExit(
					RASgetPropRunString,
					entryToken,
					IhsRAS.toString(browserArgs));

		} catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
		
		// The result is always empty. The output of this method is the contents of browserArgs.
		return "";
	}

	/** Handle command responses received from IHS
	 * @param info 	NetView return string.
	 **/
	private final void processCmdResponses(IhsBaseInfo info)
	{
		int numbOfResponses = info.getNumeric("numbOfCmdResponses");
		int cmdTimedOut = info.getNumeric("cmdTimedOut");
		int rc = info.getNumeric("IhsiSendRC");

		// This value is passed as readOnly to StartMibBrowser, where it is also added to the
		// argument array size, so it must stay 0 or 1.
		int MIBaccess = 1; // 1 is read, 0 is readwrite
		// The value -13 is deliberately treated as not timed out. For example, -13 and 0 give
		// false, and any other value gives true. The result is only passed to addLine.
		boolean timeOut = cmdTimedOut == -13 ? false : cmdTimedOut != 0;
		boolean startMIBbrowser = false;
		boolean lookForOriginalCommand = true;

		boolean no_return = true;

		// values parsed from the response lines
		String originalCommand = "";
		String sysObjectId = "";

		String srvHostName = "";
		String srvPort = "";
		String mibHostName = "";
		String mibport = "";

		String snmpclihost = "";
		String snmpcliport = "";

		String pollingHostName = "";
		String pollingPort = "";

		String jasHostName = "";
		String jasPort = "";

		String height = "";
		String width = "";

		// The reset lets each resource entry in a resource-dependent response be judged on its
		// own. A failure for one entry does not block the next.
		noerrorsencountered = 0; 

		addLine("IhsiSend RC         = " + rc + "/0x" + Integer.toHexString(rc));
		addLine("Command timed out?  = " + timeOut);
		addLine("# response lines    = " + numbOfResponses);

		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 2);

		if (enterExit)
			entryToken = IhsRAS.methodEntry(RASprocessCmdResponses, IhsRAS.toString(info));

		originalCommand = theOriginalCommand;
		String line;

		BufferedReader reader = IhsCmdParametersUtil.createCommandResponseReader(info);

		try
		{
			while ((line = reader.readLine()) != null)
			{
				addLine(line);
				try
				{
					// Each test in this chain compares a fixed-length prefix, ignoring case. A line
					// shorter than a prefix does not match that test, and the later tests in the
					// chain are still tried for it.
					if (line.substring(0, 8).equalsIgnoreCase("CNMENSEC"))
					{
						String tk3 = null;
						/* Below routine looks for the first token of the original command
						*  in the response line and keeps the line from that token on.
						*  This skips whatever comes before the original command value.
						*  Only the first CNMENSEC line is used.
						*/
						StringTokenizer tk2 = new StringTokenizer(originalCommand);

						while (tk2.hasMoreTokens() && lookForOriginalCommand)
						{
							tk3 = tk2.nextToken();
							if (tk3 != null)
							{
								// The CNMENSEC test is not part of the else-if chain, so the same
								// line still goes through the key tests below. If the token is not
								// in the line, indexOf gives -1 and substring throws before the
								// flag is cleared, so the next CNMENSEC line is tried instead. The
								// loop takes the first token of the original command and keeps the
								// response line from that token on.
								originalCommand = line.substring(line.indexOf(tk3));
								lookForOriginalCommand = false;
							}
						}
					}
					if (line.regionMatches(true, 0, "height = ", 0, 9))
					{
						height = line.substring(9).trim();
					}

					else if (line.regionMatches(true, 0, "width = ", 0, 8))
					{
						width = line.substring(8).trim();
					}

					else if (line.regionMatches(true, 0, "sysobjectid = ", 0, 14))
					{
						sysObjectId = line.substring(14).trim();
					}
					
					else if (line.regionMatches(true, 0, "jasport = ", 0, 10))
					{
						jasPort = line.substring(10).trim();
					}
					else if (line.regionMatches(true, 0, "srvhostname = ", 0, 14))
					{
						srvHostName = line.substring(14).trim();
					}
					else if (line.regionMatches(true, 0, "srvport = ", 0, 10))
					{
						srvPort = line.substring(10).trim();
					}

					else if (line.regionMatches(true, 0, "mibhost = ", 0, 10))
					{
						mibHostName = line.substring(10).trim();
					}
					else if (line.regionMatches(true, 0, "mibport = ", 0, 10))
					{
						mibport = line.substring(10).trim();
					}

					else if (line.regionMatches(true, 0, "snmphost = ", 0, 11))
					{
						snmpclihost = line.substring(11).trim();
					}
					else if (line.regionMatches(true, 0, "snmpport = ", 0, 11))
					{
						snmpcliport = line.substring(11).trim();
					}
					else if (line.regionMatches(true, 0, "pollinghostname = ", 0, 18))
					{
						pollingHostName = line.substring(18).trim();
					}
					else if (line.regionMatches(true, 0, "pollingport = ", 0, 14))
					{
						pollingPort = line.substring(14).trim();
					}

					else if (line.regionMatches(true, 0, "jashostname = ", 0, 14))
					{
						jasHostName = line.substring(14).trim();
					}
					else if (line.regionMatches(true, 0, "securitycheck = ", 0, 16))
					{
						String mibStatus = line.substring(16).trim();
						// If several securitycheck lines arrive, the last one decides MIBaccess.
						if (mibStatus.equalsIgnoreCase("READ/WRITE") || mibStatus.equalsIgnoreCase("PASSED"))
						{
							MIBaccess = 0; // 0 means read & write
							startMIBbrowser = true;
						}
						if (mibStatus.equalsIgnoreCase("READ") )
						{
							MIBaccess = 1; // 1 means read ONLY
							startMIBbrowser = true;
						}
						// NONE or FAILED only shows the message. startMIBbrowser keeps whatever an
						// earlier line set.
						if ((mibStatus.equalsIgnoreCase("NONE")) || (mibStatus.equalsIgnoreCase("FAILED")))
						{
							IhsMessageBoxData msgBoxData = new IhsMessageBoxData();
							String mbText = myTextStrings.getNLSText("MIBNotAuthor");
							msgBoxData.setText(mbText);
							IhsMessageBox.okMessage(msgBoxData);

						}
					}
					else if ((line.startsWith("FLC124E"))
						|| (line.startsWith("DSI002I"))
						|| (line.startsWith("FLC057E"))
						|| (line.startsWith("FLC060E"))
						|| (line.startsWith("FLC074E"))
						|| (line.startsWith("FLC070E"))
						|| (line.startsWith("FLC006E")))
					{
						IhsMessageBoxData msgBoxData = new IhsMessageBoxData();

						String mbText = myTextStrings.getNLSText("CmdFailedOnNetView390", line);
						msgBoxData.setText(mbText);
						IhsMessageBox.okMessage(msgBoxData);
						// Any one of these NetView message lines suppresses every local launch for
						// this response entry.
						no_return = false;
					}

				}
				catch (StringIndexOutOfBoundsException e){}
			}

			// no_return false means error detected in RMI cmd running on NetView;
			// startMIBbrowser is set once the security check was passed
			if (no_return && startMIBbrowser)
			{
				// Every launch below, not only the MIB browser, runs only when some securitycheck
				// line granted READ, READ/WRITE or PASSED and no NetView error line was seen. An
				// SNMP, JAS or poller response without such a line starts nothing.
				if (commandName.equalsIgnoreCase("MIBBROWSER"))
				{
					// The srvhostname and srvport values go in as the client and server arguments.
					// The snmphost and snmpport values go in as snmphost and snmpport, and these
					// become the -snmpclihost/-snmpcliport and -snmphost/-snmpport options in
					// getPropertiesData.
					try
					{
						//additional check to see if all parms are present
						if ((target != "")
						&& (titleResource != "")
						&& (originalCommand != "")
						&& (srvHostName != "")
						&& (srvPort != "")
						&& (noerrorsencountered == 0))

						StartMibBrowser(
							info,
							sysObjectId,
							target,
							titleResource,
							MIBaccess,
							srvHostName,
							srvPort,
							mibHostName,
							mibport,
							snmpclihost,
							snmpcliport,
							height,
							width,
							originalCommand);
						else
						{      
							IhsRAS.error(
							RASprocessCmdResponses,
								CLASS_NAME,
									"MIBBROWSER command could not be executed because required parameters were missing");
							noerrorsencountered = 1; //disable all additional
					}
					}
					// just in case any exceptions are not predetermined then
					// console error out and continue
					catch (Exception e)
					{
						e.printStackTrace(System.err); 
					}
				}
	
				if ((commandName.equalsIgnoreCase("GET") || commandName.equalsIgnoreCase("SET")
					|| commandName.equalsIgnoreCase("GETNEXT")
					|| commandName.equalsIgnoreCase("WALK")
					|| commandName.equalsIgnoreCase("BULKWALK")
					|| commandName.equalsIgnoreCase("TRAP")
					|| commandName.equalsIgnoreCase("GETBULK")
					|| commandName.equalsIgnoreCase("RPING")))
				{
					try
					{
						//additional check to see if all parms are present
						if ((srvHostName != "")
						&& (srvPort != "")
						&& (originalCommand != "")
						&& (noerrorsencountered == 0))
						StartSnmpClient(srvHostName, srvPort, originalCommand);
						else
						{
							IhsRAS.error(
							RASprocessCmdResponses,
								CLASS_NAME,
									"SNMP command could not be executed because required parameters were missing");
							noerrorsencountered=1;
					}
					}
					// just in case any exceptions are not predetermined then
					// console error out and continue
					catch (Exception e)
					{
						e.printStackTrace(System.err); //catching general exception
					}
				}
	
				if ((commandName.equalsIgnoreCase("JASSTART"))
					|| (commandName.equalsIgnoreCase("JASSTOP"))
					|| (commandName.equalsIgnoreCase("JASSTATUS"))
					|| (commandName.equalsIgnoreCase("JASSTOPSELF")))
				{
					try
					{
						//additional check to see if all parms are present
						if ((jasHostName != "")
						&& (jasPort != "")
						&& (originalCommand != "")
						&& (noerrorsencountered == 0))
						StartJasClient(commandName, jasHostName, jasPort, originalCommand);
						else
						{
							IhsRAS.error(
								RASprocessCmdResponses,
								CLASS_NAME,
								"JAS command could not be executed because required parameters were missing");
							noerrorsencountered=1;
				   	   }
					}
					// just in case any exceptions are not predetermined then
					// console error out and continue
					catch (Exception e)
					{
						e.printStackTrace(System.err); //catching general exception
					}
				}

				if (commandName.equalsIgnoreCase("REALTIMEPOLLER"))
				{
					try
					{
						//additional check to see if all parms are present
						if ((pollingHostName != "")
						&&(pollingPort != "")
						&&(originalCommand != "")
						&&(noerrorsencountered == 0)
						)
						RealTimePollerClient(pollingHostName, pollingPort, originalCommand);
						
						else
						{
							IhsRAS.error(
							RASprocessCmdResponses,
								CLASS_NAME,
									"RealTimePoller command could not be executed because required parameters were missing");
							noerrorsencountered=1;
					}							
					}
					// just in case any exceptions are not predetermined then
					// console error out and continue
					catch (Exception e)
					{
						e.printStackTrace(System.err); //catching general exception
					}
				}
	
			}

			if (enterExit)
				IhsRAS.methodExit(
					RASprocessCmdResponses,
					entryToken,
					IhsRAS.toString(no_return),
					IhsRAS.toString(startMIBbrowser));

		}
		catch (IOException e)
		{
			//  If we get an exception from the reader, report it.
			//  If we get an exeption from close().  Ignore the exception.  Just closing.

			addLine("I/O error occurred processing command responses: " + e);
			IhsRAS.error(RASprocessCmdResponses, "I/O error occurred processing command responses: " + e);
		}
		finally
		{
			try
			{
				// Close failures are ignored, because the responses have already been read at this
				// point.
				reader.close();
			}
			catch (Exception ex)
			{}
		}

		addLine(".........................................");
	}
	
	/** Run the command input against NetView
	 */
	public final void runCommand()
	{
		int JAACAppId;
		
		String portEnvValueC22 = IhsSettings.getSettings().getProperty("C22");
		// This runs outside the try. A missing or non-numeric C22 setting throws
		// NumberFormatException up to the constructor's catch, and nothing is sent.
		JAACAppId = Integer.parseInt(portEnvValueC22);
		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 2);

		if (enterExit)
			entryToken = IhsRAS.methodEntry(RASrunCmd, super.toString());

		try
		{
	
			// An empty call string means buildNV390Cmd failed or found no supported name, so
			// nothing is sent to NetView.
			if (clistCnmensecCall == "")
			{
						IhsRAS.error(RASrunCmd,
						"RMI == NetView Clist (CNMENSEC)Information is missing.");
						noerrorsencountered = 1;
	
			}
			else
			{
				IhsCmdParametersUtil.setCommandString(cmdParam_, clistCnmensecCall);
				// The responses come back through ResponseHandler, which calls processCmdResponses
				// on this same instance. That method relies on commandName, target, titleResource
				// and theOriginalCommand, which buildNV390Cmd set.
				IhsJAACR_Requester.send("IHSXTHCE", JAACAppId, cmdParam_, new ResponseHandler(this));
			}

			if (enterExit)
				IhsRAS.methodExit(RASrunCmd, entryToken, clistCnmensecCall);

		}
		
		catch (Exception e)
		{
			e.printStackTrace(System.err); //catching general exception
		}
	
	}

	/**
	*  Write commands and responses to the command response area. 
	*  @param originalCommand   Command that was originally entered
	*                           by the end user; this is what
	*                           will get displayed on the screen.
	*  @param localResponse     Response to local command.
	*/
	public void writeRMICmdResponses(String originalCommand, String localResponse)
	{

		IhsCommandResponseArea cmdMgr = IhsCommandResponseArea.getCommandResponseArea();
		// The command and its response share one correlator, so the response area shows them as a
		// pair.
		int clientCorrelator = IhsCommandResponse.getClientCorrelator();

		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 2);

		if (enterExit)
			entryToken =
				IhsRAS.methodEntry(RASwriteRMICmdResponses, originalCommand, localResponse);

		try
		{
			// add the original command passed from caller, then its response
			cmdMgr.add(
			
				new IhsCommand(clientCorrelator, new IhsDate(), "", originalCommand, false));

			cmdMgr.add(
				
				new IhsResponse(clientCorrelator, new IhsDate(), "", localResponse, true));

			if (enterExit)
				IhsRAS.methodExit(
					RASwriteRMICmdResponses,
					entryToken,
					originalCommand,
					localResponse);

		}
		catch (Exception e)
		{
			e.printStackTrace(System.err); 
		}

	} 

	/**
	*  Write a command, a response or both to the command response area.
	*  @param optionType     COMMANDONLY, RESPONSEONLY or BOTH
	*  @param cmdCorrelater  correlator of the command a RESPONSEONLY response belongs to
	*  @return the correlator of a written command, otherwise 0
	*/
	public int writeSingleCmdResponses(
		String originalCommand,
		String localResponse,
		String optionType,
		int cmdCorrelater)
	{

		IhsCommandResponseArea cmdMgr = IhsCommandResponseArea.getCommandResponseArea();

		int aResponseCorrelator = 0;

		boolean enterExit;
		long entryToken = 0L;

		enterExit = IhsRAS.traceOn(1, 2);

		if (enterExit)
			entryToken =
				IhsRAS.methodEntry(RASwriteRMICmdResponses, originalCommand, localResponse);

		try
		{
			if (optionType.equalsIgnoreCase("COMMANDONLY"))
			{
				aResponseCorrelator = IhsCommandResponse.getClientCorrelator();
				cmdMgr.add(
					new IhsCommand(aResponseCorrelator, new IhsDate(), "", originalCommand, false));
					
				// This returns early, so the exit trace below is written only for the other
				// options.
				return aResponseCorrelator;

			}
			else if (optionType.equalsIgnoreCase("RESPONSEONLY"))
			{
				// RESPONSEONLY writes no command and returns 0. The caller's correlator decides
				// which command the response belongs to.
				cmdMgr.add(
					new IhsResponse(cmdCorrelater, new IhsDate(), "", localResponse, true));
			}
			else if (optionType.equalsIgnoreCase("BOTH"))
			{
				aResponseCorrelator = IhsCommandResponse.getClientCorrelator();
				cmdMgr.add(
					new IhsCommand(aResponseCorrelator, new IhsDate(), "", originalCommand, false));

				cmdMgr.add(
					new IhsResponse(aResponseCorrelator, new IhsDate(), "", localResponse, true));
			}

			if (enterExit)
				IhsRAS.methodExit(
					RASwriteSingleCmdResponses,
					entryToken,
					originalCommand,
					localResponse);

		}
		catch (Exception e)
		{
			e.printStackTrace(System.err); 
		}
		
		// This is 0 for RESPONSEONLY, for an unknown option, and when adding the command failed.
		return aResponseCorrelator;

	}

	/** Response handler class for the CNMENSEC command sent to Netview for 390
	 */
	static class ResponseHandler extends IhsJAACR_AResponse
	{
		private final IhsRMICmdExit exit; 

		/** method ResponseHandler - Constructor
		 */
		ResponseHandler(IhsRMICmdExit theExit)
		{
			super();
			this.exit = theExit;
		}

		/**
		 * method generateLocalResponse
		 * This function creates a local response.
		 */
		public IhsCmdParameters generateLocalResponse(IhsCmdParameters cmdParam)
		{
			Vector cmdResponse = new Vector(10);
	
			cmdResponse.addElement(cmdParam.getCmdInfo().getString("menuText"));
	
			if (IhsCmdParametersUtil.isResourceIndependent(cmdParam))
				cmdResponse.addElement("- Resource Independent");
			else
				cmdResponse.addElement("- Resource Dependent");
	
			// The list holds two lines, the menu text and the resource dependence label.
			IhsCmdParametersUtil.setCommandResponse(cmdParam, cmdResponse, 7);
	
			return cmdParam;
		}
	
		/**
		 * method handleException
		 * This function handles an exception
		 */
		public void handleException(Exception ex)
		{
			System.out.println("IhsRMICmdExit:handleException " + ex);
		}
	
		/**
		 * method handleResponse
		 * This function handles the response from a netview 390 aor
		 */
		public void handleResponse(IhsCmdParameters resp)
		{
			if (IhsRAS.traceOn(1, 32))
			{
				IhsCmdParametersUtil.dump(resp);
			}
			// A resource-dependent response is processed once per resource entry. A launch can
			// therefore happen once for each resource.
			if (!IhsCmdParametersUtil.isResourceIndependent(resp))
			{
				Enumeration bagE = IhsCmdParametersUtil.getResourceEnumeration(resp);
	
				while (bagE.hasMoreElements())
				{
					IhsBaseInfo info = (IhsBaseInfo) bagE.nextElement();
					exit.processCmdResponses(info);
				}
			}
			else
			{
				IhsBaseInfo info = (IhsBaseInfo) resp.getCmdInfo();
				exit.processCmdResponses(info);
			}
	
		}
	}
}
