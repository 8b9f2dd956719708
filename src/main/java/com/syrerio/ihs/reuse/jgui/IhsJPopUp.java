package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsIHelpMenuItem;
import com.syrerio.ihs.reuse.gui.IhsIPopUp;
import com.syrerio.ihs.reuse.gui.IhsIPopUpContainer;
import com.syrerio.ihs.reuse.gui.IhsIPopUpInterface;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuBar;
import com.syrerio.ihs.reuse.gui.IhsMenuLabel;
import com.syrerio.ihs.reuse.gui.IhsNormalizedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JWindow;

public class IhsJPopUp extends JWindow implements IhsIPopUp, IhsIPopUpInterface, Observer, ActionListener, ItemListener {

   private static final String COPYRIGHT =
      "Licensed Materials-Property Sample Vendor\n"
         + "5697-GEM\n"
         + "(c)Sample Vendor 1997,2001\n"
         + "All rights reserved";

   // **************************************************************************
   // RAS Trace data

   private static final String CLASS_NAME = "IhsJPopUp";
   private static final String RASconstructor1 =
      CLASS_NAME + ":" + CLASS_NAME + "(aView, handler, x, y , aMenu)";
   private static final String RASconstructor2 =
      CLASS_NAME + ":" + CLASS_NAME + "(aView, handler, x, y , aMenu, fPopUp)";
   private static final String RASconstructor3 =
      CLASS_NAME
         + ":"
         + CLASS_NAME
         + "(aView, handler, x, y , aMenu, fPopUp, fCorrect)";
   private static final String RASRKeyAdapter = CLASS_NAME + ".RKeyAdapter";
   private static final String RASkeyPressed =
      RASRKeyAdapter + ":keyPressed(KeyEvent)";
   private static final String RASRMouseAdapter =
      CLASS_NAME + ".RMouseAdapter";
   private static final String RASmouseExited =
      RASRMouseAdapter + ":mouseExited(MouseEvent)";
   private static final String RASmousePressed =
      RASRMouseAdapter + ":mousePressed(MouseEvent)";
   private static final String RASmouseReleased =
      RASRMouseAdapter + ":mouseReleased(MouseEvent)";
   private static final String RASmouseEntered =
      RASRMouseAdapter + ":mouseEntered(MouseEvent)";
   private static final String RASRFocusAdapter =
      CLASS_NAME + ".RFocusAdapter";
   private static final String RASfocusGained =
      RASRFocusAdapter + ":focusGained(FocusEvent)";
   private static final String RASfocusLost =
      RASRFocusAdapter + ":focusLost(FocusEvent)";
   private static final String RASRMouseMotionAdapter =
      CLASS_NAME + ".RMouseMotionAdapter";
   private static final String RASmouseDragged =
      RASRMouseMotionAdapter + ":mouseDragged(MouseEvent)";
   private static final String RASmouseMoved =
      RASRMouseMotionAdapter + ":mouseMoved(MouseEvent)";

   // **************************************************************************
   // Constructor fields
   private RMouseMotionAdapter theMouseMotionListener_ =
      new RMouseMotionAdapter(this);
   private KeyListener myKeyListener_ = new RKeyAdapter(this);
   private IhsMenu menu_ = null;
   private int requestWidth = 0;
   private int requestHeight;
   private IhsIPopUpInterface myHandler_;
   private int lineHeight_;
   private int[] lineWidths;
   // **************************************************************************

   // **************************************************************************
   // Private fields
   private int adjustedY;
   private int maxWidth;
   private int numLines; // number of displayed lines
   private int originalX;
   private int originalY;
   private int requestX;
   private int requestY;
   private int labelSpacing_ = 0;
   private IhsJPopUp childPopUp_ = null;
   private IhsJPopUp parentPopUp_ = null;
   private boolean fPopUpward_ = false;
   private boolean fHaveFocus_ = false;
   private boolean painted_ = false;
   private boolean fCorrect_ = true;
   private boolean haveMouse_ = true;
   private Rectangle correction_ = new Rectangle(0, 0, 0, 0);
   private boolean fSelectionEnabled_ = true;
   private boolean fFitWithinView_ = true;
   private boolean fParentPopUp_ = false;
   private Frame rootFrame_; // main Frame
   private Component rootView_;
   private IhsNormalizedComponent nrc;
   private int selectedItem_ = -1;
   private int oldSelectedItem_ = -1;
   private int previousWidth_ = 0;
   private int whichSide_ = 0; // 0 is undetermined, 1 is left, 2 is right
   private EventQueue eq_ = new EventQueue();
   // **************************************************************************

   private int win95Offset_ = 16;
   private Vector itemYPosition;
   private Vector menuList_ = new Vector();
   private boolean repaintOk_ = true;
   private boolean fFirstPaint_ = true;

   // **************************************************************************
   // Private static fields

   private static final int ENTER = 10;
   private static final int ESC = 27;
   private static final int FONT_SIZE = 12;
   private static final String FONT_TYPE = "Helvetica";
   private static final int UNDETERMINED = 0;
   private static final int LEFT_SIDE = 1;
   private static final int RIGHT_SIDE = 2;
   private static final int BORDER_WIDTH = 2;
   private static final int SEPERATOR_HEIGHT = 2;
   private static final int STRING_OFFSET = 2;
   private static final int WIN95_OFFSET = 16;
   private static final int SPACE_BETWEEN_LABELS = 4;
   private static final int SELECT_BOX_WIDTH = 2;
   private static final int MIN_WIDTH = 102;
   private static final int ADJUSTMENT = 2;
   private static final int TRIANGLE_HEIGHT = 10;
   private static final int TRIANGLE_LENGTH = 10;
   private static final int TRIANGLE_OFFSET_FROM_EDGE = 7;
   private static final int TRIANGLE_BORDER = 1;
   private static final int SPACE_BETWEEN_LABEL_AND_TRIANGLE = 20;
   private static final int MENU_LENGTH = 26;
   private static final Color BLUE = new Color(0, 0, 128);
   private static final int DIAMOND_HEIGHT = 11;
   private static final int DIAMOND_LENGTH = 11;
   private static final int DIAMOND_OFFSET_FROM_EDGE = 2;
   private static final int DIAMOND_BORDER = 2;
   private static final int CHECKMARK_OFFSET = 7;

   // **************************************************************************

   // ***************************************************************************
   // Common constructor for top level and child popup menus
   // ***************************************************************************
   private IhsJPopUp(
      IhsJPopUp parentPopUp,
      Component rootView,
      IhsIPopUpInterface myHandler,
      int x,
      int y,
      IhsMenu menu,
      boolean fPopUpward,
      int whichSide,
      int previousWidth,
      boolean fParentPopUp,
      boolean fCorrect) {
      // The cast requires the root container of rootView to be a Frame; any other container makes
      // construction throw ClassCastException.
      super((Frame) IhsNormalizedComponent.findRootContainer(rootView));
      parentPopUp_ = parentPopUp;
      myHandler_ = myHandler;
      menu_ = menu;
      // Listen to all menu items
      for (int lcv = 0; lcv < menu_.getItemCount(); lcv++) {
         if (menu_.getItem(lcv) instanceof CheckboxMenuItem) {
            ((CheckboxMenuItem) menu_.getItem(lcv)).addItemListener(this);
         } else {
            menu_.getItem(lcv).addActionListener(this);
         }
      }
      rootView_ = rootView;
      rootFrame_ = (Frame) IhsNormalizedComponent.findRootContainer(rootView);
      // fCorrect shifts the anchor by ADJUSTMENT (2 pixels) on both axes. Child popups pass false,
      // so they line up exactly with the parent's edge.
      originalX = x + (fCorrect ? ADJUSTMENT : 0);
      originalY = y + (fCorrect ? ADJUSTMENT : 0);
      fPopUpward_ = fPopUpward;
      fParentPopUp_ = fParentPopUp;
      whichSide_ = whichSide;
      previousWidth_ = previousWidth;
      // 4 + 16 / 6 gives 6 pixels with integer division.
      labelSpacing_ = SPACE_BETWEEN_LABELS + win95Offset_ / 6;
      numLines = menu_.getItemCount();
      // lineWidths is sized from the item count at construction, and measure() indexes it up to
      // numLines.
      lineWidths = new int[numLines];
      addMouseMotionListener(theMouseMotionListener_);
      addFocusListener(new RFocusAdapter(this));
      addMouseListener(new RMouseAdapter(this));
      addKeyListener(myKeyListener_);
   }

