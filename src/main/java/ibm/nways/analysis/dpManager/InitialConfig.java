/*
 * Reads a set of line-based definition files that share one path prefix and hands the node,
 * resource, polling object, view and template definitions it parses to a DpmClientApplet. The
 * constructor drives everything: for each of five file types, in a fixed order, it reloads
 * config.properties into the shared properties field and then runs the matching parser. Each
 * parser reads lines made of a one-letter type code and a value. It keeps the record being built
 * in local variables and passes it to the server when the next record starts or the file ends. The
 * properties map turns keys found in the files into display names, and most parsers fall back to
 * the raw key.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.GraphDefinition;
import ibm.nways.analysis.dpCommon.GraphPollingObjectDefinition;
import ibm.nways.analysis.dpCommon.NodeDefinition;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.ResourceDefinition;
import ibm.nways.analysis.dpCommon.ViewDefinition;
import ibm.nways.ras.Traces;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * All work happens in the constructor and no public method exists beyond it, so reading the files
 * again needs a new instance.
 */
public class InitialConfig
{
   /**
    * Receives every parsed definition; each parser calls the matching add method as each record is
    * completed.
    */
   private DpmClientApplet server;
   /**
    * Replaced with a fresh Properties before every definition file is read, so each parser sees
    * the current contents of config.properties.
    */
   private Properties properties;
   /**
    * When true, config.properties is taken from the directory part of the config path instead of
    * the full prefix; see loadConfigFile.
    */
   private boolean useParentDirForNames;

   /**
    * File type codes. The constructor runs them in ascending order, so templates are read after
    * polling objects, resources, nodes and views have been sent to the server.
    */
   private static final int POLLING_OBJECTS = 1;
   private static final int RESOURCES = 2;
   private static final int NODES = 3;
   private static final int VIEWS = 4;
   private static final int TEMPLATES = 5;
   /**
    * Upper bound of the constructor loop; it must equal the highest code or the later types are
    * skipped.
    */
   private static final int LAST_CONFIG = 5;

   public InitialConfig(DpmClientApplet dpRef)
   {
      // An empty prefix makes every file name relative to the working directory, for example plain
      // pollobj.def.
      this(dpRef, "", false);
   }

   /**
    * processPolicy only changes where config.properties is looked up, and all parsing is done here
    * during construction.
    */
   public InitialConfig(DpmClientApplet dpRef, String def_dir, boolean processPolicy)
   {
      useParentDirForNames = processPolicy;
      server = dpRef;

      // One pass per code from 1 to 5; each pass reloads properties and parses one file, and a
      // missing definition file skips only that type.
      for (int i=POLLING_OBJECTS;i<=LAST_CONFIG;i++)
      {
         loadConfigFile(i,def_dir);
      }
   }

   private String getLineInfo(String line)
   {
      // Drops the type letter and the one character after it, then trims, so "N  router1 " gives
      // "router1". Every line needs at least two characters, or substring throws.
      return line.substring(2).trim();
   }

   private char getLineType(String line)
   {
      // The type code is the first character; the reading loops call this only on non-empty lines.
      return line.charAt(0);
   }

