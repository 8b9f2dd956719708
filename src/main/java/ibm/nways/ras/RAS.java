/*
 * Routes logging and tracing requests through static methods to two log objects kept in static
 * fields: message-style calls are resolved through gml to the MessageLog, and trace-style calls
 * through gtl to the TraceLog. Each family has a three-selector form taking facility, component
 * and detail. Shorter forms pass 1 for whichever selectors they omit. gml and gtl read none of the
 * three, so every call in a family reaches the same instance. Enable, disable and isEnabled
 * likewise act on a whole log, whatever facility is named. init() swaps both fields for new
 * instances, and dumpVersionInfo stands apart, printing platform and Java details straight to
 * standard output.
 */
package ibm.nways.ras;

import ibm.nways.jdm.NwaysProperties;

/**
 * Static front end for one shared MessageLog and one shared TraceLog. Every overload hands its
 * arguments to one of these two logs. Until init() (LogService runs it) the logs have no
 * handlers, so what is logged goes nowhere.
 */
public class RAS {

    /**
     * First series of codes, running without gaps from 1 to 21. RAS (18) is the only one this
     * class passes itself, as the facility in logOut. gml and gtl never read their selectors, so
     * choosing one of these codes over another does not change where a call goes.
     */
    public final static int UNKNOWN = 1;
    public final static int METADATA = 2;
    public final static int POLLING = 3;
    public final static int DEVINFO = 4;
    public final static int DATABASE = 5;
    public final static int CONTROL = 6;
    public final static int LAUNCHER = 7;
    public final static int DIRECTORY = 8;
    public final static int TRAP = 9;
    public final static int AUTOMATION = 10;
    public final static int CODEDIST = 11;
    public final static int SECURITY = 12;
    public final static int DISCOVERY = 13;
    public final static int IDENTIFY = 14;
    public final static int PLATFORM = 15;
    public final static int DEFINITION = 16;
    public final static int SNMP = 17;
    public final static int RAS = 18;
    public final static int JMAAPP = 19;
    public final static int TRACERT = 20;
    public final static int TOPOLOGY = 21;

    /**
     * Second series, 1 to 30, reuses the numbers of the first series. JMA8224 and UNKNOWN are both
     * 1, and JMA8230 and DEVINFO are both 4. Once passed as an int, a value no longer shows which
     * series it came from.
     */
    public final static int JMA8224 = 1;
    public final static int JMA8260 = 2;
    public final static int JMA8229 = 3;
    public final static int JMA8230 = 4;
    public final static int JMA8238 = 5;
    public final static int JMA8285 = 6;
    public final static int JMA8275 = 7;
    public final static int JMA8275d = 8;
    public final static int JMA8275rr = 9;
    public final static int JMA8271c = 10;
    public final static int JMAlspeed = 11;
    public final static int JMA8281 = 12;
    public final static int JMA8282 = 13;
    public final static int JMA2210 = 14;
    public final static int JMA2212 = 15;
    public final static int JMA2216 = 16;
    public final static int JMANetU = 17;
    public final static int JMAGeneric = 18;
    public final static int JMA8239 = 19;
    public final static int JMA8245 = 20;
    public final static int JMA8271k = 21;
    public final static int JMA8272 = 22;
    public final static int JMA8290 = 23;
    public final static int JMA8371 = 24;
    public final static int ADAPTER = 25;
    public final static int MSS = 26;
    public final static int MSSC = 27;
    public final static int JMA8260_DECODER = 28;
    public final static int JMA8237 =  29;
    public final static int JMA8235 =  30;

    /**
     * Third series runs from 1000 (IP) to 1048 (FDDI) with no gaps, so it stays clear of the two
     * series above, which stop at 30. A new entry keeps that separation only if it takes 1049 or
     * higher.
     */
    public final static int IP = 1000;
    public final static int TR = 1001;
    public final static int ATM = 1002;
    public final static int ETHERNET = 1003;
    public final static int FRELAY = 1004;
    public final static int SUBAREA = 1005;
    public final static int APPN = 1006;
    public final static int APPLE = 1007;
    public final static int ATMSW = 1008;
    public final static int BAN = 1009;
    public final static int BGP = 1010;
    public final static int BRIDGE = 1011;
    public final static int BRS = 1012;
    public final static int CC = 1013;
    public final static int CFGTOOL = 1014;
    public final static int CPSW = 1015;
    public final static int DISPATCHER = 1016;
    public final static int DLSW = 1017;
    public final static int ESCON = 1018;
    public final static int INTSVC = 1019;
    public final static int IPOA = 1020;
    public final static int IPSEC = 1021;
    public final static int IPX = 1022;
    public final static int ISDN = 1023;
    public final static int L2T = 1024;
    public final static int LANE = 1025;
    public final static int LLC = 1026;
    public final static int MIB2 = 1027;
    public final static int MPOA = 1028;
    public final static int OSPF = 1029;
    public final static int PPP = 1030;
    public final static int RLAN = 1031;
    public final static int RMON = 1032;
    public final static int RPING = 1033;
    public final static int RS232 = 1034;
    public final static int RSVP = 1035;
    public final static int SDLC = 1036;
    public final static int SONET = 1037;
    public final static int SUPERELAN = 1038;
    public final static int TELNET = 1039;
    public final static int THINSERVER = 1040;
    public final static int TN3270E = 1041;
    public final static int TOKENRING = 1042;
    public final static int VLAN = 1043;
    public final static int VPN = 1044;
    public final static int WEB = 1045;
    public final static int WRR = 1046;
    public final static int X25 = 1047;
    public final static int FDDI = 1048;

