/*
 * Keeps one process-wide manager, created eagerly in a static field, that coordinates managed
 * top-level windows, drag state, mouse tracking, tooltips and help display. Windows registered
 * through manageWindow are kept in registration order, and the arrange methods walk that list;
 * cascade and tile reshape each window through bringToFront, which broadcasts a focus event to
 * registered listeners. A tooltip starts in showTooltip, which starts a ToolTipTimer; the timer
 * calls timerNotify, which inserts a shared panel at index 0 of the component's top-level
 * container, and hideTip restores that container. updateMousePos calls checkHideTip every time, so
 * mouse tracking also dismisses tooltips.
 */
package com.welmeno.jct;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Class to manage list Jct Components
 */
public class JctManager implements Serializable
{
  /**
   * Runs once, from the ivManager initializer. The client area is the whole screen less a
   * 100-pixel top band, so a 1024x768 screen gives (0,100,1024,668). The license lookup follows,
   * and the garbage thread starts last.
   */
  private JctManager()
  {
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

    ivClientArea = new Rectangle( 0, 100, d.width, d.height - 100 );
    ivTipPanel.setBackground( Color.yellow );
    /* Attempt to find JctMsg Class */
    MsgInt msgclass = null;
    // Tries one class name, then a second; any load or instantiation failure leaves msgclass null,
    // which is reported the same way as an expired evaluation below.
    Class mc = null;
    try
    {
      mc = Class.forName( "com.welmeno.jct.JctMsg" );
    }
    catch (Exception ex) {}
    if (mc == null)
    {
      try
      {
        mc = Class.forName( "com.welmeno.jct.JctMsg1" );
      }
      catch (Throwable ex) {};
    }
    try
    {
      if (mc != null) msgclass = (MsgInt)mc.newInstance();
    }
    catch (Throwable ex) {};

    Date d2 = new Date( (long) System.currentTimeMillis() );

    // The expiry notice appears when no message class loaded, or when the class reports that it
    // expires and its date is already past.
    if ( msgclass == null || (msgclass.getExpire() && msgclass.getDate().before( d2 )))
    {
      String str = "The Acme Java Controls Toolkit Evaluation has expired. Please contact your vendor for an official release!";
      if ( msgclass == null )
	str += ".";
      new JctNoticeFrame( str, 1 ).show();
    }
    if ( msgclass != null && msgclass.getExpire() )
    {
      System.out.println("JCT2 Expires:" + msgclass.getDate() );
    } else if (msgclass == null)
      System.out.println("JCT2 No License");
    // The nag notice is checked apart from expiry, so both notices can appear together.
    if ( msgclass != null && msgclass.getNag() )
    {
      String str = "EVALUATION LICENCE!! The Acme Java Controls Toolkit 2  Expires on:" + msgclass.getDate();
      new JctNoticeFrame( str, 2 ).show();
    }
    ivIsNetscape30 = true;
    enableGarbageThread( true );
  }

  public static JctManager getManager()
  {
    return ivManager;
  }

  public void setTooltipColor( Color color )
  {
    ivTooltipColor = color;
  }

  /**
   * The value goes into ivTooltipBackground, which showTipNetscape applies as the tip panel's
   * foreground color.
   */
  public void setTooltipForeground( Color color )
  {
    ivTooltipBackground = color;
  }
  
  public Color getTooltipForeground()
  {
    return ivTooltipBackground;
  }

  public Color getTooltipColor()
  {
    return ivTooltipColor;
  }
  public void setTooltipFont( Font font )
  {
    ivTooltipFont = font;
    
  }
  public Font getTooltipFont()
  {
    return ivTooltipFont;
  }
  /**
    * Start a drag operation
    * @param comp the dragged component
    * @param x starting mouse x  position when the drag started
    * @param y starting mouse y position when the drag started
    * @param ui the UI component that the component is dragged from
    */
  public void beginDrag( Component comp, int x, int y, Component ui )
  {
    if ( comp instanceof JctPanel )
      JctDrawUtil.getParentFrame( ui );

    ivDragComponent = comp;
    ivDraging = true;

    // Records the start position through updateMousePos, which can also dismiss a tooltip that is
    // showing.
    updateMousePos( x, y, ui );
  }

