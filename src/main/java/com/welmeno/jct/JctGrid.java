package com.welmeno.jct;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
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
import java.awt.event.InputEvent;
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

/**
 * The Grid-control class.
 * <p>
 * The JctGrid-control presents a Grid-display on screen for visual presentation,
 * and maneuvering around information as well as placing Java components in Grid-cells.
 * A JctGrid has a JctGridModel associated with it, and actually all information comes
 * presented on screen in two pieces, one piece is handled directly by the JctGrid, the
 * other is handled by the JctGridModel associated with the JctGrid.
 * <p>
 * <b>An important note</b> is that although the GridModel includes cell information,
 * and the JctGrid does as well, the JctGrid also adds an additional row and column of
 * data cells in the GridModel. This means, in effect, that the JctGrid will always have
 * one row and one column more than the data-model. This extra row and column is used to
 * hold descriptive information about the column/row behavior of the Grid.
 * To keep things simple, just <b>remember that you must always remember</b> to add 1 to
 * the row/column position of the data being put in the Grid model, this means that if
 * you wanted to put a Canvas at the row 0, column 0 of the Grid, you add the component
 * to row 1, column 1 of the GridModel.
 *
 */

public class JctGrid extends JctPanel implements ItemSelectable {
	private static int DIR_COLUMN = 1;
	private static int DIR_ROW = 2;
	private static int HMODE_XOR = 1;
	private static int HMODE_BORDER = 2;
	
	/**
	   Edit modes can use, used to control operation of JctGrid.
	   An <code>int</code> value of 1.
	   <p>
	   @see JctGrid#setEditMode
	   @see JctGrid#getEditMode
	 */
	public static final int MODE_EDIT_INSTANT = 1;
	/**
	   Edit modes can use, used to control operation of JctGrid.
	   An <code>int</code> value of 2.
	   <p>
	   @see JctGrid#setEditMode
	   @see JctGrid#getEditMode
	 */
	public static final int MODE_EDIT_SECOND_CLICK = 2;
	/**
	   Border styles.
	   An <code>int</code> value of 1.
	   <p>
	   @see JctGrid#setDrawBorderStyle
	   @see JctGrid#getDrawBorderStyle
	 */
	public static final int BORDERS_NONE = 1;
	/**
	   Border styles.
	   An <code>int</code> value of 2.
	   <p>
	   @see JctGrid#setDrawBorderStyle
	   @see JctGrid#getDrawBorderStyle
	 */
	public static final int BORDERS_PER_CELL = 2;
	/**
	   Border styles.
	   An <code>int</code> value of 3.
	   <p>
	   @see JctGrid#setDrawBorderStyle
	   @see JctGrid#getDrawBorderStyle
	 */
	public static final int BORDERS_VERTICAL = 3;
	/**
	   Border styles.
	   An <code>int</code> value of 4.
	   <p>
	   @see JctGrid#setDrawBorderStyle
	   @see JctGrid#getDrawBorderStyle
	 */
	public static final int BORDERS_HORIZONTAL = 4;
	/**
	   Border styles.
	   An <code>int</code> value of 5.
	   <p>
	   @see JctGrid#setDrawBorderStyle
	   @see JctGrid#getDrawBorderStyle
	 */
	public static final int BORDERS_BOTH = 5;
	/**
	   Flag used in <code>setAutoNavigationFlags</code>.
	   An <code>int</code> value of 1.
	 
	   @see JctGrid#setAutoNavigationFlags
	   @see JctGrid#getAutoNavigationFlags
	 */
	public static final int FLAG_NAV_ENTER = 1;
	
	
	private static final int DIR_UP = 1;
	private static final int DIR_DOWN = 2;
	private static final int DIR_LEFT = 3;
	private static final int DIR_RIGHT = 4;
	private static final int BORD_BEGIN = 1;
	private static final int BORD_END = 2;
	private static final int KEY_ENTER = 10;
	private static final int KEY_TAB = 9;
	
	private JctGridInnerPanel ivRenderPanel;
	private JctGridInnerLayout ivInnerLayout;
	private JctGridModel ivGridData;

	/**
	 * Intializes a JctGrid instance with a default model of one row and one column.
	 *
	 */
	public JctGrid() {
		super(false);
		initDefaultModel(1, 1);		
		init(1, 1);
	}

	/**
	 * Intializes a JctGrid instance with an attached Model.
	 *
	 */
	public JctGrid(JctGridModel aModel) {
		super(false);
		ivGridData = aModel;
		init(aModel.getNumRows() - 1, aModel.getNumColumns() - 1);
	}

	/**
	 * Intializes a JctGrid instance with default model having <i>rows</i>
	 * and <i>columns</i>.
	 *
	 * @param rows the number of <b>data</b> rows that will exist in the initial model.
	 * @param columns the number of <b>data</b> columns that will exist in the initial model.
	 */
	public JctGrid(int rows, int columns) {
		super(false);
		initDefaultModel(rows, columns);
		init(rows, columns);
	}

	public void setSliceMode(boolean show) {
		ivRenderPanel.setSliceMode(show);
	}	
	public boolean isSliceMode(boolean show) {
		return ivRenderPanel.isSliceMode();
	}	
	
	
	private void initDefaultModel(int rows, int columns) {
		// The model gets one more row and column than requested, for the selectors.
		ivGridData = new JctDataGrid(rows+1, columns+1);
	}

	// set up containers and set props
	private void init(int rows, int columns) {
		super.setLayout(new GridLayout(1,1));
		setInsets(new Insets(1,1,1,1));
		
		// ALWAYS HAVE ONE EXTRA ROW AND COLUMN OF HIDDEN DATA
		rows ++;
		columns ++;

		// setSize fills with nulls, which lets setElementAt fill every index. Both counts already
		// include the selector row and column, so 3 by 2 data gives 4 row and 3 column
		// descriptors.
		ivColDescs.setSize(columns);
		ivRowDescs.setSize(rows);

		for(int i = 0; i < rows; i++) {
			JctGridDesc desc = new JctGridDesc(ivDefRowSize, i, this);
			ivRowDescs.setElementAt(desc, i);
		}

		for(int i = 0; i < columns; i++) {
			JctGridDesc desc = new JctGridDesc(ivDefColSize, i, this);
			desc.setAlignment(JctGridDesc.ALIGN_LEFT);
			ivColDescs.setElementAt(desc, i);
		}
		
		// Row selectors
		for(int i = 0; i < rows; i++) {
			// The corner cell (0,0) is written by both loops; the column-selector loop runs last,
			// so it ends up holding "!".
			ivGridData.setAt(i,0, new Button(">"));
		}
		// Column selectors
		for(int i = 0; i < columns; i++) {
			ivGridData.setAt(0,i, new Button("!"));
		}		
		
		// make column selectors not sized: fixed at 10
		((JctGridDesc) ivRowDescs.elementAt(0)).setSize(10);
		((JctGridDesc) ivRowDescs.elementAt(0)).setResizable(false);
		((JctGridDesc) ivColDescs.elementAt(0)).setSize(10);
		((JctGridDesc) ivColDescs.elementAt(0)).setResizable(false);
		ivSorter = new JctGridSorter(this);
		ivSorter.setSortDataColumn(3);

		ivRenderPanel = new JctGridInnerPanel(this);
		add(ivRenderPanel);
		ivInnerLayout = new JctGridInnerLayout(this);
		// Any model change invalidates rendering and inner layout through gridStructureChange.
		ivGridData.addGridModelChangeListener(new IModelChangeAdapter());

		/**
		To see a grid the idea is that one row and one column in the
		virutal data mapes not appearing in the grid, and contains select
		and row resize elements.
		 */
		wireUpEventHandlers();
		// The overridden setBackground only colours the render panel, so the grid's own panel gets
		// the control colour through super. getBackground returns that outer colour, not the
		// render panel's.
		super.setBackground(SystemColor.control);
		setBackground(SystemColor.window);
		setCursor(Cursor.getDefaultCursor());
	}
	
	private void wireUpEventHandlers() {
		IMouseAdapter mouseAdapt = new IMouseAdapter(this);
		IMouseMotionAdapter mouseMotionAdapt = new IMouseMotionAdapter(this);
		IKeyAdapter keyAdapt = new IKeyAdapter(this);
		IFocusAdapter fAdapt = new IFocusAdapter(this);
		
		addFocusListener(fAdapt);
		// Focus listeners go only on the main panel and the grid itself. The top and left panels
		// get mouse and key handling.
		MultiPanelScroll scroll = ivRenderPanel.getMainInnerPanel();
		scroll.addMouseListener(mouseAdapt);
		scroll.addMouseMotionListener(mouseMotionAdapt);
		scroll.addKeyListener(keyAdapt);
		scroll.addFocusListener(fAdapt);
		
		scroll = ivRenderPanel.getLeftInnerPanel();
		scroll.addMouseListener(mouseAdapt);
		scroll.addMouseMotionListener(mouseMotionAdapt);
		scroll.addKeyListener(keyAdapt);		
		
		scroll = ivRenderPanel.getTopInnerPanel();
		scroll.addMouseListener(mouseAdapt);
		scroll.addMouseMotionListener(mouseMotionAdapt);
		scroll.addKeyListener(keyAdapt);
		
		setFocusRequest(false);
	}
	
	private boolean ivFocusTraversable = true;

	/**
	 * Indicates if the grid takes part in focus traversal.
	 */	
	public boolean isFocusTraversable() {
		return ivFocusTraversable;
	
	}
	public void setFocusTraversable(boolean b) {
		ivFocusTraversable = b;
	}
	
	private boolean ivShowExample = false;
	
	public void setShowExample(boolean b) {
		// Only a change of value does anything; repeated calls with the same value leave the grid
		// alone.
		if(!ivShowExample && b) {
			buildExample();
		} else if (!b && ivShowExample) {
			beginOperations();
			removeAllRows();
			removeAllColumns();
			endOperations();
		}
		ivShowExample = b;
	}
	
	private void buildExample() {
		beginOperations();
		// From the default one-by-one grid the model grows to 12 rows and 9 columns. That lets the
		// column loop reach j values 7 and 8, and lets the overwrites below reach row 9.
		int numRows = 10;
		int numCols = 7;
		
		for(int i = 0; i < numRows; i++) {
			addRow();
		}
		for(int i = 0; i < numCols; i++) {
			addColumn();
		}
		setMultiSelect(true);
		setDrawBorderStyle(BORDERS_PER_CELL);
		
		// put row, column #s in the first row/col
		for(int j = 0; j < getNumRows(); j++) {
			Component comp = new Label(""+j);
			comp.setForeground(Color.red);
			setAt(j, 0, comp);
		}

		for(int j = 0; j < getNumColumns(); j++) {
			Component comp = new Label(""+j);
			comp.setForeground(Color.blue);
			setAt(0, j, comp);
		}
		
		getRowDescriptor(0).setSize(42);
		getRowDescriptor(0).setAlignment(JctGridDesc.ALIGN_CENTER);
		
		getColumnDescriptor(0).setSize(40);
		getColumnDescriptor(0).setAlignment(JctGridDesc.ALIGN_LEFT);
		getColumnDescriptor(2).setSize(50);

		// put some samples with choice, checkbox, textfield, disabled textfield
		for(int i = 1; i < getNumRows(); i++) {
			for(int j = 1; j < getNumColumns(); j++) {

				if(j == 1) {
					// choice
					Choice componentChoice = new Choice();
					componentChoice.addItem("This is a Choice");
					componentChoice.addItem("This is a Combo");
					componentChoice.addItem("This is a Good");
					
					componentChoice.select("This is a Choice");
					setAt(i, j, componentChoice);
				} else if (j == 2) {
					// checkbox
					Checkbox componentCheck = new Checkbox();
					componentCheck.disable();
					setAt(i, j, componentCheck);
					
				} else if (j == 3) {
					// text
					TextField componentTextField1 = new TextField("Sample Yellow Back");
					componentTextField1.setBackground(Color.yellow);
					setAt(i, j, componentTextField1);
				} else if (j == 4) {
					// disabled text
					TextField componentTextField = new TextField("Sample Disabled");
					componentTextField.setBackground(Color.lightGray);
					
					componentTextField.setForeground(Color.black);
					componentTextField.disable();
					setAt(i, j, componentTextField);
				} else if (j == 5) {
					// OS button
					Button button = new Button("OS button");
					button.setForeground(Color.blue);
					setAt(i, j, button);
				} else if (j == 6) {
					// JCT button
					JctButton button = new JctButton("Jct button");
					button.setForeground(Color.blue);
					setAt(i, j, button);
				} else if (j == 7) {	
					// insert text in column
					TextField componentTextField = new TextField("Sample TextField");
					setAt(i, j, componentTextField);
				} else if (j == 8) {	
					// insert text in column
					TextField componentTextField = new TextField("Sample TextField");
					setAt(i, j, componentTextField);
				}
			}
		}
		
		int lRow = 1;
		
		setAt(lRow++, 3, new TextField("Once (Font)"));
		setAt(lRow++, 3, new TextField("Another (Font)"));
		setAt(lRow++, 3, new TextField("Goober (Font)"));
		setAt(lRow++, 3, new TextField("Gaber"));
		setAt(lRow++, 3, new TextField("zork"));
		setAt(lRow++, 3, new TextField("think"));
		setAt(lRow++, 3, new TextField("you"));
		setAt(lRow++, 3, new TextField("will"));
		setAt(lRow++, 3, new TextField("Born"));

		lRow = 1;
		// change fonts of first column
		Font textFont = new Font("Dialog", Font.BOLD, 24); 
		getAt(lRow, 3).setFont(textFont);
		lRow++;
		getAt(lRow, 3).setFont(textFont);
		lRow++;
		getAt(lRow, 3).setFont(textFont);
		
		
		getColumnDescriptor(1).setAlignment(JctGridDesc.ALIGN_LEFT);
		getColumnDescriptor(2).setAlignment(JctGridDesc.ALIGN_CENTER);
		getColumnDescriptor(3).setAlignment(JctGridDesc.ALIGN_RIGHT);		
		
		endOperations();
	}
	
	public boolean getShowExample() {
		return ivShowExample;
	}
	
	/**
	 * This component supports no layout manager.
	 */
	public void setLayout(LayoutManager layout) { }

	/**
	 * Adds an <code>JctGridMessageListener</code> to the instance.
	 * JctGridMessageListener receives a number of events from the JctGrid, some of
	 * them require a response from the listener.
	 *
	 * @param listener the Listener to be added.
	 * @see JctGridMessageListener
	 * @see JctGridMessageEvent
	 */
	public void addJctGridMessageListener(JctGridMessageListener listener) {
		ivPostMan.addListener(listener, new JctGridMessageEvent(this));
	}
	
	/**
	 * Removes an <code>JctGridMessageListener</code> to the instance.
	 * JctGridMessageListener receives a number of events from the JctGrid, some of
	 * them require a response from the listener.
	 *
	 * @param listener the Listener to be removed.
	 * @see JctGridMessageListener
	 * @see JctGridMessageEvent
	 */
	public void removeJctGridMessageListener(JctViewContainerMessageListener listener) {
		ivPostMan.removeListener(listener, new JctGridMessageEvent(this));
	}
	
	/**
	 * Needed for ItemSelectable interface, allows the JctGrid to broadcast ItemEvents
	 * to the viewers.
	 *
	 * @param l ItemListener to be added.
	 */
	public void addItemListener(ItemListener l) {
		ivItemListeners.addListener(l);
	}

	/**
	 * Needed for ItemSelectable interface, allows the JctGrid to broadcast ItemEvents
	 * to the viewers.
	 *
	 * @param l ItemListener to be removed.
	 */	
	public void removeItemListener(ItemListener l) {
		ivItemListeners.removeListener(l);
	}
	
	/**
	 * Used to send broadcasts through ItemListeners
	 *
	 */
	protected void sendEvent(ItemEvent e) {
		ivItemListeners.itemStateChanged(e);
	}
	
	/**
	 * Used to send broadcasts through JctGridMessageListeners
	 *
	 */
	protected void sendEvent(JctGridMessageEvent e) {
		ivPostMan.sendEvent(e);
	}	

	private boolean ivEndCapMode = false;

	/**
	 * Sets the endcap mode, which relates to the selectability of the
	 * selector row and column cells.
	 *
	 * @param b Boolean value indicating endcap state.
	 */
	public void setEndCap(boolean b) {
		ivEndCapMode = b;
	}
	/**
	 * Returns the current endcap state
	 *
	 * @return the current endcap state
	 */
	public boolean getEndCap() {
		return ivEndCapMode;
	}
	private Color ivSelectColor = Color.gray;

	/**
	 * Provides a mechanism to set the selection color of a selected cell.
	 *
	 * Selected cells are painted over in XOR mode with this color.
	 *
	 * @param c the Color to be used for selecting cells.
	 */
	public void setSelectedColor(Color c) {
		ivSelectColor = c;
		repaint(10);
	}
	
	/**
	 * Returns the current color used for setting selected cells.
	 *
	 * @return the Color.
	 */	
	public Color getSelectedColor() {
		return ivSelectColor;
	}
	
	/**
	 * Sets the cursor of the grid and of its render panel.
	 *
	 * @see Cursor
	 * @param cursor the Cursor to be used.
	 */	
	public void setCursor(Cursor cursor) {
		if (ivRenderPanel != null)
			ivRenderPanel.setCursor(cursor);
		super.setCursor(cursor);
	}


	private Dimension ivPrefSize = new Dimension(100, 100);
	
