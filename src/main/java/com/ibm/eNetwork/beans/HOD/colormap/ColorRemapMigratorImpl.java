package com.ibm.eNetwork.beans.HOD.colormap;

import java.util.Properties;

/**
 * The session-type part of ColorRemapMigrator: how the colour mappings of an older version are
 * moved to the current property names. ColorRemapMigrator loads the one for the session type by
 * name.
 */
public abstract class ColorRemapMigratorImpl
{
  public abstract void mapMappedColor (int version, Properties savedProperties);

  public abstract void mapSchemeColor (int version, Properties savedProperties);

  public abstract void mapCancelColor (int version, Properties savedProperties);

  public abstract void removeOldMappings (Properties savedProperties);
}
