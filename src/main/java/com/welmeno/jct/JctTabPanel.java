package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;

/**
 * The JctTabPanel provides a tabbed viewing area where components can
 * be shown by clicking on the corresponding tab. <P>
 *
 * The JctTabPanel is a container for JctTab components.  If a non-JctTab
 * component is added, it is added in the normal manner: all JctTab
 * components are placed inside an internal panel. <P>
 *
 * JctTabPanel allows all tabs to be turned on or off. <P>
 *
 * ActionListeners receive an event when the user changes the current tab. <P>
 */
public class JctTabPanel extends JctPanel
{
    public static final int ORNT_NORTH = 1;
    public static final int ORNT_SOUTH = 2;
    public static final int ORNT_WEST  = 3;
    public static final int ORNT_EAST  = 4;

    public static final int STYLE_RECTANGULAR = 1;
    public static final int STYLE_ROUNDED     = 2;

    /**
     * Only left and right are read, in tabHandleWidth, as padding around caption and image.
     */
    private Insets ivTextInsets = new Insets(5, 5, 5, 5);

    /** Space between tabs. */
    private int innerSpace = 1;

    /**
     * Handle thickness across the tab strip: the height of each handle for ORNT_NORTH/SOUTH, and
     * the height of each stacked handle for ORNT_WEST/EAST, whose width comes from the widest
     * caption instead. It is 0 while handles are hidden.
     */
    int ivSizeTab = 25;

    private JctCardLayout ivLayout;

    /** Direction where tabs are drawn. */
    private int ivTabOrientation = ORNT_NORTH;

    /**
     * Inner margin added on every side by insets(), between the drawn card border and the center
     * panel.
     */
    private int ivSideW = 6;

    /** The current tab. */
    private int ivCurrentTab = 0;

    /** Area occupied by the card panel for this control. */
    private Rectangle ivCardBounds = new Rectangle();

    private JctPanel ivHScroll;
    private JctPanel ivVScroll;
    private JctPanel ivCenterPanel;
    private transient boolean ivCenterPeerStale = false;

    /** The origin point.  (0, 0) is the origin for 0 horizontal/
     *  vertical scroll. */
    private Point ivOrigin = new Point (0, 0);

    private JctButton ivUp, ivDown, ivLeft, ivRight;

    /** Width of each scroll bar. */
    int ivScrollWidth = 15;
    /** Size of a pair of box scrolls. */
    int ivScrollSize = ivScrollWidth * 2;

    /** Width around the border for tabs. */
    private int ivFluff = 0;

    /** Amount the selected tab should "stand out". */
    private int ivSelFluff = 2;

    /** Should the tab handle be drawn? */
    private boolean ivTabHandlesVisible = true;

    /** Tab handle height old value (for restoration later). */
    private int ivOldTabSize;

    /**
     * Corner radius for handles; setTabStyle sets it from the style.
     */
    private int ivTabEdgeRadius = 10;
    private int ivTabStyle = STYLE_ROUNDED;

    private Font ivHighlightFont = new Font("Dialog", Font.BOLD, 12);

    /**
     * Gap between the panel edge and the handles on the tab side.
     */
    private int ivHandleBorder = 5;

    private JctEventDeliveryUtil2 ivDeliverAction
        = new JctEventDeliveryUtil2();

    /**
     * True means a validate() is still pending; validateInternal runs it and clears the flag.
     */
    private boolean ivInternalLayoutValid = false;

