/*
 * Contract shared by input widgets for reading, writing and validating a value and flagging it
 * ignorable.
 */
package ibm.nways.jdm.eui.swing;

public interface JDMInput {
    public Object  getValue();

    public boolean ignoreValue();

    public boolean isValidValue();

    public void    setValue(Object value);

    public void    setValue(String str);

    public String toString();
}
