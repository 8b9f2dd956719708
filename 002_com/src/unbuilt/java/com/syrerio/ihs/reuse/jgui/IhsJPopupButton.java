/*
 * A button that shows its IhsMenu in an IhsJPopUp window. Releasing the mouse or the Enter key on
 * the button calls buttonUp, which opens a window when none is open and disposes it when one is.
 * Four listener objects, built in field initializers and registered by the constructor, send the
 * button's mouse events to the open window through passEventToWindow and keep fMouseEnter_
 * current. That flag decides whether a focus loss closes the window. The popup reports its own
 * events back through popUpHandleEvent, where a chosen menu item reaches the itemSelected hook
 * that subclasses override.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsColorWindow;
import com.syrerio.ihs.reuse.gui.IhsIPopUpInterface;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractButton;
import javax.swing.JWindow;

/**
 * An object of the IhsJPopupButton class has a default button interface and a pull
 * down menu.
 */
public class IhsJPopupButton
   extends IhsJButton
     implements IhsIPopUpInterface
{
  private static final String copyright =
  "Licensed Materials-Property of IBM\n" +
  "5697-ENV\n" +
  "(c)IBM Corp. 1997,2002\n" +
  "All rights reserved";

  private static final String CLASS_NAME = "IhsJPopupButton";

  /**
   * The open popup, or null when none is shown. buttonUp toggles on this null check, and only
   * createWindow's IhsJPopUp result is ever stored here.
   */
  private JWindow myWindow_ = null;
  private Frame theViewFrame_ = null;
  private IhsMenu myMenu_ = null;
  /**
   * When false, createWindow turns selection off in the popup and packs its labels with no
   * spacing.
   */
  private boolean fSelectionEnabled_ = false;
  /**
   * Copied from the constructor's fDown argument; createWindow passes it to the popup and uses it
   * to pick the vertical offset.
   */
  private boolean fPopUp_ = true; //pop up direction
  /**
   * True after a press, entry or drag on the button, or an Enter press on it. A popup focus loss
   * closes the window only while this is false.
   */
  private boolean fMouseEnter_ = false;
  private boolean toggleState_ = true;
  /**
   * Zero or negative means the popup takes the button's width at the moment it is created.
   */
  private int windowWidth_ = 0;
  /**
   * Kept in fields so RMouseMotionAdapter can call the mouse listener's mouseReleased directly.
   * These initializers run after super(label) and before the constructor body registers them.
   */
  private RMouseAdapter myMouseListener_ = new RMouseAdapter( this );
  private RMouseMotionAdapter myMouseMotionListener_ = new RMouseMotionAdapter( this );
  private RKeyAdapter myKeyListener_ = new RKeyAdapter( this );
  private RFocusAdapter myFocusListener_ = new RFocusAdapter( this );
  /**
   * Changed only by MOUSE_ENTERED and MOUSE_EXITED in passEventToWindow and read by onButton;
   * unlike fMouseEnter_, it ignores presses, drags and keys.
   */
  private boolean hoverButton_ = false;

  private static final int SPACE_BETWEEN_LABELS = 0;
  private static final int FONT_SIZE = 12;
  /**
   * Compared with KeyEvent.getKeyCode(); this is the same value as KeyEvent.VK_ENTER.
   */
  private static final int ENTER = 10;

  /**
   * Constructor
   * @param viewFrame the view Frame this IhsJButton is on
   * @param label the button label
   * @param fSelectionEnabled fSelectionEnabled
   * @param fDown fDown
   */
  public IhsJPopupButton( Frame viewFrame,
			  String label,
			  boolean fSelectionEnabled,
			  boolean fDown )
  {
    super( label );
    this.theViewFrame_ = viewFrame;
    this.fPopUp_ = fDown;
    this.fSelectionEnabled_ = fSelectionEnabled;

    // The menu starts empty; items are added later through add, or setMenu swaps in another menu.
    newMenu();

    this.addMouseListener( myMouseListener_ );
    this.addMouseMotionListener( myMouseMotionListener_ );
    this.addKeyListener( myKeyListener_ );
    this.addFocusListener( myFocusListener_ );
  }

  /**
   * Add a MenuItem to the popup
   * @param anItem menu item you wish to add to the popup
   */
  public void add( MenuItem anItem )
  {
    myMenu_.add( anItem );
  }

  /**
   * Add a string item to the popup
   * @param anItem The string you wish to display
   */
  public void add( String anItem )
  {
    myMenu_.add( anItem );
  }

  /**
   * Handle a button up event
   */
  protected void buttonUp()
  {
    // A second activation while the window is open closes it; repaint schedules a redraw of the
    // button.
    if ( myWindow_ != null )
    {
      this.repaint();
      disposeWindow();
    }
    else
    {
      myWindow_ = createWindow();
    }
  }

  /**
   * Handles the creation of the window for the popup button
   */
  protected JWindow createWindow()
  {
    IhsJPopUp myWindow = null;

    if ( fPopUp_ )
    {
      myWindow =
	new IhsJPopUp( this, this, 0, 0, myMenu_, fPopUp_, false );
    }
    else
    {
      // Here the vertical offset is the button's current height rather than 0.
      myWindow =
	new IhsJPopUp(
	  this, this, 0, this.getSize().height, myMenu_, fPopUp_, false );

    }

    // Every popup uses 12-point plain Helvetica, whatever font the button has.
    myWindow.setFont( new Font( "Helvetica", Font.PLAIN, FONT_SIZE) );
    myWindow.setFitWithinView( false );

    // remeasure runs after the selection and spacing changes, so it works from both new settings.
    if ( !fSelectionEnabled_ )
    {
      myWindow.setSelectionEnabled( fSelectionEnabled_ );
      myWindow.setLabelSpacing( SPACE_BETWEEN_LABELS );
      myWindow.remeasure();
    }

    // Example: if setWindowWidth was never called (width 0), a 90-pixel-wide button gets a
    // 90-pixel popup; after setWindowWidth(150) the popup is 150 wide whatever the button's size.
    if ( windowWidth_ <= 0 )
    {
      myWindow.setWidth( this.getSize().width );
    }
    else
    {
      myWindow.setWidth( windowWidth_ );
    }

    myWindow.setVisible( true );
    return myWindow;
  }

  /**
   * disposeWindow
   * @return boolean
   */
  public boolean disposeWindow()
  {
    // Returns true only when a window was open; with no popup it does nothing and returns false,
    // so repeated calls are fine.
    boolean fDisposed = false;

    if ( myWindow_ != null )
    {
      myWindow_.dispose();
      myWindow_ = null;
      fDisposed = true;
    }
    return fDisposed;
  }

  /**
   * getMenu
   * @return IhsMenu
   */
  public IhsMenu getMenu()
  {
    return myMenu_;
  }

  /**
   * itemSelected
   * @param anItem MenuItem
   */
  public void itemSelected( MenuItem anItem )
  {
    //  for overriding by subclasses
  }

  /**
   * Sets the menu to a new one
   */
  public void newMenu()
  {
    // Items added earlier are no longer in this button's menu, and an already open popup keeps the
    // previous menu object it was built with.
    myMenu_ = new IhsMenu( "" );
  }

  /**
   * Is the mouse over this button.
   * @return true or false
   */
  public boolean onButton()
  {
    return hoverButton_;
  }

  /**
   * Dispatch events onto the popup window
   * @param anEvent The event that occured
   */
  protected void passEventToWindow ( AWTEvent anEvent )
  {
    //  track whether the mouse is over this button
    if ( anEvent.getID() == MouseEvent.MOUSE_ENTERED )
    {
      // The button's listeners and popUpHandleEvent both route events here. Enter and exit events
      // only update hoverButton_; other events reach the open popup unless the popup itself sent
      // them, which stops its own events from coming back to it. The IhsJPopUp cast holds because
      // myWindow_ is set only from createWindow.
      hoverButton_ = true;
    }
    else if ( anEvent.getID() == MouseEvent.MOUSE_EXITED )
    {
      hoverButton_ = false;
    }

    // Forward the event to the popup window (unless it is a color window),
    // skipping events from the window itself and enter/exit events.

    if ( myWindow_ != null
	 && !( (Object)myWindow_ instanceof IhsColorWindow )
	 && anEvent.getSource() != myWindow_
	 && anEvent.getID() != MouseEvent.MOUSE_EXITED
	 && anEvent.getID() != MouseEvent.MOUSE_ENTERED )
    {
      ((IhsJPopUp)myWindow_).popUpHandleEvent( anEvent );
    }
  }

  /**
   * This is the popup handler. This is called by the pullDown frame when events
   * occur on itself.
   * @param anEvent AWTEvent
   * @return boolean
   */
  public boolean popUpHandleEvent( AWTEvent anEvent )
  {
    // Always returns true, whatever the event ID; IDs not listed here are ignored.
    switch ( anEvent.getID() )
    {
       case MouseEvent.MOUSE_PRESSED:
       case MouseEvent.MOUSE_RELEASED:
       case MouseEvent.MOUSE_EXITED:
       case MouseEvent.MOUSE_ENTERED:
       case MouseEvent.MOUSE_DRAGGED:
	 // These go through the same filter as the button's own events, so any event whose source is
	 // the popup is dropped there.
	 passEventToWindow( anEvent );
	 break;

       case ActionEvent.ACTION_PERFORMED:
	 if ( anEvent.getSource() instanceof MenuItem
	      || anEvent.getSource() instanceof CheckboxMenuItem )
	 {
	   // After a pick, the popup closes only if the button's model reports selected; itemSelected
	   // runs either way. CheckboxMenuItem extends MenuItem, so the cast below holds for both
	   // tested types.
	   if ( ((AbstractButton)this).getModel().isSelected() )
	   {
	     disposeWindow();
	   }
	   itemSelected( (MenuItem)anEvent.getSource() );
	 }
	 break;

       case FocusEvent.FOCUS_LOST:
	 if ( anEvent.getSource() instanceof IhsJPopUp
	      && !fMouseEnter_ )
	 {
	   // When fMouseEnter_ is true the popup is kept. If a click on the button closed it here
	   // first, the release would find myWindow_ null and buttonUp would open it again.
	   disposeWindow();
	 }
	 break;
    }
    return true;
  }

  /**
   * setMenu
   * @param aList IhsMenu
   */
  public void setMenu( IhsMenu aList )
  {
    // Stores the given menu object itself, so later add calls change that object; passing null
    // makes add throw a NullPointerException.
    myMenu_ = aList;
  }

  /**
   * setWindowWidth sets the width of the pop up
   * @param width pass in a int number
   */
  public void setWindowWidth( int width )
  {
    windowWidth_ = width;
  }

  /**
   * Events are passed onto the popup window upon occuring on the button.
   */
  static class RMouseAdapter extends MouseAdapter
  {
    private static final String RASRMouseAdapter =
       CLASS_NAME + ".RMouseAdapter";
    private static final String RASmousePressed =
       CLASS_NAME + ".RMouseAdapter:mousePressed(MouseEvent)";
    private static final String RASmouseReleased =
       CLASS_NAME + ".RMouseAdapter:mouseReleased(MouseEvent)";
    private static final String RASmouseEntered =
       CLASS_NAME + ".RMouseAdapter:mouseEntered(MouseEvent)";
    private static final String RASmouseExited =
       CLASS_NAME + ".RMouseAdapter:mouseExited(MouseEvent)";

    private final IhsJPopupButton owner;

    /**
     * Constructor
     * @param owner is the button that is the owner
     */
    RMouseAdapter( IhsJPopupButton owner )
    {
      this.owner = owner;
    }

    /**
     * mouseEntered
     * @param evt the MouseEvent
     */
    public void mouseEntered( java.awt.event.MouseEvent evt )
    {
      boolean rasOn = IhsRAS.traceOn( 64, 2 );
      long rasTime = 0;

      if ( rasOn )
	rasTime = IhsRAS.methodEntry( RASRMouseAdapter + ":mouseEntered(MouseEvent)",
				      IhsRAS.toString( evt ) );

      owner.passEventToWindow( evt );

      int x = evt.getX();
      int y = evt.getY();

      // An entry from the button marks the pointer as on it, and an entry reported from any other
      // source clears the flag. Events with x or y equal to -1 leave the flag unchanged.
      if ( x != -1 && y != -1 && evt.getSource() == owner )
      {
	owner.fMouseEnter_ = true;
      }
      else if ( x != -1 && y != -1 && evt.getSource() != owner )
      {
	owner.fMouseEnter_ = false;
      }

      if ( rasOn )
	IhsRAS.methodExit( RASRMouseAdapter + ":mouseEntered(MouseEvent)", rasTime );
    }

    /**
     * mouseExited
     * @param evt the MouseEvent
     */
    public void mouseExited( java.awt.event.MouseEvent evt )
    {
      boolean rasOn = IhsRAS.traceOn( 64, 2 );
      long rasTime = 0;

      if ( rasOn )
	rasTime =
	IhsRAS.methodEntry( RASRMouseAdapter + ":mouseExited(MouseEvent)",
			    IhsRAS.toString( evt ) );

      owner.passEventToWindow( evt );

      int x = evt.getX();
      int y = evt.getY();

      // Only an exit from the button clears the flag; exits reported from other sources leave it
      // as it is.
      if ( x != -1 && y != -1 && evt.getSource() == owner )
      {
	owner.fMouseEnter_ = false;
      }

      if ( rasOn )
	IhsRAS.methodExit( RASRMouseAdapter + ":mouseExited(MouseEvent)", rasTime );
    }

    /**
     * mousePressed
     * @param evt the MouseEvent
     */
    public void mousePressed( java.awt.event.MouseEvent evt )
    {
      boolean rasOn = IhsRAS.traceOn( 64, 2 );
      long rasTime = 0;

      if ( rasOn )
	rasTime =
	IhsRAS.methodEntry( RASRMouseAdapter + ":mousePressed(MouseEvent)",
			    IhsRAS.toString( evt ) );

      owner.passEventToWindow( evt );

      int x = evt.getX();
      int y = evt.getY();

      // A press on the button sets the flag, so a FOCUS_LOST handled afterwards keeps the window
      // open until the release toggles it.
      if ( x != -1 && y != -1
	   && evt.getSource() == owner )
      {
	owner.fMouseEnter_ = true;
      }

      if ( rasOn )
	IhsRAS.methodExit( RASRMouseAdapter + ":mousePressed(MouseEvent)", rasTime );
    }

    /**
     * mouseReleased
     * @param evt the MouseEvent
     */
    public void mouseReleased( java.awt.event.MouseEvent evt )
    {
      boolean rasOn = IhsRAS.traceOn( 64, 2 );
      long rasTime = 0;

      if ( rasOn )
	rasTime =
	IhsRAS.methodEntry( RASRMouseAdapter + ":mouseReleased(MouseEvent)",
			    IhsRAS.toString( evt ) );

      owner.passEventToWindow( evt );

      int x = evt.getX();
      int y = evt.getY();

      if ( x != -1 && y != -1
	   && evt.getSource() == owner
	   && owner.toggleState_ )
      {
	// Only a release on the button itself toggles the popup, and only while toggleState_ is true.
	owner.buttonUp();
      }

      if ( rasOn )
	IhsRAS.methodExit( RASRMouseAdapter + ":mouseReleased(MouseEvent)", rasTime );
    }
  }

  /**
   * RMouseMotionAdapter class
   */
  static class RMouseMotionAdapter extends MouseMotionAdapter
  {
    private static final String RASRMouseMotionAdapter =
       CLASS_NAME + ".RMouseMotionAdapter";
    private static final String RASmouseDragged =
       CLASS_NAME + ".RMouseMotionAdapter:mouseDragged(MouseEvent)";

    private final IhsJPopupButton owner;

    /**
     * Constructor
     */
    RMouseMotionAdapter( IhsJPopupButton owner )
    {
      this.owner = owner;
    }

    /**
     * mouseDragged
     * @param evt the MouseEvent
     */
    public void mouseDragged( java.awt.event.MouseEvent evt )
    {
      boolean rasOn = IhsRAS.traceOn( 64, 2 );
      long rasTime = 0;

      if ( rasOn )
	rasTime =
	IhsRAS.methodEntry( RASRMouseMotionAdapter + ":mouseDragged(MouseEvent)",
			    IhsRAS.toString( evt ) );

      owner.passEventToWindow( evt );

      int x = evt.getX();
      int y = evt.getY();

      // Dragging over the button marks it as entered, the same way mouseEntered does.
      if ( x != -1 && y != -1 && evt.getSource() == owner )
      {
	owner.fMouseEnter_ = true;
      }
      else if ( x != -1
		&& y != -1
		&& evt.getSource() != owner )
      {
	owner.fMouseEnter_ = false;
	// A drag reported from elsewhere goes to mouseReleased as if it were a release. That call
	// forwards the same drag event to the popup a second time, and because the source is not the
	// button it does not call buttonUp.
	owner.myMouseListener_.mouseReleased( evt );
      }

      if ( rasOn )
	IhsRAS.methodExit( RASRMouseMotionAdapter + ":mouseDragged(MouseEvent)", rasTime );
    }
  }

  static class RKeyAdapter
     extends KeyAdapter
  {
    private static final String RASRKeyAdapter =
       CLASS_NAME + ".RKeyAdapter";
    private static final String RASkeyPressed =
       RASRKeyAdapter + ":keyPressed(KeyEvent)";
    private static final String RASkeyReleased =
       RASRKeyAdapter + ":keyReleased(KeyEvent)";

    private final IhsJPopupButton owner;

    RKeyAdapter( IhsJPopupButton owner )
    {
      this.owner = owner;
    }

    public void keyPressed( KeyEvent evt )
    {
      boolean rasOn = IhsRAS.traceOn( 64, 2 );
      long rasTime = 0;

      if ( rasOn )
      {
	  rasTime =
	    IhsRAS.methodEntry( RASkeyPressed,
	                        IhsRAS.toString( evt ) );
      }

      // Pressing Enter on the button sets fMouseEnter_ the way a mouse press does, so a focus loss
      // before the key is released does not close the popup.
      if ( evt.getKeyCode() == ENTER && evt.getSource() == owner )
      {
	owner.fMouseEnter_ = true;
      }

      if ( rasOn )
      {
	IhsRAS.methodExit( RASkeyPressed,
			   rasTime );
      }
    }

    public void keyReleased( KeyEvent evt )
    {
      boolean rasOn = IhsRAS.traceOn( 64, 2 );
      long rasTime = 0;

      if ( rasOn )
      {
	rasTime =
	  IhsRAS.methodEntry( RASkeyReleased,
	                      IhsRAS.toString( evt ) );
      }

      if ( evt.getKeyCode() == ENTER && evt.getSource() == owner )
      {
	// Toggles the popup like a mouse release, but without the toggleState_ check that
	// mouseReleased applies.
	owner.buttonUp();
      }

      if ( rasOn )
      {
	IhsRAS.methodExit( RASkeyReleased,
			   rasTime );
      }
    }
  }

  static class RFocusAdapter
     extends FocusAdapter
  {
    private static final String RASRFocusAdapter =
       CLASS_NAME + ".RFocusAdapter";
    private static final String RASfocusLost =
       RASRFocusAdapter + ":focusLost(FocusEvent)";

    private final IhsJPopupButton owner;

    RFocusAdapter( IhsJPopupButton owner )
    {
      this.owner = owner;
    }

    public void focusLost( FocusEvent evt )
    {
      boolean rasOn = IhsRAS.traceOn( 64, 2 );
      long rasTime = 0;

      if ( rasOn )
      {
	rasTime =
	  IhsRAS.methodEntry( RASfocusLost,
			      IhsRAS.toString( evt ) );
      }

      // Same rule as the FOCUS_LOST branch of popUpHandleEvent: close only when the source is an
      // IhsJPopUp and fMouseEnter_ is false.
      if ( evt.getSource() instanceof IhsJPopUp
	 && !owner.fMouseEnter_ )
      {
	owner.disposeWindow();
      }

      if ( rasOn )
      {
	IhsRAS.methodExit( RASfocusLost,
			   rasTime );
      }
    }
  }
}
