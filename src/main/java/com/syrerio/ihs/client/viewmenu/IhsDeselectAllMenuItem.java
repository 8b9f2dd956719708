/*
 * Supplies the Deselect All entry of the edit menu. It is shown in every view and enabled whenever
 * the memoized list reports at least one displayable. Applying it clears the view's selection,
 * tells the view manager the selection changed, then redraws.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsDeselectAllMenuItem extends IhsAEditMenuItem
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Acme Corp\n"
			+ "5697-GEM\n"
			+ "(c)Acme Corp 1997,2001\n"
			+ "All rights reserved";

	private static final String CLASS_NAME = "IhsDeselectAllMenuItem";

	private static final String RASisMenuItemValid =
		CLASS_NAME + ":isMenuItemValid";
	private static final String RASapplyEditMenuItem =
		CLASS_NAME + ":applyEditMenuItem";

	protected void applyEditMenuItem(IhsMenuInfo menuInfo)
	{
		boolean rt = IhsRAS.traceOn(512, 2);
		long rc = 0;
		if (rt)
			rc =
				IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(menuInfo));

		IhsAView view = menuInfo.getView();
		// Selection is cleared before the manager is notified, so symbolSelected reports the
		// emptied selection; displayQuick then redraws it.
		view.unSelectAll();
		view.getViewManager().symbolSelected(view);
		view.displayQuick();

		if (rt)
			IhsRAS.methodExit(RASapplyEditMenuItem, rc);
	}

	protected IhsMenuItem createMenuItem()
	{
		IhsMenuItem menuItem =
			new IhsMenuItem(
				IhsNLSText.getNLSText("DeselectAllMenu"),
				"com.syrerio.ihs.client.help.IhsEUCHelp",
				com.syrerio.ihs.client.help.IhsEUCHelp.PDDeselectAll);

		return menuItem;
	}

	protected boolean isMenuItemValid(IhsMenuInfo menuInfo)
	{
		boolean valid = false;

		IhsMemoizedDisplayableList memoList = menuInfo.getMemoDispList();
		// A count of 0 leaves the item disabled; any positive count, such as 1, enables it.
		long count = memoList.getNumTotal();
		if (count > 0)
			valid = true;

		// The result is known before tracing, so one combined entry and exit record is written
		// instead of a pair.
		if (IhsRAS.traceOn(512, 2))
			IhsRAS.methodEntryExit(RASisMenuItemValid, valid ? "true" : "false");

		return valid;
	}

	protected boolean shouldMenuItemAppear(IhsMenuInfo menuInfo)
	{
		// Appears in every view, whatever its type.
		return true;
	}

	public String toString()
	{
		StringBuffer buffer =
			new StringBuffer(300).append(CLASS_NAME).append("[base={").append(
				super.toString()).append(
				"}]");

		return new String(buffer);
	}
}
