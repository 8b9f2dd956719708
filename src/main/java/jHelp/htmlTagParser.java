package jHelp;

import java.awt.Color;

/**
 *  This class parses an htmlTag string and its contents.
 *
 *  @see jHelp.htmlTag
 */

class htmlTagParser
{
    private String tag;
    private String tagLower;


    public htmlTagParser(String tag)
    {
	this.tag = tag;
	// in case we identify a tag without actually seeking attributes
	// make sure we can spot its ending
	this.tag = this.tag.replace('>', ' ');
	// The original '>' becomes a space, which ends an unquoted last value. E.g. "color=red>"
	// becomes "color=red >".
	this.tag = this.tag+">";
	tagLower = this.tag.toLowerCase();
    }

    //
    // This constructor exists such that we can create one and
    // repeatedly use its methods on new tags.
    //
    public htmlTagParser()
    {
	tag = "";
	tagLower = "";
    }

    public void setNewTag(String tag)
    {
	this.tag = tag;
	// in case we identify a tag without actually seeking attributes
	// make sure we can spot its ending
	this.tag = this.tag.replace('>', ' ');
	this.tag = this.tag+">";
	tagLower = this.tag.toLowerCase();
    }

    private String getAttribute(String attribute) throws Exception
    {
	int s = -1;

	attribute = attribute.toLowerCase();

	// Matches the attribute name as a whole word outside quoted values, followed by '='.
	boolean quoted = false;
	for (int i = 0; i < tagLower.length() && s == -1; i++)
	{
	    if (tagLower.charAt(i) == '"')
		quoted = !quoted;
	    else if (!quoted && (i == 0 || Character.isWhitespace(tagLower.charAt(i - 1)))
		     && tagLower.startsWith(attribute, i))
	    {
		int j = i + attribute.length();
		while (j < tagLower.length() && Character.isWhitespace(tagLower.charAt(j)))
		    j++;
		if (j < tagLower.length() && tagLower.charAt(j) == '=')
		    s = j;
	    }
	}
	if (s == -1)
	    throw (new Exception());

	s++;
	// The appended '>' is not whitespace, so this loop stops inside the string.
	while (Character.isSpace(tag.charAt(s)))
	    s++;
	int e;
	if (tagLower.charAt(s) == '"')
	{
	    // skip leading quote
	    s++;
	    if ((e = tagLower.indexOf("\"", s)) == -1)
		throw (new Exception());
	} else
	{
	    if ((e = tagLower.indexOf(" ", s)) == -1)
		throw (new Exception());
		    
	}
	// The value keeps its original case. The indices are found in the lowercased copy.
	return(tag.substring(s,e));
    }

    public String getAttributeString(String attribute)
    {
	String s = null;
	try
	{
	    // Any failure, including a missing attribute or an unterminated value, gives null.
	    s = getAttribute(attribute);
	} catch (Exception ee)
	{
	    s = null;
	}
	return(s);
    }

    public Integer getAttributeInt(String attribute)
    {
	Integer i = null;
	try
	{
	    // A value that is not a decimal integer also gives null.
	    i = Integer.valueOf(getAttribute(attribute));
	} catch (Exception ee)
	{
	    i = null;
	}
	return(i);
    }

    public Color getAttributeColor(String attribute)
    {
	String s = null;

	try
	{
	    s = getAttribute(attribute);
	    // With '#' removed, "#FF0000" and "FF0000" are parsed alike. Named colors are looked up
	    // first.
	    s = s.replace('#', ' ').trim();
	} catch (Exception ee)
	{
	    s = null;
	}

	Color c = null;
	if (s != null)
	{
	    htmlColors hs = new htmlColors();
	    Object o = null;

	    if ((o = hs.get(s.toLowerCase())) != null)
	    {
		// color already defined
		c = (Color) o;
	    }
	    else
		c = parseColorString(s);
	}
	return c;
    }

    private Color parseColorString(String s)
    {
	// if 6 digits, data is then parsed with parse of
	// 2 digits at a time and converted from hex to
	// a Color.  otherwise null is returned.
	//
	if (s.length() == 6)
	{
	    int r, g, b;
	    try
	    {
		// E.g. "ff8000" gives r=255, g=128, b=0. Two hex digits always fall within 0..255.
		r = Integer.valueOf(s.substring(0,2), 16).intValue();
		g = Integer.valueOf(s.substring(2,4), 16).intValue();
		b = Integer.valueOf(s.substring(4,6), 16).intValue();
	    } catch (NumberFormatException e)
	    {
		return null;
	    }
	    return(new Color(r,g,b));
	} else
	    return null;
    }
}
