package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Drawing class for the <code>Screen</code> component.
 * Outputs a screen buffer as characters of text drawn on a canvas.
 * Also allows direct interaction with the mouse.
 * <p>
 * This class handles display details and drawing characters on the screen.
 */
public class ScreenText extends Canvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener
{

	static final String copyright = "Licensed Materials - Property of Example Vendor\n" +
									"5648-D70\n" +
									"(C)Copyright Example Vendor Inc. 1996, 2000 " +
									"All Rights Reserved\n" +
									"US Government Users Restricted Rights - Use, duplication\n" +
									"or disclosure restricted by GSA ADP Schedule Contract with\n" +
									"Example Vendor Inc.\n\n";

	static Blink fieldBlinker = null;
	static {
		try {
			fieldBlinker = new Blink();
		} catch (Exception e) {
		}
	}

	protected boolean restartBlinking = false;
	boolean stopBlinking = true;
	protected boolean blinkUpdate = false;      // we are updating only for blink
	protected boolean blinkRound = false;       // round to make blink fields visible.
	protected final static char BLANKTEXT[];
	static { BLANKTEXT = new char[1024];  for (int i=0; i < BLANKTEXT.length; i++) BLANKTEXT[i] = ' '; }

	protected Vector blinkFields = new Vector();
	protected boolean blinkWasOn = true;
	protected short blinkPSAttributes = 553; // requested by PSUpdate
	protected final static boolean BLINK_ROUTINE=true;

	protected final static boolean ON=true;
	protected final static boolean OFF=false;

	protected String className = getClass().getName();
	protected Graphics offscreen;
	protected Image offimage ;

	protected Color color_fg;	// foreground color and back ground color
	protected Color color_bg;

	public ECLPS ps;
	protected Screen screen;
	protected Component evtSrc;
	protected Font font;		// font and size
	private FontMetrics metrics;
	private int fontWidths[];
	private int fontHeights[];
	private int fontReset;
	private String fontArrayName = "X";
	protected String font_name;
	protected int font_style;
	protected int font_size;
	protected int screenSize;

	protected int cursorRow;
	protected int cursorCol;
	protected int cursorWidth;
	protected int cursorHeight;
	protected int cursorVerShift;
	private int mouseCursor; // oringinal cursor getter for drag/mark
	private int currentMouseCursor; // overall getter for drag/mark and lightpen
	private int screenWidth;
	private int screenHeight;
	private int maxWidthSoFar;
	private int maxHeightSoFar;
	private int oiaHeight;
	private int maxScreenWidth;
	private int maxScreenHeight;
	protected int ascent;
	protected int descent;
	protected int leading;
	protected int sx;  // Horizontal distance between characters
	protected int sy;  // Vertical distance between characters
	protected int dy;
	protected int i;
	private int maxFonts = 8;  // The font testing
	private int maxPoints = 30;
	protected int startDragX;
	protected int startDragY;
	protected int startBoxY;
	protected int endBoxX;
	protected int endBoxY;
	protected int boxHeight;
	protected int boxSX;
	protected int boxSY;
	protected int startMarkX = -1;
	protected int startMarkY = -1;
	protected int startBoxX;
	protected int boxWidth;
	protected int numberOfRows;
	protected int numberOfColumns;

	private String sessionID;

	private boolean initialized=false; // screen initialized
	private boolean reset = true;		// screen needs reset
	private boolean hiddenCursor = true;
	private boolean blinkCursor = false;
	private boolean cursorInitialized = false;
	private boolean resized = true;
	private boolean firstTime = true;
	private boolean wasMaximized = false;
	private boolean maximized = false;
	private boolean justGotFocus = true;
	private boolean ruleOn = false;
	private boolean dragging = false;
	private boolean hourGlass = false;
	private boolean sliderDragged = false;
	private boolean firstDragEvent = true;	 // set to true if we have not sent a Drag listener event
	private boolean mouseChanged = false;	 // state of handle cursor
	private boolean mouseDown = false;	// mouse button clicked
	private boolean mouseEnter = false;

	protected boolean dragBox = false;
	protected boolean doDrawBoxHandles = true;
	protected final static short BLOCK = 0x0001;
	protected final static short UNDER = 0x0002;
	protected final static short BUSY  = 0x0003;
	protected final static short INSERT= 0x0004;
	protected final static short BOUND = 0x0005;
	protected final static short NOBOUND= 0x0006;
	final static short BOX_HANDLE = 5;
	public short currentCursor = UNDER;
	public short oldCursor = UNDER;

	final static int UNDERSCORE = 1;
	final static int UNDERSCORE_WITH_FA = 2;

	public static final Color customBlue = new Color(120, 144, 240);
  
	protected CodePage aCodePage;
	protected String codePageString = "037";
 
	protected int startDirtyY;
	protected int endDirtyY;

	protected boolean rasterFont = false;
	protected RasterFont rf;
	protected RasterFont rfapl;
	protected RasterFont rfaplprt;
	protected RasterFont rfaplsav;
	private boolean reloadFont = false;
	protected Image graphicImage;

	// ECLPS graphics stuff
	private boolean psReset = false;
	private boolean bGraphicsCursor = false;
	protected ECLPSGraphicsServices graphicsServices;

	// RasterFontindex

	public static final int[] RasterfontWidths = { 4, 1,
							4, 2,
							5, 3,
							5, 4,
							5, 5,
							6, 6,
							6, 7,
							6, 8,
							7, 9,
							7, 10,
							7, 11,
							7, 12,
							7, 13,
							8, 14,
							8, 15,
							8, 16,
							8, 17,
							8, 18,
							8, 19,
							9, 20,
							9, 21,
							9, 22,
							9, 23,
							10, 24,
							10, 25,
							10, 26,
							10, 27,
							11, 28,
							11, 29,
							11, 30,
							11, 31,
							11, 32,
							11, 33,
							12, 34,
							12, 35,
							12, 36,
							12, 37,
							12, 38,
							12, 39,
							13, 40,
							13, 41,
							13, 42,
							13, 43,
							13, 44 };
                      
							
	public static final int[] RasterfontHeights = { 6, 1,
							8, 2,
							7, 3,
							9, 4,
							14, 5,
							8, 6,
							10, 7,
							12, 8,
							8, 9,
							10, 10,
							12, 11,
							14, 12,
							24, 13,
							8, 14,
							10, 15,
							12, 16,
							14, 17,
							16, 18,
							18, 19,
							10, 20,
							12, 21,
							14, 22,
							16, 23,
							12, 24,
							14, 25,
							16, 26,
							18, 27,
							12, 28,
							14, 29,
							16, 30,
							18, 31,
							20, 32,
							24, 33,
							14, 34,
							16, 35,
							18, 36,
							20, 37,
							24, 38,
							26, 39,
							14, 40,
							18, 41,
							22, 42,
							26, 43,
							29, 44 };

	static final int RasterfontArray = 44;

	protected ColorRemapModel colorRemapModel; // mapping of colors

	protected BlinkRemapModel blinkRemapModel; 

	protected ECLPSUpdate psChange; 

	/**
	 * Constructor for the Screen text.
	 * Initializes the screen class and font manager.
	 *
	 * @param screen screen component
	 *
	 * @param eventSrc event source
	 *
	 */
	 
	public ScreenText(Screen screen, Component eventSrc) {
		// The default screen is 80 columns by 24 rows.
		this(screen, eventSrc, 80, 24, null, null);  // set screen size to default
	}
					 
	 
	/**
	 * Constructor for the Screen text.
	 * Initializes the screen class and font manager.
	 *
	 * @param screen screen component
	 *
	 * @param eventSrc event source
	 *
	 * @param colorRemapModel instance of the color model to provide application specific mapping of 
	 * 						the colors used by the emulator. If this parameter is <i>null</i> then
	 * 						the colors used by the emulator are used as the default. 
	 */

	public ScreenText(Screen screen, Component eventSrc, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel) {
		this(screen, eventSrc, 80, 24, colorRemapModel, blinkRemapModel);  // set screen size to default
	}


	/**
	 * Constructor for the Screen text.
	 * Initializes the screen class and font manager.
	 *
	 * @param screen screen component
	 *
	 * @param eventSrc event source
	 *
	 * @param columns initial number of columns
	 *
	 * @param rows initial number of rows
	 */

	public ScreenText(Screen screen, Component eventSrc, int columns,int rows) {
		this(screen, eventSrc, columns, rows, null, null);  // set screen size to default
	}

	/**
	 * Constructor for the Screen text.
	 * Initializes the screen class and font manager.
	 *
	 * @param screen screen component
	 *
	 * @param eventSrc event source
	 *
	 * @param columns initial number of columns
	 *
	 * @param rows initial number of rows
	 *
	 * @param colorRemapModel instance of the color model to provide application specific mapping of 
	 * 						the colors used by the emulator. If this parameter is <i>null</i> then
	 * 						the colors used by the emulator are used as the default. 
	 */

	private ScreenText(Screen screen, Component eventSrc, int columns,int rows, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel) {
		this.screen = screen;
		evtSrc = eventSrc;
		numberOfColumns = columns;
		numberOfRows = rows;
		screenSize = rows * columns;
		
		// mapping of colors
	 	this.colorRemapModel = colorRemapModel;

		this.blinkRemapModel = blinkRemapModel;

		init();
		
		mouseEnabled = true;
		cursorVisible = true;

		String argv = screen.getProperty("trimRectSizingHandles");
		// A missing property parses as false, so handles are drawn only when the property is
		// "true" in any case.
		doDrawBoxHandles = new Boolean(argv).booleanValue();

	}

	/**
	 * This method is called when a ECL session calls the imageUpdated method.
	 * The screen text object saves off the image, and redraws the character
	 * region covered by the rectangle.
	 *
	 * @param image image to draw
	 *
	 * @param rectangle rectangle to check
	 */
	
  	public void imageUpdated(Image image, Rectangle rectangle)
  	{
		// Clips the rectangle in place to the screen, then converts it to 1-based buffer positions
		// and redraws them. With sx 8, sy 16 and 80 columns, x 20, y 40, width 30, height 10
		// covers columns 2 to 6 and rows 2 to 3, giving positions 163 to 247. An empty or
		// off-screen rectangle draws nothing.
		int first_position,last_position;
	 
		if (rectangle.x<0) {
			rectangle.width+=rectangle.x;
			rectangle.x=0;
			}
		if (rectangle.y<0) {
			rectangle.height+=rectangle.y;
			rectangle.y=0;
			}
		if (rectangle.x>screenWidth) {
			rectangle.x=0;
			rectangle.width=0;
			}
		if (rectangle.y>screenHeight) {
			rectangle.y=0;
			rectangle.height=0;
			}
		if (rectangle.width+rectangle.x>screenWidth) 
			rectangle.width=screenWidth-rectangle.x;
		if (rectangle.height+rectangle.y>screenHeight) 
			rectangle.height=screenHeight-rectangle.y;
		if ( (rectangle.width>0) && (rectangle.height>0) ) {
			int xstart=rectangle.x/sx;
			int xend=(rectangle.width+sx-1)/sx+xstart;
			int ystart=rectangle.y/sy;
			int yend=(rectangle.height+sy-1)/sy+ystart;
			if (yend >= numberOfRows) yend=numberOfRows-1;
			if (xend >= numberOfColumns) xend= numberOfColumns-1;
			first_position=ystart*numberOfColumns+xstart+1;
			last_position=yend*numberOfColumns+xend+1;
			// Positions outside the buffer fall back to a full-screen redraw.
			if ((last_position > numberOfColumns * numberOfRows) || (first_position <1)) {
				first_position=1;
				last_position=numberOfColumns*numberOfRows;
				}
			graphicImage=image;
			ECLPSEvent psevent=new ECLPSEvent(ps,1);
			psevent.SetStart(first_position);
			psevent.SetEnd(last_position);
			update(new PSEvent(ps,psevent));
			return;
			}
		return;
     	}	

	/**
	 * This method is called when a user uses the setGraphicsImage method.
	 * The screen text object saves off the image to be displayed
	 *
	 * @param image image to draw
	      */
	
	public void setGraphicsImage(Image image)
	{
		graphicImage=image;
		return;
	}

	/**
	 * This method is called when a user uses the setGraphicsCursor method.
	 * The screen text object changes to crosshair cursor.
	 *
	 * @param cursor screen text out.
	 */
	
