package ibm.nways.jdm.mib;

/**
 * <P> ListPlus type definition in a MIB
 *
 */
public class MibListplus extends MibType {

	/**
	 * <p> Create a list type within a MIB specification
	 *
	 * @param mod	Module object
	 *
	 */
	public MibListplus( MibModule mod ) {
		super( mod );
	}

	/**
	 * <p> Create a list type within a MIB specification
	 *
	 * @param mod	Module object
	 * @param name	Name of the ListPlus
	 *
	 */
	public MibListplus( MibModule mod, String name ) {
		super( mod, name );
	}

	/**
	 * <p> Return the MibType associated to this Mib Type.
	 * <p> A ListPlus is its own actual type.
	 *
	 * @return	MibType
	 */
	public MibType getActualType() {
		// Resolution through this method stops here, since a ListPlus is its own actual type.
		return this;
	}

	/**
	 * <p>	Return the Type Enumeration for this MibType
	 *
	 * @return	type enumeration of a ListPlus
	 */
	public int getTypeEnum() {
		// Same value for every ListPlus, independent of module or name.
		return 21;
	}

	public String toString() {
		return new String("List+");
	}

}
