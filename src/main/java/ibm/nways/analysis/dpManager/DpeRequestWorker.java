/*
 * A thread that runs a list of Work items against DP engines in order; DpeWorkerManager gives each
 * engine host its own worker. Each item's op chooses among adding or removing polling object
 * instances and adding definitions. After each item, even after an exception or an unknown op,
 * reportDone is called with the result (false on failure), so the manager's pending count goes
 * down.
 */
package ibm.nways.analysis.dpManager;

import java.util.Enumeration;
import java.util.Vector;

class DpeRequestWorker extends java.lang.Thread implements Runnable {
	
	private Vector workVector = new Vector();
	
	/**
	 * The codes look like bit flags, but the switch in run matches one value at a time, so a
	 * combined value such as 3 falls to the default branch.
	 */
	public static final int ADDPOI = 1;
	public static final int REMOVEPOI = 2;
	public static final int ADDPOD = 4;
	
	public DpeRequestWorker(Work w) {
		workVector.addElement(w);
	}
	
	public void addWork(Work w) {
		workVector.addElement(w);
	}
	
	public void run() {
		boolean rc = false;
		Work w = null;

		long start;
		
		Enumeration e = workVector.elements();
		while (e.hasMoreElements()) {
			rc = false;
			start = System.currentTimeMillis();
			w = (Work) e.nextElement();
			try {
				switch (w.getOp()) {
					case ADDPOI:					
						rc = w.getDpe().addPollingObjectInstances(w.getPO());
						break;
					case REMOVEPOI:
						rc = w.getDpe().removePollingObjectInstances(w.getPO());
						break;
					case ADDPOD:
						rc = w.getDpe().addPollingObjectDefinitions(w.getPO());
						break;
					default:						
						dpServerImpl.DM("Operation is not supported!");
						break;
				}
			}
			catch (Exception e2) {
				dpServerImpl.DM("DpeRequestWorker", e2);
			}
			w.getManagerHandle().reportDone(w.getDpe(), rc);
		}
	}
}
