package ibm.nways.jdm.common;

import java.util.Hashtable;

/**
 * A table whose entries expire: get returns null for an entry older than its lifespan (seconds).
 */
public class Cache {

	private Hashtable entries;
	private int defaultLifespan = 60;

	private static class Entry {
		Object value;
		long expires;
	}

	/**
	 * @param size the expected number of entries
	 */
	public Cache(int size) {
		entries = new Hashtable(Math.max(size, 1));
	}

	/**
	 * @param seconds how long new entries stay
	 */
	public void setDefaultLifespan(int seconds) {
		defaultLifespan = seconds;
	}

	public synchronized void put(Object key, Object value) {
		Entry e = new Entry();
		e.value = value;
		e.expires = System.currentTimeMillis() + defaultLifespan * 1000L;
		entries.put(key, e);
	}

	public synchronized Object get(Object key) {
		Entry e = (Entry)entries.get(key);
		if (e == null)
			return null;
		if (System.currentTimeMillis() > e.expires) {
			entries.remove(key);
			return null;
		}
		return e.value;
	}

	public synchronized void remove(Object key) {
		entries.remove(key);
	}
}
