package ibm.nways.jdm.common;

/**
 * An octet string whose length is fixed by its syntax (e.g. a MAC address);
 * as a table index it is written without a length sub-identifier.
 */
public class FixedLengthOctetString extends OctetString {

	public FixedLengthOctetString(byte[] bytes) {
		super(bytes);
	}
}