	public void setGraphicsCursor(boolean cursor)
	{
		// While set, the crosshair is shown, and mouse press, move and drag skip marking when
		// graphics services exist.
		bGraphicsCursor=cursor;
		if (bGraphicsCursor)
			screen.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		else
			screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
		return;
	}

	/**
	 * This method is returns current getter for grahical cursor.
	 *
	 * @return  cursor from screen text.
	 */
	
	public boolean getGraphicsCursor()
	{
		return bGraphicsCursor;
	}
	/**
	 * Passes this component to the graphics services and the character
	 * size to the presentation space.
	 */
	
	protected void updateGraphicsServices()
	{
		if (graphicsServices != null)
			graphicsServices.setVisualComponent(this);
		if (ps != null)
			SessionAccessor.setCharacterSize(ps,sx,sy);
		return;
	}

	/**
	 * Initializes the screen text.
	 * Sets the background and foreground colors, the mouse listeners and
	 * the initial font, and registers with the field blinker.
	 */
	
	void init() {
		setBackground(Color.black);
		setForeground(Color.white);
		addMouseListener(this);
		addMouseMotionListener(this);
		// currentMouseCursor is the base pointer shape that mark handling returns to. Light pen
		// mode changes it.
		mouseCursor = Cursor.DEFAULT_CURSOR;
		currentMouseCursor = Cursor.DEFAULT_CURSOR;
		setColors();
		if (screen.traceLevel >= 1) printFontList();
		font_name = screen.getFontName();
		font_size = screen.getFontSize();
		font_style = screen.getFontStyle();

		// test to verify the passed font information.
		if (!isFontNameValid(font_name))	font_name = "Courier";
		if (CodePage.isHindiCodePage(screen.getCodePage())) font_name = "Monospaced";
		if (font_size == 0) font_size = 10;
		updateFontSizes(font_name);
		setCurrentFont(font_name, font_style, font_size,null); 
		// One blinker is shared by all instances. Each registers here and deregisters in dispose.
		fieldBlinker.registerScreenText(this);
	}

	/**
	 * Cleans up.
	 */
	
	void dispose()
	{
		fieldBlinker.deRegisterScreenText(this);
	}

	/**
	 * sets screen size with given rows and columns
	 *
	 * @param rows number of rows
	 *
	 * @param columns number of columns
	 */
	
	protected void setScreenSize(int rows, int columns) {
		int oldSize = font_size;
		if (screen.traceLevel >= 1) screen.traceMessage("setScreenSize: >> " + rows + " X " + columns);
		numberOfColumns = columns;
		numberOfRows = rows;
		screenSize = numberOfRows * numberOfColumns;

		// Clear any mark since the screen size changed
		if (dragBox) {
			clearDragBox(0, 0);
			checkDragBox(-1, -1);
		}
		firstTime = true;

		// When maximized only the target size is stored. When the font size is bounded, the font
		// is refitted to the current size. Otherwise the canvas follows the new rows and columns
		// at the current cell size.
		if (isMaximized()) {
			setMaxWidth(maxScreenWidth);
			setMaxHeight(maxScreenHeight);
		} else if (screen.isFontSizeBounded()) {
			screenWidth = screen.getSize().width;
			screenHeight= screen.getSize().height;
			if (screenWidth<=0 && screenHeight<=0) {
				setSize(numberOfColumns*sx,numberOfRows*sy);
				}
			else {
				myresize(screenWidth, screenHeight);
				// An unchanged font size leaves sx and sy as they were, so the canvas only needs
				// the new row and column counts applied.
				if (font_size == oldSize) {
					setSize(numberOfColumns*sx,numberOfRows*sy);
					screen.doLayout();
					}
				}
		} else {
			setSize(numberOfColumns*sx,numberOfRows*sy);
			screen.doLayout();
		}
		if (screen.traceLevel >= 1) screen.traceMessage("setScreenSize: << " + screenWidth + "," + screenHeight);
	}

	/**
	 * gets column size
	 *
	 * @return column size
	 */
	
	synchronized int getColumns() {
		return numberOfColumns;
	}
  
	/**
	 * gets row size
	 *
	 * @return row size
	 */
	
	synchronized int getRows() {
		return numberOfRows;
	}
  
	/**
	 * Gets the preferred size
	 *
	 * @return the current size dimension
	 */
	
	public Dimension getPreferredSize() {
		// Layout is kept at the size set from the font cell and screen dimensions.
		return getSize();
	}
	
	/**
	 * Gets minimum size
	 *
	 * @return the current size dimension
	 */
	
	public Dimension getMinimumSize() {
		return getSize();
	}
  
  
	/**
	 * call ECL PS to reset
	 *
	 * @param ps the current ECLPS
	 */
	
	void reset(ECLPS ps) {
		if (screen.traceLevel >= 1) screen.traceMessage(className+".reset: >>");
		// Rows and columns come from the presentation space. psReset makes the next paint hand the
		// new graphics services this component.
		this.ps = ps;
		ECLSession s = ps.GetParent();
		s.GetConnType();
		s.GetCodePage();
		setCodePage(s);

		numberOfColumns  = ps.GetSizeCols();
		numberOfRows     = ps.GetSizeRows();
		screenWidth  = numberOfColumns * sx;
		screenHeight = numberOfRows    * sy;
		setSize(screenWidth, screenHeight);
		screenSize = numberOfRows * numberOfColumns;
		resized = true;

		graphicsServices = ps.GetPSGraphicsServices();
		graphicImage = null;
		psReset = true;

		repaint();
		if (screen.traceLevel >= 1) screen.traceMessage("reset: <<");
	}

	/**
	 * set code page with given session
	 *
	 * @param s the current ECL session
	 */
	
	protected void setCodePage(ECLSession s) {
		aCodePage = SessionAccessor.getCodePage(s);
		codePageString = Integer.toString(s.GetCodePage());
		// Code page 37 is kept as "037", the same form as the default value of codePageString.
		if (codePageString.equals("37"))  codePageString = "037";

		// if the font has been set to 3270, reset it, since code page has changed.
		if ((font_name.length() == 7) && (font_name.substring(3, 7).equals("3270"))) {
			// A 3270 raster font under a non-Latin-1 code page is marked for reload. The call
			// below then rebuilds it despite the unchanged name.
			if (!CodePage.isLatin1CodePage(codePageString)) reloadFont = true;
		}
		setCurrentFont(font_name, font_style, font_size, null);
		screen.setBackground(getScreenBackgroundColor());
	}

	/**
	 * set font with font object
	 *
	 * @param font font to set
	 */
	
	public void setFont(Font font) {
		setCurrentFont(font.getName(), font.getStyle(), font.getSize(), font);
	}

	/**
	 * gets Raster Font
	 *
	 * @return ra font
	 */
	
	RasterFont getRasterFont() {
		return rf;
	}
	
	/**
	 * Loads the font ands updates the metrics of the new font.
	 *
	 * @param fontName name of the font
	 *
	 * @param style style of font
	 *
	 * @param size size of font
	 *
	 * @param whichFont font to set
	 */
	
	protected void setCurrentFont(String fontName, int style, int size, Font whichFont) {
		String oldFontName = font_name;
		if (screen.traceLevel >= 1) screen.traceMessage("setCurrentFont: Font=" + fontName + ", Style=" + style + ", Size=" + size + ", Font = " + whichFont);
		// sx is 0 until a font has been loaded, so the first call always loads. reloadFont forces
		// a reload after a code page change even when name, style and size are unchanged.
		if (sx !=0 && !reloadFont && style == font_style && fontName.equals(font_name) && size == font_size) {
			if (screen.traceLevel >= 1) screen.traceMessage("setCurrentFont: Same font");
			return;
		}
		reloadFont = false;
		font_style = style;
		
		if ((fontName.length() == 7) && (fontName.substring(3, 7).equals("3270"))){
			rasterFont = true;
			// A raster font size is the 1-based ordinal in the raster tables. Size 16 gives index
			// 30, an 8 by 12 cell. Sizes outside 1 to 44 index past the table.
			int index = (size-1) * 2;
			updateFontSizes(fontName);

			if (rf != null) rf.dispose();
			rf = RasterFont.createRasterFont(fontName, fontWidths[index], fontHeights[index], codePageString, this);

			if (rf != null) {
				font_size = size;
				sx = rf.getWidth();
				sy = rf.getHeight();
				ascent = rf.getAscent();
				descent = 0;
				leading = 0;
				dy = 0;
				font = new java.awt.Font("Courier",style,10);
			} else {
				rasterFont = false;
				if (CodePage.isHindiCodePage(screen.getCodePage())) {
					fontName = "Monospaced";
				} else {
					fontName = "Courier";
				}
				updateFontSizes(fontName);
			}
		} else {
			rasterFont = false;
		}

		if (rasterFont == false) {
			font_size = size;
			if (whichFont == null) {
				font = new java.awt.Font(fontName, style, size);
			} else {
				font = whichFont;
			}
			if (rf != null) rf.dispose();
			rf = null;
			metrics = getFontMetrics(font);
			sx = metrics.charWidth('W');
			sy = metrics.getHeight();
			ascent = metrics.getAscent();
			descent = metrics.getDescent();
			leading = metrics.getLeading();

			// ascent is adjusted so that ascent + descent + leading equals the cell height sy.
			// Example: height 17, descent 4, leading 1 gives dy 5 and ascent 12. The cursor and
			// baseline positions rely on this.
			dy = descent + leading;  // Vertical offset from bottom
			if (sy != ascent + dy) ascent = sy - dy;
		}
		font_name = fontName;
		if (!font_name.equals(oldFontName)) updateFontSizes(font_name);

		setSize(numberOfColumns*sx,numberOfRows*sy);
		screenWidth = numberOfColumns * sx;
		screenHeight = numberOfRows * sy;
		resized = true;

		// The APL raster font is sized to the nearest raster cell not larger than the current
		// cell.
		int type = Integer.parseInt(screen.getSessionType());
		if ((type == 1 || type == 2) && PkgCapability.hasSupport(18)) {
			int apl_index = getRasterFontindex(sx, sy);
			if (rfapl != null) rfapl.dispose();
			rfapl = RasterFont.createRasterFont("APL3270", RasterfontWidths[apl_index * 2], RasterfontHeights[apl_index * 2], codePageString, this);
		}
		if (screen.traceLevel >= 1) screen.traceMessage("setCurrentFont: point = " + size + ", ascent = " + ascent + ", descent = " + descent +", leading = " + leading + ", sx = " + sx + ", sy =" + sy);
		if (screen.traceLevel >= 1) screen.traceMessage("setCurrentFont: width = " + screenWidth + ", height =" + screenHeight);
		setCursorType(currentCursor);
		// Every 21st font change also requests a garbage collection.
		fontReset++;
		if (fontReset>20) {fontReset=0;System.gc();}

	}
	
	/**
	 * Get the row and column based on the x and y coordinates given
	 *
	 * @param xPos x coordinate
	 *
	 * @param yPos y coorsinate
	 *
	 * @return point with given coordinates
	 */
	
	protected Point getRowCol(int xPos, int yPos) {
		// Returns 1-based column and row. With sx 8, x 17 is column 3.
		int colIndex = xPos / sx + 1;
		int rowIndex = yPos / sy + 1;
		return new Point (colIndex, rowIndex);
	}

	/**
	  * Sets if the screen is maximized
	  *
	  */

	void setMaximized(boolean s) {
		maximized = s;

	}

	/**
	  * Returns true if we are maximized.
	  * @return true if maximized
	  */

	boolean isMaximized() {
		return maximized;

	}

	/**
	 * Sets the font size and the font name
	 *
	 * @param newSize new font size
	 *
	 * @param newId new font id
	 */
	
	void setFontSize(int newSize, int newId) {
		setCurrentFont(font_name, font_style, newSize, null);
		resize();
	}

	/**
	 * Sets the font size
	 *
	 * @param newSize new font size
	 */
	
	void setFontSize(int newSize) {
		// The same size or a non-positive size is ignored.
		if (newSize == font_size) return;
		if (newSize > 0) {
			setFontSize(newSize, 0);
		}
	}
	
	/**
	 * gets the font size
	 *
	 * @return font size
	 */
	
	synchronized int getFontSize() {
		return font_size;
	}
	
  
	/**
	 * Sets the font style
	 *
	 * @param newStyle new font size
	 */
	
