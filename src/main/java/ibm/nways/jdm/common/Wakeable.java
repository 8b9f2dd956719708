package ibm.nways.jdm.common;

/**
 * Something TimerService can wake up when a scheduled time comes.
 */
public interface Wakeable {

	/**
	 * Called on the timer thread; arg is the value given to scheduleWakeUp.
	 */
	public void wakeUp(Object arg);
}
