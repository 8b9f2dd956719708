package ibm.nways.jdm.common;

import java.io.Serializable;

/**
 * Base of the values that stand for a condition rather than data
 * (SNMP exceptions such as NoSuchObject, and request outcomes such as Timeout).
 * All instances of one subclass are equal; toString gives the class's short name.
 */
public class SpecialValue implements Serializable {

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass();
	}

	public int hashCode() {
		return getClass().getName().hashCode();
	}

	public String toString() {
		String name = getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
