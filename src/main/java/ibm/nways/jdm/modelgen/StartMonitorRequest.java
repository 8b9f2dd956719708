/*
 * Queued request that starts monitoring of a model through its instrumentation, with the model's
 * indexes and context, and then posts a refresh request.
 */
package ibm.nways.jdm.modelgen;

 class StartMonitorRequest extends MonitorRequest {
	 
   StartMonitorRequest(LocalModel locmod) {
     super(locmod);
   }
   
   public void dispatch() {
     try {
       locmod.instr.startMonitor(locmod, locmod.getIndexes(), locmod.context);
       // The refresh is posted only after startMonitor returns; an exception skips it.
       RefreshMonitorRequest rmr = new RefreshMonitorRequest(locmod);
       LocalModel.dispatchQueue.post(rmr);
     } catch (Exception e) {
       e.printStackTrace();
     }
   }

 }
