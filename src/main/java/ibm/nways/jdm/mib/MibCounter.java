/*
 * Counter MIB type, optionally narrowed by a range subtype given at construction.
 */
package ibm.nways.jdm.mib;

public class MibCounter extends MibType {
	public MibCounter(MibModule m) {
		super(m);
	}
	public MibCounter(MibModule m, String tname) {
		super(m, tname);
	}
	public MibCounter(MibModule m, String tname, MibRangeSubtype rsub) {
		super(m, tname);
		addRangeSubtype(rsub);
	}
	public MibType getActualType() {
		return this;
	}
	public int getTypeEnum() {
		// Type code 1 distinguishes Counter from the sibling types (Gauge 2, Integer 3).
		return 1;
	}
	public String toString() { return new String("Counter"); }
}
