/*
 * Carries a text response as a byte array so it can cross the client-server proxy stream: the
 * string constructor encodes the text, writeObject and readObject move the bytes, and getBlob
 * returns them for the client to read back as text.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

  public class IhsCmdResponseData implements IhsISerializable
  {
     private static final String CLASS_NAME = "IhsCmdResponseData";

     private static final String RASconstructor1 = CLASS_NAME +
                                                   ":IhsCmdResponseData()";
     private static final String RASconstructor2 = CLASS_NAME +
                                                   ":IhsCmdResponseData(str)";
     /**
      * Stays null after the no-argument constructor until readObject fills it.
      */
     private byte[] blob_ = null;



	 /**
      * Constructor
	  */
     public IhsCmdResponseData()
     {
        if (IhsRAS.traceOn(4, 16))
        {   
            IhsRAS.methodEntryExit(RASconstructor1, toString());
        } 
     }

  
    public IhsCmdResponseData(String res)
     {
        // getBytes uses the platform default charset, so whoever decodes the blob must use the
        // same one; a null res throws NullPointerException here.
        blob_ = res.getBytes();
        if (IhsRAS.traceOn(4, 16))
        { 
            IhsRAS.methodEntryExit(RASconstructor2, toString());
        }
     }  
      
    
     public byte[] getBlob()
     {
       return blob_;
     }

 
   public void readObject(IhsObjInputStream in)
       throws IhsCouldNotDeserializeEx, IOException
    {
      blob_ = in.readBytes();
    }

    public void writeObject(IhsObjOutputStream out)
       throws IhsCouldNotSerializeEx, IOException
    {
      out.writeByte(blob_);
    }
   

  
 }