   /**
    * Instantiate a popup menu for specified view using given menu.
    * 
    * @param rootView_ the Component/root
    * @param myHandler_ the handler (listener) for popup menu events.
    * @param x target's screen X coord upper left corner.
    * @param y object's screen Y coord upper left corner.
    * @param menu_ the IhsMenu to use as popup menu.
    */
   public IhsJPopUp(
      Component rootView_,
      IhsIPopUpInterface myHandler_,
      int x,
      int y,
      IhsMenu menu_) {
      this(rootView_, myHandler_, x, y, menu_, true, true);
      if (IhsRAS.traceOn(64, 16)) {
         IhsRAS.methodEntryExit(
            RASconstructor1,
            IhsRAS.toString(rootView_),
            IhsRAS.toString(myHandler_),
            IhsRAS.toString(x),
            IhsRAS.toString(y));
      }
   }

   /**
    * Instantiate a popup menu for specified view using given menu.
    * 
    * @param rootView_ the Component/root
    * @param myHandler_ the handler (listener) for popup menu events.
    * @param x target's screen X coord upper left corner.
    * @param y object's screen Y coord upper left corner.
    * @param menu_ the IhsMenu to use as popup menu.
    * @param fPopUp_ flag to indicate whether the popup menu should pop up
    *                or pull down.  true = popup, false = pull down.
    */
   public IhsJPopUp(
      Component rootView_,
      IhsIPopUpInterface myHandler_,
      int x,
      int y,
      IhsMenu menu_,
      boolean fPopUp_) {
      this(rootView_, myHandler_, x, y, menu_, fPopUp_, false);
      if (IhsRAS.traceOn(64, 16)) {
         IhsRAS.methodEntryExit(
            RASconstructor2,
            IhsRAS.toString(rootView_),
            IhsRAS.toString(myHandler_),
            IhsRAS.toString(x),
            IhsRAS.toString(y));
      }
   }

   /**
    * Instantiate a popup menu for specified view using given menu.
    * 
    * @param rootView_ the Component/root
    * @param myHandler_ the handler (listener) for popup menu events.
    * @param x target's screen X coord upper left corner.
    * @param y object's screen Y coord upper left corner.
    * @param menu_ the IhsMenu to use as popup menu.
    * @param fPopUp_ flag to indicate whether the popup menu should pop up
    *                or pull down.  true = popup, false = pull down.
    * @param fCorrect flag to force coordinate conversion.
    */
   public IhsJPopUp(
      Component rootView_,
      IhsIPopUpInterface myHandler_,
      int x,
      int y,
      IhsMenu menu_,
      boolean fPopUp_,
      boolean fCorrect) {
      this(
         null,
         rootView_,
         myHandler_,
         x,
         y,
         menu_,
         fPopUp_,
         UNDETERMINED,
         UNDETERMINED,
         true,
         fCorrect);
      // Only this constructor sets the font and measures. The private one leaves both to the
      // caller, as createChildPopUp does.
      setFont(new Font(FONT_TYPE, Font.PLAIN, FONT_SIZE));
      measure();
      // If the root container is not an IhsIPopUpContainer, correction_ stays at zero.
      try {
         correction_ =
            ((IhsIPopUpContainer) IhsNormalizedComponent
               .findRootContainer(rootView_))
               .getCorrection();
      } catch (Exception e) {
      }
      if (IhsRAS.traceOn(64, 16)) {
         IhsRAS.methodEntryExit(
            RASconstructor3,
            IhsRAS.toString(rootView_),
            IhsRAS.toString(myHandler_),
            IhsRAS.toString(x),
            IhsRAS.toString(y));
      }
   }

   /**
    * Notify the handler that an action occurred.
    * 
    * @param e the ActionEvent representing the event.
    */
   public void actionPerformed(ActionEvent e) {
      myHandler_.popUpHandleEvent(e);
   }

   // ***************************************************************************
   // private void buildCheckMark(int y)
   // ***************************************************************************
   private Polygon buildCheckMark(int y) {

      // The glyph spans x 7 to 16, left of the label column at x 20. The baseline is raised by
      // lineHeight_ / 4: with 23 that is 5, so a baseline at 23 gives points from y 11 to 21.
      int x1 = TRIANGLE_OFFSET_FROM_EDGE;
      int x2 = 10;
      int x3 = 16;
      int y1 = -4;
      int y2 = 0;
      int y3 = -1;
      int y4 = 3;
      int y5 = -7;
      int y6 = -3;

      y -= lineHeight_ / 4;

      int[] x =
         { x1, x1, x2, x3, x3, x2 };
      int[] yArray =
         { y + y1, y + y2, y + y4, y + y6, y + y5, y + y3 };
      Polygon checkMark = new Polygon(x, yArray, 6);
      return (checkMark);
   }

   // ***************************************************************************
   // private void buildInnerDiamond(int y)
   // ***************************************************************************
   private Polygon buildInnerDiamond(int y) {

      int x1 = 8;
      int x2 = 11;
      int x3 = 15;
      int y1 = -3;
      int y2 = 3;

      y -= lineHeight_ / 3;

      int[] x =
         { x1, x2, x3, x2 };
      int[] yArray =
         { y, y + y1, y, y + y2 };
      Polygon innerDiamond = new Polygon(x, yArray, 4);
      return (innerDiamond);
   }

   // ***************************************************************************
   // private void buildLargeTriangle(int y)
   // ***************************************************************************
   private Polygon buildLargeTriangle(int y) {

      int x1 = -17;
      int x2 = -7;
      int y1 = -5;
      int y2 = 5;

      y -= lineHeight_ / 3;

      int[] x =
         {
            getSize().width + x1,
            getSize().width + x1,
            getSize().width + x2 };
      int[] yArray =
         { y + y1, y + y2, y };
      Polygon largeTriangle = new Polygon(x, yArray, 3);
      return (largeTriangle);
   }

   // ***************************************************************************
   // private void buildLowerTriangle(int y)
   // ***************************************************************************
   private Polygon buildLowerTriangle(int y) {

      int x1 = TRIANGLE_OFFSET_FROM_EDGE - 1;
      int x2 = x1 + (TRIANGLE_HEIGHT / 2);
      int x3 = x2 + (TRIANGLE_HEIGHT / 2) + 1;
      int y1 = TRIANGLE_LENGTH / 2;

      y -= lineHeight_ / 3;

      int[] x =
         { x1, x2, x3 };
      int[] yArray =
         { y, y + y1, y };
      Polygon lowerTriangle = new Polygon(x, yArray, 3);
      return (lowerTriangle);
   }

