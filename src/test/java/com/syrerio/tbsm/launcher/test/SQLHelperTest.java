/*
 * Checks that TestSQLHelper creates the launcher table in a named in-memory H2 database and that
 * SQLHelper reads it back as LALaunchTargetDef rows. The database URL is set first, the table's
 * absence is checked before reset() and its presence after, and the rows are read last.
 */
package com.syrerio.tbsm.launcher.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.tbsm.launcher.LALaunchTargetDef;

import java.util.Collection;
import java.util.Iterator;

import org.junit.Test;

/**
 * TestSQLHelper builds RDM_LAUNCHER in an H2 database and SQLHelper reads it back.
 */
public class SQLHelperTest
{
    @Test
    public void launcherTableIsBuiltAndReadFromH2()
    {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database open while the JVM runs, so the table
        // reset() creates is still there when it is read. A fresh database named tbsm02 starts
        // with no table, which the first assertion depends on.
        System.setProperty("tbsm.db.url", "jdbc:h2:mem:tbsm02;DB_CLOSE_DELAY=-1");
        TestSQLHelper tester = new TestSQLHelper();

        assertFalse(tester.getSQLHelper().launcherTableExists());
        tester.reset();
        assertTrue(tester.getSQLHelper().launcherTableExists());

        Collection rows = tester.getSQLHelper().readSQLLauncherTable();
        // Ten is the number of rows the helper's reset leaves in the table, so changing the seeded
        // rows means changing this count.
        assertEquals(10, rows.size());

        LALaunchTargetDef sba = null;
        for (Iterator i = rows.iterator(); i.hasNext();)
        {
            LALaunchTargetDef d = (LALaunchTargetDef) i.next();
            // If several rows carry SocketBasedApp's id, the last one is kept. If none does, sba
            // stays null and the next assertion fails.
            if (d.getName().equals(SocketBasedApp.APP_ID))
                sba = d;
        }
        assertNotNull(sba);
        assertEquals("Sockets", sba.getLauncherType());
        assertEquals(4545, sba.getMinPort());
        assertEquals(4548, sba.getMaxPort());
        // The program line comes back with %DELAY% still in it, because reading the table fills in
        // no variables.
        assertTrue(sba.getProgramName(), sba.getProgramName().contains("SocketBasedApp delay=%DELAY%"));
    }
}
