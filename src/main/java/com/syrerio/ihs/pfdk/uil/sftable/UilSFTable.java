/*
 * Extends a Swing table so that every model it shows is wrapped as a sortable, filterable table
 * model, and the table acts on that model through clicks in its column header. Clicks in the
 * header are sorted into hit zones: ascending and descending sort arrows near each column's right
 * edge, a filter row under the title that opens a filter editor, and a bottom strip that switches
 * a column's filter on or off. When the table sits in a scroll pane, it sets a viewport border
 * that shows displayed and total row counts, and it puts a corner button there that opens a popup
 * menu. Model events, filter events and header clicks all end in a relayout and repaint, and most
 * model events also refresh the row-count text. Default cell renderers for booleans, numbers,
 * dates, icons and other objects paint cells with the table's own selection colours.
 */
package com.syrerio.ihs.pfdk.uil.sftable;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A subclass of JTable enhances it by adding in the Search to Filter behavior.
 * This includes a header with filter and sort capabilities, and an
 * area in the viewport border that shows the number of rows currently displayed
 * in the table, and the total number of rows.
 */

public class UilSFTable extends JTable implements TableModelListener, ActionListener, IUilFilterListener {
   private final static String copyright = "Licensed Materials - Property of Acme Widgets\n" +
                                  "5698-PFW\n" +
                                  "(C)Copyright by Acme Widgets, an Acme Holding Company 1999.\n" +
                                  "All Rights Reserved.\n" +
                                  "US Government Users Restricted Rights - Use, duplication \n" +
                                  "or disclosure restricted by GSA ADP Schedule Contract with Acme Holding Corp.";

   /**
    * The wrapped model that sorting, filtering and row-count calls are passed to. It is replaced
    * only in setModel, which also moves this table's listener from the old model to the new one.
    */
   private IUilSFTableModel mySFTableModel;

   /**
    * Viewport border whose title carries the row-count text; updateStatus rewrites the title and
    * installs the border.
    */
   private UilSFTableStatusBorder statusBorder = new UilSFTableStatusBorder("");
   private CompoundBorder completeBorder = new CompoundBorder(statusBorder, LineBorder.createBlackLineBorder());
   
   /**
    * Enclosing scroll pane, looked up the first time updateStatus finds one and kept after that.
    * While it is null, the status text and the scroll-bar value are not available.
    */
   private JScrollPane parentScrollPane = null;
   /**
    * Whether the header's filter row is shown. The corner button's icon follows this flag when it
    * is flipped through toggleShowFilterHeader.
    */
   private boolean showFilterHeader = false;
   private JButton toggleHeaderButton = null;

   /**
    * Corner-button icons: the open icon is shown while the filter row is hidden, and the close
    * icon while it is shown.
    */
   private ImageIcon openHeaderIcon = new ImageIcon(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("Uil_ArrowsOut.gif"));
   private ImageIcon closeHeaderIcon = new ImageIcon(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("Uil_ArrowsIn.gif"));
   
   /**
    * Last anchor point used to open a filter editor: the left edge of the clicked column, just
    * above the filter row, in table coordinates.
    */
   private Point point; 

   //Stash the default row height if there is one.
   private int rowHeight_ = 0;
   /**
    * Where the last header mouse press happened, so that mouseReleased can tell a slightly moved
    * press apart from a drag.
    */
   private Point initialClickPoint = new Point();

   private static Color selectionForegroundColor_ = Color.black;
   private static Color selectionBackgroundColor_ = new Color(226, 230, 241);

   private boolean cursorInTableHeader = false;
   /**
    * View index of the header column under the cursor, or -1 while the cursor is outside the
    * header.
    */
   private int columnToHilite = -1;

   /**
    * When true, the status border is shown even if no filter is set; otherwise a plain black line
    * border is used until some filter is set.
    */
   private boolean alwaysShowStatusBorder = true;

   /**
    * Header component built once and reused, so later rebuilds only refresh its column renderers
    * instead of replacing the header.
    */
   private JTableHeader newHeader = null;

   /**
    * Returns 0 until a scroll pane has been found by updateStatus, or when that pane has no
    * horizontal scroll bar.
    */
   public int getHorizontalScrollBarValue() {
      
      int scrollBarValue = 0;
      
      if ( null == parentScrollPane ) {
         scrollBarValue = 0;
      } else {
         JScrollBar scrollBar = parentScrollPane.getHorizontalScrollBar();
         if ( null != scrollBar ) {
            scrollBarValue = scrollBar.getValue();
         }
      }
      
      return ( scrollBarValue );
   }

   public void setShowFilterHeader( boolean showHeader ) {
      showFilterHeader = showHeader;
   }
   
