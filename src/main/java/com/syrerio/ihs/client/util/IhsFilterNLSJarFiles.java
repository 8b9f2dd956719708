/*
 * Accepts jar names by a rule chosen on each call from the EU client's NLS jar setting: with no
 * setting, any .jar name starting with "ihseuc_" passes; with one, only the name equal to it
 * passes.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

public class IhsFilterNLSJarFiles implements FilenameFilter
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME    = "IhsFilterNLSJarFiles";
  private static final String RAScon        = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASaccept     = CLASS_NAME + ":" + "accept";

  public IhsFilterNLSJarFiles()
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

    // The setting is read on every call, so changing it between calls changes which names later
    // calls accept.
    if (IhsClient.getEUClient().getNLSJar() == null)
    {
      // include nls jar files.
      if (name.endsWith(".jar") && name.startsWith("ihseuc_"))
      {
        accepted = true;
      }
    }
    else
    {
      // The comparison is exact and case-sensitive and does not check a suffix: with the setting
      // "ihseuc_x.jar", "ihseuc_y.jar" is rejected.
      if (name.equals(IhsClient.getEUClient().getNLSJar()))
        accepted = true;
    }

    if (isTrace)
      IhsRAS.methodExit(RASaccept, startTime, IhsRAS.toString(accepted));

    return (accepted);

  }

}
