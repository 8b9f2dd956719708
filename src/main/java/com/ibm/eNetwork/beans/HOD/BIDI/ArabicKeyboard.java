/*
 * Maps keyboard key codes to characters for an Arabic-capable layout. KeyCodes lists 67 keys:
 * letters, digits, punctuation and numeric keypad. Two char tables, KeyChars and VTKeyChars, each
 * hold 67 rows, and a row is linked to a key only by its position. keyCodes hands out the key
 * list, and keyChars chooses one of the two tables from a keyboard type string. No method here
 * writes to the tables, so the data is fixed once the class is initialised and no order of calls
 * matters.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import java.awt.event.KeyEvent;

/**
 * Each table row has the shape [half][pair][slot], with two entries at every level. For letter
 * rows, half 0 holds the Latin pair as lowercase then uppercase, half 1 swaps them, and pair 1
 * repeats one value in both slots. For example, row 1 (VK_B) gives KeyChars[1][0][0] = {'b','B'},
 * KeyChars[1][1][0] = {'B','b'}, KeyChars[1][0][1] = {0xfefb,0xfefb} and KeyChars[1][1][1] =
 * {0xfef5,0xfef5}. Entries written as new char[2] are zero-filled by Java. Numeric keypad rows
 * have a half 1 made only of such zero pairs.
 */
class ArabicKeyboard
{
   final static String copyright =
   "Copyright Acme Systems 1996. All rights reserved.\n" +
   "U.S. Government Users Restricted Rights - Use, duplication\n" +
   "or disclosure restricted by GSA ADP Schedule Contract with\n" +
   "Acme Systems.\n\n";

   //
   // index by Java KeyCode
   //
   private static final int[] KeyCodes =
   {
   KeyEvent.VK_A, KeyEvent.VK_B, KeyEvent.VK_C, KeyEvent.VK_D, KeyEvent.VK_E, // 4
   KeyEvent.VK_F, KeyEvent.VK_G, KeyEvent.VK_H, KeyEvent.VK_I, KeyEvent.VK_J, // 9
   KeyEvent.VK_K, KeyEvent.VK_L, KeyEvent.VK_M, KeyEvent.VK_N, KeyEvent.VK_O, // 14
   KeyEvent.VK_P, KeyEvent.VK_Q, KeyEvent.VK_R, KeyEvent.VK_S, KeyEvent.VK_T, // 19
   KeyEvent.VK_U, KeyEvent.VK_V, KeyEvent.VK_W, KeyEvent.VK_X, KeyEvent.VK_Y, // 24
   KeyEvent.VK_Z,
   KeyEvent.VK_0, KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_3, KeyEvent.VK_4, // 30
   KeyEvent.VK_5, KeyEvent.VK_6, KeyEvent.VK_7, KeyEvent.VK_8, KeyEvent.VK_9, // 35
   // punctuation keys, each as a raw platform key code and as its Java key code
   219,
   KeyEvent.VK_OPEN_BRACKET,
   221,
   KeyEvent.VK_CLOSE_BRACKET,
   186,
   KeyEvent.VK_SEMICOLON,
   222,
   220,
   KeyEvent.VK_BACK_SLASH,
   226,
   188,
   KeyEvent.VK_COMMA,
   190,
   KeyEvent.VK_PERIOD,
   191,
   KeyEvent.VK_SLASH,
   192,
   189,
   KeyEvent.VK_MINUS,
   187,
   KeyEvent.VK_EQUALS,
   // numeric keypad
   KeyEvent.VK_NUMPAD0,
   KeyEvent.VK_NUMPAD1,
   KeyEvent.VK_NUMPAD2,
   KeyEvent.VK_NUMPAD3,
   KeyEvent.VK_NUMPAD4,
   KeyEvent.VK_NUMPAD5,
   KeyEvent.VK_NUMPAD6,
   KeyEvent.VK_NUMPAD7,
   KeyEvent.VK_NUMPAD8,
   KeyEvent.VK_NUMPAD9
   };

