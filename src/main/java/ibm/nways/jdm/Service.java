package ibm.nways.jdm;

/**
 * A service the JDM server runs (named in its "services" property; see ServiceManager).
 */
public interface Service {

	/**
	 * The key the service is registered and looked up by.
	 */
	public String getName();

	public void start();

	public void shutdown();
}
