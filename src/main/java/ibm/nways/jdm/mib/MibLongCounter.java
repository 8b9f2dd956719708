package ibm.nways.jdm.mib;

/**
 * <P> LongCounter type definition in a MIB
 *
 */

public class MibLongCounter extends MibType {

	/**
	 * <p> Create a LongCounter type within a MIB specification
	 *
	 * @param mod	Module object
	 *
	 */
	public MibLongCounter( MibModule mod ) {
		super( mod );
	}

	/**
	 * <p> Create a LongCounter type within a MIB specification
	 *
	 * @param mod	Module object
	 * @param name	Name of the LongCounter
	 *
	 */
	public MibLongCounter( MibModule mod, String name ) {
		super( mod, name );
	}

	/**
	 * <p> Create a subrange LongCounter type within a MIB specification
	 *
	 * @param mod	Module object
	 * @param name	Name of the LongCounter
	 * @param subtype	Subrange subtype
	 *
	 */
	public MibLongCounter( MibModule mod, String name, MibRangeSubtype subtype ) {
		super( mod, name );
		// The subrange is attached only after the superclass constructor has run.
		addRangeSubtype( subtype );
	}

	/**
	 * <p> Return the MibType associated to this Mib Type.
	 * <p> A LongCounter is its own actual type.
	 *
	 * @return	MibType
	 */
	public MibType getActualType() {
		// A LongCounter is its own actual type, so resolution through this method ends here.
		return this;
	}

	/**
	 * <p>	Return the Type Enumeration for this MibType
	 *
	 * @return	type enumeration of a LongCounter
	 */
	public int getTypeEnum() {
		// Every LongCounter reports this same value, whatever its module, name or subrange.
		return 15;
	}

	public String toString() {
		return new String("Long Counter");
	}

}
