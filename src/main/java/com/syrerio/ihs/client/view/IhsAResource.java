/*
 * Holds the shared state and behaviour of a displayable topology resource: server and display
 * identity, parent link, resource type naming with a lazily resolved type object, base and user
 * status with change flags, hidden and secure flags, free-form data strings, and two monitor
 * counts. Instances are filled in one of four ways: the plain constructors, the copy constructor,
 * the demo-properties constructor, or readObject. demoWrite writes the same property keys the demo
 * constructor reads, and writeObject writes the exact field sequence readObject reads. Actions are
 * forwarded to the topology interface singleton, with a view timer started first. update() merges
 * the changing fields of another resource into this one, and subclasses supply position handling.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * This class is the core of a Network Management Center resource.
 * It is a superset of attributes and behavior that all views and
 * resource subclasses share, whether the view is 2d or 3d.
 */
public abstract class IhsAResource implements IhsISerializable, IhsIDisplayable {

    private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n" +
                                            "5697-GEM\n" +
                                            "(c)Example Systems 1997,2001\n" +
                                            "All rights reserved";

    /**
     * Public sentinel string for a display id that has not been assigned.
     */
    public static final String DISPLAY_ID_NOT_SET = "0";

    private static final String CLASS_NAME = "IhsAResource";

    /**
     * Method labels passed to the IhsRAS tracing calls, so each trace record names the constructor
     * or method it came from.
     */
    private static final String RASconstructor1               = "IhsAResource:IhsAResource()";
    private static final String RASconstructor2               = "IhsAResource:IhsAResource(name, resourceId, displayId, rtInstanceName, parentResourceId)";
    private static final String RASconstructor3               = "IhsAResource:IhsAResource(name, resourceId, displayId, rtInstanceName, rtClassName, parentResourceId)";
    private static final String RASconstructor4               = "IhsAResource:IhsAResource(resource)";
    private static final String RASconstructor5               = "IhsAResource:IhsAResource(name, resourceId, displayId, rt, parentResourceId)";
    private static final String RASassociateResourceType      = "IhsAResource:associateResourceType()";
    private static final String RASsetName                    = "IhsAResource:setName(name)";
    private static final String RASsetBaseStatus              = "IhsAResource:setBaseStatus(status)";
    private static final String RASsetUserStatus              = "IhsAResource:setUserStatus(status)";
    private static final String RASisUserStatusUpdated        = "IhsAResource:isUserStatusUpdated()";
    private static final String RASisBaseStatusUpdated        = "IhsAResource:isBaseStatusUpdated()";
    private static final String RASsetParentResourceId        = "IhsAResource:setParentResourceId(id)";
    private static final String RASexecuteDefaultAction       = "IhsAResource:executeDefaultAction(viewId)";
    private static final String RASexecuteAction              = "IhsAResource:executeAction()";
    private static final String RASgetActionList              = "IhsAResource:getActionList(bufferedList)";
    private static final String RASrObject                    = "IhsAResource:readObject";

    // demo constants
    private static final String ID_DISPLAY  = "_i";
    /**
     * Each key suffix is appended to a per-resource prefix. With prefix "r1", the server id is
     * read from key "r1_r" and the parent id from "r1_p". The demo constructor, demoWrite and
     * demoDocument all build keys from these same suffixes.
     */
    private static final String ID_SERVER   = "_r";
    private static final String ID_PARENT   = "_p";
    private static final String TYPE        = "_t";
    private static final String S_BASE      = "_s";
    private static final String S_USER      = "_u";
    private static final String AGG         = "_a";
    /**
     * Optional in a demo entry; when the key is absent, the demo constructor copies the aggregate
     * flag instead.
     */
    private static final String DISP_AS_AGG = "_da";     
    private static final String DATA_1      = "_d1"; 
    private static final String DATA_2      = "_d2"; 
    private static final String DATA_3      = "_d3"; 
    private static final String DATA_4      = "_d4"; 
    private static final String RODM_ID     = "_rodmId";
    private static final String PERMANENT   = "_per";  
    private static final String CUSTAGG     = "_cag"; 
    /**
     * Read by the demo constructor with a default of true, and written by demoWrite on every call
     * whatever its value.
     */
    private static final String DEFACTION   = "_def"; 
    private static final String SYSTEMAGG      = "_sys";
    private static final String SUSPENDABLE    = "_susp";
    private static final String LABEL    = "_l";
    private static final String LABEL_X  = "_lx";
    private static final String LABEL_Y  = "_ly";
    /**
     * Used as a sub-prefix handed to IhsMonitorCount, which reads and writes its own keys under
     * it, for example "r1_c1".
     */
    private static final String COUNT_1  = "_c1";
    private static final String COUNT_2  = "_c2";
    /**
     * Line prefixes for the text demoDocument produces. Each begins with '#', the comment marker
     * of the standard properties file format.
     */
    public  final static String LINE_HEADER = "#  ";
    public  final static String LINE_BEGIN  = "#    ";
    public  final static String LINE_GAP    = "  ";
    public  final static String LINE_DETAIL = "#            ";
    private static final String RASconDemo  = "IhsAResource:IhsAResource(demo)";

