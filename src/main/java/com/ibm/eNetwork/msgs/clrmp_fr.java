package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * French color-mapping bundle. ResourceBundle.getBundle finds it by the _fr suffix on the base
 * name, so the class name must keep that suffix. The class must also stay public with its implicit
 * public no-argument constructor, because the loader creates it by reflection. A key not listed
 * here is looked up in the parent bundle chain. If no bundle in the chain has it, getString throws
 * MissingResourceException.
 */
public class clrmp_fr extends ListResourceBundle {

    /**
     * Each row is {key, value}, and keys must be Strings. Row order does not matter, because the
     * rows are loaded into a hash table. A repeated key replaces the earlier row without any
     * error, so the later row wins. A null key or value throws NullPointerException when the table
     * is first built, not when the class loads. The //$NON-NLS-1$ and //$NON-NLS-2$ markers mark
     * the first and second string literal on each line as not to be externalized, so keep them in
     * step if a row is split or joined.
     */
    private static final Object[][] contents = { { "KEY_CLRMAP_BLUE", "Bleu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_COLOR", "Couleur..."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ASSIGN", "2. Sélectionnez la couleur à affecter."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_YW", "Jaune"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_YW", "Jaune"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_WT", "Blanc"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_WT", "Blanc"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_SI", "Indicateurs d'état"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_TQ", "Turquoise"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_TQ", "Turquoise"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_SI", "Indicateurs d'état"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_SI", "Indicateurs d'état"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_OB", "Arrière-plan ZIO"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_OC", "Couleur ZIO"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_RD", "Rouge"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_RD", "Rouge"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_PK", "Rose"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_PK", "Rose"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_OB", "Arrière-plan ZIO"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_OC", "Couleur ZIO"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_OB", "Arrière-plan ZIO"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_OC", "Couleur ZIO"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_NU", "Normal, Non protégé"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_NP", "Normal, Protégé"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_II", "Indicateurs d'information"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_IU", "Intensifié, Non protégé"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_IP", "Intensifié, Protégé"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_II", "Indicateurs d'information"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_II", "Indicateurs d'information"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_EI", "Indicateurs d'erreur"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_GN", "Vert"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_GN", "Vert"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_FC", "Couleur de zone"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BN", "Normal"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BO", "Gras"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BC", "Couleurs de Base"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_EI", "Indicateurs d'erreur"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_EA", "Arrière-plan étendu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_EI", "Indicateurs d'erreur"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AB", "Bleu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AG", "Vert"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AP", "Rose"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AR", "Rouge"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AT", "Turquoise"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AW", "Blanc"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AY", "Jaune"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AI", "Indicateurs de mise en garde"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AA", "Attributs ANSI"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_DI", "Intensifié par défaut"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_DF", "Valeur par défaut"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_BL", "Bleu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_BA", "Attributs de base"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_BL", "Bleu"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_AI", "Indicateurs de mise en garde"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_AI", "Indicateurs de mise en garde"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_HINT2", "Ou sélectionnez des paires catégorie/Elément dans les listes ci-dessous."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ADV", "Avancé  >>"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_HINT", "1. Cliquez sur la zone de l'écran à modifier."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_HIS_BN", "Historique, Normal"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_HIS_BO", "Historique, Gras"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_MSG1", "Toutes les définitions de couleurs seront restaurées à leur valeur par défaut."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_MSG2", "Cliquez sur OK pour accepter."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_TLE", "Avertissement"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_FOREGROUND", "Avant-plan"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_CATEGORY", "Catégorie :"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_RED", "Rouge"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ERROR", "Erreur"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_GREEN", "Vert"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_OK", "OK"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_SAMPLE", "Exemple"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_CANCEL", "Annulation"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ELEMENT", "Elément :"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_FG_COLOR", "Couleur d'avant-plan"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BG_COLOR", "Couleur d'arrière-plan"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BASIC", "<<  Base"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_INPUTFORMAT", "Erreur dans le format d'entrée. La valeur doit être un entier compris entre 0 et 255."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BACKGROUND", "Arrière-plan"}, //$NON-NLS-1$ //$NON-NLS-2$
            };
    /**
     * ListResourceBundle calls this once, when it first builds its lookup table for this instance.
     * Changes made to the array after that are not seen by lookups. The return value must be a
     * non-null array of two-element rows.
     */
    public Object[][] getContents() {
        return contents;
    }
}
