/*
 * Supplies French labels for the trace facility and message console screens, looked up by the same
 * KEY_ names as the other ras_ bundles.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * With Locale.FRENCH or Locale.FRANCE and the ras base name, getBundle reaches the candidate
 * ras_fr and instantiates this class reflectively, so it must keep a public no-argument
 * constructor.
 */
public class ras_fr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once on first lookup and builds its key map from the rows; a
     * null key or value there throws NullPointerException.
     */
    public Object[][] getContents() {
        // Keys not present here are looked up in the parent bundle chain, if any.
        return contents;
    }

    /**
     * static contents
     */
    private static final Object[][] contents = {
        // LOCALIZE THIS
        {"KEY_SERVER", "Serveur"},
    {"KEY_LEVEL_THREE", "Niveau 3"},
    {"KEY_SAVE_ELLIPSES", "Sauvegarde..."},
    {"KEY_SAVETO", "Emplacement de la sauvegarde"},
    {"KEY_SAVE_TO_SERVER_INFO", "Informations"},
    {"KEY_TRACE_LEVEL", "Niveau de trace :"},
    {"KEY_SETTINGS", "Options"},
    {"KEY_FUNCTION", "Fonction :"},
    {"KEY_STOP", "Arrêt"},
    {"KEY_FILE", "Fichier"},
    {"KEY_LEVEL_ZERO", "Niveau 0"},
    {"KEY_TRACE_FACILITY", "Fonction de trace"},
    {"KEY_REFRESH", "Régénération"},
    {"KEY_HELP", "Aide"},
    {"KEY_SAVE", "Sauvegarde"},
    {"KEY_LEVEL_TWO", "Niveau 2"},
    {"KEY_SAVED_TO_SERVER", "Trace sauvegardée sur le serveur"},
    {"KEY_JAVA_CONSOLE", "Sauvegarde sur console Java"},
    {"KEY_ON", "EF"},
    {"KEY_LEVEL_ONE", "Niveau 1"},
    {"KEY_CLOSE", "Fermeture"},
    {"KEY_CLEAR", "Effacement"},
    {"KEY_OK", "OK"},
    {"KEY_START", "Lancement"},
    {"KEY_COMPONENT", "Composant :"},
    {"KEY_CONSOLE", "Console"},
    {"KEY_BUFFER_SIZE", "Nombre d'entrées de trace"},
    {"KEY_CANCEL", "Annulation"},
    {"KEY_LOCAL", "Local"},
    {"KEY_OFF", "HF"},
    {"KEY_TRACE_MESSAGE_CONSOLE", "Console de messages/traces"},
    {"KEY_MESSAGE_CONSOLE", "Console de messages"}
   };
}
