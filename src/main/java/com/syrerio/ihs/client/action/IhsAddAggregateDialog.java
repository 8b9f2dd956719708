/*
 * Shows a window listing the aggregates named in a command's parameters, so the user can add the
 * command's resources to one of them or start creating a new aggregate. The constructor reads
 * numbered aggregate name, type and ID entries from the command info, builds a two-column list
 * headed by a "create new" row, and wires the buttons, mouse and keys. OK, a double-click on the
 * list and Enter on the focused OK button all run the same steps: open the create dialog, or send
 * an add-to-aggregate action for the selected aggregate. The dialog observes the shared topology
 * settings for font, shutdown and session changes, and every closing path calls removeThisJavaApp
 * to stop observing.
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
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsNoMenuFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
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
 * Frame for the add-to-aggregate choice; it is its own observer, button listener and list item
 * listener, while the nested adapters handle window closing, double-clicks and Enter.
 */
public class IhsAddAggregateDialog extends IhsNoMenuFrame implements Observer, ActionListener, ItemListener
{

    /**
     * These strings are only the method labels passed to IhsRAS for entry and exit tracing.
     */
    private static final String            CLASS_NAME             = "IhsAddAggregateDialog";

    private static final String            RASconstructor         = CLASS_NAME+":"+
                                                                  "IhsAddAggregateDialog()";

    private static final String            RASupdate              = CLASS_NAME+":"+
                                                                  "update(o, arg)";

    private static final String            RASactionPerformed     = CLASS_NAME+":"+
                                                                   "actionPerformed(ActionEvent)";

    private static final String            RASitemChanged         = CLASS_NAME+":"+
                                                                   "itemChanged(ActionEvent)";

    private static final String            RASwindowClosing       = "RWindowAdapter:windowClosing(WindowEvent)";

    private static final String            RASmousePressed        = "RMouseAdapter:mousePressed(MouseEvent)";

    private static final String            RASkeyPressed          = "RWindowAdapter:keyPressed(KeyEvent)";

    // list of aggregates
    private JctViewContainer                       list_            = null;

    // Buttons
    private Button                         ok_              = null;

    private Button                         cancel_          = null;

    private Button                         help_            = null;

    /**
     * Aggregate nodes in display order, without the "create new" row; a node's index here is used
     * to pick its ID from resID_.
     */
    private Vector                           nodeList_        = null;

    /**
     * Aggregate resource IDs, filled in the constructor next to the names; the entry at a node's
     * nodeList_ index is sent as the aggregate ID.
     */
    private Vector                         resID_    = null;

    /**
     * Command parameters shared with the create dialog; they supply the aggregate entries, the
     * view ID and the resources to add.
     */
    private IhsCmdParameters                cmdParam_        = null;

    private boolean                         isAggregate_     = true;

    /**
     * Holds the "create new" row first and then each aggregate row in turn while the list is
     * built.
     */
    private IhsAddAggregateSymbol             field_          = null;

    private IhsAddAggregateThread             aggThread_       = null;
    
    /**
     * Shared settings object; this dialog registers as its observer, so every close path must call
     * deleteObserver.
     */
    private IhsTopologySettings            topoSettings_;
    

    /**
     * Key code compared with KeyEvent.getKeyCode; 10 is the same value as KeyEvent.VK_ENTER.
     */
    private final static int               ENTER                  = 10;

    // the width percentage of the window
    private final static int               WP_WINDOW              = 50;
    // the height percentage of the window
    private final static int               HP_WINDOW              = 60;

    // the width percentage of the name column
    private final static int         WP_FIELD               = 35;
    // the width percentage of the type column
    private final static int         WP_VALUE               = 50;

    private final static int               W_NON_DATA             = 4;

    private final static int               HC_FIELD               = 0;
    private final static int               HC_VALUE               = 1;

    private final static int               HC_TOTAL               = 2;

    private final static int               DC_VALUE               = 0;

