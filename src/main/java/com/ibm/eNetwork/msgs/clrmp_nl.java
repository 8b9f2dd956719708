/*
 * Supplies Dutch display strings for the color-mapping screens as a table of key/text pairs,
 * served through the standard java.util.ResourceBundle lookup. When a caller asks getBundle for
 * the clrmp base name with a Dutch locale, this class is picked by its _nl suffix.
 * ListResourceBundle then calls getContents once, copies the pairs into an internal map and
 * answers later getString calls from that map. The class has no logic of its own, so what must
 * stay right is that every key matches the one the program requests and that each text is the
 * intended translation.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Must stay public with a no-argument constructor, here the implicit one, because getBundle
 * creates the class reflectively from its name.
 */
public class clrmp_nl extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this the first time any key is looked up, not on every lookup. The
	 * rows are loaded into a map, so their order has no effect, and a key listed twice keeps
	 * whichever row is read last.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy of it.
		return contents;
	}

	/**
	 * Each row is a two-element array holding a key and then its text. A null in either position
	 * makes the first lookup fail with a NullPointerException. Keys with 3270, 5250 and VT
	 * segments often carry the same word, as the three Geel entries do. Each must still be kept,
	 * because a lookup matches the whole key string. A key missing from this table is looked up in
	 * the parent bundle instead.
	 */
	static private final Object[][] contents = {
		{ "KEY_CLRMAP_BLUE",              "Blauw" },
		{ "KEY_CLRMAP_COLOR",             "Kleur..." },
		{ "KEY_CLRMAP_ASSIGN",            "2. Selecteer de toe te wijzen kleur." },
		{ "KEY_CLRMAP_3270_YW",           "Geel" }, 
		{ "KEY_CLRMAP_5250_YW",           "Geel" }, 
		{ "KEY_CLRMAP_3270_WT",           "Wit" },
		{ "KEY_CLRMAP_5250_WT",           "Wit" },
		{ "KEY_CLRMAP_VT_SI",             "Statusindicators" },
		{ "KEY_CLRMAP_3270_TQ",           "Turkoois" },
		{ "KEY_CLRMAP_5250_TQ",           "Turkoois" },
		{ "KEY_CLRMAP_3270_SI",           "Statusindicators" },
		{ "KEY_CLRMAP_5250_SI",           "Statusindicators" },
		{ "KEY_CLRMAP_VT_OB",			 "OIA-achtergrond" },
		{ "KEY_CLRMAP_VT_OC",			 "OIA-kleur" },
		{ "KEY_CLRMAP_3270_RD",           "Rood" },
		{ "KEY_CLRMAP_5250_RD",           "Rood" },
		{ "KEY_CLRMAP_3270_PK",           "Roze" },
		{ "KEY_CLRMAP_5250_PK",           "Roze" },		
		{ "KEY_CLRMAP_3270_OB",           "OIA-achtergrond" },
		{ "KEY_CLRMAP_3270_OC",           "OIA-kleur" },
		{ "KEY_CLRMAP_5250_OB",           "OIA-achtergrond" },
		{ "KEY_CLRMAP_5250_OC",           "OIA-kleur" },
		{ "KEY_CLRMAP_3270_NU",           "Normaal, niet-beschermd" },
		{ "KEY_CLRMAP_3270_NP",           "Normaal, beschermd" }, 
		{ "KEY_CLRMAP_VT_II",             "Informatie-indicators" },
		{ "KEY_CLRMAP_3270_IU",           "Helder, niet-beschermd" },
		{ "KEY_CLRMAP_3270_IP",           "Helder, beschermd" }, 
		{ "KEY_CLRMAP_3270_II",           "Informatie-indicators" },
		{ "KEY_CLRMAP_5250_II",           "Informatie-indicators" },
		{ "KEY_CLRMAP_VT_EI",			 "Foutindicators" },
		{ "KEY_CLRMAP_3270_GN",           "Groen" },
		{ "KEY_CLRMAP_5250_GN",           "Groen" },
		{ "KEY_CLRMAP_5250_FC",           "Veldkleur" },
		{ "KEY_CLRMAP_VT_BN",			 "Normaal" },
		{ "KEY_CLRMAP_VT_BO",			 "Vet" },		
		{ "KEY_CLRMAP_VT_BC",			 "Standaardkleur" },
		{ "KEY_CLRMAP_3270_EI",           "Foutindicators" },
		{ "KEY_CLRMAP_3270_EA",           "Uitgebreide achtergrond" },
		{ "KEY_CLRMAP_5250_EI",			 "Foutindicators" },
		{ "KEY_CLRMAP_VT_AB",			 "Blauw" },
		{ "KEY_CLRMAP_VT_AG",			 "Groen" },
		{ "KEY_CLRMAP_VT_AP",			 "Roze" },
		{ "KEY_CLRMAP_VT_AR",			 "Rood" },
		{ "KEY_CLRMAP_VT_AT",			 "Turkoois" },
		{ "KEY_CLRMAP_VT_AW",			 "Wit" },
		{ "KEY_CLRMAP_VT_AY",			 "Geel" },
		{ "KEY_CLRMAP_VT_AI",			 "Attentie-indicators" },
		{ "KEY_CLRMAP_VT_AA",			 "ANSI-kenmerken" },
		{ "KEY_CLRMAP_3270_DI",           "Standaard helder" },
		{ "KEY_CLRMAP_3270_DF",           "Standaardwaarde" },		
		{ "KEY_CLRMAP_3270_BL",           "Blauw" },
		{ "KEY_CLRMAP_3270_BA",           "Standaardkenmerken" },
		{ "KEY_CLRMAP_5250_BL",           "Blauw" },
		{ "KEY_CLRMAP_3270_AI",           "Attentie-indicators" },
		{ "KEY_CLRMAP_5250_AI",           "Attentie-indicators" },		
		{ "KEY_CLRMAP_HINT2",             "Of selecteer categorieën/elementen in de onderstaande lijst." },
		{ "KEY_CLRMAP_ADV",               "Uitgebreid  >>" },
		{ "KEY_CLRMAP_HINT",              "1. Klik in het venster op het veld dat u wilt wijzigen." },
		{ "KEY_CLRMAP_VT_HIS_BN",		 "Historie normaal" },
		{ "KEY_CLRMAP_VT_HIS_BO",		 "Historie vet" },
		{ "KEY_CLR_REMAP_DEF_DLG_MSG1",    "Hiermee zet u alle kleurinstellingen terug op de beginwaarden." },
		{ "KEY_CLR_REMAP_DEF_DLG_MSG2",    "Kies OK als u daarmee akkoord gaat." },
		{ "KEY_CLR_REMAP_DEF_DLG_TLE",     "Waarschuwing" },
		{ "KEY_CLRMAP_FOREGROUND",        "Voorgrond" }, 
		{ "KEY_CLRMAP_CATEGORY",          "Categorie:" }, 
		{ "KEY_CLRMAP_RED",               "Rood" }, 
		{ "KEY_CLRMAP_ERROR",             "Fout" }, 
		{ "KEY_CLRMAP_GREEN",             "Groen" },
		{ "KEY_CLR_REMAP_DEF_DLG_OK",      "OK" },
		{ "KEY_CLRMAP_SAMPLE",            "Voorbeeld" }, 
		{ "KEY_CLR_REMAP_DEF_DLG_CANCEL",  "Annuleren" },
		{ "KEY_CLRMAP_ELEMENT",           "Element:" }, 
		{ "KEY_CLRMAP_FG_COLOR",          "Voorgrondkleur" }, 
		{ "KEY_CLRMAP_BG_COLOR",          "Achtergrondkleur" }, 
		{ "KEY_CLRMAP_BASIC",             "<<  Standaard" }, 
		{ "KEY_CLRMAP_INPUTFORMAT",	      "Fout in invoer. Geef een geheel getal tussen 0 en 255 op." },
		{ "KEY_CLRMAP_BACKGROUND",        "Achtergrond" },
	};
}
