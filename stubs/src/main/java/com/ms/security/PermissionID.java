package com.ms.security;

/**
 * Stand-in for the absent Microsoft VM security API (com.ms.security.PermissionID): the permission
 * kinds the code asserts through PolicyEngine.
 */
public class PermissionID {
    public static final PermissionID FILEIO = new PermissionID("FILEIO");
    public static final PermissionID NETIO = new PermissionID("NETIO");
    public static final PermissionID PROPERTY = new PermissionID("PROPERTY");
    public static final PermissionID UI = new PermissionID("UI");
    public static final PermissionID PRINTING = new PermissionID("PRINTING");
    public static final PermissionID EXEC = new PermissionID("EXEC");

    private final String name;

    private PermissionID(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
