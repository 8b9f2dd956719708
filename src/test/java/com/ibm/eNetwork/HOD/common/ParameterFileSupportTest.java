/*
 * Drives the parameter file editor end to end. A FileProperties file is saved, and
 * ParameterFileSupport.main opens it in a Frame. The test appends a line to the Frame's TextArea
 * and fires the SAVE action. A fresh FileProperties load then checks both the old and the new
 * keys. The frame is found among Frame.getFrames() after main returns, and it is disposed in
 * finally so that a failed assertion leaves no window open.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The parameter file editor opens a parameter file, shows it as text and saves the edit (needs a display: xvfb-run). */
public class ParameterFileSupportTest {

    @Test
    public void opensAndSaves() throws Exception {
        File f = File.createTempFile("params", ".properties");
        f.deleteOnExit();
        FileProperties p = new FileProperties(f.getPath());
        p.put("ConfigServer", "localhost");
        // The value holds non-ASCII letters and a literal backslash followed by n, so the test can
        // see whether escapes and non-ASCII text survive the round trip through the editor.
        p.put("Greeting", "Gr\u00fc\u00dfe\\n");
        assertTrue(p.save());

        ParameterFileSupport.main(new String[] { f.getPath() });
        ParameterFileSupport app = null;
        for (Frame fr : Frame.getFrames())
            if (fr instanceof ParameterFileSupport)
                app = (ParameterFileSupport) fr;
        try {
            assertTrue(app.getTitle().endsWith(f.getPath()));
            TextArea ta = null;
            for (Component c : app.getComponents())
                if (c instanceof TextArea)
                    ta = (TextArea) c;
            assertTrue(ta.getText().contains("Greeting=Gr\u00fc\u00dfe\\n"));
            // The new line ends in \r\n, and the loaded value must be "two words" with the inner
            // space kept and the line ending gone.
            ta.setText(ta.getText() + "Added=two words\r\n");
            app.actionPerformed(new ActionEvent(app, ActionEvent.ACTION_PERFORMED, ParameterFileSupport.SAVE));

            FileProperties q = new FileProperties(f.getPath());
            assertTrue(q.load());
            assertEquals("two words", q.getProperty("Added"));
            assertEquals("Gr\u00fc\u00dfe\\n", q.getProperty("Greeting"));
            assertEquals("localhost", q.getProperty("ConfigServer"));
            // On disk the backslash is written doubled, and the letters are stored so that they
            // decode as UTF-8; the raw file is therefore read as UTF-8 and searched for the
            // escaped form.
            assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("Greeting=Gr\u00fc\u00dfe\\\\n"));
        } finally {
            app.dispose();
        }
    }
}
