package ibm.nways.jdm.common;

/**
 * The item cannot be written (SNMP readOnly).
 */
public class ReadOnly extends SpecialValue {
}
