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
 * Encapsulates workflow fundamentals (e.g. how to create the default menus, how
 * a resourceType is defined, etc). This is
 * canonical data that is used many places (e.g. from building the view menus
 * to the contextual menus for each resource type shown).
 * <p>
 * Note:
 * This class should <b>not </b>contain the descriptions of these things, just
 * the meaning (e.g. the tags of a view that can be resolved into a menu, <b>not
 * </b> the menu itself).
 * 
 * <p>
 * 
 */
public class IhsBasicData {

    private final static String COPYRIGHT =
        "Licensed Materials-Property of IBM\n" +
        "5697-ENV\n" +
        "(c)IBM Corp. 1997,2002\n" +
        "All rights reserved";

    // RAS
    private final static String	CLASS_NAME 	= "IhsBasicData";

	/**
	 * The base name of this set of files that provide resources to customize for
	 * this particular set of demos.
     */
	private final static String BASICDATA = "basicdata";
    private final static String NLS_SEP = "_";
    private final static String MENU_SEP = "-";

	private final static String PREFIX_RT = "rt";
    private final static String RAScon = CLASS_NAME+":IhsBasicData";
    private final static String RASload = CLASS_NAME+":load";
    private final static String RASgrtl = CLASS_NAME+":getResourceTypeList";

	// maps resource type instance names to their menu tag lists
	private static Hashtable rt2Tags_ = new Hashtable(103);

	// list of all available properties files
	private Vector basicdata_ = new Vector();

	// list of all user defined menus
	private IhsBdMenuList menus_ = new IhsBdMenuList();

  // list of all user defined sets
	private IhsBdSetList sets_ = new IhsBdSetList();

	// tag lists used to determine order and content of things in a view
	private IhsBdControl ctlView_;
	private IhsBdControl ctlAgg_;
	private IhsBdControl ctlReal_;

    private static final	String	PREFIX_MENU = "mi.";
    private static final	String	PREFIX_MENU_NOP = "nop.";
    private static final	String	PREFIX_MENU_SC = "sc.";
    private static final	String	PREFIX_SET = "set.";
    private static final	String	RASgra = CLASS_NAME+":getResourceActions";
    private static final	String	RASgsra = CLASS_NAME+":getSingleResourceActions";
    private static final	String	RASgva = CLASS_NAME+":getViewActions";
    private static final	String	RASrt = CLASS_NAME+":resolveTags";

	/**
	 * The locale is captured once, at construction. Later changes to the default locale do not
	 * affect which files load() tries.
	 */
	private		String	nlsLanguage_ = Locale.getDefault().getLanguage();
	private		String 	nlsCountry_ = Locale.getDefault().getCountry();

	private		boolean	alreadyLoaded_ = false;

  /**
   * IhsBasicData constructor comment.
   */
  public IhsBasicData() {
  	super();

	if (IhsRAS.traceOn(256, 16))
  		IhsRAS.methodEntryExit(RAScon, toString());
  }

	/**
	 * Adds each resolved item to the action menu and action list of the
	 * response, then trims empty pulldowns from the menu.
	 */
	final void generateMenu(
							Vector resolved,
							IhsActionListResponse alr) {

		IhsActionList list = alr.getActionList();
		IhsActionMenu menu = alr.getActionMenu();

		Enumeration enumeration = resolved.elements();
		while (enumeration.hasMoreElements()) {
			IhsBdItem item = (IhsBdItem)enumeration.nextElement();
			item.addForProcessing(menu, list);
		}

		// squash empty pulldowns out
		alr.getActionMenu().trim();
	}

  /**
   * Returns a list of all properties files used by this instance. Useful when
   * one needs to find all tagged properties (e.g. these files are scanned for
   * <code>IhsResourceTypes</code>).
   * @return Enumeration of <code>IhsDemoProperties</code>
   */
  public final Enumeration getBasicDataFiles() {
	return basicdata_.elements();
  }

