/*
 * Lets a user browse hosts, resources and polling object definitions fetched over RMI, queue
 * chosen polling objects in a table, and start or stop their real-time polling while a chart plots
 * the results. The navigation tree is filled lazily as folders open: a resource folder gets one
 * node per polling object definition, and a wildcard definition's folder gets one node per
 * instance the instance retriever returns. Adding a leaf stores a PollingObject in pollingTable
 * under a "host\podId" key and adds a matching table row. Start, Stop and Remove look rows up by
 * that key in pollingTable and the chart's dSource, and pass host, community, id and index to the
 * DpInterfaceImpl. parseOptions or rmiInit must run before init, because init connects to the RMI
 * server and then opens the new-host dialog.
 */
package ibm.nways.nhm.poller;

import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.analysis.dpCommon.ResourceDefinition;
import ibm.nways.analysis.dpCommon.SortedStringVector;
import ibm.nways.analysis.dpEngine.DpInterfaceImpl;
import ibm.nways.analysis.dpEngine.IllegalInsertException;
import ibm.nways.analysis.dpManager.DpmClientApplet;
import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.jdm.eui.ColumnLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCContainer;
import jclass.bwt.JCHeader;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCMultiColumnList;
import jclass.bwt.JCOutliner;
import jclass.bwt.JCOutlinerEvent;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerListener;
import jclass.bwt.JCOutlinerNode;
import jclass.bwt.JCOutlinerNodeStyle;
import jclass.bwt.JCSplitterWindow;
import jclass.util.JCImageCreator;
import jclass.util.JCString;
import jclass.util.JCVector;

