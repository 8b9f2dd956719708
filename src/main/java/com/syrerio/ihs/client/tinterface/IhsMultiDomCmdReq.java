package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.IOException;
import java.util.Vector;

/**
 * Carries a command, a resource name, a status byte and a list of domains to the partner. The
 * reply is an IhsMultiDomCmdResp.
 */
public class IhsMultiDomCmdReq extends IhsARequest implements IhsIMultiDomCmd
{

   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * The command that will get executed.
    */
   private String command_ = null;

   private String resourceName_ = null;

   private byte calcStatus_ = 0;

   /**
    * The list of Domain objects
    */
   private Vector domainList_ = null;


   /**
    * Gets the value of calcStatus
    */
   public byte getCalcStatus()
   {
      return calcStatus_;
   }

   /**
    * Getter for the command instance variable.
    * @return  command_
    */
   public String getCommand()
   {
      return command_;
   }

   /**
    * Getter for the list of Domain objects.
    * @return  domainList_
    */
   public Vector getDomainList()
   {
      return domainList_;
   }

   public int getDomainListSize()
   {
      // Throws NullPointerException when no domain list has been set or read.
      return domainList_.size();
   }

   public String getResourceName()
   {
      return resourceName_;
   }

   /**
    * Hands the request to the topology requester, or cancels it
    * when no requester is available.
    */
   public void processRequest(IhsPartnerProxy proxy)
   {
      IhsITopoRequester iTopoRequester = null;


      // Without a topology requester the request is cancelled, so the partner still receives a
      // response, an empty one.
      iTopoRequester = IhsTopologyInterface.getTopologyInterface().getTopoRequester();

      if (iTopoRequester != null)
      {
         iTopoRequester.multiDomCmd(this);
      }
      else
      {
         // The response is built with the no-argument constructor, so its domain list is null.
         requestCanceled();
      }
   }

   /**
    * Read the request from binary form
    * @param binStream the binary stream to read from.
    */
   public void readObject(IhsObjInputStream binStream)
      throws IhsCouldNotDeserializeEx, IOException
   {

      // Fields are read in the same order writeObject writes them, after the superclass fields.
      // Changing either order on one side only breaks the other.
      super.readObject(binStream);

      command_ = binStream.readString();
      resourceName_ = binStream.readString();
      calcStatus_ = binStream.readByte();
      domainList_ = binStream.readVector();
   }

   /**
    * Called if the request couldn't be done; sends back an empty response.
    */
   public void requestCanceled()
   {
      IhsMultiDomCmdResp response = new IhsMultiDomCmdResp();
      sendResponse(response);
   }

   /**
    * Send the response to our partner
    *
    * @param response the response to send back to our partner
    */
   private void sendResponse(IhsMultiDomCmdResp response)
   {
      // don't process the response locally but
      // send it to our partner
      enableLocalProcessing(false);

      // send the response to the proxy server
      try
      {
         IhsTopologyInterface.getTopologyInterface().getPartnerProxy()
            .sendResponse(response,this);
      }
      catch (IhsErrorSendingToPartnerEx ee)
      {
         // A failed send is only printed; the caller gets no exception and no other signal.
         System.out.println("Couldn\'t send to partner. "+ee.toString());
      }
   }

   /**
    * Sends the returned domain list back as the response.
    * @param returnedDomainList the returned domain list
    */
   public void setMultiDomCmd (Vector returnedDomainList)
   {
      // The list is passed on as given, without a copy.
      sendResponse(new IhsMultiDomCmdResp(returnedDomainList));
   }

   /**
    * Method toString
    *
    * @return    a String
    *
    */
   public String toString()
   {
      return "IhsMultiDomCmdReq";
   }

    /**
    * Method writeObject
    *
    * @param     binStream    an IhsObjOutputStream
    *
    * @exception IhsCouldNotSerializeEx
    * @exception java.io.IOException
    *
    */
   public void writeObject(IhsObjOutputStream binStream)
      throws IhsCouldNotSerializeEx, IOException
   {
      // Field order must mirror readObject: command, resource name, status byte, domain list.
      super.writeObject(binStream);
      binStream.writeString(command_);
      binStream.writeString(resourceName_);
      binStream.writeByte(calcStatus_);
      binStream.writeVector(domainList_);
   }
}