   // ***************************************************************************
   // private void buildSmallTriangle(int y)
   // ***************************************************************************
   private Polygon buildSmallTriangle(int y) {

      // Submenu arrow at the right edge, from x width - 16 to width - 8, raised lineHeight_ / 3
      // above the baseline.
      int x1 = -16;
      int x2 = -8;
      int y1 = -3;
      int y2 = 5;
      int y3 = 1;

      y -= lineHeight_ / 3;

      int[] x =
         {
            getSize().width + x1,
            getSize().width + x1,
            getSize().width + x2 };
      int[] yArray =
         { y + y1, y + y2, y + y3 };
      Polygon smallTriangle = new Polygon(x, yArray, 3);
      return (smallTriangle);
   }

   // ***************************************************************************
   // private void buildTriangleHighlight(int y)
   // ***************************************************************************
   private Polygon buildTriangleHighlight(int y) {

      int x1 = -16;
      int x2 = -8;
      int x3 = -9;
      int y1 = 4;
      int y2 = 5;
      int y3 = 1;

      y -= lineHeight_ / 3;

      int[] x =
         {
            getSize().width + x1,
            getSize().width + x1,
            getSize().width + x2,
            getSize().width + x3 };
      int[] yArray =
         { y + y1, y + y2, y + y3, y + y3 - 1 };
      Polygon triangleHighlight = new Polygon(x, yArray, 4);
      return (triangleHighlight);
   }

   // ***************************************************************************
   // private void buildUpperTriangle(int y)
   // ***************************************************************************
   private Polygon buildUpperTriangle(int y) {

      int x1 = TRIANGLE_OFFSET_FROM_EDGE - 1;
      int x2 = x1 + (TRIANGLE_HEIGHT / 2);
      int x3 = x2 + (TRIANGLE_HEIGHT / 2) + 1;
      int y1 = -TRIANGLE_LENGTH / 2;

      y -= lineHeight_ / 3;

      int[] x =
         { x1, x2, x3 };
      int[] yArray =
         { y, y + y1, y };
      Polygon upperTriangle = new Polygon(x, yArray, 3);
      return (upperTriangle);
   }

   // ***************************************************************************
   // private void calcSelection(MouseEvent event)
   // ***************************************************************************
   private void calcSelection(MouseEvent event) {

      int tempY;
      int selectableArea = lineHeight_;

      int tempSelectedItem = selectedItem_;
      int x = event.getX();
      int y = event.getY();

      // **********************************************************************
      // Find y position inside a selectable area.
      // **********************************************************************
      for (int lcv = 0;
         lcv < itemYPosition.size();
      lcv++) {
         tempY = ((Integer) itemYPosition.elementAt(lcv)).intValue();

         // Is Item a Seperator ??
         if (menu_.getItem(lcv).getLabel().equals("-")) {
            if (y <= tempY + labelSpacing_ && y >= tempY) {
               break; // in seperator area
            }
         } else if (
            y <= tempY + labelSpacing_
               && y >= tempY - selectableArea + labelSpacing_) {
            tempSelectedItem = lcv;
            break;
         }
      }

      // **********************************************************************
      // Move Selection
      // **********************************************************************
      if (tempSelectedItem > menu_.getItemCount() - 1) {
         // Remove Selection from previous selection
         if (selectedItem_ > -1 && childPopUp_ == null) {
            selectedItem_ = -1;
            repaint();
         }
      } else if (
         tempSelectedItem != selectedItem_
            && !menu_.getItem(tempSelectedItem).getLabel().equals("-")) {
         selectedItem_ = tempSelectedItem;
         if (selectedItem_ != oldSelectedItem_) {
            // Get rid of the current popup
            if (childPopUp_ != null) {
               // Once the open child is closed, repaintOk_ is set again and this popup takes back
               // the observer role on the root view.
               childPopUp_.dispose();
               childPopUp_ = null;
               repaintOk_ = true;
               try {
                  ((IhsIPopUpContainer) rootView_).addObserver(this);
               } catch (Exception e) {
               }
            }
            repaint();
            // Submenus open as soon as their row is selected; no click is needed.
            if (menu_.getItem(tempSelectedItem) instanceof IhsMenu) {
               // Create child popup
               createChildPopUp((IhsMenu) menu_.getItem(tempSelectedItem));
            }
         }
      }
   }

   // ***************************************************************************

   // ***************************************************************************
   // private void clearSelectBox(Graphics g,  int y)
   // ***************************************************************************
   private void clearSelectBox(Graphics g, int y) {
      // Clear Select Box
      g.setColor(Color.lightGray);
      if (fSelectionEnabled_) {
         // Same rectangle as drawSelectBox, so clearing removes the whole highlight. Baseline 23
         // gives rows 4 to 28, close to the hit area in calcSelection. With selection disabled
         // nothing is cleared.
         g.fillRect(
            BORDER_WIDTH,
            y - lineHeight_ + labelSpacing_ - BORDER_WIDTH,
            getSize().width - (2 * BORDER_WIDTH),
            lineHeight_ + BORDER_WIDTH);
      }
   }

   // ***************************************************************************
   // private void createChildPopUp(Menu m)
   // ***************************************************************************
   private void createChildPopUp(IhsMenu m) {

      // Only the newest popup in a chain observes the root view. The child adds itself when it
      // paints and sends container events up through update().
      try {
         ((IhsIPopUpContainer) rootView_).deleteObserver(this);
      } catch (Exception e) {
      }
      // The child's left edge is this popup's x plus its width. Its top is the top of the selected
      // line: adjustedY + baseline - lineHeight_. whichSide_ is inherited, so a chain keeps
      // opening on one side. requestWidth is passed as previousWidth, so a left-side child can
      // step back over this popup.
      childPopUp_ =
         new IhsJPopUp(
            this,
            rootView_,
            myHandler_,
            originalX + getSize().width,
            adjustedY
               + ((Integer) itemYPosition.elementAt(selectedItem_)).intValue()
               - lineHeight_,
            m,
            false,
            whichSide_,
            requestWidth,
            false,
            false);
      childPopUp_.setFont(this.getFont());

      childPopUp_.setFitWithinView(fFitWithinView_);
      childPopUp_.measure();
      childPopUp_.setVisible(true);
   }

   /**
    * Destroy the popup menu.
    */
   public synchronized void dispose() {
      // Children are closed first, recursively, so no popup in a chain outlives its parent.
      if (childPopUp_ != null) {
         childPopUp_.dispose();
      }
      setVisible(false);
      for (int lcv = 0; lcv < menu_.getItemCount(); lcv++) {
         if (menu_.getItem(lcv) instanceof CheckboxMenuItem) {
            ((CheckboxMenuItem) menu_.getItem(lcv))
               .removeItemListener((ItemListener) this);
         } else {
            menu_.getItem(lcv).removeActionListener((ActionListener) this);
         }
      }
      super.dispose();
      // childPopUp_ is not cleared above, so only a popup that has no child removes itself from
      // the root view's observers here.
      if (childPopUp_ == null)
         try {
            ((IhsIPopUpContainer) rootView_).deleteObserver(this);
         } catch (Exception e) {
         }
   }

   // ***************************************************************************
   // private void drawMenuItem(Graphics g, MenuItem mi, IhsMenuLabel label,
   //                           int y,  int selected).
   // method handle all painting of main and sub-menu help
   // ***************************************************************************
   private void drawMenuItem(Graphics g, MenuItem mi, IhsMenuLabel label,
      int y, int selected) {
      if (mi instanceof Menu) {
         // SubMenu - Draw Triangle
         if (selectedItem_ == selected) {
            drawSelectedMenu(g, mi, label, y);
         } else {
            drawUnselectedMenu(g, mi, label, y);
         }
      } else { // Not a Menu
         if (selectedItem_ == selected) {
            drawSelectBox(g, y);
         } else if (!mi.getLabel().equals("-")) {
            clearSelectBox(g, y);
         }
         // If it is a checkbox and selected, draw check mark
         if (mi instanceof CheckboxMenuItem
            && ((CheckboxMenuItem) mi).getState()) {
            drawSelectedCheckbox(g, mi, y, (selectedItem_ == selected));
         }
         drawMenuLabel(g, mi, label, y, selectedItem_ == selected);
      }
   }

