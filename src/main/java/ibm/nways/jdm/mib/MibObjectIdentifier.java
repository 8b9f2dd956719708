package ibm.nways.jdm.mib;

/**
 ** The class represents the Mib ObjectIdentifier type
 **/

public class MibObjectIdentifier extends MibType {

    //
    // Methods are documented at the level of the base class
    //

    public MibObjectIdentifier(MibModule module) {
	super(module);
    }

    public MibObjectIdentifier(MibModule module, String x) {
	super(module, x);
    }

    public MibType getActualType() {
	return this;
    }

    public int getTypeEnum() {
	// Type code written to summary records and shown by the object panel; keep it unique among
	// MibType codes.
	return 8;
    }

    public String toString() {
	return new String("ObjectIdentifier");
    }
}
