/*
 * Rebuilds the launcher table in a database and caches its rows to a file, as a standalone test
 * run from main. main calls reset, which drops the table if it is already there, recreates it,
 * fills it with fixed rows and closes the connection. main then asks the shared SQLHelper to dump
 * the table and writes launcher.dat in the user's home directory through cacheTable2. The database
 * methods all use the single SQLHelper built in the constructor. The SQL and I/O exceptions they
 * catch are printed with their stack traces rather than thrown, so main goes on to the next step
 * after a failure.
 */
package com.syrerio.tbsm.launcher.test;

import com.syrerio.tbsm.launcher.LALaunchTable;
import com.syrerio.tbsm.launcher.LALaunchTargetDef;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Properties;

/**
 * TestSQLHelper
 *
 * Test driver that rebuilds the RDM launcher table through SQLHelper
 * and caches its contents to a local file.
 * 
 */
public class TestSQLHelper
{
   // --------------------------------------------------------------------------
   //
   //                    Variables
   //
   // --------------------------------------------------------------------------
   
   // The SQLHelper.
   private SQLHelper sqlHelper_;
   
   // --------------------------------------------------------------------------
   //
   //                    Constants
   //
   // --------------------------------------------------------------------------

   // H2 database file tbsm02 in the user's home directory unless -Dtbsm.db.url names another.
   private static final String DATABASE_URL = System.getProperty("tbsm.db.url", "jdbc:h2:~/tbsm02");
   
   /**
    * Login name passed with DATABASE_PASSWORD to the SQLHelper constructor; nothing else in this
    * class uses either value.
    */
   private static final String DATABASE_USER = "sa";

   private static final String DATABASE_PASSWORD = "<DATABASE_PASSWORD>";

   /**
    * Table name concatenated into every CREATE, DROP and INSERT statement built here and shown in
    * reset's progress messages.
    */
   private static final String LAUNCHER_TABLE_NAME = "RDM_LAUNCHER";

   // --------------------------------------------------------------------------
   //
   //                    Constructors
   //
   // --------------------------------------------------------------------------

   /**
    * Constructor for TestSQLHelper.
    */
   public TestSQLHelper()
   {
      super();
      
      // The one helper shared by every database method here; reset, createTable, deleteTable and
      // insertRows all take their Connection from it, so they work on whatever connection it
      // currently holds.
      sqlHelper_ = new SQLHelper(DATABASE_URL, DATABASE_USER, DATABASE_PASSWORD);
   }

   // --------------------------------------------------------------------------
   //
   //                    Methods
   //
   // --------------------------------------------------------------------------
 
   public void cacheTable()
   {
      // Writes the table to launcher.dat in the user's home directory and leaves both the read and
      // the write to SQLHelper; on an IOException it prints only the file name and the stack trace
      // and returns normally.
      File cacheFile = new File(System.getProperty("user.home"), "launcher.dat");
      
      try
      {
         getSQLHelper().cacheLauncherTable(cacheFile);
         System.out.println("RDM cache file created: " + cacheFile.getAbsolutePath());
      }
      catch(IOException ioExc)
      {
         System.out.println("RDM cache file not created: " + cacheFile.getName());
         ioExc.printStackTrace();
      }
   }

   /**
    * Writes to the same file as cacheTable but builds the cache here: the rows come back from
    * readSQLLauncherTable as a collection, an LALaunchTable is built from them and stored at the
    * absolute path. main uses this variant.
    */
   public void cacheTable2()
   {
      File cacheFile = new File(System.getProperty("user.home"), "launcher.dat");
      
      try
      {
         Collection launcherDescriptors = getSQLHelper().readSQLLauncherTable();
         LALaunchTable cacheTable = new LALaunchTable(launcherDescriptors);
         // store takes a path string, so the absolute path is passed; the success message prints
         // that same path.
         cacheTable.store(cacheFile.getAbsolutePath());
         System.out.println("RDM cache file created: " + cacheFile.getAbsolutePath());
      }
      catch(IOException ioExc)
      {
         // On failure only the file name is printed, not the full path printed on success.
         System.out.println("RDM cache file not created: " + cacheFile.getName());
         ioExc.printStackTrace();
      }
   }

