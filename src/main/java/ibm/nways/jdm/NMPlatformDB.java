/*
 * Makes a database reachable through the native nmdbacc library available as a service component.
 * A static block loads the library once, when the class is initialized, and run() registers the
 * component under ServiceName only if that load succeeded. Each public accessor is a synchronized
 * wrapper around one private native method, so calls on one instance reach native code one at a
 * time. Most lookups and setters come in pairs, keyed by an int objectID or by a String snmpoid.
 * An Exception from native code goes through logException, which prints it and rethrows it as
 * DBAccessException, so callers get either the native result or that exception.
 */
package ibm.nways.jdm;

import java.rmi.RemoteException;

public class NMPlatformDB extends SystemComponent  implements 
                                                             NMPlatformDBInterface {
     /**
      * Used both as the name passed to register() in run() and as the value getName() returns, so
      * the two always match.
      */
     public final static String ServiceName = "NMPlatformDB";
     /**
      * Set only by the static block when loading nmdbacc throws, and stays null on success; run()
      * checks it to decide whether to register.
      */
     private static Throwable nativeLoadError;
                  static {
                        // Catching Throwable rather than Exception matters here because a failed
                        // load raises UnsatisfiedLinkError, which is an Error. Catching it records
                        // the failure instead of aborting class initialization, so the class still
                        // loads and run() can skip registration.
                        try {
                          // Runs once, before any instance exists, and every native method below
                          // depends on it.
                          System.loadLibrary("nmdbacc");
                        } catch (Throwable e) {
                           nativeLoadError = e;
                           // The same message is printed whatever caused the failure; the actual
                           // cause is kept only in nativeLoadError.
                           System.out.println("error loading nmdbacc or connecting to database!");
                        }
                   }

    /**
     * Does no work, because setup happens in the static block and in run().
     */
    public NMPlatformDB() throws RemoteException {
    	
    }
    /**
     * The native declarations are implemented in nmdbacc. If the library did not load, calling any
     * of them throws UnsatisfiedLinkError, an Error that the catch (Exception) blocks in the
     * wrappers do not intercept, so it reaches the caller as is.
     */
    private native   String GetClassName(int objectID);
    private native   String GetClassName(String snmpoid);
    private native   String GetCommunityName(int objectID);
    private native   String GetCommunityName(String snmpoid);
    private native   String GetDBId(String name);
    private native   OvDBFieldValue GetFieldValue(int objectID,String fieldName);
    private native   String GetIPAddress(int objectID);
    private native   String[] GetIPAddressList(int objectID);
    private native   int GetIniIntValue(String section,String identifier);
    private native   String GetIniStringValue(String section,String identifier);
    private native   int GetNumRetries(int objectID);
    private native   int GetNumRetries(String snmpoid);
    private native   String GetOVHostname(int objectID);
    private native   Integer[] GetObjectIdListFromBoolField(String fieldName,boolean ival);
    private native   Integer[] GetObjectIdListFromEnumField(String fieldName,String ival);
    private native   Integer[] GetObjectIdListFromIntField(String fieldName,int ival);
    private native   Integer[] GetObjectIdListFromStringField(String fieldName,String sval);
    private native   int GetPollValue(int objectID);
    private native   int GetPollValue(String snmpoid);
    private native   int GetPort(int objectID);
    private native   int GetPort(String snmpoid);
    private native   String GetSysOid(int objectID);
    private native   String GetSysOid(String snmpoid);
    private native   int GetTimeoutValue(int objectID);
    private native   int GetTimeoutValue(String snmpoid);
    private native   String GetWriteCommunityName(int objectID);
    private native   String GetWriteCommunityName(String snmpoid);
    private native   String SetCommunityName(int objectID,String community);
    private native   String SetCommunityName(String snmpoid,String community);
    private native   int SetNumRetries(int objectID,int num);
    private native   int SetNumRetries(String snmpoid,int num);
    private native   int SetPollValue(int objectID,int  poll_val);
    private native   int SetPollValue(String snmpoid,int  poll_val);
    private native   int SetPort(int objectID,int  port);
    private native   int SetPort(String snmpoid,int  port);
    private native   int SetTimeoutValue(int objectID,int  timeout_val);
    private native   int SetTimeoutValue(String snmpoid,int  timeout_val);
    private native   String SetWriteCommunityName(int objectID,String community);
    private native   String SetWriteCommunityName(String snmpoid,String community);

    /**
     * Makes the same native GetIPAddress call, with the same console tracing, as
     * getIPAddress(int).
     */
    public synchronized String 
                  findOVIPAddress(int objectID) throws DBAccessException {
        // The null initializer only satisfies definite assignment. On success the native result
        // replaces it, and on failure logException always throws, so null reaches the caller only
        // if the native call itself returns null.
        String retVal=null;
        try {
// Traces to standard output before and after the native call; if the call throws, only this first
// line appears.
System.out.println("Server Asking IP Address:");
            retVal = GetIPAddress(objectID);
System.out.println("server got IP Address:"+retVal);
        } catch (Exception e) { logException( e); }
        return retVal;
}

    /**
     * The int overload passes objectID and the String overload passes snmpoid to the matching
     * native overload; the same pairing holds for every two-overload method below.
     */
    public synchronized String 
                     getClassName(int objectID) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetClassName(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getClassName(String snmpoid) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetClassName(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getCommunityName(int objectID) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetCommunityName(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getCommunityName(String snmpoid) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetCommunityName(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getDBId(String name) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetDBId(name);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Returns the OvDBFieldValue object that native code builds for this object and field, with no
     * conversion or copying in Java.
     */
    public synchronized OvDBFieldValue 
                     getFieldValue(int objectID,String fieldName) throws DBAccessException {
        OvDBFieldValue retVal=null;
        try {
            retVal = GetFieldValue(objectID,fieldName);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getIPAddress(int objectID) throws DBAccessException {
        String retVal=null;
        try {
System.out.println("Server Asking IP Address:");
            retVal = GetIPAddress(objectID);
System.out.println("server got IP Address:"+retVal);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * The array comes straight from native code and is null only if native code returns null; a
     * failure surfaces as DBAccessException, not as an empty array.
     */
    public synchronized String[] 
                     getIPAddressList(int objectID) throws DBAccessException {
        String[] retVal=null;
        try {
            retVal =  GetIPAddressList(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int 
                     getIniIntValue(String section,String identifier) throws DBAccessException {
        // Zero is only the definite-assignment default. On failure logException throws, so a
        // returned 0 always came from native code and never signals an error from this layer.
        int retVal=0;
        try {
            retVal =  GetIniIntValue(section, identifier);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getIniStringValue(String section,String identifier) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetIniStringValue(section, identifier);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Neither synchronized nor native, so it works even when nmdbacc failed to load.
     */
    public String   getName() {  return ServiceName;  }

    public synchronized int 
                     getNumRetries(int objectID) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  GetNumRetries(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int 
                     getNumRetries(String snmpoid) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  GetNumRetries(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Calls the same native GetOVHostname(int) as getOVHostname, so the two methods behave
     * identically for the same objectID.
     */
    public synchronized String 
                     getOVDbHostname(int objectID) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetOVHostname(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getOVHostname(int objectID) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetOVHostname(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * The four getObjectIdListFrom* methods differ only in the type of value matched against
     * fieldName. Each returns native code's Integer[] unchanged.
     */
    public synchronized Integer[] 
                     getObjectIdListFromBoolField(String fieldName, boolean ival) throws DBAccessException{
       Integer[] retVal=null;
        try {
             retVal =  GetObjectIdListFromBoolField(fieldName,ival);
        } catch (Exception e) { logException( e); }
        return retVal;
     }

    public synchronized Integer[] 
                     getObjectIdListFromEnumField(String fieldName,String ival) throws DBAccessException{
       Integer[] retVal=null;
        try {
             retVal =  GetObjectIdListFromEnumField(fieldName,ival);
        } catch (Exception e) { logException( e); }
        return retVal;
     }

    public synchronized Integer[] 
                     getObjectIdListFromIntField(String fieldName, int ival) throws DBAccessException{
        Integer[] retVal=null;
        try {
              retVal =  GetObjectIdListFromIntField(fieldName,ival);
        } catch (Exception e) { logException( e); }
        return retVal;
     }

    public synchronized Integer[] 
                     getObjectIdListFromStringField(String fieldName,String sval) throws DBAccessException{
        Integer[] retVal=null;
        try {
              retVal =  GetObjectIdListFromStringField(fieldName,sval);
        } catch (Exception e) { logException( e); }
        return retVal;
     }

    public synchronized int 
                     getPollValue(int objectID) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  GetPollValue(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int 
                     getPollValue(String snmpoid) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  GetPollValue(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int 
                     getPort(int objectID) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  GetPort(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int 
                     getPort(String snmpoid) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  GetPort(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Both getSNMPOid overloads call the same native GetSysOid overloads as the getSysOid methods
     * below, so each is interchangeable with its getSysOid counterpart.
     */
    public synchronized String 
                     getSNMPOid(int objectID) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetSysOid(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getSNMPOid(String snmpoid) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetSysOid(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getSysOid(int objectID) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetSysOid(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getSysOid(String snmpoid) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetSysOid(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int 
                     getTimeoutValue(int objectID) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  GetTimeoutValue(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int 
                     getTimeoutValue(String snmpoid) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  GetTimeoutValue(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * A fixed string that does not depend on the native library.
     */
    public String   getVersion() {  return "2.0";  }

    public synchronized String 
                     getWriteCommunityName(int objectID) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetWriteCommunityName(objectID);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String 
                     getWriteCommunityName(String snmpoid) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  GetWriteCommunityName(snmpoid);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Empty, but run() calls it first, so setup added here would run before the nativeLoadError
     * check and registration.
     */
    public void init() {
    }

    /**
     * The failure path for every wrapper. It prints a header to standard output and the stack
     * trace to standard error, then always throws, so it never returns normally. Only the message
     * is carried into DBAccessException, and a null message passes through as null. The original
     * exception's type and stack survive only in the printed trace.
     */
    public void logException(Exception e) throws  DBAccessException {
        System.out.println("Server DB AccessException:");
        e.printStackTrace();
        throw new DBAccessException(e.getMessage());
    }

    /**
     * Startup order is init() first, then registration, and registration happens only if the
     * static load succeeded.
     */
    public void run() {
        init();
        if (nativeLoadError != null) {
            System.out.println("* NMPlatformDB not registered: nmdbacc unavailable");
            // Returning before register() leaves the component unpublished. The instance can still
            // answer getName(), getVersion() and other methods that do not touch native code.
            return;
        }
        // Passes ServiceName together with the values 2099 and 2 straight to
        // SystemComponent.register, then prints a completion line that appears only when
        // registration was reached.
        register(ServiceName, 2099, 2);
        System.out.println("* NMPlatformDB::init() complete");
    }

    /**
     * The setters pass their arguments to native code unchanged and return its result
     * uninterpreted. No check is done in Java on any argument, so a negative or out-of-range int
     * reaches native code as is.
     */
    public synchronized String setCommunityName(int objectID, String community) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  SetCommunityName(objectID,community);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String setCommunityName(String snmpoid, String community) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  SetCommunityName(snmpoid,community);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Returns the int that native SetNumRetries produces. Because failures throw
     * DBAccessException, a 0 here came from native code, not from the initializer.
     */
    public synchronized int setNumRetries(int objectID, int num) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  SetNumRetries(objectID,num);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int setNumRetries(String snmpoid, int num) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  SetNumRetries(snmpoid,num);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int setPollValue(int objectID, int  poll_val) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  SetPollValue(objectID,poll_val);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int setPollValue(String snmpoid, int  poll_val) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  SetPollValue(snmpoid,poll_val);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Like the other int setters, holding the instance lock means this write cannot interleave
     * with any other synchronized call on the same instance.
     */
    public synchronized int setPort(int objectID, int  port) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  SetPort(objectID,port);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int setPort(String snmpoid, int  port) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  SetPort(snmpoid,port);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int setTimeoutValue(int objectID, int  timeout_val) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  SetTimeoutValue(objectID,timeout_val);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized int setTimeoutValue(String snmpoid, int  timeout_val) throws DBAccessException {
        int retVal=0;
        try {
            retVal =  SetTimeoutValue(snmpoid,timeout_val);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Returns the native String result, which is null only if native code returned null, since any
     * Exception becomes DBAccessException.
     */
    public synchronized String setWriteCommunityName(int objectID, String community) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  SetWriteCommunityName(objectID,community);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    public synchronized String setWriteCommunityName(String snmpoid, String community) throws DBAccessException {
        String retVal=null;
        try {
            retVal =  SetWriteCommunityName(snmpoid,community);
        } catch (Exception e) { logException( e); }
        return retVal;
    }

    /**
     * Prints a banner, then hands off to SystemComponent.shutdown(). The try/catch guards only the
     * println, so the superclass shutdown runs even if printing throws an Exception. It is not
     * synchronized, so it does not wait for a wrapper call that is in progress.
     */
    public void shutdown() {
      try {
            System.out.println("**** STARTING NMPlatformDB SHUTDOWN ****");
        } catch (Exception e) {
        System.out.println("Exception while shutting down.");
        e.printStackTrace();
      }
      super.shutdown();
   }
}
