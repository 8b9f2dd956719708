package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Frame;

/**
 * Message box meant to be shown by one caller at a time. A second show waits on the visible lock
 * until the current showing is hidden. Once disposeDestroy has run, setVisible does nothing.
 */
public class IhsSingletonBaseMessageBoxWithHelp extends IhsMessageBoxWithHelp
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";
    // ----------------------------------------------------------------
    // RAS definitions
    // ----------------------------------------------------------------
    private static final String CLASS_NAME          = "IhsSingletonBaseMessageBoxWithHelp";
    private static final String RASconstructor1     = "IhsSingletonBaseMessageBoxWithHelp:IhsSingletonBaseMessageBoxWithHelp";
    // ----------------------------------------------------------------
    // Private data
    // ----------------------------------------------------------------
    private final Object	visibleLock_	= new Object();
    private boolean		disposed_	= false;

    //-------------------------------------------------------------------------
    /**
     * Description Creates a singleton message box with help.
     *
     *@Exceptions
     *@Special Logic Showing the box blocks while it is already visible, so
     *             only one showing is active at a time. dispose() only hides
     *             the box; disposeDestroy() really disposes it.
     *@Sync  Uses the visible lock as the agent of synchronization.
     *@Optimization None
     */
    public IhsSingletonBaseMessageBoxWithHelp
      (Frame parent,
       IhsMessageBoxData mbData     // Reference to message box data
       )
    {
      super (parent, mbData, false);
      if	(IhsRAS.traceOn(256, 16))
      {
	IhsRAS.methodEntryExit
	  (RASconstructor1,
	   toString(),
	   IhsRAS.toString(mbData)
	   );
      }
    }

    public void center()
    {
	// Centers over the real frame behind a proxy parent, not over the proxy. For example, a
	// 200-wide box over an 800-wide frame at x=100 lands at x=400. The offset turns negative when
	// the box is wider than its parent.
	Component parent = getParent();
	if	(parent instanceof IhsMessageBoxParentProxy)
	{
	    parent = ((IhsMessageBoxParentProxy)parent).getActualParentFrame();
	}
	int deltaX = (parent.getSize().width -
		      this.getSize().width) / 2;
	int deltaY = (parent.getSize().height -
		      this.getSize().height) / 2;
	this.setLocation ((parent.getLocation().x + deltaX),
			  (parent.getLocation().y + deltaY));
    }

    // Only hides the box so it can be reused
    public void dispose()
    {
	// Going through the overridden setVisible also wakes one thread waiting to show this box.
	setVisible(false);
    }

    // Method may not be overridden
    public final void disposeDestroy()
    {
      // Runs under the same lock as setVisible, so no showing can begin part-way through the
      // destroy.
      synchronized (visibleLock_)
      {
	super.dispose();
	disposed_ = true;
	visibleLock_.notifyAll();
      }
    }
   
    /**
     * Exposes the lock that guards showing and destroying, so callers can coordinate with both.
     */
    public Object getVisibleLock()
    {
	return visibleLock_;
    }

    public void setVisible(boolean vis)
    {
	// The unlocked check skips taking the lock once the box is destroyed. The check inside the
	// lock repeats it, because disposeDestroy may run in between.
	if	(!disposed_)
		{
	  synchronized (visibleLock_)
	  {
	    if	(!disposed_)
	    {
	      if	(vis)
	      {
		// Block waiting to be reusable
		while ((!disposed_) &&
		       isVisible())
		{
		  try
		  {
		    // wait() releases the lock while blocked. The loop re-tests after waking, since
		    // another waiting show may have won. An interrupt does not end the wait.
		    visibleLock_.wait();
		  }
		  catch (InterruptedException ie)
		  {}
		}
        	// The box may have been destroyed while this thread was waiting.
        	if       (!disposed_)
        	{
        	  super.setVisible(true);
        	  // Conditionally log the message
        	  IhsMessageBox.conditionallyLogThisMessage(getMBData());
        	}
	      }
	      else
	      {
		  super.setVisible(false);
		  // Wakes a single waiter, so only one pending show goes ahead per hide.
		  visibleLock_.notify();
	      }
	    }
	  }
	}
    }

    public String toString()
    {
	StringBuffer sb = new StringBuffer(400);
	sb.append (CLASS_NAME)
	  .append ("[super=")
	  .append (super.toString())
	  .append ("]")
	  ;
	return sb.toString();
    }
}
