/*
 * Keeps a registry of Service objects keyed by an id. Entries come either from register or from
 * registerClasses, which instantiates each named class reflectively and keys it by its own
 * getName(). start and shutdown walk every registered service and call the matching lifecycle
 * method on each. Any failure is printed and swallowed, so one broken service does not stop the
 * others. The manager is itself a Service, reporting the name "none".
 */
package ibm.nways.jdm;

import ibm.nways.jdm.common.OrderedHashtable;

import java.util.Enumeration;
import java.util.StringTokenizer;

public class ServiceManager implements Service {

    private OrderedHashtable services = new OrderedHashtable();

    public void deregister(Object id) {
        services.remove(id);
    }

    public Service get(Object id) {
        return (Service)services.get(id);
    }

    public String getName() {
        return "none";
    }

    public void register(Object id, Service service) 
        throws IllegalArgumentException {
        // Duplicate ids are rejected, not replaced, so a second class in registerClasses whose
        // getName() matches an earlier one is reported by its catch block instead of overwriting
        // the first.
        if (services.containsKey(id))
            throw new IllegalArgumentException("Service key in use");
        services.put(id, service);
    }

    public void registerClasses(String classes) {

        // We don't have a logger component just yet, so we'll do
        // console output
        System.out.println("Service Manager - registering classes:");

        // Default delimiters split on any whitespace, so "a.B c.D" yields two class names, and an
        // empty or blank string registers nothing.
        StringTokenizer st = new StringTokenizer(classes);
        while (st.hasMoreTokens()) {
            String className = st.nextToken();
            System.out.println("    * " + className);
            try {
                Class clazz = Class.forName(className);
                // Needs an accessible no-arg constructor; a class that does not implement Service
                // fails here with ClassCastException, which the catch below reports.
                Service service = (Service)clazz.newInstance();
                register(service.getName(), service);
            } catch (Exception ex) {
                System.out.println("Service Manager - Unable to register component " + 
                                   className + " - " + ex);
            }
            catch(Error err) {
                // Linkage and initializer errors from Class.forName are caught as well, so one bad
                // class name does not end the loop.
                System.out.println("Service Manager - Unable to register component " + 
                                   className + " - " + err);
            }
        }
    }

    public void shutdown() {
        Enumeration e = services.elements();
        while (e.hasMoreElements()) {
            Service s = (Service)e.nextElement();
            // XXX Use a logger for this.
            try {
                // Throwable is caught so every remaining service still gets its shutdown call.
                s.shutdown();
            } catch (Throwable t){
                // getName() may itself throw on a failing service, hence the fallback message
                // without the name.
                try {
                    System.out.println("ServiceManager: Error stopping service : " + s.getName());
                } catch(Throwable tt){
                    System.out.println("ServiceManager: Error stopping service");
                        
                }

                t.printStackTrace();
            }
                

        }
    }

    public void start() {
        Enumeration e = services.elements();
        while (e.hasMoreElements()) {
            Service s = (Service)e.nextElement();
            // XXX Use a logger for this.
            try {
                // Same per-service isolation as shutdown: a failing start is printed and the loop
                // moves on.
                s.start();
            } catch (Throwable t){
                try {
                    System.out.println("ServiceManager: Error starting service : " + s.getName());
                } catch(Throwable tt){
                    System.out.println("ServiceManager: Error starting service");
                        
                }
                t.printStackTrace();
            }
                

        }

    }

}
