/*
 * Represents a BITS type: each named bit position goes into the allowedValues table, which the
 * first addNamedBit call creates.
 */
package ibm.nways.jdm.mib;

/**
 ** The BITS type: named bit positions.
 **/
public class MibBitString extends MibType {
	public MibBitString(MibModule m) {
		super(m);
	}
	public MibBitString(MibModule m, String tname) {
		super(m, tname);
	}
	public void addNamedBit(String name, int bit) {
		if (allowedValues == null) {
			allowedValues = new MibValueSubtype();
		}
		allowedValues.addValue(name, new Integer(bit));
	}
	public MibType getActualType() {
		return this;
	}
	public int getTypeEnum() {
		// Code 14 is the one valToString names "BitString".
		return 14;
	}
	public String toString() {
		StringBuffer sb = new StringBuffer("BitString");
		// With no named bits this prints plain "BitString".
		if (allowedValues != null) sb.append(allowedValues.toString());
		return sb.toString();
	}
}
