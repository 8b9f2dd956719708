package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.SpecialValue;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Read-only variant shown as a label. It keeps only the two maps and no item list.
 */
public class SingleChoiceInputRO 
    extends StringInputRO	
    implements JDMInput, JDMChoice {

    protected Hashtable sym2int = null;
    protected Hashtable int2sym = null;

    public SingleChoiceInputRO() {
	hasErrorValue = false;
	ignoreValue = false;
    }

    public SingleChoiceInputRO(String[] textValues, 
		      	       int[] intValues, 
		      	       ResourceBundle drb) {
      	initJDMChoices(textValues, intValues, drb);
	hasErrorValue = false;
	ignoreValue = false;
    }

    public String getSymbolicValue() {
	return super.toString();
    }

    /**
     * sym2int is read here without a null check, so the no-argument constructor needs
     * initJDMChoices before this is called. Text with no mapping is returned as a String.
     */
    public Object getValue() {
	Object retVal = null;
	String foo = (String) super.getValue();
	if (sym2int.containsKey(foo)) {
	    retVal = (Integer) sym2int.get(foo);
	}
	else {
	    retVal = foo;
	}
	System.out.println("Returning value from SingleChoiceInput: "+retVal.toString());
	return retVal;
    }

    public boolean ignoreValue() {
	if (ignoreValue) {
	    return true;
	}
	return false;
    }

    /**
     * Builds the maps only; the label stays empty until setValue. A null bundle keeps the key, and
     * a missing key gives "error - bad translation".
     */
    public void initJDMChoices(String[]	textValues, 
		               int[] 	intValues, 
		               ResourceBundle drb) {
      	Integer array2int = null;
      	Object int2array = null;

      	sym2int = new Hashtable();
	int2sym = new Hashtable();

        //Looping through the sym values we build two hashtables
        //for immediate lookup: One enumerating the other way around
        for (int c=0; c<textValues.length; c++) {
	    array2int = new Integer(intValues[c]);
	    String str_val = null;
	    try {
		str_val = drb.getString(textValues[c]);
	    }
	    catch (NullPointerException npe) {
		str_val = textValues[c];
	    }
	    catch (MissingResourceException mre) {
		str_val = "error - bad translation";
	    }
	    sym2int.put(str_val, array2int);
	    int2sym.put(array2int, str_val);
        }

    }

    /**
     * Only a SpecialValue makes this invalid. Unmapped text still counts as valid.
     */
    public boolean isValidValue() {
	if (hasErrorValue) {
	    return false;
	}
	else {
	    return true;
	}
    }

    /**
     * The text is shown as given, without checking it against the choices.
     */
    public void setSymbolicValue(String newValue) {
	super.setValue(newValue);
    }

    public void setValue(Object value) {
	if (value instanceof Integer||
	    value instanceof Counter) {

      	    Integer array2int = null;
	    
	    if (value instanceof Integer) {
	        array2int = (Integer)value;
	    }

	    else {
		Counter helloint = (Counter)value;
	        array2int = new Integer((int)helloint.getValue());
	    }

	    if (int2sym.containsKey(array2int)) {
		super.setValue((String) int2sym.get(array2int));
	    }
	    else {
		// An unknown integer is shown as its decimal text. For 7 the label reads "7", and getValue
		// then returns the String "7", not an Integer.
		String str_val = array2int.toString();
		super.setValue(str_val);
	    }
	}

	// StringInputRO sets the error and ignore flags for special values.
	if (value instanceof SpecialValue) {
	    super.setValue((SpecialValue) value);
	}
    }

    /**
     * The string must be a decimal integer, or NumberFormatException is thrown.
     */
    public void setValue (String value) {
	setValue(new Integer(value));
    }

    public String toString() {
        return getValue().toString();
    }


    // Method translateSymbolicValues iterates over the specified array
    // and, using the specified ResourceBundle, returns a new array with
    // the symbolic values translated to the current locale language.

    public static String[] translateSymbolicValues(String[] propertyValues, ResourceBundle drb) {

        // Invalid parameters?
        String[] translatedSymbols = null ;
    if (propertyValues != null && drb != null) {

            // Create new array of Strings for symbolic translations
            int numberOfValues = propertyValues.length ;
            translatedSymbols  = new String[numberOfValues];

            // Loop: get property values from ResourceBundle
        for ( int c=0; c<numberOfValues; c++) {

                try {
                    translatedSymbols[c] = new String ( drb.getString(propertyValues[c]) ) ;
                }

                // Catch NullPointerException AND
                // return what was passed in
            catch (java.lang.NullPointerException npe) {
                    translatedSymbols[c] = propertyValues[c];
                }
                // Catch all exception AND
                // return "unknown"
                catch (Exception e) {
                    translatedSymbols[c] = "unknown";
                }

            }
        }

        // Return the array of translated symbolic Strings
        return translatedSymbols;
    }
}
