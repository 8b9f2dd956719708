/*
 * Registers itself as an observer of the given Observable as soon as it is constructed, and keeps
 * a Hashtable of fault filters keyed by caller-chosen keys; notifications from the observable are
 * only printed, and the filters are not consulted.
 */
package ibm.nways.jdm;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class FaultHandler implements java.util.Observer {

private Observable serverApp;
private Hashtable filters;
private FaultFilter faultFilter;

public FaultHandler (Observable anObservable) {
    serverApp = anObservable;

    filters = new Hashtable();

    System.out.println("Registering " + this);

    serverApp.addObserver(this);
}

public void faultDeRegister(FaultFilter filter, Object key) {
	System.out.println("DeRegister: " + filter + " : " + key);
	// Removal is by key alone; the filter argument is only logged.
	filters.remove (key);
}

public void faultRegister(FaultFilter filter, Object key) {
	System.out.println("Register: " + filter + " : " + key);
	// Registering again with an existing key replaces the earlier filter; a null key or filter
	// makes Hashtable throw NullPointerException.
	filters.put (key, filter);
}
    
/**
 * Called when the observed server application notifies; only logs the event.
 */
public void update(Observable anObservable, Object anObject) {

	System.out.println("FaultHandler prodded from "+anObservable);
	System.out.println(anObject);
}
}
