package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpManager.DPEDirectory;

import java.applet.Applet;
import java.awt.CardLayout;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 * Card panel that switches between the topology, monitor and configuration panels and keeps the
 * DPE lists and stats last fetched from the admin interface.
 */
public class NetworkDisplay extends Panel {

    private DpAdminPanel adminPanel;         //dp admin panel object ref

    private DpeMonitor dpeMon;               //DPE monitor panel 
    private DPETopology dpeTop;              //DPE topology panel
    private DPEConfig dpeConfig;             //DPE configuration panel

    //network display canvas for drawing the nodes
    private PanViewCanvas Panorama;

    private CardLayout cLayout;     //layout used to handle the 3 panels

    // table for use by the NetworkDisplay, DpeMonitor and DPETopology panels
    private Hashtable dpeStatsTable = null;
    private java.util.Vector assignedDPEs = null;    //vector which will contain names of all assigned DPEs
    private java.util.Vector unAssignedDPEs = null;  //vector which will contain names of all unassigned DPEs

    private Vector assNodeStorage = null; // vector containing array for all assigned DPE nodes
    private Vector unAssNodeStorage = null;  // vector containing array for all unassigned DPE nodes

    // Network Database Copy
    private DPEDirectory dpeDirCopy;

    private static ResourceBundle adminRB = 
        ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
    /**
     * The same card name must be used in add() and in cLayout.show(), so a changed bundle value
     * changes both sides together.
     */
    private static final String card1 = adminRB.getString("s_card1");
    private static final String card2 = adminRB.getString("s_card2");
    private static final String card3 = adminRB.getString("s_card3");

    public NetworkDisplay( DpAdminPanel adminPan, Applet applet ){

        //get the adminPan reference
	adminPanel = adminPan;

        // Create panels and panel layout
	cLayout = new CardLayout();
        // The layout is set before the panels are added so each one is registered under its card
        // name.
        setLayout(cLayout);

        dpeTop = new DPETopology(this, applet);
        dpeMon = new DpeMonitor(this, applet);
        dpeConfig = new DPEConfig(this, applet);

        // Add all three panels
        add(card1, dpeTop);
        add(card2, dpeMon);
        add(card3, dpeConfig);

    }

    // Access Methods 

    public Vector getAssNodeStorage(){
	   return assNodeStorage;
    }

    public Vector getAssignedDPEs(){
        return assignedDPEs;
    }

    public DpAdminPanel getDpAdminRef(){
	   return adminPanel;
    }

    public DPEConfig getDpeCfg() {
       return dpeConfig;
    }
    
    public DPEDirectory getDpeDirCopy() {
       return dpeDirCopy;
    }

    public DpeMonitor getDpeMonRef(){
	   return dpeMon;
    }

    public Hashtable getDpeStatsTable(){
        return dpeStatsTable;
    }

    public DPETopology getDpeTopRef(){
       return dpeTop;
    }

    public Vector getUnAssNodeStorage(){
	   return unAssNodeStorage;
    }

    public Vector getUnAssignedDPEs(){
        return unAssignedDPEs;
    }

    /**
     * Returns the dotted address text for a host name, or null if the lookup throws. On a Netscape
     * VM the connect privilege is requested first.
     */
    public String giveHostNameGetIp( String hostname ) {

        // check to see what client (netscape or ie) is running and perform browser specific ops

        if ( System.getProperty("java.vendor").indexOf("Netscape") >= 0) {
           PrivilegeManager.enablePrivilege("UniversalConnect");
        }

        String myip = null; // return value

        try {
           InetAddress rth = InetAddress.getByName(hostname);
           myip = rth.getHostAddress();
        }
        catch(Exception e) {
           System.out.println("Inet exception");
	   e.printStackTrace();
        }
        return myip;
    }

    /**
     * Reverse of giveHostNameGetIp. Returns null if the lookup throws; if no name is found,
     * getHostName gives back the address text.
     */
    public String giveIpGetHostName( String myip ) {

        // check to see what client (netscape or ie) is running and perform browser specific ops

        if ( System.getProperty("java.vendor").indexOf("Netscape") >= 0) {
           PrivilegeManager.enablePrivilege("UniversalConnect");
        }

        String hostname = null; // return value

        try {
           InetAddress rth = InetAddress.getByName(myip);
           hostname = rth.getHostName();
        }
        catch(Exception e) {
           System.out.println("Inet exception");
	   e.printStackTrace();
        }
        return hostname;
    }

    /**
     * The canvas stores an event only in mouseClicked, so this expects at least one click to have
     * reached the canvas.
     */
    public boolean hasMouseClicked(){
	Panorama = dpeTop.getCanvas();
	if (Panorama.getMouseEvent().getID() == MouseEvent.MOUSE_CLICKED)
	    return true;
	else 
	    return false;
    }
		
    public void setAssNodeStorage( Vector assStor ){
	    assNodeStorage = assStor;
    }
    
    public void setUnAssNodeStorage( Vector unStor ){
	    unAssNodeStorage = unStor;
    }
    
    public void showDPEConfig( String selectedIP ){

	dpeConfig.setDpeName(selectedIP);
    
        // get a copy of the DPEDirectory obj's

        try {
	   // If this throws, dpeDirCopy keeps its previous value (null on the first call), and the
	   // configuration panel is not shown.
	   dpeDirCopy = adminPanel.getAdminInterface().lockDPEConfig(true);
        }
        catch (Exception e){
           e.printStackTrace();
           return;
        }

	dpeConfig.setDpeRanges(selectedIP,(DPEDirectory)dpeDirCopy);

        // Update information for shown panel
	cLayout.show(this,card3);
    }

    // Id selected IP, show the particular IP monitor stats
    public void showDpeMon( String selectedIP ){

	// Only a click switches to the monitor card; other events leave the current card shown.
	if (hasMouseClicked()){
	    dpeMon.eventHandler(selectedIP);
	    dpeMon.setSavedIp(selectedIP);
            // Update information for shown panel
	    cLayout.show(this,card2);	
	}

    }
		
    public void showDpeTop(){
        cLayout.show(this,card1);
    }

    // Get the Current DPE Information from Server
    // Update all tables with newest information
    public void updateDPEInformation() {
	    // The three fetches run in order. If one throws, all three fields keep their old values.
	    try {
		Hashtable newStats = adminPanel.getAdminInterface().getDpeStats();
                Vector newAssigned = adminPanel.getAdminInterface().getAssignedDPEs();
		Vector newUnAssigned = adminPanel.getAdminInterface().getUnAssignedDPEs();
		dpeStatsTable = newStats;
		assignedDPEs = newAssigned;
		unAssignedDPEs = newUnAssigned;
	    }
	    catch(Exception e) {
		System.out.println("An error has occurred while grabbing info from the server");
		e.printStackTrace();
	    }
    }
}
