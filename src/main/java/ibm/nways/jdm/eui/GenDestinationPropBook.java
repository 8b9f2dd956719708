package ibm.nways.jdm.eui;

import ibm.nways.jdm.DestinationPropBook;
import ibm.nways.jdm.NavFieldOverride;
import ibm.nways.jdm.NavInitialRow;
import ibm.nways.jdm.NavigationContext;
import ibm.nways.jdm.RemoteModelWithStatus;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OrderedHashtable;
import ibm.nways.jdm.modelgen.GenModel;
import ibm.nways.jdm.modelgen.TableStatus;

import java.awt.Insets;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import netscape.security.PrivilegeManager;

public abstract class GenDestinationPropBook extends DestinationPropBook

{

  private PanelDescriptor panelDescriptor = null;

  /**
  * Common Resources for EUI strings shared by more than one module
  */
  private static ResourceBundle commonResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.CommonFolderPanelResources");


  /**
  * Resources for translatable EUI strings specific to this class.
  */
  private String myResourcesName = null;
  private String enumStringsName = null;
  private ResourceBundle enumStrings = null;
  /**
   * Static, so one bundle is shared by every instance and by the static getNLSString. Each
   * setPanelDescriptor call replaces it for all instances, so the last panel descriptor set
   * decides the panel-specific strings everywhere.
   */
  private static ResourceBundle myResources = null;
  private boolean writableField = false;
  private boolean createWizard = false;
  private boolean deleteWizard = false;
  private boolean modifyWizard = false;
  private boolean errorsFound = false;

  /**
  * The model server for this model
  */
  private GenModel currentModel = null;
  /**
  * A stored array mapping the sections of this panel
  */
   private OrderedHashtable mySectionsList = null;

 /**
  * ModelInfo object to hold scalar data 
  */
  private ModelInfo scalarData = null;
 /**
  * Stores and accesses scalar data ModelInfo objects for component
  * subobjects.  These scalar ModelInfo objects have the component
  * MIB tablename as the key.
  */
  private Hashtable scalarComponentData = null;
 /**
  * Stores and accesses component model server objects for component
  * subobjects.  These objects have a the component MIB group name
  * as the key.
  */
  private Hashtable componentModels = null;
 
 /**
  * List of all the modelInfo objects the user might encounter in this panel
  * (scalar and/or table) as defined in the MIB.
  */
 private Hashtable modelInfosList = null;

 /**
  * Index of the current table row.
  */
  private int tableIndex = 0;
 /**
  * The tableData is the basic structure for this table.
  */
  private Table tableData = null;		

  /**
   * A table status object defining which table operations are supported 
   * by the model server.
   */
  private TableStatus tableStatus = null;
  
  /**
   * Descriptor of this panel's table.
   */
  private TableDescriptor tableDescriptor = null;

  /**
  * Translated title of this panel and the resource key used to look it up.
  */
  private String nlsTitle = null;
  private String nlsTitleKey = null;

public GenDestinationPropBook()
{   
   mySectionsList = new OrderedHashtable();
}

