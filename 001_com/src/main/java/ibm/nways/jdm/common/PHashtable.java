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
 * and by restore(); close() writes it back. Values must be Serializable.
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
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				Hashtable h = (Hashtable)in.readObject();
				for (Enumeration e = h.keys(); e.hasMoreElements();) {
					Object k = e.nextElement();
					super.put(k, h.get(k));
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			System.out.println("PHashtable: cannot read " + file + ": " + e);
		}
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
