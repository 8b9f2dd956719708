package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsResourceList;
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
 * Request that hands an IhsAAction and its resource ids to a partner proxy, along with a request
 * timeout taken from the client settings.
 */
public class IhsExecActionReq extends IhsARequest
   {

      private static final String COPYRIGHT =
         "Licensed Materials-Property Sample Vendor\n"
            + "5697-GEM\n"
            + "(c)Sample Vendor 1997,2001\n"
            + "All rights reserved";
      private IhsAAction anAction_ = null;
      private String[] resIdList_ = null;
      private IhsResourceList resList_ = null;
      private int requestTimeout_ = 0;

      public IhsExecActionReq()
      {
      }

      /**
       * Create a request object to execute this object on the specified
       * proxy.
       * 
       * @param   anAction        the action to execute.
       * @param   resIdList       the resource identifiers.
       */
      public IhsExecActionReq(IhsAAction anAction, String[] resIdList)
         throws IhsErrorSendingToPartnerEx
      {
         // Set the local flag to general operation. This will cause the
         // local processing to use the remote processing. This can be
         // changed in the request to a specific partner to avoid sending
         // a local request across the network.
         enableLocalProcessing(false);
         anAction_ = anAction;
         resIdList_ = resIdList;

         // This default applies only when the client has no settings. A missing or non-numeric
         // "C22" property makes parseInt throw NumberFormatException; the catch shows a message
         // box and leaves requestTimeout_ at 0.
         String defaultRequestTimeout = "60";
         try
         {
            IhsASettings aSetting =
               IhsClient.getEUClient().getSettings();
            if (aSetting == null)
               requestTimeout_ = Integer.parseInt(defaultRequestTimeout);
            else
               requestTimeout_ =
                  Integer.parseInt(aSetting.getProperty("C22"));
            if (IhsRAS.traceOn(128, 256))
            {
               System.out.println(
                  " Req Timeout " + String.valueOf(requestTimeout_));
            }
         }
         catch (NumberFormatException exception)
         {
            IhsMessageBox.exOkMessage(
               exception,
               "IhsExecActionReq::IhsExecActionReq",
               true);
         }
      }

      /**
       * Same as the two-argument constructor, but also keeps the resource list.
       */
      public IhsExecActionReq(
         IhsAAction anAction,
         String[] resIdList,
         IhsResourceList resList)
         throws IhsErrorSendingToPartnerEx
      {
         // Set the local flag to general operation. This will cause the
         // local processing to use the remote processing. This can be
         // changed in the request to a specific partner to avoid sending
         // a local request across the network.
         enableLocalProcessing(false);

         anAction_ = anAction;
         resIdList_ = resIdList;
         resList_ = resList;

         String defaultRequestTimeout = "60";
         try
         {
            IhsASettings aSetting =
               IhsClient.getEUClient().getSettings();
            if (aSetting == null)
               requestTimeout_ = Integer.parseInt(defaultRequestTimeout);
            else
               requestTimeout_ =
                  Integer.parseInt(aSetting.getProperty("C22"));

            if (IhsRAS.traceOn(128, 256))
            {
               System.out.println(
                  " Req Timeout " + String.valueOf(requestTimeout_));
            }
         }
         catch (NumberFormatException exception)
         {
            IhsMessageBox.exOkMessage(
               exception,
               "IhsExecActionReq::IhsExecActionReq",
               true);
         }
      }

      /**
       * Get the action object out of the request holder.
       */
      public IhsAAction getAction()
      {
         return anAction_;
      }

      /**
       * Returns the unique identifier for this class.
       *
       * @return   A short identifier for this class.
       **/
      public short getClassId()
      {
         // Fixed identifier for this class; other request classes must not reuse 4112.
         return 4112;
      }

      /**
       * Get the resource identifiers from the request holder.
       */
      public String[] getResourceIdList()
      {
         return resIdList_;
      }

      /**
       * Causes the request to be passed to the action object, for the
       * first resource identifier only.
       *
       * @param   proxy           on which to execute this object.
       */
      public void processRequest(IhsPartnerProxy proxy)
      {
         // A null or empty id list does nothing. Otherwise anAction_ must be non-null, and only
         // the first id is passed; an action that takes every chosen resource reads them from
         // getResourceIdList().
         if ((resIdList_!= null) && (resIdList_.length > 0))
            anAction_.processAction(this, resIdList_[0], proxy);
      }

      /**
       * Reads this request from the stream.
       *
       * @param   in              an object input stream.
       *
       * @exception   com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
       * @exception   java.io.IOException
       **/
      public void readObject(IhsObjInputStream in)
         throws IhsCouldNotDeserializeEx, IOException
      {
         boolean trace = IhsRAS.traceOn(128, 2);
         long start = 0;
         if (trace == true)
         {
            // toString runs before any field is read, so the entry trace shows the prior state,
            // which is "action=empty" on a fresh object.
            start = IhsRAS.methodEntry("IhsExecActionReq:readObject", toString());
         }

         // Call the super class to read in the fields for general request.
         super.readObject(in);
         // Read after the superclass fields, in the order writeObject writes the action and id
         // list.
         anAction_ = (IhsAAction) in.readAnObject();
         resIdList_ = in.readStringArray();
         requestTimeout_ = in.readInt();

         if (trace == true)
         {
            IhsRAS.methodExit("IhsExecActionReq:readObject", start, toString());
         }
      }

      /**
       * Create the string description of this object.
       */
      public String toString()
      {
         String resource = "empty";
         if (anAction_ != null)
            resource = anAction_.toString();

         if (resIdList_ != null && resIdList_.length > 0)
         {
            resource = resource + ",resIdList=";
            // Each id is followed by a space, so ids A and B give ",resIdList=A B ".
            for (int i = 0; i < resIdList_.length; i++)
               resource = resource + resIdList_[i] + " ";
         }
         return "IhsExecActionReq with: action=" + resource;
      }

      /**
       * Writes this request to the stream.
       * 
       * @param   out             an object output stream.
       * 
       * @exception   com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx
       * @exception   java.io.IOException
       **/
      public void writeObject(IhsObjOutputStream out)
         throws IhsCouldNotSerializeEx, IOException
      {
         boolean trace = IhsRAS.traceOn(128, 2);
         long start = 0;
         if (trace == true)
         {
            start = IhsRAS.methodEntry("IhsExecActionReq:writeObject");
         }

         // Stream order: superclass fields, action, id list, then the timeout int.
         super.writeObject(out);
         out.writeAnObject(anAction_);
         out.writeStringArray(resIdList_);
         out.writeInt(requestTimeout_);
       
         if (trace == true)
         {
            IhsRAS.methodExit("IhsExecActionReq:writeObject", start);
         }
      }
   }
