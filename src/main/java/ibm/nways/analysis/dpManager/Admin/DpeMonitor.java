/*
 * Shows statistics for one data-polling engine chosen from a drop-down, taken from a table that
 * NetworkDisplay keeps keyed by IP address. The drop-down lists host names, so a selection is
 * turned back into an IP through NetworkDisplay before the table lookup. eventHandler fills the
 * memory, time and counter labels and repaints the LED. It then asks the admin server, reached
 * through DpAdminPanel, for the nodes that engine polls. Refresh rebuilds the table and drop-down
 * while keeping the current selection. Painting goes through an off-screen image to avoid flicker.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpEngine.DpeStats;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.jdm.eui.ColumnLayout;
import ibm.nways.nhm.eui.NhmHelpRef;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCAlignerLayout;
import jclass.bwt.JCButton;
import jclass.bwt.JCGridLayout;
import jclass.bwt.JCGroupBox;

public class DpeMonitor extends Panel 
                        implements ItemListener, JCActionListener 
{

    /**
     * Set by paint to the context it was last given, which is the off-screen context when paint is
     * called from update.
     */
    private Graphics graphics = null;
    /**
     * Off-screen buffer used by update; it is recreated whenever the panel size differs from
     * offScreenSize.
     */
    private Graphics offScreenGraphics;
    private Image offScreenImage;
    private Dimension offScreenSize;
    private Dimension d;
    
    private BorderLayout bLayout = new BorderLayout();
    private JCGridLayout gLayout = new JCGridLayout(4, 1, 5, 5);
    private JCAlignerLayout jcLayout = new JCAlignerLayout(2, 2, 2);
    private ColumnLayout cLayout = new ColumnLayout();
    
    Choice ipAddchoice;
    /**
     * Maps IP address strings to DpeStats; replaced from NetworkDisplay on each updateHashTable.
     */
    Hashtable dpeHashTable = null;
    private JCButton refresh, dpeTopology, helpButton;
    
    private DpAdminPanel adminPanel;
    private NetworkDisplay ND;
    private Applet appl;
    
    public List nodeList;
    /**
     * Last list returned by the server for the selected host, or null after a failed call.
     */
    public Vector nodesPolled = null;
    private String ipAddress = null;
    private String savedIp = null;
    private String hostName = null;
    private DpeStats dpeStats = null;
    
    private Panel dpeListPanel , southPanel;
    private Label dpeListLabel;
    private LED led;
    
    private JCGroupBox gBox1, gBox2, gBox5,
                       gBox6, gBox7, gBox8;
    
    private Label totalLabel, totalValue, availLabel, availValue;
    private Label ipLabel, ipValue, timeLabel, timeValue;
    private Label pollLabel, pollValue, mibVarLabel, mibVarValue;
    private Label avgTimeLabel, avgTimeValue;
    private Label pduLabel, pduValue, mibRqstLabel, mibRqstValue,
                  mibRcvdLabel, mibRcvdValue;

   // Constant strings
    
    // Legends/Labels
    private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
    
    private final static String DPELIST_BOX_TITLE = adminRB.getString("s_DpeList");
    private final static String LED_BOX_TITLE = adminRB.getString("s_DpeUtil");
    private final static String NODESPOLLED_BOX_TITLE = 
        adminRB.getString("s_NodesPolled");
    private final static String MEMORY_BOX_TITLE = adminRB.getString("s_Jvm");
    
    private final static String STATS_BOX_TITLE = adminRB.getString("s_Stats");
    private final static String DPECOUNTER_BOX_TITLE = adminRB.getString("s_DpeCounter");
    private final static String SNMPCOUNTER_BOX_TITLE = adminRB.getString("s_SnmpCounter");
    
    private final static String TOTAL_MEMORY_LABEL = adminRB.getString("s_Total");
    private final static String AVAIL_MEMORY_LABEL = adminRB.getString("s_Avail");
    
    private final static String IPADDRESS_LABEL = adminRB.getString("s_IP");
    private final static String DATE_TIME_LABEL = adminRB.getString("s_Date");
    
    private final static String POLL_LABEL = adminRB.getString("s_Polls");
    private final static String MIBVAR_LABEL = adminRB.getString("s_MibVar");
    private final static String AVGTOTAL_TIME_LABEL = adminRB.getString("s_AvgTime");
    
    private final static String PDU_SENT_LABEL = adminRB.getString("s_PDUs");
    private final static String MIB_REQUESTED_LABEL = adminRB.getString("s_MibRqst");
    private final static String MIB_RECEIVED_LABEL = adminRB.getString("s_MibRcvd");
    
    // Buttons
    private final static String REFRESH_BUTTON_LABEL = adminRB.getString("s_Refresh");
    private final static String DPETOP_BUTTON_LABEL = adminRB.getString("s_DpeTop");
    private final static String HELP_BUTTON_LABEL = adminRB.getString("s_Help");
    
    // Message Strings
    private final static String NO_NODES_POLLED_MSG = adminRB.getString("s_NoNodes");
    
    /**
     * Placeholder shown when the stats table is empty; eventHandler compares against it to detect
     * that no engine is listed.
     */
    private final static String INITIAL_CHOICEBOX_STR =
     "                                             ";
    
    //--------------------------------------------------------------------------
    
    public DpeMonitor(NetworkDisplay obj, Applet applet)
    {      
        appl = applet;
        ND = obj;
        // Taken from the NetworkDisplay, so the parent panel must already be set on it before this
        // constructor runs.
        adminPanel = ND.getDpAdminRef();
        bLayout = new BorderLayout();
        setLayout(bLayout);
        dpeListPanel = new Panel();
        dpeListLabel = new Label(DPELIST_BOX_TITLE);
        
        ipAddchoice = new Choice();
        ipAddchoice.addItemListener(this);
      
        dpeListPanel.add(dpeListLabel);
        dpeListPanel.add(ipAddchoice);
        add("North", dpeListPanel);
        Container C1 = new Panel();
        // Three rows by two columns hold the six group boxes in the order they are added below.
        C1.setLayout(new JCGridLayout(3, 2, 10, 5));        
     
        // Dpe Utilization graph
        gBox1 = new JCGroupBox(LED_BOX_TITLE);
        led = new LED(this);
        gBox1.setLayout(new FlowLayout(FlowLayout.CENTER));
        gBox1.add(led);

        // Nodes Polled
        gBox2 = new JCGroupBox(NODESPOLLED_BOX_TITLE);
        gBox2.setLayout(new FlowLayout(FlowLayout.CENTER));
        nodeList = new List(7);
        gBox2.add(nodeList);

      // Memory
        gBox5 = new JCGroupBox(MEMORY_BOX_TITLE);
        gBox5.setLayout(jcLayout);
        totalLabel = new Label(TOTAL_MEMORY_LABEL);
        // Blank text gives the value labels an initial width, so the layout leaves room before
        // real values are set.
        totalValue = new Label("               ");
        availLabel = new Label(AVAIL_MEMORY_LABEL);
        availValue = new Label("               ");
        gBox5.add(totalLabel);
        gBox5.add(totalValue);
        gBox5.add(availLabel);
        gBox5.add(availValue);

      // Current Info
        gBox6 = new JCGroupBox(STATS_BOX_TITLE);
        gBox6.setLayout(jcLayout);
        ipLabel = new Label(IPADDRESS_LABEL);
        ipValue = new Label("                    ");
        timeLabel = new Label(DATE_TIME_LABEL);
        timeValue = new Label("                                                     ");
        gBox6.add(ipLabel);
        gBox6.add(ipValue);
        gBox6.add(timeLabel);
        gBox6.add(timeValue);

      // Dpe Counters
        gBox7 = new JCGroupBox(DPECOUNTER_BOX_TITLE);
        gBox7.setLayout(jcLayout);
        pollLabel = new Label(POLL_LABEL);
        pollValue = new Label("               ");
        mibVarLabel = new Label(MIBVAR_LABEL);
        mibVarValue = new Label("               ");
        avgTimeLabel = new Label(AVGTOTAL_TIME_LABEL);
        avgTimeValue = new Label("               ");
        gBox7.add(pollLabel);
        gBox7.add(pollValue);
        gBox7.add(mibVarLabel);
        gBox7.add(mibVarValue);
        gBox7.add(avgTimeLabel);
        gBox7.add(avgTimeValue);

      // Snmp Counters
        gBox8 = new JCGroupBox(SNMPCOUNTER_BOX_TITLE);
        gBox8.setLayout(jcLayout);
        pduLabel = new Label(PDU_SENT_LABEL);
        pduValue = new Label("               ");
        mibRqstLabel = new Label(MIB_REQUESTED_LABEL);
        mibRqstValue = new Label("               ");
        mibRcvdLabel = new Label(MIB_RECEIVED_LABEL);
        mibRcvdValue = new Label("               ");
        gBox8.add(pduLabel);
        gBox8.add(pduValue);
        gBox8.add(mibRqstLabel);
        gBox8.add(mibRqstValue);
        gBox8.add(mibRcvdLabel);
        gBox8.add(mibRcvdValue);

        C1.add(gBox1);
        C1.add(gBox2);
        C1.add(gBox5);
        C1.add(gBox6);
        C1.add(gBox7);
        C1.add(gBox8);
        Container C2 = new Panel();
        C2.add(C1);
        
        southPanel = new Panel();
        
        refresh = new JCButton(REFRESH_BUTTON_LABEL);
        refresh.addActionListener(this);
        dpeTopology = new JCButton(DPETOP_BUTTON_LABEL);
        dpeTopology.addActionListener(this);
        helpButton = new JCButton(HELP_BUTTON_LABEL);
        helpButton.addActionListener(this);
        southPanel.add(refresh);
        southPanel.add(dpeTopology);
      
        southPanel.add(helpButton);
        add("Center", C2);
        add("South", southPanel);
        
        // Fills the drop-down only; labels stay empty until a selection or a refresh calls
        // eventHandler.
        updateHashTable();
   }
     
   //-------------------------------------------------------------------------
   // Handles the Refresh, DPE Topology and Help buttons.
   
   public void actionPerformed(JCActionEvent e)
   {
    
        if (e.getSource() == refresh) {
            updateDpeMon();
            // Refresh also updates the topology view, so both views show the same round of data.
            ND.getDpeTopRef().updateDpeTop();
        }
        else
            if (e.getSource() == dpeTopology)
                ND.showDpeTop();
            else
                if (e.getSource() == helpButton) {
                    NhmHelpRef help = new NhmHelpRef(this);
                    // Help goes through the browser page when running as a BrowserApplet;
                    // otherwise the applet is cast to StandaloneApplet and a failed cast or call
                    // is ignored.
                    if (appl instanceof BrowserApplet) {
                        BrowserApplet browser = (BrowserApplet)appl;
                        browser.showHelp(help);
                    } else {
                        StandaloneApplet standalone;
                        try {
                            standalone = (StandaloneApplet)appl;
                            standalone.showHelp(this);
                        } catch (Exception security_excp) {
                        }
                    }
                }
   }
   //-------------------------------------------------------------------------
   
   public void eventHandler(String dpeName)
   {
       // Gets a displayed host name; when it is the placeholder, all value labels are cleared
       // before the lookup below, and a host missing from the table leaves the labels unchanged.
       String selectedHost = dpeName;
       
          // Clear the labels when no DPE is listed.
           if (selectedHost.equals(INITIAL_CHOICEBOX_STR)) {
            led.repaint();
              totalValue.setText("");
              availValue.setText("");
              ipValue.setText("");
              timeValue.setText("");
              pollValue.setText("");
              mibVarValue.setText("");
              avgTimeValue.setText("");
              pduValue.setText("");
              mibRqstValue.setText("");
              mibRcvdValue.setText("");
            } 
           // Set the Labels to the selected Host's Sats.
            ipAddress = ND.giveHostNameGetIp(selectedHost);
            // The table is keyed by IP, not host name, hence the conversion through NetworkDisplay
            // above.
            dpeStats = (DpeStats)dpeHashTable.get(ipAddress);
           
            if(dpeStats != null) {
                led.repaint();
                // To get the memory in KB
                long totMem = (dpeStats.totalMemory / 1024);
                long freeMem = (dpeStats.freeMemory / 1024);
                Long totalObj = new Long(totMem);
                Long freeobj = new Long(freeMem);
                totalValue.setText(Long.toString(totMem));
                availValue.setText(Long.toString(freeMem));
                ipValue.setText(dpeStats.hostname);
                // The stored date is read as milliseconds since the epoch and shown in the default
                // time zone.
                timeValue.setText((new Date(dpeStats.date)).toString());
                
                pollValue.setText(String.valueOf(dpeStats.counters.pollsSent));
                
                mibVarValue.setText(String.valueOf(dpeStats.counters.variablesSent));
                
                avgTimeValue.setText(String.valueOf(dpeStats.counters.averageTotalTime));
                
                pduValue.setText(String.valueOf(dpeStats.totalPDUs));
                mibRqstValue.setText(String.valueOf(dpeStats.totalSentVars));
                mibRcvdValue.setText(String.valueOf(dpeStats.totalReceivedVars));
          }
          
       // Update the List Box Polled Nodes
          updateNodeInfo(selectedHost); 
  }
  //-------------------------------------------------------------------------
  
  public void itemStateChanged(ItemEvent event) 
  {
    if (event.getSource() == ipAddchoice) 
    {
        switch (event.getID())
        {
          case ItemEvent.ITEM_STATE_CHANGED:  
            switch (event.getStateChange())
            {
              // Only a new selection updates the display; deselection is ignored.
              case ItemEvent.SELECTED:
                
                eventHandler(ipAddchoice.getSelectedItem());
                break;
              case ItemEvent.DESELECTED:
                break;
              default:
                System.out.println("Unknown item event: " + event);
    		  break;
  	        }
         break;
        }
    }

}
   //-------------------------------------------------------------------------
   
   public void paint(Graphics graphics)
   {
      // Keeps the context and size, then lets the LED draw itself on the same surface.
      this.graphics = graphics;
      d = this.getSize();
      if ((ipAddress != "") ) { 
            
        led.paint(this.graphics);
            
      }
   }
   
   //-------------------------------------------------------------------------
    
   public void setNodeList(String ipAddress)
   {
      updateNodeInfo(ipAddress);
    }
    
   //-------------------------------------------------------------------------
    
   public void setSavedIp(String ip)
   {
      savedIp = ip;
      // Selects by displayed host name, so callers must pass the name as listed in the drop-down.
      ipAddchoice.select(savedIp);
   }
   
   //-------------------------------------------------------------------------
   
    public void update(Graphics g)
    {
        d = getSize( );
        // On the first call offScreenImage is null, so the check stops before offScreenSize, which
        // is still null, is read.
        if ((offScreenImage == null) || 
            (d.width != offScreenSize.width) || 
            (d.height != offScreenSize.height)) {
            offScreenImage = createImage(d.width, d.height);
            offScreenSize = d;
            offScreenGraphics = offScreenImage.getGraphics();
        }
        paint(offScreenGraphics);
        // Copies the whole buffer at once so the screen never shows a half-drawn frame.
        g.drawImage(offScreenImage, 0, 0, null);
    }
  
   //-------------------------------------------------------------------------
   
   public void updateDpeMon()
   {
        // Saved before removeAll, since clearing the items also clears the selection.
        savedIp = ipAddchoice.getSelectedItem();
        ipAddchoice.removeAll();
        // Also clears and refills the drop-down when the table is not empty.
        updateHashTable();
        // Restores the earlier host by name; eventHandler then redraws for it, or for the
        // placeholder if the table became empty.
        ipAddchoice.select(savedIp);
        eventHandler(savedIp);
    }
    
  //-------------------------------------------------------------------------
    
    public void updateHashTable()
    {
        ND.updateDPEInformation();
        dpeHashTable = ND.getDpeStatsTable();
        Enumeration e;
        
        // The drop-down is cleared only when there are entries to show; otherwise the placeholder
        // is appended.
        if(dpeHashTable.size() != 0) {
            ipAddchoice.removeAll();
            e = dpeHashTable.keys();
            while(e.hasMoreElements()) {
                // Leaves ipAddress at the last key enumerated; Hashtable order is not defined, so
                // the drop-down order is not sorted.
                ipAddress = (String)e.nextElement();
                hostName = ND.giveIpGetHostName(ipAddress);
                ipAddchoice.add(hostName);
            }
        }
        else {
            // With no engines, ipAddress becomes empty and the only entry is the placeholder.
            ipAddress = "";
            hostName = INITIAL_CHOICEBOX_STR;
            ipAddchoice.add(hostName);
        }
    }
    
  //-------------------------------------------------------------------------
    public void updateNodeInfo(String hostN)
    {   
        String iPAddr = "";
        Enumeration e;
        // Cleared first, so each call shows only the newest result or the no-nodes message.
        nodeList.removeAll();
       
        try {
             // If this call fails, nodesPolled is cleared, so the old nodes are not shown again.
             nodesPolled = 
                adminPanel.getAdminInterface().getNodesPolled(hostN);
        }
        catch (Exception excp) {
            nodesPolled = null;
            System.out.println("Exception while retrieving nodes polled " + 
                               "from the server.");
            excp.printStackTrace();
        }
        // A null result, an empty list and a failed call all show the single no-nodes message.
        if (nodesPolled != null && nodesPolled.size() != 0 ) {
            e = nodesPolled.elements();
            while(e.hasMoreElements()) {
                iPAddr = (String) e.nextElement();
                nodeList.addItem(iPAddr);
            }
        }
        else {
            nodeList.addItem(NO_NODES_POLLED_MSG);
        }
    }
    
    public String getHostName() {
        // Returns the displayed host name, which is the placeholder when no engine is listed.
        return (ipAddchoice.getSelectedItem());
    }
    
    public NetworkDisplay getNDRef()
    {
        return ND;
    }

   
} // End of DpeMonitor class.
