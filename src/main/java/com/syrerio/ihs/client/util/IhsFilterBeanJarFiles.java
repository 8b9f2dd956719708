/*
 * Acts as a FilenameFilter that keeps every .jar name except those starting with "ihseuc" or
 * "ihsupd"; the directory argument is used only in the trace record.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

public class IhsFilterBeanJarFiles implements FilenameFilter
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME    = "IhsFilterBeanJarFiles";
  private static final String RAScon        = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASaccept     = CLASS_NAME + ":" + "accept";

  public IhsFilterBeanJarFiles()
  {
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RAScon);
  }

  public boolean accept(File dir, String name)
  {
    // Tracing is checked once, so the entry and exit records always come as a pair, with startTime
    // from methodEntry handed back to methodExit.
    final boolean isTrace = IhsRAS.traceOn(256, 1024);
    final long startTime = isTrace ? IhsRAS.methodEntry(RASaccept,
                                                        IhsRAS.toString(dir),
                                                        name)
                                   : 0;

    // Matching is by name alone and is case-sensitive: "tools.jar" passes, while "ihsupd2.jar",
    // "ihseuc.jar", "tools.zip" and "tools.JAR" are rejected.
    boolean accepted = false;

    // don't include euclient or update jar files.
    if (name.endsWith(".jar") &&
        !name.startsWith("ihseuc") &&
        !name.startsWith("ihsupd"))
    {
      accepted = true;
    }

    if (isTrace)
      IhsRAS.methodExit(RASaccept, startTime, IhsRAS.toString(accepted));

    return (accepted);

  }

}
