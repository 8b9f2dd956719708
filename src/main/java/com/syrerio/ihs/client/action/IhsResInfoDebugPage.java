/*
 * A debug panel that lists every attribute of one resource-info object in a single IhsResInfoGrid
 * filling the panel. displayPage walks the object's attributes and adds one or more grid rows per
 * attribute, then refresh re-lays out and redraws the grid. Rows are added between beginOperations
 * and endOperations on the grid. close nulls the grid, so no other method that touches it may be
 * called afterwards.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObject;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.client.util.IhsSerAttribute;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;

/**
 * This class shows the attributes of resInfo objects for debugging. 
 */                                                                            
public class IhsResInfoDebugPage extends IhsJPanel {

    private final static String COPYRIGHT = 
        "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    // constants
    public static final String PAGE_NAME       = "ResInfoDebugPage";
    /**
     * Method labels passed to IhsRAS entry and exit tracing, each prefixed with the class name so
     * trace lines show where they came from.
     */
    private final static String CLASS_NAME                 = "IhsResInfoDebugPage";
    private final static String RASconstructor             = CLASS_NAME+":IhsResInfoDebugPage()";
    private final static String RASdisplayPage             = CLASS_NAME+":displayPage(resInfo)";
    private final static String RASrefresh                 = CLASS_NAME+":refresh";
    private final static String RASprocess                 = CLASS_NAME+":processUserChanges"; 
    private final static String RASreset                   = CLASS_NAME+":resetFields";
    private final static String RASsetFields               = CLASS_NAME+":setFields";
    private final static String RASsetOptions              = CLASS_NAME+":setOptions";               
    
    // fields
    private IhsResInfo resInfo_ = null;
    /**
     * Passed on to the grid at construction; close clears it.
     */
    private IhsResInfoNotebook notebook_=null;
 
    private IhsTopologySettings topologySettings_=null;
    
    // display state
    private boolean fDisplayed_ = false;
    private boolean userStatusPrinted_ = false;
    
    // Preference Information
    private boolean showDefaults_ = false;    
    /**
     * The only child component; every display, refresh and row operation goes through it.
     */
    private IhsResInfoGrid debugInfoGrid_=null;
    private int radix_ = 16;
    
    
    // help ids
    private final String HELP_RESINFO_DETAILS = "resinfo_details"; 
    
    //-------------------------------------------------------------------------------------
    // Instantiate Interface Elements
    //-------------------------------------------------------------------------------------
      
    /**
     * Constructor.
     */
    public IhsResInfoDebugPage(IhsResInfoNotebook theNoteBook,IhsTopologySettings topologySettings) 
    {


         // The constructor traces at level (1,16), while the other methods here use (1,2).
         boolean traceOn = IhsRAS.traceOn(1, 16);
         long RAStime = traceOn ? IhsRAS.methodEntry(RASconstructor,IhsRAS.toString(theNoteBook),IhsRAS.toString(topologySettings)) : 0L;

         notebook_ = theNoteBook;
         topologySettings_ = topologySettings; 
             
        // create grid for debug information ---------------
        debugInfoGrid_ = new IhsResInfoGrid(notebook_,topologySettings_,PAGE_NAME, 2, false);
    
        // BorderLayout CENTER lets the grid take the whole panel.
        setLayout(new BorderLayout());
        add(debugInfoGrid_, BorderLayout.CENTER); 
                 
        if (traceOn)
           IhsRAS.methodExit(RASconstructor, RAStime);
    }


    /**
     * Becomes true after the first completed displayPage and nothing here resets it.
     */
    public boolean beenDisplayed() {
      return fDisplayed_;
    }

    /**
     * The grid is closed before its reference is dropped. After this, displayPage, refresh,
     * removeAllRows and setVisible would dereference a null grid.
     */
    public void close() {
        resInfo_=null;
        notebook_=null;
        topologySettings_=null;      
        debugInfoGrid_.close();
        debugInfoGrid_=null;
    }// end of close


