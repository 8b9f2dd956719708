/*
 * Slovenian display text for the same trace and message console keys as the other ras_ bundles.
 * ResourceBundle.getBundle chooses this class for a Slovenian locale from its _sl suffix, then
 * reads the key/value rows through getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_sl extends ListResourceBundle
{
    /**
     * Rows pair a key with its Slovenian label. ListResourceBundle puts every row into its lookup
     * map, so a repeated key would keep only the later value.
     */
    private static final Object[][] contents =
    {
        {"KEY_SERVER", "Strežnik"},
        {"KEY_LEVEL_THREE", "Raven 3"},
        {"KEY_SAVE_ELLIPSES", "Shrani..."},
        {"KEY_SAVETO", "Mesto shranjevanja"},
        {"KEY_SAVE_TO_SERVER_INFO", "Informacije"},
        {"KEY_TRACE_LEVEL", "Raven sledenja:"},
        {"KEY_SETTINGS", "Nastavitve"},
        {"KEY_FUNCTION", "Funkcija:"},
        {"KEY_STOP", "Zaustavi"},
        {"KEY_FILE", "Datoteka"},
        {"KEY_LEVEL_ZERO", "Raven 0"},
        {"KEY_TRACE_FACILITY", "Funkcija sledenja"},
        {"KEY_REFRESH", "Osveži"},
        {"KEY_HELP", "Pomoč"},
        {"KEY_SAVE", "Shrani"},
        {"KEY_LEVEL_TWO", "Raven 2"},
        {"KEY_SAVED_TO_SERVER", "Podatki sledenje so shranjeni na strežnik"},
        {"KEY_JAVA_CONSOLE", "Shranjevanje v ukazno mizo Java"},
        {"KEY_ON", "Vključeno"},
        {"KEY_LEVEL_ONE", "Raven 1"},
        {"KEY_CLOSE", "Zapri"},
        {"KEY_CLEAR", "Počisti"},
        {"KEY_OK", "Potrdi"},
        {"\u001a", ""},
        {"KEY_START", "Zaženi"},
        {"KEY_COMPONENT", "Komponenta:"},
        {"KEY_CONSOLE", "Ukazna miza"},
        {"KEY_BUFFER_SIZE", "Število postavk sledenja"},
        {"KEY_CANCEL", "Prekliči"},
        {"KEY_LOCAL", "Lokalno"},
        {"KEY_OFF", "Izključeno"},
        {"KEY_TRACE_MESSAGE_CONSOLE", "Ukazna miza za sledenje/sporočila"},
        {"KEY_MESSAGE_CONSOLE", "Ukazna miza za sporočila"}
    };

    public Object[][] getContents()
    {
        // Returns the static table itself. ListResourceBundle reads it the first time a lookup
        // needs it.
        return contents;
    }
}