   private void loadConfigFile(int fileType, String configDir)
   {
      File file;

      try
      {
         String propFileName;

         // configDir is a file-name prefix, not necessarily a directory. With the flag set, only
         // the text up to and including the last separator is kept. Example with '/':
         // "/opt/dp/site_" gives "/opt/dp/config.properties", while the default gives
         // "/opt/dp/site_config.properties". With no separator, lastIndexOf returns -1 and the
         // name is plain "config.properties".
         if ( useParentDirForNames)
         {
            propFileName = new StringBuffer(String.valueOf(configDir.substring(0,configDir.lastIndexOf(File.separator)+1))).append("config.properties").toString();
         }
         else
         {
            propFileName = new StringBuffer(String.valueOf(configDir)).append("config.properties").toString();
         }

         file = new File(propFileName);
         // Created before the stream is opened, so a failed load still leaves an empty, non-null
         // map for the parsers below.
         properties = new Properties();
         FileInputStream propStream = new FileInputStream(file);
         // The inner finally closes the stream even when load throws; the outer catch then only
         // reports the error, and parsing goes on with whatever was loaded.
         try
         {
            properties.load(propStream);
         }
         finally
         {
            propStream.close();
         }
      }
      catch (Exception e)
      {
         System.out.println(new StringBuffer("Error: ").append(e.getMessage()).toString());
         e.printStackTrace();
      }

      // Only FileNotFoundException is handled here, and silently, so an absent definition file
      // just means no definitions of that type; each parser reports and swallows its own
      // IOException.
      try
      {
         // Definition file names are configDir plus a fixed suffix with no separator added, e.g.
         // "/opt/dp/site_" plus "node.def" gives "/opt/dp/site_node.def".
         switch (fileType)
         {
            case POLLING_OBJECTS:
            {
               processPollingObjectDefinitions(new StringBuffer(String.valueOf(configDir)).append("pollobj.def").toString());
               break;
            }

            case TEMPLATES:
            {
               processTemplateDefinitions(new StringBuffer(String.valueOf(configDir)).append("template.def").toString());
               break;
            }

            case RESOURCES:
            {
               processResourceDefinitions(new StringBuffer(String.valueOf(configDir)).append("resource.def").toString());
               break;
            }

            case VIEWS:
            {
               processViewDefinitions(new StringBuffer(String.valueOf(configDir)).append("view.def").toString());
               break;
            }

            case NODES:
            {
               processNodeDefinitions(new StringBuffer(String.valueOf(configDir)).append("node.def").toString());
               break;
            }
         }
      }
      catch (FileNotFoundException e)
      {
      }
   }

   /**
    * Sends one NodeDefinition per 'N' line to the server, each built from that line's value alone;
    * lines with any other type letter are ignored.
    */
   private void processNodeDefinitions(String defFilename) throws FileNotFoundException
   {
      char lineType = ' ';
      String lineInfo = null;
      NodeDefinition nd = null;

      // FileReader throws FileNotFoundException before the try block starts, and loadConfigFile
      // catches it.
      BufferedReader fis = new BufferedReader(new FileReader(defFilename));
      String inLine = new String();
      try{
         // Reading stops at end of file or at the first empty line, so anything after a blank line
         // is never parsed.
         while ( ((inLine = fis.readLine()) != null) && (inLine.length() > 0))
         {
            lineType = getLineType(inLine);
            lineInfo = getLineInfo(inLine);

            switch (lineType)
            {
               case 'N':
               {
                  nd = new NodeDefinition(lineInfo);
                  server.addNodeDefinition(nd);
                  nd = null;
                  break;
               }
            }
         }
         fis.close();
      }
      catch (IOException e)
      {
         System.out.println(new StringBuffer("Parse error, last line processed : ").append(inLine).toString());
         e.printStackTrace();
      }
   }

