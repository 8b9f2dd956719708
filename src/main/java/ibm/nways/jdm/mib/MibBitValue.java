/*
 * Holds a MIB bit-string value as the bare text between its quotes, accepting input with or
 * without a '...'B wrapper and always rendering it back with one.
 */
package ibm.nways.jdm.mib;

import java.io.Serializable;

public class MibBitValue extends MibValue
		implements Serializable {
	String value;
	public MibBitValue() {
		name = "";
		value = "";
	}
	public MibBitValue(String	n, String v) {
		name = n;
		putValue(v);
	}		
	public String getValue() {
		return value;
	}
        public void putValue(String v) {
	  // Both the leading quote and a trailing 'B or 'b must be present to strip, so "'1010'B"
	  // stores "1010"; anything else is stored unchanged.
	  if (v.startsWith("'") && (v.endsWith("'B") || v.endsWith("'b"))) {
                this.value = v.substring(1, v.length()-2);
          } else {
		this.value = v;	
          }
	}
        public String toString() {
                StringBuffer sb = new StringBuffer();
                sb.append("'");
                sb.append(value);
                sb.append("'B");
                return sb.toString();
        }
}
