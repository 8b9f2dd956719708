/*
 * Builds a settings pane of five color pop-up buttons plus an Image/Solid radio pair, each seeded
 * from a topology setting whose stored string is parsed as a decimal integer RGB value. The
 * constructor lays out one label and control per row with a single reused GridBagConstraints.
 * processUserChanges copies each control's current value back into the same settings object,
 * writing only keys whose string differs, and returns whether any key was written. resetFields
 * loads the settings' default values into the controls but writes nothing, so a later
 * processUserChanges call is what stores the reset values.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;

//*****************************************************************************
/**
  * In the color pane, this class builds the buttons and feedback.
  *
  */
//*****************************************************************************
class IhsColorSelectionPanel extends IhsStatusColorPanel {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
	//
	// Instance variables
	//
	private IhsPopUpColorButton foregroundLabelColorPopup_ = null;
	private IhsPopUpColorButton freeTextForegroundColorPopup_ = null;
	/**
	 * Read at construction, written by processUserChanges and queried for defaults by resetFields;
	 * every color key it holds must parse with Integer.parseInt, or building or resetting the pane
	 * throws NumberFormatException.
	 */
	private IhsTopologySettings topoSettings_ = null;
	private IhsPopUpColorButton backgroundColorPopup_ = null;
	private IhsPopUpColorButton expandedLabelForegroundColorPopup_ = null;
	private IhsPopUpColorButton expandedLabelBackgroundColorPopup_ = null;
	/**
	 * solid_ and image_ share one ButtonGroup and start with opposite states, so exactly one of
	 * them is selected.
	 */
	private IhsJRadioButton solid_ = null;
	private IhsJRadioButton image_ = null;

