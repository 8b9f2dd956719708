package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Describes the current operational state of a managed resource.
 */
public class IhsStatus extends IhsAStatus {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsStatus";
    public static final String PREFIX = "s";

    // base status values
    public static final int BASE_STATUS_SATISFACTORY = 0;
    public static final int BASE_STATUS_NORMAL = 1;
    public static final int BASE_STATUS_MEDIUM_SATISFACTORY = 2;
    public static final int BASE_STATUS_ACKNOWLEDGED = 3;
    public static final int BASE_STATUS_INFORMATIONAL = 4;
    public static final int BASE_STATUS_LOW_SATISFACTORY = 5;
    public static final int BASE_STATUS_INTERMEDIATE = 6;
    public static final int BASE_STATUS_UNMANAGED = 7;
    public static final int BASE_STATUS_HARMLESS = 8;
    public static final int BASE_STATUS_DEGRADED = 9;
    public static final int BASE_STATUS_MARGINAL = 10;
    public static final int BASE_STATUS_WARNING = 11;
    public static final int BASE_STATUS_LOW_UNSATISFACTORY = 12;
    public static final int BASE_STATUS_MINOR = 13;
    public static final int BASE_STATUS_SEVERELY_DEGRADED = 14;
    public static final int BASE_STATUS_CRITICAL = 15;
    public static final int BASE_STATUS_SEVERE = 16;
    public static final int BASE_STATUS_MEDIUM_UNSATISFACTORY = 17;
    public static final int BASE_STATUS_UNSATISFACTORY = 18;
    public static final int BASE_STATUS_FATAL = 19;
    public static final int BASE_STATUS_UNKNOWN = 20;
    public static final int BASE_STATUS_DELETED = 21;
    public static final int BASE_STATUS_SUSPENDED = 22;
    public static final int BASE_STATUS_CUSTOMIZING = 23;

    // CHANGE FOR NEW STATUS TYPE
    public static final int BASE_STATUS_SCHEDULED = 24;

    /**
     * Standard values run 0..24. Vendor values (25..35) and user values (36..53) lie above
     * BASE_STATUS_MAX. A new standard value past 24 would reuse 25, which is
     * BASE_STATUS_IBM_POSITIVE4.
     */
    public static final int BASE_STATUS_MAX = BASE_STATUS_SCHEDULED;

    // vendor specific status values
    public static final int BASE_STATUS_IBM_POSITIVE4 = 25;
    public static final int BASE_STATUS_IBM_POSITIVE5 = 26;
    public static final int BASE_STATUS_IBM_POSITIVE6 = 27;
    public static final int BASE_STATUS_IBM_POSITIVE7 = 28;
    public static final int BASE_STATUS_IBM_POSITIVE8 = 29;
    public static final int BASE_STATUS_IBM_NEGATIVE3 = 30;
    public static final int BASE_STATUS_IBM_NEGATIVE4 = 31;
    public static final int BASE_STATUS_IBM_NEGATIVE5 = 32;
    public static final int BASE_STATUS_IBM_NEGATIVE6 = 33;
    public static final int BASE_STATUS_IBM_NEGATIVE7 = 34;
    public static final int BASE_STATUS_IBM_NEGATIVE8 = 35;

    // User specific status values
    public static final int BASE_STATUS_USER_POSITIVE1 = 36;
    public static final int BASE_STATUS_USER1 = 37;
    public static final int BASE_STATUS_USER_POSITIVE2 = 38;
    public static final int BASE_STATUS_USER_POSITIVE3 = 39;
    public static final int BASE_STATUS_USER_POSITIVE4 = 40;
    public static final int BASE_STATUS_USER_POSITIVE5 = 41;
    public static final int BASE_STATUS_USER_POSITIVE6 = 42;
    public static final int BASE_STATUS_USER_POSITIVE7 = 43;
    public static final int BASE_STATUS_USER_POSITIVE8 = 44;
    public static final int BASE_STATUS_USER_NEGATIVE1 = 45;
    public static final int BASE_STATUS_USER2 = 46;
    public static final int BASE_STATUS_USER_NEGATIVE2 = 47;
    public static final int BASE_STATUS_USER_NEGATIVE3 = 48;
    public static final int BASE_STATUS_USER_NEGATIVE4 = 49;
    public static final int BASE_STATUS_USER_NEGATIVE5 = 50;
    public static final int BASE_STATUS_USER_NEGATIVE6 = 51;
    public static final int BASE_STATUS_USER_NEGATIVE7 = 52;
    public static final int BASE_STATUS_USER_NEGATIVE8 = 53;

    /**
     * initialize from parameters
     */
    public IhsStatus(IhsDemoProperties dp, String prefix) {
        super(dp, prefix);

        if (IhsRAS.traceOn(512, 16))
            IhsRAS.methodEntryExit(CLASS_NAME, toString());
    }

    /**
     * Document demonstration style
     * {@link com.syrerio.ihs.client.util.IhsDemoProperties}
     * status definition for one status.
     *
     * @param w output stream writer
     * @param prefix status definition prefix
     * @param title documentation title
     *
     * @exception IOException demo file creation failed
     */
    public static void demoDocument(OutputStreamWriter w, String prefix, String title) throws IOException {
        String p = "#    " + prefix; // property prefix
        String comment = "#            "; // comment prefix
        String tag = "  "; // comment frame

        // The shared status keys are documented by IhsAStatus. This class adds only the closing
        // comment line when a title is given.
        IhsAStatus.demoDocument(w, prefix, title);

        if (title != null)
            w.write("#  \n");
    }

    /**
     * Writes nothing; status definitions are not written to demonstration files.
     *
     * @param w         output stream writer
     * @param prefix status definition prefix
     *
     * @exception IOException demo file creation failed
     */
    public void demoWrite(OutputStreamWriter w, String prefix) throws IOException {
    }

    /**
     * Returns the integer status value
     *
     * @return Status value
     */
    public final int getStatusValue() {
        // Same value as getValue(), under a status-specific name.
        return getValue();
    }

    /**
     * Returns this status's text key base.
     *
     * @return status text key base
     */
    public final String getTextKeyBase() {
        // For value 11 (BASE_STATUS_WARNING) this gives s.11.
        String retVal = PREFIX + "." + Integer.toString(getValue());
        return retVal;
    }

    /**
     * Main function to facilitate generation of example property file
     */
    public static void main(String[] argv) {
        // The prefix defaults to sX. Write errors are dropped.
        String prefix = (argv.length > 0) ? argv[0] : "sX";
        OutputStreamWriter w = new OutputStreamWriter(System.out);

        try {
            demoDocument(w, prefix, "\"Status\" Definition Values:");
            w.flush();
        } catch (Exception ex) {
            ;
        }
    }

    /**
     * toString method.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(200);
        // Wraps the IhsAStatus text as IhsStatus[base={...}].
        buf.append(CLASS_NAME).append("[").append("base={").append(super.toString()).append("}]");
        return new String(buf);
    }
}
