/*
 * On its own thread, splits a request that drew a too-big reply into two halves, sends them one
 * after the other and merges the replies. The merged response goes back to the pending request,
 * and receive statistics and tracing follow.
 */
package ibm.nways.jdm.snmp;

import java.io.PrintStream;
import java.util.Date;

class toobighandler extends Thread {

  private SnmpPDU rspPDU;
  private PendingResponse pend;

  toobighandler(PendingResponse pend) {
    super();

    this.pend = pend;
    rspPDU = pend.session.decodeMessage(pend.pack.getData(),
					pend.pack.getLength());
  }

  public void run() {
    int origNumVarBinds, i;
    SnmpPDU pdu;

    origNumVarBinds = rspPDU.varBindListSize();

    // A single varbind cannot be split, so nothing is sent and handleResponse is never called.
    if( origNumVarBinds >= 2 ) {
      pdu = pend.session.makePDU(rspPDU);

      // split the request in two halves and send them separately
      i = (origNumVarBinds/2) - 1;
      // With 5 varbinds, i starts at 1, so pdu drops indices 1 and 0 and keeps 2 to 4; the next
      // loop trims rspPDU to indices 0 and 1.
      for( ; i >= 0; i-- ) {
	pdu.removeVarBindAt(i);
      }

      i = origNumVarBinds - 1;
      for( ; i >= (origNumVarBinds/2); i-- ) {
	rspPDU.removeVarBindAt(i);
      }

      rspPDU = pend.session.send(rspPDU);

      if (rspPDU.errorStatus == 0) {
	pdu = pend.session.send(pdu);
	if( pdu.errorIndex != 0 ) {
	  // Moves the second half's error to its place in the merged list: with 2 varbinds in the
	  // first half, index 1 becomes 3.
	  pdu.errorIndex += rspPDU.varBindListSize();
	}
      }

      for( i = 0; i < pdu.varBindListSize(); i++ ) {
	rspPDU.addVarBind(pdu.varBindAt(i));
      }

      if( rspPDU.errorStatus == 0 ) {
	rspPDU.errorStatus = pdu.errorStatus;
	rspPDU.errorIndex = pdu.errorIndex;
      }

      rspPDU.correlator = pend.correlator;
      pend.handleResponse(rspPDU);
      i = (int)(System.currentTimeMillis() - pend.sendTime);

      pend.session.stats.incrReceives(i, rspPDU.varBindListSize());
      SnmpV1API.getSnmpStats().incrReceives(i, rspPDU.varBindListSize());
      PrintStream traceFile = ibm.nways.jdm.snmp.SnmpV1API.getTraceFile();
      if (traceFile != null) {
        traceFile.println("<== Response received at " + (new Date())
		    + ", thread = " + Thread.currentThread() + "\n" + rspPDU.toString());
      }
    } // if (origNumVarBinds >= 2)
  }
}
