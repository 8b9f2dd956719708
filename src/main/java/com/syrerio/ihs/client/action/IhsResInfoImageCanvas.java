/*
 * Draws a resource image unscaled on a canvas built with a 37 by 37 dimension and, when the
 * aggregate flag is set, adds the aggregation notation over the canvas area.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsDrawingUtility;
import com.syrerio.ihs.reuse.jgui.IhsJImageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * A canvas that draws a picture and aggregation, if required
 */
public class IhsResInfoImageCanvas
	extends IhsJImageCanvas
{
    private final static String COPYRIGHT = "Licensed Materials-Property Acme Software\n5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";    

	private boolean isAggregate_ = true;  //draw aggregate notation or not

	public IhsResInfoImageCanvas(Image image, boolean isAggregate)
	{
		super(image, new Dimension(37, 37));
		
		isAggregate_ = isAggregate;
    }
	private void drawAggregation(Graphics g)
	{
		if(isAggregate_)
		{		
			// Uses a rectangle at the origin one pixel narrower and shorter than the canvas, so
			// its far edges fall on the last pixel column and row.
			Rectangle aggRect = new Rectangle(getBounds().width - 1, getBounds().height - 1);
			IhsDrawingUtility.drawAggregation(g, aggRect, false);
		}
	}
	public Image getImage()
	{
		return super.getImage();
	}
	public void paint(Graphics g)
	{
		super.paintNoScale(g);
		
		drawAggregation(g);
	}
	public void setImage(Image image, boolean isAggregate)
	{
		super.setImage(image);
		isAggregate_ = isAggregate;
	}
    /**
     * Calls paint directly instead of going through the inherited update.
     */
    public void update(Graphics g)
    {
        paint(g);
    } 
}