  /**
   * Requires a prior beginDrag with a JctDropArea component; a null or different component fails
   * the cast before the state is cleared.
   */
  public void endDrag()
  {
    ( (JctDropArea) ivDragComponent ).dragAndDrop( ivDragComponent, 6, 0, 0 );
    ivDragComponent = null;
    ivDraging = false;

    setTarget( null );
  }

  public Component getDragged()
  {
    return ivDragComponent;
  }


  public boolean isDragActive()
  {
    return ivDraging;
  }

  /**
    * Tells manager the current mouse position
    * @param x the mouse x position relative to comp
    * @param y the mouse y position relative to comp
    * @param comp the component that is under the mouse
    */
  public void updateMousePos( int x, int y, Component comp )
  {
    checkHideTip();

    ivLatestComp = comp;
    
    ivLatestMousePos.x = x;
    ivLatestMousePos.y = y;
  }

  /**
   * Converts the stored position, which is relative to ivLatestComp, into desktop coordinates on
   * each call.
   */
  public java.awt.Point getMousePos()
  {
    return JctDrawUtil.translateToDesktop( ivLatestMousePos.x, ivLatestMousePos.y, ivLatestComp );
  }

  Component getComponentUnderMouse()
  {
    return ivLatestComp;
  }

  void setTarget( Component comp )
  {
    if ( ivTarget != comp )
    {
      ivTarget = comp;
    }
  }
  Component getTarget()
  {
    return ivTarget;
  }
  /**
    * Manage an awt Frame.
    * If no windows get managed then
    * certain manager methods will be no-op
    */
  public void manageWindow( Frame w )
  {
    // Windows are appended with no duplicate check, so a window registered twice is arranged
    // twice; listeners get EVT_WINDOW_ADDED after the add.
    ivWindows.addElement( w );
    JctManagerMessageEvent evt = new JctManagerMessageEvent( this );
    evt.initWindowAdded( w );
    broadcast( evt );
  }

  /**
    * Manage a swing JFrame.
    * If no windows get managed then
    * certain manager methods will be no-op
    */
  public void manageWindow( JFrame w )
  {
    ivWindows.addElement( w );
    JctManagerMessageEvent evt = new JctManagerMessageEvent( this );
    evt.initWindowAdded( w );
    broadcast( evt );
  }

  /**
    * Undo a previous manageWindow.
    */
  public void unmanageWindow( Frame w )
  {
    // removeElement drops only the first occurrence, and the removal event is broadcast even when
    // the window was not managed.
    ivWindows.removeElement( w );
    JctManagerMessageEvent evt = new JctManagerMessageEvent( this );
    evt.initWindowRemoved( w );
    broadcast( evt );
  }

  /**
    * Undo a previous manageWindow.
    */
  public void unmanageWindow( JFrame w )
  {
    ivWindows.removeElement( w );
    JctManagerMessageEvent evt = new JctManagerMessageEvent( this );
    evt.initWindowRemoved( w );
    broadcast( evt );
  }

  /**
    * Cascade Resize and position managed windows
    */
  public void cascadeWindows()
  {
    // Each window is two thirds of the screen size, not of the client area, and steps 20 pixels
    // down and right. With a 1200x900 screen and client area (0,100,1200,800), windows are
    // 800x600. x returns to 0 once xx+800 exceeds 1200 (at xx=420), and y returns to 100 once
    // yy+600 exceeds 900 (at yy=320).
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    int incre = 20;
    int xx = ivClientArea.x;
    int yy = ivClientArea.y;
    int w = (int)( d.width * 0.6666666666666666 );
    int h = (int)( d.height * 0.6666666666666666 );
    for ( int i = 0; i < ivWindows.size(); i++ )
    {
      Frame comp = (Frame)ivWindows.elementAt( i );
      comp.reshape( xx, yy, w, h );
      bringToFront( comp );
      xx += incre;
      yy += incre;
      if ( xx + w > ivClientArea.width + ivClientArea.x )
	xx = ivClientArea.x;
      if ( yy + h > ivClientArea.height + ivClientArea.y )
	yy = ivClientArea.y;
    }
  }

