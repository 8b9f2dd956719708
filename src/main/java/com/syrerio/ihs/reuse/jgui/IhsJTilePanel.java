package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverObject;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * <P>The <CODE>IhsJTilePanel</CODE> class paints an image tiled over the
 * whole panel and shows a hover image on one target tile when the mouse
 * is over it. Flyover notification goes to the <B>IhsIFlyoverHandler</B>
 * set on this panel. The images used are supplied by the view cache.</P>
 *
 */
public class IhsJTilePanel extends IhsJPanel implements IhsIFlyoverObject
{
   /** 
    * <P>The <CODE>RComponentAdapter</CODE> class provides the ability to 
    * adjust the number of tile images that are necessary to cover the
    * bounds of the panel based upon size of the generic tile image
    * (<B>Tile</B>) that will dictate the number of hover tiles (<B>Bullet</B>)
    * that will appear on the panel.</P>
    *
    */
   static class RComponentAdapter extends ComponentAdapter
   {
      /** the panel. */
      private final IhsJTilePanel owner;

      /**
       * <P>Creates instance of <CODE>RComponentAdapter</CODE>.</P>
       *
       * @param tilePnl The <B>IhsJTilePanel</B> which the mouse is moving over.
       */
      RComponentAdapter(IhsJTilePanel tilePnl)
      {
         owner = tilePnl;
      }

      /**
       * <P>Consume the component resized events informing all of the 
       * tile panel views that they should update their drawing area to reflect
       * the new panel dimensions.</P>
       *
       * @param ce The component event that occurred.
       */
      public void componentResized(ComponentEvent ce)
      {
         // The size is stored even when it is zero, because paintComponent draws to these bounds.
         owner.compDim_ = owner.getSize();
         // Only rebuild the off screen buffer when the panel has an area
         if (owner.compDim_.width > 0 && owner.compDim_.height > 0)
         {
            // Tiles across, rounded up so a partial tile at the right edge counts: a width of 250
            // with 100-pixel tiles gives 3.
            owner.numX_ = (int)Math.ceil((double)owner.compDim_.width
                  /(double)owner.imageWidth_);
            owner.offScreenImage_ = null;
            // The buffer is rebuilt at the new size and redrawn with the current hover tile, so
            // the hover image survives a resize.
            owner.offScreenImage_ = owner.createImage(owner.compDim_.width,
                  owner.compDim_.height);
            owner.offScreenContext_ = null;
            owner.offScreenContext_ = owner.offScreenImage_.getGraphics();
            owner.createBackground(owner.currentBox_);
            owner.repaint();
         }
      }
   }

   /**
    * <P>The <CODE>RMouseMotionAdapter</CODE> class provides supports for when
    * the mouse moves over this panel. When the mouse moves over the panel it may
    * do one of two things.</P>
    * <OL>
    *   <LI>It may move from outside the panel to inside the panel</LI>
    *   <LI>It may move from one icon on the panel to another icon on the panel.</LI>
    * </OL>
    * <P>In any case when this action occurs the panel image must be updated in order 
    * to mimic the animation. In that when we recreate the panel image to reflect a
    * movement to an icon we need to animate the icons and the flyover label that 
    * should be displayed or hidden.</P>
    *
    */
   static class RMouseMotionAdapter extends MouseMotionAdapter
   {
      /** the panel. */
      private final IhsJTilePanel owner;

      /**
       * <P>Creates instance of <CODE>RMouseMotionAdapter</CODE>.</P>
       *
       * @param tilePnl The <B>IhsJTilePanel</B> which the mouse is moving over.
       */
      RMouseMotionAdapter(IhsJTilePanel tilePnl)
      {
         owner = tilePnl;
      }

