package ibm.nways.jdm.mib;

import ibm.nways.jdm.common.OrderedHashtable;

import java.util.Enumeration;

/**
 ** The named numbers of a type (INTEGER enumerations, BITS names), in the
 ** order the MIB gives them: name -> Integer.
 **/

public class MibValueSubtype extends OrderedHashtable {

    public void addValue(String name, Object value) {
	put(name, value);
    }

    public Object getValue(String name) {
	return get(name);
    }

    public boolean isValue(String name) {
	return containsKey(name);
    }

    /** "{up(1),down(2)}" **/
    public synchronized String toString() {
	StringBuffer sb = new StringBuffer("{");
	boolean first = true;
	for (Enumeration e = keys(); e.hasMoreElements(); ) {
	    String n = (String)e.nextElement();
	    if (!first) sb.append(",");
	    sb.append(n).append("(").append(get(n)).append(")");
	    first = false;
	}
	return sb.append("}").toString();
    }
}
