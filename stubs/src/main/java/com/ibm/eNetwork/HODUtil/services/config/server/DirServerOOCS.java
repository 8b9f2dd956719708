package com.ibm.eNetwork.HODUtil.services.config.server;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Policy;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryInfo;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryIntf;
import com.ibm.eNetwork.HODUtil.services.config.client.Group;
import com.ibm.eNetwork.HODUtil.services.config.client.PersistentKeyword;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.eNetwork.HODUtil.services.config.client.UserGroupIntf;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Part of the config server stand-in (ConfigServer; the real config/directory server is a host
 * program): the directory object a client's DirImplOOCS calls, one per connection, over a user
 * and group store in memory that all connections share. Users and groups live in flat tables
 * (group model Directory.FLAT_MULTI_GRP, all groups under one root); passwords arrive encrypted (Directory.encryptPassword)
 * and are compared with the user's. Saved session configurations are merged into the stored
 * ones as the client's User keeps its copy. The first admin comes from the system properties
 * hod.config.admin and hod.config.adminpw (none when the password is unset). Licence queries are
 * always refused.
 */
public class DirServerOOCS implements DirectoryIntf {
    private static final Hashtable users = new Hashtable();
    private static final Hashtable groups = new Hashtable();
    private static final Hashtable configs = new Hashtable();
    private static final Hashtable policies = new Hashtable();
    private static final Hashtable serverProps = new Hashtable();
    private static final Hashtable flags = new Hashtable();
    private static final Hashtable keywords = new Hashtable();
    private static Serializable dirInfo;

    static {
        String pw = System.getProperty("hod.config.adminpw");
        if (pw != null) {
            User admin = new User(System.getProperty("hod.config.admin", "admin"), pw);
            admin.setAdmin(true);
            users.put(admin.getName(), admin);
        }
    }

    public DirServerOOCS() {}

    private static User user(String name) throws DirectoryException {
        User u = (User) users.get(name);
        if (u == null) throw new DirectoryException(DirectoryException.EX_NO_USER);
        return u;
    }

    private static Group group(String name) throws DirectoryException {
        Group g = (Group) groups.get(name);
        if (g == null) throw new DirectoryException(DirectoryException.EX_NO_GROUP);
        return g;
    }

    private static boolean matches(String pattern, String s) {
        if (pattern == null || pattern.equals("*")) return true;
        return s.toLowerCase().matches(pattern.toLowerCase().replace(".", "\\.").replace("?", ".").replace("*", ".*"));
    }

    /** Whether name and (plain) password are those of an admin of the store. */
    public static boolean isAdmin(String name, String password) {
        User u = (User) users.get(String.valueOf(name));
        return u != null && u.isAdmin() && String.valueOf(u.getPassword()).equals(password);
    }

    public boolean authenticateAdmin(User admin, String password) throws DirectoryException {
        User u = (User) users.get(admin.getName());
        return u != null && u.isAdmin() && String.valueOf(u.getPassword()).equals(Directory.decryptPassword(password));
    }

    public boolean authenticateUser(User user, String password) throws DirectoryException {
        User u = user(user.getName());
        return String.valueOf(u.getPassword()).equals(Directory.decryptPassword(password));
    }

    public synchronized void createUser(User user, Group[] inGroups) throws DirectoryException {
        synchronized (users) {
            if (users.containsKey(user.getName())) throw new DirectoryException(DirectoryException.EX_DUP_USER);
            if (inGroups != null)
                for (int i = 0; i < inGroups.length; i++) group(inGroups[i].getName());
            users.put(user.getName(), user.clone());
        }
    }

    public void adminDeleteUser(User user) throws DirectoryException {
        if (users.remove(user.getName()) == null) throw new DirectoryException(DirectoryException.EX_NO_USER);
    }

    public void changeUser(User user, User newUser, boolean passwordRequired) throws DirectoryException {
        synchronized (users) {
            User old = user(user.getName());
            User u = (User) newUser.clone();
            if (!passwordRequired || u.getPassword() == null) u.setPassword(old.getPassword());
            users.remove(user.getName());
            users.put(u.getName(), u);
        }
    }

    public User getUser(String name) {
        User u = (User) users.get(name);
        return u == null ? null : (User) u.clone();
    }

    public Vector getAllUsers() {
        return searchForUser("*");
    }

    public Vector getAdminIds() {
        Vector v = new Vector();
        for (Enumeration e = users.elements(); e.hasMoreElements();) {
            User u = (User) e.nextElement();
            if (u.isAdmin()) v.addElement(u.getName());
        }
        return v;
    }

    public Vector searchForUser(String pattern) {
        Vector v = new Vector();
        for (Enumeration e = users.elements(); e.hasMoreElements();) {
            User u = (User) e.nextElement();
            if (matches(pattern, u.getName())) v.addElement(u.clone());
        }
        return v;
    }

