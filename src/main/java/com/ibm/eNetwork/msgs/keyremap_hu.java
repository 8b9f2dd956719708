package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Italian bundle for the keyremap base name. ResourceBundle.getBundle selects it by the "_it"
 * suffix when the requested locale's language is Italian. A key absent here is looked up in the
 * parent bundle chain, and a MissingResourceException is thrown only if no bundle in that chain
 * has it. Moving or renaming the class stops getBundle from finding it.
 */
public class keyremap_hu extends ListResourceBundle {

  /**
   * getBundle instantiates bundles by reflection, so this public no-argument constructor has to
   * remain. All data lives in the static table.
   */
  public keyremap_hu() {}

  /**
   * ListResourceBundle calls this lazily on the first lookup and loads the pairs into a hash map
   * it keeps. Changing the returned array after that point does not alter what this bundle
   * instance answers.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, not a copy. A caller that writes into it changes
    // the text every later caller receives in the same JVM.
    return contents;
  }

  /**
   * Each row is a {key, text} pair, and only the second string is translated. Keys are compared
   * exactly, case included, and must match the same keys in the other locale files or the lookup
   * falls through to the parent bundle. A null key or value throws NullPointerException on the
   * first lookup. A key listed twice keeps the text of its later row. Apart from that, row order
   * has no effect. KEY_REASSIGN_QUESTION must keep its %1, %2 and %3 markers. Each \" in that
   * value is a Java escape producing a plain quote character. Trailing spaces inside some values
   * belong to the string and are returned as they stand.
   */
  private static final Object[][] contents = {
    // LOCALIZE THIS
    {"[base]","Alap"},
    // LOCALIZE THIS
    {"vt[pf15]","Súgó          "},
    // LOCALIZE THIS
    {"KEY_WARNING","Figyelmeztetés"},
    // LOCALIZE THIS
    {"[attn]","Figyelem"},
    // LOCALIZE THIS
    {"[pf19]","PF19"},
    // LOCALIZE THIS
    {"[pf7]","PF7"},
    // LOCALIZE THIS
    {"[dspsosi]","SO/SI nézet"},
    // LOCALIZE THIS
    {"[sysreq]","Rendszerhívás"},
    // LOCALIZE THIS
    {"[bof]","Mező eleje"},
    // LOCALIZE THIS
    {"[insert]","Beszúrás"},
    // LOCALIZE THIS
    {"[newline]","Új sor"},
    // LOCALIZE THIS
    {"custom","Egyéni funkciók"},
    // LOCALIZE THIS
    {"KEY_KEY_ASSIGNMENT","Billentyű hozzárendelés"},
    // LOCALIZE THIS
    {"KEY_SEARCH","Billentyű keresése"},
    // LOCALIZE THIS
    {"[pf13]","PF13"},
    // LOCALIZE THIS
    {"[pf1]","PF1"},
    // LOCALIZE THIS
    {"[wordleft]","Szó tab előre"},
    // LOCALIZE THIS
    {"[wordright]","Szó tab vissza"},
    // LOCALIZE THIS
    {"KEY_NOT_ASSIGNED","Nincs hozzárendelve"},
    // LOCALIZE THIS
    {"[pf24]","PF24"},
    // LOCALIZE THIS
    {"vt[eof]","Keresés          "},
    // LOCALIZE THIS
    {"[help]","Súgó          "},
    // LOCALIZE THIS
    {"KEY_RESET","Mindet visszaállítja"},
    // LOCALIZE THIS
    {"[pf18]","PF18"},
    // LOCALIZE THIS
    {"[pf6]","PF6"},
    // LOCALIZE THIS
    {"[latinlayer]","Latin billentyűzetréteg"},
    // LOCALIZE THIS
    {"KEY_ASSIGN","Billentyű hozzárendelése"},
    // LOCALIZE THIS
    {"[home]","Home"},
    // LOCALIZE THIS
    {"KEY_CENT","Cent"},
    // LOCALIZE THIS
    {"KEY_LOGICAL_NOT","Logikai NEM"},
    // LOCALIZE THIS
    {"KEY_DEFAULT","Billentyű visszaállítása"},
    // LOCALIZE THIS
    {"[unmark]","Kijelölés megszüntetése"},
    // LOCALIZE THIS
    {"[altview]","Alternatív Nézet"},
    // LOCALIZE THIS
    {"[altcsr]","Alternatív kurzor"},
    // LOCALIZE THIS
    {"[cursorrev]","Kurzorirány váltás"},
    // LOCALIZE THIS
    {"[moveup]","Kijelölő keret mozgatása fel"},
    // LOCALIZE THIS
    {"[thailayer]","Thai billentyűzetréteg"},
    // LOCALIZE THIS
    {"[moveright]","Kijelölő keret mozgatása jobbra"},
    // LOCALIZE THIS
    {"[markup]","Kijelölés felfelé"},
    // LOCALIZE THIS
    {"KEY_WON","Koreai Won"},
    // LOCALIZE THIS
    {"[pf12]","PF12"},
    // LOCALIZE THIS
    {"[markdown]","Kijelölés lefelé"},
    // LOCALIZE THIS
    {"menu","Menüparancsok"},
    // LOCALIZE THIS
    {"[middle]","Középső"},
    // LOCALIZE THIS
    {"[field+]","Mező plusz"},
    // LOCALIZE THIS
    {"[isolated]","Izolált"},
    // LOCALIZE THIS
    {"[pf23]","PF23"},
    // LOCALIZE THIS
    {"[pf5]","PF5"},
    // LOCALIZE THIS
    {"[pf17]","PF17"},
    // LOCALIZE THIS
    {"user","Felhasználói gazdagép funkciók"},
    // LOCALIZE THIS
    {"[autopush]","Automatikus tolás"},
    // LOCALIZE THIS
    {"[test]","Tesztkérés"},
    // LOCALIZE THIS
    {"[paste]","Beillesztés         "},
    // LOCALIZE THIS
    {"[down]","Kurzor le"},
    // LOCALIZE THIS
    {"[pageup]","Lapozás fel"},
    // LOCALIZE THIS
    {"[pagedn]","Lapozás le"},
    // LOCALIZE THIS
    {"[jump]","Következő szekció"},
    // LOCALIZE THIS
    {"KEY_REASSIGN_QUESTION","%1 hozzárendelése jelenleg \"%2\".  Módosítja a hozzárendelést a következőre: \"%3\"?"},
    // LOCALIZE THIS
    {"[pa3]","PA3"},
    // LOCALIZE THIS
    {"KEY_REMOVE","Billentyű eltávolítása"},
    // LOCALIZE THIS
    {"macro","Makrók"},
    // LOCALIZE THIS
    {"[pf11]","PF11"},
    // LOCALIZE THIS
    {"KEY_UPPER_BAR","Felső vonal"},
    // LOCALIZE THIS
    {"vt[home]","Kiválasztás"},
    // LOCALIZE THIS
    {"[eof]","Mező vége"},
    // LOCALIZE THIS
    {"KEY_UNASSIGN_KEY","Először a billentyű kiosztásának megszüntetése"},
    // LOCALIZE THIS
    {"[+cr]","Grafikus kurzor"},
    // LOCALIZE THIS
    {"[push]","Tolás          "},
    // LOCALIZE THIS
    {"[markleft]","Kijelölés balra"},
    // LOCALIZE THIS
    {"[cut]","Kivágás           "},
    // LOCALIZE THIS
    {"KEY_KEY_REPETITION","Billentyű ismétlés"},
    // LOCALIZE THIS
    {"[screenrev]","Képernyő-irányváltás"},
    // LOCALIZE THIS
    {"[pf22]","PF22"},
    // LOCALIZE THIS
    {"KEY_YAMAKKAN","Thai Yamakkan"},
    // LOCALIZE THIS
    {"[movedown]","Kijelölő keret mozgatása le"},
    // LOCALIZE THIS
    {"KEY_POUND","Font"},
    // LOCALIZE THIS
    {"[pf4]","PF4"},
    // LOCALIZE THIS
    {"[pf16]","PF16"},
    // LOCALIZE THIS
    {"[up]","Kurzor fel"},
    // LOCALIZE THIS
    {"KEY_CIRCUMFLEX","Kalap"},
    // LOCALIZE THIS
    {"KEY_EURO","Euro"},
    // LOCALIZE THIS
    {"host","Gazdagép funkciók"},
    // LOCALIZE THIS
    {"[fldrev]","Mező-irányváltás"},
    // LOCALIZE THIS
    {"KEY_YES","Igen"},
    // LOCALIZE THIS
    {"[tabout]","Tab ki"},
    // LOCALIZE THIS
    {"[fldext]","Kilépés mezőből"},
    // LOCALIZE THIS
    {"KEY_YEN","Egyszerűsített (japán) jen"},
    // LOCALIZE THIS
    {"[right]","Kurzor jobbra"},
    // LOCALIZE THIS
    {"[markright]","Kijelölés jobbra"},
    // LOCALIZE THIS
    {"KEY_NON_REPEATING","Nem ismétlő billentyűk"},
    // LOCALIZE THIS
    {"[rule]","Vonalzó"},
    // LOCALIZE THIS
    {"[left]","Kurzor balra"},
    // LOCALIZE THIS
    {"[fieldshape]","Mezőforma"},
    // LOCALIZE THIS
    {"[pa2]","PA2"},
    // LOCALIZE THIS
    {"[pf9]","PF9"},
    // LOCALIZE THIS
    {"[pf10]","PF10"},
    // LOCALIZE THIS
    {"[printhost]","Gazdagépi nyomtatás"},
    // LOCALIZE THIS
    {"[columnhead]","Oszlopfejléc állítása"},
    // LOCALIZE THIS
    {"applet","Kisalkalmazások"},
    // LOCALIZE THIS
    {"char","Karakterek"},
    // LOCALIZE THIS
    {"KEY_ADD","Billentyű hozzáadása"},
    // LOCALIZE THIS
    {"KEY_RESET_QUESTION","Ez minden billentyű hozzárendelését az eredeti leképezésre állítja vissza. Folytatja?"},
    // LOCALIZE THIS
    {"KEY_BROKEN_BAR","Függőleges vonal"},
    // LOCALIZE THIS
    {"[pf21]","PF21"},
    // LOCALIZE THIS
    {"[dup]","DUP mező"},
    // LOCALIZE THIS
    {"[pf3]","PF3"},
    // LOCALIZE THIS
    {"[pf15]","PF15"},
    // LOCALIZE THIS
    {"[close]","Bezárás"},
    // LOCALIZE THIS
    {"KEY_BACKSLASH","Fordított dőlt vonal"},
    // LOCALIZE THIS
    {"vt[pageup]","ElőzőKép    "},
    // LOCALIZE THIS
    {"[eraseeof]","Törlés a mező végéig"},
    // LOCALIZE THIS
    {"[moveleft]","Kijelölő keret mozgatása balra"},
    // LOCALIZE THIS
    {"vt[pagedn]","KövKép    "},
    // LOCALIZE THIS
    {"[keypadenter]","Numerikus Enter"},
    // LOCALIZE THIS
    {"[final]","Végső"},
	// LOCALIZE THIS
	{"KEY_ANGKHANKHU","Thai Angkhankhu"},
	// LOCALIZE THIS
	{"KEY_KHOMUT","Thai Khomut"},
	// LOCALIZE THIS
	{"[tab]","TAB mező"},
    // LOCALIZE THIS
    {"[backtab]","Visszatabulátor"},
	// LOCALIZE THIS
	{"vt[pf16]","DO            "},
    // LOCALIZE THIS
    {"[pa1]","PA1"},
    // LOCALIZE THIS
    {"[pf8]","PF8"},
    // LOCALIZE THIS
    {"[fieldbase]","Mezőalap"},
    // LOCALIZE THIS
    {"KEY_CATEGORY","Kategória"},
    // LOCALIZE THIS
    {"[delete]","Karaktertörlés"},
    // LOCALIZE THIS
    {"[erasefld]","Mező törlése"},
    // LOCALIZE THIS
    {"[enter]","Enter"},
    // LOCALIZE THIS
    {"[autorev]","Automatikus irányváltás"},
    // LOCALIZE THIS
    {"[toggleheb]","7-bit/8-bit mód váltás"},
    // LOCALIZE THIS
    {"KEY_UNASSIGN","Billentyű hozzárendelésének megszüntetése"},
    // LOCALIZE THIS
    {"[reset]","Alaphelyzet"},
    // LOCALIZE THIS
    {"[initial]","Kezdő"},
    // LOCALIZE THIS
    {"[backspace]","Visszatörlés"},
    // LOCALIZE THIS
    {"[pf20]","PF20"},
    // LOCALIZE THIS
    {"KEY_TILDE","Hullámjel (tilde)"},
    // LOCALIZE THIS
    {"KEY_FONGMAN","Thai Fongman"},
    // LOCALIZE THIS
    {"[pf2]","PF2"},
    // LOCALIZE THIS
    {"[pf14]","PF14"},
    // LOCALIZE THIS
    {"[print]","Képernyő nyomtatása"},
    // LOCALIZE THIS
    {"[bidilayer]","Nemzeti billentyűzetréteg"},
    // LOCALIZE THIS
    {"[csd]","CSD"},
    // LOCALIZE THIS
    {"[copy]","Másolás          "},
    // LOCALIZE THIS
    {"KEY_PRESS_KEY","Nyomjon meg egy billentyűt"},
    // LOCALIZE THIS
    {"[fieldmark]","Mező jelzés"},
    // LOCALIZE THIS
    {"[endpush]","Tolás vége      "},
    // LOCALIZE THIS
    {"KEY_NO","Nem"},
    // LOCALIZE THIS
    {"KEY_KEY","Billentyű"},
    // LOCALIZE THIS
    {"[erinp]","Bevitel törlése"},
    // LOCALIZE THIS
    {"[clear]","Törlés         "},
    // LOCALIZE THIS
    {"vt[delete]","Eltávolítás        "},
    // LOCALIZE THIS
    {"[field-]","Mező mínusz"}
  };
}
