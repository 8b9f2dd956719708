/*
 * Local callback that OvTrapHandlerClient hands each relayed SNMP trap to.
 */
package ibm.nways.jdm;

public interface OvTrapListenerInterface {

	public boolean trapReceived(ibm.nways.jdm.snmp.SnmpTrap stm);

}
