package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.util.IhsAssert;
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
import java.util.Enumeration;
import java.util.Vector;

/**
 * This action carries the list of resources whose status
 * history is shown on the Status History dialog.
 */
public class
  IhsStatusHistoryAction
extends
  IhsAAction
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Acme Corp\n" +
      "5697-GEM\n" +
      "(c)Acme Corp 1997,2001\n" +
      "All rights reserved";   private static final String CLASS_NAME = "IhsResInfoDataAction";
  /**
   * These trace names use CLASS_NAME, so they read IhsResInfoDataAction.
   */
  private static final String  RASconstructor1 = CLASS_NAME + ":IhsResInfoDataAction()";

  private static final String  RASconstructor2 = CLASS_NAME + ":IhsResInfoDataAction(parms)";
  private static final String  RASprocessAction = CLASS_NAME + ":processAction";
  private static final String RASwriteObject = CLASS_NAME + ":" + "writeObject";


  /**
   * Replaced by the constructor argument or by readObject.
   */
  private Vector resInfoList_ = new Vector(); // of IhsResInfo objects selected
                                             // by user...

/**
Creates an empty <b><code>IhsStatusHistoryAction</code></b>.
*/

  public
  IhsStatusHistoryAction()
  {
     // Placeholder name. The list stays empty until readObject replaces it.
     super(" ");
      if (IhsRAS.traceOn( 1, 16 ))
      IhsRAS.methodEntryExit( RASconstructor1, toString() ) ;
  } // IhsResInfoDataAction


/**
Creates a new <b><code>IhsStatusHistoryAction</code></b>.
@param resInfoList a <b><code>Vector</code></b> of <b><code>IhsResInfo</code></b>
objects selected by the user.
*/
  public
    IhsStatusHistoryAction(Vector resInfoList)
  {
     super("Status History");
     // A null list is rejected. An empty list is accepted.
     IhsAssert.notNull(resInfoList,
             "List of resource objects must be specified!");
     resInfoList_ = resInfoList;
      if (IhsRAS.traceOn( 1, 16 ))
      IhsRAS.methodEntryExit(RASconstructor2, toString() ) ;


  } // IhsResInfoDataAction


/**
 Handles the processing of this action at the agent-side.
  @param receivedBytes An <b><code>IhsARequest</code></b> that this is part of.
  @param source A <b><code>String</code></b> containing information about the sender
 of this request.
  @param proxy A <b><code>IhsPartnerProxy</code></b> that this action will be
 sent over.
 */
  public final
    void
    processAction(
      IhsARequest receivedBytes,
      String source,
      IhsPartnerProxy proxy
    )
  {

     final boolean TRACE = IhsRAS.traceOn (
      1, 2 );
     final boolean TRACEVALUES = IhsRAS.traceOn(
      1, 32);

    long timeIt = 0; // time in millisiconds
     if (TRACE )
     {
        timeIt =
           IhsRAS.methodEntry( RASprocessAction, source ) ;
     } // if TRACE

    Enumeration e = resInfoList_.elements();

    // ************************************
    // Create dataObject to be returned
    //  to the admin console
    Vector histories = new Vector();
    while (e.hasMoreElements())
      histories.addElement(new IhsStatusHistoryObject((IhsResInfo)e.nextElement()));
    IhsStatusHistoryActionData dataObject = new IhsStatusHistoryActionData(histories);

    IhsActionResponse reply = new IhsActionResponse(true);

    reply.setJavaAppInitialData(dataObject);

    if (TRACEVALUES)
        IhsRAS.trace( RASprocessAction, reply.toString());

   //*********************************************************
   //  Return the status histories to the admin console
   //*********************************************************
    IhsExecActionResp eaResp = new IhsExecActionResp(reply);
    // A send failure is only logged. The caller gets no exception, and the trace exit still runs.
    try
      {
            proxy.sendResponse(eaResp, receivedBytes);
      }
      catch (IhsErrorSendingToPartnerEx x)
            {
                IhsRAS.error( RASprocessAction,
                        "Couldn't send to partner. Exc=" + x.toString());

            } // catch
     if (TRACE )
       IhsRAS.methodExit(
            RASprocessAction, timeIt, toString(), reply.toString() ) ;

  } // processAction

  /**
  This method describes how this object is read from an input stream.
  @param objIn an <b><code>IhsObjInputStream</code></b> that the contents
  of this object will be read from.
  @exception IhsCouldNotDeserializeEx Upon failure.
  @exception IOException Upon failure.
  */
  public final
    void
    readObject(IhsObjInputStream objIn)
    throws
      IhsCouldNotDeserializeEx,
      IOException
  {
    // The superclass state is read first. This must match the order used in writeObject.
    super.readObject(objIn);
    resInfoList_ = objIn.readVector();

  } // readObject

   /**
  Returns a <b><code>String</code></b> that describes this object.
  @return A <b><code>String</code></b> describing this object.
  */
  public final
    String
    toString()
  {
    return
      "IhsResInfoDataAction[" +
      "super=" + super.toString() + " " +
      "resInfoList=" + resInfoList_.toString() +
      "]";
  } // toString

  /**
  This method <b><i>must</i></b> be implemented to describe how this object
  should be written to an output stream.
  @param objOut an <b><code>IhsObjOutputStream</code></b> that the contents
  of this objec will be written to.
  @exception IhsCouldNotSerializeEx Upon failure.
  @exception IOException Upon failure.
  */
  public final
    void
    writeObject(IhsObjOutputStream objOut)
    throws
      IhsCouldNotSerializeEx,
      IOException
  {
   final boolean TRACE = IhsRAS.traceOn (
                         1, 2 );
   
   long timeIt = 0; // time in millisiconds
   if ( TRACE )
         timeIt = IhsRAS.methodEntry(RASwriteObject, toString()) ;

   super.writeObject(objOut);

   // the selected IhsResInfo objects, as readObject and processAction take them
   objOut.writeVector(resInfoList_);

   if ( TRACE )
         IhsRAS.methodExit(RASwriteObject, timeIt) ;

  } // writeObject

}
