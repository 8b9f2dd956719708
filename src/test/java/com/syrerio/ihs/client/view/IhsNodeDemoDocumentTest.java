package com.syrerio.ihs.client.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The node demoDocument printer (IhsNode main) prints the basicdata key layout of a node:
 * the resource keys of IhsAResource followed by the node's own keys.
 */
public class IhsNodeDemoDocumentTest
{
  @Test
  public void printsNodeKeyLayout() throws Exception
  {
    PrintStream saved = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true, "UTF-8"));
    try
    {
      IhsNode.main(new String[] { "n.3" });
    }
    finally
    {
      System.setOut(saved);
    }
    List<String> lines = Arrays.asList(buf.toString("UTF-8").split("\n"));

    assertEquals("#  Node Definition Values:", lines.get(0));
    assertTrue(lines.contains("#    n.3_i    Display ID (unique per view)"));
    assertTrue(lines.contains("#    n.3_t    Resource type (optional,defaulted)"));
    assertTrue(lines.contains("#    n.3_x    X coordinate"));
    assertTrue(lines.contains("#    n.3_y    Y coordinate"));
    assertTrue(lines.contains("#    n.3_c    Component level, used primarily for model views"));
    assertTrue(lines.contains("#              9=company"));
    // Resource keys come before the node's own keys.
    assertTrue(lines.indexOf("#    n.3_i    Display ID (unique per view)")
               < lines.indexOf("#    n.3_x    X coordinate"));
  }
}