   // ***************************************************************************
   // private void drawMenuLabel(Graphics g, MenuItem mi, IhsMenuLabel menuLabel,
   //                            int y,  boolean selectBox)
   // Seperator - Draw 3D line of a set length
   // Else - draw appropriate label.
   // ***************************************************************************
   private void drawMenuLabel(
      Graphics g,
      MenuItem mi,
      IhsMenuLabel menuLabel,
      int y,
      boolean selectBox) {

      // Labels start at x 20, leaving the check mark column free.
      int stringOffset = SPACE_BETWEEN_LABEL_AND_TRIANGLE;

      if (mi.getLabel().equals("-")) {
         // Seperator
         g.setColor(Color.lightGray); // background color of seperator
         g.fill3DRect(
            0,
            y + labelSpacing_ / 4,
            getSize().width,
            SEPERATOR_HEIGHT,
            false);
      } else {
         // First set menu label color... selected / unselected
         if (mi.isEnabled()) {
            if (selectBox) {
               g.setColor(Color.white);
            } else {
               g.setColor(Color.black);
            }
         } else {
            g.setColor(Color.gray);
         }

         if (fSelectionEnabled_) {
            // A disabled, unselected label is drawn twice: first white one pixel to the right,
            // then gray over it, for an engraved look.
            if (!mi.isEnabled() && !selectBox) {
               g.setColor(Color.white);
               menuLabel.drawString(g, stringOffset + 1, y);
               g.setColor(Color.gray);
            }
            menuLabel.drawString(g, stringOffset, y - 1);
         } else {
            if (mi instanceof CheckboxMenuItem) {
               menuLabel.drawString(g, stringOffset + 1, y - labelSpacing_ / 4);
            } else {
               menuLabel.drawString(g, 6, y - labelSpacing_ / 4);
            }
         }
      }
   }

   // ***************************************************************************
   // private void drawSelectBox(Graphics g,  int y)
   // ***************************************************************************
   private void drawSelectBox(Graphics g, int y) {
      g.setColor(BLUE);

      g.fillRect(
         BORDER_WIDTH,
         y - lineHeight_ + labelSpacing_ - BORDER_WIDTH,
         getSize().width - (2 * BORDER_WIDTH),
         lineHeight_ + BORDER_WIDTH);
   }

   // ***************************************************************************
   // private void drawSelectedCheckbox(Graphics g, MenuItem mi,
   //                                   int y, boolean hilighted)
   // ***************************************************************************
   private void drawSelectedCheckbox(
      Graphics g,
      MenuItem mi,
      int y,
      boolean hilighted) {

      Polygon check;
      check = null;
      check = buildCheckMark(y);
      if (hilighted && mi.isEnabled()) {
         g.setColor(Color.white);
      } else if (mi.isEnabled()) {
         g.setColor(Color.black);
      } else {
         g.setColor(Color.gray);
      }
      g.fillPolygon(check);
   }

   // ***************************************************************************
   // private void drawSelectedMenu(Graphics g, MenuItem mi, int y)
   // ***************************************************************************
   private void drawSelectedMenu(
      Graphics g,
      MenuItem mi,
      IhsMenuLabel label,
      int y) {
      Polygon diamond;
      diamond = null;

      drawSelectBox(g, y);
      Polygon highlight = buildSmallTriangle(y);
      g.setColor(Color.white);
      g.fillPolygon(highlight);
      drawMenuLabel(g, mi, label, y, true);
   }

   // ***************************************************************************
   // private void drawUnselectedMenu(Graphics g, MenuItem mi, int y)
   // ***************************************************************************
   private void drawUnselectedMenu(
      Graphics g,
      MenuItem mi,
      IhsMenuLabel label,
      int y) {
      Polygon diamond;
      diamond = null;

      // Remove Select Box
      clearSelectBox(g, y);
      diamond = buildSmallTriangle(y);
      g.setColor(Color.black);
      g.fillPolygon(diamond);
      drawMenuLabel(g, mi, label, y, false);
   }

   // ***************************************************************************

   private void fitWithinView() {

      int tempY = 0, tempX = 0;
      // The limits start at the screen size less the frame's origin. With fFitWithinView_ they
      // shrink to the view's size plus the correction whenever that is smaller.
      Dimension rootFrameDim = Toolkit.getDefaultToolkit().getScreenSize();
      Rectangle correction = new Rectangle(0, 0, 0, 0);
      try {
         correction =
            ((IhsIPopUpContainer) rootFrame_).getCorrection();
      } catch (Exception e) {
      }
      int frameY = rootFrame_.getLocation().y + correction.y;
      int frameX = rootFrame_.getLocation().x + correction.x;
      int tempHeight = rootFrameDim.height - rootFrame_.getLocation().y;
      int tempWidth = rootFrameDim.width - rootFrame_.getLocation().x;
      if (fFitWithinView_) {
         if (rootView_.getBounds().height + correction.y < tempHeight) {
            tempHeight = rootView_.getBounds().height + correction.y;
         }
         if (rootView_.getBounds().width + correction.x < tempWidth) {
            tempWidth = rootView_.getBounds().width + correction.x;
         }
      }

      // **********************************************************************
      // Fit within frame
      // **********************************************************************
      if (fPopUpward_ && originalY + frameY - getSize().height < 0)
      {
         requestY -= originalY + frameY - getSize().height;
         adjustedY -= originalY + frameY - getSize().height;
      } else if (
         fPopUpward_
            && fFitWithinView_
            && originalY - getSize().height < 0) {
         requestY -= originalY - getSize().height;
         adjustedY -= originalY - getSize().height;
      } else if (adjustedY + getSize().height > tempHeight) // does the menu
      // extend past the
      // bottom?
      {
         requestY += tempHeight - (adjustedY + getSize().height);
         adjustedY += tempHeight - (adjustedY + getSize().height);
      }

      // Top-level popups (fParentPopUp_) never change side; on overflow they are pushed left by
      // the overflow. A child's side is fixed by its first overflow test and then passed to its
      // own children.
      if (whichSide_ != LEFT_SIDE) {
         if (originalX + requestWidth > tempWidth
            && whichSide_ == UNDETERMINED
            && !fParentPopUp_) {
            whichSide_ = LEFT_SIDE;
         } else
            if (originalX + requestWidth > tempWidth) {
            requestX -= originalX + getSize().width - tempWidth;
            originalX -= originalX + getSize().width - tempWidth;
            if (!fParentPopUp_) {
               // Child popups moved back onto the screen also drop 1 pixel; top-level popups do
               // not.
               requestY++;
               adjustedY++;
            }
         } else if (whichSide_ == UNDETERMINED && !fParentPopUp_) {
            whichSide_ = RIGHT_SIDE;
         }
      }
      // **********************************************************************
      // Place the window on the left side of the parent popup menu
      // if requested
      // **********************************************************************
      if (whichSide_ == LEFT_SIDE) {
         // The child is moved left from this popup's right edge by its own width plus the parent's
         // width. A parent at x 100 that is 120 wide puts the child at 220. A 110 wide child on
         // the left side then moves to 220 - 230 = -10, which is clamped to 0 and dropped 1 pixel.
         requestX -= requestWidth + previousWidth_;
         originalX -= requestWidth + previousWidth_;
         // If goes off left edge, move right and down 1 pixel
         if (originalX < 0) {
            requestX += -originalX;
            originalX = 0;
            if (!fParentPopUp_) {
               requestY++;
               adjustedY++;
            }
         }
      }
   }

