package ibm.nways.jdm.common;

import java.util.Hashtable;

/**
 * Gives one shared instance per class name, made with the class's no-argument constructor on first use.
 */
public class SingleInstanceFactory {

	private static Hashtable instances = new Hashtable();

	private SingleInstanceFactory() {
	}

	/**
	 * @return the instance of the named class, or null if it cannot be made
	 */
	public static Object getInstance(String className) {
		synchronized (instances) {
			Object o = instances.get(className);
			if (o == null) {
				try {
					o = Class.forName(className).getDeclaredConstructor().newInstance();
					instances.put(className, o);
				} catch (Exception e) {
					System.out.println("SingleInstanceFactory: cannot make " + className + ": " + e);
					return null;
				}
			}
			return o;
		}
	}
}
