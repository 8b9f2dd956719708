/*
 * Drives launch scenarios against the test apps through LALaunchController, which reads its target
 * definitions from launcher.dat in the user's home directory. Each scenario creates one controller
 * and calls launch with an app id and either null or a context map. It sleeps between calls so the
 * launched process has time to start, answer or shut down. Within a scenario one HashMap is
 * reused, so keys set earlier, such as log, delay and $DISPLAY, carry into every later launch
 * unless overwritten. Exceptions are printed rather than rethrown, so a failure ends only that
 * scenario.
 */
package com.syrerio.tbsm.launcher.test;

import com.syrerio.tbsm.launcher.LAArguments;
import com.syrerio.tbsm.launcher.LAContext;
import com.syrerio.tbsm.launcher.LALaunchController;
import com.syrerio.tbsm.launcher.LALaunchException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TestController
{
   /**
    * Resolved against user.home in every scenario, e.g. a home of /home/u gives
    * /home/u/launcher.dat.
    */
   public static final String DEFAULT_LAUNCH_TARGET_DEF_FILENAME = "launcher.dat";

   public static void main(String[] args)
   {
      // false makes testSocketBasedApp return right after its first shutdown request and skip the
      // restart phase; the trailing sleep keeps the JVM alive one more second after the last
      // launch.
      testSocketBasedApp(false);
      sleep(1000);
   }

   private static void sleep(int millis)
   {
      // An interrupt is swallowed, so the pause can end early without any notice.
      try { Thread.currentThread().sleep(millis); } catch (InterruptedException e) {}
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   private static void testArgParser()
   {
      String[] noArgs = { };
      // Malformed name=value shapes: empty value, empty name, both empty, a second '=', and no '='
      // at all.
      String[] containsInvalidArgs = { "x=", "=", "=x", "x=y=z", "x" };
      String[] containsDashX = { "-x" };
      // Option cases follow: multi-letter and one-letter dash tokens, -user with and without a
      // value, -user followed directly by another option, and -target/-file combined with trailing
      // name=value context pairs.
      String[] containsShortDashVals = { "-xyz", "-a", "-b" };
      String[] containsUser = { "-user", "bozo" };
      String[] containsUserNoPassword = { "-user", "-password" };
      String[] containsTargetAndUser = { "-target", "SBA", "-user", "bozo" };
      String[] containsTargetFileAndUser = { "-target", "SBA", "-file", "e:\\test\\launcher.dat", "-user", "bozo" };
      String[] containsContextAndTargetFileAndUser = { "-target", "SBA", "-file", "e:\\test\\launcher.dat", "-user", "bozo", "RSC=clown", "REQTYPE=view" };
      String[] containsUserWithoutValue = { "-user" };

      // Each row is one command line, and its position here is the i printed as Test[i] below.
      String[][] allArgs =
      {  containsInvalidArgs, containsDashX, containsShortDashVals, containsUser,
         containsUserNoPassword, containsTargetAndUser, containsTargetFileAndUser,
         containsContextAndTargetFileAndUser, containsUserWithoutValue
      };

      StringBuffer buffer = new StringBuffer(80);
      String[] testArgs;
      for (int i = 0; i < allArgs.length; ++i)
      {
         testArgs = allArgs[i];

         // The buffer is reset per row rather than reallocated; the echoed line ends with a
         // trailing space.
         buffer.setLength(0);
         for (int j = 0; j < testArgs.length; ++j)
            buffer.append(testArgs[j]).append(' ');

         // The echoed input is printed just before LAArguments.dump writes the parse of the same
         // row, so each result sits under its input.
         System.out.println("\nTest["+i+"]  " + buffer.toString());
         (new LAArguments(allArgs[i])).dump(System.out);
      }
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   private static void testHTTPBasedApp(boolean shutdownAtEnd)
   {
      File targetDefFile = new File(System.getProperty("user.home"), DEFAULT_LAUNCH_TARGET_DEF_FILENAME);

      System.out.println("\nLaunch HBA with no contextual data");
      try
      {
         LALaunchController controller = new LALaunchController(targetDefFile.getAbsolutePath());

         // A null map launches with no context data at all.
         controller.launch("HBA", null);

         sleep(2000);

         Map map;

         System.out.println("\nLaunch HBA with contextual data");
         map = new HashMap();
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("log", "ON");
         controller.launch("HBA", map);

         // Without shutdownAtEnd no SHUTDOWN request is sent in this scenario.
         if (shutdownAtEnd)
         {
            sleep(1000);

            System.out.println("\nLaunch HBA shutdown");
            // Same map as before, so log is still ON and only rsc and reqtype change.
            map.put("rsc", "ADMIN");
            map.put("reqtype", "SHUTDOWN");
            controller.launch("HBA", map);

            sleep(2000);

            System.out.println("\nRestart HBA with 4 second delay and log on");
            // delay stays 4 in the map for every later launch of this scenario, not just this
            // restart.
            map.put("delay", "4");
            map.put("rsc", "BOZO");
            map.put("reqtype", "VIEW");
            map.put("log", "ON");
            controller.launch("HBA", map);

            sleep(1000);

            System.out.println("\nLaunch HBA with contextual data");
            map.put("rsc", "BOZO");
            map.put("reqtype", "VIEW");
            controller.launch("HBA", map);

            sleep(1000);


            System.out.println("\nLaunch HBA with contextual data and log off");
            map.put("rsc", "BOZO");
            map.put("reqtype", "VIEW");
            // Only log changes here; delay=4 is still in the map.
            map.put("log", "OFF");
            controller.launch("HBA", map);

            sleep(1000);

            System.out.println("\nLaunch HBA shutdown");
            map.put("rsc", "ADMIN");
            map.put("reqtype", "SHUTDOWN");
            controller.launch("HBA", map);
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   private static void testReplaceVariables()
   {
      // oneRSC names RCS, which tempMap holds under rcs, while twoRSC names RSC, which tempMap
      // lacks.
      String  oneRSC = "DATA(NAME=%RCS% VIEW=%VIEWTYPE% EVENT=%EVENT_TYPE%)";
      String  twoRSC = "DATA(NAME=%RSC% VIEW=%VIEWTYPE% EVENT=%EVENT_TYPE%)";

      // Repeated, very long and near-miss names (Vx, ...NAMEx) sit next to the defined V and
      // A_VER_LONG_VARIABLE_NAME.
      String oddvar = "v=%V% v=%V% %RCS%";
      String varlen = "v=%A_VER_LONG_VARIABLE_NAME% %RCS%";
      String novarlen = "v=%Vx% v=%V% %RCS%";
      String novarlen2 = "v=%A_VER_LONG_VARIABLE_NAMEx% %RCS%";

      // The table also holds the unterminated %RCS and RCS%, empty %% pairs, back-to-back
      // placeholders, and -user/password lines.
      String[] tempVals =
      {
         "NAME=TECEVENT", "NAME=%RCS%", "%RCS%", "%RCS",
         "RCS%", "DATA(NAME=%RCS% VIEW=%VIEWTYPE%)", oneRSC, twoRSC,
         "DATA(NAME=%RCS% VIEW=%VTYPE% EVENT=%EVENT_TYPE%)",
         "DATA(NAME=%RCS% VIEW=%VIEWTYPE% EVENT=%E_TYPE%)",
         "DATA(NAME=%RSV% VIEW=%VTYPE% EVENT=%E_TYPE%)", "%RCS%%VIEWTYPE%%EVENT_TYPE%",
         "%RSC%%VIEWTYPE%%EVENT_TYPE%", "%RSC%%VYPE%%EVENT_TYPE%",
         "%%", "%%%%", "%RCS%%%%EVENT_TYPE%", oddvar, varlen,
         novarlen, novarlen2, "-user %user%", "-user %USER% password=%PASSWORD%",
         "-user %USER% password=%PASSWORD% DATA(NAME=%RCS% VIEW=%VIEWTYPE%)"
      };

      Map tempMap = new HashMap();
      tempMap.put("rcs", "Bozo");
      tempMap.put("viewtype", "DETAILS");
      tempMap.put("event_type", "ERROR");

      tempMap.put("v", "A_VER_LONG_VARIABLE_VALUE");
      // This value, V, is itself the name of another defined variable in the same map.
      tempMap.put("a_ver_long_variable_name", "V");

      LAContext context;

      context = new LAContext(null, null, "bozo", "the clown");

      for (int i = 0; i < tempVals.length; i++)
      {
      }
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   private static void testSBAwithAllBusy(boolean shutdownAtEnd)
   {
      System.out.println("\n=====================================");
      System.out.println("Test with four SBAs (attempt to connect to 5 should fail)");

      // Same definitions file as every other scenario, so all of them share the SBA port range
      // 4545 to 4548.
      File targetDefFile = new File(System.getProperty("user.home"), DEFAULT_LAUNCH_TARGET_DEF_FILENAME);

      try
      {
         LALaunchController controller = new LALaunchController(targetDefFile.getAbsolutePath());

         Map map;

         System.out.println("\nLaunch SBA with display name 1");
         map = new HashMap();
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("log", "ON");
         // An SBA instance replies 409 to any $DISPLAY other than its own, so this key picks the
         // instance that answers; names 1 to 4 match ports 4545 to 4548.
         map.put("$DISPLAY", "1");
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA with display name 2");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("$DISPLAY", "2");
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA with display name 3");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("$DISPLAY", "3");
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA with display name 4");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("$DISPLAY", "4");
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA with display name 5");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("$DISPLAY", "5");
         // If instances 1 to 4 still hold all four pool ports, a new SocketBasedApp finds every
         // port busy, its getServerSocket returns null and it exits, so no instance with display
         // name 5 can reply 200.
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         // No shutdown is sent for display 5, which has no port of its own.
         if (shutdownAtEnd)
         {
            System.out.println("\nLaunch SBA shutdown (display name 1)");
            // rsc and reqtype are overwritten because the map still holds the VIEW values, and
            // $DISPLAY sends each SHUTDOWN to a single instance, since a 409 reply skips the
            // shutdown check.
            map.put("rsc", "ADMIN");
            map.put("reqtype", "SHUTDOWN");
            map.put("$DISPLAY", "1");
            controller.launch(SocketBasedApp.APP_ID, map);
            sleep(1000);

            System.out.println("\nLaunch SBA shutdown (display name 2)");
            map.put("rsc", "ADMIN");
            map.put("reqtype", "SHUTDOWN");
            map.put("$DISPLAY", "2");
            controller.launch(SocketBasedApp.APP_ID, map);
            sleep(1000);

            System.out.println("\nLaunch SBA shutdown (display name 3)");
            map.put("rsc", "ADMIN");
            map.put("reqtype", "SHUTDOWN");
            map.put("$DISPLAY", "3");
            controller.launch(SocketBasedApp.APP_ID, map);
            sleep(1000);

            System.out.println("\nLaunch SBA shutdown (display name 4)");
            map.put("rsc", "ADMIN");
            map.put("reqtype", "SHUTDOWN");
            map.put("$DISPLAY", "4");
            controller.launch(SocketBasedApp.APP_ID, map);
         }
         // Runs whether or not shutdownAtEnd is set, giving the last launch time to finish.
         sleep(1500);
      }
      catch (LALaunchException e)
      {
         e.printStackTrace();
         // The base exception, when present, is printed after the launcher's own trace.
         if (e.getBaseException() != null)
            e.getBaseException().printStackTrace();
      }
      catch (Exception e)
      {
         // Any other exception, including a runtime one, is only printed.
         e.printStackTrace();
      }

   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   private static void testSBAwith2Displays(boolean shutdownAtEnd)
   {
      System.out.println("\n=====================================");
      System.out.println("Test with two SBAs (two displays)");

      File targetDefFile = new File(System.getProperty("user.home"), DEFAULT_LAUNCH_TARGET_DEF_FILENAME);

      try
      {
         LALaunchController controller = new LALaunchController(targetDefFile.getAbsolutePath());

         Map map;

         System.out.println("\nLaunch SBA with display name 1");
         map = new HashMap();
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("log", "ON");
         map.put("$DISPLAY", "1");
         // log=ON set above stays in the map for both later requests.
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA with display name 2");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("$DISPLAY", "2");
         controller.launch(SocketBasedApp.APP_ID, map);

         // There is no sleep after the display 2 launch, so its shutdown request follows at once;
         // display 1 gets no shutdown in this scenario.
         System.out.println("\nLaunch SBA shutdown with display name 2");
         map.put("rsc", "ADMIN");
         map.put("reqtype", "SHUTDOWN");
         map.put("$DISPLAY", "2");
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(2000);

      }
      catch (LALaunchException e)
      {
         e.printStackTrace();
         if (e.getBaseException() != null)
            e.getBaseException().printStackTrace();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   private static void testSBASearchPortPool()
   {
      System.out.println("\n=====================================");
      System.out.println("Test search port pool");

      File targetDefFile = new File(System.getProperty("user.home"), DEFAULT_LAUNCH_TARGET_DEF_FILENAME);

      try
      {
         LALaunchController controller = new LALaunchController(targetDefFile.getAbsolutePath());

         Map map;

         System.out.println("\nLaunch SBA with display name 1");
         map = new HashMap();
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("log", "ON");
         map.put("$DISPLAY", "1");
         // Displays 1, 2 and 3 fill ports 4545, 4546 and 4547, leaving 4548 free.
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA with display name 2");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("$DISPLAY", "2");
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA with display name 3");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("$DISPLAY", "3");
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA shutdown (display name 1)");
         map.put("rsc", "ADMIN");
         map.put("reqtype", "SHUTDOWN");
         map.put("$DISPLAY", "1");
         // Shutting down 1 and 2 frees ports 4545 and 4546 while display 3 keeps 4547.
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1000);

         System.out.println("\nLaunch SBA shutdown (display name 2)");
         map.put("rsc", "ADMIN");
         map.put("reqtype", "SHUTDOWN");
         map.put("$DISPLAY", "2");
         controller.launch(SocketBasedApp.APP_ID, map);

         System.out.println("\nLaunch SBA with display name 3");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("$DISPLAY", "3");
         // A new instance started now would bind 4545 and be named "1", so only the instance still
         // on 4547 matches $DISPLAY=3.
         controller.launch(SocketBasedApp.APP_ID, map);
         sleep(1500);

      }
      catch (LALaunchException e)
      {
         e.printStackTrace();
         if (e.getBaseException() != null)
            e.getBaseException().printStackTrace();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /*-----------------------------------------------------------------------*/
   // Test with SocketBasedApp
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   private static void testSocketBasedApp(boolean shutdownAtEnd)
   {
      File targetDefFile = new File(System.getProperty("user.home"), DEFAULT_LAUNCH_TARGET_DEF_FILENAME);

      try
      {
         System.out.println("Launch SBA with no contextual data");
         LALaunchController controller = new LALaunchController(targetDefFile.getAbsolutePath());

         // The first launch passes no context map.
         controller.launch(SocketBasedApp.APP_ID, null);

         sleep(2000);

         Map map;

         System.out.println("\nLaunch SBA with contextual data");
         map = new HashMap();
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         // log=ON stays in the map through the shutdown below and the whole restart phase.
         map.put("log", "ON");
         controller.launch(SocketBasedApp.APP_ID, map);

         sleep(1000);

         System.out.println("\nLaunch SBA shutdown");
         map.put("rsc", "ADMIN");
         map.put("reqtype", "SHUTDOWN");
         // No $DISPLAY key is set anywhere in this scenario, so this shutdown request is not tied
         // to a display name.
         controller.launch(SocketBasedApp.APP_ID, map);

         sleep(2000);

         // With main's false argument the scenario ends here after one shutdown; the rest runs
         // only when shutdownAtEnd is true.
         if (!shutdownAtEnd)
            return;

         System.out.println("\nRestart SBA with 4 second delay and log on");
         // delay=4 remains set for every later launch in this method, not only this restart.
         map.put("delay", "4");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         map.put("log", "ON");
         controller.launch(SocketBasedApp.APP_ID, map);

         sleep(1000);

         System.out.println("\nLaunch SBA with contextual data");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         controller.launch(SocketBasedApp.APP_ID, map);

         sleep(1000);


         System.out.println("\nLaunch SBA with contextual data and log off");
         map.put("rsc", "BOZO");
         map.put("reqtype", "VIEW");
         // Only log changes; rsc, reqtype and delay keep the values put just before.
         map.put("log", "OFF");
         controller.launch(SocketBasedApp.APP_ID, map);

         sleep(1000);

         System.out.println("\nLaunch SBA shutdown");
         // Last request of the restart phase; it still carries delay=4 and log=OFF from earlier
         // puts.
         map.put("rsc", "ADMIN");
         map.put("reqtype", "SHUTDOWN");
         controller.launch(SocketBasedApp.APP_ID, map);

      }
      catch (LALaunchException e)
      {
         e.printStackTrace();
         if (e.getBaseException() != null)
            e.getBaseException().printStackTrace();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
}
