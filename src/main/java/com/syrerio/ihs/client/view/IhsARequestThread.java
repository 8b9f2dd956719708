/*
 * Runs a background worker that takes asynchronous requests off a first-in, first-out queue and
 * passes each one to the subclass's executeRequest. The constructor names the thread and starts it
 * at once. run registers with the optional manager and then loops over getRequest and
 * executeRequest until destroy clears the loop flag. addRequest appends a request and wakes the
 * worker if it is blocked on an empty queue. The worker reports each idle/busy change to the
 * manager exactly once. A manager notification arriving through update empties the queue and
 * cancels this thread's requests with the topology interface.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public abstract class IhsARequestThread extends Thread implements Observer {
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
			+ "5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "IhsARequestThread";

	private static final String RASconstructor1 = CLASS_NAME
			+ ":IhsARequestThread()";

	private static final String RASconstructor2 = CLASS_NAME
			+ ":IhsARequestThread(threadManager)";

	private static final String RASrun = CLASS_NAME + ":run()";

	private static final String RASupdate = CLASS_NAME + ":update(o,arg)";

	private static final String RASaddRequest = CLASS_NAME
			+ ":addRequest(request)";

	private static final String RASclearRequest = CLASS_NAME
			+ ":clearRequests()";

	private static final String RASdestroy = CLASS_NAME + ":destroy()";


	private static final String RASgetRequest = CLASS_NAME + ":getRequest()";

	/**
	 * Pending requests in arrival order: addRequest appends at the end and getRequest removes
	 * index 0, both while holding this object's monitor.
	 */
	Vector requestQueue_;

	/**
	 * True only while the worker is blocked in getRequest's wait, so addRequest issues notifyAll
	 * only when someone is actually waiting.
	 */
	private boolean fWaiting_ = false;

	/**
	 * Whether the manager was last told "started"; rtStarted and rtStopped check it so the same
	 * transition is never reported twice in a row.
	 */
	private boolean fRunning_ = false;

	/**
	 * Volatile so that the false written by destroy is seen by the worker thread's loop in run.
	 */
	private volatile boolean fLoop_ = true;

	/**
	 * Shared counter for thread names; the first thread gets suffix 0, the next 1, and so on.
	 */
	private static int threadInitNumber = 0;

	private IhsIRequestThreadManager threadManager_ = null;

	// Should be derived classes..
	public IhsARequestThread() {
		// With a null manager the thread never registers as an observer and never reports started
		// or stopped.
		this(null);
	}

	public IhsARequestThread(IhsIRequestThreadManager arg_threadManager) {
		requestQueue_ = new Vector();
		fWaiting_ = false;
		threadManager_ = arg_threadManager;
		// getClass().toString() yields "class a.b.MyThread", so cutting after the last dot leaves
		// "MyThread" and the first instance is named "MyThread-0".
		String className = getClass().toString();
		int lastClassLoc = className.lastIndexOf(".");
		if (lastClassLoc != -1) {
			className = className.substring(lastClassLoc + 1);
		}
		setName(className.concat("-" + nextThreadNum()));
		// run begins on the new thread as soon as this executes, so any subclass constructor body
		// completes after the worker is already running.
		this.start();

		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(RASconstructor2, IhsRAS
					.toString(arg_threadManager));

		}
	}

	public synchronized void addRequest(IhsAsynchReq request) {
		boolean fTrace = IhsRAS.traceOn(512, 2);
		long lMethodEntry = 0;
		if (fTrace) {
			lMethodEntry = IhsRAS.methodEntry(RASaddRequest, IhsRAS
					.toString(request));

		}
		requestQueue_.addElement(request);

		// If the worker is not waiting, it finds the new element on its next getRequest call
		// without being notified.
		if (fWaiting_) {
			notifyAll();
		}
		if (fTrace) {
			IhsRAS.methodExit(RASaddRequest, lMethodEntry);
		}
	}

	private void addToThreadManager() {
		if (threadManager_ != null) {
			threadManager_.addObserver(this);
		}
	}

	public synchronized void clearRequests() {
		boolean fTrace = IhsRAS.traceOn(512, 2);
		long lMethodEntry = 0;
		if (fTrace) {
			lMethodEntry = IhsRAS.methodEntry(RASclearRequest, IhsRAS
					.toString(this));
		}
		requestQueue_.removeAllElements();
		// Resets the busy flag without calling the manager, so the next rtStarted reports
		// "started" again.
		fRunning_ = false;
		if (fTrace) {
			IhsRAS.methodExit(RASclearRequest, lMethodEntry);
		}
	}

	private void deleteFromThreadManager() {
		if (threadManager_ != null) {
			threadManager_.deleteObserver(this);
		}
	}

	public synchronized void destroy() {
		boolean fTrace = IhsRAS.traceOn(512, 2);
		long lMethodEntry = 0;
		if (fTrace) {
			lMethodEntry = IhsRAS.methodEntry(RASdestroy, IhsRAS.toString(this));
		}
		// Order matters: the queue is emptied and the loop flag dropped before notifyAll, so the
		// woken worker gets null from getRequest and run leaves its loop.
		clearRequests();
		fLoop_ = false;
		notifyAll();
		if (fTrace) {
			IhsRAS.methodExit(RASdestroy, lMethodEntry);
		}
	}

	public abstract void executeRequest(IhsAsynchReq request);

	/**
	 * Blocks while the queue is empty, then removes and returns the head; it returns null if it
	 * wakes to an empty queue or is interrupted.
	 */
	private synchronized IhsAsynchReq getRequest() {
		boolean fTrace = IhsRAS.traceOn(512, 4);
		long lMethodEntry = 0;
		if (fTrace) {
			lMethodEntry = IhsRAS.methodEntry(RASgetRequest, IhsRAS
					.toString(this));
		}
		IhsAsynchReq request = null;
		try {
			if (requestQueue_.isEmpty()) {
				fWaiting_ = true;
				// Tells the manager the worker is idle before it blocks.
				rtStopped();
				wait();
			}
			fWaiting_ = false;
			try {
				// After a wake-up the queue can be empty (destroy or clearRequests ran), in which
				// case firstElement throws NoSuchElementException and null is returned.
				request = (IhsAsynchReq) requestQueue_.firstElement();
				requestQueue_.removeElementAt(0);
				rtStarted();
			} catch (NoSuchElementException e) {
				// Nothing to do yet..
			}
		} catch (InterruptedException e) {
			// An interrupt counts as idle; null is returned and run simply loops again.
			rtStopped();
		}
		if (fTrace) {
			IhsRAS.methodExit(RASgetRequest, lMethodEntry, IhsRAS
					.toString(request));
		}
		return request;
	}

	/**
	 * Synchronized on the class so that threads constructed at the same time get distinct numbers.
	 */
	public static synchronized int nextThreadNum() {
		return threadInitNumber++;
	}

	private void rtStarted() {
		if (!fRunning_ & threadManager_ != null) {
			fRunning_ = true;
			threadManager_.rtStarted();
		}
	}

	private void rtStopped() {
		if (fRunning_ & threadManager_ != null) {
			fRunning_ = false;
			threadManager_.rtStopped();
		}
	}

	public void run() {
		boolean fTrace = IhsRAS.traceOn(512, 2);
		long lMethodEntry = 0;
		if (fTrace) {
			lMethodEntry = IhsRAS.methodEntry(RASrun);
		}
		// Registration happens before the loop so that manager notifications reach update while
		// requests are being processed.
		addToThreadManager();
		rtStarted();
		while (fLoop_) {
			IhsAsynchReq request = getRequest();
			if (request != null) {
				executeRequest(request);
			}
		}
		// Reports idle and unregisters once destroy has ended the loop.
		rtStopped();
		deleteFromThreadManager();
		if (fTrace) {
			IhsRAS.methodExit(RASrun, lMethodEntry);
		}
	}

	public String toString() {
		return "IhsARequestThread[super=" + super.toString() + ", Running = "
				+ (fRunning_ ? "true" : "false") + ", RequestQueue ="
				+ (requestQueue_ == null ? "null" : requestQueue_.toString())
				+ "]";
	}

	/**
	 * Manager callback: it drops every queued request and asks the topology interface to cancel
	 * those belonging to this thread; a request already inside executeRequest is not stopped here.
	 */
	public void update(Observable o, Object arg) {
		boolean fTrace = IhsRAS.traceOn(512, 2);
		long lMethodEntry = 0;
		if (fTrace) {
			lMethodEntry = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o),
					IhsRAS.toString(arg));
		}
		clearRequests();
		IhsTopologyInterface.getTopologyInterface().cancelRequest(this);
		if (fTrace) {
			IhsRAS.methodExit(RASupdate, lMethodEntry);
		}
	}
}
