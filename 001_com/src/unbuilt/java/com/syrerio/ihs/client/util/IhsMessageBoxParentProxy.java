package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;

import java.awt.Frame;

/**
 * The proxy to the frame holder used for modal message boxes.  This
 * is a singleton and is the "parent" frame for modal message boxes.
 * This proxy is needed so that when a "real" frame or the desktop
 * closes, that the modeless and modal message boxes parented off of it
 * still have a parent ... the proxy!
 */
class IhsMessageBoxParentProxy extends Frame 
{
    /**
     * Get the one and only allowed instance.
     * @return the instance.
     */
    static IhsMessageBoxParentProxy getSingleton()
    {
        // This first check runs without a lock. allocateSingleton checks again under the class
        // lock, so two threads cannot both create an instance.
        if (null == theSingleton_)
         allocateSingleton();            
         
        return theSingleton_;    
    }
    
    
    /**
     * Set the real frame for this proxy.
     * @param parentFrame the actual frame.
     */
    void setActualParentFrame(IhsJBaseFrame parentFrame)
    {
        synchronized(objectLock_)
        {
            // Detach the observer from the previous frame before replacing it, so a frame that has
            // been swapped out no longer notifies this proxy's observer.
            if (null != parentFrame_  &&
                null != parentFrameObserver_)
                parentFrame_.deleteObserver(parentFrameObserver_);
              
            parentFrameObserver_ = new IhsSingletonMsgBoxParentsObserver(parentFrame);
            parentFrame_ = parentFrame;            
        }
    }
        
    
    /**
     * Get the parent frame.
     * @return the actual parent frame.
     */
    public IhsJBaseFrame getActualParentFrame()
    {
        return parentFrame_;
    }

      
    
    /**
     * @see java.awt.Component#isEnabled()
     */
    public final boolean isEnabled()
    {
        final boolean retval;
                            
        synchronized(objectLock_)
        {
            // With no real frame attached, the proxy reports itself as disabled.
            retval = (null != parentFrame_) ? parentFrame_.isEnabled() : false;            
        }
        
        return retval;
    }

    
    /**
     * @see java.awt.Component#setEnabled(boolean)
     */
    public final void setEnabled(boolean aFlag)
    {
        synchronized(objectLock_)
        {
            // Does nothing while no real frame is attached.
            if (null != parentFrame_)
               parentFrame_.setEnabled(aFlag);            
        }            
    }

        
    /**
     * Disconnect the real frame, if any.
     */
    void close()
    {
        synchronized(objectLock_)
        {
            // After close, isEnabled returns false and setEnabled does nothing until
            // setActualParentFrame is called again.
            if (null != parentFrame_  &&
                null != parentFrameObserver_)
                parentFrame_.deleteObserver(parentFrameObserver_);

            parentFrame_ = null;
            parentFrameObserver_ = null;
        }   
    }
    
    
    
    /**
     * Ctor.
     */
    private IhsMessageBoxParentProxy()
    {
      // addNotify makes the frame displayable without showing it, so it can serve as a parent for
      // message boxes while staying invisible.
      addNotify();
      setBounds(200,200,300, 300);
    }
        
    
    /**
     * Allocate the singleton instance.
     */
    private static synchronized void allocateSingleton()
    {
        if (null == theSingleton_)
           theSingleton_ = new IhsMessageBoxParentProxy();        
    }
    

    //--------------------------------------------------------------------
    //  Instance variables
    //--------------------------------------------------------------------

    /**
    * parent frame.
    */
    private IhsJBaseFrame parentFrame_ = null;

    
    /**
     * Observer of the parent frame.  Used for frame special methods.
     */
    private IhsSingletonMsgBoxParentsObserver parentFrameObserver_ = null;
    
    
    /**
     * Lock guarding the parent frame fields.
     */
    private final Object objectLock_ =  new Object();
    
    
    /** 
     * the one and only instance of this class
     */
    private static IhsMessageBoxParentProxy theSingleton_ = null;

}
