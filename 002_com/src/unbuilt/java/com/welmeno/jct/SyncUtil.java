/*
 * Optional tracing of synchronization points. Once setEnabled(true) is called, each call prints
 * the object's class name, the id and the current thread to standard output. While disabled, every
 * call returns at once.
 */
package com.welmeno.jct;

public class SyncUtil {
	private static boolean ivEnabled = false;

	public static void checkPoint(Object obj, String id) {
		if (!ivEnabled) {
			return;
		}

		System.out.println("Sync: " + obj.getClass().getName() + id + " Check:"
				+ Thread.currentThread());
	}

	public static void enter(Object obj, String id) {
		if (!ivEnabled) {
			return;
		}

		System.out.println("Sync: " + obj.getClass().getName() + ":" + id
				+ " >>>>" + Thread.currentThread());
	}

	public static void leave(Object obj, String id) {
		if (!ivEnabled) {
			return;
		}

		System.out.println("Sync: " + obj.getClass().getName() + id + " <<<<:"
				+ Thread.currentThread());
	}

	public static void setEnabled(boolean val) {
		ivEnabled = val;
	}
}
