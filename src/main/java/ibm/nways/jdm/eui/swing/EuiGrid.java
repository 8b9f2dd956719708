/*
 * Shows a scrolling window onto the rows of an EditableTableDataModel in a JTable, with a message
 * label above it and an EuiGridController below it. MyTableModel holds only the rows on screen,
 * each as a Vector of display strings. setRowContents fetches, formats, truncates and stores one
 * table row into one grid slot. refresh and the controller's commands in actionPerformed move the
 * shared toprow, bottomrow and rows counters and refill the slots. Selections on the JTable become
 * EuiGridEvents carrying absolute table row numbers, and with status enabled a popup menu can
 * scroll to monitored or critical rows.
 */
package ibm.nways.jdm.eui.swing;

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
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class EuiGrid extends JPanel
   implements JDMInput, ActionListener, ListSelectionListener
{

   //*************************************************************************
   //***  Class Variables
   //*************************************************************************

   private boolean         debug        = false;

   /**
    * Shared by every EuiGrid; the constructor fills in only those still null, so a caller who sets
    * one before the first grid is built overrides its default for all grids.
    */
   public  static Color    backgroundColor            = null;
   public  static Color    foregroundColor            = null;
   public  static Color    headingBackgroundColor     = null;
   public  static Color    headingForegroundColor     = null;
   public  static Color    selectForegroundColor      = null;
   public  static Color    selectBackgroundColor      = null;

   /**
    * Built once for the whole class by makeImages; statusOff is left null, so the "off" state is
    * represented by having no image.
    */
   private static Image    statusOn     = null;
   private static Image    statusOff    = null;

   /**
    * Created on the first addEuiGridListener call; while it is null no listener is notified.
    */
   private Vector          listeners    = null;

   private int             gridWidth    = 0;
   private int             gridHeight   = 0;
   /**
    * Per-column width in characters (string length plus 3) of the longest value measured so far,
    * allocated by setHeadings with one entry per column; adjustColumnWidth only ever raises an
    * entry.
    */
   private int             [] columnWidths;
   private int             columns      = 0;
   private int             width        = 0;  // calculate later
   /**
    * Number of grid rows that show table data; it grows during sizing in setRowContents or is set
    * by setVisibleRows.
    */
   private int             rows         = 0;
   /**
    * Absolute table row shown in grid row 0; every grid row i displays table row toprow + i.
    */
   private int             toprow       = 0;
   /**
    * Absolute table row of the last selection made in the JTable, set by valueChanged.
    */
   private int             selectedrow  = 0;
   private int             statusrow    = 0;
   /**
    * Last absolute table row on screen; refresh resets it to toprow + rows - 1, and the
    * single-step scroll commands move it together with toprow.
    */
   private int             bottomrow    = 0;

   private FontMetrics     metrics      = null;

   private MyGrid          grid = null;

   private EuiGridController controller;

   /**
    * actionPerformed, setInitialRow, setRowContents and valueChanged dereference this without a
    * null check, so it must be set before any of them runs.
    */
   private EditableTableDataModel table        = null;
   private TableColumns           columnIds    = null;

   private boolean         numColumnsKnown    = false;
   /**
    * While false, refresh keeps filling grid rows past rows and setRowContents grows the grid for
    * each row that has data; it turns true at the first row with no data or when setVisibleRows is
    * called.
    */
   private boolean         sizefixed          = false;
   private JLabel          message;

   private boolean         withStatus   = false;

   private int             charWidth    = 0;

   /**
    * Nearest JScrollPane ancestor, found by invalidate and validated after every scroll so the
    * surrounding layout is redone.
    */
   private Container   scrollpane         = null;
   /**
    * Makes the ancestor search in invalidate run only once; if the grid has no parent at that
    * moment, scrollpane stays null from then on.
    */
   private boolean     containmentChecked = false;

   private JTableHeader tableHeader      = null;
   private MyTableModel tableModel       = null;

   private static final String   STATUSHEADER1 = "statushdr1";
   private static final String   CRMHEADER1    = "crmhdr1";

   /**
    * Longer display strings are cut to this many characters and " ..." is appended, so a
    * 40-character value is shown as 39 characters.
    */
   private static final int   MAXCOLWIDTH       = 35; // max # chars to show in a column.

   //*************************************************************************
   //***  Members for Popup Menu

   private JPopupMenu popup;
   private boolean popupEnabled = false;

   /**
    * These strings serve both as resource keys for the menu labels and as component names;
    * StatusMonitoringAdapter chooses its action by the name of the item that fired.
    */
   private static final String MonitorMenuName        = "monitorMenu";
   private static final String CritResourceMenuName   = "critRMenu";
   private static final String EnableMenuName         = "enableallMenu";
   private static final String DisableMenuName        = "disableallMenu";
   private static final String MarkMenuName           = "markallMenu";
   private static final String unMarkMenuName         = "unmarkallMenu";
   private static final String NormalName             = "normal";
   private static final String CriticalName           = "critical";
   private static final String EnableAllNormalName    = "normOnAll";
   private static final String EnableAllCriticalName  = "critOnAll";
   private static final String DisableAllNormalName   = "normOffAll";
   private static final String DisableAllCriticalName = "critOffAll";
   private static final String FindMenuName           = "find";
   private static final String FindNextMenuName       = "findnext";
   private static final String HelpName               = "help";

   /**
    * Passed as controllerMode; any other value builds the controller from the column ids.
    */
   public static final int  NO_SEARCH = 1;

   //*************************************************************************
   //***  Class Methods
   //*************************************************************************


   public void makeImages()
   {
      // statusOn is static, so the image is built by the first grid only and reused by later
      // instances.
      if( statusOn == null ){

         ImageMaker maker = new ImageMaker();

         // Each setPixels call below adds one 12-character row of the 12x12 image, and the 'B'
         // character is drawn with the color set on the next line.
         maker.setDimensions(12, 12);
         maker.setColor('B', -1);

	 maker.setPixels("            ");
         maker.setPixels("           B");
         maker.setPixels("          BB");
         maker.setPixels("         BB ");
         maker.setPixels("        BB  ");
         maker.setPixels("  B    BB   ");
         maker.setPixels(" BB   BBB   ");
         maker.setPixels("  BB BBB    ");
         maker.setPixels("   BBBBB    ");
         maker.setPixels("    BBB     ");
         maker.setPixels("     BB     ");
         maker.setPixels("            ");

         // The image is created through this component.
         statusOn = maker.createImage(this);
	 
         statusOff = null;
      }
   }
   
   /**
    * Read a message from the current ResourceBundle.
    */

   protected static String messageText(String key) {
      // The bundle is loaded on first use and cached in the static myResources.
      try {
         if (myResources == null)
            myResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.swing." +
                 "EuiGridResources");
         if (myResources == null)
            return key;
         return myResources.getString(key);
      }
      catch (Exception e) {
         // Any failure, such as a missing bundle or a missing key, makes the key itself the
         // displayed text, so an absent "startAt" entry shows the word startAt.
         return key;
      }
   }

   protected static ResourceBundle myResources = null;

   private static final String EuiGridPopupName = "EuiGridPopup";

   //*************************************************************************
   //***  Constructors
   //*************************************************************************

   public EuiGrid()
   {
      // The shorter constructors each supply defaults down the chain: no table, no columns, no
      // status and controllerMode 0, which builds a controller with the Find button.
      this(null, null);
   }

   public EuiGrid(EditableTableDataModel table)
   {
      this(table, null);
   }

   public EuiGrid(
      EditableTableDataModel table,
      TableColumns columnIds)
   {
      this(table, columnIds, false);
   }

   public EuiGrid(
      EditableTableDataModel table,
      TableColumns columnIds,
      boolean withStatus)
   {
      this(table, columnIds, withStatus, 0);
   }

   /**
    * A null columnIds gives a grid without columns. A null table leaves the table field unset.
    */
   public EuiGrid(
      EditableTableDataModel table,
      TableColumns columnIds,
      boolean withStatus,
      int controllerMode) // NO_SEARCH creates a controller without a search button.
   {

      this.withStatus = withStatus;

      //***  Set up colors for various parts of the grid.

      if( backgroundColor == null ){
         backgroundColor = new Color(0,0,75);     // dark blue.
      }
      if( foregroundColor == null ){
         foregroundColor = Color.white;
      }

      if( headingBackgroundColor == null ){
         headingBackgroundColor = SystemColor.textHighlight;
      }
      if( headingForegroundColor == null ){
         headingForegroundColor = SystemColor.textHighlightText;
      }

     if( selectForegroundColor == null ){
        selectForegroundColor = new Color(0x00FFFFFF);      // white //
     }
     if( selectBackgroundColor == null ){
        selectBackgroundColor = new Color(0x00000078);      // dark blue //
     }

      if( table != null ){
         this.table    = table;
      }
      this.columnIds = columnIds;

      //***
      //*** Grid Layout Manager....
      //***

      makeImages();

      // One-column GridBag layout: every component uses gridy RELATIVE and gridwidth REMAINDER, so
      // they stack top to bottom in the order they are added.
      GridBagLayout gb = new GridBagLayout();
      setLayout(gb);

      GridBagConstraints c  = new GridBagConstraints();

      //*** Message area for "Start At..." breadcrumbs
      //*** Display a dummy label initially so that when this object enters levels of containment,
      //*** the size of the message-label area is known and doesn't mislead into thinking the listbox
      //*** is a particular size. ( ie. the listbox does not size itself in the presence of strings of zero length ).

      message = new JLabel("                                                                                                               ");
      message.setFont(new Font("PLAIN", Font.ITALIC, 12));
      message.setForeground(JmaColors.textText);
      message.setBackground(JmaColors.background);

      //*** Message Display Area

      c.fill        = GridBagConstraints.NONE;
      c.weightx     = 0.0;
      c.weighty     = 0.0;
      c.gridx       = 0;
      c.gridy       = GridBagConstraints.RELATIVE;
      c.gridwidth   = GridBagConstraints.REMAINDER;
      c.gridheight  = 1 ;    // 1 Row
      c.anchor      = GridBagConstraints.WEST;
      c.insets      = new Insets(0,0,0,0);

      gb.setConstraints(message, c);
      add(message);


      //***

      //*** Now for the EuiGrid.....

      tableModel       = new MyTableModel(this, columnIds, 5);

      // The table model built above starts with 5 empty visible rows and no data; setRowContents
      // grows it while sizing is still open.
      grid        = new MyGrid();

      grid.setModel(tableModel);
      // Single selection lets valueChanged read one selected row, and with auto-resize off the
      // preferred widths set by adjustColumnWidth are kept as set.
      grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      grid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // Every selection change on the JTable reaches valueChanged, which turns it into an
      // EuiGridEvent.
      grid.getSelectionModel().addListSelectionListener(this);  //***

      tableHeader = grid.getTableHeader();


      if( controllerMode == NO_SEARCH ){
        controller = new EuiGridController();          // This will not show the "Find" button....
      }else{
        controller = new EuiGridController(columnIds); // This will.
      }

      // The controller's buttons fire the action commands handled by actionPerformed ("down",
      // "up", "top", "bottom", "pagedown", "pageup", "find").
      controller.addActionListener(this);
      // Must run after the grid has its model, because setHeadings looks up each column in the
      // grid's column model.
      setHeadings();

      // The popup is only built when status display is requested, and popupEnabled records that it
      // exists.
      if( withStatus ){
         popup = getNewPopupMenu();
         popupEnabled = true;
         grid.add(popup);
      }

      //***
      //***  Format smaller pieces of functionality,....
      //***

      // tableHeader

      c.fill        = GridBagConstraints.NONE;
      c.weightx     = 0.0;
      c.weighty     = 0.0;
      c.gridx       = 0;
      c.gridy       = GridBagConstraints.RELATIVE;
      c.gridwidth   = GridBagConstraints.REMAINDER;
      c.gridheight  = 1 ;    // 1 Row
      c.anchor      = GridBagConstraints.WEST;
      c.insets      = new Insets(0,0,0,0);

      gb.setConstraints(tableHeader, c);

      // grid

      c.fill        = GridBagConstraints.NONE;
      // The grid alone gets horizontal weight, so extra width goes to its cell; with fill NONE it
      // keeps its preferred size within that cell.
      c.weightx     = 1.0;
      c.weighty     = 0.0;
      c.gridx       = 0;
      c.gridy       = GridBagConstraints.RELATIVE;
      c.gridwidth   = GridBagConstraints.REMAINDER;
      c.gridheight  = 1 ;    // 1 Row
      c.anchor      = GridBagConstraints.WEST;
      c.insets      = new Insets(0,0,0,0);

      gb.setConstraints(grid, c);

      // controller

      c.fill        = GridBagConstraints.NONE;
      c.weightx     = 0.0;
      c.weighty     = 0.0;
      c.gridx       = 0;
      c.gridy       = GridBagConstraints.RELATIVE;
      c.gridwidth   = GridBagConstraints.REMAINDER;
      c.gridheight  = 1 ;    // 1 Row
      c.anchor      = GridBagConstraints.WEST;
      // A 3-pixel top inset separates the controller from the grid above it.
      c.insets      = new Insets(3,0,0,0);

      gb.setConstraints(controller, c);

      // do layout

      add(tableHeader);
      // The header is added as its own component because the JTable is not placed in a
      // JScrollPane, which is what would otherwise show it.
      add(grid);
      add(controller);

      if(debug)
         System.out.println("Layout complete in constructor");

   }

   //*************************************************************************
   //***  User-defined Methods
   //*************************************************************************

   /**
    * Process button events.
    */

   public void actionPerformed(ActionEvent ae)
   {
      if (debug)
         System.out.println("EuiGrid::actionPerformed() called ...");
      //***

      String command = ae.getActionCommand();

      //***

      if( command.equals("down") ){

         // When the model knows its last row, "down" only steps while bottomrow is below
         // getRowCount; otherwise it always steps. Each step shifts the stored rows up one slot
         // and refills only the last grid row: with toprow 0 and rows 5, toprow becomes 1,
         // bottomrow 5, and grid row 4 is loaded from table row 5.
         if( table.knownBottom() == true ){
            if( bottomrow < table.getRowCount() ){
               bottomrow++;
               toprow++;
	       // Every change to the model or the selection is made while holding the AWT tree lock of
	       // this component.
	       synchronized(getTreeLock()){
		   tableModel.moveRowsUp();
	       }
	       setRowContents(rows-1, bottomrow); // Just handle the bottom row ...
            }
         }else{
            bottomrow++;
            toprow++;
	    synchronized(getTreeLock()){
		tableModel.moveRowsUp();
	    }
	    setRowContents(rows-1, bottomrow); // Just handle the bottom row ...
         }

         // invalidate also locates the enclosing scroll pane on first use, so it must precede the
         // null check on scrollpane.
         invalidate();
         if(scrollpane != null)
             scrollpane.validate();

      }else if( command.equals("up") ){
         // "up" is a no-op at the top; otherwise it shifts the stored rows down one slot and
         // refills grid row 0 from the new toprow.
         if( toprow > 0 ) {
            bottomrow--;
            toprow--;
	    synchronized(getTreeLock()){
		tableModel.moveRowsDown();
	    }
            setRowContents(0, toprow); // Just handle the top row ...
         }
         invalidate();
         if(scrollpane != null)
             scrollpane.validate();
      }else if( command.equals("top") ){
         // setInitialRow(null) resets the model's start position and blanks the message before
         // refresh reloads from row 0.
         toprow = 0;
         setInitialRow(null);
         refresh();
      }else if( command.equals("bottom") ){
         // While the model has not found its end, each pass starts the page at the old bottom row
         // and refreshes, pulling more rows. The last page then starts at max(0, count - rows +
         // 1): with 20 rows and 5 grid rows, toprow is 16.
         while( table.knownBottom() == false ){
            toprow = bottomrow;
            refresh();
         }
         toprow = Math.max(0, table.getRowCount() - rows + 1);
         refresh();
         if(debug)
            System.out.println("toprow = " + toprow
                 + " table.getRowCount()= " + table.getRowCount());
      }else if( command.equals("pagedown") ){
         if( table.knownBottom() == true ){
            // The new page starts at the old bottom row, keeping one row of overlap, but never
            // past the last page: with bottomrow 14, 17 rows and 5 grid rows, toprow is min(14,
            // 13) = 13.
            toprow = Math.min(bottomrow, Math.max(0, table.getRowCount() - rows + 1));
         }else{
            toprow = bottomrow;
         }
         refresh();
      }else if( command.equals("pageup") ){
         if( toprow != 0 ) {
            // Moves back one page less one row, keeping one row of overlap: toprow 10 with 5 grid
            // rows becomes 6, and anything below 0 is clamped.
            toprow = Math.max(0, toprow - rows + 1);
            refresh();
         }
      }else if( command.equals("find") ){

         // The controller's input gives the start position; setInitialRow hands it to the model
         // and shows it in the "startAt" message.
         ModelInfo info = controller.getInput();
         toprow = 0;
         setInitialRow(info);
         refresh();
      }

      //***

   }


   /**
    * Duplicates are not checked, so a listener added twice is notified twice per selection.
    */
   public synchronized void addEuiGridListener (EuiGridListener listener)
   {
      if( listeners == null )
         listeners = new Vector();

      listeners.addElement(listener);
   }

   //***
   //***  Need these to implement the JDMInput Interface.
   //***

  public void addRows( int num )  // tells the grid that it has changed in size
  {
      // Sets, rather than adds to, the visible row count, and through setVisibleRows also ends
      // automatic sizing.
      setVisibleRows(num);
  }


   //***

  private void adjustColumnWidth(int colnum, String data)
  {

    // Only a string longer than any seen before triggers measuring: "abc" counts as 6, and if 6 is
    // not above the stored width nothing happens. When it is, the new pixel width is the larger of
    // the header's preferred width and the cell renderer's preferred width for this string.
    if( colnum < columns && colnum >= 0 ){

      int width = data.length() + 3; // a little fudge factor.
      
      if( width > columnWidths[colnum] ){

         System.out.println("Inspecting column: " + colnum);

         javax.swing.table.TableColumn col = grid.getColumnModel().getColumn(colnum);

         columnWidths[colnum] = width;

         TableCellRenderer renderer = col.getHeaderRenderer();
         // A column without a header renderer gets a centered one whose setValue shows null as
         // empty text, so the header can always be measured.
         if( renderer == null ){
            DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer() {
               public void setValue(Object value) {
                  setHorizontalAlignment(CENTER);
                  setText(value == null ? "" : value.toString());
               }
            };
            headerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
            col.setHeaderRenderer(headerRenderer);
            renderer = col.getHeaderRenderer();
         }

         // Get the preferred width for the column HEADER......
         int headerWidth = renderer.getTableCellRendererComponent(null, col.getHeaderValue(), false, false, 0, colnum).getPreferredSize().width;

         // Get the preferred width for the column TABLE CELL and compare them all.
         Class renderClass = tableModel.getColumnClass(colnum);
         TableCellRenderer r = grid.getDefaultRenderer(renderClass); // returns null sometimes...
         if( r == null ){
              System.out.println("Again null*****************************");
         }
         // The cell is measured with this very string, as it would be drawn in this column.
         int preferredWidth = r.getTableCellRendererComponent(grid, data, false, false, 0, colnum).getPreferredSize().width;

         col.setPreferredWidth(Math.max(headerWidth, preferredWidth));

      } 

    }else{
      // An out-of-range column is only logged and its width left unchanged.
      System.err.println("Error: column index out of bounds");
    }

  }


  public void   deleteAllRows()
  {
  	synchronized(getTreeLock()){
            // Each visible slot becomes an empty row; the row count and the scroll counters are
            // left as they were.
            tableModel.deleteAllRows();
        }
  }

  public void deselectAllRows()
  {
	synchronized(getTreeLock()){
            // Clearing the selection reaches valueChanged with no selected row, which sends no
            // event.
            grid.clearSelection();
	}
  }


  //***

  public void deselectAllRows(boolean notify)
  {
        deselectAllRows();
  }

  public void deselectRow( int row )
  {
        synchronized(getTreeLock()){
            // The row here is a grid position, passed straight to the JTable, unlike selectRow,
            // which takes an absolute table row.
            grid.removeRowSelectionInterval(row, row);
         }
  }

  /**
    Create a PopupMenu.  When it is triggered, the menu is displayed.
    **/

  public JPopupMenu getNewPopupMenu()
  {

     // Create a primary PopupMenu

     JPopupMenu popup = new JPopupMenu();
     // One listener serves every item and dispatches on the item's component name.
     popup.setName(EuiGridPopupName);

     // Prepare a Listener that can be used by all members of the menu.

     StatusMonitoringAdapter mListener = new StatusMonitoringAdapter();

     // First Menu

     JMenu menu = new JMenu( messageText(MonitorMenuName) );
     // Every item shares the one StatusMonitoringAdapter, which tells the items apart only by the
     // name given through setName.
     menu.setName(MonitorMenuName);
     popup.add(menu);

     JMenuItem mStatusOn = new JMenuItem( messageText(EnableMenuName) );
     mStatusOn.addActionListener(mListener);
     mStatusOn.setName(EnableAllNormalName);
     menu.add(mStatusOn);

     JMenuItem mStatusOff = new JMenuItem( messageText(DisableMenuName) );
     mStatusOff.addActionListener(mListener);
     mStatusOff.setName(DisableAllNormalName);
     menu.add(mStatusOff);

     // "Find" and "Find Next" are used as resource keys directly, so messageText shows them
     // unchanged when the bundle lacks them.
     JMenuItem mFind = new JMenuItem( messageText("Find") );
     mFind.addActionListener(mListener);
     mFind.setName(FindMenuName);
     menu.add(mFind);
     mFind.setEnabled(true);

     JMenuItem mNext = new JMenuItem( messageText("Find Next") );
     mNext.addActionListener(mListener);
     mNext.setName("findn");
     menu.add(mNext);
     mNext.setEnabled(true);

     // Second Menu

     menu = new JMenu( messageText(CritResourceMenuName) );
     menu.setName(CritResourceMenuName);
     popup.add(menu);

     JMenuItem mMarkOn = new JMenuItem( messageText(MarkMenuName) );
     mMarkOn.addActionListener(mListener);
     mMarkOn.setName(EnableAllCriticalName);
     menu.add(mMarkOn);

     JMenuItem mUnMarkOff = new JMenuItem( messageText(unMarkMenuName) );
     mUnMarkOff.addActionListener(mListener);
     mUnMarkOff.setName(DisableAllCriticalName);
     menu.add(mUnMarkOff);

     mFind = new JMenuItem( messageText("Find") );
     mFind.addActionListener(mListener);
     mFind.setName("findcrit");
     menu.add(mFind);
     mFind.setEnabled(true);

     mNext = new JMenuItem( messageText("Find Next") );
     mNext.addActionListener(mListener);
     mNext.setName("findncrit");
     menu.add(mNext);
     mNext.setEnabled(true);

     // All done.

     return popup;
  }

  //***

  public Object getValue()
  {
      // A new empty Vector is returned on each call.
      return new Vector();
  }

  //***

  public boolean ignoreValue()
  {
     return false;
  }

  /**
   * Joins the values of the index columns, in column order and separated by commas, so two index
   * columns holding 3 and 7 give "3,7". columnIds must be set, and info must hold a value for
   * every index attribute, since toString is called on each.
   */
  public String indexString( ModelInfo info )
  {
     StringBuffer buf = new StringBuffer();
     boolean firstComma = true;

     //*** Is the ordered list of tables enumerated by the Index OIDS or by TableColumns?  ...

     Enumeration e = columnIds.getColumns();
     while( e.hasMoreElements() ){
        TableColumn tc = (TableColumn) e.nextElement();
        if( tc.getIsIndex() ){
           String attrname = (String) tc.getIdentifier();
           if( ! firstComma ) buf.append(',');
           buf.append( info.get(attrname).toString() );
           firstComma = false;
        }
     }

     return buf.toString();
  }




  /**
   * On the first call, walks up the parent chain to the first JScrollPane before the normal
   * invalidation.
   */
  public void invalidate()
  {
     if( ! containmentChecked ){
        Container c = getParent();
        while( c != null && scrollpane == null ){
           if(debug)
               System.out.println("Checking parent "+c+" for ScrollPane");
           if( c instanceof JScrollPane ){
              scrollpane = c;
           }
           c = c.getParent();
        }
        if(debug)
           System.out.println("ScrollPane = "+scrollpane);
        containmentChecked = true;
     }

     super.invalidate();
  }


  //***

  public boolean isValidValue()
  {
     return true;
  }


  /**
   * Fills grid row i from table row toprow + i. While sizing is open the loop runs past rows: with
   * 3 data rows, rows grows to 3 in steps 0 to 2, step 3 finds no data and sets sizefixed, and the
   * loop stops. bottomrow is then recomputed from toprow and rows.
   */
  public void refresh()
  {
     if( columnIds != null ){
        for( int i=0; i<rows || ! sizefixed; i++ ){
	   setRowContents(i,toprow+i);
        }
        bottomrow = toprow + rows - 1;
     }
     tableModel.fireTableDataChanged();
     invalidate();
     if(scrollpane != null) // disburst the message to those who need to know.
         scrollpane.validate();
  }


  //***

  public synchronized void removeEuiGridListener (EuiGridListener listener)
  {
     if( listeners != null )
        listeners.removeElement(listener);
  }


  /**
   * Unlike the "top" command this does not refresh, so the grid shows the old rows until refresh
   * is called.
   */
  public void scrollToTop()
  {
     toprow = 0;
     setInitialRow(null);
  }

  public void selectRow( int row )
  {
     if(debug)
        System.out.println( "rownum="+row+" toprow="+toprow+" bottomrow="+bottomrow+"rows="+rows);

     deselectAllRows();

     // The selection is cleared first, so an out-of-range row still leaves nothing selected. Rows
     // outside toprow..toprow+rows-1 inclusive are then ignored.
     if( row < toprow || row >= toprow + rows )
        return;

     synchronized(getTreeLock()){
         // Converts the absolute row to a grid row: row 12 with toprow 10 selects grid row 2, and
         // valueChanged then reports row 12 to listeners.
         grid.setRowSelectionInterval(row - toprow, row - toprow);
     }
  }

  public void selectRow( int index, boolean notify )
  {
      selectRow(index);
  }


  /**
   * Sizes the width table, right-aligns the cells of the type codes listed in the switch, and
   * measures each header once through adjustColumnWidth with an empty string, whose width of 3
   * always exceeds the initial 0.
   */
  public void setHeadings()
  {

     int i = 0;
     // A grid built without columns has no headings to set.
     if( columnIds == null )
        return;
     columns     = columnIds.getColumnCount();

     columnWidths = new int[columnIds.getColumnCount()];

     Enumeration e = columnIds.getColumns();
     while( e.hasMoreElements() ){
        TableColumn tc = (TableColumn) e.nextElement();

        // Get handles to the table column (for all rows?) and the column header.
        javax.swing.table.TableColumn col = grid.getColumnModel().getColumn(i);
        switch( tc.getType() ){
           case 1:
           case 2:
           case 3:
           case 13:
           case 15:{
               // numeric columns are right-aligned
               DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
               renderer.setHorizontalAlignment(SwingConstants.RIGHT);
               col.setCellRenderer(renderer);
               break;
           }
           default:    break;
        }

	   // Do an initial adjustment.

	   try{
           // The column index advances inside the try, so a failure while measuring one column
           // does not shift the columns after it.
           adjustColumnWidth(i++, "");
	   }catch(Exception ex){System.out.println("Exception is: " + ex);}

     }
  }

  public void setHeadings( String s )
  {
  }


  public void setInitialRow(ModelInfo info)
  {
     // The model is told the new start position before the message changes; a null info means
     // start from the first row.
     table.setTopRow(info);
     if( info == null ){
        // A string of blanks, rather than empty text, keeps the label at a width like the one it
        // was built with.
        String s = new String("                                           ");
        message.setText(s);
        message.invalidate();
     }else{
        Object[ ] headerArgs = { indexString(info) };
        // The "startAt" text gets the comma-joined index values as its argument {0}.
        String s = MessageFormat.format( messageText("startAt"), headerArgs );
        message.setText(s);
        message.invalidate();
     }
  }


  protected void setRowContents(int gridrow, int tablerow)
  {

     // Stays true unless at least one column yields a non-null value, and a row with no values
     // counts as the end of the data while sizing.
     boolean missingdata = true;
     boolean needstatus = true;

     if(debug)
         System.out.println("setRowContents()-before: grid row="+gridrow+" table row ="+tablerow+
                   " rows="+rows+" top="+toprow+" bot="+bottomrow+" count="+table.getRowCount());

     Vector row = new Vector();

     try{

      // Counted from 1, so the width adjustment below uses col - 1.
      int col = 1;  // for errors
      Enumeration e = columnIds.getColumns();

      while( e.hasMoreElements() ){

         TableColumn tc = (TableColumn) e.nextElement();
         String attrname = (String ) tc.getIdentifier();
         int    attrtype = tc.getType();

         //***

         Object  obj = table.getValueAt(attrname, tablerow);

         //***

         String s = "";
         String dispHint = tc.getDisplayHint();

         if( obj != null ){
            // A display hint is applied unless the value is a SpecialValue. The column's type code
            // selects how the value is turned into a number or bytes for DisplayHint, and a code
            // with no branch yields "BadTranslation".
            if( dispHint != null && ! ( obj instanceof SpecialValue) ){
               try{
                  if(debug)
                     System.out.println("*** Using display hint to format column in a table");
                  switch (attrtype){
                     case 1:
                     case 2: {
                        LongInput jdmValue= (LongInput)obj;
                        s = DisplayHint.stringFromHint(dispHint,jdmValue.getValue());
                        break;
                     }
                     case 3:
                     case 16:
                     case 17: {
                        int intValue= ((Integer)obj).intValue();
                        s = DisplayHint.stringFromHint(dispHint,(long)intValue);
                        break;
                     }
                     case 5:{
                        String jdmValue= (String)obj;
                        byte[] barray=jdmValue.getBytes();
                        s = DisplayHint.stringFromHint(dispHint,barray);
                        break;
                     }
                     case 7:
                     case 9:
                     case 10:
                     case 14: {
                        OctetString jdmValue= (OctetString)obj;
                        s = DisplayHint.stringFromHint(dispHint,jdmValue.value);
                        break;
                     }
                     case 4:
                     case 6:{
                        IPAddress jdmValue = (IPAddress) obj;
                        s = DisplayHint.stringFromHint(dispHint,jdmValue.getBytes());
                        break;
                     }
                     default:
                        System.out.println("Error: Unable to apply display hint " + dispHint +
                                           " to object of type " + obj.getClass().getName() +
                                           " in EuiGrid");
                        s = "BadTranslation";
                        break;
                  }  // switch
               } catch (ClassCastException ex) {
                  System.out.println("ClassCastException applying DISPLAY-HINT to column");
                  System.out.println("Type of incoming object = " + attrtype);
                  System.out.println("Class of incoming object = " + obj.getClass().getName());
               }

            }else{
               s = obj.toString();

               // Without a hint, a column of type 16 has its text parsed as an integer and
               // replaced by the model's label for it; text that is not a number is kept as it is.
               if (attrtype == 16) {   // enumerated value
                  try  {
                     Integer ival = Integer.valueOf(s);
                     s = table.translateEnum(attrname,ival.intValue());
                  } catch (NumberFormatException ex) { }  // Leave in "raw" format
               }

            }

            if( s.length() > MAXCOLWIDTH ){
               s = s.substring(0,MAXCOLWIDTH) + " ...";
            }

            // Save the Object for display in the TableModel
            row.addElement(s);

            adjustColumnWidth(col-1, s);

            missingdata = false;

         }

         col++;

      }

      //***

      if( ! sizefixed ){

         // While sizing, the first row with no data closes sizing without being stored. Each row
         // with data widens the model when gridrow is past its visible rows (grid row 5 of 5 makes
         // 6) and adds one to rows and to bottomrow.
         if( missingdata == true ){
            // done---this is the last one that we'll initialize.
            sizefixed = true;
         }else{

	     synchronized(getTreeLock()){
               if( gridrow >= tableModel.getVisibleRows() )
                  tableModel.setVisibleRows(gridrow + 1);
               tableModel.setRowContent(gridrow, row);
	     }

	     rows++;
	     bottomrow++;
         }

     }else{
	// Once sizing is closed the row is always stored, even when empty, which blanks that grid
	// slot; setRowContent ignores a gridrow outside the visible rows.
	synchronized(getTreeLock()){
            tableModel.setRowContent(gridrow, row);
	}
     }


     //***
     //*** Now, Set the Status checkmarks appropriately ....
     //***

     if( withStatus ){

        // The monitored state is only checked for a row that had data and lies below getRowCount,
        // while the critical state is checked for every table row.
        Image mystatus = statusOff;
        Image mycrit   = statusOff;
        if(debug)
            System.out.println("Setting checkmark: gridrow="+gridrow+" tablerow="+tablerow+
                " count="+table.getRowCount());

        if( ! missingdata && tablerow < table.getRowCount() ){
            if( table.isMonitored(tablerow) )
                mystatus = statusOn;
	}
        if( table.isCritical(tablerow) )
            mycrit = statusOn;

        if(debug) {
            if( mystatus == statusOn )
                System.out.println("Status Checkmark set to ON");
            else
                System.out.println("Status Checkmark set to OFF");
            if( mycrit == statusOn )
                System.out.println("Critical Checkmark set to ON");
            else
                System.out.println("Critical Checkmark set to OFF");
                }

	synchronized(getTreeLock()){
	}

     }

  }catch(ArrayIndexOutOfBoundsException ex){}

  // An ArrayIndexOutOfBoundsException anywhere above drops the row without storing it and without
  // changing rows or sizefixed.
  if(debug)
     System.out.println("setRowContents()-after: grid row="+gridrow+" table row ="+tablerow+
                   " rows="+rows+" top="+toprow+" bot="+bottomrow+" count="+table.getRowCount());

  }


  public void setRowContents( int rowno, String value )
  {
	synchronized(getTreeLock()){
	}

  }

  //***

  public void setStrings( int rownum, String s )
  {
      setRowContents(rownum, s);
  }

  //***

  public void setValue( Object obj ) {}

  public void setValue( String value ) {}

  //***

  public void setVisibleRows( int numrows )
  {
	// The model is resized first, then rows is set and sizing closed, so the next refresh fills
	// exactly numrows grid rows.
	synchronized(getTreeLock()){
		tableModel.setVisibleRows(numrows);
	}
	rows = numrows;
	sizefixed = true;
  }

  //***

  public void tableCellChanged (TableModelEvent e) {   }
  public void tableChanged     (TableModelEvent e) {   }
  public void tableRowsChanged (TableModelEvent e) {   }
  public void tableRowsInserted(TableModelEvent e) {   }
  public void tableRowsRemoved (TableModelEvent e) {   }

  //***


  public String toString()
  {
      // Returns "Table" for every grid.
      return "Table";
  }

  //***

  public void valueChanged(ListSelectionEvent e)
  {
    int row = grid.getSelectedRow();

    int max = e.getLastIndex();
    boolean isAdjusting = e.getValueIsAdjusting();

    // Events raised while the selection is still changing are skipped, so each finished selection
    // is handled once.
    if (isAdjusting)
	    return;

    if(debug)
        System.out.println("Row "+row+" selected");


    // The grid row becomes an absolute table row, and only rows below the model's row count are
    // reported: grid row 2 with toprow 10 and 30 rows sends an event for row 12.
    if(row >= 0 && row + toprow < table.getRowCount()){

       if(debug)
           System.out.println("Click falls within an active row ...");

       EuiGridEvent newevent = new EuiGridEvent(this, 2001, row + toprow, 0);
       selectedrow = row + toprow;

       if( listeners != null && row + toprow < table.getRowCount() ) {
           for( int i = 0; i < listeners.size(); i++ ) {
              EuiGridListener listener =
                 (EuiGridListener) listeners.elementAt (i);
              listener.onEuiGridEvent (newevent);
           }
       }

    }

  }

  // ***********************************************************************

  /** Menu Handler **/

  class StatusMonitoringAdapter implements ActionListener
  {
     public void actionPerformed(ActionEvent e)
     {
       boolean isStatus = false;
       boolean status = false;
       boolean critical = false;

       // The item's component name, not its action command, selects the action.
       AbstractButton src = (AbstractButton) e.getSource();
       if(debug)
           System.out.println("actionname = "+src.getActionCommand());

       String cmd = src.getName();
       if( cmd.equals(EnableAllNormalName) ){
          isStatus = true;
          status = true;
       }else if( cmd.equals(DisableAllNormalName) ){
          isStatus = true;
          status = false;
       }else if( cmd.equals(EnableAllCriticalName) ){
          isStatus = true;
          status = true;
          critical = true;
       }else if( cmd.equals(DisableAllCriticalName) ){
          isStatus = true;
          status = false;
          critical = true;
       }else if( cmd.equals(FindMenuName) ){
          // "Find" scans from row 0, and the first monitored row becomes the top row followed by a
          // refresh; if no row matches, nothing changes.
          boolean found = false;
          int rowcount = table.getRowCount();
          int i;
          for( i = 0; i < rowcount && found == false; i++ ){
             if( table.isMonitored(i) ){
                toprow = i;
                refresh();
                found = true;
             }
          }
       }else if( cmd.equals("findn") ){
          boolean found = false;
          int rowcount = table.getRowCount();
          int i;
          // "Find next" starts one past the current top row, so repeated use steps through
          // matches: with toprow 4 and monitored rows 2 and 9, toprow becomes 9.
          for( i = toprow + 1; i < rowcount && found == false; i++ ){
             if( table.isMonitored(i) ){
                toprow = i;
                refresh();
                found = true;
             }
          }
       }else if( cmd.equals("findcrit") ){
          boolean found = false;
          int rowcount = table.getRowCount();
          int i;
          // Same scan as "Find", but on the critical mark.
          for( i = 0; i < rowcount && found == false; i++ ){
             if( table.isCritical(i) ){
                toprow = i;
                refresh();
                found = true;
             }
          }
       }else if( cmd.equals("findncrit") ){
          boolean found = false;
          int rowcount = table.getRowCount();
          int i;
          for( i = toprow + 1; i < rowcount && found == false; i++ ){
             if( table.isCritical(i) ){
                toprow = i;
                refresh();
                found = true;
             }
          }
       }

    }

  } // class StatusMonitoringAdapter

  //***

  static class MyTableModel extends AbstractTableModel
  {
        private final EuiGrid owner;
        private int           visibleRows = 0;
        private TableColumns  columns   = null;
        /**
         * One slot per visible row holding that row's display strings; a null slot shows empty
         * cells, and the array is only allocated when the initial row count is positive.
         */
        private Vector [ ]    data = null;

	MyTableModel( EuiGrid owner, TableColumns tc, int nrows ) // Initially create an empty model with nrows empty rows.
	{
		this.owner =  owner;
		columns = tc;
		visibleRows = nrows;
		if( nrows > 0 )
			data = new Vector [ nrows ];
	}

        public void deleteAllRows()
        {
            // Each slot gets an empty Vector rather than null; both show as empty cells.
            for(int i=0; i<visibleRows; i++)
              data[i] = new Vector();
            fireTableDataChanged();
        }

	public int getColumnCount()
	{
		// The column count comes from the TableColumns given to the constructor, the same list the
		// grid uses, so the JTable's columns match setHeadings' indexes.
		return (columns != null ? columns.getColumnCount() : 0 );
	}

	public String getColumnName(int column)
	{
		if( columns != null ){
			// Any failure while reading the header value, such as an index out of range, gives an
			// empty column name.
			try {
				TableColumn tc = (TableColumn) columns.elementAt(column);
				return tc.getHeaderValue().toString();
			}catch(Exception e){return "";}
		}
		return "";
	}
	
	public int getRowCount()
	{
		return visibleRows;
	}
	
	public Object getValueAt(int row, int column)
	{
		// Null is returned for an unallocated array, an empty slot, a row shorter than the column
		// index, or an out-of-range row, which is also logged.
		if( data == null ){
		   return null;
                }else{
		    try{
			Vector rowdata = data[row];
			if( rowdata == null ){
			   return null;
                        }else{
			   if( column >= rowdata.size() )
			      return null;
			   else
			      return rowdata.elementAt(column);
                        }
		    }
                    catch(Exception e)
                    {
                        System.out.println("Exception on row "+row);
                        return null;
                    }
		}
	}

	public int getVisibleRows()
	{
		return visibleRows;
	}

	public boolean isCellEditable(int row,int column)
	{
		// Cells are display only; the JTable never starts an editor.
		return false;
	}

        /**
         * Shifts every slot one index down, dropping the last row and clearing slot 0 for the
         * caller to fill: [a, b, c] becomes [null, a, b].
         */
        public void moveRowsDown()
        {
            int lastrowposition = data.length - 1;

            for( int i = lastrowposition; i > 0; i-- )   /* start at last row and work down. */
               data[i] = data[i-1];

            data[0] = null;
            fireTableDataChanged();
        }

        /**
         * Shifts every slot one index up, dropping the first row and clearing the last slot for
         * the caller to fill: [a, b, c] becomes [b, c, null].
         */
        public void moveRowsUp()
	{
            int lastrowposition = data.length - 1;      /* index of the actual last row in table */

            for(int i=0; i<lastrowposition; i++)        /* march down the vector moving upper rows up. */
              data[i] = data[i+1];

            data[lastrowposition] = null;
            fireTableDataChanged();
	}

	public void setRowContent(int rownum, Vector content)
	{
            // Rows outside 0 to visibleRows - 1 are ignored, so storing past the end has no
            // effect.
            if( rownum < visibleRows && rownum >= 0 ){
		data[rownum] = content;
		fireTableRowsUpdated(rownum, rownum);
	    }
	}

	public void setVisibleRows(int nrows)
	{
		int currentrows = visibleRows;
		visibleRows = nrows;
		// Growing copies the existing slots, leaves the new ones null and reports them as
		// inserted: going from 5 to 8 rows reports rows 5 to 7.
		if(nrows > currentrows){
			Vector [] newdata = new Vector[visibleRows];
			int minrows = currentrows;
			for( int i=0; i<minrows; i++ ){
				newdata[i] = data[i];
			}
			data=newdata;
                        fireTableRowsInserted(currentrows, nrows-1);
		}else if( nrows < currentrows ){
			Vector [] newdata = new Vector[visibleRows];
			for( int i=0; i<nrows; i++){
				newdata[i] = data[i];
			}
			data=newdata;
                        fireTableStructureChanged();
		}
	}

  }

}
