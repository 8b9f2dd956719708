/*
 * Supplies the English text for a color-mapping dialog as a fixed table of key/value pairs that
 * java.util.ResourceBundle hands out. ResourceBundle.getBundle picks this class for English
 * locales by its "_en" suffix, calls getContents the first time a key is looked up, and indexes
 * the rows. getString then returns the text stored for each key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written here. Lookup, key listing
 * and parent fallback come from the base class. A key missing here is searched in any parent
 * bundle, and if it is still not found getString throws MissingResourceException.
 */
public class clrmp_en extends ListResourceBundle
{
   /**
    * Each row is a pair: the String key first, then its display String. Row order does not matter
    * because the rows are loaded into a hash map. If a key appears twice, the later row wins. A
    * null key or value makes loading fail with NullPointerException. The comma after the last row
    * is legal in a Java array initializer.
    */
   static private final Object [][] contents = {
      {"KEY_CLRMAP_BLUE", "Blue"},
      {"KEY_CLRMAP_COLOR", "Color..."},
      {"KEY_CLRMAP_ASSIGN", "2. Select the color to be assigned."},
      {"KEY_CLRMAP_3270_YW", "Yellow"},
      {"KEY_CLRMAP_5250_YW", "Yellow"},
      {"KEY_CLRMAP_3270_WT", "White"},
      {"KEY_CLRMAP_5250_WT", "White"},
      {"KEY_CLRMAP_VT_SI", "Status Indicators"},
      {"KEY_CLRMAP_3270_TQ", "Turquoise"},
      {"KEY_CLRMAP_5250_TQ", "Turquoise"},
      {"KEY_CLRMAP_3270_SI", "Status Indicators"},
      {"KEY_CLRMAP_5250_SI", "Status Indicators"},
      {"KEY_CLRMAP_VT_OB", "OIA Background"},
      {"KEY_CLRMAP_VT_OC", "OIA Color"},
      {"KEY_CLRMAP_3270_RD", "Red"},
      {"KEY_CLRMAP_5250_RD", "Red"},
      {"KEY_CLRMAP_3270_PK", "Pink"},
      {"KEY_CLRMAP_5250_PK", "Pink"},
      {"KEY_CLRMAP_3270_OB", "OIA Background"},
      {"KEY_CLRMAP_3270_OC", "OIA Color"},
      {"KEY_CLRMAP_5250_OB", "OIA Background"},
      {"KEY_CLRMAP_5250_OC", "OIA Color"},
      {"KEY_CLRMAP_3270_NU", "Normal, Unprotected"},
      {"KEY_CLRMAP_3270_NP", "Normal, Protected"},
      {"KEY_CLRMAP_VT_II", "Information Indicators"},
      {"KEY_CLRMAP_3270_IU", "Intensified, Unprotected"},
      {"KEY_CLRMAP_3270_IP", "Intensified, Protected"},
      {"KEY_CLRMAP_3270_II", "Information Indicators"},
      {"KEY_CLRMAP_5250_II", "Information Indicators"},
      {"KEY_CLRMAP_VT_EI", "Error Indicators"},
      {"KEY_CLRMAP_3270_GN", "Green"},
      {"KEY_CLRMAP_5250_GN", "Green"},
      {"KEY_CLRMAP_5250_FC", "Field Color"},
      {"KEY_CLRMAP_VT_BN", "Normal"},
      {"KEY_CLRMAP_VT_BO", "Bold"},
      {"KEY_CLRMAP_VT_BC", "Base Color"},
      {"KEY_CLRMAP_3270_EI", "Error Indicators"},
      {"KEY_CLRMAP_3270_EA", "Extended Background"},
      {"KEY_CLRMAP_5250_EI", "Error Indicators"},
      {"KEY_CLRMAP_VT_AB", "Blue"},
      {"KEY_CLRMAP_VT_AG", "Green"},
      {"KEY_CLRMAP_VT_AP", "Pink"},
      {"KEY_CLRMAP_VT_AR", "Red"},
      {"KEY_CLRMAP_VT_AT", "Turquoise"},
      {"KEY_CLRMAP_VT_AW", "White"},
      {"KEY_CLRMAP_VT_AY", "Yellow"},
      {"KEY_CLRMAP_VT_AI", "Attention Indicators"},
      {"KEY_CLRMAP_VT_AA", "ANSI Attributes"},
      {"KEY_CLRMAP_3270_DI", "Default Intensified"},
      {"KEY_CLRMAP_3270_DF", "Default"},
      {"KEY_CLRMAP_3270_BL", "Blue"},
      {"KEY_CLRMAP_3270_BA", "Base Attributes"},
      {"KEY_CLRMAP_5250_BL", "Blue"},
      {"KEY_CLRMAP_3270_AI", "Attention Indicators"},
      {"KEY_CLRMAP_5250_AI", "Attention Indicators"},
      {"KEY_CLRMAP_HINT2", "Or select category/element pairs from lists below."},
      {"KEY_CLRMAP_ADV", "Advanced  >>"},
      {"KEY_CLRMAP_HINT", "1. On your screen, click the area you want to change"},
      {"KEY_CLRMAP_VT_HIS_BN", "History Normal"},
      {"KEY_CLRMAP_VT_HIS_BO", "History Bold"},
      {"KEY_CLR_REMAP_DEF_DLG_MSG1", "This will reset all your color mappings to default."},
      {"KEY_CLR_REMAP_DEF_DLG_MSG2", "Press OK to accept."},
      {"KEY_CLR_REMAP_DEF_DLG_TLE", "Warning"},
      {"KEY_CLRMAP_FOREGROUND", "Foreground"},
      {"KEY_CLRMAP_CATEGORY", "Category:"},
      {"KEY_CLRMAP_RED", "Red"},
      {"KEY_CLRMAP_ERROR", "Error"},
      {"KEY_CLRMAP_GREEN", "Green"},
      {"KEY_CLR_REMAP_DEF_DLG_OK", "OK"},
      {"KEY_CLRMAP_SAMPLE", "Sample"},
      {"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Cancel"},
      {"KEY_CLRMAP_ELEMENT", "Element:"},
      {"KEY_CLRMAP_FG_COLOR", "Foreground color"},
      {"KEY_CLRMAP_BG_COLOR", "Background color"},
      {"KEY_CLRMAP_BASIC", "<<  Basic"},
      {"KEY_CLRMAP_INPUTFORMAT", "Input-format error. An integer between 0 and 255 is expected."},
      {"KEY_CLRMAP_BACKGROUND", "Background"},
   };

   /**
    * ListResourceBundle calls this when the bundle is first queried, not on every lookup.
    */
   public Object[][] getContents()
   {
      // The static array itself is returned, so every call yields the same instance.
      return contents;
   }
}
