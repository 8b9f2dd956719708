package jclass.util;

import java.awt.Component;

/**
 * Stand-in for the absent jclass.util kit: JCEnvironment tells which browser VM the code runs in,
 * from the java.vendor property.
 */
public class JCEnvironment {
    public static final int BROWSER_UNKNOWN = 0;
    public static final int BROWSER_NETSCAPE = 1;
    public static final int BROWSER_EXPLORER = 2;

    public static int getBrowser(Component comp) {
        String vendor = System.getProperty("java.vendor", "");
        if (vendor.indexOf("Netscape") >= 0)
            return BROWSER_NETSCAPE;
        if (vendor.indexOf("Microsoft") >= 0)
            return BROWSER_EXPLORER;
        return BROWSER_UNKNOWN;
    }
}
