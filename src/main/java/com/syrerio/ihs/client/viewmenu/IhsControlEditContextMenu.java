/*
 * Builds the edit context menu for a control by adding five edit items in a fixed order: delete,
 * delete from all views, copy text, copy cell and copy line. The menu as a whole is hidden when
 * there is no view, for view types 4 and 5, and for a popup with nothing selected.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * @see IhsAListeningMenu
 */
//==============================================================================
//Creates a Control's Edit context menu by creating the appropriate EditMenuItems
//==============================================================================
public class IhsControlEditContextMenu extends IhsAListeningMenu
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsControlEditContextMenu";
  private static final String RASconstructor = CLASS_NAME + ":" + "IhsControlEditContextMenu";
  private static final String RASshouldMenuComponentAppear =
    CLASS_NAME + ":" + "shouldMenuComponentAppear";

  public IhsControlEditContextMenu()
  {
    boolean tc = IhsRAS.traceOn(512, 16);
    long ltime = (tc == true) ? IhsRAS.methodEntry(RASconstructor) : 0;

    // Each item decides for itself whether it shows. Copy text hides on view type 2, while copy
    // cell and copy line show only there, so a type 2 popup offers cell and line copies but not
    // copy text.
    add(new IhsDeleteMenuItem());
    add(new IhsDeleteFromAllViewsMenuItem());
    add(new IhsCopyTextMenuItem());
    add(new IhsCopyCellMenuItem());
    add(new IhsCopyLineMenuItem());

    if (tc == true)
      IhsRAS.methodExit(RASconstructor, ltime, this.toString());
  }

  public boolean shouldMenuComponentAppear(IhsMenuInfo minfo)
  {
    boolean tc = IhsRAS.traceOn(512, 16);
    long ltime =
      (tc == true) ? IhsRAS.methodEntry(RASshouldMenuComponentAppear, toString(), IhsRAS.toString(minfo)) : 0;

    // The checks run in order, so a null view is rejected before getViewType is called. A
    // non-popup request skips the selection check, while a popup whose getNumTotal() is 0 hides
    // the whole menu.
    boolean rc = true;
    IhsAView aView = minfo.getView();
    if (aView == null)
      rc = false;
    else if (aView.getViewType() == 5)
      rc = false;
    else if (aView.getViewType() == 4)
      rc = false;
    else if (minfo.isPopup())
    {
      if (minfo.getMemoDispList().getNumTotal()==0)
        rc=false;        
    }

    if (tc == true)
      IhsRAS.methodExit(RASshouldMenuComponentAppear, ltime, rc == true ? "true" : "false");

    return rc;
  }

  /**
   * Returns a String that represents the value of this object.
   * @return a string representation of the receiver
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(300);

    // Wraps the inherited text as CLASS_NAME[base={...}]; the constructor's trace exit records
    // this string.
    sb.append(CLASS_NAME).append("[base={").append(super.toString()).append("}]");

    return new String(sb);
  }

}
