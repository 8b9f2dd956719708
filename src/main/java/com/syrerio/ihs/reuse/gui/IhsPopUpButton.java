package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.IhsColorWindow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Font;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Arrow button that shows its IhsMenu in a popup window and toggles it by mouse click or Enter. At
 * most one popup is tracked in myWindow_ at a time.
 */
public class IhsPopUpButton extends IhsArrowButton implements IhsIPopUpInterface
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n" + "5697-GEM\n"
   + "(c)Sample Corp 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME = "IhsPopUpButton";

   private Window myWindow_ = null;

   private Frame theViewFrame_ = null;

   private IhsMenu myMenu_ = null;

   private boolean fSelectionEnabled_ = false;

   /* Specifies if the menu after being selected will popup - default is true */
   private boolean fPopUp_ = true;

   private boolean fMouseEnter_ = false;

   /*
      * This controls whether the user can toggle this button or not. Toggling
      * the button will cause the associated menu to be shown or hidden.
      */
   /* default = true */
   private boolean toggleState_ = true;

   /*
      * windowWidth_ will default to =0 - this means the width of the menu will
      * be the width of the popup button
      */
   private int windowWidth_ = 0;

   private RMouseAdapter myMouseListener_;

   private RMouseMotionAdapter myMouseMotionListener_;

   private RKeyAdapter myKeyListener_;

   private RFocusAdapter myFocusListener_;

   /*
      * Used for keeping better track of hide/show on mouse over
      */
   private boolean hoverButton_ = false;

   private static final int SPACE_BETWEEN_LABELS = 0;

   private static final int FONT_SIZE = 12;

   /**
    * Same value as KeyEvent.VK_ENTER.
    */
   private static final int ENTER = 10; // java constant for enter keypress

   private static final String RASRMouseAdapter = CLASS_NAME + ".RMouseAdapter";

   private static final String RASmousePressed = RASRMouseAdapter + ":mousePressed(MouseEvent)";

   private static final String RASmouseReleased = RASRMouseAdapter + ":mouseReleased(MouseEvent)";

   private static final String RASmouseEntered = RASRMouseAdapter + ":mouseEntered(MouseEvent)";

   private static final String RASmouseExited = RASRMouseAdapter + ":mouseExited(MouseEvent)";

   private static final String RASRMouseMotionAdapter = CLASS_NAME + ".RMouseMotionAdapter";

   private static final String RASmouseDragged = RASRMouseMotionAdapter
   + ":mouseDragged(MouseEvent)";

   private static final String RASRKeyAdapter = CLASS_NAME + ".RKeyAdapter";

   private static final String RASkeyPressed = RASRKeyAdapter + ":keyPressed(KeyEvent)";

   private static final String RASkeyReleased = RASRKeyAdapter + ":keyReleased(KeyEvent)";

   private static final String RASRFocusAdapter = CLASS_NAME + ".RFocusAdapter";

   private static final String RASfocusLost = RASRFocusAdapter + ":focusLost(FocusEvent)";

   public IhsPopUpButton(Frame _mgrBase, String sLabel, boolean fSelection, boolean _fPopUp)
   {
      this(_mgrBase, sLabel, fSelection, _fPopUp, false, true);
   }

   /**
    * This constructor builds a checkable popup button.
    *
    * @param _mgrBase
    * Frame
    * @param sLabel
    * String
    * @param fSelection
    * boolean
    * @param _fPopUp
    * boolean
    * @param enableToggle
    * boolean
    */
   public IhsPopUpButton(Frame _mgrBase, String sLabel, boolean fSelection, boolean _fPopUp,
   boolean enableToggle)
   {
      this(_mgrBase, sLabel, fSelection, _fPopUp, enableToggle, true);
   }

   /*
      * This constructor should be called when giving the user an option to flip
      * state of the popup button. The fEnableWhenEmpty attribute dictates if the
      * icon should appear active when the menu list is empty.
      *
      * @param Frame
      * _mgrBase
      * @param String
      * sLabel
      * @param boolean
      * fSelection
      * @param boolean
      * _fPopUp
      * @param boolean
      * enableToggle
      * @param boolean
      * fEnableWhenEmpty
      */
   public IhsPopUpButton(Frame _mgrBase, String sLabel, boolean fSelection, boolean _fPopUp,
   boolean enableToggle, boolean fEnableWhenEmpty)
   {
      super(sLabel, 1, _fPopUp, enableToggle, fEnableWhenEmpty);

      theViewFrame_ = _mgrBase;

      fPopUp_ = _fPopUp;

      fSelectionEnabled_ = fSelection;

      // The menu must exist before listeners are attached, because any event may open a popup
      // built from it.
      newMenu();

      myMouseListener_ = new RMouseAdapter(this);

      myMouseMotionListener_ = new RMouseMotionAdapter(this);

      myKeyListener_ = new RKeyAdapter(this);

      myFocusListener_ = new RFocusAdapter(this);

      addMouseListener(myMouseListener_);

      addMouseMotionListener(myMouseMotionListener_);

      addKeyListener(myKeyListener_);

      addFocusListener(myFocusListener_);

   }

   public void add(MenuItem mi)
   {
      myMenu_.add(mi);
   }

   public void add(String sText)
   {
      myMenu_.add(sText);
   }

   /**
    * Toggles the popup: a click with the window open closes it, otherwise opens it. Nothing
    * happens unless the state is 1 and the pointer or Enter key last marked the button as entered.
    */
   protected void buttonUp()
   {
      if (getState() == 1 && fMouseEnter_)
      {
         if (myWindow_ != null)
         {
            disposeWindow();
         }
         else
         {
            // createWindow only builds and shows the popup, so the reference must be stored here
            // or disposeWindow and focus handling will never close it.
            myWindow_ = createWindow();
         }
      }

   } // end of buttonUp()

   protected Window createWindow()
   {
      Window w = null;

      IhsPopUp popUp = null;
      // A pop-up menu opens at the button's origin; otherwise it drops down, offset by the button
      // height (e.g. a 24-pixel-high button puts the menu 24 pixels lower).
      if (fPopUp_)
      {
         popUp = new IhsPopUp(this, this, 0, 0, myMenu_, fPopUp_, false);
      }
      else
      {
         popUp = new IhsPopUp(this, this, 0, getSize().height, myMenu_, fPopUp_, false);
      }

      popUp.setFont(new Font("Helvetica", Font.PLAIN, FONT_SIZE));

      popUp.setFitWithinView(false);

      if (!fSelectionEnabled_)
      {
         popUp.setSelectionEnabled(fSelectionEnabled_);
         popUp.setLabelSpacing(SPACE_BETWEEN_LABELS);
         // Remeasure after the spacing change so the measured size uses the new spacing.
         popUp.remeasure();
      }
      // Zero or negative means "match the button": an 80-pixel-wide button with windowWidth_ 0
      // gives an 80-pixel menu, while windowWidth_ 150 gives 150.
      if (windowWidth_ <= 0)
         popUp.setWidth(getSize().width);
      else
         popUp.setWidth(windowWidth_);
      popUp.setVisible(true);
      w = popUp;

      return w;
   }

   /**
    * Returns true only when a window was actually closed; calling it again with no window open
    * does nothing and returns false.
    */
   public boolean disposeWindow()
   {
      boolean fDisposed = false;

      if (myWindow_ != null)
      {
         myWindow_.dispose();
         myWindow_ = null;

         fDisposed = true;
      }
      return fDisposed;
   }

   public IhsMenu getMenu()
   {
      return myMenu_;
   }

   public void itemSelected(MenuItem mi)
   {
   }

   /**
    * Replaces the menu; an open popup is not rebuilt, since the menu is handed to a popup only in
    * createWindow.
    */
   public void newMenu()
   {
      myMenu_ = new IhsMenu("");
   }

   public boolean onButton()
   {
      return hoverButton_;
   }

   /**
    * This method takes in any event that needs to be passed to the window.
    *
    * @param event
    * AWTEvent
    */
   protected void passEventToWindow(AWTEvent event)
   {
      // hoverButton_ is updated before the window check so onButton stays correct even while no
      // popup is open.
      if (event.getID() == MouseEvent.MOUSE_ENTERED)
      {
         hoverButton_ = true;
      }
      else if (event.getID() == MouseEvent.MOUSE_EXITED)
      {
         hoverButton_ = false;
      }

      // Only IhsPopUp windows get forwarded events, since the cast below would fail for an
      // IhsColorWindow. Events coming from the window itself are not sent back, which would
      // otherwise loop. Enter and exit only update hoverButton_ and are never forwarded.
      if (myWindow_ != null && ((myWindow_ instanceof IhsColorWindow) == false)
      && (event.getSource() != myWindow_) // don't
      // re-pass
      // information
      && (event.getID() != MouseEvent.MOUSE_EXITED)
      && (event.getID() != MouseEvent.MOUSE_ENTERED))
      {
         ((IhsPopUp) myWindow_).popUpHandleEvent(event);
      }
   }

   public boolean popUpHandleEvent(AWTEvent evt)
   {
      boolean fReturn = true;

      switch (evt.getID())
      {
         case MouseEvent.MOUSE_ENTERED:
         case MouseEvent.MOUSE_EXITED:
         case MouseEvent.MOUSE_PRESSED:
         case MouseEvent.MOUSE_RELEASED:

         case MouseEvent.MOUSE_DRAGGED:
            passEventToWindow(evt);

            break;

         // CheckboxMenuItem is a subclass of MenuItem, so the cast below holds for both kinds of
         // item.
         case ActionEvent.ACTION_PERFORMED: /*
            * Item from the popup was
            * selected
            */

            if (evt.getSource() instanceof MenuItem || evt.getSource() instanceof CheckboxMenuItem)
            {
               // The popup is closed before itemSelected runs, so handlers see no open window.
               if (getState() == 1)
               {
                  disposeWindow();
               }

               MenuItem eMenu = (MenuItem) (evt.getSource());

               itemSelected(eMenu);
            }
            break;

         case FocusEvent.FOCUS_LOST:
            /*
          * popUp lost focus; close it unless the mouse is on this button
             */

            if (evt.getSource() instanceof IhsPopUp)
            {
               // Keep the popup open while the mouse is on the button, so the click that follows
               // can toggle it closed instead of reopening it.
               if (fMouseEnter_ == false)
               {
                  disposeWindow();
               }
            }
            break;

         default:
            break;
      } // end switch () statement

      // Always reports the event as handled.
      return fReturn;
   } // end of popUpHandleEvent()

   public void setMenu(IhsMenu myMenu)
   {
      myMenu_ = myMenu;
   }

   public void setWindowWidth(int width)
   {
      windowWidth_ = width;
   }

   /**
    * this IhsInnerClass handles all Mouse flipping events of the Popup Button
    */
   static class RMouseAdapter extends MouseAdapter
   {
      private final IhsPopUpButton button;

      RMouseAdapter(IhsPopUpButton popUpButton)
      {
         this.button = popUpButton;
      }

      public void mouseEntered(MouseEvent evt)
      {
         /* Pass on event to the window and handle event */
         boolean rasEnabled = IhsRAS.traceOn(64, 2);
         long token = 0;
         if (rasEnabled)
            token = IhsRAS.methodEntry(IhsPopUpButton.RASmouseEntered, IhsRAS.toString(evt));
         button.passEventToWindow(evt);
         int x = evt.getX();
         int y = evt.getY();

         // Events with coordinates of -1 leave the flag unchanged; entering any other component
         // clears it.
         if (x != -1 && y != -1 && (evt.getSource() == button))
         {
            button.fMouseEnter_ = true;
         }
         else if (x != -1 && y != -1 && evt.getSource() != button)
         {
            button.fMouseEnter_ = false;
         }

            if (rasEnabled)
               IhsRAS.methodExit(IhsPopUpButton.RASmouseEntered, token);
      } // end method definition for mouseEntered()

      public void mouseExited(MouseEvent evt)
      {
         /* Pass on event to the window and handle event */
         boolean rasEnabled = IhsRAS.traceOn(64, 2);
         long token = 0;
         if (rasEnabled)
            token = IhsRAS.methodEntry(IhsPopUpButton.RASmouseExited, IhsRAS.toString(evt));
         button.passEventToWindow(evt);
         int x = evt.getX();
         int y = evt.getY();

         // Only leaving the button itself clears the flag; exits reported by other sources are
         // ignored.
         if (x != -1 && y != -1 && (evt.getSource() == button))
         {
            button.fMouseEnter_ = false;
         }

            if (rasEnabled)
               IhsRAS.methodExit(IhsPopUpButton.RASmouseExited, token);
      } // end method definition for mouseExited()

      public void mousePressed(MouseEvent evt)
      {
         /* Pass on event to the window and handle event */
         boolean rasEnabled = IhsRAS.traceOn(64, 2);
         long token = 0;
         if (rasEnabled)
            token = IhsRAS.methodEntry(IhsPopUpButton.RASmousePressed, IhsRAS.toString(evt));
         button.passEventToWindow(evt);

         int x = evt.getX();
         int y = evt.getY();

         if (x != -1 && y != -1 && (evt.getSource() == button))
         {
            button.fMouseEnter_ = true; // indicates that mouse was
            // clicked on the button
         }

            if (rasEnabled)
               IhsRAS.methodExit(IhsPopUpButton.RASmousePressed, token);
      } // end of mousePressed()

      public void mouseReleased(MouseEvent evt)
      {
         /* Pass on event to the window and handle event */
         boolean rasEnabled = IhsRAS.traceOn(64, 2);
         long token = 0;
         if (rasEnabled)
            token = IhsRAS.methodEntry(IhsPopUpButton.RASmouseReleased, IhsRAS.toString(evt));
         button.passEventToWindow(evt);
         // button.getx and button.gety corresponded to screen coordinates, evt.getx and
         // evt.gety correspond to relative coordinates to the parent frame of the Popup Button.
         // we need evt.getSource() == button as well to verify user has clicked on the button.
         int x = evt.getX();
         int y = evt.getY();
         // A release toggles the popup only when it lands on the enabled button and toggling is
         // allowed.
         if (x != -1 && y != -1 && (evt.getSource() == button) && button.toggleState_ == true
         && button.getEnabled()) /*
            * user
            * clicked
            * on
            * button
            */
         {
            button.buttonUp();
         }

            if (rasEnabled)
               IhsRAS.methodExit(IhsPopUpButton.RASmouseReleased, token);
      } // end of mouseReleased()

   } // end of RMouseAdapter Inner Class Definition

   /**
    * this IhsInnerClass handles all Mouse Dragged Events of the Popup Button
    */
   static class RMouseMotionAdapter extends MouseMotionAdapter
   {
      private final IhsPopUpButton button;

      RMouseMotionAdapter(IhsPopUpButton popUpButton)
      {
         button = popUpButton;
      }

      public void mouseDragged(MouseEvent evt)
      {
         boolean rasEnabled = IhsRAS.traceOn(64, 2);
         long token = 0;
         if (rasEnabled)
            token = IhsRAS.methodEntry(IhsPopUpButton.RASmouseDragged, IhsRAS.toString(evt));
         /* Pass on event to the window and handle event */
         button.passEventToWindow(evt);

         // button.getx and button.gety corresponded to screen coordinates, evt.getx and
         // evt.gety correspond to relative coordinates to the parent frame of the Popup Button.
         // we need evt.getSource() == button as well to verify user has clicked on the button.
         int x = evt.getX();
         int y = evt.getY();

         if (x != -1 && y != -1 && (evt.getSource() == button))
         {
            button.fMouseEnter_ = true; // indicates that mouse was
            // clicked on the button

         }
         else if (x != -1 && y != -1 && evt.getSource() != button)
         {
            button.fMouseEnter_ = false; // dragged outside the button
            // Forwards a drag that left the button to the release handler. Because the source is
            // not the button, that handler never calls buttonUp; it only passes the event to the
            // window again.
            button.myMouseListener_.mouseReleased(evt);
         }

            if (rasEnabled)
               IhsRAS.methodExit(IhsPopUpButton.RASmouseDragged, token);
      } // end of mouseDragged() definition
   }

   /**
    * This IhsInnerClass handles the FocusLost Events of the Popup Button
    */
   static class RFocusAdapter extends FocusAdapter
   {
      private final IhsPopUpButton button;
      RFocusAdapter(IhsPopUpButton popUpButton)
      {
         button = popUpButton;
      }

      public void focusLost(FocusEvent evt)
      {
         boolean rasEnabled = IhsRAS.traceOn(64, 2);
         long token = 0;
         if (rasEnabled)
            token = IhsRAS.methodEntry(IhsPopUpButton.RASfocusLost, IhsRAS.toString(evt));
         /*
             * The popup is disposed when the popup itself loses focus while
             * the mouse is not on the button, or when focus is lost while a
             * popup is shown and the pointer is not hovering over the button.
             */
         if (evt.getSource() instanceof IhsPopUp && button.fMouseEnter_ == false)
         {

             button.disposeWindow();
         }
         else if (button.myWindow_ != null && button.hoverButton_ == false)
         {
            button.disposeWindow();
         }

            if (rasEnabled)
               IhsRAS.methodExit(IhsPopUpButton.RASfocusLost, token);
      } // end of focusLost(FocusEvent) definition
   } // end of RFocusAdapter Inner Class Definition for PopUpButton

   /**
    * this IhsInnerClass handles the Enter key events of the Popup Button
    */
   static class RKeyAdapter extends KeyAdapter
   {
      private final IhsPopUpButton button;

      RKeyAdapter(IhsPopUpButton popUpButton)
      {
         button = popUpButton;
      }

      public void keyPressed(KeyEvent evt)
      {
         boolean rasEnabled = IhsRAS.traceOn(64, 2);
         long token = 0;
         if (rasEnabled)
            token = IhsRAS.methodEntry(IhsPopUpButton.RASkeyPressed, IhsRAS.toString(evt));

         /*
       * if user presses the enter key - flip switch - remember
       * fMouseEnter is initially set to true as soon as user
       * highlights over the button
             */
         if ((evt.getKeyCode() == IhsPopUpButton.ENTER) && (evt.getSource() == button))
         { // if a
            // user
            // presses
            // enter
            // button
            button.fMouseEnter_ = true;
         }

          if (rasEnabled)
             IhsRAS.methodExit(IhsPopUpButton.RASkeyPressed, token);
      }

      public void keyReleased(KeyEvent evt)
      {
         boolean rasEnabled = IhsRAS.traceOn(64, 2);
         long token = 0;
         if (rasEnabled)
            token = IhsRAS.methodEntry(IhsPopUpButton.RASkeyReleased, IhsRAS.toString(evt));

         if ((evt.getKeyCode() == IhsPopUpButton.ENTER) && (evt.getSource() == button))
         {
            // Forces state 1 so the state check in buttonUp passes for a keyboard toggle;
            // fMouseEnter_ was set on key press.
            button.setState(1);
            button.buttonUp();
         }

            if (rasEnabled)
               IhsRAS.methodExit(IhsPopUpButton.RASkeyReleased, token);
      } // end of keyReleased()
   } // end of RKeyAdapter Inner Class definition - for PopUpButton

} // end of Popup Button Class definition