 /**
  * Sets up each section in this panel as a PropertySection.
  * Specific handling depending on whether info is scalar or in a table.
  * If table information exists, it is handled in a separate section
  * so that the Refresh button can update this information.
  * If wizards exist, these are handled in separate sections to allow
  * the panel's buttons to work correctly.
  */
public void addSections ()
{ /* calls the "reset" method to fill the fields with current
    agent data while getting its own current agent data */

  getModels();
   // Requires setPanelDescriptor to have been called first; panelDescriptor is used here and in
   // getModels without a null check.
   generateRestOfPanelDescriptor(panelDescriptor);
   SectionDescriptor[] sectionDescriptors = panelDescriptor.getSectionDescriptors();
   if (sectionDescriptors != null)
   {
     for (int i = 0; i < sectionDescriptors.length; i++)
     {
       // The table is built before the section that holds it, so it already exists when that
       // section is created and laid out. Only one table is kept: each further table section
       // replaces tableData and tableDescriptor.
       if(sectionDescriptors[i].getTableDescriptor() != null)
       {
         addXXXTable (sectionDescriptors[i].getTableDescriptor());
       }
       addXXXSection(sectionDescriptors[i]);
     }
   }
  WizardDescriptor[] wizardDescriptors = panelDescriptor.getWizardDescriptors();
  if(wizardDescriptors != null)
  {
    for (int i = 0; i < wizardDescriptors.length; i++)
    {
      // Only the exact override value "true" shows the wizard; any other value hides it. For full
      // name P and id Create, the key is "P.CreateWizard.visible".
      if (getOverride(panelDescriptor.getFullName() + "." + wizardDescriptors[i].getId() + "Wizard.visible", "true")
              .equals("true"))
      {
        if (wizardDescriptors[i].getId().equals("Create"))
        {
          setContainsCreateWizard(true);
          WizardSectionDescriptor[] wizardSectionDescriptors = wizardDescriptors[i].getWizardSectionDescriptors();
          // For a visible wizard the section list must not be null, since it is iterated without a
          // check.
          for (int j = 0; j < wizardSectionDescriptors.length; j++)
          {
            // The second argument marks the wizard kind (0 create, 1 delete, 2 modify, as in the
            // branches below); j is the page position.
            addCreateWizardPanel(new GenWizardPanel(this, 0, j, wizardSectionDescriptors[j]));
          }
        }
        if (wizardDescriptors[i].getId().equals("Delete"))
        {
          setContainsDeleteWizard(true);
          WizardSectionDescriptor[] wizardSectionDescriptors = wizardDescriptors[i].getWizardSectionDescriptors();
          for (int j = 0; j < wizardSectionDescriptors.length; j++)
          {
            addDeleteWizardPanel(new GenWizardPanel(this, 1, j, wizardSectionDescriptors[j]));
          }
        }
        if (wizardDescriptors[i].getId().equals("Modify"))
        {
          setContainsModifyWizard(true);
          WizardSectionDescriptor[] wizardSectionDescriptors = wizardDescriptors[i].getWizardSectionDescriptors();
          for (int j = 0; j < wizardSectionDescriptors.length; j++)
          {
            addModifyWizardPanel(new GenWizardPanel(this, 2, j, wizardSectionDescriptors[j]));
          }
        }
      }
    }
  }

  if(containsCreateWizard())
  {
   addCreateButton();
  }
  if(containsModifyWizard())
  {  
   addModifyButton();
  }
  if(containsDeleteWizard())
  {
   addDeleteButton();
  }

  // The Apply button depends on the writable flag as it stands once all sections have been laid
  // out.
  if(containsWritableField())
  {
    addApplyButton();
  }
  addRefreshButton();
  addHelpButton();

  // Runs last, so agent data is loaded only after every section and the table exist.
  reset();
}

 /**
  * Hook for subclasses to generate, at run time, elements of the
  * panel descriptor that the editor does not handle.
  * Does nothing by default.
  */
protected void generateRestOfPanelDescriptor (PanelDescriptor panelDescriptor)
{
 return;
}
  protected void addXXXSection (SectionDescriptor sectionDescriptor)
  {
    PropertySection newSection = null;
// A hidden section is never created or registered, so getSection returns null for its id.
if (getOverride(panelDescriptor.getFullName() + "." + sectionDescriptor.getId() + ".visible", "true")
            .equals("true"))
    {
    newSection = createXXXSection (sectionDescriptor);
    }
      if (newSection != null)
      {
	// Generated sections lay themselves out from the descriptor; any other section uses its own
	// no-argument layout.
	if (newSection instanceof GenPropertySection)
	  ((GenPropertySection)newSection).layoutSection(sectionDescriptor);
	else
	  newSection.layoutSection ();
	mySectionsList.put (sectionDescriptor.getId(), newSection);
        String sectionTitle = sectionDescriptor.getTitle();
        // An explicit title takes precedence over the NLS title key.
        if (sectionTitle == null)
        {
            sectionTitle = getNLSString(sectionDescriptor.getTitleKey());
        }
        addSection(sectionTitle, newSection);
      }  
 
  }

