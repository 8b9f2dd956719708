/*
 * Holds the Norwegian texts for the color-mapping dialogs as key/text pairs that
 * java.util.ResourceBundle serves to callers. getBundle selects this class for a Norwegian locale
 * by the _no suffix on the clrmp base name. It instantiates the class, and the inherited
 * ListResourceBundle code reads getContents into a lookup map the first time a string is
 * requested. Only data lives here: renaming a key breaks the caller that asks for it, while
 * changing a text only changes what is shown.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class has to remain public and constructible without arguments, which the implicit
 * constructor provides, since getBundle builds it by reflection.
 */
public class clrmp_no extends ListResourceBundle {

	/**
	 * The inherited lookup code calls this lazily, once, and turns the rows into a map. Row order
	 * is therefore irrelevant, and a repeated key is resolved by the last row read.
	 */
	public Object[][] getContents() {
		// The same static array is returned on every call and is not copied.
		return contents;
	}

	/**
	 * Each entry pairs a String key with its text, and neither may be null, or loading the map
	 * throws a NullPointerException. Many texts repeat under keys that differ only in their 3270,
	 * 5250 or VT segment, such as the three Gul rows. All of them are needed, because lookups use
	 * the exact key. Any key left out here falls back to the parent bundle. The comma after the
	 * last row is allowed by Java and adds no empty row.
	 */
	static private final Object[][] contents = {
		{ "KEY_CLRMAP_BLUE",              "Blå" },
		{ "KEY_CLRMAP_COLOR",             "Farge..." },
		{ "KEY_CLRMAP_ASSIGN",            "2. Velg fargen som skal tildeles." },
	    { "KEY_CLRMAP_3270_YW",           "Gul" }, 
	    { "KEY_CLRMAP_5250_YW",           "Gul" }, 
	    { "KEY_CLRMAP_3270_WT",           "Hvit" },
	    { "KEY_CLRMAP_5250_WT",           "Hvit" },
		{ "KEY_CLRMAP_VT_SI",             "Statusindikatorer" },
	    { "KEY_CLRMAP_3270_TQ",           "Turkis" },
	    { "KEY_CLRMAP_5250_TQ",           "Turkis" },
  	    { "KEY_CLRMAP_3270_SI",           "Statusindikatorer" },
	    { "KEY_CLRMAP_5250_SI",           "Statusindikatorer" },
		{ "KEY_CLRMAP_VT_OB",	          "Bakgrunnsfarge i informasjonsområdet" },
		{ "KEY_CLRMAP_VT_OC",	          "Farge i informasjonsområdet" },
	    { "KEY_CLRMAP_3270_RD",           "Rød" },
	    { "KEY_CLRMAP_5250_RD",           "Rød" },
	    { "KEY_CLRMAP_3270_PK",           "Rosa" },
	    { "KEY_CLRMAP_5250_PK",           "Rosa" },		
	    { "KEY_CLRMAP_3270_OB",           "Bakgrunnsfarge i informasjonsområdet" },
	    { "KEY_CLRMAP_3270_OC",           "Farge i informasjonsområdet " },
	    { "KEY_CLRMAP_5250_OB",           "Bakgrunnsfarge i informasjonsområdet" },
	    { "KEY_CLRMAP_5250_OC",           "Farge i informasjonsområdet" },
	    { "KEY_CLRMAP_3270_NU",           "Normal, Ubeskyttet" },
	    { "KEY_CLRMAP_3270_NP",           "Normal, Beskyttet" }, 
		{ "KEY_CLRMAP_VT_II",             "Informasjonsindikatorer" },
	    { "KEY_CLRMAP_3270_IU",           "Forsterket, Ubeskyttet" },
	    { "KEY_CLRMAP_3270_IP",           "Forsterket, Beskyttet" }, 
	    { "KEY_CLRMAP_3270_II",           "Informasjonsindikatorer" },
	    { "KEY_CLRMAP_5250_II",           "Informasjonsindikatorer" },
		{ "KEY_CLRMAP_VT_EI",             "Feilindikatorer" },
	    { "KEY_CLRMAP_3270_GN",           "Grønn" },
	    { "KEY_CLRMAP_5250_GN",           "Grønn" },
	    { "KEY_CLRMAP_5250_FC",           "Feltfarge" },
		{ "KEY_CLRMAP_VT_BN",             "Normal" },
		{ "KEY_CLRMAP_VT_BO",             "Fet" },		
		{ "KEY_CLRMAP_VT_BC",             "Basisfarge" },
  	    { "KEY_CLRMAP_3270_EI",           "Feilindikatorer" },
	    { "KEY_CLRMAP_3270_EA",           "Utvidet bakgrunn" },
	    { "KEY_CLRMAP_5250_EI",           "Feilindikatorer" },
		{ "KEY_CLRMAP_VT_AB",             "Blå" },
		{ "KEY_CLRMAP_VT_AG",             "Grønn" },
		{ "KEY_CLRMAP_VT_AP",             "Rosa" },
		{ "KEY_CLRMAP_VT_AR",             "Rød" },
		{ "KEY_CLRMAP_VT_AT",             "Turkis" },
		{ "KEY_CLRMAP_VT_AW",             "Hvit" },
		{ "KEY_CLRMAP_VT_AY",             "Gul" },
		{ "KEY_CLRMAP_VT_AI",             "Varselindikatorer" },
		{ "KEY_CLRMAP_VT_AA",             "ANSI-attributter" },
	    { "KEY_CLRMAP_3270_DI",           "Standard, forsterket" },
	    { "KEY_CLRMAP_3270_DF",           "Standard" },		
	    { "KEY_CLRMAP_3270_BL",           "Blå" },
	    { "KEY_CLRMAP_3270_BA",           "Basisattributter" },
	    { "KEY_CLRMAP_5250_BL",           "Blå" },
	    { "KEY_CLRMAP_3270_AI",           "Varselindikatorer" },
	    { "KEY_CLRMAP_5250_AI",           "Varselindikatorer" },		
	    { "KEY_CLRMAP_HINT2",             "Eller velg kategori/element-par fra listen nedenfor." },
	    { "KEY_CLRMAP_ADV",               "Avansert  >>" },
	    { "KEY_CLRMAP_HINT",              "1. Klikk i det området på skjermbildet som du vil endre" },
		{ "KEY_CLRMAP_VT_HIS_BN",		  "Historikk normal" },
		{ "KEY_CLRMAP_VT_HIS_BO",		  "Historikk fet" },
		{ "KEY_CLR_REMAP_DEF_DLG_MSG1",    "Dette vil tilbakestille alle fargedefinisjonene til standardverdien." },
		{ "KEY_CLR_REMAP_DEF_DLG_MSG2",    "Trykk på OK for å godta." },
		{ "KEY_CLR_REMAP_DEF_DLG_TLE",     "Advarsel" },
		{ "KEY_CLRMAP_FOREGROUND",        "Forgrunn" }, 
		{ "KEY_CLRMAP_CATEGORY",          "Kategori:" }, 
		{ "KEY_CLRMAP_RED",               "Rød" }, 
		{ "KEY_CLRMAP_ERROR",             "Feil" }, 
		{ "KEY_CLRMAP_GREEN",             "Grønn" },
		{ "KEY_CLR_REMAP_DEF_DLG_OK",      "OK" },
		{ "KEY_CLRMAP_SAMPLE",            "Eksempel" }, 
		{ "KEY_CLR_REMAP_DEF_DLG_CANCEL",  "Avbryt" },
		{ "KEY_CLRMAP_ELEMENT",           "Element:" }, 
		{ "KEY_CLRMAP_FG_COLOR",          "Forgrunnsfarge" }, 
		{ "KEY_CLRMAP_BG_COLOR",          "Bakgrunnsfarge" }, 
		{ "KEY_CLRMAP_BASIC",             "<<  Basis" }, 
		{ "KEY_CLRMAP_INPUTFORMAT",	      "Formatfeil i inndata. Et heltall mellom 0 og 255 ble forventet." },
		{ "KEY_CLRMAP_BACKGROUND",        "Bakgrunn" },
	};
}
