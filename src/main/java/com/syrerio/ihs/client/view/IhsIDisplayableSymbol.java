package com.syrerio.ihs.client.view;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The interface which must be supported by all symbols on a view.
 */
public interface IhsIDisplayableSymbol
{
    /**
     * IhsFreeTextSymbol.paint draws only while isDisplayable() is true, and getFreeText casts the
     * result of getDisplayable back to IhsFreeText. setDisplayable controls eligibility for
     * drawing, not whether the user sees the symbol.
     */
    static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
            + "5697-GEM\n(c)Acme Software 1997,2001\n"
            + "All rights reserved";

    /**
     * Accessor for the associated displayable object.
     * 
     * @return IhsIDisplayable instance of object.
     */
    public abstract IhsIDisplayable getDisplayable();

    /**
     * Return the size of this symbol.  Size is the width and height.
     * 
     * @return Dimension object with width and height of this symbol.
     */
    public abstract Dimension getSize();

    /**
     * Can we display this symbol.
     * 
     * @return boolean True if this symbol can be displayed.
     */
    public abstract boolean isDisplayable();

    /**
     * Is the given screen coordinate on this symbol?
     * 
     * @param x X screen coordinate
     * @param y Y screen coordinate
     * @return boolean if true, the screen coordinate is on this symbol
     */
    public abstract boolean isOver(int x, int y);

    /**
     * Does this symbol represent a selected object?
     * 
     * @return boolean True if the symbol is selected, false otherwise.
     */
    public abstract boolean isSelectedState();

    /**
     * Paint this symbol.
     * 
     * @param g Graphics object for the owning parent object.
     */
    public abstract void paint(Graphics g);

    /**
     * Set this symbol as either selected or not.
     * 
     * @param select 
     *            boolean if true, set the symbol as selected.
     */
    public abstract void select(boolean select);

    /**
     * Set this symbol as being able to be displayed.
     * 
     * NOTE: this does not reflect whether or not the user sees this symbol.
     * 
     * @param displayable
     *            Can this symbol be displayed on the screen.
     */
    public abstract void setDisplayable(boolean displayable);

}
