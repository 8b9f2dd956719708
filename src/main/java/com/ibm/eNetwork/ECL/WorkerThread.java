/*
 * Daemon thread that runs jobs handed to it by a ThreadManager. The constructor starts the thread
 * and blocks until run has set WAITING and called notify. assignJob stores a job and wakes the
 * thread, doJob runs it, and the thread reports back through jobYields, jobReceivedException or
 * waitingThreadReceivedException. kill sets KILL, and run exits when it checks state at the top of
 * its loop.
 */
package com.ibm.eNetwork.ECL;

public class WorkerThread extends Thread
{	
	ThreadManager manager;
	public static final int NOT_INITIALIZED = -1;
	public static final int WAITING = 0;
	public static final int DOJOB = 1;
	public static final int KILL = 2;

	
	Job job;
	
	int state = NOT_INITIALIZED;
	ThreadManager.Link linkInQ;

	public WorkerThread(ThreadManager threadManager)
	{
		this.manager = threadManager;
		try
		{
			super.setName("WorkerThread");
		}
		catch (Throwable ex)
		{
		}
		setDaemon(true);
		start();
		waitForInitialization();
	}

	private synchronized void waitForInitialization()
	{
		// If run has already set the state before this lock is taken, waiting would miss its
		// notify and block, so the method returns at once.
		if (state != NOT_INITIALIZED)
		{
			return;
		}
		try
		{
			wait();
		}
		catch (InterruptedException ex)
		{
		}
	}

	public synchronized void assignJob(Job aJob)
	{
		job = aJob;
		state = DOJOB;
		notify();
	}

	public void kill()
	{
		state = KILL;
		synchronized(this)
		{
			notify();
		}
	}
	public synchronized void run()
	{
		state = WAITING;
		notify();
		while (true)
		{
			if (state == KILL)
			{
				return;
			}
			try
			{

				wait();
			}
			catch (InterruptedException e)
			{
		System.out.println("WAITIng thread received exception : "+e);
				manager.waitingThreadReceivedException(this);
				return;
			}

			switch(state)
			{
			case DOJOB:
				doJob(job);
				break;
			}
			job = null;

		}
	}

	private void doJob(Job job)
	{
		try
		{
			Object context = job.getContext();

			if(context != null)
			{
				// A job whose context is null is skipped without cleanup, but jobYields is still
				// reported.
				job.execute();
			}
			else
			System.out.println("WorkerThread.doJob : Null context");
		}
		catch(Throwable exception)
		{
			try
			{
				job.cleanup();
			}
			catch(Throwable ex)
			{
			}
			// After a failure, cleanup is attempted and its own errors ignored, and the manager is
			// told instead of jobYields; state stays DOJOB.
			manager.jobReceivedException(this);
			return;
		}

		state = WAITING;
		manager.jobYields(this);
	}


}
