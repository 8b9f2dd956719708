package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsColorWindow;
import com.syrerio.ihs.reuse.gui.IhsIPopUpInterface;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Font;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JWindow;

/**
 * A customized PopupButton.<br>
 * <br>
 * A customized PopupButton. This is basically a button that can
 *  add a popup Jwindow when pressed.
 *<br>
 *
 * @see IhsJPopUp
 * 
 */

public class IhsJPopupButton extends IhsJButton implements IhsIPopUpInterface {

   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n"
		+ "5697-GEM\n" + "(c)Sample Vendor 1997,2001\n"
		+ "All rights reserved";
   private static final String CLASS_NAME = "IhsJPopupButton";

   // attributes
   private JWindow myWindow_ = null;
   private Frame theViewFrame_ = null;
   private IhsMenu myMenu_ = null;
   private boolean fSelectionEnabled_ = false;
   private boolean fPopUp_ = true;
   private boolean fMouseEnter_ = false;
   private boolean toggleState_ = true;
   private int windowWidth_ = 0;

   // listeners
   private RMouseAdapter myMouseListener_ = new RMouseAdapter(this);
   private RMouseMotionAdapter myMouseMotionListener_ = new RMouseMotionAdapter(
		this);
   private RKeyAdapter myKeyListener_ = new RKeyAdapter(this);
   private RFocusAdapter myFocusListener_ = new RFocusAdapter(this);

   private boolean hoverButton_ = false;

   private static final int SPACE_BETWEEN_LABELS = 0;
   private static final int FONT_SIZE = 12;
   /**
    * Matches KeyEvent.VK_ENTER.
    */
   private static final int ENTER = 10;

   private static final String RASRMouseAdapter =
      CLASS_NAME + ".RMouseAdapter";
   private static final String RASmousePressed =
      RASRMouseAdapter + ":mousePressed(MouseEvent)";
   private static final String RASmouseReleased =
      RASRMouseAdapter + ":mouseReleased(MouseEvent)";
   private static final String RASmouseEntered =
      RASRMouseAdapter + ":mouseEntered(MouseEvent)";
   private static final String RASmouseExited =
      RASRMouseAdapter + ":mouseExited(MouseEvent)";
   private static final String RASRMouseMotionAdapter =
      CLASS_NAME + ".RMouseMotionAdapter";
   private static final String RASmouseDragged =
      RASRMouseMotionAdapter + ":mouseDragged(MouseEvent)";
   private static final String RASRKeyAdapter =
      CLASS_NAME + ".RKeyAdapter";
   private static final String RASkeyPressed =
      RASRKeyAdapter + ":keyPressed(KeyEvent)";
   private static final String RASkeyReleased =
      RASRKeyAdapter + ":keyReleased(KeyEvent)";
   private static final String RASRFocusAdapter =
      CLASS_NAME + ".RFocusAdapter";
   private static final String RASfocusLost =
      RASRFocusAdapter + ":focusLost(FocusEvent)";

   /**
    * Constructor.
    */
   public IhsJPopupButton(Frame viewFrame, String labelName_, 
     boolean fSelectionEnabled, boolean fPopUp) {
      super(labelName_);
      theViewFrame_ = viewFrame;
      fPopUp_ = fPopUp;
      fSelectionEnabled_ = fSelectionEnabled;
      // Creating the menu here means add() never finds myMenu_ null. Calling setMenu(null) would
      // undo that.
      newMenu();

      addMouseListener(myMouseListener_);
      addMouseMotionListener(myMouseMotionListener_);
      addKeyListener(myKeyListener_);
      addFocusListener(myFocusListener_);
   }

   /**
    * Add the menu item to this PopupButton
    */
   public void add(MenuItem item) {
      myMenu_.add(item);
   }

   /**
    * Adds a menu item with the given label.
    */

   public void add(String itemLabel) {
      myMenu_.add(itemLabel);
   }

