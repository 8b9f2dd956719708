/*
 * Supplies German labels for the trace facility and message console screens, using the KEY_ names
 * shared by the ras_ bundles.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * With Locale.GERMAN and the ras base name, getBundle builds the candidate name ras_de and loads
 * this class reflectively, so it must stay public with a no-argument constructor.
 */
public class ras_de extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once on first lookup and indexes the rows by key; a null key
     * or value in the table makes that step throw NullPointerException.
     */
    public Object[][] getContents() {
        // Keys not listed here fall through to the parent bundle chain, if any.
        return contents;
    }

    /**
     * static contents
     */
    private static final Object[][] contents = {
        // LOCALIZE THIS
        {"KEY_SERVER", "Server"},
    {"KEY_LEVEL_THREE", "Stufe 3"},
    {"KEY_SAVE_ELLIPSES", "Speichern..."},
    {"KEY_SAVETO", "Speicherstandort"},
    {"KEY_SAVE_TO_SERVER_INFO", "Information"},
    {"KEY_TRACE_LEVEL", "Trace-Stufe:"},
    {"KEY_SETTINGS", "Einstellungen"},
    {"KEY_FUNCTION", "Funktion:"},
    {"KEY_STOP", "Stop"},
    {"KEY_FILE", "Datei"},
    {"KEY_LEVEL_ZERO", "Stufe 0"},
    {"KEY_TRACE_FACILITY", "Trace-Einrichtung"},
    {"KEY_REFRESH", "Neuaufbau"},
    {"KEY_HELP", "Hilfe"},
    {"KEY_SAVE", "Speichern"},
    {"KEY_LEVEL_TWO", "Stufe 2"},
    {"KEY_SAVED_TO_SERVER", "Trace auf dem Server gespeichert"},
    {"KEY_JAVA_CONSOLE", "In Java-Konsole speichern"},
    {"KEY_ON", "Ein"},
    {"KEY_LEVEL_ONE", "Stufe 1"},
    {"KEY_CLOSE", "Schließen"},
    {"KEY_CLEAR", "Inh. löschen"},
    {"KEY_OK", "OK"},
    {"KEY_START", "Start"},
    {"KEY_COMPONENT", "Komponente:"},
    {"KEY_CONSOLE", "Konsole"},
    {"KEY_BUFFER_SIZE", "Anzahl Trace-Einträge"},
    {"KEY_CANCEL", "Abbrechen"},
    {"KEY_LOCAL", "Lokal"},
    {"KEY_OFF", "Aus"},
    {"KEY_TRACE_MESSAGE_CONSOLE", "Trace-/Nachrichtenkonsole"},
    {"KEY_MESSAGE_CONSOLE", "Nachrichtenkonsole"}
   };
}
