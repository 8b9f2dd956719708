package com.ibm.eNetwork.ECL.print;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Named, process-wide locks. One instance per name is kept in the static table and never removed.
 */
public class ResourceCtrl
{
    private static Hashtable resourceCtrls = new Hashtable();

    private String name;
    private Vector listeners;
    private boolean locked;

    private ResourceCtrl(String name)
    {
        this.name = name;
        // Only reached from the synchronized getResourceCtrl, so each name is registered once.
        resourceCtrls.put(name, this);
        listeners = new Vector();
        locked = false;
    }

    /**
     * Find a resource controller by the specified name (create
     * a new resource controller if necessary).
     *
     * NOTE: synchronization is required to prevent concurrent
     * creation of two instances of a ResourceController.
     */
    private synchronized static ResourceCtrl getResourceCtrl(String name)
    {
	ResourceCtrl rc = (ResourceCtrl)resourceCtrls.get(name);
	if (rc == null)
	    rc = new ResourceCtrl(name);
	return rc;
    }

    /**
     * Lock the specified resource.  If the resource is already locked, the
     * specified listener is queued for notification when the resource is
     * unlocked.
     */
    public static boolean lock(String name, ResourceListener listener)
    {
	ResourceCtrl rc = getResourceCtrl(name);
        synchronized (rc)
        {
            if (!rc.locked)
            {
                rc.locked = true;
                return true;
            }
            else
            {
                // A listener is queued only when the lock fails; passing null just returns false.
                // Nothing stops the same listener being queued twice.
                if (listener != null)
                    rc.listeners.addElement(listener);
                return false;
            }
        }
    }

    /**
     * Unlock the specified resource, and post an event to all listeners
     * waiting for an unlock notification.  If the return value is
     * true, the listener will continue to be notified of unlocks until
     * the listener returns false.
     */
    public static void unlock(String name)
    {
	Vector listenersClone;
	ResourceCtrl rc = getResourceCtrl(name);
        synchronized (rc)
        {
            // Unlocking a resource that is not locked notifies nobody.
            if (!rc.locked)
                return;
            else
                rc.locked = false;

	    // Callbacks run on a copy outside the lock, so a listener may call lock again from
	    // resourceEvent.
	    listenersClone = (Vector)rc.listeners.clone();
	}

	for (int i = 0; i < listenersClone.size(); i++)
	{
	    ResourceListener listener = (ResourceListener)listenersClone.elementAt(i);
	    // 2 is the unlock event
	    boolean retain = listener.resourceEvent(name, 2);
	    // A listener that returns true stays queued for later unlocks.
	    if (!retain)
		rc.listeners.removeElement(listener);
	}
    }
}
