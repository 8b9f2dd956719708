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
import java.awt.image.ImageObserver;
import java.beans.Beans;
import java.io.Serializable;
import java.net.URL;

/** JctPanel can be used as an invisible replacement for the AWT Panel class to facilitate  graphics programming. 
 It can also be used as a lightweight profile for all JavaCardsTools components.*/

public class JctPanel extends Panel implements JctDrawBufferable, JctScrollable, JctDropArea, JctPassThroughOwner
{
  /** Default mouse cursor. */
  public static final int DEFAULT_CURSOR = 0;
  /** Crosshair mouse cursor. */
  public static final int CROSSHAIR_CURSOR = 1;
  /** Text mouse cursor(| like). */
  public static final int TEXT_CURSOR = 2;
  /** Wait mouse cursor(hourglass). */
  public static final int WAIT_CURSOR = 3;
  /** South west resize cursor. */
  public static final int SW_RESIZE_CURSOR = 4;
  /** South east resize cursor. */
  public static final int SE_RESIZE_CURSOR = 5;
  /** North west resize cursor. */
  public static final int NW_RESIZE_CURSOR = 6;
  /** North east resize cursor. */
  public static final int NE_RESIZE_CURSOR =7;
  /** North resize cursor. */
  public static final int N_RESIZE_CURSOR = 8;
  /** South resize cursor. */
  public static final int S_RESIZE_CURSOR =9;
  /** West resize cursor. */
  public static final int W_RESIZE_CURSOR =10;
  /** East resize cursor. */
  public static final int E_RESIZE_CURSOR =11;
  /** Hand mouse cursor. */
  public static final int HAND_CURSOR = 12;
  /** Move mouse cursor. */
  public static final int MOVE_CURSOR = 13;

  // Buffer modes
  public static final int MODE_NONE =1;
  public static final int MODE_BUFFER=2;

  /**
   * Built in the field initializer, so the buffer exists before any constructor calls
   * setBufferMode.
   */
  private JctDrawBuffer ivDrawBuffer = new JctDrawBuffer(this);
  private boolean ivAutoScroll = false;
  private JctDragDropUtil ivDragDropUtil = new JctDragDropUtil(this);
  private java.net.URL ivContextHelp = null;
  private java.net.URL ivFullHelp = null;
  /**
   * Constructors that call initPanel, and the int constructor, disable tooltips, so this text
   * shows only after setToolTipEnabled(true).
   */
  private java.lang.String ivToolTip = "Tooltip";
  private boolean ivToolTipActive = false;
  private java.lang.Object ivUserData = null;
  /**
   * Transient state restarts as false after deserialization, until new focus or mouse events
   * arrive.
   */
  private transient boolean ivHasFocus = false;
  private transient boolean ivHasMouse = false;
  private boolean ivFloatMode = false;
  private java.awt.Frame ivFloatingFrame = null;
  private java.awt.Container ivPrevParent = null;
  private boolean ivHighlight = false;
  private boolean ivBorder = false;
  private transient boolean ivShowTip = false;
  /**
   * Transient: after deserialization the tile image is gone while ivTileImageURL remains.
   */
  private transient Image ivBackTileImage = null;
  private Dimension ivBackTileDimension = null;
  private Point ivBackTileOffset = null;
  private boolean ivBackTileEnable = false;
  private JctEventDeliveryUtil ivPostMan = new JctEventDeliveryUtil(this);
  private boolean ivDragDropEnabled = true;
  private URL ivTileImageURL = null;
  private Color ivHighlightColor = SystemColor.controlLtHighlight;
  private Color ivShadowColor = SystemColor.controlShadow;
  private boolean ivFocusRequestEnable = true;
  private Insets ivInsets = null;
  private Color ivBackground = SystemColor.window;
  private boolean ivRepaintOnFocusChange = true;
 
	/** Creates a new instance of JctPanel with bufferMode set to MODE_NONE,
	  background color set to SystemColor.window and tooltips disabled.
	 */
  public JctPanel()
  {
    initPanel();
    setBufferMode(MODE_NONE);
  }
  
  /**
   * Does not call initPanel. No mouse, focus, key or drag-and-drop listeners are registered and no
   * buffer mode is set, so the stub handlers below never run for panels built this way.
   */
  JctPanel(int kind)
  {
    setBackground(SystemColor.window);
	setToolTipEnabled(false);
  }
  
  /** Creates a new instance of JctPanel with background color set to SystemColor.window
	and tooltips disabled.
	@param enableBuffering If true then the default bufferMode is set to MODE_BUFFER, is set to MODE_NONE otherwise*/
  public JctPanel(boolean enableBuffering)
  {
    initPanel();
	if(!enableBuffering)
    	setBufferMode(MODE_NONE);
	else
		setBufferMode(MODE_BUFFER);
  }

