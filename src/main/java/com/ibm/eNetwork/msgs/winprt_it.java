/*
 * Supplies the Italian texts for the printer-selection messages through a ListResourceBundle,
 * using the key set shared with the French and Hungarian bundles. The static table holds
 * key-and-text pairs, and getContents gives it to the base class, which builds its lookup from it.
 * ResourceBundle.getBundle loads this class through the _it suffix on the winprt base name for
 * Italian locales.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is implemented; lookups come from the base class. A key absent here is resolved
 * through the parent bundle, if one is set, or ends in MissingResourceException.
 */
public class winprt_it extends ListResourceBundle
{
   private static final Object[][] contents = {
      {"WPEX_DLL_LOAD_ERROR", "Impossibile caricare la DLL per il supporto della stampante."},
      {"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Il modello di stampante %1 predefinito \u00e8 stato selezionato per la stampante della sessione di stampa host."},
      {"WPIN_NO_MODEL", "Non \u00e8 stata trovata alcuna corrispondenza o modello di stampante predefinito per il driver di stampa %1. Le selezioni relative alla stampante e al modello verranno ignorate."},
      {"WPIN_MOD_SELECT_SUCCESSFUL", "Il modello di stampante %1 \u00e8 stato selezionato per la stampante della sessione di stampa host."},
      {"WPIN_PRT_NAME", "Nome stampante "},
      {"WPIN_DOWNLOAD_WARN", "La selezione della stampante Windows richiede lo scaricamento di circa 60K byte di software."},
      {"WPIN_PRT_SELECT", "Selezione stampante "},
      {"WPIN_PDT_NAME", "File PDT"},
      {"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Il file PDT %1 predefinito \u00e8 stato selezionato per la stampante della sessione di stampa host."},
      {"WPEX_PDT_SELECT_ERROR", "Non \u00e8 stato possibile includere il PDT %1 selezionato tra i file PDT installati."},
      {"WPEX_WRITE_DIR_ERROR", "Impossibile scrivere i dati di configurazione nella directory."},
      {"WPIN_NO_MODEL_MANUFACTURER", "Il produttore del modello di stampante %1 selezionato non \u00e8 stato trovato nell'elenco dei produttori. Le selezioni relative alla stampante e al modello verranno ignorate."},
      {"WPEX_READ_DIR_ERROR", "Impossibile leggere i dati di configurazione dalla directory."},
      {"WPEX_DLL_CALL_ERROR", "Impossibile richiamare il metodo richiesto nella DLL per il supporto della stampante."},
      {"WPIN_NO_INSTALLED_MODEL", "Il modello di stampante %1 selezionato non \u00e8 stato trovato nell'elenco dei modelli di stampante installati. Le selezioni relative alla stampante e al modello verranno ignorate."},
      {"WPIN_BAD_MODEL", "Errore nel file delle propriet\u00e0 del modello. Non \u00e8 stata trovata alcuna corrispondenza o modello di stampante predefinito. Le selezioni relative alla stampante e al modello verranno ignorate."},
      {"WPEX_FILE_WRITE_ERROR", "Impossibile scrivere sul file %1."},
      {"WPIN_PDT_SELECT_SUCCESSFUL", "E' stato selezionato il file PDT %1 per la stampante della sessione di stampa host."},
      {"WPIN_SELECT_PRT", "Seleziona stampante "},
      {"WPIN_SESS_NAME", "Nome sessione"},
      {"WPIN_HOST_PRT_SELECT", "Selezione stampante host"},
      {"WPIN_DRV_NAME", "Driver della stampante"},
      {"WPIN_LOGOFF", "Scollega"},
      {"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nessuna sessione o stampante selezionabile."},
      {"WPIN_NO_PDT", "Non \u00e8 stata trovata alcuna corrispondenza o file PDT predefinito per il driver di stampa %1. Le selezioni relative alla stampante e al file PDT verranno ignorate."},
      {"WPIN_BAD_PDT", "Errore nel file delle propriet\u00e0 PDT. Non \u00e8 stata trovata alcuna corrispondenza o PDT predefinita. Le selezioni relative alla stampante e al file PDT verranno ignorate."},
      {"WPEX_PDT_PROP_ERROR", "Non \u00e8 stato possibile caricare le propriet\u00e0 PDT."},
      {"WPEX_FILE_DOWNLOAD_ERROR", "Impossibile scaricare il file %1 da %2."},
      {"WPIN_NO_INSTALLED_PDT", "Il file PDT %1 selezionato non \u00e8 stato trovato nell'elenco dei file PDT installati. Le selezioni relative alla stampante e al file PDT verranno ignorate."}
        };
   /**
    * The base class calls this to build its lookup. It returns the shared static array itself, not
    * a copy.
    */
   public Object[][] getContents()
   {
      return contents;
   }

}
