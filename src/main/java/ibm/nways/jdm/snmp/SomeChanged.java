/*
 * Accepts a poll when any new value is null, differs by equals from the old value at its position,
 * or has no old value to compare with. A null old array counts as changed.
 */
package ibm.nways.jdm.snmp;

/**
 * Sample filter for the polling samples: accepts a poll when a value differs from the previous one.
 */
public class SomeChanged implements PollingFilter, TablePollingFilter {

	public boolean evaluate(Object userData, Object[] newValues, Object[] oldValues, long time) {
		return changed(newValues, oldValues);
	}

	public boolean evaluate(Object userData, java.util.Vector rowIndexes, java.util.Vector newValues,
			java.util.Vector oldValues, long time) {
		// A table poll is accepted as soon as one row changed or has no old row. With no rows at
		// all it is rejected.
		for (int i = 0; i < newValues.size(); i++)
			if (i >= oldValues.size() || changed((Object[])newValues.elementAt(i), (Object[])oldValues.elementAt(i)))
				return true;
		return false;
	}

	private static boolean changed(Object[] newValues, Object[] oldValues) {
		if (oldValues == null)
			return true;
		for (int i = 0; i < newValues.length; i++)
			if (i >= oldValues.length || newValues[i] == null || !newValues[i].equals(oldValues[i]))
				return true;
		return false;
	}
}
