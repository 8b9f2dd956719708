package ibm.nways.jdm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of the JDM server and its components: what the loaded property
 * files (see JdmServerImpl) hold.
 */
public class NwaysProperties extends Properties {

	private static NwaysProperties singleton = new NwaysProperties();

	private NwaysProperties() {
		super();
	}

	public static NwaysProperties getSingleton() {
		return singleton;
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
