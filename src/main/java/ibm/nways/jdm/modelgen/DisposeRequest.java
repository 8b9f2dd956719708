/*
 * Tears down a LocalModel when dispatched: it deletes the remote watchers, stops the config
 * checker, stops the status objects, really disposes each row model, disposes the detector, and
 * then disposes each component using the stored flag. The whole sequence is inside one try block,
 * so an exception is printed and every later step is skipped.
 */
package ibm.nways.jdm.modelgen;

import java.util.Enumeration;
import java.util.Vector;

class DisposeRequest extends MonitorRequest {

  /**
   * Passed only to each component's dispose; rows and status objects are torn down the same way
   * whatever this holds.
   */
  private boolean reallyDispose;

  DisposeRequest(LocalModel locmod, boolean reallyDispose) {
    super(locmod);
    this.reallyDispose = reallyDispose;
  }

  public void dispatch() {
    try {
      if (locmod.remoteModel != null)
        locmod.remoteModel.deleteWatchers();
      if (locmod.configChecker != null)
        locmod.instr.stopConfigChecker(locmod, locmod.configChecker.getCookie());
      // Label order does not matter because every case ends in break: 1 and 2 stop the single
      // status fetched with a null name, 3 to 5 stop every entry of getSchemes, 0 does nothing,
      // and any other value is only reported.
      switch (locmod.statusType) {
        case 0:
          break;
        case 1:
        case 2: {
          // a single status object
          LocalStatus locstat = locmod.getLocalStatus(null);
          locstat.clearRemoteStatusObj();
          locstat.reallyStopStatus();
          break;
        }
        default:
          System.out
              .println("*** Serious internal error in DisposeRequest.dispatch: statusType " +
                  locmod.statusType + " not handled");
          break;
        case 3:
        case 4:
        case 5: {
          // one status object per scheme
          Vector schemes = locmod.getSchemes();
          for (int i = 0; i < schemes.size(); i++) {
            LocalStatus locstat = (LocalStatus) schemes.elementAt(i);
            locstat.clearRemoteStatusObj();
            locstat.reallyStopStatus();
          }
        }
      }
      // Rows are disposed before the table is emptied and nulled, so a repeated dispatch skips
      // this block.
      if (locmod.rows != null) {
        for (int i = 0; i < locmod.rows.size(); i++) {
          LocalModel row = (LocalModel) locmod.rows.getValueAt(i);
          row.reallyDispose();
        }
        locmod.rows.removeAll();
        locmod.rows = null;
      }
      if (locmod.detector != null) {
        locmod.detector.dispose();
        locmod.detector = null;
      }
      if (locmod.components != null) {
        for (Enumeration c = locmod.components.elements(); c.hasMoreElements();) {
          LocalComponent co = (LocalComponent) c.nextElement();
          co.dispose(reallyDispose);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
