/*
 * Supplies the Find entry of the edit menu, with a keyboard shortcut, always enabled and shown in
 * views of type 0 or 2. Applying it reads setting C27 to choose regular-expression or wildcard
 * matching. It then builds an IhsFindDialogResponse bound to the menu info and opens the find
 * dialog through the dialog manager. That response object then runs the find, next and previous
 * searches against the view.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsFindResourceDlgMgr;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsFindMenuItem extends IhsAEditMenuItem
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Acme Corp\n"
			+ "5697-GEM\n"
			+ "(c)Acme Corp 1997,2001\n"
			+ "All rights reserved";

	private static final String CLASS_NAME = "IhsFindMenuItem";

	private static final String RASshouldMenuItemAppear =
		CLASS_NAME + ":shouldMenuItemAppear";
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

		// A value of "1" selects regular-expression matching; any other value selects wildcards.
		boolean useRegEx = ((IhsClient
			.getEUClient()
			.getSettings()
			.getProperty("C27"))
			.equals("1"));

		// The same flag goes to both the response and the dialog manager so they agree on the
		// matching mode; the view's name comes from its view settings.
		IhsFindResourceDlgMgr
			.getDialogManager(
				menuInfo.getView(),
				new IhsFindDialogResponse(menuInfo, useRegEx),
				menuInfo.getView().getViewSettings().getView().getName(),
				useRegEx)
			.displayDialog();

		if (rt)
			IhsRAS.methodExit(RASapplyEditMenuItem, rc);
	}

	protected com.syrerio.ihs.reuse.gui.IhsMenuItem createMenuItem()
	{
		IhsMenuItem menuItem =
			new IhsMenuItem(
				IhsNLSText.getNLSText("Find"),
				"com.syrerio.ihs.client.help.IhsEUCHelp",
				IhsEUCHelp.PDFind);
		// The shortcut comes from the shared accelerator table under its FIND key.
		menuItem.setShortcut(com.syrerio.ihs.client.commondefs.IhsAccelerator.getShortcut(com.syrerio.ihs.client.commondefs.IhsAccelerator.FIND));

		return menuItem;
	}

	protected boolean isMenuItemValid(IhsMenuInfo menuInfo)
	{
		boolean rt = IhsRAS.traceOn(512, 2);
		long rc = 0;
		if (rt)
			rc = IhsRAS.methodEntry(RASisMenuItemValid);

		// Find is always enabled, so the trace records a fixed "true".
		if (rt)
			IhsRAS.methodExit(RASisMenuItemValid, rc, "true");

		return true;
	}

	protected boolean shouldMenuItemAppear(IhsMenuInfo menuInfo)
	{
		boolean rt = IhsRAS.traceOn(512, 2);
		long rc = 0;
		if (rt)
			rc = IhsRAS.methodEntry(RASshouldMenuItemAppear);

		boolean shouldAppear = false;
		// Types 0 and 2 are the same two view types the find response treats as sources of
		// candidates; any other type hides the entry.
		if ((menuInfo.getView().getViewType() == 0)
			|| (menuInfo.getView().getViewType() == 2))
		{
			shouldAppear = true;
		}

		if (rt)
			IhsRAS.methodExit(RASshouldMenuItemAppear, rc, shouldAppear ? "true" : "false");

		return shouldAppear;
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
