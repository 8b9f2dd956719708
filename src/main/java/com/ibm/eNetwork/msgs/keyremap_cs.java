/*
 * Supplies the Czech display text for the key-remapping feature as a Java list resource bundle.
 * ListResourceBundle turns the key/value pairs from getContents into a lookup table the first time
 * any key is requested, and getString or getObject then answer from that table. Under the standard
 * ResourceBundle naming rule, the _cs suffix makes this the bundle chosen for Czech locales under
 * the keyremap base name. Any key not listed here is looked up in the parent bundle instead. Keys
 * come in four kinds: bracketed host-function names, vt-prefixed variants of some of those names,
 * KEY_ dialog strings, and plain group names such as menu or macro.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** Ces class gives Czech resource if available
  */
public class keyremap_cs extends ListResourceBundle {

	/**
	 * Each row is a two-element pair made of a String key and its display value. Row order has no
	 * effect on lookup, but a key listed twice would have its later row replace the earlier one in
	 * the bundle's map. A null key or value makes the first lookup throw NullPointerException. A
	 * key present here stops the fallback to the parent bundle even when its value is English, so
	 * [attn] returns Attention. The backslash-u escapes become Czech letters at compile time.
	 * Literals joined with + form one constant string, so the space before the closing quote keeps
	 * the two sentences of KEY_RESET_QUESTION apart.
	 */
	private static final Object[][] contents = {

		// For UI
		{"[base]",			"Base"},
		{"vt[pf15]",		"Help"},
		{"KEY_WARNING",		"Varov\u00e1n\u00ed"},
		{"[attn]",			"Attention"},
		{"[pf19]",			"PF19"},
		{"[pf7]",			"PF7"},
		{"[dspsosi]",		"SO/SI Display"},
		{"[sysreq]",		"System Request"},
		{"[bof]",			"Beginning of Field"},
		{"[insert]",		"Insert"},
		{"[newline]",		"New Line"},
		{"custom",			"U\u017eivatelsk\u00e9 funkce"},
		{"KEY_KEY_ASSIGNMENT",		"P\u0159i\u0159azen\u00ed kl\u00e1ves"},
		{"KEY_SEARCH",		"Hledat kl\u00e1vesu"},
		{"[pf13]",			"PF13"},
		{"[pf1]",			"PF1"},
		{"[wordleft]",		"Word Tab Backward"},  // Move To Previous Word
		{"[wordright]",		"Word Tab Forward"}, // Move Cursor To Next Word
		{"KEY_NOT_ASSIGNED",		"Nep\u0159i\u0159azeno"},
		{"[pf24]",			"PF24"},
		{"vt[eof]",			"Find"},
		{"[help]",			"N\u00e1pov\u011bda"},
		{"KEY_RESET",		"Obnovit v\u0161e"},
		{"[pf18]",			"PF18"},
		{"[pf6]",			"PF6"},
		{"[latinlayer]",	"Rozlo\u017een\u00ed kl\u00e1ves Latin"},
		{"KEY_ASSIGN",		"P\u0159i\u0159adit kl\u00e1vesu"},
		{"[home]",			"Home"},
		{"KEY_CENT",		"Cent"},
		{"KEY_LOGICAL_NOT","Logick\u00e9 Ne"},
		{"KEY_DEFAULT",		"Obnovit kl\u00e1vesu"},
		{"[unmark]",		"Unmark"},
		{"[altview]",		"Alternate View"},
		{"[altcsr]",		"Alternate Cursor"},
		{"[cursorrev]",		"Obr\u00e1tit sm\u011br kurzoru"},
		{"[moveup]",		"Move Trim Box Up"}, // pohybuj v "o\u0159ezov\u00e9m" poli nahoru
		{"[thailayer]",		"Thajsk\u00e9 rozlo\u017een\u00ed kl\u00e1ves"},
		{"[moveright]",		"Move Trim Box Right"}, // pohybuj v o"\u0159ezov\u00e9m" poli vpravo
		{"[markup]",		"Mark Up"},
		{"KEY_WON",			"Korean Won"},  // Korejsk\u00e1 m\u011bna
		{"[pf12]",			"PF12"},
		{"[markdown]",		"Mark Down"},
		{"menu",			"P\u0159\u00edkazy nab\u00eddky"},
		{"[middle]",		"Middle"},
		{"[field+]",		"Field Plus"},
		{"[isolated]",		"Isolated"},
		{"[pf23]",			"PF23"},
		{"[pf5]",			"PF5"},
		{"[pf17]",			"PF17"},
		{"user",			"U\u017eivatelsk\u00e9 funkce hostitele"},
		{"[autopush]",		"Autopush"},
		{"[test]",			"Test Request"},
		{"[paste]",			"Paste"},
		{"[down]",			"Cursor Down"},             /* kurzor dol\u016f */
		{"[pageup]",		"Page Up"},
		{"[pagedn]",		"Page Down"},
		{"[jump]",			"Jump Next Session"},
		{"KEY_REASSIGN_QUESTION",	"Kl\u00e1vesa %1 je p\u0159i\u0159azena k funkci \"%2\". " +
		"Chcete ji znovu p\u0159i\u0159adit k funkci \"%3\"?"},  //  % 1 - kl\u00e1vesa, % 2 - n\u00e1zev p\u016fvodn\u00ed funkce, % 3 - n\u00e1zev zadan\u00e9 funkce
		{"[pa3]",			"PA3"},
		{"KEY_REMOVE",		"Odstranit kl\u00e1vesu"},
		{"macro",			"Makra"},
		{"[pf11]",			"PF11"},
		{"KEY_UPPER_BAR",	"Horn\u00ed pruh"},
		{"vt[home]",		"Select"},
		{"[eof]",			"End of Field"},
		{"KEY_UNASSIGN_KEY",		"Nejd\u0159\u00edve zru\u0161te p\u0159i\u0159azen\u00ed kl\u00e1vesy"},
		{"[+cr]",			"Graphic Cursor"},
		{"[push]",			"Push"},
		{"[markleft]",		"Mark Left"},
		{"[cut]",			"Cut"},
		{"KEY_KEY_REPETITION",			"Opakov\u00e1n\u00ed kl\u00e1ves"},
		{"[screenrev]",		"P\u0159evr\u00e1cen\u00ed obrazovky"},
		{"[pf22]",			"PF22"},
		{"KEY_YAMAKKAN",			"Thajsk\u00e9 - Yamakkan"},
    	{"[movedown]",		"Move Trim Box Down"}, // posu\u0148 v "o\u0159ezov\u00e9m" poli dol\u016f
		{"KEY_POUND",			"Libra"},
		{"[pf4]",			"PF4"},
		{"[pf16]",			"PF16"},
		{"[up]",			"Cursor Up"}, // kurzor nahoru
		{"KEY_CIRCUMFLEX",		"Cirkumflex"},
		{"KEY_EURO",			"Euro"},
		{"host",			"Funkce hostitele"},
		{"[fldrev]",		"P\u0159evr\u00e1cen\u00ed pole"},
		{"KEY_YES",			"Ano"},
		{"[tabout]",		"Tab Out"},
		{"[fldext]",		"Field Exit"},
		{"KEY_YEN",			"Zjednodu\u0161en\u00fd Jen"},
		{"[right]",			"Cursor Right"},
		{"[markright]",		"Mark Right"},
		{"KEY_NON_REPEATING",		"Neopakuj\u00edc\u00ed se kl\u00e1vesy"},
		{"[rule]",			"Rule"},
		{"[left]",			"Cursor Left"},
		{"[fieldshape]",	"Field Shape"},
		{"[pa2]",			"PA2"},
		{"[pf9]",			"PF9"},
		{"[pf10]",			"PF10"},
		{"[printhost]",		"Hostitelsk\u00fd tisk"},		// Tisk na hostitelsk\u00e9 tisk\u00e1rn\u011b
		{"[columnhead]",	"P\u0159izp\u016fsobit hlavi\u010dku sloupce"},
		{"applet",			"Aplety"},
		{"char",			"Znaky"},
		{"KEY_ADD",			"P\u0159idat kl\u00e1vesu"},
		{"KEY_RESET_QUESTION",		"T\u00edmto se obnov\u00ed p\u016fvodn\u00ed mapov\u00e1n\u00ed kl\u00e1ves. " +
		"Chcete pokra\u010dovat?"},
		{"KEY_BROKEN_BAR",		"P\u0159eru\u0161en\u00fd pruh"},
		{"[pf21]",			"PF21"},
		{"[dup]",			"DUP Field"},
		{"[pf3]",			"PF3"},
		{"[pf15]",			"PF15"},
		{"[close]",			"Close"},
		{"KEY_BACKSLASH",	"Zp\u011btn\u00e9 lom\u00edtko"},
		{"vt[pageup]",		"PrevScreen"},
		{"[eraseeof]",		"Erase to End of Field"},
		{"[moveleft]",		"Move Trim Box Left"}, // posu\u0148 v "o\u0159ezov\u00e9m" poli vlevo
		{"vt[pagedn]",		"NextScreen"},
		{"[keypadenter]",	"KeypadEnter"}, // Potvrd\u00ed v kl\u00e1vesnici
		{"[final]",			"Final"},
		{"KEY_ANGKHANKHU",		"Thajsk\u00e9 - Angkhankhu"},
		{"KEY_KHOMUT",		"Thajsk\u00e9 - Khomut"},
		{"[tab]",			"Tab Field"},
		{"[backtab]",		"Backtab"},
		{"vt[pf16]",		"DO"},
		{"[pa1]",			"PA1"},
		{"[pf8]",			"PF8"},
		{"[fieldbase]",		"Field Base"},
		{"KEY_CATEGORY",			"Kategorie"},
		{"[delete]",		"Delete Character"}, // vymaz\u00e1n\u00ed znaku
		{"[erasefld]",		"Erase Field"},
		{"[enter]",			"Enter"},
		{"[autorev]",		"Auto Reverse"},
		{"[toggleheb]",		"P\u0159epnout 7bitov\u00fd/8bitov\u00fd re\u017eim"},  // Izraelsk\u00fd
		{"KEY_UNASSIGN",		"Zru\u0161it p\u0159i\u0159azen\u00ed kl\u00e1vesy"},
		{"[reset]",			"Reset"},
		{"[initial]",		"Initial"},
		{"[backspace]",		"Backspace"}, // BackSpace
		{"[pf20]",			"PF20"},
		{"KEY_TILDE",			"Vlnovka"},
		{"KEY_FONGMAN",			"Thajsk\u00e9 - Fongman"},
		{"[pf2]",			"PF2"},
		{"[pf14]",			"PF14"},
		{"[print]",			"Print Screen"},
		{"[bidilayer]",		"N\u00e1rodn\u00ed rozlo\u017een\u00ed kl\u00e1ves"},
		{"[csd]",			"CSD"},
		{"[copy]",			"Copy"},				// Kop\u00edrovat
		{"KEY_PRESS_KEY",			"Stiskn\u011bte kl\u00e1vesu"},
		{"[fieldmark]",		"Field Mark"},
		{"[endpush]",		"End Push"},
		{"KEY_NO",			"Ne"},
		{"KEY_KEY",			"Kl\u00e1vesa"},
		{"[erinp]",			"Erase Input"},
		{"[clear]",			"Clear"},
		{"vt[delete]",		"Remove"},
		{"[field-]",		"Field Minus"},

	};

	/** Returns Contents list.
	  */
	public Object[][] getContents() {
		// Returns the same static array on every call. ListResourceBundle reads it once while
		// building its lookup table, so this array is the only source of the keys the bundle
		// answers. Messages such as KEY_REASSIGN_QUESTION come back with their %1, %2 and %3
		// markers still in place, and the caller must fill them in before showing the text.
		return contents;
	}

}
