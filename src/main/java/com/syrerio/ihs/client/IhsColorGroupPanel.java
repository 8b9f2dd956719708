package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.TitledBorder;

//-----------------------------------------------------------------------------------------
//Settings page panel holding the color selection panel and its buttons.
//-----------------------------------------------------------------------------------------
@SuppressWarnings("serial") class IhsColorGroupPanel extends IhsJPanel
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n" + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private IhsColorSelectionPanel colorSelectionPanel_ = null;
	private IhsJButton pageDefaultButton_ = null;
	private IhsJButton resourceTypesButton_ = null;
	private IhsSettingsNotebook notebook_ = null;
	private IhsViewSettingsPage parent_ = null;

	//------------------------------------------------------------------------------------------------------------------
	// Builds the color selection panel and the page buttons
	//------------------------------------------------------------------------------------------------------------------
	public IhsColorGroupPanel(IhsSettingsNotebook notebook, IhsTopologySettings ihsTopoPreferences)
	{

		notebook_ = notebook;

		/** Set up the main layout for the page */
		setLayout(new BorderLayout());

		/** Create panel holding color selection information */
		IhsJPanel topPanel = new IhsJPanel(new BorderLayout(10, 10));
		// The title text comes from the NLS resources, so it follows the current locale.
		topPanel.setBorder(new TitledBorder(IhsNLSText.getNLSText("Colors")));

		/** Create color selection panel */
		colorSelectionPanel_ = new IhsColorSelectionPanel(notebook, ihsTopoPreferences);
		topPanel.add(colorSelectionPanel_, BorderLayout.WEST);

		/** Add the panels to the main layout */
		add(topPanel, BorderLayout.NORTH);

		/** Create Default pushbutton */
		Container buttonPanel = new IhsJPanel();
		pageDefaultButton_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton"));
		// Both buttons share the same handler class, which tells them apart by comparing the event
		// source with these fields.
		pageDefaultButton_.addActionListener(new RActionListener());
		resourceTypesButton_ = new IhsJButton(IhsClientProp.get().getText("ResourceTypesButton"));
		resourceTypesButton_.addActionListener(new RActionListener());
		buttonPanel.setLayout(new BorderLayout());

		Container p = new IhsJPanel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		p.setLayout(gbl);

		// REMAINDER ends the row. Each button sits in its own panel, so the WEST and EAST anchors
		// put Resource Types at the left edge and Default at the right.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(2, 0, 0, 0);

		gbl.setConstraints(resourceTypesButton_, gbc);
		p.add(resourceTypesButton_);

		buttonPanel.add(p, BorderLayout.WEST);

		p = new IhsJPanel();
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		p.setLayout(gbl);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(2, 0, 0, 0);

		gbl.setConstraints(pageDefaultButton_, gbc);
		p.add(pageDefaultButton_);

		buttonPanel.add(p, BorderLayout.EAST);

		add(buttonPanel, BorderLayout.SOUTH);

	} //public IhsColorGroupPanel(IhsSettingsNotebook notebook, IhsTopologySettings ihsTopoPreferences)

	/**
	 * Returns whatever the color selection panel reports about the user's changes.
	 */
	public boolean processUserChanges()
	{
		return colorSelectionPanel_.processUserChanges();
	}

	/***********************************************************************************************
	* Resets all color information on the page to the default
	**********************************************************************************************/
	public void resetFields()
	{

		colorSelectionPanel_.resetFields();

	} // public void resetFields()

	//-----------------------------------------------------------------------------------------
	// ActionListener for the Default and Resource Types buttons
	//-----------------------------------------------------------------------------------------
	class RActionListener implements ActionListener
	{

		/*******************************************************************************************
		* Handles a push of one of the page buttons
		******************************************************************************************/
		public void actionPerformed(ActionEvent actionEvent)
		{

			/** If they pushed the Default button, reset the colors to the defaults */
			if (actionEvent.getSource() == pageDefaultButton_)
			{
				// Resets only the colors on this page, not other notebook pages.
				resetFields();
			} // if (actionEvent.getSource() == pageDefaultButton_)

			else if (actionEvent.getSource() == resourceTypesButton_)
			{

				IhsClient.getEUClient().createLegendDialogFrame(null);

			} // else if (actionEvent.getSource() == resourceTypesButton_)

		} // public void actionPerformed(ActionEvent actionEvent)

	} // class RActionListener implements ActionListener

} // class IhsColorGroupPanel extends IhsJPanel