	/**
	 * Controls the activation of the Veritical Scroll Bar.
	 *
	 * @param active a boolean value, set to false to deactivate Vertical Scroller.
	 * @see #getVScrollActive()
	 * @see #setHScrollActive()
	 */	
	public void setVScrollActive(boolean active) {
		ivRenderPanel.setVScrollActive(active);
	}
	/**
	 * Controls the activation of the Horizontal Scroll Bar.
	 *
	 * @param active a boolean value, set to false to deactivate Horizontal Scroller.
	 * @see #getHScrollActive()
	 * @see #setVScrollActive()
	 */		
	public void setHScrollActive(boolean active) {
		ivRenderPanel.setHScrollActive(active);
	}
	
	/**
	 * Returns the current state Vertical Scroll Bar activation.
	 *
	 * @return a boolean value indicating the state of the Vertical Scroller,
	 *         <code>true</code> implies active.
	 */	
	public boolean getVScrollActive() {
		return ivRenderPanel.getVScrollActive();
	}

	/**
	 * Returns the current state Horizontal Scroll Bar activation.
	 *
	 * @return a boolean value indicating the state of the Horiztonal Scroller,
	 *         <code>true</code> implies active.
	 */	
	public boolean getHScrollActive() {
		return ivRenderPanel.getHScrollActive();
	}

	private boolean ivAutoSwap = true;
	
	/**
	 * Controls the feature that allows user-defined rearranging of columns
	 * and rows (column and row drag ability).
	 *
	 * @param e a bollean type, true to enable.
	 * @see #getAutoSwap()
	 */			
	public void setAutoSwapEnable(boolean e) {
		ivAutoSwap = e;
	}

	/**
	 * Returns the current autoswap state.
	 *
	 * @return boolean value.
	 */				
	public boolean getAutoSwap() {
		return ivAutoSwap;
	}

	private JctCell ivDropTarget;

	/**
	 * Sets a cell notation indicating a drop target with
	 * a small rectangle around that cell.
	 *
	 * @param cell JctCell object, indicating the position that the highlight should be
	 * drawn around, can be set to null to remove the highlight.
	 * @see #getDropHighlight()
	 */			
	public void setDropHighlight(JctCell cell) {
		ivDropTarget = cell;
		repaint(10);
	}

	/**
	 * Returns the position of the drop target highlight.
	 *
	 * @return JctCell, could be null.
	 * @see #setDropHighlight()
	 */				
	public JctCell getDropHighlight() {
		return ivDropTarget;
	}	
	
	private int ivDrawBorderStyle = BORDERS_BOTH;

	public void setDrawBorderStyle(int style) {
		synchronized (getTreeLock()) {
			ivDrawBorderStyle = style;
			refresh();
		}
	}
	public int getDrawBorderStyle() {
		return ivDrawBorderStyle;
	}

	/**
	 * Split (1,1) freezes the header row and header column.
	 */
	private JctCell ivSplit = new JctCell(1, 1);

	/**
	 * Fixes the Top header plus the Left selector column specified by JctCell
	 *
	 * @param cords cell to split/capture.
	 */					
	public void setSplit(JctCell cords) {
		synchronized (getTreeLock()) {
			// The fields are copied, so the caller's cell is not kept. getSplit also returns a
			// copy.
			ivSplit.row = cords.row;
			ivSplit.column = cords.column;
		}
	}

	/**
	 * Returns the settings for the split column (vertical),
	 * the split row is always capturing the column selectors.
	 *
	 * @return Split settings.
	 */						
	public JctCell getSplit() {
		return new JctCell(ivSplit.row, ivSplit.column);
	}

	/**
	 * Sort a column of information.
	 *
	 * @param columnData column of data to sort on (graphical sorting).
	 * @param forward sort in an ascending manner.
	 */						
	public void sort(int columnData, boolean forward) {
		synchronized (getTreeLock()) {
			// Nothing to sort with fewer than two entries. The sort covers indices 1 up to the
			// last, leaving the header entry in place.
			if(ivSorter.getNumElements() -1 <= 0) return;
			ivSorter.setSortDataColumn(columnData);
			JctDrawUtil.quickSort(ivSorter, 1, ivSorter.getNumElements() - 1);
	
			if(!forward) {
				int last = getNumRows() - 1;
				// Descending order reverses the row descriptors pairwise from both ends, skipping
				// row 0. With 6 rows it swaps (1,5) and (2,4); row 3 stays. The model rows do not
				// move.
				for(int j = 1; j < last; j++, last--) {
					JctGridDesc temp = getRowDescriptor(j);
					setRowDescriptor(j, getRowDescriptor(last));
					setRowDescriptor(last, temp);
				}
			}
			ivInnerLayout.validate();
			repaint(10);
		}
	}

	/**
	 * Ensure the internal buffers are sized to limit resizing operations.
	 *
	 * If you plan on allow append structual operations, calling this
	 * prior to inserting many rows or columns will keep the Grid from
	 * doing thrashing and the corresponding memory copy operations.
	 *
	 * @param rows number of rows the Grid requires to hold.
	 * @param columns number of columns the Grid requires to hold.
	 */
	public void ensureCapacity(int rows, int columns) {
		// The same counts go to the model and to both descriptor vectors.
		ivGridData.ensureCapacity(rows, columns);
		ivColDescs.ensureCapacity(columns);
		ivRowDescs.ensureCapacity(rows);
	}
	
	/**
	 * Append row of labels into the grid created from the data vector.
	 *
	 * All elements are converted to toString() values.
	 *
	 * @param vdata data vector to convert.
	 */	
	public void addRow(Vector vdata) {
		synchronized (getTreeLock()) {
			int size = vdata.size();
			// getNumColumns counts the selector column, and setNumColumns takes data columns. With
			// 4 columns (3 data) a 4-element vector grows the grid to 5; a 3-element vector fits
			// as it is.
			if(size >= getNumColumns())
				setNumColumns(size);
			int row = addRow();
			// Values go in from column 1, leaving the selector column alone.
			for(int j = 0; j < size; j++)
				setAt(row, j + 1, new Label(vdata.elementAt(j).toString()));
		}
	}
	/**
	 * Insert row of labels into the grid created from the data vector.
	 *
	 * All elements are converted to toString() values.
	 *
	 * @param vdata data vector to convert.
	 * @param row "virtual" data row index that the row should be inserted at.
	 */
	public void insertRow(Vector vdata, int row) {
		int size = vdata.size();
		if(size >= getNumColumns())
			setNumColumns(size);
		insertRow(row);
		for(int j = 0; j < size; j++)
			setAt(row, j + 1, new Label(vdata.elementAt(j).toString()));
	}

	/**
	 * Places a component into the grid at the specified cell.
	 *
	 * Any existing component is dereferenced.
	 *
	 * @param row "virtual" data row index.
	 * @param column "virtual" data column index.
	 * @param o component to be set into the grid.
	 */			
	public void setAt(int row, int column, Component o) {
		synchronized (getTreeLock()) {
			// A null component is ignored.
			if(o == null) return;
			// Painting uses the foreground colour, so a component without one gets black.
			if(o.getForeground() == null)
				o.setForeground(Color.black);
			JctCell c = getCellUnderEdit();
			if (c != null) {
				// Editing of the cell being replaced ends first, so the old component does not
				// stay in the render panel.
				if (c.row == row && c.column == column) {
					setCellUnderEdit(null);
				}
			}
			ivGridData.setAt(row, column, o);
			refresh();
		}
	}
	
	/**
	 * Retrieves the component at the specified cell.
	 *
	 * @param row "virtual" data row index.
	 * @param column "virtual" data column index.
	 */					
	public Component getAt(int row, int column) {
		return (Component) ivGridData.getAt(row, column);
	}

	/**
	 * Invalidates the area of the specified cell while a component is under edit.
	 *
	 * @param row "virtual" data row index.
	 * @param column "virtual" data column index.
	 */						
	public void invalidateCell(int row, int column) {
		synchronized (getTreeLock()) {
			// Does nothing unless a component is under edit.
			if(ivRenderPanel.getComponentUnderEdit() != null) {
				Rectangle area = getCellBounds(new JctCell(row, column));
				ivRenderPanel.invalidateArea(area.x, area.y, area.width, area.height);
			}
		}
	}

	private boolean ivAllRowResizeDisable = false;

	/**
	 * Turns off the row seperator ability for all rows.
	 *
	 * This will remove all seperatots on the grid from
	 * being able to be manipulated
	 *
	 * @param b boolean value, set to <code>true</code> to disable resizing.
	 */								
	public void setAllRowResizeDisable(boolean b) {
		ivAllRowResizeDisable = b;
	}
	/**
	 * Returns the current state of the Grid's row resizing ability (all rows).
	 *
	 * @return value indicating if resizing is disabled(<code>true</code>) or not.
	 * @see #setAllRowResizeDisable()
	 */									
	public boolean getAllRowResizeDisable() {
		return ivAllRowResizeDisable;
	}

	private boolean ivAllColumnResizeDisable = false;

	/**
	 * Turns off the column seperator ability for all columns.
	 *
	 * This will remove all seperatots on the grid from
	 * being able to be manipulated
	 *
	 * @param b boolean value, set to <code>true</code> to disable resizing.
	 */										
	public void setAllColumnResizeDisable(boolean b) {
		ivAllColumnResizeDisable = b;
	}
	/**
	 * Returns the current state of the Grid's column resizing ability (all columns).
	 *
	 * @return value indicating if resizing is disabled(<code>true</code>) or not.
	 * @see #setAllColumnResizeDisable()
	 */												
	public boolean getAllColumnResizeDisable() {
		return ivAllColumnResizeDisable;
	}

	private boolean ivHSplitVis = false;
	/**
	 * Controlling visibility of Horizontal(Row) split bar.
	 *
	 * @param b boolean value, set to <code>true</code> to enable visibility.
	 */	
	public void setHSplitVisible(boolean b) {
		ivHSplitVis = b;
	}

	/**
	 * Returns the visibility of the Horizontal split bar.
	 *
	 * @return value indicating visibility of the split bar(<code>true</code>).
	 * @see #setHSplitVisible()
	 */												
	public boolean getHSplitVisible() {
		return ivHSplitVis;
	}	
	
	private boolean ivVSplitVis = false;
	/**
	 * Controlling visibility of Vertical(Column) split bar.
	 *
	 * @param b boolean value, set to <code>true</code> to enable visibility.
	 */	
	public void setVSplitVisible(boolean b) {
		ivVSplitVis = b;
	}

	/**
	 * Returns the visibility of the Vertical split bar.
	 *
	 * @param temp parameter not used.
	 * @return value indicating visibility of the split bar(<code>true</code>).
	 * @see #setVSplitVisible()
	 */												
	public boolean getVSplitVisible(boolean temp) {
		return ivVSplitVis;
	}		
	
	/**
	 * Retrieves the row count of the GridModel.
	 * <p>
	 * This count includes the extra row the Grid keeps for meta-data.
	 *
	 * @return row count of the GridData object.
	 */																
	public int getNumRows() {
		return ivGridData.getNumRows();
	}
	
	/**
	 * Retrieves the column count of the GridModel.
	 * <p>
	 * This count includes the extra column the Grid keeps for meta-data.
	 *
	 * @return column count of the GridData object.
	 */																
	public int getNumColumns() {
		return ivGridData.getNumColumns();
	}	
	
	/**
	 * Delete all rows from the grid.
	 *
	 * The selector row's descriptor is kept; the work is done between
	 * beginOperations and endOperations.
	 */
	public void removeAllRows() {
		synchronized (getTreeLock()) {
			beginOperations();
			setCellUnderEdit(null);
			ivGridData.removeAllRows();

			// Removes from the end down to index 1 and keeps the selector row's descriptor at 0. A
			// size of 5 removes 4, 3, 2 and 1.
			for(int i = ivRowDescs.size(); i > 1; i--) {
				ivRowDescs.removeElementAt(i-1);
			}
			// Selections and the ordered vector name cells that no longer exist, so both are
			// emptied.
			ivSelList.clear();
			ivVector.removeAllElements();
			gridStructureChange();
			endOperations();
		}
	}

	/**
	 * Delete all columns from the grid.
	 *
	 * This calls deleteColumn() repeatedly until only the selector column is left.
	 */
	public void removeAllColumns() {
		synchronized (getTreeLock()) {
			// Each deletion shifts later columns down by one, so index 1 always holds the next
			// column to go. The loop stops when only the selector column remains.
			while(getNumColumns() > 1)
				deleteColumn(1);
			ivSelList.clear();
			ivVector.removeAllElements();
		}
	}
	
	/**
	 * Appends a Row in a way compatible with VectorTable and JctDataModel.
	 *
	 * @return returns 0 based data index of the newly appended row.
	 */
	public int addRow() {
		synchronized (getTreeLock()) {
			insertRow(getNumRows());			
		}		
		return getNumRows() - 1;
	}
	
	/**
	 * Appends a Column in a way compatible with VectorTable and JctDataModel.
	 *
	 * @return returns 0 based data index of the newly appended column.
	 */	
	public int addColumn() {
		synchronized (getTreeLock()) {
			insertColumn(getNumColumns());
		}
		return getNumColumns() - 1;
	}

	/**
	 * Insert the row into the grid, and adjust the rows below it accordingly.
	 *
	 * Insert row into the next row above the rowIndex that currently is in the grid.
	 * This method shifts all rows below up by 1, and creates a new blank row
	 * at the rowIndex position.
	 *
	 * @param rowIndex index position for the insertion, this value is 0
	 *                 based to maintain naming conventions.
	 */
	public void insertRow(int rowIndex) {
		synchronized (getTreeLock()) {
			// Existing descriptors are renumbered before the new one is added, so the new
			// descriptor keeps rowIndex and is not bumped. Example: with data rows 0..4,
			// insertRow(2) turns maps 2,3,4 into 3,4,5. When appending, no map can reach the
			// count, so the step is skipped.
			if(rowIndex != ivGridData.getNumRows())
				adjustDescriptors(rowIndex, 1, ivRowDescs, ivGridData.getNumRows());
			ivGridData.insertRow(rowIndex);
			JctGridDesc desc = new JctGridDesc(ivDefRowSize, rowIndex, this);
			ivRowDescs.insertElementAt(desc, rowIndex);
			ivGridData.setAt(rowIndex, 0, new Button(">"));
			
			refresh();
		}
	}
	
	/**
	 * Remove the row out of the grid, and adjust the rows below it accordingly.
	 *
	 * This method shifts all rows below the rowIndex position up by 1, this
	 * causes the row at the rowIndex +1 to replace the currently deleted row.
	 *
	 * @param rowIndex index position for the deletion, this value is 0
	 *                 based to maintain naming conventions.
	 */	
	public void deleteRow(int rowIndex) {
		synchronized (getTreeLock()) {
			// The graphical index is looked up before the descriptors are renumbered. With delta
			// -1 the deleted row's own descriptor drops to rowIndex-1 and would then share a data
			// index with its neighbour, so searching afterwards could find the wrong entry.
			int sel = dataRowToGraphicalRow(rowIndex);
			JctCell active = getCellUnderEdit();	

			if (active != null) {
				if (active.row == rowIndex) {
					setCellUnderEdit(null);
				}
			}
			// Every descriptor mapped at or past rowIndex moves down by one. The count is the
			// model's row count before deletion, so the descriptor vector must hold at least that
			// many entries.
			adjustDescriptors(rowIndex, -1, ivRowDescs,
					  ivGridData.getNumRows());
			ivGridData.deleteRow(rowIndex);
			ivRowDescs.removeElementAt(sel);
			refresh();
		}
	}
	
	/**
	 * Insert the column into the grid, and adjust the columns below it accordingly.
	 *
	 * Insert column into the next column above the col index that currently is in the grid.
	 * This method shifts all columns below up by 1, and creates a new blank column
	 * at the col position.
	 *
	 * @param col index position for the insertion, this value is 0
	 *                 based to maintain naming conventions.
	 */		
	public void insertColumn(int col) {
		synchronized (getTreeLock()) {
			// Renumbering runs before the new descriptor is inserted, for the same reason as in
			// insertRow. Here it always runs, even when appending, where it changes nothing.
			adjustDescriptors(col, 1, ivColDescs,
					  ivGridData.getNumColumns());
			ivGridData.insertColumn(col);
			JctGridDesc desc = new JctGridDesc(ivDefColSize, col, this);
			desc.setAlignment(JctGridDesc.ALIGN_LEFT);
			ivColDescs.insertElementAt(desc, col);
			ivGridData.setAt(0, col, new Button("!"));
			refresh();
		}
	}
	
	private boolean ivNewSelectPaint = true;

	/**
	 * Sets the system selection rendering flag.
	 *
	 * @param b value indicates if to use new selection rendering method.
	 */
	public void setSytemSelectRender(boolean b) {
		ivNewSelectPaint = b;
	}
	
	/**
	 * Indicates if the system selection rendering flag is set.
	 *
	 * @return <code>true</code> implies that the newer mode is enabled.
	 * @see #setSytemSelectRender()
	 */
	public boolean isSytemSelectRender() {
		return ivNewSelectPaint;
	}

	private Color ivSelectForeground = SystemColor.textHighlightText;
	private Color ivSelectBackground = SystemColor.textHighlight;


	/**
	 * Sets the foregound color to use when cell is in a selected state.
	 *
	 * @param color color setting to use when cell is in selected state.
	 * @see #getSelectForeground()
	 */									
	public void setSelectForeground(Color color) {
		ivSelectForeground = color;
	}

	/**
	 * Gets the foregound color to use when cell is in a selected state.
	 * Default is SystemColor.textHighlightText.
	 *
	 * @return a color setting
	 * @see #setSelectForeground()
	 */									
	public Color getSelectForeground() {
		return ivSelectForeground;
	}		

	/**
	 * Sets the background color to use when cell is in a selected state.
	 *
	 * @param color color setting to use when cell is in selected state.
	 * @see #getSelectBackground()
	 */									
	public void setSelectBackground(Color color) {
		ivSelectBackground = color;
	}

