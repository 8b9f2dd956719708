package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Italian bundle, used for locales whose language is "it". A country-specific locale such as it_CH
 * falls back to this class when no bundle with a country suffix exists. The key set here must stay
 * aligned with the French and Hungarian bundles so that Italian users do not silently get
 * parent-bundle text.
 */
public class clrmp_it extends ListResourceBundle {

    /**
     * The step numbers "1." and "2." in KEY_CLRMAP_HINT and KEY_CLRMAP_ASSIGN are part of the
     * strings themselves, so reordering the steps means editing the text. Runs of two spaces, as
     * in "Avanzato  >>" and "<<  Di base", are kept exactly as written and displayed as they are.
     * Short tokens such as OIA and ANSI are left untranslated, the same as in the other bundles.
     * Keys with identical Italian text, such as the 3270, 5250 and VT "Verde" rows, stay separate
     * rows so that each terminal type can be relabelled independently.
     */
    private static final Object[][] contents = { { "KEY_CLRMAP_BLUE", "Blu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_COLOR", "Colore..."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ASSIGN", "2. Selezionare il colore da assegnare."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_YW", "Giallo"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_YW", "Giallo"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_WT", "Bianco"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_WT", "Bianco"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_SI", "Indicatori Stato"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_TQ", "Turchese"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_TQ", "Turchese"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_SI", "Indicatori Stato"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_SI", "Indicatori Stato"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_OB", "Sfondo OIA"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_OC", "Colore OIA"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_RD", "Rosso"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_RD", "Rosso"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_PK", "Rosa"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_PK", "Rosa"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_OB", "Sfondo OIA"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_OC", "Colore OIA"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_OB", "Sfondo OIA"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_OC", "Colore OIA"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_NU", "Normale, non protetto"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_NP", "Normale, Protetto"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_II", "Indicatori Informazioni"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_IU", "Intensificato, non protetto"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_IP", "Intensificato, Protetto"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_II", "Indicatori Informazioni"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_II", "Indicatori Informazioni"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_EI", "Indicatori Errore"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_GN", "Verde"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_GN", "Verde"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_FC", "Colore campo"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BN", "Normale"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BO", "Grassetto"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BC", "Colore di base"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_EI", "Indicatori Errore"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_EA", "Sfondo esteso"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_EI", "Indicatori Errore"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AB", "Blu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AG", "Verde"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AP", "Rosa"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AR", "Rosso"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AT", "Turchese"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AW", "Bianco"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AY", "Giallo"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AI", "Indicatori Attenzione"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AA", "Attributi ANSI"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_DI", "Intensificato predefinito"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_DF", "Valore predefinito"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_BL", "Blu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_BA", "Attributi di base"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_BL", "Blu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_AI", "Indicatori Attenzione"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_AI", "Indicatori Attenzione"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_HINT2", "Oppure selezionare la coppia categoria/elemento negli elenchi riportati di seguito"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ADV", "Avanzato  >>"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_HINT", "1. Sullo schermo, selezionare l'area che si desidera modificare"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_HIS_BN", "Cronologia normale"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_HIS_BO", "Cronologia grassetto"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_MSG1", "Ripristinerà tutte le definizioni di colore come valori predefiniti."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_MSG2", "Per confermare, premere OK."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_TLE", "Attenzione"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_FOREGROUND", "Primo piano"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_CATEGORY", "Categoria:"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_RED", "Rosso"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ERROR", "Errore"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_GREEN", "Verde"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_OK", "OK"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_SAMPLE", "Campione"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_CANCEL", "Annulla"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ELEMENT", "Elemento:"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_FG_COLOR", "Colore primo piano"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BG_COLOR", "Colore sfondo"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BASIC", "<<  Di base"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_INPUTFORMAT", "Errore di immissione. Immettere un numero intero compreso tra 0 e 255."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BACKGROUND", "Sfondo"}, //$NON-NLS-1$ //$NON-NLS-2$
            };
    /**
     * Read once by ListResourceBundle to fill its lookup map. The returned array is the shared
     * static table itself, so each lookup afterwards uses the map, not this array.
     */
    public Object[][] getContents() {
        return contents;
    }
}
