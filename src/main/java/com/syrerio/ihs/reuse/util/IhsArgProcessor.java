package com.syrerio.ihs.reuse.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides basic program argument processing.
 *
 * Arguments beginning with the prefix returned by getArgPrefix() are
 * matched against the defined arguments; if the whole name is not
 * defined, each of its characters is tried as a separate flag.  All
 * other arguments not consumed by a defined argument are kept as
 * positional arguments.
 */
public class IhsArgProcessor
{
   private static final String CLASS_NAME = "IhsArgProcessor";




   /**
    * Prefix that marks a command line token as an argument name.
    */
   private static final String ARG_PREFIX = "-";




   /**
    * Identifies the prefix that token arguments are expected to begin with.
    *
    * @return String containing prefix used to identify arguments.
    * @see #ARG_PREFIX
    */
   public static final String
   getArgPrefix()
   {
      return ARG_PREFIX;
   }




   /**
    * Create the argument processor, making all of the arguments
    * known to the processor.
    *
    * @param args String[] specifying arguments to process.
    *
    */
   public
   IhsArgProcessor(String[] args)
   {
      int i0;

      // Each token is copied, so later changes to the caller's array are not seen. A null array or
      // a null element throws NullPointerException.
      for (i0 = 0; i0 < args.length; i0++)
         clArgs.addElement(new String(args[i0]));
   }




   /**
    * Define an argument that this program expects.
    *
    * @param arg IhsAArg object specifying the user-defined
    * argument and any information about how it is to be
    * processed.
    */
   public void
   defineArg(IhsAArg arg)
   {
      // A second argument with the same name replaces the first for lookup. Both stay in pgmArgs,
      // so both are still checked as required and both are listed in the usage.
      pgmArgsByName.put(arg.getName(), arg);
      pgmArgs.addElement(arg);
   }




   /**
    * Processes the command line arguments, assigning them to the
    * defined arguments and collecting the positional arguments, then
    * checks that all required arguments were specified.
    *
    * @throws IhsAArgException
    */
   public void
   processCommandLine()
           throws IhsAArgException
   {
      Enumeration enumVal;
      String      argName;
      String      val;
      String      flag;
      int         i;

      // The same Enumeration is handed to wasSpecified, so an argument can consume the following
      // tokens as its data. Consumed tokens are never seen by this loop.
      enumVal = clArgs.elements();
      // Only the count is reset here. Assigned flags and positional arguments remain from any
      // earlier call, so a second call appends the positional arguments again.
      argsAssigned = 0;

      while (enumVal.hasMoreElements()) {
         val = (String) enumVal.nextElement();

         //Check the prefix to tell an argument from a positional value.

         if (val.startsWith(ARG_PREFIX)) {
            // A bare "-" gives an empty name. Unless an argument named "" is defined, the
            // per-character loop below runs zero times and the token is silently dropped.
            argName = val.substring(ARG_PREFIX.length());
            if (!processArg(argName, enumVal)) {
               /*
                * Unable to find a direct translation, a known arg. Since a
                * definable and expected syntax for specifying multiple boolean
                * flags to an argument exists in the world (such as "tar xvf
                * fileName"), support it.  If there is only a single character
                * in the name (such as "-t"), and still not an arg, then it
                * is unknown to us.
                */
               for (i = 0; i < argName.length(); i++) {
                  // For example, "-xvf" tries "x", then "v", then "f". Flags matched before an
                  // unknown character have already been applied when the exception is thrown. The
                  // exception carries the whole token and the failing character.
                  flag = String.valueOf(argName.charAt(i));
                  if (!processArg(flag, enumVal)) {
                     throw new IhsUnknownArgException(val, flag);
                  }
               }
            }
         } else {
            // Positional arguments are kept in command-line order.
            posArgs.addElement(new String(val));
         }
      }

      /*
       * After all arguments have been parsed, see
       * if required arguments were not specified.
       */

      enumVal = pgmArgs.elements();

      while (enumVal.hasMoreElements()) {
         IhsAArg arg;

         arg = (IhsAArg) enumVal.nextElement();

         if (!arg.isRequirementSatisfied())
            throw new IhsMissingRequiredArgException(arg.getFullName());
      }
      return;
   }




