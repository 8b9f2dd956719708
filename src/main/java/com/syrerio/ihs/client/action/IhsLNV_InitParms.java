package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.util.IhsPropertiesUtil;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Properties;

import src.ibmflb.FLB_InitFailedEx;
import src.ibmflb.FLB_InitParms;
import src.ibmflb.FLB_NVApplInterface;
import src.ibmflb.FLB_NVClient;

//////////////////////////
// IhsLNV_InitParms     //
//////////////////////////

class IhsLNV_InitParms extends FLB_InitParms {

   private FLB_NVApplInterface hacl_ = null;

   private static Properties mapIDs_ = new Properties();
   private static String DEFAULT_HOME = null; // identifier for the default home
   private static int DEFAULT_PORT = 9999;    // default port number
   private static IhsNLS nls_ = IhsNLS.get(); // converts mids to text
   private static final String CLASS_NAME = "IhsLNV_InitParms";
   private static final String RAScon = CLASS_NAME + ":IhsLNV_InitParms";
   private static final String RASparse = CLASS_NAME + ":parse";
   private static final String RASls = CLASS_NAME + ":loadScript";


   /**
      Perform static initialization.
    */ 
   static {
      // get the default value of the home name
      DEFAULT_HOME = (new FLB_InitParms(0, "dummy")).getHome();

      // mnemonic home names mapped to the internal names of the applications
      mapIDs_.put("nccf",    FLB_NVClient.COMMANDFACILITY);
      // Keys must be lower case with no surrounding spaces, because mapHomeID normalizes the given
      // home before looking it up.
      mapIDs_.put("npda",    FLB_NVClient.HARDWAREMONITOR);
      mapIDs_.put("nldm",    FLB_NVClient.SESSIONMONITOR);
      mapIDs_.put("statmon", FLB_NVClient.STATUSMONITOR);
      mapIDs_.put("help",    FLB_NVClient.NETVIEWHELP);
      mapIDs_.put("netlog",  FLB_NVClient.BROWSENETLOG);
      mapIDs_.put("browse",  FLB_NVClient.MEMBERBROWSE);
      mapIDs_.put("taf",     FLB_NVClient.TAF);
      // "cmdfac" is an alias of "nccf"; both map to the same internal name.
      mapIDs_.put("cmdfac",  FLB_NVClient.COMMANDFACILITY);
      // identities for defaulted home
      mapIDs_.put("*",       DEFAULT_HOME);
      // "*" and "default" map back to the superclass default home, so a caller can select it
      // explicitly.
      mapIDs_.put("default", DEFAULT_HOME);
   }

   /**
      Constructs a parameter set which defaults host, port, etc.
      As well as one which explicitly specifies the host and port.
    */
   public IhsLNV_InitParms() {
      // No host is given here; parse may set one later, and it fails only when the host is
      // required.
      super(DEFAULT_PORT, null);
      if( IhsRAS.traceOn(1, 16) )
         IhsRAS.methodEntryExit(RAScon, toString());
   }
   public IhsLNV_InitParms(String host, int port) {
      super(port, host);
      if( IhsRAS.traceOn(1, 16) )
         IhsRAS.methodEntryExit(RAScon, toString());
   }

   /**
      Interprets the character string of known parameters to provide parameters. The terminal
      type parameter is converted from 2, 3, 4, 5 to 0, 1, 2, 3.
      @param  parms           The character string of parameters in the format "host=netview
                              port=9993 home=nccf".
      @param  hostRequired    True if a missing host parameter is an error.
      @throws FLB_InitFailedEx A problem with parameter validation occurred.
    */
   void parse(String parms, boolean hostRequired) throws FLB_InitFailedEx {

      // The trace flag is read once, so an exit record is written exactly when an entry was, and
      // rasid is meaningful only then.
      final boolean trace = IhsRAS.traceOn(1, 2);
      final boolean wantDebug = IhsLNV_Util.wantDebug();
      // get an ID to match the trace entry to the exit
      long rasid = (trace == true) ?
                   IhsRAS.methodEntry(RASparse, toString(), parms, IhsRAS.toString(hostRequired)) : 0;

      // get the parameters
      final Properties props = IhsPropertiesUtil.fromWordKeyValueString(parms);
      // The debug listing is controlled separately from the entry and exit trace.
      if (wantDebug == true) props.list(System.out);

      // save the host name
      String host = props.getProperty("host");
      // A missing host is an error only when hostRequired is true; otherwise the host from
      // construction is kept.
      if( host == null ) {
          if( hostRequired == true ) {
              throw new IhsLNV_InitFailedEx(nls_.getText("nv3270MissingHostCPE"), parms);
          }
      } else {
          setHost(host);
      }

      // set the port if specified
      String port = props.getProperty("port");
      // A non-numeric port aborts the parse, but a host already set above stays set.
      if( port != null ) {
         setPort(IhsLNV_Util.parsePortNumber(port));
      }

      // set the terminal type if present
      String term = props.getProperty("term");
      if( term != null ) {
         // parseTerm never throws; a non-numeric value becomes terminal type "0".
         setTerm(IhsLNV_Util.parseTerm(term));
      }

      // map the mnemonic home name to the internal application name
      String home = props.getProperty("home");
      if( home != null ) {
         // The home name is matched without regard to case or surrounding spaces, so " NPDA "
         // selects the hardware monitor. An unknown name aborts the parse.
         setHome(mapHomeID(home));
      }

      // Load the HACL class to extend HOD capabilities
      String hacl = props.getProperty("hacl");
      // The class is loaded and instantiated while parsing, and any failure throws before the exit
      // trace.
      if( hacl != null ) hacl_ = loadHACL(hacl);

      // trace exit, creating the string only if tracing
      if( trace == true) {
         // props.toString is built only when tracing.
         IhsRAS.methodExit(RASparse, rasid, toString(), props.toString());
      }
   }

