/*
 * Holds a timestamped sample that carries a Vector of values instead of a single value, and prints
 * the timestamp, an optional id and every value on one line.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * MultiDataPoint - for getting the data to graph.
 */

public class MultiDataPoint
    extends GenericDataPoint
    implements Serializable
{
    Vector values;

    public static final Object NOT_VALID = null;

    public MultiDataPoint()
    {
        // The values start as null, which toString reports as "no data" just as it does an empty
        // Vector.
        values = (Vector)null;
    }

    public MultiDataPoint(long d, String identifier, Vector obj)
    {
    	super(d, identifier);
    	values  = obj;
    }
    
    public Vector getValues() {
    	return values;
    }
    
    public void setValues(Vector v) {
    	values = v;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(" timestamp : ");
        buf.append(new Date(inDate).toString());

        if(id != null){
            buf.append(" id : ");
            buf.append(id);
        }

        int size = 0;
        buf.append(" value : ");
        // The first element is written alone and each later one follows ", ", so a Vector of 3 and
        // 7 prints "3, 7".
        if(values != null && values.size() > 0) {
        	size = values.size();
	        buf.append(values.elementAt(0));
	        for (int i=1; i < size; i++) {
		        buf.append(", ");
	 	        buf.append(values.elementAt(i));
	        }
        } else {
        	buf.append("no data");
        }
        return buf.toString();
    }
}
