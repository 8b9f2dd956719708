/*
 * Forwards each directory operation to a directory object on a config server, as a method name
 * plus an Object array of arguments, and casts the reply to the type the interface method
 * declares. The remote object (robj) is created lazily by open on the first call, from host and
 * port when host is set and from the server class name alone otherwise. robj, host and port are
 * shared, and every method that changes them is synchronized. A subclass picks the server-side
 * class by overriding getServerClassName, and can wrap call, as DirImplLDAP does to send its LDAP
 * settings before each operation.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.common.Policy;
import com.ibm.eNetwork.HODUtil.services.remote.DirRObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * The directory of the config server's own user data store (the default Directory): each
 * DirectoryIntf call runs, by the same name and arguments, on the server's directory object
 * through a remote object (DirRObject), on the default config server (RObject.setDefaultServer)
 * or the one setToOtherHost names.
 */
public class DirImplOOCS implements DirectoryIntf, DirImplRemote
{
  /** The class of the directory object the config server creates for this client. */
  public static final String SERVER_CLASS_NAME = "com.ibm.eNetwork.HODUtil.services.config.server.DirServerOOCS";

  /**
   * Null means no connection is open; open fills it and close empties it, so it is never reused
   * after close.
   */
  private DirRObject robj;
  /**
   * Null selects the default-server DirRObject constructor; port is read only when host is
   * non-null.
   */
  private String host;
  private int port;

  public DirImplOOCS()
  {
  }

  /** A directory described by info; its host and port, when set, name the config server. */
  public DirImplOOCS(DirectoryInfo info)
  {
    // The host is kept only when the port is positive and the host is not the literal "host";
    // otherwise host stays null and the default server is used. For example, ("host", 8999) and
    // ("cfg1", 0) both leave host null, while ("cfg1", 8999) targets cfg1:8999.
    if (info != null && info.getPort() > 0 && !"host".equals(info.getHost())) {
      host = info.getHost();
      port = info.getPort();
    }
  }

  /** The server-side class this directory's calls run on. */
  protected String getServerClassName()
  {
    // Read by open on each new connection, so an override in a subclass takes effect on the next
    // open.
    return SERVER_CLASS_NAME;
  }

  public synchronized void setToOtherHost(String host, int port) throws DirectoryException
  {
    // Closing first drops the current connection, so the next call reopens on the new host;
    // without it calls would keep reaching the old server. Passing a null host switches back to
    // the default server.
    close();
    this.host = host;
    this.port = port;
  }

  public synchronized void open() throws DirectoryException
  {
    // Repeated opens reuse the existing connection and do not reconnect.
    if (robj != null)
      return;
    try {
      robj = (host == null) ? new DirRObject(getServerClassName())
                            : new DirRObject(host, port, getServerClassName());
    }
    catch (IOException e) {
      // Any IOException becomes a network-failure DirectoryException; robj stays null, so the next
      // call tries to connect again.
      throw new DirectoryException(DirectoryException.EX_NETWORK_FAILURE);
    }
  }

  public synchronized void close() throws DirectoryException
  {
    if (robj != null) {
      robj.close();
      robj = null;
    }
  }

  protected Object call(String method, Object[] args) throws DirectoryException
  {
    DirRObject r;
    // The connection is opened and copied into r under the lock, but invoked outside it, so a long
    // remote call does not hold the lock that close and setToOtherHost need.
    synchronized (this) {
      open();
      r = robj;
    }
    // The returned Object is whatever the server method produced; the callers below cast it to
    // their declared type.
    return r.invokeMethod(method, args);
  }

  public void addUserToGroup(Group group, User user) throws DirectoryException
  {
    call("addUserToGroup", new Object[] { group, user });
  }

  public void addGroupToGroup(Group child, Group group) throws DirectoryException
  {
    call("addGroupToGroup", new Object[] { child, group });
  }

  public void createUser(User user, Group[] groups) throws DirectoryException
  {
    call("createUser", new Object[] { user, groups });
  }

  public void adminDeleteUser(User user) throws DirectoryException
  {
    call("adminDeleteUser", new Object[] { user });
  }

  public boolean authenticateAdmin(User admin, String password) throws DirectoryException
  {
    // The server must return a Boolean here; a null reply would throw NullPointerException when
    // unboxed, as in every boolean method below.
    return ((Boolean) call("authenticateAdmin", new Object[] { admin, password })).booleanValue();
  }

  public boolean authenticateUser(User user, String password) throws DirectoryException
  {
    return ((Boolean) call("authenticateUser", new Object[] { user, password })).booleanValue();
  }

  public void changeUser(User user, User newUser, boolean passwordRequired) throws DirectoryException
  {
    // The boolean is autoboxed to a Boolean so it fits the Object argument array.
    call("changeUser", new Object[] { user, newUser, passwordRequired });
  }

  public void deleteGroup(Group group) throws DirectoryException
  {
    call("deleteGroup", new Object[] { group });
  }

  public void deleteUserFromGroup(Group group, User user) throws DirectoryException
  {
    call("deleteUserFromGroup", new Object[] { group, user });
  }

  public DirectoryInfo getActiveDirInfo() throws DirectoryException
  {
    // Methods without parameters pass null rather than an empty array as the argument list.
    return (DirectoryInfo) call("getActiveDirInfo", null);
  }

  public Vector getAllUsers() throws DirectoryException
  {
    return (Vector) call("getAllUsers", null);
  }

  public Vector getDefaultUserConfigs(User user, String deviceClass) throws DirectoryException
  {
    return (Vector) call("getDefaultUserConfigs", new Object[] { user, deviceClass });
  }

  public Group getGroup(String groupID) throws DirectoryException
  {
    return (Group) call("getGroup", new Object[] { groupID });
  }

