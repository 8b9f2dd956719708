/*
 * Paints one cell of a details-view row, choosing the drawing style from the column key given at
 * construction. A "name" key paints the inherited symbol with aggregation and status-flag
 * overlays, "sys_status" paints a square in the shape color with the caption beside it, and any
 * other key paints only the caption text. Selection changes are reported to the owning container
 * passed to the constructor. The constructor and the paint and overlay methods wrap their work in
 * entry and exit tracing when tracing is enabled.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class IhsDetailsContainerSymbol extends IhsContainerSymbol {
   private static final String COPYRIGHT =  "Licensed Materials-Property Example Vendor\n" + 
   											"5697-GEM\n" + 
   											"(c)Example Vendor 1997,2001\n" +
											"All rights reserved";
   
   private static final String CLASS_NAME  = "IhsDetailsContainerSymbol";

   private static final String RASconstructor1 = CLASS_NAME + ":IhsDetailsContainerSymbol" +
                                                 "(aResource, aSymbolType, aSize, aFlyoverHandler, aKey)";
   private static final String RASpaint      = CLASS_NAME + ":paint(g, comp)";
   private static final String RASdrawAggregation = CLASS_NAME + ":drawAggregation(g)";
   private static final String RASdrawStatusFlag = CLASS_NAME + ":drawStatusFlag(g)";
   /**
    * Upper bounds in pixels for the severity square; larger image bounds are clipped to these in
    * drawWithColoredObject.
    */
   private static int GEOMETRIC_MAX_WIDTH = 16;
   private static int GEOMETRIC_MAX_HEIGHT = 16;

   private boolean isSeverityColumn_ = false;
   private boolean isResourceColumn_ = false;
   private IhsDetailsViewContainer myContainer_ = null;

   public IhsDetailsContainerSymbol(IhsAResource          aResource,
                                    int                   aSymbolType, 
                                    Dimension             aSize,
                                    IhsIFlyoverHandler        aFlyoverHandler,
                                    String                aKey,
                                    String                aCaption,
                                    IhsDetailsViewContainer aContainer)
   {
      super(aResource, aSymbolType, aSize, aFlyoverHandler);

      boolean traceon = IhsRAS.traceOn(512, 16);
      long s = 0;
      if (traceon)
      {
         s = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aResource), 
                IhsRAS.toString(aSymbolType), IhsRAS.toString(aSize), 
                IhsRAS.toString(aFlyoverHandler), IhsRAS.toString(aKey));
      }
		// aKey must be non-null or equals throws; since one key cannot equal both strings, at most
		// one of the two column flags is set.
		isResourceColumn_ = aKey.equals("name");
      isSeverityColumn_ = aKey.equals("sys_status");
      myContainer_ = aContainer;
      // The caption argument is stored only for non-resource columns, because the resource column
      // is painted by the inherited symbol code rather than by drawCaption.
      if(!isResourceColumn_)
         setCaption(aCaption);

      if (traceon)
      {
         IhsRAS.methodExit(RASconstructor1, s, IhsRAS.toString(this));
      }
   }

   protected void drawAggregation(Graphics g)
   {
      boolean traceon = IhsRAS.traceOn(512, 256);
      long s = 0;
      if (traceon)
      {
         s = IhsRAS.methodEntry(RASdrawAggregation, IhsRAS.toString(g));
      }

      // Draws the aggregation marker over the same image bounds the inherited paint uses, so it
      // overlays the symbol image.
      IhsDrawingUtility.drawAggregation(g, getImageBounds(), false);

      if (traceon)
      {
         IhsRAS.methodExit(RASdrawAggregation, s);
      }

   }

	private void drawCaption(Graphics g, Component comp, int x, int y) 
   {
      // The previous color is restored afterwards so later drawing on the shared Graphics is not
      // tinted by the caption color.
      Color oldc = g.getColor();

      g.setColor(getCaptionColor());
      g.drawString(getCaption(), x, y);
      g.setColor(oldc);
	}
   /*****************************************************************************/
   /* Draw the status flag                                                           */
   /*****************************************************************************/
   protected void drawStatusFlag(Graphics g)
   {
      boolean traceon = IhsRAS.traceOn(512, 256);
      long s = 0;
      if (traceon)
      {
         s = IhsRAS.methodEntry(RASdrawStatusFlag, IhsRAS.toString(g));
      }

      // The flag reflects the resource's user status and is placed over the image bounds.
      IhsDrawingUtility.drawFlag(g, getImageBounds(), false, getResource().getUserStatus());

      if (traceon)
      {
         IhsRAS.methodExit(RASdrawStatusFlag, s);
      }
   }

	private void drawWithColoredObject(Graphics g, Component comp)
	{
		Rectangle r = getImageBounds();
		// Clipping example: image bounds of 24 by 20 become a 16 by 16 square.
		r.height = Math.min(r.height, GEOMETRIC_MAX_HEIGHT); 
		r.width  = Math.min(r.width, GEOMETRIC_MAX_WIDTH);
		   
		// Centers the square vertically in the cell: a cell 20 high with a 16-high square gives
		// rectY 2.
		int rectY = (bounds().height - r.height) / 2;

		Color oldc = g.getColor();

		g.setColor(getShapeColor());
		g.draw3DRect(r.x + 1, rectY, r.width, r.height, true);
		g.fillRect(r.x + 1, rectY, r.width, r.height);
		g.setColor(oldc);
      FontMetrics fm = g.getFontMetrics();
      // Adding half the font ascent to the cell's midpoint places the baseline so the text sits
      // roughly centered; a height of 20 and an ascent of 12 give a baseline at y 16.
      int baselineDelta = fm.getAscent() / 2;
		// The caption starts 3 pixels past the square's x offset plus its width so it sits to the
		// right of the square drawn at r.x + 1.
		drawCaption(g, comp, r.x + r.width + 3, bounds().height / 2 + baselineDelta);
	}
	
	public boolean isSeverityColumn()
	{
		return isSeverityColumn_;
	}

   /*****************************************************************************/
   /* paint the symbol                                                          */
   /*****************************************************************************/
   public void paint(Graphics g, Component comp, boolean force)
   {
      boolean traceon = IhsRAS.traceOn(512, 2);
      long s = 0;
      if (traceon)
      {
         s = IhsRAS.methodEntry(RASpaint, IhsRAS.toString(g),
                                          IhsRAS.toString(comp));
      }
		// The resource column is tested first, then the severity column; every other column falls
		// through to plain caption text.
		if(isResourceColumn_)
		{
			super.paint(g, comp, force);

			// Drawn after super.paint so the overlay lands on top of the symbol, and only when the
			// resource is both an aggregate and shown as one.
			if(getResource().isAggregate() && getResource().isDisplayedAsAggregate())
         {
           drawAggregation(g);
         }
      
        /***
         ** Should we draw the status flag
         ***/
        if (isDrawStatusFlag() != 0)
        {
          drawStatusFlag(g);
        }		
		}
		else
		if(isSeverityColumn_)
		{
			drawWithColoredObject(g, comp);
		}
		else
		{
         FontMetrics fm = g.getFontMetrics();
         int baselineDelta = fm.getAscent() / 2;

			// The caption starts 3 pixels inside the cell's x origin and uses the same
			// centered-baseline rule as the severity caption.
			drawCaption(g, comp, bounds().x + 3, bounds().height / 2 + baselineDelta);

		}
      if (traceon)
      {
         IhsRAS.methodExit(RASpaint, s);
      }
   }
  
   public void setSelected(boolean selected)
   {
	   super.setSelected(selected);
      // The container is told after the state change, so it sees the new selection; a null
      // container here would throw.
      myContainer_.symbolSelected(this);
   }
   
   public void setText(String text)
   {
   	// Sets the caption whatever the column, including the resource column whose constructor
   	// skipped it.
   	setCaption(text);
   }
}
