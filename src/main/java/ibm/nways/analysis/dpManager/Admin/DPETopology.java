package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpEngine.DpeStats;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.nhm.eui.NhmHelpRef;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCButton;

/**
 * Panel that draws the dPE topology: one server node, the assigned dPE nodes and the unassigned
 * dPE nodes. It is rebuilt from NetworkDisplay when it is built and on each Refresh.
 */
public class DPETopology extends Panel implements JCActionListener {

 /**
  * Expected time between stats updates, in milliseconds. Times the miss allowance below, stats
  * dated 60000 * 5 = 300000 ms (five minutes) or more ago make the node unknown.
  */
 public final static int DPE_STATS_INTERVAL = 60000;

  //    ClassData
  /**
   *  This is the of number that is acceptable for problems retrieving the dpe
   *  stats.  This defines the number that the dpe should try to update the statistics
   *  before is indicates to the user that the dpe cannot be contacted.
   */
  private static final int NUM_ACCEPTABLE_STATS_INTERVAL_MISSES = 5;

  // OTHER FEILDS //
  private DpeMonitor       dpeMon;
  private NetworkDisplay   ND;
  private PanViewCanvas    Panorama;
  private ScrollPane       scroll;
  private BorderLayout	   bLayout;
  private Panel		   buttonPanel; 
  private JCButton         refreshButton;
  private JCButton         helpButton;
  private Label		   messageLabel;
  private Applet           appl;
 
  // NETWORK NODES -- SERVER, ASSIGNED DPES, AND UN-ASSIGNED DPES
  private NetworkNode aNode, uaNode, serverNode;
  private Vector      assignedDPEsVector, unAssignedDPEsVector, 
		      assNodeStorage, unAssNodeStorage;
 

  //  Node Types
  private static final int white = 0;
  private static final int green = 1;
  private static final int yellow = 2;
  private static final int red = 3;
  private static final int blue = 4;
  private static final int unknown = 5;
  
  //  Button Lables to be used
  private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
  /**
   * Loaded once when the class loads; a missing key throws MissingResourceException and class
   * initialization fails.
   */
  private static final String REFRESH_BUTTON_LABEL = adminRB.getString("s_Refresh");
  private static final String HELP_BUTTON_LABEL = adminRB.getString("s_Help");

  //    Constructors
  public DPETopology(NetworkDisplay theND, Applet a) {

    super(); // Panel initialization

    appl = a; 

    //  Initialization Sequences
    ND = theND;

    bLayout = new BorderLayout();

    setLayout(bLayout);

    refreshButton = new JCButton(REFRESH_BUTTON_LABEL);
    refreshButton.addActionListener(this);

    helpButton = new JCButton(HELP_BUTTON_LABEL);
    helpButton.addActionListener(this);

    buttonPanel = new Panel();
    buttonPanel.add(refreshButton);
    buttonPanel.add(helpButton);

    scroll = new ScrollPane();
    Panorama = new PanViewCanvas(this);

    
    // Assigned and UnAssigned DPE Vectors
    assignedDPEsVector =  new Vector();
    unAssignedDPEsVector = new Vector();

    assNodeStorage = new Vector();
    unAssNodeStorage = new Vector();

    // Needs the four Vectors and Panorama created above, since updateDPEInfo clears the storage
    // Vectors and may repaint Panorama.
    updateDPEInfo();
    
    scroll.add(Panorama);  
    
    add("Center", scroll); 
    add("South", buttonPanel); 
      
  }    

  /**
   * Refresh rebuilds the topology first and then updates the dPE monitor, with the button disabled
   * for the whole reload. Help uses the browser applet's help in a browser and otherwise the
   * standalone applet's.
   */
  public void actionPerformed(JCActionEvent ae) {
    if (ae.getSource() == refreshButton) {
       refreshButton.setEnabled(false);
       updateDpeTop();
       ND.getDpeMonRef().updateDpeMon();
       refreshButton.setEnabled(true);
    } else if (ae.getSource() == helpButton) {
                  NhmHelpRef mhr = new NhmHelpRef(this);
                  if (appl instanceof BrowserApplet) {
                    ((BrowserApplet)appl).showHelp(mhr);
                  } else {
                    // A failed cast or help call is ignored and the panel is left as it was.
                    try {
                      ((StandaloneApplet)appl).showHelp(this);
                    } catch (Exception e) {
                    }
                  }
   }
  }
  
