/*
 * Shows a single-select table of monitors taken from the command parameters. When the user
 * confirms one by OK, by Enter on a focused button or by a double-click, it starts polling on the
 * topology resources named in those parameters. The constructor builds one table node per monitor
 * and keeps each node in nodeList_ at the same index as its monitor in monitorlist_, and every
 * confirm path uses that to map the selected node back to its monitor. Each confirm path builds an
 * IhsStartPollingAction from the view ID, the endpoint ID and the chosen monitor (or none), sends
 * it with the resource list through IhsJAAR_Requester, then stops observing topology settings and
 * disposes the window. As a settings observer the dialog refreshes button fonts, closes on
 * shutdown, and disables or re-enables its buttons when the session drops or returns.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsMonitorCountList;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsNoMenuFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Monitor Counts Dialog.
 */
public class IhsMonitorsDialog extends IhsNoMenuFrame implements Observer, ActionListener, ItemListener
{ 

   /**
    * Labels handed to IhsRAS.methodEntry and methodExit so that trace records name the method; the
    * last three are used by the nested adapter classes.
    */
   private final static String CLASS_NAME = "IhsMonitorsDialog";
   private final static String RASconstructor      = CLASS_NAME + ":IhsMonitorsDialog()";
   private final static String RASactionPerformed  = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private final static String RASitemChanged      = CLASS_NAME + ":itemChanged(ActionEvent)";
   private final static String RASupdate  = CLASS_NAME + ":update(o, arg)";
   private final static String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)"; 
   private final static String RASmousePressed = "RMouseAdapter:mousePressed(MouseEvent)"; 
   private final static String RASkeyPressed = "RWindowAdapter:keyPressed(KeyEvent)"; 



  /**
   * Disposes whichever window raised the closing event and removes the dialog as settings
   * observer.
   */
  static class RWindowAdapter extends WindowAdapter
   {
     /**
      * The dialog whose settings observer registration is removed when its window closes.
      */
     private final IhsMonitorsDialog dialog;

     RWindowAdapter(IhsMonitorsDialog dialog)
     {
       this.dialog = dialog;
     }

     public void windowClosing(WindowEvent evt)
     {
       // Entry and exit are traced only when IhsRAS reports tracing on at this level; the token
       // ties the exit record to its entry.
       boolean methodTracing = IhsRAS.traceOn(1, 2);
       long my_token = 0;
       if  (methodTracing)
           my_token = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(evt));

       // The constructor registers this adapter on the dialog itself, so the source here is that
       // dialog.
       Window window = (Window) evt.getSource();
       // Unregistering before dispose stops later settings notifications from reaching a closed
       // window.
       dialog.topoSettings_.deleteObserver(dialog);
       window.dispose();

       if (methodTracing)
           IhsRAS.methodExit(RASwindowClosing, my_token);
     }
   }
 /**
  * Starts polling when the table is double-clicked with button 1, using the node that is selected
  * at that moment.
  */
 static class RMouseAdapter extends MouseAdapter
   {
     private final IhsMonitorsDialog dialog;

     RMouseAdapter(IhsMonitorsDialog dialog)
     {
       this.dialog = dialog;
     }

     public void mousePressed(MouseEvent evt)
    {
       boolean methodTracing = IhsRAS.traceOn(1, 2);
       long my_token = 0;
       if  (methodTracing)
           my_token = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(evt));

      int m = evt.getModifiers();
      // check for button1 or any button that does not have modifiers
      if (IhsAWTUtility.isButton1(evt))
      {

      // Only a second click acts; a single click just lets the table change its selection. This
      // path does not consult unselectedall_, so it sends whatever node the table reports as
      // selected.
      if (evt.getClickCount() == 2)
      {
        // monlist starts empty and gets at most one monitor, because the table allows only a
        // single selection.
        IhsMonitorCountList monlist = new IhsMonitorCountList();
        JctNode selectedNode = dialog.list_.getSelectedNode();
        int tempIndex =0;
        if (selectedNode!=null){
           if (IhsRAS.traceOn(1, 32))
            {
              System.out.println("Monitor Name " + selectedNode.getCaption());
            }
           // nodeList_ holds nodes in the same order as monitorlist_ holds monitors, so a node's
           // index there is its monitor's index whatever row the table shows it in; for example,
           // the third node added maps to monitorlist_.get(2).
           tempIndex = dialog.nodeList_.indexOf(selectedNode);
           // Marking the monitor selected in the list taken from the command info lets the
           // constructor preselect it if that same list is shown again.
           dialog.monitorlist_.get(tempIndex).setSelected(true);
           monlist.add(dialog.monitorlist_.get(tempIndex));
       }
       // Each entry of the command's resource info list is resolved to a resource through the view
       // cache by its ID and added to rlist in the same order.
       IhsViewCache viewcache = IhsTopologyInterface.getTopologyInterface().getViewCache();
       Vector vinfo = (Vector) dialog.cmdParam_.getResInfoList();
       IhsResourceList rlist = new IhsResourceList(10, 10);
       IhsAResource resource = null;
       // pick up the selected object in the topology map
       int i = 0;
         for (i =0; i< vinfo.size(); i++)
         {
         resource = viewcache.getResource(((IhsResInfo) vinfo.elementAt(i)).getIbmID());
         if (IhsRAS.traceOn(1, 32))
         {
           System.out.println("Selected resource" + (i + 1) + " " + resource.getName() + " "
               + resource.getResourceId());
         }
           rlist.addElement(resource);
      }
       String s = (String) dialog.cmdParam_.getCmdInfo().getString(KEY_VIEWID);
       if (IhsRAS.traceOn(1, 32))
       {
         System.out.println("ViewID " + s);
         System.out.println("Resource Name " + rlist.getAt(0));
       }
       // we need to start this action with local processing turned off.
       String endpointID="link";
       // endpointID keeps the default "link" unless the stored endpoint value passes this
       // comparison against "-?-", in which case the stored value is used.
       if (dialog.cmdParam_.getCmdInfo().getString(KEY_ENDPOINTID)!="-?-"){
          endpointID = (String) dialog.cmdParam_.getCmdInfo().getString(KEY_ENDPOINTID);
       }
       // The action carries monlist, which holds the one chosen monitor or is empty when no node
       // was selected.
       IhsAAction action = new IhsStartPollingAction("IhsStartPollingAction",
                                                 s,endpointID,monlist);
       action.enableLocalProcessing(false);
       // pass in the action, reply and the resourceid list
       // process the request
       IhsJAAR_Requester.send(action, new IhsAggregateActionReply(dialog), rlist);
       // cleanup
       // close the listeners
       dialog.topoSettings_.deleteObserver(dialog);
       // close the dialog
       dialog.dispose();
      }
      }
       if (methodTracing)
           IhsRAS.methodExit(RASmousePressed, my_token);
     }
   }

   /**
    * Handles Enter pressed on the dialog or on any of its four buttons by doing what the focused
    * button would do on a click.
    */
   static class RKeyAdapter extends KeyAdapter
  {
  private final IhsMonitorsDialog dialog_;

  RKeyAdapter(IhsMonitorsDialog dialog_)
  {
      this.dialog_ = dialog_;
   }

   public void keyPressed(KeyEvent evt)
  {

       int k = evt.getKeyCode();
       boolean methodTracing = IhsRAS.traceOn(1, 2);
       long my_token = 0;
      if  (methodTracing)
            my_token = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(evt));

       // Only Enter is handled; its case falls through into default, which just breaks.
       switch (k)
      {

      case KeyEvent.VK_ENTER:
       // when enter was hit get which button had focus as owner
       // then call the proper routine.
       Component o = dialog_.getFocusOwner();
       // The OK branch matches actionPerformed's OK branch, including the check that Deselect All
       // has not been used since the last selection.
       if (o == dialog_.ok_)
      {
        IhsMonitorCountList monlist = new IhsMonitorCountList();
        JctNode selectedNode = dialog_.list_.getSelectedNode();
        int tempIndex =0;
        // When Deselect All was used and nothing has been selected since, monlist stays empty and
        // the action is sent with no monitor.
        if (selectedNode!=null && !dialog_.unselectedall_)
        {
           if (IhsRAS.traceOn(1, 32))
            {
              System.out.println("Monitor Name " + selectedNode.getCaption());
            }
           tempIndex = dialog_.nodeList_.indexOf(selectedNode);
           dialog_.monitorlist_.get(tempIndex).setSelected(true);
           monlist.add(dialog_.monitorlist_.get(tempIndex));
       }
       IhsViewCache viewcache = IhsTopologyInterface.getTopologyInterface().getViewCache();
       Vector vinfo = (Vector) dialog_.cmdParam_.getResInfoList();
       IhsResourceList rlist = new IhsResourceList(10, 10);
       IhsAResource resource = null;
       // pick up the selected object in the topology map
       int i = 0;
         for (i =0; i< vinfo.size(); i++)
         {
         resource = viewcache.getResource(((IhsResInfo) vinfo.elementAt(i)).getIbmID());
         if (IhsRAS.traceOn(1, 32))
         {
           System.out.println("Selected resource" + (i + 1) + " " + resource.getName() + " "
               + resource.getResourceId());
         }
           rlist.addElement(resource);
      }
       String s = (String) dialog_.cmdParam_.getCmdInfo().getString(KEY_VIEWID);
       if (IhsRAS.traceOn(1, 32))
       {
         System.out.println("ViewID " + s);
         System.out.println("Resource Name " + rlist.getAt(0));
       }
       // we need to start this action with local processing turned off.
       String endpointID="link";
       if (dialog_.cmdParam_.getCmdInfo().getString(KEY_ENDPOINTID)!="-?-"){
          endpointID = (String) dialog_.cmdParam_.getCmdInfo().getString(KEY_ENDPOINTID);
       }
       IhsAAction action = new IhsStartPollingAction("IhsStartPollingAction",
                                                 s,endpointID,monlist);
       action.enableLocalProcessing(false);
       // pass in the action, reply and the resourceid list
       // process the request
       IhsJAAR_Requester.send(action, new IhsAggregateActionReply(dialog_), rlist);
       // cleanup
       // close the listeners
       dialog_.topoSettings_.deleteObserver(dialog_);
       // close the dialog
       dialog_.dispose();
      }
      else if (o == dialog_.cancel_)
      {
       // close the listeners
       dialog_.topoSettings_.deleteObserver(dialog_);
       // close the dialog
       dialog_.dispose();
      }
      else if (o == dialog_.unselect_)
      {
        // Clears the table selection and records that it did so, so a later OK or Enter sends an
        // empty monitor list until itemStateChanged sees a new selection.
        dialog_.list_.setAllSelected(false);
        dialog_.unselectedall_ = true;
      }
      else if (o == dialog_.help_)
      {
      // Help leaves the dialog open.
      IhsClient.getEUClient().getHelp().showHelp(IhsEUCHelp.class.getName(), IhsEUCHelp.MonitorCounts);
      }
      // Enter with focus on any other component, and every other key, does nothing.
      default :
       break;
      }
      if (methodTracing)
           IhsRAS.methodExit(RASkeyPressed, my_token);
}
}

   /**
    * Constructs Monitor Counts dialog.
    */   
  public IhsMonitorsDialog(IhsCmdParameters cmdParam)
  { 
     // tracing code
     boolean methodTracing = IhsRAS.traceOn(1, 2);
     long my_token = 0;
      if  (methodTracing)
         my_token = IhsRAS.methodEntry(RASconstructor, CLASS_NAME);

    // cmdParam_ is kept for the confirm paths, which read the view ID, the endpoint ID and the
    // resource info list from it.
    this.cmdParam_ = cmdParam;
    // nodeList_ is filled in step with monitorlist_ below, and its indexes must stay aligned with
    // that list.
    nodeList_       = new Vector(10, 10);


    setTitle(IhsNLSText.getNLSText("MonitorDialog").trim());

    // get topology settings       
    topoSettings_    = (IhsTopologySettings)(IhsTopologyInterface.getTopologyInterface().getTopologySettings()); 

    // register us as a listener for the settings class       
    topoSettings_.addObserver(this);                                  

    // set the  font of the dialog     
    setFont( (Font) (topoSettings_.getPropertyObject("T124")));

    // Get the list from the command info object
    IhsBaseInfo info = cmdParam_.getCmdInfo();
    monitorlist_ = new IhsMonitorCountList(10,10);
    // The monitor list is read from the command info under KEY_MONITORLIST and held by reference
    // here, so selection flags set on it are seen by anyone else holding the same list.
    monitorlist_ =  (IhsMonitorCountList)info.getObject(KEY_MONITORLIST);

    // Create the constraints and mainpanel
    GridBagLayout gblMain = new GridBagLayout();
    //top,left,bottom,right
    Insets padding = new Insets(4,4,2,4);
    GridBagConstraints gbcMain = new GridBagConstraints();
      gbcMain.insets = padding;

    // create the main panel
    Panel mainpanel = new Panel();
    mainpanel.setLayout(gblMain);

   // Create the list for this dialog
    list_ =  new JctViewContainer(4, 2);
    list_.setDetailsColumnHeaderAlign(IhsClientProgrammerControls.columnHeaderAlignment());
    IhsJctUtil.setTableColors(list_);
    // only allow one at a time
    list_.setMultiSelect(false);
    // Sorting can reorder the displayed rows, so a selection is mapped back through nodeList_ and
    // never by row position.
    list_.setSortMode(true);
    // select whole rows
    list_.setAllDetailsRowSelect(true);


    // d is the size IhsDesktop computes from WP_WINDOW and HP_WINDOW; only its width is used, to
    // size the columns.
    Dimension d =  IhsDesktop.percentageSize( WP_WINDOW, HP_WINDOW);

    //***	Creating column headers ***//

    Label labelheader;

    labelheader= new Label(IhsClientProgrammerControls.columnHeaderPadding() + IhsNLSText.getNLSText("NameColumn"));
    list_.setDetailsColumnHeader(HC_FIELD, labelheader);
    list_.setDetailsColumnAlign(HC_FIELD,IhsClientProgrammerControls.columnAlignment());
    // The name column gets 35 percent of d.width and the arguments column 50 percent. With d.width
    // of 960 that gives 336 and 480 pixels, and the int cast drops any fraction.
    list_.setDetailsColumnSize(HC_FIELD, (int)(d.width * WP_FIELD / 100));

    labelheader = new Label(IhsClientProgrammerControls.columnHeaderPadding() + IhsNLSText.getNLSText("Arguments"));
    list_.setDetailsColumnHeader(HC_VALUE, labelheader);
    list_.setDetailsColumnAlign(HC_VALUE,IhsClientProgrammerControls.columnAlignment());
    list_.setDetailsColumnSize(HC_VALUE, (int)(d.width * WP_VALUE / 100));
    list_.setDetailsBorderStyle(IhsClientProgrammerControls.gridBorderStyle());
    list_.setDetailsAutoLayout(2);

    Label temp = new Label();
    JctNode node = null;


        // Creates one node per monitor, with the monitor name as caption and its arguments as
        // detail. Adding to list_ and nodeList_ in the same iteration keeps the index match that
        // the confirm paths rely on.
        for (int i = 0; i < monitorlist_.size(); i++)
       {

		node = new JctNode(monitorlist_.get(i).getName(), null);
		node.setDetailAt(DC_VALUE, new Label(monitorlist_.get(i).getArgs()));

		list_.addNode(node);
            nodeList_.addElement(node);
            // carry the monitor's selection over to the node and clear it on the monitor
            if (monitorlist_.get(i).isSelected() == true)
            {
              // Clearing the flag means a monitor stays marked only if the user confirms it again.
              monitorlist_.get(i).setSelected(false);
              node.setSelected(true);
            }
       } // end for loop

    // The table fills the centre panel and takes all extra space when the window grows.
    gbcMain.fill = GridBagConstraints.BOTH;
    gbcMain.weightx = 100;
    gbcMain.weighty = 100;
    gbcMain.gridx = 0;
    gbcMain.gridy = 0;
    gblMain.setConstraints(list_, gbcMain);
    mainpanel.add(list_);
    add("Center", mainpanel);

      Panel buttonpanel  = new Panel();
      ok_		= new Button(IhsNLSText.getNLSText("OKButton").trim());
      unselect_		= new Button(IhsNLSText.getNLSText("DESELECTALL").trim());
      cancel_	= new Button(IhsNLSText.getNLSText("CancelButton").trim());
      help_	= new Button(IhsNLSText.getNLSText("HelpButton").trim());

      buttonpanel.add(ok_);
     buttonpanel.add(unselect_);
      buttonpanel.add(cancel_);
      buttonpanel.add(help_);

      add("South", buttonpanel);

    int w = 0;
    int h = 0;

     // pack lays out the components so that getPreferredSize reflects them before the final size
     // is chosen.
     pack();

    // get the preferred size
    Dimension panel = getPreferredSize();

    //***	Packing the dialog ***//

    w = panel.width;
    h = panel.height;

    // Width is raised to at least 500, while height is set to 400 whatever the preferred height
    // was, because only the width assignment is under the if. A preferred size of 420 by 300 gives
    // 500 by 400.
    if (w < 500)
      w = 500;
      h = 400;

    Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();

    // Centres the window: on a 1920 by 1080 screen a 500 by 400 window lands at 710, 340.
    setLocation(( screenSize.width - w)/ 2, (screenSize.height - h) / 2);
    setSize(w,  h);

    // Create adapters and register them
       addWindowListener(new RWindowAdapter(this));
       // Double-clicks and selection changes on the table reach the dialog. Enter handling is
       // attached to the frame and to each button, each with its own adapter instance.
       list_.addMouseListener(new RMouseAdapter(this));
       list_.addItemListener(this);
       addKeyListener(new RKeyAdapter(this));
       ok_.addKeyListener(new RKeyAdapter(this));
       cancel_.addKeyListener(new RKeyAdapter(this));
       help_.addKeyListener(new RKeyAdapter(this));
       unselect_.addKeyListener(new RKeyAdapter(this));
      // Clicks on all four buttons go to actionPerformed.
      ok_.addActionListener(this);
      cancel_.addActionListener(this);
      help_.addActionListener(this);
      unselect_.addActionListener(this);
        if (methodTracing)
           IhsRAS.methodExit(RASconstructor, my_token,  CLASS_NAME);

  } // end constructor


   /**
    * Handles events when user clicks on any of the buttons.
    *
    * @param     evt
    *                Passes in the event which contains the
    *                button that generated the event.
    */ 
   public void actionPerformed(ActionEvent evt)
   { 

       boolean methodTracing = IhsRAS.traceOn(1, 2);
       long my_token = 0;
      if  (methodTracing)
         my_token = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(evt));

      Object source = evt.getSource();

      // Only Button sources are handled; any other source is ignored.
      if ( source instanceof Button)
      {
        Button button = (Button) source;
        IhsMonitorCountList monlist = new IhsMonitorCountList();
       // Buttons are matched by identity or by equal label text, so a button carrying the same
       // label as OK acts as OK.
       if ((button == ok_) ||  button.getLabel().equals(ok_.getLabel()))
       {

        JctNode selectedNode = list_.getSelectedNode();
        int tempIndex =0;
        // Skips the monitor when Deselect All was used and no item has been selected since,
        // leaving monlist empty.
        if (selectedNode!=null && !unselectedall_)
        {
           if (IhsRAS.traceOn(1, 32))
            {
              System.out.println("Monitor Name " + selectedNode.getCaption());
            }
           tempIndex = nodeList_.indexOf(selectedNode);
           monitorlist_.get(tempIndex).setSelected(true);
           monlist.add(monitorlist_.get(tempIndex));
           if (IhsRAS.traceOn(1, 32))
            {
              System.out.println("select monitor " + monlist.get(0).getName());
            }
        }
       // rlist follows the order of the command's resource info list and is empty when that list
       // has no entries.
       IhsViewCache viewcache = IhsTopologyInterface.getTopologyInterface().getViewCache();
       Vector vinfo = (Vector) cmdParam_.getResInfoList();
       IhsResourceList rlist = new IhsResourceList(10, 10);
       IhsAResource resource = null;
       // pick up the selected object in the topology map
       int i = 0;
         for (i =0; i< vinfo.size(); i++)
         {
         resource = viewcache.getResource(((IhsResInfo) vinfo.elementAt(i)).getIbmID());
         if (IhsRAS.traceOn(1, 32))
         {
           System.out.println("Selected resource" + (i + 1) + " " + resource.getName() + " "
               + resource.getResourceId());
         }
           rlist.addElement(resource);
      }
       String s = (String) cmdParam_.getCmdInfo().getString(KEY_VIEWID);
       if (IhsRAS.traceOn(1, 32))
       {
         System.out.println("ViewID " + s);
         System.out.println("Resource Name " + rlist.getAt(0));
       }

       // we need to start this action with local processing turned off.
       String endpointID="link";
       if (cmdParam_.getCmdInfo().getString(KEY_ENDPOINTID)!="-?-"){
          endpointID = (String) cmdParam_.getCmdInfo().getString(KEY_ENDPOINTID);
       }
       // The reply object is given this dialog even though the dialog is disposed right after the
       // request is sent.
       IhsAAction action = new IhsStartPollingAction("IhsStartPollingAction",
                                                 s,endpointID,monlist);
       action.enableLocalProcessing(false);
       // pass in the action, reply and the resourceid list
       // process the request
       IhsJAAR_Requester.send(action, new IhsAggregateActionReply(this), rlist);
       // cleanup
       // close the listeners
       topoSettings_.deleteObserver(this);
       // close the dialog
       dispose();
       }
       else if ((button == cancel_) ||   button.getLabel().equals(cancel_.getLabel()))
       {
       // close the listeners
       topoSettings_.deleteObserver(this);
       // close the dialog
       dispose();
       }
       else if ((button == unselect_) ||   button.getLabel().equals(unselect_.getLabel()))
       {
        // Deselect All keeps the dialog open so that another monitor can be picked.
        list_.setAllSelected(false);
        unselectedall_ = true;

       }
       else if ((button == help_) ||   button.getLabel().equals(help_.getLabel()))
       {
        IhsClient.getEUClient().getHelp().showHelp(IhsEUCHelp.class.getName(), IhsEUCHelp.MonitorCounts);
       }
         } // end check single selection
        if (methodTracing)
           IhsRAS.methodExit(RASactionPerformed, my_token);
   }     // end actionPerformed()