  /**
    * Set size used to resize windows when minimizeWindows() is called
    * default value is 50,35
    */
  public void setMinimizeSize( int w, int h )
  {
    // Only minimizeWindows reads this size.
    ivMinimizeSize.width = w;
    ivMinimizeSize.height = h;
  }

  /**
    * Minimize all of the managed windows.
    * This method when no windows have been managed
    * is a no-op
    */
  public void minimizeWindows()
  {
    for ( int i = 0; i < ivWindows.size(); i++ )
    {
      Component comp = (Component)ivWindows.elementAt( i );
      // resize keeps each window's position, so minimized windows stay where they were.
      comp.resize( ivMinimizeSize.width, ivMinimizeSize.height );
    }
  }

  /**
    * Maximize all of the managed windows.
    * This method when no windows have been managed
    * is a no-op
    */
  public void maximizeWindows()
  {
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    for ( int i = 0; i < ivWindows.size(); i++ )
    {
      Component comp = (Component)ivWindows.elementAt( i );
      // Every window gets the full client area, so they end up stacked on top of one another.
      comp.reshape( ivClientArea.x, ivClientArea.y, ivClientArea.width, ivClientArea.height );
    }
  }


  /**
    * Hide all of the managed windows.
    * This method when no windows have been managed
    * is a no-op
    */
  public void hideWindows()
  {
    for ( int i = 0; i < ivWindows.size(); i++ )
    {
      Component comp = (Component)ivWindows.elementAt( i );
      comp.hide();
    }
  }

  /**
    * Show all of the managed windows.
    * This method when no windows have been managed
    * is a no-op
    */
  public void showWindows()
  {
    for ( int i = 0; i < ivWindows.size(); i++ )
    {
      Component comp = (Component)ivWindows.elementAt( i );
      comp.show();
    }
  }


  /**
    * Tile managed windows horizontaly across and then down
    */
  public void tileWindowsHorizontal()
  {
    Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
    int topreserve = 50;
    int numcols, numrows;
    /* Check if Max number of columns specified that would impact */
    if ( ivWindows.size() == 0 )
      return;
    // numcols = ceil(n / ivMaxWindowsPerRow) and numrows = ceil(n / numcols), and windows fill
    // each column top to bottom. With 5 windows, a limit of 4 and a 1200x800 client area:
    // numcols=2, plurows=3, w=600, h=266.
    numcols = ivWindows.size() / ivMaxWindowsPerRow;
    if ( ivWindows.size() % ivMaxWindowsPerRow > 0 )
      numcols++;
    numrows = ivWindows.size() / numcols;
    if ( ivWindows.size() % numcols > 0 )
      numrows++;

    /* Limit the number of rows */
    int plurows = java.lang.Math.min( numrows, 4 );

    int xx = ivClientArea.x;
    int yy = ivClientArea.y;
    int w = (int)( (float)ivClientArea.width / (float)numcols );
    int h = (int)( (float)ivClientArea.height / (float)plurows );
    int residuecol = 0;
    int residuerow = 0;

    for ( int j = 0; j < numcols; j++ )
    {
      // A last column with fewer than plurows windows spreads them over the full height. With 5
      // windows, column 1 holds 2, so h becomes 800/2=400.
      if ( ( ivWindows.size() - ( j * plurows ) ) < plurows )
      {
	residuecol = 1;
	h = (int)( ivClientArea.height / (float)( ivWindows.size() - ( j * plurows ) ) );
      }
      int xx1 = xx + ( j * w );
      int yy1 = yy;
      for ( int i = 0; i < plurows; i++ )
      {
	int idx = ( j * plurows ) + i;
	if ( idx < ivWindows.size() )
	{
	  Component comp = (Component)ivWindows.elementAt( idx );
	  comp.reshape( xx1, yy1, w, h );
	  bringToFront( comp );
	  yy1 += h;
	}
      }
    }
  }

