package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.BadValue;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.SpecialValue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 *  Read-Write IP Address input panel
 */
public class IPInput extends StringInput
implements JDMInput, FocusListener
{

	/**
     * the text that the user has entered into this IPinput. This text
     * may not represent the actual value contained in this IPInput.
	 *
	 */
	protected String value = "";

	// Get internationalized messages into here.
	protected static ResourceBundle myResources = null;


	/**
	 *  IP Address constructor.
	 */
	public IPInput()
	{
		// A fresh field has ignoreValue true, so validation passes until setValue is called.
		ignoreValue = true;
		addFocusListener(this);
	}


	/**
	 *  IP Address constructor.
	 */
	public IPInput(String text, int size)
	{
		super( text, size);
		ignoreValue = true;
		addFocusListener(this);
	}

	/**
	 *	IPValue gets IP Address value. The value is a string like xx.xx.xx.xx
	 */
	public String IPValue()
	{
		if ( isValidValue() == true )
			return value;
		else
			return "";
	}


	/**
	 *  Focus Listener interface Methods
	 */

	public void focusGained(FocusEvent evt)
	{
	}

	public void focusLost(FocusEvent evt )
	{
		 // Validating on focus loss replaces bad text with the error message.
		 isValidValue();
	}


	/**
	 *  Returns an object containing an IP address.
	 */
	public Object getValue()
	{
		if ( "".equals(IPValue()) )
			return null;
		else
			return new IPAddress(IPValue());
	}


	/**
	 *  Returns true if this IP address is to be ignored.
	 *  This should be set true if the input value is something
	 *  bad such as unsupported.
	 */
	public boolean ignoreValue()
	{
		return ignoreValue;
	}


	/**
	 *  whether or not char c is between 0-9 or not.
	 */
	private static final boolean isDigit( char c )
	{
		return Character.isDigit(c);
	}


	/**
	 *  IsValidValue is a built in primitive type check.
	 *  Checks the text for at least three and at most four parts between the "."
	 */
	public boolean isValidValue()
	{
		boolean isvalid = false;
		// value always mirrors the current text before checking.
		value = getText();

		if ( value != null )
			isvalid = isValidValue( value );
		else
			System.out.println(" Jdm:IPInput:IsValidValue()    Value is null");

		return isvalid;
	}

	/**
	 *  IsValidValue is a built in primitive type check.
	 *  Checks for at least three and at most four parts between the "."
	 */
	public boolean isValidValue(String str)
	{
		boolean error = false;
		int value = 0;
		int dotCount = 0;
		boolean firstCharIsDigit = false;

		if ( ignoreValue == true )
		{
			return true;
		}

		if ( str.length() == 0 )
		{
			error = true;
		}

		if ( hasErrorValue )
			error = true;

		// Skipped on empty text, so charAt(0) is never reached for "".
		if ( !error )
			firstCharIsDigit = isDigit(str.charAt(0));

		for ( int i = 0; i < str.length(); i++ )
		{
			char c = str.charAt(i);

			if ( c == '.' )
			{
				if ( ++dotCount > 3 )
					error = true;

				if ( i == 0 )
					error = true;	// no dot first.

				if ( i > 0 && str.charAt(i-1) == '.' )
					error = true; // no doubles

				if ( firstCharIsDigit == true )
				{
					// i is at least 1 here: when the first character is a digit, a dot cannot be
					// at index 0.
					if ( ! isDigit(str.charAt(i-1)) )
							error = true;
				}

				// Restarts the part value so each part is range-checked on its own; e.g. 25 then 6
				// gives 256, which is an error.
				value = 0;
			}
			else
			{
				if ( isDigit(c) )
				{
					if ( i > 0 && firstCharIsDigit == false )    // no dot in front?
					{
						if ( str.charAt(i-1) == '.' )
							error = true;
					}

					if ( value >= 0 )
					{
						value = value * 10 + Character.digit(c, 10);
						if ( value > 255 )
							error = true;
					}
				}
				else
					error = true;
			}
		}

		// At least three parts are required.
		StringTokenizer st = new StringTokenizer(str, ".");
		if (st.countTokens() < 3) error = true ;

		if ( error == true )
		{
			// On failure the field text becomes the message, so later getText calls return the
			// message, not the user's input.
			setText(messageText("valueOutOfRange"));
			return false;
		}

		return true;
	}


	/**
	 *  messageText returns the localized text for the error
	 *  messages.
	 *  @param message The message code to be localized.
	 */
    protected static String messageText(String message ) {
        // The bundle is cached statically. A missing bundle or key returns the message code
        // itself.
        try {
            if (myResources == null)
        myResources = ResourceBundle.getBundle(
                            "ibm.nways.jdm.eui.EuiErrorResources");
            if (myResources == null)
                    return message ;
            return myResources.getString(message);
    } catch(Exception e) {
    }
	return message;
    }


	/**
	 *  Sets the IP address from an IPAddress or a SpecialValue.
      */
	public void setValue(Object value)
	{
		// Clearing ignoreValue makes the new value subject to validation. Types other than
		// IPAddress and SpecialValue are ignored.
		ignoreValue = false;
		if ( value instanceof IPAddress )
		{
			super.setValue(((IPAddress)value).toString());
		}

		if ( value instanceof SpecialValue )
		{
			super.setValue(value );
		}
	}


	/**
	 *  Sets the value of an IPAddress.
	 *  setValue sets the text of this IP address. For more info, see
	 *  getValue(). The format of this string is:
	 *  <br>  <strong>aaa.aaa.aaa.aaa</strong><br>
	 *  as in 102.200.30.125
	 */
	public void setValue(String value)
	{
		ignoreValue = false;
		char c = ' ';
		int i = 0;
		boolean okay = true;

		// Only the character set is checked here; part count and range wait for isValidValue. Null
		// or any other character stores a BadValue.
		if ( value != null )
		{
			for ( i=0; i < value.length() ; i++)
			{
				c = value.charAt(i);

				if ( ! (isDigit(c) || c == '.') )
					okay = false;
			}
		}
		else
			okay = false;

		if ( okay )
			super.setValue( value );
		else
			super.setValue( new BadValue());
	}

}