/**
    * Handles item selection changes in the list.
    *
    * @param     e
    *                Passes in the item event.
    */
  public void itemStateChanged(ItemEvent e)
{
     boolean methodTracing = IhsRAS.traceOn(1, 2);
       long my_token = 0;
      if  (methodTracing)
         my_token = IhsRAS.methodEntry(RASitemChanged, IhsRAS.toString(e));

      // Only a new selection clears the flag, so OK and Enter then send the selected monitor
      // again; deselection events leave it set.
      if (e.getStateChange()== ItemEvent.SELECTED)
      {
        unselectedall_ = false;
      }
      if (methodTracing)
         IhsRAS.methodExit(RASitemChanged, my_token);
}
   /**
    * Handles updates from topology settings.
    *
    * @param     o
    *                Passes in the observable object
    * @param     arg
    *                The settings update class
    */   
  public void update(Observable o, Object arg) 
   {
     boolean methodTracing = IhsRAS.traceOn(1, 2);
       long my_token = 0;
      if  (methodTracing)
         my_token = IhsRAS.methodEntry(RASupdate,
            IhsRAS.toString(o),
             IhsRAS.toString(arg));
    // A font change touches only the four buttons. The window grows by 10 pixels each way and is
    // repainted, so each such update makes it a little larger.
    if (arg instanceof IhsTopologySettingsUpdate) 
    {
      if (((IhsTopologySettingsUpdate) arg).otherFontChanged()) 
      {
        Font f = (Font)(topoSettings_.getPropertyObject("T124")); 
		ok_.setFont(f);                 
		unselect_.setFont(f);                 
		cancel_.setFont(f);                 
		help_.setFont(f);                 
         Dimension sz = getSize();
          setSize(sz.width + 10, sz.height + 10);
        repaint();
       }// endif font changed     
      }
    
       else if (arg instanceof IhsShutdownUpdate) 
      {
         // Shutdown closes the dialog without sending anything.
         dispose();
      }
	else if (arg instanceof IhsSessionLostUpdate)
   	{
       	// Trace output for session changes only; the button state change below does not depend on
       	// tracing.
       	if (IhsRAS.traceOn(1, 32))
       	{
         	IhsRAS.trace(RASupdate, "Received an IhsSessionLostUpdate...");
       	}
        // If the SessionLost then disable all the commands
	ok_.setEnabled(false);
    cancel_.setEnabled(false);
    unselect_.setEnabled(false);
    help_.setEnabled(false);

   	}
   	else if (arg instanceof IhsSessionReconnectedUpdate)
       	{
       	if (IhsRAS.traceOn(1, 32))
       	{
         	IhsRAS.trace(RASupdate, "Received an IhsSessionReconnectedUpdate...");
       	}                                 
       	// if the Session went back then enable all the commands
       	
	ok_.setEnabled(true);
	unselect_.setEnabled(true);
	cancel_.setEnabled(true);
	help_.setEnabled(true);


       	} // End of IhsSessionReconnectedUpdate else if
   }   


   /** 
     Instance data for the monitor count dialog.
   */
  private JctViewContainer list_; 
  /**
   * The four buttons are compared by identity in RKeyAdapter and actionPerformed, and update
   * enables or disables them together.
   */
  private java.awt.Button ok_ = null;
  private java.awt.Button cancel_ = null;
  private java.awt.Button help_ = null;
  // We also need to add a second button which will help us to unselected
  // already selected monitors, when they are not needed to re-run the action
  //"deselect all"
  private java.awt.Button unselect_ = null;
  /**
   * Observed from construction until a confirm, a cancel or a window close removes the observer;
   * it also supplies the T124 font.
   */
  private IhsTopologySettings topoSettings_;                               
  private IhsCmdParameters cmdParam_;
  /**
   * Monitors in the order first read; element i matches element i of nodeList_.
   */
  private IhsMonitorCountList monitorlist_ = null;
  private Vector nodeList_ = null;
  /**
   * True after Deselect All until the next item selection; while it is true, OK and Enter send no
   * monitor.
   */
  private boolean unselectedall_ = false;

  private static final int ENTER= 10;
  /**
   * Keys into the command info object for the view ID, the endpoint ID and the monitor list.
   */
  private static final String KEY_VIEWID = "viewID";
  private static final String KEY_ENDPOINTID = "endpointId";
  private static final String KEY_MONITORLIST = "monCountList";

   /** 
      Constants for the main panel
   */            
  private static final int WP_WINDOW = 50;
  /**
   * WP_WINDOW and HP_WINDOW are the percentages passed to IhsDesktop.percentageSize; WP_FIELD and
   * WP_VALUE are column widths given as percentages of the resulting width.
   */
  private static final int HP_WINDOW = 60;
  private static final int WP_FIELD = 35;
  private static final int WP_VALUE = 50;
  private static final int W_NON_DATA = 4;

   /** 
      Constants for the list columns.
   */            
  private static final int HC_FIELD = 0;     // 1st field
  private static final int HC_VALUE = 1;     // 2nd field
  private static final int HC_TOTAL = 2;     // number of fields

  // Name Column
  private static final int DC_VALUE = 0;

 
}
