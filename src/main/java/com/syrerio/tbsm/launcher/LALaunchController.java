package com.syrerio.tbsm.launcher;

import com.syrerio.tbsm.launcher.launchers.LAAbstractLauncher;
import com.syrerio.tbsm.launcher.launchers.LADefaultLauncher;
import com.syrerio.tbsm.launcher.launchers.LAHTTPBasedLauncher;
import com.syrerio.tbsm.launcher.launchers.LASocketBasedLauncher;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * This class is in charge of launching the apps. It interacts with the 
 * invoker to get the data out necessary data out of the Launch Table and
 * other settings. It sorts out what type of launcher is required and then 
 * calls on that launcher to do to specifics of lauching.
 * 
 */
public final class LALaunchController
{
    public static boolean debug = false;

    /**
     * Fields
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software\n5698-PFW\n(C)Copyright by Example Software, a Sample Holdings subsidiary 2000.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Sample Holdings.";
    private LAContext context_;
    private LALaunchTable table_;
    private String ltdPath_;
    private List ltDefs_;

    static
    {
        // Any value turns this on, even an empty one, because only the presence of the property
        // counts. It is read once, when the class loads.
        debug = System.getProperties().containsKey("debug");
    }

   /**
    * Constructor, will try to locate and retrieve the Launch Target Definition based on a file.
    * 
    * @param ltdPath path of the Launch Definition Table file.
    * 
    * @throw IOException
    * @throw FileNotFoundException
    */
    public LALaunchController(String ltdPath) throws FileNotFoundException, IOException
    {
        ltdPath_ = ltdPath;


        // The path is stored before this check, so the field can hold null when the exception is
        // thrown.
        if (ltdPath_ == null)
        {
            throw new IllegalArgumentException("null launch definition file path");
        }

        // The table closes this stream once it has read it.
        FileInputStream fis = new FileInputStream(ltdPath);
        table_ = new LALaunchTable(fis);
    }

   /**
    * Constructor, will try to retrieve the Launch Target Definition based on a stream.
    * 
    * @param InputStream raw data stream of launch table
    * 
    * @throw IOException
    */
    public LALaunchController(InputStream fis) throws IOException
    {
        if (fis == null)
        {
            throw new IllegalArgumentException("null input stream");
        }

        table_ = new LALaunchTable(fis);
    }


   /**
    * Constructor based on a LALaunchTable object.
    * 
    * @param LALaunchTable
    */
    public LALaunchController(LALaunchTable table)
    {
        if (table == null)
        {
            throw new IllegalArgumentException("null launch table");
        }

        table_ = table;
    }

   /**
    * Builds a map of attributes from the arguments given in the "name=value" form.
    * 
    * @param args
    * @return
    */
    private static Map createAttrMap(String[] args)
    {
        HashMap map = new HashMap();

        for (int i = 0; i < args.length; i++)
        {
            String s = args[i];
            // The split is at the first '='. "a=b=c" gives "a" and "b=c". "a=" gives "a" with an
            // empty value, and "=b" gives an empty name.
            final int index = s.indexOf('=');
            if (index == -1 || index == s.length())
            {
                continue;
            }

            map.put(s.substring(0, index), s.substring(index + 1));
        }

        return map;
    }

   /**
    * Sets up the context for launching
    * 
    * @param target
    * @param attrs
    * @throws LATargetNameNotFoundException
    */
    private void createContext(String target, Map attrs, String entryName, String password) throws LATargetNameNotFoundException
    {
        // If the target is unknown, this throws before context_ is assigned, so any earlier
        // context stays in place.
        LALaunchTargetDef targetDef = table_.getLaunchTargetDef(target);
        context_ = new LAContext(attrs, targetDef, entryName, password);
    }

   /**
    * Returns <code>true</code> if the target identifier exists in the Launch Table.
    * 
    * @param target
    * @return
    */
    public boolean exists(String target)
    {
        boolean toReturn = false;

        try
        {
            // The lookup throws for an unknown name instead of returning null, so the catch below
            // is what yields false.
            toReturn = table_.getLaunchTargetDef(target) != null;
        }
        catch (LATargetNameNotFoundException e)
        {
            // Do nothing.
        }

        return toReturn;
    }

