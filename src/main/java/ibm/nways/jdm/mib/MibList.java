package ibm.nways.jdm.mib;

/**
 * <P> List type definition in a MIB
 *
 */
public class MibList extends MibType {

	/**
	 * <p> Create a list type within a MIB specification
	 *
	 * @param mod	Module object
	 *
	 */
	public MibList( MibModule mod ) {
		super( mod );
	}

	/**
	 * <p> Create a list type within a MIB specification
	 *
	 * @param mod	Module object
	 * @param name	Name of the List
	 *
	 */
	public MibList( MibModule mod, String name ) {
		super( mod, name );
	}

	/**
	 * <p> Return the MibType associated to this Mib Type.
	 * <p> A list is its own actual type.
	 *
	 * @return	MibType
	 */
	public MibType getActualType() {
		// A list is its own actual type, so resolving through this method stops here.
		return this;
	}

	/**
	 * <p>	Return the Type Enumeration for this MibType
	 *
	 * @return	type enumeration of a list
	 */
	public int getTypeEnum() {
		// Fixed for the class: every list reports this value whatever its module or name.
		return 18;
	}

	public String toString() {
		return new String("List");
	}

}
