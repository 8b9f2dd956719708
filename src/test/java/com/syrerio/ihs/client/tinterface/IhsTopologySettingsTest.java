package com.syrerio.ihs.client.tinterface;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Defaults of the topology settings, including the details settings' "D" properties.
 */
public class IhsTopologySettingsTest
{
  /** A new default for a details property is its default; its current value stays. */
  @Test
  public void defaultOfDetailsPropertyIsSetAsDefault()
  {
    IhsTopologySettings settings = new IhsTopologySettings();
    settings.setProperty(IhsDetailsSettings.SORT_FIELDS, "+name");
    settings.setDefaultProperty(IhsDetailsSettings.SORT_FIELDS, "-name");
    assertEquals("-name", settings.getDefaultProperty(IhsDetailsSettings.SORT_FIELDS));
    assertEquals("+name", settings.getProperty(IhsDetailsSettings.SORT_FIELDS));
  }
}
