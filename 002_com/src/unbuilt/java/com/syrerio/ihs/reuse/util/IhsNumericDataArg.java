package com.syrerio.ihs.reuse.util;

import java.util.Enumeration;

/** This class {@link com.syrerio.ihs.reuse.util.IhsRequiredDataArg REQUIRES}
  a {@link java.lang.Integer numeric} representation ... see that parent
  IhsRequiredDataArg must also <b>have</b> an arg value represented within the
  argument list as a requirement.
  */
public class IhsNumericDataArg
    extends IhsRequiredDataArg {
  private static final String CLASS_NAME = "IhsNumericDataArg";

//---member data...
  private int numeric_;
//---...member data

/** An instance constructor using a <i>numeric</i> default.
  @param	arg				the keyword used as the 'argument'.
  @param	usage			the string describing this argument to the user.
  @param	defaultValue 		an initial value.
  */
  public IhsNumericDataArg(String arg, IhsArgUsage usage, int defaultValue) {
    this(arg, usage, defaultValue, false);
  }

/** An instance constructor using a <i>numeric</i> default.
  @param	arg				the keyword used as the 'argument'.
  @param	usage			the string describing this argument to the user.
  @param	defaultValue 	an initial value.
  @param	required		true if the keyword must be present.
  */
  public IhsNumericDataArg(String arg, IhsArgUsage usage, int defaultValue
      , boolean required) {
    super(arg, usage, Integer.toString(defaultValue), required);
    // The default is held both as the parent's string value and here, so getNumeric returns it
    // until wasSpecified parses a supplied value.
    numeric_ = defaultValue;
  }

/** Obtain the numeric representation as an integer.
  @return		the number represented as an integer.
  */
  public int getNumeric() {
    return(numeric_);
  }

/** Obtain a brief display string of this object, that is more beneficial for debug only.
  @return		a brief display string.
  */
  public String toString() {
    StringBuffer string = new StringBuffer(100);
    string.append(CLASS_NAME).append("[").append(super.toString())
        .append(",num=").append(getNumeric()).append("]");
    return(new String(string));
  }

/** Used to process the actual keyword/data value that was found
  in the parameter command line list, and to parse that data value
  as a numeric.
  @param	argEnum		the enumeration.
  @exception IhsAArgException	{@link IhsBadArgDataException} if the data
  						value is not numeric, or as thrown by the parent.
  */
  public void wasSpecified(Enumeration argEnum) throws IhsAArgException {
    // The parent consumes the data value first, so getValue below returns the supplied text.
    super.wasSpecified(argEnum);

    try {
      // throws NumberFormatException
      numeric_ = IhsNumeric.parse(super.getValue());
    } catch (NumberFormatException exc) {
      throw new IhsBadArgDataException(getFullName(), super.getValue());
    }
  }
}
