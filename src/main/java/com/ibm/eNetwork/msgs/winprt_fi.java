/*
 * Finnish versions of the printer-selection messages, held as key/text pairs in a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks the class for Finnish locales from
 * the "_fi" ending of its name. The base class loads the pairs through getContents into a lookup
 * map, and keys not found there are passed to the parent bundles.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name must end in "_fi", because getBundle builds the class name from the locale and
 * loads it by that name.
 */
public class winprt_fi extends ListResourceBundle {
  /**
   * Order does not matter, but each key may appear only once; a repeated key keeps the text of its
   * last row. WPIN_PRT_SELECT and WPIN_SELECT_PRT map to the same Finnish text yet stay separate
   * keys, so a lookup of either one still succeeds. Texts may not be null. %1 and %2 are returned
   * as written.
   */
  private static final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
     "Kirjoitintuen DLL-tiedoston lataus ei onnistu." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
     "P\u00e4\u00e4koneen kirjoitinistunnon kirjoittimeksi on valittu oletusmalli %1." },
    { "WPIN_NO_MODEL",
     "Kirjoitinohjainta %1 vastaavaa kirjoitinmallia ei l\u00f6ydy. J\u00e4rjestelm\u00e4 ohittaa kirjoittimen ja mallin valinnat." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
     "P\u00e4\u00e4koneen kirjoitinistunnon kirjoittimeksi on valittu malli %1." },
    { "WPIN_PRT_NAME",
     "Kirjoittimen nimi" },
    { "WPIN_DOWNLOAD_WARN",
     "Windows-kirjoittimen valinta edellytt\u00e4\u00e4 noin 60 kilotavun kokoisen tiedoston latausta." },
    { "WPIN_PRT_SELECT",
     "Kirjoittimen valinta" },
    { "WPIN_PDT_NAME",
     "Kirjoittimen m\u00e4\u00e4ritystaulukko" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
     "Kirjoittimen oletusm\u00e4\u00e4ritystaulukko %1 on valittu p\u00e4\u00e4koneen kirjoitinistunnon kirjoittimelle." },
    { "WPEX_PDT_SELECT_ERROR",
     "Valittua kirjoittimen m\u00e4\u00e4ritystaulukkoa %1 ei l\u00f6ydy." },
    { "WPEX_WRITE_DIR_ERROR",
     "Kokoonpanotietojen kirjoitus hakemistoon ei onnistu." },
    { "WPIN_NO_MODEL_MANUFACTURER",
     "Valitun kirjoittimen %1 valmistajaa ei l\u00f6ydy valmistajien luettelosta. J\u00e4rjestelm\u00e4 ohittaa kirjoittimen ja mallin valinnat." },
    { "WPEX_READ_DIR_ERROR",
     "Kokoonpanotietojen luku hakemistosta ei onnistu." },
    { "WPEX_DLL_CALL_ERROR",
     "Kirjoitintuen DLL-tiedoston menetelm\u00e4n kutsuminen ei onnistu." },
    { "WPIN_NO_INSTALLED_MODEL",
     "Valittua kirjoittimen mallia %1 ei l\u00f6ydy asennettujen kirjoittimien luettelosta. J\u00e4rjestelm\u00e4 ohittaa kirjoittimen ja mallin valinnat." },
    { "WPIN_BAD_MODEL",
     "Kirjoittimen malliominaisuustiedostossa on virhe. Vastaavaa kirjoittimen mallia tai oletusmallia ei l\u00f6ydy. J\u00e4rjestelm\u00e4 ohittaa kirjoittimen ja mallin valinnat." },
    { "WPEX_FILE_WRITE_ERROR",
     "J\u00e4rjestelm\u00e4 ei voi kirjoittaa tiedostoon %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
     "Kirjoittimen m\u00e4\u00e4ritystaulukko %1 on valittu p\u00e4\u00e4koneen kirjoitinistunnon kirjoittimelle." },
    { "WPIN_SELECT_PRT",
     "Kirjoittimen valinta" },
    { "WPIN_SESS_NAME",
     "Istunnon nimi" },
    { "WPIN_HOST_PRT_SELECT",
     "P\u00e4\u00e4koneen kirjoittimen valinta" },
    { "WPIN_DRV_NAME",
     "Kirjoitinohjain" },
    { "WPIN_LOGOFF",
     "Uloskirjaus" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
     "Istuntoa tai kirjoitinta ei ole valittavissa." },
    { "WPIN_NO_PDT",
     "Kirjoitinohjaimen %1 m\u00e4\u00e4ritystaulukkoa ei l\u00f6ydy. J\u00e4rjestelm\u00e4 ohittaa kirjoittimen ja m\u00e4\u00e4ritystaulukon valinnat." },
    { "WPIN_BAD_PDT",
     "Kirjoittimen m\u00e4\u00e4ritystaulukon ominaisuustiedostossa on virhe. Vastaavaa taulukkoa tai oletustaulukkoa ei l\u00f6ydy. J\u00e4rjestelm\u00e4 ohittaa kirjoittimen ja m\u00e4\u00e4ritystaulukon valinnat." },
    { "WPEX_PDT_PROP_ERROR",
     "Kirjoittimen m\u00e4\u00e4ritystaulukon ominaisuuksien lataus ei onnistu." },
    { "WPEX_FILE_DOWNLOAD_ERROR",
     "Tiedoston %1 lataus kohteesta %2 ei onnistu." },
    { "WPIN_NO_INSTALLED_PDT",
     "Valittua kirjoittimen m\u00e4\u00e4ritystaulukkoa %1 ei ole asennettu. J\u00e4rjestelm\u00e4 ohittaa kirjoittimen ja m\u00e4\u00e4ritystaulukon valinnat." }
  };

  /**
   * Returns the static table without copying it. The base class reads it when it builds its lookup
   * map and answers later calls from that map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
