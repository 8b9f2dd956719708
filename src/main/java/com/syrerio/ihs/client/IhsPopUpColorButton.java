package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.jgui.IhsJPopupButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JWindow;

/**
 * Dropdown button that shows a color swatch. Clicking the arrow opens an IhsColorWindow tied to
 * this button. The chosen color is held in color_ and mirrored in the icon.
 */
class IhsPopUpColorButton extends IhsJPopupButton
{
    private static final String CLASS_NAME = "IhsPopUpColorButton";

    // parameters to IhsRAS.trace calls
    private static final String RAScreateWindow      = CLASS_NAME + ":createWindow()";
    private static final String RASmouseUp   = CLASS_NAME + ":mouseUp()";

    /**
     * The offset from the box's right most part to point the arrow in dropdown button
     */
    private final static int BOX_RIGHT_OFFSET = 20;

    /**
     * The offset from the box's left most part to point the arrow in dropdown mode
     */
    private final static int BOX_LEFT_OFFSET = 2;

    /**
     * The offset from the box's top
     */
    private final static int BOX_TOP_OFFSET = 2;

    /**
     * The offset from the box's bottom
     */
    private final static int BOX_BOTTOM_OFFSET = 4;

    /**
     * The border width
     */
    private final static int BORDER_WIDTH = 1;

    /**
     * Reference to top level frame so that the dropdown button can create a color window
     * when the user clicks the arrow.
     */
    private Frame parentFrame_ = null;

    private IhsColorWindow colorWindow_ = null;

    private Color color_ = null;
    private IhsIStatusColorContainer owner_ = null;

    public IhsPopUpColorButton(Frame parentFrame,
                                 Component owner,
                                 Color color)
    {
        super(parentFrame, "", false, false);
        setMargin(new Insets(2,7,2,4));
        color_ = color;
        setIcon(new IhsJColorDropdownSwatch(color));
        // The owner must implement IhsIStatusColorContainer, or this cast throws
        // ClassCastException. A null owner passes the cast, but the mouse handling later calls
        // methods on owner_.
        owner_ = (IhsIStatusColorContainer) owner;
        parentFrame_ = parentFrame;
    }


    /**
     * Creates a color window and returns it.  Implements
     * method defined in superclass.
     */
    protected JWindow createWindow()
    {
        if (IhsRAS.traceOn(2, 32))
            IhsRAS.trace(RAScreateWindow, IhsRAS.toString("Creating a color window"));

        // Each call builds a new window and replaces colorWindow_. getColorWindow therefore
        // returns only the latest window, or null before the first one is built.
        colorWindow_ = new IhsColorWindow(parentFrame_, this);
        colorWindow_.setVisible(true);
        colorWindow_.requestFocus();
        return colorWindow_;
    }

    /**
     * Returns the color
     */
    public Color getColor()
    {
        return color_;
    }

    public IhsColorWindow getColorWindow()
    {
        return colorWindow_;
    }


    public java.lang.String getSortString()
    {
        return null;
    }


    /**
     * Returns the StatusColorPanel object
     */
    public IhsIStatusColorContainer getStatusColorPanel()
    {
        return owner_;
    }


    public boolean isEditable()
    {
        return true;
    }


    public void paintOnSurface(Graphics g, Component component, int separatorXLoc)
    {
        Rectangle clipRect = g.getClipBounds();

        g.setColor(color_);
        // The fill comes before the superclass paint so the button is drawn over the color and is
        // not covered by it.
        g.fillRect(clipRect.x, clipRect.y, clipRect.x + clipRect.width, clipRect.y + clipRect.height);

        super.paint(g);
    }


    public Dimension preferredSize(Component component)
    {
        return new Dimension(10, 10);
    }


    /**
     * Sets the new color
     */
    public void setColor(Color color)
    {
        color_ = color;
        // The icon is rebuilt here because changing color_ alone would leave the old swatch on
        // screen.
        setIcon(new IhsJColorDropdownSwatch(color));
    }

    // =============================================================================
    static class RMouseAdapter extends MouseAdapter
    {
        private final IhsPopUpColorButton popUpButton ;       // allow access to privates

        RMouseAdapter(IhsPopUpColorButton b)
        {
            popUpButton = b;
        }

        public void mousePressed(MouseEvent mouseEvent)
        {
            System.out.println("IhsPopUpColorButton.mousePressed()");     // __DEBUG__

            // Presses reported at -1 coordinates are ignored.
            if (mouseEvent.getX() == -1 || mouseEvent.getY() == -1)
                return;

            Object target = mouseEvent.getSource();
            if (target != popUpButton)
                return;

            if (IhsRAS.traceOn(2, 32))
                IhsRAS.trace(RASmouseUp, IhsRAS.toString("  target==this" ));

            // If the owner holds the button of a removed window and that button is this event's
            // source, the owner's record is cleared.
            if (popUpButton.owner_.getButtonOfRemovedWindow() != null)
            {
                if (IhsRAS.traceOn(2, 32))
                    IhsRAS.trace(RASmouseUp, IhsRAS.toString("    getButtonOfRemovedWindow != null" ));
                if (popUpButton.owner_.getButtonOfRemovedWindow().equals(target))
                {
                    if (IhsRAS.traceOn(2, 32))
                        IhsRAS.trace(RASmouseUp, IhsRAS.toString("       getButtonOfRemovedWindow == target" ));
                    popUpButton.owner_.setButtonOfRemovedWindowNull();
                }
            }
        }
    }
}
