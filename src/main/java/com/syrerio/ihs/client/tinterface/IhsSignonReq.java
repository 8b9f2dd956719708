/*
 * Sign-on request that carries a user name, password, version strings and an admin-access flag to
 * a partner, and is answered with an IhsSignonResp. The constructor fills the fields from its
 * arguments, IhsVersion and IhsProduct. writeObject streams them in a fixed order with the
 * writer's platform properties in the middle, and readObject consumes exactly that order.
 * processRequest chooses an exception to attach from the user name and builds a response that
 * reports success. When nothing is attached, it records the user name on the source connection.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsVersion;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsAlreadyConnectedEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotConnectEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.proxy.IhsRequestProcessingInterruptedEx;
import com.syrerio.ihs.reuse.proxy.IhsUnknownHostEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsSignonReq extends IhsARequest
{
  private static final String COPYRIGHT="Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

   // core trace information
  final private static String CLASS_NAME = "IhsSignonReq";

   final private static String  RASprocessRequest = CLASS_NAME+":processRequest";

  /**
   * The reserved fields are set only in readObject, so a request built locally sends null strings,
   * false and zero in those slots.
   */
  private String userName_       = null;
  private String password_       = null;
  private String consIntVRM_     = null;
  private boolean adminAccess_   = false;
  private String productName_    = null;
  private String consExtVRM_     = null;
  private String reserved2_      = null;
  private String reserved3_      = null;
  private String reserved4_      = null;
  private boolean reserved5_     = false;
  private boolean reserved6_     = false;
  private int reserved7_         = 0;
  private int reserved8_         = 0;
  private int reserved9_         = 0;
  private int reserved10_        = 0;


  public IhsSignonReq() {
  }

  public IhsSignonReq(IhsPartnerProxy NVserver,  String userName,
                      String password, String signonVersionString, boolean adminAccess)
      throws IhsErrorSendingToPartnerEx {
    userName_ = userName;
    password_ = password;
    // The caller's string becomes the internal version, while the external one always comes from
    // IhsVersion, so the two can differ.
    consIntVRM_ = signonVersionString;
    consExtVRM_ = IhsVersion.getExternal().getVRM(false);
    adminAccess_ = adminAccess;
    productName_ = IhsProduct.getProduct();

    enableLocalProcessing(false);
  }

   boolean enableAdminAccess() { return adminAccess_; }

   public short getClassId() {
     return 4096;
   }

   String getConsIntVersion() {
      return consIntVRM_;
   }

   String getPassword() {
     return password_;
   }

   String getUserName() {
     return userName_;
   }

   public void processRequest(IhsPartnerProxy partner) {
     IhsSignonResp resp;
     IhsASerializableException exception = null;

     // A null user name matches nothing, so no exception is attached and null is stored on the
     // source connection if one exists.
     if( userName_ != null ) {
      // Names are matched exactly and case-sensitively. For example, the user name
      // "IhsBadPasswordEx" attaches an IhsServerEx with CQEXC_BAD_SIGNON (2), while a name such as
      // "operator1" matches none of the seven strings and attaches nothing.
      if( userName_.equals("IhsUnknownHostEx") )
         exception = new IhsUnknownHostEx(getTargetHostName());

      else if( userName_.equals("IhsCouldNotConnectEx") )
         exception = new IhsCouldNotConnectEx(getTargetHostName());

      else if( userName_.equals("IhsAlreadyConnectedEx") )
         exception = new IhsAlreadyConnectedEx("partnerConnectedTo", "localHostType", getTargetHostName());

      else if( userName_.equals("IhsUserDoesNotHaveAdminAuthEx") )
         exception = new IhsServerEx(IhsServerEx.CQEXC_USER_NO_ADMIN_AUTH, getTargetHostName());

      else if( userName_.equals("IhsBadPasswordEx") )
         exception = new IhsServerEx(IhsServerEx.CQEXC_BAD_SIGNON, getTargetHostName());

       else if( userName_.equals("IhsErrorSendingToPartnerEx") )
         exception = new IhsErrorSendingToPartnerEx(getTargetHostName(),"aDescription");

      else if( userName_.equals("IhsRequestProcessingInterruptedEx") )
         exception = new IhsRequestProcessingInterruptedEx(getTargetHostName());
     }

     // The success flag is true even when an exception is attached below; the receiver learns of
     // the failure through that exception, which IhsSignonResp.generateException throws. The
     // client id is the same fixed value for every sign-on handled here, and the internal version
     // is echoed from the request.
     resp = new IhsSignonResp(true /*success*/, getConsIntVersion(), 2005432200);
     resp.setServExtVRM(IhsVersion.getExternal().getVRM(false));

     // The user name is recorded only on the no-exception path, and only when a source connection
     // exists.
     if( exception != null )
         resp.setException(exception);
     else if( getSourceComm() != null )
         getSourceComm().setUserName(userName_);

     try {
        partner.sendResponse(resp, this);
     } catch( IhsErrorSendingToPartnerEx e ) {
        // A send failure is logged through IhsRAS and is not rethrown.
        IhsRAS.error(RASprocessRequest, "Couldn't send to partner. "+e.toString());
     }

   }

   public void readObject(IhsObjInputStream is) throws IhsCouldNotDeserializeEx, IOException {
     super.readObject(is);
     userName_      = is.readString();
     // This read pairs with writeEncryptedString in writeObject at the same position.
     password_      = is.readEncryptedString();
     consIntVRM_    = is.readString();
     adminAccess_   = is.readBoolean();
     // skip the client platform fields (os name, os version, os arch, java vendor)
     is.readString();
     is.readString();
     is.readString();
     is.readString();
     // productName_ follows the four discarded platform strings; removing any of those reads would
     // shift this field and every later one.
     productName_         = is.readString();
     consExtVRM_          = is.readString();
     reserved2_           = is.readString();
     reserved3_           = is.readString();
     reserved4_           = is.readString();
     reserved5_           = is.readBoolean();
     reserved6_           = is.readBoolean();
     reserved7_           = is.readInt();
     reserved8_           = is.readInt();
     reserved9_           = is.readInt();
     reserved10_          = is.readInt();
   }

   /**
    * The password is shown as a fixed mask rather than its value.
    */
   public String toString() {
     return new String("IhsSignonReq with: hostname="+getTargetHostName() + ",username="+userName_+
                       ",password="+"***"+",ver="+consIntVRM_+",admin="+adminAccess_+",productName"+productName_);
   }

   public void writeObject(IhsObjOutputStream os) throws IhsCouldNotSerializeEx, IOException {
     super.writeObject(os);
     os.writeString(userName_);
     os.writeEncryptedString(password_);
     os.writeString(consIntVRM_);
     os.writeBoolean(adminAccess_);
     // These four strings come from the writer's JVM system properties at write time rather than
     // from fields, so readObject can only skip them.
     os.writeString(System.getProperty("os.name"));
     os.writeString(System.getProperty("os.version"));
     os.writeString(System.getProperty("os.arch"));
     os.writeString(System.getProperty("java.vendor"));
     os.writeString(productName_);
     os.writeString(consExtVRM_);
     os.writeString(reserved2_);
     os.writeString(reserved3_);
     os.writeString(reserved4_);
     os.writeBoolean(reserved5_);
     os.writeBoolean(reserved6_);
     os.writeInt(reserved7_);
     os.writeInt(reserved8_);
     os.writeInt(reserved9_);
     os.writeInt(reserved10_);
   }
}
