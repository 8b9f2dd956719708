package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.OID;
import java.io.Serializable;

/**
 * The index values of a table row and the row's OID, handed down to the row's models.
 */
public class IndexContext implements Serializable {
	private Serializable[] values;
	private OID oid;

	public IndexContext(Serializable[] values, OID oid) {
		this.values = values;
		this.oid = oid;
	}

	public Serializable[] getValues() {
		return values;
	}

	public OID getOID() {
		return oid;
	}
}
