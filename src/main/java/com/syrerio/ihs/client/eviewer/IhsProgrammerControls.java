package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;

/**
 * Placeholder for common programmer-specified static variables.
 */

public class IhsProgrammerControls
{

   private static final String COPYRIGHT = 
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = 
      "IhsProgrammerControls";

   // RAS
   private static final String RASlocalDisplay =
      "IhsProgrammerControls:useLocalDisplay";
   private static final String RASulExpl =
      "IhsProgrammerControlsuseLocalExplanation";
   private static final String RASisAction =
      "IhsProgrammerControlsisActionStatusEnabled";
   private static final String RASlocalAction =
      "IhsProgrammerControls:useLocalActionStatus";
   private static final String RASisChange =
      "IhsProgrammerControlsisChangeStatusEnabled";
   private static final String RASlocalChange =
      "IhsProgrammerControls:useLocalChangeStatus";
   private static final String RASgetTEC =
      "IhsProgrammerControls:getEventsFromTEC";
   private static final String RASfileBase =
      "IhsProgrammerControls:localEventsFileBase";
   private static final String RASfileDefault =
      "IhsProgrammerControls:defaultLocalEventsFile";
   private static final String RASremoteTEC =
      "IhsProgrammerControls:remoteTECCommand";
   private static final String RASfileExpl =
      "IhsProgrammerControls:defaultLocalExplanationFile";
   private static final String RASrenExpl =
      "IhsProgrammerControls:renderExplanationAsHTML";

   private static final String EVENT_SERVER_SETTINGS = "eventserver.properties";


   //----------------------------defaultLocalEventsFile--------------------

   /**
    * @return Name of hard-coded default events properties file.
    */