   /**
    * Tries to find a valid launcher by querying the context.
    * 
    * @return
    * @throws LALaunchException
    */
    private LALauncher getLauncher() throws LALaunchException
    {
        final String launchType = context_.getLauncherType();
        // The built-in names are tried first. Only when none matches is the type taken as a class
        // name.
        LALauncher launcher = getLauncher(launchType);

        if (launcher == null)
        {
            launcher = loadLauncher(launchType);
        }

        if (launcher == null)
        {
            throw new LALaunchException("Invalid launch type: " + launchType);
        }

        return launcher;
    }

   /**
    * Returns one of the built in launchers types
    * 
    * @param type
    * @return
    */
    private LALauncher getLauncher(String type)
    {
        LAAbstractLauncher toReturn = null;
        // Names are compared ignoring case, so "cmdline" and "http" also match.
        if (type.equalsIgnoreCase("CmdLine"))
        {
            toReturn = new LADefaultLauncher();
        }
        else if (type.equalsIgnoreCase("Sockets"))
        {
            toReturn = new LASocketBasedLauncher();
        }
        else if (type.equalsIgnoreCase("HTTP"))
        {
            toReturn = new LAHTTPBasedLauncher();
        }

        return toReturn;
    }

   /**
    * Retrieves the port numbers defined for the target in the launch table
    * read from the given input stream. Returns an empty array if they
    * can't be determined.
    * 
    * @param fis
    * @param target
    * @return
    */
    public static int[] getPorts(InputStream fis, final String target)
    {
        int[] i = null;

        try
        {
            LALaunchController lc = new LALaunchController(fis);
            // Any failure leaves the result null, and it becomes an empty array: an unreadable
            // stream, a bad row or an unknown target. Callers cannot tell these cases apart.
            i = lc.getPorts(target);
        }
        catch (Exception e)
        {
            // Return empty array
        }

        if (i == null)
        {
            i = new int[0];
        }

        return i;
    }

   /**
    * Retrieves the port numbers defined for the target in the launch table.
    * Returns an empty array if the target is unknown.
    * 
    * @param target
    * @return
    */
    public int[] getPorts(String target)
    {
        int[] i = null;

        try
        {
            LALaunchTargetDef targetDef = table_.getLaunchTargetDef(target);
            i = targetDef.getPorts();
        }
        catch (LATargetNameNotFoundException e)
        {
            // Return empty array
        }

        if (i == null)
        {
            i = new int[0];
        }

        return i;
    }

   /**
    * Instantiates the correct launcher and delegates to it the launch 
    * operation. Returns the return code from launcher.
    * 
    * @return
    * @throws LALaunchException
    */
    private int launch() throws LALaunchException
    {
        LALauncher launcher = getLauncher();

        return launcher.launch(context_);
    }

   /**
    * Retrieves the data associated with the app the user wants to lauch from the launch table.
    * And then creates a launcher appropriate for lauching the app.
    * 
    * @param target   - the app we want to lauch
    * @param map      - arguments needed by the app.
    * @return  the return code of the launcher.
    * 
    * @throw LALaunchException
    */
    public int launch(String target, Map map) throws LATargetNameNotFoundException, LAStartAppException, LALaunchException
    {
        // The user entry and the password are passed as null.
        return launch(target, map, null, null);
    }

   /**
    * Locates the Launch Definition file and retreives the data associated with the app the user wants to lauch.
    * And then creates a launcher appropriate for lauching the app.
    * 
    * @param target   - the app we want to lauch
    * @param map      - arguments for app
    * @param fileName - ldt file path
    * @return  the return code of the launcher.
    * 
    * @throw LALaunchException
    * @throw IOException
    */
    public static int launch(String target, Map map, String fileName) throws LATargetNameNotFoundException, LAStartAppException, LALaunchException, IOException
    {
        return launch(target, map, fileName, null, null);
    }