   /**
    * A child uses this to pass F1 up to its parent.
    */
   KeyListener getKeyListener() {
      return (myKeyListener_);
   }

   // ***************************************************************************
   // private void itemSelected()
   // ***************************************************************************
   private void itemSelected() {
      // The checkbox state is flipped before the event is built, so the event carries the new
      // state.
      if (menu_.getItem(selectedItem_) instanceof CheckboxMenuItem) {
         ((CheckboxMenuItem) menu_.getItem(selectedItem_)).setState(
            !((CheckboxMenuItem) menu_.getItem(selectedItem_)).getState());

         int state =
            ((CheckboxMenuItem) menu_.getItem(selectedItem_)).getState()
               ? ItemEvent.SELECTED
               : ItemEvent.DESELECTED;
         // Events go to this popup's own queue eq_, with the menu item as their source. The
         // constructor registered this popup as a listener on every item.
         eq_.postEvent(
            new ItemEvent(
               (ItemSelectable) menu_.getItem(selectedItem_),
               ItemEvent.ITEM_STATE_CHANGED,
               menu_.getItem(selectedItem_),
               state));
      } else {
         eq_.postEvent(
            new ActionEvent(
               menu_.getItem(selectedItem_),
               ActionEvent.ACTION_PERFORMED,
               menu_.getItem(selectedItem_).getLabel()));
      }
   }

   // ***************************************************************************

   // ***************************************************************************
   // This method is called when an item state has changed.
   //***************************************************************************
   /**
    * Notify the handler that the state of an item changed.
    * 
    * @param e the ItemEvent representing the event.
    */
   public void itemStateChanged(ItemEvent e) {

      myHandler_.popUpHandleEvent(e);

   }

   /**
    *  Set the dimensions for the popup menu based on the target/view and
    *  currently specified menu.
    */
   protected void measure() {

      FontMetrics fm = getFontMetrics(getFont());

      // Without font metrics nothing is measured, and the size and positions stay as they were.
      if (fm == null)
         return;

      maxWidth = 0;

      // **********************************************************************
      // Get the dimension of the root frame
      // **********************************************************************
      Rectangle correction = new Rectangle(0, 0, 0, 0);
      try {
         correction =
            ((IhsIPopUpContainer) rootFrame_).getCorrection();
      } catch (Exception e) {
      }
      // **********************************************************************
      // Calc the menu height
      // **********************************************************************
      lineHeight_ = fm.getHeight();

      // Line height is the font height plus labelSpacing_, plus BORDER_WIDTH when selection is
      // enabled. A font height of 15 gives 15 + 6 + 2 = 23.
      if (!fSelectionEnabled_) {
         lineHeight_ += labelSpacing_;
      } else {
         lineHeight_ += labelSpacing_ + BORDER_WIDTH;
      }

      // **********************************************************************
      // Keep a minimum line height when selection is enabled
      // **********************************************************************
      if (fSelectionEnabled_) {
         // These floors let the submenu triangle and the diamond fit: a height under 10 becomes
         // 12, and one still under 11 becomes 13.
         if (lineHeight_ < TRIANGLE_HEIGHT) {
            lineHeight_ = TRIANGLE_HEIGHT + 2;
         }
         if (lineHeight_ < DIAMOND_HEIGHT) {
            lineHeight_ = DIAMOND_HEIGHT + 2;
         }
      }
      // **********************************************************************
      // Calculate max width
      // **********************************************************************
      for (int lcv = 0; lcv < numLines; lcv++) {
         lineWidths[lcv] = fm.stringWidth(menu_.getItem(lcv).getLabel());
         // Each label gets WIN95_OFFSET + 20 = 36 extra pixels for the check mark column and the
         // submenu arrow. A 50 pixel label needs 86, which MIN_WIDTH raises to 102.
         if ((lineWidths[lcv] + WIN95_OFFSET + 20) > maxWidth) {
            maxWidth = lineWidths[lcv] + WIN95_OFFSET + 20;
         }
         // requestHeight is added to here, not reset. The constructors rely on it starting at 0,
         // and remeasure() zeroes it before calling measure().
         if (menu_.getItem(lcv).getLabel().equals("-")) {
            requestHeight += labelSpacing_;
         } else {
            requestHeight += lineHeight_;
         }
      }

      if (maxWidth < MIN_WIDTH)
      {
         requestWidth = MIN_WIDTH;
      } else {
         requestWidth = maxWidth;
      }

      if (!fSelectionEnabled_) {
         requestHeight += 4 * BORDER_WIDTH;
      } else {
         // With selection enabled the frame adds 2 + 1 + 6 = 9 pixels. Three 23 pixel lines give
         // 69 + 9 = 78, plus correction.height.
         requestHeight += BORDER_WIDTH + 1;
         requestHeight += (BORDER_WIDTH * 3);
      }
      requestHeight += correction.height;

      int startY = 0;
      int tempHeight = 0;
      itemYPosition = new Vector();
      // The running offset starts so that the first line's baseline falls one lineHeight_ below
      // the top. With labelSpacing_ 6 and selection enabled it starts at 2 - 6 + 4 = 0. With
      // lineHeight_ 23, three plain items then sit at 23, 46 and 69, and a separator adds only
      // labelSpacing_. Item 0 is read unconditionally, so the menu must hold at least one item.
      if (menu_.getItem(0).getLabel().equals("-")) {
         tempHeight += BORDER_WIDTH;
      } else {
         tempHeight += BORDER_WIDTH - labelSpacing_;
      }

      if (fSelectionEnabled_) {
         tempHeight += SPACE_BETWEEN_LABELS;
      }

      // calculate startY coordinate for drawing menu and set text
      for (int lcv = 0; lcv < menu_.getItemCount(); lcv++) {
         MenuItem mi = menu_.getItem(lcv);

         if (mi.getLabel().equals("-")) {
            tempHeight += labelSpacing_;
         } else {
            tempHeight += lineHeight_;
         }
         startY = tempHeight;
         // Each stored value is the bottom (baseline) y of its line. paint uses it as the
         // drawString y, and calcSelection and the select box use it as the anchor of the line's
         // area.
         itemYPosition.addElement(new Integer(startY));
         // menuList_ is appended to on every call and never cleared. paint and repaintSelection
         // read it by item index.
         menuList_.addElement(new IhsMenuLabel(mi.getLabel(), fm));

      } // end for

      setSize(requestWidth, requestHeight);
   }

   // ***************************************************************************
   // public boolean myKeyDown(KeyEvent e, int key)
   // ***************************************************************************
   /**
    * Notify the handler that a key was pressed.
    * 
    * @param event the KeyEvent for the key.
    * @param key the key code.
    * @return true = consumed.
    */
   public boolean myKeyDown(KeyEvent event, int key) {
      // Always reports the key as consumed.
      myKeyListener_.keyPressed(event);
      return true;
   }

