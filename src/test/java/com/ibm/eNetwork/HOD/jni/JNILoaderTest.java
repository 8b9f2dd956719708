package com.ibm.eNetwork.HOD.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.WinPrintHelper;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;

/**
 * Windows-native printing on a system without the Windows library: the loader refuses with a
 * JNILoadException, the printer lookups come back empty, and a downloaded file whose MD5 sum is
 * not registered is refused and deleted. Run under xvfb-run (an Applet is a Panel).
 */
public class JNILoaderTest {

    private static Environment appletEnvironment() throws Exception {
        final URL codeBase = new File(System.getProperty("java.io.tmpdir")).toURI().toURL();
        Applet applet = new Applet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codeBase; }
            public URL getCodeBase() { return codeBase; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) {}
        });
        return new Environment(applet);
    }

    @Test
    public void windowsPrintingIsRefusedAndListsNoPrinters() throws Exception {
        WinPrintHelper helper = new WinPrintHelper(appletEnvironment());
        try {
            helper.loadJNIFiles();
            fail("the Windows printing library loaded on " + System.getProperty("os.name"));
        } catch (JNILoadException e) {
            // refused before anything is downloaded
        }
        assertNull(helper.getPrinters());
        assertNull(helper.getPrinterDriverName("LPT1"));
        assertEquals("", helper.getPrinter("any").getPrnName());
    }

    @Test
    public void aFileWithNoRegisteredSumIsRefusedAndDeleted() throws Exception {
        File f = File.createTempFile("hodprint", ".dll");
        FileOutputStream out = new FileOutputStream(f);
        out.write("not the printing library".getBytes("US-ASCII"));
        out.close();
        JNILoader loader = new JNILoader(appletEnvironment());
        try {
            loader.checkFile(f.getPath());
            fail("an unregistered file passed the integrity check");
        } catch (JNILoadException e) {
            assertFalse(f.exists());
        }
    }
}