  /** Creates a new instance of JctPanel.
	@param enableBuffering if true then the default bufferMode is set to MODE_BUFFER, is set to MODE_NONE otherwise
	@param enableFocusRequests if true, component will try to grab an input focus as soon as 
    a mouse button is pressed on it
	*/
  JctPanel(boolean enableBuffering, boolean enableFocusRequests)
  {
    initPanel();
	// Set after initPanel, which does not touch it. It is read on each mouse press.
	ivFocusRequestEnable = enableFocusRequests;
	if(!enableBuffering)
    	setBufferMode(MODE_NONE);
	else
	{
		setBufferMode(MODE_BUFFER);
	}
  }
  
  /** Add a listener for new event types.
    @param listener A valid JctDragDropListener instance to be added 
	*/
  public void addJctDragAndDropListener(JctDragDropListener listener)
  {
    ivPostMan.addListener(listener, new JctDragDropEvent(this));
  }
  
  /** Sends a drag and drop event of the given operation type to the registered listeners.
	Has no effect if drag and drop is disabled on this panel.
	@param from A component from which the drag started
    @param operation A one of drag and drop operations which should be performed on current component
    @param x x coordinate of a mouse cursor
    @param y y coordinate of a mouse cursor	
	*/
  public void dragAndDrop(Component from, int operation, int x, int y)
  {
    if(!ivDragDropEnabled)
      return;
    // Operation codes: 1 drag over, 2 drop, 3 enter, 4 leave, 5 drag begun, 6 drag ended. Any
    // other value sends nothing.
    if(operation==1)
    {
	  JctDragDropEvent event = new JctDragDropEvent(this);
	  event.initDragOver(from,x,y);
      sendEvent(event);
    }
    else
    if(operation==4)
    {
	  JctDragDropEvent event = new JctDragDropEvent(this);
	  event.initDragLeave(from,x,y);
      sendEvent(event);
    }
    else
    if(operation==3)
    {
	  JctDragDropEvent event = new JctDragDropEvent(this);
	  event.initDragEnter(from,x,y);
      sendEvent(event);
    }
    else
    if(operation==2)
    {
	  JctDragDropEvent event = new JctDragDropEvent(this);
	  event.initDragDrop(from,x,y);
      sendEvent(event);
	  // The flag is changed before repaint so the next paintG draws, or omits, the XOR highlight.
	  // Begun sets it; drop and ended clear it.
	  ivHighlight =false;
	  repaint();
    }
    else
    if(operation==5)
    {
	  JctDragDropEvent event = new JctDragDropEvent(this);
	  event.initDragBegun(from,x,y);
      sendEvent(event);
	  ivHighlight =true;
	  repaint();
    }
    else
    if(operation==6)
    {
	  JctDragDropEvent event = new JctDragDropEvent(this);
	  event.initDragEnded(from,x,y);
      sendEvent(event);
	  ivHighlight =false;
	  repaint();
    }
  }
  
  /**
   * Toggles the panel between its own floating Frame and the container it was taken from. A
   * non-null ivFloatingFrame means the panel is floating now. Docking back relies on ivPrevParent,
   * which is recorded only when the panel is floated.
   */
  void floatModeToggle()
  {
	//if frame is not used, use it! If used, dismiss it.
	if(ivFloatingFrame != null)
	{
	  ivFloatingFrame.remove(this);
	  ivPrevParent.add(this);
	  ivPrevParent.invalidate();
	  // Looked up after the panel is re-added, so this is the original window's top level rather
	  // than the frame about to be disposed.
	  Container newCont = getTopLevelContainer(this);
	  ivFloatingFrame.dispose();
	  ivFloatingFrame = null;
	  // Validated after the frame is gone, so the docked panel is laid out in its old window.
	  newCont.validate();
	}
	else
	{
	  Frame f = new Frame("");
	  f.setBackground(SystemColor.control);
	  ivPrevParent = getParent();
	  // Captured before removal: once detached, getTopLevelContainer(this) would return this panel
	  // itself. The panel must have a parent here, or getParent() below throws
	  // NullPointerException.
	  Container orgCont = getTopLevelContainer(this);
	  // The old parent is invalidated before removal so orgCont.validate() lays out the space the
	  // panel leaves behind.
	  getParent().invalidate();
	  getParent().remove(this);
	  f.setLayout( new FlowLayout());
	  ivFloatingFrame = f;
	  f.add(this);
	  f.addWindowListener(new IWindowAdapterFrame(this));
	  f.pack();
	  f.show();
	  orgCont.validate();
	}
  }
  
  void focusGainedStubPanel(FocusEvent evt)
  {
	// The guard makes repeated focus events with no real change do nothing. repaint(10L) also
	// marks the draw buffer dirty.
	if(!ivHasFocus)
	{
	  ivHasFocus=true;
	  if(ivRepaintOnFocusChange)
        repaint(10L);
	}
  }
  void focusLostStubPanel(FocusEvent evt)
  { 
    // As with focus gain, only an actual change causes a repaint.
    if(ivHasFocus)
	{
	  ivHasFocus =false;
	  if(ivRepaintOnFocusChange)
        repaint(10L);
      }
  }
    