    /**
     * Server-side identifier. It is the key sent with executeAction and the key used to start the
     * view timer. The copy constructor keeps the source's value.
     */
    private  String       resourceId_              = null;
    /**
     * Per-view identifier. The copy constructor assigns a fresh one from IhsViewModel, and
     * update() overwrites it with the other resource's value.
     */
    private  String       displayId_               = null;
    private  String       name_                    = null;
    private  String       parentResourceId_        = null;
    private  String       resourceTypeInstanceName_= null;
    private  String       resourceTypeClassName_   = null;
    /**
     * Each update flag below records whether the most recent setBaseStatus or setUserStatus call
     * changed the value. Setting the same value again clears the flag. readObject assigns the
     * statuses directly and leaves the flags untouched.
     */
    private  int          baseStatus_              = 0;
    private  long         userStatus_              = 0L;
    private  boolean      baseStatusUpdate_        = false;
    private  boolean      userStatusUpdate_        = false;
    /**
     * isHidden() reports true when any one of these three flags is set. Their accessors and
     * setters, like those of isSecure_, are synchronized on this object.
     */
    private  boolean      isHiddenTemp_            = false;
    private  boolean      isHiddenDeleted_         = false;
    private  boolean      isHiddenSecure_          = false;
    private  boolean      isSecure_                = false;
    private  boolean      isDeleteable_            = false; 
    /**
     * The default is the origin. demoWrite treats the origin as unset.
     */
    private IhsPosition   labelPosition_           = new IhsPosition(0,0,0);
  // access through associateResourceType(), getResourceType
    private transient IhsResourceType resourceType_= null;
    /**
     * Set only through setDescription, update() and readObject; none of the constructors fill it.
     */
    private String        description_             = null;
    private boolean       isAggregate_             = false;
    private boolean       isDisplayedAsAggregate_  = false;
    /**
     * The demo constructor sets a new IhsDate here; the other constructors leave it null until
     * readObject or setSystemStatusDate fills it.
     */
    private IhsDate       systemStatusDate_        = null;
    // resource data used for 'free' form notes (e.g. HB1,HB2,HB3,HB4 in TDS )
    private String        data1_                   = "";
    private String        data2_                   = "";
    private String        data3_                   = "";
    private String        data4_                   = "";
    private String        rodmId_                  = "";
    private boolean       isPermanent_             = false; 
    /**
     * Defaults to true here, while the demo constructor uses false when its key is absent, so the
     * effective default depends on how the resource was built.
     */
    private boolean       isCustomerAggAllow_      = true;
    private boolean       isDefaultActionAllowed_  = true;
    private boolean       isSystemAgg_             = false;
    private boolean       isSuspendable_           = false;
    /**
     * Marked transient, yet writeObject and readObject carry both counts explicitly, so they still
     * travel in the custom wire format.
     */
    private transient IhsMonitorCount     count1_  = null;
    private transient IhsMonitorCount     count2_  = null;

    /**
     * Apart from update(), only setUpdated changes this flag, so a caller must reset it through
     * setUpdated.
     */
    private transient boolean isUpdated_           = false; // set by update() to mark entries
    /**
     * These three are local links that writeObject never sends. The copy constructor copies the
     * same references rather than new objects.
     */
    private transient boolean mapsDefaultActionView_ = false;
    private transient IhsAView        parentView_    = null;
    private transient IhsAResource    parentResource_= null;

