package com.ibm.eNetwork.beans.HOD.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;

import org.junit.Test;

/** Keys typed while a macro records become screens and input actions that play back. */
public class MacroRecordTest {

    @Test
    public void recordedKeysAndScreensPlayBack() throws Exception {
        Object host = MacroPlayTest.startHost();
        Macro macro = new Macro();
        Session s = MacroPlayTest.connect(host, macro);
        String recorded;
        try {
            ECLPS ps = s.getECLSession().GetPS();
            assertTrue(ps.WaitForString("HOST READY", 1, 2, 10000, true, true));
            macro.record();
            assertEquals(Macro.STATE_RECORDING, macro.getState());
            // what a terminal does with typed keys: the session sends them, the macro records them
            SendKeyEvent keys = new SendKeyEvent(s, "TSO[enter]", null);
            s.sendKeys(keys);
            macro.sendKeys(keys);
            assertTrue(ps.WaitForString("YOU SAID TSO", 3, 1, 10000, true, true));
            Thread.sleep(300);
            // keys on the next screen begin the second recorded screen
            SendKeyEvent more = new SendKeyEvent(s, "[pf3]", null);
            s.sendKeys(more);
            macro.sendKeys(more);
            macro.stop();
            assertEquals(Macro.STATE_STOPPED, macro.getState());

            MacroScreens ms = macro.getParsedMacro();
            assertEquals(macro.getMacro(), 2, ms.size());
            MacroScreen first = ms.get(0), second = ms.get(1);
            assertTrue(first.isStartScreen());
            assertEquals("TSO[enter]", ((MacroActionInput)first.getActions().get(0)).getText());
            assertTrue(first.getNextScreens().containsNextScreen(second));
            assertTrue(second.isStopScreen());
            assertEquals("[pf3]", ((MacroActionInput)second.getActions().get(0)).getText());
            recorded = macro.getMacro();
        } finally {
            s.stopCommunication();
            MacroPlayTest.call(host, "close");
        }

        Object host2 = MacroPlayTest.startHost();
        Macro player = new Macro();
        MacroPlayTest.Events ev = new MacroPlayTest.Events();
        player.addMacroRuntimeListener(ev);
        Session s2 = MacroPlayTest.connect(host2, player);
        try {
            player.setMacro(recorded);
            player.play();
            MacroPlayTest.waitFor(player, Macro.STATE_PLAYING, 5000);
            MacroPlayTest.waitFor(player, Macro.STATE_STOPPED, 20000);
            assertEquals(Macro.STATE_STOPPED, player.getState());
            assertTrue(ev.errors.toString(), ev.errors.isEmpty());
            assertTrue(s2.getECLSession().GetPS().WaitForString("YOU SAID TSO", 3, 1, 5000, true, true));
        } finally {
            s2.stopCommunication();
            MacroPlayTest.call(host2, "close");
        }
    }
}
