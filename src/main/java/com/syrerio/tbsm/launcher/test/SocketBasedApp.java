/*
 * Runs a small socket server that answers launch requests. It binds the first free port in a
 * four-port pool and derives a display name from that port, then accepts one connection per
 * request. Each request's text is split into key=value pairs and handed to the inherited
 * processLaunchRequest. The reply is a 4-byte status code: 200, or 409 when the request names a
 * different display. The static block registers a launch target definition holding this class's
 * start command and the same port range the server scans.
 */
package com.syrerio.tbsm.launcher.test;

import com.syrerio.tbsm.launcher.LALaunchTargetDef;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class SocketBasedApp
   extends ConnectionBasedApp
{
   public static final String      APP_ID            = "SBA";

   private static final String     PLATFORM          = "Windows";
   private static final int        MIN_PORT          = 4545;
   private static final int        MAX_PORT          = 4548;
   private static final int        WAIT_TIME         = 0;
   private static final int        RETRY_COUNT       = 0;
   private static final String     LAUNCHER_TYPE     = "Sockets";
   /**
    * Starts this class's main with a delay= argument, with console output sent to nul by cmd.
    */
   private static final String     PGM_NAME          = "cmd /C java -Dlog.dir=e:\\test -cp .;e:\\test\\launchertest.jar com.syrerio.tbsm.launcher.test.SocketBasedApp delay=%DELAY% >nul";
   /**
    * $DISPLAY=%$DISPLAY% is where run later finds the display name; if it arrives unreplaced as
    * the literal %$DISPLAY%, run treats it as no display name.
    */
   private static final String     PGM_ARGS          = "NAME=%RSC% REQTYPE=%REQTYPE% LOG=%LOG% $DISPLAY=%$DISPLAY%";
   /**
    * Static, so it is shared by every instance in the JVM; run assigns it and closes it in its
    * finally block.
    */
   private static       ServerSocket ss_  = null;

   /**
    * Pool size: 4548 - 4545 + 1 = 4, which also limits display names to "1" through "4".
    */
   private static final int        PORT_COUNT        = (MAX_PORT - MIN_PORT) +1;

   /**
    * Runs once at class load, before main, so the definition is registered before any instance
    * exists.
    */
   static
   {
      LALaunchTargetDef tempTargetDef = new LALaunchTargetDef();

      tempTargetDef.setName(APP_ID);
      tempTargetDef.setPlatform(PLATFORM);
      tempTargetDef.setLauncherType(LAUNCHER_TYPE);
      tempTargetDef.setMinPort(MIN_PORT);
      tempTargetDef.setMaxPort(MAX_PORT);
      tempTargetDef.setWaitTime(WAIT_TIME);
      tempTargetDef.setRetryCount(RETRY_COUNT);
      tempTargetDef.setProgramName(PGM_NAME);
      tempTargetDef.setProgramArgs(PGM_ARGS);

      setLaunchTargetDef(tempTargetDef);
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   public SocketBasedApp(String[] args)
   {
      super(args);
   }


   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   private Map createMap(String request)
   {
      // Splits on whitespace and keeps only tokens containing '=', cut at the first '='; for
      // "NAME=x a=b=c junk y=" the map holds NAME -> x, a -> b=c, y -> empty string, junk is
      // dropped, and a repeated key keeps its last value.
      Map map = new HashMap();
      StringTokenizer tokenizer = new StringTokenizer(request);

      while (tokenizer.hasMoreTokens())
      {
         String token = tokenizer.nextToken();
         int equalsOffset = token.indexOf('=');

         if (equalsOffset != -1 && equalsOffset != token.length())
         {
            String key   = token.substring(0, equalsOffset);
            String value = token.substring(equalsOffset + 1);

            map.put(key, value);
         }
      }
      return map;
   }

   public static LALaunchTargetDef getLaunchTargetDef()
   {
      return td_;
   }

   private ServerSocket getServerSocket()
   {
      try
      {
         ServerSocket ss = null;

         // Tries 4545, 4546, 4547, 4548 in that order and returns the first that binds, so the
         // lowest free port wins.
         for (int port = MIN_PORT, portsTried = 0; portsTried < PORT_COUNT; ++port, ++portsTried)
         {
            try
            {
               log("Trying port " + port + " ...");

               ss = new ServerSocket(port);

               // Break out of loop on success:
               return ss;
            }
            catch (BindException e)
            {
               log("Port " + port + " is busy");
               // Only a bind failure on the last port leaves the loop; it is rethrown to the outer
               // catch, which logs it and lets the method return null.
               if (port == MAX_PORT)
                  throw e;
            }
         }
      }
      catch (IOException e)
      {
         log("Can't create server socket");
         log(e);
      }

      // null means no port in the pool could be bound, and run then exits without serving.
      return null;
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   public static void main(String[] args)
   {
      (new SocketBasedApp(args)).run();
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

   public void run()
   {
      char[]   buf      = new char[1024];
      boolean  shutdown = false;
      Socket   s;
      InputStreamReader in;
      DataOutputStream out;
      Map           map = null;
      String        request;
      int           responseCode = -1;

      checkDelayStartup();

      ss_ = getServerSocket();
      if (ss_ == null)
         return;

      int localPort = ss_.getLocalPort();
      // Display name is the port's position in the pool counting from 1: port 4547 gives 4547 -
      // 4545 + 1 = "3".
      String displayName = String.valueOf(localPort - MIN_PORT +1);

      log("SocketBasedApp started. Using port: " + localPort
         +" and display name: " + displayName + "\n");

      try
      {
         while (!shutdown)
         {
            s = ss_.accept();

            in = new InputStreamReader(s.getInputStream());
            // One read of up to 1024 chars is taken as the whole request; -1 means the client
            // closed without sending, so the socket is dropped and the loop waits again.
            int len = in.read(buf);
            if (len == -1)
            {
               s.close();
               continue;
            }

            request = String.valueOf(buf, 0, len);

            map = createMap(request);
            // Processing happens before the display check, so a request for another display is
            // still processed here and only its response code differs.
            processLaunchRequest(map, request);

            responseCode = 200;
            String responseDisplayName = (String)map.get("$DISPLAY");
            if (responseDisplayName != null)
            {
               // A literal %$DISPLAY% counts as no display name; any other value must equal this
               // instance's name, e.g. on port 4546 ("2") a $DISPLAY of 3 gives 409.
               if (responseDisplayName.equals("%$DISPLAY%"))
                  responseDisplayName = null;
               else if (!displayName.equals(responseDisplayName))
                  responseCode = 409;
            }

            log("Writing response code: " + responseCode);
            out = new DataOutputStream(s.getOutputStream());
            // writeInt sends the code as four big-endian bytes.
            out.writeInt(responseCode);
            out.flush();

            s.close();

            // A 409 skips checkEnableShutdown, so a request addressed to another display never
            // stops this instance.
            if (responseCode != 409) // Display name mismatch
            {
               shutdown = checkEnableShutdown();
            }
         }
         log("\nProcessing shutdown...");
         try { Thread.currentThread().sleep(250); } catch (InterruptedException e) {}
         log("--------------------------------------------------------------");
         log("");
      }
      catch (IOException e)
      {
         log("IO error processing launch request.");
         log(e);
      }
      finally
      {
         // Runs after normal shutdown and after an IO error alike, releasing the port for the next
         // instance.
         try { ss_.close(); } catch (IOException e) {}
      }
   }

   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/
   /*-----------------------------------------------------------------------*/

}
