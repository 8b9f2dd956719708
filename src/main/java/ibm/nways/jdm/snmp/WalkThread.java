package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.Queue;

import java.io.Serializable;
import java.util.Vector;

/**
 * The table walker thread.
 */
class WalkThread extends Thread {
    private TableWalker walker;
/**
 * Create a new WalkThread.
 * @param tableWalker  The walker instance.
 */
  public WalkThread(TableWalker tableWalker) {
    walker = tableWalker;
  }
/**
 * The thread body sends getNext requests to the table trustedColumn and checks
 * the returned OIDs to see if they are in the table.
 *
 * After the end of the table is reached, it examines the OIDs collected to see
 * which rows have been added or deleted and calls the rowAdded() and
 * rowDeleted() methods as necessary.
 */
  public void run() {
    // Walks the trusted column with getNext requests, then merges the OIDs it collected into
    // walker.rows, keeping every poller's parallel vectors in step.
    Queue queue = new Queue(true);	// synchronized queue
    boolean done = false;		// global completion flag
    SnmpPDU pdu = null;
    boolean worked = true;		// stepwise completion flag
    SnmpSession session = walker.session;
    Vector results = new Vector();
    int index0, index1;

    // The first iteration walks the table for all entries whose OIDs are
    // caught in the "trustedColumn" variable.
    pdu = session.makePDU();
    pdu.operation = 1;	// getNext
    OID oid = walker.trustedColumn.concatenate(walker.index);
    pdu.addVarBind(oid);

    while (!done) {
      // A removed walker stops at once and applies no row changes.
      if (walker.removed) {
        done = true;
        worked = false;
	continue;
      }
      session.send(pdu, queue);
      pdu = (SnmpPDU)queue.dequeue();
      // Any error other than 100 ends the walk, and the row list is left untouched.
      if (pdu.errorStatus != 0) {
	done = true;
	worked = false;
        // too big: restart the walk after the polling interval
        if (pdu.errorStatus == 100) {
          // Status 100 restarts the walk from the column start after sleeping one polling
          // interval, dropping the partial results.
          results.removeAllElements();
          pdu = walker.session.makePDU();
          pdu.operation = 1;
          pdu.addVarBind(oid);
          try {
          	Thread.currentThread();
            Thread.sleep(walker.interval);
          } catch (Exception e) {
          }
          done = false;
          worked = true;
        }
	continue;
      }
      OID oid1 = pdu.varBindAt(0).get_oid();
      if (oid1.startsWith(oid)) {
        results.addElement(oid1);
	// The response PDU is reused as the next request. Its varbind now holds the last OID returned,
	// so the next getNext moves forward.
	pdu.operation = 1;
      } else {
        // The first OID outside the column prefix marks the end of the column.
        done = true;
      }
    }
    if (worked) {
      // Otherwise we've got a list.  Compare the list with the existing list of rows
      // and call the rowAdded and rowDeleted functions as necessary.
      // This section must be synchronized.
      synchronized(walker) {
	index0 = 0;
	if (walker.polling == true) {
	    // block on polling to avoid colliding
	try {
            // Waits once for a notify on walker while a poll is running, so the merge does not run
            // during that poll.
            walker.wait();
          } catch (Exception e) {}
	              }
	// Initialize anyChanges field
	for (int i = 0 ; i < walker.pollers.size() ; i++) {
          TablePollingInfo pInfo = (TablePollingInfo)walker.pollers.elementAt(i);
          pInfo.anyChanges = false;
        }
	// Walk through the results vector, comparing all elements with the rows vector
        for (index1 = 0 ; index1 < results.size() ; ) {
          if (index0 >= walker.rows.size()) {
            // We've hit the end of the rows vector; the remaining entries
            // must be added.
            oid = (OID)results.elementAt(index1);
            walker.rows.addElement(oid);
            for (int i = 0 ; i < walker.pollers.size() ; i++) {
              TablePollingInfo pInfo = (TablePollingInfo)walker.pollers.elementAt(i);
              int j = ((TablePoller)pInfo.poller).oids.length;
              pInfo.anyChanges = true;
              pInfo.newValues.addElement(new Serializable[j]);
              if (pInfo.oldValues != null) pInfo.oldValues.addElement(new Serializable[j]);
              Object obj = ((TablePoller)pInfo.poller).tableRef.rowAdded(pInfo.cookie,oid);
              pInfo.rowCookie.addElement(obj);
	    }
            index0++;
            index1++;
          } else {
            int compare = ((OID)walker.rows.elementAt(index0)).compareTo((OID)results.elementAt(index1));
            // A deleted row is removed at index0 without advancing either index, so the next
            // stored row is compared with the same result.
            if (compare < 0) {
              // Row was deleted.
              for (int i = 0 ; i < walker.pollers.size() ; i++) {
                TablePollingInfo pInfo = (TablePollingInfo)walker.pollers.elementAt(i);
		          pInfo.anyChanges = true;
                ((TablePoller)pInfo.poller).tableRef.rowDeleted(pInfo.cookie,pInfo.rowCookie.elementAt(index0));
		          pInfo.rowCookie.removeElementAt(index0);
		          pInfo.newValues.removeElementAt(index0);
		          if (pInfo.oldValues != null) pInfo.oldValues.removeElementAt(index0);
              }
	            walker.rows.removeElementAt(index0);
            } else if (compare > 0) {
              // rows[index0] > results[index1]
              // Therefore results[index1] has been added
              oid = (OID)results.elementAt(index1);
              walker.rows.insertElementAt(oid,index0);
              for (int i = 0 ; i < walker.pollers.size() ; i++) {
                TablePollingInfo pInfo = (TablePollingInfo)walker.pollers.elementAt(i);
                pInfo.anyChanges = true;
                int j = ((TablePoller)pInfo.poller).oids.length;
                pInfo.newValues.insertElementAt(new Serializable[j],index0);
                if (pInfo.oldValues != null) pInfo.oldValues.insertElementAt(new Serializable[j],index0);
                Object obj = ((TablePoller)pInfo.poller).tableRef.rowAdded(pInfo.cookie,oid);
                pInfo.rowCookie.insertElementAt(obj,index0);
              }
              index0++;
              index1++;
            } else {  // compare == 0
              // Table rows match; do nothing.
              index0++;
              index1++;
            } // else 
          } // else index0 < rows.size()
        } // for index1...
	// If we've hit this point, then we've hit the end of the
	// "results" table.  Therefore, if there are any elements
	// left in the rows table, they are not in the agent table
	// (and thus have been deleted)
	while (index0 < walker.rows.size()) {
	  // indexes remaining at this point need to be deleted
	  for (int i = 0 ; i < walker.pollers.size() ; i++) {
	      TablePollingInfo pInfo = (TablePollingInfo)walker.pollers.elementAt(i);
	      ((TablePoller)pInfo.poller).tableRef.rowDeleted(pInfo.cookie,pInfo.rowCookie.elementAt(index0));
	      pInfo.anyChanges = true;
	      pInfo.newValues.removeElementAt(index0);
	      if (pInfo.oldValues != null) pInfo.oldValues.removeElementAt(index0);
	      pInfo.rowCookie.removeElementAt(index0);
	  }
	  walker.rows.removeElementAt(index0);
	}
	if (index0 == 0 && results.size() == 0) {
	  // need to delete all rows vector elements
      while (walker.rows.size() > 0) {
        for (int i = 0 ; i < walker.pollers.size() ; i++) {
          TablePollingInfo pInfo = (TablePollingInfo)walker.pollers.elementAt(i);
          pInfo.anyChanges = true;
          ((TablePoller)pInfo.poller).tableRef.rowDeleted(pInfo.cookie,pInfo.rowCookie.elementAt(0));
          pInfo.newValues.removeElementAt(0);
          if (pInfo.oldValues != null) pInfo.oldValues.removeElementAt(0);
          pInfo.rowCookie.removeElementAt(0);
	    }
	    walker.rows.removeElementAt(0);
	  }
	}
      } // end synchronized section
    } // if (worked...
  } // public void run()
} // class WalkThread
