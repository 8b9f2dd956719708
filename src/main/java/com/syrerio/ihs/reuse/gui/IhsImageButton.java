package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

/**
 * Object that provides a button control with an image
 * drawn over the button. 
 */
public class IhsImageButton extends JctButton implements IhsIButton
{
   private final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   //---------------------------------------------------------------------------------------------------
   // RAS Variables
   //---------------------------------------------------------------------------------------------------
   private static final String CLASS_NAME = "IhsImageButton";

   // Constructor
   private static final String RASconstructor1   = CLASS_NAME + ":IhsImageButton(caption, imageButtonHandler)";
   private static final String RASconstructor2   = CLASS_NAME + ":IhsImageButton(caption, image, forceButtonSize, forceImageSize,STYLE_Val, imageButtonHandler)";
   private static final String RASconstructor3   = CLASS_NAME + ":IhsImageButton(caption, image, forceButtonSize, forceImageSize,STYLE_Val, toolTip, fullHelp, contextHelp, imageButtonHandler)";

   // close
   private static final String RASclose = CLASS_NAME + ":close()";

   //---------------------------------------------------------------------------------------------
   // The handler for this object.  A handler will perform the
   // appropriate action for a mouse click on the button.
   //---------------------------------------------------------------------------------------------
   private IhsIImageButtonHandler imageButtonHandler_ = null;

   // holds whether the mousePressed event happened on this object.
   private boolean callHandler_ = false;

   /**
    * Delta to be added along each dimension.
    **/
   private int bufferWidth_ = 0;

   /**
    * Border width to be drawn around the object. A width of 0 means draw no border.
    **/
   private int borderWidth_ = 1;

   /**
    * Border color.
    **/
   private Color borderColor_ = Color.black;

   /**
    * The MouseAdapter that handles the mouse events.
    **/
   private RMouseAdapter myMouseAdapter_ = new RMouseAdapter(this);

   //==========================================================================
   /**
    * Private class MouseAdapter which handles  clicks handing the Image button. 
    * 
    */
   static class RMouseAdapter extends MouseAdapter
   {
      //--------------------------------------------------------------------------------------------
      // The image button that owns this adapter.
      //--------------------------------------------------------------------------------------------
      private final IhsImageButton imageButton;
      
      /**
       * The class is static, so it has no implicit reference to an enclosing instance. The owning
       * button is held explicitly instead, and the adapter reaches its private fields through it.
       * Each button creates exactly one adapter.
       */
      RMouseAdapter( IhsImageButton imageButton ) 
      {
         this.imageButton = imageButton;
      }
   
      //---------------------------------------------------------------------------------------------
      // RAS Variables
      //---------------------------------------------------------------------------------------------
      private static final String RASRMouseAdapter = "IhsImageButton.RMouseAdapter";

      // mousePressed
      private static final String RASmousePressed   = RASRMouseAdapter + ":mousePressed(MouseEvent)";

      // mouseReleased
      private static final String RASmouseReleased = RASRMouseAdapter + ":mouseReleased(MouseEvent)"; 
   
      /**
       * Pressing button 1 only arms the click; the handler runs on release. Presses with other
       * buttons leave the flag as it was.
       */
      public void mousePressed(MouseEvent event)
      {

         // The trace check runs once and its result is reused, so entry and exit are logged as a
         // pair even if tracing changes during the call.
         boolean  doTrace = IhsRAS.traceOn(64, 2);
         // The token from methodEntry ties the matching methodExit record to it. It stays 0 and is
         // unused when tracing is off.
         long     traceToken = 0;
         if (doTrace) {
            traceToken = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event));
         }

         // if the mouse press happened on the image button, then
         // handle the press on release.

         if (IhsAWTUtility.isButton1(event))
            imageButton.callHandler_ = true;

