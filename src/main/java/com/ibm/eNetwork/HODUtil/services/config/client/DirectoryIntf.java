package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.common.Policy;

import java.io.Serializable;
import java.util.Vector;

/**
 * Interface DirectoryIntf is the directory interface that implementations of directories
 * adhere to for use by Configuration Services.
 */
public interface DirectoryIntf {

  
	// Instance management.
	
	/**
	 * Adds a user to a group.
	 *
	 * @param group Group to which user is added.
	 * @param user User being added.
	 * @see DirectoryIntf#deleteUserFromGroup(Group, User) 
 	 * @exception DirectoryException
	 */
	void addUserToGroup (Group group, User user) throws DirectoryException;


	/**
	 * Adds a group to a group.
	 *
	 * @param child Group that is to become a child of the group.
	 * @param group Group that is to become the parent.
 	 * @exception DirectoryException
	 */
	void addGroupToGroup (Group child, Group group) throws DirectoryException;

	
  // Create/delete users.
  
	/**
	 * Create a new user.
	 *
	 * @param user	the user to create
	 * @param groups	an array of group(s) that the user belongs to
	 * @see DirectoryIntf#adminDeleteUser(User) 
 	 * @exception DirectoryException
	**/
	void createUser (User user, Group[] groups) throws DirectoryException;



	/**
	 * Deletes a user.
	 *
	 * @param user the user object to delete
	 * @see DirectoryIntf#deleteUserFromGroup(Group, User) 
 	 * @exception DirectoryException
	 */
	void adminDeleteUser (User user) throws DirectoryException;



	/**
	 * Authenticates admin.
	 *
	 * @param admin The admin to authenticate.
	 * @param password The password for <code>admin</code>.
	 * @return <code>True</code> if admin is authenticated.
	 * @see DirectoryIntf#authenticateUser(User, String) 
 	 * @exception DirectoryException
	 */
	boolean authenticateAdmin (User admin, String password) throws DirectoryException;



	/**
	 * Authenticates user.
	 *
	 * @param user The user to authenticate.
	 * @param password The password for <code>user</code>.
	 * @return <code>True</code> if user is authenticated.
	 * @see DirectoryIntf#authenticateAdmin(User, String) 
 	 * @exception DirectoryException
	 */
	boolean authenticateUser (User user, String password) throws DirectoryException;



	/**
	 * Change a user.
	 *
	 * @param user	the user to change
	 * @param newUser the new user values
	 * @param passwordRequired Password confirmation is required.
	 * @see DirectoryIntf#getUser(String) 
 	 * @exception DirectoryException
	 */	
	void changeUser (User user, User newUser, boolean passwordRequired) throws DirectoryException;



	/**
	 * Opens the directory for operations.
	 *
	 * @see DirectoryIntf#close() 
 	 * @exception DirectoryException
	 */
	void open () throws DirectoryException;



	/**
	 * Closes operations and related objects.
	 *
	 * @see DirectoryIntf#open() 
 	 * @exception DirectoryException
	 */
	void close () throws DirectoryException;



	/**
	 * Deletes a group.
	 *
	 * @param group The group to be deleted.
	 * @see DirectoryIntf#addUserToGroup(Group, User)
 	 * @exception DirectoryException
	 */
	void deleteGroup (Group group) throws DirectoryException;



	/**
	 * Removes a user from a group.
	 *
	 * @param group The group to remove the user from.
	 * @param user The user to be removed.
	 * @see DirectoryIntf#deleteGroup(Group) 
	 * @see DirectoryIntf#addUserToGroup(Group, User)
 	 * @exception DirectoryException
	 */
	 void deleteUserFromGroup (Group group, User user) throws DirectoryException;

	
	
	// Read directory data.

	/**
	 * Get the active directory information.
	 *
	 * @return <code>DirectoryInfo</code> object of the active directory
	 * @see  DirectoryIntf#setDirInfo(Serializable)
	 * @see  DirectoryIntf#setActiveDirInfo(DirectoryInfo)
	 * @exception DirectoryException
	 */
	DirectoryInfo getActiveDirInfo () throws DirectoryException;



	/**
	 * Return all users in the directory.
	 *
	 * @return Vector of all users in the directory.
	 * @see DirectoryIntf#getUser(String) 
 	 * @exception DirectoryException
	 */
  	Vector getAllUsers () throws DirectoryException;



	/**
	 * Gets the default configurations associated with a specified user.
	 *
	 * @param user User whose configurations are requested.
	 * @param deviceClass The device class to get e.g. "3270".
	 * @return Vector of default configurations for the user.
 	 * @exception DirectoryException
	 */
	Vector getDefaultUserConfigs (User user, String deviceClass) throws DirectoryException;


	/**
	 * Returns the group with the specified name.
	 *
	 * @param groupID String specifying group name.
	 * @return A Group object
	 * @see DirectoryIntf#deleteGroup(Group)
 	 * @exception DirectoryException
	 */
	Group getGroup (String groupID) throws DirectoryException;



