package com.welmeno.jct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.io.Serializable;
import java.net.URL;

/**
 *
 * The Base Panel class which defines a set of additional function above and
 * beyond what is available from the standard AWT Panel class.
 *
 *  @see Jct_Ref
 *  @see JctDropArea
 */

public class JctPanel extends Panel implements JctDrawBufferable, JctScrollable, JctDropArea, JctPassThroughOwner {
	
   //----------------------------------------------------------------------
   /**
    * The mouse cursor type which indicates that the
    * window manager should choose the correct default cursor.
	 */
   public static final int DEFAULT_CURSOR       = 0;
   /**
	 * The mouse cursor type which indicates that the
	 * cursor should be a cross hair.
	 */
   public static final int CROSSHAIR_CURSOR     = 1;
   /**
	 * The mouse cursor type which indicates that the
	 * cursor should be an I beam.
	 */
   public static final int TEXT_CURSOR          = 2;
   /**
	 * The mouse cursor type which indicates that there is a pending
	 * operation so the mouse cursor should be a watch.
	 */
   public static final int WAIT_CURSOR          = 3;
   /**
	 * The mouse cursor type which indicates that resizing should begin
	 * from the bottom left corner of a frame.
	 */
   public static final int SW_RESIZE_CURSOR     = 4;
   /**
	 * The mouse cursor type which indicates that resizing should begin
	 * from the bottom right corner of a frame.
	 */
   public static final int SE_RESIZE_CURSOR     = 5;
   /**
	 * The mouse cursor type which indicates that resizing should begin
	 * from the top left corner of a frame.
	 */
   public static final int NW_RESIZE_CURSOR     = 6;
   /**
	 * The mouse cursor type which indicates that resizing should begin
	 * from the top right corner of a frame.
	 */
   public static final int NE_RESIZE_CURSOR     = 7;
   /**
	 * The mouse cursor type which indicates that resizing should use 
	 * the north end only of a frame.
	 */
   public static final int N_RESIZE_CURSOR      = 8;
   /**
	 * The mouse cursor type which indicates that resizing should use 
	 * the south end only of a frame.
	 */
   public static final int S_RESIZE_CURSOR      = 9;
   /**
	 * The mouse cursor type which indicates that resizing should use 
	 * the west end only of a frame.
	 */
   public static final int W_RESIZE_CURSOR      = 10;
   /**
	 * The mouse cursor type which indicates that resizing should use 
	 * the east end only of a frame.
	 */
   public static final int E_RESIZE_CURSOR      = 11;
   /**
	 * This cursor indicates that the user should be given the same 
	 * cursor used in hypertext links.
	 */
   public static final int HAND_CURSOR          = 12;
   /**
	 * This cursor indicates that something is being moved
	 */
   public static final int MOVE_CURSOR          = 13;
   /**
    * The mode by which this panel will not do its own drawing but will
	 * depend on another class to do its drawing functions such as when
	 * rubber banding or other drawing options may be required.
	 */
   public static final int MODE_NONE = 1;
   /**
	 * The mode by which this panel will perform its own drawing from within
	 * the class when it is available for drawing.
	 */
   public static final int MODE_BUFFER = 2;

	//	----------------------------------------------------------------------
   /**
	* Creates a panel that does not perform its own buffering.
	*/
   public JctPanel()
   {
      // Field initializers have already run at this point, so ivDrawBuffer exists when
      // setBufferMode is called.
      initPanel();
      setBufferMode(MODE_NONE);
   }

	//	----------------------------------------------------------------------

   /**
    * Constructor that is used to create a panel that will/will not
	 * provide its own draw buffering capabilities.
	 *
	 * @param buffered if this boolean is set to <code>true</code> this 
	 * panel will perform its own buffering.
	 */
   public JctPanel(boolean buffered)
   {
      initPanel();
      if (buffered == false)
         setBufferMode(MODE_NONE);
      else
         setBufferMode(MODE_BUFFER);
   }

	//	----------------------------------------------------------------------
	/**
    * Creates a panel whose focus requesting on mouse press can be turned off.
	 */

   JctPanel(boolean buffered, boolean focusRequest)
	{
      initPanel();
		// Set after initPanel so it replaces the default of true.
		ivFocusRequestEnable = focusRequest;
      if (buffered == false)
         setBufferMode(MODE_NONE);
      else
         setBufferMode(MODE_BUFFER);
	}

	//	------------------------------------------------------------------
	/**
	 * Creates a panel without registering any of the event listeners.
	 */
   JctPanel(int foo)
   {
      // This constructor registers no listeners and never calls setBufferMode. Mouse, focus, key
      // and drag-and-drop handling stay inactive.
      setBackground(SystemColor.window);
   	setToolTipEnabled(false);
	}

	//	--------------------------------------------------------------------

   private void initPanel()
   {
      setBackground(SystemColor.window);
   	// Tool tips start disabled even though ivToolTip holds a default text.
   	setToolTipEnabled(false);
    	addMouseListener(new IMouseAdapter(this));
      addFocusListener(new IFocusAdapter(this));
      addKeyListener(new IKeyAdapter(this));	      	   		
      addMouseMotionListener(new IMouseMotionAdapter(this));
	 	// The object returned by getDragDropManager() receives this panel's mouse and motion
	 	// events in addition to the adapters registered above.
	 	addMouseListener(JctDragDropManager.getDragDropManager());
	 	addMouseMotionListener(JctDragDropManager.getDragDropManager());
	}

   //	----------------------------------------------------------------------
   /**
    * Implement the drag and drop support by delivering all the correct
	 * events when they occur related to the class that is currently the
	 * drag source.  The parameters are the Component element from which
	 * the drag and drop operation was initiated, the integer value which
	 * indicates the type of drag and drop event that has taken place
	 * (1 over, 2 drop, 3 enter, 4 leave, 5 begun, 6 ended) and the
	 * position of the event.
	 *
	 * @see com.welmeno.jct.JctDragDropEvent
	 */

