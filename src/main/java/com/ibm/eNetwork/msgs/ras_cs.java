/*
 * Supplies Czech labels for the trace facility and message console screens, keyed by the KEY_
 * names the other ras_ bundles use.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * getBundle selects this class for the ras base name when the locale's language is cs, for example
 * new Locale("cs"), so screens switch language without code changes.
 */
public class ras_cs extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily and copies the rows into its own map; a key absent here
     * falls back to the parent bundle chain, if there is one.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * static contents
     */
    private static final Object[][] contents = {
        // LOCALIZE THIS
        {"KEY_SERVER","Server"},
    {"KEY_LEVEL_THREE","Úroveň 3"},
    {"KEY_SAVE_ELLIPSES","Uložit..."},
    {"KEY_SAVETO","Umístění uložení"},
    {"KEY_SAVE_TO_SERVER_INFO","Informace"},
    {"KEY_TRACE_LEVEL","Úroveň trasování:"},
    {"KEY_SETTINGS","Nastavení"},
    {"KEY_FUNCTION","Funkce:"},
    {"KEY_STOP","Zastavit"},
    {"KEY_FILE","Soubor"},
    {"KEY_LEVEL_ZERO","Úroveň 0"},
    {"KEY_TRACE_FACILITY","Trasovací prostředek"},
    {"KEY_REFRESH","Obnovit"},
    {"KEY_HELP","Nápověda"},
    {"KEY_SAVE","Uložit"},
    {"KEY_LEVEL_TWO","Úroveň 2"},
    {"KEY_SAVED_TO_SERVER","Trasování bylo uloženo na server."},
    {"KEY_JAVA_CONSOLE","Ukládání na konzoli Java"},
    {"KEY_ON","Zapnuto"},
    {"KEY_LEVEL_ONE","Úroveň 1"},
    {"KEY_CLOSE","Zavřít"},
    {"KEY_CLEAR","Smazat"},
    {"KEY_OK","OK"},
    {"\u001A",""},
    {"KEY_START","Spustit"},
    {"KEY_COMPONENT","Komponenta:"},
    {"KEY_CONSOLE","Konzole"},
    {"KEY_BUFFER_SIZE","Počet trasovacích položek"},
    {"KEY_CANCEL","Zrušit"},
    {"KEY_LOCAL","Lokální"},
    {"KEY_OFF","Vypnuto"},
    {"KEY_TRACE_MESSAGE_CONSOLE","Konzole trasování/zpráv"},
    {"KEY_MESSAGE_CONSOLE","Konzole zpráv"}
   };
}