   /**
      Accessor for a value which identifies these parameters: the normalized host and port.
      @return A character string of the form host:port in lower case.
    */
   public final String getIdentity() {
      // This retrieves the host from the superclass
      final StringBuffer sb = new StringBuffer(80);
      // For host "NetView" and port 9993 the identity is "netview:9993".
      sb.append(getHost()).append(":").append(getPort());
      return IhsLNV_Util.normalize(sb.toString());
   }

   /**
      Extract the optional high availability automation capability.
      @return The class which provides high availability logic. Returns null if none is
              specified.
    */
   public final FLB_NVApplInterface getHACL() {
      return hacl_;
   }

   /**
      Predicate to indicate that a class providing high availability logic was specified.
      @return True: the HACL class was specified; False, otherwise.
    */
   public final boolean hasHACL() {
      return (getHACL() != null);
   }

   /**
      Accessor for a string representation of the connection parameters.
      @return a String describing these parameters.
    */
   public final String toString() {
      final StringBuffer sb = new StringBuffer(500);
      sb.append(CLASS_NAME).append("[")
         .append("parms=").append(super.toString())
         .append("\n")
         .append("id=").append(getIdentity())
         .append(" HACL=").append(IhsRAS.toString(hacl_))
         .append("]");
      return sb.toString();
   }

   /**
      Maps a mnemonic home name to an internal application name. The mapping is based on
      the home name translation map.
      @param   home  A case-insensitive mnemonic home name.
      @return  The home identifier which identifies the application.
      @throws  IhsLNV_InitFailedEx   A home identifier was specified, but not recognized.
   */
   private final String mapHomeID(String home) throws FLB_InitFailedEx {
      final String realHome = mapIDs_.getProperty(IhsLNV_Util.normalize(home));
      if( realHome == null )
         throw new IhsLNV_InitFailedEx(nls_.getText("nv3270BadHome"), home);
      else
         return realHome;
   }

   /**
      Loads a Host Application Customizing Logic (HACL) class. 
      @param  clsname  The name of the optional class which generates or processes
                       host traffic.
      @return  The FLB_NVApplInterface provided by the class.
      @throws  IhsLNV_InitFailedEx  The class could not be instantiated or does not
                                    implement FLB_NVApplInterface.
    */
   private final FLB_NVApplInterface loadHACL(String clsname)
      throws FLB_InitFailedEx
   {
      // A null result means the class could not be instantiated. This is reported separately from
      // a class of the wrong type.
      final Object ref = IhsJarManager.getSingleton().getInstance(clsname);
      if( ref == null ) {
         throw new IhsLNV_InitFailedEx(nls_.getText("nv3270HaclInstantiate"), clsname);
      } else if( !(ref instanceof FLB_NVApplInterface)) {
         throw new IhsLNV_InitFailedEx(nls_.getText("nv3270HaclInterface"), clsname);
      }
      final FLB_NVApplInterface flb = (FLB_NVApplInterface) ref;
      // print out the results
      if( IhsRAS.traceOn(1, 2) ) {
         final String result = IhsRAS.toString(ref);
         final String result2 = IhsRAS.toString(flb);
         IhsRAS.methodEntryExit(RASls, clsname, result, result2);
      }
      return flb;
   }

}
