package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * A shape that draws a five-pointed star.
 */
public final class IhsStar extends IhsAShape {

    private final static String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

    /**
     * Draws a shape onto the specified graphics object.
     * @param g the graphics object onto which the shape is to be drawn
     * @param ctx the shape context in which this shape is to be drawn
     */
    public void draw(Graphics g, IhsIShapeContext ctx) {
        // The context is required even when g is null, because the assertion runs before the null
        // check on g.
        IhsAssert.notNull(ctx);
        if (g != null) {
	    // The caller's color is saved here and restored after the fill, so drawing leaves the
	    // graphics color unchanged.
	    Color currForeground = g.getColor();
	    g.setColor(ctx.getShapeColor());
 	    Rectangle rect = ctx.getShapeBounds();
	    Polygon poly = new Polygon();
	    int half = 0; // half width of region within which polygon
			  // vertices will be created
	    int yCenter = 0; // center of drawing range on y axis
	    int xCenter = 0; // center of drawing range on x axis
	    half = rect.width / 2;
	    xCenter = rect.x + rect.width / 2;
	    yCenter = rect.y + rect.height / 2;
	    // Ten vertices run clockwise from the top tip, alternating outer tips and inner corners.
	    // Each value multiplies before the integer division, so for 100 by 100 bounds at the
	    // origin the second vertex is (50+12, 40) = (62, 40).
	    poly.addPoint(rect.x+rect.width/2,
			  rect.y);
	    poly.addPoint(rect.x+rect.width/2+rect.width*3/25,
			  rect.y+rect.height*2/5);
	    poly.addPoint(rect.x+rect.width,
			  rect.y+rect.height*2/5);
	    poly.addPoint(rect.x+rect.width/2+rect.width*6/25,
			  rect.y+rect.height*2/5+rect.height*9/40);
	    poly.addPoint(rect.x+rect.width*4/5,
			  rect.y+rect.height);
	    poly.addPoint(rect.x+rect.width/2,
			  rect.y+rect.height*5/7);
	    poly.addPoint(rect.x+rect.width/5,
			  rect.y+rect.height);
	    poly.addPoint(rect.x+rect.width/2-rect.width*6/25,
			  rect.y+rect.height*2/5+rect.height*9/40);
	    poly.addPoint(rect.x,
			  rect.y+rect.height*2/5);
	    poly.addPoint(rect.x+rect.width/2-rect.width*3/25,
			  rect.y+rect.height*2/5);
	    g.fillPolygon(poly);
	    g.setColor(currForeground);
	}
    }
}