	/**
	 * Gets the background color to use when cell is in a selected state.
	 * Default is SystemColor.textHighlight.
	 *
	 * @return a color setting
	 * @see #setSelectBackground()
	 */									
	public Color getSelectBackground() {
		return ivSelectBackground;
	}
	
	/**
	 * Remove the column out of the grid, and adjust the columns below it accordingly.
	 *
	 * This method shifts all columns below the col position up by 1, this
	 * causes the col at the col +1 to replace the currently deleted col.
	 *
	 * @param col index position for the deletion, this value is 0
	 *                 based to maintain naming conventions.
	 */	
	public void deleteColumn(int col) {
		synchronized (getTreeLock()) {
			// The graphical position is read before renumbering, as in deleteRow, because
			// afterwards two descriptors may carry the same data index.
			int sel = dataColumnToGraphicalColumn(col);
			adjustDescriptors(col, -1, ivColDescs,
					  ivGridData.getNumColumns());
			ivGridData.deleteColumn(col);
			ivColDescs.removeElementAt(sel);
			refresh();
		}
	}
	
	/**
	 * Returns the Descriptor for the column specified as "col" index.
	 *
	 * @param col 0 based index of column desired.
	 * @return JctGridDesc object that is at the specified column.
	 */	
	public JctGridDesc getColumnDescriptor(int col) {
		return (JctGridDesc) this.ivColDescs.elementAt(col);
	}

	/**
	 * Returns the Descriptor for the row specified as "row" index.
	 *
	 * @param row 0 based index of row desired.
	 * @return JctGridDesc object that is at the specified row.
	 */	
	public JctGridDesc getRowDescriptor(int row) {
		return (JctGridDesc) this.ivRowDescs.elementAt(row);
	}

	void setColumnDescriptor(int col, JctGridDesc desc) {
		synchronized (getTreeLock()) {
			this.ivColDescs.setElementAt(desc, col);
			ivInnerLayout.invalidate();
		}
	}
	
	void setRowDescriptor(int row, JctGridDesc desc) {
		synchronized (getTreeLock()) {
			this.ivRowDescs.setElementAt(desc, row);
			ivInnerLayout.invalidate();
		}
	}
	
	/**
	 * Change the location of a column in the grid, allows re-ordering
	 * of the display.
	 *
	 * Adjusts the rendering position of a column, anything above the newIndex
	 * position of the column will be shifted up by 1, and anything below the
	 * newIndex position will be shifted down by 1 to allow the insert.
	 * Essentially, instead of the column displaying at "currentIndex" it now
	 * displays at "newIndex".
	 *
	 * @param currentIndex current column index of the column to change.
	 * @param newIndex column index to place the currentIndex row into.
	 */	
	public void remapColumn(int currentIndex, int newIndex) {
		synchronized (getTreeLock()) {
			// Only the descriptor order changes; the model keeps its rows and columns. newIndex is
			// a position in the vector after removal: order 0,1,2,3 with remapColumn(1,3) becomes
			// 0,2,3,1.
			JctGridDesc src = (JctGridDesc) this.ivColDescs.elementAt(currentIndex);
			
			this.ivColDescs.removeElementAt(currentIndex);
			if (newIndex >= currentIndex) {
				this.ivColDescs.insertElementAt(src, newIndex);
			} else {
				this.ivColDescs.insertElementAt(src, newIndex);
			}
			ivInnerLayout.invalidate();
			refresh();
		}
	}

	/**
	 * Change the location of a row in the grid, allows re-ordering
	 * of the display.
	 *
	 * Adjusts the rendering position of a row, anything above the newIndex
	 * position of the row will be shifted up by 1, and anything below the
	 * newIndex position will be shifted down by 1 to allow the insert.
	 * Essentially, instead of the row displaying at "currentIndex" it now
	 * displays at "newIndex".
	 *
	 * @param currentIndex current row index of the row to change.
	 * @param newIndex row index to place the currentIndex row into.
	 */	
	public void remapRow(int currentIndex, int newIndex) {
		synchronized (getTreeLock()) {
			JctGridDesc src = (JctGridDesc) this.ivRowDescs.elementAt(currentIndex);
			
			this.ivRowDescs.removeElementAt(currentIndex);
			if (newIndex >= currentIndex) {
				this.ivRowDescs.insertElementAt(src, newIndex);
			} else {
				this.ivRowDescs.insertElementAt(src, newIndex);
			}
			ivInnerLayout.invalidate();			
			refresh();			
		}
	}	
	
	/**
	 * Layout the containers inside of the view according to their preferred sizes.
	 */	
	public void autoLayout() {
		synchronized (getTreeLock()) {
			autoLayoutRows();
			autoLayoutColumns();
		}
	}

	/**
	 * Layout the columns according to preferred sizes within the column.
	 */	
	public void autoLayoutColumns() {
		synchronized (getTreeLock()) {
			// Only a flag is set here; sizing happens on the next layout, draw or forceRefresh
			// through handleAutoLayout.
			ivAutoLayoutColumns = true;
			ivInnerLayout.invalidate();
			repaint(10);
		}
	}
	
	// Auto Layout Helpers
	private void autoLayoutColumnsImpl() {
		synchronized (getTreeLock()) {
			// All columns are reset to 5 first so that a column can also shrink. A column whose
			// widest component measures 60 ends at 62 after ivBlankSpacer.
			for(int i = 0; i < getNumColumns(); i++)
				getColumnDescriptor(i).setSize(5);
			
			for(int i = 0; i < getNumColumns(); i++) {
				JctGridDesc desc = getColumnDescriptor(i);
				int dataColumn = desc.getDataMap();
				int size = desc.getSize();
				// The loop visits every model row by index, so each cell in the column is measured
				// whatever the row order on screen.
				for(int j = 0; j < getNumRows(); j++) {
					Component o = getAt(j, dataColumn);
					if(o != null) {
						size = Math.max(size, compPrefferedSize(o).width);
					}
				}
				desc.setSize(size + ivBlankSpacer);
			}
		}
	}
	
	/**
	 * Layout the rows according to preferred sizes within the row.
	 */		
	public void autoLayoutRows() {
		synchronized (getTreeLock()) {	
			ivAutoLayoutRows = true;
			ivInnerLayout.invalidate();
			repaint(10);
		}
	}
	
	private void autoLayoutRowsImpl() {
		synchronized (getTreeLock()) {
			for(int i = 0; i < getNumRows(); i++)
				getRowDescriptor(i).setSize(5);
			
			for(int i = 0; i < getNumRows(); i++) {
				JctGridDesc desc = getRowDescriptor(i);
				int dataRow = desc.getDataMap();
				int size = desc.getSize();
				for(int j = 0; j < getNumColumns(); j++) {
					Component o = getAt(dataRow, j);
					if(o != null) {
						size = Math.max(size, compPrefferedSize(o).height);
					}
				}
				// Rows get no ivBlankSpacer, unlike columns.
				desc.setSize(size);
			}
			
		}
	}
	
	private Dimension getStringDim(String s, FontMetrics m) {
		Dimension d;
		if(s != null && s.length() > 0)
			d = new Dimension(m.stringWidth(s), m.getHeight());
		else
			d = new Dimension(0,0);
		return d;
	}
	
	/**
	 * Return the prefered size of a interface Component.
	 *
	 * This method is used by the JctGrid to calculate auto-layouts,
	 * it can be called to find the size of the Component.
	 *
	 * @param o Component use to use for measurement.
	 */
	public Dimension compPrefferedSize(Component o) {
		synchronized (getTreeLock()) {
			Dimension d;
			boolean setOwnFont = false;
			// Metrics need a font. A component with none borrows the grid font for the measurement
			// and is set back to null before returning.
			if(o.getFont() == null) {
				o.setFont(getFont());
				setOwnFont = true;
			}
			FontMetrics m = getCacheFontMetrics(o.getFont());	
			d = o.preferredSize();
			
			// The instanceof chain replaces the component's own preferredSize with a text
			// measurement for known AWT and Jct types. Only JctCanvas and unlisted types keep
			// preferredSize.
			if(o instanceof java.awt.Checkbox) {
				Checkbox box = (Checkbox) o;
				Dimension tempDim = getStringDim(box.getLabel(), m);
				d = tempDim;
				// A checkbox measures its label but never less than 25 by 25, so 30 by 30 after
				// the padding below.
				d.width = Math.max(d.width, 25);
				d.height = Math.max(d.height, 25);
			} else if (o instanceof java.awt.Label) {
				d = getStringDim(((Label) o).getText(), m);
			} else if (o instanceof java.awt.Choice) {
				d = getStringDim(((Choice) o).getSelectedItem(), m);
			} else if (o instanceof java.awt.TextField) {
				d = getStringDim(((TextField) o).getText(), m);
			} else if(o instanceof Jct3DPanel) {
				d = getStringDim(((Jct3DPanel) o).getCaption(),m);
			} else if(o instanceof JctNodeWrap) {
				d = ((JctNodeWrap) o).getNode().preferredSize(this);
			} else if(o instanceof JctCanvas) {
				d = o.preferredSize();
			} else if(o instanceof java.awt.Button) {
				d = getStringDim(((Button) o).getLabel(),m);
			} else if(o instanceof JctButton) {
				d = getStringDim(((JctButton) o).getCaption(), m);
			} else if(o instanceof JctGridComponent) {
				d = ((JctGridComponent) o).preferredSize(this);
			}
			
			// Every measurement gets 5 pixels of padding. An empty or null text measures 0 by 0
			// and so becomes 5 by 5.
			d.width += 5;
			d.height += 5;
			if(setOwnFont) {
				o.setFont(null);
			}
			return d;
		}
	}

	private void adjustDescriptors(int index, int delta, Vector vec, int count) {
		for(int j = 0; j < count; j++) {
			JctGridDesc d = (JctGridDesc) vec.elementAt(j);
			if(d.getDataMap() >= index) {
				d.setDataMap(d.getDataMap() + delta);
			}
		}
	}

	boolean hitHandle(JctCell c, int x, int y) {
		Component o = getAt(c.row, c.column);
		if(o != null) {
			if(o instanceof JctNodeWrap) {
				int vOffset = ivRenderPanel.getVSpliter();
				int hOffset = ivRenderPanel.getHSpliter();
				// Same frozen-area conversion as cellHitTest, then made relative to the
				// component's bounds before asking the node.
				if(x > hOffset) {
					x -= hOffset;
				}
				if(y > vOffset) {
					y -= vOffset;
				}
				Rectangle view = ivRenderPanel.getViewport();
				int worldHitX = x + view.x;
				int worldHitY = y + view.y;
				Rectangle b = o.bounds();
				return ((JctNodeWrap) o).getNode().isHitHandle(worldHitX - b.x, worldHitY - b.y);
			}
		}
		return false;
	}

	Component hitTest(int x, int y) {
		JctCell c = cellHitTest(x,y);
		if(c != null && c.row >= 0 && c.column >= 0) {
			return (Component) ivGridData.getAt(c.row, c.column);
		}
		return null;
	}
	
	public JctCell cellHitTest(int x, int y) {
		Rectangle view = ivRenderPanel.getViewport();
	
		int vOffset = ivRenderPanel.getVSpliter();
		int hOffset = ivRenderPanel.getHSpliter();
	
		// Coordinates past the frozen header area are shifted by the splitter offset and the
		// viewport origin. With hOffset 40 and view.x 100, x 70 becomes 130. Points inside the
		// frozen area stay as they are.
		if(x > hOffset) {
			x -=  hOffset;
			x += view.x;
		}
		if(y > vOffset) {
			y -= vOffset;
			y += view.y;
		}
		JctCell cell = new JctCell(0,0);
		cell.column = getCell(ivColDescs, x);
		cell.row = getCell(ivRowDescs, y);
		if(cell.row >= 0 && cell.column >= 0) {
			return cell;
		} else {
			return null;
		}
	}
	
	/**
	 * Selects all elements in a range specified by JctCellRectangle.
	 *
	 * @param selRect JctCellRectangle specifying the rect to select.
	 */		
	public void setSelRect(JctCellRectangle selRect) {
		synchronized (getTreeLock()) {
			// Both bounds are inclusive, so numRows 0 means a single row. Row 3, numRows 0, column
			// 0, numColumns 4 select (3,0) through (3,4), five cells. The indices are used as data
			// indices.
			for(int i = selRect.row; i <= selRect.row+selRect.numRows; i++) {
				for(int j = selRect.column; j <= selRect.column + selRect.numColumns; j++) {
					if(!isSelected(i,j)) {
						addSelected(new JctCell(i,j));
					}
				}
			}
			repaint(10);
		}
	}
	
	private boolean ivMultiSelect = false;
	/**
	 * Intializes the grid in multi-selection mode.
	 * Use at start up, not recommended that this setting
	 * is changed after intial setting.
	 *
	 * Table defaults to single select when created.
	 *
	 * @param b if you want multi-select set to true.
	 */
	public void setMultiSelect(boolean b) {
		ivMultiSelect = b;
	}
	

	/**
	 * Returns multiple selection state.
	 *
	 * @return indicates if multiselection is active(<code>true</code>).
	 * @see #setMultiSelect()
	 */		
	public boolean isMultiSelect() {
		return ivMultiSelect;
	}
	
	/**
	 * Returns multiple selection state.
	 *
	 * @return indicates if multiselection is active(<code>true</code>).
	 * @see #setMultiSelect()
	 */		
	public boolean getMultiSelect() {
		return isMultiSelect();
	}

	private boolean ivRowMode = false;
	
	/**
	 * Setting selection style to full-row mode, set at author time,
	 * and keep this way.
	 *
	 * @param b <code>true</code> implies to use full-row mode.
	 * @see #getRowMode()
	 */		
	public void setRowMode(boolean b) {
		ivRowMode = b;
	}

	
	/**
	 * Returns state of full-row selection mode.
	 *
	 * @return mode(<code>true</code>) is full-row.
	 * @see #setRowMode()
	 */	
	public boolean getRowMode() {
		return ivRowMode;
	}	

	/**
	 * Indicates if tooltip is enabled for the grid.
	 *
	 * @return mode(<code>true</code>) is enabled of tooltips.
	 * @see #setToolTipEnabled
	 */		
	public boolean isToolTipEnabled() {
		return ivRenderPanel.isToolTipEnabled();
	}
	
	/**
	 * Returns the active tooltip text.
	 *
	 * @return text string value.
	 * @see #setToolTip
	 */	
	public String getToolTip() {
		return ivRenderPanel.getToolTip();
	}
	
	/*
	 * Sets the tooltip enabled state.
	 *
	 * @param b <code>true</code> will enable tooltips.
	 * @see #isToolTipEnabled()
	 */	
	public void setToolTipEnabled(boolean b) {
		if (ivRenderPanel != null) {
			ivRenderPanel.setToolTipEnabled(b);
		}
	}
	
	/**
	 * Display a tooltip.
	 *
	 * @param txt string message to display.
	 * @see #getToolTip()
	 */		
	public void setToolTip(String txt) {
		if (ivRenderPanel != null) {
			ivRenderPanel.setToolTip(txt);
		}
	}

	private int ivEditMode = MODE_EDIT_SECOND_CLICK;

	public void setEditMode(int i) {
		ivEditMode = i;
	}
	public int getEditMode() {
		return ivEditMode;
	}

	/**
	 * The table answers membership by key; the vector keeps the same cells ordered by row for
	 * getSortSelections.
	 */
	private Hashtable ivSelList = new Hashtable();
	private Vector ivVector = new Vector();
	public void addSelectedRow(int row) {
		selectDataRange(row, 0, row, getNumColumns() -1, true);
	}
	public void removeSelectedRow(int row) {
		selectDataRange(row, 0, row, getNumColumns() -1, false);
	}
	
	private boolean ivShowSelectionFocusOnly = false;
	/**
	 * Sets selection mode where selected values are only rendered when the
	 * grid has focus, very useful for application with selected
	 * ui components.
	 *
	 * @param b boolean to pass in <code>true</code> is display selection
	 *                                  only with focus
	 * @see #getShowSelectionFocusOnly
	 */			
	public void setShowSelectionFocusOnly(boolean b) {
		ivShowSelectionFocusOnly = b;
	}
	public boolean getShowSelectionFocusOnly() {
		return ivShowSelectionFocusOnly;
	}
	
	/**
	 * Add the cell into the selected element set.
	 *
	 * @param cell to add into the selected element set.
	 */		
	public void addSelected(JctCell cell) {
		synchronized (getTreeLock()) {
			getAt(cell.row, cell.column);
			JctCell newCell = new JctCell(cell.row, cell.column);
			String keyVal = genKey(newCell);
			// The table keeps a copy of the cell, while the ordered vector below stores the
			// caller's object. A later change to that object alters the vector entry but not the
			// table key.
			ivSelList.put(keyVal, newCell);
			// A cell that is already selected is not added to the vector again; the table entry is
			// simply replaced.
			if(isCellInVector(cell) == -1) {
				int index = -1;
				int c = 0;
	
				// keep the vector ordered by row
				Enumeration enumeration = ivVector.elements();
				while(enumeration.hasMoreElements()) {
					JctCell cc = (JctCell) enumeration.nextElement();
					// A cell goes before the first entry with a greater row, so cells in the same
					// row stay in insertion order.
					if(cell.row < cc.row) {
						index = c;
						break;
					}
					c++;
				}
				if(index == -1) {
					ivVector.addElement(cell);
				} else {
					ivVector.insertElementAt(cell, index);
				}
			}
			gridSelChange(newCell);
		}
	}
	
