/*
 * Shows a tabbed administration panel whose pages are built only when their tab is first selected.
 * setDisplayMode picks which tab groups exist. initialize then looks up the remote server over
 * RMI, adds the tab labels with empty pages and registers the panel as its own tab listener. On
 * each tab change, tabManagerChangeBegin builds any missing page through addPage and refreshes
 * pages that are BasicConfigPanel instances. Pages get the panel and the applet, so they can reach
 * the remote references and server details through its getters.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpManager.AdminInterface;
import ibm.nways.analysis.dpManager.DpmClientApplet;
import ibm.nways.nhm.eui.OptionsDialog;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.rmi.Naming;
import java.util.ResourceBundle;

import jclass.bwt.JCTabButton;
import jclass.bwt.JCTabManager;
import jclass.bwt.JCTabManagerEvent;
import jclass.bwt.JCTabManagerListener;

import netscape.security.PrivilegeManager;

public class DpAdminPanel extends JCTabManager 
					      implements JCTabManagerListener {
    /**
     * Set by initialize from the same RMI name as adminServer, viewed through a different
     * interface; stays null if the lookup throws.
     */
    protected DpmClientApplet refServer = null;
    protected AdminInterface adminServer = null;
    protected Applet appl;
    public String serverName = null;
    protected int portNumber;
    /**
     * 0 shows all nine tabs, 1 only the first five and 2 only the last four; setDisplayMode must
     * run before initialize, which builds the tabs from this value.
     */
    protected int displayMode = 0;
    
    protected ResourceBundle adminRB = 
               ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
    
    //-----------------------------------------------------
    private Component addPage(JCTabButton tab) 
    {
        Container thisPage = null;
        // Index among the tabs that exist, so in mode 2 the Templates tab is at 0, while in mode 0
        // it is at 5.
        int position = getTab(tab);
        if (displayMode != 2) {
            switch (position) 
            {
                case 0: thisPage = new NetworkDisplay(this, appl);
                                break;
                case 1: thisPage = new PollingConfigPanel(this, appl);
                                break;
                case 2: thisPage = new DatabaseConfig(this, appl);
                                break;
                case 3: thisPage = new Schedule(this, appl);
                                break;
                case 4: thisPage = new OptionsDialog(this);
                                break;
                default: break;
            }
        }
        // In mode 0 the second group starts after five tabs; for example tab 6 becomes 1
        // (DpePollDefs), while tab 2 becomes -3 and falls to default in the next switch.
        if (displayMode == 0) position -= 5;
        if (displayMode != 1) {
            switch (position) 
            {
                case 0: thisPage = new Templates(this, appl);
                                break;
                case 1: thisPage = new DpePollDefs(this, appl);
                                break;
                case 2: thisPage = new Views(this, appl);
                                break;
                case 3: thisPage = new GraphDef(this, appl);
                                break;
                default: break;
            }
        }
        // Stores the page on the tab so later selections find it non-null and skip rebuilding.
        tab.setPage(thisPage);
        return thisPage;
    }
    
    //-----------------------------------------------------
    public Insets getInsets() 
    {
        return (new Insets(5, 5, 5, 5));
    }  
    
    //-----------------------------------------------------
    public String getContextHostname() 
    {
        return(null);
    }  

    //-----------------------------------------------------
    public int getPollDefsPosition()
    {
        int position = 6;
        
        // Without the first five tabs, tab 6 moves to 1; the same shift of 5 applies to the Views
        // and Graphs positions below.
        if (displayMode == 2) position -= 5;
        return position;
    }
    //-----------------------------------------------------
    public DpePollDefs getDpePollDefs()
    {
        int position = getPollDefsPosition();
        // Pages are added with null and built on first selection, so this can return null until
        // that tab has been shown.
        return (DpePollDefs)getTab(position).getPage();
    } 
 
    
    //-----------------------------------------------------
    public int getViewsPosition()
    {
        int position = 7;

        if (displayMode == 2) position -= 5;
        return position;
    }
 
    //-----------------------------------------------------
    public Views getViews()
    {
        int position = getViewsPosition();
        return (Views)getTab(position).getPage();
    } 

    //-----------------------------------------------------
    public int getGraphsPosition()
    {
        int position = 8;

        if (displayMode == 2) position -= 5;
        return position;
    }
 
    //-----------------------------------------------------
    public GraphDef getGraphs()
    {
        int position = getGraphsPosition();
        return (GraphDef)getTab(position).getPage();
    }   
    
    //-----------------------------------------------------
    public void setDisplayMode(int mode)
    {
        // Any other value is ignored, which leaves the default 0 (all tabs) or the earlier mode.
        if ((mode == 1) || (mode == 2)) {
            displayMode = mode;
        }
    }
 
    //----------------------------------------------------- 
    public void initialize(String hostname, 
                                int serverPort) 
    {
        portNumber = serverPort;
        serverName = hostname;
        try {
            refServer = (DpmClientApplet)Naming.lookup("rmi://" + serverName + ":" + 
                                                       String.valueOf(portNumber) + 
                                                       "/dpServer");
            adminServer = (AdminInterface)Naming.lookup("rmi://" + serverName + ":" + 
                                                        String.valueOf(portNumber) + 
                                                        "/dpServer");
            
        }
        catch (Exception ex) 
        {
            // Failure is only printed; setup continues with null remote references, so pages that
            // use the getters must cope with them.
            System.out.println("Exception while getting serverName in DpAdmin");
            ex.printStackTrace();
        }
        setBackground(Color.lightGray);
        setTabShape(1);   
        setTabResize(false);
        setTabStretch(false);
        
        // The labels are added in the same order that addPage switches on, so label order and page
        // index must change together.
        if (displayMode != 2) {
            addPage(adminRB.getString("s_DPEMonCfg"), null);
            addPage(adminRB.getString("s_PollingCfg"), null);
            addPage(adminRB.getString("s_DBCfg"), null);
            addPage(adminRB.getString("s_SchedCfg"), null);
            addPage(adminRB.getString("s_Options"), null);
        }
        if (displayMode != 1) {
            addPage(adminRB.getString("s_TemplateCfg"), null);
            addPage(adminRB.getString("s_PODConfig"), null);
            addPage(adminRB.getString("s_ViewCfg"), null);
            addPage(adminRB.getString("s_GraphCfg"), null);
        }
        
        // Registered last, so no tab-change callbacks arrive while the tabs are still being added.
        addTabManagerListener(this);
    }

    //-----------------------------------------------------
    public void initialize(String hostname, 
                                int serverPort, 
                                Applet applet) 
    {
        appl = applet;
        initialize(hostname, serverPort);
    }
    
    public void tabManagerChangeBegin(JCTabManagerEvent event) {
        // On a Netscape JVM, connect privilege is requested before a page is built or refreshed,
        // since either may reach the server.
        if((System.getProperty("java.vendor")).indexOf("Netscape") >= 0) {
           PrivilegeManager.enablePrivilege("UniversalConnect");
        }
        if(event.getSource() == this) {
           // Building and inserting the page holds the AWT tree lock so the component tree is not
           // changed while being laid out.
           synchronized (getTreeLock()) {
              JCTabButton targetTab = event.getNextTab();
              Component targetPage = event.getNextPage();
              if(targetPage == null) {
                 targetPage = addPage(targetTab);
                 event.setNextPage(targetPage);
              }
              // Runs on every selection, not only the first, so revisited configuration pages
              // reload their data.
              if (targetPage instanceof BasicConfigPanel) {
                 ((BasicConfigPanel)targetPage).refresh();
              }
           }
        }
    }
    
    public void tabManagerChangeEnd(JCTabManagerEvent event) {
    }
    
    public Applet getApplet() { return appl;}
    public String getServerName() {return serverName;} 
    public int getServerPort() {return portNumber;}
    public DpmClientApplet getClientApplet(){return refServer;}
    public AdminInterface getAdminInterface(){return adminServer;}
}
