package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HODUtil.services.config.client.ClientConfigTrace;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.Profile;
import com.ibm.eNetwork.HODUtil.services.config.client.ProfileInterface;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.eNetwork.HODUtil.services.remote.RObject;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 * Environment contains the user application environment information
 */
public class Environment extends BaseEnvironment {
  public static final String LOOPBACK_ADDRESS = "127.0.0.1";
  public static final String LOCAL_USER = "localuser";

  public static final String SERVERSTUB = "ServerStub";
  public static final String DEBUG_CONFIG = "DebugConfig";
  public static final String DEBUG_CONFIG_LEVEL = "DebugConfigLevel";

  public static final String CONFIG_SERVER = "ConfigServer";
  public static final String CONFIG_SERVER_PORT = "ConfigServerPort";
  public static final String COMMAND_SERVER = "CommandServer";
  public static final String COMMAND_SERVER_PORT = "CommandServerPort";
  public static final String CONFIG_SERVER_URL = "ConfigServerURL";

  public static final String USER = "User";
  public static final String PASSWORD = "Password";
  public static final String WRITE_ENABLED = "WriteEnabled";
  public static final String SYNC_CHANGES = "SyncChanges";
  public static final String LOCAL_SAVE = "LocalSave";
  public static final String READ_DIRECTORY = "ReadDirectory";
  public static final String READ_FROM_DIRECTORY = "ReadFromDirectory";
  public static final String POLICY_FILE = "PolicyFile";

  // instance variables
  private int debugConfigLevel;

  private String configHost;
  private int configPort;
  private URL configURL;
  private boolean isUseURL;
  private String commandHost;
  private int commandPort;
  private String userName;
  private String userPassword;

  private String whatStub = "";

  private boolean writeEnabled;
  private boolean syncChanges;
  private boolean localSave;
  private boolean readFromDirectory;
  private String readDirectory;

  private Directory directory;
  private User user;
  private ProfileInterface readProfile;
  private ProfileInterface writeProfile;

  private Vector configs;

  private boolean isShared;
  private Policy policy;

 
  /** Default constructor */
  public Environment() {
  }

  /**
   * Constructor used by Stand-alone
   * 
   * @param args
   */
  public Environment(String[] args) {
    super(args);
  }

  /**
   * Constructor used by Applet
   * 
   * @param applet
   */
  public Environment(Applet applet) {
    super(applet);
  }

  /**
   * Create the shared Environment object if it does not exist yet.
   * 
   * @return Environment - an Environment object
   */

  public static Environment createEnvironment() {
    // Reuses the single shared instance held in the base class.
    if (environment == null)
      environment = new Environment();
    return (Environment) environment;
  }

  public void init() {
    super.init();
    configHost = LOOPBACK_ADDRESS;
    configPort = 8999;
    commandHost = LOOPBACK_ADDRESS;
    commandPort = 8989;
    writeEnabled = true;
    syncChanges = true;
    configs = new Vector();
  }