         if (doTrace) {
            IhsRAS.methodExit(RASmousePressed, traceToken);
         }
      }

      /**
       * Fires the handler on release of any mouse button, provided the flag is set. Only button-1
       * presses set it.
       */
      public void mouseReleased(MouseEvent event)
      {

         boolean  doTrace = IhsRAS.traceOn(64, 2);
         long     traceToken = 0;
         if (doTrace) {
            traceToken = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(event));
         }

         // handle the mouse click for an image button.  
         if (imageButton.callHandler_)
         {
            // Cleared before the handler is called, so one armed press produces at most one call,
            // even if another release arrives or the handler re-enters.
            imageButton.callHandler_ = false;
            // Dereferenced without a check, so the handler must be non-null whenever this listener
            // can receive a release.
            imageButton.imageButtonHandler_.buttonDown(imageButton);
         }

         if (doTrace) {
            IhsRAS.methodExit(RASmouseReleased, traceToken);
         }
      }

   }
   
   //---------------------------------------------------------------------------------------------------
   /**
    * Constructor for ImageButton. Sets reference to the image button handler. Adds MouseAdapter.
    * 
    * @param caption (&lt;String&gt;) button caption
    * @param imageButtonHandler (&lt;IhsIImageButtonHandler&gt;) the object which implements the IhsIImageButtonHandler interface. 
    */
   //---------------------------------------------------------------------------------------------------
   public IhsImageButton(String caption, IhsIImageButtonHandler imageButtonHandler)
   {
      // All three constructors follow the same pattern. They store the handler, then register the
      // single adapter created when the field was initialised. A null handler is accepted here but
      // fails at the first armed release.
      super(caption);
      //----------------------------------------------
      // initialize imageButtonHandler for this object
      //----------------------------------------------
      imageButtonHandler_ = imageButtonHandler;

      // add the mouse adapter
      this.addMouseListener(myMouseAdapter_);

      // ras trace
      if(IhsRAS.traceOn(64, 16))
      {
         // Constructors log one combined entry and exit record, at a different trace level from
         // the mouse handlers.
         IhsRAS.methodEntryExit(RASconstructor1,
                                IhsRAS.toString(caption),
                                IhsRAS.toString(imageButtonHandler));
      }
      
   }
   
   //---------------------------------------------------------------------------------------------------
   /**
    * Constructor for ImageButton. Sets reference to the image button handler. Adds MouseAdapter.
    * 
    *@param caption  (&lt;String&gt;) button caption<br>
    *@param image  (&lt;Image&gt;) image to be drawn on the button<br>
    * @param forceButtonSize (&lt;Dimension&gt;) button size desired.<br>
    * @param forceImageSize (&lt;Dimension&gt;) image size desired.
    * @param styleValue (&lt;int&gt;) set the style and behavior of the button.
    * @param imageButtonHandler (&lt;IhsIImageButtonHandler&gt;) the object which implements the 
    * IhsIImageButtonHandler interface. 
    */
   //---------------------------------------------------------------------------------------------------
   public IhsImageButton(String caption, Image image, Dimension forceButtonSize, Dimension forceImageSize, int styleValue, IhsIImageButtonHandler imageButtonHandler)
   {
     // Same as the caption-only constructor, except that the superclass also receives the image,
     // the forced button and image sizes, and the style.
     super(caption, image, forceButtonSize, forceImageSize, styleValue);
     
      //----------------------------------------------
      // initialize imageButtonHandler for this object
      //----------------------------------------------
      imageButtonHandler_ = imageButtonHandler;

      // add the mouse adapter
      this.addMouseListener(myMouseAdapter_);

      // ras trace
      if(IhsRAS.traceOn(64, 16))
      {
         // Only the caption, the image and the two sizes are traced; the style and the handler are
         // not logged.
         IhsRAS.methodEntryExit(RASconstructor2,
                                IhsRAS.toString(caption),
                                IhsRAS.toString(image),
                                IhsRAS.toString(forceButtonSize),
                                IhsRAS.toString(forceImageSize));
      }
   }
   
   //---------------------------------------------------------------------------------------------------
   /**
    * Constructor for ImageButton. Sets reference to the image button handler. Adds MouseAdapter.
    * 
    *@param caption  (&lt;String&gt;) button caption<br>
    *@param image  (&lt;Image&gt;) image to be drawn on the button<br>
    * @param forceButtonSize (&lt;Dimension&gt;) button size desired.<br>
    * @param forceImageSize (&lt;Dimension&gt;) image size desired.
    * @param styleValue (&lt;int&gt;) set the style and behavior of the button.
    * @param toolTip (&lt;String&gt;) tool tip message to be displayed on mouse flyover
    * @param fullHelp (&lt;URL&gt;) Full Help URL. 
    * @param contextHelp (&lt;URL&gt;) Context Help URL.
    * @param imageButtonHandler (&lt;IhsIImageButtonHandler&gt;) the object which implements the 
    * IhsIImageButtonHandler interface. 
    */
   //---------------------------------------------------------------------------------------------------
   public IhsImageButton(String caption, Image image, Dimension forceButtonSize, Dimension forceImageSize, int styleValue, String toolTip, URL fullHelp, URL contextHelp, IhsIImageButtonHandler imageButtonHandler)
   {
      // Also passes the tooltip and both help URLs to JctButton. The handler stays in this class
      // and is not passed up.
      super(caption, image, forceButtonSize, forceImageSize, styleValue, toolTip, fullHelp, contextHelp);
      //----------------------------------------------
      // initialize imageButtonHandler for this object
      //----------------------------------------------
      imageButtonHandler_ = imageButtonHandler;

      // add the mouse adapter
      this.addMouseListener(myMouseAdapter_);

      // ras trace
      if(IhsRAS.traceOn(64, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor3,
                                IhsRAS.toString(caption),
                                IhsRAS.toString(image),
                                IhsRAS.toString(forceButtonSize),
                                IhsRAS.toString(forceImageSize));
      }
   }
   
   //-----------------------------------------------------------------------------------------
   /**
    * Method to close this object and all its managed objects.
    */
   //-----------------------------------------------------------------------------------------
   public void close()
   {
      // ras trace
      if(IhsRAS.traceOn(64, 2))
      {
         // Clearing the handler means the button no longer holds a reference to it. removeAll then
         // removes any child components.
         IhsRAS.methodEntryExit(RASclose,
                                this.toString()
                                );
      }
      
      //---------------------------
      // kill handler for this object
      //---------------------------
      imageButtonHandler_ = null;

      //---------------------------
      // remove any managed objects
      //---------------------------
      this.removeAll();
   }

}
