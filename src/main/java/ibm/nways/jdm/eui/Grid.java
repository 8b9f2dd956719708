/*
 * Wraps MlGrid as a table with a single heading row and centred white-on-dark cells. Column widths
 * are measured in characters and fitted to cell text. setHeadings appends one column per
 * pipe-separated heading. setColumnWidths sizes each column from its heading and content, and
 * getPreferredSize adds the stored widths to the base width. One grid event type is re-sent as an
 * EuiGridEvent to registered listeners.
 */
package ibm.nways.jdm.eui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.StringTokenizer;
import java.util.Vector;

import mlsoft.mct.MlGrid;
import mlsoft.mct.MlGridEvent;
import mlsoft.mct.MlGridListener;
import mlsoft.mct.MlResources;

import unnamed.Ml31Key;

public class Grid extends MlGrid implements MlGridListener
{
	/**
	 * Created on the first add; null means no listener was ever registered.
	 */
	private Vector		listeners = null;

	private int   gridWidth	  = 0;
	private int   gridHeight  = 0;
	private int   fontHeight  = 0;
	private int[] columnWidths;
	/**
	 * Pixel width of the digit '0', used by getMyPreferredSize to turn character widths into
	 * pixels.
	 */
	private int   charWidth	  = 0;
	private FontMetrics metrics = null;

	/**
	 * Running total that each setColumnWidths call adds every column width to.
	 */
	private int   width	  = 0;

	public Grid()
	{
		enable(new Ml31Key());
		this.metrics  = getFontMetrics(getFont());
		fontHeight	  = metrics.getHeight();
		charWidth	  = metrics.charWidth('0');
        
		MlResources r = new MlResources();
		r.add("horizontalSizePolicy", 1);
		r.add("verticalSizePolicy", 1);
		r.add("headingRows", 1);
		r.add("autoSelect", false);
		r.add("useAverageFontWidth", false);
		r.add("allowColumnResize", true);

		// The first batch sets grid-wide resources. It is cleared so the second batch, cell
		// defaults for content rows, does not resend them.
		setValues(r);
		r.clear();

	    r.add("rowType", "CONTENT");
		r.add("cellDefaults", true);
		r.add("cellAlignment", "ALIGNMENT_CENTER");
		r.add("cellBackground", new Color(0,0,75));
		r.add("cellForeground", Color.white);
		r.add("columnSizePolicy", 1);
		r.add("highlightThickness", 0);
		setValues(r);

		// getPreferredSize sums this over the columns it covers;
		// setColumnWidths reallocates it.
		this.columnWidths = new int[getColumns()];
		addMlGridListener(this);
	}

   /**
    * Duplicates are not checked, so a listener added twice is notified twice.
    */
   public synchronized void addEuiGridListener(EuiGridListener l) 
   {
        if (listeners == null) {
            listeners = new java.util.Vector();
        }
        listeners.addElement(l);
	}

   public void deleteAllRows() 
   {
		super.deleteAllRows(1);
   }

   /**
    * Minimum equals preferred, so layouts do not shrink the grid below its content width.
    */
   public Dimension getMinimumSize() 
   {
		return getPreferredSize();
   }

   public Dimension getMyPreferredSize() 
   {
		int sum = 0;
		int columns = getIntValue("visibleColumns");
		int rows    = getIntValue("visibleRows");
		int headingRows = getIntValue("headingRows");
		System.out.println("Heading rows="+headingRows);

		System.out.println("Visible rows=" + rows + 
						" cols=" + columns);

		int shadowThick = getIntValue("shadowThickness");
		System.out.println("Shadow thickness =" + shadowThick);

		System.out.println("Font Height =" + fontHeight);
		System.out.println("Cell Bottom Margin =" + getIntValue("cellBottomMargin"));
		int highlightThickness = getIntValue("highlightThickness");
		System.out.println("Highlight Thickness =" + highlightThickness);

		// Each row adds font height plus one pixel, and each row group adds twice the border. E.g.
		// 5 rows, one heading row, font 12, shadow 2, highlight 0, scrollbar 15 give
		// 60+5+4+12+1+4+15 = 101.
		int height =  (rows * fontHeight) + (rows + (2*(shadowThick+highlightThickness)))
				+ (headingRows * fontHeight) + (headingRows + (2*(shadowThick+highlightThickness))) + getIntValue("scrollbarSize");

		sum = 0;

		System.out.println("Char Width ="+charWidth);
		// Each column adds chars × charWidth plus twice the border, then one more border and the
		// scrollbar. E.g. two 10-char columns at 7 px with shadow 2 give 74+74+4+15 = 167.
		for (int i = 0; i < columns; i++) {
			// This local shadows the field; this.charWidth is the pixel width.
			int charWidth = ((Integer)getColumnValue(i, "columnWidth")).intValue();
			sum += (charWidth*this.charWidth);
			System.out.println("Width: char="+charWidth+" pixels="+ (charWidth*this.charWidth));
			sum += 2*(shadowThick+highlightThickness);
		}
		sum += 2*(shadowThick+highlightThickness);
		int width = sum + getIntValue("scrollbarSize");

		return new Dimension(width, height);
	}

