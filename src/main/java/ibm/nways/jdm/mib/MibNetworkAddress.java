package ibm.nways.jdm.mib;

/**
 ** The class represents the MIB NetworkAddress type.
 **/

public class MibNetworkAddress extends MibType {

    //
    // Methods are documented at the level of the base class
    //

    public MibNetworkAddress(MibModule module) {
	super(module);
    }

    public MibType getActualType() {
	return this;
    }

    public int getTypeEnum() {
	// Type code written to summary records; keep it distinct from other MibType codes.
	return 6;
    }

    public String toString() {
	return new String("NetworkAddress");
    }
}
