package ibm.nways.jdm;

/**
 * The service (key "JmaSpm") a JDM server hands its own shutdown to last: when a
 * service with this key is registered, JdmServerImpl.shutdown calls ShutdownSpm
 * after stopping the other services.
 */
public interface JmaSpm extends Service {

	public void ShutdownSpm();
}
