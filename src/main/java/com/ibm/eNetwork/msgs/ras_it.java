/*
 * Maps the KEY_ names of the ras bundle family to Italian text through
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class for an Italian locale by
 * its it suffix, then getString resolves each key against the pairs returned by getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Must keep its public no-argument constructor and this exact name, because
 * ResourceBundle.getBundle creates the bundle by reflection from the base name and locale.
 */
public class ras_it extends ListResourceBundle
{
   /**
    * Called by the library to fill its lookup; the same static array goes back to every caller.
    */
   public Object[][] getContents()
   {
       return contents;
   }

   /**
    * Texts that end in a colon, such as the trace level and component entries, carry that colon
    * themselves, so a translation must keep it for the labels to match other locales.
    */
   private static final Object[][] contents =
   {
      {"KEY_SERVER", "Server"},
      {"KEY_LEVEL_THREE", "Livello 3"},
      {"KEY_SAVE_ELLIPSES", "Salva..."},
      {"KEY_SAVETO", "Ubicazione salvataggio"},
      {"KEY_SAVE_TO_SERVER_INFO", "Informazioni"},
      {"KEY_TRACE_LEVEL", "Livello della traccia:"},
      {"KEY_SETTINGS", "Impostazioni"},
      {"KEY_FUNCTION", "Funzione:"},
      {"KEY_STOP", "Interrompi"},
      {"KEY_FILE", "File"},
      {"KEY_LEVEL_ZERO", "Livello 0"},
      {"KEY_TRACE_FACILITY", "Funzione di traccia"},
      {"KEY_REFRESH", "Aggiorna"},
      {"KEY_HELP", "?"},
      {"KEY_SAVE", "Salva"},
      {"KEY_LEVEL_TWO", "Livello 2"},
      {"KEY_SAVED_TO_SERVER", "Traccia salvata sul server"},
      {"KEY_JAVA_CONSOLE", "Salva sulla Console di Java"},
      {"KEY_ON", "Attiva"},
      {"KEY_LEVEL_ONE", "Livello 1"},
      {"KEY_CLOSE", "Chiudi"},
      {"KEY_CLEAR", "Cancella"},
      {"KEY_OK", "OK"},
      {"KEY_START", "Avvia"},
      {"KEY_COMPONENT", "Componente:"},
      {"KEY_CONSOLE", "Console"},
      {"KEY_BUFFER_SIZE", "Numero delle voci di traccia"},
      {"KEY_CANCEL", "Annulla"},
      {"KEY_LOCAL", "Locale"},
      {"KEY_OFF", "Disattivato"},
      {"KEY_TRACE_MESSAGE_CONSOLE", "Console di traccia/messaggio"},
      {"KEY_MESSAGE_CONSOLE", "Console di messaggio"},
   };
}
