package com.ibm.eNetwork.beans.HOD.ft;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.HOD.common.ConverterFT037;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.DataPanelFileTransfer;
import com.ibm.eNetwork.beans.HOD.FileTransfer;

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
        c.setPCCodePage("850");
        assertEquals(0x5B, c.convUNI2SB((short)'$'));
        for (short b = 0; b < 256; b++)
            assertEquals(b, c.convUNI2SB(c.convSB2UNI(b)));
    }
}
