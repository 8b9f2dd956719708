package ibm.nways.jdm.modelgen;

/* DC-BEGIN */
/**
 * This manages the snmp request metadata needed for a single 
 * indexed value.
 *
 */
/* DC-END */

public class CommonSnmpMetadata {

	/** all scalars in order */
	public String [] scalars;

	/** all ordered vectors in order */
	public String [] vectors;

	/**
	 * The arrays are stored as given, and either one may be null.
	 */
	public CommonSnmpMetadata(String [] scalars, String [] vectors) {
		this.scalars = scalars;
		this.vectors = vectors;
	}

	/**
	 * A null array counts as zero. For example, 2 scalars and null vectors give 2.
	 */
	public int getNumOids() {
		int size = 0;

		if (scalars != null) size += scalars.length;
		if (vectors != null) size += vectors.length;

		return size;
	}

	public int getNumScalars() {
		int result = 0;

		if (scalars != null) result = scalars.length;

		return result;

	}

	public int getNumVectors() {
		int result = 0;

		if (vectors != null) result = vectors.length;

		return result;

	}
}
