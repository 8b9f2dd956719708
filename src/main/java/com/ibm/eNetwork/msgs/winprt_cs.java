/*
 * Czech messages for choosing a host session printer, a printer model and a PDT file, and for
 * printer-support and configuration failures. Each WPEX_ or WPIN_ key maps to a full sentence or
 * label. ListResourceBundle looks these up in the table that getContents returns, and callers get
 * the raw text with any markers still in place.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_cs extends ListResourceBundle {

  /**
   * Some values hold positional markers %1 and %2, which this class leaves unfilled. The code that
   * shows the message must replace them, because java.text.MessageFormat replaces only {0}-style
   * patterns and would leave these as written. Trailing spaces in values such as WPIN_PRT_NAME and
   * WPIN_HOST_PRT_SELECT are kept exactly. The comma after the last row is legal Java and adds no
   * element.
   */
  private static final Object[][] contents= {
      { "WPEX_DLL_LOAD_ERROR", "Nelze zavést knihovnu DLL pro podporu tiskárny."},
      { "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Pro tiskárnu tiskové hostitelské relace byl vybrán standardní model tiskárny %1."},
      { "WPIN_NO_MODEL", "Pro tiskový ovladač %1 nebyl nalezen odpovídající nebo standardní model tiskárny. Výběr tiskárny i modelu byl ignorován."},
      { "WPIN_MOD_SELECT_SUCCESSFUL", "Pro tiskárnu tiskové hostitelské relace byl vybrán model tiskárny %1."},
      { "WPIN_PRT_NAME", "Jméno tiskárny "},
      { "WPIN_DOWNLOAD_WARN", "Výběr tiskárny systému Windows vyžaduje zavedení přibližně 60 kB softwaru."},
      { "WPIN_PRT_SELECT", "Výběr tiskárny "},
      { "WPIN_PDT_NAME", "Soubor PDT"},
      { "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Pro tiskárnu tiskové hostitelské relace byla vybrána standardní tabulka PDT %1."},
      { "WPEX_PDT_SELECT_ERROR", "Vybranou tabulku PDT %1 nelze mezi instalovanými soubory PDT najít."},
      { "WPEX_WRITE_DIR_ERROR", "Nelze zapsat konfigurační data do adresáře."},
      { "WPIN_NO_MODEL_MANUFACTURER", "Výrobce vybraného modelu tiskárny %1 nebyl v seznamu výrobců nalezen. Výběr tiskárny i modelu byl ignorován."},
      { "WPEX_READ_DIR_ERROR", "Nelze načíst konfigurační data z adresáře."},
      { "WPEX_DLL_CALL_ERROR", "Nelze vyvolat požadovanou metodu z knihovny DLL pro podporu tiskárny."},
      { "WPIN_NO_INSTALLED_MODEL", "Vybraný model tiskárny %1 nebyl v seznamu instalovaných modelů tiskáren nalezen. Výběr tiskárny i modelu byl ignorován."},
      { "WPIN_BAD_MODEL", "V souboru vlastností modelu je chyba. Neexistuje vyhovující nebo předvolený soubor modelu tiskárny. Výběr tiskárny i modelu byl ignorován."},
      { "WPEX_FILE_WRITE_ERROR", "Nelze zapisovat do souboru %1."},
      { "WPIN_PDT_SELECT_SUCCESSFUL", "Pro tiskárnu tiskové hostitelské relace byla vybrána tabulka PDT %1."},
      { "WPIN_SELECT_PRT", "Vybrat tiskárnu "},
      { "WPIN_SESS_NAME", "Jméno relace"},
      { "WPIN_HOST_PRT_SELECT", "Výběr hostitelské tiskárny  "},
      { "WPIN_DRV_NAME", "Ovladač tiskárny"},
      { "WPIN_LOGOFF", "Odhlásit"},
      { "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Neexistuje žádná relace nebo tiskárna na výběr."},
      { "WPIN_NO_PDT", "Pro tiskový ovladač %1 nebyla nalezena odpovídající nebo standardní tabulka PDT. Výběr tiskárny i tabulky PDT byl ignorován."},
      { "WPIN_BAD_PDT", "V souboru vlastností PDT je chyba. Neexistuje vyhovující nebo předvolený soubor PDT. Výběr tiskárny i tabulky PDT byl ignorován."},
      { "WPEX_PDT_PROP_ERROR", "Vlastnosti tabulky PDT nelze načíst."},
      { "WPEX_FILE_DOWNLOAD_ERROR", "Nelze načíst soubor %1 z %2."},
      { "WPIN_NO_INSTALLED_PDT", "Vybraná tabulka PDT %1 nebyla v seznamu instalovaných souborů PDT nalezena. Výběr tiskárny i tabulky PDT byl ignorován."},
  };

  @Override
  public Object[][] getContents() {
    // Returns the static table by reference. ListResourceBundle reads it the first time a lookup
    // needs it and builds its key map from it.
    return contents;
  }

}
