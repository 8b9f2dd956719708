package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.view.IhsActionListResponse;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;
import java.util.Vector;

/**
  * This response object encapsulates a response to IhsGetActionListReq request.
  * The <code>getActionList</code> forms a list of possible actions to do to one
  * or many <code>IhsAResourceProxy</code> subclasses.
  * 
  */
public class IhsGetActionListResp extends IhsAResponse
{

/**
  * Constructs an <code>IhsGetActionListResp</code>.
  */
  public IhsGetActionListResp()
  {
  }

/**
  * Constructs an <code>IhsGetActionListResp</code>.
  * <p>
  *@param anActionResponse IhsActionListResponse
  */
  public IhsGetActionListResp(IhsActionListResponse anActionResponse)
  {
    anActionResponse_= anActionResponse;
  }

// to satisfy the IhsAResponse interface method
  public void generateException()
  {
  }

/**
  * Get the action list response
  *   @return IhsActionListResponse anActionResponse_
  */
  public IhsActionListResponse getActionList()
  {
    return anActionResponse_;
  }

/**
  * Deserializes the object from the IhsObjInputStream.
  */
  public void readObject(IhsObjInputStream transportStream)
                   throws IhsCouldNotDeserializeEx, IOException
  {
    // Must read in the same order as writeObject: superclass state, then the action list response.
    super.readObject(transportStream);
    anActionResponse_ = (IhsActionListResponse)transportStream.readAnObject();
  }

/**
  * Returns a string representation of members of this object.
  */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(1000);
    sb.append(CLASS_NAME);
    sb.append("[super=").append(super.toString());

    sb.append(", actions=");
    Vector actions = anActionResponse_ == null ? null : anActionResponse_.getActionList();
    if (actions != null)
    {
      IhsAAction tmp;
      sb.append(actions.size());
      for (int i=0; i < actions.size(); i++)
      {
        tmp = (IhsAAction)actions.elementAt(i);
        sb.append(", ");
        sb.append(tmp.toString());
      }
    }
    else
    {
      sb.append("<none>");
    }

    sb.append(", menus=");
    // Menus are handled the same way. Each entry is appended by its string form.
    Vector menuActions = anActionResponse_ == null ? null : anActionResponse_.getActionMenu();
    if (menuActions != null)
    {
      sb.append(menuActions.size());
      for (int i=0; i < menuActions.size(); i++)
      {
        sb.append(", ").append(menuActions.elementAt(i));
      }
    }
    else
    {
      sb.append("<none>");
    }

    sb.append("]");
    return new String(sb);
  }

/***********************************************************************
  * Serializes the object to the IhsObjOutputStream.
  **********************************************************************/
  public void writeObject(IhsObjOutputStream transportStream) throws IhsCouldNotSerializeEx, IOException
  {
    // The response object is written after the superclass state. readObject depends on this order.
    super.writeObject(transportStream);
    transportStream.writeAnObject(anActionResponse_);
  }

/**
  * Class identification and copyright.
  */
  private final static String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
  private final static String CLASS_NAME = "IhsGetActionListResp";

/*
 * The following fields must be explicitly initialized.
 */
  private IhsActionListResponse anActionResponse_ = null;
}
