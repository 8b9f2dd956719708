/*
 * Vector subclass that keeps Strings in ascending compareTo order through addString; Vector's own
 * add methods bypass this ordering.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class SortedStringVector extends Vector implements Serializable
{

  public SortedStringVector() {
    super();
  }

  public SortedStringVector(Vector v)
  {
    super();
    if (v != null) {
      for(Enumeration e = v.elements(); e.hasMoreElements(); ){
      	Object o = e.nextElement();
	// Non-String elements of the source vector are dropped.
	if (o instanceof String) {
      	  addString((String)o);
	}
      }
    }
  }


  public int addString(String s)
  {
    int i;
    for(i = 0; i < size(); i++) {
        String tmp = (String)elementAt(i);
	if (tmp.compareTo(s) >= 0)
	  break;
    }
    // The scan stops at the first element not less than s, so adding "c" to [b, d] returns 1, and
    // a duplicate lands before its equal.
    if (i == size())
	addElement(s);
    else
    	insertElementAt(s, i);
    return i;
  }

}
