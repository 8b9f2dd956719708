package ibm.nways.jdm.mib;

/**
 * <P> Walk group type of a MIB group file (see MibGroupInfo)
 *
 */
public class MibWalk extends MibType {

	public MibWalk( MibModule mod ) {
		super( mod );
	}

	public MibWalk( MibModule mod, String name ) {
		super( mod, name );
	}

	public MibType getActualType() {
		return this;
	}

	public int getTypeEnum() {
		return 19;
	}

	public String toString() {
		return new String("Walk");
	}

}
