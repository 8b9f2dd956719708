package ibm.nways.jdm;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The states a status can be in. There is one instance per state (also after
 * serialization), so states compare with ==; toInt() numbers them 0 .. NumDefined-1
 * (the index of the state's image).
 */
public class StatusType implements Serializable {

	public static final StatusType UNKNOWN = new StatusType(0, "Unknown");
	public static final StatusType NORMAL = new StatusType(1, "Normal");
	public static final StatusType MARGINAL = new StatusType(2, "Marginal");
	public static final StatusType CRITICAL = new StatusType(3, "Critical");
	public static final StatusType UNMANAGED = new StatusType(4, "Unmanaged");
	public static final StatusType OFF_LINE = new StatusType(5, "Off-line");
	public static final StatusType UNDER_TEST = new StatusType(6, "Under test");
	public static final StatusType NON_PRESENT = new StatusType(7, "Not present");
	public static final StatusType NONMEMBER = new StatusType(8, "Nonmember");

	/**
	 * The number of states.
	 */
	public static final int NumDefined = 9;

	private static final StatusType[] ALL = { UNKNOWN, NORMAL, MARGINAL, CRITICAL, UNMANAGED,
		OFF_LINE, UNDER_TEST, NON_PRESENT, NONMEMBER };

	private final int value;
	private final String name;

	private StatusType(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int toInt() {
		return value;
	}

	/**
	 * The state numbered i (see toInt), or UNKNOWN.
	 */
	public static StatusType fromInt(int i) {
		return (i >= 0 && i < NumDefined) ? ALL[i] : UNKNOWN;
	}

	public String toString() {
		return name;
	}

	private Object readResolve() throws ObjectStreamException {
		return fromInt(value);
	}
}
