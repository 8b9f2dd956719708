/*
 * Supplies Danish labels for the trace facility and message console screens under the shared KEY_
 * names.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Chosen by getBundle for the ras base name when the locale language is da; the class must remain
 * public with a no-argument constructor so it can be created reflectively.
 */
public class ras_da extends ListResourceBundle
{
    /**
     * Each row pairs a key with its display text; ListResourceBundle builds its lookup map from
     * them once, with a later duplicate key replacing an earlier one.
     */
    public Object[][] getContents() {
        // A key missing from this table is looked up in the parent bundle, and getString throws
        // MissingResourceException when no bundle in the chain has it.
        return contents;
    }

    /**
     * static contents
     */
    private static final Object[][] contents = {
        // LOCALIZE THIS
        {"KEY_SERVER", "Server"},
    {"KEY_LEVEL_THREE", "Niveau 3"},
    {"KEY_SAVE_ELLIPSES", "Gem..."},
    {"KEY_SAVETO", "Placering"},
    {"KEY_SAVE_TO_SERVER_INFO", "Oplysninger"},
    {"KEY_TRACE_LEVEL", "Sporingsniveau:"},
    {"KEY_SETTINGS", "Indstillinger"},
    {"KEY_FUNCTION", "Funktion:"},
    {"KEY_STOP", "Stop"},
    {"KEY_FILE", "Fil"},
    {"KEY_LEVEL_ZERO", "Niveau 0"},
    {"KEY_TRACE_FACILITY", "Sporingsfunktion"},
    {"KEY_REFRESH", "Opfrisk"},
    {"KEY_HELP", "Hjælp"},
    {"KEY_SAVE", "Gem"},
    {"KEY_LEVEL_TWO", "Niveau 2"},
    {"KEY_SAVED_TO_SERVER", "Sporingsoplysninger er gemt på serveren"},
    {"KEY_JAVA_CONSOLE", "Gem til Java-konsol"},
    {"KEY_ON", "Aktiveret"},
    {"KEY_LEVEL_ONE", "Niveau 1"},
    {"KEY_CLOSE", "Luk"},
    {"KEY_CLEAR", "Ryd"},
    {"KEY_OK", "OK"},
    {"KEY_START", "Start"},
    {"KEY_COMPONENT", "Komponent:"},
    {"KEY_CONSOLE", "Konsol"},
    {"KEY_BUFFER_SIZE", "Antal sporingsindgange"},
    {"KEY_CANCEL", "Annullér"},
    {"KEY_LOCAL", "Lokalt"},
    {"KEY_OFF", "Deaktiveret"},
    {"KEY_TRACE_MESSAGE_CONSOLE", "Sporings-/meddelelseskonsol"},
    {"KEY_MESSAGE_CONSOLE", "Meddelelseskonsol"}
   };
}
