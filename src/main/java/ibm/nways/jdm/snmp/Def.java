package ibm.nways.jdm.snmp;

import java.util.StringTokenizer;

/**
 * An SNMPv3 user definition from the startup directory (see InitialConfig):
 * the user name, the SNMP version and port to use, the authentication
 * (0 none, 1 MD5, 2 SHA) and privacy (0 none, 1 DES) protocols and the password.
 * A protocol of 99 means "not given".
 * <p>
 * Written as one line of name=value words, e.g.
 * {@code name=admin version=3 port=161 auth=1 priv=1 password=secret123}.
 */
public class Def {

	protected String name;
	protected int version = 3;
	protected int port = 161;
	protected int authProtocol = 99;
	protected int privProtocol = 99;
	protected String password;

	public Def() {
	}

	/**
	 * Reads the name=value words of one definition line.
	 */
	public Def(String line) {
		StringTokenizer st = new StringTokenizer(line);
		while (st.hasMoreTokens()) {
			String tok = st.nextToken();
			int eq = tok.indexOf('=');
			if (eq > 0)
				set(tok.substring(0, eq).toLowerCase(), tok.substring(eq + 1));
		}
	}

	protected void set(String key, String value) {
		if (key.equals("name") || key.equals("user"))
			name = value;
		else if (key.equals("version"))
			version = Integer.parseInt(value);
		else if (key.equals("port"))
			port = Integer.parseInt(value);
		else if (key.equals("auth"))
			authProtocol = Integer.parseInt(value);
		else if (key.equals("priv"))
			privProtocol = Integer.parseInt(value);
		else if (key.equals("password"))
			password = value;
	}

	/**
	 * The key the definition is found by.
	 */
	public String getKey() {
		return name;
	}

	public String getName() {
		return name;
	}

	public int getPort() {
		return port;
	}

	public boolean versionIs(int v) {
		return version == v;
	}

	public int getAuthProtocol() {
		return authProtocol;
	}

	public int getPrivProtocol() {
		return privProtocol;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * A definition needs a name, a known version, a port and known protocols;
	 * authentication or privacy needs a password of at least 8 characters (RFC 3414).
	 */
	public boolean verify() {
		if (getKey() == null || name == null)
			return false;
		if (version != 1 && version != 2 && version != 3)
			return false;
		if (port <= 0 || port > 65535)
			return false;
		if (authProtocol != 0 && authProtocol != 1 && authProtocol != 2 && authProtocol != 99)
			return false;
		if (privProtocol != 0 && privProtocol != 1 && privProtocol != 99)
			return false;
		boolean secured = (authProtocol == 1 || authProtocol == 2 || privProtocol == 1);
		if (secured && password != null && password.length() < 8)
			return false;
		return true;
	}

	public String toString() {
		return getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1)
			+ "(name=" + name + " version=" + version + " port=" + port
			+ " auth=" + authProtocol + " priv=" + privProtocol
			+ " password=" + (password == null ? "none" : "****") + ")";
	}
}
