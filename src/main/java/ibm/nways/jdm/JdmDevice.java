/*
 * Device whose every answer comes from one string id, used as a host name or address. The address,
 * host name and name getters resolve that id through InetAddress on each call and return null
 * after printing the error if resolution fails. Device type, address type and protocol are
 * constant values, the security info always uses "public" for both community names, and most
 * setters ignore their input or only print a message. Only setToken changes the id after
 * construction.
 */
package ibm.nways.jdm;

import java.io.Serializable;
import java.net.InetAddress;

public class JdmDevice implements Device, Cloneable, Serializable { 
  private String objectId = null;

  /**
   * All three arguments are ignored and the id stays null.
   */
  public JdmDevice(int a, OvObjectListHandlerInterface b, NMPlatformDBInterface c) {
  }

  public JdmDevice(String objId) {
    objectId = objId;
    System.out.println("In JdmDevice: JdmDevice(String id)");
  }

  public void setAddress(Object o) {
  }

  /**
   * Returns the resolved numeric address in text form.
   */
  public Object getAddress() {
    String retVal = null;
    try {
      InetAddress addr = InetAddress.getByName(objectId);
      retVal = addr.getHostAddress();
    }catch (Exception e) {
      e.printStackTrace();
    }
    System.out.println("In JdmDevice, getAddress() retVal = " + retVal);
    return retVal;
  }

  public int getAddressType() {
    return 1;
  }

  public void setAddressType(int addressType) {
  }

  public Object getDeviceType() {
    String retVal = null;
    try {
      retVal = "1.3.6.1.4.1.2.3.1.2.1.1.3";
    }catch (Exception e) {
      e.printStackTrace();
    }
    System.out.println("In JdmDevice, getDeviceType() retVal = " + retVal);
    return retVal;
  }

  public void setDeviceType(Object o) {
  }

  public String getHostName() {
    String retVal = null;
    try {
      // getHostName may need a reverse lookup when the id is a numeric address.
      InetAddress addr = InetAddress.getByName(objectId);
      retVal = addr.getHostName();
    }catch (Exception e) {
      e.printStackTrace();
    }
    System.out.println("In JdmDevice, getHostName() retVal = " + retVal);
    return retVal;
  }

  public IdentificationService getIdentificationServer() {
    System.out.println("Error: from JdmDevice in getIdentificationServer()");
    return null;
  }

  public void setIdentificationServer(IdentificationService ids) {
    System.out.println("Error: from JdmDevice in setIdentificationServer ()");
  }

  /**
   * Returns the numeric address like getAddress, not the host name.
   */
  public  String getName() {
    String retVal = null;
    try {
      InetAddress addr = InetAddress.getByName(objectId);
      retVal = addr.getHostAddress();
    }catch (Exception e) {
      e.printStackTrace();
    }
    System.out.println("In JdmDevice, getName() retVal = " + retVal);
    return retVal;
  }

  public void setName(String newName) {
  }

  public NMPlatformDBInterface getPlatformDBServer() {
    System.out.println("Error: from JdmDevice in getIdentificationServer()");
    return null;
  }

  public void setPlatformDBServer(NMPlatformDBInterface nmPlDB) {
    System.out.println("Error: from JdmDevice in setPlatformDBServer (NMPlatformDBInterface db)");
  }

  /**
   * Returns 1 for every protocol id.
   */
  public int getProtocol(int protocolID) {
    return (1);
  }

  public void setProtocol(int protocolId, int portNumber) {
  }

  public  Object getSecurityInfo() {
    SnmpSecurityInfo retVal = null;
    SnmpSecurityInfo snmpSecInfo = null;
    try {
      // The id is the target, and "public" is passed as both the read and the write community
      // name.
      snmpSecInfo = new SnmpSecurityInfo(objectId,"public","public");
      retVal = snmpSecInfo;
    }catch (Exception e) {
      e.printStackTrace();
    }
    System.out.println("In JdmDevice, getSecurityInfo() readComm & writeComm= " +
                     snmpSecInfo.getReadCommunityName() + " and " + 
                     snmpSecInfo.getWriteCommunityName() );
    return retVal;
  }

  public void setSecurityInfo(Object o) {
    System.out.println("Error: from JdmDevice setSecurityInfo(Object input)");
  }

  public String getToken() {
    return objectId;
  }

  protected void setToken(String token) {
    objectId = token;
  }

}
