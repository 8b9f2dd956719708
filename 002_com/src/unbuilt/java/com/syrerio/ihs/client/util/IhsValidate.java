package com.syrerio.ihs.client.util;

import java.awt.Frame;

/**
 * Data validation utilities.
 */
public class IhsValidate {
	private static final int MINUTES_PER_HOUR = 60;

	/**
	 * An empty string counts as numeric; callers check emptiness first. A sign or decimal point
	 * fails.
	 */
	private static boolean isAllNumeric(String value) {
		boolean valid = true;
		for (int i = 0; i < value.length(); i++) {
			if (!Character.isDigit(value.charAt(i))) {
				valid = false;
				break;
			}
		}
		return valid;
	}

	private static String paddedNum(int n) {
		String s = String.valueOf(n);

		// Example: 5 becomes "05" and 12 stays "12".
		if (n <= 9)
			s = new String(new StringBuffer().append("0").append(s).toString());

		return s;
	}

	/**
	 * Validates that the length of the specified String does not exceed a
	 * specified value.
	 * 
	 * @param frame
	 *         Rectangular component upon which a message is displayed if Invalid
	 *         data is known to exist.
	 * @param fieldName
	 *         The name of the field being validated.
	 * @param str
	 *         The String to validate.
	 * @param maxLength
	 *         The maximum length of the String.
	 * @return true if the String length is valid, otherwise false.
	 */
	public static boolean validateMaximumLength(Frame frame, String fieldName,
			String str, int maxLength) {
		boolean valid = true;
		// A null str throws NullPointerException; a length equal to maxLength passes.
		if (str.length() > maxLength) {
			IhsCommonMB.maximumLengthData(frame, fieldName, Integer
					.toString(maxLength));
			valid = false;
		}
		return valid;
	}

	/**
	 * Validates that a String value is exclusively numeric.
	 * 
	 * @param frame
	 *         Rectangular component upon which a message is displayed if Invalid
	 *         data is known to exist.
	 * @param fieldName
	 *         The name of the field being validated.
	 * @param value
	 *         The String to validate; leading and trailing blanks are ignored.
	 * @return true if the String value is numeric, otherwise false.
	 */
	public static boolean validateNumericField(Frame frame, String fieldName,
			String value) {
		boolean valid = true;

		value = value.trim();
		// Only one message is shown per call: an empty value reports as empty, not as invalid.
		if (value.equals("")) {
			IhsCommonMB.emptyFieldData(frame, fieldName);
			valid = false;
		} else if (isAllNumeric(value) == false) {
			IhsCommonMB.invalidFieldData(frame, fieldName);
			valid = false;
		}

		return valid;
	}

	/**
	 * Validates that a String value is exclusively numeric and within a specified
	 * range.
	 * 
	 * @param frame
	 *         Rectangular component upon which a message is displayed if Invalid
	 *         data is known to exist.
	 * @param fieldName
	 *         The name of the field being validated.
	 * @param value
	 *         The String to validate; leading and trailing blanks are ignored.
	 * @param minValue
	 *         The minimum value.
	 * @param maxValue
	 *         The maximum value.
	 * @return true if the String value is numeric and within the range,
	 *         otherwise false.
	 */
	public static boolean validateNumericFieldInRange(Frame frame,
			String fieldName, String value, int minValue, int maxValue) {
		boolean valid = true;

		int numValue = 0;

		value = value.trim();
		if (validateNumericField(frame, fieldName, value)) {
			try {
				// All-digit text too large for an int, such as "99999999999", makes parseInt
				// throw. The -1 used instead fails the range check whenever minValue is not
				// negative.
				numValue = Integer.parseInt(value);
			} catch (NumberFormatException nfe) {
				numValue = -1;
			}

			if ((numValue < minValue) || (numValue > maxValue)) {
				IhsCommonMB.invalidFieldRange(frame, fieldName, Integer
						.toString(minValue), Integer.toString(maxValue));
				valid = false;
			}
		} else {
			valid = false;
		}
		return valid;
	}

	/**
	 * Validates that a time given as separate hour and minute Strings is within
	 * a specified range.
	 * 
	 * @param frame
	 *         Rectangular component upon which a message is displayed if Invalid
	 *         data is known to exist.
	 * @param fieldName
	 *         The name of the field being validated.
	 * @param valueMinutes
	 *         The String specifying the minutes time value to validate.
	 * @param valueHours
	 *         The String specifying the hours time value to validate.
	 * @param minMinutes
	 *         The minimum minutes value of the acceptable range.
	 * @param minHours
	 *         The minimum hours value of the acceptable range.
	 * @param maxMinutes
	 *         The maximum minutes value of the acceptable range.
	 * @param maxHours
	 *         The maximum hours value of the acceptable range.
	 * @return true if the time values are numeric and within the range,
	 *         otherwise false.
	 */
	public static boolean validateTimeRange(Frame frame, String fieldName,
			String valueMinutes, String valueHours, int minMinutes,
			int minHours, int maxMinutes, int maxHours) {
		boolean valid = true;
		int valueInMinutes;
		int min;
		int max;

		valueMinutes = valueMinutes.trim();
		valueHours = valueHours.trim();

		// Minutes are checked before hours, and the first failing field shows its message and
		// stops the check.
		if (validateNumericField(frame, fieldName, valueMinutes) == false) {
			valid = false;
		} else {
			if (validateNumericField(frame, fieldName, valueHours) == false) {
				valid = false;
			} else {
				// Both parts fold into one minute count: 1 hour 30 gives 90. Minutes over 59 carry
				// into hours, so "0" and "90" are also 90. Digit strings too large for an int are
				// reported as out of range.
				try {
					valueInMinutes = (Integer.parseInt(valueHours))
							* MINUTES_PER_HOUR + Integer.parseInt(valueMinutes);
				} catch (NumberFormatException nfe) {
					valueInMinutes = 0;
					valid = false;
				}
				min = minHours * MINUTES_PER_HOUR + minMinutes;
				max = maxHours * MINUTES_PER_HOUR + maxMinutes;
				if (!valid || (valueInMinutes < min) || (valueInMinutes > max)) {
					// Limits are shown as HH:MM, for example minHours 8 and minMinutes 0 as
					// "08:00".
					IhsCommonMB.invalidFieldRange(frame, fieldName, new String(
							new StringBuffer().append(IhsValidate.paddedNum(minHours))
									.append(":").append(IhsValidate.paddedNum(minMinutes)).toString()),
							new String(new StringBuffer().append(IhsValidate.paddedNum(maxHours))
									.append(":").append(IhsValidate.paddedNum(maxMinutes)).toString()));
					valid = false;
				}
			}
		}

		return valid;
	}
}
