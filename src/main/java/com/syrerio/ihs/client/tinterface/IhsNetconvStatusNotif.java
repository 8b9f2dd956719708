package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * This notification state that the NetCONV connection status has changed,
 * and the new status of the connection.
 */
public class IhsNetconvStatusNotif
   extends IhsANotification
{
   private static final String COPYRIGHT =
   "Licensed Materials-Property Acme Software\n"
   + "5697-GEM\n"
   + "(c)Acme Software 1997,2001\n"
   + "All rights reserved";

   private static final String CLASS_NAME =
      "IhsNetconvStatusNotif";

   private final static String RASprocessNotif =
      CLASS_NAME + ":processNotif()";

   private boolean netconvUp_ = false;
   private String
      hostname_ = null,
      operatorId_ = null,
      password_ = null,
      nvDomain_ = null;
      /**
       * These four slots are only read and written with the stream so its layout keeps them.
       * Nothing else in this class uses them.
       */
      private String reserved1_ = null;
      private String reserved2_ = null;
      private String reserved3_ = null;
      private String reserved4_ = null;
   private IhsDate dateTime_ = null;

/**
 * This default constructor does nothing; the values are filled in
 * when the notification is deserialized
 */
   public IhsNetconvStatusNotif()
   {
      // Note: Don't use try/finally in constructors
      return;
   }


/**
 * This constructor sets the status of the NetCONV connection
 *
 * @param demoProp DemoProperties instance
 * @param key String that gets passed to DemoProperties instance
 *            to retrieve the status string
 */
   public IhsNetconvStatusNotif(IhsDemoProperties demoProp, String key)
   {
    // Demo values come from keys built on the given prefix. For key "nc", the status comes from
    // "nc_up" (default false) and the host from "nc_host" (default "NetView"). nvDomain_ stays
    // null in this constructor.
    boolean statusValue = demoProp.getBoolean(key + "_up", false);
    netconvUp_ = statusValue;
    hostname_ = demoProp.getString(key+"_host","NetView");
    // The operator ID and password are taken from the current client, not from the demo
    // properties.
    operatorId_ = IhsClient.getEUClient().getUserName();
    password_ = IhsClient.getEUClient().getPassword();

    dateTime_   = new IhsDate();
   }

/**
 * Get nvServer's hostname.
 */
      public final String getHostname()
      {
         return( hostname_ );
      }

/**
 * Get NetView Domain Identifier
 */
      public final String getNetViewDomainID()
      {
         return( nvDomain_ );
      }

/**
 * Get NetCONV operator-id.
 */
      public final String getOperatorId()
      {
         return( operatorId_ );
      }

/**
 * Get NetCONV operator-id's password.
 */
      public final String getPassword()
      {
         return( password_ );
      }

/**
 * Returns the NetCONV status (up or down)
 */
      public final boolean getStatus()
      {
         return( netconvUp_ );
      }

/**
 * Returns timestamp of the status.
 */
   public final IhsDate getTimestamp()
   {
      return( dateTime_ );
   }

/**
 * Passes this notification to the topology requester, if there is one.
 */
   public final void processNotif()
   {
      boolean traceOn = IhsRAS.traceOn( 128, 2 );
      long seqNo  = (traceOn) ?
         IhsRAS.methodEntry( RASprocessNotif, IhsRAS.toString( this ) ) : 0;

      // If no topology requester is registered, the notification is dropped without any message.
      final IhsITopoRequester topoRequester =
         IhsTopologyInterface.getTopologyInterface().getTopoRequester();

      if ( topoRequester != null )
      {
         topoRequester.netconvStatus( this );
      }     // if

      if ( traceOn )
      {
         IhsRAS.methodExit( RASprocessNotif, seqNo );
      }     // if

      return;
   }

/**
 *  Deserialize this data structure.
 *
 * @return none.
 * @exception IhsCouldNotDeserializeEx when stream read fail occurs.
 * @exception IOException when stream read fail occurs.
 */
   public void readObject(IhsObjInputStream iis)
      throws IhsCouldNotDeserializeEx,IOException
   {
      // Superclass data comes first. The rest must match writeObject exactly: status, host,
      // operator, encrypted password, date, domain, then the four reserved strings.
      super.readObject(iis);
      netconvUp_ = iis.readBoolean();
      hostname_ = iis.readString();
      operatorId_ = iis.readString();
      // The encrypted read pairs with writeEncryptedString. Using a plain read here would misalign
      // every later field.
      password_ = iis.readEncryptedString();
      dateTime_=(IhsDate)iis.readAnObject();
      nvDomain_ = iis.readString();
      reserved1_ = iis.readString();
      reserved2_ = iis.readString();
      reserved3_ = iis.readString();
      reserved4_ = iis.readString();

   }

   public String toString()
   {
      StringBuffer result = new StringBuffer(300);
      result.append(CLASS_NAME).append("[")
            .append("netconvUp=").append(String.valueOf(netconvUp_))
            .append(",hostname=").append(hostname_)
            .append(",operatorId=").append(operatorId_)
            .append(",password=********")
            .append(",dateTime=").append(dateTime_.toString())
            .append(",nvDomain_=").append(nvDomain_)
            .append("']");
      return (new String(result));
   }

/**
 * Serialize this data structure.
 *
 * @return none.
 * @exception IhsCouldNotSerializeEx when stream write fail occurs.
 * @exception IOException when stream write fail occurs.
 */
   public void writeObject(IhsObjOutputStream oos)
      throws IhsCouldNotSerializeEx,IOException
   {
      // This order mirrors readObject field for field; change both together.
      super.writeObject(oos);
      oos.writeBoolean(netconvUp_);
      oos.writeString(hostname_);
      oos.writeString(operatorId_);
      oos.writeEncryptedString(password_);
      oos.writeAnObject(dateTime_);
      oos.writeString(nvDomain_);
      oos.writeString(reserved1_);
      oos.writeString(reserved2_);
      oos.writeString(reserved3_);
      oos.writeString(reserved4_);
   }
}