   /**
    * Creates the nine-column table. insertRows lists its values without column names, so it
    * depends on the column order used here. If the table already exists the CREATE fails and the
    * statement text and error are printed; reset avoids this by dropping the table first.
    */
   public void createTable()
   {
      Connection conn = sqlHelper_.getConnection();
      // PROTOCOL holds launcher types such as CmdLine or HTTP, the ports, wait time and retry
      // count are plain integers, and PROGRAM_NAME and PROGRAM_DATA take up to 128 characters
      // each.
      String sql = "CREATE TABLE " + LAUNCHER_TABLE_NAME + " (" +
                   "RDM_NAME VARCHAR(32), " +
                   "PLATFORM VARCHAR(16), " +
                   "PROTOCOL VARCHAR(8), " +
                   "MIN_PORT INTEGER, " +
                   "MAX_PORT INTEGER, " +
                   "WAIT_TIME INTEGER, " +
                   "RETRY_COUNT INTEGER, " +
                   "PROGRAM_NAME VARCHAR(128), " +
                   "PROGRAM_DATA VARCHAR(128))";
      
      try
      {
         Statement stmt = conn.createStatement();
         stmt.executeUpdate(sql);
         stmt.close();
      }
      catch(SQLException sqlExc)
      {
         // The statement text is printed before the stack trace so the failing DDL can be seen.
         System.err.println("SQL: " + sql);
         sqlExc.printStackTrace();
      }
   }
   /**
    * DROP TABLE without IF EXISTS fails when the table is missing, which is why reset calls this
    * only after launcherTableExists returns true.
    */
   public void deleteTable()
   {
      Connection conn = sqlHelper_.getConnection();
      String sql = "DROP TABLE " + LAUNCHER_TABLE_NAME;
      
      try
      {
         Statement stmt = conn.createStatement();
         stmt.executeUpdate(sql);
         stmt.close();
      }
      catch(SQLException sqlExc)
      {
         System.err.println("SQL: " + sql);
         sqlExc.printStackTrace();
      }
   }

   /**
    * Prints every system property as key=value, in the order the Properties key enumeration yields
    * them, which is not sorted.
    */
   public void dumpSystemProperties() 
   {
      System.out.println("Dumping the system properties...");
      
      Properties properties = System.getProperties();
      Enumeration keyEnum = properties.keys();
      
      while(keyEnum.hasMoreElements())
      {
         // The cast throws ClassCastException for a non-String key, and getProperty returns null
         // for a non-String value, which prints as null.
         String key = (String) keyEnum.nextElement();
         String value = properties.getProperty(key);
         
         System.out.println(key + "=" + value);
      }
   }
   
   public SQLHelper getSQLHelper()
   {
      return sqlHelper_;
   }
   
