package com.syrerio.ihs.reuse.util;

import java.util.Enumeration;

/**
* IHS numeric argument that contains a numeric value.  An instance of this
* class always contains an int value, either the default or the one parsed
* from the specified argument data.  The data is converted with the number
* conversion routines in IhsNumeric class.
* 
* @see IhsNumeric
* @see NumberFormatException
*/
public class IhsNumericDataArg extends IhsRequiredDataArg {
	private static final String CLASS_NAME = "IhsNumericDataArg";

	/**
	 * Holds the default until wasSpecified parses the argument data successfully.
	 */
	private int numeric_;

	/**
	* Constructs a <code>IhsNumericDataArg</code> object with the specified name,
	* an <code>IhsArgUsage</code> object containing the usage information,
	* and a default number.  This is a required argument.
	*/
	public IhsNumericDataArg(
		String argName,
		IhsArgUsage usage,
		int defaultNumeric) {
		this(argName, usage, defaultNumeric, false);
	}

	/**
	* Constructs a <code>IhsNumericDataArg</code> object with the specified name,
	* an <code>IhsArgUsage</code> object containing the usage information,
	* and a default number.
	*/
	public IhsNumericDataArg(
		String argName,
		IhsArgUsage usage,
		int number,
		boolean optional) {
		// The default is also passed as text, so getValue and getNumeric agree before any data is
		// given.
		super(argName, usage, Integer.toString(number), optional);
		numeric_ = number;
	}

	/**
	 * Process the data found on the argument enumeration
	 *
	 * @param  enumeration <code>Enumeration</code> in which the data was found
	 * @throws IhsBadArgDataException thrown when the arg data is not a valid number.
	 *         
	 * @see IhsBadArgDataException
	 */
	public void wasSpecified(Enumeration enumeration)
		throws IhsAArgException {

		// The superclass consumes the data first. Any exception it throws propagates before
		// parsing.
		super.wasSpecified(enumeration);

		try {
			// Hex input is accepted and out-of-range values are rejected, as in IhsNumeric.parse.
			numeric_ = IhsNumeric.parse(super.getValue());
		} catch (NumberFormatException nfe) {
			// On failure numeric_ keeps its previous value. The exception carries the full
			// argument name and the raw text.
			throw new IhsBadArgDataException(getFullName(),super.getValue());
		}

	}

	/**
	*  Gets Numeric value for this arg.
	*
	* @return int containing the numeric value
	* @see #getValue
	*/
	public int getNumeric() {
		return numeric_;
	}

	/**
	*
	* Return a string representation of the state of this object
	*
	* @return the string representing the state of this object.
	*/
	public String toString() {
		StringBuffer sb = new StringBuffer(100);
		sb.append(CLASS_NAME).append("[").append(super.toString()).append(
			",").append(
			"num=").append(
			getNumeric()).append(
			"]");
		return new String(sb);
	}
}
