package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.tinterface.IhsExecActionReq;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsViewCache;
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
 * IhsAddAggregateAction is used to pass an Add To Aggregate request
 * from the client to the server.
 * 
 * @see IhsAAction
 */
public class IhsAddAggregateAction extends IhsAAction
{
   /**
    * Copyright notice
    */
   private static final String COPYRIGHT = 
               "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   /**
    * Constant used for RAS
    */
   private static final String CLASS_NAME = "IhsAddAggregateAction";

   /**
    * Constant used for RAS
    */
   private static final String RASconstructor1 =
                                            "IhsAddAggregateAction:IhsAddAggregateAction()";

   /**
    * Constant used for RAS
    */
   private static final String RASconstructor2 =
                                            "IhsAddAggregateAction:IhsAddAggregateAction(actionLabel, command)";            

   /**
    * Constant used for RAS
    */
   private static final String RASprocessAction = 
                                            "IhsAddAggregateAction:processAction";      

   /**
    * Both IDs stay null after the no-argument constructor until readObject or setActionData
    * assigns them; writeObject sends whatever they hold at that time.
    */
   private String viewID_ = null;
   private String aggID_ = null;
   
   /**
    * Constructs an empty instance of IhsAddAggregateAction.
    */
   public IhsAddAggregateAction()
   {
      // The label is empty here; the IDs come later from the stream or from setActionData.
      super("");
      
	  if (IhsRAS.traceOn(1, 16))
	  {
		IhsRAS.methodEntryExit(RASconstructor1,toString());
	  }   
   }

   /**
    * Constructs an instance of IhsAddAggregateAction.  
    * @param actionLabel is the name of the action so it can be retrieved
    * from the action list.
    * @param viewId View ID.
    * @param aggId Aggregate ID.  
    */
   public IhsAddAggregateAction( String actionLabel, String viewId, String aggId)
   {      
      super(actionLabel);  
      
      // Both IDs must be non-null here, because new String(...) throws NullPointerException on a
      // null argument; each field gets its own String instance.
      viewID_ = new String(viewId);
      aggID_ = new String(aggId);
            
	  if (IhsRAS.traceOn(1, 16))
	  {
		IhsRAS.methodEntryExit(RASconstructor2,toString());
	  }
   }

   /**
    * The chosen resources join the view of the aggregate aggID_ (the one in the view cache, else
    * the one its file <aggID_>.md holds), which is written to that file.
    * @param aReq The request sent from the client.
    * @param str The action object.
    * @param proxy The partner doing the request.
    */
   public void processAction(IhsARequest aReq,
                             String str,
                             IhsPartnerProxy proxy)
   {
      IhsViewCache cache = IhsTopologyInterface.getTopologyInterface().getViewCache();
      IhsViewModel members = cache.getViewModel(aggID_);
      if (members == null)
      {
         IhsDemoProperties file = new IhsDemoProperties(aggID_ + ".md", IhsProduct.getViewDirectory());
         try
         {
            file.load();
         }
         catch (IhsServerEx e)
         {
            System.out.println("No view of aggregate " + aggID_ + ": " + e);
         }
         members = new IhsViewModel(aggID_);
         members.setDisplayableList(getDisplayableList("a", file));
         members.setInitiator(null, aggID_, aggID_, null, null);
         members.setDescriptor(file.getProperty("view_descriptor", aggID_));
      }
      String[] ids = ((IhsExecActionReq) aReq).getResourceIdList();
      for (int i = 0; i < ids.length; i++)
         if (cache.getResource(ids[i]) instanceof IhsNode && !members.containsResourceId(ids[i]))
            members.getDisplayableList().add(new IhsNode((IhsNode) cache.getResource(ids[i])));
      saveViewToFile(members);
      try
      {
         proxy.sendResponse(new IhsExecActionResp(new IhsActionResponse(true)), aReq);
      }
      catch (IhsErrorSendingToPartnerEx e)
      {
         System.out.println("Couldn't send to partner. " + e.toString());
      }
   }
   
   /**
    * Reads an object of this type from the stream, followed by the
    * view ID and the aggregate ID.
    * @param strm an IhsObjInputStream.
    * @exception IhsCouldNotDeserializeEx
    * @exception IOException
    */
    public void readObject( IhsObjInputStream strm )
               throws IhsCouldNotDeserializeEx,
                      IOException
   {
      // Order must match writeObject exactly: superclass state, then view ID, then aggregate ID.
      // Reordering only one side swaps the two IDs or misreads the stream.
      super.readObject(strm);      
      viewID_ = strm.readString();
      aggID_ = strm.readString();
   }   
   
   /**
    * Sets the data for the Add to Aggregate action
    * @param viewId     View ID.
    * @param aggId     Aggregate ID.
    */
   public void setActionData
   (
      String viewId,
      String aggId
   )
   {
	   // Unlike the constructor, this keeps the given references as they are, so null values are
	   // accepted.
	   viewID_ = viewId;
	   aggID_ = aggId;
   }
   
   
   /**
    * Provides a brief printable string.
    * @return a string representation of this object.
    */
   public String toString()
   {
      // The IDs are left out, so trace output shows only the superclass text.
      return new StringBuffer().
                    append("IhsAddAggregateAction[super=").
                    append(super.toString()).
                    append("]").
                    toString();
   }
   
   /**
    * Writes the object to the stream.
    * @param strm The IhsObjOutputStream.
    * @exception IhsCouldNotSerializeEx
    * @exception java.io.IOException
    */
   public void writeObject( IhsObjOutputStream strm )
               throws IhsCouldNotSerializeEx,
                      IOException
   {
      super.writeObject(strm);
      strm.writeString(viewID_);
      strm.writeString(aggID_);
   }        
}