   /**button up method
    *
    */
   protected void buttonUp() {
      // Each call toggles the window: a shown window is disposed, otherwise a new one is created
      // and kept in myWindow_.
      if (myWindow_ != null) {
         // when the button is clicked
         // window is already on screen its time ot get off
         repaint();
         disposeWindow();
      } else
         myWindow_ = createWindow();
   }

   /**
    * Creates and shows the popup window holding the menu, either over the
    * button or just below it.
    *
    *@return JWindow 
    */
   protected JWindow createWindow() {
       Object o = null;
        IhsJPopUp popup;

	// With fPopUp_ the window opens at the button's own origin. Otherwise its y offset is the
	// button height, so it opens just below; a 25-pixel-high button puts it at y = 25.
	if (fPopUp_) 
	  popup = new IhsJPopUp(this,this,0,0,myMenu_,fPopUp_,false);
	else 
          popup = new IhsJPopUp(this,this,0,getSize().height,myMenu_,fPopUp_,false);

	popup.setFont(new Font("Helvetica",Font.PLAIN,FONT_SIZE));
	popup.setFitWithinView(false);

	// Label spacing and remeasure are applied only when selection is disabled. Selectable popups
	// keep their own spacing.
	if (!fSelectionEnabled_) {
	  popup.setSelectionEnabled(fSelectionEnabled_);
	  popup.setLabelSpacing(SPACE_BETWEEN_LABELS);
	  popup.remeasure();
	}	

	// Zero or negative means no width was set, so the window matches the button: a 120-pixel-wide
	// button gives a 120-pixel window.
	if (windowWidth_ <=0) 
	  popup.setWidth(getSize().width);
	else
          popup.setWidth(windowWidth_);

        popup.setVisible(true);
	return popup;

   }

   /**
    * Method disposeWindow
    *
    *  This method disposes of the pop up window if one is shown.
    *
    * @return true if a window was disposed
    */

   public boolean disposeWindow () {
	boolean dispose = false;

	if (myWindow_ != null) {
	  myWindow_.dispose();
	  // Clearing the field lets the next buttonUp create a fresh window and makes repeated calls
	  // return false.
	  myWindow_ = null;
	  dispose = true;
	}
	return dispose;
   }

   /**
    * get the menu
    *
    */
   public IhsMenu getMenu() {
      return myMenu_;
   }


   /**
    * Called when a menu item is selected; does nothing by default.
    */

  public void itemSelected (MenuItem item) {

  }


   /**
    * Create a new menu for the button.
    */
   public void newMenu() {

      myMenu_ = new IhsMenu("");
   }

   /**
    * Returns whether the mouse is over the button.
    */

   public boolean onButton() {
	return hoverButton_;
   }

   /**
    * The method passEventToWindow is used to pass events to the menu window
    * that is displayed by this button.  Enter and exit events only update
    * the hover state and are not passed on.
    *
    * @param evt -- java.awt.AWTEvent
    */
   protected void passEventToWindow(AWTEvent evt) {

	// Hover state follows only enter and exit events. onButton and RFocusAdapter read it.
	if (evt.getID() == MouseEvent.MOUSE_ENTERED)
	  hoverButton_ = true;
	else if (evt.getID() == MouseEvent.MOUSE_EXITED)
	  hoverButton_ = false;

      // Any window other than an IhsColorWindow must be an IhsJPopUp for the cast below. Enter and
      // exit events, and events whose source is the window itself, are not forwarded, so the popup
      // never receives its own events back.
      if ((myWindow_ != null) && (!(myWindow_ instanceof IhsColorWindow))) {
         if ((evt.getSource() != myWindow_) &&
	   (evt.getID() != MouseEvent.MOUSE_EXITED) &&
	   (evt.getID() != MouseEvent.MOUSE_ENTERED)) {
	        ((IhsJPopUp)myWindow_).popUpHandleEvent(evt);
         }
      }
   }

