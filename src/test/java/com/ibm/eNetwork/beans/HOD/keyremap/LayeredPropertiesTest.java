package com.ibm.eNetwork.beans.HOD.keyremap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The layers behind the keyboard remap data: defaults (2), applied customizations (1) and pending
 * edits (0), with apply, cancel and reset as the remap editor uses them.
 */
public class LayeredPropertiesTest
{
  private static Set<Object> names (java.util.Enumeration e)
  {
    return new HashSet<Object>(Collections.list(e));
  }

  @Test
  public void editsOverrideDefaultsUntilCancelledOrReset ()
  {
    LayeredProperties p = new LayeredProperties();
    p.putProperty("B10", "[enter]", 2);
    p.putProperty("B112", "[pf1]", 2);

    // a pending edit wins over the default, cancel drops it
    p.putProperty("B10", "[newline]", 0);
    assertEquals("[newline]", p.getProperty("B10"));
    assertFalse(p.isDefault("B10"));
    p.cancel();
    assertEquals("[enter]", p.getProperty("B10"));
    assertTrue(p.isDefault("B10"));

    // applied edits stay after cancel and are what is saved
    p.putProperty("B10", "[newline]", 0);
    p.apply();
    p.cancel();
    assertEquals("[newline]", p.getProperty("B10"));
    assertEquals(names(Collections.enumeration(Collections.singleton("B10"))), names(p.savePropertyNames()));

    // a removal masks the default and is saved as well
    p.removeProperty("B112", 0);
    assertNull(p.getProperty("B112"));
    assertEquals(names(Collections.enumeration(java.util.Arrays.asList("B10"))), names(p.propertyNames()));
    assertTrue(names(p.savePropertyNames()).contains("B112"));

    // reset returns to the defaults; resetProperty does it for one name
    p.reset();
    assertEquals("[enter]", p.getProperty("B10"));
    assertEquals("[pf1]", p.getProperty("B112"));
    assertFalse(p.savePropertyNames().hasMoreElements());
    p.putProperty("B10", "x", 1);
    p.resetProperty("B10");
    assertEquals("[enter]", p.getProperty("B10"));

    // removing a default drops it for good
    p.removeProperty("B10", 2);
    assertNull(p.getProperty("B10"));
    assertTrue(p.isDefault("B10"));
  }
}
