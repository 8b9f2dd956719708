package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Object that holds the data needed to start this application.
 */
public class IhsResInfoActionData extends IhsAJavaApplInitialData
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved"; 
      
   private static final String CLASS_NAME = "IhsResInfoActionData";
  
   private static final String RASconstructor1 = CLASS_NAME + 
                                                 ":IhsResInfoActionData()";  

   private static final String RASconstructor2 = CLASS_NAME + 
                                                 ":IhsResInfoActionData(IhsAREsource)"; 

   /**
    * Stays null after the default constructor until readObject runs, so getData can return null.
    */
   private IhsResInfo resInfo_ = null;

   /**
    * Default constructor.  No data.
    */            
   public IhsResInfoActionData()
   {
      if (IhsRAS.traceOn(1, 16))
         IhsRAS.methodEntryExit(RASconstructor1, toString());
      
      return;
   }  /* end of constructor */  

   /**
    * Constructor.
    *
    * @param res    the resource
    */     
   public IhsResInfoActionData(IhsAResource res)
   {
      //
      // Create the resource info object
      //
      resInfo_ = IhsResInfo.valueOf(res);

      if (IhsRAS.traceOn(1, 16))
         IhsRAS.methodEntryExit(RASconstructor2, toString());
      
      return;
   }  /* end of constructor */  

   /**
    * Get the data.
    */     
   public IhsResInfo getData()
   {
      return resInfo_;
   }  /* end of getData */

   /**
    * Read the object.
    *
    * @param ois    the input stream
    */
   public void readObject(IhsObjInputStream ois)
               throws IhsCouldNotDeserializeEx, IOException
   {
      // The stream holds exactly one object, the resource info. The superclass read and write are
      // not called, so only resInfo_ travels, and writeObject must stay in step.
      resInfo_ = (IhsResInfo)ois.readAnObject();

      return;
   }  /* end of readObject */ 
 
   /**
    * Return the object's state information as a string.
    *
    * @return the the object's state information as a string.
    */
   public String toString()
   {
      // Only the superclass state is shown, not resInfo_.
      return (CLASS_NAME + "[super=" + super.toString() + 
              "]");
   }  /* end of toString */ 

   /**
    * Write the object.
    *
    * @param oos    the output stream
    */
   public void writeObject(IhsObjOutputStream oos)
               throws IhsCouldNotSerializeEx, IOException
   {
      oos.writeAnObject(resInfo_);

      return;
   }  /* end of writeObject */ 
}
