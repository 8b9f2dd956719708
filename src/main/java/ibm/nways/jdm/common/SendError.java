package ibm.nways.jdm.common;

/**
 * The request could not be sent.
 */
public class SendError extends SpecialValue {
}
