/*
 * Holds the German versions of the printer-selection messages as key/text pairs in a
 * java.util.ListResourceBundle subclass. ResourceBundle.getBundle chooses it for a German locale
 * from the "_de" suffix of its name. The base class gets the pairs through getContents and keeps
 * them in a hash table. For example, getString("WPIN_LOGOFF") on this bundle returns "Abmelden". A
 * key missing here is looked up in the parent bundles instead.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * getBundle loads this class by its name, so the suffix must match the locale code; with any other
 * name German users get the parent bundle's texts and no error.
 */
public class winprt_de extends ListResourceBundle {
  /**
   * Every key must be a non-null String and every text non-null, or loading throws
   * NullPointerException. A key listed twice keeps its later text, because the rows are put into a
   * map one after the other. %1 and %2 in the texts are left for the caller to fill in.
   */
  private static final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
     "DLL f\u00fcr Druckerunterst\u00fctzung konnte nicht geladen werden." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
     "Standarddruckermodell %1 wurde als Drucker f\u00fcr Host-Drucksitzung angegeben." },
    { "WPIN_NO_MODEL",
     "F\u00fcr Druckertreiber %1 wurde kein passendes oder Standardmodell gefunden. Drucker- und Modellauswahl werden ignoriert." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
     "Druckermodell %1 wurde als Drucker f\u00fcr Host-Drucksitzung angegeben." },
    { "WPIN_PRT_NAME",
     "Druckername" },
    { "WPIN_DOWNLOAD_WARN",
     "Windows-Druckerauswahl erfordert das Herunterladen von etwa 60 KB Software." },
    { "WPIN_PRT_SELECT",
     "Druckerauswahl" },
    { "WPIN_PDT_NAME",
     "PDT-Datei" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
     "Standard-PDT %1 wurde f\u00fcr den Drucker der Host-Drucksitzung angegeben." },
    { "WPEX_PDT_SELECT_ERROR",
     "Ausgew\u00e4hlte PDT %1 ist nicht unter den installierten PDT-Dateien." },
    { "WPEX_WRITE_DIR_ERROR",
     "Schreiben der Konfigurationsdaten ins Verzeichnis nicht m\u00f6glich." },
    { "WPIN_NO_MODEL_MANUFACTURER",
     "Hersteller des angegebenen Druckermodells %1 ist nicht in der Herstellerliste enthalten. Drucker- und Modellauswahl werden ignoriert." },
    { "WPEX_READ_DIR_ERROR",
     "Lesen der Konfigurationsdaten vom Verzeichnis nicht m\u00f6glich." },
    { "WPEX_DLL_CALL_ERROR",
     "Angeforderte Methode konnte in der DLL f\u00fcr Druckerunterst\u00fctzung nicht aufgerufen werden." },
    { "WPIN_NO_INSTALLED_MODEL",
     "Ausgew\u00e4hltes Druckermodell %1 ist nicht in der Liste installierter Druckermodelle enthalten. Drucker- und Modellauswahl werden ignoriert." },
    { "WPIN_BAD_MODEL",
     "Die Modell-Eigenschaftsdatei enth\u00e4lt einen Fehler. Es wurde kein entsprechendes oder standardm\u00e4\u00dfiges Druckermodell gefunden. Drucker- und Modellauswahl werden ignoriert." },
    { "WPEX_FILE_WRITE_ERROR",
     "Fehler beim Schreiben in Datei %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
     "PDT %1 wurde f\u00fcr den Drucker der Host-Drucksitzung angegeben." },
    { "WPIN_SELECT_PRT",
     "Drucker ausw\u00e4hlen" },
    { "WPIN_SESS_NAME",
     "Sitzungsname" },
    { "WPIN_HOST_PRT_SELECT",
     "Host-Druckerauswahl" },
    { "WPIN_DRV_NAME",
     "Druckertreiber" },
    { "WPIN_LOGOFF",
     "Abmelden" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
     "Keine ausw\u00e4hlbaren Sitzungen oder Drucker verf\u00fcgbar." },
    { "WPIN_NO_PDT",
     "F\u00fcr Druckertreiber %1 wurde keine passende oder Standard-PDT gefunden. Drucker- und PDT-Auswahl werden ignoriert." },
    { "WPIN_BAD_PDT",
     "Die PDT-Eigenschaftsdatei enth\u00e4lt einen Fehler. Es wurde keine entsprechende oder Standard-PDT gefunden. Drucker- und PDT-Auswahl werden ignoriert." },
    { "WPEX_PDT_PROP_ERROR",
     "PDT-Eigenschaften konnten nicht geladen werden." },
    { "WPEX_FILE_DOWNLOAD_ERROR",
     "Datei %1 kann nicht von %2 heruntergeladen werden." },
    { "WPIN_NO_INSTALLED_PDT",
     "Ausgew\u00e4hlte PDT %1 ist nicht in der Liste installierter PDT-Dateien enthalten. Drucker- und PDT-Auswahl werden ignoriert." }
  };

  /**
   * Gives the shared static array to the base class, which copies the rows into its lookup table
   * on first use.
   */
  public Object[][] getContents() {
    return contents;
  }
}
