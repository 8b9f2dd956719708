package ibm.nways.jdm.snmp;

/**
 * An SNMPv3 system (agent) definition from the startup directory: the host
 * address it applies to plus the user name and settings to reach it with
 * (see Def). Written as one line, e.g.
 * {@code host=127.0.0.1 name=admin version=3 port=16161 auth=2 priv=1 password=secret123}.
 */
public class SystemDef extends Def {

	protected String host;

	public SystemDef() {
	}

	public SystemDef(String line) {
		super(line);
	}

	protected void set(String key, String value) {
		if (key.equals("host") || key.equals("address"))
			host = value;
		else
			super.set(key, value);
	}

	public String getKey() {
		return host;
	}

	public String getHost() {
		return host;
	}

	public String toString() {
		return "host=" + host + " " + super.toString();
	}
}