 public void addXXXTable(TableDescriptor tableDescriptor)
  {
    // A table instance supplied by the descriptor takes precedence over building a new one.
    if (tableDescriptor.getTableInstance() != null)
      tableData = tableDescriptor.getTableInstance();
    else
      tableData = createXXXTable(tableDescriptor);

   if (tableData != null)
    {
      /* reset the table's info */
      tableIndex = 0;

      /* put the initial row info into the table */

      tableData.setTopRow (initialTableRow());

     this.tableDescriptor = tableDescriptor;
     // Table status is read only from models that report status. If the remote call fails, the
     // previous tableStatus is kept.
     if (getCurrentModel() instanceof RemoteModelWithStatus)
      {
        try
        {
          tableStatus = (TableStatus)getCurrentModel().getStatus();
        }
        catch (RemoteException re)
        {
          System.out.println ( re);
          re.printStackTrace();
        }
      }
    }

  }
/**
  * Base function override to add functionality to the 
  * Apply button for changing and forwarding scalar
  * parameters entered by the user to the server
  * model for the agent.  Also handles table data applied
  *  by the user.
  */
public void apply()
{
   if (getTableDescriptor() != null)
     {
       /* check that the user has filled in at least one row */
	if (getTableData().getRowCount() == 0)
	{
	  displayMsg(getNLSString("noTableApplyMsg"));
	  return;
	}
     }
   
  /* initialize the holder of ModelInfo objects that may
     have been filled with data from the apply.
      */
  modelInfosList = new Hashtable();

   /* get scalar modelinfo keys and fill out entries if need be */
   String [] keys = panelDescriptor.getScalarModelInfoKeys();
   if(keys != null)
   {
    for (int i = 0; i < keys.length; i++)
    {
     ModelInfo modelInfo = new ModelInfo();
     modelInfosList.put(keys[i], modelInfo);
    }
   }

  /* process keys for tables and/or components */

    if (getTableDescriptor() != null)
    {
      keys = getTableDescriptor().getTableModelInfoKeys();
      if(keys != null)
      {
	for (int i = 0; i < keys.length; i++)
	{
	 ModelInfo modelInfo = new ModelInfo();
	 modelInfosList.put(keys[i], modelInfo);
	}
      }
    }
    if (panelDescriptor.hasComponentScalarInfo())
    {
      Hashtable  componentScalarInfos = panelDescriptor.getComponentScalarInfos();
      Enumeration e = componentScalarInfos.keys();

      while (e.hasMoreElements())
      {
	String componentName = (String)e.nextElement();
        keys = (String[])componentScalarInfos.get(componentName);
	if (keys != null)
	{
	 for (int i = 0; i < keys.length; i++)
	 {
	  ModelInfo modelInfo = new ModelInfo();
	  // Same "group.key" form that setScalarData uses for its lookup; the two must stay in step.
	  modelInfosList.put (componentName+"."+keys[i], modelInfo);
	 }
	}
      }
    }

   // Cleared before super.apply so that only errors raised by this apply stop the write below.
   setErrorsFound (false);

 /* Display information indicating that an Apply is in progress */

    displayMsg(getNLSString("startApplyMsg"));

 /* check for field accuracy and initiate passivity in the user if
    wizards are displayed.
    Errors will be displayed if there are problems detected at this stage.
    */

 super.apply();

  /* the next pieces of code are carried out ONLY if no error messages
     have occurred as of this point */

     if (!errorsFound())
    {
    /* strictly write to scalar data table at this point.
       If errors occur because there are no values in the scalarData list,
       then no setInfo will occur in the ModelServer.
      */

  /* put the information into the model server, using the scalar objects */

	/* Scalars */

	scalarData = setScalarData (getCurrentModel(), null, panelDescriptor.getScalarModelInfoKeys(),
			    scalarData);

	if (getTableDescriptor() != null)
	{
	// The row built from the user's input is stored at the current table index.
	ModelInfo modelInfo = getTableData().setRow();
	getTableData().setElementAt(modelInfo, getTableIndex());
	}

        if (panelDescriptor.hasComponentScalarInfo())
    {
      Hashtable  componentScalarInfos = panelDescriptor.getComponentScalarInfos();
      Enumeration e = componentScalarInfos.keys();

      while (e.hasMoreElements())
      {
	String componentName = (String)e.nextElement();
        keys = (String[])componentScalarInfos.get(componentName);

     putScalarComponentData(componentName, setScalarData (getComponentModel(componentName), componentName,
					   keys, getScalarComponentData(componentName)));
      }
    }
	/* perform a reset on the table data and the scalar ModelInfo objects
	   so that if a row has been applied, it gets blanked out */

        // due to potential confusion from the dual nature of Apply and Reset
        // we cover ourselves by just resetting the entire panel
        super.reset();

   if (!errorsFound())
     displayMsg(getNLSString("endApplyMsg"));
   else
     displayMsg(getNLSString("endApplyMsg") + " " + getNLSString("noteErrorsMsg"));
    }
    else
    {
      displayMsg(getNLSString("abortApplyMsg"));
    }

  }

