package ibm.nways.jdm;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Base of the JDM server's RMI services (trap, MIB, licence, platform ...).
 * start() runs the component's run() on its own thread; the component then
 * calls register() to bind itself by name in the registry on its port, or
 * in the JDM server's (port ibm.nways.jdm.serverport) when that is set; the
 * registry is created there if none runs yet.
 * Its files are in the component directory (see buildComponentDirectory).
 */
public abstract class SystemComponent extends UnicastRemoteObject implements Service, Runnable {

	/**
	 * The registry port the component binds in when it runs outside the JDM server.
	 */
	protected int componentPort = 2099;

	private String registeredName = null;
	private Registry registeredIn = null;

	protected SystemComponent() throws RemoteException {
		super();
	}

	/**
	 * Binds this component under name in the registry on port (made if none answers there).
	 *
	 * @param tries how many times to try the registry on port before creating one
	 */
	protected void register(String name, int port, int tries) {
		// inside a JDM server the components bind in the server's registry
		port = Integer.getInteger("ibm.nways.jdm.serverport", port).intValue();
		try {
			Registry reg = null;
			{
				for (int i = 0; i < Math.max(tries, 1) && reg == null; i++) {
					try {
						Registry r = LocateRegistry.getRegistry(port);
						r.list();
						reg = r;
					} catch (RemoteException e) {
						reg = null;
					}
				}
				if (reg == null)
					reg = LocateRegistry.createRegistry(port);
			}
			reg.rebind(name, this);
			registeredName = name;
			registeredIn = reg;
			System.out.println(name + " - registered");
		} catch (Exception e) {
			System.out.println(name + " - unable to register: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Set-up a component does when it is started, before its run() (none here).
	 */
	public void initialize() {
	}

	/**
	 * Initializes the component, then starts run() on a thread named after it.
	 */
	public void start() {
		initialize();
		Thread t = new Thread(this, getName());
		t.start();
	}

	/**
	 * Unbinds the component and stops it taking calls.
	 */
	public void shutdown() {
		try {
			if (registeredIn != null && registeredName != null)
				registeredIn.unbind(registeredName);
		} catch (Exception e) {
			// already gone
		}
		try {
			UnicastRemoteObject.unexportObject(this, true);
		} catch (Exception e) {
			// not exported
		}
	}

	/**
	 * The component directory, followed by sub (if any), ending in a separator.
	 * The component directory is the "componentDir" setting (property file, else -D),
	 * else the directory of the server's property file (-DPropertyFile), else the current directory.
	 */
	public static String buildComponentDirectory(String sub) {
		String sep = File.separator;
		String base = getComponentProperty("componentDir", null);
		if (base == null) {
			String pf = System.getProperty("PropertyFile");
			if (pf != null) {
				File parent = new File(pf).getAbsoluteFile().getParentFile();
				if (parent != null)
					base = parent.getPath();
			}
		}
		if (base == null)
			base = new File("").getAbsolutePath();
		StringBuffer s = new StringBuffer(base);
		if (!base.endsWith(sep) && !base.endsWith("/"))
			s.append(sep);
		if (sub != null && sub.length() > 0) {
			s.append(sub);
			if (!sub.endsWith(sep) && !sub.endsWith("/"))
				s.append(sep);
		}
		return s.toString();
	}

	/**
	 * Like buildComponentDirectory, and the directory is made if it does not exist.
	 */
	public static String getComponentDirectory(String sub) {
		String dir = buildComponentDirectory(sub);
		new File(dir).mkdirs();
		return dir;
	}

	/**
	 * The component setting key (property file, else -D), or def when it is not set.
	 */
	public static String getComponentProperty(String key, String def) {
		String v = NwaysProperties.getNwaysProperty(key);
		if (v == null)
			v = System.getProperty(key);
		return v == null ? def : v;
	}

	/**
	 * The directory whose files the web server publishes (reports and the like):
	 * the "webServerDir" property, else "www" in the component directory.
	 */
	public static String getWebServerDirectory() {
		String dir = NwaysProperties.getNwaysProperty("webServerDir");
		if (dir == null)
			return buildComponentDirectory("www");
		return dir.endsWith(File.separator) || dir.endsWith("/") ? dir : dir + File.separator;
	}
}
