package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.SpecialValue;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Text field for a dotted OID whose nodes are numbers or symbol names from symboltable.
 */
public class OIDInput extends StringInput implements JDMInput {

	/**
	  * The symboltable is a mapping of named terminal values to numeric values
	  *   which can be used instead of the numerics to satisfy the input
	  *   requirements.  Names cannot be numeric.  The symbol substitutes for
	  *   the value in the string version of the OID given to OIDValue().
	  */
	protected Hashtable symboltable = null;
	protected String value = "";

	/**
	  * Creates a text box that can be used to input / modify
	  *   a string that contains an OID.
	  */
	public OIDInput() {
		super();
	}

	/**
	  * Creates a text box that can be used to input / modify
	  *  a string that contains an OID, with the given initial text
	  *  and width.
	  */
	public OIDInput(String initstr, int numbervalueLimit) {
		super(initstr, numbervalueLimit);
		symboltable = null;
	}

	/**
	  * Creates a text box that can be used to input / modify
	  *  a string that contains an OID.
	  * The nodes entered must either be numeric or present as keys in
	  *   the symboltable.
	  */
	public OIDInput(String initstr, Hashtable symboltable,
		int numbervalueLimit) {

		super(initstr, numbervalueLimit);
		this.symboltable = symboltable;
	}

	/**
	  * Returns the string form of the OID entry value or
	  *   "" if the contents are not a valid OID.
	  */
	public String OIDValue() {
		return isValidValue() ? value : "";
	}

	/**
	  * Returns the object which represents the current value of this entry.
	  * In this case the object is a ibm.nways.jdm.common.OID.
	  */
	public Object getValue() {
		return new ibm.nways.jdm.common.OID(OIDValue());
	}

	/**
	  * Returns whether or not the value is being ignored.
	  */
	public boolean ignoreValue() {
		return this.ignoreValue;
	}

	public boolean isValidValue() {

		if (hasErrorValue)
			return false;
		else 	// append trailing '.' because user leaves out the final node
			return isValidValue(getText() + ".");
	}

	public boolean isValidValue(String buffer) {

		StringBuffer sb;
		String s;
		int n;
		boolean substitutionMade;
		boolean firstPass = true;

		// A rejected buffer leaves value as "", so OIDValue() returns "".
		value = "";

		if (0 == buffer.length())		// null  entry is ok
			return true;
		else if ('.' == buffer.charAt(0))
			return false;			// leading '.' not allowed

		// look for embedded tokens ..
		for (int i=1; i < buffer.length(); i++) {
			// ".." would be an empty inner node.
			if ('.' == buffer.charAt(i) &&
			    '.' == buffer.charAt(i-1))
				return false;
		}

		// Each pass replaces one level of names, and the loop repeats while a pass made a
		// substitution, so expansions containing further names are resolved.
		do {
			substitutionMade = false;

			sb = new StringBuffer();
			StringTokenizer st = new StringTokenizer(buffer, ".");
			int nodes = st.countTokens();
			// StringTokenizer drops the empty token after a trailing '.', so it is counted here.
			// For example, "1.3." has 2 tokens and 3 nodes.
			if ('.' == buffer.charAt(buffer.length()-1)) {
				nodes++;		// append ending null token if it was trailing the buffer
			}

			for (int i=0; i<nodes; i++) {
				try {
					s = st.nextToken();		// s is node substring
				}
				catch (Exception e) {
					// The extra trailing node has no token and reads as "".
					s = "";
				}

				if (0 == s.length()) {
					// an empty node is only allowed as the last one
					if (0 == i || i < nodes-1)
						return false;
				}
				else {
					if (0 < i)
						sb.append('.');

					try {
						n = Integer.valueOf(s).intValue();
						if (0 == i) { // first node
							// The length test rejects forms like "01".
							if (0 > n || 2 < n || 1 < s.length())	// 1st # must be 0, 1 or 2
								return false;
						}
						// Appending the parsed number normalizes each node, so "1.007" becomes
						// "1.7".
						sb.append(n);
					}
					catch (Exception e) {
						// Names must not start with a digit. A digit-led token that is not an int,
						// such as "1a", is rejected.
						if (Character.isDigit(s.charAt(0))) {
							return false;				// number must be a valid number
						}
						else {	// substitution char entered by user
							// On the first pass, a name in the final node is neither looked up nor copied.
							// isValidValue() appends '.', so the user's last node is never final.
							if (i < nodes-1 || !firstPass) {	// and not the last in the sequence
								s = symboltable == null ? null : (String) symboltable.get(s);
								if (s == null)
									return false;
								else {
									sb.append(s);
									substitutionMade = true;
								}
							}
						}
					}
				}
			}
			// The rebuilt buffer has no trailing '.', so later passes count only real tokens.
			buffer = sb.toString();
			firstPass = false;
		} while (substitutionMade);

		value = buffer;
		return true;
	}

	// the value must be an OID or a SpecialValue
	public void setValue(Object o) {

		// The two tests are independent. An argument of any other type leaves the field unchanged.
		if (o instanceof ibm.nways.jdm.common.OID)
			{
			value = ((ibm.nways.jdm.common.OID)o).toString();
			super.setValue(value);
			}

		if (o instanceof SpecialValue)
			super.setValue((SpecialValue)o);
	}

	/**
	  * Sets the entry text to the given string form of an OID.
	  */
	public void setValue(String s) {

		super.setValue(s);
	}

	/**
	  * Returns the string representation of this components' current
	  *   value (if it is valid).
	  */
	public String toString() {

		return OIDValue();
	}
}
