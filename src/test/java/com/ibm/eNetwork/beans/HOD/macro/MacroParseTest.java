/*
 * Checks that HAScript text given to Macro.setMacro parses into MacroScreens with the expected
 * screens, descriptors, actions and links, and that Macro.getMacro writes it back so that a second
 * parse gives the same text. Parse results reach the tests through a MacroParseListener, which
 * counts passes and keeps each failure event. Failures are checked down to the text lines their
 * MacroParseStat entries name. A last test feeds the older one-call-per-line script form and
 * checks the screens built from it.
 */
package com.ibm.eNetwork.beans.HOD.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

/** HAScript text read by Macro.setMacro and written back by Macro.getMacro. */
public class MacroParseTest {

    static final String LOGON =
        "<HAScript name=\"logon\" description=\"log on &amp; go\" timeout=\"60000\" pausetime=\"300\" promptall=\"true\" author=\"me\" creationdate=\"today\" supressclearevents=\"false\" >\n" +
        "    <screen name=\"Screen1\" entryscreen=\"true\" exitscreen=\"false\" transient=\"false\">\n" +
        "        <comment>\n" +
        "            first screen\n" +
        "        </comment>\n" +
        "        <description>\n" +
        "            <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" />\n" +
        "            <string value=\"HOST READY\" row=\"1\" col=\"2\" />\n" +
        "        </description>\n" +
        "        <actions>\n" +
        "            <input value=\"TSO[enter]\" row=\"0\" col=\"0\" movecursor=\"true\" xlatehostkeys=\"true\" />\n" +
        "        </actions>\n" +
        "        <nextscreens timeout=\"0\" >\n" +
        "            <nextscreen name=\"Screen2\" />\n" +
        "        </nextscreens>\n" +
        "    </screen>\n" +
        "    <screen name=\"Screen2\" entryscreen=\"false\" exitscreen=\"true\" transient=\"false\">\n" +
        "        <description>\n" +
        "            <string value=\"YOU SAID\" row=\"3\" col=\"1\" />\n" +
        "        </description>\n" +
        "        <actions>\n" +
        "            <extract name=\"said\" srow=\"3\" scol=\"1\" erow=\"3\" ecol=\"20\" />\n" +
        "        </actions>\n" +
        "    </screen>\n" +
        "</HAScript>\n";

    /**
     * Records what setMacro reports: one parsePassed call per good parse, and one event per failed
     * parse, with all of that parse's problems inside it.
     */
    static class Parses implements MacroParseListener {
        final List<MacroParseEvent> failed = new ArrayList<MacroParseEvent>();
        int passed;
        public void parsePassed() { passed++; }
        public void parseFailed(MacroParseEvent e) { failed.add(e); }
    }

    @Test
    public void aParsedMacroFormatsBackToTheSameScreensAndActions() throws Exception {
        Macro m = new Macro();
        Parses p = new Parses();
        m.addMacroParseListener(p);
        // setMacro parses at once, so the listener counts are final by the next line.
        m.setMacro(LOGON);
        assertEquals(1, p.passed);
        assertTrue(p.failed.isEmpty());

        MacroScreens ms = m.getParsedMacro();
        assertEquals(2, ms.size());
        // The entity in the description attribute comes back decoded.
        assertEquals("log on & go", ms.getDescription());
        MacroScreen s1 = ms.getByName("Screen1");
        assertTrue(s1.isStartScreen());
        assertEquals("first screen", s1.getComment());
        assertEquals("TSO[enter]", ((MacroActionInput)s1.getActions().get(0)).getText());
        assertTrue(s1.getNextScreens().containsNextScreen(ms.getByName("Screen2")) );
        MacroScreen s2 = ms.getByName("Screen2");
        assertTrue(s2.isStopScreen());
        assertTrue(s2.getActions().get(0) instanceof MacroActionExtract);
        boolean found = false;
        // The description holds an OIA descriptor besides the string, so the loop looks for the
        // ECLSDString by its text rather than by its position.
        for (Enumeration e = s2.getDescription().Descriptors(); e.hasMoreElements(); ) {
            Object d = e.nextElement();
            if (d instanceof ECLSDString && "YOU SAID".equals(((ECLSDString)d).GetString()))
                found = true;
        }
        assertTrue(found);

        // The formatted text is compared with a reformat of itself rather than with LOGON, so the
        // test needs a stable format and not the input's exact spacing.
        String once = m.getMacro();
        Macro again = new Macro();
        again.setMacro(once);
        assertEquals(once, again.getMacro());
    }

