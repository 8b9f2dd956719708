/*
 * Upgrades saved color-remap properties to CURRENT_VERSION. migrate returns false only when the
 * stored version already matches. Otherwise it stamps the new version, drops sessionType, and uses
 * that session type to load a ColorRemapMigratorImpl by reflection. That migrator rewrites the
 * color entries for the stored mappedType; then the old mappings are removed and mappedType is
 * replaced with a long value.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.Migrator;

import java.lang.reflect.Constructor;
import java.util.Properties;

public class ColorRemapMigrator implements Migrator {
  
  public static final int CURRENT_VERSION = 1;

  public boolean migrate(Properties savedProperties) {
    int version = getVersion(savedProperties);
    if (version == CURRENT_VERSION)
      return false;
    // The version is stamped and sessionType removed before any check below, so even the early
    // returns keep these changes; each returns true to report that the properties changed.
    setVersion(savedProperties);
    ColorRemapMigratorImpl migrator = null;
    String sessionType = (String)savedProperties.get("sessionType");
    savedProperties.remove("sessionType");
    String sType = (String)savedProperties.get("mappedType");
    int mType = -1;
    try {
      // A missing or non-numeric mappedType leaves the remaining properties untouched.
      mType = Integer.parseInt(sType);
    } catch (Exception e) {
      return true;
    }
    migrator = createMigrator(sessionType);
    if (migrator == null) return true;
    // Each listed value calls its own mapping step, except one that calls none; any other value
    // returns without removing old mappings.
    switch (mType) {
    case -251658240:
      migrator.mapMappedColor(version, savedProperties);
      break;
    case -268435456:
      break;
    case -234881024:
      migrator.mapSchemeColor(version, savedProperties);
      break;
    case -218103808:
      migrator.mapCancelColor(version, savedProperties);
      break;
    default:
      return true;
    }
    migrator.removeOldMappings(savedProperties);
    long mt = (long)-1152921504606846976L;
    // Two of the cases get this replacement value; the others keep the first one.
    if (mType == -251658240 || mType == -234881024)
      mt = (long)-1080863910568919040L;
    savedProperties.remove("mappedType");
    savedProperties.put("mappedType", Long.toString(mt));
    return true;
  }

  // This method should not be called from outside
  private ColorRemapMigratorImpl createMigrator(String sessionType) {
    String className = null;
    // null, "1", "4" and "5" select the 3270 migrator, "2" and "6" the 5250 one, and "3" the VT
    // one; any other value leaves className null, so the lookup fails and null is returned.
    if (sessionType == null || sessionType.equals("1") ||
       sessionType.equals("4") || sessionType.equals("5"))
       className = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigrator3270";
    else if (sessionType.equals("2") || sessionType.equals("6"))
      className = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigrator5250";
    else if (sessionType.equals("3"))
      className = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigratorVT";
    ColorRemapMigratorImpl migImpl = null;
    try {
      Class migImplClass = Class.forName(className);
      // The chosen class must have a public no-argument constructor.
      Constructor migImplConstr = migImplClass.getConstructor(new Class[0]);
      migImpl = (ColorRemapMigratorImpl)migImplConstr.newInstance(new Object[0]);
    } catch (Exception e) {
        System.out.println("ColorRemapMigrator.createMigrator - Exception while creating " + className);
    } 
    return migImpl;
  }
  
  /**
   * Returns the version of the properties, -1 if it is not present.
   * @param   savedProperties The saved properties.
   * @return	The version of the saved values.
   */
  public int getVersion(Properties savedProperties) {
    String v = (String) savedProperties.get("BEAN_VERSION");
    if (v != null) {
      // Integer.parseInt throws NumberFormatException if the stored value is not numeric.
      return (Integer.parseInt(v));
    }
    else {
      return (-1);
    }
  }

  /**
   * Sets the version of the config.
   * @param	savedProperties	Properties to set version back to.
   */
  void setVersion(Properties savedProperties) {
    try {
      savedProperties.put("BEAN_VERSION", Integer.toString(CURRENT_VERSION));
    }
    catch (Exception e) {
      System.out.println("ColorRemapMigrator.setVersion exception: " + e);
    }
  }
}
