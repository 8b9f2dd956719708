/*
 * Supplies Finnish labels for the trace facility and message console screens, keyed by the shared
 * KEY_ names of the ras_ bundles.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * getBundle loads this class for the ras base name when the locale language is fi, for example new
 * Locale("fi"), creating it reflectively through its public no-argument constructor.
 */
public class ras_fi extends ListResourceBundle
{
    /**
     * ListResourceBundle reads these rows lazily and indexes them once; if a key appears twice,
     * only the value of the later row is kept.
     */
    public Object[][] getContents() {
        // A lookup for a key missing here moves on to the parent bundle, and getString throws
        // MissingResourceException when no bundle supplies it.
        return contents;
    }

    /**
     * static contents
     */
    private static final Object[][] contents = {
        // LOCALIZE THIS
        {"KEY_SERVER","Palvelin"},
    {"KEY_LEVEL_THREE","Taso 3"},
    {"KEY_SAVE_ELLIPSES","Tallennus..."},
    {"KEY_SAVETO","Sijainnin tallennus"},
    {"KEY_SAVE_TO_SERVER_INFO","Tiedot"},
    {"KEY_TRACE_LEVEL","Jäljityksen taso:"},
    {"KEY_SETTINGS","Asetukset"},
    {"KEY_FUNCTION","Toiminto:"},
    {"KEY_STOP","Lopetus"},
    {"KEY_FILE","Tiedosto"},
    {"KEY_LEVEL_ZERO","Taso 0"},
    {"KEY_TRACE_FACILITY","Jäljitystoiminto"},
    {"KEY_REFRESH","Verestys"},
    {"KEY_HELP","Ohje"},
    {"KEY_SAVE","Tallennus"},
    {"KEY_LEVEL_TWO","Taso 2"},
    {"KEY_SAVED_TO_SERVER","Palvelimeen tallennettu jäljitys"},
    {"KEY_JAVA_CONSOLE","Tallennus Java-ohjauspäätteeseen"},
    {"KEY_ON","Käytössä"},
    {"KEY_LEVEL_ONE","Taso 1"},
    {"KEY_CLOSE","Sulkeminen"},
    {"KEY_CLEAR","Tyhjennys"},
    {"KEY_OK","OK"},
    {"KEY_START","Aloitus"},
    {"KEY_COMPONENT","Komponentti:"},
    {"KEY_CONSOLE","Ohjauspääte"},
    {"KEY_BUFFER_SIZE","Jäljitysmerkintöjen määrä"},
    {"KEY_CANCEL","Peruutus"},
    {"KEY_LOCAL","Paikallinen"},
    {"KEY_OFF","Ei käytössä"},
    {"KEY_TRACE_MESSAGE_CONSOLE","Jäljitys- tai sanomaohjauspääte"},
    {"KEY_MESSAGE_CONSOLE","Sanomaohjauspääte"}
   };
}