  /**Returns the background color last set on the panel.
    @return The background color last set on the panel
	*/
  public Color getActualBackground()
  {
    return ivBackground;
  }
  
  /** Returns a value on alwaysDraw property of compound panel buffer.
    @return A value on alwaysDraw property of compound panel buffer
	*/
  public boolean getAlwaysDraw()
  {
    return ivDrawBuffer.getAlwaysDraw();
  }
  
  /** Returns URL of an image which is used for background tiling.
    @return URL of an image which is used for background tiling
	*/
  public URL getBackgroundTileImageURL()
  {
    return(ivTileImageURL);
  }
  
  /** Returns a boolean value on backgroundTile property.
    @return A boolean value on backgroundTile property
	*/
  public boolean getBackgroundTileMode()
  {
    return(ivBackTileEnable);
  }
  /** Returns boolean whether or not border is enabled.
    @return A boolean whether or not border is enabled*/
  public boolean getBorderVisible()
  {
    return ivBorder;
  }
  
  /** Returns panel's drawBuffer.
	@return Panel's drawBuffer.
	*/
  public Image getBufferImage()
  {
    return ivDrawBuffer.getBufferImage();
  }
  
  /** Returns a current buffer mode of the panel which could be either MODE_NONE or MODE_BUFFER.
	@return A current buffer mode of the panel	
   */
  public int getBufferMode()
  {
    return ivDrawBuffer.getBufferMode();
  }
  
  /** Returns a URL of a context sensitive HTML help document. */
  public URL getContextHelp()
  {
    return ivContextHelp;
  }
  
  /** Convenience method which returns the size of the parent container.
	@return The size of the parent container
	*/
  public Dimension getDisplaySize()
  {
    // Needs a parent; with none, getParent() returns null and this throws NullPointerException.
    return getParent().size();
  }
  
  /** Returns true if current component supports DragAndDrop otherwise false.
    @return True if current component supports DragAndDrop otherwise false*/
  public boolean getDragMode()
  {
    return ivDragDropUtil.getDragMode();
  }
  
  /** Returns a URL of a full HTML help document. */
  public URL getFullHelp()
  {
    return ivFullHelp;
  }
  
  /** Returns color of the highlight shadow.
    @return Color of the highlight shadow
	*/
  public Color getHighlightColor()
  {
    return ivHighlightColor;
  }
  
  
  /** Returns true if the component is in the highlighted state
    @return true if the component is in the highlighted state
	*/
  protected boolean getHighlighted()
  {
    return ivHighlight;
  }
  
  /** Returns the nearest enclosing frame of this panel.
	@return parent frame, or null if there is none
	*/
  public Frame getParentFrame()
  {
	Component cont = getParent();
	// Walks up the parents until a Frame is found or the chain ends.
	while(cont != null &&!(cont instanceof Frame))
	{
      cont = cont.getParent();
	}
	if (cont == null || !(cont instanceof Frame))
	    return null;	
	return(Frame)cont;
  }
  
  /**Use to get cursor type of the parent frame.
   @return Parent frame's mouse cursor type, or DEFAULT_CURSOR if there is no parent frame.*/
  public int getParentFrameCursor()
  {
    Frame parent = getParentFrame();
    if(parent!=null)
      return parent.getCursorType();
    else
      return DEFAULT_CURSOR;
  }
  
  /**Returns "repaint on focus change" mode
    @return "Repaint on focus change" mode
	*/
  public boolean getRepaintOnFocusChange()
  {
    return ivRepaintOnFocusChange;
  }
  
  /* Returns color of the lowlight shadow.
    @return Color of the lowlight shadow
	*/
  public Color getShadowColor()
  {
    return ivShadowColor;
  }
  
  /** Returns a tooltip text string.
    @return A tooltip text
	*/
  public String getToolTip()
  {
    return ivToolTip;
  }
  
  /**
   * Returns the root of the hierarchy, which is comp itself when it has no parent. Returns null
   * only when that root is not a Container.
   */
  private Container getTopLevelContainer(Component comp)
  {
	Component last=comp;
	while(last.getParent()!=null)
	  last = last.getParent(); 
	if(last instanceof Container)
	  return (Container)last;
	else
      return null;
  }
  
  /** Returns panel's object for the service utility class which attaches any object to any panel.
	@return An object used for the service
	*/
  public Object getUserData()
  {
    return ivUserData;
  }

  /** Get the size of the virtual screen.
  @return A size of the virtual screen*/
  public Dimension getVirtualSize()
  {
    return size();
  }

  /**Returns actual focus status of the panel.
    @return Actual focus status of the panel.
	*/
  public boolean hasFocus()
  {
    return ivHasFocus;
  }
  