	/**
	 * Is the cell specified inside of the selected element set.
	 *
	 * @param cell to check for.
	 * @return -1 if cell is not selected, within 0..N range if  cell is selected.
	 */			
	public int isCellInVector(JctCell cell) {
		int foundIndex = -1;
		for(int j = 0; j < ivVector.size(); j++) {
			JctCell c = ((JctCell) ivVector.elementAt(j));
			if(c.row == cell.row && c.column == cell.column) {
				foundIndex = j;
				j = ivVector.size();
			}
		}
		
		return foundIndex;
	}
	
	/**
	 * Remove the cell from the selected element set.
	 *
	 * @param cell to remove.
	 */		
	public void removeSelected(JctCell cell) {
		synchronized (getTreeLock()) {
			getAt(cell.row, cell.column);
			String keyVal = genKey(cell);
			ivSelList.remove(keyVal);
			int removeIndex = isCellInVector(cell);
			if(removeIndex != -1) {
				ivVector.removeElementAt(removeIndex);
			}
			gridSelChange(cell);
		}
	}

	private boolean ivAutoExpand = true;
	/**
	 * Sets the auto-expand setting.
	 *
	 * @param b boolean auto-expand setting.
	 * @see #isAutoExpand
	 */			
	public void setAutoExpand(boolean b) {
		ivAutoExpand = b;
	}
	
	/**
	 * Returns the current auto-expand setting.
	 *
	 * @return boolean to indicating auto-expand setting.
	 * @see #setAutoExpand
	 */			
	public boolean isAutoExpand() {
		return ivAutoExpand;
	}	
	
	/**
	 * Clears all elements from the selected set.
	 */			
	public void clearSelection() {
		synchronized (getTreeLock()) {
			ivSelList.elements();
			ivSelList.clear();
			ivVector.removeAllElements();
			gridSelChange(null);
		}
	}

	/**
	 * Checks is the row/column coordinates are selected inside of the selected element set.
	 *
	 * @param row row to check for.
	 * @param col column to check for.
	 * @return true if cell is selected, else false if cell is not selected.
	 */			
	public boolean isSelected(int row, int col) {
		String key = genKey(row, col);
		Object o = ivSelList.get(key);
		if(o != null) {
			return true;
		}
		return false;
	}

	/**
	 * Retrieves the count of selected elements set.
	 *
	 * @return number of elements selected.
	 */			
	public int getNumSelections() {
		return ivSelList.size();
	}

	/**
	 * Retrieves the enumeration of selected elements set.
	 *
	 * @return an enumeration of selected elements.
	 * @see #getSortSelections
	 */				
	public Enumeration getSelections() {
		// Hashtable order is unspecified; getSortSelections returns the selection in row order.
		return ivSelList.elements();
	}
	
	/**
	 * Retrieves the enumeration of the selected elements, ordered by row.
	 *
	 * @return an enumeration of selected elements, sorted by row.
	 * @see #getSelections
	 */					
	public Enumeration getSortSelections() {
		return ivVector.elements();
	}
	
	/**
	 * Returns all the selected elements in the model.  We use
	 * the array of <code>Objects</code> to match the
	 * <code>ItemSelectable</code> interface
	 * @return array of Objects representing selected elements
	 */
	public Object[] getSelectedObjects() {
		Object[] retObjs = new Object[getNumSelections()];
		synchronized (getTreeLock()) {
			Enumeration marshal = getSelections();
			int index = 0;
			while(marshal.hasMoreElements()) {
				Object element = marshal.nextElement();
				retObjs[index++] = element;
			}
		}
		return retObjs;
	}

	/**
	 * Helper Vector version of <code>getSelectedObjects</code>
	 * @return <code>Vector</code> representing selection state
	 */	
	public Vector getSelectionVector() {
		Vector selectvec = new Vector();
		synchronized (getTreeLock()) {
			Enumeration selections = ivSelList.elements();
			while(selections.hasMoreElements()) {
				Object ob = selections.nextElement();
				selectvec.addElement(ob);
			}
		}
		return selectvec;
	}

	private int ivAutoNavFlags = 0;

	public void setAutoNavigationFlags(int flags) {
		ivAutoNavFlags = flags;
	}
	public int getAutoNavigationFlags() {
		return ivAutoNavFlags;
	}
	
	/**
	 * Applies a new grid model to the Grid, as a result the Grid
	 * component will refresh and renew any text and cell component display.
	 * <p>
	 * The data needs to follow the assumptions outlined in the class documentation
	 * in terms of the row and columns.
	 */
	public void setModel(JctGridModel model) {
		ivGridData = model;
		refresh();
	}
	/**
	 * Returns the model associated with the Grid.
	 *
	 * @return a grid model that resides with the grid.
	 */
	public JctGridModel getModel() {
		return ivGridData;
	}

	JctCell hitCellTest(int x, int y) {
		int c = getCell(ivColDescs, x);
		int r = getCell(ivRowDescs, y);
		if(r < 0 || c < 0) {
			r = getCell(ivRowDescs, y);
		}
		if(r >= 0 && c >= 0) {
			return new JctCell(r, c);
		}
		return null;
	}

	private JctCell ivLastCellHit = new JctCell(0, 0);
	private int ivFlags;

	public Component getLastHitComponent() {
		return ivLastHit;
	}
	public JctCell getLastHitCell() {
		return new JctCell(ivLastCellHit.row, ivLastCellHit.column);
	}


	/**
	 * Retrieves the graphical column that displays the given data column,
	 * which accounts for remaps of the column and data elements.
	 *
	 * This helps when you have remapped your columns and have to figure out
	 * where the data column is displayed.
	 *
	 * @param col data column to get the graphical column for.
	 * @return a valid graphical column is returned, or -1 if none.
	 *
	 */
	public int dataColumnToGraphicalColumn(int col) {
		int mapCol = -1;
		synchronized (getTreeLock()) {
	
			// With no break the last match wins; dataRowToGraphicalRow stops at the first. Both
			// give the same answer as long as data maps are unique.
			for(int i = 0; i < ivColDescs.size(); i++) {
				JctGridDesc d = (JctGridDesc) ivColDescs.elementAt(i);
				if(d.getDataMap() == col) {
					mapCol = i;
				}
			}
		}
		return mapCol;
	}
	
	/**
	 * Retrieves the graphical row that displays the given data row,
	 * which accounts for remaps of the row and data elements.
	 *
	 * This helps when you have remapped your rows and have to figure out
	 * where the data row is displayed.
	 *
	 * @param cell data row to get the graphical row for.
	 * @return a valid graphical row is returned, or -1 if none.
	 *
	 */
	public int dataRowToGraphicalRow(int cell) {
		int mapRow = -1;
		synchronized (getTreeLock()) {
			for(int i = 0; i < ivRowDescs.size(); i++) {
				JctGridDesc d = (JctGridDesc) ivRowDescs.elementAt(i);
				if(d.getDataMap() == cell) {
					mapRow = i;
					break;
				}
			}
		}
		return mapRow;
	}


	private int getCell(Vector vec, int cord) {
		int cellBegin = 0;
		int cellSize = 0;
		for(int j = 0; j < vec.size(); j++) {
			JctGridDesc desc = (JctGridDesc) vec.elementAt(j);
			cellBegin = desc.getBeginPixel();
			cellSize = desc.getSize();
			// Both ends are inclusive, so a boundary pixel belongs to the earlier descriptor.
			// Visibility is not checked. The result is a data index, or -1 when no descriptor
			// covers the coordinate.
			if((cellBegin <= cord) && (cellBegin + cellSize >= cord)) {
				return desc.getDataMap();
			}
		}
		return -1;
	}
	
	/**
	 * The cursor holds data indices, not display positions.
	 */
	private JctCell ivCursor = new JctCell(0,0);
	private boolean ivColSelFixed = true;
	private int ivSepAnimDIR;
	private int ivSepDraw = 2;
	private JctGridSorter ivSorter;

	private JctCell ivLastClick;
	private Component ivActive;
	private JctCell ivActiveCell;
	private boolean ivFullGridMode;
	private JctEventDeliveryUtil ivPostMan = new JctEventDeliveryUtil();
	private int ivBlankSpacer = 2;

	private void setCursor(JctCell newCursor) {
		ivCursor = newCursor;
		expose(ivCursor);
	}

	private void keySelect(int modifiers) {
		// Shift needs a pivot; without one it falls through to the Ctrl or plain branch. In
		// single-select mode every modifier becomes a plain selection.
		if((modifiers & Event.SHIFT_MASK) > 0 && ivPivot != null) {
			if(!ivMultiSelect) {
				regSelect(ivCursor);
			} else {
				shiftSelect(ivCursor);
			}
		} else if((modifiers & Event.CTRL_MASK) > 0) {
			if(!ivMultiSelect) {
				regSelect(ivCursor);
			} else {
				ctrlSelect(ivCursor);
			}
		} else {
			regSelect(ivCursor);
		}
	}

	public void expose(JctCell c) {
		synchronized (getTreeLock()) {
			// MAKE SURE WE ARE DISPLAYING LATEST DATA
			forceRefresh();
			Rectangle b = getCellBounds(c);
			ivRenderPanel.expose(b);
		}
	}

	void processKeyboardEvent(KeyEvent e) {
		if(e.getKeyCode() == e.VK_DOWN || e.getKeyCode() == e.VK_UP
		|| e.getKeyCode() == e.VK_LEFT || e.getKeyCode() == e.VK_RIGHT) {
			if(e.getKeyCode() == e.VK_DOWN || e.getKeyCode() == e.VK_UP) {
				if(e.getKeyCode() == e.VK_DOWN) {
					moveVertical(DIR_DOWN, e.getModifiers());
				} else if(e.getKeyCode() == e.VK_UP) {
					moveVertical(DIR_UP, e.getModifiers());
				}
			} else if(e.getKeyCode() == e.VK_LEFT || e.getKeyCode() == e.VK_RIGHT) {
				// Ctrl with Left or Right jumps to the first or last visible column in the
				// cursor's row.
				if(e.getKeyCode() == e.VK_LEFT && (e.getModifiers() & e.CTRL_MASK) == 0) {
					moveHorizontal(DIR_LEFT, e.getModifiers());
				} else if(e.getKeyCode() == e.VK_RIGHT && (e.getModifiers() & e.CTRL_MASK) == 0) {
					moveHorizontal(DIR_RIGHT, e.getModifiers());
				} else if(e.getKeyCode() == e.VK_LEFT && (e.getModifiers() & e.CTRL_MASK) > 0) {
					moveToBorder(BORD_BEGIN, true, true, 0);
				} else if(e.getKeyCode() == e.VK_RIGHT && (e.getModifiers() & e.CTRL_MASK) > 0) {
					moveToBorder(BORD_END, true, true, 0);
				}
			}
		} else if(e.getKeyCode() == ' ') {
			// Space toggles the cursor cell with Ctrl; without Ctrl it adds the cell without
			// clearing the others. ' ' equals VK_SPACE.
			if((e.getModifiers() & e.CTRL_MASK) > 0) {
				ctrlSelect(ivCursor);
			} else {
				unionSelect(ivCursor);
			}
			repaint(10);
		} else if(e.getKeyCode() == e.VK_PAGE_DOWN || e.getKeyCode() == e.VK_PAGE_UP) {
			if(e.getKeyCode() == e.VK_PAGE_DOWN) {
				pageScroll(false, true);
			} else if(e.getKeyCode() == e.VK_PAGE_UP) {
				pageScroll(true, true);
			}
			repaint(10);
		} else if(e.getKeyCode() == e.VK_HOME || e.getKeyCode() == e.VK_END) {
			if(e.getKeyCode() == e.VK_HOME) {
				moveToBorder(BORD_BEGIN, true, true, e.getModifiers());
			} else if (e.getKeyCode() == e.VK_END) {
				moveToBorder(BORD_END, true, true, e.getModifiers());
			}
			
		} else if(e.getKeyCode() == KEY_ENTER || e.getKeyCode() == KEY_TAB || e.getKeyCode() == e.VK_SLASH) {
			// Enter moves only when FLAG_NAV_ENTER is set. Tab always moves. Slash starts editing
			// the cursor cell with force.
			if( e.getKeyCode() == KEY_ENTER && !e.isShiftDown() && (ivAutoNavFlags & FLAG_NAV_ENTER) > 0) {
				moveVertical(DIR_DOWN, 0);
			} else if(  e.getKeyCode() == KEY_ENTER && e.isShiftDown() && (ivAutoNavFlags & FLAG_NAV_ENTER) > 0) {
				moveVertical(DIR_UP, 0);
			} else if( e.getKeyCode() == KEY_TAB && !e.isShiftDown() ) {
				moveHorizontal(DIR_RIGHT, 0);
			} else if( e.getKeyCode() == KEY_TAB && e.isShiftDown() ) {
				moveHorizontal(DIR_LEFT, 0);
			} else if( e.getKeyCode() == e.VK_SLASH && ivCursor != null ) {
				setCellUnderEdit(ivCursor, true);
			}			
		}
	}
	
	private void moveToBorder(int side, boolean horizontal, boolean vertical, int modifiers) {
		JctCell c = null;
		if(side == BORD_BEGIN) {
			c = getFirstVisibleDescCell();
		} else if (side == BORD_END) {
			c = getLastVisibleDescCell();
		}
		
		if(c != null) {
			// The border search returns graphical indices; the descriptors turn them into data
			// indices.
			JctCell newCursor = new JctCell(getRowDescriptor(c.row).getDataMap(), getColumnDescriptor(c.column).getDataMap());
			
			if( (modifiers & Event.CTRL_MASK) > 0) {
				selectTo(newCursor, 0);
			} else {
				// Without Ctrl the row is kept, so Home and End move within the cursor's row.
				newCursor.row = ivCursor.row;
				selectTo(newCursor, modifiers);
			}
			setCursor(newCursor);
			repaint(10);
		}
	}

	
	private JctCell getFirstVisibleDescCell() {
		JctCell c = new JctCell(-1,-1);
		// Searches start at 1 to skip the selector column and row. The result is null when no data
		// row or column is visible.
		for(int i = 1; i < getNumColumns(); i++) {
			if(getColumnDescriptor(i).isVisible()) {
				c.column = i;
				break;
			}
		}
		
		for(int i = 1; i < getNumRows(); i++) {
			if(getRowDescriptor(i).isVisible()) {
				c.row = i;
				break;
			}
		}
		if(c.row == -1 || c.column == -1) return null;
		return c;
	}
	
	private JctCell getLastVisibleDescCell() {
		JctCell c = new JctCell(-1,-1);
		for(int i = getNumColumns()-1; i > 0; i--) {
			if(getColumnDescriptor(i).isVisible()) {
				c.column = i;
				break;
			}
		}
		
		for(int i = getNumRows()-1; i > 0; i--) {
			if(getRowDescriptor(i).isVisible()) {
				c.row = i;
				break;
			}
		}
		if(c.row == -1 || c.column == -1) return null;
		return c;
	}

	private void moveVertical(int direction, int modifiers) {
		JctGridDesc desc = null;
		int selConvert = dataRowToGraphicalRow(ivCursor.row);
		int sel = selConvert;
		// At the bottom the index stays put, so the same cell is set and selected again. Moving up
		// can reach row 0.
		if(direction == DIR_DOWN && selConvert < getNumRows() - 1) {
			sel++;
		}
		else if (direction == DIR_UP && selConvert > 0) {
			sel--;
		}

		desc = getRowDescriptor(sel);
		if(desc != null && desc.isVisible()) {
			setCursor(new JctCell(desc.getDataMap(), ivCursor.column));
			
			JctGridDesc colDesc = getColumnDescriptor(dataColumnToGraphicalColumn(ivCursor.column));
			if(desc.isSelectable() && colDesc.isSelectable()) {
				keySelect(modifiers);
			}
			repaint(10);
		}
	}

	private void moveHorizontal(int direction, int modifiers) {
		JctGridDesc desc = null;
		int pos = dataColumnToGraphicalColumn(ivCursor.column);
		// At either edge desc stays null and nothing happens.
		if(direction == DIR_LEFT && pos > 0) {
			desc = getColumnDescriptor(pos - 1);
		} else if (direction == DIR_RIGHT && pos < getNumColumns() - 1) {
			desc = getColumnDescriptor(pos + 1);
		}
		if(desc != null && desc.isVisible()) {
			setCursor(new JctCell(ivCursor.row, desc.getDataMap()));
			JctGridDesc rowDesc = getRowDescriptor(dataRowToGraphicalRow(ivCursor.row));
			if(desc.isSelectable() && rowDesc.isSelectable()) {
				keySelect(modifiers);
			}
			repaint(10);
		}
	}
	
	private void selectTo(JctCell newCursor, int modifiers) {
		if( (modifiers & Event.SHIFT_MASK) > 0 && ivPivot != null) {
			shiftSelect(newCursor);
		} else if( (modifiers & Event.CTRL_MASK) > 0) {
			ctrlSelect(newCursor);
		} else {
			regSelect(newCursor);
		}
	}
	
	private void pageScroll(boolean forward, boolean invert) {
		// inview true counts only rows lying wholly within the component's height.
		JctCellRectangle cells = getViewPort(true);
		int myRow = dataRowToGraphicalRow(ivCursor.row);
		
		int topRow = 1;
		int bottomRow = getNumRows()-1;
		int topRowA = topRow;
		int jump = 0;

		if(forward) {
			// forward is true for Page Up and moves toward the top. On graphical row 30 with 12
			// rows in view, Page Up goes to 18 and Page Down to 42, clamped to 1 and to the last
			// row.
			jump = myRow - cells.numRows;
			if(jump <= topRowA) {
				jump = topRowA;
			} 
		} else {
			jump = myRow + cells.numRows;
			if(jump >= bottomRow) {
				jump = bottomRow;
			}
		}

		setCursor(new JctCell(getRowDescriptor(jump).getDataMap(), ivCursor.column));
	}
	
