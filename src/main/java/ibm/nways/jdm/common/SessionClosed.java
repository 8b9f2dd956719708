package ibm.nways.jdm.common;

/**
 * The session was closed before a response came.
 */
public class SessionClosed extends SpecialValue {
}