    public Vector searchUsers(String groupName, String pattern) {
        Vector v = new Vector();
        for (Enumeration e = users.elements(); e.hasMoreElements();) {
            User u = (User) e.nextElement();
            boolean inGroup = groupName == null || groupName.equals("*");
            for (Enumeration g = u.getGroups().elements(); !inGroup && g.hasMoreElements();)
                inGroup = ((Group) g.nextElement()).getName().equals(groupName);
            if (inGroup && matches(pattern, u.getName())) v.addElement(u.clone());
        }
        return v;
    }

    /** The group with its members, as in getRootGroup. */
    public Group getGroup(String name) throws DirectoryException {
        Group g = (Group) groups.get(name);
        if (g == null) return null;
        g = (Group) g.clone();
        g.clearMembers();
        for (Enumeration u = searchUsers(name, "*").elements(); u.hasMoreElements();)
            g.addMember((User) u.nextElement());
        return g;
    }

    public Vector searchForGroup(String pattern) {
        Vector v = new Vector();
        for (Enumeration e = groups.elements(); e.hasMoreElements();) {
            Group g = (Group) e.nextElement();
            if (matches(pattern, g.getName())) v.addElement(g.clone());
        }
        return v;
    }

    public void addGroupToGroup(Group parent, Group group) throws DirectoryException {
        synchronized (groups) {
            if (groups.containsKey(group.getName())) throw new DirectoryException(DirectoryException.EX_DUP_GROUP);
            if (parent != null) group(parent.getName());
            groups.put(group.getName(), group.clone());
        }
    }

    public void addUserToGroup(Group group, User user) throws DirectoryException {
        Group g = group(group.getName());
        User u = user(user.getName());
        if (!u.isMember(g)) u.addGroup(new Group(g.getName(), g.getDescription()));
    }

    public void deleteUserFromGroup(Group group, User user) throws DirectoryException {
        User u = user(user.getName());
        for (Enumeration e = ((Vector) u.getGroups().clone()).elements(); e.hasMoreElements();) {
            Group g = (Group) e.nextElement();
            if (g.getName().equals(group.getName())) u.removeGroup(g);
        }
    }

    public void deleteGroup(Group group) throws DirectoryException {
        synchronized (groups) {
            group(group.getName());
            if (!searchUsers(group.getName(), "*").isEmpty()) throw new DirectoryException(DirectoryException.EX_GROUP_NOT_EMPTY);
            groups.remove(group.getName());
        }
    }

    public void renameGroup(Group group, Group newName) throws DirectoryException {
        synchronized (groups) {
            Group g = group(group.getName());
            if (groups.containsKey(newName.getName())) throw new DirectoryException(DirectoryException.EX_DUP_GROUP);
            groups.remove(group.getName());
            Group n = (Group) newName.clone();
            groups.put(n.getName(), n);
            for (Enumeration e = users.elements(); e.hasMoreElements();) {
                User u = (User) e.nextElement();
                for (Enumeration ge = ((Vector) u.getGroups().clone()).elements(); ge.hasMoreElements();) {
                    Group ug = (Group) ge.nextElement();
                    if (ug.getName().equals(g.getName())) { u.removeGroup(ug); u.addGroup(new Group(n.getName(), n.getDescription())); }
                }
            }
        }
    }

    public void moveGroup(Group group, Group newParent) throws DirectoryException {
        group(group.getName());
        if (newParent != null) group(newParent.getName());
    }

    /** The group tree: the root with every group under it (flat), each with its members. */
    public Group getRootGroup() throws DirectoryException {
        Group root = Group.serverCreateRootGroup();
        for (Enumeration e = groups.elements(); e.hasMoreElements();) {
            Group g = (Group) e.nextElement();
            Group sg = Group.serverCreateGroup(g.getName(), g.getDescription());
            root.addSubGroup(sg);
            for (Enumeration u = searchUsers(g.getName(), "*").elements(); u.hasMoreElements();)
                sg.addMember((User) u.nextElement());
        }
        return root;
    }

    public Group getGroupStruct() throws DirectoryException {
        return getRootGroup();
    }

    private static String key(String who, String deviceClass) {
        return who + "\u0000" + deviceClass;
    }

    private static Vector configs(String key) {
        Vector v = (Vector) configs.get(key);
        return v == null ? new Vector() : v;
    }