   // ***************************************************************************
   // This method is called to paint the menu's components.
   // ***************************************************************************
   /**
    * Paint the popup menu (overrides <code>Component</code> paint method).
    * 
    * @param g the Graphics context for the popup menu
    */
   public void paint(Graphics g) {
      MenuItem mi = null;
      int startY = 0;

      if (!fHaveFocus_) {
         requestFocus();
      }

      // A full redraw happens whenever the selection is unchanged since the last paint, as when
      // the window is uncovered; a changed selection redraws just the old and new rows in
      // repaintSelection. Only a paint with repaintOk_ set takes the observer role and clears it.
      if (oldSelectedItem_ == selectedItem_) {
         // Draw background menu
         g.setColor(Color.lightGray);
         g.fill3DRect(0, 0, getSize().width, getSize().height, true);
         g.fill3DRect(1, 1, getSize().width - 2, getSize().height - 2, true);

         // For each Menu Item, draw menu items
         for (int lcv = 0; lcv < menu_.getItemCount(); lcv++) {
            mi = menu_.getItem(lcv);

            startY = ((Integer) itemYPosition.elementAt(lcv)).intValue();
            drawMenuItem(
               g,
               mi,
               (IhsMenuLabel) menuList_.elementAt(lcv),
               startY,
               lcv);
         }
         if (!painted_) {
            painted_ = true;
         }
         if (repaintOk_)
         try {
            ((IhsIPopUpContainer) rootView_).addObserver(this);
         } catch (Exception e) {
         }
         repaintOk_ = false;
      } else
         repaintSelection(g);
      // Until this first paint finishes, mouse motion, press and release neither move nor fire the
      // selection.
      fFirstPaint_ = false;
   }

   // ***************************************************************************
   // public boolean popUpHandleEvent(AWTEvent event)
   // ***************************************************************************
   /**
    * Notify the handler that an awt event happened.
    * 
    * @param win the AWTEvent for the awt event.
    * @return true = consumed.
    */
   public boolean popUpHandleEvent(AWTEvent win) {
      // With selection enabled, only ACTION_PERFORMED events reach the handler. All others are
      // reported as consumed and dropped.
      if (fSelectionEnabled_ && win.getID() != ActionEvent.ACTION_PERFORMED) {
         return true;
      }

      myHandler_.popUpHandleEvent(win);
      return true;
   }

   /**
    * Measure the popup and set its size.
    */
   public void remeasure() {
      // Calc width and height of frame
      requestHeight = 0;
      // Both sizes must be zeroed because measure() adds item heights onto requestHeight.
      requestWidth = 0;
      measure();
   }

   // ***************************************************************************
   // private void repaintSelection(Graphics g)
   // method that redraws only the entries in a pop_up menus that have changed
   // this is used for main menus, submenus and popups
   // ***************************************************************************
   private void repaintSelection(Graphics g) {

      MenuItem tempOld = null; // submenu to get rid of
      MenuItem tempNew = null; // submenu to draw
      int startY;

      if (oldSelectedItem_ != selectedItem_) {
         if (oldSelectedItem_ != -1) {
            tempOld = menu_.getItem(oldSelectedItem_);
            startY =
               ((Integer) itemYPosition.elementAt(oldSelectedItem_)).intValue();
            drawMenuItem(
               g,
               tempOld,
               (IhsMenuLabel) menuList_.elementAt(oldSelectedItem_),
               startY,
               oldSelectedItem_);
         }
         // The old index is updated before the new row is drawn, so the label read from menuList_
         // at oldSelectedItem_ below is the new row's own label.
         oldSelectedItem_ = selectedItem_;
         if (selectedItem_ != -1) {
            tempNew = menu_.getItem(selectedItem_);
            startY =
               ((Integer) itemYPosition.elementAt(selectedItem_)).intValue();
            drawMenuItem(
               g,
               tempNew,
               (IhsMenuLabel) menuList_.elementAt(oldSelectedItem_),
               startY,
               selectedItem_);
         }
         // if previously on a submenu and trying to go on top level menu item
         if (tempOld instanceof Menu && !(tempNew instanceof Menu)) {
            requestFocus();
         }
      }
   }

   /**
    * Set the policy for keeping the popup menu within its target view's bounds.
    * 
    * @param fFitWithinView specifies whether or not to force bounds of a
    *                      popup menu to fit inside its target view.
    */
   public void setFitWithinView(boolean fFitWithinView) {
      fFitWithinView_ = fFitWithinView;
   }

   /**
    * Set the menu item line spacing.
    * 
    * @param labelSpacing specifies the space in pixels between menu items.
   */
   public void setLabelSpacing(int labelSpacing) {
      // measure() reads this value when it sets line height and positions, and the drawing code
      // reads it directly, so a change affects layout only after remeasure().
      labelSpacing_ = labelSpacing;
   }

   /**
    * Specify whether the popup menu should pop up (follow the pointer)
    * or pull down (stay within the target view).
    * 
    * @param fPopUpMenu true = popup (follow pointer); false = pulldown (target).
    */
   public void setPopUp(boolean fPopUpMenu) {
      fPopUpward_ = fPopUpMenu;
   }

   /**
    * Enable/disable popup menu item highlighting.
    * 
    * @param fEnable if true, then the selected menu item is highlighted;
    *                 otherwise no menu item highlighting occurs.
    */
   public void setSelectionEnabled(boolean fEnable) {
      fSelectionEnabled_ = fEnable;
   }

   // ***************************************************************************
   // This method is called when to show this menu;
   // ***************************************************************************
   /**
    * Calculate popup menu's origin x, y.  Calculate popup menu's size
    * if not done previously.  Display/destroy the popup menu.
    * Overrides (calls) Component's setVisible method.
    * @param state indicates whether to display or destroy the popup menu.
    */
   public void setVisible(boolean state) {
      // Order: convert the anchor to frame coordinates, apply the container correction, fit to the
      // screen, then create the peer before sizing and moving.
      nrc = IhsNormalizedComponent.findRootContainer(rootView_, originalX,
                                                     originalY);
      requestX = nrc.point.x + rootFrame_.getLocation().x;
      if (!fPopUpward_) {
         requestY = nrc.point.y + rootFrame_.getLocation().y;
         // set invariant y value
         adjustedY = originalY;
      } else {
         // Popping upward puts the window's bottom at the anchor, so its height must already be
         // set by measure().
         requestY =
            nrc.point.y + rootFrame_.getLocation().y - getSize().height;
         // set invariant y value
         adjustedY = originalY - getSize().height;
      }

      // **********************************************************************
      // Apply the container correction
      // **********************************************************************
      requestX += correction_.x;
      originalX += correction_.x;
      requestY += correction_.y;
      adjustedY += correction_.y;
      originalY += correction_.y;

      fitWithinView();
      addNotify(); // allocates system resource -so the following bounds will be
      // placed correctly
      setSize(requestWidth, requestHeight);
      this.setLocation(requestX, requestY);
      // Focus is requested before the window is shown, so key handling starts with this popup.
      requestFocus();
      super.setVisible(state);
   }

   /**
    * Set the width of the popup window to the specified value.
    * <br>
    * @param w the width of the popup window.
    */
   public void setWidth(int w) {
      // measure() replaces this width, so a call made before measuring is lost. setVisible() uses
      // the value in place at that time.
      requestWidth = w;
   }

   // ***************************************************************************
   // This method is called to update the menu.
   // ***************************************************************************
   /**
    * A simple method called by AWT to paint a component (Component class).
    * Calls the <code>paint(Graphics)</code> method in this class.
    * @param g the Graphics context.
    */
   public void update(Graphics g) {

      // *********************************************************************
      // This method is called to update this menu's components
      // *********************************************************************

      paint(g);
   }

   // ***************************************************************************
   // This method is called when to update the menu's components due to
   // an Observable change.
   // ***************************************************************************
   /**
    * Update the <code>Observers</code> of a state change.
    * <p><b>NOTE</b> <i>This method is defined by the java.util.Observer interface.</i></p>
    * @param o the Observable.
    * @param event the Object that representing the event that occurred.
    */
   public void update(Observable o, Object event) {
      // *********************************************************************
      // Dismiss the popup menu when the observed container reports a mouse
      // exit or press.
      // *********************************************************************
      try {
         // Any argument that is not a MouseEvent throws into the empty catch and is ignored. A
         // child hands the event to its parent, so only the top-level popup reports FOCUS_LOST to
         // the handler.
         if (((MouseEvent) event).getID() == MouseEvent.MOUSE_EXITED
            || ((MouseEvent) event).getID() == MouseEvent.MOUSE_PRESSED) {
            if (parentPopUp_ == null) {
               myHandler_.popUpHandleEvent(
                  new FocusEvent(this, FocusEvent.FOCUS_LOST));
            } else
               parentPopUp_.update(o, event);
         }
      } catch (Exception e) {
      }
   }

