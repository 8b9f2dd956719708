package ibm.nways.jdm.snmp;

/**
 * HMAC-MD5-96 message authentication (RFC 3414).
 */
class SnmpMD5Hmac extends SnmpHmac {

	SnmpMD5Hmac() {
		super("MD5", 16);
	}
}
