/*
 * Stores, reads and removes one String in a NavigationContext under PROPNAME. The value read is
 * cast to String, so any other type stored under that key throws ClassCastException.
 */
package ibm.nways.jdm;

public class NavMiscCustomization {

  public static final String PROPNAME = "NavMiscCustomization.jdm.nways.ibm" ;

  public static String getProperty (NavigationContext cntx, boolean grab) {
    return  (String) cntx.get (PROPNAME, grab);
  }
  
  public static void setProperty (NavigationContext cntx, String p) {
    cntx.put (PROPNAME,p);
  }

  public static void removeProperty (NavigationContext cntx) {
    cntx.removeProperty (PROPNAME);
  }
}
