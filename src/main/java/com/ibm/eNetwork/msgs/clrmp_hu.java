package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Hungarian bundle, chosen for locales whose language is "hu". Its key set matches the French and
 * Italian bundles here. A key added to one of them but not to this one resolves through the parent
 * chain for Hungarian users.
 */
public class clrmp_hu extends ListResourceBundle {

    /**
     * Many keys share a value, for example the 3270, 5250 and VT color names. Keeping the keys
     * separate lets each terminal type's label be translated on its own, so do not merge them.
     * Every value is a String so that getString works; a value of any other type would make
     * getString throw ClassCastException. The KEY_CLRMAP_INPUTFORMAT text states the range 0 to
     * 255 literally. If the accepted range changes, this text and the matching text in the sibling
     * bundles all need the same edit.
     */
    private static final Object[][] contents = { { "KEY_CLRMAP_BLUE", "Kék"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_COLOR", "Szín..."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ASSIGN", "2. Válassza ki a hozzárendelni kívánt színt."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_YW", "Sárga"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_YW", "Sárga"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_WT", "Fehér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_WT", "Fehér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_SI", "Állapotjelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_TQ", "Türkiz"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_TQ", "Türkiz"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_SI", "Állapotjelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_SI", "Állapotjelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_OB", "OIA háttér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_OC", "OIA szín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_RD", "Vörös"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_RD", "Vörös"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_PK", "Rózsaszín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_PK", "Rózsaszín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_OB", "OIA háttér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_OC", "OIA szín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_OB", "OIA háttér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_OC", "OIA szín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_NU", "Normál, nem védett"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_NP", "Normál, védett"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_II", "Információs jelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_IU", "Intenzív, nem védett"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_IP", "Intenzív, védett"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_II", "Információs jelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_II", "Információs jelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_EI", "Hibajelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_GN", "Zöld"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_GN", "Zöld"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_FC", "Mezőszín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BN", "Normál"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BO", "Félkövér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_BC", "Alapszín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_EI", "Hibajelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_EA", "Kiterjesztett háttér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_EI", "Hibajelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AB", "Kék"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AG", "Zöld"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AP", "Rózsaszín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AR", "Vörös"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AT", "Türkiz"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AW", "Fehér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AY", "Sárga"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AI", "Figyelmeztetés jelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_AA", "ANSI attribútumok"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_DI", "Alapértelmezett intenzív"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_DF", "Alapértelmezett"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_BL", "Kék"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_BA", "Alapvető attribútumok"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_BL", "Kék"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_3270_AI", "Figyelmeztetés jelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_5250_AI", "Figyelmeztetés jelzők"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_HINT2", "Vagy válasszon kategória/elem párokat az alábbi listából."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ADV", "Továbbiak >>"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_HINT", "1. A képernyőn kattintson a módosítani kívánt területre"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_HIS_BN", "Történet normál"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_VT_HIS_BO", "Történet félkövér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_MSG1", "Ez minden színkiosztást visszaállít az alapértelmezésre."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_MSG2", "Nyomja meg az OK gombot az elfogadáshoz."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_TLE", "Figyelmeztetés"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_FOREGROUND", "Előtér"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_CATEGORY", "Kategória:"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_RED", "Vörös"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ERROR", "Hiba"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_GREEN", "Zöld"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_OK", "OK"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_SAMPLE", "Minta"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLR_REMAP_DEF_DLG_CANCEL", "Mégse"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_ELEMENT", "Elem:"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_FG_COLOR", "Előtérszín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BG_COLOR", "Háttérszín"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BASIC", "<< Alap"}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_INPUTFORMAT", "Bevitel formátumhiba. Az egész értéknek 0 és 255 közé kell esnie."}, //$NON-NLS-1$ //$NON-NLS-2$
                { "KEY_CLRMAP_BACKGROUND", "Háttér"}, //$NON-NLS-1$ //$NON-NLS-2$
            };
    /**
     * Returns the same static array every time, not a copy, so all instances of this bundle share
     * one table.
     */
    public Object[][] getContents() {
        return contents;
    }
}
