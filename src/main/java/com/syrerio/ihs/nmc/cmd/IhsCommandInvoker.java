package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Point;
import java.util.Properties;
import java.util.Vector;

/**
 * Java application that runs invoked commands one after another.
 *
 */

public class IhsCommandInvoker extends IhsJavaApplicationAdapter
{
    private static final String CLASS_NAME = "IhsCommandInvoker";
    private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;
    public static final String RODM_VARIABLE_PREFIX = "RODM.";
    
    public IhsCommandInvoker()
    {
	if (IhsRAS.traceOn(1, 16))
	{
	    IhsRAS.methodEntryExit(RAScon, this.toString());
	}
    }
    
    private static final String RASrun = CLASS_NAME + ":appCode";
    
    public Object appCode()
    {
	boolean tracing = IhsRAS.traceOn(1, 2);
	long start = tracing ? IhsRAS.methodEntry(RASrun, super.toString()) : 0L;
	
	try
	{
	    IhsCmdParameters cmdParms = getCmdParameters();
	    ciUtil_ = new IhsCommandInvokerUtil(this);
	    
	    if (IhsCmdParametersUtil.isResourceIndependent(cmdParms))
	    {
		// Resource-independent commands are built directly.
		//
		ciUtil_.buildNextResIndependentCommand();
		doNextCommand();
	    }
	    else
	    {
		// The util thread sets the next command data and
		// marks it ready; until then doNextCommand() waits.
		//
		readyToDoNextCommand_ = false;
		ciUtil_.start();
		doNextCommand();
	    }
	    
	    if (tracing)
	    {
		IhsRAS.methodExit(RASrun, start);
	    }
	}
	catch (Exception exc)
	{
	    System.out.println("Exception " + exc);
	    exc.printStackTrace();
	}
	return null;
    }
    
    public void doNextCommand()
    {
	// Wait until the next command data has been supplied.
	
	while (!readyToDoNextCommand_)
	{
	    try
	    {
		Thread.currentThread().sleep(100L);
	    }
	    catch (InterruptedException ie)
	    {
		continue;
	    }
	}
	
	if (nextCIData_ != null)
	{
	    IhsCommandInvokerData ciData = (IhsCommandInvokerData) nextCIData_.clone();
	    
	    boolean ok = resolveFromRODM(ciData);
	    
	    // If the command contains RODM variables, they have to
	    // be resolved before it can be run.
	    //
	    if (ok)
	    {
		nextCIData_ = null;
		
		if (ciData.getJavaExit() != null)
		{
		    // Load the java exit and hand it the command data.
		    
		    IhsICommandInvokerJavaExit runState = (IhsICommandInvokerJavaExit) IhsJarManager.
		    getSingleton().getInstance(ciData.getJavaExit());
		    if (runState != null)
		    {
			runState.init(this, ciData);
		    }
		    readyToDoNextCommand_ = false;
		    ciUtil_ = new IhsCommandInvokerUtil(this);
		    ciUtil_.start();
		}
		else
		{
		    // Run the command as a system process.
		    
		    new IhsCommandInvokerLauncher(ciData);
		    
		    readyToDoNextCommand_ = false;
		    ciUtil_ = new IhsCommandInvokerUtil(this);
		    ciUtil_.start();
		    doNextCommand();
		}
	    }
	}
    }
    
    public void setGUIPosition(Point position)
    {
	previousGUIPosition_ = position;
    }
    
    public Point getPreviousGUIPosition()
    {
	return previousGUIPosition_;
    }
    
    // Update our data ivar, setting ready for the next command to
    // be launched.
    //
    public void setNextCIData(IhsCommandInvokerData ciData)
    {
	
	nextCIData_ = ciData;
	readyToDoNextCommand_ = true;
    }
    
