/*
 * Holds the user or group whose configurations are read and written for one product, and isUser
 * chooses between them. The constructor binds the user to a directory. setIdAndType and
 * setIdAndPassword work only for admins and switch the target id through ldapSetIdAndType.
 * getProfile then authenticates a user or loads a group before read and write. checkAdmin checks
 * admin status once and caches it in idIsAdmin.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.applet.Applet;
import java.util.Vector;

public class ProfileContext implements KeywordConstants, ProfileContextIntf
{
  static final String          copyright         = "Licensed Materials - Property of IBM\n"
                                                   + "5648-D70\n"
                                                   + "(C)Copyright IBM Corp. 1999, 2000 All Rights Reserved\n"
                                                   + "US Government Users Restricted Rights - Use, duplication\n"
                                                   + "or disclosure restricted by GSA ADP Schedule Contract with\n"
                                                   + "IBM Corp.\n\n";

  private String               host;
  private int                  port;
  private User                 user;
  private User                 userAdmin;
  private String               id;
  private String               pswd;
  /**
   * -1 until checkAdmin runs, then 1 for an admin and 0 otherwise.
   */
  private int                  idIsAdmin         = -1;
  private String               idDescription;
  private String[]             idInList;
  private String               idType;
  private Directory            directory;
  private boolean              isUser            = true;
  private Group                group;
  private String               prodName;
  private String               fileName;
  /**
   * Set by setIdAndPassword so that getProfile skips password authentication for the switched-in
   * id.
   */
  private boolean              adminCall         = false;

  /**
   * Uses the user's own directory, else the active one, and replaces the user with the directory's
   * entry of the same name, carrying over the password captured before the swap. A
   * DirectoryException stops this silently and keeps whatever was already set.
   */
  public ProfileContext(String serverHost, int serverPort, User u,
                        String prodName, Applet applet)
  {
    host = serverHost;
    port = serverPort;
    user = u;
    this.prodName = prodName;
    id = user.getName();
    pswd = user.getPassword();
    idDescription = "";
    idType = "";
    try
    {
      if (user != null)
        directory = user.getDirectory();

      if (directory == null)
        directory = Directory.getActiveDirectory();

      if (user.getDirectory() == null)
        user.setDirectory(directory);

      User dirUser = (directory == null) ? null : directory.getDirectoryImpl().getUser(u.getName());
      if (dirUser != null)
      {
        user = dirUser;
        user.setDirectory(directory);
        user.setPassword(pswd);
      }
    }
    catch (DirectoryException de)
    {    }
  }

  private void getDirImpl() throws DirectoryException
  {
    // the directory reference has already been passed in, use it
    if (directory == null)
      directory = Directory.getActiveDirectory();
  }

  public User getUser()
  {
    return user;
  }

  public String getDescription()
  {
    if (isUser)
      return user.getDescription();
    else
      return group.getDescription();
  }

  public String getNameAndDescription()
  {
    if (isUser)
      return user.getNameAndDescription();
    else
      return group.getNameAndDescription();
  }

  public String[] getInList()
  {
    if (isUser)
      return user.getListOfGroups();
    else
      return group.getListOfMembers();
  }

  public Vector read()
  {
    try
    {
      if (isUser)
      {
        user.setDirectory(directory);
        return user.getWorkingConfigs(prodName);
      }
      else
      {
        group.setDirectory(directory);
        return group.getWorkingConfigs(prodName);
      }
    }
    catch (NoDirectoryException nde)
    { return null; }
    catch (DirectoryException de)
    {
      System.out.println("ProfileContext.read() exception: " + de);
      de.printStackTrace();
      return null;
    }
  }

  public Vector readDefaults()
  {
    try
    {
      if (isUser) //ONLY USER CALLS READ DEFAULTS
      { return user.getDefaultConfigs(prodName); }
      else
      { System.out.println("ProfileContext.readDefaults() Group ?????"); }
    }
    catch (NoDirectoryException nde)
    { return null; }
    catch (DirectoryException de)
    {
      System.out.println("Profile.readDefaults() exception: " + de);
      de.printStackTrace();
      return null;
    }
    return null;
  }

  /**
   * Only a user can be read-only; a group may always be saved.
   */
  public boolean okToSave()
  {
    if (isUser)
    {
      if (user.isConfigReadOnly())
        return false;
      else
        return true;
    }
    else
    {
      return true;
    }
  }

  /**
   * Resets isUser to true, then tries id as a user and, if there is none, as a group with isUser
   * false. Returns false when no directory is found or a lookup fails.
   */
  private boolean ldapSetIdAndType(String id)
  {

    try
    {
      isUser = true;
      getDirImpl();
      if (directory == null)
        return false;
      User u = directory.getUser(id);

      if (u == null)
      {
        group = directory.getGroup(id);
        isUser = false;
      }
      else
        user = u;
    }
    catch (NoDirectoryException nde)
    { return false; }
    catch (DirectoryException de)
    {
      System.out.println("ProfileContext.setIdAndType(): " + de);
      de.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Non-admins get false. An empty or null id keeps the current one, and idType changes only to
   * one of the five listed codes.
   */
  public boolean setIdAndType(String id, String idType)
  {
    checkAdmin();
    if (idIsAdmin == 0)
      return false;
    if ((id == null) && (idType == null))
      return false;

    if ((id != null) && !id.equals(""))
      this.id = id;

    if ((idType != null) && !idType.equals(""))
    {
      // unknown types are ignored
      if (idType.equals("1U") || idType.equals("1G") 
          || idType.equals("3U") || idType.equals("4U")|| idType.equals("2U"))
        this.idType = idType;

    }

    return ldapSetIdAndType(this.id);

  }

  /**
   * Calls validateAdmin only on the first call; a result of 0 marks the user as admin and records
   * it in userAdmin.
   */
  private void checkAdmin()
  {
    if (idIsAdmin < 0)
    {
      if(user.validateAdmin(host, port) == 0)
      {
        idIsAdmin = 1;
        userAdmin = user;
      }
      else
        idIsAdmin = 0;
    }
  }

  /**
   * Returns -50 for non-admins, -41 when the id cannot be resolved, and 0 otherwise.
   */
  public int setIdAndPassword(String id)
  {
    checkAdmin();
    if (idIsAdmin == 0)
      return (-50);

    adminCall = true;
    this.id = id;

    if (!ldapSetIdAndType(id))
      return (-41);

    return 0;
  }

  /**
   * An empty id keeps the current target. Any other id must pass setIdAndPassword first, and that
   * code is returned on failure.
   */
  public int getProfile(String id)
  {
    if (id.equals(""))
      return getProfile();
    else
    {
      int rc = setIdAndPassword(id);
      if (rc != 0)
        return rc;
      else
        return getProfile();
    }
  }

  public int getProfile()
  {
    // Only single-case ids pass: "ab" and "AB" each match one of their conversions, while "Ab"
    // matches neither and returns -51.
    if (id.equals(id.toUpperCase()) || id.equals(id.toLowerCase()))
    {
      try
      {
        getDirImpl();
        if (directory == null)
          return (-41);
        if (isUser)
        {
          // Admins, and ids switched in by an admin, are not re-authenticated. Any other user
          // authenticates with the stored password: a refusal gives -49 (as User.validateUser),
          // a directory failure -41.
          if (adminCall || user.isAdmin())
          {}
          else if (!directory.authenticateUser(user, user.getPassword()))
            return (-49);

        }
        else
        {
          group = directory.getGroup(id);
          idDescription = group.getDescription();
        }
      }
      catch (DirectoryException de)
      {
        System.out.println("ProfileContext.getProfile(): " + de);
        return (-41);
      }
    }
    else
    { return (-51); }

    return 0;

  }

  /**
   * A null vector returns 0 without saving. So does a read-only user unless idIsAdmin is 1.
   * Directory failures return -46.
   */
  public int write(Vector v)
  {
    if (v == null)
      return 0;
    else if (!okToSave() && idIsAdmin < 1)
      return 0;

    try
    {
      if (isUser)
        user.setWorkingConfigs(prodName, v);
      else
        group.setWorkingConfigs(prodName, v);
    }
    catch (NoDirectoryException nde)
    {
      return (-46);
    }
    catch (DirectoryException de)
    { return (-46); }

    return 0;
  }
}
