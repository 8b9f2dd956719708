package com.syrerio.ihs.client.commondefs;

/**
 * Base exception class for Ihs exceptions.
 * <P>
 * <B>N.B.</B> Cloneable objects and serializable functionality
 * are not implemented.  A serialVersionUID should be declared
 * in any subclasses of this class.
 * 
 */
public class IhsAException extends Exception {
 private static final String COPYRIGHT =
     "Licensed Materials-Property Example " +
     "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	// ****************************** Constructors ****************************

	/**
	 * Default constructor.
	 */
	public IhsAException() {
		// An empty message rather than null, so toString() shows "[msg=]".
		super("");
	}

	/**
	 * Create an IhsAException with a string message.
	 */
	public IhsAException(String s) {
		super(s);
	}

	// ****************************** Public methods **************************

	/**
	 * Create a representation of the exception as a string.
	 * @see <code> java.lang.Object.toString </code>.
	 */
	public String toString() {
		// For example, a subclass named a.B with message "bad" prints "a.B[msg=bad]".
		return getClass().getName() + "[msg=" + getMessage() + "]";
	}
}
