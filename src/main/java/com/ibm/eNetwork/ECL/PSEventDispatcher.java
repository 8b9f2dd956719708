/*
 * Keeps presentation-space listeners in three lists and fans PS events out to them. addListener
 * and removeListener route by type: 0 to the user list, 1 to the host list, anything else to the
 * base class list, and a removed handler receives a stop event. Before a non-cursor event is
 * delivered, dispatchEvent finds the dirty span in the PS update plane, clears it and stores that
 * range on the event. Delivery then goes to the list matching the event type and always to the
 * base list as well. Once disposed is set, registration returns false and dispatch does nothing.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Provides APIs for EventDispatcher objects to keep track of listeners of ECLPSEvent objects or ECLPSNotify 
 * objects.
 */
public
class  PSEventDispatcher extends EventDispatcher
{
  /**
   * Handlers for host-type (1) and user-type (0) events; the base class asyncHandlers list takes
   * all other types.
   */
  protected Vector  asyncHostHandlers;
  protected Vector  asyncUserHandlers;
  /**
   * Constant true, so dispatchEvent always derives the event range from UpdatePlane.
   */
  protected static final boolean trackDirtyPlane = true;
  /**
   * Last computed dirty range, kept on the instance and written while the PS lock is held.
   */
  protected int start;
  protected int end;

  /**
   ****************************
   *
   *
   * cTor -- call the super with the given Session and ECL object.  Initializes
   *         the EventHandler Collections.
   *
   */

public PSEventDispatcher(Object obj, String args, ECLSession sess)
  {
    super(obj, args, sess);
    if (PStrace)
       logRASObj.traceEntry(className,"PSEventDispatcher",
		      obj.toString()+", "+args);
    int size=4;

    asyncHostHandlers = new Vector(size);
    asyncUserHandlers = new Vector(size);
    if (PStrace)
       logRASObj.traceExit(className,"PSEventDispatcher","");
  }


/**
 * Each handler gets its own stop event before both lists are emptied and dropped, and then the
 * base class disposes.
 */
public synchronized void dispose()
  {
    Enumeration e = asyncHostHandlers.elements();
    while (e.hasMoreElements()) {
        ((EventHandler) e.nextElement()).dispose( new ECLStopEvent(owner,1) );
    }
    e = asyncUserHandlers.elements();
    while (e.hasMoreElements()) {
        ((EventHandler) e.nextElement()).dispose( new ECLStopEvent(owner,1) );
    }
    asyncHostHandlers.removeAllElements();
    asyncUserHandlers.removeAllElements();
    asyncHostHandlers = null;
    asyncUserHandlers = null;
    super.dispose();
  }

public synchronized boolean addListener(Object listeningObject, int nType)
  {
    if (PStrace)
       logRASObj.traceEntry(className,"addListener",listeningObject.toString(),
		      String.valueOf(nType));

    if( disposed ) return false;

    // 0 = user events, 1 = host events
    if( nType == 0) return addListener(listeningObject, asyncUserHandlers);
    else if( nType == 1) return addListener(listeningObject, asyncHostHandlers);
    else return super.addListener(listeningObject);
  }


/**
 * Only a handler found for this exact object is removed and sent a stop event; an unknown listener
 * leaves the lists unchanged.
 */
public synchronized void removeListener(Object listeningObject, int nType)
  {
    if (PStrace)
       logRASObj.traceEntry(className,"removeListener",listeningObject.toString(),
		      String.valueOf(nType));
    if( disposed ) return;

    ECLStopEvent sEvent= new ECLStopEvent(owner,1);

    EventHandler removedHandler = null;
    if (nType == 0)
      {
	removedHandler = locateHandler(listeningObject, asyncUserHandlers);
	if (removedHandler != null)
	  asyncUserHandlers.removeElement(removedHandler);
      }
    else if (nType == 1)
      {
	removedHandler = locateHandler(listeningObject, asyncHostHandlers);
	if (removedHandler != null)
	  asyncHostHandlers.removeElement(removedHandler);
      }
    else
      {
	removedHandler = super.locateHandler(listeningObject); 
	if (removedHandler != null) asyncHandlers.removeElement(removedHandler);
      }

    //Need to dispatch the stop event to the handler being removed
    if( removedHandler != null )
        dispatchEvent( sEvent, removedHandler );

    if (PStrace)
       logRASObj.traceExit(className,"removeListener","");
  }



