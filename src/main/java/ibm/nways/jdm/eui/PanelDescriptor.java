/*
 * Holds one panel's settings as mutable fields that the setters fill and the getters return
 * exactly as stored, keeping the given array references without checks. Only two values are
 * derived: getFullName joins package name, id and the suffix "Panel", and hasComponentScalarInfo
 * reports whether setComponentScalarInfo has run. Component scalar info lives in a Hashtable that
 * is created on the first such call.
 */
package ibm.nways.jdm.eui;

import java.util.Hashtable;

/**
 * The panel descriptor defines a "Panel".
 * It has a title, and then structures defining the 
 * sections and tables within that "Panel".
 */
public class PanelDescriptor 
{

    private String panelId = null;
    private String pkgName = null;
    /**
     * Stays "Unknown" until setTitle is called, while the other reference fields start out null.
     */
    private String title = "Unknown";
    private String panelResourcesName = null;
    private String enumResourcesName  = null;
    private TableDescriptor[] tableDescriptors = null;
    private SectionDescriptor[] sectionDescriptors = null;
    private WizardDescriptor[] wizardDescriptors = null;
    private String modelName = null; 
    private String scalarModelInfoKeys[];
    /**
     * Maps an info type to its array of component info strings and is null until
     * setComponentScalarInfo first runs.
     */
    private Hashtable compScalarInfos = null; 
    
    public Hashtable getComponentScalarInfos()
    {
        return compScalarInfos;
    }

    public String getEnumResourcesName()
    {
        return enumResourcesName;
    }

    public String getFullName()
    {
        // With package "a.b" and id "X" this gives "a.b.XPanel"; a null package or id is joined as
        // the text "null".
        return getPackageName() + "." + getId() + "Panel";
    }

    public String getId()
    {
        return panelId;
    }

    public String getModelName()
    {
        return modelName;
    }
    
    public String getPackageName()
    {
        return pkgName;
    }

    public String getPanelResourcesName()
    {
        return panelResourcesName;
    }

    public String[] getScalarModelInfoKeys()
    {
        return scalarModelInfoKeys;
    }

    public SectionDescriptor[] getSectionDescriptors()
    {
        return sectionDescriptors;
    }

    public TableDescriptor[] getTableDescriptors()
    {
        return tableDescriptors;
    }
    
    public String getTitle()
    {
        return title;
    }

    public WizardDescriptor[] getWizardDescriptors()
    {
        return wizardDescriptors;
    }

    public boolean hasComponentScalarInfo()
    {
        // The table is created only on a set and is never cleared, so a single
        // setComponentScalarInfo call makes this true from then on.
        if (compScalarInfos == null)
        {
            return false;
        }
        return true;
    }

    public void setComponentScalarInfo(String infoType, String[] compInfos)
    {
        if (compScalarInfos == null)
        {
            compScalarInfos = new Hashtable();
        }
        // A repeated infoType replaces the earlier array, and Hashtable throws
        // NullPointerException for a null infoType or compInfos.
        compScalarInfos.put(infoType, compInfos);
    }
    
    public void setEnumResourcesName(String enumResourcesName)
    {
        this.enumResourcesName = enumResourcesName;
    }

    public void setId(String id)
    {
        panelId = id;
    }
    
    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    /**
     * Set the package name for this panel.
     */
    public void setPackageName(String pkg)
    {
        pkgName = pkg;
    }

    public void setPanelResourcesName(String panelResourcesName)
    {
        this.panelResourcesName = panelResourcesName;
    }

    public void setScalarModelInfoKeys(String scalarModelInfoKeys[])
    {
        this.scalarModelInfoKeys = scalarModelInfoKeys;
    }

    public void setSectionDescriptors(SectionDescriptor[] sValue)
    {
        sectionDescriptors = sValue;
    }

    public void setTableDescriptors(TableDescriptor[] tValue)
    {
        tableDescriptors = tValue;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setWizardDescriptors(WizardDescriptor wValue[])
    {
        wizardDescriptors = wValue;
    }

}
