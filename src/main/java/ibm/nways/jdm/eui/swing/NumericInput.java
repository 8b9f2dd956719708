package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.SpecialValue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;

/**
 * Integer text field. On focus loss, invalid text is replaced by a resource message.
 */
public class NumericInput
	extends StringInput
	implements JDMInput, FocusListener {

	public static final int ERRORTYPE   = -1;

	public static final int MAX8SIGNED  = 127;
	public static final int MIN8SIGNED  = -128;

	public static final int MAX8UNSIGNED = 255;
	public static final int MIN8UNSIGNED = 0x00;

	public static final int MAX16SIGNED  = 32767;		// short
	public static final int MIN16SIGNED  = -32768;

	public static final int MAX16UNSIGNED = 65535;
	public static final int MIN16UNSIGNED = 0x0;

	public static final int MAX32SIGNED = 2147483647;	// int
	/**
	 * 2147483648 cast to int wraps to -2147483648.
	 */
	public static final int MIN32SIGNED = (int)2147483648L;

	public static final int MIN32UNSIGNED = 0x0;

	public static final int defltval = 0;

	protected static ResourceBundle myResources = null;

	protected long min = NumericInput.MIN32SIGNED;		// these definitely should be just boxed ints
	protected long max = NumericInput.MAX32SIGNED;
	protected int	deflt = NumericInput.defltval;
	protected int	value = 0;
	protected boolean rangeSet = false;

	protected int snmptype = ERRORTYPE;

	public NumericInput()			// initial value 0, width fits any int
	{
		this(0, defaultWidth());
	}

	// this constructor is the same as for the default constructor,
	//   but with a specified width.
	public NumericInput(int width)
	{
		this(0, width);
	}

	public NumericInput(int str, int width)
	{
		super(String.valueOf(str), width);
		// All constructors chain through here, so every instance starts with ignoreValue true and
		// listens to its own focus.
		ignoreValue = true;

		// add listener so we can do validity testing on losing focus
		this.addFocusListener(this);
		snmptype = 3;	// Integer

	}

	public NumericInput(int str, long min, long max)
	{
		this(str, min, max, str, defaultWidth());	// width fits any int
	}

	// this constructor is the same as for the 3-input constructor, 
	//   but with a specified width.
	public NumericInput(int str, long min, long max, int width)
	{
		this(str, min, max, str, width);
	}

	public NumericInput(int str, long min, long max, int deflt, int width)
	{
		this(str, width);

		this.min = min;
		this.max = max;
		this.deflt = deflt;
		// Only this constructor and setMinMax set rangeSet. Without it, any int is accepted.
		this.rangeSet = true;
	}

	private static int defaultWidth() {
		// " -2147483648" is 12 characters, so the default width is 12.
		return Math.max(new StringBuffer(" ").append(MIN32SIGNED).toString().length(), 
				new StringBuffer(" ").append(MAX32SIGNED).toString().length());
	}

	/**
	  * Needed by the FocusListener interface.
	  */
	public void focusGained(FocusEvent focusEvent)
	{
	}

	/**
 	  * Listener to see if we've lost focus.
 	  *   If so, check to make sure we're in bounds.
 	  */
	public void focusLost(FocusEvent focusEvent)
	{
		// The result is ignored; the call is made to rewrite invalid text with a message.
		isValidValue();
	}

	public Object getValue()
	{
		switch (snmptype) {
			case 3:
				return new Integer(numericValue());
			default: // ERRORTYPE
				return new String(String.valueOf(numericValue()));
		}
	}

	/**
	  * Test for whether the current buffer is valid.
	  */
	public boolean isValidValue()
	{
		if (hasErrorValue)
			return false;

		String s = getText().trim();

		// The message text itself fails later parsing, so the field stays invalid until edited.
		if (0 == s.length()) {
			setText(messageText("noValue"));
			return false;
		}
		// when a range is set, the value must lie within min and max
		if (rangeSet) {
			try {
				// A parse failure is ignored here and reported by isValidValue(s) below.
				value = Integer.valueOf(s).intValue();
				if (value < min || value > max) {
					setText(messageText("valueOutOfRange"));
					return false;
				}
			}
			catch (Exception e) {
			}
		}

		if (isValidValue(s) == false) {
			// An existing message is kept, so repeated checks do not replace it with
			// nonNumericValue.
			if (!(s.equals(messageText("noValue")) ||  s.equals(messageText("valueOutOfRange"))))
				setText(messageText("nonNumericValue"));
			return false;
		}
		return true;
	}

	/**
	  * Test for whether the string is a valid numeric.
	  */
	public boolean isValidValue(String s)
	{
		value = deflt;      // empty input falls back to the default

		s = s.trim();
		if (0 != s.length())
		{
			// a lone minus sign is accepted while a negative number may still be typed
			if (1 == s.length() &&
				'-' == s.charAt(0) &&
				0 > min) {
				return true;
			}
			try {
				// Integer.valueOf throws for text outside the int range, and the catch below
				// reports it as invalid.
				value = Integer.valueOf(s).intValue();

				if (rangeSet) {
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
				return true;
			}
			catch(Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	  * Use package internationalization to get strings.
	  *   This routine kept separate for convenience and error handling.
	  */
	protected static String messageText( String message) {

		try {
			if (myResources == null) {
				// The bundle is loaded once and cached for all instances. A missing bundle or key
				// throws, and the key itself is shown.
				myResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.swing.EuiErrorResources");
			}	
			if (myResources == null)
				return message;
			else
				return myResources.getString(message);
		}
		catch (Exception e) {
			return message;
		}
	}

	public int numericValue() {

		// isValidValue() may replace the text with a message as a side effect.
		return isValidValue() ? value : deflt;
	}

	/**
	  * Modify the legal range for this values' entry field.  This package does
	  *  not ensure the new range is valid when it is set, nor does it test
	  *  the values.
	  */
	public void setMinMax(long min, long max)
	{
		this.min = min;
		this.max = max;
		// From now on rangeSet is true, so later checks apply these bounds. Their order is not
		// checked.
		rangeSet = true;
	}

	// the value must be an Integer or a SpecialValue
	public void setValue(Object o)
	{
		if (o instanceof Integer)
			{
			value = ((Integer)o).intValue();
			super.setValue(String.valueOf(value));
			snmptype = 3;
			}
		else if (o instanceof SpecialValue) {
			super.setValue((SpecialValue) o);
			snmptype      = ERRORTYPE;
		}
		else {
			System.err.println("Error: Attempt to set NumericInput with a variable of type "
						+ o.getClass().getName());
			System.err.println("       The allowed data types are Integer and errors");
			new Exception().printStackTrace();
			snmptype = ERRORTYPE;
		}
	}

	public void setValue(String s)
	{
		try {
			// Parsing comes first so non-numeric text never reaches super.setValue. That text is
			// shown and flagged instead.
			value = Integer.parseInt(s);
			super.setValue(s);
			isValidValue();
			// Type 0 makes getValue() return a String.
			snmptype = 0;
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
		System.out.println("NumericInput returning value: " + value);
		return String.valueOf(value);
	}
}
