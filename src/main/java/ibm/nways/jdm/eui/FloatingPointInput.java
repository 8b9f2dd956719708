/*
 * A text field for a float that checks its text whenever focus leaves it, replaces the text with a
 * resource-bundle message when it is empty, out of range or unparsable, and then marks itself
 * dirty. Each check overwrites the shared field value, so getValue, numericValue and toString
 * report what the last check parsed. Range limits apply only after a range constructor or
 * setMinMax.
 */
package ibm.nways.jdm.eui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;

public 	class FloatingPointInput extends StringInput 
	implements JDMInput, FocusListener
{
	protected float deflt = 0F;
	protected float max;
	protected float min;
	protected boolean rangeSet = false;
	protected float value = 0F;
	protected boolean dirty = false;

	protected static ResourceBundle myResources = null;

public FloatingPointInput() 
{
	super();
	addFocusListener(this);
}
public FloatingPointInput(float f, float min, float max) 
{
	// Width is the longer printed bound plus a leading space, plus 4. For example, min -10.5 and
	// max 100.0 both give 6, so the width is 10. The default is the initial value.
	this(f, min, max, f, Math.max( ((new StringBuffer(" ")).append(min).toString()).length(), (((new StringBuffer(" ")).append(max).toString()).length())) + 4);
}
public FloatingPointInput(float f, float min, float max, float deflt, int len) 
{
	this(f, len);
	this.min = min;
	this.max = max;
	this.deflt = deflt;
	rangeSet = true;
}
public FloatingPointInput(float f, float min, float max, int len) 
{
	this(f, min, max, f, len);
}
public FloatingPointInput(float f, int len) 
{
	super(String.valueOf(f), len);
	addFocusListener(this);
}
public FloatingPointInput(int len)
{
	super("", len);
	addFocusListener(this);
}
public void focusGained(FocusEvent event) {
}
public void focusLost(FocusEvent event) {
	isValidValue();
	dirty=true;
}
public Object getValue() 
{
	return new Float(numericValue());
}
public boolean isDirty()
{
	return dirty;
}
public boolean isValidValue() 
{
	String str = getText();
	str = str.trim();
	
	if( str.length() == 0)
	{
		setText(messageText("noValue"));
		return false;
	}
	
	// A parse failure here is ignored, so the one-argument check below decides that the text is
	// non-numeric.
	if( rangeSet )
	{
		try
			{
			value = Float.valueOf(str).floatValue();
			if(value < min || value > max )
			{
				setText(messageText("valueOutOfRange"));
				return false;
			}
		}
		catch(Exception nfe)
		{
		}
	}
		
	if( !isValidValue(str) )
	{
		// Do not overwrite an error message already shown in the field
		if( !str.equals(messageText("noValue")) && 
		    !str.equals(messageText("valueOutOfRange")) &&
		    !str.equals(messageText("nonNumericValue")) )
			setText(messageText("nonNumericValue"));
		return false;
	}
	
	return true;
}
public boolean isValidValue(String str)
{
	// Resets value to the default first, so empty or partial input leaves value at the default. A
	// lone "-" passes only when min is below zero.
	value = deflt;
	str = str.trim();

	// Empty or partially typed input ("-" or ".") is accepted
	if(str.length() == 0  ||
	   ( str.length() == 1 && 
		  str.charAt(0) == '-' && min < 0 )  ||
	   ( str.length() == 1 && 
		  str.charAt(0) == '.' ))
		return true;
		
	try
	{
		value = Float.valueOf(str).floatValue();
		boolean inRange = true;
		
		// Both bounds are checked only when the range spans zero. Otherwise one side is checked:
		// with min 5 and max 10, 12 fails and 2 passes.
		if( rangeSet )
			if( min <= 0 && max >= 0)
				inRange = value >= min && value <= max;
			else if( max <= 0)
				inRange = value >= min;
			else if( min >= 0)
				inRange = value <= max;
			
		return inRange;
	}
	catch(Exception nfe)
	{
		  return false;
	}
}
/**
 * Loads the bundle once and shares it across all instances. Any lookup failure returns the key
 * itself.
 */
protected static String messageText(String key){

    try {
	if (myResources == null)
	    myResources =
		ResourceBundle.getBundle("ibm.nways.jdm.eui.EuiErrorResources");
	
	if (myResources == null)
	    return key;
	else
	    return myResources.getString(key);
    } catch(Exception e) {
	return key;
    }
}
public float numericValue() 
{
	float ret = this.deflt;
	if (isValidValue())	{
		ret = value;
	}
	return ret;
}
public void setDirty( boolean is )
{
	dirty = is;
}
public void setMinMax(float min, float max) 
{
	this.min = min;
	this.max = max;
	rangeSet = true;
}
public void setValue(Object value)
{ 
	if (value instanceof Float) {
		Float f=(Float)value;
		this.value = f.floatValue();
		setText(String.valueOf(this.value));
		isValidValue();
	} else {
		System.err.println("Error: Attempt to set NumericInput from " + 
			value.getClass().getName());
	}
}
/**
 * Unparsable text is still shown, but value keeps its previous number.
 */
public void setValue(String new_value) 
{
	try {
		value= Float.valueOf(new_value).floatValue();
		setText(new_value);
		isValidValue();
	} catch(NumberFormatException e) {
		setText(new_value);
	} catch(Exception e) {
		e.printStackTrace();
	}

}
public String toString()
{
	return String.valueOf(value);
}
}
