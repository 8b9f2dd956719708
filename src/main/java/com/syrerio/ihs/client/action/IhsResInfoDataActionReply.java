package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctMsgBox;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class receives replies from the server.
 */
public class IhsResInfoDataActionReply extends IhsJAAR_AReply {

  private final static String COPYRIGHT = 
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private final static String CLASS_NAME                 = "IhsResInfoDataActionReply";
  private final static String RASconstructor             = CLASS_NAME+":IhsResInfoDataActionReply()";
  private final static String RAShandleReply             = CLASS_NAME+":handleReply(request,reply)";
  private final static String RAShandleException         = CLASS_NAME+":handleException(request,exc)";
  private final static String RASreplyFinally = CLASS_NAME+":replyFinally(resInfo)";

  // fields
  private int actionType_    = 0;


//------------------------------------------------------------------------------
//   -- Constructors
//------------------------------------------------------------------------------

  /**
   * <p>Summary: Creates the reply for the specified notebook and user action.
   *
   * @param owner - the notebook to be updated when this reply is handled
   * @param actionType - the type of action (get/put)
   *
   */
  public IhsResInfoDataActionReply(IhsResInfoNotebook owner, int actionType) {
    super(owner);
    // 0 selects the get path in replyFinally. Any other value, not only 1, is handled as a put.
    actionType_ = actionType;

    if (IhsRAS.traceOn(1,16) )
       IhsRAS.methodEntryExit(RASconstructor);
  }

//------------------------------------------------------------------------------
//   -- Private Methods
//------------------------------------------------------------------------------
  private final IhsResInfoNotebook getNB() {
    // This cast throws ClassCastException if the frame is not an IhsResInfoNotebook.
    return (IhsResInfoNotebook)getFrame();
  }

//------------------------------------------------------------------------------
//   -- Public Methods
//------------------------------------------------------------------------------

  /**
   * <p>Summary: Notifies the GUI that the request failed.
   *
   * @param request - what was requested
   * @param exc - the exception that occurred
   *
   */
  public final void handleException(IhsAAction request,
                                    Exception exc) {
    boolean traceOn     = IhsRAS.traceOn(1,4);
    long    RAStime     = traceOn?IhsRAS.methodEntry(RAShandleException,
                                                     IhsRAS.toString(request),
                                                     IhsRAS.toString(exc)):0L;

    // The error dialog appears only while the client is up. Otherwise the exception is dropped,
    // apart from tracing.
    if (getNB().isClientUp()) {
      // A visible notebook becomes the dialog's parent. Otherwise the dialog is created without a
      // parent.
      JctMsgBox msgDialog = getNB().isVisible()?
                            IhsMessageBox.exOkMessage(getNB(),
                                                      exc,
                                                      RAShandleException,
                                                      true):
                            IhsMessageBox.exOkMessage(exc,
                                                      RAShandleException,
                                                      true);
      if (getNB() != null) {
        getNB().listenForClose(msgDialog);
      }
    }

    if (traceOn)
      IhsRAS.methodExit(RAShandleException,RAStime);
  }

  /**
   * <P>Summary: This method processes the reply from the server.
   *
   * <p>Parameters:
   * @param request - what was requested
   * @param reply - the reply from the server
   *
   */

  public final void handleReply(IhsAAction request,
                                IhsActionResponse reply) {
    boolean traceOn     = IhsRAS.traceOn(1,4);
    boolean traceVerbose= IhsRAS.traceOn(1,32);
    long    RAStime     = traceOn?IhsRAS.methodEntry(RAShandleReply,
                                                     IhsRAS.toString(request),
                                                     IhsRAS.toString(reply)):0L;

    IhsResInfo resInfo = null;  // get all data that was passed in the reply
    // The reply must carry IhsResInfoDataActionData with a non-null list. Otherwise the cast or
    // the size() call below throws.
    IhsResInfoDataActionData actionData = (IhsResInfoDataActionData)reply.getJavaAppInitialData();
    Vector resInfos = actionData.getResInfoList();


    if (traceVerbose) {
      System.out.println("\n ResInfoDataActionReply: number of ResInfo objects "+resInfos.size()+"\n");
    }

    // An empty list never reaches the notebook's get or put handlers. The user gets an error
    // dialog instead.
    if (resInfos.size() != 0) {

        // only the last object of the list is used
        Enumeration resInfoEnum = resInfos.elements();
        // The loop walks the whole enumeration, so resInfo ends on the last element. With elements
        // A, B, C only C is passed on.
        while (resInfoEnum.hasMoreElements()) {
            resInfo = (IhsResInfo)resInfoEnum.nextElement();
        }
        replyFinally(resInfo,reply.getReasonCode());

    } else {
      // Unlike handleException, this dialog is always parented to the notebook and does not depend
      // on isClientUp.
      JctMsgBox msgBox =  IhsMessageBox.exOkMessage(getNB(),
                                                    new IhsServerEx(23,IhsResInfoProp.get().getText("RI_NO_RES_INFO_OBJECTS")),
                                                    RAShandleException,
                                                    true);

      if (getNB() != null) {
        getNB().listenForClose(msgBox);
      }
    }
    resInfo = null;


    if (traceOn)
      IhsRAS.methodExit(RAShandleReply,RAStime,resInfos.toString());
  }


  /**
   * <p>Summary: Determines if this reply was generated from a get request.
   *
   * @return true if this instance represents a get instance action, false otherwise
   *
   */
  private final boolean isGetAction() {
    if ( actionType_ == 0 )
      return true;
    else
      return false;
  }

  /**
   * <p>Summary: Determines if this reply was generated from a put request.
   *
   * @return true if this instance represents a put instance action, false otherwise
   *
   */
  private final boolean isPutAction() {
    if ( actionType_ == 1 )
      return true;
    else
      return false;
  }

  /**
   * <p>Summary: Notifies the GUI that the request was successful.
   *
   * <p>Parameters:
   * @param resInfo is a resinfo.
   * @param reasonCode is the reason code for this return call.
   */
  private final void replyFinally(IhsResInfo resInfo, int reasonCode) {

    boolean traceOn     = IhsRAS.traceOn(1,4);
    boolean traceVerbose= IhsRAS.traceOn(1,32);
    long    RAStime     = traceOn?IhsRAS.methodEntry(RASreplyFinally,
                                                     IhsRAS.toString(resInfo), IhsRAS.toString(reasonCode)):0L;

    try {
      // A nonzero reason code shows a message but does not stop processing. The same code still
      // goes to the notebook handler.
      if (reasonCode != 0) {
        IhsMessageBox.rcOkMessage(reasonCode,RASreplyFinally,true);
      }
      // When the client is down, the notebook is not updated at all.
      if (getNB().isClientUp()==true) {
        // need to handle request type, ie get, put, etc.
        if (isGetAction() == true) {
            getNB().handleGetRequest(resInfo, reasonCode);
        } else {  // put request
            getNB().handlePutRequest(resInfo, reasonCode);
        }
      }

    } catch (Exception e) {
       // Failures from the notebook handlers are caught here and shown in an error dialog, so the
       // caller never sees them. Only verbose tracing prints them.
       if (traceVerbose) {
           System.out.println("\n replyFinally: Exception in client :"+e);
       }
       IhsMessageBox.exOkMessage(e, RASreplyFinally, true);
    }

    resInfo = null;

    if (traceOn)
      IhsRAS.methodExit(RASreplyFinally,RAStime);

  }



} // End IhsResInfoDataActionReply
