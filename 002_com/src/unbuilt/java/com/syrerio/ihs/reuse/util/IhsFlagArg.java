package com.syrerio.ihs.reuse.util;

/**
 * An argument with a simple flag status - on or off.
 * Think of it as and argument that has no value ( ie. it is a flag).
 */
public
class IhsFlagArg extends IhsWordArg {
private static final String CLASS_NAME = "IhsFlagArg";
/**
 * Constructor.
 * Ihs simple argument with no value.  Just here to turn something on or off - on or off.
 * @see #IhsFlagArg(char, IhsArgUsage, boolean, boolean)
 * @param arg The argument's name.  For command line consumption this becomes the prefixed tag.
 * @param defaultValue The initial value of the argument.
 */
public IhsFlagArg(char arg, IhsArgUsage usage, boolean defaultValue) {
  // When required is not given, the flag defaults to optional.
  this(arg, usage, defaultValue, false);
} // IhsFlagArg(char, IhsArgUsage, boolean)
/**
 * Constructor.
 * Ihs simple argument with no value.  Just here to turn something on or off - on or off.
 * @see #IhsFlagArg(char, IhsArgUsage, boolean)
 * @param arg The argument's name.  For command line consumption this becomes the prefixed tag.
 * @param defaultValue The default value for this argument.
 * @param required Indicates if this argument needs specified at the command line.
 */
public IhsFlagArg(char arg, IhsArgUsage usage, boolean defaultValue, boolean required) {
  // The char becomes a one-character name, so it can match on its own inside combined flags such
  // as "-ashq".
  super(String.valueOf(arg), usage, defaultValue, required);
} // IhsFlagArg(char, IhsArgUsage, boolean, boolean)
/**
 * Pretty-printer.
 * @return The human-readable representation of the instance variables in this class.
 */
public String toString() {
	StringBuffer string = new StringBuffer(100);
	// The output nests the parent's toString() inside this class's brackets.
	string.append(CLASS_NAME).append("[")
	  .append(super.toString())
	  .append("]");
	return new String(string);
} // toString()
} // class IhsFlagArg
