package ibm.nways.jdm.common;

/**
 * The agent rejected a value (SNMP badValue).
 */
public class BadValue extends SpecialValue {
}
