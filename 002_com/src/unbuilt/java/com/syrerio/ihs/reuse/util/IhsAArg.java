package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * A descriptor for an argument.  Contains argument name, required status, assignment status,
 * suppression status, and the usage string for a given command line argument.
 */
public abstract class IhsAArg {
private static final String CLASS_NAME = "IhsAArg";
/**
 * The text name for this argument.
 * Accessible through {@link #getName getName()}.
 */
private String arg_;
/**
 * The usage description for this arg represented as strings in a vector.
 * Accessible through {@link #getUsage getUsage()}.
 */
private IhsArgUsage usage_;
/**
 * The assigned/not assigned indicator for this argument.  False means not assigned.True means assigned.
 * Accessible through {@link #isAssigned isAssigned()}.
 */
private boolean assigned_ = false;
/**
  * The required/not required indicator for this argument.
  * Argument is of type required if required_ is true.
  * Accessible through {@link #isRequired isRequired()}.
  */
 private boolean required_ = false;
 /**
  * The suppression indicator used to tell the usage generator to hide
  * this argument from the user.
  * Argument is suppressed if hidden_ is true.
  * Accessible through {@link #isHidden isHidden()}.
  */
 private boolean hidden_ = false;
/**
 * Constructor.
 * By default, creates a generic, optional, non-hidden argument.
 * To create a more specific (yet still particularly generic) argument, please see {@link IhsFlagArg
 * IhsFlagArg},
 * {@link IhsWordArg IhsWordArg},
 * {@link IhsRequiredDataArg IhsRequiredDataArg},
 * or {@link IhsRequiredNumericDataArg IhsRequiredNumericDataArg}.
 * @param arg The argument tag in string form.
 * @param usage Returned if user is requesting help or the argument is not recognized.
 * @see IhsFlagArg
 * @see IhsWordArg
 * @see IhsRequiredDataArg
 * @see IhsRequiredNumericDataArg
 */
public IhsAArg(String arg, IhsArgUsage usage) {
  // When required is not given, the argument defaults to optional.
  this(arg, usage, false);
} // IhsAArg(String, IhsArgUsage)
/**
 * Constructor.
 * @param arg The argument tag in string form.
 * @param usage Returned if user is requesting help or the argument is not recognized.
 * @param required True if it needs to be supplied on the command line.  NOTE: this also helps
 * determine if the argument needs a value, and if a value is required.
 */
public IhsAArg(String arg, IhsArgUsage usage, boolean required) {
  arg_      = arg;
  // A null usage is replaced by an empty one so getUsage() never returns null. An argument with an
  // empty usage prints no lines at all in printUsage.
  usage_    = (usage != null) ? usage : new IhsArgUsage();
  required_ = required;
} // IhsAArg(String, IhsArgUsage, boolean)
/**
 * Generates the full name for this argument complete with the command line argument prefix.
 * @return The full argument name.
 */
public final String getFullName() {
  // The prefix comes from IhsArgProcessor and is "-", so an argument named "v" has the full name
  // "-v".
  return IhsArgProcessor.getArgPrefix() + getName();
}
/**
 * Accessor for the argument name in string form.
 * @return The argument name.
 */
public final String getName() {
  return arg_;
} // getName()
/**
 * Accessor for the argument usage in string form.
 * @return The usage description for this argument.
 */
public final IhsArgUsage getUsage() {
  return usage_;
} // getUsage()
/**
 * Accessor to test if the argument was specified.
 * @return True if the argument was specified on the command line.
 * Otherwise, false.
 */
public final boolean isAssigned() {
  return assigned_;
} // isAssigned()
/**
 * Accessor to test if the argument is hidden from the usage generator.
 * @return True = no not add to program usage. Otherwise, false.
 */
public final boolean isHidden() {
  return hidden_;
} // isHidden()
/**
 * Accessor to test if the argument is required.
 * @return True if required.  Otherwise, false.
 */
public final boolean isRequired() {
  return required_;
} // isRequired()
/**
 * Accessor to test if the argument requirement has been satisfied.In other words if the
 * argument needs specified and was specified - then return true.  If it does not need to
 * be specified, then return true.
 * @return True if the argument has been specified if required, or if it need not be.
 * Otherwise, false.
 */
public final boolean isRequirementSatisfied() {
  // An optional argument always satisfies its requirement. A required one satisfies it only after
  // setAssigned() has run.
  return (required_) ? isAssigned() : true;
} // isRequirementSatisfied()
/**
 * Pad out a string with blanks on the right to a particular length.
 * @param s The string you want padded.
 * @param width The final width of the string.
 * @return A StringBuffer resulting from padding out string to a particular width.
 */
static public StringBuffer padToWidth(StringBuffer s, int width) {
  // The test uses <=, so 8 blanks are appended even when the buffer is already at the target
  // width, and setLength then trims it. For example, "-v" at width 10 grows to 18 characters and
  // is cut back to 10. A string longer than width is truncated to width.
  while (s.length() <= width)
    s.append("        ");
  s.setLength(width);
  return s;
} // padToWidth()

/**
 * Prints usage details to specified PrintStream.
 * @param stream Print stream to print usage to.
 * @param longestName Longest argument name in the set of usages being printed.
 * @param longestData Longest argument data name in the set of usages being printed.
 */
public
void printUsage(PrintStream stream, int longestName, int longestData) {
	Enumeration enumeration = getUsage().elements();
	// The width holds the name, a blank, the data name and another blank. For example, longestName
	// 5 and longestData 4 give 11.
	int width = longestName + 1 + longestData + 1;
	StringBuffer prefix = new StringBuffer(width + 16 /* fudge */);
	prefix.append(getFullName());
	// Only the first usage line carries the argument name. The prefix is emptied after each line,
	// so later lines get blanks only and line up under the text of the first.
	while (enumeration.hasMoreElements()) {
		String usage = (String) enumeration.nextElement();
		padToWidth(prefix, width);
		stream.print(prefix);
		stream.println(usage);
		prefix.setLength(0);
	} // while more items
} // printUsage()
/**
 * Once the argument has been neutralized by its owner, then it needs to be marked dead (ie. already
 * used and processed).
 */
protected final
void setAssigned() {
  // This is protected so that subclasses can mark themselves from wasSpecified().
  assigned_ = true;
} // setAssigned()
/**
 * Sets the argument so that usage summary won't display it.
 */
public final
void setHidden() {
  hidden_ = true;
} // setHidden()
/**
 * Pretty-prints an argument descriptor.
 */
public String toString() {
  StringBuffer string = new StringBuffer(100);
  string.append(CLASS_NAME)
   .append("[name=\"").append(getName()).append("\"")
   .append(",req?=").append(isRequired())
   .append(",set?=").append(isAssigned())
   .append(",hide?=").append(isHidden())
   .append(",usage=").append(IhsRAS.toString(getUsage()))
   .append("]");
  return new String(string);
} // toString()
/**
 * Abstract method called if a particular subclass needs to be further processed when
 * or if the argument is specified on the command line.
 * This method is called by {@link IhsArgProcessor#processCommandLine() processCommandLine()}.
 * @param argEnum A Java Enumeration that is needed to process the particular argument.  For instance,
 * if the argument has a value associated with it, then the enumeration needs to be positioned to the
 * next value in the list of command line argument values.
 */
public abstract void wasSpecified(Enumeration argEnum) throws IhsAArgException;
} // class IhsAArg
