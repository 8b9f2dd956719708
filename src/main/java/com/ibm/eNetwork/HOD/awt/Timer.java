package com.ibm.eNetwork.HOD.awt;

//==================================================================
//  Timer
//==================================================================
/**
 * A timer for starting a Runnable interface (most often a separate
 * thread), after a given number of milliseconds.
 */
public class Timer
{
    /** The default amount of time the internal thread stays alive
        while the timer is unused. */
    public static final long DEFAULT_LIVE_TIME = 60 * 1000;
    
    /**
     * One thread serves one Timer. It waits on its own monitor, either for the run delay or for
     * the idle lifetime, and start(), stop() and reset() wake it with interrupt().
     */
    static class TimerThread
	extends Thread
    {
	private Timer owner;
	
	TimerThread(Timer owner, String name)
	{
	    super(name);
	    this.owner = owner;
	}
	
	public void
	run()
	{
	    // Suspend our thread, and then run our data.
	    synchronized(this)
	    {
		for(;;)
		{
		    // This flag is checked on every pass. It is set after an idle liveTime elapses, or by
		    // dispose().
		    if(owner.letThreadDie) break;
		    
		    try
		    {
			if(owner.timerRunning)
			{
			    // An interrupt from reset() skips the rest of this block and loops. The wait then
			    // starts over with the current waitTime and timerRunning.
			    if(owner.waitTime > 0) wait(owner.waitTime);
			    owner.timerRunning = false;
			    
			    try
			    {
				// The runnable runs while this monitor is held, so start(), stop() and reset() on
				// other threads block until it returns. Exceptions are swallowed so the loop
				// survives them.
				owner.runnable.run();
			    } catch(Exception e) { }
			}
			else
			{
			    // A liveTime of 0 means wait(0), which waits until interrupted, so such a thread
			    // never ends from idleness.
			    wait(owner.liveTime);
			    owner.letThreadDie = true;
			}
		    } catch(InterruptedException e) { }
		}
	    }
	}
    }
    
    //----------
    //  data
    //----------
    private TimerThread timer;
    private boolean 	timerRunning;
    private boolean 	letThreadDie;
    private Runnable 	runnable;
    private long      	waitTime;
    private long      	liveTime;
    private String    	threadName;
    
    //-------------
    //  Timer
    //-------------
    /**
     * Creates a new Timer that will run the specified Runnable when started.
     * Its internal Thread of execution ends itself after being unused
     * for about one minute (60000 ms). 
     */
    public 
    Timer(Runnable r)
    {
	this(r, DEFAULT_LIVE_TIME);
    }
    
    /**
     * Another constructor, where timer lifetime can be specified.
     */
    public 
    Timer(Runnable r, long maxLiveTime)
    {
	if(r == null) throw new NullPointerException();
	
	// A negative lifetime is clamped to 0.
	if(maxLiveTime < 0) maxLiveTime = 0;
	
	runnable 	= r;
	liveTime 	= maxLiveTime;
	threadName 	= "Timer";
    }
    
    /**
     * This method sets the name of the internal Thread of execution.
     * This name can be any String that will be recognizable in a debugger,
     * or thread dump.
     *
     * @param name  the name of the internal Thread
     */
    public void setThreadName(String name)
    {
	threadName = name;
	if(timer != null) timer.setName(name);
    }
    
    /**
     * This method starts the timer.  The start() method returns immediately.
     * After the specified number of milliseconds elapse, the results of the
     * following Runnable's run() method are executed. 
     */
    public void 
    start(long waitTime)
    {
	// Create the timer thread, if necessary.
	if(waitTime < 0) waitTime = 0;
	
	// A Thread cannot be started twice, so a dead thread is replaced by a new one.
	if((timer == null) || !timer.isAlive()) 
	{
	    letThreadDie = false;
	    timer = new TimerThread(this, threadName);
	}
	
	// These fields are written under the thread's monitor, which the thread reacquires when its
	// wait returns, so it sees the new values.
	synchronized(timer)
	{
	    this.waitTime = waitTime;
	    timerRunning = true;
	    
	    // If the thread is already alive, the interrupt makes it leave its current wait and begin
	    // the new delay.
	    if(!timer.isAlive()) 
		timer.start();
	    else
		reset();
	}
    }
    
    /**
     * Stops the Timer.  Goes into an unused state.
     * To get it running again, use the start method.
     */
    public void 
    stop()
    {
	if (timer != null)
	{
	    synchronized(timer)
	    {
		timerRunning = false;
		reset();
	    }
	}
    }
    
    /**
     * Resets the Timer value so that the internal timer starts over, as
     * if stop() and start() have been called.
     */
    public void 
    reset()
    {
	if((timer != null) && timer.isAlive())
	{
	    synchronized(timer)
	    {
		timer.interrupt();
	    }
	}
    }
    
    /**
     * This method returns whether the timer is currently running.
     */
    public boolean
    isRunning()
    {
	return timerRunning;
    }
    
    /**
     * This method cleans up all of this Timer's data.  After this method
     * is called, this object will no longer be usable.  You should delete
     * any reference to this object so that garbage collection can properly
     * free this object's memory.
     */
    public void
    dispose()
    {
	if(timer != null)
	{
	    synchronized (timer)
	    {
		letThreadDie = true;
		// stop() interrupts the thread, so it sees letThreadDie at once rather than after
		// liveTime.
		stop();
	    }
	}
	
	timer = null;
	runnable = null;
    }
}
