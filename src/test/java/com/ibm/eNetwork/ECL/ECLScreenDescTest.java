/*
 * Builds screen descriptions from XML strings and checks the descriptors that come out: the oia,
 * string, cursor and field-count elements inside description, with their attributes turned into
 * numbers and flags. Elements placed before the description element are skipped. Text such as
 * "Clear screen" does not stop the input being read as XML. The string descriptor's escaping
 * replaces every &, < and >.
 */
package com.ibm.eNetwork.ECL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.ECL.screenreco.ECLSDString;

import org.junit.Test;

/** A screen description is read from its XML form (parsed by NanoParser on the JDK's SAX). */
public class ECLScreenDescTest {

    private static final String XML =
        "<?xml version=\"1.0\"?>\n"
        + "<screen name=\"logon\">\n"
        + " <description>\n"
        + "  <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\"/>\n"
        + "  <string value=\"LOGON\" row=\"1\" col=\"2\" casesense=\"true\" optional=\"false\" invertmatch=\"false\"/>\n"
        + "  <cursor row=\"20\" col=\"5\" optional=\"false\" invertmatch=\"false\"/>\n"
        + "  <numfields number=\"7\" optional=\"false\" invertmatch=\"false\"/>\n"
        + " </description>\n"
        + "</screen>\n";

    @Test
    public void readsDescriptorsFromXml() {
        ECLScreenDesc sd = new ECLScreenDesc(XML);
        // There is one descriptor per child of description; the oia descriptor is counted here but
        // not checked further.
        assertEquals(4, sd.GetDescriptors().size());
        ECLSDString s = (ECLSDString) sd.GetSDStrings().elementAt(0);
        assertEquals("LOGON", s.GetString());
        assertEquals(1, s.GetSRow());
        assertEquals(2, s.GetSCol());
        assertTrue(s.IsCaseSense());
        assertEquals(20, sd.GetSDCursor().GetRow());
        assertEquals(5, sd.GetSDCursor().GetCol());
        assertEquals(7, sd.GetSDFields().GetNum());
    }

    @Test
    public void xmlWhoseTextNamesAMethodIsStillReadAsXml() {
        ECLScreenDesc sd = new ECLScreenDesc(XML.replace("LOGON", "Clear screen"));
        assertEquals(4, sd.GetDescriptors().size());
    }

    @Test
    public void elementsBeforeTheDescriptionAreIgnored() {
        ECLScreenDesc sd = new ECLScreenDesc(
            "<screen><string value=\"X\" row=\"1\" col=\"1\"/><description>"
            + "<cursor row=\"3\" col=\"4\"/></description></screen>");
        // The string element outside description yields no string list at all, null rather than
        // empty, while the cursor inside it is still read.
        assertNull(sd.GetSDStrings());
        assertEquals(3, sd.GetSDCursor().GetRow());
    }

    @Test
    public void repeatedSpecialCharactersAreEachEscaped() {
        // Every character of a run is escaped, not only the first one.
        assertEquals("a&amp;&amp;b &lt;&lt;x&gt;&gt;", new ECLSDString().escapeChars("a&&b <<x>>"));
    }
}
