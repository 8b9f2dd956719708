/*
 * Supplies the Danish display text for the key-remapping feature as a Java list resource bundle.
 * The first request for any key makes ListResourceBundle call getContents and load every pair into
 * an internal map. Later getString or getObject calls are answered from that map without calling
 * getContents again. Under the standard ResourceBundle naming rule, the _da suffix makes this the
 * bundle picked for Danish locales under the keyremap base name. A key absent here is resolved
 * through the parent bundle chain. Keys include bracketed host-function names, vt-prefixed
 * variants of some of them, KEY_ dialog and message strings, and group names such as host, user,
 * applet and char.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** Ces class gives Danish resource if available
  */
public class keyremap_da extends ListResourceBundle {

	/**
	 * Each row pairs a String key with its Danish display value. Lookup is by key, so rows can
	 * appear in any order. If a key were repeated, the later row would overwrite the earlier one
	 * when the map is built, and a null key or value would make that first lookup throw
	 * NullPointerException. Values equal to the key's own English label, such as Insert, Home or
	 * Reset, still count as present and block the fallback to the parent. In KEY_RESET_QUESTION
	 * the space at the end of "oprindelige " is needed because the + joins the two literals at
	 * compile time with nothing in between.
	 */
	private static final Object[][] contents = {

		// For UI
		{"[base]",			"Basis"},
		{"vt[pf15]",		"Hj\u00e6lp"},
		{"KEY_WARNING",		"Advarsel"},
		{"[attn]",			"Attention"},
		{"[pf19]",			"PF19"},
		{"[pf7]",			"PF7"},
		{"[dspsosi]",		"SO/SI-fremvisning"},
		{"[sysreq]",		"SysRq"},
		{"[bof]",			"Start p\u00e5 felt"},
		{"[insert]",		"Insert"},
		{"[newline]",		"Ny linie"},
		{"custom",			"Tilpassede funktioner"},
		{"KEY_KEY_ASSIGNMENT",		"Tilknyt taster"},
		{"KEY_SEARCH",		"S\u00f8g efter tast"},
		{"[pf13]",			"PF13"},
		{"[pf1]",			"PF1"},
		{"[wordleft]",		"Ryk et ord tilbage"},  // Flyt til forrige ord
		{"[wordright]",		"Ryk et ord frem"}, // Flyt mark\u00f8ren til n\u00e6ste ord
		{"KEY_NOT_ASSIGNED",		"Ikke tilknyttet"},
		{"[pf24]",			"PF24"},
		{"vt[eof]",			"S\u00f8g"},
		{"[help]",			"Hj\u00e6lp"},
		{"KEY_RESET",		"Reset alle"},
		{"[pf18]",			"PF18"},
		{"[pf6]",			"PF6"},
		{"[latinlayer]",	"Latinsk tastatur"},
		{"KEY_ASSIGN",		"Tilknyt tast"},
		{"[home]",			"Home"},
		{"KEY_CENT", 		"Cent"},
		{"KEY_LOGICAL_NOT","Logisk IKKE"},
		{"KEY_DEFAULT",		"Reset tast"},
		{"[unmark]",		"Fjern markering"},
		{"[altview]",		"Alternativ fremvisning"},
		{"[altcsr]",		"Alternativ mark\u00f8r"},
		{"[cursorrev]",		"Omvendt mark\u00f8rretning"},
		{"[moveup]",		"Flyt afsk\u00e6ringsrektangel op"}, // Flyt frimarkeringsfeltet op
		{"[thailayer]",		"Thai-tastaturlag"},
		{"[moveright]",		"Flyt afsk\u00e6ringsrektangel til h\u00f8jre"}, // Flyt frimarkeringsfeltet til h\u00f8jre
		{"[markup]",		"Mark\u00e9r op"},
		{"KEY_WON",			"Koreansk"},
		{"[pf12]",			"PF12"},
		{"[markdown]",		"Mark\u00e9r ned"},
		{"menu",			"Menukommandoer"},
		{"[middle]",		"Midterst"},
		{"[field+]",		"Felt+"},
		{"[isolated]",		"Isoleret"},
		{"[pf23]",			"PF23"},
		{"[pf5]",			"PF5"},
		{"[pf17]",			"PF17"},
		{"user",			"Brugerdefinerede v\u00e6rtsfunktioner"},
		{"[autopush]",		"Automatisk skub"},
		{"[test]",			"Testanmodning"},
		{"[paste]",			"Klistre"},
		{"[down]",			"Mark\u00f8r ned"},             /* Flyt mark\u00f8ren ned */
		{"[pageup]",		"Side op"},
		{"[pagedn]",		"Side ned"},
		{"[jump]",			"Skift til n\u00e6ste session"},
		{"KEY_REASSIGN_QUESTION",	"%1 er i \u00f8jeblikket tilknyttet \"%2\". " +
		"Tilknyt i stedet til \"%3\"?"},  //  % 1 - tast, % 2 - navn p\u00e5 oprindelig funktion, % 3 - navn p\u00e5 angivet funktion
		{"[pa3]",			"PA3"},
		{"KEY_REMOVE",		"Fjern tast"},
		{"macro",			"Makroer"},
		{"[pf11]",			"PF11"},
		{"KEY_UPPER_BAR",	"H\u00e6vet understregningstegn"},
		{"vt[home]",		"V\u00e6lg"},
		{"[eof]",			"Slut p\u00e5 felt"},
		{"KEY_UNASSIGN_KEY",		"Oph\u00e6v f\u00f8rst tasttilknytning"},
		{"[+cr]",			"Grafikmark\u00f8r"},
		{"[push]",			"Skub"},
		{"[markleft]",		"Mark\u00e9r til venstre"}, // Markerer tegnet til venstre for mark\u00f8ren i et tekstredigerende omr\u00e5de
		{"[cut]",			"Klip"},
		{"KEY_KEY_REPETITION",			"Repeterende taster"},
		{"[screenrev]",		"Sk\u00e6rm med omvendt fremvisning"},
		{"[pf22]",			"PF22"},
		{"KEY_YAMAKKAN",			"Thai Yamakkan"},
    	{"[movedown]",		"Flyt afsk\u00e6ringsrektangel ned"}, // Flyt frimarkeringsfeltet ned 
		{"KEY_POUND",			"Pund"},
		{"[pf4]",			"PF4"},
		{"[pf16]",			"PF16"},
		{"[up]",			"Mark\u00f8r op"}, /* Flyt mark\u00f8ren op */
		{"KEY_CIRCUMFLEX",		"Cirkumfleks"},
		{"KEY_EURO",			"Euro"},
		{"host",			"V\u00e6rtsfunktioner"},
		{"[fldrev]",		"Felt med omvendt fremvisning"},
		{"KEY_YES",			"Ja"},
		{"[tabout]",		"Ryk et felt tilbage"},
		{"[fldext]",		"Feltslut"},
		{"KEY_YEN",			"Forenklet yen"},
		{"[right]",			"Mark\u00f8r til h\u00f8jre"},
		{"[markright]",		"Mark\u00e9r til h\u00f8jre"},
		{"KEY_NON_REPEATING",		"Ikke-repeterende taster"},
		{"[rule]",			"Lineal"},
		{"[left]",			"Mark\u00f8r til venstre"},
		{"[fieldshape]",	"Feltfacon"},
		{"[pa2]",			"PA2"},
		{"[pf9]",			"PF9"},
		{"[pf10]",			"PF10"},
		{"[printhost]",		"V\u00e6rtsudskrivning"},		// Udskriv p\u00e5 v\u00e6rtens udskriver
		{"[columnhead]",	"Just\u00e9r kolonneoverskrift"}, // Just\u00e9r markeret felt med kolonneoverskriften
		{"applet",			"Miniprogrammer"},
		{"char",			"Tegn"},
		{"KEY_ADD",			"Tilf\u00f8j tast"},
		{"KEY_RESET_QUESTION",		"Funktionen vil inds\u00e6tte den oprindelige " +
		"tilknytning for alle taster. Vil du forts\u00e6tte?"}, // Vil du forts\u00e6tte?
		{"KEY_BROKEN_BAR",		"Pipe-tegn"},
		{"[pf21]",			"PF21"},
		{"[dup]",			"DUP-felt"},
		{"[pf3]",			"PF3"},
		{"[pf15]",			"PF15"},
		{"[close]",			"Luk"},
		{"KEY_BACKSLASH",	"Omvendt skr\u00e5streg"},
		{"vt[pageup]",		"Forrige sk\u00e6rmbillede"},
		{"[eraseeof]",		"Slet resten af feltet"},
		{"[moveleft]",		"Flyt afsk\u00e6ringsrektangel til venstre"}, // Flyt frimarkeringsfeltet til venstre 
		{"vt[pagedn]",		"N\u00e6ste sk\u00e6rmbillede"},
		{"[keypadenter]",	"Enter p\u00e5 tastgruppe"}, // Bekr\u00e6fter input p\u00e5 et numerisk keypad
		{"[final]",			"Slut"},
		{"KEY_ANGKHANKHU",		"Thai Angkhankhu"},
		{"KEY_KHOMUT",		"Thai Khomut"},
		{"[tab]",			"Ryk et felt frem"}, // Flyt mark\u00f8ren frem til n\u00e6ste tabulatorfelt
		{"[backtab]",		"Tilbagetabulering"},
		{"vt[pf16]",		"Udf\u00f8r"},
		{"[pa1]",			"PA1"},
		{"[pf8]",			"PF8"},
		{"[fieldbase]",		"Feltbasis"},
		{"KEY_CATEGORY",			"Kategori"},
		{"[delete]",		"Slet tegn"}, // Slet tegnet p\u00e5 mark\u00f8rens placering
		{"[erasefld]",		"Slet felt"},
		{"[enter]",			"Enter"},
		{"[autorev]",		"Automatisk omvendt fremvisning"},
		{"[toggleheb]",		"Skift mellem 7-bit og 8-bit"},  // Hebraisk
		{"KEY_UNASSIGN",		"Oph\u00e6v tilknytning"},
		{"[reset]",			"Reset"},
		{"[initial]",		"Start"},
		{"[backspace]",		"Baktast"}, // Flyt mark\u00f8ren bagl\u00e6ns og slet et tegn under mark\u00f8ren
		{"[pf20]",			"PF20"},
		{"KEY_TILDE",			"Tilde"},
		{"KEY_FONGMAN",			"Thai Fongman"},
		{"[pf2]",			"PF2"},
		{"[pf14]",			"PF14"},
		{"[print]",			"Udskriv sk\u00e6rmbillede"},
		{"[bidilayer]",		"Nationalt tastatur"},
		{"[csd]",			"Rettelsesdiskette"}, // Korrigeringsdiskette
		{"[copy]",			"Kopi\u00e9r"},          // Kopi\u00e9r
		{"KEY_PRESS_KEY",			"Tryk p\u00e5 en tast"},
		{"[fieldmark]",		"Feltmarkering"},
		{"[endpush]",		"Slut skub"},
		{"KEY_NO",			"Nej"},
		{"KEY_KEY",			"Tast"},
		{"[erinp]",			"Slet input"},
		{"[clear]",			"Ryd"},
		{"vt[delete]",		"Fjern"},
		{"[field-]",		"Felt-"},

	};

	/** Returns Contents list.
	  */
	public Object[][] getContents() {
		// Returns the single static array itself rather than building a new one.
		// ListResourceBundle calls this only while loading its lookup table, so each key it can
		// answer must appear in this array. Text such as KEY_REASSIGN_QUESTION is returned with
		// its %1, %2 and %3 markers unreplaced, and the caller must fill them in. The caller must
		// also supply the quotes around %2 and %3, which stay in the returned text because the
		// escaped quotes are part of the string.
		return contents;
	}

}
