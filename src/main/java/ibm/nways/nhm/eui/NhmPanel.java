package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpManager.DpmClientApplet;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.ras.Traces;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.rmi.Naming;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCTabButton;
import jclass.util.JCEnvironment;

import netscape.security.PrivilegeManager;

/**
 * The main container for the <code>ibm.nways.analysis.dpManager</code> 
 * views.  The views are shown as pages of a notebook, with a toolbar of
 * chart type and report actions above it.
 */
public class NhmPanel extends Panel implements JCItemListener,ItemListener,ActionListener {

    //	======================================
    //	  Class Variables
    //	--------------------------------------
    /**
     * The main notebook of analytic data polling views.
     */
    private NhmViewNotebook notebook;
    /**
     * Created only when the Previous/Next tab buttons are built in setResource.
     */
    private Panel buttons;
    private Button next, previous;
    private Panel mainPanel;
    /**
    *	Panel containing chartable view buttons.
    */
    private Panel        toolbarPanel;
    private ScrollPane   toolbarScrollPane;
    /**
     *	The applet hosting this panel.
     */
    protected Applet applet;
    private String hostname;
    private String groupName;
    private String serverHost;
    private int    portNum;
    private Date   startDate;
    private Date   endDate;
    private DateFormat df = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG );
    private boolean chartButtonsDisabled;

    //	======================================
    //	  Charting Options
    //	--------------------------------------
    /**     The number of Report Actions.*/
    private final static int NUM_REPORT_ACTIONS = 2;
    /**     The number of History Graph Types.*/
    private final static int NUM_HISTORY_GRAPH_TYPES = 3;
    /**     The number of Point Graph Types.*/
    private final static int NUM_POINT_GRAPH_TYPES = 2;
    /**     The number of Config Actions.*/
    private final static int NUM_CONFIG_ACTIONS = 1;
    /**     The number of Images.*/
    private final static int NUM_IMAGES =
        NUM_HISTORY_GRAPH_TYPES + NUM_POINT_GRAPH_TYPES +
        NUM_REPORT_ACTIONS + NUM_CONFIG_ACTIONS;
	/**
	 * The order must match the index constants below and the resource keys fo_0 to fo_7.
	 * NUM_IMAGES is 3+2+2+1 = 8, the array length.
	 */
	private static String[] imageFiles = {	"linegraph.gif",
                                                "stackedbar.gif",
                                                "stackedbar100.gif",
                                                "bargraph.gif",
												"piegraph.gif",
                                                "report.gif",
                                                "edit_report.gif",
                                                "help.gif"  };

    //	History graph types should be listed first.
    /** Constant to index into the LINE button image array*/
    private final static int GRAPH_LINE          = 0;
    /** Constant to index into the STACKED BAR button image array*/
    private final static int GRAPH_STACKED_BAR   = 1;
    /** Constant to index into the STACKED BAR 100% button image array*/
    private final static int GRAPH_STACKED_BAR_100 = 2;
    /** Constant to index into the BAR button image array*/
    private final static int GRAPH_BAR           = 3;
    /** Constant to index into the PIE button image array*/
    private final static int GRAPH_PIE           = 4;

    //	Report actions should be listed last.
    /** Constant to index into the REPORT CONFIG button image array*/
    private final static int REPORT_CONFIG       = 5;
    /** Constant to index into the the REPORT EDIT button image array */
    private final static int REPORT_EDIT         = 6;
    /** Constant to index into the the HELP button image array */
    private final static int HELP_BUTTON         = 7;
    /** The array of images. */
    private static Image images[] = null;

    /**   The array of button.  */
    private JCCheckbox imageButtons[] = new JCCheckbox[ NUM_IMAGES ];

    /**   Panel containing selection buttons.  */
    private Panel reportBar;

    /** Resource manager. */
    protected NhmResourceManager resource;

    /** Report editor. */
    private NhmReportEditor reportEditor;

    /** Data polling client */
    private static DpmClientApplet dpmClient = null;

    // load message resources
    private ResourceBundle nhmRes = ResourceBundle.getBundle(
            "ibm.nways.nhm.eui.NhmResources");

    /**
     * Fly-over help text shown over the toolbar buttons
     */
    private FlyOverPanel flyOver = null;
    private boolean      flyOverActive = false;
    /**
     * Wait in milliseconds between pointing at a toolbar button and showing its fly-over.
     */
    private int          flyOverDelay = 1000; // milliseconds
    private FlyOverTimer flyOverTimer = null;

    //==================================================================================
    //
    //	Constructor
    //
    //----------------------------------------------------------------------------------
    /**
     *	Allocates a new, uninitialized <CODE>NhmPanel</CODE>.
     */
    public NhmPanel()
    {
        super();
    }

    /**
     * Instantiate the main panel container.
     * @param applet The applet that is housing this object.
     * @param server The traffic analysis server that will be polled.
     * @param portnum The port of the traffic analysis server.
     */
    public NhmPanel(Applet applet, String server, int portnum)
    {
        super();
        initializePanel(applet, server, portnum);
    }

    //==================================================================================
    //
    //	Next/Previous Button Handlers
    //
    //----------------------------------------------------------------------------------
    /**
     *	Handle pushbutton actions.
     */
    public void actionPerformed(ActionEvent ev) {

        // Scrolls the tab row and wraps around: with 4 tabs, Previous from 0 goes to 3 and Next
        // from 3 goes to 0. previous and next exist only under the browser checked in setResource;
        // elsewhere they are null and never match.
        if (ev.getSource() == previous){
            JCTabButton buttons[] = notebook.getTabs();
            int topTabIndex = notebook.getFirstVisibleTab();
            if (topTabIndex > 0) {
                notebook.setFirstVisibleTab(topTabIndex - 1);
            } else {
                notebook.setFirstVisibleTab(buttons.length - 1);
            }
        } else if (ev.getSource() == next){
            JCTabButton buttons[] = notebook.getTabs();
            int topTabIndex = notebook.getFirstVisibleTab();
            if (topTabIndex < buttons.length - 1) {
                notebook.setFirstVisibleTab(topTabIndex + 1);
            } else {
                notebook.setFirstVisibleTab(0);
            }
        }
    }

	//===================================================
	//
	//	Graph selection panel methods
	//
	//---------------------------------------------------
	/**
	 *	Construct the button bar used to control graph operations.
	 */
	protected void createToolbar() {

		toolbarScrollPane	= new ScrollPane();
		toolbarPanel		= new Panel(new GridLayout( 1, 0, 0, 0 ));
        //      Layout requires an array of images for each button.
        Image         i12c[][] = new Image[NUM_IMAGES][1];
		String		  text     = null;

		for ( int i=0; i<NUM_IMAGES; i++ ) {

           // Fly-over text comes from keys fo_0 to fo_7. A missing key throws
           // MissingResourceException and stops the toolbar build.
           text = nhmRes.getString("fo_"+String.valueOf(i));
		   imageButtons[ i ] = new NhmCheckbox(this, text);
		   // indicator style 5: image only
		   imageButtons[ i ].setIndicator( 5 );

		   // images must already be loaded; initializePanel loads them before calling this method.
		   i12c[ i ][ 0 ] = images[ i ]; 

		   imageButtons[ i ].setIndicatorImageList( i12c[ i ] );
		   imageButtons[ i ].setNumStates( 1 );
		   imageButtons[ i ].addItemListener( this );
		   imageButtons[ i ].setUserData( new Integer( i ));
		   toolbarPanel.add( imageButtons[i] );
            //	Disallow buttons that cannot be applied to resource.
            if ( i <= (HELP_BUTTON-2) ) imageButtons[ i ].setEnabled( false );
        }
        // Tells itemStateChanged(ItemEvent) that buttons 0 to 5 are currently disabled.
        chartButtonsDisabled = true;

        add( "North", toolbarPanel );
	}

    public void finalize() {
      unregisterForEvents();
    }

