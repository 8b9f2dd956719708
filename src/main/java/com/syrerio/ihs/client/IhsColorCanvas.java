/*
 * Draws one colour swatch inside an IhsColorPanel pop-up and acts on it when clicked. A single
 * plain click unselects every swatch in the panel and selects this one, so the panel's
 * getSelectedColor returns this colour. That colour is then pushed to the owning
 * IhsPopUpColorButton before the pop-up window is removed. Focus events on the swatch are
 * redirected to the pop-up colour window.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.jgui.IhsJSelectDragCanvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Represents a canvas that will display a predefined colorPanel
 */
class IhsColorCanvas extends IhsJSelectDragCanvas
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n" + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private IhsColorPanel owner_ = null;
	private Color color_ = null;

	//------------------------------------------------------------------------------------------------------------------
	// Canvas that will be drawn on the pop up menu
	//------------------------------------------------------------------------------------------------------------------
	public IhsColorCanvas(Component parent, String name, Dimension dim, boolean opaque, Color color)
	{
		super(name, dim, opaque);
		color_ = color;
		// The swatch is drawn with its own colour as background, so getColor and the visible
		// colour always match.
		setBackground(color);
		setBorderThickness(1);
		setDragEnabled(false);
		// The parent must be an IhsColorPanel, or this cast throws ClassCastException.
		owner_ = (IhsColorPanel) parent;
		addMouseListener(new RMouseAdapter(this));
	}

	public Color getColor()
	{
		return color_;
	}

	//------------------------------------------------------------------------------------------------------------------
	// Returns the IhsColorPanel that this canvas belongs to
	//------------------------------------------------------------------------------------------------------------------
	public IhsColorPanel getColorPanel()
	{
		return owner_;
	}

	//------------------------------------------------------------------------------------------------------------------
	// Passes any focus change on to the pop up color window
	//------------------------------------------------------------------------------------------------------------------
	public void processFocusEvent(FocusEvent event)
	{
		// The event is not passed to the superclass; every focus change simply requests focus for
		// the pop-up window that holds the swatch.
		getColorPanel().getButton().getColorWindow().requestFocus();
	}

	static class RMouseAdapter extends MouseAdapter
	{
		private IhsColorCanvas owner_ = null;

		RMouseAdapter(IhsColorCanvas canvas)
		{
			owner_ = canvas;
		}

		public void mouseReleased(MouseEvent mouseEvent)
		{
			// In AWT, isMetaDown is true for the right mouse button, so only a single
			// non-right-button release picks a colour.
			if (mouseEvent.getClickCount() == 1 && !mouseEvent.isMetaDown())
			{
				// Unselecting every swatch before selecting this one leaves exactly one selected,
				// which getSelectedColor relies on.
				owner_.owner_.unSelectAll();
				owner_.select();
				IhsPopUpColorButton button = owner_.owner_.getButton();

				// The status panel's record of the open window is cleared before the button takes
				// the new colour and its window is disposed.
				button.getStatusColorPanel().removeOpenWindow();
				button.getStatusColorPanel().setButtonOfRemovedWindowNull();
				button.setColor(owner_.owner_.getSelectedColor());
				button.repaint();
				button.disposeWindow();
			}
		}
	}
}
