/*
 * Gauge MIB type with an optional range subtype that bounds accepted values.
 */
package ibm.nways.jdm.mib;

public class MibGauge extends MibType {
	public MibGauge(MibModule m) {
		super(m);
	}
	public MibGauge(MibModule m, String tname) {
		super(m, tname);
	}
	public MibGauge(MibModule m, String tname, MibRangeSubtype rsub) {
		super(m, tname);
		addRangeSubtype(rsub);
	}
	public MibType getActualType() {
		return this;
	}
	public int getTypeEnum() {
		return 2;
	}

	public String toString() { return new String("Gauge"); }

        public boolean withinRange(int i) {
		// No range means any integer passes; otherwise the range subtype decides.
		if (range != null)
			return range.withinRange(i);
		else
			return true;
	}
}
