package com.syrerio.ihs.client.tinterface;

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

import java.io.IOException;

/**
 * The IhsDeleteCustViewReq class is used to delete a view from the
 * client and the master lists
 */

public class IhsDeleteCustViewReq extends IhsARequest
{

   private IhsViewModel aVM_ = null; // Client Viewmodel for this req

   /**
    * Pseudo-constructor required due to serialization from the client
    */
   public IhsDeleteCustViewReq() {};

   /**
    * Constructs a new IhsDeleteCustViewReq for the given ViewModel
    * @param aViewModel - the ViewModel to delete
    */
   public IhsDeleteCustViewReq(IhsViewModel aViewModel) 
      throws IhsErrorSendingToPartnerEx
   { 
      aVM_ = aViewModel;
      this.enableLocalProcessing(false);
   }

 /**
  * Delete the customized view and send the response to the partner.
  */
   public void processRequest(IhsPartnerProxy aPartner)
   {
 
       // The response is built as successful before the deletion runs. It is sent only if
       // deleteCustomizedView returns without throwing.
       IhsDeleteCustViewResp response = new IhsDeleteCustViewResp(true);
       try
       {
          // The actual work - delete the view requested by the client
          IhsAAction.deleteCustomizedView(aVM_);

          // Send the response back to the client
          aPartner.sendResponse(response, this);
        }
        catch(IhsErrorSendingToPartnerEx e)
        {
          // A send failure is only printed; no retry is made and the client gets no response.
          System.out.println("Couldn't send to partner. " + e.toString());
        }
   }

 /**
  * Return the classId of this class. This is an internal sort of thing
  * and the class shouldnt really know about it.  This simply 
  * allows the proxy to treat a class type generically.
  */
   public short getClassId()
   {
      return 4352;
   }

 
  /**
   * Reads object in from serializated stream
   *
   * @param aStream Serialization stream.
   **/
   public void readObject(IhsObjInputStream aStream)
    throws IhsCouldNotDeserializeEx, IOException
   {
      // The superclass state, the view model and its displayable list are read in that order.
      super.readObject(aStream);
      IhsViewModel origVM = null;
      // the view model type is carried by the model too
      aStream.readInt();
      aVM_ = (IhsViewModel) aStream.readAnObject();
      IhsDisplayableList list = (IhsDisplayableList)aStream.readAnObject();
      // The displayable list travels as a separate object and is attached back to the model here;
      // the other updateView arguments are null.
      aVM_.updateView( null, null, null, list, false );
   }

   /**
    * Prints value of object
    * @return String representation of object
    */
   public String toString()
   {
      // Throws NullPointerException on an instance whose aVM_ was never set.
      return "IhsDeleteCustViewReq with " + aVM_.toString();
   }


   public void writeObject( IhsObjOutputStream aStream )
      throws IhsCouldNotSerializeEx, IOException
   {
      super.writeObject(aStream);
      aStream.writeInt(aVM_.getViewModelType());
      aStream.writeAnObject(aVM_);
      // The displayable list is written after the model, matching the order readObject reads them
      // in.
      aStream.writeAnObject(aVM_.getDisplayableList());
   }


}
