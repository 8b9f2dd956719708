/*
 * Spreads DPE requests over one DpeRequestWorker thread per engine host address and gathers their
 * results. Callers queue work with addWork, then call startAndWait, which starts every worker and
 * blocks until reportDone brings the pending count to zero. startAndReturn starts them without
 * waiting instead. getResult then gives the AND of every reported result.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpEngine.DpInterface;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class DpeWorkerManager {
	
	private int amountOfWork = 0;
	private boolean finalResult = true;
	/* Mapping from hostaddress to DpeRequestWorker handle */
	private Hashtable workers = new Hashtable();
	
	public DpeWorkerManager() {
		super();
	}
	
	public void addWork(DpInterface dpe, Vector poi, int op) {
		if (poi != null && poi.size() > 0) {
			Work w = new Work(this, dpe, poi, op);
			try {
				// The count rises before the worker lookup, so the reportDone in the catch below
				// balances it if resolving the host fails.
				amountOfWork++;
				DpeRequestWorker reqWorker = (DpeRequestWorker) workers.get(dpe.getHostname().getHostAddress());
				if (reqWorker == null) {
					reqWorker = new DpeRequestWorker(w);
					workers.put(dpe.getHostname().getHostAddress(), reqWorker);
				}
				else reqWorker.addWork(w);
			}
			catch (Exception exc) {
				dpServerImpl.DM("DpeWorkerManager:exception occurred:", exc);
				// no worker holds this Work: count it done, and failed
				reportDone(dpe, false);
			}
		}
		else dpServerImpl.DM("POI null or size is 0");
	}
	
	public boolean getResult() {
		return finalResult;
	}
	
	/**
	 * Each finished Work lowers the count, and the one that reaches zero wakes the thread waiting
	 * in startAndWait; a single false makes finalResult false for good.
	 */
	public synchronized void reportDone(DpInterface dpe, boolean rc) {
		finalResult = finalResult && rc;
		amountOfWork--;
		if (amountOfWork == 0)
			notify();
	}
	
	public synchronized void startAndReturn() {
		if (amountOfWork > 0) {
			Enumeration e = workers.elements();
			while (e.hasMoreElements()) {
				DpeRequestWorker w = (DpeRequestWorker) e.nextElement();
				w.start();
			}
		}
		else
			dpServerImpl.DM("Error: Server did failed to give work to do, so DPE worker is going back to sleep!");
	}
	
	/**
	 * Synchronized, so a worker's reportDone blocks until wait releases the lock; no worker can
	 * notify before this thread is waiting.
	 */
	public synchronized void startAndWait() {
		if (amountOfWork > 0) {
			/* start all workers */
			Enumeration e = workers.elements();
			while (e.hasMoreElements()) {
				DpeRequestWorker w = (DpeRequestWorker) e.nextElement();
				w.start();
			}
			/* and wait here */
			try {
				wait();
			}
			catch (Exception exc) {
				dpServerImpl.DM("DpeWorkerManager:exception occurred:", exc);
			}							
		}
		else
			dpServerImpl.DM("Error: Server did failed to give work to do, so DPE worker is going back to sleep!");
	}
	
}
