/*
 * Adds an Advanced Find entry to a view's edit menu that opens the advanced find dialog for the
 * current view. The item is shown only for views whose type is 0 or 2 and is always enabled. When
 * it is chosen, it reads the client's expert setting once and passes that flag to both the dialog
 * response object and the dialog manager.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsFindAdvancedDlgMgr;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsAdvancedFindMenuItem extends IhsAEditMenuItem 
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsAdvancedFindMenuItem";
  private static final String RASshouldMenuItemAppear = CLASS_NAME + ":" + "shouldMenuItemAppear";
  private static final String RASisMenuItemValid = CLASS_NAME + ":" + "isMenuItemValid";
  private static final String RASapplyEditMenuItem = CLASS_NAME + ":" + "applyEditMenuItem";

  public IhsAdvancedFindMenuItem()
  {
  }

  protected void applyEditMenuItem(IhsMenuInfo minfo)
  {
    // The entry timestamp is taken only when tracing is on, and the same flag gates the matching
    // exit call, so tracing adds no work when it is off.
    boolean tc = IhsRAS.traceOn(512, 2);
    long ltime =
      (tc == true) ? IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(minfo)) : 0;


    IhsAView aView = minfo.getView();
    // setting "C27" is "1" when expert mode is on
    boolean expert = IhsClient.getEUClient().getSettings().getProperty("C27").equals("1");
    // The manager is obtained for this view and keyed with the view's name, and displayDialog is
    // called on whatever manager that returns.
    IhsFindAdvancedDlgMgr.getDialogManager(aView,
                                           new IhsAdvancedFindDialogResponse(aView, expert),
                                           aView.getName(),
                                           expert).displayDialog();

    if (tc == true)
      IhsRAS.methodExit(RASapplyEditMenuItem, ltime);
  }

  protected IhsMenuItem createMenuItem()
  {
    return new IhsMenuItem(IhsNLSText.getNLSText("AdvancedFind"),
                           IhsEUCHelp.class.getName(),
                           IhsEUCHelp.PDAdvancedFind);
  }

  protected boolean isMenuItemValid(IhsMenuInfo minfo)
  {
    boolean tc = IhsRAS.traceOn(512, 2);
    long ltime = (tc == true) ? IhsRAS.methodEntry(RASisMenuItemValid) : 0;

    if (tc == true)
      IhsRAS.methodExit(RASisMenuItemValid, ltime, "true");

    // No selection is needed, so the item is enabled unconditionally and the trace exit records
    // the constant result.
    return true;
  }

  protected boolean shouldMenuItemAppear(IhsMenuInfo minfo)
  {
    boolean tc = IhsRAS.traceOn(512, 2);
    long ltime = (tc == true) ? IhsRAS.methodEntry(RASshouldMenuItemAppear) : 0;

    boolean rc = false;

    // Example: a view of type 2 shows the item, while a view of type 1 or 5 hides it.
    if ((minfo.getView().getViewType() == 0) || (minfo.getView().getViewType() == 2))
    {
      rc = true;

    } else
      rc = false;

    if (tc == true)
      IhsRAS.methodExit(RASshouldMenuItemAppear, ltime, rc == true ? "true" : "false");

    return rc;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer(300);

    sb.append(CLASS_NAME).append("[base={").append(super.toString()).append("}]");

    return sb.toString();
  }

}    // class IhsAdvancedFindMenuItem
