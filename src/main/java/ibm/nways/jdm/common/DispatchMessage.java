package ibm.nways.jdm.common;

/**
 * A piece of work posted to a DispatchQueue; dispatch() runs on the queue's thread.
 */
public interface DispatchMessage {

	public void dispatch();
}
