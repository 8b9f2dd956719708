package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.EndOfMibView;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.NoSuchInstance;
import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.Null;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Opaque;
import ibm.nways.jdm.common.TimeTicks;

import java.io.Serializable;

/**
 * Pairs an OID with its value and caches the BER content length of each; a cached length of 0
 * means "not computed yet".
 */
public class SnmpVarBind implements Serializable {

	OID oid;
	Serializable variable;
	int oidBERlength = 0;
	int varBERlength = 0;

	/**
	 * One shared Null serves as the value of every VarBind created without one.
	 */
	private static Null nullInstance = new Null();

	/**
	 * Constructs a new VarBind object.
	 */
	public SnmpVarBind() {
		oid = null;
		variable = nullInstance;
	}

	/**
	 * Constructs a new VarBind object given OID, but Null as the value.
	 */
	public SnmpVarBind(OID id) {
		oid = id;
		variable = nullInstance;
	}

	/**
	 * Constructs a new VarBind object using the given oid and value.
	 */
	public SnmpVarBind(OID id, Serializable value) {
		oid = id;
		variable = value;
		// String values are stored as OctetString, so the length and syntax code only ever sees
		// OctetString and never String.
		if (variable instanceof String) variable = new OctetString((String)value, true);
	}

	/**
	 * Make the VarBind a shallow copy of source.
	 */
	public SnmpVarBind(SnmpVarBind source) {
		// Only the OID is copied; the value object is shared with source, so changes to a mutable
		// value show in both.
		oid = new OID(source.oid);
		variable = source.variable;
		System.out.println("SnmpVarBind:shallow copy");
	}

	/**
	 * Total encoded size is one tag byte, then the length field, then the content, for the OID and
	 * again for the value. Example: an 8-byte OID and the Integer 300 (2 bytes) give 1 + 8 +
	 * size(8) + 1 + 2 + size(2).
	 */
	public int getBERlength() {
		if (oidBERlength == 0) getOIDlength();
		int length = 1 + oidBERlength + SnmpBERlength.size(oidBERlength);
		if (varBERlength == 0) getVarLength();
		length += 1 + varBERlength + SnmpBERlength.size(varBERlength);
		return length;
	}

	/**
	 * Content bytes for a long encoded as a signed BER integer. 127 takes 1 byte, but 128 takes 2
	 * because its top bit would otherwise read as a sign. Negative values take 9, as an unsigned
	 * 64-bit value with a leading zero byte.
	 */
	protected static int getLongLength(long l) {
		if (l < 0)
			return 9;

		if (l < 128)
			return 1;
		else if (l < 32768)
			return 2;
		else if (l < 8388608)
			return 3;
		else if (l < 2147483648L)
			return 4;
		else if (l < 549755813888L)
			return 5;
		else if (l < 140737488355328L)
			return 6;
		else if (l < 36028797018963968L)
			return 7;
		else
			return 8;
	}

	/**
	 * Get this VarBind object's OID.
	 * 
	 * @return OID the object's OID
	 * @see OID
	 */
	public OID getOID() {
		return oid;
	}

	/**
	 * Get the length of this VarBind's OID.
	 * 
	 * @return The length of this VarBind's OID in BER format.
	 */
	public int getOIDlength() {
		// The oid must be non-null by now; the no-argument constructor leaves it null until
		// set_oid is called.
		if (oidBERlength == 0) oidBERlength = oid.getBERlength();
		return oidBERlength;
	}

	/**
	 * Get this VarBind object's value.
	 * 
	 * @return the object's value.
	 */
	public Serializable getVar() {
		return variable;
	}

	/**
	 * Get the length of this VarBind's value.
	 * 
	 * @return The length of this VarBind's value in BER format.
	 */
	public int getVarLength() {
		// Zero-length values (Null and the exception markers) are never cached as computed, so
		// they are re-checked on every call.
		if (varBERlength == 0) {
			if (variable instanceof Integer) {
				int i = ((Integer)variable).intValue();
				// Signed ranges: -128..127 fit in 1 byte, while -129 and 200 both need 2.
				if (i < 128 && i >= -128)
					varBERlength = 1;
				else if (i < 32768 && i >= -32768)
					varBERlength = 2;
				else if (i < 8388608 && i >= -8388608)
					varBERlength = 3;
				else
					varBERlength = 4;
			}
			else if (variable instanceof OctetString) varBERlength = ((OctetString)variable).value.length;
			else if (variable instanceof Gauge) varBERlength = getLongLength(((Gauge)variable).value);
			else if (variable instanceof TimeTicks) varBERlength = getLongLength(((TimeTicks)variable).value);
			else if (variable instanceof IPAddress) varBERlength = 4;
			else if (variable instanceof Null) varBERlength = 0;
			else if (variable instanceof Counter) varBERlength = getLongLength(((Counter)variable).value);
			else if (variable instanceof Counter64) varBERlength = getLongLength(((Counter64)variable).value);
			else if (variable instanceof OID) varBERlength = ((OID)variable).getBERlength();
			else if (variable instanceof NoSuchObject) varBERlength = 0;
			else if (variable instanceof NoSuchInstance) varBERlength = 0;
			else if (variable instanceof EndOfMibView) varBERlength = 0;
			else if (variable instanceof Opaque) varBERlength = ((Opaque)variable).value.length;
		}
		return varBERlength;
	}