   public boolean getShowFilterHeader() {
      return ( showFilterHeader );
   }
   
   /**
    * Flips the filter-row flag and swaps the corner icon. toggleHeaderButton is only created in
    * configureEnclosingScrollPane, so the table must already sit in a scroll pane before this is
    * called.
    */
   public void toggleShowFilterHeader() {
      if ( showFilterHeader ) {
         showFilterHeader = false;
         toggleHeaderButton.setIcon(openHeaderIcon);
      } else {
         showFilterHeader = true;
         toggleHeaderButton.setIcon(closeHeaderIcon);
      }
   }
   
   /**
    * JTable calls this to build its header, and this class calls it again whenever the columns
    * change. It gives every column a fresh header renderer, sizes each column to its title, and
    * registers this table with each column's filter so filter edits trigger a relayout.
    */
   protected JTableHeader createDefaultTableHeader() {
       TableColumnModel cm = getColumnModel();
       // The header object is created on the first call only; later calls keep it and just
       // reinstall renderers on the current column model.
       if ( null == newHeader ) {
          newHeader = new JTableHeader(cm);
       }
       int numCols = cm.getColumnCount();
       UilSFTableHeaderRenderer h = new UilSFTableHeaderRenderer();
       Object obj = null;      
       for ( int i = 0; i < numCols; i++ ) {
          TableColumn tc = cm.getColumn(i);
          tc.setHeaderRenderer(h);
          
          // The value is a width despite the variable name: the renderer measures the title text,
          // and that becomes the column's preferred width.
          int optimumHeight = h.getWidthForTitle (tc.getHeaderValue().toString());
          
          tc.setPreferredWidth(optimumHeight);
                    
          // Columns are walked by view index and that index is passed on as the filter column;
          // columns without a filter are skipped.
          IUilFilter filter = getFilterForColumn(i);
          if ( null != filter )
          {
             filter.addFilterListener(this);
          }          
       }  
       return newHeader;
   }
   
   /**
    * Returns true if at least one column's filter reports itself as set. It returns false when
    * there are no columns or no wrapped model, because getFilterForColumn then returns null.
    */
   protected boolean areAnyFiltersSet() {
      
      boolean filterSet = false;
      
      TableColumnModel colModel = getColumnModel();
      
      int numColumns = colModel.getColumnCount();
      
      for ( int i = 0; i < numColumns; i++ ) {
          IUilFilter filter = getFilterForColumn(i);
          if ( null != filter ) {
             if ( filter.isFilterSet() ) {
                 filterSet = true;
             }
          }
      }
      
      return ( filterSet );
   }

