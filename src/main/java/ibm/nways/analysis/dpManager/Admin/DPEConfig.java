/*
 * Builds a scrollable admin panel for editing the address ranges and history timer of one DPE. The
 * constructor lays out four columns: the address entry fields with a mode selector, the Add and
 * Remove buttons, the list of existing ranges, and the history-timer controls. OK, Cancel and Help
 * sit below them. Callers must call setDpeName and then setDpeRanges before the panel is used,
 * because the add, remove and refresh paths all work on the DPEDirectory stored by setDpeRanges.
 * The three mode flags decide both how textValueChanged checks the typed text and how the Add
 * button turns that text into a DPERange. OK sends the whole directory and the timer to the admin
 * server.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpEngine.HistoryTimer;
import ibm.nways.analysis.dpManager.DPEDirectory;
import ibm.nways.analysis.dpManager.DPERange;
import ibm.nways.analysis.dpManager.DpmClientApplet;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.jdm.eui.ColumnLayout;
import ibm.nways.nhm.eui.NhmHelpRef;
import ibm.nways.nhm.eui.SizeableList;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCButton;
import jclass.bwt.JCCheckbox;
import jclass.bwt.JCCheckboxGroup;
import jclass.bwt.JCGridLayout;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;

import netscape.security.PrivilegeManager;

/**
 * Listens to all of its own widgets. jclass item events are routed into the same AWT item handler.
 */
