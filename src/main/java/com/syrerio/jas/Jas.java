/*
 * Runs a console-driven RMI server that launches, checks and stops helper services (SNMP, MIB
 * services and a poller, plus status checks and stopping for IP Discovery), each reached through
 * its own RMI lookup. main builds the object, and the constructor merges command-line flags and a
 * properties file into static settings. It then detects an already running instance over RMI, or
 * creates or reuses a registry and opens a log file. The bound instance reads lines from standard
 * input, and doCommand dispatches start, stop, status and die to jasStart, jasStop, jasStatus and
 * jasShutdown. Start helpers exec a command line and poll the matching status method until the
 * service answers; stop helpers request shutdown over RMI and then recheck.
 */
package com.syrerio.jas;

import com.syrerio.net.discovery.ipdiscovery.IpDiscoveryInterface;
import com.syrerio.net.snmpcli.SnmpCliInterface;

import ibm.nways.jdm.JdmServer;
import ibm.nways.jdm.mib.MibInterface;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts both as the remote object bound under "JasService" and as the console loop. Every setting
 * it uses is static, so a second instance in the same JVM would share the same ports, hosts, log
 * writer and flags.
 */
public class Jas extends Thread implements JasInterface
{
                       /**
                        * Port of the registry that holds JasService. parseInputFile or its
                        * fallbacks overwrite it, and then -p can, because the constructor parses
                        * the arguments again after reading the file.
                        */
                       static  int           jasPort                   = 2099;
                       static  String        jasHostname               = null;
                       /**
                        * Log file path, replaced by the "jaslog" property, which is null when that
                        * key is absent from the file that was loaded.
                        */
                       static  String        jasMessageFileName        = new String("jas.log");
                       /**
                        * Second path tried when opening jasMessageFileName throws. No config
                        * reading touches it, so it stays "jas.log", relative to the working
                        * directory.
                        */
                       static  String        jasMessageFileNameBackup  = new String("jas.log");
                       static  FileWriter    jasMessageFile            = null;
                       static  String        ipDiscoveryString         = null;
                       /**
                        * Each service has a host and port pair used to build its lookup, and the
                        * SNMP, MIB and poller services also have a command line handed to
                        * Runtime.exec; parseInputFile fills these from the config file, the sample
                        * file or built-in defaults.
                        */
                       static  int           ipDiscoveryPort           = 2099;
                       static  String        ipDiscoveryHost           = null;
                       static  String        mibServicesString         = null;
                       static  int           mibPort                   = 2099;
                       static  String        mibHost                   = null;
                       static  String        snmpString                = null;
                       static  int           snmpPort                  = 2099;
                       static  String        snmpHost                  = null;
                       /**
                        * parseInputFile assigns this on every path through it, so this initial
                        * value is always replaced before use.
                        */
                       static  String        jdmServicesString         = "java ibm.nways.jdm.JdmServerImpl";
                       static  int           jdmPort                   = 2099;
                       static  String        jdmHost                   = null;
                       /**
                        * Config file path. -f replaces it during the constructor's first argument
                        * pass, which runs before the file is read, so the override takes effect.
                        */
                       static  String        fileName                  = new String("/etc/netview/nv390srvr.conf");
                       /**
                        * Cleared by jasShutdown; runAlong's read loop tests it after each byte
                        * arrives, so it only ends the loop once more input is read.
                        */
                       static  boolean       keepGoing                 = true;
                       /**
                        * Holds every command-line word that is neither a flag nor a flag value,
                        * each with a leading space. For example, "-p 3000 snmp poller" leaves "
                        * snmp poller" here for the constructor to pass to jasStart.
                        */
                       static  String        startStuff                = new String("");

                       private String        name                      = null;
                       private Vector             clients              = new Vector();

       /**
        * Registry found or created by the constructor; main binds the instance in it and
        * jasShutdown unbinds it.
        */
       static Registry                       registry;

                       /**
                        * Message texts are looked up by key from this bundle; it is loaded first
                        * in the constructor because the config error paths already use it.
                        */
                       static ResourceBundle  bundle;
                       /**
                        * Fallback config read when the main config file cannot be opened, loaded
                        * or parsed.
                        */
                       static String          sampleConf                = new String("/usr/lpp/netview/samples/nv390srvr.conf");
                       /**
                        * Set false when neither log path opens or when log finds no writer.
                        * jasShutdown flushes and closes the writer only while this is true.
                        */
                       static boolean         logging                   = true;