public class RealTimePoller extends StandaloneApplet 
                            implements ActionListener,
                                       JCActionListener, JCOutlinerListener{

    /**
     * Top-level window built in init; the error dialog in initServer and the window listener both
     * use it.
     */
    private Frame f;
    /**
     * Chooses how initServer finds the server: the document base host when true, otherwise rmiHost
     * or the local address. init sets it to false.
     */
    private boolean runAsApplet = false;
    private String serverName = null;
    private int portNumber = 0;
    /**
     * Set by parseOptions or rmiInit and read only by initServer, so a value set after init has no
     * effect.
     */
    private String rmiHost = null;
    /**
     * Kept as a string and parsed in initServer; when null, initServer uses port 2099.
     */
    private String rmiPort = null;
    /**
     * Remote handle looked up in initServer; gives resource lists, resource definitions and
     * polling object definitions.
     */
    private DpmClientApplet dpmClientApplet = null;
    /**
     * Remote service that initServer looks up; outlinerFolderStateChangeBegin asks it for the
     * instances of a wildcard definition on one host.
     */
    private InstancesRetrieverInterface instancesRetriever= null;
    private RealTimeDpmInterface realTimeDpmInterface;
    /**
     * Local engine that startPolling and stopPolling add and remove instances on; created in
     * initializeApp and shut down by disposeRTP.
     */
    private DpInterfaceImpl dpInterfaceImpl;
    private JCOutlinerNodeStyle defaultStyle;
    /**
     * True only while a PodLeafNode or InstanceLeafNode is selected in the tree. The Add handler
     * refuses to add anything while it is false.
     */
    private boolean readyToPoll = false;
    /**
     * Maps each row key ("host\podId") to the PollingObject that holds the host, community,
     * interval, index and id needed to start or stop it. Rows in table and entries here are added
     * and removed together.
     */
    private volatile Hashtable pollingTable = new Hashtable();
    /**
     * Filled in initializeApp from the server's resource definition list.
     */
    protected Vector resourceIdVector = null;

 // User Interface data members

    protected JCOutliner navTree;

    /**
     * Root of the tree, created in init. Host, resource, polling object and instance nodes are
     * hung below it.
     */
    protected JCOutlinerFolderNode rootNode;

    /**
     * One row per queued polling object. Each row is a JCVector whose first element is the key,
     * either as a plain String or, after setColor, as a JCString holding a color at 0 and the key
     * at 1. Its last element is the status text, "Stopped" or "Running...".
     */
    volatile JCMultiColumnList table;

    protected TextArea outputArea, outputArea2;

    /**
     * Read-only field that outlinerNodeSelectBegin fills with the backslash-separated path of the
     * selected node.
     */
    protected TextField addressField;

    protected Button newHostButton;
    protected Button newPollingIntvButton;
    protected Button maxNumPointsButton; 
    protected Button addButton;
    protected Button startButton;
    protected Button stopButton;
    protected Button removeButton;
    protected Button clearGraphButton;

    /**
     * Chart data source. The row key names each series in restartNumPoints, stopNumPoints, remove
     * and index.
     */
    protected dSource dataS;
    resizableJCChart c;
    /**
     * Color that setColor puts in place of white series colors; a white series would not show
     * against the table's white background.
     */
    Color whiteReplacement;



    Image image;

    /**
     * Character map for the 50 by 50 window icon. init gives each character a color through
     * JCImageCreator.setColor before calling setPixels, so any new character used here needs a
     * matching setColor call.
     */
    public static final String[] pixels = { // the pixels that form the logo
        "                                                  ", 
        "                                                  ", 
        "                                                  ", 
        "    kkkk                                          ", 
        "    kkkkoo                                        ", 
        "    kkkk oo                                       ", 
        "    kkkk  oo                                      ", 
        "    kkkk   oo                                     ", 
        "    kkkk    oo                                    ", 
        "    kkkk     oo                                   ", 
        "    kkkk      oo                                  ", 
        "    kkkk       oo                                 ", 
        "    kkkk        oo                                ", 
        "    kkkk         oo                               ", 
        "    kkkk          oo                              ", 
        "    kkkk           oo                             ", 
        "    kkkk            oo                          rr", 
        "    kkkk             oo                        rr ", 
        "    kkkk              oo                      rr  ", 
        "    kkkk               oo                    rr   ", 
        "    kkkk                oo                  rr    ", 
        "    kkkk                 oo                rr     ", 
        "    kkkk                  oo              rr      ", 
        "    kkkk                   oo            rr       ", 
        "    kkkk                    oo          rr        ", 
        "    kkkk                     oo        rr         ", 
        "    kkkk                      oo      rr          ", 
        "    kkkk                       oo    rr         oo", 
        "    kkkk                        oo  rr        oo  ", 
        "    kkkk                         oorr       oo    ", 
        "    kkkk                          rroo    oo      ", 
        "    kkkk                         rr  oo oo        ", 
        "    kkkk                       rr     oo          ", 
        "    kkkk                     rr                   ", 
        "    kkkk   rr              rr                     ", 
        "    kkkk  rr rr          rr                       ", 
        "    kkkk rr   rr       rr                         ", 
        "    kkkkrr     rr    rr                           ", 
        "    kkkk        rr rr                             ", 
        "    kkkk         rr                               ", 
        "    kkkk                                          ", 
        "    kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk    ", 
        "    kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk    ", 
        "    kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk    ", 
        "    kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk    ", 
        "                                                  ", 
        "                                                  ", 
        "                                                  ", 
        "                                                  ", 
        "                                                  ", 
    };

  //================================================================================
  // METHOD: RealTimePoller
  //================================================================================
  public 
  RealTimePoller(){
    // Sets the inherited flag that windowClosing checks; polling is stopped and the engine shut
    // down on close only when it is false.
    runningAsApplet = false;  //  This is not an applet.
  }

  //================================================================================
  // METHOD: actionPerformed
  //================================================================================
  public void actionPerformed(ActionEvent e) {
    //================================================================================
    // Start Button
    //================================================================================
    if(e.getSource() == startButton)
    {
      // get current selected object
      Object[] objArray = table.getSelectedObjects();
      // A null result from getSelectedObjects makes objArray.length throw a NullPointerException,
      // which the catch below reports as "no selection". A key missing from pollingTable ends up
      // there as well.
      try
      {
        // Read in the same order as getSelectedObjects, so intArray[i] is taken as the row index
        // of objArray[i].
        int[] intArray = table.getSelectedIndexes();

        // iterate through selected objects
        for (int i =0; i < objArray.length; i++)
        {
          int itemIndex;
          JCVector selectedItem = (JCVector)objArray[i];

          if (selectedItem != null)
          {
            String key = null;
            itemIndex = intArray[i];
            // A row whose first element is still a plain String has not been recolored by setColor
            // yet. Its status is swapped for "Running..." before the engine is told to poll.
            if (selectedItem.getFirst() instanceof java.lang.String)
            {
              key = (String)selectedItem.getFirst();
              // The status is always the last element, so dropping it and appending the new text
              // keeps the row's length at two.
              selectedItem.removeElement(selectedItem.getLast());
              selectedItem.addElement("Running...");
              // update table,get polling object from hash table and start polling
              table.replaceItem(selectedItem,itemIndex);
              PollingObject po = (PollingObject)pollingTable.get(key);
              startPolling(po.getHostName(), po.getCommunityName(),
                         po.getPodId(), po.getIndex(), po.getPollingInterval());

            }

            // A row already recolored by setColor keeps its key at position 1 of the JCString. The
            // String branch above does not change the first element's type, so at most one of
            // these two branches runs for a row.
            if (selectedItem.getFirst() instanceof JCString)
            {
              JCString jcs = (JCString) selectedItem.getFirst(); 
              key = (String)jcs.at(1);
              selectedItem.removeElement(selectedItem.getLast());
              selectedItem.addElement("Running...");
              table.replaceItem(selectedItem,itemIndex);
              PollingObject po = (PollingObject)pollingTable.get(key);
              startPolling(po.getHostName(), po.getCommunityName(),
                         po.getPodId(), po.getIndex(), po.getPollingInterval());
            }
            // make sure source starts listening
            dataS.restartNumPoints(key,c);
          }
        }
      }
      catch (NullPointerException ne)
      {
         // Walks up the container chain to the enclosing Frame so the dialog has an owner. This
         // relies on the panel having a Frame ancestor, which init sets up by adding it to f.
         Component parent = this.getParent();
         while (parent instanceof Frame ==false )
            parent = parent.getParent();
         Frame parentFrame = (Frame) parent;
         NewErrorDialog neD = new NewErrorDialog(parentFrame,"Must have object selected to begin polling",250,85);
      }
    }

    //================================================================================
    // Stop Button
    //================================================================================
    if (e.getSource() == stopButton)
    {
      String key = null;
      Object[] objArray = table.getSelectedObjects();
      try
      {
        int[] intArray = table.getSelectedIndexes();
        for (int i =0; i < objArray.length; i++)
        {
          JCVector selectedItem = (JCVector)objArray[i];
          if (selectedItem !=null)
          {
            int itemIndex = intArray[i];
            // Picks the key from either row form, as in the Start handler. Stopping an already
            // stopped row sends the same stop to the engine again.
            if (selectedItem.getFirst() instanceof JCString)
            {
              JCString jcs = (JCString)selectedItem.getFirst();
              key = (String)jcs.at(1);
            }
            if (selectedItem.getFirst() instanceof String)
            {
              key = (String)selectedItem.getFirst();
            }

            // The chart is told to stop first, then the status text changes, and then the engine
            // instance is removed.
            dataS.stopNumPoints(key,c);
            // remove status & add new status (stopped)   
            selectedItem.removeElement(selectedItem.getLast());
            selectedItem.addElement("Stopped");
            table.replaceItem(selectedItem,itemIndex);
            PollingObject po = (PollingObject)pollingTable.get(key);
            stopPolling(po.getHostName(), po.getCommunityName(),
                        po.getPodId(), po.getIndex());
          }
        }
      } //================================================================================
        // catch for NULL selection 
        //================================================================================
      catch (NullPointerException e_end)
      {
         Component parent = this.getParent();
         while(parent instanceof Frame ==false)
           parent = parent.getParent();
         Frame parentFrame = (Frame) parent;
         NewErrorDialog neD = new NewErrorDialog(parentFrame,"Must have object selected to stop polling",250,85);
      }
    }

    //================================================================================
    // Remove Button
    //================================================================================
    if (e.getSource() == removeButton)
    {
      Object[] objArray = null;
      int i = 0;

      // Only the reads and deletions are synchronized on table; pollingTable removals use their
      // own lock.
      synchronized(table)
      {
        objArray = table.getSelectedObjects();
      }
      try {
      int[] intArray = table.getSelectedIndexes();
      int removed = 0;
      for (i =0; i < objArray.length; i++)
      {
        JCVector selectedItem = (JCVector)objArray[i];
        if (selectedItem!=null){
        // Each deleted row shifts later rows up by one, so the original index is reduced by the
        // number already deleted. For example, with rows 1 and 3 selected and both stopped, row 1
        // is deleted first and the old row 3 is then deleted at index 3 - 1 = 2. This assumes the
        // selected indexes come in ascending order.
        int itemIndex = intArray[i] - removed;
        if (selectedItem.getFirst() instanceof JCString)
        {
          JCString key = (JCString)selectedItem.getFirst();
          // Only rows whose status is "Stopped" may be removed; a running row stays and raises a
          // dialog, and the loop continues with the next selection.
          if (!selectedItem.getLast().equals("Stopped") )
          {
            Component parent = this.getParent();
            while (parent instanceof Frame ==false)
               parent = parent.getParent();
            Frame parentFrame = (Frame) parent;
            NewErrorDialog neD = new NewErrorDialog(parentFrame,"Cannot remove item that is still being polled",270,85);
          }
          else{
            synchronized(table)
            {
              table.deleteItem(itemIndex);
              removed++;
            }
            synchronized(pollingTable)
            {
              // The key sits at position 1 of the JCString, the same key the row was added under.
              pollingTable.remove((String) key.at(1));
            }
            dataS.remove((String)key.at(1),c);
          }
        }

        if (selectedItem.getFirst() instanceof java.lang.String)
        {
          String  key = (String)selectedItem.getFirst();
          if (!selectedItem.getLast().equals("Stopped") )
          {
            Component parent = this.getParent();
            while (parent instanceof Frame ==false)
               parent = parent.getParent();
            Frame parentFrame = (Frame) parent;
            NewErrorDialog neD = new NewErrorDialog(parentFrame,"Cannot remove item that is still being polled",270,85);
          }
          else
          {
            synchronized(table)
            {
              table.deleteItem(itemIndex);
              removed++;
            }
            synchronized(pollingTable)
            {
              pollingTable.remove(key);
            }
            dataS.remove(key,c);
          }
        } 
      }
      } 

      // Rows left after deletion are copied out, the table is cleared and they are added back in
      // the same order, which leaves no selection behind.
      int itemSize = table.countItems();
      Vector temp = new Vector();
      // rebuild the table from its remaining items
      synchronized(table)
      {
      for (i = 0;i < itemSize; i++)
      {
        temp.addElement((JCVector)table.getItem(i));
      }
      table.clear();
      for (i = 0; i < itemSize; i++)
      {
        table.addItem((JCVector) temp.elementAt(i));
      }
      temp.removeAllElements();
      }
      }
      catch(Exception ne)
      {
         Component parent = this.getParent();
         while(parent instanceof Frame ==false)
           parent = parent.getParent();
         Frame parentFrame = (Frame) parent;
         NewErrorDialog neD = new NewErrorDialog(parentFrame,"Error: Must select an object to remove",250,85);
      }
    }

    //================================================================================
    // Clear Graph Button
    //================================================================================
    if (e.getSource () == clearGraphButton)
    {
      // Detaches the chart from the old source and makes a new empty dSource; Start, Stop and
      // Remove after this all go to the new object, so earlier series no longer receive restart or
      // stop calls.
      c.getDataView (0).setDataSource (null);
      dataS = new dSource();
      // reset type of axis to correctly display new poller data
      c.getChartArea().getXAxis(0).setAnnotationMethod(1);
    }

    //================================================================================
    // New Host Button
    //================================================================================
    if (e.getSource() == newHostButton)
    {
      Component parent = this.getParent();
      while(parent instanceof Frame ==false)
        parent = parent.getParent();
      Frame parentFrame = (Frame) parent;

      // The dialog gets this poller and the enclosing Frame; NewPollingDialog and
      // MaxNumPointsDialog below are built the same way.
      NewHostDialog nhD = new NewHostDialog(this,parentFrame);
    }

    //================================================================================
    // Polling Interval Button
    //================================================================================
    if (e.getSource() == newPollingIntvButton)
    {
      Component parent = this.getParent();
      while (parent instanceof Frame ==false)
         parent = parent.getParent();
      Frame parentFrame = (Frame) parent;

      NewPollingDialog npD = new NewPollingDialog(this,parentFrame);
    }

    //================================================================================
    // Max Number of Points Button
    //================================================================================
    if (e.getSource() == maxNumPointsButton)
    {
      Component parent = this.getParent();
      while (parent instanceof Frame ==false)
         parent = parent.getParent();
      Frame parentFrame = (Frame) parent;

      MaxNumPointsDialog mnpD = new MaxNumPointsDialog(this,parentFrame);
    }

    //================================================================================
    // Add Button
    //================================================================================
    if (e.getSource() == addButton) {
      // readyToPoll is set only by outlinerNodeSelectBegin when a leaf is selected, so pressing
      // Add on a folder or with nothing selected stops here.
      if (!readyToPoll) {
        Component parent = this.getParent();
        while (parent instanceof Frame==false)
          parent = parent.getParent();
        Frame parentFrame = (Frame) parent;
        NewErrorDialog neD = new NewErrorDialog(parentFrame,"Not enough information to add Polling Object",260,85);
        return;
      }

      JCOutlinerNode selectedNode = navTree.getSelectedNode();
      String key;
      if (selectedNode instanceof PodLeafNode) {
        PodLeafNode podLeaf = (PodLeafNode)selectedNode;
        // A PodLeafNode sits directly under a resource folder, which sits under the host folder,
        // so the host is two levels up.
        HostFolderNode hostNode = (HostFolderNode)podLeaf.getParent().getParent();
        // The key is host name, one backslash, then polling object id. For example, host "hostA"
        // and pod "cpuUtil" give "hostA\cpuUtil". The same key names the pollingTable entry, the
        // table row and the chart series.
        key = hostNode.getHostName()+"\\"+podLeaf.getPodId();
        // A key already in the table is ignored, so adding the same leaf twice gives one row.
        if (notInTable(key)) {
          PollingObject PO =
              new PollingObject(hostNode.getHostName(),
                                hostNode.getCommunityName(),
                                hostNode.getPollingInterval(),
                                hostNode.getIndex(),
                                podLeaf.getPodId());
          // The host node's community, interval and index are copied into the PollingObject now,
          // so later changes to the host node do not reach rows that already exist.
          pollingTable.put(key,PO);
          Vector directions = new JCVector();
          directions.addElement(key);
          directions.addElement("Stopped");
          table.addItem(directions);
        }
      }
      else if (selectedNode instanceof InstanceLeafNode) {
        InstanceLeafNode instanceLeaf = (InstanceLeafNode)selectedNode;
        // An instance leaf sits under its polling object folder, then the resource folder, then
        // the host, so the host is three levels up.
        HostFolderNode hostNode = (HostFolderNode)instanceLeaf.getParent().getParent().getParent();
        // The instance node's pod id already has the instance appended (pod id, dot, instance), so
        // each instance gets its own key and row.
        key = hostNode.getHostName()+"\\"+instanceLeaf.getPodId();
        if (notInTable(key)) {
          PollingObject PO =
              new PollingObject(hostNode.getHostName(),
                                hostNode.getCommunityName(),
                                hostNode.getPollingInterval(),
                                hostNode.getIndex(),
                                instanceLeaf.getPodId());
          pollingTable.put(key,PO);
          Vector directions = new JCVector();
          directions.addElement(key);
          directions.addElement("Stopped");
          table.addItem(directions);
        }
      }
    }
  }

  /**
   * An action on a tree leaf is turned into a press of Add, and an action on the table into a
   * press of Start. Both go through dispatchEvent so the regular handler above runs with the same
   * checks.
   */
  public void actionPerformed(JCActionEvent e) {
      if (e.getSource()==navTree){
        JCOutlinerNode o = ((JCOutliner)e.getSource()).getSelectedNode();
        if (o instanceof PodLeafNode
            || o instanceof InstanceLeafNode){
          // dispatchEvent on an AWT Button hands an ACTION_PERFORMED event to its action
          // listeners, which includes this class.
          ActionEvent fakeEvent = new ActionEvent(addButton,
                                                  ActionEvent.ACTION_PERFORMED,
                                                  "");
          addButton.dispatchEvent(fakeEvent);
        }
      }
      else if (e.getSource()==table){
          ActionEvent fakeEvent = new ActionEvent(startButton,
                                                  ActionEvent.ACTION_PERFORMED,
                                                  "");

          startButton.dispatchEvent(fakeEvent);
      }
  }

  
  //================================================================================
  // METHOD:
  //    disposeRTP()
  //================================================================================
  public void disposeRTP(){
    try{
      // Any exception during shutdown, not only a timeout, is reported as the same timeout message
      // and otherwise ignored.
      dpInterfaceImpl.shutdownDPE();
    }
    catch(Exception e){
      System.out.println("Time-out expired");
    }
  }

  
  //================================================================================
  // METHOD:
  //   getAssocPod(String resourceDescription)
  //================================================================================
  protected Vector getAssocPod(String selectedDescription) {
      ResourceDefinition resourceDefinition = null;
      SortedStringVector sortedVector = null;
      Vector pollingObjectDefinitions = null;

      if(selectedDescription.equals("All Polling Object Definitions")) {
          try {
              pollingObjectDefinitions = dpmClientApplet.getPollingObjectDefinitionList();
          } catch (RemoteException txe) {
              txe.printStackTrace();
          }
          return pollingObjectDefinitions;
      }

      else {
            try {
              resourceDefinition = dpmClientApplet.getResourceDefinition(selectedDescription);
            } catch (RemoteException e) {
                  e.printStackTrace();
            }

            if(resourceDefinition != null) {
               sortedVector = new SortedStringVector(resourceDefinition.getDefinitionVector());

            }
       }

    return sortedVector;
  }

  //================================================================================
  // METHOD: init()
  //================================================================================
  public void init() {
    // Builds the window, the icon and the layout before initializeApp, because initializeApp ends
    // by dispatching an event to newHostButton, which must exist by then.
    f = new Frame("Real Time Poller");
    runAsApplet = false;

    //================================================================================
	// Make a logo from pixmaps.
	//================================================================ ================
    JCImageCreator ic = new JCImageCreator(f,50,50);
    ic.setColor('r', Color.red);
    ic.setColor('g', Color.green);
    ic.setColor('k', Color.black);
    ic.setColor('y', Color.yellow);
    ic.setColor('o', Color.orange);
    ic.setPixels(pixels);

  // Create the image that will be used to set the icon for the window.
    image=ic.create();
    // The icon is set only when creation succeeds; the window works without it.
    if (image!=null) f.setIconImage(image);
    // Registers this as its own window listener, so closing the frame reaches windowClosing.
    f.addWindowListener(this);
    f.add(this,"Center");

    f.setSize(900,650);
    f.setBackground(Color.lightGray);

    initializeProperties();
    // The outer splitter holds the tree and the second splitter; the second splitter holds the
    // chart panel above the table and its buttons.
    JCContainer container = new JCSplitterWindow();
    JCContainer containerTwo = new JCSplitterWindow(1);

    table = new JCMultiColumnList();
    table.setPreferredSize(600,200);
    // Multiple selection is why the Start, Stop and Remove handlers loop over arrays of selected
    // rows.
    table.setAllowMultipleSelections(true);

    //================================================================================
    // User Interface Definition
    //================================================================================
    //================================================================================
    // Defines the header information
    //================================================================================

    String[] labels = {"Polling Object","Status"};
    JCHeader JCA = new JCHeader(labels);

    // The widths are set on both the header and the list so the two column layouts match.
    JCA.setColumnDisplayWidth(0, 500);
    JCA.setColumnDisplayWidth(1, 100);

    table.addActionListener(this);
    table.setHeader(JCA);
    table.setColumnDisplayWidth(0,500);
    table.setColumnDisplayWidth(1,100);
    table.setBackground(Color.white);
    JCA.setBackground(Color.lightGray);

    //================================================================================
    // Defines the containers
    //================================================================================
    Container pod = new Panel();
    Container sub1 = new Panel();
    Container sub3 = new Panel();
    Container buttons = new Panel();
    Panel controls = new Panel();
    Panel left = new Panel();
    left.setBackground(Color.lightGray);

    newHostButton = new Button("New Host");
    newHostButton.addActionListener(this);
    newPollingIntvButton = new Button("Polling Interval");
    newPollingIntvButton.addActionListener(this);
    maxNumPointsButton = new Button("Max Points");
    maxNumPointsButton.addActionListener (this);
    addButton = new Button("Add -->");
    addButton.addActionListener(this);
    startButton = new Button("Start");
    startButton.addActionListener(this);
    stopButton = new Button("Stop");
    stopButton.addActionListener(this);
    removeButton = new Button("Remove");
    removeButton.addActionListener(this);
    clearGraphButton = new Button("Clear Graph");
    clearGraphButton.addActionListener (this);

    //================================================================================
    // JClass objects for Graph
    //================================================================================
    whiteReplacement = new Color(100,55,55);
    dataS = new dSource();
    sub1.setLayout(new GridLayout(1,1));
    c = new resizableJCChart();
    try
    {
      // set data source & axis labels
      c.getDataView (0).setDataSource (dataS);
      // Failures here are printed and the window is still built, leaving a chart without a data
      // source.
      c.getChartArea().getXAxis(0).setAnnotationMethod(1);
    }
    catch(Exception df)
    {
       System.out.println("SOmething went wrong while setting the data source and axis labels");
    }

    addressField = new TextField(80);
    addressField.setEditable(false);
    addressField.setBackground(Color.white);
    rootNode = new JCOutlinerFolderNode (null, "RealTimePoller");
    navTree = new JCOutliner(rootNode);
    // Registered as item and action listener. Folder expansion and node selection reach the
    // JCOutlinerListener methods of this class.
    navTree.addItemListener(this);
    navTree.addActionListener(this);
    navTree.setDefaultShortcut(true);

    navTree.setPreferredSize(290,550);
    navTree.setBackground(Color.white);
    setLayout(new BorderLayout());

    controls.setLayout(new BorderLayout());
    pod.setLayout(new ColumnLayout());
    left.setLayout(new ColumnLayout(1));
    buttons.add(startButton);
    buttons.add(stopButton);
    buttons.add(removeButton);
    buttons.add(clearGraphButton);

    pod.add(table);
    pod.add(buttons);
    pod.setBackground(Color.lightGray);

    sub1.add(c);

    containerTwo.add(sub1);
    containerTwo.add(pod);
    containerTwo.setBackground(Color.lightGray);

    container.add(navTree);
    container.add(containerTwo);
    sub3.add(newHostButton);
    sub3.add(newPollingIntvButton);
    sub3.add(maxNumPointsButton);
    sub3.add(addButton);
    sub3.add(addressField);
    controls.add(sub3,"West");
    left.add(controls);
    left.add(container);
    add(left,"Center");

    // Connects to the server and opens the new-host dialog before the frame is packed and shown.
    initializeApp();

    f.pack();
    f.setVisible(true);

  }
 
  //================================================================================
  // METHOD: initServer()
  //================================================================================
  private void initServer() {

    // Fills serverName and portNumber, then looks up the two remote services; any failure on the
    // way ends the process with System.exit.
    String localAddress = "";
    if(runAsApplet) {
      if ((serverName == null) || (serverName.length() == 0))
         serverName = getDocumentBase().getHost();
      portNumber = 2099;
    }
    else {
      try {
        localAddress = InetAddress.getLocalHost().getHostAddress();
        // An explicit -host value takes the place of the local address, and either is turned into
        // a host name by getByName.
        if (rmiHost != null)
          localAddress = rmiHost;
        serverName = InetAddress.getByName(localAddress).getHostName();
      } catch (UnknownHostException e) {
        NewErrorDialog neD = new NewErrorDialog(f, "Unable to obtain HostName.  Exiting...", 270,85);
        System.exit(0);
      }
    portNumber = 2099;
    if (rmiPort !=null){
      // An invalid number here throws NumberFormatException, which this method does not catch.
      // parseOptions already rejects non-numeric values.
      portNumber = Integer.parseInt(rmiPort);
    }
   }
    try {
     // get dpmClientApplet object
     dpmClientApplet = (DpmClientApplet) Naming.lookup("rmi://" + serverName + ":" + String.valueOf(portNumber) + "/dpServer");

    // Retrieve instanceRetriever object
     instancesRetriever = (InstancesRetrieverInterface) Naming.lookup("rmi://"+serverName+":"+String.valueOf(portNumber)+"/IndexRetrieverService");

    }
    catch(Exception e) {
       System.out.println("Exception while getting serverName in DpAdmin or while obtaining instancesRetriever");
       e.printStackTrace();
       System.exit(0);
     }
  }

  //================================================================================
  // METHOD: initializeApp()
  //================================================================================
private void initializeApp() {
  // get all the resourceIds in the server   
  initServer();
  realTimeDpmInterface  = new RealTimeDpmInterface(this);

  try {
    // Builds the local polling engine around the callback object created above; the path and port
    // arguments go to DpInterfaceImpl unchanged.
    dpInterfaceImpl = new DpInterfaceImpl(realTimeDpmInterface, "/temp/junk", false, 7778);
    resourceIdVector = dpmClientApplet.getResourceDefinitionList();
  } catch(RemoteException e) {
    // A RemoteException here leaves resourceIdVector null, and the new-host dialog is still
    // opened.
    e.printStackTrace();
  }

  // Prompt the user with the NewHostDialog to get started
   ActionEvent myActionEvent = new ActionEvent(newHostButton, ActionEvent.ACTION_PERFORMED,"");
   // Opens the NewHostDialog straight away, as if the New Host button had been pressed, so the
   // user starts by adding a host.
   newHostButton.dispatchEvent(myActionEvent);

 }
 // Required by the implemented listener interface.
 public void itemStateChanged(JCItemEvent e) {
 }

 //================================================================================
// METHOD: main()
//================================================================================
 public static void main(String[] args) {

    RealTimePoller rtP = new RealTimePoller();
    // Options are read before init because initServer reads rmiHost and rmiPort.
    rtP.parseOptions(args);
    rtP.init();
    rtP.start();
    rtP.repaint();
  }

  //================================================================================
  // Method to reduce a polling object expression to the trailing digits and dots
  // in front of its '*' wildcard
  //================================================================================
  private PollingObjectDefinition modifyPod(PollingObjectDefinition pod) {
    String expression;
    String pos_string = null;
    char[] array = null;
    char[] instanceArray = null;
    int i = 0;
    int j = 0;
    int total = 0;

    expression = pod.getExpression();
    // Cuts off the character before the '*' as well, normally its dot. For example,
    // "sys.table.1.2.*" has '*' at 15, so this keeps "sys.table.1.2".
    expression = expression.substring(0,expression.indexOf('*')-1);
    total = expression.length();
    array = new char[expression.length()];
    instanceArray = new char[expression.length()];

    expression.getChars(0,expression.length(),array,0);

    // Walking back through "sys.table.1.2", it collects '2', '.', '1', '.' and stops at 'e', so
    // instanceArray holds "2.1." in reverse order.
    for (i = total-1; i > (-1); i--) {
       Character x = new Character(array[i]);
       if (Character.isDigit(array[i])) {
         instanceArray[j] = array[i];
         j++;
       }
       else if ((x.equals(new Character('['))) || (x.equals(new Character(']'))))
       {
         // expression had an index appended to it but it was not a numerical value
         pos_string = "";
         // A bracket before any other non-digit means the index is not numeric, and the expression
         // becomes empty.
         break;
       }

       else if (x.equals(new Character('.'))) {
         instanceArray[j] = array[i];
         j++;
       }
       else
         break;
      }

      if (pos_string != "") {
        char array2[] = new char[j];
        int k = j-1;

        // Reverses the collected characters back into reading order, turning "2.1." into ".1.2".
        for (i = 0; i < j; i++) {
          array2[i] = instanceArray[k];
          k--;
        }
        pos_string = String.copyValueOf(array2);
      }

      // Identifier, data type, units and notify object are copied unchanged; only the expression
      // is replaced.
      PollingObjectDefinition podNew = new PollingObjectDefinition(pod.getIdentifier(),
                                                                   pod.getDataType(),
                                                                   pos_string,
                                                                   pod.getUnits(),
                                                                   pod.getNotifyObject());
      return podNew;
  }

  //================================================================================
  // Method to put the instance in place of each '*' that follows a '.' in a
  // polling object expression
  //================================================================================

  private PollingObjectDefinition modifyPod(PollingObjectDefinition pod, 
                                            String instance,
                                            String pi)
  {
    String expression;
    String pos_string;
    int length = 0;

    expression = pod.getExpression();
    StringBuffer podBuff = new StringBuffer(expression.length());

    while ( expression.indexOf('*') != -1)
    {
       length = expression.indexOf('*');
       // Only a '*' right after a dot is an instance position; a '*' elsewhere is copied together
       // with the text before it.
       if (expression.charAt(length-1) == '.')
       {
         podBuff.append(expression.substring(0,length));
         podBuff.append(instance);
         // Continues after the '*' so the loop ends once no '*' is left, and the tail is appended
         // after the loop.
         expression = expression.substring(length+1);
       }
       else
       {
         podBuff.append(expression.substring(0,length+1));
         expression = expression.substring(length+1);
       }

    }

    podBuff.append(expression);
    pos_string = new String(podBuff);

    PollingObjectDefinition podNew = new PollingObjectDefinition(pi,
                                                                 pod.getDataType(),
                                                                 pos_string,
                                                                 pod.getUnits(),
                                                                 pod.getNotifyObject());
      return podNew;
  }


  //================================================================================
  // Method to know if the key is not yet in the table
  //================================================================================
  private boolean notInTable(String key) {
    // Linear scan over all rows, comparing the key in either row form: a plain String or position
    // 1 of a JCString.
    int size = table.countItems();

    for (int i = 0; i < size; i++) {
      JCVector item = (JCVector) table.getItem(i);
      if (item != null) {
        if (item.getFirst() instanceof String) {
          if (key.equals((String)item.getFirst()))
            return false;
        }
        if (item.getFirst() instanceof JCString) {
          if (key.equals((String) ((JCString)item.getFirst()).at(1)))
          return false;
        }
      }
    }
    return true;
  }


  //================================================================================
  // METHOD: OutlinerFolderStateChange
  //================================================================================
  public void outlinerFolderStateChangeBegin(JCOutlinerEvent e) {
    Vector indices = null;

    // Fills a folder with children the first time it opens. Only a new state equal to 5 triggers
    // this, and a folder that already has children is left unchanged, so each folder is fetched
    // once.
    JCOutlinerNode node = e.getNode();
    if (node instanceof ResourceFolderNode) {
      if (e.getNewState() == 5) {
        ResourceFolderNode resourceNode = (ResourceFolderNode)node;
        if(resourceNode.getChildren() != null) return;

        // The resource id is passed as the description; a null result leaves the folder empty.
        Vector podIds = getAssocPod(resourceNode.getResourceId());

        if(podIds == null) return;
        Enumeration pods = podIds.elements();

        while (pods.hasMoreElements())
        {
          String podName = (String)pods.nextElement();
          String expression;
          try {
              PollingObjectDefinition pod = dpmClientApplet.getPollingDefinition(podName);
              expression = pod.getExpression();
              boolean hasdots = false;

              int i=0;

              // Looks for a '*' directly preceded by '.'. For example, "a.b.*" marks the
              // definition as having instances and gives it a folder, while an expression with no
              // such '*' gives a leaf that can be added directly.
              while((expression.indexOf('*',i))!=-1)
              {
                i = expression.indexOf('*',i);
                // A '*' at position 0 would make charAt(i - 1) throw, so the expressions checked
                // here are expected to start with some other character.
                if(expression.charAt(i-1)=='.')
                {
                  hasdots= true;
                  break;
                }
                i++;
              }

                if(!hasdots) {
                    PodLeafNode sn = new PodLeafNode(podName,podName);
                    resourceNode.addNode(sn);
                }
                else{
             

              PodFolderNode sn =
                    new PodFolderNode(null, 1,
                                      podName,podName);
              resourceNode.addNode(sn);
              }
          } catch(RemoteException excp) {
            excp.printStackTrace();
          }
        }

        navTree.folderChanged(node);
      }
    }
    else if (node instanceof PodFolderNode) {
      if (e.getNewState() == 5) {
        PodFolderNode podNode = (PodFolderNode)node;

        if (podNode.getChildren() != null) return;

        try {
          PollingObjectDefinition pod = dpmClientApplet.getPollingDefinition(podNode.getPodId());
          // A pod folder sits under a resource folder, which sits under the host, so the host is
          // two levels up.
          HostFolderNode hostNode = (HostFolderNode)podNode.getParent().getParent();
          // The reduced expression (the digits and dots before the wildcard) is what the instance
          // retriever receives.
          PollingObjectDefinition newPod = modifyPod(pod);

          try {
            indices = null;
            indices = instancesRetriever.getInstances(hostNode.getHostName(), hostNode.getCommunityName(), newPod.getExpression());
          } catch(RemoteException except) {
              // If the remote call fails, the folder stays empty; the children null check above
              // then lets a later expand try again.
              indices = null;
          }

          if(indices != null) {
            Enumeration ind = indices.elements();
            while(ind.hasMoreElements()) {
              String aIndex = (String)ind.nextElement();
              InstanceLeafNode instanceNode =
                  new InstanceLeafNode("Instance "+aIndex,podNode.getPodId()+"."+aIndex);
              podNode.addNode(instanceNode);
            }
            navTree.folderChanged(node);
          }
        } catch(RemoteException err) {
          err.printStackTrace();
        }
      }
    }
  }


  public void outlinerFolderStateChangeEnd(JCOutlinerEvent e) {
  }

  //================================================================================
  // METHOD: OutlinerNodeSelect
  //================================================================================
  public void outlinerNodeSelectBegin(JCOutlinerEvent e) {

    // Mirrors the selected node into addressField as a backslash-separated path. readyToPoll is
    // set true only for PodLeafNode and InstanceLeafNode, the nodes the Add handler can turn into
    // polling objects.
    if (e.getSource() == navTree){
      JCOutlinerNode selectedNode = e.getNode();
      if (selectedNode instanceof HostFolderNode){
        HostFolderNode hostNode = (HostFolderNode)selectedNode;
        addressField.setText(hostNode.getHostName());
        readyToPoll = false;
      }
      else if (selectedNode instanceof ResourceFolderNode){
        ResourceFolderNode rfn = (ResourceFolderNode)selectedNode;
        // A resource folder's parent is always a host folder in the tree built here.
        HostFolderNode hostNode = (HostFolderNode)e.getNode().getParent();
        addressField.setText(hostNode.getHostName() + "\\" + rfn.getResourceId());
        readyToPoll = false;
      }
      else if (selectedNode instanceof PodFolderNode){
        PodFolderNode pfn = (PodFolderNode)selectedNode;
        ResourceFolderNode resourceNode = (ResourceFolderNode)pfn.getParent();
        HostFolderNode hostNode = (HostFolderNode)resourceNode.getParent();
        addressField.setText(hostNode.getHostName() + "\\" + resourceNode.getResourceId() + "\\" + pfn.getPodId());
        readyToPoll = false;
      }
      else if (selectedNode instanceof PodLeafNode){
        PodLeafNode pln = (PodLeafNode)selectedNode;
        ResourceFolderNode resourceNode = (ResourceFolderNode)pln.getParent();
        HostFolderNode hostNode = (HostFolderNode)resourceNode.getParent();
        addressField.setText(hostNode.getHostName() + "\\" + resourceNode.getResourceId() + "\\" + pln.getPodId());
        readyToPoll = true;
      }
      else if (selectedNode instanceof InstanceLeafNode){
        InstanceLeafNode ilf = (InstanceLeafNode)selectedNode;
        // An instance leaf's grandparent is the resource folder; its parent is the pod folder.
        ResourceFolderNode resourceNode = (ResourceFolderNode)ilf.getParent().getParent();
        HostFolderNode hostNode = (HostFolderNode)resourceNode.getParent();
        addressField.setText(hostNode.getHostName()+"\\"+resourceNode.getResourceId()+"\\"+ilf.getPodId());
        readyToPoll = true;
      }
      else
      {
        addressField.setText(" ");
      }
    }
  }

  public void outlinerNodeSelectEnd(JCOutlinerEvent e) {
  }

  /**
   * Accepts "-host name" and "-port number". A "-help" or "-h" anywhere prints usage and exits at
   * once. An option at the end with no value throws ArrayIndexOutOfBoundsException, and a
   * non-numeric port throws NumberFormatException.
   */
  public void parseOptions(String args[]) {
        for (int counter = 0; counter < args.length; counter++) {
            boolean help = (args[counter].equals("-help") || args[counter].equals("-h"));

                 
            if (help) {
                System.out.println("Usage:");
                System.out.println("    java ibm.nways.nhm.poller.RealTimePoller [ <options> ... ]");
                System.out.println("Options:");
                System.out.println("   -host  - host where server exists");
                System.out.println("   -port  - port used to connect to server service");

                System.exit(0);
            } else if (args[counter].equals("-host")) {
                rmiHost = args[++counter];
 
            } else if (args[counter].equals("-port")) {
                // Parsing and reformatting normalizes the value. For example, "02099" is stored as
                // "2099".
                rmiPort = String.valueOf(Integer.parseInt(args[++counter]));

            }
        }
    }

     /**
      * Another way to set the server address; like parseOptions it must be called before init to
      * take effect.
      */
     public void rmiInit(String host, String port) {
        rmiHost = host;
        rmiPort = port;
    }
 
 /**
  * Gives each row's key a color swatch that matches its chart series. The first column is turned
  * into a JCString holding the color and the key, and afterwards the earlier selection is
  * restored. Rows whose key has no series, where index returns -1, get black.
  */
 public void setColor()
 {
   int[] selected;
   c.getDataView(0).getVisibleDataSeries();
   int index;
   int itemIndex;
   int size = table.countItems();
   // The selection is captured before any replaceItem calls and reapplied at the end.
   selected = table.getSelectedIndexes();
   Color symbolColor = null;

   for (int k = 0; k < size; k++)
   {
      JCVector v1 = (JCVector)table.getItem(k);

      if (v1 != null)
      {
      if (v1.getFirst() instanceof java.lang.String)
      {
        String key = (String) v1.getFirst();
        index = dataS.index(key);
        if (index != -1)
        {
          try {
            // Any failure reading the series style falls back to black, as does a series with no
            // style.
            symbolColor = c.getDataView(0).getSeries(index).getStyle().getSymbolColor();
            if (symbolColor.equals(java.awt.Color.white) )
            {
              // Symbol and line are both recolored in the chart itself, so the plot and the table
              // swatch show the same color.
              c.getDataView(0).getSeries(index).getStyle().setSymbolColor(whiteReplacement);
              c.getDataView(0).getSeries(index).getStyle().setLineColor(whiteReplacement);
              symbolColor = whiteReplacement;
            }
          }
          catch(Exception m){ symbolColor = Color.black; }
          JCString temp = new JCString();
          temp.add(symbolColor);
          temp.add((String)v1.getFirst());
          // Turns a plain String row into the JCString form; the key moves to position 1, where
          // the other handlers read it.
          v1.setElementAt(0,temp);
          table.replaceItem(v1,k);
        }

        else
        {
          JCString temp = new JCString();
          temp.add(Color.black);
          temp.add((String) v1.getFirst());
          v1.setElementAt(0,temp);
          table.replaceItem(v1,k);
        }
      }

      // Also runs right after a String row was converted above. It then finds a JCString and
      // compares colors again, so a matching color is not replaced twice.
      if (v1.getFirst() instanceof JCString)
      {
        JCString temp = (JCString) v1.getFirst();
        index = dataS.index((String) temp.at(1));

        if (index != -1)
        {
          try {
          symbolColor = c.getDataView(0).getSeries(index).getStyle().getSymbolColor();
          if (symbolColor.equals(java.awt.Color.white))
          {
            c.getDataView(0).getSeries(index).getStyle().setSymbolColor(whiteReplacement);
            c.getDataView(0).getSeries(index).getStyle().setLineColor(whiteReplacement);
            symbolColor = whiteReplacement;
          }
          }
          catch(Exception m){ symbolColor = Color.black; }

          // Replaces the row only when the color has changed, which avoids needless table updates.
          if (!((Color) temp.getFirst()).equals(symbolColor))
          {

            temp.setElementAt(0,symbolColor);
            v1.setElementAt(0,temp);
            table.replaceItem(v1,k);
          }
        }

        else
        {
          if (!((Color) temp.getFirst()).equals(Color.black))
          {
            temp.setElementAt(0,Color.black);
            v1.setElementAt(0,temp);
            table.replaceItem(v1,k);
          }
        }
      }
      }
    }
    if (selected != null)
      {
      for (int xx = 0; xx < selected.length; xx++)
      {
        itemIndex = selected[xx];
        try {
          // Reselecting an index that is no longer valid throws; the exception is ignored so the
          // other indexes are still restored.
          table.select(itemIndex);
        }
        catch (Exception e) { }
      }
     }
   return;
 }

   public void showHelp(Object panel) {
      super.showHelp(panel);
   }

   /**
    * Turns a row's stored fields into an engine registration: a definition with a notify object
    * built from the polling interval, plus one PollingObjectInstance for the host.
    */
   private void startPolling(String hostAddress,
                             String community,
                             String podName,
                             int    index,
                             int    pollingInterval) {
     Vector poInstanceVector = new Vector();

     try {
         NotifyObject notificationObj = new NotifyObject(1,pollingInterval);
         PollingObjectDefinition po;

         // A name without a dot is a plain definition id. A name with a dot came from an instance
         // node, as in "cpuUtil.3": the definition "cpuUtil" is fetched and its wildcard filled
         // with "3", and the result is named "cpuUtil.3".
         if(podName.indexOf('.') == -1) {
           po = dpmClientApplet.getPollingDefinition(podName);

         } else {
          String podStrip = podName.substring(0,podName.lastIndexOf('.'));
          String podAppend = podName.substring(podName.lastIndexOf('.')+1);

          po = dpmClientApplet.getPollingDefinition(podStrip);
          po = modifyPod(po,podAppend,podName);
         }

         // Replaces the definition's notify object, so the interval from the row is what the
         // engine uses.
         po.setNotifyObject(notificationObj);

         try {
           // An IllegalInsertException, such as when the same definition is added again on a
           // second Start, is only printed, and the instance is still added below.
           dpInterfaceImpl.addPollingObjectDefinition(po);
         } catch (IllegalInsertException e) {
           e.printStackTrace();
         }

         poInstanceVector.addElement(new PollingObjectInstance(hostAddress,
                                                               community,
                                                               podName,
                                                               index));
         dpInterfaceImpl.addPollingObjectInstances(poInstanceVector);

     } catch(RemoteException e) {
       e.printStackTrace();
     }
   }

   /**
    * Stops every polling object in pollingTable on the engine. It does not change row status or
    * the chart, and entries stay in the table.
    */
   public void stop() {
     if (pollingTable==null) return;
     // Iterate over PollingObject Table and stop polling for each one
     Enumeration POs = pollingTable.elements();

     while(POs.hasMoreElements()) {
       PollingObject PO = (PollingObject) POs.nextElement();
       stopPolling(PO.getHostName(),
                   PO.getCommunityName(),
                   PO.getPodId(),
                   PO.getIndex());
     }
   }

   /**
    * Builds a PollingObjectInstance from the same host, community, name and index that
    * startPolling used, so the engine can match and remove the instance it added.
    */
   private void stopPolling(String hostAddress,
                            String podCommunity,
                            String podName,
                            int index) {
     Vector poiv = new Vector();
     poiv.addElement(new PollingObjectInstance(hostAddress,
                                               podCommunity,
                                               podName,
                                               index));
     try {
       dpInterfaceImpl.removePollingObjectInstances(poiv);
     } catch(RemoteException e) {
       e.printStackTrace();
     }
   }

   /**
    * Only a standalone run stops all polling and shuts the engine down before the inherited close
    * handling runs.
    */
   public void windowClosing(WindowEvent e){
         // Exiting application.
       if (!runningAsApplet) {
           stop();
           disposeRTP();
           super.windowClosing(e);
       }
   }

}

//================================================================================
// END: File RealTimePoller.java
//================================================================================
