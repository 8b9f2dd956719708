package com.syrerio.ihs.client.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.rcm.IhsRCMRODMObject;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsUserStatusList;

import java.io.File;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resource information view's columns and its notebook's RODM page, with the texts of the
 * install tree (target/install). Needs a display (xvfb-run -a).
 */
public class IhsResInfoViewTest {

    @BeforeClass
    public static void texts() throws Exception {
        File jar = new File("target/install/lib/ihseuc.jar");
        Assume.assumeTrue("install tree built", jar.isFile());
        System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator
                + jar.getAbsolutePath());
        IhsTextBundle.makeInstallPaths();
        IhsTextBundle.loadNLSJarFile();
        // signed on in local mode: files (icons) are read from the install tree
        IhsClient.getEUClient().setLocalMode(true);
        assertTrue(IhsTopologyInterface.getTopologyInterface().signon("oper1", "pw", "localhost", false));
    }

    private static IhsResInfo resource(String key, String value) {
        IhsResInfo info = new IhsResInfo();
        info.set(key, new IhsStringValue(value));
        return info;
    }

    /** The status timestamp column compares as dates: December 2026 comes before January 2027. */
    @Test
    public void statusTimestampsCompareAsDates() {
        IhsTopologyInterface.getTopologyInterface().getViewCache().setUserStatusList(new IhsUserStatusList());
        Object december = IhsResInfoColumnValues.getValue(resource(IhsResInfo.KEY_SYSTEM_STATUS_TS,
                "12/14/2026 22:00:00:0"), "statusTimestamp");
        Object january = IhsResInfoColumnValues.getValue(resource(IhsResInfo.KEY_SYSTEM_STATUS_TS,
                "01/02/2027 08:00:00:0"), "statusTimestamp");
        assertTrue(IhsResInfoColumnValues.getAttribute("statusTimestamp").compare(december, january) < 0);
    }

    /** The user moves on to another resource; the answer of the first one's query, coming late, is not shown. */
    @Test
    public void rodmPageDropsALateAnswerForThePreviousResource() throws Exception {
        IhsResInfoRODMPage page = new IhsResInfoRODMPage(null, null);
        page.displayPage(resource(IhsResInfo.KEY_RODM_ID, "00000053000006CE"), 0);
        page.displayPage(resource(IhsResInfo.KEY_RODM_ID, "0000005300000701"), 0);
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof IhsRODMQueryThread)
                t.join();

        IhsRCMRODMObject first = new IhsRCMRODMObject();
        first.addField("MyName", "RTR-CORE");
        // the first query's thread answers after the second one
        Thread late = new Thread(() -> page.messageFromQuery(0, first));
        late.start();
        late.join();
        assertEquals(0, page.table_.getRowCount());
    }
}
