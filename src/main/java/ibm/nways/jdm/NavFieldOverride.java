/*
 * Keeps a Properties table of field overrides, built from name/value pairs, under a fixed key in a
 * NavigationContext. getFieldOverride looks a name up in that table and, when the name is missing,
 * repeats the search in the parent context.
 */
package ibm.nways.jdm;

import java.util.Properties;

public class NavFieldOverride extends Properties {
  private static final String FIELDOVERRIDEPROPNAME = "NavFieldOverride.jdm.nways.ibm" ;

  /**
   * Each row gives key o[i][0] and value o[i][1]. A row shorter than two throws
   * ArrayIndexOutOfBoundsException, and a null in either slot makes put throw
   * NullPointerException.
   */
  public NavFieldOverride (Object [][]o) {
    for (int i=0;i<o.length;i++)
      put (o[i][0], o[i][1]);
  }

  public NavFieldOverride (NavigationContext cntx, Object[][] o) {
    this (o);
    NavFieldOverride.setFieldOverrides(cntx,this);
  }

  static public String getFieldOverride (NavigationContext cntx, String name) {
    NavFieldOverride fo =  (NavFieldOverride) cntx.get (FIELDOVERRIDEPROPNAME, true);
    if (fo == null)
      return null;
    String s = fo.getProperty(name);
    if (s == null) {
      NavigationContext p = cntx.getParent();
      if (p != null)
        s = getFieldOverride (p, name);
    }
    return s;
  }

  static public NavFieldOverride getFieldOverrides (NavigationContext cntx,boolean upstack) {
    NavFieldOverride fo = null;
    fo =  (NavFieldOverride) cntx.get (FIELDOVERRIDEPROPNAME,upstack);

    if ( fo == null )
      System.err.println ("Error getting field overrides");
    return fo;
  }
  static public void setFieldOverrides (NavigationContext cntx,NavFieldOverride p) {
    cntx.put (FIELDOVERRIDEPROPNAME,p);
  }
}
