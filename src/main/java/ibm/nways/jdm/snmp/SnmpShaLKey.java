/*
 * Passes "SHA-1" to SnmpLKey with a password or raw key bytes and an engine ID; an existing
 * SnmpKey constructor passes no algorithm name.
 */
package ibm.nways.jdm.snmp;

class SnmpShaLKey extends SnmpLKey
{
	SnmpShaLKey(SnmpKey key, byte[] engineId) 
	{
		super(key, engineId);
	}
	
	SnmpShaLKey(String userPassword, byte[] engineId)
	{
		super("SHA-1", userPassword, engineId);
				
	}
	
	SnmpShaLKey(byte[] authKey, byte[] engineId)
	{
		super("SHA-1", authKey, engineId);		
	}		
}
