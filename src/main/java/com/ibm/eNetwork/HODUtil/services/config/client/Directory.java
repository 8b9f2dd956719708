package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.Policy;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 *<b>A Directory is the client representation of a Directory Service User
 * Profile Repository.</b><p>
 *
 * The Directory class is a multi-purpose class that represents an LDAP or OOCS
 * Directory Service (the User Configuration data store). A Directory represents
 * a defining set of characteristics that describe a data store of directory-
 * based or object-based data.
 *
 * Observers of a Directory are notified when changes are made to the set of
 * users or groups, and when the active Directory for the system session is
 * changed.
 *
 * Unless there is an explicit intent to modify the characteristics of the
 * underlying Directory Service User data store, there is no need to create a
 * new Directory or populate its characteristics.  The default set of
 * Directory Service characteristics is accessible via the
 * getDefaultDirectory() method, and the active one via getActiveDirectory().
 *
 * The constructs within this API should be used with care as it is possible
 * through careless usage to compromise the integrity of the underlying
 * Directory Service User data store.
 *
 * @see DirectoryException
 * @see DirectoryIntf
 * @see DirImplOOCS
 * @see DirImplLDAP
 * @see DirectoryInfo
 * @see Group
 * @see User
 */
public class Directory extends Observable
{

  private String className;
  private int groupType;
  private Serializable dirInfoObject;
  private transient DirectoryIntf dirImpl;
  private transient User credentials;
  private transient boolean isAdmin = false;
  private transient boolean authenticated = false;

  private static Hashtable activeDirs = new Hashtable();
  private static Hashtable defaultDirs = new Hashtable();
  private Group myRootGroup;
  private Hashtable userHashtable = new Hashtable();
  private Hashtable groupHashtable = new Hashtable();
  private boolean localCache = false;
  private boolean cachedAllUsers = false;
  private boolean disableNotify = false;
  private Hashtable sc = new Hashtable(4);



  /**
   * This flag, when set, indicates that the Directory has been
   * authenticated as an Admin user (makes changes based upon this)
   */
  private boolean authAsAdmin = false;

  /**
   * This flag, when set, indicates that the Directory has been
   * authenticated as a non-admin user (makes changes based upon this)
   */
  private boolean authAsUser = false;
  private User authUser;

  /**
   * This static final int value is to be used in specifying a Directory's
   * group model as a "flat, multi group" Directory.
   */
  public static final int FLAT_MULTI_GRP = 1;

  /**
   * This static final int value is to be used in specifying a Directory's
   * group model as a "hierarchical, single group" Directory.
   */
  public static final int HIER_SINGLE_GRP = 2;

  private static final String EX_DUP_USER = "EX_DUP_USER";
  private static final String EX_DUP_GROUP = "EX_DUP_GROUP";
  private static final String EX_NO_USER = "EX_NO_USER";
  private static final String EX_NO_GROUP = "EX_NO_GROUP";
  private static final String EX_USER_AUTH_REJECT = "EX_USER_AUTH_REJECT";
  private static final String EX_GROUP_NOT_EMPTY = "EX_GROUP_NOT_EMPTY";

  /**
   * Notify Event parameter. This static final String indicates that the active
   * Directory for the system session has changed.
   */
  public static final String N_SET_ACTIVE_DIR = "setActiveDirectory";

  /**
   * Notify Event parameter. This static final String indicates that a user
   * has been created or modified.
   */
  public static final String N_CHANGE_USER = "changedUser";

  /**
   * Notify Event parameter. This static final String indicates that deleteGroup()
   * has been called to remove a particular group.
   */
  public static final String N_DELETE_GROUP = "deleteGroup";

  /**
   * Notify Event parameter. This static final String indicates that a group
   * has been created, changed or moved.
   */
  public static final String N_CHANGE_GROUP = "changedGroup";

  /**
   * Notify Event parameter. This static final String indicates that the notifying
   * Directory has been set with "User Filter" capability.
   */
  public static final String N_SET_USERFILTER = "userfilterAllowed";

  private static final String TRC_CLASS_NAME = "Directory";
  private static final String TRC_UPDATE_LOCAL_CACHE =
                  "updating local cache";
  private static final String DEFAULT = "default";

  /**
   * This String constant value indicates the Directory's characterized
   * class name as being OOCS.
   */
  public static final String OOCS_CLASS_NAME = "com.ibm.eNetwork.HODUtil.services.config.client.DirImplOOCS";

  /**
   * This String constant value indicates the Directory's characterized
   * class name as being LDAP.
   */
  public static final String LDAP_CLASS_NAME = "com.ibm.eNetwork.HODUtil.services.config.client.DirImplLDAP";

  /**
   * This String constant value is the group name of the OnDemand User's Shipped
   * Default set of User Settings.
   */
  public static final String ODS_SHIPPED_DEFAULTS = "OnDemand User Shipped Defaults";

  /**
   * This String constant value is the group name of the OnDemand group of All Users.
   */
  public static final String ODS_ALL_USERS = "OnDemand All Users";


  static Class class$com$ibm$eNetwork$HODUtil$services$config$client$DirectoryInfo;

  private Directory()
  {
  }


  /**
   * Public Constructor for Directory using the minimal required parameters.
   *
   * No parameter may be null.
   *
   * @param dir the DirectoryIntf implementer to be encapsulated by this
   *        Directory.
   * @param groupType the int value specifying the implied 'group model' for
   *        this Directory.
   * @param dirInfo the Serializable object used to characterize the
   *        Directory Service and contains any necessary defining
   *        information.
   */
  public Directory(DirectoryIntf dir, int groupType,
                   Serializable dirInfo)
  {
    dirImpl = dir;
    className = dir.getClass().getName();
    this.groupType = groupType;
    dirInfoObject = dirInfo;
  }


  /**
   * Is this an LDAP Directory?
   *
   * @return true if this Directory is an LDAP Directory.
   */
  public boolean isLDAP()
  {
    return className.equals(LDAP_CLASS_NAME);
  }


  /**
   * Gets an internal reference to the underlying encapsulated
   * DirectoryIntf implementer.
   *
   * @return a reference (Object) to the defining DirectoryIntf
   *         implementer that characterizes the Directory.
   */
  public DirectoryIntf getDirectoryImpl()
  {
    return dirImpl;
  }

  /**
   * Tests the actual connection to the defining Directory Service
   * user data store using the characteristics derived from the
   * original configuration data.
   *
   * @return boolean true when the connection succeeded, false when it
   *         does not.
   */
  public boolean testConfiguration()
    throws DirectoryException
  {
    if (dirImpl == null)
      return false;
    return dirImpl.testConfiguration();
  }


  /**
   * Causes a refresh in the encapsulated user and group data model of
   * the Directory by flushing the local caches.
   */
  public void refresh()
  {
    flushLocalCache();

  }


  /**
   * Gets the current active Directory.
   *
   * @return the current active Directory
   */
  public static Directory getActiveDirectory()
    throws DirectoryException
  {
    return getActiveDirectory(null);
  }


