/*
 * Holds Dutch text for the ras bundle family as key and text pairs for
 * java.util.ListResourceBundle. ResourceBundle.getBundle chooses it for a Dutch locale, and each
 * KEY_ name is then resolved from the table returned by getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Found by getBundle through the nl suffix, so name and package must stay as they are.
 */
public class ras_nl extends ListResourceBundle
{
   /**
    * Returns the static table unchanged; the library reads its pairs into its own lookup before
    * answering any key.
    */
   public Object[][] getContents()
   {
       return contents;
   }

   /**
    * A key missing from this table is looked up in the parent bundle and, if still absent,
    * getString throws MissingResourceException, so every key the callers request needs a row here
    * or in a parent.
    */
   private static final Object[][] contents =
   {
      {"KEY_SERVER", "Server"},
      {"KEY_LEVEL_THREE", "Niveau 3"},
      {"KEY_SAVE_ELLIPSES", "Opslaan..."},
      {"KEY_SAVETO", "Opslaglocatie"},
      {"KEY_SAVE_TO_SERVER_INFO", "Informatie"},
      {"KEY_TRACE_LEVEL", "Traceerniveau:"},
      {"KEY_SETTINGS", "Instellingen"},
      {"KEY_FUNCTION", "Functie:"},
      {"KEY_STOP", "Stoppen"},
      {"KEY_FILE", "Bestand"},
      {"KEY_LEVEL_ZERO", "Niveau 0"},
      {"KEY_TRACE_FACILITY", "Traceerfunctie"},
      {"KEY_REFRESH", "Vernieuwen"},
      {"KEY_HELP", "Help"},
      {"KEY_SAVE", "Opslaan"},
      {"KEY_LEVEL_TWO", "Niveau 2"},
      {"KEY_SAVED_TO_SERVER", "Tracering opgeslagen op server"},
      {"KEY_JAVA_CONSOLE", "Kopiëren naar Java-console"},
      {"KEY_ON", "Aan"},
      {"KEY_LEVEL_ONE", "Niveau 1"},
      {"KEY_CLOSE", "Sluiten"},
      {"KEY_CLEAR", "Wissen"},
      {"KEY_OK", "OK"},
      {"KEY_START", "Starten"},
      {"KEY_COMPONENT", "Component:"},
      {"KEY_CONSOLE", "Console"},
      {"KEY_BUFFER_SIZE", "Aantal traceergegevens"},
      {"KEY_CANCEL", "Annuleren"},
      {"KEY_LOCAL", "Lokaal"},
      {"KEY_OFF", "Uit"},
      {"KEY_TRACE_MESSAGE_CONSOLE", "Tracering en Berichten"},
      {"KEY_MESSAGE_CONSOLE", "Berichtenconsole"},
   };
}
