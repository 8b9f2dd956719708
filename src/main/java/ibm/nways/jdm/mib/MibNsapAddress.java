package ibm.nways.jdm.mib;

/**
 ** The class represents the NSAPAddress type.
 **/

public class MibNsapAddress extends MibType {

    //
    // Methods are documented at the level of the base class
    //

    public MibNsapAddress(MibModule module) {
	super(module);
    }

    public MibType getActualType() {
	return this;
    }

    public int getTypeEnum() {
	// Type code written to summary records; must stay unique among MibType codes.
	return 7;
    }

    public String toString() {
	return new String("NSAPAddress");
    }
}
