package ibm.nways.jdm.common;

import java.util.Vector;

/**
 * A first-in first-out queue between threads. A blocking queue makes dequeue
 * wait for an element; a non-blocking one returns null when empty.
 */
public class Queue {

	private Vector elements = new Vector();
	private boolean blocking;

	public Queue(boolean blocking) {
		this.blocking = blocking;
	}

	public synchronized void enqueue(Object o) {
		elements.addElement(o);
		notifyAll();
	}

	public synchronized Object dequeue() {
		while (elements.isEmpty()) {
			if (!blocking)
				return null;
			try {
				wait();
			} catch (InterruptedException e) {
				return null;
			}
		}
		Object o = elements.firstElement();
		elements.removeElementAt(0);
		return o;
	}

	public synchronized int size() {
		return elements.size();
	}

	public synchronized boolean isEmpty() {
		return elements.isEmpty();
	}
}
