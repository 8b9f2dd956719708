package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Action carried out on the server: the client side only replies to the request. Besides the base
 * action data, it carries the server's action ID and a verify flag across the wire.
 */
public class IhsCPEAction extends IhsAAction {
	
// copyright notice
	private static final String COPYRIGHT =
		"Licensed Materials-Property Sample Corp\n" +
		"5697-GEM\n" +
		"(c)Sample Corp 1997,2001\n" +
		"All rights reserved";

	private static final String CLASS_NAME = "IhsCPEAction";

	private static final String RAScon  = CLASS_NAME + ":" + CLASS_NAME;
	private static final String RASro   = CLASS_NAME + ":readObject";



// action ID of the configuration procedure on the server
	private int actionIdOnServer_;

// flag indicating whether 'verify' is needed for this action
	private boolean isVerifyNeeded_;



/**
 * default constructor
 */
public IhsCPEAction() {
	this("");
}

 // ========================================================================
 // user methods
 // ========================================================================
public IhsCPEAction(String actionLabel)
{
// call inherited action constructor
	super(actionLabel);

	// These are defaults until readObject fills them from the stream, so a freshly built instance
	// carries ID 0 and no verify.
	actionIdOnServer_ = 0;
	isVerifyNeeded_   = false;
	enableLocalProcessing(false); // not processed locally on the client

	if(IhsRAS.traceOn(1,16)){
		IhsRAS.methodEntryExit(RAScon, this.toString());
	}//end of if

} /* end of constructor() */



// ========================================================================
// access methods
// ========================================================================
public final boolean isVerifyNeeded(){return isVerifyNeeded_;}


// ========================================================================
// instance methods
// ========================================================================
/**
 * Execute the logic associated with the action instance, and send the prepared
 * response back to the server.
 * <p>
 * NOTE: THIS METHOD SHOULD BE OVERLOADED WHEN SUBCLASSING!
 * 
 * - reply to the server
 */
public void processAction(IhsARequest sourceRequest,
                          String       cookie,
                          IhsPartnerProxy partnerProxy)
{
// build a response object and send it to the server
	try {
	// The reply is always a positive response, whatever the request held. A send failure is
	// printed to standard output and not rethrown, so the caller gets no sign that the reply was
	// lost.
	partnerProxy.sendResponse(new IhsExecActionResp(new IhsActionResponse(true)),
	                          sourceRequest);
	} catch (Exception e) {
		System.out.println("Unable to send 'Execute Action Request' response\n" +
		                    e.toString());
	}

}



/**
 * Read instance data from the stream.
 * <p>
 *                        <BR>
 * - call super.readObject()<BR>
 * - read the action ID on the server, the verify flag and the help URL<BR>
 * <p>
 *                        <BR>
 * exceptions IhsCouldNotDeserializeEx, IOException<BR>
 */
public void readObject(IhsObjInputStream in)
throws IhsCouldNotDeserializeEx, IOException
{
	boolean traceActive = IhsRAS.traceOn(1,1);
	// The method key only means something while tracing is on; it is 0 otherwise and is then never
	// passed to methodExit.
	long methodKey = (traceActive)?IhsRAS.methodEntry(RASro,toString()):0;

// perform common functions of all objects
	super.readObject(in);

	// This read order must match writeObject exactly: int ID, boolean flag, then the help URL
	// string, all after the superclass data. Changing one side alone shifts every later field.
	actionIdOnServer_ = in.readInt();
	isVerifyNeeded_   = in.readBoolean();
		setHelpURL(in.readString());

	if(traceActive) IhsRAS.methodExit(RASro,methodKey,toString());

} /* end of readObject() */



/**
 * String representation
 */
public String toString()
{
	StringBuffer buf = new StringBuffer(200);

	// The help URL is not part of this text.
	buf.append(CLASS_NAME).
	    append("[base=[").append(super.toString()).append("]").
	    append("\nvfy?=").append(isVerifyNeeded()).
	    append(" id=").append(actionIdOnServer_).
	    append("]");

	return buf.toString();
}



/**
 * Write instance data to the stream.<BR>
 * <p>
 *                         <BR>
 * calls super.writeObject() THEN does the following:<BR>
 * - writes out action id of configuration procedure<BR>
 * - writes out isVerifyNeeded_<BR>
 * - writes out the help URL<BR>
 * <p>
 *                         <BR>
 * NOTE: THIS METHOD SHOULD BE OVERLOADED WHEN SUBCLASSING!<BR>
 */
public void
writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException
{
// perform common functions of all actions
	super.writeObject(out);

	out.writeInt(actionIdOnServer_);
	out.writeBoolean(isVerifyNeeded_);
		out.writeString(getHelpURL());

} /* end of writeObject() */



} /* end of IhsCPEAction */