   /**
    * Installs the header click handler that maps a click position onto the sort, filter-edit and
    * filter-toggle zones. Column selection is turned off so that header clicks act only on sorting
    * and filtering.
    */
   private void addMouseListenerToHeaderInTable(JTable table) {

      final JTable tableView = table;

      tableView.setColumnSelectionAllowed(false);
      MouseAdapter listMouseListener = new MouseAdapter() {
        
         // The press point is stored so the release handler can compare it with the release point.
         public void mousePressed(MouseEvent e) { initialClickPoint = e.getPoint(); }
        
         // AWT generally does not report a click when the mouse moves between press and release. A
         // release within 2 pixels of the press on both axes is therefore handled as a click,
         // while larger moves count as drags. An identical point is left alone because AWT reports
         // that click itself.
         public void mouseReleased(MouseEvent e) { 
           
            int tolerance = 2;
           
            Point mouseUpPoint = e.getPoint();
           
            if ( !initialClickPoint.equals( mouseUpPoint ) ) {
              double xDiff = Math.abs( (double) initialClickPoint.x - mouseUpPoint.x);
              double yDiff = Math.abs( (double) initialClickPoint.y - mouseUpPoint.y);

              if ( ( xDiff <= tolerance ) && ( yDiff <= tolerance ) ) mouseClicked(e);
            }
         }
        
         // Only single clicks on a real column are handled. The geometry below is used only if
         // column 0 has this table's header renderer; otherwise every size stays 0 and the zones
         // shrink to the title-row edges.
         public void mouseClicked(MouseEvent e) {
           
            int ascendingArrowWidth = 0;
            int ascendingArrowHeight = 0;
            int arrowOffsetFromBottom = 0;
            int arrowOffsetFromRight = 0;
            int filterModeArrowOffsetFromBottom = 0;
            int heightOfTitleRow = 0;
  
            TableColumnModel colModel = tableView.getColumnModel();
            // rawColumnIndex is the view position used for geometry, and columnIndex is the model
            // index passed to the sort and filter calls.
            int rawColumnIndex = colModel.getColumnIndexAtX(e.getX());
            int columnIndex = tableView.convertColumnIndexToModel(rawColumnIndex);
            if (e.getClickCount() == 1 && columnIndex != -1) {
              
               TableColumn tableColumn = colModel.getColumn(rawColumnIndex);
              
               JTableHeader header = tableView.getTableHeader();
  
               TableCellRenderer headerRenderer = header.getColumnModel().getColumn(0).getHeaderRenderer();
               if ( headerRenderer instanceof UilSFTableHeaderRenderer ) { 
                  ascendingArrowWidth = 16;
                  ascendingArrowHeight = 16;
                  arrowOffsetFromRight = 4;
                  arrowOffsetFromBottom = 4;
                  filterModeArrowOffsetFromBottom = 10;
                  heightOfTitleRow = ((UilSFTableHeaderRenderer) headerRenderer).getTitleRowHeight();
               }
               int xPos = 0;
              
               // Left edge of the clicked column, summed from the widths of the columns before it
               // in view order; header x coordinates start at 0 at the first column.
               for ( int i=0; i < rawColumnIndex; ++i ) xPos += colModel.getColumn(i).getWidth();
              
               int tableColumnRight = xPos + colModel.getColumn(rawColumnIndex).getWidth();
               int clickCellHeight = header.getHeaderRect(rawColumnIndex).height;
               int cellWidth = colModel.getColumn(rawColumnIndex).getWidth();
               // With a title row 20 pixels high, the sort zone spans y 0 to 16 and the
               // filter-edit zone spans y 20 to 40.
               int sortingClickZoneTop = heightOfTitleRow - ( ascendingArrowHeight + arrowOffsetFromBottom );
               int sortingClickZoneBottom = sortingClickZoneTop + ascendingArrowHeight;
               int filteringClickZoneTop = heightOfTitleRow;
               int filteringClickZoneBottom = filteringClickZoneTop + heightOfTitleRow;
              
               UilSFTable sfTable = (UilSFTable)tableView;
              
               //When any filter is set, the zone that toggles the column filter starts higher.
               int filterToggleZoneTop = clickCellHeight;
               if ( sfTable.areAnyFiltersSet() ) {
                  filterToggleZoneTop -= filterModeArrowOffsetFromBottom;
               }

               int mouseX = e.getX();
               int mouseY = e.getY();
               
               // The toggle strip reaches down from filterToggleZoneTop. A filter that is active
               // is switched off. A filter that is set but not active is switched on. A column
               // with no filter set is left unchanged.
               if ( mouseY >= filterToggleZoneTop ) {
               
                  IUilSFTableModel model = getIUilSFTableModel();
  
                  if ( model.isColumnFilterActive(columnIndex) ) {
                     model.setColumnFilterActive(columnIndex, false);
                     clearSelection();
                  } else {
                     if ( model.isColumnFilterSet(columnIndex) ) {
                        model.setColumnFilterActive(columnIndex, true);
                        clearSelection();
                     }
                  }
                  
  
              } else {
                  //Ascending arrow
                  if ( mouseY >= sortingClickZoneTop & mouseY <= sortingClickZoneBottom ) {
                     // Arrows sit at the right edge of the column. For a column spanning x 100 to
                     // 250, the ascending arrow covers x 210 to 226 and the descending arrow
                     // covers x 230 to 246, with 4-pixel gaps between them.
                     if ( mouseX >= tableColumnRight - ( ascendingArrowWidth * 2 + ( arrowOffsetFromRight * 2 ) ) )
                     {
                        if ( mouseX >= tableColumnRight - ( ascendingArrowWidth * 2 + ( arrowOffsetFromRight * 2 ) ) &
                             mouseX <= tableColumnRight  - ( ascendingArrowWidth + ( arrowOffsetFromRight * 2 ) ) )
                        {
                           // Selection is saved as model row indexes before the ascending sort and
                           // mapped back to visual rows afterwards, so the same rows stay selected
                           // in their new positions.
                           int[] selectedVisible = getSelectedRows();
                           int origSelectedLen = getSelectedRowCount();
                          
                           //translate selectedVisible into selectedOriginal
                           int selectedOriginal[] = new int[selectedVisible.length];
                           for ( int i = 0; i < origSelectedLen; i++ ) selectedOriginal[i] = mySFTableModel.getOriginalRowIndex(selectedVisible[i]);

                           // The swap queue is cleared before each sort in both directions.
                           getIUilSFTableModel().clearSwapQueue();
                           getIUilSFTableModel().sortByColumn(columnIndex, true);
                           clearSelection();
                          
                           //Select the same rows, but now with the new table order.
                           for ( int i = 0; i < origSelectedLen; i++ ) {
                              addRowSelectionInterval(mySFTableModel.getVisualRowIndex(selectedOriginal[i]), mySFTableModel.getVisualRowIndex(selectedOriginal[i]));
                           }
                        }
                        //Descending arrow
                        if ( mouseX >= tableColumnRight  - ( ascendingArrowWidth + arrowOffsetFromRight ) &
                             mouseX <= tableColumnRight - arrowOffsetFromRight ) {
                           // Descending sort clears the selection and does not restore it.
                           getIUilSFTableModel().clearSwapQueue();
                           getIUilSFTableModel().sortByColumn(columnIndex, false);
                           clearSelection();
                        }
                        
                     }
                  } else {
  
                     //Click was in the title, so this is a filter call.
                     if ( mouseY >= filteringClickZoneTop & mouseY <= filteringClickZoneBottom ) {
                        // Anchor for the filter editor: the column's left edge, one pixel above
                        // the filter row, converted from header to table coordinates. The editor
                        // opens only if an enclosing Frame exists; the selection is cleared either
                        // way.
                        point = new Point(xPos, filteringClickZoneTop - 1);
                        point = SwingUtilities.convertPoint(header, point, tableView);
                        Frame newFrame = getParentFrame();
                        if ( null != newFrame )
                           mySFTableModel.editFilterForColumn(columnIndex, newFrame, tableView, point);
      
                        clearSelection();

                     }
                  }
              }
              
              // Every handled single click relays out and repaints the header and table, since
              // sorting or filtering can change both rows and header state.
              header = tableView.getTableHeader();
              header.invalidate();
              header.validate();
              header.repaint();
              tableView.revalidate();
              tableView.repaint();
              
           }
        }
      };

      // A table without a header gets no click handling.
      JTableHeader th = tableView.getTableHeader();
      if ( null != th ) {
         th.addMouseListener(listMouseListener);
         
      }

   }
   