public class DPEConfig extends ScrollPane implements JCItemListener,
TextListener, JCActionListener, ItemListener, MouseListener {
    
    private ColumnLayout cLayout;
    private JCGridLayout gLayout;
    private Applet appl;
    
    private NetworkDisplay ND;
    
    private Panel titlePanel;
    
    private Panel column1;
    private Panel column2;
    private Panel column3;
    private Panel column4;
    private Panel add_remPanel;
    private Canvas blankCanvas1;
    private JCButton addButton;
    private JCButton removeButton;
    private Label dpeLabel;
    private Panel listPanel;
    private Label listLabel;
    private SizeableList rangesList;
    private Panel ok_cancelPanel;
    private JCButton okayButton;
    private JCButton cancelButton;
    private JCButton helpButton;
    
    private Panel mainPanel;
    private Panel configPanel;
    private Label label1;
    private TextField textField1;
    private Label label2;
    private Canvas blankCanvas2;
    private TextField textField2;
    private Label label3;
    private Label label4;
    
    private Panel choicePanel;
    private JCCheckboxGroup configChoices;
    private JCCheckbox checkBox1 = null;
    private JCCheckbox checkBox2 = null;
    private JCCheckbox checkBox3 = null;
    
    private JCCheckbox historyTimer = null;
    /**
     * Holds the history time of day; it is enabled only while the historyTimer box is checked.
     */
    private TimeEntry timeEntry;
    
    private InetAddress inetAddress;
    private String dpeName = null;
    /**
     * Holds the last range built by addConfiguration or removeConfiguration, and is overwritten on
     * each call.
     */
    private DPERange dpeRange;
    /**
     * Stays null until setDpeRanges is called. updateDpeRangesListBox and the add and remove paths
     * dereference it, so that call must come first. Add and Remove change this object, and OK
     * sends it to the server.
     */
    private DPEDirectory dpeDirCopy;
    
    private Panel gridPanel;
    
    /**
     * Loaded once when the class initialises, so a missing key makes getString throw
     * MissingResourceException during class loading.
     */
    private static ResourceBundle adminRB =
    ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
    private final static String CONFIG_BOX_TITLE =
    adminRB.getString("s_CMode");
    private final static String IP_CHECK_BOX_TITLE =
    adminRB.getString("s_ByIP");
    private final static String IPRANGE_CHECK_BOX_TITLE =
    adminRB.getString("s_ByIPRange");
    private final static String SUBNET_CHECK_BOX_TITLE =
    adminRB.getString("s_BySubnet");
    private final static String SUBNET_TEXTFIELD_LABEL =
    adminRB.getString("s_SubMask");
    private final static String IPADDRESS_TEXTFIELD_LABEL =
    adminRB.getString("s_IPAdd");
    private final static String IPRANGE_TEXTFIELD1_LABEL =
    adminRB.getString("s_StRange");
    private final static String IPRANGE_TEXTFIELD2_LABEL =
    adminRB.getString("s_EndRange");
    private final static String HISTORY_TIMER_LABEL =
    adminRB.getString("s_HistoryTimerLabel");
    private final static String ADD_BUTTON_LABEL =
    adminRB.getString("s_Add");
    private final static String REM_BUTTON_LABEL =
    adminRB.getString("s_Remove");
    private final static String OK_BUTTON_LABEL =
    adminRB.getString("s_Ok");
    private final static String CANCEL_BUTTON_LABEL =
    adminRB.getString("s_Cancel");
    private final static String HELP_BUTTON_LABEL =
    adminRB.getString("s_Help");
    
    
    
    /**
     * Mode flags. Each of the three configuration methods sets exactly one flag to 1, and the
     * constructor calls ipConfiguration, so the panel starts in IP mode.
     */
    private int SUBNET_CONFIG = 0;
    private int IP_CONFIG = 0;
    private int IPRANGE_CONFIG = 0;
    
    public DPEConfig(NetworkDisplay display,Applet appl) {
        super(SCROLLBARS_AS_NEEDED);
        
        this.appl = appl;
        
        cLayout = new ColumnLayout(10);
        gLayout = new JCGridLayout(1,4,20,10);
        
        this.ND = display;
        mainPanel = new Panel(new BorderLayout());
        
        Panel c = new Panel(cLayout);
        historyTimer = new JCCheckbox(HISTORY_TIMER_LABEL);
        // State 0 is unchecked, which is why the time entry below also starts disabled.
        historyTimer.setState(0);
        historyTimer.addItemListener(this);
        
        timeEntry = new TimeEntry();
        timeEntry.setTextListener(this);
        timeEntry.setMouseListener(this);
        timeEntry.setEnabled(false);
        
        c.add(historyTimer);
        c.add(timeEntry);
        
        listPanel = new Panel(cLayout);
        listLabel = new Label(adminRB.getString("s_ExistingRanges"));
        rangesList = new SizeableList(12, true);
        rangesList.addItemListener(this);
        listPanel.add(listLabel);
        listPanel.add(rangesList);
        
        add_remPanel = new Panel();
        add_remPanel.setLayout(cLayout);
        dpeLabel = new Label();
        titlePanel = new Panel();
        titlePanel.add(dpeLabel);
        addButton = new JCButton(ADD_BUTTON_LABEL);
        // Add and Remove start disabled. textValueChanged turns Add on once the input is valid,
        // and a list selection turns Remove on.
        addButton.setEnabled(false);
        addButton.addActionListener(this);
        removeButton = new JCButton(REM_BUTTON_LABEL);
        removeButton.setEnabled(false);
        removeButton.addActionListener(this);
        add_remPanel.add(addButton);
        add_remPanel.add(removeButton);
        
        configChoices = new JCCheckboxGroup(CONFIG_BOX_TITLE);
        checkBox1 = new JCCheckbox(IP_CHECK_BOX_TITLE);
        checkBox2 = new JCCheckbox(IPRANGE_CHECK_BOX_TITLE);
        checkBox3 = new JCCheckbox(SUBNET_CHECK_BOX_TITLE);
        configChoices.add(checkBox1);
        configChoices.add(checkBox2);
        // Radio behaviour keeps the mode boxes exclusive, so only the newly chosen box reports a
        // selected state.
        configChoices.setRadioBehavior(true);
        configChoices.addItemListener(this);

        configPanel = new Panel();
        configPanel.setLayout(cLayout);
        label1 = new Label(SUBNET_TEXTFIELD_LABEL);
        label2 = new Label(IPRANGE_TEXTFIELD1_LABEL);
        label3 = new Label(IPRANGE_TEXTFIELD2_LABEL);
        label4 = new Label(IPADDRESS_TEXTFIELD_LABEL);
        textField1 = new TextField(12);
        textField1.addTextListener(this);
        textField2 = new TextField(12);
        textField2.addTextListener(this);
        blankCanvas2 = new Canvas();
        // The blank canvas fills the slot where range mode shows the end label and the second
        // field, so the single-field layouts keep a similar height.
        blankCanvas2.setSize(10,55);
        // Fills configPanel and sets IP mode before column1 wraps the panel.
        ipConfiguration();
        
        column1 = new Panel();
        column1.setLayout(cLayout);
        column1.add(configPanel);
        
        column2 = new Panel();
        column2.setLayout(cLayout);
        column2.add(add_remPanel);
        
        column3 = new Panel();
        column3.setLayout(cLayout);
        column3.add(listPanel);
        
        column4 = new Panel();
        column4.setLayout(cLayout);
        column4.add(c);
        
        gridPanel = new Panel();
        gridPanel.setLayout(gLayout);
        gridPanel.add(column1);
        gridPanel.add(column2);
        gridPanel.add(column3);
        gridPanel.add(column4);
        
        ok_cancelPanel = new Panel();
        okayButton = new JCButton(OK_BUTTON_LABEL);
        // OK stays disabled until something changes: Add, Remove, the timer box, a text event from
        // the time entry, or a mouse press on it.
        okayButton.setEnabled(false);
        cancelButton = new JCButton(CANCEL_BUTTON_LABEL);
        helpButton = new JCButton(HELP_BUTTON_LABEL);
        
        okayButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        ok_cancelPanel.add(okayButton);
        ok_cancelPanel.add(cancelButton);
        ok_cancelPanel.add(helpButton);
        
        mainPanel.add("North",titlePanel);
        mainPanel.add("Center",gridPanel);
        mainPanel.add("South",ok_cancelPanel);
        
        add(mainPanel);
    }
    
    
    
    public void actionPerformed (JCActionEvent e) {
        // Under a Netscape VM, asks for the connect privilege before any step that may reach the
        // network, such as the host lookup or the remote admin calls.
        if (System.getProperty("java.vendor").indexOf("Netscape") >= 0) {
            PrivilegeManager.enablePrivilege("UniversalConnect");
        }
        
        String stdma = null;
        String endma = null;
        // IP mode and subnet mode both pass a null end, so addConfiguration stores the text as a
        // single address. Range mode passes both trimmed fields.
        if (e.getSource() == addButton)
        {
            okayButton.setEnabled(true);
            if (IP_CONFIG == 1)
            {
                stdma = null;
                addConfiguration(textField1.getText(),stdma);
            }
            else if(SUBNET_CONFIG == 1)
            {
                stdma = null;
                addConfiguration(textField1.getText(),stdma);
            }
            else if(IPRANGE_CONFIG ==1)
            {
                stdma = textField1.getText().trim();
                endma = textField2.getText().trim();
                addConfiguration(stdma,endma);
            }
            
        }
        
        else if (e.getSource() == removeButton)
        {
            okayButton.setEnabled(true);
            // The selection is captured before the loop, so rebuilding the list inside
            // removeConfiguration does not disturb the iteration.
            String[] listFillers = rangesList.getSelectedItems();
            for (int i = 0; i < listFillers.length; i++)
            {
                removeConfiguration(listFillers[i]);
            }
            removeButton.setEnabled(false);
            return;
        }
        
        else if (e.getSource() == cancelButton)
        {
            // Cancel redisplays the list from dpeDirCopy, clears both fields, disables OK and
            // returns to the top view.
            updateDpeRangesListBox(dpeName);
            textField1.setText("");
            textField2.setText("");
            okayButton.setEnabled(false);
            ND.showDpeTop();
        }
        else if (e.getSource() == okayButton)
        {
            // If a node was dragged onto this engine in the top view, OK records it as assigned,
            // drops it from the unassigned storage and clears the drag.
            NetworkNode node = ND.getDpeTopRef().getCanvas().getDraggedNode();
            if (node != null)
            {
                ND.getDpeTopRef().createAssignedNetworkNode(node.getNodeLabel());
                ND.getDpeTopRef().adjustUnAssNodeStorage(node);
                ND.getDpeTopRef().getCanvas().setDraggedNode();
            }

            try {
                DpmClientApplet cApp = null;
                cApp = ND.getDpAdminRef().getClientApplet();
                HistoryTimer ht = null;
                // A checked box sends a timer built from the entered time. Otherwise the
                // no-argument timer is sent.
                if (historyTimer.getState() == 1) {
                    ht = new HistoryTimer(timeEntry.getTime());
                } else {
                    ht = new HistoryTimer();
                }
                cApp.setDPEHistoryTimer(dpeName, ht);
                
                // Sends the whole edited directory. After that the panel resets in the same way
                // Cancel does.
                ND.getDpAdminRef().getAdminInterface().updateDPEConfig(dpeDirCopy);
                updateDpeRangesListBox(dpeName);
                textField1.setText("");
                textField2.setText("");
                okayButton.setEnabled(false);
                ND.showDpeTop();
            }
            catch (Exception ex)
            {
                // Any failure, remote ones included, is only printed. The panel stays open and OK
                // stays enabled, so the user can press it again.
                ex.printStackTrace();
            }
        }
        else if (e.getSource() == (helpButton))
        {
            NhmHelpRef helpRef = new NhmHelpRef(this);
            // A browser applet is given a help reference, while a standalone applet is given this
            // panel. Any failure in the standalone path is ignored.
            if ( appl instanceof ibm.nways.jdm.BrowserApplet )
            {
                ((BrowserApplet)appl).showHelp(helpRef);
            }
            else
            {
                try
                {
                    ((StandaloneApplet)appl).showHelp(this);
                }
                catch (Exception ne)
                {
                }
               
            }
        }
    }
    
    
    public void addConfiguration(String stdma,String endma)
    {
        if(endma == null)
        {
            if(stdma !=null)
            {
                textField1.setText("");
                stdma = ND.giveHostNameGetIp(stdma);
                dpeRange = new DPERange(dpeName,stdma,stdma);
                dpeDirCopy.addDPEbyRange(dpeRange);
                updateDpeRangesListBox(dpeName);
            }
            
        } else
        {
            textField1.setText(""); textField2.setText("");
            if(stdma != null)
            {
                dpeRange = new DPERange(dpeName,stdma,endma);
                dpeDirCopy.addDPEbyRange(dpeRange);
                updateDpeRangesListBox(dpeName);
                
            }
        }
        // Add stays off until new valid text arrives. Remove is turned off when no list item is
        // still selected.
        addButton.setEnabled(false);
        String[] listFillers = rangesList.getSelectedItems();
        if (listFillers == null || listFillers.length == 0) {
            removeButton.setEnabled(false);
        }
    }
    
    
    public static long convertStringToAddress(String a) throws NumberFormatException
    {
        boolean valid = true;
        int octetCount = 0;
        int octet;
        long ipRep = 0L;
        a = a.trim();
        if (a.length() == 0)
        {
            valid = false;
        }
        else
        {
            StringTokenizer st = new StringTokenizer(a,".");
            while (valid && st.hasMoreTokens())
            {
                octetCount++;
                // First see how many octets there are
                if (octetCount > 4)
                {
                    valid = false;
                }
                else
                {
                    String s = st.nextToken();
                    // See if each octet is numeric and in 0-255 range.
                    try
                    {
                        octet = Integer.parseInt(s);
                        if (octet < 0 || octet > 255)
                        {
                            valid = false;
                        }
                        else
                        {
                            // Octet n is weighted by 2^(32−8n): the first by 2^24 and the fourth
                            // by 2^0. These values are exact in a double, so the cast loses
                            // nothing.
                            ipRep += (long)(octet * (Math.pow(2,(32-(8*octetCount)))));
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        valid = false;
                    }
                }
            }
            // This check runs after the loop, so short input such as "10.1.1" is rejected.
            if (octetCount < 4)
            {
                valid = false;
            }
        }
        if (valid == false)
        {
            throw new NumberFormatException();
        }
        return ipRep;
    }
    
    public String getEndRange(String labelString)
    {
        String str = null;
        int strLength = labelString.length();
        str = labelString.substring(labelString.indexOf("-") + 2,strLength);
        return str;
        
    }
    
    public NetworkDisplay getNDRef()
    {
        return ND;
    }
    
    public String getStartRange(String labelString)
    {
        String str = null;
        str = labelString.substring(0,labelString.indexOf(" "));
        return str;
        
    }
    
    /**
     * Rebuilds configPanel for single-address entry. The item handler invalidates the panel before
     * this call and validates column1 after it so the new fields are laid out.
     */
    public void ipConfiguration()
    {
        configPanel.removeAll();
        configPanel.add(label4);
        configPanel.add(textField1);
        configPanel.add(blankCanvas2);
        configPanel.add(configChoices);
        
        IP_CONFIG = 1; SUBNET_CONFIG = 0; IPRANGE_CONFIG = 0;
        
    }
    
    public void itemStateChanged (ItemEvent e)
    {
        if((e.getSource() == checkBox1) && (e.getID() == e.ITEM_STATE_CHANGED))
        {
            if (e.getStateChange() == 1)
            {
                configPanel.invalidate();
                ipConfiguration();
                column1.validate();
                textValueChanged(new TextEvent(textField1,TextEvent.TEXT_VALUE_CHANGED));
            }
            
        }else if((e.getSource() == checkBox2) && (e.getID() == e.ITEM_STATE_CHANGED))
        {
            if (e.getStateChange() == 1)
            {
                configPanel.invalidate();
                rangeConfiguration();
                column1.validate();
                textValueChanged(new TextEvent(textField1,TextEvent.TEXT_VALUE_CHANGED));
            }
            
        }else if((e.getSource() == checkBox3) && (e.getID() == e.ITEM_STATE_CHANGED))
        {
            if (e.getStateChange() == 1)
            {
                configPanel.invalidate();
                subnetConfiguration();
                column1.validate();
                textValueChanged(new TextEvent(textField1,TextEvent.TEXT_VALUE_CHANGED));
            }
            
        }else if((e.getSource() == rangesList) && (e.getID() == e.ITEM_STATE_CHANGED))
        {
            
            if (e.getStateChange() == 1)
            {
                // Remove is offered only when the engine being edited is not the server's own.
                // Deselecting turns Remove off only when no item is left selected.
                if (!dpeName.equals(this.ND.getDpAdminRef().
                        getServerName())) {
                    // got a range to delete since not server
                    removeButton.setEnabled(true);
                }
            } else {
                String[] listFillers = rangesList.getSelectedItems();
                if (listFillers == null || listFillers.length == 0) {
                    removeButton.setEnabled(false);
                }
            }
        } else if ((e.getSource() == historyTimer) && (e.getID() == e.ITEM_STATE_CHANGED)) {
            // Turning the timer on or off enables or disables the time entry to match, and counts
            // as a change for OK.
            if (e.getStateChange() == 1)  {
                timeEntry.setEnabled(true);
            } else {
                timeEntry.setEnabled(false);
            }
            okayButton.setEnabled(true);
        }
        
    }
    public void itemStateChanged(JCItemEvent e) {
        itemStateChanged((ItemEvent)e);
    }
    
    /**
     * Shows the start and end fields for range mode.
     */
    public void rangeConfiguration()
    {
        configPanel.removeAll();
        configPanel.add(label2);
        configPanel.add(textField1);
        configPanel.add(label3);
        configPanel.add(textField2);
        configPanel.add(configChoices);
        
        IPRANGE_CONFIG = 1;  IP_CONFIG = 0;  SUBNET_CONFIG = 0;
        return;
    }
    
    public void removeConfiguration(String labelString)
    {
        String strId = null;
        String endRange = null;
        
        if (labelString != null)
        {
            // The list shows a single address with no hyphen, so its start and end are the same
            // text. Other labels are split at the space and at the hyphen.
            if (labelString.indexOf("-") == -1)
            {
                strId = labelString;
                endRange = labelString;
            } else
            {
                strId = getStartRange(labelString);
                endRange = getEndRange(labelString);
            }
            // Builds a DPERange from the label text and hands it to removeDPEbyRange. The list is
            // then rebuilt from the directory.
            dpeRange = new DPERange(dpeName,strId,endRange);
            dpeDirCopy.removeDPEbyRange(dpeRange);
            updateDpeRangesListBox(dpeName);
        }
        if (rangesList.getItemCount() == 0) {
            removeButton.setEnabled(false);
        }
    }
    
    public void setDpeName(String name)
    {
        this.dpeName = name;
        dpeLabel.setText(dpeName);
        
        // The server's own engine is read-only here: both fields and all three mode boxes are
        // disabled. dpeName must not be null, or equals throws.
        if (dpeName.equals(this.ND.getDpAdminRef().
                getServerName())){
            textField1.setEditable(false);
            textField2.setEditable(false);
            checkBox1.setEnabled(false);
            checkBox2.setEnabled(false);
            checkBox3.setEnabled(false);
        } else {
            textField1.setEditable(true);
            textField2.setEditable(true);
            checkBox1.setEnabled(true);
            checkBox2.setEnabled(true);
            checkBox3.setEnabled(true);
        }
    }
    public void setDpeRanges(String name,DPEDirectory dpeDir)
    {
        // Keeps the caller's directory object itself, so the edits made by Add and Remove change
        // that object.
        dpeDirCopy = dpeDir;
        dpeDirCopy.getDPERanges();
        updateDpeRangesListBox(name);
        DpmClientApplet cApp = null;
        cApp = ND.getDpAdminRef().getClientApplet();
        try {
            // A stored timer with a non-null time checks the box and loads that time. Anything
            // else clears the box. A RemoteException is printed and leaves the timer controls as
            // they were.
            HistoryTimer ht = cApp.getDPEHistoryTimer(name);
            Long timeL = null;
            if (ht != null) {
                timeL = ht.getTimeOfDay();
            }
            if (timeL != null) {
                historyTimer.setState(1);
                timeEntry.setTime(timeL);
                timeEntry.setEnabled(true);
            } else {
                historyTimer.setState(0);
                timeEntry.setEnabled(false);
            }
        } catch (RemoteException re) {
            re.printStackTrace();
        }
    }
    
    /**
     * Shows the single subnet-mask field.
     */
    public void subnetConfiguration()
    {
        
        configPanel.removeAll();
        configPanel.add(label1);
        
        configPanel.add(textField1);
        configPanel.add(blankCanvas2);
        configPanel.add(configChoices);
        
        SUBNET_CONFIG = 1;  IPRANGE_CONFIG = 0; IP_CONFIG = 0;
        
    }
    
    public void textValueChanged (TextEvent e)
    {
        long value1 = 0L;  long value2 = 0L;
        
        if ((e.getSource() == textField1) || (e.getSource() == textField2) )
        {
            if (IPRANGE_CONFIG == 1)
            {
                try
                {
                    value1 = convertStringToAddress(textField1.getText());
                    value2 = convertStringToAddress(textField2.getText());
                    if (value1 < value2) {
                        addButton.setEnabled(true);
                    } else {
                        addButton.setEnabled(false);
                    }
                }
                catch (NumberFormatException nfe)
                {
                    addButton.setEnabled(false);
                }
            } else if (IP_CONFIG == 1) {
                String hostAddr = textField1.getText();
                if (validHostname(hostAddr)) {
                    addButton.setEnabled(true);
                } else {
                    addButton.setEnabled(false);
                }
            } else if (SUBNET_CONFIG == 1) {
                try {
                    value1 = convertStringToAddress(textField1.getText());
                    addButton.setEnabled(true);
                } catch (NumberFormatException nfe) {
                    addButton.setEnabled(false);
                }
            }
        } else {
            // Text events from other sources, which in this code means the time entry registered
            // through setTextListener, mark the panel as changed.
            okayButton.setEnabled(true);
        }
        
    }
    
    public void updateDpeRangesListBox(String name)
    {
        rangesList.removeAll();
        removeButton.setEnabled(false);
        Enumeration e;
        for (e = dpeDirCopy.getDPERanges(name).elements(); e.hasMoreElements() ;)
        {
            String listString = ((DPERange)e.nextElement()).toListString();
            String start = getStartRange(listString);
            String end = getEndRange(listString);
            if (start.equals(end)) {
              rangesList.addItem(start);
            } else {
              rangesList.addItem(listString);
            }
        }
    }
    
    /**
     * Checks only that the text is not blank after trimming. Whether the name resolves is left to
     * the lookup in addConfiguration.
     */
    public static boolean validHostname(String a) 
    {
      boolean valid = true;
      a = a.trim();
      if (a.length() == 0)
      {     
        valid = false;
      }
      return valid;
    }


    public void mouseExited(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * This listener is registered only on the time entry, so a press there counts as an edit and
     * enables OK.
     */
    public void mousePressed(MouseEvent e) {
      okayButton.setEnabled(true);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    } 


}