   // one entry per KeyCodes index
   private static final char[][][][] KeyChars =
   {
      {{{'a','A'},{(char)0xfeb5,(char)0xfeb5}},{{'A','a'},{(char)0xfeb5,(char)0xfeb5}}},
      {{{'b','B'},{(char)0xfefb,(char)0xfefb}},{{'B','b'},{(char)0xfef5,(char)0xfef5}}},
      {{{'c','C'},{(char)0xfe85,(char)0xfe85}},{{'C','c'},{(char)0xfe85,(char)0xfe85}}},
      {{{'d','D'},{(char)0xfef1,(char)0xfef1}},{{'D','d'},{(char)0xfef1,(char)0xfef1}}},
      {{{'e','E'},{(char)0xfe99,(char)0xfe99}},{{'E','e'},{(char)0xfe99,(char)0xfe99}}},
      {{{'f','F'},{(char)0xfe8f,(char)0xfe8f}},{{'F','f'},{(char)0xfe8f,(char)0xfe8f}}},
      {{{'g','G'},{(char)0xfedd,(char)0xfedd}},{{'G','g'},{(char)0xfef7,(char)0xfef7}}},
      {{{'h','H'},{(char)0xfe8d,(char)0xfe8d}},{{'H','h'},{(char)0xfe83,(char)0xfe83}}},
      {{{'i','I'},{(char)0xfee9,(char)0xfee9}},{{'I','i'},{(char)0x00f7,(char)0x00f7}}},
      {{{'j','J'},{(char)0xfe95,(char)0xfe95}},{{'J','j'},{(char)0xfe95,(char)0xfe95}}},
      {{{'k','K'},{(char)0xfee5,(char)0xfee5}},{{'K','k'},{(char)0x060c,(char)0x060c}}},
      {{{'l','L'},{(char)0xfee1,(char)0xfee1}},{{'L','l'},{(char)0x002f,(char)0x002f}}},
      {{{'m','M'},{(char)0xfe93,(char)0xfe93}},{{'M','m'},{(char)0xfe93,(char)0xfe93}}},
      {{{'n','N'},{(char)0xfeef,(char)0xfeef}},{{'N','n'},{(char)0xfe81,(char)0xfe81}}},
      {{{'o','O'},{(char)0xfea5,(char)0xfea5}},{{'O','o'},{(char)0x00d7,(char)0x00d7}}},
      {{{'p','P'},{(char)0xfea1,(char)0xfea1}},{{'P','p'},{(char)0x061b,(char)0x061b}}},
      {{{'q','Q'},{(char)0xfebd,(char)0xfebd}},{{'Q','q'},{(char)0xfebd,(char)0xfebd}}},
      {{{'r','R'},{(char)0xfed5,(char)0xfed5}},{{'R','r'},{(char)0xfed5,(char)0xfed5}}},
      {{{'s','S'},{(char)0xfeb1,(char)0xfeb1}},{{'S','s'},{(char)0xfeb1,(char)0xfeb1}}},
      {{{'t','T'},{(char)0xfed1,(char)0xfed1}},{{'T','t'},{(char)0xfed1,(char)0xfed1}}},
      {{{'u','U'},{(char)0xfec9,(char)0xfec9}},{{'U','u'},{(char)0xfec9,(char)0xfec9}}},
      {{{'v','V'},{(char)0xfead,(char)0xfead}},{{'V','v'},{(char)0xfead,(char)0xfead}}},
      {{{'w','W'},{(char)0xfeb9,(char)0xfeb9}},{{'W','w'},{(char)0xfeb9,(char)0xfeb9}}},
      {{{'x','X'},{(char)0xfe80,(char)0xfe80}},{{'X','x'},{(char)0xfe80,(char)0xfe80}}},
      {{{'y','Y'},{(char)0xfecd,(char)0xfecd}},{{'Y','y'},{(char)0xfecd,(char)0xfecd}}},
      {{{'z','Z'},{(char)0xfe8b,(char)0xfe8b}},{{'Z','z'},{(char)0xfe8b,(char)0xfe8b}}},
      {{{'0','0'},{(char)0x0660,(char)0x0660}},{{')',')'},{')',')'}}},
      {{{'1','1'},{(char)0x0661,(char)0x0661}},{{'!','!'},{'!','!'}}},
      {{{'2','2'},{(char)0x0662,(char)0x0662}},{{'@','@'},{'@','@'}}},
      {{{'3','3'},{(char)0x0663,(char)0x0663}},{{'#','#'},{'#','#'}}},
      {{{'4','4'},{(char)0x0664,(char)0x0664}},{{'$','$'},{'$','$'}}},
      {{{'5','5'},{(char)0x0665,(char)0x0665}},{{'%','%'},{'%','%'}}},
      {{{'6','6'},{(char)0x0666,(char)0x0666}},{{(char)0x00ac,(char)0x00ac},{(char)0x00ac,(char)0x00ac}}},
      {{{'7','7'},{(char)0x0667,(char)0x0667}},{{'&','&'},{'&','&'}}},
      {{{'8','8'},{(char)0x0668,(char)0x0668}},{{'*','*'},{'*','*'}}},
      {{{'9','9'},{(char)0x0669,(char)0x0669}},{{'(','('},{'(','('}}},
      {{{(char)0x00a2,(char)0x00a2},{(char)0xfe9d,(char)0xfe9d}},{{(char)0x00a2,(char)0x00a2},{(char)0x00a2,(char)0x00a2}}},
      {{{(char)0x00a2,(char)0x00a2},{(char)0xfe9d,(char)0xfe9d}},{{(char)0x00a2,(char)0x00a2},{(char)0x00a2,(char)0x00a2}}},
      {{new char[2], {(char)0xfea9,(char)0xfea9}},{{'|','|'},{(char)0x00a6,(char)0x00a6}}},
      {{new char[2], {(char)0xfea9,(char)0xfea9}},{{'|','|'},{(char)0x00a6,(char)0x00a6}}},
      {{{';',';'},{(char)0xfed9,(char)0xfed9}},{{':',':'},{':',':'}}},
      {{{';',';'},{(char)0xfed9,(char)0xfed9}},{{':',':'},{':',':'}}},
      {{{'\'','\''},{(char)0xfec1,(char)0xfec1}},{{'"','"'},{'"','"'}}},
      {{new char[2], {(char)0xfeab,(char)0xfeab}},{new char[2], {(char)0xfe7c,(char)0xfe7c}}},
      {{new char[2], {(char)0xfeab,(char)0xfeab}},{new char[2], {(char)0xfe7c,(char)0xfe7c}}},
      {{new char[2], {(char)0x0640,(char)0x0640}},{{'|','|'},{'|','|'}}},
      {{{',',','},{(char)0xfeed,(char)0xfeed}},{{'<','<'},{',',','}}},
      {{{',',','},{(char)0xfeed,(char)0xfeed}},{{'<','<'},{',',','}}},
      {{{'.','.'},{(char)0xfeaf,(char)0xfeaf}},{{'>','>'},{'.','.'}}},
      {{{'.','.'},{(char)0xfeaf,(char)0xfeaf}},{{'>','>'},{'.','.'}}},
      {{{'/','/'},{(char)0xfec5,(char)0xfec5}},{{'?','?'},{(char)0x061f,(char)0x061f}}},
      {{{'/','/'},{(char)0xfec5,(char)0xfec5}},{{'?','?'},{(char)0x061f,(char)0x061f}}},
      {{{'<','<'},{'<','<'}},{{'>','>'},{'>','>'}}},
      {{{'-','-'},{'-','-'}},{{'_','_'},{'_','_'}}},
      {{{'-','-'},{'-','-'}},{{'_','_'},{'_','_'}}},
      {{{'=','='},{'=','='}},{{'+','+'},{'+','+'}}},
      {{{'=','='},{'=','='}},{{'+','+'},{'+','+'}}},
      {{{'0','0'},{(char)0x0660,(char)0x0660}},{new char[2], new char[2]}},
      {{{'1','1'},{(char)0x0661,(char)0x0661}},{new char[2], new char[2]}},
      {{{'2','2'},{(char)0x0662,(char)0x0662}},{new char[2], new char[2]}},
      {{{'3','3'},{(char)0x0663,(char)0x0663}},{new char[2], new char[2]}},
      {{{'4','4'},{(char)0x0664,(char)0x0664}},{new char[2], new char[2]}},
      {{{'5','5'},{(char)0x0665,(char)0x0665}},{new char[2], new char[2]}},
      {{{'6','6'},{(char)0x0666,(char)0x0666}},{new char[2], new char[2]}},
      {{{'7','7'},{(char)0x0667,(char)0x0667}},{new char[2], new char[2]}},
      {{{'8','8'},{(char)0x0668,(char)0x0668}},{new char[2], new char[2]}},
      {{{'9','9'},{(char)0x0669,(char)0x0669}},{new char[2], new char[2]}}
   };


