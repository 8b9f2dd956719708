/*
 * Feeds performance events from the polling engine into the poller's chart. Each event's data
 * point gets the ID host\identifier. The point is added to the poller's data source together with
 * chart c, and the data source checks the poller's table. The data source is then reattached to
 * the chart's first data view and the colours are reset. The Vector overload repeats this per
 * event. History, statistics and registration callbacks do nothing, and the instance-history check
 * always answers true.
 */
package ibm.nways.nhm.poller;

import ibm.nways.analysis.dpCommon.HistoryEvent;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.analysis.dpEngine.DpInterface;
import ibm.nways.analysis.dpEngine.DpeStats;
import ibm.nways.analysis.dpManager.DpmInterface;

import java.util.Vector;

public class RealTimeDpmInterface
     implements DpmInterface {

       public static boolean first = false;
       RealTimePoller realTimePoller;

       public RealTimeDpmInterface(RealTimePoller rtp)
      {   
           this.realTimePoller = rtp;
      }   

      public void eventNotify(PerformanceEvent pEvent) {
	  // The literal "\\" is a single backslash, so host "hostA" and identifier "cpu" give the ID
	  // hostA\cpu.
	  pEvent.getDataPoint().setID(pEvent.getHostname() + "\\" +pEvent.getIdentifier());
	  pEvent.getIdentifier();

	 realTimePoller.dataS.add(pEvent.getDataPoint(), realTimePoller.c);
         realTimePoller.dataS.checkStopped(realTimePoller.table);
         realTimePoller.c.getDataView(0).setDataSource(realTimePoller.dataS);

	 realTimePoller.setColor();
	 
	/* It is possible that so many diff. curves/hosts may be added
           over time, that color won't be useful,
           'cos color will clash. */

      }

      public void eventNotify(Vector eventPoints) {
         PerformanceEvent pEvent = null;

         // Events are handled in vector order, each with the full add, check, reattach and colour
         // cycle. Elements must be PerformanceEvent, or the cast throws ClassCastException.
         for (int i=0; i< eventPoints.size(); i++) {
           pEvent = (PerformanceEvent) eventPoints.elementAt(i);
           pEvent.getDataPoint().setID(pEvent.getHostname() + "\\" +pEvent.getIdentifier());

           realTimePoller.dataS.add(pEvent.getDataPoint(), realTimePoller.c);
           realTimePoller.dataS.checkStopped(realTimePoller.table);
           realTimePoller.c.getDataView(0).setDataSource(realTimePoller.dataS);

           realTimePoller.setColor();

        }
      }

      public void historyNotify(HistoryEvent hEvent) {
      }

      public boolean historyNotify(PollingObjectInstance instance) {
	   // Always true, whatever the instance.
	   return true;
      }

      public void statisticsNotify(DpeStats stats) {
      }

	 public void registerDPEngine(DpInterface reg) {
       }
}
