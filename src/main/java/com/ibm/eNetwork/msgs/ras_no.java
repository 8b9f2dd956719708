/*
 * Provides Norwegian text for the ras bundle family through java.util.ListResourceBundle. A locale
 * with language no makes ResourceBundle.getBundle load this class, and getString answers each KEY_
 * name from the pairs getContents returns.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The no suffix links this class to Norwegian locales; changing the name breaks that lookup.
 */
public class ras_no extends ListResourceBundle
{
   /**
    * The library calls this to build its lookup and uses no other source of entries.
    */
   public Object[][] getContents()
   {
       return contents;
   }

   /**
    * Rows are key then text, so keys stay the same in every locale's table and only the second
    * element changes; a null key or value makes the library throw when it builds its lookup.
    */
   private static final Object[][] contents =
   {
      {"KEY_SERVER", "Tjener"},
      {"KEY_LEVEL_THREE", "Nivå 3"},
      {"KEY_SAVE_ELLIPSES", "Lagre..."},
      {"KEY_SAVETO", "Lagringsplassering"},
      {"KEY_SAVE_TO_SERVER_INFO", "Informasjon"},
      {"KEY_TRACE_LEVEL", "Sporingsnivå:"},
      {"KEY_SETTINGS", "Innstillinger"},
      {"KEY_FUNCTION", "Funksjon:"},
      {"KEY_STOP", "Stopp"},
      {"KEY_FILE", "Fil"},
      {"KEY_LEVEL_ZERO", "Nivå 0"},
      {"KEY_TRACE_FACILITY", "Sporingsfunksjon"},
      {"KEY_REFRESH", "Oppdater"},
      {"KEY_HELP", "Hjelp"},
      {"KEY_SAVE", "Lagre"},
      {"KEY_LEVEL_TWO", "Nivå 2"},
      {"KEY_SAVED_TO_SERVER", "Sporingen er lagret på tjeneren."},
      {"KEY_JAVA_CONSOLE", "Lagre i Java-konsoll"},
      {"KEY_ON", "På"},
      {"KEY_LEVEL_ONE", "Nivå 1"},
      {"KEY_CLOSE", "Lukk"},
      {"KEY_CLEAR", "Tøm"},
      {"KEY_OK", "OK"},
      {"KEY_START", "Start"},
      {"KEY_COMPONENT", "Komponent:"},
      {"KEY_CONSOLE", "Konsoll"},
      {"KEY_BUFFER_SIZE", "Antall sporingsposter"},
      {"KEY_CANCEL", "Avbryt"},
      {"KEY_LOCAL", "Lokalt"},
      {"KEY_OFF", "Av"},
      {"KEY_TRACE_MESSAGE_CONSOLE", "Sporings-/meldingskonsoll"},
      {"KEY_MESSAGE_CONSOLE", "Meldingskonsoll"},
   };
}
