package ibm.nways.jdm.snmp;

/**
 * A message carries another SNMP version than the decoder handles.
 */
public class SnmpWrongVersion extends SnmpDecodeException {

	public SnmpWrongVersion() {
		super();
	}

	public SnmpWrongVersion(String msg) {
		super(msg);
	}
}