                       /**
                        * Set by the constructor's lookup of a running JasService. main binds the
                        * instance and enters the console loop only when it is false.
                        */
                       static boolean         alreadyStarted          = false;

/*****************************************************************************************************/
/*                                          constructor                                              */
/*                                                                                                   */
/* Bring up the server, or only start the requested services if one is already running.              */
/*                                                                                                   */
/*****************************************************************************************************/
public Jas(String iName, String messageFileName, String[] args) throws RemoteException
{
  // Collects jasStart output on the path where another server already answers.
  String        o                = new String();

      bundle                    = ResourceBundle.getBundle("com.syrerio.jas.messages.JasMessages");

      // The first pass picks up -f so that parseInputFile reads the requested file. The -p and -h
      // values it also sets are then overwritten by the file.
      parseArgsString(args);
      parseInputFile(fileName);
      // The reset stops the second pass from doubling the start words; without it, "snmp" on the
      // command line would become " snmp snmp".
      startStuff                = new String("");
      parseArgsString(args);            // command line options take precedence over the config file

      this.name                 = iName;

    /**    Check for preexisting JasServer    **/
    /*******************************************/
    // check first if we're already running, and if so fire off any
    // new services that we need

    String  jasURL =
                     new StringBuffer("rmi://").append(jasHostname).append(":").append(jasPort).append("/").append("JasService").toString();

        // Any object bound as JasService at jasHostname:jasPort counts as a running server. Its
        // jasStatus() always returns true, so a successful remote call alone decides the result.
        try
        {
                        alreadyStarted         = ((JasInterface)Naming.lookup(jasURL)).jasStatus();   // if there was no error, ask the running server
        }
        catch (Exception e)
        {
                        // Every lookup failure counts as "not running": no registry, nothing
                        // bound, a wrong type or a remote error.
                        alreadyStarted         = false;                  // if there was an error, then we ain't up
        }

    if (!alreadyStarted)
    {
      /**    Create the RMIRegistry      ***/
      /*************************************/
      // start the rmi server up
        try
        {
          // getRegistry only builds a stub without contacting anything. list() is the call that
          // actually fails when no registry listens on jasPort, which sends control to
          // createRegistry.
          registry              = LocateRegistry.getRegistry(jasPort);              // if one is already running att he specified port, then use it.
          String[]      list    = registry.list();
        }
        catch(Exception e)
        {
                        registry= LocateRegistry.createRegistry(jasPort);           // if the above was wrong, then get a new one;
        }

        // Exported explicitly on an anonymous port, because the class extends Thread rather than
        // UnicastRemoteObject; main's rebind needs it exported to pass a stub.
        UnicastRemoteObject.exportObject(this, 0);

      // Text printed once startup finishes: any jasStart results, then the jas27 message.
      String    startStuffRC    = new String();

      try
      {
                        // FileWriter truncates an existing file, so each server start begins with
                        // an empty log.
                        jasMessageFile = new FileWriter(jasMessageFileName );
                        jasMessageFile.flush();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        String  message                 = new String(bundle.getString("jas20"));

                        System.out.println(message);
                        System.out.println(e);
                        startStuffRC    ="";

        try
        {
                        // The backup path is tried only after the configured path threw.
                        jasMessageFile = new FileWriter(jasMessageFileNameBackup );
                        jasMessageFile.flush();
        }
        catch (Exception e2)
        {
          String        message2  = new String(bundle.getString("jas20"));

                        System.out.println(message2);
                        e2.printStackTrace();
                        // With logging false, jasShutdown skips closing. jasMessageFile normally
                        // stays null here, so log() later returns without writing anything.
                        logging         = false;
                        startStuffRC    = "";
        }
      }

      /**    Handle the Startup command  **/
      /*************************************/
      // check to see if there were any startup commands passed in on the
      // command line

      if (startStuff.length() > 0)
      {
        // Command-line start words run only after the log is open, so jasStart's final log call
        // can reach the file.
        o          = new String(jasStart(startStuff));
                        startStuffRC    = new StringBuffer(startStuffRC).append(o).append("\n").toString();
      }

                    // The jas27 text is appended after any start results and also logged on its
                    // own line.
                    startStuffRC    = new StringBuffer(startStuffRC).append(bundle.getString("jas27")).toString();
                    System.out.println(startStuffRC);

                    log(bundle.getString("jas27"));
    }
    else    // a server is already running
    {
      /**    Handle the Startup command  **/
      /*************************************/
      // check to see if there were any startup commands passed in on the
      // command line

      if (startStuff.length() > 0)
      {
        // On this path no log file was opened, so jasMessageFile is still null and the log call
        // inside jasStart writes nothing. The services are launched from this process, not by the
        // running server.
        o          = new String(jasStart(startStuff));
                    o          = new StringBuffer(o).append("\n").toString();
      }

                    // The reply ends with the jas1 text and a fixed server label. main then
                    // returns without binding, because alreadyStarted is true.
                    o          = new StringBuffer(o).append("\n").toString();
                    o          = new StringBuffer(o).append(bundle.getString("jas1")).toString();
                    System.out.println(new StringBuffer(o).append(": UNIX/390 Java Application Server").toString());
    }
}

/*****************************************************************************************************/
/*                                          doCommand                                                */
/*                                                                                                   */
/* process input for various goodies                                                                 */
/*                                                                                                   */
/*****************************************************************************************************/
private void doCommand(String inString)
{
    String              outString   = new String();
    // The tokenizer uses default whitespace delimiters, so a blank or empty line yields no tokens
    // and nothing happens.
    StringTokenizer     st          = new StringTokenizer(inString);
    String              s           = "";

    try
    {
        if (st.hasMoreTokens())
        {
                        // The first word is the verb, matched case-insensitively.
                        s = st.nextToken();         // this will be our command

            if (s.equalsIgnoreCase("start"))
            {
                // The remaining words are rejoined, each with a leading space. For example, "start
                // snmp poller" hands " snmp poller" to jasStart, whose own tokenizer skips the
                // extra spaces.
                int     l     = st.countTokens();
                        s     = new String("");     // use this to hold string for the next tokens

                if (l > 0)
                {
                    for (int i = 0; i < l; i++)
                    {
                        s = new StringBuffer(s).append(" ").toString();       // seperate the new tokens in the string
                        s = new StringBuffer(s).append(st.nextToken()).toString();
                    }

                    outString = jasStart(s);
                    System.out.println(outString);
                }

                else                           // we have no arguments with us to tell us what to do
                {                              // so nothing so do
                    // "start" with no service names prints only the jas11 text.
                    outString = bundle.getString("jas11");
                    System.out.println(outString);
                }
            }
            else if (s.equalsIgnoreCase("stop"))
            {
                // Same rejoining as for start; jasStop handles the list.
                int     l     = st.countTokens();
                        s     = new String("");     // use this to hold string for the next tokens

                if (l > 0)
                {
                    for (int i = 0; i < l; i++)
                    {
                        s = new StringBuffer(s).append(" ").toString();       // seperate the new tokens in the string
                        s = new StringBuffer(s).append(st.nextToken()).toString();
                    }

                    outString = jasStop(s);
                    System.out.println(outString);
                }
                else                           // we have no arguments with us to tell us what to do
                {                              // so nothing so do
                    outString = bundle.getString("jas12");
                    System.out.println(outString);
                }
            }
            else if (s.equalsIgnoreCase("status"))
            {
                // This calls the one-argument jasStatus, which reports per service, not the
                // no-argument form used for remote liveness checks.
                int     l     = st.countTokens();
                        s     = new String("");     // use this to hold string for the next tokens

                if (l > 0)
                {
                    for (int i=0; i<l; i++)
                    {
                        s = new StringBuffer(s).append(" ").toString();       // seperate the new tokens in the string
                        s = new StringBuffer(s).append(st.nextToken()).toString();
                    }

                    outString = jasStatus(s);
                    System.out.println(outString);
                }
                else                           // we have no arguments with us to tell us what to do
                {                              // so nothing so do
                    outString = bundle.getString("jas13");
                    System.out.println(outString);
                }
            }
            else if (s.equalsIgnoreCase("die"))
            {
                if (st.countTokens() > 0)
                {
                    outString = new String(bundle.getString("jas15"));
                }

                // jasShutdown ends in System.exit(0), so a successful call never returns to this
                // point.
                this.jasShutdown();
                outString = new String(bundle.getString("jas23"));
                System.out.println(outString);
            }
            else
            {
                // An unknown verb is echoed directly after the jas24 text, with no separator.
                outString = new String(new StringBuffer(bundle.getString("jas24")).append(s).toString());
                System.out.println(outString);
            }
        }
    }
    catch (Exception e)
    {
        // Exceptions from any branch land here, including a missing bundle key.
        String  jasMsgString  = new String (bundle.getString("jas21"));

        // After "die", jasShutdown may already have closed the log writer, so logging is skipped
        // for that verb.
        if (!s.equalsIgnoreCase("die")) log(jasMsgString);
                      System.out.println(jasMsgString);
                      System.out.println(e);
    }

}

/*****************************************************************************************************/
/*                                          ipdStatus                                                */
/*                                                                                                   */
/* Determine the status of an IP Discovery Server.                                                   */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean ipdStatus(IpDiscoveryInterface id)
{
    boolean     rc    = false;

    String  ipdURL  = new StringBuffer("rmi://").append(ipDiscoveryHost).append(":").append(ipDiscoveryPort).append("/").append("IpdService").toString();

    try
    {
        // Assigning to id changes only this method's copy of the parameter; callers pass null and
        // get only the boolean back.
        id = (IpDiscoveryInterface)Naming.lookup(ipdURL);
        rc = ((IpDiscoveryInterface)id).status();
    }
    catch (Exception e)
    {
        // Unlike the other status checks, this one prints its failure, so checking a stopped IP
        // Discovery service writes an exception to the console.
        System.out.println(e);
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          ipdStop                                                  */
/*                                                                                                   */
/* Shut down the IP Discovery service and return its status afterwards.                              */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean ipdStop()
{
    IpDiscoveryInterface        id                    = null;
    int                         n                     = 0;
    String                      ipdURL                = null;

    // Only a service that answers true is asked to shut down; otherwise false is returned without
    // any further remote call.
    boolean                     rc                    = ipdStatus(id);

    if (rc)
    {
      ipdURL                = new StringBuffer("rmi://").append(ipDiscoveryHost).append(":").append(ipDiscoveryPort).append("/").append("IpdService").toString();

      try
      {
        id                  = (IpDiscoveryInterface)Naming.lookup(ipdURL);
        // After the shutdown request there is a fixed 10 second pause, so the recheck reflects the
        // state ten seconds later.
        id.shutdown();

        try
        {
              Thread                    t               = new Thread();
                                        Thread.sleep(10000);
              // The value returned is the status read after the pause, so true means the service
              // still answered.
              rc                        = ipdStatus(id);
        }
        catch (Exception e)
        {
                                        e.printStackTrace();
        }
      }
      catch (Exception e)
      {
        // A failed lookup or shutdown call yields false.
        rc                      = false;
      }
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          jasShutdown                                              */
/*                                                                                                   */
/* Terminate the server.                                                                             */
/*                                                                                                   */
/*****************************************************************************************************/
public void jasShutdown()
{
  String        message         = new String(bundle.getString("jas14"));

                // Stops the poller and, because the snmp word covers both SNMP and MIB services in
                // jasStop, those two as well. IP Discovery is not named and is left as it is.
                jasStop("poller snmp");
                log(message);

  try
  {
                // Unbinding before exit keeps later lookups, such as another instance's startup
                // check, from finding a dead JasService entry in a registry that may live in
                // another process.
                registry.unbind("JasService");
  }
  catch (Exception e)
  {
                message = new String(bundle.getString("jas19"));

                System.out.println(message);
                System.out.println(e);
  }

                keepGoing     = false;

  try
  {
    // Closing is skipped when no log file could be opened.
    if (logging == true)
    {
                jasMessageFile.flush();
                jasMessageFile.close();
    }
  }
  catch (Exception e)
  {
                            System.out.println(message);
                  message = new String(bundle.getString("jas19"));

                  System.out.println(message);
                  System.out.println(e);
  }

  System.out.println("about to do System exit");          // do this to shutdown jas main thread/ and everything else


      // Exits the whole JVM, which also ends the RMI runtime and any registry that createRegistry
      // made in this process.
      System.exit(0);
}  // end jasShutdown

/*****************************************************************************************************/
/*                                          jasStart(inString)                                          */
/*                                                                                                   */
/* Start up some services .                                                                          */
/*                                                                                                   */
/*****************************************************************************************************/
public String jasStart(String inString)
{
  StringTokenizer       st              = new StringTokenizer(inString);
  // The count is taken once up front, so the loop runs exactly once per word.
  int                   k               = st.countTokens();
  String                rc              = "";
  // These flags are local to one call. mibTried keeps the SNMP/MIB group from running twice when
  // several of its aliases appear, as in "snmp mibbrowser". Each reply entry begins with "\n".
  int                   snmpTried       = 0;
  int                   mibTried        = 0;
  int                   mibStarted      = 0;
  int                   pollTried       = 0;
  int                   ipdTried        = 0;

  boolean               mibStartOk      = false;

    for (int j=0; j<k; j++)
    {
      String  s  = st.nextToken();
                s=s.trim();

// check to see what we've got here

      if ((s.equalsIgnoreCase("ipd")) || (s.equalsIgnoreCase("jipd")))
      {
        if (ipdTried == 0)
        {
          ipdTried = 1;
        }
      }
      else if ((s.equalsIgnoreCase("snmp")) || (s.equalsIgnoreCase("jsnmp"))
            || (s.equalsIgnoreCase("mibbrowser")) || (s.equalsIgnoreCase("jmibbrowser")))
      {
        // snmp and the mib browser are brought up together, mib services first
        if (mibTried == 0)
        {
          // MIB services must be up before SNMP is launched. A MIB service that already answers
          // counts as success, and the jas1 message is recorded for it.
          if (mibStarted == 0)
          {
            mibStartOk = mibServicesStatus(null);
            if (!mibStartOk)
            {
              // mibServicesStart rechecks status itself and can block for several minutes while it
              // polls.
              mibStartOk = mibServicesStart();
              mibStarted = 1;
              if (mibStartOk)   // then start the SNMP daemon
              {
                  rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas5")).append(": MIBSRVC").toString();
              }
              else              // mibstart failed
              {
                // When the MIB start fails, SNMP is reported as failed without an attempt.
                rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas6")).append(": MIBSRVC").toString();
                rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas6")).append(": SNMPSRVC").toString();
              }
            }
            else
            {
                rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas1")).append(": MIBSRVC").toString();

            }
          }

          // SNMP status is checked even after a failed MIB start, so in that case the reply can
          // hold two SNMPSRVC lines.
          if (snmpStatus(null))
          {
                rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas1")).append(": SNMPSRVC").toString();
          }
          else
          {
            if (mibStartOk)
            {
              // snmpStart can block for about 505 seconds while it polls for the new service.
              boolean   success = snmpStart();
                        snmpTried   = 1;
                        if (success)
                        {
                          rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas5")).append(": SNMPSRVC").toString();
                        }
                        else
                        {
                          rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas6")).append(": SNMPSRVC").toString();
                        }
            }
          }

          mibTried = 1;
        }
      }
      else if ((s.equalsIgnoreCase("poller")) || (s.equalsIgnoreCase("jpoller")))
      {
        if (pollTried == 0)
        {
          // An already answering poller is reported with jas1 and not launched again.
          if (pollerStatus(null))
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas1")).append(": POLLSRVC").toString();

          }
          else              // poller not already started
          {
            // pollerStart launches the command and polls for up to about 505 seconds.
            if (pollerStart())      // 1st try and start it
            {
                rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas5")).append(": POLLSRVC").toString();       // yes, it started
            }
            else
            {
                rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas6")).append(": POLLSRVC").toString();       // it really didn't start
            }
          }
        }
      }
      else if (((!s.equalsIgnoreCase("")) && (!s.equalsIgnoreCase("JasStart"))))
      {
        // Any other word is reported after the jas17 text and a colon. "JasStart" is skipped so
        // that the verb itself may be passed along.
        rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas17")).append(":").append(s).toString();      // unknown service
      }

    } // end of for

    // The whole reply is logged as one entry, embedded line breaks included.
    log(rc);

  return(rc);
}

/*****************************************************************************************************/
/*                                          jasStatus(boolean)                                           */
/*                                                                                                   */
/*   Check status and report back our little app.                                                    */
/*                                                                                                   */
/*****************************************************************************************************/
public boolean jasStatus()
{
  // Always true. Another instance's constructor calls this remotely, so merely reaching the object
  // means "running".
  boolean rc = true;
  return(rc);
}

/*****************************************************************************************************/
/*                                          jasStatus(String)                                          */
/*                                                                                                   */
/*   String can be anything, but its the way that the service are checked.                           */
/*                                                                                                   */
/*****************************************************************************************************/
public String jasStatus(String inString)
{
  StringTokenizer       st              = new StringTokenizer(inString);
  int                   k               = st.countTokens();
  String                rc              = new String();
  // Each service is reported at most once per call. Unlike start and stop, snmp and mibbrowser are
  // separate here, so each alias reports only its own service.
  int                   snmpTried       = 0;
  int                   mibTried        = 0;
  int                   pollTried       = 0;
  int                   ipdTried        = 0;

    for (int j=0; j<k; j++)
    {
      String  s     = st.nextToken();
              s=s.trim();

// check to see what we've got here

      if ((s.equalsIgnoreCase("ipd")) || (s.equalsIgnoreCase("jipd")))
      {
        if (ipdTried == 0)
        {
          // The jas7 text is used when the status call answers true and jas8 otherwise, the same
          // pattern as for every service below.
          if (ipdStatus(null))                            // ipd service is up
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas7")).append(": IP Discovery").toString();
          }
          else                                            // ipd service is down
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas8")).append(": IP Discovery").toString();
          }

          ipdTried = 1;
        }
      }
      else if ((s.equalsIgnoreCase("snmp")) || (s.equalsIgnoreCase("jsnmp")))
      {
        if (snmpTried == 0)
        {
          if (snmpStatus(null))
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas7")).append(": SNMPSRVC").toString();
          }
          else
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas8")).append(": SNMPSRVC").toString();
          }

          snmpTried = 1;
        }
      }
      else if ((s.equalsIgnoreCase("mibbrowser")) || (s.equalsIgnoreCase("jmibbrowser")))
      {
        if (mibTried == 0)
        {
          if (mibServicesStatus(null))
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas7")).append(": MIBSRVC").toString();
          }
          else
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas8")).append(": MIBSRVC").toString();
          }

          mibTried = 1;
        }
      }
      else if ((s.equalsIgnoreCase("poller")) || (s.equalsIgnoreCase("jpoller")))
      {
        if (pollTried == 0)
        {
          if (pollerStatus(null))
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas7")).append(": POLLSRVC").toString();
          }
          else
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas8")).append(": POLLSRVC").toString();
          }

          pollTried = 1;
        }
      }
      else if ((!s.equalsIgnoreCase("") && (!s.equalsIgnoreCase("JasStatus"))))
      {
        // An unknown word gets the jas18 text with a ": " separator; "JasStatus" itself is
        // skipped.
        rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas18")).append(": ").append(s).toString();
      }

    } // end of for

    // The whole report is logged as one entry before it is returned.
    log(rc);
  return(rc);
}

