package ibm.nways.jdm.snmp;

/**
 * Receives the response to a request sent with a callback instead of a queue
 * (SnmpSession.send(pdu, callback, userData)). A timed-out or failed request
 * also comes here, as a PDU whose errorStatus is 100-103.
 */
public interface Snmp_callback {

	public void handle_response(int reason, SnmpMetaPDU pdu, SnmpSession session, Object userData);
}
