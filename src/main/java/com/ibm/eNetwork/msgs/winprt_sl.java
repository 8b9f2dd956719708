/*
 * Supplies Slovenian text for the same printer-selection message keys as the Russian bundle,
 * through the ListResourceBundle mechanism. When a Slovenian locale is requested,
 * ResourceBundle.getBundle loads this class and calls getContents. ListResourceBundle then turns
 * the pairs into a lookup table on first access, and getString answers from that table. The WPEX
 * keys carry error messages and the WPIN keys carry notices and labels. Placeholders such as %1
 * and %2 remain in the text unchanged here.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The sl suffix after the base name winprt is what ties this class to the Slovenian locale during
 * bundle lookup. If the class is renamed, lookup falls back to a parent bundle.
 */
public class winprt_sl extends ListResourceBundle {
  /**
   * Each key must match a key in the other locale bundles, or getString for a Slovenian locale
   * falls back to a parent bundle for that key. Several labels end in one or two spaces, and those
   * spaces are returned with the text.
   */
  private static final Object[][] CONTENTS = {
    { "WPEX_DLL_LOAD_ERROR", "Ne morem naložiti DLL-ja za podporo tiskalniku." }, 
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Za tiskalnik seje za gostiteljsko tiskanje je bil izbran privzeti model tiskalnika %1." },
    { "WPIN_NO_MODEL", "Za gonilnik tiskalnika %1 nisem našel nobenega ustreznega ali privzetega modela tiskalnika. Tiskalnik in izbire modela ne bodo upoštevane." },
    { "WPIN_MOD_SELECT_SUCCESSFUL", "Za tiskalnik seje za gostiteljsko tiskanje je bil izbran model tiskalnika %1." },
    { "WPIN_PRT_NAME", "Ime tiskalnika " }, 
    { "WPIN_DOWNLOAD_WARN", "Če želite izbrati tiskalnik Windows, boste morali presneti približno 60 kilobajtov programske opreme." },
    { "WPIN_PRT_SELECT", "Izbira tiskalnika " }, 
    { "WPIN_PDT_NAME", "Datoteka PDT" }, 
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Za tiskalnik seje za gostiteljsko tiskanje je bil izbran privzeti PDT %1." },
    { "WPEX_PDT_SELECT_ERROR", "Izbranega PDT-ja %1 v nameščenih datotekah s PDT-ji ni mogoče najti." },
    { "WPEX_WRITE_DIR_ERROR", "Podatkov konfiguracije ne morem zapisati v imenik." },
    { "WPIN_NO_MODEL_MANUFACTURER", "Na seznamu proizvajalcev ni bilo mogoče najti proizvajalca izbranega modela tiskalnika %1. Tiskalnik in izbire modela ne bodo upoštevane." },
    { "WPEX_READ_DIR_ERROR", "Iz imenika ne morem prebrati podatkov konfiguracije." },
    { "WPEX_DLL_CALL_ERROR", "Ne morem poklicati zahtevane metode v DLL-ju za podporo tiskalniku." },
    { "WPIN_NO_INSTALLED_MODEL", "Izbranega modela tiskalnika %1 na seznamu nameščenih modelov tiskalnikov ni bilo mogoče najti. Tiskalnik in izbire modela ne bodo upoštevane." },
    { "WPIN_BAD_MODEL", "V datoteki lastnosti modela je napaka.  Privzetega ali ujemajočega privzetega modela tiskalnika ni bilo mogoče najti.  Tiskalnik in izbire modela ne bodo upoštevane." },
    { "WPEX_FILE_WRITE_ERROR", "Ne morem pisati v datoteko %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL", "Za tiskalnik seje za gostiteljsko tiskanje je bil izbran PDT %1." },
    { "WPIN_SELECT_PRT", "Izbira tiskalnika " }, 
    { "WPIN_SESS_NAME", "Ime seje" },
    { "WPIN_HOST_PRT_SELECT", "Izbira gostiteljskega tiskalnika  " }, 
    { "WPIN_DRV_NAME", "Gonilnik tiskalnika" },
    { "WPIN_LOGOFF", "Odjava" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Na izbiro ni nobene seje ali tiskalnika." },
    { "WPIN_NO_PDT", "Za gonilnik tiskalnika %1 nisem našel nobenega ustreznega ali privzetega PDT-ja. Tiskalnik in izbire PDT-jev ne bodo upoštevane." },
    { "WPIN_BAD_PDT", "V datoteki lastnosti PDT je napaka.  Privzetega ali ujemajočega PDT-ja ni bilo mogoče najti.  Tiskalnik in izbire PDT-jev ne bodo upoštevane." },
    { "WPEX_PDT_PROP_ERROR", "Lastnosti PDT ni mogoče naložiti." },
    { "WPEX_FILE_DOWNLOAD_ERROR", "Ne morem presneti datoteke %1 iz %2." },
    { "WPIN_NO_INSTALLED_PDT", "Izbranega PDT-ja %1 na seznamu nameščenih datotek s PDT-ji ni bilo mogoče najti. Tiskalnik in izbire PDT-jev ne bodo upoštevane." }
  };

  /**
   * Gives ListResourceBundle the static array it uses to build the lookup table; the same array
   * object is returned on every call.
   */
  public Object[][] getContents() {
    return CONTENTS;
  }

} // end winprt_sl
