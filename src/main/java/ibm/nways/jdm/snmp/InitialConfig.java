package ibm.nways.jdm.snmp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;

/**
 * The SNMPv3 definitions the API starts with, read from its startup directory:
 * the file "users" holds user definitions (Def) and "systems" system
 * definitions (SystemDef), one per line; blank lines and lines starting with
 * '#' are skipped, and definitions that do not verify are reported and left out.
 * Missing files or an empty directory name give empty tables.
 */
public class InitialConfig {

	public static final String USERS_FILE = "users";
	public static final String SYSTEMS_FILE = "systems";

	public DefTable users = new DefTable();
	public DefTable systems = new DefTable();

	/**
	 * Definitions by key (user name or host address).
	 */
	public static class DefTable {

		private Hashtable entries = new Hashtable();

		public synchronized void addEntry(Def def) {
			entries.put(def.getKey(), def);
		}

		public synchronized Def findEntry(String key) {
			return key == null ? null : (Def)entries.get(key);
		}

		public synchronized int size() {
			return entries.size();
		}
	}

	public InitialConfig(String dir) {
		if (dir == null || dir.length() == 0)
			return;
		read(new File(dir, USERS_FILE), false);
		read(new File(dir, SYSTEMS_FILE), true);
	}

	private void read(File f, boolean system) {
		if (!f.isFile())
			return;
		try {
			BufferedReader in = new BufferedReader(new FileReader(f));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#"))
						continue;
					Def def = system ? new SystemDef(line) : new Def(line);
					if (def.verify())
						(system ? systems : users).addEntry(def);
					else
						System.out.println("InitialConfig: invalid definition in " + f + ": " + def);
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			System.out.println("InitialConfig: cannot read " + f + ": " + e);
		}
	}
}
