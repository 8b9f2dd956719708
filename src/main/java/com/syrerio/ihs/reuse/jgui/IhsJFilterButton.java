package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsColor;
import com.syrerio.ihs.reuse.gui.IhsIFilterObject;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.IOException;

/**
 * Toggle button that shows a label, a count and an optional colored box. Selected maps to filter
 * state 1 and unselected to 0.
 */
public class IhsJFilterButton extends IhsJToggleButton implements IhsISerializable, IhsIFilterObject
{
    private static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor\n" + "5697-ENV\n" + "(c)Sample Vendor 1997,2003\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsJFilterButton";

    private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";

    private static final String RASconstructor2 = CLASS_NAME + ":"
            + "IhsJFilterButton(aLabel, aCount, aColor, aFlyoverCaption, alwaysDisplayCount)";

    private static final String RASconstructor3 = CLASS_NAME + ":"
            + "IhsJFilterButton(aLabel, aCount, aColor, aFlyoverCaption)";

    public static final int MIN_WIDTH = 60;

    public static final int MIN_HEIGHT = 20;

    public static final int BOX_PAD = 2;

    private String label_;

    private int count_;

    private int id_;

    private Color color_;

    private boolean alwaysDisplayCount_; // Always display count, even if clicked

    private int currentState_; // filter state saved by setCurrentState

    public IhsJFilterButton()
    {
        super();

        // Trace when we enter the method
        if (IhsRAS.traceOn(64, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1);
        }
    }

    /**
     *
     * @param aId
     * @param aLabel
     * @param aCount
     * @param aColor
     * @param aFlyoverCaption
     * @param alwaysDisplayCount
     */
    public IhsJFilterButton(int aId, String aLabel, int aCount, Color aColor,
            String aFlyoverCaption, boolean alwaysDisplayCount)
    {
        this();

        // Trace when we enter the method
        long RASentry = 0;
        boolean traceMethod = IhsRAS.traceOn(64, 16);
        if (traceMethod)
        {
            RASentry = IhsRAS.methodEntry(RASconstructor2);
        }

        id_ = aId;
        label_ = aLabel;
        count_ = aCount;
        alwaysDisplayCount_ = alwaysDisplayCount;
        setToolTipText(aFlyoverCaption);
        setColor(aColor);
        // Preferred size is fixed at MIN_WIDTH by 40 whatever the label. Only getMinimumSize
        // measures the text.
        setPreferredSize(new Dimension(IhsJFilterButton.MIN_WIDTH, 40));

        // Trace when we exit the method
        if (traceMethod)
        {
            IhsRAS.methodExit(RASconstructor2, RASentry);
        }
    }

    /**
     *
     * @param aId
     * @param aLabel
     * @param aCount
     * @param aColor
     * @param aFlyoverCaption
     */
    public IhsJFilterButton(int aId, String aLabel, int aCount, Color aColor,
            String aFlyoverCaption)
    {
        this(aId, aLabel, aCount, aColor, aFlyoverCaption, false);
    }

    /**
     *
     * @param stat
     */
    public void setFilterState(int stat)
    {
        // Any value other than 1 deselects the button, so 0, 2 and -1 all give state 0.
        if (stat == 1)
        {
            setSelected(true);
        }
        else
        {
            setSelected(false);
        }
    }

    /**
     *
     * @return int
     */
    public int getFilterState()
    {
        int state = 0;

        if (isSelected())
        {
            state = 1;
        }
        else
        {
            state = 0;
        }

        return state;
    }

    public int getCurrentState()
    {
        return currentState_;
    }

    /**
     * Saves the filter state that listeners compare against when deciding whether a click changed
     * anything.
     */
    public void setCurrentState()
    {
        currentState_ = getFilterState();
    }

    /**
     *
     * @param aColor
     */
    public void setColor(Color aColor)
    {
        color_ = aColor;
        // Only triggers revalidation; the new color shows on the next paint.
        revalidate();
    }

    /**
     *
     * @return Color
     */
    public Color getColor()
    {
        return color_;
    }

    /**
     *
     * @param aCount
     */
    public void setCount(int aCount)
    {
        // Neither revalidates nor repaints, so the new count appears only on the next paint, for
        // example after IhsJFilterToolBar.refresh().
        count_ = aCount;
    }

    /**
     *
     * @return int
     */
    public int getCount()
    {
        return count_;
    }

    /**
     *
     * @param aLabel
     */
    public void setLabel(String aLabel)
    {
        label_ = aLabel;
        revalidate();
    }

    /**
     *
     * @return String
     */
    public String getLabel()
    {
        return label_;
    }

    /**
     *
     * @param aFlyover
     */
    public void setFlyover(String aFlyover)
    {
        setToolTipText(aFlyover);
        revalidate();
    }

    /**
     *
     * @return String
     */
    public String getFlyover()
    {
        return getToolTipText();
    }

    /**
     *
     * @return int
     */
    public int getId()
    {
        return id_;
    }

    /**
     *
     * @return Dimension
     */
    public Dimension getMinimumSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        Dimension d = null;

