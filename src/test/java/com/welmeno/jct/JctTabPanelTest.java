package com.welmeno.jct;

import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Removing a tab keeps the current tab on a tab that is still there. */
public class JctTabPanelTest
{
  @Test
  public void removingTheCurrentOrAnEarlierTabKeepsAValidCurrentTab() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      JctTabPanel panel = new JctTabPanel();
      JctTab a = new JctTab("A"), b = new JctTab("B"), c = new JctTab("C");
      panel.add(a); panel.add(b); panel.add(c);
      panel.setCurrentTab(2);
      panel.remove(c);
      assertSame(b, panel.getCurrentTabControl());
      panel.remove(a);
      assertSame(b, panel.getCurrentTabControl());
    });
  }
}
