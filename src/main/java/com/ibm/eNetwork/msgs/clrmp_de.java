/*
 * Provides the de-language strings for the color-mapping keys through ListResourceBundle, in the
 * same shape as the cs and da classes. getBundle loads it by name for a de locale, and getContents
 * hands the key/value array to the JDK once. Later getString calls read the map built from that
 * array and fall back to the parent bundle for any key not listed.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Found reflectively by its fully qualified name, so the class name and package must keep matching
 * the base name used in the lookup.
 */
public class clrmp_de extends ListResourceBundle {
    /**
     * ListResourceBundle invokes this on first lookup, and every row needs a non-null String key
     * and value.
     */
    public Object[][] getContents() {
        // The same static array serves every instance of this class.
        return contents;
        }

    private static final Object[][] contents = {
        {"KEY_CLRMAP_BLUE","Blau"},
        {"KEY_CLRMAP_COLOR","Farbe..."},
        {"KEY_CLRMAP_ASSIGN","2. W\u00E4hlen Sie die gew\u00FCnschte Farbe aus."},
        {"KEY_CLRMAP_3270_YW","Gelb"},
        {"KEY_CLRMAP_5250_YW","Gelb"},
        {"KEY_CLRMAP_3270_WT","Wei\u00DF"},
        {"KEY_CLRMAP_5250_WT","Wei\u00DF"},
        {"KEY_CLRMAP_VT_SI","Statusanzeiger"},
        {"KEY_CLRMAP_3270_TQ","T\u00FCrkis"},
        {"KEY_CLRMAP_5250_TQ","T\u00FCrkis"},
        {"KEY_CLRMAP_3270_SI","Statusanzeiger"},
        {"KEY_CLRMAP_5250_SI","Statusanzeiger"},
        {"KEY_CLRMAP_VT_OB","OIA-Hintergrund"},
        {"KEY_CLRMAP_VT_OC","OIA-Farbe"},
        {"KEY_CLRMAP_3270_RD","Rot"},
        {"KEY_CLRMAP_5250_RD","Rot"},
        {"KEY_CLRMAP_3270_PK","Pink"},
        {"KEY_CLRMAP_5250_PK","Pink"},
        {"KEY_CLRMAP_3270_OB","OIA-Hintergrund"},
        {"KEY_CLRMAP_3270_OC","OIA-Farbe"},
        {"KEY_CLRMAP_5250_OB","OIA-Hintergrund"},
        {"KEY_CLRMAP_5250_OC","OIA-Farbe"},
        {"KEY_CLRMAP_3270_NU","Normal, Ungesch\u00FCtzt"},
        {"KEY_CLRMAP_3270_NP","Normal, Gesch\u00FCtzt"},
        {"KEY_CLRMAP_VT_II","Informationsanzeiger"},
        {"KEY_CLRMAP_3270_IU","Intensiv, Ungesch\u00FCtzt"},
        {"KEY_CLRMAP_3270_IP","Intensiv, Gesch\u00FCtzt"},
        {"KEY_CLRMAP_3270_II","Informationsanzeiger"},
        {"KEY_CLRMAP_5250_II","Informationsanzeiger"},
        {"KEY_CLRMAP_VT_EI","Fehleranzeiger"},
        {"KEY_CLRMAP_3270_GN","Gr\u00FCn"},
        {"KEY_CLRMAP_5250_GN","Gr\u00FCn"},
        {"KEY_CLRMAP_5250_FC","Feldfarbe"},
        {"KEY_CLRMAP_VT_BN","Normal"},
        {"KEY_CLRMAP_VT_BO","Fett"},
        {"KEY_CLRMAP_VT_BC","Grundfarbe"},
        {"KEY_CLRMAP_3270_EI","Fehleranzeiger"},
        {"KEY_CLRMAP_3270_EA","Erweiterter Hintergrund"},
        {"KEY_CLRMAP_5250_EI","Fehleranzeiger"},
        {"KEY_CLRMAP_VT_AB","Blau"},
        {"KEY_CLRMAP_VT_AG","Gr\u00FCn"},
        {"KEY_CLRMAP_VT_AP","Pink"},
        {"KEY_CLRMAP_VT_AR","Rot"},
        {"KEY_CLRMAP_VT_AT","T\u00FCrkis"},
        {"KEY_CLRMAP_VT_AW","Wei\u00DF"},
        {"KEY_CLRMAP_VT_AY","Gelb"},
        {"KEY_CLRMAP_VT_AI","Warnungsanzeiger"},
        {"KEY_CLRMAP_VT_AA","ANSI-Attribute"},
        {"KEY_CLRMAP_3270_DI","Standard Intensiv" },
        {"KEY_CLRMAP_3270_DF","Standard" },
        {"KEY_CLRMAP_3270_BL","Blau" },
        {"KEY_CLRMAP_3270_BA","Basisattribute"},
        {"KEY_CLRMAP_5250_BL","Blau" },
        {"KEY_CLRMAP_3270_AI","Warnungsanzeiger"},
        {"KEY_CLRMAP_5250_AI","Warnungsanzeiger"},
        {"KEY_CLRMAP_HINT2","Oder w\u00E4hlen Sie Kategorie/Element-Paare aus den unten angezeigten Listen aus."},
        {"KEY_CLRMAP_ADV", "Erweitert  >>" },
        {"KEY_CLRMAP_HINT","1. Klicken Sie in der Anzeige auf den Bereich, den Sie \u00E4ndern wollen."},
        {"KEY_CLRMAP_VT_HIS_BN","Protokoll Normal"},
        {"KEY_CLRMAP_VT_HIS_BO","Protokoll Fett"},
        {"KEY_CLR_REMAP_DEF_DLG_MSG1","Alle Ihre Farbzuordnungen werden auf die Standardeinstellungen zur\u00FCckgesetzt." },
        {"KEY_CLR_REMAP_DEF_DLG_MSG2","Klicken Sie zur Best\u00E4tigung auf 'OK'." },
        {"KEY_CLR_REMAP_DEF_DLG_TLE","Warnung" },
        {"KEY_CLRMAP_FOREGROUND","Vordergrund"},
        {"KEY_CLRMAP_CATEGORY","Kategorie:"},
        {"KEY_CLRMAP_RED","Rot"},
        {"KEY_CLRMAP_ERROR","Fehler"},
        {"KEY_CLRMAP_GREEN","Gr\u00FCn"},
        {"KEY_CLR_REMAP_DEF_DLG_OK","OK" },
        {"KEY_CLRMAP_SAMPLE","Beispiel"},
        {"KEY_CLR_REMAP_DEF_DLG_CANCEL","Abbrechen" },
        {"KEY_CLRMAP_ELEMENT","Element:"},
        {"KEY_CLRMAP_FG_COLOR","Vordergrundfarbe" },
        {"KEY_CLRMAP_BG_COLOR","Hintergrundfarbe" },
        {"KEY_CLRMAP_BASIC","<<  Basis"},
        {"KEY_CLRMAP_INPUTFORMAT","Formatfehler bei der Eingabe. Es wird eine ganze Zahl zwischen 0 und 255 erwartet."},
        {"KEY_CLRMAP_BACKGROUND","Hintergrund"},
    };
}
