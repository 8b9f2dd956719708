/*
 * Checks the message lookup and the locale suffix. With the US locale, the "hod" loader finds the
 * text of ECL0001. getHODLocaleString gives the language alone for Germany and the US, but
 * language and country for Portugal and Taiwan.
 */
package com.ibm.eNetwork.HOD.msg;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.util.Locale;

import org.junit.Test;

/** The message loader finds the emulator's messages in the msgs bundles of the current locale. */
public class NCoDMsgLoaderTest {

    @Test
    public void findsEcl0001() {
        HODLocaleInfo.setCurrentLocale(Locale.US);
        NCoDMsgLoader loader = new NCoDMsgLoader("hod");
        assertEquals("Internal Host Access Class Library program error.", loader.get("ECL0001"));
    }

    @Test
    public void localeStringPicksTheBundleSuffix() {
        HODLocaleInfo.setCurrentLocale(Locale.GERMANY);
        assertEquals("de", HODLocaleInfo.getHODLocaleString());
        HODLocaleInfo.setCurrentLocale(new Locale("pt", "PT"));
        assertEquals("pt_PT", HODLocaleInfo.getHODLocaleString());
        HODLocaleInfo.setCurrentLocale(Locale.TAIWAN);
        assertEquals("zh_TW", HODLocaleInfo.getHODLocaleString());
        // The current locale is static, so US is set last to leave it as the other tests expect.
        HODLocaleInfo.setCurrentLocale(Locale.US);
        assertEquals("en", HODLocaleInfo.getHODLocaleString());
    }
}
