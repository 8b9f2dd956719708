package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/** This class is a <i>factory</i> class of all things in general
  that deal with checking or changing numerics, such as an
  {@link java.lang.Integer integer}/int.
  */
public class IhsNumeric {
  private static final String COPYRIGHT =
	"Licensed Materials-Property of Example Corp\n" +
	"5697-ENV\n"+
	"(c)Example Corp. 1997,2002\n" + 
	"All rights reserved";

  private static final String CLASS_NAME = "IhsNumeric";
  /** Used to indicate this numeric is a hex numeric */
  public static final String HEX_PREFIX = "0x";

//---RAS constants...
  private static final String RASparse = CLASS_NAME + ":" + "parse";
  private static final String RASparseD = CLASS_NAME + ":" + "parse(def)";
  private static final String RASparseR = CLASS_NAME + ":" + "parse(range)";
//---...RAS constants

/** Determines if the given string contains
  a valid integer, and basically is used within small logic snippets without
  needing to wrap up the problem in a try/catch.  In addition, no RAS
  tracing is used here.
  @return		true if {@link java.lang.Integer#parseInt(java.lang.String) string can be parsed},
  				false otherwise
  @see			parse
  */
  public static final boolean isNumeric(String s) {
    // Accepts decimal int text only. Unlike parse, "0x1A", " 5 " and values beyond the int range
    // return false, and a null string also returns false since every exception is caught.
    boolean numeric = false;

    try {
      Integer.parseInt(s);
      numeric = true;

    } catch (Exception exc) {
      numeric = false;
    }

    return(numeric);
  }

/** This <b>main()</b> is provided more as a test method than anything.
  Only the basic, default and range forms of {@link IhsNumeric#parse} are called.
  @param		args[0]		the value to be parsed.
  		<br> 			note that a value of "0x<i>AA</i>" is used to indicate
  		a hex value, where <i>AA</i> is the hex digits.
  @param		args[1]		(optional).  the default to be used if <i>args[0]</i> can not
  		be parsed.
  @param		args[2]		(optional).  the minimum allowed value for <i>args[0]</i> ---<b>must</b>
  		be used along with args[3].
  @param		args[3]		(optional).  the maximum allowed value for <i>args[0]</i> ---<b>must</b>
  		be used along with args[2].
  */
  public static final void main(String args[]) {
    try {
      int dec = -13;
      boolean computed = true;

      // Three arguments, or none, print the usage text. A bad default or bound is caught below and
      // printed as an exception.
      switch(args.length) {
        case 1:
          dec = IhsNumeric.parse(args[0]);
          break;

        case 2:
          dec = IhsNumeric.parse(args[0], Integer.parseInt(args[1]));
          break;

        case 4:
          dec = IhsNumeric.parse(args[0], Integer.parseInt(args[1])
              , Integer.parseInt(args[2]), Integer.parseInt(args[3]));
          break;
        default:
          computed = false;
          break;
      }
      if (computed)
        System.out.println("args[0]=" + args[0]
            + ", dec=" + dec + ", hex=" + IhsNumeric.HEX_PREFIX
            + Integer.toHexString(dec));
      else {
        String cmd = "java com.syrerio.ihs.reuse.util.IhsNumeric <numeric>";
        StringBuffer usage = new StringBuffer("\nUsage: ");
        usage.append(cmd).append("\n")
            .append("       ").append(cmd).append(" <default>\n")
            .append("       ").append(cmd).append(" <default> <min> <max>\n");
        System.out.println(usage.toString());
      }
    } catch (Exception exc) {
      System.out.println("Exception: " + exc.toString());
    }
  }

/** Parse the given string interpreting a value as <i>numeric</i>,
  using {@link java.lang.Long "long"} computations internally but <b>returning</b>
  an {@link java.lang.Integer integer}.  A leading "0x" marks a hex value.
  Violations throw a {@link java.lang.NumberFormatException} since
  no default value is to be used.
  @param		origValue	the string representation of a numeric value.
  @return		num		the internal value of <i>origValue</i> as an integer.
  @see			isNumeric
  @see			java.lang.Long#parseLong
  */
  public static final int parse(String origValue) throws NumberFormatException {
    // Trimmed and lowercased, so " 0XFF " parses as 255. A null string throws
    // NullPointerException, which the defaulting overloads below do not catch.
    String value = origValue.trim().toLowerCase();

    long num;

    if (value.startsWith(HEX_PREFIX)) { //throws NumberFormatException
      value = value.substring(HEX_PREFIX.length());

      /* throws NumberFormatException (wrong radix) */
      num = Long.parseLong(value, 16);

    } else { //throws NumberFormatException
      num = Long.parseLong(value);
    }

    // The cast keeps the low 32 bits, so "0xFFFFFFFF" gives -1 and "4294967296" gives 0. Text
    // beyond the long range throws NumberFormatException.
    return((int)num);
  }

/** Parse the given string interpreting a value as <i>numeric</i>,
  and if there is some violation, such as a {@link java.lang.NumberFormatException}
  due to its <i>non-numeric</i> representation, the default value is used.
  @param		origValue		the string representation of a numeric value.
  @param		defaultValue	the default if there is any incoming violation.
  @return		num			the internal value of <i>origValue</i> as an integer.
  */
  public static final int parse(String origValue, int defaultValue) {
    long num = defaultValue;

    try {
      num = parse(origValue);

    } catch (NumberFormatException exc) {
      // Each fallback is logged as an error with the rejected text and the default.
      IhsRAS.error(RASparseD, exc.getClass().getName(),
        "Value=" + origValue + ", Default=" + defaultValue);
      num = defaultValue;
    }

    return((int)num);
  }

/** Parse the given string interpreting a value as <i>numeric</i>,
  checking to assure the final result <b>is between</b> the given
  min/max values, and if there is some violation, such as a
  {@link java.lang.NumberFormatException} due to its <i>non-numeric</i>
  representation or the result is outside the given bounds, the default value is used.
  @param		string			the string representation of a numeric value.
  @param		defaultValue	the default if there is any incoming violation.
  @param		minValue		the lowest allowed value.
  @param		maxValue		the highest allowed value.
  @return		num				the internal value of <i>string</i> as an integer.
  @see			parse(String,int)
  */
  public static final int parse(String string, int defaultValue
      , int minValue, int maxValue) {
    // With the default inside the bounds, as checked here, the result is always between minValue
    // and maxValue.
    IhsAssert.isTrue(minValue <= maxValue);
    IhsAssert.isTrue((defaultValue >= minValue) && (defaultValue <= maxValue));
    int value = parse(string, defaultValue);

    // The bounds apply after defaulting: parse("300", 5, 0, 255) returns 5, as does parse("abc",
    // 5, 0, 255).
    if ((value < minValue) || (value > maxValue)) {
      IhsRAS.error(RASparseR, string, "Value: " + value + ", Min: " + minValue
        + ", Max: " + maxValue + ", Def: " + defaultValue);
      value = defaultValue;
    }

    return(value);
  }
}
