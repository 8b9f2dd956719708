/*
 * A Hashtable that keeps one Font per family, style and size string, creating and storing each
 * font on first request.
 */
package jHelp;

import java.awt.Font;
import java.util.Hashtable;

class htmlFontCache extends Hashtable {

	public htmlFontCache() {
	
		super();
	}

	public Font getCachedFont(String family, int attributes, int size) {
	
		Object cache = null;
		String key = new StringBuffer().append(family).append(attributes).append(size).toString();
		
		if ((cache = get(key)) == null) {
			cache = new Font(family, attributes, size);
			put(key, cache);
		}
		return(Font)cache;
	}
}
