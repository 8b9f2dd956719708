package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/** This represents the data transferred between the client and server for a
 *  request message.  Request messages need a correlator to associate its response.
 *
 *@see IhsAResponse
 */
public class IhsARequest extends IhsAMessage implements Runnable
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /*----------------------------------------------------------------------*/
   /*--- Define the request class id.  Keep these in sequential order.  ---*/
   /*----------------------------------------------------------------------*/
   public final static short REQ_SIGNON            = 0x1000;
   /**
    * getClassId returns these ids, and getClassName maps them to class names. Any id without a
    * case in getClassName yields null.
    */
   public final static short REQ_SIGNOFF           = 0x1001;
   public final static short REQ_GETBASICDATA      = 0x1002;
   public final static short REQ_FILE              = 0x1004;
   public final static short REQ_GETACTIONLIST     = 0x1008;
   public final static short REQ_EXECACTION        = 0x1010;
   public final static short REQ_SAVEVIEW          = 0x1020;
   public final static short REQ_CLOSEVIEW         = 0x1040;
   public final static short REQ_EXECCMDEXIT       = 0x1080;
   public final static short REQ_DELCUSTVIEW       = 0x1100;
   public final static short REQ_DELRESOURCE       = 0x1101;
   public final static short REQ_HEARTBEAT         = 0x1102;


   /**
    * The correlator starts at 1 until setCorrelator is called. The response carries the same value
    * back so the two can be paired.
    */
   private int            correlator_              = 1;
   private IhsAResponse   aResponse_               = null;
   private Thread         requestThread_           = null;
   private IhsPartnerProxy partnerProxy_           = null;
   /**
    * Defaults to true, so a request is handled on both sides unless a subclass disables it, as
    * IhsHeartBeatReq does.
    */
   private boolean        processLocal_            = true;


   /*--------------*/
   /*--- Methods---*/
   /*--------------*/
   public IhsARequest()
   {
      super(MESSAGE_TYPE_REQUEST);
   }

   /** Set local processing.  Must override method if needed.
    *
    *@param  localProcessing  True only if this request needs to processed on this side too.  
    *                         False only if this request should only be processed on other side.
    *                         Default should be true so no requests are lost.
    */

  public void enableLocalProcessing(boolean localProcessing)
  {
    processLocal_ = localProcessing;
  }

  /** Get the class name based on the class id.
   *
   */
  public static String getClassName(short classId)
  {
    // The method returns null for any id that has no case below. Callers must check for null
    // before loading a class by this name.
    String className = null;

    switch(classId)
    {
      case REQ_SIGNON:        className = "com.syrerio.ihs.client.tinterface.IhsSignonReq";        break;
      case REQ_SIGNOFF:       className = "com.syrerio.ihs.client.tinterface.IhsSignoffReq";       break;
      case REQ_GETBASICDATA:  className = "com.syrerio.ihs.client.tinterface.IhsGetBasicClientDataReq";  break;
      case REQ_FILE:          className = "com.syrerio.ihs.client.tinterface.IhsFileReq";          break;
      case REQ_GETACTIONLIST: className = "com.syrerio.ihs.client.tinterface.IhsGetActionListReq"; break;
      case REQ_EXECACTION:    className = "com.syrerio.ihs.client.tinterface.IhsExecActionReq";    break;
      case REQ_SAVEVIEW :     className = "com.syrerio.ihs.client.tinterface.IhsSaveViewReq";      break;
      case REQ_CLOSEVIEW:     className = "com.syrerio.ihs.client.tinterface.IhsCloseViewNotif";   break;
      case REQ_EXECCMDEXIT:   className = "com.syrerio.ihs.client.tinterface.IhsExecCmdExitReq";   break;
      case REQ_DELCUSTVIEW:   className = "com.syrerio.ihs.client.tinterface.IhsDeleteCustViewReq";break;
      case REQ_DELRESOURCE:   className = "com.syrerio.ihs.client.tinterface.IhsDeleteResourceReq"; break;
      case REQ_HEARTBEAT:     className = "com.syrerio.ihs.reuse.proxy.IhsHeartBeatReq";           break;
    }

    return className;
  }


  /** Get the correlator.
   *
   */
  public int getCorrelator()
  {
    return correlator_;
  }


  /** Get the response.
   *
   */
  public IhsAResponse getResponse()
  {
    return aResponse_;
  }


  /** Get the thread.
   *
   */
  public Thread getThread()
  {
    return requestThread_;
  }

  /** True if this request will be processed on both sides, false if only on other side.
   * Will default to true if not set in the constructor of derived classese.
   * See enableLocalProcessing for more info.
   *
   *@see #enableLocalProcessing
   *@return    The localProcessed value
   */
  public boolean handleLocally()
  {
    return processLocal_;
  }


  /** Process the request.  This will be overridden by concrete classes.
   *
   */
  public void processRequest(IhsPartnerProxy partnerProxy)
  {
    // This base version only prints. Concrete requests override it to do the real work.
    System.out.println("AR: processRequest");
  }


  /** Read the message from the input stream.
   *
   */
  public void readObject(IhsObjInputStream iOS) throws
     IhsCouldNotDeserializeEx, IOException
  {
     // Stream layout is the IhsAMessage fields followed by the correlator. It must match
     // writeObject.
     final String CLASSNAME = "IhsARequest";

     /*-----------------*/
     /*--- Init RAS. ---*/
     /*-----------------*/
     boolean ras_trace_on       = IhsRAS.traceOn(32, 2);
     long    ras_perf_handle    = 0;
     if (ras_trace_on)
     {
        String method_name = CLASSNAME + ":readObject";
        ras_perf_handle    = IhsRAS.methodEntry(method_name);
     }

     /*-------------------------------*/
     /*--- Read the parent's data. ---*/
     /*-------------------------------*/
     super.readObject(iOS);

     /*-----------------------------------------*/
     /*--- Read this request's data, if any. ---*/
     /*-----------------------------------------*/
     correlator_ = iOS.readInt();

     /*----------------*/
     /*--- End RAS. ---*/
     /*----------------*/
     if ( ras_trace_on )
     {
        String method_name = CLASSNAME + ":readObject";
        IhsRAS.methodExit(method_name, ras_perf_handle);
     }

     return;
  }


  /** Body that the new thread runs.
   *
   */
  public void run()
  {
    // This runs on the thread started by startRequestProcessing, with the proxy stored there.
    processRequest(partnerProxy_);
  }


  /** Set correlator.
   *
   *@param  corr  The correlator
   */
  public void setCorrelator(int corr)
  {
     correlator_ = corr;
  }


  /** Set response.
   *
   *@param  response
   */
  public void setResponse(IhsAResponse response)
  {
     aResponse_ = response;
  }


  /** Set thread.
   *
   *@param  thread
   */
  public void setThread(Thread thread)
  {
     // This only records the value passed in. startRequestProcessing does not store the thread it
     // creates here.
     requestThread_ = thread;
  }


  /** Set the partner proxy and start a new thread to process the request.
   *
   *@param  partnerProxy  The partner proxy
   */
  public void startRequestProcessing(IhsPartnerProxy partnerProxy)
  {
    // The proxy must be assigned before start(), so the new thread is guaranteed to see it when
    // run() calls processRequest.
    partnerProxy_ = partnerProxy;
    /*----------------------*/
    /*--- Start the thread */
    /*----------------------*/
    new Thread(this).start();
  }


  /** Write all the data to the stream.
   *
   *@param  iOS                         the stream.
   *@exception  IhsCouldNotSerializeEx  If there is a problem writing the data
   */
  public void writeObject(IhsObjOutputStream iOS) throws
     IhsCouldNotSerializeEx, IOException
  {
     // This writes the correlator after the parent fields, in the same position readObject expects
     // it.
     final String CLASSNAME = "IhsARequest";

     /*-----------------*/
     /*--- Init RAS. ---*/
     /*-----------------*/
     boolean ras_trace_on       = IhsRAS.traceOn(32, 2);
     long    ras_perf_handle    = 0;
     if (ras_trace_on)
     {
        String method_name = CLASSNAME + ":writeObject";
        ras_perf_handle    = IhsRAS.methodEntry(method_name);
     }

     /*-------------------------------*/
     /*--- Write the parent class. ---*/
     /*-------------------------------*/
     super.writeObject(iOS);

     /*-----------------------------------------*/
     /*--- Write this request's data, if any. ---*/
     /*-----------------------------------------*/
     iOS.writeInt(correlator_);

     /*----------------*/
     /*--- End RAS. ---*/
     /*----------------*/
     if ( ras_trace_on )
     {
        String method_name = CLASSNAME + ":writeObject";
        IhsRAS.methodExit(method_name, ras_perf_handle);
     }

     return;
  }

}
