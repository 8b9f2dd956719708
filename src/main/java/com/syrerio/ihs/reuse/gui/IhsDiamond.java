/*
 * Fills a diamond inscribed in the shape context's bounds with the context's shape colour, then
 * restores the graphics colour.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

//@class com.syrerio.ihs.reuse.gui.IhsDiamond

public final  class IhsDiamond extends IhsAShape 
{
	private static final
		String COPYRIGHT =
			"Licensed Materials-Property Example Corp\n" +
			"5697-GEM\n" +
			"(c)Example Corp 1997,2001\n" +
			"All rights reserved";

public IhsDiamond() 
{
	super();
}
/**
 * Renders this shape on the specified graphics port..
 */
public void draw(Graphics g, IhsIShapeContext ctx)
{
	IhsAssert.notNull(ctx);

	// A null graphics skips drawing, but ctx is still asserted non-null first.
	if (g != null) {

	  Color origColor = g.getColor();

	  g.setColor(ctx.getShapeColor());

	  Rectangle bounds = ctx.getShapeBounds();

	  Polygon polygon = new Polygon();

	  // Vertices run clockwise from the top midpoint; bounds (0,0,10,6) give (5,0), (10,3), (5,6)
	  // and (0,3).
	  polygon.addPoint(bounds.x + bounds.width / 2, bounds.y); 
	  polygon.addPoint(bounds.x + bounds.width, bounds.y + bounds.height / 2); 
	  polygon.addPoint(bounds.x + bounds.width / 2, bounds.y + bounds.height); 
	  polygon.addPoint(bounds.x, bounds.y + bounds.height / 2); 

	  g.fillPolygon(polygon);

	  // Restores the caller's colour so the shape colour does not carry into later drawing.
	  g.setColor(origColor);
	}
}
}
