package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SeparatorUtil {

	/**
	 * getPOIVectors()
	 * Creates a Vector object from the elements of a Hashtable.
	 *
	 * Note that the order of the elements in the Vector is implementation defined.
	 * "The elements method generates a view of the values contained in this
	 * hashtable."
	 * Therefore no guarantee is made about the order of the resultant Vector.
	 */
	public static Vector getPOIVectors(Hashtable thePollingObjectInstances) {
		// A null table yields an empty Vector, never null.
		Vector thePollingObjectInstanceVector = new Vector();
		if (thePollingObjectInstances != null) {
			Enumeration e = thePollingObjectInstances.elements();
			while (e != null && e.hasMoreElements()) {
				thePollingObjectInstanceVector.addElement(e.nextElement());
			}

		}
		return thePollingObjectInstanceVector;
	}

	/**
	 * separateData()
	 * Splits the history of the PollingObjectInstance into one instance per point ID.
	 */
	public static Hashtable separateData(Hashtable existingTable, PollingObjectInstance dataPool) {
		PollingObjectInstance polling = null;

		/**
		 * If an existing table of results was supplied, then we
		 * will use it. Otherwise, create a new one for this one.
		 */
		if (existingTable == null)
			existingTable = new Hashtable();
		System.currentTimeMillis();
		if (dataPool != null && dataPool.getHistory() != null) {
			Enumeration lookAtHistorySeries = dataPool.getHistory().elements();
			while (lookAtHistorySeries.hasMoreElements()) {
				DataPoint aPoint = (DataPoint)lookAtHistorySeries.nextElement();
				polling = null;
				// Hashtable rejects null keys, so points without an ID are filed under "0".
				if (aPoint.getID() == null) {
					polling = (PollingObjectInstance)existingTable.get("0");
				} else {
					polling = (PollingObjectInstance)existingTable.get(aPoint.getID());
				}

				// Each new per-ID instance copies hostname, identifier and index from the source
				// and starts with an empty history.
				if (polling == null) {
					polling = new PollingObjectInstance(dataPool.getHostname(),
					dataPool.getIdentifier(), new Vector()
					);
					/**
					 * Copy this objectInstance's index
					 */
					polling.setIndex(dataPool.getIndex());
					if (aPoint.getID() == null) {
						existingTable.put("0", polling);
					} else {
						existingTable.put(aPoint.getID(), polling);
					}

				}
				polling.getHistory().addElement(aPoint);
			}
		}
		// When a table was passed in, that same table is returned with the new points appended to
		// any histories it already held.
		return existingTable;
	}
	/**
	 * separateData()
	 * Only keeps points whose time stamp lies between startDate and endDate.
	 */
	public static Hashtable separateData(Hashtable existingTable, PollingObjectInstance dataPool, long startDate, long endDate) {
		// Wrapping lets the Vector overload do the filtering; a null dataPool becomes a null
		// element, which that overload skips.
		Vector aVector = new Vector();
		aVector.addElement(dataPool);
		return separateData(existingTable, aVector, startDate, endDate);

	}


	/**
	 * separateData()
	 * Only keeps rows whose time stamp lies between startDate and endDate
	 */
	public static Hashtable separateData(Hashtable existingTable, ResultSet dataPool, PollingObjectInstance dpInstance, long startDate, long endDate) {
		String oid;
		double rawTime;
		long date;
		DataPoint aPoint;
		PollingObjectInstance polling = null;

		/**
		 * If an existing table of results was supplied, then we
		 * will use it. Otherwise, create a new one for this one.
		 */
		if (existingTable == null)
			existingTable = new Hashtable();
		try {
			System.currentTimeMillis();
			while (dataPool.next()) {
				// Column 1 holds the ID, column 3 the value and column 4 the time stamp.
				oid = String.copyValueOf(dataPool.getString(1).toCharArray());
				rawTime = dataPool.getDouble(4);
				aPoint = null;
				// The cast drops fractional milliseconds, e.g. 1000.9 becomes 1000; both bounds
				// are inclusive.
				date = (long)rawTime;

				if ((date >= startDate) && (date <= endDate)) {
					aPoint = null;
					// An ID of "0" is stored as null, so it shares the "0" bucket with in-memory
					// points that have no ID.
					if (oid.equals("0")) {
						aPoint = new DataPoint(date, null, (float)dataPool.getDouble(3));
					} else {
						aPoint = new DataPoint(date, oid, (float)dataPool.getDouble(3));
					}
					polling = null;
					if (aPoint.getID() == null) {
						polling = (PollingObjectInstance)existingTable.get("0");
					} else {
						polling = (PollingObjectInstance)existingTable.get(aPoint.getID());
					}

					if (polling == null) {
						polling = new PollingObjectInstance(dpInstance.getHostname(),
						dpInstance.getIdentifier(), new Vector()
						);
						/**
						 * Copy this objectInstance's index
						 */
						polling.setIndex(dpInstance.getIndex());
						if (aPoint.getID() == null) {
							existingTable.put("0", polling);
						} else {
							existingTable.put(aPoint.getID(), polling);
						}
					}

					/**
					 * Check to see if we have any non-zero history yet
					 */
					if (!polling.getValidNonZeroData()) {
						// The flag is only ever set here, never cleared; NaN passes both tests and
						// counts as non-zero.
						if (aPoint.getValue() != 0 && aPoint.getValue() != Float.NEGATIVE_INFINITY)
						polling.setValidNonZeroData(true);
					}
					polling.getHistory().addElement(aPoint);
				}
			}
			System.currentTimeMillis();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new RuntimeException(sqle);
		}
		return existingTable;
	}


	/**
	 * separateData()
	 * Only keeps points whose time stamp lies between startDate and endDate
	 */
	public static Hashtable separateData(Hashtable existingTable, Vector dataPool, long startDate, long endDate) {
		PollingObjectInstance polling = null;
		Enumeration lookAtHistorySeries;
		// dataPool itself must not be null, though null entries in it are skipped.
		Enumeration lookAtPollingObjectInstances = dataPool.elements();
		DataPoint aPoint;

		/**
		 * If an existing table of results was supplied, then we
		 * will use it. Otherwise, create a new one for this one.
		 */
		if (existingTable == null)
		existingTable = new Hashtable();

		/**
		 * Iterate through all of the PollingObjectInstances
		 */
		while (lookAtPollingObjectInstances.hasMoreElements()) {
			PollingObjectInstance dataPool2 = (PollingObjectInstance)lookAtPollingObjectInstances.nextElement();
			if (dataPool2 != null && dataPool2.getHistory() != null) {
				lookAtHistorySeries = dataPool2.getHistory().elements();

				while (lookAtHistorySeries.hasMoreElements()) {
					aPoint = (DataPoint)lookAtHistorySeries.nextElement();

					if ((aPoint.getDate() >= startDate) && (aPoint.getDate() <= endDate)) {
						polling = null;
						if (aPoint.getID() == null) {
							polling = (PollingObjectInstance)existingTable.get("0");
						} else {
							polling = (PollingObjectInstance)existingTable.get(aPoint.getID());
						}

						// A per-ID instance takes hostname, identifier and index from the first
						// source holding that ID; later sources with the same ID add to it.
						if (polling == null) {
							polling = new PollingObjectInstance(dataPool2.getHostname(),
							dataPool2.getIdentifier(), new Vector()
							);
							/**
							 * Copy this objectInstance's index
							 */
							polling.setIndex(dataPool2.getIndex());
							if (aPoint.getID() == null) {
								existingTable.put("0", polling);
							} else {
								existingTable.put(aPoint.getID(), polling);
							}
						}

						/**
						 * Check to see if we have any non-zero history yet
						 */
						if (!polling.getValidNonZeroData()) {
							if (aPoint.getValue() != 0 && aPoint.getValue() != Float.NEGATIVE_INFINITY)
							polling.setValidNonZeroData(true);
						}
						polling.getHistory().addElement(aPoint);
					}
				}
			}
		}
		return existingTable;
	}
}
