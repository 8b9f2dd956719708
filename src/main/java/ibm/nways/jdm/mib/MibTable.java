package ibm.nways.jdm.mib;

/**
 * <P> Table group type of a MIB group file (see MibGroupInfo)
 *
 */
public class MibTable extends MibType {

	public MibTable( MibModule mod ) {
		super( mod );
	}

	public MibTable( MibModule mod, String name ) {
		super( mod, name );
	}

	public MibType getActualType() {
		return this;
	}

	public int getTypeEnum() {
		return 20;
	}

	public String toString() {
		return new String("Table");
	}

}