    /**
     * Constructor.
     */
    public IhsAResource()
    { 
        // The level check runs first, so the IhsRAS.toString(this) argument is only built when
        // this trace level is on.
        if (IhsRAS.traceOn(512, 16))
            IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(this));
    }


    /**
     * Constructor for demo.
     * 
     * @param prop Properties from demon file
     * @param prefix line in demo file with resource
     * @param defaultResourceTypeInstanceName resource type when not specified
     * in demo
     */
    public IhsAResource(IhsDemoProperties prop, String prefix, 
                        String defaultResourceTypeInstanceName)  {

        this();                      // delegate to default constructor 

        // set unique lines
        displayId_ = prop.getProperty(prefix+ID_DISPLAY);
        // The server id falls back to the display id just read. An entry with only "r1_i=7"
        // therefore gets resource id "7" as well. displayId_ must be assigned before this line for
        // the fallback to see it.
        resourceId_= prop.getProperty(prefix+ID_SERVER, 
                                      getDisplayId()); // default to display

        setParentResourceId(prop.getProperty(prefix+ID_PARENT,""));
        // This setter also clears any cached resource type, so getResourceType looks the type up
        // from this instance name.
        setResourceTypeInstanceName(prop.getProperty(prefix+TYPE,
                                    defaultResourceTypeInstanceName));

        // The label key supplies the resource name; an absent key gives an empty name.
        setName(prop.getProperty(prefix+LABEL,"")); 
        // The z coordinate is always 0. Missing label keys give (0,0,0), which demoWrite treats as
        // unset and does not write back.
        setLabelPosition(new IhsPosition( 
                prop.getNumeric(prefix+LABEL_X, 0),
                  prop.getNumeric(prefix+LABEL_Y, 0), 0));

        // baseStatus_ starts at 0, so a demo status of 0 leaves baseStatusUpdate_ false, while,
        // for example, 4 sets it true. The same holds for the user status two lines below.
        setBaseStatus(prop.getNumeric(prefix+S_BASE, 0));
        setSystemStatusDate(new IhsDate());
        setUserStatus(prop.getNumeric(prefix+S_USER, 0));
        setAggregate(prop.getBoolean(prefix+AGG,false));

        // see if there was a value specified
        String temp = prop.getString(prefix+DISP_AS_AGG,"");     
        // Example: with "r1_a=true" and no "r1_da" key, the resource is displayed as an aggregate.
        // An explicit "r1_da=false" overrides that.
        if (temp!=null && !temp.equals(""))                             
            setDisplayedAsAggregate(prop.getBoolean(prefix+DISP_AS_AGG,false));           
        else                                                          
            setDisplayedAsAggregate(isAggregate());
        setData1(prop.getProperty(prefix+DATA_1,""));
        setData2(prop.getProperty(prefix+DATA_2,""));
        setData3(prop.getProperty(prefix+DATA_3,""));
        setData4(prop.getProperty(prefix+DATA_4,""));
        setRodmId(prop.getProperty(prefix+RODM_ID,""));
        setIsPermanent(prop.getBoolean(prefix+PERMANENT, false)); 
        setIsCustomerAggAllow(prop.getBoolean(prefix+CUSTAGG, false));
        setIsDefaultActionAllowed(prop.getBoolean(prefix+DEFACTION, true));
        setIsSystemAgg(prop.getBoolean(prefix+SYSTEMAGG, false));
        setIsSuspendable(prop.getBoolean(prefix+SUSPENDABLE, false));
        // A monitor count is built only when IhsMonitorCount finds its entry under the sub-prefix;
        // otherwise it stays null and demoWrite skips it.
        setMonitorCount1(
            IhsMonitorCount.demoExists(prop,prefix+COUNT_1) ? 
                      new IhsMonitorCount(prop,prefix+COUNT_1) : null );
        setMonitorCount2(
            IhsMonitorCount.demoExists(prop,prefix+COUNT_2) ? 
                      new IhsMonitorCount(prop,prefix+COUNT_2) : null );

        if (IhsRAS.traceOn(512, 16))
            IhsRAS.methodEntryExit(RASconDemo,toString());
    }

    /**
     * Copy constructor.  Subclasses should invoke.
     * 
     * @param resource original resource to create new one from
     * TODO: copy labelPosition
     */
    public IhsAResource(IhsAResource resource) {
        // Takes a new display id from IhsViewModel so the copy is distinct within a view, while
        // sharing the resource id. The delegated constructor does not set resourceType_, so the
        // copy resolves its type lazily on first getResourceType.
        this(resource.getName(), resource.getResourceId(), IhsViewModel.getNextDisplayId(),
                resource.getResourceTypeInstanceName(), resource.getResourceTypeClassName(),
           resource.getParentResourceId());
        setHiddenTemp(resource.isHiddenTemp());
        setHiddenDeleted(resource.isHiddenDeleted());
        setHiddenSecure(resource.isHiddenSecure());
        setSecure(resource.isSecure());
        setDeleteable(resource.isDeleteable());
        setAggregate(resource.isAggregate());
        setDisplayedAsAggregate(resource.isDisplayedAsAggregate());
        // The new object's statuses start at 0, so after these two calls each update flag is true
        // exactly when the source's status is non-zero.
        setBaseStatus(resource.getBaseStatus());
        setUserStatus(resource.getUserStatus());
        setData1(resource.getData1());
        setData2(resource.getData2());
        setData3(resource.getData3());
        setData4(resource.getData4());
        setRodmId(resource.getRodmId());
        // The monitor counts, parent view and parent resource are shared with the source object,
        // not duplicated. A change made through one resource is seen through the other.
        setMonitorCount1(resource.getMonitorCount1());
        setMonitorCount2(resource.getMonitorCount2());
        setIsPermanent(resource.getIsPermanent());
        setIsCustomerAggAllow(resource.getIsCustomerAggAllow()); 
        setIsDefaultActionAllowed(resource.getIsDefaultActionAllowed()); 
        setIsSystemAgg(resource.getIsSystemAgg());
        setIsSuspendable(resource.getIsSuspendable());
        setMapsDefaultActionView(resource.getMapsDefaultActionView());
        setParentView(resource.getParentView());
        setParentResource(resource.getParentResource());

        if (IhsRAS.traceOn(512, 16))
            IhsRAS.methodEntryExit(RASconstructor4,IhsRAS.toString(this));
    }

    /**
     * Constructor with a resource type object.
     * 
     * @param name name of the resource
     * @param resourceId globally unique resource identifer (on the server)
     * @param displayId uniquely generated display.
     * @param rt resource type.
     */
    public IhsAResource(String name, String resourceId, 
                      String displayId, IhsResourceType rt, 
                      String parentResourceId) {

        // Trace pattern used throughout: methodEntry returns a time that is handed back to
        // methodExit, and 0 is used when tracing is off so the exit call is skipped.
        boolean traceOn = IhsRAS.traceOn(512, 16);
        long entryTime = traceOn
                ? IhsRAS.methodEntry(RASconstructor5, IhsRAS.toString(name),
                    IhsRAS.toString(resourceId), IhsRAS.toString(displayId),
                    IhsRAS.toString(rt), IhsRAS.toString(parentResourceId)) : 0L;

        this.name_                      = name;
        this.resourceId_                = resourceId;
        this.displayId_                 = displayId;
        this.parentResourceId_          = parentResourceId;
        // rt must be non-null, because its instance name is read immediately. The type object is
        // cached directly, so no view-cache lookup is needed later.
        this.resourceType_              = rt;
        this.resourceTypeInstanceName_  = rt.getInstanceName();
        this.resourceTypeClassName_     = null;

        if (traceOn)
            IhsRAS.methodExit(RASconstructor5, entryTime, IhsRAS.toString(this));
    }

    /**
     * Constructor with a resource type instance name.
     * 
     * @param name name of the resource
     * @param resourceId globally unique resource identifier (on server)
     * @param displayId uniquely generated display.
     * @param resourceTypeInstanceName resource type instance name.
     */
    public IhsAResource(String name, String resourceId, String displayId, 
                        String resourceTypeInstanceName, String parentResourceId) {

        // Leaves resourceType_ null, so the type is looked up by instance name on first use.
        boolean traceOn = IhsRAS.traceOn(512, 16);
        long entryTime = traceOn
                ? IhsRAS.methodEntry(RASconstructor2,IhsRAS.toString(name), 
                            IhsRAS.toString(resourceId),IhsRAS.toString(displayId),
                            IhsRAS.toString(resourceTypeInstanceName),
                            IhsRAS.toString(parentResourceId)) : 0L;

        this.name_                      = name;
        this.resourceId_                = resourceId;
        this.displayId_                 = displayId;
        this.parentResourceId_          = parentResourceId;
        this.resourceTypeInstanceName_  = resourceTypeInstanceName;
        this.resourceTypeClassName_     = null;

        if (traceOn)
            IhsRAS.methodExit(RASconstructor2, entryTime, IhsRAS.toString(this));
    }

    /**
     * Constructor with a resource type instance name and class name.
     */
    public IhsAResource(String name, 
                                String resourceId,
                                String displayId,
                                String resourceTypeInstanceName,
                                String resourceTypeClassName,
                                String parentResourceId) {
        // The delegated constructor traces its own entry and exit first, so a traced call to this
        // one produces two entry/exit pairs.
        this(name, resourceId, displayId, resourceTypeInstanceName, 
                               parentResourceId);

        boolean traceOn = IhsRAS.traceOn(512, 16);
        long entryTime = traceOn
                ? IhsRAS.methodEntry(RASconstructor3,
                            IhsRAS.toString(name),
                            IhsRAS.toString(resourceId),
                            IhsRAS.toString(displayId),
                            IhsRAS.toString(resourceTypeInstanceName),
                            IhsRAS.toString(parentResourceId)) : 0L;

        // Assigned after delegation, because the delegated constructor sets this field to null.
        this.resourceTypeClassName_     = resourceTypeClassName;

        if (traceOn)
            IhsRAS.methodExit(RASconstructor3, entryTime, IhsRAS.toString(this));
    }

    /**
     * Coordinates resourceType with the resource type instances
     * that were passed from the server.
     */
    public void associateResourceType() {
         // The lookup goes through the topology interface singleton's view cache, keyed by the
         // instance name. The guard only tests for null, so if the cache returns null, a later
         // call tries the lookup again.
         boolean traceOn = IhsRAS.traceOn(512, 2);
         long entryTime = traceOn ? IhsRAS.methodEntry(RASassociateResourceType) : 0L;

         //only do once 
         if (resourceType_ == null) {
             String instance = resourceTypeInstanceName_;
             resourceType_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getResourceType(instance);
        }

        if (traceOn)
            IhsRAS.methodExit(RASassociateResourceType, entryTime);
    }

    /**
     * Documents the demo representation for resources
     * 
     * @param out stream to write documentation lines to
     * @param indent string of blanks to make look nice
     * @param header optional header line, may be null
     */                                                         
     public static void demoDocument(OutputStreamWriter out, 
                                     String indent, 
                                     String header )  throws IOException {
           // Entries get LINE_BEGIN plus the caller's indent, while LINE_DETAIL and LINE_GAP are
           // fixed.
           String prefix = LINE_BEGIN + indent;  
           String detailprefix = LINE_DETAIL;
           String gap = LINE_GAP;

           // With a header, the entry list is framed by a header line, a blank '#' line before it
           // and another blank '#' line after it. With a null header, only the entry lines are
           // written.
           if (header != null) {
               out.write(LINE_HEADER + header + "\n");
               out.write(LINE_HEADER + "\n");
           }

           // Two-character keys such as "_i" are followed by two spaces and three-character keys
           // such as "_da" by one, so the description columns line up after LINE_GAP.
           out.write(prefix + ID_DISPLAY + gap + "  Display ID (unique per view)\n");
           out.write(prefix + ID_SERVER  + gap + "  Server  ID (unique per server); double clicking the resource drills to <serverID>.md\n");
           out.write(prefix + ID_PARENT  + gap + "  Parent  ID (optional, none)\n");

           out.write(prefix + TYPE       + gap + "  Resource type (optional,defaulted)\n");
           out.write(prefix + S_BASE     + gap + "  Status (optional,normal)\n");
           out.write(prefix + S_USER     + gap + "  Flags (optional,zero)\n");
           out.write(prefix + AGG        + gap + "  Aggregate resource? (optional,false)\n");
           out.write(prefix + DISP_AS_AGG+ gap + " Display as an aggregate resource (with a '+')? (optional,value of "+ prefix+AGG+")\n");
           out.write(prefix + LABEL      + gap + "  Label (optional,blank)\n");
           out.write(prefix + LABEL_X    + gap + " Label X coordinate (optional,auto)\n");
           out.write(prefix + LABEL_Y    + gap + " Label Y coordinate (optional,auto)\n");

           out.write(prefix + DATA_1     + gap + " Data 1: TDS=HB1, NMC=RODM other data (optional,blank)\n");
           out.write(prefix + DATA_2     + gap + " Data 2: TDS=HB2, NMC=RODM customer data (optional,blank)\n");
           out.write(prefix + DATA_3     + gap + " Data 3: TDS=HB3, NMC=not used (optional,blank)\n");
           out.write(prefix + DATA_4     + gap + " Data 4: TDS=HB4, NMC=not used (optional,blank)\n");
           out.write(prefix + RODM_ID    + gap + "RODM object ID (optional,blank)\n");

           out.write(prefix + PERMANENT    + gap + "Is Permanent? (optional,false)\n");
           out.write(prefix + CUSTAGG      + gap + "Customer aggregation allowed? (optional,true)\n");
           out.write(prefix + SYSTEMAGG    + gap + "Is System Aggregate? (optional,false)\n");
           out.write(prefix + SUSPENDABLE  + gap + "Is Suspendable? (optional,false)\n");

           out.write(prefix + COUNT_1  + gap + " Monitor Count 1 (optional, none)\n");
           out.write(prefix + COUNT_2  + gap + " Monitor Count 2 (optional, none)\n");

           if (header != null) {
               out.write(LINE_HEADER + "\n");
           }
    }

    /**
    * Predicate to see if resource is in the demo file
    * 
    * @param prop Properties from demon file
    * @param prefix line in demo file with resource
    * @return  true is the resource is in the demo file
    */
    public final static boolean demoExists(Properties prop, String prefix) {
          // Only the display id key decides presence; an entry with other keys but no display id
          // is treated as absent.
          String temp = prop.getProperty(prefix+ID_DISPLAY);
          return (temp != null);
    }

  /**
   * Writes the demo representation for the resource. This method is
   * meant to represent the core of the class and as such 
   * may be called by a sub class.
   * 
   * @param out OutputStream we send the demo data to.
   * @param indent prefix string for demo line that may be used to offset
   * it for easier reading
   * @param defaultResourceTypeInstanceName resource type that is not written
   * 
   * @exception IOException if detected by the underlying I/O primitives
   */
  public void demoWrite(OutputStreamWriter out, 
                        String indent, 
                        String defaultResourceTypeInstanceName) throws IOException  {

      // The display and server ids are always written. Most other keys are written only when they
      // differ from the value the demo constructor falls back to, so omitted keys read back with
      // the same defaults.
      out.write(indent + ID_DISPLAY + "=" + getDisplayId() + "\n");
      out.write(indent + ID_SERVER  + "=" + getResourceId() + "\n");

      if (getParentResourceId() != null && getParentResourceId().length()>0)
         out.write(indent + ID_PARENT  + "=" + getParentResourceId() + "\n");

      // Compares the resolved type's instance name rather than resourceTypeInstanceName_. This can
      // trigger the view-cache lookup and needs it to return a type. A resource of the default
      // type writes no type key.
      if (!getResourceType().getInstanceName().equals(defaultResourceTypeInstanceName))
         out.write(indent + TYPE       + "=" + 
                  getResourceType().getInstanceName() + "\n");

      if (getName() != null && getName().length()>0)
          out.write(indent + LABEL      + "=" + getName() + "\n");

      // Only positive status values are written; a status of 0 is left out.
      if ( getBaseStatus() > 0)
          out.write(indent + S_BASE     + "=" + String.valueOf(getBaseStatus()) + "\n");

      if ( getUserStatus() > 0L)
          out.write(indent + S_USER     + "=" + String.valueOf(getUserStatus()) + "\n");

      // False flags are omitted, so only "=true" lines appear for the aggregate and
      // display-as-aggregate keys.
      if (isAggregate())
          out.write(indent + AGG        + "=" + String.valueOf(isAggregate()) +"\n");

      if (isDisplayedAsAggregate())
         out.write(indent + DISP_AS_AGG  + "=" + String.valueOf(isDisplayedAsAggregate()) +"\n");

      IhsPosition pos = getLabelPosition();
      // Label coordinates are written unless both are zero. A missing key reads back as 0.
      if (pos.x !=0 || pos.y !=0 ) {
         out.write( indent + LABEL_X     +"=" + String.valueOf(pos.x) +"\n");
         out.write( indent + LABEL_Y     +"=" + String.valueOf(pos.y) +"\n");
      }

      if (getData1().length() != 0)
         out.write( indent + DATA_1  +"=" + getData1() +"\n");

      if (getData2().length() != 0)
         out.write( indent + DATA_2  +"=" + getData2() +"\n");

      if (getData3().length() != 0)
         out.write( indent + DATA_3  +"=" + getData3() +"\n");

      if (getData4().length() != 0)
         out.write( indent + DATA_4  +"=" + getData4() +"\n");

      if (getRodmId().length() != 0)
         out.write( indent + RODM_ID  +"=" + getRodmId() +"\n");

      // Written on every call, including when the flag is false.
      out.write( indent + PERMANENT + "=" + String.valueOf(getIsPermanent()) +"\n");

      // Written only when true; an absent key reads back as false in the demo constructor.
      if (getIsCustomerAggAllow() ) {
        out.write( indent + CUSTAGG  +"=" + String.valueOf(getIsCustomerAggAllow()) +"\n");
      }
      // def is always appended
      out.write( indent + DEFACTION  +"=" + String.valueOf(getIsDefaultActionAllowed()) +"\n");

      // The system-aggregate and suspendable flags are written only when true, matching their
      // false defaults in the demo constructor.
      if (getIsSystemAgg()) {
        out.write( indent + SYSTEMAGG  +"=" + String.valueOf(getIsSystemAgg()) +"\n");
      }

      if (getIsSuspendable()) {
        out.write( indent + SUSPENDABLE  +"=" + String.valueOf(getIsSuspendable()) +"\n");
      }

      // Each count writes its own keys under the indent plus its sub-prefix, matching the prefix
      // the demo constructor passes to IhsMonitorCount.
      if (getMonitorCount1() != null)
          getMonitorCount1().demoWrite(out,indent + COUNT_1);

       if (getMonitorCount2() != null)
          getMonitorCount2().demoWrite(out,indent + COUNT_2);
                 
  } 

    /**
     * Asks the server to execute the passed action.
     * 
     * @param action IhsAAction to execute 
     */
    public Object executeAction(IhsAAction action) {
        // The request is forwarded to the server through the topology interface, keyed by this
        // resource's server id.
        boolean traceOn = IhsRAS.traceOn(512, 2);
        long entryTime = traceOn ? IhsRAS.methodEntry(RASexecuteAction) : 0L;

        // start the timer for this action
        IhsViewTimer vt=IhsViewTimer.getTimer();
        // The timer is started before the server call, so its interval covers the whole round
        // trip.
        vt.startViewRequest(resourceId_);
               
        Object  returnObject       = null;
        // A failure is returned as the exception object instead of being thrown. Callers must
        // check whether the result is an IhsASerializableException. The failure is also logged at
        // error level.
        try {
            returnObject = IhsTopologyInterface.getTopologyInterface().executeAction(resourceId_, action);
        } catch (IhsASerializableException e) {
            returnObject = e;
            IhsRAS.error(RASexecuteAction, e.toString());
        }

        if (traceOn)
            IhsRAS.methodExit(RASexecuteAction, entryTime, IhsRAS.toString(returnObject));
        return returnObject;
    }

    /**
     * Resource executes its default action.
     * 
     * @param viewId ID of view the resource came from.
     * @return response to the default action.
     */
    public Object executeDefaultAction(String viewId) {
        // Passes this whole resource and the caller's view id, rather than only the resource id as
        // executeAction does.
        boolean traceOn = IhsRAS.traceOn(512, 2);
        long entryTime = traceOn ? IhsRAS.methodEntry(RASexecuteDefaultAction, IhsRAS.toString(viewId)) : 0L;

        Object  returnObject       = null;
        
                // start the timer for this action
        IhsViewTimer vt=IhsViewTimer.getTimer();
        vt.startViewRequest(resourceId_); 
        
        // As in executeAction, a failure becomes the return value, but here it is only traced
        // rather than logged as an error.
        try {
            returnObject = IhsTopologyInterface.getTopologyInterface().executeDefaultAction(viewId, this);
        } catch (IhsASerializableException e) {
            returnObject = e;
            IhsRAS.trace(RASexecuteDefaultAction, e.toString());
        }

        if (traceOn)
            IhsRAS.methodExit(RASexecuteDefaultAction, entryTime, IhsRAS.toString(returnObject));
        return returnObject;
    }

    /**
     * Adds this resource to a buffered action list.
     * @param list IhsBufferedActionList into which resources are collected
     * @return always null
     */
    public IhsActionListResponse getActionList(IhsBufferedActionList list) {

        // Collects this resource into the caller's buffered list. The result variable is never
        // assigned, so the method returns null on every call.
        boolean traceOn = IhsRAS.traceOn(512, 2);
        long entryTime = traceOn ? IhsRAS.methodEntry(RASgetActionList) : 0L;

        IhsActionListResponse result = null;

        // The list is not checked for null; a null list raises NullPointerException.
        list.addElement(this);

        if (traceOn)
            IhsRAS.methodExit(RASgetActionList, entryTime);

        return result;
    }

    // accessors
    public final int getBaseStatus() {
        return baseStatus_;
    }
    public final String getData1() {
        return data1_;
    }
    public final String getData2() {
        return data2_;
    }
    public final String getData3() {
        return data3_;
    }
    public final String getData4() {
        return data4_;
    }
    public final String getRodmId() {
        return rodmId_;
    }
    /**
     * Gets the default resource type associated with all IhsAResources...ie. IhsNodeRT
     */
    public String getDefaultResourceInstanceName() {
        // Not final, so a subclass may return a different default instance name.
        return "IhsNodeRT"; //$NON-NLS-1$
    }
    
    public final String getDescription() {
        return description_;
    }
    public final String getDisplayId() {
        return displayId_;
    }
    public final boolean getIsCustomerAggAllow() {
        return isCustomerAggAllow_;
    }
    public final boolean getIsDefaultActionAllowed() {
        return isDefaultActionAllowed_;
    }
    public final boolean getIsPermanent() {
        return isPermanent_;
    }
    public final boolean getIsSuspendable() {
        return isSuspendable_;
    }
    public final boolean getIsSystemAgg() {
        return isSystemAgg_;
    }
    public final IhsPosition getLabelPosition() {
        return labelPosition_;
    }
    public final boolean getMapsDefaultActionView() {
        return mapsDefaultActionView_;
    }
    public final IhsMonitorCount getMonitorCount1() {
        return count1_;
    }
    public final IhsMonitorCount getMonitorCount2() {
        return count2_;
    }
    public final String getName() {
        return name_;
    }
    public final IhsAResource getParentResource() {
        return parentResource_;
    }
    public final String getParentResourceId() {
        return parentResourceId_;
    }
    public final IhsAView getParentView() {
        return parentView_;
    }
    
    /**
     * Returns the position information for this object in the current view settings.
     */
    public abstract IhsPosition getPosition();
    
    public final String getResourceId() {
        return resourceId_;
    }
    /**
     * The resolved type is cached, so the view-cache lookup happens only on the first call after
     * construction or after setResourceTypeInstanceName.
     */
    public final IhsResourceType getResourceType() {
        if (resourceType_ == null) {
            associateResourceType();
        }
        return resourceType_;
    }
    public final String getResourceTypeClassName() {
        return resourceTypeClassName_;
    }
    public final String getResourceTypeInstanceName() {
        return resourceTypeInstanceName_;
    }
    public final IhsDate getSystemStatusDate() {
        return systemStatusDate_;
    }
    public final long getUserStatus() {
        return userStatus_;
    }
    
    /**
     * Indicates whether the resource is an aggregate resource.
     */
    public final boolean isAggregate() {
        return isAggregate_;
    }
    public final boolean isBaseStatusUpdated() {
        return baseStatusUpdate_;
    }
    public final boolean isDeleteable() {
        return isDeleteable_;
    }
    public final boolean isDisplayedAsAggregate() {
        return isDisplayedAsAggregate_;
    }
    /**
     * True when any one of the temporary, deleted or secure hidden flags is set.
     */
    public final synchronized boolean isHidden() {
        return (isHiddenTemp() || isHiddenDeleted() || isHiddenSecure());
    }
    public final synchronized boolean isHiddenDeleted() {
        return isHiddenDeleted_;
    }
    public final synchronized boolean isHiddenSecure() {
        return isHiddenSecure_;
    }
    public final synchronized boolean isHiddenTemp() {
        return isHiddenTemp_;
    }

    /**
     * Returns wheter or not the resource is secure displayed 
     */
    public final synchronized boolean isSecure() {
        return isSecure_;
    }
    
    public final boolean isUpdated() {
        return isUpdated_;
    }
    
    public final boolean isUserStatusUpdated() {
        return userStatusUpdate_;
    }
    
    /**
     * Read object
     */
    public void readObject(IhsObjInputStream in)
                      throws IhsCouldNotDeserializeEx, IOException {

        // Reads fields in exactly the order writeObject writes them. Changing either method alone
        // misaligns every later field.
        boolean traceOn = IhsRAS.traceOn(512, 1);
        // toString calls the abstract getPosition, so a subclass's getPosition must cope with
        // being called here before any field has been read.
        long entryTime = traceOn ? IhsRAS.methodEntry(RASrObject, toString()) : 0L;

        //Deserialize this object
        resourceId_           = in.readString();
        displayId_            = in.readString();
        // The name, the four data strings and rodmId are read with readEmptyString; the other
        // strings use readString.
        name_                 = in.readEmptyString();
        parentResourceId_     = in.readString();
        resourceTypeInstanceName_ = in.readString();
        resourceTypeClassName_= in.readString();
        description_          = in.readString();
        // Statuses are assigned directly rather than through the setters, so the base and user
        // status update flags keep their prior values.
        baseStatus_           = in.readInt();
        // The user status arrives as an int, matching the int written by writeObject, and is
        // widened to long.
        userStatus_           = in.readInt();
        systemStatusDate_     = (IhsDate)in.readAnObject();
        isHiddenSecure_       = in.readBoolean();
        isSecure_             = in.readBoolean();
        isDeleteable_         = in.readBoolean();
        isAggregate_          = in.readBoolean();
        isDisplayedAsAggregate_= in.readBoolean();
        // Java evaluates constructor arguments left to right, so the three reads take x, y and z
        // in the order writeObject wrote them.
        labelPosition_        = new IhsPosition(in.readInt(), in.readInt(), in.readInt());

        // The setters turn a null read into "", keeping the data fields non-null.
        setData1(in.readEmptyString());
        setData2(in.readEmptyString());
        setData3(in.readEmptyString());
        setData4(in.readEmptyString());
        setRodmId(in.readEmptyString());

        setIsPermanent(in.readBoolean());
        setIsCustomerAggAllow(in.readBoolean());
        setIsDefaultActionAllowed(in.readBoolean());
        setIsSystemAgg(in.readBoolean());       
        setIsSuspendable(in.readBoolean());   
        // Both counts were written with writeAnObject, and the casts assume each object read back
        // is an IhsMonitorCount or null.
        setMonitorCount1((IhsMonitorCount)in.readAnObject());
        setMonitorCount2((IhsMonitorCount)in.readAnObject());
        
        if (traceOn)
            IhsRAS.methodExit(RASrObject, entryTime, toString());
    }
    
    public final void setAggregate(boolean isAggregate) {
        this.isAggregate_ = isAggregate;
    }
    /**
     * Example: setting 3 and then 3 again leaves the flag false after the second call, while
     * setting 3 and then 5 leaves it true.
     */
    public final void setBaseStatus(int baseStatus) {
        // check if this is an update to the status of base
        if (baseStatus_ != baseStatus)
            baseStatusUpdate_ = true;
        else
            baseStatusUpdate_ = false;

        baseStatus_ = baseStatus;

        if (IhsRAS.traceOn(512, 2))
            IhsRAS.methodEntryExit(RASsetBaseStatus, IhsRAS.toString(baseStatus));
    }
    /**
     * A null argument is stored as "", so the getter never returns null.
     */
    public final void setData1(String data1) {
        data1_ = (data1==null) ? "" : data1;
    }
    public final void setData2(String data2) {
        data2_ = (data2==null) ? "" : data2;
    }
    public final void setData3(String data3) {
        data3_ = (data3==null) ? "" : data3;     
    }
    public final void setData4(String data4) {
        data4_ = (data4==null) ? "" : data4;            
    }
    public final void setRodmId(String rodmId) {
        rodmId_ = (rodmId==null) ? "" : rodmId;
    }
    public final void setDeleteable(boolean deleteable) {
        this.isDeleteable_ = deleteable;
    }
    public final void setDescription(String description) {
        this.description_ = description;
    }
    public final void setDisplayId(String displayId) {
        this.displayId_ = displayId;
    }
    public final void setDisplayedAsAggregate(boolean b) {
        isDisplayedAsAggregate_ = b;
    }
    public final synchronized void setHiddenDeleted(boolean hiddenDeleted) {
        this.isHiddenDeleted_ = hiddenDeleted;
    }
    public final synchronized void setHiddenSecure(boolean hiddenSecure) {
        this.isHiddenSecure_ = hiddenSecure;
    }
    public final synchronized void setHiddenTemp(boolean hiddenTemp) {
        this.isHiddenTemp_ = hiddenTemp;
    }
    public final void setIsCustomerAggAllow(boolean flag) {
        isCustomerAggAllow_ = flag;
    }
    public final void setIsDefaultActionAllowed(boolean flag) {
        isDefaultActionAllowed_ = flag;
    }
    public final void setIsPermanent(boolean b) {
        isPermanent_ = b;
    }
    public final void setIsSuspendable(boolean flag) {
        isSuspendable_ = flag;
    }
    public final void setIsSystemAgg(boolean flag) {
        isSystemAgg_ = flag;
    }
    /**
     * Stores the given object itself; a caller that later mutates that position also moves this
     * label.
     */
    public final void setLabelPosition(IhsPosition position) {
        labelPosition_ = position;
    }

    public final void setMapsDefaultActionView(boolean flag) {
        this.mapsDefaultActionView_ = flag;
    }
    public final void setMonitorCount1(IhsMonitorCount count) {
        count1_ = count;
    }
    public final void setMonitorCount2(IhsMonitorCount count) {
        count2_ = count;
    }
    /**
     * Traces after assigning, so the record shows the name that was stored.
     */
    public final void setName(String name) {
        this.name_ = name;

        if (IhsRAS.traceOn(512, 2))
            IhsRAS.methodEntryExit(RASsetName, IhsRAS.toString(name));
    }
    public final void setParentResource(IhsAResource parent) {
        parentResource_ = parent;
    }
    public final void setParentResourceId(String id) {
        this.parentResourceId_ = id;

        if (IhsRAS.traceOn(512, 2))
            IhsRAS.methodEntryExit(RASsetParentResourceId, IhsRAS.toString(id));
    }
    public final void setParentView(IhsAView view) {
        parentView_ = view;
    }
    
    /**
     * Sets the position for this object in the current view settings.
     */
    public abstract void setPosition(IhsPosition position);
    
    public final void setResourceId(String id) {
        this.resourceId_ = id;
    }
    public final void setResourceTypeClassName(String name) {
        this.resourceTypeClassName_ = name;
    }
    
    /**
     * Only the instance name changes here; resourceTypeClassName_ keeps its previous value.
     */
    public final void setResourceTypeInstanceName(String inName) {

        // clear the cached resource type so it is looked up again
        // for the new instance name
        this.resourceTypeInstanceName_ = inName;
        resourceType_ = null;
    }
    /**
     * Sets whether or not this resource should be displayed as secure. 
     */
    public final synchronized void setSecure(boolean b) {
        isSecure_ = b;
    }
    
    public final void setSystemStatusDate(IhsDate date) {
        systemStatusDate_ = date;
    }
    public final void setUpdated(boolean isUpdated) {
        this.isUpdated_ = isUpdated;
    }
    /**
     * Same change rule as setBaseStatus: the flag is true only when the new value differs from the
     * stored one.
     */
    public final void setUserStatus(long status) {
        // check if this is an update to this status
        if (userStatus_ != status)
            userStatusUpdate_ = true;
        else
            userStatusUpdate_ = false;
        
        userStatus_ = status;

        if (IhsRAS.traceOn(512, 2))
            IhsRAS.methodEntryExit(RASsetUserStatus, IhsRAS.toString(userStatus_));
    }
    
    /**
     * Returns a String that represents the value of this object. 
     * 
     * @return 	a string representation of the contents of the object.
     */
  public String toString() {

      // For an IhsLink, the endpoint ids are appended; for any other resource, the marker "nopos"
      // is appended instead.
      IhsLink linkInfo = null;
      String linker = "nopos";
      if (this instanceof IhsLink) {
          linkInfo = (IhsLink) this;
          linker = ",ep1="+linkInfo.getEndPoint1Id()+
                       ",ep2="+linkInfo.getEndPoint2Id();
      }

      // The position part comes from the subclass's getPosition and is left empty when that
      // returns null.
      return "IhsAResource[rid="+getResourceId()+
               ",did="+getDisplayId()+
               ",name="+getName()+
               ",pid="+getParentResourceId()+
               ",rtin="+getResourceTypeInstanceName()+
               ",pos="+(getPosition()!=null?getPosition().asString2D():"")+
               linker+
               ",data1='"+getData1()+"',data2='"+getData2()+"',data3='"+getData3()+
               "',data4='"+getData4()+
               "',perm?="+getIsPermanent()+
               ",agg?="+getIsCustomerAggAllow()+
               ",def?="+getIsDefaultActionAllowed()+
               ",sys?="+getIsSystemAgg()+
               ",susp?="+getIsSuspendable()+
               "]";
  }
  
  /**
   * Method to allow an IhsAResource's changing information to be updated.
   * 
   * @return boolean value indicating if this call was successful.
   */
  public boolean update(IhsIDisplayable otherDisplayable) {
      // found is never set to false, so the method returns true whenever it completes.
      boolean found = true;
         //assert 
      IhsAssert.isTrue(otherDisplayable != null);
         
         // Mark the resource containing the updateable information.
      isUpdated_ = true;
         // Carry over the original displayId
      setDisplayId(otherDisplayable.getDisplayId());
      // The argument must actually be an IhsAResource, or this cast throws ClassCastException
      // after displayId_ and isUpdated_ have already changed.
      IhsAResource copy = (IhsAResource) otherDisplayable;
      
         //Set the updateable information in this resource
      setName(copy.getName()); //Name label of the resource
      setDescription(copy.getDescription()); //Description of the displayable 
      // Stores the other resource's label position object itself, so both resources then share it.
      setLabelPosition(copy.getLabelPosition()); //Position of the label.
      setSecure(copy.isSecure()); //Current secure status
      setHiddenSecure(copy.isHiddenSecure()); //Current status
      setData1(copy.getData1());
      setData2(copy.getData2());
      setData3(copy.getData3());
      setData4(copy.getData4());
      setRodmId(copy.getRodmId());
      // Example: another resource with base status 0 still overwrites this one's status. A user
      // status of 0 in the other resource leaves this one's value unchanged, because only non-zero
      // values are copied.
      if (copy.getBaseStatus() >= 0)
          setBaseStatus(copy.getBaseStatus());
      if (copy.getUserStatus() != 0)
          setUserStatus(copy.getUserStatus());
      
         return found;
     }
  
   /**
    * Write object
    */
   public void writeObject(IhsObjOutputStream out)
                         throws IhsCouldNotSerializeEx, IOException {

      //Serialize this object
      out.writeString(resourceId_);
      // This sequence is the wire format. readObject must read the same fields in the same order
      // with matching types, so a field added here must be added at the same position there.
      // Transient fields and the temporary and deleted hidden flags are not sent.
      out.writeString(displayId_);
      out.writeString(name_);
      out.writeString(parentResourceId_);
      out.writeString(resourceTypeInstanceName_);
      out.writeString(resourceTypeClassName_);
      out.writeString(description_);
      out.writeInt(baseStatus_);
      // Sent as an int, matching the readInt in readObject.
      out.writeInt((int)userStatus_);
      out.writeAnObject(systemStatusDate_);
      out.writeBoolean(isHiddenSecure_);
      out.writeBoolean(isSecure_);
      out.writeBoolean(isDeleteable_);
      out.writeBoolean(isAggregate_);
      out.writeBoolean(isDisplayedAsAggregate_);
      // Written as x, y, z, the order readObject passes them to the IhsPosition constructor.
      out.writeInt(labelPosition_.x);
      out.writeInt(labelPosition_.y);
      out.writeInt(labelPosition_.z);

      out.writeString(data1_);
      out.writeString(data2_);
      out.writeString(data3_);
      out.writeString(data4_);
      out.writeString(rodmId_);
      out.writeBoolean(isPermanent_);
      out.writeBoolean(isCustomerAggAllow_);
      out.writeBoolean(isDefaultActionAllowed_);
      out.writeBoolean(isSystemAgg_);
      out.writeBoolean(isSuspendable_);
      // Both counts are sent even though the fields are transient, matching the two readAnObject
      // calls that end readObject.
      out.writeAnObject(count1_);
      out.writeAnObject(count2_);
   }
}
