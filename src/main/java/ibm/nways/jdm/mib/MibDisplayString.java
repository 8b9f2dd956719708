/*
 * DisplayString MIB type whose optional range limits string length.
 */
package ibm.nways.jdm.mib;

public class MibDisplayString extends MibType {
	public MibDisplayString(MibModule m) {
		super(m);
	}
	public MibType getActualType() {
		return this;
	}
	public int getTypeEnum() {
		return 5;
	}
	public boolean hasProperLength(int sl) {
		// Without a range, every length is accepted.
		if (range != null)
			return range.withinRange(sl);
		else
			return true;
	}
	public String toString() {
		String t = new String("DisplayString");
		// With a range, the text becomes "DisplayString SIZE" followed by the range's own
		// rendering.
		if (range != null)
			t = new StringBuffer(t).append(" SIZE").
							append(range.toString()).toString();
		return t;
	}
}