  /**
  * Overrides Base function to clear all special "created" holders.
  */
public void cancel()
{
   // Cancel returns to the first page and drops any table rows.
   super.first();
   if (tableData != null)
   tableData.removeAllElements();
}
public boolean containsCreateWizard()
{
 return createWizard;
}
public boolean containsDeleteWizard()
{
 return deleteWizard;
}
public boolean containsModifyWizard()
{
 return modifyWizard;
}

public boolean containsWritableField()
{
 return writableField;
}

/**
 * @param sectionDescriptor ibm.nways.jdm.eui.SectionDescriptor
 * @return PropertySection
 */
protected PropertySection createXXXSection(SectionDescriptor sectionDescriptor) 
{
  Object instance = null;

  if (sectionDescriptor.getSectionInstance() != null) 
  {
    instance = sectionDescriptor.getSectionInstance();
  } 
  else 
  {
    instance = new GenPropertySection(this);
  }
  return (PropertySection)instance;
}
  
  /**
   * Creates a new Table from the given descriptor.
   */
 public Table createXXXTable(TableDescriptor td)
    {
      return new GenTable(this, td);
    }

public void displayMsg(String msg)
{
 // Messages are dropped when no browser is attached.
 if (getBrowser() != null)
   getBrowser().displayMsg(msg);
}
public void displayNLSMsg(String key)
{
  displayMsg(getNLSString(key));
}
/**
 * Return true if there were errors on the afterUpdate data in the 
 * panels children.
 */
public boolean errorsFound ()
{
 return errorsFound;
}

/**
  * Base function override used to add functionality to the
  * first button.  Also resets the table information to a blank entry.
  */
public void first()
{
super.first();
// Table rows are dropped after every page move so that a half-entered row does not follow the
// user.
if (tableData != null)
 tableData.removeAllElements();
}

  /**
   * @return ibm.nways.jdm.modelgen.GenModel
   * @param groupName java.lang.String
   */
    public GenModel getComponentModel (String groupName)
  {
    if (componentModels != null)
      return (GenModel)componentModels.get (groupName);
   return null;
  }
public GenModel getCurrentModel()
{
 return currentModel;
}

