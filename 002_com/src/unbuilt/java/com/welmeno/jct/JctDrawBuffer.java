package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintGraphics;
import java.io.Serializable;

/**
 * This class provides buffered painting for a component, optionally
 * even when the component is not showing.
 */

public class JctDrawBuffer implements Serializable
{

/***************************************************************************
 *	Type Definitions.
 ***************************************************************************/

public static final int MODE_NONE = 1;
public static final int MODE_BUFFER = 2;

/***************************************************************************
 *	Image Variables.
 ***************************************************************************/

 private int ivBufferMode = MODE_BUFFER;
 /**
  * Transient, so after deserialization the image is null. updateImageSize recreates it and marks
  * it dirty before use.
  */
 private transient Image ivImage;
 private transient boolean ivDirty;
 private JctDrawBufferable ivOwner;
 private Dimension ivBorder = new Dimension(0, 0);
 private boolean ivAlwaysDraw = false;

 public JctDrawBuffer(JctDrawBufferable pOwner)
  {
   ivOwner = pOwner;
  }

 public boolean getAlwaysDraw()
  {
   return ivAlwaysDraw;
  }

/**
 * Return our buffer image.
 */

 public Image getBufferImage()
  {
   return ivImage;
  }

/**
 * Return our buffering mode.
 */

 public int getBufferMode()
  {
   return ivBufferMode;
  }

/**
 * Return either a buffered graphics for the component or the provided
 * graphics.
 */

 public Graphics getGraphics(Graphics pG)
  {
     // Returns pG unchanged when buffering is off or the owner has no area.
     updateImageSize();
     if (ivImage != null)
       return ivImage.getGraphics();
    
     return pG;
  }

 public void paint(Graphics pG)
  {
   paintIt(pG, false);
  }

/**
 * Paint the owner, through the buffer image when buffering is active.
 */

	private void paintIt(Graphics PG, boolean pDoUpdate)
	{
		// Don't do anything
		// if component isn't showing up and always paint isn't needed.

		if (!((Component) ivOwner).isShowing() && !ivAlwaysDraw)
			return;
			
		// The owner must be a Component as well as a JctDrawBufferable.
		Dimension dim = ((Component) ivOwner).size();
	    updateImageSize();
		Graphics pgref  = null;
		
		// Print graphics are drawn on directly.
		
    	   if (PG instanceof PrintGraphics)
    	    pgref = PG;
    	   else
            // Get the component graphics object.
    	 
    	    if ((pgref = ((Component) ivOwner).getGraphics()) == null)
    	      return;

    	// The unbuffered path paints straight to the target graphics. The background fill covers
    	// size plus border, then black is set before paintG.
    	if (ivBufferMode == MODE_NONE || ivImage == null)
          {
           pgref.setColor(ivOwner.getActualBackground());

           // The fill includes the buffer border.

           pgref.fillRect(0,
                          0,
                          dim.width + ivBorder.width,
                          dim.height + ivBorder.height);

           pgref.setColor(Color.black);
           ivOwner.paintG(pgref);
          }
         else
          {
           // The cached image is redrawn only when dirty; otherwise the old contents are copied.
           // Changes to what the owner draws therefore need setDirty first.
           if (ivDirty)
            {
             Graphics gImage = ivImage.getGraphics();

             gImage.setColor(ivOwner.getActualBackground());
             gImage.fillRect(0,
                             0,
                             dim.width + ivBorder.width,
                             dim.height + ivBorder.height);

             gImage.setColor(Color.black);
             ivOwner.paintG(gImage);

             ivDirty = false;

             gImage.dispose();
            }
           pgref.drawImage(ivImage,
                           0,
                           0,
                           (Component) ivOwner);
        }
          // Only graphics obtained from the component are disposed here. A print graphics passed
          // in stays with the caller.
          if (pgref != PG)	                            			         
            pgref.dispose();
 		
	
	}	


/**
 * Marks the buffer dirty, then calls the standard update method
 * so the component is painted immediately.
 */

 public void paintNow()
  {
   // A null graphics is accepted: it is not PrintGraphics, so the component's own graphics is
   // used.
   setDirty();
   update(null);
  }

/**
 * Paint all bufferable child components, recursively.
 */

 private void prePaintComps(Component pComp)
  {
   if (pComp instanceof Container)
    {
     Container container = (Container) pComp;

     for(int index = 0; index < container.countComponents(); index++)
      {
       Component child = container.getComponent(index);

       if (child instanceof JctDrawBufferable)
        {
         child.paint(null);
         prePaintComps(child);
        }
      }
    }
  }

 public void setAlwaysDraw(boolean pVal)
  {
   ivAlwaysDraw = pVal;
  }

/**
 * By default the border is zero.
 */

 public void setBufferBorder(Dimension pBorder)
  {
   // The Dimension is stored by reference. Later changes to it alter the buffer size at the next
   // updateImageSize.
   ivBorder = pBorder;
  }

/**
 * Set a new buffering mode for this object.
 */

 public void setBufferMode(int pMode)
  {
   ivBufferMode = pMode;

   // Switching to MODE_NONE frees the image at once instead of waiting for the next paint.
   if (pMode == MODE_NONE && ivImage != null)
    {
     ivImage.flush();
     ivImage = null;
    }
  }

/**
 * Dirty the graphics, forcing the buffer image to be repainted.
 */

 public void setDirty()
  {
   ivDirty = true;
  }

 public void update(Graphics pG)
  {
   paintIt(pG, true);
  }

/**
 * Check that the image in use is the correct size if applicable.  If
 * the image is wrong, then a new image is created.
 */

 private void updateImageSize()
  {
   Dimension d = ((Component) ivOwner).size();

   // A zero or negative size, or MODE_NONE, drops the image. A 100x50 owner with border (2,2) gets
   // a 102x52 image.
   if (ivBufferMode != MODE_NONE && d.width > 0 && d.height > 0)
    {
     if (ivImage == null)
      {
       ivImage = ((Component) ivOwner).createImage(d.width + ivBorder.width,
                                                   d.height + ivBorder.height);
       ivDirty = true;
      }
     else
       if (ivImage.getWidth((Component) ivOwner) != d.width + ivBorder.width ||
           ivImage.getHeight((Component) ivOwner) != d.height + ivBorder.height)
        {
         // On any size mismatch the old image is flushed and replaced, and the new one is marked
         // dirty so it is fully repainted.
         ivImage.flush();
         ivImage = ((Component) ivOwner).createImage(d.width + ivBorder.width,
                                                     d.height + ivBorder.height);
         ivDirty = true;
        }
    }
   else
     ivImage = null;
  }
}
