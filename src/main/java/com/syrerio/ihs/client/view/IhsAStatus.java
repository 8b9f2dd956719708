/*
 * Defines a status from a property set under one key. The status has a numeric value,
 * default-filter and default-include flags, and full and abbreviated labels that the topology
 * interface looks up from the subclass's text key base. The static demoDocument writes commented
 * documentation for these property keys, main prints that documentation to standard output, and
 * demoExists tests whether the value property is present.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAWeightedObject;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

public abstract class IhsAStatus extends IhsAWeightedObject {
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
			+ "5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "IhsAStatus";

	// Property values..
	private static final String VALUE = ".value";

	private static final String DEF_FILTER = ".defFilter";

	private static final String DEF_DISPLAY = ".defDisplay";

	// Property defaults..
	private static final String DEFAULT_UNKNOWN = "--?--";

	private static final boolean DEFAULT_FILTER = false;

	private static final boolean DEFAULT_INCLUDE = true;

	/**
	 * Used when the value property is absent, so a missing definition reads as -1.
	 */
	private static final int DEFAULT_VALUE = -1;

	// Instance Data..
	private String label_ = DEFAULT_UNKNOWN;

	private String abbrevLabel_ = DEFAULT_UNKNOWN;

	private int value_ = DEFAULT_VALUE;

	private boolean defFilter_ = DEFAULT_FILTER;

	private boolean defInclude_ = DEFAULT_INCLUDE;

	/**
	 * getTextKeyBase is called during construction, so a subclass implementation must not depend
	 * on the subclass's own instance fields.
	 */
	public IhsAStatus(IhsDemoProperties arg_initProperties, String arg_key) {
		// The key is also used as the text key..
		super(arg_initProperties, arg_key, arg_key);

		// Get the value..
		value_ = arg_initProperties.getNumeric(arg_key + VALUE, DEFAULT_VALUE);
		defFilter_ = arg_initProperties.getBoolean(arg_key + DEF_FILTER,
				DEFAULT_FILTER);
		defInclude_ = arg_initProperties.getBoolean(arg_key + DEF_DISPLAY,
				DEFAULT_INCLUDE);

		String bundleKey = getTextKeyBase();
		IhsTopologyInterface topoInterface = IhsTopologyInterface
				.getTopologyInterface();
		// Labels come from "<textKeyBase>.label" and "<textKeyBase>.abbrev"; the value returned
		// for a missing key is whatever getSchemeText gives.
		label_ = topoInterface.getSchemeText(bundleKey + ".label");
		abbrevLabel_ = topoInterface.getSchemeText(bundleKey + ".abbrev");

		if (IhsRAS.traceOn(512, 16)) {
			IhsRAS.methodEntryExit(CLASS_NAME, toString());
		}
	}

	/**
	 * Every line it writes starts with "#", so the output can sit inside a properties file as
	 * comments; the header block is written only when header is non-null.
	 */
	public static void demoDocument(OutputStreamWriter writer, String key,
			String header) throws IOException {
		String wkKey = "#    " + key;
		String alignVal = "#            ";
		String demoCommentSep = "  ";

		if (header != null) {
			writer.write("#  " + header + "\n");
			writer.write("#  \n");
		}

		// The parent's keys are documented first and passed a null header, so only one heading
		// appears.
		IhsAWeightedObject.demoDocument(writer, key, null);

		// Get the value..
		writer
				.write(wkKey
						+ VALUE
						+ demoCommentSep
						+ "     Status value (required, only 1 bit can be on).\n");

		writer.write(wkKey + DEF_FILTER + demoCommentSep
				+ " Currently not used.\n");

		writer.write(wkKey + DEF_DISPLAY + demoCommentSep
				+ "Currently not used.\n");

		if (header != null) {
			writer.write("#  \n");
		}
	}

	/**
	 * Only the value property decides whether a definition exists; the two flags are optional.
	 */
	public static boolean demoExists(Properties properties,
			String baseKey) {
		return properties.getProperty(baseKey + VALUE) != null;
	}

	/**
	 * Writes nothing at this level.
	 */
	public void demoWrite(OutputStreamWriter writer, String baseKey)
			throws IOException {
	}

	public final String getAbrevLabel() {
		return abbrevLabel_;
	}

	public final boolean getDefaultFilter() {
		return defFilter_;
	}

	public final boolean getDefaultInclude() {
		return defInclude_;
	}

	public final String getLabel() {
		return label_;
	}

	public abstract String getTextKeyBase();

	public final int getValue() {
		return value_;
	}

	public static void main(String[] paramArray) {
		String wkKey;

		// Falls back to the key "statusX" when no argument is given.
		if (paramArray.length > 0) {
			wkKey = paramArray[0];
		} else {
			wkKey = "statusX";
		}

		OutputStreamWriter writer = new OutputStreamWriter(System.out);

		// Write errors are swallowed, so main always ends normally.
		try {
			IhsAStatus.demoDocument(writer, wkKey,
					"\"Abstract Status\" Definition Values:");
			writer.flush();
		} catch (Exception e) {
			// Ignore any errors here..
		}

	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(200);
		buffer.append(CLASS_NAME).append("[");
		buffer.append("base={").append(super.toString()).append(" ");
		buffer.append("lbl='").append(getLabel()).append("',");
		buffer.append("abb='").append(getAbrevLabel()).append("',");
		buffer.append("val=").append(getValue()).append("/");
		// For a value of 4 this gives "val=4/0x4"; for the default -1 it gives
		// "val=-1/0xffffffff".
		buffer.append("0x").append(Integer.toHexString(getValue())).append(",");
		buffer.append("dFilt=").append(getDefaultFilter()).append(",");
		buffer.append("dInc=").append(getDefaultInclude()).append(",");
		buffer.append("key=").append(getTextKeyBase());
		buffer.append("]");
		return new String(buffer);
	}
}
