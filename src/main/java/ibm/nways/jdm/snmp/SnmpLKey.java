/*
 * Localizes a key to one engine ID. The parent builds a key from a password or raw bytes. Then
 * localizeKey replaces it with digest(key + engineId + key), using the same algorithm, and a copy
 * of the engine ID is kept.
 */
package ibm.nways.jdm.snmp;

class  SnmpLKey extends SnmpKey
{

    byte[] snmpEngineId = null;

    SnmpLKey(SnmpKey key, byte[] id) {
	super(key.getAlgorithm(), key.getValue());	

	// save engineid
	snmpEngineId = new byte[id.length];
	// The copy keeps later changes to the caller's array from altering the stored ID.
	System.arraycopy(id, 0, snmpEngineId, 0, id.length);
	localizeKey(id);
    }

    SnmpLKey(String digestname, String password, byte[] id) {
	super(digestname, password);	

	System.out.println("building LKey -- digest="+digestname);	
	for(int i=0;i<id.length;i++) 
	    System.out.print(id[i]);	
	System.out.println("");

	// save engineid
	snmpEngineId = new byte[id.length];
	System.arraycopy(id, 0, snmpEngineId, 0, id.length);
	localizeKey(id);
    }

    SnmpLKey(String digestname, byte[] password, byte[] id) {
	super(digestname, password);	

	// save engineid
	snmpEngineId = new byte[id.length];
	System.arraycopy(id, 0, snmpEngineId, 0, id.length);
	localizeKey(id);
    }

    byte[] getEngineId() {
	return snmpEngineId;
    }

    void localizeKey(byte[] id){
	md.reset();
  
	md.update(key);;
	md.update(id);;
	md.update(key);;

	key = md.digest();
    }
}