   /**
    * Handle the event
    * Find out which type of event this is and process accordingly.
    *The event is the Menu that is selected by the user.
    *@see itemSelected
    */
   public boolean popUpHandleEvent(AWTEvent evt) {

      // Every event is reported as consumed, whether or not a case matched.
      boolean eventConsumed = true;

      switch (evt.getID()) {
         case (MouseEvent.MOUSE_ENTERED) :
         case (MouseEvent.MOUSE_EXITED) :
         case (MouseEvent.MOUSE_PRESSED) :
         case (MouseEvent.MOUSE_RELEASED) :
         case (MouseEvent.MOUSE_DRAGGED) :
            passEventToWindow(evt);
            break;
         case (ActionEvent.ACTION_PERFORMED) :
 	    if ((evt.getSource() instanceof MenuItem) ||
		(evt.getSource() instanceof CheckboxMenuItem)) {

		// The window closes only while the button model is selected, but itemSelected is told
		// about the item either way.
		if (getModel().isSelected())
		  disposeWindow();

                // let the user know which menu item had the event
		itemSelected((MenuItem)evt.getSource());
	    }
            break;
         case (FocusEvent.FOCUS_LOST) :
	    // Focus loss closes the popup unless the pointer was pressed on or entered the button. In
	    // that case the following release runs buttonUp, which closes it; closing here first would
	    // make that release reopen it.
	    if ((evt.getSource() instanceof IhsJPopUp) && 
	      (!fMouseEnter_)) {
	      disposeWindow();
	    }
            break;
      }

      return eventConsumed;
   }

   /**
    * setMenu
    *
    *@param menu
    */
   public void setMenu(IhsMenu menu) {

      myMenu_ = menu;
   }

   /**
    * Method setWindowWidth
    *
    * The default width it the size of the button.If a different
    * width is needed use this method
    *
    * @param newWidth
    */

   public void setWindowWidth(int newWidth) {
	windowWidth_ = newWidth;
   }
   /**
    * Static class used for mouse events.
    */


      static class RMouseAdapter extends MouseAdapter {
      private final IhsJPopupButton button;

      RMouseAdapter (IhsJPopupButton popupButtonRef) {
	button = popupButtonRef;
      }

      public void mouseEntered(MouseEvent e) {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long startTime = 0;

         if (traceOn) {
            startTime =
               IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(e));
         }

	 button.passEventToWindow(e);

	 int xLocation = e.getX();
	 int yLocation = e.getY();

	 // Events at (-1, -1) leave the flag unchanged. Entering the button sets it; entering another
	 // source clears it.
	 if ((xLocation != -1) && (yLocation != -1) &&
	   (e.getSource() == button))
	    button.fMouseEnter_ = true;
	 else if ((xLocation != -1) && (yLocation != -1) &&
	   (e.getSource() != button))
	    button.fMouseEnter_ = false;

         if (traceOn) {
            IhsRAS.methodExit(RASmouseEntered, startTime);
         }
         return;
      }

      public void mouseExited(MouseEvent e) {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long startTime = 0;

         if (traceOn) {
            startTime =
               IhsRAS.methodEntry(RASmouseExited, IhsRAS.toString(e));
         }

	 button.passEventToWindow(e);

	 int xLocation = e.getX();
	 int yLocation = e.getY();

	 if ((xLocation != -1) && (yLocation != -1) &&
	   (e.getSource() == button))
	    button.fMouseEnter_ = false;

         if (traceOn) {
            IhsRAS.methodExit(RASmouseExited, startTime);
         }
         return;
      }

      public void mousePressed(MouseEvent e) {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long startTime = 0;

         if (traceOn) {
            startTime =
               IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(e));
         }

	 button.passEventToWindow(e);

	 int xLocation = e.getX();
	 int yLocation = e.getY();

	 if ((xLocation != -1) && (yLocation != -1) &&
	   (e.getSource() == button))
	    button.fMouseEnter_ = true;

         if (traceOn) {
            IhsRAS.methodExit(RASmousePressed, startTime);
         }

