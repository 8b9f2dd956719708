package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Window;
import java.awt.image.ImageObserver;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class AWTUtil implements ImageObserver
{
	public static final String DELIMITERS = " -?!:;.,\n\r\t\u3001\u3002\u2027\u2026\u2025\u2014\uFF0C\uFF0E\uFF1B\uFF1A\uFF1F\uFF01";
	private static final Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR) ;
	private static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR) ;
	public static void setWaitCursor(Component cmp)
	{
		cmp.setCursor(waitCursor) ;
	}
	public static void setReadyCursor(Component cmp)
	{
		cmp.setCursor(defaultCursor) ;
	}
	private static Hashtable waitingImages = new Hashtable();
	private static AWTUtil awtUtil = new AWTUtil();
	/**
	* This method is the callback for the image observer.
	* This method is called from the system thread when loading images via prepareImage.
	* This method should not be called from external code.  
	*/
   	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
   	{
		// Returning false once ALLBITS, ERROR or ABORT is set stops further callbacks. The
		// components that were waiting for this image are taken out of the table, and on ALLBITS
		// repainted so they can draw the image now.
		if ((infoflags & (ALLBITS | ERROR | ABORT)) != 0)
		{
			Vector comps = (Vector)waitingImages.remove(img);
			if ((infoflags & ALLBITS) != 0 && comps != null)
			{
				for (int i = 0; i < comps.size(); i++)
					((Component)comps.elementAt(i)).repaint();
			}
	    	return false;
	    }
		return true;
   	}
	/**
	* Drawing modes for drawImage: centered, tiled or stretched to the
	* target rectangle. Stretching uses the default Image scaling algorithm.
	* drawImage returns the image that was drawn, or the original image if it
	* is not loaded yet.
	*/
	public final static int CENTER_IMAGE = 0;
	public final static int TILE_IMAGE   = 1;
	public final static int STRECH_IMAGE = 2;
	/**
	 * Draws only when the image is fully loaded. Otherwise it returns img untouched, and the
	 * component is repainted from imageUpdate once loading finishes.
	 */
	public static Image drawImage(Component c, Image img, Rectangle r, int type)
	{
		// must already be in the cache to work
		if (!c.prepareImage(img, null))
		{
			// The component is registered before prepareImage is called with the observer, so a
			// callback that arrives at once still finds it. If the image turns out to be ready
			// already, the entry is removed and drawing goes ahead.
			synchronized (waitingImages)
			{
				Vector comps = (Vector)waitingImages.get(img);
				if (comps == null)
				{
					comps = new Vector();
					waitingImages.put(img, comps);
				}
				if (!comps.contains(c))
					comps.addElement(c);
			}
			if (!c.prepareImage(img, awtUtil))
				return img;
			else // already ready
			{
				synchronized (waitingImages)
				{
					Vector comps = (Vector)waitingImages.get(img);
					if (comps != null)
					{
						comps.removeElement(c);
						if (comps.isEmpty())
							waitingImages.remove(img);
					}
				}
			}
		}
	   	Dimension imgSize = new Dimension(img.getWidth(null), img.getHeight(null));
		if (type == STRECH_IMAGE)
		{
			// A size mismatch recurses with a scaled copy, which goes through the same loading
			// check. The scaled image is what gets returned, so a caller can keep it and avoid
			// rescaling next time.
			if (!imgSize.equals(r.getSize()))
				return drawImage(c, img.getScaledInstance(r.width, r.height, Image.SCALE_DEFAULT), r, type);
			else
			{
				Graphics g = c.getGraphics();
				g.drawImage(img, r.x, r.y, null);
				g.dispose();
				return img;
			}
		}
		else if (type == TILE_IMAGE)
		{
			// Tiles start at the rectangle's corner and step by the image size. The last row and
			// column are not clipped to r.
			Graphics g = c.getGraphics();
			for(int y = r.y ; y < (r.y + r.height) ; y += imgSize.height)
			{
				for(int x = r.x ; x < (r.x + r.width) ;x += imgSize.width)
					g.drawImage(img, x, y, null);
			}
			g.dispose();
			return img;
		}
		else // center
		{
			// For example, r.width 100 and an image 40 wide give xOff = r.x + 30. An image larger
			// than r gets a negative offset and overflows both sides equally.
			int xOff = r.x + (int)((r.width-imgSize.width)/2);
			int yOff = r.y + (int)((r.height-imgSize.height)/2);
			Graphics g = c.getGraphics();
			g.drawImage(img, xOff, yOff, null);
			g.dispose();
			return img;
		}
	}
	/**
	* Find the first parent (ancestor) Frame in the inheritance chain
	*/
	public static Frame findParentFrame(Component comp)
	{
		// find the parent, then find its frame somewhere
		if (comp == null)
			return null;
		Component parent = comp;
		// Returns comp itself if it is a Frame, and null if no ancestor is a Frame.
		while ( parent != null && !( parent instanceof Frame ) )
			parent = parent.getParent();
		return (Frame )parent;
	}
	/**
	* Same as validateComponent(comp,false) - to be called on a dialog or a window
	*/
	public static void validateComponent(Component comp)
	{
		validateComponent(comp, false);
	}
	/**
	* To be called on a component/dialog/window that somehow became
	* invalidated after a layout modification. The component is invalidated,
	* its top level ancestor (up to the window) is validated and the component
	* is repainted.
	*
	* @param comp component to be relayouted
	* @param doPack whether to call window.pack() method instead of the window.validate() method.  
	*        Only relevant if the top level ancestor is an instance of java.awt.Window
	*/
	public static void validateComponent(Component comp, boolean doPack)
	{
		validateComponent (comp, doPack, null);
	}
	/**
	* Like validateComponent(comp, doPack), but the walk up the component tree
	* stops at the first ancestor whose class name is omitLayoutClass, so the
	* validation is performed there instead of at the Window level.
	*
	* @param comp component to be relayouted
	* @param doPack whether to call window.pack() method instead of the window.validate() method.  
	*        Only relevant if the top level ancestor is an instance of java.awt.Window
	* @param omitLayoutClass the class name of the container at which the walk up stops
	*/
	public static void validateComponent(Component comp, boolean doPack, String omitLayoutClass)
	{
		if (comp == null)
			return;
		Component topComp = comp;

		comp.invalidate();
		// The walk stops at the root, at a Window, or at a class whose fully qualified name equals
		// omitLayoutClass. A null name never matches.
		while(comp.getParent() != null && !(comp instanceof Window) &&
			  !comp.getClass().getName().equals(omitLayoutClass))
			comp = comp.getParent();
		
		// pack is used only when the walk ended at a Window. A container where the walk stopped is
		// validated even if doPack is true.
		if (comp instanceof Window && doPack)
			((Window)comp).pack();
		else
			comp.validate();
		
		// The original component is repainted, not the ancestor that was validated.
		topComp.repaint();
	}
	/**
	* Centers given window on the screen
	*/
	public static void center(Window wnd)
	{
		center(wnd, null);
	}
	/**
	* Centers given window over another window or on the screen if
	* the refWnd is null
	*/
	public static void center(Window wnd, Window refWnd)
	{
		if (wnd == null)
		{
			System.out.println("AWTUtil.center() method called with null parameter");
			return;
		}
		Dimension scrSize = wnd.getToolkit().getScreenSize();
		Point refPoint;
		if (refWnd == null)
			refPoint = new Point(scrSize.width/2,scrSize.height/2);
		else
		{
			Dimension refSize = refWnd.getSize();
			Point refLoc = refWnd.getLocation();
			refPoint =  new Point(refSize.width/2+refLoc.x,
						refSize.height/2+refLoc.y);
		}
		Dimension wndSize = wnd.getSize();

		// For example, a reference point of (400,300) and a 200x100 window give a location of
		// (300,250).
		Point newWndLoc = new Point(refPoint.x - wndSize.width/2,
									refPoint.y - wndSize.height/2);
		wnd.setLocation(newWndLoc);

		// Only centring over refWnd is checked. If any corner is off screen, the window is centred
		// on the screen instead, and that result is not checked again.
		if (refWnd != null)
		{
			// check if the new position is valid.
			Point sugNewWndPt1 = new Point (newWndLoc.x + wndSize.width, newWndLoc.y);
			Point sugNewWndPt2 = new Point (newWndLoc.x, newWndLoc.y + wndSize.height);
			Point sugNewWndPt3 = new Point (newWndLoc.x + wndSize.width , newWndLoc.y + wndSize.height);
			// Rectangle.contains excludes the right and bottom edges. A window whose corner lands
			// exactly on the screen width or height therefore counts as off screen.
			Rectangle scrRectangle = new Rectangle(0, 0, scrSize.width, scrSize.height);
			if (!(scrRectangle.contains(newWndLoc) &&
					scrRectangle.contains(sugNewWndPt1) &&
					scrRectangle.contains(sugNewWndPt2) &&
					scrRectangle.contains(sugNewWndPt3) ) )
			{
				center (wnd);
			}
		}

	}
	/**
	* @return the real working area of the component (not including insets).
	* This area can be considered as the maximum space that the container can hold (at a one time).
	* The area must be considered only as an approximation. In some scrollable containers (scrollPaneLayout,
	* scrollPane) it is not a guarantee that the returned area will fit in the visible
	* part of the container without scrolling.
	*/
	public static Dimension getContainerArea(Container cntr)
	{
		if (cntr == null)
		{
			System.out.println("AWTUtil.getContainerArea(Container) method called with null parameter");
			return null;
		}
		Insets insets = cntr.getInsets();
		if (insets.left < 0)
			insets.left =0 ;
		if (insets.right < 0)
			insets.right = 0;
		if (insets.top < 0)
			insets.top = 0;
		if (insets.bottom < 0)
			insets.bottom = 0;

		Dimension size = cntr.getSize();
		if (size.width < 0)
			size.width = 0;
		if (size.height < 0)
			size.height = 0;

		// For example, a 200x100 container with insets of 5 on every side gives 190x90. Insets
		// larger than the size clamp to 0 below.
		size.width -= (insets.left + insets.right);
		size.height -= (insets.top + insets.bottom);

		if (size.width < 0)
			size.width = 0;
		if (size.height < 0)
			size.height = 0;
		return size;
	}
	public static Panel createTextPanel(String text, FontMetrics fm, int defaultSize, int maxWidth)
	{
		return createTextPanel (text, fm, defaultSize, maxWidth,false);
	}
	public static Panel createTextPanel(String text, FontMetrics fm, int defaultSize, int maxWidth, boolean doNotIndentLines)
	{
		return createTextPanel( lineBreak( text, fm, defaultSize, maxWidth), doNotIndentLines);
	}
	private static Panel createTextPanel(Vector lines, boolean doNotIndentLines)
	{
		Panel textPanel = new Panel( new GridLayout( lines.size(), 1 ));
		for (int idx = 0; idx < lines.size(); idx++)
		{
			// A single line is centred. Several lines are left aligned and indented by three
			// spaces unless doNotIndentLines is set.
			if (lines.size() == 1 || doNotIndentLines)
				textPanel.add(new Label((String)lines.elementAt(idx), Label.CENTER ) );
			else
				textPanel.add(new Label("   " + (String)lines.elementAt(idx), Label.LEFT ) );
		}
		return textPanel;
	}
	/**
	* Preforms linebreak algorithm to fit the specified text into specified font
	* and target location width (as parameters). The algorithm adjusts the width
	* appropriately if the defaultWidth is too narrow in order to fit the text into
	* the given font
	*
	* @param text the text to be formated
	* @param fm the font metrics to be used for computing the width of the text
	* @param defaultWidth the default width that we want to use
	* @param maxAllowedWidth if the width of the widest word is larger than
	* 	maxAllowedWidth, the width is changed to defaultWidth even if
	* 	its value is not enough to fit a whole, non-hyphenized word in to the line.
	*
	* @return a vector of Strings with the formated text
	*/
	public static Vector lineBreak(String text, FontMetrics fm, int defaultWidth, int maxAllowedWidth)
	{
		// Starting at defaultWidth means the line width is never below it. For example, with a
		// default of 100, a widest word of 150 and a maximum of 200, the width is 150. A widest
		// word of 250 gives 100, and long words are then chopped.
		int minWordWidth = defaultWidth;

		// find the width of the longest token
		StringTokenizer st = new StringTokenizer(text, DELIMITERS, false);
		while(st.hasMoreTokens())
		{
			int wordWidth = fm.stringWidth(st.nextToken());
			if (wordWidth > minWordWidth)
				minWordWidth = wordWidth;
		}
		// set the lineWidth to the minimum and adjust if needed to fit the words in
		int lineWidth = minWordWidth <= maxAllowedWidth ? minWordWidth : defaultWidth;

		Vector result = new Vector();
		// text already modified - tokens that have been already added to previous lines
		// are removed
		while (text.length() != 0)
		{
			String line = getOneLine(text,lineWidth,fm);
			// Each line is cut from the front of the text. Trimming afterwards drops surrounding
			// spaces and line ends from the output.
			text = text.substring(line.length(), text.length());
			result.addElement(line.trim());
		}
		return result;
	}
	private static String tokenChoppedToLength(String text, int lineWidth, FontMetrics fm)
	{
		String line = "";
		int i = 0;
		// Characters are added until the piece reaches lineWidth, so it can end one character
		// wider. It is only called for a token wider than lineWidth, so charAt stays inside the
		// token.
		while (fm.stringWidth(line) < lineWidth)
		{
			line = line + text.charAt(i);
			i++;
		}
		return line;
	}
	private static String getOneLine(String text, int lineWidth, FontMetrics fm)
	{
		String line = "";
		// Delimiters are returned as tokens, so the line is exactly the prefix of text that the
		// caller removes.
		StringTokenizer st = new StringTokenizer(text,DELIMITERS, true);
		boolean firstToken = true;
		while (st.hasMoreTokens())
		{
			String token = st.nextToken();
			int tokenWidth = fm.stringWidth(token);
			// check if this token is a very long token - if so, chop its end
			if (firstToken && tokenWidth > lineWidth)
				return tokenChoppedToLength (token, lineWidth, fm);
			firstToken = false;
			// the token does not fit any more; a delimiter still ends the line
			if (fm.stringWidth(line+token) > lineWidth)
			{
				// Word tokens contain no delimiter characters, so this matches only delimiters. An
				// overflowing delimiter stays on this line rather than starting the next.
				if (DELIMITERS.indexOf(token) != -1)
					return line + token;
				else
					return line;
			}
			line = line + token;
			// A newline always ends the line.
			if (token.equals("\n"))
				return line;
		}
		return line;
	}
	/**
	* Shortens text, ending it with "...", so that it fits into maxWidth.
	* At least one character of the text is kept, so the result may still be wider than maxWidth.
	*/
	public static String getChoppedString(String text, FontMetrics fm, int maxWidth)
	{
		// Text of one character, or text that already fits, is returned unchanged.
		if (text.length() > 1 && fm.stringWidth(text) >  maxWidth)
		{
			// chop one char at a time until the string plus "..." is small enough
			String tmp = text.substring(0, text.length() - 1);
			while (tmp.length() > 1 && fm.stringWidth(tmp + "...") > maxWidth)
			{
				tmp = tmp.substring(0, tmp.length() - 1);
			}
			text = tmp + "...";
		}
		return text;
	}
	/**
	* Returns the dimension of the viewport of SP, limited to the container
	* area without the scrollbars.
	*
	* @return the dimension of the viewport for a given SP
	*/
	public static Dimension getViewportSize(ScrollPane sp)
	{
		if (sp == null)
		{
			System.out.println("AWTUtil.getViewportSize(ScrollPane) called with a null parameter");
			return null;
		}
		Dimension containerArea = getContainerArea(sp);
		Dimension viewportSize = sp.getViewportSize();
		if (viewportSize.width < 0)
			viewportSize.width = 0;
		if (viewportSize.height < 0)
			viewportSize.height = 0;
			
		int hbarHeight = sp.getHScrollbarHeight();
		if (hbarHeight < 0)
			hbarHeight = 0;
		
		int vbarWidth = sp.getVScrollbarWidth();
		if (vbarWidth < 0)
			vbarWidth = 0;


		// The viewport is limited to the inner area minus the vertical scrollbar. For example, an
		// area 300 wide with a 16 pixel bar and a 320 viewport gives 284.
		int width = containerArea.width - vbarWidth;
		if (viewportSize.width < width)
			width = viewportSize.width;

		int height = containerArea.height - hbarHeight;
		if (viewportSize.height < height)
			height = viewportSize.height;


		if (width < 0)
			width = 0;
		if (height < 0)
			height = 0;
		return new Dimension(width,height);
	}
	/**
	* Widens the dialog, if needed, so that its title fits in it.
	*/
	public static void adjustSizeToTitle(Dialog dlg)
	{
		//measuring the title length
		String title = dlg.getTitle();
		// The title is measured in a fixed bold 12-point SansSerif font, not the dialog's own
		// font. The width never shrinks and the height is unchanged.
		int minWidthForTitle = 25 + 30
		 	+ dlg.getFontMetrics(new Font("SansSerif", Font.BOLD, 12)).stringWidth(title);
		Dimension size = dlg.getSize();
		dlg.setSize(Math.max(size.width, minWidthForTitle), size.height);
	}
	/**
	* Brings the frame to front and activates it.
	*/
	public static void setFrameToFront(Frame frame)
	{
		show(frame);
	}
	/**
	* Shows the window, moves it to front and activates it by changing its
	* visibility twice.
	*
	* @param wnd the window to be moved to front and activated
	*/
	public static void show(Window wnd)
	{
		wnd.show();
		wnd.toFront();
		// Per the method comment, the hide and show pair after toFront is what activates the
		// window. Keep the order.
		wnd.setVisible(false);
		wnd.setVisible(true);
	}
}
