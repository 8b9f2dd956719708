/*
 * Draws one line of title text along the bottom edge of a component as a Swing border, and
 * reserves exactly one font height of bottom inset for it. The font is the look-and-feel label
 * font made one point smaller, and calculateInsets measures it against a throwaway JPanel. The
 * cached height and ascent drive both the insets and the baseline that paintBorder uses. Changing
 * the title re-runs calculateInsets, so the insets and the minimum width stay in step with the
 * text.
 */
package com.syrerio.ihs.pfdk.uil.sftable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/********************************************************************************/
/**
** This class provides a status border for a table, drawing a title text
** along the bottom edge.
*/
/********************************************************************************/
public class UilSFTableStatusBorder extends AbstractBorder
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software" +
                                            "\n5698-PFW" +
                                            "\n(C)Copyright by Northwind Software, a Contoso Company 1999." +
                                            "\nAll Rights Reserved." +
                                            "\nUS Government Users Restricted Rights - Use, duplication " +
                                            "\nor disclosure restricted by GSA ADP Schedule Contract with Contoso Corp.";

    /**
     * Not null after construction, because the constructor substitutes an empty string and
     * setTitle ignores null.
     */
    private String titleText_         = null;
    /**
     * Only the bottom inset is nonzero, and it equals fontHeight_, so the status line sits below
     * the component's content.
     */
    private Insets titleBorderInsets_ = null;

    /**
     * Set by calculateInsets from the title font; they keep their prior values, zero at first,
     * when no metrics are returned.
     */
    private int fontHeight_        = 0;
    private int fontAscent_        = 0;
    private FontMetrics fontMetrics_   = null;
    
	/**
	 * Horizontal gap in pixels between the border's left edge and the start of the title text.
	 */
	private static int INDENT_LEFT            = 2;


    /************************************************************************************************/
    /**
     * Create an UilSFTableStatusBorder instance
     */
    /************************************************************************************************/
    public UilSFTableStatusBorder(String titleText)
    {
        if (null==titleText)
	    titleText_="";
	else
	    titleText_=titleText;
        // Insets must exist before the border is laid out, so they are computed here in the
        // constructor.
        calculateInsets();
    }

	// ########################################################################
	//    Function Name : getDefaultTitleFont
	//	  Input         : none
	//    Output        : new border font
	// ########################################################################
    private Font getDefaultTitleFont()
    {
	Font font = (Font)UIManager.get("Label.font");
        Font newfont = null;

	// Keeps the label font's family and style but uses one point less; for a 12-point label font,
	// the status text is drawn at 11 points.
	newfont = new Font(font.getFamily(), font.getStyle(), font.getSize() -1);

	return newfont;
    }

	// ########################################################################
	//    Function Name : getDefaultTitleColor
	//	  Input         : none
	//    Output        : new border color
	// ########################################################################
    private Color getDefaultTitleColor()
    {
	return (Color)UIManager.get("TitledBorder.titleColor");
    }
    
	// ############################################################################
	//    Method Name : calculateInsets
	//    Input         : none
	//    Output        : none
	// ############################################################################
    private void calculateInsets ()
    {
    	// A fresh JPanel supplies font metrics without needing the bordered component.
    	fontMetrics_ = new JPanel().getFontMetrics(getDefaultTitleFont());
    
    	if (fontMetrics_!=null) 
	{
	    fontHeight_=fontMetrics_.getHeight();
	    fontAscent_=fontMetrics_.getMaxAscent();
	}

        // A new Insets object is built on each call rather than updating the previous one.
        titleBorderInsets_ = new Insets (0, 0, fontHeight_, 0);
    }

	// ############################################################################
	//    Method Name  : getMinimumWidth
	//    Input         : none
	//    Output        : minimum width of frame
	// ############################################################################
    public int getMinimumWidth()
    {
        calculateInsets();
        
        // Adds 20 pixels of margin to the measured title width, so a 100-pixel title yields a
        // minimum width of 120.
        return fontMetrics_.stringWidth (titleText_) + 20;
    }
    
	// ############################################################################
	//    Method Name : getMinimumHeight
	//    Input         : none
	//    Output        : minimum height of frame
	// ############################################################################
    public int getMinimumHeight()
    {
        calculateInsets();
        
		return fontHeight_;
    }
    
	// ############################################################################
	//    Method Name : getTitle
	//    Input         : none
	//    Output        : String
	// ############################################################################
    public String getTitle()
    {
    	return titleText_;
    }
    
	// ############################################################################
	//    Method Name : setTitle
	//    Input         : String
	//    Output        : none
	// ############################################################################
    public void setTitle(String str)
    {
    	if (null != str)
        {
            titleText_ = str;
            // Recomputes the metrics so that getMinimumWidth measures the new text.
            calculateInsets();
        } // if
    } // setTitle
    
	// ############################################################################
	//    Method Name : paintBorder
	//    Input       : c, g, x, y, width, height)
	//    Output        : none
	// ############################################################################
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Shape oldClip = g.getClip();
        
		/************************************************************************************************/
        /* do not paint over the label                                                                  */
        /************************************************************************************************/
        g.clipRect(x,y+height-titleBorderInsets_.bottom,width,height);

        g.setColor(getDefaultTitleColor());
        if (null != titleText_)
        {
            // Places the baseline so the font's maximum ascent fits inside the bottom fontHeight_
            // pixels; with y 0, height 100, font height 14 and ascent 11, the baseline is at 97.
            int ypos = y + height - fontHeight_ + fontAscent_;
            g.setFont(getDefaultTitleFont());
            g.drawString(titleText_, x + INDENT_LEFT, ypos);
	}
        // Restores the caller's clip, which clipRect narrowed to the bottom strip, so later
        // painting on the same Graphics is not confined to it.
        g.setClip(oldClip);
    }

	// ############################################################################
	//    Method Name : getBorderInsets
	//     Input         : Component c (container)
	//    Output        : Insets
	// ############################################################################
    public Insets getBorderInsets(Component c)
    {
        if (null == titleBorderInsets_)
            calculateInsets();
        
		return titleBorderInsets_;
    }

    public Insets getBorderInsets(Component c, Insets insets)
    {
        Insets borderInsets = getBorderInsets(c);
        // Copies the values into the caller's Insets instead of handing back the cached instance,
        // as the two-argument AbstractBorder method expects.
        insets.set(borderInsets.top, borderInsets.left, borderInsets.bottom, borderInsets.right);
        return insets;
    }
}
