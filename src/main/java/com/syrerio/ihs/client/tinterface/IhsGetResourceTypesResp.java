package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsResourceTypeList;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

/**
  * This response object encapsulates a response to IhsGetResourceTypesReq request.
   * The <code>getResourceTypeList</code> returns 
  * a list of resource types and their images and geometries.
  */
public class IhsGetResourceTypesResp extends IhsAResponse
{
// instance variables
  private IhsResourceTypeList aRTList_ = null;

/**
  * Constructs an <code>IhsGetResourceTypesResp</code>.
  */
  public IhsGetResourceTypesResp()
  {
    super();
  }

/**
  * Constructs an <code>IhsGetResourceTypesResp</code>.
  * <p>
  *@param resourceTypeList IhsResourceTypeList
  */
  public IhsGetResourceTypesResp(IhsResourceTypeList resourceTypeList)
  {
    // Stored as given, with no null check. toString prints "empty" for null.
    aRTList_= resourceTypeList;
  }

  /**
   * Does nothing for this response.
   */
  public void generateException()
    {
    }
/**
  * Get the resource type list
  *  @return IhsResourceTypeList aRTList_
  */
  public IhsResourceTypeList getResourceTypeList()
  {
    return aRTList_;
  }

/**
  * Deserializes the object from the IhsObjInputStream.
  */
  public void readObject(IhsObjInputStream transportStream)
                   throws IhsCouldNotDeserializeEx, IOException
  {
    // Same order as writeObject: superclass state, then the resource type list.
    super.readObject(transportStream);
    aRTList_=(IhsResourceTypeList)transportStream.readAnObject();
  }

/**
  * Returns a string representation of members of this object.
  */
  public String toString()
  {
    // "empty" covers both a null and an empty list. Otherwise each description is followed by a
    // space.
    String rt ="empty";
    IhsResourceType aRT = null;
    if ((aRTList_ != null) && (aRTList_.size() != 0))
    {
      rt = "";
      for (int i=0; i < aRTList_.size(); i++)
      {
        aRT = (IhsResourceType)aRTList_.elementAt(i);
        rt += aRT.getDescription() + " ";
      }
    }
    return "IhsGetResourceTypesResp, RTs are:" + rt;
  }

/**
  * Serializes the object to the IhsObjOutputStream.
  */
  public void writeObject(IhsObjOutputStream transportStream)
                   throws IhsCouldNotSerializeEx, IOException
  {
     // The list is written after the superclass state, as readObject expects.
     super.writeObject(transportStream);
    transportStream.writeAnObject(aRTList_);
  }

/**
  * Class identification and copyright.
  */
  private final static String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
}