    /**
     * STATUS and INIT take 1 and 2, values already used by UNKNOWN, METADATA, JMA8224 and JMA8260,
     * so only the name at the call site tells them apart.
     */
    public final static int STATUS = 1;
    public final static int INIT = 2;
	/**
	 * Replaced by init().
	 */
	private static MessageLog messagelog = new MessageLog();
	/**
	 * Both logs are created when the class loads, so gml and gtl return a usable object even if
	 * init() never runs. The fields stay non-final because init() assigns them again.
	 */
	private static TraceLog tracelog = new TraceLog();

	/**
	 * The facility value is never read: disable() goes to the one shared MessageLog. As a result,
	 * disableMsgLog(SNMP) also affects messages logged under TRAP, POLLING and every other
	 * facility. This lasts until an enableMsgLog overload runs or init() installs a new log.
	 */
	public static void disableMsgLog(int facility) {
       messagelog.disable();
    }

    /**
     * Adding a component changes nothing; this form behaves exactly like the one-argument form.
     */
    public static void disableMsgLog(int facility, int component) {
       messagelog.disable();    
    }

    /**
     * None of the three selectors narrows the call; it is the same whole-log disable.
     */
    public static void disableMsgLog(int facility, int component, int detail) {
       messagelog.disable();    
    }

    /**
     * Acts on the shared TraceLog, which also answers every isEnabled overload. After this call,
     * isEnabled reports the trace log's new state for any facility, not only the one named here.
     */
    public static void disableTrcLog(int facility) {
       tracelog.disable();
    }

    public static void disableTrcLog(int facility, int component) {
       tracelog.disable();
    }

    public static void disableTrcLog(int facility, int component, int detail) {
       tracelog.disable();
    }

    /**
     * Calls enable() on the whole message log, so enableMsgLog(DATABASE) after disableMsgLog(SNMP)
     * also reaches SNMP messages. The effect belongs to the current instance and is lost when
     * init() replaces it.
     */
    public static void enableMsgLog(int facility) {
       messagelog.enable();    
    }

    /**
     * Component is ignored, as in every enable and disable overload.
     */
    public static void enableMsgLog(int facility, int component) {
       messagelog.enable();    
    }

    public static void enableMsgLog(int facility, int component, int detail) {
       messagelog.enable();    
    }

    /**
     * enable() reaches the same TraceLog that trace, tracedump, tracedetail, enter and exit use,
     * for every facility at once. As with the message-log pair, the state does not survive init().
     */
    public static void enableTrcLog(int facility) {
       tracelog.enable();
    }

    /**
     * Two-selector form; the component is not read.
     */
    public static void enableTrcLog(int facility, int component) {
       tracelog.enable();
    }

    public static void enableTrcLog(int facility, int component, int detail) {
       tracelog.enable();
    }

    /**
     * Resolver for all message-style overloads. It reads the static field on each call rather than
     * caching it, so a log installed by init() is used from the next call on. gml(SNMP, 3, 2) and
     * gml(RAS, 1, 1) return the same object.
     */
    protected static MessageLog gml(int facility, int component, int detail) {
    	return messagelog; 
    }

    /**
     * Same pattern for tracing: the selectors are ignored and the single TraceLog is returned.
     */
    protected static TraceLog gtl(int facility, int component, int detail) {
    	return tracelog; 
    }

    /**
     * Builds fresh logs each time it runs. A second call discards the earlier instances, so any
     * enable or disable applied to them does not carry over.
     */
    public static void init() {
    	// A MessageLog that a caller obtained from gml before this line, and kept, still points at
    	// the discarded instance and is not redirected.
    	messagelog = new MessageLog();
    	// Replaces the trace log too. Any enableTrcLog or disableTrcLog call made before init() no
    	// longer counts, and isEnabled then reports the new TraceLog's initial state.
    	tracelog = new TraceLog();
	}

