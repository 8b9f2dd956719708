/*
 * Supplies the text for the color-mapping screens as a ListResourceBundle, where each entry pairs
 * a String key with a String value. ResourceBundle.getBundle picks this class when a clrmp bundle
 * in this package is requested for a locale whose language is cs. The JDK calls getContents once,
 * copies the pairs into its own lookup map, and answers getString or getObject from that map. A
 * key missing here is looked up in the parent bundle chain, and a MissingResourceException follows
 * if no bundle has it. The same keys recur in clrmp_da and clrmp_de with other values.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Must stay public with a reachable no-arg constructor, because getBundle creates the class
 * reflectively from its fully qualified name. Renaming the class or moving it out of this package
 * therefore breaks the lookup for this language.
 */
public class clrmp_cs extends ListResourceBundle {
    /**
     * Application code does not call this; ListResourceBundle calls it the first time a key is
     * looked up on an instance. A null key or value in the result makes that load throw
     * NullPointerException. If a key appears twice, only its later row survives in the map.
     */
    public Object[][] getContents() {
        // Hands out the shared static array itself rather than a copy, so every instance reads the
        // same rows. ListResourceBundle only reads the array while building its map, so it does
        // not see changes made to the array after that first lookup.
        return contents;
        }

    private static final Object[][] contents = {
        {"KEY_CLRMAP_BLUE","Modr\u00E1"},   // $NON-NLS$
        {"KEY_CLRMAP_COLOR","Barva..."},    // $NON-NLS$
        {"KEY_CLRMAP_ASSIGN","2. Vyberte barvu, kter\u00E1 m\u00E1 b\u00FDt p\u0159i\u0159azena."},    // $NON-NLS$
        {"KEY_CLRMAP_3270_YW","\u017Dlut\u00E1"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_YW","\u017Dlut\u00E1"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_WT","B\u00EDl\u00E1"},    // $NON-NLS$
        {"KEY_CLRMAP_5250_WT","B\u00EDl\u00E1"},    // $NON-NLS$
        {"KEY_CLRMAP_VT_SI","Indik\u00E1tory stavu"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_TQ","Tyrkysov\u00E1"},    // $NON-NLS$
        {"KEY_CLRMAP_5250_TQ","Tyrkysov\u00E1"},    // $NON-NLS$
        {"KEY_CLRMAP_3270_SI","Indik\u00E1tory stavu"}, // $NON-NLS$
        {"KEY_CLRMAP_5250_SI","Indik\u00E1tory stavu"}, // $NON-NLS$
        {"KEY_CLRMAP_VT_OB","Podklad oblasti OIA"}, // $NON-NLS$   // $NON-NLS$
        {"KEY_CLRMAP_VT_OC","Barva oblasti OIA"}, // $NON-NLS$
        {"KEY_CLRMAP_3270_RD","\u010Cerven\u00E1"}, // $NON-NLS$
        {"KEY_CLRMAP_5250_RD","\u010Cerven\u00E1"}, // $NON-NLS$
        {"KEY_CLRMAP_3270_PK","R\u016F\u017Eov\u00E1"}, // $NON-NLS$
        {"KEY_CLRMAP_5250_PK","R\u016F\u017Eov\u00E1"}, // $NON-NLS$
        {"KEY_CLRMAP_3270_OB","Podklad oblasti OIA"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_OC","Barva oblasti OIA"}, // $NON-NLS$
        {"KEY_CLRMAP_5250_OB","Podklad oblasti OIA"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_OC","Barva oblasti OIA"}, // $NON-NLS$
        {"KEY_CLRMAP_3270_NU","Norm\u00E1ln\u00ED, nechr\u00E1n\u011Bn\u00E9"},  // $NON-NLS$
        {"KEY_CLRMAP_3270_NP","Norm\u00E1ln\u00ED, chr\u00E1n\u011Bn\u00E9"},// $NON-NLS$
        {"KEY_CLRMAP_VT_II","Informa\u010Dn\u00ED indik\u00E1tory"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_IU","Zv\u00FDrazn\u011Bn\u00ED, nechr\u00E1n\u011Bn\u00E9"},    // $NON-NLS$
        {"KEY_CLRMAP_3270_IP","Zv\u00FDrazn\u011Bn\u00ED, chr\u00E1n\u011Bn\u00E9"}, // $NON-NLS$
        {"KEY_CLRMAP_3270_II","Informa\u010Dn\u00ED indik\u00E1tory"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_II","Informa\u010Dn\u00ED indik\u00E1tory"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_EI","Indik\u00E1tory chyby"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_GN","Zelen\u00E1"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_GN","Zelen\u00E1"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_FC","Barva pole"},    // $NON-NLS$
        {"KEY_CLRMAP_VT_BN","Norm\u00E1ln\u00ED"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_BO","Tu\u010Dn\u00E9"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_BC","Z\u00E1kladn\u00ED barva"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_EI","Indik\u00E1tory chyby"}, // $NON-NLS$
        {"KEY_CLRMAP_3270_EA","Roz\u0161\u00ED\u0159en\u00E9 pozad\u00ED"}, // $NON-NLS$
        {"KEY_CLRMAP_5250_EI","Indik\u00E1tory chyby"}, // $NON-NLS$
        {"KEY_CLRMAP_VT_AB","Modr\u00E1"},  // $NON-NLS$
        {"KEY_CLRMAP_VT_AG","Zelen\u00E1"}, // $NON-NLS$
        {"KEY_CLRMAP_VT_AP","R\u016F\u017Eov\u00E1"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AR","\u010Cerven\u00E1"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_AT","Tyrkysov\u00E1"},  // $NON-NLS$
        {"KEY_CLRMAP_VT_AW","B\u00EDl\u00E1"},  // $NON-NLS$
        {"KEY_CLRMAP_VT_AY","\u017Dlut\u00E1"}, // $NON-NLS$
        {"KEY_CLRMAP_VT_AI","Indik\u00E1tory upozorn\u011Bn\u00ED"}, // $NON-NLS$
        {"KEY_CLRMAP_VT_AA","Atributy ANSI"},   // $NON-NLS$
        {"KEY_CLRMAP_3270_DI","P\u0159edvolba zv\u00FDrazn\u011Bn\u00ED" }, // $NON-NLS$
        {"KEY_CLRMAP_3270_DF","P\u0159edvolba" },   // $NON-NLS$
        {"KEY_CLRMAP_3270_BL","Modr\u00E1" },   // $NON-NLS$
        {"KEY_CLRMAP_3270_BA","Z\u00E1kladn\u00ED atributy"},   // $NON-NLS$
        {"KEY_CLRMAP_5250_BL","Modr\u00E1" },   // $NON-NLS$
        {"KEY_CLRMAP_3270_AI","Indik\u00E1tory upozorn\u011Bn\u00ED"},  // $NON-NLS$
        {"KEY_CLRMAP_5250_AI","Indik\u00E1tory upozorn\u011Bn\u00ED"},  // $NON-NLS$
        {"KEY_CLRMAP_HINT2","Nebo ze seznam\u016F n\u00ED\u017Ee vyberte dvojici kategorie/prvek."},    // $NON-NLS$
        {"KEY_CLRMAP_ADV", "Roz\u0161\u00ED\u0159en\u00E9  >>" },   // $NON-NLS$
        {"KEY_CLRMAP_HINT","1. Klepn\u011Bte na obrazovce na oblast, kterou chcete zm\u011Bnit."},   // $NON-NLS$
        {"KEY_CLRMAP_VT_HIS_BN","Historie - norm\u00E1ln\u00ED"},   // $NON-NLS$
        {"KEY_CLRMAP_VT_HIS_BO","Historie - tu\u010Dn\u00E9"},   // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_MSG1","Touto akc\u00ED se obnov\u00ED v\u0161echna mapov\u00E1n\u00ED barev na p\u0159edvolen\u00E1."},  // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_MSG2","Akci potvr\u010Fte stisknut\u00EDm tla\u010D\u00EDtka OK."},    // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_TLE","Varov\u00E1n\u00ED"},  // $NON-NLS$
        {"KEY_CLRMAP_FOREGROUND","Pop\u0159ed\u00ED"},  // $NON-NLS$
        {"KEY_CLRMAP_CATEGORY","Kategorie:"},   // $NON-NLS$
        {"KEY_CLRMAP_RED","\u010Cerven\u00E1"}, // $NON-NLS$
        {"KEY_CLRMAP_ERROR","Chyba"},   // $NON-NLS$
        {"KEY_CLRMAP_GREEN","Zelen\u00E1"}, // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_OK","OK"},  // $NON-NLS$
        {"KEY_CLRMAP_SAMPLE","Uk\u00E1zka"},    // $NON-NLS$
        {"KEY_CLR_REMAP_DEF_DLG_CANCEL","Zru\u0161it"}, // $NON-NLS$
        {"KEY_CLRMAP_ELEMENT","Prvek:"},    // $NON-NLS$
        {"KEY_CLRMAP_FG_COLOR","Barva pop\u0159ed\u00ED"},  // $NON-NLS$
        {"KEY_CLRMAP_BG_COLOR","Barva pozad\u00ED"},    // $NON-NLS$
        {"KEY_CLRMAP_BASIC","<<  Z\u00E1kladn\u00ED"},   // $NON-NLS$
        {"KEY_CLRMAP_INPUTFORMAT","Chyba vstupn\u00EDho form\u00E1tu. Je o\u010Dek\u00E1v\u00E1no cel\u00E9 \u010D\u00EDslo z intervalu 0 a\u017E 255."},    // $NON-NLS$
        {"KEY_CLRMAP_BACKGROUND","Pozad\u00ED"},    // $NON-NLS$

    };
}