  /**Returns boolean depending whether the mouse is inside or outside of the panel's area.
    @return True if the mouse is inside or False if the mouse is outside of the panel's area
	*/
  public boolean hasMouse()
  {
    return ivHasMouse;
  }
  
  public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h)
  {
    // Repaints only once the whole image has arrived. Returning false once ALLBITS or ABORT is set
    // stops further notifications. For example, flags with only SOMEBITS return true and cause no
    // repaint.
    if ((flags & ImageObserver.ALLBITS) != 0)
    {
      //REPAINT...
      repaint(10L);
      return (flags & (ImageObserver.ALLBITS | ImageObserver.ABORT)) == 0;
    }
    return (flags & (ImageObserver.ALLBITS | ImageObserver.ABORT)) == 0;
  }

  private void initPanel()
  {
    setBackground(SystemColor.window);
	setToolTipEnabled(false);
    addMouseListener(new IMouseAdapter(this));
    addFocusListener(new IFocusAdapter(this));
    addKeyListener(new IKeyAdapter(this));
    addMouseMotionListener(new IMouseMotionAdapter(this));
    // The shared drag-and-drop manager listens to both clicks and motion on every panel, next to
    // the panel's own adapters.
    addMouseListener(JctDragDropManager.getDragDropManager());
    addMouseMotionListener(JctDragDropManager.getDragDropManager());
  }

  /** Returns the insets of this container, which indicate the size of the container's border.
 	A Panel object's Insets object is the rectangular area along the perimeter of the container that is
 	reserved for things like borders.*/
  public Insets insets()
  {
	// The border takes precedence over user insets, giving 1 pixel per side to match the drawn
	// rectangle. User insets are returned as a new object, so callers cannot alter ivInsets
	// through the result.
	if(ivBorder)
	  return new Insets(1,1,1,1);
	else
	if(ivInsets != null)
	  return new Insets(ivInsets.top, ivInsets.left, ivInsets.bottom, ivInsets.right);
    else
      return super.insets();
  }
  
  boolean isInOurSpace(int x, int y)
  {
    return JctDrawUtil.isParentSpace(x,y, this);
  }
  
  /** Returns boolean value of tooltipActive property.
    @return Boolean value of tooltipActive property*/
  public boolean isToolTipEnabled()
  {
    return ivToolTipActive;
  }
  
  void keyTypedStubPanel(KeyEvent evt)
  {
  }
  
  void mouseDraggedStubPanel(MouseEvent evt)
  {
    //drag and drop posting...only
	if(ivDragDropEnabled)
	{
	  // The manager is told a drag has begun before the per-panel utility processes the same
	  // event.
	  JctDragDropManager.getDragDropManager().beginDrag(evt, this);
      ivDragDropUtil.mouseDragged(evt);
    }
  }
  
  void mouseEnteredStubPanel(MouseEvent evt)
  {
	if(ivDragDropEnabled)
      if(ivDragDropUtil!=null)
      {
        ivDragDropUtil.mouseEntered(evt);
      }
    ivHasMouse = true;
     
    ivShowTip = true;
    
    processToolTip(evt.getX(), evt.getY());
  }
  
  void mouseExitedStubPanel(MouseEvent evt)
  {
    //drag and drop posting...only
	if(ivDragDropEnabled)
      ivDragDropUtil.mouseExited(evt);
	
	// Run with the exit point clamped to the panel edge. The tooltip is then hidden right after,
	// so no tip stays up once the mouse has left.
	processToolTip(evt.getX(), evt.getY());
    
	JctManager.getManager().hideTooltip(this);
	  	
	// Cleared last, after the tooltip has been hidden.
	ivHasMouse=false;
  }
  
  void mouseMovedStubPanel(MouseEvent evt)
  {
    //drag and drop posting...only
	if(ivDragDropEnabled)
	  ivDragDropUtil.mouseMoved(evt);
      
      processToolTip(evt.getX(), evt.getY());
  }
  
  void mousePressedStubPanel(MouseEvent evt)
  {
    //drag and drop posting...only
	if(ivDragDropEnabled)
      ivDragDropUtil.mousePressed(evt);
    
	processToolTip(evt.getX(), evt.getY());
	
	// Any tip shown by processToolTip is hidden on press.
	JctManager.getManager().hideTooltip(this);
	
    // Focus is requested only when the panel lacks it and focus requests are enabled, so repeated
    // clicks do not re-request it.
    if(!hasFocus()&&(ivFocusRequestEnable))
	  requestFocus();

    // Each double-click flips between floating and docked, and only while float mode is on.
    if(evt.getClickCount()== 2)
    {
      if(ivFloatMode)
      {
		floatModeToggle();
      }
    }
  }
  
  void mouseReleasedStubPanel(MouseEvent evt)
  {
    //drag and drop posting...only
	if(ivDragDropEnabled)
      ivDragDropUtil.mouseReleased(evt);
      
  }
  
    
  /** Paint panel via drawBuffer*/
  public void paint(Graphics g)
  {
    ivDrawBuffer.paint(g);
  }
  
  /** Paint template method called in compound panel buffer. Method uses 
  	and overrides compound buffer methods for paint operations.
	@param g A graphic context*/
  public void paintG(Graphics g)
  {
    if(Beans.isDesignTime())
	{
      Dimension thisSize  = size();		
      Color col = g.getColor();
	  
      g.setColor(Color.black);
  	  // At design time the panel has no visible edge of its own, so a dashed outline marks its
  	  // bounds.
  	  JctDrawUtil.drawDashedRect(g, 0, 0, thisSize.width-1, thisSize.height-1, 2);
  	  g.setColor(col);
	}

    if(ivBackTileEnable&&(ivBackTileImage!=null))
    {
		// Blocks the painting thread until the tile image is fully loaded. If the wait is
		// interrupted, the trace is printed and painting goes on, and the size check below skips
		// the tiling.
		MediaTracker track = new MediaTracker(this);
		track.addImage(ivBackTileImage, 1);
		try
		{
			track.waitForAll();
		}catch (Exception ex)
		{
			ex.printStackTrace(System.out);
		}

		int iw = ivBackTileImage.getWidth(this);
		int ih = ivBackTileImage.getHeight(this);
		//tile image on the background
		Dimension thisSize  = size();
		// Guards the loops: a tile width or height of 0, or -1 while unknown, would give a step
		// that never advances. With a 100x60 panel and a 32x32 tile, x runs 0,32,64,96 and y runs
		// 0,32, giving 8 draws with the edge tiles clipped.
		if(iw>0&&ih>0)
        for(int x=0;x<thisSize.width;x+=iw)
         for(int y=0;y<thisSize.height;y+=ih)
           g.drawImage(ivBackTileImage, x, y, this);
    }
    if(ivBorder)
    {
      Dimension thisSize  = size();		
      Color col = g.getColor();
      g.setColor(Color.black);
  	  // width-1 and height-1 because drawRect covers width+1 by height+1 pixels. This matches the
  	  // 1-pixel insets returned while the border is on.
  	  g.drawRect(0,0,thisSize.width-1, thisSize.height-1 );
  	  g.setColor(col);
    }
      
  	if(ivHighlight)
    {		
	  Dimension dim = size();
      Color col = g.getColor();
      g.setColor(Color.white);
      // XOR overlay: white pixels turn gray, gray pixels turn white, and other colours change by
      // the XOR of the two. The highlight is cleared by repainting without it. setPaintMode must
      // come before the colour is restored so later drawing is normal again.
      g.setXORMode(Color.gray);
  	  g.fillRect(0, 0, dim.width, dim.height);
      g.setPaintMode();
      g.setColor(col);
    }
 }
  
  
  /** Paints the panel through its drawBuffer right away.*/
  public void paintNow()
  {
    ivDrawBuffer.paintNow();
  }
  
  /**
   * Draws this panel's own background tile, border and highlight on the print context before
   * super.print.
   */
  public void print(Graphics g)
  {
    paintG(g);
    super.print(g);
  }
  
  protected void processFocusEvent(FocusEvent evt)
  {
    if(evt.getID()==FocusEvent.FOCUS_LOST&&!hasFocus())
    {
    }
    super.processFocusEvent(evt);
  }
  
  /**Passes the event to this panel's own event processing.
	@param evt An AWT event which occured
	*/
  public void processPTEvent(AWTEvent evt)
  {
    processEvent(evt);
  }
  
  /**
   * Clamps the point into 0..width and 0..height. For example, (-5, 130) in a 100x120 panel
   * becomes (0, 120). A tip is shown only if tooltips are enabled, the text is non-null and
   * non-empty, the mouse has entered, and the point passes the parent-space test.
   */
  void processToolTip(int x, int y)
  {
	Dimension thisSize  = getSize();
	if(x<0) x = 0;
	if(y<0) y = 0;
	if(x>thisSize.width)  x = thisSize.width;
	if(y>thisSize.height)  y = thisSize.height;
	
	if(ivToolTipActive)
      if(ivToolTip!=null&&!ivToolTip.equals(""))
        if(ivShowTip)
	    {
		  if(isInOurSpace(x,y))
		  {
			JctManager.getManager().showTooltip(x,y, this, ivToolTip);	  					 
		  }
        }               
  }
  
  /** Remove a listener for new event types. 
    @param listener A valid JctDragDropListener instance to be removed
  */
  public void removeJctDragDropListener(JctDragDropListener listener)
  {
    ivPostMan.removeListener(listener, new JctDragDropEvent(this));
  }

  /**
	* Repaints this component.  This method first sets a flag, so that the
	* component knows it needs to be repainted. Then it generates a paint
	* event and posts it on the event queue with a low priority.
	* <p>
	* Both <code>setDirty()</code> and <code>super()</code> need to be called so that the 
	* <code>update()</code> method know that there might be a need to use or discard cached
	*  drawBuffer.
    * <p>
	* @see #paintNow
	* @see #update
	* @see #paint
	*/
  public void repaint()
  {
    setDirty();
    super.repaint();
  }

  /**
	* Repaints the specified rectangle of this component.
	* <p>
	* This method first sets a flag, so that the component knows it needs
	* to be repainted. Then it generates a paint event and posts it on
	* the event queue with a low priority.
	* <p>
	* Both <code>setDirty()</code> and <code>super()</code> need to be called so that the 
	* <code>update()</code> method know that there might be a need to use/discard cached drawBuffer.
    * <p>
	* @param x the <i>x</i> position of the rectangle to be repainted
	* @param y the <i>y</i> position of the rectangle to be repainted
	* @param width the width of the rectangle to be repainted
	* @param height the height of the rectangle to be repainted
	* @see #paintNow
	* @see #update
	* @see #paint
	*/
  public void repaint(int x, int y, int width, int height)
  {
    setDirty();
    super.repaint(x,y, width,height);
  }

  /**
	* Repaints this component.  This method first sets a flag, so that the
	* component knows it needs to be repainted. Then it generates a paint
	* event and posts it on the event queue with a low priority.
	* <p>
	* Both <code>setDirty()</code> and <code>super()</code> need to be called so that the 
	* <code>update()</code> method know that there might be a need to use/discard cached drawBuffer.
    * <p>
	* @see #paintNow
	* @see #update
	* @see #paint
	* @param tm the maximum time to wait before repainting this component
	*/
  public void repaint(long tm)
  {
    setDirty();
    super.repaint(tm);
  }

  /**
	* Repaints the specified rectangle of this component within
	* <code>tm</code> milliseconds.
	* <p>Both <code>setDirty()</code> and <code>super()</code> need to be called so that the 
	* <code>update()</code> method know that there might be a need to use/discard cached drawBuffer.
    * <p>
	* @param tm the maximum time to wait before repainting this component
	* @param x the <i>x</i> position of the rectangle to be repainted
	* @param y the <i>y</i> position of the rectangle to be repainted
	* @param width the width of the rectangle to be repainted
	* @param height the height of the rectangle to be repainted
	* @see #paintNow
	* @see #update
	* @see #paint
	*/
  public void repaint(long tm, int x, int y, int width, int height)
  {
    setDirty();
    super.repaint(tm,x, y, width, height);
  }

  /**
	* Repaints all components enclosed in this component, recursively.
	*/
  public void repaintAll()
  {
    repaintAll(0);
  }
  
  /**
	* Repaints all components enclosed in this component, recursively.
	* @param repaintTime Maximum delay in msec before each repaint
	*/
  public void repaintAll(int repaintTime)
  {
    repaintContainer(this, repaintTime);
  }
  
  /**
   * Depth-first over the children only. The container passed in is not repainted itself. JctPanel
   * children mark their own draw buffers dirty through the overridden repaint.
   */
  void repaintContainer(Container cont, int updateTime)
  {    
    for(int loop=0;loop<cont.countComponents();++loop)
    {
      Component comp = cont.getComponent(loop);
      comp.repaint(updateTime);
      if(comp instanceof Container)
        repaintContainer((Container)comp, updateTime);
    }    
  }
    
  /** Resize and move panel, repainting it if its size changed.

    @param x new horisontal location
	@param y new vertical location
	@param width new width
	@param height new height
	*/
  public void reshape(int x, int y, int width, int height)
  {
    // Old bounds are read before super.reshape replaces them. Only a size change repaints: moving
    // from (0,0,50,50) to (10,10,50,50) does not.
    Rectangle thisBounds= bounds();
    super.reshape(x, y, width, height);
    if(thisBounds.width != width|| thisBounds.height!=height)
    {
      repaint(10L);
    }
  }
  
  /**Moves the panel to the given location and revalidates it.
   @param x New horizontal location.
   @param y New vertical location.*/
  public void scroll(int x, int y)
  {
	// Invalidate and then validate so the moved panel's layout is recomputed right away.
	move(x,y);
    invalidate();
    validate();
  }
  
  protected void sendEvent(JctDragDropEvent evt)
  {
    ivPostMan.sendEvent(evt);
  }

  void sendJctDragDropEvent(JctDragDropEvent evt)
  {
    ivPostMan.sendEvent(evt);
  }
  
  /** Sets alwaysDraw property to a new value on all nested panels.
   The property of this panel itself is unaffected!
  	@param enable A new alwaysDraw property which needs to be propagated 
    to all nested panels.*/
  public void setAllAlwaysDraw(boolean enable)
  {
    setAllAlwaysDrawContainer(this, enable);
  }

  /**
   * Recurses through every container, not just JctPanels, so nested panels inside plain containers
   * are reached too. The starting container is skipped.
   */
  void setAllAlwaysDrawContainer(Container cont, boolean enable)
  {    
    for(int loop=0;loop<cont.countComponents();++loop)
    {
      Component comp = cont.getComponent(loop);
      if(comp instanceof JctPanel)
        ((JctPanel)comp).setAlwaysDraw(enable);
      if(comp instanceof Container)
        setAllAlwaysDrawContainer((Container)comp, enable);
    }    
  }
  
  /** Sets alwaysDraw property of compound panel buffer to a new value. 
  @param enable A new alwaysDraw property of the panel.*/
  public void setAlwaysDraw(boolean enable)
  {
    ivDrawBuffer.setAlwaysDraw(enable);
  }
  
  /** Sets a background color of the panel.
    @param newBackground A background color which needs to be set for the panel*/
  public void setBackground(Color newBackground)
  {
    // Stored before delegating, so getActualBackground returns exactly the last value passed in,
    // null included.
    ivBackground = newBackground;
    super.setBackground(newBackground);
  }
  
  /** Stores the background tile <code>image</code> together with the projection area
	<code>dim</code> and its <code>offset</code>.
	@param image Background Tile image
	@param dim Dimension of the projection area
	@param offset Offset in x and y coordinates of a projection area*/
  public void setBackgroundTile(Image image, Dimension dim, Point offset)
  {
    ivBackTileImage = image;
    ivBackTileDimension = dim;
    ivBackTileOffset = offset;
  }
  
  /** Use to set a background tile image via image URL.
	@param imageURL URL of a tile image
	*/
  public void setBackgroundTileImageURL(URL imageURL)
  {
	Image im = null;
    // The URL is stored even if no image results. Tiling still needs setBackgroundTileMode(true),
    // and nothing is repainted here.
    ivTileImageURL = imageURL;
    try
    {
      im=Toolkit.getDefaultToolkit().getImage(imageURL);  
    } catch (Exception ex)
    {
      ex.printStackTrace(System.out);
    }
    if(im!=null)
     setBackgroundTile(im, null, null);
  }
  
  /**Use to enable/disable background tiling.
   @param val A new boolean value of backgroundTileMode
   */
  public void setBackgroundTileMode(boolean val)
  {
    ivBackTileEnable = val;
  }
  
  /** Use to enable/disable panel border.
    @param border A new boolean value of border
	*/
  public void setBorderVisible(boolean border)
  {
    ivBorder=border;
    // Re-lays out children because turning the border on or off changes insets().
    layout();
    repaint();
  }
  

  /** Set buffer border around image being drawn in the drawBuffer.
	*/
  protected void setBufferBorder(Dimension border)
  {
    ivDrawBuffer.setBufferBorder(border);
  }

  /** Sets a buffer mode of the panel via drawbuffer.
    @param mode A new buffer mode of the panel either MODE_NONE or MODE_BUFFER*/
  public void setBufferMode(int mode)
  {
    ivDrawBuffer.setBufferMode(mode);
  }
  
  /** Use to set URL of a context sensitive HTML help page.
	@param helpPage URL of a context sensitive HTML help page
	*/
  public void setContextHelp(URL helpPage)
  {
    ivContextHelp = helpPage;
  }
  
  /** Mark drawBuffer as dirty. Use this instead of repaint() to avoid 
    an automatic update of screen area.*/
  public void setDirty()
  {
    ivDrawBuffer.setDirty();
  }

  /** Enable/disable drag and drop
    @param mode A new dragDropEnabled property of the panel*/
  void setDragDropEnabled(boolean mode)
  {
    ivDragDropEnabled = mode;
  }
  
    /**Use to enable/disable panel to respond to drag and drop operations.
	@param dragDropEnabled A new value of dragDropEnabled property(enables/disables drag and drop operations on the panel)*/
  public void setDragMode(boolean dragDropEnabled)
  {
    ivDragDropUtil.setDragMode(dragDropEnabled);
  }
  
    /**Use to enable/disable floating panel property. By default this mode is disabled.
	@param floatMode Enables/disables floating mode of panel
	*/
  public void setFloatMode(boolean floatMode)
  {
    ivFloatMode =floatMode;
  }
  
  /** Use to enable/disable grabbing an input focus as soon as user clicks on the panel.
    @param focusRequest A new focusRequest property of panel. 
	Setting it to true will enable panel to get grab an input focus after mouse button is pressed*/
  public void setFocusRequest(boolean focusRequest)
  {
    ivFocusRequestEnable = focusRequest;
  }
  
  /** Use to set URL of a full HTML help page.
	@param helpPage URL of a full HTML help page
	*/
  public void setFullHelp(URL helpPage)
  {
    ivFullHelp = helpPage;
  }
  
  /**Sets highlight shadow's highlighted state.
    @param highlight Highlight shadow's highlighted state*/
  protected void setHighlight(boolean highlight)
  {
    ivHighlight = highlight;
  }
  
  /** Sets color of the highlight shadow.
    @param newHighlightColor A new color of the highlight shadow*/
  public void setHighlightColor(Color newHighlightColor)
  {
    ivHighlightColor = newHighlightColor;
	repaint(10L);
  }
  
  /** Use to set insets displacements forced by the user. 
  They are ignored while the border is visible.
  Passing null to this method restores the system imposed insets.
  @param insets Displacements of the component from its outer borders to grid area in pixels.*/
  public void setInsets(Insets insets)
  {
  	// Stored only. No layout or repaint is triggered, so the new insets apply at the next layout,
  	// and never while the border is visible.
  	ivInsets = insets;
  }
  
  /** 
  Use to set a cursor type of the parent frame.
   @param cursorType A new cursor type*/
  public void setParentFrameCursor(int cursorType)
  {
    Frame parent = getParentFrame();
    if(parent != null)
      if(parent.getCursorType()!= cursorType)
        parent.setCursor(cursorType);
  }
  
   /**Use to enable/disable repaint on focus change mode. Default mode is "enabled".
	@param focusRepaint A new focusRepaint property of panel*/
  public void setRepaintOnFocusChange(boolean focusRepaint)
  {
    ivRepaintOnFocusChange = focusRepaint;
  }
  
  /**Sets color of the lowlight shadow.
    @param newShadowColor A new color of the lowlight shadow*/
  public void setShadowColor(Color newShadowColor)
  {
    ivShadowColor = newShadowColor;
	repaint(10L);
  }
  
  
  /**Use to set a tooltip text.
	@param toolTip A new tooltip text*/
  public void setToolTip(String toolTip)
  {
    ivToolTip = toolTip;
  }
  
  /**Use to enable tool tip mode.
	@param toolTipActive Enables tooltip mode if set to true*/
  public void setToolTipEnabled(boolean toolTipActive)
  {
    ivToolTipActive = toolTipActive;
  }
  
  /** Use to attach any object to any panel for the service.
  This object is considered as a service object and shouldn't be affected
  by application related code.
    @param userData A new userData property of the panel*/
  public void setUserData(Object userData)
  {
    ivUserData = userData;
  }
    
  /**
   * Delegates entirely to the draw buffer instead of the default update behaviour.
   */
  public void update(Graphics gor)
  {
    ivDrawBuffer.update(gor);
  }
  