      /**
       * <P>This method gets called when the mouse is moved over the panel. Its 
       * determined if the mouse has moved from the <B>Tile</B> area to 
       * the <B>Bullet</B> area. If that has happened we capture that and modify 
       * the flyover messge. If the mouse moves from the <B>Bullet</B> area 
       * back to the <B>Tile</B> area then we must remove the flyover messge.</P>
       *
       * @param me The mouse event that is occurring on the panel.
       */
      public void mouseMoved(MouseEvent me)
      {
         // Where is the mouse?
         int x = me.getX();
         int y = me.getY();
   
         // What tile is that?
         int theBoxNumX = x/owner.imageWidth_;
         int theBoxNumY = y/owner.imageHeight_;
         // Tile ids run row by row, the same way as in createBackground. With 100x50 tiles and
         // numX_ 3, the point (130, 60) is column 1, row 1, id 1+3*1 = 4.
         int theBoxNum = theBoxNumX+owner.numX_*theBoxNumY;

         // Are we over the same tile as before? If we aren't then make a new one.
         if (theBoxNum != owner.currentBox_)
         {
            // Redraw for the new tile.
            owner.createBackground(theBoxNum);
            // Redrawing happens whether or not a handler is set; only the flyover notification
            // needs one.
            if (owner.flyoverHandler_ != null)
            {
               // On flyover tile now?
               if (theBoxNum == owner.getTargetBox())
               {
                  owner.setFlyoverLabel(owner.urlMsg_);
                  owner.flyoverHandler_.handleFlyover(owner);
               }
               else 
               {
                  // The handler is told only when a label is cleared, not on every move between
                  // plain tiles.
                  if (false == owner.getFlyoverLabel().equals(""))
                  {
                     owner.setFlyoverLabel("");
                     owner.flyoverHandler_.handleFlyover(owner);
                  }
               }
            }
            owner.repaint();
            // currentBox_ is updated after drawing, so later moves within the same tile cause no
            // redraw.
            owner.currentBox_ = theBoxNum;
         }
      }
   }

   /**
    * <P>The <CODE>RMouseAdapter</CODE> class provides supports for when
    * the mouse is clicked over this panel. We will handle when a mouse has
    * been double clicked on this panel and lauch the product web site 
    * browser.</P>
    *
    */
   static class RMouseAdapter extends MouseAdapter
   {
      /** the panel. */
      private final IhsJTilePanel owner;

      /**
       * <P>Creates instance of <CODE>RMouseAdapter</CODE>.</P>
       *
       * @param tilePnl The <B>IhsJTilePanel</B> that will produce button
       * events.
       */
      RMouseAdapter(IhsJTilePanel tilePnl)
      {
         owner = tilePnl;
      }

      /**
       * <P>Method will be called when the mouse button has been released on
       * this panel. If that button was the main button and the number of
       * clicks is greater than 1 then we will lanch the web site with the
       * product specific data.</P>
       *
       * @param me Mouse event
       */
      public void mouseReleased(MouseEvent me)
      {
         // Only a multi-click of the first button opens url_ in the help browser.
         if (IhsAWTUtility.isButton1(me) &&
             me.getClickCount() > 1)
         {
            IhsClient.getEUClient().getHelp().showURL(owner.url_);     
         }
      }
   }
  
   /** Component listener. */
   private RComponentAdapter theComponentListener_ =
                                 new RComponentAdapter(this);

   /** Mouse Motion listener. */
   private RMouseMotionAdapter theMouseMotionListener_ =
                                 new RMouseMotionAdapter(this);

   /** MouseListener. */
   private RMouseAdapter theMouseListener_ =
                                 new RMouseAdapter(this);

   /** Tile image. */
   private Image image_ = null;

   /** Hover image. */
   private Image hoverImage_ = null;

   /** Off screen buffer. */
   private Image offScreenImage_ = null;

   /** Off screen graphics. */
   private Graphics offScreenContext_ = null;

   /** Image width. */
   private int imageWidth_ = 0;

   /** Image height. */
   private int imageHeight_ = 0;

   /** Current box. */
   private int currentBox_ = -1;

   /** Number of tiles across. */
   private int numX_ = 0;

   /** The component size. */
   private Dimension compDim_;

   /** Flyover hander. */
   private IhsIFlyoverHandler flyoverHandler_ = null;

   /** Product web site URL. */
   private String url_ = null;

   /** Flyover message for the target tile. */
   private String urlMsg_ = null;

   /** Flyover message. */
   private String flyoverMsg_ = "";
  
