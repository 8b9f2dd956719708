/*
 * Gives application code static access to the client. createHACLhelper must run first, because
 * every other method dereferences the stored client and would otherwise throw
 * NullPointerException. Sessions and panels are looked up by component name.
 */
package src.ibmflb;

import com.ibm.eNetwork.ECL.ECLSession;

import java.util.Hashtable;

public class FLB_HACLhelper {

  private static Hashtable theHashTable;
  private static FLB_NVClient theAppl;

  public static final void createHACLhelper(FLB_NVClient myAppl)
  {
    theAppl = myAppl;
  }

  public static final ECLSession getSession(String compName)
  {
    // Reads the client's table on each call, so sessions added later are found; an unknown name
    // yields null.
    theHashTable = theAppl.getSessions();
    ECLSession session = (ECLSession)theHashTable.get(compName);
    return(session);
  }

  public static final void startHACLappl(String compName, String applName)
  {
    theAppl.theApplMgr.startAppl(applName, (FLB_FlScrControlPanel)theAppl.compList.get(compName), false);
  }

  public static final void requestFocus(String compName)
  {
    FLB_FlScrControlPanel jcp;
    jcp = (FLB_FlScrControlPanel)theAppl.compList.get(compName);
    // An unknown component name leaves jcp null, and this call then throws NullPointerException.
    jcp.requestFocus();
  }

  public static final FLB_NVClient getAppl()
  {
    return(theAppl);
  }

}
