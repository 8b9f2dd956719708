package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsBasicData;
import com.syrerio.ihs.client.util.IhsBasicDataManager;
import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionListResponse;
import com.syrerio.ihs.client.view.IhsActionMenu;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.viewframe.IhsMode;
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
  * This request object encapsulates a request to get an action list from the
  * server. From the <code>ViewCache</code>, retrieve the data needed to 
  * build this request. From the proxy, execute this request.
  * 
  */
public class IhsGetActionListReq extends IhsARequest
{
  //used to hold resources & view as remote device
  private IhsResourceList resList_ = null;
  private String viewId_ = null;
  // endpoint where the response should be sent to
  private String endPointId_ = null;
  
/**
  * Constructs an empty <code>IhsGetActionListReq</code> for readObject.
  */
  public IhsGetActionListReq()
  {
  }

/**
  * Constructs an <code>IhsGetActionListReq</code>.
  * <p>
  * @param viewId The view id.
  * @param resList The <code>IhsResourceList</code>
  * @param endPointId The endpoint id to which the response should be sent
  */  
  public IhsGetActionListReq(String viewId, IhsResourceList resList, String endPointId) throws IhsErrorSendingToPartnerEx
  {
    // All three are required. toString and writeObject use resList without any null check.
    IhsAssert.notNull(viewId);
    IhsAssert.notNull(resList);
    IhsAssert.notNull(endPointId);
    viewId_ = viewId;
    resList_ = resList;
    endPointId_ = endPointId;
    enableLocalProcessing(false);
    if (IhsRAS.traceOn(128, 16))
      IhsRAS.methodEntryExit(RAScon, toString());
  }

/**
  * Gets the class id.
  */
  public final short getClassId()
  {
    // Fixed id for this request type. IhsGetBasicClientDataReq uses 4098.
    return 4104;
  }

/**
  * Gets the endpoint id.
  * @return  the endpoint id to which the response should be sent
  */
  public final String getEndPointId()
  {
    return endPointId_;
  }

/**
  * Gets list of resource id's to be serialized
  */  
  public final String[] getResourceIdList()
  {
    // One id per resource, in list order. An empty resource list gives a zero-length array.
    String[] resource = new String[getResourceList().size()];
    for (int i=0;i<resource.length;i++)
    {
      resource[i]=(getResourceList().getAt(i)).getResourceId();
    }
    return resource;
  }

/**
  * Gets the list of resources
  */
  public final IhsResourceList getResourceList()
  {
    return resList_;
  }

/**
  * Gets the view id.
  */
  public final String getViewId()
  {
    return viewId_;
  }

/**
  * Determines if no resources passed in
 * <p>
  * @return if no resources passed in
  */
  public final boolean isJustForTheView()
  {
    // An empty resource list means only the view's own actions are wanted.
    return getResourceList().isEmpty();
  }

/**
  * Get view actions or resource actions based on arguments
  */
    private final static String RASpr = "IhsGetActionListReq:processRequest";
  public final void processRequest(IhsPartnerProxy partnerProxy)
  {
    // The trace flag is captured once so that entry and exit tracing stay paired.
    boolean traceit = IhsRAS.traceOn(1, 2);
    long clientModeTime = -1;
    if (traceit)
      clientModeTime = IhsRAS.methodEntry(RASpr,toString());

    // The response starts with an empty menu and action list (capacity 10, growing by 10). A reply
    // is therefore still sent when loading the actions fails.
    IhsActionListResponse aActionResponse = new IhsActionListResponse(new IhsActionMenu(""), new
                    IhsActionList(10,10));

    // Generate list of Actionmenu's for resources
      try
      {
        // Any exception from loading the data, looking up the view model or building the actions
        // is only printed. The empty response is then sent.
        IhsBasicData bd = IhsBasicDataManager.getBasicData();
        bd.load();

        // Get IhsMode for current viewId
        IhsMode mode = (IhsViewCache.getViewCache().getViewModel(viewId_)).getMode();
        // View actions when no resources were given, otherwise actions for the listed resources.
        // Both use the mode of the view.
        if (isJustForTheView())
          bd.getViewActions(aActionResponse, mode);
        else
          bd.getResourceActions(getResourceList(), aActionResponse, mode);
      }
      catch (Exception e)
      {
        System.out.println("Couldn't GET ACTIONS due to " + e.toString());
      }
      
      // send reply back to client
      IhsGetActionListResp resp = new IhsGetActionListResp(aActionResponse);
      try
      {
        // A send failure is printed and not rethrown, so the caller sees no error.
        partnerProxy.sendResponse(resp,this);
      }
      catch (IhsErrorSendingToPartnerEx e)
      {
        System.out.println("Couldn't send to partner. " + e.toString());
      }
 
      if (traceit)
        IhsRAS.methodExit(RASpr, clientModeTime, IhsRAS.toString(resp));
  }

/**
  * Reads the object from the IhsObjInputStream. Only the resource ids travel; the resources are
  * looked up in the view cache of this side, and ids it does not hold are left out.
  */
  public void readObject(IhsObjInputStream transportStream) throws IhsCouldNotDeserializeEx, IOException
  {
    super.readObject(transportStream);
    String[] resIds = transportStream.readStringArray();
    resList_ = new IhsResourceList();
    for (int i = 0; resIds != null && i < resIds.length; i++)
    {
      IhsAResource res = IhsViewCache.getViewCache().getResource(resIds[i]);
      if (res != null)
        resList_.add(res);
    }
    viewId_ = transportStream.readString();
    endPointId_ = transportStream.readString();
  }

/**
  * Returns a string representation of members of this object.
  */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(300);
    sb.append(CLASS_NAME);
    sb.append("[viewId=").append(IhsRAS.toString(getViewId()));
    sb.append(" resList=").append(getResourceList().toString());
    sb.append(" endPointId=").append(IhsRAS.toString(getEndPointId()));
    sb.append("]");
    return sb.toString();
  }

/**
  * Serializes the object to the IhsObjOutputStream.
  */
    private final static String RASwriteO = "IhsGetActionListReq:writeObject";
  public void writeObject(IhsObjOutputStream transportStream) throws IhsCouldNotSerializeEx, IOException
  {
    boolean traceit = IhsRAS.traceOn(128, 1);
    long clientModeTime = -1;
    if (traceit)
      clientModeTime = IhsRAS.methodEntry(RASwriteO,toString());

    // Wire order: superclass state, resource ids, view id, endpoint id. Only the ids of the
    // resources are sent, not the resource objects.
    super.writeObject(transportStream);
    transportStream.writeStringArray(getResourceIdList());
    transportStream.writeString(getViewId());
    transportStream.writeString(getEndPointId());

    if (traceit)
      IhsRAS.methodExit(RASwriteO, clientModeTime);
  }

/**
  * Class identification and copyright.
  */
  private final static String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
  private final static String CLASS_NAME = "IhsGetActionListReq";

// Constants: used for RAS tracing
  private static final String RAScon = "IhsGetActionListReq:IhsGetActionListReq";
}
