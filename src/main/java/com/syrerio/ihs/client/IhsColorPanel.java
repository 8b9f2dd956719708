/*
 * Builds the pop-up grid of colour swatches for an IhsPopUpColorButton, with one swatch for each
 * entry of IhsTopologySettings.COLORS, laid out nine per row. The swatch whose colour equals the
 * button's current colour is preselected and given a coordinating border. Swatch clicks call
 * unSelectAll and then select, and getSelectedColor scans the swatches to report the chosen colour
 * back to the button.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsColor;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.border.BevelBorder;

//-----------------------------------------------------------------------------------------
//Pops up a panel of colorPanels and subsequently sets the color of the button if one is 
//selected
//-----------------------------------------------------------------------------------------
class IhsColorPanel extends IhsJPanel
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n" + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	/**
	 * Row width of the grid; changing it changes where each row wraps.
	 */
	private static final int NUM_COLUMNS = 9;
	private IhsPopUpColorButton ownerButton_ = null;

	public IhsColorPanel(IhsPopUpColorButton owner)
	{
		super();
		ownerButton_ = owner;
		setBackground(getBackgroundColor());
		setBorder(new BevelBorder(BevelBorder.RAISED));
		IhsColorCanvas currentColorCanvas = null;
		// The button's current colour decides which swatch starts selected.
		Color currentColor = owner.getColor();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3, 3, 3, 3);
		setLayout(gridbag);
		for (int i = 0; i < IhsTopologySettings.COLORS.length; i++)
		{
			// With 9 columns, i = 8 (8 % 9 == 8) gets REMAINDER and ends the first row; i = 9 (9 %
			// 9 == 0) resets gridwidth to 1 for the next row. The last colour also gets REMAINDER,
			// so a short final row is closed too.
			if (i % NUM_COLUMNS == 0)
				c.gridwidth = 1;
			if (i % NUM_COLUMNS == NUM_COLUMNS - 1 || i == IhsTopologySettings.COLORS.length - 1)
				c.gridwidth = GridBagConstraints.REMAINDER;
			IhsColorCanvas currentCanvas = getCanvas(IhsTopologySettings.COLORS[i]);
			gridbag.setConstraints(currentCanvas, c);
			add(currentCanvas);
			// If several entries share the current colour, the last one in COLORS wins.
			if (currentColor.equals(currentCanvas.getColor()))
				currentColorCanvas = currentCanvas;
		}
		// When no entry matches the button's colour, nothing starts selected, and getSelectedColor
		// falls back to the button's colour.
		if (currentColorCanvas != null)
		{
			// Draw the colorPanel to so that the color can be distinguished
			currentColorCanvas.setBorderColor(IhsColor.getCoordinatingColor(currentColorCanvas.getColor()));
			currentColorCanvas.select();
		}
	} // public IhsColorPanel(IhsPopUpColorButton owner)

	private Color getBackgroundColor()
	{
		// The colour strings in COLORS are decimal integers parsed into a packed RGB value.
		return new Color(Integer.parseInt(IhsTopologySettings.PALEGRAY));
	} // private Color getBackgroundColor()

	public IhsPopUpColorButton getButton()
	{
		return ownerButton_;
	}

	private IhsColorCanvas getCanvas(String nextColorString)
	{
		IhsColorCanvas newCanvas = null;
		// The pale-gray entry, when it is the PALEGRAY constant itself, gets the
		// IhsPaleGrayColorCanvas subclass; every other entry gets a plain swatch of the same 15 x
		// 10 size.
		if (nextColorString == IhsTopologySettings.PALEGRAY)
		{
			newCanvas =
				new IhsPaleGrayColorCanvas(
					this,
					"",
					new Dimension(15, 10),
					false,
					new Color(Integer.parseInt(nextColorString)));
		}
		else
		{
			newCanvas =
				new IhsColorCanvas(this, "", new Dimension(15, 10), false, new Color(Integer.parseInt(nextColorString)));
		}
		return newCanvas;
	} // private IhsColorCanvas getCanvas(String nextColorString)

	//------------------------------------------------------------------------------------------------------------------
	// Returns the color of the canvas that was clicked if one was clicked, otherwise returns the default
	//------------------------------------------------------------------------------------------------------------------
	public Color getSelectedColor()
	{
		// Scans every child and keeps the last selected swatch; non-swatch components are skipped.
		int i = 0;
		Component component = null;
		IhsColorCanvas canvas = null;
		for (i = 0; i < getComponentCount(); i++)
		{
			component = getComponent(i);
			if (component instanceof IhsColorCanvas)
				if (((IhsColorCanvas) component).isSelectedState())
					canvas = (IhsColorCanvas) component;
		}
		component = null;
		Color selColor = null;
		// If no swatch is selected, the button's existing colour is returned, so the caller never
		// gets null from this fallback.
		if (canvas == null)
			selColor = ownerButton_.getColor();
		else
			selColor = canvas.getColor();
		return selColor;
	}

	/**
	 * Clears the selection on every swatch so that a following select leaves only one selected.
	 */
	public void unSelectAll()
	{
		int i = 0;
		Component component = null;
		for (i = 0; i < getComponentCount(); i++)
		{
			component = getComponent(i);
			if (component instanceof IhsColorCanvas)
			{
				((IhsColorCanvas) component).unselect();
			}
		}
	} // public void unSelectAll()
} // class IhsColorPanel extends IhsJPanel
