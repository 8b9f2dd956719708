/*
 * Edit context menu that holds a single IhsControlEditContextMenu child and decides when the whole
 * menu shows. Without a view it never appears. As a popup it is hidden when the memoized list is
 * empty. Otherwise any view shows it.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsEditContextMenu extends IhsAListeningMenu
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Acme Corp\n"
			+ "5697-GEM\n"
			+ "(c)Acme Corp 1997,2001\n"
			+ "All rights reserved";

	private static final String CLASS_NAME = "IhsEditContextMenu";

	private static final String RASconstructor =
		CLASS_NAME + ":IhsEditContextMenu";
	private static final String RASshouldMenuComponentAppear =
		CLASS_NAME + ":shouldMenuComponentAppear";

	public IhsEditContextMenu()
	{
		boolean rt = IhsRAS.traceOn(512, 16);
		long rc = 0;
		if (rt)
			rc = IhsRAS.methodEntry(RASconstructor);

		// The child is added once at construction, so every instance carries the same single
		// child.
		add(new IhsControlEditContextMenu());

		if (rt)
			IhsRAS.methodExit(RASconstructor, rc, toString());
	}

	public boolean shouldMenuComponentAppear(IhsMenuInfo menuInfo)
	{
		boolean rt = IhsRAS.traceOn(512, 16);
		long rc = 0;
		if (rt)
			rc =
				IhsRAS.methodEntry(
					RASshouldMenuComponentAppear,
					toString(),
					IhsRAS.toString(menuInfo));

		// Defaults to showing; the checks below only turn it off.
		boolean appear = true;

		IhsAView view = menuInfo.getView();
		if (view == null)
		{
			appear = false;
		}
		else
		{
			// Only popups depend on the count; a non-popup with a view stays visible even with
			// nothing in the list.
			if (menuInfo.isPopup())
			{
				if (menuInfo.getMemoDispList().getNumTotal() == 0)
				{
					appear = false;
				}
			}
		}

		if (rt)
			IhsRAS.methodExit(
				RASshouldMenuComponentAppear,
				rc,
				appear ? "true" : "false");

		return appear;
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
