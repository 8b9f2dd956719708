package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * Provides the data panel for a File Transfer session.  This panel contains
 * tabs with other data panels on them.  This is an example of a container
 * of data panels.
 */
public class DataPanelFT extends DataPanel implements KeyListener{

    private TabPanel tabPanel;
    private DataPanelFTDefaults dpDefaults;
    private DataPanelFTOptions dpMVS, dpVM, dpCICS, dpOS400;
    private Tab tabDefaults, tabMVS, tabVM, tabCICS, tabOS400;
    private String sessionType;

/**
 * Constructor for the <code>DataPanelFT</code> component.
 *
 * @param session value from the <code>Session</code> class of the host
 *          type for this file transfer panel
 * @param env The <code>Environment</code> properties for this component
 * @param codePageEnabled if the code page DataChoice object is shown on this
 *                      panel, values are true; otherwise, values are false
 * @param pauseDefined if the pause field is shown, values are true; otherwise
 *                      values are false.
 */
    public DataPanelFT(String session, Environment env, boolean codePageEnabled,
                       boolean pauseDefined) {
        super(env);
        // Type "2" gets only the OS/400 options tab; every other type gets MVS/TSO, VM/CMS and
        // CICS. Panels not built stay null, which is why every forwarding method below checks
        // them.
        sessionType = session;

        // make the tab panel.
        tabPanel = new TabPanel();
        // This panel listens for keys on the tab panel and on each data panel, so Enter pressed
        // anywhere inside is raised again from here (see keyPressed).
        tabPanel.addKeyListener(this);

        dpDefaults = new DataPanelFTDefaults(sessionType, env, codePageEnabled, pauseDefined);
        dpDefaults.addKeyListener(this);

        // all of the common tabs.
        if (sessionType.equals("2")) {
            dpOS400 = new DataPanelFTOptions("OS/400", env);
            dpOS400.addKeyListener(this);
        }
        else {
            dpMVS = new DataPanelFTOptions("MVS/TSO", env);
            dpVM  = new DataPanelFTOptions("VM/CMS", env);
            dpCICS= new DataPanelFTOptions("CICS", env);
            dpMVS.addKeyListener(this);
            dpVM.addKeyListener(this);
            dpCICS.addKeyListener(this);
        }

        // All five tabs are built for every type, but only those matching the built panels are
        // added.
        tabDefaults = new Tab(env.getMessage("filex", "KEY_GENERAL"));
        tabOS400 = new Tab(env.getMessage("filex", "KEY_OS400"));
        tabMVS = new Tab(env.getMessage("filex", "KEY_MVS/TSO"));
        tabVM = new Tab(env.getMessage("filex", "KEY_VM/CMS"));
        tabCICS = new Tab(env.getMessage("filex", "KEY_CICS"));

        // add these tabs to the tab panel.
        tabPanel.addCard(tabDefaults, dpDefaults);
        if (sessionType.equals("2")) {
            tabPanel.addCard(tabOS400, dpOS400);
        }
        else {
            tabPanel.addCard(tabMVS, dpMVS);
            tabPanel.addCard(tabVM, dpVM);
            tabPanel.addCard(tabCICS, dpCICS);
        }

        // add our tab panel to the dataPanelFT.
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        add(tabPanel);
    }

/**
 * Gives the currently viewed tab index.
 *
 * @return the index of the currently selected tab.
 */
    public int getSelectedTabIndex() {
        return tabPanel.getSelectedIndex();
    }

// ****** The next set of methods loops through each of these datapanels
// ****** and call the corresponding method on the datapanel.
/**
 * Sets the object for this panel and all the panels that it contains.
 *
 * @param obj object on which the property change can be called.
 */
    public void setObject(Object obj) {
         // The defaults panel comes first, then the options panels in a fixed order. setData,
         // setProperties and getProperties use the same order.
         dpDefaults.setObject(obj);
         if (dpOS400 !=null) dpOS400.setObject(obj);
         if (dpMVS !=null) dpMVS.setObject(obj);
         if (dpVM !=null) dpVM.setObject(obj);
         if (dpCICS !=null) dpCICS.setObject(obj);
    }

/**
 * Sets the data of this panel and all the panels that it contains.
 * @exception PropertyVetoException This exception is thrown whenever
 *              the current Java Bean abstraction refuses to accept a
 *              requested <code>PropertyChange</code> change.
 */
    public void setData() throws PropertyVetoException {
         // A veto from one panel stops the sequence and leaves the later panels unset.
         dpDefaults.setData();
         if (dpOS400 !=null) dpOS400.setData();
         if (dpMVS !=null) dpMVS.setData();
         if (dpVM !=null) dpVM.setData();
         if (dpCICS !=null) dpCICS.setData();
    }

/**
 * Sets the properties for this component and the sub-components that
 * it contains.
 *
 * @param p The properties that are to be parsed and set here.
 */
    public void setProperties(Properties p) {
         // Every sub-panel receives the same Properties object that this panel keeps.
         properties = p;
         dpDefaults.setProperties(p);
         if (dpOS400 !=null) dpOS400.setProperties(p);
         if (dpMVS !=null) dpMVS.setProperties(p);
         if (dpVM !=null) dpVM.setProperties(p);
         if (dpCICS !=null) dpCICS.setProperties(p);
    }

/**
 * Gets the properties from this component and all the sub-panels it contains.
 *
 * @return The properties figured out by the contents of this component.
 */
    public Properties getProperties() {
         // The sub-panels' return values are ignored. The result is the object given to
         // setProperties, which every sub-panel also received.
         dpDefaults.getProperties();
         if (dpOS400 !=null) dpOS400.getProperties();
         if (dpMVS !=null) dpMVS.getProperties();
         if (dpVM !=null) dpVM.getProperties();
         if (dpCICS !=null) dpCICS.getProperties();
         // Type "2" has no host type choice, since DataPanelFTDefaults skips it, so the host type
         // is set here.
         if (sessionType.equals("2"))
             properties.put("hostType", "OS/400");
         return properties;
     }
// ****** End of methods that loop over data panels.


/**
 * No implementation.
 *
 * @param e The <code>KeyEvent</code> object to process.
 */
    public void keyTyped(KeyEvent e){
    }

/**
 * Process keyPressed events of the contained components.  When the Enter key
 * is pressed over one of these components, an Enter key pressed event is
 * processed by this <code>DataPanelFT</code> component.
 *
 * @param e The <code>KeyEvent</code> object to process.
 */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The new event has this panel as source, time 0 and no modifiers. The original
            // event's modifiers and timestamp are not carried over.
            processEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ENTER));
        }
    }

/**
 * No implementation.
 *
 * @param e The <code>KeyEvent</code> object to process.
 */
    public void keyReleased(KeyEvent e){
    }

} // end of class DataPanelFT
