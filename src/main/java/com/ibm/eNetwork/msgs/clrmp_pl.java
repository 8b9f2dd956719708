/*
 * Provides the Polish strings for the color-mapping user interface as key/text pairs consumed
 * through java.util.ResourceBundle. A getBundle request for the clrmp base name with a Polish
 * locale resolves to this class through its _pl suffix. On the first string request,
 * ListResourceBundle calls getContents and indexes the pairs in a map. Every later lookup reads
 * that map. Because the texts contain letters outside ASCII, such as ż and ł, the source must be
 * compiled with the encoding it is saved in, or those letters come out garbled at runtime.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class reflectively, so it must keep a public no-argument constructor,
 * supplied here implicitly.
 */
public class clrmp_pl extends ListResourceBundle {

	/**
	 * Invoked once by the ListResourceBundle lookup code, which loads every row into a map. The
	 * listing order of rows is therefore unimportant, and for a duplicated key the last row read
	 * takes effect.
	 */
	public Object[][] getContents() {
		// Gives out the one shared static array rather than a fresh copy.
		return contents;
	}

	/**
	 * Every row is a key followed by its Polish text. A null key or text makes the map load throw
	 * a NullPointerException. Several keys that differ only in their 3270, 5250 or VT segment map
	 * to the same word, for example the three zielony entries. Each is still required, since a
	 * lookup compares the whole key. A key not present here resolves through the parent bundle.
	 */
	static private final Object[][] contents = {
		{ "KEY_CLRMAP_BLUE",              "niebieski" },
		{ "KEY_CLRMAP_COLOR",             "Kolor..." },
		{ "KEY_CLRMAP_ASSIGN",            "2. Wybierz kolor, który ma być przypisany." },
		{ "KEY_CLRMAP_3270_YW",           "żółty" }, 
		{ "KEY_CLRMAP_5250_YW",           "żółty" }, 
		{ "KEY_CLRMAP_3270_WT",           "biały" },
		{ "KEY_CLRMAP_5250_WT",           "biały" },
		{ "KEY_CLRMAP_VT_SI",             "Wskaźniki stanu" },
		{ "KEY_CLRMAP_3270_TQ",           "Turkusowy" },
		{ "KEY_CLRMAP_5250_TQ",           "Turkusowy" },
		{ "KEY_CLRMAP_3270_SI",           "Wskaźniki stanu" },
		{ "KEY_CLRMAP_5250_SI",           "Wskaźniki stanu" },		
		{ "KEY_CLRMAP_VT_OB",			 "Tło obszaru OIA" },
		{ "KEY_CLRMAP_VT_OC",			 "Kolor obszaru OIA" },
		{ "KEY_CLRMAP_3270_RD",           "czerwony" },
		{ "KEY_CLRMAP_5250_RD",           "czerwony" },
		{ "KEY_CLRMAP_3270_PK",           "Różowy" },
		{ "KEY_CLRMAP_5250_PK",           "Różowy" },		
		{ "KEY_CLRMAP_3270_OB",           "Tło obszaru OIA" },
		{ "KEY_CLRMAP_3270_OC",           "Kolor obszaru OIA" },
		{ "KEY_CLRMAP_5250_OB",           "Tło obszaru OIA" },
		{ "KEY_CLRMAP_5250_OC",           "Kolor obszaru OIA" },
		{ "KEY_CLRMAP_3270_NU",           "Zwykły, Niechroniony" },
		{ "KEY_CLRMAP_3270_NP",           "Zwykły, Chroniony" }, 
		{ "KEY_CLRMAP_VT_II",             "Wskaźniki informacyjne" },
		{ "KEY_CLRMAP_3270_IU",           "Intensywny, Niechroniony" },
		{ "KEY_CLRMAP_3270_IP",           "Intensywny, Chroniony" }, 
		{ "KEY_CLRMAP_3270_II",           "Wskaźniki informacyjne" },
		{ "KEY_CLRMAP_5250_II",           "Wskaźniki informacyjne" },
		{ "KEY_CLRMAP_VT_EI",				"Wskaźniki błędu" },
		{ "KEY_CLRMAP_3270_GN",           "zielony" },
		{ "KEY_CLRMAP_5250_GN",           "zielony" },
		{ "KEY_CLRMAP_5250_FC",           "Kolor pola" },
		{ "KEY_CLRMAP_VT_BN",             "Normalny" },
		{ "KEY_CLRMAP_VT_BO",             "Pogrubiona" },		
		{ "KEY_CLRMAP_VT_BC",             "Kolor podstawowy" },
		{ "KEY_CLRMAP_3270_EI",           "Wskaźniki błędu" },
		{ "KEY_CLRMAP_3270_EA",           "Tło rozszerzone" },
		{ "KEY_CLRMAP_5250_EI",           "Wskaźniki błędu" },
		{ "KEY_CLRMAP_VT_AB",             "niebieski" },
		{ "KEY_CLRMAP_VT_AG",             "zielony" },
		{ "KEY_CLRMAP_VT_AP",             "Różowy" },
		{ "KEY_CLRMAP_VT_AR",             "czerwony" },
		{ "KEY_CLRMAP_VT_AT",             "Turkusowy" },
		{ "KEY_CLRMAP_VT_AW",             "biały" },
		{ "KEY_CLRMAP_VT_AY",             "żółty" },
		{ "KEY_CLRMAP_VT_AI",             "Wskaźniki uwagi" },
		{ "KEY_CLRMAP_VT_AA",             "Atrybuty ANSI" },
		{ "KEY_CLRMAP_3270_DI",           "Domyślny intensywny" },
		{ "KEY_CLRMAP_3270_DF",           "Domyślnie" },		
		{ "KEY_CLRMAP_3270_BL",           "niebieski" },
		{ "KEY_CLRMAP_3270_BA",           "Atrybuty podstawowe" },
		{ "KEY_CLRMAP_5250_BL",           "niebieski" },
		{ "KEY_CLRMAP_3270_AI",           "Wskaźniki uwagi" },
		{ "KEY_CLRMAP_5250_AI",           "Wskaźniki uwagi" },		
		{ "KEY_CLRMAP_HINT2",             "Lub z poniższej listy wybierz pary kategoria/element." },
		{ "KEY_CLRMAP_ADV",               "Zaawansowane  >>" },
		{ "KEY_CLRMAP_HINT",              "1. Na ekranie kliknij obszar, który ma być zmieniony."  },
		{ "KEY_CLRMAP_VT_HIS_BN",		 "Historia, zwykła" },
		{ "KEY_CLRMAP_VT_HIS_BO",		 "Historia, pogrubiona" },
		{ "KEY_CLR_REMAP_DEF_DLG_MSG1",    "Spowoduje to przywrócenie wszystkich domyślnych odwzorowań kolorów." },
		{ "KEY_CLR_REMAP_DEF_DLG_MSG2",    "Naciśnij klawisz OK, aby zaakceptować." },
		{ "KEY_CLR_REMAP_DEF_DLG_TLE",     "Ostrzeżenie" },
		{ "KEY_CLRMAP_FOREGROUND",        "Czcionka" },
		{ "KEY_CLRMAP_CATEGORY",          "Kategoria:" }, 
		{ "KEY_CLRMAP_RED",               "czerwony" }, 
		{ "KEY_CLRMAP_ERROR",             "Błąd" }, 
		{ "KEY_CLRMAP_GREEN",             "zielony" },
		{ "KEY_CLR_REMAP_DEF_DLG_OK",      "OK" },
		{ "KEY_CLRMAP_SAMPLE",            "Przykład" }, 
		{ "KEY_CLR_REMAP_DEF_DLG_CANCEL",  "Anuluj" },
		{ "KEY_CLRMAP_ELEMENT",           "Element:" }, 
		{ "KEY_CLRMAP_FG_COLOR",          "Kolor czcionki" }, 
		{ "KEY_CLRMAP_BG_COLOR",          "Kolor tła" }, 
		{ "KEY_CLRMAP_BASIC",             "<<  Podstawowy" }, 
		{ "KEY_CLRMAP_INPUTFORMAT",	      "Błąd formatu wejściowego. Oczekiwana jest liczba całkowita z przedziału od 0 do 255." },
		{ "KEY_CLRMAP_BACKGROUND",        "Tło" },
	};
}