   public Dimension getPreferredSize() 
   {
		Dimension d = super.getPreferredSize();
		// The loop stops at the shorter of the column count and the array, since columns can be
		// added after the array was sized. E.g. base 300 with {12, 8} gives 320.
		for(int i = 0; i < getColumns() && i < columnWidths.length ; i++)
			d.width += columnWidths[i];
		return d;
   }
   
   
   // Process Grid Events
   //
   
   public void onGridEvent(MlGridEvent evt) 
   {
        int evtType = evt.getType();
        // Only event type 5016 is handled; it is re-sent as type 2001 with the same row and
        // column, to listeners in registration order.
        if ( evtType == 5016 ) {
             
             System.out.println("Grid event captured in EuiGrid");
    	     EuiGridEvent event = new EuiGridEvent( this, 2001, 
                                                            evt.getRow(), evt.getColumn() );
     
             // notify listeners
		 if ( listeners != null ) { 
    	          for (int i = 0; i< listeners.size(); i++) { 
                      EuiGridListener l = 
                             (EuiGridListener)listeners.elementAt(i); 
                      l.onEuiGridEvent( event );
		  }
                   }
                   return;
        }

    }
   
    

   public synchronized void removeEuiGridListener(EuiGridListener l) 
   {
        if (listeners != null) {
            listeners.removeElement(l);
        }
	} 


   public void setColumnWidths()
   {
        // A column starts at its heading length plus 2, grows to the longest cell plus 2, and is
        // capped at 40. E.g. heading "Name" gives 6, a 12-char cell raises it to 14, and a 60-char
        // cell is held at 40.
        int maxAlloc    = 40;
        int additive    = 2;
        int preferedWidth = 0;  

        Rectangle r = getBounds();

	  preferedWidth  = (int)((double)r.width - 20.0);
        
        int cols = getColumns();
        int rows = getRows();

	MlResources r2 = new MlResources();
        columnWidths = new int[cols];
        for(int i = 0; i < cols; i++) {
        	
	    columnWidths[i] = ((String) getCellValue(0, 0, 1, i,
						    "cellString")).length()+additive;
	    for (int j = 0 ; j < rows ; j++) {
	    	String s = (String)getCellValue(j,i,"cellString");
						    
		if (s != null)
		    columnWidths[i] = Math.max(columnWidths[i], s.length()+additive);
	    }
            
	    // Lets prevent the case of extrodinaliy long
	    // strings from upsetting the grids layouts
	    //
	    columnWidths[i] = Math.min(columnWidths[i], maxAlloc);
             
	    width += columnWidths[i];
	    // r2 is reused, so it is cleared to make each setValues target only column i.
	    r2.clear();
	    r2.add("column", i);
	    r2.add("columnSizePolicy", 1);
	    r2.add("columnWidth", columnWidths[i]);
	    setValues(r2);
       }
       // Relaid once, after every column is resized.
       super.doLayout();
   }

   public void setHeadings(String str)
   {
	   MlResources r = new MlResources();
	   // E.g. "Name|Type|Status" yields 3 tokens, so 3 columns are appended and the whole string
	   // fills the heading row from column 0. Existing columns are kept, so repeated calls add
	   // more.
	   StringTokenizer st = new StringTokenizer(str, "|");

       // Freeze the layout while the heading columns are added
       //
	   setValue("layoutFrozen", true);
	   addColumns(1, -1, st.countTokens());
	   setStrings(0, 0, 1, 0, str);
	   setValue("layoutFrozen", false);

	   r.clear();
	   // The heading row is recoloured with system highlight colours after the strings are set.
	   r.add("rowType", "HEADING");
	   r.add("row", 0);
	   r.add("cellBackground", SystemColor.textHighlight);
	   r.add("cellForeground", SystemColor.textHighlightText);
	   super.setValues(r);
	   System.out.println("Set headings in table to new colors");

   }
    
   public void setVisibleRows( int rows)
   {
        // Appends rows rather than setting a visible count, so each call adds that many more.
        super.addRows( 1, -1, rows);
   
   }

   
   
 }
