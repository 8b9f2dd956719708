/*
 * A settings panel that shows two instruction labels above an IhsLayoutIconPanel built from the C4
 * setting. It writes the edited layout style back to C4, or resets the icons to C4's default
 * value.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

class IhsLayoutPanel extends IhsJPanel
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	private IhsLayoutIconPanel iconPanel_ = null;

	public IhsLayoutPanel(IhsSettings cs)
	{
		super();
		GridBagLayout thisGBL = new GridBagLayout();
		GridBagConstraints thisGBC = new GridBagConstraints();
		setLayout(thisGBL);

		thisGBC.insets = new Insets(0, 0, 0, 0);
		thisGBC.anchor = thisGBC.WEST;

		thisGBC.gridwidth = thisGBC.REMAINDER;
		IhsJLabel label1 = new IhsJLabel(IhsNLSText.getNLSText("LayoutLabel1"), 0);
		IhsJLabel label2 = new IhsJLabel(IhsNLSText.getNLSText("LayoutLabel2"), 0);
		thisGBL.setConstraints(label1, thisGBC);
		add(label1);
		thisGBL.setConstraints(label2, thisGBC);
		add(label2);

		// The icon panel is created only when C4 is non-empty; processUserChanges and resetFields
		// use iconPanel_ without a check, so they depend on it existing.
		String layout = cs.getProperty("C4");
		if (layout.length() != 0)
		{
			thisGBC.insets = new Insets(2, 5, 2, 5);
			thisGBC.gridwidth = thisGBC.REMAINDER;
			thisGBC.anchor = thisGBC.CENTER;
			iconPanel_ = new IhsLayoutIconPanel(this, layout);
			thisGBL.setConstraints(iconPanel_, thisGBC);
			add(iconPanel_);
		}
	}

	public void close()
	{
		iconPanel_ = null;
		return;
	}

	/**
	 * Returns true only when the icon panel's style differs from the stored C4 value, which it
	 * then replaces.
	 */
	public boolean processUserChanges()
	{
		boolean anyChanges = false;
		String layoutStyle = iconPanel_.getLayoutStyle();
		if (!IhsSettings.getSettings().getProperty("C4").equals(layoutStyle))
		{
			IhsSettings.getSettings().setProperty("C4", layoutStyle);
			anyChanges = true;
		}

		return anyChanges;
	}

	public void resetFields()
	{
		iconPanel_.resetIconsToDefault(IhsSettings.getSettings().getDefaultProperty("C4"));

		return;
	}
}
