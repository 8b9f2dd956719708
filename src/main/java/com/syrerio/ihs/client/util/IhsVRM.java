package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.io.IOException;
import java.util.StringTokenizer;

/**
 *@Restore-Semantics
 *   All internal data members are restored when using stream deserialization.
 */
public class IhsVRM implements IhsISerializable
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property Sample Vendor\n"
					+ "5697-GEM\n"
					+ "(c)Sample Vendor 1997,2001\n"
					+ "All rights reserved";
	// ----------------------------------------------------------------
	// RAS definitions
	// ----------------------------------------------------------------
	private static final String CLASS_NAME = "IhsVRM";

	private static final String RAScon = "IhsVRM:IhsVRM";

	private static final String RASconArgs = "IhsVRM:IhsVRM(v,r,m)";

	private static final String RASconString = "IhsVRM:IhsVRM(string)";

	// Return values
	public static final int NEWER = -1;
	/**
	 * compare reports the argument relative to this object: NEWER (-1) when toCompare is the
	 * higher version, OLDER (1) when it is lower.
	 */
	public static final int SAME = 0;
	public static final int OLDER = 1;

	// Data
	private int v_;
	private int r_;
	private int m_;
	private int p_;
	private String beta_;
	private String id_;

	// RAS ids
	private static final String RAScomp = "IhsVRM:compare";
	private static final String RASwriteObject = "IhsVRM:writeObject";
	private static final String RASreadObject = "IhsVRM:readObject";

	/**
	 * Constructs an IhsVRM based on 0,0,0,0 default VRM.
	 *@Restore-Semantics All internal state is restored.
	 */
	public IhsVRM()
	{
		// The id of a default VRM is the trace name "IhsVRM:IhsVRM", not "".
		this(0, 0, 0, 0, "", RAScon);

		if (IhsRAS.traceOn(64, 16))
		{
			IhsRAS.methodEntryExit(RAScon, this.toString());
		}
	}

	/**
	 * Constructs an IhsVRM based on supplied numerical parms.
	 *
	 *@Restore-Semantics All internal state is restored.
	 */
	public IhsVRM(int v, int r, int m, int p, String betaStr, String inID)
	{
		// Initialize internals
		initialize(v, r, m, p, betaStr, inID);

		if (IhsRAS.traceOn(64, 16))
		{
			IhsRAS.methodEntryExit(RASconArgs, this.toString());
		}
	}

	/**
	 * Constructs an IhsVRM based on supplied String. Embedded period delimited
	 * tokens are assumed to be of the (VRMP) format.
	 *
	 *@Restore-Semantics All internal state is restored.
	 */
	public IhsVRM(String versionStr, String inID)
	{
		// For example, "3.1.2 Beta 2" gives v3 r1 m2 p0 with beta "Beta 2", and "4" gives v4 r9 m0
		// p0. An empty string gives 9.9.0.0. Tokens after the fourth are ignored. A null
		// versionStr throws a NullPointerException.
		int v = 0;
		int r = 0;
		int m = 0;
		int p = 0;
		String betaStr = "";

		// Strip off any white space
		String vrmStr = versionStr.trim();

		// See if a beta-part is embedded in the string
		int paradeIndex = vrmStr.indexOf(' ');
		// Only the first space splits the string; everything after it, trimmed, becomes the beta
		// part.
		if (paradeIndex != -1)
		{
			// Separate out maintenance part from beta part of string
			betaStr = vrmStr.substring(paradeIndex + 1).trim();
			vrmStr = vrmStr.substring(0, paradeIndex).trim();
		}

		// Set up tokenizer
		StringTokenizer st = new StringTokenizer(vrmStr, ".");

		// Extract VRM numerics. Missing v or r default to 9,
		// missing m or p default to 0.
		v = nextNumber(st, 9);
		// StringTokenizer skips empty tokens, so "1..2" yields v1 r2, not r0.
		r = nextNumber(st, 9);
		m = nextNumber(st, 0);
		p = nextNumber(st, 0);

		// Initialize internals now
		initialize(v, r, m, p, betaStr, inID);

		if (IhsRAS.traceOn(64, 16))
		{
			IhsRAS.methodEntryExit(RASconString, versionStr, this.toString());
		}
	}

	/**
	 * Returns appropriate integer signifying whether supplied IhsVRM is newer,
	 * older of same version as this object. May optionally include the P part of
	 * the VRMP in the comparison, with higher P is "newer".
	 *
	 *@param toCompare
	 *            The IhsVRM to compare to this object
	 *@param inclP
	 *            Whether to include P part of VRMP in comparison.
	 *@Restore-Semantics All internal state is restored.
	 */
	public final int compare(IhsVRM toCompare, boolean inclP)
	{
		// Set up RAS data
		boolean traceOn = IhsRAS.traceOn(64, 2);
		// toCompare.toString() runs only when tracing is on. A null toCompare still fails at
		// getV() below.
		long since = (traceOn ? IhsRAS.methodEntry(RAScomp, this.toString(), toCompare.toString()) : 0);

		// WorkingVar
		int returnVal = SAME;

		// Compare V
		if (this.getV() > toCompare.getV())
		{
			// Parts are ranked V, then R, then M, and P only when inclP is set. For example, this
			// 2.1.0 against 2.3.0 gives NEWER.
			returnVal = OLDER;
		}
		else if (this.getV() < toCompare.getV())
		{
			returnVal = NEWER;
		}

		// Compare R
		if (returnVal == SAME)
		{
			if (this.getR() > toCompare.getR())
			{
				returnVal = OLDER;
			}
			else if (this.getR() < toCompare.getR())
			{
				returnVal = NEWER;
			}
		}

		// Compare M
		if (returnVal == SAME)
		{
			if (this.getM() > toCompare.getM())
			{
				returnVal = OLDER;
			}
			else if (this.getM() < toCompare.getM())
			{
				returnVal = NEWER;
			}
		}

		// Optionally compare P
		if (inclP)
		{
			if (returnVal == SAME)
			{
				if (this.getP() > toCompare.getP())
				{
					returnVal = OLDER;
				}
				else if (this.getP() < toCompare.getP())
				{
					returnVal = NEWER;
				}
			}
		}

		// Closing RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RAScomp, since, IhsRAS.toString(returnVal));
		}
		return returnVal;
	}

	/**
	 * Returns the beta part of the version.
	 */
	public final String getBeta()
	{
		return beta_;
	}

	/**
	 * Returns the VRM string followed by the beta part, if any. A P part of 0
	 * is left out.
	 */
	public final String getBetaVRM()
	{
		return getBetaVRM(true);
	}

	/**
	 * Returns the VRM string followed by the beta part, if any.
	 *
	 *@param omitZeroP
	 *            If true, a P part of 0 is left out; if false, it is always included.
	 */
	public final String getBetaVRM(boolean omitZeroP)
	{
		// A single space separates the beta part, so this string parses back to the same parts
		// through the String constructor. An omitted P returns as 0.
		return (getVRM(omitZeroP) + (isBeta() ? " " + getBeta() : ""));
	}

	/**
	 * Returns the id that identifies the element described by this VRM.
	 */
	public final String getID()
	{
		return id_;
	}

	/**
	 * Returns the M part of the VRM.
	 */
	public final int getM()
	{
		return m_;
	}

	/**
	 * Returns the P part of the VRM.
	 */
	public final int getP()
	{
		return p_;
	}

	/**
	 * Returns the R part of the VRM.
	 */
	public final int getR()
	{
		return r_;
	}

	/**
	 * Returns the V part of the VRM.
	 */

	public final int getV()
	{
		return v_;
	}

	/**
	 * Returns the VRM string, leaving out a P part of 0.
	 */
	public final String getVRM()
	{
		return getVRM(true);
	}

	/**
	 * Returns the string in V.R.M or V.R.M.P format.
	 *
	 *@param omitZeroP
	 *            If true, will leave out the P part if 0; if false, will always include it.
	 */

	public final String getVRM(boolean omitZeroP)
	{
		String pPart =
				((omitZeroP && (!isPatch())) ? "" : ("." + getP()));
		return (getV() + "." + getR() + "." + getM() + pPart);
	}

	/**
	 * Sets/Overwrites all state with supplied data. String parms are stored
	 * as "" when null.
	 *
	 *@param beta_ID
	 *            is the beta part of this VRM object.
	 *@param id
	 *            is the String that identifies this VRM object.
	 *@Restore-Semantics All internal state is restored.
	 */
	private final void initialize(int v, int r, int m, int p, String beta_ID, String id)
	{
		v_ = v;
		r_ = r;
		m_ = m;
		p_ = p;
		// Storing "" for null lets isBeta and getBetaVRM call String methods without null checks.
		beta_ = (beta_ID == null ? "" : beta_ID);
		id_ = (id == null ? "" : id);
	}

	/**
	 * Returns whether this VRM has a beta part or not.
	 */
	public final boolean isBeta()
	{
		return getBeta().length() != 0;
	}

	/**
	 * Returns whether this VRM has a non-zero P part or not.
	 */
	public final boolean isPatch()
	{
		return (getP() != 0);
	}

	/**
	 * Convenience method for parsing the next V, R, M or P token. Returns
	 * defNum if there are no more tokens.
	 */
	private final int nextNumber(StringTokenizer st, int defNum)
	{

		int n = defNum;

		// One token is consumed even when it does not parse, so a bad R token does not shift into
		// M.
		if (st.hasMoreTokens())
			n = IhsNumeric.parse(st.nextToken(), defNum);

		return n;
	}

	/**
	 * Implemention for IhsISerializable interface. Restores internal state from
	 * the supplied input stream.
	 *
	 *@param ois
	 *            is the IhsObjInputStream to read object data from.
	 *@exception IhsCouldNotDeserializeEx
	 *                thrown if object cannot read.
	 *@exception IOException
	 *                is thrown if problem during read.
	 */
	public final void readObject(IhsObjInputStream ois) throws IhsCouldNotDeserializeEx, IOException
	{
		// Set up RAS data
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long since = (traceOn ? IhsRAS.methodEntry(RASreadObject, this.toString()) : 0);

		// Initialize internals now
		initialize(ois.readInt(), ois.readInt(), ois.readInt(), ois.readInt(), ois.readString(), ois.readString());

		// Closing RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASreadObject, since, this.toString());
		}
	}

	/**
	 * Returns a debug representation of this IhsVRM with all its parts.
	 */
	public final String toString()
	{
		return new StringBuffer("IhsVRM")
				.append("[id=")
				.append(getID())
				.append(",v=")
				.append(IhsRAS.toString(getV()))
				.append(",r=")
				.append(IhsRAS.toString(getR()))
				.append(",m=")
				.append(IhsRAS.toString(getM()))
				.append(",p=")
				.append(IhsRAS.toString(getP()))
				.append(",b='")
				.append(getBeta())
				.append("']")
				.toString();
	}

	/**
	 * Implemention for IhsISerializable interface. Writes internal state to
	 * supplied output stream.
	 *
	 *@param oos
	 *            is the IhsObjOutputStream to write object data to
	 *@exception IOException
	 *                is thrown if problem during write
	 */
	public final void writeObject(IhsObjOutputStream oos) throws IhsCouldNotSerializeEx, IOException
	{
		// Set up RAS data
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long since = (traceOn ? IhsRAS.methodEntry(RASwriteObject, this.toString()) : 0);

		// Externalize internals now
		oos.writeInt(getV());
		// The order must match readObject; reordering these writes swaps parts on restore.
		oos.writeInt(getR());
		oos.writeInt(getM());
		oos.writeInt(getP());
		oos.writeString(getBeta());
		oos.writeString(getID());

		// Closing RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASwriteObject, since);
		}
	}
}
