package com.syrerio.ihs.client;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctCellRectangle;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridDesc;
import com.syrerio.ihs.client.nls.IhsLegend;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.client.util.IhsStringUtil;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsContainerCanvas;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Grid listing every resource type from the view cache, one row per type under a non-selectable
 * header row 0. Data columns are numbered 1 to 7, and HELP_FILENAME_COLUMN_NUMBER must stay equal
 * to the help filename column's position.
 */
class IhsLegendResource extends JctGrid
{
  private static final String COPYRIGHT="Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  // trace related
  private static final String CLASS_NAME="IhsLegendResource";
  private static final String RAScon="IhsLegendResource:IhsLegendResource";
  private static final String RASap="IhsLegendResource:actionPerformed";

  // column widths, exportable
  public static final int RES_TYPE_COLUMN_WIDTH=200; 
  public static final int SYMBOL_COLUMN_WIDTH=40;
  public static final int ICON_FILENAME_COLUMN_WIDTH=150;
  public static final int HELP_FILENAME_COLUMN_WIDTH=150;
  public static final int INSTANCE_NAME_COLUMN_WIDTH=100;
  public static final int FLAGS_COLUMN_WIDTH=50;
  public static final int SQUARE_SIZE=32;

  public static final String PADDING="   ";
  public static final String HEADER_PADDING="  ";
  
  // constants
  public static final  int HELP_FILENAME_COLUMN_NUMBER=5;
  public static final String NULL_HELP_FILENAME="null";
  
  // column descriptors  
  private JctGridDesc resTypeColGridDesc_=null;
  private JctGridDesc symbolColGridDesc_=null;
  private JctGridDesc iconColGridDesc_=null;
  private JctGridDesc iconFilenameColGridDesc_=null;
  private JctGridDesc helpFilenameColGridDesc_=null;
  private JctGridDesc instanceNameColGridDesc_=null;
  private JctGridDesc flagsColGridDesc_=null;
  
  // used to figure out which column header was clicked on
  private int sortColumn_=1;

  // things that allow sorting by popup
  private IhsPopupMenu sortPopup_=null;
  private IhsMenuItem sortAscend_=null;
  private IhsMenuItem sortDescend_=null;

  public static long nLabelsCreated_=0;
  
