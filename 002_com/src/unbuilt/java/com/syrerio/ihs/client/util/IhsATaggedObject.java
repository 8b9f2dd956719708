package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/** A tagged object implimentation.
 * The object is tagged with an arbitrary tag, the normalized
 * version of the tag, whether or not the object is defined, and whether
 * or not it is a default value.
 */
public abstract class IhsATaggedObject
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Sample Vendor\n"
					+ "5697-ENV\n"
					+ "(c)Sample Vendor 1997,2002\n"
					+ "All rights reserved";

	private static final String CLASS_NAME = "IhsATaggedObject";

	private static final String RAScon = CLASS_NAME;

	/**
	 * Property name suffixes appended to a prefix. For example, prefix "tagX" reads "tagX.tag",
	 * "tagX.defDefine" and "tagX.isDefault".
	 */
	public static final String DEF_DEFINE = ".defDefine";
	public static final String IS_DEFAULT = ".isDefault";
	public static final String TAG = ".tag";

	/**
	 * These values appear only in demoDocument's text. The constructor passes the literals true
	 * and false, which must be kept equal to them.
	 */
	private static final boolean DEFAULT_DEFINED = true;
	private static final boolean DEFAULT_IS_DEFAULT = false;

	private String tag_ = "**NotSet**";
	private boolean defDefine_ = true;
	private boolean isDefault_ = false;

	// public methods

	/**
	 * A tagged object implementation, read from <I>prefix</I>.tag,
	 * <I>prefix</I>.defDefine and <I>prefix</I>.isDefault.
	 * If <I>prefix.defDefine</I> is undefined the value is assumed
	 * to be true; items may be disabled by explicitly defining it false.
	 * @param scheme the properties to read from
	 * @param prefix the property name prefix
	 * @param defaultTag the tag used when none is defined
	 */
	protected IhsATaggedObject(IhsDemoProperties scheme, String prefix, String defaultTag)
	{
		super();

		tag_ = scheme.getString(prefix + TAG, defaultTag);
		// The setters are final, so a subclass cannot override them while this object is still
		// under construction.
		setDefaultDefine(scheme.getBoolean(prefix + DEF_DEFINE, true));
		setDefaultValue(scheme.getBoolean(prefix + IS_DEFAULT, false));

		// toString is virtual. A subclass override runs here before the subclass's own fields are
		// initialised.
		if (IhsRAS.traceOn(256, 16))
			IhsRAS.methodEntryExit(RAScon, toString());

	}

	/**
	 * Writes documentation of the tagged object properties.
	 * @param b the writer
	 * @param prefix the property name prefix
	 * @param header the header line, or null for none
	 */
	public static void demoDocument(OutputStreamWriter b, String prefix, String header)
			throws IOException
	{
		String paddedPrefix;
		String startPrefix = "#    ";
		String topFont = "#  ";
		String gap = "  ";
		String nl = "\n";
		String finGap = "           ";

		// paddedPrefix is built before startPrefix is widened. Continuation lines get one extra
		// space per prefix character, so they line up under the text column. For example, "tagX"
		// adds 4 spaces to "#    ".
		paddedPrefix = startPrefix + prefix;
		for (int ii = 0; ii < prefix.length(); ii++)
		{
			startPrefix = startPrefix.concat(" ");
		}

		// A null header means the text is embedded in a larger document, so the framing lines are
		// left out.
		if (header != null)
		{
			b.write(topFont + header + nl);
			b.write(topFont + nl);
		}

		b.write(paddedPrefix + TAG + gap + "       Reference tag (required)." + nl);
		b.write(paddedPrefix + DEF_DEFINE + gap + " Is this item defined? (optional, "
				+ String.valueOf(DEFAULT_DEFINED) + ")." + nl);
		b.write(startPrefix + gap + finGap + "Set to false to disable this item." + nl);
		b.write(paddedPrefix + IS_DEFAULT + gap + " Does this item contain default values "
				+ "for all other items?" + nl);
		b.write(startPrefix + gap + finGap + "(optional, " + String.valueOf(DEFAULT_IS_DEFAULT)
				+ ")." + nl);

		if (header != null)
		{
			b.write(topFont + nl);
		}

	}

	/**
	 * Returns true if a value was defined for identifier.tag in the supplied
	 * Properties object.
	 * @return boolean
	 * @param properties The properties
	 * @param identifier the property name prefix
	 */
	public static boolean demoExists(Properties properties, String identifier)
	{
		// Only the .tag entry counts. A prefix with only .defDefine or .isDefault set is reported
		// as absent. An empty tag value still counts.
		return (properties.getProperty(identifier + TAG) != null ? true : false);
	}

	/** Used to write a demo properties file; does nothing here.
	 * @param b the writer
	 * @param prefix the property name prefix
	 * @param defaultType the default type
	 */
	public void demoWrite(OutputStreamWriter b, String prefix, String defaultType) throws IOException
	{

	} // end demoWrite

	/**
	 * Returns whether this item is defined.
	 * @return boolean
	 */
	public final boolean getDefaultDefine()
	{
		return defDefine_;
	}

	/**
	 * NormalizedTag does not include prefixes, only the normalized actual tag value.
	 * Return the tag normalized: stripped of leading and trailing white space and upper-cased.
	 * @return java.lang.String
	 */
	public final String getNormalizedTag()
	{
		return getNormalizedTag(getTag());
	}

	/**
	 * NormalizedTag does not include prefixes, only the normalized actual tag value.
	 * Return the tag normalized: stripped of leading and trailing white space and upper-cased.
	 * @return java.lang.String
	 * @param instanceTag the tag to be normalized.
	 */
	public static String getNormalizedTag(String instanceTag)
	{
		// A null tag throws NullPointerException. trim strips leading and trailing whitespace, and
		// toUpperCase uses the default locale. For example, " abc " becomes "ABC".
		return instanceTag.trim().toUpperCase();
	}

	/**
	* Returns the tag of this object.
	* @return java.lang.String
	*/
	public final String getTag()
	{
		return tag_;
	}

	/**
	 * Returns whether this tag is the default value.
	 * @return boolean
	 */
	public final boolean isDefaultValue()
	{
		return isDefault_;
	}

	/**
	 * Writes the property documentation to standard output.
	 */
	public static void main(String[] arg)
	{
		// Without an argument, the documentation is written for the prefix "tagX".
		String prefix = arg.length > 0 ? arg[0] : "tagX";

		OutputStreamWriter b = new OutputStreamWriter(System.out);

		try
		{
			demoDocument(b, prefix, "\"Tagged Object\" Definition Values:");
			b.flush();

		} catch (Exception ee)
		{
		}
		;
	}

	/**
	 * Sets whether this item is defined.
	 * @param value boolean
	 */
	protected final void setDefaultDefine(boolean value)
	{
		defDefine_ = value;
	}

	/**
	 * Sets whether this item is the default value.
	 * @param value boolean
	 */
	protected final void setDefaultValue(boolean value)
	{
		isDefault_ = value;
	}

	/**
	 * Returns a description of this object.
	 * @return java.lang.String
	 */
	public String toString()
	{
		StringBuffer ls = new StringBuffer(100);

		ls.append(CLASS_NAME)
				.append("[tag='")
				.append(getTag())
				.append("' dDef=")
				.append(getDefaultDefine())
				.append(" isDef=")
				.append(isDefaultValue())
				.append("]");
		return new String(ls);
	}
}
