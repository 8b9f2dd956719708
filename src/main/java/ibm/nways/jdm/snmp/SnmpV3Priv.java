/*
 * Abstract privacy base whose encrypt and decrypt do nothing unless a subclass overrides them.
 */
package ibm.nways.jdm.snmp;

abstract class SnmpV3Priv {

    void decrypt(SnmpV3SecParams secpm, 
		 SnmpMsgBuffer mbuf)
	throws Exception {}
 
    void encrypt(SnmpV3SecParams secpm, 
		 SnmpMsgBuffer mbuf)
	throws Exception {}
}