   /**
    * <P>Creates new <tt>IhsJTilePanel</tt>. This tiled panel will present
    * a hover view of a second image when the mouse hovers over the view.</P>
    * @param imageName name of image
    * @param hoverImageName name of hover image
    */
   public IhsJTilePanel(String imageName, String hoverImageName)
   {
      IhsTopologyInterface topology = 
         IhsTopologyInterface.getTopologyInterface();
      // The view cache supplies both images; a missing topology, cache or tile image fails an
      // assertion here.
      IhsAssert.notNull(topology);

      IhsViewCache viewCache = topology.getViewCache();
      IhsAssert.notNull(viewCache);

      image_ = viewCache.getImage(imageName);
      hoverImage_ = viewCache.getImage(hoverImageName);
      IhsAssert.notNull(image_);
    
      // Image.getWidth and getHeight return -1 while the size is not yet known. createBackground
      // asserts both are positive, and mouseMoved divides by them.
      imageWidth_ = image_.getWidth(this);
      imageHeight_ = image_.getHeight(this);

      // The listeners are added after the image sizes are read, because all three handlers use
      // them.
      addComponentListener(theComponentListener_);
      addMouseMotionListener(theMouseMotionListener_);
      addMouseListener(theMouseListener_);

      // Get the url to get the product specific information from.
      url_ = IhsProduct.getProperty("Viewbar_URL");
      if (url_ == "-*?*-")
      {
         url_ = "http://www.vendor.example/software/";
      }

      // Text shown as the flyover label while the mouse is on the target tile.
      urlMsg_ = IhsNLSText.getNLSText("DoubleClick",
            url_);
   }

   /**
    * <P>See AWT -- this is the best way I can think of to avoid flicker
    * when the component is being resized or moved.
    */
   public void update(Graphics g) 
   {
      // This skips the default clearing done by update and paints straight from the off-screen
      // buffer.
      paintComponent(g);
   }

   /**
    * <p>Paint this component.</p>
    * 
    * @param g the graphics of the <b>JPanel</b>
    * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
    */
   public void paintComponent(Graphics g) 
   {
      super.paintComponent(g);
      // offScreenImage_ and compDim_ are set in componentResized.
      if (compDim_ != null)
      {
         g.drawImage(offScreenImage_, 0, 0, compDim_.width, 
               compDim_.height, this);
      }
   }

   /**
    * <P>Draw the panel as if it was being animated. On the target box we
    * must draw a special icon that represents something that hovers over
    * the image itself.</P>
    *
    * @param theTile The tile number.
    */
   private void createBackground(int theTile)
   {
      // Paint the background
      IhsAssert.isTrue(imageWidth_ > 0 && imageHeight_ > 0);
      // This draws into the off-screen buffer only; the caller repaints.
      int theTargetBox = getTargetBox();

      int i = 0;
      int j = 0;
      int k = 0;
      int l = 0;
      // k and l are the column and row of the tile at (i, j); the last tile in each direction may
      // be clipped.
      for (i=0, k=0; i < compDim_.width; i += imageWidth_, k++)
      {
         for (j=0, l=0; j < compDim_.height; j += imageHeight_, l++)
         {
            // The hover image goes on the target tile only when theTile is that tile; every other
            // tile gets the plain image.
            if (theTile != theTargetBox || 
                theTile != k+numX_*l)
            {
               offScreenContext_.drawImage(image_,
                               i, j,
                               imageWidth_, imageHeight_,
                               this);
            }
            else
            {
               offScreenContext_.drawImage(hoverImage_,
                               i, j,
                               imageWidth_, imageHeight_,
                               this);
            }
         }
      }
   }

   /**
    * <P>Returns the flyover label that should be displayed when the
    * flyover animation occurs.</P>
    *
    * @return String The flyover label string to display.
    */
   public String getFlyoverLabel()
   {
      return flyoverMsg_;
   }

   /**
    * <P>Changes the flyover label that will be used when this item is
    * over the flyover region considered to be this icon.</P>
    *
    * @param flyoverLabel The new flyover label. 
    */
   private void setFlyoverLabel(String flyoverLabel)
   {
      flyoverMsg_ = flyoverLabel;
   }

   /**
    * <P>Sets the flyover handler that wants to be notified by messages or
    * by requests to repaint created by interaction with this flyover
    * object.</P>
    *
    * @param handler The flyover handler that wants to listen for things.
    */
   public void setFlyoverHandler(IhsIFlyoverHandler handler)
   {
      flyoverHandler_ = handler;
   }

   /**
    * <P>Returns the number for the tile box which represents the tile
    * to animate as if something was hovering over it.</P>
    *
    * @return int The target box region id number.
    */
   private int getTargetBox()
   {
      // The target is the second-to-last tile of the first row. When numX_ is below 2 the id is
      // negative, no tile matches, and no hover image is drawn.
      return numX_ - 2;
   }
}
