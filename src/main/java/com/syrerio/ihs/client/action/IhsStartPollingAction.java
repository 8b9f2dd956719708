package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsMonitorCountList;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * <B>IhsStartPollingAction</B> is the class for starting polling action
 */


public class IhsStartPollingAction extends IhsAAction 
{
	  private static final String COPYRIGHT =
		  "Licensed Materials-Property Tivoli Systems\n" +
		  "5697-GEM\n" +
		  "(c)Tivoli Systems 1997,2001\n" +
		  "All rights reserved";
	
  private static final String CLASS_NAME = "IhsStartPollingAction"; //$NON-NLS-1$
  private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()"; //$NON-NLS-1$ //$NON-NLS-2$
  private static final String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME + "(actionLabel, command)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  private static final String RASprocessAction = CLASS_NAME + ":processAction"; //$NON-NLS-1$

  private String viewID_ = null;
  private String endpointId_ = null;
  private IhsMonitorCountList monitorDetailList_ = null;

  /**
   * Default constructor for the action
   * 
   */
  public IhsStartPollingAction()
  {
    // With the empty label, the view ID, endpoint ID and monitor list stay null until readObject
    // or setActionData fills them.
    super("");                                         //$NON-NLS-1$
    if (IhsRAS.traceOn(1, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor1, toString());
    } 
  }

  /**
   * Constructor for the action
   * 
   * @param actionLabel    The action label
   * @param viewID         The view ID. 
   * @param endpointId     The Endpoint ID 
   * @param monitorDetailList       The monitor datakey list 
   * 
   */
  public IhsStartPollingAction( String actionLabel, String viewID, String endpointId, IhsMonitorCountList monitorDetailList)
  {
    super(actionLabel);
    viewID_ = viewID;
    endpointId_ = endpointId;
    monitorDetailList_ = monitorDetailList;
    if (IhsRAS.traceOn(1, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor2, toString());
    }
  }

  /**
   * placeHolder method to override abstract method in abstract class
   * @param req
   * @param endpointID
   * @param proxy
   */
  public void processAction(IhsARequest req, String endpointID,IhsPartnerProxy proxy)
  {
  }
  
  /**
   * readObject
   * @see com.syrerio.ihs.reuse.proxy.IhsComplexObject#readObject
   */
@Override
public void readObject(IhsObjInputStream in)throws IhsCouldNotDeserializeEx, IOException
  {
    // The parent's data is read first, then the two strings and the monitor list in the same order
    // writeObject writes them.
    super.readObject(in);
    viewID_ = in.readString();
    endpointId_ = in.readString();
    // If the stream holds an object of another type here, this cast throws a ClassCastException.
    monitorDetailList_ = (IhsMonitorCountList)in.readAnObject();
  }

  /**
   * Sets the action data
   * @param vidData     The view id passed in
   * @param epData     The endpoint id passed in 
   * @param modeLlistData The monitor list passed in
   */
  public void setActionData( String vidData, String epData, IhsMonitorCountList modeLlistData)
  {
    viewID_ = vidData;
    endpointId_ = epData;
    monitorDetailList_ = modeLlistData;
  }
  /**
  * toString is a debugging aid. It does NOT localize any of the output.
  * @see com.syrerio.ihs.reuse.proxy.IhsComplexObject#toString
  */
 public String toString()
 {

   String pre = CLASS_NAME + "[super="; //$NON-NLS-1$
   String post = "]"; //$NON-NLS-1$

   // Only the parent's text appears in the output. The view ID, endpoint ID and monitor list are
   // not included.
   return pre + super.toString() + post;

 }
 
 /**
  * writeObject
  * @see com.syrerio.ihs.reuse.proxy.IhsComplexObject#writeObject
  */
 @Override
public void writeObject(IhsObjOutputStream out)
     throws IhsCouldNotSerializeEx, IOException
 {
   // This order must match readObject: parent, view ID, endpoint ID, then the monitor list as a
   // complete object.
   super.writeObject(out);
   out.writeString(viewID_);
   out.writeString(endpointId_);
   out.writeAnObject(monitorDetailList_);

 }
}
