/*
 * Gives the rest of the program static, one-call access to a platform database server reached over
 * RMI. Every accessor first makes sure init has run. It then passes its arguments unchanged to the
 * same-named method of the remote NMPlatformDBInterface stub held in platformDB and returns that
 * stub's answer. The two static fields are shared by all callers: init fills the stub, and sets
 * the flag only after both the lookup and a version call succeed, so a failed init is tried again
 * by the next accessor. Any exception from a remote call is printed and replaced by null or 0.
 */
package ibm.nways.jdm;

import java.net.InetAddress;
import java.rmi.Naming;

import netscape.security.PrivilegeManager;

public class NMPlatformDBClient {
  /**
   * Becomes true only at the end of a fully successful init. While it is false, every accessor
   * calls init(null) before touching platformDB, so a failed connection is retried on each later
   * call rather than remembered.
   */
  private static boolean initialized = false;

  /**
   * Remote stub obtained from the RMI registry. It stays null until a lookup succeeds, and any
   * later lookup that succeeds inside init replaces it.
   */
  private static NMPlatformDBInterface platformDB = null;

  /**
   * Looks up the class name of the object at the given database index. Like each accessor below,
   * it returns whatever the remote call yields, or null when that call throws.
   */
  public static synchronized String getClassName(int index) {
    // The boolean that init returns is ignored here. If a first init fails, platformDB is still
    // null, so the remote call below throws NullPointerException and the catch returns the
    // default.
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getClassName(index);
    } catch (Exception e) {
      // RemoteException, DBAccessException and runtime errors all end here. A message goes to
      // standard output and the stack trace to standard error, and the caller sees only the
      // default value.
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  /**
   * Same lookup keyed by an IP address string instead of a database index. The string goes to the
   * server as given, with no parsing or checking here.
   */
  public static synchronized String getClassName(String IPAddress) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getClassName(IPAddress);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getCommunityName(int index) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getCommunityName(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getCommunityName(String IPAddress) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getCommunityName(IPAddress);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getDBId(String IPAddress) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getDBId(IPAddress);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  /**
   * Field lookup by database index and field name. This client has no address-keyed overload for
   * it.
   */
  public static synchronized OvDBFieldValue getFieldValue(int index, String FieldName) {
    if (!initialized) {
      init(null);
    }
    OvDBFieldValue Result = null;
    try {
      Result = platformDB.getFieldValue(index, FieldName);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getIPAddress(int index) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      // Progress messages around the remote call. If the call throws, only the first message is
      // printed before the exception report.
      System.out.println("Client Asking IP Address:");
      Result = platformDB.getIPAddress(index);
      System.out.println("Client got IP Address:");
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  /**
   * Returns every address the server reports for one object. A caller gets null, not an empty
   * array, when the remote call fails.
   */
  public static synchronized String[] getIPAddressList(int index) {
    if (!initialized) {
      init(null);
    }
    String []Result = null;
    try {
      Result = platformDB.getIPAddressList(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;

  }

  /**
   * Reads an integer setting through the server by key and val.
   */
  public static synchronized int getIniIntValue(String key, String val) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.getIniIntValue(key, val);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getIniStringValue(String key, String val) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getIniStringValue(key, val);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int getNumRetries(int index) {
    if (!initialized) {
      init(null);
    }
    // 0 is the failure value for every int getter and setter in this class. A stored value of 0
    // and a failed call therefore look the same to the caller.
    int Result = 0;
    try {
      Result = platformDB.getNumRetries(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int getNumRetries(String IPAddress) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.getNumRetries(IPAddress);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getOVHostname(int index) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getOVHostname(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  /**
   * The four getObjectIdListFrom methods search by a field name plus a value of the matching type:
   * boolean here, then an enum value given as a String, then int, then String. Each returns the
   * ids of the matching objects, or null when the call fails.
   */
  public static synchronized Integer []getObjectIdListFromBoolField(String FieldName, boolean Value) {
    if (!initialized) {
      init(null);
    }
    Integer []Result = null;
    try {
      Result = platformDB.getObjectIdListFromBoolField(FieldName, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized Integer []getObjectIdListFromEnumField(String FieldName, String Value) {
    if (!initialized) {
      init(null);
    }
    Integer []Result = null;
    try {
      Result = platformDB.getObjectIdListFromEnumField(FieldName, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized Integer []getObjectIdListFromIntField(String FieldName, int Value) {
    if (!initialized) {
      init(null);
    }
    Integer []Result = null;
    try {
      Result = platformDB.getObjectIdListFromIntField(FieldName, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized Integer []getObjectIdListFromStringField(String FieldName, String Value) {
    if (!initialized) {
      init(null);
    }
    Integer []Result = null;
    try {
      Result = platformDB.getObjectIdListFromStringField(FieldName, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int getPollValue(int index) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.getPollValue(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int getPollValue(String IPAddress) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.getPollValue(IPAddress);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int getPort(int index) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.getPort(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int getPort(String IPAddress) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.getPort(IPAddress);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getSysOid(int index) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getSysOid(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  /**
   * Unlike its int sibling, this overload forwards a string key unchanged to the server's
   * getSysOid(String).
   */
  public static synchronized String getSysOid(String SysoID) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getSysOid(SysoID);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }
  public static synchronized int getTimeoutValue(int index) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.getTimeoutValue(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int getTimeoutValue(String IPAddress) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.getTimeoutValue(IPAddress);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getWriteCommunityName(int index) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getWriteCommunityName(index);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String getWriteCommunityName(String IPAddress) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.getWriteCommunityName(IPAddress);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  /**
   * Connects to the RMI registry on host, or on the local host when host is null, at the
   * interface's DefaultPort. It looks up the object bound as NMPlatformDB and checks that it
   * answers getVersion. It returns true and sets initialized only if all of that succeeds; any
   * exception is printed and gives false, leaving initialized as it was. Calling init directly
   * before any accessor is the only way to pick another host, because accessors call init(null)
   * only while initialized is false.
   */
  public static boolean init(String host) {
    // With the interface's port 2099, MiP becomes the text "2099".
    Integer MiPort = new Integer(NMPlatformDBInterface.DefaultPort);
    String url;
    try {
      String MiP = MiPort.toString();
      System.out.println("@@@@NMPlatformDB Client Port number: " + MiP);

      String vendor = System.getProperty("java.vendor");

      // Netscape browsers need an explicit privilege to open network connections
      if (vendor.indexOf("Netscape") >= 0)
        PrivilegeManager.enablePrivilege("UniversalConnect");

      // getHostName gives the local machine's name. For a host of nms1, the URL built next is
      // //nms1:2099/NMPlatformDB.
      if (host == null)
        host = InetAddress.getLocalHost().getHostName();
      url = "//" + host + ":" + MiP + "/NMPlatformDB";

      // Asks that registry for the object bound under the name NMPlatformDB and casts it to the
      // interface. An unbound name or an unreachable registry throws here, and init ends with
      // false.
      platformDB = (NMPlatformDBInterface)Naming.lookup (url);

      // First real remote call through the stub. If the server behind it does not answer, the
      // exception comes up here and init returns false, instead of failing in a later accessor.
      String Version = platformDB.getVersion();
      System.out.println("@@@@NMPlatformDB version: " + Version);

    } catch(Exception e) {
      System.out.println("@@@@NMPlatformDBClient RMI exception:");
      e.printStackTrace();
      return false;
    }
    // Reached only when both the lookup and the version call have succeeded.
    initialized = true;
    return initialized;
  }

  /**
   * Stores a new read community name for the object at index and returns the server's reply, or
   * null on failure.
   */
  public static synchronized String setCommunityName(int index, String Community) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.setCommunityName(index, Community);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String setCommunityName(String IPAddress, String Community) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.setCommunityName(IPAddress, Community);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  /**
   * Setters follow the same pattern as the getters, with index and address forms and the same lazy
   * init. On failure they return 0 or null, which gives no sign of whether the update was applied.
   */
  public static synchronized int setNumRetries(int index, int numRetries) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.setNumRetries(index, numRetries);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int setNumRetries(String IPAddress, int numRetries) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.setNumRetries(IPAddress, numRetries);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int setPollValue(int index, int Value) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.setPollValue(index, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int setPollValue(String IPAddress, int Value) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.setPollValue(IPAddress, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int setPort(int index, int Value) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.setPort(index, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int setPort(String IPAddress, int Value) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.setPort(IPAddress, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int setTimeoutValue(int index, int Value) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.setTimeoutValue(index, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized int setTimeoutValue(String IPAddress, int Value) {
    if (!initialized) {
      init(null);
    }
    int Result = 0;
    try {
      Result = platformDB.setTimeoutValue(IPAddress, Value);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  public static synchronized String setWriteCommunityName(int index, String Community) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.setWriteCommunityName(index, Community);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }

  /**
   * Last of the address-keyed setters. Like every method here except init, it is synchronized on
   * the class, so it waits while another thread is inside any accessor.
   */
  public static synchronized String setWriteCommunityName(String IPAddress, String Community) {
    if (!initialized) {
      init(null);
    }
    String Result = null;
    try {
      Result = platformDB.setWriteCommunityName(IPAddress, Community);
    } catch (Exception e) {
      System.out.println("Client DB AccessException:");
      e.printStackTrace();
    }
    return Result;
  }
}
