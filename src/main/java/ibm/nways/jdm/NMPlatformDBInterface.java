package ibm.nways.jdm;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface NMPlatformDBInterface extends Remote {
  /**
   * Default Port the DB server is looked up on.
   */
  public static final int DefaultPort = 2099;

  /**
   * Return the Class Name of specified IPAddress from OV Database
   *
   * @param IPAddress
   *
   * @return String Class Name
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   */
  public String getClassName(String IPAddress) 
  throws DBAccessException, RemoteException;

  /**
   * Get Class name of specified object Id of the OVDatabase
   *
   * @param Id Object OVDatabase Id
   *
   * @return String Class Name
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getClassName(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Return the CommunityName associated with a specified IPAddress
   * from OV Database objects.
   *
   * @param IPAddress
   *
   * @return String the community name
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getCommunityName(String IPAddress) 
  throws DBAccessException, RemoteException;

  /**
   * Get Community Name of specified object Id of the Database
   *
   * @param Id Object OVDatabase Id
   *
   * @return String Community Name
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getCommunityName(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Return the Database Id for the specified IPAddress.
   *
   * @param IPAddress
   *
   * @return String the DB Id
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   */
  public String getDBId(String IPAddress) throws DBAccessException, RemoteException;

  /**
   * Obtains the value in a field within the database.
   *
   * @param Id Object OVDatabase Id
   * @param FieldName name of the field to obtain its value.
   *
   * @return OvDBFieldValue The Value stored in the specified field.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public OvDBFieldValue getFieldValue(int Id,String FieldName) 
  throws DBAccessException, RemoteException;

  /**
   * Get the IP Address of specified object Id of the OVDatabase
   *
   * @param Id Object OVDatabase Id
   *
   * @return String IP Address
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getIPAddress(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Return the list of IP Addresses of specified object Id
   *
   * @param Id Object OVDatabase Id
   *
   * @return String[] IP Addresses
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String[] getIPAddressList(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Get Int value from .ini file
   *
   * @param Key
   * @param val
   *
   * @return int
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getIniIntValue(String Key, String val) 
  throws DBAccessException, RemoteException;

  /**
   * Get String from .ini file
   *
   * @param Key
   * @param val
   *
   * @return String
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getIniStringValue(String Key, String val) 
  throws DBAccessException, RemoteException;

  /**
   * Get the number of retries for specified object Id.
   *
   * @param Id Object OVDatabase Id
   *
   * @return int the number of retries
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getNumRetries(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Get the number of retries.
   *
   * @param DBId
   *
   * @return int Number of retries
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getNumRetries(String DBId) 
  throws DBAccessException, RemoteException;

  /**
   * Return the OV host name for the specified object Id.
   *
   * @param Id Object OVDatabase Id
   *
   * @return String OV host name
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getOVHostname(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Obtains a list of Objects that satisfies the given field name/value pair.
   *
   * @param FieldName
   * @param Value
   *
   * @return Integer Array of Object Ids.
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   */
  public Integer [] getObjectIdListFromBoolField(String FieldName,boolean Value) 
  throws DBAccessException, RemoteException;

  /**
   * Obtains a list of Objects that satisfies the given field name/value pair.
   *
   * @param FieldName
   * @param Value
   *
   * @return Integer Array of Object Ids.
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public Integer [] getObjectIdListFromEnumField(String FieldName,String Value) 
  throws DBAccessException, RemoteException;

  /**
   * Obtains a list of Objects that satisfies the given field name/value pair.
   *
   * @param FieldName
   * @param Value
   *
   * @return Integer Array of Object Ids.
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public Integer []getObjectIdListFromIntField(String FieldName,int Value) 
  throws DBAccessException, RemoteException;

  /**
   * Obtains a list of Objects that satisfies the given field name/value pair.
   *
   * @param FieldName
   * @param Value
   *
   * @return Integer Array of Object Ids.
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public Integer []getObjectIdListFromStringField(String FieldName,String Value) 
  throws DBAccessException, RemoteException;

  /**
   * Get the Poll interval value.
   *
   * @param Id Object OVDatabase Id
   *
   * @return int Poll value
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getPollValue(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Get the Poll interval value.
   *
   * @param DBId
   *
   * @return int Poll value
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getPollValue(String DBId) 
  throws DBAccessException, RemoteException;

  /**
   * Get the communication port to be used for requests to the object with
   * specified database id.
   *
   * @param Id Object OVDatabase Id
   *
   * @return int value of the port used to talk to the object.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getPort(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Get the communication port to be used for requests to the object.
   *
   * @param DBId
   *
   * @return int value of the port used to talk to the object.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getPort(String DBId) 
  throws DBAccessException, RemoteException;

  /**
   * Get Sys Object Id of specified OVDatabase Id
   *
   * @param Id Object OVDatabase Id
   *
   * @return String the sys Object Id value
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getSysOid(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Returns the SysOID of the specified object.
   *
   * @param DBId
   *
   * @return String SysOID returned.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getSysOid(String DBId) 
  throws DBAccessException, RemoteException;

  /**
   * Get timeout value
   *
   * @param Id Object OVDatabase Id
   *
   * @return int timeout value
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getTimeoutValue(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Get timeout value
   *
   * @param DBId
   *
   * @return int timeout value
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int getTimeoutValue(String DBId) 
  throws DBAccessException, RemoteException;

  /**
   * Get application version
   *
   * @return String version value
   *
   * @exception java.rmi.RemoteException
   *
   */
  public String getVersion() 
  throws RemoteException;

  /**
   * Return the Set CommunityName of the specified object
   * from OV Database objects.
   *
   * @param Id Object OVDatabase Id
   *
   * @return String community name to be used for SNMP SETS
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getWriteCommunityName(int Id) 
  throws DBAccessException, RemoteException;

  /**
   * Return the Set CommunityName associated with a specified IPAddress
   * from OV Database objects.
   *
   * @param IPAddress The network element IPAddress
   *
   * @return String community name to be used for SNMP SETS
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String getWriteCommunityName(String IPAddress) 
  throws DBAccessException, RemoteException;

  /**
   * Updates The 'get Community Name' field within the database.
   *
   * @param Id Object OVDatabase Id
   * @param Value the community name
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String setCommunityName(int Id,String Value) 
  throws DBAccessException, RemoteException;

  /**
   * Updates The 'get Community Name' field within the database.
   *
   * @param IPAddress Object IPAddress
   * @param Value the community name
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String setCommunityName(String IPAddress,String Value) 
  throws DBAccessException, RemoteException;

  /**
   * Updates The 'Number of retries' field within the database for a given
   * network element.
   *
   * @param Id The element OVDatabaseId
   * @param Value the number of retries
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int setNumRetries(int Id,int Value) 
  throws DBAccessException, RemoteException;

  /**
   * Updates The 'Number of retries' field within the database for a given
   * network element.
   *
   * @param IPAddress The element IPAddress
   * @param Value the number of retries
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int setNumRetries(String IPAddress,int Value) 
  throws DBAccessException, RemoteException;

  /**
   * Updates The Poll Value field within the database.
   *
   * @param Id Object OVDatabase Id
   * @param Value the poll value
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int setPollValue(int Id,int Value) 
  throws DBAccessException, RemoteException;

  /**
   * Updates The Poll Value field within the database.
   *
   * @param DBId
   * @param Value the poll value
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   */
  public int setPollValue(String DBId,int Value) 
  throws DBAccessException, RemoteException;

  /**
   * Sets the port for a given object specified by Id.
   *
   * @param Id The network element OVDatabaseId
   * @param port The port which need to be set.
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int setPort(int Id,int port) 
  throws DBAccessException, RemoteException;

  /**
   * Sets the port for a given object specified by IPAddress.
   *
   * @param IPAddress The network element IPAddress
   * @param port The port which need to be set.
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public int setPort(String IPAddress,int port) 
  throws DBAccessException, RemoteException;

  /**
   * Sets the Timeout value
   *
   * @param Id Object OVDatabase Id
   * @param Value the timeout value
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   */
  public int setTimeoutValue(int Id,int Value) 
  throws DBAccessException, RemoteException;

  /**
   * Sets the Timeout value
   *
   * @param DBId
   * @param Value the timeout value
   *
   * @return The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   */
  public int setTimeoutValue(String DBId,int Value) 
  throws DBAccessException, RemoteException;

  /**
   * Updates The 'set/write Community Name' field within the database.
   *
   * @param Id Object OVDatabase Id
   * @param Value the community name
   *
   * @return String The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String setWriteCommunityName(int Id,String Value) 
  throws DBAccessException, RemoteException;

  /**
   * Updates The 'set/write Community Name' field within the database.
   *
   * @param IPAddress Object IPAddress
   * @param Value the community name
   *
   * @return String The value set.
   *
   * @exception DBAccessException
   * @exception java.rmi.RemoteException
   *
   */
  public String setWriteCommunityName(String IPAddress,String Value) 
  throws DBAccessException, RemoteException;
}