  /**
   * Removes only the first matching element and does nothing if the node is not stored.
   */
  public void adjustUnAssNodeStorage(NetworkNode movingNode) {
    // this is used to remove the newly assigned network node from the
    // unassigned node storage Vector
    unAssNodeStorage.removeElement(movingNode);
    

  }
  /**
   * Appends a node named n to assNodeStorage. If no stats are found it keeps NetworkNode's default
   * color.
   */
  public void createAssignedNetworkNode(String n) {
 
    aNode = null;
    DpeStats dpeStats = null;
    
    aNode = new NetworkNode(n);

   // look up the DPE stats by the IP address of the DPE host
    Hashtable statTable = ND.getDpeStatsTable();
    // Stats are keyed by the host's IP address, so a name with no entry leaves dpeStats null.
    if ( statTable.size() != 0) {
      dpeStats = (DpeStats) statTable.get(ND.giveHostNameGetIp(n));       
    }
    // Color the node by the age of its stats and its health counter:
    // stale stats are unknown, otherwise green, yellow or red

    if (dpeStats != null) {
      // The product is 300000, well inside int range.
      if ( (System.currentTimeMillis() - dpeStats.getDate()) >= (DPE_STATS_INTERVAL * NUM_ACCEPTABLE_STATS_INTERVAL_MISSES) ) {
        aNode.setNodeColor(unknown); 
      } else if ( (dpeStats.healthCounter <= 50) &&  (dpeStats.healthCounter >= 0)) {  // Healthy 
        aNode.setNodeColor(green);
      } else if ( (dpeStats.healthCounter < 0) && (dpeStats.healthCounter >= -25) ) { // warning 
        aNode.setNodeColor(yellow);
      } else {
        aNode.setNodeColor(red);
      }
   }
   assNodeStorage.addElement(aNode);
  }
  
  public void createServerNode(String n) {
    //    the server node is always the white node with no changes
    serverNode = new NetworkNode(n);

    serverNode.setNodeColor(white);
  }

  /**
   * Unassigned nodes are always blue and are named after their dPE.
   */
  public void createUnAssignedNetworkNode(String n) {
    //    sets up a UNASSIGNED DPE NetworkNode, giving it the same name as its
    //    associated DPE  

    uaNode = null;
    uaNode = new NetworkNode(n);   
    uaNode.setNodeColor(blue);
    unAssNodeStorage.addElement(uaNode);    
  }
  
  public DpAdminPanel getAdminPanel() {
    return ND.getDpAdminRef();
  }
  public Vector getAssNodeStorage() {
    return assNodeStorage;
  }

  public PanViewCanvas getCanvas() {
     return Panorama;
  }
 
  public NetworkDisplay getNDRef() {
    // for DPETopology to reach the Network Display ( where it gets Updated DPE info &
    // other particulars )
    return ND;
  }
  
  public NetworkNode getServerNode() {
    //  to tell PanViewCanvas where the server is

    return serverNode; 

  }

  public Vector getUnAssNodeStorage() {

    return unAssNodeStorage;
  
  }

  /**
   * createServerNode must have run first or serverNode is null.
   */
  public void setServerNodePosition(int x, int y) {
   //  To set the server node position

   serverNode.setNodeX(x);
   serverNode.setNodeY(y);


  }
  /**
   * The storage Vectors are emptied before the refetch so nodes from an earlier call never remain.
   */
  public void updateDPEInfo() { 

/*******
    removes all of the previous ASSIGNED and UN-ASSIGNED DPE info.
    and re-establishes it from the fresh DPE Vector.  The canvas is
    repainted when either DPE Vector is empty.
********/

////////////////////////////////////////////////////////////////
    // WIPE THE Vectors clean
    if ( assNodeStorage.size() != 0)
      assNodeStorage.removeAllElements();
    
    if ( unAssNodeStorage.size() != 0)
      unAssNodeStorage.removeAllElements();

    if ( assignedDPEsVector.size() != 0)
      assignedDPEsVector.removeAllElements();

    if ( unAssignedDPEsVector.size() != 0)
      unAssignedDPEsVector.removeAllElements();

////////////////////////////////////////////////////////////////
    ND.updateDPEInformation();

    assignedDPEsVector  = ND.getAssignedDPEs();
    unAssignedDPEsVector = ND.getUnAssignedDPEs();

    // Repaints here only when a list is empty; when both lists have entries the caller repaints,
    // as updateDpeTop does.
    if (assignedDPEsVector.size() != 0) {

      for(Enumeration e = assignedDPEsVector.elements(); e.hasMoreElements();) {
        createAssignedNetworkNode( (String) e.nextElement());
      }
 
    } else
      Panorama.repaint();

    if (unAssignedDPEsVector.size() != 0) {

      for(Enumeration e = unAssignedDPEsVector.elements(); e.hasMoreElements();) {
        createUnAssignedNetworkNode((String) e.nextElement());
      }
 
    } else
      Panorama.repaint();
   
  }

  /**
   * Order matters: the node lists are rebuilt, then the old drawing is erased, then the canvas is
   * repainted from the new lists.
   */
  public void updateDpeTop() {
 
    // Update DPE Information     
    updateDPEInfo();
    
    // clear and redraw the canvas
    wipeCanvas();
    Panorama.repaint();

  }

  public void wipeCanvas() {
   /*******
   //
   // Get the Graphics context of the canvas and tell it to
   // do the eraser operation on itself
   //
   *******/

   Graphics g = Panorama.getGraphics();
   Panorama.clearCanvas(g);
   if (g != null) g.dispose();
 
}

}
