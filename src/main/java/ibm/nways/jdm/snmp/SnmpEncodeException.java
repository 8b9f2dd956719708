package ibm.nways.jdm.snmp;

/**
 * A PDU or value could not be encoded.
 */
public class SnmpEncodeException extends Exception {

	public SnmpEncodeException() {
		super();
	}

	public SnmpEncodeException(String msg) {
		super(msg);
	}
}
