/*
 * A monitor request whose dispatch tells the model's instrumentation to stop monitoring that
 * model, passing its indexes and context.
 */
package ibm.nways.jdm.modelgen;

class StopMonitorRequest extends MonitorRequest {

    StopMonitorRequest(LocalModel model) {
	super(model);
    }

    public void dispatch() {
	// Exceptions are printed and not rethrown, so the caller carries on.
	try {
	    locmod.instr.stopMonitor(locmod, locmod.getIndexes(),locmod.context);
	} catch(Exception e) {
	    e.printStackTrace();
	}
    }
}