    /**
     * Applies saved configurations to the stored ones as the client keeps its copy
     * (User.updateConfigDelta): a configuration is matched by its Icon name; its properties
     * replace the stored ones, hideFlag=true on a major key drops that key, on Icon the whole
     * configuration; an unmatched one is added.
     */
    private static void merge(String key, Vector delta) {
        synchronized (configs) {
            Vector current = configs(key);
            configs.put(key, current);
            for (int i = 0; i < delta.size(); i++) {
                Config d = (Config) delta.elementAt(i);
                Config c = find(d, current);
                if (c == null) {
                    current.addElement(d.clone());
                    continue;
                }
                boolean hide = false;
                for (Enumeration keys = d.keys(); keys.hasMoreElements();) {
                    String major = (String) keys.nextElement();
                    Properties p = d.get(major);
                    for (Enumeration minors = p.keys(); minors.hasMoreElements();) {
                        String minor = (String) minors.nextElement();
                        String value = p.getProperty(minor);
                        if (minor.equals("hideFlag") && value.equals("true")) {
                            if (!major.equals("Icon")) {
                                c.remove(major);
                                continue;
                            }
                            hide = true;
                        }
                        c.putProperty(major, minor, value);
                    }
                }
                if (hide) current.removeElement(c);
            }
        }
    }

    private static Config find(Config d, Vector v) {
        String name = d.getProperty("Icon", "name");
        for (int i = 0; name != null && i < v.size(); i++)
            if (name.equals(((Config) v.elementAt(i)).getProperty("Icon", "name"))) return (Config) v.elementAt(i);
        return null;
    }

    public Vector getWorkingUserConfigs(User user, String deviceClass) {
        return configs(key("U:" + user.getName(), deviceClass));
    }

    public Vector getDefaultUserConfigs(User user, String deviceClass) {
        return configs(key("D:" + user.getName(), deviceClass));
    }

    public Vector getWorkingGroupConfigs(Group group, String deviceClass) {
        return configs(key("G:" + group.getName(), deviceClass));
    }

    public void setWorkingUserConfigs(User user, String deviceClass, Vector config) throws DirectoryException {
        user(user.getName());
        if (config != null) merge(key("U:" + user.getName(), deviceClass), config);
    }

    public void setWorkingGroupConfigs(Group group, String deviceClass, Vector config) throws DirectoryException {
        group(group.getName());
        if (config != null) merge(key("G:" + group.getName(), deviceClass), config);
    }

    public Policy getPolicy(UserGroupIntf who, String objectName) {
        return (Policy) policies.get(key(who.getName(), objectName));
    }

    public void setPolicy(UserGroupIntf who, String objectName, Policy policy) {
        if (policy == null) policies.remove(key(who.getName(), objectName));
        else policies.put(key(who.getName(), objectName), policy);
    }

    public byte[] getPersistentKeyWord(User user, Byte type, String dn, String profileName, String cacheName, Integer resourceClass, PersistentKeyword keyword) {
        return (byte[]) keywords.get(key(user.getName() + "/" + type + "/" + profileName, cacheName));
    }

    public void putPersistentKeyWord(User user, Byte type, PersistentKeyword keyword, Boolean overwrite) {
        keywords.put(key(user.getName() + "/" + type, String.valueOf(keyword)), new byte[0]);
    }

    public DirectoryInfo getActiveDirInfo() {
        return new DirectoryInfo("host", 0, Directory.OOCS_CLASS_NAME, Directory.FLAT_MULTI_GRP, dirInfo);
    }

    public void setActiveDirInfo(DirectoryInfo info) {
        dirInfo = info == null ? null : info.getDirInfo();
    }

    public void setDirInfo(Serializable info) {
        dirInfo = info;
    }

    public void setAllowUserSelfDefinition(Boolean allow) {
        flags.put("selfDefinition", allow);
    }

    public void setAllowUserFilter(Boolean allow) {
        flags.put("userFilter", allow);
    }

    public boolean isUserFilterAllowed() {
        return Boolean.TRUE.equals(flags.get("userFilter"));
    }

    public boolean isUserSelfDefinitionAllowed() {
        return Boolean.TRUE.equals(flags.get("selfDefinition"));
    }

    public boolean testConfiguration() {
        return true;
    }

    /** Licence queries: the stand-in holds no licence, so it refuses them all. */
    public String licenseCheckInfo(String productType, String machine) throws DirectoryException {
        throw new DirectoryException(DirectoryException.EX_OPERATION_FAILED);
    }

    public String licenseGetInfo(String productType, String machine) throws DirectoryException {
        throw new DirectoryException(DirectoryException.EX_OPERATION_FAILED);
    }

    public Integer licenseSetParameters(String licenseLimit, String daysWillExpire, String timeBetweenServerChecks) throws DirectoryException {
        throw new DirectoryException(DirectoryException.EX_OPERATION_FAILED);
    }

    public void setServerProps(Vector properties, String groupName) {
        if (properties == null) serverProps.remove(String.valueOf(groupName));
        else serverProps.put(String.valueOf(groupName), properties);
    }

    public Vector getServerProps(String groupName) {
        return (Vector) serverProps.get(String.valueOf(groupName));
    }

    public boolean getSSLPresent() {
        return false;
    }

    public String getUserType(String groupType) {
        return "native";
    }

    public void open() {}

    public void close() {}
}
