package ibm.nways.jdm.common;

/**
 * The item is not supported by the device or its instrumentation.
 */
public class NotSupported extends SpecialValue {
}
