/*
 * An AWT grid of arbitrary components. Most cells are painted as static pictures, and a live
 * component is placed into the grid only for the one cell being edited. Each on-screen row and
 * column has a JctGridDesc in ivRowDescs or ivColDescs, and the descriptor's data map points into
 * the JctGridModel, so reordering, sorting and swapping move descriptors while the model's cells
 * stay put; row 0 and column 0 are header selectors. Painting runs renderArea, paintRow2,
 * prePaintStaticCell, paintStaticCell, with paintSelections2 laying selection and cursor over the
 * result by XOR. Mouse and keyboard events come in through the nested adapters and drive separator
 * resizing, row and column swapping, selection and edit mode, reported as ItemEvents and
 * JctGridMessageEvents. Most state changes synchronize on the AWT tree lock, and repaint, focus,
 * cursor and background calls go to the inner render panel.
 */
package com.welmeno.jct;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class JctGrid extends JctPanel implements ItemSelectable {
    /**
     * Direction codes shared by separator dragging, swap tracking and drawSep: DIR_COLUMN means a
     * vertical edge between columns is being moved or a column is swapped, DIR_ROW the same for
     * rows.
     */
    private static int DIR_COLUMN = 1;
    private static int DIR_ROW = 2;
    /**
     * Highlight modes for highlightCellrect: HMODE_XOR inverts the cell area, and any other value
     * draws a dashed outline.
     */
    private static int HMODE_XOR = 1;
    private static int HMODE_BORDER = 2;
    /**
     * Values for ivEditMode; editModeCheck compares ivEditMode with the same literals 1 and 2 that
     * these constants hold.
     */
    public static final int MODE_EDIT_INSTANT = 1;
    public static final int MODE_EDIT_SECOND_CLICK = 2;
    /**
     * Values for ivDrawBorderStyle as read by drawBorder: 2 draws a 3D rectangle per body cell, 3
     * a right edge, 4 a bottom edge, 5 both edges, and 1 no body border. Header cells get their
     * bevel in every style.
     */
    public static final int BORDERS_NONE = 1;
    public static final int BORDERS_PER_CELL = 2;
    public static final int BORDERS_VERTICAL = 3;
    public static final int BORDERS_HORIZONTAL = 4;
    public static final int BORDERS_BOTH = 5;
    /**
     * Bit tested in ivAutoNavFlags by processKeyboardEvent; when set, Enter moves the cursor down
     * and Shift+Enter moves it up.
     */
    public static final int FLAG_NAV_ENTER = 1;
    /**
     * Arrow directions that processKeyboardEvent passes to moveVertical and moveHorizontal as the
     * literals 1 to 4.
     */
    private static final int DIR_UP = 1;
    private static final int DIR_DOWN = 2;
    private static final int DIR_LEFT = 3;
    private static final int DIR_RIGHT = 4;
    /**
     * Ends passed to moveToBorder as literals: 1 goes to the first visible body row and column, 2
     * to the last.
     */
    private static final int BORD_BEGIN = 1;
    private static final int BORD_END = 2;
    /**
     * Key codes for Enter and Tab; processKeyboardEvent compares with the same literal values 10
     * and 9.
     */
    private static final int KEY_ENTER = 10;
    private static final int KEY_TAB = 9;
    /**
     * Inner panel that owns the main, top and left scrolled sub-panels, the viewport, the split
     * offsets and the live component under edit; the grid forwards repaint, focus, background,
     * tooltip and cursor calls here.
     */
    private JctGridInnerPanel ivRenderPanel;
    /**
     * Layout helper that the grid invalidates after descriptor or structure changes and validates
     * in beforeMultiPanelDraw, layout, forceRefresh and sort.
     */
    private JctGridInnerLayout ivInnerLayout;
    /**
     * Cell store indexed by data row and data column; row 0 and column 0 hold the header selector
     * buttons written by init, insertRow and insertColumn.
     */
    private JctGridModel ivGridData;
    /**
     * Column descriptors in on-screen order: the vector index is the graphical column and
     * getDataMap() is the model column, so a column swap only reorders this vector. ivRowDescs
     * works the same way for rows.
     */
    private Vector ivColDescs = new Vector();
    private Vector ivRowDescs = new Vector();
    /**
     * Half-width in pixels of the band around a row or column edge that seperatorHitTest accepts;
     * an edge at x=250 is hit for x from 245 to 255.
     */
    private int ivSepMargin = 6;
    /**
     * Half-width of the XOR bar drawn during a separator drag; drawSep fills 2 * ivSepDraw pixels,
     * here 4, centred on the pointer.
     */
    private int ivSepDraw = 2;
    /**
     * Separator-drag state: the active flag, the direction, the last drawn point (needed to erase
     * the XOR bar) and the descriptor whose size is set on release.
     */
    private boolean ivSepAnimActive = false;
    private int ivSepAnimDIR;
    private Point ivLastSepAnimCord = new Point(0, 0);
    private JctGridDesc ivSepAnimDesc;
    /**
     * Component hit by the previous mouse-up; in second-click edit mode a cell starts editing only
     * when the same component is hit again.
     */
    private Component ivLastHit;
    /**
     * Data cell of the last mouse-up, read by editModeCheck and checkSelectorHit; it is updated in
     * place and never replaced, so it is never null.
     */
    private JctCell ivLastCellHit = new JctCell(0, 0);
    private int ivFlags;
    private boolean ivNewSelectPaint = true;
    private Color ivSelectForeground = SystemColor.textHighlightText;
    private Color ivSelectBackground = SystemColor.textHighlight;
    /**
     * Initial pixel heights and widths for the descriptors created by init, insertRow and
     * insertColumn.
     */
    private int ivDefRowSize = 25;
    private int ivDefColSize = 120;
    /**
     * Selected cells keyed by genKey's "row,column" string, for direct isSelected lookups;
     * ivVector holds the same positions ordered by row for getSortSelections.
     */
    private Hashtable ivSelList = new Hashtable();
    private Vector ivVector = new Vector();
    private boolean ivMultiSelect = false;
    /**
     * Batch flag: while true, refresh() does not repaint; endOperations clears it and repaints
     * once.
     */
    private boolean ivOperations = false;
    /**
     * Anchor for Shift range selection, set by regSelect, ctrlSelect and setPivot; Shift selection
     * is skipped while it is null.
     */
    private JctCell ivPivot;
    /**
     * Swap drag in progress. The mode is DIR_ROW or DIR_COLUMN; start and end are the data indices
     * under the pointer when the drag began and now.
     */
    private boolean ivSwapActive = false;
    private int ivSwapMode;
    private int ivSwapStart;
    private int ivSwapEnd;
    /**
     * Allows a drag that starts on a swap-ready header to begin a row or column swap.
     */
    private boolean ivSwapAnimEnable = true;
    /**
     * Global switch, checked together with the target descriptor's own isAutoSwap, before a
     * finished swap drag reorders descriptors.
     */
    private boolean ivAutoSwap = true;
    /**
     * Keyboard cursor in data coordinates; arrow, page and border keys move it, and so does each
     * mouse-up on a cell. paintSelections2 draws it as a dashed rectangle.
     */
    private JctCell ivCursor = new JctCell(0, 0);
    private boolean ivColSelFixed = true;
    /**
     * Starts as 2, MODE_EDIT_SECOND_CLICK.
     */
    private int ivEditMode = 2;
    /**
     * Row sorter used by sort(); init sets its sort column to data column 3 by default.
     */
    private JctGridSorter ivSorter;
    /**
     * Split position: rows before ivSplit.row and columns before ivSplit.column form the fixed
     * area. The start value 1,1 keeps the header row and column fixed. setVirtualArea turns it
     * into pixel offsets.
     */
    private JctCell ivSplit = new JctCell(1, 1);
    /**
     * False when the last press carried the right-button mask; separator drags, swaps and cell
     * clicks react only when it is true.
     */
    private boolean ivLastDownWasLeft = false;
    /**
     * Cell under the last press, or null when the press missed every cell.
     */
    private JctCell ivLastClick;
    /**
     * Component and data cell currently under edit, both null when nothing is edited. After a
     * separator drag, mouseReleasedStubGrid re-enters edit mode with them so the component takes
     * the new cell size.
     */
    private Component ivActive;
    private JctCell ivActiveCell;
    private boolean ivFullGridMode;
    /**
     * Delivers JctGridMessageEvents: cell edit gained and lost, and row or column swap begin,
     * update and end.
     */
    private JctEventDeliveryUtil ivPostMan = new JctEventDeliveryUtil();
    /**
     * Starts as 5, BORDERS_BOTH.
     */
    private int ivDrawBorderStyle = 5;
    /**
     * Extra pixels added after the widest component when autoLayoutColumnsImpl sizes a column.
     */
    private int ivBlankSpacer = 2;
    private boolean ivShowExample = false;
    private boolean ivEndCapMode = false;
    /**
     * Bit set of FLAG_ constants that processKeyboardEvent checks.
     */
    private int ivAutoNavFlags = 0;
    /**
     * Last strings passed to setRowSelectorsString and setColumnSelectorsString, returned
     * unchanged by their getters.
     */
    private String ivRowSelString;
    private String ivColumnSelString;
    /**
     * Receives the ItemEvents sent by the selection methods through sendEvent(ItemEvent).
     */
    private JctEventDeliveryUtil2 ivItemListeners = new JctEventDeliveryUtil2();
    /**
     * Deferred auto-layout requests; handleAutoLayout clears each flag and measures during the
     * next layout or paint pass.
     */
    private boolean ivAutoLayoutRows = false;
    private boolean ivAutoLayoutColumns = false;
    /**
     * Added to the component under edit so that Enter typed in it ends editing. It is created
     * once, so editMode can remove it before adding it again and keep a single registration.
     */
    private IEditedComponentKeyAdapter ivCompEditKeyAdapter = new IEditedComponentKeyAdapter(this);
    private JctTrace ivTrace = new JctTrace(this, true);
    /**
     * XOR colour that paintSelections2 uses for selected cells.
     */
    private Color ivSelectColor = Color.gray;
    /**
     * Value returned by preferredSize; setPreferredSize copies into it.
     */
    private Dimension ivPrefSize = new Dimension(100, 100);
    /**
     * When set, seperatorHitTest never reports an edge in that direction, which turns drag
     * resizing off for all columns or all rows.
     */
    private boolean ivAllRowResizeDisable = false;
    private boolean ivAllColumnResizeDisable = false;
    /**
     * Whether paintSplits draws the bars at the split row and the split column.
     */
    private boolean ivVSplitVis = false;
    private boolean ivHSplitVis = false;
    /**
     * When true, selection works on whole rows: clicks and keys select from column 0 to the last
     * column, and header row 0 is never selected this way.
     */
    private boolean ivRowMode = false;
    /**
     * Cell that paintSelections2 outlines as a drop target; null shows none.
     */
    private JctCell ivDropTarget;
    private boolean ivFocusTraversable = true;
    private boolean ivHasFocus = false;
    /**
     * True between a handled press and its release; further presses are ignored until the release
     * arrives.
     */
    private boolean ivMouseDown = false;
    /**
     * When true, the selection fill is painted only while the grid reports focus.
     */
    private boolean ivShowSelectionFocusOnly = false;
    private boolean ivAutoExpand = true;
    /**
     * FontMetrics cache keyed by Font, cleared once it holds more than 100 entries.
     */
    private Hashtable ivFontMetricHash = new Hashtable();

    /**
     * Builds a grid with one data row and one data column plus the header row and column, so the
     * model is 2 by 2.
     */
    public JctGrid() {
        super(false);
        initDefaultModel(1, 1);
        init(1, 1);
    }

    /**
     * rows and cols count body cells; the model gets one more of each for the headers, so
     * JctGrid(3, 4) creates a 4 by 5 model.
     */
    public JctGrid(final int rows, final int cols) {
        super(false);
        initDefaultModel(rows, cols);
        init(rows, cols);
    }

    /**
     * Uses the caller's model as it is. init is passed one less than the model's sizes because
     * init adds the header row and column back, so a 4 by 5 model gets 4 row and 5 column
     * descriptors. init also writes header buttons into row 0 and column 0 of this model.
     */
    public JctGrid(final JctGridModel model) {
        super(false);
        ivGridData = model;
        init(model.getNumRows() - 1, model.getNumColumns() - 1);
    }

    /**
     * Appends one column at the end and returns its index, which is the old column count; with 4
     * columns the new index is 4.
     */
    public int addColumn() {
        synchronized (this.getTreeLock()) {
            this.insertColumn(this.getNumColumns());
        }
        return this.getNumColumns() - 1;
    }

    public void addItemListener(final ItemListener l) {
        this.ivItemListeners.addListener(l);
    }

    public void addJctGridMessageListener(final JctGridMessageListener listener) {
        this.ivPostMan.addListener(listener, new JctGridMessageEvent(this));
    }

    /**
     * Appends one row after the last and returns its index.
     */
    public int addRow() {
        synchronized (this.getTreeLock()) {
            this.insertRow(this.getNumRows());
        }
        return this.getNumRows() - 1;
    }

    /**
     * Appends a row and fills columns 1 to data.size() with Labels built from each element's
     * toString, leaving header column 0 alone; a null element throws at toString.
     */
    public void addRow(final Vector data) {
        synchronized (this.getTreeLock()) {
            final int colsNeeded = data.size();
            final int colsCurrent = this.getNumColumns();
            // The count here includes header column 0, so the grid grows once data.size() reaches
            // it: for 3 items and 3 columns, setNumColumns(3) adds one column, giving body columns
            // 1 to 3.
            if (colsNeeded >= colsCurrent) {
                this.setNumColumns(colsNeeded);
            }
            final int newRow = this.addRow();
            for (int i = 0; i < colsNeeded; ++i) {
                final Label dataItem = new Label(data.elementAt(i).toString());
                this.setAt(newRow, i + 1, dataItem);
            }
        }
    }

    /**
     * Marks a data cell selected. A copy goes into ivSelList under its key, and if the cell is not
     * yet in ivVector it is inserted where the row order is kept.
     */
    public void addSelected(final JctCell cell) {
        synchronized (this.getTreeLock()) {
            this.getAt(cell.row, cell.column);
            final JctCell newCell = new JctCell(cell.row, cell.column);
            final String key = this.genKey(newCell);
            this.ivSelList.put(key, newCell);
            // Inserts before the first entry with a larger row, so equal rows keep insertion
            // order; adding row 3 to rows 1,3,3,5 places it at index 3, before the 5.
            if (this.isCellInVector(cell) == -1) {
                int lowest = -1;
                int index = 0;
                JctCell tempCell = null;
                final Enumeration enumeration = this.ivVector.elements();
                while (enumeration.hasMoreElements()) {
                    tempCell = (JctCell) enumeration.nextElement();
                    if (cell.row < tempCell.row) {
                        lowest = index;
                        break;
                    }
                    ++index;
                }
                if (lowest == -1) {
                    this.ivVector.addElement(cell);
                } else {
                    this.ivVector.insertElementAt(cell, lowest);
                }
            }
            this.gridSelChange(newCell);
        }
    }

    /**
     * Selects every column of one data row, header column 0 included. Other selections stay, and
     * no ItemEvents are sent.
     */
    public void addSelectedRow(final int row) {
        this.selectDataRange(row, 0, row, this.getNumColumns() - 1, true);
    }

    /**
     * Shifts each descriptor whose data map is at or above aboveIndex by byThis, so the maps still
     * match the model after a model insert or delete. Inserting at 3 turns maps 3 and 4 into 4 and
     * 5; numItems bounds the scan and is the model's count before the change.
     */
    private void adjustDescriptors(final int aboveIndex, final int byThis, final Vector descs, final int numItems) {
        for (int index = 0; index < numItems; ++index) {
            final JctGridDesc desc = (JctGridDesc) descs.elementAt(index);
            if (desc.getDataMap() >= aboveIndex) {
                final int newVal = desc.getDataMap() + byThis;
                desc.setDataMap(newVal);
            }
        }
    }

    /**
     * Runs after a scrolled panel is drawn. It moves the live edit component to its cell's current
     * bounds, then overlays the selection and cursor for that panel's viewport.
     */
    public void afterMultiPanelDraw(final MultiPanelScroll scroll, final Graphics g) {
        this.updateComponentUnderEdit();
        this.paintSelections2(g, scroll.getViewport());
    }

    /**
     * Converts a pixel area to the first row and column it touches, plus counts of further ones.
     * numColumns and numRows count cells beyond the first, so paint loops run from column to
     * column + numColumns inclusive.
     */
    JctCellRectangle areaToCells(final Rectangle area) {
        synchronized (this.getTreeLock()) {
            final JctCellRectangle rect = new JctCellRectangle(0, 0, 0, 0);
            // Probe rectangle moved along one axis at a time; its other extent is a 10-pixel strip
            // at the area's edge, so only the scanned coordinate decides the intersection.
            final Rectangle testRect = new Rectangle(0, area.y, 0, 10);
            boolean first = true;
            for (int col = 0; col < this.ivGridData.getNumColumns(); ++col) {
                final JctGridDesc desc = (JctGridDesc) this.ivColDescs.elementAt(col);
                final boolean intersects;
                if (desc.isVisible()) {
                    testRect.x = desc.getBeginPixel();
                    testRect.width = desc.getSize();
                    intersects = testRect.intersects(area);
                    // Columns at 0 (width 10), 10 (width 120) and 130 (width 120) with an area
                    // from x=50 to 150: column 1 sets the start, column 2 sets numColumns to 1,
                    // and the scan stops at the first visible column past the area. Hidden columns
                    // are skipped.
                    if (intersects && first) {
                        rect.column = col;
                        first = false;
                    } else if (intersects && !first) {
                        rect.numColumns = col - rect.column;
                    } else {
                        if (!intersects && !first) {
                            break;
                        }
                    }
                }
            }
            first = true;
            testRect.x = area.x;
            testRect.width = 10;
            // Rows are scanned the same way, but the method returns as soon as a visible row falls
            // past the area.
            for (int row = 0; row < this.ivGridData.getNumRows(); ++row) {
                final JctGridDesc desc = (JctGridDesc) this.ivRowDescs.elementAt(row);
                final boolean intersects;
                if (desc.isVisible()) {
                    testRect.y = desc.getBeginPixel();
                    testRect.height = desc.getSize();
                    intersects = testRect.intersects(area);
                    if (intersects && first) {
                        rect.row = row;
                        first = false;
                    } else if (intersects && !first) {
                        rect.numRows = row - rect.row;
                    } else {
                        if (!intersects && !first) {
                            return rect;
                        }
                    }
                }
            }
            return rect;
        }
    }

    /**
     * Requests fitting for both rows and columns; the measuring happens later in handleAutoLayout.
     */
    public void autoLayout() {
        synchronized (this.getTreeLock()) {
            this.autoLayoutRows();
            this.autoLayoutColumns();
        }
    }

    /**
     * Only sets the flag and invalidates; the next beforeMultiPanelDraw, layout or forceRefresh
     * runs autoLayoutColumnsImpl.
     */
    public void autoLayoutColumns() {
        synchronized (this.getTreeLock()) {
            this.ivAutoLayoutColumns = true;
            this.ivInnerLayout.invalidate();
            this.repaint(10L);
        }
    }

    /**
     * Sizes each column to its widest component: all sizes are reset to 5, then each column gets
     * the largest compPrefferedSize width, or 5 if larger, plus ivBlankSpacer. Preferred widths 45
     * and 60 give a column of 62.
     */
    private void autoLayoutColumnsImpl() {
        synchronized (this.getTreeLock()) {
            for (int column = 0; column < this.getNumColumns(); ++column) {
                final JctGridDesc desc = this.getColumnDescriptor(column);
                // Resetting first makes the maximum start from 5 rather than the old size, so
                // columns can also shrink.
                desc.setSize(5);
            }
            for (int column = 0; column < this.getNumColumns(); ++column) {
                final JctGridDesc desc = this.getColumnDescriptor(column);
                final int dataColIndex = desc.getDataMap();
                int maxWidth = desc.getSize();
                // Every model row is read, header row 0 included, so header labels also count
                // toward the width.
                for (int row = 0; row < this.getNumRows(); ++row) {
                    final Component comp = this.getAt(row, dataColIndex);
                    if (comp != null) {
                        final Dimension dim = this.compPrefferedSize(comp);
                        maxWidth = Math.max(maxWidth, dim.width);
                    }
                }
                desc.setSize(maxWidth + this.ivBlankSpacer);
            }
        }
    }

    public void autoLayoutRows() {
        synchronized (this.getTreeLock()) {
            this.ivAutoLayoutRows = true;
            this.ivInnerLayout.invalidate();
            this.repaint(10L);
        }
    }

    /**
     * Same as autoLayoutColumnsImpl for heights, with a floor of 5 and no ivBlankSpacer added.
     */
    private void autoLayoutRowsImpl() {
        synchronized (this.getTreeLock()) {
            for (int row = 0; row < this.getNumRows(); ++row) {
                final JctGridDesc desc = this.getRowDescriptor(row);
                desc.setSize(5);
            }
            for (int row = 0; row < this.getNumRows(); ++row) {
                final JctGridDesc desc = this.getRowDescriptor(row);
                final int dataRowIndex = desc.getDataMap();
                int maxHeight = desc.getSize();
                for (int column = 0; column < this.getNumColumns(); ++column) {
                    final Component comp = this.getAt(dataRowIndex, column);
                    if (comp != null) {
                        final Dimension dim = this.compPrefferedSize(comp);
                        maxHeight = Math.max(maxHeight, dim.height);
                    }
                }
                desc.setSize(maxHeight);
            }
        }
    }

    /**
     * Runs before a scrolled panel draws. It applies pending auto layout, clears the panel to the
     * render panel background, then validates the inner layout before any cell is drawn.
     */
    void beforeMultiPanelDraw(final MultiPanelScroll scroll, final Graphics g) {
        this.handleAutoLayout();
        final Dimension dim = scroll.size();
        g.setColor(this.ivRenderPanel.getBackground());
        g.fillRect(0, 0, dim.width, dim.height);
        this.ivInnerLayout.validate();
    }

    /**
     * Starts a batch; see ivOperations. It is a flag, not a counter, so the first endOperations
     * ends the batch even inside nested calls.
     */
    public void beginOperations() {
        this.ivOperations = true;
    }

    /**
     * Sends one ItemEvent per column of the row, column 0 included, each carrying a new JctCell.
     */
    private void broadcastRowSelectEvent(final boolean select, final int row) {
        final Vector vect = new Vector();
        for (int col = 0; col < this.getNumColumns(); ++col) {
            vect.addElement(new JctCell(row, col));
        }
        this.broadcastSelectEvent(select, vect);
    }

    /**
     * Maps select to ItemEvent.SELECTED (1) or DESELECTED (2). A Vector sends one event per
     * element, a single JctCell sends one event, and any other type sends nothing.
     */
    private void broadcastSelectEvent(final boolean select, final Object items) {
        final int selMode;
        if (select) {
            selMode = 1;
        } else {
            selMode = 2;
        }
        if (items instanceof Vector) {
            final Vector vect = (Vector) items;
            for (int index = 0; index < vect.size(); ++index) {
                final ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, vect.elementAt(index), selMode);
                this.sendEvent(e);
            }
            return;
        }
        if (items instanceof JctCell) {
            final ItemEvent e2 = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, items, selMode);
            this.sendEvent(e2);
        }
    }

    /**
     * Fills the grid with demo content inside a batch: numbered header labels, then per column a
     * Choice, a disabled Checkbox, a yellow TextField, a disabled TextField, a Button, a JctButton
     * and plain TextFields. It also sets bold 24-point fonts on three cells and per-column
     * alignments.
     */
    private void buildExample() {
        this.beginOperations();
        final int rows = 10;
        final int columns = 7;
        for (int row = 0; row < rows; ++row) {
            // Adds 10 rows and 7 columns to what the grid already has, so a default 1 by 1 grid
            // ends with 11 body rows and 8 body columns plus headers.
            this.addRow();
        }
        for (int col = 0; col < columns; ++col) {
            this.addColumn();
        }
        this.setMultiSelect(true);
        this.setDrawBorderStyle(2);
        int col = 0;
        // Column 0 labels show the graphical row number in red; the next loop overwrites row 0
        // with blue column numbers, the corner cell included.
        for (int row = 0; row < this.getNumRows(); ++row) {
            final Label label = new Label(String.valueOf(row));
            label.setForeground(Color.red);
            this.setAt(row, col, label);
        }
        int row = 0;
        for (col = 0; col < this.getNumColumns(); ++col) {
            final Label label = new Label(String.valueOf(col));
            label.setForeground(Color.blue);
            this.setAt(row, col, label);
        }
        JctGridDesc rowDesc = this.getRowDescriptor(0);
        rowDesc.setSize(42);
        rowDesc.setAlignment(JctGridDesc.ALIGN_CENTER);
        JctGridDesc colDesc = this.getColumnDescriptor(0);
        colDesc.setSize(40);
        colDesc.setAlignment(JctGridDesc.ALIGN_LEFT);
        this.getColumnDescriptor(2).setSize(50);
        row = 1;
        // Columns 7 and 8 exist at the default size; on a wider grid, columns past 8 stay as they
        // were because of the continue.
        while (row < this.getNumRows()) {
            for (col = 1; col < this.getNumColumns(); ++col) {
                if (col == 1) {
                    final Choice comp = new Choice();
                    comp.addItem("This is a Choice");
                    comp.addItem("This is a Combo");
                    comp.addItem("This is a Good");
                    comp.select("This is a Choice");
                    this.setAt(row, col, comp);
                } else if (col == 2) {
                    final Checkbox box = new Checkbox();
                    box.disable();
                    this.setAt(row, col, box);
                } else if (col == 3) {
                    final TextField field = new TextField("Sample Yellow Back");
                    field.setBackground(Color.yellow);
                    this.setAt(row, col, field);
                } else if (col == 4) {
                    final TextField f = new TextField("Sample Disabled");
                    f.setBackground(Color.lightGray);
                    f.setForeground(Color.black);
                    f.disable();
                    this.setAt(row, col, f);
                } else if (col == 5) {
                    final Button but = new Button("OS button");
                    but.setForeground(Color.blue);
                    this.setAt(row, col, but);
                } else if (col == 6) {
                    final JctButton but2 = new JctButton("Jct button");
                    but2.setForeground(Color.blue);
                    this.setAt(row, col, but2);
                } else if (col == 7) {
                    final TextField f = new TextField("Sample TextField");
                    this.setAt(row, col, f);
                } else {
                    if (col != 8) {
                        continue;
                    }
                    final TextField f = new TextField("Sample TextField");
                    this.setAt(row, col, f);
                }
            }
            ++row;
        }
        // Replaces column 3 of rows 1 to 9 with named TextFields; setAt ends any edit on a cell it
        // replaces.
        row = 1;
        this.setAt(row++, 3, new TextField("Once (Font)"));
        this.setAt(row++, 3, new TextField("Another (Font)"));
        this.setAt(row++, 3, new TextField("Goober (Font)"));
        this.setAt(row++, 3, new TextField("Gaber"));
        this.setAt(row++, 3, new TextField("zork"));
        this.setAt(row++, 3, new TextField("think"));
        this.setAt(row++, 3, new TextField("you"));
        this.setAt(row++, 3, new TextField("will"));
        this.setAt(row++, 3, new TextField("Born"));
        row = 1;
        // Style 1 is Font.BOLD.
        final Font dialog = new Font("Dialog", 1, 24);
        this.getAt(row++, 3).setFont(dialog);
        this.getAt(row++, 3).setFont(dialog);
        this.getAt(row++, 3).setFont(dialog);
        colDesc = this.getColumnDescriptor(1);
        colDesc.setAlignment(JctGridDesc.ALIGN_LEFT);
        colDesc = this.getColumnDescriptor(2);
        colDesc.setAlignment(JctGridDesc.ALIGN_CENTER);
        colDesc = this.getColumnDescriptor(3);
        colDesc.setAlignment(JctGridDesc.ALIGN_RIGHT);
        this.endOperations();
    }

    /**
     * Marks the whole render panel dirty so every cell repaints on the next paint.
     */
    public void cellChange() {
        if (this.ivRenderPanel != null) {
            this.ivRenderPanel.invalidateAll();
        }
    }

    /**
     * Maps a panel point to the data cell under it, or null. getCell returns data indices, so the
     * result is in model terms even after swaps.
     */
    public JctCell cellHitTest(int x, int y) {
        final Rectangle viewPort = this.ivRenderPanel.getViewport();
        final int ySplit = this.ivRenderPanel.getVSpliter();
        final int xSplit = this.ivRenderPanel.getHSpliter();
        // only points past the frozen split area are scrolled
        if (x > xSplit) {
            // With xSplit 40 and viewport.x 200, x=100 becomes 260, while x=30 stays 30.
            x -= xSplit;
            x += viewPort.x;
        }
        if (y > ySplit) {
            y -= ySplit;
            y += viewPort.y;
        }
        final JctCell cell = new JctCell(0, 0);
        cell.column = this.getCell(this.ivColDescs, x);
        cell.row = this.getCell(this.ivRowDescs, y);
        if (cell.row >= 0 && cell.column >= 0) {
            return cell;
        }
        return null;
    }

    /**
     * Handles a left-button release on a cell. It moves the keyboard cursor there, records the
     * cell in ivLastCellHit, then applies plain, Shift or Ctrl selection and edit mode when both
     * the row and column descriptors are selectable. A hit on a non-selectable cell ends editing.
     */
    void cellMouseUp(final JctEventInfo eventInfo, final boolean shiftKey, final boolean controlKey) {
        final int x = eventInfo.getPoint().x;
        final int y = eventInfo.getPoint().y;
        new JctCell(this.ivLastCellHit.row, this.ivLastCellHit.column);
        JctCell rowcol;
        Component comp;
        JctGridDesc colDesc;
        JctGridDesc rowDesc;
        synchronized (this.getTreeLock()) {
            rowcol = this.hitCellTest(x, y);
            if (rowcol == null) {
                return;
            }
            comp = this.getAt(rowcol.row, rowcol.column);
            this.setCursor(rowcol);
            this.ivLastCellHit.column = rowcol.column;
            this.ivLastCellHit.row = rowcol.row;
            // The hit cell is in data terms, so it is converted to graphical indices to fetch its
            // descriptors.
            colDesc = this.getColumnDescriptor(this.dataColumnToGraphicalColumn(rowcol.column));
            rowDesc = this.getRowDescriptor(this.dataRowToGraphicalRow(rowcol.row));
        }
        if (colDesc.isSelectable() && rowDesc.isSelectable()) {
            // Single-select: every click replaces the selection and modifiers are ignored.
            if (!this.ivMultiSelect) {
                synchronized (this.getTreeLock()) {
                    this.regSelect(rowcol);
                }
                if (comp != null) {
                    this.editModeCheck(comp, rowcol);
                }
            } else {
                final boolean selectable = colDesc.isSelectable() && rowDesc.isSelectable();
                // Shift extends from ivPivot, Ctrl toggles the cell, and a plain click replaces
                // the selection; only plain clicks reach editModeCheck.
                if (shiftKey && this.ivPivot != null && selectable) {
                    this.shiftSelect(rowcol);
                } else if (controlKey && selectable) {
                    this.ctrlSelect(rowcol);
                } else {
                    if (selectable) {
                        this.regSelect(rowcol);
                    }
                    if (comp != null) {
                        this.editModeCheck(comp, rowcol);
                    }
                }
            }
        } else {
            this.setCellUnderEdit(null);
        }
        // Recorded here so the next click on the same component counts as a second click.
        this.ivLastHit = comp;
    }

    /**
     * After a mouse-up, a hit on a visible header selector (column 0 or row 0) adds the whole row
     * or column to the selection when both descriptors are selector-active and selectable. The
     * corner (0,0) does nothing.
     */
    void checkSelectorHit(final boolean union) {
        if (this.ivLastCellHit.column == 0 && this.ivLastCellHit.row == 0) {
            return;
        }
        if (this.getColumnDescriptor(0).isVisible() && this.ivLastCellHit.column == 0) {
            final JctGridDesc rowDesc = this.getRowDescriptor(this.ivLastCellHit.row);
            final JctGridDesc columnDesc = this.getColumnDescriptor(this.ivLastCellHit.column);
            if (rowDesc.isSelectorActive() && columnDesc.isSelectorActive() && rowDesc.isSelectable() && columnDesc.isSelectable()) {
                final JctCellRectangle selection = new JctCellRectangle(0, 0, 0, 0);
                selection.column = 0;
                selection.row = this.ivLastCellHit.row;
                // The span is inclusive: numColumns of count - 1 makes setSelRect cover columns 0
                // through the last, so 5 columns select indices 0 to 4.
                selection.numColumns = this.ivGridData.getNumColumns() - 1;
                selection.numRows = 0;
                this.setSelRect(selection);
                this.repaint(10L);
            }
        } else if (this.getRowDescriptor(0).isVisible() && this.ivLastCellHit.row == 0) {
            final JctGridDesc columnDesc = this.getColumnDescriptor(this.ivLastCellHit.column);
            final JctGridDesc rowDesc = this.getRowDescriptor(this.ivLastCellHit.row);
            if (columnDesc.isSelectorActive() && rowDesc.isSelectorActive() && rowDesc.isSelectable() && columnDesc.isSelectable()) {
                final JctCellRectangle selection = new JctCellRectangle(0, 0, 0, 0);
                selection.column = this.ivLastCellHit.column;
                selection.row = 0;
                selection.numColumns = 0;
                selection.numRows = this.ivGridData.getNumRows() - 1;
                this.setSelRect(selection);
                this.repaint(10L);
            }
        }
    }

    /**
     * Empties both selection stores without events or gridSelChange.
     */
    void clearGraphicSelection() {
        this.ivSelList.clear();
        this.ivVector.removeAllElements();
    }

    /**
     * Empties both selection stores and calls gridSelChange with null. No ItemEvents are sent, so
     * regSelect and shiftSelect send the deselection before calling it.
     */
    public void clearSelection() {
        synchronized (this.getTreeLock()) {
            this.ivSelList.elements();
            this.ivSelList.clear();
            this.ivVector.removeAllElements();
            this.gridSelChange(null);
        }
    }

    /**
     * Measures a component for auto layout. Captioned AWT and Jct types are measured from their
     * text with cached FontMetrics, node wraps and JctGridComponents report their own size, and
     * other types use preferredSize; then 5 pixels are added each way. A Label measuring 40 by 15
     * gives 45 by 20, and a Checkbox with an empty label gives 30 by 30 after its 25-pixel floor.
     */
    public Dimension compPrefferedSize(final Component comp) {
        synchronized (this.getTreeLock()) {
            boolean fontNull = false;
            // A component without a font gets the grid's font for the measurement and is reset to
            // null afterwards, so it goes on inheriting its parent's font.
            if (comp.getFont() == null) {
                comp.setFont(this.getFont());
                fontNull = true;
            }
            final FontMetrics fm = this.getCacheFontMetrics(comp.getFont());
            Dimension res = comp.preferredSize();
            if (comp instanceof Checkbox) {
                final String str = ((Checkbox) comp).getLabel();
                res = this.getStringDim(str, fm);
                res.width = Math.max(res.width, 25);
                res.height = Math.max(res.height, 25);
            } else if (comp instanceof Label) {
                final String str = ((Label) comp).getText();
                res = this.getStringDim(str, fm);
            } else if (comp instanceof Choice) {
                final String str = ((Choice) comp).getSelectedItem();
                res = this.getStringDim(str, fm);
            } else if (comp instanceof TextField) {
                final String str = ((TextField) comp).getText();
                res = this.getStringDim(str, fm);
            } else if (comp instanceof Jct3DPanel) {
                final String str = ((Jct3DPanel) comp).getCaption();
                res = this.getStringDim(str, fm);
            } else if (comp instanceof JctNodeWrap) {
                res = ((JctNodeWrap) comp).getNode().preferredSize(this);
            } else if (comp instanceof JctCanvas) {
                res = comp.preferredSize();
            } else if (comp instanceof Button) {
                final String str = ((Button) comp).getLabel();
                res = this.getStringDim(str, fm);
            } else if (comp instanceof JctButton) {
                final String str = ((JctButton) comp).getCaption();
                res = this.getStringDim(str, fm);
            } else if (comp instanceof JctGridComponent) {
                res = ((JctGridComponent) comp).preferredSize(this);
            }
            res.width += 5;
            res.height += 5;
            if (fontNull) {
                comp.setFont(null);
            }
            return res;
        }
    }

    /**
     * Toggles one cell, or in row mode the clicked cell's whole row (row 0 excluded), sends
     * matching ItemEvents, and moves the pivot there. Whether it is selected is tested on the
     * exact cell key.
     */
    private void ctrlSelect(final JctCell to) {
        // Without multi-select, the existing selection is cleared first, with deselect events.
        if (!this.ivMultiSelect) {
            this.broadcastSelectEvent(false, this.getSelectionVector());
            this.clearSelection();
        }
        this.ivPivot = new JctCell(to.row, to.column);
        final String key = this.genKey(to.row, to.column);
        // In row mode the clicked cell stands for its row: a selected cell deselects the row,
        // otherwise the row is selected.
        if (this.ivSelList.containsKey(key)) {
            if (this.ivRowMode) {
                if (to.row != 0) {
                    this.selectRange(to.row, 0, to.row, this.getNumColumns() - 1, false);
                    this.broadcastRowSelectEvent(false, to.row);
                }
            } else {
                this.removeSelected(to);
                this.broadcastSelectEvent(false, to);
            }
        } else if (this.ivRowMode) {
            if (to.row != 0) {
                this.selectRange(to.row, 0, to.row, this.getNumColumns() - 1, true);
                this.broadcastRowSelectEvent(true, to.row);
            }
        } else {
            this.addSelected(to);
            this.broadcastSelectEvent(true, to);
        }
    }

    /**
     * Returns the graphical position whose descriptor maps dataColumn, or -1. The scan runs to the
     * end, so the last match wins.
     */
    public int dataColumnToGraphicalColumn(final int dataColumn) {
        int retIndex = -1;
        synchronized (this.getTreeLock()) {
            for (int index = 0; index < this.ivColDescs.size(); ++index) {
                final JctGridDesc desc = (JctGridDesc) this.ivColDescs.elementAt(index);
                if (desc.getDataMap() == dataColumn) {
                    retIndex = index;
                }
            }
            return retIndex;
        }
    }

    /**
     * Same lookup for rows; it stops at the first match and returns -1 when no descriptor maps
     * dataRow.
     */
    public int dataRowToGraphicalRow(final int dataRow) {
        int retIndex = -1;
        synchronized (this.getTreeLock()) {
            for (int index = 0; index < this.ivRowDescs.size(); ++index) {
                final JctGridDesc desc = (JctGridDesc) this.ivRowDescs.elementAt(index);
                if (desc.getDataMap() == dataRow) {
                    retIndex = index;
                    break;
                }
            }
            return retIndex;
        }
    }

    /**
     * Removes a model column and its descriptor. The descriptor position is looked up first
     * because adjustDescriptors then renumbers the maps, and a later lookup by atColumn would find
     * the column that moved into its place.
     */
    public void deleteColumn(final int atColumn) {
        synchronized (this.getTreeLock()) {
            final int graphicColumn = this.dataColumnToGraphicalColumn(atColumn);
            this.adjustDescriptors(atColumn, -1, this.ivColDescs, this.ivGridData.getNumColumns());
            this.ivGridData.deleteColumn(atColumn);
            this.ivColDescs.removeElementAt(graphicColumn);
            this.refresh();
        }
    }

    /**
     * Removes a model row. It ends editing if the edited cell is in that row, renumbers higher row
     * maps down by one, deletes the model row and drops the descriptor found before renumbering.
     */
    public void deleteRow(final int atRow) {
        synchronized (this.getTreeLock()) {
            final int graphicRow = this.dataRowToGraphicalRow(atRow);
            final JctCell editCell = this.getCellUnderEdit();
            if (editCell != null && editCell.row == atRow) {
                this.setCellUnderEdit(null);
            }
            this.adjustDescriptors(atRow, -1, this.ivRowDescs, this.ivGridData.getNumRows());
            this.ivGridData.deleteRow(atRow);
            this.ivRowDescs.removeElementAt(graphicRow);
            this.refresh();
        }
    }

    /**
     * Draws the frame of one painted cell. Header cells get a bevel; body cells get a 3D
     * rectangle, a right edge, a bottom edge or both, as chosen by ivDrawBorderStyle.
     */
    private void drawBorder(final Graphics g, final Rectangle rect, final int row, final int col, final int inset) {
        if (this.ivDrawBorderStyle == 2 || row == 0 || col == 0) {
            if (row == 0 || col == 0) {
                this.drawHeaderRect(g, rect);
            } else {
                // Width and height are reduced by 1 plus twice the inset so the 3D rectangle stays
                // inside the cell.
                g.draw3DRect(rect.x + inset, rect.y + inset, rect.width - 1 - 2 * inset, rect.height - 1 - 2 * inset, true);
            }
        }
        if (row != 0 && col != 0 && (this.ivDrawBorderStyle == 3 || this.ivDrawBorderStyle == 5)) {
            g.setColor(this.getShadowColor());
            g.drawLine(rect.x + rect.width - 1, rect.y, rect.x + rect.width - 1, rect.y + rect.height);
        }
        if (row != 0 && col != 0 && (this.ivDrawBorderStyle == 4 || this.ivDrawBorderStyle == 5)) {
            g.setColor(this.getShadowColor());
            g.drawLine(rect.x, rect.y + rect.height - 1, rect.x + rect.width, rect.y + rect.height - 1);
        }
    }

    /**
     * Outlines a cell in blue and crosses its diagonals.
     */
    private void drawDebugCell(final Graphics g, final Rectangle compDrawBounds) {
        g.setColor(Color.blue);
        g.drawRect(compDrawBounds.x, compDrawBounds.y, compDrawBounds.width - 1, compDrawBounds.height - 1);
        g.drawLine(compDrawBounds.x, compDrawBounds.y, compDrawBounds.x + compDrawBounds.width, compDrawBounds.y + compDrawBounds.height);
        g.drawLine(compDrawBounds.x + compDrawBounds.width, compDrawBounds.y, compDrawBounds.x, compDrawBounds.y + compDrawBounds.height);
    }

    /**
     * Raised bevel: highlight on top and left, shadow just inside the bottom and right, and black
     * on the outer bottom and right.
     */
    private void drawHeaderRect(final Graphics g, final Rectangle rect) {
        g.setColor(SystemColor.control);
        g.setColor(this.getHighlightColor());
        g.drawLine(rect.x, rect.y, rect.width + rect.x, rect.y);
        g.drawLine(rect.x, rect.y, rect.x, rect.y + rect.height - 1);
        g.setColor(this.getShadowColor());
        g.drawLine(rect.x + rect.width - 2, rect.y + 1, rect.x + rect.width - 2, rect.y + rect.height - 2);
        g.drawLine(rect.x + 1, rect.y + rect.height - 2, rect.width + rect.x - 1, rect.y + rect.height - 2);
        g.setColor(Color.black);
        g.drawLine(rect.x, rect.y + rect.height - 1, rect.width + rect.x - 2, rect.y + rect.height - 1);
        g.drawLine(rect.x + rect.width - 1, rect.y, rect.x + rect.width - 1, rect.y + rect.height - 1);
    }

    /**
     * Draws the drag bar in XOR mode, so drawing it again at the same spot erases it. The viewport
     * converts world coordinates to panel pixels; a column bar spans the grid's full height and a
     * row bar its full width.
     */
    private void drawSep(final Rectangle viewport, final int x, final int y, final int direction, final Graphics g) {
        final Dimension thisSize = this.size();
        final int atX = x - viewport.x;
        final int atY = y - viewport.y;
        final Color orgColor = g.getColor();
        g.setColor(Color.white);
        g.setXORMode(Color.gray);
        if (direction == JctGrid.DIR_COLUMN) {
            g.fillRect(atX - this.ivSepDraw, 0, this.ivSepDraw * 2, thisSize.height);
        } else {
            g.fillRect(0, atY - this.ivSepDraw, thisSize.width, this.ivSepDraw * 2);
        }
        g.setPaintMode();
        g.setColor(orgColor);
    }

    /**
     * The bar is drawn in the main, top and left sub-panels so it runs across both the headers and
     * the body.
     */
    private void drawSepAnim(final int x, final int y, final int direction) {
        this.drawSepAnimHelper(x, y, direction, this.ivRenderPanel.getMainInnerPanel());
        this.drawSepAnimHelper(x, y, direction, this.ivRenderPanel.getTopInnerPanel());
        this.drawSepAnimHelper(x, y, direction, this.ivRenderPanel.getLeftInnerPanel());
    }

    /**
     * Skips a panel that has no Graphics yet, and disposes the Graphics it obtained.
     */
    private void drawSepAnimHelper(final int x, final int y, final int direction, final MultiPanelScroll panel) {
        final Graphics g = panel.getInnerPanel().getGraphics();
        if (g != null) {
            final Rectangle viewport = panel.getViewport();
            this.drawSep(viewport, x, y, direction, g);
            g.dispose();
        }
    }

    /**
     * Turns edit mode on or off. On: sends edit-lost for the previous cell, hands the component,
     * hidden, to the render panel at its cell's bounds, attaches the Enter handler and sends
     * edit-gained. Off: sends edit-lost, marks the edited area dirty so its static picture
     * repaints, clears the active cell and removes the live component.
     */
    void editMode(final Component comp, final boolean mode, final JctCell activeCell, final boolean genEvent) {
        if (mode) {
            final Rectangle rect;
            synchronized (this.getTreeLock()) {
                // Bounds come from getCellBounds, which maps the data cell to its current
                // descriptors.
                rect = this.getCellBounds(activeCell);
            }
            // The lost event goes out before ivActiveCell is replaced, so it names the cell edited
            // before.
            if (genEvent && this.ivActiveCell != null) {
                final JctGridMessageEvent evt = new JctGridMessageEvent(this);
                evt.initCellEditLost(new JctCell(this.ivActiveCell.row, this.ivActiveCell.column));
                this.sendEvent(evt);
            }
            synchronized (this.getTreeLock()) {
                this.removeCompsUnderEdit();
                this.ivActive = comp;
                this.ivActiveCell = new JctCell(activeCell.row, activeCell.column);
                comp.hide();
                this.ivRenderPanel.setComponentUnderEdit(comp, rect, new JctCell(activeCell.row, activeCell.column));
                comp.invalidate();
                comp.validate();
                // Removing before adding keeps the handler registered once, even when the same
                // component enters edit mode again.
                comp.removeKeyListener(this.ivCompEditKeyAdapter);
                comp.addKeyListener(this.ivCompEditKeyAdapter);
            }
            if (genEvent && this.ivActiveCell != null) {
                final JctGridMessageEvent evt = new JctGridMessageEvent(this);
                evt.initCellEditGained(new JctCell(this.ivActiveCell.row, this.ivActiveCell.column));
                this.sendEvent(evt);
            }
        } else if (!mode) {
            if (genEvent && this.ivActiveCell != null) {
                final JctGridMessageEvent evt = new JctGridMessageEvent(this);
                evt.initCellEditLost(new JctCell(this.ivActiveCell.row, this.ivActiveCell.column));
                this.sendEvent(evt);
            }
            synchronized (this.getTreeLock()) {
                // The cell is read from the render panel before it is cleared below, so the old
                // area gets repainted.
                if (this.ivRenderPanel.getComponentUnderEdit() != null) {
                    final Rectangle compBounds = this.getCellBounds(this.ivRenderPanel.getCellUnderEdit());
                    this.ivRenderPanel.invalidateArea(compBounds.x, compBounds.y, compBounds.width, compBounds.height);
                }
            }
            this.ivActive = null;
            this.ivActiveCell = null;
            this.removeCompsUnderEdit();
            this.repaint(10L);
        }
    }

    /**
     * Decides whether a plain click starts editing. Both descriptors and the component itself must
     * be editable. In second-click mode (2) the click must hit the same component as the previous
     * mouse-up, and in instant mode (1) editing restarts at once; otherwise any current edit ends
     * and the component becomes ivLastHit.
     */
    private void editModeCheck(final Component comp, final JctCell cell) {
        boolean editable = true;
        synchronized (this.getTreeLock()) {
            final JctGridDesc rowDesc = this.getRowDescriptor(cell.row);
            final JctGridDesc colDesc = this.getColumnDescriptor(cell.column);
            if (!rowDesc.getEditable() || !colDesc.getEditable()) {
                editable = false;
            }
        }
        if (this.ivLastHit == comp && this.isEditable(comp) && this.ivEditMode == 2 && editable) {
            this.editMode(comp, true, this.ivLastCellHit, true);
        } else if (this.isEditable(comp) && this.ivEditMode == 1 && editable) {
            this.editMode(comp, false, this.ivLastCellHit, true);
            this.editMode(comp, true, this.ivLastCellHit, true);
        } else {
            if (this.ivLastHit != null) {
                this.editMode(this.ivLastHit, false, this.ivLastCellHit, true);
            }
            this.ivLastHit = comp;
        }
    }

    /**
     * Ends a batch and repaints once.
     */
    public void endOperations() {
        this.ivOperations = false;
        this.refresh();
    }

    /**
     * Reserves storage in the model and both descriptor vectors; it adds no rows, columns or
     * descriptors.
     */
    public void ensureCapacity(final int minNumRows, final int minNumCols) {
        this.ivGridData.ensureCapacity(minNumRows, minNumCols);
        this.ivColDescs.ensureCapacity(minNumCols);
        this.ivRowDescs.ensureCapacity(minNumRows);
    }

    /**
     * Blocks until the image is fully loaded when checkImage does not report ImageObserver.ALLBITS
     * (0x20), so the cell paints the whole image. An interruption is printed and painting goes on.
     */
    private void ensureImageDownload(final Image im) {
        if (im == null) {
            return;
        }
        final int status = this.checkImage(im, this);
        if ((status & 0x20) == 0x0) {
            final MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(im, 1);
            final int timeout = 0;
            try {
                tracker.waitForAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scrolls a data cell into view. The layout is forced first so the bounds read from the
     * descriptors are current, then the render panel is asked to expose them.
     */
    public void expose(final JctCell cell) {
        synchronized (this.getTreeLock()) {
            this.forceRefresh();
            final Rectangle cellBounds = this.getCellBounds(cell);
            this.ivRenderPanel.expose(cellBounds);
        }
    }

    /**
     * A focus change invalidates everything because both the cursor and focus-only selection
     * painting depend on focus.
     */
    void focusGainedStubGrid(final FocusEvent e) {
        this.ivRenderPanel.invalidateAll();
        this.ivHasFocus = true;
        this.repaint(10L);
    }

    void focusLostStubGrid(final FocusEvent e) {
        this.ivRenderPanel.invalidateAll();
        this.ivHasFocus = false;
        this.repaint(10L);
    }

    /**
     * Invalidates all, applies pending auto layout, validates the inner layout and asks for a
     * repaint; unlike refresh, a batch does not hold it back.
     */
    public void forceRefresh() {
        this.ivRenderPanel.invalidateAll();
        this.handleAutoLayout();
        this.ivInnerLayout.validate();
        this.repaint(10L);
    }

    /**
     * Selection key for a cell: row 3, column 5 gives "3,5". Both overloads build the same string.
     */
    private String genKey(final int row, final int column) {
        return new StringBuffer().append(row).append(",").append(column).toString();
    }

    private String genKey(final JctCell cell) {
        return new StringBuffer().append(cell.row).append(",").append(cell.column).toString();
    }

    /**
     * Sums the sizes of visible rows and columns, headers included, giving the pixel size of the
     * whole grid; hidden descriptors add nothing.
     */
    public Dimension getActualPreferredSize() {
        int colsize = 0;
        int rowsize = 0;
        for (int row = 0; row < this.ivGridData.getNumRows(); ++row) {
            final JctGridDesc desc = (JctGridDesc) this.ivRowDescs.elementAt(row);
            if (desc.isVisible()) {
                rowsize += desc.getSize();
            }
        }
        for (int col = 0; col < this.ivGridData.getNumColumns(); ++col) {
            final JctGridDesc desc = (JctGridDesc) this.ivColDescs.elementAt(col);
            if (desc.isVisible()) {
                colsize += desc.getSize();
            }
        }
        final Dimension prefSize = new Dimension(colsize, rowsize);
        return prefSize;
    }

    public boolean getAllColumnResizeDisable() {
        return this.ivAllColumnResizeDisable;
    }

    public boolean getAllRowResizeDisable() {
        return this.ivAllRowResizeDisable;
    }

    /**
     * Looks up by data indices, not graphical ones; the cast fails if the model holds something
     * other than a Component.
     */
    public Component getAt(final int row, final int col) {
        return (Component) this.ivGridData.getAt(row, col);
    }

    public int getAutoNavigationFlags() {
        return this.ivAutoNavFlags;
    }

    public boolean getAutoSwap() {
        return this.ivAutoSwap;
    }

    @Override
    public Color getBackground() {
        return super.getBackground();
    }

    /**
     * Returns cached metrics for a font, creating them through the default Toolkit on first use.
     * The cache is cleared once it exceeds 100 fonts; this happens after the lookup, so the
     * metrics returned are still the right ones.
     */
    private FontMetrics getCacheFontMetrics(final Font font) {
        FontMetrics fm = (FontMetrics) this.ivFontMetricHash.get(font);
        if (fm == null) {
            fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
            this.ivFontMetricHash.put(font, fm);
        }
        if (this.ivFontMetricHash.size() > 100) {
            this.ivFontMetricHash.clear();
        }
        return fm;
    }

    /**
     * Finds the descriptor whose pixel span contains cord and returns its data map, or -1. Both
     * ends are inclusive, so on a shared edge the earlier descriptor wins: with spans 10 to 130
     * and 130 to 250, cord 130 gives the first. Visibility is not checked.
     */
    private int getCell(final Vector gridDescs, final int cord) {
        int start = 0;
        int end = 0;
        for (int index = 0; index < gridDescs.size(); ++index) {
            final JctGridDesc desc = (JctGridDesc) gridDescs.elementAt(index);
            final int beginDesc = desc.getBeginPixel();
            final int descSize = desc.getSize();
            if (beginDesc <= cord && beginDesc + descSize >= cord) {
                return desc.getDataMap();
            }
        }
        return -1;
    }

    /**
     * Pixel bounds of a data cell in world coordinates, built from the descriptors that currently
     * map its row and column.
     */
    private Rectangle getCellBounds(final JctCell cell) {
        final JctGridDesc rowDesc = this.getRowDescriptor(this.dataRowToGraphicalRow(cell.row));
        final JctGridDesc columnDesc = this.getColumnDescriptor(this.dataColumnToGraphicalColumn(cell.column));
        final Rectangle rect = new Rectangle(columnDesc.getBeginPixel(), rowDesc.getBeginPixel(), columnDesc.getSize(), rowDesc.getSize());
        return rect;
    }

    /**
     * Data cell being edited, or null.
     */
    public JctCell getCellUnderEdit() {
        return this.ivActiveCell;
    }

    public JctGridDesc getColumnDescriptor(final int col) {
        return (JctGridDesc) this.ivColDescs.elementAt(col);
    }

    /**
     * The header row's height is the size of row descriptor 0; getRowHeadersWidth reads column
     * descriptor 0 the same way.
     */
    public int getColumnHeadersHeight() {
        return this.getRowDescriptor(0).getSize();
    }

    public boolean getColumnHeadersVisible() {
        return this.getRowDescriptor(0).isVisible();
    }

    public String getColumnSelectorsString() {
        return this.ivColumnSelString;
    }

    /**
     * Reads the component from the model for the edited data cell, so it reflects the cell's
     * current content.
     */
    public Component getComponentUnderEdit() {
        final JctCell cell = this.getCellUnderEdit();
        if (cell != null) {
            return this.getAt(cell.row, cell.column);
        }
        return null;
    }

    /**
     * Descriptor that maps a data index; an unmapped index yields -1, and elementAt then throws.
     */
    JctGridDesc getDescForDataCell(final Vector descs, final int dataCell) {
        return (JctGridDesc) descs.elementAt(this.getDescIndexForDataCell(descs, dataCell));
    }

    int getDescIndexForDataCell(final Vector descs, final int dataCell) {
        for (int index = 0; index < descs.size(); ++index) {
            final JctGridDesc desc = (JctGridDesc) descs.elementAt(index);
            if (desc.getDataMap() == dataCell) {
                return index;
            }
        }
        return -1;
    }

    public int getDrawBorderStyle() {
        return this.ivDrawBorderStyle;
    }

    public JctCell getDropHighlight() {
        return this.ivDropTarget;
    }

    public int getEditMode() {
        return this.ivEditMode;
    }

    public boolean getEndCap() {
        return this.ivEndCapMode;
    }

    /**
     * Graphical indices of the first visible body row and column, skipping header index 0; null if
     * either axis has none visible.
     */
    private JctCell getFirstVisibleDescCell() {
        final JctCell cell = new JctCell(-1, -1);
        int index = 1;
        while (index < this.getNumColumns()) {
            final JctGridDesc desc = this.getColumnDescriptor(index);
            if (desc.isVisible()) {
                cell.column = index;
                break;
            }
            ++index;
        }
        for (index = 1; index < this.getNumRows(); ++index) {
            final JctGridDesc desc = this.getRowDescriptor(index);
            if (desc.isVisible()) {
                cell.row = index;
                break;
            }
        }
        if (cell.row == -1 || cell.column == -1) {
            return null;
        }
        return cell;
    }

    public boolean getHScrollActive() {
        return this.ivRenderPanel.getHScrollActive();
    }

    public boolean getHSplitVisible() {
        return this.ivHSplitVis;
    }

    JctCell getLastClick() {
        return this.ivLastClick;
    }

    /**
     * Returns a copy, so changing it does not move ivLastCellHit.
     */
    public JctCell getLastHitCell() {
        final JctCell p = new JctCell(this.ivLastCellHit.row, this.ivLastCellHit.column);
        return p;
    }

    public Component getLastHitComponent() {
        return this.ivLastHit;
    }

    /**
     * Mirror of getFirstVisibleDescCell, scanning from the end down to index 1.
     */
    private JctCell getLastVisibleDescCell() {
        final JctCell cell = new JctCell(-1, -1);
        int index = this.getNumColumns() - 1;
        while (index > 0) {
            final JctGridDesc desc = this.getColumnDescriptor(index);
            if (desc.isVisible()) {
                cell.column = index;
                break;
            }
            --index;
        }
        for (index = this.getNumRows() - 1; index > 0; --index) {
            final JctGridDesc desc = this.getRowDescriptor(index);
            if (desc.isVisible()) {
                cell.row = index;
                break;
            }
        }
        if (cell.row == -1 || cell.column == -1) {
            return null;
        }
        return cell;
    }

    private int getLeftSplitDistance() {
        int left = 0;
        for (int row = 0; row < this.ivSplit.row; ++row) {
            final JctGridDesc desc = this.getColumnDescriptor(row);
            if (desc.isVisible()) {
                left += desc.getSize();
            }
        }
        return left;
    }

    public JctGridModel getModel() {
        return this.ivGridData;
    }

    public boolean getMultiSelect() {
        return this.isMultiSelect();
    }

    /**
     * Counts include header row 0 and column 0.
     */
    public int getNumColumns() {
        return this.ivGridData.getNumColumns();
    }

    public int getNumRows() {
        return this.ivGridData.getNumRows();
    }

    /**
     * Number of selected cells, header cells included if they were selected.
     */
    public int getNumSelections() {
        return this.ivSelList.size();
    }

    public JctGridDesc getRowDescriptor(final int row) {
        return (JctGridDesc) this.ivRowDescs.elementAt(row);
    }

    public boolean getRowHeadersVisible() {
        return this.getColumnDescriptor(0).isVisible();
    }

    public int getRowHeadersWidth() {
        return this.getColumnDescriptor(0).getSize();
    }

    public boolean getRowMode() {
        return this.ivRowMode;
    }

    public String getRowSelectorsString() {
        return this.ivRowSelString;
    }

    public boolean getScrollTracking() {
        return this.ivRenderPanel.getScrollTracking();
    }

    public Color getSelectBackground() {
        return this.ivSelectBackground;
    }

    public Color getSelectForeground() {
        return this.ivSelectForeground;
    }

    public Color getSelectedColor() {
        return this.ivSelectColor;
    }

    /**
     * Copies the selections into an array in Hashtable enumeration order, which is not row order;
     * getSortSelections gives row order.
     */
    public Object[] getSelectedObjects() {
        final Object[] ar = new Object[this.getNumSelections()];
        synchronized (this.getTreeLock()) {
            final Enumeration iter = this.getSelections();
            int index = 0;
            while (iter.hasMoreElements()) {
                ar[index] = iter.nextElement();
                ++index;
            }
            return ar;
        }
    }

    /**
     * New Vector holding the selected cells at the time of the call; regSelect, ctrlSelect and
     * shiftSelect send deselect events from such a copy before clearing.
     */
    public Vector getSelectionVector() {
        final Vector vect = new Vector();
        synchronized (this.getTreeLock()) {
            final Enumeration iter = this.ivSelList.elements();
            while (iter.hasMoreElements()) {
                vect.addElement(iter.nextElement());
            }
            return vect;
        }
    }

    /**
     * Enumerates ivSelList directly, in no particular order.
     */
    public Enumeration getSelections() {
        return this.ivSelList.elements();
    }

    public boolean getShowExample() {
        return this.ivShowExample;
    }

    public boolean getShowSelectionFocusOnly() {
        return this.ivShowSelectionFocusOnly;
    }

    /**
     * Enumerates ivVector, which addSelected keeps ordered by row.
     */
    public Enumeration getSortSelections() {
        return this.ivVector.elements();
    }

    /**
     * Returns a copy of the split position.
     */
    public JctCell getSplit() {
        final JctCell cell = new JctCell(this.ivSplit.row, this.ivSplit.column);
        return cell;
    }

    /**
     * Width and line height of a string; null or empty gives 0 by 0.
     */
    private Dimension getStringDim(final String s, final FontMetrics fontMetrics) {
        if (s == null || s.length() <= 0) {
            return new Dimension(0, 0);
        }
        final Dimension d = new Dimension(fontMetrics.stringWidth(s), fontMetrics.getHeight());
        return d;
    }

    public String getToolTip() {
        return this.ivRenderPanel.getToolTip();
    }

    private int getTopSplitDistance() {
        int top = 0;
        for (int col = 0; col < this.ivSplit.column; ++col) {
            final JctGridDesc desc = this.getColumnDescriptor(col);
            if (desc.isVisible()) {
                top += desc.getSize();
            }
        }
        return top;
    }

    public boolean getVScrollActive() {
        return this.ivRenderPanel.getVScrollActive();
    }

    public boolean getVSplitVisible(final boolean val) {
        return this.ivVSplitVis;
    }

    /**
     * Counts the rows and columns from the split onward that fit the grid's size. With
     * fullyVisible true, the first descriptor starting at 0 or later opens the range, the count
     * grows while descriptors end before the edge, and the scan stops at the first that ends past
     * it. Rows at 10, 35, 60 and 85, each 25 high, in a 100-pixel grid give numRows 2.
     */
    private JctCellRectangle getViewPort(final boolean fullyVisible) {
        final Dimension d = this.size();
        final JctCellRectangle rect = new JctCellRectangle(0, 0, 0, 0);
        boolean first = true;
        final int top = 0;
        final int left = 0;
        // With fullyVisible false, the first column ending past 0 opens the range, and the count
        // grows until a column ends past the width; that column is counted before the loop stops.
        for (int col = this.ivSplit.column; col < this.ivGridData.getNumColumns(); ++col) {
            final JctGridDesc desc = (JctGridDesc) this.ivColDescs.elementAt(col);
            if (desc.getBeginPixel() + desc.getSize() > top && first && !fullyVisible) {
                rect.column = col;
                first = false;
            } else {
                if (desc.getBeginPixel() + desc.getSize() > d.width && !first && !fullyVisible) {
                    rect.numColumns = col - rect.column;
                    break;
                }
                if (!first && !fullyVisible) {
                    rect.numColumns = col - rect.column;
                } else if (desc.getBeginPixel() >= top && first && fullyVisible) {
                    rect.column = col;
                    first = false;
                } else if (desc.getBeginPixel() + desc.getSize() < d.width && !first && fullyVisible) {
                    rect.numColumns = col - rect.column;
                } else if (desc.getBeginPixel() + desc.getSize() > d.width) {
                    break;
                }
            }
        }
        first = true;
        for (int row = this.ivSplit.row; row < this.ivGridData.getNumRows(); ++row) {
            final JctGridDesc desc = (JctGridDesc) this.ivRowDescs.elementAt(row);
            if (desc.getBeginPixel() + desc.getSize() > left && first && !fullyVisible) {
                rect.row = row;
                first = false;
            } else {
                if (desc.getBeginPixel() + desc.getSize() > d.height && !first && !fullyVisible) {
                    rect.numRows = row - rect.row;
                    return rect;
                }
                if (!first && !fullyVisible) {
                    rect.numRows = row - rect.row;
                } else if (desc.getBeginPixel() >= left && first && fullyVisible) {
                    rect.row = row;
                    first = false;
                } else if (desc.getBeginPixel() + desc.getSize() < d.height && !first && fullyVisible) {
                    rect.numRows = row - rect.row;
                } else if (desc.getBeginPixel() + desc.getSize() > d.height) {
                    return rect;
                }
            }
        }
        return rect;
    }

    /**
     * Converts an event point to world coordinates by adding the source panel's viewport offset;
     * points from other sources are taken as they are. The result is written into p, which is
     * returned.
     */
    private Point getWorldPoint(final MouseEvent e, final Point p) {
        if (e.getSource() instanceof MultiPanelScroll) {
            final Rectangle viewport = ((MultiPanelScroll) e.getSource()).getViewport();
            p.x = e.getX() + viewport.x;
            p.y = e.getY() + viewport.y;
        } else {
            p.x = e.getX();
            p.y = e.getY();
        }
        return p;
    }

    /**
     * Viewport of the event's scrolled panel, or null for any other source.
     */
    private Rectangle getWorldViewPort(final MouseEvent e) {
        if (e.getSource() instanceof MultiPanelScroll) {
            final Rectangle viewport = ((MultiPanelScroll) e.getSource()).getViewport();
            return viewport;
        }
        return null;
    }

    /**
     * Called when a descriptor changes; it marks the panel dirty and the inner layout invalid so
     * the next draw validates the layout again.
     */
    void gridDescChange(final JctGridDesc desc) {
        if (this.ivRenderPanel != null) {
            this.ivRenderPanel.invalidateAll();
        }
        if (this.ivInnerLayout != null) {
            this.ivInnerLayout.invalidate();
        }
    }

    void gridSelChange(final JctCell cell) {
    }

    /**
     * Same response to model structure changes, which arrive through IModelChangeAdapter.
     */
    public void gridStructureChange() {
        if (this.ivRenderPanel != null) {
            this.ivRenderPanel.invalidateAll();
        }
        if (this.ivInnerLayout != null) {
            this.ivInnerLayout.invalidate();
        }
    }

    /**
     * Runs deferred auto layout. Each flag is cleared before measuring, so one request leads to
     * one pass.
     */
    private void handleAutoLayout() {
        if (this.ivAutoLayoutRows) {
            this.ivAutoLayoutRows = false;
            this.autoLayoutRowsImpl();
        }
        if (this.ivAutoLayoutColumns) {
            this.ivAutoLayoutColumns = false;
            this.autoLayoutColumnsImpl();
        }
    }

    /**
     * Marks a cell. In XOR mode it fills the cell, stopping 2 pixels short of the right and
     * bottom, and a second call restores it; otherwise it draws a dashed outline 1 pixel inside.
     */
    private void highlightCellrect(final Rectangle selRectScreen, final Graphics g, final int hMode) {
        if (hMode == JctGrid.HMODE_XOR) {
            final Color color = g.getColor();
            g.setColor(Color.black);
            g.setXORMode(Color.white);
            g.fillRect(selRectScreen.x, selRectScreen.y, selRectScreen.width - 2, selRectScreen.height - 2);
            g.setPaintMode();
            g.setColor(color);
        } else {
            final Color col = g.getColor();
            g.setColor(Color.black);
            final int border = 1;
            JctDrawUtil.drawDashedRect(g, selRectScreen.x + border, selRectScreen.y + border, selRectScreen.width - 2 * border, selRectScreen.height - 2 * border, 2);
            g.setColor(col);
        }
    }

    /**
     * Like cellHitTest but takes the point as it is, without split or viewport adjustment; returns
     * data indices or null.
     */
    JctCell hitCellTest(final int x, final int y) {
        int col = this.getCell(this.ivColDescs, x);
        int row = this.getCell(this.ivRowDescs, y);
        if (row < 0 || col < 0) {
            row = this.getCell(this.ivRowDescs, y);
        }
        if (row >= 0 && col >= 0) {
            return new JctCell(row, col);
        }
        return null;
    }

    /**
     * Tells whether a point hits a handle of the node in a JctNodeWrap cell. The point is shifted
     * past the split, offset by the viewport and made relative to the node's bounds before the
     * node tests it; any other component gives false.
     */
    boolean hitHandle(final JctCell cell, int x, int y) {
        final Component comp = this.getAt(cell.row, cell.column);
        if (comp != null && comp instanceof JctNodeWrap) {
            final int ySplit = this.ivRenderPanel.getVSpliter();
            final int xSplit = this.ivRenderPanel.getHSpliter();
            if (x > xSplit) {
                x -= xSplit;
            }
            if (y > ySplit) {
                y -= ySplit;
            }
            final Rectangle viewPort = this.ivRenderPanel.getViewport();
            x += viewPort.x;
            y += viewPort.y;
            final Rectangle nodeBounds = comp.bounds();
            final JctNode nd = ((JctNodeWrap) comp).getNode();
            return nd.isHitHandle(x - nodeBounds.x, y - nodeBounds.y);
        }
        return false;
    }

    /**
     * Component in the cell under a panel point, or null.
     */
    Component hitTest(final int x, final int y) {
        final JctCell cell = this.cellHitTest(x, y);
        if (cell != null && cell.row >= 0 && cell.column >= 0) {
            return (Component) this.ivGridData.getAt(cell.row, cell.column);
        }
        return null;
    }

    /**
     * Builds descriptors for rows + 1 by cols + 1 positions, each mapping to the same data index,
     * and writes header buttons into column 0 and row 0. Both headers are made 10 pixels and not
     * resizable, then the sorter and render panel are created and listeners wired. The render
     * panel must exist before setBackground and setCursor run, since they forward to it.
     */
    private void init(final int rows, final int cols) {
        // GridLayout(1, 1) lets the single render panel fill the grid. super is called because
        // setLayout is overridden to do nothing.
        super.setLayout(new GridLayout(1, 1));
        this.setInsets(new Insets(1, 1, 1, 1));
        // row 0 and column 0 hold the header selectors
        final int rows2 = rows + 1;
        final int cols2 = cols + 1;
        this.ivColDescs.setSize(cols2);
        this.ivRowDescs.setSize(rows2);
        for (int row = 0; row < rows2; ++row) {
            final JctGridDesc desc = new JctGridDesc(this.ivDefRowSize, row, this);
            this.ivRowDescs.setElementAt(desc, row);
        }
        for (int col = 0; col < cols2; ++col) {
            final JctGridDesc desc = new JctGridDesc(this.ivDefColSize, col, this);
            desc.setAlignment(JctGridDesc.ALIGN_LEFT);
            this.ivColDescs.setElementAt(desc, col);
        }
        for (int row = 0; row < rows2; ++row) {
            // Column 0 gets ">" buttons and row 0 gets "!" buttons; the corner is written twice
            // and ends as "!".
            this.ivGridData.setAt(row, 0, new Button(">"));
        }
        for (int col = 0; col < cols2; ++col) {
            this.ivGridData.setAt(0, col, new Button("!"));
        }
        ((JctGridDesc) this.ivRowDescs.elementAt(0)).setSize(10);
        ((JctGridDesc) this.ivRowDescs.elementAt(0)).setResizable(false);
        ((JctGridDesc) this.ivColDescs.elementAt(0)).setSize(10);
        ((JctGridDesc) this.ivColDescs.elementAt(0)).setResizable(false);
        this.ivSorter = new JctGridSorter(this);
        this.ivSorter.setSortDataColumn(3);
        this.ivRenderPanel = new JctGridInnerPanel(this);
        this.add(this.ivRenderPanel);
        this.ivInnerLayout = new JctGridInnerLayout(this);
        // The adapter forwards model changes to gridStructureChange.
        this.ivGridData.addGridModelChangeListener(new IModelChangeAdapter());
        this.wireUpEventHandlers();
        // The outer panel gets the control colour through super, while this.setBackground,
        // overridden below, colours the render panel.
        super.setBackground(SystemColor.control);
        this.setBackground(SystemColor.window);
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * The sizes include the header row and column.
     */
    private void initDefaultModel(final int rows, final int cols) {
        this.ivGridData = new JctDataGrid(rows + 1, cols + 1);
    }

    /**
     * Inserts a model column at atColumn. Existing maps at or above it move up by one, a
     * left-aligned descriptor mapping atColumn goes to graphical position atColumn, and a "!"
     * header button fills row 0 of the new column.
     */
    public void insertColumn(final int atColumn) {
        synchronized (this.getTreeLock()) {
            this.adjustDescriptors(atColumn, 1, this.ivColDescs, this.ivGridData.getNumColumns());
            this.ivGridData.insertColumn(atColumn);
            final JctGridDesc d = new JctGridDesc(this.ivDefColSize, atColumn, this);
            d.setAlignment(JctGridDesc.ALIGN_LEFT);
            this.ivColDescs.insertElementAt(d, atColumn);
            this.ivGridData.setAt(0, atColumn, new Button("!"));
            this.refresh();
        }
    }

    /**
     * Same as insertColumn for rows, with a ">" header button in column 0. Renumbering is skipped
     * when appending, since no map reaches the row count.
     */
    public void insertRow(final int atRow) {
        synchronized (this.getTreeLock()) {
            if (atRow != this.ivGridData.getNumRows()) {
                this.adjustDescriptors(atRow, 1, this.ivRowDescs, this.ivGridData.getNumRows());
            }
            this.ivGridData.insertRow(atRow);
            final JctGridDesc d = new JctGridDesc(this.ivDefRowSize, atRow, this);
            this.ivRowDescs.insertElementAt(d, atRow);
            this.ivGridData.setAt(atRow, 0, new Button(">"));
            this.refresh();
        }
    }

    /**
     * Inserts a row at rowNum and fills it as addRow(Vector) does; columns are added under the
     * same rule.
     */
    public void insertRow(final Vector data, final int rowNum) {
        final int colsNeeded = data.size();
        final int colsCurrent = this.getNumColumns();
        if (colsNeeded >= colsCurrent) {
            this.setNumColumns(colsNeeded);
        }
        final int newRow = rowNum;
        this.insertRow(rowNum);
        for (int i = 0; i < colsNeeded; ++i) {
            final Label dataItem = new Label(data.elementAt(i).toString());
            this.setAt(newRow, i + 1, dataItem);
        }
    }

    /**
     * Invalidates the inner layout along with the component, so the next validate runs it again.
     */
    @Override
    public void invalidate() {
        this.ivInnerLayout.invalidate();
        super.invalidate();
    }

    /**
     * Marks a data cell's area dirty, but only while some component is under edit; otherwise it
     * does nothing.
     */
    public void invalidateCell(final int row, final int col) {
        synchronized (this.getTreeLock()) {
            if (this.ivRenderPanel.getComponentUnderEdit() != null) {
                final Rectangle compBounds = this.getCellBounds(new JctCell(row, col));
                this.ivRenderPanel.invalidateArea(compBounds.x, compBounds.y, compBounds.width, compBounds.height);
            }
        }
    }

    public boolean isAutoExpand() {
        return this.ivAutoExpand;
    }

    /**
     * Index of the cell in ivVector, matched by row and column, or -1; setting i to the size ends
     * the loop at the first match.
     */
    public int isCellInVector(final JctCell cell) {
        int returnInt = -1;
        for (int i = 0; i < this.ivVector.size(); ++i) {
            final JctCell vectCell = (JctCell) this.ivVector.elementAt(i);
            if (vectCell.row == cell.row && vectCell.column == cell.column) {
                returnInt = i;
                i = this.ivVector.size();
            }
        }
        return returnInt;
    }

    /**
     * TextComponents follow their editable flag; Choice, Checkbox and both button types always
     * count as editable; a JctGridComponent decides for itself; and anything else, such as a Label
     * or JctCanvas, is never edited.
     */
    public boolean isEditable(final Component comp) {
        if (comp instanceof TextComponent) {
            return ((TextComponent) comp).isEditable();
        }
        if (comp instanceof Choice) {
            return true;
        }
        if (comp instanceof Checkbox) {
            return true;
        }
        if (comp instanceof JctButton) {
            return true;
        }
        if (comp instanceof Button) {
            return true;
        }
        if (comp instanceof JctGridComponent) {
            return ((JctGridComponent) comp).isEditable();
        }
        return false;
    }

    public boolean isFocusTraversable() {
        return this.ivFocusTraversable;
    }

    public boolean isMultiSelect() {
        return this.ivMultiSelect;
    }

    /**
     * The key is built from data indices.
     */
    public boolean isSelected(final int row, final int column) {
        final String key = this.genKey(row, column);
        if (this.ivSelList.get(key) != null) {
            return true;
        }
        return false;
    }

    public boolean isSliceMode(final boolean val) {
        return this.ivRenderPanel.isSliceMode();
    }

    public boolean isSytemSelectRender() {
        return this.ivNewSelectPaint;
    }

    public boolean isToolTipEnabled() {
        return this.ivRenderPanel.isToolTipEnabled();
    }

    void jctGridModelChangeStub(final JctGridModelChangeEvent event) {
        this.gridStructureChange();
    }

    void keyPressedStubGrid(final KeyEvent e) {
        this.processKeyboardEvent(e);
    }

    /**
     * Applies selection at the cursor after a keyboard move. Shift (mask 0x1) extends from the
     * pivot and Ctrl (0x2) toggles; with neither, or without multi-select, the selection is
     * replaced.
     */
    private void keySelect(final int modifiers) {
        if ((modifiers & 0x1) > 0 && this.ivPivot != null) {
            if (!this.ivMultiSelect) {
                this.regSelect(this.ivCursor);
            } else {
                this.shiftSelect(this.ivCursor);
            }
        } else if ((modifiers & 0x2) > 0) {
            if (!this.ivMultiSelect) {
                this.regSelect(this.ivCursor);
            } else {
                this.ctrlSelect(this.ivCursor);
            }
        } else {
            this.regSelect(this.ivCursor);
        }
    }

    void keyTypedComponentEditedStubGrid(final KeyEvent e) {
        // key typed events carry no key code, so Enter is recognised by its character
        if (e.getKeyChar() == '\n') {
            this.setCellUnderEdit(null, true);
        }
    }

    void keyTypedStubGrid(final KeyEvent e) {
        this.processKeyboardEvent(e);
    }

    /**
     * Lays out the render panel, then applies pending auto layout and validates the inner layout.
     */
    @Override
    public void layout() {
        super.layout();
        this.handleAutoLayout();
        this.ivInnerLayout.validate();
        int rowsize = 0;
        int colsize = 0;
        int x = 0;
        int y = 0;
    }

    /**
     * Fixed 25 by 25 minimum.
     */
    public Dimension minimumSize() {
        final Dimension minSize = new Dimension(25, 25);
        return minSize;
    }

    /**
     * Handles drags. During a separator drag the XOR bar follows the pointer, and during a swap
     * the target index is updated and reported. Otherwise a drag starting on a swap-ready header
     * begins a row or column swap.
     */
    void mouseDraggedStubGrid(final MouseEvent e) {
        final JctEventInfo eventInfo = new JctEventInfo(e, this);
        final JctCell cellHit = this.hitCellTest(eventInfo.getPoint().x, eventInfo.getPoint().y);
        if (this.ivSepAnimActive) {
            // The bar moves only while the pointer is past the descriptor's begin pixel, so the
            // size set on release is never less than zero.
            if ((this.ivSepAnimDIR == JctGrid.DIR_COLUMN && this.ivSepAnimDesc.getBeginPixel() < eventInfo.getPoint().x) || (this.ivSepAnimDIR == JctGrid.DIR_ROW && this.ivSepAnimDesc.getBeginPixel() < eventInfo.getPoint().y)) {
                this.sepAnimUpdate(eventInfo.getPoint().x, eventInfo.getPoint().y);
            }
        } else if (this.ivSwapActive) {
            // A pointer outside every cell leaves ivSwapEnd unchanged.
            if (this.ivSwapMode == JctGrid.DIR_ROW && cellHit != null) {
                this.ivSwapEnd = cellHit.row;
                final JctGridMessageEvent gevent = new JctGridMessageEvent(this);
                gevent.initRowSwapUpdate(new Integer(this.ivSwapEnd));
                this.sendEvent(gevent);
            } else if (this.ivSwapMode == JctGrid.DIR_COLUMN && cellHit != null) {
                this.ivSwapEnd = cellHit.column;
                final JctGridMessageEvent gevent = new JctGridMessageEvent(this);
                gevent.initColumnSwapUpdate(new Integer(this.ivSwapEnd));
                this.sendEvent(gevent);
            }
        } else if (this.ivSwapAnimEnable && !this.ivSwapActive && this.swapHitTest(JctGrid.DIR_ROW, cellHit)) {
            this.ivSwapActive = true;
            this.ivSwapMode = JctGrid.DIR_ROW;
            this.ivSwapStart = cellHit.row;
            this.ivSwapEnd = cellHit.row;
            final JctGridMessageEvent gevent2 = new JctGridMessageEvent(this);
            gevent2.initRowSwapBegin(new Integer(this.ivSwapEnd));
            this.sendEvent(gevent2);
        } else if (this.ivSwapAnimEnable && !this.ivSwapActive && this.swapHitTest(JctGrid.DIR_COLUMN, cellHit)) {
            this.ivSwapActive = true;
            this.ivSwapMode = JctGrid.DIR_COLUMN;
            this.ivSwapStart = cellHit.column;
            this.ivSwapEnd = cellHit.column;
            final JctGridMessageEvent gevent2 = new JctGridMessageEvent(this);
            gevent2.initColumnSwapBegin(new Integer(this.ivSwapEnd));
            this.sendEvent(gevent2);
        }
    }

    /**
     * Sets the pointer shape: east-resize (10) over a column edge, north-resize (8) over a row
     * edge, hand (12) over a swap-ready header, and default (0) elsewhere. A wait cursor (3) is
     * never replaced.
     */
    void mouseMovedStub(final MouseEvent e) {
        synchronized (this.getTreeLock()) {
            final JctEventInfo eventInfo = new JctEventInfo(e, this);
            final JctCell cellHit = this.hitCellTest(eventInfo.getPoint().x, eventInfo.getPoint().y);
            if (this.seperatorHitTest(eventInfo.getPoint().x, eventInfo.getPoint().y, JctGrid.DIR_COLUMN, eventInfo.getCellViewport()) != null) {
                if (this.getCursor().getType() != 3) {
                    this.setCursor(Cursor.getPredefinedCursor(10));
                }
            } else if (this.seperatorHitTest(eventInfo.getPoint().x, eventInfo.getPoint().y, JctGrid.DIR_ROW, eventInfo.getCellViewport()) != null) {
                if (this.getCursor().getType() != 3) {
                    this.setCursor(Cursor.getPredefinedCursor(8));
                }
            } else if (this.ivSwapAnimEnable && this.swapHitTest(JctGrid.DIR_COLUMN, cellHit)) {
                if (this.getCursor().getType() != 3) {
                    this.setCursor(Cursor.getPredefinedCursor(12));
                }
            } else if (this.ivSwapAnimEnable && this.swapHitTest(JctGrid.DIR_ROW, cellHit)) {
                if (this.getCursor().getType() != 3) {
                    this.setCursor(Cursor.getPredefinedCursor(12));
                }
            } else if (this.getCursor().getType() != 3) {
                this.setCursor(Cursor.getPredefinedCursor(0));
            }
        }
    }

    /**
     * Records which button went down and the cell under it. A left press on a column edge, or else
     * on a row edge, starts a separator drag and draws the first XOR bar.
     */
    void mousePressedStubGrid(final MouseEvent e) {
        if (!this.ivMouseDown) {
            this.ivMouseDown = true;
            final JctEventInfo eventInfo = new JctEventInfo(e, this);
            // The 0x4 mask marks the right mouse button, so every other press counts as left.
            if ((e.getModifiers() & 0x4) > 0) {
                this.ivLastDownWasLeft = false;
            } else {
                this.ivLastDownWasLeft = true;
            }
            synchronized (this.getTreeLock()) {
                this.ivLastClick = this.hitCellTest(eventInfo.getPoint().x, eventInfo.getPoint().y);
                if (this.ivLastDownWasLeft) {
                    this.hitCellTest(eventInfo.getPoint().x, eventInfo.getPoint().y);
                    final JctGridDesc colSep = this.seperatorHitTest(eventInfo.getPoint().x, eventInfo.getPoint().y, JctGrid.DIR_COLUMN, eventInfo.getCellViewport());
                    final JctGridDesc rowSep = this.seperatorHitTest(eventInfo.getPoint().x, eventInfo.getPoint().y, JctGrid.DIR_ROW, eventInfo.getCellViewport());
                    if (!this.ivSepAnimActive) {
                        this.ivSepAnimDesc = colSep;
                        if (colSep != null) {
                            this.ivSepAnimDesc = colSep;
                            this.sepAnimBegin(eventInfo.getPoint().x, eventInfo.getPoint().y, JctGrid.DIR_COLUMN);
                        } else if (rowSep != null) {
                            this.ivSepAnimDesc = rowSep;
                            this.sepAnimBegin(eventInfo.getPoint().x, eventInfo.getPoint().y, JctGrid.DIR_ROW);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finishes whatever the press started. A separator drag erases the bar and sets the descriptor
     * size to the distance from its begin pixel, at least 5. A swap reports its end and may move
     * descriptors. Anything else is a cell click handled by cellMouseUp and checkSelectorHit.
     */
    public void mouseReleasedStubGrid(final MouseEvent e) {
        final JctEventInfo eventInfo = new JctEventInfo(e, this);
        if (this.ivMouseDown) {
            this.ivMouseDown = false;
            if (this.ivLastDownWasLeft) {
                if (this.ivSepAnimActive) {
                    this.sepAnimEnd(eventInfo.getPoint().x, eventInfo.getPoint().y);
                    if (this.ivSepAnimDIR == JctGrid.DIR_COLUMN) {
                        // With begin pixel 130, a release at x=200 gives a width of 70 and one at
                        // x=132 gives 5.
                        this.ivSepAnimDesc.setSize(Math.max(eventInfo.getPoint().x - this.ivSepAnimDesc.getBeginPixel(), 5));
                    } else {
                        this.ivSepAnimDesc.setSize(Math.max(eventInfo.getPoint().y - this.ivSepAnimDesc.getBeginPixel(), 5));
                    }
                    this.ivSepAnimActive = false;
                    // The edit component is placed again so it takes the resized cell's bounds; no
                    // edit events are sent.
                    if (this.ivActive != null) {
                        this.editMode(this.ivActive, true, this.ivActiveCell, false);
                    }
                    this.repaint(10L);
                } else if (this.ivSwapAnimEnable && this.ivSwapActive) {
                    this.ivSwapActive = false;
                    if (this.ivSwapMode == JctGrid.DIR_ROW) {
                        final JctGridMessageEvent gevent = new JctGridMessageEvent(this);
                        gevent.initRowSwapEnd(new Integer(this.ivSwapEnd));
                        this.sendEvent(gevent);
                        synchronized (this.getTreeLock()) {
                            // The swap indices are data indices. They are converted to descriptor
                            // positions, and the descriptor at the start position is moved to the
                            // end position.
                            final int startDesc = this.getDescIndexForDataCell(this.ivRowDescs, this.ivSwapStart);
                            final int endDesc = this.getDescIndexForDataCell(this.ivRowDescs, this.ivSwapEnd);
                            final JctGridDesc desc = this.getRowDescriptor(endDesc);
                            if (this.ivAutoSwap && desc.isAutoSwap()) {
                                this.remapRow(startDesc, endDesc);
                            }
                        }
                    } else if (this.ivSwapMode == JctGrid.DIR_COLUMN) {
                        final JctGridMessageEvent gevent = new JctGridMessageEvent(this);
                        gevent.initColumnSwapEnd(new Integer(this.ivSwapEnd));
                        this.sendEvent(gevent);
                        synchronized (this.getTreeLock()) {
                            final int startDesc = this.getDescIndexForDataCell(this.ivColDescs, this.ivSwapStart);
                            final int endDesc = this.getDescIndexForDataCell(this.ivColDescs, this.ivSwapEnd);
                            final JctGridDesc desc = this.getColumnDescriptor(endDesc);
                            if (this.ivAutoSwap && desc.isAutoSwap()) {
                                this.remapColumn(startDesc, endDesc);
                            }
                        }
                    }
                } else {
                    this.cellMouseUp(eventInfo, e.isShiftDown(), e.isControlDown());
                    this.checkSelectorHit(true);
                    this.repaint(10L);
                }
            }
        }
    }

    /**
     * Moves the cursor one graphical column left (3) or right (4) within its row. A hidden
     * neighbour stops the move, and the selection follows only when both the new column and the
     * current row are selectable.
     */
    private void moveHorizontal(final int direction, final int modifiers) {
        final int curDescIndex = this.dataColumnToGraphicalColumn(this.ivCursor.column);
        JctGridDesc next = null;
        if (direction == 3 && curDescIndex > 0) {
            next = this.getColumnDescriptor(curDescIndex - 1);
        } else if (direction == 4 && curDescIndex < this.getNumColumns() - 1) {
            next = this.getColumnDescriptor(curDescIndex + 1);
        }
        if (next != null && next.isVisible()) {
            this.setCursor(new JctCell(this.ivCursor.row, next.getDataMap()));
            final int graphicalRow = this.dataRowToGraphicalRow(this.ivCursor.row);
            final JctGridDesc rowDesc = this.getRowDescriptor(graphicalRow);
            if (next.isSelectable() && rowDesc.isSelectable()) {
                this.keySelect(modifiers);
            }
            this.repaint(10L);
        }
    }

    /**
     * Moves to the first or last visible body cell. With Ctrl (0x2) it goes to that corner and
     * replaces the selection; without Ctrl it stays in the cursor's row, moves to the first or
     * last visible column, and applies Shift selection if Shift is given.
     */
    private void moveToBorder(final int borderPos, final boolean row, final boolean column, final int modifiers) {
        JctCell descCell = null;
        if (borderPos == 1) {
            descCell = this.getFirstVisibleDescCell();
        } else if (borderPos == 2) {
            descCell = this.getLastVisibleDescCell();
        }
        if (descCell != null) {
            // The indices found are graphical; their descriptors give the data cell.
            final JctCell dataCell = new JctCell(this.getRowDescriptor(descCell.row).getDataMap(), this.getColumnDescriptor(descCell.column).getDataMap());
            if ((modifiers & 0x2) > 0) {
                this.selectTo(dataCell, 0);
            } else {
                dataCell.row = this.ivCursor.row;
                this.selectTo(dataCell, modifiers);
            }
            this.setCursor(dataCell);
            this.repaint(10L);
        }
    }

    /**
     * Moves the cursor one graphical row down (2) or up (1). At an end, nextRow stays the current
     * index, so the cursor and selection are applied again on the same row. Graphical row 0 is a
     * valid target when its descriptor is visible.
     */
    private void moveVertical(final int direction, final int modifiers) {
        final int curDescIndex = this.dataRowToGraphicalRow(this.ivCursor.row);
        JctGridDesc next = null;
        int nextRow = curDescIndex;
        if (direction == 2 && curDescIndex < this.getNumRows() - 1) {
            nextRow = curDescIndex + 1;
        } else if (direction == 1 && curDescIndex > 0) {
            nextRow = curDescIndex - 1;
        }
        next = this.getRowDescriptor(nextRow);
        if (next != null && next.isVisible()) {
            this.setCursor(new JctCell(next.getDataMap(), this.ivCursor.column));
            final int graphicalColumn = this.dataColumnToGraphicalColumn(this.ivCursor.column);
            final JctGridDesc colDesc = this.getColumnDescriptor(graphicalColumn);
            if (next.isSelectable() && colDesc.isSelectable()) {
                this.keySelect(modifiers);
            }
            this.repaint(10L);
        }
    }

    /**
     * Moves the cursor by one page of fully visible rows, clamped to body rows 1 to count - 1.
     * With 2 rows per page and the cursor at row 5, Page Up goes to 3; from row 2 it stops at 1.
     * Only the cursor moves; the selection is left as it is.
     */
    private void pageScroll(final boolean up, final boolean select) {
        final JctCellRectangle vp = this.getViewPort(true);
        final int curRow = this.dataRowToGraphicalRow(this.ivCursor.row);
        final int firstRow = 1;
        final int lastRow = this.getNumRows() - 1;
        int nextRow = firstRow;
        if (up) {
            nextRow = curRow - vp.numRows;
            if (nextRow <= firstRow) {
                nextRow = firstRow;
            }
        } else {
            nextRow = curRow + vp.numRows;
            if (nextRow >= lastRow) {
                nextRow = lastRow;
            }
        }
        this.setCursor(new JctCell(this.getRowDescriptor(nextRow).getDataMap(), this.ivCursor.column));
    }

    /**
     * Draws black lines at the top of each row and the left of each column in the range, plus the
     * closing bottom and right edges. Coordinates are world pixels shifted by the area origin.
     */
    private void paintGridLines(final Graphics g, final JctCellRectangle cellsToRender, final Rectangle areaToRender) {
        g.translate(-areaToRender.x, -areaToRender.y);
        g.setColor(Color.black);
        final JctGridDesc fromColDesc = this.getColumnDescriptor(cellsToRender.column);
        final JctGridDesc toColDesc = this.getColumnDescriptor(cellsToRender.column + cellsToRender.numColumns);
        final int fx = fromColDesc.getBeginPixel();
        final int tx = toColDesc.getBeginPixel() + toColDesc.getSize();
        final JctGridDesc fromRowDesc = this.getRowDescriptor(cellsToRender.row);
        final JctGridDesc toRowDesc = this.getRowDescriptor(cellsToRender.row + cellsToRender.numRows);
        final int fy = fromRowDesc.getBeginPixel();
        final int ty = toRowDesc.getBeginPixel() + toRowDesc.getSize();
        for (int row = cellsToRender.row; row <= cellsToRender.row + cellsToRender.numRows; ++row) {
            final JctGridDesc rowDesc = this.getRowDescriptor(row);
            final int y = rowDesc.getBeginPixel();
            g.drawLine(fx, y, tx, y);
        }
        final JctGridDesc rowDesc = this.getRowDescriptor(cellsToRender.row + cellsToRender.numRows);
        final int y = rowDesc.getBeginPixel() + rowDesc.getSize();
        g.drawLine(fx, y, tx, y);
        for (int col = cellsToRender.column; col <= cellsToRender.column + cellsToRender.numColumns; ++col) {
            final JctGridDesc colDesc = this.getColumnDescriptor(col);
            final int x = colDesc.getBeginPixel();
            g.drawLine(x, fy, x, ty);
        }
        final JctGridDesc colDesc = this.getColumnDescriptor(cellsToRender.column + cellsToRender.numColumns);
        final int x = colDesc.getBeginPixel() + colDesc.getSize();
        g.drawLine(x, fy, x, ty);
        g.translate(areaToRender.x, areaToRender.y);
    }

    public void paintNow() {
        this.ivRenderPanel.paintNow();
    }

    /**
     * Paints one graphical row from fromCol to toCol. Each cell's component is found through the
     * data maps, resized to its cell unless it is the one under edit, painted as a static picture
     * clipped to the cell, and then framed.
     */
    private void paintRow2(final Graphics g, final int row, final int fromCol, final int toCol, final Rectangle area) {
        int trace = 0;
        final JctGridDesc rowDesc = this.getRowDescriptor(row);
        final int inset = 0;
        final Rectangle compDrawBounds = new Rectangle();
        int col = fromCol;
        while (col <= toCol) {
            final JctGridDesc colDesc = this.getColumnDescriptor(col);
            final int dataRow = rowDesc.getDataMap();
            final int dataColumn = colDesc.getDataMap();
            final Component comp = (Component) this.ivGridData.getAt(dataRow, dataColumn);
            compDrawBounds.x = colDesc.getBeginPixel() - area.x;
            compDrawBounds.y = rowDesc.getBeginPixel() - area.y;
            compDrawBounds.width = colDesc.getSize();
            compDrawBounds.height = rowDesc.getSize();
            // a row alignment takes precedence over the column alignment
            int align = JctGridDesc.ALIGN_NONE;
            if (rowDesc.getAlignment() != JctGridDesc.ALIGN_NONE) {
                align = rowDesc.getAlignment();
            } else {
                align = colDesc.getAlignment();
            }
            if (comp != null) {
                if (comp != this.ivRenderPanel.getComponentUnderEdit()) {
                    // The component is kept at its world cell bounds even though it is not shown,
                    // so code that reads its bounds, such as hitHandle, sees the cell position.
                    comp.reshape(colDesc.getBeginPixel(), rowDesc.getBeginPixel(), colDesc.getSize(), rowDesc.getSize());
                }
                if (comp instanceof JctNodeWrap) {
                    final JctNodeWrap nd = (JctNodeWrap) comp;
                    nd.getNode().validate(this);
                }
            }
            g.setColor(Color.black);
            boolean selector = false;
            if (row == 0 || col == 0) {
                selector = true;
            }
            // The clip is saved and restored because prePaintStaticCell narrows it to the cell.
            final Rectangle clipRect = g.getClipRect();
            if (comp != null) {
                this.prePaintStaticCell(comp, g, compDrawBounds, align, selector);
            } else {
                g.clipRect(compDrawBounds.x, compDrawBounds.y, compDrawBounds.width, compDrawBounds.height);
            }
            g.setClip(clipRect);
            this.drawBorder(g, compDrawBounds, row, col, inset);
            ++col;
        }
    }

    /**
     * Overlays selected cells in XOR with ivSelectColor over the cells visible in viewPort and
     * outlines a drop target 2 pixels inside its cell. It then draws a dashed cursor rectangle
     * when the main panel has focus and the cursor is not on a header.
     */
    private void paintSelections2(final Graphics g, final Rectangle viewPort) {
        final JctCellRectangle cells = this.areaToCells(viewPort);
        final int fromCol = cells.column;
        final int toCol = cells.column + cells.numColumns;
        final int fromRow = cells.row;
        final int toRow = cells.row + cells.numRows;
        final Color prevColor = g.getColor();
        g.setColor(Color.white);
        g.setXORMode(this.ivSelectColor);
        for (int row = fromRow; row <= toRow; ++row) {
            final JctGridDesc rowDesc = this.getRowDescriptor(row);
            final int inset = 0;
            // With ivShowSelectionFocusOnly set, the fill is skipped while the grid lacks focus.
            if ((this.ivShowSelectionFocusOnly && this.hasFocus()) || !this.ivShowSelectionFocusOnly) {
                for (int col = toCol; col >= fromCol; --col) {
                    final JctGridDesc columnDesc = this.getColumnDescriptor(col);
                    final int dataRow = rowDesc.getDataMap();
                    final int dataColumn = columnDesc.getDataMap();
                    final String key = this.genKey(dataRow, dataColumn);
                    final Object res = this.ivSelList.get(key);
                    if (res != null || (this.ivDropTarget != null && this.ivDropTarget.row == dataRow && this.ivDropTarget.column == dataColumn)) {
                        final int x = columnDesc.getBeginPixel() - viewPort.x;
                        final int y = rowDesc.getBeginPixel() - viewPort.y;
                        final int width = columnDesc.getSize();
                        final int height = rowDesc.getSize();
                        if (res != null) {
                            g.fillRect(x, y, width, height);
                        }
                        if (this.ivDropTarget != null && this.ivDropTarget.row == dataRow && this.ivDropTarget.column == dataColumn) {
                            g.drawRect(x + 2, y + 2, width - 4, height - 4);
                        }
                    }
                }
            }
        }
        g.setPaintMode();
        g.setColor(prevColor);
        // A cursor whose indices are at or past the current row or column count, as after rows or
        // columns are removed, is not drawn.
        if (this.ivCursor != null && this.ivRenderPanel.getMainInnerPanel().hasFocus() && this.ivCursor.row < this.getNumRows() && this.ivCursor.column < this.getNumColumns()) {
            final int drawRow = this.dataRowToGraphicalRow(this.ivCursor.row);
            final int drawColumn = this.dataColumnToGraphicalColumn(this.ivCursor.column);
            if (drawRow > 0 && drawColumn > 0) {
                final JctGridDesc rowDesc = this.getRowDescriptor(drawRow);
                final JctGridDesc columnDesc = this.getColumnDescriptor(drawColumn);
                final int x = columnDesc.getBeginPixel() - viewPort.x;
                final int y = rowDesc.getBeginPixel() - viewPort.y;
                final int width = columnDesc.getSize();
                final int height = rowDesc.getSize();
                g.setColor(Color.black);
                final int border = 1;
                JctDrawUtil.drawDashedRect(g, x + border, y + border, width - 4, height - 4, 2);
            }
        }
    }

    /**
     * Draws split bars when either is enabled: a 2-pixel bar just above the split row across the
     * drawn columns, and one left of the split column down the drawn rows.
     */
    private void paintSplits(final Graphics g, final JctCellRectangle cellsToRender, final Rectangle areaToRender) {
        if (this.ivHSplitVis || this.ivVSplitVis) {
            g.translate(-areaToRender.x, -areaToRender.y);
            g.setColor(Color.black);
            int fromCol = cellsToRender.column;
            fromCol = Math.max(fromCol, this.ivSplit.column);
            if (fromCol >= this.getNumColumns()) {
                fromCol = this.getNumColumns() - 1;
            }
            final JctGridDesc fromColDesc = this.getColumnDescriptor(fromCol);
            final JctGridDesc toColDesc = this.getColumnDescriptor(cellsToRender.column + cellsToRender.numColumns);
            final int fx = fromColDesc.getBeginPixel();
            final int tx = toColDesc.getBeginPixel() + toColDesc.getSize();
            final JctGridDesc fromRowDesc = this.getRowDescriptor(cellsToRender.row);
            final JctGridDesc toRowDesc = this.getRowDescriptor(cellsToRender.row + cellsToRender.numRows);
            final int fy = fromRowDesc.getBeginPixel();
            final int ty = toRowDesc.getBeginPixel() + toRowDesc.getSize();
            g.setColor(Color.black);
            if (this.ivSplit.row > 0 && this.ivHSplitVis) {
                final int row = this.ivSplit.row;
                final JctGridDesc rowDesc = this.getRowDescriptor(row);
                final int y = rowDesc.getBeginPixel() - 1;
                g.fillRect(fx, y - 1, tx - fx, 2);
            }
            if (this.ivSplit.column > 0 && this.ivVSplitVis) {
                final int column = this.ivSplit.column;
                final JctGridDesc colDesc = this.getColumnDescriptor(column);
                final int x = colDesc.getBeginPixel() - 1;
                g.drawLine(x, fy, x, ty);
                g.fillRect(x - 1, fy, 2, ty - fy);
            }
            g.translate(areaToRender.x, areaToRender.y);
        }
    }

    /**
     * Draws a component's look into a cell whose origin is already at 0,0. The component's font is
     * used when set, disabled components draw in gray, and each known type paints its text, image,
     * node or check mark with the given alignment.
     */
    public void paintStaticCell(final Component comp, final Graphics g, final Rectangle rect, final int align) {
        g.getFont();
        if (comp.getFont() != null && g.getFont() != comp.getFont()) {
            g.setFont(comp.getFont());
        }
        if (!comp.isEnabled()) {
            g.setColor(Color.gray);
        }
        if (comp instanceof JctGridComponent) {
            ((JctGridComponent) comp).paintOnSurface(g, this.ivRenderPanel.getObserver(), align);
        } else if (comp instanceof Checkbox) {
            // The check box is a 10-pixel square centred in the cell and crossed when checked; a
            // 120 by 25 cell puts it at 55,7.
            final int boxSize = 10;
            final int ix = rect.width / 2 - boxSize / 2;
            final int iy = rect.height / 2 - boxSize / 2;
            final int iwidth = boxSize;
            final int iheight = boxSize;
            g.drawRect(ix, iy, iwidth, iheight);
            if (((Checkbox) comp).getState()) {
                g.drawLine(ix, iy, ix + iwidth, iy + iheight);
                g.drawLine(ix, iheight + iy, iwidth + ix, iy);
            }
        } else if (comp instanceof Label) {
            final String str = ((Label) comp).getText();
            this.paintString(str, g, rect, align);
        } else if (comp instanceof Choice) {
            final String str = ((Choice) comp).getSelectedItem();
            this.paintString(str, g, rect, align);
        } else if (comp instanceof TextField) {
            final String str = ((TextField) comp).getText();
            this.paintString(str, g, rect, align);
        } else if (comp instanceof Jct3DPanel) {
            final String str = ((Jct3DPanel) comp).getCaption();
            this.paintString(str, g, rect, align);
        } else if (comp instanceof JctNodeWrap) {
            final JctNode nd = ((JctNodeWrap) comp).getNode();
            // Nodes are centred vertically and placed horizontally by alignment; centre and none
            // both centre.
            final Dimension ndSize = nd.preferredSize(this);
            int tx = 0;
            final int ty = rect.height / 2 - ndSize.height / 2;
            if (align == JctGridDesc.ALIGN_LEFT) {
                tx = 0;
            } else if (align == JctGridDesc.ALIGN_RIGHT) {
                tx = rect.width - ndSize.width;
            } else if (align == JctGridDesc.ALIGN_CENTER || align == JctGridDesc.ALIGN_NONE) {
                tx = rect.width / 2 - ndSize.width / 2;
            }
            g.translate(tx, 0);
            nd.paint(g, this.ivRenderPanel.getObserver(), true);
            g.translate(-tx, 0);
        } else if (comp instanceof JctCanvas) {
            // Waits for the image, then scales it to the whole cell.
            this.ensureImageDownload(((JctCanvas) comp).getImage());
            g.drawImage(((JctCanvas) comp).getImage(), 0, 0, rect.width, rect.height, this.ivRenderPanel.getObserver());
        } else if (comp instanceof Button) {
            final String str = ((Button) comp).getLabel();
            this.paintString(str, g, rect, align);
        } else if (comp instanceof JctButton) {
            final String str = ((JctButton) comp).getCaption();
            this.paintString(str, g, rect, align);
        }
    }

    /**
     * Draws text centred vertically: y is half the cell height plus half the font height minus the
     * maximum descent, so a 25-pixel cell with a 15-pixel font and descent 3 gives baseline 16. In
     * a 120-pixel cell, a 40-pixel string starts at 80 when right-aligned and at 40 when centred.
     * A null string draws nothing.
     */
    private void paintString(final String str, final Graphics g, final Rectangle cellSize, final int align) {
        if (str == null) {
            return;
        }
        if (g.getFont() == null) {
            g.setFont(this.getFont());
        }
        final FontMetrics fm = this.getCacheFontMetrics(g.getFont());
        final int height = fm.getHeight();
        int x = 0;
        int y = 0;
        y = cellSize.height / 2 + height / 2 - fm.getMaxDescent();
        final int swidth = fm.stringWidth(str);
        if (align == JctGridDesc.ALIGN_LEFT) {
            x = 0;
        } else if (align == JctGridDesc.ALIGN_RIGHT) {
            x = cellSize.width - swidth;
        } else if (align == JctGridDesc.ALIGN_CENTER || align == JctGridDesc.ALIGN_NONE) {
            x = cellSize.width / 2 - swidth / 2;
        }
        g.drawString(str, x, y);
    }

    /**
     * Clips and translates to the cell, fills its background, paints the static picture and undoes
     * the translation; the caller restores the clip.
     */
    public void prePaintStaticCell(final Component comp, final Graphics g, final Rectangle rect, final int align, final boolean selector) {
        g.clipRect(rect.x, rect.y, rect.width, rect.height);
        g.translate(rect.x, rect.y);
        final Color col = g.getColor();
        Color colorChoice = comp.getBackground();
        // A component's own background wins unless it is a node wrap; header selectors without one
        // use the control colour, and other cells the panel background.
        if (colorChoice != null && !(comp instanceof JctNodeWrap)) {
            colorChoice = comp.getBackground();
        } else if (selector) {
            colorChoice = SystemColor.control;
        } else {
            colorChoice = this.ivRenderPanel.getBackground();
        }
        // No fill when the colour is the same object as the current one or as the panel
        // background, since renderArea already cleared the area to that background.
        if (colorChoice != col && colorChoice != this.ivRenderPanel.getBackground()) {
            g.setColor(colorChoice);
            g.fillRect(0, 0, rect.width, rect.height);
        }
        g.setColor(comp.getForeground());
        this.paintStaticCell(comp, g, rect, align);
        g.translate(-rect.x, -rect.y);
    }

    /**
     * Returns a copy of ivPrefSize.
     */
    public Dimension preferredSize() {
        return new Dimension(this.ivPrefSize.width, this.ivPrefSize.height);
    }

    /**
     * Maps key codes. Arrows (37 to 40) move the cursor, and Ctrl+Left/Right jump to the row's
     * first or last visible column. Space (32) toggles with Ctrl and adds otherwise. Page Up/Down
     * (33/34) move a page. Enter (10) moves vertically only when FLAG_NAV_ENTER is set, Tab (9)
     * moves horizontally, slash (47) starts editing the cursor cell, and Home/End (36/35) go to
     * the borders.
     */
    void processKeyboardEvent(final KeyEvent e) {
        if (e.getKeyCode() == 40 || e.getKeyCode() == 38 || e.getKeyCode() == 37 || e.getKeyCode() == 39) {
            if (e.getKeyCode() == 40 || e.getKeyCode() == 38) {
                if (e.getKeyCode() == 40) {
                    this.moveVertical(2, e.getModifiers());
                } else if (e.getKeyCode() == 38) {
                    this.moveVertical(1, e.getModifiers());
                }
            } else if (e.getKeyCode() == 37 || e.getKeyCode() == 39) {
                if (e.getKeyCode() == 37 && (e.getModifiers() & 0x2) == 0x0) {
                    this.moveHorizontal(3, e.getModifiers());
                } else if (e.getKeyCode() == 39 && (e.getModifiers() & 0x2) == 0x0) {
                    this.moveHorizontal(4, e.getModifiers());
                } else if (e.getKeyCode() == 37 && (e.getModifiers() & 0x2) > 0) {
                    this.moveToBorder(1, true, true, 0);
                } else if (e.getKeyCode() == 39 && (e.getModifiers() & 0x2) > 0) {
                    this.moveToBorder(2, true, true, 0);
                }
            }
        } else if (e.getKeyCode() == 32) {
            if ((e.getModifiers() & 0x2) > 0) {
                this.ctrlSelect(this.ivCursor);
            } else {
                // Without Ctrl, Space adds the cursor cell or row without clearing the rest of the
                // selection.
                this.unionSelect(this.ivCursor);
            }
            this.repaint(10L);
        } else if (e.getKeyCode() == 34 || e.getKeyCode() == 33) {
            if (e.getKeyCode() == 34) {
                this.pageScroll(false, true);
            } else if (e.getKeyCode() == 33) {
                this.pageScroll(true, true);
            }
            this.repaint(10L);
        } else if (e.getKeyCode() == 10 || e.getKeyCode() == 9 || e.getKeyCode() == 47) {
            if (e.getKeyCode() == 10 && !e.isShiftDown() && (this.ivAutoNavFlags & 0x1) > 0) {
                this.moveVertical(2, 0);
            } else if (e.getKeyCode() == 10 && e.isShiftDown() && (this.ivAutoNavFlags & 0x1) > 0) {
                this.moveVertical(1, 0);
            } else if (e.getKeyCode() == 9 && !e.isShiftDown()) {
                this.moveHorizontal(4, 0);
            } else if (e.getKeyCode() == 9 && e.isShiftDown()) {
                this.moveHorizontal(3, 0);
            } else if (e.getKeyCode() == 47 && this.ivCursor != null) {
                this.setCellUnderEdit(this.ivCursor, true);
            }
        } else if (e.getKeyCode() == 36 || e.getKeyCode() == 35) {
            if (e.getKeyCode() == 36) {
                this.moveToBorder(1, true, true, e.getModifiers());
            } else if (e.getKeyCode() == 35) {
                this.moveToBorder(2, true, true, e.getModifiers());
            }
        }
    }

    /**
     * Asks for a repaint unless a batch is running.
     */
    public void refresh() {
        if (!this.ivOperations) {
            this.repaint(10L);
        }
    }

    /**
     * Replaces the selection. It sends deselect events for everything selected, clears, selects
     * the cell or, in row mode, its whole row (never row 0), sends select events and sets the
     * pivot.
     */
    private void regSelect(final JctCell to) {
        this.broadcastSelectEvent(false, this.getSelectionVector());
        this.clearSelection();
        if (this.ivRowMode) {
            if (to.row != 0) {
                this.selectRange(to.row, 0, to.row, this.getNumColumns() - 1, true);
                this.broadcastRowSelectEvent(true, to.row);
            }
        } else {
            this.addSelected(to);
            this.broadcastSelectEvent(true, to);
        }
        this.ivPivot = new JctCell(to.row, to.column);
    }

    /**
     * Moves a column descriptor from graphical position from to position to; the model is
     * unchanged. Because the descriptor is removed first, it lands at index to in the shortened
     * vector: moving 2 to 5 in a,b,c,d,e,f gives a,b,d,e,f,c.
     */
    public void remapColumn(final int from, final int to) {
        synchronized (this.getTreeLock()) {
            final JctGridDesc desc = (JctGridDesc) this.ivColDescs.elementAt(from);
            this.ivColDescs.removeElementAt(from);
            if (to >= from) {
                this.ivColDescs.insertElementAt(desc, to);
            } else {
                this.ivColDescs.insertElementAt(desc, to);
            }
            this.ivInnerLayout.invalidate();
            this.refresh();
        }
    }

    /**
     * Same move for row descriptors.
     */
    public void remapRow(final int from, final int to) {
        synchronized (this.getTreeLock()) {
            final JctGridDesc desc = (JctGridDesc) this.ivRowDescs.elementAt(from);
            this.ivRowDescs.removeElementAt(from);
            if (to >= from) {
                this.ivRowDescs.insertElementAt(desc, to);
            } else {
                this.ivRowDescs.insertElementAt(desc, to);
            }
            this.ivInnerLayout.invalidate();
            this.refresh();
        }
    }

    /**
     * Deletes columns at index 1 until only column 0 remains, then clears the selections; each
     * delete renumbers the rest, so index 1 is always the next column.
     */
    public void removeAllColumns() {
        synchronized (this.getTreeLock()) {
            while (this.getNumColumns() > 1) {
                this.deleteColumn(1);
            }
            this.ivSelList.clear();
            this.ivVector.removeAllElements();
        }
    }

    /**
     * Inside a batch, ends editing, empties the model's rows, trims the descriptors to the header
     * row, clears the selections and invalidates.
     */
    public void removeAllRows() {
        synchronized (this.getTreeLock()) {
            this.beginOperations();
            this.setCellUnderEdit(null);
            this.ivGridData.removeAllRows();
            int rowNumb = this.ivRowDescs.size();
            while (rowNumb > 1) {
                this.ivRowDescs.removeElementAt(--rowNumb);
            }
            this.ivSelList.clear();
            this.ivVector.removeAllElements();
            this.gridStructureChange();
            this.endOperations();
        }
    }

    private void removeCompsUnderEdit() {
        this.ivRenderPanel.removeComponentUnderEdit();
    }

    public void removeItemListener(final ItemListener l) {
        this.ivItemListeners.removeListener(l);
    }

    public void removeJctGridMessageListener(final JctViewContainerMessageListener listener) {
        this.ivPostMan.removeListener(listener, new JctGridMessageEvent(this));
    }

    /**
     * Unselects a data cell in both stores; a cell that is not selected is left as it is.
     */
    public void removeSelected(final JctCell cell) {
        synchronized (this.getTreeLock()) {
            this.getAt(cell.row, cell.column);
            final String key = this.genKey(cell);
            this.ivSelList.remove(key);
            final int index = this.isCellInVector(cell);
            if (index != -1) {
                this.ivVector.removeElementAt(index);
            }
            this.gridSelChange(cell);
        }
    }

    /**
     * Unselects the whole data row, header column included, without ItemEvents.
     */
    public void removeSelectedRow(final int row) {
        this.selectDataRange(row, 0, row, this.getNumColumns() - 1, false);
    }

    /**
     * Paints the part of a scrolled panel given by area. When the panel has a dirty region, only
     * its intersection with area is drawn, and the Graphics is shifted by the difference so cells
     * computed for that intersection land in place. The area is cleared to the background, rows
     * are painted, the shift is undone and split bars go on top.
     */
    void renderArea(final Graphics mainG, final Component surface, final Rectangle area, final MultiPanelScroll scroll, final JctMultiPane pane) {
        synchronized (this.getTreeLock()) {
            final Graphics g = mainG.create();
            final long startTime = System.currentTimeMillis();
            Rectangle areaToRender = area;
            if (scroll.getDirtyArea() != null) {
                areaToRender = area.intersection(scroll.getDirtyArea());
                g.translate(areaToRender.x - area.x, areaToRender.y - area.y);
            }
            final JctCellRectangle cellsToRender = this.areaToCells(areaToRender);
            g.setColor(this.ivRenderPanel.getBackground());
            g.fillRect(0, 0, areaToRender.width, areaToRender.height);
            for (int row = cellsToRender.row; row <= cellsToRender.row + cellsToRender.numRows; ++row) {
                this.paintRow2(g, row, cellsToRender.column, cellsToRender.column + cellsToRender.numColumns, areaToRender);
            }
            if (scroll.getDirtyArea() != null) {
                g.translate(-(areaToRender.x - area.x), -(areaToRender.y - area.y));
            }
            g.setClip(0, 0, areaToRender.width, areaToRender.height);
            this.paintSplits(g, cellsToRender, areaToRender);
            final long endTime = System.currentTimeMillis();
            g.dispose();
        }
    }

    /**
     * Repaint requests go to the render panel, where the cells are drawn.
     */
    @Override
    public void repaint() {
        this.ivRenderPanel.repaint();
    }

    @Override
    public void repaint(final long time) {
        this.ivRenderPanel.repaint(time);
    }

    void repaintCell(final JctCell cell) {
    }

    @Override
    public void requestFocus() {
        this.ivRenderPanel.requestFocus();
    }

    /**
     * Adds or removes every data cell in the inclusive rectangle, without events; the bounds are
     * data indices.
     */
    private void selectDataRange(final int fromRow, final int fromColumn, final int toRow, final int toColumn, final boolean sel) {
        synchronized (this.getTreeLock()) {
            for (int rowIndex = fromRow; rowIndex <= toRow; ++rowIndex) {
                for (int colIndex = fromColumn; colIndex <= toColumn; ++colIndex) {
                    if (sel) {
                        this.addSelected(new JctCell(rowIndex, colIndex));
                    } else {
                        this.removeSelected(new JctCell(rowIndex, colIndex));
                    }
                }
            }
        }
    }

    /**
     * Same for graphical bounds: each position is mapped through its descriptors before being
     * added or removed, so the range follows the visible order even after swaps.
     */
    private void selectGraphicalRange(final int fromRow, final int fromColumn, final int toRow, final int toColumn, final boolean sel) {
        synchronized (this.getTreeLock()) {
            for (int rowIndex = fromRow; rowIndex <= toRow; ++rowIndex) {
                final JctGridDesc rowDesc = (JctGridDesc) this.ivRowDescs.elementAt(rowIndex);
                for (int colIndex = fromColumn; colIndex <= toColumn; ++colIndex) {
                    final JctGridDesc colDesc = (JctGridDesc) this.ivColDescs.elementAt(colIndex);
                    if (sel) {
                        this.addSelected(new JctCell(rowDesc.getDataMap(), colDesc.getDataMap()));
                    } else {
                        this.removeSelected(new JctCell(rowDesc.getDataMap(), colDesc.getDataMap()));
                    }
                }
            }
        }
    }

    /**
     * Converts the data corners to graphical ones, then selects the graphical rectangle between
     * them.
     */
    private void selectRange(final int fromRow, final int fromColumn, final int toRow, final int toColumn, final boolean sel) {
        this.selectGraphicalRange(this.dataRowToGraphicalRow(fromRow), this.dataColumnToGraphicalColumn(fromColumn), this.dataRowToGraphicalRow(toRow), this.dataColumnToGraphicalColumn(toColumn), sel);
    }

    /**
     * Chooses Shift, Ctrl or plain selection from the 0x1 and 0x2 masks, like keySelect but
     * without checking multi-select here.
     */
    private void selectTo(final JctCell to, final int modifiers) {
        if ((modifiers & 0x1) > 0 && this.ivPivot != null) {
            this.shiftSelect(to);
        } else if ((modifiers & 0x2) > 0) {
            this.ctrlSelect(to);
        } else {
            this.regSelect(to);
        }
    }

    protected void sendEvent(final JctGridMessageEvent event) {
        this.ivPostMan.sendEvent(event);
    }

    protected void sendEvent(final ItemEvent e) {
        this.ivItemListeners.itemStateChanged(e);
    }

    /**
     * Starts a separator drag at the press point and draws the bar there.
     */
    void sepAnimBegin(final int x, final int y, final int direction) {
        this.ivLastSepAnimCord.x = x;
        this.ivLastSepAnimCord.y = y;
        this.ivSepAnimDIR = direction;
        this.ivSepAnimActive = true;
        this.drawSepAnim(x, y, direction);
    }

    /**
     * Erases the bar at its last drawn point; nothing is drawn at the release point.
     */
    void sepAnimEnd(final int x, final int y) {
        this.drawSepAnim(this.ivLastSepAnimCord.x, this.ivLastSepAnimCord.y, this.ivSepAnimDIR);
        this.ivSepAnimActive = false;
    }

    void sepAnimUpdate(final int x, final int y) {
        // XOR drawing: redraw at the old position to erase it, then draw at the new one
        this.drawSepAnim(this.ivLastSepAnimCord.x, this.ivLastSepAnimCord.y, this.ivSepAnimDIR);
        this.ivLastSepAnimCord.x = x;
        this.ivLastSepAnimCord.y = y;
        this.drawSepAnim(x, y, this.ivSepAnimDIR);
    }

    /**
     * Finds a resizable descriptor, among those in cellViewport, whose trailing edge lies within
     * ivSepMargin of the point. Column edges count only within the header row's height, and row
     * edges only within the header column's width, so resizing is done from the headers.
     */
    JctGridDesc seperatorHitTest(final int x, final int y, final int direction, final JctCellRectangle cellViewport) {
        if (direction == JctGrid.DIR_COLUMN && this.ivAllColumnResizeDisable) {
            return null;
        }
        if (direction == JctGrid.DIR_ROW && this.ivAllRowResizeDisable) {
            return null;
        }
        final int fluff = this.ivSepMargin;
        if (direction == JctGrid.DIR_COLUMN) {
            for (int col = cellViewport.column; col <= cellViewport.column + cellViewport.numColumns; ++col) {
                final JctGridDesc desc = (JctGridDesc) this.ivColDescs.elementAt(col);
                final JctGridDesc Rowdesc = (JctGridDesc) this.ivRowDescs.elementAt(0);
                final int hitX = desc.getBeginPixel() + desc.getSize();
                if (x > hitX - fluff && x < hitX + fluff && desc.isResizable() && y < Rowdesc.getBeginPixel() + Rowdesc.getSize()) {
                    return desc;
                }
            }
            return null;
        }
        if (direction == JctGrid.DIR_ROW) {
            for (int row = cellViewport.row; row <= cellViewport.row + cellViewport.numRows; ++row) {
                final JctGridDesc desc = (JctGridDesc) this.ivRowDescs.elementAt(row);
                final JctGridDesc Coldesc = (JctGridDesc) this.ivColDescs.elementAt(0);
                final int hitY = desc.getBeginPixel() + desc.getSize();
                if (y > hitY - fluff && y < hitY + fluff && desc.isResizable() && x < Coldesc.getBeginPixel() + Coldesc.getSize()) {
                    return desc;
                }
            }
            return null;
        }
        return null;
    }

    public void setAllColumnResizeDisable(final boolean val) {
        this.ivAllColumnResizeDisable = val;
    }

    public void setAllRowResizeDisable(final boolean val) {
        this.ivAllRowResizeDisable = val;
    }

    /**
     * Places a component in a data cell and repaints; null is ignored. A missing foreground
     * becomes black, and an edit on that cell ends first so the replaced component is not left in
     * the render panel.
     */
    public void setAt(final int row, final int col, final Component comp) {
        synchronized (this.getTreeLock()) {
            if (comp != null) {
                if (comp.getForeground() == null) {
                    comp.setForeground(Color.black);
                }
                final JctCell editCell = this.getCellUnderEdit();
                if (editCell != null && editCell.row == row && editCell.column == col) {
                    this.setCellUnderEdit(null);
                }
                this.ivGridData.setAt(row, col, comp);
                this.refresh();
            }
        }
    }

    public void setAutoExpand(final boolean val) {
        this.ivAutoExpand = val;
    }

    public void setAutoNavigationFlags(final int flags) {
        this.ivAutoNavFlags = flags;
    }

    public void setAutoSwapEnable(final boolean val) {
        this.ivAutoSwap = val;
    }

    /**
     * Colours only the render panel, and does nothing before it exists; init sets the outer
     * panel's colour through super.
     */
    @Override
    public void setBackground(final Color color) {
        if (this.ivRenderPanel != null) {
            this.ivRenderPanel.setBackground(color);
        }
    }

    /**
     * Starts editing a data cell, or ends editing for null, without message events.
     */
    public void setCellUnderEdit(final JctCell dataCell) {
        this.setCellUnderEdit(dataCell, false);
    }

    /**
     * A non-editable component is ignored and any current edit stays in place.
     */
    void setCellUnderEdit(final JctCell dataCell, final boolean genEvent) {
        if (dataCell != null) {
            final Component comp = this.getAt(dataCell.row, dataCell.column);
            if (this.isEditable(comp)) {
                this.editMode(comp, true, dataCell, genEvent);
            }
        } else {
            this.editMode(null, false, null, genEvent);
        }
    }

    /**
     * Splits str on commas and writes one cell per token down column col from row 1. Tokens past
     * the last row are dropped, and StringTokenizer skips empty tokens, so "a,,b" fills rows 1 and
     * 2. Column 0 gets Labels and other columns TextFields.
     */
    public void setColumnCellsFromString(final String str, final int col) {
        final StringTokenizer st = new StringTokenizer(str, ",");
        int row = 1;
        while (st.hasMoreTokens()) {
            final String nextTok = st.nextToken();
            if (row < this.getNumRows()) {
                // row starts at 1, so only col decides the component type here.
                if (row == 0 || col == 0) {
                    final Label label = new Label(nextTok);
                    this.setAt(row, col, label);
                } else {
                    final TextField label2 = new TextField(nextTok);
                    this.setAt(row, col, label2);
                }
                ++row;
            }
        }
        this.refresh();
    }

    /**
     * Replaces the descriptor at a graphical position and invalidates the inner layout.
     */
    void setColumnDescriptor(final int col, final JctGridDesc desc) {
        synchronized (this.getTreeLock()) {
            this.ivColDescs.setElementAt(desc, col);
            this.ivInnerLayout.invalidate();
        }
    }

    /**
     * The header row's height and visibility are held by row descriptor 0.
     */
    public void setColumnHeadersHeight(final int height) {
        this.getRowDescriptor(0).setSize(height);
        this.refresh();
    }

    public void setColumnHeadersVisible(final boolean val) {
        this.getRowDescriptor(0).setVisible(val);
        this.refresh();
    }

    /**
     * Fills row 0 from column 1 with Labels and keeps the string for getColumnSelectorsString.
     */
    public void setColumnSelectorsString(final String str) {
        this.setRowCellsFromString(str, 0);
        this.ivColumnSelString = str;
    }

    /**
     * Moves the keyboard cursor to a data cell and scrolls it into view; setCursor(Cursor) below
     * sets the mouse pointer instead.
     */
    private void setCursor(final JctCell cell) {
        this.ivCursor = cell;
        this.expose(cell);
    }

    /**
     * The pointer shape is also set on the render panel, whose sub-panels receive the mouse.
     */
    public void setCursor(final Cursor cursor) {
        if (this.ivRenderPanel != null) {
            this.ivRenderPanel.setCursor(cursor);
        }
        super.setCursor(cursor);
    }

    public void setDrawBorderStyle(final int borderStyle) {
        synchronized (this.getTreeLock()) {
            this.ivDrawBorderStyle = borderStyle;
            this.refresh();
        }
    }

    public void setDropHighlight(final JctCell cell) {
        this.ivDropTarget = cell;
        this.repaint(10L);
    }

    public void setEditMode(final int mode) {
        this.ivEditMode = mode;
    }

    public void setEndCap(final boolean val) {
        this.ivEndCapMode = val;
    }

    public void setFocusTraversable(final boolean val) {
        this.ivFocusTraversable = val;
    }

    public void setHScrollActive(final boolean val) {
        this.ivRenderPanel.setHScrollActive(val);
    }

    public void setHSplitVisible(final boolean val) {
        this.ivHSplitVis = val;
    }

    /**
     * Ignores layout changes, so the GridLayout from init stays.
     */
    @Override
    public void setLayout(final LayoutManager layout) {
    }

    /**
     * Only the model reference changes; the descriptors stay, so their data maps must still be
     * valid indices in the new model.
     */
    public void setModel(final JctGridModel model) {
        this.ivGridData = model;
        this.refresh();
    }

    public void setMultiSelect(final boolean val) {
        this.ivMultiSelect = val;
    }

    /**
     * val counts body columns. With 5 columns (4 body) and val 7, three are added; with val 2, the
     * last two are deleted one at a time from the end.
     */
    public void setNumColumns(final int val) {
        final int numColumns = this.getNumColumns() - 1;
        if (val > numColumns) {
            final int newNum = val - numColumns;
            for (int index = 0; index < newNum; ++index) {
                this.addColumn();
            }
            return;
        }
        if (val >= numColumns) {
            return;
        }
        final int newNum = numColumns - val;
        for (int index = 0; index < newNum; ++index) {
            this.deleteColumn(this.getNumColumns() - 1);
        }
    }

    /**
     * Same rule for body rows.
     */
    public void setNumRows(final int val) {
        final int numRows = this.getNumRows() - 1;
        if (val > numRows) {
            final int newNum = val - numRows;
            for (int index = 0; index < newNum; ++index) {
                this.addRow();
            }
            return;
        }
        if (val >= numRows) {
            return;
        }
        final int newNum = numRows - val;
        for (int index = 0; index < newNum; ++index) {
            this.deleteRow(this.getNumRows() - 1);
        }
    }

    void setPivot(final int row, final int column) {
        this.ivPivot = new JctCell(row, column);
    }

    @Override
    public void setPreferredSize(final Dimension dim) {
        this.ivPrefSize.width = dim.width;
        this.ivPrefSize.height = dim.height;
    }

    /**
     * Row counterpart of setColumnCellsFromString, filling from column 1; row 0 gets Labels, other
     * rows TextFields. Each setAt repaints.
     */
    public void setRowCellsFromString(final String str, final int row) {
        final StringTokenizer st = new StringTokenizer(str, ",");
        int col = 1;
        while (st.hasMoreTokens()) {
            final String nextTok = st.nextToken();
            if (col < this.getNumColumns()) {
                if (row == 0 || col == 0) {
                    final Label label = new Label(nextTok);
                    this.setAt(row, col, label);
                } else {
                    final TextField label2 = new TextField(nextTok);
                    this.setAt(row, col, label2);
                }
                ++col;
            }
        }
    }

    /**
     * Replaces the descriptor at a graphical row position and invalidates the inner layout.
     */
    void setRowDescriptor(final int row, final JctGridDesc desc) {
        synchronized (this.getTreeLock()) {
            this.ivRowDescs.setElementAt(desc, row);
            this.ivInnerLayout.invalidate();
        }
    }

    public void setRowHeadersVisible(final boolean val) {
        this.getColumnDescriptor(0).setVisible(val);
        this.refresh();
    }

    /**
     * Sets the size of column descriptor 0, the header column.
     */
    public void setRowHeadersWidth(final int height) {
        this.getColumnDescriptor(0).setSize(height);
        this.refresh();
    }

    public void setRowMode(final boolean val) {
        this.ivRowMode = val;
    }

    /**
     * Fills column 0 from row 1 with Labels and keeps the string for getRowSelectorsString.
     */
    public void setRowSelectorsString(final String str) {
        this.setColumnCellsFromString(str, 0);
        this.ivRowSelString = str;
    }

    public void setScrollTracking(final boolean val) {
        this.ivRenderPanel.setScrollTracking(val);
    }

    /**
     * Adds every cell in the inclusive rectangle that is not yet selected and keeps existing
     * selections; the indices are data indices and no ItemEvents are sent.
     */
    public void setSelRect(final JctCellRectangle rect) {
        synchronized (this.getTreeLock()) {
            for (int row = rect.row; row <= rect.row + rect.numRows; ++row) {
                for (int column = rect.column; column <= rect.column + rect.numColumns; ++column) {
                    if (!this.isSelected(row, column)) {
                        this.addSelected(new JctCell(row, column));
                    }
                }
            }
            this.repaint(10L);
        }
    }

    public void setSelectBackground(final Color col) {
        this.ivSelectBackground = col;
    }

    public void setSelectForeground(final Color col) {
        this.ivSelectForeground = col;
    }

    public void setSelectedColor(final Color col) {
        this.ivSelectColor = col;
        this.repaint(10L);
    }

    /**
     * Builds the demo when switched on and removes all rows and columns when switched off; passing
     * the current value again does nothing.
     */
    public void setShowExample(final boolean val) {
        if (!this.ivShowExample && val) {
            this.buildExample();
        } else if (!val && this.ivShowExample) {
            this.beginOperations();
            this.removeAllRows();
            this.removeAllColumns();
            this.endOperations();
        }
        this.ivShowExample = val;
    }

    public void setShowSelectionFocusOnly(final boolean val) {
        this.ivShowSelectionFocusOnly = val;
    }

    public void setSliceMode(final boolean val) {
        this.ivRenderPanel.setSliceMode(val);
    }

    /**
     * Copies the split position; no repaint or layout follows here.
     */
    public void setSplit(final JctCell at) {
        synchronized (this.getTreeLock()) {
            this.ivSplit.row = at.row;
            this.ivSplit.column = at.column;
        }
    }

    public void setSytemSelectRender(final boolean val) {
        this.ivNewSelectPaint = val;
    }

    public void setToolTip(final String val) {
        if (this.ivRenderPanel != null) {
            this.ivRenderPanel.setToolTip(val);
        }
    }

    public void setToolTipEnabled(final boolean val) {
        if (this.ivRenderPanel != null) {
            this.ivRenderPanel.setToolTipEnabled(val);
        }
    }

    public void setVScrollActive(final boolean val) {
        this.ivRenderPanel.setVScrollActive(val);
    }

    public void setVSplitVisible(final boolean val) {
        this.ivVSplitVis = val;
    }

    /**
     * Converts the split indices to pixels: each offset is the end of the descriptor just before
     * the split. With header row 0 at 0, height 10, and split row 1, ySplit is 10. Negative
     * results are raised to 0.
     */
    void setVirtualArea(final int width, final int height) {
        int xSplit = 0;
        int ySplit = 0;
        if (this.ivSplit.row > 0) {
            final JctGridDesc rowDesc = this.getRowDescriptor(this.ivSplit.row - 1);
            ySplit = rowDesc.getBeginPixel() + rowDesc.getSize();
        }
        if (this.ivSplit.column > 0) {
            final JctGridDesc columnDesc = this.getColumnDescriptor(this.ivSplit.column - 1);
            xSplit = columnDesc.getBeginPixel() + columnDesc.getSize();
        }
        if (xSplit < 0) {
            xSplit = 0;
        }
        if (ySplit < 0) {
            ySplit = 0;
        }
        this.ivRenderPanel.setVirtualArea(xSplit, ySplit, width, height);
    }

    /**
     * Selects the rectangle between the pivot and to in graphical positions, so the range follows
     * the visible order. All old selections get deselect events, then the whole new selection is
     * reported as selected. In row mode whole rows are taken unless an end is row 0; without
     * multi-select only the target cell or row is selected.
     */
    private void shiftSelect(final JctCell to) {
        this.broadcastSelectEvent(false, this.getSelectionVector());
        int fromRow;
        int fromColumn;
        int toRow;
        int toColumn;
        synchronized (this.getTreeLock()) {
            this.getDescForDataCell(this.ivColDescs, this.ivPivot.column);
            this.getDescForDataCell(this.ivRowDescs, this.ivPivot.row);
            final int prevCol = this.getDescIndexForDataCell(this.ivColDescs, this.ivPivot.column);
            final int thisCol = this.getDescIndexForDataCell(this.ivColDescs, to.column);
            final int prevRow = this.getDescIndexForDataCell(this.ivRowDescs, this.ivPivot.row);
            final int thisRow = this.getDescIndexForDataCell(this.ivRowDescs, to.row);
            this.clearSelection();
            // A pivot at graphical row 2, column 4 and a target at 5, 1 give rows 2 to 5 and
            // columns 1 to 4.
            fromRow = Math.min(thisRow, prevRow);
            fromColumn = Math.min(thisCol, prevCol);
            toRow = Math.max(thisRow, prevRow);
            toColumn = Math.max(thisCol, prevCol);
        }
        if (this.ivMultiSelect) {
            if (this.ivRowMode) {
                if (fromRow != 0 && toRow != 0) {
                    this.selectGraphicalRange(fromRow, 0, toRow, this.getNumColumns() - 1, true);
                }
            } else {
                this.selectGraphicalRange(fromRow, fromColumn, toRow, toColumn, true);
            }
        } else {
            JctGridDesc rowDesc;
            JctGridDesc colDesc;
            synchronized (this.getTreeLock()) {
                rowDesc = this.getRowDescriptor(toRow);
                colDesc = this.getColumnDescriptor(toColumn);
            }
            if (this.ivRowMode) {
                if (toRow != 0) {
                    this.selectGraphicalRange(toRow, 0, toRow, this.getNumColumns() - 1, true);
                }
            } else {
                this.addSelected(new JctCell(rowDesc.getDataMap(), colDesc.getDataMap()));
            }
        }
        this.broadcastSelectEvent(true, this.getSelectionVector());
    }

    /**
     * Sorts body rows by a data column through ivSorter and quickSort over indices 1 to n-1, so
     * header row 0 stays first; descending order then reverses row descriptors 1 to n-1. Nothing
     * happens when the sorter has at most one element.
     */
    public void sort(final int byColumn, final boolean ascending) {
        synchronized (this.getTreeLock()) {
            if (this.ivSorter.getNumElements() - 1 <= 0) {
                return;
            }
            this.ivSorter.setSortDataColumn(byColumn);
            JctDrawUtil.quickSort(this.ivSorter, 1, this.ivSorter.getNumElements() - 1);
            if (!ascending) {
                // With 5 rows the swaps are 1 with 4 and 2 with 3.
                for (int i = 1, j = this.getNumRows() - 1; i < j; ++i, --j) {
                    final JctGridDesc temp = this.getRowDescriptor(i);
                    this.setRowDescriptor(i, this.getRowDescriptor(j));
                    this.setRowDescriptor(j, temp);
                }
            }
            this.ivInnerLayout.validate();
            this.repaint(10L);
        }
    }

    /**
     * A header is swap-ready only when the hit is on it, the keyboard cursor is on that same
     * header cell, and its descriptor allows auto swap. A first click puts the cursor there, and a
     * following drag starts the swap.
     */
    boolean swapHitTest(final int direction, final JctCell cellHit) {
        if (cellHit == null) {
            return false;
        }
        if (direction == JctGrid.DIR_COLUMN) {
            final JctGridDesc colDesc = this.getColumnDescriptor(this.dataColumnToGraphicalColumn(cellHit.column));
            if (cellHit != null && cellHit.row == 0 && this.ivCursor.row == 0 && this.ivCursor.column == cellHit.column && colDesc.isAutoSwap()) {
                return true;
            }
            return false;
        } else {
            if (direction != JctGrid.DIR_ROW) {
                return false;
            }
            final JctGridDesc rowDesc = this.getRowDescriptor(this.dataRowToGraphicalRow(cellHit.row));
            if (cellHit != null && cellHit.column == 0 && this.ivCursor.column == 0 && this.ivCursor.row == cellHit.row && rowDesc.isAutoSwap()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Adds the cell or its row without clearing the rest, and reports it as selected.
     */
    private void unionSelect(final JctCell to) {
        if (this.ivRowMode) {
            this.selectRange(to.row, 0, to.row, this.getNumColumns() - 1, true);
            this.broadcastRowSelectEvent(true, to.row);
        } else {
            this.addSelected(to);
            this.broadcastSelectEvent(true, to);
        }
    }

    /**
     * Keeps the live edit component aligned with its cell after resizes, updating the panel only
     * when the bounds differ.
     */
    private void updateComponentUnderEdit() {
        final JctCell cellUnderEdit = this.ivRenderPanel.getCellUnderEdit();
        if (cellUnderEdit != null) {
            final JctGridDesc rowDesc = this.getRowDescriptor(this.dataRowToGraphicalRow(cellUnderEdit.row));
            final JctGridDesc colDesc = this.getColumnDescriptor(this.dataColumnToGraphicalColumn(cellUnderEdit.column));
            final Rectangle compBounds = this.ivRenderPanel.getComponentUnderEditBounds();
            if (compBounds.x != colDesc.getBeginPixel() || compBounds.y != rowDesc.getBeginPixel() || compBounds.width != colDesc.getSize() || compBounds.height != rowDesc.getSize()) {
                this.ivRenderPanel.setComponentUnderEditBounds(new Rectangle(colDesc.getBeginPixel(), rowDesc.getBeginPixel(), colDesc.getSize(), rowDesc.getSize()));
            }
        }
    }

    /**
     * The main, left and top sub-panels all get the mouse, motion and key adapters; focus is
     * tracked on the grid and the main panel only.
     */
    private void wireUpEventHandlers() {
        final IMouseAdapter mouseAdapter = new IMouseAdapter(this);
        final IMouseMotionAdapter mouseMotionAdapter = new IMouseMotionAdapter(this);
        final IKeyAdapter keyAdapter = new IKeyAdapter(this);
        final IFocusAdapter focusAdapter = new IFocusAdapter(this);
        this.addFocusListener(focusAdapter);
        final MultiPanelScroll mainInner = this.ivRenderPanel.getMainInnerPanel();
        mainInner.addMouseListener(mouseAdapter);
        mainInner.addMouseMotionListener(mouseMotionAdapter);
        mainInner.addKeyListener(keyAdapter);
        mainInner.addFocusListener(focusAdapter);
        final MultiPanelScroll leftInner = this.ivRenderPanel.getLeftInnerPanel();
        leftInner.addMouseListener(mouseAdapter);
        leftInner.addMouseMotionListener(mouseMotionAdapter);
        leftInner.addKeyListener(keyAdapter);
        final MultiPanelScroll topInner = this.ivRenderPanel.getTopInnerPanel();
        topInner.addMouseListener(mouseAdapter);
        topInner.addMouseMotionListener(mouseMotionAdapter);
        topInner.addKeyListener(keyAdapter);
        this.setFocusRequest(false);
    }

    /**
     * Forwards presses and releases to the grid; the static adapters hold the grid in an explicit
     * field.
     */
    static class IMouseAdapter extends MouseAdapter implements Serializable {
        private final JctGrid grid;

        IMouseAdapter(final JctGrid grid) {
            this.grid = grid;
        }

        public void mousePressed(final MouseEvent e) {
            this.grid.mousePressedStubGrid(e);
        }

        public void mouseReleased(final MouseEvent e) {
            this.grid.mouseReleasedStubGrid(e);
        }
    }

    /**
     * Forwards focus changes to the grid, which repaints for them.
     */
    static class IFocusAdapter extends FocusAdapter implements Serializable {
        private final JctGrid grid;

        IFocusAdapter(final JctGrid grid) {
            this.grid = grid;
        }

        public void focusGained(final FocusEvent e) {
            this.grid.focusGainedStubGrid(e);
        }

        public void focusLost(final FocusEvent e) {
            this.grid.focusLostStubGrid(e);
        }
    }

    /**
     * Forwards drags and moves to the grid for separator, swap and pointer-shape handling.
     */
    static class IMouseMotionAdapter extends MouseMotionAdapter implements Serializable {
        private final JctGrid grid;

        public IMouseMotionAdapter(final JctGrid grid) {
            this.grid = grid;
        }

        public void mouseDragged(final MouseEvent e) {
            this.grid.mouseDraggedStubGrid(e);
        }

        public void mouseMoved(final MouseEvent e) {
            this.grid.mouseMovedStub(e);
        }
    }

    /**
     * Forwards key presses and typed keys to processKeyboardEvent.
     */
    static class IKeyAdapter extends KeyAdapter implements Serializable {
        private final JctGrid grid;

        public IKeyAdapter(final JctGrid grid) {
            this.grid = grid;
        }

        public void keyPressed(final KeyEvent e) {
            this.grid.keyPressedStubGrid(e);
        }

        public void keyTyped(final KeyEvent e) {
            this.grid.keyTypedStubGrid(e);
        }
    }

    /**
     * Attached by editMode to the component under edit so Enter typed in it ends editing.
     */
    static class IEditedComponentKeyAdapter extends KeyAdapter implements Serializable {
        private final JctGrid grid;

        public IEditedComponentKeyAdapter(final JctGrid grid) {
            this.grid = grid;
        }

        public void keyTyped(final KeyEvent e) {
            this.grid.keyTypedComponentEditedStubGrid(e);
        }
    }

    /**
     * Inner class, so it reaches the enclosing grid without a field.
     */
    class IModelChangeAdapter implements JctGridModelChangeListener, Serializable {
        public void jctGridModelChange(final JctGridModelChangeEvent event) {
            JctGrid.this.jctGridModelChangeStub(event);
        }
    }
}
