package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsWordList;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/** IhsMode defines mode characteristics */

public final class IhsMode {
    private final static String COPYRIGHT = 
        "Licensed Materials-Property Tivoli Systems\n" + //$NON-NLS-1$
	    "5697-GEM\n" + //$NON-NLS-1$
	    "(c)Tivoli Systems 1997,2001\n" + //$NON-NLS-1$
	    "All rights reserved"; //$NON-NLS-1$

    private final static String CLASS_NAME = "IhsMode"; //$NON-NLS-1$

    /**
     * Public mode id constant.
     */
    public static final int MODE_CONTROL = 5;

    // Property key suffixes appended to the mode id key
    private final static String ID =           ".id"; //$NON-NLS-1$
    /**
     * Each suffix is appended to the mode id key. For example, key "modeX" gives "modeX.id" and
     * "modeX.rootId".
     */
    private final static String ID_DEMO =      ".demoId"; //$NON-NLS-1$   
    private final static String ID_ROOT =      ".rootId"; //$NON-NLS-1$
    private final static String ID_SUFFIX =    ".suffix"; //$NON-NLS-1$
    private final static String ID_ANIM =      ".anim"; //$NON-NLS-1$
    private final static String ID_SM_ANIM =   ".smAnim"; //$NON-NLS-1$
    private final static String ID_NORMAL =    ".toolnormal"; //$NON-NLS-1$
    private final static String ID_SELECT =    ".toolselect"; //$NON-NLS-1$

    private String description_;
    private int    id_;
    private String rootId_;
    private String suffix_;            // suffix of the .md view definition file
    private String animationName_;     // animation filename
    private String smallAnimationName_;// small animation filename
    private String toolbarNormalImageName_;
    private String toolbarSelectImageName_;

    private String  helpGroup_;
    private String  helpId_;
    private int     actionNotify_;

    // Set when the suffix is the first of the product modes.

    private boolean isDefault_ = false;     // This is the default Mode

    // Set when the suffix is one of the product modes.

    private boolean defDefine_ = true;

    
    /**
     * Leaves all strings and help fields null, with defDefine_ true and isDefault_ false. initMode
     * is not called here.
     */
    public IhsMode() {
    }

    /** 
     * This method constructs an IhsMode
     * @param id for mode to IhsMode
     * @param desc description of mode
     * @param rootId mode root id
     */ 
    public IhsMode(int id, String desc, String rootId ) {
        id_ = id;
        description_ = desc;
        rootId_ = rootId;
        initMode();
    }

    /**
     * This method constructs an IhsMode
     *
     * @param   pro        flat file property manager
     * @param   modeIdKey  ihs mode id key
     */
    public IhsMode( IhsDemoProperties pro, String modeIdKey ) {
        this();

        String        scheme;

        // Local handling reads the root id from the demo key, and live mode reads it from the root
        // key.
        scheme = ( IhsClient.getEUClient().handleLocally() ) ? ID_DEMO : ID_ROOT;

        // Set id (property value as integer).
        id_ = pro.getNumeric(modeIdKey+ID, 0);

        // Set tree root resource id using property.
        rootId_ = pro.getString(modeIdKey+scheme, "");

        // suffix required
        suffix_ = pro.getString(modeIdKey+ID_SUFFIX, "");
        // animation name required
        animationName_ = pro.getString(modeIdKey+ID_ANIM, "gem_animation.gif");
        // small animation required
        smallAnimationName_ = pro.getString(modeIdKey+ID_SM_ANIM, "gem_animation.gif");
        // toolbar image required
        toolbarNormalImageName_ = pro.getString(modeIdKey+ID_NORMAL, "");
        // toolbar selected image required
        toolbarSelectImageName_ = pro.getString(modeIdKey+ID_SELECT, "");

        // defDefine_ is true when this suffix is one of the product modes. isDefault_ is true when
        // it is the first of them.
        IhsWordList modeWordList = IhsProduct.getModes(); 
        defDefine_ = modeWordList.contains(suffix_);
        isDefault_ = modeWordList.isFirst(suffix_);

        // The description key is built from the id. For example, id 3 gives "mode.3.desc", which
        // is resolved through the topology interface.
        StringBuffer descIdb = new StringBuffer("mode."); 
        descIdb.append(Integer.toString(id_));

        String descID = descIdb.toString();

        description_ = IhsTopologyInterface.getTopologyInterface().getSchemeText(descID+".desc");
        
    // Called after id_ is set, so help and notify values are filled for this constructor as well.
    initMode();
        
    if (IhsRAS.traceOn(512, 16)) {
        IhsRAS.methodEntryExit("IhsMode:IhsMode(demo)", toString()); //$NON-NLS-1$
    } // end of tracing
    } // end of IhsMode(pr, key)