  /**
   * Registering the same object twice returns true without creating a second handler; the result
   * is false only when createListener yields no handler.
   */
  boolean addListener(Object listeningObject, java.util.Vector ehVec)
    {
      EventHandler eventHand;
      boolean     success=true;

      EventHandler handler = locateHandler(listeningObject, ehVec);
      if (handler != null) return success;

      eventHand=createListener(listeningObject);
      if (eventHand == null)
	{
	  success=false;
	}
      else
	ehVec.addElement(eventHand);

      return success;
    }


public void dispatchEvent (ECLEvent event)
{dispatchEvent (event, false);}

public void dispatchCursorEvent (ECLEvent event)
{dispatchEvent(event,true);}

public void dispatchEvent( ECLEvent event, boolean bCursorEvent )
  {
    int i;
    ECLPSEvent psEvent = (ECLPSEvent) event;

    if( disposed ) return;

    if (bCursorEvent == false) 
    {
 	ECLPS ps = psEvent.GetPS();
        synchronized (ps)
        {
          // Under the PS lock, start stops at the first cell with bit 0 set and end at the last
          // one, and that bit is cleared across the span. Cells dirty at 100 and 105 give start
          // 100 and end 105, and bits 100 through 105 are cleared.
          int size = ps.GetSize() -1;
          if (trackDirtyPlane)
	    { 
 	      // Start     
              for(start = 0; start < size && (ps.UpdatePlane[start] & 1) == 0; start++);
 
	      // End
	      end = size;
	      while(end >= start && (ps.UpdatePlane[end] & 1) == 0) end--;

	      for (i = start; i <= end; i++) 
                 ps.UpdatePlane[i] &= 0xfffe;
  
              // Shift the range by one
	      start++;
	      // Shifted to one-based, so 100 to 105 is reported as 101 to 106. With no dirty cell in a
	      // 1920-cell space, start stops at 1919, end falls to 1918, and the event gets 1920 and
	      // 1919, an empty range.
	      end++;
	    }
        psEvent.SetStart(start);
	psEvent.SetEnd(end);
       }
    }
    else if (bCursorEvent == true) 
    {
 	ECLPS ps = psEvent.GetPS();
        // Cursor events get the same empty shape, start one past end, without reading or clearing
        // UpdatePlane.
        psEvent.SetStart(ps.GetSize());
	psEvent.SetEnd(ps.GetSize()-1);
    }
    // Delivery rechecks disposed under the same lock that dispose holds while it nulls the lists.
    synchronized (this) {
      if (disposed == false) {
	if( psEvent.GetType() == 1 )
	  dispatchTo(asyncHostHandlers, psEvent);
	else if( psEvent.GetType() == 0 )
	  dispatchTo(asyncUserHandlers, psEvent);
	super.dispatchEvent(event);
      }
    }
  }



     /**
     *****************************
     *
     *dispatchTo -- send the given ECLPSEvent to each handler in the given
     *            Vector.
     *
     *Returns void
     */

    final void dispatchTo( Vector v, ECLPSEvent psEvent)
      {
	// addEvent hands the event to each handler in list order.
	Enumeration e=v.elements();

	while (e.hasMoreElements())
	  ((EventHandler) e.nextElement()).addEvent(psEvent);
      }


 /**
 ****************************
 *
 *locateHandler -- find the given handler in a Vector of handlers.  This is
 *                 a convenience method, as all the EventHandler lists have
 *                 identical protection requirements..
 *
 *Returns EventHandler
 */

protected static synchronized EventHandler locateHandler(Object listeningObject,
							 Vector vec)
  {
    Enumeration e=vec.elements();
    EventHandler handler;

    while (e.hasMoreElements())
      {
	handler=(EventHandler) e.nextElement();
	// Matches by identity, so equal but distinct listener objects get separate handlers; being
	// static synchronized, the method locks the class rather than the dispatcher.
	if (handler.listeningObject() == listeningObject)
	  return handler;
      }
    return null;
  }

}
