package com.syrerio.tbsm.launcher.test;

import com.syrerio.tbsm.launcher.LALaunchTargetDef;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SQLHelper {

    private static final String DATABASE_DRIVER = "org.h2.Driver";

    public static final String LAUNCHER_TABLE_NAME = "RDM_LAUNCHER";

    private static final int RDM_NAME_COLUMN_ID = 1;

    private static final int PLATFORM_COLUMN_ID = 2;

    private static final int LAUNCHER_COLUMN_ID = 3;

    private static final int MIN_PORT_COLUMN_ID = 4;

    private static final int MAX_PORT_COLUMN_ID = 5;

    private static final int WAIT_TIME_COLUMN_ID = 6;

    private static final int RETRY_COUNT_COLUMN_ID = 7;

    private static final int PROGRAM_NAME_COLUMN_ID = 8;

    private static final int PROGRAM_ARGS_COLUMN_ID = 9;

    private String dbDriver_;

    private String url_;

    private String user_;

    private String password_;

    private Connection connection_;

    public SQLHelper(String url, String user, String password) {
        url_ = url;
        user_ = user;
        password_ = password;
    }

    private String buildCacheEntry(LALaunchTargetDef td) {
        StringBuffer buf = new StringBuffer(80); // guess at acceptable size
        // NUL separated fields
        buf.append(td.getName()).append('\u0000');
        buf.append(checkIfMissing(td.getPlatform())).append('\u0000');
        buf.append(td.getLauncherType()).append('\u0000');
        buf.append(String.valueOf(td.getMinPort())).append('\u0000');
        buf.append(String.valueOf(td.getMaxPort())).append('\u0000');
        buf.append(String.valueOf(td.getWaitTime())).append('\u0000');
        buf.append(String.valueOf(td.getRetryCount())).append('\u0000');
        buf.append(checkIfMissing(td.getProgramName())).append('\u0000');
        buf.append(checkIfMissing(td.getProgramArgs()).equals(" ") ? " " : td.getProgramArgs());
        return (buf.toString());
    }

    /**
     * Save entries in DB for launcher table off to cache file.
     *
     * @param cacheFile
     * @throws java.io.IOException
     */
    public void cacheLauncherTable(File cacheFile) throws IOException {

        String nl = System.getProperty("line.separator");
        Iterator possibles = loadLauncherTable().iterator();
        FileOutputStream os = new FileOutputStream(cacheFile);
        OutputStreamWriter w = new OutputStreamWriter(os,"UTF8");
        try {
            while (possibles.hasNext()) {
                LALaunchTargetDef possible = (LALaunchTargetDef)possibles.next();
                possible.getPlatform();
                w.write(buildCacheEntry(possible));
                w.write(nl);
            }
            w.flush();
        } finally {
            w.close();
        }
    }

    /**
     * Returns the trimmed value, or a single blank if it is null or empty.
     *
     * @param sval value to check
     * @return checked value
     */
    private String checkIfMissing(String sval) {
        sval = sval == null ? "" : sval;
        sval = sval.trim();
        if (sval.length() == 0) {
            sval = " ";
        }
        return sval;
    }

    public void closeConnection() {
        if (connection_ != null) {
            try {
                connection_.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        connection_ = null;
    }

    /**
     * dump database launcher table to stdout
     */
    public void dumpLauncherTable() {
        System.out.println("RDM_LAUNCHER table contents...");
        Connection cn = getConnection();
        String query = "SELECT * FROM " + LAUNCHER_TABLE_NAME;
        try {
            Statement stmt = cn.createStatement();
            ResultSet results = stmt.executeQuery(query);
            while (results.next()) {
                LALaunchTargetDef td = getLaunchTargetDef(results);
                if (td != null) {
                    System.out.println(td.toString());
                }
            }
            stmt.close();
        } catch (SQLException e) {
            System.err.println("SQL: " + query);
            e.printStackTrace();
        }
        closeConnection();
    }

    public Connection getConnection() {

        if (connection_ == null) {
            try {
                Class.forName(DATABASE_DRIVER);
                connection_ = DriverManager.getConnection(url_,user_,password_);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return connection_;
    }

    public LALaunchTargetDef getLaunchTargetDef(String rdmname) {

        LALaunchTargetDef td = null;
        Connection cn = getConnection();
        String query =
            "SELECT * FROM " + LAUNCHER_TABLE_NAME + " WHERE RDM_NAME = ?" +
                " and PLATFORM" + " LIKE " + getPlatformArg();
        try {
            PreparedStatement stmt = cn.prepareStatement(query);
            stmt.setString(1, rdmname);
            ResultSet results = stmt.executeQuery();
            if (results.next()) {
                td = getLaunchTargetDef(results);
            }
            stmt.close();
        } catch (SQLException e) {
            System.err.println("SQL: " + query);
            e.printStackTrace();
        }
        closeConnection();
        return td;
    }

    private LALaunchTargetDef getLaunchTargetDef(ResultSet results) {

        LALaunchTargetDef td = null;
        try {
            td = new LALaunchTargetDef();
            td.setName(results.getString(RDM_NAME_COLUMN_ID));
            td.setPlatform(results.getString(PLATFORM_COLUMN_ID));
            td.setLauncherType(results.getString(LAUNCHER_COLUMN_ID));
            td.setMinPort(results.getInt(MIN_PORT_COLUMN_ID));
            td.setMaxPort(results.getInt(MAX_PORT_COLUMN_ID));
            td.setWaitTime(results.getInt(WAIT_TIME_COLUMN_ID));
            td.setRetryCount(results.getInt(RETRY_COUNT_COLUMN_ID));
            td.setProgramName(results.getString(PROGRAM_NAME_COLUMN_ID));
            td.setProgramArgs(results.getString(PROGRAM_ARGS_COLUMN_ID));
        } catch (SQLException e1) {
            System.err.println("SQL: can't access result set.");
            e1.printStackTrace();
            td = null;
        }
        return td;
    }

    /**
     * returns the platform arguement to be used when building a sql query
     */
    private String getPlatformArg() {

        String platformArg = "''";
        boolean isWinNT = System.getProperty("os.name").startsWith("Windows");
        if (isWinNT) {
            platformArg = "'Windows%'";
        }
        return platformArg;
    }

    public boolean launcherTableExists() {

        boolean exists = false;
        Connection cn = getConnection();
        String query =
            "select TABLE_NAME from INFORMATION_SCHEMA.TABLES where TABLE_NAME = ? " +
                "and TABLE_TYPE = 'BASE TABLE'";
        try {
            PreparedStatement stmt = cn.prepareStatement(query);
            stmt.setString(1, LAUNCHER_TABLE_NAME);
            ResultSet results = stmt.executeQuery();
            exists = results.next();
            stmt.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * load launcher table in list
     */
    public List loadLauncherTable() {

        // add items to list
        List list = new ArrayList();
        Connection cn = getConnection();
        String query = "SELECT * FROM " + LAUNCHER_TABLE_NAME;
        try {
            Statement stmt = cn.createStatement();
            ResultSet results = stmt.executeQuery(query);
            while (results.next()) {
                LALaunchTargetDef td = getLaunchTargetDef(results);
                if (td != null) {
                    list.add(td);
                }
            }
            stmt.close();
        } catch (SQLException e) {
            System.err.println("SQL: " + query);
            e.printStackTrace();
        }
        closeConnection();
        return list;
    }

    public Collection readSQLLauncherTable() {
        Collection results = new ArrayList();
        Connection connection = getConnection();
        String query = "SELECT * FROM " + LAUNCHER_TABLE_NAME;
        try {
            Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery(query);
            while (resultSet.next()) {
                LALaunchTargetDef td = new LALaunchTargetDef();
                td.setName(resultSet.getString("RDM_NAME"));
                td.setPlatform(resultSet.getString("PLATFORM"));
                td.setLauncherType(resultSet.getString("PROTOCOL"));
                td.setMinPort(resultSet.getInt("MIN_PORT"));
                td.setMaxPort(resultSet.getInt("MAX_PORT"));
                td.setWaitTime(resultSet.getInt("WAIT_TIME"));
                td.setRetryCount(resultSet.getInt("RETRY_COUNT"));
                td.setProgramName(resultSet.getString("PROGRAM_NAME"));
                td.setProgramArgs(resultSet.getString("PROGRAM_DATA"));
                results.add(td);
            }
            statement.close();
        } catch (SQLException se) {
            System.err.println("SQL: " + query);
            se.printStackTrace();
        }
        closeConnection();
        return (results);
    }
}