   /**
    * Has the same 67-row shape and order as KeyChars, so adding or removing a key code needs a
    * matching row at the same position in both tables, or every later row lines up with the wrong
    * key. The tables differ in places. Several letters have other values in pair 1 of half 1; for
    * key C, KeyChars[2][1][1][0] is 0xfe85 while VTKeyChars[2][1][1][0] is '}'. Shifted 6 gives
    * '^' here instead of 0x00ac. The backslash row has '\\' where KeyChars has zeros. Unlike
    * KeyChars, the raw bracket codes 219 and 221 do not share their rows with VK_OPEN_BRACKET and
    * VK_CLOSE_BRACKET. Code 219 reads '[' while VK_OPEN_BRACKET reads 0x00a2. Code 221 reads ']'
    * while VK_CLOSE_BRACKET reads a zero pair.
    */
   private static final char[][][][] VTKeyChars =
   {
      {{{'a','A'},{(char)0xfeb5,(char)0xfeb5}},{{'A','a'},{(char)0xfe7a,(char)0xfe7a}}},
      {{{'b','B'},{(char)0xfefb,(char)0xfefb}},{{'B','b'},{(char)0xfef5,(char)0xfef5}}},
      {{{'c','C'},{(char)0xfe85,(char)0xfe85}},{{'C','c'},{'}','}'}}},
      {{{'d','D'},{(char)0xfef1,(char)0xfef1}},{{'D','d'},{']',']'}}},
      {{{'e','E'},{(char)0xfe99,(char)0xfe99}},{{'E','e'},{(char)0xfe78,(char)0xfe78}}},
      {{{'f','F'},{(char)0xfe8f,(char)0xfe8f}},{{'F','f'},{'[','['}}},
      {{{'g','G'},{(char)0xfedd,(char)0xfedd}},{{'G','g'},{(char)0xfef7,(char)0xfef7}}},
      {{{'h','H'},{(char)0xfe8d,(char)0xfe8d}},{{'H','h'},{(char)0xfe83,(char)0xfe83}}},
      {{{'i','I'},{(char)0xfee9,(char)0xfee9}},{{'I','i'},{(char)0x00f7,(char)0x00f7}}},
      {{{'j','J'},{(char)0xfe95,(char)0xfe95}},{{'J','j'},{(char)0xfe95,(char)0xfe95}}},
      {{{'k','K'},{(char)0xfee5,(char)0xfee5}},{{'K','k'},{(char)0x060c,(char)0x060c}}},
      {{{'l','L'},{(char)0xfee1,(char)0xfee1}},{{'L','l'},{(char)0x002f,(char)0x002f}}},
      {{{'m','M'},{(char)0xfe93,(char)0xfe93}},{{'M','m'},{(char)0xfe93,(char)0xfe93}}},
      {{{'n','N'},{(char)0xfeef,(char)0xfeef}},{{'N','n'},{(char)0xfe81,(char)0xfe81}}},
      {{{'o','O'},{(char)0xfea5,(char)0xfea5}},{{'O','o'},{(char)0x00d7,(char)0x00d7}}},
      {{{'p','P'},{(char)0xfea1,(char)0xfea1}},{{'P','p'},{(char)0x061b,(char)0x061b}}},
      {{{'q','Q'},{(char)0xfebd,(char)0xfebd}},{{'Q','q'},{(char)0xfe76,(char)0xfe76}}},
      {{{'r','R'},{(char)0xfed5,(char)0xfed5}},{{'R','r'},{(char)0xfe72,(char)0xfe72}}},
      {{{'s','S'},{(char)0xfeb1,(char)0xfeb1}},{{'S','s'},{(char)0xfe74,(char)0xfe74}}},
      {{{'t','T'},{(char)0xfed1,(char)0xfed1}},{{'T','t'},{(char)0xfef9,(char)0xfef9}}},
      {{{'u','U'},{(char)0xfec9,(char)0xfec9}},{{'U','u'},{(char)0xfec9,(char)0xfec9}}},
      {{{'v','V'},{(char)0xfead,(char)0xfead}},{{'V','v'},{'{','{'}}},
      {{{'w','W'},{(char)0xfeb9,(char)0xfeb9}},{{'W','w'},{(char)0xfe70,(char)0xfe70}}},
      {{{'x','X'},{(char)0xfe80,(char)0xfe80}},{{'X','x'},{(char)0xfe7e,(char)0xfe7e}}},
      {{{'y','Y'},{(char)0xfecd,(char)0xfecd}},{{'Y','y'},{(char)0xfe87,(char)0xfe87}}},
      {{{'z','Z'},{(char)0xfe8b,(char)0xfe8b}},{{'Z','z'},{(char)0xfe8b,(char)0xfe8b}}},
      {{{'0','0'},{(char)0x0660,(char)0x0660}},{{')',')'},{')',')'}}},
      {{{'1','1'},{(char)0x0661,(char)0x0661}},{{'!','!'},{'!','!'}}},
      {{{'2','2'},{(char)0x0662,(char)0x0662}},{{'@','@'},{'@','@'}}},
      {{{'3','3'},{(char)0x0663,(char)0x0663}},{{'#','#'},{'#','#'}}},
      {{{'4','4'},{(char)0x0664,(char)0x0664}},{{'$','$'},{'$','$'}}},
      {{{'5','5'},{(char)0x0665,(char)0x0665}},{{'%','%'},{'%','%'}}},
      {{{'6','6'},{(char)0x0666,(char)0x0666}},{{'^','^'},{'^','^'}}},
      {{{'7','7'},{(char)0x0667,(char)0x0667}},{{'&','&'},{'&','&'}}},
      {{{'8','8'},{(char)0x0668,(char)0x0668}},{{'*','*'},{'*','*'}}},
      {{{'9','9'},{(char)0x0669,(char)0x0669}},{{'(','('},{'(','('}}},
      {{{'[','['},{(char)0xfe9d,(char)0xfe9d}},{{'{','{'},{'{','{'}}},
      {{{(char)0x00a2,(char)0x00a2},{(char)0xfe9d,(char)0xfe9d}},{{(char)0x00a2,(char)0x00a2},{(char)0x00a2,(char)0x00a2}}},
      {{{']',']'},{(char)0xfea9,(char)0xfea9}},{{'}','}'},{'}','}'}}},
      {{new char[2], {(char)0xfea9,(char)0xfea9}},{{'|','|'},{(char)0x00a6,(char)0x00a6}}},
      {{{';',';'},{(char)0xfed9,(char)0xfed9}},{{':',':'},{':',':'}}},
      {{{';',';'},{(char)0xfed9,(char)0xfed9}},{{':',':'},{':',':'}}},
      {{{'\'','\''},{(char)0xfec1,(char)0xfec1}},{{'"','"'},{'"','"'}}},
      {{new char[2], {(char)0xfeab,(char)0xfeab}},{new char[2], {(char)0xfe7c,(char)0xfe7c}}},
      {{new char[2], {(char)0xfeab,(char)0xfeab}},{new char[2], {(char)0xfe7c,(char)0xfe7c}}},
      {{{'\\','\\'},{(char)0x0640,(char)0x0640}},{{'|','|'},{'|','|'}}},
      {{{',',','},{(char)0xfeed,(char)0xfeed}},{{'<','<'},{',',','}}},
      {{{',',','},{(char)0xfeed,(char)0xfeed}},{{'<','<'},{',',','}}},
      {{{'.','.'},{(char)0xfeaf,(char)0xfeaf}},{{'>','>'},{'.','.'}}},
      {{{'.','.'},{(char)0xfeaf,(char)0xfeaf}},{{'>','>'},{'.','.'}}},
      {{{'/','/'},{(char)0xfec5,(char)0xfec5}},{{'?','?'},{(char)0x061f,(char)0x061f}}},
      {{{'/','/'},{(char)0xfec5,(char)0xfec5}},{{'?','?'},{(char)0x061f,(char)0x061f}}},
      {{{'~','~'},{'<','<'}},{{'~','~'},{'>','>'}}},
      {{{'-','-'},{'-','-'}},{{'_','_'},{'_','_'}}},
      {{{'-','-'},{'-','-'}},{{'_','_'},{'_','_'}}},
      {{{'=','='},{'=','='}},{{'+','+'},{'+','+'}}},
      {{{'=','='},{'=','='}},{{'+','+'},{'+','+'}}},
      {{{'0','0'},{(char)0x0660,(char)0x0660}},{new char[2], new char[2]}},
      {{{'1','1'},{(char)0x0661,(char)0x0661}},{new char[2], new char[2]}},
      {{{'2','2'},{(char)0x0662,(char)0x0662}},{new char[2], new char[2]}},
      {{{'3','3'},{(char)0x0663,(char)0x0663}},{new char[2], new char[2]}},
      {{{'4','4'},{(char)0x0664,(char)0x0664}},{new char[2], new char[2]}},
      {{{'5','5'},{(char)0x0665,(char)0x0665}},{new char[2], new char[2]}},
      {{{'6','6'},{(char)0x0666,(char)0x0666}},{new char[2], new char[2]}},
      {{{'7','7'},{(char)0x0667,(char)0x0667}},{new char[2], new char[2]}},
      {{{'8','8'},{(char)0x0668,(char)0x0668}},{new char[2], new char[2]}},
      {{{'9','9'},{(char)0x0669,(char)0x0669}},{new char[2], new char[2]}}
   };




   /**
    * Returns the key list whose positions pick the row in whichever table keyChars returns; index
    * i here pairs with row i there.
    */
   static int []keyCodes()
   {
      // The static array itself is returned, not a copy, so callers must treat it as read-only; a
      // write into it would change the lookup for every later caller in the process.
      return KeyCodes;
   }

   /**
    * Chooses the char table by exact string comparison against "3". Because equals is called on
    * keyboardType, a null argument throws NullPointerException. Like keyCodes, it hands back the
    * shared static table, so its contents must not be written.
    */
   static char [][][][]keyChars(String keyboardType)
   {
      // The match is exact and case-sensitive. Values such as " 3" or "03" do not match and fall
      // through to KeyChars.
      if (keyboardType.equals("3")) {  // VT
         // With this table, the raw and Java codes for the bracket keys lead to different rows, so
         // which code a caller looks up changes the result.
         return VTKeyChars;
      }else{
         // Every other non-null value, including the empty string, selects KeyChars. In KeyChars,
         // each raw punctuation code and its Java key code have identical rows, so either code
         // gives the same characters.
         return KeyChars;
      }
   }
}
