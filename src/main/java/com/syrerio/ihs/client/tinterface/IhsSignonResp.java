/*
 * Reply to a sign-on request, carrying a success flag, the server's internal and external version
 * strings, a client id, a client address and a block of reserved values. IhsSignonReq builds it
 * with success, version and id, then sets the external version and may attach an exception. The
 * receiving side reads the fields back and calls generateException to surface any attached error.
 * writeObject and readObject walk the fields in the same fixed order, each wrapped in optional
 * trace entry and exit calls.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsAMessage;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsSignonResp extends IhsAResponse
{

  private static final String COPYRIGHT="Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

    // core trace information
  final private static String CLASS_NAME = "IhsSignonResp";

  final private static String RASwriteObject = CLASS_NAME + ":writeObject";
  final private static String RASreadObject = CLASS_NAME + ":readObject";

  private boolean success_  = false;
  private String servIntVRM_      = null;
  private int clientId_           = 0;
  private byte[] clientAddress_   = null;
  /**
   * These strings start empty rather than null, so a response that never had them set still writes
   * empty strings; servIntVRM_ and clientAddress_ start null instead.
   */
  private String reserved1_       = "";
  private String miscServInfo_    = "";
  private String servExtVRM_      = "";
  private String reserved4_       = "";
  private boolean reserved5_      = false;
  private boolean reserved6_      = false;
  private int reserved7_          = 0;
  private int reserved8_          = 0;
  private int reserved9_          = 0;
  private int reserved10_         = 0;


  public IhsSignonResp() {
    success_ = false;
  }

  public IhsSignonResp(boolean success, String servIntVRM, int clientID) {
    success_    = success;
    servIntVRM_ = servIntVRM;

    // The id is kept in clientId_ and sent by writeObject.
    clientId_   = clientID;
  }

  public void generateException() throws IhsServerEx {
    // Returns normally when no exception is attached; otherwise it casts the attached exception to
    // IhsServerEx and throws it.
    final IhsServerEx exception = (IhsServerEx) getException();

    if( exception != null )
      throw exception;
  }

  public final String getMiscServerInfo() { return miscServInfo_; }

  public byte[] getOurClientAddress() { return clientAddress_;}

  public int getOurClientId() { return clientId_;}

  public String getServExtVRM() { return servExtVRM_; }

  public String getServIntVRM() { return servIntVRM_; }

  /**
   * The server platform text is held in reserved1_, which is the first of the four strings after
   * the client address in the stream.
   */
  public final String getServerPlatform() { return reserved1_; }

  public boolean isResponseSuccessful() { return success_; }

  public void readObject(IhsObjInputStream is) throws IhsCouldNotDeserializeEx, IOException {
     boolean bRASTrace = IhsRAS.traceOn( 128,  2);

     // toString runs here before super.readObject, so the entry trace shows the state before
     // reading and the exit trace shows it after.
     final long RAS_readOjbect   = bRASTrace?  IhsRAS.methodEntry(RASreadObject, toString()) : 0;

     super.readObject(is);
     clientId_ = is.readInt();
     success_ = is.readBoolean();
     servIntVRM_ = is.readString();
     // The address is read as a byte array at the position where writeObject calls writeByte with
     // clientAddress_, so the two calls must stay paired.
     clientAddress_ = is.readBytes();
     // The order mirrors writeObject: client id, success flag, internal version, address, four
     // strings, two booleans, then four ints.
     reserved1_ = is.readEmptyString();
     miscServInfo_ = is.readEmptyString();
     servExtVRM_ = is.readEmptyString();
     reserved4_ = is.readEmptyString();
     reserved5_ = is.readBoolean();
     reserved6_ = is.readBoolean();
     reserved7_ = is.readInt();
     reserved8_ = is.readInt();
     reserved9_ = is.readInt();
     reserved10_ = is.readInt();


     if( bRASTrace )  IhsRAS.methodExit(RASreadObject, RAS_readOjbect,toString());
  }

  public void setServExtVRM(String serverExtVRM) { servExtVRM_ = serverExtVRM; }

  public String toString() {
    StringBuffer  temp = new StringBuffer(400); // rather arbitrary size..

    temp.append(CLASS_NAME);
    temp.append("[succ?=");
    temp.append(success_);
    temp.append(" exc=");
    // The attached exception is formatted through IhsRAS.toString, so it shows in the text even
    // when success is true.
    temp.append(IhsRAS.toString(getException()));
    temp.append(" ver=");
    temp.append(servIntVRM_);
    temp.append(" cID=");
    temp.append(clientId_);
    temp.append(" res1=");
    temp.append(reserved1_);
    temp.append(" info=");
    temp.append(miscServInfo_);
    temp.append(" servExtVRM=");
    temp.append(servExtVRM_);
    temp.append(" res4=");
    temp.append(reserved4_);
    temp.append(" res5=");
    temp.append(reserved5_);
    temp.append(" res6=");
    temp.append(reserved6_);
    temp.append(" res7=");
    temp.append(reserved7_);
    temp.append(" res8=");
    temp.append(reserved8_);
    temp.append(" res9=");
    temp.append(reserved9_);
    temp.append(" res10=");
    temp.append(reserved10_);
    temp.append("]");

    return new String(temp);
  }

  public void writeObject(IhsObjOutputStream os ) throws IhsCouldNotSerializeEx, IOException {
    boolean bRASTrace = IhsRAS.traceOn( 128,  2);

    // Unlike readObject, the entry and exit traces here carry no toString state.
    final long RAS_writeObject = bRASTrace?  IhsRAS.methodEntry(RASwriteObject) : 0;

     super.writeObject(os);
     os.writeInt(clientId_);
     os.writeBoolean(success_);
     os.writeString(servIntVRM_);
     os.writeByte(clientAddress_);
     os.writeString(reserved1_);
     os.writeString(miscServInfo_);
     os.writeString(servExtVRM_);
     os.writeString(reserved4_);
     os.writeBoolean(reserved5_);
     os.writeBoolean(reserved6_);
     os.writeInt(reserved7_);
     os.writeInt(reserved8_);
     os.writeInt(reserved9_);
     os.writeInt(reserved10_);


     if( bRASTrace )  IhsRAS.methodExit(RASwriteObject, RAS_writeObject);
  }

}
