package com.syrerio.ihs.client.download;

import java.io.File;
import java.io.FilenameFilter;

// Non-domain-specificically related filtration is valid for all files.
// For example, a file called contents.properties may not be copied like
// regular files.
public class Ihs_SFM_UniversalFilter implements FilenameFilter
{
	/**
	 * Rejects the trusted list file itself, by exact case-sensitive name.
	 */
	public final boolean accept(File dir, String name)
	{
		return !name.equals("contents.properties");
	}
}
