package ibm.nways.jdm.snmp;

/**
 * The SNMP API or one of its sockets could not be set up.
 */
public class SnmpSocketException extends java.net.SocketException {

	public SnmpSocketException() {
		super();
	}

	public SnmpSocketException(String msg) {
		super(msg);
	}
}
