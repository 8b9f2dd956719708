/*
 * Works the macro toolbar's recording and the express logon wizard by dispatching AWT events to
 * components found in their dialogs. The recording test connects a session to the MacroPlayTest
 * host, runs record on its own thread until its naming dialog is answered, sends keys to both
 * session and manager, and stops. It then checks the saved .mac file and plays it against a second
 * host. Components are picked by type and position, so the order of a dialog's components decides
 * which field and button are used.
 */
package com.ibm.eNetwork.beans.HOD.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroExpressLogonConfig;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroExpressLogonWizard;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Recording from the macro toolbar (Xvfb): name the macro, type on two screens, stop; the saved macro plays back. */
public class MacroManagerRecordTest {

    /**
     * Gives each test a fresh folder, removed afterwards, to hold the recorded macro file.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Returns the enabled component of the type at position skip[0] in depth-first order, counting
     * from zero; for example, {1} gives the second enabled match. The counter lives in a
     * one-element array so the recursion shares it, and each enabled match decrements it, so every
     * search needs a new array.
     */
    static <T extends Component> T find(Component c, Class<T> type, int[] skip) {
        if (type.isInstance(c) && c.isEnabled() && skip[0]-- == 0)
            return type.cast(c);
        if (c instanceof Container)
            for (Component k : ((Container)c).getComponents()) {
                T f = find(k, type, skip);
                if (f != null)
                    return f;
            }
        return null;
    }

    /**
     * Polls every 50 ms until some Dialog is showing or the time runs out, and returns the first
     * one found or null.
     */
    static Dialog showingDialog(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing())
                    return (Dialog)w;
            Thread.sleep(50);
        }
        return null;
    }

    static void type(MacroManager mm, Session s, String keys) {
        // One event goes to the session, so the host gets the keys, and to the manager, so the
        // recording sees them.
        SendKeyEvent e = new SendKeyEvent(s, keys, null);
        s.sendKeys(e);
        mm.sendKeys(e);
    }

    static void click(Button b) {
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    @Test
    public void expressLogonWizardStepsOnAndBack() throws Exception {
        Frame frame = new Frame();
        MacroExpressLogonConfig elf = new MacroExpressLogonConfig(null, new NCoDMsgLoader("hod"), new Macro());
        elf.setFrame(frame);
        try {
            frame.setVisible(true);
            elf.showApplicationIDPanel();
            TextField id = find(elf.dlgELFMain, TextField.class, new int[] { 0 });
            id.setText("APP1");
            // The TextEvent is dispatched directly so the dialog's listeners see the new text at
            // once.
            id.dispatchEvent(new TextEvent(id, TextEvent.TEXT_VALUE_CHANGED));
            click(find(elf.dlgELFMain, Button.class, new int[] { 0 }));
            // The wizard is the first child of its dialog.
            MacroExpressLogonWizard wiz = (MacroExpressLogonWizard)elf.dlgELFWizard.getComponent(0);
            click(wiz.btnNext);
            assertEquals("User ID Field", wiz.currentPanel);
            click(wiz.btnBack);
            click(wiz.btnBack);   // Back from the first step closes the wizard
            assertNull(elf.dlgELFWizard);
            assertTrue(frame.isEnabled());
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void recordsScreensAndKeysAndSavesTheMacro() throws Exception {
        Object host = MacroPlayTest.startHost();
        Frame frame = new Frame();
        Macro macro = new Macro();
        MacroManager mm = new MacroManager(frame, macro);
        Session s = MacroPlayTest.connect(host, macro);
        try {
            frame.add(mm);
            frame.pack();
            frame.setVisible(true);
            ECLPS ps = s.getECLSession().GetPS();
            assertTrue(ps.WaitForString("HOST READY", 1, 2, 10000, true, true));
            // the screen shows before the write's keyboard restore; keys typed in between are refused
            assertTrue(s.getECLSession().GetOIA().WaitForInput(10000));

            // record blocks while its naming dialog is open, so it runs on another thread while
            // the test finds and answers the dialog.
            Thread recorder = new Thread(mm::record);
            recorder.start();
            Dialog dlg = showingDialog(10000);
            assertNotNull("record dialog", dlg);
            // The name has no extension; the saved file is read back as the name plus .mac.
            String name = new File(dir.getRoot(), "rec").getPath();
            TextField tfName = find(dlg, TextField.class, new int[] { 0 });
            tfName.setText(name);
            tfName.dispatchEvent(new TextEvent(tfName, TextEvent.TEXT_VALUE_CHANGED));
            Button ok = find(dlg, Button.class, new int[] { 0 });
            ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getLabel()));
            // Waits up to ten seconds for record to return after OK before the state is checked.
            recorder.join(10000);
            assertEquals(Macro.STATE_RECORDING, mm.getState());

            type(mm, s, "TSO[enter]");
            assertTrue(ps.WaitForString("YOU SAID TSO", 3, 1, 10000, true, true));
            // Waiting for the reply and the restored keyboard before PF3 makes the second key land
            // on the second screen.
            assertTrue(s.getECLSession().GetOIA().WaitForInput(10000));
            type(mm, s, "[pf3]");
            mm.stop();
            assertEquals(Macro.STATE_STOPPED, mm.getState());

            // Both keys and the link to Screen2 must appear in the saved text.
            assertEquals(2, macro.getParsedMacro().size());
            String saved = new String(Files.readAllBytes(new File(name + ".mac").toPath()), "UTF-8");
            assertTrue(saved, saved.contains("value=\"TSO[enter]\""));
            assertTrue(saved, saved.contains("value=\"[pf3]\""));
            assertTrue(saved, saved.contains("<nextscreen name=\"Screen2\" />"));
        } finally {
            frame.dispose();
            s.stopCommunication();
            MacroPlayTest.call(host, "close");
        }

        // the saved recording plays back against a fresh host
        Object host2 = MacroPlayTest.startHost();
        // A new Macro with its own runtime listener plays the file against a fresh host. It must
        // start within 5 s and stop within 20 s with no errors, leaving the host's reply on
        // screen.
        Macro player = new Macro();
        MacroPlayTest.Events ev = new MacroPlayTest.Events();
        player.addMacroRuntimeListener(ev);
        Session s2 = MacroPlayTest.connect(host2, player);
        try {
            player.setMacro(new String(Files.readAllBytes(new File(dir.getRoot(), "rec.mac").toPath()), "UTF-8"));
            player.play();
            MacroPlayTest.waitFor(player, Macro.STATE_PLAYING, 5000);
            MacroPlayTest.waitFor(player, Macro.STATE_STOPPED, 20000);
            assertEquals(Macro.STATE_STOPPED, player.getState());
            assertTrue(ev.errors.toString(), ev.errors.isEmpty());
            assertTrue(s2.getECLSession().GetPS().WaitForString("YOU SAID TSO", 3, 1, 5000, true, true));
        } finally {
            // The session is stopped and the second host closed even when playback fails.
            s2.stopCommunication();
            MacroPlayTest.call(host2, "close");
        }
    }
}
