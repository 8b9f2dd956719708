/*
 * Holds the explanation text for an event as a blob and moves it between partners. The key
 * constructor loads the blob from a per-key file under the local events file base. It falls back
 * to the default explanation file when the per-key path resolves outside the base folder or cannot
 * be loaded. The no-arg constructor leaves an empty blob for readObject to replace, and only the
 * blob is written and read, as one object.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.tecevent.IhsTECEventBlob;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.IOException;

public class IhsExplanationActionData extends IhsAJavaApplInitialData
{

	private static final String COPYRIGHT =
			"Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";
	// Class Variables
	private static final String CLASS_NAME = "IhsExplanationActionData";
	private static final String RAScon1 = CLASS_NAME
			+ ":IhsExplanationActionData";
	private static final String RAScon2 = CLASS_NAME
			+ ":IhsExplanationActionData(key)";
	private static final String RASgetFromFile = CLASS_NAME
			+ ":getFromFile";

	// Instance Variables
	private IhsTECEventBlob blob_ = new IhsTECEventBlob();

	public IhsExplanationActionData()
	{

		if (IhsRAS.traceOn(
				16,
				16))
		{
			IhsRAS.methodEntryExit(RAScon1,toString());
		}

		return;
	}

	public IhsExplanationActionData(String key)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 16);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RAScon2, key);
		getFromFile(key);
		if (is_tracing)
			IhsRAS.methodExit(RAScon2,leTime, toString());
		return;
	}

	/**
	 * Getter for blob_
	 */
	public final IhsTECEventBlob getBlob()
	{
		return blob_;
	}

	/**
	 * Loads the explanation for the given key, falling back to the
	 * default explanation file.
	 *
	 * @param key
	 *            java.lang.String
	 */
	private final void getFromFile(final String key)
	{
		boolean tracing = IhsRAS.traceOn(16, 4);
		long leTime = 0;
		if (tracing)
			leTime = IhsRAS.methodEntry(RASgetFromFile, key);

		// The name is a plain concatenation of base, key and extension, so a key holding
		// separators or ".." segments could point outside the base folder; isWithinBase checks for
		// that.
		String base = IhsProgrammerControls.localEventsFileBase();
		String fileName = (base+key+
				        IhsProgrammerControls.localExplanationFileExtension());

		// The containment check runs first, so a per-key path outside the base folder is never
		// loaded and the default file is used instead.
		if (!isWithinBase(base, fileName) || !blob_.load(fileName))
		{ // specific event didn't exist...use the default
			if (IhsRAS.traceOn(16, 32))
				IhsRAS.trace(RASgetFromFile,"Specific event explanation" +
						" file doesn't exist: "+fileName);

			fileName = IhsProgrammerControls.defaultLocalExplanationFile();

			blob_.load(fileName);
		}
		if (tracing)
			IhsRAS.methodExit(RASgetFromFile, leTime,fileName,toString());

	}

	/**
	 * Tells whether the given file lies inside the folder of the events
	 * file base.
	 */
	private static boolean isWithinBase(String base, String fileName)
	{
		try
		{
			// Appending one character and taking the parent gives the folder the base lies in,
			// whether the base ends in a separator or is a file name prefix: "/data/ev/" gives
			// "/data/ev/x", whose parent is "/data/ev", and "/data/ev/msg" gives the same folder.
			String baseDir = new File(base + "x").getAbsoluteFile()
					.getParentFile().getCanonicalPath();
			// The trailing separator keeps a sibling such as "/data/ev2/a" from matching the
			// prefix "/data/ev".
			if (!baseDir.endsWith(File.separator))
				baseDir = baseDir + File.separator;
			// Canonical form resolves ".." segments, so "/data/ev/../etc/a" becomes "/data/etc/a"
			// and fails the prefix test.
			String path = new File(fileName).getAbsoluteFile().getCanonicalPath();
			return path.startsWith(baseDir);
		} catch (IOException e)
		{
			// A path that cannot be resolved counts as outside, which makes getFromFile load the
			// default file.
			return false;
		}
	}

	public final void readObject(IhsObjInputStream oInStm)
			throws IhsCouldNotDeserializeEx, IOException
	{
		blob_ = (IhsTECEventBlob) oInStm.readAnObject();
	}

	/**
	 * representation of state. class-specific.
	 *
	 * @return string Textual representation of the contents of the state.
	 */

	public final String toString()
	{
		StringBuffer sBuf = new StringBuffer(100);

		sBuf
				.append(CLASS_NAME)
				.append("[").append("blob=").append(IhsRAS.toString(blob_))
				.append("]");

		return new String(sBuf);

	}

	public final void writeObject(IhsObjOutputStream oOutStm)
			throws IhsCouldNotSerializeEx, IOException
	{
		oOutStm.writeObject(blob_);
	}
}
