/*
 * Text field that accepts hexadecimal digits and hands its text back wrapped in an OctetString.
 */
package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SpecialValue;

public class HexInput extends StringInput  implements JDMInput { 

    public HexInput() {
	super();
    }


    public HexInput(String init, int width) {
	super(init, width);
    }


    public HexInput(String init, int width, int max) {
	super(init, width, max);
    }



    public Object getValue() {
	return new OctetString(getText());
    }


    public String hexValue() {
	return getText();
    }


    public boolean ignoreValue() {
	return ignoreValue;
    }


    public boolean isValidValue() {
	if (hasErrorValue)
	    return false;
	else
	    return isValidValue(getText());
    }


    /**
     * Each character must be a base-16 digit; an empty string passes, and text longer than
     * maxlength fails.
     */
    public boolean isValidValue(String value) {
	if (value.length() > maxlength)
	    return false;

	for (int i=value.length()-1; i >= 0; i--)
	    if (Character.digit((value.charAt(i)), 16) == -1)
		return false;

	return true;
    }


    /**
     * The limit is given in bytes and stored in characters, two hex digits per byte, so
     * setMaxLength(4) allows 8 digits.
     */
    public void setMaxLength(int length) {
	maxlength = length * 2;
    }


    /**
     * A value of any other type is ignored and leaves the text unchanged.
     */
    public void setValue(Object value) {
	if (value instanceof OctetString)
	    super.setValue(((OctetString) value).toString());

	if (value instanceof SpecialValue)
	    super.setValue((SpecialValue) value);
    }


    public void setValue(String str) {
	super.setValue(str);
    }
}