    /**
     * IhsAddAggregateDialog constructor
     */
    public IhsAddAggregateDialog(IhsCmdParameters cmdParam)
    {
        // Tracing is checked once and reused, so methodExit is only called when methodEntry was.
        boolean  traceOn    = IhsRAS.traceOn(1, 2);
        long     traceStart = 0;

        if (traceOn)
        {
            traceStart = IhsRAS.methodEntry(RASconstructor, CLASS_NAME);
        }

        cmdParam_ = cmdParam;
        nodeList_ = new Vector(10, 10);
        resID_ = new Vector(10,10);

        // set the title for the window
        setTitle(IhsNLSText.getNLSText("AggregateList").trim());

        topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
        // Registering here means update can be called from now on, until removeThisJavaApp runs.
        topoSettings_.addObserver( this );
        
        // The "T124" property is cast to Font; the same key is read again in update when the font
        // changes.
        setFont((Font)topoSettings_.getPropertyObject("T124"));
    
        // get the scrolled list control
        list_ = new JctViewContainer(4, 2);
        // Row selection is single and spans whole rows, so getSelectedNode gives at most one
        // aggregate.
        list_.setDetailsColumnHeaderAlign(IhsClientProgrammerControls.columnHeaderAlignment());
        IhsJctUtil.setTableColors(list_);
        list_.setMultiSelect(false);
        list_.setAllDetailsRowSelect(true);
        
        // Column widths are percentages of this size: a 1000-pixel width gives 350 pixels for the
        // name column and 500 for the type column.
        Dimension preferredSize = IhsDesktop.percentageSize(WP_WINDOW, HP_WINDOW);

        Label target = new Label(IhsClientProgrammerControls.columnHeaderPadding() + IhsNLSText.getNLSText("NameColumn"));
        list_.setDetailsColumnHeader(DC_VALUE, target);
        list_.setDetailsColumnAlign(DC_VALUE, IhsClientProgrammerControls.columnAlignment());
        list_.setDetailsColumnSize(DC_VALUE, preferredSize.width*WP_FIELD/100);
       
        target = new Label(IhsClientProgrammerControls.columnHeaderPadding() + IhsNLSText.getNLSText("TypeColumn"));
        // The type column uses the literal index 1 next to DC_VALUE (0).
        list_.setDetailsColumnHeader(1, target);
        list_.setDetailsColumnAlign(1, IhsClientProgrammerControls.columnAlignment());
        list_.setDetailsColumnSize(1, preferredSize.width * WP_VALUE / 100);
        
        list_.setDetailsBorderStyle(IhsClientProgrammerControls.gridBorderStyle());
        list_.setDetailsAutoLayout(2);
        
        // The aggregate entries are read from this command info as keys suffixed with a counter
        // starting at 1.
        IhsBaseInfo command = cmdParam_.getCmdInfo();
        
        int i = 1;
        SortVector nameList_ = new SortVector(10,10);
        Vector resTypeList_ = new Vector(10,10);
        
        IhsViewCache viewCache = IhsTopologyInterface.getTopologyInterface().getViewCache();

        // The first row added to the list is the "create new" entry; it has no image and is not
        // put in nodeList_, so it has no aggregate ID.
        field_ = new IhsAddAggregateSymbol(IhsNLSText.getNLSText("CreateNewAggregate").trim(), null, false);
        
        list_.addNode(field_);
        
        // collect the aggregates in sorted order, keeping type and ID lists aligned with the names
        while(command.getString("Duixbagg.name."+i) != "-?-")
        {
          // Name, type and ID for one counter value are read together, so the three entries
          // describe the same aggregate.
          nameList_.add(command.getString("Duixbagg.name."+i));
          resTypeList_.insertElementAt(command.getString("Duixbagg.restype."+i), nameList_.getIndex());
          resID_.insertElementAt(command.getString("Duixbagg.resid."+i), nameList_.getIndex());
          i++;
        }
        
        String name;
        String resType;
        String resourceType;
       
        // Rows are added in nameList_ order, so nodeList_ index i matches name i, type i and the
        // ID at resID_ index i.
        for (i=0;i<nameList_.size();i++)
        {
            Image imageResType = null;
            name = (String) nameList_.elementAt(i);
            resType = (String) resTypeList_.elementAt(i);
            
            if ((IhsRAS.traceOn(1, 32)))
            {
                System.out.println("ResName "+ name + " ResType " + resType);
            }

            // A type the view cache knows gives its own image and description; an unknown one
            // falls back to the "ResourceTypeNull" text and the error.gif image.
            if (viewCache.getResourceType(resType) != null)
            {
            	imageResType = viewCache.getResourceType(resType).getImage();
            	resourceType = viewCache.getResourceType(resType).getDescription();
            }
            else
            {
	            resourceType = IhsNLSText.getNLSText("ResourceTypeNull").trim();
	            imageResType = viewCache.getImage("error.gif");
            }

            // The row's caption is the aggregate name; the leading space in the detail label pads
            // the type text.
            field_ = new IhsAddAggregateSymbol(name, imageResType, true);
            
            target = new Label(" " + resourceType );
            field_.setDetailAt(DC_VALUE,target);
            
            list_.addNode(field_);
            // Only aggregate rows go into nodeList_, so indexOf on the "create new" row gives -1.
            nodeList_.addElement(field_);
        }

        add("Center", list_);
        Container buttonBar = new Panel();
        
        ok_ = new Button(IhsNLSText.getNLSText("OKButton").trim());
        // OK stays disabled until itemStateChanged sees a selection.
        ok_.setEnabled(false);
        cancel_ = new Button(IhsNLSText.getNLSText("CancelButton").trim());
        help_ = new Button(IhsNLSText.getNLSText("HelpButton").trim());

        buttonBar.add(ok_);
        buttonBar.add(cancel_);
        buttonBar.add(help_);

        add("South", buttonBar);

        int currHeight = 0;
        int itemCount = 0;

        // pack computes the natural width first; that width is then kept at 400 or more, while the
        // height is fixed at 300.
        pack();
        preferredSize = getPreferredSize();

        // enforce a minimum width
        if (preferredSize.width < 400)
        {
            preferredSize.width = 400;
        }
        
        int dialogHeight = 300;
        
        Dimension  dim;
        dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window on the screen: on a 1280 by 1024 screen a 400 by 300 window goes to x
        // 440, y 362.
        setLocation((dim.width - preferredSize.width)/2, (dim.height - dialogHeight)/2);
        setSize(preferredSize.width,dialogHeight);
                
        addWindowListener(new RWindowAdapter(this));
        list_.addMouseListener(new RMouseAdapter(this));
        // Each list selection arrives in itemStateChanged and turns on the OK button.
        list_.addItemListener(this);
        addKeyListener(new RKeyAdapter(this));
        ok_.addKeyListener(new RKeyAdapter(this));
        cancel_.addKeyListener(new RKeyAdapter(this));
        help_.addKeyListener(new RKeyAdapter(this));
        // All three buttons share actionPerformed, which tells them apart by identity or by label.
        ok_.addActionListener(this);
        cancel_.addActionListener(this);
        help_.addActionListener(this);

        if(traceOn)
        {
            IhsRAS.methodExit(RASconstructor, traceStart, CLASS_NAME);
        }
        
    }