	/**
	 * Gets the keyword data associated with the specified parameters.
	 *
	 * @param ucUser The user.
	 * @param type The level type.
	 * @param dn The DN of the profile.  For folders, this is the folder ID; for userids, this is the userid.
	 * @param profileName Name of the profile.
	 * @param cacheName Name of cache value
	 * @param resourceClass Resource class
	 * @param keyword The keyword to get.
	 * @exception DirectoryException
	 * @see DirectoryIntf#putPersistentKeyWord(User, Byte, PersistentKeyword, Boolean)
	 */
	byte[] getPersistentKeyWord (User ucUser, Byte type, String dn, String profileName, String cacheName, Integer resourceClass, PersistentKeyword keyword) throws DirectoryException;

	/**
	 * Stores the keyword configuration data associated with the specified parameters.
	 *
	 * @param ucUser	The user.
	 * @param type The level type.
	 * @param keyword Keywords and values to be stored.
	 * @param bOverW Whether existing data is overwritten.
	 * @exception DirectoryException
	 * @see DirectoryIntf#getPersistentKeyWord(User, Byte, String, String, String, Integer, PersistentKeyword)
	 */
	void putPersistentKeyWord (User ucUser, Byte type, PersistentKeyword keyword, Boolean bOverW) throws DirectoryException;

	/**
	 * Gets the directory group structure.
	 *
	 * @return The group structure.
	 * @see DirectoryIntf#getRootGroup()
 	 * @exception DirectoryException
	 */
	Group getGroupStruct() throws DirectoryException;


	/**
	 * Returns information about the user.
	 *
	 * @param nameUser name of the user whose information is desired
	 * @return User information as a <code>User</code> object.
	 *
	 * @see DirectoryIntf#getAllUsers() 
 	 * @exception DirectoryException
	 */
	User getUser (String nameUser) throws DirectoryException;


	/**
	 * Gets the admin ids.
	 *
	 * @return Vector containing the admin ids.
	 * @see DirectoryIntf#open()
	 * @see DirectoryIntf#close() 
 	 * @exception DirectoryException
	*/
  	Vector getAdminIds () throws DirectoryException;
	
	
	/**
	 * Get working configuration for user.
	 *
	 * @param ucUser	The user.
	 * @param deviceClass The device class.
	 * @return Working configuration as a Vector.
	 * @see DirectoryIntf#setWorkingUserConfigs(User, String, Vector) 
 	 * @exception DirectoryException
	 */
	Vector getWorkingUserConfigs (User ucUser, String deviceClass) throws DirectoryException;



	/**
	 * Gets the working configuration associated with a specified group.
	 *
	 * @param group The group.
	 * @param deviceClass The device class to get e.g. "3270".
	 * @return Vector of working configurations for the specified group.
	 * @see DirectoryIntf#setWorkingGroupConfigs(Group, String, Vector)
 	 * @exception DirectoryException
	 */
	Vector getWorkingGroupConfigs (Group group, String deviceClass) throws DirectoryException;


	/**
	 * Returns the root group for the current session.
	 *
	 * @return Group of the root group for the current session.
	 * @see DirectoryIntf#getGroupStruct()
 	 * @exception DirectoryException
	 */
	Group getRootGroup () throws DirectoryException;

      
	/**
	 * Searches for users with the specified name.
	 *
	 * @param searchName The name to be searched for.
	 * @return Vector of users found.
	 * @see  DirectoryIntf#searchForGroup(String)
 	 * @exception DirectoryException
	 */
  	Vector searchForUser (String searchName) throws DirectoryException;



	/**
	 * Searches for groups with the specified name.
	 *
	 * @param groupName Name of group desired.
	 * @return Vector of groups found.
	 * @see  DirectoryIntf#searchForUser(String)
 	 * @exception DirectoryException
	 */
	Vector searchForGroup (String groupName) throws DirectoryException;


	/**
	 * Searches for users.
	 *
	 * @return Vector of users found.
 	 * @exception DirectoryException
	 */
	Vector searchUsers (String aGroup, String someUsers) throws DirectoryException;


	/**
	 * Sets the directory information.
	 *
	 * @param serverInfo Serializable object that is provided by the directory implementation.
 	 * @exception DirectoryException
	 */
	void setDirInfo (Serializable serverInfo) throws DirectoryException;



	/**
	 * Sets the active directory information to the directoryInfo passed.
	 *
	 * @param directoryInfo The new directory information
	 * @see DirectoryIntf#getActiveDirInfo()
 	 * @exception DirectoryException
	 */
	void setActiveDirInfo (DirectoryInfo directoryInfo) throws DirectoryException;


	/**
	 * Sets whether user self definition is allowed.
	 *
	 * @param bAllowSelfDefinition Self definition is allowed.
 	 * @exception DirectoryException
	 */
  	void setAllowUserSelfDefinition (Boolean bAllowSelfDefinition) throws DirectoryException;

