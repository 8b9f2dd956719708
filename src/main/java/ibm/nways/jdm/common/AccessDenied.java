package ibm.nways.jdm.common;

/**
 * The agent refused access to the item.
 */
public class AccessDenied extends SpecialValue {
}