        if (label_ != null)
        {
            // Width is the label plus insets plus 10 spare pixels. Height allows two text lines,
            // one for the label and one for the count. With 2-pixel insets and a 30-pixel label,
            // width is 44 and is raised to 60; a 50-pixel label gives 64, which is kept.
            int width = getInsets().left + fm.stringWidth(label_) + getInsets().right + 10;
            int height = getInsets().top + 2 * fm.getHeight() + getInsets().bottom;

            if (width <= MIN_WIDTH)
            {
                width = MIN_WIDTH;
            }
            if (height <= MIN_HEIGHT)
            {
                height = MIN_HEIGHT;
            }

            d = new Dimension(width, height);
        }
        else
        {
            // Without a label there is no text to measure, so the superclass size is used.
            d = super.getMinimumSize();
        }

        return d;
    }

    /**
     *
     * @param g
     */
    public void paintComponent(Graphics g)
    {
        int xPos = 0;
        int yPos = 0;

        super.paintComponent(g);
        FontMetrics fm = g.getFontMetrics();

        // --- Draw the label
        if (label_ != null)
        {
            xPos = (getSize().width - fm.stringWidth(label_)) / 2;
        }
        // The label baseline sits near three quarters of the height. With height 40, ascent 12 and
        // bottom inset 2: 20 + 6 + 10 - 2 + 2 = 36.
        yPos = (getSize().height / 2) + (fm.getAscent() / 2) + (getSize().height / 4)
                - (getInsets().bottom) + BOX_PAD;
        g.setColor(Color.black);
        if (label_ != null)
        {
            g.drawString(label_, xPos, yPos);
        }

        // -- Draw the colored box
        if (color_ != null)
        {
            drawColoredBox(g);
        }

        // -- Draw the count
        if (alwaysDisplayCount_ || getFilterState() == 0)
        {
            String num = Integer.toString(count_);

            xPos = (getSize().width - fm.stringWidth(num)) / 2;
            // The count baseline sits near one quarter of the height, on top of the colored box.
            // With height 40 and ascent 12: 20 + 6 - 10 = 16.
            yPos = (getSize().height / 2) + (fm.getAscent() / 2) - (getSize().height / 4);

            if (color_ != null)
            {
                // Without a color the count stays black, as set for the label.
                g.setColor(IhsColor.getCoordinatingColor(color_));
            }

            g.drawString(num, xPos, yPos);
        }
    }

    /**
     *
     * @param outs
     * @throws IhsCouldNotSerializeEx
     * @throws IOException
     */
    public void writeObject(IhsObjOutputStream outs) throws IhsCouldNotSerializeEx, IOException
    {
        outs.writeString(label_);
        outs.writeString(getToolTipText());
        outs.writeInt(count_);
        // A null color is written as 0, which readObject reads back as null. id_ and
        // alwaysDisplayCount_ are not written.
        outs.writeInt(color_ == null ? 0 : color_.getRGB());
        outs.writeInt(getFilterState());
    }

    /**
     *
     * @param ins
     * @throws IhsCouldNotDeserializeEx
     * @throws IOException
     */
    public void readObject(IhsObjInputStream ins) throws IhsCouldNotDeserializeEx, IOException
    {
        // Reads in exactly the order writeObject writes: label, tooltip, count, color, state.
        // Color(int) makes the color opaque, so any alpha is lost; 0 stands for no color.
        setLabel(ins.readString());
        setToolTipText(ins.readString());
        setCount(ins.readInt());
        int rgb = ins.readInt();
        setColor(rgb == 0 ? null : new Color(rgb));
        setFilterState(ins.readInt());
    }
    
    /**
     *
     * @param g
     */
    protected void drawColoredBox(Graphics g)
    {
        final FontMetrics fm = g.getFontMetrics();
        
        // The box is a square of font height plus BOX_PAD. For example, font height 15 gives a 17
        // by 17 box.
        int boxSize=fm.getHeight()+BOX_PAD;
        int boxWidth=boxSize;
        
        int boxHeight=boxSize;

        // -- Check if we should use the count text width to widen the box
        if (alwaysDisplayCount_ || getFilterState() == 0)
        {
            String num = Integer.toString(count_);            
            int countTextWidth=fm.stringWidth(num);

            // The box is widened so the count keeps at least a BOX_PAD margin. A 35-pixel count in
            // a 17-pixel box gives width 37; the height stays 17.
            if(boxWidth - countTextWidth<BOX_PAD)
            {
                boxWidth=countTextWidth+BOX_PAD;
            }
        }
        
        // -- Calculate position x and y
        int x=(getSize().width - boxWidth) / 2;
        // The box is centered horizontally and vertically around the quarter-height line where the
        // count is drawn, shifted down by half the top inset.
        int y=(getSize().height / 4) - boxSize/2 + getInsets().top/2;
        
        // -- Draw the box and fill it with a color
        g.setColor(color_);
        g.fillRect(x, y, boxWidth, boxHeight);        
    }
}
