/*
 * Draws a clickable button on top of JctPanel and fires ActionEvents when it is activated. Mouse
 * and key events reach the stub methods through the three nested adapters. Those stubs call
 * actionDown and actionUp, which move ivState between up, flat and down according to ivStyle.
 * actionUp then hands the event to ivActionDeliveryUtil. To paint, paintG first runs
 * internalLayout: sizeElements sizes ivImageRect and ivTextRect, and layoutButton places them.
 * paintG then draws the fill, frame, image, caption, arrow and focus mark in that order.
 * minimumSize and prefSize use the same sizing step, so layout and measurement stay consistent.
 */
package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.ImageObserver;
import java.io.Serializable;
import java.net.URL;

/**
 * A button widget.
 */
public class JctButton
	extends 				JctPanel
{
	/**
	 * Constant STATE_UP.
	 *
	 */
	public final static int		STATE_UP = 1;
	/**
	 * Constant STATE_FLAT.
	 *
	 */
	public final static int		STATE_FLAT = 2;
	/**
	 * Constant STATE_DOWN.
	 *
	 */
	public final static int		STATE_DOWN = 3;
	/**
	 * Constant STYLE_PUSH.
	 *
	 */
	public final static int		STYLE_PUSH = 1;
	/**
	 * Constant STYLE_TOGGLE_2.
	 *
	 */
	public final static int		STYLE_TOGGLE_2 = 2;
	/**
	 * Constant STYLE_TOGGLE_3.
	 *
	 */
	public final static int		STYLE_TOGGLE_3 = 3;
	/**
	 * Constant STYLE_STATIC.
	 *
	 */
	public final static int		STYLE_STATIC = 4;
	/**
	 * Constant ARROW_NONE.
	 *
	 */
	public final static int		ARROW_NONE = 0;
	/**
	 * Constant ARROW_NORTH.
	 *
	 */
	public final static int		ARROW_NORTH = 1;
	/**
	 * Constant ARROW_SOUTH.
	 *
	 */
	public final static int		ARROW_SOUTH = 2;
	/**
	 * Constant ARROW_EAST.
	 *
	 */
	public final static int		ARROW_EAST = 3;
	/**
	 * Constant ARROW_WEST.
	 *
	 */
	public final static int		ARROW_WEST = 4;
	/**
	 * Constant VIEW_NORMAL.
	 *
	 */
	public final static int		VIEW_NORMAL = 1;
	/**
	 * Constant VIEW_NO_BORDER.
	 *
	 */
	public final static int		VIEW_NO_BORDER = 2;
	/**
	 * Constant VIEW_NO_BORDER_FLAT.
	 *
	 */
	public final static int		VIEW_NO_BORDER_FLAT = 3;
	/**
	 * Constant POS_NORTH.
	 *
	 */
	public final static int		POS_NORTH = 1;
	/**
	 * Constant POS_SOUTH.
	 *
	 */
	public final static int		POS_SOUTH = 2;
	/**
	 * Constant POS_EAST.
	 *
	 */
	public final static int		POS_EAST = 3;
	/**
	 * Constant POS_WEST.
	 *
	 */
	public final static int		POS_WEST = 4;

	/**
	 * Marked transient, so the image is left out when the button is serialized.
	 */
	transient private Image		ivImage;
	/**
	 * Drawn on the button and used as the action command whenever ivActionString is null.
	 */
	private String				ivCaption;

	/**
	 * Uses a placeholder caption; init registers the listeners and the per-state insets.
	 */
	public JctButton( )
	{
		super( true );
		ivCaption = "Caption";
		init( );
	}

	public JctButton( String ic )
	{
		super( true );
		ivCaption = ic;
		init( );
	}

	/**
	 * Enables the tooltip before init, with it as the tooltip text.
	 */
	public JctButton( String ic, String it )
	{
		super( true );
		ivCaption = ic;
		setToolTipEnabled( true );
		setToolTip( it );
		init( );
	}

	/**
	 * bSize fixes the size reported by minimumSize and preferredSize; size fixes the drawn image
	 * rectangle instead of the image's own size; st is the button style.
	 */
	public JctButton( String c, Image im,
		Dimension bSize, Dimension size, int st)
	{
		super( true );
		init( c, im, bSize, size, st);
	}

	public JctButton( String c, Image im,
		Dimension bSize, Dimension size, int st, String it, URL frl, URL crl)
	{
		super( true );
		init( c, im, bSize, size, st);
		setToolTipEnabled( true );
		setToolTip( it );
		setFullHelp( frl );
		setContextHelp( crl );
	}

	/**
	 * Command string placed in each fired ActionEvent; when it is null, actionUp uses the caption
	 * instead.
	 */
	public void setActionString( String v )
	{
		this.ivActionString = v;
	}

	public String getActionString( )
	{
		return this.ivActionString;
	}

	/**
	 * Reports the public ivFocusTraversable field, which setFocusTraversable writes.
	 */
	public boolean isFocusTraversable()
	{
		return this.ivFocusTraversable;
	}

	public void setFocusTraversable( boolean v )
	{
		this.ivFocusTraversable = v;
	}

	/**
	 * Listeners are kept by ivActionDeliveryUtil, and processActionEvent hands each event to it.
	 */
	public void addActionListener( ActionListener l )
	{
		ivActionDeliveryUtil.addListener( l );
	}

	public void removeActionListener( ActionListener l )
	{
		ivActionDeliveryUtil.removeListener( l );
	}

	protected void processActionEvent( ActionEvent e )
	{
		ivActionDeliveryUtil.actionPerformed( e );
	}

	/**
	 * Stores the given values first, then runs the shared init so listeners are registered once
	 * per constructor.
	 */
	private void init(  String c, Image im,
		Dimension bSize, Dimension size, int st)
	{
		this.ivCaption = c;
		this.ivImage = im;
		this.ivForceButtonSize = bSize;
		this.ivForceImageSize = size;
		this.ivStyle = st;
		init( );
	}

	/**
	 * A non-null value replaces the computed size in minimumSize and preferredSize; null goes back
	 * to prefSize.
	 */
	public void setForcedButtonSize( Dimension v )
	{
		ivForceButtonSize = v;
	}

	public Dimension getForcedButtonSize( )
	{
		return ivForceButtonSize;
	}

	/**
	 * Each constructor reaches this exactly once, and a second call would add duplicate listeners.
	 * Only slots 1 to 3 of ivStateInsets are filled, matching the STATE_ constants, so ivState
	 * must hold one of them before any layout. UP (1,1,3,3) and DOWN (3,3,1,1) differ by 2 pixels,
	 * which moves the content down and right when pressed.
	 */
	private void init(  )
	{
		ivStateInsets[ STATE_UP ] =
			new Insets( 1, 1, 3, 3 );
		ivStateInsets[ STATE_FLAT ] =
			new Insets( 2, 2, 2, 2 );
		ivStateInsets[ STATE_DOWN ] =
			new Insets( 3, 3, 1, 1 );

		this.setBackground( SystemColor.control );

		addMouseListener( new IMouseAdapter( this ) );
		addKeyListener( new IKeyAdapter( this ) );
		addMouseMotionListener( new IMouseMotionAdapter( this ) );
	}

	/**
	 * Also copies the colour into ivButtonColor, so this call overrides any earlier setButtonColor
	 * fill.
	 */
	public void setBackground( Color v )
	{
		super.setBackground( v );
		this.setButtonColor( v );
	}

	public Color getBackground(  )
	{
		return super.getBackground();
	}

	/**
	 * In the down state this colour takes precedence over the other fills, unless background
	 * tiling is on.
	 */
	public void setDownColor( Color v )
	{
		ivDownColor = v;
		repaint( 10 );
	}

	public Color getDownColor( )
	{
		return ivDownColor;
	}

	/**
	 * No range check: the value later indexes ivStateInsets, so only STATE_UP, STATE_FLAT or
	 * STATE_DOWN are usable. paintNow redraws at once rather than queuing a repaint.
	 */
	public void setState( int v )
	{
		ivState = v;
		paintNow( );
	}

	public int getState( )
	{
		return ivState;
	}

	public void setViewStyle( int v )
	{
		ivViewStyle = v;
		repaint( 10 );
	}

	public int getViewStyle( )
	{
		return ivViewStyle;
	}

	/**
	 * No repaint; the new style takes effect at the next actionDown.
	 */
	public void setStyle(  int v )
	{
		ivStyle = v;
	}

	public int getStyle( )
	{
		return ivStyle;
	}

	/**
	 * Sets ivRaisedW, which pads every side in layout and insets; zero also suppresses the black
	 * outlines in paintG.
	 */
	public void setBorderWidth( int v )
	{
		ivRaisedW = v;
		repaint( );
	}

	public int getBorderWidth( )
	{
		return ivRaisedW;
	}

	public void setButtonColor( Color v )
	{
		ivButtonColor = v;
		repaint( );
	}

	public Color getButtonColor(  )
	{
		return ivButtonColor;
	}
	
	public void setArrowMode ( int v )
	{
		ivArrowMode = v;
		repaint( );
	}
	
	public int getArrowMode ( )
	{
		return ivArrowMode;
	}

	/**
	 * Blocks the caller until the tracker reports ivImage finished or failed; an interruption is
	 * only printed.
	 */
	private void waitForImage(  )
	{
		MediaTracker tracker = new MediaTracker( this );

		tracker.addImage( ivImage, 0 );
		try
		{
			tracker.waitForAll( );
		}
		catch ( Exception e )
		{
			e.printStackTrace( System.out );
		}
	}

	/**
	 * Sets only the widths and heights of ivImageRect and ivTextRect, leaving both at the origin;
	 * layoutButton later assigns x and y. The image size comes from ivForceImageSize, else from
	 * the image's reported size once both are positive, else zero.
	 */
	private void sizeElements( Component g )
	{
		Dimension size = size(  );
		Insets ctIn = ivStateInsets[ ivState ],
			realIn = ctIn;

		if ( ivForceImageSize != null )
		{
			ivImageRect.reshape( 0, 0,
				ivForceImageSize.width, ivForceImageSize.height );
		}
		else if ( ivImage != null )
		{
			int w = ivImage.getWidth( this );
			int h = ivImage.getHeight(  this );

			if ( w > 0 && h > 0 )
			{
				ivImageRect.reshape( 0, 0,
					w, h );
			}
			else
			{
				ivImageRect.reshape( 0, 0,
					0, 0 );
			}
		}
		else
		{
			ivImageRect.reshape( 0, 0,
				0, 0 );
		}

		// Font fallback order: the component's font, then the given component's font, then a
		// built-in 12 point plain font.
		Font f = getFont(  );
		if( f == null )
		{
			f = g.getFont(  );
		}
		if( f == null )
		{
			f = new Font( "Hevetica", Font.PLAIN, 12  );
		}
		FontMetrics tFm = g.getFontMetrics( f );

		// The text width includes ivTextPad: a caption 40 pixels wide gives a rectangle 50 wide.
		// An empty or null caption gives zero extent, which layoutButton treats as absent.
		if ( ivCaption != null && !ivCaption.equals( "" ) )
		{
			ivTextRect.reshape( 0, 0,
				tFm.stringWidth( ivCaption ) + ivTextPad,
				tFm.getHeight(  ) );
		}
		else
		{
			ivTextRect.reshape( 0, 0,
				0, 0 );
		}
	}

	/**
	 * Each side gets the two frame widths plus that side's state inset. For example, ivRaisedW 1,
	 * ivFlatW 0 and STATE_UP give top 2, left 2, bottom 4 and right 4.
	 */
	private void internalLayout( Component g )
	{
		Dimension size = size(  );

		int padSum = ivRaisedW + ivFlatW;

		Insets ctIn = ivStateInsets[ ivState ],
			realIn = new Insets( padSum, padSum, padSum, padSum );
		realIn.top += ctIn.top;
		realIn.left += ctIn.left;
		realIn.right += ctIn.right;
		realIn.bottom += ctIn.bottom;
		sizeElements( g );

		layoutButton( ivImageRect, ivTextRect, realIn, size );
	}

	/**
	 * Treats image and text as one chain, stacked for NORTH and SOUTH and side by side for EAST
	 * and WEST. ivInnerPad is added only when both have extent. The chain is centred in the area
	 * inside realIn. Example: an 80x40 button with insets 2/2/4/4 and a 50x36 chain gives chainX =
	 * 74/2 - 25 + 2 = 14 and chainY = 34/2 - 18 + 2 = 1.
	 */
	private void layoutButton(
		Rectangle imRect, Rectangle teRect, Insets realIn, Dimension size )
	{
		int horPad = realIn.left + realIn.right;
		int verPad = realIn.top + realIn.bottom;

		int chainW = 0, chainH = 0;
		boolean allV = false, allH = false;
		if ( ivTextPosition == POS_NORTH ||
			ivTextPosition == POS_SOUTH )
		{
			allV = true;
		}
		else if ( ivTextPosition == POS_EAST ||
			ivTextPosition == POS_WEST )
		{
			allH = true;
		}

		// If ivTextPosition is none of the four positions, the chain stays 0x0 and no placement
		// branch runs. Both rectangles then keep the origin set by sizeElements.
		if ( allV )
		{
			chainW = Math.max( teRect.width, imRect.width );
			chainH = teRect.height + imRect.height;
			if ( teRect.height != 0 && imRect.height != 0 )
			{
				chainH += ivInnerPad;
			}
		}
		else if ( allH )
		{
			chainH = Math.max( teRect.height, imRect.height );
			chainW = teRect.width + imRect.width;
			if ( teRect.width != 0 && imRect.width != 0 )
			{
				chainW += ivInnerPad;
			}
		}

		int chainX = (size.width - horPad) / 2 - chainW / 2 + realIn.left;
		int chainY = (size.height - verPad) / 2 - chainH / 2 + realIn.top;

		// Text on top and image below it, each centred horizontally across the chain width. The
		// gap is added only when there is text.
		if ( ivTextPosition == POS_NORTH )
		{
			teRect.y = chainY;
			teRect.x = chainW / 2 - teRect.width / 2 + chainX;

			imRect.y = teRect.y + teRect.height;
			imRect.x = chainW / 2 - imRect.width / 2 + chainX;
			if ( teRect.height != 0 )
			{
				imRect.y += ivInnerPad;
			}
		}
		else if ( ivTextPosition == POS_SOUTH )
		{
			imRect.y = chainY;
			imRect.x = chainW / 2 - imRect.width / 2 + chainX;

			teRect.y = imRect.y + imRect.height;
			teRect.x = chainW / 2 - teRect.width / 2 + chainX;
			if ( imRect.height != 0 )
			{
				teRect.y += ivInnerPad;
			}
		}
		else if ( ivTextPosition == POS_EAST )
		{
			imRect.y = chainH / 2 - imRect.height / 2 + chainY;
			imRect.x = chainX;

			teRect.y = chainH / 2 - teRect.height / 2 + chainY;
			teRect.x = imRect.x + imRect.width;
			if ( imRect.width != 0 )
			{
				teRect.x += ivInnerPad;
			}
		}
		else if ( ivTextPosition == POS_WEST )
		{
			teRect.y = chainH / 2 - teRect.height / 2 + chainY;
			teRect.x = chainX;

			imRect.y = chainH / 2 - imRect.height / 2 + chainY;
			imRect.x = teRect.x + teRect.width;
			if ( teRect.width != 0 )
			{
				imRect.x += ivInnerPad;
			}
		}
	}

	public void setTextPosition( int v )
	{
		ivTextPosition = v;
		repaint( 10 );
	}

	public int getTextPosition( )
	{
		return ivTextPosition;
	}

	/**
	 * checkImage also starts loading the image. The tracker wait happens only while ALLBITS is
	 * missing, so later size queries do not block once the image is complete.
	 */
	private void ensureImageLoaded(  )
	{
		if ( ivImage != null && ( checkImage( ivImage, this ) &
			ImageObserver.ALLBITS ) == 0 )
		{
			MediaTracker tracker = new MediaTracker( this );

			tracker.addImage( ivImage, 0 );
			try
			{
				tracker.waitForAll( );
			}
			catch ( Exception e )
			{
				e.printStackTrace( System.out );
			}
		}
	}

	/**
	 * Uses the same sizing and insets as internalLayout. Example for NORTH or SOUTH: text 50x16,
	 * image 16x16, STATE_UP and ivRaisedW 1 give height 16+16+2+4+2 = 40 and width 50+2+4 = 56.
	 * Any other text position returns 0x0.
	 */
	private Dimension prefSize( Component g )
	{
		sizeElements( g );

		int padSum = ivRaisedW + ivFlatW;

		Insets ctIn = ivStateInsets[ ivState ],
			realIn = new Insets( padSum, padSum, padSum, padSum );
		realIn.top += ctIn.top;
		realIn.left += ctIn.left;
		realIn.right += ctIn.right;
		realIn.bottom += ctIn.bottom;

		Dimension d = new Dimension( 0, 0 );

		boolean allV = false, allH = false;
		if ( ivTextPosition == POS_NORTH ||
			ivTextPosition == POS_SOUTH )
		{
			allV = true;
		}
		else if ( ivTextPosition == POS_EAST ||
			ivTextPosition == POS_WEST )
		{
			allH = true;
		}

		if ( allV )
		{
			d.height = ivTextRect.height + ivImageRect.height +
				realIn.top + realIn.bottom;
			d.width = Math.max( ivTextRect.width, ivImageRect.width ) +
				realIn.left + realIn.right;
			if ( ivTextRect.height != 0 && ivImageRect.height != 0 )
			{
				d.height += ivInnerPad;
			}
		}
		else if ( allH )
		{
			d.width = ivTextRect.width + ivImageRect.width +
				realIn.top + realIn.bottom;
			d.height = Math.max( ivTextRect.height, ivImageRect.height ) +
				realIn.left + realIn.right;
			if ( ivTextRect.width != 0 && ivImageRect.width != 0 )
			{
				d.width += ivInnerPad;
			}
		}

		return d;
	}

	/**
	 * Outlines the component bounds in red, then restores the previous colour.
	 */
	void paintCornerMarkers( Graphics g )
	{
		Dimension size = getSize(  );

		Color old = g.getColor(  );
		g.setColor( Color.red );
		g.drawRect( 0, 0, size.width - 1, size.height - 1  );
		g.setColor( old );
	}

	/**
	 * Drawing order matters because each step paints over the earlier ones. Layout runs first, so
	 * the rectangles match the current state and size.
	 */
	void paintG( Graphics g, Component co )
	{
		internalLayout( co );

		// The superclass content shifts 2 pixels when pressed, the same shift as between the UP
		// and DOWN insets.
		if ( ivState == STATE_DOWN )
		{
			g.translate( 2, 2 );
			super.paintG( g );
			g.translate( -2, -2 );
		}
		else
		{
			super.paintG( g );
		}

		Dimension size = size(  );

		int padSum = ivRaisedW + ivFlatW;

		Insets ctIn = ivStateInsets[ ivState ],
			realIn = ctIn;
		Rectangle forceImageRect = null;
		if ( ivForceImageSize != null )
		{
			forceImageRect = new Rectangle(
				padSum + realIn.left, padSum + realIn.top,
				ivForceImageSize.width, ivForceImageSize.height  );
		}
		else if ( ivImage != null )
		{
			int w = ivImage.getWidth( this );
			int h = ivImage.getHeight(  this );

			if ( w > 0 && h > 0 )
			{
				int cX = ( size.width - w - padSum  ) / 2;
				int cY = ( size.height - h - padSum  ) / 2;

				forceImageRect = new Rectangle(
					realIn.left + cX, realIn.top + cY,
					w, h );
			}
			else
			{
				forceImageRect = new Rectangle(
					padSum + realIn.left, padSum + realIn.top,
					size.width - realIn.left - realIn.right,
					size.height - realIn.top - realIn.bottom );
			}
		}

		Rectangle outsideRect = null;
		int frameContainerExp = 0;
		int frameContainerFlatW = 0;
		Color c = getBackground(  );

		// A null button colour falls back to the background.
		Color useColor;
		if ( ivButtonColor == null )
		{
			useColor = getBackground(  );
		}
		else
		{
			useColor = ivButtonColor;
		}

		// With background tiling on, nothing is filled, so the superclass's tiled background stays
		// visible.
		if ( getBackgroundTileMode() == false )
		{
			g.setColor( useColor );
			g.fillRect( 0, 0, size.width, size.height );
		}

		// Each state chooses the frame parameters for draw3dFrame2. In VIEW_NO_BORDER, outlines
		// appear only while the mouse is over an enabled button. The size check skips drawing on
		// buttons 3 pixels or smaller. In the up state, black lines run only along the bottom and
		// right edges.
		if ( ivState == STATE_UP )
		{
			frameContainerExp = 2;
			frameContainerFlatW = ivRaisedW;

			outsideRect = new Rectangle( 1, 1,
				size.width - 2,
				size.height - 2 );

			if ( ivViewStyle == VIEW_NORMAL ||
				( ivViewStyle == VIEW_NO_BORDER &&
				hasMouse(  ) && getEnabled(  ) ) )
			{
				if ( size.width > 3 && size.height > 3 && ivRaisedW > 0 )
				{
					g.setColor( Color.black );
					g.drawLine( 0, size.height - 1, size.width - 1, size.height - 1 );
					g.drawLine( size.width - 1, size.height - 1, size.width - 1, 0 );
				}
			}
		}
		else if ( ivState == STATE_FLAT )
		{
			frameContainerExp = 2;
			frameContainerFlatW = 0;

			outsideRect = new Rectangle( 1, 1,
				size.width - 2,
				size.height - 2 );

			// A three-state toggle in the flat state always gets the full black outline, whatever
			// the view style.
			if ( ivViewStyle == VIEW_NORMAL ||
				( ivViewStyle == VIEW_NO_BORDER &&
				hasMouse(  ) && getEnabled(  ) ) || ( ivStyle == STYLE_TOGGLE_3 &&
				ivState == STATE_FLAT ) )
			{
				if ( size.width > 3 && size.height > 3 && ivRaisedW > 0 )
				{
					g.setColor( Color.black );
					g.drawRect( 0, 0, size.width - 1, size.height - 1  );
				}
			}
		}
		else if ( ivState == STATE_DOWN )
		{
			frameContainerExp = 1;
			frameContainerFlatW = ivRaisedW;

			outsideRect = new Rectangle( 1, 1,
				size.width - 2,
				size.height - 2 );

			if ( ivViewStyle == VIEW_NORMAL ||
				( ivViewStyle == VIEW_NO_BORDER &&
				hasMouse(  ) && getEnabled(  ) ) )
			{
				if ( size.width > 3 && size.height > 3 && ivRaisedW > 0 )
				{
					// Fill choice in the down state: ivDownColor, then the highlight colour for
					// either toggle style, then the normal button colour.
					if ( getBackgroundTileMode() == false )
					{
						if ( ivDownColor != null )
						{
							g.setColor( ivDownColor );
							g.fillRect( 0, 0, size.width, size.height );
						}
						else if ( ivStyle == STYLE_TOGGLE_2 || ivStyle == STYLE_TOGGLE_3 )
						{
							g.setColor( SystemColor.controlHighlight );
							g.fillRect( 0, 0, size.width, size.height );
						}
						else
						{
							g.setColor( useColor );
							g.fillRect( 0, 0, size.width, size.height );
						}
					}
					g.setColor( Color.black );
					g.drawRect( 0, 0, size.width - 1, size.height - 1 );
				}
			}
		}

		// The 3D frame follows the same view-style rule, but a toggle in the down state always
		// gets it. This keeps a latched toggle visibly pressed even in VIEW_NO_BORDER.
		if ( ivViewStyle == VIEW_NORMAL ||
			( ivViewStyle == VIEW_NO_BORDER &&
				hasMouse(  ) && getEnabled(  ) ) ||
			( ivStyle == STYLE_TOGGLE_2 &&
				ivState == STATE_DOWN ) ||
			( ivStyle == STYLE_TOGGLE_3 &&
				ivState == STATE_DOWN )  )
		{
			JctDrawUtil.draw3dFrame2( g,
				outsideRect,
				frameContainerExp,  frameContainerFlatW,
				2, 0, ivFlatW,

				SystemColor.controlLtHighlight,
				SystemColor.controlShadow );
		}

		// The image is scaled into ivImageRect. When the button is disabled and the image size is
		// known, an embossed copy built from the background, highlight and shadow colours is drawn
		// instead.
		if ( ivImage != null )
		{
			Image useImage = ivImage;
			if ( getEnabled(  ) == false )
			{
				Dimension iSize =
					new Dimension(
						ivImage.getWidth( this  ),
						ivImage.getHeight( this ) );
				if ( iSize.width > 0 && iSize.height > 0 )
				{
					useImage =
						JctDrawUtil.emboss( ivImage,
							iSize,
							getBackground(  ),
							getHighlightColor(  ),
							getShadowColor(  )  );
				}
				else
				{
					useImage = ivImage;
				}
			}

			g.drawImage( useImage, ivImageRect.x, ivImageRect.y,
				ivImageRect.width, ivImageRect.height, this );
		}

		// The baseline is the rectangle top plus the font height minus the descent. Because
		// sizeElements added ivTextPad to the width, the text starts half that pad in: an x of 3
		// draws from 8. When disabled, a highlight copy 1 pixel down and right sits under the
		// shadow copy.
		if ( ivCaption != null && !ivCaption.equals( "" ) )
		{
			Dimension te = JctDrawUtil.getTextExtent(
				this, ivCaption );
			Font old = g.getFont(  );
			g.setFont( getFont(  ) );
			FontMetrics tFm = g.getFontMetrics(  );

			if ( getEnabled(  ) == false )
			{
				g.setColor( getHighlightColor(  ) );
				g.drawString( ivCaption, ivTextRect.x + 1 + ivTextPad / 2,
					ivTextRect.y + tFm.getHeight(  ) - tFm.getDescent(  ) + 1 );

				g.setColor( getShadowColor(  ) );
				g.drawString( ivCaption, ivTextRect.x + ivTextPad / 2,
					ivTextRect.y + tFm.getHeight(  ) - tFm.getDescent(  ) );
			}
			else
			{
				g.setColor( getForeground(  ) );
				g.drawString( ivCaption, ivTextRect.x + ivTextPad / 2,
					ivTextRect.y + tFm.getHeight(  ) - tFm.getDescent(  ) );
			}
			g.setFont( old );
		}

		// The arrow shifts 1 pixel while down or flat, following the pressed look.
		if ( ivArrowMode != ARROW_NONE )
		{
			int aTx = 0, aTy = 0;
			if ( ivState == STATE_DOWN )
			{
				aTx = 1; aTy = 1;
			}
			else if ( ivState == STATE_FLAT )
			{
				aTx = 1; aTy = 1;
			}

			g.translate( aTx, aTy );
			paintArrow( g, outsideRect );
			g.translate( -aTx, -aTy );
		}

		// The dashed focus rectangle is inset 3 pixels on each side: an 80x40 button gets one at
		// (3,3), 73 by 33.
		if ( hasFocus(  ) )
		{
			int focExp = 3;
			g.setColor( Color.black );
			JctDrawUtil.drawDashedRect( g, focExp, focExp,
				size.width - 2 * focExp - 1, size.height - 2 * focExp - 1,
				2  );
		}
	}

	public void paintG( Graphics g )
	{
		paintG( g, this );
	}

	/**
	 * Shrinks outsideRect by ivArrowBorder on each side and centres a square whose side s is the
	 * smaller dimension. The triangle tip touches one edge of the square and its base the opposite
	 * edge. Example: (1,1,78,38) with border 2 gives (3,3,74,34) and s = 34. NORTH then gives tip
	 * (40,3) and base (57,37)-(23,37).
	 */
	private void paintArrow( Graphics g, Rectangle outsideRect )
	{
		Rectangle aR = new Rectangle( outsideRect.x, outsideRect.y,
			outsideRect.width, outsideRect.height );
		aR.x += ivArrowBorder;
		aR.width -= 2 * ivArrowBorder;
		aR.y += ivArrowBorder;
		aR.height -= 2 * ivArrowBorder;

		g.setColor( getForeground(  ) );
		int s = Math.min( aR.width, aR.height );
		int[] xs = new int[3];
		int[] ys = new int[3];

		int cY = aR.y + aR.height / 2;
		int cStartY = cY - s / 2;
		int cEndY = cY + s / 2;
		int cX = aR.x + aR.width / 2;
		int cStartX = cX - s / 2;
		int cEndX = cX + s / 2;
		if ( ivArrowMode == ARROW_NORTH )
		{
			ys[0] = cStartY; ys[2] = cEndY; ys[1] = cEndY;
			xs[0] = cX; xs[1] = cEndX; xs[2] = cStartX;
		}
		else if ( ivArrowMode == ARROW_SOUTH )
		{
			ys[0] = cEndY; ys[2] = cStartY; ys[1] = cStartY;
			xs[0] = cX; xs[1] = cEndX; xs[2] = cStartX;
		}
		else if ( ivArrowMode == ARROW_EAST )
		{
			ys[0] = cY; ys[1] = cStartY; ys[2] = cEndY;
			xs[0] = cEndX; xs[2] = cStartX; xs[1] = cStartX;
		}
		else if ( ivArrowMode == ARROW_WEST )
		{
			ys[0] = cY; ys[1] = cStartY; ys[2] = cEndY;
			xs[0] = cStartX; xs[2] = cEndX; xs[1] = cEndX;
		}
		// A disabled arrow is a highlight triangle shifted 1 pixel down and right, covered by a
		// shadow triangle at the original points.
		if ( ivEnabled == true )
		{
			g.fillPolygon( xs, ys, 3 );
		}
		else
		{
			for ( int i = 0; i < 3; i++ )
			{
				xs[i]++; ys[i]++;
			}
			g.setColor( getHighlightColor(  ) );
			g.fillPolygon( xs, ys, 3 );

			for ( int i = 0; i < 3; i++ )
			{
				xs[i]--; ys[i]--;
			}
			g.setColor( getShadowColor(  ) );
			g.fillPolygon( xs, ys, 3 );
		}
	}

	/**
	 * These methods set only the ivEnabled flag, which the input stubs and painting check, and
	 * then request a repaint.
	 */
	public void enable(  )
	{
		ivEnabled = true;
		repaint( 10 );
	}

	public void enable( boolean v )
	{
		ivEnabled = v;
		repaint( 10 );
	}

	public void disable(  )
	{
		ivEnabled = false;
		repaint( 10 );
	}

	public boolean getEnabled(  )
	{
		return ivEnabled;
	}

	public boolean isEnabled( )
	{
		return true;
	}

	/**
	 * Routes to enable(boolean), so it changes the same ivEnabled flag.
	 */
	public void setEnabled( boolean v )
	{
		enable( v );
	}

	/**
	 * Invalidates because the preferred size depends on the caption width.
	 */
	public void setCaption( String cap )
	{
		ivCaption = cap;
		invalidate(  );
		repaint( 10 );
	}

	public String getCaption(  )
	{
		return ivCaption;
	}

	/**
	 * The URL is stored even if loading fails; the image is replaced only when the toolkit returns
	 * a non-null Image.
	 */
	public void setImageURL( URL url )
	{
		Image i = null;
		ivImageURL = url;
		try
		{
			i = Toolkit.getDefaultToolkit(  ).getImage( ivImageURL );
		}
		catch ( Exception e )
		{
			e.printStackTrace( System.out );
		}

		if ( i != null )
		{
			setImage( i );
		}
	}

	public URL getImageURL(  )
	{
		return ivImageURL;
	}

	/**
	 * Invalidates because the preferred size depends on the image dimensions.
	 */
	public void setImage( Image image )
	{
		ivImage = image;
		invalidate(  );
		repaint( 10 );
	}

	public Image getImage(  )
	{
		return ivImage;
	}

	/**
	 * PUSH goes to DOWN. TOGGLE_2 flips between DOWN and UP. TOGGLE_3 cycles UP, FLAT, DOWN, then
	 * back to UP. STATIC keeps its state. ivNextState records the target so a drag back inside can
	 * reapply it.
	 */
	void actionDown(  )
	{
		if ( !ivEnabled )
		{
			return;
		}

		if ( ivStyle == STYLE_PUSH )
		{
			ivNextState = STATE_DOWN;
			setState( ivNextState );
		}
		else if ( ivStyle == STYLE_TOGGLE_2 )
		{
			if ( getState(  ) == STATE_DOWN )
			{
				ivNextState = STATE_UP;
			}
			else
			{
				ivNextState = STATE_DOWN;
			}
			setState( ivNextState );
		}
		else if ( ivStyle == STYLE_TOGGLE_3 )
		{
			if ( getState(  ) == STATE_DOWN )
			{
				ivNextState = STATE_UP;
			}
			else if ( getState(  ) == STATE_UP )
			{
				ivNextState = STATE_FLAT;
			}
			else
			{
				ivNextState = STATE_DOWN;
			}
			setState( ivNextState );
		}
		else
		{
			ivNextState = getState(  );
		}
	}

	/**
	 * A push button returns to UP only after the event is delivered, so listeners still see
	 * STATE_DOWN. Toggle styles keep the state set by actionDown.
	 */
	void actionUp( boolean give )
	{
		if ( !ivEnabled )
		{
			return;
		}

		if ( give == true )
		{
			String use;
			if ( ivActionString != null )
			{
				use = ivActionString;
			}
			else
			{
				use = ivCaption;
			}
			processActionEvent( new ActionEvent( this, ActionEvent.ACTION_PERFORMED,
				use ) );
		}
		if ( ivStyle == STYLE_PUSH )
		{
			setState( STATE_UP );
		}
	}

	/**
	 * The state insets plus both frame widths on every side.
	 */
	public Insets insets( )
	{
		Insets ctIn = ivStateInsets[ ivState ];
		Insets i = new Insets( ctIn.left, ctIn.top, ctIn.bottom, ctIn.right );

		i.left += ivFlatW + ivRaisedW;
		i.right += ivFlatW + ivRaisedW;
		i.top += ivFlatW + ivRaisedW;
		i.bottom += ivFlatW + ivRaisedW;

		return i;
	}

	/**
	 * Loads the image first, so its dimensions are known before prefSize measures. The forced size
	 * is returned as a new Dimension, so callers cannot change ivForceButtonSize through it.
	 */
	public Dimension minimumSize( )
	{
		ensureImageLoaded(  );

		Dimension buSize;
		if ( ivForceButtonSize != null )
		{
			buSize = new Dimension( ivForceButtonSize.width,
				ivForceButtonSize.height );
		}
		else
		{
			buSize = prefSize( this );
		}

		return buSize;
	}

	/**
	 * Same value as minimumSize, so the button has one fixed size for layout managers.
	 */
	public Dimension preferredSize( )
	{
		return minimumSize( );
	}

	/**
	 * Gap between the frame rectangle and the square the arrow is fitted into.
	 */
	void setArrowBorder( int v )
	{
		ivArrowBorder = v;
		repaint( );
	}

	/**
	 * Saves the state before the press, so a release outside the button can undo the change made
	 * by actionDown.
	 */
	void mousePressedStub( MouseEvent e )
	{
		if ( !ivEnabled )
		{
			return;
		}

		ivMousePressed = true;
		ivPrevState = getState(  );
		actionDown(  );
	}

	/**
	 * A release inside fires the action. A release outside restores the saved state and fires
	 * nothing, though actionUp still returns a push button to UP. Coordinates are relative to the
	 * component.
	 */
	void mouseReleasedStub( MouseEvent e )
	{
		boolean give = false;

		if ( !ivEnabled )
		{
			return;
		}

		if ( ivMousePressed )
		{
			Dimension size = size(  );
			Rectangle insideRect = new Rectangle( 0, 0,
				size.width, size.height );
			if ( insideRect.inside( e.getX(), e.getY() ) )
			{
				give = true;
				actionUp( give );
			}
			else
			{
				give = false;
				if ( getState(  ) != ivPrevState )
				{
					setState( ivPrevState );
				}
				actionUp( give );
			}
		}

		ivMousePressed = false;
	}

	/**
	 * While the button is held, the state follows the pointer: the pressed target inside the
	 * bounds, the saved state outside. This shows whether a release would fire.
	 */
	void mouseDraggedStub( MouseEvent e )
	{
		if ( !ivEnabled )
		{
			return;
		}

		if ( ivMousePressed )
		{
			Dimension size = size(  );
			Rectangle insideRect = new Rectangle( 0, 0,
				size.width, size.height );
			if ( insideRect.inside( e.getX(), e.getY() ) )
			{
				if ( getState(  ) != ivNextState )
				{
					setState( ivNextState );
				}
			}
			else
			{
				if ( getState(  ) != ivPrevState )
				{
					setState( ivPrevState );
				}
			}
		}
	}

	/**
	 * Only space and enter act as presses.
	 */
	void keyPressedStub( KeyEvent e )
	{
		if ( !ivEnabled )
		{
			return;
		}
		if ( e.getKeyCode(  ) == KeyEvent.VK_SPACE ||
			e.getKeyCode(  ) == KeyEvent.VK_ENTER )
		{
			ivKeyPressed = true;
			actionDown(  );
		}
	}

	/**
	 * Fires only if a matching key press set ivKeyPressed. A release alone still calls
	 * actionUp(false), which resets a push button to UP.
	 */
	void keyReleasedStub( KeyEvent e )
	{
		if ( !ivEnabled )
		{
			return;
		}
		if ( e.getKeyCode(  ) == KeyEvent.VK_SPACE ||
			e.getKeyCode(  ) == KeyEvent.VK_ENTER )
		{
			if ( ivKeyPressed )
			{
				actionUp( true );
			}
			else
			{
				actionUp( false );
			}
			ivKeyPressed = false;
		}
	}

	/**
	 * Repaints on enter and exit because VIEW_NO_BORDER frames depend on hasMouse.
	 */
	void mouseEnteredStubButton ( MouseEvent e )
	{
		repaint( 10 );
	}

	void mouseExitedStubButton ( MouseEvent e )
	{
		repaint( 10 );
	}

/**
 * Static and Serializable with an explicit owner reference; each callback only forwards to the
 * owner's stub method.
 */
static class IMouseAdapter extends MouseAdapter
implements Serializable
	{
		private final JctButton		owner;

		IMouseAdapter( JctButton o )
		{
			owner = o;
		}

public void mousePressed(MouseEvent e)
{
	owner.mousePressedStub( e );
}
public void mouseReleased(MouseEvent e)
{
	owner.mouseReleasedStub( e );
}
public void mouseEntered( MouseEvent e )
{
	owner.mouseEnteredStubButton( e );
}
public void mouseExited( MouseEvent e )
{
	owner.mouseExitedStubButton( e );
}
	}

/**
 * Forwards drags so the state can follow the pointer while the button is held.
 */
static class IMouseMotionAdapter extends MouseMotionAdapter
implements Serializable
	{
		private final JctButton		owner;

		IMouseMotionAdapter( JctButton o )
		{
			owner = o;
		}

public void mouseDragged(MouseEvent e)
{
	owner.mouseDraggedStub( e );
}
	}

/**
 * Forwards key presses and releases to the owner's key stubs.
 */
static class IKeyAdapter extends KeyAdapter
implements Serializable
	{
		private final JctButton		owner;

		public IKeyAdapter( JctButton o )
		{
			owner = o;
		}

public void keyPressed(KeyEvent e)
{
	owner.keyPressedStub( e );
}
public void keyReleased(KeyEvent e)
{
	owner.keyReleasedStub( e );
}
	}

	/**
	 * Partial and complete pixel deliveries both trigger a repaint, so the image appears while it
	 * loads.
	 */
	public boolean imageUpdate( Image img, int infoflags, int x, int y,
		int width, int height )
	{
		if ( ( infoflags & ImageObserver.ALLBITS ) != 0 )
		{
			repaint(  );
		}
		else if ( ( infoflags & ImageObserver.SOMEBITS ) != 0 )
		{
			repaint(  );
		}
		// no further updates are needed once the image is complete or aborted
		return ( ( infoflags & ( ImageObserver.ABORT | ImageObserver.ALLBITS ) ) == 0 );
	}
	private int		ivStyle = STYLE_PUSH;
	private int		ivState = STATE_UP;
	/**
	 * ivFlatW and ivRaisedW are summed as padding on every side in layout, sizing and insets.
	 */
	private int		ivFlatW = 0;
	private int		ivRaisedW = 1;
	/**
	 * Five slots, indexed directly by the STATE_ constants.
	 */
	private Insets[]	ivStateInsets = new Insets[5];

	private Dimension	ivForceButtonSize;
	private Dimension	ivForceImageSize;
	/**
	 * Both stay -1 until the first press, which sets them in mousePressedStub and actionDown.
	 */
	private int		ivPrevState = -1;
	private int		ivNextState = -1;
	private int		ivArrowMode = ARROW_NONE;
	private int		ivArrowBorder = 2;
	private URL		ivImageURL;

	private Color ivDownColor = null;

	private Color ivButtonColor = SystemColor.control;

	private JctEventDeliveryUtil2		ivActionDeliveryUtil = new JctEventDeliveryUtil2(  );
	private boolean ivEnabled = true;
	private JctTrace ivTrace = new JctTrace( this, true  );
	private int				ivViewStyle = VIEW_NORMAL;

	private boolean			ivMousePressed = false;
	/**
	 * Reused on every layout: sizeElements sets their sizes, layoutButton their positions, and
	 * paintG reads both.
	 */
	private Rectangle		ivImageRect = new Rectangle(  );
	private Rectangle		ivTextRect = new Rectangle(  );
	/**
	 * NORTH places the caption above the image.
	 */
	private int					ivTextPosition = POS_NORTH;
	/**
	 * Gap between image and caption, applied only when both have extent.
	 */
	private int		ivInnerPad = 2;
	/**
	 * Extra caption width; half of it offsets the drawn text from the rectangle's left edge.
	 */
	private int		ivTextPad = 10;
	private boolean					ivKeyPressed = false;
	private String	ivActionString;
	public boolean 	ivFocusTraversable = true;
}