  /**
    * Returns the cached title, fetching it from NLS resources on first use.
   *
   * @return java.lang.String
   */
public String getDestinationTitle()
{
 // Cached after the first lookup; changing the title key afterwards does not change the returned
 // title. A missing resource yields the key itself.
 if (nlsTitle == null)
   nlsTitle = getNLSString(nlsTitleKey);
 return nlsTitle;
}

public ResourceBundle getEnumStrings()
  {
      // On failure the bundle stays null, and the load is tried again on the next call.
      if(enumStrings == null)
      {
 	  try
 	  {
 	    enumStrings = ResourceBundle.getBundle(enumStringsName);
	  }
	  catch(Exception e)
 	  {
 	    e.printStackTrace();	
 	    System.out.println ("Unable to access translation resources: " + enumStringsName);
	  }
       }
       return enumStrings;
   }
   public String getEnumStringsName()
  {
      return enumStringsName;
  }
  public Insets getInsets()
  {
    // Fixed margin of 3 pixels on each side, with a new object returned on every call.
    return new Insets(3,3,3,3);
  }



 /**
  * Returns the individual scalar ModelInfo objects for this particular panel
  * based on the key passed in.
  * The scalar info must have been designated for this panel by either generation
  * or editing of the html file.
  *
  * @return ibm.nways.jdm.common.ModelInfo
  * @param key The particular alphanumerical name by which to find the modelInfo
  * object for use by the portion of the user window that needs to know it.
  */
public ModelInfo getModelInfoForKey (String key)
  {
    ModelInfo info = null;
    // Null until the first apply has built the holders.
    if (modelInfosList != null)
    {
      info = (ModelInfo)modelInfosList.get (key);
    }
    return info;
  }

  /**
   * Get the model server info, needed sometimes for Apply, Create, Modify
   * and Delete operations and always by Reset and Refresh operations.
   */
    protected void getModels()
    {
     /* there is always scalar info and a model server object to go with it */
     setCurrentModel((GenModel)getModel());

    /* if info is contained in further embedded mibgroups, use the
       currentModel to access these objects
       */

      if (panelDescriptor.hasComponentScalarInfo())
      {
	componentModels = new Hashtable();
       Hashtable  componentScalarInfos = panelDescriptor.getComponentScalarInfos();
      Enumeration e = componentScalarInfos.keys();
       while (e.hasMoreElements())
      {
	String componentName = (String)e.nextElement();
	try
	{
	// A component that is missing or fails to load is left out; getComponentModel then returns
	// null for it, and its scalar data comes back null.
	GenModel model = (GenModel)getCurrentModel().getComponent(componentName);
                if (model != null)
	  componentModels.put(componentName, model);
	}
	catch (Exception ex)
	{
	  ex.printStackTrace();
	}
      }
      }
    }


public ResourceBundle getMyResources()
 {
   // On failure the bundle stays null, and the load is tried again on the next call; getNLSString
   // then falls back to the key.
   if (myResources == null)
   {
     try
     {
      myResources = ResourceBundle.getBundle(myResourcesName);
      }
      catch(Exception e)
      {
      e.printStackTrace();
      System.out.println ("Unable to access translation resources: " + myResourcesName);
      }
     }
     return myResources;
 }

/**
   * Protected get the string out of the resource bundle
   * <p>
   *
   * @param key - the key into the resource bundle
   * @return The string value
   */
    protected static String getNLSString(String key) 
 {
    // Lookup order is the common bundle, then the panel bundle, then the key itself. A common key
    // therefore hides a panel key of the same name. If no panel bundle is loaded, the failed
    // lookup falls through and the key is returned.
    String nlsString;
    try {
      nlsString = commonResources.getString(key);
    } catch(Exception e) {
      try {
	nlsString = myResources.getString(key);
      } catch (Exception ex) {
	nlsString = key; // return the key if resource isn't found
      }
    }
    return nlsString;
  }

/**
   * Returns the string value defined by the override into NavField.
   * If not such value exists then return the default value passed as
   * a parameter
   *
   * @param key - the override key
   * @return The string value either from override or default
   */
    public String getOverride(String key, String defaultString) {
     String overrideString = null;
     try {
      // Any of these three failures falls back to the default value, as does a missing override.
      overrideString = NavFieldOverride.getFieldOverride(getNavContext(),key);
     }
     catch (ClassCastException cce){}
     catch (MissingResourceException mre){}
     catch (NullPointerException npe){}
      if (overrideString == null)
       overrideString = defaultString;
      return overrideString;
    }