  /**
    * Tile managed windows down and the across
    */
  public void tileWindowsVertical()
  {
    Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
    int topreserve = 50;
    int numcols, numrows;
    /* Check if Max number of columns specified that would impact */
    if ( ivWindows.size() == 0 )
      return;
    // Same arithmetic as the horizontal tiling with the axes swapped: rows of plurows windows run
    // across, and numcols rows stack down.
    numcols = ivWindows.size() / ivMaxWindowsPerColumn;
    if ( ivWindows.size() % ivMaxWindowsPerColumn > 0 )
      numcols++;
    numrows = ivWindows.size() / numcols;
    if ( ivWindows.size() % numcols > 0 )
      numrows++;

    /* Limit the number of rows */
    int plurows = java.lang.Math.min( numrows, 4 );

    int xx = ivClientArea.x;
    int yy = ivClientArea.y;
    int w = (int)( (float)ivClientArea.width / (float)plurows );
    int h = (int)( (float)ivClientArea.height / (float)numcols );
    int residuecol = 0;
    int residuerow = 0;

    for ( int j = 0; j < numcols; j++ )
    {
      // A short last row widens its windows. With 5 windows on a width of 1200, row 1 holds 2, so
      // w becomes 600.
      if ( ( ivWindows.size() - ( j * plurows ) ) < plurows )
      {
	residuecol = 1;
	w = (int)( ivClientArea.width / (float)( ivWindows.size() - ( j * plurows ) ) );
      }
      int xx1 = xx;
      int yy1 = yy + ( j * h );
      for ( int i = 0; i < plurows; i++ )
      {
	int idx = ( j * plurows ) + i;
	if ( idx < ivWindows.size() )
	{
	  Component comp = (Component)ivWindows.elementAt( idx );
	  comp.reshape( xx1, yy1, w, h );
	  bringToFront( comp );
	  xx1 += w;
	}
      }
    }
  }

  /**
    * Retrieve the managed windows in chronological (time based) order
    */
  public Vector getWindowList()
  {
    // Returns a new Vector, so callers can change the list without changing the managed set; the
    // windows themselves are shared.
    Vector v = new Vector();
    for ( int i = 0; i < ivWindows.size(); i++ )
      v.addElement( ivWindows.elementAt( i ) );
    return v;
  }


  /**
    * Bring Component to foreground
    */
  public void bringToFront( Component comp )
  {
    // Hiding and then showing the window raises it. comp must be a Frame (a JFrame is one),
    // because any other component reaches the JFrame cast.
    comp.hide();
    comp.show();
    JctManagerMessageEvent evt = new JctManagerMessageEvent( this );

    if ( comp instanceof Frame )
      evt.initWindowFocus( (Frame)comp );
    else
      evt.initWindowFocus( (JFrame)comp );
    broadcast( evt );
  }
  /**
    * Set an area within which managed windows are to operate
    */
  public void setClientArea( Rectangle r )
  {
    // Stores the caller's Rectangle itself, so later changes to it move the area used by the
    // arrange methods.
    ivClientArea = r;
  }

  /**
    * register a managelistener to get messages
    * about any managed window focus changes
    */
  public void registerForManagerMessages( JctManagerMessageListener listener )
  {
    // Duplicates are not checked, so a listener registered twice is called twice for each event.
    ivRegs.addElement( listener );
  }

  /**
    * unregister a managelistener
    */
  public void unregisterForManagerMessages( JctManagerMessageListener listener )
  {
    ivRegs.removeElement( listener );
  }

  /**
    * Show a tooltip
    */
  public synchronized void showTooltip( int x, int y, Component comp, String text )
  {
    // The same component only updates the origin and keeps its running timer. A new component
    // destroys the old timer, hides any shown tip and starts a fresh timer.
    if ( ivTimer != null )
      ivTimer.touch();
    if ( comp == ivToolTipComp )
    {
      ivToolTipOrigin.x = x;
      ivToolTipOrigin.y = y;
      return;
    }
    if ( ivTimer != null )
    {
      ivTimer.destroy();
      ivTimer = null;
    }
    hideTip();
    ivTipText = text;
    ivToolTipComp = comp;
    ivToolTipOrigin = new Point( x, y );
    ivTimer = new ToolTipTimer();
    ivTimer.reset( comp, new Point( x, y ) );
    ivTimer.start();
  }

