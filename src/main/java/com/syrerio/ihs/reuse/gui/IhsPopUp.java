/*
 * Draws an AWT pop-up menu in its own Window and paints each IhsMenu item by hand: labels,
 * separators, check marks and submenu arrows. It turns mouse and key input into menu selections.
 * The public constructors build the window, set a fixed font and call measure, which computes row
 * height, width and each row's Y position. setVisible converts the requested point to screen
 * coordinates, lets fitWithinView shift it, and shows the window. Mouse motion runs calcSelection,
 * which updates selectedItem_ and opens a child IhsPopUp for submenu rows. Parent and child link
 * to each other, and observer registration with the root container lets outside mouse exits or
 * presses close the whole chain.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

/**
 * One popup window per menu level; nested levels are separate IhsPopUp instances linked through
 * parentPopUp_ and childPopUp_. It listens to its own menu items as ActionListener and
 * ItemListener, and to the root container as an Observer.
 */
public class IhsPopUp extends Window
                      implements IhsIPopUp,
                                 IhsIPopUpInterface,
                                 Observer,
                                 ActionListener,
                                 ItemListener
{
    private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private final static String CLASS_NAME = "IhsPopUp";

    /**
     * Method identifiers handed to IhsRAS tracing calls; each one joins the class name and the
     * traced constructor signature.
     */
    private final static String RASconstructor1 = CLASS_NAME +":IhsPopUp(aView, handler, x, y , aMenu)";

    private final static String RASconstructor2 = CLASS_NAME +":IhsPopUp(aView, handler, x, y , aMenu, fPopUp)";

    private final static String RASconstructor3 = CLASS_NAME +":IhsPopUp(aView, handler, x, y , aMenu, fPopUp, fCorrect)";

    /**
     * Identifiers for the nested listener classes, prefixed with the nested class name so trace
     * output shows which adapter ran.
     */
    private final static String RASRKeyAdapter      	= CLASS_NAME + ".RKeyAdapter";
    private final static String RASkeyPressed 			= RASRKeyAdapter + ":keyPressed(KeyEvent)";

    private final static String RASRMouseAdapter    	= CLASS_NAME + ".RMouseAdapter";
    private final static String RASmouseExited 			= RASRMouseAdapter + ":mouseExited(MouseEvent)";
    private final static String RASmousePressed 		= RASRMouseAdapter + ":mousePressed(MouseEvent)";
    private final static String RASmouseReleased 		= RASRMouseAdapter + ":mouseReleased(MouseEvent)";
    private final static String RASmouseEntered 		= RASRMouseAdapter + ":mouseEntered(MouseEvent)";

    private final static String RASRFocusAdapter    	= CLASS_NAME + ".RFocusAdapter";
    private final static String RASfocusGained 			= RASRFocusAdapter + ":focusGained(FocusEvent)";
    private final static String RASfocusLost 			= RASRFocusAdapter + ":focusLost(FocusEvent)";

    private final static String RASRMouseMotionAdapter  = CLASS_NAME + ".RMouseMotionAdapter";
    private final static String RASmouseDragged 		= RASRMouseMotionAdapter + ":mouseDragged(MouseEvent)";
    private final static String RASmouseMoved 			= RASRMouseMotionAdapter + ":mouseMoved(MouseEvent)";


    /**
     * A new EventQueue instance owned by this popup, separate from the one the toolkit supplies;
     * itemSelected posts its synthesized ActionEvent and ItemEvent objects here.
     */
    private EventQueue eq_ = new EventQueue();

    /** private inner class **/
    private RMouseMotionAdapter theMouseMotionListener_ = new RMouseMotionAdapter(this);
    /**
     * Kept in a field so that getKeyListener and myKeyDown can reach it; a child popup forwards F1
     * to its parent through getKeyListener.
     */
    private RKeyAdapter myKeyListener_ = new RKeyAdapter(this);

    private IhsMenu menu_ = null;
    /**
     * Window width set by measure, at least MIN_WIDTH; it is passed to a child popup as that
     * child's previousWidth_.
     */
    private int requestWidth = 0;
    /**
     * Summed row by row inside measure, so it must be zero before measure runs; remeasure resets
     * it for that reason.
     */
    private int requestHeight;
    private IhsIPopUpInterface myHandler_;
    /**
     * Height of one normal row: font height plus label spacing, plus SELECT_BOX_WIDTH when
     * selection is enabled.
     */
    private int lineHeight_;
    private int[] lineWidths;
    /**
     * Top of the window in the root view's coordinates after the upward shift and the correction;
     * child placement and xyWithinWindow read it.
     */
    private int adjustedY;
    private int maxWidth;
    private int numLines;
    /**
     * Requested point in root-view coordinates, moved by ADJUSTMENT (2 pixels) on each axis when
     * the constructor's fCorrect is true.
     */
    private int originalX;
    private int originalY;
    /**
     * Screen location handed to setLocation; setVisible derives it and fitWithinView may move it.
     */
    private int requestX;
    private int requestY;
    /**
     * Vertical gap between labels; the constructor sets it to SPACE_BETWEEN_LABELS plus
     * win95Offset_/6, which is 4 + 16/6 = 6.
     */
    private int labelSpacing_ = 0;

    /**
     * At most one open child per popup; calcSelection and the arrow and Escape keys close it
     * before another opens.
     */
    private IhsPopUp childPopUp_ = null;
    private IhsPopUp parentPopUp_ = null;

    private boolean fPopUpward_ = false;
    private boolean fHaveFocus_ = false;
    private boolean painted_ = false;
    private boolean fCorrect_ = true;
    /**
     * Cleared when the pointer leaves the window; focusLost forwards the loss to the handler only
     * while this is false.
     */
    private boolean haveMouse_ = true;

    /**
     * Offset reported by the root container when it implements IhsIPopUpContainer; it stays the
     * zero rectangle otherwise, and setVisible adds it to every coordinate.
     */
    private java.awt.Rectangle correction_ =new java.awt.Rectangle(0,0,0,0);

    private boolean fSelectionEnabled_ = true;
    private boolean fFitWithinView_ = true;
    private boolean fParentPopUp_ = false;

    private java.awt.Frame rootFrame_;
    private java.awt.Component rootView_;

    private com.syrerio.ihs.reuse.gui.IhsNormalizedComponent nrc;

    /**
     * Index of the highlighted row, or -1 for none.
     */
    private int selectedItem_ = -1;
    /**
     * Row that was last drawn as selected; paint does a full redraw only when it equals
     * selectedItem_, and otherwise redraws only the two changed rows.
     */
    private int oldSelectedItem_ = -1;

    /** Holds the width of the parent popUp.  Only valid for child menus. **/
    private int previousWidth_ = 0;

    /** Which side the menu is being drawn on. **/
    private int whichSide_ = UNDETERMINED;

    /**
     * Adds win95Offset_/6 to the label spacing; with the default of 16 that is 2 extra pixels.
     */
    private int win95Offset_ = WIN95_OFFSET;

    /** Y position of each item in the menu. **/
    private java.util.Vector itemYPosition;

    /** Vector so that we can extract the hotkey. **/
    private java.util.Vector menuList_ = new java.util.Vector();

    /**
     * Allows one full repaint; paint clears it, and closing a child sets it again so the parent
     * redraws completely.
     */
    private boolean repaintOk_ = true;

    /** Flag so that we do not respond to a selection the first time that the
      * menu is painted. **/
    private boolean fFirstPaint_ = true;

    // keycode constants
    private static final int ENTER = 10;
    /**
     * Key code constants; keyPressed switches on the KeyEvent.VK_ values instead.
     */
    private static final int ESC = 27;

    // standard font
    private final static int    FONT_SIZE = 12;
    private final static String FONT_TYPE = "Helvetica";

    /**
     * Side of the parent on which a child popup opens; fitWithinView picks it and children inherit
     * it from createChildPopUp.
     */
    private static final int UNDETERMINED    =0;
    private static final int LEFT_SIDE       =1;
    private static final int RIGHT_SIDE      =2;

    /**
     * Pixel sizes used by measure and by the drawing methods.
     */
    private static final int BORDER_WIDTH    =2;
    private static final int SEPERATOR_HEIGHT=2;
    private static final int STRING_OFFSET   =2;
    private static final int WIN95_OFFSET    =16;
    private static final int SPACE_BETWEEN_LABELS=4;
    private static final int SELECT_BOX_WIDTH=2;
    /**
     * measure widens any narrower menu to this width.
     */
    private static final int MIN_WIDTH       =102;
    private static final int ADJUSTMENT      =2;
    private static final int TRIANGLE_HEIGHT =10;
    private static final int TRIANGLE_LENGTH =10;
    private static final int TRIANGLE_OFFSET_FROM_EDGE=7;
    private static final int TRIANGLE_BORDER =1;
    private static final int SPACE_BETWEEN_LABEL_AND_TRIANGLE=20;
    private static final int MENU_LENGTH     =26;
    /**
     * Fill colour of the selection bar drawn by drawSelectBox.
     */
    private static final Color BLUE          =new Color(  0,   0, 128);

    /**
     * Diamond sizes also set the label's X offset in drawMenuLabel: 2 + 2/2 + 7 + 11 = 21 pixels.
     */
    private static final int DIAMOND_HEIGHT  =11;
    private static final int DIAMOND_LENGTH  =11;
    private static final int DIAMOND_OFFSET_FROM_EDGE=2;
    private static final int DIAMOND_BORDER  =2;
    private static final int CHECKMARK_OFFSET=7;
    /**
    * Constructor used by the public constructors and for child menus.
    */
    private IhsPopUp( IhsPopUp parentPopUp
                    , java.awt.Component aView
                    , IhsIPopUpInterface  handler
                    , int x
                    , int y
                    , IhsMenu aMenu
                    , boolean fPopUpward
                    , int whichSide
                    , int width
                    , boolean fParentPopUp
                    , boolean fCorrect)

    {
        // The root container found for aView must be a Frame; the cast throws ClassCastException
        // otherwise.
        super( ( (java.awt.Frame) IhsNormalizedComponent.findRootContainer(aView) ) );

        parentPopUp_ = parentPopUp;
        myHandler_ = handler;
        menu_ = aMenu;

        // Registers this popup on every item, so events fired by the items themselves reach
        // actionPerformed or itemStateChanged and go on to the handler; dispose removes the same
        // listeners.
        for (int index = 0; index < menu_.getItemCount(); index++)
        {
            if (menu_.getItem(index) instanceof java.awt.CheckboxMenuItem)
                ( (java.awt.CheckboxMenuItem) menu_.getItem(index) ).addItemListener(this);
            else
                menu_.getItem(index).addActionListener(this);
        }

        rootView_ = aView;
        rootFrame_ = ((java.awt.Frame) IhsNormalizedComponent.findRootContainer(aView));

        // fCorrect nudges the requested point 2 pixels right and down, for example (100, 50)
        // becomes (102, 52).
        originalX = x + ( (fCorrect) ? ADJUSTMENT : 0 );
        originalY = y + ( (fCorrect) ? ADJUSTMENT : 0 );

        // fParentPopUp is true only for a top-level popup; fitWithinView then slides it instead of
        // flipping it to the left side.
        fPopUpward_ = fPopUpward;
        fParentPopUp_ = fParentPopUp;
        whichSide_ = whichSide;
        previousWidth_ = width;

        // Computed here, before measure, because measure reads it for row heights and Y positions.
        labelSpacing_ = SPACE_BETWEEN_LABELS+(win95Offset_ / 6);

        // lineWidths is sized to the item count at construction; measure fills it.
        numLines = menu_.getItemCount();
        lineWidths = new int[numLines];

        // Listeners are attached once here; the adapters hold this popup and reach its private
        // state directly.
        addMouseMotionListener(theMouseMotionListener_);
        addFocusListener(new RFocusAdapter(this));
        addMouseListener(new RMouseAdapter(this));
        addKeyListener(myKeyListener_);
    }

    /**
      * Constructor; pops upward and applies the position correction.
      */
    public IhsPopUp(java.awt.Component aView, IhsIPopUpInterface handler, int x, int y, IhsMenu aMenu)
    {
        // Pops upward and applies the 2-pixel correction; tracing runs only after construction and
        // measuring are done.
        this(aView, handler, x, y, aMenu, true, true);

        if (IhsRAS.traceOn(64, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1
                , IhsRAS.toString(aView)
                , IhsRAS.toString(handler)
                , IhsRAS.toString(x)
                , IhsRAS.toString(y));
        }
    }

    /**
      * Constructor for pop up
      */
    public IhsPopUp(java.awt.Component aView, IhsIPopUpInterface handler, int x, int y, IhsMenu aMenu, boolean fPopUp)
    {
        // Caller chooses the direction; no 2-pixel correction is applied.
        this(aView, handler, x, y, aMenu, fPopUp, false);

        if (IhsRAS.traceOn(64, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor2
                , IhsRAS.toString(aView)
                , IhsRAS.toString(handler)
                , IhsRAS.toString(x)
                , IhsRAS.toString(y));
        }
    }

    /**
      * Constructor for pop up
      */
    public IhsPopUp(java.awt.Component rootView, IhsIPopUpInterface handler, int x, int y, IhsMenu aMenu, boolean fPopUp, boolean fCorrect)
    {
        // Top-level popup: no parent, side still UNDETERMINED, no previous width, and fParentPopUp
        // set to true.
        this(null, rootView, handler, x, y, aMenu, fPopUp, UNDETERMINED, 0, true, fCorrect);

        // The font must be set before measure, which takes its metrics from getFont();
        // createChildPopUp copies it to children.
        setFont(new java.awt.Font(FONT_TYPE, java.awt.Font.PLAIN, FONT_SIZE));
       // Sizing happens at construction, so any later change to spacing, selection mode or font
       // needs remeasure.
       measure();

       try
       {
           // A root container that is not an IhsIPopUpContainer throws ClassCastException here;
           // the exception is swallowed and correction_ stays zero.
           correction_ = ((com.syrerio.ihs.reuse.gui.IhsIPopUpContainer) IhsNormalizedComponent.findRootContainer(rootView)).getCorrection();
       }catch(Exception e){}

        if (IhsRAS.traceOn(64, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor3
                , IhsRAS.toString(rootView)
                , IhsRAS.toString(handler)
                , IhsRAS.toString(x)
                , IhsRAS.toString(y));
        }
    }

    /**
     * Event handler for menu items
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {

        // Fired by a plain menu item's own listener list; it is passed on unchanged to the
        // handler.
        myHandler_.popUpHandleEvent(e);

    }
    /**
     * Draw the check for any menu item.
     *
     * @param yValue y Value to draw at
     * @return Polygon to 'draw' check box
     */
    private java.awt.Polygon buildCheckMark(int yValue)
    {
        // yBase sits a quarter row above the baseline; with lineHeight_ 22 and yValue 40, yBase is
        // 35. The six points span x 7 to 16 and y 28 to 38.
        int yBase = yValue-lineHeight_/4;
        int[] x_pts = { TRIANGLE_OFFSET_FROM_EDGE
                      , TRIANGLE_OFFSET_FROM_EDGE
                      , 10
                      , 16
                      , 16
                      , 10
                      };
        int[] y_pts = { yBase-4
                      , yBase
                      , yBase+3
                      , yBase-3
                      , yBase-7
                      , yBase-1
                      };

        java.awt.Polygon mycheck = new java.awt.Polygon(x_pts,y_pts,6);

        return mycheck;
    }
    /**
     * Builds diamond for selected checkbox.
     *
     * @param yValue y Value to draw at
     * @return Polygon to 'draw' check box
     */
    private java.awt.Polygon buildInnerDiamond(int yValue)
    {
        // Four-point diamond spanning x 8 to 15, with half height (11 - 5) / 2 = 3 around a base a
        // third of a row above yValue.
        int yBase = yValue-lineHeight_/3;
        int[] x_pts = { 8
                      , 11
                      , 15
                      , 11
                      };
        int[] y_pts = { yBase
                      , yBase - ((DIAMOND_HEIGHT-5)/2)
                      , yBase
                      , yBase + ((DIAMOND_HEIGHT-5)/2)
                      };

        java.awt.Polygon mycheck = new java.awt.Polygon(x_pts,y_pts,4);

        return mycheck;
    }
    /**
     * Draw lower triangle for menu selection.
     *
     * @param yValue y Value to draw at
     * @return Polygon to 'draw' triangle
     */
    private java.awt.Polygon buildLowerTriangle(int yValue)
    {
        // Downward-pointing triangle spanning x 6 to 17, 5 pixels tall, with its top edge a third
        // of a row above yValue.
        int mysides = 3;
        int[] x_pts = { TRIANGLE_OFFSET_FROM_EDGE - 1
                      , TRIANGLE_OFFSET_FROM_EDGE + TRIANGLE_LENGTH/2 - 1
                      , TRIANGLE_OFFSET_FROM_EDGE + TRIANGLE_LENGTH
                      };
        int[] y_pts = { yValue-lineHeight_/3
                      , yValue-lineHeight_/3 + (TRIANGLE_HEIGHT/2)
                      , yValue-lineHeight_/3
                      };

        java.awt.Polygon mycheck = new java.awt.Polygon(x_pts,y_pts,mysides);

        return mycheck;
    }
    /**
     * Draw the large triangle on the right edge
     *
     * @param yValue y Value to draw at
     * @return Polygon to 'draw' triangle
     */
    private java.awt.Polygon buildLargeTriangle(int yValue)
    {
        // Right-aligned triangle pointing right, x from width-17 to width-7 and 10 pixels tall,
        // centred a third of a row above yValue.
        int[] x_pts = { getSize().width - 17
                      , getSize().width - 17
                      , getSize().width - TRIANGLE_OFFSET_FROM_EDGE
                      };
        int[] y_pts = { yValue-lineHeight_/3 - (TRIANGLE_HEIGHT/2)
                      , yValue-lineHeight_/3 + (TRIANGLE_HEIGHT/2)
                      , yValue-lineHeight_/3
                      };

        java.awt.Polygon mycheck = new java.awt.Polygon(x_pts,y_pts,3);

        return mycheck;
    }
    /**
     * Draw upper triangle for menu selection.
     *
     * @param yValue y Value to draw at
     * @return Polygon to 'draw' triangle
     */
    private java.awt.Polygon buildUpperTriangle(int yValue)
    {
        // Mirror of buildLowerTriangle: the apex lies 5 pixels above the base line, so it points
        // upward.
        int mysides = 3;
        int[] x_pts = { TRIANGLE_OFFSET_FROM_EDGE - 1
                      , TRIANGLE_OFFSET_FROM_EDGE + TRIANGLE_LENGTH/2 - 1
                      , TRIANGLE_OFFSET_FROM_EDGE + TRIANGLE_LENGTH
                      };
        int[] y_pts = { yValue-lineHeight_/3
                      , yValue-lineHeight_/3 - (TRIANGLE_HEIGHT/2)
                      , yValue-lineHeight_/3
                      };
        java.awt.Polygon mycheck = new java.awt.Polygon(x_pts,y_pts,mysides);

        return mycheck;
    }
    /**
     * Draw small triangle for menu selection on right edge of window.
     *
     * @param yValue y Value to draw at
     * @return Polygon to 'draw' triangle
     */
    private java.awt.Polygon buildSmallTriangle(int yValue)
    {
        // Submenu arrow used by drawSelectedMenu and drawUnselectedMenu: x from width-16 to
        // width-8, y from 3 above to 5 below a third of a row above yValue, tip 1 pixel below.
        int[] x_pts = { getSize().width - 16
                      , getSize().width - 16
                      , getSize().width - 8
                      };
        int[] y_pts = { yValue-lineHeight_/3 - 3
                      , yValue-lineHeight_/3 + 5
                      , yValue-lineHeight_/3 + TRIANGLE_BORDER
                      };

        java.awt.Polygon mycheck = new java.awt.Polygon(x_pts,y_pts,3);

        return mycheck;
    }
    /**
     * Draw line to help build the highlight for the arrows.
     *
     * @param yValue y Value to draw at
     * @return Polygon to 'draw' triangle
     */
    private java.awt.Polygon buildTriangleHighlight(int yValue)
    {
        // Thin four-point sliver along the lower edge of the small arrow, sharing its right-hand
        // coordinates.
        int[] x_pts = { getSize().width - 16
                      , getSize().width - 16
                      , getSize().width - 8
                      , getSize().width - 9
                      }	;
        int[] y_pts = { yValue-lineHeight_/3 + 4
                      , yValue-lineHeight_/3 + 5
                      , yValue-lineHeight_/3 + TRIANGLE_BORDER
                      , yValue-lineHeight_/3 + TRIANGLE_BORDER - 1
                      };

        java.awt.Polygon mycheck = new java.awt.Polygon(x_pts,y_pts,4);

        return mycheck;
    }
    /**
     * Do the calculations to see what line we are selecting
     *
     * @param e MouseEvent
     */
    private void calcSelection(MouseEvent e)
    {
        // Starting from the current selection means a pointer over a border or gap leaves the
        // highlight unchanged.
        int newSelectedItem = selectedItem_;
        int startY          = 0;
        int itemY;      // y position of the current item

        int x = e.getX();
        int y = e.getY();

        // A separator hit stops the search with no change. A normal row is hit between itemY -
        // lineHeight_ + labelSpacing_ and itemY + labelSpacing_; with lineHeight_ 22, spacing 6
        // and itemY 30 that is y 14 to 36. A shared boundary goes to the earlier row.
        for (int index = 0; index < itemYPosition.size(); index++)
        {
            itemY = ( (Integer) itemYPosition.elementAt(index) ).intValue();
            if (menu_.getItem(index).getLabel().equals("-") == true)
            {
                if ( (y <= (itemY + labelSpacing_) ) && (y >= itemY) )
                    break;
            }
            else if ( (y <= (itemY + labelSpacing_) ) && (y >= (itemY - lineHeight_ + labelSpacing_) ) )
            {
                newSelectedItem = index;
                break;
            }

       } // for(int index = 0; index < itemYPosition.size(); index++)

        // The branch below resets the highlight, but only while no child is open.
        if (newSelectedItem > (menu_.getItemCount() - 1) )
        {
            if ( (selectedItem_ > -1) && (childPopUp_ == null) )
            {
                selectedItem_ = -1;
                repaint();
            }
        }
        else if ( (newSelectedItem != selectedItem_) && (!(menu_.getItem(newSelectedItem).getLabel().equals("-") ) ) )
        {
            selectedItem_ = newSelectedItem;

            // The open child belongs to the old row, so it is disposed, a full repaint is allowed
            // again, and this popup observes the root again, since createChildPopUp had removed
            // it.
            if (selectedItem_ != oldSelectedItem_)
            {
                if (childPopUp_ != null)
                {
                    childPopUp_.dispose();
                    childPopUp_ = null;
                    repaintOk_ = true;
                    try{ ((IhsIPopUpContainer) rootView_).addObserver(this); }catch(Exception exception){}
                }

                // The repaint is requested before the child opens, so the new row shows as
                // selected under the child.
                repaint();

                if (menu_.getItem(newSelectedItem) instanceof IhsMenu)
                    createChildPopUp( (IhsMenu) menu_.getItem(newSelectedItem) );
            }
        }
    }

    /**
      * Clear rectangle around the selected box.
      */
    private void clearSelectBox(java.awt.Graphics g, int yPos)
    {
        // Repaints the row band in the background colour, the same rectangle drawSelectBox fills:
        // with yPos 30, lineHeight_ 22 and spacing 6 it starts at y 12 and is 24 high.
        g.setColor(Color.lightGray);

        if (fSelectionEnabled_)
        {
            g.fillRect( SELECT_BOX_WIDTH
                      , yPos - lineHeight_ + labelSpacing_-SELECT_BOX_WIDTH
                      , size().width - 2 * SELECT_BOX_WIDTH
                      , lineHeight_ + SELECT_BOX_WIDTH);
        }
    }
    /**
      * Creates a new popUp menu.
      *
      * @param child The menu that we will create the child for.
      */
    private void createChildPopUp(IhsMenu child)
    {
        // While a child is open, the parent stops observing the root container; closing the child
        // adds it back.
        try{ ((IhsIPopUpContainer) rootView_).deleteObserver(this); }catch(Exception e){}

        // The child opens at this popup's right edge, level with the selected row's top in root
        // coordinates. It inherits whichSide_ and receives requestWidth as previousWidth_, which
        // it needs if it flips to the left.
        childPopUp_ = new IhsPopUp( this
                                  , rootView_
                                  , myHandler_
                                  , originalX + size().width
                                  , adjustedY + ( (Integer) itemYPosition.elementAt(selectedItem_) ).intValue() - lineHeight_
                                  , child
                                  , false
                                  , whichSide_
                                  , requestWidth
                                  , false
                                  , false);
        // Font and fit mode must be on the child before its measure call, which sizes it, and
        // setVisible then places it.
        childPopUp_.setFont(getFont() );
        childPopUp_.setFitWithinView(fFitWithinView_);
        childPopUp_.measure();
        childPopUp_.setVisible(true);
    }

    /***************************************************************
     * Cleanup popup windows;
    ***************************************************************/
    public synchronized void dispose()
    {
        // The child is closed first, so disposing any level closes every level below it.
        if (childPopUp_ != null)
            childPopUp_.dispose();

        setVisible(false);

        // Removes exactly the listeners the constructor added, using the same CheckboxMenuItem
        // test.
        for (int index = 0; index < menu_.getItemCount(); index++)
        {
            if (menu_.getItem(index) instanceof java.awt.CheckboxMenuItem)
                ( (java.awt.CheckboxMenuItem) menu_.getItem(index) ).removeItemListener(this);
            else
                menu_.getItem(index).removeActionListener(this);
        }

        super.dispose();

        // Deregisters only when childPopUp_ is null; code that closes a child clears the parent's
        // field itself.
        if (childPopUp_ == null)
        {
            try{ ((IhsIPopUpContainer) rootView_).deleteObserver(this); }catch(Exception e){}
        }
    }

    /**
     * Draws each line of the menu and decides whether the menu label
     * should be painted.
     */
    private void drawMenuItem(Graphics g, MenuItem item, IhsMenuLabel label, int yPos, int index)
    {
        // java.awt.Menu items are submenus and get the arrow form; other items get the selection
        // bar, a check mark when checked, then the label.
        if (item instanceof java.awt.Menu)
        {
            if (selectedItem_ == index)
                drawSelectedMenu(g, item, label, yPos);
            else
                drawUnselectedMenu(g, item, label, yPos);
        }
        else
        {
            // Separator rows are not cleared; drawMenuLabel paints their bar.
            if (selectedItem_ == index)
                drawSelectBox(g, yPos);
            else if (!item.getLabel().equals("-") )
                clearSelectBox(g, yPos);

            if (item instanceof java.awt.CheckboxMenuItem)
            {
                if ( ( (java.awt.CheckboxMenuItem) item).getState()  )
                    drawSelectedCheckbox(g,item,yPos,(selectedItem_ == index) );
            }

            drawMenuLabel(g, item, label, yPos, (selectedItem_ == index) );
        }
    }

    /**
     * Draws the menu label
     */
    private void drawMenuLabel(Graphics g, MenuItem item, IhsMenuLabel label, int yPos, boolean fSelected)
    {
        // A label of "-" is a separator, drawn as a sunken 3D bar a quarter of the spacing below
        // the row's Y.
        if (item.getLabel().equals("-") )
        {
                g.setColor(Color.lightGray);

                g.fill3DRect(0,yPos + labelSpacing_/4,size().width,SEPERATOR_HEIGHT,false);
        }
        else
        {
            if (item.isEnabled() )
            {
                if (fSelected)
                    g.setColor(Color.white);
                else
                    g.setColor(Color.black);
            }
            else
                g.setColor(Color.gray);

            // With selection enabled, a disabled unselected label is drawn twice: white at x 21,
            // then gray one pixel up and left for an etched look. Without selection, labels are
            // raised by spacing/4; checkbox labels start at x 21 and plain labels at x 6.
            if (fSelectionEnabled_)
            {
                if (!item.isEnabled() && !fSelected)
                {
                   g.setColor(Color.white);
                   label.drawString(g, DIAMOND_OFFSET_FROM_EDGE + (DIAMOND_BORDER/2) + CHECKMARK_OFFSET + DIAMOND_LENGTH, yPos);
                   g.setColor(Color.gray);
                }

                label.drawString(g, DIAMOND_OFFSET_FROM_EDGE + (DIAMOND_BORDER/2) + CHECKMARK_OFFSET + DIAMOND_LENGTH-1, yPos-1);
            }
            else if (item instanceof java.awt.CheckboxMenuItem)
                label.drawString(g, DIAMOND_OFFSET_FROM_EDGE + (DIAMOND_BORDER/2) + CHECKMARK_OFFSET + DIAMOND_LENGTH, yPos-labelSpacing_/4);
            else
                label.drawString(g, DIAMOND_OFFSET_FROM_EDGE + (DIAMOND_BORDER/2) + CHECKMARK_OFFSET - 4, yPos-labelSpacing_/4);
        }
    }

    /**
     * Draws box around selected menu item.
     */
    private void drawSelectBox(Graphics g, int yPos)
    {
        // Same band as clearSelectBox, filled with BLUE so white text stands out on it.
        g.setColor(BLUE);

        g.fillRect( SELECT_BOX_WIDTH
                  , yPos - lineHeight_ + labelSpacing_-SELECT_BOX_WIDTH
                  , size().width - 2 * SELECT_BOX_WIDTH
                  , lineHeight_ + SELECT_BOX_WIDTH);
    }
    /**
     * Draws a check mark in a checked box item
     */
    private void drawSelectedCheckbox(Graphics g, MenuItem item, int ypos, boolean fSelected)
    {
        // Called only when the checkbox state is true; white on the selection bar, black when
        // enabled, gray when disabled.
        java.awt.Polygon labelPgon = null;

        labelPgon = buildCheckMark(ypos);

        if (fSelected && item.isEnabled() )
            g.setColor(Color.white);
        else if (item.isEnabled() )
            g.setColor(Color.black);
        else
            g.setColor(Color.gray);

        g.fillPolygon(labelPgon);
    }

    /**
     * Draws the small triangle next to the menu label if the menu is selected.
     */
    private void drawSelectedMenu(Graphics g, MenuItem item, IhsMenuLabel label, int yPos)
    {
        // Bar first, then the white arrow, then the label, so later drawing sits on top.
        java.awt.Polygon labelPgon = null;

        drawSelectBox(g , yPos);

        labelPgon = buildSmallTriangle(yPos);

        g.setColor(Color.white);
        g.fillPolygon(labelPgon);

        drawMenuLabel(g, item, label, yPos, true);
    }

    /**
     * Draws the small triangle next to the menu label if the menu is not selected.
     */
    private void drawUnselectedMenu(Graphics g, MenuItem item, IhsMenuLabel label, int yPos)
    {
        // Clears the band, then draws a black arrow and an unselected label.
        java.awt.Polygon labelPgon = null;

        clearSelectBox(g, yPos);

        labelPgon = buildSmallTriangle(yPos);

        g.setColor(Color.black);
        g.fillPolygon(labelPgon);

        drawMenuLabel(g, item, label, yPos, false);
    }

    /**
     * Method to check whether the menu will fit within the view or not
     */
    private void fitWithinView()
    {
        // Moves requestX/requestY, and with them originalX and adjustedY, to keep the popup on
        // screen or inside the root view, and fixes whichSide_ for children. setVisible calls it
        // after the initial placement.
        int shift = 0;
        int parentPopUpLength = 0;

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();

        java.awt.Rectangle correction = new java.awt.Rectangle(0,0,0,0);

        try
        {
            correction = ((com.syrerio.ihs.reuse.gui.IhsIPopUpContainer) rootFrame_).getCorrection();
        }catch(Exception e){}

        // Frame position plus correction; Y decides whether an upward popup rises above the screen
        // top.
        int Y = rootFrame_.getLocation().y + correction.y;
        int X = rootFrame_.getLocation().x + correction.x;

        // Room from the frame's top-left corner to the screen edges; with fFitWithinView_ it
        // shrinks to the root view's size plus correction.
        int fHeightDifference = (screenSize.height - rootFrame_.getLocation().y);
        int fWidthDifference = (screenSize.width - rootFrame_.getLocation().x);

        if (fFitWithinView_)
        {
            if ( (rootView_.getBounds().height + correction.y) < fHeightDifference)
                fHeightDifference = rootView_.getBounds().height + correction.y;

            if ( (rootView_.getBounds().width + correction.x) < fWidthDifference)
                fWidthDifference = rootView_.getBounds().width + correction.x;
        }

        // If an upward popup would start above the screen, it moves down by the overflow: with
        // originalY + Y = 50 and a height of 120, requestY grows by 70.
        if ( (this.fPopUpward_) && ( (originalY + Y) - ((this.size().height) ) < 0) )
        {
            requestY -= ( (originalY + Y) - this.size().height);
            adjustedY -= ( (originalY + Y) - this.size().height);
        }
        else if ( (this.fPopUpward_) && (fFitWithinView_) && ( (originalY) - ((this.size().height) ) < 0) )
        {
            requestY -= ( (originalY) - this.size().height);
            adjustedY -= ( (originalY) - this.size().height);
        }
        else if ( (adjustedY + this.size().height) > fHeightDifference)
        {
            requestY += fHeightDifference - (adjustedY + this.size().height);
            adjustedY += fHeightDifference - (adjustedY + this.size().height);
        }

        // An UNDETERMINED child that would cross the right edge flips to LEFT_SIDE. A top-level
        // popup, or a child with a side already set, slides left by the overflow, and a child also
        // drops 1 pixel. A child that fits becomes RIGHT_SIDE.
        if (whichSide_ != LEFT_SIDE)
        {
            if ( ( (originalX + requestWidth) > fWidthDifference) && (whichSide_ == UNDETERMINED) && (!fParentPopUp_) )
                whichSide_ = LEFT_SIDE;
            else if ( (originalX + requestWidth) > fWidthDifference)
            {
                requestX -= ( (originalX + this.size().width) - fWidthDifference);
                originalX -= ( (originalX + this.size().width) - fWidthDifference);

                if (!fParentPopUp_)
                {
                    requestY++;
                    adjustedY++;
                }
            }
            else if ( (whichSide_ == UNDETERMINED) && (!fParentPopUp_) )
                whichSide_ = RIGHT_SIDE;
        }

        // originalX still holds the parent's right edge, so moving by own width plus parent width
        // puts this popup against the parent's left edge: a parent at 300, 120 wide, with a
        // 110-wide child gives 420 - 230 = 190.
        if (whichSide_ == LEFT_SIDE)
        {
            requestX -= requestWidth + previousWidth_;
            originalX -= requestWidth + previousWidth_;

            // Clamped at the left edge, keeping requestX in step with originalX.
            if (originalX < 0)
            {
                requestX += -originalX;
                originalX = 0;

                if (!fParentPopUp_)
                {
                    requestY++;
                    adjustedY++;
                }
            }
        }
    }

    /**
     * My Key Listener;
     */
    KeyListener getKeyListener()
    {
        // Package-level access so a child can forward F1 to its parent's handler.
        return myKeyListener_;
    }

    /**
     * Posts the event for the selected item.
     */
    private void itemSelected()
    {
        // Precondition: selectedItem_ is a valid index; each caller checks it. A checkbox is
        // toggled first, so the ItemEvent (701, ItemEvent.ITEM_STATE_CHANGED) carries the new
        // state.
        if (menu_.getItem(selectedItem_) instanceof CheckboxMenuItem)
        {
            ( (java.awt.CheckboxMenuItem) menu_.getItem(selectedItem_) ).setState(!( (java.awt.CheckboxMenuItem) menu_.getItem(selectedItem_) ).getState() );

            int fstate = ( ( (java.awt.CheckboxMenuItem) menu_.getItem(selectedItem_) ).getState() ) ? ItemEvent.SELECTED : ItemEvent.DESELECTED;

            eq_.postEvent(new ItemEvent((java.awt.ItemSelectable) menu_.getItem(selectedItem_), 701, menu_.getItem(selectedItem_), fstate) );
        }
        else
        {
            // Other items get an ActionEvent with id 1001 (ActionEvent.ACTION_PERFORMED), using
            // the label as the command.
            eq_.postEvent(new ActionEvent(menu_.getItem(selectedItem_), 1001, menu_.getItem(selectedItem_).getLabel() ) );
        }
    }

    /**
     * Event handler for menu items
     *
     * @param e ItemEvent
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Fired by a CheckboxMenuItem's own listener list; it is passed to the handler unchanged.
        myHandler_.popUpHandleEvent(e);
    }

    /**
     * Measure routine
     */
    protected void measure()
    {
        // Computes row height, width, total height and each row's Y position, then sizes the
        // window. Calls before the font metrics exist return with nothing set.
        FontMetrics fm;

        fm = getFontMetrics( getFont() );

        if (fm == null)
            return;

        java.awt.Rectangle correction = new java.awt.Rectangle(0,0,0,0);

        try
        {
            correction = ((com.syrerio.ihs.reuse.gui.IhsIPopUpContainer) rootFrame_).getCorrection();
        }catch(Exception e){}

        // With selection enabled and a 14-pixel font, the row height is 14 + 6 + 2 = 22.
        lineHeight_ = fm.getHeight();

        if (!fSelectionEnabled_)
            lineHeight_ += labelSpacing_;
        else
            lineHeight_ += labelSpacing_+SELECT_BOX_WIDTH;

        if (fSelectionEnabled_)
        {
            // Keeps rows tall enough for the arrow and diamond shapes.
            if (lineHeight_ < TRIANGLE_HEIGHT)
                lineHeight_ = TRIANGLE_HEIGHT + 2;

            if (lineHeight_ < DIAMOND_HEIGHT)
                lineHeight_ = DIAMOND_HEIGHT + 2;
        }

        maxWidth = 0;

        // 36 pixels are added to each label width for the check column and arrow. Separators add
        // only labelSpacing_ to the height; other rows add a full lineHeight_.
        for (int index = 0; index < numLines; index++)
        {
            lineWidths[index] = fm.stringWidth(menu_.getItem(index).getLabel() );

            if ( (lineWidths[index] + 36 ) > maxWidth)
                maxWidth = lineWidths[index] + 36;

            if (menu_.getItem(index).getLabel().equals("-") )
                requestHeight += labelSpacing_;
            else
                requestHeight += lineHeight_;
        }

        // For example, labels measuring 50 and 80 give maxWidth 116, so requestWidth is 116;
        // widths under 102 are raised to 102.
        if (maxWidth < MIN_WIDTH)
            requestWidth = MIN_WIDTH;
        else
            requestWidth = maxWidth;

        // Borders and text offsets add 2*2 + 2*2 = 8, or 9 with selection; three rows of 22 plus
        // one separator of 6 give 81 before correction.height is added.
        if (!fSelectionEnabled_)
            requestHeight += 2*BORDER_WIDTH+2*STRING_OFFSET;
        else
            requestHeight += 2*BORDER_WIDTH+2*STRING_OFFSET+1;

        requestHeight += (correction.height);

        itemYPosition = new java.util.Vector();

        int yPos = 0;
        int yOffset = 0;

        // Reads the first item to choose the offset, so the menu needs at least one item. The
        // offset is 2 when the first item is a separator and 2 - 6 = -4 otherwise, plus 4 with
        // selection.
        if (menu_.getItem(0).getLabel().equals("-") )
            yOffset = BORDER_WIDTH;
        else
            yOffset = BORDER_WIDTH-labelSpacing_;

        if (fSelectionEnabled_)
            yOffset+=BORDER_WIDTH*2;

        // Each stored Y is the running bottom of its row plus yOffset: with yOffset 0, rows of 22,
        // 6 and 22 give 22, 28 and 50. calcSelection, paint and createChildPopUp all index this
        // vector by item position.
        for (int index = 0; index < menu_.getItemCount(); index++)
        {
            MenuItem currentItem = menu_.getItem(index);

            if (currentItem.getLabel().equals("-") )
            {
                yPos += labelSpacing_;
            }
            else
            {
                yPos += lineHeight_;
            }

            itemYPosition.addElement(new Integer(yPos + yOffset) );

            menuList_.addElement(new IhsMenuLabel(currentItem.getLabel(), fm) );
       }

        // setVisible sets the size again after fitWithinView; this sets it early so size() is
        // valid for placement.
        setSize(requestWidth, requestHeight);
    }

    /**
     * My Key Down.
     */
    public boolean myKeyDown(KeyEvent e, int key)
    {
        // Lets outside code drive this menu from the keyboard; it always reports the key as
        // handled.
        myKeyListener_.keyPressed(e);

        return true;
    }

    /**
     * Paint the Pop Up menu
     */
    public void paint(Graphics g)
    {
        int bColor = 0;

        // The popup pulls focus on each paint until focusGained sets fHaveFocus_.
        if (!fHaveFocus_)
            requestFocus();

        // A full redraw happens only when no selection change is pending and repaintOk_ is set;
        // clearing the flag sends later paints down the partial path.
        if ( (oldSelectedItem_ == selectedItem_) && (repaintOk_) )
        {
            repaintOk_ = false;
            // Draw the containing border.
            g.setColor(Color.lightGray);

            // Two raised 3D rectangles, the second inset by 1 pixel, form the double bevelled
            // border.
            g.fill3DRect(0,0,getSize().width,getSize().height,true);
            g.fill3DRect(1,1,getSize().width-BORDER_WIDTH,getSize().height-BORDER_WIDTH,true);

            for (int index = 0; index < menu_.getItemCount(); index++)
            {
                MenuItem currentItem = menu_.getItem(index);

                int yPos = ((Integer) itemYPosition.elementAt(index)).intValue();

                drawMenuItem(g, currentItem, (IhsMenuLabel) menuList_.elementAt(index), yPos, index);
            }

            if (!painted_)
            {
                painted_ = true;
            }
            // The observer is added again after each full paint, so outside clicks reach update.
            try{ ((IhsIPopUpContainer) rootView_).addObserver(this); }catch(Exception ex){}
        }
        // repaint 2 lines that changed
        else
            repaintSelection(g);

        // From here on, mouse movement and release may select rows.
        fFirstPaint_ = false;
    }

    /**
     * Poup Up getting the event, Pass it on.
     */
    public boolean popUpHandleEvent(AWTEvent e)
    {
        // While selection is enabled, only ACTION_PERFORMED (1001) events reach the handler;
        // others are swallowed. The method still returns true in both cases.
        if ( (fSelectionEnabled_) && (e.getID() != 1001) )
        {
                return true;
        }

        myHandler_.popUpHandleEvent(e);

        return true;
    }

    public void remeasure() {
    // Zeroing first matters because measure adds to requestHeight instead of setting it.
    requestHeight = 0;
    requestWidth = 0;
    this.measure();
    }

    /**
     * Repaints only the previously and the newly selected items.
     */
    private void repaintSelection(Graphics g)
    {
        // Redraws the old row as unselected, records the new index, then draws the new row as
        // selected. Both steps are skipped when the index is -1.
        MenuItem oldSelectedItem = null;
        MenuItem selectedItem = null;

        if (oldSelectedItem_ != selectedItem_)
        {
            if (oldSelectedItem_ != -1)
            {
                oldSelectedItem = menu_.getItem(oldSelectedItem_);

                drawMenuItem(g, oldSelectedItem, (IhsMenuLabel) menuList_.elementAt(oldSelectedItem_), ( (Integer) itemYPosition.elementAt(oldSelectedItem_) ).intValue(), oldSelectedItem_);
            }

            // Updated before the new row is drawn, so the label lookup below uses the new index.
            oldSelectedItem_ = selectedItem_;

            if (selectedItem_ != -1)
            {
                selectedItem = menu_.getItem(selectedItem_);

                drawMenuItem(g, selectedItem, (IhsMenuLabel) menuList_.elementAt(oldSelectedItem_), ( (Integer) itemYPosition.elementAt(selectedItem_) ).intValue(), selectedItem_);
            }

            // Moving from a submenu row to an ordinary row takes focus back from the child.
            if (oldSelectedItem instanceof java.awt.Menu)
            {
                if (selectedItem instanceof java.awt.Menu)
                {
                }
                else
                {
                    requestFocus();
                }
            }
        }
    }

    /**
     * Read by fitWithinView, so it must be set before setVisible.
     */
    public void setFitWithinView(boolean fFitWithinView)
    {
        fFitWithinView_ = fFitWithinView;
    }

    /**
     * Read by measure, so call remeasure after changing it on a constructed popup.
     */
    public void setLabelSpacing(int labelSpacing) {
        labelSpacing_ = labelSpacing;
    }

    public void setPopUp(boolean fPopUp) {
        fPopUpward_ = fPopUp;
    }

    /**
     * Changes row height and drawing, so it needs remeasure to take effect on a constructed popup.
     */
    public void setSelectionEnabled(boolean fSelectionEnabled) {
        fSelectionEnabled_ = fSelectionEnabled;
    }

    public void setVisible( boolean bVisible) {
        // The root lookup maps originalX/originalY into the root; its point plus the frame's
        // screen location is the screen position. An upward popup is raised by its own height so
        // its bottom sits at the point.
        nrc =IhsNormalizedComponent.findRootContainer(rootView_,originalX,originalY);
        requestX = nrc.point.x + rootFrame_.getLocation().x;
        if (!this.fPopUpward_) {

           requestY = nrc.point.y + rootFrame_.getLocation().y;
           adjustedY = originalY;

        } else {
           requestY = nrc.point.y + rootFrame_.getLocation().y - this.size().height;
           adjustedY = originalY - this.size().height;
        }
        // The container correction shifts the screen position and the root-relative values alike.
        this.requestX += correction_.x;
        this.originalX += correction_.x;
        this.requestY += correction_.y;
        this.adjustedY += correction_.y;
        this.originalY += correction_.y;

        // Order matters: placement is corrected before the peer is created, then the window is
        // sized and moved and takes focus before it appears.
        this.fitWithinView();
        this.addNotify();
        this.setSize(requestWidth, requestHeight);
        this.setLocation(requestX , requestY);
        this.requestFocus();
        super.setVisible(bVisible);
    }

    /**
     * measure overwrites requestWidth, so this must come after measure and before setVisible.
     */
    public void setWidth(int width) {
        requestWidth = width;
    }
    /**
     * update: This removes some flicker
     */
    public void update(Graphics g)
    {
        // do not fill the background, go directly to the paint method.
        paint(g);
    }
    /**
    * Override the update method so we will know when to focus.
    *
    */
    public void update(Observable o,Object arg)
    {
        // Only MouseEvent arguments are handled; any other argument throws ClassCastException,
        // which is swallowed.
        try
        {
            int id = ( (MouseEvent) arg).getID();

            // An exit or press reported by the root closes the menu. A child passes the event up
            // its parents until the top-level popup sends FOCUS_LOST to the handler.
            if ( (id == MouseEvent.MOUSE_EXITED) || (id == MouseEvent.MOUSE_PRESSED) )
            {
                if (parentPopUp_ == null)
                {
                    myHandler_.popUpHandleEvent(new FocusEvent(this, FocusEvent.FOCUS_LOST) );
                }
                else
                {
                    parentPopUp_.update(o,arg);
                }
            }
        }catch(Exception e){}
    }

    /**
     * Check to see if the x,y is within the window.
     */
    private boolean xyWithinWindow(int x, int y)
    {
        // Bounds are inclusive and in root coordinates, using originalX and adjustedY.
        if ( (x >= originalX) && (x <= (originalX + size().width) ) && (y <= (adjustedY + size().height) ) && (y >= (adjustedY) ) )
            return true;

        return false;
    }
/************************************ Private Inner Classes *******************************************/
    static class RKeyAdapter extends java.awt.event.KeyAdapter
    {
        /**
         * Every handler reads and writes this popup's private fields directly.
         */
        private final IhsPopUp popUp;

        RKeyAdapter (IhsPopUp aPopUp)
        {
             popUp = aPopUp;
        }

        public void keyPressed(KeyEvent e)
        {
            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(e)) : 0L;
            int keycode = 0;

            // The key character is used for hotkey matching; the switch below tests the key code.
            keycode = e.getKeyChar();

            // Keys without a character, such as arrows and F1, use their key code for the hotkey
            // match. Navigation keys are always matched by key code.
            if (keycode == KeyEvent.CHAR_UNDEFINED)
                keycode = e.getKeyCode();

            switch (e.getKeyCode())
            {
                case KeyEvent.VK_ENTER:

                    // Enter selects an enabled, non-submenu row; on a disabled row it closes the
                    // menu with FOCUS_LOST; on a submenu row or with no selection it does nothing.
                    if ( (popUp.selectedItem_ > -1) && !(popUp.menu_.getItem(popUp.selectedItem_) instanceof java.awt.Menu) && (popUp.menu_.getItem(popUp.selectedItem_).isEnabled() ) )
                    {
                        popUp.itemSelected();
                    }
                    else if ( (popUp.selectedItem_ > -1) && ! (popUp.menu_.getItem(popUp.selectedItem_) instanceof java.awt.Menu) && !(popUp.menu_.getItem(popUp.selectedItem_).isEnabled() ) )
                    {
                        popUp.myHandler_.popUpHandleEvent(new FocusEvent(popUp, FocusEvent.FOCUS_LOST) );
                    }
                    break;

                 case KeyEvent.VK_ESCAPE:

                    // In a child, Escape closes only that level. It clears the parent's reference,
                    // allows the parent a full repaint, and hands focus and root observation back
                    // to the parent. At top level it sends FOCUS_LOST, except when the handler is
                    // an IhsMenuBar.
                    if (popUp.parentPopUp_ != null)
                    {
                         popUp.dispose();
                         popUp.parentPopUp_.childPopUp_ = null;
                         popUp.parentPopUp_.repaintOk_ = true;
                         popUp.parentPopUp_.requestFocus();

                        try
                        {
                            ((IhsIPopUpContainer) popUp.rootView_).deleteObserver(popUp);
                            ((IhsIPopUpContainer) popUp.rootView_).addObserver(popUp.parentPopUp_);
                        }catch(Exception ex){}
                    }
                    else if (!(popUp.myHandler_ instanceof IhsMenuBar) )
                    {
                        popUp.myHandler_.popUpHandleEvent(new FocusEvent(popUp, FocusEvent.FOCUS_LOST) );
                    }
                 break;

                 case KeyEvent.VK_DOWN:

                    // Moving down closes any child, then steps one row and skips one separator,
                    // wrapping with modulo. With four items, selection 1 and a separator at 2,
                    // selection becomes 3; from the last row it wraps to 0, and from -1 it goes to
                    // 0.
                    if (popUp.selectedItem_ < (popUp.numLines - 1) )
                    {
                        if (popUp.childPopUp_ != null)
                        {
                            popUp.childPopUp_.dispose();
                            popUp.childPopUp_ = null;
                            popUp.repaintOk_ = true;
                            try{ ((IhsIPopUpContainer) popUp.rootView_).addObserver(popUp); }catch(Exception ex){}
                        }

                        popUp.selectedItem_++;

                        if (popUp.menu_.getItem(popUp.selectedItem_).getLabel().equals("-") )
                            popUp.selectedItem_ = (popUp.selectedItem_ + 1) % popUp.numLines;
                    }
                    else
                        popUp.selectedItem_ = 0;

                    popUp.repaint();
                 break;

                 case KeyEvent.VK_UP:

                    // Moving up skips one separator; from row 0, or with no selection, it wraps to
                    // the last item.
                    if (popUp.selectedItem_ > 0)
                    {
                        if (popUp.childPopUp_ != null)
                        {
                            popUp.childPopUp_.dispose();
                            popUp.childPopUp_ = null;
                            popUp.repaintOk_ = true;
                            try{ ((IhsIPopUpContainer) popUp.rootView_).addObserver(popUp); }catch(Exception ex){}
                        }

                        popUp.selectedItem_--;

                        if (popUp.menu_.getItem(popUp.selectedItem_).getLabel().equals("-") )
                            popUp.selectedItem_--;
                    }
                    else
                        popUp.selectedItem_ = popUp.menu_.getItemCount() - 1;

                    popUp.repaint();
                 break;

                 case KeyEvent.VK_LEFT:

                    // Left points back toward the parent of a right-side child, so it closes this
                    // level. In a left-side popup it points into the submenu, so it opens the
                    // child of the selected row.
                    if ( ( (popUp.whichSide_ == RIGHT_SIDE) || (popUp.whichSide_ == UNDETERMINED) ) && (popUp.parentPopUp_ != null) )
                    {
                         popUp.dispose();
                         popUp.parentPopUp_.childPopUp_ = null;
                         popUp.parentPopUp_.repaintOk_ = true;
                         popUp.parentPopUp_.requestFocus();

                        try
                        {
                            ((IhsIPopUpContainer) popUp.rootView_).deleteObserver(popUp);
                            ((IhsIPopUpContainer) popUp.rootView_).addObserver(popUp.parentPopUp_);
                        }catch(Exception ex){}
                    }
                    else if ( (popUp.whichSide_ == LEFT_SIDE) && (popUp.selectedItem_ > -1)&& (popUp.menu_.getItem(popUp.selectedItem_) instanceof IhsMenu) )
                        popUp.createChildPopUp( (IhsMenu) popUp.menu_.getItem(popUp.selectedItem_) );

                 break;

                 case KeyEvent.VK_RIGHT:

                    // Mirror of VK_LEFT: Right closes a left-side child and opens the submenu of a
                    // right-side or undetermined popup.
                    if ( (popUp.whichSide_ == LEFT_SIDE) && (popUp.parentPopUp_ != null) )
                    {
                         popUp.dispose();
                         popUp.parentPopUp_.childPopUp_ = null;
                         popUp.parentPopUp_.repaintOk_ = true;
                         popUp.parentPopUp_.requestFocus();

                        try
                        {
                            ((IhsIPopUpContainer) popUp.rootView_).deleteObserver(popUp);
                            ((IhsIPopUpContainer) popUp.rootView_).addObserver(popUp.parentPopUp_);
                        }catch(Exception ex){}
                    }
                    else if ( ( (popUp.whichSide_ == RIGHT_SIDE) || (popUp.whichSide_ == UNDETERMINED) ) && (popUp.selectedItem_ > -1)&& (popUp.menu_.getItem(popUp.selectedItem_) instanceof IhsMenu) )
                        popUp.createChildPopUp( (IhsMenu) popUp.menu_.getItem(popUp.selectedItem_) );

                 break;

                 case KeyEvent.VK_F1:

                    try
                    {
                        // With no selection, a menu with an empty label passes F1 to its parent's
                        // key listener or to the handler. A labelled menu gets MOUSE_EXITED sent
                        // to the handler and then shows its own help. A selected row shows that
                        // item's help and must be an IhsIHelpMenuItem.
                        if ( (popUp.selectedItem_ == -1) && popUp.menu_.getLabel().equals("") )
                        {
                          if (popUp.parentPopUp_ != null)
                            popUp.parentPopUp_.getKeyListener().keyPressed(e);
                          else
                            popUp.myHandler_.popUpHandleEvent(e);
                        }
                        else if (popUp.selectedItem_ == -1)
                        {
                           popUp.myHandler_.popUpHandleEvent(new MouseEvent(popUp, MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false));

                           popUp.menu_.showHelp();
                        }
                        else
                        {
                            ((IhsIHelpMenuItem) popUp.menu_.getItem(popUp.selectedItem_)).showHelp();
                        }

                        // After help is shown, FOCUS_LOST closes the menu; any exception above
                        // skips this line, because the catch swallows it.
                        popUp.myHandler_.popUpHandleEvent(new FocusEvent(popUp, FocusEvent.FOCUS_LOST) );
                    }
                    catch(Exception ex){}
                 break;

                 default:

                    int index = 0;

                    if (!e.isControlDown() )
                    {
                        // Without Ctrl, a letter becomes its 1-based alphabet position whatever
                        // its case: 'c' and 'C' both give 'C' - 'A' + 1 = 3. With Ctrl the raw
                        // value is kept.
                        keycode = ( Character.toUpperCase(Character.toLowerCase( (char) keycode) ) - Character.toUpperCase(Character.toLowerCase('a') ) + 1);
                    }

                    // Stops at the first label whose isHotKey matches; index equals the item count
                    // when none matches, and exceptions from a label are ignored.
                    for (index = 0; index < popUp.menu_.getItemCount(); index++)
                    {
                        try
                        {
                           if (((IhsMenuLabel)(popUp.menuList_.elementAt(index))).isHotKey(keycode))
                             break;
                        }catch(Exception ex){}
                    }

                    // A hotkey selects and fires only enabled, non-submenu items.
                    if ( ( (index < popUp.menu_.getItemCount() ) && !(popUp.menu_.getItem(index) instanceof java.awt.Menu) ) && (popUp.menu_.getItem(index).isEnabled() ) )
                    {

                        popUp.selectedItem_ = index;
                        popUp.itemSelected();
                    }
                 break;
            } // switch(keycode)
            // Closes the trace entry opened at the top, using the timer it returned.
            if ( trace ) {
               IhsRAS.methodExit( RASkeyPressed, timer); }
		  }

    } // static class RKeyAdapter extends java.awt.event.KeyAdapter
    
    static class RMouseAdapter extends java.awt.event.MouseAdapter
    {
        private final IhsPopUp popUp;

        RMouseAdapter (IhsPopUp aPopUp)
        {
             popUp = aPopUp;
        }

        public void mouseEntered(MouseEvent e)
        {
            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(e)) : 0L;

            // Marks the pointer as inside, so focusLost stops forwarding focus losses to the
            // handler.
            popUp.haveMouse_ = true;
            if ( trace ) {
               IhsRAS.methodExit( RASmouseEntered, timer); }
        }
        
        
        public void mouseExited(MouseEvent e)
        {
            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASmouseExited, IhsRAS.toString(e)) : 0L;

            // Leaving clears the highlight unless a child is open, so the row that opened the
            // submenu stays highlighted.
            popUp.haveMouse_ = false;

            if ( (popUp.selectedItem_ > -1) && (popUp.childPopUp_ == null) )
            {
                popUp.selectedItem_ = -1;
                popUp.repaint();
            }
            if ( trace ) {
               IhsRAS.methodExit( RASmouseExited, timer); }
		  }
        
        
        public void mousePressed(MouseEvent e)
        {
            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(e)) : 0L;
            
            // A press is handled like a drag, which updates the selection, but only after the
            // first paint.
            if (!popUp.fFirstPaint_)
                popUp.theMouseMotionListener_.mouseDragged(e);
            if ( trace ) {
               IhsRAS.methodExit( RASmousePressed, timer); }
        }
        
        
        public void mouseReleased(MouseEvent e)
        {
            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e)) : 0L;

            int xPos = e.getX();
            int yPos = e.getY();

            // The fFirstPaint_ guard keeps a release that arrives before the first paint from
            // choosing an item; submenu and disabled rows are never fired.
            if ( (popUp.selectedItem_ != -1) && (xPos != -1) && (yPos != -1) && !(popUp.menu_.getItem(popUp.selectedItem_) instanceof java.awt.Menu) && (popUp.menu_.getItem(popUp.selectedItem_).isEnabled() ) && (! (popUp.fFirstPaint_) ) )
            {
                popUp.itemSelected();
            }
            if ( trace ) {
               IhsRAS.methodExit( RASmouseReleased, timer); }
        }
    } // static class RMouseAdapter extends java.awt.event.MouseAdapter
    
    static class RFocusAdapter extends java.awt.event.FocusAdapter
    {
        private final IhsPopUp popUp;

        RFocusAdapter (IhsPopUp aPopUp)
        {
             popUp = aPopUp;
        }

        public void focusGained(FocusEvent e) {

            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASfocusGained, IhsRAS.toString(e)) : 0L;

            // Stops paint from calling requestFocus again.
            popUp.fHaveFocus_ = true;
            if ( trace ) {
               IhsRAS.methodExit( RASfocusGained, timer); }
		  }
        
        
        public void focusLost(FocusEvent e)
        {
            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASfocusLost, IhsRAS.toString(e)) : 0L;

            popUp.fHaveFocus_ = false;

            // Forwarded only when focus did not move to a child, the window is showing and the
            // pointer is outside it.
            if ( (popUp.childPopUp_ == null) && (popUp.isVisible() ) && (!popUp.haveMouse_) )
            {
                popUp.myHandler_.popUpHandleEvent(e);
            }
            if ( trace ) {
               IhsRAS.methodExit( RASfocusLost, timer); }
        }
        
    } // static class RFocusAdapter extends java.awt.event.FocusAdapter
    
    
    static class RMouseMotionAdapter extends java.awt.event.MouseMotionAdapter
    {
        private final IhsPopUp popUp;

        RMouseMotionAdapter (IhsPopUp aPopUp)
        {
             popUp = aPopUp;
        }

        public void mouseDragged(MouseEvent e)
        {
            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASmouseDragged, IhsRAS.toString(e)) : 0L;

            int xPos = 0;
            int yPos = 0;

            xPos=e.getX();
            yPos=e.getY();

            if (yPos <= (BORDER_WIDTH) )
                yPos = BORDER_WIDTH+STRING_OFFSET;

            // Unlike mouseMoved, this has no first-paint check; mousePressed applies that check
            // before it calls this method.
            popUp.calcSelection(e);
            if ( trace ) {
               IhsRAS.methodExit( RASmouseDragged, timer); }
		  }

        
        public void mouseMoved(MouseEvent e)
        {
            boolean trace = IhsRAS.traceOn( 64, 2);
            long    timer = (trace) ? IhsRAS.methodEntry(RASmouseMoved, IhsRAS.toString(e)) : 0L;

            int xPos = 0;
            int yPos = 0;

            xPos=e.getX();
            yPos=e.getY();

            // A pointer on the top border counts as inside the window.
            if (yPos <= (BORDER_WIDTH) )
            {
                yPos = BORDER_WIDTH+STRING_OFFSET;
                popUp.haveMouse_ = true;
            }

            // Hover selection starts only after the first paint, which keeps the pointer position
            // at opening time from selecting a row.
            if (!popUp.fFirstPaint_)
                popUp.calcSelection(e);

            if ( trace ) {
               IhsRAS.methodExit( RASmouseMoved, timer); }
		  }
        
    } // static class RMouseMotionAdapter extends java.awt.event.MouseMotionAdapter
} // public class IhsPopUp extends Window implements IhsIPopUp, IhsIPopUpInterface, Observer, ActionListener, ItemListener