/** Delay before displaying flyover */
    private int getFlyOverDelay() {
    return flyOverDelay;
    }

/**
 * Hides the flyover, stopping a pending flyover timer.
 */
    public synchronized void hideFlyOver() {
    // Stops a pending timer so it cannot show the fly-over after it was hidden. flyOver exists
    // only after initializePanel.
    if (flyOverTimer != null && flyOverTimer.isAlive()) {
      flyOverTimer.stop();
    }
    flyOver.setVisible(false);
    }

/**
 * Order matters. Images are loaded before createToolbar uses them. flyOver is added before the
 * BorderLayout is installed, so that layout holds no constraint for it and never positions it.
 */
public void initializePanel(Applet applet, String server, int portnum) {
        //  Initialize date formatter.
  df.setTimeZone( TimeZone.getDefault() );

		try {

			this.applet = applet;
		} catch( ClassCastException cce ) {
            Traces.logException(cce);
			cce.printStackTrace();
		}

        this.serverHost = server;
        this.portNum    = portnum;

        flyOver = new FlyOverPanel();
        flyOver.setVisible(false);
        add(flyOver);

        this.setLayout(new BorderLayout());

        Class cl = getClass();
        // images is static. Only the first panel loads it, and later panels reuse it even when
        // hosted by another applet.
        if (images == null) {
          images = new Image[NUM_IMAGES];

          // A BrowserApplet supplies images itself. Otherwise they come from class resources, and
          // MediaTracker blocks until all are loaded so the toolbar starts with complete images.
          if (this.applet instanceof BrowserApplet) {
            for (int i = 0; i < NUM_IMAGES; ++i) {
              images[i] = (Image) ((BrowserApplet)this.applet).imageFrom(cl, imageFiles[i]);
            }
          } else {
            MediaTracker tracker = new MediaTracker(this);
            for (int i = 0; i < NUM_IMAGES; ++i) {
              try {
                URL url = cl.getResource(imageFiles[i]);
                images[i] = this.applet.getImage(url);
              } catch (Exception e) {
                Traces.logException(e);
                e.printStackTrace();
              }
              tracker.addImage(images[i], i);
            }
            try {
              // An interrupt is only logged, and loading may be incomplete.
              tracker.waitForAll();
            } catch (InterruptedException e) {
                Traces.logException(e);
            }
          }
        }

        createToolbar();

        // create the report editor
        Component comp = this.applet.getParent();
        // The applet must sit inside a Frame, which becomes the report editor's owner; the loop
        // has no other stop.
        while (!(comp instanceof Frame))
          comp = comp.getParent();
        Frame fr = (Frame) comp;

        reportEditor = new NhmReportEditor(fr, server, this.applet, portnum);
    }

    /**
     * ItemEvent listener implementation.
     * Disables the chart and report buttons while an event view is
     * selected in the notebook, and enables them again otherwise.
     */
    public void itemStateChanged(ItemEvent ev) {
        // Event views have no charts, so buttons 0 to 5 are disabled. The flag keeps the else
        // branch from re-enabling them on every change.
        if (notebook.getSelectedObjects()[0] instanceof NhmEventViewImpl) {
          imageButtons[0].setEnabled(false);
          imageButtons[1].setEnabled(false);
          imageButtons[2].setEnabled(false);
          imageButtons[3].setEnabled(false);
          imageButtons[4].setEnabled(false);
          imageButtons[5].setEnabled(false);
          chartButtonsDisabled = true;
        } else {
          if (chartButtonsDisabled) {
            imageButtons[0].setEnabled(true);
            imageButtons[1].setEnabled(true);
            imageButtons[2].setEnabled(true);
            imageButtons[3].setEnabled(true);
            imageButtons[4].setEnabled(true);
            imageButtons[5].setEnabled(true);
            chartButtonsDisabled = false;
          }
        }
    }

    /**
     * Determine which button (graph) has been pushed and set the chart
     * type of the current view.  Also respond to
     * pressing the edit report buttons.
     * @param ev The event that occurred (a button was probably pressed)
     */
    public void itemStateChanged(JCItemEvent ev) {
		//	Determine source of the event
        JCCheckbox box = (JCCheckbox) ev.getSource();
        // User data is the button index set in createToolbar, matching the constants in the cases.
        Integer o = (Integer) box.getUserData();
        Object m = null;

        // Select action to perform based on particular button pushed.
        switch (o.intValue()) {
            //	History graph settings.
            case (GRAPH_LINE):

                {Component c = (Component) notebook.getCurrentPage();
                if (c instanceof NhmView) {
                  // line chart
                  ((NhmView)c).setCurrentChartType(0);
                }}
                break;
            case (GRAPH_STACKED_BAR):
                {Component c = (Component) notebook.getCurrentPage();
                if (c instanceof NhmView) {
                  // stacked bar chart
                  ((NhmView)c).setCurrentChartType(10);
                }}
                break;
            case (GRAPH_STACKED_BAR_100):
                {Component c = (Component) notebook.getCurrentPage();
                if (c instanceof NhmView) {
                  // stacked bar 100% chart
                  ((NhmView)c).setCurrentChartType(-1);
                }}
                break;
            case (GRAPH_BAR):
                {Component c = (Component) notebook.getCurrentPage();
                if (c instanceof NhmView) {
                  // bar chart
                  ((NhmView)c).setCurrentChartType(9);
                }}
                break;
            case (GRAPH_PIE):
                {Component c = (Component) notebook.getCurrentPage();
                if (c instanceof NhmView) {
                  // pie chart
                  ((NhmView)c).setCurrentChartType(11);
                }}
                break;

            //	Add the current view as a component of the report editor.
            case (REPORT_CONFIG):
                // Under a Netscape VM, the UniversalConnect privilege is requested before the
                // report editor is used. Other vendors skip this.
                if (System.getProperty("java.vendor").indexOf("Netscape")
                   	>= 0) PrivilegeManager.
                                        enablePrivilege("UniversalConnect");
                reportEditor.addCurrentView(notebook);
                break;

            //	Edit the report.
            case (REPORT_EDIT):
                if (System.getProperty("java.vendor").indexOf("Netscape")
                   	>= 0) PrivilegeManager.
                                        enablePrivilege("UniversalConnect");
                // call the report editor
                reportEditor.editReport();
                break;
            case (HELP_BUTTON):
                // A BrowserApplet shows help itself; another applet opens the help URL through
                // its applet context.
                NhmHelpRef r = new NhmHelpRef(this);
                if (applet instanceof BrowserApplet)
                  ((BrowserApplet)applet).showHelp(r);
                else
                  applet.getAppletContext().showDocument(r.getURL(applet));
                break;

        } /* end switch */

    }

    /**
     * A null comp means the pointer left the buttons, so the fly-over is hidden. Otherwise a new
     * timer starts only if comp's fly-over is not active, and any earlier timer is stopped so at
     * most one is pending.
     */
    public synchronized void setButtonWithFlyOver(NhmCheckbox comp,
                                                  Point p)
    {
      if (comp != null) {
        if (!comp.getFlyOverActive()) {
          if (flyOverTimer != null && flyOverTimer.isAlive()) 
            flyOverTimer.stop();
          flyOverTimer = new FlyOverTimer(this, comp, p);
          flyOverTimer.start();
        }
      } else {
        hideFlyOver();
      }
    }

    public void setResource( NhmResourceManager resourceManager ) {

        resource = resourceManager;

        Component c = getParent();

        if (dpmClient == null) {
          try {
            dpmClient = (DpmClientApplet) Naming.lookup("rmi://" + serverHost + ":" + portNum + "/dpServer");
          } catch (Exception e) {
            Traces.logException(e);
          }
        }

        Vector viewNames = null;
        try {
          viewNames = dpmClient.getViewNames(resource.dpGetDeviceType(), resource.dpGetResourceType());
        } catch (Exception e){
          Traces.logException(e);
        }
        mainPanel = new Panel();
        mainPanel.setLayout(new BorderLayout());
        notebook = new NhmViewNotebook(dpmClient, resource, applet);
        // browser type 3: Netscape
        if (JCEnvironment.getBrowser(applet) == 3) {
          buttons = new Panel();
          buttons.setForeground(Color.black);
          buttons.setLayout(new FlowLayout());
          previous = new Button(nhmRes.getString("s_Previous"));
          previous.setBackground(Color.lightGray);
          previous.addActionListener(this);
          next     = new Button(nhmRes.getString("s_Next"));
          next.setBackground(Color.lightGray);
          next.addActionListener(this);
          buttons.add(previous);
          buttons.add(next);
          mainPanel.add("North", buttons);
        }
        mainPanel.add("Center", notebook);

        // With no view names, mainPanel is never added and no item listener is registered, so the
        // panel shows only the toolbar.
        if (viewNames == null) {
          Traces.logError(this, "getViewNames returned null: " + resource.dpGetHostname() + "," + resource.dpGetResourceType());
          return;
        }
        for (Enumeration e = viewNames.elements(); e.hasMoreElements(); ){
          String name = (String)e.nextElement();
          notebook.addPage(name);
        }
        if (notebook != null) {
          this.add("Center", mainPanel);
          notebook.addItemListener(this);
        } else {
          Traces.logError(this, "notebook not created -- no view names returned by dpmClient: " + resource.dpGetHostname() + "," + resource.dpGetResourceType());
        } 
    }

    /**
     * For panels built with the no-argument constructor. On a panel already initialized, this runs
     * initializePanel a second time.
     */
    public void setResource( Applet applet,
                             String server,
                             int portnum,
                             NhmResourceManager resource ) {
      initializePanel(applet, server, portnum);
      setResource(resource);
    }

    private synchronized void showFlyOver(String text, final Point point)
    {
      // convert the screen point to coordinates relative to this panel
      Point component_origin;
      // The point arrives in screen coordinates. With point (500,300) and the panel at (100,200),
      // p is (400,100). The panel must be showing, or getLocationOnScreen throws
      // IllegalComponentStateException.
      component_origin = getLocationOnScreen();
      Point p = new Point(point.x - component_origin.x,
                          point.y - component_origin.y);

      flyOver.initializeFlyOver(text, p, getSize(), getGraphics());
      flyOver.setVisible(true);
    }

    /** Unregisters events with dpServer. */
    public void unregisterForEvents() {
      if (notebook != null && dpmClient != null) {
        notebook.unregisterForEvents(dpmClient);
      }
    }

    /**
     * Waits the fly-over delay at one priority below its creator, then rises to maximum priority
     * to show the fly-over.
     */
    static class FlyOverTimer extends Thread {
      private final NhmPanel owner;
      Point mousePoint;
      NhmCheckbox comp;

      public FlyOverTimer(NhmPanel owner, NhmCheckbox comp, Point mousePoint)
      {
        this.owner = owner;
        this.comp = comp;
        this.mousePoint = mousePoint;
        setPriority(getPriority()-1);
      }
      public void run()
      {
      // Exceptions, such as the button no longer being on screen, end the timer silently and no
      // fly-over is shown.
      try {
        Thread.sleep(owner.getFlyOverDelay());

        // For example, a button at screen (200,50) with mouse y 12 gives (205,62).
        Point comp_loc = comp.getLocationOnScreen();
        // Place the flyover 5 pixels right of the button's left edge,
        // at the height of the mouse.
        Point p = new Point(comp_loc.x + 5,
                            comp_loc.y + mousePoint.y);
        setPriority(Thread.MAX_PRIORITY);
        owner.showFlyOver(comp.getFlyOverText(), p);
      } catch (Exception e) {} // do nothing
      }
    }
}
