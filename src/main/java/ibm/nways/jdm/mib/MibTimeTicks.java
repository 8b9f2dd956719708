/*
 * Represents the TimeTicks base type, code 13, with an optional range constraint given at
 * construction; it resolves to itself.
 */
package ibm.nways.jdm.mib;

public class MibTimeTicks extends MibType {
	public MibTimeTicks(MibModule m) {
		super(m);
	}
	public MibTimeTicks(MibModule m, String tname) {
		super(m, tname);
	}
	public MibTimeTicks(MibModule m, String tname, MibRangeSubtype rsub) {
		super(m, tname);
		addRangeSubtype(rsub);
	}
	public MibType getActualType() {
		return this;
	}
	public int getTypeEnum() {
		return 13;
	}
	public String toString() { return new String("TimeTicks"); }
}
