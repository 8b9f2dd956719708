/*
 * IPAddress MIB type, with type code 4 and itself as its actual type.
 */
package ibm.nways.jdm.mib;

public class MibIPAddress extends MibType {
	public MibIPAddress(MibModule m) {
		super(m);
	}
	public MibIPAddress(MibModule m, String tname) {
		super(m, tname);
	}
	public MibType getActualType() {
		return this;
	}
	public int getTypeEnum() {
		return 4;
	}
	public String toString() { return new String("IPAddress"); }
}
