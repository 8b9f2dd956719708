/*
 * Holds the topology application's display settings as string properties: a user table backed by a
 * default table, with every name that begins with "D" handed to a separate details-settings
 * object. Typed helpers sit on top of the strings: booleans are "1" or "0", fonts go through
 * IhsFont, and colors are signed decimal ARGB integers stored under a scheme base key plus a
 * status id. Status values for three schemes are normalized and mapped back to a color with a
 * label and an abbreviation. Callers store values and then call a change method to notify
 * observers; postLoadSchemeProcessing follows each scheme load.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.action.IhsNoteAction;
import com.syrerio.ihs.client.download.Ihs_SFM_HistoricalFilter;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsFont;
import com.syrerio.ihs.client.view.IhsDrawingUtility;
import com.syrerio.ihs.client.view.IhsLabelSymbol;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Properties;
import java.util.Vector;

/**
 * This class used to maintain information about the current settings used within the TopologyView application.
 * For example, information such as the font used to display text is maintained here.
 *
 * This is an observable class. Other objects that have changed methods use these changed methods to note that fact.
 * Here, the change methods are called which cause this object to notify its observers.
 */

public class IhsTopologySettings extends Observable
{
   private static final String COPYRIGHT =
          "Licensed Materials-Property Example Vendor\n" +
          "5697-GEM\n" +
          "(c)Example Vendor 1997,2001\n" +
          "All rights reserved";

   /**
    * Default value of STATUS_SCHEME, meaning no scheme has been chosen yet.
    * postLoadSchemeProcessing replaces it with the status scheme list's default. While it is set,
    * getMappedPropertyObject(int) returns null and isStatusGood returns false, because it matches
    * none of the three scheme names.
    */
   public static final String UNDEFINED   = "UNDEFINED";
   /**
    * Each color string is the decimal form of java.awt.Color.getRGB, which sets the alpha byte to
    * 0xFF, so the values are negative: BLACK is "-16777216", WHITE is "-1" and GREEN (0x00a200) is
    * "-16735744". These fields are computed at class initialization rather than being compile-time
    * constants, so any static field that copies them, such as the DEFAULT_ color fields, must be
    * declared after them in the file.
    */
   public static final String BLACK       = getColorString(0x000000);
   public static final String BLUE        = getColorString(0x0000ff);
   public static final String RED         = getColorString(0xff0000);
   public static final String PINK        = getColorString(0xff00ff);
   public static final String GREEN       = getColorString(0x00a200);
   public static final String CYAN        = getColorString(0x00ffff);
   public static final String YELLOW      = getColorString(0xffff00);
   public static final String WHITE       = getColorString(0xffffff);
   public static final String DARKGRAY    = getColorString(0x808080);
   public static final String DARKRED     = getColorString(0x800000);
   public static final String DARKPINK    = getColorString(0x800080);
   public static final String DARKBLUE    = getColorString(0x000080);
   public static final String DARKCYAN    = getColorString(0x008080);
   public static final String DARKGREEN   = getColorString(0x008000);
   public static final String DARKYELLOW  = getColorString(0x808000);
   public static final String DARKORANGE  = getColorString(0xD2691E);
   public static final String BROWN       = getColorString(0x8B4513);
   public static final String PALEGRAY    = getColorString(0xB9B9B9);
   public static final String LIGHTGREEN  = getColorString(0x3CFA28);
   public static final String LIGHTBLUE   = getColorString(0x19A2E2);
   public static final String LIGHTPINK   = getColorString(0xF5CEF5);
   public static final String LIGHTCYAN   = getColorString(0xC0FFFF);
   public static final String YELLOWGREEN = getColorString(0xAADC00);
   public static final String LIGHTRED    = getColorString(0xE18000);
   public static final String LIGHTBROWN  = getColorString(0xDEA520);
   public static final String BEIGE       = getColorString(0xFFFFA5);
   public static final String ORANGE      = getColorString(0xFFA500);
   public static final String SALMON      = getColorString(0xFFAFAF);
   public static final String GOLD        = getColorString(0xFFD700);

   /* list of colors offered within the topology application */
   public static final String[] COLORS =
   {
      BLACK,
      DARKRED,
      DARKPINK,
      DARKBLUE,
      DARKCYAN,
      DARKGREEN,
      DARKYELLOW,
      DARKORANGE,
      BROWN,
      DARKGRAY,

      RED,
      PINK,
      BLUE,
      CYAN,
      GREEN,
      YELLOW,
      ORANGE,
      LIGHTRED,
      PALEGRAY,
      SALMON,

      LIGHTPINK,
      LIGHTBLUE,
      LIGHTCYAN,
      LIGHTGREEN,
      BEIGE,
      GOLD,
      LIGHTBROWN,

      WHITE
   };

   /* property names that can be used in method calls */
   public static final String SHOW_NODE_LABELS         = "T100";
   /**
    * The property names are opaque keys. What matters is that they begin with "T": getProperty,
    * setProperty, getDefaultProperty, setDefaultProperty and remove therefore route them to this
    * object's own tables, while every name that starts with "D" goes to the details settings.
    */
   public static final String SHOW_LINK_LABELS         = "T101";
   public static final String SHOW_ICONS               = "T102";
   public static final String AUTO_REFRESH             = "T103";

   /**
    * Holds one of NGMF_SCHEME, TEC_SCHEME, NV6K_SCHEME or UNDEFINED. getMappedPropertyObject and
    * isStatusGood read it on every call, so a new value changes status colors at once. setProperty
    * notifies no one, so observers hear of the change only when a caller invokes a change method
    * such as colorSchemeChanged.
    */
   public static final String STATUS_SCHEME            = "T104";
   public static final String LABEL_FOREGROUND_COLOR   = "T105";
   public static final String FREE_TEXT_FOREGROUND_COLOR = "T106";
   /**
    * Stored as the string "5" by default. Nothing in this class parses it, so any numeric check
    * happens where it is read.
    */
   public static final String REFRESH_DELAY            = "T107";

   /**
    * VIEW_BACKGROUND defaults to IMAGE, with SOLID_COLOR as the other value defined beside it.
    * VIEW_BACKGROUND_COLOR holds a color string in the getColorString format, and
    * viewSettingsChanged is the notification for both keys.
    */
   public static final String VIEW_BACKGROUND          = "T108";

   public static final String VIEW_BACKGROUND_COLOR    = "T109";

   /**
    * Filter values are plain strings that this class only stores, defaults and compares.
    * filtersChanged is the notification for a change to any of the six.
    */
   public static final String NGMF_USER_STATUS_FILTER  = "T111";
   public static final String TEC_USER_STATUS_FILTER   = "T112";
   public static final String NV6K_USER_STATUS_FILTER  = "T113";

   public static final String NGMF_BASE_STATUS_FILTER  = "T114";
   public static final String TEC_BASE_STATUS_FILTER   = "T115";
   public static final String NV6K_BASE_STATUS_FILTER  = "T116";

   public static final String COMPANY_NAME             = "T117";

   /**
    * The font keys are listed in isFontPropertyName. Only names on that list are converted to
    * java.awt.Font by getPropertyObject(String) and getDefaultPropertyObject(String), or accepted
    * by setPropertyObject(String, Object). Their defaults are strings such as "Dialog*Plain*12*",
    * built from the DEFAULT_FONT_ fields.
    */
   public static final String TREE_VIEW_FONT           = "T118";
   public static final String TOPOLOGY_VIEW_FONT       = "T119";

   public static final String DETAILS_VIEW_FONT        = "T120";

   public static final String VIEW_LIST_FONT           = "T121";
   public static final String TOOLBARS_FONT            = "T122";

   public static final String INFORMATION_AREAS_FONT   = "T123";
   public static final String OTHER_FONT               = "T124";

   /**
    * The truncation settings are four separate on/off flags rather than one choice. Nothing in
    * this class keeps them exclusive, and the defaults turn on only RIGHT_TRUNCATION.
    */
   public static final String RIGHT_TRUNCATION         = "T125";
   public static final String FLYOVER_TEXT             = "T126";

   public static final String COLUMNAR_DATA_FONT       = "T127";
   public static final String FREE_TEXT_FONT           = "T128";

   /**
    * BEEP and the ALERT_ keys are boolean strings read through getBoolean. Their defaults are ON,
    * except ALERT_USER_STATUS, which is OFF.
    */
   public static final String BEEP                     = "T129";
   public static final String LEFT_TRUNCATION          = "T130";
   public static final String NONE_TRUNCATION          = "T131";

   /**
    * OVERRIDE_NORMAL_LINK_COLOR is a boolean string whose default "0" equals OFF, so getBoolean
    * reports false until it is set. NORMAL_LINK_COLOR defaults to BLACK.
    */
   public static final String NORMAL_LINK_COLOR          = "T132";
   public static final String OVERRIDE_NORMAL_LINK_COLOR = "T133";

   public static final String MENUS_FONT                 = "T134";
   public static final String LOG_FONT                   = "T135";

   public static final String EXPANDED_LABEL_FOREGROUND_COLOR = "T136";
   public static final String EXPANDED_LABEL_BACKGROUND_COLOR = "T137";
   public static final String EXPANDED_LABEL_FONT             = "T138";

   public static final String ALERT_SATISFACTORY       = "T139";
   public static final String ALERT_NOTSATISFACTORY    = "T140";
   public static final String ALERT_USER_STATUS        = "T141";

   public static final String NOTE_ACTION_BASE         = "T142";
   public static final String NOTE_TEXT_BASE           = "T143";

   /**
    * OPEN_TOPO defaults to "1", which equals ON, so getBoolean(OPEN_TOPO) is true on a fresh
    * object.
    */
   public static final String OPEN_TOPO                = "T144";

   /**
    * The default for this key is not a constant. reusableLoadDefaultProperties asks IhsProduct for
    * the product-level flag named by DISPLAY_SAT_STATUS_COLOR_STRING and falls back to
    * DEFAULT_DISPLAY_SAT_STATUS_COLOR.
    */
   public static final String DISPLAY_SAT_STATUS_COLOR = "T147";

   /**
    * MAX_WRAPPED_LINES is stored as the string "3" and is not parsed here. WRAP_TRUNCATION is one
    * more of the separate truncation flags.
    */
   public static final String WRAP_TRUNCATION          = "T149";
   public static final String MAX_WRAPPED_LINES        = "T150";

   /**
    * Scheme names are compared with String.equals, so matching is exact and case sensitive. The
    * NV6K scheme is stored as "NV6000", not as "NV6K".
    */
   public static final String NGMF_SCHEME = "NGMF";
   public static final String TEC_SCHEME  = "TEC";
   public static final String NV6K_SCHEME = "NV6000";

   /**
    * Values for VIEW_BACKGROUND. The default is IMAGE.
    */
   public static final String SOLID_COLOR = "Solid";
   public static final String IMAGE       = "Image";

   /**
    * Booleans are stored as these two strings. getBooleanValue treats only an exact "1" as true,
    * so "true", "yes" or "2" all read as false. setProperty trims values, so " 1 " reads as true
    * once it is stored.
    */
   public static final String ON  = "1";
   public static final String OFF = "0";

   // fields used to set and query the display_sat_status_color property.
   // Note that there is no corresponding preference constant for this.
   private static final String DISPLAY_SAT_STATUS_COLOR_STRING = "Display_Sat_Status_Color";

   // The default font name to be used if a more specific default font cannot be found.
   public static final String DEFAULT_FONT_NAME = "Dialog";

   // The default font style to be used if a more specific default font cannot be found.
   public static final String DEFAULT_FONT_STYLE = "Plain";

   // The default font size to be used if a more specific default font cannot be found.
   public static final String DEFAULT_FONT_SIZE = "12";

   // color property base used when querying for the current color for each status
   public static final String BASE_STATUS_COLOR = DETAILS_VIEW_FONT;

   // constant numerical identifiers used for specific statuses.
   public static final int BASE_STATUS_NGMF_SATISFACTORY           = 0;
   /**
    * Scheme ids for NGMF, which are also the suffixes of its color keys: id 5 is stored under
    * BASE_STATUS_COLOR + 5, that is "T1205". These ids differ from the normalized values that
    * getMappedPropertyObject and isStatusGood take. getNormalizedStatus converts an id to its
    * normalized value (MEDIUM_SATISFACTORY 1 becomes 2), and getMappedPropertyObject converts it
    * back.
    */
   public static final int BASE_STATUS_NGMF_MEDIUM_SATISFACTORY    = 1;
   public static final int BASE_STATUS_NGMF_LOW_SATISFACTORY       = 2;
   public static final int BASE_STATUS_NGMF_INTERMEDIATE           = 3;
   public static final int BASE_STATUS_NGMF_DEGRADED               = 4;
   public static final int BASE_STATUS_NGMF_LOW_UNSATISFACTORY     = 5;
   public static final int BASE_STATUS_NGMF_SEVERELY_DEGRADED      = 6;
   public static final int BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY  = 7;
   public static final int BASE_STATUS_NGMF_UNSATISFACTORY         = 8;
   public static final int BASE_STATUS_NGMF_UNKNOWN                = 9;
   public static final int BASE_STATUS_NGMF_DELETED                = 10;
   public static final int BASE_STATUS_NGMF_SCHEDULED              = 11;
   public static final int BASE_STATUS_NGMF_IBM_POSITIVE4          = 12;
   public static final int BASE_STATUS_NGMF_IBM_POSITIVE5          = 13;
   public static final int BASE_STATUS_NGMF_IBM_POSITIVE6          = 14;
   public static final int BASE_STATUS_NGMF_IBM_POSITIVE7          = 15;
   public static final int BASE_STATUS_NGMF_IBM_POSITIVE8          = 16;
   public static final int BASE_STATUS_NGMF_IBM_NEGATIVE3          = 17;
   public static final int BASE_STATUS_NGMF_IBM_NEGATIVE4          = 18;
   public static final int BASE_STATUS_NGMF_IBM_NEGATIVE5          = 19;
   public static final int BASE_STATUS_NGMF_IBM_NEGATIVE6          = 20;
   public static final int BASE_STATUS_NGMF_IBM_NEGATIVE7          = 21;
   public static final int BASE_STATUS_NGMF_IBM_NEGATIVE8          = 22;
   public static final int BASE_STATUS_NGMF_USER_POSITIVE1         = 23;
   public static final int BASE_STATUS_NGMF_USER_POSITIVE2         = 24;
   public static final int BASE_STATUS_NGMF_USER_POSITIVE3         = 25;
   public static final int BASE_STATUS_NGMF_USER_POSITIVE4         = 26;
   public static final int BASE_STATUS_NGMF_USER_POSITIVE5         = 27;
   public static final int BASE_STATUS_NGMF_USER_POSITIVE6         = 28;
   public static final int BASE_STATUS_NGMF_USER_POSITIVE7         = 29;
   public static final int BASE_STATUS_NGMF_USER_POSITIVE8         = 30;
   public static final int BASE_STATUS_NGMF_USER_NEGATIVE1         = 31;
   public static final int BASE_STATUS_NGMF_USER_NEGATIVE2         = 32;
   public static final int BASE_STATUS_NGMF_USER_NEGATIVE3         = 33;
   public static final int BASE_STATUS_NGMF_USER_NEGATIVE4         = 34;
   public static final int BASE_STATUS_NGMF_USER_NEGATIVE5         = 35;
   public static final int BASE_STATUS_NGMF_USER_NEGATIVE6         = 36;
   public static final int BASE_STATUS_NGMF_USER_NEGATIVE7         = 37;
   public static final int BASE_STATUS_NGMF_USER_NEGATIVE8         = 38;