   /**
    * Walks up the containers until it reaches a Frame. Returns null when no Frame encloses the
    * table.
    */
   private Frame getParentFrame() {
      Frame newFrame = null;
      Container parent = this;
      while ( null != parent && !( parent instanceof Frame ) ) parent = parent.getParent();
      newFrame = (Frame)parent;      
      return newFrame;
   }

   /**
    * Sets the highlighted column directly, for example to -1 when the cursor leaves the header,
    * and repaints the header.
    */
   private void setWhichColumnToHilite(int column) {
      columnToHilite = column;
      getTableHeader().repaint();
   }

   /**
    * The highlight follows the cursor only while it is inside the header; otherwise it falls back
    * to -1. getColumnIndexAtX also gives -1 past the last column.
    */
   private void setWhichColumnToHilite(Point p) {
      int columnUnderTheCursor = -1;
      if ( cursorInTableHeader ) columnUnderTheCursor = getColumnModel().getColumnIndexAtX(p.x);

      columnToHilite = columnUnderTheCursor;
   
      getTableHeader().repaint();
   }

   /**
    * View index of the header column to highlight, or -1 when there is none.
    */
   public int whichColumnToHilite() { return columnToHilite; }

   /**
    * Every constructor funnels into the IUilSFTableModel constructor, so a plain or missing model
    * is always wrapped in a UilDefaultSFTableModel.
    */
   public UilSFTable() {
      this(new UilDefaultSFTableModel());
   }

   public UilSFTable(int numRows, int numColumns) {
      this(new UilDefaultSFTableModel(new DefaultTableModel(numRows, numColumns)));
   }

   public UilSFTable(Object[][] rowData, Object[] columnNames) {
      this(new UilDefaultSFTableModel(new DefaultTableModel(rowData, columnNames)));
   }

   public UilSFTable(Vector rowData, Vector columnNames) {
      this(new UilDefaultSFTableModel(new DefaultTableModel(rowData, columnNames)));
   }

   public UilSFTable(TableModel dm) {
      this(new UilDefaultSFTableModel(dm));
   }

   /**
    * The column model is applied after construction, which also rebuilds header renderers and
    * filter listeners for those columns.
    */
   public UilSFTable(TableModel dm, TableColumnModel cm) {
      this(new UilDefaultSFTableModel(dm));
      setColumnModel(cm);
   }

