package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctManager;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.util.IhsAJProtectedFrame;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.gui.IhsRelativeDimension;
import com.syrerio.ihs.reuse.gui.IhsRelativePoint;
import com.syrerio.ihs.reuse.gui.IhsRelativeRectangle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Base frame that registers itself with the JctManager window list while visible and forwards
 * observer calls to one IhsObservable. After close, that observable is null, so no observer method
 * may be called.
 */
public class IhsJBaseFrame extends IhsAJProtectedFrame
{
   private static final String COPYRIGHT =
     "Licensed Materials-Property Tivoli Systems\n"
     + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n"
     + "All rights reserved";
   private static final String CLASS_NAME = "IhsBaseFrame";
   private IhsObservable observableObj_ = null;
   private RWindowAdapter windowAdapter_ = null;


// The following Runnable is used with invokeLater to dispose of the JFrame.
	public Runnable runnable = new java.lang.Runnable()
	{
		public void run()
		{
			synchronized (getTreeLock())  {
				deregisterFrame();
				dispose2();
			}
		}
	};


   /**
    * Uses a null layout and sizes the frame so that the area inside the insets is 432 by 267,
    * whatever the window decorations take.
    */
   public IhsJBaseFrame()
   {
     this("");
     setLayout(null);
     setSize(getInsets().left + getInsets().right + 432,
             getInsets().top + getInsets().bottom + 267);
     setTitle("Untitled");
   }
   /**
    * The icon, the listeners and the window-list registration are set up before the observable
    * exists. Nothing in initFrame may touch observableObj_.
    */
   public IhsJBaseFrame(String title)
   {
     super(title);

     // set window icon
     initFrame();

     // initialize Observable Object variable
     observableObj_ = getObservableObj();
   }

  /**
   * add a Observer to this window.
   */
  public void addObserver(java.util.Observer observer)
  {
    observableObj_.addObserver(observer);
  }

  protected void appExit(WindowEvent WE)
  {
    // add any needed application exit code here
  }

  /**
   * center the View Frame on the screen.
   */
  public final void centerFrame()
  {
    this.setBounds(screenCenteredRectangle(this.getSize()));
  }

  /**
   * clears Observable state flag.
   */
  public void clearChanged()
  {
    observableObj_.clearChanged();
  }

  /**
   * closes the Ihs Base Frame.
   */
  public void close()
  {

    // Listeners and registration are removed before super.close, so no closing event reaches
    // appExit during teardown.
    this.removeWindowListener(windowAdapter_);
    windowAdapter_ = null;
    deregisterFrame();
    observableObj_.deleteObservers();
    observableObj_ = null;
    super.close();

  }

  /**
   * returns the count of observers to this object.
   */
  public int countObservers()
  {
    return observableObj_.countObservers();
  }

  protected IhsObservable createObservableObj()
  {
    return new IhsObservable();
  }

  /**
   * deleete an observer from this window.
   */
  public void deleteObserver(java.util.Observer observer)
  {
    observableObj_.deleteObserver(observer);
  }

  /**
   * deletes all observers from this window.
   */
  public void deleteObservers()
  {
    observableObj_.deleteObservers();
  }

  /**
   * remove this window from the document list.
   */
  protected void deregisterFrame()
  {
       JctManager mgr = JctManager.getManager();
       if(mgr != null)
       {
	   mgr.unmanageWindow(this);
       }
       
  }

	/**
	 * Disposal is deferred to the event thread through the runnable. A call from any thread
	 * returns before the frame is actually disposed.
	 */
	public synchronized void dispose()
	{
		SwingUtilities.invokeLater(runnable);
	}	
	
	/**
	 * Direct disposal without deregistration. The runnable calls it only after deregisterFrame.
	 */
	public void dispose2()
	{
		super.dispose();
	}


  /**
   * return the observable object...
   */
  public IhsObservable getObservableObj()
  {
    IhsObservable tmp = null;

    if (observableObj_ == null)
    {
      tmp = createObservableObj();
    }
    else
    {
      tmp = observableObj_;
    }
    return tmp;
  }

  /**
   * This frame has no view notebook.
   */
  public IhsViewNotebook getViewNotebook()
  {
    return null;
  }

  /**
   * get the Observable state flag
   * return true boolean
   */
  public boolean hasChanged()
  {
    return observableObj_.hasChanged();
  }