  /**
    * Hide a tooltip if ise displayed and comp is the
    * component that it is associated with
    */
  public void hideTooltip( Component comp )
  {
    if ( ivToolTipComp == comp )
      hideTip();
  }

  public void setAppletContext( AppletContext context )
  {
    ivAppletContext = context;
  }

  public void setWebBrowser( String wb )
  {
    ivBrowserPath = wb;
  }

  public String getWebBrowser()
  {
    return ivBrowserPath;
  }

  /**
    * Show help file in a web browser
    */
  public void showFullHelp( URL url )
  {
   // An applet context takes priority. Otherwise the configured program is run with the URL as its
   // argument, and any browser process started earlier is destroyed first.
   if ( ivAppletContext != null )
	ivAppletContext.showDocument( url, "Help Window" );
   else
   {
    String str[] = new String[2];
    str[0] = ivBrowserPath;
    str[1] = url.toExternalForm();
    try
    {
      if ( ivHelpBrowser != null )
        ivHelpBrowser.destroy();
      ivHelpBrowser = Runtime.getRuntime().exec( str );
    }
    catch ( Exception ex )
    {
      // On a failed launch the user is asked once for the program. The flag is set before the
      // retry, so a second failure ends without recursing again.
      if ( !ivAskedAboutBrowser )
      {
        queryForWebBrowser();
        ivAskedAboutBrowser = true;
        showFullHelp( url );
      }
    }
   }
  }

  private void queryForWebBrowser()
  {
    // The throwaway frame exists only to own the FileDialog. If the dialog is cancelled, both
    // getters return null, and concatenation yields the string "nullnull".
    Frame w1 = new Frame( "Dummy" );
    w1.show();
    w1.hide();
    FileDialog fd = new FileDialog( w1, "Where is your browser program" );
    fd.show();
    ivBrowserPath = fd.getDirectory() + fd.getFile();
    fd.dispose();
    w1.dispose();
  }

  /**
    * Show context sensitive help
    */
  public void showContextHelp( URL url )
  {
    showFullHelp( url );
  }

  /**
    * Called by the tooltip timer; shows the tooltip if the timer
    * still belongs to the current tooltip component
    */
  synchronized void timerNotify()
  {
    // Ignores a timer whose component is no longer the tooltip component.
    if ( ivTimer != null && ivTimer.getComp() == ivToolTipComp )
      showTip();
  }

  public void setJctDataPath( URL url )
  {
    ivJctDataPath = url;
  }
  public URL getJctDataPath()
  {
    return ivJctDataPath;
  }
  /**
    * Check if tooltip needs to be hidden
    * this is done based on the mouse position
    */
  void checkHideTip()
  {
    //If no tooltip
    if ( ivTimer == null )
      return;
    // showTooltip updates ivToolTipOrigin on the same component but leaves the timer's point
    // unchanged. Mouse movement therefore makes the points differ, the tip is hidden and
    // ivToolTipComp is cleared, so the next showTooltip starts a new timer.
    if ( ivTimer.getComp() != ivToolTipComp
	 || ( ivTimer.getPoint() != null && !ivTimer.getPoint().equals( ivToolTipOrigin ) ) )
      hideTip();
  }

