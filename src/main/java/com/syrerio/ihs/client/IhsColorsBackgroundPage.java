package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSettingsNotebookPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//*****************************************************************************
/**
  * This class is for the Colors Background Tab for the view properties
  * notebook.
  *
  */
//*****************************************************************************
public class IhsColorsBackgroundPage extends IhsJSettingsNotebookPanel {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
	//
	// Class information
	//
	private static final String CLASS_NAME = IhsColorsBackgroundPage.class.getSimpleName();
	//
	// RAS constants
	//
	private static final String RASconstructor = CLASS_NAME + ":IhsColorsBackgroundPage";
	private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges";
	private static final String RASresetFields = CLASS_NAME + ":resetFields";
	//
	// Instance variables
	//
	private IhsViewColorGroupPanel colorPanel_ = null;
	private IhsViewPropertiesNotebook notebook_ = null;
	/**
	 * This is set at the end of the constructor, so every constructed page reports true from
	 * beenDisplayed.
	 */
	private boolean fDisplayed_ = false;
	private IhsJButton pageDefaultButton_ = null;
	private boolean showDefaults_ = false;
	/**
	 * Set by resetFields and consumed once by the next processUserChanges.
	 */
	private boolean reset_ = false;

	//*****************************************************************************
	/**
	  * Constructor that puts the color group panel in the center and a default
	  * button at the bottom right, using a border layout.
	  *
	  * @param notebook IhsViewPropertiesNotebook Notebook that contains all the tabs
	  */
	//*****************************************************************************
	public IhsColorsBackgroundPage(IhsViewPropertiesNotebook notebook) {
		super(IhsNLSText.getNLSText("ColorsTab"));
		boolean trcOn = IhsRAS.traceOn(2, 16);
		long start = trcOn ? IhsRAS.methodEntry(RASconstructor) : 0;
		// The notebook must not be null; the view settings are read from it later.
		IhsAssert.notNull(notebook);
		notebook_ = notebook;
		setLayout(new BorderLayout());
		colorPanel_ = new IhsViewColorGroupPanel(notebook_);
		add(colorPanel_, BorderLayout.CENTER);
		Container s = new IhsJPanel();
		s.setLayout(new BorderLayout());
		pageDefaultButton_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton"));
		pageDefaultButton_.addActionListener(new RActionListener());
		Container sPanel = new IhsJPanel();
		GridBagLayout gridbagLayout = new GridBagLayout();
		GridBagConstraints grid = new GridBagConstraints();
		sPanel.setLayout(gridbagLayout);
		grid.gridwidth = GridBagConstraints.REMAINDER; // last on row
		grid.anchor = GridBagConstraints.EAST;
		grid.insets = new Insets(2, 0, 0, 0);
		gridbagLayout.setConstraints(pageDefaultButton_, grid);
		sPanel.add(pageDefaultButton_);
		s.add(sPanel, BorderLayout.EAST);
		add(s, BorderLayout.SOUTH);
		fDisplayed_ = true;
		if (showDefaults_)
			resetFields();
		validate();
		if (trcOn)
			IhsRAS.methodExit(RASconstructor, start);
	}
	//*****************************************************************************
	/**
	  * Return flag indicating if this tab has already been displayed.
	  *
	  * @return boolean true if page displayed in contentPane
	  */
	//*****************************************************************************
	public boolean beenDisplayed() {
		return fDisplayed_;
	}
	//*****************************************************************************
	/**
	  * Releases the references held by this page.
	  *
	  */
	//*****************************************************************************
	public void close() {
		// After close, processUserChanges and resetFields throw NullPointerException.
		colorPanel_ = null;
		notebook_ = null;
		pageDefaultButton_ = null;
	}
	//*****************************************************************************
	/**
	  * Resets the view properties to the client defaults if requested, then
	  * tells the color panel to process its changes.
	  *
	  */
	//*****************************************************************************
	public void processUserChanges() {
		boolean trcOn = IhsRAS.traceOn(2, 2);
		long start = trcOn ? IhsRAS.methodEntry(RASprocessUserChanges) : 0;
		IhsViewSettings vs = notebook_.getViewSettings();
		// The view properties are reset before the color panel writes its changes, so the user's
		// choices are applied on top of the client defaults. Reversing the order would discard
		// them. The flag is cleared first so the reset happens once per request.
		if (reset_) // Only reset the properties if a request has been made.
			{
			reset_ = false;
			vs.resetViewPropertiesToClientDefaults();
		}
		colorPanel_.processUserChanges();
		if (trcOn)
			IhsRAS.methodExit(RASprocessUserChanges, start);
	}
	//*****************************************************************************
	/**
	  * Resets the color panel fields to their defaults and marks the view
	  * properties for reset.
	  *
	  */
	//*****************************************************************************
	public void resetFields() {
		boolean trcOn = IhsRAS.traceOn(2, 2);
		long start = trcOn ? IhsRAS.methodEntry(RASresetFields) : 0;
		// Only the fields change now. The view settings are reset later, in processUserChanges.
		colorPanel_.resetFields();
		reset_ = true;
		if (trcOn)
			IhsRAS.methodExit(RASresetFields, start);
	}
	//*****************************************************************************
	/**
	  * Caller will call this before lazy displaying is done to request default
	  * properties.
	  *
	  */
	//*****************************************************************************
	public void showDefaults() {
		showDefaults_ = true;
	}
	//*****************************************************************************
	/**
	  * RActionListener handles all the button presses for this panel
	  *
	  */
	//*****************************************************************************
	class RActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Only the page default button is handled; events from other sources are ignored.
			if (ae.getSource() == (pageDefaultButton_))
				resetFields();
		}
	}
}

// end IhsColorsBackgroundPage
