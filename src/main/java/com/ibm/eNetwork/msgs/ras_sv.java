/*
 * Swedish display text for the trace and message console keys. ListResourceBundle turns the rows
 * from getContents into a key map. A lookup for a key absent here moves on to the parent bundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_sv extends ListResourceBundle
{
    /**
     * KEY_SAVETO and KEY_SAVE both map to "Spara". This is allowed, because lookups go only by
     * key. Two rows sharing one key would not be allowed, since the later row would replace the
     * earlier one in the lookup map.
     */
    private static final Object[][] contents =
    {
        {"KEY_SERVER", "På server"},
        {"KEY_LEVEL_THREE", "Nivå 3"},
        {"KEY_SAVE_ELLIPSES", "Spara..."},
        {"KEY_SAVETO", "Spara"},
        {"KEY_SAVE_TO_SERVER_INFO", "Information"},
        {"KEY_TRACE_LEVEL", "Spårningsnivå:"},
        {"KEY_SETTINGS", "Inställningar"},
        {"KEY_FUNCTION", "Funktion:"},
        {"KEY_STOP", "Stoppa"},
        {"KEY_FILE", "Arkiv"},
        {"KEY_LEVEL_ZERO", "Nivå 0"},
        {"KEY_TRACE_FACILITY", "Spårningsfunktionen"},
        {"KEY_REFRESH", "Uppdatera"},
        {"KEY_HELP", "Hjälp"},
        {"KEY_SAVE", "Spara"},
        {"KEY_LEVEL_TWO", "Nivå 2"},
        {"KEY_SAVED_TO_SERVER", "Spårningen har sparats på servern"},
        {"KEY_JAVA_CONSOLE", "Spara till Java-konsol"},
        {"KEY_ON", "På"},
        {"KEY_LEVEL_ONE", "Nivå 1"},
        {"KEY_CLOSE", "Stäng"},
        {"KEY_CLEAR", "Töm"},
        {"KEY_OK", "OK"},
        {"KEY_START", "Starta"},
        {"KEY_COMPONENT", "Komponent:"},
        {"KEY_CONSOLE", "Konsol"},
        {"KEY_BUFFER_SIZE", "Antal spårningsposter"},
        {"KEY_CANCEL", "Avbryt"},
        {"KEY_LOCAL", "Lokalt"},
        {"KEY_OFF", "Av"},
        {"KEY_TRACE_MESSAGE_CONSOLE", "Spårnings-/meddelandekonsol"},
        {"KEY_MESSAGE_CONSOLE", "Meddelandekonsol"}
    };

    public Object[][] getContents()
    {
        // Returns the shared array without copying it. The same reference serves every lookup of
        // this bundle.
        return contents;
    }
}