	/**
	 * Get this VarBind object's OID.
	 * 
	 * @return OID the object's OID.
	 * @see OID
	 */
	public OID get_oid() {
		return oid;
	}

	/**
	 * Get a printable version of this VarBind object's OID.
	 * 
	 * @return String the object's OID in string format.
	 */
	public String get_printable_oid() {
		return oid.toString();
	}

	/**
	 * Get the printable version of this VarBind's value.
	 * 
	 * @return String the object's value in string format.
	 */
	public String get_printable_value() {
		return variable.toString();
	}

	/**
	 * Get this VarBind's value type.
	 * 
	 * @return int the value of this VarBind object's type.
	 */
	public int get_syntax() {
		// Returns the BER tag of the value. Exception markers use the context tags 0x80 to 0x82
		// held as signed bytes (-128 to -126), and any unrecognised type reports 5, the Null tag.
		int value = 5;

		if (variable instanceof Null) {
			value = 5;
		}
		else if (variable instanceof Counter) {
			value = 65;
		}
		else if (variable instanceof Integer) {
			value = 2;
		}
		else if (variable instanceof OctetString) {
			value = 4;
		}
		else if (variable instanceof OID) {
			value = 6;
		}
		else if (variable instanceof IPAddress) {
			value = 64;
		}
		else if (variable instanceof Gauge) {
			value = 66;
		}
		else if (variable instanceof TimeTicks) {
			value = 67;
		}
		else if (variable instanceof Counter64) {
			value = 70;
		}
		else if (variable instanceof NoSuchObject) {
			value = -128;
		}
		else if (variable instanceof NoSuchInstance) {
			value = -127;
		}
		else if (variable instanceof EndOfMibView) {
			value = -126;
		}
		else if (variable instanceof Opaque) {
			value = 68;
		}
		return value;
	}

	public Serializable get_value() {
		return variable;
	}

	/**
	 * The codes match the ones get_syntax returns for the exception markers; any other code resets
	 * the value to Null.
	 */
	public void set_exception_status(int code) {
		switch (code) {
			case -128:
				variable = new NoSuchObject();
				break;
			case -127:
				variable = new NoSuchInstance();
				break;
			case -126:
				variable = new EndOfMibView();
				break;
			default:
				variable = nullInstance;
				break;
		}
		varBERlength = 0;
	}

	public void set_null() {
	}

	/**
	 * Set this object's object identifier to id
	 * 
	 * @param id
	 *            the OID for this object.
	 */
	public void set_oid(OID id) {
		oid = id;
		// Clear the cache so the next length query measures the new OID.
		oidBERlength = 0;
	}

	/**
	 * Set a new value for this object.
	 * 
	 * @param value
	 *            the new value for this object.
	 */
	public void set_value(Serializable value) {
		variable = value;
		// Clear the cache so the next length query measures the new value.
		varBERlength = 0;
	}

	/**
	 * Get a printable representation of this VarBind object.
	 * 
	 * @return String a representation of the VarBind in printable form.
	 */
	public String toString() {

		// Display strings print as text; every other value uses its own toString.
		if (variable instanceof OctetString) {
			if (((OctetString)variable).isDisplayString()) {
				return new StringBuffer("\n\t").append(oid.toString()).append(":").append(((OctetString)variable).toDisplayString()).toString();
			}
		}

		return new StringBuffer("\n\t").append(oid.toString()).append(":").append(variable.toString()).toString();

	}

	/**
	 * Evaluates whether this VarBind Object is valid or not.
	 * 
	 * @return boolean True if the object is valid; false otherwise.
	 */
	boolean valid() {

		return true;
	}
}