    /**
     * Answers from the TraceLog only, so enableMsgLog and disableMsgLog do not change the result.
     * The facility is not read, so isEnabled(SNMP) and isEnabled(TOPOLOGY) asked at the same
     * moment give the same answer.
     */
    public static boolean isEnabled(int facility) {
       return tracelog.isEnabled();
    }

    /**
     * Two-selector form; the same single trace-log query.
     */
    public static boolean isEnabled(int facility, int component) {
       return tracelog.isEnabled();    
    }

    /**
     * Three-selector form; none of the three values narrows the query.
     */
    public static boolean isEnabled(int facility, int component, int detail) {
       return tracelog.isEnabled();    
    }

    /**
     * Fullest error form: the three selectors go to gml unchanged, then object, className and
     * methodName reach MessageLog.logError in that order. The Object-first layout carries no
     * message text; the String-first forms put the text in the third payload slot instead.
     */
    public static void logError(int facility, int component, int detail, Object object, String className, String methodName) {
		gml(facility, component, detail).logError(object, className, methodName );
    }

    /**
     * adjunct1 is typed Object, so any value, boxed primitives included, is passed through as
     * given after the three fixed arguments.
     */
    public static void logError(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, component, detail).logError(object, className, methodName, adjunct1);
    }

    /**
     * The two adjuncts keep the order the caller gave them.
     */
    public static void logError(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, component, detail).logError(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * A call such as logError(SNMP, 3, 2, "Poller", "run", "timeout") binds here and not to the
     * Object-first form. Java picks the overload with the most specific parameters, and String is
     * narrower than Object. The first string is therefore handled as a class name.
     */
    public static void logError(int facility, int component, int detail, String className, String methodName, String message) {
		gml(facility, component, detail).logError(className, methodName, message);
    }

    /**
     * With three strings plus one adjunct, this form and the Object-first form with one adjunct
     * both match. The same most-specific rule picks this one when the first payload argument is a
     * String.
     */
    public static void logError(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1) {
		gml(facility, component, detail).logError(className, methodName, message, adjunct1);
    }

    public static void logError(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, component, detail).logError(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Detail is omitted and 1 is put in its place, so logError(SNMP, 3, obj, "C", "m") reaches
     * gml(17, 3, 1).
     */
    public static void logError(int facility, int component, Object object, String className, String methodName) {
		gml(facility, component, 1).logError(object, className, methodName);
    }

    /**
     * Component form with one adjunct; detail is again fixed at 1.
     */
    public static void logError(int facility, int component, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, component, 1).logError(object, className, methodName, adjunct1);
    }

    public static void logError(int facility, int component, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, component, 1).logError(object, className, methodName, adjunct1, adjunct2);
    }

    public static void logError(int facility, int component, String className, String methodName, String message) {
		gml(facility, component, 1).logError(className, methodName, message);
    }

    /**
     * An int second argument selects this component form, because Java first tries overloads
     * without boxing. If the component is held in an Integer variable, unboxing is not tried in
     * that first step. The call then binds to the facility-only Object form with two adjuncts: the
     * Integer is logged as the object and the message string becomes adjunct1.
     */
    public static void logError(int facility, int component, String className, String methodName, String message, Object adjunct1) {
		gml(facility, component, 1).logError(className, methodName, message, adjunct1);
    }

    public static void logError(int facility, int component, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, component, 1).logError(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * With only four arguments, logError(SNMP, 3, "C", "m") matches no component form, so Java
     * boxes 3 and binds here. The Integer 3 is logged as the object, with "C" and "m" as class and
     * method names.
     */
    public static void logError(int facility, Object object, String className, String methodName) {
		gml(facility, 1, 1).logError(object, className, methodName);
    }

    /**
     * Facility-only form with one adjunct; component and detail both become 1.
     */
    public static void logError(int facility, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, 1, 1).logError(object, className, methodName, adjunct1);
    }

    public static void logError(int facility, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, 1, 1).logError(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * Facility-only message form: logError(TRAP, "C", "m", "text") reaches gml(9, 1, 1). A String
     * first payload makes this more specific than the Object-first form with the same number of
     * arguments.
     */
    public static void logError(int facility, String className, String methodName, String message) {
		gml(facility, 1, 1).logError(className, methodName, message);
    }

    public static void logError(int facility, String className, String methodName, String message, Object adjunct1) {
		gml(facility, 1, 1).logError(className, methodName, message, adjunct1);
    }

    public static void logError(int facility, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, 1, 1).logError(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * The logException forms take no adjuncts and no separate message. The parameter is typed
     * Exception, so an Error or any other Throwable that is not an Exception cannot be passed
     * here.
     */
    public static void logException(int facility, int component, int detail, Object object, String methodName, Exception exception) {
    	gml(facility, component, detail).logException(object, methodName, exception);
    }

    /**
     * className variant; a String argument selects this over the Object form by the same
     * most-specific rule.
     */
    public static void logException(int facility, int component, int detail, String className, String methodName, Exception exception) {
    	gml(facility, component, detail).logException(className, methodName, exception);
    }

    /**
     * logException(SECURITY, 2, obj, "m", e) arrives at gml(12, 2, 1).
     */
    public static void logException(int facility, int component, Object object, String methodName, Exception exception) {
    	gml(facility, component, 1).logException(object, methodName, exception);
    }

    public static void logException(int facility, int component, String className, String methodName, Exception exception) {
    	gml(facility, component, 1).logException(className, methodName, exception);
    }

    /**
     * Facility-only exception form; component and detail both become 1.
     */
    public static void logException(int facility, Object object, String methodName, Exception exception) {
    	gml(facility, 1, 1).logException(object, methodName, exception);
    }

    public static void logException(int facility, String className, String methodName, Exception exception) {
    	gml(facility, 1, 1).logException(className, methodName, exception);
    }

    /**
     * The logInformation forms use the same argument layouts as logError and pass them unchanged
     * to MessageLog.logInformation. This method adds no filtering or formatting of its own.
     */
    public static void logInformation(int facility, int component, int detail, Object object, String className, String methodName) {
		gml(facility, component, detail).logInformation(object, className, methodName );
    }

    public static void logInformation(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, component, detail).logInformation(object, className, methodName, adjunct1);
    }

    public static void logInformation(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, component, detail).logInformation(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * String-first form; the message takes the third payload slot, after className and methodName.
     */
    public static void logInformation(int facility, int component, int detail, String className, String methodName, String message) {
		gml(facility, component, detail).logInformation(className, methodName, message);
    }

    public static void logInformation(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1) {
		gml(facility, component, detail).logInformation(className, methodName, message, adjunct1);
    }

    public static void logInformation(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, component, detail).logInformation(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * No detail argument: logInformation(DISCOVERY, 4, obj, "C", "m") reaches gml(13, 4, 1).
     */
    public static void logInformation(int facility, int component, Object object, String className, String methodName) {
		gml(facility, component, 1).logInformation(object, className, methodName);
    }

    public static void logInformation(int facility, int component, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, component, 1).logInformation(object, className, methodName, adjunct1);
    }

    public static void logInformation(int facility, int component, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, component, 1).logInformation(object, className, methodName, adjunct1, adjunct2);
    }

    public static void logInformation(int facility, int component, String className, String methodName, String message) {
		gml(facility, component, 1).logInformation(className, methodName, message);
    }

    public static void logInformation(int facility, int component, String className, String methodName, String message, Object adjunct1) {
		gml(facility, component, 1).logInformation(className, methodName, message, adjunct1);
    }

    public static void logInformation(int facility, int component, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, component, 1).logInformation(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Facility-only: component and detail both become 1. logInformation(CONTROL, obj, "C", "m")
     * and the three-selector call with (CONTROL, 1, 1) reach gml with identical arguments.
     */
    public static void logInformation(int facility, Object object, String className, String methodName) {
		gml(facility, 1, 1).logInformation(object, className, methodName);
    }

    public static void logInformation(int facility, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, 1, 1).logInformation(object, className, methodName, adjunct1);
    }

    public static void logInformation(int facility, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, 1, 1).logInformation(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * As with logError, a String first payload selects this form over the Object-first one with
     * the same number of arguments.
     */
    public static void logInformation(int facility, String className, String methodName, String message) {
		gml(facility, 1, 1).logInformation(className, methodName, message);
    }

    public static void logInformation(int facility, String className, String methodName, String message, Object adjunct1) {
		gml(facility, 1, 1).logInformation(className, methodName, message, adjunct1);
    }

    public static void logInformation(int facility, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, 1, 1).logInformation(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Protected, so only this package and subclasses can call it. Unlike the public forms it takes
     * no selectors. It fixes the facility to RAS (18) and the other two to 1, then hands object,
     * className and methodName to MessageLog.logOut.
     */
    protected static void logOut(Object object, String className, String methodName) {
		gml(RAS, 1, 1).logOut(object, className, methodName );
    }

    /**
     * String-first counterpart with a message in third place. It uses the same fixed selectors, so
     * it also goes through the shared MessageLog that the MsgLog enable and disable calls act on.
     */
    protected static void logOut(String className, String methodName, String message) {
		gml(RAS, 1, 1).logOut(className, methodName, message);
    }

    /**
     * The logSevere forms copy the logError argument layouts, so moving a call between the two
     * changes only the method name. Both go to the same MessageLog instance.
     */
    public static void logSevere(int facility, int component, int detail, Object object, String className, String methodName) {
		gml(facility, component, detail).logSevere(object, className, methodName );
    }

    public static void logSevere(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, component, detail).logSevere(object, className, methodName, adjunct1);
    }

    public static void logSevere(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, component, detail).logSevere(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * String-first severe form, chosen over the Object form whenever the first payload argument is
     * a String.
     */
    public static void logSevere(int facility, int component, int detail, String className, String methodName, String message) {
		gml(facility, component, detail).logSevere(className, methodName, message);
    }

    public static void logSevere(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1) {
		gml(facility, component, detail).logSevere(className, methodName, message, adjunct1);
    }

    public static void logSevere(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, component, detail).logSevere(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * logSevere(DATABASE, 7, obj, "C", "m") reaches gml(5, 7, 1); in every two-selector form the
     * omitted detail is 1.
     */
    public static void logSevere(int facility, int component, Object object, String className, String methodName) {
		gml(facility, component, 1).logSevere(object, className, methodName);
    }

    public static void logSevere(int facility, int component, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, component, 1).logSevere(object, className, methodName, adjunct1);
    }

    public static void logSevere(int facility, int component, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, component, 1).logSevere(object, className, methodName, adjunct1, adjunct2);
    }

    public static void logSevere(int facility, int component, String className, String methodName, String message) {
		gml(facility, component, 1).logSevere(className, methodName, message);
    }

    public static void logSevere(int facility, int component, String className, String methodName, String message, Object adjunct1) {
		gml(facility, component, 1).logSevere(className, methodName, message, adjunct1);
    }

    public static void logSevere(int facility, int component, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, component, 1).logSevere(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Facility-only severe form. As with the four-argument logError, an int in second position is
     * boxed into the object parameter here, because no component form takes that argument count.
     */
    public static void logSevere(int facility, Object object, String className, String methodName) {
		gml(facility, 1, 1).logSevere(object, className, methodName);
    }

    public static void logSevere(int facility, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, 1, 1).logSevere(object, className, methodName, adjunct1);
    }

    public static void logSevere(int facility, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, 1, 1).logSevere(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * Facility-only String form; logSevere(TRAP, "C", "m", "text") reaches gml(9, 1, 1).
     */
    public static void logSevere(int facility, String className, String methodName, String message) {
		gml(facility, 1, 1).logSevere(className, methodName, message);
    }

    public static void logSevere(int facility, String className, String methodName, String message, Object adjunct1) {
		gml(facility, 1, 1).logSevere(className, methodName, message, adjunct1);
    }

    public static void logSevere(int facility, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, 1, 1).logSevere(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * The logWarning forms use the same layouts again and hand them to MessageLog.logWarning. The
     * selectors still pass to gml, which does not read them.
     */
    public static void logWarning(int facility, int component, int detail, Object object, String className, String methodName) {
		gml(facility, component, detail).logWarning(object, className, methodName );
    }

    public static void logWarning(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, component, detail).logWarning(object, className, methodName, adjunct1);
    }

    public static void logWarning(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, component, detail).logWarning(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * String-first warning form; the message sits after className and methodName.
     */
    public static void logWarning(int facility, int component, int detail, String className, String methodName, String message) {
		gml(facility, component, detail).logWarning(className, methodName, message);
    }

    public static void logWarning(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1) {
		gml(facility, component, detail).logWarning(className, methodName, message, adjunct1);
    }

    public static void logWarning(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, component, detail).logWarning(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Component form: logWarning(POLLING, 2, obj, "C", "m") reaches gml(3, 2, 1).
     */
    public static void logWarning(int facility, int component, Object object, String className, String methodName) {
		gml(facility, component, 1).logWarning(object, className, methodName);
    }

    public static void logWarning(int facility, int component, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, component, 1).logWarning(object, className, methodName, adjunct1);
    }

    public static void logWarning(int facility, int component, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, component, 1).logWarning(object, className, methodName, adjunct1, adjunct2);
    }

    public static void logWarning(int facility, int component, String className, String methodName, String message) {
		gml(facility, component, 1).logWarning(className, methodName, message);
    }

    public static void logWarning(int facility, int component, String className, String methodName, String message, Object adjunct1) {
		gml(facility, component, 1).logWarning(className, methodName, message, adjunct1);
    }

    public static void logWarning(int facility, int component, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, component, 1).logWarning(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Facility-only warning form; component and detail are both 1.
     */
    public static void logWarning(int facility, Object object, String className, String methodName) {
		gml(facility, 1, 1).logWarning(object, className, methodName);
    }

    public static void logWarning(int facility, Object object, String className, String methodName, Object adjunct1) {
		gml(facility, 1, 1).logWarning(object, className, methodName, adjunct1);
    }

    public static void logWarning(int facility, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gml(facility, 1, 1).logWarning(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * Facility-only String form, preferred over the Object one when the first payload argument is
     * a String.
     */
    public static void logWarning(int facility, String className, String methodName, String message) {
		gml(facility, 1, 1).logWarning(className, methodName, message);
    }

    public static void logWarning(int facility, String className, String methodName, String message, Object adjunct1) {
		gml(facility, 1, 1).logWarning(className, methodName, message, adjunct1);
    }

    public static void logWarning(int facility, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gml(facility, 1, 1).logWarning(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Trace calls resolve through gtl to the TraceLog. They answer to enableTrcLog and
     * disableTrcLog rather than the MsgLog pair, and isEnabled reflects this log. The payload
     * layout matches the message families: object, className, methodName.
     */
    public static void trace(int facility, int component, int detail, Object object, String className, String methodName) {
		gtl(facility, component, detail).trace(object, className, methodName);
    }

    public static void trace(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, component, detail).trace(object, className, methodName, adjunct1);
    }

    public static void trace(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, component, detail).trace(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * String-first trace form, preferred over the Object-first one when the first payload argument
     * is a String.
     */
    public static void trace(int facility, int component, int detail, String className, String methodName, String message) {
		gtl(facility, component, detail).trace(className, methodName, message);
    }

    public static void trace(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, component, detail).trace(className, methodName, message, adjunct1);
    }

    public static void trace(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, component, detail).trace(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Detail is filled in as 1: trace(TRACERT, 5, obj, "C", "m") reaches gtl(20, 5, 1).
     */
    public static void trace(int facility, int component, Object object, String className, String methodName) {
		gtl(facility, component, 1).trace(object, className, methodName);
    }

    public static void trace(int facility, int component, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, component, 1).trace(object, className, methodName, adjunct1);
    }

    public static void trace(int facility, int component, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, component, 1).trace(object, className, methodName, adjunct1, adjunct2);
    }

    public static void trace(int facility, int component, String className, String methodName, String message) {
		gtl(facility, component, 1).trace(className, methodName, message );
    }

    public static void trace(int facility, int component, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, component, 1).trace(className, methodName, message, adjunct1);
    }

    public static void trace(int facility, int component, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, component, 1).trace(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Facility-only trace form. The four-argument call trace(SNMP, 3, "C", "m") lands here with 3
     * boxed into the object parameter, since no component form takes four arguments.
     */
    public static void trace(int facility, Object object, String className, String methodName) {
		gtl(facility, 1, 1).trace(object, className, methodName);
    }

    public static void trace(int facility, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, 1, 1).trace(object, className, methodName, adjunct1);
    }

    public static void trace(int facility, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, 1, 1).trace(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * Facility-only String form; trace(SNMP, "C", "m", "text") reaches gtl(17, 1, 1).
     */
    public static void trace(int facility, String className, String methodName, String message) {
		gtl(facility, 1, 1).trace(className, methodName, message);
    }

    public static void trace(int facility, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, 1, 1).trace(className, methodName, message, adjunct1);
    }

    public static void trace(int facility, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, 1, 1).trace(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * tracedump uses the same layouts and the same single TraceLog as trace. The only difference
     * is which TraceLog method receives the arguments.
     */
    public static void tracedump(int facility, int component, int detail, Object object, String className, String methodName) {
		gtl(facility, component, detail).tracedump(object, className, methodName);
    }

    public static void tracedump(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, component, detail).tracedump(object, className, methodName, adjunct1);
    }

    public static void tracedump(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, component, detail).tracedump(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * String-first tracedump form, selected by the most-specific rule.
     */
    public static void tracedump(int facility, int component, int detail, String className, String methodName, String message) {
		gtl(facility, component, detail).tracedump(className, methodName, message);
    }

    public static void tracedump(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, component, detail).tracedump(className, methodName, message, adjunct1);
    }

    public static void tracedump(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, component, detail).tracedump(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * tracedump(AUTOMATION, 2, obj, "C", "m") reaches gtl(10, 2, 1).
     */
    public static void tracedump(int facility, int component, Object object, String className, String methodName) {
		gtl(facility, component, 1).tracedump(object, className, methodName);
    }

    public static void tracedump(int facility, int component, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, component, 1).tracedump(object, className, methodName, adjunct1);
    }

    public static void tracedump(int facility, int component, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, component, 1).tracedump(object, className, methodName, adjunct1, adjunct2);
    }

    public static void tracedump(int facility, int component, String className, String methodName, String message) {
		gtl(facility, component, 1).tracedump(className, methodName, message );
    }

    public static void tracedump(int facility, int component, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, component, 1).tracedump(className, methodName, message, adjunct1);
    }

    public static void tracedump(int facility, int component, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, component, 1).tracedump(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Facility-only tracedump form; component and detail are both 1.
     */
    public static void tracedump(int facility, Object object, String className, String methodName) {
		gtl(facility, 1, 1).tracedump(object, className, methodName);
    }

    public static void tracedump(int facility, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, 1, 1).tracedump(object, className, methodName, adjunct1);
    }

    public static void tracedump(int facility, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, 1, 1).tracedump(object, className, methodName, adjunct1, adjunct2);
    }

    public static void tracedump(int facility, String className, String methodName, String message) {
		gtl(facility, 1, 1).tracedump(className, methodName, message);
    }

    public static void tracedump(int facility, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, 1, 1).tracedump(className, methodName, message, adjunct1);
    }

    public static void tracedump(int facility, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, 1, 1).tracedump(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * tracedetail follows the trace layouts exactly and goes to the same TraceLog. One
     * enableTrcLog or disableTrcLog call therefore covers trace, tracedump and tracedetail
     * together.
     */
    public static void tracedetail(int facility, int component, int detail, Object object, String className, String methodName) {
		gtl(facility, component, detail).tracedetail(object, className, methodName);
    }

    public static void tracedetail(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, component, detail).tracedetail(object, className, methodName, adjunct1);
    }

    public static void tracedetail(int facility, int component, int detail, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, component, detail).tracedetail(object, className, methodName, adjunct1, adjunct2);
    }

    /**
     * String-first tracedetail form; the message is the third payload argument.
     */
    public static void tracedetail(int facility, int component, int detail, String className, String methodName, String message) {
		gtl(facility, component, detail).tracedetail(className, methodName, message);
    }

    public static void tracedetail(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, component, detail).tracedetail(className, methodName, message, adjunct1);
    }

    public static void tracedetail(int facility, int component, int detail, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, component, detail).tracedetail(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * tracedetail(DIRECTORY, 6, obj, "C", "m") reaches gtl(8, 6, 1).
     */
    public static void tracedetail(int facility, int component, Object object, String className, String methodName) {
		gtl(facility, component, 1).tracedetail(object, className, methodName);
    }

    public static void tracedetail(int facility, int component, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, component, 1).tracedetail(object, className, methodName, adjunct1);
    }

    public static void tracedetail(int facility, int component, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, component, 1).tracedetail(object, className, methodName, adjunct1, adjunct2);
    }

    public static void tracedetail(int facility, int component, String className, String methodName, String message) {
		gtl(facility, component, 1).tracedetail(className, methodName, message );
    }

    public static void tracedetail(int facility, int component, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, component, 1).tracedetail(className, methodName, message, adjunct1);
    }

    public static void tracedetail(int facility, int component, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, component, 1).tracedetail(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * Facility-only tracedetail form; both omitted selectors become 1.
     */
    public static void tracedetail(int facility, Object object, String className, String methodName) {
		gtl(facility, 1, 1).tracedetail(object, className, methodName);
    }

    public static void tracedetail(int facility, Object object, String className, String methodName, Object adjunct1) {
		gtl(facility, 1, 1).tracedetail(object, className, methodName, adjunct1);
    }

    public static void tracedetail(int facility, Object object, String className, String methodName, Object adjunct1, Object adjunct2) {
		gtl(facility, 1, 1).tracedetail(object, className, methodName, adjunct1, adjunct2);
    }

    public static void tracedetail(int facility, String className, String methodName, String message) {
		gtl(facility, 1, 1).tracedetail(className, methodName, message);
    }

    public static void tracedetail(int facility, String className, String methodName, String message, Object adjunct1) {
		gtl(facility, 1, 1).tracedetail(className, methodName, message, adjunct1);
    }

    public static void tracedetail(int facility, String className, String methodName, String message, Object adjunct1, Object adjunct2) {
		gtl(facility, 1, 1).tracedetail(className, methodName, message, adjunct1, adjunct2);
    }

    /**
     * enter takes only the object or class name and the method name, with no message or adjunct.
     * Nothing in this class records whether each enter is later matched by an exit.
     */
    public static void enter(int facility, int component, int detail, Object object, String methodName) {
		gtl(facility, component, detail).enter(object, methodName);
    }

    /**
     * A String first payload argument selects this form rather than the Object one.
     */
    public static void enter(int facility, int component, int detail, String className, String methodName) {
		gtl(facility, component, detail).enter(className, methodName);
    }

    public static void enter(int facility, int component, Object object, String methodName) {
		gtl(facility, component, 1).enter(object, methodName);
    }

    public static void enter(int facility, int component, String className, String methodName) {
		gtl(facility, component, 1).enter(className, methodName);
    }

    /**
     * enter(SNMP, obj, "m") reaches gtl(17, 1, 1).
     */
    public static void enter(int facility, Object object, String methodName) {
		gtl(facility, 1, 1).enter(object, methodName);
    }

    public static void enter(int facility, String className, String methodName) {
		gtl(facility, 1, 1).enter(className, methodName);
    }

    /**
     * The exit forms mirror enter and add optional adjunct1 forms, which pass the adjunct as the
     * last argument to TraceLog.exit.
     */
    public static void exit(int facility, int component, int detail, Object object, String methodName) {
		gtl(facility, component, detail).exit(object, methodName);
    }

    /**
     * The adjunct follows methodName and is passed untouched.
     */
    public static void exit(int facility, int component, int detail, Object object, String methodName, Object adjunct1) {
		gtl(facility, component, detail).exit(object, methodName, adjunct1);
    }

    public static void exit(int facility, int component, int detail, String className, String methodName) {
		gtl(facility, component, detail).exit(className, methodName);
    }

    /**
     * className variant with adjunct; a String first payload picks it over the Object form.
     */
    public static void exit(int facility, int component, int detail, String className, String methodName, Object adjunct1) {
		gtl(facility, component, detail).exit(className, methodName, adjunct1);
    }

    public static void exit(int facility, int component, Object object, String methodName) {
		gtl(facility, component, 1).exit(object, methodName);
    }

    public static void exit(int facility, int component, Object object, String methodName, Object adjunct1) {
		gtl(facility, component, 1).exit(object, methodName, adjunct1);
    }

    public static void exit(int facility, int component, String className, String methodName) {
		gtl(facility, component, 1).exit(className, methodName);
    }

    public static void exit(int facility, int component, String className, String methodName, Object adjunct1) {
		gtl(facility, component, 1).exit(className, methodName, adjunct1);
    }

    public static void exit(int facility, Object object, String methodName) {
		gtl(facility, 1, 1).exit(object, methodName);
    }

    /**
     * If the component is held in an Integer variable rather than an int, exit(SNMP, comp, "C",
     * "m") binds here without unboxing. comp becomes the object, "C" the method name and "m"
     * adjunct1.
     */
    public static void exit(int facility, Object object, String methodName, Object adjunct1) {
		gtl(facility, 1, 1).exit(object, methodName, adjunct1);
    }

    public static void exit(int facility, String className, String methodName) {
		gtl(facility, 1, 1).exit(className, methodName);
    }

    /**
     * Facility-only exit with a class name and adjunct: exit(TRAP, "C", "m", r) reaches gtl(9, 1,
     * 1).
     */
    public static void exit(int facility, String className, String methodName, Object adjunct1) {
		gtl(facility, 1, 1).exit(className, methodName, adjunct1);
    }

	/**
	 * Prints four lines per call to System.out directly, bypassing both logs, so no enable or
	 * disable call and no init() changes its output.
	 */
	public static void dumpVersionInfo(String requestor) {
		// Fetched once before the branch so both output styles use the same value. When it is
		// null, each branch falls back to the standard java.version system property.
		String jfullversion = NwaysProperties.getNwaysProperty("java.fullversion");
		// A null requestor prints bare lines; otherwise each line is prefixed. With requestor
		// "Poller", for example, a line reads "Poller - Java vendor is ...".
		if ( requestor == null ) {
			System.out.println("operating system is " + System.getProperty("os.name") + " " + System.getProperty("os.version"));
			if ( jfullversion == null ) {
				System.out.println("Java version is " + System.getProperty("java.version"));
			} else {
				System.out.println("Java version is " + jfullversion);
			}
			System.out.println("Java vendor is " + System.getProperty("java.vendor"));
			// java.compiler is read through NwaysProperties with no fallback; if the lookup yields
			// null, string concatenation prints the word null.
			System.out.println("Java compiler is " + NwaysProperties.getNwaysProperty("java.compiler"));
		} else {
			// os.name and os.version are joined with one space in both branches. A missing system
			// property likewise prints as null.
			System.out.println(requestor +" - operating system is " + System.getProperty("os.name") + " " + System.getProperty("os.version"));
			if ( jfullversion == null ) {
				System.out.println(requestor +" - Java version is " + System.getProperty("java.version"));
			} else  {
				System.out.println(requestor +" - Java version is " + jfullversion);
			}
			System.out.println(requestor +" - Java vendor is " + System.getProperty("java.vendor"));
			System.out.println(requestor +" - Java compiler is " + NwaysProperties.getNwaysProperty("java.compiler"));
		}
	}

}
