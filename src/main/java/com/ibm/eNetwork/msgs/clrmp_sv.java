/*
 * Supplies Swedish texts for the color-mapping screens as a ListResourceBundle, which
 * java.util.ResourceBundle.getBundle picks when the requested locale matches the _sv suffix of the
 * class name. The only data is a static table of key and text pairs. getContents hands that table
 * to the ListResourceBundle base class, which builds its key lookup from it when a text is first
 * requested. A key not found here is looked up in the parent bundle that getBundle links in, if
 * there is one.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because getBundle
 * creates the bundle by reflection from its class name.
 */
public class clrmp_sv extends ListResourceBundle
{
	/**
	 * Each row is a two-element pair of key then text, and the keys match those in the Turkish and
	 * Chinese bundles, so code can ask for any key under any of these locales. A null key or text
	 * makes ListResourceBundle throw a NullPointerException when it loads the table. Texts
	 * numbered "1." and "2." and those ending in ">>" or starting with "<<" keep those markers in
	 * every language.
	 */
	private static final Object[][] contents = new Object[][] {
		{"KEY_CLRMAP_BLUE", "Blå" },
		{"KEY_CLRMAP_COLOR", "Färg..." },
		{"KEY_CLRMAP_ASSIGN", "2. Välj färg." },
		{"KEY_CLRMAP_3270_YW", "Gul" },
		{"KEY_CLRMAP_5250_YW", "Gul" },
		{"KEY_CLRMAP_3270_WT", "Vit" },
		{"KEY_CLRMAP_5250_WT", "Vit" },
		{"KEY_CLRMAP_VT_SI", "Statusindikatorer" },
		{"KEY_CLRMAP_3270_TQ", "Turkos" },
		{"KEY_CLRMAP_5250_TQ", "Turkos" },
		{"KEY_CLRMAP_3270_SI", "Statusindikatorer" },
		{"KEY_CLRMAP_5250_SI", "Statusindikatorer" },
		{"KEY_CLRMAP_VT_OB", "Bakgrund, informationsfält" },
		{"KEY_CLRMAP_VT_OC", "Färg, informationsfält" },
		{"KEY_CLRMAP_3270_RD", "Röd" },
		{"KEY_CLRMAP_5250_RD", "Röd" },
		{"KEY_CLRMAP_3270_PK", "Rosa" },
		{"KEY_CLRMAP_5250_PK", "Rosa" },
		{"KEY_CLRMAP_3270_OB", "Bakgrund, informationsfält" },
		{"KEY_CLRMAP_3270_OC", "Färg, informationsfält" },
		{"KEY_CLRMAP_5250_OB", "Bakgrund, informationsfält" },
		{"KEY_CLRMAP_5250_OC", "Färg, informationsfält" },
		{"KEY_CLRMAP_3270_NU", "Oskyddat normalt" },
		{"KEY_CLRMAP_3270_NP", "Skyddat normalt" },
		{"KEY_CLRMAP_VT_II", "Informationsindikatorer" },
		{"KEY_CLRMAP_3270_IU", "Oskyddat intensivt" },
		{"KEY_CLRMAP_3270_IP", "Skyddat ljusstarkt" },
		{"KEY_CLRMAP_3270_II", "Informationsindikatorer" },
		{"KEY_CLRMAP_5250_II", "Informationsindikatorer" },
		{"KEY_CLRMAP_VT_EI", "Felindikatorer" },
		{"KEY_CLRMAP_3270_GN", "Grön" },
		{"KEY_CLRMAP_5250_GN", "Grön" },
		{"KEY_CLRMAP_5250_FC", "Fältfärg" },
		{"KEY_CLRMAP_VT_BN", "Normal" },
		{"KEY_CLRMAP_VT_BO", "Fet" },
		{"KEY_CLRMAP_VT_BC", "Grundfärg" },
		{"KEY_CLRMAP_3270_EI", "Felindikatorer" },
		{"KEY_CLRMAP_3270_EA", "Utökad bakgrund" },
		{"KEY_CLRMAP_5250_EI", "Felindikatorer" },
		{"KEY_CLRMAP_VT_AB", "Blå" },
		{"KEY_CLRMAP_VT_AG", "Grön" },
		{"KEY_CLRMAP_VT_AP", "Rosa" },
		{"KEY_CLRMAP_VT_AR", "Röd" },
		{"KEY_CLRMAP_VT_AT", "Turkos" },
		{"KEY_CLRMAP_VT_AW", "Vit" },
		{"KEY_CLRMAP_VT_AY", "Gul" },
		{"KEY_CLRMAP_VT_AI", "Attn-indikatorer" },
		{"KEY_CLRMAP_VT_AA", "ANSI-attribut" },
		{"KEY_CLRMAP_3270_DI", "Standard intensiv" },
		{"KEY_CLRMAP_3270_DF", "Standard" },
		{"KEY_CLRMAP_3270_BL", "Blå" },
		{"KEY_CLRMAP_3270_BA", "Basattribut" },
		{"KEY_CLRMAP_5250_BL", "Blå" },
		{"KEY_CLRMAP_3270_AI", "Attn-indikatorer" },
		{"KEY_CLRMAP_5250_AI", "Attn-indikatorer" },
		{"KEY_CLRMAP_HINT2", "Eller välj kategori/element i listan nedan." },
		{"KEY_CLRMAP_ADV", "Avancerat >>" },
		{"KEY_CLRMAP_HINT", "1. Klicka på den yta du vill ändra."},
		{"KEY_CLRMAP_VT_HIS_BN", "Historik normal" },
		{"KEY_CLRMAP_VT_HIS_BO", "Historik fet" },
		{"KEY_CLR_REMAP_DEF_DLG_MSG1", "Alla färgmappningar kommer att återställas till standard."},
		{"KEY_CLR_REMAP_DEF_DLG_MSG2", "Tryck på OK om du vill fortsätta."},
		{"KEY_CLR_REMAP_DEF_DLG_TLE", "Varning"},
		{"KEY_CLRMAP_FOREGROUND", "Förgrund" },
		{"KEY_CLRMAP_CATEGORY", "Kategori:" },
		{"KEY_CLRMAP_RED", "Röd" },
		{"KEY_CLRMAP_ERROR", "Spärrat" },
		{"KEY_CLRMAP_GREEN", "Grön" },
		{"KEY_CLR_REMAP_DEF_DLG_OK", "OK"},
		{"KEY_CLRMAP_SAMPLE", "Exempel" },
		{"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Avbryt"},
		{"KEY_CLRMAP_ELEMENT", "Objekt:" },
		{"KEY_CLRMAP_FG_COLOR", "Förgrundsfärg" },
		{"KEY_CLRMAP_BG_COLOR", "Bakgrundsfärg" },
		{"KEY_CLRMAP_BASIC", "<<  Grundläggande" },
		{"KEY_CLRMAP_INPUTFORMAT", "Felaktigt indataformat. Ett heltal mellan 0 och 255 förväntades." },
		{"KEY_CLRMAP_BACKGROUND", "Bakgrund" }
		};	

	/**
	 * Returns the same static array on every call rather than building a new one, so every
	 * instance of this bundle serves the same pairs.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
};