   /**
    * Processes the <i>known</i> user-defined and calculates the
    * length of the longest arg.
    *
    * @param hidden boolean indicating whether <b>all</b> known
    * arguments should be considered in traversal or only those
    * that are visible.
    *
    * @return int indicating length of longest argument.
    */
   public int
   getLengthOfLongestName(boolean hidden)
   {
      int num = 0;
      int len;
      Enumeration enumVal;

      enumVal = pgmArgs.elements();
      IhsAArg arg = null;

      while (enumVal.hasMoreElements()) {
         arg = (IhsAArg) enumVal.nextElement();
         // Passing hidden=true measures hidden arguments too. The measured length includes the
         // prefix.
         if (arg.isHidden() && !hidden) continue;
         String s = arg.getFullName();
         len = s.length();
         if (len > num)
            num = len;
      }
      return num;
   }




   /**
    * Processes the <i>known</i> user-defined and calculates the
    * length of the longest arg.
    *
    * @param hidden boolean indicating whether <b>all</b> known
    * arguments should be considered in traversal or only those
    * that are visible.
    *
    * @return int indicating length of longest argument's data value.
    */
   public int
   getLengthOfLongestDataName(boolean hidden)
   {
      int num = 0;
      int len;
      Enumeration enumVal;

      enumVal = pgmArgs.elements();
      IhsAArg arg = null;

      while (enumVal.hasMoreElements()) {
         arg = (IhsAArg) enumVal.nextElement();
         if (arg.isHidden() && !hidden) continue;

         // Only IhsRequiredDataArg arguments carry a data column. Their first usage line is taken
         // as the data name.
         if (arg instanceof IhsRequiredDataArg) {
            if (arg.getUsage() != null) {
               // An empty usage vector makes firstElement() throw NoSuchElementException, and a
               // null first line makes length() throw.
               String s = (String) arg.getUsage().firstElement();
               len = s.length();
               if (len > num) num = len;
            }
         }
      }
      return num;
   }




   private boolean processArg(String argName, Enumeration allArgs)
                   throws IhsAArgException
   {
      IhsAArg arg;

      boolean rc;
      arg = (IhsAArg) pgmArgsByName.get(argName);
      if (arg == null) {
         rc = false;
      } else {
         arg.wasSpecified(allArgs);
         // Each match counts once. A combined token such as "-xv" therefore adds 2.
         argsAssigned++;
         rc = true;
      }
      return rc;
   }




   /**
    * Returns count of arguments specified on the command line.
    *
    * @return <i>int</i> specifying the number of specified
    * arguments.
    */
   public int
   getArgsAssigned()
   {
      return argsAssigned;
   }




   /**
    * Indicates whether any defined arguments were specified on the
    * command line used when this program was invoked.
    *
    * @return boolean <b>true</b> if any arguments were set, <b>false</b>
    * otherwise.
    */
   public boolean
   wereArgsAssigned()
   {
      return (getArgsAssigned() == 0 ? false : true);
   }




   /**
    * Returns all the arguments that aren't preceded by key value - the
    * bare arguments.
    *
    * This instance variable will be an empty Vector if there are no
    * positional arguments, and it will never be set to null, so there
    * isn't a worry about checking against null values.
    *
    * @return Vector where each element (String) represents a
    * single positional argument, or an empty Vector if there are
    * none.
    *
    * @see #processCommandLine()
    */
   public Vector
   getPositionalArgs()
   {
      // This returns the internal Vector itself, not a copy, so changes made by the caller change
      // the processor's state.
      return posArgs;
   }