   public PanelDescriptor getPanelDescriptor()
  {
       return panelDescriptor;
  }
  public String getResourcesName()
  {
       return myResourcesName;
  }
  
   /**
   * @return ibm.nways.jdm.common.ModelInfo
   * @param groupName java.lang.String
   */
  public ModelInfo getScalarComponentData (String groupName)
  {
    if (scalarComponentData != null)
      return (ModelInfo) scalarComponentData.get (groupName);
   return null;
  }
/**
 * Get the ModelInfo component for this instance
 * Returns the modelserver fetched scalar data 
 * @return ibm.nways.jdm.common.ModelInfo
 */

public ModelInfo getScalarData() 
  {
      return scalarData;
  }
   /**
  * Given the model server for this instance and a set of Info keys,
  * fetch the relevant modelinfo objects.
  * @return ibm.nways.jdm.common.ModelInfo
  * @param infoKeys java.lang.String[]
  */
 protected ModelInfo getScalarData(GenModel model, String[] infoKeys)
  {
      // Returns null when either the keys or the model are null. Otherwise the items of all keys
      // are merged into one ModelInfo, and a key that fails is reported and skipped.
      ModelInfo modelInfo = null;
      if ((infoKeys != null) && (model != null))
      {
        modelInfo = new ModelInfo();

        for (int i = 0; i < infoKeys.length; i++)
          {
            try
            {
	      ModelInfo info = model.getInfo (infoKeys[i]);

              Enumeration idsList = info.getItemIds();
              while(idsList.hasMoreElements())
	      {
	      String idName = (String)idsList.nextElement();
	      modelInfo.add (idName, info.get(idName));
	      }
            }

            catch(Exception e)
            {
              System.out.println ( e);
              e.printStackTrace();
            }
          }
       }
      return modelInfo;
 }
       /* Access by sectionDescriptor id.
   */
 protected PropertySection getSection(String sectionId)
  {
    return (PropertySection)mySectionsList.get(sectionId);
  }
  public Table getTableData()
   {
     return tableData;
   }
 public TableDescriptor getTableDescriptor()
 {
  return tableDescriptor;
 }
   public int getTableIndex()
  {
    return tableIndex;
  }
  /**
   * @return TableStatus
   * Returns a the status of the current table.  Status determines which
   * table operations are permitted.
    */
  public TableStatus getTableStatus()
  {
     return tableStatus;
 }
 /**
  * Provides an empty ModelInfo object if the INITIAL field has been
  * specified for any of the table fields.
 */
  public ModelInfo initialTableRow()
    {
    ModelInfo modelInfo = null;
    // Returns null unless the navigation context is a NavigationContext, so the table's top row
    // may be null.
    if (getNavContext() instanceof NavigationContext)
    {
      modelInfo = NavInitialRow.getInitialRow ((NavigationContext)getNavContext(), true);
      /* if there is initial row info which is an empty modelinfo object, then
	 the model server will not be instantiated like a newly created row.
                */
        }
    return modelInfo;
    }
public void last ()
{ super.last();
  if (tableData != null)
  tableData.removeAllElements();
}
/**
*  Base function override to add functionality to the
 * "Next" button.
 */
public void next()
{
  super.next();
  if (tableData != null)
    tableData.removeAllElements();
}
  public void panelReset()
 {
   reset();
 }
public void panelRowChange()
{
    // The UniversalConnect privilege is requested from the Netscape browser before any section
    // handles the row change.
    if (getBrowser().isNetscape())
        PrivilegeManager.enablePrivilege("UniversalConnect");

   Enumeration e = mySectionsList.elements();

while (e.hasMoreElements())
  {
    Object section = e.nextElement();
   // Only generated sections are told about the row change.
   if (section instanceof GenPropertySection)
   {
    ((GenPropertySection)section).rowChange();
   }
  }
}
/**
 * Overrides base class to clear special "create" variables.
 */
public void previous()
{
super.previous();
if (tableData != null)
tableData.removeAllElements();
}

