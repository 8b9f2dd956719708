package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * PollingObjectDeinition is a definition object for polling.
 * 
 * This definition is used to define the different objects that will be polled.
 */

public class PollingObjectDefinition
    implements Serializable
{
    /**
     * A missing bundle or key fails class initialization, and the type strings below depend on it.
     */
    public static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");

    /**
     * getDataTypes lists Integer, Counter, Gauge, which is not numeric order, so map list choices
     * with toInt rather than by position.
     */
    public static final int INTEGER = 1;

    public static final int GAUGE = 2;

    public static final int COUNTER = 3;

    public static final String INTEGER_STRING = adminRB.getString("s_Integer");

    public static final String COUNTER_STRING = adminRB.getString("s_Counter");

    public static final String GAUGE_STRING = adminRB.getString("s_Gauge");

    private String identifier;

    private int dataType;

    private String expression;

    private String units;

    private NotifyObject whenToNotify;

    /**
     * Leaves every field unset; toString then reports an unknown data type and a null expression.
     */
    public PollingObjectDefinition()
    {

    }

    /**
     * Constructor for a simple polling definition.
     */
    public PollingObjectDefinition(String identifier, int dataType, String expression, String units, NotifyObject when)
    {
        this.identifier = identifier;
        this.dataType = dataType;
        this.expression = expression;
        this.units = units;
        this.whenToNotify = when;
    }

    /**
     * Gets the datatype.
     */
    public int getDataType()
    {
        return dataType;
    }

    /**
     * Gets a vector containing Data Types.
     */
    public static Vector getDataTypes()
    {
        Vector v = new Vector();
        v.addElement(INTEGER_STRING);
        v.addElement(COUNTER_STRING);
        v.addElement(GAUGE_STRING);
        return v;
    }

    /**
     * Returns a String of the expression
     * 
     * @returns String of the expression to evaluate.
     */
    public String getExpression()
    {
        return this.expression;
    }

    /**
     * This is what is used when the admin table displays the identifier.
     * 
     * @returns String identifier
     */
    public String getIdentifier()
    {
        return identifier;
    }

    public NotifyObject getNotifyObject()
    {
        return whenToNotify;
    }

    /**
     * Gets the units for this Poll Definition.
     * 
     * @returns String of units
     */
    public String getUnits()
    {
        return this.units;
    }

    public void setNotifyObject(NotifyObject no)
    {
        this.whenToNotify = no;
    }

    /**
     * Matches localized display strings; unmatched input returns 0, which no type code uses. A
     * null argument throws.
     */
    public static int toInt(String dataType)
    {
        int result = 0;
        if (dataType.equals(INTEGER_STRING)) {
            result = INTEGER;
        }
        else if (dataType.equals(COUNTER_STRING)) {
            result = COUNTER;
        }
        else if (dataType.equals(GAUGE_STRING)) {
            result = GAUGE;
        }
        return result;
    }

    /**
     * Gets definition information returned as a string
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer("Polling Object Definition:\n");
        buf.append(getIdentifier() + ", ");

        switch (getDataType()) {
        case INTEGER:
            buf.append("data type is Integer\n");
            break;
        case GAUGE:
            buf.append("data type is Gauge\n");
            break;
        case COUNTER:
            buf.append("data type is Counter\n");
            break;
        default:
            buf.append("data type is Unknown\n");
            break;
        }
        buf.append(" Expression to evaluate is : " + this.expression + "\n");
        // Units and the notify text follow without separating newlines.
        if (units != null) {
            buf.append("units : " + units);
        }
        if (this.whenToNotify != null) {
            buf.append(this.whenToNotify.toString());
        }

        return buf.toString();
    }

    public static String toString(int dataType)
    {
        switch (dataType) {
        case INTEGER:
            return INTEGER_STRING;
        case COUNTER:
            return COUNTER_STRING;
        case GAUGE:
            return GAUGE_STRING;
        // Prints to stderr and returns null for unknown type codes; the instance toString above
        // never calls this.
        default:
            System.err.println("data type is Unknown\n");
            return null;
        }
    }
}
