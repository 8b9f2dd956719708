/*
 * Builds a navigation-tree folder's children lazily: when the browser reports this folder
 * expanded, it takes the tree from the navigation context and calls addChildren, which subclasses
 * fill with addFolder and addPanel calls. Those helpers apply class overrides, create child
 * folders by reflection or panel items with destinations, and resolve titles through resource
 * bundles and static class members. The component-name variants handle a missing model component
 * by keeping a placeholder, pruning, or asking a condition class. The per-row variants walk the
 * model's rows and add one child per row; those children are recorded and removed on collapse so
 * the next expansion rebuilds them.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.FolderStatusDestination;
import ibm.nways.jdm.JdmBrowser;
import ibm.nways.jdm.MessageDestination;
import ibm.nways.jdm.NavInitialRow;
import ibm.nways.jdm.NavigationBrowser;
import ibm.nways.jdm.NavigationBrowserEventListener;
import ibm.nways.jdm.NavigationDestination;
import ibm.nways.jdm.NavigationFolder;
import ibm.nways.jdm.NavigationItem;
import ibm.nways.jdm.NavigationPoint;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.modelgen.GenModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Its expand and collapse handlers compare the reported folder with this one, so notifications
 * about other folders are ignored.
 */
public class GroupFolder extends NavigationFolder implements NavigationBrowserEventListener {
	/**
	 * Action codes for the component-name addFolder and addPanel variants; their values 0, 1 and 2
	 * are the case labels those methods switch on, and any other value adds nothing.
	 */
	protected static int KEEP = 0;
    protected static int PRUNE = 1;
    protected static int CONDITION = 2;
    private static final boolean debug = false;
    private String groupName = null;
    private String fullName = null;
    /**
     * Folder bundle, loaded on the first getNLSString call from resourceBundleName or, when that
     * is null, from fullName plus "Resources"; it stays null after a failed load and is retried on
     * the next call.
     */
    private ResourceBundle myResources = null;
    private ResourceBundle refResources = null;
    /**
     * Shared by all instances and loaded once; getNLSString consults it before the folder bundle,
     * so its keys win.
     */
    private static ResourceBundle commonResources = null;
    NavigationFolder newfolder;
    protected JdmBrowser browser = null;
    Object[] args = new Object[1];
    /**
     * Blocks repeat builds in navigationFolderExpanded; it is also each new child folder's initial
     * expansion state, which is still false while addChildren runs from that handler.
     */
    boolean expanded = false;
    GenModel model = null;
    /**
     * Taken from the navigation context on the first expansion; addFolder registers each child
     * folder with it, so addFolder needs it set first.
     */
    NavigationBrowser tree = null;
    /**
     * Set by the per-row methods and never cleared; once true, children added by addFolder,
     * addPanel and the KEEP placeholder are recorded in children.
     */
    boolean containsRows = false;
    /**
     * Children to remove on collapse; filled only while containsRows is true.
     */
    Vector children = new Vector();
    private String resourceBundleName;
    /**
     * Key for this folder's own title: the group name plus "Title" in the first two constructors,
     * for example "ipTitle" for group "ip", or the explicit key in the others.
     */
    private String titleKey;
    /**
     * Uses a FolderStatusDestination for this folder and model; unlike the bundle-taking
     * constructors it does not call setLabel.
     */
    public GroupFolder(String name, String group, JdmBrowser parent, GenModel m) {
    	super("", name);
	    fullName = name;
	    groupName = group;
	    setDestination(new FolderStatusDestination(this, m));
		browser = parent;
		model = m;
		titleKey = new StringBuffer(String.valueOf(group)).append("Title").toString();
    }

    /**
     * Like the constructor above, but the destination is the named class, bound to the model.
     */
    public GroupFolder(String name, String group, JdmBrowser parent, GenModel m, String destinationClass) {
    	super("", name);
	    fullName = name;
	    groupName = group;
	    setDestination(new NavigationDestination(destinationClass, m));
		browser = parent;
		model = m;
		titleKey = new StringBuffer(String.valueOf(group)).append("Title").toString();
    }
	