/*****************************************************************************************************/
/*                                          jasStop(inString)                                           */
/*                                                                                                   */
/*   String can be anything, but its the way that the service are stopped.                           */
/*                                                                                                   */
/*****************************************************************************************************/
public String jasStop(String inString)
{
  StringTokenizer       st              = new StringTokenizer(inString);
  int                   k               = st.countTokens();
  String                rc              = "";
  int                   snmpTried       = 0;
  int                   mibTried        = 0;
  int                   pollTried       = 0;
  int                   ipdTried        = 0;


    for (int j=0; j<k; j++)
    {
      String  s  = st.nextToken();
                s=s.trim();
// check to see what we've got here

      if ((s.equalsIgnoreCase("ipd")) || (s.equalsIgnoreCase("jipd")))
      {
        // IP Discovery is stopped only when its status is true, and ipdStop can pause ten seconds.
        if (ipdTried == 0)
        {
          if (ipdStatus(null))
          {
            // The message follows ipdStop's return value, which is the status read after the
            // shutdown request.
            if (ipdStop())
            {
              rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas3")).append(": IP Discovery").toString();
            }
            else
            {
              rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas4")).append(": IP Discovery").toString();
            }
          }
          else
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas2")).append(": IP Discovery").toString();
          }

          ipdTried = 1;
        }
      }
      else if ((s.equalsIgnoreCase("snmp")) || (s.equalsIgnoreCase("jsnmp"))
            || (s.equalsIgnoreCase("mibbrowser")) || (s.equalsIgnoreCase("jmibbrowser")))
      {
        // snmp and the mib browser are stopped together, snmp first
        if (snmpTried == 0)
        {
          // SNMP is stopped before the MIB services, the reverse of the order jasStart brings them
          // up.
          if (snmpStatus(null))                       // snmp is running, so stop it
          {
            if (snmpStop())
            {
              rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas3")).append(": SNMPSRVC").toString();
            }
            else
            {
              rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas4")).append(": SNMPSRVC").toString();
            }
          }
          else                                // not running
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas2")).append(": SNMPSRVC").toString();
          }

          snmpTried = 1;
        }

        // This runs in the same branch as SNMP, so naming any one of the four aliases stops both
        // services.
        if (mibTried == 0)
        {
          if (mibServicesStatus(null))
          {
            if (mibServicesStop())
            {
              rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas3")).append(": MIBSRVC").toString();
            }
            else
            {
              rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas4")).append(": MIBSRVC").toString();
            }
          }
          else
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas2")).append(": MIBSRVC").toString();
          }

          mibTried = 1;
        }
      }
      else if((s.equalsIgnoreCase("poller")) || (s.equalsIgnoreCase("jpoller")))
      {
        if (pollTried == 0)
        {
          if (pollerStatus(null))
          {
            if (pollerStop())
            {
              rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas3")).append(": POLLSRVC").toString();
            }
            else
            {
              rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas4")).append(": POLLSRVC").toString();
            }
          }
          else
          {
            rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas2")).append(": POLLSRVC").toString();
          }

          pollTried = 1;
        }
      }
      else if (((!s.equalsIgnoreCase("")) && (!s.equalsIgnoreCase("JasStop"))))
      {
        // An unknown word gets the jas9 text; "JasStop" itself is skipped.
        rc = new StringBuffer(rc).append("\n").append(bundle.getString("jas9")).append(": ").append(s).toString();
      }

    } // end of for

    log(rc);

  return(rc);
}

