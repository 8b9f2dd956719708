/*
 * Builds and runs the settings notebook page where the company name (setting "C10") and company
 * icon (setting "C21") are edited. The constructor only keeps the notebook; displayPage builds
 * every widget, so it must run before changeIcon, processUserChanges or resetFields, which all use
 * fields it creates. The icon list created in displayPage calls changeIcon whenever a row is
 * selected, keeping the preview canvas in step with the list. processUserChanges writes back
 * whichever of the two values differ from the stored settings, and showDefaults makes displayPage
 * load the default values instead.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.reuse.jgui.IhsJImageCanvas;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSettingsNotebookPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

/**
 * company preferences: company name and company icon
 */
public class IhsCompanyPage extends IhsJSettingsNotebookPanel {
	public IhsCompanyPage(IhsSettingsNotebook newNotebook, IhsSettings settings) {
		super(IhsNLSText.getNLSText("CompanyTab"));

		// Start trace
		boolean bTrace = IhsRAS.traceOn(2, 16);
		// The correlator returned by methodEntry is handed back to methodExit so the two trace
		// records pair up; it stays 0 when tracing is off.
		long correlator = 0;
		if (bTrace)
			correlator = IhsRAS.methodEntry(RASconstructor);

		notebook_ = newNotebook;

		// End trace
		if (bTrace)
			IhsRAS.methodExit(RASconstructor, correlator);
	} // ctor()

	/**
	 * Becomes true only at the end of displayPage, after every widget exists.
	 */
	public boolean beenDisplayed() {
		return fDisplayed_;
	} // beenDisplayed()	

	/************************************************************
	 * Show the named image as the company icon
	 ************************************************************/
	public void changeIcon(String imageName) {
		// theCompanyIcon_ is created in displayPage, so this method must not run before that or
		// after close.
		theCompanyIcon_.setVisible(false);
		String name = imageName;
		theCompanyIcon_.setImage(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(imageName));

		theCompanyIcon_.setVisible(true);
	} // changeIcon

	/************************************************************
	 * Release the references held by this page
	 ************************************************************/
	public void close() {
		// Drops the widget and resource references; the page's other methods then meet null fields
		// until displayPage builds them again.
		notebook_ = null;
		companyNameTextField_ = null;
		imageFileName_ = null;
		fileList_ = null;
		rt_ = null;
		theCompanyIcon_ = null;
	} // close

	/************************************************************
	 * Display the panel and its contents
	 ************************************************************/
	public void displayPage() {
		// Create the panel
		setLayout(new BorderLayout());
		mainPanel_.setLayout(new BorderLayout());

		Container panel = new IhsJPanel();
		panel.setLayout(new GridBagLayout());

		// company name label
		JComponent label = new IhsJLabel(IhsNLSText.getNLSText("CompanyName"));
		// Users without administrator access still see the name, but the label and field are
		// disabled so they cannot edit it.
		if (!(IhsSettings.getSettings().hasAdministratorAccess())) {
			label.setEnabled(false);
		}
		IhsGridBagUtil.constrain(
			panel,
			label,
			1,
			1,
			1,
			1,
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			0.0,
			0.0,
			10,
			10,
			0,
			0);

		// company name text
		companyNameTextField_ = new IhsJTextField(20);
		if (!(IhsSettings.getSettings().hasAdministratorAccess())) {
			companyNameTextField_.setEnabled(false);
		}
		// The text shown here is the value that processUserChanges later compares against to
		// decide whether to save.
		companyNameTextField_.setText(IhsSettings.getSettings().getProperty("C10"));
		IhsGridBagUtil.constrain(
			panel,
			companyNameTextField_,
			2,
			1,
			1,
			1,
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST,
			1.0,
			0.0,
			10,
			10,
			0,
			10);

		Container iconPanel = new IhsJPanel();
		iconPanel.setLayout(new BorderLayout());
		Container iconLabelPanel = new IhsJPanel();
		iconLabelPanel.setLayout(new GridBagLayout());
		// icon label
		label = new IhsJLabel(IhsNLSText.getNLSText("CompanyIcon"));
		iconLabelPanel.add(label);

		IhsGridBagUtil.constrain(
			iconLabelPanel,
			label,
			1,
			1,
			1,
			1,
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			1.0,
			0.0,
			0,
			10,
			0,
			10);

		// The "Company 2" resource type supplies the preview image; setting its image name to the
		// stored icon makes getImage return that icon.
		rt_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getResourceType("Company 2");
		rt_.setHelp("company_XXX.html");
		// A missing icon setting is filled in before anything reads it, so the list below is
		// always given a non-null name to select.
		if (IhsSettings.getSettings().getProperty("C21") == null) {
			IhsSettings.getSettings().setProperty(
				"C21",
				"16_company2.gif");
		}
		String fileName = IhsSettings.getSettings().getProperty("C21");
		rt_.setImageName(fileName);

		// The canvas is created at the fixed 32 by 32 size held in dimension_.
		theCompanyIcon_ = new IhsJImageCanvas(rt_.getImage(), dimension_);

		IhsGridBagUtil.constrain(
			iconLabelPanel,
			theCompanyIcon_,
			1,
			2,
			1,
			1,
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			1.0,
			0.0,
			10,
			10,
			0,
			10);

		iconPanel.add(iconLabelPanel, BorderLayout.WEST);
		String selectedIcon = IhsSettings.getSettings().getProperty("C21");
		// The list is built after the canvas because its constructor selects the stored icon, and
		// that selection fires the listener that calls changeIcon.
		fileList_ = new IhsCompanyIconList(selectedIcon, this);

		iconPanel.add(fileList_, BorderLayout.CENTER);

		IhsGridBagUtil.constrain(
			panel,
			iconPanel,
			1,
			3,
			2,
			1,
			GridBagConstraints.BOTH,
			GridBagConstraints.WEST,
			1.0,
			1.0,
			5,
			10,
			5,
			10);

		mainPanel_.add(panel, BorderLayout.CENTER);
		fDisplayed_ = true;

		// Set through showDefaults; the defaults replace the stored values only after all widgets
		// have been built.
		if (showDefaults_) {
			resetFields();
		}

		requestFocus();
		validate();

	} // displayPage()