   /**
    * Builds polling object definitions from runs of attribute lines, each 'P' line starting a new
    * object. Attributes are held in locals and never reset, so a value that the next record does
    * not repeat carries over from the one before. Example: "P cpu", "N 4", "H 90", "P mem", "N 1"
    * sends cpu with a threshold notification at upper 90, then at end of file sends mem with a
    * type 1 notification that reuses cpu's event and units.
    */
   private void processPollingObjectDefinitions(String defFilename) throws FileNotFoundException
   {
      char lineType = ' ';
      String lineInfo = null;
      String name = null;
      String event = null;
      String units = null;
      String snmpName = null;
      String autoClear = null;
      float upperTh = (float) 0;
      float lowerTh = (float) 0;
      int offset = 0;
      int c_type = 0;
      int c_poll = 0;
      PollingObjectDefinition po = null;
      // Guards the flush so the first 'P' line does not send an empty record.
      boolean firstPO = true;

      BufferedReader fis = new BufferedReader(new FileReader(defFilename));
      String inLine = new String();
      try{
         while ( ((inLine = fis.readLine()) != null) && (inLine.length() > 0))
         {
            lineType = getLineType(inLine);
            lineInfo = getLineInfo(inLine);

            switch (lineType)
            {
               case 'P':
               {
                  // A 'P' line closes the record in progress before its own name replaces the
                  // current one.
                  if (!firstPO)
                  {
                     // type 4 is a threshold notification
                     if (c_type == 4)
                     {
                                   // The threshold form carries the 'A' snmpName, the 'H' upper
                                   // and 'L' lower thresholds, the 'R' autoClear text and the 'I'
                                   // offset.
                                   NotifyObject nObj = new NotifyObject(snmpName,upperTh,autoClear,lowerTh,offset);
                                               po = new PollingObjectDefinition(name,c_poll,event,units,nObj);
                                        server.addPollingObjectDefinition(po);
                     }
                                   else
                                   {
                                        // Any other notification type keeps only the type number
                                        // and the 'I' offset.
                                        NotifyObject nObj = new NotifyObject(c_type,offset);
                                               po = new PollingObjectDefinition(name,c_poll,event,units,nObj);
                                        server.addPollingObjectDefinition(po);
                                   }

                     po = null;

                  }
                  // getProperty returns null for an unknown key, and new String(null) throws
                  // NullPointerException, so the catch falls back to the raw key text.
                  if (properties != null)
                  {
                     try
                     {
                        name = new String((String) properties.getProperty(lineInfo));
                     }
                     catch (NullPointerException e)
                     {
                        name = new String(lineInfo);
                     }
                  }
                  else
                  {
                        name = new String(lineInfo);
                  }
                  firstPO = false;
                  break;
               }
               case 'E':
               {
                  event = new String(lineInfo);
                  break;
               }
               case 'D':
               {
                  // The 'D', 'N', 'H', 'L' and 'I' values are parsed as numbers. Only IOException
                  // is caught below, so a malformed number ends the whole constructor with an
                  // exception.
                  c_poll = (Integer.valueOf(lineInfo)).intValue();
                  break;
               }
               case 'N':
               {
                  c_type = (Integer.valueOf(lineInfo)).intValue();
                  break;
               }
               case 'U':
               {
                  if (properties != null)
                  {
                     try
                     {
                                       units = new String((String) properties.getProperty(lineInfo));
                     }
                     catch (NullPointerException e)
                     {
                        units = new String(lineInfo);
                     }
                  }
                  else
                  {
                        units = new String(lineInfo);
                  }
                  break;
               }
               case 'A':
               {
                  snmpName = new String(lineInfo);
                  break;
               }
               case 'H':
               {
                  upperTh = (Float.valueOf(lineInfo)).floatValue();
                  break;
               }
               case 'L':
               {
                  lowerTh = (Float.valueOf(lineInfo)).floatValue();
                  break;
               }
               case 'R':
               {
                  autoClear = new String(lineInfo);
                  break;
               }
               case 'I':
               {
                  offset = (Integer.valueOf(lineInfo)).intValue();
                  break;
               }
            }
         }
         // The last record has no 'P' line after it, so it is flushed here after the loop, built
         // the same way as above.
         if (!firstPO)
         {
            if (c_type == 4)
            {
                          NotifyObject nObj = new NotifyObject(snmpName,upperTh,autoClear,lowerTh,offset);
                                      po = new PollingObjectDefinition(name,c_poll,event,units,nObj);
                           server.addPollingObjectDefinition(po);
            }
                          else
                          {
                          NotifyObject nObj = new NotifyObject(c_type,offset);
                                      po = new PollingObjectDefinition(name,c_poll,event,units,nObj);
                           server.addPollingObjectDefinition(po);
                        }
            po = null;
         }
         fis.close();
      }
      catch (IOException e)
      {
         System.out.println(new StringBuffer("Parse error, last line processed : ").append(inLine).toString());
          e.printStackTrace();
      }
      finally
      {
         // The reader is already closed on the normal path, so this close matters when the loop
         // exits through an exception.
         try
         {
            fis.close();
         }
         catch (IOException e)
         {
         }
      }
   }

