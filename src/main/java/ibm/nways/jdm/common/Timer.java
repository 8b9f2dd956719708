package ibm.nways.jdm.common;

/**
 * One scheduled wake-up of TimerService; the handle to cancel it with.
 */
public class Timer {

	long when;
	Wakeable target;
	Object arg;
	boolean cancelled;

	Timer(long when, Wakeable target, Object arg) {
		this.when = when;
		this.target = target;
		this.arg = arg;
	}
}
