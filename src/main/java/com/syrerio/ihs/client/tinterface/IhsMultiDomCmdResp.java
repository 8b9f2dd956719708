package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Vector;

public class IhsMultiDomCmdResp extends IhsAResponse
{

   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   private Vector domainList_ = null;

   /**
    * Default constructor, required by object serialization mechanisms
    */
   public IhsMultiDomCmdResp()
   {

   }

   /**
    * Keeps the caller's Vector itself, so later changes to it show up when the response is
    * written.
    */
   public IhsMultiDomCmdResp(Vector domainList)
   {
      domainList_ = domainList;
   }


   /**
    * Used by the proxy server to generate an exception
    *   !!! NOT USED !!! (null method)
    */
   public void generateException()
   {

   }

   /**
    * Gets the class id Object that is used to
    * convert the object to binary form
    */
   public short getClassId()
   {
      // This id identifies the class in the binary stream, so both partners must use the same
      // value.
      return 4355;
   }

   /**
    * Reads the list of Domains from binary form.
    */
   public void readObject(IhsObjInputStream binStream)
      throws IhsCouldNotDeserializeEx, IOException
   {
      // Enter method if RAS trace flag is on
      boolean entry = IhsRAS.traceOn(128, 2);
      long startTime = entry ? IhsRAS.methodEntry("IhsMultiDomCmdResp:readObject",this.toString()) : 0;

      // Superclass fields come first, then the domain list, matching writeObject.
      super.readObject(binStream);
      domainList_ = binStream.readVector();


      // Exit method if RAS trace flag is on
      if (entry) IhsRAS.methodExit("IhsMultiDomCmdResp:readObject",startTime,this.toString());
   }

   /**
    * Method toString
    *
    * @return    a String
    *
    */
   public String toString()
   {
      // The domain list is appended through StringBuffer.append(Object), so a null list prints as
      // "null".
      return new StringBuffer("IhsMultiDomCmdResp for resource=").append(domainList_).toString();
   }

   /**
    * Writes the list of Domains to binary form.
    */
   public void writeObject(IhsObjOutputStream binStream)
      throws IhsCouldNotSerializeEx, IOException
   {
      // Enter method if RAS trace flag is on
      boolean entry = IhsRAS.traceOn(128, 2);
      long startTime = entry ? IhsRAS.methodEntry("IhsMultiDomCmdResp:writeObject") : 0;

      super.writeObject(binStream);
      // Written after the superclass fields, in the order readObject expects.
      binStream.writeVector(domainList_);

      // Exit method if RAS trace flag is on
      if (entry) IhsRAS.methodExit("IhsMultiDomCmdResp:writeObject",startTime);
   }
}