  /**
   * Loads the environment settings from the parameters.
   * 
   */
  public void loadParameters() {
    super.loadParameters();

    String parameter;

    // DebugConfigLevel - debug configuration serialization
    parameter = getParameter(DEBUG_CONFIG_LEVEL);
    if (parameter != null) {
      try {
        // A non-numeric value is ignored, so the level stays unchanged and the trace level is not
        // set.
        setDebugConfigLevel(Integer.valueOf(parameter));
      } catch (Exception e) {
      }
    }

    // ServerStub - which stub are we?
    parameter = getParameter(SERVERSTUB);
    if (parameter != null)
      setServerStub(parameter);

    // LocalSave -- signals that new configurations are to be saved
    // locally, and read favorites if existing
    parameter = getParameter(LOCAL_SAVE);
    if (parameter != null)
      setLocalSave((Boolean.valueOf(parameter).booleanValue()));

    // ReadFromDirectory -- signals that favorites are to be read
    // from a Directory
    parameter = getParameter(READ_FROM_DIRECTORY);
    if (parameter != null)
      setReadFromDirectory((Boolean.valueOf(parameter).booleanValue()));

    // ReadDirectory -- name and path of directory to read from
    parameter = getParameter(READ_DIRECTORY);
    if (parameter != null)
      setReadDirectory(parameter);

    // ConfigServer - name (or IP) of the server
    parameter = getParameter(CONFIG_SERVER);
    // Without the parameter, a local run keeps the loopback default from init and a remote run
    // uses the code base host.
    if (parameter != null)
      setConfigHost(parameter);
    else if (!isLocal())
      setConfigHost(getCodeBase().getHost());

    // CommandServer - name (or IP) of the server
    parameter = getParameter(COMMAND_SERVER);
    if (parameter != null)
      setCommandHost(parameter);
    else if (!isLocal())
      setCommandHost(getCodeBase().getHost());

    // ConfigServerPort - port number of the server
    parameter = getParameter(CONFIG_SERVER_PORT);
    if (parameter != null) {
      try {
        setConfigPort(Integer.valueOf(parameter.trim()));
      } catch (NumberFormatException e) {
        System.out.println("ConfigPort parameter error: Using default port");
      }
    }

    // CommandServerPort - port number of the server
    parameter = getParameter(COMMAND_SERVER_PORT);
    if (parameter != null) {
      try {
        setCommandPort(Integer.valueOf(parameter.trim()));
      } catch (NumberFormatException e) {
        System.out.println("CommandPort parameter error: Using default port");
      }
    }

    // ConfigServerURL - hostname and port of the server
    isUseURL = false;
    parameter = getParameter(CONFIG_SERVER_URL);
    if (parameter != null) {
      try {
        if (parameter.startsWith("http")) {
          configURL = new URL(parameter);
        } else {
          if (!parameter.startsWith("/")) 
            parameter = new StringBuffer("/").append(parameter).toString();
          URL base = getCodeBase();
          configURL = new URL(base.getProtocol(), base.getHost(), base.getPort(), parameter);
        }
        isUseURL = true;
      } catch (MalformedURLException e) {
        System.out.println("ConfigServerURL parameter error: Using default hostname and port");
      }
    }
    // Must follow the host and port parsing above, since the fallback uses the parsed ConfigServer
    // and ConfigServerPort.
    if (isUseURL)
      RObject.setDefaultServer(configURL);
    else
      RObject.setDefaultServer(getConfigHost(), getConfigPort());

    // Initial user
    parameter = getParameter(USER, true);
    if (parameter != null)
      setUserName(parameter);
    else if (isLocal())
      setUserName(LOCAL_USER);

    // Initial password
    parameter = getParameter(PASSWORD, true);
    if (parameter != null)
      setUserPassword(parameter);
    else if (isLocal())
      setUserPassword(PASSWORD.toLowerCase());

    // WriteEnabled - setting to false disables writing favorites
    parameter = getParameter(WRITE_ENABLED);
    if (parameter != null)
      setWriteEnabled(Boolean.valueOf(parameter).booleanValue());

    // SyncChanges - synchronization flag
    parameter = getParameter(SYNC_CHANGES);
    if (parameter != null)
      setSyncChanges(Boolean.valueOf(parameter).booleanValue());

  }

  // DebugConfigLevel - debug configuration serialization
  public void setDebugConfigLevel(int debugConfigLevel) {
    this.debugConfigLevel = debugConfigLevel;
    // Clamps to 0..3 before it reaches the trace level, so 7 becomes 3 and -1 becomes 0.
    if (this.debugConfigLevel < 0)
      this.debugConfigLevel = 0;
    if (this.debugConfigLevel > 3)
      this.debugConfigLevel = 3;
    ClientConfigTrace.setTraceLevel(this.debugConfigLevel);
  }

  public int getDebugConfigLevel() {
    return debugConfigLevel;
  }

  // ConfigServer - name (or IP) of the server
  public void setConfigHost(String configHost) {
    this.configHost = configHost;
  }

  public String getConfigHost() {
    return configHost;
  }