   /**
    * Retrieves the data associated with the app the user wants to lauch from the launch table.
    * And then creates a launcher appropriate for lauching the app.
    * 
    * @param target   - the app we want to lauch
    * @param map      - arguments for app
    * @return  the return code of the launcher.
    * 
    * @throw LALaunchException
    */
    public int launch(String target, Map map, String entry, String password) throws LATargetNameNotFoundException, LAStartAppException, LALaunchException
    {
        // A null target is rejected before the table is searched.
        if (target == null)
        {
            throw new IllegalArgumentException("null target name");
        }


        createContext(target, map, entry, password);

        if (debug)
        {
            System.out.println(context_.toString());
        }

        return launch();
    }

   /**
    * Locates the Launch Definition file and retreives the data associated with the app the user wants to lauch.
    * And then creates a launcher appropriate for lauching the app.
    * 
    * @param target   - the app we want to lauch
    * @param map      - arguments for app
    * @param fileName - ldt file path
    * @return  the return code of the launcher.
    * 
    * @throw LALaunchException
    * @throw IOException
    */
    public static int launch(String target, Map map, String fileName, String entry, String password) throws LATargetNameNotFoundException, LAStartAppException, LALaunchException, IOException
    {
        // The file is read again on every call to this method.
        LALaunchController lc = new LALaunchController(fileName);

        return lc.launch(target, map, entry, password);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Launcher loading

    static Class launcherBaseClass = null;

   /**
    * Tries to load the specified class
    * 
    * @param name  The fully qualified name of the class to load up.
    * @return  LALauncher      A launcher object, or null if it can't be loaded.
    */
    private LALauncher loadLauncher(final String name)
    {
        LALauncher launcher = null;

        try
        {
            Class launcherClass = Class.forName(name);
            // The base class is loaded on first use and then cached in the static field.
            Class thisBaseClass = launcherBaseClass == null ? (launcherBaseClass = loadClass("com.syrerio.tbsm.launcher.LALauncher")) : launcherBaseClass;

            // Only classes that implement LALauncher are instantiated, and they need an accessible
            // no-argument constructor. Any failure returns null, and getLauncher then reports an
            // invalid launch type.
            if (thisBaseClass.isAssignableFrom(launcherClass))
                launcher = (LALauncher)launcherClass.newInstance();
        }
        catch (Exception e)
        {
            // Hmmm. Didn't work.
        }

        return launcher;
    }

    //////////////////////////////////////////////////////////////////////////////
    public static void main(String[] args)
    {
        final LAArguments cmdLine = new LAArguments(args);
        final Map switchMap = cmdLine.getSwitchMap();
        final Map attrMap = cmdLine.getAttrMap();

        // Each missing switch leaves its value null. A missing -target makes the launch throw
        // IllegalArgumentException, which is printed below.
        final String target = (String)switchMap.get(LAArguments.targetSwitch);
        final String fileName = (String)switchMap.get(LAArguments.fileSwitch);
        final String entry = (String)switchMap.get(LAArguments.userSwitch);
        final String password = (String)switchMap.get(LAArguments.passwordSwitch);

        // rc is set to 1 if launch throws, so the exit code is non-zero in that case.
        int rc = 0;

        try
        {
            rc = LALaunchController.launch(target, attrMap, fileName, entry, password);
        }
        catch (LALaunchException e)
        {
            rc = 1;
            e.printStackTrace();
            // The wrapped cause is printed as well, since the outer trace alone may not show it.
            if (e.getBaseException() != null)
                e.getBaseException().printStackTrace();
        }
        catch (Exception e)
        {
            rc = 1;
            e.printStackTrace();
        }

        System.exit(rc);
    }

    /**
     * Load up the class given it's name, not very graceful if it fails.
     *
     * @param className  The name of the class do load
     */
    static Class loadClass(String className)
    {
        Class clz = null;

        try
        {
            clz = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // NoClassDefFoundError is an Error, so it passes through catch (Exception) blocks such
            // as the one in loadLauncher.
            throw new NoClassDefFoundError (e.getMessage());
        }

        return clz;
    }
}
