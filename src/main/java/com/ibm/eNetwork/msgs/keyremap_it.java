package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class keyremap_it extends ListResourceBundle {

  /**
   * Required by getBundle, which creates the bundle through reflection and needs a public
   * constructor without arguments. The class keeps no instance state.
   */
  public keyremap_it() {}

  /**
   * Invoked by ListResourceBundle on first lookup, when it loads the pairs into its own hash map.
   * Edits made to the array afterwards are not seen by a bundle that has already loaded.
   */
  public Object[][] getContents()
  {
    // Returns the one static array shared by every caller, not a copy. Writing into it changes the
    // Italian text for the rest of the JVM's life.
    return contents;
  }

  /**
   * Rows are {key, text} pairs, and only the text is translated. Keys are matched exactly and
   * case-sensitively, and they have to stay the same as in the other locale files, or the lookup
   * goes on to the parent bundle instead. A null in either position throws NullPointerException
   * when the table is first loaded. If a key appears twice, the later row's text is the one
   * returned. Otherwise row order is irrelevant. The %1, %2 and %3 markers in
   * KEY_REASSIGN_QUESTION must survive any rewording. The \" sequences are Java escapes that yield
   * literal quote marks. Some values here, such as "?", "FP24" and "Select", are used exactly as
   * written.
   */
  private static final Object[][] contents = {
    // LOCALIZE THIS
    {"[base]","Base"},
    // LOCALIZE THIS
    {"vt[pf15]","?"},
    // LOCALIZE THIS
    {"KEY_WARNING","Attenzione"},
    // LOCALIZE THIS
    {"[attn]","Attenzione"},
    // LOCALIZE THIS
    {"[pf19]","PF19"},
    // LOCALIZE THIS
    {"[pf7]","PF7"},
    // LOCALIZE THIS
    {"[dspsosi]","Visualizza SO/SI"},
    // LOCALIZE THIS
    {"[sysreq]","Richiesta del sistema"},
    // LOCALIZE THIS
    {"[bof]","Inizio campo"},
    // LOCALIZE THIS
    {"[insert]","Ins"},
    // LOCALIZE THIS
    {"[newline]","Nuova riga"},
    // LOCALIZE THIS
    {"custom","Personalizza funzioni"},
    // LOCALIZE THIS
    {"KEY_KEY_ASSIGNMENT","Assegnazione tasti"},
    // LOCALIZE THIS
    {"KEY_SEARCH","Ricerca tasto"},
    // LOCALIZE THIS
    {"[pf13]","PF13"},
    // LOCALIZE THIS
    {"[pf1]","PF1"},
    // LOCALIZE THIS
    {"[wordleft]","Tabulazione parole a ritroso"},
    // LOCALIZE THIS
    {"[wordright]","Tabulazione parole in avanti"},
    // LOCALIZE THIS
    {"KEY_NOT_ASSIGNED","Non assegnato"},
    // LOCALIZE THIS
    {"[pf24]","FP24"},
    // LOCALIZE THIS
    {"vt[eof]","Trova"},
    // LOCALIZE THIS
    {"[help]","?"},
    // LOCALIZE THIS
    {"KEY_RESET","Reimposta tutto"},
    // LOCALIZE THIS
    {"[pf18]","PF18"},
    // LOCALIZE THIS
    {"[pf6]","PF6"},
    // LOCALIZE THIS
    {"[latinlayer]","Tastiera latina"},
    // LOCALIZE THIS
    {"KEY_ASSIGN","Assegna un tasto"},
    // LOCALIZE THIS
    {"[home]","Posizione iniziale del cursore"},
    // LOCALIZE THIS
    {"KEY_CENT","Centesimo"},
    // LOCALIZE THIS
    {"KEY_LOGICAL_NOT","Non logico"},
    // LOCALIZE THIS
    {"KEY_DEFAULT","Reimposta tasto"},
    // LOCALIZE THIS
    {"[unmark]","Annulla contrassegno"},
    // LOCALIZE THIS
    {"[altview]","Cambia visualizzazione"},
    // LOCALIZE THIS
    {"[altcsr]","Cambia cursore"},
    // LOCALIZE THIS
    {"[cursorrev]","Inverti direzione cursore"},
    // LOCALIZE THIS
    {"[moveup]","Sposta casella di taglio verso l'alto"},
    // LOCALIZE THIS
    {"[thailayer]","Tastiera Thai"},
    // LOCALIZE THIS
    {"[moveright]","Sposta casella di taglio verso destra"},
    // LOCALIZE THIS
    {"[markup]","Contrassegno in alto"},
    // LOCALIZE THIS
    {"KEY_WON","Won coreano"},
    // LOCALIZE THIS
    {"[pf12]","PF12"},
    // LOCALIZE THIS
    {"[markdown]","Contrassegno in basso"},
    // LOCALIZE THIS
    {"menu","Comandi di menu"},
    // LOCALIZE THIS
    {"[middle]","Centrale"},
    // LOCALIZE THIS
    {"[field+]","Campo più"},
    // LOCALIZE THIS
    {"[isolated]","Isolato"},
    // LOCALIZE THIS
    {"[pf23]","PF23"},
    // LOCALIZE THIS
    {"[pf5]","PF5"},
    // LOCALIZE THIS
    {"[pf17]","PF17"},
    // LOCALIZE THIS
    {"user","Funzioni host definite dall'utente"},
    // LOCALIZE THIS
    {"[autopush]","Avanzamento automatico"},
    // LOCALIZE THIS
    {"[test]","Richiesta di verifica"},
    // LOCALIZE THIS
    {"[paste]","Incolla"},
    // LOCALIZE THIS
    {"[down]","Cursore verso il basso"},
    // LOCALIZE THIS
    {"[pageup]","Pagina indietro"},
    // LOCALIZE THIS
    {"[pagedn]","Pagina avanti"},
    // LOCALIZE THIS
    {"[jump]","Passa alla sessione successiva"},
    // LOCALIZE THIS
    {"KEY_REASSIGN_QUESTION","%1 è correntemente assegnato a \"%2\". Impostare nuova assegnazione a \"%3\"?"},
    // LOCALIZE THIS
    {"[pa3]","PA3"},
    // LOCALIZE THIS
    {"KEY_REMOVE","Elimina tasto"},
    // LOCALIZE THIS
    {"macro","Macro"},
    // LOCALIZE THIS
    {"[pf11]","PF11"},
    // LOCALIZE THIS
    {"KEY_UPPER_BAR","Barra superiore"},
    // LOCALIZE THIS
    {"vt[home]","Select"},
    // LOCALIZE THIS
    {"[eof]","Fine campo"},
    // LOCALIZE THIS
    {"KEY_UNASSIGN_KEY","Annulla assegnazione tasto precedente"},
    // LOCALIZE THIS
    {"[+cr]","Cursore grafico"},
    // LOCALIZE THIS
    {"[push]","Avanzamento"},
    // LOCALIZE THIS
    {"[markleft]","Contrassegno a sinistra"},
    // LOCALIZE THIS
    {"[cut]","Taglia"},
    // LOCALIZE THIS
    {"KEY_KEY_REPETITION","Ripetizione tasto"},
    // LOCALIZE THIS
    {"[screenrev]","Inverti pannello"},
    // LOCALIZE THIS
    {"[pf22]","PF22"},
    // LOCALIZE THIS
    {"KEY_YAMAKKAN","Thai Yamakkan"},
    // LOCALIZE THIS
    {"[movedown]","Sposta casella di taglio verso il basso"},
    // LOCALIZE THIS
    {"KEY_POUND","Sterlina"},
    // LOCALIZE THIS
    {"[pf4]","PF4"},
    // LOCALIZE THIS
    {"[pf16]","PF16"},
    // LOCALIZE THIS
    {"[up]","Cursore verso l'alto"},
    // LOCALIZE THIS
    {"KEY_CIRCUMFLEX","Accento circonflesso"},
    // LOCALIZE THIS
    {"KEY_EURO","Euro"},
    // LOCALIZE THIS
    {"host","Funzioni host"},
    // LOCALIZE THIS
    {"[fldrev]","Inverti campo"},
    // LOCALIZE THIS
    {"KEY_YES","Sì"},
    // LOCALIZE THIS
    {"[tabout]","Tabulazione disattivata"},
    // LOCALIZE THIS
    {"[fldext]","Campo Esci"},
    // LOCALIZE THIS
    {"KEY_YEN","Yen semplificato"},
    // LOCALIZE THIS
    {"[right]","Cursore a destra"},
    // LOCALIZE THIS
    {"[markright]","Contrassegno a destra"},
    // LOCALIZE THIS
    {"KEY_NON_REPEATING","Tasti senza funzione ripetizione"},
    // LOCALIZE THIS
    {"[rule]","Righello"},
    // LOCALIZE THIS
    {"[left]","Cursore a sinistra"},
    // LOCALIZE THIS
    {"[fieldshape]","Formato campo"},
    // LOCALIZE THIS
    {"[pa2]","PA2"},
    // LOCALIZE THIS
    {"[pf9]","PF9"},
    // LOCALIZE THIS
    {"[pf10]","PF10"},
    // LOCALIZE THIS
    {"[printhost]","Stampa host"},
    // LOCALIZE THIS
    {"[columnhead]","Regola intestazione colonna"},
    // LOCALIZE THIS
    {"applet","Applet"},
    // LOCALIZE THIS
    {"char","Caratteri"},
    // LOCALIZE THIS
    {"KEY_ADD","Aggiungi tasto"},
    // LOCALIZE THIS
    {"KEY_RESET_QUESTION","In tal modo verranno reimpostate le associazioni originali dei tasti. Si desidera continuare?"},
    // LOCALIZE THIS
    {"KEY_BROKEN_BAR","Barra verticale"},
    // LOCALIZE THIS
    {"[pf21]","PF21"},
    // LOCALIZE THIS
    {"[dup]","Campo DUP"},
    // LOCALIZE THIS
    {"[pf3]","PF3"},
    // LOCALIZE THIS
    {"[pf15]","PF15"},
    // LOCALIZE THIS
    {"[close]","Chiudi"},
    // LOCALIZE THIS
    {"KEY_BACKSLASH","Barra retroversa"},
    // LOCALIZE THIS
    {"vt[pageup]","SchermoPrec"},
    // LOCALIZE THIS
    {"[eraseeof]","Cancella alla fine del campo"},
    // LOCALIZE THIS
    {"[moveleft]","Sposta casella di taglio verso sinistra"},
    // LOCALIZE THIS
    {"vt[pagedn]","SchermoSucc"},
    // LOCALIZE THIS
    {"[keypadenter]","Invio della tastierina"},
    // LOCALIZE THIS
    {"[final]","Finale"},
	// LOCALIZE THIS
	{"KEY_ANGKHANKHU","Thai Angkhankhu"},
	// LOCALIZE THIS
	{"KEY_KHOMUT","Thai Khomut"},
	// LOCALIZE THIS
	{"[tab]","Campo di tabulazione"},
    // LOCALIZE THIS
    {"[backtab]","Tabulazione indietro"},
	// LOCALIZE THIS
	{"vt[pf16]","Esegui"},
    // LOCALIZE THIS
    {"[pa1]","PA1"},
    // LOCALIZE THIS
    {"[pf8]","PF8"},
    // LOCALIZE THIS
    {"[fieldbase]","Base campo"},
    // LOCALIZE THIS
    {"KEY_CATEGORY","Categoria"},
    // LOCALIZE THIS
    {"[delete]","Elimina carattere"},
    // LOCALIZE THIS
    {"[erasefld]","Cancella campo"},
    // LOCALIZE THIS
    {"[enter]","Invio"},
    // LOCALIZE THIS
    {"[autorev]","Inversione automatica"},
    // LOCALIZE THIS
    {"[toggleheb]","Attiva modalità 7-bit/8-bit"},
    // LOCALIZE THIS
    {"KEY_UNASSIGN","Annulla assegnazione tasto"},
    // LOCALIZE THIS
    {"[reset]","Ripristina"},
    // LOCALIZE THIS
    {"[initial]","Iniziale"},
    // LOCALIZE THIS
    {"[backspace]","Ritorno unitario"},
    // LOCALIZE THIS
    {"[pf20]","PF20"},
    // LOCALIZE THIS
    {"KEY_TILDE","Tilde"},
    // LOCALIZE THIS
    {"KEY_FONGMAN","Thai Fongman"},
    // LOCALIZE THIS
    {"[pf2]","PF2"},
    // LOCALIZE THIS
    {"[pf14]","PF14"},
    // LOCALIZE THIS
    {"[print]","Stampa schermo"},
    // LOCALIZE THIS
    {"[bidilayer]","Tastiera nazionale"},
    // LOCALIZE THIS
    {"[csd]","CSD"},
    // LOCALIZE THIS
    {"[copy]","Copia"},
    // LOCALIZE THIS
    {"KEY_PRESS_KEY","Premi un tasto"},
    // LOCALIZE THIS
    {"[fieldmark]","Contrassegno campo"},
    // LOCALIZE THIS
    {"[endpush]","Fine avanzamento"},
    // LOCALIZE THIS
    {"KEY_NO","No"},
    // LOCALIZE THIS
    {"KEY_KEY","Chiave"},
    // LOCALIZE THIS
    {"[erinp]","Cancella immissione"},
    // LOCALIZE THIS
    {"[clear]","Cancella"},
    // LOCALIZE THIS
    {"vt[delete]","Rimuovi"},
    // LOCALIZE THIS
    {"[field-]","Campo meno"}
  };
}
