package ibm.nways.jdm.snmp;

/**
 * Chooses the address a session switches to when its current one stops
 * answering (see SnmpSession.setBackupAlgorithm).
 */
public interface BackupAlgorithm {

	public String getBackupAddress();
}