   /**
    * Sends one ResourceDefinition per 'R' line, carrying only the name and two null arguments;
    * other lines are ignored.
    */
   private void processResourceDefinitions(String defFilename) throws FileNotFoundException
   {
      char lineType = ' ';
      String lineInfo = null;
      ResourceDefinition rd = null;

      BufferedReader fis = new BufferedReader(new FileReader(defFilename));
      String inLine = new String();
      try{
         while ( ((inLine = fis.readLine()) != null) && (inLine.length() > 0))
         {
            lineType = getLineType(inLine);
            lineInfo = getLineInfo(inLine);

            switch (lineType)
            {
               case 'R':
               {
                  rd = new ResourceDefinition(lineInfo,null,null);
                  server.addResourceDefinition(rd);
                  rd = null;
                  break;
               }
            }
         }
         fis.close();
      }
      catch (IOException e)
      {
         System.out.println(new StringBuffer("Parse error, last line processed : ").append(inLine).toString());
         e.printStackTrace();
      }
   }

   /**
    * Groups 'P' polling object names and 'V' view names under the template named by the preceding
    * 'N' line. Each group goes to the server with the 'R' resource name when the next 'N' line or
    * end of file arrives. 'P' and 'V' lines must follow an 'N' line, because the vectors are only
    * created there. The resource is never cleared, so a template without its own 'R' line reuses
    * the previous one.
    */
   private void processTemplateDefinitions(String defFilename) throws FileNotFoundException
   {
      char lineType = ' ';
      String lineInfo = null;
      String name = null;
      String resource = null;
      Vector pollingObjects = null;
      Vector views = null;
      boolean firstTemplate = true;
      BufferedReader fis = new BufferedReader(new FileReader(defFilename));
      String inLine = new String();
      try{
         while ( ((inLine = fis.readLine()) != null) && (inLine.length() > 0))
         {
            lineType = getLineType(inLine);
            lineInfo = getLineInfo(inLine);

            switch (lineType)
            {
               case 'N':
               {
                  if (!firstTemplate)
                  {
                     server.addTemplateDefinitionsToResource(pollingObjects,views,name,resource);
                  }
                  // Fresh vectors for each template, so the vectors already passed to the server
                  // are not changed by later lines.
                  pollingObjects = new Vector();
                  views = new Vector();

                  name = new String(lineInfo);
                  firstTemplate = false;
                  break;
               }
               case 'R':
               {
                  resource = new String(lineInfo);
                  break;
               }
               case 'P':
               {
                  if (properties != null)
                  {
                     try
                     {
                          // The two-argument getProperty returns the raw key when no translation
                          // exists, so no null is ever added.
                          pollingObjects.addElement(properties.getProperty(lineInfo, lineInfo));
                     }
                     catch (NullPointerException e)
                     {
                          pollingObjects.addElement(lineInfo);
                     }
                  }
                  else
                  {
                       pollingObjects.addElement(lineInfo);
                  }

                  break;
               }
               case 'V':
               {
                  if (properties != null)
                  {
                     try
                     {
                        views.addElement(properties.getProperty(lineInfo, lineInfo));
                     }
                     catch (NullPointerException e)
                     {
                        views.addElement(lineInfo);
                     }
                  }
                  else
                  {
                     views.addElement(lineInfo);
                  }
                  break;
               }
            }
         }
         // Flushes the final template, since no later 'N' line closes it.
         if (!firstTemplate)
         {
            server.addTemplateDefinitionsToResource(pollingObjects,views,name,resource);
         }
         fis.close();
      }
      catch (IOException e)
      {
         System.out.println(new StringBuffer("Parse error, last line processed : ").append(inLine).toString());
         e.printStackTrace();
      }
      finally
      {
         try
         {
            fis.close();
         }
         catch (IOException e)
         {
         }
      }
   }

