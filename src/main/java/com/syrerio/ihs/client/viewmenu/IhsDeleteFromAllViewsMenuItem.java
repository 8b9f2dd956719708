/*
 * Deletes the selected resource from all views through the current view. The item shows when the
 * view reports that delete-from-all-views is allowed, except for view type 1. It is enabled only
 * for a single selected entry that is a resource, is not null and whose displayable reports itself
 * deletable. On use it passes the selection's resource list to the view's deleteResources.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

//==========================================
//Deletes the selected resource from all views.
//==========================================
/**
 * @see IhsAEditMenuItem
 */
public class IhsDeleteFromAllViewsMenuItem extends IhsAEditMenuItem
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsDeleteFromAllViewsMenuItem";
  private final String RASshouldMenuItemAppear = CLASS_NAME + ":" + "shouldMenuItemAppear";
  private final String RASisMenuItemValid = CLASS_NAME + ":" + "isMenuItemValid";
  private static final String RASapplyEditMenuItem = CLASS_NAME + ":" + "applyEditMenuItem";

  protected void applyEditMenuItem(IhsMenuInfo minfo)
  {
	boolean tc = IhsRAS.traceOn(512, 2);
	long ltime =
	  (tc == true) ? IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(minfo)) : 0;

	IhsAView aView = minfo.getView();
	// The whole resource list is handed over; isMenuItemValid limits it to exactly one resource.
	aView.deleteResources(minfo.getMemoDispList().getResourceList());

	if (tc == true)
	  IhsRAS.methodExit(RASapplyEditMenuItem, ltime);    
  }

  protected IhsMenuItem createMenuItem()
  {
    return new IhsMenuItem(IhsNLSText.getNLSText("DelFromAllMenu"), IhsEUCHelp.class.getName(), IhsEUCHelp.PDDelFromAllViews);
  }

  protected boolean isMenuItemValid(IhsMenuInfo minfo)
  {
	boolean tc = IhsRAS.traceOn(512, 2);
	long ltime =
	  (tc == true) ? IhsRAS.methodEntry(RASisMenuItemValid) : 0;

	IhsMemoizedDisplayableList mdl = minfo.getMemoDispList();

	//valid only for exactly one resource that is deleteable.
	boolean rc = (mdl.getNumTotal() == 1)
	  && (mdl.getNumResources() == 1)
	  && (mdl.getNumNull() == 0)
	  && (mdl.getDisplayableList().getDisplayable(0).isDeleteable());

	if (tc == true)
	  IhsRAS.methodExit(RASisMenuItemValid, ltime, rc == true ? "true" : "false");

	return rc;
  }

  protected boolean shouldMenuItemAppear(IhsMenuInfo minfo)
  {
	boolean tc = IhsRAS.traceOn(512, 2);
	long ltime =
	  (tc == true) ? IhsRAS.methodEntry(RASshouldMenuItemAppear) : 0;

	int viewType = minfo.getView().getViewType();

	// The view's own permission sets the starting value, and the view type check below can only
	// clear it.
	boolean rc = minfo.getView().isAllowedDeleteFromAllViews();

	//never offered in view type 1
	if (viewType == 1)
	  rc = false;

	if (tc == true)
	  IhsRAS.methodExit(RASshouldMenuItemAppear, ltime, rc == true ? "true" : "false");

	return rc;
  }

  /**
   * Returns a String that represents the value of this object.
   * @return a string representation of the receiver
   */
  public String toString()
  {
	StringBuffer sb = new StringBuffer(300);

	sb.append(CLASS_NAME).append("[base={").append(super.toString()).append("}]");

	return new String(sb);
  }

}