    public void actionPerformed(ActionEvent event)
    {
        boolean             traceOn = IhsRAS.traceOn(1, 2);
        long                traceStart = 0;

        if (traceOn)
        {
            traceStart = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event));
        }

        Object                 comp = event.getSource();

        // check if it is a button
        if (comp instanceof Button)
        {
        	Button button = (Button)comp;
        	
        	// A button counts as OK if it is ok_ itself or carries the same label text.
        	if ((button == ok_) || (button.getLabel().equals(ok_.getLabel())))
            {
        		JctNode node = list_.getSelectedNode();
            	
        		// With no selected row OK does nothing and the window stays open.
        		if (node != null)
		        {
	              	int index = 0;
            		
	              	int resIndex = 0;
        		
	              	// Computed before the branch; for the "create new" row it is -1 and is not
	              	// used.
	              	resIndex = nodeList_.indexOf(node);

            		// The "create new" row is recognised by its caption matching the same NLS text
            		// used to build it.
            		if (node.getCaption().equals(IhsNLSText.getNLSText("CreateNewAggregate").trim()))
            		{

            			// The create dialog gets the same command parameters, so it works on the
            			// same resources and view.
            			IhsCreateAggregateDialog cadialog = new IhsCreateAggregateDialog(cmdParam_);
        			
            			cadialog.setVisible(true);
            			removeThisJavaApp();
            		}
            			
            		else
            		{
            			IhsViewCache viewCache    = IhsTopologyInterface.getTopologyInterface().getViewCache();
            			IhsJavaApplicationManager javaManager = IhsJavaApplicationManager.getJavaAppManager();
            		
            			// Each resource of the command is looked up in the view cache by its IBM
            			// ID, and the results form the list sent with the action.
            			Vector resList = cmdParam_.getResInfoList();
            		
            			IhsResourceList selectedResources = new IhsResourceList(10,10);
            		
            			for (int i = 0 ; i < resList.size(); i++)
            			{
            				IhsResInfo resource = (IhsResInfo)resList.elementAt(i);
            				
            				IhsAResource selectedResource = viewCache.getResource(resource.getIbmID());

            				int n = i+1;

            				if ((IhsRAS.traceOn(1, 32)))
            				{
            					System.out.println("Selected resource" + n + " " + selectedResource.getName() + " " + selectedResource.getResourceId());
            				}

            				selectedResources.addElement(selectedResource);
            			}
            			
            			// The target view comes from the "viewID" entry of the same command info
            			// that held the aggregate entries.
            			String viewID = cmdParam_.getCmdInfo().getString("viewID");
            				
            			
            			if ((IhsRAS.traceOn(1, 32)))
            			{
            				System.out.println("ViewID " + viewID);
            			}
            		
            			// Picks the aggregate ID that lines up with the selected row through its
            			// nodeList_ index.
            			String aggID = (String)resID_.elementAt(resIndex);

            			IhsAAction action = (IhsAddAggregateAction) new IhsAddAggregateAction("IhsAddAggregateAction", viewID, aggID);
            			   			
            			// Local processing is switched off before sending, so the action goes
            			// through the requester with the reply object.
            			action.enableLocalProcessing(false);

            			// The reply is given this dialog, so it can refer back to it when the
            			// answer arrives.
            			IhsAggregateActionReply reply = new IhsAggregateActionReply(this);

            			IhsJAAR_Requester.send(action, reply, selectedResources);
         
            			removeThisJavaApp();
            		}
            		// Both branches end by closing the window after observation has stopped.
            		dispose();
            	}
            }

        	else if (button == cancel_ || button.getLabel().equals(cancel_.getLabel()))
        	{
        		// Cancel stops observing before the window is disposed.
        		removeThisJavaApp();
        		dispose();
        	}
        	else if (button == help_ || button.getLabel().equals(help_.getLabel()))
        	{
        		// Help opens the add-to-aggregate topic and leaves the dialog open.
        		IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.AddToAggregate);
        	}
        }

        if(traceOn)
        {
           IhsRAS.methodExit(RASactionPerformed, traceStart);
        }

    }

    public void itemStateChanged(ItemEvent event)
    {
        boolean             traceOn = IhsRAS.traceOn(1, 2);
        long                traceStart = 0;

        if (traceOn)
        {
            traceStart = IhsRAS.methodEntry(RASitemChanged, IhsRAS.toString(event));
        }

        // Only SELECTED events enable OK; a deselection does not disable it again.
        if (event.getStateChange() == ItemEvent.SELECTED)
        {
        	ok_.setEnabled(true);
        }

        if(traceOn)
        {
           IhsRAS.methodExit(RASitemChanged, traceStart);
        }

    }

    /**
     * Stops observing the topology settings.
     */
    public void removeThisJavaApp()
    {
        // Called on every close path so the settings object stops sending updates to a closed
        // window.
        topoSettings_.deleteObserver(this);
    }

    /**
     * Reacts to font changes, shutdown and session state changes.
     */
    public void update(Observable observable,
    Object arg)
    {
        boolean     traceOn = IhsRAS.traceOn(1, 2);
        long        traceStart = 0;

        if (traceOn)
        {
            traceStart = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observable), IhsRAS.toString(arg));
        }
        // Font changes restyle the buttons and the list; other settings updates are ignored.
        if (arg instanceof IhsTopologySettingsUpdate)
        {
            if( ((IhsTopologySettingsUpdate)arg).otherFontChanged() )
            {
                Font   font = (Font)topoSettings_.getPropertyObject("T124");
                ok_.setFont(font);
                cancel_.setFont(font);
                help_.setFont(font);
                list_.setFont(font);
                // The frame grows by 10 pixels in each direction after the new font is applied.
                setSize( getSize().width + 10, getSize().height + 10);   
            }
        }
        else if (arg instanceof IhsShutdownUpdate)
        {
            // On shutdown the window is disposed and then stops observing the settings.
            dispose();
            removeThisJavaApp();
        }
        else if (arg instanceof IhsSessionLostUpdate)
        {
            if ( (IhsRAS.traceOn(1, 32)))
            {
                IhsRAS.trace(RASupdate, "Received an IhsSessionLostUpdate...");
            }
            // Losing the session disables all three buttons, so nothing can be sent or opened
            // until reconnection.
            ok_.setEnabled(false);
            cancel_.setEnabled(false);
            help_.setEnabled(false);
       }
       else if (arg instanceof IhsSessionReconnectedUpdate)
       {
            if ( (IhsRAS.traceOn(1, 32)))
            {
                IhsRAS.trace(RASupdate, "Received an IhsSessionReconnectedUpdate...");
            }
            // Reconnection re-enables all three buttons, OK included, whatever the list selection
            // is.
            ok_.setEnabled(true);
            cancel_.setEnabled(true);
            help_.setEnabled(true);
       }

        if(traceOn)
        {
           IhsRAS.methodExit(RASupdate, traceStart);
        }
    }

    /**
     * RWindowAdapter: disposes the window when it is closed
     */
     static class RWindowAdapter extends WindowAdapter
    {
        /**
         * Dialog whose observer registration is removed when its window closes.
         */
        private final IhsAddAggregateDialog owner;

        RWindowAdapter(IhsAddAggregateDialog widget)
        {
            owner = widget;
        }

        /**
         * Closing from the window frame disposes the window and stops observing the settings.
         */
        public void windowClosing(WindowEvent event)
        {
            boolean    traceOn    = IhsRAS.traceOn(1, 2);
            long    traceStart = 0;

            if (traceOn)
            {
                traceStart = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(event));
            }

            ((Window) event.getSource()).dispose();
            // Observation stops after the window is disposed, the same as the shutdown path in
            // update.
            owner.removeThisJavaApp();

            if(traceOn)
            {
               IhsRAS.methodExit(RASwindowClosing, traceStart);
            }
        }

    }

    /**
     * RMouseAdapter: handles double clicks on the list
     */
    static class RMouseAdapter extends MouseAdapter
    {
        /**
         * Dialog whose list, nodes, IDs and command parameters the double-click handler reads
         * directly.
         */
        private final IhsAddAggregateDialog owner;

        RMouseAdapter(IhsAddAggregateDialog widget)
        {
            owner = widget;
        }

        public void mousePressed(MouseEvent event)
        {
            long  traceStart = 0;
            boolean  traceOn    = IhsRAS.traceOn(1, 2);

            if (traceOn)
            {
                traceStart = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event));
            }

            int mod = event.getModifiers();

            // Only a double-click of the first mouse button acts; single clicks just select
            // through the list itself.
            if (IhsAWTUtility.isButton1(event))
            {
                // A double-click runs the same steps as the OK button, but does not check whether
                // OK is enabled.
                if (event.getClickCount() == 2)
                {
                	JctNode node = owner.list_.getSelectedNode();
                	
            		if (node != null)
            		{
	              	int index = 0;
                		
	              	int resIndex = 0;

	              	// Same nodeList_ to resID_ lookup as in actionPerformed; -1 for the "create
	              	// new" row, which takes the other branch.
	              	resIndex = owner.nodeList_.indexOf(node);

            		// The "create new" row opens the create dialog instead of sending an action.
            		if (node.getCaption().equals(IhsNLSText.getNLSText("CreateNewAggregate").trim()))
            		{
            			new IhsCreateAggregateDialog(owner.cmdParam_).setVisible(true);
            			owner.removeThisJavaApp();
            		}

            		else
            		{
            			IhsViewCache viewCache    = IhsTopologyInterface.getTopologyInterface().getViewCache();
            			IhsJavaApplicationManager javaManager = IhsJavaApplicationManager.getJavaAppManager();
            		
            			Vector resList = owner.cmdParam_.getResInfoList();
            		
            			IhsResourceList selectedResources = new IhsResourceList(10,10);
            		
            			for (int i = 0 ; i < resList.size(); i++)
            			{
            				IhsResInfo resource = (IhsResInfo)resList.elementAt(i);
            				
            				IhsAResource selectedResource = viewCache.getResource(resource.getIbmID());

            				if ((IhsRAS.traceOn(1, 32)))
            				{
            					System.out.println("Selected resource " + selectedResource.getName() + " " + selectedResource.getResourceId());
            				}

            				selectedResources.addElement(selectedResource);
            			}
            			
            			String viewID = owner.cmdParam_.getCmdInfo().getString("viewID");
            			
            			if ((IhsRAS.traceOn(1, 32)))
            			{
            				System.out.println("ViewID " + viewID);
            			}
            		
            			String aggID = (String)owner.resID_.elementAt(resIndex);

            			IhsAAction action = (IhsAddAggregateAction) new IhsAddAggregateAction("IhsAddAggregateAction", viewID, aggID);
            			
            			action.enableLocalProcessing(false);

            			IhsAggregateActionReply reply = new IhsAggregateActionReply(owner);

            			IhsJAAR_Requester.send(action, reply, selectedResources);
         
            			owner.removeThisJavaApp();
            		}
            		// The dialog is disposed in both branches, but only when a row was selected.
            		owner.dispose();
            	}
                }
            }
        }
    }

    /**
     * RKeyAdapter: handles the Enter key on the buttons
     */
    static class RKeyAdapter extends KeyAdapter
    {
        /**
         * Dialog whose focused button decides what Enter does.
         */
        private final IhsAddAggregateDialog owner;

        RKeyAdapter(IhsAddAggregateDialog widget)
        {
            owner = widget;
        }

        /**
         * Only Enter is handled; every other key falls to the default branch and does nothing.
         */
        public void keyPressed(KeyEvent event)
        {
            boolean    traceOn    = IhsRAS.traceOn(1, 2);
            long    traceStart = 0;

            if (traceOn)
            {
                traceStart = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(event));
            }

            int keyCode = event.getKeyCode();

            switch(keyCode)
            {
                case ENTER:
                {
                    // Enter acts on whichever of the three buttons has focus; with focus elsewhere
                    // it does nothing.
                    Component focus = owner.getFocusOwner();
                    if(focus == owner.ok_)
                    {
                    	JctNode node = owner.list_.getSelectedNode();
                    	
                		if (node != null)
                		{
        	              	int index = 0;
                    		
        	              	int resIndex = 0;

        	              	// Same selected-row handling as the OK button and the double-click,
        	              	// with the same index lookup.
        	              	resIndex = owner.nodeList_.indexOf(node);

                    		if (node.getCaption().equals(IhsNLSText.getNLSText("CreateNewAggregate").trim()))
                    		{
                    			new IhsCreateAggregateDialog(owner.cmdParam_).setVisible(true);
                    			owner.removeThisJavaApp();
                    		}
                    			
                    		else
                    		{
                    			IhsViewCache viewCache    = IhsTopologyInterface.getTopologyInterface().getViewCache();
                    			IhsJavaApplicationManager javaManager = IhsJavaApplicationManager.getJavaAppManager();
                    		
                    			Vector resList = owner.cmdParam_.getResInfoList();
                    		
                    			IhsResourceList selectedResources = new IhsResourceList(10,10);
                    		
                    			for (int i = 0 ; i < resList.size(); i++)
                    			{
                    				IhsResInfo resource = (IhsResInfo)resList.elementAt(i);
                    				
                    				IhsAResource selectedResource = viewCache.getResource(resource.getIbmID());

                    				if ((IhsRAS.traceOn(1, 32)))
                    				{
                    					System.out.println("Selected resource " + selectedResource.getName() + " " + selectedResource.getResourceId());
                    				}

                    				selectedResources.addElement(selectedResource);
                    			}
                    			
                    			String viewID = owner.cmdParam_.getCmdInfo().getString("viewID");
                    			
                    			if ((IhsRAS.traceOn(1, 32)))
                    			{
                    				System.out.println("ViewID " + viewID);
                    			}
                    		
                    			String aggID = (String)owner.resID_.elementAt(resIndex);

                    			IhsAAction action = (IhsAddAggregateAction) new IhsAddAggregateAction("IhsAddAggregateAction", viewID, aggID);
                    			   			
                    			action.enableLocalProcessing(false);

                    			IhsAggregateActionReply reply = new IhsAggregateActionReply(owner);

                    			IhsJAAR_Requester.send(action, reply, selectedResources);
                 
                    			owner.removeThisJavaApp();
                    		}
                    		owner.dispose();
                    	}
                    }

                    else if(focus == owner.cancel_)
                    {
                        // Enter on Cancel disposes first and then removes the observer directly,
                        // like removeThisJavaApp.
                        owner.dispose();
                        owner.topoSettings_.deleteObserver(owner);
                    }
                    else if(focus == owner.help_)
                    {
                        // Enter on Help opens the same help topic as the Help button.
                        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.AddToAggregate);
                    }
                    break;
                }
                default:
                {
                    break;
                }
            }

            if(traceOn)
            {
               IhsRAS.methodExit(RASkeyPressed, traceStart);
            }
        }

    }

}
