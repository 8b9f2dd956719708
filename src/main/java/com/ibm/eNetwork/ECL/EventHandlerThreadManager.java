package com.ibm.eNetwork.ECL;

import java.util.Vector;

class EventHandlerThreadManager
{
  static final int eventHandlersPerThread=10; // read together with 'maxEventThreads'
  static final int maxEventThreads=10; // read together with 'eventHandlersPerThread'

  // Index of the event handler served last; the search for work continues after it.
  int lastEventHandlerServiced;

  // Event handlers to be searched for pending events.
  Vector eventHandlers; 
  
  /* Worker threads. A thread gets created when an event handler is added and there are
     fewer workers than required; a thread is stopped when there are more than required. */
  Vector workerThreads;

  /* Worker thread. The manager can tell it to stop after finishing its last piece of work. */
  static class EventThread extends Thread   
  {
    private EventHandlerThreadManager manager;
    private boolean threadActive;
    private int seenEvents; // the manager's event count when this thread last looked for work
    EventHandlerThreadManager threadManager;

    EventThread(EventHandlerThreadManager manager,EventHandlerThreadManager threadManager, int cnt)
    {
       this.manager = manager;
       this.manager = manager;
       threadActive=false;
       
       this.threadManager=threadManager;
       
       try
       {
         setName("EventThread_"+cnt);
         setDaemon(true);
      	}
      	catch (Throwable t){}
      	
       start();
       waitForInit();
    }

    private synchronized void waitForInit()
    {
       /* Allow the thread to start up and initialize itself before returning to the caller. */
       if (threadActive) // Trivial case where run() has already started.
         return;

       try 
       {
         wait(); // Notified from run()
       }catch (InterruptedException ie) {}
    }

    public void waitTillNotified() throws ThreadDeath
    {
      synchronized(manager.waitersMonitor)
      {
        manager.waiters.addElement(this);

        try
        {
          if (seenEvents == manager.eventCount) // else an event came after the last look for work
            manager.waitersMonitor.wait(15*60*1000l);
        }
        catch (Throwable t)
        {
          if (t instanceof ThreadDeath)
            throw (ThreadDeath) t;              // Terminating this thread
        }

        manager.waiters.removeElement(this);
      }
    }
    
    public void run()
    {
       Object work;
       synchronized ( this )
       {
         /*
         * The following statement allows the constructor to return once the thread is running.
         */
         threadActive=true;
         notify();
       }
       while ( true )
       {
         work = null;
          
         seenEvents = manager.eventCount;
         EventHandler e = manager.isWorkAvailable(this);
         if(e==null)//No work found..
         {
           if ( threadActive ) 
             waitTillNotified(); 
           else
           {
             /* Since the thread is told to die, leave the run */
             break;
           }
         }
         else
         {
           e.dispatchEvent();       
           e.deService(); 
         }
       }
    }
  }

  Vector waiters;                    /* set of idle Threads are stored here */
  Object waitersMonitor;  
  volatile int eventCount;           /* events added so far, counted under waitersMonitor */

  EventHandlerThreadManager(int cnt)
  {
    waiters=new Vector();
    waitersMonitor=new Object();
    
    workerThreads = new Vector();
    eventHandlers = new Vector();
    for (int i = 0; i < cnt; i++)
      workerThreads.addElement(new EventThread(this, this, i));
  }

  //Event Handler creation call back
  public synchronized void newEventHandler(EventHandler e)
  {
    eventHandlers.addElement(e);

    /* Identify the need to create additional threads. */
    int cWorkerThreads = workerThreads.size();
    if (cWorkerThreads==maxEventThreads)
    { /* no reason to create more threads. */
    }
    else
    {
      int cEventHandlers = eventHandlers.size();
      int cWorkerThreadsRequired = (cEventHandlers/eventHandlersPerThread) + 1;

      if (cWorkerThreadsRequired > cWorkerThreads) 
      {                                                       
        synchronized ( waitersMonitor ) 
        {
          if ( waiters.size() == 0 )  
          {
            /* no idle thread available, so allocate a new one. */
            workerThreads.addElement(new EventThread(this, this, cWorkerThreads));
          }
        }
      }
    }
  }
    
  //Event Handler deletion call back
  public synchronized void deleteEventHandler(EventHandler e)
  {
    eventHandlers.removeElement(e);
        
    /* Keep the last serviced index in range after an event handler is removed. */
    if (lastEventHandlerServiced==eventHandlers.size())
    {
      lastEventHandlerServiced--;
      if (lastEventHandlerServiced<0)
        lastEventHandlerServiced=0;
    }
  }
 
  public void addEvent() 
  {
    /* Wake up one idle worker thread, if any. */
    synchronized(waitersMonitor)
    {
      eventCount++;
      if (waiters.size()>0)
      {
        waitersMonitor.notify();
      }
    }
  }

  /* Worker threads call this method to find an event handler with pending events.
     Returns null if there is no work; a surplus caller is then told to stop. */
  public synchronized EventHandler isWorkAvailable(EventThread thread) 
  {
    int lastEventHandlerInRange=eventHandlers.size();

    if (lastEventHandlerInRange > 0)
    {
      int oldEventHandlerServiced=lastEventHandlerServiced;

      // round-robin search starting after the last serviced handler
      do
      {
        lastEventHandlerServiced++;
        lastEventHandlerServiced %= lastEventHandlerInRange;

        EventHandler eHandler = (EventHandler)eventHandlers.elementAt(lastEventHandlerServiced);
        if (eHandler.needToService())
        {
          return eHandler;
        }
      } while (lastEventHandlerServiced != oldEventHandlerServiced);
    }

    /* If there are more worker threads than required, the calling thread is told to stop. */
    if ((lastEventHandlerInRange/eventHandlersPerThread) + 1 < workerThreads.size()) 
    {                            
      workerThreads.removeElement(thread);
      thread.threadActive=false;
    }
    
    return null;
  }


}
