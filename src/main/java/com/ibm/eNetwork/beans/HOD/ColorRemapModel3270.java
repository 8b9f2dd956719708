/*
 * Supplies the 3270 color table: base (4 attributes), extended (9) and OIA (5) categories in that
 * order, so absolute indices are 0-3, 4-12 and 13-17. The constructor fills the attribute arrays
 * with localized names from the Environment, short keys and foreground-packed default colors,
 * wraps them in categories and hands them to init. The OIA index methods derive their values from
 * the array lengths, which puts the background at the last index, 17.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

public class ColorRemapModel3270 extends ColorRemapModel {

    /**
     * Values 0 to 12 equal the absolute index of the attribute with the matching name: BASIC_* are
     * base slots 0-3, and EXT_BLUE 4 through EXT_DEFAULT 12 are base length 4 plus extended slots
     * 0-8.
     */
    public static final short BASIC_NORMAL_UNPROTECTED       = 0;
    public static final short BASIC_INTENSIFIED_UNPROTECTED  = 1;
    public static final short BASIC_NORMAL_PROTECTED         = 2;
    public static final short BASIC_INTENSIFIED_PROTECTED    = 3;
    public static final short EXT_BLUE                       = 4;
    public static final short EXT_GREEN                      = 5;
    public static final short EXT_PINK                       = 6;
    public static final short EXT_RED                        = 7;
    public static final short EXT_TURQUOISE                  = 8;
    public static final short EXT_WHITE                      = 9;
    public static final short EXT_YELLOW                     = 10;
    public static final short EXT_DEFAULT_INTENSIFIED        = 11;
    public static final short EXT_DEFAULT                    = 12;
    public static final short EXT_BLACK                      = 13;

   static final String COLOR_REMAP_MODEL3270_TRACE_NAME = "ColorRemapModel3270_Trace";

   /**
    * Static, so all instances share these arrays and each constructor call refills them with
    * objects built from its own Environment.
    */
   static final ColorRemapAttribute[] baseCategoryAttributes = new ColorRemapAttribute[4];
   static final ColorRemapAttribute[] extendedCategoryAttributes = new ColorRemapAttribute[9];
   static final ColorRemapAttribute[] oiaCategoryAttributes = new ColorRemapAttribute[5];

   static final ColorRemapCategory[] categories = new ColorRemapCategory[3];

  /**
   * Constructor for ColorRemapModel3270.
   */
    public ColorRemapModel3270(Environment env) {
    // super() runs with no categories yet; the color table exists only after the init call at the
    // end.
    super();

      baseCategoryAttributes[0] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_NU"),
                                 "bNU", toRGB(true,Color.green));
      baseCategoryAttributes[1] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_IU"),
                                 "bIU", toRGB(true,Color.red));
      baseCategoryAttributes[2] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_NP"),
                                 "bNP", toRGB(true,Color.cyan));
      baseCategoryAttributes[3] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_IP"),
                                 "bIP", toRGB(true,Color.white));

      // Defaults are packed with toRGB(true, ...), so only foreground bits are set.
      extendedCategoryAttributes[0] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_BL"),
                                 "eBL", toRGB(true,CUSTOMBLUE));
      extendedCategoryAttributes[1] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_GN"),
                                 "eGN", toRGB(true,Color.green));
      extendedCategoryAttributes[2] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_PK"),
                                 "ePK", toRGB(true,Color.magenta));
      extendedCategoryAttributes[3] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_RD"),
                                 "eRD", toRGB(true,Color.red));
      extendedCategoryAttributes[4] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_TQ"),
                                 "eTQ", toRGB(true,Color.cyan));
      extendedCategoryAttributes[5] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_WT"),
                                 "eWT", toRGB(true,Color.white));
      extendedCategoryAttributes[6] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_YW"),
                                 "eYW", toRGB(true,Color.yellow));
      extendedCategoryAttributes[7] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_DI"),
                                 "eDI", toRGB(true,Color.white));
      extendedCategoryAttributes[8] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_DF"),
                                 "eDF", toRGB(true,Color.green));

      // The last OIA attribute is the background.
      oiaCategoryAttributes[0] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_SI"),
                                 "oSI", toRGB(true,CUSTOMBLUE));
      oiaCategoryAttributes[1] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_II"),
                                 "oII", toRGB(true,Color.white));
      oiaCategoryAttributes[2] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_AI"),
                                 "oAI", toRGB(true,Color.yellow));
      oiaCategoryAttributes[3] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_EI"),
                                 "oEI", toRGB(true,Color.red));
      // Slot 4 is the OIA background, reached as absolute index 17 by getOIABackGroundIndex and by
      // getOIAIndex(OIA_BACKGROUND).
      oiaCategoryAttributes[4] = new ColorRemapAttribute(
                                 env.getMessage("clrmp","KEY_CLRMAP_3270_OB"),
                                 "oOB", toRGB(true,Color.black));



      // The category order here sets the absolute index layout that every index method depends on.
      categories[0] = new ColorRemapCategory(
               env.getMessage("clrmp","KEY_CLRMAP_3270_BA"),
               baseCategoryAttributes);
      categories[1] = new ColorRemapCategory(
               env.getMessage("clrmp","KEY_CLRMAP_3270_EA"),
               extendedCategoryAttributes);
      categories[2] = new ColorRemapCategory(
               env.getMessage("clrmp","KEY_CLRMAP_3270_OC"),
               oiaCategoryAttributes);

      // Must follow the filling above, since init sums attribute lengths and reads each default
      // color.
      super.init(categories);

    }

  /**
   * @see com.ibm.eNetwork.beans.HOD.HODBean#getTraceName()
   */
    public String getTraceName() {
    return COLOR_REMAP_MODEL3270_TRACE_NAME;
    }

    public int getOIAStartIndex() {
       // 4 + 9 = 13, the first OIA slot.
       return baseCategoryAttributes.length + extendedCategoryAttributes.length;
    }

    public int getOIAEndIndex() {
       // 4 + 9 + 5 - 1 = 17; getOiaAttributeType treats 13-17 as an inclusive range.
       return baseCategoryAttributes.length + extendedCategoryAttributes.length + oiaCategoryAttributes.length -1;
    }

    public int getOIABackGroundIndex() {
       // Equals the end index because the background is the last OIA attribute.
       return baseCategoryAttributes.length + extendedCategoryAttributes.length + oiaCategoryAttributes.length -1;
    }

    public int getOIAIndex(int id) {

        // Ids 0-4 map to 13-17 in order, e.g. OIA_ERRORS 3 gives 16; any other id gives -1, which
        // getOIAColor turns into null.
        switch (id) {

            case OIA_STATUS: {

                return getOIAStartIndex();

            }

            case OIA_INFORMATION: {

                return getOIAStartIndex() + 1;

            }

            case OIA_ATTENTION: {

                return getOIAStartIndex() + 2;

            }

            case OIA_ERRORS: {

                return getOIAStartIndex() + 3;

            }

            case OIA_BACKGROUND: {

                return getOIAStartIndex() + 4;

            }

        }

        return -1;

    }

}