    /**
     * resourceBundleName and titleKey are assigned before setLabel(getTitle()) because getTitle
     * reads both; the label comes from the common bundle, then the given bundle, or is the key
     * itself if neither has it.
     */
    public GroupFolder(String name, String group, JdmBrowser parent, GenModel m, 
    				   String bundleName, String key) {
    	super("", name);
    	resourceBundleName = bundleName;
    	titleKey = key;
	    fullName = name;
	    groupName = group;
	    setLabel(getTitle());
	    setDestination(new FolderStatusDestination(this, m));
		browser = parent;
		model = m;
    }

    /**
     * Same ordering as the constructor above, with the named destination class instead of a status
     * destination.
     */
    public GroupFolder(String name, String group, JdmBrowser parent, GenModel m, String destinationClass, 
    				   String bundleName, String key) {
    	super("", name);
    	resourceBundleName = bundleName;
    	titleKey = key;
	    fullName = name;
	    groupName = group;
	    setLabel(getTitle());
	    setDestination(new NavigationDestination(destinationClass, m));
		browser = parent;
		model = m;
    }

	/**
	 * Called by navigationFolderExpanded after tree is set and before expanded becomes true.
	 */
	public void addChildren() {
	    // This is a place holder for subclass to add folders and panels;
	    // however, note that it is not necessary to call super on it.
	};
	
	/**
	 * Builds the title key from the prefix, for example "port" gives "portTitle", and binds the
	 * child to this folder's own model.
	 */
	protected void addFolder(String className, String keyPrefix) {
      
	  addFolder(className, getFolderTitle(className, new StringBuffer(String.valueOf(keyPrefix)).append("Title").toString()), model);
	  
	}

	/**
	 * Creates the child folder through a public constructor taking a JdmBrowser and a GenModel; a
	 * missing constructor or any other failure prints a warning and leaves the folder out.
	 */
	protected void addFolder(String className, String folderTitle, GenModel m) {
		
		NavigationFolder nf = null;
		
		// A non-null name from getOverride replaces className; null keeps the given one.
		String finalClassName = getOverride(className, null);
	  	if (finalClassName == null)
		    finalClassName = className;
		try {
			Class nfClass = Class.forName(finalClassName);
			Constructor nfCon = nfClass.getConstructor(new Class[]{Class.forName("ibm.nways.jdm.JdmBrowser"), Class.forName("ibm.nways.jdm.modelgen.GenModel")});
			// The new folder receives this folder's browser and the given model, which is a
			// component or row model when called from the other variants.
			nf = (NavigationFolder)nfCon.newInstance(new Object[]{browser, m});
			nf.setLabel(folderTitle);
			nf.setIsInitiallyExpanded(expanded);
			// The cast runs before super.add, so a class that is not a
			// NavigationBrowserEventListener is never added; a null tree also throws here and
			// lands in the general catch.
			tree.addEventListener((NavigationBrowserEventListener)nf);
			super.add((NavigationPoint)nf);
			// Recorded only for per-row folders, so navigationFolderCollapsed can remove it later.
			if (containsRows) children.addElement(nf);
		} catch (ClassCastException cce) {
		// If we get a ClassCastException we are trying to add a NavPoint that does 
		// not implement NavigationBrowserEventListener AND is not a subclass of NavigationPoint,
		// that is is not a Container and doesn't get notified of events
			System.out.println("Warning: Attempt to add folder of class "+finalClassName+" to navigation tree");
			System.out.println("         Class "+finalClassName+" does not implement NavigationBrowserEventListener");
			System.out.println("         and is not a subclass of NavigationPoint, so some functionality is disabled");
		} catch (ClassNotFoundException cnfe) {
		// wrong package most likely
		  System.out.println("Warning: Unable to add folder of class "+finalClassName+" to navigation tree");
		  System.out.println("         Either the class is unknown or not accessible from this package");
		} catch (InvocationTargetException ite) {
			// The constructor itself threw; its cause is printed and nothing is added.
			Throwable innerException = ite.getTargetException();
			 System.out.println("Inner exception: "+innerException.toString());
			innerException.printStackTrace();
		} catch (Exception e) {
	      System.out.println("Warning: Unknown error occurred adding folder of class "+finalClassName+" to navigation tree");
		  System.out.println("         Error is "+e.toString());	
		  e.printStackTrace();

		}
	}
	
