package ibm.nways.jdm.common;

/**
 * SNMPv2 exception: the agent has no such object (tag 0x80).
 */
public class NoSuchObject extends SpecialValue {
}