  /**
   * Grid constructor
   */
  public IhsLegendResource(IhsLegendFrame legend)
  {
    super();

    boolean traceOn=IhsRAS.traceOn(2,16);
    long t0=0;
    if (traceOn) t0=IhsRAS.methodEntry(RAScon);
        
    int rows=0;
    int cols=1;
    
    Vector resList=null;
    
    beginOperations();
    
    setDrawBorderStyle(1);
    setColumnHeadersHeight(30);
    IhsJctUtil.setTableColors(this);
    setRowHeadersVisible(false);
    setRowMode(true);
    
    // non-selectable header row
    getRowDescriptor(rows).setSelectable(false);
    
    // 1st col -- resource type
    setAt(rows,cols,new Label(HEADER_PADDING+IhsLegend.get().getText("ResourceType")));
    resTypeColGridDesc_=getColumnDescriptor(cols);
    resTypeColGridDesc_.setSelectable(true);
    resTypeColGridDesc_.setSize(RES_TYPE_COLUMN_WIDTH);   
    
    // 2nd col -- geometric shape
    cols++;
    addColumn();
    setAt(rows,cols,new Label(HEADER_PADDING+IhsLegend.get().getText("Symbol")));
    symbolColGridDesc_=getColumnDescriptor(cols);
    symbolColGridDesc_.setSelectable(true);
    symbolColGridDesc_.setSize(SYMBOL_COLUMN_WIDTH);   
    
    // 3rd col -- icon
    cols++;
    addColumn();
    setAt(rows,cols,new Label(HEADER_PADDING+IhsLegend.get().getText("Icon")));
    iconColGridDesc_=getColumnDescriptor(cols);
    iconColGridDesc_.setSelectable(true);
    iconColGridDesc_.setSize(SQUARE_SIZE);
    
    // 4th col -- icon filename
    cols++;
    addColumn();
    setAt(rows,cols,new Label(HEADER_PADDING+IhsLegend.get().getText("IconFilename")));
    iconFilenameColGridDesc_=getColumnDescriptor(cols);
    iconFilenameColGridDesc_.setSelectable(true); 
    iconFilenameColGridDesc_.setSize(ICON_FILENAME_COLUMN_WIDTH); 
    
    // 5th col -- help filename
    cols++;
    addColumn();
    setAt(rows,cols,new Label(HEADER_PADDING+IhsLegend.get().getText("HelpFilename")));
    iconFilenameColGridDesc_=getColumnDescriptor(cols);
    iconFilenameColGridDesc_.setSelectable(true); 
    iconFilenameColGridDesc_.setSize(HELP_FILENAME_COLUMN_WIDTH); 
    
    // 6th col -- instance name (aka OID)
    cols++;
    addColumn();
    setAt(rows,cols,new Label(HEADER_PADDING+IhsLegend.get().getText("InstanceName")));
    iconFilenameColGridDesc_=getColumnDescriptor(cols);
    iconFilenameColGridDesc_.setSelectable(true); 
    iconFilenameColGridDesc_.setSize(INSTANCE_NAME_COLUMN_WIDTH); 
    
    // 7th col -- resource type flag (aka flags)
    cols++;
    addColumn();
    setAt(rows,cols,new Label(HEADER_PADDING+IhsLegend.get().getText("Flags")));
    iconFilenameColGridDesc_=getColumnDescriptor(cols);
    iconFilenameColGridDesc_.setSelectable(true); 
    iconFilenameColGridDesc_.setSize(FLAGS_COLUMN_WIDTH); 
    
    // collect the list of resource types
    resList=IhsTopologyInterface.getTopologyInterface().getViewCache().getResourceTypeList();    
    // Room for the header row plus one row per resource type.
    ensureCapacity(resList.size()+1,getNumColumns());

    Enumeration i=resList.elements();
    // Row index runs one ahead of indx, because row 0 holds the headers.
    for (int indx=0;i.hasMoreElements();indx++)
    {
      IhsResourceType resType=(IhsResourceType) i.nextElement();
      
      int col=1;
      
      rows++;
      // The first resource type fills row 1 without adding a row; each later type appends one.
      if (indx!=0) addRow();
      
      // set all data rows selectable
      JctGridDesc rowDescriptor=getRowDescriptor(rows);
      rowDescriptor.setSelectable(true);
      rowDescriptor.setSize(SQUARE_SIZE);

      // this row's data
      
      // 1st col -- resource type
      setAt(rows,col,new IhsLegendLabel(this,resType.getDescription()));
      
      // 2nd col -- geometric
      Component component=new IhsLegendIcon(this,resType.getGeometric());
      col++;
      setAt(rows,col,component);
      component.validate();
      
      // 3rd col -- icon
      IhsContainerCanvas canvas=new IhsContainerCanvas(resType.getImage(),
                                                                new Dimension(SQUARE_SIZE,SQUARE_SIZE)); 
      // The icon cell carries the image name as its sort string, so sorting this column orders
      // rows by image filename.
      canvas.setSortString(resType.getImageName());
      col++;
      setAt(rows,col,canvas );
      
      // 4th col -- icon filename
      col++;
      setAt(rows,col,new IhsLegendLabel(this,resType.getImageName()));
      
      // 5th col -- help filename
      col++;
      String helpFilename=resType.getHelp();
      // A null or blank help name, or the word "null" in any case with surrounding blanks, is
      // stored as "". For example, " NULL " becomes "". The help filename methods depend on this.
      if (helpFilename==null ||
            (helpFilename.trim()).equals("") || 
           (helpFilename.toLowerCase().trim()).equals(NULL_HELP_FILENAME))
      {
        helpFilename="";
      }
      setAt(rows,col,new IhsLegendLabel(this, helpFilename));
      
      // 6th col -- instance name (OID) 
      col++;
      
      // A non-numeric name makes the parse throw; the catch below leaves the trimmed text as it
      // is.
      String instanceName=resType.getInstanceName().trim();

      // see if this is a numeric instance name 
      try
      {
        // The parsed int is shown both in hex and as an unsigned 32-bit value. For example, -1
        // displays as "0xFFFFFFFF / 4294967295".
        int name=IhsNumeric.parse(instanceName);
        
        // if it is, show it in hex and as an unsigned decimal
        instanceName="0x"+IhsStringUtil.pad(Integer.toHexString(name).toUpperCase(),8,'0',2)+
                     " / "+Long.toString(name&0xFFFFFFFFL);
      }
      catch (Exception ignore) 
      {
        // empty on purpose
      }
      setAt(rows,col,new IhsLegendLabel(this,instanceName));
      
      // 7th col -- resource type flag
      col++;
      // Flags are shown in signed decimal.
      setAt(rows,col,new IhsLegendLabel(this,Integer.toString(resType.getFlags())));
    }
    
    setSelRect(new JctCellRectangle(1,1,0,0));

    endOperations();
    
    // put number of resources list in status
    legend.setStatusAreaText(IhsLegend.get().getText( "CountResourceTypes",
                                                      Integer.toString(resList.size()) ) );
    
    // instantiate the popup sort menu
    sortPopup_= new IhsPopupMenu();
    // Each item reads as the "SortMenu" text, a space, then the direction.
    String sortMenu=IhsNLSText.getNLSText("SortMenu")+" "; 
      
    sortAscend_ = new IhsMenuItem(sortMenu+IhsNLSText.getNLSText("Ascending"));
    sortDescend_ = new IhsMenuItem(sortMenu+IhsNLSText.getNLSText("Descending"));
      
    sortPopup_.add(sortAscend_);
    sortPopup_.add(sortDescend_);
      
    sortPopup_.addActionListener(new RActionListener());
      
    add(sortPopup_);
    // A right click records the clicked column for the popup's sort action.
    addMouseListener(new RMouseListener(this));
    
    if (traceOn) IhsRAS.methodExit(RAScon,t0);
  }

