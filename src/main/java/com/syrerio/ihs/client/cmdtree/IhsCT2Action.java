package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.action.IhsCPEAction;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
   * IhsCT2Action is the action that loads a CPL file and has the client
   * open the command dialog for it.
   */
public class IhsCT2Action extends IhsCPEAction
{
    private static final String COPYRIGHT =
      "Licensed Materials-Property Example Vendor\n"
      + "5697-GEM\n"
      + "(c)Example Vendor 1997,2001\n"
      + "All rights reserved";
    private static final String CLASS_NAME = "IhsCT2Action";
    private static final String RASconstructor1 = CLASS_NAME
      + ":IhsCT2Action()";
    private static final String RASconstructor2 = CLASS_NAME
      + ":IhsCT2Action(label)";
    private static final String RASsetActionData = CLASS_NAME
          + ":setActionActionData";
    private static final String RASprocessAction = CLASS_NAME
      + ":processAction";
    /****
     ****  Constants
     ****/
    /***
     *** java name of the class that will be loaded by the client.
     ***/
    private final static String JAVA_CLASS_NAME =
    	"com.syrerio.ihs.client.cmdtree.IhsCmdDialog";
    private final static String CPL_FILE_NAME = "FLCL1080.CPL";
    private String cplFile_ = null; 
   
    public IhsCT2Action()
    {
        super("");

        if (IhsRAS.traceOn(4, 16))
           IhsRAS.methodEntryExit(RASconstructor1, toString());
    }
    public IhsCT2Action(String label)
    {
        super(label);

        if (IhsRAS.traceOn(4, 16))
           IhsRAS.methodEntryExit(RASconstructor2, toString());
    }

    /**
     * This method is called when this action is chosen.  It sends an
     * IhsActionResponse to the partner, which the client displays as a window.
     * @param request the request from the originator of the action.
     *                This might be used in the response if the action
     *                wants to use Request/Reply semantics.
     * @param userName the user name of the user logged into the client
     * @param tProxy the proxy the response is sent through
     * @see  com.syrerio.ihs.reuse.proxy.IhsPartnerProxy
     *
     */

    public void processAction(IhsARequest request, String userName,
      IhsPartnerProxy tProxy)
	{
		processAction(request,userName,tProxy,cplFile_);
	}
    public void processAction(IhsARequest request, String userName,
      IhsPartnerProxy tProxy, String cplFile)
    {
        // Trace level 2 guards the entry and exit trace. t keeps the entry token so methodExit can
        // pair with it.
        boolean traceEnabled = IhsRAS.traceOn(4, 2);
        long t = -1;
        if (traceEnabled) {
           t = IhsRAS.methodEntry(RASprocessAction, userName, cplFile);
        }

        // load the CPL file into the action data.
        IhsCT2ActionData actionData = new IhsCT2ActionData();
        // The file must be loaded before the response is built, because the response's success
        // flag is taken from the loaded data.
        actionData.loadApplData(cplFile);

        // The response is marked successful when the loaded data holds no stored exception.
        IhsActionResponse actionResp = new IhsActionResponse(
        		actionData.getApplData().getException() == null);
        // The client loads the class with this name and hands it the action data as its initial
        // data.
        actionResp.setJavaClassName(JAVA_CLASS_NAME);
        actionResp.setJavaAppInitialData(actionData);
        IhsExecActionResp resp = new IhsExecActionResp(actionResp);
        try
        {
            // A send failure is only logged. The caller is not told, and the exit trace still
            // runs.
            tProxy.sendResponse(resp, request);
        }
        catch (IhsErrorSendingToPartnerEx comEx)
        {
            IhsRAS.error(RASprocessAction, new StringBuffer(
              "Couldn't send to partner. Exc=").append(comEx.toString())
                .toString());
        }

        if (traceEnabled) {
           IhsRAS.methodExit(RASprocessAction, t,
             toString(), actionResp.toString());
        }
    }

    /**
     * deserialize
     * @param       ois IhsObjInputStream
     */

    public void readObject(IhsObjInputStream ois)
      throws IhsCouldNotDeserializeEx, IOException
    {
        super.readObject(ois);
        cplFile_ = ois.readString();
    }
	  /**
	   * set the CPL file to load; CPL_FILE_NAME is used when null.
	   */
	  public void setActionData(String p) {
		  // A null argument falls back to CPL_FILE_NAME, so after this call cplFile_ is never
		  // null.
		  if (p!=null)
			  cplFile_ = p;
		  else
			  cplFile_ = CPL_FILE_NAME;
	  }

    public String toString()
    {
        return new StringBuffer(CLASS_NAME).append("[super=")
          .append(super.toString()).append("]").toString();
    }
    
    /**
     * serialize
     * @param oos IhsObjOutputStream
     */
    public void writeObject(IhsObjOutputStream oos) 
	  throws IhsCouldNotSerializeEx, IOException 
	{
        // Must stay in step with readObject: the superclass state, then the CPL file.
        super.writeObject(oos);
        oos.writeString(cplFile_);
    }
}
