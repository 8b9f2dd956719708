package netscape.security;

/**
 * Stand-in for the absent Netscape browser security API (netscape.security.PrivilegeManager).
 * Outside that browser there is no privilege to ask for: the JVM's own security settings apply,
 * so enabling or reverting a privilege does nothing.
 */
public class PrivilegeManager {
    public static void enablePrivilege(String target) {
    }

    public static void revertPrivilege(String target) {
    }
}
