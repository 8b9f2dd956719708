/*
 * Stores and fetches a ModelInfo in a NavigationContext under PROPNAME, passing the upstack flag
 * through to the context's get.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.common.ModelInfo;

public class NavInitialRow {
  public static final String PROPNAME = "NavInitialRow.jdm.nways.ibm" ;

  public static ModelInfo getInitialRow (NavigationContext cntx,boolean upstack) {
    return  (ModelInfo) cntx.get (PROPNAME, upstack);
  }

  public static void setInitialRow (NavigationContext cntx,ModelInfo mi) {
    cntx.put (PROPNAME,mi);
  }
}
