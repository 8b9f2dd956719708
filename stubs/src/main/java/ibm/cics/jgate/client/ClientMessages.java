package ibm.cics.jgate.client;

import java.text.MessageFormat;
import java.util.MissingResourceException;

/**
 * Stand-in for the gateway client's message formatter (ibm.cics.jgate.client.ClientMessages;
 * outside code, absent in this copy). getMessage(bundle, n, args...) formats the text under key
 * "msg" + n of the given bundle, or of ClientResourceBundle when the bundle is null, with
 * MessageFormat; an unknown key gives the bundle's "msg0" text followed by the number.
 */
public final class ClientMessages {
    private static final String DEFAULT_BUNDLE = "ibm.cics.jgate.client.ClientResourceBundle";
    private static ResourceWrapper rbDefault;

    private ClientMessages() {}

    public static String getMessage(ResourceWrapper rb, int n, Object... args) {
        if (rb == null) rb = defaultBundle();
        String text = null;
        try {
            if (rb != null) text = rb.getString("msg" + n);
        } catch (MissingResourceException e) {
        }
        if (text == null) {
            try {
                text = (rb != null ? rb.getString("msg0") : "") + " [" + n + "]";
            } catch (MissingResourceException e) {
                text = "[" + n + "]";
            }
        }
        if (args.length == 0) return text;
        Object[] a = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            a[i] = (args[i] instanceof Number) ? String.valueOf(args[i]) : args[i];
        return MessageFormat.format(text.replace("'", "''"), a);
    }

    private static synchronized ResourceWrapper defaultBundle() {
        if (rbDefault == null) rbDefault = ResourceWrapper.getBundle(DEFAULT_BUNDLE);
        return rbDefault;
    }
}
