package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctGridComponent;
import com.welmeno.jct.JctSpinButton;
import com.syrerio.ihs.reuse.gui.IhsSpinButtonText;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;

/** 
 * Edit field with arrow at far right to increment/decrement a value.  
 * Wraps an IhsSpinButtonText in a panel whose Layout is BorderLayout,
 * for use as a grid cell component.
 */
public class IhsResInfoGridSpinButton extends Panel implements JctGridComponent
{
    private final static String COPYRIGHT = "Licensed Materials-Property Acme Software\n5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";                                  
    private static final String CLASS_NAME = "IhsResInfoGridSpinButton";	

    private static final String RASconstructor  = CLASS_NAME + ":IhsResInfoGridSpinButton()";        

	private IhsSpinButtonText sbt_ = null;

	/**
	 * Cached text used for sorting and for preferredSize; it is refreshed from the spin value on
	 * each paintOnSurface, so it reflects the last painted value.
	 */
	private String str_ = null;
	private String INVALID_NUMBER_STRING = "Invalid num";
	/**
	 * Constructor
	 * @param value initial value
	 * @param min   minimum value
	 * @param max   maximum value
	 * @param inc   increment of the spin button
	 */
    public IhsResInfoGridSpinButton(int value, int min, int max, int inc) 
    {
    	str_ = Integer.toString(value);
    	
        setLayout(new BorderLayout());

        sbt_ = new IhsSpinButtonText(value,min,max,inc);
        add(sbt_, BorderLayout.CENTER);
    }
    
	protected void drawText(Graphics g, String text) 
	{		
		Color fg = getForeground();	
				
		if (text.equals(INVALID_NUMBER_STRING))
		{
			// For an invalid number the background is filled red, and the text is then drawn in
			// the color the Graphics held beforehand instead of the foreground color.
			fg = g.getColor();
			g.setColor(Color.red);
			Rectangle bounds = getBounds(); 
			g.fillRect(0,0,bounds.width, bounds.height);
		}
		
		FontMetrics fm = g.getFontMetrics();
		int x = getInsets().left;
		// Centers the text vertically by the baseline: for a 20-pixel cell and ascent 12, y = 10 +
		// 6 = 16.
		int y = getBounds().height/2  + fm.getAscent() /2;

		g.setColor(fg);	
		g.drawString(text,x,y);        
	}
    
    /**
     * Returns the sort string
     */
    public String getSortString()
    {
    	return str_;
    }
    
	public JctSpinButton getSpinButton()
	{
		return sbt_.getSpinButton();
	}
	public String getText()
	{
		return sbt_.getText();
	} 	
	
	// Always editable
	public boolean isEditable()
	{
		return true;
	}	

	public void paint(Graphics g)
	{
		// The parent is validated before painting, so this panel must only be painted while it is
		// inside a container.
		super.getParent().validate(); 
		super.paint(g);
	}	
	
    public void paintOnSurface(Graphics g, Component ctt, int row) 
    {
    	int num = sbt_.getInt();
    	
    	// -9999 marks an invalid number
    	if (num != -9999) 
        {
    		str_ = Integer.toString(num);
        }
        else
        {
        	str_ = INVALID_NUMBER_STRING;
        }
        drawText(g, str_);
    } 
    /**
     * Returns a Dimension whose width is the width of str_ in ctt's font
     * and whose height is 5 pixels higher than the font height
     */
    public Dimension preferredSize(Component ctt) 
    {
        FontMetrics fm = ctt.getFontMetrics(ctt.getFont());
        // For a font 15 pixels high the preferred height is 20.
        return new Dimension((fm.stringWidth(str_)), fm.getHeight()+5);
    }

	public void setText(String str)
	{
		// Keeps the sort string and the editor text in step.
		this.str_ = str;
		sbt_.setText(str);
	}
}
