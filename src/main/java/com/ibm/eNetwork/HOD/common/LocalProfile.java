/*
 * Keeps a list of configurations as .cf files in HODData/<dirName>, under the working directory
 * for a local environment or the home directory otherwise, with a matching HODData path on the web
 * server. setState computes a state: one per missing directory plus one if the stored information
 * version differs, and sets it to -1 when a path isn't a directory. read uses the local files only
 * when the state is 0 and otherwise fetches numbered files from the server; write replaces the
 * local files and version.txt. The state is computed only from setDirectory, so a write doesn't
 * change where a later read looks.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileConfig;
import com.ibm.eNetwork.HODUtil.services.config.client.ProfileInterface;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import netscape.security.PrivilegeManager;

public class LocalProfile implements ProfileInterface, FilenameFilter
{
   public static final String INFO_VERSION = "InformationVersion";

   /**
    * create says whether missing directories are made; a parameter that doesn't parse as an
    * integer leaves infoVersion at 0.
    */
   public LocalProfile(Environment env, String dirName, boolean create)
   {
      this.env = env;
      setInfoVersion(env.getParameter(INFO_VERSION));
      writeVersionFile = true;

      try
      {
         PrivilegeManager.enablePrivilege("UniversalPropertyRead");
         PolicyEngine.assertPermission(PermissionID.PROPERTY);
      }
      catch (Exception e)
      {
      }

      if (env.isLocal())
         localDirectory = System.getProperty("user.dir");
      else
         localDirectory = System.getProperty("user.home");

      // For example home /home/u and dirName x give /home/u/HODData/x where the separator is /.
      localDirectory += File.separator + "HODData" + File.separator + dirName;
      remoteDirectory = "HODData" + env.URLSeparator() + dirName;

      setDirectory(localDirectory, remoteDirectory, dirName, create);
   }


   public void setInfoVersion(String version)
   {
      try
      {
         Integer value = new Integer(version);
         infoVersion = value.intValue();
      }
      catch (NumberFormatException e)
      {
      }
   }


   public int getInfoVersion()
   {
      return infoVersion;
   }


   /**
    * newLocalDir must contain the separator followed by backupDir, whose last occurrence marks the
    * child directory; otherwise lastIndexOf gives -1 and the substring in setState throws.
    */
   public void setDirectory(String newLocalDir, String newRemoteDir, String backupDir, boolean create)
   {
      localDirectory = newLocalDir;
      remoteDirectory = newRemoteDir;
      configDirectory = backupDir;
      createDirectory = create;
      setState();

      if (env.isDebug(16384L))
      {
         System.out.println("Local Directory = " + localDirectory);
         System.out.println("Remote Directory = " + remoteDirectory);
      }
   }


   private void setState()
   {
      try
      {
         PrivilegeManager.enablePrivilege("UniversalFileAccess");
         PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch (Exception e)
      {
      }
      // Missing directories count even when create makes them, so a first run reads from the
      // server.
      state = 0;

      // With localDirectory /home/u/HODData/x and configDirectory x, dir becomes /home/u/HODData.
      int i = localDirectory.lastIndexOf(File.separator + configDirectory);
      File dir = new File(localDirectory.substring(0, i));
      if (!dir.exists())
      {
         if (createDirectory)
         {
            if (env.isDebug(16384L))
               System.out.println ("Creating local directory " + dir);
            dir.mkdir();
         }
         state++;
      }
      // A parent that is missing and not created, or is a plain file, gives -1 and skips the other
      // checks.
      if (!dir.isDirectory())
      {
         state = -1;
         return;
      }
      else
      {
         dir = new File(localDirectory);
         if (!dir.exists())
         {
            if (createDirectory)
            {
               if (env.isDebug(16384L))
                  System.out.println ("Creating local directory " + dir);
               dir.mkdir();
            }
            state++;
         }
         if (!dir.isDirectory())
            state = -1;
      }


      FileProperties fp = new FileProperties(localDirectory + File.separator + "version.txt");
      fp.load();
      // An entry that doesn't parse falls back to infoVersion, so it counts as no mismatch.
      int localInfoVersion = infoVersion;
      try
      {
         Integer value = new Integer((String)fp.get(INFO_VERSION));
         localInfoVersion = value.intValue();
      }
      catch (NumberFormatException e)
      {
      }

      if (env.isDebug(16384L))
      {
         System.out.println("Information Version = " + infoVersion);
         System.out.println("Local Information Version = " + localInfoVersion);
      }

      // For example 2 stored and 3 expected adds one, sending read to the server copies.
      if (localInfoVersion != infoVersion)
         state++;
   }



   public Vector read()
   {
      Vector configs = new Vector();

      if (state == 0)
      {
         try
         {
            PrivilegeManager.enablePrivilege("UniversalFileAccess");
            PolicyEngine.assertPermission(PermissionID.FILEIO);
         }
         catch (Exception e)
         {
         }

         if (env.isDebug(16384L))
            System.out.println("Reading configs from local directory " + localDirectory + " ...");
         File localDir = new File(localDirectory);
         // accept picks every name ending in .cf in any case; File.list guarantees no order, and
         // the printed cfg index is the loop count, not the file name.
         String fileList[] = localDir.list(this);
         for (int i = 0; i < fileList.length; i++)
         {
            FileConfig fc;
            fc = new FileConfig (localDirectory + File.separator + fileList[i]);
            fc.load();
            if (env.isDebug(16384L))
               System.out.println ("cfg" + i + ".cf");
            configs.addElement(fc);
         }
         return configs;
      }
      if (env.isDebug(16384L))
         System.out.println ("Reading configs from webserver directory " + remoteDirectory + "...");
      int count=0;
      boolean done=false;
      // Fetches cfg0.cf, cfg1.cf and so on until a load fails, so a gap in the numbering ends the
      // list; each copy passes through cleanUp.
      while (!done)
      {
         FileConfig fc = new FileConfig(env.getRelativeDocumentURL(remoteDirectory + env.URLSeparator() + "cfg" + count + ".cf"));
         done = !fc.load();
         if (!done)
         {
            if (env.isDebug(16384L))
               System.out.println ("cfg" + count + ".cf");
            configs.addElement(cleanUp(fc));
         }
         count++;
      }
      return configs;
   }


   /**
    * A negative state is returned unchanged without touching files; otherwise 0.
    */
   public int write(Vector configs)
   {
      if (state < 0)
         return state;
      try
      {
         PrivilegeManager.enablePrivilege("UniversalFileAccess");
         PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch (Exception e)
      {
      }
      if (env.isDebug(16384L))
         System.out.println ("Deleting configs in " + localDirectory + " ...");
      File localDir = new File(localDirectory);
      String fileList[] = localDir.list(this);
      File fc;
      // Every existing .cf file is deleted first so stale higher-numbered files don't remain
      // beside fewer new ones.
      for (int i=0; i<fileList.length; i++)
      {
         fc = new File(localDirectory + File.separator + fileList[i]);
         if (env.isDebug(16384L))
            System.out.println ("cfg" + i + ".cf");
         fc.delete();
      }
      if (env.isDebug(16384L))
         System.out.println ("Writing configs to " + localDirectory + " ...");
      // Configs are renumbered from cfg0.cf in Vector order, each merged into a new FileConfig and
      // saved.
      for (int i=0; i<configs.size(); i++)
      {
         Config c = (Config)configs.elementAt(i);
         FileConfig fci = new FileConfig (localDirectory + File.separator + "cfg" + i + ".cf");
         fci.merge(c, true);
         if (env.isDebug(16384L))
            System.out.println ("cfg" + i + ".cf");
         fci.save();
      }

      if (env.isDebug(16384L))
         System.out.println ("Writing version file - " + localDirectory + File.separator + "version.txt");

      // When the public flag is cleared, version.txt isn't rewritten, so a later setState may
      // still see a mismatch.
      if (writeVersionFile)
      {
         FileProperties fp = new FileProperties(localDirectory + File.separator + "version.txt");
         fp.put(INFO_VERSION, String.valueOf(infoVersion));
         fp.save();
      }
      return 0;
   }


   // readDefaults is not supported
   public Vector readDefaults()
   {
      return new Vector();
   }


   public int getProfile()
   {
      return state;
   }


   public String getDescription()
   {
      return "";
   }

   // FilenameFilter interface
   public boolean accept(File dir, String name)
   {
      return name.toLowerCase().endsWith(".cf");
   }


   /**
    * Configs are copied only where the separator is /; elsewhere the original is returned. One
    * trailing carriage return is removed from each section name, key and value, and empty section
    * names and keys are dropped; a key Color with value blue, each ending in a carriage return,
    * comes out as Color=blue.
    */
   private Config cleanUp(Config old)
   {
      if (File.separatorChar != '/')
         return old;

      Config c = new Config();
      Enumeration sections = old.keys();
      while (sections.hasMoreElements())
      {
         String section = (String) sections.nextElement();
         int length = section.length();

         if (length == 0)
            continue;
         Properties props = old.get(section);
         if (section.charAt(length-1) == charCTRLM)
            section = section.substring(0, length-1);

         Properties temp = new Properties();

         Enumeration keys = props.keys();
         while (keys.hasMoreElements())
         {
            String key = (String) keys.nextElement();
            length = key.length();
            if (length == 0)
               continue;
            String value = props.getProperty(key);
            if (key.charAt(length-1) == charCTRLM)
               key = key.substring(0, length-1);
            length = value.length();
            if (length != 0)
            {
               if (value.charAt(length-1) == charCTRLM)
                  value = value.substring(0, length-1);
            }
            temp.put(key, value);
         }
         c.put(section, temp);
      }
      return c;
   }


   private Environment env;

   private String localDirectory;
   private String remoteDirectory;
   private String configDirectory;
   private boolean createDirectory;
   private int state;
   private int infoVersion;
   public boolean writeVersionFile;

   private static final char charCTRLM=13;

}
