/*
 * Supplies Swedish texts for printer, model and PDT selection messages as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for a Swedish locale when
 * asked for the base name winprt in this package. Callers look up a text by its constant key
 * through the standard ResourceBundle methods, which read the table from getContents. A key
 * missing here falls back to the parent bundle in the locale chain. Texts containing %1 or %2 are
 * templates whose placeholders the calling code must fill in before display.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Must stay public with a no-argument constructor, here the implicit one, so that
 * ResourceBundle.getBundle can create it by reflection from its class name.
 */
public class winprt_sv extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this on first lookup and builds its key map from the pairs, so a
    * null key or value in the table makes that step throw NullPointerException.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Each row is {key, text}. Keys must match those in the other language bundles exactly because
    * lookups are by key, and the trailing numbers are only ordinals.
    */
   private static final Object[][] contents =
   {
/*
 * This file contains message strings that are (possibly)
 * seen by the customer.
 */


 {"WPEX_DLL_LOAD_ERROR", "Det går inte att läsa in skrivarens DLL-fil."},  /* 1 */
 {"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Skrivarmodell %1 har valts som standardskrivare för värddatorutskrift."},  /* 2 */
 {"WPIN_NO_MODEL", "Det finns ingen matchande eller standardskrivarmodell för skrivardrivrutinen %1. Skrivar- och modellvalen ignoreras."},  /* 3 */
 {"WPIN_MOD_SELECT_SUCCESSFUL", "Skrivarmodell %1 har valts för värddatorutskrift."},  /* 4 */
 {"WPIN_PRT_NAME", "Skrivare"},  /* 5 */
 {"WPIN_DOWNLOAD_WARN", "För Windows-skrivare krävs ca 60K programvara."},  /* 6 */
 {"WPIN_PRT_SELECT", "Skrivare"},  /* 7 */
 {"WPIN_PDT_NAME", "PDT-fil"},  /* 8 */
 {"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "PDT %1 har valts som standard för värddatorutskrift."},  /* 9 */
 {"WPEX_PDT_SELECT_ERROR", "Det går inte att hitta PDT %1 bland de PDT-filer som har installerats."},  /* 10 */
 {"WPEX_WRITE_DIR_ERROR", "Det går inte att skriva konfigurationsdata till katalogen."},  /* 11 */
 {"WPIN_NO_MODEL_MANUFACTURER", "Tillverkaren för skrivarmodell %1 finns inte i listan med tillverkare. Skrivar- och modellvalen ignoreras."},  /* 12 */
 {"WPEX_READ_DIR_ERROR", "Det går inte att läsa konfigurationsdata från katalogen."},  /* 13 */
 {"WPEX_DLL_CALL_ERROR", "Det går inte att anropa metoden i skrivarens DLL-fil."},  /* 14 */
 {"WPIN_NO_INSTALLED_MODEL", "Skrivarmodell %1 finns inte i listan med installerade skrivare. Skrivar- och modellvalen ignoreras."},  /* 15 */
 {"WPIN_BAD_MODEL", "Det har uppstått ett fel i properties-filen för modellen. Det finns ingen matchande eller standardskrivarmodell. Skrivar- och modellvalen ignoreras."},  /* 16 */
 {"WPEX_FILE_WRITE_ERROR", "Det går inte att skriva till filen %1."},  /* 17 */
 {"WPIN_PDT_SELECT_SUCCESSFUL", "PDT %1 har valts för värddatorutskrift."},  /* 18 */
 {"WPIN_SELECT_PRT", "Välj skrivare"},  /* 19 */
 {"WPIN_SESS_NAME", "Sessionsnamn"},  /* 20 */
 {"WPIN_HOST_PRT_SELECT", "Värddatorskrivare"},  /* 21 */
 {"WPIN_DRV_NAME", "Skrivardrivrutin"},  /* 22 */
 {"WPIN_LOGOFF", "Logga av"},  /* 23 */
 {"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Det går inte att välja någon session eller skrivare."},  /* 24 */
 {"WPIN_NO_PDT", "Det finns ingen matchande eller standard-PDT för skrivardrivrutinen %1. Skrivar- och PDT-valen ignoreras."},  /* 25 */
 {"WPIN_BAD_PDT", "Det har uppstått ett fel i properties-filen för skrivardefinitionstabellen. Det finns ingen matchande eller standard-PDT. Skrivar- och PDT-valen ignoreras."},  /* 26 */
 {"WPEX_PDT_PROP_ERROR", "Det gick inte att läsa in PDT-egenskaperna."},  /* 27 */
 {"WPEX_FILE_DOWNLOAD_ERROR", "Det går inte att hämta filen %1 från %2."},  /* 28 */
 {"WPIN_NO_INSTALLED_PDT", "PDT %1 finns inte i listan med installerade PDT-filer. Skrivar- och PDT-valen ignoreras."},  /* 29 */

 };
}
