/*
 * Checks three things. A transfer page built on a FileTransfer bean reports the options the bean
 * holds for its host type, mode and direction. Host code page 37 lists its PC code pages, and its
 * converter round-trips every single byte. A FileIOProvider save returns when its file dialog is
 * closed; the blocking put runs on its own daemon thread, and the dialog is found among the open
 * windows.
 */
package com.ibm.eNetwork.beans.HOD.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.eNetwork.HOD.common.ConverterFT037;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.DataPanelFileTransfer;
import com.ibm.eNetwork.beans.HOD.FileIOProvider;
import com.ibm.eNetwork.beans.HOD.FileTransfer;

import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;

import java.util.Collections;
import java.util.Properties;

import org.junit.Test;

/** The FileTransfer bean's settings as its transfer page and the 037 code page list use them (Xvfb). */
public class FileTransferBeanTest {

    @Test
    public void theTransferPageTakesOptionsFromTheBeanForItsHostTypeModeAndDirection() throws Exception {
        FileTransfer ft = new FileTransfer();
        ft.setHostType("VM/CMS");
        ft.setVMPutBinary("RECFM V");
        ft.setVMGetText("ASCII CRLF LRECL 80");

        // With true and binary mode, the page reports the bean's VM put-binary options; the false
        // page below, with no mode, reports the get-text options.
        DataPanelFileTransfer send = new DataPanelFileTransfer(Environment.createEnvironment(), 0, true);
        send.setObject(ft);
        Properties p = new Properties();
        p.put("mode", "binary");
        send.setProperties(p);
        assertEquals("RECFM V", send.getProperties().getProperty(DataPanelFileTransfer.OPTIONS));

        DataPanelFileTransfer recv = new DataPanelFileTransfer(Environment.createEnvironment(), 0, false);
        recv.setObject(ft);
        recv.setProperties(new Properties());   // no mode: the host type's default, "text"
        assertEquals("ASCII CRLF LRECL 80", recv.getProperties().getProperty(DataPanelFileTransfer.OPTIONS));
    }

    @Test
    public void hostCodePage037OffersItsPCCodePagesAndConvertsBothWays() {
        assertEquals("[437, 850, 819, 1252]", Collections.list(FileTransfer.listPCCodePages("37")).toString());
        ConverterFT037 c = new ConverterFT037();
        c.fakeConstructor("037");
        assertEquals('A', c.convSB2UNI((short)0xC1));
        // The round trip below runs with PC code page 850 set.
        c.setPCCodePage("850");
        assertEquals(0x5B, c.convUNI2SB((short)'$'));
        // b is a short so the loop can reach 255 without wrapping, and each value 0 to 255 must
        // come back unchanged through Unicode.
        for (short b = 0; b < 256; b++)
            assertEquals(b, c.convUNI2SB(c.convSB2UNI(b)));
    }

    @Test
    public void savingAListReturnsWhenItsFileDialogIsCancelled() throws Exception {
        final FileIOProvider io = new FileIOProvider("ftl");
        Frame frame = new Frame();
        io.setParentFrame(frame);
        final Object[] result = { "not returned" };
        // put blocks while its dialog is open, so it runs off the test thread. result starts
        // non-null so that a put that never returns can be told apart from one that returns null.
        Thread saver = new Thread() {
            public void run() { result[0] = io.put(new Properties()); }
        };
        // As a daemon, a stuck saver thread doesn't keep the JVM alive.
        saver.setDaemon(true);
        saver.start();
        FileDialog dialog = null;
        // Polls every 100 ms, for about ten seconds, for a showing FileDialog.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof FileDialog && w.isShowing())
                    dialog = (FileDialog) w;
        }
        final FileDialog shown = dialog;
        // A window-closing event closes the dialog; put must then return null within the 5-second
        // join.
        EventQueue.invokeAndWait(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
        saver.join(5000);
        frame.dispose();
        assertFalse("put still waits after the dialog closed", saver.isAlive());
        assertNull(result[0]);
    }
}
