/*
 * Plays an HAScript macro against the ECL tests' loopback TN3270 host, through a Session bean
 * whose communication events drive the Macro's state. The host is built and driven by reflection,
 * the session is connected, the macro is loaded and played, and the test polls the macro's state
 * while a MacroRuntimeListener collects the prompts, extracts, states and errors raised on the
 * macro's own thread. A separate test checks that halting a pause action ends its wait.
 */
package com.ibm.eNetwork.beans.HOD.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/** A macro played against the loopback 3270 test host through a Session bean. */
public class MacroPlayTest {

    /**
     * The Logon screen waits for "HOST READY", fills an 8-wide prompt at row 2, column 2, then
     * sends enter. The Echo screen waits for "YOU SAID" on row 3 and extracts columns 1 to 20 of
     * that row.
     */
    static final String MACRO =
        "<HAScript name=\"echo\" description=\"\" timeout=\"20000\" pausetime=\"100\" promptall=\"false\" author=\"\" creationdate=\"\" supressclearevents=\"false\" >\n" +
        "    <screen name=\"Logon\" entryscreen=\"true\" exitscreen=\"false\" transient=\"false\">\n" +
        "        <description>\n" +
        "            <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" />\n" +
        "            <string value=\"HOST READY\" row=\"1\" col=\"2\" />\n" +
        "        </description>\n" +
        "        <actions>\n" +
        "            <prompt name=\"Userid\" description=\"\" row=\"2\" col=\"2\" len=\"8\" default=\"\" clearfield=\"false\" encrypted=\"false\" movecursor=\"true\" xlatehostkeys=\"true\" />\n" +
        "            <input value=\"[enter]\" row=\"0\" col=\"0\" movecursor=\"true\" xlatehostkeys=\"true\" />\n" +
        "        </actions>\n" +
        "        <nextscreens timeout=\"0\" >\n" +
        "            <nextscreen name=\"Echo\" />\n" +
        "        </nextscreens>\n" +
        "    </screen>\n" +
        "    <screen name=\"Echo\" entryscreen=\"false\" exitscreen=\"true\" transient=\"false\">\n" +
        "        <description>\n" +
        "            <string value=\"YOU SAID\" row=\"3\" col=\"1\" />\n" +
        "        </description>\n" +
        "        <actions>\n" +
        "            <extract name=\"said\" srow=\"3\" scol=\"1\" erow=\"3\" ecol=\"20\" />\n" +
        "        </actions>\n" +
        "    </screen>\n" +
        "</HAScript>\n";

    /**
     * The runtime callbacks come on the macro's thread while the test thread reads the lists,
     * hence the copy-on-write lists.
     */
    static class Events implements MacroRuntimeListener {
        final List<Integer> states = new CopyOnWriteArrayList<Integer>();
        final List<String> extracted = new CopyOnWriteArrayList<String>();
        final List<String> prompts = new CopyOnWriteArrayList<String>();
        final List<String> errors = new CopyOnWriteArrayList<String>();
        public void macroStateEvent(MacroStateEvent e) { states.add(e.getState()); }
        public void macroPromptEvent(MacroPromptEvent e) {
            MacroPrompts p = e.getPrompts();
            for (int i = 0; i < p.size(); i++) {
                prompts.add(p.getPromptName(i));
                // Every prompt gets the answer ALICE, which the host is expected to echo on row 3.
                p.setPromptValue(p.getPromptName(i), "ALICE");
            }
        }
        public void macroExtractEvent(MacroExtractEvent e) {
            for (String s : e.getStrings())
                extracted.add(e.getName() + "=" + s);
        }
        public void macroMessageEvent(MacroMessageEvent e) {}
        public void macroTraceEvent(MacroTraceEvent e) {}
        public void macroErrorEvent(MacroErrorEvent e) { errors.add(String.valueOf(e)); }
    }

    /** the ECL tests' TN3270 host (package-private there) */
    static Object startHost() throws Exception {
        // The host class sits in another test package and is not public, so its constructor and
        // its methods (port, close) are reached by reflection with access forced.
        Class<?> c = Class.forName("com.ibm.eNetwork.ECL.tn3270.TN3270TestHost");
        Constructor<?> k = c.getDeclaredConstructor();
        k.setAccessible(true);
        return k.newInstance();
    }

    static Object call(Object host, String name) throws Exception {
        Method m = host.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(host);
    }

    /**
     * The Macro is registered as the session's comm listener, so its state leaves
     * STATE_DISCONNECTED once the connection is up. The loop waits up to 15 s for that and then
     * fails.
     */
    static Session connect(Object host, Macro macro) throws Exception {
        Session s = new Session();
        s.setHost("127.0.0.1");
        s.setPort((Integer)call(host, "port"));
        s.addCommListener(macro);
        s.startCommunication();
        long end = System.currentTimeMillis() + 15000;
        while (macro.getState() == Macro.STATE_DISCONNECTED && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertTrue("session not connected", macro.getState() != Macro.STATE_DISCONNECTED);
        return s;
    }

    /**
     * Returns quietly on timeout; callers assert the state themselves afterwards.
     */
    static void waitFor(Macro m, int state, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (m.getState() != state && System.currentTimeMillis() < end)
            Thread.sleep(50);
    }

    @Test
    public void playRecognisesScreensPromptsTypesAndExtracts() throws Exception {
        Object host = startHost();
        Macro macro = new Macro();
        Events ev = new Events();
        macro.addMacroRuntimeListener(ev);
        Session s = connect(host, macro);
        try {
            macro.setMacro(MACRO);
            // Loading a macro into a connected Macro leaves it in STATE_STOPPED.
            assertEquals(Macro.STATE_STOPPED, macro.getState());
            macro.play();
            // Play may not have started yet when this line runs, and a wait for STOPPED would then
            // return at once. Waiting first for PLAYING, up to 5 s, makes the second wait cover
            // the whole run.
            waitFor(macro, Macro.STATE_PLAYING, 5000);
            waitFor(macro, Macro.STATE_STOPPED, 20000);
            assertEquals(ev.errors.toString(), Macro.STATE_STOPPED, macro.getState());
            assertTrue(ev.states.toString(), ev.states.contains(Macro.STATE_PLAYING));
            assertEquals("[Userid]", ev.prompts.toString());
            assertEquals(1, ev.extracted.size());
            // The extract covers 20 columns, so only the start of the text is fixed.
            assertTrue(ev.extracted.get(0), ev.extracted.get(0).startsWith("said=YOU SAID ALICE"));
            assertTrue(ev.errors.isEmpty());
        } finally {
            // The session and the host are closed even when an assertion fails, so the next test
            // can start its own host.
            s.stopCommunication();
            call(host, "close");
        }
    }

    @Test
    public void haltEndsAPauseEarly() throws Exception {
        // A 60 s pause runs on its own thread, so the test can halt it.
        MacroActionPause pause = new MacroActionPause(60000);
        Thread t = new Thread(pause::execute);
        t.start();
        // Spins until the thread is in its timed wait, so halt hits a pause that has already
        // begun.
        while (t.getState() != Thread.State.TIMED_WAITING)
            Thread.yield();
        pause.halt();
        // Waiting 5 s, far below the 60 s pause, shows that halt cut the pause short.
        t.join(5000);
        assertFalse(t.isAlive());
    }
}
