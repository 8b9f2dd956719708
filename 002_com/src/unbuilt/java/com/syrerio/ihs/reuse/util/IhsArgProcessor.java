package com.syrerio.ihs.reuse.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances of this class will process parse command line arguments into the required format.
 */
public class IhsArgProcessor {
private static final String CLASS_NAME = "IhsArgProcessor";
/**
 * The preceeding character or set of characters designating and argument verses a positional
 * value/variable.
 */
private static final String ARG_PREFIX = "-";
/**
 * The command line arguments as a vector of strings as given to the Java program.
 */
private Vector clArgs = new Vector();
/**
 * The vector of arguments for the Java program.
 */
private Vector pgmArgs = new Vector();
/**
 * The hashtable of arguments indexed by name.
 */
private Hashtable pgmArgsByName = new Hashtable();
/**
 * Indicates the number of values matching a pgm args that were found in the command line argument list.
 * Accessible through {@link #wereArgsAssigned() wereArgsAssigned()}.
 */
private int argsAssigned = 0;
/**
 * A container for positional values.
 * Accessible through {@link #getPositionalArgs() getPositionalArgs()}.
 */
private Vector posArgs = new Vector();
/**
 * Pre-processes the command line arguments at construction time.
 * @param args The command line args list passed to the Java main function.
 * @see #defineArg(IhsAArg)
 */
public IhsArgProcessor(String[] args) {
  // Translate the command line args into a vector
  for (int i = 0; i < args.length; i++)
    clArgs.addElement(new String(args[i]));
} // IhsArgProcessor(String[])
/**
 * Builds the following command line string from each command line item:
 *
 * "item item item ..."
 *
 * Items with blanks in them are first encased in quotes.
 * @return The command line items joined into one string.
 */
public String argsAsString() {
  // Only items containing a blank are quoted, and nothing inside them is escaped. For example,
  // {"-f", "my file"} gives: -f "my file".
  StringBuffer s = new StringBuffer(200);
  Enumeration enumeration = clArgs.elements(); String arg;
  while (enumeration.hasMoreElements()) {
    arg = (String) enumeration.nextElement();
    // A separator is added before every item except the first.
    if (s.length() != 0) s.append(" ");
    if (arg.indexOf(' ') == -1)
      s.append(arg);
    else
      s.append("\"").append(arg).append("\"");
  } // while
  return s.toString();
} // argsAsString()
/**
 * Conditionally prints usage statement to stdout if no arguments were assigned.
 * @param usage The preamble to show if usage is to be shown.
 * @param includeHidden True if hidden/suppressed usages must also be shown.
 */
public void conditionallyProvideUsage(IhsArgUsage usage, boolean includeHidden) {
  // Show usage if no arguments were specified and NO positional args
  if ((wereArgsAssigned() == false) && (getPositionalArgs().isEmpty()))
    provideUsage(usage, includeHidden);
} //  conditionallyProvideUsage()
/**
 * Define an argument for this instance of the processor.
 * This is not needed unless your command line processor
 * is more than a positional value interpreter.
 * @param arg The argument you are defining.
 */
public void defineArg(IhsAArg arg) {
  // If two arguments share a name, the later one replaces the earlier in the name table, but both
  // stay in pgmArgs. Both are then listed in usage and checked for required status, while only the
  // later one can be matched.
  pgmArgsByName.put(arg.getName(), arg);
  pgmArgs.addElement(arg);
} // defineArg(IhsAArg)
/**
 * Accessor to the argument prefix string.  All command line arguments must have this prefix before their name.
 * @return The string preceeding all argument names within the doman of a particular command line
 * argument processor instance.
 */
static
public final String getArgPrefix() {
  return ARG_PREFIX;
} //  getArgPrefix()
/**
 * Accessor to the arguments verses values assigned indicator.
 * Arguments are assigned once they are called out explicitly
 * and verified to exist in the list of all supported program arguments.
 * Only non-positional command line values may be verified - ie. those items
 * with a preceeding argument tag.
 * @return The number of non-positional command line values found within the supported message pool.
 */
public int getArgsAssigned() {
  return argsAssigned;
} // getArgsAssigned()
/**
 * Finds the length of the longest data name among the required-data arguments.
 * @param includeHidden True if hidden arguments are also considered.
 * @return The length of the longest data name.
 */
public int getLengthOfLongestDataName(boolean includeHidden) {
	int longest = 0;
	Enumeration enumeration = pgmArgs.elements();
	IhsAArg clArg;
	String thisName = null;
	while (enumeration.hasMoreElements()) {
		clArg = (IhsAArg) enumeration.nextElement();
		if ((clArg.isHidden()) && (includeHidden == false)) continue;
		// Only IhsRequiredDataArg instances count here, and each one's first usage line is taken
		// as its data name.
		if (!(clArg instanceof IhsRequiredDataArg)) continue;
		if (clArg.getUsage() == null) continue;
		// A required-data argument must have at least one usage line, or firstElement() throws
		// NoSuchElementException.
		thisName = (String) clArg.getUsage().firstElement();
		if (thisName.length() > longest) longest = thisName.length();
	} // while more items
	return longest;
} // getLengthOfLongestDataName()
/**
 * Finds the length of the longest full argument name.
 * @param includeHidden True if hidden arguments are also considered.
 * @return The length of the longest full argument name.
 */
public int getLengthOfLongestName(boolean includeHidden) {
	int longest = 0;
	Enumeration enumeration = pgmArgs.elements();
	IhsAArg clArg;
	String thisName = null;
	while (enumeration.hasMoreElements()) {
		clArg = (IhsAArg) enumeration.nextElement();
		if ((clArg.isHidden()) && (includeHidden == false)) continue;
		// This measures the full name with its prefix, because that is what printUsage prints.
		thisName = clArg.getFullName();
		if (thisName.length() > longest) longest = thisName.length();
	} // while more items
	return longest;
} // getLengthOfLongestName()
/**
 * Accessor to get to the positional command line argument values.
 * @return A vector of command line arguments determined as positional
 * by it's lack of preceeding argument tag.
 */
public Vector getPositionalArgs() {
  return posArgs;
} // getPositionalArgs()
/**
 * Attempts to match the argument to an argument known by the argument processor.
 * If found, the argument is analyzed and pulled out of the command line.
 * @param argName The argument name to be specified.
 * @param argEnum The position in the command line argument enumeration if the argument needs to expect values.
 * @return False if the given argument name is not in the command line argument.  A True indicates the argument
 * was handled.
 * @see IhsAArg#wasSpecified(Enumeration)
 */
private boolean processArg(String argName, Enumeration argEnum)
    throws IhsAArgException {
  // Lookup needs an exact, case-sensitive match on the name without its prefix.
  IhsAArg arg = (IhsAArg) pgmArgsByName.get(argName);
  if (arg != null) {
    // wasSpecified() may take following items from the same enumeration, and items it takes are
    // never treated as positional.
    arg.wasSpecified(argEnum);
    // Every match is counted, so "-v -v" adds 2.
    argsAssigned++;
  }
  return arg != null;
} // processArg()
/**
 * Inspect the command line args as supplied to the program's main routine.
 * Items starting with the argument prefix are assumed to be arguments.
 * All other items are assumed to be positional values. Items assumed to be
 * arguments are firther analyzed to be valid argument tags. If an argument
 * or argument tag does not specifically match a known argument, then the each
 * character of that argument is looped through to detect a matching flag.
 * For instances, command line argument "-ashq" is treated 4 ways accordingly:
 * "a", "s", "h", and "q".
 * @see #getArgsAssigned()
 */
public void processCommandLine()
    throws IhsAArgException
{
  Enumeration enumeration = clArgs.elements(); String thisArg;
  // Only the count is reset here, so posArgs keeps any values added by earlier calls.
  argsAssigned = 0;
  while (enumeration.hasMoreElements()) {
    thisArg = (String) enumeration.nextElement();
    // Does it start with the argument prefix string?
    // If so, then assume it is an argument
    if (thisArg.startsWith(ARG_PREFIX)) {
      // A lone "-" gives an empty name. Unless an argument named "" is defined, the character loop
      // then runs zero times and the item is silently dropped.
      String checkArg = thisArg.substring(ARG_PREFIX.length());
      // The whole name is tried first, then each character as its own flag. Flags matched before
      // an unknown character have already been applied when the exception is thrown.
      if (processArg(checkArg, enumeration) == false)
        // Now let's go through the argument character by character
        for (int i = 0; i < checkArg.length(); i++) {
          String flagArg = String.valueOf(checkArg.charAt(i));
          // Each character gets the same enumeration, so a single-character argument that takes a
          // value reads the next command line item.
          if (processArg(flagArg, enumeration) == false)
            throw new IhsUnknownArgException(thisArg, flagArg);
        } // loop thru arg chars
    } // the start of a possible argument
    else // it's a positional value
      posArgs.addElement(new String(thisArg));
  } // loop thru command line args
  // Required arguments are checked only after every item is consumed, so their position on the
  // command line does not matter. Unknown arguments are reported before missing ones.
  enumeration = pgmArgs.elements();
  IhsAArg clArg;
  while (enumeration.hasMoreElements()) {
     clArg = (IhsAArg) enumeration.nextElement();
     if (clArg.isRequirementSatisfied() == false)
       throw new IhsMissingRequiredArgException(clArg.getFullName());
  }
} // processCommandLine()
/**
 * In words, prints usage to the standard output stream.
 * @param usage The preamble for the usage.
 * @param includeHidden True if hidden/suppressed usages must also be shown.
 */
public
void provideUsage(IhsArgUsage usage, boolean includeHidden) {
	// The column widths use the same hidden filter as the printing loop, so the columns line up.
	usage.print(System.out);
	Enumeration enumeration = pgmArgs.elements();
	IhsAArg clArg;
	int longestName = getLengthOfLongestName(includeHidden);
	int longestData = getLengthOfLongestDataName(includeHidden);
	while (enumeration.hasMoreElements()) {
		clArg = (IhsAArg) enumeration.nextElement();
		if ((clArg.isHidden()) && (includeHidden == false)) continue;
		clArg.printUsage(System.out, longestName, longestData);
  } // while
} // provideUsage()
/**
 * Pretty-printer.
 * @return The human-readable representation of the instance variables in this class.
 */
public String toString() {
  StringBuffer string = new StringBuffer(200);
  string.append(CLASS_NAME)
   .append("[cl=(").append(clArgs.size());
  for (int i = 0; i < clArgs.size(); i++)
    string.append(",\"").append(clArgs.elementAt(i)).append("\"");
  string.append("),prefix=").append(getArgPrefix())
   .append(",args=(").append(pgmArgs.size());
  Enumeration e = pgmArgs.elements();
  while (e.hasMoreElements()) {
	string.append("\n").append(e.nextElement().toString());
  }
  string.append("),assigned=").append(argsAssigned)
   .append(",posArgs=(").append(posArgs.size());
  e = posArgs.elements();
  while (e.hasMoreElements()) {
	string.append("\n\"").append(e.nextElement().toString()).append("\"");
  }
  string.append(")]");
  return string.toString();
} // toString()
/**
 * Accessor to the arguments verses values assigned indicator.
 * Arguments are assigned once they are called out explicitly
 * and verified to exist in the list of all supported program arguments.
 * Only non-positional command line values may be verified - ie. those items
 * with a preceeding argument tag.
 * @return True if any known arguments were found on the command line.
 */
public boolean wereArgsAssigned() {
  return getArgsAssigned() != 0;
} // wereArgsAssigned()
} // class IhsArgProcessor
