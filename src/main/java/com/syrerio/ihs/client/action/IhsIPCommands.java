package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.nmc.cmd.IhsRMICmdExit;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;

/**
 * Starts one IP tool named by the command text. The tool is either a dialog frame, a no-dialog run
 * against the resource's Data3 value, or a command passed to IhsRMICmdExit. setInitialValues must
 * run before run, because run reads cmdParam_.
 */
public class IhsIPCommands extends Observable implements IhsIJavaApplication 
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
		"5697-GEM\n" +
		"(c)Example Corp 1997,2001\n" +
		"All rights reserved";	
		
	private static final String CLASS_NAME = "IhsIPCommands";
 	
	// trace stuff
	private static final String RASIPCommands 			= CLASS_NAME + ":IhsIPCommands";
	private static final String RASsetInitialValues2    = CLASS_NAME + ":setInitialValues( IhsAJavaAppInitialData,IhsCmdParam )";
	private static final String RASupdate           	= CLASS_NAME + ":update";
	private static final String RASshutdown         	= CLASS_NAME + ":shutdown";
		
	/** The applications parameters as passed in at setInitialValues().
	 */
	IhsCmdParameters cmdParam_;
	/** The box that will contain the call we want to make.
	 */
	String classToCall_;
	
	boolean resource_dependent;

	/**
	 * Registers with the application manager at construction so that its shutdown update reaches
	 * update().
	 */
	public IhsIPCommands(){
		boolean tracing = IhsRAS.traceOn(1, 16);
		long callnum = tracing ? IhsRAS.methodEntry(RASIPCommands) : 0;		
	
		IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

		if (tracing) IhsRAS.methodExit(RASIPCommands, callnum);
	}
				
	/**
	 * Always returns null, and setThread ignores its argument, so no thread is kept.
	 */
	public Thread getThread()
	{
		Thread temp = null;
		return temp;
	}

	public void handleNotify(Object notificationObject)
	{
	}
	
	/**
	 * Synchronized so that two runs on one instance cannot interleave their writes to classToCall_
	 * and resource_dependent.
	 */
	public synchronized void run()
	{
		IhsBaseInfo resInfo1=null;
		
		if(IhsCmdParametersUtil.isResourceDependent(cmdParam_))
			resource_dependent=true;
		else
			resource_dependent=false;
		
		// 
		// determine which major class we will be calling into
		//

		// get command from the command info or from the resource
		if(!resource_dependent)
		{
			// Command text has the form "<class> <tool>". Everything from the first blank on is
			// kept, and the trim below drops the blank, so "A oping" yields "oping".
			String cmdString = ((String)
				cmdParam_.getCmdInfo().getString("command"));
			
			// "-?-" means the command was left at its default. The tool name then comes from the
			// userData set by IhsJavaAppAction, but only when the client handles requests locally.
			// Otherwise "NOTHING" logs an error.
			if(cmdString.equals("-?-"))
			{
				if(IhsClient.getEUClient().handleLocally())
					classToCall_=(cmdParam_.getCmdInfo()).getString("userData");
				else
					classToCall_="NOTHING";
			}
			else
				classToCall_=cmdString.substring(cmdString.indexOf(" "));
		}
		else if(resource_dependent)
		{
			// Only the first resource in the list supplies the command.
			resInfo1    = (IhsBaseInfo)cmdParam_.getResInfoList().elementAt(0);	
			String cmdString = ((String)
				resInfo1.getString("command"));
			
			if(cmdString.equals("-?-"))
			{
				if(IhsClient.getEUClient().handleLocally())
					classToCall_=(cmdParam_.getCmdInfo()).getString("userData");
				else
					classToCall_="NOTHING";
			}
			else
				classToCall_=cmdString.substring(cmdString.indexOf(" "));
		}
				
		// Drops the leading blank left by substring, and any padding around userData.
		classToCall_ = classToCall_.trim();

		// determine which of the valid JavaApplications is asked for
		if (classToCall_.equals("oping"))
		{ 
			new IhsOpingFrame( cmdParam_,this);
		}
		else if (classToCall_.equals("oping_NoDlg"))
		{ 
			if (resource_dependent == true)
			{
				// Data3 must hold the target IP address. The value "-?-" means it is still the
				// default, so only an error is logged.
				String arg1= IhsCmdParametersUtil.getBaseInfo(cmdParam_).getString("Data3").trim();

				if (arg1.equals("-?-") == false)
				{
					IhsOpingFrame.runOping(cmdParam_,arg1);
				}
				else
				{			
					// ip address has a default value
 	        	 	String errMsg = "KEY_DATA3 field has default value but must have an ip-address for oping_NoDlg";
 	        	 	IhsRAS.error(CLASS_NAME, errMsg);
				}
			}
			else
			{
					String errMsg2 = ": oping_NoDlg must be resource-dependent but is not";
					IhsRAS.error(CLASS_NAME, errMsg2);
			}			
		}
		else if (classToCall_.equals("rping"))
		{ 
			new IhsRemotePingFrame(cmdParam_,this); 
		}
		else if (classToCall_.equals("MIBBrowser"))
		{
			new IhsMIBFrame(cmdParam_, this);
		}
		else if (classToCall_.equals("onetstat"))
		{
			new IhsOnetstatFrame(cmdParam_, this);				
		}
		else if (classToCall_.equals("otracert"))
		{ new IhsOtracertFrame(cmdParam_, this); }		
		else if (classToCall_.equals("telnet"))
		{ new IhsTelnetFrame(cmdParam_, this); }
		else if (classToCall_.equals("telnet_NoDlg"))
		{ 
			 // Build the IhsCommandInvoker command:
			 //	telnet d2cmdargs=<ip address>
			 //

			 if (resource_dependent == true)
			 {
				String arg1= IhsCmdParametersUtil.getBaseInfo(cmdParam_).getString("Data3").trim();

				if (arg1.equals("-?-") == false)
				{
					// For example, a Data3 of "<addr>" gives
					// "com.syrerio.ihs.nmc.cmd.IhsCommandInvoker telnet d2cmdargs=<addr>".
					String argToPass = "com.syrerio.ihs.nmc.cmd.IhsCommandInvoker telnet d2cmdargs=" + arg1;
    		        	 
    		        	 // The command string is set first because the notification below is built
    		        	 // from cmdParam_.
    		        	 IhsCmdParametersUtil.setCommandString(cmdParam_,argToPass);
    	                 new IhsStartJavaAppNotif("com.syrerio.ihs.nmc.cmd.IhsCommandInvoker", cmdParam_).processNotif();
				}
				else
				{			
					// ip address has a default value
 	        	 	String errMsg = "KEY_DATA3 field has default value but must have an ip-address for telnet_NoDlg";
 	        	 	IhsRAS.error(CLASS_NAME, errMsg);
				}
			 }
			 else
			 {
				String errMsg2 = ": telnet_NoDlg must be resource-dependent but is not";
				IhsRAS.error(CLASS_NAME, errMsg2);
			 }
		}
		else if (classToCall_.equals("unix390CmdLine"))
		{
			new IhsUnixCmdFrame(cmdParam_,this);
		}
		else if (classToCall_.equals("REALTIMEPOLLER"))
		{
			// IhsRMICmdExit reads the tool from the command string, so the string is overwritten
			// with the bare tool name before the exit is built.
			IhsCmdParametersUtil.setCommandString(cmdParam_,"REALTIMEPOLLER");
			new IhsRMICmdExit(cmdParam_);
		}
		else if (classToCall_.equals("PERFORMANCECONFIGURATION"))
		{
			IhsCmdParametersUtil.setCommandString(cmdParam_,"PERFORMANCECONFIGURATION");
			new IhsRMICmdExit(cmdParam_);
		}
		else if (classToCall_.equals("PERFORMANCEANALYZER"))
		{
			IhsCmdParametersUtil.setCommandString(cmdParam_,"PERFORMANCEANALYZER");
			new IhsRMICmdExit(cmdParam_);
		}
		else if (classToCall_.equals("PERFORMANCEREPORT"))
		{
			IhsCmdParametersUtil.setCommandString(cmdParam_,"PERFORMANCEREPORT");
			new IhsRMICmdExit(cmdParam_);
		}
		else if (classToCall_.equals("JASSTOPSELF"))
		{
			IhsCmdParametersUtil.setCommandString(cmdParam_,"JASSTOPSELF");
			new IhsRMICmdExit(cmdParam_);
		}
		else if (classToCall_.equals("NOTHING"))
		{
  	    	// KEY_COMMAND field has the default value
  	    	String errMsg = ": IhsCmdParameters - KEY_COMMAND was blank";
  	    	IhsRAS.error(CLASS_NAME, errMsg);
			return;
		}

	}

	public void setInitialValues( IhsAAction action, IhsAJavaApplInitialData data,
							  IhsResourceList rl)
	{						  
	}	
	
	/** Read into the variables from the data sent to us.
	 */
	public void setInitialValues(IhsAJavaApplInitialData JAInData, IhsCmdParameters com)
	{
		boolean tracing = IhsRAS.traceOn(1, 2);
		long callnum = tracing ? IhsRAS.methodEntry(RASsetInitialValues2, IhsRAS.toString(JAInData), IhsRAS.toString(com)) : 0;
	
		// keep the parameters for use in run()
		cmdParam_=com;
							  
		if (tracing) IhsRAS.methodExit(RASsetInitialValues2, callnum);
	}

	public void setThread(Thread thread)
	{
	}

	
	/** The application needs to stop. Need to free up resources in a 
		controlled manner.
	 */
	final public void shutdown(IhsShutdownUpdate shutDownMsg)
	{
		boolean tracing = IhsRAS.traceOn(1, 2);
		long callnum = tracing ? IhsRAS.methodEntry(RASshutdown, IhsRAS.toString(shutDownMsg)) : 0;
		
		// Notify our listeners that we are going down.
		setChanged();
		notifyObservers(shutDownMsg);

		// make myself unknown to the java appl manager
		IhsJavaApplicationManager.getJavaAppManager().removeJavaApplication(this);
	
		if (tracing)
		{
			IhsRAS.methodExit(RASshutdown, callnum);
		}		
	}

	
	/** An update has been received from someone that we had signed
	 * up to, so we need to react to it. Only a shutdown update is handled.
     */
	final public void update(Observable o, Object arg)
	{
 		boolean tracing = IhsRAS.traceOn(1, 2);
		long callnum = tracing ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)) : 0;

		// Update arguments that are not IhsShutdownUpdate are ignored.
		if (arg instanceof IhsShutdownUpdate)
		{
			  if (IhsRAS.traceOn(1, 32))
			  {
			     IhsRAS.trace(RASupdate, 
			                  "Received a shutdown update...");
			  }
			  shutdown((IhsShutdownUpdate)arg);
		}
		if (tracing)
		{
			IhsRAS.methodExit(RASupdate, callnum);
		}		
	}	
}
