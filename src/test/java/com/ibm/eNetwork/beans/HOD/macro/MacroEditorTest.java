/*
 * Opens the macro editor on the logon macro from MacroParseTest, finds its text fields by their
 * current text, and edits a screen description and an input action. It then saves and checks that
 * reparsing the saved text keeps both edits. One test only opens the editor with no session; the
 * editing test connects to the MacroPlayTest host. Two smaller tests build the code editor dialog
 * by reflection and lay out an empty extract panel.
 */
package com.ibm.eNetwork.beans.HOD.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroEditor;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroInsExtractPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroGUITextField;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.lang.reflect.Constructor;
import java.util.Enumeration;

import org.junit.Test;

/** The macro editor (Xvfb) opens a macro, edits a screen description and an action, and saves. */
public class MacroEditorTest {

    /**
     * Searches depth-first, testing each component before its children, and returns the first
     * MacroGUITextField whose text equals the given text exactly, or null.
     */
    static MacroGUITextField field(Component c, String text) {
        if (c instanceof MacroGUITextField && text.equals(((MacroGUITextField)c).getText()))
            return (MacroGUITextField)c;
        if (c instanceof Container)
            for (Component k : ((Container)c).getComponents()) {
                MacroGUITextField f = field(k, text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** types a new value and presses Enter in it */
    static void type(MacroGUITextField f, String text) {
        f.setText(text);
        // setText alone fires no action event, so one is dispatched for the field to react as to
        // Enter.
        f.dispatchEvent(new ActionEvent(f, ActionEvent.ACTION_PERFORMED, text));
    }

    @Test
    public void opensAMacroWithNoSession() throws Exception {
        Macro macro = new Macro();
        Frame frame = new Frame();
        try {
            macro.setMacro(MacroParseTest.LOGON);
            MacroEditor ed = new MacroEditor(frame, macro, "Macro");
            ed.display();
            // The description field is found by its text only after display has built the editor.
            assertNotNull(field(ed, "HOST READY"));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void editsADescriptionAndAnActionAndSaves() throws Exception {
        Object host = MacroPlayTest.startHost();
        Macro macro = new Macro();
        Session s = MacroPlayTest.connect(host, macro);
        Frame frame = new Frame();
        try {
            macro.setMacro(MacroParseTest.LOGON);
            MacroEditor ed = new MacroEditor(frame, macro, "Macro");
            ed.display();
            assertTrue(ed.isShowing());

            MacroGUITextField desc = field(ed, "HOST READY");
            assertNotNull(desc);
            type(desc, "HOST");
            MacroGUITextField input = field(ed, "TSO[enter]");
            assertNotNull(input);
            type(input, "LOGON[enter]");

            Button save = ed.getOkYesButton();
            // Clicking the OK/Yes button saves, after which getButtonPressed reports MACRO_SAVED
            // and the edited screens are handed back to the macro.
            save.dispatchEvent(new ActionEvent(save, ActionEvent.ACTION_PERFORMED, save.getLabel()));
            assertEquals(MacroEditor.MACRO_SAVED, ed.getButtonPressed());
            macro.setParsedMacro(ed.getMacroScreens());

            // A fresh Macro parses the saved text, so the checks see what was written out, not the
            // editor's objects.
            Macro saved = new Macro();
            saved.setMacro(macro.getMacro());
            MacroScreens ms = saved.getParsedMacro();
            MacroScreen first = ms.getByName("Screen1");
            assertEquals("LOGON[enter]", ((MacroActionInput)first.getActions().get(0)).getText());
            boolean found = false;
            // found ends up holding the result for the last string descriptor only, since each one
            // overwrites it.
            for (Enumeration e = first.getDescription().Descriptors(); e.hasMoreElements(); ) {
                Object d = e.nextElement();
                if (d instanceof ECLSDString)
                    found = "HOST".equals(((ECLSDString)d).GetString());
            }
            assertTrue(macro.getMacro(), found);
            assertEquals(2, ms.size());
        } finally {
            frame.dispose();
            s.stopCommunication();
            MacroPlayTest.call(host, "close");
        }
    }

    @Test
    public void codeEditorOpensWithTheMacroText() throws Exception {
        Frame frame = new Frame();
        try {
            // The code editor's constructor is not public, so it is reached by reflection with the
            // frame, manager and text arguments.
            Constructor<?> k = Class.forName("com.ibm.eNetwork.beans.HOD.macro.ui.MacroCodeEditor")
                .getDeclaredConstructor(Frame.class, MacroManager.class, String.class);
            k.setAccessible(true);
            java.awt.Dialog ed = (java.awt.Dialog) k.newInstance(frame, new MacroManager(frame, new Macro()), "<HAScript/>");
            assertEquals("Edit Code", ed.getTitle());
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void extractPanelLaysOutWithEmptyFields() {
        MacroInsExtractPanel p = new MacroInsExtractPanel(new NCoDMsgLoader("hod"));
        // With empty fields, the panel must still report zero insets and a positive preferred
        // width.
        assertEquals(new java.awt.Insets(0, 0, 0, 0), p.getInsets());
        assertTrue(p.getPreferredSize().width > 0);
    }
}
