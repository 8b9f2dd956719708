package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;

/** A Weighted object.
 * This object provides necessary weighting data for the item it is assigned to.
 */
public abstract class IhsAWeightedObject extends IhsATaggedObject
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Sample Vendor\n"
					+ "5697-ENV\n"
					+ "(c)Sample Vendor 1997,2002\n"
					+ "All rights reserved";
					
	private static final String CLASS_NAME = "IhsAWeightedObject";

	private static final String RAScon = CLASS_NAME;

	/**
	 * Suffix for the weight property, e.g. "weightedX.weight".
	 */
	private static final String WEIGHT = ".weight";

	/**
	 * The constructor overwrites this. While the superclass constructor runs, this initializer has
	 * not run yet, so the value is still 0 then.
	 */
	private int weight_ = 100;

	private static final int DEFAULT_WEIGHT = 100;

	/** A weighted object implementation.
	 * @param scheme the properties to read from
	 * @param prefix the property name prefix
	 * @param defaultTag the tag used when none is defined
	 */
	public IhsAWeightedObject(IhsDemoProperties scheme, String prefix, String defaultTag)
	{
		super(scheme, prefix, defaultTag);

		// An absent weight property gives DEFAULT_WEIGHT, 100.
		weight_ = scheme.getNumeric(prefix + WEIGHT, DEFAULT_WEIGHT);

		if (IhsRAS.traceOn(256, 16))
			IhsRAS.methodEntryExit(RAScon, toString());
	}

	/**
	 * Writes documentation of the weighted object properties.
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

		// The tagged-object lines are written with a null header, so only one set of framing lines
		// surrounds the whole block.
		IhsATaggedObject.demoDocument(b, prefix, null);
		b.write(paddedPrefix
				+ WEIGHT
				+ gap
				+ "    Orders an item relative to other items by \"weight\"" + nl);
		b.write(startPrefix + gap + finGap + "(optional, " + String.valueOf(DEFAULT_WEIGHT)
				+ ")." + nl);

		if (header != null)
		{
			b.write(topFont + nl);
		}
	}

	/** Used to write a demo properties file; does nothing here.
	 * @param b the writer
	 * @param prefix the property name prefix
	 */
	public void demoWrite(OutputStreamWriter b, String prefix) throws IOException
	{

	} // end demoWrite

	/**
	 * Returns the weight of this object.
	 * @return int
	 */
	public final int getWeight()
	{
		return weight_;
	}

	/**
	 * Writes the property documentation to standard output.
	 */
	public static void main(String[] arg)
	{
		// Without an argument, the documentation is written for the prefix "weightedX".
		String prefix = arg.length > 0 ? arg[0] : "weightedX";

		OutputStreamWriter b = new OutputStreamWriter(System.out);

		try
		{
			demoDocument(b, prefix, "\"Weighted Object\" Definition Values:");

			b.flush();

		} catch (Exception e)
		{
		}
		;
	}

	public String toString()
	{
		StringBuffer ls = new StringBuffer(200);

		ls.append(CLASS_NAME)
				.append("[base={")
				.append(super.toString())
				.append("} wght=")
				.append(getWeight())
				.append("]");
		return new String(ls);
	}
}
