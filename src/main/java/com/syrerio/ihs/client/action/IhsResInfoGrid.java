/*
 * Builds a grid of AWT components for one page of the resource information notebook, with headers
 * and column widths chosen by the page name given to the constructor. The constructor sets up the
 * grid and, through setListColumns, writes the headers into row 0. Callers then add key/value rows
 * with addText, or user status rows with addUserStatusRow, which returns an
 * IhsResInfoUserStatusRow tied to this grid and row index. doLayout sizes columns as percentages
 * of the notebook's width. The grid listens to its own message events to show a status-bar message
 * when a disabled checkbox is edited.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridDesc;
import com.welmeno.jct.JctGridMessageEvent;
import com.welmeno.jct.JctGridMessageListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.reuse.gui.IhsCheckbox;
import com.syrerio.ihs.reuse.gui.IhsContainerCanvas;
import com.syrerio.ihs.reuse.gui.IhsTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;

/**
 * Grid used for the Resource Information dialog
 */
public class IhsResInfoGrid
    extends JctGrid
    implements JctGridMessageListener
{
    private final static String   COPYRIGHT    = "Licensed Materials-Property Acme Software\n5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";
    private final static String   CLASS_NAME   = "IhsResInfoGrid";
   
    /**
     * Method names passed to IhsRAS entry and exit tracing. Each method builds its trace arguments
     * only when traceOn is true and otherwise passes 0 as the start time.
     */
    private static final String   RASconstructor1      = CLASS_NAME 
                                                           + ":IhsResInfoGrid()";
    public static final String   RASaddUserStatusRow  = CLASS_NAME 
                                                           + ":addUserStatusRow";
    private static final String   RASaddText2          = CLASS_NAME 
                                                   + ":addText()";
    private static final String   RASaddText3          = CLASS_NAME 
                                                    + ":addText()";                                                   
    public static final String   RASdoLayout     = CLASS_NAME 
                                                    + ":doLayout";
    private static final String   RASclose            = CLASS_NAME 
                                                        + ":close()";
    private static final String   RASsetListColumns   = CLASS_NAME 
                                                            + ":setListColumns()";
    
    /**
     * Declared before the column sizes below, so static initialization sets it before getSize
     * reads it; moving those fields above this one would make getSize dereference null.
     */
    private static final IhsResInfoProp NLS_ = IhsResInfoProp.get();    

    /**
     * Percentages of the notebook width, turned into pixels by setWidth. With a 500-pixel
     * notebook, the key column gets 500 * 30 / 100 = 150 pixels.
     */
    private static final int DATA_KEY_COLUMN_SIZE = 30;
    private static final int DATA_VALUE_COLUMN_SIZE = 120;

    /**
     * Read only in the ResInfoDebugPage branch of doLayout.
     */
    private static final int DEBUG_KEY_COLUMN_SIZE = 30;
    private static final int DEBUG_VALUE_COLUMN_SIZE = 120;


    // String that contains blanks
    private final String BLANK_STRING = IhsDesktop.isLowResolution() ?
        " " : "  "; 

    /**
     * Looked up in the topology interface's view cache by the spin-button form of addText.
     */
    private final String STAR_IMAGE = "star.gif";
    
    /**
     * Starts at 0, so the first doLayout with a nonzero notebook width applies the column widths.
     * A notebook that stays 0 wide never gets them.
     */
    private int parentWidth_ = 0;  // width, in pixels, of parent when doLayout called

    /**
     * The constructor replaces this before setListColumns passes it to setNumColumns.
     */
    private int numColumns_ = 2;
   
           
    //Column headings across the top of the grid                        
    private static final int KEY_COLUMN = 1;
    /**
     * Data columns start at index 1 because the spin-button addText puts a star icon in column 0.
     * That form of addText also fills DEF_COLUMN, so its grid needs at least four columns.
     */
    private static final int VALUE_COLUMN = KEY_COLUMN + 1;
    private static final int DEF_COLUMN = VALUE_COLUMN + 1;
    
    /**
     * The user status page reuses indices 1 to 7, so a grid built for ResInfoPage needs at least
     * eight columns.
     */
    private static final int USER_STATUS_COLUMN = KEY_COLUMN;
    private static final int USER_STATUS_CB_COLUMN = USER_STATUS_COLUMN + 1;
    private static final int OPERATOR_ID_COLUMN = USER_STATUS_CB_COLUMN + 1;
    private static final int TIMESTAMP_COLUMN = OPERATOR_ID_COLUMN + 1;
    private static final int NOTE_COLUMN = TIMESTAMP_COLUMN + 1;
    private static final int NOTE_OPERATOR_ID_COLUMN = NOTE_COLUMN + 1;
    private static final int NOTE_TIMESTAMP_COLUMN = NOTE_OPERATOR_ID_COLUMN + 1;
        
    /**
     * Widths for the user status page come from NLS text, chosen by screen resolution. A size that
     * parses to 0 makes setWidth leave that column at its existing size.
     */
    private static final int USER_STATUS_COLUMN_SIZE = getSize("LOW_RES_SIZE_US_TEXT","HIGH_RES_SIZE_US_TEXT");
    private static final int USER_STATUS_CB_COLUMN_SIZE = getSize("LOW_RES_SIZE_US_SET","HIGH_RES_SIZE_US_SET");
    private static final int OPERATOR_ID_COLUMN_SIZE = getSize("LOW_RES_SIZE_US_OP_ID","HIGH_RES_SIZE_US_OP_ID");
    private static final int TIMESTAMP_COLUMN_SIZE = getSize("LOW_RES_SIZE_US_TS","HIGH_RES_SIZE_US_TS");    
    private static final int NOTE_COLUMN_SIZE = getSize("LOW_RES_SIZE_NOTE_TEXT","HIGH_RES_SIZE_NOTE_TEXT");
    private static final int NOTE_OPERATOR_ID_COLUMN_SIZE = getSize("LOW_RES_SIZE_NOTE_OP_ID","HIGH_RES_SIZE_NOTE_OP_ID");
    private static final int NOTE_TIMESTAMP_COLUMN_SIZE = getSize("LOW_RES_SIZE_NOTE_TS","HIGH_RES_SIZE_NOTE_TS");    
    
    /**
     * Read only by updateFont, for the T120 font property.
     */
    private IhsTopologySettings topologySettings_ = null;
    
    // Parents
    private IhsResInfoNotebook notebook_ = null;
    
    /**
     * Compared with equals in setListColumns and doLayout, so it must not be null. Names other
     * than the three pages checked get no headers and no column widths.
     */
    private String pageName_ = null;     // used when setting columns

    /**
     * Constructor
     */
    public IhsResInfoGrid(IhsResInfoNotebook notebook, 
        IhsTopologySettings topoSettings, String pageName, int cols, 
        boolean rowLayout)
    {
        // Starts with zero rows and the requested column count.
        super(0, cols);
        final String METHOD_NAME = RASconstructor1;  
    
        boolean ras = IhsRAS.traceOn(1, 16);
        long rasStart = ras ? IhsRAS.methodEntry(METHOD_NAME, 
            IhsRAS.toString(topoSettings), IhsRAS.toString(pageName), 
            IhsRAS.toString(cols), IhsRAS.toString(rowLayout)) : 0;          
          
        topologySettings_ = topoSettings;
        notebook_ = notebook;
        pageName_ = pageName;     
        numColumns_ = cols;
     
        setSliceMode(true);
        setDrawBorderStyle(IhsClientProgrammerControls.
            gridBorderStyle());
        setMultiSelect(false);         

        IhsJctUtil.setNoSelectTableColors(this);
        
        setRowHeadersVisible(false);

        // Runs after pageName_ and numColumns_ are assigned above, because it reads both.
        setListColumns();                               
        setRowMode(rowLayout);
        setAutoSwapEnable(false);
  
        setEditMode(1);
        
        autoLayoutRows();
        
        // Register for GridMessage events
        addJctGridMessageListener(this);

        if (ras)
        {
            IhsRAS.methodExit(METHOD_NAME, rasStart, 
               IhsRAS.toString(this));
        }        
    }
    /**
     * Add text row with buttons
     */
    public void addText(int row, String label, int value, int min, 
        int max, int step, String text2, Color color)
    {
	    final String METHOD_NAME = RASaddText2;

	    boolean ras = IhsRAS.traceOn(1, 256);
	    long rasStart = ras ? IhsRAS.methodEntry(METHOD_NAME, 
	        IhsRAS.toString(row), IhsRAS.toString(label),
	        IhsRAS.toString(value), IhsRAS.toString(max), 
	        IhsRAS.toString(step), IhsRAS.toString(text2)) : 0;   	
	    
		Label c1 = null, c3 = null;
		IhsResInfoGridSpinButton c2 = null;	

		c1 = new Label(BLANK_STRING + label);

		c2 = new IhsResInfoGridSpinButton(value, min, max, step);
		
		c3 = new Label(BLANK_STRING + text2);

		// The row is inserted at the given index before its cells are set with setAt.
		insertRow(row);

	    setAt(row, KEY_COLUMN, c1);
	    setAt(row, VALUE_COLUMN, c2);
	    setAt(row, DEF_COLUMN, c3);

        // Star icon in column 0; the row height is fixed
        Image starImage = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(STAR_IMAGE);
	    // Column 0 holds the star image, and the row's height is then locked.
	    setAt(row, 0, new IhsContainerCanvas(starImage));
	    getRowDescriptor(row).setResizable(false);
        
        if (ras)
        {
            IhsRAS.methodExit(METHOD_NAME, rasStart);
        }
    }  
    /**
     * Add text row with no buttons
     */
    public void addText(int row, String label, String text, 
        boolean centerText, Color color)
    {
    	final String METHOD_NAME = RASaddText3;

		boolean ras = IhsRAS.traceOn(1, 256);
		long rasStart = ras ? IhsRAS.methodEntry(METHOD_NAME, 
				IhsRAS.toString(row), IhsRAS.toString(label),
				IhsRAS.toString(text), IhsRAS.toString(centerText), 
				IhsRAS.toString(color)) : 0;   	

		Label c1 = null;
		Label c2 = null;	

		// Only the key and value columns are filled; column 0 and DEF_COLUMN stay empty in this
		// kind of row.
		c1 = new Label(BLANK_STRING + label);

		c2 = new Label(BLANK_STRING + text);

		insertRow(row);

		setAt(row, KEY_COLUMN, c1);
		setAt(row, VALUE_COLUMN, c2);
   	    getRowDescriptor(row).setResizable(false);
		
		if (ras)
		{
			IhsRAS.methodExit(METHOD_NAME, rasStart);
		}
    }

    /**
     * Add a row with labels and textfields
     */
    public IhsResInfoUserStatusRow addUserStatusRow(IhsUserStatus us, IhsUserStatusDetail usd, 
    	IhsResInfoUserStatusPanel usPanel)
    {
        final String METHOD_NAME = RASaddUserStatusRow;
        boolean ras = IhsRAS.traceOn(1, 2);
        long rasStart = ras ? IhsRAS.methodEntry(METHOD_NAME, 
            IhsRAS.toString(us), IhsRAS.toString(usd), IhsRAS.toString(usPanel)) : 0;    	
        
        // Appends a row and uses the index addRow returns for every cell below.
        int row = addRow();
        getRowDescriptor(row).setResizable(false);

        Label c = null;
        
        // Setup Labels
        c = makeLabel(us.getLabel());
        setAt(row, USER_STATUS_COLUMN, c);

        // Setup Checkbox
        IhsCheckbox cb;
        // isEnabled decides whether the checkbox can be changed. IhsResInfoUserStatusRow.getState
        // turns the stored value into the checked state.
        cb = makeCheckbox(isEnabled(us), usd.getValue());    	
        setAt(row, USER_STATUS_CB_COLUMN, cb);

        // A null or "-?-" operator is shown as a blank cell.
        c = makeLabel(getValidOperatorId(usd.getOperator()));
        setAt(row, OPERATOR_ID_COLUMN, c);
        
        // getValidTimestamp turns the raw timestamp into locale-formatted text, or a blank if it
        // cannot be used.
        c = makeLabel(getValidTimestamp(usd.getTimestamp()));
        setAt(row, TIMESTAMP_COLUMN, c);
        
        // Setup Note - setup as label for NOOP
        if ( ! us.isNoOp() )
        {
        	IhsTextField tf;
        	tf = makeTextField(getValidNote(usd.getNote()), !us.isNoOp());    
        	setAt(row, NOTE_COLUMN, tf);
        }
        else    	
        {
    	   c = makeLabel(usd.getNote());
           setAt(row, NOTE_COLUMN, c);        	
        }

        c = makeLabel(getValidOperatorId(usd.getNoteOperator()));
        setAt(row, NOTE_OPERATOR_ID_COLUMN, c);
        
        c = makeLabel(getValidTimestamp(usd.getNoteTimestamp()));
        setAt(row, NOTE_TIMESTAMP_COLUMN, c);
        
        // The row index is handed over with this grid. getCheckbox, getNote, getOperatorId and
        // isVisible read cells back by that same index.
        IhsResInfoUserStatusRow return_rus = 
        	new IhsResInfoUserStatusRow(usPanel, this, row, us, usd);
        
        if (ras)
        {
            IhsRAS.methodExit(METHOD_NAME, rasStart,IhsRAS.toString(return_rus));
        }   
        
    	return return_rus;
    }

    public void close()
    {
        final String METHOD_NAME = RASclose;
         
        if(IhsRAS.traceOn(1, 512)) 
        {
            IhsRAS.methodEntryExit(METHOD_NAME, toString());          
        }            
        
        // Hides the grid, empties its rows and drops its references. doLayout and jctGridMessage
        // both dereference notebook_, so they must not run after close.
        setVisible(false);
        removeAllRows();        
               
        topologySettings_ = null;
              
        notebook_ = null;
        pageName_ = null;
        
     }        
        
     /**
     * Lays out column widths taking into account the resolution and 
     * the current parent viewing area width
     */   
    public void doLayout()
    {
        final String METHOD_NAME = RASdoLayout;
         
        boolean ras = IhsRAS.traceOn(1, 2);
        long rasStart = ras ? IhsRAS.methodEntry(METHOD_NAME) : 0;                
        
        // Widths are recomputed only when the notebook width differs from the last one seen.
        // Repeated layouts at the same width keep any column sizes already applied.
        int temp = notebook_.getSize().width;
        if (temp != parentWidth_) 
        {
            parentWidth_ = temp;
	        if (pageName_.equals("ResInfoDataPage")) 
	        {
	            setWidth(KEY_COLUMN, DATA_KEY_COLUMN_SIZE);
	            setWidth(VALUE_COLUMN, DATA_VALUE_COLUMN_SIZE);
	        }
	        else if (pageName_.equals("ResInfoDebugPage")) 
	        {
	            setWidth(KEY_COLUMN, DEBUG_KEY_COLUMN_SIZE);
	            setWidth(VALUE_COLUMN, DEBUG_VALUE_COLUMN_SIZE);
	        }
	        else if (pageName_.equals("ResInfoPage")) 
	        {	        	
	            // Each of the seven columns uses its resolution-dependent NLS percentage. Any that
	            // are 0 are skipped in setWidth.
	            setWidth(USER_STATUS_COLUMN, USER_STATUS_COLUMN_SIZE);
	            setWidth(USER_STATUS_CB_COLUMN, USER_STATUS_CB_COLUMN_SIZE);
	            setWidth(OPERATOR_ID_COLUMN, OPERATOR_ID_COLUMN_SIZE);
	            setWidth(TIMESTAMP_COLUMN, TIMESTAMP_COLUMN_SIZE);
	            setWidth(NOTE_COLUMN, NOTE_COLUMN_SIZE);
	            setWidth(NOTE_OPERATOR_ID_COLUMN, NOTE_OPERATOR_ID_COLUMN_SIZE);
	            setWidth(NOTE_TIMESTAMP_COLUMN, NOTE_TIMESTAMP_COLUMN_SIZE);	        	
	        }
        }

        // Runs on every call, so rows are laid out even when the column widths are unchanged.
        super.doLayout();

        if (ras)
        {
            IhsRAS.methodExit(METHOD_NAME, rasStart);
        }
    }
    public IhsCheckbox getCheckbox(int row)
    {
        // Casts the checkbox cell, so the row must have been built by addUserStatusRow.
        return (IhsCheckbox) getAt(row,USER_STATUS_CB_COLUMN);
    }
    public Component getNote(int row)
    {
        // Returns the note cell only if it is a text field or a label. Any other content, or an
        // empty cell (instanceof is false for null), gives null.
        Component retComp = getAt(row,NOTE_COLUMN);
        // Make sure that it's a Label or TextField
        if( (retComp instanceof IhsTextField) || (retComp instanceof Label) )
        {
        	
        }
        else
        {
        	retComp = null;
        }
        return retComp;
    }
    public String getOperatorId(int row)
    {
    	// trim removes the one- or two-space BLANK_STRING prefix that makeLabel adds. A blanked
    	// operator (" " plus the prefix) comes back as an empty string.
    	return ((Label)getAt(row,OPERATOR_ID_COLUMN)).getText().trim();
    }
    /*
     * get high res or low res text for resource info dialog's user status length
     * @param lowResKey text key for low resolution
     * @param highResKey text key for high resolution
     * @return size for this resolution
     */
    public static final int getSize(String lowResKey, String highResKey)
    {
        // Picks the key for the current resolution, looks up its text and parses it, with 0 passed
        // to IhsNumeric.parse as the fallback.
        return IhsNumeric.parse(NLS_.getText(IhsDesktop.isLowResolution()?lowResKey:highResKey), 0);
    }
    private static String getValidNote(String note)
    {
    	// Null and "-?-" both become a single space, so the text field is never built from null.
    	if( (note == null) || ( note.equals("-?-") ) )
    	{
    		note = " ";
    	}
    	return note;
    }
    private static String getValidOperatorId(String operator)
    {
    	if( (operator == null) || ( operator.equals("-?-") ) )
    	{
    		operator = " ";
    	}
    	return operator;
    }
    private static String getValidTimestamp(String timestamp)
    {
    	if( (timestamp == null) || ( timestamp.equals("-?-") ) )
    	{
    		timestamp = " ";
    	}
    	else
    	{
    		// The timestamp is parsed into an IhsDate. Only dates that pass isDateApplicable are
    		// shown, as time, two spaces, then date, both formatted for the locale by
    		// IhsConvenience; any other date shows as blank.
    		IhsDate date = IhsDate.getDate(timestamp);
    		// Check that the date is in a reasonable format
    		if ( date.isDateApplicable() )
    		{
    			timestamp = IhsConvenience.get().getNLSTime(date) + "  " + 
    						IhsConvenience.get().getNLSDate(date);
    		}
    		else
    		{
        		timestamp = " ";
    		}
    	}
    	return timestamp;
    }
    /**
     *  Determine if the checkbox should be enabled or not
     */
    private static boolean isEnabled(IhsUserStatus us)
    {
    	// Determine if current operator is administrator

    	boolean isAdmin = IhsClient.getEUClient().hasAdministratorAccess();
        // Enabled only when the status can be set or cleared. An admin status further requires
        // that the current client has administrator access. A status that can be neither set nor
        // cleared stays disabled even for an administrator.
        boolean enable = false;

        if( (us.isSettable()  || us.isClearable()) )
        {
        	if(us.isAdmin())
        	{
        	   // Only the admin can change the admin status
        		if (isAdmin)
        		{
            	   enable = true;            			
        		}
        		else
        		{
        		   enable = false;
        		}
        	}
        	else
        	{
        		// Enable the checkbox
        	    enable = true;
        	}
        }

    	// Under this trace level, the decision is printed to standard output rather than written
    	// through IhsRAS.
    	if(IhsRAS.traceOn(1, 32))
		{
		   System.out.println("    " + us.getLabel() + "'s enabled is " + enable);
        }    	
    	return enable;
    }
    public boolean isVisible(int row)
    {
        // A row's visibility is taken from its checkbox cell, so this also only applies to user
        // status rows.
        return getAt(row,USER_STATUS_CB_COLUMN).isVisible();
    }
    public void jctGridMessage(JctGridMessageEvent event)
    {
       int row = 0;
       int col = 0;
       Label l = null;
       
       // Only events with subtype 1 are handled; their topic is cast to the JctCell that gives the
       // row and column.
       if (event.getSubType() == 1) 
       { 
       	 JctCell topic = (JctCell) event.getTopic();
         col = topic.column;
         row = topic.row;
             
         // Is this the checkbox column?
         if(col == USER_STATUS_CB_COLUMN)
         {
         	// What is the enabled state of the checkbox ?
            Checkbox cb = (Checkbox) getComponentUnderEdit();      	   
         	// Editing an enabled checkbox clears the status bar by writing a blank. A disabled one
         	// shows RI_Cannot_Update with the trimmed status label from the same row.
         	if( cb.isEnabled())
         	{
         		notebook_.getStatusBar().setStatusMsg(" ");
         	}
         	else
         	{
         		l = (Label) getAt(row, USER_STATUS_COLUMN); 
         		notebook_.getStatusBar().setStatusMsg(
         		    NLS_.getText("RI_Cannot_Update", l.getText().trim()));         		
         	}
         }
       }
    }
    private IhsCheckbox makeCheckbox(boolean enable, int status)
    {
        IhsCheckbox checkbox = new IhsCheckbox();

        // The checkbox is visible from the start; enabled state and checked state come from the
        // caller.
        checkbox.setVisible(true);
        checkbox.setEnabled(enable);
        checkbox.setState(IhsResInfoUserStatusRow.getState(status));
        
        return checkbox;
	}
	private Label makeLabel(String label)
	{
		// Null and "-?-" become a space. Every label then gets the BLANK_STRING prefix, so its
		// text always starts with one or two spaces, which getOperatorId and jctGridMessage trim
		// off.
		if( (label == null) || ( label.equals("-?-") ) )
		{
			label = " ";    		
		}
		return new Label(BLANK_STRING + label);
	}    
    private IhsTextField makeTextField(String note, boolean editable)
    {
    	IhsTextField tf;
    	tf = new IhsTextField(note);
        tf.setEditable(editable);
        return tf;
    }
    private void setHeader(int column, String text)
    {
        // Headers sit in row 0, and each header's whole column is left-aligned.
        setAt(0, column, new Label(BLANK_STRING + 
            text));   
        getColumnDescriptor(column).setAlignment(JctGridDesc.ALIGN_LEFT);            
    }
    private void setListColumns()
    {
        final String METHOD_NAME = RASsetListColumns;
        
        boolean ras = IhsRAS.traceOn(1, 4);
        long rasStart = ras ? IhsRAS.methodEntry(METHOD_NAME) : 0;                        
       
        // Headers 
        java.awt.Label header = null;
        java.awt.Label header2 = null;

        // The column count is set before any header is placed, so the setAt calls below address
        // existing columns.
        setNumColumns(numColumns_);
        
        // Left align columns
        JctGridDesc gridDesc = getRowDescriptor(0);
        gridDesc.setAlignment(JctGridDesc.ALIGN_LEFT);        
        gridDesc.setResizable(false); // Can't resize the entire row
        gridDesc.setSelectable(false); // Can't select the entire row
        
        // The data and debug pages share the two key/value headers; the user status page gets
        // seven.
        if (pageName_.equals("ResInfoDataPage") ||
        		pageName_.equals("ResInfoDebugPage")) 
        {
     	   setHeader(KEY_COLUMN, NLS_.getText("RI_Column_Key"));            
           setHeader(VALUE_COLUMN, NLS_.getText("RI_Column_Value")); 
        }
        else if (pageName_.equals("ResInfoPage")) 
        {
     	   setHeader(USER_STATUS_COLUMN, NLS_.getText("RI_Column_UserStatus"));
     	   setHeader(USER_STATUS_CB_COLUMN, NLS_.getText("RI_Column_SetOrReset"));
     	   setHeader(OPERATOR_ID_COLUMN, NLS_.getText("RI_Column_Operator"));
     	   setHeader(TIMESTAMP_COLUMN, NLS_.getText("RI_Column_Timestamp"));
     	   setHeader(NOTE_COLUMN, NLS_.getText("RI_Column_Note"));
     	   setHeader(NOTE_OPERATOR_ID_COLUMN, NLS_.getText("RI_Column_NoteOperator"));
     	   setHeader(NOTE_TIMESTAMP_COLUMN, NLS_.getText("RI_Column_NoteTimestamp"));
        }
               
        if (ras)
        {
            IhsRAS.methodExit(METHOD_NAME, rasStart);
        }              
    } 
    /**
     * Sets the width of a column taking into account the resolution and 
     * the current parent viewing area width
     */    
    private void setWidth(int columnIndex, int percentOfDisplayable)
    {
        // A percentage of 0 leaves the column unchanged. Otherwise integer division truncates: a
        // 333-pixel parent at 30 percent gives 9990 / 100 = 99 pixels.
        if (percentOfDisplayable != 0)
        {
            getColumnDescriptor(columnIndex).setSize(
                parentWidth_ * percentOfDisplayable / 100);             
        }    
    }       
    /*
     * Set of a new font for the whole grid
     */
    private void updateFont()
    {
        // The font comes from the settings object's T120 property and is cast to Font.
        setFont((Font) topologySettings_.getPropertyObject(
            "T120"));        
    }            
}
