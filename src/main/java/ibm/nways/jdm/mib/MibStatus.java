package ibm.nways.jdm.mib;

/**
 ** The status of a MIB definition (STATUS clause). 0 means not set.
 **/

public class MibStatus {

    public static final int MANDATORY = 1;
    public static final int OPTIONAL = 2;
    public static final int CURRENT = 3;
    public static final int DEPRECATED = 4;
    public static final int OBSOLETE = 5;

    private static final String[] names = { "", "mandatory", "optional", "current",
	"deprecated", "obsolete" };

    /** The MIB keyword of a status value, "" if not set or not known. **/
    public static String toString(int status) {
	if (status < 0 || status >= names.length) return "";
	return names[status];
    }

    /** The status value of a MIB keyword, 0 if not known. **/
    public static int valueOf(String keyword) {
	for (int i = 1; i < names.length; i++)
	    if (names[i].equals(keyword)) return i;
	return 0;
    }
}