	/**
	* Returns a list of action/code pairs that collectively describe this
	* resource list. For example, if this is a single resource of type host,
	* would contain the actions and codes that apply to the whole list of
	* them.
	*/
	public final void getResourceActions(
							       IhsResourceList resList,
							       IhsActionListResponse alr,
							       IhsMode mode) {

	boolean ras = IhsRAS.traceOn(1, 4);
	long inAt = ras ? IhsRAS.methodEntry(RASgra, toString(), resList.toString()) : 0;

	// Every resource receives the size of the whole selection, not its own position. Items from
	// all resources are appended to one vector, and nothing here removes duplicates.
	int selected = resList.size();

	Vector resolved = new Vector();

	for ( int i = 0; i < resList.size(); i++ ) {
		this.getSingleResourceActions( resolved, resList.getAt(i), selected, mode);
	}

	generateMenu(resolved, alr);
	if (ras)
		IhsRAS.methodExit(RASgra, inAt, IhsRAS.toString(alr));
	}

  /**
   * Builds the list of resource types defined in all basicdata files.
   */
  public final IhsResourceTypeList getResourceTypeList() {

	boolean ras = IhsRAS.traceOn(256, 2);
	long inAt = ras ? IhsRAS.methodEntry(RASgrtl, toString()) : 0;

	IhsResourceTypeList rtList = new IhsResourceTypeList();

	// load the list of defined resourceTypes
	// The robust version scans all files for resourceTypes
	Enumeration basicDataFiles = getBasicDataFiles();
	while (basicDataFiles.hasMoreElements()) {
		IhsDemoProperties p = (IhsDemoProperties)basicDataFiles.nextElement();
		loadResourceTypes(rtList, p);
	}

	if (ras)
		IhsRAS.methodExit(RASgrtl, inAt, toString(), IhsRAS.toString(rtList));
	return rtList;
  }

	/**
	* For the general case of a single resource, returns the actions and codes
	* that collectively describe this resource.
	*/
	private final void getSingleResourceActions(
										Vector resolved,
										IhsAResource res,
										int selected,
										IhsMode mode) {

	boolean ras = IhsRAS.traceOn(1, 4);
	long inAt = ras ? IhsRAS.methodEntry(RASgsra, IhsRAS.toString(resolved), res.toString(), IhsRAS.toString(selected)) : 0;

		// add default menu (for aggregate or real resources)
		IhsBdControl control = res.isAggregate() ? ctlAgg_ : ctlReal_;
		if (control.addDefault()) {
			resolveTags(resolved, control.getDefault(), selected);
		}

		// get the resource type specific actions and determine their actions/format
		IhsBdTagList tagList =
			(IhsBdTagList)rt2Tags_.get(res.getResourceType().getInstanceName());
		if (tagList != null) {
			resolveTags(resolved, tagList, selected);
		}
	if (ras)
		IhsRAS.methodExit(RASgsra, inAt, IhsRAS.toString(resolved));
    }

	/**
	* For the view case, returns the actions and codes that collectively
	* describe this view.
	*/
	public final void getViewActions(
								IhsActionListResponse alr,
								IhsMode mode) {

	boolean ras = IhsRAS.traceOn(1, 2);
	long inAt = ras ? IhsRAS.methodEntry(RASgva, toString(), IhsRAS.toString(alr)) : 0;

		// ctlView_ is also set only by load(). A selection count of 0 is passed, because a view
		// has no selected resources.
		IhsBdControl control = ctlView_;
		if (control.addDefault()) {

			Vector resolved = new Vector();
			resolveTags(resolved, control.getDefault(), 0);

			generateMenu(resolved, alr);
		}
	if (ras)
        IhsRAS.methodExit(RASgva, inAt, alr.toString());
	}

	/**
	 * @return true if load() has been called
	 */
	public final boolean isAlreadyLoaded() {
		return alreadyLoaded_;
	}

