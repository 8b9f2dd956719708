package com.syrerio.ihs.reuse.util;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * Argument that requires data to be assigned to the argument.
 */
public class IhsRequiredDataArg extends IhsAArg
{
   private static final String CLASS_NAME = "IhsRequiredDataArg";
   private String value_;

   public IhsRequiredDataArg(String argName, IhsArgUsage description)
   {
      this(argName, description, "", false);
   }


   public IhsRequiredDataArg(String argName, IhsArgUsage description, String value)
   {
      this(argName, description, value, false);
   }


   /**
    * @param argName     name of the argument
    * @param description usage text of the argument
    * @param value       default value; null is treated as an empty string
    * @param required    whether the argument must be specified
    */
   public IhsRequiredDataArg(String argName, IhsArgUsage description, String value, boolean required)
   {

      super(argName, description, required);
      // A null default becomes an empty string, so getValue returns "" rather than null before the
      // argument is specified.
      value_ = value == null ? "" : value;

   } // IhsRequiredDataArg


   public String getValue()
   {

      return value_;

   } // getValue


   /**
    * Prints the argument name, the first usage line as its data description
    * and any further usage lines, each padded to the given column widths.
    */
   public void printUsage(java.io.PrintStream os, final int maxNameSize, final int maxDataSize)
   {

      // With no usage lines nothing is printed, not even the argument name.
      Enumeration usages = getUsage().elements();
      StringBuffer name = new StringBuffer(maxNameSize + 16);
      StringBuffer data = new StringBuffer(maxDataSize + 16);

      name.append(getFullName());

      for (boolean firstTime = true; usages.hasMoreElements();)
      {
         String usageInfo = (String) usages.nextElement();

         if (firstTime == true)
         {
            data.append(usageInfo);

            if (usages.hasMoreElements())
            {
               usageInfo = (String) usages.nextElement();
            }
            else
            {
               usageInfo = "";
            }
            ;

            firstTime = false;
         }
         ;

         // Each column is padded to one more than its widest entry, so adjacent columns stay
         // apart.
         padToWidth(name, maxNameSize + 1);
         padToWidth(data, maxDataSize + 1);
         os.print(name);
         os.print(data);
         os.println(usageInfo);

         // Clearing both columns leaves continuation rows with only padding before the usage text.
         name.setLength(0);
         data.setLength(0);
      }

   } // printUsage


   public String toString()
   {
      StringBuffer result = new StringBuffer(100);
      result = result.append(CLASS_NAME).append("[").append(super.toString());
      result = result.append(",val=\"").append(getValue()).append("\"]");
      return new String(result);

   } // toString


   /**
    * Takes the next element of the argument list as the value of this argument.
    *
    * @param argEnum remaining command line elements
    * @throws IhsAArgException if no data follows the argument
    */
   public void wasSpecified(Enumeration argEnum) throws IhsAArgException
   {

      if (argEnum.hasMoreElements() == false)
      {
         throw new IhsMissingArgDataException(getFullName());
      }
      ;

      // The next element is taken whatever it is, even if it looks like another argument name.
      value_ = (String) argEnum.nextElement();

      setAssigned();

   } // wasSpecified

} // class IhsRequiredDataArg
