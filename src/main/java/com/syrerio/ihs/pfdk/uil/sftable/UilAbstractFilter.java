/*
 * Base filter holding the active and dirty flags and a listener registry, leaving matching, value
 * and editing to subclasses. Subclasses call fireUilFilterEvent to notify listeners, and dispose
 * detaches them all.
 */
package com.syrerio.ihs.pfdk.uil.sftable;

import javax.swing.event.EventListenerList;

public abstract class UilAbstractFilter implements IUilFilter
{
	private static final String COPYRIGHT="Licensed Materials - Property of Example Systems\n5698-PFW\n(C)Copyright by Example Systems, an Example Company 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private boolean active_=false;
	private boolean dirty_ =false;
	private EventListenerList listenerList_ = new EventListenerList();
	private UilFilterEvent filterEvent_ = null;
   
	public void addFilterListener(IUilFilterListener filterListener)
	{
		listenerList_.add(com.syrerio.ihs.pfdk.uil.sftable.IUilFilterListener.class, filterListener); 
	}
	
	public void removeFilterListener(IUilFilterListener filterListener)
	{
		listenerList_.remove(com.syrerio.ihs.pfdk.uil.sftable.IUilFilterListener.class, filterListener); 
	}
	
	/**
	 * The Swing listener array alternates class and listener, so the loop steps by two from the
	 * end and notifies the most recently added listener first; one event sourced from this filter
	 * is built on first use and reused afterwards.
	 */
	protected void fireUilFilterEvent()
	{
		Object[] listeners = listenerList_.getListenerList();

		for (int i = listeners.length-2; i>=0; i-=2) 
		{
			if (listeners[i]==com.syrerio.ihs.pfdk.uil.sftable.IUilFilterListener.class) 
			{
				if (filterEvent_ == null)
				{
					filterEvent_ = new UilFilterEvent(this);
				}

				((IUilFilterListener)listeners[i+1]).filterChanged(filterEvent_);
			}	           
		}
	}

    /**
     * Set means only that the subclass value is non-null, whether or not the filter is active.
     */
    public boolean isFilterSet()
    {
        return (null != getObjectValue());
    }

	
	public boolean isActive()
	{
		return active_;
	}

	public void setActive(boolean active)
	{
		active_ = active;
		
		// Activating resets the dirty flag; deactivating leaves it unchanged.
		if (true == active_)
		{
			setDirty(false);
		}
	}

	public boolean isDirty()
	{
		return dirty_;
	}

	public void setDirty(boolean dirty)
	{
		dirty_ = dirty;
	}
	
	public void removeAllFilterListeners()
	{
        Object[] listeners = listenerList_.getListenerList();

		for (int i = listeners.length-2; i>=0; i-=2) 
		{
			if (listeners[i]==com.syrerio.ihs.pfdk.uil.sftable.IUilFilterListener.class) 
			{
				removeFilterListener((IUilFilterListener)listeners[i+1]);
			}	           
		}
	}

	public void dispose()
	{
		removeAllFilterListeners();
	}
}