	void setFontStyle(int newStyle) {
		if (newStyle == font_style) return;
		// Only BOLD, PLAIN or ITALIC alone are accepted.
		if (newStyle == Font.BOLD || newStyle == Font.PLAIN || newStyle == Font.ITALIC) {
			font_style = newStyle;
			setCurrentFont(font_name, font_style, font_size, null);
		}
	}
  
	/**
	 * gets the font style
	 *
	 * @return font style
	 */
	
	synchronized int getFontStyle() {
		return font_style;
	}
  
	/**
	 * Sets the font name
	 *
	 * @param name new font name
	 */
	
	void setFontName(String name) {
		if (name.equals(font_name)) return;
		if (isFontNameValid(name)) {
			setCurrentFont(name, font_style, font_size, null);
		}
	}
	
	
	/**
	 * check if the font is valid
	 *
	 * @param fontname font name to check
	 *
	 * @return true if font is valid, false otherwise
	 */
	
	synchronized boolean isFontNameValid(String fontname) {
		String currentname;
		boolean valid = false;

		Enumeration enumeration = listMonospacedFonts(codePageString, this);
		while (enumeration.hasMoreElements()) {
			try {
				currentname = (String) enumeration.nextElement();
				if (currentname.equalsIgnoreCase(fontname)) {
					valid = true;
				}
			} catch (Exception e) {
				screen.logException("isFontNameValid: ", e);
			}
		}

		// Any seven-character name ending in "3270" is accepted even if not listed.
		if ((valid == false) && !((fontname.length() == 7) && (fontname.substring(3, 7).equals("3270")))) {
			if (screen.traceLevel >= 1) screen.traceMessage("isFontNameValid: " + fontname + " is not a monospaced font");
			return false;
		}
		return true;
	}
  
	/**
	 * get font name
	 *
	 * @return font name
	 */
	
	synchronized String getFontName() {
		return font_name;
	}
  
	/**
	 * gets the current font object
	 *
	 * @return font object
	 */
	
	public Font getFont() {
		if (font == null) {
			if (CodePage.isHindiCodePage(screen.getCodePage())) {
				font = new java.awt.Font("Monospaced",Font.PLAIN,12);
			} else {
				font = new java.awt.Font("Courier",Font.PLAIN,12);
			}
		}
		return font;
	}
	
	/**
	 * set the screen to given size
	 *
	 * @param d size
	 */
	
	public void setSize(Dimension d) {
		setSize(d.width, d.height);
	}
  
	/**
	 * set the screen to given size
	 *
	 * @param newWidth new width
	 *
	 * @param newHeight new height
	 */
	
	public void setSize(int newWidth, int newHeight) {
		super.setSize(newWidth,newHeight);
	}

	/**
	  * set Max Height of the screen
	  * @param newSize the max height
	  */
	
	void setMaxHeight(int newSize) {
	  maxScreenHeight = newSize;
	}

	/**
	  * Gets max height of the screen
	  * @return the max height
	  */

	int getMaxHeight() {
	  return maxScreenHeight;
	}

	/**
	  * set max width of the screen
	  * @param newSize the max width
	  */

	void setMaxWidth(int newSize) {
	  maxScreenWidth = newSize;
	}

	/**
	  * Gets max width of the screen
	  * @return the max width
	  */

	int getMaxWidth() {
	  return maxScreenWidth;
	}


	/**
	 * Returns an Enumeration of the monospaced fonts available in the
	 * component's Toolkit.
	 *
	 * @param codePage code page to check for 3270 fonts
	 *
	 * @param component component
	 *
	 * @return list of fonts
	 *
	 */
	
