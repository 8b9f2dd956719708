package ibm.nways.jdm.mib;

/**
 ** The access of a MIB object (ACCESS / MAX-ACCESS clause). 0 means not set.
 **/

public class MibAccess {

    public static final int NOT_ACCESSIBLE = 1;
    public static final int READ_ONLY = 2;
    public static final int READ_WRITE = 3;
    public static final int WRITE_ONLY = 4;
    public static final int READ_CREATE = 5;
    public static final int ACCESSIBLE_FOR_NOTIFY = 6;

    private static final String[] names = { "", "not-accessible", "read-only", "read-write",
	"write-only", "read-create", "accessible-for-notify" };

    /** Whether an object of this access can be set. **/
    public static boolean allowsWrite(int access) {
	return access == READ_WRITE || access == WRITE_ONLY || access == READ_CREATE;
    }

    /** The MIB keyword of an access value, "" if not set or not known. **/
    public static String toString(int access) {
	if (access < 0 || access >= names.length) return "";
	return names[access];
    }

    /** The access value of a MIB keyword, 0 if not known. **/
    public static int valueOf(String keyword) {
	for (int i = 1; i < names.length; i++)
	    if (names[i].equals(keyword)) return i;
	return 0;
    }
}
