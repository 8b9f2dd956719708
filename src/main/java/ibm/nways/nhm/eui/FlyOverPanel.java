package ibm.nways.nhm.eui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Small box showing a fly over text near the pointer.
 *
 * @see Canvas
 */
class FlyOverPanel
		extends Canvas {
	private String text;
	
	private static Color FlyOverBoxColor = Color.yellow;
	private static Color FlyOverTextColor = Color.black;
	
	/**
	 * Constructor for the FlyOverPanel object
	 */
	public FlyOverPanel( ) {
	}
	
	/**
	 * Constructor for the FlyOverPanel object
	 *
	 * @param text         Text to show
	 * @param origin       Pointer position
	 * @param parentBounds Size of the parent
	 * @param g            Graphics context used for measuring the text
	 */
	public FlyOverPanel( String text, Point origin, Dimension parentBounds,
			 Graphics g ) {
		initializeFlyOver( text, origin, parentBounds, g );
	}
	
	/**
	 * Gets the preferredSize attribute of the FlyOverPanel object. The
	 * given graphics context is disposed.
	 *
	 * @param g Graphics context used for measuring the text
	 * @return  The preferredSize value
	 */
	public Dimension getPreferredSize( Graphics g ) {
		FontMetrics metrics = g.getFontMetrics( );
		
		// The caller's graphics context is disposed here, so callers must not use it afterwards.
		g.dispose( );
		
		// Two pixels of padding on each side: text 60 wide with a font height of 14 gives 64 by
		// 18.
		return new Dimension( metrics.stringWidth( text ) + 4,
				metrics.getHeight( ) + 4 );
	}
	
	/**
	 * Gets the text attribute of the FlyOverPanel object
	 *
	 * @return The text value
	 */
	public String getText( ) {
		return text;
	}
	
	/**
	 * Sets the text and places the fly over within the parent bounds.
	 *
	 * @param text         Text to show
	 * @param origin       Pointer position
	 * @param parentBounds Size of the parent
	 * @param g            Graphics context used for measuring the text
	 */
	public void initializeFlyOver( String text, Point origin,
			 Dimension parentBounds, Graphics g ) {
		this.text = text;
		
		setSizeAndLocation( origin, parentBounds, g );
	}
	
	public void paint( Graphics g ) {
		if ( text == null) { // no fly over string defined?
			return;
		}
		
		Dimension size = getSize( );
		FontMetrics metrics = g.getFontMetrics( );
		
		setForeground( FlyOverTextColor );
		setBackground( FlyOverBoxColor );
		
		g.drawRect( 0, 0, size.width - 1, size.height - 1 );
		
		g.setColor( FlyOverBoxColor );
		g.fillRect( 1, 1, size.width - 2, size.height - 2 );
		
		g.setColor( FlyOverTextColor );
		// The baseline at ascent plus 2 puts the top of the text 2 pixels inside the box.
		g.drawString( text, 2, metrics.getAscent( ) + 2 );
	}
	
	/**
	 * Sets the size and location of the fly over below and right of the
	 * pointer, or hides it if it does not fit in the parent.
	 *
	 * @param origin       Pointer position
	 * @param parentBounds Size of the parent
	 * @param g            Graphics context used for measuring the text
	 */
	public void setSizeAndLocation( Point origin,
			 Dimension parentBounds,
			 Graphics g ) {
		Dimension size = getPreferredSize( g );
		
		// The box starts 18 pixels below the pointer, keeping it clear of the cursor.
		int yOffSet = 18;
		int spacer = 10;
		
		int x = origin.x;        // move flyOver below & right pointer
		int y = origin.y + yOffSet;
		
		// The box is shown only if it fits inside the parent minus a 10 pixel margin.
		if ((size.width + 2 <= parentBounds.width - spacer) &&
				(size.height + yOffSet <= parentBounds.height - spacer)) {
			
			// ensure moved panel is still within parent bounds, if not, move
			// just inside right border or above the pointer
			
			if (x + size.width > parentBounds.width - spacer) {
				x = (parentBounds.width - spacer - size.width);
			}
			
			if (y + size.height > parentBounds.height - spacer) {
				// Flips the box above the pointer when it would overrun the bottom.
				y = origin.y - spacer - size.height;
			}
			
			setSize( size );
			setLocation( x, y );
			setBackground( Color.black );
		} else { // contents larger than parent, none displayed
			// A null text makes paint draw nothing.
			text = null;
			setSize( 0, 0 );
			setLocation( 0, 0 );
		}
	}
}
