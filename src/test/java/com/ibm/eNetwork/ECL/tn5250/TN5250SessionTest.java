/*
 * Runs a whole TN5250 session against a TN5250TestHost on loopback: connect, wait for the sign-on
 * screen, check the terminal type and the field list, type the user and press Enter, then wait for
 * the host's reply. The finally block stops the session and closes the host even when an assertion
 * fails.
 */
package com.ibm.eNetwork.ECL.tn5250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

import java.util.Properties;

import org.junit.Test;

/** ECLSession type 2 over a telnet socket to a TN5250 host on this machine. */
public class TN5250SessionTest {

    @Test
    public void connectsListsTheFieldsAndSendsEnter() throws Exception {
        TN5250TestHost host = new TN5250TestHost(0);
        Properties p = new Properties();
        p.put(ECLSession.SESSION_TYPE, "2");
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(host.port()));
        ECLSession s = new ECLSession(p);
        try {
            s.StartCommunication();
            ECLPS ps = s.GetPS();
            assertTrue(ps.WaitForString("SIGN ON", 1, 2, 10000, true, true));
            // terminalType holds what the session sent during negotiation, as the host recorded
            // it.
            assertEquals("IBM-3179-2", host.terminalType);

            ECLFieldList fields = ps.GetFieldList();
            // Refresh fills the list from the current screen; FindField(5, 11) then gives the
            // 10-character user field.
            fields.Refresh();
            ECLField user = fields.FindField(5, 11);
            assertFalse(user.IsProtected());
            assertEquals(10, user.GetLength());

            ps.SetString("QSECOFR", 5, 11);
            ps.SendKeys("[enter]");
            // The reply on row 3 holds the typed user, which shows the field data reached the
            // host.
            assertTrue(ps.WaitForString("WELCOME QSECOFR", 3, 1, 10000, true, true));
        } finally {
            s.StopCommunication();
            host.close();
        }
    }
}