   /**
    * Provide usage information describing how this application is
    * to be used.
    *
    * @param headerInfo IhsArgUsage instance providing information
    * describing what the application is and does.
    *
    * @param hidden boolean indicating if hidden arguments should
    * be dumped as well.
    */
   public void
   provideUsage(IhsArgUsage headerInfo, boolean hidden)
   {
      IhsArgUsage au = headerInfo;
      Enumeration e  = pgmArgs.elements();
      IhsAArg arg;
      // The widths use the same hidden filter as the print loop below, so the columns line up for
      // exactly the lines printed.
      int cvtNameWidth = getLengthOfLongestName(hidden);
      int cvtDataWidth = getLengthOfLongestDataName(hidden);

      // The header lines come before the argument lines. A null headerInfo throws
      // NullPointerException.
      au.print(System.out);

      while (e.hasMoreElements()) {
         arg = ((IhsAArg) e.nextElement());
         if (arg.isHidden() && !hidden) continue;
         arg.printUsage(System.out, cvtNameWidth, cvtDataWidth);
      }

      return;
   }




   /**
    * If no defined arguments and no positional arguments were specified
    * on the command line, prints usage information describing them.
    *
    * @param headerInfo IhsArgUsage instance providing information
    * describing what the application is and does.
    * @param hidden boolean indicating if hidden arguments should
    * be dumped as well.
    *
    * @see #provideUsage(IhsArgUsage, boolean)
    * @see #wereArgsAssigned()
    */
   public void
   conditionallyProvideUsage(IhsArgUsage headerInfo, boolean hidden)
   {
      // Call this only after processCommandLine(). Before then the count is zero and the
      // positional list is empty, so usage would always be printed.
      if (!wereArgsAssigned() && getPositionalArgs().isEmpty())
         provideUsage(headerInfo, hidden);
   }




   public String
   toString()
   {
      StringBuffer sb = new StringBuffer(200);
      int i0;
      Enumeration enumVal;

      sb.append(CLASS_NAME).append("[");
      sb.append("cl=(").append(clArgs.size());
      for (i0=0; i0 < clArgs.size(); i0++)
         sb.append(",\"").append(clArgs.elementAt(i0)).append("\"");
      sb.append("),");
      sb.append("prefix=").append(getArgPrefix()).append(",");
      sb.append("args=(").append(pgmArgs.size());
      enumVal = pgmArgs.elements();
      while (enumVal.hasMoreElements())
         sb.append("\n").append(enumVal.nextElement().toString());
      sb.append("),");
      sb.append("assigned=").append(argsAssigned).append(",");
      sb.append("posArgs=(").append(posArgs.size());
      enumVal = posArgs.elements();
      while (enumVal.hasMoreElements())
         sb.append("\n\"").append(enumVal.nextElement().toString()).append("\"");
      sb.append(")]");
      return sb.toString();
   }




   /**
    * Provide all command line arguments as occurred originally,
    * quoting those that contain a space.
    *
    * @return String representing all arguments as seen originally.
    */
   public String
   argsAsString()
   {
      StringBuffer sb     = new StringBuffer(200);
      Enumeration  enumVal;
      String       val;

      for (enumVal=clArgs.elements(); enumVal.hasMoreElements(); ) {
         val = (String) enumVal.nextElement();
         if (sb.length() != 0) sb.append(" ");
         // Only a space triggers quoting, and the value is wrapped as it is.
         if (val.indexOf(' ') == -1)
            sb.append(val);
         else
            sb.append("\"").append(val).append("\"");
      }
      return new String(sb);
   }




   /**
    * clArgs holds the raw tokens, pgmArgs the defined arguments in definition order, and
    * pgmArgsByName the name lookup used during parsing.
    */
   private Vector clArgs = new Vector();
   private Vector pgmArgs = new Vector();
   private Hashtable pgmArgsByName = new Hashtable();
   private int argsAssigned = 0;
   private Vector posArgs = new Vector();
}
