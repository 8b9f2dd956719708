package com.syrerio.ihs.client;

import java.applet.AppletContext;

/**
 * Callback contract for the owner of the signon panel. It receives the sign-on result, saves
 * preferences and supplies the browser context.
 */
public interface IhsISignonOwner
{
   static final String COPYRIGHT = //
   "Licensed Materials-Property Example Vendor Co" + //
"\n5697-GEM" + //
"\n(c)Example Vendor Co 1997,2001" + //
"\nAll rights reserved";

   /**
    * Implicitly public, static and final. Implementers and callers read this one value, so it
    * cannot differ between them.
    */
   public static final int SIGNED_ON_EVENT = 9999;

   /**
    * Notify the signon panel's owner that the Login Dialog has been closed and
    * attempt to call user topology. If the login was successful, then the 2nd
    * input parameter will be <b>true</b>.
    *
    * @param evt_ The signon event object.
    * @param ok_ <b>true</b> if the login was successful (User Topology was
    *           called).
    */
   public void signedOn(IhsSignedOnEvent evt_, boolean ok_);

   /**
    * Save the sign-on preferences.
    *
    * @param serverName_ The topology server to which the Console signed on.
    * @param userId_ The ID of the signed-on user.
    * @param savePassword_ <b>true</b> if the signon routines should save the
    *           password.
    * @param autoSignon_ <b>true</b> if the signon routines should attempt an
    *           automatic sign-on at startup.
    */
   public void saveSignonPreferences(String serverName_, String userId_,
									 boolean savePassword_, boolean autoSignon_);

   /**
    * Run shutdown processes inside the Console.
    */
   public void shutdown();

   /**
    * This returns the server name to auto-login to. If auto-login is not
    * enabled or we are not running in the browser then this will return null.
    */
   public String getServerName();

   /**
    * Returns true if we are running in a browser
    */
   public boolean runningInBrowser();

   /**
    * Get the browser applet context.
    *
    * @return The applet's context inside the EUC.
    */
   public AppletContext getEUCAppletContext();
}
