package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionListResponse;
import com.syrerio.ihs.client.view.IhsActionMenu;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsResourceTypeList;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * The basic data definitions that control the GUI.
 */
public class IhsBasicData
{
  private static final String CLASS_NAME = "IhsBasicData";

  private static final String BASICDATA = "basicdata";
  private static final String NLS_SEP = "_";
  private static final String MENU_SEP = "-";
  private static final String PREFIX_RT = "rt";

  private static final String RAScon = CLASS_NAME + ":" + "IhsBasicData";
  private static final String RASload = CLASS_NAME + ":" + "load";
  private static final String RASgrtl = CLASS_NAME + ":" + "getResourceTypeList";
  private static final String RASgva = CLASS_NAME + ":" + "getViewActions";
  private static final String RASgra = CLASS_NAME + ":" + "getResourceActions";
  private static final String PREFIX_MENU = "mi.";
  private static final String PREFIX_MENU_NOP = "nop.";
  private static final String PREFIX_MENU_SC = "sc.";
  private static final String PREFIX_SET = "set.";
  private static final String RASgsra = CLASS_NAME + ":" + "getSingleResourceActions";
  private static final String RASrt = CLASS_NAME + ":" + "resolveTags";

  /**
   * This is static and shared by every instance, including the fresh ones the manager creates
   * under debugCode. It is filled only by getResourceTypeList, so resource actions find
   * type-specific tags only after that has run. For the same type name, a later file replaces an
   * earlier one.
   */
  private static Hashtable rt2Tags_ = new Hashtable(103);

  private Vector basicdata_ = new Vector();
  private IhsBdMenuList menus_ = new IhsBdMenuList();
  private IhsBdSetList sets_ = new IhsBdSetList();
  private IhsBdControl ctlView_;
  private IhsBdControl ctlAgg_;
  private IhsBdControl ctlReal_;
  /**
   * The locale is captured once, at construction, and picks the file names tried by load.
   */
  private String nlsLanguage_ = Locale.getDefault().getLanguage();
  private String nlsCountry_ = Locale.getDefault().getCountry();

  private boolean alreadyLoaded_ = false;
  /**
   * Instances are created by the IhsBasicDataManager
   */
  public IhsBasicData()
  {
    if(IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RAScon, toString());
  }

  /**
   * Generates the menu items
   */
  final void generateMenu(Vector items, IhsActionListResponse actions)
  {
    IhsActionList al = actions.getActionList();
    IhsActionMenu am = actions.getActionMenu();

    Enumeration e = items.elements();

    while(e.hasMoreElements())
      ((IhsBdItem)(e.nextElement())).addForProcessing(am, al);

    actions.getActionMenu().trim();
  }

  /**
   * Return the list basicdata files that were found.
   * See the load method for an explanation of the file name precedence.
   *
   * @return An enumeration of IhsDemoProperties.
   */
  public final Enumeration getBasicDataFiles()
  {
    // The order is load order: the base file first, then the key-specific file.
    return(basicdata_.elements());
  }

  /**
   * Get the menu elements (action list) for the specified resources.
   *
   * @param resources the resources that these actions apply to.
   * @param actions the action list and menu to be filled.
   * @param mode the mode the GUI is in.
   */
  public final void getResourceActions(IhsResourceList resources,
      IhsActionListResponse actions, IhsMode mode)
  {
    boolean debugOn = IhsRAS.traceOn(1, 4);

    final long token = debugOn ? IhsRAS.methodEntry(RASgra, toString(), resources.toString()) : 0L;

    // Every resource is checked against the total selection size, so a menu's max applies to the
    // whole selection, not to each resource.
    int size = resources.size();
    Vector items = new Vector();

    for(int r=0; r<resources.size(); r++)
      getSingleResourceActions(items, resources.getAt(r), size, mode);

    generateMenu(items, actions);

    if(debugOn)
      IhsRAS.methodExit(RASgra, token, IhsRAS.toString(actions));
  }

  /**
   * Return the resource type list.
   * See the load method for an explanation of the file name precedence.
   *
   * @return The resource type list.
   */
  public final IhsResourceTypeList getResourceTypeList()
  {
    boolean debugOn = IhsRAS.traceOn(256, 2);

    final long token = debugOn ? IhsRAS.methodEntry(RASgrtl, toString()) : 0L;
    IhsResourceTypeList rtl = new IhsResourceTypeList();

    for(Enumeration e = getBasicDataFiles(); e.hasMoreElements(); )
       loadResourceTypes(rtl, (IhsDemoProperties)e.nextElement());

    if(debugOn)
      IhsRAS.methodExit(RASgrtl, token, toString(), IhsRAS.toString(rtl));
    return(rtl);
  }

