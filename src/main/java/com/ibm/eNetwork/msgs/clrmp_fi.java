/*
 * Provides the Finnish text for the color-mapping dialog through java.util.ResourceBundle.
 * getBundle chooses this class for Finnish locales by the "_fi" suffix. The table returned by
 * getContents is read once, and each later getString call answers from it. The keys follow the
 * English bundle in the same order, so the dialog code can use one set of keys for every language.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only the table is defined here; ListResourceBundle does the lookup and parent-bundle fallback. A
 * key found in neither this bundle nor a parent causes getString to throw
 * MissingResourceException.
 */
public class clrmp_fi extends ListResourceBundle
{
   /**
    * Rows are key/value pairs, and the ä and ö characters in values depend on the encoding used
    * when the source was compiled. The trailing comma and blank line after the final row are
    * allowed by Java's array initializer syntax and add no entry. When loading into the hash map,
    * a repeated key keeps its last value, and a null key or value raises NullPointerException.
    */
   static private final Object [][] contents = {
      {"KEY_CLRMAP_BLUE", "Sininen"},
      {"KEY_CLRMAP_COLOR", "Väri..."},
      {"KEY_CLRMAP_ASSIGN", "2. Valitse liitettävä väri"},
      {"KEY_CLRMAP_3270_YW", "Keltainen"},
      {"KEY_CLRMAP_5250_YW", "Keltainen"},
      {"KEY_CLRMAP_3270_WT", "Valkoinen"},
      {"KEY_CLRMAP_5250_WT", "Valkoinen"},
      {"KEY_CLRMAP_VT_SI", "Tilailmaisimet"},
      {"KEY_CLRMAP_3270_TQ", "Turkoosi"},
      {"KEY_CLRMAP_5250_TQ", "Turkoosi"},
      {"KEY_CLRMAP_3270_SI", "Tilailmaisimet"},
      {"KEY_CLRMAP_5250_SI", "Tilailmaisimet"},
      {"KEY_CLRMAP_VT_OB", "Tilarivin taustaväri"},
      {"KEY_CLRMAP_VT_OC", "Tilarivin väri"},
      {"KEY_CLRMAP_3270_RD", "Punainen"},
      {"KEY_CLRMAP_5250_RD", "Punainen"},
      {"KEY_CLRMAP_3270_PK", "Vaaleanpunainen"},
      {"KEY_CLRMAP_5250_PK", "Vaaleanpunainen"},
      {"KEY_CLRMAP_3270_OB", "Tilarivin taustaväri"},
      {"KEY_CLRMAP_3270_OC", "Tilarivin väri"},
      {"KEY_CLRMAP_5250_OB", "Tilarivin taustaväri"},
      {"KEY_CLRMAP_5250_OC", "Tilarivin väri"},
      {"KEY_CLRMAP_3270_NU", "Normaali kirkkaus, ei suojattu"},
      {"KEY_CLRMAP_3270_NP", "Normaali kirkkaus, suojattu"},
      {"KEY_CLRMAP_VT_II", "Tietoilmaisimet"},
      {"KEY_CLRMAP_3270_IU", "Korostettu, ei suojattu"},
      {"KEY_CLRMAP_3270_IP", "Korostettu, suojattu"},
      {"KEY_CLRMAP_3270_II", "Tietoilmaisimet"},
      {"KEY_CLRMAP_5250_II", "Tietoilmaisimet"},
      {"KEY_CLRMAP_VT_EI", "Virheilmaisimet"},
      {"KEY_CLRMAP_3270_GN", "Vihreä"},
      {"KEY_CLRMAP_5250_GN", "Vihreä"},
      {"KEY_CLRMAP_5250_FC", "Kentän väri"},
      {"KEY_CLRMAP_VT_BN", "Tavallinen"},
      {"KEY_CLRMAP_VT_BO", "Lihavoitu"},
      {"KEY_CLRMAP_VT_BC", "Perusväri"},
      {"KEY_CLRMAP_3270_EI", "Virheilmaisimet"},
      {"KEY_CLRMAP_3270_EA", "Laajennettu taustaväri"},
      {"KEY_CLRMAP_5250_EI", "Virheilmaisimet"},
      {"KEY_CLRMAP_VT_AB", "Sininen"},
      {"KEY_CLRMAP_VT_AG", "Vihreä"},
      {"KEY_CLRMAP_VT_AP", "Vaaleanpunainen"},
      {"KEY_CLRMAP_VT_AR", "Punainen"},
      {"KEY_CLRMAP_VT_AT", "Turkoosi"},
      {"KEY_CLRMAP_VT_AW", "Valkoinen"},
      {"KEY_CLRMAP_VT_AY", "Keltainen"},
      {"KEY_CLRMAP_VT_AI", "Huomioilmaisimet"},
      {"KEY_CLRMAP_VT_AA", "ANSI-määritteet"},
      {"KEY_CLRMAP_3270_DI", "Korostuksen oletusarvo"},
      {"KEY_CLRMAP_3270_DF", "Oletus"},
      {"KEY_CLRMAP_3270_BL", "Sininen"},
      {"KEY_CLRMAP_3270_BA", "Perusmääritteet"},
      {"KEY_CLRMAP_5250_BL", "Sininen"},
      {"KEY_CLRMAP_3270_AI", "Huomioilmaisimet"},
      {"KEY_CLRMAP_5250_AI", "Huomioilmaisimet"},
      {"KEY_CLRMAP_HINT2", "tai valitse luokka-osa-parit alla olevista luetteloista."},
      {"KEY_CLRMAP_ADV", "Lisäasetukset  >>"},
      {"KEY_CLRMAP_HINT", "1. Napsauta muutettavaa aluetta kuvaruudussa."},
      {"KEY_CLRMAP_VT_HIS_BN", "Normaali tapahtumaloki"},
      {"KEY_CLRMAP_VT_HIS_BO", "Lihavoitu tapahtumaloki"},
      {"KEY_CLR_REMAP_DEF_DLG_MSG1", "Tämä vaihtoehto palauttaa kaikki värimääritykset oletusarvon mukaisiksi."},
      {"KEY_CLR_REMAP_DEF_DLG_MSG2", "Voit hyväksyä muutoksen valitsemalla OK-painikkeen."},
      {"KEY_CLR_REMAP_DEF_DLG_TLE", "Varoitussanoma"},
      {"KEY_CLRMAP_FOREGROUND", "Edusta"},
      {"KEY_CLRMAP_CATEGORY", "Luokka:"},
      {"KEY_CLRMAP_RED", "Punainen"},
      {"KEY_CLRMAP_ERROR", "Virhe"},
      {"KEY_CLRMAP_GREEN", "Vihreä"},
      {"KEY_CLR_REMAP_DEF_DLG_OK", "OK"},
      {"KEY_CLRMAP_SAMPLE", "Malli"},
      {"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Peruutus"},
      {"KEY_CLRMAP_ELEMENT", "Osa:"},
      {"KEY_CLRMAP_FG_COLOR", "Edustan väri"},
      {"KEY_CLRMAP_BG_COLOR", "Taustan väri"},
      {"KEY_CLRMAP_BASIC", "<<  Perusasetukset"},
      {"KEY_CLRMAP_INPUTFORMAT", "Syötetyn tiedon muoto on virheellinen. Kelvollinen arvo on kokonaisluku 0 - 255."},
      {"KEY_CLRMAP_BACKGROUND", "Tausta"},

   };

   /**
    * Invoked by ListResourceBundle the first time the bundle is queried; its result feeds the
    * internal lookup map.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array directly, so all calls see one instance.
      return contents;
   }
}
