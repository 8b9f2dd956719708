package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

/**
 * The IhsCloseViewNotif class is used to notify the Server to free resources
 * associated with the ViewModel being passed to the constuctor ( ie.
 * <FindView> ViewModel ).
 */

public class IhsCloseViewNotif extends IhsANotification
{

   /**
    * Stays null on the no-argument constructor until readObject fills it.
    */
   private IhsViewModel aVM_ = null; // ViewModel to clean up in server

   /**
    * Pseudo-constructor required due to serialization from the client
    */
   public IhsCloseViewNotif() {};

   /**
    * Constructs a new IhsCloseViewNotif for the given ViewModel
    * @param aViewModel - the ViewModel (ie. FindView) to close
    */
   public IhsCloseViewNotif(IhsViewModel aViewModel) 
      throws IhsErrorSendingToPartnerEx
   { 
      aVM_ = aViewModel;
      // Only this constructor turns local processing off; the no-argument one used for
      // deserialization leaves it as the superclass set it.
      this.enableLocalProcessing(false);
   }

 /**
  * Do nothing for now
  */
   public void processNotif()
   {
     /* IGNORE */
   }

 /**
  * Return the classId of this class.  This is an internal sort of thing
  * and the class shouldnt really know about it.  This simply 
  * allows the proxy to treat a class type generically.
  */
   public short getClassId()
   {
      // The same fixed id is returned for every instance and is how the proxy tells this type
      // apart.
      return 4160;
   }

 
  /**
   * Reads object in from serializated stream
   *
   * @param aStream Serialization stream.
   **/
   public void readObject(IhsObjInputStream aStream)
    throws IhsCouldNotDeserializeEx, IOException
   {
      super.readObject(aStream);
      // the view model type is carried by the model too
      aStream.readInt();
      aVM_ = (IhsViewModel) aStream.readAnObject();
   }

   /**
    * Prints value of object
    * @return String representation of object
    */
   public String toString()
   {
      // Throws NullPointerException if aVM_ is still null.
      return "IhsCloseViewNotif with " + aVM_.toString();
   }


   public void writeObject( IhsObjOutputStream aStream )
      throws IhsCouldNotSerializeEx, IOException
   {
      super.writeObject(aStream);
      // Written in this order: superclass state, the view model type as an int, then the model.
      aStream.writeInt(aVM_.getViewModelType());
      aStream.writeAnObject(aVM_);
   }


}