   // ***************************************************************************
   // private boolean xyWithinWindow(int myX, int myY)
   // ***************************************************************************
   private boolean xyWithinWindow(int myX, int myY) {

      if (myX >= originalX
         && myX <= originalX + getSize().width
         && myY <= adjustedY + getSize().height
         && myY >= adjustedY) {
         return (true);
      } else {
         return (false);
      }
   }

   // ***************************************************************************
   // This inner classes implements events of interest
   // ***************************************************************************

   // ***************************************************************************
   // RKeyAdapter - implements key presses
   // ***************************************************************************
   static class RKeyAdapter extends KeyAdapter {

      private final IhsJPopUp popUp;

      RKeyAdapter(IhsJPopUp popUp) {
         this.popUp = popUp;
      }

      public void keyPressed(KeyEvent e) {
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = trace ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(e)) : 0;

         IhsMenuLabel label = null;
         // The switch is on the key code; the typed character, or the key code of a key with no
         // character, is used only for the mnemonic match.
         int c = e.getKeyChar();
         if (c == KeyEvent.CHAR_UNDEFINED) {
            c = e.getKeyCode();
         }
         switch (e.getKeyCode()) {
            // An enabled plain item fires. A disabled plain item sends FOCUS_LOST to the handler.
            // A submenu row, or no selection, does nothing.
            case ENTER :
               if (popUp.selectedItem_ > -1
                  && !(popUp.menu_.getItem(popUp.selectedItem_) instanceof Menu)
                  && popUp.menu_.getItem(popUp.selectedItem_).isEnabled()) {
                  popUp.itemSelected();
               } else if (
                  popUp.selectedItem_ > -1
                     && !(popUp.menu_.getItem(popUp.selectedItem_) instanceof Menu)
                     && !popUp.menu_.getItem(popUp.selectedItem_).isEnabled()) {
                  popUp.myHandler_.popUpHandleEvent(
                     new FocusEvent(popUp, FocusEvent.FOCUS_LOST));
               }
               break;
            case ESC :
               // Have parent
               if (popUp.parentPopUp_ != null) {
                  popUp.dispose();
                  popUp.parentPopUp_.childPopUp_ = null;
                  popUp.parentPopUp_.repaintOk_ = true;
                  (popUp.parentPopUp_).requestFocus();
                  try {
                     ((IhsIPopUpContainer) popUp.rootView_)
                        .deleteObserver(popUp);
                     ((IhsIPopUpContainer) popUp.rootView_)
                        .addObserver(popUp.parentPopUp_);
                  } catch (Exception e2) {
                  }
               }
               // Notify Menu Bar that Escape was pressed with no parent menu
               // open
               else if (!(popUp.myHandler_ instanceof IhsMenuBar)) {
                  popUp.myHandler_.popUpHandleEvent(
                     new FocusEvent(popUp, FocusEvent.FOCUS_LOST));
               }
               break;
            case KeyEvent.VK_LEFT :
               // On a right-side chain Left closes this child and Right opens the selected
               // submenu. On a left-side chain the two keys swap roles.
               if ((popUp.whichSide_ == RIGHT_SIDE
                  || popUp.whichSide_ == UNDETERMINED)
                  && popUp.parentPopUp_ != null) {
                  popUp.dispose();
                  popUp.parentPopUp_.childPopUp_ = null;
                  popUp.parentPopUp_.repaintOk_ = true;
                  popUp.parentPopUp_.requestFocus();
                  try {
                     ((IhsIPopUpContainer) popUp.rootView_)
                        .deleteObserver(popUp);
                     ((IhsIPopUpContainer) popUp.rootView_)
                        .addObserver(popUp.parentPopUp_);
                  } catch (Exception e2) {
                  }
                  break;
               }
               // Have a submenu - open submenu
               else if (
                  (popUp.whichSide_ == LEFT_SIDE)
                     && popUp.selectedItem_ > -1
                     && popUp.menu_.getItem(popUp.selectedItem_)
                        instanceof IhsMenu) {
                  popUp.createChildPopUp(
                     (IhsMenu) popUp.menu_.getItem(popUp.selectedItem_));
               }
               break;
            case KeyEvent.VK_RIGHT :
               if (popUp.whichSide_ == LEFT_SIDE
                  && popUp.parentPopUp_ != null) {
                  popUp.dispose();
                  popUp.parentPopUp_.childPopUp_ = null;
                  popUp.parentPopUp_.repaintOk_ = true;
                  popUp.parentPopUp_.requestFocus();
                  try {
                     ((IhsIPopUpContainer) popUp.rootView_)
                        .deleteObserver(popUp);
                     ((IhsIPopUpContainer) popUp.rootView_)
                        .addObserver(popUp.parentPopUp_);
                  } catch (Exception e2) {
                  }
                  break;
               }
               // Have a submenu - open submenu
               else if (
                  (popUp.whichSide_ == RIGHT_SIDE
                     || popUp.whichSide_ == UNDETERMINED)
                     && popUp.selectedItem_ > -1
                     && popUp.menu_.getItem(popUp.selectedItem_)
                        instanceof IhsMenu) {
                  popUp.createChildPopUp(
                     (IhsMenu) popUp.menu_.getItem(popUp.selectedItem_));
               }
               break;
            case KeyEvent.VK_UP :
               // Up from item 0, or from no selection, wraps to the last item. Only one separator
               // is skipped.
               if (popUp.selectedItem_ > 0) {
                  if (popUp.childPopUp_ != null) {
                     popUp.childPopUp_.dispose();
                     popUp.childPopUp_ = null;
                     popUp.repaintOk_ = true;
                     try {
                        ((IhsIPopUpContainer) popUp.rootView_).addObserver(popUp);
                     } catch (Exception e2) {
                     }
                  }
                  popUp.selectedItem_--;
                  if (popUp.menu_
                     .getItem(popUp.selectedItem_)
                     .getLabel()
                     .equals("-")) {
                     popUp.selectedItem_--;
                  }
               } else {
                  popUp.selectedItem_ = popUp.menu_.getItemCount() - 1;
               }
               popUp.repaint();
               break;
            case KeyEvent.VK_DOWN :
               // Allow only scrolling up to last item
               if (popUp.selectedItem_ < (popUp.numLines - 1)) {
                  if (popUp.childPopUp_ != null) {
                     popUp.childPopUp_.dispose();
                     popUp.childPopUp_ = null;
                     popUp.repaintOk_ = true;
                     try {
                        ((IhsIPopUpContainer) popUp.rootView_).addObserver(popUp);
                     } catch (Exception e2) {
                     }
                  }
                  popUp.selectedItem_++;
                  if (popUp.menu_
                     .getItem(popUp.selectedItem_)
                     .getLabel()
                     .equals("-")) {
                     popUp.selectedItem_ = (popUp.selectedItem_ + 1) % popUp.numLines;
                  }
               } else {
                  popUp.selectedItem_ = 0;
               }
               popUp.repaint();
               break;
            case KeyEvent.VK_F1 :
               // F1 is help
               try {
                  // With no selection and an empty menu label, F1 goes to the parent's key
                  // listener, or to the handler at the top level.
                  if (!(popUp.selectedItem_ == -1
                     && popUp.menu_.getLabel().equals(""))) {
                     if (popUp.selectedItem_ == -1) {
                        // show help on menu if no menu item selected
                        // Generate a mouseExited event before showing
                        // help on a menu
                        popUp.myHandler_.popUpHandleEvent(
                           new MouseEvent(
                              popUp,
                              MouseEvent.MOUSE_EXITED,
                              0L,
                              0,
                              0,
                              0,
                              0,
                              false));
                        // Help on the menu itself is shown after the MOUSE_EXITED event has
                        // reached the handler.
                        popUp.menu_.showHelp();
                     } else {
                        ((IhsIHelpMenuItem) popUp.menu_.getItem(popUp.selectedItem_)).showHelp();
                     }

                     // Notify Menu Bar that menu should be de-selected
                     popUp.myHandler_.popUpHandleEvent(
                        new FocusEvent(popUp, FocusEvent.FOCUS_LOST));

                  } else if (popUp.parentPopUp_ != null) {
                     ((KeyListener) popUp.parentPopUp_.getKeyListener())
                        .keyPressed(e);
                  } else {
                     popUp.myHandler_.popUpHandleEvent(e);
                  }
               } catch (Exception e2) {
               }
               break;
            default :
               // Find a matching mnemonic
               int index = 0;

               if (!e.isControlDown()) {
                  // Convert the character to 1-26
                  c = Character.toUpperCase(Character.toLowerCase((char) c));
                  c -=
                     Character.toUpperCase(Character.toLowerCase('a'))
                        - 1; // Convert char
               }
               // When no label reports a hot key match, index ends equal to the item count, and
               // the test below then selects nothing.
               for (index = 0; index < popUp.menu_.getItemCount(); index++) {
                  try {
                     if (((IhsMenuLabel) popUp.menuList_
                        .elementAt(index))
                        .isHotKey(c)) {
                        break;
                     }
                  } catch (Exception e2) {
                  }
               }
               if (index < popUp.menu_.getItemCount()
                  && !(popUp.menu_.getItem(index) instanceof Menu)
                  && popUp.menu_.getItem(index).isEnabled()) {
                  popUp.selectedItem_ = index;
                  popUp.itemSelected();
               }

               break;
         }

