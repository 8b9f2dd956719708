package com.syrerio.ihs.client.util;

import static org.junit.Assert.assertEquals;

import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * IhsProperties over IhsObj streams.
 */
public class IhsPropertiesTest
{
  private static IhsProperties roundTrip(IhsProperties p) throws Exception
  {
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    new IhsObjOutputStream(wire).writeObject(p);
    return (IhsProperties) new IhsObjInputStream(new ByteArrayInputStream(wire.toByteArray())).readObject();
  }

  /** Defaults added after the copy (as settings add defaults) do not push own entries out. */
  @Test
  public void ownEntriesTravelWhenDefaultsHoldMoreKeys() throws Exception
  {
    IhsProperties defaults = new IhsProperties();
    defaults.put("a", "1");
    IhsProperties p = new IhsProperties(defaults);
    for (int i = 0; i < 10; i++)
      defaults.put("d" + i, "x");
    p.put("own", "2");
    IhsProperties back = roundTrip(p);
    assertEquals("1", back.getProperty("a"));
    assertEquals("2", back.getProperty("own"));
  }

  /** A copy of properties with defaults of their own holds all their own entries. */
  @Test
  public void copyHoldsEntriesOfPropertiesWithDefaults() throws Exception
  {
    Properties defaults = new Properties();
    for (int i = 0; i < 10; i++)
      defaults.put("d" + i, "x");
    Properties props = new Properties(defaults);
    props.put("a", "1");
    props.put("b", "2");
    IhsProperties back = roundTrip(new IhsProperties(props));
    assertEquals("1", back.getProperty("a"));
    assertEquals("2", back.getProperty("b"));
    assertEquals(12, back.size());
  }
}