   public void dragAndDrop(Component target, int eventType, int x, int y)
   {
  		// When disabled, no event is sent and the highlight state is left unchanged.
  		if (ivDragDropEnabled == false)
   		return;

      // Codes other than 1 to 6 are ignored. Over, enter and leave events never change the
      // highlight.
      if (eventType == 1)
      {
   		JctDragDropEvent dragDropEvent = new JctDragDropEvent(this);
   		dragDropEvent.initDragOver(target, x, y);
         // Delivery goes through the protected sendEvent, so a subclass overriding it sees every
         // event from dragAndDrop. sendJctDragDropEvent posts directly and bypasses such an
         // override.
         sendEvent(dragDropEvent);
      }
      else if (eventType == 4)
      {
   		JctDragDropEvent dragDropEvent = new JctDragDropEvent(this);
   		dragDropEvent.initDragLeave(target, x, y);
         sendEvent(dragDropEvent);
      }
   	else if (eventType == 3)
   	{
   		JctDragDropEvent dragDropEvent = new JctDragDropEvent(this);
   		dragDropEvent.initDragEnter(target, x, y);
         sendEvent(dragDropEvent);
   	}
     	else if (eventType == 2)
  		{
   		JctDragDropEvent dragDropEvent = new JctDragDropEvent(this);
   		dragDropEvent.initDragDrop(target, x, y);
         sendEvent(dragDropEvent);
			//turn highlight off when done
			ivHighlight = false;
   		// The repaint marks the buffer dirty so the XOR overlay disappears on the next paint.
   		repaint();		
		}
     	else if (eventType == 5)
  		{
   		JctDragDropEvent dragDropEvent = new JctDragDropEvent(this);
   		dragDropEvent.initDragBegun(target, x, y);
         sendEvent(dragDropEvent);
			//turn highlight on when dragging
			ivHighlight = true;
   		repaint();		
		}
     	else if (eventType == 6)
  		{
   		JctDragDropEvent dragDropEvent = new JctDragDropEvent(this);
   		dragDropEvent.initDragEnded(target, x, y);
         sendEvent(dragDropEvent);
			//turn highlight off when done
			ivHighlight = false;
   		repaint();		
		}
   }

	//	----------------------------------------------------------------------

   /**
    * Adds a JctDragDropListener to this panel.
	 * @param ddListener the <code>JctDragDropListener</code> to add to this object.
	 */
   public void addJctDragAndDropListener(JctDragDropListener ddListener)
   {
      // A fresh event built for this panel is passed along with the listener. Removal passes an
      // event built the same way.
      ivPostMan.addListener(ddListener,
   		new JctDragDropEvent(this));
   }

	//	----------------------------------------------------------------------
   /**
    * Removes a JctDragDropListener from this object.
	 * @param ddListener the <code>JctDragDropListener</code> to remove from this object.
	 */
   public void removeJctDragDropListener(JctDragDropListener ddListener)
	{
      ivPostMan.removeListener(ddListener, new JctDragDropEvent(this));
	}
	//	----------------------------------------------------------------------
   /**
    * This method is called when the panel needs to send a drag and drop event
	 * to its registered listeners.
	 */
   protected void sendEvent(JctDragDropEvent ddEvent)
   {
   	ivPostMan.sendEvent(ddEvent);
   }
	//	----------------------------------------------------------------------

   void sendJctDragDropEvent(JctDragDropEvent ddEvent)
   {
   	ivPostMan.sendEvent(ddEvent);
   }
	//	----------------------------------------------------------------------
   /**
    * Allow the drawing of the border around the panel.
	 * @param border the boolean value true or false to allow the drawing
	 * of a 1 point border around the edge of this panel.
	 */
   public void setBorderVisible(boolean border)
	{
   	ivBorder = border;
		// layout() is needed because showing or hiding the border switches insets() between 1
		// pixel and the stored or inherited insets.
		layout();
		repaint();
	}
	//	----------------------------------------------------------------------
   /**
    * Get the state of the border visibility.
	 */
   public boolean getBorderVisible()	{
   	return(ivBorder);
	}
	//	----------------------------------------------------------------------
   /**
    * Set the shadow color for the panel.
	 * @param c is the Color to be used as the shadow color for this panel.
	 */
	public void setShadowColor(Color c)	{
   	// paintG in this class draws with fixed colors and does not read the shadow or highlight
   	// color. Setting one only schedules a repaint.
   	ivShadowColor = c;
		repaint(10);
	}
	//	----------------------------------------------------------------------
   /**
    * Get the current shadow color
    */
	public Color getShadowColor()	{
   	return(ivShadowColor);
	}
	//	----------------------------------------------------------------------
   /**
    * Set the highlight color for the panel.
	 * @param c is the Color to be used as the highlight color for this panel.
	 */
	public void setHighlightColor(Color c)	{
   	ivHighlightColor = c;
		repaint(10);
	}
	//	----------------------------------------------------------------------
   /**
    * Get the current highlight color
    */
	public Color getHighlightColor()	{
   	return(ivHighlightColor);
	}

