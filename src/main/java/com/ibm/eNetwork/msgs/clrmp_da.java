/*
 * Holds the da-language text for the same color-mapping keys as clrmp_cs, again as a
 * ListResourceBundle whose getContents feeds the JDK's one-time key-to-value map.
 * ResourceBundle.getBundle loads it by class name when the requested locale's language is da, and
 * keys absent here fall back to the parent bundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Needs to stay public with a reachable no-arg constructor, because the bundle machinery creates
 * it reflectively from its name.
 */
public class clrmp_da extends ListResourceBundle {
    /**
     * Only ListResourceBundle calls this, once per instance, before it answers the first lookup.
     * Duplicate keys would collapse to the last row, and a null entry would make that load fail.
     */
    public Object[][] getContents() {
        // Returns the static array directly, so all instances share the same rows.
        return contents;
        }

    private static final Object[][] contents = {
        {"KEY_CLRMAP_BLUE","Bl\u00E5"},    // $NON-NLS$
        {"KEY_CLRMAP_COLOR","Farve..."},    // $NON-NLS$
        {"KEY_CLRMAP_ASSIGN","2. V\u00E6lg den farve, der skal tilknyttes."},    // $NON-NLS$
        {"KEY_CLRMAP_3270_YW","Gul"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_YW","Gul"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_WT","Hvid"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_WT","Hvid"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_SI","Statusindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_TQ","Turkis"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_TQ","Turkis"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_SI","Statusindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_SI","Statusindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_OB","OIA-baggrund"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_OC","OIA-farve"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_RD","R\u00F8d"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_RD","R\u00F8d"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_PK","Pink"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_PK","Pink"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_OB","OIA-baggrund"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_OC","OIA-farve"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_OB","OIA-baggrund"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_OC","OIA-farve"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_NU","Normal, ikke-beskyttet"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_NP","Normal, beskyttet"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_II","Oplysningsindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_IU","Forst\u00e6rket, ikke-beskyttet"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_IP","Forst\u00e6rket, beskyttet"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_II","Oplysningsindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_II","Oplysningsindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_EI","Fejlindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_GN","Gr\u00F8n"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_GN","Gr\u00F8n"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_FC","Feltfarve"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_BN","Normal"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_BO","Fed"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_BC","Grundfarve"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_EI","Fejlindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_EA","Udvidet baggrund"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_EI","Fejlindikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AB","Bl\u00E5"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AG","Gr\u00F8n"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AP","Pink"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AR","R\u00F8d"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AT","Turkis"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AW","Hvid"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AY","Gul"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AI","Attention-indikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AA","ANSI-attributter"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_DI","Standard forst\u00e6rket" },   // $NON-NLS$
        {"KEY_CLRMAP_3270_DF","Standard" },   // $NON-NLS$
        {"KEY_CLRMAP_3270_BL","Bl\u00E5" },   // $NON-NLS$
        {"KEY_CLRMAP_3270_BA","Basisattributter"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_BL","Bl\u00E5" },   // $NON-NLS$
        {"KEY_CLRMAP_3270_AI","Attention-indikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_AI","Attention-indikatorer"},   // $NON-NLS$
        {"KEY_CLRMAP_HINT2","Eller v\u00E6lg kategori/elementpar fra listen nedenfor."},    // $NON-NLS$
        {"KEY_CLRMAP_ADV", "Avanceret  >>" },   // $NON-NLS$
        {"KEY_CLRMAP_HINT","1. Klik p\u00E5 det sk\u00E6rmomr\u00E5de, du vil \u00E6ndre."},   // $NON-NLS$
        {"KEY_CLRMAP_VT_HIS_BN","Historik, normal"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_HIS_BO","Historik, fed"},   // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_MSG1","Alle farvedefinitioner nulstilles."},    // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_MSG2","V\u00e6lg OK for at acceptere."},    // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_TLE","Advarsel"},   // $NON-NLS$
        {"KEY_CLRMAP_FOREGROUND","Forgrund"},   // $NON-NLS$
        {"KEY_CLRMAP_CATEGORY","Kategori:"},   // $NON-NLS$
        {"KEY_CLRMAP_RED","R\u00F8d"},   // $NON-NLS$
        {"KEY_CLRMAP_ERROR","Fejl"},   // $NON-NLS$
        {"KEY_CLRMAP_GREEN","Gr\u00F8n"},   // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_OK","OK"},   // $NON-NLS$
        {"KEY_CLRMAP_SAMPLE","Eksempel"},   // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_CANCEL","Annull\u00e9r "},   // $NON-NLS$
        {"KEY_CLRMAP_ELEMENT","Element:"},   // $NON-NLS$
        {"KEY_CLRMAP_FG_COLOR","Forgrundsfarve"},   // $NON-NLS$
        {"KEY_CLRMAP_BG_COLOR","Baggrundsfarve"},   // $NON-NLS$
        {"KEY_CLRMAP_BASIC","<<  Basisfarve"},   // $NON-NLS$
        {"KEY_CLRMAP_INPUTFORMAT","Fejl ved inputformat. Heltal mellem 0 og 255 forventet."},    // $NON-NLS$
        {"KEY_CLRMAP_BACKGROUND","Baggrund"},    // $NON-NLS$

    };
}