  /** 
   * Test to see if the row passed in has a helpfile defined.
   * Assumes the help filename is in the hard coded column
   * 
   * @param cellAsObject The cell whose help filename is to be tested. 
   *                           Should be a valid JctCell
   * 
   * @return boolean true if a help filename defined, false if not
   * 
   */ 
  
  public boolean descriptionFileExists(Object cellAsObject)
  {
    JctCell cell=(JctCell) cellAsObject;
    
    // make sure data hasn't moved
    IhsAssert.isTrue(cell.column==HELP_FILENAME_COLUMN_NUMBER);
    
    // The label text starts with PADDING, so the trim is needed. An empty result means the
    // constructor stored no help name.
    return !(((Label) getAt(cell.row,cell.column)).getText().trim().equals("")); 
  }
  
  /** 
   * Returns filename of the currently selected helpfile.  
   * Assumptions: 
   * a. There is one and only one currently selected row
   * b. The help filename is in the hard coded column
   * 
   * @return String filename of the currently selected helpfile
   * 
   */
  public String getDescriptionFile()
  {
    // At least one cell must be selected, since element 0 of the selection is read. In row mode
    // any cell of the row serves, because the column is fixed.
    String retString=null;     
    
    // there should be one and only one row selected
    JctCell cell=(JctCell) getSelectedObjects()[0];

    // get the text of the selected row's helpfile filename
    retString=((Label) getAt(cell.row,HELP_FILENAME_COLUMN_NUMBER)).getText().trim();
    
    // the selected row must have a help filename
    IhsAssert.notNull(retString);
    
    // The constructor already maps "null" to "", so only a label changed elsewhere would trip
    // these checks.
    IhsAssert.isTrue(!retString.equals(NULL_HELP_FILENAME));
    IhsAssert.isTrue(!retString.equals(""));
    
    return retString;
  }
  
  
  /** 
   * Returns size of the image area 
   * 
   * @return java.awt.Dimension size of the image area
   * 
   */
  public Dimension getImageAreaSize()
  {
    // Width follows the symbol column's current size (40 unless resized); height is always
    // SQUARE_SIZE.
    return new Dimension(symbolColGridDesc_.getSize(),SQUARE_SIZE) ;
  }
  