	//	----------------------------------------------------------------------
   /**
    * Turn drag mode either on or off.
	 * The drag mode checks for cases where the mouse is moved
	 * and the button one remains pressed, at this point a drag
	 * and drop operation would typically begin.
	 * @param dragMode is the boolean value true or false depending on Class requirements.
	 */
   public void setDragMode(boolean dragMode)
   {
      ivDragDropUtil.setDragMode(dragMode);
   }
	//	----------------------------------------------------------------------
   /**
    * Get the current drag mode on/off status.
	 * The drag mode checks for cases where the mouse is moved
	 * and the button one remains pressed, at this point a drag
	 * and drop operation would typically begin.
    * @see setDragMode
	 */
   public boolean getDragMode()
   {
      return (ivDragDropUtil.getDragMode());
   }
	//	----------------------------------------------------------------------
   /**
    * Set the floating status of this canvas. If set to true then this canvas
	 * will be allowed to double click to float on its own frame, and double
	 * click again or closing the frame will cause the standard docked operation
	 * to occur with the item in the same position as originally positioned in
	 * the layout.
	 */
   public void setFloatMode(boolean mode)
   {
      ivFloatMode = mode;
   }
	//	----------------------------------------------------------------------
   /**
    * This method returns true if this object currently has focus for
	 * keyboard events.
	 */
   public boolean hasFocus()
   {
      // Returns the flag kept by the focus listener rather than asking the toolkit. This overrides
      // Component.hasFocus.
      return (ivHasFocus);
   }

	//	----------------------------------------------------------------------
   /**
    * This method returns true if the mouse is currently over the panel.
	 */
   public boolean hasMouse()
   {
      return (ivHasMouse);
   }
	//	----------------------------------------------------------------------
   /**
    * Sets the component parameters to be in a highlight mode or off
	 * (Normal mode)
	 */
   protected void setHighlight(boolean mode) {
   	ivHighlight = mode;
	}
	//	----------------------------------------------------------------------
   /**
    * Gets the component parameters highlight mode.
	 */
   protected boolean getHighlighted() {
   	return (ivHighlight);
	}

	//	----------------------------------------------------------------------
   /**
    * This allows specification of an associated help system to the class
	 * and objects in this class.
	 */
   public void setFullHelp(URL help)
   {
      ivFullHelp = help;
   }

	//	----------------------------------------------------------------------
   /**
    * This allows specification of an associated help system to the class
	 * and objects in this class.
	 */
   public URL getFullHelp()
   {
      return (ivFullHelp);
   }

	//	----------------------------------------------------------------------
   /**
    * This allows specification of an associated help system to the class
	 * and objects in this class.  The default implementation only stores it.
	 */
   public void setContextHelp(URL help)
   {
      ivContextHelp = help;
   }

	//	----------------------------------------------------------------------
   /**
    * Get this object's context help
	 */
   public URL getContextHelp()
   {
      return (ivContextHelp);
   }

	//	----------------------------------------------------------------------
   /**
    * Set the tool tip to be used by this object.
	 * @see setToolTipEnabled
	 */
   public void setToolTip(String toolTip)
   {
      ivToolTip = toolTip;
	}

	//	----------------------------------------------------------------------
   /**
    * Get the tool tip used by this object
	 */
   public String getToolTip()
   {
      return (ivToolTip);
	}

	//	----------------------------------------------------------------------
   /**
    * Set the tool tip active mode of this object
	 * @param ttip boolean value which when true shows ttip when required.
	 */
   public void setToolTipEnabled(boolean ttip)
   {
      ivToolTipActive = ttip;
   }

	//	----------------------------------------------------------------------
   /**
    * Are tool tips allowed to be shown
	 */
   public boolean isToolTipEnabled()
   {
      return (ivToolTipActive);
   }
	//	----------------------------------------------------------------------
   /**
    * Get the current working virtual size of the panel, which is the
	 * width and height of the panel being scrolled by this scroll pane.
	 * This allows for full connection from the JctScrollable interface.
	 */
   public Dimension getVirtualSize()
   {
	  // The virtual size is just the panel's own current size.
	  return(size());
   }
	//	----------------------------------------------------------------------
   /**
    * Get the current viewable size (display size) of this scrollable
	 * object.  This allows full interface tracking from JctScrollable
	 */
   public Dimension getDisplaySize()
   {
	  // Requires a parent. The display size is the parent's whole size, its insets included.
	  return(getParent().size());
   }
	//	----------------------------------------------------------------------
   /**
    * Set the offset that is t be applied to this display object.  This
	 * allows full interface tracking of JctScrollable
    * @param x the desired horizontal position
    * @param y the desired vertical position
	 */
   public void scroll(int x, int y)
   {
	  // The arguments are the panel's location in its parent, so content is brought into view with
	  // negative values. For example, scroll(-50, -30) puts the panel point (50,30) at the
	  // viewport's top left corner.
	  move(x, y);
	  invalidate();
	  validate();
   }

   //	----------------------------------------------------------------------
   /**
    * This allows the set and get user data for this component.  The
	 * user data types are not handled and can be set to null.
	 */
   public void setUserData(Object userData)
   {
      ivUserData = userData;
   }
	//	----------------------------------------------------------------------
   /**
    * Get the user data associated with this class and object.
	 */
   public Object getUserData()
   {
      return (ivUserData);
   }
	//	----------------------------------------------------------------------
   /**
    * Set the tiled background to this particular panel.
    * The Image will be used to tile the panel if the
	 * setBackgroundTileMode(true) method is sent.
    * @param tileImage image to display as background
    * @param tileSize size of tile to use
    * @param tileOffset offset of first tile
	 */
   public void setBackgroundTile(Image tileImage, Dimension tileSize, Point tileOffset)
   {
      ivBackTileImage = tileImage;
      ivBackTileDimension = tileSize;
      ivBackTileOffset = tileOffset;
   }