    /**
     * With order 1, rows are appended after the existing ones; any other value starts writing at
     * row 1 and overwrites from the top. Each branch advances row before writing, so row always
     * holds the last row used.
     */
    public void displayPage(IhsResInfo resInfo, int order) {

     boolean traceOn = IhsRAS.traceOn(1, 2);
     long RAStime = traceOn ? IhsRAS.methodEntry(RASdisplayPage) : 0L;
   
     // One colour, the panel's foreground, is used for every row added below.
     Color foreg = getForeground();
    
     // Save the resource to be displayed
     resInfo_ = resInfo;
     int row = 0;
     // order 1 appends after the existing rows
     if (order == 1) {
        // For example, a grid reporting 5 rows gives row 4, so the first new attribute lands in
        // row 5.
        row = debugInfoGrid_.getNumRows() - 1;
     }
     Enumeration      attrEnum=null;
     IhsSerAttribute  attr=null;
    
     // get the keywords then add the parameters and stuff into the table
     attrEnum = resInfo_.getAttributes();

     // About to 'add' to the table, so suspend layout
     debugInfoGrid_.beginOperations();

     while (attrEnum.hasMoreElements()) {
          attr = (IhsSerAttribute) attrEnum.nextElement();
          String key = attr.getKey();
          IhsObject object = (IhsObject) attr.getValue();
          // add the attribute to the page
          if (object instanceof IhsNumericValue) {
               // Shown in decimal and hex; 255 becomes "255   , 0xff", and -1 shows as 0xffffffff
               // because toHexString prints the two's-complement bits.
               int attrValue = ((IhsNumericValue) object).getValue();
               row++;
               debugInfoGrid_.addText(row, key, 
                                      Integer.toString(attrValue)+
                                      "   , 0x"+Integer.toHexString(attrValue), false, foreg);
          } else if (object instanceof IhsStringValue) {
            String attrValue = ((IhsStringValue)object).getValue();
            row++;
            debugInfoGrid_.addText(row, key, attrValue, false, foreg);
          } else if (object instanceof IhsByteArrayValue) {
            byte[] attrValue = ((IhsByteArrayValue)object).getValue(); 
            // formatData receives the current row and returns the last row it filled, so the next
            // attribute continues after however many rows the bytes needed.
            row = IhsResInfoDataPage.formatData(debugInfoGrid_, row, key, attrValue, foreg);
          } else if (object instanceof IhsObjectValue) {
            
            IhsObject val = ((IhsObjectValue)object).getValue();
            // An aggregate value expands into seven rows with fixed labels, and the attribute key
            // is not shown. The first three rows show the value with its default in parentheses;
            // degraded 3 with default 1 reads "3 (1)  , 0x3 (0x1)".
            if (val instanceof IhsResInfoAgg) {
               IhsResInfoAgg agg = (IhsResInfoAgg) val;                   
               row++;                                                                                                        
               debugInfoGrid_.addText(row, "degraded", 
                 Integer.toString(agg.getDegraded())+
                 " ("+Integer.toString(agg.getDegradedDef())+")"+
                 "  , 0x"+Integer.toHexString(agg.getDegraded())+
                 " (0x"+Integer.toHexString(agg.getDegradedDef())+")", false, foreg);
               row++;
               debugInfoGrid_.addText(row, "sev degraded", 
                 Integer.toString(agg.getSevDegraded())+
                 " ("+Integer.toString(agg.getSevDegradedDef())+")"+
                 "  , 0x"+Integer.toHexString(agg.getSevDegraded())+
                 " (0x"+Integer.toHexString(agg.getSevDegradedDef())+")", false, foreg);
               row++;
               debugInfoGrid_.addText(row, "unsat", 
                 Integer.toString(agg.getUnsat())+
                 " ("+Integer.toString(agg.getUnsatDef())+")"+
                 "  , 0x"+Integer.toHexString(agg.getUnsat())+
                 " (0x"+Integer.toHexString(agg.getUnsatDef())+")", false, foreg);
               row++;
               debugInfoGrid_.addText(row, "total", 
                 Integer.toString(agg.getTotal())+"  , 0x"+Integer.toHexString(agg.getTotal()), false, foreg);
               row++;
               debugInfoGrid_.addText(row, "total exception", 
                 Integer.toString(agg.getTotalException())+"  , 0x"+Integer.toHexString(agg.getTotalException()), false, foreg);
               row++;
               debugInfoGrid_.addText(row, "total non-exception", 
                 Integer.toString(agg.getTotalNonException())+"  , 0x"+Integer.toHexString(agg.getTotalNonException()), false, foreg);
               row++;
               debugInfoGrid_.addText(row, "total suspended", 
                 Integer.toString(agg.getTotalSuspended())+"  , 0x"+Integer.toHexString(agg.getTotalSuspended()), false, foreg);
            } else if (val instanceof IhsResInfoReal) {
               // A real value expands into three priority rows, each in decimal and hex.
               IhsResInfoReal real = (IhsResInfoReal) val;
               row++;
               debugInfoGrid_.addText(row, "Deg aggPriority", 
                 Integer.toString(real.getDegradedAggPriority())+" , 0x"+Integer.toHexString(real.getDegradedAggPriority()), false, foreg);
               row++;
               debugInfoGrid_.addText(row, "Sev Deg aggPriority", 
                 Integer.toString(real.getSevDegradedAggPriority())+" , 0x"+Integer.toHexString(real.getSevDegradedAggPriority()), false, foreg);
               row++;
               debugInfoGrid_.addText(row, "Unsat aggPriority", 
                 Integer.toString(real.getUnsatAggPriority())+" , 0x"+Integer.toHexString(real.getUnsatAggPriority()), false, foreg);
            } else {
               // This branch is reached for a wrapped value that is neither aggregate nor real,
               // and it prints the wrapper object's toString, not the wrapped value's.
               String attrValue = object.toString(); 
               row++;
               debugInfoGrid_.addText(row, key, attrValue, false, foreg);
            }
          }
     }
     
     // Done adding, so resume layout
     debugInfoGrid_.endOperations();
     
     // Release the displayed resource
     resInfo_ = null;

     // Refresh the frame to reflect what is on the page 
     refresh();

     // Remember that the page has been displayed
     fDisplayed_ = true;
     
     // Finish up
     if (traceOn) IhsRAS.methodExit(RASdisplayPage, RAStime);
    }


