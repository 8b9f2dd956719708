package com.syrerio.ihs.reuse.util;

/**
 * The exception class of choice for when processing command line arguments.
 */
public abstract
class IhsAArgException extends Exception {
/**
 * Constructor.
 * @param arg The name of the argument in a Java String.
 * @param clValue The specific command line argument's value in a Java String.
 */
protected IhsAArgException(String arg, String clValue) {
  // The argument name travels as the exception message, which is why getArg() returns
  // getMessage(). A null name becomes "".
  super((arg != null) ? arg : "");

  // A null value becomes "", so getValue() never returns null. The assignment here runs after the
  // field initializer.
  value_ = (clValue != null) ? clValue : "";
} // IhsAArgException(String, String)
/**
 * Accessor to this exception's argument.
 * @return The argument that caused the exception.
 * @see #getValue getValue()
 */
public final
String getArg() {
  return getMessage();
} // getArg()
/**
 * Accessor to this exception's command line argument value.
 * @return The value for the argument.
 * @see #getArg getArg()
 */
public final
String getValue() {
  return value_;
} // getValue()
/**
 * Pretty printer.
 * @return A human-readable representation of the instance variables.
 */
 public String toString() {
	StringBuffer string = new StringBuffer(100);
	string.append(getClass().getName())
		.append("[arg=").append(getArg())
		.append(",value=\"").append(getValue())
		.append("\"]");
	return new String(string);
} // toString()
/**
 * The argument's value associated with this exception.
 * Accessible through {@link #getValue getValue()}.
 */
private String value_ = "";
} // class IhsAArgException
