/*
 * Checks that LocalProfile's private cleanUp strips the trailing carriage returns from a config's
 * section, key and value, so the setting is found again under its plain names.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.HOD.Config;

import java.lang.reflect.Method;

import org.junit.Test;

/** The profile store of cfgN.cf files. */
public class LocalProfileTest {

    @Test
    public void aServerConfigWithCarriageReturnsKeepsItsSettings() throws Exception {
        Config old = new Config();
        old.putProperty("Terminal\r", "host\r", "example\r");
        LocalProfile lp = new LocalProfile(new Environment(), "h2LocalProfileTest", false);
        // cleanUp is private, so reflection with setAccessible is the only way the test can reach
        // it.
        Method cleanUp = LocalProfile.class.getDeclaredMethod("cleanUp", Config.class);
        cleanUp.setAccessible(true);
        Config c = (Config) cleanUp.invoke(lp, old);
        assertEquals("example", c.getProperty("Terminal", "host"));
    }
}