    /**
     * Writes a commented template describing every property key of a mode. A null title drops the
     * header and footer lines.
     */
    public static void demoDocument( OutputStreamWriter os, String modeId,
                                     String modeTitle) throws IOException
    {
        String pre = "#    " + modeId,
               sp  = "  ";

        if (modeTitle != null)
        {
            os.write ("#  "+modeTitle+"\n");
            os.write ("#  \n");
        }

        os.write (pre+ID+sp+"        Mode ID (required)\n");
                                     
        os.write (pre+ID_ROOT+sp+"    Live: View tree root resource ID (required)\n");

        os.write (pre+ID_DEMO+sp+"    Demo: View tree root resource ID (required)\n");

        os.write (pre+ID_SUFFIX+sp+"    Suffix on .md file (required)\n");

        os.write (pre+ID_ANIM+sp+"            Animation file (required)\n");

        os.write (pre+ID_SM_ANIM+sp+"    Small Animation file (required)\n");

        os.write (pre+ID_NORMAL+sp+"Toolbar normal icon (required)\n");

        os.write (pre+ID_SELECT+sp+"Toolbar select icon (required)\n");

        if (modeTitle != null)
        {
            os.write ("#  \n");
        }
    } 
    

    /**
     * This method determines an entry for a supplied key exists.
     *
     * @param   props - Property manager
     * @param   modeIdKey - Scheme under which the modes is defined
     * @return  boolean
     */
    public static boolean demoExists( Properties props, String modeIdKey ) {
        // A mode counts as defined when its ".id" key is present; the other keys are not checked.
        boolean exists = (props.getProperty( modeIdKey+ID) != null);

        return exists;
    }

    /**
     * Writes nothing.
     */
    public void demoWrite( OutputStreamWriter os, String scheme, String key) throws IOException
    {
    } // end of demoWrite

    /**
     * Compares ids only, and null gives false. This overloads rather than overrides Object.equals,
     * so Vector lookups still compare references.
     */
    public boolean equals ( IhsMode theMode ){
       boolean sameMode = false;
       if (theMode != null) {
         sameMode=(this.getId()==theMode.getId());
       }
       return sameMode;
    }

    /** Get the action notify value for the mode.
    @return Action notify value.
    */
    public final int getActionNotify() {
       return actionNotify_;
       }

    /**
     * Get the animation name for the mode
     */
    public final String getAnimationName() {
        return animationName_;
    }  
    public boolean getDefaultDefine()
    {
        return defDefine_;
    } // end of getDefaultdefine

    /**
     * Get the mode description
     */
    public final String getDescription() {
        return description_;
    }

    /** 
     * Get the help group for this mode
     */
    public final String getHelpGroup() {
        return helpGroup_;
    }

    /** 
     * Get the help id for this mode
     */
    public final String getHelpId() {
        return helpId_;
    }

    /**
     * Get the mode id
     */
    public final int getId() {
        return id_;
    }

    /**
     * Get the mode root (view name)
     */
    public final String getRootId() {
        return rootId_;
    }

    /**
     * Get the mode small animation name
     */
    public final String getSmallAnimationName() {
        return smallAnimationName_;
    }

    /**
     * Get the mode suffix (view defintion file name)
     */
    public final String getSuffix() {
        return suffix_;
    }

    /**
     * Get the normal state image name for the toolbar
     */
    public final String getToolbarNormalImageName() {
        return toolbarNormalImageName_;
    }

  
    /** 
     * Get the select state image name for the toolbar
     */
    public final String getToolbarSelectImageName() {
        return toolbarSelectImageName_;
    } // end of getToolbarSelectImageName

  
    /**
     * Initialize the mode
     */
    private void initMode() {
        helpGroup_   = IhsEUCHelp.class.getName();
        helpId_      = IhsEUCHelp.PDControlMode;
        // The same value is set for every mode.
        actionNotify_ = 75; // action notify value for mode changes

    } // end of initMode

    /**
     * Get the default mode flag.
     */
     public final boolean isDefault()
     {
        return isDefault_;
     } // end of isDefaults

    /**
     * Prints the template to standard output, using "modeX" when no argument is given. Write
     * failures are ignored.
     */
    public static void main(String[] arg) {
        String modeName = ( arg.length > 0 ) ? arg[0] : "modeX";

        OutputStreamWriter os = new OutputStreamWriter(System.out);

        try {
            demoDocument(os, modeName, "\"Mode\" Definition Values:");
            os.flush();
        } catch (Exception e)
        {}
    }

    /**
     * Set the mode description
     */
    public final void setDescription(
        String desc) {
        description_ = desc;
    }

    /**
     * Set the mode id
     */
    public final void setId(
        int id) {
        id_ = id;
    }

    /** 
     * Set the root resource id (view ID)
     *
     */
    public final void setRootId(String id) {
        rootId_ = id;
    }

    /**
     * Return string representation of the object.
     */
    public String toString(){
        StringBuffer rc=new StringBuffer();
        rc.append("IhsMode["); //$NON-NLS-1$
        rc.append("id=").append(getId()); //$NON-NLS-1$
        rc.append(",desc='").append(getDescription()); //$NON-NLS-1$
        rc.append(",root=").append(getRootId()); //$NON-NLS-1$
        rc.append(",suffix=").append(getSuffix()); //$NON-NLS-1$
        rc.append(",anim=").append(getAnimationName()); //$NON-NLS-1$
        // The small animation name follows the animation name without its own label.
        rc.append(",").append(getSmallAnimationName()); //$NON-NLS-1$
        rc.append(",toolbarNormal=").append(getToolbarNormalImageName()); //$NON-NLS-1$
        rc.append(",dDef=").append(getDefaultDefine()); //$NON-NLS-1$
        rc.append("]"); //$NON-NLS-1$
        return rc.toString();
    }
} // end of class IhsMode
