/*
 * Keeps key/value properties that a FileIOSupport helper loads from and saves to a file name or
 * URL, and converts between the map and line-based key=value text. The three flags change how
 * later entries are stored or decoded, so set them before loading.
 */
package com.ibm.eNetwork.HOD.common;

import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class FileProperties extends Properties implements FileIOInterface {

    private FileIOSupport fileIOSupport;
    private boolean lowerCaseKeys;
    private boolean trimElements;
    private boolean convertUnicode;

    public FileProperties(String fname) {
        fileIOSupport = new FileIOSupport(this, fname);
    }

    public FileProperties(URL url) {
        fileIOSupport = new FileIOSupport(this, url);
    }

    public void setLowerCaseKeys(boolean lowerCaseKeys) {
        this.lowerCaseKeys = lowerCaseKeys;
    }

    public void setTrimElements(boolean trimElements) {
        this.trimElements = trimElements;
    }

    public void setConvertUnicode(boolean convertUnicode) {
        this.convertUnicode = convertUnicode;
    }
    
    /**
     * Overloads the inherited put for String keys; putAsText stores every parsed entry through it,
     * so the lowercase and trim flags apply there.
     */
    public Object put(String key, Object value) {
		if (lowerCaseKeys)
			key = key.toLowerCase();

		if (trimElements && value instanceof String)
			value = ((String) value).trim();

		return super.put(key, value);
	}
	
    public boolean load() {
		// Clears the map first so entries from an earlier load do not survive this one.
		clear(); // clear contents

		return fileIOSupport.load();
	}
    public boolean save() {
        return fileIOSupport.save();
    }
    
    /**
     * Sizes the text buffer as key length plus value length plus 10 for each entry, e.g. key "a"
     * with value "bc" adds 13.
     */
    private int bufferSizeEstimate() {
        int size = 0;
        Enumeration e = keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            size += key.length() + (getProperty(key).length() + 10);
        }
        return (size);
    }

    public void putAsText(String text) {
        try {
            StringTokenizer st = new StringTokenizer(text, LINE_DELIMITER, false);
            while (st.hasMoreTokens()) {
                String tok = st.nextToken();
                // Lines starting with "#" or "//" are comments and are skipped.
                if (tok.startsWith("#") || tok.startsWith("//"))
                    continue; // comment

                try {
                    // With "=" returned as a token, the first token is the key, the first "=" is
                    // dropped and any later tokens, "=" included, are joined, so "a=b=c" gives key
                    // "a" and value "b=c". A line with no "=" gets an empty value.
                    StringTokenizer stt = new StringTokenizer(tok, "=", true);
                    String key = stt.nextToken().trim();
                    String value = "";
                    if (stt.hasMoreTokens()) {
                        stt.nextToken();
                        while (stt.hasMoreTokens())
                            value += stt.nextToken();
                    }
                    // A line that fails to parse is skipped, and the rest of the text is still
                    // read.
                    put(FileIOSupport.decode(key, convertUnicode), FileIOSupport.decode(value, convertUnicode));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    public String getAsText() {
        // Overall approach is to be as fast as possible.
        // Force dynamic buffer StringBuffer to be proper size
        // since profiles can be quite long.

        StringBuffer text = new StringBuffer(bufferSizeEstimate());
        // Writes one encoded key=value line per entry, in the table's enumeration order.
        Enumeration keys = keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = getProperty(key);
            text.append(FileIOSupport.encode(key));
            text.append("=");
            text.append(FileIOSupport.encode(value));
            text.append(LINE_DELIMITER);
        }
        return text.toString();
    }
}
