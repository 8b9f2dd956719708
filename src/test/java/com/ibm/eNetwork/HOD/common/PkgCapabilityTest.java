/*
 * Checks PkgCapability's static answers: hasSupport asked by constant, by name and by number, the
 * session limit, and how disableSupport, disableFunction and enableSupport change those answers.
 * The disabled set is static and shared between tests. The @After method therefore re-enables
 * every function any test here turns off, so no test depends on the order the tests run in.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** PkgCapability answers by its package masks and the functions disabled by policy. */
public class PkgCapabilityTest {

    @After
    public void enableAgain() {
        PkgCapability.enableSupport(PkgCapability.HACL);
        PkgCapability.enableSupport(PkgCapability.SSLVIEWCC);
        PkgCapability.enableSupport(PkgCapability.SSLVIEWIC);
        PkgCapability.enableSupport(PkgCapability.FILEXFER3270SND);
    }

    @Test
    public void answersAsTheMasksSay() {
        assertTrue(PkgCapability.hasSupport(PkgCapability.HACL));
        assertTrue(PkgCapability.hasSupport("HACL"));
        assertTrue(PkgCapability.hasSupport(74));
        assertFalse(PkgCapability.hasSupport(75));
        assertTrue("unknown names are allowed", PkgCapability.hasSupport("NO_SUCH_FUNCTION"));
        assertEquals(26, PkgCapability.getMaxSessions());
    }

    @Test
    public void disabledByNameUntilEnabled() {
        PkgCapability.disableSupport("HACL");
        assertFalse(PkgCapability.hasSupport(PkgCapability.HACL));
        // The lookup by name ignores case: "hacl" finds the function that was disabled as "HACL".
        assertFalse(PkgCapability.hasSupport("hacl"));
        PkgCapability.enableSupport("HACL");
        assertTrue(PkgCapability.hasSupport(PkgCapability.HACL));
    }

    @Test
    public void groupDisablesItsMembersNotItself() {
        PkgCapability.disableFunction("SSL");
        // Disabling the SSL group leaves SSL itself reported as supported, while both of its view
        // members are refused.
        assertTrue(PkgCapability.hasSupport(PkgCapability.SSL));
        assertFalse(PkgCapability.hasSupport(PkgCapability.SSLVIEWCC));
        assertFalse(PkgCapability.hasSupport(PkgCapability.SSLVIEWIC));
        // Disabling by constant and then asking by name must agree.
        PkgCapability.disableSupport(PkgCapability.FILEXFER3270SND);
        assertFalse(PkgCapability.hasSupport("FILEXFER3270SND"));
    }
}
