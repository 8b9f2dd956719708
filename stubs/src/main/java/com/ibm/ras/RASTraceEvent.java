package com.ibm.ras;

import java.util.StringTokenizer;

/**
 * Stand-in for com.ibm.ras.RASTraceEvent of the absent com.ibm.ras logging toolkit: one trace
 * point. A trace mask is written, in a logger's configuration, as the names of its set bits
 * (TYPE_INFO, TYPE_ENTRY_EXIT, TYPE_LEVEL1 ... or 0x... for a bit without a name) separated by
 * blanks.
 */
public class RASTraceEvent extends RASEvent implements RASITraceEvent {

	private static final long[] BITS = { TYPE_INFO, TYPE_ENTRY_EXIT, TYPE_LEVEL1, TYPE_LEVEL2, TYPE_LEVEL3 };
	private static final String[] NAMES = { "TYPE_INFO", "TYPE_ENTRY_EXIT", "TYPE_LEVEL1", "TYPE_LEVEL2", "TYPE_LEVEL3" };

	public RASTraceEvent(long type, String text, String[] parameters, String className,
			String methodName, RASLogger logger, String server, String client, Exception exception) {
		super(type, text, parameters, className, methodName, logger, server, client, exception);
	}

	/** The names of the bits set in mask, separated by blanks. */
	public static String maskToString(long mask) {
		StringBuffer buff = new StringBuffer();
		for (int bit = 0; bit < 64; bit++) {
			long b = 1L << bit;
			if ((mask & b) == 0)
				continue;
			String name = "0x" + Long.toHexString(b);
			for (int i = 0; i < BITS.length; i++)
				if (BITS[i] == b)
					name = NAMES[i];
			if (buff.length() > 0)
				buff.append(' ');
			buff.append(name);
		}
		return buff.toString();
	}

	/** The mask written by maskToString (bit names or numbers, separated by blanks). */
	public static long maskLongValue(String s) {
		long mask = 0;
		StringTokenizer st = new StringTokenizer(s);
		while (st.hasMoreTokens()) {
			String tok = st.nextToken();
			int i;
			for (i = 0; i < NAMES.length && !NAMES[i].equals(tok); i++)
				;
			if (i < NAMES.length)
				mask |= BITS[i];
			else if (tok.startsWith("0x") || tok.startsWith("0X"))
				mask |= Long.parseUnsignedLong(tok.substring(2), 16);
			else
				mask |= Long.parseLong(tok);
		}
		return mask;
	}
}
