package ibm.nways.jdm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of the JDM server and its components: the loaded property file
 * (see JdmServerImpl), with the Java system properties (e.g. -DPropertyFile=...)
 * behind it for keys the file does not set.
 */
public class NwaysProperties extends Properties {

	private static NwaysProperties singleton = new NwaysProperties();

	private NwaysProperties() {
		super();
	}

	public static NwaysProperties getSingleton() {
		return singleton;
	}

	public String getProperty(String key) {
		String v = super.getProperty(key);
		if (v == null)
			v = System.getProperty(key);
		return v;
	}

	/**
	 * The value of key, or null.
	 */
	public static String getNwaysProperty(String key) {
		return singleton.getProperty(key);
	}

	/**
	 * Adds the properties read from in (which is closed).
	 */
	public static void loadProperties(InputStream in) throws IOException {
		try {
			singleton.load(in);
		} finally {
			in.close();
		}
	}
}