     public void putScalarComponentData(String groupName, ModelInfo setInfo)
{
if (scalarComponentData == null)
  scalarComponentData = new Hashtable();
  scalarComponentData.put (groupName, setInfo);
}
/**
 * Calls super to reset base functionality.
 * Also fetches and displays scalar data as well as the table and
 * active status recovery object.
 */
public void reset()
{
  if (getCurrentModel() != null)
  {
   if (getCurrentModel() instanceof RemoteModelWithStatus)
   {
     if (panelDescriptor != null)
     {
       // The hook runs again on every reset of a model that reports status, so subclass
       // implementations must tolerate repeated calls.
       generateRestOfPanelDescriptor(panelDescriptor);
     }
     try
     {
       // Only a TableStatus replaces the stored status; any other status leaves it unchanged.
       if (getCurrentModel().getStatus() instanceof TableStatus)
        setTableStatus((TableStatus)getCurrentModel().getStatus());
     }
     catch (RemoteException re)
     {
       System.out.println ( re);
       re.printStackTrace();
     }

     }
   }
    if (getTableData() != null)
    {
    // The table is invalidated before the data is fetched again.
    getTableData().invalidate();
    }

	scalarData = getScalarData (getCurrentModel(), panelDescriptor.getScalarModelInfoKeys());
 
    if (panelDescriptor.hasComponentScalarInfo())
    {
      Hashtable  componentScalarInfos = panelDescriptor.getComponentScalarInfos();
      Enumeration e = componentScalarInfos.keys();

      while (e.hasMoreElements())
      {
	String componentName = (String)e.nextElement();
        String[] keys = (String[])componentScalarInfos.get(componentName);

     putScalarComponentData(componentName, getScalarData (getComponentModel(componentName), keys));
      }
    }
   /* clear the error flag before passing along the reset command */
   setErrorsFound (false);

  super.reset();

  /* There are no change data in this data panel, so just say it was refreshed ok */
 if (!errorsFound())
   displayMsg(getNLSString("endResetMsg"));
 else
   displayMsg(getNLSString("endResetMsg") + " " + getNLSString("noteErrorsMsg"));


 }
 /**
  * @param containsCreate boolean
  * Set the flag indicating that this panel can create entries.
  * Must set or clear depending on whether wizards are in this panel or not.
  */
public void setContainsCreateWizard(boolean containsCreate)
{
 createWizard = containsCreate;
}
/**
  * @param containsDelete boolean
  * Set the flag indicating that this panel can delete entries.
  * Must set or clear depending on whether wizards are in this panel or not.
  */
public void setContainsDeleteWizard(boolean containsDelete)
{
 deleteWizard = containsDelete;
}
/**
  * @param containsModify boolean
  * Set the flag indicating that this panel supports modification.
  * Must set or clear depending on whether wizards are in this panel or not.
  */
public void setContainsModifyWizard(boolean containsModify)
{
 modifyWizard = containsModify;
}

/**
  * @param containsWritable boolean
  * Set the flag indicating that this panel supports Apply.
  * Must set or clear depending on whether any writable fields are in this panel
  * or not.
  */
public void setContainsWritableField(boolean containsWritable)
{
 writableField = containsWritable;
}
/**
 * Sets the critical status for raising an alarm upon user validation
 * of a valid filled field in the relevant ModelInfo.
 * @param critical boolean
*/
public void setCriticalStatusForScalar(boolean critical)
{
  ModelInfo modelInfo = getScalarData();
  if(modelInfo != null)
   try
    {
     // The model is updated first, so if that call throws, the local critical flag stays
     // unchanged.
     getCurrentModel().setCriticalStatusForScalar(modelInfo, critical);
     if (critical)
     modelInfo.flagAsCritical();
     else
     modelInfo.flagAsNotCritical();
     }
    catch(Exception e)
   {
   e.printStackTrace();
 }
 }
public void setCurrentModel (GenModel model)
 {
   currentModel = model;
     
  }
/**
 * Set the name of the resource which has the translated strings defined for
 * enumerated information in this panel.
 *
 */
 public void setEnumStringsName(String enumStringsName)
  {
    this.enumStringsName = enumStringsName;
  }
 /**
 * @param errors boolean
 */
public void setErrorsFound(boolean errors)
{
 errorsFound = errors;
}

/**
 * Set the key for obtaining the nls title for this panel.
 */
 public void setNlsTitleKey(String nlsTitleKey)
  {
    this.nlsTitleKey = nlsTitleKey;
  }

