/*
 * Writes performance data to the database from one background thread. run takes work items from
 * the shared DatabaseConnection and sends polling history to putHistory and event vectors to
 * putEvents, until a SHUTDOWN string arrives. History rows go into a per-instance table D<key> as
 * literal INSERT statements, with several rows per statement up to a size limit. Events are
 * written with one parameterised INSERT each, into the polling or the resource event table. A
 * failed history batch can switch the worker into one-row-per-statement mode for the rest of its
 * life.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;

import java.io.IOException;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Enumeration;
import java.util.Vector;

class DatabaseWorker implements Runnable {
	
	private java.lang.Thread serviceThread = null;
	
	/**
	 * Scratch objects overwritten by setTime before every use, so the zero values from the
	 * constructor never reach the database; in the shown code only the service thread touches
	 * them.
	 */
	private Date theDate = null;
	private Time theTime = null;
	
	private String updateTableSQL = null;
	private String valuesSQL = null;
	
	private DatabaseConnection refDBC = null;
	
	/**
	 * Set when a multi-row INSERT fails but its first row succeeds alone; nothing clears it, so
	 * from then on every history row of every instance goes in its own statement.
	 */
	private boolean singleInsert = false;
	
	public DatabaseWorker(DatabaseConnection refDB) {
		refDBC = refDB;
		
		theDate = new Date(0, 0, 0);
		theTime = new Time(0, 0, 0);

		updateTableSQL = new String("INSERT INTO D");
		valuesSQL = new String(" VALUES (");
		
		// The thread is started last, after every field is assigned, so run sees them initialised;
		// the work loop begins as soon as the object is constructed.
		serviceThread = new Thread(this);
		serviceThread.start();
	}
	
	public void putEvents(Vector eventVector) throws SQLException {
		Statement s = null;
		
		try {
			StringBuffer sql = null;
			StringBuffer resSQL = null; 			
			
			int i = 0;
			
			int maxAmount = 0;
			if (!refDBC.isAccess())
				maxAmount = (int) (0.80 * refDBC.getMaxSQL());

			// Events matching neither branch are dropped. Each stored event gets a freshly
			// prepared statement, because sql and resSQL are reset to null after every attempt and
			// rebuilt on the next match.
			Enumeration e = eventVector.elements();
			while (e.hasMoreElements()) {
				PerformanceEvent event = (PerformanceEvent) e.nextElement();
				// Both objects take the same millisecond time; Date.toString gives yyyy-mm-dd and
				// Time.toString gives hh:mm:ss in the default time zone, and the two are joined
				// with a comma for column 4.
				theDate.setTime(event.getEventTime());
				theTime.setTime(event.getEventTime());
				String dateAsString = theDate.toString();
				String timeAsString = theTime.toString();
				// event type 64 goes to the polling event table, type 32 to the resource event table; cause 4 is skipped
				if (event.getEventType() == 64 && event.getCause() != 4) {
					if (sql == null) 
						sql = new StringBuffer("INSERT INTO " + DatabaseConnection.POL_EVENT_DATA + " VALUES (?,?,?,?,?,?,?,?)");

					DataPoint dp = event.getDataPoint();
					s = null;
					try {
						PreparedStatement ps = refDBC.getConnection().prepareStatement(sql.toString());
						s = ps;
						ps.setString(1, String.valueOf(event.getHostname()));
						ps.setString(2, String.valueOf(event.getEventName()));
						ps.setString(3, String.valueOf(PerformanceEvent.toString(event.getCause())));
						ps.setString(4, dateAsString + "," + timeAsString);
						ps.setDouble(5, event.getEventTime());
						// Column 6 falls back to "0" without a data point or ID, and column 7
						// falls back to 0 when there is no data point or its value is negative
						// infinity.
						if (dp != null && dp.getID() != null)
							ps.setString(6, String.valueOf(dp.getID()));
						else ps.setString(6, "0");
						if (dp != null && dp.getValue() != Float.NEGATIVE_INFINITY) 
							ps.setDouble(7, dp.getValue());
						else ps.setDouble(7, 0);
						ps.setString(8, Long.toString(event.getIndex()));
						ps.executeUpdate();
						sql = null;
						s.close();					
					}
					catch (Exception sqe) {
						refDBC.logError(sql.toString(), sqe);
						refDBC.logError("Exception occurred: the SQL string was: \n\n" + sql.toString(), null);
						sql = null;
						if (s != null)
							s.close();					
					}
				}
				else if (event.getEventType() == 32 && event.getCause() != 4) {
					if (resSQL == null) 
						resSQL = new StringBuffer("INSERT INTO " + DatabaseConnection.RES_EVENT_DATA + " VALUES (?,?,?,?,?)");
					s = null;
					try {
						PreparedStatement ps = refDBC.getConnection().prepareStatement(resSQL.toString());
						s = ps;
						ps.setString(1, String.valueOf(event.getHostname()));
						ps.setString(2, String.valueOf(event.getEventName()));
						ps.setString(3, String.valueOf(PerformanceEvent.toString(event.getCause())));
						ps.setString(4, dateAsString + "," + timeAsString);
						ps.setDouble(5, event.getEventTime());
						ps.executeUpdate();
						resSQL = null;
						s.close();					
					}
					catch (Exception sqe) {
						refDBC.logError(resSQL.toString(), sqe);
						refDBC.logError("Exception occurred: the SQL string was: \n\n" + resSQL.toString(), null);
						resSQL = null;
						if (s != null)
							s.close();					
					}
				}
			}
		}
		catch (Exception exc) {
			refDBC.logError("", exc);
		}
	}
	
	public void putHistory(PollingObjectInstance POI) throws SQLException, java.io.IOException {
			
		// -1 means no data table exists yet for this identifier and host, so one is created; a key
		// of 17 gives the prefix INSERT INTO D17 VALUES (.
		int currentTableKey = refDBC.getDataKey(POI.getIdentifier(), POI.getHostname());
		if (currentTableKey == -1) {
			currentTableKey = refDBC.createNewTable(POI);
		}		
		
		StringBuffer updateSQL = new StringBuffer(updateTableSQL + Integer.toString(currentTableKey) + valuesSQL);
		
		long nrSecs = System.currentTimeMillis() / 1000;
		
		int i = 0;
		
		// On Access the limit stays 0, so every row exceeds it and is sent alone; otherwise rows
		// pile into one multi-row INSERT until its text passes 80% of the maximum SQL length, e.g.
		// 800 characters for a maximum of 1000.
		int maxAmount = 0;
		if (!refDBC.isAccess())
			maxAmount = (int) (0.80 * refDBC.getMaxSQL());
		
		StringBuffer stmt = new StringBuffer(updateSQL.toString());
		Statement s = null;
		// consumed is the 1-based position of the current element, skipped ones included;
		// batchFirst is the position of the first row in the statement being built and is used to
		// rewind after a failed batch.
		int consumed = 0;
		int batchFirst = 0;
		Enumeration e = POI.getHistory().elements();
		while (e.hasMoreElements()) {
			DataPoint dp = (DataPoint) e.nextElement();
			consumed++;

			// NaN and infinite values are left out of the table but still count in consumed.
			if (!Float.isNaN(dp.getValue()) && dp.getValue() != Float.NEGATIVE_INFINITY && !Float.isInfinite(dp.getValue())) {
				if (stmt.length() == updateSQL.length())
					batchFirst = consumed;
				
				// Each row reads ('id' , 'date,time' , value,time in ms); quoteLiteral doubles
				// single quotes in the ID so the literal stays closed.
				if (dp.getID() != null)
					stmt.append("'").append(quoteLiteral(dp.getID())).append("' , ");
				else stmt.append("'0',");
				
				theDate.setTime(dp.getDate());
				theTime.setTime(dp.getDate());
				String dateAsString = theDate.toString();
				String timeAsString = theTime.toString();
			
				stmt.append("'").append(dateAsString).append(",").append(timeAsString).append("' , ");
				stmt.append(Double.toString(dp.getValue()) + ",");
				stmt.append(Double.toString(dp.getDate()) + ")");
				
				i++;
				
				/* send when the statement is long enough, in single insert mode, or at the last data point */
				if (stmt.toString().length() > maxAmount || singleInsert || !e.hasMoreElements()) {
					s = null;
					try {
						s = (Statement) refDBC.getConnection().createStatement();
						s.executeUpdate(stmt.toString());			
						stmt = new StringBuffer(updateSQL.toString());
						s.close();
					}
					catch (Exception sqe) {
						// The first row of the failed statement is retried alone. If it succeeds,
						// the enumeration is rewound past batchFirst-1 elements plus the row just
						// written, so with batchFirst 5 the loop resumes at element 6 and resends
						// the rest one by one.
						boolean didWork = s != null && trySingleStatement(s, stmt.toString());
						if (didWork) {
							singleInsert = true;
							
							// adjust for the next data point...
							e = POI.getHistory().elements();
							for (int k = 1; k < batchFirst && e.hasMoreElements(); k++)
								e.nextElement();
							consumed = batchFirst;

							@SuppressWarnings({"unused"}) DataPoint dp2 = null;
							
							if (e.hasMoreElements()) {
								refDBC.logError("Adjusting to next data point...", null);
								dp2 = (DataPoint) e.nextElement();								
							} 
							 
							refDBC.logError("Finished switching to single insert mode.", null);
						}
						else if (sqe.getMessage().indexOf("SQL0968") > 0) {
							if (refDBC.collecting) {
								try {
									DatabaseInfo stop = (DatabaseInfo) refDBC.clone();
									stop.collecting = false;
									refDBC.refServer.setCollectionStatus(stop);					
								}	
								catch (Exception exc){
									refDBC.logError("", exc);				
								}
							}	
						}
						else {						
							refDBC.logError(POI.toString(), sqe);
							refDBC.logError("Exception occurred: the SQL string was: \n\n" + stmt.toString(), null);
						}
						// The statement text is reset in every failure case; only in single-insert
						// recovery are its remaining rows revisited, through the rewind above.
						stmt = new StringBuffer(updateSQL.toString());
						if (s != null)
							s.close();
					}
				}
				else stmt.append(",(");
			}
		}
	}

	public void run() {
		for (;;) {
			try {
				// Work items are dispatched by runtime type; other types, and strings not starting
				// with SHUTDOWN, are ignored. An exception from one item is printed and the loop
				// goes on.
				Object work = refDBC.getNextWork();
				if (work instanceof PollingObjectInstance) {
					
					putHistory((PollingObjectInstance) work);
					
				}
				else if (work instanceof Vector) {
	
					putEvents((Vector) work);
					
				}
				else if (work instanceof String) {
					String str = (String) work;
					if (str.startsWith("SHUTDOWN")) {
						/* leave the loop to clean up and release this thread */
						break;
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}	
		// Reached only after a SHUTDOWN string, so the server's connection cleanup runs on this
		// thread as it ends.
		refDBC.refServer.cleanupDatabaseConnection();
	}
	
	private static String quoteLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Runs only the text up to the first closing parenthesis, the prefix and first row of a
	 * multi-row INSERT, on the same Statement that just failed. Returns false when there is no
	 * such parenthesis or that insert fails too.
	 */
	private boolean trySingleStatement(Statement s, String sql) {
		refDBC.logError("Trying single insert statement..", null);
		boolean rc = true;
		int iPosition = sql.indexOf(")");
		if (iPosition > 0) {
			String newSQL = sql.substring(0, iPosition + 1);
			try {
				s.executeUpdate(newSQL);
			}	
			catch (SQLException sqe) {
				rc = false;
			}
		}
		else rc = false;
		return rc;
	}
}