         return;
      }

      public void mouseReleased(MouseEvent e) {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long startTime = 0;

         if (traceOn) {
            startTime =
               IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e));
         }

	 button.passEventToWindow(e);

	 int xLocation = e.getX();
	 int yLocation = e.getY();

	 // Only a release whose source is the button toggles the window.
	 if ((xLocation != -1) && (yLocation != -1) &&
	    (e.getSource() == button) && (button.toggleState_)) {
	    // call the button up method for placement.
	    button.buttonUp();
	 }

         if (traceOn) {
            IhsRAS.methodExit(RASmouseReleased, startTime);
         }

         return;
      }
   }

   /**
    * Static class used to capture Mouse Motion events on the IhsJPopupButton.
    */

   static class RMouseMotionAdapter extends MouseMotionAdapter {
      private final IhsJPopupButton button;

      RMouseMotionAdapter (IhsJPopupButton popupButtonRef) {
	button = popupButtonRef;
      }

      public void mouseDragged(MouseEvent e) {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long startTime = 0;

         if (traceOn) {
            startTime =
               IhsRAS.
               methodEntry(RASmouseDragged, IhsRAS.toString(e));
         }

	 button.passEventToWindow(e);

	 int xLocation = e.getX();
	 int yLocation = e.getY();

	 // A drag onto another source clears the flag and also runs the release handler. That handler
	 // forwards the event to the window a second time but does not call buttonUp, because the
	 // source is not the button.
	 if ((xLocation != -1) && (yLocation != -1) &&
	    (e.getSource() == button))
	    button.fMouseEnter_ = true;
	 else if ((xLocation != -1) && (yLocation != -1) &&
	    (e.getSource() != button)) {
	    button.fMouseEnter_ = false;
	    button.myMouseListener_.mouseReleased(e);
	 }

         if (traceOn) {
            IhsRAS.methodExit(RASmouseDragged, startTime);
         }

         return;
      }
   }

   /**
    * This class used to capture key press and release events.
    */


   static class RKeyAdapter extends KeyAdapter {
      private final IhsJPopupButton button;

      RKeyAdapter (IhsJPopupButton popupButtonRef) {
	 button = popupButtonRef;
      }

      public void keyPressed(KeyEvent e) {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long startTime = 0;

         if (traceOn) {
            startTime =
               IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(e));
         }

	 // Pressing Enter marks the pointer as on the button, so focus loss during keyboard activation
	 // does not close the window. The key release then toggles it through buttonUp.
	 if ((e.getKeyCode() == ENTER) && (e.getSource() == button)) {
	    button.fMouseEnter_ = true;
	 }

         if (traceOn) {
            IhsRAS.methodExit(RASkeyPressed, startTime);
         }

         return;
      }

      public void keyReleased(KeyEvent e) {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long startTime = 0;

         if (traceOn) {
            startTime =
               IhsRAS.methodEntry(RASkeyReleased, IhsRAS.toString(e));
         }

	 if ((e.getKeyCode() == ENTER) && (e.getSource() == button)) {
	    button.buttonUp();
	 }

         if (traceOn) {
            IhsRAS.methodExit(RASkeyReleased, startTime);
         }

         return;
      }
   }

  

   /**
    * This class is used to capture event that result from 
    * the loss of focus.
    */


   static class RFocusAdapter extends FocusAdapter {
      private final IhsJPopupButton button;

      RFocusAdapter (IhsJPopupButton popupButtonRef) {
	button = popupButtonRef;
      }

      public void focusLost(FocusEvent e) {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long startTime = 0;

         if (traceOn) {
            startTime =
               IhsRAS.methodEntry(RASfocusLost, IhsRAS.toString(e));
         }

	 // When the button loses focus with a window shown, the window stays only while the pointer
	 // hovers the button. A click there is left to buttonUp.
	 if ((e.getSource() instanceof IhsJPopUp) && (!button.fMouseEnter_)) {
	       button.disposeWindow();
	 }
         else 
	    if (button.myWindow_ != null) {
	       if (!button.hoverButton_)  {
	              button.disposeWindow();
	        }
	     }

         if (traceOn) {
            IhsRAS.methodExit(RASfocusLost, startTime);
         }
         return;
      }
   }
}