  public void setPanelDescriptor(PanelDescriptor panelDescriptor)
  {

     this.panelDescriptor = panelDescriptor;
     setResourcesName(panelDescriptor.getPanelResourcesName());
     setEnumStringsName(panelDescriptor.getEnumResourcesName());
     setNlsTitleKey (panelDescriptor.getTitle());

     // Cleared first so that getMyResources loads the bundle named by this descriptor. Without
     // this, the cached bundle of an earlier descriptor would be kept.
     myResources = null;
     getMyResources();

  }
   public void setResourcesName(String name)
  {
       myResourcesName = name;
  }
  /**
   * @return ibm.nways.jdm.common.ModelInfo
   * @param mymodel ibm.nways.jdm.modelgen.GenModel
   * @param groupName java.lang.String
   * @param scalarKeys java.lang.String[]
   * @param modelInfo ibm.nways.jdm.common.ModelInfo
   * Note that since modelInfo is just a pointer to an underlying data object, and likewise
   * since the scalarKeys list describes only part of that object, and because the
   * ModelInfo objects for each of the info keys in a table are needed to describe the
   * BEFORE and AFTER status of differing data, we are not worried about the incoming and
   * outgoing of modelinfo objects by this method.
   */
 protected ModelInfo setScalarData(GenModel mymodel, String groupName, String[] scalarKeys, ModelInfo modelInfo)
  {
      if ((scalarKeys != null) && (mymodel != null))
      {
        for (int i = 0; i < scalarKeys.length; i++)
          {
            try
            {
               String key = scalarKeys[i];
               // Holders for component keys are stored as group plus "." plus key, so group "c"
               // and key "k" give "c.k". The model's setInfo below still receives the bare key.
               if (groupName != null)
                key = groupName + "." + key;
	      ModelInfo fillerModelInfo = (ModelInfo)modelInfosList.get(key);
              if(fillerModelInfo != null)
              {
                // Empty holders are skipped, so keys the user left untouched are never written to
                // the model.
                if (fillerModelInfo.size() > 0)
	        {
                 ModelInfo info = mymodel.setInfo (scalarKeys[i], fillerModelInfo);

                 Enumeration idsList = info.getItemIds();
                 while(idsList.hasMoreElements())
	         {
		   String idName = (String)idsList.nextElement();
		   modelInfo.add (idName, info.get(idName));
	         }
	       }
            }
	  }
            catch(Exception e)
            {
              System.out.println ( e);
              e.printStackTrace();
            }
          }
         }
        // Returns the same object that was passed in, with the items from setInfo added to it.
        return modelInfo;
    
}
public void setTableIndex(int index)
{
    tableIndex = index;

}
/**
 * @param status TableStatus
 * Stores the status of the current table.  Status represents which
 * table operations support by the agent.
 */
public void setTableStatus(TableStatus status)
{
  tableStatus = status;
}
public void show(String sectionId)
{
   super.show(sectionId);
   if (tableData != null)
   tableData.removeAllElements();
}
}
