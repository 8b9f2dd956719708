package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsBasicData;
import com.syrerio.ihs.client.util.IhsBasicDataManager;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsResourceTypeList;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * This response object encapsulates a response to IhsGetBasicClientDataReq request,
  * which is basic client data needed for initialization.
  * <p> These include the resource type list, the mode root id list and the
  * scheme name. <p>The <code>constructBasicDataFromFile</code> method uses the
  * loaded basic data to form a <code>IhsResourceTypeList</code>.
  */
public class IhsGetBasicClientDataResp extends IhsAResponse
{
  // instance variables

  private String schemeName_ = null;
  /**
   * Stays "" unless readObject replaces it. Nothing else in this class sets it.
   */
  private String modeRootIDs_ = "";
  private IhsResourceTypeList aRTList_ = null;
  /**
   * Set when the object is created. On the receiver, readObject replaces it with the sender's
   * value.
   */
  private IhsDate dbInitializedDate_ = new IhsDate();

/**
  * Constructs an <code>IhsGetBasicClientDataResp</code>.
  */
  public IhsGetBasicClientDataResp()
  {
    super();
  }

  /**
   * Does nothing for this response.
   */
  public void generateException()
    {
    }

/**
  * Loads the basic data and takes its resource type list and the default scheme name.
    */
  public final void constructBasicDataFromFile() throws IhsServerEx
  {
    // Loads the basic data and copies its resource type list. The scheme name is always the fixed
    // name below, and the mode root ids are left unchanged.
    IhsBasicData basicData = IhsBasicDataManager.getBasicData();
    basicData.load();
    setResourceTypeList(basicData.getResourceTypeList());
    setSchemeName("defaultscheme.properties");
  }

/**
  * Get the date/time of when the data was constructed 
  *  @return IhsDate dbInitializedDate_                   
  */
  public final IhsDate getDataBaseInitizedDate()
  {
    return dbInitializedDate_;
  }

/**
  * Get the mode root ids.
  *  @return modeRootIDs_                   
  */
  public final String getModeRootIDs()
  {
    return modeRootIDs_;
  }

  /**
  * Get the resource type list.
  *  @return aRTList_                   
  */
  public final IhsResourceTypeList getResourceTypeList()
  {
    return aRTList_;
  }

/**
  * Get the scheme name.
  *  @return schemeName_                   
  */
  public final String getSchemeName()
  {
    return schemeName_;
  }

/**
  * Deserializes the object from the IhsObjInputStream.
  */
  public void readObject(IhsObjInputStream transportStream)
                   throws IhsCouldNotDeserializeEx, IOException
  {
    super.readObject(transportStream);
    // Must mirror writeObject: mode root ids, scheme name, date, resource type list.
    setModeRootIDs(transportStream.readEmptyString());
    setSchemeName(transportStream.readString());
    dbInitializedDate_= (IhsDate)transportStream.readAnObject();
    aRTList_=(IhsResourceTypeList)transportStream.readAnObject();
  }

/**
  * Set the mode root ids.
  *  @param rootIDs the mode root ids
  */
  private final void setModeRootIDs(String rootIDs)
  {
    modeRootIDs_ = rootIDs;
  }

/**
  * Set the resource type list.
  * @param v the resource type list
  */
  private final void setResourceTypeList(IhsResourceTypeList v)
  {
    aRTList_ = v;
  }

/**
  * Set the scheme name.
  *  @param scheme1 the scheme name
  */
  private final void setSchemeName(String scheme1)
  {
    schemeName_ = scheme1;
  }

/**
  * Returns a string representation of members of this object.
  */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(CLASS_NAME+"[scheme=");
    sb.append(getSchemeName());
    sb.append(", rootIDs=").append(getModeRootIDs());
    sb.append(", dbTime=").append(IhsRAS.toString(dbInitializedDate_));

    IhsResourceType aRT = null;
    IhsResourceType aSubtype = null;
    sb.append(", RTs=");
    // A null or empty list leaves nothing after "RTs=". Otherwise each description is followed by
    // a space.
    if ((aRTList_ != null) && (aRTList_.size() != 0))
    {
      for (int i=0; i < aRTList_.size(); i++)
      {
        aRT = (IhsResourceType)aRTList_.getAt(i);
        sb.append(aRT.getDescription() + " ");
      }
    }

    sb.append("]");
    return sb.toString();
  }

/**
  * Serializes the object to the IhsObjOutputStream.
  */
  public void writeObject(IhsObjOutputStream transportStream) throws IhsCouldNotSerializeEx, IOException
  {
    // The field order here defines the wire format that readObject reads back.
    super.writeObject(transportStream);
    transportStream.writeString(getModeRootIDs());
    transportStream.writeString(getSchemeName());
    transportStream.writeAnObject(dbInitializedDate_);
    transportStream.writeAnObject(aRTList_);
  }

/**
  * Class identification and copyright.
  */
  private final static String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
  private final static String CLASS_NAME = "IhsGetBasicClientDataResp";
}
