package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Policy;
import com.ibm.eNetwork.HODUtil.services.common.QuickSorter;
import com.ibm.eNetwork.HODUtil.services.common.StringComparator;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 Represents a group of users within a tree hierarchy.  Groups can contain
 members (users) and sub-groups.
 @see Directory
 @see DirectoryIntf
 @see User
 **/

public class Group
implements UserGroupIntf, Serializable, Cloneable
{
    /**
     * Immediately serialized state stops here: directory and dirImpl are transient, so a
     * deserialized group has no directory and every config or policy call throws
     * NoDirectoryException until setDirectory or setDirectoryForWholeGroup is called.
     */
    private String                  name;
    private String                  description;
    transient private Directory        directory;
    transient private DirectoryIntf    dirImpl;
    private boolean rootGroup = false;
    private boolean groupStub = false;
    private boolean userStub = false;
    private Group parent;
    private Vector subGroups = new Vector();
    private Vector members = new Vector();
    /**
     * These change flags are not serialized, and a newly built group starts with its name and
     * parent marked as changed; only clearDirtyBits resets them.
     */
    transient private boolean nameOrDescriptionChanged = true;
    transient private boolean parentChanged            = true;
    transient private boolean newSubGroups             = false;
    transient private boolean newMembers               = false;
    /**
     * Snapshot taken by getWorkingConfigs; setWorkingConfigs sends only the difference from it, so
     * it must be refreshed by a read before each delta save.
     */
    transient private Vector originalWorkingConfigs;
    transient private boolean childrenVisible = false;

   private static final String TRC_CLASS_NAME = "Group";
   static final long serialVersionUID = -1281374322176797330L;

   /**
	* Constructs a new group with the given name and description.
	* @param name the name of the group
	* @param description the description of the group
	* @see #getName
	* @see #getDescription
 */
   public Group(String name, String description)
  {
    this.name = name;
    this.description = description;
    // The constructors never leave description null, but setDescription can still store null.
    if (this.description == null) this.description = "";
    this.directory = null;
  }

   /**
	* Constructs a new group with the given name and description, attached
	* to the given directory.
	* @param name the name of the group
	* @param description the description of the group
	* @see #getName
	* @see #getDescription
 */
  Group(String name, String description, Directory directory)
  {
    this.name = name;
    this.description = description;
    if (this.description == null) this.description = "";
    this.directory = directory;
    if (directory != null)
      this.dirImpl = directory.getDirectoryImpl();
  }

   /**
	 Clones this Group.*/
  public Object clone()
  {
    try
    {
      Group group = (Group)super.clone();
      // subGroups is null in the name-only copies built by getGroupWithNameOnly. Both lists are
      // new Vectors, but their elements and the parent are shared with this group.
      if (subGroups!=null) group.subGroups = (Vector)subGroups.clone();
      group.members = (Vector)members.clone();
      return group;
    }
    catch (CloneNotSupportedException cnse)
    {
      // Group implements Cloneable, so this path is not reached in practice.
      return null;
    }
  }

   /**
	 Sets the directory that this group is attached to.
	 @param directory The directory that this group is attached to.*/
  void setDirectory(Directory directory) {
    this.directory = directory;
    // A null directory clears directory but leaves the previous dirImpl in place, so config calls
    // still go to it.
    if (directory != null)
      this.dirImpl = directory.getDirectoryImpl();
  }

   /**
	 Sets the directory for this group and all children groups and users.
	 @param group The group that the directory pointer will be set for
	 @param directory The directory that will be set on the group*/
  static void setDirectoryForWholeGroup(Group group, Directory directory)
  {
    // Set it for itself
    group.setDirectory(directory);
    // Set for user members
    Enumeration usrsEnum = group.members.elements();
    // Null entries are skipped; members of sub-groups are reached by the recursive call below.
    while (usrsEnum.hasMoreElements())
    {
      User user = (User)usrsEnum.nextElement();
      if (user != null)
        user.setDirectory(directory);
    }
    // Set for groups (including user stubs)
    Enumeration grpEnum = group.subGroups.elements();
    while (grpEnum.hasMoreElements())
    {
      Group grp = (Group)grpEnum.nextElement();
      // Recursion depth equals the depth of the group tree.
      if (grp != null)
        setDirectoryForWholeGroup(grp, directory);
    }
  }

   /**
	 Set this group as being visible.
	 @param c The boolean flag.*/
  public void setChildrenVisible(boolean c)
  {
	  childrenVisible = c;
  }

   /**
	 Get the visibility status of this group.*/
  public boolean isChildrenVisible()
  {
	  return childrenVisible;
  }

  /**
   * This static method will create a root group.
   * @return Returns the root group
   * @param directory The directory under which the root group is to
   * be created
   */
  public static Group createRootGroup(Directory directory)
  {
    // The name "root" is what getHierarchy returns first for a tree built from here, and
    // removeGroupFromHierarchy matches against it.
    Group root = new Group("root", "The root group", directory);
    root.rootGroup = true;
    return root;
  }

  /**
   * This method should only be used by the server.  The root group
   * created here is not attached to any directory; it is only used by
   * the server to store group/user hierarchies.
   * @return Returns the root.
   */
  public static Group serverCreateRootGroup()
  {
    // With no directory, dirImpl stays null, so config and policy calls on this root throw
    // NoDirectoryException.
    Group root = new Group("root", "The root group", null);
    root.rootGroup = true;
    return root;
  }

  /**
   * This method should only be used by the server.  It constructs a
   * new group that is intended to be used by the server only; the name is
   * used as a unique id for the group, therefore it should have the same
   * format as user login names, which by default must be alphanumeric
   * non-case-sensitive characters.  This name must be
   * unique within its parent-sibling environment, e.g., no two children
   * siblings may have the same name.
   * @param name The name of the new group
   * @param description The description of the new group
   * @return Returns the group with the given name and description.
   * @see #getName
   * @see #getDescription
   */
  public static Group serverCreateGroup(String name, String description)
  {
    // No parent is set; the caller attaches the group with addSubGroup(Group).
    Group grp = new Group(name, description, null);
    return grp;
  }

  /**
   * This method will return the working configurations for this group,
   * as they are known by this directory.
   * @param product The name of the product, with all capital letters,
   * e.g., "HOD" (HOD Java Edition), or "HAPI" (HOD HLLAPI edition).
   * @exception DirectoryException Exception in accessing the directory
   * @exception NoDirectoryException Exception when there is no directory
   * specified
   * @return The working group configurations for this group.
   */

  public Vector getWorkingConfigs(String product)
  throws NoDirectoryException, DirectoryException
  {
    ClientConfigTrace tr = new ClientConfigTrace(TRC_CLASS_NAME,
                                                 "getWorkingConfigs");
    if (this.dirImpl == null) throw new NoDirectoryException();
    // Strip out users and groups from this working copy, then send it
    Group thisGroup = getGroupWithNameOnly();
    Vector configs = this.dirImpl.getWorkingGroupConfigs(thisGroup,
        product);
    tr.logMessage(2,
                  "configs.length = " + configs.size());

    // keep a copy of the original vector for keyword delta event
    // in setWorkingConfigs
    originalWorkingConfigs = new Vector(configs.size());

    // Must clone all the elements for the copy of orignalWorkingConfigs
    // Otherwise someone changes values in the vector but not in ...Configs
    for(int i=0; i<configs.size(); i++)
    {
      originalWorkingConfigs.addElement((Config)((Config)configs.elementAt(i)).clone());
    }

    tr.logMessage(2,
    "Copied original vector size = " + configs.size());

    return configs;
  }

  /**
   * This method will save a working config for this group, in the
   * directory implementation.
   * @param product The name of the product, with all capital letters,
   * e.g., "HOD" (HOD Java Edition), or "HAPI" (HOD HLLAPI edition).
   * @param configs The configurations to save
   * @exception DirectoryException Exception in accessing the directory
   * @exception NoDirectoryException Exception when there is no directory
   * specified
   */
  public void setWorkingConfigs(String product, Vector configs)
  throws DirectoryException, NoDirectoryException
  {
    ClientConfigTrace tr = new ClientConfigTrace(TRC_CLASS_NAME,
                                                 "setWorkingConfigs");
    tr.logMessage(1,
    "product = "+product+ " userName = "+getName());
    tr.logMessage(1,
                  "configs.length = " + configs.size());
    // configs must be non-null, because its size is logged before this check.
    if (this.dirImpl == null) throw new NoDirectoryException();

    // Strip out users and groups from this working copy, then send it
    Group thisGroup = getGroupWithNameOnly();
	// Delta saving applies only to product "HOD" (any case) after a prior read; otherwise the full
	// set is sent every time.
	if ((originalWorkingConfigs !=null) && (product!=null) &&
			(product.equalsIgnoreCase("HOD")))
	{
		Vector deleteMinorKeys =
				User.getMinorKeyDelete(originalWorkingConfigs,configs);

		tr.logMessage(2,
				"deleteMinorKeys.size = "+deleteMinorKeys.size());

		// Deletions are sent before changed values, and no directory call is made when either list
		// is empty.
		if (deleteMinorKeys.size()>0)
			dirImpl.setWorkingGroupConfigs(thisGroup, product, deleteMinorKeys);

		// GetDeltaConfigs
		Vector deltaConfigs = User.getConfigDelta(originalWorkingConfigs,configs);

		tr.logMessage(2,
				"deltaConfigs.size = "+deltaConfigs.size());

		// Now set configs to the directory
		if (deltaConfigs.size()>0)
			dirImpl.setWorkingGroupConfigs(thisGroup, product, deltaConfigs);

		// Now update the original delta configs according to what
		// we sent exactly to the dirImpl
		User.updateConfigDelta(originalWorkingConfigs,deltaConfigs);
	}
	else
	{
	    tr.logMessage(2,
				"Saving Group Working Config for "+product);

		// Now set configs to the directory
		dirImpl.setWorkingGroupConfigs(thisGroup, product, configs);
	}
  }

  /**
   * This method will return the policy for this group, as it is
   * saved by the implementation.
   * @param product The name of the product, with all capital letters,
   * e.g., "HOD" (HOD Java Edition), or "HAPI" (HOD HLLAPI edition).
   * @return The policy set on this group
   * @exception DirectoryException Exception in accessing the directory
   * @exception NoDirectoryException Exception when there is no directory
   * specified
   * @see #setPolicy
   */
  public Policy getPolicy(String product)
  throws DirectoryException, NoDirectoryException
  {
    if (this.dirImpl == null) throw new NoDirectoryException();
    // Unlike the config calls, the full group, with members and sub-groups, is passed to the
    // directory.
    return this.dirImpl.getPolicy(this, product);
  }

  /**
   * This method will save a policy for this group in the
   * directory implementation.
   * @param product The name of the product, with all capital letters,
   * e.g., "HOD" (HOD Java Edition), or "HAPI" (HOD HLLAPI edition).
   * @exception DirectoryException Exception in accessing the directory
   * @exception NoDirectoryException Exception when there is no directory
   * specified
   * @see #getPolicy
   */
  public void setPolicy(String product, Policy policy)
  throws DirectoryException, NoDirectoryException
  {
    if (this.dirImpl == null) throw new NoDirectoryException();
    this.dirImpl.setPolicy(this, product, policy);
  }

   /**
	* Creates a new group with the given name and adds it as a sub-group
	* to this group. The name of each sub-group must be unique.
      * @param groupName Name of the sub-group.
      * @param description Description of the sub-group.
	* @return returns the newly created group.
 */
   public Group addSubGroup(String groupName, String description)
	throws IllegalOperationException, DirectoryException
  {
    // The new sub-group shares this group's directory. Duplicate names are not checked here;
    // getSubGroup then returns the first match.
    Group group = new Group(groupName, description, this.directory);
    group.parent = this;
	subGroups.addElement(group);
	// Only this overload sets newSubGroups; addSubGroup(Group) does not.
	newSubGroups = true;
	return group;
  }

   /**
	Adds an existing group to this group.
	@param grp The group to added to this group.*/
  public void addSubGroup(Group grp)
    throws IllegalOperationException
  {
    // The directory is not propagated and newSubGroups is not set; the group is not removed from
    // any previous parent's list.
    subGroups.addElement(grp);
    grp.parent = this;
  }

   /**
	* Returns a list of sub-groups.
	* @return A list of the sub-groups
 */
   public Vector getSubGroups()
  {
    // Only the list is copied; its elements are the live sub-groups.
    return (Vector)subGroups.clone();
  }

  /**
   * This method will return the subgroup with the given name, or
   * NULL if it could not be found.
   * @return The subgroup with the given name or null if no such
   * subgroup was found.
   */
  public Group getSubGroup(String subgroup)
  {
    // Case-sensitive match. The result is a clone whose subGroups and members are new Vectors,
    // so list changes on it do not reach this group.
    Group tempSubGroup = findLiveSubGroup(subgroup);
    return (tempSubGroup == null) ? null : (Group)tempSubGroup.clone();
  }

  /**
   * This method will remove a subgroup with the given name from this group.
   * Note this group must be the parent of the subgroup in order for this to
   * work.
   * @param subgroup The name of the subgroup to remove.
   */
  public void removeSubGroup(String subgroup)
  {
    for (int i = subGroups.size() - 1; i >= 0; i--)
    {
      Group tempSubGroup = (Group)subGroups.elementAt(i);
      if (tempSubGroup.getName().equals(subgroup))
        subGroups.removeElementAt(i);
    }
  }

  private Group findLiveSubGroup(String subgroup)
  {
    for (int i = 0; i < subGroups.size(); i++)
    {
      Group tempSubGroup = (Group)subGroups.elementAt(i);
      if (tempSubGroup.getName().equals(subgroup))
        return tempSubGroup;
    }
    return null;
  }

  /**
   * This method will remove the subgroup, given the hierarchy
   * of the group.
   * @param group The group to remove.
   * @return True if the group was removed.
   */
  public boolean removeGroupFromHierarchy(Group group)
  {
    // A null group or one with an empty name is never removed.
    if (group == null || group.getName().equals("")) return false;
    // break hierarchy up from the array
    String [] hierarchy = group.getHierarchy();

    // find the parent of the location where to delete group
    Group tempParent = this;
    // This group must be the top of the target's hierarchy. The loop walks only the intermediate
    // names; the last name is the group itself. For {"root","a","b"} it visits "a" and then
    // removes "b" from it.
    if (tempParent != null && tempParent.getName().equals(hierarchy[0]))
    {
      for (int i = 1; i < hierarchy.length-1; i++)
      {
        tempParent = tempParent.findLiveSubGroup(hierarchy[i]);
        if (tempParent == null || !tempParent.getName().equals(hierarchy[i]))
          return false;
      }
      // found the correct location of the parent group, now delete it
      if (tempParent != null)
      {
        tempParent.removeSubGroup(group.getName());
        return true;
      }
    }
    return false;
  }

  /**
   * This method will return a list of all the groups in the heirarchy.
   * It will contain a String for each group name starting from "root".
   * @return A string array containing the string name for each group in
   * the parent tree, (hierarchy).
   */
  public String [] getHierarchy()
  {
    // Counts this group plus all ancestors, then fills the array from the end so index 0 is the
    // topmost ancestor. Example: b under a under root gives {"root","a","b"}.
    int count = 0;
    Group tempGroup = this;

    while (tempGroup != null)
    {
      count++;
      tempGroup = tempGroup.parent;
    }
    String [] returnVal = new String[count];
    tempGroup = this;
    for (int i = returnVal.length-1; i >= 0; i--)
    {
      returnVal[i] = tempGroup.getName();
      tempGroup = tempGroup.parent;
    }
    return returnVal;
  }

   /**
	Clears all sub-groups.
	*/
  public void clearSubGroups()
  {
    // Replaces the Vector rather than emptying it, so lists obtained earlier keep their contents;
    // the children's parent links are left unchanged.
    subGroups = new Vector();
  }

   /**
	* Adds a member to this group.
	* @param m the member to add to this group
	* @return returns a copy of the member added.
	*/
  public User addMember(User m)
  throws DirectoryException
  {
    // The stored member is m itself, not the returned copy. Neither newMembers nor the member's
    // directory is set.
    this.members.addElement(m);
    return (User)m.clone();
  }

  /**
   * This method will add a member, by adding the given name
   * and the given description to that new member.
   * @param member The name of the member
   * @param description The description of the user
   * @param owner The owner of the user
   * @exception DirectoryException Exception in adding the member.
   */
  public User addMember(String member, String description, String owner)
  throws DirectoryException
  {
    return addMember(new User(member, description, owner));
  }

   /**
	* Removes a member from this group given its name.
	* @param m the member to remove
	*/
	public void removeMember(User m)
	throws DirectoryException
	{
        // Matches by name, not identity; m must be non-null.
        for (int i = this.members.size() - 1; i >= 0; i--)
        {
          User tempUser = (User)this.members.elementAt(i);
          if (tempUser.getName().equals(m.getName()))
            this.members.removeElementAt(i);
	    }
	}

   /**
	* Returns a list of members.
	* @return the list of members in this group
 */
   public Vector getMembers()
  {
    // Returns the live Vector, unlike getSubGroups, so changes by the caller modify this group.
    return this.members;
  }

  /**
   * This method will return an array of strings, containing
   * the members in this group.
   * @return An array of strings representing the users in this group.
   * @see UserGroupIntf#getListOfMembers
   */
  public String [] getListOfMembers()
  {
    return getListOfMembers(false);
  }

   /**
	Gets list of members with option to also include the users description.
	*/
  public String [] getListOfMembers(boolean showDescription)
  {
    // Entries are display strings, sorted with StringComparator; with showDescription they include
    // the description.
    String [] returnVal = new String[members.size()];
    Enumeration userEnum = members.elements();
    int count = 0;
    while (userEnum.hasMoreElements())
    {
      User tempUser = (User)userEnum.nextElement();
      returnVal[count++] = tempUser.getNameAndDescription(showDescription);
    }
    // sort the users nicely :)
    QuickSorter sorter = new QuickSorter();
    sorter.setComparator(new StringComparator());
    sorter.sort(returnVal);
    return returnVal;
  }

   /**
	Clears all members.
	*/
  public void clearMembers()
  {
    members = new Vector();
  }

   /**
	* Checks if this group is empty of members and sub-groups.
	* @return a boolean flag indicating whether or not this group is empty
 */
   public boolean isEmpty()
  {
    // Stub flags are ignored, so a stubbed group that has not been populated also reports empty.
    if ((members.size() == 0) && (subGroups.size() == 0))
      return true;
    return false;
  }

   /**
	Sets all hierarchy/member values defined as stubs or not.
	@param stub True if both groups and users are stubs
	*/
  public void setStub(boolean stub)
  {
    groupStub = stub;
    userStub = stub;
  }

   /**
	Sets group stub field.
	@param stub True if group hierarchy is simply a stub.*/
  public void setGroupStub(boolean stub)
  {
    groupStub = stub;
  }

   /**
	Sets user stub field.
	@param stub True if user hierarchy is simply a stub.*/
  public void setUserStub(boolean stub)
  {
    userStub = stub;
  }

   /**
	Checks if the sub-groups and members are still stubbed.
	@return True if either groups or users are not fully populated
	*/
  public boolean isStub()
  {
    // True when either the group part or the user part is still a stub.
    if (groupStub == false && userStub == false) return false;
    return true;
  }

   /**
	Checks if the group and the groups values only are stubbed.
	@return True if the sub-groups are not fully populated
	*/
  public boolean isGroupStub()
  {
    return groupStub;
  }

   /**
	Checks if the user portion of the object is stubbed which
	includes the users.
	@return True if the members are not populated
	*/
  public boolean isUserStub()
  {
    return userStub;
  }

   /**
	* Returns a group name.
	* @return the group name
 */
   public String getName()
  {
    return this.name;
  }

   /**
	* Sets the group name.
	* @param name the new group name
 */
   public void setName(String name)
  {
    this.name = name;
    this.nameOrDescriptionChanged = true;
  }

   /**
	* Gets group-description.
	* @return group-description.
 */
   public String getDescription()
  {
    return this.description;
  }

   /**
	* Sets the group-description,
	* @param description the new group-description
	* @throws a DirectoryException
 */
   public void setDescription(String description)
  throws DirectoryException
  {
    this.description = description;
    this.nameOrDescriptionChanged = true;
  }

  /**
   * This method returns a display string of both the group name
   * and the description.  It will return in the format "Name (Description)".
   * @return The name and description of this group
   */
  public String getNameAndDescription()
  {
    return getNameAndDescription(true);
  }

  /**
   * This method returns a display string of both the group name
   * and the description.  It will return in the format "Name (Description)".
   * The description will be returned, if the showDescription variable is true.
   * @param showDescription If true, show the group's description.  Otherwise
   * just the name.
   * @return The name of the group.
   */
  public String getNameAndDescription(boolean showDescription)
  {
    // A null or empty description yields the name alone, e.g. "Sales"; otherwise "Sales (Sales
    // staff)". A null name is rendered as "null".
    if (showDescription == true && description!=null && description.length()>0)
      return new StringBuffer().append(name).append(" (").append(description).append(")").toString();
    else return String.valueOf(name);
  }

   /**
	Gets the parent of this group, if there is one.
	@return The parent of this group, null if there is none.*/
  public Group getParent()
  {
    return this.parent;
  }

   /**
	Gets the root of the current group.
	@return The root-most Group above this group.*/
  public Group getRoot()
  {
    // Follows parent links to the top, whether or not that group has its root flag set.
    Group cur = this;
    while (cur.parent != null)
    {
      cur = cur.parent;
    }
    return cur;
  }

   /**
	Checks if this group was the root node of the heirarchy.
	@return True if this group instance is root group.*/
  public boolean isRoot()
  {
    // Reports the flag set by the root factory methods, not whether the group has a parent.
    return this.rootGroup;
  }

   /**
	Returns the string value of the group as represented by
	the group's name.
	@return The group name*/
  public String toString()
  {
    return String.valueOf(name);
  }

  /**
   * This method will get a hierarchy for this group, without saving
   * any users or groups that may be in this group.
   * @return The group (nested) with just group names/descriptions
   */
  Group getGroupWithNameOnly()
  {
    Group masterGroup = null;
    Group childGroup = this;
    // Builds a parallel chain of fresh groups holding only names and descriptions, with no
    // directory and null member and sub-group lists. For b under a under root it returns b' whose
    // parent is a' and then root'; the root flag is not copied, and callers must not iterate the
    // null lists.
    masterGroup =
        new Group(getName(),
                  getDescription(), null);
    masterGroup.subGroups = null;
    masterGroup.members = null;
    childGroup = masterGroup;
    Group tempParent = getParent();
    while (tempParent != null)
    {
      Group nextTempParent =
          new Group(tempParent.getName(),
                    tempParent.getDescription(), null);
      nextTempParent.subGroups = null;
      nextTempParent.members = null;
      childGroup.parent = nextTempParent;
      childGroup = nextTempParent;
      tempParent = tempParent.getParent();
    }
    return masterGroup;
  }

  /**
   * This method will clear all of the dirty bits up to so that
   * the group hierarchy is up to date.
   */
  void clearDirtyBits()
  {
    // Recursion covers sub-groups only; members keep their own state.
    nameOrDescriptionChanged = false;
    parentChanged            = false;
    newSubGroups             = false;
    newMembers               = false;
    // clear for sub-groups
    Enumeration subGrpEnum = subGroups.elements();
    while (subGrpEnum.hasMoreElements())
    {
      Group grp = (Group)subGrpEnum.nextElement();
      grp.clearDirtyBits();
    }
  }

   /**
	Checks if the given group is a sub-group of this Group.
	@param group The Group to check.
	@return True if the group is a descendant of this group.*/
  boolean isSubGroup(Group group)
  {
    // Matching is by name: case-insensitive against this group while it has sub-groups,
    // case-sensitive at a leaf. The result is cached in childrenVisible: once it is true, the loop
    // stops searching and later calls return true for any group until setChildrenVisible(false) is
    // called.
    Vector <Group> vGroups = getSubGroups();
    if (vGroups.size() > 0)
    {
      for (int i = 0; i < vGroups.size(); i++)
      {
        boolean bNameEquals = getName().equalsIgnoreCase(group.getName());
        if (!isChildrenVisible())
        {
            boolean bChildSubGroup = ((Group)vGroups.elementAt(i)).isSubGroup(group);
            boolean bIsVisible = bNameEquals | bChildSubGroup;

            setChildrenVisible(bIsVisible);
        }
      }

      return isChildrenVisible();
    }
    else
    {
      // only one group, check for equality, if true, return true
        String s = group.getName();
      if (s.equals(getName()))
      {
        setChildrenVisible(true);
        // A leaf match also marks the argument group visible.
        group.setChildrenVisible(true);
        return true;
      }
      return false;
    }
  }

}
