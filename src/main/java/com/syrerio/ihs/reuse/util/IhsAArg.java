package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * Base class for specifying how individual program arguments are handled
 * and how they are provided usage information.
 */
public abstract class IhsAArg
{
   private static final String CLASS_NAME = "IhsAArg";




   /**
    * Constructor.
    *
    * @param arg String specifying name of program argument, but without
    * the prefix character(s) used on the command line;
    * @param usage IhsArgUsage to use when processor user requests usage
    * information.  If null is specified, a default object (IhsArgUsage)
    * will be created, having no content.
    */
   public
   IhsAArg(String arg, IhsArgUsage usage)
   {
      this(arg, usage, false);
   }




   /**
    * Constructor.
    *
    * @param arg String specifying name of program argument, but without
    * the prefix character(s) used on the command line;
    * @param usage IhsArgUsage to use when processor user requests usage
    * information.  If null is specified, a default object (IhsArgUsage)
    * will be created, having no content;
    * @param required boolean specifying whether this argument must be
    * specified on the command line.
    */
   public
   IhsAArg(String arg, IhsArgUsage usage, boolean required)
   {
      arg_ = arg;
      // A null usage becomes an empty IhsArgUsage, so getUsage() never returns null. With no usage
      // lines, printUsage prints nothing for this argument.
      usage_ = usage ==  null  ?  new IhsArgUsage() : usage;
      required_ = required;
   }




   /**
    * Indicates whether the argument must be specified.
    *
    * @return boolean <b>true</b> if the argument is required,
    * <b>false</b> otherwise.
    */
   public final boolean
   isRequired()
   {
      return required_;
   }




   /**
    * Indicates whether this argument is actually specified in
    * the set of arguments that was provided, or if it doesn't
    * need to be, whether it actually was.
    *
    * @return boolean <b>true</b> if the argument is optional,
    * or if it is required and was provided, <b>false</b> otherwise.
    */
   public final boolean
   isRequirementSatisfied()
   {
      // An optional argument always counts as satisfied. A required one counts only after a
      // subclass has called setAssigned().
      return  required_  ?  isAssigned() : true;
   }




   /**
    * Indicates whether the argument has been specified in the set
    * of data being processed.
    */
   public final boolean
   isAssigned()
   {
      return assigned_;
   }




   /**
    * Used by subclasses to indicate that the argument has been
    * specified in the set of data being processed.
    */
   protected final void
   setAssigned()
   {
      // The flag only ever goes from false to true. Nothing in this class clears it, so it stays
      // set across later passes over the arguments.
      assigned_ = true;
   }




   /**
    * Indicates whether this argument is to be left out of the
    * usage information.
    *
    * @return <b>true</b> if the argument is hidden, <b>false</b>
    * otherwise.
    */
   public final boolean
   isHidden()
   {
      return hidden_;
   }




   /**
    * Marks this argument such that it is left out of the usage
    * information.
    */
   public final void
   setHidden()
   {
      hidden_ = true;
   }




   /**
    * Returns argument name on the command line (excludes prefixed
    * character(s)).
    *
    * @return String containing argument's name.
    */
   public final String
   getName()
   {
      return arg_;
   }




   /**
    * Returns argument name on the command line (includes prefixed
    * character(s)).
    *
    * @return String containing argument's name.
    */
   public final String
   getFullName()
   {
      StringBuffer sb = new StringBuffer();
      // For example, prefix "-" and name "v" give "-v".
      sb.append(IhsArgProcessor.getArgPrefix()).append(getName());
      return sb.toString();
   }




   /**
    * Force-space the <i>buffer</i> to a length equal to <i>width</i>.
    *
    * @return StringBuffer received.
    */
   public static StringBuffer
   padToWidth(StringBuffer buffer, int width)
   {
      while (buffer.length() <= width) buffer.append("        ");
      // Spaces are added eight at a time until the length passes width, then the buffer is cut
      // back to exactly width. For example, "-v" with width 6 grows to 10 and is cut to "-v" plus
      // 4 spaces. A buffer already longer than width loses its tail. A negative width makes
      // setLength throw.
      buffer.setLength(width);
      return buffer;
   }




   /**
    * Provide usage information for this argument.
    *
    * @param ps PrintStream to write information to.
    * @param cvtNameWidth int indicating length of largest argument name,
    * used to force-space names so that they all appear nicely beside each
    * other.
    * @param cvtDataWidth int indicating length of longest argument data
    * (if any) beside name, used to force-space names so that they all
    * appear nicely beside each other.
    */
   public void
   printUsage(PrintStream ps, int cvtNameWidth, int cvtDataWidth)
   {
      IhsArgUsage au = getUsage();
      Enumeration e  = au.elements();
      // Column where the description text starts. For example, a name width of 10 and a data width
      // of 8 put the text at column 20.
      int nameWidth  = cvtNameWidth + /*One for space between name and data*/1 +
                                      cvtDataWidth + /*One between data and descr*/1;
      StringBuffer sb = new StringBuffer(/*Pad amt for init size*/16 +
                                         nameWidth);
      String s;

      s = getFullName();
      sb.append(s);

      // The name appears only on the first usage line, because sb is emptied after each line.
      // Later lines are padded with spaces only, so they align under the first.
      while (e.hasMoreElements()) {
         s = (String) e.nextElement();
         padToWidth(sb, nameWidth);
         ps.print(sb);
         ps.println(s);
         sb.setLength(0);
      }
      return;
   }




   /**
    * Returns object that is used to provide detailed usage information
    * to the requesting user.
    *
    * @return IhsArgUsage object for this instance.
    */
   public final IhsArgUsage
   getUsage()
   {
      return usage_;
   }




   /**
    * Subclasses implement this method to extract whatever information is
    * appropriate when this argument is specified on the command line being
    * processed.
    *
    * @param allArgs Enumeration of all arguments, to obtain values in a
    * non-standard way.
    * @throws IhsAArgException if a problem exists in the argument information.
    */
   public abstract void
   wasSpecified(Enumeration allArgs)
                    throws IhsAArgException;





   /**
    * Subclasses may provide their own String representations by
    * overriding this method.
    *
    * @return String representing subclass instance.
    */
   public String
   toString()
   {
      StringBuffer sb = new StringBuffer(100);
      sb.append(CLASS_NAME).append("[name=\"").
         append(getName()).append("\",req?=").
         append(isRequired()).append(",set?=").
         append(isAssigned()).append(",hide?=").
         append(isHidden()).
         append(",usage=").append(IhsRAS.toString(getUsage())).
         append("]");
      return new String(sb);
   }




   private String arg_;
   private boolean assigned_ = false;
   private IhsArgUsage usage_;
   private boolean required_ = false;
   private boolean hidden_ = false;
}