/*****************************************************************************************************/
/*                                          log                                                      */
/*                                                                                                   */
/* Write a time stamped line to the message file.                                                    */
/*                                                                                                   */
/*****************************************************************************************************/
private void log(String outString)
{
  Date                  date        = new java.util.Date();
  // Short date and time style in the default locale, computed before the null check.
  DateFormat            df          = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
  String                logTime     = df.format(date);

  // A missing writer, as on the constructor's already-running path or after both opens failed,
  // turns logging off and drops the line.
  if (jasMessageFile == null){logging = false; return;}

    try
    {
                        // Timestamp and message are written with no separator. jasStart, jasStop
                        // and jasStatus replies begin with "\n", so their entries start on the
                        // line after the timestamp.
                        jasMessageFile.write(logTime);
                        jasMessageFile.write(outString);
                        jasMessageFile.write("\n\r");
                        // Flushing each entry keeps the file current even though shutdown leaves
                        // via System.exit.
                        jasMessageFile.flush();
    }
    catch (Exception e)
    {
                        // If writing fails, the entry goes to the console with the jas22 text
                        // instead.
                        System.out.println(logTime + outString);
                        System.out.println(bundle.getString("jas22"));
                        System.out.println(e);
    }
}

/*****************************************************************************************************/
/*                                          Main                                                     */
/*                                                                                                   */
/* Start up the server application.                                                                  */
/*                                                                                                   */
/*****************************************************************************************************/
public static void main (String[] args)
{
  Jas                      jas;

    // Any exception from construction ends up printed here and main returns, such as a
    // NumberFormatException from a non-numeric -p value or a missing config port.
    try {
  // create an instance of myself
        jas = new Jas("JasService", jasMessageFileName, args);

        // When another server answered, the constructor has already run the start words, and main
        // ends here. Otherwise rebind replaces any stale JasService entry and runAlong blocks on
        // standard input.
        if (!alreadyStarted)
        {
  // bind it to the regsitry
                  registry.rebind("JasService", jas);

  // run along
                  jas.runAlong();
        }
    }
    catch (Exception e)
    {
                    System.out.println(e);
    }
}