  private void showTip1()
  {
  }
  private Container getNextToTopLevel( Component comp )
  {
    // Climbs from comp's parent until the next parent is a Frame or null, returning the child of
    // the frame; comp must have a parent.
    Container c = comp.getParent();

    do
    {
      if ( !(c.getParent() instanceof Frame) && c.getParent() != null )
        c = c.getParent();
      else
        break;
    }
    while ( true );
    return c;
  }
  private synchronized void showTip()
  {
    if ( ivToolTipInserted )
      hideTip();

    if ( !ivToolTipInserted )
      showTipNetscape();
  }
  private void showTipNetscape()
  {
    // If no top-level container is found, nothing is shown and ivToolTipInserted stays false.
    Container top = JctTopLevelContainer.getTop( ivToolTipComp );

    if ( top != null )
    {
      ivTipContainer = top;
      // Saves the layout so hideTipNetscape can restore it; the null layout keeps the absolute tip
      // bounds from being overridden.
      ivToolTipCompLayout = top.getLayout();
      top.setLayout( null );
      ivTipPanel.hide();
      ivTipPanel.reshape( 0, 0, 1, 1 );

      ivTipPanel.setBackground( ivTooltipColor );
      ivTipPanel.setForeground( ivTooltipBackground );
      if ( ivTooltipFont != null )
        ivTipPanel.setFont( ivTooltipFont );
      ivTipPanel.setBufferMode( 1 );
      ivTipPanel.setCaption( ivTipText );

      // Index 0 matters because hideTipNetscape removes whatever component sits at index 0.
      top.add( ivTipPanel, 0 );
      Insets ins = top.insets();
      Rectangle tipbounds = top.bounds();

      Point p = new Point( ivToolTipOrigin.x, ivToolTipOrigin.y );
      // The origin is converted into top's coordinates, then moved 15 pixels right of the pointer.
      translateToParent( ivToolTipComp, top, p );
      Dimension d = ivTipPanel.preferredSize();
      p.x += 15;
      clipTransform( p, top.size(), d );
      ivTipPanel.reshape( p.x, p.y, d.width, d.height );
      ivTipPanel.setBorderVisible( true );
      ivTipPanel.getBounds();
      ivTipPanel.show();
      ivToolTipInserted = true;
    }
  }
  /**
   * Changes p in place to keep the tip inside fprime. With fprime 400x300, tip 100x20 and p
   * (350,290): y becomes 300-40=260; x first becomes 400-110=290, which puts the tip under the
   * original x, so x becomes 350-100-20=230.
   */
  private void clipTransform( Point p, Dimension fprime, Dimension d )
  {
    int origx = p.x;
    int origy = p.y;
    boolean yclip = false;
    boolean xclip = false;
    if ( p.y + d.height >= fprime.height - 10 )
    {
      p.y = fprime.height - ( d.height * 2 );
      if ( p.y < 0 )
	p.y = fprime.height - d.height;
      yclip = true;
    }
    if ( p.x + d.width > fprime.width )
    {
      p.x = fprime.width - ( 10 + d.width );
      if ( p.x < origx && origx < p.x + d.width )
	p.x = origx - d.width - 20;
      if ( p.x < 0 )
	p.x = origx;
      xclip = true;
    }
  }
  public void insertOnTop( Container parent, Component c )
  {
    // Hides every child, adds c at index 0, then shows them all, c included.
    Vector regs = new Vector();
    for ( int i = 0; i < parent.countComponents(); i++ )
    {
      parent.getComponent( i ).hide();
    }
    parent.add( c, 0 );
    for ( int i = 0; i < parent.countComponents(); i++ )
    {
      parent.getComponent( i ).show();
    }
  }
  public String getJctVersion()
  {
    return "2.14.1 (Ridgeway)";
  }

  public void enableGarbageThread( boolean state )
  {
    // Repeated calls with the same state do nothing, because a thread is created only when none
    // exists and destroyed only when one does.
    if ( state == false && ivGarbageThread != null )
    {
      ivGarbageThread.destroy();
      ivGarbageThread = null;
    }
    else
      if ( state == true && ivGarbageThread == null )
      {
        ivGarbageThread = new JctGarbageThread();
        ivGarbageThread.start();
      }
  }

  public boolean isEnableGarbageThread()
  {
    if ( ivGarbageThread != null )
      return true;
    return false;
  }

