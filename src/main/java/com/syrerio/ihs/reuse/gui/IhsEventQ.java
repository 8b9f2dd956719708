package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Manipulate the windowing event queue.
 * This class provides a number of class methods that allow
 * the caller to query and manipulate both the entries in
 * the windowing event queue (or `system eventq' for short)
 * and also the interaction between the queue and newly 
 * enqueued events.
 * 
 * <p><b>Externalize</b>
 * 
 * <ul type="square">
 * 
 * <li> delayIfQueuedMouseKeyEvents - (synchronous] provides an
 *      opportunity for the caller to synchronize the removal
 *      of mouse or key events (whose sources may be in the 
 *      same application context as caller) from the system
 *      event q. Unless all the event sources generating 
 *      mouse or key events are in some application context 
 *      other than the caller's app. context and the 
 *      mouse or key event would impact the caller, the caller
 *      is respectfully reminded to check for such events 
 *      prior to calling!
 * </ul>
 */
public class IhsEventQ 
{

  private static final String CLASS_NAME = "IhsEventQ";

  /**
   * delay if and only if queued mouse/key event(s) 
   * are detected on the system's windowing event queue.
   * @param delayMilliseconds number to sleep
   * @return boolean indicating whether a delay occured.
   */
  public static final boolean 
    delayIfQueuedMouseKeyEvents(long delayMilliseconds) 
  {
    // eventQ_ is assigned during class initialization, which finishes before this static method
    // runs, so its declaration further down is not a problem.
    boolean delayed = false;
    boolean on = IhsRAS.traceOn(64, 32);
    // peekEvent only looks at the queue; nothing is removed, so the same events are still
    // delivered after the sleep.
    try
    {
      // check for each mouse and key event type; optimization
      // is not possible (e.g. inferring mouse events if any
      // key events are present) since exact event ids are
      // used to query the system q. The following types of
      // events do NOT warrant a delay prior to invoking 
      // receiveEvent later:
      //   MOUSE_MOVED
      //   KEY_RELEASED
      if (eventQ_.peekEvent(MouseEvent.MOUSE_PRESSED)  != null  ||
          eventQ_.peekEvent(MouseEvent.MOUSE_DRAGGED)  != null  ||
          eventQ_.peekEvent(MouseEvent.MOUSE_CLICKED)  != null  ||
          eventQ_.peekEvent(KeyEvent.KEY_PRESSED)      != null)
      {
        if (on)
        {
          System.out.println("### Queued mouse/key queued: delay " + delayMilliseconds
            + "ms");
        }
        // This is set before sleeping, so an interrupted sleep still returns true. The catch below
        // swallows the interrupt.
        delayed = true;
        Thread t = Thread.currentThread();
        // sleep is static and always pauses the calling thread. If this is the event dispatch
        // thread, the queued events are not processed during the delay.
        t.sleep(delayMilliseconds);
      }
      else if (on) 
      {
        System.out.println("%%% No queued mouse/key event...");
      }
    }
    catch(Exception anException)
    {}
    return delayed;
  }
  
  //--- Class attribute declarations & initializations ---//
  
  /**
   * The system's event queue...  the heart of AWT!
   * The system's event queue, `EventQueue', is the single
   * heart of AWT access from within a JVM!
   * The following class methods allow the caller to query 
   * the system's event queue: 
   *          peekEvent,
   * @see     java.awt.EventQueue
   * @see     java.awt.Toolkit#getSystemEventQueue
   */
  private static final EventQueue eventQ_ = 
    Toolkit.getDefaultToolkit().getSystemEventQueue();
  
  //--- Class instance declarations & initializations ---
  // none; class methods only
}
