/*
 * Supplies the Slovenian text for the same color-mapping dialog as a ListResourceBundle. The
 * standard lookup selects it by the locale suffix on the "clrmp" base name. Its key set matches
 * the sibling locale bundles, so the dialog can request any label through one key whatever the
 * active locale is. The static two-column table is the only data, and getContents hands it to the
 * framework.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Lookups for keys not in this table go on to the parent bundle that ResourceBundle.getBundle
 * attaches. A missing Slovenian entry therefore shows the fallback locale's text rather than
 * throwing MissingResourceException, as long as some ancestor defines it.
 */
public class clrmp_sl extends ListResourceBundle {

  /**
   * ListResourceBundle calls this once, on the first lookup, and caches the resulting map. Later
   * changes to the table are not seen by lookups already served.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Rows are {key, text} pairs. Column 0 must be a String key and column 1 the text to show, and
   * neither may be null. The color and element names repeat across the 3270, 5250 and VT keys
   * because each emulation's list asks for its own key. The confirm and cancel labels here are the
   * button texts for the reset-to-default warning dialog, whose two message keys form its body.
   */
  private static final Object contents[][] = {
      {"KEY_CLRMAP_BLUE", "Modra"},
      {"KEY_CLRMAP_COLOR", "Barva..."},
      {"KEY_CLRMAP_ASSIGN", "2. Izberite barvo, ki jo želite dodeliti."},
      {"KEY_CLRMAP_3270_YW", "Rumena"},
      {"KEY_CLRMAP_5250_YW", "Rumena"},
      {"KEY_CLRMAP_3270_WT", "Bela"},
      {"KEY_CLRMAP_5250_WT", "Bela"},
      {"KEY_CLRMAP_VT_SI", "Indikatorji statusa"},
      {"KEY_CLRMAP_3270_TQ", "Turkizna"},
      {"KEY_CLRMAP_5250_TQ", "Turkizna"},
      {"KEY_CLRMAP_3270_SI", "Indikatorji statusa"},
      {"KEY_CLRMAP_5250_SI", "Indikatorji statusa"},
      {"KEY_CLRMAP_VT_OB", "Ozadje OIA"},
      {"KEY_CLRMAP_VT_OC", "Barva OIA"},
      {"KEY_CLRMAP_3270_RD", "Rdeča"},
      {"KEY_CLRMAP_5250_RD", "Rdeča"},
      {"KEY_CLRMAP_3270_PK", "Rožnata"},
      {"KEY_CLRMAP_5250_PK", "Rožnata"},
      {"KEY_CLRMAP_3270_OB", "Ozadje OIA"},
      {"KEY_CLRMAP_3270_OC", "Barva OIA"},
      {"KEY_CLRMAP_5250_OB", "Ozadje OIA"},
      {"KEY_CLRMAP_5250_OC", "Barva OIA"},
      {"KEY_CLRMAP_3270_NU", "Običajna, nezaščitena"},
      {"KEY_CLRMAP_3270_NP", "Običajna, zaščitena"},
      {"KEY_CLRMAP_VT_II", "Informacijski indikatorji"},
      {"KEY_CLRMAP_3270_IU", "Intenzivna, nezaščitena"},
      {"KEY_CLRMAP_3270_IP", "Intenzivna, zaščitena"},
      {"KEY_CLRMAP_3270_II", "Informacijski indikatorji"},
      {"KEY_CLRMAP_5250_II", "Informacijski indikatorji"},
      {"KEY_CLRMAP_VT_EI", "Indikatorji napak"},
      {"KEY_CLRMAP_3270_GN", "Zelena"},
      {"KEY_CLRMAP_5250_GN", "Zelena"},
      {"KEY_CLRMAP_5250_FC", "Barva polja"},
      {"KEY_CLRMAP_VT_BN", "Običajno"},
      {"KEY_CLRMAP_VT_BO", "Krepko"},
      {"KEY_CLRMAP_VT_BC", "Osnovna barva"},
      {"KEY_CLRMAP_3270_EI", "Indikatorji napak"},
      {"KEY_CLRMAP_3270_EA", "Razširjeno ozadje"},
      {"KEY_CLRMAP_5250_EI", "Indikatorji napak"},
      {"KEY_CLRMAP_VT_AB", "Modra"},
      {"KEY_CLRMAP_VT_AG", "Zelena"},
      {"KEY_CLRMAP_VT_AP", "Rožnata"},
      {"KEY_CLRMAP_VT_AR", "Rdeča"},
      {"KEY_CLRMAP_VT_AT", "Turkizna"},
      {"KEY_CLRMAP_VT_AW", "Bela"},
      {"KEY_CLRMAP_VT_AY", "Rumena"},
      {"KEY_CLRMAP_VT_AI", "Opozorilni indikatorji"},
      {"KEY_CLRMAP_VT_AA", "Atributi ANSI"},
      {"KEY_CLRMAP_3270_DI", "Privzeta intenzivna"},
      {"KEY_CLRMAP_3270_DF", "Privzeto"},
      {"KEY_CLRMAP_3270_BL", "Modra"},
      {"KEY_CLRMAP_3270_BA", "Osnovne lastnosti"},
      {"KEY_CLRMAP_5250_BL", "Modra"},
      {"KEY_CLRMAP_3270_AI", "Opozorilni indikatorji"},
      {"KEY_CLRMAP_5250_AI", "Opozorilni indikatorji"},

      {"KEY_CLRMAP_HINT2", "Namesto tega lahko s spodnjih seznamov izberete tudi pare kategorij in elementov."},
      {"KEY_CLRMAP_ADV", "Dodatno >>"},

      {"KEY_CLRMAP_HINT", "1. Na zaslonu kliknite področje, ki ga želite spremeniti."},
      {"KEY_CLRMAP_VT_HIS_BN", "Običajna zgodovina"},
      {"KEY_CLRMAP_VT_HIS_BO", "Krepka zgodovina"},
      {"KEY_CLR_REMAP_DEF_DLG_MSG1", "S tem boste vse preslikave barv nastavili na privzete."},
      {"KEY_CLR_REMAP_DEF_DLG_MSG2", "Če želite nadaljevati, pritisnite Potrdi."},
      {"KEY_CLR_REMAP_DEF_DLG_TLE", "Opozorilo"},
      {"KEY_CLRMAP_FOREGROUND", "Ospredje"},
      {"KEY_CLRMAP_CATEGORY", "Kategorija:"},
      {"KEY_CLRMAP_RED", "Rdeča"},
      {"KEY_CLRMAP_ERROR", "Napaka"},
      {"KEY_CLRMAP_GREEN", "Zelena"},
      {"KEY_CLR_REMAP_DEF_DLG_OK", "Potrdi"},
      {"KEY_CLRMAP_SAMPLE", "Vzorec"},
      {"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Prekliči"},
      {"KEY_CLRMAP_ELEMENT", "Element:"},
      {"KEY_CLRMAP_FG_COLOR", "Barva ospredja"},
      {"KEY_CLRMAP_BG_COLOR", "Barva ozadja"},
      {"KEY_CLRMAP_BASIC", "<<  Osnovno"},
      {"KEY_CLRMAP_INPUTFORMAT", "Napaka vhodnega formata. Pričakovano je bilo celo število med 0 in 255."},
  {"KEY_CLRMAP_BACKGROUND", "Ozadje"},
  };
}
