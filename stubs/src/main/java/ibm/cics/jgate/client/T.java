package ibm.cics.jgate.client;

import java.io.PrintStream;

/**
 * Stand-in for the gateway client's trace utility (ibm.cics.jgate.client.T; outside code, absent
 * in this copy). GatewayTrace switches it; callers test bTrace/bDebug and call in/out/ln/ex for
 * method entry, exit, debug lines and exceptions, traceln for plain trace lines. Output goes to
 * System.err, each line stamped with the time when timing is on.
 */
public final class T {
    public static boolean bTrace;
    public static boolean bDebug;
    private static boolean bTiming;
    private static PrintStream out = System.err;

    private T() {}

    public static void setOn(boolean on) { bTrace = on; }
    public static void setDebugOn(boolean on) { bDebug = on; if (on) bTrace = true; }
    public static void setTimingOn(boolean on) { bTiming = on; }

    /** A trace line, written when tracing is on. */
    public static void traceln(String s) {
        if (bTrace) write(s);
    }

    /** Method entry, with its arguments. */
    public static void in(Object who, String method, Object... args) {
        if (bDebug) write(name(who) + " -> " + method + list(args));
    }

    /** Method exit, with its result if any. */
    public static void out(Object who, String method, Object... result) {
        if (bDebug) write(name(who) + " <- " + method + list(result));
    }

    /** A debug line; {n} in the text take the arguments. */
    public static void ln(Object who, String text, Object... args) {
        if (bDebug) write(name(who) + ": " + (args.length == 0 ? text : java.text.MessageFormat.format(text, args)));
    }

    /** An exception seen (and usually rethrown) by the caller. */
    public static void ex(Object who, Throwable t) {
        if (bTrace || bDebug) write(name(who) + " !! " + t);
    }

    private static String name(Object who) {
        return who == null ? "static" : who.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(who));
    }

    private static String list(Object[] args) {
        if (args.length == 0) return "";
        StringBuffer sb = new StringBuffer("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(", ");
            Object a = args[i];
            sb.append(a instanceof byte[] ? "byte[" + ((byte[]) a).length + "]" : String.valueOf(a));
        }
        return sb.append(')').toString();
    }

    private static synchronized void write(String s) {
        out.println((bTiming ? System.currentTimeMillis() + " " : "") + "[" + Thread.currentThread().getName() + "] " + s);
    }
}