  /**
   * Gets the active Directory.
   * If not previously set, the default Directory is assumed active.
   *
   * @return The currently active Directory, or null on failure
   */
  public static Directory getActiveDirectory(Observer obs)
    throws DirectoryException
  {
    Directory dir = null;
    Directory aDir = null;
    DirectoryInfo dInfo = null;
    DirectoryInfo dInfo2 = null;
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getActiveDirectory");
    }
    try {
      aDir = (Directory) activeDirs.get(DEFAULT);
      if (aDir != null) {
        if (obs != null) {
          aDir.addObserver(obs);
        }
        if (trace != null) {
          trace.logMessage(2,
            "found active directory in table: " + aDir.className);
        }
        return aDir;
      }
      else {
        Directory defDir = getDefaultDirectory();

        dInfo = (DirectoryInfo) defDir.getDirInfo();
        if (dInfo != null
            && !dInfo.getClassName().equals(OOCS_CLASS_NAME)) {
          dInfo2 = new DirectoryInfo("host",
                                     0, dInfo.getClassName(),
                                     dInfo.getGroupType(),
                                     dInfo.getDirInfo());

          aDir = new Directory();
          aDir.dirImpl = (DirectoryIntf) Class.forName(dInfo.getClassName())
              .getConstructor(new Class[] {
              (class$com$ibm$eNetwork$HODUtil$services$config$client$DirectoryInfo ==
              null
              ? (class$com$ibm$eNetwork$HODUtil$services$config$client$DirectoryInfo =
                 Directory.loadClass("com.ibm.eNetwork.HODUtil.services.config.client.DirectoryInfo"))
              : class$com$ibm$eNetwork$HODUtil$services$config$client$DirectoryInfo)
              })
              .newInstance(new Object[] {
              dInfo2
              });
          aDir.className = dInfo.getClassName();
          aDir.groupType = dInfo.getGroupType();
          aDir.dirInfoObject = dInfo.getDirInfo();
          dir = aDir;
          activeDirs.put(DEFAULT, dir);
          if (aDir.dirImpl instanceof DirImplOOCS)
            defaultDirs.put(DEFAULT, aDir);
          if (trace != null) {
            trace.logMessage(2,
              "added active directory to table: " + dir.className);
          }


          if (obs != null) {
            aDir.addObserver(obs);
          }
          return aDir;
        }
        else {
          if (trace != null)
            trace.logMessage(1,
              "Active Directory not set, returning default Directory");
          activeDirs.put(DEFAULT, defDir);
          if (obs != null) {
            defDir.addObserver(obs);
          }
          return defDir;
        }
      }
    }
    catch (DirectoryException de) {
      throw de;
    }
    catch (Exception e) {
      if (trace != null) {
        trace.logMessage(1, String.valueOf(e));
        trace.logException(3, e);
      }
    }
    return null;

  }


  /**
   * Gets the Default Directory assumption.
   * The default directory assumes the configuration of the OnDemand OOCS
   * user data store.
   *
   * @return The default Directory
   */
  public static Directory getDefaultDirectory()
    throws DirectoryException
  {
    Directory dir = null;
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getDefaultDirectory");
    }
    dir = (Directory) defaultDirs.get(DEFAULT);
    if (dir != null) {
      if (trace != null) {
        trace.logMessage(2,
          "found default directory in table: ");
      }
    }
    else {
      dir = new Directory();
      dir.dirImpl = new DirImplOOCS();
      dir.className = dir.dirImpl.getClass().getName();
      dir.groupType = FLAT_MULTI_GRP;
      dir.dirInfoObject = dir.dirImpl.getActiveDirInfo();
      defaultDirs.put(DEFAULT, dir);
    }
    return dir;
  }


  /**
   * Sets the active Directory to be used by the HOD environment
   * for User and Group settings.
   *
   * No parameter may be null.
   *
   * @param dir the Directory to be set as the active one for the system session.
   */
  public static void setActiveDirectory(Directory dir)
      throws
        DirectoryActivationException,
        DirectoryException
  {
    Directory tmp2 = null;
    DirectoryInfo dInfo = null;
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "setActiveDirectory");
      trace.logMessage(3, "className = " +
                                               dir.className);
    }
    try {
      if (dir.dirImpl instanceof DirImplOOCS) {
        defaultDirs.put(DEFAULT, dir);
      }

      tmp2 = getDefaultDirectory();

      dInfo = new DirectoryInfo("host", 0, dir.getClassName(),
                                dir.getGroupType(),
                                dir.getDirInfo());
      tmp2.dirImpl.setActiveDirInfo(dInfo);
      Directory tmp3 = (Directory) activeDirs.get(DEFAULT);


      activeDirs.put(DEFAULT, dir);
      Environment env = Environment.createEnvironment();
      // we need "user" to be in synch w/
      // the active Directory being set.
      User user = env.getUser();

      user.setDirectory(dir);
      if (tmp3 == null) {
        return;
      }
      tmp3.notifyChange(N_SET_ACTIVE_DIR);
    }
    catch (DirectoryException de) {
      if (trace != null) {
        trace.logMessage(1, String.valueOf(de));
        trace.logException(3, de);
      }
      throw de;
    }
    catch (Exception e) {
      if (trace != null) {
        trace.logMessage(1, String.valueOf(e));
        trace.logException(3, e);
      }
      throw new DirectoryException(String.valueOf(e));
    }
  }


  private void flushLocalCache()
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "flushLocalCache");
    }

    myRootGroup = null;
    cachedAllUsers = false;
    userHashtable.clear();
    if (sc != null) {
      sc.clear();
    }
  }


  /**
   * Gets the distinguished group, which is the root of the
   * tree. Some or all other groups may be nested beneath this group.
   *
   * @return The root group
   */
  public Group getRootGroup()
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getRootGroup");
    }
    if (myRootGroup == null) {
      myRootGroup = dirImpl.getRootGroup();
      Group.setDirectoryForWholeGroup(myRootGroup, this);
      // make sure we don't have stuff lying around in cache!
      groupHashtable.clear();
      buildUserHashtable(myRootGroup);
      if (trace != null) {
        trace.logMessage(2, "groupHashtable.size = " +
                                                   groupHashtable.size());
        if (ClientConfigTrace.isTraceLevel(3)) {
          int i = 0;
          for (Enumeration keys = groupHashtable.keys();
               keys.hasMoreElements(); ) {
            trace.logMessage(3,
              "group [" + i + "] = " + keys.nextElement());
            i++;
          }
        }
      }
      localCache = true;
    }
    return myRootGroup;
  }

  // traces the parent/child relations of the whole group tree
  private void printOutAllGroups(Group aroot)
  {
    Vector allSubs = aroot.getSubGroups();
    for (int i = 0; i < allSubs.size(); i++) {
      Object trace = null;
      if (ClientConfigTrace.isTraceOn()) {
        trace = new ClientConfigTrace(TRC_CLASS_NAME,
          String.valueOf(aroot) + " is parent of " +
          allSubs.elementAt(i));
      }
      // now do children
      printOutAllGroups((Group) allSubs.elementAt(i));
    }
  }


  private void buildUserHashtable(Group root)
  {
    printOutAllGroups(root);
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "buildUserHashtable");
    }
    if (root != null && root.getName() != null &&
        !root.getName().equals("")) {
      groupHashtable.put(root.getName(), root);
      if (trace != null) {
        trace.logInfo("put group, name = " + root.getName());
      }
      Enumeration subGroups = root.getSubGroups().elements();
      while (subGroups.hasMoreElements()) {
        buildUserHashtable( (Group) subGroups.nextElement());
      }
    }
  }

  /**
   * Gets the user having the specified userName.
   * <p>
   * It will return the user fully installed with properties and group affiliation.
   * Unless otherwise indicated, this API is to be used carefully as
   * it may result in additional overhead.
   *
   * @param userName The name of the user to return
   * @return a copy of the requested User instance, or null if it is not
   *         present in the local cache
   * @exception DirectoryException         from Directory
   */
  public User getUser(String userName)
    throws DirectoryException
  {
    return getUser(userName, false);
  }


  /**
   * Gets the user having the specified userName.
   *
   * Similar to the single parameter calling sequence of getUser, but asks the
   * calling thread to avoid extended processing that would otherwise fully
   * populate the defining set of a User settings object.
   *
   * Typically, this calling sequence is used for internal UI processing
   * where acquiring the complete User definition settings hierarchy otherwise
   * makes no material difference.
   *
   * @param userName The name of the user to return
   * @param skipFetch true if the user properties (if not already present)
   *                     shall not be fetched
   * @return a copy of the requested User instance, or null if it is not
   *         present in the local cache
   * @exception DirectoryException         from Directory
   */
  public User getUser(String userName, boolean skipFetch)
    throws DirectoryException
  {
    User usr = null;
    Object trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "getUser(" + userName + ")");
    }

    if (localCache && userHashtable.size() > 0) {
      usr = (User) userHashtable.get(userName);
      if (usr == null) {
        return null;
      }
      if (usr.isStubType() && !skipFetch) {
        User tmpUser = dirImpl.getUser(userName);
        usr.setUserType(tmpUser.getUserType());
        usr.setStubType(false);
      }
      User copy = (User) usr.clone();
      copy.setDirectory(this);
      return copy;
    }
    else {
      usr = null;

      // maybe the usr is available as an old stub
      Object trace2 = null;

      usr = (User) userHashtable.get(userName);
      if (usr == null) {
        usr = (User) dirImpl.getUser(userName);
      }

      if (usr != null) {
        if (usr.isStubType() && !skipFetch) {
          User tmpUser = dirImpl.getUser(userName);
          usr.setUserType(tmpUser.getUserType());
          usr.setStubType(false);
        }
        usr = (User) usr.clone();
        usr.setDirectory(this);
      }
    }
    return usr;
  }


  /**
   * Gets the administrator ids of this directory.
   *
   * @return A Vector of the administrator ids
   */
  public Vector getAdminIds()
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getAdminIds");
    }
    return dirImpl.getAdminIds();
  }


  /**
   * Search directory for users whose names meet the search pattern.
   *
   * @param userPattern The search pattern. Use the '*' character
   *                    to indicate wildcards. (e.g. 'AB*' finds all
   *                    users whose names begin with "AB")
   * @return A Vector of the located users
   */
  public Vector searchForUser(String userPattern)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "searchForUser(" + userPattern + ")");
    }
    Vector users = dirImpl.searchForUser(userPattern);
    Enumeration userEnum = users.elements();
    while (userEnum.hasMoreElements()) {
      ( (User) userEnum.nextElement()).setDirectory(this);
    }
    return users;
  }


  /**
   * Gets the group having the specified groupName
   * <P>
   * If the cached group is a stub, it is replaced with the group
   * fetched from the underlying directory.
   * <P>
   * About synchronization of groups
   * <p>
   * Every peace of code calls getGroup() is responsible for this
   * group to be in synch with the underlying directory.
   * If this group is not your 'public' one, then you are responsible.
   * <p>
   * If you have changed a group with special directory methods (setMembers(),..)
   * then synch these changes yourself with a call to changeGroup(Group old, Group new).
   *
   *
   * @param groupName The name of the group to return.
   * @return the requested Group, or null if it is not in the local cache
   * @exception DirectoryException         from Directory
   */
  public Group getGroup(String groupName)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "getGroup(" + groupName + ")");
    }
    if (myRootGroup != null) {

      Group g = null;

      // get the group in the cache
      g = (Group) groupHashtable.get(groupName);
      if (g == null) {
        return null;
      }

      // if the group in cache is a stub, replace it
      // in the cached tree with the real data
      if (g.isStub()) {

        Group gNew = null;
        Group gParent = null;

        gNew = dirImpl.getGroup(groupName);
        gParent = g.getParent();
        if (gParent != null) {
          gParent.removeSubGroup(groupName);
          gParent.addSubGroup(gNew);
          Group.setDirectoryForWholeGroup(gNew, this);
        }
        else {
          gNew.setDirectory(this);
        }
        buildUserHashtable(gNew);
        return gNew;
      }
      // group is in cache and fully instantiated
      else {
        return g;
      }
    }
    else // get group directy from underlying directory
    {
      Group tmpGrp = dirImpl.getGroup(groupName);
      // now set back pointer for validate work
      if (tmpGrp != null) {
        tmpGrp.setDirectory(this);
      }
      return tmpGrp;
    }
  }

  /**
   * Gets the group from the cache.  This method
   * will never retrieve a new instance of a group from the Directory.  It will return null
   * if the instance of the Group does not exist in the cache.
   *
   * @param groupName The name of the group to return.
   * @return the requested Group if it exists in the cache, null otherwise
   */
  public Group getGroupFromCache(String groupName)
  {
    Group g = null;

    if (myRootGroup != null) {
      g = (Group) groupHashtable.get(groupName);
    }

    if (g == null) {
      return null;
    }

    return g;
  }

  /**
   * Search directory for groups whose names meet the search pattern.
   *
   * @param groupPattern The search pattern. Use the '*' character to
   *                     indicate wildcards. (e.g. 'AB*' finds all
   *                     groups whose names begin with "AB")
   * @return A Vector of group objects satisfying the pattern.
   *         The node (structure) of the groups is not specified.
   */
  public Vector searchForGroup(String groupPattern)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "searchForGroup(" + groupPattern + ")");
    }
    return dirImpl.searchForGroup(groupPattern);
  }


  /**
   * Authenticates a User's name and password against the defining user data
   * store of this Directory.
   *
   * No parameter may be null.
   * <p>
   * Any authentication previously asserted is reset and only the effects of
   * this authentication will be considered applicable.
   *
   * @param usr the User to authenticate the name and password against.
   *        No property other than name of this User is used.
   * @param password the password to be used for authentication against the
   *        user data store referenced by this Directory.
   *
   * @return true if authentication succeeded, otherwise false.
   */
  public boolean authenticateUser(User usr, String password)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "authenticateUser(" + usr + ")");
    }
    if (authAsUser &&
        usr.getName().equals(authUser.getName()) &&
        password.equals(authUser.getPassword())) {
      return true;
    }

    authAsAdmin = false;
    authAsUser = false;
    authUser = new User(usr.getName(), (String) null, password);

    authAsUser = dirImpl.authenticateUser(usr, encryptPassword(password));
    if (trace != null) {
      trace.logMessage(3, "return: " + authAsUser);
    }
    return authAsUser;

  }


  /**
   * Authenticates a User's admin name and admin password against the defining
   * user data store of this Directory.
   *
   * No parameter may be null.
   *
   * Any authentication previously asserted is reset and only the effects of
   * this authentication will be considered applicable.
   *
   * @param usr the User to authenticate the Admin name and Admin password
   *        against. No property other than name of this User is used.
   * @param password the Admin password to be used for authentication against
   *        the user data store referenced by this Directory, for the purpose
   *        of being defined as having Admin User characteristic.
   *
   * @return true if authentication succeeded, otherwise false.
   */
  public boolean authenticateAdmin(User usr, String password)
    throws DirectoryException
  {
    return authenticateAdmin(usr, password, false);
  }


  /**
   * Authenticates a User's admin name and admin password against the defining
   * user data store of this Directory.
   *
   * No parameter may be null.
   *
   * Any authentication previously asserted is reset and only the effects of
   * this authentication will be considered applicable.
   *
   * @param usr the User to authenticate the Admin name and Admin password
   *        against. No property other than name of this User is used.
   * @param password the Admin password to be used for authentication against
   *        the user data store referenced by this Directory, for the purpose
   *        of being defined as having Admin User characteristic.
   * @param forceAuthentication Indicate if authentication with the server should be
   *        forced even if this Directory has already been authenticated with
   *        these credentials.
   *
   * @return true if authentication succeeded, otherwise false.
   */
  public boolean authenticateAdmin(User usr, String password, boolean forceAuthentication)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "authenticateAdmin(" + usr + ")");
    }
    if (authAsAdmin &&
        usr.getName().equals(authUser.getName()) &&
        password.equals(authUser.getPassword()) && !forceAuthentication) {
      return true;
    }

    authAsAdmin = false;
    authAsUser = false;
    authUser = new User(usr.getName(), (String) null, password);

    authAsAdmin = dirImpl.authenticateAdmin(usr, encryptPassword(password));
    if (trace != null) {
      trace.logMessage(3, "return: " + authAsAdmin);
    }
    return authAsAdmin;

  }


  /**
   * Gets license information for a feature.
   *
   * @param featureID the feature id
   * @param serialNumber the serial number, sent encrypted
   * @return the license information
   * @exception DirectoryException from Directory
   */
  public String licenseGetInfo(String featureID, String serialNumber)
    throws DirectoryException
  {

    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "licenseGetInfo");
    }
    String value = dirImpl.licenseGetInfo(featureID,
                                          encryptPassword(serialNumber));
    if (trace != null) {
      trace.logMessage(3, "return: " + value);
    }

    return value;

  }


  /**
   * Sets license parameters for a feature.
   *
   * @param featureID the feature id
   * @param serialNumber the serial number, sent encrypted
   * @param params the license parameters
   * @return the result returned by the directory implementation
   * @exception DirectoryException from Directory
   */
  public Integer licenseSetParameters(String featureID, String serialNumber,
                                      String params)
    throws DirectoryException
  {

    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "licenseSetParameters(" + params + ")");
    }

    Integer result = dirImpl.licenseSetParameters(featureID,
      encryptPassword(serialNumber), params);
    return result;

  }


  /**
   * Checks license information.
   *
   * @param serialNumber the serial number
   * @param params the license parameters
   * @return the check result
   * @exception DirectoryException from Directory
   */
  public String licenseCheckInfo(String serialNumber, String params)
    throws DirectoryException
  {

    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "licenseCheckInfo");
    }
    String value = dirImpl.licenseCheckInfo(serialNumber, params);
    if (trace != null) {
      trace.logMessage(3, "return: " + value);
    }

    return value;

  }


  /**
   * Asks if the underlying Directory Service (that defines this Directory
   * object) has, at the server side, been authorized for the general/public
   * user of filtering.  The effect of this allowance is that a user defined
   * with User Settings owned by this Directory can further filter a subset of
   * the Users that the admin has assigned the user to work on.
   *
   * @return boolean value true when User Filtering allowance has been activated
   *         on the server, false when it not been activated.
   */
  public boolean isUserFilterAllowed()
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "isUserFilterAllowed");
    }

    boolean result = dirImpl.isUserFilterAllowed();
    if (trace != null) {
      trace.logMessage(3, "return: " + result);
    }

    return result;

  }

  /**
   * Asks if the Directory has been set to indicate that a user can
   * self-define their HOD user settings.  This characteristic is
   * designated by a server-side resource active/inactive parameter.
   *
   * @return boolean true if User Self Definition has been allowed
   */
  public boolean isUserSelfDefinitionAllowed()
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "isUserSelfDefinitionAllowed");
    }

    boolean result = dirImpl.isUserSelfDefinitionAllowed();
    if (trace != null) {
      trace.logMessage(3, "return: " + result);
    }

    return result;

  }


  /**
   * Sets the Directory to indicate that a user can self-define the
   * active users they are to use in filtering a subset of the overall
   * active User set.
   * <p>
   * Note that setting this param notifies the observers of this Directory.
   *
   * @param allow true or false
   */
  public void setAllowUserFilter(boolean allow)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "setAllowUserFilter");
    }
    dirImpl.setAllowUserFilter(new Boolean(allow));
    notifyChange(N_SET_USERFILTER);
  }


  /**
   * Sets the Directory to indicate that a user can assign all HOD
   * user settings.
   *
   * @param allow indicate true to allow user self definition.
   */
  public void setAllowUserSelfDefinition(boolean allow)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "setAllowUserSelfDefinition");
    }
    dirImpl.setAllowUserSelfDefinition(new Boolean(allow));
  }


  /**
   * Gets the fully qualified class name of the DirectoryIntf implementer
   * that characterizes this Directory.
   *
   * @return A String representation of the defining DirectoryIntf
   *         implementer class name that controls the Directory.
   */
  public String getClassName()
  {
    return className;
  }


  /**
   * Sets the className for the DirectoryIntf interface.
   *
   * @param className The new class name
   */
  public void setClassName(String className)
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "setClassName(" + className + ")");
    }
    this.className = className;
  }


  /**
   * Gets the int specifying the characterized group model for this Directory.
   *
   * @return an int indicating the 'group model' implied and defined for
   *         this Directory.
   *
   * @see #setGroupType
   * @see #FLAT_MULTI_GRP
   * @see #HIER_SINGLE_GRP
   */
  public int getGroupType()
  {
    return groupType;
  }


  /**
   * Sets the groupType flag for DirectoryService
   * implemented by the DirectoryIntf interface for this Directory.
   *
   * @param groupType An int indicating the 'group model' implied and defined
   *        for this Directory.
   *
   * @see #getGroupType
   * @see #FLAT_MULTI_GRP
   * @see #HIER_SINGLE_GRP
   */
  public void setGroupType(int groupType)
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "setGroupType(" + groupType + ")");
    }
    this.groupType = groupType;
  }


  /**
   * Gets the Serializable object containing the defining Directory
   * Service characteristics settings.
   *
   * @return a Serializable object containing the defining Directory
   *              Service characteristics settings.
   *
   * @see #setDirInfo
   */
  public Serializable getDirInfo()
  {
    return dirInfoObject;
  }


  /**
   * Sets the dirInfo data member with the specified Serializable object.
   * This is the Serializable object that contains the defining
   * Directory Service characteristics settings.
   *
   * @param dirInfo The Serializable object (which could be the defining
   *        object itself, like DirectoryInfo, or other Serializable
   *        object that can be cast to the defining object.)
   *
   * @see #getDirInfo
   */
  public void setDirInfo(Serializable dirInfo)
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "setDirInfo");
    }
    dirInfoObject = dirInfo;
  }


  /**
   * Returns a String naming the implementer class of this Directory.
   *
   * @return a String representation of this HOD Directory class.
   */
  public String toString()
  {
    return "Directory: " + className;
  }

  //
  // Search the users of a group whose names match a pattern.
  //
  // Results fetched from the directory are stored in the search
  // criteria cache (sc) and in the user cache. For a group other
  // than "*", a matching cached criteria is answered from the cache.
  //
  public Vector searchUsers(String aGroup, String someUsers)
  {

    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "searchUsers for group=" + aGroup +
                                    "users=" + someUsers);
    }

    Vector v = null;

    SearchCriteriaElement c;
    c = new SearchCriteriaElement(aGroup, someUsers);
    Hashtable inData = null;

    inData = new Hashtable(4);
    v = new Vector();
    boolean foundit = false;

    //
    // we don't have a "*" group so we can search the cache
    //
    if (!aGroup.equals("*")) {
      for (Enumeration criteria = sc.keys(); criteria.hasMoreElements() && !foundit; ) {
        SearchCriteriaElement cc = (SearchCriteriaElement) criteria.nextElement();
        if (cc.equals(c)) {
          // move old criteria element to local c
          foundit = true;
          c = cc;
        }
      }
    }

    if (foundit) {
      Hashtable cache = (Hashtable) sc.get(c);

      // we have now a table of user object
      // as simple as possible

      String[] userNames = new String[cache.size()];
      int n = 0;
      Enumeration cachedNames = cache.keys();
      while (cachedNames.hasMoreElements()) {
        userNames[n] = (String) cachedNames.nextElement();
        n++;
      }

      // now iterate through users;
      SearchUtil my_search_engine = new SearchUtil(someUsers);
      for (int i = 0; i < userNames.length; i++) {
        my_search_engine.setSearchText(userNames[i]);
        if (my_search_engine.isMember()) {
          v.addElement(cache.get(userNames[i]));
        }
      }

    }
    else {

      try {
        inData.clear();
        v = dirImpl.searchUsers(aGroup, someUsers);

        // if values returned update caches
        // userHashtable and sc
        if (v != null && v.size() > 0) {

          c.setInCache(true);

          for (Enumeration nn = v.elements(); nn.hasMoreElements(); ) {
            User u = (User) nn.nextElement();

            inData.put(u.getName(), u);
            userHashtable.put(u.getName(), u);
          }

          // now save result in our sc cache for easy use
          sc.put(c, inData);
        } // endif v.size()>0
      }
      catch (DirectoryException dirE) {
        dirE.printStackTrace();
        return new Vector() ;
      }

    }
    return v;

  }

  /**
   * Gets all users of this directory.
   *
   * @return a Vector of all users, never null
   */
  public Vector getAllUsers()
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getAllUsers");
    }

    Vector list;
    list = searchUsers("*", "*");

    if (list == null) {
      return new Vector();
    }

    return list;
  }


  private void removeStubs(Group grp)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "removeStubs(" + grp + ")");
    }

    if (grp.isStub()) {
      grp = getGroup(grp.getName());
    }
    // now I have a full instantiated group
    Vector subGrps = grp.getSubGroups();
    for (int i = 0; i < subGrps.size(); i++) {
      removeStubs( (Group) (subGrps.elementAt(i)));
    }
    if (trace != null) {
      trace.logMessage(3, "exit");
    }
  }

  /**
   * Return a Vector of all groups currently known to the client.
   *
   * The only property of a group in the Vector that is assuredly up to date
   * is its name.  This method does not force the underlying Directory
   * implementation to validate its Group definitions, populate any subgroup
   * defintions, or populate any group member definitions.
   *
   */
  public Vector getAllGroups()
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getAllGroups");
    }

    if (myRootGroup == null) {
      myRootGroup = getRootGroup();
    }

    if (localCache) {
      Vector local = new Vector(groupHashtable.size());
      for (Enumeration groups = groupHashtable.elements();
           groups.hasMoreElements(); ) {
        Group grp = (Group) groups.nextElement();
        // remember: rootGroup is always in the hashtable!
        // make sure rootGroup is NOT included
        // in the returned vector
        if (grp != myRootGroup) {
          local.addElement(grp);
        }
      }
      return local;
    }
    else {
      return new Vector();
    }
  }


  /**
   * Creates a user as administrator; see createUser.
   *
   * @param newUser the new user
   * @param position the groups of the new user
   * @exception DirectoryException from Directory
   */
  public void adminCreateUser(User newUser, Group[] position)

    throws DirectoryException
  {
    Object trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "adminCreateUser(" + newUser + ")");
    }

    createUser(newUser, position);
  }


  /**
   * Creates a user directly in the underlying directory, without
   * updating the local caches.
   *
   * @param newUser the new user
   * @param position the groups of the new user
   * @exception DirectoryException from Directory
   */
  public void userCreateUser(User newUser, Group[] position)
    throws DirectoryException
  {
    Object trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "userCreateUser(" + newUser + ")");
    }
    dirImpl.createUser(newUser, position);

  }

  /**
   * Creates a new user into this directory.
   *<P>
   * The new user is assigned to the given groups. The Directory must have
   * been authenticated as admin or user before.
   *
   * @param newUser The new user to be added
   * @param position The groups under which the new user are to be added
   * @return a copy of the created user
   * @exception DirectoryException  If the user already exists or the
   *            Directory is not authenticated
   */
  public User createUser(User newUser, Group[] position)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
        "createUser(" + newUser + ")");
    }
    // first we look for the existence of the user in the whole dir
    // only if he is not existent we create him

    if (userHashtable.containsKey(newUser.getName()) ||
        groupHashtable.containsKey(newUser.getName().toUpperCase())) {
      throw new DirectoryException(EX_DUP_USER);
    }

    // copy newUser's assigned group params
    // to strict name only groups
    Group[] safePos = null;
    if (position != null) {

      safePos = new Group[position.length];
      for (int i = 0; i < position.length; i++) {
        if (trace != null) {
          trace.logMessage(3,
            "group [" + i + "] = " + position[i]);
        }
        safePos[i] = position[i].getGroupWithNameOnly();
        newUser.addGroup(safePos[i]);
      }
    }
    // now we have no conflict
    // create user
    if (authAsAdmin || authAsUser) {

      dirImpl.createUser(newUser, safePos);
      // if returned no error then we add the USER
      // to the cache
      if (trace != null) {
        trace.logMessage(2, TRC_UPDATE_LOCAL_CACHE);
      }
      User usrNew = (User) newUser.clone();
      usrNew.setDirectory(this);
      userHashtable.put(usrNew.getName(), usrNew);

      adjustUserCache(usrNew, null);

      notifyChange(N_CHANGE_USER);
      return (User) usrNew.clone();
    }
    else {
      throw new DirectoryException(EX_USER_AUTH_REJECT);
    }
  }


  /**
   * Delete user from the user pool of this Directory.
   *
   * @param userName The userName to be deleted.
   * @exception DirectoryException  If userName doesn't exist
   */
  public void deleteUser(String userName)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "deleteUser(" + userName + ")");
    }

    User usr = (User) userHashtable.get(userName);

    if (usr == null) {
      throw new DirectoryException(EX_NO_USER);
    }

    dirImpl.adminDeleteUser(usr);

    if (trace != null) {
      trace.logMessage(2, TRC_UPDATE_LOCAL_CACHE);
    }

    User oldUser = (User) userHashtable.remove(usr.getName());

    if (oldUser != null)   {
        String[] listOfGroups = oldUser.getListOfGroups();
        for (int i=0; listOfGroups != null && i < listOfGroups.length; i++) {

          // update cache
          updateUserInCriteriaCache(listOfGroups[i], oldUser, false);
        }

    }

    notifyChange(usr);

  }


  /**
   * Change the user's UserSettings.
   * <p>
   * The cached user with the same name is replaced by the given one.
   *
   * @param oldUsr The changed UserSettings representation
   * @param changePwd if TRUE then pwd of the user is written to directory
   * @exception DirectoryException  If a users uid doesn't exist
   */
  public void changeUser(User oldUsr, boolean changePwd)
    throws DirectoryException
  {
    changeUser( (User) userHashtable.get(oldUsr.getName()), oldUsr, changePwd);
  }


  /**
   * Change a user's underlying set of definitional User Settings.
   *
   * No parameter may be null.
   *
   * If the authenticated administrator changes its own name or password,
   * the Directory re-authenticates with the new credentials.
   *
   * @param oldUsr The existing UserSettings representation (this will be used to look up
   *               the actual user to be changed with the new instance.)
   * @param newUsr the new UserSettings representation defining the attribute(s) to be
   *               changed in the underlying Directory.
   * @param changePwd if TRUE then pwd of 'newuser' is written to directory
   *
   * @exception DirectoryException  If a users uid doesn't exist
   */
  public void changeUser(User oldUsr, User newUsr, boolean changePwd)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "changeUser(" + oldUsr + ")");
    }

    User oldUsr1 = (oldUsr == null) ? null : (User) userHashtable.get(oldUsr.getName());
    if (oldUsr1 == null) {
      throw new DirectoryException(EX_NO_USER);
    }

    User oldUsrCopy = (User) oldUsr1.clone();

    dirImpl.changeUser(oldUsr1, newUsr, changePwd);

    if (isLDAP()) {
      Vector groups = newUsr.getGroups();
      if (groups != null && groups.size() > 0) {

        moveUser(newUsr, ( (Group) groups.elementAt(0)));
      }
    }
    oldUsr1.copyUser(newUsr);
    if (!oldUsrCopy.getName().equals(oldUsr1.getName())) {
      userHashtable.remove(oldUsrCopy.getName());
      userHashtable.put(oldUsr1.getName(), oldUsr1);
    }

    // the authenticated admin changed its own name and/or password:
    // update the internal state and re-authenticate

    if (authAsAdmin &&
        oldUsr.getName().equals(authUser.getName()) &&
        ( (!newUsr.getName().equals(authUser.getName())) || changePwd)) {
      if (trace != null) {
        trace.logMessage(3,
                         "SPECIAL CASE: Admin Change Name and/or Password");
      }
      authAsAdmin = false;
      authAsUser = false;
      if (changePwd) {
        authUser.setPassword(newUsr.getPassword());
      }
      authUser.setName(newUsr.getName());

      Environment env = Environment.createEnvironment();
      env.setUserName(authUser.getName());
      if (changePwd) {
        env.setUserPassword(authUser.getPassword());
      }
      User u = env.getUser();
      u.setName(authUser.getName());
      if (changePwd) {
        u.setPassword(authUser.getPassword());
      }
      authAsAdmin = dirImpl.authenticateAdmin(authUser,
        encryptPassword(authUser.getPassword()));

      if (trace != null) {
        trace.logMessage(3,
                         "Admin Change Password Done! authAsAdmin = " +
                         authAsAdmin);

      }
    }
    // we must update the local cache (not for Admins!)
    if (!oldUsrCopy.isAdmin()) {
      adjustUserCache(oldUsr1, oldUsrCopy);
    }

    notifyChange(N_CHANGE_USER);

  }

  /**
   * Creates a new group under the parent group specification.
   * <P>
   * An instance of newGroup is created under newParentGroup with all listed
   * users of newGroup.
   *
   * @param newParentGroup The parent group of the to-be-created newGroup
   * @param newGroup The new group to be added under the parent group
   *
   * @exception DirectoryException from Directory
   */
  public void createGroup(Group newParentGroup, Group newGroup)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "createGroup");
    }

    if (newParentGroup == null || newGroup == null) {
      throw new DirectoryException(EX_NO_GROUP);
    }

    // user already exist in the complete pool
    if (userHashtable.containsKey(newGroup.getName().toLowerCase())) {
      throw new DirectoryException(EX_DUP_USER);
    }

    // search group and his parent without cost
    Group parent = (Group) groupHashtable.get(newParentGroup.getName());
    if (parent == null) {

      throw new DirectoryException(EX_NO_GROUP);
    }

    // detect the duplication
    if (groupHashtable.containsKey(newGroup.getName())) {
      throw new DirectoryException(EX_DUP_GROUP);
    }

    if (trace != null) {
      trace.logMessage(2,
                       "new group = " + newGroup);
      trace.logMessage(2,
                       "parent group = " + parent);

    }

    if (getGroupType() == FLAT_MULTI_GRP) {
      dirImpl.addGroupToGroup(null, newGroup);
    }
    else { // Directory.HIER_SINGLE_GRP
      dirImpl.addGroupToGroup(parent.getGroupWithNameOnly(), newGroup);
    }

    if (trace != null) {
      trace.logMessage(2, TRC_UPDATE_LOCAL_CACHE);
    }
    // create a copy of new group for the cache
    Group newG = new Group(newGroup.getName(), newGroup.getDescription());
    newG.setDirectory(this);
    groupHashtable.put(newG.getName(), newG);

    // now keep cache in synch:
    // add the cached users of newGroup into the new group
    Enumeration members = newGroup.getMembers().elements();
    while (members.hasMoreElements()) {
      User nw = (User) members.nextElement();
      User usrTmp = (User) userHashtable.get(nw.getName());
      // update of  group (view) and user (view) in cache
      if (usrTmp != null) {
        newG.addMember(usrTmp);
        usrTmp.addGroup(newG);
      }
    }
    parent.addSubGroup(newG);

    // enable privileges before assigning the default HOD policy
    if (!isLDAP()) {
      PrivilegeManager.enablePrivilege("Netcaster");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      newG.setPolicy("HOD", new Policy());
    }

    notifyChange(N_CHANGE_GROUP);

  }


  /**
   * Moves a user under the group specification.
   *
   * @param usr The user to be moved
   * @param newParentGroup The parent group of the to-be-moved user
   *
   * @exception DirectoryException from Directory
   */
  public void moveUser(User usr, Group newParentGroup)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "moveUser");
    }

    if (newParentGroup == null) {

      throw new DirectoryException(EX_NO_GROUP);
    }
    if (usr == null) {
      throw new DirectoryException(EX_NO_USER);
    }

    User oldUsr = (User) userHashtable.get(usr.getName());

    if (newParentGroup == null) {
      throw new DirectoryException(EX_NO_GROUP);
    }
    // automatic search by hashing function
    if (oldUsr == null) {
      throw new DirectoryException(EX_NO_USER);
    }

    if (trace != null) {
      trace.logMessage(3,
                       "user = " + oldUsr);
      trace.logMessage(3,
                       "new group = " + newParentGroup);
    }
    dirImpl.addUserToGroup(newParentGroup, oldUsr);
    notifyChange(N_CHANGE_USER);
  }


  /**
   * Delete a Group from the underlying Directory Service.
   *
   * @param groupName The group which is to be deleted
   * @param deleteSubTree   if true, the users of the group are deleted too
   *                        (flat multi group directories only)
   *
   * @exception DirectoryException thrown from inside Directory
   */
  public void deleteGroup(String groupName, boolean deleteSubTree)
    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "deleteGroup(" + groupName + ")");
    }

    Group f = (Group) groupHashtable.get(groupName);

    if (f == null) {
      throw new DirectoryException(EX_NO_GROUP);
    }

    if (deleteSubTree) {
      if (getGroupType() == HIER_SINGLE_GRP) {
        if (trace != null) {
          trace.logMessage(2,
             "LDAP delete sub tree not implemented");
        }
      }
      else
      if (getGroupType() == FLAT_MULTI_GRP) {
        if (trace != null) {
          trace.logMessage(2, "OOCS deleting sub tree");
        }
        disableNotify = true;
        try {
          Vector users = searchUsers(f.getName(), "*");
          for (int i=0; users != null && i<users.size(); i++) {
              User usr = (User)users.elementAt(i);
              deleteUser(usr.getName());
          }
        }
        finally {
          disableNotify = false;
        }
      }

    }

    Group temp = f.getGroupWithNameOnly();
    dirImpl.deleteGroup(temp);


    if (trace != null) {
      trace.logMessage(2, TRC_UPDATE_LOCAL_CACHE);
    }

    groupHashtable.remove(f.getName());

    // remove the group from its cached members
    Vector users = f.getMembers();
    if (users != null) {
      Enumeration memberEnum = users.elements();
      while (memberEnum.hasMoreElements()) {
        User usr = (User)memberEnum.nextElement();
        if (usr != null)
          usr.getGroups().removeElement(f);
      }

    }

    removeGroupFromCriteriaCache(f);
    notifyChange(N_DELETE_GROUP);
  }

  // true if w equals one of the elements of sv
  private boolean isInList(String w, String[] sv)
  {
    if (w == null || sv == null) {
      return false;
    }

    for (int i = 0; i < sv.length; i++) {
      if (w.equals(sv[i])) {
        return true;
      }
    }
    return false;
  }


  /**
   * Change a group's attributes.
   * <p>
   * Use this method to change the group's attributes. The new
   * group must already exist in the directory.
   *
   * @param oldGroup The existing group representation
   * @param newGroup The tobe changed group representation
   * @exception DirectoryException thrown from inside Directory
   */
  public void changeGroup(Group oldGroup, Group newGroup)

    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME,
                                    "changeGroup(" + oldGroup + ")");
    }
    boolean isRenameGroupCalled = false;

    // oldGroup is the group affected by the changes
    // newGroup the group with data for an effective change
    Group oldGroup1 = (Group) groupHashtable.get(oldGroup.getName());
    if (oldGroup1 == null || newGroup == null) {
      throw new DirectoryException(EX_NO_GROUP);
    }

    // a description change is written with renameGroup()
    if (!oldGroup1.getDescription().equals(newGroup.getDescription()))
    {
      dirImpl.renameGroup(oldGroup, newGroup);
      isRenameGroupCalled = true;
      oldGroup1.setDescription(newGroup.getDescription());
    }


    if (getGroupType() == FLAT_MULTI_GRP) {

      if (trace != null) {
        trace.logMessage(2, "OOCS Processing");
      }

      String[] oldChildren = oldGroup1.getListOfMembers();
      String[] newChildren = newGroup.getListOfMembers();

      Vector rmVector = new Vector();
      Vector addVector = new Vector();

      for (int i = 0; i < oldChildren.length; i++) {
        if (!isInList(oldChildren[i], newChildren)) {
          rmVector.addElement(oldChildren[i]);

        }
      }
      for (int i = 0; i < newChildren.length; i++) {
        if (!isInList(newChildren[i], oldChildren)) {
          addVector.addElement(newChildren[i]);

        }
      }

      if (trace != null) {
        trace.logMessage(2,
                         "rmVector.size() = " + rmVector.size() +
                         " addVector.size() = " + addVector.size());
      }

      if ( (rmVector.size() > 0) || (addVector.size() > 0)) {

        // write the member change, if not done already
        if (! isRenameGroupCalled)
        {
          if (trace != null) {
            trace.logMessage(2,
              "Calling dirImpl.renameGroup");
          }
          dirImpl.renameGroup(oldGroup1, newGroup);
        }

        User oldUsr = null;

        //
        // remove oldGroup from its old members
        //

        String[] ss = oldGroup1.getListOfMembers();
        for (int i = 0; i < ss.length; i++) {
          oldUsr = (User) userHashtable.get(ss[i]);

          if (oldUsr != null) {
            oldUsr.removeGroup(oldGroup1);
          }
        }
        oldGroup1.clearMembers();
        ss = newGroup.getListOfMembers();
        // add the group to all new members
        // and all new members to the group
        for (int i = 0; i < ss.length; i++) {
          User usr = (User) userHashtable.get(ss[i]);
          if (usr != null) {
            usr.addGroup(oldGroup1);
            oldGroup1.addMember(usr);
          }
        }
      }
    }
    notifyChange(N_CHANGE_GROUP);
  }


  /**
   * Moves a group under another group.
   *
   * @param oldGroup The group to be moved
   * @param newGroup The new parent group
   */
  public void moveGroup(Group oldGroup, Group newGroup)

    throws DirectoryException
  {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "moveGroup");
    }

    Group parent = null;

    // 1. check oldGroup and newGroup exist
    if (oldGroup != null && newGroup != null) {
      Group oldGroup1 = (Group) groupHashtable.get(oldGroup.getName());
      Group newGroup1 = (Group) groupHashtable.get(newGroup.getName());
      if (oldGroup1 == null || newGroup1 == null) {
        throw new DirectoryException(EX_NO_GROUP);
      }
      dirImpl.moveGroup(oldGroup1, newGroup1);

      // remove link to parent
      // add link to this new parent
      parent = oldGroup1.getParent();
      parent = (Group) groupHashtable.get(parent.getName());
      parent.removeSubGroup(oldGroup1.getName());
      newGroup1.addSubGroup(oldGroup1);

      notifyChange(N_CHANGE_GROUP);
    }
    else {
      throw new DirectoryException(EX_NO_GROUP);
    }
  }


  private void setupLocalCache()
    throws DirectoryException
  {
    if (myRootGroup == null) {
      getRootGroup();
    }

  }

  private void notifyChange(Object msg)

  {
    // if disableNotify is on then ignore all notify:
    if (disableNotify)
    {
      return;
    }

    setChanged();
    notifyObservers(msg);
    clearChanged();
  }


  /**
   * Gets the server configuration properties for the key.
   *
   * @param key the key to identify the server dataset.
   * @return  vector of all values
   *
   * @exception DirectoryException   from Directory
   */
  public Vector getServerProps(String key)
    throws DirectoryException
  {
    return dirImpl.getServerProps(key);

  }


  /**
   * Sets the server configuration properties for the key.
   *
   * @param allValues the values to be set
   * @param key the key to identify the server dataset.
   *
   * @exception DirectoryException   from Directory
   */
  public void setServerProps(Vector allValues, String key)
    throws DirectoryException
  {
    dirImpl.setServerProps(allValues, key);
  }


  /**
   * Asks if this instance of the Directory has at least one defining
   * parameter (witnessed at the server side) indicating that the server
   * Directory Service can use SSL.
   *
   * @return a boolean value with true indicating that 'at least one' of the
   *         underlying server Directory Service parameters have been set to
   *         indicate that the instance of the Directory Service at that
   *         server may use SSL.
   * @exception DirectoryException   thrown from Directory
   */
  public boolean getSSLPresent()
    throws DirectoryException
  {
    return dirImpl.getSSLPresent();

  }

  /**
   * Adjust the cached search results to match the newly updated (create or change) user
   *
   * @param newState description of the users new state
   * @param oldContent description of the users old state, or null
   */
  protected void adjustUserCache(User newState, User oldContent)
  {

    // add the user to the cached searches of all its groups,
    // remove it from those of groups it no longer belongs to

    String[] all_new = new String[0];
    String[] all_old = new String[0];

    if (newState != null) {
      all_new = newState.getListOfGroups();
    }

    if (oldContent != null) {
      all_old = oldContent.getListOfGroups();
    }

    // so we work now on the new groups
    for (int i = 0; i < all_new.length; i++) {

      // update cache
      updateUserInCriteriaCache(all_new[i], newState, true);
      // group is in old set too
      // so we can save a loop around the groups
      // to update the user in this group
      all_old = removeFromArray(all_new[i], all_old);

    }

    // update now only the old groups
    // and remove these entries
    for (int i = 0; i < all_old.length; i++) {
      // update cache
      updateUserInCriteriaCache(all_old[i], newState, false);
    }

  }

  private String[] removeFromArray(String toRemove, String[] old)
  {
    String[] res = null;
    Vector r = new Vector();

    for (int a = 0; a < old.length; a++) {
      if (!toRemove.equals(old[a])) {
        r.addElement(old[a]);

      }
    }
    res = new String[0];
    if ( (r != null) && (r.size() > 0)) {
      res = new String[r.size()];
      r.copyInto(res);

    }

    return res;
  }

  private void updateUserInCriteriaCache(String groupNamNotEncoded,
                                         User newState,
                                         boolean addNotRemove)
  {
    // update cache
    for (Enumeration update = sc.keys(); update.hasMoreElements(); ) {
      SearchCriteriaElement sce = (SearchCriteriaElement) update.nextElement();
      // test if this element belongs to this group
      if (sce.getGroupString().equals(groupNamNotEncoded)) {

        // test if we are in case"aGroupNotEncoded", "*"
        if (sce.getUserString().equals("*")) {
          Hashtable ul = (Hashtable) sc.get(sce);
          if (ul != null) {
            if (!addNotRemove) {
              ul.remove(newState.getName());
            }
            else { // add do it
              ul.put(newState.getName(), newState);
              sc.put(sce, ul);
            }
          }
        }
        // other entries are outdated
        else {
          sc.remove(sce);
        }
      }
    }
  }

  private void removeGroupFromCriteriaCache(Group toRemove)
  {

    // first update local cache
    groupHashtable.remove(toRemove.getName());

    for (Enumeration cleanUp = sc.keys(); cleanUp.hasMoreElements(); ) {
      SearchCriteriaElement sce = (SearchCriteriaElement) cleanUp.nextElement();
      // test if this element belongs to this group
      if (sce.getGroupString().equals(toRemove.getName())) {
        sc.remove(sce);
      }
    }
  }


  public static String encryptPassword(String val)
  {
    short s;
    short t;

    char [] buff = val.toCharArray();
    int l = buff.length;

    for (int i = 0; i < l; i++) {
      s = (short)buff[i];
      // rotate the 16 bits left by one
      t = (short)(buff[i] << 1);
      if ( ( ( (int) s) & 0x00008000) == 0x00008000) {
        t |= 0x00000001;
      }
      // invert and write back
      buff[i] = (char) ~t;
    }

    String tmpStr = new String(buff);

    decryptPassword(tmpStr);

    return tmpStr;
  }

  public static String decryptPassword(String val)
  {
    int l = val.length();

    char s[] = val.toCharArray();
    short c;
    short t;

    for (int i = 0; i < l; i++) {
      c = (short) s[i];
      // shift right and move the low bit to the top
      t = (short) (c >>> 1);
      if ( ( ( (int) c) & 0x00000001) == 0x00000001) {
        t |= 0x00008000;
      }
      // invert and write back
      s[i] = (char) ~t;

    }
    return new String(s);

  }

  // loads a class by name, rethrowing a missing class as NoClassDefFoundError
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