	//	----------------------------------------------------------------------
   /**
    * Set the image to be used to draw into this panel.  None of the
	 * offsets or optional parameters will be used and will be ignored.
    * @param tileIurl is the URL used to access the desired image file.
	 */
   public void setBackgroundTileImageURL(URL tileIurl)
   {
      Image tempImage = null;
      ivTileImageURL = tileIurl;
      try {
         // getImage returns without waiting for the image to load.
         tempImage = Toolkit.getDefaultToolkit().getImage(ivTileImageURL);
      }
      catch (Exception e) {
         e.printStackTrace(System.out);
      }
      // The tile size and offset are cleared to null, and tiling still needs
      // setBackgroundTileMode(true).
      if (tempImage != null)
         setBackgroundTile(tempImage,
            null, null);
   }
   //	----------------------------------------------------------------------
   /**
    * Get the image to be used to draw into this panel.
	 */
   public URL getBackgroundTileImageURL()
   {
      return (ivTileImageURL);
   }
   //	----------------------------------------------------------------------
   /**
    * Set the mode of the background for this panel as either normal
	 * (or the set parent) background or as a tile image.  If a tile
	 * image is set then it is tiled across the drawing space for the entire
	 * surface of the drawing area of the panel.
	 * @see setBackgroundTile
    * @param tileMode boolean value true or false to enable of disable tiling.
	 */
   public void setBackgroundTileMode(boolean tileMode)
   {
      // Takes effect at the next paint only, because no repaint is requested here.
      ivBackTileEnable = tileMode;
   }

	//	----------------------------------------------------------------------
   /**
    * Set the Background color and remember it so that it can be read back
	 * with getActualBackground.
	 * @param c is the color class to use as the background color for this panel.
    */
   public void setBackground(Color c)
	{
		// Kept separately because getBackground() falls back to the parent's color when the value
		// is null. getActualBackground() returns exactly what was set here, null included.
		ivBackground = c;
      super.setBackground(c);
	}
	public Color getActualBackground()	{
   	return(ivBackground);
	}
   //	----------------------------------------------------------------------
   /**
    * Get the mode of the background for this panel.
	 */
   public boolean getBackgroundTileMode()
   {
      return (ivBackTileEnable);
   }
   //	----------------------------------------------------------------------
   /**
    * Gives a minimum area that is required to show this panel properly.
	 * The width and height are taken into account when laying out this class.
	 */
   public Insets insets()
   {
      // A visible border takes precedence over insets given to setInsets. Its 1-pixel inset keeps
      // children off the border line.
      if (ivBorder)
         return (new Insets(1, 1, 1, 1));
   	else
   	{
   		// A copy is returned, so callers changing the result do not alter the stored insets.
   		if (ivInsets != null)
   			return (new Insets(ivInsets.top, ivInsets.left, ivInsets.bottom, ivInsets.right));
   		else	return(super.insets());			
   	}
   }
   //	----------------------------------------------------------------------
   /**
    * Specify the size of the insets that will be used to give room between
	 * the outside border of the panel, and where the drawing area begins.
	 * This is helpful when needing to design drawing objects to fit with
	 * other drawing objects.
	 */
   public void setInsets(Insets ins)
   {
    	// The object is kept by reference and no relayout is triggered here, so later changes to
    	// it also change insets().
    	ivInsets = ins;
   }

   //	----------------------------------------------------------------------

	//The following are now used for floating capabilities.	
	private Container getTopLevelContainer(Component comp)
	{
		// Called with this panel, the walk ends at least at the panel itself, which is a
		// Container, so null does not come back in that case.
		Component currentComp = comp;
		while (currentComp.getParent() != null)
			currentComp = currentComp.getParent();
		if (currentComp instanceof Container)
			return ((Container)currentComp);
		// The highest level container is not a container
		return (null);	
	}

	//	----------------------------------------------------------------------

	void floatModeToggle()
	{
		//check to see if already floating
		if (ivFloatingFrame != null)
		{
			ivFloatingFrame.remove(this);			
			// The panel is appended at the end of the saved parent's children, with no layout
			// constraint.
			ivPrevParent.add(this);			
			ivPrevParent.invalidate();			
			// The root is taken after re-adding and before the frame is disposed, so it is the top
			// of the docked hierarchy and validate() lays out the restored panel.
			Container rootContainer = getTopLevelContainer(this);
			ivFloatingFrame.dispose();
			ivFloatingFrame = null;			
			rootContainer.validate();			
		}
		else
		{
			Frame floatingFrame = new Frame("");
			floatingFrame.setBackground(SystemColor.control);
			// Requires a parent. Floating a panel that has not been added to a container fails
			// here.
			ivPrevParent = getParent();
			// The root is looked up while the panel is still attached. After removal the panel's
			// own parent chain ends at the panel itself, so the old window would not be validated.
			Container rootContainer = getTopLevelContainer(this);

			getParent().invalidate();

			getParent().remove(this);
			
			//Add the panel to the window allowing the window to be the appropriate size and then display.
			floatingFrame.setLayout(new FlowLayout());
			// ivFloatingFrame is set before the frame is shown, so a later double click or a close
			// takes the docking branch above.
			ivFloatingFrame = floatingFrame;
			floatingFrame.add(this);
			floatingFrame.addWindowListener(new IWindowAdapterFrame(this));
			// pack sizes the frame to the panel's preferred size under the FlowLayout set above.
			floatingFrame.pack();
			floatingFrame.show();			
			rootContainer.validate();			
		}
	}

	//	----------------------------------------------------------------------

	static class IWindowAdapterFrame extends WindowAdapter {
		private final JctPanel outer;

		IWindowAdapterFrame(JctPanel parent) {
			outer = parent;
		}

