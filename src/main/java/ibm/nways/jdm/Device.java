package ibm.nways.jdm;

/**
  *
  * The Device interface.
  * <P>
  *
  */
public abstract interface Device{
/** Constant used for protocol type.
 */
public static final int PROTOCOL_SNMPV1 = 1;
/** Constant used for protocol type.
 */
public static final int PROTOCOL_SNMPV2C = 2;
/** Constant used for protocol type.
 */
public static final int PROTOCOL_SNMPV3 = 3;
/** Constant used for protocol type.
 */
public static final int PROTOCOL_CMIP = 4;
/** Constant used for protocol type.
 */
public static final int PROTOCOL_CMOL = 5;
/** Constant used for protocol type.
 */
public static final int PROTOCOL_RUNCMD = 6;
/** Constant used to distinguish between management transport.
 */
public static final int MGMT = 1;
/** Constant used to set the address type.
 */
public static final int ADDR_IP = 1 ;
/** Constant used to set the address type.
 */
public static final int ADDR_IPV6 = 2 ;
/** Constant used to set the address type.
 */
public static final int ADDR_MAC = 3;
/** Constant used to set the address type.
 */
public static final int ADDR_SNA = 4 ;
/** Constant used to set the address type.
 */
public static final int ADDR_NETBIOS = 5 ;
/** Constant used to set the address type.
 */
public static final int ADDR_NETWARE = 6 ;
/** Constant used to set the address type.
 */
public static final int ADDR_AETITLE = 7 ;

/**
  * Gets the name (uniquely identifies the network device.)
  */
String getName() ;
/**
  * Gets the type (defined by a device class.)
  */
Object getDeviceType();
/**
  * Gets the device address.
  */
Object getAddress();
/**
  * Gets the device address type.
  */
int getAddressType();
/**
  * Gets the device identification server.
  */
IdentificationService getIdentificationServer();
/**
  * Gets the security certificates of the device.
  */
Object getSecurityInfo();
/**
  * Gets supported management protocol types by the given device.
  */
int getProtocol( int transport_type );
/**
  * Sets the device name.
  *@param name Arbitrary, unique name representative of the device.
  */
void setName( String name );
/**
  * Sets the device type.
  *@param deviceType Type of device.
  */
void setDeviceType( Object deviceType );
/**
  * Sets the device address.
  */
void setAddress( Object address );
/**
  * Sets the device address type.
  */
void setAddressType( int addressType );
/**
  * Sets the identification server for this device.
  */
void setIdentificationServer( IdentificationService identificationServer );
/**
  * Sets the security certificates for this device.
  */  
void setSecurityInfo( Object securityInfo );
/**
  * Sets a supported management protocol type by the given device.
  * @param transport_type Type of transport. Currently only one type is available:
  * MGMT - management transport.
  * @param management_protocol The particular management protocol, e.g.:
  * <UL COMPACT>
  * <LI>PROTOCOL_SNMPV1 - SNMP Version 1
  * <LI>PROTOCOL_SNMPV2C - SNMPV2c
  * <LI>PROTOCOL_SNMPV3 - SNMPV3
  * <LI>PROTOCOL_CMIP - CMIP
  * </UL>
  */  
void setProtocol( int transport_type, int management_protocol );
}
