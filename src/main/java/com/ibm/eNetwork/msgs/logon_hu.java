/*
 * Supplies the Hungarian text for the logon, password-change and connection-failure message keys
 * as a key/value table that Java's ResourceBundle machinery reads. The static contents array holds
 * the pairs, and getContents passes it to ListResourceBundle, which builds its lookup map from it
 * on first use. Messages that contain the literal %1 marker are returned with the marker intact,
 * so any code that fills it in works on the returned string.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _hu suffix on the base name logon when a
 * Hungarian locale is asked for. A key that is absent here is then searched in the parent bundles
 * of the fallback chain, and if no bundle has it, getString throws MissingResourceException.
 */
public class logon_hu extends ListResourceBundle {
    
    /**
     * Returns the same static array on every call rather than a new one. ListResourceBundle copies
     * it into a hash map, so row order does not affect lookup, a repeated key would keep only its
     * later value, and a null key or value would throw NullPointerException when the map is built.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    private static final Object[][] contents = {
            {"KEY_CHANGE_PASSWORD", "Jelsz\u00f3 megv\u00e1ltoztat\u00e1sa"},
            {"KEY_PASSWORD_NOT_CONFIRMED", "A jelsz\u00f3 nem j\u00f3v\u00e1hagyott, pr\u00f3b\u00e1lja meg ism\u00e9t."},
            {"KEY_ACCESS_DENIED", "A hozz\u00e1f\u00e9r\u00e9s visszautas\u00edtva."},
            {"KEY_GUEST", "Vend\u00e9g"},
            {"KEY_SYSTEM_PROBLEM", "Rendszer probl\u00e9ma. Konzult\u00e1ljon a rendszergazd\u00e1val. Hibak\u00f3d: = %1"},
            {"KEY_CONFIRM_PASSWORD", "Jelsz\u00f3 meger\u0151s\u00edt\u00e9se"},
            {"KEY_USERID", "Felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3"},
            {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "A jelsz\u00f3 megv\u00e1ltoztat\u00e1sa siker\u00fclt."},
            {"KEY_USER_ID_LAST_CHAR_BAD", "A felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3 helyesen bet\u0171re vagy sz\u00e1mjegyre v\u00e9gz\u0151dik."},
            {"KEY_LOGON_IN_PROGRESS", "A bejelentkez\u00e9s folyamatban . . ."},
            {"KEY_UNKNOWN_USER", "Ismeretlen felhaszn\u00e1l\u00f3. Pr\u00f3b\u00e1lja meg \u00fajra."},
            {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "%1 r\u00e9sz\u00e9re a jelsz\u00f3 m\u00f3dos\u00edt\u00e1sa nem megengedett."},
            {"KEY_PMP_SERVER_READ_FAILED", "Nem jogosult a kisalkalmaz\u00e1s futtat\u00e1s\u00e1ra. Keresse meg a rendszergazd\u00e1t."},
            {"KEY_LOGON", "Bejelentkez\u00e9s"},
            {"KEY_HELP", "S\u00fag\u00f3"},
            {"KEY_NEW_PASSWORD", "\u00daj jelsz\u00f3"},
            {"KEY_OK", "OK"},
    
            // entry keyed by the SUB control character, mapped to an empty string
            {"\u001a", ""},
    
            {"KEY_PMP_USER_ACCESS_FAILED", "\u00c9rv\u00e9nyes felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3 \u00e9s jelsz\u00f3 k\u00f6telez\u0151, t\u00f6ltse be \u00fajra az oldalt a bejelentkez\u00e9shez."},
            {"KEY_PASSWORD_CHANGED_FAILED", "A jelsz\u00f3 megv\u00e1ltoztat\u00e1sa sikertelen, hiba = %1"},
            {"KEY_CANCEL", "M\u00e9gse"},
            {"KEY_PASSWORD_INCORRECT", "Hib\u00e1s jelsz\u00f3. Pr\u00f3b\u00e1lja meg \u00fajra."},
            {"KEY_PASSWORD", "Jelsz\u00f3"},
            {"LOG0002", "A Host On-Demand \u00fcgyf\u00e9l az al\u00e1bbi konfigur\u00e1ci\u00f3s kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1s URL-t " +
                    "haszn\u00e1lja:\n\"%1\", \u00e9s az al\u00e1bbi okok valamelyike miatt nem tudja el\u00e9rni a Host On-Demand szolg\u00e1ltat\u00e1skezel\u0151t: \n" +
                    "1. A konfigur\u00e1ci\u00f3s kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1s nincs telep\u00edtve, nem m\u0171k\u00f6dik, vagy " +
                    "nincs be\u00e1ll\u00edtva benne a szolg\u00e1ltat\u00e1skezel\u0151 helyes gazdaneve \u00e9s portsz\u00e1ma. \n" +
                    "2. Az \u00fcgyf\u00e9l ConfigServerURL param\u00e9tere nem a konfigur\u00e1ci\u00f3s kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1sra " +
                    "mutat, vagy hi\u00e1nyzik a \"/hod\" kiterjeszt\u00e9s az URL v\u00e9g\u00e9r\u0151l. \n" +
                    "3. H\u00e1l\u00f3zati hiba akad\u00e1lyozza a kapcsolatot. \n" +
                    "4. A szolg\u00e1ltat\u00e1skezel\u0151 nincs elind\u00edtva, vagy nem m\u0171k\u00f6dik. \n" +
                    "Konzult\u00e1ljon a rendszergazd\u00e1val."},
            {"LOG0001", "A Host On-Demand \u00fcgyf\u00e9l nem k\u00e9pes kapcsolatba l\u00e9pni a Host On-Demand szolg\u00e1ltat\u00e1skezel\u0151vel az " +
                    "al\u00e1bbi okok egyike miatt:\n" +
                    "1. A szolg\u00e1ltat\u00e1skezel\u0151 egy t\u0171zfal m\u00e1sik oldal\u00e1n tal\u00e1lhat\u00f3, \u00e9s a B\u00f6ng\u00e9sz\u0151je nem t\u00e1mogatja "+
                    "a hozz\u00e1 t\u00f6rt\u00e9n\u0151 csatlakoz\u00e1st. \n" +
                    "2. A B\u00f6ng\u00e9sz\u0151 proxy be\u00e1ll\u00edt\u00e1sa megakad\u00e1lyozza a kapcsolatfelv\u00e9telt. \n" +
                    "3. H\u00e1l\u00f3zati hiba akad\u00e1lyozza a kapcsolatot. \n" +
                    "4. A szolg\u00e1ltat\u00e1skezel\u0151 nincs elind\u00edtva, vagy nem m\u0171k\u00f6dik. \n"  +
                    "Konzult\u00e1ljon a rendszergazd\u00e1val."}
    };
    
}