         if (trace) {
            IhsRAS.methodExit(RASkeyPressed, start);
         }
      }
   } 

   // ***************************************************************************
   // inner class RMouseAdapter - handles mouse listeners
   // ***************************************************************************
   static class RMouseAdapter extends MouseAdapter {

      private final IhsJPopUp popUp;

      RMouseAdapter(IhsJPopUp popUp) {
         this.popUp = popUp;
      }

      public void mouseEntered(MouseEvent e) {
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = 0;

         if (trace) {
            start =
               IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(e));
         }
         // While the pointer is inside, focus loss does not dismiss the popup.
         popUp.haveMouse_ = true;

         if (trace) {
            IhsRAS.methodExit(RASmouseEntered, start);
         }
      }

      public void mouseExited(MouseEvent event) {
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = 0;

         if (trace) {
            start = IhsRAS.methodEntry(RASmouseExited, IhsRAS.toString(event));
         }
         popUp.haveMouse_ = false;

         // Remove Selection from previous selection
         if (popUp.selectedItem_ > -1 && popUp.childPopUp_ == null) {
            popUp.selectedItem_ = -1;
            popUp.repaint();
         }

         if (trace) {
            IhsRAS.methodExit(RASmouseExited, start);
         }
      }

      public void mousePressed(MouseEvent e) {
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = 0;

         if (trace) {
            start = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(e));
         }
         // A press selects the row under the pointer exactly as a drag does, but only after the
         // first paint.
         if (!popUp.fFirstPaint_) {
            popUp.theMouseMotionListener_.mouseDragged(e);
         }

         if (trace) {
            IhsRAS.methodExit(RASmousePressed, start);
         }
      }

      public void mouseReleased(MouseEvent e) {
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = 0;

         if (trace) {
            start = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e));
         }
         int x = e.getX();
         int y = e.getY();

         // Release fires only an enabled row that is not a submenu, and only after the first
         // paint.
         if (popUp.selectedItem_ != -1
            && x != -1
            && y != -1
            && !(popUp.menu_.getItem(popUp.selectedItem_) instanceof Menu)
            && popUp.menu_.getItem(popUp.selectedItem_).isEnabled()
            && !popUp.fFirstPaint_) {
            popUp.itemSelected();
         }

         if (trace) {
            IhsRAS.methodExit(RASmouseReleased, start);
         }
      }
   } 

   // ***************************************************************************
   // inner class RFocusAdapter. handles focus events
   // ***************************************************************************
   static class RFocusAdapter extends FocusAdapter {

      private final IhsJPopUp popUp;

      RFocusAdapter(IhsJPopUp popUp) {
         this.popUp = popUp;
      }

      public void focusGained(FocusEvent event) {
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = 0;

         if (trace) {
            start = IhsRAS.methodEntry(RASfocusGained, IhsRAS.toString(event));
         }
         popUp.fHaveFocus_ = true;

         if (trace) {
            IhsRAS.methodExit(RASfocusGained, start);
         }
      }

      public void focusLost(FocusEvent event) {
	 // Takes care of parent pop up lose focus while child pop up has focus
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = 0;

         if (trace) {
            start = IhsRAS.methodEntry(RASfocusLost, IhsRAS.toString(event));
         }
         popUp.fHaveFocus_ = false;
         
         // No dismissal when focus moves into an open child, when the popup is hidden, or while
         // the pointer is over it. haveMouse_ starts true, so nothing is reported until the
         // pointer has left once.
         if (popUp.childPopUp_ == null
            && popUp.isVisible()
            && !popUp.haveMouse_) {
            popUp.myHandler_.popUpHandleEvent(event);
         }

         if (trace) {
            IhsRAS.methodExit(RASfocusLost, start);
         }
      }
   }

   // ***************************************************************************
   // Inner class RMouseMotionAdapter - handles mouse motion events
   // ***************************************************************************
   static class RMouseMotionAdapter extends MouseMotionAdapter {

      private final IhsJPopUp popUp;

      RMouseMotionAdapter(IhsJPopUp popUp) {
         this.popUp = popUp;
      }

      public void mouseDragged(MouseEvent event) {
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = 0;

         if (trace) {
            start =
               IhsRAS.methodEntry(
                  RASmouseDragged,
                  IhsRAS.toString(event));
         }
         int x = 0;
         int y = 0;
         MenuItem mi;
         mi = null;

         x = event.getX();
         y = event.getY();

         if (y <= BORDER_WIDTH) {
            y = BORDER_WIDTH;
         }

         popUp.calcSelection(event);
         if (trace) {
            IhsRAS.methodExit(RASmouseDragged, start);
         }
      }

      public void mouseMoved(MouseEvent event) {
         boolean trace = IhsRAS.traceOn(64, 2);
         long start = 0;

         if (trace) {
            start = IhsRAS.methodEntry(RASmouseMoved, IhsRAS.toString(event));
         }
         int x = 0;
         int y = 0;
         MenuItem mi;
         mi = null;

         x = event.getX();
         y = event.getY();

         if (y <= BORDER_WIDTH) {
            y = BORDER_WIDTH;
            // A pointer in the top border counts as inside the popup.
            popUp.haveMouse_ = true;
         }

         // Track the selection only after the first paint
         if (!popUp.fFirstPaint_) {
            popUp.calcSelection(event);
         }

         if (trace) {
            IhsRAS.methodExit(RASmouseMoved, start);
         }
      }
   }

}
