package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.snmp.TablePollingAction;

import java.util.Vector;

/**
 * This class is used by the instrumentation to monitor
 * an SNMP table.
 * This class is sent as an action to the SNMP stack
 * The stack will then send the results from the monitoring
 * interval to this object. This implementation will package
 * the results and send it to JDM where it is processed.
 */
public class TableMonitorAction implements TablePollingAction{

      public void handle(Object modelobj, Vector oids, Vector indices,
			 Vector values, long sysTime) {

         // modelobj must be a LocalModel, or a ClassCastException is thrown. Results are passed on
         // unchanged together with the poll time.
         LocalModel locmod = (LocalModel)modelobj;
         locmod.packageTableResults(oids,indices,values,sysTime);
         return;
      }
}