		public void windowClosing(WindowEvent e) {
			Frame f = (Frame) e.getSource();
			// Docking here already disposes this frame and clears ivFloatingFrame.
			outer.floatModeToggle();
			
			// With the listener removed, another windowClosing from this frame cannot reach
			// floatModeToggle. With ivFloatingFrame already null, such a call would float the
			// panel into a new frame.
			f.removeWindowListener(this);
			f.dispose();
	}
   }
	//	----------------------------------------------------------------------
   /**
    * Shows this panel's tool tip at the given position, clamped to the panel,
	 * when tool tips are enabled and the position is within this panel.
	 */
   void processToolTip(int x, int y)
   {
      Dimension dimension = getSize();
      // Coordinates are clamped to 0..width and 0..height. With a 200x100 panel, (-5, 140) becomes
      // (0, 100).
      if (x < 0)
         x = 0;
      if (y < 0)
         y = 0;
      if (x > dimension.width)
         x = dimension.width;
      if (y > dimension.height)
         y = dimension.height;

      // A tip needs all of these: tips enabled, non-null and non-empty text, ivShowTip set by a
      // mouse entry, and the clamped point inside the panel.
      if (ivToolTipActive && ivToolTip != null && ivToolTip.equals("") != true)
         if (ivShowTip && isInOurSpace(x, y))
            JctManager.getManager().showTooltip(x, y, this, ivToolTip);
   } // end method processToolTip

	//	----------------------------------------------------------------------
   /**
    * Find out if the X,Y coordinate such as for the mouse
	 * positions and events.  All offsets and other parameters
	 * must be taken into account when checking in the local coordinates
	 * as used in mouse events and drawing information.
	 */
   boolean isInOurSpace(int x, int y)
   {
      return (JctDrawUtil.isParentSpace(x, y, this));
   }
	//	----------------------------------------------------------------------
   /**
    * Get the CursorType for the highest level parent frame
	 */
   public int getParentFrameCursor()
   {
      Frame pf = getParentFrame();

      if (pf != null)
         return (pf.getCursorType());

      // The cursor constants of this class equal java.awt.Cursor's values, so they go straight to
      // Frame's int cursor methods. 0 is Cursor.DEFAULT_CURSOR.
      return (DEFAULT_CURSOR);
   }
	//	----------------------------------------------------------------------
   /**
    * Set the CursorType for the highest level parent frame.  This will
	 * do nothing unless the cursor type specified is different than the
	 * frame's already existing cursor.
	 * @param type is one of the constants defining cursor types.
	 */
   public void setParentFrameCursor(int type)
   {
      Frame f = getParentFrame();
   		
      if ((f != null) && (f.getCursorType() != type))
         f.setCursor(type);
   }
   /**
    * Get the parent frame for this component
	 * @return the Parent Frame of this object or null if no parent.
    */
   public Frame getParentFrame()
	{
		Component par = getParent();

		while (true)
		{
			// Returns the nearest enclosing Frame. Containers of other types are passed over and
			// the search continues above them.
			if ((par == null) || (par instanceof Frame))
				break;
			else 
				par = par.getParent();
		}
		
      if ((par != null) && (par instanceof Frame))
      {
         return ((Frame)par);
      }
      else
      {
         return (null);
      }
	}	

	//	----------------------------------------------------------------------
   /**
    * Returns this panel's image.
	 */
	public Image getBufferImage() {
		return(ivDrawBuffer.getBufferImage());
	}
   //	----------------------------------------------------------------------
   /**
    * Set the buffer border for objects that may require this (IE JctCanvas)
	 */
  	protected void setBufferBorder(Dimension border)	{
		ivDrawBuffer.setBufferBorder(border);
	}	
	
   //	----------------------------------------------------------------------
   /**
    * Set the mode of the draw always (or not) for this panel.
	 */
   public void setAlwaysDraw(boolean alwaysD)
   {
   	ivDrawBuffer.setAlwaysDraw(alwaysD);
   }
	//	----------------------------------------------------------------------
   /**
    * Set all the child components of this container to have the same
    * always draw flag as the top component.
    * @param alwaysD boolean flag setting always draw for this component and all others
    *        in this panel.
    */
	public void setAllAlwaysDraw(boolean alwaysD)	{
		setAllAlwaysDrawContainer(this, alwaysD);
	}
   //	------------------------------------------------------------------------
   /**
	 * Traverse all children of the container parameter and set all the
	 * JctPanel's children Always Draw flags
	 */
	void setAllAlwaysDrawContainer(Container con, boolean alwaysD)	{
		// Only descendants are changed. The container passed in, and so the panel on which
		// setAllAlwaysDraw is called, keeps its own flag. Nested JctPanels are Containers too, so
		// their children are reached as well.
		for (int count = 0; count < con.countComponents(); count++) {
			Component comp = con.getComponent(count);
			if (comp instanceof JctPanel)
				((JctPanel)comp).setAlwaysDraw(alwaysD);
			if (comp instanceof Container)
				setAllAlwaysDrawContainer((Container)comp, alwaysD);
		}
	}
   //	----------------------------------------------------------------------
   /**
    * Get the mode of the draw always for this panel.
	 */
   public boolean getAlwaysDraw()
   {
   	return(ivDrawBuffer.getAlwaysDraw());
   }
   //	----------------------------------------------------------------------
   /**
    * Set the buffered mode of this component between the set of buffering/none
	 * functions available.  This method will allow full interface connectivity
	 * with the JctDrawBufferable interface functionality.
	 */
   public void setBufferMode(int mode)
   {
   	// Expected values are MODE_NONE or MODE_BUFFER.
   	ivDrawBuffer.setBufferMode(mode);
   }
   //	----------------------------------------------------------------------
   /**
    * Get the buffered mode of this component between the set of buffering/none
	 * functions available.  This method will allow full interface connectivity
	 * with the JctDrawBufferable interface functionality.
	 */
   public int getBufferMode()
   {
   	return(ivDrawBuffer.getBufferMode());
   }

   //	----------------------------------------------------------------------
   /**
    * Set the dirty flag of the drawable component (canvas) and transfer
	 * this information into the draw buffer
	 */
   public void setDirty()
   {
   	ivDrawBuffer.setDirty();
   }

   //	------------------------------------------------------------------------
   /**
    * Update is called to redraw this component.  The work is handed to the
	 * draw buffer, which draws depending on the buffer mode and the dirty
	 * state set by setDirty().
	 */
	public void update(Graphics g){	ivDrawBuffer.update (g); }

