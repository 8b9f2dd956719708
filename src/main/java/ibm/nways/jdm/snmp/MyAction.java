package ibm.nways.jdm.snmp;

/**
 * Sample action for Pollsnmp: prints each polled value with its previous one.
 */
public class MyAction implements PollingAction {

	public void handle(Object userData, Object[] newValues, Object[] oldValues, long time) {
		System.out.println(userData + " at " + new java.util.Date(time) + ":");
		for (int i = 0; i < newValues.length; i++)
			System.out.println("  value[" + i + "] = " + newValues[i]
				+ (oldValues != null && i < oldValues.length && oldValues[i] != null ? " (was " + oldValues[i] + ")" : ""));
	}
}