  /** 
   * Returns whether or not the cell object passed in is in the 
   * column describing the help filename.  Assumes this information is in a 
   * specific column, hard coded. 
   * 
   * @param cell The object to be tested. Should contain a valid JctCell
   * 
   * @exception ClassCastException is thrown, by design, in the rare and 
   *            theoretical case that the object passed in is not a JctCell
   * 
   */
 
  public boolean isDescriptionFileCell(Object cell)
  {
    // Throws ClassCastException if the argument is not a JctCell.
    return ((JctCell) cell).column==HELP_FILENAME_COLUMN_NUMBER;
  } 
  
  /**
   * Method to unselect a previous selection and force the first data row to be selected
   * 
   */
  public void makeFirstSelection()
  {
    // the hard coded row to be selected
    final int firstDataRow=1;
  
    // The selection is captured before clearSelection so DESELECTED events can still be sent for
    // each cell that was selected.
    Object [] selectedCells=getSelectedObjects();
      
    // unselect any selects from last time
    clearSelection();

    // unselect all the selected cells
    for (int indx=0; indx<selectedCells.length; indx++)
    {
      sendEvent(new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED, 
                              selectedCells[indx],ItemEvent.DESELECTED));
    }
    
    // now select the cells of the first data row
    addSelectedRow(firstDataRow);
    // Columns start at 1, so the loop stops before getNumColumns(). At least one data row must
    // exist for row 1 to be selected.
    for (int col=1;col<getNumColumns();col++)
    {
      sendEvent(new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED,
                              new JctCell(firstDataRow,col),ItemEvent.SELECTED));
    }
  }
  
  /**
    * Label for the Legend portion of the frame, a dimensioned version of Label
    * 
    */
    
  static class IhsLegendLabel extends Label
  {
    private final IhsLegendResource owner;

    IhsLegendLabel(IhsLegendResource o,String s)
    {
      // Every data label is prefixed with PADDING, so readers of the text must trim it.
      super(PADDING+s);
      owner=o;
      // Counts every label built, across all grids.
      nLabelsCreated_++;
    }
  }
 
  /**
     * Handler for MouseListener events
     * 
     */

  static class RMouseListener extends MouseAdapter
  {
    private final IhsLegendResource owner; 
    RMouseListener(IhsLegendResource o) 
    {
      owner=o;
    }
    public void mousePressed(MouseEvent e) 
    {
      // Only button 3 opens the sort popup. The column under the pointer is stored first, because
      // the action listener sorts by sortColumn_.
      if ( IhsAWTUtility.isButton3(e) )
      {
        JctCell cell=owner.cellHitTest(e.getX(), e.getY());
        owner.sortColumn_=cell.column;
        
        // show the correct popup menu
        owner.sortPopup_.show((Component) e.getSource(), e.getX(), e.getY());
      }
    }
  }
 
  /**
     * Handler for ActionEvent events to the grid
     * 
     */

  class RActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {

      boolean traceOn=true;
      long t0=0;
      if (traceOn) t0=IhsRAS.methodEntry(RASap,IhsRAS.toString(sortColumn_),
                                                        IhsRAS.toString(getNumRows()),e.toString());
      
      // Anything other than the ascending item's command sorts descending.
      boolean ascend=  e.getActionCommand().equals(sortAscend_.getActionCommand());
      
      // The sort is bracketed the same way the constructor brackets building the grid.
      beginOperations();
      sort(sortColumn_,ascend);
      endOperations();
      
      if (traceOn) IhsRAS.methodExit(RASap,t0);
    }
  }
}
