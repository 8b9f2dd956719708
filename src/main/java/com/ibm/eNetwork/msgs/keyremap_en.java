/*
 * Supplies the English display texts for the keyboard remapping dialog as a ListResourceBundle.
 * getBundle selects this class through its _en suffix when the base name keyremap is requested for
 * an English locale. The single table pairs each lookup key with its label or message, and
 * getContents hands that table to the bundle machinery, which turns it into a map on first lookup.
 * Keys are bracketed host function tokens, vt-prefixed variants, KEY_ strings for dialog controls
 * and prompts, and category names such as host or macro.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Use this class to get the Messages for Keymap for the
 * appropriate locale.
 */

public class keyremap_en extends ListResourceBundle {

   /**
    * Column 0 must be a non-null String key and column 1 a non-null value, or the bundle throws
    * NullPointerException while loading. Row order is free, and a repeated key would leave only
    * its last text. vt-prefixed keys are separate entries with their own text: for example, [home]
    * gives Home while vt[home] gives Select. KEY_REASSIGN_QUESTION carries %1, %2 and %3 as
    * literal text, so whatever shows it must replace them. KEY_RESET_QUESTION has no placeholders.
    */
   private final static  Object[][] CONTENTS =
   {
      {"[base]","Base"},
      {"vt[pf15]","Help"},
      {"KEY_WARNING","Warning"},
      {"[attn]","Attention"},
      {"[pf19]","PF19"},
      {"[pf7]","PF7"},
      {"[dspsosi]","SO/SI Display"},
      {"[sysreq]","System Request"},
      {"[bof]","Beginning of Field"},
      {"[insert]","Insert"},
      {"[newline]","New Line"},
      {"custom","Custom Functions"},
      {"KEY_KEY_ASSIGNMENT","Key Assignment"},
      {"KEY_SEARCH","Search for Key"},
      {"[pf13]","PF13"},
      {"[pf1]","PF1"},
      {"[wordleft]","Word Tab Backward"},
      {"[wordright]","Word Tab Forward"},
      {"KEY_NOT_ASSIGNED","Not assigned"},
      {"[pf24]","PF24"},
      {"vt[eof]","Find"},
      {"[help]","Help"},
      {"KEY_RESET","Reset All"},
      {"[pf18]","PF18"},
      {"[pf6]","PF6"},
      {"[latinlayer]","Latin Keyboard Layer"},
      {"KEY_ASSIGN","Assign a Key"},
      {"[home]","Home"},
      {"KEY_CENT","Cent"},
      {"KEY_LOGICAL_NOT","Logical Not"},
      {"KEY_DEFAULT","Reset Key"},
      {"[unmark]","Unmark"},
      {"[altview]","Alternate View"},
      {"[altcsr]","Alternate Cursor"},
      {"[cursorrev]","Reverse cursor direction"},
      {"[moveup]","Move Trim Box Up"},
      {"[thailayer]","Thai Keyboard Layer"},
      {"[moveright]","Move Trim Box Right"},
      {"[markup]","Mark Up"},
      {"KEY_WON","Korean Won"},
      {"[pf12]","PF12"},
      {"[markdown]","Mark Down"},
      {"menu","Menu Commands"},
      {"[middle]","Middle"},
      {"[field+]","Field Plus"},
      {"[isolated]","Isolated"},
      {"[pf23]","PF23"},
      {"[pf5]","PF5"},
      {"[pf17]","PF17"},
      {"user","User Defined Host Functions"},
      {"[autopush]","Autopush"},
      {"[test]","Test Request"},
      {"[paste]","Paste"},
      {"[down]","Cursor Down"},
      {"[pageup]","Page Up"},
      {"[pagedn]","Page Down"},
      {"[jump]","Jump Next Session"},
      {"KEY_REASSIGN_QUESTION","%1 is currently assigned to \"%2\".  Re-assign to \"%3\"?"},
      {"[pa3]","PA3"},
      {"KEY_REMOVE","Remove Key"},
      {"macro","Macros"},
      {"[pf11]","PF11"},
      {"KEY_UPPER_BAR","Upper Bar"},
      {"vt[home]","Select"},
      {"[eof]","End of Field"},
      {"KEY_UNASSIGN_KEY","Unassign key first"},
      {"[+cr]","Graphic Cursor"},
      {"[push]","Push"},
      {"[markleft]","Mark Left"},
      {"[cut]","Cut"},
      {"KEY_KEY_REPETITION","Key Repetition"},
      {"[screenrev]","Screen Reverse"},
      {"[pf22]","PF22"},
      {"KEY_YAMAKKAN","Thai Yamakkan"},
      {"[movedown]","Move Trim Box Down"},
      {"KEY_POUND","Pound"},
      {"[pf4]","PF4"},
      {"[pf16]","PF16"},
      {"[up]","Cursor Up"},
      {"KEY_CIRCUMFLEX","Circumflex"},
      {"KEY_EURO","Euro"},
      {"host","Host Functions"},
      {"[fldrev]","Field Reverse"},
      {"KEY_YES","Yes"},
      {"[tabout]","Tab Out"},
      {"[fldext]","Field Exit"},
      {"KEY_YEN","Simplified Yen"},
      {"[right]","Cursor Right"},
      {"[markright]","Mark Right"},
      {"KEY_NON_REPEATING","Non-repeating keys"},
      {"[rule]","Rule"},
      {"[left]","Cursor Left"},
      {"[fieldshape]","Field Shape"},
      {"[pa2]","PA2"},
      {"[pf9]","PF9"},
      {"[pf10]","PF10"},
      {"[printhost]","Host Print"},
      {"[columnhead]","Adjust column heading"},
      {"applet","Applets"},
      {"char","Characters"},
      {"KEY_ADD","Add Key"},
      {"KEY_RESET_QUESTION","This will reset all keys back to their original mappings.  Continue?"},
      {"KEY_BROKEN_BAR","Broken Bar"},
      {"[pf21]","PF21"},
      {"[dup]","DUP Field"},
      {"[pf3]","PF3"},
      {"[pf15]","PF15"},
      {"[close]","Close"},
      {"KEY_BACKSLASH","Backslash"},
      {"vt[pageup]","PrevScreen"},
      {"[eraseeof]","Erase to End of Field"},
      {"[moveleft]","Move Trim Box Left"},
      {"vt[pagedn]","NextScreen"},
      {"[keypadenter]","KeypadEnter"},
      {"[final]","Final"},
      {"KEY_ANGKHANKHU","Thai Angkhankhu"},
      {"KEY_KHOMUT","Thai Khomut"},
      {"[tab]","Tab Field"},
      {"[backtab]","Backtab"},
      {"vt[pf16]","DO"},
      {"[pa1]","PA1"},
      {"[pf8]","PF8"},
      {"[fieldbase]","Field Base"},
      {"KEY_CATEGORY","Category"},
      {"[delete]","Delete Character"},
      {"[erasefld]","Erase Field"},
      {"[enter]","Enter"},
      {"[autorev]","Auto Reverse"},
      {"[toggleheb]","Toggle 7-bit/8-bit mode"},
      {"KEY_UNASSIGN","Unassign Key"},
      {"[reset]","Reset"},
      {"[initial]","Initial"},
      {"[backspace]","Backspace"},
      {"[pf20]","PF20"},
      {"KEY_TILDE","Tilde"},
      {"KEY_FONGMAN","Thai Fongman"},
      {"[pf2]","PF2"},
      {"[pf14]","PF14"},
      {"[print]","Print Screen"},
      {"[bidilayer]","National Keyboard Layer"},
      {"[csd]","CSD"},
      {"[copy]","Copy"},
      {"KEY_PRESS_KEY","Press a key"},
      {"[fieldmark]","Field Mark"},
      {"[endpush]","End Push"},
      {"KEY_NO","No"},
      {"KEY_KEY","Key"},
      {"[erinp]","Erase Input"},
      {"[clear]","Clear"},
      {"vt[delete]","Remove"},
      {"[field-]","Field Minus"}
   };

   /**
    * Hands the bundle the static table itself, not a copy, and every instance of this class shares
    * it. ListResourceBundle builds its key lookup from this table, and a key absent here is looked
    * up in any parent bundle in the getBundle chain.
    */
   public Object[][] getContents()

   {
      // All values are Strings, so getString succeeds for every key listed here. An unlisted key
      // makes getString throw MissingResourceException unless a parent bundle supplies it.
      return CONTENTS;

   }

}
