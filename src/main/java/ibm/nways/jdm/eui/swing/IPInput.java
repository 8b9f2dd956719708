/*
 * Text field for a dotted address of decimal octets, checked when focus is lost and whenever the
 * value is read. A failed check replaces the entry with a localized error message. getValue
 * returns an IPAddress only when the check passes and the text is not empty, otherwise null. The
 * field starts with ignoreValue set, so until setValue is called any text counts as valid.
 */
package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.BadValue;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.SpecialValue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class IPInput extends StringInput implements JDMInput, FocusListener {
  protected String value = "";

  protected static ResourceBundle myResources = null;
  


  public IPInput() {
    super();
    ignoreValue = true;
    addFocusListener(this);
  }


  public IPInput(String init, int width) {
    super(init, width);
    ignoreValue = true;
    addFocusListener(this);
  }


  public String IPValue() {
    if (isValidValue() == true)
      return value;
    else
      return "";
  }


  public void focusGained(FocusEvent e) {}

  public void focusLost(FocusEvent e) {
    isValidValue(); // shows the error message if invalid
  }


  public Object getValue() {
    if ("".equals(IPValue()))
      return null;
    else
      return new IPAddress(IPValue());
  }


  public boolean ignoreValue() {
    return ignoreValue;
  }


  private final static boolean isDigit(char c) {
    return Character.isDigit(c);
  }


  public boolean isValidValue() {
    boolean state = false;
    // Caches the checked text so IPValue returns exactly what passed.
    value = getText();

    if (value != null)
      state = isValidValue(value);
    else
      System.out.println(" Jdm:IPInput:IsValidValue()    Value is null");

    return state;
  }   


  // check for ddd.ddd.ddd.ddd format
  public boolean isValidValue(String value) {
    boolean hadError = false;
    int hadPeriod  = 0;

    // While ignoreValue is set, the text is accepted without parsing.
    if (ignoreValue == true)
      return true;
    
    if (value.length() == 0)
      hadError = true;

    if (hasErrorValue)
      hadError = true;

    boolean isIP = false;

    if (!hadError)
      isIP = isDigit(value.charAt(0));

    int word = 0;
    char c;

    // parse the value
    for (int i = 0; i<value.length(); i++) {
      c = value.charAt(i);
      if (c == '.') {
	hadPeriod++;
	if (hadPeriod > 3)
	  hadError = true;
	word = 0;
	if (i == 0)
	  hadError = true;
	else if (value.charAt(i-1) == '.')
	  hadError = true;
	else if (isIP)
	  if (!isDigit(value.charAt(i-1)))
	    hadError = true;
      } else if (isDigit(c)) {
	if ((i > 0) && !isIP)
	  if (value.charAt(i-1) == '.')
	    hadError = true;
	// word holds the current octet's decimal value and is reset at each period: for "10.300" it
	// goes 3, 30, 300 and fails above 255.
	if (word >= 0) {
	  word = word * 10 + Character.digit(c,10);
	  if (word > 255)
	    hadError = true;
	}
      } else
	hadError = true;
    }

    // count delimiters
    StringTokenizer st = new StringTokenizer(value, ".");
    // Fewer than three non-empty parts between periods fails, so "1.2" is rejected.
    if (st.countTokens() <3) 
      hadError = true;

    // On failure the user's entry is overwritten by the message text.
    if (hadError) {
      setText(messageText("valueOutOfRange"));
      return false;
    } else 
      return true;
  }


  /**
   * Loads the bundle once into the shared static field; if loading or the lookup throws, the key
   * itself is returned.
   */
  protected static String messageText(String key) {
    try {
      if (myResources == null)
	myResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.swing.EuiErrorResources");
      if (myResources == null)
	return key;
      else
	return myResources.getString(key);
    } catch (Exception ex) {
      return key;
    }
  }
      

  public void setValue(Object value) {
    ignoreValue = false;
    if (value instanceof IPAddress)
      super.setValue(((IPAddress) value).toString());

    if (value instanceof SpecialValue)
      super.setValue(value);
  }


  /**
   * Only digits and periods are stored as text; null or any other character stores a BadValue
   * instead, and either way later checks parse the text.
   */
  public void setValue(String str) {
    ignoreValue = false;
    boolean isValid = true;

    if (str != null) {
      int len = str.length();
      for (int i = 0; i<len; i++) {
	char c = str.charAt(i);
	if (!isDigit(c))
	  if (c != '.')
	    isValid = false;
      }
    } else
	isValid = false;

    if (isValid)
      super.setValue(str);
    else
      super.setValue(new BadValue());
    
  }
}
