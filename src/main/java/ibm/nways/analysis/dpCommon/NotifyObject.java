/*
 * Describes when a polled value raises a notification: always, never, or on a condition made of an
 * arm operator and value and a rearm operator and value, together with a polling interval and a
 * store-data flag. The numeric "when" codes map to localized display strings through toInt and
 * toString(int), while getNotifyTypes and getOps build the choice lists from the same constants.
 * getIdentifier joins every setting into one key string, and equals compares the same settings
 * field by field.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is the Notify code for polling.
 *
 * NotifyObject represents the notification Object for a
 * PollingObjectDefinition.
 *
 * You can use the NotifyObject to define the ALWAYS, NEVER,
 * and CONDITION notification parameters for a PollingObjectDefinition
 *
 */
public class NotifyObject
    implements Serializable
{
    /**
     * The bundle must be declared before the display strings below, because static initializers
     * run in textual order; a missing bundle makes getBundle throw MissingResourceException and
     * class initialization fail.
     */
    public static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
    // Notify Definition " when " field
    public static final int ALWAYS = 1;

    public static final int NEVER = 2;

    public static final int CONDITION = 4;

    /**
     * Has no display string, so toString(int) returns null and toString() prints "Invalid when"
     * for this code.
     */
    public static final int VALUE_CHANGED = 5;

    // Strings for when
    public static final String ALWAYS_STRING = adminRB.getString("s_ALWAYS");

    public static final String NEVER_STRING = adminRB.getString("s_NEVER");

    public static final String CONDITION_STRING = adminRB.getString("s_CONDITION");

    // Notify Object Operators
    public static final String EQ = "==";
    // equal

    public static final String NE = "!=";
    // not equal

    public static final String LE = "<=";
    // less than or equal

    public static final String GE = ">=";
    // more than or equal

    public static final String LT = "<";
    // less than

    public static final String GT = ">";
    // more than

    public static final String AUTO = "AUTO";
    // auto tresholding

    private int when;

    private String armOp;

    /**
     * Stays 0.0 and the operators stay null when the ALWAYS/NEVER constructor is used.
     */
    private float armValue;

    private String rearmOp;

    private float rearmValue;

    private int pollingInterval;

    /**
     * Both constructors leave this true; only setStoreData changes it.
     */
    private boolean storeData = true;

    /**
     * Constructor for When = ALWAYS and NEVER.
     */
    public NotifyObject(int when, int pollingInterval)
    {
        // if when == condition, use the next constructor
        this.when = when;
        // The value is not checked, so passing CONDITION here gives a condition with null
        // operators and zero values.
        this.pollingInterval = pollingInterval;
    }

    /**
     * Constructor for when = Conditional.
     */
    public NotifyObject(String armOp, float armValue, String rearmOp, float rearmValue, int pollingInterval)
    {
        this.when = CONDITION;
        this.armOp = armOp;
        this.armValue = armValue;
        this.rearmOp = rearmOp;
        this.rearmValue = rearmValue;
        this.pollingInterval = pollingInterval;
    }

    /**
     * Turns operator symbols into letter codes for getIdentifier; anything else, such as AUTO or
     * null, is returned unchanged, and StringBuffer then appends a null as "null".
     */
    private String charVal(String op)
    {
        if (EQ.equals(op)) {
            return "eq";
        }
        else if (NE.equals(op)) {
            return "ne";
        }
        else if (LE.equals(op)) {
            return "le";
        }
        else if (GE.equals(op)) {
            return "ge";
        }
        else if (GT.equals(op)) {
            return "gt";
        }
        else if (LT.equals(op)) {
            return "lt";
        }
        else {
            return op;
        }
    }

    /**
     * Compares two NotifyObjects.
     */
    public boolean equals(NotifyObject obj)
    {
        // Each pair of operator clauses means both are null or both are equal strings. The
        // parameter type makes this an overload, not an override of Object.equals, and a null
        // argument throws NullPointerException.
        if (this.when == obj.getWhenToNotify() &&
            (this.armOp != null || obj.getArmOp() == null) &&
            (this.armOp == null || this.armOp.equals(obj.getArmOp())) &&
            (this.rearmOp != null || obj.getRearmOp() == null) &&
            (this.rearmOp == null || this.rearmOp.equals(obj.getRearmOp())) && this.armValue == obj.getArmValue() &&
            this.rearmValue == obj.getRearmValue() && this.pollingInterval == obj.getPollingInterval() &&
            this.storeData == obj.getStoreData()) {
            return true;
        }
        else {
            return false;
        }
    }

    public String getArmOp()
    {
        return this.armOp;
    }

    /**
     * Gets the Arming value for the notify object.
     */
    public float getArmValue()
    {
        return this.armValue;
    }

    /**
     * Builds an identifier string from the notification settings.
     */
    public String getIdentifier()
    {
        // A condition with ">" 80.0, "<" 70.0, data stored and interval 300 yields
        // "4gt80.0lt70.0true300"; ALWAYS with interval 60 yields "1null0.0null0.0true60".
        StringBuffer buf = new StringBuffer();
        buf.append(when);
        buf.append(charVal(armOp));
        buf.append(armValue);
        buf.append(charVal(rearmOp));
        buf.append(rearmValue);

        buf.append(storeData);
        buf.append(pollingInterval);

        return buf.toString();
    }

    /**
     * Gets a Vector of the different notification types.
     */
    public static Vector getNotifyTypes()
    {
        Vector v = new Vector();
        v.addElement(ALWAYS_STRING);
        v.addElement(NEVER_STRING);
        v.addElement(CONDITION_STRING);

        return v;
    }

    /**
     * Gets the Vector of operators.
     */
    public static Vector getOps()
    {
        // The list order is EQ, NE, LT, LE, GT, GE, AUTO, which differs from the order of the
        // declarations above.
        Vector v = new Vector();
        v.addElement(EQ);
        v.addElement(NE);
        v.addElement(LT);
        v.addElement(LE);
        v.addElement(GT);
        v.addElement(GE);
        v.addElement(AUTO);

        return v;
    }

    /**
     * Gets the polling interval.
     */
    public int getPollingInterval()
    {
        return this.pollingInterval;
    }

    /**
     * Gets the Rearm operator.
     */
    public String getRearmOp()
    {
        return this.rearmOp;
    }

    /**
     * Gets the Rearm value.
     */
    public float getRearmValue()
    {
        return this.rearmValue;
    }

    /**
     * Gets the store data flag.
     */
    public boolean getStoreData()
    {
        return this.storeData;
    }

    public int getWhenToNotify()
    {
        return when;
    }

    public void setStoreData(boolean store)
    {
        storeData = store;
    }

    public static int toInt(String when)
    {
        // The match is against the localized strings, so the input must come from the same bundle;
        // an unmatched string returns 0, and a null argument throws NullPointerException.
        int result = 0;
        if (when.equals(CONDITION_STRING)) {
            result = CONDITION;
        }
        else if (when.equals(ALWAYS_STRING)) {
            result = ALWAYS;
        }
        else if (when.equals(NEVER_STRING)) {
            result = NEVER;
        }
        return result;
    }

    
    public String toString() {
	
        StringBuffer buf = new StringBuffer("Notify Object:\n");
        buf.append("\nPolling Interval: " + pollingInterval);
	// Operators and values are printed only for CONDITION; the store-data flag is never printed.
	switch (when) {
	case ALWAYS:
            buf.append("\nwhen: ALWAYS");
	    break;
	case NEVER:
            buf.append("\nwhen: NEVER");
	    break;
	case CONDITION:
            buf.append("\nwhen: CONDITION");
            buf.append("\narmOp: " + armOp);
            buf.append("\narmValue: " + armValue);
            buf.append("\nrearmOp: " + rearmOp);
            buf.append("\nrearmValue: " + rearmValue);
	    break;
	default:
	    buf.append("\nInvalid when");
	    break;
	}
            
        return buf.toString();
    }

    /**
     * Uses only the parameter, not this object's own state; unknown codes write to standard error
     * and return null.
     */
    public String toString(int when)
    {
        switch (when) {
        case ALWAYS:
            return ALWAYS_STRING;
        case NEVER:
            return NEVER_STRING;
        case CONDITION:
            return CONDITION_STRING;
        default:
            System.err.println("NotifyObject:toString:Invalid when");
            return null;
        }
    }
}
