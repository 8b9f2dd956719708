/*
 * Shows a value of several types as text in a one-line Swing field and reports, through
 * isValidValue and ignoreValue, whether that value can be used. The field listens to its own key
 * and focus events: keyTyped drops printable characters that would push the text past maxlength,
 * and focusLost replaces text that fails validation with a translated error message. A
 * SpecialValue sets hasErrorValue, and for NotSupported also ignoreValue, until the next keystroke
 * or ordinary setValue clears them. The error text comes from one resource bundle that all
 * instances share through a static field.
 */
package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SpecialValue;

import java.awt.Event;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.JTextField;

public class StringInput 
    extends JTextField
    implements KeyListener, FocusListener, JDMInput {

    private static final int DEFAULT_WIDTH = 25;
    /**
     * Becomes maxlength for every constructor that is not given one, so with these defaults typing
     * past 1024 characters is refused.
     */
    private static final int DEFAULT_LENGTH = 1024;
    private static final String DEFAULT_VALUE = "";
    private static ResourceBundle myResources = null;

    protected boolean ignoreValue;

    protected boolean hasErrorValue;

    /**
     * Every constructor chains to the four-argument one, which overwrites this with maxLen.
     */
    protected int maxlength = (int)Integer.MAX_VALUE;

    public StringInput() {
        this(DEFAULT_VALUE, DEFAULT_LENGTH, DEFAULT_WIDTH);
    }

    public StringInput(String text) {
        this(text, DEFAULT_LENGTH, DEFAULT_WIDTH);
    }

    public StringInput(String text, int columns) {
        this(text, DEFAULT_LENGTH, columns);
    }

    public StringInput(String text, int maxLen, int columns) {
	super(text, columns);
        maxlength = maxLen;
        // The field is its own listener, so keyTyped and focusLost apply the length and validity
        // checks to every edit.
        addKeyListener(this);
	addFocusListener(this);

	ignoreValue = false;
	hasErrorValue = false;

	setForeground(JmaColors.textText);
	setBackground(JmaColors.background);
    }


   /**
    * This function is used to translate a string value from a properties
    * file used in the error portion of the eui file.
    */
    protected static String euiError(String key) {
        try {
            // The bundle is loaded on first use only; any exception, such as a missing bundle or
            // key, falls through to returning the key itself, so callers always get a string.
            if (myResources == null) {
                myResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.swing.EuiErrorResources");
            }
            if (myResources == null)
                return key;
            return myResources.getString(key);
        } catch (Exception t) {
            return key;
        }
    }

    public void focusGained (FocusEvent foo) {
    }

    public void focusLost (FocusEvent foo) {
	// This fires while a SpecialValue is shown, since hasErrorValue is set, and also when setText
	// put in text longer than maxlength.
	if (!isValidValue()) {
	    setText(euiError("valueOutOfRange"));
	}
    }

    public Object getValue() {
        return new String(stringValue());
    }

    public boolean ignoreValue() {
	if (ignoreValue) {
	    return true;
	}
	return false;
    }

    public boolean isValidValue() {

	if (hasErrorValue) {
	    return false;
	}

	return isValidValue(getText());
    }

    protected boolean isValidValue(char c) {
	return true;
    }

    /**
     * Computes the length after one typed character replaces the current selection; for "abcde"
     * with characters 1 to 3 selected, 5 - 2 + 1 = 4, accepted when maxlength is 4 and refused
     * when it is 3.
     */
    protected boolean isValidValue(int i) {
	int start = getSelectionStart();
	int end = getSelectionEnd();
	int length = getText().length();
	length -= (end - start);
	length++;

	if (length > maxlength) {
	    return false;
	}
	return true;
    }

    protected boolean isValidValue (Event evt) {
	return true;
    }

    protected boolean isValidValue(String s) {
	if (s.length() > maxlength) {
	    return false;
	}
	return true;
    }

    public void keyPressed (KeyEvent foo) {
    }

    public void keyReleased(KeyEvent foo) {
    }

    public void keyTyped(KeyEvent e) {

	char c = e.getKeyChar();
	
	// Characters below 32, such as backspace, always pass; consuming the event keeps a refused
	// character out of the field.
	if (c >= 32 && (!(isValidValue(c) && isValidValue((int)c)))) {
	    e.consume();
	}

	// Runs even for a consumed key, so any typing starts to replace a shown SpecialValue and makes
	// the field valid again.
	ignoreValue = false;
	hasErrorValue = false;
    }

    public void setMaxLength(int i) {
	maxlength = i;
    }

    public void setValue(Object value) {
	// A value of any other type leaves both the text and the flags unchanged.
	if (value instanceof String) {
	    setText((String) value);
	    ignoreValue = false;
	    hasErrorValue = false;
	}
	else if (value instanceof OctetString) {
	    setText (((OctetString) value).toDisplayString());
	    ignoreValue = false;
	    hasErrorValue = false;
	}
	else if (value instanceof SpecialValue) {
	    setText (((SpecialValue) value).toString());
	    if (value instanceof NotSupported) {
		ignoreValue = true;
	    }	
	    else {
		ignoreValue = false;
	    }
	    hasErrorValue = true;
	}
    }

    public void setValue(String s) {
	setText(s);
	ignoreValue = false;
	hasErrorValue = false;
    }

    public String stringValue() {
	return getText();
    }

    public String toString() {
        return getValue().toString();
    }
}
