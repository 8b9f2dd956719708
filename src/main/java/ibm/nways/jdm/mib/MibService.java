package ibm.nways.jdm.mib;

import ibm.nways.jdm.NwaysProperties;
import ibm.nways.jdm.SystemComponent;
import ibm.nways.jdm.common.AlphabeticVector;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

public class MibService extends SystemComponent implements MibInterface
{
   private int    servicePort;
   private MibParser parser;
   private String serviceName;
   private String initialLoadFile;
   private String baseDirectory;

   /**
    * Constructs a new MIB Service object.
    */
   public MibService() throws RemoteException
   {
      super();
      servicePort = 2099;
      serviceName = "SMI MIB Metadata";
      parser      = null;
      initialLoadFile = null;
      baseDirectory = null;
   }

   /**
    * This method converts from a dotted decimal Object Identifier number
    * to a symbolic name.
    *
    * @param sOID  The OID to look up as a dotted decimal string, such as
    *              "1.3.6.4.1".
    * @return      A String containing the symbolic name of the OI, or
    *              null if the OI was not known.
    */
   public String OIDottedDecimalToSymbolic(String sOID)
   {
      MibValue rslt = parser.getMetadata().findOI(sOID);
      if (rslt!=null) return rslt.name;
      return null;
   }
   /**
    * This method converts from a symbolic OI name to a dotted
    * decimal representation of its numeric label.  Every module
    * except the grouping bundles is searched for the value.
    *
    * @param sOID  The value name to look up.
    * @return      The OID as a string in dotted decimal form, or
    *              null if the OI was not known.
    */
   public String OISymbolicToDottedDecimal(String sOID)
   {
      String modName;
      MibValue rslt = null;
      for (Enumeration modNames = parser.getMetadata().getModuleNames(); modNames.hasMoreElements(); )
      {
         modName = (String) modNames.nextElement();
         if (!modName.endsWith(".grp"))
         {
            rslt = getValue(modName,sOID);
            if (rslt!=null) return rslt.toString();
         }
      }
      return null;
   }
   /**
    * This method provides a vector containing the OIs of the
    * variable bindings of a group.
    * @param  sModuleName The name of the module containing the group
    * @param  sGroupName  The name of the group
    * @return A vector of the OIs of the variable bindings included
    *         in a MIB group
    */
   public Vector getGroupVarbinds(String sModuleName, String sGroupName)
   {
      MibGroup mg = parser.getMetadata().mgi.getGroup(sModuleName,sGroupName);
      return mg.getGroupVarbinds();
   }
   /**
    * This method provides a mechanism by which group information can be
    * ferreted out of the MIB definitions.
    * @param  sMO The name of the module containing the group to look up.
    * @param  sGroupName The name of the group to look up.
    * @return An object describing a MIB group.
    */
   public MibGroup getMibGroup(String sMO, String sGroupName)
   {
      return parser.getMetadata().mgi.getGroup(sMO,sGroupName);
   }
   /**
    * This method provides an alphabetically sorted vector of MIB objects
    * defined for a particular module.
    * @param  sMO The name of the module to list the objects of.
    * @return A vector of the objects defined for a module
    */
   public AlphabeticVector getModuleObjects(String sMO)
   {
      Enumeration objects = parser.getMetadata().getModule(sMO).getObjects();
      AlphabeticVector rslt = new AlphabeticVector();
      while (objects.hasMoreElements()) rslt.addElement((String) objects.nextElement());
      return rslt;
   }
   /**
    * This method provides an alphabetically sorted vector of MIB traps
    * defined for a particular module.
    * @param  sMO The name of the module to list the traps of.
    * @return A vector of the traps defined for a module
    */
   public AlphabeticVector getModuleTraps(String sMO)
   {
      AlphabeticVector rslt = new AlphabeticVector();
      try
      {
         for (Enumeration traps = parser.getMetadata().getModule(sMO).getTraps(); traps.hasMoreElements(); )
            rslt.addElement((String) traps.nextElement());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return rslt;
   }
   /**
    * This method provides an alphabetically sorted vector of MIB types
    * defined for a particular module.
    * @param  sMO The name of the module to list the types of.
    * @return A vector of the type names defined for a module
    */
   public AlphabeticVector getModuleTypes(String sMO)
   {
      Enumeration types = parser.getMetadata().getModule(sMO).getTypes();
      AlphabeticVector rslt = new AlphabeticVector();
      while (types.hasMoreElements()) rslt.addElement((String) types.nextElement());
      return rslt;
   }
   /**
    * This method provides an alphabetically sorted vector of MIB values
    * defined for a particular module.
    * @param  sMO The name of the module to list the values of.
    * @return A vector of the values defined for a module.
    */
   public AlphabeticVector getModuleValues(String sMO)
   {
      Enumeration values = parser.getMetadata().getModule(sMO).getValues();
      AlphabeticVector rslt = new AlphabeticVector();
      while (values.hasMoreElements()) rslt.addElement((String) values.nextElement());
      return rslt;
   }
   /**
    * A vector of the names of all MIB metadata modules currently
    * present in the metadata server.  Grouping bundles (names ending
    * in ".grp") are not included in the list.
    * @return   A vector of module names (alphabetically sorted)
    */
   public AlphabeticVector getModules()
   {
      Enumeration modNames = parser.getMetadata().getModuleNames();
      AlphabeticVector rslt = new AlphabeticVector();
      while (modNames.hasMoreElements())
      {
         String modName = (String) modNames.nextElement();
         if (!modName.endsWith(".grp")) rslt.addElement(modName);
      }
      return rslt;
   }
   /**
    * A vector of the names of the MIB metadata modules present in
    * the metadata server.  A flag selects whether the grouping
    * bundles (names ending in ".grp") are included.
    * @param   bIncludeGroups true if the grouping metadata bundles
    *          are to be included; false if not.
    * @return  A vector of module names (alphabetically sorted)
    */
   public AlphabeticVector getModules(boolean bIncludeGroups)
   {
      Enumeration modNames = parser.getMetadata().getModuleNames();
      AlphabeticVector rslt = new AlphabeticVector();
      if (bIncludeGroups)
         while (modNames.hasMoreElements()) rslt.addElement((String) modNames.nextElement());
      else
         while (modNames.hasMoreElements())
         {
            String modName = (String) modNames.nextElement();
            if (!modName.endsWith(".grp")) rslt.addElement(modName);
         }
      return rslt;
   }
   /**
    * Returns the name this service registers under.
    * @return the service name.
    */
   public String getName()
   {
      return serviceName;
   }
   /**
    * This method retrieves a node in the Object Identifier
    * hierarchy.
    *
    * @param sOID  The OI to look up
    *
    * @return  The node in the OI tree containing the requested
    *          OID.
    */
   public MibOITreeNode getOITreeNode(String sOID)
   {
      return parser.getMetadata().locateOI(sOID);
   }
   /**
    * This method retrieves a MIB object from the repository of
    * metadata.
    *
    * @param  sName   The object name
    *
    * @return a MibObject structure, as defined in MibObject.  If the
    *         object's type is a MIB type reference, it is replaced by
    *         the actual type.  null if no object has this name.
    */
   public MibObject getObject(String sName)
   {
      MibObject rslt = parser.getMetadata().getObject(sName);
      if (rslt==null) return null;
      return resolveType(rslt);
   }
   /**
    * This method retrieves a MIB object defined in a given module.
    *
    * @param  sModuleName   The module name
    * @param  sName         The object name
    *
    * @return a MibObject structure as for getObject(String), or null if
    *         the module or the object is not known.
    */
   public MibObject getObject(String sModuleName, String sName)
   {
      MibModule module = parser.getMetadata().getModule(sModuleName);
      if (module==null) return null;
      MibObject rslt = module.getObject(sName);
      if (rslt==null) return null;
      return resolveType(rslt);
   }
   /**
    * Resolves the type of a MIB object.  If the object's type is a
    * MibTypeRef, a copy of the object is returned whose type is the
    * actual type of the reference; otherwise the object itself is
    * returned.
    *
    * @param objDef  the object whose type is to be resolved
    *
    * @return  the input object, or a copy of it with the resolved type
    */
   public MibObject resolveType(MibObject objDef)
   {
      MibObject rslt;
      if (objDef.type instanceof MibTypeRef)
      {
         rslt = new MibObject();
         rslt.name = objDef.name;
         rslt.access = objDef.access;
         rslt.status = objDef.status;
         rslt.description = objDef.description;
         rslt.id = objDef.id;
         rslt.indexList = objDef.indexList;
         rslt.impliedList = objDef.impliedList;
         rslt.units = objDef.units;
         rslt.defval = objDef.defval;
         rslt.type = objDef.type.getActualType();
      }
      else
      {
         rslt = objDef;
      }
      return rslt;
   }
   /**
    * Returns the parser used by this service.
    */
   public MibParser getParser()
   {
      return parser;
   }
   /**
    * This method retrieves a MIB trap from the repository of
    * metadata.
    *
    * @param  sName   The trap name
    *
    * @return a MibTrap structure
    */
   public MibTrap getTrap(String sName)
   {
      MibTrap rslt = parser.getMetadata().getTrap(sName);
      return rslt;
   }
   /**
    * This method looks up a definition for a trap in a given module.
    * If the module is not known, or an error occurs, null is returned.
    *
    * @param  sModuleName   The module name
    * @param  sName         The trap name
    *
    * @return a MibTrap structure
    */
   public MibTrap getTrap(String sModuleName, String sName)
   {
      MibTrap rslt = null;
      try
      {
         MibModule module = parser.getMetadata().getModule(sModuleName);
         if (module!=null)
            rslt=module.getTrap(sName);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return rslt;
   }
   /**
    * This method looks up the mib metadata reflecting the definition
    * of an SMI type definition in the metadata server.  Use
    * {@link MibService#getType(java.lang.String,java.lang.String)} when
    * the module is known.
    *
    * @param  sName   The type name
    *
    * @return the actual type of the MibType structure associated with
    *         the name.
    */
   public MibType getType(String sName)
   {
      MibType rslt = parser.getMetadata().getType(sName);
      if (rslt==null) return null;
      return rslt.getActualType();
   }
   /**
    * This method looks up a definition for an SMI type, given
    * both a symbolic name and a module in which to find it.
    *
    * @param  sModuleName   Name of the module to look up.
    * @param  sName         The type name by itself, without any
    *                       module information.
    * @return  the actual type of the named type, or null if the
    *          module or type is not known.
    */
   public MibType getType(String sModuleName, String sName)
   {
      MibType rslt = null;
      MibModule module = parser.getMetadata().getModule(sModuleName);
      if (module!=null) { rslt =  module.getType(sName); }
      if (rslt==null) return null;
      return rslt.getActualType();
   }
   /**
    * This method looks up a MIB value in the metadata server.
    *
    * @param  sName   The value name
    *
    * @return a MibValue structure.
    */
   public MibValue getValue(String sName)
   {
      MibValue rslt = parser.getMetadata().getValue(sName);
      return rslt;
   }
   /**
    * This method looks up a definition for a value, given
    * both a symbolic name and a module in which to find it.
    *
    * @param  sModuleName   Name of the module to look up.
    * @param  sName         The value name by itself, without any
    *                       module information.
    * @return  a MibValue structure, or null if the module is not known.
    */
   public MibValue getValue(String sModuleName, String sName)
   {
      MibValue rslt = null;
      MibModule module = parser.getMetadata().getModule(sModuleName);
      if (module!=null) { rslt =  module.getValue(sName); }
      return rslt;
   }
   /**
    * Main routine for this agent.
    */
   public static void main(String args[])
   {
      int i;
      boolean files   = false;

      try
      {
         MibService mibAgent = new MibService();
         mibAgent.getParser();
         for (i=0; i<args.length; i++)
         {
            if ((args[i].equals("-help")) || (args[i].equals("-h")))
            {
               System.out.println("Usage:");
               System.out.println("    java ibm.nways.jdm.mib.MibService [ <options> ... ] <files> ...");
               System.out.println("Options:");
               System.out.println("   -help    - show this list");
               System.out.println("   -port    - port used to connect to metadata server");
               System.out.println("   -name    - name this service registers under");
               System.out.println("   -basedir - directory prepended to all relative path names encountered");
               System.exit(0);
            }
            else if (args[i].equals("-port"))
            {
               mibAgent.servicePort = Integer.parseInt(args[i+1]);
               i++;
            }
            else if (args[i].equals("-name"))
            {
               mibAgent.serviceName = args[i+1];
               i++;
            }
            else if (args[i].equals("-basedir"))
            {
               mibAgent.setBaseDirectory(args[i+1]);
               i++;
            }
            else if (!args[i].startsWith("-"))
            {
               files = true;
            }
         }
         mibAgent.run();
         System.out.println("Number of arguments = "+args.length);
         if (files)
         {
            for (i=0; i<args.length;i++)
            {
               // skip each option, together with its value where it takes one
               if (args[i].startsWith("-"))
               {
                  if (args[i].equals("-port") || args[i].equals("-name") || args[i].equals("-basedir")) { i++; }
               }
               else
               {
                  try
                  {
                     mibAgent.parseFile(args[i]);
                  }
                  catch (Exception e)
                  {
                     e.printStackTrace();
                  }
               }
            }
            mibAgent.resolveImports();
         }
         System.out.println(mibAgent.getName()+" - initialization complete");
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return;
      }
   }
   /**
    * Parse a MIB file and add its contents to the metadata repository,
    * then postprocess the grouping metadata.
    *
    * @param sFileName The name of the file to parse.
    */
   public void parseFile(String sFileName)
   {
      System.out.println("Remotely processing file: "+sFileName);
      parser.processFile(sFileName);
      parser.getMetadata().mgi.postprocess();
      System.out.println("Processing complete for file: "+sFileName);
   }
   /**
    * Resolves contents of imports that refer to modules already loaded.
    */
   public void resolveImports()
   {
      parser.getMetadata().resolveImports();
   }
   /**
    * Creates the parser, loads the initial metadata if any, and
    * registers the service.
    */

   public void run()
   {
      parser = new MibParser(new EBCDICorASCII_CharStream(System.in, 0, 0));
      if (baseDirectory!=null)
         parser.setBaseDirectory(baseDirectory);
      if (initialLoadFile!=null)
      {
         System.out.println(serviceName+" - loading initial metadata");
         parseFile(initialLoadFile);
         resolveImports();
         System.out.println(serviceName+" - initial load complete");
      }
      register(serviceName, servicePort, 2);
   }
   /**
    * Sets the base directory that all relative path names encountered will start with
    * @param sBaseDirectory  the base directory
    */
   public void setBaseDirectory(String sBaseDirectory)
   {
      System.out.println(serviceName+" - setting base directory to "+sBaseDirectory);
      baseDirectory = sBaseDirectory;
   }
   /**
    * Shutdown routine.
    */
   public void shutdown()
   {
      super.shutdown();
      System.exit(0);
   }
   /**
    * Starts up the MIB Service.
    */
   public void start()
   {
      baseDirectory = NwaysProperties.getNwaysProperty("baseDir");
      if (baseDirectory!=null)
      {
         if (!baseDirectory.endsWith("/")&!baseDirectory.endsWith("\\"))
            setBaseDirectory(baseDirectory+"/java/properties/mibs/");
         else
            setBaseDirectory(baseDirectory+"java/properties/mibs/");
      }
      initialLoadFile = NwaysProperties.getNwaysProperty("mibsToLoad");
      if ((initialLoadFile != null) && (baseDirectory != null) &&
          !((initialLoadFile.startsWith("/")) ||
          (initialLoadFile.startsWith("\\")) ||
           (initialLoadFile.indexOf(":") > 0)))
         initialLoadFile = baseDirectory+initialLoadFile;
      super.start();
   }
   /**
    * Returns the status of this service.
    * @return always <b>true</b>.
    */
   public boolean status() throws RemoteException
   {
      return true;
   }
}