  /**
	 * Load menus, sets, controls
   */
  public final synchronized void load() throws IhsServerEx {

	boolean ras = IhsRAS.traceOn(256, 2);
	long inAt = ras ? IhsRAS.methodEntry(RASload, toString()) : 0;

	// Repeated calls do nothing once loading has completed. The method is synchronized, so two
	// threads cannot load at once.
	if (! isAlreadyLoaded()) {
		// load default basicdata file first and "client demo" file second
		loadBasicDataFile("");

		// load "client demo" file
		loadBasicDataFile("."+IhsClientArgs.key.getValue());

		// This throws only when neither the default nor the client lookup found any file.
		if (basicdata_.size() == 0)
			throw new IhsServerEx(5, BASICDATA, "settings");

		Enumeration basicDataFiles = getBasicDataFiles();
		while (basicDataFiles.hasMoreElements()) {
			IhsDemoProperties p = (IhsDemoProperties)basicDataFiles.nextElement();

			loadControls(p);
			loadMenus(p);
			loadSets(p);
		}

		// The flag is set only after every file is processed, so an exception from a loader leaves
		// it false.
		alreadyLoaded_ = true;
	}

	if (ras)
		IhsRAS.methodExit(RASload, inAt, toString());
  }

	/**
	* Loads the most specific basicdata file with the given suffix: first the
	* language/country variant of the default locale, then the language
	* variant, and finally the file without locale.
	*/
	private final void loadBasicDataFile(String suffix) {

		// load language/country properties for this demo
		if (loadFile(NLS_SEP+nlsLanguage_+NLS_SEP+nlsCountry_, suffix))
			return;
		// try language properties for this demo
		if (loadFile(NLS_SEP+nlsLanguage_, suffix))
			return;
		// load the default demo basicdata file
		if (loadFile("", suffix))
			return;
	}

  /**
   * All three controls are replaced on every call, even when this file lacks their keys. In that
   * case the defaults apply: an empty set and addDefault true.
   */
  private final void loadControls(IhsDemoProperties p) {
	ctlView_ = new IhsBdControl(p, "view");
	ctlAgg_ = new IhsBdControl(p, "agg");
	ctlReal_ = new IhsBdControl(p, "real");
  }

  /**
   * @return true if the file was found and loaded
   */
  private final boolean loadFile( String nls, String suffix ) {
	boolean result = true;

	try {
		// Names are tried from most to least specific, and the first hit ends the lookup. With
		// language "en", country "US" and suffix "" the names are basicdata_en_US, basicdata_en,
		// then basicdata. An empty country gives "basicdata_en_".
		IhsDemoProperties p =
			new IhsDemoProperties(BASICDATA + nls + suffix, "settings");

		p.load();
		basicdata_.addElement(p);
	}
	catch (Exception e) {
			result = false;
	}

	return result;
  }

  private final void loadMenus(IhsDemoProperties p) {

		// menus
		int i = 1;
		// Numbering starts at 1 and stops at the first missing index. If "mi.3" is absent, "mi.4"
		// is never read. Items whose getDefaultDefine() is false are skipped but still advance the
		// index.
		String prefix = PREFIX_MENU+i;
		while (IhsATaggedObject.demoExists(p, prefix)) {
			IhsBdMenu item = new IhsBdMenu(p, prefix);
			if (item.getDefaultDefine())
				menus_.add(item);

			prefix = PREFIX_MENU + (++i);
		}

		// scenarios
		i = 1;
		prefix = PREFIX_MENU_SC + i;
		while (IhsATaggedObject.demoExists(p, prefix)) {
			IhsBdMenu item = new IhsBdMenuScenario(p, prefix);
			if (item.getDefaultDefine())
				menus_.add(item);

			prefix = PREFIX_MENU_SC + (++i);
		}

		// menu separators
		i = 1;
		prefix = PREFIX_MENU_NOP + i;
		while (IhsATaggedObject.demoExists(p, prefix)) {

			IhsBdMenu item = new IhsBdMenuNOP(p, prefix);
			if (item.getDefaultDefine())
				menus_.add(item);

			prefix = PREFIX_MENU_NOP + (++i);
		}
  }