   //	------------------------------------------------------------------------
   /**
    * paintNow is called to update the buffered image of this component.
	 */
   public void paintNow() { ivDrawBuffer.paintNow(); }

	/**
    * Called to ensure that we print both the stuff drawn on this Component via
    * the paintG() method as well as the contained components of this Component.
    */
	public void print(Graphics g) { paintG(g); super.print(g); }

   //	----------------------------------------------------------------------
   /**
    * Draws the panel's own decorations: a dashed outline at design time,
	 * the tiled background image when tiling is enabled, the border when
	 * visible and the highlight when highlighted.
    *
    * Overriding paintG in preference to paintNow so that all extended
    * classes are not required to know anything about paintNow()
	 *
    * @see paintNow()
	 */
   public void paintG(Graphics g)
   {
   	//If at design time then draw a background shape.
   	if (Beans.isDesignTime() == true) {
   		Dimension dim = size();
   		Color tempColor = g.getColor();
   		g.setColor(Color.black);
   		// One is taken from width and height because a rectangle outline covers one pixel past its
   		// given size. The border below does the same.
   		JctDrawUtil.drawDashedRect(g, 0, 0, dim.width - 1, dim.height - 1, 2);
   		g.setColor(tempColor);
   	}
   	if ( (ivBackTileEnable == true) && (ivBackTileImage != null))
   	{
   		//Paint the canvas using the image that was supplied to the class.
   		MediaTracker tracker = new MediaTracker(this);                      
   		tracker.addImage(ivBackTileImage, 1);
   		try {
   			// Blocks the painting thread until the image has finished loading, so its width and
   			// height are known before tiling.
   			tracker.waitForAll();
   		}
   		catch(Exception exception) {
   			exception.printStackTrace(System.out);
   		}
   		int ww = ivBackTileImage.getWidth(this);
   		int wh = ivBackTileImage.getHeight(this);
   		Dimension dim = size();

   		// Tiles step by the image's own width and height, starting at 0,0. For example, a 64x64
   		// image on a 200x100 panel draws columns at 0, 64, 128 and 192 and rows at 0 and 64, eight
   		// images in all, with the last ones clipped.
   		for (int x = 0 ; ww > 0 && x < dim.width ; x += ww)
   		{
   			for (int y = 0 ; wh > 0 && y < dim.height ; y += wh)
   			{
   				g.drawImage(ivBackTileImage, x, y, this);
   			}
   		}
      }
   	if (ivBorder)
   	{
   		//do the border if defined
   		Dimension dim = size();
   		Color colorTemp = g.getColor();
   		g.setColor(Color.black);
   		g.drawRect(0, 0, dim.width - 1, dim.height - 1);   			
   		g.setColor(colorTemp);
   	}
   	if (ivHighlight)
   	{
   		//If Highlight mode then do some highlighting.
   		Dimension dim = size();
   		Color color = g.getColor();
   		g.setColor(Color.white);
   		// In XOR mode, pixels drawn in white become gray and gray ones white. Other colors shift
   		// by the same bits, and painting the same area twice restores it. This runs after the tile
   		// and border so they are inverted as well.
   		g.setXORMode(Color.gray);
			//XOR-fill the whole panel.
			g.fillRect(0, 0, dim.width, dim.height);
			
   		g.setPaintMode();
   		g.setColor(color);
   	}
   }
   //	----------------------------------------------------------------------
   /**
    * Paints this component through the JctDrawBuffer.
    */
   public void paint(Graphics g)
   {
      // Painting and update both go through the draw buffer, which decides when paintG runs.
      // Component.update's default clear-then-paint is not used.
      ivDrawBuffer.paint(g);
   }
   //	----------------------------------------------------------------------
   /**
    * Repainting must reach all components from the drawn blank containers
    * This forces all the components to be redrawn.
    */
   public void repaintAll(int msec)
   {
      repaintContainer(this, msec);
   }
   //	----------------------------------------------------------------------
   /**
    * Repainting must reach all components from the drawn blank containers
    * This forces all the components to be redrawn.
    */
   public void repaintAll()
   {
      repaintAll(0);
   }
	
	/**
    * Processes an event passed through to this panel by another component.
    * @param e the AWTEvent to be processed by consumers
    */
   public void processPTEvent( AWTEvent e )
   {
   	// Events from another component go through this panel's own processEvent, so its registered
   	// listeners handle them as if they were its own.
   	processEvent(e);
   }

