/*
 * Carries the status history objects built on the agent side back to the client as the action
 * response's initial data. The receiving side reads the list with getStatusHistoryList. Only the
 * vector is serialized, and readObject and writeObject each handle exactly that one vector.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Vector;

public class
  IhsStatusHistoryActionData
extends
  IhsAJavaApplInitialData
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Acme Corp\n" +
      "5697-GEM\n" +
      "(c)Acme Corp 1997,2001\n" +
      "All rights reserved";  
  private static final String CLASS_NAME = "IhsStatusHistoryActionData";
  private static final String  RASconstructor1 =
  CLASS_NAME + ":IhsStatusHistoryActionData()";

  private static final String  RASActionData2 =
  CLASS_NAME + ":IhsStatusHistoryActionData(statusHistoryList)";

  // ***********************************************************************
  // statusHistoryList_
  // List of status history objects sent back to the client.
  //*************************************************************************
  private Vector statusHistoryList_ = null;

  public
  IhsStatusHistoryActionData()
  {
     super();
     // toString is safe here while the list is still null, because it checks for null.
     if (IhsRAS.traceOn( 1, 16 ))
      IhsRAS.methodEntryExit(RASconstructor1, toString() ) ;

  } // IhsStatusHistoryActionData

  /**
   * Stores the given vector itself; a null list is allowed and is printed without a list by
   * toString.
   */
  public
    IhsStatusHistoryActionData(Vector statusHistoryList)
  {

     super();
     statusHistoryList_ = statusHistoryList;

  } // IhsStatusHistoryActionData


   public final
   Vector
   getStatusHistoryList()
   {
     return statusHistoryList_;
   } // getStatusHistoryList

   
  /**
   * Replaces the list with the single vector read from the stream without reading any superclass
   * state, which keeps it in step with writeObject.
   */
  public final
    void
    readObject(IhsObjInputStream objIn)
    throws
    IhsCouldNotDeserializeEx,
    IOException
   {
      int i=0;
      statusHistoryList_ = objIn.readVector();
    } // readObject


    public final
      String
      toString()
    {
      String s = "IhsStatusHistoryActionData[" + super.toString();

      // The no-argument constructor leaves the list null, so it is printed only when present.
      if (null != statusHistoryList_) {
          return s + "statusHistoryList=" + statusHistoryList_.toString() + "]";
      }
      else
          return s + "]";
    } // toString


  public final
    void
    writeObject(IhsObjOutputStream objOut)
    throws
    IhsCouldNotSerializeEx,
    IOException
{
  // Only the vector is written, with no superclass state, so readObject must read back exactly one
  // vector.
  objOut.writeVector(statusHistoryList_);

} // writeObject


}