	//*****************************************************************************
	/**
	  * Constructor that builds the buttons for foreground, free text, and background
	  * color selection
	  *
	  */
	//*****************************************************************************
	public IhsColorSelectionPanel(IhsSettingsNotebook notebook, IhsTopologySettings topoSettings) {
		topoSettings_ = topoSettings;
		GridBagLayout gridbagLayout = new GridBagLayout();
		// One constraints object serves every component; GridBagLayout.setConstraints stores a
		// copy, so changing fields after a setConstraints call does not alter components already
		// added.
		GridBagConstraints grid = new GridBagConstraints();
		setLayout(gridbagLayout);
		IhsJLabel l = new IhsJLabel(IhsNLSText.getNLSText("LabelForeground"), SwingConstants.CENTER);
		// A label takes one cell and its button uses REMAINDER, which ends the row, so each
		// label/button pair occupies its own row.
		grid.gridwidth = 1; // not last on row
		grid.anchor = GridBagConstraints.WEST;
		grid.insets = new Insets(0, 15, 0, 0);
		gridbagLayout.setConstraints(l, grid);
		add(l);
		// Color(int) keeps only the low 24 bits and makes the color opaque, e.g. "-16777216"
		// (0xFF000000) gives black, whose getRGB returns -16777216 again, so the string
		// round-trips unchanged.
		foregroundLabelColorPopup_ = new IhsPopUpColorButton(notebook, this, new Color(Integer.parseInt(topoSettings.getProperty("T105"))));
		grid.gridwidth = GridBagConstraints.REMAINDER; // last on row
		grid.insets = new Insets(2, 0, 2, 10);
		gridbagLayout.setConstraints(foregroundLabelColorPopup_, grid);
		add(foregroundLabelColorPopup_);
		l = new IhsJLabel(IhsClientProp.get().getText("ExpandedLabelForeground"), SwingConstants.CENTER);
		grid.gridwidth = 1; // not last on row
		grid.anchor = GridBagConstraints.WEST;
		grid.insets = new Insets(0, 15, 0, 0);
		gridbagLayout.setConstraints(l, grid);
		add(l);
		expandedLabelForegroundColorPopup_ =
			new IhsPopUpColorButton(notebook, this, new Color(Integer.parseInt(topoSettings.getProperty("T136"))));
		grid.gridwidth = GridBagConstraints.REMAINDER; // last on row
		grid.insets = new Insets(2, 0, 2, 10);
		gridbagLayout.setConstraints(expandedLabelForegroundColorPopup_, grid);
		add(expandedLabelForegroundColorPopup_);
		l = new IhsJLabel(IhsClientProp.get().getText("ExpandedLabelBackground"), SwingConstants.CENTER);
		grid.gridwidth = 1; // not last on row
		grid.anchor = GridBagConstraints.WEST;
		grid.insets = new Insets(0, 15, 0, 0);
		gridbagLayout.setConstraints(l, grid);
		add(l);
		expandedLabelBackgroundColorPopup_ =
			new IhsPopUpColorButton(notebook, this, new Color(Integer.parseInt(topoSettings.getProperty("T137"))));
		grid.gridwidth = GridBagConstraints.REMAINDER; // last on row
		grid.insets = new Insets(2, 0, 2, 10);
		gridbagLayout.setConstraints(expandedLabelBackgroundColorPopup_, grid);
		add(expandedLabelBackgroundColorPopup_);
		l = new IhsJLabel(IhsClientProp.get().getText("FreeTextForeground"), SwingConstants.CENTER);
		grid.gridwidth = 1; // not last on row
		grid.anchor = GridBagConstraints.WEST;
		grid.insets = new Insets(0, 15, 0, 0);
		gridbagLayout.setConstraints(l, grid);
		add(l);
		freeTextForegroundColorPopup_ = new IhsPopUpColorButton(notebook, this, new Color(Integer.parseInt(topoSettings.getProperty("T106"))));
		grid.gridwidth = GridBagConstraints.REMAINDER; // last on row
		grid.insets = new Insets(2, 0, 2, 10);
		gridbagLayout.setConstraints(freeTextForegroundColorPopup_, grid);
		add(freeTextForegroundColorPopup_);
		IhsJLabel b = new IhsJLabel(IhsClientProp.get().getText("ViewBackgroundColor"));
		grid.gridwidth = 1; // not last on row
		grid.anchor = GridBagConstraints.WEST;
		grid.insets = new Insets(0, 15, 0, 0);
		gridbagLayout.setConstraints(b, grid);
		add(b);
		// The REMAINDER width is set before the button exists; that is harmless because it only
		// takes effect at the setConstraints call below.
		grid.gridwidth = GridBagConstraints.REMAINDER; // last on row
		grid.insets = new Insets(2, 0, 2, 10);
		backgroundColorPopup_ = new IhsPopUpColorButton(notebook, this, new Color(Integer.parseInt(topoSettings.getProperty("T109"))));
		gridbagLayout.setConstraints(backgroundColorPopup_, grid);
		add(backgroundColorPopup_);
		l = new IhsJLabel(IhsClientProp.get().getText("ViewBackgroundPref"), SwingConstants.CENTER);
		grid.gridwidth = 1; // not last on row
		// The larger bottom inset spaces this last row from the edge of the pane.
		grid.insets = new Insets(0, 15, 5, 0);
		gridbagLayout.setConstraints(l, grid);
		add(l);
		ButtonGroup backgroundPref = new ButtonGroup();
		boolean solid = false;
		// Only the exact, case-sensitive string "Solid" selects the solid option; any other value,
		// including "Image", selects the image option.
		if (topoSettings.getProperty("T108").equals("Solid"))
			solid = true;
		image_ = new IhsJRadioButton(IhsNLSText.getNLSText("Image"), false == solid);
		backgroundPref.add(image_);
		// gridwidth is still 1 from the label above, so the label, image_ and solid_ share one row
		// and solid_ ends it with REMAINDER.
		grid.insets = new Insets(2, 0, 2, 0);
		gridbagLayout.setConstraints(image_, grid);
		add(image_);
		solid_ = new IhsJRadioButton(IhsNLSText.getNLSText("SolidColor"), solid);
		backgroundPref.add(solid_);
		grid.gridwidth = GridBagConstraints.REMAINDER; // last on row
		grid.insets = new Insets(2, 0, 2, 5);
		gridbagLayout.setConstraints(solid_, grid);
		add(solid_);
	}
	//*****************************************************************************
	/**
	  * processUserChanges will make sure the new colors are stored in the topology
	  * settings' properties.
	  *
	  * @return boolean
	  */
	//*****************************************************************************
	public boolean processUserChanges() {
		// Set when any of the six keys is rewritten; callers use the return value to decide
		// whether the settings need saving.
		boolean needsSaving = false;
		Color color = foregroundLabelColorPopup_.getColor();
		// The comparison is on strings, so a stored "0" and the value "-16777216" that black
		// reports from getRGB differ, and the key is rewritten even though the color shown did not
		// change.
		if (!topoSettings_.getProperty("T105").equals(String.valueOf(color.getRGB()))) {
			topoSettings_.setProperty("T105", String.valueOf(color.getRGB()));
			needsSaving = true;
		}
		color = freeTextForegroundColorPopup_.getColor();
		if (!topoSettings_.getProperty("T106").equals(String.valueOf(color.getRGB()))) {
			topoSettings_.setProperty("T106", String.valueOf(color.getRGB()));
			needsSaving = true;
		}
		color = backgroundColorPopup_.getColor();
		if (!topoSettings_.getProperty("T109").equals(String.valueOf(color.getRGB()))) {
			topoSettings_.setProperty("T109", String.valueOf(color.getRGB()));
			needsSaving = true;
		}
		// The radio choice is mapped to "Solid" or "Image" here but is compared and stored only
		// after the two expanded-label colors.
		String prop = new String("");
		if (solid_.isSelected())
			prop = new String("Solid");
		else
			prop = new String("Image");
		color = expandedLabelForegroundColorPopup_.getColor();
		if (!topoSettings_.getProperty("T136").equals(String.valueOf(color.getRGB()))) {
			topoSettings_.setProperty("T136", String.valueOf(color.getRGB()));
			needsSaving = true;
		}
		color = expandedLabelBackgroundColorPopup_.getColor();
		if (!topoSettings_.getProperty("T137").equals(String.valueOf(color.getRGB()))) {
			topoSettings_.setProperty("T137", String.valueOf(color.getRGB()));
			needsSaving = true;
		}
		// Because resetFields changes only the controls, this write is also how a default
		// background preference reaches the settings.
		if (!topoSettings_.getProperty("T108").equals(prop)) {
			topoSettings_.setProperty("T108", prop);
			needsSaving = true;
		}
		return needsSaving;
	}
	//*****************************************************************************
	/**
	  * Reset the color, background, and label radio buttons to their default
	  * values
	  *
	  */
	//*****************************************************************************
	public void resetFields() {
		// Reads defaults rather than current values, so the controls show defaults while the
		// stored settings stay untouched until processUserChanges runs.
		String fg = topoSettings_.getDefaultProperty("T105");
		foregroundLabelColorPopup_.setColor(new Color(Integer.parseInt(fg)));
		// Repainting makes the button show its new color at once rather than on the next paint.
		foregroundLabelColorPopup_.repaint();
		String ftfg = topoSettings_.getDefaultProperty("T106");
		freeTextForegroundColorPopup_.setColor(new Color(Integer.parseInt(ftfg)));
		freeTextForegroundColorPopup_.repaint();
		String ef = topoSettings_.getDefaultProperty("T136");
		expandedLabelForegroundColorPopup_.setColor(new Color(Integer.parseInt(ef)));
		expandedLabelForegroundColorPopup_.repaint();
		String eb = topoSettings_.getDefaultProperty("T137");
		expandedLabelBackgroundColorPopup_.setColor(new Color(Integer.parseInt(eb)));
		expandedLabelBackgroundColorPopup_.repaint();
		// Uses the same exact "Solid" test as the constructor; any other default value selects the
		// image option.
		if (topoSettings_.getDefaultProperty("T108").equals("Solid")) {
			// Both buttons are set explicitly so the pair matches the default whichever one was
			// selected before.
			solid_.setSelected(true);
			image_.setSelected(false);
		} else {
			solid_.setSelected(false);
			image_.setSelected(true);
		}
		// The view background color is reset last; the order has no effect because each control is
		// independent.
		String bg = topoSettings_.getDefaultProperty("T109");
		backgroundColorPopup_.setColor(new Color(Integer.parseInt(bg)));
		backgroundColorPopup_.repaint();
	}
}
