package ibm.nways.jdm.snmp;

import java.io.Serializable;

/**
 * The selection of traps a TrapListener subscribes with; passed by value to the trap receiver.
 */
public interface TrapFilter extends Serializable {
}
