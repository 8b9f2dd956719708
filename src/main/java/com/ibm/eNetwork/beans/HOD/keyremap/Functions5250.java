/*
 * Builds the 5250 function table in the same format as the 3270 one; DefaultKeyboardRemap loads
 * its list field by reflection when the session type is "2". It differs from the 3270 table in its
 * 5250-only functions, its Bidirectional set and its Hindi entries, so a function present in one
 * table may be absent from the other.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Hashtable;

/**
 * Function list for 5250 sessions.
 *
 * <pre>
 * Keys are function names (such as [enter]) or characters.
 * Values hold the function flags, optionally followed by || and
 * the name of a code page flag.
 *
 *    B Bidirectional functions                  T Thai functions
 *    D Display functions                        H Hindi functions
 *    E Euro currency symbol
 * </pre>
 *
 */
public class Functions5250
{

  /**
   * Table of functions and their flags.
   */
   static public Hashtable list = new Hashtable();

     /**
      * Static initializer: runs on first load, before the reflective read of list can return the
      * table.
      */
     static
     {
	// Entries with empty values carry neither function flags nor a code page flag.
	list.put("[altcsr]" ,"");
	list.put("[backspace]" ,"");
	list.put("[clear]" ,"");
	list.put("[copy]" ,"");
	list.put("[down]" ,"");
	list.put("[left]" ,"");
	list.put("[right]" ,"");
	list.put("[up]" ,"");
	list.put("[delete]" ,"");
	list.put("[eof]" ,"");
	list.put("[enter]" ,"");
	list.put("[home]" ,"");
	list.put("[insert]" ,"");
	list.put("[jump]" ,"");
	list.put("[markdown]" ,"");
	list.put("[markleft]" ,"");
	list.put("[markright]" ,"");
	list.put("[markup]" ,"");
	list.put("[movedown]" ,"");
	list.put("[moveleft]" ,"");
	list.put("[moveright]" ,"");
	list.put("[moveup]" ,"");
	list.put("[pagedn]" ,"");
	list.put("[pageup]" ,"");
	list.put("[paste]" ,"");
	list.put("[pf1]" ,"");
	list.put("[pf2]" ,"");
	list.put("[pf3]" ,"");
	list.put("[pf4]" ,"");
	list.put("[pf5]" ,"");
	list.put("[pf6]" ,"");
	list.put("[pf7]" ,"");
	list.put("[pf8]" ,"");
	list.put("[pf9]" ,"");
	list.put("[pf10]" ,"");
	list.put("[pf11]" ,"");
	list.put("[pf12]" ,"");
	list.put("[pf13]" ,"");
	list.put("[pf14]" ,"");
	list.put("[pf15]" ,"");
	list.put("[pf16]" ,"");
	list.put("[pf17]" ,"");
	list.put("[pf18]" ,"");
	list.put("[pf19]" ,"");
	list.put("[pf20]" ,"");
	list.put("[pf21]" ,"");
	list.put("[pf22]" ,"");
	list.put("[pf23]" ,"");
	list.put("[pf24]" ,"");
	list.put("[print]" ,"");
	list.put("[reset]" ,"");
	list.put("[rule]" ,"");
	list.put("[tab]" ,"");
	list.put("[unmark]" ,"");
	// From here to [test] are entries absent from the 3270 table, which in turn has [+cr] and
	// [bof] that this one lacks.
	list.put("[fldext]" ,"");
	list.put("[help]" ,"");
	list.put("[printhost]" ,"");
	list.put("[test]" ,"");
	list.put("[fieldmark]" ,"");
	list.put("[field-]" ,"");
	list.put("[field+]" ,"");
	list.put("[attn]" ,"");
	list.put("[backtab]" ,"");
	list.put("[cut]" ,"");
	list.put("[dup]" ,"");
	list.put("[erasefld]" ,"");
	list.put("[eraseeof]" ,"");
	list.put("[erinp]" ,"");
	list.put("[newline]" ,"");
	list.put("[pa1]" ,"");
	list.put("[pa2]" ,"");
	list.put("[pa3]" ,"");
	list.put("[sysreq]" ,"");
	// Characters whose value is || plus a name carry only a code page flag.
	list.put("\\" ,"||KEY_BACKSLASH");
	list.put("\u00a6" ,"||KEY_BROKEN_BAR");
	list.put("\u00a2" ,"||KEY_CENT");
	list.put("^" ,"||KEY_CIRCUMFLEX");
	list.put("\u00ac" ,"||KEY_LOGICAL_NOT");
	list.put("\u00a3" ,"||KEY_POUND");
	list.put("\u00a5" ,"||KEY_YEN");
	list.put("~" ,"||KEY_TILDE");
	list.put("\u00af" ,"||KEY_UPPER_BAR");
	list.put("[altview]" ,"D");
	list.put("[dspsosi]" ,"D");
	list.put("\u20a9" ,"D||KEY_WON");
	// The Bidirectional set is smaller than the 3270 one: [close] and [base] appear here, while
	// [autopush], [push] and the shaping entries do not.
	list.put("[close]" ,"B");
	list.put("[base]" ,"B");
	list.put("[fldrev]" , "B");
	list.put("[bidilayer]" , "B");
	list.put("[screenrev]" , "B");
	list.put("[thailayer]" ,"T");
	list.put("\u0e4e" ,"T||KEY_YAMAKKAN");
	list.put("\u0e4f" ,"T||KEY_FONGMAN");
	list.put("\u0e5a" ,"T||KEY_ANGKHANKHU");
	list.put("\u0e5b" ,"T||KEY_KHOMUT");
	// The H flag occurs only in this table, not in the 3270 one.
	list.put("[hindilayer]" ,"H");
	// Three letters place [latinlayer] in the Bidirectional, Thai and Hindi groups together.
	list.put("[latinlayer]" , "BTH");
	list.put("\u20ac" ,"E||KEY_EURO");
     }
}
