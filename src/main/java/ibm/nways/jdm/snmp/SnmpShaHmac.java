package ibm.nways.jdm.snmp;

/**
 * HMAC-SHA-96 message authentication (RFC 3414).
 */
class SnmpShaHmac extends SnmpHmac {

	SnmpShaHmac() {
		super("SHA-1", 20);
	}
}
