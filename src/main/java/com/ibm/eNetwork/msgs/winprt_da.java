/*
 * Supplies the Danish texts for the printer-selection messages, stored as key/value pairs that
 * java.util.ResourceBundle looks up by key. ResourceBundle.getBundle picks this class for a Danish
 * locale because of the "_da" name suffix. The base ListResourceBundle calls getContents once and
 * builds its own lookup table from the pairs. Keys it cannot find here are looked for in the
 * parent bundles that getBundle chains behind it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Class name and package must stay exactly like this, because getBundle finds the class by
 * combining the base name with the locale suffix; renaming it makes Danish lookups fall back
 * silently to the parent bundle.
 */
public class winprt_da extends ListResourceBundle {
  /**
   * Each row is {key, text}; ListResourceBundle rejects a null key or value with
   * NullPointerException when it loads the rows. Row order has no effect on lookup. The %1 and %2
   * tokens come back unchanged from getString, so the caller must replace them itself.
   */
  private static final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
     "Printerst\u00f8tte-DLL kan ikke indl\u00e6ses." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
     "Standardprintermodel %1 er valgt som printer til v\u00e6rtsudskrivningssessionen." },
    { "WPIN_NO_MODEL",
     "Der er ikke fundet nogen tilsvarende eller standardprintermodel til printerstyreprogram %1. Valg af printer og model ignoreres." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
     "Printermodel %1 er valgt som printer til v\u00e6rtsudskrivningssessionen." },
    { "WPIN_PRT_NAME",
     "Navn p\u00e5 printer" },
    { "WPIN_DOWNLOAD_WARN",
     "Valg af Windows-printer kr\u00e6ver, at der overf\u00f8res ca. 60 KB software." },
    { "WPIN_PRT_SELECT",
     "Valg af printer" },
    { "WPIN_PDT_NAME",
     "PDT-fil" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
     "Standard-PDT %1 er valgt som printer til v\u00e6rtsudskrivningssessionen." },
    { "WPEX_PDT_SELECT_ERROR",
     "Den valgte PDT %1 er ikke fundet mellem de installerede PDT-filer." },
    { "WPEX_WRITE_DIR_ERROR",
     "Konfigurationsdata kan ikke skrives til kataloget." },
    { "WPIN_NO_MODEL_MANUFACTURER",
     "Producent af den valgte printermodel %1 er ikke fundet i listen over producenter. Valg af printer og model ignoreres." },
    { "WPEX_READ_DIR_ERROR",
     "Konfigurationsdata kan ikke l\u00e6ses fra kataloget." },
    { "WPEX_DLL_CALL_ERROR",
     "Den angivne metode kan ikke aktiveres i printerst\u00f8tte-DLL'en." },
    { "WPIN_NO_INSTALLED_MODEL",
     "Den valgte printermodel %1 er ikke fundet i listen over installerede printermodeller. Valg af printer og model ignoreres." },
    { "WPIN_BAD_MODEL",
     "Der er en fejl i modelegenskabsfilen. Der er ikke fundet nogen tilsvarende eller standardprintermodel. Valg af printer og model ignoreres." },
    { "WPEX_FILE_WRITE_ERROR",
     "Kan ikke skrive til filen %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
     "PDT %1 er valgt som printer til v\u00e6rtsudskrivningssessionen." },
    { "WPIN_SELECT_PRT",
     "V\u00e6lg printer" },
    { "WPIN_SESS_NAME",
     "Sessionsnavn" },
    { "WPIN_HOST_PRT_SELECT",
     "Valg af v\u00e6rtsprinter" },
    { "WPIN_DRV_NAME",
     "Printerstyreprogram" },
    { "WPIN_LOGOFF",
     "Log af" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
     "Ingen session eller printer kan v\u00e6lges." },
    { "WPIN_NO_PDT",
     "Der er ikke fundet nogen tilsvarende eller standard-PDT til printerstyreprogram %1. Printer- og PDT-valg ignoreres." },
    { "WPIN_BAD_PDT",
     "Der er en fejl i PDT-egenskabsfilerne. Der er ikke fundet nogen tilsvarende eller standard-PDT. Printer- og PDT-valg ignoreres." },
    { "WPEX_PDT_PROP_ERROR",
     "PDT-indstillinger kan ikke indl\u00e6ses." },
    { "WPEX_FILE_DOWNLOAD_ERROR",
     "Kan ikke overf\u00f8re filen %1 fra %2." },
    { "WPIN_NO_INSTALLED_PDT",
     "Den valgte PDT %1 er ikke fundet i listen over installerede PDT-filer. Printer- og PDT-valg ignoreres." }
  };

  /**
   * Returns the static array itself rather than a copy. The base class reads it only when it
   * builds its lookup table.
   */
  public Object[][] getContents() {
    return contents;
  }
}
