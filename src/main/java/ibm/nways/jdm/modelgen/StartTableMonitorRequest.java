/*
 * Queued request that starts table monitoring of a model through its instrumentation; an exception
 * is printed and swallowed, and nothing further is posted.
 */
package ibm.nways.jdm.modelgen;

class StartTableMonitorRequest extends MonitorRequest {

  StartTableMonitorRequest(LocalModel locmod) {
    super(locmod);
  }

  public void dispatch() {
    try {
      locmod.instr.startTableMonitor(locmod, locmod.getIndexes(), locmod.context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

 }