   public static String defaultLocalEventsFile()
   {
      // Example: with install path P the result is P/action/default.ev, using the platform
      // separator.
      String result = localEventsFileBase() + "default" +
	 localEventsFileExtension();

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASfileDefault,
			     IhsRAS.toString(result));
      }
      return result;
   }

   //----------------------------defaultLocalExplanationFile---------------

   /**
    * @return Name of hard-coded default explanation HTML file.
    */

   public static String defaultLocalExplanationFile()
   {
      // Same base and name as the events file, but with the .exp extension, so
      // P/action/default.exp.
      String result = localEventsFileBase() + "default" +
	 localExplanationFileExtension();

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASfileExpl,
			     IhsRAS.toString(result));
      }
      return result;
   }

   //----------------------------getEventsFromTEC--------------------------

   /**
    * @return true if the event list should be retrieved from TEC.
    */

   public static boolean getEventsFromTEC()
   {

      // Demo mode reads the local events files; every other mode asks the event server.
      boolean result = false;
      if (!inDemoMode())
      {
	 result = true;
      }

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASgetTEC, IhsRAS.toString(result));
      }

      return result;
   }

   //----------------------------inDemoMode--------------------------------

   /**
    * @return true if this client is running in demo mode.
    */

   private static boolean inDemoMode()

   {
      // Needs the end user client to exist; the mode is read again on every call.
      return ( IhsClient.getEUClient().inDemoMode());
   }

   //----------------------------inLocalMode-------------------------------

   /**
    * @return true if this client is handling all display, change and action
    * processing locally.
    */

   private static boolean inLocalMode()
   {
      return ( IhsClient.getEUClient().handleLocally());
   }

   //----------------------------isActionStatusEnabled---------------------

   /**
    * @return true if the client action status processing in enabled for this
    * client.
    */

   public static boolean isActionStatusEnabled()
   {

      // Fixed at false, so callers always see action status processing as disabled.
      boolean result = false;

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASisAction, IhsRAS.toString(result));
      }
      return result;
   }

   //----------------------------isChangeStatusEnabled---------------------

   /**
    * @return true if the client change status processing is enabled for
    * this client.
    */

   public static boolean isChangeStatusEnabled()
   {

      // Events can be acknowledged and closed where they come from the event server, that is
      // outside demo mode.
      boolean result = getEventsFromTEC();

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASisChange, IhsRAS.toString(result));
      }
      return result;
   }

   //----------------------------localEventsFileBase-----------------------

   /**
    * @return Prefix for name of client side event file
    */

   public static String localEventsFileBase()
   {
      // Ends with a separator, so callers add a bare file name directly.
      String result = IhsClient.getEUClient().getInstallPath() +
	 File.separator + "action" + File.separator;

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASfileBase, IhsRAS.toString(result));
      }
      return result;
   }

   //----------------------------localEventsFileExtension------------------

   /**
    * @return File type extension for client side event file
    */

   public static String localEventsFileExtension()
   {
      return (".ev");
   }

   //----------------------------localExplanationFileExtension---------------

   /**
    * @return File type extension for client side event explanation file
    */

   public static String localExplanationFileExtension()
   {
      return (".exp");
   }

   //----------------------------remoteTECCommand--------------------------

   /**
    * @return Command line of the server-based command that pulls the event
    * file from the TEC repository.
    */

   public static String[] remoteTECCommand()
   {

      // One element per argument: exec runs "rsh" with the host, user and script as its
      // arguments, without a local shell.
      String[] parms =
	 {
	 "rsh",
	 eventServerHost(),
	 "-l",
	 eventServerUser(),
	 "/u/tecuser/GetTECEvents.sh"};

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASremoteTEC,
			     IhsRAS.toString(parms.length),
			     IhsRAS.toString(parms[1]));
      }

      return (parms);
   }

   //----------------------------eventServerHost / eventServerUser---------

   /**
    * @return Host of the event server, from setting HOSTNAME of the settings file
    * eventserver.properties.
    */

   public static String eventServerHost()
   {
      return eventServerSettings().getString("HOSTNAME", "tecserver.example");
   }

   /**
    * @return Account on the event server, from setting USER of eventserver.properties.
    */

   public static String eventServerUser()
   {
      return eventServerSettings().getString("USER", "tecuser");
   }

   private static IhsDemoProperties eventServerSettings()
   {
      IhsDemoProperties settings = new IhsDemoProperties(EVENT_SERVER_SETTINGS);
      try
      {
	 settings.load();
      }
      catch (IhsServerEx e)
      {
	 IhsRAS.error(RASremoteTEC, e.toString());
      }
      return settings;
   }

   //----------------------------renderExplanationAsHTML-------------------

   /**
    * @return true if the explanation should be rendered as HTML.
    */

   public static boolean renderExplanationAsHTML()
   {
      // Fixed at true; explanations are always rendered as HTML.
      boolean result = true;

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASrenExpl,
			     IhsRAS.toString(result));
      }

      return (result);
   }

   //----------------------------useLocalActionStatus----------------------

   /**
    * @return true if action status is handled locally
    */

   public static boolean useLocalActionStatus()
   {
      // Display, change, action status and explanation all follow the same local mode flag, so
      // they switch together.
      boolean result = inLocalMode();

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASlocalAction, IhsRAS.toString(result));
      }

      return (result);
   }

   //----------------------------useLocalChangeStatus----------------------

   /**
    * @return true if change status is handled locally
    */

   public static boolean useLocalChangeStatus()
   {
      boolean result = inLocalMode();

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASlocalChange, IhsRAS.toString(result));
      }

      return (result);
   }

   //----------------------------useLocalDisplay---------------------------

   /**
    * @return true if display visual is handled locally
    */

   public static boolean useLocalDisplay()
   {
      boolean result = inLocalMode();

      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASlocalDisplay, IhsRAS.toString(result));
      }

      return (result);
   }

   //----------------------------useLocalExplanation-----------------------

   /**
    * @return true if event explanations are local
    */

   public static boolean useLocalExplanation()
   {
      boolean result = inLocalMode();
      if (IhsRAS.traceOn(16, 8))
      {
	 IhsRAS.methodEntryExit(RASulExpl, IhsRAS.toString(result));
      }
      return (result);
   }

   //----------------------------------------------------------------------
}
