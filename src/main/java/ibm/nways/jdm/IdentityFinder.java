package ibm.nways.jdm;

import ibm.nways.jdm.snmp.SnmpSession;

/**
 * Named in a device-class file ("snmpIdentifiers"): asks an agent something that tells which
 * kind of device it is, and returns the key under which that file names the device's model.
 */
public interface IdentityFinder {
	public String identify(SnmpSession session);
}
