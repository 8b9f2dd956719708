/*
 * Supplies the 5250 color table: a field category of seven colors followed by an OIA category of
 * five, so absolute indices are 0-6 for fields and 7-11 for the OIA. The constructor fills the
 * attribute arrays with localized names, short keys and foreground-packed defaults, wraps them in
 * two categories and passes them to init. The OIA index methods derive their values from the array
 * lengths, which puts the background at 11.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

public class ColorRemapModel5250 extends ColorRemapModel {

    /**
     * Each value is the color's field category slot and, since that category comes first, also its
     * absolute index.
     */
    public static final short FIELD_GREEN               = 0;
    public static final short FIELD_WHITE               = 1;
    public static final short FIELD_RED                 = 2;
    public static final short FIELD_TURQUOISE           = 3;
    public static final short FIELD_YELLOW              = 4;
    public static final short FIELD_PINK                = 5;
    public static final short FIELD_BLUE                = 6;

   static final String COLOR_REMAP_MODEL5250_TRACE_NAME = "ColorRemapModel5250_Trace";
   /**
    * Static, so all instances share these arrays and each constructor call refills them.
    */
   static final ColorRemapAttribute[] fieldCategoryAttributes = new ColorRemapAttribute[7];
   static final ColorRemapAttribute[] oiaCategoryAttributes = new ColorRemapAttribute[5];
   static final ColorRemapCategory[] categories = new ColorRemapCategory[2];

    /**
     * Constructor for ColorRemapModel5250.
     */
    public ColorRemapModel5250(Environment env) {
    // super() runs with no categories yet; the color table exists only after init below.
    super();

      fieldCategoryAttributes[0] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_GN"),
                                   "fGN", toRGB(true,Color.green));
      fieldCategoryAttributes[1] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_WT"),
                                   "fWT", toRGB(true,Color.white));
      fieldCategoryAttributes[2] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_RD"),
                                   "fRD", toRGB(true,Color.red));
      fieldCategoryAttributes[3] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_TQ"),
                                   "fTQ", toRGB(true,Color.cyan));
      fieldCategoryAttributes[4] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_YW"),
                                   "fYW", toRGB(true,Color.yellow));
      fieldCategoryAttributes[5] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_PK"),
                                   "fPK", toRGB(true,Color.magenta));
      fieldCategoryAttributes[6] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_BL"),
                                   "fBL", toRGB(true,CUSTOMBLUE));

// The last OIA attribute is the background.
      oiaCategoryAttributes[0] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_SI"),
                                   "oSI",toRGB(true,CUSTOMBLUE));
      oiaCategoryAttributes[1] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_II"),
                                   "oII",toRGB(true,Color.white));
      oiaCategoryAttributes[2] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_AI"),
                                   "oAI",toRGB(true,Color.yellow));
      oiaCategoryAttributes[3] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_EI"),
                                   "oEI",toRGB(true,Color.red));
      // Background slot 4, absolute index 7 + 4 = 11.
      oiaCategoryAttributes[4] = new ColorRemapAttribute(
                                   env.getMessage("clrmp","KEY_CLRMAP_5250_OB"),
                                   "oOB",toRGB(true,Color.black));



      // The category order sets the absolute index layout the index methods depend on.
      categories[0] = new ColorRemapCategory(
               env.getMessage("clrmp","KEY_CLRMAP_5250_FC"),
               fieldCategoryAttributes);

      categories[1] = new ColorRemapCategory(
               env.getMessage("clrmp","KEY_CLRMAP_5250_OC"),
               oiaCategoryAttributes);


      // Must follow the filling above, since init sums attribute lengths and reads each default
      // color.
      super.init(categories);

    }

  /**
   * @see com.ibm.eNetwork.beans.HOD.HODBean#getTraceName()
   */
    public String getTraceName() {
        return COLOR_REMAP_MODEL5250_TRACE_NAME;
    }

    /**
     * @see com.ibm.eNetwork.beans.HOD.ColorRemapModel#getOIAStartIndex()
     */
    public int getOIAStartIndex() {
        // 7, the first OIA slot.
        return fieldCategoryAttributes.length;
    }

    /**
     * @see com.ibm.eNetwork.beans.HOD.ColorRemapModel#getOIAEndIndex()
     */
    public int getOIAEndIndex() {
        // 7 + 5 - 1 = 11, the inclusive end of the OIA range.
        return fieldCategoryAttributes.length + oiaCategoryAttributes.length -1;
    }

    /**
     * @see com.ibm.eNetwork.beans.HOD.ColorRemapModel#getOIABackGroundIndex()
     */
    public int getOIABackGroundIndex() {
        // Equals the end index because the background is the last OIA attribute.
        return fieldCategoryAttributes.length + oiaCategoryAttributes.length -1;
    }

    /**
     * @see com.ibm.eNetwork.beans.HOD.ColorRemapModel#getOIAIndex(int)
     */
    public int getOIAIndex(int id) {

        // Ids 0-4 map to 7-11, e.g. OIA_ATTENTION 2 gives 9; unknown ids give -1, which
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
