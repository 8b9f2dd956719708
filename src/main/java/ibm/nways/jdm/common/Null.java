package ibm.nways.jdm.common;

/**
 * The SNMP NULL value (tag 5), sent as the value of a request's bindings.
 */
public class Null extends SpecialValue {
}
