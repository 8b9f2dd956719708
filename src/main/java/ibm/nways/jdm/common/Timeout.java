package ibm.nways.jdm.common;

/**
 * No response came from the agent in time.
 */
public class Timeout extends SpecialValue {
}
