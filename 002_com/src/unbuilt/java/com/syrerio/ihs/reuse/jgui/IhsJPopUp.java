/*
 * Shows a java.awt.Menu, reached through an IhsMenu, as a hand-painted JWindow popup, and opens a
 * nested popup of the same class for each submenu row. The public constructor measures the rows
 * and sizes the window. setVisible turns the anchor point into screen coordinates, and
 * fitWithinView pushes the window back on screen or moves it to the parent's left side. paint
 * draws every row at the y positions that measure stored. Mouse moves and keys set selectedItem_,
 * and choosing an item posts an event that comes back through this popup's item listeners to the
 * handler. The observer role on the root view passes to each new child popup and returns to the
 * parent when that child closes.
 */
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

/**
 * Registers itself as the ActionListener or ItemListener of every item in its menu, and as an
 * Observer of the root view while it is the active popup.
 */
public class IhsJPopUp extends JWindow
  implements IhsIPopUp, IhsIPopUpInterface, Observer, ActionListener, ItemListener {

  // RAS info
  private static final String COPYRIGHT =
  "Licensed Materials-Property of Sample Vendor\n5697-ENV\n(c)Sample Vendor 1997,2002\nAll rights reserved";
  private static final String CLASS_NAME        = "IhsJPopUp";
  private static final String RASconstructor1 = "IhsJPopUp:IhsJPopUp(aView, handler, x, y , aMenu)";
  private static final String RASconstructor2 = "IhsJPopUp:IhsJPopUp(aView, handler, x, y , aMenu, fPopUp)";
  private static final String RASconstructor3 = "IhsJPopUp:IhsJPopUp(aView, handler, x, y , aMenu, fPopUp, fCorrect)";
  private static final String RASRKeyAdapter = CLASS_NAME + ".RKeyAdapter";
  private static final String RASkeyPressed = RASRKeyAdapter + ":keyPressed(KeyEvent)";
  private static final String RASRMouseAdapter = CLASS_NAME + ".RMouseAdapter";
  private static final String RASmouseExited = RASRMouseAdapter + ":mouseExited(MouseEvent)";
  private static final String RASmousePressed = RASRMouseAdapter + ":mousePressed(MouseEvent)";
  private static final String RASmouseReleased = RASRMouseAdapter + ":mouseReleased(MouseEvent)";
  private static final String RASmouseEntered = RASRMouseAdapter + ":mouseEntered(MouseEvent)";
  private static final String RASRFocusAdapter = CLASS_NAME +  ".RFocusAdapter";
  private static final String RASfocusGained = RASRFocusAdapter + ":focusGained(FocusEvent)";
  private static final String RASfocusLost = RASRFocusAdapter + ":focusLost(FocusEvent)";
  private static final String RASRMouseMotionAdapter = CLASS_NAME + ".RMouseMotionAdapter";
  private static final String RASmouseDragged = RASRMouseMotionAdapter + ":mouseDragged(MouseEvent)";
  private static final String RASmouseMoved = RASRMouseMotionAdapter + ":mouseMoved(MouseEvent)";

  /**
   * A queue private to this popup. itemSelected posts onto it, so the chosen item's listeners run
   * from this queue and not inside the key or mouse handler that made the choice.
   */
  private EventQueue                       eq_ = new EventQueue();
  /**
   * Kept in a field so that mousePressed can reuse its drag logic to set the selection.
   */
  private RMouseMotionAdapter              theMouseMotionListener_ = new RMouseMotionAdapter(this);
  /**
   * Kept in a field so that a child popup can reach it through getKeyListener and forward F1 to
   * it.
   */
  private RKeyAdapter                      myKeyListener_          = new RKeyAdapter(this);
  /**
   * Always used through a cast to java.awt.Menu, so the object must also be a Menu.
   */
  private IhsMenu                          menu_                   = null;
  /**
   * Set by measure to the widest label plus 36, never below MIN_WIDTH, and passed to a child as
   * that child's previousWidth.
   */
  private int                              requestWidth                     = 0;
  /**
   * measure adds to this value and does not reset it, which is why remeasure zeroes it first.
   */
  private int                              requestHeight;
  private IhsIPopUpInterface               myHandler_;
  private int                              lineHeight_;
  private int[]                            lineWidths;
  /**
   * Top of the window in root-view coordinates after the upward shift and the fitting.
   * createChildPopUp places a child relative to it.
   */
  private int                              adjustedY;
  private int                              maxWidth;
  private int                              numLines;
  /**
   * Anchor in the root view's coordinates. It is moved by correction_ and fitWithinView, and
   * xyWithinWindow and createChildPopUp read it.
   */
  private int                              originalX;
  private int                              originalY;
  /**
   * Screen location that setVisible finally hands to setLocation.
   */
  private int                              requestX;
  private int                              requestY;
  /**
   * Extra vertical space per row. Separator rows are exactly this tall.
   */
  private int                              labelSpacing_         = 0;
  /**
   * Open submenu popup, or null. At most one child exists at a time, because every path that opens
   * a new one disposes the old one first.
   */
  private IhsJPopUp                        childPopUp_            = null;
  /**
   * Null only for the root popup. ESC and the arrow keys use it to return focus and the observer
   * role.
   */
  private IhsJPopUp                        parentPopUp_           = null;
  /**
   * When true, the window is placed above the anchor so that its bottom edge sits at the anchor.
   */
  private boolean                          fPopUpward_             = false;
  /**
   * Set by the focus adapter. paint asks for focus while this is false.
   */
  private boolean                          fHaveFocus_            = false;
  private boolean                          painted_               = false;
  private boolean                          fCorrect_               = true;
  /**
   * Cleared when the mouse leaves. focusLost reports to the handler only while the mouse is
   * outside.
   */
  private boolean                          haveMouse_             = true;
  /**
   * Offset from the root container, added once in setVisible. Only the public constructor fetches
   * it, so a child keeps zeros and inherits the offset through its parent's coordinates.
   */
  private Rectangle                        correction_            = new Rectangle(0, 0, 0, 0);
  private boolean                          fSelectionEnabled_     = true;
  private boolean                          fFitWithinView_        = true;
  /**
   * True only for a root popup built by a public constructor. Children get false, which lets
   * fitWithinView choose a side for them.
   */
  private boolean                          fParentPopUp_           = false;
  private Frame                            rootFrame_        ;
  private Component                        rootView_         ;
  private IhsNormalizedComponent           nrc               ;
  /**
   * Index of the highlighted row, or -1 for none. It never rests on a separator through
   * calcSelection.
   */
  private int                              selectedItem_          = -1;
  /**
   * The row last drawn as selected. paint does a full redraw only when it equals selectedItem_.
   */
  private int                              oldSelectedItem_       = -1;
  /**
   * Width of the parent popup, used to step a left-side child past the parent.
   */
  private int                              previousWidth_          = 0;
  /**
   * Side chosen for submenus. It is inherited by each child, so a whole cascade keeps opening in
   * one direction once chosen.
   */
  private int                              whichSide_             = 0;
  private int                              win95Offset_ = WIN95_OFFSET;
  /**
   * Bottom y of each row, filled by measure in item order. Together with menuList_ and the menu's
   * items it forms parallel lists sharing one index.
   */
  private Vector                           itemYPosition          ;
  private Vector                           menuList_ = new Vector();
  /**
   * When set, the next full paint registers this popup as the root view's observer and then clears
   * it.
   */
  private boolean                          repaintOk_ = true;
  /**
   * Mouse presses, moves and releases are ignored until the first paint has finished.
   */
  private boolean                          fFirstPaint_ = true;

  private static final int ENTER             = 10;
  private static final int ESC               = 27;

  private static final int FONT_SIZE         = 12;
  private static final String FONT_TYPE      = "Helvetica";

  /**
   * Values of whichSide_.
   */
  private static final int UNDETERMINED                     = 0;
  private static final int LEFT_SIDE                        = 1;
  private static final int RIGHT_SIDE                       = 2;

  private static final int BORDER_WIDTH                     = 2;
  private static final int SEPERATOR_HEIGHT                 = 2;
  private static final int STRING_OFFSET                    = 2;
  private static final int WIN95_OFFSET                     = 16;
  private static final int SPACE_BETWEEN_LABELS             = 4;
  private static final int SELECT_BOX_WIDTH                 = 2;
  private static final int MIN_WIDTH                        = 102;
  private static final int ADJUSTMENT                       = 2;
  private static final int TRIANGLE_HEIGHT                  = 10;
  private static final int TRIANGLE_LENGTH                  = 10;
  private static final int TRIANGLE_OFFSET_FROM_EDGE        = 7;
  private static final int TRIANGLE_BORDER                  = 1;
  private static final int SPACE_BETWEEN_LABEL_AND_TRIANGLE = 20;
  private static final int MENU_LENGTH                      = 26;

  private static final Color BLUE                           = new Color(0,
                                                                     0,
                                                                     128);
  private static final int DIAMOND_HEIGHT                   = 11;
  private static final int DIAMOND_LENGTH                   = 11;
  private static final int DIAMOND_OFFSET_FROM_EDGE         = 2;
  private static final int DIAMOND_BORDER                   = 2;
  private static final int CHECKMARK_OFFSET                 = 7;

  private IhsJPopUp(IhsJPopUp parent,
                  Component aView,
                  IhsIPopUpInterface handler,
                  int x,
                  int y,
                  IhsMenu aMenu,
                  boolean upperLeftCorner,
                  int whichSide,
                  int previousWidth,
                  boolean parentPopUp,
                  boolean fCorrect) {
    // The root container of aView must be a Frame, otherwise this cast throws before anything else
    // is set up.
    super( (java.awt.Frame) IhsNormalizedComponent.findRootContainer(aView));
    Menu m_ = null;
    parentPopUp_       = parent;
    myHandler_         = handler;
    menu_              = aMenu;
    m_ = (Menu) menu_;

    // Checkbox items get an item listener and all other items an action listener. dispose removes
    // them with the same split.
    for ( int i = 0; i < m_.getItemCount(); i++) {
      if ((m_.getItem(i) instanceof CheckboxMenuItem)) {
        ((CheckboxMenuItem) m_.getItem(i)).addItemListener(this);
      } else {
        ((Menu)m_).getItem(i).addActionListener(this);
      }
    }
    rootView_ = aView;
    rootFrame_ = (java.awt.Frame) IhsNormalizedComponent.findRootContainer(aView);
    // With fCorrect, the anchor moves BORDER_WIDTH inward, so x = 50 becomes 52.
    originalX = (x + ((fCorrect) ? BORDER_WIDTH: 0));
    originalY = (y + ((fCorrect) ? BORDER_WIDTH: 0));
    fPopUpward_        = upperLeftCorner;
    fParentPopUp_      = parentPopUp;
    whichSide_ = whichSide;
    previousWidth_ = previousWidth;

    // Integer division gives 4 + 16 / 6 = 6 pixels.
    labelSpacing_ = (SPACE_BETWEEN_LABELS + win95Offset_ / 6);

    // Fixed here. measure sizes its loops and lineWidths from it, so the menu's item count must
    // not change later.
    numLines = ((Menu)m_).getItemCount();
    lineWidths = new int[numLines];
    addMouseMotionListener(theMouseMotionListener_);
    addFocusListener(new RFocusAdapter(this));
    addMouseListener(new RMouseAdapter(this));
    addKeyListener(myKeyListener_);
  }

  /**
   * Opens upward from the anchor, with the border shift applied.
   */
  public IhsJPopUp(Component aView, IhsIPopUpInterface handler, int x, int y, IhsMenu aMenu) {
    this(aView, handler, x, y, aMenu, true, true);
    if (IhsRAS.traceOn(64, 16)) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aView),
          IhsRAS.toString(handler), IhsRAS.toString(x), IhsRAS.toString(y));
    }
  }

  /**
   * The caller chooses the direction, and no border shift is applied.
   */
  public IhsJPopUp(Component aView, IhsIPopUpInterface handler, int x, int y, IhsMenu aMenu, boolean fPopUp) {
    this(aView, handler, x, y, aMenu, fPopUp, false);
    if (IhsRAS.traceOn(64, 16)) {
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(aView),
          IhsRAS.toString(handler), IhsRAS.toString(x), IhsRAS.toString(y));
    }
  }

  public IhsJPopUp(Component aView, IhsIPopUpInterface handler, int x, int y, IhsMenu aMenu, boolean fPopUp,
                   boolean fCorrect) {
    // Only the public constructors reach the private one with a null parent and parentPopUp true.
    // Only this path sets the font, measures and fetches the correction, and createChildPopUp
    // repeats the first two by hand for children.
    this(null, aView, handler, x, y, aMenu, fPopUp, 0, 0, true, fCorrect);
    setFont(new Font(FONT_TYPE, Font.PLAIN, FONT_SIZE));
    // Must run before setVisible, because placement reads the size set here.
    measure();
    try {
      // If the root container is not an IhsIPopUpContainer the cast throws, the exception is
      // swallowed, and correction_ stays all zeros.
      Component comp = IhsNormalizedComponent.findRootContainer(aView);
      correction_ = ((IhsIPopUpContainer) comp).getCorrection();
    } catch (Exception e) {
    }
    if (IhsRAS.traceOn(64, 16)) {
      IhsRAS.methodEntryExit(RASconstructor3, IhsRAS.toString(aView),
          IhsRAS.toString(handler), IhsRAS.toString(x), IhsRAS.toString(y));
    }
  }

  /**
   * Action events from this menu's items, including those posted by itemSelected, go to the
   * handler unchanged.
   */
  public void actionPerformed(ActionEvent evt) {
    myHandler_.popUpHandleEvent(evt);
  }

  /**
   * Check mark drawn left of the label. For lineHeight_ 23 and a row bottom of 23, the base
   * becomes 23 - 5 = 18, and the six points span x 7 to 16 and y 11 to 21.
   */
  private Polygon buildCheckMark(int yPosition) {
    int XOFFSET1 = 7;
    int XOFFSET2 = 10;
    int XOFFSET3 = 16;
    int YOFFSET1 = -4;
    int YOFFSET2 = 0;
    int YOFFSET3 = -1;
    int YOFFSET4 = 3;
    int YOFFSET5 = -7;
    int YOFFSET6 = -3;

    yPosition = yPosition - lineHeight_ / 4;

    int[] arrayX = new int[] { XOFFSET1, XOFFSET1, XOFFSET2, XOFFSET3,
    		XOFFSET3, XOFFSET2 };
    int[] arrayY = new int[] { yPosition + YOFFSET1, yPosition + YOFFSET2,
    		yPosition + YOFFSET4, yPosition + YOFFSET6, yPosition + YOFFSET5,
    		yPosition + YOFFSET3 };
    return new Polygon(arrayX, arrayY, 6);
  }

  private Polygon buildInnerDiamond(int yPosition) {
    int XOFFSET1 = 8;
    int XOFFSET2 = 11;
    int XOFFSET3 = 15;
    int YOFFSET1 = -3;
    int YOFFSET2 = 3;
    yPosition = yPosition -  lineHeight_ / 3;

    int[] arrayX = new int[] { XOFFSET1, XOFFSET2, XOFFSET3, XOFFSET2 };
    int[] arrayY = new int[] { yPosition, yPosition + YOFFSET1, yPosition,
    		yPosition + YOFFSET2 };
    return new Polygon(arrayX, arrayY, 4);
  }

  private Polygon buildLargeTriangle(int yPosition) {
    int XOFFSET1 = -17;
    int XOFFSET2 = -7;
    int YOFFSET1 = -5;
    int YOFFSET2 = 5;
    yPosition = yPosition - lineHeight_ / 3;

    int[] arrayX = new int[] { this.getSize().width + XOFFSET1,
    		this.getSize().width + XOFFSET1, this.getSize().width + XOFFSET2 };
    int[] arrayY = new int[] { yPosition + YOFFSET1, yPosition + YOFFSET2,
    		yPosition };
    return new Polygon(arrayX, arrayY, 3);
  }

  private Polygon buildLowerTriangle(int yPosition){
    int XOFFSET1 = 6;
    int XOFFSET2 = 11;
    int XOFFSET3 = 17;
    int YOFFSET1 = 5;
    yPosition = yPosition -  lineHeight_ / 3;

    int[] arrayX = new int[] { XOFFSET1, XOFFSET2, XOFFSET3 };
    int[] arrayY = new int[] { yPosition, yPosition + YOFFSET1, yPosition };
    return new Polygon(arrayX, arrayY, 3);
  }

  /**
   * Right-pointing arrow near the right edge of a submenu row. For lineHeight_ 23 and a row bottom
   * of 23, the base is 16, giving points (w-16, 13), (w-16, 21) and (w-8, 17).
   */
  private Polygon buildSmallTriangle(int yPosition) {
    int XOFFSET1 = -16;
    int XOFFSET2 = -8;
    int YOFFSET1 = -3;
    int YOFFSET2 = 5;
    int YOFFSET3 = 1;
    yPosition = yPosition - lineHeight_ / 3;

    int[] arrayX = new int[] { this.getSize().width + XOFFSET1,
    		this.getSize().width + XOFFSET1, this.getSize().width+ XOFFSET2 };
    int[] arrayY = new int[] { yPosition + YOFFSET1, yPosition + YOFFSET2,
    		yPosition + YOFFSET3 };
    return new Polygon(arrayX, arrayY, 3);
  }

  private Polygon buildTriangleHighlight(int yPosition) {
    int XOFFSET1 = -16;
    int XOFFSET2 = -8;
    int XOFFSET3 = -9;
    int YOFFSET1 = 4;
    int YOFFSET2 = 5;
    int YOFFSET3 = 1;
    yPosition = yPosition - lineHeight_ / 3;

    int[] arrayX = new int[] { this.getSize().width + XOFFSET1,
    		this.getSize().width + XOFFSET1, this.getSize().width + XOFFSET2,
    		this.getSize().width + XOFFSET3 };
    int[] arrayY = new int[] { yPosition + YOFFSET1, yPosition + YOFFSET2,
    		yPosition + YOFFSET3, yPosition + YOFFSET3 - 1 };
    return new Polygon(arrayX, arrayY, 4);
  }

  private Polygon buildUpperTriangle(int yPosition) {
    int XOFFSET1 = 6;
    int XOFFSET2 = 11;
    int XOFFSET3 = 17;
    int YOFFSET1 = -5;
    yPosition = yPosition -  lineHeight_ / 3;

    int[] arrayX = new int[] { XOFFSET1, XOFFSET2, XOFFSET3 };
    int[] arrayY = new int[] { yPosition, yPosition + YOFFSET1, yPosition };
    return new Polygon(arrayX, arrayY, 3);
  }

  /**
   * Finds the row under the mouse from the stored bottoms. A normal row j covers y from
   * itemYPosition[j] - lineHeight_ + labelSpacing_ to itemYPosition[j] + labelSpacing_. With
   * bottoms 23 and 52, lineHeight_ 23 and spacing 6, these bands are 6 to 29 and 35 to 58.
   */
  private void calcSelection(MouseEvent evt) {
    int i = selectedItem_;
    int yPos = 0;
    MenuItem currentItem;
    int x = evt.getX();
    int y = evt.getY();
    for (int j = 0 ; j < itemYPosition.size(); j++) {
      yPos = ((Integer)itemYPosition.elementAt(j)).intValue();
      currentItem = ((Menu)menu_).getItem(j);
      // Pointing at a separator's band ends the search with i still equal to the current
      // selection, so the highlight stays where it was.
      if (currentItem.getLabel().equals("-")) {
        if ((y <= yPos + labelSpacing_) &&
            (y >= yPos )) {
          break;
        }
      } else if ((y <= yPos + labelSpacing_) &&
         (y >= yPos - lineHeight_ + labelSpacing_ )) {
           i = j;
           break;
      }
    }

    // The selection is cleared only when no child popup is open, so the row leading to an open
    // submenu stays highlighted.
    if (i > ((Menu)menu_).getItemCount()-1) {
      if ((selectedItem_ > -1) && (childPopUp_ == null)) {
        selectedItem_ = -1;
        repaint();
      }
    } else if ((i != selectedItem_) && (!((Menu)menu_).getItem(i).getLabel().equals("-"))) {
        selectedItem_ = i;
      if (selectedItem_ != oldSelectedItem_) {
        // Moving to another row closes the open submenu and takes the root-view observer role back
        // from it.
        if (childPopUp_ != null) {
          childPopUp_.dispose();
          childPopUp_  = null;
          repaintOk_ = true;
          try {
            ((IhsIPopUpContainer) rootView_).addObserver(this);
          } catch (Exception e) {
          }
        }
        repaint();
        // Hovering a submenu row opens its child at once, with no click needed.
        if (((Menu)menu_).getItem(i) instanceof IhsMenu) {
          createChildPopUp((IhsMenu)((Menu)menu_).getItem(i));
        }
      }
    }
  }

  /**
   * Paints the row's highlight area back to the background. It does nothing when selection is
   * disabled.
   */
  private void clearSelectBox(Graphics g, int yPosition) {
    g.setColor(Color.lightGray);
    if (fSelectionEnabled_) {
      g.fillRect(2, yPosition -  lineHeight_ + labelSpacing_ - 2,
      this.getSize().width - 4, lineHeight_ + 2);
    }
  }

  /**
   * Opens the submenu beside this window, level with the selected row, and passes on the handler,
   * the side choice and this popup's width.
   */
  private void createChildPopUp(IhsMenu menu) {
    // Gives up the observer role. The child takes it over at its first full paint.
    try {
      ((IhsIPopUpContainer) rootView_)
          .deleteObserver(this);
    } catch (Exception e) {
    }
    // For originalX 100, a width of 120, adjustedY 40, a row bottom of 52 and lineHeight_ 23, the
    // child is anchored at (220, 69), the top of the selected row.
    childPopUp_ =
      new IhsJPopUp(this,
        rootView_,
        myHandler_,
        originalX + this.getSize().width ,
        adjustedY + ((Integer)itemYPosition.elementAt(selectedItem_)).intValue() -  lineHeight_,
        menu,
        false,
        whichSide_,
        requestWidth,
        false,
        false);
    // The private constructor neither sets a font nor measures, so both must happen here before
    // setVisible reads the size.
    childPopUp_.setFont(this.getFont());
    childPopUp_.setFitWithinView(fFitWithinView_);
    childPopUp_.measure();
    childPopUp_.setVisible(true);
  }

  /**
   * Closes the whole chain below this popup first, then hides the window and detaches from every
   * item.
   */
  public synchronized void dispose() {
    Menu m_ = null;
    if (childPopUp_ != null) {
      childPopUp_.dispose();
    }
    setVisible(false);
    m_ = (Menu) menu_;
    for ( int i = 0; i < m_.getItemCount(); i++) {
      if ((m_.getItem(i) instanceof CheckboxMenuItem)) {
	      ((CheckboxMenuItem) m_.getItem(i)).removeItemListener(this);
	    } else {
      	((Menu)m_).getItem(i).removeActionListener(this);
      }
    }
    super.dispose();

    // childPopUp_ is not cleared after disposing the child, so when a child existed it is left to
    // the child to drop its own observer registration.
    if (childPopUp_ == null) {
			try {
        ((IhsIPopUpContainer) rootView_).deleteObserver(this);
			} catch (Exception e) {
      }
    }
  }

  /**
   * Submenu rows get an arrow. Other rows get the highlight, an optional check mark and the label.
   * Unselected separators skip the clearing box.
   */
  private void drawMenuItem(Graphics g, MenuItem anItem, IhsMenuLabel label, int yPosition, int i) {
    if (anItem instanceof Menu) {
      if (selectedItem_ == i) {
        drawSelectedMenu(g, anItem, label, yPosition);
      } else {
        drawUnselectedMenu(g, anItem, label, yPosition);
      }
    } else {
      if (selectedItem_ == i) {
        drawSelectBox(g, yPosition);
      } else if (!anItem.getLabel().equals("-")) {
        clearSelectBox(g, yPosition);
      }

      if (anItem instanceof CheckboxMenuItem) {
        if (((CheckboxMenuItem)anItem).getState())
          drawSelectedCheckbox(g, anItem, yPosition, (selectedItem_ == i));
      }
      drawMenuLabel(g, anItem, label, yPosition, (selectedItem_ == i));
    }
  }

  /**
   * Separators become a sunken 2-pixel line. Other labels are white on the highlight, black when
   * enabled and gray when disabled.
   */
  private void drawMenuLabel(Graphics g, MenuItem anItem, IhsMenuLabel label, int yPosition, boolean fSelected) {
    if (anItem.getLabel().equals("-")) {
      g.setColor(Color.lightGray);
      g.fill3DRect(0, yPosition + labelSpacing_ / 4, this.getSize().width, 2, false);
    } else {
      if (anItem.isEnabled()) {
        if (fSelected) {
          g.setColor(Color.white);
        } else {
          g.setColor(Color.black);
        }
      } else {
        g.setColor(Color.gray);
      }
      if (fSelectionEnabled_) {
        // A disabled, unselected label is drawn twice, white one pixel lower-right and then gray
        // on top, which gives it an etched look.
        if ((!anItem.isEnabled()) && (!fSelected)) {
          // white shadow under the grayed-out label
          g.setColor(Color.white);
          label.drawString(g, 21, yPosition);
          g.setColor(Color.gray);
        }
        label.drawString(g, 20, yPosition - 1);
      } else {
        // Without a selection highlight, checkbox items keep the 21-pixel indent that leaves room
        // for the check mark, and other labels move to x 6.
        if (anItem instanceof CheckboxMenuItem) {
          label.drawString(g, 21, yPosition - labelSpacing_ / 4);
        } else {
          label.drawString(g, 6, yPosition - labelSpacing_ / 4);
        }
      }
    }
  }

  /**
   * Fills the same rectangle that clearSelectBox clears, so switching a row's highlight leaves no
   * leftovers.
   */
  private void drawSelectBox(Graphics g, int yPosition) {
    g.setColor(BLUE);
    g.fillRect(2, yPosition-lineHeight_+labelSpacing_-2,
    this.getSize().width-4, lineHeight_+2);
  }

  /**
   * Called only for checked items. The mark's colour follows the same selected, enabled and
   * disabled rules as the label.
   */
  private void drawSelectedCheckbox(Graphics g, MenuItem aMenuItem, int yPosition, boolean fSelected) {
    Polygon polygon_ = null;
    polygon_ = buildCheckMark(yPosition);
    if (fSelected && aMenuItem.isEnabled()) {
      g.setColor(Color.white);
    } else if (aMenuItem.isEnabled()) {
      g.setColor(Color.black);
    } else {
      g.setColor(Color.gray);
    }
    g.fillPolygon(polygon_);
  }

  private void drawSelectedMenu(Graphics g, MenuItem aMenuItem, IhsMenuLabel label, int yPosition) {
    Polygon polygon_ = null;
    drawSelectBox(g, yPosition);
    polygon_ = buildSmallTriangle(yPosition);
    g.setColor(Color.white);
    g.fillPolygon(polygon_);
    drawMenuLabel(g, aMenuItem, label, yPosition, true );
  }

  private void drawUnselectedMenu(Graphics g, MenuItem aMenuItem, IhsMenuLabel label, int yPosition){
    Polygon polygon_ = null;
    clearSelectBox(g, yPosition);
    polygon_ = buildSmallTriangle(yPosition);
    g.setColor(Color.black);
    g.fillPolygon(polygon_);
    drawMenuLabel(g, aMenuItem, label, yPosition, false );
  }

  /**
   * Moves the computed position so the window stays inside the screen, or inside the root view
   * when fFitWithinView_ is set, and decides which side a submenu opens on. It must run after the
   * size is known and before setLocation.
   */
  private void fitWithinView() {
    int height = 0;
    int width  = 0;
    Dimension screenSize =
    Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle correct = new Rectangle(0,0,0,0);
    try {
    correct = ((IhsIPopUpContainer) rootFrame_)
        .getCorrection();
    }
    catch (Exception e) {
    }
    // Screen position of the view origin, used to test whether an upward popup would go above the
    // top of the screen.
    int frameLocY = rootFrame_.getLocation().y + correct.y;
    int frameLocX = rootFrame_.getLocation().x + correct.x;
    height = screenSize.height - rootFrame_.getLocation().y;
    width  = screenSize.width  - rootFrame_.getLocation().x;
    if (fFitWithinView_) {
      if (rootView_.getBounds().height + correct.y < height) {
        height = (rootView_.getBounds().height + correct.y);
      }
      if (rootView_.getBounds().width  + correct.x < width) {
        width = (rootView_.getBounds().width + correct.x);
      }
    }
    // The three cases are tried in order. Too high on screen shifts the window down by the
    // overshoot, too high in the view does the same against the view top, and a bottom edge below
    // the limit shifts the window up.
    if (fPopUpward_ && ((originalY + frameLocY - this.getSize().height) < 0)) {
      requestY -= (originalY + frameLocY - this.getSize().height);
      adjustedY -= (originalY + frameLocY - this.getSize().height);
    } else if (fPopUpward_ && fFitWithinView_ && ((originalY - this.getSize().height) < 0)) {
      requestY -= (originalY - this.getSize().height);
      adjustedY -= (originalY - this.getSize().height);
    } else if ((adjustedY + this.getSize().height) > height) {
      // For adjustedY 200, a height of 150 and a limit of 300, this adds 300 - 350 = -50, which
      // puts the bottom exactly at the limit.
      requestY += (height - (adjustedY + this.getSize().height));
      adjustedY += (height - (adjustedY + this.getSize().height));
    }
    if (whichSide_ != LEFT_SIDE) {
      // The first child popup that would overflow on the right switches the cascade to the left
      // side instead of being pushed. An inherited RIGHT_SIDE, or a root popup, is pushed back
      // left by the overflow.
      if (((originalX + requestWidth) > width) && (whichSide_ == UNDETERMINED) && !fParentPopUp_) {
        whichSide_ = LEFT_SIDE;
      } else if ((originalX + requestWidth) > width) {
        requestX -= (originalX + this.getSize().width - width);
        originalX  -= (originalX + this.getSize().width - width);
        if (!fParentPopUp_) {
          // A pushed submenu is nudged down one pixel.
          requestY += 1;
          adjustedY += 1;
        }
      } else if ((whichSide_ == UNDETERMINED) && !fParentPopUp_) {
        whichSide_ = RIGHT_SIDE;
      }
    }
    if (whichSide_ == LEFT_SIDE) {
      // A left-side child starts at the parent's right edge, so it moves back by its own width
      // plus the parent's. With originalX 220, width 110 and a parent of 120, it lands at -10 and
      // is then clamped to 0.
      requestX -= (requestWidth + previousWidth_);
      originalX  -= (requestWidth + previousWidth_);
      if (originalX < 0) {
        requestX += -1*originalX;
        originalX = 0;
        if (!fParentPopUp_) {
          requestY += 1;
          adjustedY += 1;
        }
      }
    }
  }

  /**
   * Lets a child popup pass F1 on to this popup's key handling.
   */
  KeyListener getKeyListener() {
    return (myKeyListener_);
  }

  /**
   * Fires the selected row as if the item itself had been chosen. Callers guarantee selectedItem_
   * is a valid, enabled, non-submenu row.
   */
  private void itemSelected() {
    int state;

    // A checkbox item is toggled first, and the event then reports the new state.
    if ( ((((Menu)menu_).getItem(selectedItem_) instanceof CheckboxMenuItem)) )
      {
        ((CheckboxMenuItem) ((Menu)menu_).getItem(selectedItem_)).setState (
           !((CheckboxMenuItem) ((Menu)menu_).getItem(selectedItem_)).getState() );

         state =   (((CheckboxMenuItem) ((Menu)menu_).getItem(selectedItem_)).getState()
                    == true ) ? 1: 0;
              eq_.postEvent( new ItemEvent((ItemSelectable)
                                             ((Menu)menu_).getItem(selectedItem_),
                                             ItemEvent.ITEM_STATE_CHANGED,
                                             ((Menu)menu_).getItem(selectedItem_),
                                             state) );
       }
      else
      {
         // Other items post an action event whose command string is the item label.
         eq_.postEvent( new ActionEvent(((Menu)menu_).getItem(selectedItem_),
                                             ActionEvent.ACTION_PERFORMED,
                                             ((Menu)menu_).getItem(selectedItem_).getLabel()) );
      }

  }

	/**
	 * Checkbox changes, including those posted by itemSelected, go straight to the handler.
	 */
	public void itemStateChanged(ItemEvent evt){
      myHandler_.popUpHandleEvent(evt);
  }

  /**
   * Computes the row height, the window size, each row's bottom y and a label object per row, then
   * resizes the window. The font, labelSpacing_ and fSelectionEnabled_ must be set before the
   * call.
   */
  protected void measure() {
    FontMetrics fm = this.getFontMetrics(this.getFont());
    // Without font metrics, nothing is measured and the size stays as it was.
    if (fm == null)
      return;

    Rectangle correct = new Rectangle(0,0,0,0);
    try {
      correct = ((IhsIPopUpContainer) rootFrame_)
         .getCorrection();
      }
      catch (Exception e) {
      }

    // For a font height of 15 and a spacing of 6, rows are 15 + 6 + 2 = 23 pixels tall when
    // selection is enabled.
    lineHeight_ = fm.getHeight();
    if (!fSelectionEnabled_) {
      lineHeight_  += labelSpacing_;
    } else {
      lineHeight_  += (labelSpacing_ + SEPERATOR_HEIGHT);
    }
    // make the line height at least 11 pixels
    if (fSelectionEnabled_) {
      if (lineHeight_ < TRIANGLE_LENGTH) {
        lineHeight_ = TRIANGLE_LENGTH + 2;
      }
      if (lineHeight_ < DIAMOND_LENGTH) {
        lineHeight_ = DIAMOND_LENGTH + 2;
      }
    }
    maxWidth   = 0;
    Object o;
    MenuItem  mi;
    String labelS;
    for (int i = 0; i < numLines; i++) {
      o = ((Menu) menu_).getItem(i);
      mi = (MenuItem)o;
      labelS = mi.getLabel();
      lineWidths[i] = fm.stringWidth(labelS);
      // The 36 pixels leave room for the 20-pixel label indent plus the arrow or check mark. A
      // label 50 pixels wide gives 86, which is then raised to MIN_WIDTH, 102.
      if (lineWidths[i] + 36 > maxWidth) {
        maxWidth =
        lineWidths[i] + 36;
      }
			// Separators add only the spacing. Three rows of 23, a separator of 6 and another row
			// of 23 add up to 52 pixels.
			if (labelS.equals("-")) {
        requestHeight  += labelSpacing_;
      } else {
        requestHeight  += lineHeight_;
      }
    }
    if (maxWidth < MIN_WIDTH) {
      requestWidth = MIN_WIDTH;
    } else {
      requestWidth = maxWidth;
    }
    // Adds room for the borders: 8 pixels, or 9 with selection enabled, so 52 becomes 61 before
    // the correction height.
    if (!fSelectionEnabled_) {
      requestHeight  += BORDER_WIDTH * 4;
    } else {
      requestHeight  += BORDER_WIDTH * 4 + 1;
    }
    requestHeight +=correct.height;
    itemYPosition = new Vector();

    int yPosition = 0;

    // load menu items into vectors
    mi = ((Menu) menu_).getItem(0);
    // The start depends on whether the first item is a separator. For a labelled first row it is 2
    // - 6 = -4, which becomes 0 with selection enabled, so that row's bottom is 23.
    if (mi.getLabel().equals("-")) {
      yPosition = BORDER_WIDTH ;
    } else {
      yPosition = (BORDER_WIDTH  - labelSpacing_);
    }
    if (fSelectionEnabled_) {
      yPosition += (BORDER_WIDTH + SEPERATOR_HEIGHT);
    }
    Object theItem;
    MenuItem aMenuItem;

    // Each entry is the running bottom of its row, so later rows sit at 23, 29 and 52 in the
    // example above.
    for (int i = 0; i < ((Menu)menu_).getItemCount(); i++) {
      theItem = ((Menu) menu_).getItem(i);
			aMenuItem = (MenuItem) theItem;

      if (aMenuItem.getLabel().equals("-")) {
        yPosition += labelSpacing_;
      } else {
        yPosition +=  lineHeight_;
      }
      itemYPosition.addElement(new Integer(yPosition));
      // Appends without clearing, so index i matches row i only after the first measure.
      menuList_.addElement(new IhsMenuLabel(aMenuItem.getLabel(), fm));
    }
    // This size is applied again in setVisible, after the window's peer exists.
    this.setSize(requestWidth, requestHeight);
  }

	// Passes the key event on to the popup's key listener.
		public boolean myKeyDown(KeyEvent evt, int key) {
		boolean ret;

		myKeyListener_.keyPressed(evt);
		ret = true;

		return ret;
	}

  /**
   * A full redraw happens whenever the selection is unchanged, as when the window is uncovered;
   * a changed selection redraws just the changed rows. Only a paint with repaintOk_ set takes the
   * observer role and clears it. repaintOk_ is set again whenever a child popup is closed.
   */
  public void paint(Graphics g) {
    // The full path redraws the frame and every row. It runs when the selection has not changed,
    // for example on the first paint or when the window is uncovered.
    int yPosition = 0;
    // Keeps keyboard focus on the visible popup so that arrows, ESC and hot keys reach it.
    if (!fHaveFocus_)
    this.requestFocus();
    MenuItem aMenuItem;

		if (oldSelectedItem_ == selectedItem_) {
      g.setColor(Color.lightGray);
      // Two raised rectangles, the second inset by one pixel, form the double border.
      g.fill3DRect(0, 0, this.getSize().width, this.getSize().height, true);
      g.fill3DRect(1, 1, this.getSize().width-2, this.getSize().height-2, true);
      for (int i = 0; i < ((Menu)menu_).getItemCount(); i++) {

        aMenuItem = ((Menu)menu_).getItem(i);
        yPosition = ((Integer) itemYPosition.elementAt(i)).intValue();
        drawMenuItem(g, aMenuItem, (IhsMenuLabel)menuList_.elementAt(i), yPosition, i);
      }
      if (!painted_) {
        painted_ = true;
      }
			// Taking the observer role here means a new child starts observing only after it has
			// drawn itself.
			if (repaintOk_)
			try {
      	((IhsIPopUpContainer) rootView_).addObserver(this);
			} catch (Exception e) {
      }
			repaintOk_ = false;
    } else {
      repaintSelection(g);
    }
    // From this point on, mouse input is acted on.
    fFirstPaint_ = false;
  }

  /**
   * While selection is enabled, only action events reach the handler. Otherwise every event does.
   * The result is always true.
   */
  public boolean popUpHandleEvent(AWTEvent evt) {
    if (fSelectionEnabled_ && evt.getID() != ActionEvent.ACTION_PERFORMED) {
      // only action events are passed on while selection is enabled
    } else {
      myHandler_.popUpHandleEvent(evt);
    }
    return true;
  }

  /**
   * Zeroing is required because measure adds to requestHeight.
   */
  public void remeasure() {
    requestHeight = 0;
    requestWidth  = 0;
    measure();
  }

  /**
   * Redraws the previously selected row as plain and the new one as highlighted, without clearing
   * the window.
   */
  private void repaintSelection(Graphics g) {
		MenuItem oldMenuItem = null;
		MenuItem newMenuItem = null;

		if (oldSelectedItem_ != selectedItem_) {
      if (oldSelectedItem_ != -1) {
        oldMenuItem = ((Menu)menu_).getItem(oldSelectedItem_);
        drawMenuItem(g, oldMenuItem, (IhsMenuLabel)menuList_.elementAt(oldSelectedItem_), ((Integer)itemYPosition.elementAt(oldSelectedItem_)).intValue(), oldSelectedItem_);
      }
      // Updated between the two draws, so the second draw uses the new index for its label and
      // later full paints see no change.
      oldSelectedItem_ = selectedItem_ ;
      if (selectedItem_ != -1) {
        newMenuItem = ((Menu)menu_).getItem(selectedItem_);
        drawMenuItem(g, newMenuItem, (IhsMenuLabel)menuList_.elementAt(oldSelectedItem_),((Integer)itemYPosition.elementAt(selectedItem_)).intValue(), selectedItem_ );
      }
			// Leaving a submenu row for a plain row asks for focus back.
			if ((oldMenuItem instanceof Menu) && (!(newMenuItem instanceof Menu))) {
        this.requestFocus();
      }
    }
  }

  /**
   * Like the other setters below, this only affects measure or placement that runs afterwards. On
   * a root popup, which is already measured, changes to spacing or selection need remeasure.
   */
  public void setFitWithinView(boolean fitWithinView) {
    fFitWithinView_ = fitWithinView;
  }

  public void setLabelSpacing(int labelSpacing) {
    labelSpacing_ = labelSpacing;
  }

  public void setPopUp(boolean popUp) {
    fPopUpward_ = popUp;
  }

  public void setSelectionEnabled(boolean selectionEnabled) {
    fSelectionEnabled_ = selectionEnabled;
  }

  /**
   * Every call, with either flag, recomputes the placement. The anchor goes through the root
   * container's normalised point, is offset by the frame's screen location and by correction_, is
   * fitted, and is then applied.
   */
  public void setVisible(boolean visible) {
    nrc = IhsNormalizedComponent.findRootContainer( rootView_ , originalX, originalY);
    requestX = nrc.point.x + rootFrame_.getLocation().x;
    // Opening upward puts the window's bottom at the anchor. For an anchor y of 300 and a height
    // of 61, the top is at 239.
    if (!fPopUpward_) {
      requestY = nrc.point.y + rootFrame_.getLocation().y;
      adjustedY = originalY;
    } else {
      requestY = (nrc.point.y + rootFrame_.getLocation().y - this.getSize().height);
      adjustedY = (originalY - this.getSize().height);
    }
    requestX += correction_.x;
    originalX  += correction_.x;
    requestY += correction_.y;
    adjustedY += correction_.y;
    originalY += correction_.y;
    // Runs after the correction, so the fitting tests apply to the corrected position.
    fitWithinView();
    // create the peer before setting the size
    this.addNotify();
    this.setSize(requestWidth, requestHeight);
		this.setLocation(requestX, requestY);
    this.requestFocus();
    super.setVisible(visible);
  }

  public void setWidth(int width) {
    requestWidth = width;
  }

  /**
   * Sends every repaint to paint, so a changed selection goes through the partial redraw in
   * repaintSelection.
   */
  public void update(Graphics g) {
    paint(g);
  }

  /**
   * Reacts only to mouse exits and presses reported by the root view. A root popup reports them to
   * the handler as lost focus, and a child passes them up until the root is reached. Any other
   * argument fails the cast, and that failure is swallowed.
   */
  public void update(Observable o, Object arg) {
    MouseEvent m_ = null;
    try {
      m_ = ((MouseEvent)arg);
      if ((m_.getID() == MouseEvent.MOUSE_EXITED) || (m_.getID() == MouseEvent.MOUSE_PRESSED)) {
        if (parentPopUp_ == null) {
          myHandler_.popUpHandleEvent(new FocusEvent( this, FocusEvent.FOCUS_LOST));
        } else {
          parentPopUp_.update(o, arg);
        }
      }
    } catch (Exception e) {
    }
  }

  private boolean xyWithinWindow(int x, int y) {
    if (((x >= originalX) &&
        (x <= (originalX + this.getSize().width)) &&
        (y <= (adjustedY + this.getSize().height)) &&
        (y >= adjustedY ))) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Keyboard navigation and hot keys for the popup.
   */
  static class RKeyAdapter extends KeyAdapter {
    /**
     * The popup whose selection, child and parent links this adapter reads and changes directly.
     */
    private final IhsJPopUp owner;
    RKeyAdapter(IhsJPopUp owner) {
      this.owner = owner;
    }

    /**
		 * @param evt The KeyEvent for this. 
		 */

    public void keyPressed(KeyEvent evt){
	  // Uses the typed character when there is one and the key code otherwise, so arrow and
	  // function keys arrive as their VK codes.
	  boolean rasTrace = IhsRAS.traceOn(64, 2);
	  long entryTime = (rasTrace ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(evt)) : 0);
	  IhsMenuLabel label=null;
      int i;
      int key = evt.getKeyChar();
		if (key == KeyEvent.CHAR_UNDEFINED) {
			key = evt.getKeyCode();
		}
      switch (key) {
         // ENTER fires an enabled plain row and closes on a disabled one. On a submenu row, or
         // with nothing selected, it does nothing.
         case KeyEvent.VK_ENTER:
          if (owner.selectedItem_ > -1 && !(((Menu)owner. menu_).getItem(owner.selectedItem_) instanceof Menu) && (((Menu)owner.menu_).getItem(owner.selectedItem_).isEnabled())) {
             owner.itemSelected();
           } else if (owner.selectedItem_ > -1 && !(((Menu)owner.menu_).getItem(owner.selectedItem_) instanceof Menu) && !((Menu)owner.menu_).getItem(owner.selectedItem_).isEnabled() )  {
             owner.myHandler_.popUpHandleEvent( new FocusEvent( owner, FocusEvent.FOCUS_LOST));
           }
           break;
         // In a child popup, ESC closes only that level, gives focus and the observer role back to
         // the parent, and lets the parent redraw fully. At the root it reports lost focus, unless
         // the handler is an IhsMenuBar.
         case KeyEvent.VK_ESCAPE :
          if (owner.parentPopUp_ != null) {
            owner.dispose();
            owner.parentPopUp_.childPopUp_ = null;
            owner.parentPopUp_.repaintOk_ = true;
            owner.parentPopUp_.requestFocus();
            try {
              ((IhsIPopUpContainer) owner.rootView_).deleteObserver(owner);
              ((IhsIPopUpContainer) owner.rootView_).addObserver(owner.parentPopUp_);
            } catch (Exception e) {
            }
          } else {
            if (!(owner.myHandler_ instanceof IhsMenuBar)) {
              owner.myHandler_.popUpHandleEvent( new FocusEvent( owner, FocusEvent.FOCUS_LOST));
            }
          }
          break;
        // RIGHT moves back toward the parent when the cascade opens leftward. Otherwise it opens
        // the selected submenu. LEFT below does the mirror image.
        case KeyEvent.VK_RIGHT:
          if ((owner.whichSide_ == LEFT_SIDE) && (owner.parentPopUp_ != null)) {
            owner.dispose();
            owner.parentPopUp_.childPopUp_ = null;
            owner.parentPopUp_.repaintOk_ = true;
            owner.parentPopUp_.requestFocus();
            try {
              ((IhsIPopUpContainer) owner.rootView_).deleteObserver(owner);
              ((IhsIPopUpContainer) owner.rootView_).addObserver(owner.parentPopUp_);
            } catch (Exception e) {
            }
          }
          else if (((owner.whichSide_ == RIGHT_SIDE) || (owner.whichSide_ == UNDETERMINED)) &&
            (owner.selectedItem_ > -1) && ((((Menu)owner.menu_).getItem(owner.selectedItem_) instanceof IhsMenu))) {
             owner.createChildPopUp((IhsMenu)((Menu)owner.menu_).getItem(owner.selectedItem_));
          }
          break;
        case KeyEvent.VK_LEFT:
          if (((owner.whichSide_ == RIGHT_SIDE) || (owner.whichSide_ == UNDETERMINED)) && (owner.parentPopUp_ != null)) {
            owner.dispose();
            owner.parentPopUp_.childPopUp_ = null;
            owner.parentPopUp_.repaintOk_ = true;
            owner.parentPopUp_.requestFocus();
            try {
              ((IhsIPopUpContainer) owner.rootView_).deleteObserver(owner);
              ((IhsIPopUpContainer) owner.rootView_).addObserver(owner.parentPopUp_);
            } catch (Exception e) {
            }
          } else if ((owner.whichSide_ == LEFT_SIDE) && (owner.selectedItem_ > -1) && ((((Menu)owner.menu_).getItem(owner.selectedItem_) instanceof IhsMenu))) {
             owner.createChildPopUp((IhsMenu)((Menu)owner.menu_).getItem(owner.selectedItem_));
          }
          break;
          // DOWN closes any open submenu and steps down one row, skipping a single separator. From
          // the last row it wraps to row 0. From -1 it goes to 0.
          case KeyEvent.VK_DOWN: {
          if (owner.selectedItem_ < owner.numLines-1) {
            if (owner.childPopUp_ != null) {
              owner.childPopUp_.dispose();
              owner.childPopUp_  = null;
              owner.repaintOk_ = true;
              try {
                ((IhsIPopUpContainer) owner.rootView_).addObserver(owner);
              } catch (Exception e) {
              }
            }
            owner.selectedItem_++ ;
            if (((Menu)owner.menu_).getItem(owner.selectedItem_).getLabel().equals("-")) {
              owner.selectedItem_ ++ ;
            }
          } else {
            owner.selectedItem_ = 0;
          }
          owner.repaint();
        }
          break;
        // UP wraps from row 0, or from no selection, to the last row. It otherwise skips a single
        // separator on the way up.
        case KeyEvent.VK_UP: {
          if  (owner.selectedItem_ > 0) {
            if (owner.childPopUp_ != null) {
              owner.childPopUp_.dispose();
              owner.childPopUp_  = null;
              owner.repaintOk_ = true;
              try {
                ((IhsIPopUpContainer) owner.rootView_).addObserver(owner);
              } catch (Exception e) {
              }
            }
            owner.selectedItem_ -- ;
            if (((Menu)owner.menu_).getItem(owner.selectedItem_).getLabel().equals("-")) {
              owner.selectedItem_ -- ;
            }
          } else {
            owner.selectedItem_ = ((Menu)owner.menu_).getItemCount()-1;
          }
          owner.repaint();
        }
          break;
        // F1 shows help for the selected item, or for the menu itself when nothing is selected,
        // and then reports lost focus. Items without help support throw, and that exception is
        // swallowed.
        case KeyEvent.VK_F1: {
        // show help for this menu item
        	try {
        // with nothing selected in an unlabeled menu, pass the request on
        		if ((owner.selectedItem_ == -1) && (((MenuItem)owner.menu_).getLabel().equals(""))) {
	          if (owner.parentPopUp_ != null) {
	            owner.parentPopUp_.getKeyListener().keyPressed(evt);
	          } else {
	            owner.myHandler_.popUpHandleEvent(evt);
	          }
	        } else {
	  				if (owner.selectedItem_ == -1) {
							owner.myHandler_.popUpHandleEvent(new MouseEvent(owner,
				      													MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false));
		    			((IhsIHelpMenuItem)owner.menu_).showHelp();
	  				} else {
     	  			((IhsIHelpMenuItem) ((Menu)owner.menu_).getItem(owner.selectedItem_)).showHelp();
    	  		}
      	  	owner.myHandler_.popUpHandleEvent( new FocusEvent( owner, FocusEvent.FOCUS_LOST));
          }
          } catch (Exception e) {
          }
          }
          break;
         default:
           // search for hotkey activation for each menu item
           if (!evt.isControlDown()) {
           	// Without Control, a letter becomes its 1-based alphabet position, so 'b' or 'B' gives
           	// 66 - 65 + 1 = 2. This is the same value the key char carries when Control is held.
           	key = Character.toUpperCase(Character.toLowerCase((char)key)) -
							Character.toUpperCase(Character.toLowerCase('a'))+1;
						}
					// Stops at the first label that claims the key. When no label does, i ends
					// equal to the item count.
					for (i=0 ; i < ((Menu)owner.menu_).getItemCount(); i++) {
             try {
                label = (IhsMenuLabel)owner.menuList_.elementAt(i);
                if (label.isHotKey(key)) {
                  break;      // found it
                }
             } catch (Exception e) {
             }
          }
          // if set and enabled, simulate menu selection
          if (i < ((Menu)owner.menu_).getItemCount() &&
              (!(((Menu)owner.menu_).getItem(i) instanceof Menu)) &&
              ((Menu)owner.menu_).getItem(i).isEnabled()) {
            // A hot key selects and fires the row in one step. Submenu and disabled rows are never
            // fired this way.
            owner.selectedItem_ = i;
            owner.itemSelected();
          }
        break;
      }

		if (rasTrace)
			IhsRAS.methodExit(RASkeyPressed, entryTime);
    }


}

  /**
   * Tracks whether the mouse is inside the window and turns presses and releases into selection
   * and firing.
   */
  static class RMouseAdapter extends MouseAdapter {
		private final IhsJPopUp owner;
		RMouseAdapter(IhsJPopUp owner) {
			this.owner = owner;
		}

    public void mouseEntered(MouseEvent evt) {
    	boolean rasTrace = IhsRAS.traceOn(64, 2);
		long entryTime = (rasTrace ? IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(evt)) : 0);

      owner.haveMouse_ = true;

		if (rasTrace)
			IhsRAS.methodExit(RASmouseEntered, entryTime);
  }

  /**
   * Leaving the window drops the highlight, unless a submenu is open from it.
   */
  public void mouseExited(MouseEvent evt) {
    	boolean rasTrace = IhsRAS.traceOn(64, 2);
		long entryTime = (rasTrace ? IhsRAS.methodEntry(RASmouseExited, IhsRAS.toString(evt)) : 0);

      owner.haveMouse_ = false;
      if ((owner.selectedItem_ > -1) && (owner.childPopUp_ == null)) {
        owner.selectedItem_ = -1;
        owner.repaint();
      }
		if (rasTrace)
			IhsRAS.methodExit(RASmouseExited, entryTime);
  }

  public void mousePressed(MouseEvent evt) {
  		boolean rasTrace = IhsRAS.traceOn(64, 2);
		long entryTime = (rasTrace ? IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(evt)) : 0);
      // use the drag listener to set the selection
      if (!owner.fFirstPaint_) {
        owner.theMouseMotionListener_.mouseDragged(evt);
      }
		if (rasTrace)
			IhsRAS.methodExit(RASmousePressed, entryTime);
  }

  /**
   * A release fires the selected row only when it is a plain, enabled item and the window has been
   * painted. When a row is selected and x or y is -1, the release is ignored.
   */
  public void mouseReleased(MouseEvent evt) {
  		boolean rasTrace = IhsRAS.traceOn(64, 2);
		long entryTime = (rasTrace ? IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(evt)) : 0);
      int x = evt.getX();
      int y = evt.getY();
      if ((owner.selectedItem_ != -1) && ((x == -1) ||(y == -1))) {
      } else if ((x != -1) || (y != -1)) {
        if ((owner.selectedItem_ != -1) && !(((Menu)owner.menu_).getItem(owner.selectedItem_) instanceof Menu) &&
             ((Menu)owner.menu_).getItem(owner.selectedItem_).isEnabled() && !owner.fFirstPaint_) {
          owner.itemSelected();
        }
      }
		if (rasTrace)
			IhsRAS.methodExit(RASmouseReleased, entryTime);
  }

  }

  /**
   * Tracks focus and reports a real loss of focus to the handler.
   */
  static class RFocusAdapter extends FocusAdapter {
		private final IhsJPopUp owner;
		RFocusAdapter(IhsJPopUp owner) {
			this.owner = owner;
		}
    public void focusGained(FocusEvent evt) {
    	boolean rasTrace = IhsRAS.traceOn(64, 2);
		long entryTime = (rasTrace ? IhsRAS.methodEntry(RASfocusGained, IhsRAS.toString(evt)) : 0);

      owner.fHaveFocus_ = true;

		if (rasTrace)
			IhsRAS.methodExit(RASfocusGained, entryTime);
  }

  public void focusLost(FocusEvent evt) {
    	boolean rasTrace = IhsRAS.traceOn(64, 2);
		long entryTime = (rasTrace ? IhsRAS.methodEntry(RASfocusLost, IhsRAS.toString(evt)) : 0);

      owner.fHaveFocus_ = false;
      // The loss is reported only when no submenu is open, the window is visible and the mouse is
      // outside. Focus moving to a child popup, or to a click inside the window, therefore does
      // not close the menu.
      if ((owner.childPopUp_ == null) && (owner.isVisible()) && (!owner.haveMouse_)) {
        owner.myHandler_.popUpHandleEvent(evt);
      }
		if (rasTrace)
			IhsRAS.methodExit(RASfocusLost, entryTime);
  }

 }

 /**
  * Turns mouse movement into selection changes through calcSelection.
  */
 static class RMouseMotionAdapter extends MouseMotionAdapter  {
		private final IhsJPopUp owner;
		RMouseMotionAdapter(IhsJPopUp owner) {
			this.owner = owner;
		}
    /**
     * Also called directly by mousePressed, so a press selects the row under it.
     */
    public void mouseDragged(MouseEvent evt) {
    	boolean rasTrace = IhsRAS.traceOn(64, 2);
		long entryTime = (rasTrace ? IhsRAS.methodEntry(RASmouseDragged, IhsRAS.toString(evt)) : 0);

      int i = 0;
      int yPos = 0;
      int x = evt.getX();
      int y = evt.getY();
      if (y <= BORDER_WIDTH) {
        y = BORDER_WIDTH;
      }
      owner.calcSelection(evt);

		if (rasTrace)
			IhsRAS.methodExit(RASmouseDragged, entryTime);
    }

    public void mouseMoved(MouseEvent evt) {
    	boolean rasTrace = IhsRAS.traceOn(64, 2);
		long entryTime = (rasTrace ? IhsRAS.methodEntry(RASmouseMoved, IhsRAS.toString(evt)) : 0);

      int i = 0;
      int yPos = 0;
      int x = evt.getX();
      int y = evt.getY();
      // A move at or above the top border marks the mouse as inside the window.
      if (y <= BORDER_WIDTH) {
        y = BORDER_WIDTH;
        owner.haveMouse_ = true;
      }
      // Ignored until the first paint has finished.
      if (!owner.fFirstPaint_) {
        owner.calcSelection(evt);
      }
		if (rasTrace)
			IhsRAS.methodExit(RASmouseMoved, entryTime);
    }
  }

}