    /**
     * setVisible reaches the grid through this getter.
     */
    public IhsResInfoGrid getGrid() {
        return debugInfoGrid_;
    }
    

    /**
     * Only traces entry and exit, so nothing typed on this page is processed or sent anywhere.
     */
    public void processUserChanges()
   {

    boolean traceOn = IhsRAS.traceOn(1, 2);
    long RAStime = traceOn ? IhsRAS.methodEntry(RASprocess) : 0L;
    if (traceOn)
        IhsRAS.methodExit(RASprocess, RAStime);
   }// end of processUserChanges



   /**
    * Invalidating before autoLayoutRows and validating after it makes the layout recompute row
    * sizes before the grid redraws.
    */
   public void refresh() {

    boolean traceOn = IhsRAS.traceOn(1, 2);
    long RAStime = traceOn ? IhsRAS.methodEntry(RASrefresh) : 0L;

    // Lay out the rows again.
    debugInfoGrid_.invalidate();
    debugInfoGrid_.autoLayoutRows();
    debugInfoGrid_.validate();

    // Redraw the table.
    debugInfoGrid_.refresh();

    if (traceOn)
        IhsRAS.methodExit(RASrefresh, RAStime);

   }// end of refresh


    /**
     * Deletes row 1 until only row 0 is left, so row 0 always survives; the loop re-reads the row
     * count each pass because every delete shifts the later rows up.
     */
    public void removeAllRows()
    {   
        int theRows = 0;
        theRows = debugInfoGrid_.getNumRows();
        int last = 1;
        while (debugInfoGrid_.getNumRows() > last) {
          debugInfoGrid_.deleteRow(last);  
        }
        
    }// end of removeAllRows


// ResetFields
    public void resetFields() {
    
        boolean traceOn = IhsRAS.traceOn(1, 2);        
        long RAStime = traceOn ? IhsRAS.methodEntry( RASreset ) : 0L;
                                                                                        
        // setFields has an empty body, so a reset only produces trace output.
        setFields(false);                                                                 
        if (traceOn) IhsRAS.methodExit( RASreset, RAStime );                            
    }                                                                                   

// SetFields
    private final void setFields(boolean displayDefaults) { 

}

  private void setOptions( int theRadix, int theParsm, int theView ) {

}// end of setOptions


    /**
     * Shows or hides the grid of this page.
     * @param b true to show the grid
     */
    public void setVisible(boolean b) {
        // Only the grid is shown or hidden; the panel's own visibility is left unchanged.
        getGrid().setVisible(b);
    }// end of setVisible



   /**
     * Marks this page to show the default values.
     */
    public void showDefaults()
    {
        showDefaults_ = true;
    }// end of showDefaults


    /**
     * Returns the class name rather than page contents, which is what IhsRAS.toString shows when
     * this page is traced.
     */
    public String toString() {
      return CLASS_NAME;
    }


} // end of class
