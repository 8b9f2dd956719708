/*
 * Each test captures IhsRAS output in StringWriters, starting with every component, type and
 * control bit off, and asserts on the text. tearDown clears everything, turns back on the bits
 * saved in setUp, restores the dump limit and sends both streams to System.out and System.err.
 */
package com.syrerio.ihs.reuse.ras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the rules of IhsRAS: trace gating by component and type masks, error records, the dump
 * limit and the safe string form.
 */
public class IhsRASTest
{

private StringWriter trace_;
private StringWriter error_;
private int components_;
private int types_;
private int controls_;
private int dumpLimit_;


@Before
public void setUp()
{
   // These settings are shared across the JVM, so they are saved here for tearDown.
   components_ = IhsRAS.getRAS().getComponents();
   types_ = IhsRAS.getRAS().getTypeIds();
   controls_ = IhsRAS.getRAS().getControls();
   dumpLimit_ = IhsRAS.getDumpLimit();
   trace_ = new StringWriter();
   error_ = new StringWriter();
   // Autoflushing writers, so the text is in the StringWriters as soon as each call returns.
   IhsRAS.getRAS().setTraceStream(new PrintWriter(trace_, true));
   IhsRAS.getRAS().setErrorStream(new PrintWriter(error_, true));
   allOff();
}


@After
public void tearDown()
{
   // Clearing with -1 first, so the enables below restore the saved bits rather than add them to
   // bits a test left on.
   allOff();
   IhsRAS.enableComponentTrace(components_, true);
   IhsRAS.enableType(types_, true);
   IhsRAS.enableControl(controls_, true);
   IhsRAS.setDumpLimit(dumpLimit_);
   IhsRAS.getRAS().setTraceStream(new PrintWriter(System.out, true));
   IhsRAS.getRAS().setErrorStream(new PrintWriter(System.err, true));
}


private static void allOff()
{
   IhsRAS.enableComponentTrace(-1, false);
   IhsRAS.enableType(-1, false);
   IhsRAS.enableControl(-1, false);
}


// the callers' idiom: gate with traceOn, then write
private static void traceIf(int comp, int type, String text)
{
   if (IhsRAS.traceOn(comp, type))
      IhsRAS.methodEntryExit("Test:gate", text);
}


@Test
public void recordOnlyWhenComponentAndAllTypeBitsAreOn()
{
   traceIf(64, 2, "masksOff");
   IhsRAS.enableComponentTrace(64, true);
   traceIf(64, 2, "typeOff");
   IhsRAS.enableType(2, true);
   traceIf(64, 2, "bothOn");
   traceIf(128, 2, "otherComponent");
   // 258 is 256 + 2; with type bit 256 still off, traceOn is false although bit 2 and component 64
   // are on.
   traceIf(64, 258, "highUseOff");
   IhsRAS.enableType(256, true);
   traceIf(64, 258, "allTypesOn");
   IhsRAS.enableComponentTrace(64, false);
   traceIf(64, 2, "componentOffAgain");

   String out = trace_.toString();
   assertTrue(out.contains("Test:gate(bothOn)"));
   assertTrue(out.contains("Test:gate(allTypesOn)"));
   for (String quiet : new String[] {"masksOff", "typeOff", "otherComponent", "highUseOff", "componentOffAgain"})
      assertFalse(quiet, out.contains(quiet));
}


@Test
public void errorIsAlwaysWritten()
{
   // All masks are off from setUp, yet the error is written, and nothing goes to the trace stream.
   IhsRAS.error("Test:error", "boom", "second");

   assertTrue(error_.toString().contains("Test:error: boom, second"));
   assertEquals("", trace_.toString());
}


@Test
public void dumpIsCutAtTheDumpLimit()
{
   byte[] data = new byte[32];
   for (int i = 0; i < data.length; i++)
      data[i] = (byte) i;

   // data holds 0 to 31, so a limit of 4 prints 00 01 02 03 and reports 32 - 4 = 28 more bytes.
   IhsRAS.setDumpLimit(4);
   IhsRAS.dump("Test:dump", "packet", 32, data);
   String out = trace_.toString();
   assertTrue(out.contains("Test:dump: packet, length=32"));
   assertTrue(out.contains("00 01 02 03"));
   assertFalse(out.contains("03 04"));
   assertTrue(out.contains("28 more bytes"));

   // Empties the capture so the second dump is checked alone.
   trace_.getBuffer().setLength(0);
   IhsRAS.setDumpLimit(2);
   // The printed 10 11 are data[16] and data[17], so this dump starts at index 16, and the limit
   // of 2 stops it before 12.
   IhsRAS.dump("Test:dump", "segment", 8, 16, data);
   out = trace_.toString();
   assertTrue(out.contains("10 11"));
   assertFalse(out.contains("11 12"));
}


@Test
public void toStringIsSafe()
{
   assertEquals("null", IhsRAS.toString(null));
   assertEquals("[1, 2, 3]", IhsRAS.toString(new int[] {1, 2, 3}));
   assertEquals("[a, null, [true]]", IhsRAS.toString(new Object[] {"a", null, new boolean[] {true}}));

   // A throwing toString must not escape; the result names the exception instead.
   Object thrower = new Object() {
      public String toString()
      {
         throw new IllegalStateException("no");
      }
   };
   assertTrue(IhsRAS.toString(thrower).contains("IllegalStateException"));

   Object callsBack = new Object() {
      public String toString()
      {
         // The nested call on the same object must return rather than recurse without end.
         return "me=" + IhsRAS.toString(this);
      }
   };
   assertTrue(IhsRAS.toString(callsBack).startsWith("me="));

   List<Object> self = new ArrayList<Object>();
   self.add("x");
   // The list contains itself; the inner occurrence prints as java.util.ArrayList@ and more rather
   // than being expanded.
   self.add(self);
   assertTrue(IhsRAS.toString(self).startsWith("[x, java.util.ArrayList@"));
}


}
