package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctManager;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.util.IhsAProtectedFrame;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.gui.IhsRelativeDimension;
import com.syrerio.ihs.reuse.gui.IhsRelativePoint;
import com.syrerio.ihs.reuse.gui.IhsRelativeRectangle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * The IhsBaseFrame class is the Frame that the client frames are derived
 * from.  It registers itself with the JCT window manager and delegates
 * observer handling to an IhsObservable object.
 */
public class IhsBaseFrame extends IhsAProtectedFrame
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsBaseFrame";

    private IhsObservable observableObj_ = null;
    private RWindowAdapter windowAdapter_ = null;

    /**
     * An empty IhsBaseFrame
     */

    public IhsBaseFrame() {
        // Delegating to the titled constructor runs initFrame first, so the frame is registered
        // and its close listener added before this constructor replaces the BorderLayout with no
        // layout manager.
        this("");	
        setLayout( null );
        // The insets are added so that the area inside the borders is 432 by 267 pixels whatever
        // the border sizes are.
        setSize( getInsets().left + getInsets().right + 432, getInsets().top + getInsets().bottom + 267 );
        // "Untitled" differs from the empty title set above, so this goes through the override,
        // which sets the title and registers the frame with JCT again.
        setTitle( "Untitled" );
    }

    /**
     * An titled IhsBaseFrame
     * @param title String - frame title
     */
    public IhsBaseFrame(String title) {
        super(title);
        initFrame();
        // observableObj_ is still null here, so this always calls createObservableObj; an override
        // of it runs before the subclass's own field initializers.
        observableObj_ = getObservableObj();
    }


    /**
     * adds the Observer to the observer list
     * @param observer Observer - new observer to add
     */
    public void addObserver(Observer observer)
    {
        observableObj_.addObserver(observer);
    }


    /**
     * RWindowAdapter calls this when the user asks to close the window; doing nothing here leaves
     * the frame open unless a subclass overrides it.
     */
    protected void appExit(final WindowEvent pWindowEvent)
    {
    }

    /**
     * Centers this frame to screen
     */
    public final void centerFrame()
    {
        setBounds(screenCenteredRectangle(getSize()));
    }

    /**
     * clears this objects changed flag
     */
    public void clearChanged()
    {
        observableObj_.clearChanged();
    }


  /**
   * Close the frame and remove all observers.
   */
  public void close() {
    // The listener goes first so no closing event reaches appExit during teardown; after close the
    // observer methods of this frame must not be called, because observableObj_ is null.
    removeWindowListener(windowAdapter_);
    windowAdapter_ = null;
    deregisterFrame();
    observableObj_.deleteObservers();
    observableObj_ = null;
    super.close();
  }


    /**
     * returns the number of observers associated with this object
     * @return int number of observers
     */
    public int countObservers()
    {
        return observableObj_.countObservers();
    }


  /**
   * Create the observable object i.e. a new IhsObservable object
   */
  protected IhsObservable createObservableObj() {
    return new IhsObservable();
  }


    /**
     * deletes the observer from the observers list
     * @param observer Observer - observer to delete
     */
    public void deleteObserver(Observer observer)
    {
        observableObj_.deleteObserver(observer);
    }

    /**
     * deletes all observers from the observers list
     */
    public void deleteObservers()
    {
        observableObj_.deleteObservers();
    }


    /**
     * Removes this frame from the JCT list of managed windows.
     */
    protected void deregisterFrame()
    {
        JctManager manager = JctManager.getManager( );
        if (manager != null)
            manager.unmanageWindow( this );
    }


    /**
     * Deregistration and the AWT dispose run together under the component tree lock.
     */
    public Runnable runnable = new Runnable()
    {
        public void run()
        {
            synchronized(IhsBaseFrame.this.getTreeLock())
            {
                deregisterFrame();
                dispose2();
            }
        }
    };


    /**
     * Disposes the frame later on the Swing event thread.
     */
    public synchronized void dispose()
    {
        // This only queues the work, so the frame is still undisposed when the call returns;
        // dispose2 performs the real dispose at once.
        SwingUtilities.invokeLater(runnable);
    }

    public void dispose2()
    {
        super.dispose();
    }


    /**
     * The observable object.  If not set IhsObservable is assumed.
     */
    public IhsObservable getObservableObj() {
        IhsObservable obj = null;
        // While the field is null, each call creates a new observable that is not stored.
        if (observableObj_ == null)
        {
            obj = createObservableObj();
        }
        else
        {
            obj = observableObj_;
        }
        return obj;
    }


    /**
     * return the view notebook GUI component
     * @return IhsViewNotebook
     */
    public IhsViewNotebook getViewNotebook()
    {
        return null;
    }


    /**
     * states if changed or not
     * @return boolean - changed flag
     */
    public boolean hasChanged()
    {
        return(observableObj_.hasChanged());
    }

  private void initFrame() {
    registerFrame();
    windowAdapter_ = new RWindowAdapter(this);
    addWindowListener(windowAdapter_);

    setIcon(IhsProduct.getProperty("Titlebar_Icon"));
    setLayout(new BorderLayout());
    setBackground(Color.lightGray);
  }


    /**
     * notify all observers
     */
    public void notifyObservers()
    {
        observableObj_.notifyObservers();
    }

    /**
     * notify all observers
     * @param arg Object - argument to send to observers.
     */
    public void notifyObservers(Object arg)
    {
        observableObj_.notifyObservers(arg);
    }


    /**
     * for jct's sake, we must register the frame
     */
    protected void registerFrame()
    {
        // Add this window to the JCT list of managed windows
        JctManager man = JctManager.getManager( );
        if (man != null)
        {
            boolean found = false;
            // Frames are matched by identity, so the repeated calls from setVisible and setTitle
            // never add the same frame twice.
            for (int i = 0; i < man.getWindowList().size(); i++)
            {
                if ((Window)man.getWindowList().elementAt(i) == this)
                {
                    found = true;
                    break;
                }
            }
            if (!found)
                man.manageWindow(this);
        }
    }


    public IhsRelativeRectangle relativeBounds()
    {
        return(new IhsRelativeRectangle(getBounds()));
    }


    public IhsRelativePoint relativeLocation()
    {
        return(new IhsRelativePoint(getLocation()));
    }


    public IhsRelativeDimension relativeSize()
    {
        return(new IhsRelativeDimension(getSize()));
    }


  /**
   * Given a size, return the Rectangle centered on the screen.
   * @param size Dimension - width and height.
   * @return size centered on the screen.
   */
  public static Rectangle screenCenteredRectangle(Dimension size) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // For a 1024 by 768 screen and a 432 by 267 frame this gives x 296 and y 250; a frame larger
    // than the screen gets negative coordinates.
    return new Rectangle((screenSize.width - size.width) / 2,
        (screenSize.height - size.height) / 2, size.width, size.height);
  }


    /**
     * Marks this objects changed flag
     */
    public void setChanged()
    {
        observableObj_.setChanged();
    }


  /**
   * Set the icon image for this Frame.
   * @param iconName String - name of icon.
   */
  protected void setIcon(String iconName) {
    IhsViewCache viewCache = IhsViewCache.getViewCache();
    if (viewCache != null) {
      Image icon = viewCache.getImage(iconName);
      if (icon != null)
        setIconImage(icon);
    }
  }


  /**
   * reset title
   */
  public void setTitle(String title) {
    String oldTitle = getTitle();

    // Both titles are trimmed before comparing, so "Main " after "Main" changes nothing, and a new
    // title is stored trimmed.
    if (title != null) {
      title = title.trim();
    }

    if (oldTitle != null) {
      oldTitle = oldTitle.trim();
    }

    // The reference test covers both titles being null; any real change deregisters and then
    // registers the frame again.
    if (title != oldTitle &&
        (title == null || !title.equals(oldTitle))) {
      super.setTitle(title);
      deregisterFrame();
      registerFrame();
    }
  }


    public void setVisible( boolean vis )
    {
        // Showing the frame registers it with JCT and hiding it deregisters it, before the
        // visibility itself changes.
        if (vis)
            registerFrame();
        else
            deregisterFrame();
        super.setVisible( vis );
    }


    /**
     * inner class to handle user requested window close
     */
    private static class RWindowAdapter extends WindowAdapter
    {
        private final IhsBaseFrame frame;
        RWindowAdapter(final IhsBaseFrame pFrame)
        {
            frame = pFrame;
        }

        public void windowClosing(WindowEvent e)
        {
            frame.appExit(e);
        }
    }
}
