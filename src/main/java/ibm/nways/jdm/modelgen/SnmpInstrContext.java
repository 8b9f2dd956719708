/*
 * Holds one SNMP session as a polled instrumentation context and mirrors its settings into a
 * persistent table under fixed labels. The constructors that take an existing session open the
 * table at a file derived from that session's address. The constructors that build a new session
 * through the factory leave the table null, so the null-checked persistence methods do nothing.
 * Writers bracket their puts with restore and close on the table. dispose, finalize and the
 * persistent-info accessors synchronize on the instance, and the closed flag lets the session be
 * closed through the factory at most once.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.IdentityFinder;
import ibm.nways.jdm.JdmServerImpl;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.PHashtable;
import ibm.nways.jdm.snmp.DerivedSession;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpSessionFactory;
import ibm.nways.jdm.snmp.SnmpSocketException;
import ibm.nways.jdm.snmp.SnmpUnknownHostException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnmpInstrContext
extends PolledInstrumentationContext
{
  public static final String versionLabel = "snmpVersion";
  public static final String readCommLabel = "readComm";
  public static final String writeCommLabel = "writeComm";
  public static final String retriesLabel = "retries";
  public static final String timeoutLabel = "timeout";
  public static final String portLabel = "port";
  public static final String pollingLabel = "polling";
  public static final String backupAddressesLabel = "backupAddresses";
  // SnmpV3 labels
  public static final String engineIdLabel  = "engineId";
  public static final String userNameLabel  = "userName";
  public static final String passwordLabel  = "password";
  public static final String authKeyLabel   = "authKey";
  public static final String privKeyLabel   = "privKey";
  public static final String authProtoLabel = "authProto";
  public static final String privProtoLabel = "privProto";

  /**
   * Set once the session has been passed to SnmpSessionFactory.closeSession, so dispose and
   * finalize do not close it twice.
   */
  private boolean closed;

  private SnmpSession session;
  private LocalModel contextModel;
  /**
   * Persistent parameter table; it is null when the context was built from an address rather than
   * a session, or after dispose.
   */
  private PHashtable persist;

  public SnmpInstrContext(SnmpSession session)
  {
    this(session, null);
  }

  public SnmpInstrContext(SnmpSession session, String capability)
  {
    super("Snmp");

    this.session = session;
    contextModel = null;

    // The file name comes from the session's address, then gets the derived-session extension and
    // the capability appended, so these variants of one address keep separate parameters.
    String fileLocation = SnmpSessionFactory.getFileName(session.getIpAddress());

    // If it's a derived session, we have to derive the file name also.
    if (this.session instanceof DerivedSession)
      fileLocation += ((DerivedSession) this.session).getExtensionForGets();

    if (capability != null)
      fileLocation += capability;

    // The table is opened and at once closed; later writers call restore before putting and close
    // afterwards.
    persist = new PHashtable(fileLocation, "snmpParameters");
    persist.close();
  }

  public SnmpInstrContext(String ip, int port, String read, String write)
    throws SnmpSocketException, SnmpUnknownHostException, Exception
  {
    super("Snmp");
    // Builds a fresh session for the address and community names; persist stays null, so the
    // persistence methods that check for null skip their work.
    session = (SnmpSession) SnmpSessionFactory.makeSession(ip, port, read, write, this, false);
    contextModel = null;
  }

  public SnmpInstrContext(String ip, SnmpSession origSession)
    throws SnmpSocketException, SnmpUnknownHostException, Exception
  {
    // Copies the remote port and both community names from the original session, then registers
    // the new session as an Observer of the original session's observable. The cast fails unless
    // the session implements Observer.
    this(ip, origSession.getRemotePort(),
               origSession.getCommName(), origSession.getSetCommName());
    origSession.getObservable().addObserver((Observer) session);
  }

  public SnmpInstrContext(String ip, String read, String write)
    throws SnmpSocketException, SnmpUnknownHostException, Exception
  {
    // 161 is the standard SNMP agent port.
    this(ip, 161, read, write);
  }

  public void clearSession()
  {
    // Drops the reference without closing the session; dispose then skips closeSession because
    // session is null.
    session = null;
  }

  public void dispose()
  {
    synchronized (this)
    {
      // Nulling the table after closing it makes a second dispose skip it.
      if (persist != null)
      {
        persist.close();
        persist = null;
      }
      if (closed == false && session != null)
      {
        SnmpSessionFactory.closeSession(session);
        closed = true;
      }
    }
  }

  protected void finalize()
    throws Throwable
  {
    // Closes the session under the lock, then dispose closes the table; dispose finds closed set
    // and does not close the session again.
    synchronized (this)
    {
      if (closed == false && session != null)
      {
        SnmpSessionFactory.closeSession(session);
        closed = true;
      }
    }
    dispose();
  }

  public String getAddress()
  {
    String value = null;
    if (session != null) value = session.getIpAddress();
    return value;
  }

  protected LocalModel getContextModel()
  {
    return contextModel;
  }

  public Serializable getPersistentInfo(String id)
  {
    Serializable value = null;
    synchronized (this)
    {
      // Yields null when the table is gone or holds nothing under id.
      if (persist != null) value = (Serializable) persist.get(id);
    }
    return value;
  }

  public SnmpSession getSession()
  {
    return session;
  }

  public String getSystemIdentifier()
  {
    // Need to try to load a session default properties file and use it
    // to get the systemIdentifier.

    String route = null;

    // One trailing slash or backslash is cut from baseDir, one leading and one trailing from the
    // sub-directory, and one leading from the file name. For example, "/opt/jdm/", "/props/" and
    // "ids.properties" give "/opt/jdm/props/ids.properties". An empty or absent sub-directory
    // leaves a double slash in the path.
    String directory = JdmServerImpl.getProperty("baseDir");
    String subDir =
    JdmServerImpl.getSingleton()
      .getProperty("jmaPropertiesSubDir");
    String classes =
      JdmServerImpl.getProperty("systemIdentifiers");
    // Without a systemIdentifiers property there is no file to load, so null is returned.
    if (classes == null || classes.length() == 0) return route;

    // Next steps: See if subDir or classes start or end with slash.
    // If so,  remove it.
    if (directory != null && directory.length() > 0)
    {
      char lastChar = directory.charAt(directory.length() - 1);
      if (lastChar == '/' || lastChar == '\\') directory = directory.substring(0, directory.length() - 1);
    } else directory = "";
    if (subDir != null && subDir.length() > 0)
    {
      char lastChar = subDir.charAt(subDir.length() - 1);
      if (lastChar == '/' || lastChar == '\\') subDir = subDir.substring(0, subDir.length() - 1);
      char firstChar = subDir.charAt(0);
      if (firstChar == '/' || firstChar == '\\') subDir = subDir.substring(1);
    } else subDir = "";
    char firstChar = classes.charAt(0);
    if (firstChar == '/' || firstChar == '\\') classes = classes.substring(1);

    Properties props = new Properties();
    FileInputStream stream = null;
    try
    {
      stream =
        new FileInputStream(directory + "/" + subDir + "/" + classes);
      props.load(stream);
    }
    catch (FileNotFoundException e)
    {
      System.err.println("Cannot find " + directory+"/"+subDir+"/"+classes);
      // A missing or unreadable file yields null, and the finally block closes the stream in
      // either case.
      return route;
    }
    catch (Exception e) { return route; }
    finally
    {
      if (stream != null)
      {
        try { stream.close(); } catch (IOException e) { }
      }
    }

    // snmpIdentifiers holds space-separated IdentityFinder class names.
    String finderClasses = (String) props.get("snmpIdentifiers");
    if (finderClasses == null) return route;

    IdentityFinder worker = null;
    StringTokenizer tokens = new StringTokenizer(finderClasses, " ");

    // Each finder is loaded by name and asked to identify the session. Its answer is used as a key
    // into the same properties, and the first non-null value wins. A class that throws is logged
    // and the next one is tried; if none match, null is returned.
    while (route == null && tokens.hasMoreTokens())
    {
      String className = tokens.nextToken();
      try
      {
        Class identifierClass = Class.forName(className);
        worker = (IdentityFinder) identifierClass.newInstance();
        route = (String) props.get(worker.identify(session));
      }
      catch (Exception e)
      {
        System.err.println(
          "\n\nException caught while trying to get system identifier" +
          " with class " + className +
          "\n\texception = " + e);
        e.printStackTrace();
      }
    }
    return route;
  }

  public void saveBackupAddresses(Vector backups)
  {
    if (backups == null || persist == null) return;

    // Stores a shallow copy, so later additions or removals on the caller's vector do not reach
    // the saved value.
    savePersistentInfo(backupAddressesLabel, (Serializable) backups.clone());
  }

  public void saveData(ModelInfo info)
  {
    SnmpSession mySession = getSession();
    // Each value is applied to the session and stored only when it is present and in range;
    // otherwise it is skipped without notice.
    Integer timeout = (Integer) info.get(SnmpContextModel.Config.Timeout);
    Integer retries = (Integer) info.get(SnmpContextModel.Config.Retries);
    Integer port = (Integer) info.get(SnmpContextModel.Config.RemotePort);
    Integer interval = (Integer) info.get(SnmpContextModel.Config.PollingInterval);

    persist.restore();
    // A community name may arrive as a String or an OctetString; the session call matching its
    // type is used, and the value is stored as given.
    Serializable value = (Serializable) info.get(SnmpContextModel.Config.ReadCommName);
    if (value != null)
    {
      if (value instanceof java.lang.String)
        mySession.changeCommName((String) value);
      else
        mySession.changeCommName((OctetString) value);
      persist.put(readCommLabel, value);
    }
    value = (Serializable) info.get(SnmpContextModel.Config.WriteCommName);
    if (value != null)
    {
      if (value instanceof java.lang.String)
        mySession.changeSetCommName((String) value);
      else
        mySession.changeSetCommName((OctetString) value);
      persist.put(writeCommLabel, value);
    }
    // The comparisons unbox after the null check. Timeout is accepted from 0 to 60000, retries
    // from 0 to 10 and port from 0 to 65535.
    if (timeout != null && timeout >= 0 && timeout <= 60000)
    {
      mySession.changeTimeout(timeout.intValue());
      persist.put(timeoutLabel, timeout);
    }
    if (retries != null && retries >= 0 && retries <= 10)
    {
      mySession.changeRetries(retries.intValue());
      persist.put(retriesLabel, retries);
    }
    if (port != null && port >= 0 && port <= 65535)
    {
      mySession.changeRemotePort(port.intValue());
      persist.put(portLabel, port);
    }
    if (interval != null)
    {
      // The interval arrives in seconds and is accepted between 10 s and 24 h. For example, 30
      // becomes 30000 ms for setInterval, while the table keeps the original 30.
      int millisInterval = interval.intValue() * 1000;
      if (millisInterval >= 10000 && millisInterval <= (24*60*60*1000))
      {
        setInterval(millisInterval);
        persist.put(pollingLabel, interval);
      }
    }
    // V3 session data is not saved here yet.
    System.out.println("SnmpInstrContext: need to deal with the V3 info if this is a V3 Session");
    persist.close();
  }
  public void savePersistentInfo(String id, Serializable value)
  {
    synchronized (this)
    {
      if (persist != null)
      {
        persist.restore();
        persist.put(id, value);
        persist.close();
      }
    }
  }

  /**
   * Saves the current session settings with no V3 details. Non-V3 sessions get their two community
   * names stored as octet strings.
   */
  public void saveSessionData()
  {
    saveSessionData(null, null, null, null, null, 0, 0);
  }
  /**
   * used to update information with V3 info in the obj
   */
  public void saveSessionData(OctetString engineId,
                              String userName,
                              String password,
                              OctetString authKey,
                              OctetString privKey,
                              int authProto,
                              int privProto)
  {
    SnmpSession mySession = getSession();

    persist.restore();
    // Version, timeout, retries and port are stored for every session version.
    persist.put(versionLabel, new Integer(mySession.getVersion()));
    persist.put(timeoutLabel, new Integer(mySession.getTimeout()));
    persist.put(retriesLabel, new Integer(mySession.getRetries()));
    persist.put(portLabel, new Integer(mySession.getRemotePort()));

    // Sessions other than version 3 keep their community names. Version 3 keeps the engine ID and
    // user name, and stores the password, keys and protocols only when they are non-null or
    // non-zero.
    if (mySession.getVersion() != 3)
    {
      persist.put(readCommLabel, mySession.getCommNameOctet());
      persist.put(writeCommLabel, mySession.getSetCommNameOctet());
    }
    else
    {
      persist.put(engineIdLabel, engineId);
      persist.put(userNameLabel, userName);
      if (password != null)
        persist.put(passwordLabel, password);
      if (authKey != null)
        persist.put(authKeyLabel, authKey);
      if (privKey != null)
        persist.put(privKeyLabel, privKey);
      if (authProto != 0)
        persist.put(authProtoLabel, new Integer(authProto));
      if (privProto != 0)
        persist.put(privProtoLabel, new Integer(privProto));
    }
    persist.close();
  }
  public void setPersistentDataRef(Object newOne)
  {
    // Replaces the table with the given object, which must be a PHashtable or the cast throws
    // ClassCastException; null turns the null-checked persistence methods into no-ops.
    persist = (PHashtable) newOne;
  }
}
