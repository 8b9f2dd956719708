package ibm.nways.nhm.eui;

import ibm.nways.nhm.file_server.FileInfo;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.Vector;

/**
 * Canvas showing a list of files and folders with icons, laid out in
 * columns of NUM_ROWS entries.
 *
 * @see Canvas
 * @see ImageObserver
 * @see MouseListener
 * @see ItemSelectable
 */
class FileListCanvas
		extends Canvas
		implements ImageObserver, MouseListener, ItemSelectable {
	/**
	 * Constructor for the FileListCanvas object
	 *
	 * @param fileIcon                   Icon for files
	 * @param folderIcon                 Icon for folders
	 * @param upFolderIcon               Icon for the "up one level" entry
	 * @param upFolderLabel              Label of the "up one level" entry
	 * @param labelFontNameParam         Name of the label font
	 * @param labelFontSizeParam         Size of the label font
	 */
	public FileListCanvas(
			Image fileIcon, Image folderIcon,
			 Image upFolderIcon,
			 String upFolderLabel,
			 String labelFontNameParam,
			 int labelFontSizeParam )
	{
		super( );
		
		this.fileIcon = fileIcon;
		this.folderIcon = folderIcon;
		this.upFolderIcon = upFolderIcon;
		this.upFolderLabel = upFolderLabel;
		
		labelFontName = labelFontNameParam;
		labelFontSize = labelFontSizeParam;
		
		// Icon sizes are read once, from the file icon only. Folder and up icons are placed using
		// these same dimensions, so they should match it.
		imageHeight = this.fileIcon.getHeight( this );
		imageWidth = this.fileIcon.getWidth( this );
		
		// The canvas handles its own mouse events to select entries and to report double clicks.
		addMouseListener( this );
		
	}
	
	/**
	 * Adds an ActionListener to the FileListCanvas object
	 *
	 * @param listener The listener to be added
	 */
	public synchronized void addActionListener( ActionListener listener )
	{
		actionListener = AWTEventMulticaster.add( actionListener, listener );
	}
	
	/**
	 * Adds an ItemListener to the FileListCanvas object
	 *
	 * @param listener The listener to be added
	 */
	public synchronized void addItemListener( ItemListener listener )
	{
		itemListener = AWTEventMulticaster.add( itemListener, listener );
	}
	
	/**
	 * Redraws the previously selected entry as not selected and the newly
	 * selected entry as selected.
	 *
	 * @param g The graphics context to draw on
	 */
	protected void changeSelection( Graphics g )
	{
		int xpos;
		int ypos;
		
		if ( currentSelection != -1 )
		{
			// Entries fill columns top to bottom. With NUM_ROWS 5, index 7 is column 1, row 2.
			xpos = currentSelection / NUM_ROWS;
			ypos = currentSelection % NUM_ROWS;
			
			// Paint over the old highlight bar first. drawNotSelected draws no background, so the
			// bar would otherwise stay behind the text.
			g.setColor( this.getBackground( ) );
			g.fillRect( xpos * columnWidth + imageWidth + 5,
					ypos * rowHeight + 2,
					columnWidth - imageWidth - 5, // Extra 5 pixel cushion
					rowHeight - 4 );
					
			drawNotSelected( g,
					(FileInfo)fileNameList.elementAt( currentSelection ),
					xpos, ypos );
		}
		
		if ( newSelection != -1 )
		{
			xpos = newSelection / NUM_ROWS;
			ypos = newSelection % NUM_ROWS;
			
			drawSelected( g,
					(FileInfo)fileNameList.elementAt( newSelection ),
					xpos, ypos );
		}
		
		// Once the two are equal, paint has no pending selection change to draw.
		currentSelection = newSelection;
	}
	
	/**
	 * Given a graphics context, a filename and an x,y position this method
	 * will draw the fileName in the x,y position with the proper icon
	 * appropriate for a non-selected file.
	 *
	 * @param g         The graphics context to draw on
	 * @param fi        The file to draw
	 * @param xPosition The column of the entry
	 * @param yPosition The row of the entry
	 */
	protected void drawNotSelected( Graphics g,
    							FileInfo fi,
    							int xPosition,
    							int yPosition)
  	{
  		Image toPaint;
  		if ( fi.isDirectory( ) ) {
			// The up entry is recognised only by its name, so a real folder with the same name
			// also gets the up icon.
			if ( upFolderLabel.equals( fi.getName( ) ) ) {
				toPaint = upFolderIcon;
			} else {
  			  toPaint = folderIcon;
  			}
 		} else {
  			toPaint = fileIcon;
    	}
			
		g.setColor( this.getForeground( ) );
			
  		g.drawImage( toPaint,
				xPosition * columnWidth,
				yPosition * rowHeight,
				this );
						
    	// The baseline sits textOffset pixels above the bottom of the row.
    	g.drawString( fi.getName( ),
			xPosition * columnWidth + imageWidth + 5,
			(yPosition + 1) * rowHeight - textOffset );

    }
	
	/**
	 * Given a graphics context and filename and an xPosition and yPosition
	 * in the list, this method will draw the icon image in a selected state
	 * with a red background behind the image and the name highlighted.  The
	 * drawSelected method is an appropriate analogy for drawNotSelected.
	 *
	 * @param g         The graphics context to draw on
	 * @param fi        The file to draw
	 * @param xPosition The column of the entry
	 * @param yPosition The row of the entry
	 */
	protected void drawSelected( Graphics g,
    							 FileInfo fi,
    							 int xPosition,
    							 int yPosition)
  	{
  		Image toPaint;
  		if ( fi.isDirectory( ) )
  		{
  			if ( upFolderLabel.equals( fi.getName( ) ) ) {
				toPaint = upFolderIcon;
			} else {
  				toPaint = folderIcon;
  			}
 		}
  	  	else {
  	  		toPaint = fileIcon;
    	}
    	
		// The background colour fills the icon's transparent pixels, so a selected icon shows on
		// red.
		g.drawImage( toPaint,
				xPosition * columnWidth,
				yPosition * rowHeight,
				Color.red, this );

		g.setColor( this.getForeground( ) );
		g.fillRect( xPosition * columnWidth + imageWidth + 5,
				yPosition * rowHeight + 2,
				columnWidth - imageWidth - 5, //Extra 5 pixel cushion
				rowHeight - 4 );
				
		// The name is drawn in the background colour on a foreground bar, which inverts it.
		g.setColor( this.getBackground( ) );
		g.drawString( fi.getName( ),
				xPosition * columnWidth + imageWidth + 5,
				(yPosition + 1) * rowHeight - textOffset );

    }
	
	/**
	 * Gets the selectedObjects attribute of the FileListCanvas object
	 *
	 * @return The selectedObjects value
	 */
	public Object[] getSelectedObjects()
	{
		// Returns null rather than an empty array when nothing is selected.
		Object[] selection = null;
		
		if ( currentSelection >= 0 )
		{
			selection = new FileInfo[1];
			selection[0] = fileNameList.elementAt( currentSelection );
		}
		
		return selection;
	}
	
	public boolean imageUpdate( Image img, int flags,
			int x, int y,
			int width, int height )
	{
		// Returning false tells AWT this observer wants no further updates for images drawn with
		// it.
		return false;
	}
	
	/**
	 * Fires an action event on a double click on an entry.
	 *
	 * @param evt The mouse event
	 */
	public void mouseClicked( MouseEvent evt )
	{
		int xpos;
		int ypos;
		int index;
		
		// Only double clicks fire. The event carries no command, so listeners read the entry
		// through getSelectedObjects.
		if ( evt.getClickCount( ) == 2 )
		{
			xpos = evt.getX( ) / columnWidth;
			ypos = evt.getY( ) / rowHeight;
			index = xpos * NUM_ROWS + ypos;
			
			if ( fileNameList != null && index < fileNameList.size( )
					&& actionListener != null )
			{
				actionListener.actionPerformed( new ActionEvent( this,
					ActionEvent.ACTION_PERFORMED,
					null ) );
			}
		}
	}
	
	public void mouseEntered( MouseEvent evt )
	{
	}
	
	public void mouseExited( MouseEvent evt )
	{
	}
	
	/**
	 * Selects the entry under the mouse, or clears the selection if there
	 * is none.
	 *
	 * @param evt The mouse event
	 */
	public void mousePressed( MouseEvent evt )
	{
		int xpos;
		int ypos;
		int index;
		
		xpos = evt.getX( ) / columnWidth;
		ypos = evt.getY( ) / rowHeight;
		index = xpos * NUM_ROWS + ypos;
		
		// A press below or right of the last entry clears the selection. A press on the current
		// entry sends no events.
		if ( fileNameList != null && index < fileNameList.size( ) )
		{
			if ( index != currentSelection )
			{
				newSelection = index;
				// Runs before paint applies the change, so currentSelection still holds the old
				// entry and is reported as DESELECTED.
				processItemEvent( );
				repaint( );
			}
		} else	{
			newSelection = -1;
			processItemEvent( );
			repaint( );
		}
	}
	
	public void mouseReleased( MouseEvent evt )
	{
	}
	
	/**
	 * Lays out and draws all entries of the list.
	 *
	 * @param g The graphics context to draw on
	 */
	protected void myPaint( Graphics g )
	{
		if ( fileNameList != null && !fileNameList.isEmpty( ) )
		{
			int numFiles = fileNameList.size( );
			// Rounded up: 12 entries give 2 full columns plus 1, so 3 columns.
			int numColumns = numFiles / NUM_ROWS;
			
			if ( (numFiles % NUM_ROWS) > 0 )
			{
				numColumns++;
			}
			
			// Calculate the height of each row as a function of the height of
			// the label's font or the icon's height whichever is greater.
			rowHeight = Math.max( imageHeight, labelMetrics.getHeight( ) );
			
			// NOTE:  The +15 below is to allow for a 15 pixel wide gap for title text.
			columnWidth = maxNameLength + imageWidth + 15;
			
			// Set the textOffset so it will be rowHeight - textOffset pixels from
	        // the top of the div box...
	        textOffset = rowHeight / 3;
	        
			// Set the Canvas' size to be as big as the rows * numRows and
			// columns * numColumns.
			this.setSize( numColumns * columnWidth, NUM_ROWS * rowHeight );
			
			//Erase all current drawings by painting a large blank rectangle
			//the size of the canvas.
			g.setColor( this.getBackground( ) );
			g.fillRect ( 0 , 0 ,
					this.getSize( ).width,
					this.getSize( ).height );
					
			int currentColumn = 0;
			int currentRow = 0;
			
			for (int index = 0; index < numFiles; index++)
			{
				if ( index == currentSelection  )
				{
					drawSelected( g, (FileInfo)fileNameList.elementAt( index ),
							currentColumn, currentRow );
				} else {
					drawNotSelected( g, (FileInfo)fileNameList.elementAt( index ),
							currentColumn, currentRow );
				}
												
				currentRow++;
				if ( currentRow == NUM_ROWS )
				{
					currentRow = 0;
					currentColumn++;
				}
				
			}   // End for ( index < numFiles )
		}      // End if Vector not null and not empty
	}
	
	/**
	 * Given a label for a new folder (that has already been created and
	 * exists on the server), this method will add a new FileInfo object
	 * at the end of the fileNames and select it.
	 *
	 * @param newFolderName Name of the new folder
	 */
	public void newFolder( String newFolderName )
	{
		// Appended at the end, after any existing entries, not in sorted position.
		fileNameList.addElement( new FileInfo( newFolderName, true ) );
		
		maxNameLength = Math.max( maxNameLength,
				labelMetrics.stringWidth( newFolderName ) );
		// The listeners are told of the change first; then the image is dropped so the next paint
		// lays out and redraws all entries with the new one selected.
		newSelection = fileNameList.size( ) - 1;
		processItemEvent( );
		currentSelection = newSelection;
		offScreenImage = null;
		repaint( );
	}
	
	/*
	* Paint the screen.  If we are drawing on a new or different sized panel
	* than the last time paint was called, then create a new offscreen image which
	* is then displayed.  Otherwise reuse the offscreen image and draw it.
	*/
	public synchronized void paint( Graphics g )
	{
		Dimension d = this.getSize( );
		
		// Full redraw when there is no image yet, the size changed, or setFileNames dropped the
		// image. Otherwise only the selection change is drawn.
		if ( offScreenImage == null || d.width != offScreenSize.width ||
				d.height != offScreenSize.height )
		{
			offScreenImage = createImage( d.width, d.height );
			offScreenSize = d;
			offScreenGraphics = offScreenImage.getGraphics( );
			this.myPaint( offScreenGraphics );
		} else if ( newSelection != currentSelection )
		{
			this.changeSelection( offScreenGraphics );
		}
		
		g.drawImage( offScreenImage, 0, 0, null );
	}
	
	/**
	 * Notifies the item listeners that the current entry is deselected and
	 * the new one is selected.
	 */
	protected void processItemEvent( )
	{
		if ( itemListener != null )
		{
			// The item passed with the event is the entry's name string, not the FileInfo.
			if ( currentSelection >= 0 )
			{
				itemListener.itemStateChanged(
					new ItemEvent( this,
					ItemEvent.ITEM_STATE_CHANGED,
					((FileInfo)fileNameList.elementAt(
					currentSelection )).getName( ),
					ItemEvent.DESELECTED ) );
			}
			
			if ( newSelection >= 0 )
			{
				itemListener.itemStateChanged(
					new ItemEvent( this,
					ItemEvent.ITEM_STATE_CHANGED,
						( (FileInfo)fileNameList.elementAt( newSelection ) ).getName( ),
						ItemEvent.SELECTED ) );
			}
		}
	}
	
	/**
	 * Removes an ActionListener from the FileListCanvas object
	 *
	 * @param listener The listener to be removed
	 */
	public synchronized void removeActionListener( ActionListener listener )
	{
		actionListener = AWTEventMulticaster.remove( actionListener, listener );
	}
	
	/**
	 * Removes an ItemListener from the FileListCanvas object
	 *
	 * @param listener The listener to be removed
	 */
	public synchronized void removeItemListener( ItemListener listener )
	{
		itemListener = AWTEventMulticaster.remove( itemListener, listener );
	}
	
	/**
	 * Given a vector of file names in the proper directory (a filter has
	 * already been applied) this method sets up the label font, updates the
	 * widest name, clears the selection and redraws the list.
	 *
	 * @param fs The FileInfo objects to show
	 */
	public void setFileNames( Vector fs )
	{
		// The font and metrics are rebuilt on every call. myPaint relies on labelMetrics being set
		// here.
		labelFont = new Font( labelFontName, Font.BOLD, labelFontSize );
		labelMetrics = getFontMetrics( labelFont );
		this.setFont( labelFont );
		
		fileNameList = fs;
		
		if ( fileNameList != null )
		{
			for( int i=0; i < fileNameList.size( ); i++ )
			{
				// maxNameLength is never reduced, so the column width only grows across
				// directories.
				maxNameLength = Math.max( maxNameLength, labelMetrics.stringWidth(
						( (FileInfo)fileNameList.elementAt( i ) ).getName( ) ) );
			}
		}
		
		currentSelection = -1;
		newSelection = -1;
		// Dropping the image forces the next paint to redraw all entries.
		offScreenImage = null;
		
		this.repaint( );
	}
	
	private String labelFontName;
	
	private int labelFontSize;
	private Font labelFont;
	private FontMetrics labelMetrics;
	
	private int maxNameLength = 0;
	
	private Vector fileNameList = null;
	private Image fileIcon;
	private Image folderIcon;
	private Image upFolderIcon;
	private String upFolderLabel;
	
	private Image offScreenImage;
	private Dimension offScreenSize;
	private Graphics offScreenGraphics;
	
	private ItemListener itemListener;
	private ActionListener actionListener;
	
	/**
	 * The row count is fixed. More entries add columns, so the list grows sideways.
	 */
	private static final int NUM_ROWS = 5;
	private static final int COLUMN_GAP = 15;
	private int imageHeight;
	private int imageWidth;
	/**
	 * These start at 1 so that mouse position divisions made before the first paint cannot divide
	 * by zero.
	 */
	private int rowHeight = 1;
	private int columnWidth = 1;
	private int textOffset = 0;
	private int currentSelection = -1;
	private int newSelection = -1;
	
}
