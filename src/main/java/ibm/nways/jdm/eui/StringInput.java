/*
 * A text field that limits its text to a maximum length and tracks whether its contents came from
 * a special, non-text value. keyTyped rejects printable keystrokes that would push the text past
 * maxlength, counting any selected text as replaced. focusLost swaps invalid text for a localized
 * error message. setValue takes strings, OctetStrings or SpecialValues and sets ignoreValue and
 * hasErrorValue, and typing or setting a plain string clears both again.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.JmaColors;
import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SpecialValue;

import java.awt.Event;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

public class
StringInput extends TextField implements KeyListener, FocusListener, JDMInput
{
	private final static int DEFAULT_WIDTH  = 25;
	/**
	 * Used when no length is given; every constructor chains to the four-argument one, so
	 * maxlength always ends up as numchars rather than its initial MAX_VALUE.
	 */
	private final static int DEFAULT_LENGTH = 1024;

	private final static String DEFAULT_VALUE = "";

	/**
	 * Set by a SpecialValue: hasErrorValue for any of them, ignoreValue only for NotSupported.
	 * They stay set until a key is typed or a String or OctetString is set.
	 */
	protected boolean ignoreValue;
	protected boolean hasErrorValue;

	// **********************************
	private static ResourceBundle myResources = null;

	protected int maxlength = Integer.MAX_VALUE;

	// *********************************
	public
	StringInput ()
	{
		this (DEFAULT_VALUE, DEFAULT_LENGTH, DEFAULT_WIDTH);
	}


	// *********************************
	public
	StringInput (String value)
	{
		this (value, DEFAULT_LENGTH, DEFAULT_WIDTH);
	}


	// ********************************
	public
	StringInput (String value, int numColumns)
	{
		this (value, DEFAULT_LENGTH, numColumns);
	}


	// ********************************
	public
	StringInput (String value, int numchars, int numColumns)
	{
		super (value, numColumns);
		maxlength = numchars;
		addKeyListener (this);
		addFocusListener (this);
		ignoreValue = false;
		hasErrorValue = false;
		setForeground (JmaColors.textText);
		setBackground (JmaColors.background);
	}

	protected static String
	euiError (String key)
	{
		// The error bundle is loaded lazily on first use; any failure returns the key itself.
		try {
			if (myResources == null)
				myResources = ResourceBundle.getBundle ("ibm.nways.jdm.eui.EuiErrorResources");

			if (myResources == null)
				return key;

			return myResources.getString (key);
		}
		catch (Exception e) {
			return key;
		}
	}
	
	public void
        focusGained (FocusEvent event)
        {
          // NOP
        }


	public void
	focusLost (FocusEvent event)
	{
		// A field still showing a SpecialValue, or holding text longer than maxlength, is
		// overwritten with the "valueOutOfRange" message when focus leaves. setText does not clear
		// hasErrorValue.
		if (!isValidValue ())
			setText (euiError ("valueOutOfRange"));
	}


	// ********************************
	public Object
	getValue ()
	{
		return new String (stringValue ());
	}


	// *********************************
	public boolean
	ignoreValue ()
	{
		return ignoreValue;
	}


	// *********************************
	public boolean
	isValidValue ()
	{
		if (hasErrorValue)
			return false;

		return isValidValue (getText ());
	}


	protected boolean
	isValidValue (char key)
	{
		return true;
	}


	// Checks that typing one more character keeps the text within maxlength
	protected boolean
	isValidValue (int key)
	{
		int	startsel = getSelectionStart ();
		int	endsel = getSelectionEnd ();

		// Selected text is replaced by the keystroke: with text "abcde", maxlength 5 and two
		// characters selected, 5 - 2 + 1 = 4 is accepted; with no selection, 5 + 1 = 6 is
		// rejected.
		if ((getText ().length () - (endsel - startsel) + 1) > maxlength)
			return false;

		return true;
	}


	protected boolean
	isValidValue (Event event)
	{
		return true;
	}


	protected boolean
	isValidValue (String value)
	{
		// Text placed by setValue is not cut to maxlength, so this check can fail for it.
		return (value.length () <= maxlength);
	}


	// *********************************
	public void
	keyPressed (KeyEvent event)
	{
		return;
	}


	// *********************************
	public void
	keyReleased (KeyEvent event)
	{
		return;
	}


	// *********************************
	public void
	keyTyped (KeyEvent event)
	{
		char key = event.getKeyChar();
		// Control characters below space, such as backspace, always pass; a printable key is
		// consumed if either the char check or the length check rejects it.
		if (key >= (char) KeyEvent.VK_SPACE
		    && (!isValidValue (key) || !isValidValue ((int) key))) {
			event.consume();
		}

		// Any keystroke, including a rejected one, clears both flags.
		ignoreValue = false;
		hasErrorValue = false;
	}

	public void
	setMaxLength (int num)
	{
		maxlength = num;
	}

	// **********************************
	public void
	setValue (Object v)
	{
		// A value of any other type leaves the text and both flags unchanged.
		if (v instanceof String) {
			setText ((String) v);
			ignoreValue = false;
			hasErrorValue = false;
		}
		else if (v instanceof OctetString) {
			setText (((OctetString) v).toDisplayString ());
			ignoreValue = false;
			hasErrorValue = false;
		}
		else if (v instanceof SpecialValue) {
			setText (((SpecialValue) v).toString ());

			// Only NotSupported marks the value as one to ignore; every SpecialValue marks the
			// field as holding an error.
			if (v instanceof NotSupported)
				ignoreValue = true;
			else
				ignoreValue = false;
			hasErrorValue = true;
		}
	}


	// **********************************
	public void
	setValue (String s)
	{
		setText (s);
		ignoreValue = false;
		hasErrorValue = false;
	}


	// *********************************
	public String
	stringValue ()
	{
		String s = getText ();
		return s;
	}


	// **********************************
	public String
	toString ()
	{
		// Gives the current text.
		return getValue().toString ();
	}
}