  // ConfigServerPort - port number of the server
  public void setConfigPort(int configPort) {
    this.configPort = configPort;
  }

  public int getConfigPort() {
    return configPort;
  }

  // CommandServer - name (or IP) of the command server
  public void setCommandHost(String commandHost) {
    this.commandHost = commandHost;
  }

  public String getCommandHost() {
    return commandHost;
  }

  // CommandServerPort - port number of the command server
  public void setCommandPort(int commandPort) {
    this.commandPort = commandPort;
  }

  public int getCommandPort() {
    return commandPort;
  }

  // Initial user
  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }

  // Initial password
  public void setUserPassword(String userPassword) {
    this.userPassword = userPassword;
  }

  public String getUserPassword() {
    return userPassword;
  }

  // WriteEnabled - setting to false causes favorites
  // to only be read
  public void setWriteEnabled(boolean writeEnabled) {
    this.writeEnabled = writeEnabled;
  }

  public boolean isWriteEnabled() {
    return writeEnabled;
  }

  // SyncChanges - synchronization flag
  public void setSyncChanges(boolean syncChanges) {
    this.syncChanges = syncChanges;
  }

  public boolean isSyncChanges() {
    return syncChanges;
  }

  // LocalSave -- favorites are kept in a local profile
  public void setLocalSave(boolean localSave) {
    this.localSave = localSave;
  }

  public boolean isLocalSave() {
    return localSave;
  }

  // ReadDirectory -- directory/file to read favorites from
  public void setReadDirectory(String readDirectory) {
    this.readDirectory = readDirectory;
  }

  public String getReadDirectory() {
    return readDirectory;
  }

  // ReadFromDirectory -- signals that favorites are to be read
  // from a Directory
  public void setReadFromDirectory(boolean readFromDirectory) {
    this.readFromDirectory = readFromDirectory;
  }

  public boolean isReadFromDirectory() {
    return readFromDirectory;
  }

  public void setUser() {
    User u = new User(userName, userPassword);
    setUser(u);
  }

  /**
   * Set the user and check its admin authority against the directory.
   * 
   * @param user
   */
  public void setUser(User user) {
    this.user = user;

    // Admin authority is checked only when not saving locally. The directory is looked up once and
    // cached. A DirectoryException leaves the user without admin.
    if (!localSave) {
      try {
        if (directory == null)
          directory = Directory.getActiveDirectory();
        if (directory.authenticateAdmin(user, user.getPassword()))
          user.setAdmin(true);
      } catch (DirectoryException e) {
      } // ignored
    }

    // Keeps the name and password fields in step with the user object that was passed in.
    if (user != null) {
      userName = user.getName();
      userPassword = user.getPassword();
    }
  }

  /**
   * Accessor for directory
   * 
   * @return directory
   */
  public Directory getDirectory() {
    return directory;
  }

  /**
   * Accessor for this user
   * 
   * @return User -- User object.
   */
  public User getUser() {
    return user;
  }

  /**
   * Load the policy, either from the user (or a default policy) or from the
   * policy file parameter, and disable the functions it lists.
   * 
   * @see User
   */
  public void setPolicy(boolean defaultPolicy) {
    policy = null;
    try {
      if (defaultPolicy) {
        String app = "HOD";
        if (user != null)
          policy = user.getPolicy(app);
        else
          policy = new Policy(true); // assume all
      } else {
        PrivilegeManager.enablePrivilege("Netcaster");
        PolicyEngine.assertPermission(PermissionID.FILEIO);
        String policyFile = getParameter(POLICY_FILE);
        // Backslashes are turned into URL separators. The result is tried as an absolute URL first
        // and otherwise resolved against the document URL.
        policyFile = replace("\\", URLSeparator(), policyFile);
        URL url = null;
        try {
          url = new URL(policyFile);
        } catch (Exception e) {
          url = getRelativeDocumentURL(policyFile);
        }
        InputStream is = getErrorCorrectingURL(url).openStream();
        try {
        ObjectInputStream s = new ObjectInputStream(is) {
          // Only java.lang.String, Policy and the classes above Policy in its superclass chain may
          // be resolved from the stream. Any other class name throws InvalidClassException, which
          // the outer catch turns into the default all-allowed policy.
          protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            if (!isPolicyClassName(desc.getName()))
              throw new InvalidClassException(desc.getName(), "unexpected class in policy file");
            return super.resolveClass(desc);
          }
        };
        policy = (Policy) s.readObject();
        } finally {
          is.close();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("Environment: setPolicy(" + defaultPolicy + "): assuming defaultPolicy");
      policy = new Policy(true); // assume all
    }

    // do the functional disabling requested in the policy
    setPolicy(policy);
  }

  /**
   * Accepts String plus every class from Policy up through its superclass chain to
   * java.lang.Object, matching by exact binary name.
   */
  private static boolean isPolicyClassName(String name) {
    if (String.class.getName().equals(name))
      return true;
    for (Class c = Policy.class; c != null; c = c.getSuperclass()) {
      if (c.getName().equals(name))
        return true;
    }
    return false;
  }

  public void setPolicy(Policy policy) {
    Enumeration e = policy.keys();
    while (e.hasMoreElements()) {
      String func = (String) e.nextElement();
      // Only the values "Disable" and "IDisable" act. Every value must be a String, or the cast
      // throws ClassCastException.
      if (((String) policy.get(func)).equals("Disable") || ((String) policy.get(func)).equals("IDisable")) {
        if (func.startsWith("FILEXFER")) {
          // Expands one policy key into both emulator variants by replacing the 8-character
          // "FILEXFER" prefix. For example, "FILEXFERUpload" disables "FILEXFER3270Upload" and
          // "FILEXFER5250Upload".
          PkgCapability.disableFunction(new StringBuffer("FILEXFER3270").append(func.substring(8)).toString());
          PkgCapability.disableFunction(new StringBuffer("FILEXFER5250").append(func.substring(8)).toString());
        } else {
          PkgCapability.disableFunction(func);
        }
      }
    }
  }

  public void resetPolicy() {
    if (policy == null)
      return;
    // Reverses setPolicy for the same keys and the same FILEXFER expansion, but only for the
    // policy last stored by setPolicy(boolean).
    Enumeration e = policy.keys();
    while (e.hasMoreElements()) {
      String func = (String) e.nextElement();
      if (((String) policy.get(func)).equals("Disable") || ((String) policy.get(func)).equals("IDisable")) {
        if (func.startsWith("FILEXFER")) {
          PkgCapability.enableSupport(new StringBuffer("FILEXFER3270").append(func.substring(8)).toString());
          PkgCapability.enableSupport(new StringBuffer("FILEXFER5250").append(func.substring(8)).toString());
        } else {
          PkgCapability.enableSupport(func);
        }
      }
    }
  }

  /**
   * Sets the profile read and write variables. If localSave, then it tries to
   * get a local profile. If none exists, a remote profile is used to read, but
   * LocalProfile is used to write.
   * 
   * If readDirectory is specified, the local profile is read from that
   * directory.
   * 
   * @return rc -- return code [0 = success, 1 or more failure]
   */
  public int setProfile() {

    if (readFromDirectory && !isLocal())
      setPolicy(false);

    int rc = 0;

    if (localSave) {
      LocalProfile lp = null;
      // user must already be set, as initializeUser does through setUser, since its name names the
      // local profile.
      if (readDirectory == null)
        lp = new LocalProfile(this, user.getName(), writeEnabled);
      else
        lp = new LocalProfile(this, readDirectory, writeEnabled);
      // The local profile serves both reads and writes when it loads with 0 or when reading from a
      // directory. Otherwise reads come from the remote server and writes still go to the local
      // profile.
      if (lp.getProfile() == 0 || readFromDirectory)
        return setProfile(lp);
      else {
        rc = setProfile(new Profile(configHost, configPort, user, getApplet()));
        writeProfile = lp; // write to the local profile
        return rc;
      }
    } else {
      return setProfile(new Profile(configHost, configPort, user, getApplet()));
    }
  }

  /**
   * Interface to the configuration profile.
   * 
   * @param profile --
   *          the ProfileInterface object
   * 
   * @return rc -- return code [ 0 = success ]
   */
  public int setProfile(ProfileInterface profile) {
    // Reads and writes share one profile. A null profile yields 0 without reading.
    readProfile = profile;
    writeProfile = profile;
    int rc = 0;

    if (readProfile != null) {
      rc = readProfile.getProfile();
      if (isDebug(4096L))
        System.out.println(new StringBuffer("Profile read RC = ").append(rc).toString());
    }
    return rc;
  }

  /**
   * Get the profile.
   * 
   * @see Environment#setProfile(ProfileInterface)
   * 
   * @return profile -- a ProfileInterface object in use
   */
  public ProfileInterface getProfile() {
    return readProfile;
  }

  /**
   * Writes the configurations through the write profile if writing is
   * enabled.
   * 
   * @return rc -- return code [0 = success, 1 or more failure]
   */
  public int writeProfile() {
    int rc = 0;

    // Nothing is written when writing is disabled or no write profile is set, and 0 is returned.
    if (writeProfile != null && writeEnabled) {
      rc = writeProfile.write(configs);
      if (isDebug(4096L))
        System.out.println(new StringBuffer("Profile write RC = ").append(rc).toString());

      if (isDebug(2048L)) {
        if (configs != null) {
          for (int i = 0;i < configs.size(); i++) {
            Config config = (Config) configs.elementAt(i);
            System.out.println(new StringBuffer("[").append(config.getProperty("Icon", "name")).append("]")
                .toString());
            System.out.println(config.toString());
          }
        }
      }
    }

    return rc;
  }

  /*
   * initialize the user and its profile without commit
   * 
   * @return rc -- return code [ 0 = success ]
   */
  public int initializeUser() {
    return initializeUser(false); // default -- no commit
  }

  /**
   * Validates the user authentication using the current setting. The settings
   * are user (name), userPassword, confighost and configPort.
   * 
   * @return rc -- return code [ 0 = success, non-zero is error RC ]
   * 
   * @see User#validateUser(String, int)
   */
  public int validateUser() {
    // Directory-read favorites skip server validation and always report success.
    if (readFromDirectory)
      return 0;
    else
      return user.validateUser(configHost, configPort);
  }

  /*
   * initialize all profiles and environments
   * 
   * @param commit if true then updates will be pushed
   * 
   * @return rc return code [ 0 = success ]
   */
  public int initializeUser(boolean commit) {
    // When favorites come from a directory, the policy is loaded from the PolicyFile parameter in
    // setProfile instead, and only for non-local runs.
    if (!readFromDirectory)
      setPolicy(true);
    setUser();

    // check other environments for same user and same password
    // if so, share user object and commit updates

    if (commit) {
      Environment env;
      for (int i = 0;i < environments.size(); i++) {
        env = (Environment) environments.elementAt(i);
        if (env != this) {
          // Another instance counts as a match only if it has already read a profile and has an
          // equal name and password. userName must be non-null here.
          if (env.readProfile != null && // env is already initialized
          userName.equals(env.userName) && userPassword.equals(env.userPassword))
          {
            // Shares the user, both profiles and the configs Vector by reference, commits through
            // the other instance, and skips reading a profile of its own.
            user = env.user;
            readProfile = env.readProfile; // same profile
            writeProfile = env.writeProfile;
            userName = env.userName;
            userPassword = env.userPassword;
            configs = env.configs; // same configs
            env.writeProfile(); // commit changes
            isShared = true; // a shared instance
            return 0;
          }
        }
      }
    }

    // must be a new user, so call setProfile to get config data
    // this will contact remote and/or local files
    return setProfile(); // normal method call
  }

  // indicates that the Environment is sharing a profile object from
  // another Environment; i.e. initializeUser was called with commit true and
  // was successful
  public boolean isShared() {
    return isShared;
  }

  /**
   * Adds a Config object to the local list.
   * 
   * @param config -- the Config object to be added
   * 
   * @return none
   */
  public synchronized void addConfig(Config config) {
    configs.addElement(config);
  }

  /**
   * Removes a Config object from the local list.
   * 
   * @param config -- the Config object to be removed
   * 
   * @return none
   */
  public synchronized void removeConfig(Config config) {
    String name = config.getProperty("Icon", "name");
    Config match = getConfigByName(name);
    if (match != null) {
      // The match is found by name, so a different Config object with the same name is removed.
      configs.removeElement(match);
    }
  }

  /**
   * Gets all of the Config objects from the remote(merge) or local
   * configuration files and assembles a local list.
   * 
   * @see Config
   * 
   * @return Returns a vector of config objects
   */
  public synchronized Vector readConfigurations() {
    try {
      // The configs Vector may be the same object held by other Environments that shared it in
      // initializeUser. It is therefore merged in place, never replaced, so those holders see the
      // updated list.
      if (isShared) { // get read profile and merge -- avoid closing shared profile
        Vector rcfgs = readProfile.read();
        if (rcfgs == null)
          return new Vector(); // read from one directory removed all
        if (configs == null)
          configs = rcfgs; // first time read
        else { // merge favorites
          // Walks backwards so that removeElementAt does not shift the next unvisited element into
          // the slot just checked.
          for (int i = configs.size() - 1;i >= 0; i--) { // remove old ones
            if (getConfigByName(rcfgs, ((Config) configs.elementAt(i)).getProperty("Icon", "name")) == null)
              configs.removeElementAt(i);
          }
          // Entries are matched by the "Icon"/"name" property. Existing ones are updated through
          // copy so that shared references stay valid, and only unmatched ones are appended.
          for (int i = 0;i < rcfgs.size(); i++) { // update and add new ones
            Config rcfg = (Config) rcfgs.elementAt(i);
            String name = rcfg.getProperty("Icon", "name");
            Config config = getConfigByName(configs, name);
            if (config != null)
              config.copy(rcfg);
            else
              configs.addElement(rcfg);
          }
        }
      } else {
        configs = readProfile.read();
        if (configs == null)
          configs = new Vector();
      }

      return configs;
    } finally {
      // now write back

      if (isDebug(2048L)) {
        if (configs != null) {
          for (int i = 0;i < configs.size(); i++) {
            Config config = (Config) configs.elementAt(i);
            System.out.println(new StringBuffer("[").append(config.getProperty("Icon", "name")).append("]")
                .toString());
            System.out.println(config.toString());
          }
        }
      }

      if (configs != null)
        writeProfile();
    }
  }

  /**
   * Gets the local list of Config objects. A clone is returned so that all
   * updates must to through the synchronized add and remove commands. The
   * vector list is shallow-cloned, so the actual elements are referenced.
   * 
   * @return cloned vector or Config
   */
  public synchronized Vector getConfigurations() {
    // Shallow copy, so callers can iterate without holding the lock while the Config elements stay
    // shared.
    return (Vector) configs.clone(); // return a cloned vector so -- all
    // updates must to through the
    // synchronized method
    // shallow-cloned -- elements are
    // referenced
  }

  /**
   * Set the local list to empty.
   */
  public synchronized void clearConfigurations() {
    configs = new Vector();
  }

  /**
   * Locates the a configuration with the specified configuration name.
   * 
   * @param name
   *          -- the name of the configuration to be located
   * 
   * @return Returns the a config object or null
   */
  public synchronized Config getConfigByName(String name) {
    // Searches a snapshot. If several entries share a name, the first one wins.
    return getConfigByName(getConfigurations(), name);
  }

  // search provided configs for unique config name
  public Config getConfigByName(Vector cfgs, String name) {
    for (int i = 0;i < cfgs.size(); i++) {
      Config config = (Config) cfgs.elementAt(i);
      if (config.getProperty("Icon", "name").equals(name))
        return config;
    }
    return null;
  }

  public void setServerStub(String which) {
    whatStub = which;
  }

  public String getServerStub() {
    return whatStub;
  }
}
