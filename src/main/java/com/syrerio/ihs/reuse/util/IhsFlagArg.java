package com.syrerio.ihs.reuse.util;

/**
 * Argument named by a single flag character.  It inherits from
 * IhsWordArg, using the character as the argument name.
 */
public class IhsFlagArg
             extends IhsWordArg

{
   private static final String CLASS_NAME = "IhsFlagArg";




   /**
    * Construct this argument, explicitly indicating it is not
    * hidden.
    *
    * @param flag char containing single letter for this flag.
    *
    * @param usage IhsArgUsage object.
    *
    * @param required boolean specifying whether the flag must be
    * specified on command line.
    */
   public
   IhsFlagArg(char flag, IhsArgUsage usage, boolean required)
   {
      this(flag, usage, required, false);
   }




   /**
    * Construct this argument.
    *
    * @param flag char containing single letter for this flag.
    *
    * @param usage IhsArgUsage object.
    *
    * @param required boolean specifying whether the flag must be
    * specified on command line.
    *
    * @param hide boolean indicating whether this argument should be
    * hidden.
    */
   public
   IhsFlagArg(char flag, IhsArgUsage usage, boolean required, boolean hide)
   {
      // The single character becomes the argument name. This lets it match directly as "-x" or
      // through the per-character fallback of a combined token such as "-xv".
      super(String.valueOf(flag), usage, required, hide);
   }




   /**
    * Provide specific String representation of the IhsFlagArg object.
    *
    * @return String representing object.
    */
   public String
   toString()
   {
      StringBuffer sb = new StringBuffer(100);
      // The output nests the superclass representation inside this class's brackets.
      sb.append(CLASS_NAME).append("[").
         append(super.toString()).append("]");
      return sb.toString();
   }
}