   /**
    * Builds a three-level tree: a 'V' view holds 'G' graphs, each graph holds 'P' polling objects,
    * and 'I' and 'N' lines refine the current polling object. Each open level is kept in a local
    * and closed bottom-up (polling object into graph, graph into view, view to server) when a line
    * starts a new item at its own or a higher level, and once more after the loop. 'I' and 'N'
    * lines need an open polling object; 'U', 'T' and a second 'P' need an open graph.
    */
   private void processViewDefinitions(String defFilename) throws FileNotFoundException
   {
      char lineType = ' ';
      String lineInfo = null;
      ViewDefinition vd = null;
      boolean firstView = true;
      GraphDefinition gd = null;
      GraphPollingObjectDefinition po = null;
      // Once an ALL node line is seen, this stays true for the rest of the file, so later node
      // keywords no longer clear the all-nodes setting of any polling object.
      boolean allNodes = false;

      BufferedReader fis = new BufferedReader(new FileReader(defFilename));
      String inLine = new String();
      try{
         while ( ((inLine = fis.readLine()) != null) && (inLine.length() > 0))
         {
            lineType = getLineType(inLine);
            lineInfo = getLineInfo(inLine);

            switch (lineType)
            {
               case 'V':
               {
                  // Closes the previous view bottom-up before the next one starts.
                  if (!firstView)
                  {
                     if (po != null)
                     {
                        gd.addPollingObject(po);
                        po = null;
                     }
                     if (gd != null)
                     {
                        vd.addGraph(gd);
                        gd = null;
                     }
                     if (vd != null)
                     {
                        server.addViewDefinition(vd);
                     }
                  }
                  // Unlike the polling object parser, this passes the one-argument getProperty
                  // result straight to the constructor. An unknown key therefore gives a null name
                  // unless that constructor throws NullPointerException, which selects the raw
                  // text instead.
                  if (properties != null)
                  {
                     try
                     {
                        vd = new ViewDefinition(properties.getProperty((String) lineInfo));
                     }
                     catch (NullPointerException e)
                     {
                        vd = new ViewDefinition(lineInfo);
                     }
                  }
                  else
                  {
                        vd = new ViewDefinition(lineInfo);
                  }
                  firstView = false;
                  break;
               }
               case 'I':
               {
                  // Splits at the first occurrence of character code 61: the trimmed text before
                  // it is the instance key and the text after it the value. The line must contain
                  // that character, or substring gets -1 and throws.
                  int firstBlank = lineInfo.indexOf(61);
                  po.addInstanceData(lineInfo.substring(0,firstBlank).trim(),lineInfo.substring(firstBlank+1).trim());
                  break;
               }
               case 'N':
               {
                  // ALL is the key word for graphing on all nodes,
                  // else the string is taken as a node keyword
                  if (lineInfo.equals("ALL"))
                  {
                     po.setForAllNodes(true);
                     allNodes = true;
                  }
                  else
                  {
                     if (!allNodes)
                     {
                        po.setForAllNodes(false);
                     }
                     // Keywords accumulate on the current polling object, one per 'N' line.
                     po.addNodeKeyword(lineInfo);
                  }
                  break;
               }
               case 'P':
               {
                  // A new polling object closes the previous one into the current graph.
                  if (po != null)
                  {
                     gd.addPollingObject(po);
                     po = null;
                  }
                  if (properties != null)
                  {
                     try
                     {
                        po = new GraphPollingObjectDefinition(properties.getProperty((String) lineInfo));
                     }
                     catch (NullPointerException e)
                     {
                        po = new GraphPollingObjectDefinition(lineInfo);
                     }
                  }
                  else
                  {
                        po = new GraphPollingObjectDefinition(lineInfo);
                  }
                  break;
               }
               case 'U':
               {
                  if (properties != null)
                  {
                     try
                     {
                        gd.setUnits(properties.getProperty((String) lineInfo));
                     }
                     catch (NullPointerException e)
                     {
                        gd.setUnits(lineInfo);
                     }
                  }
                  else
                  {
                     gd.setUnits(lineInfo);
                  }
                  break;
               }
               case 'G':
               {
                  // A new graph first closes the open polling object and graph, but the view stays
                  // open.
                  if (po != null)
                  {
                     gd.addPollingObject(po);
                     po = null;
                  }
                  if (gd != null)
                  {
                     vd.addGraph(gd);
                     gd = null;
                  }
                  if (properties != null)
                  {
                     try
                     {
                        gd = new GraphDefinition(properties.getProperty((String) lineInfo));
                     }
                     catch (NullPointerException e)
                     {
                        gd = new GraphDefinition(lineInfo);
                     }
                  }
                  else
                  {
                        gd = new GraphDefinition(lineInfo);
                  }
                  break;
               }
               case 'T':
               {
                  gd.setGraphType((Integer.valueOf(lineInfo)).intValue());
                  break;
               }
               case 'R':
               {
                  // The range format is "start-end", and each side is "a,b". Example "5,2-7,3":
                  // the hyphen is at 3, start is "5,2", end is "7,3". A leading hyphen, as in
                  // "-7,3", gives only an end part; text with no hyphen, such as "5,2", gives only
                  // a start part; an empty value gives neither.
                  String range = new String(lineInfo);
                  String startRange = null;
                  String endRange = null;
                  int hyphen = range.indexOf('-');
                  if (hyphen != -1)
                  {
                     if (hyphen > 0)
                     {
                        startRange = range.substring(0,hyphen);
                     }
                     endRange = range.substring(hyphen+1);
                  }
                  else if (range.length() > 0)
                  {
                     startRange = range;
                  }
                  // The start part sets the view's period ending from the two numbers around the
                  // comma. Without a comma it is ignored, and a non-numeric part is logged and
                  // skipped without stopping the parse.
                  if (startRange != null)
                  {
                     int comma = startRange.indexOf(',');
                     if (comma != -1)
                     {
                        try
                        {
                           vd.setPeriodEnding((Integer.valueOf(startRange.substring(0,comma))).intValue(),(Integer.valueOf(startRange.substring(comma+1))));
                        }
                        catch (NumberFormatException e)
                        {
                           Traces.logException(e);
                        }
                     }
                  }
                  if (endRange != null)
                  {
                     int comma = endRange.indexOf(',');
                     if (comma != -1)
                     {
                        try
                        {
                           int time = (Integer.valueOf(endRange.substring(0,comma))).intValue();
                           int stat = (Integer.valueOf(endRange.substring(comma+1))).intValue();
                        }
                        catch (NumberFormatException e)
                        {
                           Traces.logException(e);
                        }
                     }
                  }
                  break;
               }
            }
         }
         // Flushes whatever view, graph and polling object are still open at end of file.
         if (!firstView)
         {
            if (po != null)
            {
               gd.addPollingObject(po);
            }
            if (gd != null)
            {
               vd.addGraph(gd);
            }
            if (vd != null)
            {
               server.addViewDefinition(vd);
            }
         }
         fis.close();
      }
      catch (IOException e)
      {
         System.out.println(new StringBuffer("Parse error, last line processed : ").append(inLine).toString());
         e.printStackTrace();
      }
      finally
      {
         // Closes again in case the loop exited through an exception.
         try
         {
            fis.close();
         }
         catch (IOException e)
         {
         }
      }
   }
}