  /**
   * Called for each single resource.
   */
  private final void getSingleResourceActions(Vector items, IhsAResource resource,
      int selected, IhsMode mode)
  {
    boolean debugOn = IhsRAS.traceOn(1, 4);

    final long token = debugOn ?
        IhsRAS.methodEntry(RASgsra, IhsRAS.toString(items), resource.toString(),
        IhsRAS.toString(selected)) :
      0L;

    // ctlAgg_ and ctlReal_ are set only by load, so load must have run first.
    IhsBdControl ctl = resource.isAggregate() ? ctlAgg_ : ctlReal_;

    // Default tags are added before the type-specific ones. Because addForProcessing drops a label
    // already in the list, the first item with a given label wins.
    if(ctl.addDefault())
      resolveTags(items, ctl.getDefault(), selected);

    IhsBdTagList bdtl = (IhsBdTagList)rt2Tags_.get(resource.getResourceType().getInstanceName());

    if(bdtl != null)
      resolveTags(items, bdtl, selected);

    if(debugOn)
      IhsRAS.methodExit(RASgsra, token, IhsRAS.toString(items));
  }

  /**
   * Add to the specified ActionList and ActionMenu the actions for a ViewMenu
   *
   * @param actions The response holding the ActionList and ActionMenu to be updated.
   * @param mode    The mode the GUI is in.
   */
  public final void getViewActions(IhsActionListResponse actions, IhsMode mode)
  {
    boolean debugOn = IhsRAS.traceOn(1, 2);

    final long token = debugOn ? IhsRAS.methodEntry(RASgva, toString(),
        IhsRAS.toString(actions)) : 0L;

    IhsBdControl ctl = ctlView_;

    if(ctl.addDefault())
    {
      Vector items = new Vector();
      // A selection of 0 makes IhsBdMenu skip its max check, so view actions ignore max.
      resolveTags(items, ctl.getDefault(), 0);
      generateMenu(items, actions);
    }

    if(debugOn)
      IhsRAS.methodExit(RASgva, token, actions.toString());
  }

  /**
   * Whether we have already loaded this object
   */
  public final boolean isAlreadyLoaded()
  {
    return(alreadyLoaded_);
  }

  /**
   * Loads the basic data files
   */
  public final synchronized void load() throws IhsServerEx
  {
    boolean debugOn = IhsRAS.traceOn(256, 2);

    final long token = debugOn ? IhsRAS.methodEntry(RASload, toString()) : 0L;

    // load is synchronized and guarded by this flag, so the files are read only once per instance.
    if(!isAlreadyLoaded())
    {
      // For each suffix ("" and "." + key) the most specific file is used:
      // 'basicdata_<language>_<country><suffix>' if found,
      // else 'basicdata_<language><suffix>',
      // else 'basicdata<suffix>'.
      // An exception is thrown if no file can be found.
      loadBasicDataFile("");
      // The key-specific file is loaded after the base file. Its controls therefore override the
      // base controls, while its menus and sets are added alongside.
      loadBasicDataFile("." + IhsClientArgs.key.getValue());

      // This is reached only when neither file was found at any locale level.
      if(basicdata_.size() == 0)
        throw(new IhsServerEx(5, BASICDATA, "settings"));

      for(Enumeration e = getBasicDataFiles(); e.hasMoreElements(); )
      {
        IhsDemoProperties dp = (IhsDemoProperties)e.nextElement();
        // loadControls replaces all three controls for each file, so the last file wins. Keys
        // missing from that file fall back to defaults, not to an earlier file.
        loadControls(dp);
        loadMenus(dp);
        loadSets(dp);
      }

      alreadyLoaded_ = true;
    }

    if(debugOn)
      IhsRAS.methodExit(RASload, token, toString());
  }

  /**
   * Load whatever version we find corresponding to the desired name.
   */
  private final void loadBasicDataFile(String desiredSuffix)
  {
    String desiredPrefix;
    // For example, language "en", country "US" and suffix ".x" give "basicdata_en_US.x". An empty
    // country gives "_en_".
    desiredPrefix = NLS_SEP + nlsLanguage_ + NLS_SEP + nlsCountry_;

    if(!loadFile(desiredPrefix, desiredSuffix))
    {
      desiredPrefix = NLS_SEP + nlsLanguage_;

      if(!loadFile(desiredPrefix, desiredSuffix))
      {
        // Load default...
        loadFile("", desiredSuffix);
      }
    }
  }

  /**
   * Loads the controls (all the possible control objects)
   */
  private final void loadControls(IhsDemoProperties dp)
  {
    ctlView_ = new IhsBdControl(dp, "view");
    ctlAgg_ = new IhsBdControl(dp, "agg");
    ctlReal_ = new IhsBdControl(dp, "real");
  }
  /**
   * Generate the ID of a basic data file based on the desired prefix & suffix and load it.<p>
   *
   * @param    desiredPrefix What we want the prefix to be.
   * @param    desiredSuffix What we want the suffix to be.
   * @return   <code>true</code> if the IhsDemoProperties were found.
   */
  private final boolean loadFile(String desiredPrefix, String desiredSuffix)
  {
    boolean found = true;

    try
    {
      IhsDemoProperties dp = new IhsDemoProperties(BASICDATA + desiredPrefix + desiredSuffix, "settings");

      dp.load();
      basicdata_.addElement(dp);
    }
    catch(Exception e)
    {
      // Any exception counts as not found, including a failed read of an existing file, so the
      // next less specific name is tried.
      found = false;
    }

    return(found);
  }