   public UilSFTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
      this(new UilDefaultSFTableModel(dm));
      setColumnModel(cm);
      setSelectionModel(sm);
   }

   /**
    * A null column model is ignored and the current one kept. Any other model also gets its header
    * renderers, widths and filter listeners rebuilt.
    */
   public void setColumnModel(TableColumnModel newModel) {
      
      if ( null != newModel ) {
         super.setColumnModel(newModel);
         createDefaultTableHeader();
      }
   }

   /**
    * JTable's own constructor already calls the overridden setModel before this class's field
    * initializers run. setModel is called again here once the fields are set up; with the same
    * model it does not reset the listeners again.
    */
   public UilSFTable(IUilSFTableModel sftm) {
      super(sftm);

      setModel(sftm);
      addMouseListenerToHeaderInTable(this);

      // Enter and exit events track whether the cursor is inside the header, which decides whether
      // mouse movement sets a highlight.
      getTableHeader().addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent e) {
            cursorInTableHeader = true;
         }
         public void mouseExited(MouseEvent e) {
            cursorInTableHeader = false;
            //Clear out the column to highlight.
            setWhichColumnToHilite(-1);
         }
      });

      getTableHeader().addMouseMotionListener(new MouseMotionAdapter() {
         public void mouseMoved(MouseEvent e) {
            setWhichColumnToHilite(e.getPoint());
         }
      });
            
      // The starting row height is kept so configureEnclosingScrollPane can compare it with the
      // height of the current font.
      rowHeight_ = getRowHeight();
   
      //Default renderers for booleans and objects.
      CheckBoxRenderer booleanRenderer = new CheckBoxRenderer();
      booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);

      SFTableCellRenderer objectRenderer = new SFTableCellRenderer();
      
      // Boolean and Object renderers are registered through class lookups. A failure is printed,
      // and the renderers below are still installed.
      try {
         setDefaultRenderer ( Class.forName ("java.lang.Boolean"), booleanRenderer );
         setDefaultRenderer ( Class.forName ("java.lang.Object"), objectRenderer );
      } catch (Exception e) {
         System.out.println("Ugh! Caught an exception: " + e);
      }
      
      // Numbers are turned into doubles and formatted with the default-locale number format.
      // Non-numbers and null show as blank text.
      SFTableCellRenderer numberRenderer = new SFTableCellRenderer() {
         NumberFormat formatter = NumberFormat.getInstance();
         
         public void setValue(Object value) {
            if ( null != value ) {
               if ( value instanceof Number ) {
                  Number num = (Number)value;
                  double val = num.doubleValue();
                  // The default format keeps at most three fraction digits: in an English locale,
                  // 1234.5678 becomes "1,234.568".
                  NumberFormat nf = NumberFormat.getInstance();
                  String valStr = nf.format(val);
                  // Three trailing spaces keep right-aligned numbers away from the cell's edge.
                  setText( valStr + "   ");
               } else {
               setText( "");
               }
            } else {
               setText( "");
            }
         }
      };
      numberRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
      setDefaultRenderer ( Number.class, numberRenderer );
      
      SFTableCellRenderer dateRenderer = new SFTableCellRenderer() {
         DateFormat formatter = DateFormat.getDateInstance();
         
         public void setValue(Object value) {
            // DateFormat.format accepts a Date or a Number of milliseconds; null shows blank text.
            if ( null != value ) {
            // Dates are shown in the locale's date format.
            setText(formatter.format(value));
            } else {
            setText( "");
            
            }
         }
      };
      dateRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
      setDefaultRenderer ( Date.class, dateRenderer );

      // Image cells show the value as an icon; a null value leaves the cell without an icon.
      SFTableCellRenderer imageRenderer = new SFTableCellRenderer() {
         public void setValue(Object value) {
            setIcon((Icon)value);
         }
      };
      imageRenderer.setHorizontalAlignment(SwingConstants.CENTER);
      setDefaultRenderer(ImageIcon.class, imageRenderer );
   }

   public IUilSFTableModel getIUilSFTableModel() {
      return mySFTableModel;
   }

   /**
    * Refreshes the row-count text. The first time the table is found inside a JScrollPane, it
    * caches the pane and sets it up. Nothing happens while there is no wrapped model.
    */
   private void updateStatus() {
      IUilSFTableModel sftm = getIUilSFTableModel();

      if ( null != sftm ) {

         // Walks up the parents until it reaches a JScrollPane; if there is none, parentScrollPane
         // stays null and the lookup runs again on the next update.
         if ( null == parentScrollPane ) {
             Container parent = getParent();
             if ( null != parent ) {
                while ( !(parent instanceof JScrollPane) && null != parent ) {
                   parent = parent.getParent();
                }
             }
             if ( (null != parent ) && ( parent instanceof JScrollPane) ) {
                parentScrollPane = (JScrollPane)parent;
      
                if ( ( alwaysShowStatusBorder ) || areAnyFiltersSet() ) {
                    parentScrollPane.setViewportBorder(statusBorder);
                } else {
                    parentScrollPane.setViewportBorder(LineBorder.createBlackLineBorder());
                }
                parentScrollPane.setOpaque(true);

                parentScrollPane.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);
             }
          }

          // For 12 rows shown out of 40, the NumRowsDisplayed text receives "12" and "40" as its
          // two arguments.
          if ( null != parentScrollPane ) {
             int displayedRows = sftm.getCurrentlyDisplayedRows();
             int totalRows = sftm.getTotalRows();
             statusBorder.setTitle(IhsNLSText.getNLSText("NumRowsDisplayed", IhsRAS.toString(displayedRows), IhsRAS.toString(totalRows)));

            // The border is chosen again on every update, so setting the first filter, or changing
            // alwaysShowStatusBorder, takes effect at the next model event.
            if ( ( alwaysShowStatusBorder ) || areAnyFiltersSet() ) {
               parentScrollPane.setViewportBorder(statusBorder);
            } else {
               parentScrollPane.setViewportBorder(LineBorder.createBlackLineBorder());
            }
            parentScrollPane.repaint();
          }
      }
   }

   /**
    * JTable calls this when the table is added to a scroll pane. The row height is matched to the
    * font before the pane is set up, and the status border and corner button are added after it.
    */
   protected void configureEnclosingScrollPane() {
      
      //Keep the row height in step with the current font.
      Font f = getFont();
      int defaultHeight = getFontMetrics(f).getHeight();
      
      // rowHeight_ is only read in the constructor, so any font whose line height differs from
      // that starting height resets the row height here.
      if ( rowHeight_ != defaultHeight ) {
         setRowHeight(defaultHeight);
      }
   
      super.configureEnclosingScrollPane();
      
      // updateStatus must run before the block below, because it is what finds and caches
      // parentScrollPane.
      updateStatus();

  
      if ( null != parentScrollPane ) {
         // The upper-right corner only gets space when the vertical scroll bar sits beside the
         // column header, so the bar is always shown to keep the corner button visible.
         parentScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
         
         // A new button and corner panel are made on each call and replace any corner set before.
         // This table handles the button's action through the "toggleHeaderButton" command.
         toggleHeaderButton = new JButton(openHeaderIcon);
         toggleHeaderButton.setBorder(new EmptyBorder( 0, 0, 0, 0 ));
         toggleHeaderButton.setActionCommand("toggleHeaderButton");
         toggleHeaderButton.addActionListener(this);
         toggleHeaderButton.setFocusPainted(false);
         JPanel buttonPanel = new JPanel(new BorderLayout());
         buttonPanel.add( toggleHeaderButton, BorderLayout.NORTH);
         parentScrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, buttonPanel);

         parentScrollPane.setForeground(getForeground());

      }
   } 
   
   /**
    * Routes by source type and then by command string: the corner button opens a popup menu, and
    * the menu items handle the filter row, clearing filters and selection.
    */
   public void actionPerformed( ActionEvent e ) {
      
      Object source = e.getSource();
      
      String command = e.getActionCommand();
      
      if ( source instanceof JButton ) {
         
         if ( command.equals("toggleHeaderButton") ) {
            
            // The popup is rebuilt on every press, so the check state of the filter-row item
            // always matches showFilterHeader.
            JPopupMenu popupMenu = new JPopupMenu();

            JCheckBoxMenuItem toggleHeaderRowMenuItem = new JCheckBoxMenuItem( IhsNLSText.getNLSText("ShowFilterRowMenu"), showFilterHeader);
            toggleHeaderRowMenuItem.setActionCommand("toggleMenuItem");
            toggleHeaderRowMenuItem.addActionListener(this);
            
            JMenuItem clearAllFiltersMenuItem = new JMenuItem( IhsNLSText.getNLSText("ClearAllFiltersMenu") );
            clearAllFiltersMenuItem.setActionCommand("clearAllFiltersMenuItem");
            clearAllFiltersMenuItem.addActionListener(this);
            
            popupMenu.add(toggleHeaderRowMenuItem);
            popupMenu.addSeparator();
            popupMenu.add(clearAllFiltersMenuItem);
            
            // Select-all and deselect-all are offered only when more than one row can be selected.
            if ( ListSelectionModel.SINGLE_SELECTION != getSelectionModel().getSelectionMode() ) {
            
               JMenuItem selectAllMenuItem = new JMenuItem( IhsNLSText.getNLSText("SelectAllMenu") );
               selectAllMenuItem.setActionCommand("selectAllMenuItem");
               selectAllMenuItem.addActionListener(this);
            
               JMenuItem deselectAllMenuItem = new JMenuItem( IhsNLSText.getNLSText("DeselectAllMenu") );
               deselectAllMenuItem.setActionCommand("deselectAllMenuItem");
               deselectAllMenuItem.addActionListener(this);

               popupMenu.add(selectAllMenuItem);
               popupMenu.add(deselectAllMenuItem);
            
            }
            
            // The menu is shown and packed first so that getWidth gives its real width for the
            // position worked out below.
            popupMenu.setVisible(true);
            popupMenu.pack();
            
            // Aligns the menu's right edge with the button's right edge. With a 16-pixel button at
            // x 0 and a 150-pixel menu, the menu starts at x -134.
            int menuLeftX = toggleHeaderButton.getX() - popupMenu.getWidth() + toggleHeaderButton.getWidth();
            
            Point checkPoint = new Point(menuLeftX, 0);
            SwingUtilities.convertPointToScreen(checkPoint, toggleHeaderButton);
            // If that left edge would land left of the screen, the menu's left edge is lined up
            // with the button instead.
            if ( checkPoint.x < 0 ) {
               menuLeftX = toggleHeaderButton.getX();
            }
            
            popupMenu.show(toggleHeaderButton, menuLeftX, 0);
         }
      } else {
         // The commands are checked one after another; each menu item carries exactly one of them.
         if ( source instanceof JMenuItem ) {
            if ( command.equals("toggleMenuItem") ) {
               onToggleHeaderRow();
            }
            if ( command.equals("clearAllFiltersMenuItem") ) {
               onClearAllFilters();
            }
            if ( command.equals("selectAllMenuItem") ) {
               selectAll();
            }
            if ( command.equals("deselectAllMenuItem") ) {
               clearSelection();
            }
            
         }
      }
   }
   
   /**
    * Clears the filter-row flag and every filter in the wrapped model.
    */
   private void onClearAllFilters() {
      showFilterHeader = false;
      mySFTableModel.clearAllFilters();
   }
   
   /**
    * After the flag flips, the header and table are laid out and repainted again so the header's
    * new size and contents appear.
    */
   private void onToggleHeaderRow() {
      toggleShowFilterHeader();
      getTableHeader().invalidate();
      getTableHeader().validate();
      getTableHeader().revalidate();
      revalidate();
      resizeAndRepaint();
   }
   
   /**
    * Returns the wrapped model, not a model passed in by the caller, so callers always see the
    * sortable, filterable view.
    */
   public TableModel getModel() {
      return ( (TableModel)mySFTableModel );
   }
   
   /**
    * A model that already implements IUilSFTableModel is used as it is; any other model is wrapped
    * in a UilDefaultSFTableModel.
    */
   public void setModel(TableModel newModel) {
      
      IUilSFTableModel sftm = null;
      
      if ( newModel instanceof IUilSFTableModel ) {
         sftm = (IUilSFTableModel)newModel;
      } else {
         sftm = new UilDefaultSFTableModel(newModel);
      }
      
      if ( null != sftm ) {

         super.setModel(sftm);
   
         // Setting the same model again does not reset the listeners or rebuild the header.
         if ( sftm != mySFTableModel ) {
            //Only reset the listeners if the model has changed.
            if ( null != mySFTableModel ) {
               mySFTableModel.removeTableModelListener(this);
            }
    
            mySFTableModel = sftm;
    
            // super.setModel has already registered this table as a listener on the new model.
            // A row of -1 is JTable's header-row event with first and last row both -1.
            // tableChanged takes that as a structure change and rebuilds the header renderers and
            // filter listeners.
            TableModelEvent tme = new TableModelEvent((TableModel)mySFTableModel, -1);
            tableChanged(tme);
         }
      }
   }
   
   /**
    * Every model event refreshes the row-count text. Events whose first row is -1 (header or
    * structure changes) also rebuild header renderers, column widths and filter listeners.
    */
   public void tableChanged(TableModelEvent event) {
      
      super.tableChanged( event );

      if ( null != event ) {
         if ( event.getFirstRow() == -1 ) {
             createDefaultTableHeader();
         }
      }
         
      updateStatus();
   }
   
   /**
    * Sets the colours on every call, so a cell drawn once as selected goes back to the table's
    * normal colours when it is drawn unselected.
    */
   public class SFTableCellRenderer extends DefaultTableCellRenderer {
   
      //
      // Implements the TableCellRenderer interface.
      //
      public Component getTableCellRendererComponent(JTable table, Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus, int row, int column) {
         Component rendererComponent = super. getTableCellRendererComponent(table, value,
                                                             isSelected, hasFocus, row, column);
         
         if ( isSelected ) {
            rendererComponent.setBackground(table.getSelectionBackground());
            rendererComponent.setForeground(table.getSelectionForeground());
         } else {
            rendererComponent.setForeground( table.getForeground() );
            rendererComponent.setBackground( table.getBackground() );
         }
   
         return rendererComponent;
      }
   };
   
   /**
    * Check-box cell renderer. A cell is ticked only when the value's text is exactly "true", so
    * Boolean.TRUE and the string "true" tick it and null does not.
    */
   private class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
   
      private boolean hasFocus_; 
   
      public Component getTableCellRendererComponent(JTable table, Object value,
                                                     boolean isSelected, boolean hasFocus,
                                                     int row, int column) {
         // The focus flag is stored because paintBorder runs later and draws the dashed focus
         // outline from it.
         hasFocus_ = hasFocus;
         if (hasFocus) { setBorder(UIManager.getBorder("Table.focusCellHighlightBorder")); }
         if ( isSelected ) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
         } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
         }
   
         boolean checkVal = ((value != null) && value.toString().equals("true")); 
         
         setSelected(checkVal);
         return this;
      }
      
      /**
       * A focused cell gets a black dashed outline the size of the component, drawn before the
       * normal border.
       */
      protected void paintBorder(Graphics g) {
      
         if ( hasFocus_ ) {
            g.setColor( Color.black );
            BasicGraphicsUtils.drawDashedRect( g, 0, 0, getWidth(), getHeight() );
         }
         
         super.paintBorder(g);
      }
   }
   
   public void clearAllFilters() {
      mySFTableModel.clearAllFilters();
   }

   public void setAlwaysShowStatusBorder(boolean newValue) { alwaysShowStatusBorder = newValue; };
   public boolean getAlwaysShowStatusBorder(boolean newValue) { return alwaysShowStatusBorder; };
   
   public void editFilterForColumn(int col, Frame parentFrame, Component centerOn, Point pointUponWhichToKickOff) { 
      mySFTableModel.editFilterForColumn(col, parentFrame, centerOn, pointUponWhichToKickOff);
   }
   
   public int getColumnCurrentlySorted() { return mySFTableModel.getColumnCurrentlySorted(); }
   
   public int getCurrentlyDisplayedRows() { return mySFTableModel.getCurrentlyDisplayedRows(); }
   
   public boolean getCurrentlySortedAscending()  { return mySFTableModel.getCurrentlySortedAscending(); }
   
   public IUilFilter getFilterForColumn(int col) { 
      IUilFilter retFilter = null;
      
      if ( null != mySFTableModel ) {
         retFilter = mySFTableModel.getFilterForColumn(col); 
      }
      
      return retFilter;
   }
   
   public String getFilterStringRepresentation(int col) { return mySFTableModel.getFilterStringRepresentation(col); }
   
   public int getTotalRows() { return mySFTableModel.getTotalRows(); }
      
   /**
    * Adds straight to the selection model, without the row-count bounds check that JTable's
    * version does; sorting uses this to reselect rows.
    */
   public void addRowSelectionInterval(int index0, int index1) { getSelectionModel().addSelectionInterval(index0,index1) ; }
   
   public boolean isColumnFilterActive(int col) { return mySFTableModel.isColumnFilterActive(col); }
   
   public boolean isColumnFilterSet(int col) { return mySFTableModel.isColumnFilterSet(col); }
   
   public void removeFilterForColumn(int col) { mySFTableModel.removeFilterForColumn(col); }
   
   public void setColumnFilterActive(int col, boolean active) { mySFTableModel.setColumnFilterActive( col, active); }
   
   /**
    * Moves this table's filter listener from the column's current filter to the new one before
    * storing it. A null filter only detaches the old filter and leaves the model's filter in
    * place.
    */
   public void setFilterForColumn(IUilFilter filter, int col) {

      IUilFilter currentFilter = getFilterForColumn( col );
      if ( null != currentFilter ) {
         currentFilter.removeFilterListener(this);
      }

      if ( null != filter )
      {
         filter.addFilterListener(this);
         mySFTableModel.setFilterForColumn(filter, col);
      }
   }
   
   public void sortByColumn(int col) { mySFTableModel.sortByColumn(col); }
   
   public void sortByColumn(int col, boolean ascending) { mySFTableModel.sortByColumn(col, ascending); }

   //
   // From IUilFilterListener.
   //
   public void filterChanged(UilFilterEvent e) {
      
      // A filter change can alter the header's contents and the rows shown, so the header and
      // table are laid out and repainted again.
      getTableHeader().invalidate();
      getTableHeader().validate();
      getTableHeader().revalidate();
      revalidate();
      resizeAndRepaint();
   }

}
