package ibm.nways.jdm.common;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * An SNMP OBJECT IDENTIFIER: a list of sub-identifiers, written dotted ("1.3.6.1.2.1.1.1.0").
 * Sub-identifiers are unsigned 32-bit numbers held in ints; they compare unsigned.
 */
public class OID implements Serializable {

	/**
	 * The sub-identifiers.
	 */
	public int[] value;

	/**
	 * Parses the dotted form; a leading dot is allowed and "" gives the empty OID.
	 */
	public OID(String s) {
		StringTokenizer st = new StringTokenizer(s.trim(), ".");
		value = new int[st.countTokens()];
		for (int i = 0; i < value.length; i++)
			value[i] = (int)Long.parseLong(st.nextToken().trim());
	}

	public OID(OID oid) {
		value = oid.value.clone();
	}

	public OID(int[] value) {
		this.value = value.clone();
	}

	/**
	 * @param noCopy true to keep the given array itself, false to copy it
	 */
	public OID(int[] value, boolean noCopy) {
		this.value = noCopy ? value : value.clone();
	}

	public boolean startsWith(OID prefix) {
		if (prefix.value.length > value.length)
			return false;
		for (int i = 0; i < prefix.value.length; i++)
			if (value[i] != prefix.value[i])
				return false;
		return true;
	}

	/**
	 * Lexicographic order as in a MIB walk: negative if this OID comes first.
	 */
	public int compareTo(OID other) {
		int n = Math.min(value.length, other.value.length);
		for (int i = 0; i < n; i++) {
			int c = Integer.compareUnsigned(value[i], other.value[i]);
			if (c != 0)
				return c;
		}
		return value.length - other.value.length;
	}

	public OID concatenate(int subId) {
		return concatenate(new int[] { subId });
	}

	public OID concatenate(int[] subIds) {
		if (subIds == null)
			return new OID(this);
		int[] v = new int[value.length + subIds.length];
		System.arraycopy(value, 0, v, 0, value.length);
		System.arraycopy(subIds, 0, v, value.length, subIds.length);
		return new OID(v, true);
	}

	public OID concatenate(OID oid) {
		return concatenate(oid.value);
	}

	/**
	 * Appends the four octets of an address, as an IpAddress index is written.
	 */
	public OID concatenate(IPAddress addr) {
		byte[] b = addr.getBytes();
		int[] v = new int[b.length];
		for (int i = 0; i < b.length; i++)
			v[i] = b[i] & 0xff;
		return concatenate(v);
	}

	/**
	 * Appends a string index: its length (unless the length is implied) and then each octet.
	 */
	public OID concatenate(OctetString os, boolean impliedLength) {
		byte[] b = os.value;
		int off = impliedLength ? 0 : 1;
		int[] v = new int[b.length + off];
		if (!impliedLength)
			v[0] = b.length;
		for (int i = 0; i < b.length; i++)
			v[i + off] = b[i] & 0xff;
		return concatenate(v);
	}

	public OID concatenate(String s, boolean impliedLength) {
		return concatenate(new OctetString(s, true), impliedLength);
	}

	/**
	 * Length in bytes of the BER contents of this OID (the first two sub-identifiers share one byte).
	 */
	public int getBERlength() {
		if (value.length <= 2)
			return 1;
		int len = 1;
		for (int i = 2; i < value.length; i++) {
			int v = value[i];
			if (v < 0)
				len += 5;
			else if (v < 128)
				len += 1;
			else if (v < 16384)
				len += 2;
			else if (v < 2097152)
				len += 3;
			else if (v < 268435456)
				len += 4;
			else
				len += 5;
		}
		return len;
	}

	public boolean equals(Object o) {
		return (o instanceof OID) && java.util.Arrays.equals(((OID)o).value, value);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(value);
	}

	public String toString() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < value.length; i++) {
			if (i > 0)
				s.append('.');
			s.append(Integer.toUnsignedString(value[i]));
		}
		return s.toString();
	}
}