/*****************************************************************************************************/
/*                                          mibServicesStart                                         */
/*                                                                                                   */
/* start the mibBrowser                                                                              */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean mibServicesStart()
{
boolean               rc          = false;
int                    n           = 0;
MibInterface          m           = null;

    // If the status already answers true, nothing is launched and true is returned.
    rc = mibServicesStatus(m);

    if (!rc)                      // don't bother trying this if we're already started
    {
      try
      {
        System.out.println("debug MIBSRVC info");
        // Runtime.exec(String) splits the command at whitespace, so arguments containing spaces
        // are not kept together. A null command, from a missing mibstart key, throws and is
        // printed below with rc still false.
        Process              proc         = Runtime.getRuntime().exec(mibServicesString);
        BufferedReader       in           = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        BufferedReader       inerr        = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            // the child's output is not read, so close the streams

         in.close();
         inerr.close();


        // rc is set true before waiting, so if the first sleep is interrupted the method reports
        // success without a status check.
        rc = true;

        try
        {
          Thread                      t         = new Thread();
                                      // The first check comes after 5 seconds, then up to 100 more
                                      // at 5 second intervals, about 505 seconds in all, stopping
                                      // as soon as the status answers true.
                                      Thread.sleep(5000);
                                      rc        = mibServicesStatus(m);
                                      n         = 0;
          while ((n <100) && (!rc))
          {
                                      Thread.sleep(5000);
                                      rc        = mibServicesStatus(m);
                                      n         = n + 1;
          }

                                      // An extra 20 second pause follows the loop whether or not
                                      // the service came up, so a full timeout costs about 525
                                      // seconds.
                                      Thread.sleep(20000);

        }
        catch(Exception iignore)
        {
        }
      }
      catch (Exception e)
      {
                      System.out.println(e);
      }
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          mibServicesStatus                                        */
/*                                                                                                   */
/* return info about the state of the mibBrowser					                                     */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean mibServicesStatus(MibInterface m)
{
boolean               rc          = false;
int                   n           = 0;
    try
    {
        m       = (MibInterface)LocateRegistry.getRegistry(mibHost, mibPort).lookup("SMI MIB Metadata");
        rc      = ((MibInterface)m).status();
    }
    catch (Exception e)
    {
        // Every failure, whether no registry, an unbound name or a remote error, reads as "not
        // running".
        rc      = false;
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          mibServicesStop                                          */
/*                                                                                                   */
/*   shut down the mib services and return their status afterwards                                  */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean mibServicesStop()
{
boolean                 rc      = false;
MibInterface            m       = null;
int                    n       = 0;

    // Only a service that answers true gets a shutdown request; otherwise false comes back at
    // once.
    rc      = mibServicesStatus(m);

    if (rc)
    {
      try
      {
        m       = (MibInterface)LocateRegistry.getRegistry(mibHost, mibPort).lookup("SMI MIB Metadata");
                  // Unlike ipdStop, there is no pause between shutdown and the recheck, so the
                  // result is the status right after the call returns; true means it still
                  // answered.
                  m.shutdown();

        try
        {
          rc = mibServicesStatus(m);                              // check whether it is still up
        }
        catch (Exception e)
        {
                  e.printStackTrace();
        }
      }
      catch (Exception e)
      {
        // A failed lookup or shutdown call yields false.
        rc              = false;
      }
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          parseArgs                                                */
/*                                                                                                   */
/* Parse the user input.                                                                             */
/*                                                                                                   */
/*****************************************************************************************************/
private void parseArgsString(String[] args)
{
      // This is called twice by the constructor, so anything it sets must be safe to set again;
      // startStuff is reset between the calls for that reason.
      int   length    = args.length;

      for (int i=0; i<length; i++)
      {
// check to see what we've got here
        if (args[i].equalsIgnoreCase("-p"))       // we've got a port designation
        {
            // The if guards only the assignment; i++ runs either way, so a trailing "-p" simply
            // ends the loop. parseInt throws on a non-numeric value, and the exception leaves the
            // constructor.
            if ((i+1) <  length)
                        jasPort  = Integer.parseInt(args[i+1]);
                        i++;                        // chew up the number
        }
        else if (args[i].equalsIgnoreCase("-h"))
        {
            // -h replaces the host used in the JasService URL, both for the running-server check
            // and for nothing else here.
            if ((i+1) <  length)
                        jasHostname = args[i+1];
                        i++;                        // get the hostname and chew it up
        }
        else if (args[i].equalsIgnoreCase("-f"))
        {
          // -f matters only in the first pass; the second pass sets fileName again after the file
          // has already been read.
          if ((i+1) <  length)
                    fileName = args[i+1];
                    i++;
        }
        else
        {
                      // Every other word, including unknown flags, is appended to startStuff with
                      // a leading space.
                      startStuff = new StringBuffer(startStuff).append(" ").toString();
                      startStuff = new StringBuffer(startStuff).append(args[i]).toString();
        }
      }
}

/*****************************************************************************************************/
/*                                          parseInputFile                                           */
/*                                                                                                   */
/*                                                                                                   */
/*****************************************************************************************************/
private void parseInputFile(String fileName)
{
    String            hostname      = "";
    String            address       = "";
    // These defaults are used only when both the main file and the sample file fail.
    String            snmpDefault   = new String("java -mx32M com.syrerio.net.snmpcli.SnmpCliService");
    String            mibDefault    = new String("java -mx32M ibm.nways.jdm.mib.MibService /etc/netview/nv390mibs.def");
    String            jdmDefault    = new String("java -mx32M -DPropertyFile=/var/netview/properties/JdmServerProperties.txt ibm.nways.jdm.JdmServerImpl");
    String            portDefault   = "2099";

                  // set this in case we don't have a clue about what to do.
                  // have a default string, but otherwise, try and get some info from the hostname
                  try
                  {
                    // The local address becomes the host for every service in the last fallback.
                    // If the lookup throws, the stack trace is printed and loading continues.
                    InetAddress addressObj      = InetAddress.getLocalHost();
                                address         = addressObj.getHostAddress();
                                hostname        = addressObj.getHostName();
                  }
                  catch (Exception e)
                  {
                                  e.printStackTrace();
                  }
    try
    {
        Properties          props                   = new Properties();

        // fileName here is the parameter, which shadows the static field of the same name.
        FileInputStream     fis                     = new FileInputStream(fileName);
                            // The finally closes the stream even when load throws.
                            try { props.load(fis); } finally { fis.close(); }
                            jasMessageFileName      = props.getProperty("jaslog");
                            // A missing port key makes Integer.parseInt(null) throw
                            // NumberFormatException, which abandons this file for the sample file.
                            // Assignments already made stay in place, and missing string keys
                            // simply become null.
                            jasPort                 = Integer.parseInt(props.getProperty("jasport"));
                            jasHostname             = props.getProperty("jashostname");

                            // This branch never reads ipdstart; only the sample-file branch does.
                            ipDiscoveryPort         = Integer.parseInt(props.getProperty("ipdport"));
                            ipDiscoveryHost         = props.getProperty("ipdhost");
                            snmpString              = props.getProperty("snmpstart");
                            snmpPort                = Integer.parseInt(props.getProperty("snmpport"));
                            snmpHost                = props.getProperty("snmphost");
                            mibServicesString       = props.getProperty("mibstart");
                            mibPort                 = Integer.parseInt(props.getProperty("mibport"));
                            mibHost                 = props.getProperty("mibhost");
                            jdmServicesString       = props.getProperty("pollingstart");
                            jdmPort                 = Integer.parseInt(props.getProperty("pollingport"));
                            jdmHost                 = props.getProperty("pollinghostname");
    }
    catch (Exception e)
    {
                          System.out.println(e);

      try
      {
                    String        s             = new String(bundle.getString("jas25"));
                                  System.out.println(s);

          Properties          props2                       = new Properties();

          // The sample file is read with the same keys plus ipdstart, and the same
          // NumberFormatException rule applies to its port keys.
          FileInputStream     fis2                         = new FileInputStream(sampleConf);
                              try { props2.load(fis2); } finally { fis2.close(); }

                              jasMessageFileName            = props2.getProperty("jaslog");
                              jasPort                       = Integer.parseInt(props2.getProperty("jasport"));
                              jasHostname                   = props2.getProperty("jashostname");
                              ipDiscoveryString             = props2.getProperty("ipdstart");
                              ipDiscoveryPort               = Integer.parseInt(props2.getProperty("ipdport"));
                              ipDiscoveryHost               = props2.getProperty("ipdhost");
                              snmpString                    = props2.getProperty("snmpstart");
                              snmpPort                      = Integer.parseInt(props2.getProperty("snmpport"));
                              snmpHost                      = props2.getProperty("snmphost");
                              mibServicesString             = props2.getProperty("mibstart");
                              mibPort                       = Integer.parseInt(props2.getProperty("mibport"));
                              mibHost                       = props2.getProperty("mibhost");
                              jdmServicesString             = props2.getProperty("pollingstart");
                              jdmPort                       = Integer.parseInt(props2.getProperty("pollingport"));
                              jdmHost                       = props2.getProperty("pollinghostname");
      }
      catch (Exception iignore)
      {
                              String        s = new String(bundle.getString("jas25"));
                              System.out.println(s);
                              System.out.println(iignore);

              // fall back to the built-in defaults.  note that there's no error checking here.
                              jasMessageFileName            = jasMessageFileName;
                              // In this branch every port becomes 2099 and every host becomes the
                              // local address found above.
                              jasPort                       = Integer.parseInt(portDefault);
                              jasHostname                   = address;

                              ipDiscoveryPort               = Integer.parseInt(portDefault);
                              ipDiscoveryHost               = address;
                              snmpString                    = snmpDefault;
                              snmpPort                      = Integer.parseInt(portDefault);
                              snmpHost                      = address;
                              mibServicesString             = mibDefault;
                              mibPort                       = Integer.parseInt(portDefault);
                              mibHost                       = address;
                              jdmServicesString             = jdmDefault;
                              jdmPort                       = Integer.parseInt(portDefault);
                              jdmHost                       = address;
      }
    }
}

/*****************************************************************************************************/
/*                                          pollerStart                                                   */
/*                                                                                                   */
/* startup the poller.  if the poller is alaready active, check status and return that instead of    */
/* fail.                                                                                             */
/*                                                 */
/*****************************************************************************************************/
private boolean pollerStart()
{
boolean               rc          = false;
int                   n           = 0;
JdmServer              jdm         = null;

    // A poller that already answers is left alone and true is returned.
    rc = pollerStatus(jdm);

    if (!rc)                      // dont' bother trying this again if the service has not been stopped
    {
       try
       {
          System.out.println("debug from POLLSRVC");
          // Same exec handling as the MIB start: the command is split at whitespace and its output
          // streams are closed unread.
          Process               proc          = Runtime.getRuntime().exec(jdmServicesString);
          BufferedReader        in            = new BufferedReader(new InputStreamReader(proc.getInputStream()));
          BufferedReader        inerr         = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            // the child's output is not read, so close the streams

             in.close();
             inerr.close();
             // Setting rc true before the wait means an interrupted first sleep reports success
             // without a status check.
             rc = true;

          try
          {
            Thread                    t           = new Thread();
                                      // Polls every 5 seconds, for about 505 seconds at most, with
                                      // no extra pause afterwards, unlike the MIB start.
                                      Thread.sleep(5000);
                                      rc          = pollerStatus(jdm);
                                      n           = 0;

            while ((n <100) && (!rc))
            {
                                      Thread.sleep(5000);
                                      rc          = pollerStatus(jdm);
                                      n           = n + 1;
            }
          }
          catch(Exception iignore)
          {
            iignore.printStackTrace();
          }
       }
       catch (Exception e)
       {
          e.printStackTrace();
       }
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          pollerStatus                                             */
/*                                                                                                   */
/* return info about the state of the poller service                                                 */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean pollerStatus(JdmServer jdm)
{
boolean               rc          = false;
int                   n           = 0;

    String                jdmURL      = new StringBuffer("rmi://").append(jdmHost).append(":").append(jdmPort).append("/").append("JdmServer").toString();

    try
    {
        jdm     = (JdmServer)Naming.lookup(jdmURL);
        rc      = ((JdmServer)jdm).status();
    }
    catch (Exception e)
    {
        // Any lookup or remote failure reads as "not running".
        rc      = false;
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          pollerStop                                                   */
/*                                                                                                   */
/*   shut down the poller and return its status afterwards                                           */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean pollerStop()
{
  boolean       rc      = false;
  JdmServer      jdm     = null;
  int           n       = 0;
  String        jdmURL  = null;

      // Only a poller that answers true gets a shutdown request.
      rc        = pollerStatus(jdm);

      if (rc)
      {
        jdmURL  = new StringBuffer("rmi://").append(jdmHost).append(":").append(jdmPort).append("/").append("JdmServer").toString();

      try
        {
          jdm     = (JdmServer)Naming.lookup(jdmURL);
                    // There is no pause before the recheck, so true means the poller still
                    // answered right after the shutdown call.
                    jdm.shutdown();

      try
      {
        rc = pollerStatus(jdm);                              // check whether it is still up
      }
      catch (Exception e)
      {
                  e.printStackTrace();
      }
      }
      catch (Exception e)
      {
              rc        = false;
      }
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          runAlong                                                 */
/*                                                                                                   */
/* do stuff.                                                                                         */
/*                                                                                                   */
/*****************************************************************************************************/
private void runAlong()
{
  String       inputString          = "";   // to hold off of System.in
  String       outputString         = "";
  StringBuffer jgb                  = new StringBuffer();

  try
  {
            int  c;
            // Reads one byte at a time and turns each byte straight into a char, so multi-byte
            // characters arrive split. The loop ends at end of input, or when keepGoing is false
            // once the next byte arrives.
            while ((c = System.in.read()) != -1 && keepGoing)
            {
              char ch = (char) c;
              // Either line-end character dispatches the line, so a "\r\n" pair sends the line and
              // then an empty string, which doCommand ignores because it has no tokens.
              if (ch == '\n' || ch == '\r')
              {
                inputString = jgb.toString();
                inputString.trim();

                // Commands run on this thread, so a start that polls for minutes blocks console
                // input until it finishes.
                doCommand(inputString);
                jgb     = new StringBuffer();
              }
              else
              {
                jgb.append(ch);
              }
            }

  }// end of try
  catch (IOException e)
  {
                // An I/O error on standard input ends the loop and this method, after logging and
                // printing the jas21 text.
                outputString = new String(bundle.getString("jas21"));
                log(outputString);
                System.out.println(outputString);
                System.out.println(e);
  }
}

/*****************************************************************************************************/
/*                                          snmpStart                                                */
/*                                                                                                   */
/* start the snmp services up and check it out                                                       */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean snmpStart()
{
  boolean               rc        = false;
  int                   n         = 0;
  SnmpCliInterface       sc        = null;

      // An SNMP service that already answers is left alone, and true is returned.
      rc        = snmpStatus(sc);

      if (!rc)
      {
        try
        {
              // The launched command comes from snmpstart or the built-in default; exec splits it
              // at whitespace.
              System.out.println("debug SNMPSRVC info");

              // pass in the snmp startupstring

            Process              proc         = Runtime.getRuntime().exec(snmpString);
            BufferedReader       in           = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            BufferedReader       inerr        = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            // the child's output is not read, so close the streams

            in.close();
            inerr.close();

            try
            {
              Thread                    t           = new Thread();
                                        // Unlike pollerStart, rc is not set true beforehand, so an
                                        // interrupted wait yields false unless a check has already
                                        // answered true.
                                        Thread.sleep(5000);
                                        // Polls every 5 seconds for about 505 seconds at most,
                                        // stopping as soon as the service answers.
                                        rc          = snmpStatus(sc);
                                        n           = 0;

              while ((n <100) && (!rc))
              {
                                        Thread.sleep(5000);
                                        rc          = snmpStatus(sc);
                                        n           = n + 1;
              }
            }
            catch(Exception iignore)
            {
              iignore.printStackTrace();
            }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }

    return(rc);
}

/*****************************************************************************************************/
/*                                          snmpStatus                                               */
/*                                                                                                   */
/* return info about the state of the snmp service                                                   */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean snmpStatus(SnmpCliInterface sc)
{
  boolean               rc          = false;
  int                   n           = 0;
  String                snmpURL     = new StringBuffer("rmi://").append(snmpHost).append(":").append(snmpPort).append("/").append("SnmpCliService").toString();

      try
      {
        sc          = (SnmpCliInterface)Naming.lookup(snmpURL);
        rc          = ((SnmpCliInterface)sc).status();
      }
      catch (Exception e)
      {
        // Any lookup or remote failure reads as "not running".
        rc          = false;
      }

    return(rc);
}

/*****************************************************************************************************/
/*                                          snmpstop                                                 */
/*                                                                                                   */
/*   shut down the snmp services and return their status afterwards                                  */
/*                                                                                                   */
/*****************************************************************************************************/
private boolean snmpStop()
{
  boolean               rc          = false;
  SnmpCliInterface       sc          = null;
  int                   n           = 0;
  String                snmpURL     = null;

      // Only a running SNMP service gets a shutdown request; otherwise false is returned at once.
      rc        = snmpStatus(sc);

    if (rc)
    {
        snmpURL = new StringBuffer("rmi://").append(snmpHost).append(":").append(snmpPort).append("/").append("SnmpCliService").toString();;

      try
      {
          sc      = (SnmpCliInterface)Naming.lookup(snmpURL);
                    // There is no pause before the recheck, so the result is the status right
                    // after shutdown returns; true means it still answered.
                    sc.shutdown();

          try
          {
            rc = snmpStatus(sc);  // check whether it is still up
          }
          catch (Exception e)
          {
                    e.printStackTrace();
          }
        }
        catch (Exception e)
        {
                rc = false;            // if we get an exception here, assume it didn't stop
        }
    }

    return(rc);
}

}
