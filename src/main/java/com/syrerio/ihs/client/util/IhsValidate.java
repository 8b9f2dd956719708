package com.syrerio.ihs.client.util;

import java.awt.Frame;

/**
 * This class contains static utility methods for validating user
 * input fields.
 */
public class IhsValidate {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";

  // The number of minutes in an hour, from a user perspective 
  private static final int MINUTES_PER_HOUR = 60;

  /**
   * Validate that the value contains only digits.
   * 
   * @return true if all characters in the value are digits.
   */
  private static boolean isAllNumeric(String valueIn) {

    // An empty string passes because the loop never runs; the public validators reject empty input
    // before calling this. Character.isDigit also accepts non-ASCII Unicode digits.
    boolean retVal = true;

    for (int i = 0; i < valueIn.length(); i++) {

      if (!Character.isDigit(valueIn.charAt(i))) {

        retVal = false;
        break;
      }
    }

    return retVal;
  }

  /**
   * Create a two-digit number with leading '0' if necessary.
   */
  private static String paddedNum(int numIn) {

    String retVal = String.valueOf(numIn);
    // Only single digits are padded, e.g. 7 becomes "07", while 12 and 123 stay as they are.
    if (numIn <= 9) {

      retVal = new String("0" + retVal);
    }

    return retVal;
  }

  /**
   * Validate the maximum field length.
   * 
   * @return false if value length exceeds the max allowed length.
   */
  public static boolean validateMaximumLength(Frame parentFrameIn, String fieldNameIn, String valueIn, int maximumIn) {

    boolean retVal = true;

    // The message is shown here before returning false, so callers need not report it again.
    if (valueIn.length() > maximumIn) {
      IhsCommonMB.maximumLengthData(parentFrameIn, fieldNameIn, Integer.toString(maximumIn));
      retVal = false;
    }

    return retVal;
  }

  /**
   * Validate that the field is valid numeric number.
   * 
   * @return false if value is invalid.
   */
  public static boolean validateNumericField(Frame frameIn, String nameIn, String fieldIn) {

    boolean retVal = true;

    String trimmedStr = fieldIn.trim();
    // A whitespace-only value counts as empty. Signs are not digits, so "-3" and "+3" are rejected
    // as invalid.
    if (trimmedStr.equals("")) {

      IhsCommonMB.emptyFieldData(frameIn, nameIn);
      retVal = false;

    } else if (!isAllNumeric(trimmedStr)) {

      IhsCommonMB.invalidFieldData(frameIn, nameIn);
      retVal = false;
    } 

    return retVal;
  }

  /**
   * Validate that the field contains a valid integer number within
   * the given bounds.
   * 
   * @return false if value is invalid.
   */
  public static boolean validateNumericFieldInRange(Frame frameIn, String nameIn, String fieldIn, int lowerBoundIn,
      int upperBoundIn) {

    boolean retVal = true;

    String lowerBoundStr = null;
    String upperBoundStr = null;

    // Remove leading and trailing whitespace.
    String trimmedStr = fieldIn.trim();

    // validate numeric field
    if (validateNumericField(frameIn, nameIn, trimmedStr)) {

      // Digit strings beyond int range, e.g. "99999999999", make parseInt throw; number then stays
      // -1 and is range-checked like any other value.
      int number = -1;
      try {
        number = Integer.parseInt(trimmedStr);
      } catch (NumberFormatException exc) {}

      // validate the field is in range.
      if ((number < lowerBoundIn) || (number > upperBoundIn)) {

        // convert bounds to strings
        lowerBoundStr = String.valueOf(lowerBoundIn);
        upperBoundStr = String.valueOf(upperBoundIn);

        // display informational message.
        IhsCommonMB.invalidFieldRange(frameIn, nameIn, lowerBoundStr, upperBoundStr);
        retVal = false;
      }
    } else {
      // validateNumericField already showed its message, so only the result is set here.
      retVal = false;
    }

    return retVal;
  }

  /**
   * Validate that the fields provide a valid time within the given bounds.
   * Fields only represent minutes and hours, no other units.
   * 
   * @return false if value is invalid.
   */
  public static boolean validateTimeRange(Frame frameIn, String nameIn, String fieldMinutesIn, String fieldHoursIn,
                                          int lowerBoundMinutesIn, int lowerBoundHoursIn, int upperBoundMinutesIn, int upperBoundHoursIn) {
    boolean retVal = true;

    String lowerBoundStr = null;
    String upperBoundStr = null;

    // remove leading and trailing whitespace.
    String minutesStr = fieldMinutesIn.trim();
    String hoursStr = fieldHoursIn.trim();

    // validate each field is numeric
    if (!validateNumericField(frameIn, nameIn, minutesStr)) {

      // Minutes are checked before hours, so only the first failing field produces a message, and
      // both report under nameIn.
      retVal = false;

    } else if (!validateNumericField(frameIn, nameIn, hoursStr)) {

      retVal = false;

      // fields are numeric, verify field is in range
    } else {

      // A digit string beyond int range makes parseInt throw; the value is then reported as out of
      // range.
      int minutesInt = -1;
      int hoursInt = -1;
      boolean beyondIntRange = false;
      try {
        minutesInt = Integer.parseInt(minutesStr);
        hoursInt = Integer.parseInt(hoursStr);
      } catch (NumberFormatException exc) {
        beyondIntRange = true;
      }

      // Minutes are not limited to 0-59: 1 h 75 min gives 135, the same total as 2 h 15 min. Both
      // bounds are inclusive.
      int minutesAggregateInt = hoursInt * MINUTES_PER_HOUR + minutesInt;
      int lowerAggregateInt = lowerBoundHoursIn * MINUTES_PER_HOUR + lowerBoundMinutesIn;
      int upperAggregateInt = upperBoundHoursIn * MINUTES_PER_HOUR + upperBoundMinutesIn;

      if (beyondIntRange || (minutesAggregateInt < lowerAggregateInt) || (minutesAggregateInt > upperAggregateInt)) {

        // convert bounds to strings
        lowerBoundStr = new String(paddedNum(lowerBoundHoursIn) + ":" + paddedNum(lowerBoundMinutesIn));

        upperBoundStr = new String(paddedNum(upperBoundHoursIn) + ":" + paddedNum(upperBoundMinutesIn));

        // display informational message
        IhsCommonMB.invalidFieldRange(frameIn, nameIn, lowerBoundStr, upperBoundStr);

        retVal = false;
      }
    }

    return retVal;
  }
}