	/************************************************************
	 * Handles the processing of the value changes set in this panel.
	 * The company name and company icon settings are saved if they
	 * have changed.
	 ************************************************************/
	public void processUserChanges() {
		// Start trace
		boolean bTrace = IhsRAS.traceOn(2, 2);
		long correlator = 0;
		if (bTrace)
			correlator = IhsRAS.methodEntry(RASprocessUserChanges);

		// update the company name setting
		String companyName = companyNameTextField_.getText().trim();
		// Each changed value is saved on its own, so changing both the name and the icon calls
		// saveSettings twice.
		if (!IhsSettings.getSettings().getProperty("C10").equals(companyName)) {
			IhsSettings.getSettings().setProperty("C10", companyName);
			IhsSettings.getSettings().saveSettings(new IhsSettingsUpdate());
		}
		// update the company icon setting
		String selectedIcon = fileList_.getSelectedItem();
		if (!IhsSettings.getSettings().getProperty("C21").equals(selectedIcon)) {
			IhsSettings.getSettings().setProperty("C21", selectedIcon);
			IhsSettings.getSettings().saveSettings(new IhsSettingsUpdate());
		}
		// End trace
		if (bTrace)
			IhsRAS.methodExit(RASprocessUserChanges, correlator);
	} // processUserChanges()

	/************************************************************
	 * When reset to default is called, reset the field values
	 ************************************************************/
	public void resetFields() {

		String companyName = IhsSettings.getSettings().getDefaultProperty("C10");
		companyNameTextField_.setText(companyName);

		// The preview is set directly because selectListItem clears the selection when the default
		// is not in the list; in that case processUserChanges still sees the stored icon, not the
		// default.
		String selectedIcon = IhsSettings.getSettings().getDefaultProperty("C21");
		changeIcon(selectedIcon);
		String itemSelected = IhsSettings.getSettings().getDefaultProperty("C21");
		fileList_.selectListItem(itemSelected);

		IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);
	} // resetFields()

	/************************************************************
	 * Request that the defaults be shown when the page is displayed
	 ************************************************************/
	public void showDefaults() {
		showDefaults_ = true;
	} // showDefaults()	

	class RItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent ie) {
			if (ie.getStateChange() == ItemEvent.SELECTED)
				imageFileName_ = fileList_.getSelectedItem();

		} // itemStateChanged()
	} // RItemListener

	/******************************************************************************
	 * Local Constants          
	 ******************************************************************************/
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsCompanyPage";

	// RAS Tracing
	private static final String RASconstructor = CLASS_NAME + ":" + "IhsCompanyPage";
	/**
	 * Produces the trace name "IhsCompanyPage:processUserChanges".
	 */
	private static final String RASprocessUserChanges = CLASS_NAME + ":" + "processUserChanges";

	private IhsSettingsNotebook notebook_ = null;

	private boolean fDisplayed_ = false;
	private boolean showDefaults_ = false;

	private IhsJTextField companyNameTextField_ = null;
	private String imageFileName_ = null;

	private IhsResourceType rt_ = null;
	private IhsJImageCanvas theCompanyIcon_ = null;
	/**
	 * Both sides of the icon preview canvas are 32 pixels.
	 */
	private Dimension dimension_ = new Dimension(32, 32);

	private IhsCompanyIconList fileList_ = null;

} // IhsCompanyPage
