/*
 * Records one sent SNMP request (its session, request id, packet, retry and timeout settings, and
 * send time) and delivers the reply when it arrives. handleResponse first updates the session's
 * counts, then hands the PDU either to a response queue or, when no queue was given, to a callback
 * along with its user data.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Queue;
import ibm.nways.jdm.common.Timer;

import java.net.DatagramPacket;

/**
 * Internal class which keeps track of PDUs
 */
class PendingResponse {
    protected SnmpSession session;
    protected int reqID;
    protected int retries;
    protected Timer timer;
    protected int timeout;
    protected long sendTime;
    protected DatagramPacket pack;  // the dpacket to send
    protected Queue rspQ;  // queue to return result to
    protected Snmp_callback callback; // callback
    protected Object user_data; // callback data
    protected int correlator;

    protected PendingResponse(SnmpSession session, int reqID, int retries,
                              int timeout, DatagramPacket pack,
                              int correlator, Queue rspQ, 
                              Snmp_callback callback, Object user_data) {
        this.session = session;
        this.reqID = reqID;
        this.retries = retries;
        this.timeout = timeout;
        this.pack = pack;
        this.correlator = correlator;
        // The send time is taken when this record is built, not when the packet actually goes out.
        this.sendTime = System.currentTimeMillis();
        this.rspQ = rspQ;
        this.callback = callback;
        this.user_data = user_data;
    }

    protected void handleResponse(SnmpPDU pdu) {
        // error status 100 marks a timed out request
        if (pdu.errorStatus == 100)
            session.timeoutReceived();
        else
            session.dataReceived();

        // A queue takes priority over a callback; with neither set, the callback call throws
        // NullPointerException, which the catch below prints.
        if (rspQ != null)
            rspQ.enqueue(pdu);
        else {
            try {
            	System.out.println("PendingResponse:calling callback with funny reason code");
                callback.handle_response(0, pdu, 
                                         session, user_data);
            } catch (Exception e) {
                System.out.println("PendingReponse:Exception in callback:" +
                                   e.toString());
                e.printStackTrace();
            }
        }
    }
}
