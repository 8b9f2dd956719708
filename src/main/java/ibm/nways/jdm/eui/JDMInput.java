package ibm.nways.jdm.eui;

/**
 * An input widget.
 */
public interface JDMInput {
  /**
   * The object that is returned is tailored to the widget.
   */
  public Object getValue();
  
  /**
   * The widget knows if it contains a legitimate value.
   */
  public boolean isValidValue();

  /**
   *
   * @param string The string to set the field to
   */
  public void setValue(String string);

  /**
   *
   * @return true if this widget's value should be ignored.
   */
  public boolean ignoreValue();

  /**
   *
   * @param value Object
   */
  public void setValue(Object value);

  /**
   * Every object already has toString; implementers may return the widget's text form.
   */
  public String toString();
}