  private synchronized void hideTip()
  {
    // A shown tip is removed but its timer is kept; a tip still pending has its timer destroyed
    // instead.
    if ( ivToolTipInserted )
    {
      ivToolTipInserted = false;
      hideTipNetscape();
      ivToolTipComp = null;
      ivTipContainer = null;
    }
    else
    {
      if ( ivTimer != null )
      {
        ivTimer.destroy();
        ivTimer = null;
      }
      ivToolTipComp = null;
      ivTipContainer = null;
    }
  }
  private void hideTipNetscape()
  {
    if ( ivTipContainer != null )
    {
      // Restores the saved layout and removes index 0, which is assumed to still hold the tip
      // panel.
      ivTipContainer.setLayout( ivToolTipCompLayout );

      ivTipContainer.remove( ivTipContainer.getComponent( 0 ) );
      ivTipContainer.invalidate();
      ivTipContainer.validate();
      ivToolTipComp = null;
      ivTipContainer = null;
    }
  }
  private void broadcast( JctManagerMessageEvent evt )
  {
    // Listeners are called synchronously in registration order; because size() is read on every
    // pass, a listener added during a broadcast is also called.
    for ( int i = 0; i < ivRegs.size(); i++ )
    {
      JctManagerMessageListener ml = (JctManagerMessageListener)ivRegs.elementAt( i );
      ml.JctManagerMessage( evt );
    }
  }
  private JctPanel getParentJctPanel( Component comp )
  {
    Component pn = null;
    // Keeps overwriting pn while climbing, so the outermost JctPanel ancestor (comp included) is
    // returned.
    Component riter = comp;
    if ( riter instanceof JctPanel )
      pn = riter;
    while ( riter != null )
    {
      riter = riter.getParent();
      if ( riter instanceof JctPanel )
	pn = riter;
    }
    if ( pn != null )
      return (JctPanel)pn;
    else
      return null;
  }
  private void translateToParent( Component comp, Component parent, java.awt.Point p )
  {
    Component iter = comp;
    // Adds each bounds offset up to, but not including, parent; if parent is not an ancestor, the
    // offsets are summed up to the root.
    while ( iter != null && iter != parent )
    {
      Rectangle r = iter.bounds();
      p.x += r.x;
      p.y += r.y;
      iter = iter.getParent();
    }
  }



  /**
   * Initialized when the class loads, so the license notices and the garbage thread start on the
   * first use of JctManager.
   */
  private static final JctManager ivManager = new JctManager();
  private Component ivDragComponent;
  private boolean ivDraging = false;
  private Component ivTarget;
  /**
   * Managed windows in registration order; every arrange method and getWindowList read this order.
   */
  private Vector ivWindows = new Vector();
  private Rectangle ivClientArea;
  /**
   * The tiling methods use these limits as divisors, so they must stay above zero.
   */
  private int ivMaxWindowsPerColumn = 4;
  private int ivMaxWindowsPerRow = 4;
  private Vector ivRegs = new Vector();
  /**
   * Position relative to ivLatestComp, reused in place by updateMousePos.
   */
  private Point ivLatestMousePos = new Point( 0, 0 );
  private Component ivLatestComp;
  private Component ivToolTipComp;
  private java.awt.LayoutManager ivToolTipCompLayout;
  /**
   * Pointer position for the current tip, relative to ivToolTipComp.
   */
  private java.awt.Point ivToolTipOrigin;
  private String ivTipText;
  private Container ivTipContainer;

  private Jct3DPanel ivCurrentTipPanel;
  private JPanel ivCurrenTipJPanel;


  /**
   * True only while the tip panel sits in ivTipContainer.
   */
  private boolean ivToolTipInserted = false;
  private ToolTipTimer ivTimer;
  private Frame ivFakeFrame = new Frame();
  /**
   * One panel is reused for every tooltip, moved between containers as needed.
   */
  private Jct3DPanel ivTipPanel = new Jct3DPanel( 1, 0, 1, 0, 0, "This is a test" );
  private boolean ivIgnore;
  private Process ivHelpBrowser;
  private String ivBrowserPath = "C:/Program Files/Netscape/Navigator/Program/Netscap";
  private AppletContext ivAppletContext;
  private boolean ivAskedAboutBrowser = false;
  private URL ivJctDataPath;
 private java.util.Date ivBetaExpire = new java.util.Date(97,6,30);
 private boolean ivIsNetscape30 = false;
  private JctGarbageThread ivGarbageThread;
  private Color ivTooltipColor = Color.yellow;
  private Font ivTooltipFont;
  private Color ivTooltipBackground = Color.black;
  private Dimension ivMinimizeSize = new Dimension( 50, 35 );
}