    public boolean resolveFromRODM(IhsCommandInvokerData ciData)
    {
	
	// Commands can contain RODM variables ("RODM.<name>%"),
	// whose values are looked up in RODM for the resource.
	//
	boolean ok = true;
	
	String cmdString = ciData.getExecutableCommand();
	if (cmdString.indexOf(RODM_VARIABLE_PREFIX) != -1)
	{
	    ok = false;
	    
	    // OK, we've got one or more RODM variables to resolve.
	    // Send the command to RODM and get them resolved.
	    //
	    
	    IhsCommandInvokerRODM ciRODM = new IhsCommandInvokerRODM();
	    IhsResInfo resInfo = ciData.getResInfo();
	    
	    if (ciData.getResInfo() == null)
	    {
		ok = false;
		
		IhsMessageBoxData msg = new IhsMessageBoxData();
		msg.setText(IhsMB.get().getNLSText("MIBNoResourceIndep"));
		IhsMessageBox.okMessage(msg);
	    }
	    else
	    {
		resInfo = ciData.getResInfo();
		String id = "";
		resInfo = ciData.getResInfo();
		id = resInfo.getString("rodmId");
		id = id.trim();
		if (id.equals("0000000000000000") || id.equals("-?-"))
		{
		    IhsMessageBoxData msg = new IhsMessageBoxData();
		    msg.setText(IhsMB.get().getNLSText("MIBNoRODMID", ((IhsResInfo) resInfo).getString("name")));
		    IhsMessageBox.okMessage(msg);
		}
		else
		{
		    
		    // OK, now build a white space delimited list of
		    // RODM substitution variables.
		    //
		    String varString = buildVariableString(cmdString);
		    
		    // Send our white space delimited list of
		    //  RODM substitution variables to the RODM.
		    //
		    Properties setProperties = ciRODM.resolveAtRODM(getCmdParameters(), id, varString);
		    
		    // Now update the variables defined, both those
		    // within our properties and the arguments.
		    //
		    if (setProperties != null && !setProperties.isEmpty())
		    {
			UpdateVariables(ciData, setProperties);
			ok = true;
		    }
		}
	    }
	}
	return ok;
    }
    
    public String buildVariableString(String cmdString)
    {
	
	String oneVar = "";
	String theRest = "";
	
	int i = cmdString.indexOf(RODM_VARIABLE_PREFIX);
	if (i != -1)
	{
	    int j = cmdString.indexOf("%", i);
	    oneVar = cmdString.substring(i + 5, j);
	    theRest = buildVariableString(cmdString.substring(j));
	    theRest = oneVar + " " + theRest;
	}
	return theRest;
    }
    
    public String resolveRODMVar(String cmdString, Properties setProperties)
    {
	
	String oneVar = "";
	String theRest = "";
	String theBefore = "";
	
	int i = cmdString.indexOf(RODM_VARIABLE_PREFIX);
	if (i != -1)
	{
	    int j = cmdString.indexOf("%", i);
	    theBefore = cmdString.substring(0, (i - 1));
	    oneVar = cmdString.substring(i + 5, j);
	    
	    theRest = resolveRODMVar(cmdString.substring(j + 1), setProperties);
	    
	    String sProp = setProperties.getProperty(oneVar, "");
	    
	    cmdString = theBefore + sProp + theRest;
	}
	return cmdString;
    }
    
    public void UpdateVariables(IhsCommandInvokerData ciData, Properties setProperties)
    {
	
	// Apply the resolved values to the arguments and to
	// every property of the command data.
	//

	String oArgs = ciData.getOrigArgs();
	if (oArgs != null)
	{
	    oArgs = resolveRODMVar(oArgs, setProperties);
	    ciData.setOrigArgs(oArgs);
	}

	Vector oProps = null;
	
	oProps = IhsConvenience.collate(ciData.keys());
	for (int i = 0; i < oProps.size(); i++)
	{
	    String key = (String) oProps.elementAt(i);
	    String value = (String) ciData.getProperty(key);

	    String sValue = resolveRODMVar(value, setProperties);
	    ciData.put(key, sValue);
	}
    }
    
    private Vector dataForCommandsToLaunch_ = null;
    private IhsCommandInvokerUtil ciUtil_ = null;
    private Point previousGUIPosition_ = new Point(0, 0);
    private IhsCommandInvokerData nextCIData_ = null;
    private volatile boolean readyToDoNextCommand_ = false;
}
