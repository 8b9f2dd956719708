package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.NotSupported;
import ibm.nways.jdm.common.OrderedHashtable;
import ibm.nways.jdm.common.SpecialValue;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

/**
 * Combo box of translated choices. sym2int maps the shown text to its integer and int2sym maps
 * back; initJDMChoices and setValue always update the two together.
 */
public class SingleChoiceInput 
    extends JComboBox 
    implements JDMInput, JDMChoice {

    protected OrderedHashtable sym2int = null;
    protected Hashtable int2sym = null;

    protected boolean hasErrorValue = false;
    protected boolean ignoreValue = false;

    private String[] plainValues = null;

    public SingleChoiceInput() {
    }

    //Builds the choices from a hashtable -- no translation is applied
    public SingleChoiceInput(Hashtable h1) {

	putInOrderedHashtable((Hashtable) h1);

	int2sym = new Hashtable();

	Enumeration e = sym2int.keys();

	for (int c=0; c<sym2int.size(); c++) {
	    String sym_val = (String) e.nextElement();
	    Integer int_val = (Integer) sym2int.get(sym_val);
	    addItem(sym_val.toString());
	    int2sym.put(int_val, sym_val);
	}

    }

    //Builds the choices from a hashtable, using the given integer to
    //symbol mapping.
    public SingleChoiceInput(Hashtable h1, Hashtable h2) {

	putInOrderedHashtable((Hashtable)h1);
	int2sym = h2;


	Enumeration e = sym2int.keys();

	for (int c=0; c<sym2int.size(); c++) {
	    addItem(((String)e.nextElement()).toString());
	}

    }

    //Deprecated: no symbol to integer mapping exists, so getValue()
    //returns the selected index
    public SingleChoiceInput(String[] values) {
	System.out.println("Warning: Using deprecated constructor in SingleChoiceInput");
	plainValues = values;
	for (int i=0; i < values.length; i++) {
	    addItem(values[i]);
	}
    }

    //Builds the choices from translated symbolic names and their integer values
    public SingleChoiceInput(String[] textValues, 
                             int[] intValues, 
		      	     ResourceBundle drb) {
      	initJDMChoices(textValues, intValues,  drb);
    }

    public String getSymbolicValue() {
	return (String) getSelectedItem();
    }

    /**
     * Without sym2int (the String[] constructor), this is the selected index. Otherwise it is the
     * Integer mapped to the selected text, or the text itself when unmapped, such as a
     * SpecialValue label.
     */
    public Object getValue() {
	Object retVal = null;

	if (sym2int == null) {
	    retVal = new Integer(getSelectedIndex());
	}
	else {
	    String foo = (String) getSelectedItem();
	    if (sym2int.containsKey(foo)) {
		retVal = (Integer) sym2int.get(foo);
	    }
	    else {
	        retVal = foo;
	    }
	}
	return retVal;
    }

    /**
     * True only from a NotSupported value until the next Integer, Counter or symbolic value is
     * set.
     */
    public boolean ignoreValue() {
	if (ignoreValue) {
	    return true;
	}
	return false;
    }

    /**
     * textValues and intValues are read pairwise, so intValues must be at least as long as
     * textValues. A duplicate translated text overwrites the earlier entry in sym2int, but both
     * are still added as items.
     */
    public void initJDMChoices(String[]	textValues, 
		               int[] 	intValues, 
		               ResourceBundle drb) {
      	Integer array2int = null;
      	Object int2array = null;

      	sym2int = new OrderedHashtable();
	int2sym = new Hashtable();

        //Looping through the sym values we build two hashtables
        //for immediate lookup: One enumerating the other way around
        for (int c=0; c<textValues.length; c++) {

	    array2int = new Integer(intValues[c]);

	    String str_val = null;

	    // A missing key shows "error - bad translation". A null bundle shows the untranslated key.
	    try {
		str_val = drb.getString(textValues[c]);
	    }
   
	    catch (MissingResourceException mre) {
		str_val = "error - bad translation";
	    }
	    catch (NullPointerException npe) {
		str_val = textValues[c];
	    }

	    sym2int.put(str_val, array2int);
	    int2sym.put(array2int, str_val);
	    addItem(str_val);

        }

    }

    /**
     * An input built with the String[] constructor has no sym2int and so is never valid.
     */
    public boolean isValidValue() {
	if (hasErrorValue) {
	    return false;
	}
	if (sym2int != null) {
	    return sym2int.containsKey(getSelectedItem());
	}
	else {
	    return false;
	}
    }

    protected void putInOrderedHashtable(Hashtable h) {
	Object key = null;
	sym2int = new OrderedHashtable();
	Enumeration keys = h.keys();
	while (keys.hasMoreElements()) {
	    key = keys.nextElement();
	    sym2int.put(key, h.get(key));
	}
    }  	

    public void setSymbolicValue(String newValue) {
	setSelectedItem(newValue);
	hasErrorValue = false;
	ignoreValue = false;
    }

    public void setValue(Object value) {
	if (value instanceof Integer||
	    value instanceof Counter) {

	    // A SpecialValue replaced every item with its own label, so the choices are rebuilt from
	    // sym2int, or from the String[] choices when there is no sym2int, before selecting.
	    if (hasErrorValue) {
	        removeAllItems();
	        if (sym2int == null) {
	            for (int i=0; plainValues != null && i < plainValues.length; i++) {
	                addItem(plainValues[i]);
	            }
	        }
	        else {
	        Enumeration vals = sym2int.keys();
		Enumeration keys = sym2int.keys();
	        while (keys.hasMoreElements()) {
		    addItem((String) keys.nextElement());
	        }
	        }
	    }

      	    Integer array2int = null;
	    
	    if (value instanceof Integer) {
	        array2int = (Integer)value;
	    }

	    else {
		Counter helloint = (Counter)value;
	        array2int = new Integer((int)helloint.getValue());
	    }

	    // Without sym2int the value is an index. An out-of-range index is ignored and the previous
	    // selection stays.
	    if (sym2int == null) {
	        try {
	            setSelectedIndex(array2int.intValue());
	        }
	        catch (Exception e) {
	        }
	    }
	    else {
	        if (int2sym.containsKey(array2int)) {
	            setSelectedItem((String) int2sym.get(array2int));
	        }
	        else {
		    // An unknown integer becomes a new choice labelled with its decimal text: 7 is added
		    // as "7" in both maps, so getValue then returns 7.
		    String str_value = array2int.toString();
		    int2sym.put(array2int, str_value);
		    sym2int.put(str_value, array2int);
		    addItem(str_value);
		    setSelectedItem(str_value);
	        }
	    }
            hasErrorValue = false;
	    ignoreValue = false;
	}

	// This is not an else: Integer and Counter values never match here. The list is reduced to the
	// label alone.
	if (value instanceof SpecialValue) {
	    SpecialValue sv = (SpecialValue)value;
	    removeAllItems();
	    addItem(sv.toString());
	    setSelectedItem(sv.toString());
	    hasErrorValue = true;
	    if (value instanceof NotSupported) {
	        ignoreValue = true;
	    }
	    else {
	        ignoreValue = false;
	    }
	}

        // The item list may have changed, so the layout is redone.
        invalidate();
        validate();
    }

    /**
     * The string must be a decimal integer, or new Integer throws NumberFormatException. Use
     * setSymbolicValue for choice text.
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
    	// Returns null when either argument is null. A null element keeps its input, and a missing
    	// key gives "unknown".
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
