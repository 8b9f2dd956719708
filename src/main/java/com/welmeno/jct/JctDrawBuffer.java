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
 * Implements A Particular Drawing Mode, Which Is Used By A Jct Component.
 * 
 */

public class JctDrawBuffer implements Serializable
 {

   /**
   * Construct A Default Drawing Buffer Owned By A Component
   * 
   *  
   */

   public JctDrawBuffer(JctDrawBufferable ivOwner)
   {
     // The owner must also be a Component, because every other method casts it.
     this.ivOwner = ivOwner;  
   }

   /**
   * Set Current Buffering Mode
   * 
   *  
   */

   public void setBufferMode(int ivMode)
   {
      ivBufferMode = ivMode;
      // Switching to MODE_NONE flushes the image to free it. Switching back recreates it on the
      // next paint.
      if((ivMode == MODE_NONE) && (ivImage != null))
      {
         ivImage.flush();
         ivImage = null;
      }
   }

   /**
   * Return Current Buffering Mode
   * 
   *  
   */

   public int getBufferMode()
   {
     return ivBufferMode;
   }

   /**
   * Set Buffer To Be Dirty, And That It Needs An Update
   * 
   */

   public void setDirty()
   {
      ivDirty = true;
   }

   /**
   * Paint It Now
   *
   */

   public void paintNow()
   {
     setDirty();
     // Passes a null context. paintIt then fetches the owner's own graphics, since null is never a
     // PrintGraphics.
     update(null);
   }

   /**
   * Called To Update Component
   *
   */

   public void update(Graphics ivG)
     {
        paintIt(ivG, true);
     }

   /**
   * Called To Paint Component
   *
   */

   public void paint(Graphics ivG)
     {
        paintIt(ivG, false);
     }

   private void paintIt(Graphics ivG, boolean ivIsUpdate)
   {
      // Hidden owners are skipped unless ivAlwaysDraw is set.
      if((((Component) ivOwner).isShowing() == false) && (ivAlwaysDraw == false))
         return;
      Dimension s = ((Component) ivOwner).size();
      // The size check runs first, so the image matches the owner before drawing. It may drop or
      // recreate the image and mark it dirty.
      updateImageSize();
      Graphics gToUse;
      // Only print contexts are drawn to directly. Any other passed context is replaced by the
      // owner's own graphics.
      if(ivG instanceof PrintGraphics)
         gToUse = ivG;
      else
         {
            gToUse = ((Component) ivOwner).getGraphics();
            // The owner gives no context when it cannot be drawn, so painting is skipped.
            if(gToUse == null)
               {
                  return;                  
               }
         }
      // Without a buffer, the background is filled and the owner painted straight onto the context
      // on every call.
      if((ivBufferMode == MODE_NONE) || (ivImage == null))
         {
            gToUse.setColor(ivOwner.getActualBackground());
            gToUse.fillRect(0,0,s.width+ivBorder.width,s.height+ivBorder.height);
            gToUse.setColor(Color.black);
            ivOwner.paintG(gToUse);
         }
      else
         {
            // The buffer is repainted only when dirty; otherwise the cached image is copied.
            // Content changes need setDirty to show.
            if(ivDirty == true)
              {
               Graphics g = ivImage.getGraphics();
               g.setColor(ivOwner.getActualBackground());
               g.fillRect(0,0,s.width+ivBorder.width,s.height+ivBorder.height);
               g.setColor(Color.black);
               ivOwner.paintG(g);
               ivDirty = false;
               g.dispose();
              }
            gToUse.drawImage(ivImage,0,0,(Component) ivOwner);
         }
      // Disposing a caller's context would break that caller's later drawing.
      if(gToUse != ivG) // Dispose Only A Context Obtained Here
       gToUse.dispose();
   }

   /**
   * Set Always Draw. When True The Owner Is Painted Even If It Is
   * Not Showing. False By Default.
   *
   *
   */

   public void setAlwaysDraw(boolean ivAlwaysDraw)
      {
         this.ivAlwaysDraw = ivAlwaysDraw;
      }

   /**
   * Get Always Draw Setting For This Component
   *
   * @return True If Always Draw value Is Set, False Otherwise
   *
   * @see #setAlwaysDraw(boolean)
   * @see #paint(Graphics)
   */

   public boolean getAlwaysDraw()
      {
         return ivAlwaysDraw;
      }

   /**
    * Call Paint For All JctDrawBufferable Components Within The Specified
    * Component, Recursively.
    *
    * @param ivCompo Component
    */


   private void prePaintComps(Component ivCompo)
   {
      // Recurses only into children that are JctDrawBufferable, calling paint(null) on each.
      // Children of other containers are not visited.
      if(ivCompo instanceof Container)
        {
         Container cc = (Container) ivCompo;
         for(int c = 0 ; c < cc.countComponents() ; c++)
            {
                Component minC = cc.getComponent(c);
                if(minC instanceof JctDrawBufferable)
                  {
                     minC.paint(null);
                     prePaintComps(minC);
                  }
            }
        }
   }

   /**
   * Set Optional Buffer Border
   *
   * Extra Width And Height Added To The Owner Size When
   * Filling And Sizing The Buffer.
   *
   */

   public void setBufferBorder(Dimension ivBorder)
    {
      // The border is added to the owner's width and height. A 100x50 owner with a 2x2 border gets
      // a 102x52 buffer.
      this.ivBorder = ivBorder;
    }

   /**
   * Get The Image Object That Is Used For The Buffer
   *
   *
   */

   public Image getBufferImage()
    {
      return ivImage;
    }

   /**
   * Get The Current Buffer Graphics Context.
   *
   * @param ivG A Graphics Context If A Valid Buffer Cannot Be Found
   *
   */

   public Graphics getGraphics(Graphics ivG)
    {
      // Each call returns a new context from the image, which the caller should dispose. Without a
      // buffer, ivG comes back unchanged.
      updateImageSize();
      if(ivImage != null)
        return ivImage.getGraphics();
      else
        return ivG;
    }

   /**
   * Checks That Current Image Size Matches The Owner Size Plus Border
   * And Recreates The Image If It Does Not. Drops The Image When
   * Buffering Is Off Or The Owner Has No Size.
   *
   */

   private void updateImageSize()
   {
      Dimension s = ((Component) ivOwner).size();
      // An owner with no width or height, or MODE_NONE, drops the image, so paintIt takes the
      // unbuffered path.
      if((ivBufferMode != MODE_NONE) && (s.width > 0) && (s.height > 0)) // Perform Procedure
        {
          if(ivImage == null) // Create Image
            {
                // The image is transient, so after deserialization it is null and gets created
                // here. A new image starts dirty.
                ivImage = ((Component) ivOwner).createImage(s.width+ivBorder.width, s.height+ivBorder.height);
                ivDirty = true;
            }
          else
            {
                // Recreated whenever its size differs from the owner size plus the border.
                if((ivImage.getWidth((Component) ivOwner) != (s.width+ivBorder.width)) || (ivImage.getHeight((Component) ivOwner) != (s.height+ivBorder.height)))
                    {
                      ivImage.flush();
                      ivImage = ((Component) ivOwner).createImage(s.width+ivBorder.width, s.height+ivBorder.height);
                      ivDirty = true;
                    }
            }
        }
      else
       ivImage = null;
   }

   /** Double Buffer Mode */

   public static final int MODE_NONE   = 0x01;
   public static final int MODE_BUFFER = 0x02;

   /** Default Buffer Mode */

   private int ivBufferMode = MODE_BUFFER;

   /** Always Draw State For The Container */

   private boolean ivAlwaysDraw = false;

   /** The Internally Maintained Image */

   private transient Image ivImage;

   /** Should The Buffer Be Updated? */

   private transient boolean ivDirty;

   /** Owner Component */

   private JctDrawBufferable ivOwner;

   /** Optional Drawing Border */

   private Dimension ivBorder = new Dimension(0,0);
 }
