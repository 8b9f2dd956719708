package ibm.cics.jgate.server;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the gateway's server message table lookup (ibm.cics.jgate.server.ServerMessages;
 * outside code, absent in this copy): the text under key "msg" + n of ServerResourceBundle.
 */
public final class ServerMessages {
    private ServerMessages() {}

    public static String getMessage(int n) {
        try {
            return ResourceBundle.getBundle("ibm.cics.jgate.server.ServerResourceBundle").getString("msg" + n);
        } catch (MissingResourceException e) {
            return "[" + n + "]";
        }
    }
}