	void repaintContainer(Container con, int msec)
	{
		// Every descendant is repainted, but con itself is not. Each JctPanel child's repaint also
		// marks its own buffer dirty.
		for (int count = 0; count < con.countComponents(); count++) {
			Component comp = con.getComponent(count);
			comp.repaint(msec);
			if (comp instanceof Container)
				repaintContainer((Container)comp, msec);
		}
	}
   //	----------------------------------------------------------------------
	/**
      * setDirty and call super
      */
	public void repaint (long tmx) { setDirty(); super.repaint(tmx); }
	/**
      * setDirty and call super
      */
	public void repaint () { setDirty(); super.repaint(); }
	/**
      * setDirty and call super
      */
	public void repaint (int x, int y, int width, int height) { 	setDirty(); super.repaint(x, y, width, height); }
	/**
      * setDirty and call super
      */
	public void repaint (long tm, int x, int y, int width, int height) { setDirty(); super.repaint(tm, x, y, width, height); }
   //	----------------------------------------------------------------------
   /**
    * Moves and resizes the panel, repainting it when its size changes.
    */
   public void reshape(int x, int y, int width, int height)
   {
      Rectangle oldBounds = bounds();
      super.reshape(x, y, width, height);
      // Only size changes repaint. A move such as the one done by scroll() keeps the current
      // buffer, so going from (0,0,100,50) to (-20,0,100,50) does not repaint.
      if (oldBounds.width != width || oldBounds.height != height)
         repaint(10);
   }
   //	----------------------------------------------------------------------
   /**
    * Sets whether the component is redrawn when it gains or loses focus.
	 * @param repaint is the boolean value true or false to cause the object
	 * to be redrawn when its focus changes, or to not redraw otherwise.
	 * @see getRepaintOnFocusChange
	 */
   public void setRepaintOnFocusChange(boolean repaint)
   {
      ivRepaintOnFocusChange = repaint;
   }
   //	----------------------------------------------------------------------
   /**
    * Repainting indicator check method to get the status of a previous 
	 * <code>setRepaintOnFocusChange</code> call.
	 * @return true when the method will be repainted when there is a focus change.
	 * @see setRepaintOnFocusChange
	 */
   public boolean getRepaintOnFocusChange()
   {
      return (ivRepaintOnFocusChange);
   }
   //	------------------------------------------------------------------
	void mouseEnteredStubPanel(MouseEvent event)
	{
		if (ivDragDropEnabled && ivDragDropUtil != null)
			ivDragDropUtil.mouseEntered(event);
      
		ivHasMouse = true;
		// ivShowTip is set only here, so no tip appears before the mouse has entered the panel.
		ivShowTip = true;
		//Ask the Component if tool tip is required @ x,y location of mouse
		processToolTip(event.getX(), event.getY());
	}
   //	------------------------------------------------------------------
	void mouseReleasedStubPanel(MouseEvent event)
	{
		if (ivDragDropEnabled)
			ivDragDropUtil.mouseReleased(event);
	}
   //	----------------------------------------------------------------------
   /**
    * Sets whether this panel requests the focus when the mouse is pressed on it.
	 * @see requestFocus
	 */
	public void setFocusRequest(boolean focusreq)
	{
		ivFocusRequestEnable = focusreq;
	}
   //	----------------------------------------------------------------------
   /**
    * Passes focus events on to the superclass.
	 */
   protected void processFocusEvent(FocusEvent event)
   {
		if (event.getID() == FocusEvent.FOCUS_LOST)
			if (hasFocus() == false) {}
		super.processFocusEvent(event);
	}
   //	----------------------------------------------------------------------
	void mousePressedStubPanel(MouseEvent event)
	{
		if (ivDragDropEnabled)
			ivDragDropUtil.mousePressed(event);
		//Ask the Component if tool tip is required @ x,y location of mouse
		processToolTip(event.getX(), event.getY());
      // The tip requested just above is hidden at once, so a press dismisses any tooltip.
      JctManager.getManager().hideTooltip(this);
				
		//Check to see if already has focus
		if (hasFocus() == false)
		{
			// Focus is requested only when it is not already held and focus requests are enabled.
			if (ivFocusRequestEnable)
				requestFocus();
		}
		// Exactly two clicks toggle floating. The press of a third click has a count of 3 and does
		// not toggle.
		if (event.getClickCount() == 2)
   		if (ivFloatMode)
   			floatModeToggle();
	}
   //	----------------------------------------------------------------------
	void mouseExitedStubPanel(MouseEvent event)
	{
		if (ivDragDropEnabled)
			ivDragDropUtil.mouseExited(event);
		//Ask the Component if tool tip is required @ x,y location of mouse
		processToolTip(event.getX(), event.getY());
		//Hide any active tooltips
		JctManager.getManager().hideTooltip(this);
		ivHasMouse = false;
	}
   //	----------------------------------------------------------------------
   /**
	 * For the mouse motion adapter, this method is added here to allow
    * inherited objects to override and then bring in processing of events if
    * desired.  The default implementation simply processes the tooltip requests.
	 */
	void mouseMovedStubPanel(MouseEvent event)
	{
		if (ivDragDropEnabled)
			ivDragDropUtil.mouseMoved(event);

		//Ask the Component if tool tip is required @ x,y location of mouse
		processToolTip(event.getX(), event.getY());
	}
   //	----------------------------------------------------------------------
   /**
    * Starts a drag and drop operation from this panel when drag and drop is enabled.
	 */
	void mouseDraggedStubPanel(MouseEvent event)
	{
		// The manager is told before ivDragDropUtil, on every drag event while drag and drop is
		// enabled.
		if (ivDragDropEnabled)
		{
			// Drag and Drop driver
			JctDragDropManager.getDragDropManager().beginDrag(event, this);
			ivDragDropUtil.mouseDragged(event);
		}
	}
   //	----------------------------------------------------------------------
	void focusGainedStubPanel(FocusEvent event)
	{
		// The flag absorbs repeated focus events, so a repaint is requested once per real change.
		// ivHasFocus is transient and reads false after deserialization.
		if (ivHasFocus == false)
		{
			ivHasFocus = true;
			//Repaint if necessary
			if (ivRepaintOnFocusChange)
				repaint(10);
		}
	}
	//	------------------------------------------------------------------
	void focusLostStubPanel(FocusEvent event)
	{
		if (ivHasFocus == true)
		{
			ivHasFocus = false;
			//Repaint if necessary
			if (ivRepaintOnFocusChange)
				repaint(10);
		}
	}
	void keyTypedStubPanel(KeyEvent event) {

	}
   //	------------------------------------------------------------------
	// Repaints once the image is completely loaded; returns false when the
	// image is complete or aborted and no further updates are wanted.
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		// A repaint happens only once the image is complete. Returning false when ALLBITS or ABORT
		// is set stops further callbacks.
		if ((infoflags & ALLBITS) != 0) {	
			// Update bit set
			repaint(10);
			if ((infoflags & (ALLBITS | ABORT)) == 0)	
				// More updates are coming
				return (true);
			else
				return (false);
		}
		else
			if ((infoflags & (ALLBITS | ABORT)) == 0)	
				// More updates are coming
				return (true);
			else
				return (false);
	}

   //	----------------------------------------------------------------------
   /**
    * Enable or disable the drag and drop operation.
    * This is activated by default.
	 * @param ddrop is the value true or false to denote the capabilities of this panel
	 * to accept a drag and drop operation.
	 */
	void setDragDropEnabled(boolean ddrop)
	{
		// Disabling stops dragAndDrop delivery and the ivDragDropUtil callbacks. The adapters and
		// the drag-and-drop manager stay registered as listeners.
		ivDragDropEnabled = ddrop;
	}

	//	----------------------------------------------------------------------

 	static class IMouseAdapter extends MouseAdapter implements Serializable {
		/**
		 * The adapters are static nested classes holding an explicit panel reference. They are
		 * Serializable, so the listeners added by initPanel can be serialized with the panel.
		 */
		private final JctPanel outer;

		IMouseAdapter(JctPanel parent) {
			outer = parent;
		}
      public void mousePressed(MouseEvent event) { outer.mousePressedStubPanel(event); }
      public void mouseReleased(MouseEvent event) { outer.mouseReleasedStubPanel(event); }
      public void mouseEntered(MouseEvent event) { outer.mouseEnteredStubPanel(event); }
      public void mouseExited(MouseEvent event) { outer.mouseExitedStubPanel(event); }
   }

	static class IFocusAdapter extends FocusAdapter implements Serializable {
		private final JctPanel outer;

		IFocusAdapter(JctPanel parent) {
			outer = parent;
		}

		public void focusGained(FocusEvent event) { outer.focusGainedStubPanel(event); }
		public void focusLost(FocusEvent event) { outer.focusLostStubPanel(event); }
	}

	static class IKeyAdapter extends KeyAdapter implements Serializable {
		private final JctPanel outer;

		IKeyAdapter(JctPanel parent) {
			outer = parent;
		}

		/**
		 * Only key presses reach the panel, through keyTypedStubPanel, which does nothing in this
		 * class. Typed and released keys are not forwarded.
		 */
		public void keyPressed(KeyEvent event) { outer.keyTypedStubPanel(event); }
	}

	static class IMouseMotionAdapter extends MouseMotionAdapter implements Serializable {
		private final JctPanel outer;

		public IMouseMotionAdapter(JctPanel c) {
			outer = c;
   	}
   		
      	public void mouseDragged(MouseEvent event) { outer.mouseDraggedStubPanel(event); }
      	public void mouseMoved(MouseEvent event) { outer.mouseMovedStubPanel(event); }
   }

	//	----------------------------------------------------------------------
   /**
    * area used by the drawing area/drawing component to double buffer the graphics
    */
	private JctDrawBuffer ivDrawBuffer = new JctDrawBuffer(this);
   /**
    * Auto scroll flag.
	 */
	private boolean ivAutoScroll= false;
   /**
    * helper handling the drag and drop mouse tracking for this object
	 */
	private JctDragDropUtil ivDragDropUtil	= new JctDragDropUtil(this);
   /**
    * object allowing context help to be set and retrieved for this object
	 */
	private URL ivContextHelp = null;
   /**
    * object allowing full help to be set and retrieved for this object
	 */
	private URL ivFullHelp = null;
   /**
    * Tool tip information to be displayed when the mouse hovers over an area and the tip <br>
    * needs to be shown.
	 */
	private String ivToolTip = "Tooltip";
   /**
    * Allow display of this panel's tooltip.
	 */
	private boolean ivToolTipActive = false;
   /**
    * Object holding data attached to this panel
	 */
	private Object ivUserData = null; 
   /**
    * Focus state toggle.
	 */
   private transient boolean ivHasFocus = false;
  	
   /**
   * Mouse presences indicator
	*/
	private transient boolean ivHasMouse = false;
   /**
    * Floating mode indicator
	 */
	private boolean ivFloatMode = false;
   /**
    * Reference to the floating frame, when this panel is floated
	 */
	private Frame ivFloatingFrame = null;
	/**
	 * Parent to return to when docking, saved each time the panel floats.
	 */
	private Container ivPrevParent = null;
	/**
	 * Set when a drag begins and cleared on drop and on drag end. While it is true, paintG XORs
	 * the whole panel.
	 */
	private boolean	ivHighlight = false;
	private boolean ivBorder	= false;
	//Used to allow the tool tip to only be shown when the panel wishes to show a tool tip
	private transient boolean ivShowTip = false;
   /**
    * Image used to tile the background of this panel
	 */
	private transient Image ivBackTileImage = null;
	private Dimension ivBackTileDimension = null;
	private Point ivBackTileOffset = null;
	private boolean ivBackTileEnable = false;
   /**
    * Private event delivery helper class
	 */	
	private JctEventDeliveryUtil ivPostMan = new JctEventDeliveryUtil(this);
   /**
    * Allow drag and drop operations over this component.
	 */
	private boolean ivDragDropEnabled = true;
	/**
	* Used to store and protect the ivTileImageURL address
	*/
	private URL ivTileImageURL = null;
	/**
	 * Used to allow the setting of the highlight color
	 */
	private Color ivHighlightColor	= SystemColor.controlLtHighlight;
	/**
	 * Used to allow the setting of the shadow color
	 */
	private Color ivShadowColor		= SystemColor.controlShadow;
	/**
	 * Allowing for full focus requestor
	 */
	private boolean ivFocusRequestEnable = true;

	/**
	 * Used only when the border is off. Null means the inherited Panel insets.
	 */
	private Insets ivInsets = null;

	/**
	 * Matches the background set by every constructor.
	 */
	private Color ivBackground = SystemColor.window;
	/**
    * Determines whether focus change initiates a repaint.
	 */
	private boolean ivRepaintOnFocusChange = true;

}
