/*
 * Wraps an IhsSDDisplayColumnsPanel as the display-columns page of the session data settings
 * notebook. The constructor builds the panel from the details settings held by the given
 * IhsSDSettings, calls displayPage on it and places it in the page centre. cancelChanges,
 * processUserChanges, resetFields and setColumnSize each hand off to that single panel, so the
 * edited column state lives in the panel and not here.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;

class IhsSDDisplayPage extends IhsJPanel
{

	private static final String COPYRIGHT =  "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "IhsSDDisplayPage";

	private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsSDDisplayPage()";
	private static final String RASprocessUserChanges = CLASS_NAME + ":" + "processUserChanges()";
	private static final String RASresetFields = CLASS_NAME + ":" + "resetFields()";
	private static final String RAScancelChanges = CLASS_NAME + ":" + "cancelChanges()";

	private IhsSDSettingsNotebook settingsNotebook_;
	private IhsSDSettings settings_;
	private IhsSDDisplayColumnsPanel commonPanel_;

	public IhsSDDisplayPage(IhsSDSettingsNotebook parent,
								IhsSDSettings settings)
	{
		boolean tflag = IhsRAS.traceOn(16, 16);
		long st = 0;
		if (tflag ) st = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(parent), IhsRAS.toString(settings));

		settingsNotebook_ = parent;
		settings_ = settings;
		commonPanel_ = new IhsSDDisplayColumnsPanel(settings.getDetailsSettings());
		// The panel's page content is built before the panel is added to this page's layout.
		commonPanel_.displayPage();

		IhsEV.get();

		setLayout(new BorderLayout());
		// The panel is added at BorderLayout centre, so it takes the whole page.
		add(commonPanel_, "Center");
		if (tflag) IhsRAS.methodExit(RASconstructor1, st);
	}

	public final void cancelChanges()
	{
		commonPanel_.cancelChanges();
		if (IhsRAS.traceOn(16, 256))
			IhsRAS.methodEntryExit(RAScancelChanges);
	}

	public final void processUserChanges() throws IhsInvalidDisplayColumnsEx
    {
		boolean tflag = IhsRAS.traceOn(16, 2);
		long st = 0;
		if (tflag) st = IhsRAS.methodEntry(RASprocessUserChanges);

		// If the panel rejects the chosen columns, IhsInvalidDisplayColumnsEx reaches the caller.
		// In that case the exit trace on the next line is not written.
		commonPanel_.processUserChanges();

		if (tflag) IhsRAS.methodExit(RASprocessUserChanges, st);
	}

	/**
	 * Forces the display page to reset the fields back to the values
	 * in the settings object.
	 */
	public final void resetFields()
	{
		commonPanel_.resetFields();
		if (IhsRAS.traceOn(16, 256))
			IhsRAS.methodEntryExit(RASresetFields);
	}

	/**
	 * forces the common panel to set the column sizes to match
	 * the size of the notebook frame.
	 */
	public final void setColumnSize()
	{
		// The size passed is the notebook's size, taken from the parent held since construction,
		// not this page's own size.
		commonPanel_.setColumnSize(settingsNotebook_.getSize());
	}
}
