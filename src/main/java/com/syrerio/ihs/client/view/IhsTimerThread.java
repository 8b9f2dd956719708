package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.MouseEvent;

/**
 * A timer thread that can be reset and canceled.
 *
 */
public class IhsTimerThread extends IhsARequestThread {
   static final private String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved" ;

  static final private String      CLASS_NAME             = "IhsTimerThread";
  static final private String      RASconstructor1        = CLASS_NAME + ":IhsTimerThread()";
  static final private String      RASaddRequest          = CLASS_NAME + ":addRequest(request)";
  static final private String      RASexecuteRequest      = CLASS_NAME + ":executeRequest(request)";

  /**
   * Request type that executeRequest dispatches as a flyover.
   */
  static final private int   MOUSE_MOVE   = 1;

  // default wait interval between timer checks
  private final static int WAIT_INTERVAL = 200;

  private boolean fTimerSet_    = false;
  private boolean fWait_        = true;
  private boolean fTimerCanceled_ = false;
  private MouseEvent evt_ = null;

  /**
   * Milliseconds, passed to wait.
   */
  private int waitInterval_ = WAIT_INTERVAL;
  private int x_ = 0;
  private int y_ = 0;


public IhsTimerThread() {
  super();
  if (IhsRAS.traceOn(512, 16))
    IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
}


/**
 * Add a request.
 * @param request An IhsASynchReq object.
 */
synchronized public void addRequest(
   com.syrerio.ihs.client.view.IhsAsynchReq request)
{
   boolean rasOn = IhsRAS.traceOn(512, 2);
   long pID =  0 ;
   
   if (rasOn) {
      pID = IhsRAS.methodEntry(RASaddRequest, IhsRAS.toString(request));
   }
   
   // allow timer to canceled from the last time (before someone calls
   // the add request method)
   fTimerCanceled_ = false;

   super.addRequest(request);

   if (rasOn) {
      IhsRAS.methodExit(RASaddRequest, pID);
   }   
}


/**
 * Cancels the timer and clears any pending requests.
 */
final synchronized public void cancelTimer() {
  // Clears queued requests and marks the timer cancelled, so a request already running does not
  // dispatch its flyover.
  clearRequests();
  fTimerSet_ = false;
  fTimerCanceled_ = true;
  fWait_ = false;
}


/**
 * Timer is only tripped by mouseMove events.
 */
public void executeRequest(com.syrerio.ihs.client.view.IhsAsynchReq request)
{
   boolean rasOn = IhsRAS.traceOn(512, 256);
   long pID =  0 ;
   Object rc =  null ;
   
   if (rasOn) {
      pID = IhsRAS.methodEntry(RASexecuteRequest,
                               IhsRAS.toString(request));
   }
   
   if (!fTimerCanceled_) {
      switch (request.getRequestType()) {
         case MOUSE_MOVE:
            if (!waitOnTimer()) {
               // dispatch to the view ...
               ((IhsAView)request.getResponseObj()).processFlyover(evt_, x_, y_);
            }
            break;
         default:
            break;
      }
   }
   // Cleared after every request, so a cancel suppresses at most the request being executed.
   fTimerCanceled_ = false;

   if (rasOn) {
      IhsRAS.methodExit(RASexecuteRequest, pID, IhsRAS.toString(rc),
                        IhsRAS.toString(request.getParmObj()));
   }
}


/**
 * Has the timer been canceled?
 * @return boolean
 */
public boolean isCanceled() {
  return fTimerCanceled_;
}


/**
 * Has the timer been set yet?
 * @return boolean
 */
public boolean isTimerSet() {
  return fTimerSet_;
}


/**
 * Mousemove: want to wait some interval until processing these - if a bunch of
 * move requests are submitted, just process most recent one after some interval
 * of no additional moves.
 */
final public void myMouseMove(IhsAView view, MouseEvent evt, int x, int y) {
  // Only the latest event and coordinates are kept. Earlier moves in a burst are overwritten.
  this.evt_ = evt;
  this.x_ = x;
  this.y_ = y;
  resetTimer();

  // Only a move arriving when no timer is set queues a request. Later moves just extend the wait,
  // so a burst of moves gives one flyover.
  if (!isTimerSet()) {
    // set The timer in motion...
    startTimer();
    addRequest(new IhsAsynchReq(MOUSE_MOVE, view, null));
  }
}


/**
 * Reset the timer.
 */
public synchronized void resetTimer() {
  fWait_ = true;
}


public void setWaitInterval(int waitInterval) {
  waitInterval_ = waitInterval;
}


/**
 * Starts timer.
 */
public void startTimer() {
  fTimerSet_ = true;
  fWait_ = true;
}


/**
 * toString method.
 */
final public String toString()
{
   return "IhsTimerThread[super="
          + super.toString()
          + "]";
}


/**
 * Sleeps in waitInterval_ slices until a whole slice passes with no resetTimer call. With 200 ms
 * and moves at 0 and 150 ms, it returns after about 400 ms. A true result means cancelled, and no
 * dispatch is made.
 */
public synchronized boolean waitOnTimer() {
  while(fWait_) {
    fWait_ = false;
    try{
      // check on timer settings after the wait interval...
      wait(waitInterval_);
    } catch (java.lang.InterruptedException intrException) {
      fWait_ = false;
    }
  }

  // Clearing the flag lets the next mouse move queue a new request.
  fTimerSet_ = false;
  return fTimerCanceled_;
}
}