static class IWindowAdapterFrame extends WindowAdapter
{
  private final JctPanel owner;
  IWindowAdapterFrame(JctPanel owner)
  {
    this.owner = owner;
  }
  
  public void windowClosing(WindowEvent evt)  
  {
    Frame f = (Frame)evt.getSource();
	// The toggle docks the panel, disposes f and clears ivFloatingFrame. The listener is then
	// detached from the frame.
	owner.floatModeToggle();
	f.removeWindowListener(this);
	f.dispose();
  }
}

/**
 * Serializable so the listener can be serialized along with the panel. Static with an explicit
 * owner, so it holds no hidden outer reference.
 */
static class IMouseAdapter extends MouseAdapter implements Serializable
{
  private final JctPanel owner;
  IMouseAdapter(JctPanel owner)
  {
    this.owner = owner;
  }
  
  public void mouseEntered(MouseEvent evt)
  {
    owner.mouseEnteredStubPanel(evt);
  }
  public void mouseExited(MouseEvent evt) {
    owner.mouseExitedStubPanel(evt);
  }

  public void mousePressed(MouseEvent evt) {
    owner.mousePressedStubPanel(evt);
  }

  public void mouseReleased(MouseEvent evt) {
    owner.mouseReleasedStubPanel(evt);
  }
            
};


static class IFocusAdapter extends FocusAdapter implements Serializable
{
  private final JctPanel owner;
  IFocusAdapter(JctPanel owner)
  {
    this.owner = owner;
  }
  
  public void focusGained(FocusEvent evt) {
    owner.focusGainedStubPanel(evt);
  }

  public void focusLost(FocusEvent evt) {
    owner.focusLostStubPanel(evt);
  }
}


static class IKeyAdapter extends KeyAdapter implements Serializable
{
  private final JctPanel owner;
  IKeyAdapter(JctPanel owner)
  {
    this.owner = owner;
  }
  
  /**
   * Key presses are routed to keyTypedStubPanel, which does nothing.
   */
  public void keyPressed(KeyEvent evt)
  {
    owner.keyTypedStubPanel(evt);
  }
}


static class IMouseMotionAdapter extends MouseMotionAdapter implements Serializable
{
  private final JctPanel owner;
  public IMouseMotionAdapter(JctPanel owner)
  {
    this.owner = owner;
  }

  public void mouseDragged(MouseEvent evt) {
    owner.mouseDraggedStubPanel(evt);
  }
  
  public void mouseMoved(MouseEvent evt) {
    owner.mouseMovedStubPanel(evt);
  }
};

}
