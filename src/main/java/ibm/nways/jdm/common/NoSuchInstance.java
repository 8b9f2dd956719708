package ibm.nways.jdm.common;

/**
 * SNMPv2 exception: the object exists but not this instance (tag 0x81).
 */
public class NoSuchInstance extends SpecialValue {
}
