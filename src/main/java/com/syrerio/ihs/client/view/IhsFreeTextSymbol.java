package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.TextArea;

/**
* Class which represents a free text symbol for the current view
*/

public final class IhsFreeTextSymbol extends IhsLabelSymbol
{
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n" +
            "5697-GEM\n" + "(c)Acme Software 1997,2001\n" + "All rights reserved";
	private static final String CLASS_NAME ="IhsFreeTextSymbol";
    private static final String RASconstructor1 =
        CLASS_NAME + ":IhsFreeTextSymbol(freetext)";
	
    /**
     * The same row count serves the label passed to super and the edit text area.
     */
    private static final int TEXT_AREA_ROWS = 3;
    private static final int TEXT_AREA_COLUMNS = 30;
    private static final String NULL_STRING = "";

    private TextArea textArea_ = null;

    boolean isEditInProgress_ = false;

    /**
     * IhsFreeTextSymbol constructor.
     * 
     * @param freeText
     *            is the free text resource being represented
     * @param font
     *            is the font of symbol
     * @param fgColour
     *            is the foreground colour of symbol
     */
    public IhsFreeTextSymbol(IhsFreeText freeText, Font font, Color fgColour)
    {
        super(freeText.getText(), freeText, font, TEXT_AREA_ROWS, null);
        setMaxWidth(500);
        setForeground(fgColour);
        if (IhsRAS.traceOn(512, 16))
        	IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(freeText));
    }

    /**
     * Set this free text symbol as being edited.
     * 
     * @param owner
     *            IhsView that owns symbol
     */
    public synchronized void edit(IhsView owner)
    {
        // Editing starts only when no text area exists, so repeated calls do nothing while an edit
        // is open.
        if (textArea_ == null)
        {

            // text symbol
            isEditInProgress_ = true;
            textArea_ = new TextArea(getText(), TEXT_AREA_ROWS, TEXT_AREA_COLUMNS);

            IhsPosition pos = myGetLocation();
            owner.add(textArea_, pos.asString2D());

            // ensure the symbol appears on the screen so the user can fully type it

            Dimension winSize = owner.getViewSize();
            Dimension textAreaSize = textArea_.getPreferredSize();

            boolean locChange = false;

            // If the area would run past the right or bottom edge, it is shifted left or up to end
            // at that edge. For example, x=900 with width 250 in a 1000-wide view moves to x=750.
            if (pos.x + textAreaSize.width > winSize.width)
            {
                pos.x = winSize.width - textAreaSize.width;
                locChange = true;
            }

            if (pos.y + textAreaSize.height > winSize.height)
            {
                pos.y = winSize.height - textAreaSize.height;
                locChange = true;
            }

            // need to re add the component if location changed

            if (locChange == true)
            {
                // The location is the constraint given when the component is added, so moving it
                // needs a remove and re-add.
                owner.remove(textArea_);
                owner.add(textArea_, pos.asString2D());
            }

            textArea_.setEditable(true);
            textArea_.setVisible(true);
            owner.validate();

            textArea_.requestFocus();
        }
    }

    /**
     * Update a free text symbol after edit
     * 
     * @param owner
     *            IhsView that owns symbol
     */

    public synchronized void editComplete(IhsView owner)
    {
        // The edit flag is cleared even when no text area exists.
        isEditInProgress_ = false;
        if (textArea_ != null)
        {
            owner.remove(textArea_);

            // The text must be read before textArea_ is dropped.
            setText(textArea_.getText());
            textArea_ = null;

            // An empty edit removes the symbol from the view instead of keeping an empty label.
            if (getText().equals(NULL_STRING))
            {
                owner.removeSymbol(this, true);
            } else
            {

                // force symbol within the view bounds
                IhsPosition pos = myGetLocation();
                owner.forceInBounds(this, pos);
                
                // set the new location of the symbol on the screen
                mySetLocation(pos.x, pos.y);
            }

            // The view is marked edited whether the symbol was kept or removed.
            owner.setEdited(true);
            owner.validate();
        }
    }

    /**
     * Get the free text resource for this symbol.
     * 
     * @return free text of symbol
     */

    public final IhsFreeText getFreeText()
    {
        return ((IhsFreeText) getDisplayable());
    }

    /**
     * Determine if a edit is in progress for this symbol.
     * 
     * @return boolean true if edit is in progress
     */

    public synchronized boolean isEditInProgress()
    {
        return (isEditInProgress_);
    }

    /**
     * Paint symbol and text area.
     * 
     * @param graphic
     *            graphics object associated with this container
     */

    public void paint(Graphics graphic)
    {
        if (isDisplayable() == true)
        {

            // The caller's colour is saved and restored so this symbol's foreground does not carry
            // into later painting.
            Color savedFgColour = graphic.getColor();
            graphic.setColor(getForeground());
            super.paint(graphic);
            if (textArea_ != null)
            {
                // While editing, the text area is painted over the label.
                textArea_.paint(graphic);
            }
            graphic.setColor(savedFgColour);
        }
    }
}
