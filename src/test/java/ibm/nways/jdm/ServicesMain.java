package ibm.nways.jdm;

/**
 * Test program: loads and starts the services named in its argument with the
 * server's ServiceManager, as the JDM server does with its "services" property.
 */
public class ServicesMain {

	public static void main(String[] args) throws Exception {
		ServiceManager services = new ServiceManager();
		services.registerClasses(args[0]);
		services.start();
		System.out.println("services started");
	}
}