  private final void loadResourceTypes(IhsResourceTypeList rtList, IhsDemoProperties p) {

		// load the list of defined resourceTypes
		int i = 1;
		// The same numbering applies: "rt1", "rt2" and so on until a gap. The menu tags for "rt1"
		// are read from "rt1_mi".
		String stem = PREFIX_RT + i;
		while (IhsResourceType.demoExists(p, stem)) {
			IhsResourceType rt = new IhsResourceType(p, stem);
			rtList.add(rt);

			// and now load the list of menu items best suited for this rt
			String menuStem = new StringBuffer(String.valueOf(stem)).append("_mi").toString();
			if (IhsBdTagList.demoExists(p, menuStem)) {
				IhsBdTagList tagList = new IhsBdTagList(p, menuStem);
				rt2Tags_.put(rt.getInstanceName(), tagList);
			}
			// next resource type
			stem = PREFIX_RT + (++i);
		}
  }

  private final void loadSets(IhsDemoProperties p) {

		// sets
		int i = 1;
		String prefix = PREFIX_SET+i;
		while (IhsATaggedObject.demoExists(p, prefix)) {
			IhsBdSet item = new IhsBdSet(p, prefix);
			if (item.getDefaultDefine())
				sets_.add(item);

			prefix = PREFIX_SET + (++i);
		}
  }

	/**
	* Resolve the list of tags, creating new items and adding them as necessary
	* to "resolved".
	*/
	private final Vector resolveTags(Vector resolved, IhsBdTagList tagList, int selRes) {
	
	boolean ras = IhsRAS.traceOn(1, 4);
	long inAt = ras ? IhsRAS.methodEntry(RASrt, IhsRAS.toString(resolved), IhsRAS.toString(tagList), IhsRAS.toString(selRes)) : 0;
	
		Enumeration enumeration = tagList.elements();
		while (enumeration.hasMoreElements()) {
			String tag = (String)enumeration.nextElement();
	
			// special case, add the "cooked" menu separator
			if (tag.startsWith(MENU_SEP)) {
				resolved.addElement(new IhsBdSep());
				continue;
			}
	
			IhsBdSet set;
			// Sets are searched before menus, so a set and a menu sharing a tag always resolve to
			// the set.
			if ((set = sets_.find(tag)) != null) {
				if (set.isResolvable(selRes)) {
					// A labelled set is added as one item that carries its own resolved sub-list.
					// An unlabelled set has its tags flattened into the current list.
					if (set.hasLabel()) {
						resolved.addElement(set);
	
						Vector resolvedSet = new Vector();
						resolveTags(resolvedSet, set.getTags(), selRes);
						// The sub-list is stored on the shared set object, so each resolution
						// overwrites the previous one.
						set.setResolved(resolvedSet);
					}
					else {
						resolveTags(resolved, set.getTags(), selRes);
					}
				}
				// An unresolvable set adds nothing and still ends the search, so a menu with the
				// same tag is not tried.
				continue;
			}
	
			// LOTS'A TROUBLE if tag is not found!
			IhsBdMenu menu;
			if ((menu = menus_.find(tag)) != null) {
				// menu is satisfied in wrapper
				if (menu.isResolvable(selRes))
					resolved.addElement(menu);
				continue;
			}
			// An undefined tag is only reported and then skipped; resolution continues with the
			// next tag.
			System.out.println("Tag \""+tag+"\" is not defined...");
		}
	if (ras)
		IhsRAS.methodExit(RASrt, inAt, IhsRAS.toString(resolved));
		return (resolved);
	}

    /**
     * @see Object#toString
     */
  public final String toString() {
	StringBuffer s = new StringBuffer(200);
	s.append(CLASS_NAME)
	 .append("[loaded?=").append(isAlreadyLoaded())
	 .append(" basicdata=").append(IhsRAS.toString(basicdata_.size()))
	 .append(" menus=").append(IhsRAS.toString(menus_.size()))
	 .append(" ctlView={").append(IhsRAS.toString(ctlView_))
	 .append("} ctlAgg={").append(IhsRAS.toString(ctlAgg_))
	 .append("} ctlReal={").append(IhsRAS.toString(ctlReal_))
	 .append("} rt2Tags=").append(IhsRAS.toString(rt2Tags_.size()))

	 .append("\ncoun=").append(nlsCountry_)
	 .append(" lang=").append(nlsLanguage_)
	 .append("]");
	return s.toString();
  }
}
