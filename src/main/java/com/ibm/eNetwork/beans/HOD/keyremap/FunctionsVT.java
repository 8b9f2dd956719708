package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Hashtable;

/**
 * Function list for VT sessions.
 *
 * <pre>
 * Keys are function names (such as [enter]) or characters.
 * Values hold the function flags, optionally followed by || and
 * the name of a code page flag.
 *
 *    B Bidirectional functions                  T Thai functions
 *    E Euro currency symbol
 * </pre>
 *
 * Same layout as Functions3270, read by name through the public list field. The functions are
 * the send-key mnemonics ECLPS offers VT sessions.
 */
public class FunctionsVT
{

  /**
   * Table of functions and their flags.
   */
   static public Hashtable list = new Hashtable();

     static
     {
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
  list.put("[print]" ,"");
  list.put("[reset]" ,"");
  list.put("[rule]" ,"");
  list.put("[tab]" ,"");
  list.put("[unmark]" ,"");
  list.put("[newline]" ,"");
  list.put("[pa1]" ,"");
  list.put("[pa2]" ,"");
  list.put("[pa3]" ,"");
  list.put("[sysreq]" ,"");
  list.put("[backtab]" ,"");
  list.put("[attn]" ,"");
  list.put("[cut]" ,"");
  list.put("[dup]" ,"");
  list.put("[erasefld]" ,"");
  list.put("[eraseeof]" ,"");
  list.put("[erinp]" ,"");
  list.put("[bof]" ,"");

// codepage flags
  list.put("\\" ,"||KEY_BACKSLASH");
  list.put("\u00a6" ,"||KEY_BROKEN_BAR");
  list.put("\u00a2" ,"||KEY_CENT");
  list.put("^" ,"||KEY_CIRCUMFLEX");
  list.put("\u00ac" ,"||KEY_LOGICAL_NOT");
  list.put("\u00a3" ,"||KEY_POUND");
  list.put("\u00a5" ,"||KEY_YEN");
  list.put("~" ,"||KEY_TILDE");
  list.put("\u00af" ,"||KEY_UPPER_BAR");
  list.put("\u20ac" ,"E||KEY_EURO");

// BIDI
  list.put("[autopush]" ,"B");
  list.put("[autorev]" ,"B");
  list.put("[csd]" ,"B");
  list.put("[endpush]" ,"B");
  list.put("[fieldbase]" ,"B");
  list.put("[fieldshape]" ,"B");
  list.put("[final]" ,"B");
  list.put("[initial]" ,"B");
  list.put("[isolated]" ,"B");
  list.put("[middle]" ,"B");
  list.put("[push]" ,"B");
  list.put("[fldrev]" ,"B");
  list.put("[bidilayer]" ,"B");
  list.put("[screenrev]" ,"B");
// THAI
  list.put("[thailayer]" ,"T");
  list.put("[latinlayer]" , "BT");
     }
}
