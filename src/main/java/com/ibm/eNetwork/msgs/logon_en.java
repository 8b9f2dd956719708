/*
 * Supplies the English logon-screen labels, prompts and connection-failure texts as a fixed
 * key/value table for the standard ResourceBundle machinery. ResourceBundle.getBundle selects this
 * class for a locale with language en because of its _en name suffix. The inherited lookup gets
 * the pairs from getContents, and getString then returns the value stored for each key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Keys that are not defined here fall back to the parent bundle chain, and getString throws
 * MissingResourceException when no bundle in the chain has the key.
 */
public class logon_en extends ListResourceBundle {
    /**
     * Each row is {key, value}, and a value read through getString must be a String. %1 is a
     * literal placeholder, not MessageFormat syntax, and it is filled in only where the caller
     * substitutes that exact text. LOG0002 wraps %1 in escaped quotes, so the URL appears quoted.
     * The + pieces join with no separator, so each piece carries its own trailing space: "Host
     * On-Demand " + "Service Manager" reads correctly, and dropping that space would fuse the
     * words.
     */
    private static final Object[][] contents = {
        {"KEY_CHANGE_PASSWORD", "Change Password"},
        {"KEY_PASSWORD_NOT_CONFIRMED", "Password not confirmed, please try again."},
        {"KEY_ACCESS_DENIED", "Access denied."},
        {"KEY_GUEST", "Guest"},
        {"KEY_SYSTEM_PROBLEM", "System problem. Contact your administrator. Error = %1"},
        {"KEY_CONFIRM_PASSWORD", "Confirm Password"},
        {"KEY_USERID", "User ID"},
        {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Password changed successfully."},
        {"KEY_USER_ID_LAST_CHAR_BAD", "User ID must end with a letter or number."},
        {"KEY_LOGON_IN_PROGRESS", "Logon in progress . . ."},
        {"KEY_UNKNOWN_USER", "Unknown user. Please try again."},
        {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Password change not allowed for %1."},
        {"KEY_PMP_SERVER_READ_FAILED", "You are not authorized to run this applet. Please contact your administrator."},
        {"KEY_LOGON", "Log On"},
        {"KEY_HELP", "Help"},
        {"KEY_NEW_PASSWORD", "New Password"},
        {"KEY_OK", "OK"},
        {"KEY_PMP_USER_ACCESS_FAILED", "Valid User ID and Password are required, please re-load the page to Logon."},
        {"KEY_PASSWORD_CHANGED_FAILED", "Password changed unsuccessfully, error = %1"},
        {"KEY_CANCEL", "Cancel"},
        {"KEY_PASSWORD_INCORRECT", "Incorrect password. Please try again."},
        {"KEY_PASSWORD", "Password"},
        {
            "LOG0002",
            "The Host On-Demand client is using a Configuration Servlet URL:\n"
      + "\"%1\" and is unable to contact the Host On-Demand "
      + "Service Manager for one of the following reasons: \n"
      + "1. The Configuration Servlet is not installed, is not operational or "
      + "is not configured with the correct hostname and port number "
      + "of the Service Manager. \n"
      + "2. The client's ConfigServerURL parameter does not point to the "
      + "Configuration Servlet or is missing the \"/hod\" extension "
      + "from the end of the URL. \n"
      + "3. A network problem has prevented the connection. \n"
      + "4. The Service Manager is not started or is not operational. \n"
      + "Please contact your system administrator."
        },
        {
            "LOG0001",
            "The Host On-Demand client is unable to contact the Host On-Demand "
      + "Service Manager for one of the following reasons: \n"
      + "1. The Service Manager is located on the other side of a firewall, "
      + "which does not allow the connection. \n"
      + "2. Your browser's proxy configuration prevents contact.\n"
      + "3. A network problem has prevented the connection. \n"
      + "4. The Service Manager is not started or is not operational.  \n"
      + "Please contact your system administrator."
        }
    };

    /**
     * Returns the same static array on every call rather than a copy, so altering its rows alters
     * the text that every user of this class sees.
     */
    public Object[][] getContents() { return contents; }
}
