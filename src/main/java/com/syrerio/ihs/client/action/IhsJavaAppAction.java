package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecActionReq;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Vector;

/**
 * Action that starts a Java application by class name. The action data "<class> <userData>" is
 * split by setActionData.
 */
public class IhsJavaAppAction extends IhsAAction  
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";
	
    private String className_ = null;
    private String appUserData_ = null;
    
    public IhsJavaAppAction()
    {
    	super("");
    }
 
	public IhsJavaAppAction(String actionLabel, String className)
	{
		super(actionLabel);
		className_ = className; 	
	}

	/** Acknowledge the request and ask the partner to start the
	 * java application.
	 */
	public void processAction(IhsARequest request, String dataToProcess, IhsPartnerProxy proxy)
	{
		boolean tracing = IhsRAS.traceOn(1, 2);
		long callnum = tracing ? IhsRAS.methodEntry("IhsJavaAppAction:processAction", IhsRAS.toString(request), IhsRAS.toString(dataToProcess)) : 0;	

		IhsCmdParameters cmdParam=null;
		IhsStartJavaAppNotif notif = null;

		try 
		{   //
			// give a blank response first
			
			IhsActionResponse newResponse = new IhsActionResponse(true);
			
			// The request gets an empty positive response before the start is attempted, so it is
			// answered even when the steps below fail.
			proxy.sendResponse(new IhsExecActionResp(newResponse),request);

			// The next step stores appUserData_ as "userData" in the command info (IhsSetStatusApp,
			// IhsDemoTools and others read it from there).
			cmdParam = IhsCmdParameters.valueOf((IhsAAction)this, dataToProcess);
			// dataToProcess is the first chosen resource only; the application gets them all.
			if (request instanceof IhsExecActionReq)
			{
				Vector resInfoList = new Vector();
				String[] ids = ((IhsExecActionReq) request).getResourceIdList();
				for (int i = 0; i < ids.length; i++)
					resInfoList.addAll(IhsResInfo.listOf(ids[i]));
				cmdParam.setResInfoList(resInfoList);
			}
			
			(cmdParam.getCmdInfo()).set("userData", new IhsStringValue(appUserData_));

			// The application, started here or by the partner, reads its user data from the command
			// string "<class> <userData>" too (IhsIPCommands, IhsShowDocument, IhsLaunchNetView).
			if (appUserData_ != null)
				IhsCmdParametersUtil.setCommandString(cmdParam, className_ + " " + appUserData_);
			notif = new IhsStartJavaAppNotif(className_, cmdParam);
			// A request processed on this side (the client's own, or a demo/local one) starts the
			// application here; one the server processes sends the notification to its client.
			notif.enableLocalProcessing(request.handleLocally());
			//
			// send our notification to the partner for processing
			//
			proxy.sendNotifyBack(notif,request);
		}
		catch (Exception e)
		{
			// Any failure, including one in valueOf, is only printed. No notification is sent and
			// the action is not retried.
			System.out.println("Couldn't send to partner. " + e.toString());
		}

		if (tracing)
	    {
	        IhsRAS.methodExit("IhsJavaAppAction:processAction", callnum);
	    }
	}
	

	/**
	* Deserialize this instance's fields from the indicated stream.
	*/
	public void readObject(IhsObjInputStream inputStream) throws IhsCouldNotDeserializeEx, IOException
	{
		super.readObject(inputStream);
		
		// Fields must be read in the order writeObject writes them. The user data travels with
		// the class name, so an action served by the server keeps it.
		className_ = inputStream.readString();
		appUserData_ = inputStream.readString();
		
	}
	
	/** Split the action data into the class name and the optional user data
	 * that follows the first blank.
	 */
	public void setActionData(final String dataToProcess)
	{
		// Example: "IhsIPCommands oping" gives className_ "IhsIPCommands" and appUserData_
		// "oping". Without a blank, appUserData_ keeps its previous value.
		int idx = dataToProcess.indexOf(" ");
        if (idx != -1)
		{
			className_ = dataToProcess.substring(0, idx);
			appUserData_ = dataToProcess.substring(idx+1);
		}
        else
        {
        	className_ = dataToProcess;
        }
	}    	
	
	public String toString()
	{
		return "IhsJavaAppAction:" + getActionLabel() + "," + className_;
	}

	/**
	 * Serialize this instance's fields to the indicated stream.
	 */
	public void writeObject(IhsObjOutputStream outputStream) throws IhsCouldNotSerializeEx, IOException
	{
		super.writeObject(outputStream);

 		outputStream.writeString(className_);
 		outputStream.writeString(appUserData_);
 	}
}
