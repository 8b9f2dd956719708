package com.ibm.eNetwork.HOD.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 **  This class is like the AWT List.  It has a title row for each
 **  column, whereas AWT List only allows one column.  The use of this class
 **  is the same the AWT List, except that you pass in a String[][] containing
 **  all the data in the form of data[row][col], and you must pass in a String[]
 **  of titles.

 **  You can select a single row or multiple rows.  When one is selected or
 **  deselected, an ItemEvent is generated.  When focus is moved to another
 **  row with the keyboard UP and DOWN arrows, or with the mouse, an
 **  ItemEvent is generated.  ActionEvent is generated when a row is
 **  double-clicked with the mouse.

 **  The column sizes are set automatically based on the maximum text width
 **  of each column (this can be overridden using the setEqualSizedColumns method).
 **  To drag the width of a column, get the cursor over the separator bar
 **  ( | ) and drag.

 **  To make a column header bold, use the setSelectionColumn method.

 **  To show grid lines, use the setGrid method.

 **  As with the AWT List class, rows can be added and deleted at
 **  any time.

 **  To refresh the data, call the changeData or setData method.
 **/
public class MultiColumnList extends Panel implements
	AdjustmentListener,
	ComponentListener,
	FocusListener,
	ItemSelectable,
	KeyListener,
	MouseListener,
	MouseMotionListener,
	LayoutManager
{

	/**
 **  Create a MultiColumnList.  The title is an array of all the column
 **  headers.  The data is created with one column for each title.

 **  @param title column headers
	**/
	public MultiColumnList(String[] title)
	{
		super();

		this.title = title;
		column = new int[this.title.length];
		data = new String[0][0];
		isSelectedRow = new boolean[0];
		isEnabled = true;

		addComponentListener(this);
		addFocusListener(this);
		addKeyListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);

		verticalBar = new Scrollbar();
		verticalBar.addAdjustmentListener(this);
		add(verticalBar);

		horizontalBar = new Scrollbar(Scrollbar.HORIZONTAL);
		horizontalBar.addAdjustmentListener(this);
		add(horizontalBar);

		// defaults to the same background as a window
		setBackground(SystemColor.window);
		// The panel is its own layout manager; layoutContainer positions the two scrollbars.
		setLayout(this);

		cellInsets = BorderPanel.getInsets(0);
		// Used both as the mouse tolerance around a separator and as the text clearance in each
		// cell.
		dragZoneWidth = cellInsets.left + cellInsets.right;

		dottedBox = new Rectangle();
		origin = new Point();
		canvasSize = new Dimension();

		minColumnSize = 30;
		// -1 means no bold column, and it also makes selection highlight every column.
		selectionColumn = -1;
	}

	/**
 **  Create a MultiColumnList with no columns.
	**/
	public MultiColumnList()
	{
		this(new String[0]);
	}

	/**
 **  Add a row of data.  The array passed in must have exactly the same number
 **  of columns as the title array.

 **  @param row array of column data for this row
	**/
	public void addRow(String[] row)
	{
		addRowAt(row, data.length);
	}

	/**
 **  Add a row of data at a particular index.  The array passed in must
 **  have exactly the same number of columns as the title array.
 **
 **  @param row array of column data for this row
 **  @param index row number to insert at
	**/
	public void addRowAt(String[] row, int index)
	{
		// index == data.length appends; any other out-of-range index is ignored without an error.
		if (index < 0 || index > data.length)
			return;

		String[][] tempData = new String[data.length + 1][column.length];
		boolean[] tempIsSelectedRow = new boolean[data.length + 1];

		for (int j = 0; j < index; j++)
		{
			tempData[j] = data[j];
			tempIsSelectedRow[j] = isSelectedRow[j];
		}
		// The row is stored by reference and its length is not checked. Painting reads
		// title.length cells from it.
		tempData[index] = row;
		tempIsSelectedRow[index] = false;

		for (int j = index; j < data.length; j++)
		{
			tempData[j + 1] = data[j];
			tempIsSelectedRow[j + 1] = isSelectedRow[j];
		}

		data = tempData;
		isSelectedRow = tempIsSelectedRow;

		changeSize();
	}

	/**
 **  Remove a row from the data.

 **  @param index row number to remove
	**/
	public void removeRowAt(int index)
	{
		if (index < 0 || index > data.length - 1)
			return;

		String[][] tempData = new String[data.length - 1][column.length];
		boolean[] tempIsSelectedRow = new boolean[data.length - 1];

		for (int j = 0; j < index; j++)
		{
			tempData[j] = data[j];
			tempIsSelectedRow[j] = isSelectedRow[j];
		}
		for (int j = index; j < tempData.length; j++)
		{
			tempData[j] = data[j + 1];
			tempIsSelectedRow[j] = isSelectedRow[j + 1];
		}

		data = tempData;
		isSelectedRow = tempIsSelectedRow;

		// If the focus row was removed, move the focus one row back.
		if (focusRow == index)
			changeFocusRow(focusRow - 1, true, false);

		changeSize();
	}

	/**
 **  Remove all rows from the data.
	**/
	public void removeAllRows()
	{
		data = new String[0][0];
		isSelectedRow = new boolean[0];
		changeSize();
		updateNow();
	}

	/**
 **  Get a row of data.  Removing this data will have undefined results.

 **  @param row row number to get
	**/
	public String[] getRow(int row)
	{
		// Returns the stored array itself, so writes to it change the list's contents.
		return data[row];
	}

	/**
 **  Set or clear multiple selection mode.  If set, then multiple rows may
 **  be selected.  If cleared (as it is by default), then only one row
 **  may be selected at a time.

 **  @param multiMode true activates multiple selection mode
	**/
	public void setMultipleMode(boolean multiMode)
	{
		this.multiMode = multiMode;
	}

	/**
 **  Returns if multiple selection mode is set.

 **  @return true if multiple selection mode is set
	**/
	public boolean isMultipleMode()
	{
		return multiMode;
	}

	/**
 **  Select a particular row.  If not in multiple selection mode,
 **  the focus also moves to the given row.

 **  @param index row to select
	**/
	public void select(int index)
	{
		if (!multiMode)
		{
			// Here !multiMode is always true, so this selects as well as moving focus.
			changeFocusRow(index, true, !multiMode);
		}
		else
		{
			// Multiple mode only sets the flag: no focus move and no ItemEvent. An out-of-range
			// index throws ArrayIndexOutOfBoundsException.
			isSelectedRow[index] = true;
			updateNow();
		}
	}

	/**
 **  Move focus to the first selected row
	**/
	public void showSelected()
	{
		int index = getSelectedIndex();

		if (index == -1)
			return;

		// Sets focus directly, bypassing changeFocusRow, so no selection change or ItemEvent
		// happens.
		focusRow = index;

		showFocusRow();
	}

	/**
 **  Select all rows.
	**/
	public void selectAll()
	{
		for (int j = 0; j < isSelectedRow.length; j++)
			isSelectedRow[j] = true;

		updateNow();
	}

	/**
 **  Return if a row is selected.

 **  @param row number of row
 **  @return true if row is selected
	**/
	public boolean isSelected(int row)
	{
		return isSelectedRow[row];
	}

	/**
 **  Returns the row number of the first selected row, or -1 if no row
 **  is selected.

 **  @return selected row number
	**/
	public int getSelectedIndex()
	{
		for (int j = 0; j < isSelectedRow.length; j++)
			if (isSelectedRow[j])
				return j;

		return -1;
	}

	/**
 **  Returns data for the first selected row, or null if no row
 **  is selected.

 **  @return data for selected row
	**/
	public String[] getSelectedRow()
	{
		int index = getSelectedIndex();
		if (index == -1)
			return null;

		return data[index];
	}

	/**
 **  Returns a Vector containing the row numbers of each selected row.
 **  If no row is selected, the Vector returned is empty.

 **  @return Vector containing the indices of all selected rows
	**/
	public Vector getSelectedIndexes()
	{
		Vector vec = new Vector();

		for (int j = 0; j < isSelectedRow.length; j++)
			if (isSelectedRow[j])
				vec.addElement(new Integer(j));

		return vec;
	}

	/**
 **  Returns a Vector containing data for each selected row.
 **  If no row is selected, the Vector returned is empty.

 **  @return Vector containing the data of all selected rows
	**/
	public Vector getSelectedRows()
	{
		Vector vec = new Vector();

		for (int j = 0; j < isSelectedRow.length; j++)
			if (isSelectedRow[j])
				vec.addElement(data[j]);

		return vec;
	}

	/**
 **  Deselect a particular row.

 **  @param index row number to deselect
	**/
	public void deselect(int index)
	{
		isSelectedRow[index] = false;
		updateNow();
	}

	/**
 **  Deselect all rows.
	**/
	public void deselectAll()
	{
		for (int j = 0; j < isSelectedRow.length; j++)
			isSelectedRow[j] = false;

		updateNow();
	}

	/**
 **  Replace a particular row of data.

 **  @param row new data
 **  @param index row number to replace
	**/
	public void replaceRow(String[] row, int index)
	{
		data[index] = row;
		updateNow();
	}

	/**
 **  Returns the number of rows.

 **  @return number of rows
	**/
	public int getRowCount()
	{
		return data.length;
	}

	/**
 **  Returns the number of columns, which is also the length of the title array.

 **  @return number of columns
	**/
	public int getColumnCount()
	{
		return column.length;
	}

	/**
 **  Change a particular column of data for a particular row.

 **  @param text new cell value
 **  @param row row number
 **  @param col column number
	**/
	public void changeData(String text, int row, int col)
	{
		data[row][col] = text;
		updateNow();
	}

	/**
 **  Set the data.  The format is data[row][col].  If there was
 **  previously data, this data is presumed to have the same format
 **  as the new data.

 **  @param data new data
	**/
	public void setData(String[][] data)
	{
		setTitleAndData(title, data);
	}

	/**
 **  Returns all data.

 **  @return all data
	**/
	public String[][] getData()
	{
		return data;
	}

	/**
 **  Sets the title and number of columns.

 **  @param title array of column headers for the title
	**/
	public void setTitle(String[] title)
	{
		setTitleAndData(title, data);
	}

	/**
 **  Gets the title.

 **  @return title
	**/
	public String[] getTitle()
	{
		return title;
	}

	/**
 **  Sets the data, title, and number of columns.  This is a more efficient way
 **  of calling setData and setTitle together.

 **  @param title new title
 **  @param data new data
	**/
	public void setTitleAndData(String[] title, String[][] data)
	{
		this.title = title;
		this.data = data;

		// Before addNotify there are no font metrics, so only the arrays are sized; setInformation
		// computes offsets later.
		if (created)
		{
			// Old column count. calculateColumns(temp) fills in only the columns past it, so
			// existing offsets, including dragged ones, are kept. Going from 3 to 5 columns keeps
			// column[0..2] and computes column[3] and column[4].
			int temp = column.length;

			int[] tempColumn = new int[title.length];
			System.arraycopy(column, 0, tempColumn, 0, Math.min(column.length, tempColumn.length));
			column = tempColumn;

			calculateColumns(temp);

			boolean[] tempIsSelectedRow = new boolean[data.length];
			// Selection flags are kept by index, and any added rows start unselected.
			System.arraycopy(isSelectedRow, 0, tempIsSelectedRow, 0, Math.min(isSelectedRow.length, tempIsSelectedRow.length));
			isSelectedRow = tempIsSelectedRow;

			changeSize();
		}
		else
		{
			column = new int[title.length];
			isSelectedRow = new boolean[data.length];
		}
	}

	/**
 **  Set the column header to be bold.  Set to -1 to make all column headers
 **  non-bold.

 **  @param col column number to set
	**/
	public void setSelectionColumn(int col)
	{
		selectionColumn = col;
		updateNow();
	}

	/**
 **  Return which column header is in bold.

 **  @return bold column
	**/
	public int getSelectionColumn()
	{
		return selectionColumn;
	}

	/**
 **  Sort the list by a particular column of data, using strict alphabetical sorting.
 **
 **  @param col column number to sort by
	**/
	public void sortDataByColumn(int col)
	{
		String[] temp = null;
		for (int j = 0; j < data.length; j++)
		{
			for (int k = j + 1; k < data.length; k++)
			{
				// Exchange sort by String.compareTo, so ordering is case-sensitive by UTF-16 code
				// unit, with uppercase before lowercase. A null cell throws NullPointerException.
				if (data[j][col].compareTo(data[k][col]) > 0)
				{
					temp = data[j];
					data[j] = data[k];
					data[k] = temp;
					boolean tempSelected = isSelectedRow[j];
					isSelectedRow[j] = isSelectedRow[k];
					isSelectedRow[k] = tempSelected;
					if (focusRow == j)
						focusRow = k;
					else if (focusRow == k)
						focusRow = j;
				}
			}
		}
		updateNow();
	}

	/**
 **  Set the vertical scrollbar position.

 **  @param value new scrollbar position
	**/
	public void setVerticalScrollValue(int value)
	{
		verticalBar.setValue(value);
		if (verticalBarIsVisible)
		{
			origin.y = verticalBar.getValue();
			repaintNow();
		}
	}

	/**
 **  Return the vertical scrollbar position.

 **  @return vertical scrollbar position
	**/
	public int getVerticalScrollValue()
	{
		return verticalBar.getValue();
	}

	/**
 **  Set the horizontal scrollbar position.

 **  @param value new scrollbar position
	**/
	public void setHorizontalScrollValue(int value)
	{
		horizontalBar.setValue(value);
		if (horizontalBarIsVisible)
		{
			origin.x = horizontalBar.getValue();
			repaintNow();
		}
	}

	/**
 **  Return the horizontal scrollbar position.

 **  @return horizontal scrollbar position
	**/
	public int getHorizontalScrollValue()
	{
		return horizontalBar.getValue();
	}

	/**
 **  Draw a grid around the list (off by default).

 **  @param grid set to true to show grid
	**/
	public void setGrid(boolean grid)
	{
		drawGrid = grid;
		updateNow();
	}

	/**
 **  Return true if a grid is drawn around the list.

 **  @return true if a grid is drawn around the list
	**/
	public boolean isGrid()
	{
		return drawGrid;
	}

	/**
 **  Set if all columns will have the same width (off by default).

 **  @param equalSizedColumns set to true to make all column widths equal
	**/
	public void setEqualSizedColumns(boolean equalSizedColumns)
	{
		boolean wasEqualSized = this.equalSizedColumns;
		this.equalSizedColumns = equalSizedColumns;
		if (wasEqualSized && !equalSizedColumns && created)
			calculateColumns(0);
		changeSize();
	}

	/**
 **  Return true if the column widths are all equal.

 **  @return true if the columns have equal widths
	**/
	public boolean isEqualSizedColumns()
	{
		return equalSizedColumns;
	}

	/**
 **  Set the font.
 **
 **  @param f font
	**/
	public void setFont(Font f)
	{
		super.setFont(f);
		setInformation();
		changeSize();
	}

	/**
 **  Set toolkit-dependent data (such as font sizes).
	**/
	public void addNotify()
	{
		super.addNotify();
		setInformation();
		created = true;
	}

	private void setInformation()
	{
		font = getFont();
		boldFont = new Font(font.getName(), Font.BOLD, font.getSize());
		fontMetrics = getFontMetrics(font);
		boldFontMetrics = getFontMetrics(boldFont);

		// The extra pixel holds the grid line. With insets 2 and 2 and a font height of 15,
		// rowHeight is 2 + 15 + 2 + 1 = 20.
		rowHeight = cellInsets.top + fontMetrics.getHeight() + cellInsets.bottom + 1;
		baseLine = cellInsets.top + fontMetrics.getAscent();

		verticalBar.setLineIncrement(Math.max(rowHeight, 1));

		// Caps the computed preferred size at 22 by 11 rows; rowHeight 20 gives 440x220.
		maxSize = new Dimension(22 * rowHeight, 11 * rowHeight);

		// The horizontal bar is assumed to be as thick as the vertical bar is wide.
		scrollBarThickness = verticalBar.getPreferredSize().width;
		updateSizes();

		calculateColumns(0);
		createImages();

		// Needs preferredSize and size, which updateSizes has just set.
		checkScrollBars();
	}

	/**
 **  Enables or disables the MultiColumnList.

 **  @param enabled true to enable, false to disable
	**/
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		isEnabled = enabled;
	}

	/**
 **  Return if this list is focus traversable.  A list with data is
 **  focus traversable.

 **  @return true is is focus traversable (data.length > 0)
	**/
	public boolean isFocusTraversable()
	{
		// An empty list refuses focus; focusGained then passes focus on.
		if (data.length <= 0)
			return false;

		return true;
	}

	/**
 **  Updates the display immediately, instead of waiting for the paint thread.
	**/
	public void updateNow()
	{
		if (!created)
			return;

		try
		{
			realGraphics = getGraphics();
			update(realGraphics);
		}
		finally
		{
			if (realGraphics != null)
				realGraphics.dispose();
		}
	}

	private synchronized void paintImages()
	{
		try
		{
			offScreenGraphics = titleBarImage.getGraphics();
			offScreenGraphics.setColor(SystemColor.control);
			// The title image is scrollBarThickness wider so the header also covers the strip
			// above the vertical scrollbar, which starts below the title row.
			offScreenGraphics.fillRect(0, 0, canvasSize.width + scrollBarThickness, rowHeight);
			paintTitleRow(offScreenGraphics);
			offScreenGraphics.dispose();

			offScreenGraphics = dataImage.getGraphics();
			offScreenGraphics.setColor(SystemColor.window);
			offScreenGraphics.fillRect(0, 0, canvasSize.width, canvasSize.height);
			paintRows(offScreenGraphics);
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (offScreenGraphics != null)
				offScreenGraphics.dispose();
		}
	}

	/**
	 * Overridden so Component.update's background clear is skipped. Both images are rebuilt and
	 * then copied.
	 */
	public void update(Graphics g)
	{
		paintImages();
		paint(g);
	}

	public void paint(Graphics g)
	{
		// Row 0 is drawn one rowHeight down in dataImage, so the data blit is clipped to start
		// below the title. The title image scrolls only horizontally, which keeps the header
		// fixed.
		g.setClip(0, rowHeight, canvasSize.width, canvasSize.height);
		g.drawImage(dataImage, -origin.x, -origin.y, null);
		g.setClip(0, 0, canvasSize.width, rowHeight);
		g.drawImage(titleBarImage, -origin.x, 0, null);
	}

	/**
 **  Returns the cell insets (margins or padding when the text is painted).
 **  By default this is the value of BorderPanel.getInsets(0).

 **  @return cell insets
	**/
	public Insets getCellInsets()
	{
		return cellInsets;
	}

	/**
 **  Sets the cell insets (margins or padding when the text is painted).
 **  By default this is the value of BorderPanel.getInsets(0).
 **
 **  @param in cell insets
	**/
	public void setCellInsets(Insets in)
	{
		cellInsets = (Insets)in.clone();
		if (created)
		{
			setInformation();
			changeSize();
		}
	}

	/**
 **  Sets the preferred size of this list.

 **  @param size new preferred size
	**/
	public void setPreferredSize(Dimension size)
	{
		definedSize = size;
	}

	/**
 **  Returns the preferred size of this list.

 **  @return preferred size
	**/
	public Dimension getPreferredSize()
	{
		updateSizes();

		// Capped at maxSize. If one dimension is capped, the scrollbar for that direction will
		// show, so the other dimension grows by its thickness. Preferred 600x300 with max 440x220
		// gives 440+t by 220+t.
		Dimension minimumSize = new Dimension(Math.min(maxSize.width, preferredSize.width), Math.min(maxSize.height, preferredSize.height));

		if (minimumSize.width != preferredSize.width)
			minimumSize.height += scrollBarThickness;
		if (minimumSize.height != preferredSize.height)
			minimumSize.width += scrollBarThickness;

		// A size given to setPreferredSize always wins over the computed one.
		if (definedSize == null)
			return minimumSize;

		return definedSize;
	}

	/**
 **  Returns the minimum size of this list.

 **  @return minimum size
	**/
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	private void calculateColumns(int temp)
	{
		if (column.length <= 0)
			return;

		int defaultColumnSize = 0;

		// temp == 0 means a full recompute: column 0 always starts at x 0.
		if (temp == 0)
		{
			column[0] = 0;
			temp++;
		}

		// column.length equals title.length and is above zero here, so there is no division by
		// zero. 400 pixels over 3 columns gives 133 each, and the last column takes the leftover
		// pixel.
		defaultColumnSize = canvasSize.width / title.length;

		for (int j = temp; j < title.length; j++)
		{
			if (equalSizedColumns)
			{
				column[j] = column[j - 1] + defaultColumnSize;
			}
			else
			{
				// Each column starts after the previous column's widest text plus both insets.
				column[j] = column[j - 1] + cellInsets.left + maxColumnWidth(j - 1) + cellInsets.right;
			}
		}
	}

	private void drawDragLine()
	{
		try
		{
			realGraphics = getGraphics();
			realGraphics.setColor(Color.black);
			realGraphics.setXORMode(Color.white);
			// XOR drawing: drawing the same line twice erases it, which is why the mouse handlers
			// call this in pairs.
			realGraphics.drawLine(dragLineX, 0, dragLineX, size.height);
		}
		finally
		{
			if (realGraphics != null)
				realGraphics.dispose();
		}
	}

	private void repaintNow()
	{
		if (!created)
			return;

		try
		{
			realGraphics = getGraphics();
			paint(realGraphics);
		}
		finally
		{
			if (realGraphics != null)
				realGraphics.dispose();
		}
	}

	private void checkScrollBars()
	{
		virtualSize = size;
		if (verticalBarIsVisible)
			virtualSize.width -= scrollBarThickness;
		if (horizontalBarIsVisible)
			virtualSize.height -= scrollBarThickness;

		verticalBarIsVisible = (virtualSize.height < preferredSize.height);
		horizontalBarIsVisible = (virtualSize.width < preferredSize.width);

		boolean verticalBarChanged = verticalBarIsVisible != verticalBar.isVisible();
		boolean horizontalBarChanged = horizontalBarIsVisible != horizontalBar.isVisible();

		if (verticalBarIsVisible)
		{
			verticalBar.setMaximum(preferredSize.height);
			verticalBar.setVisibleAmount(size.height);
			// A page step is the visible height less two rows. A height of 200 with 20-pixel rows
			// gives 160.
			verticalBar.setBlockIncrement(Math.max(size.height - 2 * rowHeight, 1));
			// Reset to the top only when the bar has just appeared, so a resize keeps the scroll
			// position.
			if (verticalBarChanged)
				verticalBar.setValue(0);
		}
		else
		{
			origin.y = 0;
		}

		if (horizontalBarIsVisible)
		{
			horizontalBar.setMaximum(preferredSize.width);
			horizontalBar.setVisibleAmount(size.width);
			// A line step is a fifth of the width and a page step is half of it. The Math.max
			// calls keep both at 1 or more.
			horizontalBar.setLineIncrement(Math.max(size.width / 5, 1));
			horizontalBar.setBlockIncrement(Math.max(size.width / 2, 1));
			if (horizontalBarChanged)
				horizontalBar.setValue(0);
		}
		else
		{
			origin.x = 0;
		}

		verticalBar.setVisible(verticalBarIsVisible);
		horizontalBar.setVisible(horizontalBarIsVisible);

		// A bar appearing or vanishing changes the usable area, so sizes, images and bars are
		// recomputed. changeSize calls back here, which stops once visibility is stable.
		if (verticalBarChanged || horizontalBarChanged)
			changeSize();
	}

	private int maxColumnWidth(int col)
	{
		int maxWidth = 0;

		maxWidth = fontMetrics.stringWidth(title[col]);
		if (selectionColumn == col)
			maxWidth = boldFontMetrics.stringWidth(title[col]);

		int width = 0;

		int length = data.length;
		for (int j = 0; j < length; j++)
		{
			width = fontMetrics.stringWidth(data[j][col]);
			if (selectionColumn == col)
				width = boldFontMetrics.stringWidth(data[j][col]);

			if (width > maxWidth)
				maxWidth = width;
		}
		return maxWidth;
	}

	private void fireItemEvent(int row)
	{
		// The multicaster is null until a listener is added. The event item is the row index as an
		// Integer.
		if (itemListeners != null)
			if (isSelectedRow[row])
				itemListeners.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, new Integer(row), ItemEvent.SELECTED));
			else
				itemListeners.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, new Integer(row), ItemEvent.DESELECTED));
	}

	private void fireActionEvent(int row)
	{
		if (actionListeners != null)
			actionListeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(row)));
	}

	private void setVariablesAndClip(Graphics g, int row, int col)
	{
		xPos = column[col];
		xStringPos = cellInsets.left + xPos;

		// The last column runs to the canvas edge. When both bars show it is widened by the bar
		// thickness to fill the title strip above the vertical bar.
		if (col < title.length - 1)
			colWidth = column[col + 1] - xPos;
		else
		{
			colWidth = canvasSize.width - xPos;
			if (verticalBarIsVisible && horizontalBarIsVisible)
				colWidth += scrollBarThickness;
		}
		// Text is chopped short of the separator drag zone so it never runs under the column line.
		maxTextWidth = colWidth - dragZoneWidth;

		// row + 1 skips the title row in the data image; yPos is the bottom edge of this row.
		yStringPos = (row + 1) * rowHeight + baseLine;
		yPos = (row + 2) * rowHeight;

		// The clip limits this cell, so the full-width fills in paintRow touch only this column.
		g.setClip(xPos, 0, colWidth, canvasSize.height);
	}

	/**
 **  Paint all the rows in the data.

 **  @param g the Graphics to use
	**/
	private void paintRows(Graphics g)
	{
		for (int j = 0; j < data.length; j++)
			paintRow(g, j);
	}

	/**
 **  Paint one row of data.

 **  @param g the Graphics to use
 **  @param row row number to paint
	**/
	private void paintRow(Graphics g, int row)
	{
		for (int col = 0; col < title.length; col++)
		{
			setVariablesAndClip(g, row, col);

			// With no bold column the whole row is highlighted; otherwise only the bold column is.
			if (isSelectedRow[row] && (selectionColumn == -1 || selectionColumn == col))
			{
				textColor = SystemColor.textHighlightText;
				backgroundColor = SystemColor.textHighlight;
			}
			else
			{
				textColor = isEnabled ? SystemColor.textText : SystemColor.textInactiveText;
				backgroundColor = SystemColor.window;
			}

			g.setColor(backgroundColor);
			// Starts one pixel down and is one pixel short, leaving the extra pixel of rowHeight
			// for the grid line.
			g.fillRect(0, yPos - rowHeight + 1, canvasSize.width, rowHeight - 1);

			if (haveFocus && focusRow == row && (selectionColumn == -1 || selectionColumn == col))
			{
				dottedBox.x = xPos + 1;
				dottedBox.y = yStringPos - baseLine + 2;
				dottedBox.width = colWidth - 3;
				dottedBox.height = rowHeight - 4;

				g.setColor(textColor);

				BorderPanel.drawDottedBox(g, dottedBox);
			}

			g.setColor(textColor);

			if (selectionColumn == col)
			{
				g.setFont(boldFont);
				g.drawString(AWTUtil.getChoppedString(data[row][col], boldFontMetrics, maxTextWidth), xStringPos, yStringPos);
			}
			else
			{
				g.setFont(font);
				g.drawString(AWTUtil.getChoppedString(data[row][col], fontMetrics, maxTextWidth), xStringPos, yStringPos);
			}

			if (drawGrid)
			{
				if (col != 0)
				{
					g.setColor(SystemColor.control);
					// Draws this column's separator from the row's bottom up to the top of the
					// data area.
					g.drawLine(xPos, yPos, xPos, rowHeight);
				}

				g.setColor(SystemColor.control);
				g.drawLine(0, yPos, canvasSize.width, yPos);
			}
		}
	}

	/**
 **  Paint the title row.

 **  @param g the Graphics to use
	**/
	private void paintTitleRow(Graphics g)
	{
		for (int j = 0; j < title.length; j++)
		{
			// Only the x values and the clip are used for the title; the row argument is ignored
			// here.
			setVariablesAndClip(g, 0, j);

			BorderPanel.draw(g, BorderPanel.OUTER_COLORS, 0, xPos, 0, xPos + colWidth, rowHeight);

			g.setColor(isEnabled ? SystemColor.textText : SystemColor.textInactiveText);

			if (selectionColumn == j)
			{
				g.setFont(boldFont);
				g.drawString(AWTUtil.getChoppedString(title[j], boldFontMetrics, maxTextWidth), xStringPos, baseLine);
			}
			else
			{
				g.setFont(font);
				g.drawString(AWTUtil.getChoppedString(title[j], fontMetrics, maxTextWidth), xStringPos, baseLine);
			}
		}
	}

	private void showFocusRow()
	{
		// Top of the focus row relative to the scrolled data area, title row not counted. A
		// negative value means the row is above the view, and the bar is moved up by exactly that
		// amount.
		yPos = focusRow * rowHeight - origin.y;

		if (yPos < 0)
		{
			verticalBar.setValue(verticalBar.getValue() + yPos);
			origin.y = verticalBar.getValue();
		}
		else
		{
			// The title row sits above the data, so the row's top in viewport pixels is one row
			// lower.
			yPos += rowHeight;

			if (yPos >= size.height)
			{
				// Scrolls just far enough that the focus row's bottom meets the viewport bottom.
				// With rowHeight 20, height 200, origin 0 and focusRow 9: yPos is 200, so the
				// value grows by 200 + 20 - 200 = 20.
				verticalBar.setValue(verticalBar.getValue() - size.height + yPos + rowHeight);
				origin.y = verticalBar.getValue();
			}
		}

		repaintNow();
	}

	private void changeFocusRow(int index, boolean scroll, boolean selection)
	{
		// Out-of-range indexes are ignored, which makes every call a no-op on an empty list.
		if (index < 0 || index > data.length - 1)
			return;

		// Clamps a stale focus row, for example after rows were removed.
		if (focusRow < 0)
			focusRow = 0;
		if (focusRow > data.length - 1)
			focusRow = data.length - 1;

		if (selection)
		{
			if (multiMode)
			{
				isSelectedRow[index] = !isSelectedRow[index];
				fireItemEvent(index);
			}
			else
			{
				// Single mode assumes the only selected row is the focus row. Moving to an
				// unselected row fires one SELECTED event for the new row only; the old row is
				// cleared without an event.
				if (!isSelectedRow[index])
				{
					isSelectedRow[focusRow] = false;
					isSelectedRow[index] = true;
					fireItemEvent(index);
				}
				else
				{
					// Re-selecting the row that is already selected fires nothing.
					isSelectedRow[focusRow] = false;
					isSelectedRow[index] = true;
				}
			}
		}

		// nextFocusRow is reused here to hold the previous focus row, so both the old and the new
		// focus rows are repainted below.
		nextFocusRow = focusRow;
		focusRow = index;

		if (!created)
			return;

		try
		{
			offScreenGraphics = dataImage.getGraphics();
			// Only the two affected rows are redrawn off screen rather than the whole image.
			paintRow(offScreenGraphics, focusRow);
			paintRow(offScreenGraphics, nextFocusRow);
		}
		finally
		{
			if (offScreenGraphics != null)
				offScreenGraphics.dispose();
		}

		if (scroll)
			showFocusRow();
		else
			repaintNow();
	}

	private void updateSizes()
	{
		preferredSize = new Dimension();

		int lastColumn = column.length - 1;
		// Preferred width is the start of the last column plus its widest text and insets.
		if (lastColumn >= 0)
			preferredSize.width = column[lastColumn] + cellInsets.left + maxColumnWidth(lastColumn) + cellInsets.right;

		// One extra row for the title. Ten rows of 20 pixels give 220.
		preferredSize.height = (data.length + 1) * rowHeight;
		size = getSize();

		// The canvas is never smaller than the component, so the background images fill the whole
		// visible area.
		canvasSize.width = Math.max(size.width, preferredSize.width);
		canvasSize.height = Math.max(size.height, preferredSize.height);
	}

	private void createImages()
	{
		if (titleBarImage != null)
		{
			titleBarImage.flush();
			dataImage.flush();
		}

		titleBarImage = createImage(canvasSize.width + scrollBarThickness, rowHeight);
		// A list with no columns yet, not laid out, is 0 wide; an image needs at least one pixel.
		dataImage = createImage(Math.max(canvasSize.width, 1), canvasSize.height);
		paintImages();
	}

	private void changeSize()
	{
		if (!created)
			return;

		updateSizes();
		// Equal widths derive from the canvas width, so they are recomputed on every size change.
		if (equalSizedColumns)
			calculateColumns(0);
		createImages();
		checkScrollBars();

		AWTUtil.validateComponent(this);
	}

	/**
 **  Notification when scrollbars are moved.
	**/
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		if (e.getSource() == horizontalBar)
			origin.x = horizontalBar.getValue();
		else
			origin.y = verticalBar.getValue();

		repaintNow();
	}

	/**
 **  Nothing is done.
	**/
	public void componentHidden(ComponentEvent e)
	{
	}

	/**
 **  Nothing is done.
	**/
	public void componentMoved(ComponentEvent e)
	{
	}

	/**
 **  MultiColumnList may need resizing of the column content.
	**/
	public void componentResized(ComponentEvent e)
	{
		changeSize();
	}

	/**
 **  MultiColumnList may need resizing of the column content when it is made visible.
	**/
	public void componentShown(ComponentEvent e)
	{
		changeSize();
	}

	/**
 **  If focus traversable, gain focus.
	**/
	public void focusGained(FocusEvent e)
	{
		if (isFocusTraversable())
		{
			haveFocus = true;
			changeFocusRow(focusRow, false, false);
		}
		else
			nextFocus();
	}

	/**
 **  Lose focus.
	**/
	public void focusLost(FocusEvent e)
	{
		haveFocus = false;
		changeFocusRow(focusRow, false, false);
	}

	/**
 **  Add an ActionListener.  Notification of this event is triggered by
 **  a double-click of the mouse button.

 **  @param l ActionListener to add
	**/
	public void addActionListener(ActionListener l)
	{
		actionListeners = AWTEventMulticaster.add(actionListeners, l);
	}

	/**
 **  Remove an ActionListener.

 **  @param l ActionListener to remove
	**/
	public void removeActionListener(ActionListener l)
	{
		actionListeners = AWTEventMulticaster.remove(actionListeners, l);
	}

	/**
 **  Returns the data of the focus row.  The ItemEvent passes in the index of
 **  the selected rows, and you should use getSelectedIndexes or
 **  getSelectedRows.

 **  @return focus row data
	**/
	public Object[] getSelectedObjects()
	{
		// Returns the focus row, not the selection. It throws if the list is empty.
		return data[focusRow];
	}

	/**
 **  Add an ItemListener.  Notification occurs when a row is selected or deselected,
 **  or when the focus changes using the UP or DOWN arrow.

 **  @param l ItemListener to add
	**/
	public void addItemListener(ItemListener l)
	{
		itemListeners = AWTEventMulticaster.add(itemListeners, l);
	}

	/**
 **  Remove an ItemListener.

 **  @param l ItemListener to remove
	**/
	public void removeItemListener(ItemListener l)
	{
		itemListeners = AWTEventMulticaster.remove(itemListeners, l);
	}

	/**
 **  Handle SPACE and up and down arrow keystrokes.
	**/
	public void keyPressed(KeyEvent e)
	{
		int keyCode = e.getKeyCode();

		// SPACE toggles the selection of the focus row
		if (keyCode == KeyEvent.VK_SPACE)
		{
			// In multiple mode SPACE toggles the focus row; in single mode it selects it.
			changeFocusRow(focusRow, true, true);
			return;
		}

		// using the up or down arrow, change the focus row
		nextFocusRow = -1;

		if (keyCode == KeyEvent.VK_UP && focusRow > 0)
			nextFocusRow = focusRow - 1;
		if (keyCode == KeyEvent.VK_DOWN && focusRow < data.length - 1)
			nextFocusRow = focusRow + 1;

		if (nextFocusRow != -1)
		{
			// if the focus row is not selected and not in multiple mode, select it instead of moving
			if (!multiMode && !isSelectedRow[focusRow])
				nextFocusRow = focusRow;

			changeFocusRow(nextFocusRow, true, !multiMode);
		}
	}

	/**
 **  Nothing is done.
	**/
	public void keyTyped(KeyEvent e)
	{
	}

	/**
 **  Select the row starting with the letter just typed.
	**/
	public void keyReleased(KeyEvent e)
	{
		if (data.length <= 0)
			return;
		String keyChar = String.valueOf(e.getKeyChar());
		keyChar = keyChar.toUpperCase();
		// Matches the first letter of column 0 only. The search always starts at the top, so
		// repeating a letter does not cycle.
		for (int j = 0; j < data.length; j++)
			if (data[j][0].toUpperCase().startsWith(keyChar))
			{
				select(j);
				return;
			}
	}

	/**
 **  Nothing is done.
	**/
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
 **  Nothing is done.
	**/
	public void mouseExited(MouseEvent e)
	{
	}

	/**
 **  Detects when the mouse is over a column separator line and changes the cursor.
	**/
	public void mouseMoved(MouseEvent e)
	{
		if(equalSizedColumns) return;

		int x = e.getX() + origin.x;

		// Column 0's left edge is the list edge and cannot be dragged.
		for (int j = 1; j < title.length; j++)
		{
			if (Math.abs(x - column[j]) <= dragZoneWidth)
			{
				dragColumn = j;
				setCursor(DRAG_CURSOR);
				return;
			}
		}

		if (getCursor() == DRAG_CURSOR)
			setCursor(DEFAULT_CURSOR);

		// dragColumn 0 means no separator is under the mouse.
		dragColumn = 0;
	}

	/**
 **  Selects the row nearest the mouse click.
 **  A double-click prompts an ActionEvent.
	**/
	public void mousePressed(MouseEvent e)
	{
		if (dragColumn < 1)
		{
			// Clicks in the title row select nothing.
			if (e.getY() > rowHeight)
			{
				// The first row band is the title. With y 45, origin 0 and rowHeight 20 the row is
				// 45 / 20 - 1 = 1.
				nextFocusRow = (e.getY() + origin.y) / rowHeight - 1;

				if (nextFocusRow < data.length)
				{
					// Single mode clears a selected row first so changeFocusRow takes the "not
					// selected" branch and fires SELECTED again. Every click therefore reports,
					// while multiple mode toggles.
					if (!multiMode && isSelectedRow[nextFocusRow])
						isSelectedRow[nextFocusRow] = false;

					changeFocusRow(nextFocusRow, true, true);
					// The first click of a double-click has already selected the row, so the
					// action reports the new focus row.
					if (e.getClickCount() > 1)
						fireActionEvent(focusRow);
				}
			}

			if (!haveFocus && isFocusTraversable())
				requestFocus();
		}
		else
		{
			dragLineX = e.getX();
			drawDragLine();
			// Separator positions are stored in canvas coordinates, so the scroll offset is added.
			column[dragColumn] = dragLineX + origin.x;
		}
	}

	/**
 **  If a column line was dragged, this makes the new column widths permanent.
 **  Otherwise nothing is done.
	**/
	public void mouseReleased(MouseEvent e)
	{
		if (dragColumn < 1)
			return;

		drawDragLine();

		// Only the last separator affects the preferred width, so only it needs a full resize.
		if (dragColumn == column.length - 1)
			changeSize();

		dragColumn = 0;

		updateNow();
	}

	/**
 **  Nothing is done.
	**/
	public void mouseClicked(MouseEvent e)
	{
	}

	/**
 **  Moves the column separator lines if dragColumn >= 1.
 **  Otherwise nothing is done.
	**/
	public void mouseDragged(MouseEvent e)
	{
		if (dragColumn < 1)
			return;

		nextX = e.getX() + origin.x;

		// Keeps at least minColumnSize pixels to the left neighbour, and below, to the right
		// neighbour unless this is the last separator.
		if (nextX - minColumnSize < column[dragColumn - 1])
			return;

		if (dragColumn < column.length - 1 && nextX + minColumnSize > column[dragColumn + 1])
			return;

		// Erase the old XOR line, then draw it at the new position.
		drawDragLine();

		dragLineX = e.getX();

		drawDragLine();

		column[dragColumn] = dragLineX + origin.x;
	}

	// private variables

	private static final Cursor DRAG_CURSOR = new Cursor(Cursor.W_RESIZE_CURSOR);
	private static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

	private Scrollbar verticalBar;
	private Scrollbar horizontalBar;

	private ItemListener itemListeners;
	private ActionListener actionListeners;

	private String[] title;
	private String[][] data;
	private int[] column;

	private Graphics realGraphics;
	private Graphics offScreenGraphics;

	private Image dataImage;
	private Image titleBarImage;

	private Dimension size;
	private Dimension definedSize;
	private Dimension preferredSize;
	private Dimension canvasSize;
	private Dimension virtualSize;
	private Dimension maxSize;

	private Point origin;

	private Insets cellInsets;

	private Font font;
	private Font boldFont;
	private FontMetrics fontMetrics;
	private FontMetrics boldFontMetrics;
	private Rectangle dottedBox;

	private Color textColor;
	private Color backgroundColor;

	private boolean equalSizedColumns;
	private boolean created;
	private boolean verticalBarIsVisible;
	private boolean horizontalBarIsVisible;
	private boolean haveFocus;
	private boolean multiMode;
	private boolean isEnabled;
	private boolean drawGrid;
	private boolean[] isSelectedRow;

	private int selectionColumn;

	private int dragLineX;
	private int nextX;

	private int rowHeight;
	private int colWidth;

	private int xPos;
	private int xStringPos;
	private int yPos;
	private int yStringPos;
	private int baseLine;

	private int dragZoneWidth;
	private int dragColumn;
	private int scrollBarThickness;

	private int focusRow;
	private int nextFocusRow;

	private int minColumnSize;
	private int maxTextWidth;

	public void addLayoutComponent(String name, Component component)
	{
	}

	public void layoutContainer(Container target)
	{
		size = target.getSize();

		if (horizontalBarIsVisible)
		{
			horizontalBar.setSize(size.width, scrollBarThickness);
			horizontalBar.setLocation(0, size.height - scrollBarThickness);
		}
		if (verticalBarIsVisible)
		{
			// the vertical scrollbar starts below the title row
			if (horizontalBarIsVisible)
				verticalBar.setSize(scrollBarThickness, size.height - scrollBarThickness - rowHeight);
			else
				verticalBar.setSize(scrollBarThickness, size.height - rowHeight);
			verticalBar.setLocation(size.width - scrollBarThickness, rowHeight);
		}
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return getPreferredSize();
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return getPreferredSize();
	}

	public void removeLayoutComponent(Component component)
	{
	}
}
