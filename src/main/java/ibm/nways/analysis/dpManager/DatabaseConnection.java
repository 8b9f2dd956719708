/*
 * Stores and reads performance data and events in a JDBC database. The constructor loads the
 * driver and opens one shared connection. It creates the host index table and the two event tables
 * when they are missing, registers with the server for events and creates a DatabaseWorker.
 * Incoming data and event batches are queued by insertDatabaseWork and updateEvent and taken off
 * in FIFO order by getNextWork, all under this object's monitor. Each POI gets a data table named
 * D plus a key recorded in the host index table. Timestamps are stored as local-time 'date,time'
 * strings.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.EventFilter;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

public class DatabaseConnection extends DatabaseInfo implements AppletNotifyInterface
{


	// a resource bundle for the admin common labels
	public static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
	private String createIndexTable = null;
	public dpServerImpl refServer = null;
	private Vector eventVector = null;
	private Vector instanceVector = null;
	/**
	 * FIFO queue of unprocessed work shared by producers (insertDatabaseWork, updateEvent, close)
	 * and the consumer getNextWork; every access is under this object's monitor.
	 */
	private Vector workVector = null;
	private DatabaseWorker theWorker = null;
	/**
	 * The single connection used by every query and update in this class; it is opened in the
	 * constructor and closed by close().
	 */
	private Connection con = null;
	/**
	 * Half of the driver-reported maximum statement length; JDBC reports 0 when there is no limit
	 * or it is unknown, and then this is also 0.
	 */
	private int maxSQLLength = 0;
	private boolean isAccess = false;
	private static final long N_HOURS = 1000 * 60 * 60 * 2;
	private static final int MAX_QUEUE_SIZE = 500;

	static final String HOST_INDEX = adminRB.getString("s_HOST_INDEX");
	static final String IP_ADDRESS = adminRB.getString("s_IP_ADDRESS");
	static final String POD_IDENTIFIER = adminRB.getString("s_POD_IDENTIFIER");
	static final String DATA_TABLE_KEY = adminRB.getString("s_DATA_TABLE_KEY");


	static final String POL_EVENT_DATA = adminRB.getString("s_POL_EVENT_DATA");
	static final String HOSTNAME = adminRB.getString("s_HOSTNAME");
	static final String EVENT_NAME = adminRB.getString("s_EVENT_NAME");
	static final String CAUSE = adminRB.getString("s_CAUSE");
	static final String ACQUIRED_TIME = adminRB.getString("s_ACQUIRED_TIME");
	static final String MIB_INDEX = adminRB.getString("s_MIB_INDEX");
	static final String EVENT_VALUE = adminRB.getString("s_EVENT_VALUE");
	static final String POI_KEY = adminRB.getString("s_POI_KEY");

	static final String RES_EVENT_DATA = adminRB.getString("s_RES_EVENT_DATA");

	static final String ACQUIRED_VALUE = adminRB.getString("s_ACQUIRED_VALUE");
	static final String APP_TIME = "APP_TIME";

	/**
	 * Compared with the driver's database product name to set isAccess; the match is exact and
	 * case-sensitive.
	 */
	private static String ACCESS = "ACCESS";

	public DatabaseConnection(DatabaseInfo baseInfo, dpServerImpl serverObj)
		throws ClassNotFoundException, RemoteException, SQLException
	{
		super(baseInfo);
		refServer = serverObj;

		// load the driver
		try
		{
			// Only IllegalAccessException and InstantiationException are swallowed here;
			// ClassNotFoundException propagates to the caller as declared.
			Class.forName(getDriverName()).newInstance();
		}
		catch (IllegalAccessException e)
		{
		}
		catch (InstantiationException e)
		{
		  // don't want to report this error since it leaves messages in the interface
		  // that actually prevent a user from customizing the collection
		}

		// The queues are created before registering for events, so updateEvent can queue incoming
		// batches even before the worker exists.
		eventVector = new Vector();
		instanceVector = new Vector();
		workVector = new Vector();

		// make the database connection
		if (authInfoExist())
		{
			logMessage(new StringBuffer("Using : ").append(getUserId()).toString());
			con = DriverManager.getConnection(getDatabaseURL(), getUserId(), getPassword());
		}
		else
			con = DriverManager.getConnection(getDatabaseURL());

		DatabaseMetaData metaData = con.getMetaData();

		// The product name must equal ACCESS exactly for the Access flag to be set.
		if (metaData.getDatabaseProductName().equals(ACCESS))
			isAccess = true;

		// For example, a driver reporting 2048 gives 1024 here.
		maxSQLLength = metaData.getMaxStatementLength() / 2;

		// create table to store host and data set mapping
		createIndexTable = new String(new StringBuffer("CREATE TABLE ")
			.append(HOST_INDEX).append(" (").append(IP_ADDRESS).append(" VARCHAR(254) NOT NULL, ")
			.append(POD_IDENTIFIER).append(" VARCHAR(254) NOT NULL, ")
			.append(DATA_TABLE_KEY).append(" INTEGER)").toString()
        );

		// create the event tables
		String pEventTable = new String(new StringBuffer("CREATE TABLE ")
			.append(POL_EVENT_DATA).append(" (").append(HOSTNAME).append(" VARCHAR(254), ")
			.append(EVENT_NAME).append(" VARCHAR(254), ").append(CAUSE).append(" VARCHAR(254), ")
			.append(ACQUIRED_TIME).append(" VARCHAR(254) NOT NULL, ").append(APP_TIME)
			.append(" DOUBLE PRECISION,").append(MIB_INDEX).append(" VARCHAR(254), ")
			.append(EVENT_VALUE).append(" DOUBLE PRECISION, ").append(POI_KEY).append(" VARCHAR(254))").toString()
        );

		String mEventTable = new String(new StringBuffer("CREATE TABLE ")
			.append(RES_EVENT_DATA).append(" (").append(HOSTNAME).append(" VARCHAR(254), ")
			.append(EVENT_NAME).append(" VARCHAR(254), ").append(CAUSE).append(" VARCHAR(254), ")
			.append(ACQUIRED_TIME).append(" VARCHAR(254) NOT NULL, ").append(APP_TIME)
			.append(" DOUBLE PRECISION)").toString()
        );

		Statement stmt = con.createStatement();

		try
		{
			// create table to map POI's to HOSTS
			if (!tableExist(HOST_INDEX))
			{
				// Statement.execute returns true only when the statement produces a result set, so
				// this message is logged only in that case; a failed CREATE arrives as an
				// exception instead.
				if (stmt.execute(createIndexTable))
					logMessage("DatabaseConnection:error creating host index table");
			}

			// create table for polling events
			if (!tableExist(POL_EVENT_DATA))
			{
				if (stmt.execute(pEventTable))
					logMessage("DatabaseConnection:error creating Polling Event table");
			}

			// create table for resource events
			if (!tableExist(RES_EVENT_DATA))
			{
				if (stmt.execute(mEventTable))
					logMessage("DatabaseConnection:error creating Resource Event table");
			}
		}
		catch (Exception e)
		{
			logMessage("DatabaseConnection:  caught table create exception since some db's don't support table catalog", e);
		}

		// create an event filter and register for events
		EventFilter filter = new EventFilter(new Integer(3), null, null);

		// Registration happens only after the tables have been checked, so stored events have
		// somewhere to go.
		if (refServer != null)
			refServer.registerForEvents(this, filter);

		stmt.close();
		// The worker is created last, after the connection, tables and queue are ready.
		theWorker = new DatabaseWorker(this);

	}

	/**
	 * Clear the specified event from the database
	 */
	public void clearEvent(PerformanceEvent event)
	{
		// Host name, event name, cause and MIB index are bound as parameters in the order they are
		// added to params, while the times and the value are written as literals. For any event
		// type other than 64 or 32 the query stays "DELETE FROM" with no table, which is invalid
		// SQL and ends in the SQLException handler.
		StringBuffer query = new StringBuffer("DELETE FROM");
		Vector params = new Vector();

		/* NEED TO HANDLE THE CASE WHEN THERE ARE MULTIPLE EVENTS
		   WHICH ONLY DIFFER BY THE ACQUIRED VALUE ( EG. WHERE
		   THE EVENT SITS IS IS CLEARED AND IMMEDIATELY RETRIGGERED ). */

		// 64 = polling event, 32 = resource event
		if (event.getEventType() == 64)
		{
			query.append(new StringBuffer(" ").append(POL_EVENT_DATA).append(" ").toString());
			query.append(new StringBuffer("WHERE ( (")
				.append(HOSTNAME).append(" = ?) AND ").toString()
            );
			params.addElement(String.valueOf(event.getHostname()));
			query.append(new StringBuffer("(")
				.append(EVENT_NAME).append(" = ?) AND ").toString()
            );
			params.addElement(String.valueOf(event.getIdentifier()));
			query.append(new StringBuffer("(")
				.append(CAUSE).append(" = ?) AND ").toString()
            );
			params.addElement(String.valueOf(PerformanceEvent.toString(event.getCause())));

			DataPoint point = event.getDataPoint();

			if (point != null && point.getID() != null)
			{
				query.append(new StringBuffer("(")
					.append(MIB_INDEX).append(" = ?) AND ").toString()
                );
				params.addElement(String.valueOf(point.getID()));
			}
			else
			{
				// The literal '0' matches how a polling event without a data point ID is stored;
				// processQuery turns '0' back into a null ID.
				query.append(new StringBuffer("(").append(MIB_INDEX).append(" = '0') AND ").toString());
			}

			// processTime returns an already quoted 'date,time' literal, so no quotes are added
			// here.
			query.append(new StringBuffer("(")
				.append(ACQUIRED_TIME).append(" = ").append(processTime(event.getEventTime())).append(") AND ").toString()
            );
			query.append(new StringBuffer("(").append(APP_TIME).append(" = ").append(Double.toString(event.getEventTime())).append(") AND ").toString());

			// An event without a data point was stored with the value 0.
			query.append(new StringBuffer("(").append(EVENT_VALUE).append(" = ").append(Double.toString(point != null ? point.getValue() : 0)).append(") )").toString());
		}
		else if (event.getEventType() == 32)
		{
			query.append(new StringBuffer(" ").append(RES_EVENT_DATA).append(" ").toString());
			query.append(new StringBuffer("WHERE ( (")
				.append(HOSTNAME).append(" = ?) AND ").toString()
            );
			params.addElement(String.valueOf(event.getHostname()));
			query.append(new StringBuffer("(").append(EVENT_NAME).append(" = ?) AND ").toString());
			params.addElement(String.valueOf(event.getIdentifier()));
			query.append(new StringBuffer("(").append(CAUSE).append(" = ?) AND ").toString());
			params.addElement(String.valueOf(PerformanceEvent.toString(event.getCause())));
			query.append(new StringBuffer("(").append(APP_TIME).append(" = ").append(Double.toString(event.getEventTime())).append(") AND ").toString());
			query.append(new StringBuffer("(").append(ACQUIRED_TIME).append(" = ").append(processTime(event.getEventTime())).append(") )").toString());
		}

		try
		{
			PreparedStatement stmt = getConnection().prepareStatement(query.toString());
			try
			{
				bindStrings(stmt, params);

				int resultSet = stmt.executeUpdate();
				// The number of deleted rows is logged through logError, which sends any non-null
				// message to the server log.
				logError(new StringBuffer("DatabaseConnection :  resultSet returned ").append(resultSet).toString(), null);
			}
			finally
			{
				stmt.close();
			}
		}
		catch (SQLException e)
		{
			logError("Clear Events", e);
		}
	}
	/**
	* Close the database connection - interrupt the worker thread.
	*/
	public void close() throws SQLException, RemoteException
	{
		if (theWorker != null)
		{
			// The lock is needed both for the shared queue and for notify; the notify wakes a
			// thread blocked in getNextWork.
			synchronized (this)
			{
				// SHUTDOWN goes to the front rather than the end, so the next getNextWork call
				// returns it before any work still queued.
				workVector.insertElementAt(new String("SHUTDOWN"), 0);
				notify();
			}
		}

		// close the connection
		if (con != null)
		{
			logError("Closing Database connection.", null);
			con.close();
			// collecting is only cleared when a connection existed to close.
			collecting = false;
		}

		// unregister for events
		if (refServer != null)
			refServer.unregisterForEvents(this);

	}
	/**
	 * Create the data table D<dataKey> in the database.
	 */
	public synchronized void createNewDataTable(int dataKey)
	{
		String query = null;

		try
		{
			// For dataKey 5 this creates table D5 with columns MIB_INDEX, ACQUIRED_TIME,
			// ACQUIRED_VALUE and APP_TIME, in that order.
			query = new String(new StringBuffer("CREATE TABLE D").append(Integer.toString(dataKey)).append(" (")
			  .append(MIB_INDEX).append(" VARCHAR(254) ,").append(ACQUIRED_TIME)
			  .append(" VARCHAR(254) NOT NULL , ").append(ACQUIRED_VALUE)
			  .append(" DOUBLE PRECISION , ").append(APP_TIME).append(" DOUBLE PRECISION)").toString());

			Statement stmt = getConnection().createStatement();
			// As with the constructor, true here means the statement returned a result set; a real
			// failure is thrown and logged with the query text below.
			if (stmt.execute(query))
				logMessage("DatabaseConnection:createNewTable:table creation error");

			stmt.close();
		}
		catch (Exception e)
		{
			logError(query, e);
		}
	}

	/**
	* Create a new data table in the datbase, and add the unique data key
	* to the HOST_INDEX table.  This is called this when the POI was first
	* selected, and will be correlated in the GUI with the host.
	*/
	public synchronized int createNewTable(PollingObjectInstance poi)
	{
		// Starts at 1 so the key is still valid if the MAX query returns no row.
		int dataKey = 1;
		Exception exception = null;
		String query = null;

		try
		{
			// Reading MAX and inserting max plus one happens inside this synchronized method, so
			// two callers on the same object cannot get the same key.
			String maxQuery = new String(new StringBuffer("SELECT MAX(").append(DATA_TABLE_KEY).append(") FROM ")
				.append(HOST_INDEX).toString());

			Statement stmt = getConnection().createStatement();

			ResultSet rs = null;
			rs = stmt.executeQuery(maxQuery);

			if (rs.next())
				dataKey = rs.getInt(1)+1;

			rs.close();
			stmt.close();

			query = new String(new StringBuffer("INSERT INTO ")
				.append(HOST_INDEX).append(" VALUES (? , ? , ")
				.append(Integer.toString(dataKey)).append(")").toString()
			  );

			PreparedStatement insert = getConnection().prepareStatement(query);
			// The POI host name is stored in the IP_ADDRESS column and its identifier in
			// POD_IDENTIFIER; getDataKey looks rows up with the same pairing.
			insert.setString(1, String.valueOf(poi.getHostname()));
			insert.setString(2, String.valueOf(poi.getIdentifier()));

			insert.executeUpdate();
			insert.close();

			createNewDataTable(dataKey);
		}
		catch (Exception e)
		{
			logError(new StringBuffer(String.valueOf(exception)).append("\n\n").append(query).toString(), e);
		}

		// The computed key is returned even when the insert or table creation failed, so callers
		// cannot tell from the result alone.
		return dataKey;
	}
	/**
	 * Builds the WHERE and ORDER BY part of an event query. Host name, event name, resource
	 * manager and MIB index become ? placeholders, and filterParameters must supply values in
	 * exactly the same order. Times are compared as 'yyyy-mm-dd,hh:mm:ss' strings; that
	 * fixed-width form sorts the same as time. A begin or end time of -1 or less means no bound.
	 */
	private String filterToSQL(EventFilter filter)
	{
		// create a date object to obtain string representation for database
		Date tempDate = new Date(0, 0, 0);
		Time tempTime = new Time(0, 0, 0);
		String startTime = null;

		if (filter.getBeginTime() > -1)
		{
			tempDate.setTime(filter.getBeginTime());
			tempTime.setTime(filter.getBeginTime());
			String tempTime1 = tempDate.toString();
			String tempTime2 = tempTime.toString();
			startTime = new String(new StringBuffer(String.valueOf(tempTime1)).append(",").append(tempTime2).toString());
		}

		String endTime = null;

		if (filter.getEndTime() > -1)
		{
			tempDate.setTime(filter.getEndTime());
			tempTime.setTime(filter.getEndTime());
			String tempTime1 = tempDate.toString();
			String tempTime2 = tempTime.toString();
			endTime = new String(new StringBuffer(String.valueOf(tempTime1)).append(",").append(tempTime2).toString());
		}

		StringBuffer query = new StringBuffer();

		// The WHERE clause is added only when at least one of these is set; with none of them the
		// result is empty and the table is read unfiltered and unordered.
		if (startTime != null || endTime != null || filter.getHostname() != null || filter.getEventName() != null
		  || filter.getResourceManager() != null)
		{
			query.append(" WHERE ");

			boolean hasConditional = false; // track if we have a conditional

			// With both bounds, BETWEEN is inclusive at both ends; a single bound uses strict > or
			// <.
			if (startTime != null && endTime != null)
			{
				query.append(new StringBuffer("(").append(ACQUIRED_TIME).append(" BETWEEN '").append(startTime).toString());
				query.append(new StringBuffer("' AND '").append(endTime).append("')").toString());
				hasConditional = true;
			}
			else if (startTime != null)
			{
				query.append(new StringBuffer("(").append(ACQUIRED_TIME).append(" > '").append(startTime).append("')").toString());
				hasConditional = true;
			}
			else if (endTime != null)
			{
				query.append(new StringBuffer(" (").append(ACQUIRED_TIME).append(" < '").append(endTime).append("')").toString());
				hasConditional = true;
			}

			// look to see if a POI filter was specified...if this is the case, we are going
			// to ignore the hostname, eventname, and rmid since the POI is unique to the system
			if (filter.getPOIIndex() != -1)
			{
				if (hasConditional)
					query.append(" AND ");

				query.append(new StringBuffer(" (").append(POI_KEY).append(" = '").append(filter.getPOIIndex()).append("')").toString());
				hasConditional = true;

				// look for the index
				if (filter.getIndexString() != null)
				{
					if (hasConditional)
						query.append(" AND ");

					query.append(new StringBuffer(" (").append(MIB_INDEX).append(" = ?)").toString());
					hasConditional = true;
				}
			}
			else
			{
				if (filter.getHostname() != null)
				{
					if (hasConditional)
						query.append(" AND ");

					query.append(new StringBuffer("(").append(HOSTNAME).append(" = ?)").toString());
					hasConditional = true;
				}

				if (filter.getEventName() != null)
				{
					if (hasConditional)
						query.append(" AND ");

					query.append(new StringBuffer("(").append(EVENT_NAME).append(" = ?)").toString());
					hasConditional = true;
				}

				if (filter.getResourceManager() != null)
				{
					if (hasConditional)
						query.append(" AND ");

					// The resource manager filter also tests the HOSTNAME column; filterParameters
					// binds the manager's host name to this placeholder.
					query.append(new StringBuffer("(").append(HOSTNAME).append(" = ?)").toString());
					hasConditional = true;
				}

				if (filter.getIndexString() != null)
				{
					if (hasConditional)
						query.append(" AND ");

					query.append(new StringBuffer(" (").append(MIB_INDEX).append(" = ?)").toString());
					hasConditional = true;
				}
				// no cause filter for unions
			}
		}

		// ORDER BY is added only when a WHERE clause was built, since the buffer is otherwise
		// empty.
		if (query.toString().length() > 0)
		{
			query.append(new StringBuffer(" ORDER BY ").append(ACQUIRED_TIME).append(" ASC").toString());
		}

		return query.toString();
	}

	/**
	 * Returns the values for the placeholders of filterToSQL, in the same order.
	 */
	private Vector filterParameters(EventFilter filter)
	{
		Vector params = new Vector();

		// This early return mirrors the test in filterToSQL that decides whether any WHERE clause
		// is built.
		if (filter.getBeginTime() <= -1 && filter.getEndTime() <= -1 && filter.getHostname() == null
		  && filter.getEventName() == null && filter.getResourceManager() == null)
			return params;

		// The branches follow filterToSQL: with a POI index only the index string is bound;
		// otherwise host, event name, manager host and index string are bound in that order.
		if (filter.getPOIIndex() != -1)
		{
			if (filter.getIndexString() != null)
				params.addElement(String.valueOf(filter.getIndexString()));
		}
		else
		{
			if (filter.getHostname() != null)
				params.addElement(String.valueOf(filter.getHostname()));

			if (filter.getEventName() != null)
				params.addElement(String.valueOf(filter.getEventName()));

			if (filter.getResourceManager() != null)
				params.addElement(String.valueOf(filter.getResourceManager().dpGetHostname()));

			if (filter.getIndexString() != null)
				params.addElement(String.valueOf(filter.getIndexString()));
		}

		return params;
	}

	/**
	 * Binds the values by position starting at 1; each element must be a String or the cast fails.
	 */
	private static void bindStrings(PreparedStatement stmt, Vector params) throws SQLException
	{
		for (int i = 0; i < params.size(); i++)
			stmt.setString(i + 1, (String) params.elementAt(i));
	}
	public Connection getConnection()
	{
		return con;
	}
	/**
	 * Returns the dataKey for a given POI, or -1 if it is not found
	 */
	public int getDataKey(String identifier, String hostname)
	{
		// Matches on both host name and POI identifier; the third column of the index table holds
		// the data key.
		String query = new String(new StringBuffer("SELECT * FROM ")
			.append(HOST_INDEX).append(" WHERE (").append(IP_ADDRESS).append(" = ?")
			.append(" ) AND ( ").append(POD_IDENTIFIER).append(" = ? )").toString()
		  );

		int dataKey = -1;

		try
		{
			PreparedStatement stmt = getConnection().prepareStatement(query);
			try
			{
				stmt.setString(1, String.valueOf(hostname));
				stmt.setString(2, String.valueOf(identifier));

				ResultSet rs = null;
				rs = stmt.executeQuery();

				try
				{
					// Only the first matching row is used if several rows share the same host and
					// identifier.
					if (rs.next())
					{
						dataKey = rs.getInt(3);
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				stmt.close();
			}
			Runtime.getRuntime().runFinalization();
		}
		catch (Exception e)
		{
			// Any failure is logged and -1 is returned, the same as when no row matches.
			logError("", e);
		}

		return dataKey;
	}

	/**
	 * This method queries the database for events that meet a certain criteria,
	* then it instantiates events and adds them to a vector.
	*/
	public Vector getEvents(EventFilter filter)
	{
		Vector returnIt1 = null;
		Vector returnIt2 = null;

		// Event mask was set.
		if ((filter.getCauseMask() & 0x40) != 0)
		{
			// get polling events
			StringBuffer query1 = new StringBuffer();
			query1.append(new StringBuffer("SELECT * FROM ").append(POL_EVENT_DATA).toString());
			query1.append(filterToSQL(filter));
			returnIt1 = processQuery(query1.toString(), filter, true);
		}

		if ((filter.getCauseMask() & 0x20) != 0)
		{
			// get resource events
			StringBuffer query2 = new StringBuffer();
			query2.append(new StringBuffer("SELECT * FROM ").append(RES_EVENT_DATA).toString());
			query2.append(filterToSQL(filter));

			returnIt2 = processQuery(query2.toString(), filter, false);

			if (returnIt2 == null)
				logMessage("No resource events returned");
			else
				logMessage(new StringBuffer("Returning ").append(returnIt2.size()).append(" resource events from the database").toString());
		}

		return VectorUtil.unionOfTwoVectors(returnIt1, returnIt2);
	}
	/**
	 * Get the history for a particular POI between the specified dates.  Optionally
	* a vector of indicies can be specified to retrieve just those indices for the
	* POI.
	*/
	public Hashtable getHistory(PollingObjectInstance theOne, long start, long end, Vector indices)
		throws SQLException
	{
		// Returned empty when the POI has no data key or the query fails, apart from any matching
		// queued work added below.
		Hashtable dataPointMap = new Hashtable();

		String temp1;
		String temp2;

		// create a date object to obtain string representation for database
		Date date1 = new Date(0, 0, 0);
		date1.setTime(start);

		Time time1 = new Time(0, 0, 0);
		time1.setTime(start);

		temp1 = date1.toString();
		temp2 = time1.toString();

		// get an end date
		date1.setTime(end);
		time1.setTime(end);
		String endDate = date1.toString();
		String endTime = time1.toString();

		// compute start and end times, because the date and timestamp are in a single column
		temp1 = new String(new StringBuffer(String.valueOf(temp1)).append(",").append(temp2).toString());
		endDate = new String(new StringBuffer(String.valueOf(endDate)).append(",").append(endTime).toString());

		int dataKey = getDataKey(theOne.getIdentifier(), theOne.getHostname());

		// get the data
		ResultSet rs = null;
		PreparedStatement stmt = null;

		if (dataKey != -1)
		{
			// query the table and return the results
			String query = new String(new StringBuffer("SELECT * FROM D").append(dataKey).append(" WHERE ( ").toString());

			// With two indices the condition becomes "( ( (MIB_INDEX = ?) OR (MIB_INDEX = ?) ) AND
			// (ACQUIRED_TIME BETWEEN 'start' AND 'end'))". With none, only the time range is
			// tested.
			if (indices != null && indices.size() > 0)
			{
				query = new StringBuffer(String.valueOf(query)).append(" ( ").toString();

				Enumeration e = indices.elements();

				while (e.hasMoreElements())
				{
					e.nextElement();
					query = new StringBuffer(String.valueOf(query)).append(" (").append(MIB_INDEX).append(" = ?) ").toString();

					if (e.hasMoreElements())
						query = new StringBuffer(String.valueOf(query)).append(" OR ").toString();
					else
						query = new StringBuffer(String.valueOf(query)).append(") AND ").toString();
				}
			}

			query = new StringBuffer(String.valueOf(query)).append(" (").append(ACQUIRED_TIME).append(" BETWEEN '").append(temp1).append("' AND '").append(endDate).append("')) ORDER BY ").append(ACQUIRED_TIME).append(" ASC").toString();

			// have to separate the data again
			try
			{
				stmt = getConnection().prepareStatement(query);

				// One string is bound per index in list order, matching the placeholders added
				// above; each element must be a String.
				if (indices != null)
				{
					for (int i = 0; i < indices.size(); i++)
						stmt.setString(i + 1, (String) indices.elementAt(i));
				}

				rs = stmt.executeQuery();
				// The result set is closed only after separateData returns, so the rows must be
				// read inside that call.
				dataPointMap = SeparatorUtil.separateData(null, rs, theOne, start, end);
			}
			catch (Exception e)
			{
				logError("", e);
			}
		}

		if (rs != null)
			rs.close();

		if (stmt != null)
			stmt.close();

		// look through the unprocessed queue and add data
		synchronized (this)
		{
			Enumeration e = workVector.elements();

			while (e.hasMoreElements())
			{
				Object work = e.nextElement();
				if (work instanceof PollingObjectInstance)
				{
					dpServerImpl.DM(new StringBuffer(String.valueOf(((PollingObjectInstance)work).getHostname())).append(" : ").append(((PollingObjectInstance)work).getIdentifier()).toString());
				}
				if (work instanceof PollingObjectInstance && work.equals(theOne))
				{
					PollingObjectInstance poi = (PollingObjectInstance) work;
					dpServerImpl.DM(new StringBuffer(String.valueOf(poi.getHostname())).append(" : ").append(poi.getIdentifier()).toString());
					dataPointMap = SeparatorUtil.separateData(dataPointMap, poi, start, end);
				}
			}

			return dataPointMap;
		}
	}
	public int getMaxSQL()
	{
		return maxSQLLength;
	}
	/**
	* Waits until the work queue has an item, then removes and returns it.
	*/
	public synchronized Object getNextWork()
	{
		Object obj = null;

		// The wait is in a loop because a wakeup does not guarantee that an item is still there
		// when this thread gets the lock.
		while (workVector.size() < 1)
		{
			try
			{
				wait();
			}
			catch (Exception e)
			{
				// An interrupt is only logged; the loop then waits again, so interrupting does not
				// make this method return.
				logMessage("DatabaseConnection:getNextWork:exception occurred",e);
			}
		}

		// process and then delete the work item
		obj = workVector.firstElement();
		workVector.removeElementAt(0);

		return obj;
	}

	/**
	 * Returns the distinct MIB indices stored for the given POI, or null if
	* there are none.
	*/
	public Vector getPollingObjectInstanceIndices(String pod, String ipaddr)
	{
		Vector pois = new Vector();
		String query;
		// The POD is passed as the identifier and the IP address as the host name, matching
		// getDataKey's parameter order.
		int dataKey = getDataKey(pod, ipaddr);

		// create the list
		if (dataKey != -1)
		{
			query = new String(new StringBuffer("SELECT DISTINCT MIB_INDEX FROM D").append(dataKey).toString());

			try
			{
				// query the table and return the results
				Statement conn = getConnection().createStatement();

				ResultSet rs = conn.executeQuery(query);

				pois = new Vector();

				while (rs.next())
				{
					// Index "0" is the placeholder for data without a MIB index and is not
					// reported as an index.
					String theIndex = rs.getString(1);

					// need to remove index 0 if present
					if (!theIndex.equals("0"))
						pois.addElement(theIndex);
				}

				rs.close();
				conn.close();
			}
			catch (Exception e)
			{
				logError("", e);
			}
		}

		// An empty result, including a missing data key or a failed query, is returned as null
		// rather than an empty vector.
		if (pois != null && pois.size() == 0)
			pois = null;

		return pois;
	}

	/**
	 * Inserts unprocessed data or events into the work queue.
	 */
	public synchronized void insertDatabaseWork(Object theData)
	{
		// Exceeding 400 queued items only logs a warning; the item is still added, so the queue
		// has no hard limit here.
		if ((double)workVector.size() > 400)
		{
			logMessage(new StringBuffer("Warning:  Queue size is becoming very large!!").append(workVector.size()).toString());
			logError(new StringBuffer("Warning:  Queue size is becoming very large!! ").append(workVector.size()).toString(), null);
		}

		workVector.addElement(theData);
		// Wakes one thread blocked in getNextWork.
		notify();
	}

	/**
	 * Is this a Microsoft ACCESS database?
	 */
	public boolean isAccess()
	{
		return isAccess;
	}

	/**
	 * A null message is dropped, so passing null suppresses logging even when an exception is
	 * given.
	 */
	public static void logError(String logString, Exception e)
	{
		if (logString != null )
			dpServerImpl.DM(logString, e);
	}
	public void logMessage(String st)
	{
		logMessage(st, null);
	}
	/**
	 * The stack trace is always printed when an exception is given. The message then goes to the
	 * server log when a server reference exists, or to standard output otherwise.
	 */
	public void logMessage(String st, Exception e)
	{
		if (e != null)
		{
			e.printStackTrace();
		}

		if (refServer != null)
			dpServerImpl.DM(st, e);
		else
			System.out.println(st);
	}

	/**
	 * This method queries the database and creates events
	* from the result.
	*/
	synchronized private Vector processQuery(String query, EventFilter filter, boolean isPolling)
	{
		Vector events = new Vector();
		String identifier = null;
		String hostname = null;
		int cause;

		try
		{
			PreparedStatement stmt = getConnection().prepareStatement(query);
			ResultSet rs = null;
			try
			{
			bindStrings(stmt, filterParameters(filter));

			rs = stmt.executeQuery();

			while (rs.next())
			{
				hostname = rs.getString(1);
				identifier = rs.getString(2);
				cause = PerformanceEvent.toInt(rs.getString(3));
				// The stored double is truncated to a long to form the event time.
				long eventTime = (long)rs.getDouble(5);
				DataPoint dp = null;

				PerformanceEvent event = null;
				if (isPolling)
				{
					String dataId = rs.getString(6);

					Vector dp1;

					// A MIB index of "0" becomes a data point with a null ID, the reverse of what
					// clearEvent writes for events without one.
					if (dataId.equals("0"))
						dp = new DataPoint(eventTime, null, (float)rs.getDouble(7));
					else
						dp = new DataPoint(eventTime, dataId, (float)rs.getDouble(7));

					dp1 = new Vector();
					dp1.addElement(dp);

					// add appTime to this event
					long appTime = Long.parseLong(rs.getString(8));

					event = new PerformanceEvent(cause, hostname, identifier, dp1, appTime,eventTime);
				}
				else
					event = new PerformanceEvent(cause, hostname, identifier, eventTime);

				if (filter.filter(event, refServer))
				{
					events.addElement(event);
				}
			}
			}
			finally
			{
				if (rs != null)
					rs.close();
				stmt.close();
			}
		}
		catch (SQLException e)
		{
			logMessage("DatabaseConnection:ProcessQuery", e);
		}
		catch (NumberFormatException ex)
		{
			logMessage("DatabaseConnection:ProcessQuery", ex);
		}

		return events;
	}
	/**
	 * Produces a quoted SQL literal 'yyyy-mm-dd,hh:mm:ss' in the local time zone, the form stored
	 * in ACQUIRED_TIME; clearEvent inserts it directly into its query.
	 */
	public static String processTime(long timestamp)
	{
		// create a date object to obtain string representation for database
		Date tempDate = new Date(0, 0, 0);
		Time tempTime = new Time(0, 0, 0);
		tempDate.setTime(timestamp);
		tempTime.setTime(timestamp);

		return new String(new StringBuffer("'").append(tempDate.toString()).append(",").append(tempTime.toString()).append("'").toString());
	}

	/**
	 * Reverses the 'date,time' form, without quotes; the string must contain a comma or substring
	 * throws. Date.valueOf gives local midnight, and Time.valueOf gives the time of day on the
	 * epoch date, also in local time. Adding the raw zone offset cancels the offset contained in
	 * the Time value. For example, in a zone one hour ahead, "…,01:00:00" gives a Time of 0 ms,
	 * and adding 3600000 yields one hour after local midnight of that date.
	 */
	public static java.util.Date processTime(String date)
	{
		String datePart = date.substring(0, date.indexOf(','));
		String timePart = date.substring(date.indexOf(',') + 1);

		// need to translate this into a value
		java.sql.Date theDate = java.sql.Date.valueOf(datePart);
		Time theTime = Time.valueOf(timePart);
		java.util.Date theDate2 = new java.util.Date(theDate.getTime() + theTime.getTime() + TimeZone.getDefault().getRawOffset());

		return theDate2;
	}
	boolean tableExist(String tableName)
	{
		boolean ret = false;

		try
		{
			DatabaseMetaData dbmd = getConnection().getMetaData();
			// The name is used as a JDBC pattern, so '_' and '%' in it act as wildcards, and any
			// matching table counts as existing.
			ResultSet rs = dbmd.getTables(null, null, tableName, null);
			ret = rs.next();

			rs.close();
		}
		catch (SQLException e)
		{
			// On failure the method reports false, which makes the constructor try to create the
			// table.
			logMessage(new StringBuffer("Cannot tell if table : ").append(tableName).append(" exists or driver must not be capable:").toString());
			logError("", e);
		}

		return ret;
	}

	// DEBUG CODE !!!! TO BE REMOVED

	public void testGetString()
	{
		String query = null;
		ResultSet dp = null;

		try
		{
			Statement stmt = getConnection().createStatement();

			query = new String("SELECT * FROM D1");

			// Re-runs the same query in an unbounded loop, printing the first column of every row
			// of D1; only an exception leaves the loop.
			while (true)
			{
				dp = stmt.executeQuery(query);

				while (dp.next())
				{
					System.out.println(dp.getString(1));
				}
			}
		}
		catch (Exception e)
		{
			logError("", e);
		}
	}
	/**
	 * Queues the whole delivered vector as one work item, so event batches share the worker's
	 * queue with polling data.
	 */
	public void updateEvent(Vector v)
	{
		insertDatabaseWork(v);
	}
}