	/**
	 * Uses titleKey as given for the title lookup instead of deriving one from keyPrefix.
	 */
	protected void addFolder(String className, String keyPrefix, String titleKey) {
      
	  addFolder(className, getFolderTitle(className, titleKey), model);
	  
	}

/**
 * @param className Name of NavigationFolder class to add
 * @param keyPrefix Prefix of NLS key to use (<keyPrefix>Title)
 * @param componentName Name of the component to get from model
 * @param action what to do if the component is null in the agent(KEEP/PRUNE/CONDITION)
 * @param condition to evaluate if a sub-branch of the navigation tree should be built
 */

	protected void addFolder(String className, String keyPrefix, String componentName, int action, String condition) {
	  // Derives the title key as keyPrefix plus "Title".
	  addFolder(className, keyPrefix, componentName, action, condition, new StringBuffer(String.valueOf(keyPrefix)).append("Title").toString());
	}

	/**
	 * Looks up componentName in this folder's model; a non-null component gets a folder bound to
	 * it, otherwise action decides. A null componentName only prints an error, and a
	 * RemoteException is printed with nothing added.
	 */
	protected void addFolder(String className, String keyPrefix, String componentName, int action, String condition, String titleKey) {
	  
	  GenModel m = null;
	  NavigationFolder nf = null;
	  
	  if (componentName != null) {
	  
	    try {
	  	
			  m = (GenModel) model.getComponent(componentName);
		   
			if (m != null) {
				addFolder(className, getFolderTitle(className, titleKey), m);
			} else {
				switch (action){
					case 0: // Keep
						// KEEP: adds a plain item carrying the folder's title whose destination
						// shows the localized "FunctionNotAvail" message.
						NavigationItem nai = new NavigationItem(getFolderTitle(className, titleKey), new MessageDestination(getNLSString("FunctionNotAvail")));
						super.add(nai);
						if (containsRows) children.addElement(nai);
						return;
					// PRUNE: nothing is added.
					case 1: // prune
						return;
					case 2: // Condition
						if (condition != null) {
							NullCondition nc = null;
							NavigationPoint np = null;
							try {
								// CONDITION: condition names a NullCondition class created through
								// its no-argument constructor; the point it returns, if any, is
								// added but not recorded in children.
								nc = (NullCondition)Class.forName(condition).newInstance();
								np = nc.getNavigationPoint(this, className, getFolderTitle(className, titleKey));
								if (np != null) 	super.add(np);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							System.out.println("Error: Group to be added on condition, but no condition specified ...");
						} 
						break;
				}
			}
		} catch (RemoteException remotex) {
			remotex.printStackTrace();
		}
	  } else {
	  	System.out.println("Error: Null model passed to GroupFolder:addFolder()");
	  }
	}
	protected void addFolderForEachRow(String className, String keyPrefix, String[] keys) {
		addFolderForEachRow(className, keyPrefix, keys, new StringBuffer(String.valueOf(keyPrefix)).append("Title").toString());
	}
	/**
	 * Adds one folder per model row, titled by formatting the title pattern with that row's values
	 * for keys.
	 */
	protected void addFolderForEachRow(String className, String keyPrefix, String[] keys, String titleKey) {

		// Set first so every row folder lands in children and is removed again on collapse.
		containsRows = true;
		
		displayMsg(getNLSString("addFolderPerRow"));

		String addingFolderMsg = null;
		String addedFolderMsg = null;
		Object[] objects = null;
		
		GenModel m = null;
		
		ModelInfo mi = null;
		ModelInfo mi2 = null;
		
		int index = 0;
		
		try {
		
			// The title is a MessageFormat pattern; with pattern "Port {0}" and keys {"ifIndex"},
			// a row whose ifIndex is 3 gives "Port 3".
			MessageFormat h = new MessageFormat(getFolderTitle(className,titleKey));
			objects = new Object[keys.length];
			// Iteration starts from an empty ModelInfo; each getNextInfo call returns the row
			// after mi and null ends the loop, so a model with no rows adds nothing.
			mi = new ModelInfo();

			mi2 = model.getNextInfo("_Empty", "default", mi);

			while (mi2 != null) {
			  mi = mi2;
			  // objects is reused across rows; each pass overwrites every slot, one per key in key
			  // order.
			  for (index = 0; index < keys.length; index++)
				objects[index] = ((ModelInfo) mi).get(keys[index]);
							
			  // getRowRef gives a model for this row, which becomes the child folder's model.
			  m = model.getRowRef(mi); 
			  
			  addFolder(className, h.format(objects), m);
			  mi2 = model.getNextInfo("_Empty", "default", mi);
			  

			}
		} catch (RemoteException remEx) {
			// A RemoteException stops the walk; folders already added stay in place.
			remEx.printStackTrace();
		}
	}

	/**
	 * Derives the title key as keyPrefix plus "Title" and binds the panel to this folder's model.
	 */
	protected void addPanel(String className, String keyPrefix) {
	    addPanel(className, getPanelTitle(className, new StringBuffer(String.valueOf(keyPrefix)).append("Title").toString()), model);
	}

/**
 * @return NavItem that was added
 */
	protected NavigationItem addPanel(String className, String panelTitle, GenModel m) {
	    
	  NavigationItem ni = null;
	    
	  String destinationClassName = null;

	  // Override handling matches addFolder: a null result keeps className.
	  destinationClassName = getOverride(className, null);
	  if (destinationClassName == null)
	    destinationClassName = className;
	  try {  
		// The destination class name goes both into the destination and into the item's third
		// argument.
		ni = new NavigationItem(panelTitle, new NavigationDestination(destinationClassName, m), destinationClassName);											
		super.add(ni);
		if (containsRows) children.addElement(ni);
	  } catch (Exception e) {
	    System.out.println("Warning: Unknown error occurred adding folder of class "+destinationClassName+" to navigation tree");
	    System.out.println("         Error is "+e.toString());	
	    e.printStackTrace();
	  }
	  return ni;
	}
	
	/**
	 * Uses titleKey as given instead of deriving one from keyPrefix.
	 */
	protected void addPanel(String className, String keyPrefix, String titleKey) {
	    addPanel(className, getPanelTitle(className, titleKey), model);
	}

/**
 * @param className Name of NavigationFolder class to add
 * @param keyPrefix Prefix of NLS key to use (<keyPrefix>Title)
 * @param componentName Name of the component to get from model
 * @param action what to do if the component is null in the agent(KEEP/PRUNE/CONDITION)
 * @param condition to evaluate if a sub-branch of the navigation tree should be built
 */

	protected void addPanel(String className, String keyPrefix, String componentName, int action, String condition) {
	  // Derives the title key as keyPrefix plus "Title".
	  addPanel(className, keyPrefix, componentName, action, condition, new StringBuffer(String.valueOf(keyPrefix)).append("Title").toString());
	}

	/**
	 * Mirrors the component-name addFolder, but the child is a panel item made through addPanel
	 * and titles come from getPanelTitle; KEEP, PRUNE and CONDITION behave the same way.
	 */
	protected void addPanel(String className, String keyPrefix, String componentName, int action, String condition, String titleKey) {
	  
	  GenModel m = null;
	  NavigationFolder nf = null;
	  
	  if (componentName != null) {
	  
	    try {
	  	
		  m = (GenModel) model.getComponent(componentName);
		   
			if (m != null) {
				addPanel(className, getPanelTitle(className, titleKey), m);
			} else {
				switch (action){
					case 0: // Keep
						NavigationItem nai = new NavigationItem(getPanelTitle(className, titleKey), new MessageDestination(getNLSString("FunctionNotAvail")));
						super.add(nai);
						if (containsRows) children.addElement(nai);
						return;
					case 1: // prune
						return;
					case 2: // Condition
						if (condition != null) {
							NullCondition nc = null;
							NavigationPoint np = null;
							try {
								nc = (NullCondition)Class.forName(condition).newInstance();
								np = nc.getNavigationPoint(this, className, getPanelTitle(className, titleKey));
								if (np != null) 	super.add(np);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							System.out.println("Error: Panel to be added on condition, but no condition specified ...");
						} 
						break;
				}
			}
		} catch (RemoteException remotex) {
			remotex.printStackTrace();
		}
	  } else {
	  	System.out.println("Error: Null model passed to GroupFolder:addPanel()");
	  }
	}


	protected void addPanelForEachRow(String className, String keyPrefix, String[] keys) {
		addPanelForEachRow(className, keyPrefix, keys, new StringBuffer(String.valueOf(keyPrefix)).append("Title").toString());
	}
	
	/**
	 * Mirrors addFolderForEachRow with panel items; in addition, each item's navigation context
	 * gets its row's ModelInfo through NavInitialRow.
	 */
	protected void addPanelForEachRow(String className, String keyPrefix, String[] keys, String titleKey) {
	
		containsRows = true;
		
		displayMsg(getNLSString("addPanelPerRow"));

		String addingPanelMsg = null;
		String addedPanelMsg = null;
		Object[] objects = null;
		
		GenModel m = null;

		ModelInfo mi = null;
		ModelInfo mi2 = null;
		
		int index = 0;
		
		try {
		
			MessageFormat h = new MessageFormat(getPanelTitle(className,titleKey));
			objects = new Object[keys.length];
			mi = new ModelInfo();

			mi2 = model.getNextInfo("_Empty", "default", mi);

			while (mi2 != null) {
			  mi = mi2;
			  for (index = 0; index < keys.length; index++) {
				objects[index] = ((ModelInfo) mi).get(keys[index]);
			}
							
			  m = model.getRowRef(mi); 
			  
			  NavigationItem ni = addPanel(className, h.format(objects), m);
			  // Skipped when addPanel returned null, since there is no item context to store the
			  // row in.
			  if (ni != null) NavInitialRow.setInitialRow(ni.getNavContext(), mi);
			  mi2 = model.getNextInfo("_Empty", "default", mi);
			}
			
		} catch (RemoteException remEx) {
			remEx.printStackTrace();
		}
		
	}
	
	/**
	 * Does nothing when there is no browser.
	 */
	protected void displayMsg(String msg) {
		if (browser != null)
			browser.displayMsg(msg);
	}

	/**
	 * Title lookup in order: the bundle string for key if it differs from key, then the bundle
	 * named by className's static resourceBundleName field at its static nlsTitleKey, then
	 * className's static getTitle(), and finally className itself. A key found in no bundle comes
	 * back unchanged from getNLSString, so the class-based steps run.
	 */
	protected String getFolderTitle(String className, String key) {

	  if (key != null) {
	    String title = getNLSString(key);
	    if (title != null && !title.equals(key))
		  return title;
	  }

	  try {	
	  	Class cl = Class.forName(className);
	  	
	    // get(null) works only for static fields; an instance or missing field throws and moves on
	    // to the getTitle fallback.
	    String defaultTitleKey = (String) cl.getField("nlsTitleKey").get(null);
		String resourceBundleName = (String) cl.getField("resourceBundleName").get(null);
		ResourceBundle res = ResourceBundle.getBundle(resourceBundleName);
		return res.getString(defaultTitleKey);
	  } catch (Exception e) {
	     try {	
	  	  Class cl = Class.forName(className);
	      Method m = cl.getMethod("getTitle", null);
		  // Invoking with a null target requires getTitle to be static; otherwise className is
		  // returned.
		  return (String) m.invoke(null,null);
	     } catch (Exception f) {
	     	return className;
	     }
	  } // trys

	}

/**
 * @param key The key used to retrieve the string from the common
 * resource bundle or, failing that, from this folder's resource bundle.
 *
 * <b>Note:</b>This routine will not throw an exception.  If the string
 * cannot be found, the key itself is returned.
 */
	protected String getNLSString(String key) {
		ResourceBundle r = null;
		if (myResources == null) {
		  try {
			if (resourceBundleName != null)
			  myResources = ResourceBundle.getBundle(resourceBundleName);
		    else 
			  myResources = ResourceBundle.getBundle(new StringBuffer(String.valueOf(fullName)).append("Resources").toString());
		  } catch (Exception e) {
		  }
		} 
		if (commonResources == null) {
		  try {
		  	commonResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.CommonFolderGroupResources");
		  } catch (Exception e2) {
		  }
		}
		
		String title = null;
		
		try {
			// A null commonResources or a missing key throws here and moves on to the folder
			// bundle; if that is null or lacks the key too, the key itself is returned.
			title = commonResources.getString(key);
		} catch (Exception e) {
			try {
				title = myResources.getString(key);
			} catch (Exception e2) {
				title = key;
			}
		}
		
		return title;
	}

	/**
	 * Same order as getFolderTitle without the nlsTitleKey step: bundle string, then static
	 * getTitle(), then className.
	 */
	protected String getPanelTitle(String className, String key) {

	  if (key != null) {
	    String title = getNLSString(key);
	    if (title != null && !title.equals(key))
		  return title;
	  }

	  try {	
	  	Class cl = Class.forName(className);
	    Method m = cl.getMethod("getTitle", null);
		return (String) m.invoke(null, null);
	  } catch (Exception e) {
	    return className;
	  }

	}

	/**
	 * Checks the common bundle first, then this folder's bundle, returning titleKey itself when
	 * neither has it.
	 */
	public String getTitle() {

		return getNLSString(titleKey);

	}

	/**
	 * Selection callbacks are no-ops; only expand and collapse change this folder.
	 */
	public void navPointDeselected() {
	}

	public void navPointSelected(NavigationPoint p) {
	}


	/**
	 * Only per-row folders tear down: each recorded child is removed and expanded is reset, so the
	 * next expansion calls addChildren again and reflects the current rows. Other folders keep
	 * their children and stay marked expanded.
	 */
	public void navigationFolderCollapsed(NavigationFolder nf) {
	    if (nf == this && containsRows) {
		Enumeration childrenEnum = children.elements();
		while (childrenEnum.hasMoreElements()) {
			NavigationPoint navPoint = (NavigationPoint)childrenEnum.nextElement();
			removeChild(navPoint);
		}
		expanded = false; 
		// Cleared after the loop so the rebuild starts with an empty list.
		children.removeAllElements();
		}
	}

	/**
	 * Runs addChildren once per build; expanded is set afterwards, so child folders created during
	 * it start collapsed.
	 */
	public void navigationFolderExpanded(NavigationFolder nf) {
	  if (nf == this && !expanded) {
	    if (tree == null)
		tree = (NavigationBrowser) getNavContext().get("TREE");
	    addChildren();
	    expanded = true;
	    displayMsg(getNLSString("expansionComplete"));
	  }
	}

}
