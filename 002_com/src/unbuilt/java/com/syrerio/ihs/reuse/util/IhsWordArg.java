package com.syrerio.ihs.reuse.util;

import java.util.Enumeration;

/**
 * An argument that does not require data.
 *
 * The value of this argument will initially be the initialValue.
 * But the value will be toggled to !initialValue when the argument is assigned.
 * e.g. if the initialValue is false, then specifying it on the command line
 *   will set the value of the arg to true;
 *   further occurrences of the arg do not change the value again.
 */
public class IhsWordArg extends IhsAArg
{
   private static final String CLASS_NAME = "IhsWordArg";

   private boolean value_;

   public IhsWordArg(String argName, IhsArgUsage usage, boolean value)
   {
      this(argName, usage, value, false /* required */);
   }


   /**
    * The required flag is ignored; the argument is never required.
    */
   public IhsWordArg(String argName, IhsArgUsage description, boolean value, boolean required)
   {

      // The required flag passed in is dropped, so a word argument can always be left off the
      // command line.
      super(argName, description, false /* required */);
      value_ = value;

   } // IhsWordArg


   /**
    * Returns the value of the arg.
    */
   public boolean getValue()
   {

      return value_;

   } // getValue

   public String toString()
   {
      StringBuffer result = new StringBuffer(100);
      result = result.append(CLASS_NAME).append("[").append(super.toString());
      result = result.append(",val=").append(getValue()).append("]");
      return new String(result);
   } // toString


   /**
    * This method is invoked by the command line processor
    * if the arg is specified on the command line.
    *
    * Will toggle value of the arg the first time it is specified.
    */
   public void wasSpecified(Enumeration ignore)
   {

      // Only the first occurrence toggles; repeating the argument cannot flip the value back.
      if (!isAssigned())
      {
         // E.g. with an initial value of true, specifying the argument makes getValue return
         // false.
         value_ = !value_;
         setAssigned();
      }
   }

} // class IhsWordArg
