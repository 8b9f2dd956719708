package ibm.nways.jdm.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Hashtable kept in a file (serialized). It is read from the file when built
 * and by restore(); each put/remove/clear and close() write it back. Values must be Serializable.
 */
public class PHashtable extends Hashtable {

	private File file;

	/**
	 * @param dir the directory of the file (made if missing)
	 * @param name the file name
	 */
	public PHashtable(String dir, String name) {
		file = new File(dir, name);
		restore();
	}

	/**
	 * Replaces the contents with those of the file; a missing or unreadable file leaves it empty.
	 */
	public synchronized void restore() {
		super.clear();
		if (!file.exists())
			return;
		try {
			FileInputStream fin = new FileInputStream(file);
			try {
				ObjectInputStream in = new ObjectInputStream(fin);
				Hashtable h = (Hashtable)in.readObject();
				for (Enumeration e = h.keys(); e.hasMoreElements();) {
					Object k = e.nextElement();
					super.put(k, h.get(k));
				}
			} finally {
				fin.close();
			}
		} catch (Exception e) {
			System.out.println("PHashtable: cannot read " + file + ": " + e);
		}
	}

	/**
	 * The key of an entry named by three parts (host, type, index).
	 */
	public static String createKey(String a, String b, String c) {
		return a + "/" + b + "/" + c;
	}

	public synchronized Object put(Object key, Object value) {
		Object old = super.put(key, value);
		close();
		return old;
	}

	public synchronized Object remove(Object key) {
		Object old = super.remove(key);
		if (old != null)
			close();
		return old;
	}

	public synchronized void clear() {
		super.clear();
		close();
	}

	/**
	 * A line telling the file, the number of entries and the file's size.
	 */
	public synchronized String dumpStats() {
		return "PHashtable " + file + ": " + size() + " entries, " + file.length() + " bytes\n";
	}

	/**
	 * Writes the contents to the file.
	 */
	public synchronized void close() {
		try {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists())
				dir.mkdirs();
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(new Hashtable(this));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			System.out.println("PHashtable: cannot write " + file + ": " + e);
		}
	}
}