	/**
	 * Sets whether user filtering is allowed.
	 *
	 * @param bAllowSelfDefinition User filtering is allowed.
 	 * @exception DirectoryException
	 */
  	void setAllowUserFilter (Boolean bAllowSelfDefinition) throws DirectoryException;

  	/**
	 * Gets whether user filtering is allowed
	 *
	 * @exception DirectoryException
	 */ 
  	boolean isUserFilterAllowed () throws DirectoryException;
	

	/**
	 * Gets whether user self definition is allowed.
	 *
	 * @return Self definition is allowed.
 	 * @exception DirectoryException
	 */
  	boolean isUserSelfDefinitionAllowed () throws DirectoryException;

  	
  	/**
	 * Moves a group to a new parent.
	 *
	 * @param newGroup	<code>Group</code> object to be moved
	 * @param newParent Group which the child will be moved to
 	 * @exception DirectoryException
	 */
	void moveGroup (Group newGroup, Group newParent) throws DirectoryException;

	
	/**
	 * Renames a group.
	 *
	 * @param group		Group to rename.
	 * @param newname	Group with the new name.
	 * @see DirectoryIntf#deleteGroup(Group)
 	 * @exception DirectoryException
	 */
	void renameGroup (Group group, Group newname) throws DirectoryException;


	/**
	 * Stores working configuration for user.
	 *
	 * @param ucUser	The user.
	 * @param deviceClass The device class.
	 * @param config The working configuration.
	 * @see DirectoryIntf#getWorkingUserConfigs(User, String)
 	 * @exception DirectoryException
	 */
	void setWorkingUserConfigs (User ucUser, String deviceClass, Vector config) throws DirectoryException;
	
	/**
	 * Stores the working configuration for the group.
	 *
	 * @param group The group.
	 * @param sClass The device class e.g. "3270".
	 * @param config The working configuration.
	 * @see DirectoryIntf#getWorkingGroupConfigs(Group, String)
 	 * @exception DirectoryException
	 */
	void setWorkingGroupConfigs (Group group, String sClass, Vector config) throws DirectoryException;

	// Policy management

	/**
	 * Gets the policy associated with a group or user.
	 *
	 * @param user The user or group whose policy is desired.
	 * @param objectName The policy object name.
	 * @return A policy object for that group or user.
	 * @exception DirectoryException
	 * @see DirectoryIntf#setPolicy(UserGroupIntf, String, Policy)
	 */
	Policy getPolicy (UserGroupIntf user, String objectName) throws DirectoryException;

	/**
	 * Sets a policy for a group or user object described in the directory.
	 *
	 * @param user The user or group whose policy is set.
	 * @param object The policy object name.
	 * @param policy A policy object for that group or user.
	 *
	 * @exception DirectoryException
	 * @see DirectoryIntf#getPolicy(UserGroupIntf, String)
	 */
	void setPolicy (UserGroupIntf user, String object, Policy policy) throws DirectoryException;

	/**
	 * Tests the configuration of the current directory and returns true if the configuration is
	 * valid, false if not.
	 *
	 * @exception DirectoryException
	 */
  	boolean testConfiguration () throws DirectoryException;

  	// License functions
  	/**
  	 * Returns the license status of a given computer
  	 *
  	 * @param productType The license type.
  	 * @param machine The machine in question.
  	 * @return the license status
  	 * @exception DirectoryException
  	 */ 
	String licenseCheckInfo (String productType, String machine) throws DirectoryException;
	
  	/**
  	 * Returns the license information of a given computer
  	 *
  	 * @param productType the product type
  	 * @param machine The machine in question.
  	 * @return the current license information.
  	 * @exception DirectoryException
  	 */ 
	String licenseGetInfo (String productType, String machine) throws DirectoryException;

  	/**
  	 * Sets the license parameters.
  	 * @param licenseLimit the license count limit
  	 * @param daysWillExpire the days to look ahead for expiration
  	 * @param timeBetweenServerChecks the time between server checks.
  	 * @return the new limit.
  	 * @exception DirectoryException
  	 */ 
	Integer licenseSetParameters (String licenseLimit, String daysWillExpire, String timeBetweenServerChecks) throws DirectoryException;

	/**
	 * Set server properties (name/value pairs).
	 *
	 * @param properties Vector of name/value pairs.
	 * @param groupname The group name.
	 * @see DirectoryIntf#getServerProps(String)
 	 * @exception DirectoryException
	 */
 	void setServerProps (Vector properties, String groupname) throws DirectoryException;

 	/**
 	 * Returns the name/value pairs for groupname, the counterpart of setServerProps. The elements
 	 * are untyped in a Vector, so callers cast them.
 	 */
 	Vector getServerProps (String groupname) throws DirectoryException;

 	/**
 	 * Failures to determine the value are reported by DirectoryException, not by a false result.
 	 */
 	boolean getSSLPresent() throws DirectoryException;

 	/**
 	 * Maps a group type string to a user type string, with failures reported as
 	 * DirectoryException, like every other method of this interface.
 	 */
 	String getUserType(String groupType) throws DirectoryException;

} // interface DirectoryIntf
