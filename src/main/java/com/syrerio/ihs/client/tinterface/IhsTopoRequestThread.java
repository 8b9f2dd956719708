/*
 * Queues topology notifications and requests as IhsAsynchReq wrappers and runs them on this
 * request thread. processNotif and processRequest tag the object as EXECUTE_NOTIF or
 * EXECUTE_REQUEST and pass it to addRequest. executeRequest later unwraps a wrapper by that tag
 * and calls its processNotif() or processRequest(proxy). The partner proxy is fetched on the first
 * request and kept in a field for later ones.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsTopoRequestThread extends IhsARequestThread
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example " +
                                            "Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\n" +
                                            "All rights reserved";
   private static final String CLASS_NAME  = "IhsTopoRequestThread";

   private static final String RASconstructor1  =CLASS_NAME+
                                                 ":IhsTopoRequestThread()";
   private static final String RASconstructor2  =CLASS_NAME+
                                                 ":IhsTopoRequestThread(threadManager)";

   private static final String RASprocessNotif  = CLASS_NAME+":processNotif(aNotif)";
   private static final String RASprocessRequest = CLASS_NAME+":processRequest(aReq)";

   private static final String RASexecuteRequest = CLASS_NAME+":executeRequest(request)";

   /**
    * Type tags stored in each IhsAsynchReq. The switch in executeRequest dispatches on them, so
    * they must stay distinct and match the values the two queuing methods use.
    */
   private static final int EXECUTE_NOTIF      = 1;
   private static final int EXECUTE_REQUEST    = 2;

   // Partner proxy, fetched once and kept for future requests
   private IhsPartnerProxy aPartnerProxy_ = null;

//=======================================================================================
// Constructor
//=======================================================================================
  public IhsTopoRequestThread() {
    super();
    // Set higher priority (8)
    setPriority(8);
    if ( IhsRAS.traceOn(128, 16) ) {
      IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(this));
    }
  }

//=======================================================================================
// Constructor
//=======================================================================================
  public IhsTopoRequestThread(IhsIRequestThreadManager aThreadManager) {
    super(aThreadManager);
     // Set higher priority (8)
    setPriority(8);
    if ( IhsRAS.traceOn(128, 16) ) {
      IhsRAS.methodEntryExit(RASconstructor2,IhsRAS.toString(this),IhsRAS.toString(aThreadManager));
    }
  }

//=======================================================================================
// execute a specified request
//=======================================================================================
  public void executeRequest(IhsAsynchReq parms) {
    // The trace state is read once, so that entry and exit logging stay paired even if tracing is
    // switched during the call.
    boolean traceOn = IhsRAS.traceOn(128, 2);
    // Returned by methodEntry and passed back to methodExit to link the two trace records; it
    // stays 0 when tracing is off.
    long methodIdentifier = 0L;
    if( traceOn ) {
      methodIdentifier = IhsRAS.methodEntry(RASexecuteRequest, IhsRAS.toString(parms));
    }
    Object retObj = null;
    switch (parms.getRequestType()) {
      // The first method parameter object must be an IhsANotification, or the cast throws
      // ClassCastException.
      case EXECUTE_NOTIF :
        ((IhsANotification)parms.getMethodParmObj1()).processNotif();
        break;

      case EXECUTE_REQUEST :
        IhsARequest myRequest = (IhsARequest)parms.getMethodParmObj1();;
        // A null proxy is looked up again, so if the lookup returns null it is retried on the next
        // request instead of being cached.
        if(aPartnerProxy_==null) {
                    // Store the partner proxy for future reference
          aPartnerProxy_ = IhsTopologyInterface.getTopologyInterface().getPartnerProxy();
        }
        myRequest.processRequest(aPartnerProxy_);
        break;

      // Any other request type is ignored, but the exit trace below still runs.
      default :
    }
    if( traceOn ) {
      IhsRAS.methodExit(RASexecuteRequest,methodIdentifier, IhsRAS.toString(retObj),IhsRAS.toString(parms.getParmObj()));
    }
  }

/**
 * Add an asynchronous notification to this request thread.
 */
  public final void processNotif(IhsANotification aNotif) {
    // The notification is only queued here and this returns before it is processed. It runs when
    // executeRequest handles the wrapper.
    addRequest(new IhsAsynchReq(EXECUTE_NOTIF,null,null,aNotif));
    if ( IhsRAS.traceOn(128, 2) )
    {
      IhsRAS.methodEntryExit(RASprocessNotif,IhsRAS.toString(aNotif));
    }
  }

/**
 * Add an asynchronous request to this request thread.
 */
  public final void processRequest(IhsARequest aReq) {
    // Queued the same way as notifications but with the request tag, so executeRequest hands it
    // the partner proxy.
    addRequest(new IhsAsynchReq(EXECUTE_REQUEST,null,null,aReq));
    if ( IhsRAS.traceOn(128, 2) )
    {
      IhsRAS.methodEntryExit(RASprocessRequest,IhsRAS.toString(aReq));
    }
  }

//=======================================================================================
// Converts the object into a string of its value.
//=======================================================================================
  public final String toString() {
      // Wraps the parent's string so that trace output shows the thread state.
      return "IhsTopoRequestThread[super="+super.toString()+"]";
  }

} // End of IhsTopoRequestThread class
