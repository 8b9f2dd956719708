/*
 * Supplies the Finnish logon-screen labels, prompts and connection-failure texts as a fixed
 * key/value table for the standard ResourceBundle machinery. ResourceBundle.getBundle chooses this
 * class for a locale with language fi because of its _fi name suffix. The inherited lookup
 * collects the pairs through getContents, and getString then returns the value stored under each
 * key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Keys not present here are resolved through the parent bundle chain, and getString throws
 * MissingResourceException when the chain has no match.
 */
public class logon_fi extends ListResourceBundle {
    private static final Object[][] contents = {
        {"KEY_CHANGE_PASSWORD", "Tunnussanan muutto"},
        {"KEY_PASSWORD_NOT_CONFIRMED", "Tunnussanaa ei ole vahvistettu. Yrit\u00e4 uudelleen."},
        {"KEY_ACCESS_DENIED", "Ei k\u00e4ytt\u00f6oikeutta."},
        {"KEY_GUEST", "Vieras"},
        {"KEY_SYSTEM_PROBLEM", "J\u00e4rjestelm\u00e4ongelma. Ota yhteys p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n. Virhe = %1."},
        {"KEY_CONFIRM_PASSWORD", "Tunnussanan vahvistus"},
        {"KEY_USERID", "K\u00e4ytt\u00e4j\u00e4tunnus"},
        {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Tunnussanan muutto on onnistunut."},
        {"KEY_USER_ID_LAST_CHAR_BAD", "K\u00e4ytt\u00e4j\u00e4tunnuksen viimeisen merkin on oltava kirjain tai numero."},
        {"KEY_LOGON_IN_PROGRESS", "Sis\u00e4\u00e4nkirjaus meneill\u00e4\u00e4n... "},
        {"KEY_UNKNOWN_USER", "Tuntematon k\u00e4ytt\u00e4j\u00e4. Yrit\u00e4 uudelleen."},
        {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "K\u00e4ytt\u00e4j\u00e4n %1 tunnussanaa ei voi muuttaa."},
        {"KEY_PMP_SERVER_READ_FAILED", "K\u00e4ytt\u00f6oikeutesi eiv\u00e4t riit\u00e4 sovelman ajoon. Ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n."},
        {"KEY_LOGON", "Sis\u00e4\u00e4nkirjaus"},
        {"KEY_HELP", "Ohje"},
        {"KEY_NEW_PASSWORD", "Uusi tunnussana "},
        {"KEY_OK", "OK"},
        {"KEY_PMP_USER_ACCESS_FAILED", "Kelvollinen k\u00e4ytt\u00e4j\u00e4tunnus ja tunnussana ovat pakollisia. Lataa sivu uudelleen sis\u00e4\u00e4nkirjausta varten."},
        {"KEY_PASSWORD_CHANGED_FAILED", "Tunnussanan muutto ei ole onnistunut, virhe = %1"},
        {"KEY_CANCEL", "Peruutus"},
        {"KEY_PASSWORD_INCORRECT", "Tunnussana ei kelpaa. Yrit\u00e4 uudelleen."},
        {"KEY_PASSWORD", "Tunnussana"},
        {
            "LOG0002",
            "Host On-Demand -ty\u00f6asemaohjelma k\u00e4ytt\u00e4\u00e4 kokoonpanosovelmaa URO-osoitteessa\n"
      + "\"%1\". Ty\u00f6asemaohjelma ei voi muodostaa yhteytt\u00e4 Host On-Demand -palveluiden "
      + "hallintaohjelmaan. Syyn\u00e4 on jokin seuraavista:\n"
      + "1. Kokoonpanosovelmaa ei ole asennettu, se ei toimi tai sit\u00e4 ei ole rekister\u00f6ity "
      + "palveluiden hallintaohjelmaan oikealla koneen nimell\u00e4 tai portin numerolla. \n"
      + "2. Ty\u00f6asemaohjelman parametri ConfigServerURL ei viittaa kokoonpanosovelmaan, tai URL-osoitteen "
      + "lopusta puuttuu tunniste \"/hod\". \n"
      + "3. Verkkovirhe est\u00e4\u00e4 yhteyden muodostuksen. \n"
      + "4. Palveluiden hallintaohjelmaa ei ole aloitettu tai se ei ole toiminnassa. \n"
      + "Ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n."
        },
        {
        "LOG0001",
            "Host On-Demand -ty\u00f6asema ei voi muodostaa yhteytt\u00e4 Host On-Demand -palve"
      + "luiden hallintaohjelmaan. Syyn\u00e4 on jokin seuraavista: \n"
      + "1. Palveluiden hallintaohjelma on palomuurin toisella puolella, "
      + "mink\u00e4 vuoksi yhteyden muodostus ei onnistu. \n"
      + "2. Selaimen v\u00e4lityspalvelimen kokoonpano est\u00e4\u00e4 yhteyden muodostuksen.\n"
      + "3. Verkkovirhe est\u00e4\u00e4 yhteyden muodostuksen. \n"
      + "4. Palveluiden hallintaohjelmaa ei ole aloitettu tai se ei ole toiminnassa. \n"
      + "Ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n."
        }
    };

    /**
     * Gives back the static array itself, not a copy, so any change to its rows is seen by every
     * user of this bundle.
     */
    public Object[][] getContents() { return contents; }
}
