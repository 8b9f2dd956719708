package ibm.nways.jdm.common;

/**
 * Represents a special value returned by SNMP.  
 */
public class EndOfMibView extends SpecialValue {

	/**
	 * Determines if object is of this class.
	 *
	 * @param o The object to test
	 *
	 * @return true if object is of this class, false otherwise
	 */
	public boolean equals(Object o) {
		// All instances compare equal; the class holds no state of its own.
		return o instanceof EndOfMibView;
	}
	
	/**
	 * Returns the value of this EndOfMibView object as a String.
	 *
	 * @return A String representation of this EndOfMibView object.
	 */
	public String toString() {
		return "EndOfMibView";
	}
}
