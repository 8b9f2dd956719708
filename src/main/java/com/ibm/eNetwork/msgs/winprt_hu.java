/*
 * Supplies the Hungarian texts for the printer-selection messages through a ListResourceBundle,
 * under the same keys as the French and Italian bundles. getContents hands the static key-and-text
 * table to the base class, which turns it into its lookup map on first use.
 * ResourceBundle.getBundle selects this class through the _hu suffix on the winprt base name when
 * a Hungarian locale is asked for, so renaming the class or moving the package would break that
 * match.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * No lookup code is added here; getString and getObject come from the base class. A key absent
 * from this table falls through to the parent bundle, if one is set, and ends in
 * MissingResourceException when no bundle in the chain has it.
 */
public class winprt_hu extends ListResourceBundle
{
   private static final Object[][] contents = {
      {"WPEX_DLL_LOAD_ERROR", "Nem lehet bet\u00f6lteni a nyomtat\u00f3 t\u00e1mogat\u00e1si DLL-t."},
      {"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "A(z) %1 alap\u00e9rtelmezett nyomtat\u00f3modell kiv\u00e1laszt\u00e1sra ker\u00fclt a gazda nyomtat\u00f3szekci\u00f3 nyomtat\u00f3jak\u00e9nt."},
      {"WPIN_NO_MODEL", "A(z) %1 nyomtat\u00f3 illeszt\u0151programhoz nem tal\u00e1lhat\u00f3 megfelel\u0151 vagy alap\u00e9rtelmezett nyomtat\u00f3modell. A nyomtat\u00f3 \u00e9s modell kiv\u00e1laszt\u00e1sok figyelmen k\u00edv\u00fcl maradnak."},
      {"WPIN_MOD_SELECT_SUCCESSFUL", "A(z) %1 nyomtat\u00f3modell kiv\u00e1laszt\u00e1sra ker\u00fclt a gazda nyomtat\u00f3szekci\u00f3 nyomtat\u00f3jak\u00e9nt."},
      {"WPIN_PRT_NAME", "Nyomtat\u00f3 neve "},
      {"WPIN_DOWNLOAD_WARN", "A Windows nyomtat\u00f3 kijel\u00f6l\u00e9s\u00e9hez le kell t\u00f6lteni megk\u00f6zel\u00edt\u0151leg 60 KB szoftvert."},
      {"WPIN_PRT_SELECT", "Nyomtat\u00f3 kiv\u00e1laszt\u00e1sa "},
      {"WPIN_PDT_NAME", "PDT f\u00e1jl"},
      {"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "A(z) %1 alap\u00e9rtelmezett PDT kiv\u00e1laszt\u00e1sra ker\u00fclt a gazda nyomtat\u00f3szekci\u00f3 nyomtat\u00f3jak\u00e9nt."},
      {"WPEX_PDT_SELECT_ERROR", "A kijel\u00f6lt %1 PDT nem tal\u00e1lhat\u00f3 a telep\u00edtett PDT f\u00e1jlok k\u00f6z\u00f6tt."},
      {"WPEX_WRITE_DIR_ERROR", "Nem \u00edrhat\u00f3k a konfigur\u00e1ci\u00f3s adatok a k\u00f6nyvt\u00e1rba."},
      {"WPIN_NO_MODEL_MANUFACTURER", "A kijel\u00f6lt %1 nyomtat\u00f3modell gy\u00e1rt\u00f3ja nem tal\u00e1lhat\u00f3 a gy\u00e1rt\u00f3k list\u00e1j\u00e1ban. A nyomtat\u00f3 \u00e9s modell kiv\u00e1laszt\u00e1sok figyelmen k\u00edv\u00fcl maradnak."},
      {"WPEX_READ_DIR_ERROR", "Nem olvashat\u00f3k a konfigur\u00e1ci\u00f3s adatok a k\u00f6nyvt\u00e1rb\u00f3l."},
      {"WPEX_DLL_CALL_ERROR", "Nem lehet megh\u00edvni a k\u00e9rt met\u00f3dust a nyomtat\u00f3 t\u00e1mogat\u00e1si DLL-ben."},
      {"WPIN_NO_INSTALLED_MODEL", "A kijel\u00f6lt %1 nyomtat\u00f3modell nem tal\u00e1lhat\u00f3 a telep\u00edtett nyomtat\u00f3modellek list\u00e1j\u00e1ban. A nyomtat\u00f3 \u00e9s modell kiv\u00e1laszt\u00e1sok figyelmen k\u00edv\u00fcl maradnak."},
      {"WPIN_BAD_MODEL", "A modell tulajdons\u00e1gokat tartalmaz\u00f3 f\u00e1jl hib\u00e1s.  Nem tal\u00e1lhat\u00f3 egyez\u0151 vagy alap\u00e9rtelmezett nyomtat\u00f3modell. A nyomtat\u00f3 \u00e9s modell kiv\u00e1laszt\u00e1sok figyelmen k\u00edv\u00fcl maradnak."},
      {"WPEX_FILE_WRITE_ERROR", "A(z) %1 f\u00e1jlba nem lehet \u00edrni."},
      {"WPIN_PDT_SELECT_SUCCESSFUL", "A(z) %1 PDT kiv\u00e1laszt\u00e1sra ker\u00fclt a gazda nyomtat\u00f3szekci\u00f3 nyomtat\u00f3jak\u00e9nt."},
      {"WPIN_SELECT_PRT", "Nyomtat\u00f3 kiv\u00e1laszt\u00e1sa "},
      {"WPIN_SESS_NAME", "Szekci\u00f3 neve"},
      {"WPIN_HOST_PRT_SELECT", "Gazdanyomtat\u00f3 kiv\u00e1laszt\u00e1sa  "},
      {"WPIN_DRV_NAME", "Nyomtat\u00f3illeszt\u0151"},
      {"WPIN_LOGOFF", "Kijelentkez\u00e9s"},
      {"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nincs kiv\u00e1laszthat\u00f3 szekci\u00f3 vagy nyomtat\u00f3."},
      {"WPIN_NO_PDT", "A(z) %1 nyomtat\u00f3 illeszt\u0151programhoz nem tal\u00e1lhat\u00f3 megfelel\u0151 vagy alap\u00e9rtelmezett PDT. A nyomtat\u00f3 \u00e9s PDT kiv\u00e1laszt\u00e1sok figyelmen k\u00edv\u00fcl maradnak."},
      {"WPIN_BAD_PDT", "A PDT tulajdons\u00e1gok f\u00e1jl hib\u00e1s. Nem tal\u00e1lhat\u00f3 egyez\u0151 vagy alap\u00e9rtelmezett PDT. A nyomtat\u00f3 \u00e9s PDT kiv\u00e1laszt\u00e1sok figyelmen k\u00edv\u00fcl maradnak."},
      {"WPEX_PDT_PROP_ERROR", "A PDT tulajdons\u00e1gok nem t\u00f6lthet\u0151k be."},
      {"WPEX_FILE_DOWNLOAD_ERROR", "%1 f\u00e1jl nem t\u00f6lthet\u0151 le a(z) %2 helyr\u0151l."},
      {"WPIN_NO_INSTALLED_PDT", "A kijel\u00f6lt %1 PDT nem tal\u00e1lhat\u00f3 a telep\u00edtett PDT f\u00e1jlok list\u00e1j\u00e1ban. A nyomtat\u00f3 \u00e9s PDT kiv\u00e1laszt\u00e1sok figyelmen k\u00edv\u00fcl maradnak."}
        };
   /**
    * Called by the base class when it builds its lookup. The static array itself is returned each
    * time, so every instance of the bundle shares one table.
    */
   public Object[][] getContents()
   {
      return contents;
   }

}
