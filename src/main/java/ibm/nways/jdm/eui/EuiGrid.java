package ibm.nways.jdm.eui;

import ibm.nways.jdm.JmaColors;
import ibm.nways.jdm.common.DisplayHint;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.LongInput;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SpecialValue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import mlsoft.mct.MlGridEvent;
import mlsoft.mct.MlGridListener;
import mlsoft.mct.MlIconMaker;
import mlsoft.mct.MlResources;

import netscape.security.PrivilegeManager;

import unnamed.Ml31Key;

/**
 *
 * Concrete class EuiGrid<BR>
 * Grid user interface component built in Java and built to
 * be a virtual grid built to view large tables of data
 *
 */

public class EuiGrid extends Panel implements MlGridListener, JDMInput,
							TableModelListener,
							ActionListener
{
  private boolean debug = false;
  public static Color backgroundColor = null;
  public static Color foregroundColor = null;
  public static Color headingBackgroundColor = null;
  public static Color headingForegroundColor = null;
  public static Color selectForegroundColor = null;
  public static Color selectBackgroundColor = null;

  private static Image statusOn = null;
  private static Image statusOff = null;

  /**
   * Table Listeners registered against the class
   */

  private Vector listeners = null;

  /*
   * Start of Grid Specific Variables
   */

  private int	gridWidth = 0;		// Pixel Width of the Grid
  private int	gridHeight = 0;	// Pixel Height of the Grid
  private int[] columnWidths;		// Width of column by index (in characters)
  private int 	columns = 0;		// Number of columns in the grid
  private int 	width = 0;		// Total width of a row (in characters)
  private int	rows = 0;		// Number of rows (lines) for data in the grid
  private int 	toprow = 0;		// Current top row in the container
  private int	selectedrow = 0;	// Current selected row in the container
  private int 	statusrow = 0;		// Current popup or status row
  private int 	bottomrow = 0;		// Current bottom row in a composite flow

  private FontMetrics metrics = null;
  private myGrid 		grid;
  private EuiGridController controller;

  /**
   * Source table from which data is taken
   */

  private EditableTableDataModel table = null;
  private TableColumnModel columnIds = null;

  /*
   * Switch to indicate the count of columns is now known
   */

  private boolean numColumnsKnown	= false;

  /*
   * Switch to indicate that the size of the grid is now fixed
   */

  private boolean sizefixed	= false;

  /**
   * Message text displayed above the grid
   */
  private Label	message;

  /*
   * Variables related to status and monitoring
   */

  private boolean withStatus = false;
  private int 	charWidth = 0;
  private Container scrollpane = null;
  private boolean containmentChecked = false;

  /*
   * Literals related to the text of headers
   */

  private static final String STATUSHEADER1 	= "statushdr1";
  private static final String CRMHEADER1 		= "crmhdr1";

  /*
   * Width constraints related to table layout
   */

  private static final int MAXCOLWIDTH 	= 35;

  /*
   * Popup menu information
   */

  private PopupMenu 	popup;
  private boolean		popupEnabled = false;
  private static final String MonitorMenuName 	= "monitorMenu";
  private static final String CritResourceMenuName 	= "critRMenu";
  private static final String EnableMenuName 	= "enableallMenu";
  private static final String DisableMenuName 	= "disableallMenu";
  private static final String MarkMenuName 		= "markallMenu";
  private static final String unMarkMenuName 	= "unmarkallMenu";

  private static final String NormalName 				= "normal";
  private static final String CriticalName 				= "critical";
  private static final String EnableAllNormalName 		= "normOnAll";
  private static final String EnableAllCriticalName 	= "critOnAll";
  private static final String DisableAllNormalName 		= "normOffAll";
  private static final String DisableAllCriticalName 	= "critOffAll";
  private static final String FindMenuName 				= "find";
  private static final String FindNextMenuName 			= "findnext";
  private static final String HelpName 					= "help";

  /**
   * Resource set initialized against resource bundle
   */
  protected static ResourceBundle myResources = null;

  private static final String EuiGridPopupName 	= "EuiGridPopup";


// Constructors --------------------------------------------------------------

  /**
   * Construct a simple default EuiGrid
   */
  public EuiGrid()
    {
    this(null, null);
    }

  /**
   * Construct an EuiGrid with a specific table containing data
   */
  public EuiGrid(EditableTableDataModel table)
    {
    this(table, null);
    }

  /**
   * Construct an EuiGrid with a specific table and list of columns
   * to view
   */
  public EuiGrid(EditableTableDataModel table, TableColumnModel columnIds)
    {
    this(table, columnIds, false);
    }
 /**
  * Construct an EuiGrid with a specific table and list of columns
  * to view and a possible status column
  */
 public EuiGrid(EditableTableDataModel table, TableColumnModel columnIds, boolean withStatus)
   {
   // Initialize external variables

   this.withStatus = withStatus;

   // The colours are static and only defaulted when null. They are shared by all grids, and values
   // set before the first grid is built are kept.
   if (backgroundColor == null) {
     backgroundColor = new Color(0,0,75);
     } // end if

   if (foregroundColor == null) {
     foregroundColor = Color.white;
     } // end if

   if (headingBackgroundColor == null) {
     headingBackgroundColor = SystemColor.textHighlight;
     } // end if

   if (headingForegroundColor == null) {
     headingForegroundColor = SystemColor.textHighlightText;
     } // end if

   if (selectForegroundColor == null) {
     selectForegroundColor = new Color(0xFFFFFF);
     } // end if

   if (selectBackgroundColor == null) {
     selectBackgroundColor = new Color(0x78);
     }

   // End initialization block

   if (table != null) {
     this.table = table;
     this.table.addTableModelListener(this);
     } // end if

   this.columnIds = columnIds;

   makeImages();

   // Create the grid and size it appropriately

   GridBagLayout layout = new GridBagLayout();
   setLayout(layout);

   // Create the initial message text above the grid

   message = new Label("                                                                                                               ");
   // The long blank text given to the label above sets its preferred width, so later messages are
   // not clipped.
   message.setFont(new Font("PLAIN", Font.ITALIC, 12));
   message.setForeground(JmaColors.textText);
   message.setBackground(JmaColors.background);
   GridBagConstraints cm = new GridBagConstraints();
   cm.fill = GridBagConstraints.NONE;
   cm.weightx = 0;
   cm.weighty = 0;
   cm.gridx = 0;
   cm.gridy = GridBagConstraints.RELATIVE;
   cm.gridwidth = GridBagConstraints.REMAINDER;
   cm.gridheight = 1;
   cm.anchor	= GridBagConstraints.WEST;
   cm.insets = new Insets(0,0,0,0);
   layout.setConstraints(message, cm);
   add(message);

   // Create the grid

   grid = new myGrid();
   grid.enable(new Ml31Key());

   // Create the buttons below the grid

   controller = new EuiGridController(columnIds);
   controller.addActionListener(this);

   MlResources resources = new MlResources();
   resources.add("horizontalSizePolicy", 1);
   resources.add("verticalSizePolicy", 1);
   resources.add("headingRows", 1);
   resources.add("autoSelect", false);
   resources.add("selectionPolicy", 0);
   resources.add("useAverageFontWidth", false);
   resources.add("allowColumnResize", true);
   grid.setValues(resources);

   if (debug)
     System.out.println("Grid initial resources set");

   resources.clear();

   resources.add("rowType", "CONTENT");
   resources.add("cellDefaults", true);
   resources.add("cellAlignment", "ALIGNMENT_CENTER");
   resources.add("background", SystemColor.menu);
   resources.add("foreground", SystemColor.menuText);
   resources.add("cellBackground", backgroundColor);
   resources.add("cellForeground", foregroundColor);
   resources.add("selectForeground", selectForegroundColor);
   resources.add("selectBackground", selectBackgroundColor);
   resources.add("columnSizePolicy", 1);
   resources.add("highlightThickness", 0);
   grid.setValues(resources);

   if (debug)
     System.out.println("Grid secondary resources set");

   // Set up the column headings

   setHeadings();

   // These per-column defaults must come after setHeadings, which is what creates the columns.
   // Columns 0 and 1 are the two status columns.
   resources.clear();

   resources.add("cellDefaults", true);
   resources.add("column", 0);
   resources.add("cellTopBorderType", 0);
   resources.add("cellBottomBorderType", 0);
   resources.add("cellType", 1);
   grid.setValues(resources);

   resources.clear();

   resources.add("cellDefaults", true);
   resources.add("column", 1);
   resources.add("cellTopBorderType", 0);
   resources.add("cellBottomBorderType", 0);
   resources.add("cellType", 1);
   grid.setValues(resources);

   // Create the popup menu if withstatus

   if (withStatus) {
     // The popup exists only with status columns. popupEnabled gates the heading-row popup.
     popup = getNewPopupMenu();
     popupEnabled = true;
     grid.add(popup);
     } // end if withStatus

   // Add the listener to the grid

   grid.addMlGridListener(this);

   if (debug)
     System.out.println("Attached to grid as listener");

   // Set up the layout and add final components

   GridBagConstraints cg = new GridBagConstraints();
   cg.fill = GridBagConstraints.NONE;
   cg.weightx = 1;
   cg.weighty = 0;
   cg.gridx = 0;
   cg.gridy = GridBagConstraints.RELATIVE;
   cg.gridwidth = GridBagConstraints.REMAINDER;
   cg.gridheight = 1;
   cg.anchor	= GridBagConstraints.WEST;
   cg.insets = new Insets(0,0,0,0);
   layout.setConstraints(grid, cg);

   GridBagConstraints ce = new GridBagConstraints();
   ce.fill = GridBagConstraints.NONE;
   ce.weightx = 0;
   ce.weighty = 0;
   ce.gridx = 0;
   ce.gridy = GridBagConstraints.RELATIVE;
   ce.gridwidth = GridBagConstraints.REMAINDER;
   ce.gridheight = 1;
   ce.anchor	= GridBagConstraints.WEST;
   ce.insets = new Insets(3,0,0,0);
   layout.setConstraints(controller, ce);

   // Add the grid and the controller

   add(grid);
   add(controller);

   if (debug)
     System.out.println("Layout complete in constructor");

   } // end Constructor (Advanced)

// End Constructors ----------------------------------------------------------

// Methods from the interfaces implemented ------------------------------------

 /**
  * Process action events coming from the controller
  */

 public void actionPerformed(ActionEvent event)
   {
   if (debug)
     System.out.println("EuiGrid::actionPerformed() called ...");

   String key = event.getActionCommand();

   if (key.equals("down")) {
     // When the table's last row is known, scrolling stops once bottomrow reaches getRowCount().
     // When it is not known, the window always advances so further rows can be requested.
     if (table.knownBottom()) {
       if (bottomrow < table.getRowCount()) {
         bottomrow++;
         toprow++;
         synchronized (getTreeLock()) {
           // The visible rows shift by one and only the newly exposed last grid row is refilled,
           // which costs one table row instead of a full refresh. toprow and bottomrow move
           // together, so the window size is unchanged.
           grid.moveRows(0, 1, rows - 1);
           } // end synchronized
         setRowContents(rows - 1, bottomrow);
         } // end if bottomrow
       } else {
         bottomrow++;
         toprow++;
         synchronized (getTreeLock()) {
           grid.moveRows(0, 1, rows - 1);
           } // end synchronized
         setRowContents(rows - 1, bottomrow);
       } // end else
     invalidate();
     // Revalidating the scroll pane makes it pick up the grid's new size after rows or columns
     // change.
     if (scrollpane != null)
       scrollpane.validate();
     } else if (key.equals("up")) {
       if (toprow > 0) {
         bottomrow--;
         toprow--;
         synchronized (getTreeLock()) {
           grid.moveRows(1, 0, rows - 1);
           }
         // Only the first grid row needs new contents after the shift.
         setRowContents(0, toprow);
         } // end if toprow > 0
       invalidate();
       if (scrollpane != null)
         scrollpane.validate();
       } else if (key.equals("top")) {
         toprow = 0;
         setInitialRow(null);
         refresh();
         } else if (key.equals("bottom")) {
           // Puts the last rows in view. With 100 table rows and 20 grid rows the new top is 81,
           // and it never goes below 0.
           toprow = Math.max(0, table.getRowCount()-rows+1);
             refresh();
             } else if (key.equals("pagedown")) {
               // The old bottom row becomes the new top, keeping one row of overlap. With a known
               // bottom it is capped at the "bottom" position: bottomrow 39, 50 table rows and 20
               // grid rows give min(39, 31) = 31.
               if (table.knownBottom())
                 toprow = Math.min(bottomrow, Math.max(0, table.getRowCount()-rows+1));
               else
                 toprow = bottomrow;
               refresh();
               } else if (key.equals("pageup")) {
                 if (toprow != 0) {
                   // This mirrors pagedown with one row of overlap: toprow 40 with 20 rows gives
                   // 21. At the top it does nothing.
                   toprow = Math.max(0, toprow-rows+1);
                   refresh();
                   } // end if toprow <> 0
                 } else if (key.equals("find")) {
                   ModelInfo instance = controller.getInput();
                   toprow = 0;
                   setInitialRow(instance);
                   refresh();
                   } // end if string key

   } // end actionPerformed

 /**
  * Add a listener to the list that is interested in being notified
  * of events being generated by the grid
  */
 public synchronized void addEuiGridListener(EuiGridListener listener)
   {
   // The list is created on first use. Adding the same listener twice delivers every event to it
   // twice.
   if (listeners == null)
     listeners = new Vector();
   listeners.addElement(listener);
   } // end method

 /**
  * Add a specified number of rows to the grid
  * Does not violate the number of rows in the datatable
  * and is equivalent  to <code>setVisibleRows</code>
  */
 public void addRows(int numrows)
   {
   setVisibleRows(numrows);
   } // end addRows

 /**
  * Widen a column if the given value does not fit in its current width
  */
 private void adjustColumnWidth(int column, String value)
   {
   // Column 0 is rejected along with out-of-range indexes. Callers pass col+1, which is always at
   // least 2.
   if (column >= columns || column <=0) {
     System.err.println("Error: column index out of bounds");
     return;
     } // end if error

   // The width is the text length plus 3, so "abcdef" asks for 9. Columns only ever grow here, and
   // the grid is told only when the width actually increases.
   int newwidth = value.length() + 3;

   if (newwidth <= columnWidths[column])
     return;

   MlResources resources = new MlResources();

   columnWidths[column] = newwidth;

   resources.clear();
   resources.add("column", column);
   resources.add("columnSizePolicy", 1);
   resources.add("columnWidth", newwidth);
   synchronized (getTreeLock()) {
     grid.setValues(resources);
     } // end synchronized

   } // end of adjustColumnWidth

 /**
  * Delete all rows from the grid (logical and visual)
  */
 public void deleteAllRows()
   {
   synchronized (getTreeLock()) {
     grid.deleteAllRows(1);
     } // end synchronized
   } // end of deleteAllRows()

 /**
  * Deselect all rows in the grid
  */
 public void deselectAllRows()
   {
   synchronized (getTreeLock()) {
     grid.deselectAllRows(false);
     } // end synchronized
   } // end of deselectAllRows()

 /**
  * Deselect all rows in the grid
  */
 public void deselectAllRows(boolean recurse)
   {
   // The flag is ignored, and all rows are deselected either way.
   deselectAllRows();
   } // end of deselectAllRows(boolean)


 /**
  * Deselect an individual row from the grid (always relative
  * to the current row context which starts at top row
  * and ends at the bottom)
  */
 public void deselectRow(int numrow)
   {
   synchronized (getTreeLock()) {
     grid.deselectRow(numrow, false);
     } // end synchronized
   } // end of deselectRow()

 /**
  * Return a new Popup Menu
  */
 public PopupMenu getNewPopupMenu()
   {
   // The main popup menu container
   PopupMenu popup = new PopupMenu();
   popup.setName(EuiGridPopupName);

   // The implementation of the listener for the menu items
   StatusMonitoringAdapter myadapter = new StatusMonitoringAdapter();

   // Create each submenu component of the popup menu
   Menu monitorMenu = new Menu(EuiGrid.messageText(MonitorMenuName));
   monitorMenu.setName(MonitorMenuName);
   popup.add(monitorMenu);

   // Create each explicit menu item for the monitoring choice
   MenuItem grenable = new MenuItem(EuiGrid.messageText(EnableMenuName));
   grenable.addActionListener(myadapter);
   grenable.setName(EnableAllNormalName);
   monitorMenu.add(grenable);

   MenuItem grdisable = new MenuItem(EuiGrid.messageText(DisableMenuName));
   grdisable.addActionListener(myadapter);
   grdisable.setName(DisableAllNormalName);
   monitorMenu.add(grdisable);

   MenuItem find = new MenuItem(EuiGrid.messageText("Find"));
   find.addActionListener(myadapter);
   find.setName(FindMenuName);
   monitorMenu.add(find);
   find.setEnabled(true);

   MenuItem findn = new MenuItem(EuiGrid.messageText("Find Next"));
   findn.addActionListener(myadapter);
   findn.setName("findn");
   monitorMenu.add(findn);
   findn.setEnabled(true);

   // Critical Resource Monitoring Submenu
   Menu criticalMenu = new Menu(EuiGrid.messageText(CritResourceMenuName));
   criticalMenu.setName(CritResourceMenuName);
   popup.add(criticalMenu);

   // Create each explicit menu item for putting into this
   MenuItem grmark = new MenuItem(EuiGrid.messageText(MarkMenuName));
   grmark.addActionListener(myadapter);
   grmark.setName(EnableAllCriticalName);
   criticalMenu.add(grmark);

   MenuItem grunmark = new MenuItem(EuiGrid.messageText(unMarkMenuName));
   grunmark.addActionListener(myadapter);
   grunmark.setName(DisableAllCriticalName);
   criticalMenu.add(grunmark);

   MenuItem findc = new MenuItem(EuiGrid.messageText("Find"));
   findc.addActionListener(myadapter);
   findc.setName("findcrit");
   criticalMenu.add(findc);
   findc.setEnabled(true);

   MenuItem findnc = new MenuItem(EuiGrid.messageText("Find Next"));
   findnc.addActionListener(myadapter);
   findnc.setName("findncrit");
   criticalMenu.add(findnc);
   findnc.setEnabled(true);

   return popup;
   }

 /**
  * Returns an object reflecting the value of the component
  */
 public Object getValue()
   {
   // The grid always reports an empty Vector as its value.
   return(new Vector());
   } // end of getValue()

 /**
  * Do the low level work of the popup menu;
  */

 private void gridPopup(boolean setMarkOn, boolean forEntireGrid, boolean isCritical)
   {
   Object  result = null;

   // Under a Netscape VM the UniversalConnect privilege is requested before the table is changed
   // below.
   if (System.getProperty("java.vendor").indexOf("Netscape") >= 0) {
     PrivilegeManager.enablePrivilege("UniversalConnect");
     } // end if

   Image iconitem;

   if (setMarkOn)
     iconitem = statusOn;
   else
     iconitem = statusOff;

   int column;

   // Column 0 holds the monitoring mark and column 1 the critical mark. The same mapping is used
   // in onGridEvent and setRowContents.
   if (isCritical)
     column = 1;
   else
     column = 0;

   // Check to see if we should set the monitoring flag on all rows
   if (forEntireGrid) {

     MlResources resources = new MlResources();
     resources.clear();

     resources.add("column", column);
     resources.add("rowRangeStart", 0);
     // Only rows that hold table data get the image. With 30 table rows, toprow 25 and 20 grid
     // rows the range is 0..4. The table itself is updated for every row by passing -1.
     resources.add("rowRangeEnd", Math.min(table.getRowCount()-toprow-1, rows-1));
     resources.add("cellImage", iconitem);

     synchronized (getTreeLock()) {
       grid.setValues(resources);
       } // end synchronized

     if (debug)
       if (isCritical)
         System.out.println("Setting critical flag for all rows to " + (iconitem == statusOn));
       else
         System.out.println("Setting monitoring flag for all rows to " + (iconitem == statusOn));

     if (setMarkOn) {
       if (!isCritical)
         table.setMonitoring(-1, setMarkOn);
       else
         table.setCritical(-1, setMarkOn);
       } else {
         if (!isCritical)
           table.setMonitoring(-1, setMarkOn);
         else
           table.setCritical(-1, setMarkOn);
       } // end else setMarkOn

     } else {   // This is for a single row only ...

       synchronized (getTreeLock()) {
         MlResources resources = new MlResources();
         resources.clear();

         // statusrow is a grid row, set by the last status-column click. The table row is
         // statusrow + toprow.
         resources.add("row", statusrow);
         resources.add("column", column);
         resources.add("cellImage", iconitem);

         grid.setValues(resources);
         } // end synchronized

       if (debug)
         System.out.println("Setting monitoring flag on row " + (statusrow + toprow) + " to " + (iconitem == statusOn));

       if (setMarkOn) {
         if (!isCritical)
           table.setMonitoring(statusrow + toprow, true);
         else
           table.setCritical(statusrow + toprow, true);
         } else {
           if (!isCritical)
             table.setMonitoring(statusrow + toprow, false);
           else
             table.setCritical(statusrow + toprow, false);
           } // end else setMarkOn

     } // end if forEntireGrid

   } // end of gridPopup

  /**
   * Indicates that the entire row should be represented as a
   * NULL value.
   */
  public boolean ignoreValue()
    {
    return(false);
    } // end of ignoreValue()

  /*
   * Given a OID instance (in string format...)
   */

  public String indexString(ModelInfo instance)
    {
    StringBuffer result = new StringBuffer();
    boolean firstindex = true;

    for (Enumeration columnTest = columnIds.getColumns(); columnTest.hasMoreElements(); ) {
      TableColumn tableColumn = (TableColumn)columnTest.nextElement();

      // Only index columns go into the string, joined by commas in column order: index values 3
      // and 7 give "3,7". Every index identifier must be present in instance.
      if (tableColumn.getIsIndex()) {
        String columnName = (String)tableColumn.getIdentifier();
        if (!firstindex)
          result.append((char)',');
        result.append(instance.get(columnName).toString());
        firstindex = false;
        } // end if isIndex()

      } // end of for Enumeration

    return(result.toString());

    } // end of indexString()

  /**
   * Invalidate the geometry of the component
   */

  public void invalidate()
    {

    // The enclosing ScrollPane is looked up only on the first call, and the result is kept even
    // when it is null. If the grid has no parent at that point, no scroll pane is ever found.
    if (!containmentChecked) {
      Container possWrap = getParent();

      while ((possWrap != null) && (scrollpane == null)) {
        if (debug)
          System.out.println("Checking parent " + possWrap + " for ScrollPane");
        if (possWrap instanceof ScrollPane)
          scrollpane = possWrap;
        possWrap = possWrap.getParent();
        } // end while poss not null

      if (debug)
        System.out.println("ScrollPane = " + scrollpane);

      containmentChecked = true;

      } // end if !containmentChecked

    super.invalidate();

    } // end of invalidate()

  /**
   * Checks if value is valid--represents a valid object
   * to the semantics of a particular component
   */
  public boolean isValidValue()
    {
    return(true);
    } // end of isValidValue()

  /**
   * Build the checkmark image used in the status columns
   */
  public void makeImages()
    {
    // The images are static and built once for all grids. The rows below draw a 12 by 12 checkmark
    // from top to bottom.
    if (statusOn == null) {

      MlIconMaker maker = new MlIconMaker();
      maker.setDimensions(12, 12);
      maker.setColor('B', 0xFFFFFFFF);

      maker.setPixels("            ");  // 12 
      maker.setPixels("           B");  // 11
      maker.setPixels("          BB");  // 10
      maker.setPixels("         BB ");  // 9
      maker.setPixels("        BB  "); // 8
      maker.setPixels("  B    BB   ");
      maker.setPixels(" BB   BBB   ");
      maker.setPixels("  BB BBB    ");
      maker.setPixels("   BBBBB    ");
      maker.setPixels("    BBB     ");
      maker.setPixels("     BB     ");
      maker.setPixels("            ");  // 1

      statusOn = maker.createImage(this);
      // statusOff is left null, so an unmarked cell carries no image. The toggle in onGridEvent
      // relies on this when it compares the current cell image with statusOff.
      statusOff = null;

      } // end if statusOn == null

    } // end makeImages()

  protected static String messageText(String key)
    {
    try {
      // The bundle is loaded once and shared by all grids. Any failure, including a missing key,
      // returns the key itself as the text.
      if (myResources == null) {
        myResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.EuiGridResources");
        } // end if

      if (myResources == null)
        return(key);

      return(myResources.getString(key));

      } catch (Exception e) {
        return(key);
      } // end try/catch

    } // end messageText()

  /**
   * When any mouse-related event happens to/on the grid, appropriately handle it
   */

  public void onGridEvent(MlGridEvent event)
    {
    String key = null;
    EuiGridEvent euievent = null;

    int type = event.getType();

    switch (type) {

      case 5011:	// column resized
        if (debug)
          System.out.println("Column " + event.getColumn() + " resized");
        invalidate();
        if (scrollpane != null)
          scrollpane.validate();
        break;
      case 5014:	// cell selected
        if (debug)
          System.out.println("Cell " + event.getRow() + "," + event.getColumn() + " selected");

        // Grid rows are relative to the visible window, so toprow is added to get the table row.
        // Clicks below the last table row are ignored entirely.
        if ((event.getRow() + toprow) < table.getRowCount()) {
          if (debug)
            System.out.println("Click falls within an active row ...");

          euievent = new EuiGridEvent(this, 2001,
                                      event.getRow() + toprow, event.getColumn());

          MouseEvent mevent = (MouseEvent)event.getOriginalEvent();
          // Row type 0 is the heading row. Clicking it only shows the popup when status columns
          // exist, and no listener event is sent.
          if (event.getRowType() == 0) {

            if (debug)
              System.out.println("Heading selected, column = " + event.getColumn());

            if (popupEnabled)
              popup.show(mevent.getComponent(), mevent.getX(), mevent.getY());
            break;

            } // end if rowType

          // If the column is neither a status column or a crit column, then do a general rowSelect

          if (event.getColumn() != 0 && event.getColumn() != 1) {
            // selectedrow holds the table row, not the grid row. setRowContents reselects it after
            // every rewrite.
            selectedrow = event.getRow()+toprow;

            if ((listeners != null) && ((event.getRow() + toprow) < table.getRowCount())) {
              for (int i = 0; i < listeners.size(); i++) {
                ((EuiGridListener)listeners.elementAt(i)).onEuiGridEvent(euievent);
                } // end for
              } // end if listeners not null

            break;

            } else {

              // If the column is one of the status columns, but ALT click or Middle Click,
              // then we bring up the popup.
              statusrow = event.getRow();

              boolean showAll = false;

              // A middle or right button press opens the popup instead of toggling. A
              // popup-trigger event does the same even on the left button.
              if (((mevent.getModifiers() & InputEvent.BUTTON2_MASK) !=0) ||
                  ((mevent.getModifiers() & InputEvent.BUTTON3_MASK) !=0))
                showAll = false;
              else
                showAll = true;

            // A plain click toggles the mark on the clicked row only

            if (showAll && !mevent.isPopupTrigger()) {
              boolean setMarkOn = false;
              boolean isCritical = false;
              boolean forEntireGrid = false;

              Image iconInUse = (Image)grid.getCellValue(event.getRow(), event.getColumn(), "cellImage");

              // A cell with no image, i.e. statusOff, gets marked. Any other image clears the
              // mark, so a plain click flips the flag for that one row.
              if (iconInUse == statusOff)
                setMarkOn = true;

              if (event.getColumn() == 1)
                isCritical = true;

              gridPopup(setMarkOn, forEntireGrid, isCritical);
              } else {
                popup.show(mevent.getComponent(), mevent.getX(), mevent.getY());
              } // end if showAll

            break;
            } // end if column is col 0 or 1
          } // end if row w/in valid range

        break;
      default:
        break;
    } // end switch

    } // end onGridEvent()

  /**
   * Refresh the display from the model data provided
   */

  public void refresh()
    {
    if (columnIds != null) {
      // While the size is not fixed this loop keeps going past rows, because each non-empty table
      // row makes setRowContents append a grid row and bump rows. It ends only once sizefixed is
      // set, either by setVisibleRows or by the first table row whose values are all null.
      for (int i = 0; (i < rows || !sizefixed); i++) {
        setRowContents(i, toprow+i);
        } // end for

      bottomrow = toprow+rows-1;
      } // end if columnIds != null

    invalidate();
    if (scrollpane != null)
      scrollpane.validate();
    } // end refresh()

  /**
   * Remove a listener from the list of receivers
   */
  public synchronized void removeEuiGridListener(EuiGridListener listener)
    {
    // removeElement drops only the first occurrence of a listener added more than once.
    if (listeners != null)
      listeners.removeElement(listener);
    } // end method

  /**
   * Scroll the display back to the top of the context
   */
  public void scrollToTop()
    {
    toprow = 0;
    setInitialRow(null);
    } // end of scrollToTop()

  /**
   * Select an individual row from the grid (always relative
   * to the current row context which starts at top row
   * and ends at the bottom)
   */
  public void selectRow(int rownum)
    {
    if (debug)
      System.out.println("rownum=" + rownum + " toprow=" + toprow + " bottomrow=" + bottomrow + "rows=" + rows);

    // first deselect any rows that may be selected

    deselectAllRows();

    // now DO the select operation

    if ((rownum >= toprow) && (rownum < (toprow + rows))) {
      synchronized (getTreeLock()) {
        // rownum is a table row and is mapped to a grid row by subtracting toprow. Rows outside
        // toprow..toprow+rows-1 are not selected, but the earlier deselect still clears any
        // selection.
        grid.selectRow(rownum-toprow, false);
        } // end synchronized
      } // end if rownum <= bottomrow

    } // end of selectRow()

  /**
   * Select an individual row from the grid; the flag is ignored
   */
  public void selectRow(int rownum, boolean recurse)
    {
    selectRow(rownum);
    } // end of selectRow(int, boolean)

  /**
   * Signal that the top row has been selected or scrolled to
   * so that the listeners on the component may perform
   * specific action
   */
  private void selectTopRow()
    {
    // Listeners receive the table row toprow with column 0. Nobody is told when toprow is at or
    // past getRowCount().
    selectedrow = 0;

    EuiGridEvent euievent = new EuiGridEvent(this, 2001, toprow, 0);

    if ((listeners != null) && (toprow < table.getRowCount())) {
      for (int i = 0; i < listeners.size(); i++) {
        ((EuiGridListener)listeners.elementAt(i)).onEuiGridEvent(euievent);
        }
      }

    } // end of selectTopRow()

  /**
   * Sets the column headings for the table
   */
  public void setHeadings()
    {
    if (debug)
      System.out.println("Entering setHeadings()");

    if (columnIds != null) {
      // The heading text is pipe-separated in grid column order: status header, critical header,
      // then each column's header value.
      StringBuffer headingLine = new StringBuffer(EuiGrid.messageText(STATUSHEADER1));
      headingLine.append((char)'|');
      headingLine.append(EuiGrid.messageText(CRMHEADER1));

      // Two extra grid columns come before the table's columns for the status marks.
      columns = (columnIds.getColumnCount()+2);
      columnWidths = new int[columns];

      if (columnIds != null) {

        for (java.util.Enumeration columnTest = columnIds.getColumns(); columnTest.hasMoreElements(); ) {
          TableColumn tableColumn = (TableColumn)columnTest.nextElement();
          String columnName = (String)tableColumn.getHeaderValue();
          headingLine.append((char)'|');
          headingLine.append(columnName);
          } // end of for Enumeration

        } // end if columnIds != null

      // Now set the headings in the grid control

      MlResources resources = new MlResources();

      synchronized (getTreeLock()) {

        // The column count and heading text are set while the layout is frozen. It is unfrozen
        // before colours and widths are applied.
        grid.setValue("layoutFrozen", true);

        grid.addColumns(1, -1, columns);

        grid.setStrings(0, 0, 1, 0, headingLine.toString());

        grid.setValue("layoutFrozen", false);

        // set the heading color attributes

        resources.clear();

        resources.add("rowType", "HEADING");
        resources.add("cellBackground", headingBackgroundColor);
        resources.add("cellForeground", headingForegroundColor);

        grid.setValues(resources);

        width = 0;
        int col = 0;

        // The first two columns are the status columns and consume no table column
        for (java.util.Enumeration columnTest = columnIds.getColumns(); columnTest.hasMoreElements(); ) {
          int cw;

          // col 0 and col 1 are the status columns and take nothing from the enumeration, so the
          // loop runs getColumnCount()+2 times. With no table columns it never runs, and every
          // width stays 0.
          if (col == 0)
            if (withStatus)
              cw = EuiGrid.messageText(STATUSHEADER1).length();
            else
              cw = 0;
          else if (col == 1)
            if (withStatus)
              cw = EuiGrid.messageText(CRMHEADER1).length();
            else
              cw = 0;
            else {
              TableColumn tableColumn = (TableColumn)columnTest.nextElement();
              String columnName = (String)tableColumn.getHeaderValue();
              // A data column starts two characters wider than its header text: "Name" gives 6.
              // Status columns take their header text length only when withStatus is set, and 0
              // otherwise.
              cw = columnName.length()+2;
            } // end else

          columnWidths[col] = cw;
          width += cw;

          if (debug)
            System.out.println("Setting width of col=" + col + " to " + columnWidths[col]);

          resources.clear();

          resources.add("column", col);
          resources.add("columnSizePolicy", 1);
          resources.add("columnWidth", columnWidths[col]);

          grid.setValues(resources);

          col++;

          } // end of for Enumeration outer

      } // end synchronized

    } // end if columnIds != null

    if (debug)
      System.out.println("Exiting setHeadings()");

    } // end setHeadings()

  /**
   * Sets the column headings for the table.  Each header is separated by
   * separators usually the pipe character '|'.
   */
  public void setHeadings(String headings)
    {
    // Intentionally Empty to keep this built in display from being accessed
    } // end of setHeadings(String)

  /**
   * Sets the row where the grid should start.
   */
  public void setInitialRow(ModelInfo instance)
    {
    // knownTop is read before setTopRow so a change in it can be detected. Listeners are told
    // about the new top row when it flips or when a start instance was given.
    boolean knowntop = table.knownTop();
    table.setTopRow(instance);

    if (instance == null) {
      // Blanks rather than an empty string keep the label's width for the next "startAt" message.
      message.setText("                                           ");
      message.invalidate();
      } else {
        Object[] messageArguments = {indexString(instance)};
        MessageFormat formatter = new MessageFormat(EuiGrid.messageText("startAt"));
        message.setText(formatter.format(messageArguments));
        message.invalidate();
        } // end else

    if ((knowntop != table.knownTop()) ||
        (instance != null))
      selectTopRow();

    } // end setInitialRow()

  /**
   * Sets the row based on the row number specified a value having a toString()
   * appropriate to the formatted contents of the cells of the tabular grid
   */
  protected void setRowContents(int gridrow, int tablerow)
    {
    StringBuffer rowValues = new StringBuffer(255);

    int row = 1;
    boolean isEmpty = true;

    if (debug)
      System.out.println("setRowContents()-before: grid row=" + gridrow + " table row =" + tablerow +
                         " rows=" + rows + " top=" + toprow + " bot=" + bottomrow + " count=" + table.getRowCount());

    try {

      int col = 1;

      // Grid row text is pipe-separated with grid columns 0 and 1 left empty for the status
      // images. This leading bar plus the bar before each value gives, for values "a" and "b", the
      // text "||a|b".
      rowValues.append((char)'|');

      for (java.util.Enumeration columnTest = columnIds.getColumns(); columnTest.hasMoreElements(); ) {
        TableColumn tableColumn = (TableColumn)columnTest.nextElement();
        String columnName = (String)tableColumn.getIdentifier();

        int columnType = tableColumn.getType();

        // Values are read by column identifier, while headings use the header value, so the two
        // can differ.
        Object nextValue = (Object)table.getValueAt(columnName, tablerow);
        String dispHint = tableColumn.getDisplayHint();

        String strValue = "";
        rowValues.append((char)'|');

        if (nextValue != null) {
          // A SpecialValue always bypasses the display hint and is shown with toString().
          if ((dispHint == null) ||	//each entry for an EMGR table may have its own enum table
            (nextValue instanceof SpecialValue)) {
            strValue = nextValue.toString();	//so we don't know ahead of time if
            // Type 16 without a display hint is shown through translateEnum when the value parses
            // as an int. Otherwise the raw text is kept.
            if (columnType == 16) {	//we need to call translateEnum
              try {
                int enumInt = Integer.parseInt(strValue);
                strValue = table.translateEnum(columnName,enumInt);
              } catch (NumberFormatException nfe) {
                }
            } // end if columnType
          } else {
            try {
              System.out.println("*** Using display hint to format column in a table");

              // Each type group expects a particular value class: Integer for 3/16/17, LongInput
              // for 1/2, OctetString for 7/9/10/14, String for 5, and IPAddress for 4/6.
              switch (columnType) {
                case 3:
                case 16:
                case 17:
                  strValue = DisplayHint.stringFromHint(dispHint, ((Integer)nextValue).longValue());
                  break;

                case 1:
                case 2:
                  strValue = DisplayHint.stringFromHint(dispHint, ((LongInput)nextValue).getValue());
                  break;

                case 7:
                case 9:
                case 10:
                case 14:
                  strValue = DisplayHint.stringFromHint(dispHint, ((OctetString)nextValue).value);
                  break;

                case 5:
                  strValue = DisplayHint.stringFromHint(dispHint, ((String)nextValue).getBytes());
                  break;

                case 4:
                case 6:
                  strValue = DisplayHint.stringFromHint(dispHint, ((IPAddress)nextValue).getBytes());
                  break;

                default:
                  System.out.println("Error: Unable to apply display hint " + dispHint +
                                     " to object of type " + nextValue.getClass().getName() + " in EuiGrid");
                  // Any other type with a hint is shown as "BadTranslation".
                  strValue = "BadTranslation";
              }
            }
            catch (ClassCastException e) {
              // After a class mismatch strValue stays "", and the row still counts as non-empty.
              System.out.println("ClassCastException applying DISPLAY-HINT to column");
              System.out.println("Type of incoming object = " + columnType );
              System.out.println("Class of incoming object = " + nextValue.getClass().getName());
              }
            }

          // Values longer than MAXCOLWIDTH are cut to 35 characters plus " ...", 39 in all. After
          // adjustColumnWidth adds 3, no value widens a column past 42.
          if (strValue.length() > EuiGrid.MAXCOLWIDTH)
            strValue = strValue.substring(0, EuiGrid.MAXCOLWIDTH)+" ...";

          rowValues.append(strValue);
          // col starts at 1 and the status columns take grid columns 0 and 1, so table column col
          // sits in grid column col+1. The first table column therefore widens grid column 2.
          adjustColumnWidth(col+1, strValue);

          isEmpty = false;

          } // end if nextValue != null

        col++;

        } // end of for Enumeration

      // If there is still room in the grid, then add a row ...
      // Otherwise, just set the text contents within the grid ....

      if (!sizefixed) {
        // A row counts as empty only when every column value is null. The first empty row fixes
        // the grid size and is not added, so a growing grid stops at the end of the data.
        if (isEmpty == true) {
          sizefixed = true;
          } else {
            synchronized (getTreeLock()) {
              grid.addRows(1, -1, 1);
              // In growing mode a row is appended first and then written at gridrow, so callers
              // fill grid rows in order from 0.
              grid.setStrings(gridrow, rowValues.toString());
              } // end synchronized
            rows++;
            bottomrow++;
            } // end not size fixed, end adding a row
        } else { // size is fixed, just set the strings
          synchronized (getTreeLock()) {
            grid.setStrings(gridrow, rowValues.toString());
            }
          } // end sizefixed

      // Manage the setting or non-setting of the selection status Of The Row

      Image status = EuiGrid.statusOff, crm = EuiGrid.statusOff;
      if (debug)
        System.out.println("Setting checkmark: gridrow=" + gridrow + " tablerow=" + tablerow +
                           " count=" + table.getRowCount());

      // Both marks stay off for empty rows and rows at or past getRowCount(), so blank rows at the
      // bottom of a fixed-size grid show no checkmark.
      if (!isEmpty && tablerow < table.getRowCount()) {
        if (table.isMonitored(tablerow))
          status = EuiGrid.statusOn;
        if (table.isCritical(tablerow))
          crm = EuiGrid.statusOn;
        } // end if !isEmpty

      if (debug) {
        if (status == EuiGrid.statusOn)
          System.out.println("Status Checkmark set to ON");
        else
          System.out.println("Status Checkmark set to OFF");

        if (crm == EuiGrid.statusOn)
          System.out.println("Critical Checkmark set to ON");
        else
          System.out.println("Critical Checkmark set to OFF");
        } // end if debug

      // Both status cells are always rewritten, so a reused grid row never keeps a stale mark.
      synchronized (getTreeLock()) {
        MlResources resources = new MlResources();
        resources.clear();
        resources.add("row", gridrow);
        resources.add("column", 0);
        resources.add("cellImage", status);
        grid.setValues(resources);

        resources.clear();
        resources.add("row", gridrow);
        resources.add("column", 1);
        resources.add("cellImage", crm);
        grid.setValues(resources);
        } // end synchronized

      } catch (ArrayIndexOutOfBoundsException e) {
        // Do nothing here, treat this as an unrecoverable error
      } // end try/catch

    // maintain the updated indication

    selectRow(selectedrow);

    if (debug)
      System.out.println("setRowContents()-after: grid row=" + gridrow + " table row =" + tablerow +
                         " rows=" + rows + " top=" + toprow + " bot=" + bottomrow + " count=" + table.getRowCount());
    } // end setRowContents

  /**
   * Sets the row contents based on the row number specified a value having a toString()
   * appropriate to the formatted contents of the cells of the tabular grid
   */
  public void setRowContents(int row, String contents)
    {
    // a convenience definition mapped to setStrings()

    synchronized (getTreeLock()) {
      grid.setStrings(row, contents);
      } // end synchronized

    } // end of setRowContents

  /**
   * Sets the row contents based on the row number specified a value having a toString()
   * appropriate to the formatted contents of the cells of the tabular grid
   */
  public void setStrings(int row, String contents)
    {
    setRowContents(row, contents);

    } // end of setStrings

  /**
   * Sets the value of the component.  In effect treats the component
   * like a text field in terms of set / get / set / get.
   */
  public void setValue(Object input)
    {
    // Intentionally Empty to keep this built in display from being accessed
    // in OOP methods as a value object

    } // end of setValue(Object)

  /**
   * Intentionally Empty to keep this built in display from being accessed
   * in OOP methods as a textfield would
   */
  public void setValue(String input)
    {
    // Intentionally Empty to keep this built in display from being accessed
    // in OOP methods as a textfield would

    } // end of setValue(String)

  /**
   * Set Visible rows sets the number of desired rows in the viewable
   * portion of the grid.
   */
  public void setVisibleRows(int numrows)
    {
    // delete all rows and update the # of desired rows

    synchronized (getTreeLock()) {
      // Current rows are replaced by exactly numrows empty rows. The size is then fixed, so
      // refresh fills that many rows and stops growing the grid.
      grid.deleteRows(1, 0, rows);

      grid.addRows(1, -1, numrows);
      } // end synchronized
    rows = numrows;
    sizefixed = true;
    } // end setVisibleRows()

  /**
   * Report that the model has changed (one cell only)
   * (fire notification goes to the appropriate listeners)
   */
  public void tableCellChanged(TableModelEvent event)
    {

    } // end tableCellChanged(2)

  /**
   * Report that the model has changed (fire notification
   * goes to the appropriate listeners)
   */
  public void tableChanged(TableModelEvent event)
    {

    } // end tableChanged(1)

  /**
   * Called to notify that a change has occurred.
   */
  public void tableRowsChanged(TableModelEvent event)
    {

    } //

  /**
   * Report that the model has inserted a row
   */
  public void tableRowsInserted(TableModelEvent event)
    {
    int[] updatedrows = event.getRowIndices();

    if (debug)
      System.out.println("Row Inserted Event received for row " + updatedrows[0]);

    } // end tableRowsInserted()

  /**
   * Report that the model has removed a row
   * (fire notification goes to the appropriate listeners)
   */
  public void tableRowsRemoved(TableModelEvent event)
    {

    } // end tableRowsRemoved()

  /**
   * Return a string representation suitable
   * for a status bar
   */
  public String toString()
    {
    return("Table");
    } // end of toString()

// End Implementation of the interface methods -------------------------------

// Variable Definitions that implement each of the Classes for this file -----

  /**
   * Implementation of ActionListener for status/monitoring selections
   * from the vertical part of the grid
   */
  class StatusMonitoringAdapter implements ActionListener
    {
    public void actionPerformed(ActionEvent event)
      {
      boolean isCritical = false;
      int i = 0;
      int col = 0;

      MenuComponent mcomponent = (MenuComponent)event.getSource();

      if (debug)
        System.out.println("actionname = " + mcomponent.getName());

      String key = mcomponent.getName();
      // Menu items are told apart by component name, which getNewPopupMenu sets.
      if (key.equals(EnableAllNormalName)) {
        gridPopup(true, true, isCritical);
        } else if (key.equals(DisableAllNormalName)) {
          gridPopup(false, true, isCritical);
          } else if (key.equals(EnableAllCriticalName)) {
            gridPopup(true, true, true);
            } else if (key.equals(DisableAllCriticalName)) {
              gridPopup(false, true, true);
              } else if (key.equals("find")) {
                boolean found = false;
                int count = table.getRowCount();

                // The first monitored row from the start of the table becomes the top row. The
                // found flag stops later matches from refreshing again, and with no match the view
                // stays put.
                for (int j = 0; j < count; j++) {
                  if (found == false) {
                    if (table.isMonitored(j)) {
                      toprow = j;
                      refresh();
                      found = true;
                      } // end isMonitored
                    } // end found == false
                  } // end for j < count
              } else if (key.equals("findn")) {
                boolean found = false;
                int count = table.getRowCount();

                // The search starts after the current top row, so repeated "findn" walks forward
                // through the monitored rows.
                for (int j = toprow + 1; j < count; j++) {
                  if (found == false) {
                    if (table.isMonitored(j)) {
                      toprow = j;
                      refresh();
                      found = true;
                      } // end isMonitored
                    } // end found == false
                  } // end for j < count
              } else if (key.equals("findcrit")) {
                boolean found = false;
                int count = table.getRowCount();

                for (int j = 0; j < count; j++) {
                  if (found == false) {
                    if (table.isCritical(j)) {
                      toprow = j;
                      refresh();
                      found = true;
                      } // end isCritical
                    } // end found == false
                  } // end for j < count
              } else if (key.equals("findncrit")) {
                boolean found = false;
                int count = table.getRowCount();

                for (int j = toprow + 1; j < count; j++) {
                  if (found == false) {
                    if (table.isCritical(j)) {
                      toprow = j;
                      refresh();
                      found = true;
                      } // end isCritical
                    } // end found == false
                  } // end for j < count
              } // end if key

      } // end of actionPerformed

    } // end of class StatusMonitoringAdapter


  /**
   * The grid of an EuiGrid: never laid out smaller than it wants, and events handled under the
   * tree lock, as the row updates from other threads hold it.
   */
  static class myGrid extends mlsoft.mct.MlGrid {
    public java.awt.Dimension getMinimumSize() {
      return getPreferredSize();
    }

    protected void processEvent(java.awt.AWTEvent e) {
      synchronized (getTreeLock()) {
        super.processEvent(e);
      }
    }
  }
} // end of class EuiGrid
