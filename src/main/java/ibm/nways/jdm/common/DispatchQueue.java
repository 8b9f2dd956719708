package ibm.nways.jdm.common;

/**
 * Runs posted DispatchMessages one at a time, in order, on its own daemon thread.
 */
public class DispatchQueue implements Runnable {

	private Queue queue = new Queue(true);
	private Thread thread;

	public DispatchQueue() {
		thread = new Thread(this, "DispatchQueue");
		thread.setDaemon(true);
		thread.start();
	}

	public void post(DispatchMessage msg) {
		queue.enqueue(msg);
	}

	public void run() {
		while (true) {
			DispatchMessage msg = (DispatchMessage)queue.dequeue();
			if (msg == null)
				continue;
			try {
				msg.dispatch();
			} catch (Throwable e) {
				System.out.println("DispatchQueue: exception in dispatch: " + e);
				e.printStackTrace();
			}
		}
	}
}