   /**
    * TEC color keys reuse the string of VIEW_LIST_FONT as their prefix, so TEC_WARNING (3) is
    * stored under "T1213". The status number is appended with no separator.
    */
   public static final String BASE_STATUS_TEC_COLOR       = VIEW_LIST_FONT;
   /**
    * TEC ids run from 0 to 8. Their normalized values do not follow the same order: SEVERE (5)
    * normalizes to 16, while CRITICAL (6) normalizes to 15.
    */
   public static final int BASE_STATUS_TEC_NORMAL         = 0;
   public static final int BASE_STATUS_TEC_INFORMATIONAL  = 1;
   public static final int BASE_STATUS_TEC_HARMLESS       = 2;
   public static final int BASE_STATUS_TEC_WARNING        = 3;
   public static final int BASE_STATUS_TEC_MINOR          = 4;
   public static final int BASE_STATUS_TEC_SEVERE         = 5;
   public static final int BASE_STATUS_TEC_CRITICAL       = 6;
   public static final int BASE_STATUS_TEC_FATAL          = 7;
   public static final int BASE_STATUS_TEC_UNKNOWN        = 8;

   /**
    * NV6K color keys reuse the string of TOOLBARS_FONT, which gives keys "T1220" to "T1227" for
    * the eight ids below.
    */
   public static final String BASE_STATUS_NV6K_COLOR      = TOOLBARS_FONT;
   /**
    * NV6K ids run from 0 to 7. getNormalizedStatus sends them to 1, 3, 7, 10, 15, 20, 37 and 46,
    * in that order.
    */
   public static final int BASE_STATUS_NV6K_NORMAL        = 0;
   public static final int BASE_STATUS_NV6K_ACKNOWLEDGED  = 1;
   public static final int BASE_STATUS_NV6K_UNMANAGED     = 2;
   public static final int BASE_STATUS_NV6K_MARGINAL      = 3;
   public static final int BASE_STATUS_NV6K_CRITICAL      = 4;
   public static final int BASE_STATUS_NV6K_UNKNOWN       = 5;
   public static final int BASE_STATUS_NV6K_USER1         = 6;
   public static final int BASE_STATUS_NV6K_USER2         = 7;

   // default values for each of the preferences.

   // show node labels is set to true by default.
   public static final String DEFAULT_SHOW_NODE_LABELS      = ON;

   // show link labels is set to true by default.
   public static final String DEFAULT_SHOW_LINK_LABELS      = ON;

   // show icons is set to true by default.
   public static final String DEFAULT_SHOW_ICONS            = ON;

   // are the last characters stripped from long strings by default?
   public static final String DEFAULT_RIGHT_TRUNCATION          = "1";

   // are first characters stripped from long strings by default?
   public static final String DEFAULT_LEFT_TRUNCATION           = "0";

   // are strings ever truncated? default: no
   public static final String DEFAULT_NONE_TRUNCATION           = "0";

   // are strings wrapped on multiple lines ? default: no
   public static final String DEFAULT_WRAP_TRUNCATION           = "0";

   // value of maximum wrapped lines field
   public static final String DEFAULT_MAX_WRAPPED_LINES         = "3";

   /* Should auto-refresh be on? */
   public static final String DEFAULT_AUTO_REFRESH              = ON;

   /* by default, a beep is given when an alert condition occurs. */
   public static final String DEFAULT_BEEP                      = ON;

   /* by default, alerts are on for satisfactory and not satisfactory, off for user status. */
   public static final String DEFAULT_ALERT_SATISFACTORY        = ON;
   public static final String DEFAULT_ALERT_NOTSATISFACTORY     = ON;
   public static final String DEFAULT_ALERT_USER_STATUS         = OFF;

   /* by default, flyover text isn't displayed in the topology. */
   public static final String DEFAULT_FLYOVER_TEXT              = OFF;

   /* there is no default status scheme */
   public static final String DEFAULT_STATUS_SCHEME             = UNDEFINED;

   /* by default, the node label foreground is black. */
   public static final String DEFAULT_LABEL_FOREGROUND_COLOR    = BLACK;

   /* by default, the free text foreground is black. */
   public static final String DEFAULT_FREE_TEXT_FOREGROUND_COLOR = BLACK;

   /* by default, the expanded label foreground is black. */
   public static final String DEFAULT_EXPANDED_LABEL_FOREGROUND_COLOR = BLACK;

   /* by default, the expanded label background is pale gray. */
   public static final String DEFAULT_EXPANDED_LABEL_BACKGROUND_COLOR = PALEGRAY;