   /**
    * Adds ten rows through one Statement: seven from literal values and three built from the
    * launch target definitions of SocketBasedApp, HTTPBasedApp and CmdLineApp. Values follow
    * createTable's column order, so adding or reordering a column there means changing every
    * statement here.
    */
   public void insertRows()
   {
      Connection conn = sqlHelper_.getConnection();
      // Declared outside the try so the catch can print the statement that failed; it is still
      // null if createStatement itself throws.
      String sql = null;
      
      try
      {
         Statement stmt = conn.createStatement();
      
         // Command-line RDM launching the NMC console.
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('NMC', 'Windows NT', 'CmdLine', " +
                                                        "0, 0, 0, 0," + 
                                                        "'cmd /C %NV390_TCONSOLE_INSTALL_ROOT%\\generic_unix\\Tds\\client\\bin\\tlocresNT.bat * ntffpu20 -local -s', " +
                                                        "' ')";
                                               
         // Each doubled backslash in the Java literal reaches the SQL text as a single backslash,
         // so the stored command reads ...\generic_unix\Tds\client\bin\... .
         stmt.executeUpdate(sql);
         // Command-line RDM launching the NMC console with output logged to nmcl.log.
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('NMCL', 'Windows NT', 'CmdLine', " +
                                                        "0, 0, 0, 0," + 
                                                        "'cmd /C %NV390_TCONSOLE_INSTALL_ROOT%\\generic_unix\\Tds\\client\\bin\\tlocresNT.bat * ntffpu20 -local -s >nmcl.log', " +
                                                        "' ')";
         stmt.executeUpdate(sql);
         
         // HTTP RDM launching the NMC console script with output logged to nmc2.log.
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('NMC2R', 'Windows NT', 'HTTP', " +
                                                        "80, 80, 10000, 2," + 
                                                        "'cmd /C %NV390_TCONSOLE_SCRIPT% %NV390_TCONSOLE_INSTALL_ROOT%\\generic_unix\\Tds\\client -http -local -s >nmc2.log', " +
                                                        "'com.syrerio.ihs.servlet.IhsLocRes?name=ntffpu20')";
         // Worked row for NMC2R: PROTOCOL is HTTP, MIN_PORT and MAX_PORT are both 80, WAIT_TIME is
         // 10000, RETRY_COUNT is 2, and PROGRAM_DATA holds a servlet class name with a query
         // string. The CmdLine rows put 0 in all four integers and a single space in PROGRAM_DATA.
         stmt.executeUpdate(sql);
         
         // HTTP RDM launching the NMC console script.
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('NMC2', 'Windows NT', 'HTTP', " +
                                                        "80, 80, 10000, 2," + 
                                                        "'cmd /C %NV390_TCONSOLE_SCRIPT% %NV390_TCONSOLE_INSTALL_ROOT%\\generic_unix\\Tds\\client -http -local -s', " +
                                                        "'com.syrerio.ihs.servlet.IhsLocRes?name=ntffpu20')";
         stmt.executeUpdate(sql);
         
         // HTTP RDM starting the NMC console script with output logged to nmc2s1.log.
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('NMC2S1', 'Windows NT', 'HTTP', " +
                                                        "80, 80, 10000, 2," + 
                                                        "'start %NV390_TCONSOLE_SCRIPT% %NV390_TCONSOLE_INSTALL_ROOT%\\generic_unix\\Tds\\client -http -local -s >nmc2s1.log', " +
                                                        "'com.syrerio.ihs.servlet.IhsLocRes?name=ntffpu20')";
         // Same command as NMC2R apart from start in place of cmd /C and a different log file
         // name.
         stmt.executeUpdate(sql);
         
         // RDM for the socket based test application.
         LALaunchTargetDef targetDef = SocketBasedApp.getLaunchTargetDef();
         // The string getters are wrapped in single quotes and the four integers are appended
         // unquoted. getLauncherType fills the PROTOCOL column and getProgramArgs fills
         // PROGRAM_DATA, in the same order as createTable.
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('" + targetDef.getName() + "', " +
                                                               "'" + targetDef.getPlatform() + "', " +
                                                               "'" + targetDef.getLauncherType() + "', " +
                                                               "" + targetDef.getMinPort() + ",  " +
                                                               "" + targetDef.getMaxPort() + ",  " +
                                                               "" + targetDef.getWaitTime() + ",  " +
                                                               "" + targetDef.getRetryCount() + ",  " +
                                                               "'" + targetDef.getProgramName() + "', " +
                                                               "'" + targetDef.getProgramArgs() + "')";
         // If any statement throws, the later inserts are skipped and only the rows already
         // inserted remain.
         stmt.executeUpdate(sql);
         
         // RDM for the HTTP based test application.
         targetDef = HTTPBasedApp.getLaunchTargetDef();
         // Same layout as the previous insert, with targetDef reassigned to the next definition.
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('" + targetDef.getName() + "', " +
                                                               "'" + targetDef.getPlatform() + "', " +
                                                               "'" + targetDef.getLauncherType() + "', " +
                                                               "" + targetDef.getMinPort() + ", " +
                                                               "" + targetDef.getMaxPort() + ", " +
                                                               "" + targetDef.getWaitTime() + ", " +
                                                               "" + targetDef.getRetryCount() + ", " +
                                                               "'" + targetDef.getProgramName() + "', " +
                                                               "'" + targetDef.getProgramArgs() + "')";
         stmt.executeUpdate(sql);

         // RDM for the command-line test application.
         targetDef = CmdLineApp.getLaunchTargetDef();
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('" + targetDef.getName() + "', " +
                                                               "'" + targetDef.getPlatform() + "', " +
                                                               "'" + targetDef.getLauncherType() + "', " +
                                                               "" + targetDef.getMinPort() + ", " +
                                                               "" + targetDef.getMaxPort() + ", " +
                                                               "" + targetDef.getWaitTime() + ", " +
                                                               "" + targetDef.getRetryCount() + ", " +
                                                               "'" + targetDef.getProgramName() + "', " +
                                                               "'" + targetDef.getProgramArgs() + "')";
         stmt.executeUpdate(sql);

         
         // Command-line RDM launching notepad.exe.
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('NP', 'Windows NT', 'CmdLine', " +
                                                        "0, 0, 0, 0," + 
                                                        "'notepad.exe', " +
                                                        "' ')";
         stmt.executeUpdate(sql);
         
         // Command-line RDM launching "cmd /c %DIFF_DIR%\csdiff.exe".
         sql = "INSERT INTO " + LAUNCHER_TABLE_NAME + " VALUES ('CDIFF', 'Windows NT', 'CmdLine', " +
                                                        "0, 0, 0, 0," + 
                                                        "'cmd /c %DIFF_DIR%\\csdiff.exe', " +
                                                        "' ')";
         stmt.executeUpdate(sql);
         
         
         
         stmt.close();                                      
      }
      catch(SQLException sqlExc)
      {
         // sql holds the last statement attempted, which is the one that failed.
         System.err.println("SQL: " + sql);
         sqlExc.printStackTrace();
      }
   }
   
   /**
    * Runs the full cycle in order: reset rebuilds and refills the table and closes the connection,
    * the helper dumps the table, and cacheTable2 writes launcher.dat.
    */
   public static void main(String[] args)
   {
      TestSQLHelper tester = new TestSQLHelper();
      
      tester.reset();
      tester.getSQLHelper().dumpLauncherTable();
      tester.cacheTable2();
   }

   /**
    * The drop must come before the create and the create before the inserts, or CREATE would fail
    * on an existing table and the inserts would have no table. Each step prints its own SQL
    * errors, so reset still reaches closeConnection after a failed step.
    */
   public void reset()
   {
      System.out.println("Resetting the launcher table...");
      
      System.out.println("  Conecting to " + DATABASE_URL);
      // The returned Connection is discarded; the call is made before the existence check, and the
      // later steps fetch the connection from the helper again.
      sqlHelper_.getConnection();
      // Dropping only when the table exists keeps a first run on an empty database from printing a
      // DROP error.
      if (sqlHelper_.launcherTableExists())
      {
         System.out.println("  Dropping table " + LAUNCHER_TABLE_NAME);
         deleteTable();
      }
      
      System.out.println("  Creating table " + LAUNCHER_TABLE_NAME);
      createTable();
      
      System.out.println("  Insert rows into " + LAUNCHER_TABLE_NAME);
      insertRows();
      
      System.out.println("  Closing connection");
      // Closes the helper's connection once all three steps are done; main then calls
      // dumpLauncherTable on the same helper.
      sqlHelper_.closeConnection();
   }
}