	public static Enumeration listMonospacedFonts(String codePage, Component component) {
		Vector monospacedNames = new Vector();
		
		try {
			// Courier and then Monospaced are swapped to the front when present. ordering advances
			// only on a match, so a missing Courier leaves Monospaced first.
			String fontNames[] = component.getToolkit().getFontList();
			String order = "Courier";
			int ordering = 0;
			// Initialize known monospaced pointer first in array.
			for (int j = 0; j < 2; j++) {
				for (int i = fontNames.length - 1 ; i >= 0; i--) {
					if (fontNames[i].equals(order)) {
						fontNames[i] = fontNames[ordering];
						fontNames[ordering++] = order;
						break;
					}
				}
				order = "Monospaced";
			}

			for (int i = 0 ; i < fontNames.length ; i++) {
				java.awt.FontMetrics tempMetrics = component.getFontMetrics(new Font(fontNames[i], Font.PLAIN, 12));
				// A font counts as monospaced when 'W' and 'i' are equally wide at 12 points.
				if (tempMetrics.charWidth('W') == tempMetrics.charWidth('i')){
					if (fontNames[i].equals("ZapfDingbats") || fontNames[i].equals("DialogInput")){
					} else {
						monospacedNames.addElement(fontNames[i]);
					}
				}
			}
			if (PkgCapability.hasSupport(18)) {
				String baseFont = RasterFont.getFontBase(codePage);
				if (baseFont != null) {
					// The code page's 3270 raster font is listed first.
					monospacedNames.insertElementAt(baseFont.toUpperCase() + "3270", 0);
				}
			}

			// The list is never empty, because Monospaced or Courier is added as a fallback.
			if (monospacedNames.isEmpty()) {
				System.out.println("ERROR: No monospaced fonts on this JVM.");
				if (CodePage.isHindiCodePage(codePage)) {
					monospacedNames.addElement("Monospaced");
				} else {
					monospacedNames.addElement("Courier");
				}				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return monospacedNames.elements();
	}

  /**
   * print font list
   *
   */
  
  private void printFontList() {
  Enumeration	enumeration = listMonospacedFonts(screen.getCodePage(), this);
  String  font = null;

  screen.traceMessage("System Fonts available:");
  String fontNames[] = getToolkit().getFontList();
  for (int i = 0 ; i < fontNames.length ; i++) {
    screen.traceMessage("  " + i + ") " + fontNames[i]);
    }

  screen.traceMessage("Monospaced Fonts:");

  while (enumeration.hasMoreElements())  {
    font = (String) enumeration.nextElement();
    screen.traceMessage("  => " + font);
    }
  }

	/**
	 * Builds the (width, point) and (height, point) tables for point sizes 4 to 29. A slot is kept
	 * only when the metrics differ from the previous size, so each entry is the first point size
	 * that gives a new cell size. The tables are cached by font name only, so a style change alone
	 * does not rebuild them.
	 */
	protected void updateFontSizes(String fontName) {
		int i = 0;
		int oldx = 0;
		int oldy = 0;

		// fontArrayName starts as "X", so the first real name always builds the tables.
		if (fontName.equals(fontArrayName)) return;

		fontWidths = new int[maxPoints*2];
		fontHeights = new int[maxPoints*2];

		fontArrayName = fontName;
		if (screen.traceLevel >= 1) screen.traceMessage("updateFontSizes() : " + fontName);

		// Names of seven characters ending in "3270" use the static raster tables, so fontWidths
		// then refers to RasterfontWidths.
		if ((fontName.length() == 7) && (fontName.substring(3, 7).equals("3270"))){
			fontWidths = RasterfontWidths;
			fontHeights = RasterfontHeights;
		} else {
			// Make sure font is monospaced
			FontMetrics m = getFontMetrics(new Font(fontName, font_style, 12));
			if (m.charWidth('i') == m.charWidth('W')) {
				for (int _point = 4; _point < maxPoints ; _point++) {
					m = getFontMetrics(new Font(fontName, font_style, _point));
					int width = m.charWidth('W');
					int height = m.getHeight();
					fontWidths[i] = width;
					fontWidths[i+1] = _point;
					fontHeights[i] = height;
					fontHeights[i+1] = _point;
					if (screen.traceLevel >= 1) screen.traceMessage("updateFontSizes() : --> " + _point + " font w = " + fontWidths[i] + ", h =" + fontHeights[i]);
					if (width != oldx || height != oldy) {
						i += 2;
					}
					oldx = width;
					oldy = height;
				}
			} else {
				if (screen.traceLevel >= 1) screen.traceMessage("updateFontSizes() : " + fontName + " is not monospaced");
				return;
			}
		}
	}

	/**
	 * Both raster tables are sorted by width, and by height within equal widths. The scan returns
	 * the exact (width, height) match, or else the largest cell not larger than the request.
	 * Example: width 8, height 13 gives index 15, the 8 by 12 cell. Widths below 4 give 0. Widths
	 * above 13 give 43.
	 */
	protected int getRasterFontindex(int width, int height) {
		int RasterFontindex = 0;
		for (int i=0; i<RasterfontArray; i++) {
			if (width > RasterfontWidths[i * 2])
				RasterFontindex = i;
			else if (width == RasterfontWidths[i * 2]) {
				if (height > RasterfontHeights[i * 2]) {
					RasterFontindex = i;
					continue;
				} else if (height == RasterfontHeights[i * 2]) {
					return i;
				}
				return RasterFontindex;
			} else
				return RasterFontindex;
		}
		return RasterfontArray-1;
	}

	int getFontSize(int xx, int yy, boolean zz, String f) {
		int newSize = 0;
		if (screen.traceLevel >= 2) screen.traceMessage("getFontSize: old size = " + getSize().width + "," + getSize().height + " new size = " + xx + "," + yy);
		updateFontSizes(f);
		int newIndex = getFontSizePerWidthHeight(xx,yy);
		// The table holds pairs of (pixel size, point size), so index + 1 is the point size. For
		// raster names it is the raster ordinal.
		newSize = fontWidths[newIndex+1];
		return newSize;
	}

	/**
	 * Returns the even index of the largest table entry whose cell fits the given size. It steps
	 * down in pairs: first past unused zero entries, then to a width that fits the column width,
	 * then to a height that fits the row height. Index 0 is returned when nothing fits. Example:
	 * width 800 with 80 columns gives a column width of 10. Height 400 with 24 rows plus the OIA
	 * row gives 400/25 = 16.
	 */
	int getFontSizePerWidthHeight(int width, int heigth) {

		int index; 
		int colSize = width / numberOfColumns;
		int rowSize = 0;
		// A visible OIA takes one extra text row of height.
		if ( screen.isOIAVisible() ) {
			 rowSize = heigth / (numberOfRows+1);
		}
		else {
			 rowSize = heigth / numberOfRows;
		}

		for (index = fontWidths.length - 2; index != 0; index -= 2)
			if (fontWidths[index] != 0) break;

		for (; index != 0; index -= 2)
			if (fontWidths[index] <= colSize) break;

		for (; index != 0; index -= 2)
			if (fontHeights[index] <= rowSize) break;

		if (screen.traceLevel >= 2) screen.traceMessage("getFongSizePerWidthHeight: index=" + index);

		return index;
	}

	void setColors() {
		color_fg = Color.green;
		color_bg = Color.black;
	}

	boolean isInitialized() {
		return initialized;
  }
  
	private void setScreenInitialized(boolean isInit) {
		if (screen.traceLevel >= 1) screen.traceMessage("setScreenInitialized: " + isInit);
		if (isInit) {
			this.initialized = true;
			requestFocus();		// make sure we have the focus
		} else { 
			this.initialized = false;
		}
}

	/**
	 * Paint the screen text
	 *
	 * @param g paint graphics
	 */
	
	public synchronized void paint(Graphics g) {

		// The offscreen image is rebuilt lazily after a size or font change. It grows to the
		// largest size seen and is never shrunk, so shrinking does not reallocate it.
		if (resized) {
			setScreenInitialized(false);
			changeCursor(false, false);

			if ((screenWidth == 0) || (screenHeight == 0)) {
				screenWidth = screen.getSize().width;
				screenHeight= screen.getSize().height;
			}

			// The size is not known yet, so another paint is scheduled.
			if ((screenWidth == 0) || (screenHeight == 0)) {
				repaint();
				return;
			}

			if (screenWidth > maxWidthSoFar || screenHeight > maxHeightSoFar) {
				if (offimage != null) offimage.flush();
				if (screenWidth > maxWidthSoFar)   maxWidthSoFar = screenWidth;
				if (screenHeight > maxHeightSoFar) maxHeightSoFar = screenHeight;
				offimage = createImage(maxWidthSoFar, maxHeightSoFar);
				offscreen = offimage.getGraphics();
			}
			// Graphics services are given this component and the cell size only once the offscreen
			// image exists after a reset.
			if (psReset) {
				updateGraphicsServices();
				psReset = false;
			}
			resetOffscreen(offscreen);
			resized = false;
			setScreenInitialized(true);

			// Without a code page the presentation space has not been reset, so only the cleared
			// background is shown.
			if (aCodePage == null) {
				return;
			}

			// redraw the whole presentation space
			updateScreen(new PSEvent(ps,new ECLPSEvent(ps,1)));
			if (dragBox) resizeDragBox();
			changeCursor(true, false);
		}
		g.drawImage(offimage,0,0,null);
	}


	protected void resetOffscreen(Graphics g) {
		g.setColor(color_bg);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setFont(font);
	}

	/**
	 * Update on the paint with graphics
	 *
	 * @param g paint graphics
	 */
	
	public void update(Graphics g) {
		// Paints directly instead of clearing the background first, which would flash before the
		// offscreen image is copied.
		paint(g);
	}

	/**
	  * Set the colorRemapModel.
	  * This model class can be used to provide application specific customized 
	  * color selection for the Text elements on the screen. e.g. The application 
	  * may want to always have the nulls as well the blank characters on the 
	  * screen be black and / or white.
	  * 
	  * @param colorRemapModel
	  */
	 protected void setColorRemapModel(ColorRemapModel colorRemapModel) {
		this.colorRemapModel = colorRemapModel; 
	 }
	 
	/**
	 * repaints the whole screen
	 */
	
	protected void refreshScreen() {
		if (!isInitialized() || ps == null) return;
		changeCursor(false, false);
		if (dragBox) resizeDragBox();
		updateScreen(new PSEvent(ps,new ECLPSEvent(ps,1)));
		if (dragBox) resizeDragBox();
		changeCursor(true, false);
	}
  
	/**
	 * clears the entire screen and displays it
	 */
	
	synchronized void clearScreen() {
		changeCursor(false, false);
		offscreen.setColor(color_bg);
		offscreen.fillRect(0, 0, screenWidth, screenHeight);
		changeCursor(true, false);
		// The fill erased the mark, so one XOR draw restores it.
		if (dragBox) drawDragBox();
		repaint();
	}

	/**
	 * updates the offscreen graphics and display
	 *
	 * @param e PSEvemt to update
	 */
	
	synchronized void update(PSEvent e) {

		// Order matters with XOR drawing. Hide the cursor and erase the mark, redraw the cells,
		// then redraw the mark and the cursor.
		changeCursor(false, false);
		if (dragBox) drawDragBox();

		if (e.getCursorVisible()) setCursorVisible(true);
		else setCursorVisible(false);

		updateScreen(e);

		setGraphicsCursor(bGraphicsCursor);

		if (dragBox) drawDragBox();
		if (hourGlass) {
			setWaitCursor(false);
			screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
		}
		changeCursor(true, false);
	}

	/**
	 * Updates the screen from the ECLPS
	 *
	 * @param e PSEvemt to update
	 */
	
	protected synchronized void updateScreen(PSEvent e) {
		// endDirtyY stays 0 unless cells were drawn, so no repaint follows an empty update.
		endDirtyY = 0;

		if (screenSize != ps.GetSize()) {
			setScreenSize(ps.GetSizeRows(),ps.GetSizeCols());
		}
		
		// If the size of the screen has dropped and we are drawing an update for a range beyond
		// the new end get out.
		if (screenSize < e.getEnd()) return;
		
		int start = e.getStart();
		try {
			// Get the attributes of the field identified by the ECLEvent
			psChange = ps.GetScreen(start, e.getEnd() - start + 1, 553);
		} catch (ECLErr err) {
			screen.logException(err.GetMsgText(), err);
			return;
		}
		
		if (psChange == null) return;

		// length of request could have been trimmed by GetScreen
		if (psChange.GetLength() != 0) {
			blinkUpdate = false;
			updateOffScreen(psChange, offscreen, !BLINK_ROUTINE);
		}

		setCursor(psChange.GetCursorRow(), psChange.GetCursorCol());
		if (endDirtyY != 0) repaint(0, startDirtyY, screenWidth, endDirtyY - startDirtyY);
	}


	protected void startBlink() {
		restartBlinking = true;
		stopBlinking = false;
	}


	protected void stopBlink() {
		stopBlinking = true;
	}

	/**
	 * Removes the buffer range start to start+length-1 from the blink fields, which addBlink keeps
	 * ordered by start. A field inside the range is dropped. A field running past the range is
	 * trimmed to the part after it. A field straddling the range start is cut at start. A field
	 * covering the whole range is split in two.
	 */
	protected void clearBlinkFields(int start, int length) {

		int idx;  /*  index into BlinkField vector */
		BlinkField field;
		Vector rmVector = new Vector();


		for (idx=0; idx < blinkFields.size(); idx++) {

			field = (BlinkField)blinkFields.elementAt(idx);

			if (field.start > (start + length))
				break;  /* Beyond range  */

			/*  See if this field is visable in range */
			if ((field.start + field.length) >= start) {

				int fieldEnd = field.start + field.length - 1;
				int rangeEnd = start + length - 1;

				if (field.start >= start) {
					/*  Field extends beyond range: keep the part after it  */
					if (fieldEnd > rangeEnd) {
						int s = rangeEnd + 1;
						field.start  = s;
						field.length = fieldEnd - s;
						field.startX = (s % numberOfColumns) * field.sizeX;
						field.startY = ((s / numberOfColumns) % numberOfRows) * field.sizeY;
						field.lenX   = (fieldEnd - s) * field.sizeX;
						break;
					}
					// Removal is deferred so the loop index stays valid while the vector is
					// scanned.
					rmVector.addElement(field); // queue field for delete
				}
				else {
					/* Field originated before the range and goes beyond it */
					if (fieldEnd > rangeEnd) {
						BlinkField fld = new BlinkField();
						int s    = rangeEnd + 1;
						int x    = (s % numberOfColumns) * field.sizeX;
						int y    = ((s / numberOfColumns) % numberOfRows) * field.sizeY;
						int lenX = (fieldEnd - s) * field.sizeX;
						fld.init(x,y,field.sizeX,field.sizeY,lenX,s,fieldEnd - s);

						blinkFields.insertElementAt(fld,idx + 1); 
						field.length = start - field.start;
						field.lenX   = field.length * field.sizeX;
						break;
					}

					/* Field originated before the range and goes into it */
					field.length = start - field.start; 
					field.lenX   = field.length * field.sizeX;
				}
			}   /* End if where field visable in range */
		}  /* End for Loop */

		// now remove all the queued up fields
		for (int i = rmVector.size() - 1; i >= 0; i--)
			blinkFields.removeElement(rmVector.elementAt(i));

		return;

	}  /* End of clearBlinkFields  */


	/**
	 * Redraws one blink field from the presentation space. GetScreen is 1-based, hence start + 1.
	 */
	void blinkUpdateOffScreen(BlinkField field) {
		ECLPSUpdate psc = null;
		try {
			psc= ps.GetScreen (field.start + 1, field.length, blinkPSAttributes);
		} catch (ECLErr err) {
			screen.logException(err.GetMsgText(), err);
			System.out.println("psc excep: " + err.GetMsgText());
		}
		if (psc == null) {
			System.out.println("Null psc : ");
			return;
		}

		if (psc.GetLength() != 0) {
			updateOffScreen(psc, offscreen, !BLINK_ROUTINE);
			repaint(0,field.startX, field.startY, field.lenX, field.sizeY);
		}
	}

	void blinkCursor(boolean blink) {
		if (blinkRemapModel != null && blinkRemapModel.getCursorState() == true) {
			if (cursorInitialized) {
				try {
					if (blink) changeCursor(true, true);
					else      changeCursor(false, true);
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	/**
	 * Called with the blink phase. Fields blink only when a blink model is set and its state is 0.
	 * blinkRound true draws the text and false draws blanks. A restart draws the text first.
	 */
	void blink(boolean blink) {
		if (stopBlinking == false) {
			synchronized (this) {
				if (blinkRemapModel != null && blinkRemapModel.getState() == 0) {
					BlinkField field;
					int total = blinkFields.size();
		  
					if (total != 0) {
						changeCursor(false, true);
						// blinkUpdate keeps updateOffScreen from clearing or adding blink fields
						// and from touching the cursor during this pass.
						blinkUpdate = true;
			
						// On a blink round or right after a restart the fields are drawn
						// with their text, otherwise they are drawn as blanks.
						blinkRound = (blink || restartBlinking);
						for (int i = 0; i < total; i++) {
							field = (BlinkField)blinkFields.elementAt(i);
							blinkUpdateOffScreen(field);
						}
						blinkUpdate = false;
						changeCursor(true, true);
						restartBlinking = false;
					}
				}
			}
		}
		blinkCursor(blink);
	}

	/**
	 * Inserts a blink field in start order. Any earlier field overlapping the new start is
	 * truncated to end there. The first two arguments go to init before the next two, and callers
	 * pass the pixel position first and the cell size second.
	 */
	protected void addBlink(int sx, int sy, int x, int y, int lenX,
									int start, int length) {
		BlinkField field = new BlinkField();
		field.init(sx,sy,x, y, lenX, start, length);

		int idx;

		for (idx = 0; idx < blinkFields.size(); idx++) {

			BlinkField fld = (BlinkField)blinkFields.elementAt(idx);

			/* If next blinkField starts after new field insert here  */

			if (fld.start >= start) {
				blinkFields.insertElementAt(field, idx);
				break;
			}

			/*  Blink field ends before the new field starts  */

			if ((fld.start + fld.length) <= start) {
				continue;
			}

			/*  Blink field overlaps the new field: truncate it */
			fld.length = start - fld.start;

			if ((idx + 1) < blinkFields.size())
				blinkFields.insertElementAt(field, idx + 1);
			else
				blinkFields.addElement(field);
			break;
		}
		if (idx == blinkFields.size())
			blinkFields.addElement(field);

	}

	/**
	 * updates the offscreen graphics
	 *
	 * @param psc presentation space update to draw
	 *
	 * @param osg offscreen graphics
	 *
	 * @param printTheScreen updating graphics for printing
	 */
	
	protected synchronized void updateOffScreen(ECLPSUpdate psc, Graphics osg, boolean printTheScreen)	{
		// Draws the update as runs of cells that share colours, field opacity, APL set and blink
		// state. A run is flushed when one of these changes, at the end of each row and at the
		// last cell. When printing, or for APL cells, every cell is flushed on its own. segStart
		// indexes the first cell of the pending run in the update arrays, and startCol is that
		// cell's column.
		int row = 0, startCol = 0;
		char colorAttrib[] = psc.GetColorAttributes();
		char exfields[] = psc.GetExfield();
		int i = 0, segStart = 0, x = -1, y = 0;

		int prevRev = 0, xBlink = 0;
		boolean prevField = false, noImage = false;
		Color colFg = Color.black;
		Color prevColFg = Color.black;
		Color colBg = Color.black;
		Color prevColBg = Color.black;
		boolean needToFlip = true;
		boolean savedrasterFont = rasterFont;
		Image image = graphicImage;
		boolean prevAplRel = false;
		boolean flipFlop = BLINK_ROUTINE;
		char myLineAttribute = 0;
		boolean isLineSet = false;
		Color blinkColFg = null;
		Color blinkColBg = null;

		boolean isLine = isLineAttribute(exfields, segStart);
		if (isLine)
			myLineAttribute = getLineAttribute(exfields, segStart);


		if (blinkRemapModel != null) {
			if (blinkRemapModel.getState() != 0)
				flipFlop = !BLINK_ROUTINE;

			if (blinkRemapModel.getState() == 2) {
				blinkColFg = blinkRemapModel.getColor(true/*foreground*/);
				blinkColBg = blinkRemapModel.getColor(false/*background*/);
			}
		}

		// do not blink while we are printing
		if (printTheScreen) flipFlop = !BLINK_ROUTINE; 

		// Normal updates stop blinking and hide the cursor while cells are redrawn. Blink passes
		// leave both alone, because blink() has already hidden the cursor.
		if (blinkUpdate == false) {
			if (blinkWasOn) stopBlink();
			changeCursor(false, false);
		}

		if (image == null) {
			prevField = true;
			noImage = true;
		}

		int len = psc.GetLength();
		int startPos = psc.GetStart() - 1;
		if(len == 0) {
			if (printTheScreen && screen.traceLevel >= 2) screen.traceMessage("updateOffScreen: nothing to print.");
			return;
		}

		int x1, y1, fontAscent;

		// Printing uses the print graphics' font metrics in black on white. The raster font is
		// switched off and a print-sized APL raster font is swapped into rfapl. Both rasterFont
		// and rfapl are restored after the loop.
		if (printTheScreen) { // Printing
			prevColFg = colFg = Color.black;
			prevColBg = colBg = Color.white;

			rasterFont = false;
			
			FontMetrics m = getFontMetrics(osg.getFont());
			x1 = m.charWidth(' ');
			y1 = m.getHeight();
			fontAscent = m.getAscent();
			int offset = m.getDescent() + m.getLeading();  // Vertical offset from bottom
			if (y1 != fontAscent + offset) fontAscent = y1 - offset;

			if (PkgCapability.hasSupport(18)) {
				int apl_index = getRasterFontindex(x1, y1);
				if (rfaplprt != null) rfaplprt.dispose();
				rfaplprt = RasterFont.createRasterFont("APL3270", RasterfontWidths[apl_index * 2], RasterfontHeights[apl_index * 2], codePageString, this);
				rfaplsav=rfapl;
				rfapl=rfaplprt;
			}
		} else { // Normal drawing
			x1 = sx;
			if (isLine) x1 *= 2;
			y1 = sy;
			fontAscent = ascent;
		}

		// On print the graphic image is scaled to the print cell grid and passed through the
		// black-and-white filter before being drawn behind the cells.
		if (printTheScreen && image != null) {
			Image temp=image.getScaledInstance(numberOfColumns*x1,numberOfRows*y1,Image.SCALE_AREA_AVERAGING);
			BlackWhiteColorFilter colorFilter=new BlackWhiteColorFilter();
			image=createImage(new FilteredImageSource(temp.getSource(),colorFilter));
		}

		// Buffer positions are 0-based here and wrap modulo the row count. For 80 columns,
		// position 163 is row 2, column 3.
		int curRow = startPos / numberOfColumns % numberOfRows;
		int curCol = startPos % numberOfColumns;
		startDirtyY = curRow * y1;
		int endCol = numberOfColumns - 1;
		// Blink fields covering the redrawn range are dropped first. They are added again by
		// addBlink as blinking runs are drawn, so the vector matches what is on screen.
		if (!blinkUpdate && flipFlop == BLINK_ROUTINE) clearBlinkFields(startPos, psc.GetEnd() - startPos);

		char ch[];
		// A blink pass with blinkRound false draws spaces in place of the text. BLANKTEXT holds
		// 1024 spaces, so len must not exceed 1024 here or arraycopy throws.
		if (blinkUpdate && !blinkRound) {
			ch = new char[len];
			System.arraycopy(BLANKTEXT, 0, ch, 0, len);
		} else {
			ch = psc.GetText();
		}

		while (len > 0) {
			int reverse = ((exfields[i] & 0x80) == 0x80 ? 1 : 0);           // reverse video
			boolean field = noImage | ((exfields[i] & 0x04) == 0x04);       // opaque background
			boolean applyBlinkColorFg = ((exfields[i] & 0x40) == 0x40) && blinkColFg != null;
			int blinkBit = ((blinkUpdate == false && flipFlop == BLINK_ROUTINE && ((exfields[i] & 0x40) == 0x40)) ? 1 : 0);
			boolean aplRel = ((exfields[i] & 0x07) == 1);                   // APL character set
			if (ps.sessiontype == 3 && ps.isScreenReversed() == true) {	// if it's DBCS and screen is reverse, need to Exclusive Or (XOR) the reverse	
				reverse = reverse == 0 ? 1 : 0;
			}
			if (!printTheScreen)  {
				colFg  = (reverse == 0 ? (applyBlinkColorFg ? blinkColFg : extractFgColor(colorAttrib[i])) : (applyBlinkColorFg ? blinkColBg : extractBgColor(colorAttrib[i])));
				colBg  = (reverse == 0 ? (applyBlinkColorFg ? blinkColBg : extractBgColor(colorAttrib[i])) : (applyBlinkColorFg ? blinkColFg : extractFgColor(colorAttrib[i])));
			}
			// At the start of each row the previous-attribute values are set to this cell's
			// values. Without this, the row boundary would look like an attribute change and flush
			// an empty run.
			if (needToFlip) {
				row = curRow;
				startCol = curCol;
				prevColFg = colFg;
				prevColBg = colBg;
				prevField = field;
				prevRev = reverse;
				xBlink = blinkBit;
				prevAplRel = aplRel;
				needToFlip = false;
			}

			if (isLineSet) {  // recheck the line attribute at the start of the run
				if (isLine) x1 = x1/2;
				isLine = isLineAttribute(exfields, segStart);
				if (isLine) myLineAttribute = getLineAttribute(exfields, segStart);
				isLineSet = false;
				if (isLine) x1 = 2*x1;
			}

			// If the color is changed
			boolean colorInt = (prevColFg != colFg) || (prevColBg != colBg);

			// Last character in a line
			boolean lastChar = ((curCol < endCol) && (len != 1)) ? false : true;

			// Field changed
			boolean fieldInt = (field != prevField);

			// Blink changed
			boolean blnkBit = (blinkBit != xBlink);

			// APL changed
			boolean aplInt = (aplRel != prevAplRel);

			// A run is closed here. The first block draws the cells before i that share the
			// previous attributes. The second block draws through cell i when i ends the row or
			// the update. Example: a row with five green cells and then three red ones is drawn in
			// two calls, not eight.
			if (colorInt || lastChar || printTheScreen || fieldInt || aplInt || aplRel || blnkBit) {
				int runStart = segStart;
				int blinkX = (x == -1 ? startCol * x1 : x);

				// Draw the run collected so far
				if ((fieldInt || colorInt || printTheScreen || aplInt || aplRel || blnkBit) && i != segStart) {
					x = startCol * x1;
					y = row * y1;
					if (!rasterFont && prevField) {
						osg.setColor(prevColBg);
						osg.fillRect(x, y, (curCol - startCol) * x1, y1);
						osg.setColor(prevColFg);
					} else if (image != null) {
						osg.drawImage(image,x,y,x+(curCol - startCol)*x1,y+y1,x,y,x+(curCol - startCol)*x1,y+y1,null);
						osg.setColor(prevColFg);
					}

					if (!prevField && prevRev != 0)
						drawTransReverseVideo(osg, ch, segStart, i - segStart, x, y, prevColFg, prevColBg, x1, y1, fontAscent, prevAplRel);
					else if (isLine)
						renderLineAttributechars(osg, ch, segStart, i - segStart, x, y+fontAscent, prevColFg, prevColBg, prevField, x1, y1, fontAscent, prevAplRel, myLineAttribute);
					else
						HODDrawChars(osg, ch, segStart, i - segStart, x, y+fontAscent, prevColFg, prevColBg, prevField, fontAscent, prevAplRel);

					// The blink bit changed, so the run just drawn blinked. It is recorded with
					// the pixel position of that run and its 1-based-adjusted buffer start,
					// startPos + segStart.
					if (!blinkUpdate && blnkBit && xBlink != 0) {
						addBlink(x, y, x1, y1, (i - segStart) * x1, startPos + segStart, i - segStart);
						xBlink = 0;
						blinkBit = 0;
					}
					segStart = i;
					row = curRow;
					startCol = curCol;
				}

				// Draw the run up to and including the last character of the line
				if (lastChar) {
					x = startCol * x1;
					y = row * y1;
					if (!rasterFont && field) {
						osg.setColor(colBg);
						osg.fillRect(x, y, (curCol - startCol + 1) * x1, y1);
						osg.setColor(colFg);
						isLineSet = true;
					} else if (image != null) {
						osg.drawImage(image,x,y,x+(curCol - startCol + 1)*x1,y+y1,x,y,x+(curCol - startCol + 1)*x1,y+y1,null);
						osg.setColor(colFg);
					}

					if (!field && reverse != 0)
						drawTransReverseVideo(osg, ch, segStart, i - segStart + 1, x, y, colFg, colBg, x1, y1, fontAscent, aplRel);
					else if (isLine)
						renderLineAttributechars(osg, ch, segStart, i - segStart, x, y+fontAscent, colFg, colBg, field, x1, y1, fontAscent, aplRel, myLineAttribute);
					else
						HODDrawChars(osg, ch, segStart, i - segStart + 1, x, y+fontAscent, colFg, colBg, field, fontAscent, aplRel);

					// Records the run that ends the row. blinkX keeps the x of the run start that
					// was computed before this pass moved x.
					if (!blinkUpdate && xBlink != 0) {
						addBlink(blinkX, y, x1, y1, (i - runStart + 1) * x1, runStart + startPos, i - runStart + 1);
						blinkBit = 0;
					}
					segStart = i + 1;
				}

				prevColFg = colFg;
				prevColBg = colBg;
				prevField = field;
				prevRev = reverse;
				xBlink = blinkBit;
				prevAplRel = aplRel;
			}
			
			curCol++;
			if (curCol == numberOfColumns) {
				curRow++;
				row = curRow;
				curCol = 0;
				startCol = 0;
				needToFlip = true;
			}
			len--;
			i++;
		}
	
		// The bottom of the last run drawn. updateScreen repaints only the band from startDirtyY
		// to this value.
		endDirtyY = y + y1;
		
		rasterFont = savedrasterFont; // put it back to DBCS[or] SBCS
		
		if (printTheScreen) rfapl = rfaplsav;
		
	    drawSpecialAttributes(psc, osg, printTheScreen);
	    
		// Blinking restarts only when this update used the blink routine. blinkWasOn records that
		// for the next update's stopBlink decision.
		if (blinkUpdate == false) {
			changeCursor(true, false);
			if (flipFlop == BLINK_ROUTINE) startBlink();
			blinkWasOn = flipFlop;
		}
	}  

	/**
	 * Draws the trasparent reverse video text
	 *
	 * @param osg offscreen graphics
	 *
	 * @param data text data to draw
	 *
	 * @param offset text offset
	 *
	 * @param l text length
	 *
	 * @param ax x position
	 *
	 * @param ay y position
	 *
	 * @param textColor text color
	 *
	 * @param bg background color
	 *
	 * @param width character width
	 *
	 * @param height text height
	 *
	 * @param ascent text ascent
	 *
	 * @param field field graphics
	 */
	 
	 
	protected void drawTransReverseVideo(Graphics osg, char[] data, int offset, int l, int ax, int ay, Color textColor, Color bg, int width, int height,
	 
											int ascent, boolean field) {	// null background transparency
		Image offRevScreen;
		Graphics offRevs;

		// The reversed run is drawn into its own image, filled with the background, and then
		// filtered with TransparentColorFilter on the text colour before being drawn at the run's
		// position.
		offRevScreen = createImage(l*width, height);
		offRevs = offRevScreen.getGraphics();
		if (!rasterFont) {
			offRevs.setColor(bg);
			offRevs.fillRect(0, 0, l* width, height );
			offRevs.setColor(textColor);
		}
		HODDrawChars(offRevs, data, offset, l, 0, ascent, textColor , bg, true, ascent, field);

		TransparentColorFilter colorFilter=new TransparentColorFilter(textColor);

		Image donneTransImage = createImage(new FilteredImageSource(offRevScreen.getSource(),colorFilter));
		osg.drawImage(donneTransImage,ax,ay,(l)*width,height,null);
		offRevs.dispose();
	}
	
	/**
	 * Draws the special attributes like UnderScore,Exfa and FM
	 *
	 * @param psc PSEvent
	 *
	 * @param g drawlines
	 *
	 * @param printTheScreen draw lines onlyfor the text
	 *
	 */
	protected void drawSpecialAttributes(ECLPSUpdate psc, Graphics g, boolean printTheScreen) {
		int x = 0;
		int y = 0;
		int length = psc.GetLength();
		int i = 0;
		int x1 = 0, y1 = 0;
		int row = 0;
		int col = 0;
		int index = psc.GetStart() - 1;
		char colorAttrib[] = psc.GetColorAttributes();
		char exfields[] = psc.GetExfield();
		char fa[] = psc.GetGrid();
		short faatt = 0;
		int totalSize = numberOfRows * numberOfColumns;
		boolean isLine = false;
		int fontAscent;
		Color blinkColFg = null;
		Color blinkColBg = null;

		
		if (blinkRemapModel != null) {
			if (blinkRemapModel.getState() == 2) {
			    blinkColFg = blinkRemapModel.getColor(true/*foreground*/);
			    blinkColBg = blinkRemapModel.getColor(false/*background*/);
			}
		}

		if (printTheScreen == true) { // Printing
			FontMetrics m = getFontMetrics(g.getFont());
			x1 = m.charWidth(' ');
			y1 = m.getHeight();
			fontAscent = m.getAscent();
			int offset = m.getDescent() + m.getLeading();  // Vertical offset from bottom
			if (y1 != fontAscent + offset) fontAscent = y1 - offset;
			g.setColor(Color.black);
		} else { // Normal drawing
			x1 = sx;
			y1  = sy;
			fontAscent = ascent;
		}

		while (length > 0) {
			if (isLine) {  // switch widht to half if it was set.
				x1 = x1/2;
			}
			isLine = isLineAttribute(exfields,i);
			if (isLine) {	
				x1 = 2 * x1;
			}
			char curVal = exfields[i];
			if (fa != null) {
				faatt = (short)fa[i];
			}

			// The cell position is computed only for cells that need a mark. 0x10 is a short mark
			// at the bottom right. 0x20 with 0x08 is a line near the bottom. Grid bits 8, 4 and 1
			// are column, top and bottom lines.
			if (((curVal & 0x10) == 0x10) ||
				(((curVal & 0x20) == 0x20) && ((curVal & 0x08) == 0x08)) ||
				((faatt & 0xD) > 0)) {

				row = index / numberOfColumns % numberOfRows;
				col = index % numberOfColumns;
				x = col * x1;
				y =(row * y1) + fontAscent;
			}

			// short mark at the bottom right of the cell
			if ((curVal & 0x10) == 0x10) {
				if (!printTheScreen) {
					if (((curVal & 0x40) == 0x40) && blinkColFg != null)
						g.setColor(blinkColFg);
					else
						g.setColor(Color.white);
				}
				g.drawLine(x + x1 -1, (y - fontAscent) + y1 - 2, x + x1 - 1, (y - fontAscent) + y1 - 1);
			}
			// line near the bottom of the cell
			if (((curVal & 0x20) == 0x20) && ((curVal & 0x08) == 0x08)) {
				if (!printTheScreen) {
					// A reversed cell draws its line in its background colour, which shows as the
					// foreground.
					if ((curVal & 0x80) == 0x80) {
						if (((curVal & 0x40) == 0x40) && blinkColBg != null)
							g.setColor(blinkColBg);
						else
							g.setColor(extractBgColor(colorAttrib[i]));
					} else {
						if (((curVal & 0x40) == 0x40) && blinkColFg != null)
							g.setColor(blinkColFg);
						else
							g.setColor(extractFgColor(colorAttrib[i]));
					}
				}
				g.drawLine(x, (y - fontAscent) + y1 - 2, x + x1, (y - fontAscent) + y1 - 2);
			}
			// grid lines
			if ((faatt & 0xD) > 0) {
				boolean doneBottom = false;
				if (!printTheScreen) {
					// In normal drawing the bottom grid line is skipped on the last row.
					if ((index >= (totalSize - numberOfColumns)) && (index < totalSize))
						doneBottom = true;
				}
				if (!printTheScreen) {
					if (((curVal & 0x40) == 0x40) && blinkColFg != null)
						g.setColor(blinkColFg);
					else
						g.setColor(customBlue);
				}
				// Column Lines
				if ((faatt & 8) > 0)
					g.drawLine(x, y - fontAscent, x, (y - fontAscent) + y1 - 1);
				// Top row
				if ((faatt & 4) > 0)
					g.drawLine(x, (y - fontAscent) - 1, x + x1, (y - fontAscent) - 1);
				// Bottom row
				if (!doneBottom) {
					if ((faatt & 1) > 0)
						g.drawLine(x, (y - fontAscent) + y1 - 1, x + x1, (y - fontAscent) + y1 - 1);
				}

				if (col > (numberOfColumns - 1)) {
					x = 0;
					y =(((row + 1) % numberOfRows) * y1) + fontAscent;
					if ((faatt & 8) > 0)
						g.drawLine(x, y - fontAscent, x, (y - fontAscent) + y1 - 1);
					if ((faatt & 4) > 0)
						g.drawLine(x, (y - fontAscent) - 1, x + x1, (y - fontAscent) - 1);
					if (!doneBottom) {
						if ((faatt & 1) > 0)
							g.drawLine(x, (y - fontAscent) + y1 - 1, x + x1, (y - fontAscent) + y1 - 1);
					}
				}
			}
			index++;
			length--;
			i++;
		}
	}
	

	/**
	 * extracts foreground color value from color array
	 *
	 * @param temp color attribute
	 *
	 * @return color corresponding to the given attribute
	 */
	 protected final Color extractFgColor(char temp) {
		// The colour attribute value is used directly as the array index.
		Color c = colorRemapModel.fgColorMapArray[temp]; 
		return c;
	}
	
	/**
	 * extracts background color value from color array
	 *
	 * @param temp color attribute
	 *
	 * @return color corresponding to the given attribute
	 */
	 
	protected final Color extractBgColor(char temp) {
		Color c = colorRemapModel.bgColorMapArray[temp]; 
		return c;
	}
	
	protected Color getScreenBackgroundColor()  {
		return Color.black;
	}
	
	/**
	 * Draws characters to the graphics object at the specified point.
	 *
	 * @param g graphics object
	 *
	 * @param data characters to draw
	 *
	 * @param index start of data to draw
	 *
	 * @param l length of data to draw
	 *
	 * @param x position on graphics object
	 *
	 * @param y position on graphics object
	 *
	 * @param colFg foreground color to draw in
	 *
	 * @param colBg background color to draw in
	 *
	 * @param field draw the attribute
	 *
	 * @param offset down screen offset to draw
	 *
	 * @param aplRel apl or relation drawing
	 *
	 */

	public void HODDrawChars(Graphics g, char[] data, int index, int l, int x, int y, Color colFg, Color colBg, boolean field, int offset, boolean aplRel) {
		if (rasterFont) {
			if (aplRel && (rfapl != null)) {
				rfapl.drawChars(data, index, l, x, y - offset, colBg, colFg, field, g);
			} else {
				rf.drawChars(data, index, l, x, y - offset, colBg, colFg, field, g);
			}
		} else {
			if (aplRel && (rfapl != null)) {
				rfapl.drawChars(data, index, l, x, y - offset, colBg, colFg, field, g);
			} else {
				g.drawChars(data, index, l, x, y);
			}
		}
	}


	/**
	 * Shows/hides the cursor, if appropriate.
	 *
	 * @param show display the cursor
	 *
	 * @param blinker state of blinker
	 *
	 * @return true if called from the blinker while the cursor is not shown
	 */
	 
	protected synchronized boolean changeCursor(boolean show, boolean blinker) {
		// The cursor is drawn in XOR mode, so each draw toggles it. Normal calls clear blinkCursor
		// when hiding, and the blinker path then does nothing until a normal show sets it again.
		// This stops the blinker from redrawing a cursor that an update has hidden.
		String fromWhere = "normal";
		
		if (blinker) {
			fromWhere = "blinker";
			if (blinkCursor == false) {
				return true;
			}
		} else {
			blinkCursor = false;
		}
		if (show) {
			showCursor(fromWhere);
			blinkCursor = true;
		} else {
			hideCursor(fromWhere);
		}
		return false;
	}


	private void hideCursor(String fromWhere) {
		// hiddenCursor keeps show and hide paired. A second hide or show would XOR the cursor back
		// on or off.
		if (hiddenCursor) return;
		hiddenCursor = true;
		paintCursor(fromWhere);
		if (ruleOn) paintRule();
	}


	private void showCursor(String fromWhere) {
		if (!hiddenCursor) return;
		hiddenCursor = false;
		paintCursor(fromWhere);
		if (ruleOn) paintRule();
	}

	void toggleCursor() {
		if(currentCursor==UNDER)
			setCursorType(BLOCK);
		else if(currentCursor==BLOCK)
			setCursorType(UNDER);
		else if(currentCursor==INSERT) {
			// In insert mode only the saved shape is toggled, and leaving insert restores it.
			if(oldCursor==UNDER)
				oldCursor=BLOCK;
			else if(oldCursor==BLOCK)
				oldCursor=UNDER;
		}
	}

	protected void paintCursor(String fromWhere)
	 {
		if (!cursorVisible)
			return;
		// Draws the cursor in XOR mode.
		int tmp_sx;
		if (isLineAttribute(cursorCol,cursorRow))
			tmp_sx = sx * 2;
		else
			tmp_sx = sx;

		// cursorHeight is the offset from the top of the cell, and the bar fills the rest of it.
		// BLOCK uses 0 for the full cell. INSERT uses sy/2 for the lower half. BOUND raises the
		// bar by sy/2.
		int xtemp = (cursorCol - 1) * (tmp_sx);
		int ytemp = ((cursorRow - 1) * sy)  + cursorHeight - cursorVerShift;
		int lenX = tmp_sx;
		int lenY = sy - cursorHeight;
		offscreen.setColor( Color.white );
		offscreen.setXORMode(color_bg);
		offscreen.fillRect( xtemp, ytemp, lenX, lenY );
		offscreen.setPaintMode();
		repaint(0,xtemp, ytemp, lenX, lenY);
	}

	/**
	 * get the x coordinate of the vertical rule.
	 *
	 * @return int an x coordinate
	 *
	 */
	
	protected int getXRulePosition()
	{
		return (cursorCol - 1) * sx;
	}
  
  
	/**
	 * XOR lines, so calling this again erases the rule. Column 0 is moved to x 1 so the vertical
	 * line stays visible.
	 */
	private void paintRule() {
		int xtemp = getXRulePosition();

		if (xtemp == 0) xtemp = xtemp + 1;
		int ytemp = ((cursorRow - 1) * sy) + sy - 1;
		offscreen.setColor( Color.green );
		offscreen.setXORMode(color_bg);
		offscreen.drawLine(xtemp,0, xtemp,screenHeight);
		offscreen.drawLine(0,ytemp,screenWidth,ytemp);
		offscreen.setPaintMode();
		repaint(0,xtemp,0,xtemp,screenHeight);
		repaint(0,0,ytemp,screenWidth,ytemp);
	}
  
	/**
	 * Turns the cursor rule on or off.
	 * <p>
	 * ruleOn = !ruleOn;
	 */
	
	void toggleRule() {
		changeCursor(false, false);
		ruleOn = !ruleOn;
		changeCursor(true, false);
	}
  
	/**
	 * Set the cursor rule on or off by changing the state.
	 *
	 * @param val boolean state
	 */
	 
	void setRule(boolean val) {
		if (!(ruleOn) == val) {
			toggleRule();
		}
	}
  
	/**
	 * Gets the rule state.
	 *
	 * @return boolean, is rule on or off?
	 */
	 
	boolean getRule() {
		return ruleOn;
	}
  
	/**
	 * Switches to the insert cursor, or back to the previous cursor type.
	 *
	 * @param ins insert mode on or off
	 */
	 
	void setInsert(boolean ins) {
		if (ins)
			setCursorType(INSERT);
		else
			setCursorType(oldCursor);
 	}
	 protected void setMouseEnabled(boolean b) {
   		 this.mouseEnabled = b;
	 }
  
	/**
	 * Set The cursor type
	 *
	 * @param type	short cursor type
	 */	

	protected synchronized void setCursorType(short type) {
		// The old cursor is erased with its old geometry before the shape changes. An XOR erase
		// with the new shape would leave marks.
		if (!hiddenCursor) changeCursor(false, false);

		switch (type) {
			case BLOCK:
				cursorHeight = 0;
				currentCursor = BLOCK;
				oldCursor = BLOCK;
				break;
			case UNDER:
				currentCursor = UNDER;
				oldCursor = UNDER;
				if (rasterFont) {
					cursorHeight = sy - 2;
				} else if (leading == 0) {
					// With no leading, ascent + descent equals sy, so the underline bar is the
					// bottom 2 pixels. For sy 16 it starts at offset 14.
					cursorHeight = ascent + descent - 2;
				} else {
					cursorHeight = ascent + descent;
				}
				if (cursorHeight >= sy) {  // keep the cursor inside the cell
					cursorHeight = sy - 2;
				}
				break;
			case INSERT:
				if (currentCursor != INSERT)
					oldCursor = currentCursor;
				currentCursor = INSERT;
				cursorHeight = sy / 2;
				break;
			case BOUND:
				cursorVerShift = sy / 2;
				break;
			case NOBOUND:
				cursorVerShift = 0;
				break;
			default :
				cursorHeight = 0;
				break;
		}
		if (cursorInitialized) changeCursor(true, false);
	}
  

	  
	/**
	 * Get the type of cursor
	 *
	 * @return short cursor type
	 */	
	
	synchronized short getCursorType() {
		return currentCursor;
	}

	/**
	 * set cursor row and col
	 *
	 * @param row cursor row
	 *
	 * @param col cursor column
	 */
	
	protected void setCursor(int row, int col) {
		// Hide at the old position, move, then show. Cursor type changes redraw the cursor only
		// after this has run once.
		changeCursor(false, false);
		cursorRow = row;
		cursorCol = col;
		changeCursor(true, false);
		cursorInitialized = true;
	}

	
	synchronized void setCursor(int row, int col, boolean show) {
		// Does nothing before the first setCursor(row, col). It does not hide the old cursor, so
		// the caller must hide it first.
		if (!cursorInitialized) return;
		cursorRow = row;
		cursorCol = col;
	if (show)
			changeCursor(true, false);
		
	}

	

	/**
	 * move corsor to where the mouse was clicked
	 *
	 * @param row cursor row
	 *
	 * @param col cursor column
	 */
	
	synchronized void cursorToMouse(int row, int col) {
		changeCursor(false, false);
		setCursor(row, col, true);
	}

	/*
	 *  Clear the marked drag box
	 */

	private void clearDragBox(int x, int y) {
		drawDragBox();
		startDragX = x;
		startDragY = y;
		startMarkX = -1;
		boxHeight = 0;
		boxWidth = 0;
		dragBox = false;
		dragging = false;
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 1));
		repaint();
	}

	/**
	 * Resize current mark box. Used when the text area is resized. 
	 */
	private void resizeDragBox() {
		// If the size of the area is changed
		// scale marked region by ratio of old to new sx/sy and redraw.
		startBoxX = startBoxX / boxSX * sx;
		startBoxY = startBoxY / boxSY * sy;

		// keep the end position in synch
		endBoxX = endBoxX / boxSX * sx;
		endBoxY = endBoxY / boxSY * sy;

		boxWidth = endBoxX - startBoxX;
		boxHeight = endBoxY - startBoxY;

		// drop the drag location at starting X,Y
		startDragX = startBoxX;
		startDragY = startBoxY;

		if (startMarkX >= 0) {
			startMarkX = startMarkX / boxSX * sx;
			startMarkY = startMarkY / boxSY * sy;
		}

		// Update current  values
		boxSX = sx;
		boxSY = sy;

		// redraw the xor box
		drawDragBox();
	} 

	/*
	 *  Return whether the square handles are drawn
	 */

	protected boolean isDoDrawBoxHandles() 
	{
		return doDrawBoxHandles;
	}


	/*
	 *  Trim or untrim the rectangles square handles.
	 */

	protected void setDoDrawBoxHandles(boolean b)
	{
     		if (dragBox) 
	 	{
		// erase old trimmings
		resizeDragBox();

		// switch handle drawing
		doDrawBoxHandles = b;

		// redraw
		resizeDragBox();

		repaint();
     	}
	}

	/**
	 * Snaps a pixel coordinate to the nearest cell edge. With sx 8, 21 becomes 24 and 20 becomes
	 * 16. On the y axis the threshold is lowered by a tenth of sy. With sy 16, offsets above 6
	 * round up.
	 */
	private int relocatePoint(int value, boolean xAxis) {
		int max, temp;
		if(xAxis)
			max = sx;
		else
			max = sy;
		temp = value % max;
		int threaHold = ((max+1) / 2);

		if (!xAxis)
		{
			threaHold = (int) (threaHold - (sy*0.1));
		}
		if (temp <= threaHold)
			value = value - temp;
		else
			value = value + (max-temp);
		return value;
	} 
 
 	/**
 	 * Snaps the mark to whole cells. An empty box is widened by one cell, or moved back one cell
 	 * at the far edge. An end at the exact screen edge is pulled in by one pixel. getSelected adds
 	 * that pixel back.
 	 */
 	protected void adjustDragBox() {
		drawDragBox();
		int oldx = startBoxX;
		int oldy = startBoxY;
		startBoxX = relocatePoint(startBoxX, true);
		startBoxY = relocatePoint(startBoxY, false);
		endBoxX = relocatePoint(oldx + boxWidth, true);
		endBoxY = relocatePoint(oldy + boxHeight, false);
		if (endBoxX == startBoxX) {
			if (startBoxX == screenWidth)
				startBoxX = screenWidth - sx;
			else
				endBoxX = endBoxX + sx;
		}
		if (endBoxY == startBoxY) {
			if (startBoxY == screenHeight)
				startBoxY = screenHeight - sy;
			else
				endBoxY = endBoxY + sy;
		}

		if (endBoxX == screenWidth) endBoxX--;
		if (endBoxY == screenHeight) endBoxY--;
		boxWidth = endBoxX - startBoxX;
		boxHeight = endBoxY - startBoxY;
		startDragX = startBoxX;		// drop the drag location at starting X,Y
		startDragY = startBoxY;
		// Current  values
		boxSX = sx;
		boxSY = sy;
		drawDragBox(); 
		dragBox = true;
		dragging = false;
		repaint();
	}
 
	/** 
	 * Draw a sizing handle centred on the given point
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */

	private synchronized void drawBoxHandle(int x, int y) 
	{
		int HALF_HANDLE = BOX_HANDLE / 2;
		offscreen.fillRect( x - HALF_HANDLE, y - HALF_HANDLE, BOX_HANDLE, BOX_HANDLE);
	}

	/*
	 *  Draw the marked rectangle box
	 */
	 
	protected synchronized void drawDragBox() {
		// The box is XOR-drawn, so every coordinate change erases it with one call and draws it
		// again with another.
		offscreen.setColor( Color.yellow);
		offscreen.setXORMode(color_bg);

		offscreen.drawRect( startBoxX, startBoxY, boxWidth, boxHeight);

		if (doDrawBoxHandles) {
			drawBoxHandle( startBoxX, startBoxY);
			drawBoxHandle( startBoxX, startBoxY + boxHeight);
			drawBoxHandle( startBoxX + boxWidth, startBoxY);
			drawBoxHandle( startBoxX + boxWidth, startBoxY + boxHeight);

			drawBoxHandle( startBoxX + (boxWidth/2), startBoxY);
			drawBoxHandle( startBoxX, startBoxY + (boxHeight/2));
			drawBoxHandle( startBoxX + boxWidth, startBoxY + (boxHeight/2));
			drawBoxHandle( startBoxX + (boxWidth/2), startBoxY + boxHeight);
		}
		offscreen.setPaintMode();
	}

	/**
	 * Updates the dragBox current ending X,Y from the drag point
	 *
	 * @param x the x coordinate
	 *
	 * @param y the y coordinate
	 */
	 
	protected synchronized void handleDrag(int x, int y) {
		if (x > screenWidth) x = screenWidth - 1;
		if (x < 0) x = 0;
		if (y > screenHeight) y = screenHeight - 1;
		if (y < 0) y = 0;

		drawDragBox();
 
		// Dragging to the left
		if ( x < startDragX ) {
			startBoxX = x;
			boxWidth = startDragX - x;
		} else {
			startBoxX = startDragX;
			boxWidth = x - startDragX;
		}
 
		// Dragging upwards
		if (y < startDragY ) {
			startBoxY = y;
			boxHeight = startDragY - y;
		} else {
			startBoxY = startDragY;
			boxHeight = y - startDragY;
		}
		drawDragBox();
		repaint();
	}  

	/**
	 * The right edge is tested first, then the left edge, then the middle. Each zone reaches
	 * BOX_HANDLE pixels either side of an edge. Inside the box the move cursor is used, and
	 * elsewhere the base cursor.
	 */
	private int getBoxCursor( int x, int y) {    // handle hit returns
		if (doDrawBoxHandles) {
			if ( ( x > endBoxX - BOX_HANDLE) && (x < endBoxX + BOX_HANDLE))  {
				if ( ( y > startBoxY - BOX_HANDLE) && (y < startBoxY + BOX_HANDLE))
					return Cursor.NE_RESIZE_CURSOR;
				if ((y > endBoxY - BOX_HANDLE) && (y < endBoxY + BOX_HANDLE))
					return Cursor.SE_RESIZE_CURSOR;
				if ((y > startBoxY + BOX_HANDLE) && (y < endBoxY - BOX_HANDLE))
					return Cursor.E_RESIZE_CURSOR;
			}
			else if ((x > startBoxX - BOX_HANDLE) && (x < startBoxX + BOX_HANDLE)) {
				if ((y > startBoxY - BOX_HANDLE) && (y < startBoxY + BOX_HANDLE))
					return Cursor.NW_RESIZE_CURSOR;
				if ((y > endBoxY - BOX_HANDLE) && (y < endBoxY + BOX_HANDLE))
					return Cursor.SW_RESIZE_CURSOR;
				if ((y > startBoxY + BOX_HANDLE) && (y < endBoxY - BOX_HANDLE))
					return Cursor.W_RESIZE_CURSOR;
			}
			else if ((x > startBoxX + BOX_HANDLE) && (x < endBoxX - BOX_HANDLE)) {
				if ((y > startBoxY - BOX_HANDLE) && (y < startBoxY + BOX_HANDLE))
					return Cursor.N_RESIZE_CURSOR;
				if ((y > endBoxY - BOX_HANDLE) && (y < endBoxY + BOX_HANDLE))
					return Cursor.S_RESIZE_CURSOR;
			}
		}
		if ( ( x >= startBoxX) && (x <= endBoxX) && (y >= startBoxY) && (y <= endBoxY))
			return Cursor.MOVE_CURSOR;

		return currentMouseCursor;
	} 

	private void checkDragBox( int x, int y) {
		int oldCursor = mouseCursor;
		if (x < 0)
			mouseCursor = currentMouseCursor;
		else
			mouseCursor = getBoxCursor( x, y);
		if (oldCursor != mouseCursor) {
			screen.setCursor(Cursor.getPredefinedCursor(mouseCursor));
			if (mouseCursor == currentMouseCursor)
				mouseChanged = false;
			else	
				mouseChanged = true;
		}
	}

	/**
	 * adjustDragBox has already set the drag origin to the box's top-left. This moves only the
	 * coordinates that must anchor the opposite side for the handle grabbed. For a move, it
	 * records the grab point.
	 */
	private void setBoxCordinates(int x, int y) {
		switch (mouseCursor) {
			case Cursor.SW_RESIZE_CURSOR:
				startDragX  = endBoxX;
				break;
			case Cursor.NW_RESIZE_CURSOR:
			case Cursor.N_RESIZE_CURSOR:
			case Cursor.W_RESIZE_CURSOR:
				startDragX = endBoxX;
				startDragY = endBoxY;
				break;
			case Cursor.NE_RESIZE_CURSOR:
				startDragY  = endBoxY;
				break;
			case Cursor.MOVE_CURSOR:
				startDragX  = x;
				startDragY = y;
				break;
		}
	}

	void moveDragBox( int x, int y) {
		drawDragBox();

		int xTemp = x - startDragX;
		int yTemp = y - startDragY;

		// The move is clamped so the box stays inside the screen. The origin advances by the
		// applied amount, so the next move is relative to it.
		if (startBoxX + xTemp < 0)
			xTemp = - startBoxX;
		if (startBoxX + boxWidth + xTemp + 1 > screenWidth)
			xTemp = screenWidth - (startBoxX + boxWidth + 1);
		if (startBoxY + yTemp < 0)
			yTemp = - startBoxY;
		if (startBoxY + boxHeight + yTemp + 1 > screenHeight)
			yTemp = screenHeight - (startBoxY + boxHeight + 1);

		startBoxX = startBoxX + xTemp;
		startBoxY = startBoxY + yTemp;

		endBoxX = startBoxX + boxWidth;
		endBoxY = startBoxY + boxHeight;
		drawDragBox();
		repaint();
		startDragX = startDragX + xTemp;
		startDragY = startDragY + yTemp;
		startMarkX = -1;
	}

	/**
	 * Keyboard marking: 0 up, 1 down, 2 left, 3 right, by step cells. startMarkX and startMarkY
	 * hold the fixed corner, and shrinking past it flips the box to the other side. Without a
	 * mark, a one-cell box is made at the text cursor.
	 */
	void markBox( int direct, int step) {
		int endX = endBoxX;
		int endY = endBoxY;
		int incrX = step * sx;
		int incrY = step * sy;

		// Marking with keypad and cursor keys
		if (dragBox) {
			if (startMarkX < 0) {
				startMarkX = startBoxX;
				startMarkY = startBoxY;
			}

			switch (direct) {
				case 0: // up
					if ((endBoxY - incrY) <= startMarkY) {
						startDragY  = endBoxY;
						endY = startBoxY - incrY;
					} else
						endY = endBoxY - incrY;
					break;

				case 1: // down
					if (startBoxY < startMarkY) {
						startDragY = startMarkY + incrY;
						endY = startBoxY + incrY;
					} else
						endY = endBoxY + incrY;
					break;

				case 2: // left
					if ((endBoxX - incrX) <= startMarkX) {
						startDragX  = endBoxX;
						endX = startBoxX - incrX;
					} else
						endX = endBoxX - incrX;
					break;

				case 3: // right
					if (startBoxX < startMarkX) {
						startDragX  = startMarkX + incrX;
						endX = startBoxX + incrX;
					} else
						endX = endBoxX + incrX;
					break;
			} 

		// Didn't have a mark so make it mark just one space low
		} else {
			startMarkX = getStartMarkX();
			int cursRow = (ps.GetCursorRow() - 1);
			startMarkY = cursRow * sy;
			startDragX = startMarkX;
			startDragY = startMarkY;

			endX = startDragX + sx; 
			endY = startDragY + sy; 
		}
		handleDrag(endX, endY);
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
	}

  	protected boolean isDragBox() {
		return dragBox;
  	}

	/*
	 * gets x cursor of the marked area
	 */

	protected int getStartMarkX() {
		return (ps.GetCursorCol() - 1) * sx;
  	}

	void moveBox( int direct, int step) {
		int incrX = step * sx;
		int incrY = step * sy;

		if (dragBox) {
 			switch (direct) {
				case 0: // up
					moveDragBox( startBoxX, startBoxY - incrY);
					break;
				case 1: // down
					moveDragBox( startBoxX, startBoxY + incrY);
					break;
				case 2: // left
					moveDragBox( startBoxX - incrX, startBoxY);
					break;
				case 3: // right
					moveDragBox( startBoxX + incrX, startBoxY);
					break;
			}
			adjustDragBox();
			screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
		}
	}
	
	/*
	 *  Mark the whole screen as selected
	 */

	void selectAll() {
	// clear existing mark if any
	if (dragBox) drawDragBox();

	// set up the structures with new values
 	startBoxY = 0;
    	startBoxX = 0;
    	startMarkY = 0;
    	startMarkX = 0;
    	boxWidth = screenWidth;
    	boxHeight = screenHeight;

	// now display the new area mark
    	drawDragBox();
	adjustDragBox();
	screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
	}

	/**
	 * sets the cursor to busy signal
	 *
	 */
	void setWaitCursor(boolean t) {
		hourGlass = t;
	}
	
	/**
	 * is the cursor hour glass
	 *
	 */
	boolean getWaitCursor() {
		return hourGlass;
	}
	
  	void unMark() {
		if (dragBox) {
			checkDragBox( -1, -1);
			clearDragBox(-1, -1);
			repaint();
		}
  	}

  	Insets getSelected() { 	// Same as get mark  
		return getSelected( true);
  	}

  	Insets getSelected(boolean clearMark) {
		if (dragBox) {
			int rightCol = endBoxX;
			if (endBoxX == screenWidth - 1) 
				rightCol = endBoxX + 1;
			int bottomRow = endBoxY;
			if (endBoxY == screenHeight - 1) 
				bottomRow = endBoxY + 1;
			// The result is 1-based rows and columns as top, left, bottom, right. Example: with sx
			// 8 and sy 16, a box from (16,32) to (40,64) gives rows 3 to 4 and columns 3 to 5.
			Insets item = new Insets(startBoxY / sy + 1, startBoxX / sx + 1, bottomRow / sy, rightCol / sx); 
			if (clearMark) unMark();
			return item;
		}
		return null;
  	}

  
	/**
	 * resize the screen with given size
	 *
	 * @param maxW maximum width
	 *
	 * @param maxH maximum height
	 */

	boolean myresize(int maxW, int maxH) {

		// firstTime lets one refit go through even when the font size is unchanged, for example
		// after the screen size or maximize state changes. Later calls with the same size return
		// false.
		if (isMaximized()) { // If we are the current one resized, save it
			maxScreenWidth = maxW;
			maxScreenHeight = maxH;
			firstTime = true;
			wasMaximized = true;
		} else {
			if (wasMaximized) {
				wasMaximized = false;
				firstTime = true;
			}
		}
		int newSize = getFontSize(maxW, maxH, screen.isFontSizeBounded(), font_name);
		if (newSize == font_size) {
			if (firstTime == true) {
				firstTime = false;
			} else {
				return false;
			}
		}

		resized = true;

		try {
                	screen.setFontSize(newSize);
        	} catch( Exception e) {}
		return true;
	}

	void resize() {
		super.setSize(screenWidth,screenHeight);
		updateGraphicsServices();
		repaint();
  	}

	void printScreen(boolean flip) {
		String printFontName = font_name;
		if ((printFontName.length() == 7) && (printFontName.substring(3, 7).equals("3270"))) { // force a non 3270 font on print image of session
			Enumeration	enumeration = listMonospacedFonts(codePageString, this);
			// The first listed name not ending in "3270" is used for printing. Printing runs on
			// its own thread.
			while (enumeration.hasMoreElements() && (printFontName.substring(3, 7).equals("3270"))) {
				printFontName = (String) enumeration.nextElement();
			}
		}
		PrintScreen printScr = new PrintScreen(this, ps, printFontName, font_style, flip);
		Thread printThread = new Thread(printScr);
		printThread.start();
	}
	
	void setFocusFlag(boolean b) {
		justGotFocus = b;
	}

	public boolean isFocusTraversable() {
		return true;
	}


	public void mouseClicked(MouseEvent e) {
		if (!mouseEnabled) return;

		screen.refireMouseEvent(e, false);

	}


	public void mouseEntered(MouseEvent e) {
		if (!mouseEnabled) return;

		if (justGotFocus) {
			justGotFocus = false;
		}
		screen.refireMouseEvent(e, false);
		mouseEnter = true;
	}


	public void mouseExited(MouseEvent e) {
		if (!mouseEnabled) return;

		screen.refireMouseEvent(e, false);
		mouseEnter = false;
		if (dragging == false  && dragBox == true)
			checkDragBox( -1, -1);
	}

	public void mousePressed(MouseEvent e) {
		if (!mouseEnabled) return;

		screen.refireMouseEvent(e, false);
		int x = e.getX();
		int y = e.getY();
		e.getModifiers();
		e.consume();

		if ( graphicsServices != null ) {
			if ( bGraphicsCursor ) return;
		}

		if (dragging) return;
		if (!mouseEnter) return;
		mouseDown = true;
		// Pressing on a handle starts resizing or moving the existing mark instead of clearing it.
		if (mouseChanged) {
			setBoxCordinates(x,y);
			dragging = true;
			return;
		}
		if (dragBox) {
			clearDragBox(x,y);
		} else {
			startMarkX = -1;
			startDragX = x;
			startDragY = y;
			boxHeight = 0;
			boxWidth = 0;
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (!mouseEnabled) return;

		// The first release after focus is swallowed, so a click that only focuses the window does
		// not act.
		if (justGotFocus) {	// We got a click just to gain focus!!
			justGotFocus = false;
			return;
		}
		try {
			// A session-owned drag ends here and drag state is reset even if forwarding throws.
			if (sliderDragged == true) {
				SessionAccessor.mouseReleased (ps, e.getX(), e.getY(), e.getModifiers());
				sliderDragged = false;
				firstDragEvent = true;
				return ;
			}
		} catch (Exception ex){ firstDragEvent = true; return;}
		
		firstDragEvent = true;
		if (dragging) {
			adjustDragBox();
			checkDragBox(e.getX(),e.getY());
			screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false)));
		}
		screen.refireMouseEvent(e, false);
		
		if ( graphicsServices != null ) {
			if ( bGraphicsCursor ) return;
		}

		if (mouseDown && !e.isPopupTrigger()) 
			requestFocus();

		if (mouseChanged == true) {
			e.consume();
		}
	}

	public void mouseMoved(MouseEvent e) {
		if (!mouseEnabled) return;

		screen.refireMouseEvent(e, true);
		if ( graphicsServices != null ) {
			if ( bGraphicsCursor ) return;
		}
		
		boolean ishand = false;
		if (mouseCursor != currentMouseCursor) {
			ishand = true;
		}

		try {
			if (sliderDragged == true) {
				SessionAccessor.mouseDragged (ps, e.getX(), e.getY(), e.getModifiers(),false,ishand);
				return;
			}
		} catch (Exception ex) { return;}
	
		if (dragBox) {
			checkDragBox(e.getX(), e.getY());
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (!mouseEnabled) return;

		screen.refireMouseEvent(e, true);
		if ( graphicsServices != null ) {
			if ( bGraphicsCursor ) return;
		}
		boolean handDrag = false;
		if (mouseCursor != currentMouseCursor) {
			handDrag = true;
		}
		
		try {
			if (sliderDragged == true) {
				SessionAccessor.mouseDragged (ps, e.getX(), e.getY(), e.getModifiers(), false, handDrag);
				return;
			}
			// The first drag event is offered to the session. If it accepts, this and later drags
			// and the release go to it, and no marking happens.
			if (firstDragEvent == true) {
				firstDragEvent = false;
				if (SessionAccessor.mouseDragged (ps, e.getX(), e.getY(), e.getModifiers(),true,handDrag) == true) {
					// the session takes over this drag
					sliderDragged = true;
					return;
				}
			}
		} catch (Exception ex) { return;}
		int x = e.getX();
		int y = e.getY();
		if (mouseDown) {

			// Don't treat as marking unless they move the mouse a certain distance
			if ((Math.abs(x - startDragX) < 6) && (Math.abs(y - startDragY) < 6)) return;

			dragging = true;
			mouseDown = false;
		}

		if (dragging == false) return;
		// Edge handles freeze the axis not being resized, so only one side moves.
		if (mouseChanged == true) {
			startMarkX = -1;
			switch (mouseCursor) {
				case Cursor.N_RESIZE_CURSOR:
					x  = endBoxX - boxWidth;
					break;
				case Cursor.S_RESIZE_CURSOR:
					x  = startBoxX + boxWidth;
					break;
				case Cursor.W_RESIZE_CURSOR:
					y  = endBoxY - boxHeight;
					break;
				case Cursor.E_RESIZE_CURSOR:
					y = startBoxY + boxHeight;
					break;
				case Cursor.MOVE_CURSOR:
					moveDragBox(x, y);
					return;
			}
	  	}
		handleDrag(x, y);
  	}

  	synchronized void setLightPenMode(boolean b) {
		if (b == true) {
			currentMouseCursor = Cursor.HAND_CURSOR;
			screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
	  	} else { 
			currentMouseCursor = Cursor.DEFAULT_CURSOR;
			screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
		}
		mouseCursor = currentMouseCursor;

  	}

	/**
	 * gets clip board buffer size
	 *
	 */
	protected int getClipboardBufferSize(int minBufferSize) { 
		return (minBufferSize);
	}
	

	 /**
	  *  Flag for turning mouse events on and off.
	  */
	private boolean mouseEnabled = false;

	/**
	*   Flag for cursor visibility
	*/
	
	 protected boolean cursorVisible = true;

	protected void setCursorVisible(boolean status){
		cursorVisible = status;
	}

	
	/**
	 * In this class no position carries a line attribute, so the double-width paths are never
	 * taken. Overriding these methods enables them.
	 */
	boolean isLineAttribute(char[] exfield,int position) {
		return false;
		}
	boolean isLineAttribute(int cursorCol, int cursorRow) {
		return false;
		}
	char getLineAttribute(char[] exfield,int position) {
		return '\000';
	}
	protected void renderLineAttributechars(Graphics g, char[] data, int index, int l, int x, int y, Color colFg, Color colBg, boolean field, int width, int height, int offset, boolean aplRel, char lineAttribute) {
	}

	}
