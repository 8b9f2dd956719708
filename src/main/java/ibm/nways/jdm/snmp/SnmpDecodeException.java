package ibm.nways.jdm.snmp;

/**
 * Received bytes could not be decoded as an SNMP message.
 */
public class SnmpDecodeException extends Exception {

	public SnmpDecodeException() {
		super();
	}

	public SnmpDecodeException(String msg) {
		super(msg);
	}
}
