package ibm.nways.jdm.common;

import java.util.Vector;

/**
 * One thread that wakes Wakeable objects after a delay (SNMP retries and
 * timeouts, poll intervals, delayed checks). Wake-ups run one after another
 * on that thread, in time order.
 */
public class TimerService implements Runnable {

	private static Vector timers = new Vector();	// pending Timers, earliest first
	private static volatile Thread thread = null;
	private static volatile boolean running = false;

	private TimerService() {
	}

	/**
	 * Starts the timer thread (once; later calls do nothing while it runs).
	 */
	public static synchronized void initialize() {
		if (running)
			return;
		running = true;
		thread = new Thread(new TimerService(), "TimerService");
		thread.setDaemon(true);
		thread.start();
	}

	public static synchronized boolean isReady() {
		return running;
	}

	/**
	 * Stops the timer thread; pending wake-ups are dropped.
	 */
	public static void terminate() {
		synchronized (timers) {
			running = false;
			timers.removeAllElements();
			timers.notifyAll();
		}
		synchronized (TimerService.class) {
			thread = null;
		}
	}

	/**
	 * Schedules target.wakeUp(arg) in ms milliseconds.
	 *
	 * @return the handle for cancelWakeUp
	 */
	public static Timer scheduleWakeUp(int ms, Wakeable target, Object arg) {
		if (!isReady())
			initialize();
		Timer t = new Timer(System.currentTimeMillis() + ms, target, arg);
		synchronized (timers) {
			int i = timers.size();
			while (i > 0 && ((Timer)timers.elementAt(i - 1)).when > t.when)
				i--;
			timers.insertElementAt(t, i);
			timers.notifyAll();
		}
		return t;
	}

	/**
	 * Schedules target.wakeUp(null) in ms milliseconds.
	 */
	public static Timer scheduleWakeUp(int ms, Wakeable target) {
		return scheduleWakeUp(ms, target, null);
	}

	/**
	 * Cancels a wake-up that has not run yet; null is ignored.
	 */
	public static void cancelWakeUp(Timer t) {
		if (t == null)
			return;
		synchronized (timers) {
			t.cancelled = true;
			timers.removeElement(t);
			timers.notifyAll();
		}
	}

	public void run() {
		while (true) {
			Timer due = null;
			synchronized (timers) {
				if (!running || thread != Thread.currentThread())
					return;
				if (timers.isEmpty()) {
					try {
						timers.wait();
					} catch (InterruptedException e) {
						return;
					}
					continue;
				}
				Timer first = (Timer)timers.firstElement();
				long wait = first.when - System.currentTimeMillis();
				if (wait > 0) {
					try {
						timers.wait(wait);
					} catch (InterruptedException e) {
						return;
					}
					continue;
				}
				timers.removeElementAt(0);
				due = first;
			}
			if (!due.cancelled) {
				try {
					due.target.wakeUp(due.arg);
				} catch (Throwable e) {
					System.out.println("TimerService: exception in wakeUp: " + e);
					e.printStackTrace();
				}
			}
		}
	}
}
