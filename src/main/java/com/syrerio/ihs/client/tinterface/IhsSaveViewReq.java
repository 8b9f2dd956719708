package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsViewModel;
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
 * Request that saves a view model to a file and answers with an IhsSaveViewResp.
 */
public class IhsSaveViewReq extends IhsARequest
{
  private static final String COPYRIGHT = 
  "Licensed Materials-Property Example Vendor Co\n" +
  "5697-GEM\n" +
  "(c)Example Vendor Co 1997,2001\n" + 
  "All rights reserved";

  private static final String CLASS_NAME = "IhsSaveViewReq";

  private IhsViewModel aVM_ = null;

  public IhsSaveViewReq()
  {
  }

  //----------------------------------------------------------------------------
  // Save a view request
  //----------------------------------------------------------------------------
  public IhsSaveViewReq(IhsViewModel aVM) throws IhsErrorSendingToPartnerEx
  {
    super();

    aVM_ = aVM;

    // The saveViews client argument decides local processing here. The same value is later passed
    // to saveViewToFile.
    enableLocalProcessing(IhsClientArgs.saveViews.getValue());
    
    boolean tracing = IhsRAS.traceOn(128,16);
    if (tracing)
    {
      IhsRAS.methodEntryExit(CLASS_NAME,toString());
    }
  }

  public final short getClassId()
  {
    return 4128;
  }

  /**
   * The reply always reports success true. Only a send failure is caught, and it is just printed,
   * so the sender then gets no response.
   */
  public final void processRequest(IhsPartnerProxy aPartnerProxy)
  {
    try
    {
      // The initiator does not travel with the model: the server names the file after the
      // initiator of the model it served under this view id.
      IhsViewModel served = IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModel(aVM_.getViewId());
      if (aVM_.getInitiatorResourceId() == null && served != null)
        aVM_.setInitiator(null, served.getInitiatorResourceId(), null, null, null);
      IhsAAction.saveViewToFile(aVM_,IhsClientArgs.saveViews.getValue());
      aPartnerProxy.sendResponse(new IhsSaveViewResp(true),this);
    }
    catch (IhsErrorSendingToPartnerEx ihstpex)
    {
      System.out.println(CLASS_NAME+": Couldn't send to partner due to "+ihstpex.toString());
    }
  }

  //----------------------------------------------------------------------------
  // Read the request by calling super's class, then read the view model
  // and its displayable list and update the view with them
  //----------------------------------------------------------------------------
  public final void readObject(IhsObjInputStream ois) 
    throws IhsCouldNotDeserializeEx, IOException 
  {
    //read A class
    super.readObject(ois);

    //read this class; the view model type is carried by the model too
    ois.readInt();
    aVM_ = (IhsViewModel) ois.readAnObject();
    IhsDisplayableList ents = (IhsDisplayableList) ois.readAnObject();
    // The displayable list travels as its own object after the view model and is applied to it
    // here. Every other update argument is null or false.
    aVM_.updateView(null,null,null,ents,false);
  }

  public final String toString()
  {
    StringBuffer asb = new StringBuffer(600);
    asb.append(CLASS_NAME).append("[").append(super.toString());
    asb.append(" vm=").append(IhsRAS.toString(aVM_)).append("]");
    return asb.toString();
  }

  //----------------------------------------------------------------------------
  // Write the request by calling super's class, then write the view model
  // type, the view model and its displayable list
  //----------------------------------------------------------------------------
  public final void writeObject(IhsObjOutputStream oos) 
    throws IhsCouldNotSerializeEx, IOException 
  {
    //write A class
    super.writeObject(oos);

    // Write this class
    oos.writeInt(aVM_.getViewModelType());
    // aVM_ is dereferenced here, so a request made with the no-arg constructor must be filled by
    // readObject before it can be written.
    oos.writeAnObject(aVM_);
    oos.writeAnObject(aVM_.getDisplayableList());
  }
}
