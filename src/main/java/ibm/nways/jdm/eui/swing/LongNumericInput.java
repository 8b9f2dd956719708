/*
 * A text field for 64-bit whole numbers with an allowed range and a fallback default. Each check
 * re-parses the field text into value, so numericValue() and getValue() always read what is typed
 * now. getValue() then wraps that number in the kind of object recorded in snmptype. snmptype is
 * set by setValue(Object) or by the value-taking constructors.
 */
package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.SpecialValue;
import ibm.nways.jdm.common.TimeTicks;

public class LongNumericInput extends StringInput implements JDMInput {
	public final static int ERRORTYPE = -1;

	public final static long MIN64SIGNED = -9223372036854775808L;
	public final static long MAX64SIGNED = 9223372036854775807L;
	public final static long MAX64UNSIGNED = 9223372036854775807L;
	public final static long MIN64UNSIGNED = 0x0L;

	protected long value = 0L;
	protected long min = LongNumericInput.MIN64SIGNED;  // min & max default to valid 64-bit range.
	protected long max = LongNumericInput.MAX64SIGNED;
	protected long deflt = 0L;
	protected int snmptype = ERRORTYPE;

	public LongNumericInput() {
		super();
	}

	public LongNumericInput(int width) {
		super("", width);
	}

	public LongNumericInput(long value, int width) {
		super(String.valueOf(value), width);
		// Every constructor that takes a value passes through here, so those fields report
		// Counter64 from getValue(). The width-only and no-arg forms keep ERRORTYPE and return a
		// String.
		this.snmptype = 15;	// Counter64
	}

	public LongNumericInput(long value, long min, long max) {
		// The width fits the longer of min and max plus one space. For example, min -5 and max
		// 1000 give " -5" (3) and " 1000" (5), so the width is 5.
		this(value, min, max, value, Math.max(new StringBuffer(" ").append(min).toString().length(),
			new StringBuffer(" ").append(max).toString().length()));
	}

	public LongNumericInput(long value, long min, long max, int width) {
		this(value, min, max, value, width);
	}

	public LongNumericInput(long value, long min, long max, long deflt, int width) {
		this(value, width);

		this.min = min;
		this.max = max;
		this.deflt = deflt;
	}

	public Object getValue() {

		// The codes are 1 for Counter, 2 for Gauge, 3 for Integer, 13 for TimeTicks and 15 for
		// Counter64. setValue(String) stores 0, which falls to the default String case.
		switch (snmptype) {
			case 1:	return new Counter(numericValue());
			case 2:	return new Gauge(numericValue());
			// The int cast keeps only the low 32 bits of the long.
			case 3:	return new Integer((int) numericValue());
			case 13: return new TimeTicks(numericValue());
			case 15:  return new Counter64(numericValue());
			default: // ERRORTYPE
				return new String(String.valueOf(numericValue()));
		}
	}

	public boolean ignoreValue() {
		return this.ignoreValue;
	}

	public boolean isValidValue() {

		if (hasErrorValue)
			return false;
		else
			return isValidValue(getText()) && this.value >= this.min && this.value <= this.max;
	}

	public boolean isValidValue(String text) {
		value = deflt;      // empty input falls back to the default

		text = text.trim();
		if (0 != text.length())
		{
			// a lone minus sign is accepted while a negative number may still be typed
			if (1 == text.length() &&
				'-' == text.charAt(0) &&
				0L > min) {
				return true;
			}
			try {
				// A non-numeric or overflowing entry throws and is caught below. value then stays
				// at deflt.
				value = Long.parseLong(text);

				// When zero lies outside the range, only one bound is tested here. For example,
				// with min 10 and max 100, "5" passes the max-only branch, and isValidValue() then
				// rejects it because 5 < 10.
				if (0 >= min && 0 <= max) {
					return value >= min && value <= max;

				}
				else if (0 >= max)
					return value >= min;
				else if (0 <= min)
					return value <= max;
				else
					return true;
			}
			catch(Exception e) {
				return false;
			}
		}
		return true;
	}

	public long numericValue() {

		// An invalid or error-flagged field yields deflt rather than the parsed number.
		return isValidValue() ? value : deflt;
	}

	/**
	  * Modify the legal range for this values' entry field.  This package does
	  *  not attempt to ensure the new range is valid when it is set, nor does it test
	  *  the values.
	  */
	public void setMinMax(long min, long max) {

		this.min = min;
		this.max = max;
	}

	// the value must be a Counter64, Counter, Gauge, TimeTicks, Integer or SpecialValue
	public void setValue(Object o) {
		if (o instanceof Counter64)
			{
			this.value = ((ibm.nways.jdm.common.Counter64)o).getValue();
			// The text is refreshed from the stored number, and snmptype is recorded so that
			// getValue() rebuilds the same kind of object.
			super.setValue(String.valueOf(this.value));
			this.snmptype = 15;
			}
		else if (o instanceof Counter)
			{
			this.value = ((ibm.nways.jdm.common.Counter)o).getValue();
			super.setValue(String.valueOf(this.value));
			this.snmptype = 1;
			}
		else if (o instanceof Gauge)
			{
			this.value = ((ibm.nways.jdm.common.Gauge)o).getValue();
			super.setValue(String.valueOf(this.value));
			this.snmptype = 2;
			}
		else if (o instanceof TimeTicks)
			{
			this.value = ((ibm.nways.jdm.common.TimeTicks)o).getValue();
			super.setValue(String.valueOf(this.value));
			this.snmptype = 13;
			}
		else if (o instanceof Integer)
			{
			this.value = ((Integer)o).longValue();
			super.setValue(String.valueOf(this.value));
			this.snmptype = 3;
			}
		else if (o instanceof SpecialValue) {
			// A SpecialValue is shown by StringInput, and value keeps its previous number.
			super.setValue((SpecialValue) o);
			snmptype      = ERRORTYPE;
		}
		else {
			System.err.println("Error: Attempt to set LongNumericInput with a variable of type "
						+ o.getClass().getName());
			System.err.println("       The allowed data types are Counter, Gauge, TimeTicks, "
						+ "Integer, and Counter64");
			new Exception().printStackTrace();
			this.snmptype = ERRORTYPE;
		}
	}

	public void setValue(String s) {

		try {
			// The text is parsed before it is shown. Unparsable text is still displayed, but
			// hasErrorValue is set, so isValidValue() returns false.
			value = Long.parseLong(s);
			super.setValue(s);
			isValidValue();
			this.snmptype = 0;
		}
		catch(NumberFormatException e) {
			setText(s);
			hasErrorValue = true;
		}
		catch(Exception d) {
			d.printStackTrace();
		}
	}

	public String toString() {
		// This returns the last stored number without re-reading the text.
		return String.valueOf(value);
	}

}
