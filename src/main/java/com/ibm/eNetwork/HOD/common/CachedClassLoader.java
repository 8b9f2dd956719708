package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.common.cached.CachedAppletSupportAppletInterface;

import java.applet.Applet;
import java.applet.AppletContext;
import java.util.Enumeration;

import netscape.security.PrivilegeManager;

/**
 * Class designed to load classes needed at runtime.
 * <P>This class interfaces with Netscape for non-signed applets.
 */
public class CachedClassLoader
{
  /**
   * Loads the specified class using a local class loader, or requests the required class from
   * the specified applet if this fails.
   *<p>
   * @param applet The applet which may hold the required class
   * @param string The name of the class required
   * @return The requested class
   */
  public static Class newForName(Applet applet, String string) throws ClassNotFoundException
  {
    try {
      return Class.forName(string);
    }
    catch (Exception e) {
      try {
        PrivilegeManager.enablePrivilege("UniversalClassLoaderAccess");
      }
      catch (Exception exception) {}
      if (applet == null) {
        throw new ClassNotFoundException(string);
      }
      AppletContext appletContext = applet.getAppletContext();
      if (appletContext == null) {
        throw new ClassNotFoundException(string);
      }
      Enumeration applets = appletContext.getApplets();
      CachedAppletSupportAppletInterface casai = null;
      while (applets.hasMoreElements() && casai == null) {
        Applet applet1 = (Applet)applets.nextElement();
        try {
          casai = (CachedAppletSupportAppletInterface)applet1;
        }
        catch (Exception exception) {}
      }
      if (casai == null) {
        throw new ClassNotFoundException(string);
      }
      return casai.newForName(string);
    }
  }
}
