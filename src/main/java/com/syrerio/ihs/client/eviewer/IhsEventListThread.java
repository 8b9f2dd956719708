package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This class handles asynchronous requests to the event viewer list.
 */
public class IhsEventListThread extends Thread {
  private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsEventListThread";

  private IhsEventViewerFrame eventFrame_ = null;
  private Object update_ = null;

  private static final String RASconstructor = "IhsEventListThread:IhsEventListThread";
  private static final String RASrun = "IhsEventListThread:run";

  /**
   * Run an asynchronous request to the event viewer list.
   */
  public IhsEventListThread(IhsEventViewerFrame p_eventFrame, IhsAObserverUpdate p_update) {
    // The update is kept as a plain Object. run() acts only if it is an IhsEVSettingsUpdate and
    // ignores anything else.
    super();
    eventFrame_ = p_eventFrame;
    update_ = p_update;
    if (IhsRAS.traceOn(16, 16)) IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(eventFrame_));
  }
/**
<HR size=2 noshade><PRE>
Make the request.
</PRE>
*/
  public final void run() {
    boolean tracing = IhsRAS.traceOn(16, 2);
    long entryTime = 0;
    if (tracing) entryTime = IhsRAS.methodEntry(RASrun);

    // is this an instance of our update?
    if (update_ instanceof IhsEVSettingsUpdate) {
      // The checks below are exclusive. When one update changes several keys, only the first match
      // in this order is acted on. For example, time limits win over FILTER.
      IhsEVSettingsUpdate evsUpdate = (IhsEVSettingsUpdate)update_;
      // any of these settings changed: apply the time limits again
      if (evsUpdate.isPropertyChanged("E17")
         || (evsUpdate.isPropertyChanged("E18"))
         || (evsUpdate.isPropertyChanged("E19"))
         || (evsUpdate.isPropertyChanged("E20"))
         || (evsUpdate.isPropertyChanged("E21"))
         || (evsUpdate.isPropertyChanged("E22"))) {
        eventFrame_.filterTimeLimits();

      // filter setting changed: apply the status filter again
      } else if (evsUpdate.isPropertyChanged("FILTER")) {
        eventFrame_.filterStatus();

      // re-sort the list
      } else if (evsUpdate.isPropertyChanged("D0")) {
        eventFrame_.sortListData();

      // refresh the list
      } else if (evsUpdate.isPropertyChanged("D1")) {
        // D1 and E12 both lead to a full refresh of the list.
        eventFrame_.refreshListData();

      // refresh the list
      } else if (evsUpdate.isPropertyChanged("E12")) {
        eventFrame_.refreshListData();
      }

      // clean for next time
      update_ = null;
    }
    // update_ is cleared after one pass, so calling run() again does nothing.
    if (tracing) IhsRAS.methodExit(RASrun, entryTime);
  }

}
