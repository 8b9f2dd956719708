package com.ms.security;

/**
 * Stand-in for the absent Microsoft VM security API (com.ms.security.PolicyEngine). Outside that
 * VM there is no permission to assert: the JVM's own security settings apply, so asserting or
 * reverting a permission does nothing.
 */
public class PolicyEngine {
    public static void assertPermission(PermissionID id) {
    }

    public static void revertPermission(PermissionID id) {
    }
}
