package com.syrerio.ihs.reuse.util;

/**
 * Indicates that an argument is not properly specified.
 */
public abstract class IhsAArgException
              extends Exception
{



   protected
   IhsAArgException(String arg, String value)
   {
      // The argument name is kept as the exception message, which is why getArg() returns
      // getMessage(). A null name or value is stored as "".
      super(arg == null ? "" : arg);
      value_ = value == null ? "" : value;
   }




   /*
    * Identifies the argument having problems.
    */
   public final String
   getArg()
   {
      return getMessage();
   }




   /*
    * Identifies the value supplied for the argument specified in
    * getArg().
    */
   public final String
   getValue()
   {
      return value_;
   }




   public String
   toString()
   {
      StringBuffer sb = new StringBuffer(100);
      sb.append(getClass().getName()).
         append("[arg=").append(getArg()).
         append(",value=\"").append(getValue()).
         append("\"]");
      return new String(sb);
   }




   private String value_ = "";
}