    @Test
    public void reservedCharactersSurviveASaveAndReload() throws Exception {
        Macro m = new Macro();
        // The input value becomes A&amp;&amp;B&lt;&lt;C, which decodes to A&&B<<C. For the reload
        // to give the same string, getMacro must escape these characters again.
        m.setMacro(LOGON.replace("value=\"TSO[enter]\"", "value=\"A&amp;&amp;B&lt;&lt;C\""));
        assertEquals("A&&B<<C", ((MacroActionInput)m.getParsedMacro().get(0).getActions().get(0)).getText());
        Macro again = new Macro();
        again.setMacro(m.getMacro());
        assertEquals("A&&B<<C", ((MacroActionInput)again.getParsedMacro().get(0).getActions().get(0)).getText());
    }

    @Test
    public void aSyntaxErrorIsReportedWithItsLine() throws Exception {
        Macro m = new Macro();
        Parses p = new Parses();
        m.addMacroParseListener(p);
        m.setMacro(LOGON.replace("<nextscreen name=\"Screen2\" />", "<nextscreen name=\"Screen2\" >"));
        assertEquals(0, p.passed);
        assertEquals(1, p.failed.size());
        MacroParseStat st = (MacroParseStat)p.failed.get(0).parseStats().nextElement();
        assertFalse(st.getSuccess());
        assertEquals(15, st.getLineNum());
        // A failed parse leaves the macro without screens.
        assertTrue(m.isEmpty());
    }

    @Test
    public void aBadAttributeAndAnUnknownNextScreenAreCollectedWithTheirLines() throws Exception {
        Macro m = new Macro();
        Parses p = new Parses();
        m.addMacroParseListener(p);
        m.setMacro(LOGON.replace("row=\"3\" col=\"1\" />\n        </description>", "row=\"x\" col=\"1\" />\n        </description>")
                        .replace("<nextscreen name=\"Screen2\"", "<nextscreen name=\"Nowhere\""));
        // Both faults arrive in a single failure event, as separate stats.
        assertEquals(1, p.failed.size());
        List<Integer> lines = new ArrayList<Integer>();
        for (Enumeration e = p.failed.get(0).parseStats(); e.hasMoreElements(); )
            lines.add(((MacroParseStat)e.nextElement()).getLineNum());
        assertTrue(lines.toString(), lines.contains(14));
        assertTrue(lines.toString(), lines.contains(19));
    }

    @Test
    public void anOlderCallPerLineMacroIsRead() throws Exception {
        Macro m = new Macro();
        // Each Clear / AddString / WaitForScreen group becomes a screen, and the SendKeys that
        // follows the first wait becomes that screen's input action. The result is two screens,
        // the first chained to the second.
        m.setMacro("screenDesc.Clear();\n" +
                   "screenDesc.AddString(\"HOST READY\", 1, 2);\n" +
                   "ps.WaitForScreen(screenDesc, 5000);\n" +
                   "ps.SendKeys(\"TSO[enter]\");\n" +
                   "screenDesc.Clear();\n" +
                   "screenDesc.AddString(\"YOU SAID\", 3, 1);\n" +
                   "ps.WaitForScreen(screenDesc, 5000);\n" +
                   "System.out.println(\"done\");\n");
        MacroScreens ms = m.getParsedMacro();
        assertEquals(2, ms.size());
        assertTrue(ms.get(0).isStartScreen());
        assertEquals("TSO[enter]", ((MacroActionInput)ms.get(0).getActions().get(0)).getText());
        assertTrue(ms.get(0).getNextScreens().containsNextScreen(ms.get(1)));
        // The last screen built from the script has no next screens.
        assertFalse(ms.get(1).getNextScreens().nextScreens().hasMoreElements());
        assertNotNull(m.getMacro());
    }
}