  /**
   * initialize the view frame.
   */
  private void initFrame()
  {

    registerFrame();
    windowAdapter_ = new RWindowAdapter(this);
    this.addWindowListener(windowAdapter_);
    this.setIcon(IhsProduct.getProperty("Titlebar_Icon"));

    this.getContentPane().setLayout(new BorderLayout());
  }

  /**
   * notify all observers to update themselves.
   */
  public void notifyObservers()
  {
    observableObj_.notifyObservers();
  }

  /**
   * notify all observers to update themselves passing data to them.
   */
  public void notifyObservers(Object arg)
  {
    observableObj_.notifyObservers(arg);
  }

  /**
   * register this window in the document list.
   */
  protected void registerFrame()
  {
		JctManager mgr = JctManager.getManager();
      if (mgr != null)
      {

   		 /* Add this frame to the global list of frames 
   		  * check if already been added..
   		  */
   		 boolean found = false;
   		 for (int i=0; i<mgr.getWindowList().size(); i++)
   		     if ((Window)mgr.getWindowList().elementAt(i) == this) {
		         found = true;
		         break;
		     }
		     
   		 if (!found)
    		   mgr.manageWindow(this);
   }
  }

  /**
   * return the relative bounds of the view frame.
   */
  public IhsRelativeRectangle relativeBounds()
  {
    return new IhsRelativeRectangle(getBounds());
  }

  /**
   * return the relative location of the view frame relative to the parent.
   */
  public IhsRelativePoint relativeLocation()
  {
    return new IhsRelativePoint(getLocation());
  }

  /**
   * return the relative size of the view frame relative to the parent.
   */
  public IhsRelativeDimension relativeSize()
  {
    return new IhsRelativeDimension(getSize());
  }

   /**
    * calculates a rectangle that will centers the frame on the screen based on its size
    * @param dim the size of the rectangle
    * @return Rectangle centered on the screen
    */
   public static Rectangle screenCenteredRectangle(Dimension dim)
   {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

      Rectangle rect =  new Rectangle((screenSize.width - dim.width)/2,
         (screenSize.height - dim.height)/2,
         dim.width,
         dim.height
         );

     return rect;

   }

   /**
    * Note: A changed state is used when an action when an action on the frame could be
    * reversed normally by an undo type action.  Changed will be termed as true when
    * something would be needed to save the file.
    */
  public void setChanged()
  {
    observableObj_.setChanged();
  }

  /**
   * set the icon image
   */
  protected void setIcon(String imageName)
  {
    IhsViewCache vc = IhsViewCache.getViewCache();
    if (vc != null)
    {
      java.awt.Image icon = vc.getImage(imageName);
      if (icon != null)
      {
        this.setIconImage(icon);
      }
    }
  }

  /**
   * @see setIcon
   */
  public static void setIcon(String imageName, JFrame frame)
  {

    IhsViewCache vc = IhsViewCache.getViewCache();
    if (vc != null)
    {
      java.awt.Image icon = vc.getImage(imageName);
      if (icon != null)
      {
        frame.setIconImage(icon);
      }
    }
  }

  /**
   * Sets the title of the Ihs Base Frame.
   */
  public void setTitle(String title)
  {
    String oldTitle = getTitle();

    if (title != null)
    {
      title = title.trim();
    }

    if (oldTitle != null)
    {
      oldTitle = oldTitle.trim();
    }

    if (title != oldTitle)
    {
      if (title == null || !title.equals(oldTitle))
      {
        // Re-registration follows the title change, so the manager's list entry is rebuilt after
        // the new title is set.
        super.setTitle(title);
        deregisterFrame();
        registerFrame();
      }
    }
  }

  /**
   * Make the frame visible or invisible.
   */
  public void setVisible(boolean tf)
  {
    // Registration follows visibility. Hiding removes the frame from the manager's list, and
    // showing adds it back at most once.
    if (tf)
    {
      registerFrame();
    }
    else
    {
      deregisterFrame();
    }
    super.setVisible(tf);
  }

  // ---------- inner classes section ---------------

  /**
   * inner class used to trap the window closing event.
   */

private static class RWindowAdapter extends WindowAdapter
{
	private final IhsJBaseFrame frame;
	RWindowAdapter(IhsJBaseFrame f)
	{
		frame = f;
	}
	
	/**
	 * The window-closing event only delegates to appExit. Subclasses decide what closing does.
	 */
	public void windowClosing(WindowEvent WE)
	{
		frame.appExit(WE);
	}
	}
  
}
