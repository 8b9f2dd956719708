/*
 * Filters directory listings down to names that end in .jar or .zip and do not start with "ihs";
 * the directory is used only for tracing.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

public class IhsFilterJarFiles implements FilenameFilter
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME    = "IhsFilterFiles";
  private static final String RAScon        = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASaccept     = CLASS_NAME + ":" + "accept";

  public IhsFilterJarFiles()
  {
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RAScon);
  }

  public boolean accept(File dir, String name)
  {
    final boolean isTrace = IhsRAS.traceOn(256, 1024);
    final long startTime = isTrace ? IhsRAS.methodEntry(RASaccept,
                                                        IhsRAS.toString(dir),
                                                        name)
                                   : 0;

    boolean accepted = false;

    // don't include any "ihs" jar or zip files.
    if (name.endsWith(".jar") || name.endsWith(".zip"))
    {
      // The test is case-sensitive: "lib.zip" and "xml.jar" pass and "ihsbase.jar" fails, while
      // "ihs.txt" is already rejected by the suffix test above.
      if (name.startsWith("ihs") == false)
      {
        accepted = true;
      }
    }

    if (isTrace)
      IhsRAS.methodExit(RASaccept, startTime, IhsRAS.toString(accepted));

    return (accepted);

  }

}