  public byte[] getPersistentKeyWord(User ucUser, Byte type, String dn, String profileName, String cacheName, Integer resourceClass, PersistentKeyword keyword) throws DirectoryException
  {
    // The seven arguments are sent in the declared parameter order; the server method is matched
    // by this name and these arguments.
    return (byte[]) call("getPersistentKeyWord", new Object[] { ucUser, type, dn, profileName, cacheName, resourceClass, keyword });
  }

  public void putPersistentKeyWord(User ucUser, Byte type, PersistentKeyword keyword, Boolean bOverW) throws DirectoryException
  {
    call("putPersistentKeyWord", new Object[] { ucUser, type, keyword, bOverW });
  }

  public Group getGroupStruct() throws DirectoryException
  {
    return (Group) call("getGroupStruct", null);
  }

  public User getUser(String nameUser) throws DirectoryException
  {
    return (User) call("getUser", new Object[] { nameUser });
  }

  public Vector getAdminIds() throws DirectoryException
  {
    return (Vector) call("getAdminIds", null);
  }

  public Vector getWorkingUserConfigs(User ucUser, String deviceClass) throws DirectoryException
  {
    return (Vector) call("getWorkingUserConfigs", new Object[] { ucUser, deviceClass });
  }

  public Vector getWorkingGroupConfigs(Group group, String deviceClass) throws DirectoryException
  {
    return (Vector) call("getWorkingGroupConfigs", new Object[] { group, deviceClass });
  }

  public Group getRootGroup() throws DirectoryException
  {
    return (Group) call("getRootGroup", null);
  }

  public Vector searchForUser(String searchName) throws DirectoryException
  {
    return (Vector) call("searchForUser", new Object[] { searchName });
  }

  public Vector searchForGroup(String groupName) throws DirectoryException
  {
    return (Vector) call("searchForGroup", new Object[] { groupName });
  }

  public Vector searchUsers(String aGroup, String someUsers) throws DirectoryException
  {
    return (Vector) call("searchUsers", new Object[] { aGroup, someUsers });
  }

  /**
   * In DirImplLDAP, a call named setDirInfo is not preceded by the extra settings call its call
   * override otherwise makes.
   */
  public void setDirInfo(Serializable serverInfo) throws DirectoryException
  {
    call("setDirInfo", new Object[] { serverInfo });
  }

  public void setActiveDirInfo(DirectoryInfo directoryInfo) throws DirectoryException
  {
    call("setActiveDirInfo", new Object[] { directoryInfo });
  }

  public void setAllowUserSelfDefinition(Boolean bAllowSelfDefinition) throws DirectoryException
  {
    call("setAllowUserSelfDefinition", new Object[] { bAllowSelfDefinition });
  }

  public void setAllowUserFilter(Boolean bAllowSelfDefinition) throws DirectoryException
  {
    call("setAllowUserFilter", new Object[] { bAllowSelfDefinition });
  }

  public boolean isUserFilterAllowed() throws DirectoryException
  {
    return ((Boolean) call("isUserFilterAllowed", null)).booleanValue();
  }

  public boolean isUserSelfDefinitionAllowed() throws DirectoryException
  {
    return ((Boolean) call("isUserSelfDefinitionAllowed", null)).booleanValue();
  }

  public void moveGroup(Group newGroup, Group newParent) throws DirectoryException
  {
    call("moveGroup", new Object[] { newGroup, newParent });
  }

  public void renameGroup(Group group, Group newname) throws DirectoryException
  {
    call("renameGroup", new Object[] { group, newname });
  }

  public void setWorkingUserConfigs(User ucUser, String deviceClass, Vector config) throws DirectoryException
  {
    call("setWorkingUserConfigs", new Object[] { ucUser, deviceClass, config });
  }

  public void setWorkingGroupConfigs(Group group, String sClass, Vector config) throws DirectoryException
  {
    call("setWorkingGroupConfigs", new Object[] { group, sClass, config });
  }

  public Policy getPolicy(UserGroupIntf user, String objectName) throws DirectoryException
  {
    return (Policy) call("getPolicy", new Object[] { user, objectName });
  }

  public void setPolicy(UserGroupIntf user, String object, Policy policy) throws DirectoryException
  {
    call("setPolicy", new Object[] { user, object, policy });
  }

  public boolean testConfiguration() throws DirectoryException
  {
    return ((Boolean) call("testConfiguration", null)).booleanValue();
  }

  public String licenseCheckInfo(String productType, String machine) throws DirectoryException
  {
    return (String) call("licenseCheckInfo", new Object[] { productType, machine });
  }

  public String licenseGetInfo(String productType, String machine) throws DirectoryException
  {
    return (String) call("licenseGetInfo", new Object[] { productType, machine });
  }

  public Integer licenseSetParameters(String licenseLimit, String daysWillExpire, String timeBetweenServerChecks) throws DirectoryException
  {
    // The reply is cast to Integer, so a reply of another type throws ClassCastException here.
    return (Integer) call("licenseSetParameters", new Object[] { licenseLimit, daysWillExpire, timeBetweenServerChecks });
  }

  public void setServerProps(Vector properties, String groupname) throws DirectoryException
  {
    call("setServerProps", new Object[] { properties, groupname });
  }

  public Vector getServerProps(String groupname) throws DirectoryException
  {
    return (Vector) call("getServerProps", new Object[] { groupname });
  }

  public boolean getSSLPresent() throws DirectoryException
  {
    return ((Boolean) call("getSSLPresent", null)).booleanValue();
  }

  public String getUserType(String groupType) throws DirectoryException
  {
    return (String) call("getUserType", new Object[] { groupType });
  }
}
