/*
 * Supplies Finnish display text for the key-remapping feature as a ListResourceBundle.
 * ResourceBundle.getBundle can select it for a Finnish locale through the _fi suffix on the class
 * name. The only state is one static table that maps each lookup key to a translated string.
 * getContents hands that table to the ListResourceBundle code, which turns it into a lookup map on
 * first use. No call order is needed beyond loading the bundle and asking it for strings by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Keep the class name as keyremap_fi, because getBundle finds locale variants by adding the locale
 * suffix to the base name. A key that is missing here falls back to whatever parent bundle
 * getBundle chains in.
 */
public class keyremap_fi extends ListResourceBundle {
    /**
     * Each row is a {key, value} pair, and row order does not matter because lookups go through a
     * map built from the rows. If a key appeared twice, the later row would replace the earlier
     * one. Bracketed keys name emulator actions, and a "vt" prefix gives the label for the VT form
     * of the same action, for example "vt[pf15]" shows "Ohje". KEY_ entries are dialog texts, and
     * bare words such as "host" or "macro" name categories. The %1, %2 and %3 markers in
     * KEY_REASSIGN_QUESTION are left for the caller to fill in with the key, its current function
     * and the new one.
     */
    private static final Object[][] contents = { {"[base]", "Perusmuoto"}, {"vt[pf15]", "Ohje"}, {"KEY_WARNING", "Varoitus"}, {"[attn]", "Huomiotila"}, {"[pf19]", "PF19"}, {"[pf7]", "PF7"}, {"[dspsosi]", "SO/SI-näyttö"}, {"[sysreq]", "Järjestelmäpyyntö"}, {"[bof]", "Kentän alkuun"}, {"[insert]", "Lisäys"}, {"[newline]", "Seuraavan rivin alkuun"},
            {"custom", "Mukautetut toiminnot"}, {"KEY_KEY_ASSIGNMENT", "Näppäinmääritys"}, {"KEY_SEARCH", "Näppäimen haku"}, {"[pf13]", "PF13"}, {"[pf1]", "PF1"}, {"[wordleft]", "Word Tab Backward"}, {"[wordright]", "Word Tab Forward"}, {"KEY_NOT_ASSIGNED", "Ei määritetty"}, {"[pf24]", "PF24"}, {"vt[eof]", "Haku"},
            {"[help]", "Ohje"}, {"KEY_RESET", "Kaikkien palautus"}, {"[pf18]", "PF18"}, {"[pf6]", "PF6"}, {"[latinlayer]", "Latinalaisen näppäimistön kerros"}, {"KEY_ASSIGN", "Näppäimen määritys"}, {"[home]", "Home"}, {"KEY_CENT", "Sentti"}, {"KEY_LOGICAL_NOT", "Looginen Ei"}, {"KEY_DEFAULT", "Näppäimen palautus"},
            {"[unmark]", "Unmark"}, {"[altview]", "Vaihtoehtoinen tarkastelutila"}, {"[altcsr]", "Vaihtoehtoinen kohdistin"}, {"[cursorrev]", "Kohdistimen suunnan muutto"}, {"[moveup]", "Valintakehyksen siirto ylös"}, {"[thailayer]", "Thai-näppäimistön kerros"}, {"[moveright]", "Valintakehyksen siirto oikealle"}, {"[markup]", "Merkki ylös"},
            {"KEY_WON", "Korean Won"}, {"[pf12]", "PF12"}, {"[markdown]", "Merkki alas"}, {"menu", "Valikon komennot"}, {"[middle]", "Keskelle"}, {"[field+]", "Positiivinen kenttä"}, {"[isolated]", "Eristetty"}, {"[pf23]", "PF23"}, {"[pf5]", "PF5"}, {"[pf17]", "PF17"}, {"user", "Käyttäjän määrittämät pääkonetoiminnot"},
            {"[autopush]", "Automaattinen työntö"}, {"[test]", "Testipyyntö"}, {"[paste]", "Liittäminen"}, {"[down]", "Kohdistin alas"}, {"[pageup]", "Sivu ylös"}, {"[pagedn]", "Sivu alas"}, {"[jump]", "Siirtyminen seuraavaan istuntoon"}, {"KEY_REASSIGN_QUESTION", "Näppäin %1 on määritetty toiminnolle \"%2\". Haluatko määrittää näppäimen toiminnolle \"%3\"?"}, {"[pa3]", "PA3"},
            {"KEY_REMOVE", "Näppäimen poisto"}, {"macro", "Makrot"}, {"[pf11]", "PF11"}, {"KEY_UPPER_BAR", "Yläviiva"}, {"vt[home]", "Valinta"}, {"[eof]", "Kentän loppuun"}, {"KEY_UNASSIGN_KEY", "Poista näppäimen määritys ensin"},
            {"[+cr]", "Grafiikkakohdistin"}, {"[push]", "Työntö"}, {"[markleft]", "Merkki vasemmalle"}, {"[cut]", "Leikkaus"}, {"KEY_KEY_REPETITION", "Näppäimen toisto"}, {"[screenrev]", "Käänteisnäyttö"}, {"[pf22]", "PF22"}, {"KEY_YAMAKKAN", "Thai Yamakkan"}, {"[movedown]", "Valintakehyksen siirto alas"}, {"KEY_POUND", "Punta"},
            {"[pf4]", "PF4"}, {"[pf16]", "PF16"}, {"[up]", "Kohdistin ylös"}, {"KEY_CIRCUMFLEX", "Sirkumfleksi"}, {"KEY_EURO", "Euro"}, {"host", "Pääkoneen toiminnot"}, {"[fldrev]", "Käänteiskenttä"}, {"KEY_YES", "Kyllä"}, {"[tabout]", "Tab Out"}, {"[fldext]", "Kentän loppu"},
            {"KEY_YEN", "Yksinkertaistettu jeni"}, {"[right]", "Kohdistin oikealle"}, {"[markright]", "Merkki oikealle"}, {"KEY_NON_REPEATING", "Toistumattomat näppäimet"}, {"[rule]", "Rule"}, {"[left]", "Kohdistin vasemmalle"}, {"[fieldshape]", "Kentän muoto"}, {"[pa2]", "PA2"}, {"[pf9]", "PF9"}, {"[pf10]", "PF10"},
            {"[printhost]", "Pääkonetulostus"}, {"[columnhead]", "Sarakeotsikon säätö"}, {"applet", "Sovelmat"}, {"char", "Merkit"}, {"KEY_ADD", "Näppäimen lisäys"}, {"KEY_RESET_QUESTION", "Kaikkien näppäinten oletusmääritykset palautetaan. Jatketaanko?"}, {"KEY_BROKEN_BAR", "Katkopystyviiva"}, {"[pf21]", "PF21"}, {"[dup]", "DUP-kenttä"}, {"[pf3]", "PF3"}, {"[pf15]", "PF15"},
            {"[close]", "Liitostus"}, {"KEY_BACKSLASH", "Kenoviiva"}, {"vt[pageup]", "PrevScreen"}, {"[eraseeof]", "Kentän lopun tyhjennys"}, {"[moveleft]", "Valintakehyksen siirto vasemmalle"}, {"vt[pagedn]", "NextScreen"}, {"[keypadenter]", "KeypadEnter"}, {"[final]", "Lopullinen"}, {"KEY_ANGKHANKHU", "Thai Angkhankhu"}, {"KEY_KHOMUT", "Thai Khomut"}, {"[tab]", "Tab Field"},
            {"[backtab]", "Palautussarkain"}, {"vt[pf16]", "DO"}, {"[pa1]", "PA1"}, {"[pf8]", "PF8"}, {"[fieldbase]", "Kentän pohja"}, {"KEY_CATEGORY", "Luokka"}, {"[delete]", "Merkin poisto"}, {"[erasefld]", "Kentän tyhjennys"}, {"[enter]", "Enter "}, {"[autorev]", "Automaattinen suunnanvaihto"},
            {"[toggleheb]", "7- ja 8-bittisen tilan vaihto"}, {"KEY_UNASSIGN", "Näppäinmäärityksen poisto"}, {"[reset]", "Reset"}, {"[initial]", "Alkuperäinen"}, {"[backspace]", "Askelpalautin "}, {"[pf20]", "PF20"}, {"KEY_TILDE", "Aaltoviiva"}, {"KEY_FONGMAN", "Thai Fongman"}, {"[pf2]", "PF2"}, {"[pf14]", "PF14"},
            {"[print]", "Print Screen "}, {"[bidilayer]", "Kansallisen näppäimistön kerros"}, {"[csd]", "CSD"}, {"[copy]", "Kopiointi"}, {"KEY_PRESS_KEY", "Paina näppäintä"}, {"[fieldmark]", "Kentän merkintä"}, {"[endpush]", "Työnnön lopetus"}, {"KEY_NO", "Ei"}, {"KEY_KEY", "Avain"}, {"[erinp]", "Merkintöjen poisto"}, {"[clear]", "Tyhjennys"},
            {"vt[delete]", "Poisto"}, {"[field-]", "Negatiivinen kenttä"} };
    /**
     * Returns the static array itself. ListResourceBundle calls this once per bundle instance to
     * fill its lookup map, so editing the array later does not reach a bundle that is already
     * loaded.
     */
    public Object[][]getContents(){
        return contents;
    }
}
