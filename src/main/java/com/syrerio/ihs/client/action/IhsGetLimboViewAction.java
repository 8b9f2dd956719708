package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Requests that this limbo view be built.
 *
 */
public class IhsGetLimboViewAction extends IhsAAction
{
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsGetLimboViewAction";
  
   private static final String RASconstructor =
      CLASS_NAME + ":IhsGetLimboViewAction()";
  
   private static final String RASconstructor1 =
      CLASS_NAME + ":IhsGetLimboViewAction(IhsViewModel, IhsViewModelList, boolean)";

   private static final String RASprocessAction =
      CLASS_NAME + ":processAction()";

   private static final String RASwriteObject =
      CLASS_NAME + ":writeObject";
  
   /**
    * The view model is set only by the one-argument constructor and is written by writeObject. The
    * no-argument constructor leaves it null.
    */
   private IhsViewModel viewModel_;

   // Data describing the locate request
   private String locateResourceData_ = null;

   /**
    * This constructor is used during de-serialization. It expects the
    * readObject method to be used to set the missing fields.
    */
   public IhsGetLimboViewAction()
   {
      super("Get Limbo List View");

      boolean traceIt =
         IhsRAS.traceOn(1, 16);

      long start = 0L;

      if (traceIt)
        start = IhsRAS.methodEntry(RASconstructor);

      if (traceIt)
        IhsRAS.methodExit(RASconstructor, start);
   }

   /**
    * This constructor takes the view model of the limbo view.
    */
   public IhsGetLimboViewAction(IhsViewModel viewModel)
   {
      super("Get Limbo List View");

      this.viewModel_     = viewModel;

      if (IhsRAS.traceOn(1, 16))
        IhsRAS.methodEntryExit(RASconstructor1, toString());
   }

   /**
    * Get the data concerning the locate request.
    *
    * @return The String object which was built from the LocateResourceAction
    * object.
    */
   public String getLocateResourceData(){
     // Returns null until setLocateResourceData is called. writeObject does not write this value.
     return locateResourceData_;
   }

   /**
    * Build the view from file.
    *
    * @param iReq Identifies the current request
    *
    * @param broadcast Whether or not the are doing a broadcast.
    *
    * @param partner The partner proxy we are talking to. This is the
    *                partner proxy of who sent the response.
    */
   public void processAction(IhsARequest iReq, String broadcast,
                             IhsPartnerProxy partner)
   {
      boolean traceIt = IhsRAS.traceOn(1, 16);

      long start = 0L;
      
      if (traceIt)
        start = IhsRAS.methodEntry(RASprocessAction);

      // The work is done by the shared buildViewFromFile helper. No field of this action is passed
      // to it.
      IhsAAction.buildViewFromFile(broadcast, iReq, partner);

      if (traceIt)
         IhsRAS.methodExit(RASprocessAction, start);
   }

   /**
    * This method is used populate the fields of this object by using 
    * data coming in from the stream.
    *
    * @param ois the object input stream
    *
    * @throws IhsCouldNotDeserializeEx if this object cannot be extracted   
    *         from the stream.
    *
    * @throws IOException if an error occurs with the stream.
    */
   public final void readObject( IhsObjInputStream ois ) 
                       throws IhsCouldNotDeserializeEx, IOException
   {
      // Extract the objects info, relevant to its parent
      super.readObject(ois);
      viewModel_ = (IhsViewModel) ois.readAnObject();

   } // readObject

   /**
    * Set the data concerning the locate request.
    *
    * @param locateResourceData The String object which was built from the
    * LocateResourceAction object.
    */
   public void setLocateResourceData(String locateResourceData)
   {
     // This value lives only in this object; writeObject does not stream it.
     this.locateResourceData_ = locateResourceData;
   }

   /**
    * This method returns a String that represents the contents of
    * "this" object instance.
    *
    * @return String.
    */
   public final String toString()
   {
      // Only the parent's state appears here, not the view model or the locate data.
      StringBuffer retVal = new StringBuffer("IhsGetLimboViewAction[");

      retVal.append("super=");
      retVal.append(super.toString());
      retVal.append("]");

      return retVal.toString();
   } // toString()

   /**
    * This method is used to write the fields of this object to the
    * outgoing stream.
    *
    * @param oos the object output stream
    *
    * @throws IhsCouldNotSerializeEx if this object cannot be written to 
    *         the stream.
    *
    * @throws IOException if an error occurs with the stream.
    */
   public final void writeObject(IhsObjOutputStream oos) 
                                 throws IhsCouldNotSerializeEx, IOException
   {
      boolean traceIt = IhsRAS.traceOn(1, 2);

      long start = 0L;
      
      if (traceIt)
        start = IhsRAS.methodEntry(RASwriteObject, toString());

      // Parent fields go first, then the view model as a single object.
      super.writeObject(oos);

      // Write this objects THIS stuff
      oos.writeAnObject(viewModel_);

      if (traceIt)
         IhsRAS.methodExit(RASwriteObject, start);

   } // writeObject()

} // Class
