package com.ibm.eNetwork.ECL;

import java.util.Vector;

/**
 * Runs {@link Job}s (the session transports) on a pool of {@link WorkerThread}s. A scheduler thread
 * looks at the waiting jobs every poll interval, or at once when a job says it can run, and hands
 * each job whose needToRun() is true to an idle worker; no job runs on two workers at a time. When
 * the job's execute() returns, the worker yields it back to the waiting jobs.
 */
public class ThreadManager implements Runnable
{
  /** A place in one of the manager's queues, kept by the job's context and by each worker. */
  static class Link
  {
    Object item;

    Link(Object item)
    {
      this.item = item;
    }
  }

  private int bufferSize;
  private int minThreads;
  private int maxThreads;
  private long pollInterval;

  private Vector jobs = new Vector();          // Links of all registered jobs
  private Vector idleWorkers = new Vector();   // Links of workers waiting for a job
  private Vector busyWorkers = new Vector();   // Links of workers running a job
  private Thread scheduler;
  private boolean wakeUp = false;

  /**
   * @param bufferSize   size of the jobs' read buffers
   * @param minThreads   workers started at once and kept
   * @param maxThreads   most workers running jobs at the same time
   * @param pollInterval milliseconds between looks at the waiting jobs
   */
  public ThreadManager(int bufferSize, int minThreads, int maxThreads, long pollInterval)
  {
    this.bufferSize = bufferSize;
    this.minThreads = minThreads;
    this.maxThreads = Math.max(1, maxThreads);
    this.pollInterval = pollInterval;
    for (int i = 0; i < minThreads; i++)
    {
      newWorker();
    }
    scheduler = new Thread(this, "ThreadManager");
    scheduler.setDaemon(true);
    scheduler.start();
  }

  private synchronized WorkerThread newWorker()
  {
    WorkerThread w = new WorkerThread(this);
    w.linkInQ = new Link(w);
    idleWorkers.addElement(w.linkInQ);
    return w;
  }

  /** Registers a job; it is run whenever it needs to. */
  public synchronized void addJob(Job job)
  {
    JobContext ctx = job.getContext();
    if (ctx == null)
    {
      ctx = new JobContext();
      job.setContext(ctx);
    }
    if (ctx.linkInQ != null && jobs.contains(ctx.linkInQ))
    {
      return;
    }
    Link l = new Link(job);
    ctx.setState(JobContext.WAITING, JobContext.YIELDED_Q, l);
    jobs.addElement(l);
    wake();
  }

  /** Unregisters a job; a run in progress completes. */
  public synchronized void removeJob(Job job)
  {
    JobContext ctx = job.getContext();
    if (ctx == null || ctx.linkInQ == null)
    {
      return;
    }
    jobs.removeElement(ctx.linkInQ);
    ctx.setState(JobContext.STOPPED, JobContext.NO_Q, null);
  }

  /** The job has work (e.g. it just sent a request): look at it at once. */
  public synchronized void jobCanRun(Job job)
  {
    JobContext ctx = job.getContext();
    if (ctx == null || ctx.linkInQ == null)
    {
      return;
    }
    ctx.moveToCanRunQ = true;
    wake();
  }

  /** The worker's job has finished its execute(): the job waits again and the worker is idle. */
  public synchronized void jobYields(WorkerThread worker)
  {
    Job job = worker.job;
    if (job != null && job.getContext() != null)
    {
      JobContext ctx = job.getContext();
      if (ctx.linkInQ != null && jobs.contains(ctx.linkInQ))
      {
        ctx.setState(JobContext.WAITING, JobContext.YIELDED_Q, ctx.linkInQ);
      }
    }
    busyWorkers.removeElement(worker.linkInQ);
    idleWorkers.addElement(worker.linkInQ);
    wake();
  }

  /** The worker's job threw: it is dropped, the worker stays for other jobs. */
  public synchronized void jobReceivedException(WorkerThread worker)
  {
    Job job = worker.job;
    if (job != null)
    {
      removeJob(job);
    }
    busyWorkers.removeElement(worker.linkInQ);
    idleWorkers.addElement(worker.linkInQ);
  }

  /** A waiting worker was interrupted and ends: forget it. */
  public synchronized void waitingThreadReceivedException(WorkerThread worker)
  {
    idleWorkers.removeElement(worker.linkInQ);
    busyWorkers.removeElement(worker.linkInQ);
  }

  private void wake()
  {
    wakeUp = true;
    notifyAll();
  }

  public void run()
  {
    while (true)
    {
      Vector candidates;
      synchronized (this)
      {
        if (!wakeUp)
        {
          try
          {
            wait(pollInterval);
          }
          catch (InterruptedException e)
          {
            return;
          }
        }
        wakeUp = false;
        candidates = (Vector) jobs.clone();
      }
      for (int i = 0; i < candidates.size(); i++)
      {
        Job job = (Job) ((Link) candidates.elementAt(i)).item;
        JobContext ctx = job.getContext();
        if (ctx == null || ctx.state != JobContext.WAITING)
        {
          continue;
        }
        boolean run;
        try
        {
          run = ctx.moveToCanRunQ || job.needToRun();
        }
        catch (Throwable t)
        {
          try
          {
            job.cleanup();
          }
          catch (Throwable t2)
          {
          }
          removeJob(job);
          continue;
        }
        if (run)
        {
          dispatch(job);
        }
      }
    }
  }

  private void dispatch(Job job)
  {
    WorkerThread worker;
    synchronized (this)
    {
      JobContext ctx = job.getContext();
      if (ctx.state != JobContext.WAITING || !jobs.contains(ctx.linkInQ))
      {
        return;
      }
      if (idleWorkers.isEmpty())
      {
        if (busyWorkers.size() >= maxThreads)
        {
          return;   // tried again at the next look
        }
        newWorker();
      }
      Link wl = (Link) idleWorkers.elementAt(0);
      idleWorkers.removeElementAt(0);
      busyWorkers.addElement(wl);
      worker = (WorkerThread) wl.item;
      ctx.moveToCanRunQ = false;
      ctx.setState(JobContext.RUNNING, JobContext.RUNNING_Q, ctx.linkInQ);
      worker.job = job;
    }
    worker.assignJob(job);
  }
}
