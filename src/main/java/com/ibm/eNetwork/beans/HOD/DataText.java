/*
 * Wraps one input component as a named property editor: either a restricted text field, which can
 * be limited to digits, or a file-input field with a browse button, chosen at construction. Values
 * enter through setValue or setProperties and leave through getValue or getProperties, with
 * optional upper-casing of the text read back and a default used when the field is blank. Focus
 * loss and the Enter key fire a property change from the last committed value to the current one,
 * then record the current value as the committed one.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.FileInputTextField;
import com.ibm.eNetwork.HOD.awt.RestrictedTextField;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;

public class DataText extends Data implements FocusListener, KeyListener
{
  /**
   * Handed to the restricted field so that integer-only instances accept only these characters as
   * typed.
   */
  private static final char intChars[] = {'0','1','2','3','4','5','6','7','8','9'};
  private RestrictedTextField  textField;
  private FileInputTextField  FITextField;
  private String previousValue;
  private boolean integerValuesOnly;
  private boolean isFileInput;
  private boolean uppercase;
  private String defaultValue;

  public DataText(String propertyName, String resourceName, Environment env)
  {
    this(propertyName, resourceName, false, env);
  }

  public DataText(String propertyName, String resourceName, Environment env, String resource)
  {
    this(propertyName, resourceName, false, true, env, resource);
  }

  public DataText(String propertyName, String resourceName, boolean integerValuesOnly, Environment env)
  {
    this(propertyName, resourceName, integerValuesOnly, true, env);
  }

  public DataText(String propertyName, String resourceName, boolean integerValuesOnly, Environment env, String resource)
  {
    this(propertyName, resourceName, integerValuesOnly, true, env, resource);
  }

	public DataText(String propertyName, String resourceName, boolean integerValuesOnly, boolean propagateEvents, Environment env)
	{
		this(propertyName, resourceName, integerValuesOnly, propagateEvents, env, "hod");
	}

	public DataText(String propertyName, String resourceName, boolean integerValuesOnly, boolean propagateEvents, Environment env, String resource)
	{
		this(propertyName, resourceName, integerValuesOnly, propagateEvents, env, resource, false);
	}

  /**
   * Every shorter constructor ends here, and exactly one of textField and FITextField is created,
   * so later access goes through isFileInput or inputField; the digit restriction applies only to
   * the plain text field.
   */
  public DataText(String propertyName, String resourceName, boolean integerValuesOnly,
                  boolean propagateEvents, Environment env, String resource, boolean isFileInput)
  {
    super(propertyName, resourceName, propagateEvents, env, resource);

    this.integerValuesOnly = integerValuesOnly;
    this.isFileInput = isFileInput;

    if (isFileInput) {
	FITextField = new FileInputTextField(env.getMessage("hod", "KEY_BROWSE"));
    } else {
    	textField = new RestrictedTextField();
    }

    if (integerValuesOnly && textField != null)
      textField.allow(intChars);

    inputField().addFocusListener(this);
    inputField().addKeyListener(this);
    previousValue = "";
  }

  public void returnUpperCase()
  {
     // Changes only the text read back through getText, so getValue and the committed value are
     // upper-cased while the field shows what was typed.
     this.uppercase = true;
  }

  private Component inputField()
  {
	  if (isFileInput)
		  return FITextField;
	  else
		  return textField;
  }

  public void setMaxLength(int max)
  {
    // A file-input instance has no length limit, so the call does nothing there.
    if(textField != null)
      textField.setMaxLength(max);
  }

  private void setText(String text)
  {
	  if (isFileInput)
		  FITextField.setText(text);
	  else
	  textField.setText(text);
  }
  private String getText()
  {
	  String str = null;
	  if (isFileInput)
		  str = FITextField.getText();
	  else
		  str = textField.getText();

	  if(uppercase) {
		  str = str.toUpperCase();
	  }
	  return str;
  }

  public Component getDataField()
  {
	  return inputField();
  }

  public void setProperties(Properties properties)
  {
    setValue(properties.getProperty(getPropertyName()));
    super.setProperties(properties);
  }

  public Properties getProperties()
  {
    properties.put(getPropertyName(),getValue());
    return super.getProperties();
  }

  public void setValue(String value)
  {
    // A null value clears the field, and with the integer restriction every non-digit is dropped,
    // so "a1-2" is shown as "12"; the committed value is then reset so the next focus loss
    // compares against this value, not earlier input.
    if (value != null)
    {
      if (integerValuesOnly)
        setText(getIntegerValues(value));
      else
        setText(value);
    }
    else
      setText("");
    previousValue = getText();
  }

  public void setDefaultValue(String def)
  {
	  defaultValue = def;
  }


  public void setMaxWaitTime(String Time)
  {
	  if (textField == null) { return; }

      textField.setMaxWaitTime(Time);
  }

  /**
   * Blank means empty after trimming, so "  " with default "5" returns "5", while setValue records
   * the raw text, not the default, as committed.
   */
  public String getValue()
  {
    String s = getText();

    if (s == null)
      s = "";

    // a blank field falls back to the default value, if one is set
    if (s.trim().equals("") && defaultValue != null) {
    	s = defaultValue;
    }

    return s;
  }

  private String getIntegerValues(String s)
  {
    String tempStr ="";

    // Each character is parsed on its own, and a sign or letter throws and is skipped, so "-4x2"
    // yields "42".
    for (int i = 0; i < s.length(); i ++)
    {
      try
      {
        Integer temp = new Integer(String.valueOf(s.charAt(i)));
        tempStr   += temp;
      }
      catch(NumberFormatException nfe){}
    }
    return tempStr;
  }

  public String getPreviousValue()
  {
    return previousValue.trim();
  }

  public int getIntegerValue()
  {
    try
    {
      // Parses the raw text, not getValue, so a blank field gives 0 even when a default is set, as
      // does any non-numeric text.
      Integer ret = new Integer(getText());
      return ret.intValue();
    }
    catch(NumberFormatException e)
    {
      return 0;
    }
  }

  public void setDataFieldEnabled(boolean enabled)
  {
    inputField().setEnabled(enabled);
  }

  public void addKeyListener(KeyListener l)
  {
    // Registered with both this bean and the inner component, so keys typed in the field reach the
    // listener directly.
    super.addKeyListener(l);
    inputField().addKeyListener(l);
  }

  public void removeKeyListener(KeyListener l)
  {
    super.removeKeyListener(l);
    inputField().removeKeyListener(l);
  }

  public void focusGained(FocusEvent e){}

  public void focusLost(FocusEvent e)
  {
    // For example, after setValue(null) with default "5", leaving the blank field reports "" as
    // old and "5" as new.
    changes.firePropertyChange(getPropertyName(), getPreviousValue(), getValue());
    previousValue = getValue();
  }

  public void keyTyped(KeyEvent e){}

  public void keyPressed(KeyEvent e)
  {
  	if(e.getKeyCode() == KeyEvent.VK_ENTER)
  	{
      // Enter commits like focus loss, but passes the untrimmed committed value as the old value.
      changes.firePropertyChange(getPropertyName(), previousValue, getValue());
      previousValue = getValue();
  	}
  }

  public void keyReleased(KeyEvent e){}

}
