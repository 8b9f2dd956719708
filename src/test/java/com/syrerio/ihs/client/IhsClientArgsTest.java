package com.syrerio.ihs.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.ihs.reuse.util.IhsUnknownArgException;

import org.junit.Test;

/**
 * The console's sign-on command line as IhsClient parses it through IhsClientArgs.
 */
public class IhsClientArgsTest
{
  @Test
  public void parsesSignOnCommandLine() throws Exception
  {
    IhsClientArgs.processArgs(new String[] {
      "-user", "oper1", "-password", "secret", "-host", "topo.example", "-restore",
      "-sb", "-rascomp", "0x20", "-locale", "en_US" });

    assertEquals("oper1", IhsClientArgs.name.getValue());
    assertEquals("secret", IhsClientArgs.password.getValue());
    assertEquals("topo.example", IhsClientArgs.host.getValue());
    assertTrue(IhsClientArgs.restore.getValue());
    // "-sb" is two one-letter flags: auto sign-on and buffered tracing.
    assertTrue(IhsClientArgs.autoSignon.getValue());
    assertTrue(IhsClientArgs.bufferedTrace.getValue());
    assertEquals(0x20, IhsClientArgs.traceComp.getNumeric());
    assertEquals("en_US", IhsClientArgs.locale.getValue());
    // Not given: the hidden product key keeps its default.
    assertEquals("nmc", IhsClientArgs.key.getValue());
    assertTrue(IhsClientArgs.processor_.getPositionalArgs().isEmpty());
  }

  @Test
  public void rejectsUnknownFlag() throws Exception
  {
    try
    {
      IhsClientArgs.processArgs(new String[] { "-user", "oper1", "-sq" });
      fail("-sq accepted");
    }
    catch (IhsUnknownArgException e)
    {
      // 's' is a known flag, 'q' is not.
      assertTrue(e.toString(), e.toString().indexOf("q") >= 0);
    }
  }
}
