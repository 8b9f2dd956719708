/*
 * Supplies Hungarian display text for the ras bundle family by giving java.util.ListResourceBundle
 * a fixed table of key and text pairs. ResourceBundle.getBundle with a Hungarian locale loads this
 * class, and getString then finds a KEY_ name in the lookup built from getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The base name plus the hu language suffix is how ResourceBundle.getBundle finds this class, so
 * renaming it breaks lookup for that locale.
 */
public class ras_hu extends ListResourceBundle
{
   /**
    * Returns the shared static array itself, not a copy; ListResourceBundle builds its own lookup
    * from these pairs when a key is first requested.
    */
   public Object[][] getContents()
   {
       return contents;
   }

   /**
    * Each row is a key followed by its text, and row order does not matter to lookup; a key not
    * listed here makes getString try any parent bundle and otherwise throw
    * MissingResourceException.
    */
   private static final Object[][] contents =
   {
       {"KEY_SERVER", "Kiszolgáló"},
       {"KEY_LEVEL_THREE", "3. szint"},
       {"KEY_SAVE_ELLIPSES", "Mentés..."},
       {"KEY_SAVETO", "Mentés helye"},
       {"KEY_SAVE_TO_SERVER_INFO", "Információ"},
       {"KEY_TRACE_LEVEL", "Nyomkövetési szint:"},
       {"KEY_SETTINGS", "Beállítások"},
       {"KEY_FUNCTION", "Funkció:"},
       {"KEY_STOP", "Megállítás"},
       {"KEY_FILE", "Fájl"},
       {"KEY_LEVEL_ZERO", "0. szint"},
       {"KEY_TRACE_FACILITY", "Nyomkövetési szolgáltatás"},
       {"KEY_REFRESH", "Frissítés"},
       {"KEY_HELP", "Súgó"},
       {"KEY_SAVE", "Mentés"},
       {"KEY_LEVEL_TWO", "2. szint"},
       {"KEY_SAVED_TO_SERVER", "A nyomkövetés a kiszolgálóra mentve"},
       {"KEY_JAVA_CONSOLE", "Mentés a Java konzolra"},
       {"KEY_ON", "Be"},
       {"KEY_LEVEL_ONE", "1. szint"},
       {"KEY_CLOSE", "Bezárás"},
       {"KEY_CLEAR", "Törlés"},
       {"KEY_OK", "OK"},
       {"\u001A", ""},
       {"KEY_START", "Indítás"},
       {"KEY_COMPONENT", "Összetevő:"},
       {"KEY_CONSOLE", "Konzol"},
       {"KEY_BUFFER_SIZE", "Nyomkövetési bejegyzések száma"},
       {"KEY_CANCEL", "Mégse"},
       {"KEY_LOCAL", "Helyi"},
       {"KEY_OFF", "Ki"},
       {"KEY_TRACE_MESSAGE_CONSOLE", "Nyomkövetési/üzenet konzol"},
       {"KEY_MESSAGE_CONSOLE", "Üzenetkonzol"},
   };
}