  /**
   * Loads the menu items
   */
  private final void loadMenus(IhsDemoProperties dp)
  {
    String tag;
    // Load the menu definitions

    for(int i=1; IhsATaggedObject.demoExists(dp, tag = PREFIX_MENU + i); i++)
    {
      IhsBdMenu menu = new IhsBdMenu(dp, tag);
      if(menu.getDefaultDefine())
        menus_.add(menu);
    }

    // scenarios ...
    for(int i=1; IhsATaggedObject.demoExists(dp, tag = PREFIX_MENU_SC + i); i++)
    {
      IhsBdMenuScenario menu = new IhsBdMenuScenario(dp, tag);
      if(menu.getDefaultDefine())
        menus_.add(menu);
    }

    // NOP ...
    for(int i=1; IhsATaggedObject.demoExists(dp, tag = PREFIX_MENU_NOP + i); i++)
    {
      IhsBdMenuNOP menu = new IhsBdMenuNOP(dp, tag);
      if(menu.getDefaultDefine())
        menus_.add(menu);
    }
  }

  /**
   * Add all the resource types in this basicdata to this list.
   */
  private final void loadResourceTypes(IhsResourceTypeList rtl, IhsDemoProperties dp)
  {
    String tag;

    for(int a=1; IhsResourceType.demoExists(dp, tag = PREFIX_RT + a); a++)
    {
      IhsResourceType rt = new IhsResourceType(dp, tag);

      rtl.add(rt);

      // For example, tag "rt3" looks up the tag list "rt3_mi".
      String mi = tag + "_mi";

      if(IhsBdTagList.demoExists(dp, mi))
      {
        IhsBdTagList bdtl = new IhsBdTagList(dp, mi);
        rt2Tags_.put(rt.getInstanceName(), bdtl);
      }
    }
  }
  /**
   * Loads the sets
   */
  private final void loadSets(IhsDemoProperties dp)
  {
    String tag;
    for(int i=1; IhsATaggedObject.demoExists(dp, tag = PREFIX_SET + i); i++)
    {
      IhsBdSet set = new IhsBdSet(dp, tag);
      if(set.getDefaultDefine())
        sets_.add(set);
    }
  }
  /**
   * Build up the menu items for each of the possible tags. We need this so we
   * can support individual definitions for resources and views. This method
   * call self recursively to drill down to sublevels.
   */
  private final Vector resolveTags(Vector items, IhsBdTagList tags, int selectedResources)
  {
    boolean debug = IhsRAS.traceOn(1, 4);

    final long token = debug ?
        IhsRAS.methodEntry(RASrt, IhsRAS.toString(items), IhsRAS.toString(tags),
        IhsRAS.toString(selectedResources)) :
      0L;

    for(Enumeration e = tags.elements(); e.hasMoreElements(); )
    {
      String nm = (String)e.nextElement();

      // Any name starting with "-" is a separator, whatever follows it.
      if(nm.startsWith(MENU_SEP))
      {
        items.addElement(new IhsBdSep());
        continue;
      }

      // Sets are looked up before menus, so a name defined as both resolves to the set.
      IhsBdSet bdset = sets_.find(nm);

      if(bdset != null)
      {
          if(bdset.isResolvable(selectedResources))
          {
            // A labelled set becomes a submenu holding its resolved tags. An unlabelled set
            // inlines its tags at this position.
            if(bdset.hasLabel())
            {
              items.addElement(bdset);
              Vector sublevel = new Vector();
              resolveTags(sublevel, bdset.getTags(), selectedResources);
              bdset.setResolved(sublevel);
            }
            else
              resolveTags(items, bdset.getTags(), selectedResources);
          }
          continue;
      }

      IhsBdMenu bdm = menus_.find(nm);

      if(bdm != null)
      {
          if(bdm.isResolvable(selectedResources))
            items.addElement(bdm);
          continue;
      }

      // Undefined tags are reported and skipped; they do not stop the remaining tags.
      System.out.println("Tag \"" + nm + "\" is not defined...");
    }

    if(debug)
      IhsRAS.methodExit(RASrt, token, IhsRAS.toString(items));

    return(items);
  }
  /**
   * Returns a String that represents the value of this object.
   *
   * @return A String describing this object.
   */
  public final String toString()
  {
    StringBuffer x = new StringBuffer(200);

    x.append(CLASS_NAME)
    .append("[loaded?=").append(isAlreadyLoaded())
    .append(" basicdata=").append(IhsRAS.toString(basicdata_.size()))
    .append(" menus=").append(IhsRAS.toString(menus_.size()))
    .append(" ctlView={").append(IhsRAS.toString(ctlView_)).append("}")
    .append(" ctlAgg={").append(IhsRAS.toString(ctlAgg_)).append("}")
    .append(" ctlReal={").append(IhsRAS.toString(ctlReal_)).append("}")
    .append(" rt2Tags=").append(IhsRAS.toString(rt2Tags_.size()))
    .append("\n")
    .append("coun=").append(nlsCountry_)
    .append(" lang=").append(nlsLanguage_)
    .append("]");

    return(x.toString());
  }
}
