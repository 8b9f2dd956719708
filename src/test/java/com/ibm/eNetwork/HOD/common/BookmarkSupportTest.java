/*
 * Parses one bookmarked page URL through BaseEnvironment and checks an empty user, a hex password
 * and an empty value.
 */
package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.Properties;

import org.junit.Test;

/** Parameters bookmarked on a page URL: "[user:password]" in hex, then name=value pairs. */
public class BookmarkSupportTest {

    @Test
    public void readsAnEmptyUserAndAnEmptyValue() throws Exception {
        BaseEnvironment env = new BaseEnvironment();
        // In [:0070] the user before the colon is empty and the password is hex 0070, read as p;
        // Host= carries an empty value.
        env.setDocumentBase(new URL("http://host/page.html?[:0070]Host=&Port=23"));
        Properties p = env.getBookmarkSupport().getURLParameters();
        assertEquals("", p.getProperty("user"));
        assertEquals("p", p.getProperty("password"));
        // Names come back in lower case: Host is read as host and Port as port.
        assertEquals("", p.getProperty("host"));
        assertEquals("23", p.getProperty("port"));
    }
}