	// OK FOR HITTESTING
	boolean swapHitTest(int type, JctCell c) {
		if(c == null) return false;
		if(type == DIR_COLUMN) {
			JctGridDesc desc = getColumnDescriptor(dataColumnToGraphicalColumn(c.column));
			// A column drag starts only from a header cell (row 0) that already holds the cursor,
			// so the header must have been clicked first. The descriptor must also allow
			// auto-swap.
			if(c != null
			&& c.row == 0
			&& ivCursor.row == 0
			&& ivCursor.column == c.column
			&& desc.isAutoSwap()) {
				return true;
			} else {
				return false;
			}
		} else if(type == DIR_ROW) {
			JctGridDesc desc = getRowDescriptor(dataRowToGraphicalRow(c.row));
			// Rows mirror columns: a drag starts from the row-header column on the row that holds
			// the cursor.
			if(c != null
			&& c.column == 0
			&& ivCursor.column == 0
			&& ivCursor.row == c.row
			&& desc.isAutoSwap()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	// OK FOR HIT TESTING
	void checkSelectorHit(boolean force) {
		// The corner cell belongs to both headers and selects nothing.
		if(ivLastCellHit.column == 0 && ivLastCellHit.row == 0) return;
		// are we on a row or column?
		if(getColumnDescriptor(0).isVisible() && ivLastCellHit.column == 0) {
			JctGridDesc rowDesc = getRowDescriptor(ivLastCellHit.row);
			JctGridDesc colDesc = getColumnDescriptor(ivLastCellHit.column);
			
			if(rowDesc.isSelectorActive()
			&& colDesc.isSelectorActive()
			&& rowDesc.isSelectable()
			&& colDesc.isSelectable()) {
				// A click in the row-header column selects that whole row, from column 0 through
				// the last column.
				JctCellRectangle selRect = new JctCellRectangle(0,0,0,0);
			
				selRect.column = 0;
				selRect.row = ivLastCellHit.row;
			
				selRect.numColumns = ivGridData.getNumColumns() - 1;
				selRect.numRows = 0;
				setSelRect(selRect);
				repaint(10);
			}
		} else if (getRowDescriptor(0).isVisible() && ivLastCellHit.row == 0){
			JctGridDesc colDesc = getColumnDescriptor(ivLastCellHit.column);
			JctGridDesc rowDesc = getRowDescriptor(ivLastCellHit.row);
			if(colDesc.isSelectorActive()
			&& rowDesc.isSelectorActive()
			&& rowDesc.isSelectable()
			&& colDesc.isSelectable()) {
				// A click in the header row selects that whole column, from row 0 through the last
				// row.
				JctCellRectangle selRect = new JctCellRectangle(0,0,0,0);
			
				selRect.column = ivLastCellHit.column;
				selRect.row = 0;
			
				selRect.numColumns = 0;
				selRect.numRows = ivGridData.getNumRows() -1;
				setSelRect(selRect);
				repaint(10);
			}
		}
	}
	
	void cellMouseUp(JctEventInfo evtInfo, boolean shiftDown, boolean controlDown) {		
		int x = evtInfo.getPoint().x;
		int y = evtInfo.getPoint().y;
		JctCell cellHit = new JctCell(ivLastCellHit.row, ivLastCellHit.column);
		// OK FOR HITTESTING
		JctCell hit;
		Component comp;
		JctGridDesc colDesc;
		JctGridDesc rowDesc;

		synchronized (getTreeLock()) {
			// The tree lock covers only the hit test and descriptor lookup; selection and edit
			// changes run after it is released.
			hit = hitCellTest(x,y);
			if(hit == null) return;
			comp = getAt(hit.row, hit.column);
			setCursor(hit);
	
			ivLastCellHit.column = hit.column;
			ivLastCellHit.row = hit.row;
			
			colDesc = getColumnDescriptor(dataColumnToGraphicalColumn(hit.column));
			rowDesc = getRowDescriptor(dataRowToGraphicalRow(hit.row));
		}
			
		// can we even select this cell?
		if(colDesc.isSelectable() && rowDesc.isSelectable()) {
			if(!ivMultiSelect) {
				synchronized (getTreeLock()) {
					regSelect(hit);
				}
				if(comp != null) {
					editModeCheck(comp, hit);
				}
			} else {
				int canClick = 1;
				
				if(colDesc.isSelectable() && rowDesc.isSelectable()) {
					canClick = 1;
				} else {
					canClick = 0;
				}
			
				if(shiftDown && ivPivot != null && canClick == 1) {
					shiftSelect(hit);
				}
				else if (controlDown && canClick == 1) {
					ctrlSelect(hit);
				} else {
					if(canClick == 1)
						regSelect(hit);
					if(comp != null)
						editModeCheck(comp, hit);
				}
			}
		} else {
			setCellUnderEdit(null);
		}
		// ivLastHit is updated only after editModeCheck, so that the next mouse-up can tell
		// whether the same component was hit again.
		ivLastHit = comp;		// keep for comp under edit determ.
	}
	
	private void editModeCheck(Component comp, JctCell hit) {
		boolean canEdit = true;
		synchronized (getTreeLock()) {
			JctGridDesc rowDesc = getRowDescriptor(dataRowToGraphicalRow(hit.row));
			JctGridDesc colDesc = getColumnDescriptor(dataColumnToGraphicalColumn(hit.column));
			if(rowDesc.getEditable() == false || colDesc.getEditable() == false) {
				canEdit = false;
			}
		}
			
		// The same component hit twice in a row counts as a second click. Instant mode ends and
		// restarts editing on every click.
		if(ivLastHit == comp && isEditable(comp) && ivEditMode == MODE_EDIT_SECOND_CLICK && canEdit) {
			editMode(comp, true, ivLastCellHit, true);
		} else if(isEditable(comp) && ivEditMode == MODE_EDIT_INSTANT && canEdit) {
			editMode(comp, false, ivLastCellHit, true);
			editMode(comp, true, ivLastCellHit, true);
		} else {
			// A cell that is not editable ends editing of the previously hit component.
			if(ivLastHit != null)
				editMode(ivLastHit, false, ivLastCellHit, true);
			ivLastHit = comp;
		}
	}

	public void setCellUnderEdit(JctCell c) {
		setCellUnderEdit(c, false);
	}

	// OK FOR HIT TESTING
	void setCellUnderEdit(JctCell c, boolean force) {
		if(c != null) {
			Component comp = getAt(c.row, c.column);
			if(isEditable(comp))
				editMode(comp, true, c, force);
		} else {
			editMode(null, false, null, force);
		}
	}

	public JctCell getCellUnderEdit() {
		return ivActiveCell;
	}
	public Component getComponentUnderEdit() {
		JctCell ce = getCellUnderEdit();
		if(ce != null) {
			return getAt(ce.row, ce.column);
		}
		return null;
	}
	/**
	 * Controlling headers
	 */

	public void setColumnHeadersVisible(boolean vis) {
		// Column headers live in row 0, so their visibility and height are held by row descriptor
		// 0. Row headers are column descriptor 0.
		getRowDescriptor(0).setVisible(vis);
		refresh();
	}
	public boolean getColumnHeadersVisible() {
		return getRowDescriptor(0).isVisible();
	}
	
	public void setRowHeadersVisible(boolean vis) {
		getColumnDescriptor(0).setVisible(vis);
		refresh();
	}
	public boolean getRowHeadersVisible() {
		return getColumnDescriptor(0).isVisible();
	}

	public void setColumnHeadersHeight(int h) {
		getRowDescriptor(0).setSize(h);
		refresh();
	}
	public int getColumnHeadersHeight() {
		return getRowDescriptor(0).getSize();
	}
	
	public void setRowHeadersWidth(int w) {
		getColumnDescriptor(0).setSize(w);
		refresh();
	}
	public int getRowHeadersWidth() {
		return getColumnDescriptor(0).getSize();
	}
	
	public void setNumColumns(int cols) {
		// cols excludes the selector column. With 5 columns (4 data), setNumColumns(2) deletes the
		// last column twice, leaving 3.
		int set = getNumColumns() - 1;
		if(cols > set) {
			int mod = cols - set;
			for(int j = 0; j < mod; j++) 
				addColumn();
		} else if (cols < set) {
			int mod = set - cols;
			for(int j = 0; j < mod; j++) 
				deleteColumn(getNumColumns() - 1);
		}
	}
	
	public void setNumRows(int rows) {
		// rows excludes the selector row; rows are added or deleted at the end as in
		// setNumColumns.
		int set = getNumRows() - 1;
		if(rows > set) {
			int mod = rows - set;
			for(int j = 0; j < mod; j++) 
				addRow();
		} else if (rows < set) {
			int mod = set - rows;
			for(int j = 0; j < mod; j++)
				deleteRow(getNumRows() - 1);
		}
	}
	
	private String ivColumnSelString;
	public void setColumnSelectorsString(String val) {
		setRowCellsFromString(val, 0);
		ivColumnSelString = val; 
	}
	public String getColumnSelectorsString() {
		return ivColumnSelString;
	}

	private String ivRowSelString;
	public void setRowSelectorsString(String val) {
		setColumnCellsFromString(val, 0);
		ivRowSelString = val; 
	}
	public String getRowSelectorsString() {
		return ivRowSelString;
	}

	public void setScrollTracking(boolean aFlag) {
		ivRenderPanel.setScrollTracking(aFlag);
	}

	public boolean getScrollTracking() {
		return ivRenderPanel.getScrollTracking();
	}

	public void setRowCellsFromString(String val, int rowIndex) {
		int i = 1;
		
		// StringTokenizer skips empty fields, so "A,,B" gives two tokens. Filling starts at column
		// 1. Tokens beyond the last column are dropped: "A,B,C" with 3 columns sets A and B only.
		StringTokenizer tokens = new StringTokenizer(val, ",");
		while(tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if(i < getNumColumns()) {
				// The header row gets Labels; any other row gets TextFields.
				if(rowIndex != 0 && i != 0) {
					setAt(rowIndex, i, new TextField(token));
				} else {
					setAt(rowIndex, i, new Label(token));
				}
				i++;
			}
		}
	}

	public void setColumnCellsFromString(String val, int colIndex) {
		int i = 1;
		StringTokenizer tokens = new StringTokenizer(val, ",");
		
		while(tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if(i < getNumRows()) {
				if(i != 0 && colIndex != 0)
					setAt(i, colIndex, new TextField(token));
				else
					setAt(i, colIndex,  new Label(token));
				i++;
			}
		}
		refresh();
	}

	private void broadcastSelectEvent(boolean select, Object ObjectC) {
		int flags = 0;
		if(select) {
			flags = ItemEvent.SELECTED;
		} else {
			flags = ItemEvent.DESELECTED;
		}

		// A vector yields one ItemEvent per element; anything that is neither a vector nor a cell
		// sends nothing.
		if(ObjectC instanceof Vector) {
			Vector vec = (Vector) ObjectC;

			for(int j = 0; j < vec.size(); j++) {
				sendEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, vec.elementAt(j), flags));
			}
		} else if(ObjectC instanceof JctCell) {
			sendEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, ObjectC, flags));
		}
	}

	private void broadcastRowSelectEvent(boolean select, int row) {
		Vector vec = new Vector();
		for(int j = 0; j < getNumColumns(); j++) {
			JctCell c = new JctCell(row, j);
			vec.addElement(c);
		}
		broadcastSelectEvent(select, vec);
	}

	private void unionSelect(JctCell cell) {
		if(ivRowMode) {
			selectRange(cell.row, 0, cell.row, getNumColumns() - 1, true);
			broadcastRowSelectEvent(true, cell.row);
		} else {
			addSelected(cell);
			broadcastSelectEvent(true, cell);
		}
	}

	private void regSelect(JctCell cell) {
		// Listeners get a deselect for the whole previous selection before it is cleared.
		broadcastSelectEvent(false, getSelectionVector());
		clearSelection();

		if(ivRowMode) {
			// In row mode a click on the header row selects nothing, but it still becomes the
			// pivot.
			if(cell.row != 0) {
				selectRange(cell.row, 0, cell.row, getNumColumns() - 1, true);
				broadcastRowSelectEvent(true, cell.row);
			}
		} else {
			addSelected(cell);
			broadcastSelectEvent(true, cell);
		}
		ivPivot = new JctCell(cell.row, cell.column);
	}

	private void ctrlSelect(JctCell cell) {
		// In single-select mode Ctrl clears first, so the toggle below always adds.
		if(!ivMultiSelect) {
			broadcastSelectEvent(false, getSelectionVector());
			clearSelection();
		}

		ivPivot = new JctCell(cell.row, cell.column);

		String key = genKey(cell.row, cell.column);
		if(ivSelList.containsKey(key)) {
			if(ivRowMode) {
				if(cell.row != 0) {
					selectRange(cell.row, 0, cell.row, getNumColumns() - 1, false);
					broadcastRowSelectEvent(false, cell.row);
				}
			} else {
				removeSelected(cell);
				broadcastSelectEvent(false, cell);
			}
		} else {
			if(ivRowMode) {
				if(cell.row != 0) {
					selectRange(cell.row, 0, cell.row, getNumColumns() - 1, true);
					broadcastRowSelectEvent(true, cell.row);
				}
			} else {
				addSelected(cell);
				broadcastSelectEvent(true, cell);
			}
		}
	}

	private void shiftSelect(JctCell cell) {
		broadcastSelectEvent(false, getSelectionVector());
		int startRow;
		int endRow;
		int startCol;
		int endCol;
		synchronized (getTreeLock()) {
			//OK FOR HIT TESTING
			getDescForDataCell(ivColDescs,  ivPivot.column);
			getDescForDataCell(ivRowDescs,  ivPivot.row);
		
			int ca = getDescIndexForDataCell(ivColDescs,  ivPivot.column);
			int cb = getDescIndexForDataCell(ivColDescs,  cell.column);
		
			int ra = getDescIndexForDataCell(ivRowDescs,  ivPivot.row);
			int rb = getDescIndexForDataCell(ivRowDescs,  cell.row);
		
			clearSelection();
			
			// The rectangle runs between pivot and cell in display order, so rows or columns moved
			// between them are included. Pivot at graphical (2,1) and cell at (5,3) select rows
			// 2..5 and columns 1..3, 12 cells.
			startRow = Math.min(rb, ra);
			startCol = Math.min(cb, ca);
			endRow = Math.max(rb, ra);
			endCol = Math.max(cb, ca);
		}
		
		if(ivMultiSelect) {
			if(ivRowMode) {
				if(startRow != 0 && endRow != 0)
					selectGraphicalRange(startRow, 0, endRow, getNumColumns() - 1, true);
			} else {
				selectGraphicalRange(startRow, startCol, endRow, endCol, true);
			}
		} else {
			// In single-select mode only the end cell, or in row mode its whole row, ends up
			// selected.
			JctGridDesc rd;
			JctGridDesc cd;
			synchronized (getTreeLock()) {
				rd = getRowDescriptor(endRow);
				cd = getColumnDescriptor(endCol);
			}
			if(ivRowMode) {
				if(endRow != 0) {
					selectGraphicalRange(endRow, 0, endRow, getNumColumns() - 1, true);
				}
			} else {
				addSelected(new JctCell(rd.getDataMap(), cd.getDataMap()));
			}
		}
		broadcastSelectEvent(true, getSelectionVector());
	}
	
	void setPivot(int row, int column) {
		ivPivot = new JctCell(row, column);
	}
	
	void clearGraphicSelection() {
		ivSelList.clear();
		ivVector.removeAllElements();	
	}

	private void selectDataRange(int fromRow, int fromColumn, int toRow, int toColumn, boolean add) {
		synchronized (getTreeLock()) {
			for(int i = fromRow; i <= toRow; i++) {
				for(int j = fromColumn; j <= toColumn; j++) {
					if(add)
						addSelected(new JctCell(i, j));
					else
						removeSelected(new JctCell(i, j));
				}
			}
		}
	}

	private void selectRange(int fromRow, int fromColumn, int toRow, int toColumn, boolean add) {
		// Data indices are converted to display positions first, so remapped rows are still
		// covered. selectDataRange uses data indices directly.
		int beginRow = dataRowToGraphicalRow(fromRow);
		int beginColumn = dataColumnToGraphicalColumn(fromColumn);
		int endRow = dataRowToGraphicalRow(toRow);
		int endColumn = dataColumnToGraphicalColumn(toColumn); 
		selectGraphicalRange(beginRow, beginColumn, endRow, endColumn, add);
	}

	// use graphical 
	private void selectGraphicalRange(int fromRow, int fromColumn, int toRow, int toColumn, boolean add) {
		synchronized (getTreeLock()) {
			JctGridDesc rowDesc;
			JctGridDesc colDesc;
			
			// Display positions, both bounds inclusive.
			for(int i = fromRow; i <= toRow; i++) {
				rowDesc = (JctGridDesc) ivRowDescs.elementAt(i);
				for(int j = fromColumn; j <= toColumn; j++) {
					colDesc = (JctGridDesc) ivColDescs.elementAt(j);
					if(add)
						addSelected(new JctCell(rowDesc.getDataMap(), colDesc.getDataMap()));
					else
						removeSelected(new JctCell(rowDesc.getDataMap(), colDesc.getDataMap()));
				}
			}
		}
	}

	private boolean ivSwapActive = false;
	private int ivSwapMode;
	private int ivSwapStart;
	private int ivSwapEnd;
	private boolean ivSwapAnimEnable = true;

	private boolean ivSepAnimActive = false;
	private Point ivLastSepAnimCord = new Point(0,0);
	private JctGridDesc ivSepAnimDesc;

	void sepAnimBegin(int x, int y, int DIR) {
		ivLastSepAnimCord.x = x;
		ivLastSepAnimCord.y = y;
		ivSepAnimDIR = DIR;
		ivSepAnimActive = true;
		drawSepAnim(x, y, DIR);
	}

	void sepAnimUpdate(int x, int y) {
		// Separator feedback is drawn in XOR mode, so drawing the same band twice erases it. The
		// old position is redrawn first to remove it, then the new one is drawn.
		drawSepAnim(ivLastSepAnimCord.x, ivLastSepAnimCord.y, ivSepAnimDIR);
		ivLastSepAnimCord.x = x;
		ivLastSepAnimCord.y = y;
		drawSepAnim(x, y, ivSepAnimDIR);
	}

	void sepAnimEnd(int x, int y) {
		// One more XOR draw at the last position removes the band before the real resize is
		// applied.
		drawSepAnim(ivLastSepAnimCord.x, ivLastSepAnimCord.y, ivSepAnimDIR);
		ivSepAnimActive = false;
	}

	private void drawSep(Rectangle aR, int x, int y, int DIR, Graphics g) {
		// The band is 2*ivSepDraw pixels wide and centred on the pointer. With ivSepDraw at 2 it
		// covers 4 pixels. It spans the whole grid height or width.
		Dimension d = size();
		int newX = x - aR.x;
		int newY = y - aR.y;
			
		Color color = g.getColor();
		g.setColor(Color.white);
		g.setXORMode(Color.gray);
		if(DIR == DIR_COLUMN)
			g.fillRect(newX-ivSepDraw, 0, 2*ivSepDraw, d.height);
		else
			g.fillRect(0, newY-ivSepDraw, d.width, 2*ivSepDraw);
		g.setPaintMode();
		g.setColor(color);
	}
	private void drawSepAnimHelper(int x, int y, int DIR, MultiPanelScroll scroll) {
		// getGraphics can return null when the panel is not displayable. The context is disposed
		// here because it was created here.
		Graphics g = scroll.getInnerPanel().getGraphics();
		if(g == null) return;
		drawSep(scroll.getViewport(), x, y, DIR, g);	
		g.dispose();
	}
	private void drawSepAnim(int x, int y, int DIR) {
		drawSepAnimHelper(x,y,DIR, ivRenderPanel.getMainInnerPanel());
		drawSepAnimHelper(x,y,DIR, ivRenderPanel.getTopInnerPanel());
		drawSepAnimHelper(x,y,DIR, ivRenderPanel.getLeftInnerPanel());
	}

	// OK FOR HIT TESTING
	JctGridDesc seperatorHitTest(int x, int y, int clue, JctCellRectangle aRect) {
		int SEP_MARGIN = ivSepMargin;

		JctGridDesc desc;
		if(clue == DIR_COLUMN) {
			if(ivAllColumnResizeDisable) {
				return null;
			}
			
			for(int j = aRect.column; j <= aRect.column + aRect.numColumns; j++) {
				desc = (JctGridDesc) ivColDescs.elementAt(j);
				JctGridDesc d = (JctGridDesc) ivRowDescs.elementAt(0);
				int offset = desc.getBeginPixel() + desc.getSize();
				// A separator is the far edge of a descriptor. It is hit inside an open band of
				// ivSepMargin on each side, and only inside the header row. Example: begin 100,
				// size 120 and margin 6 give an edge at 220, hit for x from 215 to 225.
				if(x > offset - SEP_MARGIN && x < offset + SEP_MARGIN && desc.isResizable() && y < d.getBeginPixel() + d.getSize()) {
					return desc;
				}
			}
		} else if(clue == DIR_ROW) {
			if(ivAllRowResizeDisable) {
				return null;
			}			
			for(int j = aRect.row; j <= aRect.row + aRect.numRows; j++) {
				desc = (JctGridDesc) ivRowDescs.elementAt(j);
				JctGridDesc d = (JctGridDesc) ivColDescs.elementAt(0);
				int offset = desc.getBeginPixel() + desc.getSize();
				// Same test for rows. A row edge only counts while the pointer is inside the
				// row-header column.
				if(y > offset - SEP_MARGIN && y < offset + SEP_MARGIN && desc.isResizable() && x < d.getBeginPixel() + d.getSize()) {
					return desc;
				}
			}
		}
		return null;
	}

	private void drawHeaderRect(Graphics g, Rectangle aRect) {
		g.setColor(SystemColor.control);
		g.setColor(getHighlightColor());
		g.drawLine(aRect.x, aRect.y, aRect.width+aRect.x, aRect.y);
		g.drawLine(aRect.x, aRect.y, aRect.x, aRect.y+aRect.height-1);
		g.setColor(getShadowColor());
		g.drawLine(aRect.x+aRect.width-2, aRect.y+1, aRect.x+aRect.width-2, aRect.y+aRect.height-2);
		g.drawLine(aRect.x+1, aRect.y+aRect.height-2, aRect.width+aRect.x-1, aRect.y+aRect.height-2);
		g.setColor(Color.black);
		g.drawLine(aRect.x, aRect.y+aRect.height-1,  aRect.width+aRect.x-2, aRect.y+aRect.height-1);
		g.drawLine(aRect.x+aRect.width-1, aRect.y, aRect.x+aRect.width-1, aRect.y+aRect.height-1);
	}
	
	private void drawDebugCell(Graphics g, Rectangle b) {
		g.setColor(Color.blue);
		g.drawRect(b.x, b.y, b.width -1, b.height - 1);
		g.drawLine(b.x, b.y, b.x + b.width, b.y + b.height);
		g.drawLine(b.x + b.width, b.y, b.x, b.y + b.height);
	}
	
	private void paintRow2(Graphics g, int row, int colA, int colB, Rectangle clipRect) {
		int borderSpace = 0;
		JctGridDesc rd = getRowDescriptor(row);
		int localBorderSpace = 0;
		Rectangle la2 = new Rectangle();
		for(int j = colA; j <= colB; j++) {
			JctGridDesc cd = getColumnDescriptor(j);

			int rowM = rd.getDataMap();
			int colM = cd.getDataMap();
			Component c = (Component) ivGridData.getAt(rowM, colM);
			la2.x = cd.getBeginPixel() - clipRect.x;
			la2.y = rd.getBeginPixel() - clipRect.y;
			la2.width = cd.getSize();
			la2.height = rd.getSize();
	
			int alignment = JctGridDesc.ALIGN_NONE;
			// A row alignment takes precedence over a column alignment.
			if(rd.getAlignment() != JctGridDesc.ALIGN_NONE) {
				alignment = rd.getAlignment();
			} else if (cd.getAlignment() != JctGridDesc.ALIGN_NONE) {
				alignment = cd.getAlignment();
			} else {
				alignment =  JctGridDesc.ALIGN_NONE;
			}
		
			if(c != null) {
				// The component under edit keeps the bounds the render panel gave it. Every other
				// component is reshaped to its cell so hit tests and edits line up.
				if(c != ivRenderPanel.getComponentUnderEdit()) {
					c.reshape(cd.getBeginPixel(), rd.getBeginPixel(), cd.getSize(), rd.getSize());
				}
				if(c instanceof JctNodeWrap) {					
					((JctNodeWrap) c).getNode().validate(this);
				}
			}
		
			g.setColor(Color.black);
			// header cells use the control color as background
			boolean useAltColor = false;
			if(row == 0 || j == 0) {
				useAltColor = true;
			}
			// The clip is saved because prePaintStaticCell narrows it and leaves it narrowed.
			Rectangle oldClip = g.getClipRect();
			if(c != null) {
				prePaintStaticCell(c, g, la2, alignment, useAltColor);
			} else {
				g.clipRect(la2.x,la2.y, la2.width, la2.height);
			}
			g.setClip(oldClip);
			drawBorder(g,la2, row, j, localBorderSpace);
		}
	}

	private void drawBorder(Graphics g, Rectangle la, int row, int column, int borderSpace) {
		// Header cells always get the header bevel. Data cells get a 3D rectangle only with
		// BORDERS_PER_CELL, so BORDERS_NONE draws header borders only.
		if( ivDrawBorderStyle == BORDERS_PER_CELL || (row == 0 || column == 0) ) {
			if(row != 0 && column != 0) {
				g.draw3DRect(la.x + borderSpace, la.y +borderSpace, la.width -1 - (2*borderSpace), la.height-1 - (2*borderSpace), true);
			} else {
				drawHeaderRect(g,la);
			}
		}
		
		// Vertical and horizontal styles draw a shadow line on the right or bottom edge of data
		// cells; BORDERS_BOTH draws both.
		if(row != 0 && column != 0
		&& (ivDrawBorderStyle == BORDERS_VERTICAL || ivDrawBorderStyle == BORDERS_BOTH)) {
			g.setColor(getShadowColor());
			g.drawLine(la.x+la.width-1, la.y,la.x+la.width-1, la.y + la.height);
		}
		
		if(row != 0 && column != 0
		&& (ivDrawBorderStyle == BORDERS_HORIZONTAL || ivDrawBorderStyle == BORDERS_BOTH)) {
			g.setColor(getShadowColor());
			g.drawLine(la.x, la.y+la.height-1,la.x + la.width, la.y + la.height-1);
		}
	}

	// OK FOR HIT TESTING
	JctCellRectangle areaToCells(Rectangle aRect) {
		synchronized (getTreeLock()) {
			JctCellRectangle b = new JctCellRectangle(0,0,0,0);
			boolean firstInter = true;
			JctGridDesc desc;
			// The probe rectangle always starts at aRect.y, so the vertical overlap holds and only
			// each column's horizontal span decides the test. The row pass below does the same
			// with aRect.x. An area with no width or height intersects nothing, which leaves the
			// result at cell (0,0) with no extent.
			Rectangle dirty = new Rectangle(0, aRect.y, 0, 10);
			for(int j = 0; j < ivGridData.getNumColumns(); j++) {
				desc = (JctGridDesc) ivColDescs.elementAt(j);
				if(!desc.isVisible()) continue;
				dirty.x = desc.getBeginPixel();
				dirty.width =  desc.getSize();
				boolean inters = false;
				inters = dirty.intersects(aRect);
				if(inters && firstInter) {
					b.column = j;
					firstInter = false;
				} else if(inters && !firstInter) {
					// numColumns is the last index minus the first, one less than the count.
					// Columns 2 to 5 give column 2 and numColumns 3. Hidden columns inside the
					// span are still counted. The scan stops at the first visible column after the
					// span.
					b.numColumns = j - b.column;
				} else if (!inters && !firstInter) {
					break;
				}
			}
			
			firstInter = true;
			dirty.x = aRect.x;
			dirty.width = 10;
			for(int j = 0; j < ivGridData.getNumRows(); j++) {
				desc = (JctGridDesc) ivRowDescs.elementAt(j);
				if(!desc.isVisible()) continue;
				dirty.y =  desc.getBeginPixel();
				dirty.height =  desc.getSize();
				boolean inters = false;
				inters = dirty.intersects(aRect);
				if(inters && firstInter) {
					b.row = j;
					firstInter = false;
				} else if(inters && !firstInter) {
					b.numRows = j - b.row;
				} else if (!inters && !firstInter) {
					break;
				}
			}
			return b;
		}
	}

	public void cellChange() {
		if(ivRenderPanel != null)
			ivRenderPanel.invalidateAll();
	}
	
	public void gridStructureChange() {
		if(ivRenderPanel != null)
			ivRenderPanel.invalidateAll();
		if(ivInnerLayout != null) 
			ivInnerLayout.invalidate();
	}

	void gridDescChange(JctGridDesc desc) {
		if(ivRenderPanel != null)
			ivRenderPanel.invalidateAll();
		if(ivInnerLayout != null) 
			ivInnerLayout.invalidate();
	}	
	
	
	void gridSelChange(JctCell aChanged) {
	}

	void setVirtualArea(int x, int y) {
		int vx = 0;
		int vy = 0;

		// The frozen area ends at the far edge of the descriptor just before the split index. The
		// default split (1,1) freezes exactly the header row and header column. Negative results
		// are clamped to 0.
		if(ivSplit.row > 0) {
			JctGridDesc rowDesc = getRowDescriptor(ivSplit.row -1);
			vy = rowDesc.getBeginPixel() + rowDesc.getSize();
		}

		if(ivSplit.column > 0) {
			JctGridDesc colDesc = getColumnDescriptor(ivSplit.column -1);
			vx = colDesc.getBeginPixel() + colDesc.getSize();
		}
		if(vx < 0) vx = 0;
		if(vy < 0) vy = 0;
		ivRenderPanel.setVirtualArea(vx, vy, x, y);
	}

	private void updateComponentUnderEdit() {
		JctCell cellUnderEdit = ivRenderPanel.getCellUnderEdit();
		if(cellUnderEdit != null) {
			JctGridDesc rowDesc = getRowDescriptor(dataRowToGraphicalRow(cellUnderEdit.row));
			JctGridDesc colDesc = getColumnDescriptor(dataColumnToGraphicalColumn(cellUnderEdit.column));
			Rectangle oldBound = ivRenderPanel.getComponentUnderEditBounds();
			// Bounds are reset only when they differ, not on every paint.
			if(oldBound.x != colDesc.getBeginPixel()
			|| oldBound.y != rowDesc.getBeginPixel()
			|| oldBound.width != colDesc.getSize()
			|| oldBound.height != rowDesc.getSize() ) {
				ivRenderPanel.setComponentUnderEditBounds(new Rectangle(colDesc.getBeginPixel(), rowDesc.getBeginPixel(), colDesc.getSize(), rowDesc.getSize()));
			}
		}
	}

	void beforeMultiPanelDraw(MultiPanelScroll scroll,  Graphics g) {
		// Pending auto layout runs before the inner layout validates, so cell positions come from
		// the new sizes.
		handleAutoLayout();
		Dimension scrollSize = scroll.size();
		g.setColor(ivRenderPanel.getBackground());
		g.fillRect(0,0, scrollSize.width, scrollSize.height);
		ivInnerLayout.validate();
	}
	
	public void afterMultiPanelDraw(MultiPanelScroll aContext, Graphics g) {
		updateComponentUnderEdit();
		// Selections go on after the cells so the XOR overlay sits on top of them.
		paintSelections2(g, aContext.getViewport());
	}

	// aRect --> Viewport
	private void paintSelections2(Graphics g, Rectangle aRect) {
		JctCellRectangle rect = areaToCells(aRect);
		int colA = rect.column;
		int colB = rect.column + rect.numColumns;
		int rowA = rect.row;
		int rowB = rect.row + rect.numRows;

		// show the selections here.
		JctGridDesc rd;
		JctGridDesc cd;
		String key;
		
		Color color = g.getColor();
		g.setColor(Color.white);
		// Selection is XOR-filled over the painted cells with ivSelectColor.
		g.setXORMode(ivSelectColor);
		
		for(int j = rowA; j <= rowB; j++) {
			rd = getRowDescriptor(j);
			int shift = 0;
			int rowM = 0;
			int colM = 0;
			
			if( (ivShowSelectionFocusOnly && hasFocus()) || !ivShowSelectionFocusOnly) {
				for(int k = colB; k >= colA; k--) {
					cd = getColumnDescriptor(k);
					rowM = rd.getDataMap();
					colM = cd.getDataMap();
					key = genKey(rowM, colM);
					Object o = ivSelList.get(key);
					if(o != null || (ivDropTarget != null && ivDropTarget.row == rowM && ivDropTarget.column == colM) ) {
						int x = cd.getBeginPixel() - aRect.x;
						int y = rd.getBeginPixel() - aRect.y;
						int width = cd.getSize();
						int height = rd.getSize();
						
						if(o != null) { // ONLY DRAW THE RECT IF SELECTED
							g.fillRect(x,y, width, height);
						}
						if(ivDropTarget != null && ivDropTarget.row == rowM && ivDropTarget.column == colM) { // DRAW THE LARGE HIGHLIGHTED RECT
							// The drop target is outlined 2 pixels inside its cell; it need not be
							// selected.
							g.drawRect(x + 2,y+2, width - 4, height - 4);
						}
					}
				}
			}
		}	
			
		g.setPaintMode();
		g.setColor(color);
					
		// DRAW THE CURSOR
		if(ivCursor != null && ivRenderPanel.getMainInnerPanel().hasFocus()) {
			if(ivCursor.row < getNumRows() && ivCursor.column < getNumColumns()) {
				int rowX = dataRowToGraphicalRow(ivCursor.row);
				int colX = dataColumnToGraphicalColumn(ivCursor.column);
				// The dashed cursor is only drawn on data cells, never on the header row or
				// column, and only while the main panel has focus.
				if(rowX > 0 && colX > 0) {
					rd = getRowDescriptor(rowX);
					cd = getColumnDescriptor(colX);
					int x = cd.getBeginPixel() - aRect.x;
					int y = rd.getBeginPixel() - aRect.y;
					int width = cd.getSize();
					int height = rd.getSize();
					g.setColor(Color.black);
					int shift = 1;
					JctDrawUtil.drawDashedRect(g, x + shift, y + shift, width - 4, height - 4, 2);
				}
			}
		}
	}

	void repaintCell(JctCell c) {
		
	}


	void renderArea(Graphics g, Component source, Rectangle area, MultiPanelScroll scroll, JctMultiPane pane) {
		synchronized (getTreeLock()) {
			Graphics g2 = g.create();

			long begin = System.currentTimeMillis();
			Rectangle dirty = area;
			if(scroll.getDirtyArea() != null) {
				dirty = area.intersection(scroll.getDirtyArea());
				// The graphics origin is moved to the dirty part of area. With area at (0,0) and
				// dirty at (50,20) the origin moves by (50,20). The move is undone before the
				// splits are drawn.
				g2.translate(dirty.x - area.x, dirty.y - area.y);
			}
			JctCellRectangle rect = areaToCells(dirty);

			g2.setColor(ivRenderPanel.getBackground());
			g2.fillRect(0,0, dirty.width, dirty.height);
			for(int j = rect.row; j <= rect.row + rect.numRows; j++) {
				paintRow2(g2, j, rect.column, rect.column + rect.numColumns, dirty);
			}
			if(scroll.getDirtyArea() != null) {
				g2.translate(-(dirty.x - area.x), -(dirty.y - area.y));
			}

			g2.setClip(0,0,dirty.width,dirty.height);
			paintSplits(g2, rect, dirty);

			long diff = System.currentTimeMillis() - begin;
			g2.dispose();
		}
	}

	private void paintSplits(Graphics g2, JctCellRectangle rect, Rectangle dirty) {
		// draw the split bars
		if(ivHSplitVis || ivVSplitVis) {
			// Split bars are placed in world pixels, so the origin is moved back by the dirty
			// offset and restored afterwards.
			g2.translate(-dirty.x, -dirty.y);
			g2.setColor(Color.black);
			int psc = Math.max(rect.column, ivSplit.column);
			if(psc >= getNumColumns()) {
				psc = getNumColumns() - 1;
			}
			JctGridDesc col1 = getColumnDescriptor(psc);
			JctGridDesc col2 = getColumnDescriptor(rect.column + rect.numColumns);

			int y1, y2, x1, x2;
			x1 = col1.getBeginPixel();
			x2 = col2.getBeginPixel() + col2.getSize();

			JctGridDesc row1 = getRowDescriptor(rect.row);
			JctGridDesc row2 = getRowDescriptor(rect.row + rect.numRows);
			y1 = row1.getBeginPixel();
			y2 = row2.getBeginPixel() + row2.getSize();

			g2.setColor(Color.black);
			// draw horizontal split
			if(ivSplit.row >  0 && ivHSplitVis) {
				int splitY = getRowDescriptor(ivSplit.row).getBeginPixel() - 1;
				g2.fillRect(x1, splitY-1, x2 - x1, 2);
			}

			// draw vertical split
			if(ivSplit.column >  0 && ivVSplitVis) {
				int splitX = getColumnDescriptor(ivSplit.column).getBeginPixel() - 1;
				g2.drawLine(splitX, y1, splitX, y2);
				g2.fillRect(splitX-1, y1, 2, y2- y1);
			}
			g2.translate(dirty.x, dirty.y);
		}
	}

	private void paintGridLines(Graphics g2, JctCellRectangle rect, Rectangle dirty) {
		// show grid
		g2.translate(-dirty.x, -dirty.y);
		g2.setColor(Color.black);
		JctGridDesc col1 = getColumnDescriptor(rect.column);
		JctGridDesc col2 = getColumnDescriptor(rect.column + rect.numColumns);

		int y1, y2, x1, x2;
		x1 = col1.getBeginPixel();
		x2 = col2.getBeginPixel() + col2.getSize();

		JctGridDesc row1 = getRowDescriptor(rect.row);
		JctGridDesc row2 = getRowDescriptor(rect.row + rect.numRows);
		y1 = row1.getBeginPixel();
		y2 = row2.getBeginPixel() + row2.getSize();

		for(int j = rect.row; j <= rect.row + rect.numRows; j++) {
			row1 = getRowDescriptor(j);
			g2.drawLine(x1, row1.getBeginPixel(), x2, row1.getBeginPixel());
		}
		row1 = getRowDescriptor(rect.row + rect.numRows);

		g2.drawLine(x1, row1.getBeginPixel() + row1.getSize(), x2, row1.getBeginPixel() + row1.getSize());

		for(int j = rect.column; j <= rect.column + rect.numColumns; j++) {
			col1 = getColumnDescriptor(j);
			g2.drawLine(col1.getBeginPixel(), y1, col1.getBeginPixel(), y2);
		}

		col1 = getColumnDescriptor(rect.column + rect.numColumns);
		g2.drawLine(col1.getBeginPixel() + col1.getSize(), y1, col1.getBeginPixel() + col1.getSize(), y2);
		g2.translate(dirty.x, dirty.y);
	}
	
	private void handleAutoLayout() {
		// Each flag is cleared before its pass, so one request runs one pass. Rows are sized
		// before columns.
		if(ivAutoLayoutRows) {
			ivAutoLayoutRows = false;
			autoLayoutRowsImpl();
		}
		if(ivAutoLayoutColumns) {
			ivAutoLayoutColumns = false;
			autoLayoutColumnsImpl();
		}		
	}
	
	private void highlightCellrect(Rectangle b, Graphics g, int type) {
		
		if(type == HMODE_XOR) {
			Color c = g.getColor();
			
			g.setColor(Color.black);
			g.setXORMode(Color.white);
			g.fillRect(b.x, b.y, b.width - 2, b.height - 2);
			g.setPaintMode();
			g.setColor(c);
		} else {
			Color c = g.getColor();
			g.setColor(Color.black);
			int shift = 1;
			JctDrawUtil.drawDashedRect(g, b.x + shift, b.y + shift, b.width - (2 * shift), b.height - (2 * shift), 2);
			g.setColor(c);
		}
	}
	
	JctGridDesc getDescForDataCell(Vector desc, int dataCell) {
		return (JctGridDesc) desc.elementAt(getDescIndexForDataCell(desc, dataCell));
	}
	/**
	 * -1 means no descriptor maps the data index. getDescForDataCell passes that on to elementAt,
	 * which throws.
	 */
	int getDescIndexForDataCell(Vector vec, int dataCell) {
		for(int j = 0; j < vec.size(); j++) {
			JctGridDesc temp = (JctGridDesc) vec.elementAt(j);
			if(temp.getDataMap() == dataCell) return j;
		}
		return -1;
	}

	private void removeCompsUnderEdit() {
		ivRenderPanel.removeComponentUnderEdit();
	}

	private Rectangle getCellBounds(JctCell cell) {
		JctGridDesc rd = getRowDescriptor(dataRowToGraphicalRow(cell.row));
		JctGridDesc cd = getColumnDescriptor(dataColumnToGraphicalColumn(cell.column));
		return new Rectangle(cd.getBeginPixel(), rd.getBeginPixel(), cd.getSize(), rd.getSize());
	}

	// PASS IN AN ACTIVE OIBJECT
	void editMode(Component active, boolean activate, JctCell cell, boolean notifyBroadcast) {
		if(activate) {
			Rectangle aRect;
			synchronized (getTreeLock()) {
				aRect = getCellBounds(cell);
			}
			if(notifyBroadcast) {
				// The previous cell gets an edit-lost event before the new component is installed,
				// and edit-gained follows after. Both are sent outside the tree lock.
				if(ivActiveCell != null) {
					JctGridMessageEvent e = new JctGridMessageEvent(this);
					e.initCellEditLost(new JctCell(ivActiveCell.row, ivActiveCell.column) );
					sendEvent(e);
				}
			}
			synchronized (getTreeLock()) {
				removeCompsUnderEdit();
				
				ivActive = active;
				ivActiveCell = new JctCell(cell.row, cell.column);
				// The component is hidden before it goes to the render panel. The key listener
				// lets Enter end editing.
				active.hide();
				ivRenderPanel.setComponentUnderEdit(active, aRect, new JctCell(cell.row, cell.column));
				active.invalidate();
				active.validate();
				active.removeKeyListener(ivCompEditKeyAdapter);
				active.addKeyListener(ivCompEditKeyAdapter);
			}
			if(notifyBroadcast) {
				if(ivActiveCell != null) {
					JctGridMessageEvent e = new JctGridMessageEvent(this);
					e.initCellEditGained(new JctCell(ivActiveCell.row, ivActiveCell.column) );
					sendEvent(e);
				}
			}
		} else {
			if(!activate) {
				if(notifyBroadcast) {
					if(ivActiveCell != null) {
						JctGridMessageEvent e = new JctGridMessageEvent(this);
						e.initCellEditLost(new JctCell(ivActiveCell.row, ivActiveCell.column) );
						sendEvent(e);
					}
				}
				synchronized (getTreeLock()) {
					if(ivRenderPanel.getComponentUnderEdit() != null) {
						// The edited cell's area is invalidated so its static rendering is painted
						// again once the live component is gone.
						Rectangle b = getCellBounds(ivRenderPanel.getCellUnderEdit());
						ivRenderPanel.invalidateArea(b.x, b.y, b.width, b.height);
					}
				}
				ivActive = null;
				ivActiveCell = null;
				removeCompsUnderEdit();
				repaint(10);
			}
		}
	}

	public void paintNow() {
		ivRenderPanel.paintNow();
	}


	private int getTopSplitDistance() {
		int value = 0;
		for(int j = 0; j < ivSplit.column; j++) {
			JctGridDesc d = getColumnDescriptor(j);
			if(!d.isVisible()) continue;
			value += d.getSize();
		}
		return value;
	}

	private int getLeftSplitDistance() {
		int value = 0;
		for(int j = 0; j < ivSplit.row; j++) {
			JctGridDesc d = getColumnDescriptor(j);
			if(!d.isVisible()) continue;
			value += d.getSize();
		}
		return value;
	}

	private JctCellRectangle getViewPort(boolean inview) {
		Dimension dim = this.size();
		JctCellRectangle b = new JctCellRectangle(0,0,0,0);

		boolean beginCol = true;
		boolean beginRow = true;

		int startValue = 0;
		int endValue = 0;
		JctGridDesc d;

		// find column
		startValue = 0;
		endValue = dim.width;

		for(int j = ivSplit.column; j < ivGridData.getNumColumns(); j++) {
			d = (JctGridDesc) ivColDescs.elementAt(j);
			if(d.getBeginPixel() + d.getSize() > startValue && beginCol == true && !inview) {
				b.column = j;
				beginCol = false;
			} else if( d.getBeginPixel() + d.getSize()  > endValue && beginCol == false && !inview) {
				b.numColumns = j - b.column;
				break;
			} else if (beginCol == false && !inview) {
				b.numColumns = j - b.column;
			} else if( d.getBeginPixel() >= startValue && beginCol == true && inview) {
				b.column = j;
				beginCol = false;
			} else if( d.getBeginPixel() + d.getSize() < endValue && beginCol == false && inview) {
				b.numColumns = j - b.column;
			} else if( d.getBeginPixel() + d.getSize()  > endValue) {
				break;
			}
		}

		// find row
		startValue = 0;
		endValue = dim.height;

		for(int j = ivSplit.row; j < ivGridData.getNumRows(); j++) {
			d = (JctGridDesc) ivRowDescs.elementAt(j);
			if(d.getBeginPixel() + d.getSize() > startValue && beginRow == true && !inview) {
				b.row = j;
				beginRow = false;
			} else if( d.getBeginPixel() + d.getSize()  > endValue && beginRow == false && !inview) {
				b.numRows = j - b.row;
				break;
			} else if (beginRow == false && !inview) {
				b.numRows = j - b.row;
			} else if( d.getBeginPixel() >= startValue && beginRow == true && inview) {
				b.row = j;
				beginRow = false;
			} else if( d.getBeginPixel() + d.getSize() < endValue && beginRow == false && inview) {
				b.numRows = j - b.row;
			} else if( d.getBeginPixel() + d.getSize()  > endValue) {
				break;
			}
		}

		return b;
	}

	private void paintString(String text, Graphics g, Rectangle la, int alignment) {
		if(text == null) return;
		if(  g.getFont() == null ) {
			g.setFont( getFont() );
		}
		FontMetrics fm = getCacheFontMetrics(g.getFont());	
		int fontHeight = fm.getHeight();
		int x = 0;
		int y = 0;

		// The baseline centres the text height. A 25-pixel cell, font height 16 and max descent 4
		// give y = 12 + 8 - 4 = 16.
		y = la.height/2 + fontHeight/2 - fm.getMaxDescent();
		int width = fm.stringWidth(text);

		if(alignment == JctGridDesc.ALIGN_LEFT) {
			x = 0;
		} else if(alignment == JctGridDesc.ALIGN_RIGHT) {
			x = la.width - width;
		} else if(alignment == JctGridDesc.ALIGN_CENTER) {
			x = la.width/2 - width/2;
		} else if(alignment == JctGridDesc.ALIGN_NONE) {
			// ALIGN_NONE centres, the same as ALIGN_CENTER.
			x = la.width/2 - width/2;
		}
		g.drawString(text, x, y);
	}

	public void prePaintStaticCell(Component o, Graphics g, Rectangle la, int alignment, boolean headerColor) {
		// Clip and origin are moved to the cell so paintStaticCell can draw from (0,0). The origin
		// is translated back at the end, but the clip is not restored; the caller must save and
		// restore it.
		g.clipRect(la.x, la.y, la.width, la.height);
		g.translate(la.x, la.y);
		
		Color oldColor = g.getColor();
		Color backColor;
		if(o.getBackground() != null && !(o instanceof JctNodeWrap)) {
			backColor = o.getBackground();
		} else {
			if(headerColor) {
				backColor = SystemColor.control;
			} else {
				backColor = ivRenderPanel.getBackground();
			}
		}
		
		// No fill when the colour equals the render panel background, since beforeMultiPanelDraw
		// and renderArea have already filled with it.
		if(backColor != oldColor && backColor != ivRenderPanel.getBackground()) {
			g.setColor(backColor);
			g.fillRect(0,0, la.width, la.height);
		}
		g.setColor(o.getForeground());
		paintStaticCell(o, g, la, alignment);
		g.translate(-la.x, -la.y);
	}
	
	private void ensureImageDownload(Image anImage) {
		if(anImage == null) return;
		if( (checkImage(anImage, this) & java.awt.image.ImageObserver.ALLBITS) == 0) {
			int tracker = 1;
			MediaTracker mt = new MediaTracker(this);
			mt.addImage(anImage, tracker);
			try {
				mt.waitForAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void paintStaticCell(Component o, Graphics g, Rectangle la, int alignment) {
		Font oldFont = g.getFont();

		if(  o.getFont() != null
		&& g.getFont() != o.getFont()) {
			g.setFont( o.getFont() );
		}

		if(!o.isEnabled()) {
			g.setColor(Color.gray);
		}

		if(o instanceof JctGridComponent) {
			((JctGridComponent) o).paintOnSurface(g, ivRenderPanel.getObserver(), alignment);
		} else if(o instanceof java.awt.Checkbox) {
			int xd = la.width/2;
			int yd = la.height/2;
			int width = 0;
			int height = 0;
			int check_size = 10;
			
			// A fixed 10-pixel box is centred in the cell. A 120 by 25 cell gives xd 60 and yd 12,
			// so the box runs from (55,7) to (65,17). A checked box gets an X.
			int x = xd - check_size/2;
			int y = yd - check_size/2;
			width = check_size;
			height = check_size;
			
			g.drawRect(x, y, width, height);
			
			java.awt.Checkbox cb = (java.awt.Checkbox) o;
			if(cb.getState() == true) {
				g.drawLine(x, y, x+width, y+height);
				g.drawLine(x, y+height, x+width, y);
			}
		} else if(o instanceof java.awt.Label) {
			paintString(((Label) o).getText(), g, la, alignment);
		} else if(o instanceof java.awt.Choice) {
			paintString(((Choice) o).getSelectedItem(), g, la, alignment);
		} else if(o instanceof java.awt.TextField) {
			paintString(((TextField) o).getText(), g, la, alignment);
		} else if(o instanceof Jct3DPanel) {
			paintString(((Jct3DPanel) o).getCaption(), g, la, alignment);
		} else if(o instanceof JctNodeWrap) {
			JctNode n = ( (JctNodeWrap) o).getNode();
			Dimension d = n.preferredSize(this);
			int x = 0;
			int y = 0;
			y = (int) ( la.height/2 - d.height/2);
	
			if(alignment == JctGridDesc.ALIGN_LEFT) {
				x = 0;
			} else if(alignment == JctGridDesc.ALIGN_RIGHT) {
				x = (int) (la.width - d.width);
			} else if(alignment == JctGridDesc.ALIGN_CENTER) {
				x = (int) (la.width/2 - d.width/2);
			} else if(alignment == JctGridDesc.ALIGN_NONE) {
				x = (int) (la.width/2 - d.width/2);
			}			
			g.translate(x,0);
			n.paint(g, ivRenderPanel.getObserver(), true);
			g.translate(-x,0);
		} else if(o instanceof JctCanvas) {
			// Painting blocks here until the image has fully loaded, so the first paint of an
			// unloaded image waits for it.
			ensureImageDownload( ((JctCanvas) o).getImage() );
			g.drawImage(((JctCanvas) o).getImage(), 0,0, la.width, la.height, ivRenderPanel.getObserver());
		} else if(o instanceof java.awt.Button) {
			paintString( ((Button) o).getLabel(), g, la, alignment);
		} else if(o instanceof JctButton) {
			paintString( ((JctButton) o).getCaption(), g, la, alignment);
		}
		g.setFont(oldFont);
	}

	public boolean isEditable(Component o) {
		// A null component is not editable, since instanceof is false for null.
		if(o instanceof TextComponent)
			return ((TextComponent) o).isEditable();
		else if(o instanceof Choice)
			return true;
		else if(o instanceof Checkbox)
			return true;
		else if(o instanceof JctButton)
			return true;
		else if(o instanceof Button)
			return true;
		else if(o instanceof JctGridComponent)
			return ((JctGridComponent) o).isEditable();
		else
			return false;
	}

	// ASYNCH - DOES NOT BLOC IMMEDIATELY
	public void repaint() {
		ivRenderPanel.repaint();
	}
	
	public void repaint(long val) {
		ivRenderPanel.repaint(val);
	}

	public void invalidate() {
		// The inner layout is invalidated first so descriptor positions are recomputed on the next
		// validate.
		ivInnerLayout.invalidate();
		super.invalidate();
	}
	
	public void layout() {
		super.layout();
		// Pending auto layout runs before the inner layout validates.
		handleAutoLayout();
		ivInnerLayout.validate();
	}

	/**
	 * The flag does not nest. Any endOperations, including one inside removeAllRows, turns
	 * batching off for the caller as well.
	 */
	public void beginOperations() {
		ivOperations = true;
	}

	public void endOperations() {
		// endOperations always ends with one refresh.
		ivOperations = false;
		refresh();
	}

	public void forceRefresh() {
		ivRenderPanel.invalidateAll();
		handleAutoLayout();
		ivInnerLayout.validate();
		repaint(10);
	}

	public void refresh() {
		// While operations are batched, refresh does nothing; forceRefresh ignores the flag.
		if(!ivOperations) {
			repaint(10);
		}
	}
	
	
	/**
	 * Fixed at 25 by 25 whatever the content.
	 */
	public Dimension minimumSize() {
		return new Dimension(25,25);
	}
	
	/**
	 * Set the Preferred size of the JctGrid.
	 */	
	public void setPreferredSize(Dimension d) {
		// Values are copied, so later changes to d do not affect the grid; preferredSize also
		// returns a copy.
		ivPrefSize.width = d.width;
		ivPrefSize.height = d.height;
	}
	
	public Dimension getActualPreferredSize() {
		// Sums visible descriptors, header row and column included.
		int width = 0;
		int height = 0;
		JctGridDesc d;
		for(int j =0; j < ivGridData.getNumRows(); j++) {
			d = (JctGridDesc) ivRowDescs.elementAt(j);
			if(!d.isVisible()) continue;
			height += d.getSize();
		}
		
		for(int j = 0; j < ivGridData.getNumColumns(); j++) {
			d = (JctGridDesc) ivColDescs.elementAt(j);
			if(!d.isVisible()) continue;	
			width += d.getSize();
		}
		return new Dimension(width, height);
	}
	
	public Dimension preferredSize() {		
		return new Dimension(ivPrefSize.width, ivPrefSize.height);
	}

	/**
	 * Change the background color.  Applied automatically to all
	 * columns and cells.
	 * @param c the color to be used in the background
	 */
	public void setBackground(Color c) {
		// Calls made before the render panel exists are dropped.
		if (ivRenderPanel != null) {
			ivRenderPanel.setBackground(c);
		}
	}
	
	public Color getBackground() {
		return super.getBackground();
	}
	
	// return the last select point
	JctCell getLastClick() {
		return ivLastClick;
	}

	// THE POINT aPoint WILL BE MODIFIED WHEN RETURNED FROM THE METHOD GETWORLDPOINT
	private Point getWorldPoint(MouseEvent e, Point aPoint) {
		// aPoint is filled in and returned. Events from a scroll panel are moved by its viewport
		// origin.
		if(e.getSource() instanceof MultiPanelScroll) {
			Rectangle view = ((MultiPanelScroll) e.getSource()).getViewport();
			aPoint.x = e.getX() + view.x;
			aPoint.y = e.getY() + view.y;
		} else {
			aPoint.x = e.getX();
			aPoint.y = e.getY();
		}
		return aPoint;
	}

	private Hashtable ivFontMetricHash = new Hashtable();

	private FontMetrics getCacheFontMetrics(Font aFont) {
		FontMetrics fm = (FontMetrics) ivFontMetricHash.get(aFont);
		if(fm == null) {
			fm = Toolkit.getDefaultToolkit().getFontMetrics(aFont);
			ivFontMetricHash.put(aFont, fm);
		}
		// Once the cache exceeds 100 entries it is emptied completely, right after the newest put.
		// The metrics being returned stay valid. Font keys compare by value.
		if(ivFontMetricHash.size() > 100) {
			ivFontMetricHash.clear();
		}
		return fm;
	}

	private Rectangle getWorldViewPort(MouseEvent e) {
		if(e.getSource() instanceof MultiPanelScroll) {
			Rectangle view = ((MultiPanelScroll) e.getSource()).getViewport();
			return view;
		}
		return null;
	}

	/**
	 * Selection keys have the form "row,column", so (3,12) gives "3,12". The comma keeps (1,23)
	 * and (12,3) apart as "1,23" and "12,3". Both overloads must build the same text or lookups in
	 * ivSelList miss.
	 */
	private String genKey(int row, int column) {
		return ""+row+","+column;
	}
	private String genKey(JctCell cell) {
		return ""+cell.row+","+cell.column;
	}
	
	private boolean ivMouseDown = false;
	private boolean ivLastDownWasLeft = false;

	public void mouseReleasedStubGrid(java.awt.event.MouseEvent ex) {
		JctEventInfo e = new JctEventInfo(ex, this);
		
		// A release only counts when a press was recorded, which keeps press and release paired. A
		// second press before the release is ignored.
		if(ivMouseDown) {
			ivMouseDown = false;
		} else {
			return;
		}
		
		if(ivLastDownWasLeft) {
			if(ivSepAnimActive) {
				sepAnimEnd(e.getPoint().x, e.getPoint().y);
				if(ivSepAnimDIR  == DIR_COLUMN) {
					// The new size is the release coordinate minus the descriptor's begin pixel,
					// never below 5. A column starting at 100 released at 160 becomes 60 wide;
					// released at 102 it becomes 5.
					ivSepAnimDesc.setSize( Math.max(e.getPoint().x - ivSepAnimDesc.getBeginPixel(), 5) );
				} else {
					ivSepAnimDesc.setSize( Math.max(e.getPoint().y - ivSepAnimDesc.getBeginPixel(), 5) );
				}
				ivSepAnimActive = false;
				
				if(ivActive != null) {
					// A cell under edit is placed again at its recomputed bounds. notifyBroadcast
					// is false, so listeners get no edit-lost or edit-gained pair for what is only
					// a resize.
					editMode(ivActive, true, ivActiveCell, false);
				}
				repaint(10);
			} else {
				if(ivSwapAnimEnable && ivSwapActive) {
					ivSwapActive = false;
					// code handle the location swap
					if(ivSwapMode == DIR_ROW) {
						// fire post event
						JctGridMessageEvent evt = new JctGridMessageEvent(this);
						evt.initRowSwapEnd(new Integer(ivSwapEnd));
						sendEvent(evt);
						synchronized (getTreeLock()) {
							int origIndex = getDescIndexForDataCell(ivRowDescs, ivSwapStart);
							int newIndex = getDescIndexForDataCell(ivRowDescs, ivSwapEnd);
							JctGridDesc toSwap = getRowDescriptor(newIndex);
							if(ivAutoSwap && toSwap.isAutoSwap()) {
								remapRow(origIndex, newIndex);
							}
						}
					} else if (ivSwapMode == DIR_COLUMN) {
						// fire post event
						JctGridMessageEvent evt = new JctGridMessageEvent(this);
						evt.initColumnSwapEnd(new Integer(ivSwapEnd));
						sendEvent(evt);
						synchronized (getTreeLock()) {	
							int origIndex = getDescIndexForDataCell(ivColDescs, ivSwapStart);
							int newIndex = getDescIndexForDataCell(ivColDescs, ivSwapEnd);
							JctGridDesc toSwap = getColumnDescriptor(newIndex);					
							if(ivAutoSwap && toSwap.isAutoSwap()) {
								remapColumn(origIndex, newIndex);
							}
						}
					}
				} else {
					cellMouseUp(e, ex.isShiftDown(), ex.isControlDown());
					checkSelectorHit(true);
					repaint(10);

				}
			}
		} else {
			return;
		}
	}

	/**
	 * Static and Serializable; the owner is held explicitly. Press and release are paired through
	 * ivMouseDown.
	 */
	static class IMouseAdapter extends MouseAdapter implements Serializable {
		private final JctGrid owner;
		
		IMouseAdapter(JctGrid adaptee) {
			owner = adaptee;
		}
		
		public void mousePressed(MouseEvent e) {
			owner.mousePressedStubGrid(e);
		}
		
		public void mouseReleased(MouseEvent e) {
			owner.mouseReleasedStubGrid(e);
		}	
	}
	
	void mousePressedStubGrid(java.awt.event.MouseEvent aEvent) {
		if(ivMouseDown) {
			return;
		} else {
			ivMouseDown = true;
		}
	
		JctEventInfo e = new JctEventInfo(aEvent, this);
		
		// A press with button 3 sets the flag used by the release to skip separator, swap and
		// selection handling.
		if((aEvent.getModifiers() & InputEvent.BUTTON3_MASK) > 0) {
			ivLastDownWasLeft = false;
		} else {
			ivLastDownWasLeft = true;
		}
	
		synchronized (getTreeLock()) {
			ivLastClick = hitCellTest(e.getPoint().x, e.getPoint().y);
			
			if(ivLastDownWasLeft == true) {
				hitCellTest(e.getPoint().x, e.getPoint().y);
				JctGridDesc sepa = seperatorHitTest(e.getPoint().x, e.getPoint().y, DIR_COLUMN, e.getCellViewport());
				JctGridDesc sepb = seperatorHitTest(e.getPoint().x, e.getPoint().y, DIR_ROW, e.getCellViewport());
	
				// A column separator takes precedence over a row separator. A drag already in
				// progress is never replaced.
				if(ivSepAnimActive == false) {
					ivSepAnimDesc = sepa;
					if(sepa != null) {
						ivSepAnimDesc = sepa;
						sepAnimBegin(e.getPoint().x, e.getPoint().y, DIR_COLUMN);
					} else if (sepb != null) {
						ivSepAnimDesc = sepb;
						sepAnimBegin(e.getPoint().x, e.getPoint().y, DIR_ROW);
					}
				}
			}
		}
	}
	
	static class IMouseMotionAdapter extends MouseMotionAdapter implements Serializable {    
		private final JctGrid owner;
		
		public IMouseMotionAdapter(JctGrid adaptee) {
			owner = adaptee;
		}

		public void mouseMoved(MouseEvent e) {
			owner.mouseMovedStub(e);
		}
		
		public void mouseDragged(MouseEvent e) {
			owner.mouseDraggedStubGrid(e);
		}	
	}
	
	void mouseDraggedStubGrid(java.awt.event.MouseEvent aEvent) {
		JctEventInfo e = new JctEventInfo(aEvent, this);
	
		JctCell hitCell = hitCellTest(e.getPoint().x, e.getPoint().y);
		
		if(ivSepAnimActive == true) {
			// The band only follows the pointer while the pointer is past the descriptor's begin
			// pixel, so the preview never shows a negative size.
			if(ivSepAnimDIR  == DIR_COLUMN && ivSepAnimDesc.getBeginPixel() < e.getPoint().x ||
			ivSepAnimDIR  == DIR_ROW && ivSepAnimDesc.getBeginPixel() < e.getPoint().y) {
				sepAnimUpdate(e.getPoint().x, e.getPoint().y);
			}
		} else if(ivSwapActive) {
			if(ivSwapMode == DIR_ROW && hitCell != null) {
				ivSwapEnd = hitCell.row;
				
				JctGridMessageEvent evt = new JctGridMessageEvent(this);
				evt.initRowSwapUpdate(new Integer(ivSwapEnd));
				sendEvent(evt);
			} else if (ivSwapMode == DIR_COLUMN && hitCell != null) {
				ivSwapEnd = hitCell.column;
				
				JctGridMessageEvent evt = new JctGridMessageEvent(this);
				evt.initColumnSwapUpdate(new Integer(ivSwapEnd));
				sendEvent(evt);
			}
		} else if(ivSwapAnimEnable && !ivSwapActive && swapHitTest(DIR_ROW, hitCell) == true) {
			ivSwapActive = true;
			ivSwapMode = DIR_ROW;
			ivSwapStart = hitCell.row;
			ivSwapEnd = hitCell.row;
			
			JctGridMessageEvent evt = new JctGridMessageEvent(this);
			evt.initRowSwapBegin(new Integer(ivSwapEnd));
			sendEvent(evt);
		} else if (ivSwapAnimEnable && !ivSwapActive && swapHitTest(DIR_COLUMN, hitCell) == true) {
			ivSwapActive = true;
			ivSwapMode = DIR_COLUMN;
			ivSwapStart = hitCell.column;
			ivSwapEnd = hitCell.column;
			JctGridMessageEvent evt = new JctGridMessageEvent(this);
			evt.initColumnSwapBegin(new Integer(ivSwapEnd));
			sendEvent(evt);
		}
	}

	void mouseMovedStub(java.awt.event.MouseEvent aEvent) {
		synchronized (getTreeLock()) {
			JctEventInfo e = new JctEventInfo(aEvent, this);
	
			// CHECK THE HIT TO SEE IF CURSOR CHANGE NEEDED
			JctCell hitCell = hitCellTest(e.getPoint().x, e.getPoint().y);
	
			// Cursor precedence is column separator, row separator, column swap, row swap, then
			// default. A wait cursor is never replaced.
			if(seperatorHitTest(e.getPoint().x, e.getPoint().y, DIR_COLUMN, e.getCellViewport()) != null) {
				if(getCursor().getType() != Cursor.WAIT_CURSOR)
					setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
			} else if (seperatorHitTest(e.getPoint().x, e.getPoint().y, DIR_ROW, e.getCellViewport()) != null) {
				if(getCursor().getType() != Cursor.WAIT_CURSOR)
					setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			} else if(ivSwapAnimEnable && swapHitTest(DIR_COLUMN, hitCell)) {
				if(getCursor().getType() != Cursor.WAIT_CURSOR)
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			} else if(ivSwapAnimEnable && swapHitTest(DIR_ROW, hitCell)) {
				if(getCursor().getType() != Cursor.WAIT_CURSOR)
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			} else {
				if(getCursor().getType() != Cursor.WAIT_CURSOR)
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
	
	public void requestFocus() {
		ivRenderPanel.requestFocus();
	}
	
	void focusGainedStubGrid(FocusEvent e) {
		// Focus decides whether selections and the cursor are drawn, so everything is repainted.
		ivRenderPanel.invalidateAll();
		ivHasFocus = true;
		repaint(10);
	}
	
	void focusLostStubGrid(FocusEvent e) {
		ivRenderPanel.invalidateAll();
		ivHasFocus = false;
		repaint(10);
	}	
	
	static class IFocusAdapter extends FocusAdapter implements Serializable {
		private final JctGrid owner;
		
		IFocusAdapter(JctGrid adaptee) {
			owner = adaptee;
		}
		
		public void focusGained(FocusEvent f) {
			owner.focusGainedStubGrid(f);
		}
		
		public void focusLost(FocusEvent f) {
			owner.focusLostStubGrid(f);
		}	
	}	
	
	private boolean ivHasFocus = false;
	
	static class IKeyAdapter extends KeyAdapter implements Serializable {
		private final JctGrid owner;
		
		public IKeyAdapter(JctGrid adaptee) {
			owner = adaptee;
		}

		public void keyTyped(KeyEvent e) {
			owner.keyTypedStubGrid(e);
		}
		
		public void keyPressed(KeyEvent e) {
			owner.keyPressedStubGrid(e);
		}
		
	}
	
	void keyTypedStubGrid(KeyEvent e) {
		processKeyboardEvent(e);
	}

	void keyPressedStubGrid(KeyEvent e) {
		processKeyboardEvent(e);
	}

	static class IEditedComponentKeyAdapter extends KeyAdapter implements Serializable {
		private final JctGrid owner;
		
		public IEditedComponentKeyAdapter(JctGrid adaptee) {
			owner = adaptee;
		}
		
		public void keyTyped(KeyEvent e) {
			owner.keyTypedComponentEditedStubGrid(e);
		}	
	}
	
	void keyTypedComponentEditedStubGrid(KeyEvent e) {
		// Enter ends editing and sends an edit-lost event.
		if(e.getKeyChar() == KEY_ENTER) {
			setCellUnderEdit(null, true);
		}
	}	
	
	/*
	
	 INTERFACE ADAPTER SECTION 
	 DON'T INVOKE THIS BY ANYTHING OTHER THAN REGISTERED LISTENERS
	 CALL THE STUBXXX() METHOD IF RELATED TO AN IMPLEMENTED INTERFACE
	
	 */
	
	
	
	class IModelChangeAdapter implements JctGridModelChangeListener, Serializable {
		/**
		 * Forwards every model change to the grid as a structure change.
		 */
		public void jctGridModelChange(JctGridModelChangeEvent e) {
			jctGridModelChangeStub(e);
		}
	}
	
	void jctGridModelChangeStub(JctGridModelChangeEvent e) {
		gridStructureChange();
	}
	

	private Vector ivColDescs = new Vector();
	private Vector ivRowDescs = new Vector();
	/**
	 * Half-width in pixels of the band that counts as a separator hit.
	 */
	private int ivSepMargin = 6; 
	private Component ivLastHit;
	private int ivDefRowSize = 25;
	private int ivDefColSize = 120;
	private boolean ivOperations = false;
	/**
	 * Anchor for Shift selection; set by plain and Ctrl selection.
	 */
	private JctCell ivPivot;
	private JctEventDeliveryUtil2 ivItemListeners = new JctEventDeliveryUtil2();
	private boolean ivAutoLayoutRows = false;
	private boolean ivAutoLayoutColumns = false;
	private IEditedComponentKeyAdapter ivCompEditKeyAdapter = new IEditedComponentKeyAdapter(this);
	
	private JctTrace ivTrace = new JctTrace(this, true);
}
