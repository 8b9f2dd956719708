/*
 * A monitor request whose dispatch tells the model's instrumentation to stop table monitoring for
 * that model, passing its indexes and context.
 */
package ibm.nways.jdm.modelgen;

class StopTableMonitorRequest extends MonitorRequest {

    StopTableMonitorRequest(LocalModel model) {
	super(model);
    }

    public void dispatch() {
	// As with the scalar stop request, exceptions are printed and not rethrown.
	try {
	    locmod.instr.stopTableMonitor(locmod, locmod.getIndexes(),
					  locmod.context);
	} catch(Exception e) {
	    e.printStackTrace();
	}
    }
}
