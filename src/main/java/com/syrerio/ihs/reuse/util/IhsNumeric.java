package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Numeric
 *
 * This utility class is provided as a convenience to parse strings to
 * primitive numbers.  The conversion methods accept strings in base
 * ten or hexadecimal format.  The hexadecimal format is indicated when
 * the string starts with the "0x" prefix.  Both upper and lower case
 * prefixes are allowed.  After the "0x" prefix, the case of the 
 * characters A - F (hexadecimal digits) is ignored.
 * <p>
 * Usage for the Numeric utility entries are:
 * <pre>
 *   java [com.syrerio.ihs.reuse.util.IhsNumeric] <numeric>
 *   java [com.syrerio.ihs.reuse.util.IhsNumeric] <numeric> <default>
 *   java [com.syrerio.ihs.reuse.util.IhsNumeric] <numeric> <default> <min> <max>
 * </pre>
 * Where:
 * <dl>
 * <dt><numeric</dt>
 * <dd>Numeric to convert to an int</dd>
 * <dt><default</dt>
 * <dd>default value</dd>
 * <dt><min</dt>
 * <dd>minimum value</dd>
 * <dt><max</dt>
 * <dd>maximum value</dd>
 * </dl>
 */
public class IhsNumeric {

   private static final String COPYRIGHT = 
                                "Licensed Materials-Property Sample Vendor Inc\n" +
                                "5697-GEM\n" +
                                "(c)Sample Vendor Inc 1997,2001\n" + 
                                "All rights reserved";

   //CLASS CONSTANTS
   private static final String CLASS_NAME                = "IhsNumeric";

   /**
    * Indicates hexadecimal format
    */
   public static final String HEX_PREFIX = "0x";

   /**
    * Trace names take the form class:method.
    */
   private static final String RASparse                  = CLASS_NAME + ":" + "parse";
   private static final String RASparseD                 = CLASS_NAME + ":" + "parse(def)";
   private static final String RASparseR                 = CLASS_NAME + ":" + "parse(range)";
   
   /**
    * Determines whether the specified string is numeric.
    * @param parm is the string to check for numeric value.
    * @return true if value is a numeric; otherwise; false.
    */
   public static final boolean isNumeric(String parm) {

      boolean valid = false;
                                           
      try {
         // Only plain base-ten int text counts: a hex string such as "0x1F", surrounding spaces,
         // or a value beyond int range gives false even where parse accepts it. Null also gives
         // false, since every exception is caught.
         Integer.parseInt(parm);
         valid = true;
      } catch (Exception ex) {}
      return valid;
   }
   /**
    * This method is intended for testing this utility class from a
    * command line. Type the name of this utility class with no options 
    * to see the usage.
    * @param args may be supplied as follows:
    *        <ul>
    *        <li><numeric> is parsed to an int
    *        <li><default> is default value
    *        <li><min> is minimum value
    *        <li><max> is maximum value
    *        </ul>
    */
   public static final void main(String[] args) {
      
      try {
         int dec = -13;
         boolean didMethod = true;
         // Three arguments, or none, print the usage text.
         switch (args.length) {
            case 1:
               dec = IhsNumeric.parse(args[0]);
               break;
            case 2:
               dec = IhsNumeric.parse(args[0], Integer.parseInt(args[1]));
               break;
            case 4:
               dec =  IhsNumeric.parse(args[0], 
                                          Integer.parseInt(args[1]),
                                          Integer.parseInt(args[2]),
                                          Integer.parseInt(args[3]));
               break;
            default:
               didMethod = false;
               break;
         }
         if (didMethod) {
            System.out.println("args[0]=" + args[0] + ", dec=" + dec + ", hex=" + HEX_PREFIX + Integer.toHexString(dec));
         } else {
            String temp = "java com.syrerio.ihs.reuse.util.IhsNumeric <numeric>";
            System.out.println("\nUsage: " + temp
                                         + "\n       " + temp + " <default>"
                                         + "\n       " + temp + " <default> <min> <max>\n");
         }
      } catch (Exception ex) {
         System.out.println("Exception: " + ex.toString());
      }
   }
   /**
    * Parses the specified string and returns the value.  The string must
    * be convertable to an integer.  If a failure occurs, a
    * NumberFormatException is thrown.
    * @return The integer value represented by the string.
    * @param parm is the string to convert to an integer.
    * @exception NumberFormatException
    */
   public static final int parse(String parm) throws NumberFormatException {
      
      // Trimming and lowercasing accept " 0X1F " as hex 31. A null parm throws
      // NullPointerException, for which the defaulting overloads return the default.
      String temp = parm.trim().toLowerCase();
      long val;
      if (temp.startsWith(HEX_PREFIX)) {
         // Parsing as a long lets hex values up to 0xffffffff through before narrowing.
         val = Long.parseLong(temp.substring(HEX_PREFIX.length()), 16);
         if (val > 0xffffffffL || val < Integer.MIN_VALUE) {
            throw new NumberFormatException(parm);
         }
      } else {
         val = Integer.parseInt(temp);
      }
      // The cast keeps the low 32 bits: "0xffffffff" is 4294967295 as a long and becomes -1.
      // Hex values wider than 32 bits and base-ten values beyond int range throw NumberFormatException.
      return (int)val;   // strip sign extension
   }
   /**
    * Parses the specified string and returns the value.  The string must
    * be convertable to an integer.  If a failure occurs, the error is logged
    * and the default is returned.
    * @return The integer value represented by the string if supplied; otherwise; the default.
    * @param parm is the string to convert to an integer.
    * @param def is the default integer to use if the parm cannot be converted.
    */
   public static final int parse(String parm, int def) {

      int value;
      try {
         // NumberFormatException, or a null parm, falls back to the default.
         value = parse(parm);
      } catch (NumberFormatException nfe) {
         IhsRAS.error(RASparseD, nfe.getClass().getName(), "Value=" + parm + ", Default=" + def);
         value = def;
      } catch (NullPointerException npe) {
         IhsRAS.error(RASparseD, npe.getClass().getName(), "Value=" + parm + ", Default=" + def);
         value = def;
      }
      return value;
   }
   /**
    * Parses the specified string and returns the value.  The string must
    * be convertable to an integer.  If a failure occurs or the value is 
    * not in the range, the default is returned.
    * @return The integer value represented by the string if supplied; otherwise; the default.
    * @param parm is the string to convert to an integer.
    * @param def is the default integer to use if the parm cannot be converted.
    * @param min is the minimum integer to use for the range check.
    * @param max is the maximum integer to use for the range check.
    */
   public static final int parse(String parm, int def, int min, int max) {

      IhsAssert.isTrue(min <= max);
      // The default is required to lie within the range, so falling back to it keeps the result in
      // range.
      IhsAssert.isTrue((def >= min) && (def <= max));
      int value = parse(parm, def);
      // A parse failure has already returned def, which lies in range, so it is logged only once.
      if (value < min || value > max) {
         IhsRAS.error(RASparseR, parm, "Value: " + value + ", Min: " + min + ", Max: " + max + ", Def: " + def);
         value = def;
      }
      return value;
   }
}
