/*
 * Supplies the German display texts for the keyboard remapping dialog as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its _de suffix when the base name keyremap is
 * requested for a German locale, then calls getContents to build its key-to-text lookup table.
 * Keys come in several forms: bracketed host function tokens such as [pf1], vt-prefixed tokens
 * with their own labels, KEY_ strings for dialog controls and prompts, and plain category names
 * such as macro or host. All lookups go through getString or getObject on the bundle, and the
 * class holds no state beyond its one static table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Use this class to get the Messages for Keymap for the
 * appropriate locale.
 */

public class keyremap_de extends ListResourceBundle {

   /**
    * Each row is a key followed by its German text. ListResourceBundle reads column 0 as a String
    * key and column 1 as the value, and throws NullPointerException while loading if either is
    * null. Row order does not matter because the rows go into a map, but a key that appeared twice
    * would keep only its later text. Values may repeat: [insert] and [paste] both read Einfügen,
    * so two functions can show the same label. KEY_REASSIGN_QUESTION keeps the placeholders %1, %2
    * and %3 inside the sentence, so whatever displays it must still replace all three.
    */
   private final static  Object[][] CONTENTS =
   {
      {"[base]","Basis"},
      {"vt[pf15]","Hilfe"},
      {"KEY_WARNING","Warnung"},
      {"[attn]","Abruf"},
      {"[pf19]","PF19"},
      {"[pf7]","PF7"},
      {"[dspsosi]","SO/SI-Anzeige"},
      {"[sysreq]","Systemanfrage"},
      {"[bof]","Feldanfang"},
      {"[insert]","Einfügen"},
      {"[newline]","Neue Zeile"},
      {"custom","Benutzerdefinierte Funktionen"},
      {"KEY_KEY_ASSIGNMENT","Tastenbelegung"},
      {"KEY_SEARCH","Taste suchen"},
      {"[pf13]","PF13"},
      {"[pf1]","PF1"},
      {"[wordleft]","Tabulator um ein Wort rückwärts"},
      {"[wordright]","Tabulator um ein Wort vorwärts"},
      {"KEY_NOT_ASSIGNED","Nicht zugeordnet"},
      {"[pf24]","PF24"},
      {"vt[eof]","Suchen"},
      {"[help]","Hilfe"},
      {"KEY_RESET","Alle zurücksetzen"},
      {"[pf18]","PF18"},
      {"[pf6]","PF6"},
      {"[latinlayer]","Tastaturebene 'Latein'"},
      {"KEY_ASSIGN","Taste zuordnen"},
      {"[home]","Pos1"},
      {"KEY_CENT","Cent"},
      {"KEY_LOGICAL_NOT","Logisches Nein"},
      {"KEY_DEFAULT","Taste zurücksetzen"},
      {"[unmark]","Markierung aufheben"},
      {"[altview]","Alternative Anzeige"},
      {"[altcsr]","Alternativcursor"},
      {"[cursorrev]","Cursor-Richtung umkehren"},
      {"[moveup]","Ausschneiderechteck aufwärts bewegen"},
      {"[thailayer]","Thailändische Tastaturebene"},
      {"[moveright]","Ausschneiderechteck nach rechts bewegen"},
      {"[markup]","Markierung aufwärts"},
      {"KEY_WON","Koreanisch Won"},
      {"[pf12]","PF12"},
      {"[markdown]","Markierung abwärts"},
      {"menu","Menübefehle"},
      {"[middle]","Mitte"},
      {"[field+]","Plus-Feld"},
      {"[isolated]","Isoliert"},
      {"[pf23]","PF23"},
      {"[pf5]","PF5"},
      {"[pf17]","PF17"},
      {"user","Benutzerdefinierte Host-Funktionen"},
      {"[autopush]","Automatischer Schreibrichtungswechsel"},
      {"[test]","Testanforderung"},
      {"[paste]","Einfügen"},
      {"[down]","Cursor abwärts"},
      {"[pageup]","Bild auf"},
      {"[pagedn]","Bild ab"},
      {"[jump]","Zur nächsten Sitzung springen"},
      {"KEY_REASSIGN_QUESTION","Die Taste %1 ist derzeit der Funktion \"%2\" zugeordnet. Soll sie der Funktion \"%3\" zugeordnet werden?"},
      {"[pa3]","PA3"},
      {"KEY_REMOVE","Taste entfernen"},
      {"macro","Makros"},
      {"[pf11]","PF11"},
      {"KEY_UPPER_BAR","Hochgestellter Strich"},
      {"vt[home]","Auswählen"},
      {"[eof]","Feldende"},
      {"KEY_UNASSIGN_KEY","Zuerst Tastenzuordnung aufheben"},
      {"[+cr]","Grafischer Cursor"},
      {"[push]","Schreibrichtungswechsel"},
      {"[markleft]","Markierung nach links"},
      {"[cut]","Ausschneiden"},
      {"KEY_KEY_REPETITION","Dauertastenfunktion"},
      {"[screenrev]","Anzeigenumkehrung"},
      {"[pf22]","PF22"},
      {"KEY_YAMAKKAN","Thailändisch - Yamakkan"},
      {"[movedown]","Ausschneiderechteck abwärts bewegen"},
      {"KEY_POUND","Pfund Sterling"},
      {"[pf4]","PF4"},
      {"[pf16]","PF16"},
      {"[up]","Cursor aufwärts"},
      {"KEY_CIRCUMFLEX","Zirkumflex"},
      {"KEY_EURO","Euro"},
      {"host","Host-Funktionen"},
      {"[fldrev]","Feldumkehrung"},
      {"KEY_YES","Ja"},
      {"[tabout]","Tabulator aus"},
      {"[fldext]","Feldausgang"},
      {"KEY_YEN","Vereinfachtes Yen"},
      {"[right]","Cursor nach rechts"},
      {"[markright]","Markierung nach rechts"},
      {"KEY_NON_REPEATING","Tasten ohne Dauertastenfunktion"},
      {"[rule]","Lineal"},
      {"[left]","Cursor nach links"},
      {"[fieldshape]","Feldform"},
      {"[pa2]","PA2"},
      {"[pf9]","PF9"},
      {"[pf10]","PF10"},
      {"[printhost]","Host-Druck"},
      {"[columnhead]","Spaltenüberschrift ausrichten"},
      {"applet","Applets"},
      { "char", "Zeichen" },
      {"KEY_ADD","Taste hinzufügen"},
      {"KEY_RESET_QUESTION","Hiermit werden die ursprünglichen Tastenbelegungen wiederhergestellt. Weiter?"},
      {"KEY_BROKEN_BAR","Unterbrochener Balken"},
      {"[pf21]","PF21"},
      {"[dup]","DUP-Feld"},
      {"[pf3]","PF3"},
      {"[pf15]","PF15"},
      {"[close]","Schließen"},
      {"KEY_BACKSLASH","Umgekehrter Schrägstrich"},
      {"vt[pageup]","PrevScreen"},
      {"[eraseeof]","Löschen bis Feldende"},
      {"[moveleft]","Ausschneiderechteck nach links bewegen"},
      {"vt[pagedn]","NextScreen"},
      {"[keypadenter]","Tastenblock - Eingabetaste"},
      {"[final]","Ende"},
      {"KEY_ANGKHANKHU","Thailändisch - Angkhankhu"},
      {"KEY_KHOMUT","Thailändisch - Khomut"},
      {"[tab]","Feldtabulator"},
      {"[backtab]","Tabulatorrücksprung"},
      {"vt[pf16]","AUSFÜHREN"},
      {"[pa1]","PA1"},
      {"[pf8]","PF8"},
      {"[fieldbase]","Feldbasis"},
      {"KEY_CATEGORY","Kategorie"},
      {"[delete]","Zeichen löschen"},
      {"[erasefld]","Feld löschen"},
      {"[enter]","Eingabetaste"},
      {"[autorev]","Automatische Umkehrung"},
      {"[toggleheb]","Von 7-Bit- in 8-Bit-Modus umschalten"},
      {"KEY_UNASSIGN","Tastenzuordnung aufheben"},
      {"[reset]","Reset"},
      {"[initial]","Anfang"},
      {"[backspace]","Rückschritt"},
      {"[pf20]","PF20"},
      {"KEY_TILDE","Tilde"},
      {"KEY_FONGMAN","Thailändisch - Fongman"},
      {"[pf2]","PF2"},
      {"[pf14]","PF14"},
      {"[print]","Anzeige drucken"},
      {"[bidilayer]","Tastaturebene 'National'"},
      {"[csd]","CSD"},
      {"[copy]","Kopieren"},
      {"KEY_PRESS_KEY","Eine Taste drücken"},
      {"[fieldmark]","Feldmarke"},
      {"[endpush]","Richtnorm"},
      {"KEY_NO","Nein"},
      {"KEY_KEY","Taste"},
      {"[erinp]","Eingabe löschen"},
      {"[clear]","Löschen"},
      {"vt[delete]","Entfernen"},
      {"[field-]","Minus-Feld"}
   };

   /**
    * Returns the static table itself rather than a copy, so every instance shares the same rows.
    * ListResourceBundle requires this override and loads its lookup map from the result. Any edit
    * to this table changes every German lookup for that key.
    */
   public Object[][] getContents()

   {
      // Every value in the table is a String, so getString succeeds for any key listed here
      // without a ClassCastException.
      return CONTENTS;

   }

}
