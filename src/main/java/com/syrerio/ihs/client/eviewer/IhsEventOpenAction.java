/*
 * Handles an event action by replying to the requesting partner and then asking it to start a Java
 * application named by GOOD_CLASS. Both public processAction overloads only build command
 * parameters, one from the selected resource and one from the local key ID, and pass them to
 * processThisAction. That method sends a successful action response first and then a
 * start-application notification back through the same partner proxy. A send failure is logged and
 * not rethrown, so the notification is still attempted when the response could not be sent.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**

<pre>
Handle opening the event viewer when the main panel takes an event action. 
</pre>

 */
public class IhsEventOpenAction extends IhsAAction  {
 private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
 private static final String CLASS_NAME 		  = "IhsEventOpenAction";

 /**
  * Fully qualified class name that the launch notification asks the partner to start, used through
  * JAVA_CLASS.
  */
 private static final String GOOD_CLASS = "com.syrerio.ihs.client.eviewer.IhsEventViewer";

 private static final String EXC_CLASS_MISSING = "com.syrerio.ihs.client.eviewer.IhsViewEventer";
 private static final String EXC_CLASS_CONSTRUCTOR = "com.syrerio.ihs.client.tecevent.IhsTECEvent";
 private static final String EXC_CLASS_INTERFACE = "com.syrerio.ihs.client.tecevent.IhsTECAccessException";
 private static final String EXC_CLASS_ACCESS = "com.syrerio.ihs.client.tecevent.IhsBaseTECEvent";
 private static final String JAVA_CLASS = GOOD_CLASS;
 private static int sessionID = 1211953;

 private static final String RASconstructor1 = "IhsEventOpenAction:IhsEventOpenAction()";
 private static final String RASconstructor2 = "IhsEventOpenAction:IhsEventOpenAction(label)";
 /**
  * Both processAction overloads share this trace label, so their trace records cannot be told
  * apart by name.
  */
 private static final String RASprocessActionID = "IhsEventOpenAction:processAction(ID)";
 private static final String RASprocessActionRes = "IhsEventOpenAction:processAction(resource)";
 private static final String RASprocessThisAction = "IhsEventOpenAction:processThisAction";
/**
<HR size=2 noshade>
<PRE>
Constructor
</PRE><p>
 */
 public IhsEventOpenAction() {
  // The no-argument form gives the action an empty label.
  super("");
  if (IhsRAS.traceOn(16, 16)) IhsRAS.methodEntryExit(RASconstructor1
													  , this.toString());
 }
/**
<HR size=2 noshade>
<PRE>
Constructor
</PRE><p>
 */
 public IhsEventOpenAction(String p_label) {
  super(p_label);
  if (IhsRAS.traceOn(16, 16)) IhsRAS.methodEntryExit(RASconstructor2
													  , this.toString());
 }
/**
<HR size=2 noshade>
<PRE>
Process the action for the selected resource.
</PRE><p>
 */
 public final void processAction(IhsARequest p_aReq, String p_localKeyID, IhsAResource p_selectedRes
															 , IhsPartnerProxy p_partnerProxy) {
  boolean tracing = IhsRAS.traceOn(16, 2);
  long entryTime = 0;
  if (tracing) entryTime = IhsRAS.methodEntry(RASprocessActionID
															, this.toString()
															, IhsRAS.toString(p_aReq)
															, IhsRAS.toString(p_localKeyID)
															, IhsRAS.toString(p_selectedRes));

  // Command parameters come from this action and the selected resource; the local key ID is only
  // traced.
  processThisAction(p_aReq
						, IhsCmdParameters.valueOf(this, p_selectedRes)
						, p_partnerProxy);

  if (tracing) IhsRAS.methodExit(RASprocessActionID, entryTime);
 }

/**
<HR size=2 noshade>
<PRE>
Process the action without a selected resource.
</PRE><p>
 */
 public final void processAction(IhsARequest p_aReq, String p_localKeyID, IhsPartnerProxy p_partnerProxy) {
	boolean tracing = IhsRAS.traceOn(16, 2);
	long entryTime = 0;
	if (tracing) entryTime = IhsRAS.methodEntry(RASprocessActionID
															, this.toString()
															, IhsRAS.toString(p_aReq)
															, IhsRAS.toString(p_localKeyID));

	// With no resource selected, the parameters are built from the local key ID instead.
	processThisAction(p_aReq
						 , IhsCmdParameters.valueOf(this, p_localKeyID)
						 , p_partnerProxy);

	if (tracing) IhsRAS.methodExit(RASprocessActionID, entryTime);
 }

/**
<HR size=2 noshade>
<PRE>
Actually do the work: send the action response, then ask the
requesting host to start the event viewer.
</PRE><p>
 */
 private final void processThisAction(IhsARequest p_aReq
														 , IhsCmdParameters p_cmdParameters
														 , IhsPartnerProxy p_partnerProxy) {
	boolean tracing = IhsRAS.traceOn(16, 4);
	long entryTime = 0;
	if (tracing) entryTime = IhsRAS.methodEntry(RASprocessThisAction
															, this.toString()
															, IhsRAS.toString(p_aReq)
															, IhsRAS.toString(p_cmdParameters)
															, IhsRAS.toString(p_partnerProxy));

	// The response is always marked as successful; it does not depend on whether the launch below
	// works.
	IhsExecActionResp actResp = new IhsExecActionResp(new IhsActionResponse(true));
	try {
	 // The reply goes back for the original request before the launch notification is sent.
	 p_partnerProxy.sendResponse(actResp, p_aReq);
	} catch (IhsErrorSendingToPartnerEx e) {
	 // The error is only logged, so execution continues to the launch notification.
	 IhsRAS.error(RASprocessThisAction
					 , "Couldn't send action response.  To=" + p_aReq.getSourceHostName()
					 + ", Exc=" + e.toString());
	}

	// start the physical event viewer
	IhsStartJavaAppNotif javaAppNotif = new IhsStartJavaAppNotif(JAVA_CLASS, p_cmdParameters);

	if (IhsRAS.traceOn(16, 32)) IhsRAS.trace(RASprocessThisAction
																						, javaAppNotif.toString());
	try {
	 // The notification is sent back to the host that sent the request, carrying the class name
	 // and the parameters.
	 p_partnerProxy.sendNotifyBack(javaAppNotif, p_aReq);
	} catch (IhsErrorSendingToPartnerEx e) {
	 IhsRAS.error(RASprocessThisAction
					 , "Couldn't send \"launch\" notification.  To=" + p_aReq.getSourceHostName()
					 + ", Exc=" + e.toString());
	}

 // The exit record lists both the response and the notification even if either send failed.
 if (tracing) IhsRAS.methodExit(RASprocessThisAction, entryTime, actResp.toString(), javaAppNotif.toString());
 }
}
