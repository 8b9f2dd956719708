/*
 * Fills a Properties table that maps HTML entity text to the character it names: numeric entities
 * for codes 32 to 255, except '&', plus six named entities.
 */
package jHelp;

import java.util.Properties;

class htmlSpecialCharacters extends Properties
{
    htmlSpecialCharacters()
    {
	// Maps "&#32;" to "&#255;" to their characters. '&' is left out because htmlWord decodes
	// "&#38;" last.
	for(char c=32;c<256;c++)
	{
	    if (c == '&')
		continue;

	    put(new String("&#"+(int)c+";"), new Character(c).toString());
	}
	put("&lt;", new Character('<').toString());
	put("&gt;", new Character('>').toString());
	put("&quot;", new Character('"').toString());
	put("&nbsp;", new Character((char)160).toString());
	put("&copy;", new Character((char)169).toString());
	put("&reg;", new Character((char)174).toString());
    }
}
