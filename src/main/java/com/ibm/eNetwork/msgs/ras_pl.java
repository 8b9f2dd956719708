/*
 * Gives the ras bundle family its Polish strings as a ListResourceBundle table.
 * ResourceBundle.getBundle loads it for a Polish locale, and each getString call returns the text
 * paired with the requested KEY_ name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class from the pl suffix, so it must keep this name and a
 * public no-argument constructor.
 */
public class ras_pl extends ListResourceBundle
{
   /**
    * Returns the shared static array; the library builds its lookup from it when a key is first
    * requested.
    */
   public Object[][] getContents()
   {
       return contents;
   }

   /**
    * Row order does not matter, since lookups go by key; the non-ASCII Polish literals need the
    * source compiled with the file's encoding to come out as written.
    */
   private static final Object[][] contents =
   {
      {"KEY_SERVER", "Serwer"},
      {"KEY_LEVEL_THREE", "Poziom 3"},
      {"KEY_SAVE_ELLIPSES", "Zapisz..."},
      {"KEY_SAVETO", "Miejsce zapisu"},
      {"KEY_SAVE_TO_SERVER_INFO", "Informacje"},
      {"KEY_TRACE_LEVEL", "Poziom śledzenia:"},
      {"KEY_SETTINGS", "Ustawienia"},
      {"KEY_FUNCTION", "Funkcja:"},
      {"KEY_STOP", "Zatrzymaj"},
      {"KEY_FILE", "Plik"},
      {"KEY_LEVEL_ZERO", "Poziom 0"},
      {"KEY_TRACE_FACILITY", "Śledzenie"},
      {"KEY_REFRESH", "Odśwież"},
      {"KEY_HELP", "Pomoc"},
      {"KEY_SAVE", "Zapisz"},
      {"KEY_LEVEL_TWO", "Poziom 2"},
      {"KEY_SAVED_TO_SERVER", "Informacje ze śledzenia zapisane na serwerze"},
      {"KEY_JAVA_CONSOLE", "Zapisz do konsoli Javy"},
      {"KEY_ON", "Włącz"},
      {"KEY_LEVEL_ONE", "Poziom 1"},
      {"KEY_CLOSE", "Zamknij"},
      {"KEY_CLEAR", "Wyczyść"},
      {"KEY_OK", "OK"},
      {"\u001A", ""},
      {"KEY_START", "Uruchom"},
      {"KEY_COMPONENT", "Składnik:"},
      {"KEY_CONSOLE", "Konsola"},
      {"KEY_BUFFER_SIZE", "Liczba pozycji ze śledzenia"},
      {"KEY_CANCEL", "Anuluj"},
      {"KEY_LOCAL", "Lokalny"},
      {"KEY_OFF", "Wyłącz"},
      {"KEY_TRACE_MESSAGE_CONSOLE", "Konsola śledzenia/komunikatów"},
      {"KEY_MESSAGE_CONSOLE", "Konsola komunikatów"},
   };
}
