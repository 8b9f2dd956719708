/*
 * Draws one legend shape as a grid cell and serves as that shape's context, so the shape gets its
 * bounds and color from here when paintOnSurface calls draw. The bounds come from the owning
 * IhsLegendResource's image area, the color is fixed, and cells sort by the shape's class name.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctGridComponent;
import com.syrerio.ihs.reuse.gui.IhsAGeometric;
import com.syrerio.ihs.reuse.gui.IhsAShape;
import com.syrerio.ihs.reuse.gui.IhsIShapeContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class IhsLegendIcon extends java.awt.Component implements IhsIShapeContext,
	com.welmeno.jct.JctGridComponent
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "IhsLegendIcon";
	
	private static final String RASconstructor1 = 
	    CLASS_NAME + ":" + "IhsLegendIcon()";

	private IhsAShape shape_ = null;

	private IhsLegendResource owner_ = null;

	public IhsLegendIcon(IhsLegendResource owner, IhsAGeometric shape)
	{
		super();

		owner_ = owner;
		// The geometric must also be an IhsAShape, or the cast throws ClassCastException.
		shape_ = (IhsAShape) shape;
	}

	/**
	 * Returns a square of side height - 6, placed 3 pixels from the top and centered across the
	 * width; for a 40 x 20 area the side is 14 and x = (40 - 14) / 2 = 13.
	 */
	public Rectangle getShapeBounds()
	{
		Dimension dim = owner_.getImageAreaSize();

		final int inset = 3;
		int x = inset;
		int y = inset;
		int width = dim.height - (2 * inset); // square: width taken from the height
		int height = dim.height - (2 * inset);

		x = (dim.width - width) / 2; // centered horizontally

		Rectangle rect = new Rectangle(x, y, width, height);

		return rect;
	}

	public Color getShapeColor()
	{
		return Color.green.darker();
	}

	/**
	 * Ignored, because getShapeColor always returns the same dark green.
	 */
	public void setShapeColor(Color c)
	{

	}

	public String getSortString()
	{
		return shape_.getClass().getName();
	}

	public boolean isEditable()
	{
		return false;
	}

	public void paintOnSurface(Graphics g, Component parent, int state)
	{
		shape_.draw(g, this);
	}

	public Dimension preferredSize(Component parent)
	{
		return new Dimension(10, 10);
	}
}
