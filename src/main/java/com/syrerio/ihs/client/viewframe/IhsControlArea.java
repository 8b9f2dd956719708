package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;

/**
 * This class is included in the view frame.  It contains the animation
 * panel, request thread animation panel and the toolbar.
 */
public class IhsControlArea extends IhsJPanel
{
   //---------------------------------------------------------------------------
   // Static final variables
   //---------------------------------------------------------------------------
   private static final String COPYRIGHT = com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;

   private static final String CLASS_NAME        = "IhsControlArea";

   private static final String RASconstructor0    = CLASS_NAME + ":IhsControlArea()";
   private static final String RASconstructor1    = CLASS_NAME + ":IhsControlArea()";
   private static final String RASclose    = CLASS_NAME + ":close(void)";

   //---------------------------------------------------------------------------
   // Instance variables
   //---------------------------------------------------------------------------

   private IhsToolBar     theToolBar_    = null;
   private IhsAnimationPanel animPanel_ =null;
   private IhsViewFrame theViewFrame_    = null;
   private IhsRequestThreadStatusArea theRTStatusArea_     = null;
   private IhsRequestThreadStatusAreaMgr theRTStatusAreaMgr_   = null;
   private int           myHeight_           = 0;
   private int           statusWindowWidth_  = 0;
   private int           statusWindowHeight_ = 0;
   private int           imageCount_         = 0;

   //---------------------------------------------------------------------------
   // Constants
   //---------------------------------------------------------------------------

   public static final int FRAME_PORTION                    = 10;

   /**
    * Only the small size is used: eight animation frames in a 22 x 22 status window.
    */
   private static final int IMAGE_COUNT_SMALL               = 8;
   private static final int STATUS_WINDOW_WIDTH_SMALL       = 22;
   private static final int STATUS_WINDOW_HEIGHT_SMALL      = 22;

   //---------------------------------------------------------------------------
   // Constructors
   //---------------------------------------------------------------------------

   /** This default contructor constructs the control
    * area for the view frame
    */
   public IhsControlArea()
   {
      // This constructor only traces. The getters return null, and close throws, until
      // initControlArea has been called.
      if (IhsRAS.traceOn(1024, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor0);
      }
   }

   /** This contructor constructs the control
    * area for the given view frame
    */
   public IhsControlArea(IhsViewFrame theViewFrame)
   {
      // Tracing happens after initialization so that toString describes the finished panel.
      this();
      initControlArea(theViewFrame);
      if (IhsRAS.traceOn(1024, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, toString());
      }
   }

   //---------------------------------------------------------------------------
   // Methods
   //---------------------------------------------------------------------------

   private void createControlArea()
   {
      //------------------------------------------------------------------------
      // Set class variables to match size needed
      //------------------------------------------------------------------------
      {
         // The sizes must be set before initTheRTStatusArea, which reads all three.
         statusWindowWidth_    =   STATUS_WINDOW_WIDTH_SMALL;
         statusWindowHeight_   =  STATUS_WINDOW_HEIGHT_SMALL;
         imageCount_         =     IMAGE_COUNT_SMALL;
      }

      //------------------------------------------------------------------------
      // Call to build the panel that will hold the animation panel
      //------------------------------------------------------------------------

      Image image = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("ac16_processing_anim.gif");

      // The image is taken from the shared view cache.
      initTheRTStatusArea(image);

      // BorderLayout must already be set by initControlArea, and theToolBar_ must already exist.
      // The toolbar fills the center and the animation panel sits on the east edge.
      add(theToolBar_, BorderLayout.CENTER);

      // A new animation panel is created on every call. close does not close it or clear it.
      animPanel_ = new IhsAnimationPanel();
      add(animPanel_, BorderLayout.EAST);

   }

   //---------------------------------------------------------------------------
   // Init request thread status area
   //---------------------------------------------------------------------------
   private void initTheRTStatusArea(Image image)
   {
      // The status area and its manager are created together only once. Later calls keep both and
      // just swap the image and size.
      if (theRTStatusArea_ == null)
      {
         theRTStatusArea_ = new IhsRequestThreadStatusArea(image, imageCount_,
                                                new Dimension(statusWindowWidth_,
                                                              statusWindowHeight_));
         theRTStatusAreaMgr_ = new IhsRequestThreadStatusAreaMgr(theRTStatusArea_);
      }
      else
	   {
	      theRTStatusArea_.setImage(image,imageCount_,
	                                new Dimension(statusWindowWidth_,
	                                              statusWindowHeight_));
	   }
   }

   // Create control area for the given view frame
   public void initControlArea(IhsViewFrame theViewFrame)
   {
      //------------------------------------------------------------------------
      // Set default layout for this panel
      //------------------------------------------------------------------------

      setLayout(new BorderLayout());

      //------------------------------------------------------------------------
      // Save reference to the view frame
      //------------------------------------------------------------------------

      theViewFrame_ = theViewFrame;

      //------------------------------------------------------------------------
      // Set up the tool bar
      //------------------------------------------------------------------------

      theToolBar_ = new IhsToolBar(theViewFrame, theViewFrame.getFlyoverPanel());

       //------------------------------------------------------------------------
       // Create the control area
       //------------------------------------------------------------------------
      createControlArea();
   }

   /**
    * This returns null before initControlArea and after close.
    */
   public IhsToolBar getToolBar()
   {
      return theToolBar_;
   }

   /**
    * Sets the mode of the tool bar.
    */
   public void setMode(IhsMode aMode)
   {
      theToolBar_.setMode(aMode);
   }

   public IhsAnimationPanel getAnimationPanel()
   {
      return animPanel_;
   }
   public IhsRequestThreadStatusArea getRTStatusArea()
   {
      return theRTStatusArea_;
   }

   public IhsRequestThreadStatusAreaMgr getRTStatusAreaMgr()
   {
      return theRTStatusAreaMgr_;
   }

   //---------------------------------------------------------------------------
   // Object implementations
   //---------------------------------------------------------------------------


   /** This method returns a string describing the component.
    *
    */
   public String toString()
   {
      return  CLASS_NAME + "[super="+super.toString()+"]";
   }

   /**
    * This method is called to clean up any resources used by this object.
    */
   public void close()
   {
      // close dereferences the toolbar, status area and manager without null checks, so it must
      // run only after initControlArea and at most once.
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long    rc      = 0;

      if (traceOn)
         rc = IhsRAS.methodEntry(RASclose);

      //------------------------------------------------------------------------
      // Cleanup the objects that this one has allocated
      //------------------------------------------------------------------------

      theToolBar_.close();
      // Each owned object is closed before its reference is cleared.
      theRTStatusArea_.close();
      theRTStatusAreaMgr_.close();

      //------------------------------------------------------------------------
      // Release the objects that are no longer needed
      //------------------------------------------------------------------------

      theToolBar_ = null;
      // The view frame is not closed here, only the reference to it is dropped.
      theViewFrame_ = null;
      theRTStatusArea_ = null;
      theRTStatusAreaMgr_ = null;

      //------------------------------------------------------------------------
      // Remove all child components
      //------------------------------------------------------------------------
      removeAll();

      if (traceOn)
         IhsRAS.methodExit(RASclose, rc);
   }

   /**
    * Serialization hook; nothing is written.
    */
   public void writeObject(IhsObjOutputStream objstream) throws 
                                   IhsCouldNotSerializeEx,  
                                   IOException
   {
   }


   /**
    * De-serialization hook; nothing is read.
    */
   public void readObject(IhsObjInputStream objstream) throws IhsCouldNotDeserializeEx,
                                                                IOException
   {
   }
}
