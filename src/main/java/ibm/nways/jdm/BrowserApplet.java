package ibm.nways.jdm;

import ibm.nways.jdm.common.Disposable;
import ibm.nways.jdm.eui.EuiGrid;
import ibm.nways.jdm.eui.PropertyBook;
import ibm.nways.ras.RAS;
import ibm.nways.ras.TraceGuiFrame;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import netscape.security.PrivilegeManager;


public abstract class BrowserApplet extends Applet
	implements	NavigationBrowserEventListener, GraphicHandler,
				HasJmaPopup, Disposable
{

	private Panel			navPanel;
	private BorderedPanel	borderedGraphicPanel;
	private Panel			jdmDestPanel;
	private Banner			banner;
	private Footer			footer;

	private NavigationPoint	navTree;

	// Panel to display data associated with nav point
	private Panel 			destPanel;

	// URL Information
	private URL	imageBase;
	private URL	audioBase;
	private URL	helpBase;

	// no foreground/background colour access functions so have to
	// track state . ...
	protected Color		backgroundColor,
						foregroundColor;
	private Color		axisColor = Color.lightGray,
						selListBackColor,
						selListForeColor,
						buttonForeground,
						buttonBackground;

	private boolean isApplication = false;

	public static boolean DebugSwitch = false;	// true for dev debug (switched in checkDebugSwitch)

	private NavigationBrowser	 navBrowser;
	private JdmLayoutDialog 	 layoutDialog;
	private GraphicHelper		 graphicHelper;
	private NwaysProperties		 properties;

	private static ResourceBundle	myResources = null;

	// Thread to handle RMI on navigation
	NavigateToThread	navThread = null;

	static class ThreadStoppedException extends Exception {
		private final BrowserApplet outer;
		public ThreadStoppedException(BrowserApplet bApplet) {
			super("Thread stopped exception");
			this.outer = bApplet;
		}
	}

	// Thread to handle longer running RMI calls
	static class NavigateToThread extends Thread {
		private final BrowserApplet outer;
		BrowserApplet 	  browserApplet;
		NavigationDestination dest;
		NavigationContext	  navContext;
		Object				  killLock;
		boolean				  stopped;
		boolean				  slowstart;

		/**
		 * bApplet receives the panel changes and browserApplet is handed to the destination;
		 * navigateTo passes the same applet for both.
		 */
		NavigateToThread(
			BrowserApplet bApplet,
			BrowserApplet browserApplet, NavigationDestination dest, NavigationContext navContext)
		{
			this.outer = bApplet;
			this.killLock = new Object();
			this.stopped = false;
			this.slowstart = false;
			this.browserApplet = browserApplet;
			this.dest = dest;
			this.navContext = navContext;
		}

		private void checkRun() throws ThreadStoppedException {
			synchronized(killLock) {
				if (this.stopped) {
					// Used only to unwind run when the thread has been superseded; run swallows
					// it.
					throw new ThreadStoppedException(outer);
				}
			}
		}

		public void run()
		{
			try {
				if (this.slowstart) {
					try {
						/* slow the startup a bit */
						Thread.sleep(1000);
					} catch (Exception e) { }
				}
				// Each step that reaches the server or touches the applet's panels is preceded by
				// a check, so a superseded thread does not overwrite the panels of a newer
				// navigation.
				checkRun();
				// Under Netscape the connect privilege is requested on this thread before any
				// remote call.
				if (this.outer.isNetscape()) {
					PrivilegeManager.enablePrivilege("UniversalConnect");
				}
				Panel destPanel = null;
				checkRun();
				destPanel = dest.newPanel(browserApplet,navContext);
				checkRun();
				this.outer.changeDestPanel(destPanel);
				checkRun();
				GraphicPanelProducer gPanelProd = dest.getGraphicPanelProducer();
				checkRun();
				if (gPanelProd != null) {
					GraphicPanel graphPanel = null;
					// The current graphic is passed to the producer, which may return it again;
					// setGraphicPanel does nothing when the same panel comes back.
					BorderedPanel bgp = browserApplet.getBorderedGraphicPanel();
					if (bgp != null) {
						graphPanel = (GraphicPanel)bgp.getContents();
					}
					checkRun();
					GraphicPanel newGPanel = gPanelProd.getGraphicFor(
						dest,graphPanel,navContext
					);
					checkRun();
					this.outer.setGraphicPanel(newGPanel);
				}
			}
			catch (ThreadStoppedException e) {
				// may be valid, expected if run was stopped
			}
			finally {
				// Every started thread, whether stopped, finished or failed, gives back the count
				// that navigateTo added.
				decrementNavThreadCount();
			}
		}

		public void slowstart() {
			slowstart = true;
			start();
		}
		public void stopRmiSafe() {
			synchronized (killLock) {
				stopped = true;
			}
		}
	}

	private boolean isNetscape = false;

    public BrowserApplet()
    {
    	super();

    	navBrowser 		= null;
    	graphicHelper 	= null;
		layoutDialog	= null;
		properties		= NwaysProperties.getSingleton();
		navThread		= null;

		// Vendor is read once; isNetscape then gates the PrivilegeManager calls needed before
		// network access.
		String vendor = System.getProperty("java.vendor");
		if (vendor.indexOf("Netscape") >= 0) {
			isNetscape = true;
		} else {
			isNetscape = false;
		}
   }


	/**
	 * Make a destination panel visible
	 *
	 * @param dest  The new destination panel
	 */

	private synchronized void changeDestPanel(Panel dest)
	{
		jdmDestPanel.setVisible(false);
		jdmDestPanel.remove(destPanel);
		destPanel = dest;
		jdmDestPanel.add("Center",destPanel);
		if (jdmDestPanel instanceof BorderedPanel) {
			((BorderedPanel)jdmDestPanel).setContents(destPanel);
		} else {
			jdmDestPanel.add("Center",destPanel);
		}
		jdmDestPanel.invalidate();
		jdmDestPanel.validate();
		jdmDestPanel.setVisible(true);
	}

	public void checkConfigChange()
	{
	}

	/**
	 *	Pick up the debug switch from the html parameters
	 *  To invoke debug: <Applet .. > <param name="debug" value="yes"></Applet>
	 */

	public void checkDebugSwitch()
	{
		String isDebug = getParameter(BrowserApplet.DebugKey);
		if ( (isDebug != null) && (isDebug.equals("yes")) ) {
			// Only switches debug on; it is static, so it applies to every applet in the VM and is
			// never reset here.
			BrowserApplet.DebugSwitch = true;
		}
	}

	protected void checkRmi()
	{
	}

	protected abstract NavigationPoint createNavTreeRoot();

	private void createRestOfNavTree()
	{
		// RMI calls to get the rest of the navigation tree
		CreateRestOfNavTreeThread createRestOfNavTree = new CreateRestOfNavTreeThread(this);
		createRestOfNavTree.start();
	}

	/**
	 * Loads the rest of the tree off the init thread. The flyover delay is raised to 1000 ms while
	 * loading and set back to 400 ms afterwards. The initial destination and the popup menu are
	 * only enabled once the tree is complete.
	 */
	static class CreateRestOfNavTreeThread extends Thread {
		private final BrowserApplet outer;

		CreateRestOfNavTreeThread(BrowserApplet b) {
			this.outer =  b;
		}

		public void run()
		{
			if (outer.isNetscape()) {
				PrivilegeManager.enablePrivilege("UniversalConnect");
			}
			System.out.println(outer.componentName+" - getting rest of nav tree...");

			long startTime = System.currentTimeMillis();

			outer.setFlyOverDelay(1000);

			// wait until now to have application specific code get the rest of the navTree
			outer.getRestOfNavTree();

			long endTime =  System.currentTimeMillis();
			System.out.println(
				outer.componentName+" - done getting rest of nav tree: "+
				(endTime-startTime) + " millis"
			);
			outer.setFlyOverDelay(400);

			outer.navigateToInitialDest();

			// navTreeOk
			outer.setNavigationPopupEnabled(true);
		}
	}

	/**
     *  Number of navigation threads started and not yet finished
     */

    static int navThreadCount = 0;
    /**
     * Also serializes navigateTo's stop-and-replace of navThread.
     */
    static Object navThreadCountLock = new Object();

    private static void decrementNavThreadCount() {
		synchronized(navThreadCountLock) {
			 --navThreadCount;
		}
	}
    private static int getNavThreadCount() {
		synchronized(navThreadCountLock) {
			return navThreadCount;
		}
	}
    private static void incrementNavThreadCount() {
		synchronized(navThreadCountLock) {
			++navThreadCount;
		}
	}

	public void displayMsg(String msg)
	{
		footer.displayMsg(msg);
	}

	/**
	 * The running navigation is only flagged to stop; it may still finish its current remote call
	 * after this returns.
	 */
	public void dispose()
	{
		removeNavigationPanel();
		removeGraphicPanel();
		removeAll();
		if (jdmDestPanel != null) {
			jdmDestPanel.removeAll();
			jdmDestPanel = null;
		}
		banner		= null;
		footer		= null;
		if (navTree != null) {
			navTree.dispose();
			navTree =null;
		}
		destPanel	= null;
		if (navBrowser != null) {
			navBrowser.removeAll(); // clean up applet reference in popup menu
			navBrowser	= null;
		}
		layoutDialog	= null;
		graphicHelper	= null;
		properties		= null;
		if (navThread != null) {
			navThread.stopRmiSafe();
			navThread = null;
		}
		flyOver = null;
		flyOverTimer = null;
		// destroy is called last, after all panels and references have been released.
		destroy();
	}

	public void doGraphicHelper()
	{
		if (graphicHelper == null) {
			if (borderedGraphicPanel != null) {
				graphicHelper = new GraphicHelper(this, (GraphicPanel)(borderedGraphicPanel.getContents()));
				graphicHelper.show();
			}
		}
	}

	public void doLayoutDialog()
	{
		if (layoutDialog == null) {
			layoutDialog = new JdmLayoutDialog(this);
		}
		layoutDialog.show();
	}

	public void doTraceEui()
	{
		(new TraceGuiFrame()).show();
	}

	/**
	 * Base of the URL for audio
	 */

	public URL getAudioBase()
	{
		// Resolved lazily against the document base and cached. If the URL is malformed the field
		// stays null, and the next call tries again.
		if(audioBase == null)
			{ 
			String dir = getParameter(BrowserApplet.AudioBaseKey);
			if (dir == null)
				dir = "audio";
		
			try
				{
				audioBase = new URL(getDocumentBase(),dir + '/');
				System.out.println("audiobase=" + audioBase.toString());
				}
			catch(MalformedURLException ex)
				{
				System.out.println("AudioBase URL exception: " + ex.getMessage());
				}
	    	}
		return audioBase;
	}


	/**
	 * This borderedGraphicPanel so that destination panels determine
	 * what remains in the graphic area when a navigate occurs.
	 *
	 * @return The borderedGraphicPanel
	 */
	private BorderedPanel getBorderedGraphicPanel()
	{
		return borderedGraphicPanel;
	}

	/**
	 * get the application level
	 * properties
	 */
	public void getBrowserAppletProperties()
	{
		try {
			// The properties file is resolved against the document base. A file that cannot be read is
			// treated as no file, and other errors are printed and ignored.
			URL ux = new URL(getDocumentBase(), PropertiesFile);
			InputStream in = ux.openStream();
			try {
				NwaysProperties.loadProperties(in);
			} finally {
				in.close();
			}

		} catch (IOException fe) {
			System.err.println("Warning ... no properties file");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Get a color parameter value
	 *
	 * @param pname       Parameter name
	 * @param defaultVal  Default value if parameter is not set
	 */

	public Color getColorForParm(String pname, Color defaultVal)
	{
		Color c = defaultVal;
		String value = getParameter(pname);
		if (value != null) {
			try {
				// Integer.decode accepts "0x"/"#" hex, decimal, or leading-zero octal. For
				// example, "#FF0000" gives opaque red. An unparsable value keeps the default.
				int colorVal = Integer.decode(value).intValue();
				c  = new Color(colorVal);
			} catch(Exception e) {
				System.out.println("Bad value for property " + pname);
			}
		}
		return c;
	}

	/**
	 * The same Dimension instance is returned to every caller.
	 */
	static private Dimension defaultSize = new Dimension(800,600);
	public Dimension getDefaultSize()
	{
		return defaultSize;
	}

	/**
	 *
	 * Destprop panel
	 *
	 * @return The destPanel
	 */
	private Panel getDestPanel()
	{
		return destPanel;
	}

	/**
	 * Returns applet footer
	 * @return Footer
	 */

	protected Footer getFooter()
	{
		return footer;
	}

	/**
	 * Gets parent Frame
	 * @return Frame
	 */

	public Frame getFrame()
	{
		// Returns null when no Frame encloses the applet.
		Component p = this.getParent();
		Frame f = null;

		while (p != null) {
			if (p instanceof Frame) {
				f = (Frame)p;
				break;
			}
			else {
				p = p.getParent();
			}
		}
		return f;
	}

	/**
	 * Base of the URL for help
	 *
	 * @return URL for help base directory
	 */

	public URL getHelpBase()
	{
		if(helpBase == null)
			{
			String dir = getParameter(BrowserApplet.HelpBaseKey);
			if (dir == null)
				dir = "help";
	
			try
				{
				helpBase = new URL(getDocumentBase(),dir + '/');
				System.out.println("helpbase=" + helpBase.toString());
				}
			catch(MalformedURLException ex)
				{
				System.out.println("HelpBase URL exception: " + ex.getMessage());
				}
	    }
		return helpBase;
	}

	/**
	 * URL of the images directory
	 *
	 * @return URL of image directory
	 */
	public URL getImageBase()
	{
		if (imageBase == null)
		{
			String dir = getParameter(BrowserApplet.ImageBaseKey);
			if (dir == null)
				dir = "images";
	
			try
				{
				imageBase = new URL(getDocumentBase(),dir + '/');
				System.out.println("imagebase=" + imageBase.toString());
				}
			catch(MalformedURLException ex)
				{
				System.out.println("ImageBase URL exception: " + ex.getMessage());
				}
	    }
		return imageBase;
	}
	/**
	 * Getter for Is application
	 * @return boolean is applictaion
	 */
	public boolean getIsApplication()
	{
		return isApplication;
	}

	/**
	 * Panel which wraps destPanel with drag bars if one exists.
	 *
	 * @return The jdmDestPanel
	 */
	private Panel getJdmDestPanel()
	{
		return jdmDestPanel;
	}

	/**
	 * Navigation browser
	 *
	 * @return The navBrowser
	 */
	public NavigationBrowser getNavigationBrowser()
	{
		return navBrowser;
	}

	/**
	 * Get navigation tree
	 *
	 * @return The navTree
	 */
	public NavigationPoint getNavigationTree()
	{
		return navTree;
	}

	/**
	 * Get a new popup menu instance for the applet
	 *
	 * @return The new popup menu for the applet
	 */
	public PopupMenu getNewPopupMenu()
	{
		// On this JDK the popup is built flat with a separator instead of submenus.
		if (NavigationBrowser.noSubMenusHpJdk113) {
			return getNewPopupMenuHPJdk113();
		}

		PopupMenu rtnVal = new PopupMenu();
		rtnVal.setName("BrowserAppletPopup");

		Menu helpMenu = new Menu(messageText("Help"));
		MenuItem chelp = new MenuItem(messageText("Contents"));
		chelp.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					showMainHelp();
				}
			}
		);
		helpMenu.add(chelp);
		MenuItem ahelp = new MenuItem(messageText("About"));
		ahelp.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					showHelpAboutDialog();
				}
			}
		);
		helpMenu.add(ahelp);
		rtnVal.add(helpMenu);

		Menu viewMenu = new Menu(messageText("View"));
		rtnVal.add(viewMenu);
		MenuItem layout = new MenuItem(messageText("Layout"));
		layout.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doLayoutDialog();
				}
			}
		);
		viewMenu.add(layout);

		return rtnVal;
	}

	public PopupMenu getNewPopupMenuHPJdk113()
	{
		PopupMenu rtnVal = new PopupMenu();
		rtnVal.setName("BrowserAppletPopup");

		MenuItem chelp = new MenuItem(messageText("Contents"));
		chelp.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					showMainHelp();
				}
			}
		);
		rtnVal.add(chelp);
		MenuItem ahelp = new MenuItem(messageText("About"));
		ahelp.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					showHelpAboutDialog();
				}
			}
		);
		rtnVal.add(ahelp);
		rtnVal.addSeparator();
		MenuItem layout = new MenuItem(messageText("Layout"));
		layout.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doLayoutDialog();
				}
			}
		);
		rtnVal.add(layout);

		return rtnVal;
	}

    protected synchronized void getRestOfNavTree()
    {
    }

	protected String getWebBrowser()
	{
		String rtnVal = null;
		if (properties != null) {
			rtnVal = (String)(properties.get(BrowserApplet.WebBrowserKey));
		}
		return rtnVal;
	}

	public void graphicHelperEnded()
	{
		graphicHelper = null;
	}

	/**
	 * Selects the clicked graphic component and clears the tree selection, so only one selection
	 * is shown before navigating.
	 */
	public synchronized void graphicNavigateTo(
		NavigationDestination dest,
		NavigationContext navContext,
		GraphicComponent sourceGComp
	){
		((GraphicPanel)(borderedGraphicPanel.getContents())).selectComponent(sourceGComp);
		hideFlyOver();
		navBrowser.deselectAll();
		navigateTo(dest, navContext);
	}

    private FlyOverPanel flyOver = null;
    /**
     * Milliseconds a FlyOverTimer waits before showing the flyover; read when the timer starts
     * running.
     */
    public int flyOverDelay = 400;
    FlyOverTimer flyOverTimer = null;

	public synchronized void hideFlyOver()
	{
		if (flyOverTimer != null) {
			if (flyOverTimer.isAlive()) {
				flyOverTimer.interrupt();
			}
		}
		flyOver.setVisible(false);
	}

	/**
	 * Images are cached for the life of the VM and shared by all applets in it. Two callers can
	 * both miss the cache and load the same image; the later put replaces the earlier one.
	 */
	public Image imageFrom(java.lang.Class cls, String name)
	{
		// Images are cached by class name plus resource name
		String key = cls.getName() + name;

		Image im = (Image) images.get(key);
		if (im != null) {
			return im;
		}

		MediaTracker tracker = new MediaTracker(this);

		try {
			synchronized(imageCreateLock) {
				// Read all image bytes before creating the image
				// The resource is read to its end, then decoded from memory.
				byte[] buffer;
				try (InputStream in = cls.getResourceAsStream(name)) {
					buffer = in.readAllBytes();
				}
				im = Toolkit.getDefaultToolkit().createImage(buffer); // converts image bytes to image format.
				tracker.addImage(im, 0);
			}
			try {
				// Blocks until the image is fully loaded or has failed; an interrupt ends the wait
				// early.
				tracker.waitForID(0);
			} catch (InterruptedException ie) {}

			if (tracker.isErrorID(0)) System.out.println("Errors:" + tracker.getErrorsID(0)[0]);

		} catch (java.lang.Exception e) {
			System.out.println("BrowserApplet:Image Load exception:"+ e.getMessage());
			e.printStackTrace();
		}

		if (im != null) {
			images.put(key, im);
		}
		return im;
	}

	/**
	 * Loads an image relative to the caller's class
	 */
	public Image imageFrom(Object caller, String name)
	{
		// Uses the caller's runtime class, so relative names resolve against the subclass's
		// package. Names starting with '/', like the banner defaults, resolve from the classpath
		// root.
		java.lang.Class cls = caller.getClass();
		return imageFrom(cls, name);
	}

    /**
     * Performs init called by the applet viewer: sets up the banner, footer,
     * navigation, destination and graphic panels.
     */

    public synchronized void init()
    {
    	// leave the first child as the flyover panel
    	flyOver = new FlyOverPanel();
    	flyOver.setVisible(false);
    	add(flyOver, 0);

		long startTime = System.currentTimeMillis();
		checkDebugSwitch();
		RAS.dumpVersionInfo(this.componentName);
		System.out.println(this.componentName+" - code base is: "+this.getCodeBase());
		System.out.println(this.componentName+" - document base is: "+this.getDocumentBase());

		setColors();

		setLayout(setupLayoutManager());

        if (showBanner) {

			String bannerImageName = getParameter(BrowserApplet.BannerLeftKey);
			if (bannerImageName != null) {
				BannerLeft = bannerImageName;
			} else {
				BannerLeft = BrowserApplet.BannerLeftDefault;
			}

			bannerImageName = getParameter(BrowserApplet.BannerFillKey);
			if (bannerImageName != null) {
				BannerFill = bannerImageName;
			} else {
				BannerFill = BrowserApplet.BannerFillDefault;
			}

			bannerImageName = getParameter(BrowserApplet.BannerRightKey);
			if (bannerImageName != null) {
				BannerRight = bannerImageName;
			} else {
				BannerRight = BrowserApplet.BannerRightDefault;
			}

			banner = new Banner(
			    imageFrom(this, BannerLeft),
			    imageFrom(this, BannerFill),
			    imageFrom(this, BannerRight)
			);

			add("Banner", banner);
		}

		footer = new Footer();
		add("Footer", footer);
		invalidate();
		validate();

		long endTime =  System.currentTimeMillis();
		System.out.println(this.componentName+" - banner initialized in " + (endTime-startTime) + " millis");
		postBannerInit();

		// This should normally be overriden by subclasses and
		// needs to read the tree information from the host
		navTree = createNavTreeRoot();

		setupNavigationPanel();

		destPanel = new NilDestination();
		// An initial tearoff to allow the user to morph
		// the right panel from what it is to what they
		// would like it to be
		jdmDestPanel = new TearoffPanel(
			destPanel, 3, 3, getBackground(), getFrame().getTitle()
		);
		add("DestPanel", jdmDestPanel);
		invalidate();
		validate();

		setupGraphicPanel();

		add("Axis1", new AxisCanvas(axisColor));
		add("Axis2", new AxisCanvas(axisColor));

		invalidate();
		validate();

		// This is the call where our application specific code is intended
		createRestOfNavTree();

	}

	public boolean isNetscape()
	{
		return isNetscape;
	}

	public void launchWebBrowser(String fName) throws IOException, IllegalArgumentException
	{
		String wbPath = this.getWebBrowser();

		// A null or blank browser path is rejected before anything is run.
		if (wbPath == null || wbPath.trim().length() <= 0) {
			throw new IllegalArgumentException("No Web Browser");
		}

		String wbPathLc = wbPath.toLowerCase();
		String rawName = fName;

		// Names containing a space are quoted unless they already start with a quote. For example,
		// C:\My Docs\a.html becomes "C:\My Docs\a.html". The last branch passes the name unquoted.
		if (fName.indexOf(' ') >= 0) {
			if (fName.indexOf('\"') != 0) {
				fName = "\""+fName+"\"";
			}
		}

		// On HP-UX the whole command line is handed to csh, so the shell splits the words.
		if (System.getProperty("os.name").indexOf("HP-UX") >= 0) {
			String execCmd[] = new String[] {"csh", "-c", wbPath + " " + fName};
			Runtime.getRuntime().exec(execCmd);
		} else
		if (	(System.getProperty("os.name").indexOf("Solaris") >= 0)	&&
				(wbPathLc.indexOf("netscape") >= 0)							&&
				(System.getProperty("java.vendor").indexOf("Netscape") < 0)
		) {
			// On Solaris with a netscape path outside Netscape's own VM, the first launch is
			// waited for; a non-zero exit code triggers a second launch with the file name.
			String execCmd[] = new String[] {wbPath, "-remote openURL(" + fName + ")", " "};
			Process p = Runtime.getRuntime().exec(execCmd[0]);
			try {
				if (p.waitFor() != 0) {
					execCmd[0] = wbPath;
					execCmd[1] = fName;
					Runtime.getRuntime().exec(execCmd);
				}
			} catch (InterruptedException ie) {
				System.err.println("Error bringing up browser, cmd='"+execCmd+"'");
				System.err.println("Caught: "+ie);
			}
		} else {
			String execCmd[] = new String[] {wbPath, rawName};
			Runtime.getRuntime().exec(execCmd);
		}
	}

	public void layoutDialogEnded()
	{
		layoutDialog = null;
	}

	/**
	 * The bundle is loaded once and shared. A missing bundle or key yields the key itself, so
	 * menus still show text.
	 */
	private static String messageText(String key)
	{
		try {
			if (myResources == null) {
				myResources = ResourceBundle.getBundle(
					"ibm.nways.jdm.BrowserAppletResources"
				);
			}
		   	if (myResources == null) {
		   		return key;
		   	}
		   	String rtn = myResources.getString(key);
		   	return rtn;
		} catch (Exception e) {
			return key;
		}
	}

	public void navPointDeselected()
	{
		changeDestPanel(new NilDestination());
	}

	/**
	 * A navPoint was selected in the navigation panel
	 *
	 * @param  sel  The NavigationPoint which was selected
	 */

	public void navPointSelected(NavigationPoint sel)
	{
		// The mirror of graphicNavigateTo: a tree selection clears the graphic selection.
		if (borderedGraphicPanel != null) {
			GraphicPanel gp;
			if ((gp = (GraphicPanel)(borderedGraphicPanel.getContents())) != null) {
				gp.deselectComponent();
			}
		}
		navigateTo(sel.getDestination(), sel.getNavContext());
	}

	protected void navigateTo(
		NavigationDestination dest,
		NavigationContext navContext
	){
		// Replacing the current navigation and counting the new thread happen under one lock, so
		// two quick selections cannot both start threads without the older one being told to stop.
		synchronized(navThreadCountLock) {
			// did we leave anything on the thread?
			if (navThread != null) {
				// A navigation thread that calls back into navigateTo must not flag itself
				// stopped, or its own remaining checkRun calls would abort the work it is still
				// doing.
				if (Thread.currentThread() != navThread) {
					navThread.stopRmiSafe();
				}
			}

			// starting a new thread
			if (dest != null) {
				navThread = new NavigateToThread(this, this, dest, navContext);
			} else {
				return;
			}
			BrowserApplet.incrementNavThreadCount();
			// The count includes the thread just added, so when four earlier navigations are still
			// running the fifth and later ones wait one second before starting work.
			if (BrowserApplet.getNavThreadCount() > 4) {
				 navThread.slowstart();
			} else {
				navThread.start();
			}
		}
	}

	/*
	 * check the html for a default 'navigateTo'
	 */
	private void navigateToInitialDest()
	{
		// Runs after the tree is fully loaded. The optional navigation context parameter is
		// applied to the point's context before it is selected.
		String defNavTo = getParameter(BrowserApplet.NavigateToKey);
		if (defNavTo != null) {
			NavigationPoint pt = getNavigationTree().findId(defNavTo);
			if (pt != null) {
				String navCusto = getParameter(BrowserApplet.NavigationContextKey);
				if (navCusto != null) {
					NavMiscCustomization.setProperty(pt.getNavContext(), navCusto);
				}
				this.navPointSelected(pt);
			}
		}
	}

	public synchronized void navigationFolderCollapsed(NavigationFolder n) {}
	public synchronized void navigationFolderExpanded(NavigationFolder n) {}
	/**
	 * Hook for per-applet init once the banner has been set up.
	 */

	protected void postBannerInit()
	{
	}

	/**
	 * The old tree is disposed only after the new tree, navigation panel and graphic panel are in
	 * place.
	 */
	public void refreshAll() {
		displayMsg(myResources.getString("RedrawConfig"));
		changeDestPanel(new NilDestination());
		removeNavigationPanel();
		removeGraphicPanel();
		invalidate();
		validate();
		checkConfigChange();
		NavigationPoint oldTree = navTree;
		navTree = createNavTreeRoot();
		resetNavigationPanel();
		resetGraphicPanel();
		createRestOfNavTree();
		// The old tree is kept referenced until here so it is disposed only after nothing displays
		// it.
		if (oldTree != null) {
			oldTree.dispose();
		}
	}

	public void reallyDispose() {
		dispose();
	}

	public void removeBanner()
	{
		this.showBanner = false;
	}


	protected void removeGraphicPanel()
	{
		if (borderedGraphicPanel != null) {
			remove(borderedGraphicPanel);
			Component contents;
			if ((contents = borderedGraphicPanel.getContents()) instanceof GraphicPanel) {
				((GraphicPanel)contents).dispose();
			}
		}
	}

	private void removeNavigationPanel()
	{
		 // Do we need to save old scrollbar position?
		 // it's not critical as it automatically scroll to
		 // new tree item position on navigation
		if (navPanel != null) remove(navPanel);
	}

	protected void resetGraphicPanel()
	{
		removeGraphicPanel();
		setupGraphicPanel();
	}

	private void resetNavigationPanel()
	{
		removeNavigationPanel();
		setupNavigationPanel();
		invalidate();
		validate();
	}

	/**
	 * @param _borderedGraphicPanel The graphicpanel to set
	 */
	private void setBorderedGraphicPanel(BorderedPanel _borderedGraphicPanel)
	{
		borderedGraphicPanel = _borderedGraphicPanel;
	}

	private void setColors()
	{
		JmaColors.background = backgroundColor = getColorForParm(
			BrowserApplet.BackgroundColorParmName,
			BrowserApplet.DefaultBackgroundColor
		);
		this.setBackground(backgroundColor);

		JmaColors.textText = foregroundColor = getColorForParm(
			BrowserApplet.ForegroundColorParmName,
			BrowserApplet.DefaultForegroundColor
		);
		this.setForeground(foregroundColor);

		axisColor = BrowserApplet.DefaultAxisColor;

		PropertyBook.selListBackColor = selListBackColor = getColorForParm(
			BrowserApplet.SelListBackParmName,
			BrowserApplet.DefaultSelListBackColor
		);
		PropertyBook.selListForeColor = selListForeColor = getColorForParm(
			BrowserApplet.SelListForeParmName,
			BrowserApplet.DefaultSelListForeColor
		);

		PropertyBook.buttonForeground = buttonForeground = getColorForParm(
			BrowserApplet.ButtonForeParmName,
			BrowserApplet.DefaultButtonForeground
		);
		PropertyBook.buttonBackground = buttonBackground = getColorForParm(
			BrowserApplet.ButtonBackParmName,
			BrowserApplet.DefaultButtonBackground
		);

		EuiGrid.backgroundColor = getColorForParm(
			BrowserApplet.gridBackgroundColorParmName,
			new Color(0, 0, 75)
		);
		EuiGrid.foregroundColor = getColorForParm(
			BrowserApplet.gridForegroundColorParmName,
			Color.white
		);
		EuiGrid.headingBackgroundColor = getColorForParm(
			BrowserApplet.gridHeaderBackgroundColorParmName,
			SystemColor.textHighlight
		);
		EuiGrid.headingForegroundColor = getColorForParm(
			BrowserApplet.gridHeaderForegroundColorParmName,
			SystemColor.textHighlightText
		);

		PropertyBook.titleForeground = getColorForParm(
			BrowserApplet.pbookTitleForegroundColorParmName,
			SystemColor.textHighlightText
		);

		PropertyBook.titleBackground = getColorForParm(
			BrowserApplet.pbookTitleBackgroundColorParmName,
			SystemColor.textHighlight
		);

		PropertyBook.sectionTitleForeground = getColorForParm(
			BrowserApplet.psectTitleForegroundColorParmName,
			Color.white
		);

		PropertyBook.sectionTitleBackground = getColorForParm(
			BrowserApplet.psectTitleBackgroundColorParmName,
			Color.blue
		);
	}

	/**
	 * Turns the flyover help off.
	 */
    public synchronized void setComponentWithFlyOver(GraphicComponent gComp) {
        setComponentWithFlyOver(null, null);
    }

	/**
	 * Shows the flyover help after appropriate delay, or turns it off.
	 * Also encapsulates all panel functionality.
	 * @param gComp Graphic Component - if null - flyover is turned off.
	 * @param componentPoint: Point for where to put flyover, relative to component.
	 */
    public synchronized void setComponentWithFlyOver(GraphicComponent gComp, Point componentPoint) {
        // While a flyover is showing, new requests are ignored until it is hidden.
        if (gComp != null) {
            if (flyOver.isVisible()) {
                // user error?
                return;
            }
            // If timer is running, interrupt it so a new timer with proper delay can be started
            if (flyOverTimer != null) {
                if (flyOverTimer.isAlive()) {
                    // Interrupting wakes the old timer out of its sleep, and the resulting
                    // exception makes it exit without showing anything.
                    flyOverTimer.interrupt();
                }
            }
            flyOverTimer = new FlyOverTimer(this, gComp, componentPoint);
            flyOverTimer.start();
        } else {
            hideFlyOver();
        }
    }

	/**
	 * Set current destination panel
	 *
	 * @param destPanel
	 */
	private void setDestPanel(Panel destPanel)
	{
		this.destPanel = destPanel;
	}

	public void setFlyOverDelay(int millis)
	{
		this.flyOverDelay = millis;
	}
	/**
	 * Set the graphic panel to be used for displaying images of a device
	 *
	 * @param borderedPanelContents  the graphic panel to use
	 */

	public void setGraphicPanel(GraphicPanel borderedPanelContents)
	{
		// Identical contents leave the panel untouched. Otherwise a bordered panel must already
		// exist, as created by setupGraphicPanel.
		GraphicPanel oldPanelContents = null;
		BorderedPanel borderedGraphicPanel = this.getBorderedGraphicPanel();
		if(borderedGraphicPanel != null) {
			oldPanelContents	=	(GraphicPanel)borderedGraphicPanel.getContents();
		}
		if(borderedPanelContents != oldPanelContents) {
			borderedGraphicPanel.setVisible(false);
			// Put new panel inside the border
			borderedGraphicPanel.setContents(borderedPanelContents);
			setBorderedGraphicPanel(borderedGraphicPanel);

			borderedGraphicPanel.invalidate();
			borderedGraphicPanel.validate();
			borderedGraphicPanel.setVisible(true);
		}
	}

	public void setInstr(String s)
	{
	}

	/**
	 * Sets a boolean variable, isApplication, that is used to check whether we are running under an applet or application.
	 */
	public void setIsApplication(boolean bl)
	{
		isApplication = bl;
	}

	/**
	 * Set jdmDestPanel
	 *
	 * @param dest
	 */
	private void setJdmDestPanel(Panel dest)
	{
		jdmDestPanel = dest;
	}

	protected void setNavigationPopupEnabled(boolean ok) {
		if (navBrowser != null) {
			navBrowser.setPopupEnabled(ok);
		}
	}

	/**
	 * The initial graphic comes from the root destination, with no previous panel and no context.
	 * If any step yields null, no graphic area is added.
	 */
	private void setupGraphicPanel()
	{
		if ( navTree != null ) {
			NavigationDestination dest = navTree.getDestination();
			if (dest != null) {
				GraphicPanelProducer gPanelProd = dest.getGraphicPanelProducer();
				if (gPanelProd != null) {
					GraphicPanel graphPanel = gPanelProd.getGraphicFor(dest, null, null);
					if (graphPanel != null) {
						borderedGraphicPanel = new BorderedPanel(
							graphPanel, 3, 3, getBackground()
						);
						add("DeviceGraphic", borderedGraphicPanel);

						invalidate();
						validate();
					}
				}
			}
		}
	}

	/**
	 *  Layout Manager helpers
	 */

	private static final String LayoutSchemeKey = "layout.scheme";
	private static final String LayoutFractsKey = "layout.fractions";


	/**
	 * Starts from the layout defaults. "layout.scheme" is a decimal integer. "layout.fractions" is
	 * a whitespace-separated list of floats, for example "0.25 0.75" gives {0.25f, 0.75f}. A
	 * single bad token discards the whole list.
	 */
	private JdmLayout setupLayoutManager()
	{
		// First, layout is in fact the defaults...
		JdmLayout rtnVal =  new JdmLayout();
		// See if any layout related properties were provided
		String scheme = getParameter(BrowserApplet.LayoutSchemeKey);
		if (scheme != null) {
			try {
				rtnVal.setScheme(Integer.parseInt(scheme, 10));
			} catch (NumberFormatException e) {
				System.out.println("Bad layout.scheme parm("+e.toString()+")");
			} //catch
		} //if
		String fractions = getParameter(BrowserApplet.LayoutFractsKey);
		if (fractions != null) {
			StringTokenizer st = new StringTokenizer(fractions);
			int cnt = st.countTokens();
			float[] values = new float[cnt];
			String value;
			float fvalue;
			boolean validValue = true;
			for (int i = 0; i < cnt; i++) {
				if (st == null || !st.hasMoreTokens()) {
					break;
				} else {
					value = st.nextToken();
					try {
						fvalue = Float.valueOf(value).floatValue();
						values[i] = fvalue;
					} catch (NumberFormatException e) {
						System.out.println("Bad layout.fractions parm("+e.getMessage()+")");
						// If there is a bad format, ignore all of them.
						validValue = false;
					}//end catch
				}//endelse
			} //end for
			if (validValue) rtnVal.setFracts(values);
			// else do nothing, we used default scheme array
		} //end if
		return rtnVal;
	} // end setupLayoutManager


	/**
	 * Sets up applet's navigation panel
	 */
	private void setupNavigationPanel()
	{
		navBrowser	= new NavigationBrowser(navTree, this, this);
		// Matches the enabling at the end of CreateRestOfNavTreeThread.
		setNavigationPopupEnabled(false);	// turned on after the rest of the nav tree is loaded in another thread
		ScrollPane sp = new ScrollPane();
		sp.add(navBrowser);
		navPanel = new BorderedPanel(
			sp, 3, 3, getBackground()
		);
		navPanel.doLayout();
		navPanel.invalidate();
		add("NavTree", navPanel);
		this.doLayout();
	}

	/**
	 * Waits flyOverDelay milliseconds at low priority, then raises itself to priority 10 to show
	 * the flyover. Any exception, including an interrupt or a component that is no longer on
	 * screen, silently drops the flyover.
	 */
	static class FlyOverTimer extends Thread {
		private final BrowserApplet outer;
		Point mousePoint;
		GraphicComponent comp;

        public FlyOverTimer(BrowserApplet bApplet, GraphicComponent comp, Point mousePoint) {
			this.outer = bApplet;
			this.comp = comp;
			this.mousePoint = mousePoint;
			this.setPriority(this.getPriority()-1);
		}

        public void run() {
			try {
				Thread.sleep(this.outer.flyOverDelay);
				Point p = comp.getLocationOnScreen();
				// The component-relative point becomes a screen point. For example, a component at
				// screen (100,200) with point (5,7) gives (105,207); showFlyOver then subtracts
				// the applet's screen position, say (40,50), giving (65,157).
				Point flyP = new Point(p.x+mousePoint.x,p.y+mousePoint.y);
				this.setPriority(10);
				this.outer.showFlyOver(comp.getFlyOver().getText(),flyP);
			}
			catch (Exception e) {}
		}
	}

	private synchronized void showFlyOver(String text, Point where){
		Point locOnScreen = getLocationOnScreen();
		Point pLoc = new Point(where.x-locOnScreen.x,where.y-locOnScreen.y);
		flyOver.setVisible(false);
		flyOver.setUp(text,pLoc,getSize(),getGraphics());
		flyOver.setVisible(true);
	}

	/**
	 * Show help for a given help reference
	 * @param helpId
	 */

	public void showHelp(HelpRef helpId)
	{
		// javascript needed this to allow navigating to outside URLs
		if (this.isNetscape()) {
			PrivilegeManager.enablePrivilege("UniversalConnect");
		}
		try {
			// The URL is built from the help base and the default locale. Applications open it in
			// an external browser, applets in the browser window named "HELP".
			URL url = helpId.getURL(getHelpBase(), Locale.getDefault());
			if (url != null) {
				if (getIsApplication()) {
					try	{
						launchWebBrowser(url.toString());
					}
					catch (Exception wb) {
						(new MessageDialog(
							getFrame(),
							myResources.getString("WebBrowserProb"), true
						)).show();
					}
				}
				else {
					getAppletContext().showDocument(url, "HELP");
				}
			}
			else {
				System.out.println(
					this.componentName+" - no help for " + helpId.toString()
				);
				(new MessageDialog(
					getFrame(),
					myResources.getString("HelpRef"), true)
				).show();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			(new MessageDialog(
				getFrame(),
				myResources.getString("HelpRef"), true)
			).show();
		}
	}

	private static String AboutTextPropName  = "helpAboutText";
	private static String AboutIconPropName  = "helpAboutIcon";
	private static String AboutTitlePropName = "helpAboutTitle";
	private static String AboutWidthPropName = "helpAboutWidth";
	private static String AboutHeightPropName = "helpAboutHeight";
	private static String AboutCompatiblePropName = "helpAboutJavaCompatibleIcon";

	public void showHelpAboutDialog()
	{
		// Every About property must be present. Width and height must parse as integers, and the
		// compatible icon name may be empty but not null.
		String aText 			= (String)properties.get(BrowserApplet.AboutTextPropName);
		String aIconFile 		= (String)properties.get(BrowserApplet.AboutIconPropName);
		Image aIcon				= this.imageFrom(this, aIconFile);
		String aTitle 			= (String)properties.get(BrowserApplet.AboutTitlePropName);
		int aWidth 				= Integer.parseInt((String)properties.get(BrowserApplet.AboutWidthPropName));
		int aHeight 			= Integer.parseInt((String)properties.get(BrowserApplet.AboutHeightPropName));
		String aCompatibleFile  = (String)properties.get(BrowserApplet.AboutCompatiblePropName);
		Image aCompatibleIcon	= null;
		// If the string isn't empty, we have a compatible icon then.. if no icon then don't show component.
		if (aCompatibleFile.length() > 0) {
			aCompatibleIcon = this.imageFrom(this, aCompatibleFile);
		}
		AboutDialog aBox = new AboutDialog(this.getFrame(),aIcon,aText,aCompatibleIcon);
		// let's set the background colors
		aBox.setBackground(this.getBackground());
		aBox.setForeground(this.getForeground());
		aBox.setTitle(aTitle);
		aBox.setSize(aWidth,aHeight);
		aBox.show();
	}

	public void showMainHelp()
	{
		showHelp(new HelpRef(".", "toc.html"));
	}

	protected static final String BackgroundColorParmName      = "backgroundColor";
	protected static final String ForegroundColorParmName      = "foregroundColor";
	private static final String AxisColorParmName            = "axisColor";
	private static final String SelListBackParmName		     = "pbook.selectionListBackground";
	private static final String SelListForeParmName			 = "pbook.selectionListForeground";
	private static final String ButtonForeParmName           = "pbook.buttonForeground";
	private static final String ButtonBackParmName           = "pbook.buttonBackground";

	private static final String gridBackgroundColorParmName            = "grid.background";
	private static final String gridForegroundColorParmName            = "grid.foreground";
	private static final String gridHeaderBackgroundColorParmName      = "grid.headerBackground";
	private static final String gridHeaderForegroundColorParmName      = "grid.headerForeground";

	private static final String pbookTitleForegroundColorParmName      = "pbook.titleForeground";
	private static final String pbookTitleBackgroundColorParmName      = "pbook.titleBackground";
	private static final String psectTitleForegroundColorParmName      = "psect.titleForeground";
	private static final String psectTitleBackgroundColorParmName      = "psect.titleBackground";

	protected static final Color DefaultBackgroundColor     = new Color(0xde, 0xdc, 0xdc);
	protected static final Color DefaultForegroundColor     = new Color(0x00, 0x00, 0x00);
	private static final Color DefaultAxisColor			     = Color.lightGray;
	private static final Color DefaultSelListBackColor		 = SystemColor.text;
	private static final Color DefaultSelListForeColor		 = SystemColor.textText;
	private static final Color DefaultButtonForeground       = SystemColor.controlText;
	private static final Color DefaultButtonBackground       = SystemColor.control;

	/**
	 * Image cache and the lock guarding image creation.
	 */
	private static Object imageCreateLock = new Object();
	/**
	 * Keyed by class name plus resource name, for example
	 * "ibm.nways.jdm.BrowserApplet/ibm/nways/jdm/BannerLeft.gif".
	 */
	private static Hashtable images = new Hashtable();

	protected String componentName = "Nways Client";

	private boolean showBanner = true;

	private static final String PropertiesFile		= "properties/BrowserApplet.txt";
	private static final String ImageBaseKey		= "imagebase";
	private static final String AudioBaseKey		= "audiobase";
	private static final String HelpBaseKey			= "helpbase";
	private static final String WebBrowserKey		= "webBrowser.path";
	private static final String NavigateToKey		= "navigateTo";
	private static final String NavigationContextKey = "navigationContext";
	private static final String	DebugKey			= "debug";
	private static final String BannerLeftKey		= "bannerLeft";
	private static final String BannerFillKey		= "bannerFill";
	private static final String BannerRightKey		= "bannerRight";

	private static final String BannerLeftDefault	= "/ibm/nways/jdm/BannerLeft.gif";
	private static final String BannerFillDefault	= "/ibm/nways/jdm/BannerFill.gif";
	private static final String BannerRightDefault	= "/ibm/nways/jdm/BannerRight.gif";

	private String BannerLeft = null;
	private String BannerFill = null;
	private String BannerRight = null;

} // end BrowserApplet