    private VetoableChangeSupport ivVetoChangeSupport
        = new VetoableChangeSupport(this);

/**
 * Builds a JctTabPanel with ORNT_NORTH and the default handle height.
 */
public JctTabPanel ()
{
    super (false);
    init();
}

/**
 * Builds a JctTabPanel with the specified orientation and size. 
 *
 * @param orientation The desired location for the tabs.
 * @param handleHeight The desired height for each tab. 
 */
public JctTabPanel (int orientation, int handleHeight)
{
    super (false);
    init();

    setOrientation (orientation);
    setHandleHeight (handleHeight);
}

/**
 * This method handles the case in which the user clicks on either
 * of the scroll or up/down buttons.
 *
 * @param event Click information.
 */

void actionPerformedStub (ActionEvent event)
{
    // m is the full length of the strip, independent of scrolling, because calcHandles subtracts
    // the origin. The call also refreshes every handle rect.
    Dimension d = size();
    int m, tabSize;
    boolean dirty = false;

    m = calcHandles();
    tabSize = m;
    if (event.getSource() == ivDown) {
        // Scroll down only while the strip's end lies beyond the visible length minus the buttons.
        // With height 200, strip 300 and ivScrollSize 30 the limit is -130; steps of 25 from 0
        // stop at -150.
        if (ivOrigin.y > d.height-m-ivScrollSize) {
            ivOrigin.y -= ivSizeTab;
            dirty = true;
        }
    }
    else if (event.getSource() == ivUp) {
        if (ivOrigin.y < 0) {
            ivOrigin.y += ivSizeTab;
            dirty = true;
        }
    }
    else if (event.getSource() == ivRight) {
        // Horizontal scrolling uses a fixed 50-pixel step instead of the handle size.
        if (ivOrigin.x > d.width-tabSize-ivScrollSize) {
            ivOrigin.x -= 50;
            dirty = true;
        }
    }
    else if (event.getSource() == ivLeft) {
        if (ivOrigin.x < 0) {
            ivOrigin.x += 50;
            dirty = true;
        }
    }

    if (dirty == true) {
        invalidateInternal();
        repaint(10L);
    }
}

/**
 * Adds a component to the panel. 
 *
 * @param comp The component to add.
 * @return The added component. 
 */

public Component add (Component comp)
{
    SyncUtil.enter (this, "add");

    synchronized (getTreeLock()) {
        // must be a tab!
        if (!(comp instanceof JctTab)) {
            // Non-tabs go on the outer panel, whose layout is null, so the caller must place them.
            return super.add (comp);
        }
        JctTab tab = (JctTab)comp;

        // The caption is the card name; add(Component, int) adds without a name.
        ivCenterPanel.add (tab.getCaption(), tab);
        // The first tab becomes current. This fires a veto event from 0 to 0, which
        // VetoableChangeSupport skips because the values are equal.
        if (ivCenterPanel.getComponentCount() == 1) {
            setCurrentTab (0);
        }
        ivLayout.layoutContainer (ivCenterPanel);
        invalidateInternal();
        repaint (10L);

        return comp;
    }
}

/**
 * Adds a component to the panel. 
 *
 * @param comp The component to add.
 * @param pos The index at which to add the item.
 * @return The added component. 
 */

public Component add (Component comp, int pos)
{
    SyncUtil.enter (this, "add index");

    synchronized (getTreeLock()) {
        // must be a tab!
        if (!(comp instanceof JctTab)) {
            return super.add (comp, pos);
        }

        JctTab tab = (JctTab)comp;

        // The center panel only ever receives JctTab instances, which getMaxHandleWidth relies on
        // for its unchecked cast.
        ivCenterPanel.add (tab, pos);
        if (ivCenterPanel.getComponentCount() == 1) {
            setCurrentTab (0);
        }
        ivLayout.layoutContainer (ivCenterPanel);

        invalidateInternal();
        repaint (10L);

        return comp;
    }
}

/**
 * Adds a component to the panel.  See add (Component);
 *
 * @param comp Component to add.
 * @param caption Unused.
 * @return The added component.
 */

public Component add (Component comp, String caption)
{
    return add (comp);
}

/**
 * Adds an ActionListener to receive action event notifications.
 *
 * @param listener New listener to add.
 */

public void addActionListener (ActionListener listener)
{
    ivDeliverAction.addListener (listener);
}

/**
 * Adds a new tab with the specified caption and component. 
 *
 * @param caption The tab's caption.
 * @param panel The tab's content component.
 * @return The newly added JctTab.
 */

public JctTab addPage (String caption, Component panel)
{
    // The content is added before the layout is set; GridLayout (1, 1) then stretches the single
    // child over the whole card.
    JctTab tab = new JctTab (caption);
    tab.add (panel);
    tab.setLayout (new GridLayout (1, 1));
    add (tab);

    return tab;
}

/**
 * Adds a new tab with the specified caption and component. 
 *
 * @param caption The tab's caption.
 * @param panel The tab's content panel.
 * @return The newly added JctTab.
 */

public JctTab addPage (String caption, Panel panel)
{
    return addPage (caption, (Component) panel);
}

/**
 * Adds a vetoable change listener.  It is notified before the
 * "CurrentTab" property changes.
 *
 * @param l New listener to add.
 */

public void addVetoableChangeListener (VetoableChangeListener l)
{
    ivVetoChangeSupport.addVetoableChangeListener (l);
}

/**
 * Calculates the area occupied by the card panel for this container.
 */

private void calcCardBounds()
{
    Dimension d = size();

    if (ivTabOrientation == ORNT_NORTH) {
        // The card starts below the handles. The trailing -1 keeps the right and bottom border
        // lines inside the panel. Size 300x200, tab 25, border 5, fluff 0 gives (0, 30, 299, 169).
        ivCardBounds.reshape (ivFluff, ivFluff + ivSizeTab + ivHandleBorder,
            d.width - 2*ivFluff - 1,
            d.height - (ivSizeTab + ivHandleBorder) - 2*ivFluff - 1);
    }
    else if (ivTabOrientation == ORNT_SOUTH) {
        ivCardBounds.reshape (ivFluff, ivFluff,
            d.width - 2*ivFluff - 1,
            d.height - (ivSizeTab + ivHandleBorder) - 2*ivFluff - 1);
    }
    else if (ivTabOrientation == ORNT_EAST) {
        // Handle width is derived from captions, not from ivSizeTab, so it has to be zeroed
        // separately when handles are hidden.
        int tempFluff = getMaxHandleWidth();
        if (!ivTabHandlesVisible) {
            tempFluff = 0;
        }
        ivCardBounds.reshape (ivFluff, ivFluff,
            d.width - (tempFluff + ivHandleBorder) - 2*ivFluff - 1,
            d.height - 2*ivFluff - 1);
    }
    else if (ivTabOrientation == ORNT_WEST) {
        int tempFluff = getMaxHandleWidth();
        if (!ivTabHandlesVisible) {
            tempFluff = 0;
        }
        ivCardBounds.reshape (ivFluff + tempFluff + ivHandleBorder, ivFluff,
            d.width - (tempFluff + ivHandleBorder) - 2*ivFluff - 1,
            d.height - 2*ivFluff - 1);
    }
}

/**
 * Calculate the maximum tab size depending on the orientation.
 *
 * @return The total area of all tabs.
 */

int calcHandles()
{
    if ((ivTabOrientation == ORNT_NORTH) ||
        (ivTabOrientation == ORNT_SOUTH)) {
        return calcHandlesNorthSouth();
    }

    return calcHandlesWestEast();
}

/**
 * Calculate tab width/height with an orientation of ORNT_NORTH or ORNT_SOUTH.
 *
 * @return The total area of all tabs.
 */

private int calcHandlesNorthSouth()
{
    Dimension size = size();
    int x = ivOrigin.x + ivFluff, y = 0;

    // using the current panel's orientation, strike out a handle rect
    // for each JctTab contained

    if (ivTabOrientation == ORNT_NORTH) {
        y = ivHandleBorder;
    }
    else if (ivTabOrientation == ORNT_SOUTH) {
        // The strip is at the bottom edge; -1 keeps it inside the drawable area.
        y = size.height - ivSizeTab - ivHandleBorder - 1;
    }

    for (int i=0; i < countComponents(); i++) {
        // must be a tab
        if (!(getComponent(i) instanceof JctTab)) {
            continue;
        }

        JctTab tab = (JctTab) getComponent (i);
        int myy = y; int myH = ivSizeTab;
        if (getCurrentTabControl() == tab) {

            // The selected handle is raised by ivSelFluff and lengthened by the same amount, so it
            // stands out while its base stays on the card edge.
            if (ivTabOrientation == ORNT_NORTH) // omit bottom border
                { myy -= ivSelFluff; myH += ivSelFluff; }
            else if (ivTabOrientation == ORNT_SOUTH) // add down
                { myH += ivSelFluff; }
        }

        // Hidden tabs get an empty rect, so no click or painting ever matches them, and they take
        // no space.
        if (tab.isTabVisible()) {
            int m = tabHandleWidth (tab);
            tab.setHandleRect (new Rectangle (x, myy, m, myH));
            x += m + innerSpace;
        }
        else {
            tab.setHandleRect (new Rectangle (0,0,0,0));
        }
    }

    // Total strip length including trailing innerSpace. Tabs 60 and 80 wide with spacing 1 give
    // 142.
    return x - ivOrigin.x;
}

/**
 * Calculate tab width/height with an orientation of ORNT_WEST or ORNT_EAST.
 *
 * @return The total area of all tabs.
 */

private int calcHandlesWestEast()
{
    int width = getMaxHandleWidth();
    Dimension size = size();
    int x = ivFluff, y = ivOrigin.y + ivFluff;

    // using the current panel's orientation, strike out a handle rect
    // for each JctTab contained

    if (ivTabOrientation == ORNT_WEST) {
        x = ivHandleBorder;
    }
    else if (ivTabOrientation == ORNT_EAST) {
        // Every handle takes the widest width so vertical handles line up; on ORNT_EAST they are
        // placed flush against the right edge.
        x = size.width - width - ivHandleBorder - 1;
    }

    for (int i=0; i<countComponents(); i++) {
        if (!(getComponent(i) instanceof JctTab)) {
            continue;
        }

        JctTab tab = (JctTab)getComponent(i);
        int myx = x; int myW = width;
        if (getCurrentTabControl() == tab) {

            if (ivTabOrientation == ORNT_EAST) { // omit left-hand border
                // fill out border
                myW += ivSelFluff;
            }
            else if (ivTabOrientation == ORNT_WEST) { // leave flat on right
                // inset past right border (a tad)
                myx -= ivSelFluff; myW += ivSelFluff;
            }
        }

        if (tab.isTabVisible()) {
            Rectangle rect = new Rectangle (myx, y, myW, ivSizeTab);
            tab.setHandleRect (rect);
            y += ivSizeTab + innerSpace;
        }
        else {
            tab.setHandleRect (new Rectangle (0,0,0,0));
        }
    }

    return y - ivOrigin.y;
}

/**
 * Marks tabs whose handles reach under the scroll buttons so that
 * clicks on them are ignored.
 */
private void clipTabs()
{
    Dimension d = size();
    int w = 0;
    int h = 0;

    if (ivVScroll.isShowing()) {
        h = ivVScroll.size().height;
    }

    if (ivHScroll.isShowing()) {
        w = ivHScroll.size().width;
    }

    for (int i=0; (i < countComponents()); i++) {
        // must be a tab
        if (!(getComponent(i) instanceof JctTab)) {
            continue;
        }

        JctTab tab = (JctTab)getComponent (i);
        Rectangle rect = tab.getHandleRect();
        if (rect != null) {
            // The flag is rewritten for every tab on each layout, so a handle that moves clear of
            // the buttons becomes clickable again.
            if ((ivTabOrientation == ORNT_WEST)
                || (ivTabOrientation == ORNT_EAST)) {
                if (rect.x+rect.width>(d.width-w)) {
                    tab.setIgnoreClick (true);
                }
                else {
                    tab.setIgnoreClick (false);
                }
            }
            if ((ivTabOrientation == ORNT_NORTH)
                || (ivTabOrientation == ORNT_SOUTH)) {
                if (rect.y+rect.height>(d.height-h)) {
                    tab.setIgnoreClick (true);
                }
                else {
                    tab.setIgnoreClick (false);
                }
            }
        }
    }
}


/**
 * Returns the number of components contained in the internal panel.
 */

public int countComponents()
{
    return ivCenterPanel.countComponents();
}

/**
 * Draws the inside border beside where the tab is (if no tab is selected,
 * the border is drawn properly everywhere).
 */

private void drawMainCardBounds (Graphics g, Rectangle rect, Rectangle handle)
{
    if (ivTabOrientation == ORNT_SOUTH) {
        g.setColor (Color.black);
        JctDrawUtil.drawPartial3DRect (g, rect, 7,
            getHighlightColor(), getShadowColor());
        int y=rect.y+rect.height;
        // draw missing bottom piece
        g.setColor (getShadowColor());
        // With an empty handle rect the right-hand segment starts at 0, so the edge is drawn
        // across its full length.
        if (rect.x!=handle.x) // to left
            g.drawLine (rect.x, y, handle.x, y);
        g.drawLine (handle.x+handle.width, y, rect.x+rect.width, y); // to right
    }
    else if (ivTabOrientation == ORNT_NORTH) {
        // The edge on the handle side is left out of the 3D rect and redrawn as two segments on
        // either side of the current handle, so that tab appears joined to the card.
        JctDrawUtil.drawPartial3DRect (g, rect, 11,
            getHighlightColor(), getShadowColor());
        // draw missing top piece
        g.setColor (getHighlightColor());
        g.drawLine (rect.x, rect.y, handle.x, rect.y); // to left
        g.drawLine (handle.x+handle.width, rect.y, rect.x+rect.width, rect.y);
        // to right
    }
    else if (ivTabOrientation == ORNT_WEST) {
        JctDrawUtil.drawPartial3DRect (g, rect, 14,
            getHighlightColor(), getShadowColor());
        // draw missing left piece
        g.setColor (getHighlightColor());
        g.drawLine (rect.x, rect.y, rect.x, handle.y);
        g.drawLine (rect.x, handle.y+handle.height, rect.x, rect.y+rect.height);
    }
    else if (ivTabOrientation == ORNT_EAST) {
        JctDrawUtil.drawPartial3DRect (g, rect, 13, getHighlightColor(), getShadowColor());
        // draw missing right piece
        int x = rect.x + rect.width;
        g.setColor (getShadowColor());
        if (rect.y!=handle.y)
            g.drawLine (x, rect.y, x, handle.y);
        g.drawLine (x, handle.y+handle.height, x, rect.y+rect.height);
    }
}

/**
 * Fires off an ActionEvent.
 *
 * @param tab The newly-selected JctTab that caused this action.
 */

private void fireAction (JctTab tab)
{
    // The selected tab is the event source and its caption is the command, which may be null.
    ActionEvent event = new ActionEvent (tab, ActionEvent.ACTION_PERFORMED,
        tab.getCaption());
    sendActionEvent (event);
}

/**
 * Retrieves a component at the given location.
 *
 * @return The component at the specified index.
 */

public Component getComponent (int i)
{
    return (i < ivCenterPanel.getComponentCount()) ? ivCenterPanel.getComponent (i) : super.getComponent (i);
}

/**
 * getComponents() skips ivCenterPanel, so the enable state this panel's peer gets reaches the tabs
 * straight, and a tab's peer stays disabled while its native container's (ivCenterPanel's) is. The
 * center panel's peer starts disabled when an ancestor is disabled as the peers are made; paintG
 * enables it again once every ancestor is enabled (enabling this panel's peer repaints it).
 */

public void addNotify()
{
    super.addNotify();
    ivCenterPeerStale = true;
}

/**
 * Obtains all components of the internal panel.
 *
 * @return The components contained within the internal panel.
 */

public Component[] getComponents()
{
    Component comp[];
    synchronized (getTreeLock()) {
        comp = ivCenterPanel.getComponents();
    }

    return comp;
}

/**
 * Retrieves the index of the current tab.
 *
 * @return The index of the current tab, starting with zero.
 */

public int getCurrentTab()
{
    return ivCurrentTab;
}

/**
 * Retrieves the current tab.
 *
 * @return The current tab.
 */

public JctTab getCurrentTabControl()
{
    // Throws when there are no tabs; callers only reach it while the center panel has children.
    return (JctTab)ivCenterPanel.getComponent (ivCurrentTab);
}

/**
 * Retrieves the height of each tab.
 *
 * @return The height of each handle.
 */

public int getHandleHeight()
{
    return ivSizeTab;
}

/**
 * Searches for component in the list of children.
 *
 * @param what JctTab to locate.
 * @return Index of tab, -1 if none.
 */

private int getIndexOf (Component what)
{
    for (int i=0; (i < getComponentCount()); i++) {
        if (getComponent(i) == what) {
            return i;
        }
    }

    return -1;
}

/**
 * Returns the maximum handle width, as specified by tabHandleWidth (JctTab),
 * for all components' handle rectangles in this panel.
 *
 * @return The largest tab size.
 */

private int getMaxHandleWidth()
{
    // compute the maximum width of all tabs
    int m = 0;
    for (int i=0; i<countComponents(); i++) {
        // The cast is unchecked and relies on the center panel holding only JctTab components.
        JctTab t = (JctTab)getComponent (i);
        m = Math.max (m, tabHandleWidth(t));
    }

    return m;
}

/**
 * Get the current orientation of the tabs.
 *
 * @return Value indicating the orientation of the tabs.
 */

public int getOrientation()
{
    return ivTabOrientation;
}

/**
 * Retrieves whether the tab handles are displayed.
 *
 * @return true - the handles are showing, false - they aren't.
 */

public boolean getTabHandlesVisible()
{
    return ivTabHandlesVisible;
}

/**
 * Retrieves the current style of the handle.
 *
 * @return The current style.
 */

public int getTabStyle()
{
    return ivTabStyle;
}

/**
 * Initializes this container.
 */

private void init()
{
    // The outer panel uses absolute positioning: layout() places the center panel and
    // layoutHandles places the scroll buttons.
    super.setLayout (null);
    ivLayout = new JctCardLayout();
    ivCenterPanel = new JctPanel();
    ivCenterPanel.setLayout (ivLayout);
    ivCenterPanel.setBackground (SystemColor.control);
    super.add (ivCenterPanel);

    setBackground (SystemColor.control);

    addMouseListener (new IMouseAdapter(this));

    IButtonsActionAdapter bal = new IButtonsActionAdapter();

    ivHScroll = new JctPanel();
    // GridLayout ignores the "West"/"East" names; the order of adding decides which cell each
    // button gets.
    ivHScroll.setLayout (new GridLayout (1, 2));
    ivLeft = (JctButton) ivHScroll.add ("West", new JctButton (""));
    ivLeft.setArrowMode (4);
    ivLeft.addActionListener (bal);
    ivRight = (JctButton)ivHScroll.add ("East", new JctButton(""));
    ivRight.setArrowMode (3);
    ivRight.addActionListener (bal);
    // The scroll button panels stay hidden until the strip is longer than the panel.
    ivHScroll.hide();

    ivVScroll = new JctPanel();
    ivVScroll.setLayout (new GridLayout (2,1));
    ivUp = (JctButton)ivVScroll.add ("North", new JctButton(""));
    ivUp.setArrowMode (1);
    ivUp.addActionListener (bal);
    ivDown = (JctButton)ivVScroll.add ("South", new JctButton(""));
    ivDown.setArrowMode (2);
    ivDown.addActionListener(bal);
    ivVScroll.hide();

    super.add (ivHScroll);
    super.add (ivVScroll);

    setFont (new Font ("Dialog", Font.PLAIN, 12));
}

public Insets insets()
{
    if (ivTabOrientation == ORNT_NORTH) {
        // The tab side reserves room for the handles plus the border. Tab 25, border 5, fluff 0
        // and side 6 give a top inset of 36 and 6 elsewhere.
        return new Insets (ivFluff + ivSizeTab + ivHandleBorder + ivSideW,
            ivSideW + ivFluff, ivSideW + ivFluff, ivSideW + ivFluff);
    }
    else if (ivTabOrientation == ORNT_SOUTH) {
        return new Insets (ivSideW + ivFluff, ivSideW + ivFluff,
            ivSizeTab + ivHandleBorder + ivFluff + ivSideW, ivSideW + ivFluff);
    }
    else if (ivTabOrientation == ORNT_WEST) {
        int tempFluff = getMaxHandleWidth();
    
        if (!ivTabHandlesVisible) {
            tempFluff = 0;
        }

        return new Insets (ivSideW + ivFluff,
            tempFluff + ivHandleBorder + ivFluff + ivSideW,
            ivSideW + ivFluff, ivSideW + ivFluff);
    }
    else if (ivTabOrientation == ORNT_EAST) {
        int tempFluff = getMaxHandleWidth();
    
        if (!ivTabHandlesVisible) {
            tempFluff = 0;
        }

        return new Insets (ivSideW + ivFluff, ivSideW + ivFluff,
            ivSideW + ivFluff, tempFluff + ivHandleBorder + ivFluff + ivSideW);
    }

    // Only the four ORNT_ values produce insets; setOrientation stores any int unchanged.
    return null;
}

/**
 * Indicates that the internal layout is no longer valid.
 */

private void invalidateInternal()
{
    ivInternalLayoutValid = true;
}

/**
 * Layout this container.
 */

public void layout()
{
    Insets in = insets();
    Dimension size = size();
    // A pending validate runs first, then handle rects and scroll visibility are brought up to
    // date, and only then is the center panel sized from the insets.
    validateInternal();
    layoutHandles();

    Rectangle r;

    int x = in.left;
    int y = in.top;
    int w = size.width - in.right - in.left;
    int h = size.height - in.top - in.bottom;

    r = ivCenterPanel.bounds();
    // The panel is only reshaped when its bounds differ, so an unchanged layout does not
    // invalidate it again.
    if ((x != r.x) || (y != r.y) || (w != r.width) || (h != r.height)) {
        ivCenterPanel.reshape (x, y, w, h);
    }

    ivCenterPanel.validate();
    super.layout();
}

/**
 * Perform internal layout.
 */

private void layoutHandles()
{
    Dimension d = size();
    int c = calcHandles();
    calcCardBounds();

    if (   (ivTabOrientation == ORNT_NORTH)
        || (ivTabOrientation == ORNT_SOUTH)) {
        if (c > d.width) {
            ivHScroll.show();
            ivHScroll.validate();
        }
        else {
            // When the strip fits, the scroll offset is reset so handles cannot stay scrolled out
            // of view.
            ivHScroll.hide();
            ivOrigin.x = 0;
        }

        ivVScroll.hide();
    }
    else {
        if (c > d.height) {
            ivVScroll.show();
            ivVScroll.validate();
        }
        else {
            ivVScroll.hide();
            ivOrigin.y = 0;
        }

        ivHScroll.hide();
    }

    if (ivTabOrientation == ORNT_WEST) {
        ivVScroll.reshape (ivCardBounds.x - ivScrollWidth,
            d.height - ivScrollSize, ivScrollWidth, ivScrollSize);
    }
    else if (ivTabOrientation == ORNT_EAST) {
        // ivCardBounds.width equals the card's right edge only while ivFluff is 0, because the
        // card then starts at x 0.
        ivVScroll.reshape (ivCardBounds.width, d.height - ivScrollSize, 
            ivScrollWidth, ivScrollSize);
    }
    else if (ivTabOrientation == ORNT_NORTH) {
        // The button pair sits at the far end of the strip, directly against the card edge.
        ivHScroll.reshape (d.width - ivScrollSize, ivCardBounds.y - ivScrollWidth,
            ivScrollSize, ivScrollWidth);
    }
    else if (ivTabOrientation == ORNT_SOUTH) {
        ivHScroll.reshape (d.width - ivScrollSize,
            ivCardBounds.y + ivCardBounds.height, ivScrollSize, ivScrollWidth);
    }

    clipTabs();
}

public Dimension minimumSize()
{
    // The panel never reports less than the center panel's preferred size plus insets.
    return preferredSize();
}

void mousePressedStub (MouseEvent event)
{
    for (int i=0; (i < countComponents()); i++) {
        // must be a JctTab!
        if (!(getComponent(i) instanceof JctTab)) {
            continue;
        }
        
        JctTab tab = (JctTab)getComponent (i);
        Rectangle handle = tab.getHandleRect();

        // The first visible, unclipped handle under the pointer wins.
        if ((tab.isTabVisible()) &&
            (handle.inside (event.getX(), event.getY())) &&
            !(tab.getIgnoreClick())) { // clipped?
            setCurrentTab (i);
            // The action is sent even when a listener vetoed the change, and also when the current
            // tab is clicked again.
            fireAction (tab);

            repaint (10L);
            return;
        }
    }
}

/**
 * Paints the JctTabPanel.
 *
 * @param g Graphics context with which to paint.
 */

public void paintG (Graphics g)
{
    super.paintG (g);

    Component anc = this;
    while (ivCenterPeerStale && anc != null && anc.isEnabled()) anc = anc.getParent();
    if (ivCenterPeerStale && anc == null) {
        ivCenterPeerStale = false;
        ivCenterPanel.setEnabled(false);
        ivCenterPanel.setEnabled(true);
    }

    Dimension d;
    Rectangle rect;
    Dimension dtext = null;

    SyncUtil.enter (this, "paintG");

    synchronized (getTreeLock()) {
        // Handle rects are recomputed on every paint so they match the current size and scroll
        // offset.
        validateInternal();
        layoutHandles();

        // With no tabs, neither handles nor border are drawn.
        if (ivCenterPanel.countComponents() <= 0) {
            return;
        }

        d = size();

        // draw the handles
        if (ivTabHandlesVisible) for (int i=0; (i < ivCenterPanel.countComponents());
            i++) {
            // must be a JctTab!
            if (!(getComponent(i) instanceof JctTab)) {
                continue;
            }

            JctTab tab = (JctTab)getComponent(i);

            if (tab.isTabVisible()) {
                // paint the handles
                rect = tab.getHandleRect();

                // stop at the first handle that reaches under the scroll buttons
                if (ivHScroll.isShowing() || ivVScroll.isShowing()) {
                    Dimension vd = ivVScroll.size();
                    Dimension hd = ivHScroll.size();
                    if (ivHScroll.isShowing() && ((rect.x+rect.width)
                        > (d.width-hd.width))) {
                        tab.setIgnoreClick (true);
                        // Handles further along the strip would also be under the buttons, so
                        // drawing stops at the first one.
                        break;
                    }
                    if (ivVScroll.isShowing() && ((rect.y+rect.height)>(d.height-vd.height))) {
                        tab.setIgnoreClick (true);
                        break;
                    }
                }

                if (ivTabOrientation == ORNT_SOUTH) {
                    JctDrawUtil.drawPartialRound3DRect (g, rect, 11,
                        ivTabEdgeRadius, getHighlightColor(), getShadowColor());
                }
                else if (ivTabOrientation == ORNT_NORTH) {
                    JctDrawUtil.drawPartialRound3DRect (g, rect, 7,
                        ivTabEdgeRadius, getHighlightColor(), getShadowColor());
                }
                else if (ivTabOrientation == ORNT_EAST) {
                    JctDrawUtil.drawPartialRound3DRect (g, rect, 14,
                        ivTabEdgeRadius, getHighlightColor(), getShadowColor());
                }
                else if (ivTabOrientation == ORNT_WEST) {
                    JctDrawUtil.drawPartialRound3DRect (g, rect, 13,
                        ivTabEdgeRadius, getHighlightColor(), getShadowColor());
                }

                // draw the caption and image
                Image im = ((JctTab)tab).getImage();
                // get image dimensions if none set
                Dimension idim = ((JctTab)tab).getImageSize();
                if (idim == null) {
                    // A height of -1 means the image is not loaded yet. Passing this as the
                    // observer repaints the panel once it arrives.
                    if ((im != null) && (im.getHeight (this) != -1)) {
                        idim = new Dimension (im.getWidth (this),
                            im.getHeight (this));
                    }
                    else {
                        idim = new Dimension (0, 0);
                    }
                }

                // draw the image if one exists
                if (im != null) {
                    g.drawImage (im, rect.x+5,
                        rect.y+rect.height/2-idim.height/2, idim.width,
                        idim.height, this);
                }

                // get the caption color and draw the text
                JctTab tabControl = (JctTab)tab;
                g.setColor (getForeground());

                // change font
                Font oldfont = null;
                // The current tab is drawn in the highlight font. tabHandleWidth always measures
                // with that font, so handle widths do not change when the selection moves.
                if ((ivHighlightFont != null) && (tabControl == 
                    getCurrentTabControl())) {
                    oldfont = g.getFont();
                    g.setFont (ivHighlightFont);
                }

                if (tabControl.getCaption() != null) {
                    dtext = JctDrawUtil.getTextExtent (g,
                        tabControl.getCaption());
                }
                else {
                    dtext = new Dimension (0, 0);
                }

                // can't draw if the caption is null
                if (tabControl.getCaption() != null) {
                    g.setColor (tabControl.getCaptionColor());

                    // draw the caption
                    g.drawString (tabControl.getCaption(), rect.x+5+idim.width,
                        rect.y+rect.height/2+dtext.height/3);
                }

                // set the original font back
                if ((ivHighlightFont != null) && (tabControl ==
                    getCurrentTabControl())) {
                    g.setFont (oldfont);
                }
            }
        }

        // draw outside border
        Rectangle handle = new Rectangle (0,0,0,0);
        if (getComponent (ivCurrentTab) instanceof JctTab) {
            if (ivTabHandlesVisible) {
                // The current handle leaves a gap in the card border; with handles hidden the
                // border is closed.
                handle = ((JctTab)getComponent (ivCurrentTab)).getHandleRect();
            }
            else {
                handle = new Rectangle (0,0,0,0);
            }
        }

        drawMainCardBounds (g, ivCardBounds, handle);
    }

    SyncUtil.leave (this, "add");
}

/**
 * Provide a preferred size for this component.  This is also the
 * value returned by minimumSize().
 *
 * @return The preferred size of this component.
 */

public Dimension preferredSize()
{
    Dimension size = new Dimension (0,0);
    Dimension rsize = ivCenterPanel.preferredSize();
    size.width += rsize.width;
    size.height += rsize.height;

    Insets in = insets();
    size.width += in.left + in.right;
    size.height += in.top + in.bottom;

    return size;
}

/**
 * Removes an item at the specified index.
 *
 * @param idx The index of the item to remove.
 */

public void remove (int idx)
{
    // The index counts tabs in the center panel, not the outer panel's children.
    remove (getComponent (idx));
}

/**
 * Removes a specified component from the panel.
 *
 * @param comp Component to remove.
 */

public void remove (Component comp)
{
    SyncUtil.enter (this, "remove");

    synchronized (getTreeLock()) {
        // The z-order is the tab's index. A tab before the current one shifts the current index
        // down; when the current tab goes, the tab now at its index (or the new last one) is shown.
        int idx = ivCenterPanel.getComponentZOrder (comp);
        ivCenterPanel.remove (comp);
        if (idx >= 0 && idx < ivCurrentTab) {
            ivCurrentTab--;
        }
        else if (idx == ivCurrentTab && ivCenterPanel.getComponentCount() > 0) {
            ivCurrentTab = Math.min (ivCurrentTab, ivCenterPanel.getComponentCount() - 1);
            ivLayout.show (ivCenterPanel, ivCenterPanel.getComponent (ivCurrentTab));
        }
        ivLayout.layoutContainer (ivCenterPanel);
        invalidateInternal();
        repaint (10L);
    }

    SyncUtil.leave (this, "remove");
}

/**
 * Removes the specified ActionListener to no longer receive action event
 * notifications.
 *
 * @param listener Listener to remove.
 */

public void removeActionListener (ActionListener listener)
{
    ivDeliverAction.removeListener (listener);
}

/**
 * Removes all the components from this container. 
 */

public void removeAll()
{
    SyncUtil.enter (this, "removeAll");

    synchronized (getTreeLock()) {
        ivCenterPanel.removeAll();
        ivLayout.layoutContainer (ivCenterPanel);
        invalidateInternal();
        repaint (10L);
    }

    SyncUtil.leave (this, "removeAll");
}

/**
 * Removes the specified VetoableChangeListener.
 *
 * @param l Vetoable listener to remove.
 */

public void removeVetoableChangeListener (VetoableChangeListener l)
{
    ivVetoChangeSupport.removeVetoableChangeListener (l);
}

protected void sendActionEvent (ActionEvent e)
{
    ivDeliverAction.actionPerformed (e);
}

/**
 * Sets the active tab.
 *
 * @param i Index of tab to become current.
 */

public void setCurrentTab (int i)
{
    // did anyone veto this?
    try {
        // Listeners are asked before anything changes; a veto leaves the tab and index untouched.
        // Equal old and new values fire no event.
        ivVetoChangeSupport.fireVetoableChange ("CurrentTab",
            new Integer (ivCurrentTab), new Integer (i));
    }
    catch (PropertyVetoException pve) {
      return;   // vetoed!
    }

    // i must be a valid tab index; it goes to getComponent without a range check.
    JctTab c = (JctTab) getComponent (i);
    ivLayout.show (ivCenterPanel, c);

    // reshow
    invalidateInternal();
    ivCenterPanel.invalidate();

    // The index is stored only after the card is shown.
    ivCurrentTab = i;
    repaint (10L);
}

/**
 * Sets the current tab with the specified JctTab.
 *
 * @param what JctTab of tab to become current.
 */

public void setCurrentTab (JctTab what)
{
    setCurrentTab (getIndexOf (what));
}

/**
 * Sets the height of each handle.
 *
 * @param con The desired height for all handles.
 */

public void setHandleHeight (int con)
{
    // While handles are hidden, ivSizeTab is 0 and is restored from ivOldTabSize, so a new height
    // set then would be lost.
    if (!ivTabHandlesVisible) {
        return;
    }

    ivSizeTab = con;
    repaint();
}

/**
 * Sets the orientation of the tabs.
 *
 * @param orientation The orientation of the tabs.
 */

public void setOrientation (int orientation)
{
    // Insets depend on the orientation, so the parent must lay this panel out again.
    invalidate();
    ivTabOrientation = orientation;
    invalidateInternal();
    repaint (10L);
}

/**
 * Set the display of tabs off and on.
 *
 * @param con true - display tabs, false - don't.
 */

public void setTabHandlesVisible (boolean con)
{
    // The early return keeps a second hide from overwriting the saved height with 0.
    if (con == ivTabHandlesVisible) {
        return;
    }

    ivTabHandlesVisible = con;

    invalidate();
    if (!ivTabHandlesVisible) {
        ivOldTabSize = ivSizeTab;
        ivSizeTab = 0;
        invalidateInternal();
        repaint (10L);
    }
    else {
        ivSizeTab = ivOldTabSize;
        invalidateInternal();
        repaint (10L);
    }

    repaint (10L);
}

/**
 * Determines the edges of the tab objects.
 *
 * @param tabStyle Constant representing the tab style.
 */

public void setTabStyle (int tabStyle)
{
    ivTabStyle = tabStyle;

    // Any other value keeps the previous radius.
    if (ivTabStyle == STYLE_RECTANGULAR) {
        ivTabEdgeRadius = 2;
    }
    else if (ivTabStyle == STYLE_ROUNDED) {
        ivTabEdgeRadius = 10;
    }
}

/**
 * Computes the handle width needed for a specific tab, from its caption
 * in the highlight font and its image.
 *
 * @param tab JctTab, whose width is needed.
 * @return The handle width of this tab.
 */

private int tabHandleWidth (JctTab tab)
{
    Dimension dtext = null;
    if (tab.getCaption() != null) {
        dtext = JctDrawUtil.getTextExtent (getFontMetrics (ivHighlightFont),
            tab.getCaption());
    }
    else {
        dtext = new Dimension (0, 0);
    }

    Image im = tab.getImage();
    // get image dimensions if none set
    Dimension idim = tab.getImageSize();
    if (idim == null) {
        if ((im != null) && (im.getHeight (this) != -1)) {
            idim = new Dimension (im.getWidth (this),
                im.getHeight (this));
        }
        else {
            idim = new Dimension (0, 0);
        }
    }

    // Caption 40 wide plus insets 5 + 5 plus a 16-wide image gives 66.
    return (dtext.width + ivTextInsets.left + ivTextInsets.right + idim.width);
}

/**
 * Validates the internal layout.
 */

private void validateInternal()
{
    if (ivInternalLayoutValid) {
        // The flag is cleared before validate(), so the validateInternal call in layout() does not
        // recurse.
        ivInternalLayoutValid = false;
        validate();
    }
}

/**
 * Inner class: scroll button clicks are forwarded to this panel's actionPerformedStub.
 */
class IButtonsActionAdapter implements ActionListener, Serializable {
    public IButtonsActionAdapter()
    {
    }

    public void actionPerformed (ActionEvent event)
    {
        actionPerformedStub (event);
    }
}

/**
 * Static, holding an explicit reference, so mouse presses reach mousePressedStub of the given
 * panel.
 */
static class IMouseAdapter extends MouseAdapter implements Serializable {

    private final JctTabPanel tabPanel;

    public IMouseAdapter(JctTabPanel tabPanel) {
        this.tabPanel = tabPanel;
    }

    public void mousePressed(MouseEvent event) {
        tabPanel.mousePressedStub(event);
    }
}

}
