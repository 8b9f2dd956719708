/*
 * Builds the VT color remap model: three categories of color attributes (base, ANSI colors, OIA),
 * each attribute with a localized label, a fixed name and a default color value, all handed to
 * ColorRemapModel.init. The index helpers locate the OIA entries in the combined attribute order,
 * where base comes first (0 to 3), then ANSI (4 to 10), then OIA (11 to 15). The attribute and
 * category arrays are static, so every construction refills the same shared arrays before init
 * runs.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

public class ColorRemapModelVT extends ColorRemapModel {

    /**
     * The BASE_* values equal the positions in baseCategoryAttributes: 0 is vtbNU, 1 is vtbBD, 2
     * is vtbHisNU and 3 is vtbHisBD.
     */
    public static final short BASE_NORMAL = 0;
    public static final short BASE_BOLD = 1;

    public static final short BASE_HISTORY_NORMAL = 2;
    public static final short BASE_HISTORY_BOLD = 3;

    public static final short EXT_BLUE = 2;
    public static final short EXT_GREEN = 3;
    public static final short EXT_PINK = 4;
    public static final short EXT_RED = 5;
    public static final short EXT_TURQUOISE = 6;
    public static final short EXT_WHITE = 7;
    public static final short EXT_YELLOW = 8;

    static final String COLOR_REMAP_MODELVT_TRACE_NAME = "ColorRemapModelVT_Trace";

    /* define attributes type array */
    final static ColorRemapAttribute[] baseCategoryAttributes = new ColorRemapAttribute[4];
    /**
     * Array sizes fix the index arithmetic below: 4 base, 7 ANSI and 5 OIA attributes, 16 in all.
     */
    final static ColorRemapAttribute[] ansiColorCategoryAttributes = new ColorRemapAttribute[7];
    final static ColorRemapAttribute[] oiaCategoryAttributes = new ColorRemapAttribute[5];

    /* define categories array */
    final static ColorRemapCategory[] categories = new ColorRemapCategory[3];

    /**
     * Each label is looked up in the clrmp resource, while the second argument is a fixed
     * attribute name. init is called only after every slot is filled, so no category passes a null
     * attribute to the model.
     */
    public ColorRemapModelVT(Environment env) {
        /* attribute string is localize but attribute name is fixed */
        baseCategoryAttributes[0] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_BN"), "vtbNU", ColorRemapModel.toRGB(true, Color.green));
        baseCategoryAttributes[1] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_BO"), "vtbBD", ColorRemapModel.toRGB(true, Color.red));
        // Two toRGB results, one with false and one with true, are combined by bitwise OR into a
        // single default value.
        baseCategoryAttributes[2] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_HIS_BN"), "vtbHisNU", ColorRemapModel.toRGB(false, Color.lightGray) | ColorRemapModel.toRGB(true, Color.black));
        baseCategoryAttributes[3] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_HIS_BO"), "vtbHisBD", ColorRemapModel.toRGB(false, Color.white) | ColorRemapModel.toRGB(true, Color.black));

        ansiColorCategoryAttributes[0] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AB"), "aBL", ColorRemapModel.toRGB(true, ColorRemapModel.CUSTOMBLUE));
        ansiColorCategoryAttributes[1] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AG"), "aGN", ColorRemapModel.toRGB(true, Color.green));
        ansiColorCategoryAttributes[2] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AP"), "aPK", ColorRemapModel.toRGB(true, Color.magenta));
        ansiColorCategoryAttributes[3] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AR"), "aRD", ColorRemapModel.toRGB(true, Color.red));
        ansiColorCategoryAttributes[4] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AT"), "aTQ", ColorRemapModel.toRGB(true, Color.cyan));
        ansiColorCategoryAttributes[5] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AW"), "aWT", ColorRemapModel.toRGB(true, Color.white));
        ansiColorCategoryAttributes[6] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AY"), "aYW", ColorRemapModel.toRGB(true, Color.yellow));

        oiaCategoryAttributes[0] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_SI"), "oSI", ColorRemapModel.toRGB(true, ColorRemapModel.CUSTOMBLUE));
        oiaCategoryAttributes[1] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_II"), "oII", ColorRemapModel.toRGB(true, Color.white));
        oiaCategoryAttributes[2] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AI"), "oAI", ColorRemapModel.toRGB(true, Color.yellow));
        oiaCategoryAttributes[3] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_EI"), "oEI", ColorRemapModel.toRGB(true, Color.red));
        oiaCategoryAttributes[4] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_OB"), "oOB", ColorRemapModel.toRGB(true, Color.black));

        // Category order (base, ANSI, OIA) sets the order that the OIA index helpers count on.
        categories[0] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_VT_BC"), baseCategoryAttributes);
        categories[1] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_VT_AA"), ansiColorCategoryAttributes);
        categories[2] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_VT_OC"), oiaCategoryAttributes);

        super.init(categories);
    }

    public String getTraceName() {
        return COLOR_REMAP_MODELVT_TRACE_NAME;
    }

    /**
     * With 4 base and 7 ANSI attributes, the first OIA attribute (oSI) sits at index 11.
     */
    public int getOIAStartIndex() {
        /*
         * This is the start index in the attribute array for the OIA light in
         * ColorRemapModelVT The OIA Lights starts after the Base and ANSI
         * Color Categories
         */
        return baseCategoryAttributes.length + ansiColorCategoryAttributes.length;
    }

    /**
     * 4 + 7 + 5 - 1 = 15, the index of the last OIA attribute (oOB).
     */
    public int getOIAEndIndex() {
        /*
         * This is the end index in the attribute array for the OIA light in
         * ColorRemapModelVT
         */
        return baseCategoryAttributes.length + ansiColorCategoryAttributes.length + oiaCategoryAttributes.length - 1;
    }

    /**
     * Gives the same index as getOIAEndIndex, 15, so the last OIA attribute (oOB) serves as the
     * background.
     */
    public int getOIABackGroundIndex() {
        /*
         * This is the index in the attribute array for the OIA light
         * background attribute in ColorRemapModelVT
         */
        return baseCategoryAttributes.length + ansiColorCategoryAttributes.length + oiaCategoryAttributes.length - 1;
    }

    /**
     * Light constants 0 to 4 map to indices 11 to 15 in OIA array order. For example, 3 gives 14
     * (oEI). Any other constant returns -1.
     */
    public int getOIAIndex(int lightConstant) {
        /* This will map the OIA lights to VT OIA Indeces */

        switch (lightConstant) {
            case 0:
                return getOIAStartIndex();
            case 1:
                return getOIAStartIndex() + 1;
            case 2:
                return getOIAStartIndex() + 2;
            case 3:
                return getOIAStartIndex() + 3;
            case 4:
                return getOIAStartIndex() + 4;
            default:
                return -1;
        }
    }

}
