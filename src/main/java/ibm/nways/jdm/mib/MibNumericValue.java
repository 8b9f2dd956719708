package ibm.nways.jdm.mib;

import java.io.Serializable;

/**
 ** The class MibNumericValue is represents values
 ** of integer definitions.
 **/

public class MibNumericValue extends MibValue implements Serializable {

    /**
     * Stays 0 when the string constructor cannot parse its input.
     */
    private long value;              /** The long value of this MibValue **/

    /**
     ** Create a new MibNumericValue using a long value already defined
     *@param name The name of this value.
     *@param value The value that is to be created.
     */

    public MibNumericValue(String name, long value) {
	this.name = name;
	this.value = value;
    }
    
    /**
     ** Create a new MibNumericValue using a string value
     *@param name The name of this value.
     *@param value The value that is to be created.
     */

    public MibNumericValue(String name, String value) {
	this.name = name;
	try {
	    // Non-numeric input such as "12a", or a number outside the long range, throws here. The
	    // value then stays 0 and construction still succeeds.
	    this.value = Long.parseLong(value);
	} catch (NumberFormatException e) {
	    System.out.println("MibNumericValue: illegal value " + value);
	    e.printStackTrace();
	}
    }

    /**
     ** Return numeric value
     */

    public long getValue() {
	return value;
    }

    /**
     ** Sets the value for this MibValue
     *@param value The value that is to be set
     */

    public void putValue(long value) {
	this.value = value;
    }
	
    /**
     ** Returns the string representation of the numeric value.
     */

    public String toString() {
	return Long.toString(value);
    }
}
