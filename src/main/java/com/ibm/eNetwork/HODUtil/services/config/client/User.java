/*
 * Represents a directory user account on the client: its name, password, description, permission
 * flags, group memberships and native-auth identity, plus operations that go through an attached
 * directory. Config reads and writes pass through dirImpl. getWorkingConfigs keeps deep copies of
 * what it returns, so a later setWorkingConfigs for product HOD can send only the minor-key
 * deletions and the changed values, then fold them back into that snapshot. Account operations
 * such as changePassword, createUser and validateUser first rebind to the active directory,
 * authenticate this user, and return an int code instead of throwing. Serialization encrypts the
 * password on write and decrypts it on read.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Policy;
import com.ibm.eNetwork.HODUtil.services.common.QuickSorter;
import com.ibm.eNetwork.HODUtil.services.common.StringComparator;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class User implements UserGroupIntf, KeywordConstants, Serializable, Cloneable {
  static final String copyright =
    "Licensed Materials - Property of Sample Vendor\n" +
    "5648-D70\n" +
    "(C)Copyright Sample Vendor 1997, 2000 All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Sample Vendor.\n\n";

  private String user;
  private String password;

  private String description;
  // native authentication variables
  private String authId;
  private String authHost;
  private boolean nativeAuthenticated = false;
  // end native authentication

  private boolean configReadOnly = false;
  /**
   * Defaults to true, which getUserType reports as type 1U together with configReadOnly false.
   */
  private boolean changePasswordEnabled = true;

  /**
   * Deep-copied snapshot of the configs last returned by getWorkingConfigs, used as the base for
   * diffs. It is transient, so after deserialization it is null and the next setWorkingConfigs
   * sends the full vector.
   */
  private transient Vector originalWorkingConfigs;
  /**
   * Transient, so a deserialized User has no directory until setDirectory is called or an account
   * operation rebinds through getDirImpl.
   */
  private transient Directory directory;
  /**
   * Cached implementation from the directory. Every config method throws NoDirectoryException
   * while it is null.
   */
  private transient DirectoryIntf dirImpl;

  /**
   * Serialized with the user. clone copies this vector, while copyUser shares the same vector
   * object.
   */
  private Vector groups = new Vector();
  private boolean admin = false;
  private boolean stubType = false;


    private static final String TRC_CLASS_NAME = "User";

    /**
     * Static, so the setting covers every User instance in the JVM. Statics are never part of the
     * serialized form, whatever the transient modifier says.
     */
    private static transient boolean lowerCasePasswords = false;
    
  /**
   * Fixed stream identifier. Changing it makes previously serialized User objects unreadable.
   */
  static final long serialVersionUID = -4712508147876460864L;

   /**
    * Both constructors overwrite this with 1. Neither the initializer nor the constructors run
    * during deserialization, so a deserialized User holds 0 here.
    */
   private transient int nPersistenceMechanism = 2;

  /**
   * Description starts as an empty string, so getNameAndDescription returns the bare name until
   * one is set.
   */
  public User(String pvUserName, String pvPassword) {
    user = pvUserName;
    password = pvPassword;
    description = "";
    setPersistenceMechanism(1);
  }

  public User(String aUserName, String aDescription, String aPassword) {
    user = aUserName;
    password = aPassword;
    description = aDescription;
    setPersistenceMechanism(1);
  }

  /**
   * Exceptions from the default read are printed and swallowed. The stored password is then
   * decrypted, reversing the encryption done in writeObject.
   */
  private void readObject(ObjectInputStream s) {
    try {
      s.defaultReadObject();
    } catch (Exception  e) {
      e.printStackTrace();
    }

    password = Directory.decryptPassword(password);
  }

  /**
   * The field is encrypted only for the duration of the write and then restored. The restore goes
   * through setPassword, so with lowercase mode on the in-memory password comes back lowercased.
   */
  private void writeObject(ObjectOutputStream s) {
    String savePassword = password;
    try {
      password = Directory.encryptPassword(password);
      s.defaultWriteObject();
    } catch (Exception  e) {
      e.printStackTrace();
    }
    setPassword(savePassword);
  }

  /**
   * Shallow copy except for groups: the clone gets its own Vector, so adding or removing groups on
   * it leaves the original list alone. The Group objects and the config snapshot are still shared,
   * and a null groups becomes an empty vector.
   */
  public Object clone() {
    try {
      User u = (User)super.clone();
      if (groups != null)
        u.groups = (Vector)groups.clone();
      else
        u.groups = new Vector();
      return u;
    } catch(CloneNotSupportedException e) {
      return null;
    }
  }

  /**
   * Caches the directory implementation alongside the directory so the config methods can reach it
   * directly. Passing null clears both.
   */
  public void setDirectory(Directory dir) {
    directory = dir;
    if (directory != null)
      dirImpl = directory.getDirectoryImpl();
    else
      dirImpl = null;
  }

  Directory getDirectory() {
    return directory;
  }

  public boolean isAdmin() {
    return admin;
  }

  public void setAdmin(boolean truthValue) {
    admin = truthValue;
  }

  public boolean isConfigReadOnly() {
    return configReadOnly;
  }

  public void setConfigReadOnly(boolean truthValue) throws IllegalOperationException {
    configReadOnly = truthValue;
  }

  public boolean isChangePasswordEnabled() {
    return changePasswordEnabled;
  }

  public void setChangePasswordEnabled(boolean truthValue) throws IllegalOperationException {
    changePasswordEnabled = truthValue;
  }

  /**
   * Return the working configs vector for this User.  A copy of the vector is
   * kept so that setWorkingConfigs can compute what has changed.
   */
  public Vector getWorkingConfigs(String product) throws DirectoryException, NoDirectoryException {
    // trace
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace("User", "getWorkingConfigs");
      trace.logMessage(1,
                       new StringBuffer("product = ").append(product).append(" userName = ").
                       append(getName()).toString());
    }

    if (dirImpl == null) {
      throw(new NoDirectoryException());
    }
    Vector workingUserConfigs = dirImpl.getWorkingUserConfigs(this, product);

    if (trace != null) {
      trace.logMessage(2, new StringBuffer("configs.length = ").append(workingUserConfigs.size()).toString());
    }

    // Clones each Config rather than keeping the vector itself, so edits the caller makes to the
    // returned objects cannot change the base that setWorkingConfigs diffs against.
    originalWorkingConfigs = new Vector(workingUserConfigs.size()); // save for setWorkingConfigs

    for (int i = 0; i < workingUserConfigs.size(); i++) {
      originalWorkingConfigs.addElement( (Config)((Config)workingUserConfigs.elementAt(i) ).clone() );
    }
    if (trace != null) {
      trace.logMessage(2,
                       new StringBuffer("Copied original vector size = ").append(workingUserConfigs.size()).toString());
    }
    return(workingUserConfigs);
  }

  /**
   * Return the default configs vector for this working user
   */
  public Vector getDefaultConfigs(String product) throws DirectoryException, NoDirectoryException {
    // trace
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace("User", "getDefaultConfigs");
      trace.logMessage(1,
                       new StringBuffer("product = ").append(product).append(" userName = ").
                       append(getName()).toString());
    }
    if (dirImpl == null) {
      throw(new NoDirectoryException());
    }
    Vector defaultUserConfigs = dirImpl.getDefaultUserConfigs(this, product);
    if (trace != null) {
      trace.logMessage(2, new StringBuffer("configs.length = ").append(defaultUserConfigs.size()).toString());
    }

    return(defaultUserConfigs);
  }

  /**
   * Policy reads and writes go straight to dirImpl with no snapshot or delta handling.
   */
  public Policy getPolicy(String product) throws DirectoryException, NoDirectoryException {
    if (dirImpl == null) {
      throw(new NoDirectoryException());
    }
    return(dirImpl.getPolicy(this, product));
  }


  public void setPolicy(String product, Policy newPolicy) throws DirectoryException,
      NoDirectoryException {
    if (dirImpl == null) {
      throw(new NoDirectoryException());
    }
    dirImpl.setPolicy(this, product, newPolicy);
  }

  /**
   * Save all the working configs for this working User.
   */
  public void setWorkingConfigs(String product, Vector configs) throws DirectoryException,
      NoDirectoryException {

    // trace
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace("User", "setWorkingConfigs");
      trace.logMessage(1,
                       new StringBuffer("product = ").append(product).append(" userName = ").
                       append(getName()).toString());
      trace.logMessage(2, new StringBuffer("configs.length = ").append(configs.size()).toString());
    }

    if (dirImpl == null) {
      throw(new NoDirectoryException());
    }

    // The delta path runs only for product HOD (any case) and only after getWorkingConfigs has
    // built a snapshot. Any other product, or a missing snapshot, falls through to sending the
    // whole vector.
    if (originalWorkingConfigs != null && product != null &&
        product.equalsIgnoreCase("HOD")) {
      // Handle Minor Key Delete
      Vector deleteMinorKeys = getMinorKeyDelete(originalWorkingConfigs, configs);
      if (trace != null) {
        trace.logMessage(2,
                         new StringBuffer("deleteMinorKeys.size = ").append(deleteMinorKeys.size()).
                         toString());
      }
      if (deleteMinorKeys.size() > 0) {
        dirImpl.setWorkingUserConfigs(this, product, deleteMinorKeys);
      }
      Vector deltaConfigs = User.getConfigDelta(originalWorkingConfigs, configs);
      //trace
      if (trace != null) {
        trace.logMessage(2,
                         new StringBuffer("deltaConfigs.size = ").append(deltaConfigs.size()).toString());
      }

      /** Send only delta (incg. adds and deletes)*/
      if (deltaConfigs.size() > 0) {
        dirImpl.setWorkingUserConfigs(this, product, deltaConfigs);
      }
      /** Update current vector */
      updateConfigDelta(originalWorkingConfigs, deltaConfigs);
    } else {
      //trace
      if (trace != null) {
        trace.logMessage(2,
                         new StringBuffer("Saving User Working Config for ").append(product).toString());
      }
      dirImpl.setWorkingUserConfigs(this, product, configs);
    } // end else
  } // end setWorkingConfigs

  /**
   * Compare original and new vector and create a vector that contains only the minor keys
   * to be deleted
   */
  protected static Vector getMinorKeyDelete(Vector origConfig, Vector saveConfig) {

    ClientConfigTrace trace = null;

    //Debugging
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getMinorKeyDelete");
    }

    Vector deleteConfigs = new Vector();
    if (null == saveConfig) {
    System.out.println("Unexpected saveConfigs == null");
        return deleteConfigs;
    }

    for (int i = 0; i < origConfig.size(); i++) {
      Config origC = (Config)origConfig.elementAt(i);
      String origName = origC.getProperty("Icon", "name");

     //Find the match between SAVED config vector and Original
    Config saveConfigCandidate = findMatchingConfig(origC, saveConfig);

      // Configs with no saved match are skipped here. getConfigDelta hides them as whole configs.
      if (saveConfigCandidate != null) {
        Config deleteConfig = new Config();
        deleteConfig.putProperty("Icon", "name", origName);
        Enumeration majorKeys = origC.keys();

        while (majorKeys.hasMoreElements()) {
          String majorKey = (String)majorKeys.nextElement();
          Properties origP = (Properties)origC.get(majorKey);
          boolean missingmk = false;
          if (origP != null) {
            Properties saveCandidate = saveConfigCandidate.getNoCreate(majorKey);
            if (saveCandidate != null) {
              Enumeration minorKeys = origP.keys();
              while (minorKeys.hasMoreElements()) {
                String minorKey = (String)minorKeys.nextElement();
                String origValue = (String)origP.getProperty(minorKey);
                String saveValue = (String)saveCandidate.getProperty(minorKey);
                if (saveValue == null) {
                  //Debugging
                  if (trace != null) {
                    trace.logMessage(2,
                                     new StringBuffer(
                                         "Minor key: ").append(minorKey).append(" is missing!") .toString());
                  }

                  missingmk = true;
                  break;
                }
              } // end while for minor keys
            } // if saveConfig.getNoCreate(majorKey)
          } // if origC.get(majorKey)

          // origName is required because the delete entry is identified by Icon.name. An unnamed
          // original config cannot be matched on the directory side.
          if (missingmk && origP != null && origName != null) {
            //Debugging
            if (trace != null) {
              trace.logMessage(2,
                               new StringBuffer("Removing MajorKey: ").append(majorKey).append(" for: ").append(origName).
                               toString());
            }

            deleteConfig.putProperty(majorKey, "hideFlag", "true");
            // The same deleteConfig object receives hide flags for every marked major key of one
            // config. The contains check keeps it from being appended a second time.
            if (deleteConfigs.contains(deleteConfig) == false) {
              deleteConfigs.addElement(deleteConfig);
            } // if deleteconfig
            // Losing a minor key from Icon drops the whole config from the snapshot. The index is
            // stepped back to stay on the element that shifted into this slot, and the delta pass
            // then resends the saved config as new.
            if (majorKey.equals("Icon")) {
              origConfig.removeElementAt(i);
              i--;
              break;
            } else {
              origC.remove(majorKey);
            }
          } // if missingmk
        } // while
      } // if saveConfigCandidate
    } //for
    return deleteConfigs;
  } // getMinorKeyDelete

  /**
   * From two vectors, create a third one containing differences (DELTA)
   */
  protected static Vector getConfigDelta(Vector origConfig, Vector saveConfig) {

    ClientConfigTrace trace = null;

    //Debugging
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getConfigDelta");
      trace.logMessage(2,
                       new StringBuffer("origConfig.size = ").append(origConfig.size()).append(" saveConfig.size = ").
                       append(saveConfig.size()).toString());
    }

    if (null == saveConfig) {
    System.out.println("Unexpected saveConfigs == null");
        return origConfig;
    }

    Vector deltaConfigs = new Vector();

    for (int i = 0; i < saveConfig.size(); i++) {
      Config saveC = (Config)saveConfig.elementAt(i);
      String saveName = saveC.getProperty("Icon", "name");

      //Debugging
      if (trace != null) {
        trace.logMessage(3, new StringBuffer("Comparing config: ").append(saveName).toString());
      }

          // get a handle of candidate
      Config configCandidate = findMatchingConfig(saveC, origConfig);

      if (configCandidate != null) {
        Config deltaConfig = new Config();
        boolean delta = false;
        deltaConfig.putProperty("Icon", "name", saveName);
        Enumeration majorKeys = saveC.keys();

        while (majorKeys.hasMoreElements()) {
          String majorKey = (String)majorKeys.nextElement();
          Properties a = (Properties)saveC.get(majorKey);
          Properties b = (Properties)configCandidate.get(majorKey);
          Enumeration minorKeys = a.keys();
          while (minorKeys.hasMoreElements()) {
            String minorKey = (String)minorKeys.nextElement();
            String saveValue = (String)a.getProperty(minorKey);
            String origValue = (b == null) ? null : (String)b.getProperty(minorKey);
            // A sibling minor key named with the suffix Admin, such as hostAdmin, holds the lock
            // flag for that value in the original config.
            String checkForLock = (b == null) ? null : (String)b.getProperty(minorKey + "Admin");

	      // The user group keeps its orig and hdr keys out of the delta
	      if(majorKey.equals("%usergroup%") && (minorKey.equals("orig") ||
		 minorKey.equals("hdr"))) {
		  continue;
	      }
	      if(checkForLock != null) {
		  if (trace != null)
		      trace.logMessage(3,
				       new StringBuffer("There is a Lock Value for property Name: ").append(minorKey).append(" ==> ").
				       append(checkForLock).toString());
	      }
	      // Skip unchanged values and values locked by the administrator
	      if ((origValue != null && saveValue.equals(origValue) == true) || (checkForLock != null && checkForLock.equalsIgnoreCase("true")))
		  continue;

              //trace
            if (trace != null) {
              trace.logMessage(3,
                               new StringBuffer("Putting delta for key: ").append(majorKey).append(".").append(minorKey).
                               append(" = ").append(saveValue).toString());
            }

            deltaConfig.putProperty(majorKey, minorKey, saveValue);
            delta = true;
          } // if minor keys
        } // if major keys

        // Compare whatever remains, find the missing major keys
        Enumeration missingMajorKeys = configCandidate.keys();
        while (missingMajorKeys.hasMoreElements()) {
          String missingMK = (String)missingMajorKeys.nextElement();
          if (missingMK.equals("%usergroup%")) {
            continue;
          }
          Properties noCreate = saveC.getNoCreate(missingMK);
          if (noCreate == null) {
            // hide this major key
            //Debugging
            if (trace != null) {
              trace.logMessage(3,
                               new StringBuffer("Hiding Major Key: ").append(missingMK).toString());
            }

            deltaConfig.putProperty(missingMK, "hideFlag", "true");
            delta = true;
          } // if noCreate
        } // while missingMK

        // End of major key comparison.
        if (delta) {
          deltaConfigs.addElement(deltaConfig);
        }
      } // if candidate
        else {
          //Debugging
          if (trace != null) {
            trace.logMessage(3, new StringBuffer("Adding New config: ").append(saveName).toString());
          }

          // The saved Config object itself goes into the delta, not a copy. updateConfigDelta
          // clones it before storing it in the snapshot.
          deltaConfigs.addElement(saveC);
        }
    } // for loop

    // Any original config whose Icon.name no longer appears among the saved configs gets an entry
    // carrying only its name and Icon.hideFlag=true.
    for (int i = 0; i < origConfig.size(); i++) {
      Config origC = (Config)origConfig.elementAt(i);
      Config cc = findMatchingConfig(origC, saveConfig);
      if (cc == null) {
        String origName = origC.getProperty("Icon", "name");
        //Debugging
        if (trace != null) {
          trace.logMessage(3, new StringBuffer("Hiding Config: ").append(origName).toString());
        }
        Config deltaConfig = new Config();
        deltaConfig.putProperty("Icon", "name", origName);
        deltaConfig.putProperty("Icon", "hideFlag", "true");
        deltaConfigs.addElement(deltaConfig);
      } //if cc
    } //for origConfig
    return deltaConfigs;
  } // getConfigDelta

  /**
   * From the delta vector, update the current vector
   */
  protected static void updateConfigDelta(Vector currentConfig, Vector deltaConfig) {

    ClientConfigTrace trace = null;

    //Debugging
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "updateConfigDelta");
    }

    for (int i = 0; i < deltaConfig.size(); i++) {
      Config d = (Config)deltaConfig.elementAt(i);
      //Find its match
      Config c = findMatchingConfig(d, currentConfig);
      if (c != null) {
        boolean hideConfig = false;
        Enumeration delMajorKeys = d.keys();
        while (delMajorKeys.hasMoreElements()) {
          String key = (String)delMajorKeys.nextElement();
          Properties p = (Properties)d.get(key);
          Enumeration delMinorKeys = p.keys();
          while (delMinorKeys.hasMoreElements()) {
            String mKey = (String)delMinorKeys.nextElement();
            String value = (String)p.getProperty(mKey);
            if (mKey.equals("hideFlag") && value.equals("true")) {
              if (!key.equals("Icon")) {
                c.remove(key);
                // Skips the putProperty below, so the hidden major key is not recreated by storing
                // the flag into it.
                continue;
              } else {
                hideConfig = true;
              } // else
            }
            c.putProperty(key, mKey, value);
            if (trace != null) {
              trace.logMessage(3,
                               new StringBuffer("Updated Delta: ").append(key).append(".").append(mKey).append(": ").
                               append(value).toString());
            }
          } //while
        } //while
        if (hideConfig == true) {
          if (trace != null) {
            trace.logMessage(3,
                             new StringBuffer("Removing Config: ").append(c.getProperty("Icon", "name")).toString());
          }
          currentConfig.removeElement(c);
          continue;
        }
      } // match found
      else {
        //Debugging
        if (trace != null) {
          trace.logMessage(3,
                           new StringBuffer("Adding Config: ").append(d.getProperty("Icon", "name")).toString());
        }
        currentConfig.addElement( (Config)d.clone() );
      } //new entry
    } //for deltaConfig
  } //updateConfigDelta

  /**
   * Linear search that returns the first config in useVector whose Icon.name equals the one in
   * find. It returns null when either argument is null or find has no name, and unnamed configs in
   * the vector never match. Duplicate names resolve to the earliest element.
   */
  private static Config findMatchingConfig(Config find, Vector useVector) {
    ClientConfigTrace trace = null;

    //Debugging
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "findMatchingConfig");
    }

    if (find == null || useVector == null) {
      //debug
      if (trace != null) {
        trace.logMessage(1, "find == null or config == null");
      }
      return null;
    }

    String findName = find.getProperty("Icon", "name");
    if (trace != null) {
      trace.logMessage(3,
                       new StringBuffer("Matching on: ").append(findName).toString());
    }
    if (findName == null) {
      return null;
    } else {
      for (int i = 0; i < useVector.size(); i++) {
        Config c = (Config)useVector.elementAt(i);
        String cName = c.getProperty("Icon", "name");
        if (cName != null && findName.equals(cName)) {
          if (trace != null) {
            trace.logMessage(3, "found it");
          }
          return(c);
        }
      }
      return null;
    }
  } //findMatchingConfig

  public String toString() {
    return String.valueOf(user);
  }
  /**
   * For example, user bob with description Teller, read-write, password change enabled, non-admin
   * and no directory gives "bob (Teller) RO=n, CPWD=y, non-admin, no directory," including the
   * trailing comma.
   */
  public String toString(boolean bUseDescription) {
    String outputString = String.valueOf(user);
    if (bUseDescription) {
      if (description != null && description.length() > 0) {
        outputString += " (" + description + ")";
      }
    }

    if (configReadOnly == true) {
      outputString += " RO=y,";
    } else {
      outputString += " RO=n,";
    }

    if (changePasswordEnabled == true) {
      outputString += " CPWD=y,";
    } else {
      outputString += " CPWD=n,";
    }

    if (admin) {
      outputString += " admin,";
    } else {
      outputString += " non-admin,";
    }

    if (directory == null) {
      outputString += " no directory,";
    } else {
      outputString += " directory,";
    }

    return outputString;
  }

  public synchronized String getName() {
    return user;
  }
  public synchronized void setName(String aUserName) {
    user = aUserName;
  }

    /**
     * Specifies whether passwords are converted to lowercase when they are
     * read or set. The default for this property is FALSE.
     * @param newVal enable user lowercase password support
     */
    public static void setLowerCasePasswords(boolean newVal) {
	lowerCasePasswords = newVal;
    }

    /**
     * Returns whether passwords are enabled in lowercase.
     */
    public static boolean isLowerCasePasswords() {
	return lowerCasePasswords;
    }

  /**
   * Lowercases on read as well as on write, so a mixed-case value stored before lowercase mode was
   * switched on is still returned lowercased. The password must be non-null while the mode is on.
   */
  public synchronized String getPassword() {
      if (lowerCasePasswords) {
	  return password.toLowerCase();
      }
    return password;
  }
  public synchronized void setPassword(String aPassword) {
      if (lowerCasePasswords) {
	  password = aPassword.toLowerCase();
      }
      else
    password = aPassword;
  }

  public String getDescription () {
    return description;
  }
  public void setDescription (String aDescription) throws DirectoryException {
    description = aDescription;
  }

  /**
   * Copies account fields from another user, but the groups vector is shared by reference rather
   * than copied. authHost, stubType and the directory links stay as they were.
   */
  public void copyUser(User copyUser) {
    user               = copyUser.user;
    password           = copyUser.password;
    description        = copyUser.description;
    configReadOnly     = copyUser.configReadOnly;
    changePasswordEnabled = copyUser.changePasswordEnabled;
    admin              = copyUser.admin;
    groups = copyUser.groups;
    authId = copyUser.authId;
    nativeAuthenticated = copyUser.nativeAuthenticated;
  }

  /**
   * Replaces the vector instead of clearing it, so a vector shared through copyUser keeps its
   * contents for the other user.
   */
  public void clearGroups() {
    groups = new Vector();
  }

  /**
   * Membership is keyed by group name. Adding a group whose name is already present does nothing,
   * even if it is a different object.
   */
  public void addGroup(Group group) {
    if(groups == null)
      groups = new Vector();
    Enumeration e = groups.elements();
    while(e.hasMoreElements()) {
      Group check = (Group)e.nextElement();
      if(group.getName().equals(check.getName()))
        return;
    }
    groups.addElement(group);
  }

  /**
   * Removes the entries whose name matches the given group's name. A null list or a null group is
   * ignored.
   */
  public void removeGroup(Group group) {
    if(groups == null || group == null) {
      return;
    }
    Enumeration e = groups.elements();
    while(e.hasMoreElements()) {
      Group ndx = (Group)e.nextElement();
      if(ndx.getName().equals(group.getName()))
        groups.removeElement(ndx);
    }
  }

  public Vector getGroups() {
    return groups;
  }

  /**
   * The parent is the first group added, or the first in the vector taken over by copyUser. An
   * empty list gives null.
   */
  public Group getParent() {
    if (groups.size() == 0) return null;
    return(Group)groups.elementAt(0);
  }

  /**
   * A group with an empty name is never reported as a member.
   */
  public boolean isMember(Group aGroup) {
    if (groups == null || aGroup == null || aGroup.getName().equals(""))
      return false;
    Enumeration e = groups.elements();
    while(e.hasMoreElements()) {
      Group check = (Group)e.nextElement();
      if(aGroup.getName().equals(check.getName())) return true;
    }
    return false;
  }

  public String[] getListOfGroups() {
    return getListOfGroups(false);
  }

  /**
   * Returns a fresh array with one entry per group, from getNameAndDescription, sorted in place by
   * QuickSorter using StringComparator. No groups gives an empty array, never null.
   */
  public String[] getListOfGroups(boolean bUseDescription) {
    Vector v = getGroups();
    if (v == null || v.size() == 0) {
      return new String[0];
    }
    String[] x = new String[v.size()];
    Enumeration e = v.elements();
    int count = 0;
    while(e.hasMoreElements()) {
      Group g = (Group)e.nextElement();
      x[count++] = g.getNameAndDescription(bUseDescription);
    }

    QuickSorter qs = new QuickSorter();
    qs.setComparator(new StringComparator());
    qs.sort(x);
    return x;
  }

  public String getNameAndDescription() {
    return getNameAndDescription(true);
  }

  /**
   * For example, "bob (Teller)" with a description and "bob" without one. A null name becomes the
   * text null.
   */
  public String getNameAndDescription(boolean bUseDescription) {
    if (bUseDescription) {
      if (description != null && description.length() > 0) {
        return new StringBuffer().append(user).append(" (").append(description).append(")").toString();
      }
    }
    return String.valueOf(user);
  }

  /**
   * hostname and port are not used. The active directory replaces whatever setDirectory installed.
   * Exceptions are only traced, so callers decide success from dirImpl alone.
   */
  private void getDirImpl(String hostname, int port) {
    ClientConfigTrace trace = null;
    if (ClientConfigTrace.isTraceOn()) {
      trace = new ClientConfigTrace(TRC_CLASS_NAME, "getDirImpl");
    }
    try {
      directory = Directory.getActiveDirectory();
      if (directory == null)
          return;
      dirImpl = directory.getDirectoryImpl();
      return;
    } catch(DirectoryException dirEx) {
      if (trace != null) {
        trace.logMessage(1, String.valueOf(dirEx));
        trace.logException(3, dirEx);
      }
      return;
    }
  }

  public synchronized int changePassword(String hostname, int port, String userntry,
                                         String newpassword) {
    int returnValue = 0;
    ClientConfigTrace trace = new ClientConfigTrace(TRC_CLASS_NAME, "changePassword");
    trace.logMessage(1, new StringBuffer("id = ").append(userntry).toString());
    trace.logMessage(2,
                     new StringBuffer("hostname = ").append(hostname).append(" port = ").append(port).toString());

    // With persistence mechanism 2 every account operation below returns 0 without contacting the
    // directory.
    if (getPersistenceMechanism() == 2) {
      return returnValue;
    }

    try {
      getDirImpl(hostname, port);
      if (dirImpl == null) {
        return -46;
      }

      // An administrator changes another user's password: it authenticates with its own password,
      // then writes the new password onto the record fetched for userntry.
      if (isAdmin()) {
        if (!directory.authenticateAdmin(this, getPassword())) {
          return -46;
        }
        User aUser = directory.getUser(userntry);
        aUser.setPassword(newpassword);
        directory.changeUser(aUser, true);
      } else {
        // A regular user changes only its own password, sending a new User built from its name and
        // description. The second check stores the new password locally only once the directory
        // accepts it.
        if (directory.authenticateUser(this, getPassword())) {
          User aUser = new User(getName(), getDescription(), newpassword);
          dirImpl.changeUser(this, aUser, true);
        }
        if (directory.authenticateUser(this, newpassword)) {
          setPassword(newpassword);
        }
      }

      return returnValue;

    } catch(DirectoryException dirEx) {
      trace.logMessage(1, String.valueOf(dirEx));
      trace.logException(3, dirEx);
      return -46;
    }
  }

  public synchronized int renameUser(String hostname, int port, String oldID, String newID) {
    int returnValue = 0;
    ClientConfigTrace trace = new ClientConfigTrace(TRC_CLASS_NAME, "renameUser");
    trace.logMessage(1,
                     new StringBuffer("oldID = ").append(oldID).append(" newID = ").append(newID).toString());

    if (getPersistenceMechanism() == 2) {
      return returnValue;
    }

    try {

      getDirImpl(hostname, port);
      if (dirImpl == null) {
        return -46;
      }

      if (!directory.authenticateAdmin(this, getPassword())) {
        return -46;
      }

      // Renaming requires admin authentication. The new record carries the old user's password and
      // description, and identical IDs leave the directory untouched.
      if (!oldID.equals(newID)) {

        String local_pw = directory.getUser(oldID).getPassword();
        String local_ds = directory.getUser(oldID).getDescription();
        User aUser = new User(newID, local_ds, local_pw);
        directory.changeUser(directory.getUser(oldID), aUser, false);
      }
      return returnValue;
    } catch(DirectoryException dirEx) {
      trace.logMessage(1, String.valueOf(dirEx));
      trace.logException(3, dirEx);
      return -46;
    }
  }

  public synchronized int redefineUser(String hostname, int port, String oldID, String newID,
                                       String password) {
    int returnValue = 0;
    ClientConfigTrace trace = new ClientConfigTrace(TRC_CLASS_NAME, "redefineUser");
    trace.logMessage(1,
                     new StringBuffer("oldID = ").append(oldID).append(" newID = ").append(newID).toString());

    if (getPersistenceMechanism() == 2) {
      return returnValue;
    }

    try {
      getDirImpl(hostname, port);
      if (dirImpl == null) {
        return -46;
      }
      if (!directory.authenticateAdmin(this, getPassword())) {
        return -46;
      }
      // The fetched record gets the new password set on it before being passed as the old side of
      // changeUser. The new side combines newID, the old description and the same password.
      User aUser = directory.getUser(oldID);
      aUser.setPassword(password);
      directory.changeUser(aUser, new User(newID, aUser.getDescription(), password), true);

      return returnValue;
    } catch(DirectoryException dirEx) {
      trace.logMessage(1, String.valueOf(dirEx));
      trace.logException(3, dirEx);
      return -46;
    }
  }

  /**
   * Only an authenticated admin can create a user here. The new user gets an empty description,
   * and any failure, including a missing directory, gives -46.
   */
  public synchronized int createUser(String hostname, int port, String id, String password) {
    int returnValue = 0;
    ClientConfigTrace defaultTrace = new ClientConfigTrace(TRC_CLASS_NAME, "createUser(" + id + ")");

    if (getPersistenceMechanism() == 2) {
      return returnValue;
    }

    getDirImpl(hostname, port);
    if (dirImpl == null) {
      return -46;
    }
    try {
      if (!directory.authenticateAdmin(this, getPassword())) {
        return -46;
      }
      User newUser = new User(id, password);
      directory.createUser(newUser, null);
    } catch(DirectoryException dirEx) {
      defaultTrace.logMessage(1, String.valueOf(dirEx));
      defaultTrace.logException(3, dirEx);
      return -46;
    }
    return returnValue;
  }

  public synchronized int createUser(String hostname, int port, String id, String password,
                                     String group) {
    int returnValue = 0;
    ClientConfigTrace defaultTrace = new ClientConfigTrace(TRC_CLASS_NAME, "createUser(" + id + ", groups)");

    if (getPersistenceMechanism() == 2) {
      return returnValue;
    }

    getDirImpl(hostname, port);
    if (dirImpl == null) {
      return -46;
    } try {
      // Self-definition must be allowed by the directory, and the caller authenticates as an
      // ordinary user instead of as an admin.
      if (!directory.isUserSelfDefinitionAllowed()) {
        return -46;
      }
      if (!directory.authenticateUser(this, getPassword())) {
        return -46;
      }
      User newUser = new User(id, password);
      directory.createUser(newUser, null);
    } catch(DirectoryException dirEx) {
      defaultTrace.logMessage(1, String.valueOf(dirEx));
      defaultTrace.logException(3, dirEx);
      return -46;
    }
    return returnValue;
  }

  public synchronized int validateAdmin(String hostname, int port) {
    int returnValue = 0;
    ClientConfigTrace validateTrace = new ClientConfigTrace(TRC_CLASS_NAME,
        "validateAdmin(" + getName() + ")");

    if (getPersistenceMechanism() == 2) {
      return returnValue;
    }

    try {
      getDirImpl(hostname, port);
      if (dirImpl == null) {
        return -41;
      }
      if (directory.authenticateAdmin(this, getPassword()) == false)
        return -49;
    } catch(DirectoryException dirEx) {
      // Each known exception key maps to its own code, e.g. EX_PASSWORD_INVALID to -43 and
      // EX_USER_AUTH_REJECT to -53. Unknown keys are traced and give -41, the same code as a
      // missing directory.
      if (dirEx.getKeyName().equals("EX_PASSWORD_INVALID")) {
        return -43;
      } else if (dirEx.getKeyName().equals("EX_NETWORK_FAILURE")) {
        return -41;
      } else if (dirEx.getKeyName().equals("EX_NO_USER")) {
        return -49;
      } else if (dirEx.getKeyName().equals("EX_USER_AUTH_REJECT")) {
        return -53;
      } else if (dirEx.getKeyName().equals("EX_GEN_LDAP_FAIL")) {
        return -52;
      } else {
        validateTrace.logMessage(1, String.valueOf(dirEx));
        validateTrace.logException(3, dirEx);
        return -41;
      }
    }
    return returnValue;
  }

  public synchronized int validateUser(String hostname, int port) {
    ClientConfigTrace trace = new ClientConfigTrace(TRC_CLASS_NAME, "validateUser(" + getName() + ")");

    if (getPersistenceMechanism() == 2) {
      return 0;
    }

    try {

      getDirImpl(hostname, port);
      if (dirImpl == null) {
        return -41;
      }
      if (directory.authenticateUser(this, getPassword()) == false) {
        return -49;
      } else if (directory.getUser(getName()).isChangePasswordEnabled() == true) {
        return 0;
      } else {
        return 1;
      }
    } catch(DirectoryException dirEx) {
      if (dirEx.getKeyName().equals("EX_PASSWORD_INVALID")) {
         return -43;
      } else if(dirEx.getKeyName().equals("EX_NETWORK_FAILURE")) {
        return -41;
      } else if(dirEx.getKeyName().equals("EX_NO_USER")) {
        return -49;
      } else if(dirEx.getKeyName().equals("EX_USER_AUTH_REJECT")) {
        return -49;
      } else if(dirEx.getKeyName().equals("EX_GEN_LDAP_FAIL")) {
        return -52;
      } else {
        trace.logMessage(1, String.valueOf(dirEx));
        trace.logMessage(1, new StringBuffer("getRC = ").append(dirEx.getRC()).toString());
        trace.logException(3, dirEx);
        return -41;
      }
    }
  }

  public void setPersistenceMechanism(int mechanism) {
    nPersistenceMechanism = mechanism;
  }

  public int getPersistenceMechanism() {
    return nPersistenceMechanism;
  }

  public String getUserType() {
    try {
      // For an LDAP directory the stored type wins and is copied into the local flags through
      // setUserType. Any other directory, or a DirectoryException, falls back to deriving the type
      // from the flags.
      if(directory != null && directory.isLDAP()) {
        String userType = dirImpl.getUserType(getName());
        setUserType(userType);
        return userType;
      }
    } catch(DirectoryException ex) {
      System.out.println(ex.getMessage());
    }

    String type = "1U";

    // Mapping used in both directions: 1U is writable with password change, 2U read-only with
    // password change, 3U writable without, and 4U read-only without.
    if(isConfigReadOnly() == true) {
      if(isChangePasswordEnabled() == true) {
        type = "2U";
      } else {
        type = "4U";
      }
    } else {
      if(isChangePasswordEnabled() == true) {
        type = "1U";
      } else {
        type = "3U";
      }
    }
    return type;
  }

  /**
   * Inverse of the mapping in getUserType. Comparison is case-sensitive, so 1u or any unknown
   * string gets the 1U settings. type must be non-null.
   */
  public void setUserType(String type) {
    try {
      if(type.equals("1U") == true) {
        setChangePasswordEnabled(true);
        setConfigReadOnly(false);
      } else if(type.equals("2U") == true) {
        setChangePasswordEnabled(true);
        setConfigReadOnly(true);
      } else if(type.equals("3U") == true) {
        setChangePasswordEnabled(false);
        setConfigReadOnly(false);
      } else if(type.equals("4U") == true) {
        setChangePasswordEnabled(false);
        setConfigReadOnly(true);
      } else {
        setChangePasswordEnabled(true);
        setConfigReadOnly(false);
      }
    } catch (DirectoryException e) {
    }
  }

  public boolean isStubType() {
    return stubType;
  }

  public void setStubType(boolean truthValue) {
    stubType = truthValue;
  }
  // native authentication methods

  public String getNativeAuthId() {
    // Falls back to the user name while no separate native ID has been set.
    if(authId == null)
      return getName();
    return authId;
  }

  public void setNativeAuthId(String id) {
    authId = id;
  }

  public String getNativeAuthHost() {
    // Returns an empty string rather than null when no host has been set.
    if(authHost == null)
      return "";
    return authHost;
  }

  public void setNativeAuthHost(String host) {
    authHost = host;
  }

  public boolean isNativeAuthenticated() {
    return nativeAuthenticated;
  }

  public void setNativeAuthenticated(boolean truthValue) {
    nativeAuthenticated = truthValue;
  }

  // end native authentication methods
}//User
