/*
 * Builds the licensing object for a session: an LUM context created by reflection from a host and
 * port, or the shared HODLicenseContext for the HOD or debug thread. Callers get the one manager
 * from createLicense and then call instance. instance first fills the setup fields through
 * getSetupStrings, from session properties when not running as an applet or else from a directory
 * license query. It then splits host and port out of those fields. The setup fields and the cached
 * directory persist across calls, and setDirNull clears the directory so the next call queries it
 * again.
 */
package com.ibm.eNetwork.HODUtil.services.licUseMgmt;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;

import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class LicenseClientMgr {

	/**
	 * Shared manager returned by createLicense, also handed to each license context so it can call
	 * setDirNull.
	 */
	private static LicenseClientMgr licenseMgr = null;

	private String rts; // returnString
	private String Remote; // Information to set up LUM local/remote
	private String Server;
	private String HOD;
	private String LUM;

	/**
	 * Leading number of the directory reply, passed to the LUM context constructor; the
	 * session-properties path never sets it.
	 */
	private Integer CheckinInterval;

	/**
	 * Non-null means the setup strings were already read from the directory, so getSetupStrings
	 * keeps the earlier field values.
	 */
	private transient Directory dir;


	/**
	 * Parameter types of the LUM context constructor, looked up lazily by setLURLUMObject and then
	 * reused.
	 */
	static Class urlClass;
	static Class integerClass;
	static Class licenseClientMgrClass;


	private LicenseClientMgr() {
	} // So that only createLicense can instantiate me !

	public static LicenseClientMgr createLicense() {
		if (licenseMgr == null)
			licenseMgr = new LicenseClientMgr();
		return licenseMgr;
	}

	// -----------------------------------------------------------------------------
	// instance
	//
	// @param,@returns a HODLicenseContext or null
	// -----------------------------------------------------------------------------
	public synchronized HODLicense instance(Environment env, Properties properties, boolean fHOD) {
		if (!PkgCapability.hasSupport(17)) {
		    return null; 
		}

		if (!getSetupStrings(env, properties, fHOD)) {

			return null;
		}

		// Server picks the path: "LUM" in any case builds an LUM context, and any other value
		// takes the HOD path.
		if (Server.equalsIgnoreCase("LUM")) {// LUMserver
			String stringHost = "";
			int port;
			port = 80;

			if (Remote.equalsIgnoreCase("Yes"))
				stringHost = LUM; // Set up props taken from intranet installs.
			else
				stringHost = env.getConfigHost(); // for WTE, Applet, Server, etc

			if (stringHost.indexOf("://") > 0)
				stringHost = stringHost.substring(stringHost.indexOf("://") + 3);

			if (stringHost.indexOf(":") > 0) {
				port = Integer.valueOf(stringHost.substring(stringHost.indexOf(":") + 1)).intValue();
				stringHost = stringHost.substring(0, stringHost.indexOf(":"));
			}
			if (stringHost.equals(""))
				return null;
			else
				return (HODLicense) setLURLUMObject(stringHost, port);

		}
		else { //Server = "HOD"
			if (fHOD) { // HOD or Debugger
				String host = properties.getProperty("SESSION_SERVICE_MGR_HOST");

				// Remote "Yes" in any case replaces the session manager host from the properties
				// with the HOD setup string.
				if (Remote.equalsIgnoreCase("Yes"))
					host = HOD; // Set up props taken from intranet installs.
				if (host != null) {
					if (!host.equals("")) { // no null in id passed to licensing code
						String userid = properties.getProperty("userid");
						if (userid == null) {
							userid = "";
						}
						// HODLicenseContext.instance returns the one shared context and counts
						// each call as another session.
						return createHODLicense(getLServerName(host), getLPortNum(host, env.getConfigPort()), userid);
					}
					else {
						return null;
					}
				}
				else {
					return null;
				}
			}
			else { // DBX
				// The debug path uses the config host and the environment user name instead of the
				// session properties.
				String dbHost = env.getConfigHost();

				if (Remote.equalsIgnoreCase("Yes"))
					dbHost = HOD;

				if (dbHost != null) {
					if (!dbHost.equals("")) { // no null in id passed to licensing code
						String userName = env.getUserName();
						if (userName == null) {
							userName = "";
						}
						return createHODLicense(getLServerName(dbHost), getLPortNum(dbHost, env.getConfigPort()), userName);
					}
					else {
						return null;
					}
				}
				else {
					return null;
				}
			}
		}
	}

	// -----------------------------------------------------------------------------
	// getLServerName
	// strings that include name:port specify portnames
	// -----------------------------------------------------------------------------
	private String getLServerName(String s) {
		// Cuts at the first colon, so "h:8999" gives "h".
		int n = s.indexOf(":");
		if (n == -1) {
			return s;
		}
		else {
			return s.substring(0, n);
		}
	}

	private int getLPortNum(String s, int defaultPort) {
		int n = s.indexOf(":");
		// If there is no colon in the name, use the servers default port
		if (n == -1)
			return defaultPort;
		// The text after the first colon is the port: "h:8999" gives 8999, while "h:" or "h:x"
		// fall back to defaultPort.
		String sPort = s.substring(n + 1);
		int p = defaultPort;
		try {
			p = (new Integer(sPort)).intValue();
		}
		catch (NumberFormatException xc) {
			p = defaultPort;
		}
		return p;
	}

	private HODLicense createHODLicense(String host, int port, String userID) {
		HODLicense l = null;
		l = HODLicenseContext.instance(host, port, userID, licenseMgr);
		return l;
	}

	private boolean getSetupStrings(Environment env, Properties properties, boolean fHOD) {

		// Outside an applet, setup is reread from the properties on every call, and Remote is set
		// to "yes" so instance uses these hosts.
		if (env.getApplet() == null) { // not running as an applet

			// Take the LUM setup from the session properties.
			Server = properties.getProperty("SESSION_LUM_LICENSING");
			if (Server == null || Server.equals("")) {

				return false;
			}

			HOD = properties.getProperty("SESSION_SERVICE_MGR_HOST");
			LUM = properties.getProperty("SESSION_LUM_SERVER");

			if ((LUM == null || LUM.equals("")) && (HOD == null || HOD.equals(""))) {

				return false;
			}

			Remote = "yes";
			// The LUM port is appended as "host:port" so that instance can split it again later.
			if (!(properties.getProperty("SESSION_LUM_PORT") == null || properties.getProperty("SESSION_LUM_PORT").equals(""))) {
				LUM = LUM + ":" + properties.getProperty("SESSION_LUM_PORT");
			}

			return true;

		}

		// Don't re-initialize a second time...
		if (dir == null) {

			if (fHOD) {
				if (properties.getProperty("SESSION_SERVICE_MGR_HOST") == null || properties.getProperty("SESSION_SERVICE_MGR_HOST").equals("")) {

					return false;
				}
				try {
					String host = properties.getProperty("SESSION_SERVICE_MGR_HOST");

					String sh = getLServerName(host);

					int ph = getLPortNum(host, env.getConfigPort());

					dir = Directory.getActiveDirectory();

				}

				catch (Exception e) {

				}
			}

			else {
				try {
					dir = Directory.getActiveDirectory();

				}
				catch (Exception e) {

				}
			}

			try {
				// The parsing below reads a leading interval and then space-separated key=value
				// pairs, with LUM= taken up to the end of the reply.
				rts = dir.licenseCheckInfo("007-4UISOnly", "");

			}
			catch (Exception e) {

			}

			if (rts == null || rts.equalsIgnoreCase("")) {

				// Clearing dir makes the next call query the directory again.
				dir = null;
				return false;
			}

			// A leading check interval of 0 disables license checking
			if (Integer.valueOf(rts.substring(0, rts.indexOf(" ") > 0 ? rts.indexOf(" ") : 0)).intValue() == 0) {

				dir = null;
				return false;
			}

			// For the reply "10 Remote=No Server=HOD HOD=h:8999 LUM=x", the interval is 10, Remote
			// is "No", Server is "HOD", HOD is "h:8999" and LUM is "x".
			CheckinInterval = new Integer(rts.substring(0, rts.indexOf(" ")));

			Remote = getSetupString(rts, "Remote=", " ");
			Server = getSetupString(rts, "Server=", " ");
			HOD = getSetupString(rts, "HOD=", " ");

			LUM = getSetupString(rts, "LUM=", null);

			return true;
		}
		// A directory setup read earlier is kept, and the fields from that read are reused.
		return true;
	}

	// returns the text after the '=' of the start marker up to the next end marker, or to the end of the string if end is null
	private String getSetupString(String s, String start, String end) {
		String st, e;
		if (s.indexOf(start) < 0)
			return "";
		// The end marker is searched from the start marker on, so "Remote=No Server=HOD" with the
		// end " " cuts "Remote=No" and returns "No".
		if (end != null)
			st = s.substring(s.indexOf(start), s.indexOf(end, s.indexOf(start)));
		else
			st = s.substring(s.indexOf(start));

		e = st.substring(st.indexOf("=") + 1);
		return e;
	}

	private Object setLURLUMObject(String stringHost, int port) {

		URL wwwURL = null;

		try {
			// Builds an http URL with no path. If this fails, wwwURL stays null and is still
			// passed on.
			wwwURL = new URL("http", stringHost, port, "");
		}
		catch (NumberFormatException nfe) {
			System.out.println("LicenseClientMgr " + nfe.getMessage());
		}
		catch (MalformedURLException mue) {
			System.out.println("LicenseClientMgr " + mue.getMessage());
		}
		Object lctmObject;
		try {
			Constructor ct;
			// The class is loaded by name, so it is needed only when this path runs; any failure
			// to load, look up or construct it returns null.
			Class lcmName = Class.forName("com.ibm.eNetwork.HODUtil.services.licUseMgmt.LUM.LUMLicenseContext");
			Class paramTypes[] = {urlClass != null ? urlClass : (urlClass = classForName("java.net.URL")),
			        integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer")),
			        licenseClientMgrClass != null ? licenseClientMgrClass : (licenseClientMgrClass = classForName("com.ibm.eNetwork.HODUtil.services.licUseMgmt.LicenseClientMgr"))};

			ct = lcmName.getConstructor(paramTypes);
			// The arguments must follow the parameter types above in order: the URL, the Integer
			// interval and the manager.
			Object arglist[] = {wwwURL, this.CheckinInterval, licenseMgr};

			lctmObject = ct.newInstance(arglist);
		}
		catch (Exception e) {
			System.out.println("LUM invalid properties - " + e.getMessage());
			return null;
		}
		return lctmObject;
	}

	/**
	 * HODLicenseContext calls this when its last HOD session ends, so the next instance call
	 * rereads the setup from the directory.
	 */
	public void setDirNull() {
		dir = null;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, which is an Error, so the catch of Exception
	 * in setLURLUMObject does not handle it.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