   /* by default, labels are displayed in the dialog font, plain, size 12 */
   public static final String DEFAULT_LABEL_FONT                = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                  DEFAULT_FONT_SIZE + "*");

   /* The default automatic refresh delay is five. */
   public static final String DEFAULT_REFRESH_DELAY             = "5";

   /* The default view background is a graphic. */
   public static final String DEFAULT_VIEW_BACKGROUND         = IMAGE;
   /**
    * Stored as the getColorString form of white, "-1", because alpha, red, green and blue are all
    * 0xFF.
    */
   public static final String DEFAULT_VIEW_BACKGROUND_COLOR   = WHITE;

   /* the company name defaults to a placeholder. */
   public static final String DEFAULT_COMPANY_NAME            = "ABC Corp";

   /* By default, the menu font is displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_MENUS_FONT              = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, the tree view is displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_TREE_VIEW_FONT          = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, label text is displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_TOPOLOGY_VIEW_FONT      = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, information in the details view is displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_DETAILS_VIEW_FONT       = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, items in the view list are displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_VIEW_LIST_FONT          = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, items in the toolbars are displayed in the Dialog font, plain, size 10. */
   public static final String DEFAULT_TOOLBARS_FONT           = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 "10" + "*");

   /* By default, log text is displayed in the Monospaced font, plain, size 12. */
   public static final String DEFAULT_LOG_FONT                = ("Monospaced*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, text in the information areas is displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_INFORMATION_AREAS_FONT  = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, columnar output is displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_COLUMNAR_DATA_FONT      = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, FreeTxt info is displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_FREE_TEXT_FONT          = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

  /* By default, expanded labels are displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_EXPANDED_LABEL_FONT     = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* By default, all other text is displayed in the Dialog font, plain, size 12. */
   public static final String DEFAULT_OTHER_FONT              = (DEFAULT_FONT_NAME + "*" + DEFAULT_FONT_STYLE + "*" +
                                                                 DEFAULT_FONT_SIZE + "*");

   /* the default color for normal links is black */
   public static final String DEFAULT_NORMAL_LINK_COLOR          = BLACK;

   /* By default, don't override the color of normal links */
   public static final String DEFAULT_OVERRIDE_NORMAL_LINK_COLOR = "0";

   /* By default, open topology is on. */
   public static final String DEFAULT_OPEN_TOPO = "1";

   /* By default, the satisfactory status color is not displayed. */
   public static final String DEFAULT_DISPLAY_SAT_STATUS_COLOR = IhsTopologySettings.OFF;

   /* Default status filters. */
   public static final String DEFAULT_NGMF_USER_STATUS_FILTER  = "0x0";
   /**
    * User filters default to "0x0" and base filters to digit strings. This class stores and
    * defaults them without reading their contents.
    */
   public static final String DEFAULT_TEC_USER_STATUS_FILTER   = "0x0";
   public static final String DEFAULT_NV6K_USER_STATUS_FILTER  = "0x0";
   public static final String DEFAULT_NGMF_BASE_STATUS_FILTER  = "100110101100000000000000000000000000000";
   public static final String DEFAULT_TEC_BASE_STATUS_FILTER   = "111111111";
   public static final String DEFAULT_NV6K_BASE_STATUS_FILTER  = "11111111";

   /* by default, the NGMF statuses are the following colors.
      Access a statuses color by the combination of BASE_STATUS_COLOR and the status.
    */
   public static final String DEFAULT_BASE_STATUS_NGMF_SATISFACTORY          = GREEN;
   /**
    * Default NGMF colors, indexed by the ids above. Several ids share a color (DEGRADED and
    * LOW_UNSATISFACTORY are both YELLOW), so two statuses can look the same on screen. The label
    * and abbreviation fetched with each color tell them apart.
    */
   public static final String DEFAULT_BASE_STATUS_NGMF_MEDIUM_SATISFACTORY   = LIGHTGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_LOW_SATISFACTORY      = CYAN;
   public static final String DEFAULT_BASE_STATUS_NGMF_INTERMEDIATE          = LIGHTCYAN;
   public static final String DEFAULT_BASE_STATUS_NGMF_DEGRADED              = YELLOW;
   public static final String DEFAULT_BASE_STATUS_NGMF_LOW_UNSATISFACTORY    = YELLOW;
   public static final String DEFAULT_BASE_STATUS_NGMF_SEVERELY_DEGRADED     = PINK;
   public static final String DEFAULT_BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY = PINK;
   public static final String DEFAULT_BASE_STATUS_NGMF_UNSATISFACTORY        = RED;
   public static final String DEFAULT_BASE_STATUS_NGMF_UNKNOWN               = PALEGRAY;
   public static final String DEFAULT_BASE_STATUS_NGMF_DELETED               = BROWN;
   public static final String DEFAULT_BASE_STATUS_NGMF_SCHEDULED             = BLUE;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE4         = LIGHTBLUE;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE5         = LIGHTBLUE;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE6         = LIGHTBLUE;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE7         = LIGHTBLUE;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE8         = LIGHTBLUE;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE3         = LIGHTPINK;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE4         = LIGHTPINK;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE5         = LIGHTPINK;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE6         = LIGHTPINK;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE7         = LIGHTPINK;
   public static final String DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE8         = LIGHTPINK;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE1        = YELLOWGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE2        = YELLOWGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE3        = YELLOWGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE4        = YELLOWGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE5        = YELLOWGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE6        = YELLOWGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE7        = YELLOWGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE8        = YELLOWGREEN;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE1        = LIGHTRED;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE2        = LIGHTRED;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE3        = LIGHTRED;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE4        = LIGHTRED;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE5        = LIGHTRED;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE6        = LIGHTRED;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE7        = LIGHTRED;
   public static final String DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE8        = LIGHTRED;

   /* by default, the TEC statuses are the following colors.
      Access a statuses color by the combination of BASE_STATUS_TEC_COLOR and the status.
    */
   public static final String DEFAULT_BASE_STATUS_TEC_NORMAL        = GREEN;
   /**
    * TEC defaults also share colors: NORMAL and HARMLESS are both GREEN, and SEVERE and CRITICAL
    * are both RED.
    */
   public static final String DEFAULT_BASE_STATUS_TEC_INFORMATIONAL = DARKGRAY;
   public static final String DEFAULT_BASE_STATUS_TEC_HARMLESS      = GREEN;
   public static final String DEFAULT_BASE_STATUS_TEC_WARNING       = YELLOW;
   public static final String DEFAULT_BASE_STATUS_TEC_MINOR         = LIGHTRED;
   public static final String DEFAULT_BASE_STATUS_TEC_SEVERE        = RED;
   public static final String DEFAULT_BASE_STATUS_TEC_CRITICAL      = RED;
   public static final String DEFAULT_BASE_STATUS_TEC_FATAL         = BLACK;
   public static final String DEFAULT_BASE_STATUS_TEC_UNKNOWN       = PALEGRAY;

   /* by default, the NV6K statuses are the following colors.
      Access a statuses color by the combination of BASE_STATUS_NV6K_COLOR and the status.
    */
   public static final String DEFAULT_BASE_STATUS_NV6K_NORMAL        = LIGHTGREEN;
   /**
    * In the NV6K defaults, NORMAL uses LIGHTGREEN and ACKNOWLEDGED uses GREEN, so the two are
    * distinct but close.
    */
   public static final String DEFAULT_BASE_STATUS_NV6K_ACKNOWLEDGED  = GREEN;
   public static final String DEFAULT_BASE_STATUS_NV6K_UNMANAGED     = BEIGE;
   public static final String DEFAULT_BASE_STATUS_NV6K_MARGINAL      = YELLOW;
   public static final String DEFAULT_BASE_STATUS_NV6K_CRITICAL      = RED;
   public static final String DEFAULT_BASE_STATUS_NV6K_UNKNOWN       = LIGHTBLUE;
   public static final String DEFAULT_BASE_STATUS_NV6K_USER1         = WHITE;
   public static final String DEFAULT_BASE_STATUS_NV6K_USER2         = BLUE;

   /**
    * Plain int indexes. They are separate from the FLYOVER_TEXT property key, which holds an
    * on/off string.
    */
   public static final int FLYOVER_TEXT_RESOURCE_LABEL = 0;
   public static final int FLYOVER_TEXT_DATA_1         = 1;
   public static final int FLYOVER_TEXT_DATA_2         = 2;
   public static final int FLYOVER_TEXT_DATA_3         = 3;
   public static final int FLYOVER_TEXT_DATA_4         = 4;
   public static final int FLYOVER_TEXT_STATUS         = 5;
   public static final int FLYOVER_TEXT_RESOURCE_TYPE  = 6;

   // The properties maintained by this class.
   private Properties prop_           = null;

   // The default values of all the maintained properties.
   private Properties propDefaults_     = null;

   // Details view specific settings
   private IhsDetailsSettings detailsSettings_ = null;

   /**
    * Class constructor. Load up the default values, allocate the properties
    * object backed by them and create the details settings.
    */
   public IhsTopologySettings()
   {
      // create the default properties
      propDefaults_ = reusableLoadDefaultProperties();
      // Backing prop_ with propDefaults_ makes any lookup that misses in prop_ fall through to the
      // defaults. As a result, setDefaultProperty changes the visible value of every key the user
      // has not set, and remove restores the default instead of leaving the key empty.
      prop_ = new Properties(propDefaults_);
      // Created here so that every later access to a name starting with "D" has a target.
      // getProperty, setProperty, remove, listProps and writeSettingsFile all call it without a
      // null check.
      detailsSettings_ = new IhsDetailsSettings();
   }

   /**
    * update the color scheme in all the observers
    */
   public void colorSchemeChanged()
   {
      // java.util.Observable delivers notifyObservers only while the changed flag is set, and it
      // clears the flag afterwards, so setChanged must come first or observers hear nothing. Each
      // observer's update method runs in the calling thread before this method returns.
      setChanged();
      // Each call builds a new update object flagged for one kind of change, so an observer can
      // test which aspect changed and ignore the rest. It is built without any setting values, so
      // observers read the new values back from this object.
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setColorSchemeChanged();
      notifyObservers(tsu);
   }

   /**
    * Update the colors in all the observers.
    */
   public void colorsChanged()
   {
      // Same pattern, with the colors flag. The notification carries no colors, so the new status
      // colors must already be stored, for example with setPropertyObject(String, int, String),
      // when this runs.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setColorsChanged();
      notifyObservers(tsu);
   }

   /**
    * Notifies observers that COLUMNAR_DATA_FONT changed, without changing the property itself. The
    * caller stores the new font first, for example with setPropertyObject(String, Object), so that
    * observers reading it during notification see the new value.
    */
   public void columnarDataFontChanged()
   {
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setColumnarDataFontChanged();
      notifyObservers(tsu);
   }

   /**
    * Notifies for DETAILS_VIEW_FONT after the caller has stored it. Like the other change methods,
    * it sets no value itself.
    */
   public void detailsViewFontChanged()
   {
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setDetailsViewFontChanged();
      notifyObservers(tsu);
   }

   /**
    * Notifies for EXPANDED_LABEL_FONT. Store the font before calling, because observers read it
    * back during notifyObservers.
    */
   public void expandedLabelFontChanged()
   {
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setExpandedLabelFontChanged();
      notifyObservers(tsu);
   }

   /**
    * update the filters in all the observers
    */
   public void filtersChanged()
   {
      // Sets the filters flag. The filter strings must already be stored with setProperty, because
      // the update object carries none of them.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setFiltersChanged();
      notifyObservers(tsu);
   }

   /**
    * Notifies for FREE_TEXT_FONT after the caller has stored it.
    */
   public void freeTextFontChanged()
   {
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setFreeTextFontChanged();
      notifyObservers(tsu);
   }

   /**
    * @param String     property name for base status and color
    * @param int        status getStatus()
    * @return String    abbreviated text associated with specific status
    */
   private String getAbbreviatedStatusText(String colorKey, int status)
   {
      // Starts as an empty string and stays empty when colorKey is not one of the three base keys
      // or status is not an id of that scheme, so callers get "" rather than null. The N in
      // "s.N.abbrev" is the status's normalized value: NGMF id 1 uses "s.2.abbrev" because
      // getNormalizedStatus maps 1 to 2.
      String rtnStr = new String("");

      // colorKey must be a bare base key such as BASE_STATUS_COLOR, not a full color key such as
      // "T1205". A full key matches none of the branches.
      if (colorKey.equals(BASE_STATUS_COLOR))
      {
         if (status == BASE_STATUS_NGMF_SATISFACTORY)
         {
            // On every branch the NLS text is fetched before the call. It serves only as the
            // fallback when the scheme text properties lack the key.
            rtnStr = getPropertiesStr("s.0.abbrev",IhsNLSText.getNLSText("SatisfactoryAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_MEDIUM_SATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.2.abbrev",IhsNLSText.getNLSText("MedSatisfactoryAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_LOW_SATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.5.abbrev",IhsNLSText.getNLSText("LowSatisfactoryAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_INTERMEDIATE)
         {
            rtnStr = getPropertiesStr("s.6.abbrev",IhsNLSText.getNLSText("IntermediateAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_DEGRADED)
         {
            rtnStr = getPropertiesStr("s.9.abbrev",IhsNLSText.getNLSText("DegradedAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_LOW_UNSATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.12.abbrev",IhsNLSText.getNLSText("LowUnsatisfactoryAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_SEVERELY_DEGRADED)
         {
            rtnStr = getPropertiesStr("s.14.abbrev",IhsNLSText.getNLSText("SeverelyDegradedAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.17.abbrev",IhsNLSText.getNLSText("MedUnsatisfactoryAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_UNSATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.18.abbrev",IhsNLSText.getNLSText("UnsatisfactoryAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_UNKNOWN)
         {
            rtnStr = getPropertiesStr("s.20.abbrev",IhsNLSText.getNLSText("UnknownAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_DELETED)
         {
            rtnStr = getPropertiesStr("s.21.abbrev",IhsNLSText.getNLSText("DeletedAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_SCHEDULED)
         {
            rtnStr = getPropertiesStr("s.24.abbrev",IhsNLSText.getNLSText("ScheduledAbbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE4)
         {
            rtnStr = getPropertiesStr("s.25.abbrev",IhsNLSText.getNLSText("IBMPositive4Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE5)
         {
            rtnStr = getPropertiesStr("s.26.abbrev",IhsNLSText.getNLSText("IBMPositive5Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE6)
         {
            rtnStr = getPropertiesStr("s.27.abbrev",IhsNLSText.getNLSText("IBMPositive6Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE7)
         {
            rtnStr = getPropertiesStr("s.28.abbrev",IhsNLSText.getNLSText("IBMPositive7Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE8)
         {
            rtnStr = getPropertiesStr("s.29.abbrev",IhsNLSText.getNLSText("IBMPositive8Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE3)
         {
            rtnStr = getPropertiesStr("s.30.abbrev",IhsNLSText.getNLSText("IBMNegative3Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE4)
         {
            rtnStr = getPropertiesStr("s.31.abbrev",IhsNLSText.getNLSText("IBMNegative4Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE5)
         {
            rtnStr = getPropertiesStr("s.32.abbrev",IhsNLSText.getNLSText("IBMNegative5Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE6)
         {
            rtnStr = getPropertiesStr("s.33.abbrev",IhsNLSText.getNLSText("IBMNegative6Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE7)
         {
            rtnStr = getPropertiesStr("s.34.abbrev",IhsNLSText.getNLSText("IBMNegative7Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE8)
         {
            rtnStr = getPropertiesStr("s.35.abbrev",IhsNLSText.getNLSText("IBMNegative8Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE1)
         {
            rtnStr = getPropertiesStr("s.36.abbrev",IhsNLSText.getNLSText("USERPositive1Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE2)
         {
            rtnStr = getPropertiesStr("s.38.abbrev",IhsNLSText.getNLSText("USERPositive2Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE3)
         {
            rtnStr = getPropertiesStr("s.39.abbrev",IhsNLSText.getNLSText("USERPositive3Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE4)
         {
            rtnStr = getPropertiesStr("s.40.abbrev",IhsNLSText.getNLSText("USERPositive4Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE5)
         {
            rtnStr = getPropertiesStr("s.41.abbrev",IhsNLSText.getNLSText("USERPositive5Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE6)
         {
            rtnStr = getPropertiesStr("s.42.abbrev",IhsNLSText.getNLSText("USERPositive6Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE7)
         {
            rtnStr = getPropertiesStr("s.43.abbrev",IhsNLSText.getNLSText("USERPositive7Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE8)
         {
            rtnStr = getPropertiesStr("s.44.abbrev",IhsNLSText.getNLSText("USERPositive8Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE1)
         {
            rtnStr = getPropertiesStr("s.45.abbrev",IhsNLSText.getNLSText("USERNegative1Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE2)
         {
            rtnStr = getPropertiesStr("s.47.abbrev",IhsNLSText.getNLSText("USERNegative2Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE3)
         {
            rtnStr = getPropertiesStr("s.48.abbrev",IhsNLSText.getNLSText("USERNegative3Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE4)
         {
            rtnStr = getPropertiesStr("s.49.abbrev",IhsNLSText.getNLSText("USERNegative4Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE5)
         {
            rtnStr = getPropertiesStr("s.50.abbrev",IhsNLSText.getNLSText("USERNegative5Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE6)
         {
            rtnStr = getPropertiesStr("s.51.abbrev",IhsNLSText.getNLSText("USERNegative6Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE7)
         {
            rtnStr = getPropertiesStr("s.52.abbrev",IhsNLSText.getNLSText("USERNegative7Abbrev"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE8)
         {
            rtnStr = getPropertiesStr("s.53.abbrev",IhsNLSText.getNLSText("USERNegative8Abbrev"));
         }
      }
      else if (colorKey.equals( BASE_STATUS_TEC_COLOR))
      {
         // Schemes share text keys for statuses that have the same normalized value. "s.20.abbrev"
         // is the unknown text for all three schemes, and TEC and NV6K both use "s.1.abbrev" for
         // normal and "s.15.abbrev" for critical, so one scheme-text entry relabels them together.
         if (status == BASE_STATUS_TEC_NORMAL)
         {
            rtnStr = getPropertiesStr("s.1.abbrev",IhsNLSText.getNLSText("NormalAbbrev"));
         }
         else if (status == BASE_STATUS_TEC_INFORMATIONAL)
         {
            rtnStr = getPropertiesStr("s.4.abbrev",IhsNLSText.getNLSText("InformationalAbbrev"));
         }
         else if (status == BASE_STATUS_TEC_HARMLESS)
         {
            rtnStr = getPropertiesStr("s.8.abbrev",IhsNLSText.getNLSText("HarmlessAbbrev"));
         }
         else if (status == BASE_STATUS_TEC_WARNING)
         {
            rtnStr = getPropertiesStr("s.11.abbrev",IhsNLSText.getNLSText("WarningAbbrev"));
         }
         else if (status == BASE_STATUS_TEC_MINOR)
         {
            rtnStr = getPropertiesStr("s.13.abbrev",IhsNLSText.getNLSText("MinorAbbrev"));
         }
         else if (status == BASE_STATUS_TEC_SEVERE)
         {
            rtnStr = getPropertiesStr("s.16.abbrev",IhsNLSText.getNLSText("SevereAbbrev"));
         }
         else if (status == BASE_STATUS_TEC_CRITICAL)
         {
            rtnStr = getPropertiesStr("s.15.abbrev",IhsNLSText.getNLSText("CriticalAbbrev"));
         }
         else if (status == BASE_STATUS_TEC_FATAL)
         {
            rtnStr = getPropertiesStr("s.19.abbrev",IhsNLSText.getNLSText("FatalAbbrev"));
         }
         else if (status == BASE_STATUS_TEC_UNKNOWN)
         {
            rtnStr = getPropertiesStr("s.20.abbrev",IhsNLSText.getNLSText("UnknownAbbrev"));
         }
      }
      else if (colorKey.equals( BASE_STATUS_NV6K_COLOR))
      {
         // NV6K ids follow the same key rule. USER1 and USER2 take "s.37" and "s.46", values that
         // the NGMF mapping groups with user positive 1 and user negative 1.
         if (status == BASE_STATUS_NV6K_NORMAL)
         {
            rtnStr = getPropertiesStr("s.1.abbrev",IhsNLSText.getNLSText("NormalAbbrev"));
         }
         else if (status == BASE_STATUS_NV6K_ACKNOWLEDGED)
         {
            rtnStr = getPropertiesStr("s.3.abbrev",IhsNLSText.getNLSText("AcknowledgedAbbrev"));
         }
         else if (status == BASE_STATUS_NV6K_UNMANAGED)
         {
            rtnStr = getPropertiesStr("s.7.abbrev",IhsNLSText.getNLSText("UnmanagedAbbrev"));
         }
         else if (status == BASE_STATUS_NV6K_MARGINAL)
         {
            rtnStr = getPropertiesStr("s.10.abbrev",IhsNLSText.getNLSText("MarginalAbbrev"));
         }
         else if (status == BASE_STATUS_NV6K_CRITICAL)
         {
            rtnStr = getPropertiesStr("s.15.abbrev",IhsNLSText.getNLSText("CriticalAbbrev"));
         }
         else if (status == BASE_STATUS_NV6K_UNKNOWN)
         {
            rtnStr = getPropertiesStr("s.20.abbrev",IhsNLSText.getNLSText("UnknownAbbrev"));
         }
         else if (status == BASE_STATUS_NV6K_USER1)
         {
            rtnStr = getPropertiesStr("s.37.abbrev",IhsNLSText.getNLSText("User1Abbrev"));
         }
         else if (status == BASE_STATUS_NV6K_USER2)
         {
            rtnStr = getPropertiesStr("s.46.abbrev",IhsNLSText.getNLSText("User2Abbrev"));
         }
      }
      return rtnStr;
   }

   /**
    * Extract a boolean value from a string.
    * Note: the string value is true only when the string is ON.
    * That is, anything other than ON will result in FALSE.
    *
    * @param String    the name of the boolean property desired.
    * @return boolean  the value of the property.
    */
   public boolean getBoolean(String pName)
   {
      // Reads through getProperty, so "D" names come from the details settings and other names
      // fall back to defaults. The name must have a value or a default: a null from getProperty
      // reaches value.equals in getBooleanValue and throws NullPointerException. For example,
      // SHOW_ICONS on a fresh object is "1", which gives true.
      return(getBooleanValue(getProperty(pName)));
   }

   /**
    * Create a string form of the boolean - OFF or ON.
    *
    * @param boolean  the value
    * @return String  the string form.
    */
   private static String getBooleanString(boolean value)
   {
      // Inverse of getBooleanValue for the two canonical strings: true gives "1" and false gives
      // "0".
      String rc = OFF;
      if(value) rc = ON;
      return(rc);
   }

   /**
    * Create the boolean value given the string - really indicating whether
    * the value is true or not.
    *
    * @param String  the string form
    * @return boolean the value
    */
   private static boolean getBooleanValue(String value)
   {
      // Compares exactly against "1". A null value throws NullPointerException here, because
      // equals is called on it.
      boolean rc = false;
      if(value.equals(ON)) rc = true;
      return(rc);
   }

   /**
    * Get the status color key for the scheme and status
    * @param String  the current scheme
    * @param int     status
    * @return String property key.
    */
   private static String getColorKey(String scheme, int status)
   {
      // In this file only the three scheme constants are passed, all from
      // reusableLoadDefaultProperties. The result is plain concatenation: (TEC_SCHEME, 3) gives
      // "T121" + "3" = "T1213", the same key that getPropertyObject(BASE_STATUS_TEC_COLOR, 3)
      // reads.
      String key = null;
      if( scheme.equals( NGMF_SCHEME))
      {
         key = BASE_STATUS_COLOR;
      }
      else if( scheme.equals( TEC_SCHEME))
      {
         key = BASE_STATUS_TEC_COLOR;
      }
      else if( scheme.equals( NV6K_SCHEME))
      {
         key = BASE_STATUS_NV6K_COLOR;
      }
      return key + status;
   }

   /**
    * get string rep of color.
    */
   public static String getColorString( int rgb)
   {
      // The >> operator binds tighter than &, so each channel is (rgb >> n) & 0xff. Bits above the
      // low 24 are dropped: ORANGE 0xFFA500 gives red 255, green 165 and blue 0, and 0x1FFA500
      // would give the same color.
      Color temporary = new Color(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff);
      // With this constructor, getRGB returns the packed ARGB int with alpha 0xFF. Orange becomes
      // 0xFFFFA500, which is -23296 as a signed int.
      int mycolor     = temporary.getRGB();
      // Every color property holds this signed decimal string. Integer.parseInt reads it back and
      // new Color(int) ignores the alpha byte, so the round trip gives the same red, green and
      // blue.
      return Integer.toString( mycolor);
   }


   /**
    * Extract a boolean value from the default properties.
    *
    * @param String    the name of the boolean property desired.
    * @return boolean  the value of the property.
    */
   public boolean getDefaultBoolean(String pName)
   {
      // Same as getBoolean, but reads only the default value and ignores anything stored with
      // setProperty. A name with no default throws the same NullPointerException.
      return(getBooleanValue(getDefaultProperty(pName)));
   }

   /**
    * Returns the live default table itself. A caller that puts into it changes what getProperty
    * returns for every key the user has not set, just as setDefaultProperty would, except that the
    * values are not trimmed.
    */
   public Properties getDefaultProperties()
   {
      return propDefaults_;
   }

   /**
    * Return the value of the indicated default property. Note that properties must be one of type
    * String to use this method. For Font or Color properties see the getDefaultPropertyObject method.
    * @param String the name of the property desired.
    * @return String the value of the default property.
    */
   public String getDefaultProperty(String pName)
   {
      // The routing test is startsWith("D"), which is case sensitive and looks only at the first
      // character. All other names go to propDefaults_, and a name found in neither table gives
      // null.
      String value = null;
      if (pName.startsWith("D"))
      {
         value = detailsSettings_.getDefaultProperty(pName);
      }
      else
      {
         value = propDefaults_.getProperty(pName);
      }

      return(value);
   }

   /**
    * Return the value of the indicated default property. Note that properties must be a
    * Font to use this method. For String or Color properties see the getDefaultProperties method.
    * @param String the name of the property desired.
    * @return Object                the value of the default property - null if property is not of type Font.
    */
   public Object getDefaultPropertyObject(String pName)
   {
      // Reads propDefaults_ directly, without the "D" routing of getDefaultProperty. Any name that
      // isFontPropertyName rejects returns null, even when a value exists.
      Object rc = null;
      String s = propDefaults_.getProperty(pName);

      if(isFontPropertyName(pName))
      {
         Font f  = IhsFont.getFontFromString(s);
         // The returned Font is built from only the name, style and size of the parsed one, so it
         // carries no other attributes.
         rc = new Font(f.getName(), f.getStyle(), f.getSize() );
      }
      return(rc);
   }

   /**
    * Return the value of the indicated default property. Note that properties must be a
    * Color to use this method. For String or Font properties see the getDefaultProperties method.
    * @param String the property to locate
    * @param int    the current state.
    * @return Object the value of the default property - null if property is not of type Color.
    */
   public Object getDefaultPropertyObject(String pName, int stateId)
   {
      Object rc = null;

      // The key is the base plus the id: (BASE_STATUS_TEC_COLOR, 4) reads "T1214", whose default
      // LIGHTRED is parsed into a plain java.awt.Color with no labels attached, unlike
      // getPropertyObject(String, int). If no key exists for the id, s is null and
      // Integer.parseInt throws NumberFormatException.
      String s = propDefaults_.getProperty(pName+Integer.toString(stateId));

      // The name check runs after the lookup, so any other name gives null whatever the key holds.
      if((pName.equals(BASE_STATUS_COLOR)) || (pName.equals(BASE_STATUS_TEC_COLOR)) || (pName.equals(BASE_STATUS_NV6K_COLOR)))
      {
         rc = new Color(Integer.parseInt(s));
      }
      return(rc);
   }

   /**
    * Get the Consolidated Details settings object
    */
   public IhsDetailsSettings getDetailsSettings()
   {
      // Returns the object that receives every "D" name. Changes made through it are the same ones
      // that getProperty and setProperty see here.
      return detailsSettings_;
   }

   /**
    * Get associated default color
    *
    * @param int identifies a specific color
    */
   public Object getMappedPropertyObject( int status)
   {
      // Here status is a normalized value, not a scheme id, and the scheme is read on every call.
      // While STATUS_SCHEME is still UNDEFINED the call returns null, so a scheme must be chosen
      // first, as postLoadSchemeProcessing does.
      String currentScheme                = getProperty( STATUS_SCHEME);
      return getMappedPropertyObject( status, currentScheme);
   }
   /**
    * get mapped color based upon status aggregation value.
    * The normalized status value is mapped onto a base status of the current scheme.
    *
    * @param int    status aggregation value.
    * @param String current scheme
    */
   private Object getMappedPropertyObject( int  status, String currentScheme)
   {
      // Each branch groups one or more normalized values onto a single id of the current scheme.
      // It reads that id's color string through getProperty, parses it, and builds an
      // IhsTopologyColor from the color, the label and abbreviation for that id, the id itself,
      // and the caller's value. A scheme name other than the three leaves rc null.
      IhsTopologyColor rc = null;
      if (currentScheme.equals( IhsTopologySettings.NGMF_SCHEME))
      {
         // NGMF: 0 and 1 both become SATISFACTORY. For status 1 the key is "T1200", the default
         // GREEN "-16735744" is parsed, and the label comes from "s.0.label". The last argument
         // keeps 1, not 0.
         if( (status == 1) ||
             (status == 0))
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_SATISFACTORY );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.0.label", IhsNLSText.getNLSText("Satisfactory"))
                                     , getPropertiesStr("s.0.abbrev", IhsNLSText.getNLSText("SatisfactoryAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_SATISFACTORY
                                     , status);
         }
         else if( (status == 4) ||
                  (status == 2))
         {
            // 2 and 4 become MEDIUM_SATISFACTORY, with key "T1201" and text from "s.2". Because
            // getNormalizedStatus gives that id the value 2, the id survives a round trip.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_MEDIUM_SATISFACTORY );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.2.label", IhsNLSText.getNLSText("MedSatisfactory"))
                                     , getPropertiesStr("s.2.abbrev", IhsNLSText.getNLSText("MedSatisfactoryAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_MEDIUM_SATISFACTORY
                                     , status);
         }
         else if( (status == 3) ||
                  (status == 5))
         {
            // 3 and 5 become LOW_SATISFACTORY (id 2, key "T1202"), whose normalized value is 5.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_LOW_SATISFACTORY );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.5.label", IhsNLSText.getNLSText("LowSatisfactory"))
                                     , getPropertiesStr("s.5.abbrev", IhsNLSText.getNLSText("LowSatisfactoryAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_LOW_SATISFACTORY
                                     , status);
         }
         else if( (status == 7) ||
                  (status == 8) ||
                  (status == 6))
         {
            // 6, 7 and 8 become INTERMEDIATE (id 3, key "T1203").
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_INTERMEDIATE );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.6.label", IhsNLSText.getNLSText("Intermediate"))
                                     , getPropertiesStr("s.6.abbrev", IhsNLSText.getNLSText("IntermediateAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_INTERMEDIATE
                                     , status);
         }
         else if( (status == 11) ||
                  (status == 10) ||
                  (status == 9))
         {
            // 9, 10 and 11 become DEGRADED (id 4, key "T1204").
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_DEGRADED );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.9.label", IhsNLSText.getNLSText("Degraded"))
                                     , getPropertiesStr("s.9.abbrev", IhsNLSText.getNLSText("DegradedAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_DEGRADED
                                     , status);
         }
         else if( (status == 13) ||
                  (status == 12))
         {
            // 12 and 13 become LOW_UNSATISFACTORY (id 5, key "T1205").
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_LOW_UNSATISFACTORY );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.12.label", IhsNLSText.getNLSText("LowUnsatisfactory"))
                                     , getPropertiesStr("s.12.abbrev", IhsNLSText.getNLSText("LowUnsatisfactoryAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_LOW_UNSATISFACTORY
                                     , status);
         }
         else if( (status == 16) ||
                  (status == 14))
         {
            // 14 and 16 become SEVERELY_DEGRADED (id 6), while 15 goes to the next branch, so the
            // groups are not contiguous ranges.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_SEVERELY_DEGRADED );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.14.label", IhsNLSText.getNLSText("SeverelyDegraded"))
                                     , getPropertiesStr("s.14.abbrev", IhsNLSText.getNLSText("SeverelyDegradedAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_SEVERELY_DEGRADED
                                     , status);
         }
         else if( (status == 15) ||
                  (status == 17))
         {
            // 15 and 17 become MEDIUM_UNSATISFACTORY (id 7).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.17.label", IhsNLSText.getNLSText("MedUnsatisfactory"))
                                     , getPropertiesStr("s.17.abbrev", IhsNLSText.getNLSText("MedUnsatisfactoryAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY
                                     , status);
         }
         else if( (status == 19) ||
                  (status == 18))
         {
            // 18 and 19 become UNSATISFACTORY (id 8).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_UNSATISFACTORY );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.18.label", IhsNLSText.getNLSText("Unsatisfactory"))
                                     , getPropertiesStr("s.18.abbrev", IhsNLSText.getNLSText("UnsatisfactoryAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_UNSATISFACTORY
                                     , status);
         }
         else if( status == 20)
         {
            // 20 is matched explicitly. The final else gives the same unknown result for every
            // value no branch matches.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_UNKNOWN );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.20.label", IhsNLSText.getNLSText("Unknown"))
                                     , getPropertiesStr("s.20.abbrev", IhsNLSText.getNLSText("UnknownAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_UNKNOWN
                                     , status);
         }
         else if( status == 21)
         {
            // 21 is DELETED (id 10). 22 and 23 are not listed, so they fall to the unknown branch.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_DELETED );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.21.label", IhsNLSText.getNLSText("Deleted"))
                                     , getPropertiesStr("s.21.abbrev", IhsNLSText.getNLSText("DeletedAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_DELETED
                                     , status);
         }
         else if( status == 24)
         {
            // 24 is SCHEDULED (id 11, key "T12011").
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_SCHEDULED );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.24.label", IhsNLSText.getNLSText("Scheduled"))
                                     , getPropertiesStr("s.24.abbrev", IhsNLSText.getNLSText("ScheduledAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_SCHEDULED
                                     , status);
         }
         else if( status == 25)
         {
            // From 25 to 35 each value has its own branch, mapping one to one onto ids 12 to 22
            // and text keys "s.25" to "s.35".
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_POSITIVE4 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.25.label", IhsNLSText.getNLSText("IBMPositive4"))
                                     , getPropertiesStr("s.25.abbrev", IhsNLSText.getNLSText("IBMPositive4Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_POSITIVE4
                                     , status);
         }
         else if( status == 26)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_POSITIVE5 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.26.label", IhsNLSText.getNLSText("IBMPositive5"))
                                     , getPropertiesStr("s.26.abbrev", IhsNLSText.getNLSText("IBMPositive5Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_POSITIVE5
                                     , status);
         }
         else if( status == 27)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_POSITIVE6 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.27.label", IhsNLSText.getNLSText("IBMPositive6"))
                                     , getPropertiesStr("s.27.abbrev", IhsNLSText.getNLSText("IBMPositive6Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_POSITIVE6
                                     , status);
         }
         else if( status == 28)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_POSITIVE7 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.28.label", IhsNLSText.getNLSText("IBMPositive7"))
                                     , getPropertiesStr("s.28.abbrev", IhsNLSText.getNLSText("IBMPositive7Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_POSITIVE7
                                     , status);
         }
         else if( status == 29)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_POSITIVE8 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.29.label", IhsNLSText.getNLSText("IBMPositive8"))
                                     , getPropertiesStr("s.29.abbrev", IhsNLSText.getNLSText("IBMPositive8Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_POSITIVE8
                                     , status);
         }
         else if( status == 30)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_NEGATIVE3 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.30.label", IhsNLSText.getNLSText("IBMNegative3"))
                                     , getPropertiesStr("s.30.abbrev", IhsNLSText.getNLSText("IBMNegative3Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_NEGATIVE3
                                     , status);
         }
         else if( status == 31)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_NEGATIVE4 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.31.label", IhsNLSText.getNLSText("IBMNegative4"))
                                     , getPropertiesStr("s.31.abbrev", IhsNLSText.getNLSText("IBMNegative4Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_NEGATIVE4
                                     , status);
         }
         else if( status == 32)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_NEGATIVE5 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.32.label", IhsNLSText.getNLSText("IBMNegative5"))
                                     , getPropertiesStr("s.32.abbrev", IhsNLSText.getNLSText("IBMNegative5Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_NEGATIVE5
                                     , status);
         }
         else if( status == 33)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_NEGATIVE6 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.33.label", IhsNLSText.getNLSText("IBMNegative6"))
                                     , getPropertiesStr("s.33.abbrev", IhsNLSText.getNLSText("IBMNegative6Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_NEGATIVE6
                                     , status);
         }
         else if( status == 34)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_NEGATIVE7 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.34.label", IhsNLSText.getNLSText("IBMNegative7"))
                                     , getPropertiesStr("s.34.abbrev", IhsNLSText.getNLSText("IBMNegative7Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_NEGATIVE7
                                     , status);
         }
         else if( status == 35)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_IBM_NEGATIVE8 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.35.label", IhsNLSText.getNLSText("IBMNegative8"))
                                     , getPropertiesStr("s.35.abbrev", IhsNLSText.getNLSText("IBMNegative8Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_IBM_NEGATIVE8
                                     , status);
         }
         else if( (status == 37) ||
                  (status == 36))
         {
            // 36 and 37 both become user positive 1 (id 23). Values 38 to 44 then map one to one
            // onto ids 24 to 30.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_POSITIVE1 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.36.label", IhsNLSText.getNLSText("USERPositive1"))
                                     , getPropertiesStr("s.36.abbrev", IhsNLSText.getNLSText("USERPositive1Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_POSITIVE1
                                     , status);
         }
         else if( status == 38)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_POSITIVE2 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.38.label", IhsNLSText.getNLSText("USERPositive2"))
                                     , getPropertiesStr("s.38.abbrev", IhsNLSText.getNLSText("USERPositive2Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_POSITIVE2
                                     , status);
         }
         else if( status == 39)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_POSITIVE3 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.39.label", IhsNLSText.getNLSText("USERPositive3"))
                                     , getPropertiesStr("s.39.abbrev", IhsNLSText.getNLSText("USERPositive3Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_POSITIVE3
                                     , status);
         }
         else if( status == 40)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_POSITIVE4 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.40.label", IhsNLSText.getNLSText("USERPositive4"))
                                     , getPropertiesStr("s.40.abbrev", IhsNLSText.getNLSText("USERPositive4Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_POSITIVE4
                                     , status);
         }
         else if( status == 41)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_POSITIVE5 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.41.label", IhsNLSText.getNLSText("USERPositive5"))
                                     , getPropertiesStr("s.41.abbrev", IhsNLSText.getNLSText("USERPositive5Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_POSITIVE5
                                     , status);
         }
         else if( status == 42)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_POSITIVE6 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.42.label", IhsNLSText.getNLSText("USERPositive6"))
                                     , getPropertiesStr("s.42.abbrev", IhsNLSText.getNLSText("USERPositive6Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_POSITIVE6
                                     , status);
         }
         else if( status == 43)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_POSITIVE7 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.43.label", IhsNLSText.getNLSText("USERPositive7"))
                                     , getPropertiesStr("s.43.abbrev", IhsNLSText.getNLSText("USERPositive7Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_POSITIVE7
                                     , status);
         }
         else if( status == 44)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_POSITIVE8 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.44.label", IhsNLSText.getNLSText("USERPositive8"))
                                     , getPropertiesStr("s.44.abbrev", IhsNLSText.getNLSText("USERPositive8Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_POSITIVE8
                                     , status);
         }
         else if( (status == 46) ||
                  (status == 45))
         {
            // 45 and 46 both become user negative 1 (id 31). Values 47 to 53 map one to one onto
            // ids 32 to 38.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_NEGATIVE1 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.45.label", IhsNLSText.getNLSText("USERNegative1"))
                                     , getPropertiesStr("s.45.abbrev", IhsNLSText.getNLSText("USERNegative1Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_NEGATIVE1
                                     , status);
         }
         else if( status == 47)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_NEGATIVE2 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.47.label", IhsNLSText.getNLSText("USERNegative2"))
                                     , getPropertiesStr("s.47.abbrev", IhsNLSText.getNLSText("USERNegative2Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_NEGATIVE2
                                     , status);
         }
         else if( status == 48)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_NEGATIVE3 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.48.label", IhsNLSText.getNLSText("USERNegative3"))
                                     , getPropertiesStr("s.48.abbrev", IhsNLSText.getNLSText("USERNegative3Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_NEGATIVE3
                                     , status);
         }
         else if( status == 49)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_NEGATIVE4 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.49.label", IhsNLSText.getNLSText("USERNegative4"))
                                     , getPropertiesStr("s.49.abbrev", IhsNLSText.getNLSText("USERNegative4Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_NEGATIVE4
                                     , status);
         }
         else if( status == 50)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_NEGATIVE5 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.50.label", IhsNLSText.getNLSText("USERNegative5"))
                                     , getPropertiesStr("s.50.abbrev", IhsNLSText.getNLSText("USERNegative5Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_NEGATIVE5
                                     , status);
         }
         else if( status == 51)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_NEGATIVE6 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.51.label", IhsNLSText.getNLSText("USERNegative6"))
                                     , getPropertiesStr("s.51.abbrev", IhsNLSText.getNLSText("USERNegative6Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_NEGATIVE6
                                     , status);
         }
         else if( status == 52)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_NEGATIVE7 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.52.label", IhsNLSText.getNLSText("USERNegative7"))
                                     , getPropertiesStr("s.52.abbrev", IhsNLSText.getNLSText("USERNegative7Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_NEGATIVE7
                                     , status);
         }
         else if( status == 53)
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_USER_NEGATIVE8 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.53.label", IhsNLSText.getNLSText("USERNegative8"))
                                     , getPropertiesStr("s.53.abbrev", IhsNLSText.getNLSText("USERNegative8Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_USER_NEGATIVE8
                                     , status);
         }
         else
         {
            // Anything else, including negative values and values above 53, is shown as unknown
            // (id 9), but the caller's value is still passed as the last argument.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_COLOR + BASE_STATUS_NGMF_UNKNOWN );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.20.label", IhsNLSText.getNLSText("Unknown"))
                                     , getPropertiesStr("s.20.abbrev", IhsNLSText.getNLSText("UnknownAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NGMF_UNKNOWN
                                     , status);
         }
      }
      else if( currentScheme.equals( IhsTopologySettings.TEC_SCHEME))
      {
         // TEC: 0 and 1 become NORMAL (id 0), the same set that isStatusGood treats as good under
         // TEC.
         if( (status == 1) ||
             (status == 0))
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_NORMAL );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.1.label", IhsNLSText.getNLSText("Normal"))
                                     , getPropertiesStr("s.1.abbrev", IhsNLSText.getNLSText("NormalAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_NORMAL
                                     , status);
         }
         else if( (status == 4) ||
                  (status == 5) ||
                  (status == 2) ||
                  (status == 3))
         {
            // 2 to 5 become INFORMATIONAL (id 1), whose normalized value is 4.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_INFORMATIONAL );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.4.label", IhsNLSText.getNLSText("Informational"))
                                     , getPropertiesStr("s.4.abbrev", IhsNLSText.getNLSText("InformationalAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_INFORMATIONAL
                                     , status);
         }
         else if( (status == 8) ||
                  (status == 7) ||
                  (status == 6))
         {
            // 6 to 8 become HARMLESS (id 2).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_HARMLESS );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.8.label", IhsNLSText.getNLSText("Harmless"))
                                     , getPropertiesStr("s.8.abbrev", IhsNLSText.getNLSText("HarmlessAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_HARMLESS
                                     , status);
         }
         else if( (status == 11) ||
                  (status == 10) ||
                  (status == 9))
         {
            // 9 to 11 become WARNING (id 3).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_WARNING );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.11.label", IhsNLSText.getNLSText("Warning"))
                                     , getPropertiesStr("s.11.abbrev", IhsNLSText.getNLSText("WarningAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_WARNING
                                     , status);
         }
         else if( (status == 13) ||
                  (status == 12))
         {
            // 12 and 13 become MINOR (id 4).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_MINOR );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.13.label", IhsNLSText.getNLSText("Minor"))
                                     , getPropertiesStr("s.13.abbrev", IhsNLSText.getNLSText("MinorAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_MINOR
                                     , status);
         }
         else if( (status == 16) ||
                  (status == 14))
         {
            // 14 and 16 become SEVERE (id 5), which agrees with getNormalizedStatus sending SEVERE
            // to 16.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_SEVERE );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.16.label", IhsNLSText.getNLSText("Severe"))
                                     , getPropertiesStr("s.16.abbrev", IhsNLSText.getNLSText("SevereAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_SEVERE
                                     , status);
         }
         else if( (status == 15) ||
                  (status == 17))
         {
            // 15 and 17 become CRITICAL (id 6), which agrees with getNormalizedStatus sending
            // CRITICAL to 15.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_CRITICAL );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.15.label", IhsNLSText.getNLSText("Critical"))
                                     , getPropertiesStr("s.15.abbrev", IhsNLSText.getNLSText("CriticalAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_CRITICAL
                                     , status);
         }
         else if( (status == 19) ||
                  (status == 18) ||
                  (status == 21))
         {
            // 18, 19 and 21 become FATAL (id 7). As a result, 21, the NGMF deleted value, is shown
            // as fatal under TEC.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_FATAL );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.19.label", IhsNLSText.getNLSText("Fatal"))
                                     , getPropertiesStr("s.19.abbrev", IhsNLSText.getNLSText("FatalAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_FATAL
                                     , status);
         }
         else if( status == 20)
         {
            // 20 becomes UNKNOWN (id 8). Through the else below, so does every value no branch
            // matches.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_UNKNOWN );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.20.label", IhsNLSText.getNLSText("Unknown"))
                                     , getPropertiesStr("s.20.abbrev", IhsNLSText.getNLSText("UnknownAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_UNKNOWN
                                     , status);
         }
         else
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_TEC_COLOR + BASE_STATUS_TEC_UNKNOWN );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.20.label", IhsNLSText.getNLSText("Unknown"))
                                     , getPropertiesStr("s.20.abbrev", IhsNLSText.getNLSText("UnknownAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_TEC_UNKNOWN
                                     , status);
         }
      }
      else if( currentScheme.equals( IhsTopologySettings.NV6K_SCHEME))
      {
         // NV6K: 0, 1, 2 and 4 become NORMAL (id 0), the same set that isStatusGood accepts for
         // NV6K.
         if( (status == 1) ||
             (status == 4) ||
             (status == 0) ||
             (status == 2))
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_NORMAL );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.1.label", IhsNLSText.getNLSText("Normal"))
                                     , getPropertiesStr("s.1.abbrev", IhsNLSText.getNLSText("NormalAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_NORMAL
                                     , status);
         }
         else if( (status == 3) ||
                  (status == 5))
         {
            // 3 and 5 become ACKNOWLEDGED (id 1).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_ACKNOWLEDGED );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.3.label", IhsNLSText.getNLSText("Acknowledged"))
                                     , getPropertiesStr("s.3.abbrev", IhsNLSText.getNLSText("AcknowledgedAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_ACKNOWLEDGED
                                     , status);
         }
         else if( (status == 7) ||
                  (status == 8) ||
                  (status == 6))
         {
            // 6 to 8 become UNMANAGED (id 2).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_UNMANAGED );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.7.label", IhsNLSText.getNLSText("Unmanaged"))
                                     , getPropertiesStr("s.7.abbrev", IhsNLSText.getNLSText("UnmanagedAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_UNMANAGED
                                     , status);
         }
         else if( (status == 11) ||
                  (status == 13) ||
                  (status == 10) ||
                  (status == 9) ||
                  (status == 12))
         {
            // 9 to 13 become MARGINAL (id 3).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_MARGINAL );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.10.label", IhsNLSText.getNLSText("Marginal"))
                                     , getPropertiesStr("s.10.abbrev", IhsNLSText.getNLSText("MarginalAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_MARGINAL
                                     , status);
         }
         else if( (status == 19) ||
                  (status == 15) ||
                  (status == 16) ||
                  (status == 14) ||
                  (status == 17) ||
                  (status == 18))
         {
            // 14 to 19 become CRITICAL (id 4).
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_CRITICAL );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.15.label", IhsNLSText.getNLSText("Critical"))
                                     , getPropertiesStr("s.15.abbrev", IhsNLSText.getNLSText("CriticalAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_CRITICAL
                                     , status);
         }
         else if( status == 20)
         {
            // 20 is UNKNOWN (id 5). 21 to 35 and other unlisted values reach the same result
            // through the final else.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_UNKNOWN );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.20.label", IhsNLSText.getNLSText("Unknown"))
                                     , getPropertiesStr("s.20.abbrev", IhsNLSText.getNLSText("UnknownAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_UNKNOWN
                                     , status);
         }
         else if( (status == 37) ||
                  (status == 36))
         {
            // 36 and 37 become USER1 (id 6); USER1 itself normalizes to 37.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_USER1 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.37.label", IhsNLSText.getNLSText("User1"))
                                     , getPropertiesStr("s.37.abbrev", IhsNLSText.getNLSText("User1Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_USER1
                                     , status);
         }
         else if( (status == 46) ||
                  (status == 45))
         {
            // 45 and 46 become USER2 (id 7); USER2 itself normalizes to 46.
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_USER2 );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.46.label", IhsNLSText.getNLSText("User2"))
                                     , getPropertiesStr("s.46.abbrev", IhsNLSText.getNLSText("User2Abbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_USER2
                                     , status);
         }
         else
         {
            String result            = getProperty( IhsTopologySettings.BASE_STATUS_NV6K_COLOR + BASE_STATUS_NV6K_UNKNOWN );
            rc = new IhsTopologyColor( Integer.parseInt( result)
                                     , getPropertiesStr("s.20.label", IhsNLSText.getNLSText("Unknown"))
                                     , getPropertiesStr("s.20.abbrev", IhsNLSText.getNLSText("UnknownAbbrev"))
                                     , IhsTopologySettings.BASE_STATUS_NV6K_UNKNOWN
                                     , status);
         }
      }
      // Null only when the scheme matched none of the three names.
      return( rc);
   }


   /**
    * If given a color base and status, return the Object, e.g., color
    * @param String  colorBase:  indicates the status scheme.
    * @param int     stateId - indicates state normalized, e.g., IBM positive
    *             states mapped to base state.
    * @return Object color associated with status
    */
   public Object getMappedPropertyObject(String colorBase, int status)
   {
      // Here status is a scheme id interpreted under colorBase, then normalized and mapped through
      // the current scheme. When the two agree, the id comes back unchanged:
      // (BASE_STATUS_TEC_COLOR, 4) normalizes to 13 and maps back to TEC id 4. When they differ,
      // the value is reinterpreted: (BASE_STATUS_COLOR, 0) normalizes to 0, which under TEC
      // becomes NORMAL.
      String currentScheme = getProperty( IhsTopologySettings.STATUS_SCHEME );

      int normalizedStatus = getNormalizedStatus( colorBase, status);
      return getMappedPropertyObject( normalizedStatus, currentScheme);
   }

   /**
    * return color property associated with status.
    * This is used when dealing with aggregation values.
    */
   public Object getMappedPropertyObject( String colorBase, int status, String currentScheme)
   {
      // Same as the two-argument form, except that the caller supplies the scheme instead of it
      // being read from STATUS_SCHEME, so the stored scheme has no effect.
      int normalizedStatus = getNormalizedStatus( colorBase, status);
      return getMappedPropertyObject( normalizedStatus, currentScheme);
   }

   /**
    * Normalize status mapping specific status to general status.
    * Unrecognized input maps to the general unknown status (20).
    */
   private int getNormalizedStatus(String colorBase, int status)
   {
      // The starting value 20 is the shared unknown value, returned for an unrecognized base or
      // id. For every id of every scheme, mapping the result back with getMappedPropertyObject
      // under the matching scheme returns the same id, and edits to either table must keep that
      // round trip. The result also equals the N in the "s.N" text keys used for that id.
      int rc = 20;

      if (colorBase.equals(BASE_STATUS_COLOR))
      {
         // NGMF normalized values skip numbers: they are 0, 2, 5, 6, 9, 12, 14, 17, 18, 20, 21, 24
         // to 36, 38 to 45 and 47 to 53. getMappedPropertyObject folds the gaps into neighboring
         // groups.
         if( status == BASE_STATUS_NGMF_SATISFACTORY )
         {
            rc = 0;
         }
         else if( status == BASE_STATUS_NGMF_MEDIUM_SATISFACTORY )
         {
            rc = 2;
         }
         else if( status == BASE_STATUS_NGMF_LOW_SATISFACTORY )
         {
            rc = 5;
         }
         else if( status == BASE_STATUS_NGMF_INTERMEDIATE )
         {
            rc = 6;
         }
         else if( status == BASE_STATUS_NGMF_DEGRADED )
         {
            rc = 9;
         }
         else if( status == BASE_STATUS_NGMF_LOW_UNSATISFACTORY )
         {
            rc = 12;
         }
         else if( status == BASE_STATUS_NGMF_SEVERELY_DEGRADED )
         {
            rc = 14;
         }
         else if( status == BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY )
         {
            rc = 17;
         }
         else if( status == BASE_STATUS_NGMF_UNSATISFACTORY )
         {
            rc = 18;
         }
         else if( status == BASE_STATUS_NGMF_UNKNOWN )
         {
            rc = 20;
         }
         else if( status == BASE_STATUS_NGMF_DELETED )
         {
            rc = 21;
         }
         else if( status == BASE_STATUS_NGMF_SCHEDULED )
         {
            rc = 24;
         }
         else if( status == BASE_STATUS_NGMF_IBM_POSITIVE4 )
         {
            rc = 25;
         }
         else if( status == BASE_STATUS_NGMF_IBM_POSITIVE5 )
         {
            rc = 26;
         }
         else if( status == BASE_STATUS_NGMF_IBM_POSITIVE6 )
         {
            rc = 27;
         }
         else if( status == BASE_STATUS_NGMF_IBM_POSITIVE7 )
         {
            rc = 28;
         }
         else if( status == BASE_STATUS_NGMF_IBM_POSITIVE8 )
         {
            rc = 29;
         }
         else if( status == BASE_STATUS_NGMF_IBM_NEGATIVE3 )
         {
            rc = 30;
         }
         else if( status == BASE_STATUS_NGMF_IBM_NEGATIVE4 )
         {
            rc = 31;
         }
         else if( status == BASE_STATUS_NGMF_IBM_NEGATIVE5 )
         {
            rc = 32;
         }
         else if( status == BASE_STATUS_NGMF_IBM_NEGATIVE6 )
         {
            rc = 33;
         }
         else if( status == BASE_STATUS_NGMF_IBM_NEGATIVE7 )
         {
            rc = 34;
         }
         else if( status == BASE_STATUS_NGMF_IBM_NEGATIVE8 )
         {
            rc = 35;
         }
         else if( status == BASE_STATUS_NGMF_USER_POSITIVE1 )
         {
            rc = 36;
         }
         else if( status == BASE_STATUS_NGMF_USER_POSITIVE2 )
         {
            rc = 38;
         }
         else if( status == BASE_STATUS_NGMF_USER_POSITIVE3 )
         {
            rc = 39;
         }
         else if( status == BASE_STATUS_NGMF_USER_POSITIVE4 )
         {
            rc = 40;
         }
         else if( status == BASE_STATUS_NGMF_USER_POSITIVE5 )
         {
            rc = 41;
         }
         else if( status == BASE_STATUS_NGMF_USER_POSITIVE6 )
         {
            rc = 42;
         }
         else if( status == BASE_STATUS_NGMF_USER_POSITIVE7 )
         {
            rc = 43;
         }
         else if( status == BASE_STATUS_NGMF_USER_POSITIVE8 )
         {
            rc = 44;
         }
         else if( status == BASE_STATUS_NGMF_USER_NEGATIVE1 )
         {
            rc = 45;
         }
         else if( status == BASE_STATUS_NGMF_USER_NEGATIVE2 )
         {
            rc = 47;
         }
         else if( status == BASE_STATUS_NGMF_USER_NEGATIVE3 )
         {
            rc = 48;
         }
         else if( status == BASE_STATUS_NGMF_USER_NEGATIVE4 )
         {
            rc = 49;
         }
         else if( status == BASE_STATUS_NGMF_USER_NEGATIVE5 )
         {
            rc = 50;
         }
         else if( status == BASE_STATUS_NGMF_USER_NEGATIVE6 )
         {
            rc = 51;
         }
         else if( status == BASE_STATUS_NGMF_USER_NEGATIVE7 )
         {
            rc = 52;
         }
         else if( status == BASE_STATUS_NGMF_USER_NEGATIVE8 )
         {
            rc = 53;
         }
      }
      else if (colorBase.equals(BASE_STATUS_TEC_COLOR))
      {
         // TEC ids normalize to 1, 4, 8, 11, 13, 16, 15, 19 and 20. CRITICAL takes the lower
         // value, 15.
         if( status == BASE_STATUS_TEC_NORMAL )
         {
            rc = 1;
         }
         else if( status == BASE_STATUS_TEC_INFORMATIONAL )
         {
            rc = 4;
         }
         else if( status == BASE_STATUS_TEC_HARMLESS )
         {
            rc = 8;
         }
         else if( status == BASE_STATUS_TEC_WARNING )
         {
            rc = 11;
         }
         else if( status == BASE_STATUS_TEC_MINOR )
         {
            rc = 13;
         }
         else if( status == BASE_STATUS_TEC_SEVERE )
         {
            rc = 16;
         }
         else if( status == BASE_STATUS_TEC_CRITICAL )
         {
            rc = 15;
         }
         else if( status == BASE_STATUS_TEC_FATAL )
         {
            rc = 19;
         }
         else if( status == BASE_STATUS_TEC_UNKNOWN )
         {
            rc = 20;
         }
      }
      else if (colorBase.equals(BASE_STATUS_NV6K_COLOR))
      {
         // NV6K normal and critical share the TEC normalized values 1 and 15, and unknown shares
         // 20, which is why their labels use the same text keys.
         if( status == BASE_STATUS_NV6K_NORMAL )
         {
            rc = 1;
         }
         else if( status == BASE_STATUS_NV6K_ACKNOWLEDGED )
         {
            rc = 3;
         }
         else if( status == BASE_STATUS_NV6K_UNMANAGED )
         {
            rc = 7;
         }
         else if( status == BASE_STATUS_NV6K_MARGINAL )
         {
            rc = 10;
         }
         else if( status == BASE_STATUS_NV6K_CRITICAL )
         {
            rc = 15;
         }
         else if( status == BASE_STATUS_NV6K_UNKNOWN )
         {
            rc = 20;
         }
         else if( status == BASE_STATUS_NV6K_USER1 )
         {
            rc = 37;
         }
         else if(status == BASE_STATUS_NV6K_USER2)
         {
            rc = 46;
         }
      }
      return( rc);
   }

   /**
    * Look up a scheme text property, falling back to the given default.
    */
   public static String getPropertiesStr(String propertyItem, String defaultProp)
   {
      // A static lookup through the topology interface singleton, so every label or color-mapping
      // call needs that interface in place. Every caller evaluates defaultProp before the call, so
      // the NLS lookup happens even when the scheme text supplies the value.
      return IhsTopologyInterface.getTopologyInterface().getSchemeTextProperties().getString(propertyItem, defaultProp);
   }

   /**
    * Return the value of the indicated property. Note that properties must be one of type
    * String to use this method. For Font or Color properties see the getPropertyObject method.
    * @param String the property desired
    * @return String the value of the property.
    */
   public String getProperty(String pName)
   {
      // Names starting with "D" go to the details settings. All others go to prop_, which falls
      // back to propDefaults_. A name found in neither gives null, which getBoolean rejects with
      // NullPointerException and the color paths reject with NumberFormatException.
      String value = null;

      if (pName.startsWith("D"))
      {
         value = detailsSettings_.getProperty(pName);
      }
      else
      {
         value = prop_.getProperty(pName);
      }

      return(value);
   }

   /**
    * Get the names of all of the properties in the properties object.
    * @return Enumeration the property names.
    */
   public Enumeration getPropertyNames()
   {
      // Copies both enumerations into a new Vector, so the result is a snapshot unaffected by
      // later changes. Names from this object come first, then the details names, and nothing
      // removes a name that appears in both.
      Vector v = new Vector();
      // getTopoPropertyNames includes names that exist only as defaults, because
      // Properties.propertyNames also walks the default table.
      Enumeration e = getTopoPropertyNames();
      while (e.hasMoreElements())
      {
         v.addElement((String) e.nextElement());
      }

      e = detailsSettings_.getPropertyNames();
      while (e.hasMoreElements())
      {
         v.addElement((String) e.nextElement());
      }
      return( v.elements());
   }

   /**
    * Return the value of the indicated property. Note that properties must be a
    * Font to use this method. For String or Color properties see the getProperty method.
    * @param String the property desired
    * @return Object                the value of the property - null if property is not of type Font.
    */
   public Object getPropertyObject(String pName)
   {
      // No "D" routing here. The value comes from prop_ with default fallback, and non-font names
      // give null even when they hold a value.
      Object rc = null;
      String s = prop_.getProperty(pName);

      if(isFontPropertyName(pName))
      {
         Font f  = IhsFont.getFontFromString(s);
         // Rebuilding from name, style and size returns a new Font that carries only those three
         // values.
         rc = new Font(f.getName(), f.getStyle(), f.getSize() );
      }
      return(rc);
   }

   /**
    * Return the value of the indicated property. Note that properties must be a
    * Color to use this method. For String or Font properties see the getProperty method.
    * @param String the property to locate
    * @param int    the current state.
    * @return Object the value of the property - null if property is not of type Color.
    */
   public Object getPropertyObject(String pName, int stateId)
   {
      Object rc = null;

      // Builds the key the same way as setPropertyObject(String, int, String):
      // (BASE_STATUS_NV6K_COLOR, 4) reads "T1224", whose default is RED. The IhsTopologyColor gets
      // the id's label and abbreviation, the id, and its normalized value (15 here), in the same
      // argument order getMappedPropertyObject uses. An absent key throws NumberFormatException
      // from Integer.parseInt.
      String s = prop_.getProperty(pName+Integer.toString(stateId));

      if((pName.equals(BASE_STATUS_COLOR)) || (pName.equals(BASE_STATUS_TEC_COLOR)) || (pName.equals(BASE_STATUS_NV6K_COLOR)))
      {
         rc = new IhsTopologyColor(Integer.parseInt(s),getStatusText(pName, stateId),
                                   getAbbreviatedStatusText(pName, stateId), stateId,getNormalizedStatus(pName, stateId));
      }
      return(rc);
   }

   /**
    * @param String     property name for base status and color
    * @param int        status getStatus()
    * @return String    label string associated with specific status
    */
   private String getStatusText(String colorKey, int status)
   {
      // Twin of getAbbreviatedStatusText, using ".label" keys and full NLS names, and it returns
      // "" for an unknown base or id. The keys match those getMappedPropertyObject uses, so a
      // label edited in the scheme text appears the same through both paths.
      String rtnStr = new String("");

      if (colorKey.equals(BASE_STATUS_COLOR))
      {
         if (status == BASE_STATUS_NGMF_SATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.0.label",IhsNLSText.getNLSText("Satisfactory"));
         }
         else if(status == BASE_STATUS_NGMF_MEDIUM_SATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.2.label",IhsNLSText.getNLSText("MedSatisfactory"));
         }
         else if(status == BASE_STATUS_NGMF_LOW_SATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.5.label",IhsNLSText.getNLSText("LowSatisfactory"));
         }
         else if(status == BASE_STATUS_NGMF_INTERMEDIATE)
         {
            rtnStr = getPropertiesStr("s.6.label",IhsNLSText.getNLSText("Intermediate"));
         }
         else if(status == BASE_STATUS_NGMF_DEGRADED)
         {
            rtnStr = getPropertiesStr("s.9.label",IhsNLSText.getNLSText("Degraded"));
         }
         else if(status == BASE_STATUS_NGMF_LOW_UNSATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.12.label",IhsNLSText.getNLSText("LowUnsatisfactory"));
         }
         else if(status == BASE_STATUS_NGMF_SEVERELY_DEGRADED)
         {
            rtnStr = getPropertiesStr("s.14.label",IhsNLSText.getNLSText("SeverelyDegraded"));
         }
         else if(status == BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.17.label",IhsNLSText.getNLSText("MedUnsatisfactory"));
         }
         else if(status == BASE_STATUS_NGMF_UNSATISFACTORY)
         {
            rtnStr = getPropertiesStr("s.18.label",IhsNLSText.getNLSText("Unsatisfactory"));
         }
         else if(status == BASE_STATUS_NGMF_UNKNOWN)
         {
            rtnStr = getPropertiesStr("s.20.label",IhsNLSText.getNLSText("Unknown"));
         }
         else if(status == BASE_STATUS_NGMF_DELETED)
         {
            rtnStr = getPropertiesStr("s.21.label",IhsNLSText.getNLSText("Deleted"));
         }
         else if(status == BASE_STATUS_NGMF_SCHEDULED)
         {
            rtnStr = getPropertiesStr("s.24.label",IhsNLSText.getNLSText("Scheduled"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE4)
         {
            rtnStr = getPropertiesStr("s.25.label",IhsNLSText.getNLSText("IBMPositive4"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE5)
         {
            rtnStr = getPropertiesStr("s.26.label",IhsNLSText.getNLSText("IBMPositive5"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE6)
         {
            rtnStr = getPropertiesStr("s.27.label",IhsNLSText.getNLSText("IBMPositive6"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE7)
         {
            rtnStr = getPropertiesStr("s.28.label",IhsNLSText.getNLSText("IBMPositive7"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_POSITIVE8)
         {
            rtnStr = getPropertiesStr("s.29.label",IhsNLSText.getNLSText("IBMPositive8"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE3)
         {
            rtnStr = getPropertiesStr("s.30.label",IhsNLSText.getNLSText("IBMNegative3"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE4)
         {
            rtnStr = getPropertiesStr("s.31.label",IhsNLSText.getNLSText("IBMNegative4"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE5)
         {
            rtnStr = getPropertiesStr("s.32.label",IhsNLSText.getNLSText("IBMNegative5"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE6)
         {
            rtnStr = getPropertiesStr("s.33.label",IhsNLSText.getNLSText("IBMNegative6"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE7)
         {
            rtnStr = getPropertiesStr("s.34.label",IhsNLSText.getNLSText("IBMNegative7"));
         }
         else if(status == BASE_STATUS_NGMF_IBM_NEGATIVE8)
         {
            rtnStr = getPropertiesStr("s.35.label",IhsNLSText.getNLSText("IBMNegative8"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE1)
         {
            rtnStr = getPropertiesStr("s.36.label",IhsNLSText.getNLSText("USERPositive1"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE2)
         {
            rtnStr = getPropertiesStr("s.38.label",IhsNLSText.getNLSText("USERPositive2"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE3)
         {
            rtnStr = getPropertiesStr("s.39.label",IhsNLSText.getNLSText("USERPositive3"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE4)
         {
            rtnStr = getPropertiesStr("s.40.label",IhsNLSText.getNLSText("USERPositive4"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE5)
         {
            rtnStr = getPropertiesStr("s.41.label",IhsNLSText.getNLSText("USERPositive5"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE6)
         {
            rtnStr = getPropertiesStr("s.42.label",IhsNLSText.getNLSText("USERPositive6"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE7)
         {
            rtnStr = getPropertiesStr("s.43.label",IhsNLSText.getNLSText("USERPositive7"));
         }
         else if(status == BASE_STATUS_NGMF_USER_POSITIVE8)
         {
            rtnStr = getPropertiesStr("s.44.label",IhsNLSText.getNLSText("USERPositive8"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE1)
         {
            rtnStr = getPropertiesStr("s.45.label",IhsNLSText.getNLSText("USERNegative1"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE2)
         {
            rtnStr = getPropertiesStr("s.47.label",IhsNLSText.getNLSText("USERNegative2"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE3)
         {
            rtnStr = getPropertiesStr("s.48.label",IhsNLSText.getNLSText("USERNegative3"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE4)
         {
            rtnStr = getPropertiesStr("s.49.label",IhsNLSText.getNLSText("USERNegative4"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE5)
         {
            rtnStr = getPropertiesStr("s.50.label",IhsNLSText.getNLSText("USERNegative5"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE6)
         {
            rtnStr = getPropertiesStr("s.51.label",IhsNLSText.getNLSText("USERNegative6"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE7)
         {
            rtnStr = getPropertiesStr("s.52.label",IhsNLSText.getNLSText("USERNegative7"));
         }
         else if(status == BASE_STATUS_NGMF_USER_NEGATIVE8)
         {
            rtnStr = getPropertiesStr("s.53.label",IhsNLSText.getNLSText("USERNegative8"));
         }
      }
      else if (colorKey.equals( BASE_STATUS_TEC_COLOR))
      {
         // TEC CRITICAL uses "s.15" and SEVERE uses "s.16", following their normalized values
         // rather than their id order.
         if (status == BASE_STATUS_TEC_NORMAL)
         {
            rtnStr = getPropertiesStr("s.1.label",IhsNLSText.getNLSText("Normal"));
         }
         else if (status == BASE_STATUS_TEC_INFORMATIONAL)
         {
            rtnStr = getPropertiesStr("s.4.label",IhsNLSText.getNLSText("Informational"));
         }
         else if (status == BASE_STATUS_TEC_HARMLESS)
         {
            rtnStr = getPropertiesStr("s.8.label",IhsNLSText.getNLSText("Harmless"));
         }
         else if (status == BASE_STATUS_TEC_WARNING)
         {
            rtnStr = getPropertiesStr("s.11.label",IhsNLSText.getNLSText("Warning"));
         }
         else if (status == BASE_STATUS_TEC_MINOR)
         {
            rtnStr = getPropertiesStr("s.13.label",IhsNLSText.getNLSText("Minor"));
         }
         else if (status == BASE_STATUS_TEC_SEVERE)
         {
            rtnStr = getPropertiesStr("s.16.label",IhsNLSText.getNLSText("Severe"));
         }
         else if (status == BASE_STATUS_TEC_CRITICAL)
         {
            rtnStr = getPropertiesStr("s.15.label",IhsNLSText.getNLSText("Critical"));
         }
         else if (status == BASE_STATUS_TEC_FATAL)
         {
            rtnStr = getPropertiesStr("s.19.label",IhsNLSText.getNLSText("Fatal"));
         }
         else if (status == BASE_STATUS_TEC_UNKNOWN)
         {
            rtnStr = getPropertiesStr("s.20.label",IhsNLSText.getNLSText("Unknown"));
         }
      }
      else if (colorKey.equals( BASE_STATUS_NV6K_COLOR))
      {
         // ACKNOWLEDGED, UNMANAGED and MARGINAL use the keys "s.3", "s.7" and "s.10", which no
         // other scheme uses in this class.
         if (status == BASE_STATUS_NV6K_NORMAL)
         {
            rtnStr = getPropertiesStr("s.1.label",IhsNLSText.getNLSText("Normal"));
         }
         else if (status == BASE_STATUS_NV6K_ACKNOWLEDGED)
         {
            rtnStr = getPropertiesStr("s.3.label",IhsNLSText.getNLSText("Acknowledged"));
         }
         else if (status == BASE_STATUS_NV6K_UNMANAGED)
         {
            rtnStr = getPropertiesStr("s.7.label",IhsNLSText.getNLSText("Unmanaged"));
         }
         else if (status == BASE_STATUS_NV6K_MARGINAL)
         {
            rtnStr = getPropertiesStr("s.10.label",IhsNLSText.getNLSText("Marginal"));
         }
         else if (status == BASE_STATUS_NV6K_CRITICAL)
         {
            rtnStr = getPropertiesStr("s.15.label",IhsNLSText.getNLSText("Critical"));
         }
         else if (status == BASE_STATUS_NV6K_UNKNOWN)
         {
            rtnStr = getPropertiesStr("s.20.label",IhsNLSText.getNLSText("Unknown"));
         }
         else if (status == BASE_STATUS_NV6K_USER1)
         {
            rtnStr = getPropertiesStr("s.37.label",IhsNLSText.getNLSText("User1"));
         }
         else if (status == BASE_STATUS_NV6K_USER2)
         {
            rtnStr = getPropertiesStr("s.46.label",IhsNLSText.getNLSText("User2"));
         }
      }
      return rtnStr;
   }


   /**
    * Return the names of all of the properties managed/maintained by this object.
    *
    * @return Enumeration  The list of property names.
    */
   private Enumeration getTopoPropertyNames()
   {
      // Properties.propertyNames includes keys that exist only in the default table, so this
      // covers every default key plus any key set without a default.
      return(prop_.propertyNames());
   }

   /**
    * update the information areas font in all the observers
    */
   public void informationAreasFontChanged()
   {
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setInformationAreasFontChanged();
      notifyObservers(tsu);
   }

   /**
    * Is the provided property name associated with a font property?
    */
   private static boolean isFontPropertyName(String propertyName)
   {
      // Exact matches against twelve keys. A new font setting must be added here; otherwise
      // getPropertyObject(String) and getDefaultPropertyObject(String) return null for it, and
      // setPropertyObject(String, Object) ignores it without error.
      return( (propertyName.equals(MENUS_FONT)) ||
              (propertyName.equals(TREE_VIEW_FONT)) ||
              (propertyName.equals(TOPOLOGY_VIEW_FONT)) ||
              (propertyName.equals(EXPANDED_LABEL_FONT)) ||
              (propertyName.equals(DETAILS_VIEW_FONT)) ||
              (propertyName.equals(VIEW_LIST_FONT)) ||
              (propertyName.equals(TOOLBARS_FONT)) ||
              (propertyName.equals(LOG_FONT)) ||
              (propertyName.equals(INFORMATION_AREAS_FONT)) ||
              (propertyName.equals(COLUMNAR_DATA_FONT)) ||
              (propertyName.equals(FREE_TEXT_FONT)) ||
              (propertyName.equals(OTHER_FONT))
            );
   }

   /**
    * Is status associated with specified resource good?
    * Good status == satisfactory.
    */
   public boolean isStatusGood(int status)
   {
      // status is a normalized value. Good means the values that getMappedPropertyObject maps to
      // the scheme's first id: 0 and 1 under NGMF and TEC, and 0, 1, 2 and 4 under NV6K. Any other
      // scheme, including UNDEFINED, gives false, and a null scheme throws NullPointerException at
      // equals.
      boolean successful = false;
      String currentScheme                = getProperty( STATUS_SCHEME);
      if (currentScheme.equals( NGMF_SCHEME))
      {
        if( (status == 1) ||
            (status == 0))
        {
           successful = true;
        }
      }
      else if (currentScheme.equals( TEC_SCHEME))
      {
         if( (status == 1) ||
             (status == 0))
         {
            successful = true;
         }
      }
      else if (currentScheme.equals( NV6K_SCHEME))
      {
         if( (status == 1) ||
             (status == 4) ||
             (status == 0) ||
             (status == 2))
         {
           successful = true;
         }
      }
      return successful;
   }

   /**
    * List the properties held in this object.
    * The format is <property name>=<property value>
    */
   public void listProps()
   {
      // Properties.list prints to System.out and includes keys inherited from the default table.
      // Values longer than 40 characters are cut to 37 followed by "...".
      prop_.list(System.out);
      // The details settings print their own table after this one.
      detailsSettings_.listProps();
   }

   /**
    * update the log font in all the observers
    */
   public void logFontChanged()
   {
      // Notifies for LOG_FONT, whose default family is Monospaced rather than Dialog.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setLogFontChanged();
      notifyObservers(tsu);
   }

   /**
    * update the menu font in all the observers
    */
  public void menusFontChanged()
  {
     // Notifies for MENUS_FONT after the caller has stored it.
     setChanged();
     IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
     tsu.setMenusFontChanged();
     notifyObservers(tsu);
  }

  /**
    * Re-process the notes definitions.
    */
   public void notesChanged()
   {
      // Tells observers that notes changed. postLoadSchemeProcessing separately reinitializes
      // IhsNoteAction with this object.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setNotesChanged();
      notifyObservers(tsu);
   }

   /**
    * update the other fonts in all the observers
    */
   public void otherFontChanged()
   {
      // Notifies for OTHER_FONT after the caller has stored it.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setOtherFontChanged();
      notifyObservers(tsu);
   }

   /**
    * After a scheme has been loaded, perform any additional processing
    * that is required.
    */
   public void postLoadSchemeProcessing()
   {
      // Must run after a scheme's properties are loaded. If STATUS_SCHEME is still UNDEFINED, the
      // status scheme list's default is adopted first, so the note setup and every later color
      // lookup see a real scheme. A null scheme would throw NullPointerException at equals.
      String scheme = getProperty(STATUS_SCHEME);
      if( scheme.equals(UNDEFINED))
      {
         // Writes both the default and the current value, so writeSettingsFile does not save the
         // scheme until the user picks a different one.
         setDefaultStatusScheme();
      }

      // Tell the note processing that we have new definitions
      IhsNoteAction.initialize(this);

      // These four values are read from the scheme properties and handed to static setters on
      // other classes. They therefore apply process-wide rather than to this settings object, and
      // calling this method again after another scheme load replaces them.
      IhsLabelSymbol.setLabelSpace( IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getNumeric( "label_space", 0, 0, 8));
      IhsDrawingUtility.setFlagSizeReqForDrawing( IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getNumeric( "flag_size", 8, 3, 20));
      IhsDrawingUtility.setFlagAggThreshold( IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getNumeric( "flag_agg_threshold", 6, 0, 20));
      Ihs_SFM_HistoricalFilter.setFileDownloadTimestampTolerance( IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getNumeric( "file_download_timestamp_tolerance", 720, 0, 43200));
   }

   /**
    * Update the refresh delay in all the observers
    */
   public void refreshDelayChanged()
   {
      // Notifies for REFRESH_DELAY after the caller has stored the new delay string.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setRefreshDelayChanged();
      notifyObservers(tsu);
   }

   /**
    * Remove the indicated property.
    */
   public void remove(String pName)
   {
      // Removing from prop_ deletes only the user's value, so the default still answers
      // getProperty afterwards. Removing an absent key does nothing. Names starting with "D" are
      // removed by the details settings.
      if (pName.startsWith("D"))
      {
         detailsSettings_.remove(pName);
      }
      else
      {
         prop_.remove(pName);
      }
   }


   /**
    * Create the properties and the associated default values. These will
    * be used during the getPropertyObject() returns.
    *
    * @return Properties the default properties.
    */
   public static Properties reusableLoadDefaultProperties()
   {
      // Builds a new table on every call, so the caller owns the result; the constructor uses it
      // for propDefaults_. The table holds every non-details key, then 56 status color keys (39
      // NGMF, 9 TEC, 8 NV6K) built with getColorKey, and finally the details defaults.
      Properties p = new Properties();

      p.put(SHOW_NODE_LABELS, DEFAULT_SHOW_NODE_LABELS);
      p.put(SHOW_LINK_LABELS, DEFAULT_SHOW_LINK_LABELS);
      p.put(SHOW_ICONS, DEFAULT_SHOW_ICONS);
      p.put(RIGHT_TRUNCATION, DEFAULT_RIGHT_TRUNCATION);
      p.put(LEFT_TRUNCATION, DEFAULT_LEFT_TRUNCATION);
      p.put(NONE_TRUNCATION, DEFAULT_NONE_TRUNCATION);
      p.put(WRAP_TRUNCATION, DEFAULT_WRAP_TRUNCATION);
      p.put(MAX_WRAPPED_LINES, DEFAULT_MAX_WRAPPED_LINES);
      p.put(AUTO_REFRESH, DEFAULT_AUTO_REFRESH);
      p.put(BEEP, DEFAULT_BEEP);
      p.put(ALERT_SATISFACTORY, DEFAULT_ALERT_SATISFACTORY);
      p.put(ALERT_NOTSATISFACTORY, DEFAULT_ALERT_NOTSATISFACTORY);
      p.put(ALERT_USER_STATUS, DEFAULT_ALERT_USER_STATUS);
      p.put(FLYOVER_TEXT, DEFAULT_FLYOVER_TEXT);
      p.put(STATUS_SCHEME, DEFAULT_STATUS_SCHEME);
      p.put(LABEL_FOREGROUND_COLOR, DEFAULT_LABEL_FOREGROUND_COLOR);
      p.put(FREE_TEXT_FOREGROUND_COLOR, DEFAULT_FREE_TEXT_FOREGROUND_COLOR);
      p.put(EXPANDED_LABEL_FOREGROUND_COLOR, DEFAULT_EXPANDED_LABEL_FOREGROUND_COLOR);
      p.put(EXPANDED_LABEL_BACKGROUND_COLOR, DEFAULT_EXPANDED_LABEL_BACKGROUND_COLOR);
      p.put(REFRESH_DELAY, DEFAULT_REFRESH_DELAY);
      p.put(VIEW_BACKGROUND, DEFAULT_VIEW_BACKGROUND);
      p.put(VIEW_BACKGROUND_COLOR, DEFAULT_VIEW_BACKGROUND_COLOR);
      p.put(NGMF_USER_STATUS_FILTER, DEFAULT_NGMF_USER_STATUS_FILTER);
      p.put(TEC_USER_STATUS_FILTER, DEFAULT_TEC_USER_STATUS_FILTER);
      p.put(NV6K_USER_STATUS_FILTER, DEFAULT_NV6K_USER_STATUS_FILTER);
      p.put(NGMF_BASE_STATUS_FILTER, DEFAULT_NGMF_BASE_STATUS_FILTER);
      p.put(TEC_BASE_STATUS_FILTER, DEFAULT_TEC_BASE_STATUS_FILTER);
      p.put(NV6K_BASE_STATUS_FILTER, DEFAULT_NV6K_BASE_STATUS_FILTER);
      p.put(NORMAL_LINK_COLOR, DEFAULT_NORMAL_LINK_COLOR);
      p.put(OVERRIDE_NORMAL_LINK_COLOR, DEFAULT_OVERRIDE_NORMAL_LINK_COLOR);
      p.put(COMPANY_NAME, DEFAULT_COMPANY_NAME);
      p.put(MENUS_FONT, DEFAULT_MENUS_FONT);
      p.put(TREE_VIEW_FONT, DEFAULT_TREE_VIEW_FONT);
      p.put(TOPOLOGY_VIEW_FONT, DEFAULT_TOPOLOGY_VIEW_FONT);
      p.put(DETAILS_VIEW_FONT, DEFAULT_DETAILS_VIEW_FONT);
      p.put(VIEW_LIST_FONT, DEFAULT_VIEW_LIST_FONT);
      p.put(TOOLBARS_FONT, DEFAULT_TOOLBARS_FONT);
      p.put(LOG_FONT, DEFAULT_LOG_FONT);
      p.put(INFORMATION_AREAS_FONT, DEFAULT_INFORMATION_AREAS_FONT);
      p.put(COLUMNAR_DATA_FONT, DEFAULT_COLUMNAR_DATA_FONT);
      p.put(FREE_TEXT_FONT, DEFAULT_FREE_TEXT_FONT);
      p.put(EXPANDED_LABEL_FONT, DEFAULT_EXPANDED_LABEL_FONT);
      p.put(OTHER_FONT, DEFAULT_OTHER_FONT);
      p.put(OPEN_TOPO, DEFAULT_OPEN_TOPO);

      // This default is computed rather than constant. OFF becomes false, IhsProduct.getBoolean
      // looks up the product flag named "Display_Sat_Status_Color" with false as the fallback, and
      // the result is turned back into "1" or "0". It is evaluated again for every new table, so
      // each settings object reflects the product setting at the time it was constructed.
      p.put(DISPLAY_SAT_STATUS_COLOR, getBooleanString(IhsProduct.getBoolean(DISPLAY_SAT_STATUS_COLOR_STRING,getBooleanValue( DEFAULT_DISPLAY_SAT_STATUS_COLOR))));

      // The first NGMF color key: getColorKey(NGMF_SCHEME, 0) yields "T1200", which defaults to
      // GREEN.
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_SATISFACTORY), DEFAULT_BASE_STATUS_NGMF_SATISFACTORY);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_MEDIUM_SATISFACTORY), DEFAULT_BASE_STATUS_NGMF_MEDIUM_SATISFACTORY);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_LOW_SATISFACTORY), DEFAULT_BASE_STATUS_NGMF_LOW_SATISFACTORY);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_INTERMEDIATE), DEFAULT_BASE_STATUS_NGMF_INTERMEDIATE);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_DEGRADED), DEFAULT_BASE_STATUS_NGMF_DEGRADED);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_LOW_UNSATISFACTORY), DEFAULT_BASE_STATUS_NGMF_LOW_UNSATISFACTORY);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_SEVERELY_DEGRADED), DEFAULT_BASE_STATUS_NGMF_SEVERELY_DEGRADED);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY), DEFAULT_BASE_STATUS_NGMF_MEDIUM_UNSATISFACTORY);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_UNSATISFACTORY), DEFAULT_BASE_STATUS_NGMF_UNSATISFACTORY);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_UNKNOWN), DEFAULT_BASE_STATUS_NGMF_UNKNOWN);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_DELETED), DEFAULT_BASE_STATUS_NGMF_DELETED);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_SCHEDULED), DEFAULT_BASE_STATUS_NGMF_SCHEDULED);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_POSITIVE4), DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE4);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_POSITIVE5), DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE5);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_POSITIVE6), DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE6);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_POSITIVE7), DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE7);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_POSITIVE8), DEFAULT_BASE_STATUS_NGMF_IBM_POSITIVE8);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_NEGATIVE3), DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE3);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_NEGATIVE4), DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE4);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_NEGATIVE5), DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE5);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_NEGATIVE6), DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE6);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_NEGATIVE7), DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE7);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_IBM_NEGATIVE8), DEFAULT_BASE_STATUS_NGMF_IBM_NEGATIVE8);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_POSITIVE1), DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE1);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_POSITIVE2), DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE2);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_POSITIVE3), DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE3);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_POSITIVE4), DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE4);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_POSITIVE5), DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE5);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_POSITIVE6), DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE6);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_POSITIVE7), DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE7);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_POSITIVE8), DEFAULT_BASE_STATUS_NGMF_USER_POSITIVE8);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_NEGATIVE1), DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE1);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_NEGATIVE2), DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE2);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_NEGATIVE3), DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE3);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_NEGATIVE4), DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE4);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_NEGATIVE5), DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE5);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_NEGATIVE6), DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE6);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_NEGATIVE7), DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE7);
      p.put(getColorKey(NGMF_SCHEME,BASE_STATUS_NGMF_USER_NEGATIVE8), DEFAULT_BASE_STATUS_NGMF_USER_NEGATIVE8);

      // TEC keys run from "T1210" to "T1218".
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_NORMAL), DEFAULT_BASE_STATUS_TEC_NORMAL);
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_INFORMATIONAL), DEFAULT_BASE_STATUS_TEC_INFORMATIONAL);
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_HARMLESS), DEFAULT_BASE_STATUS_TEC_HARMLESS);
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_WARNING), DEFAULT_BASE_STATUS_TEC_WARNING);
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_MINOR), DEFAULT_BASE_STATUS_TEC_MINOR);
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_SEVERE), DEFAULT_BASE_STATUS_TEC_SEVERE);
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_CRITICAL), DEFAULT_BASE_STATUS_TEC_CRITICAL);
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_FATAL), DEFAULT_BASE_STATUS_TEC_FATAL);
      p.put(getColorKey(TEC_SCHEME,BASE_STATUS_TEC_UNKNOWN), DEFAULT_BASE_STATUS_TEC_UNKNOWN);

      // NV6K keys run from "T1220" to "T1227".
      p.put(getColorKey(NV6K_SCHEME,BASE_STATUS_NV6K_NORMAL), DEFAULT_BASE_STATUS_NV6K_NORMAL);
      p.put(getColorKey(NV6K_SCHEME,BASE_STATUS_NV6K_ACKNOWLEDGED), DEFAULT_BASE_STATUS_NV6K_ACKNOWLEDGED);
      p.put(getColorKey(NV6K_SCHEME,BASE_STATUS_NV6K_UNMANAGED), DEFAULT_BASE_STATUS_NV6K_UNMANAGED);
      p.put(getColorKey(NV6K_SCHEME,BASE_STATUS_NV6K_MARGINAL), DEFAULT_BASE_STATUS_NV6K_MARGINAL);
      p.put(getColorKey(NV6K_SCHEME,BASE_STATUS_NV6K_CRITICAL), DEFAULT_BASE_STATUS_NV6K_CRITICAL);
      p.put(getColorKey(NV6K_SCHEME,BASE_STATUS_NV6K_UNKNOWN), DEFAULT_BASE_STATUS_NV6K_UNKNOWN);
      p.put(getColorKey(NV6K_SCHEME,BASE_STATUS_NV6K_USER1), DEFAULT_BASE_STATUS_NV6K_USER1);
      p.put(getColorKey(NV6K_SCHEME,BASE_STATUS_NV6K_USER2), DEFAULT_BASE_STATUS_NV6K_USER2);

      // The details defaults are copied in last, so they are included in the table returned by
      // getDefaultProperties and in the names enumerated from prop_. Lookups of names starting
      // with "D" still go to detailsSettings_, not to these copies.
      Properties detailsSettings = IhsDetailsSettings.reusableLoadDefaultProperties();
      Enumeration e = (detailsSettings.propertyNames());
      while (e.hasMoreElements())
      {
         String key = (String) e.nextElement();
         p.put(key, detailsSettings.getProperty(key));
      }

      return(p);
   }

   /**
    * Sets a boolean value in the properties using the string representation
    *
    * @return whether the value changed or not.
    */
    public boolean setBoolean(String pName, boolean value)
    {
      // Compares before writing, so setting the current value stores nothing and returns false.
      // SHOW_ICONS starts as "1": setBoolean(SHOW_ICONS, true) returns false, while
      // setBoolean(SHOW_ICONS, false) stores "0" and returns true. It sends no notification, so a
      // caller that needs observers told must call a change method itself.
      boolean changed = false;
      if(getBoolean(pName) != value)
      {
         setProperty(pName, getBooleanString(value));
         changed = true;
      }
      return(changed);
    }

   /**
    * Set the default values in the properties.
    * Properties whose names start with "D" are handed to the details settings.
    * Note that properties must be one of type String  to invoke this method.
    * @param String       the name of the proerty of the object
    * @param String      the value to set the property name to.
    */
   public void setDefaultProperty(String pName, String pValue )
   {
      // A null value throws NullPointerException at trim. Because propDefaults_ backs prop_, the
      // new default becomes the visible value of any key the user has not set.
      pValue = pValue.trim();
      if (pName.startsWith("D"))
      {
         detailsSettings_.setDefaultProperty(pName, pValue);
      }
      else
      {
         propDefaults_.put( pName, pValue.trim());
      }
   }

   /**
    * set the default status scheme. Set this to the default value of the status scheme list
    * and synchronize the current selection with the default.
    */
   public void setDefaultStatusScheme()
   {
      // The tag of the status scheme list's default entry becomes both the default and the current
      // scheme. The two therefore agree, and writeSettingsFile treats the scheme as unchanged.
      String scheme = IhsSchemeResults.getCurrent().getStatusSchemeList().getDefaultValue().getTag();
      setDefaultProperty( STATUS_SCHEME, scheme);
      setProperty( STATUS_SCHEME, scheme);
   }

   /**
    * Set the value of the indicated property.
    * Properties whose names start with "D" are handed to the details settings.
    * Note that properties must be one of type String to invoke this method.
    * @param String       the name of the property of the object
    * @param String      the value to set the property name to.
    */
   public void setProperty(String pName, String pValue )
   {
      // Values are trimmed, so surrounding spaces are never stored; a null value throws
      // NullPointerException. Nothing is notified.
      pValue = pValue.trim();

      if (pName.startsWith("D"))
      {
         detailsSettings_.setProperty(pName, pValue);
      }
      else
      {
         prop_.put( pName, pValue.trim());
      }
   }

   /**
    * Set the indexed property item to a static value.
    * This method has a name that reflects the similarity to the getPropertyObject(String, int) method.
    * However, it does NOT return an object - it sets an object.
    */
   public void setPropertyObject(String pName, int pIndex, String pValue )
   {
      // Builds the same key that getPropertyObject(String, int) reads: (BASE_STATUS_TEC_COLOR, 3)
      // gives "T1213". It always writes to prop_ and checks neither the base nor the value. The
      // value must be an integer string, such as getColorString produces, or later color reads
      // throw NumberFormatException.
      String p = pName+Integer.toString(pIndex);
      prop_.put( p, pValue.trim());
   }

   /**
    * Set the value of the indicated property. Note that properties must be a
    * Font to use this method. For String or Color properties see the getPropertyObject method.
    * @param String the name of the property to change
    * @param Object the value of the property - The Object must be a Font.
    */
   public void setPropertyObject(String pName, Object pValue )
   {
      // Only names accepted by isFontPropertyName are stored; others are ignored without error.
      // pValue must be a Font, or the cast throws ClassCastException.
      if(isFontPropertyName(pName))
      {
         String fontString = IhsFont.getStringFromFont((Font)pValue);
         prop_.put( pName, fontString);
      }
   }



   /**
    * update the toolbars font in all the observers
    */
   public void toolbarsFontChanged()
   {
      // Notifies for TOOLBARS_FONT, whose default size is 10 rather than 12.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setToolbarsFontChanged();
      notifyObservers(tsu);
   }

   /**
    * update the topology view font in all the observers
    */
   public void topologyViewFontChanged()
   {
      // Notifies for TOPOLOGY_VIEW_FONT after the caller has stored it.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setTopologyViewFontChanged();
      notifyObservers(tsu);
   }

   /**
    * update the tree view font in all the observers
    */
   public void treeViewFontChanged()
   {
      // Notifies for TREE_VIEW_FONT after the caller has stored it.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setTreeViewFontChanged();
      notifyObservers(tsu);
   }

   /**
    * update the view list font in all the observers
    */
   public void viewListFontChanged()
   {
      // Notifies for VIEW_LIST_FONT after the caller has stored it.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setViewListFontChanged();
      notifyObservers(tsu);
   }

   /**
    * update the view settings (background color and image) in all the observers
    */
   public void viewSettingsChanged()
   {
      // One flag covers both VIEW_BACKGROUND and VIEW_BACKGROUND_COLOR, so the caller stores
      // whichever of them changed before calling.
      setChanged();
      IhsTopologySettingsUpdate tsu = new IhsTopologySettingsUpdate();
      tsu.setViewSettingsChanged();
      notifyObservers(tsu);
   }

   /**
    * Put every setting whose value differs from its default into the given properties.
    */
   public void writeSettingsFile(Properties preferences)
   {
      // Iterates over every name in prop_ and its defaults. Each value is read through getProperty
      // and compared with getDefaultProperty, so names get the same "D" routing as everywhere
      // else. A value equal to its default is skipped, which limits the saved output to user
      // changes.
      for (Enumeration e = getTopoPropertyNames(); e.hasMoreElements() ;)
      {
         String propName = (String) e.nextElement();
         String propVal = getProperty(propName);
         String defaultVal = getDefaultProperty(propName);
         // The comparison is case sensitive, so a value differing from its default only in case,
         // e.g. "dialog*plain*12*" against "Dialog*Plain*12*", is written. A key with no default
         // (defaultVal null) always counts as different and is written.
         if (!propVal.equals(defaultVal))
           preferences.put(propName, propVal);
      }
      // After this loop, the details settings add their own differing values to the same
      // preferences table.
      detailsSettings_.writeSettingsFile(preferences);
   }
}
