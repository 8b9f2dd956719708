/*
 * Builds a diagnostic window that reports on the running client's internal state, written line by
 * line either to standard output or to the message console. The constructor lays out checkboxes
 * and buttons in titled group boxes, and only the buttons are registered with actionPerformed. The
 * Spy button and appCode both run spyActions, which polls every checkbox in a fixed order and
 * prints one section for each checked box. The other buttons act on one subsystem and print a
 * single forced report line. All output passes through showLine, whose target is chosen by
 * toStdout_, and lineShown_ tracks whether any line has been printed in the current report.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsLaunchNetView;
import com.syrerio.ihs.client.tinterface.IhsSchemeResults;
import com.syrerio.ihs.client.tinterface.IhsStatusScheme;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAWeightedObjectList;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsStringUtil;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.client.view.IhsViewStack;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsPerformance;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.ras.IhsTracker;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Displays observerable class information and requests for memory utilization.
 */
public class IhsSpy extends IhsJavaApplicationAdapter
   implements ActionListener
    {
    private static final String       COPYRIGHT  = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

    private static final String CLASS_NAME="IhsSpy";
    /**
     * Printed by addSeparator at the start of each full report and before each single-subsystem
     * button report, so that batches of output can be told apart.
     */
    private static final String   SEP = ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> IhsSpy <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<";

	/**
	 * These labels serve both as checkbox captions and as the names printed by spyObservable, so
	 * renaming one changes both the window and the report text.
	 */
	private static final String   OBS_C     = "IhsClient";
	private static final String   OBS_CS    = "Client Settings";
	private static final String   OBS_T     = "Topo Interface";
	private static final String   OBS_TS    = "Topo Settings";
	private static final String   OBS_VML   = "View Models";	
	private static final String   OBS_JAM   = "Java App Mgr";
	private static final String   OBS_3270  = "NMC 3270 Consoles";
		
	/**
	 * "NMC 3270 Consoles" is the longest label at 17 characters, so WIDTH_OBS is 21. spyObservable
	 * pads each name with dots to this width so that the observer counts line up in a column, for
	 * example "IhsClient" followed by 12 dots.
	 */
	private static final int WIDTH_OBS      = OBS_3270.length() + 4;


	// Internal GUI Components

	private Frame  frame_  = new Frame(IhsProduct.getTitle("Spy",2));
    
    /**
     * The two reset buttons have the same caption, so actionPerformed tells them apart only by
     * object identity. This one resets RAS instrumentation, and pbUreset_ calls IhsIC.reset().
     */
    private IhsTabButton pbRreset_    = new IhsTabButton("Reset");
    private IhsTabButton pbUreset_    = new IhsTabButton("Reset");
    /**
     * Each press sets the RAS dump limit to twice its current value. For example 100 becomes 200
     * and then 400, with no cap applied in this class.
     */
    private IhsTabButton pbRdump_     = new IhsTabButton("Dump limit * 2");
    private IhsTabButton pbRperf_     = new IhsTabButton("Perf stats");
    private IhsTabButton pbRact_      = new IhsTabButton("Activate");
    private IhsTabButton pbRdeact_    = new IhsTabButton("Deactivate");
    private IhsTabButton pbGC_        = new IhsTabButton("Run GC Now!");
    private IhsTabButton pbSpy_       = new IhsTabButton("Spy now!");
    private IhsTabButton pbClear_     = new IhsTabButton("Clear log");
    private IhsTabButton pbClose_     = new IhsTabButton("Close");

    /**
     * cbRAS_ and cbUC_ decide whether the RAS and Use Counters lines appear in a full report. The
     * related buttons pass force=true and print those lines whatever these boxes show.
     */
    private Checkbox  cbRAS_        = new Checkbox("RAS",                  null, false);
    private Checkbox  cbUC_         = new Checkbox("Use Counters",         null, false);    
    private Checkbox  cbCcopyright_ = new Checkbox("Copyright",            null, false);
    /**
     * This is the only checkbox that starts checked. Its state is copied into toStdout_ only when
     * a button is pressed, not when the box is toggled.
     */
    private Checkbox  cbCstdout_    = new Checkbox("Spy to STDOUT",        null, true);
    private Checkbox  cbJTM_        = new Checkbox("Total memory",         null, false);
    private Checkbox  cbJFM_        = new Checkbox("Free memory",          null, false);
    private Checkbox  cbObsC_       = new Checkbox(OBS_C.trim(),           null, false);
    private Checkbox  cbObsCS_      = new Checkbox(OBS_CS.trim(),          null, false);
    private Checkbox  cbObsT_       = new Checkbox(OBS_T.trim(),           null, false);
    private Checkbox  cbObsTS_      = new Checkbox(OBS_TS.trim(),          null, false);
    private Checkbox  cbObsVML_     = new Checkbox(OBS_VML.trim(),         null, false);
    private Checkbox  cbObsJAM_     = new Checkbox(OBS_JAM.trim(),         null, false);
    private Checkbox  cbObs3270_    = new Checkbox(OBS_3270.trim(),        null, false);
    /**
     * The checkboxes from here down select the scheme lists, the view structures and the view
     * cache sections that spyActions prints.
     */
    private Checkbox  cbSpyBS_      = new Checkbox("Status",               null, false);
    private Checkbox  cbSpyUS_      = new Checkbox("Flags",                null, false);
    private Checkbox  cbSpyRT_      = new Checkbox("Resource Types",       null, false);
    private Checkbox  cbSpyCS_      = new Checkbox("Colors Scheme",        null, false);    
    private Checkbox  cbSpyML_      = new Checkbox("Modes",                null, false);
    private Checkbox  cbSpySS_      = new Checkbox("Status Scheme",        null, false);
    private Checkbox  cbSpySM_      = new Checkbox("Status Mapping",       null, false);
    private Checkbox  cbSpySiS_     = new Checkbox("Status in Scheme",     null, false);
    private Checkbox  cbSpyVwO_     = new Checkbox("Open Views",           null, false);
    private Checkbox  cbSpyVwD_     = new Checkbox("View Descendants",     null, false);
    private Checkbox  cbSpyVChA_    = new Checkbox("View Cache (min)",     null, false);
    private Checkbox  cbSpyVChD_    = new Checkbox("View Cache (max)",     null, false);

	/**
	 * spyJavaTotalMemory and spyJavaFreeMemory pass each new runtime reading to use() and then
	 * print the tracker's toString.
	 */
	private IhsTracker memTotal = new IhsTracker("Total VM memory");
	private IhsTracker memFree  = new IhsTracker("Free VM memory");
	
	/**
	 * Cached once, and queried each time a memory line is printed.
	 */
	private Runtime   runtime_   = Runtime.getRuntime();
	/**
	 * Written only in actionPerformed and starting out false. As a result, the first report run by
	 * appCode before any button press goes to the message console even though "Spy to STDOUT" is
	 * checked.
	 */
	private boolean   toStdout_  = false;
    /**
     * showLine sets this to true, and spyActions clears it right after printing its separator.
     * conditionalBlankLine therefore adds a spacer only when an earlier section of the same report
     * has already printed something.
     */
    private boolean   lineShown_ = false;


    /**
     * Builds the spy window.
     */
    public IhsSpy()
        {
        // 2 column grid
        int                  halfLength  = 2;

        Container            cp0  = null;
        // This GridBag panel fills the frame's centre and holds the seven group boxes stacked
        // vertically.
        Container            pnl0 = new Panel();
        Panel                pnl1;
        
        
        // Inner panel with a border layout
        frame_.setLayout(new BorderLayout());
        
        pnl0.setLayout(new GridBagLayout());
        frame_.add(pnl0, BorderLayout.CENTER);
        
        // GridBag constraints
        GridBagConstraints gbc    = new GridBagConstraints();
        // A fixed gridx of 0 with a RELATIVE gridy puts each group box below the previous one in a
        // single column. Weights of 1 with BOTH fill share extra space when the frame is resized.
        gbc.anchor                = GridBagConstraints.NORTH;
        gbc.fill                  = GridBagConstraints.BOTH;
        gbc.gridx                 = 0;
        gbc.gridy                 = GridBagConstraints.RELATIVE;
        gbc.weightx               = 1;
        gbc.weighty               = 1;
        gbc.gridwidth             = GridBagConstraints.RELATIVE;
        gbc.gridheight            = 1;
      
        // Mission Control
        pnl1 = new JctGroupBox("Mission Control");
        // A row count of 0 lets GridLayout add as many two-column rows as needed. For example, the
        // seven observable checkboxes fill four rows, and the last row has one empty cell.
        pnl1.setLayout(new GridLayout(0, halfLength));
        // The overload is picked by static type. Checkboxes are only added, while buttons are also
        // enabled and given this object as their action listener.
        addToPanel(pnl1, cbCstdout_);
        addToPanel(pnl1, cbCcopyright_);
        addToPanel(pnl1, pbClear_);
        pnl0.add(pnl1, gbc);
        
        // Observerable Objects
        pnl1 = new JctGroupBox("Observable Objects");
        pnl1.setLayout(new GridLayout(0, halfLength));
        addToPanel(pnl1, cbObsC_);
        addToPanel(pnl1, cbObsCS_);
        addToPanel(pnl1, cbObsT_);
        addToPanel(pnl1, cbObsTS_);
        addToPanel(pnl1, cbObsJAM_);
        addToPanel(pnl1, cbObs3270_);
        addToPanel(pnl1, cbObsVML_);
        pnl0.add(pnl1, gbc);
        
        // Runtime data structures
        pnl1 = new JctGroupBox("Runtime Data Structures");
        pnl1.setLayout(new GridLayout(0, halfLength));
        addToPanel(pnl1, cbSpyVwO_);
        addToPanel(pnl1, cbSpyVwD_);
        addToPanel(pnl1, cbSpyVChA_);
        addToPanel(pnl1, cbSpyVChD_);
        pnl0.add(pnl1, gbc);
        
        // Runtime Instrumentation
        pnl1 = new JctGroupBox("Runtime Instrumentation");
        pnl1.setLayout(new GridLayout(0, halfLength));
        // The toggle and its reset button share a row, so each row pairs a switch with its reset
        // action.
        addToPanel(pnl1, cbRAS_);        
        addToPanel(pnl1, pbRreset_);
        addToPanel(pnl1, cbUC_);
        addToPanel(pnl1, pbUreset_);
        pnl0.add(pnl1, gbc);
        
        // Factory Default Schemes
        pnl1 = new JctGroupBox("Factory Default Scheme Definitions");
        pnl1.setLayout(new GridLayout(0, halfLength));
        addToPanel(pnl1, cbSpyBS_);
        addToPanel(pnl1, cbSpyUS_);
        addToPanel(pnl1, cbSpySM_);
        addToPanel(pnl1, cbSpySS_);
        addToPanel(pnl1, cbSpyCS_);
        addToPanel(pnl1, cbSpyRT_);        
        addToPanel(pnl1, cbSpyML_);
        addToPanel(pnl1, cbSpySiS_);
        pnl0.add(pnl1, gbc);

        // Java Computations
        pnl1 = new JctGroupBox("Java Missions");
        pnl1.setLayout(new GridLayout(0, halfLength));
        addToPanel(pnl1, cbJTM_);
        addToPanel(pnl1, cbJFM_);
        addToPanel(pnl1, pbGC_);
        pnl0.add(pnl1, gbc);

        // RAS Missions
        pnl1 = new JctGroupBox("RAS Missions");
        pnl1.setLayout(new GridLayout(0, halfLength));
        addToPanel(pnl1, pbRact_);
        addToPanel(pnl1, pbRdeact_);
        addToPanel(pnl1, pbRdump_);       
        addToPanel(pnl1, pbRperf_);        
        pnl0.add(pnl1, gbc);
        // Kept so that the south action bar can take on the same background as the group boxes.
        Panel pnlRas = pnl1;

        // Action bar, colored like the group boxes
        pnl1 = new Panel();
        frame_.add(pnl1, BorderLayout.SOUTH);
        // A plain Panel does not pick up the group box colouring by itself, so the background is
        // copied from the RAS box.
        pnl1.setBackground(pnlRas.getBackground());
        addToPanel(pnl1, pbSpy_);
        addToPanel(pnl1, pbClose_);
        
        // Show GUI
        frame_.setResizable(true);
        // Sizes the frame to its preferred layout without showing it; appCode makes it visible.
        frame_.pack();
        } // End: Constructor


    //---------------------------------------------------------------
    // GUI callbacks
    //---------------------------------------------------------------   
   
    /**
     * Action handler for this object's GUI components
     */
    public final void actionPerformed(ActionEvent e)
        {
        // Only IhsTabButton sources are handled. Checkboxes never reach here because addToPanel
        // registers no listener on them.
        Object o = e.getSource();

        if (o instanceof IhsTabButton)
            {
            IhsTabButton pbSource = (IhsTabButton)o;
            // Refreshed before any output so that every button press follows the current "Spy to
            // STDOUT" setting.
            toStdout_ = cbCstdout_.getState() ? true : false;

            // The full report prints its own separator, so this returns early instead of dropping
            // into the single-action branches below.
            if (pbSource == pbSpy_)
                {
                spyActions();
                return;
                }
            
            // Identity comparison is required here because pbRreset_ and pbUreset_ carry the same
            // "Reset" caption.
            if (pbSource == pbRreset_)
                {
                IhsRAS.resetInstrumentation();
                addSeparator();
                // force=true prints the instrumentation summary even when the RAS checkbox is
                // clear, so the reset can be confirmed.
                spyRasInstrumentation(true);
                }
            
            else if (pbSource == pbUreset_)
                {
                IhsIC.reset();
                addSeparator();
                spyUseCounters(true);
                }

            else if (pbSource == pbRdump_)
                {
                // Reads the current limit and doubles it; the following info line shows the new
                // state.
                IhsRAS.setDumpLimit(IhsRAS.getDumpLimit() * 2);
                addSeparator();
                spyRasInfo(true);
                }
            
            else if (pbSource == pbRperf_)
                {
                // The statistics are printed by IhsPerformance itself, not through showLine, so no
                // separator is added and toStdout_ has no effect on them.
                IhsPerformance.printStatistics();
                }
                
            else if (pbSource == pbRact_)
                {
                IhsRAS.setInstrumentationActive(true);
                addSeparator();
                spyRasInfo(true);
                }
            
            else if (pbSource == pbRdeact_)
                {
                IhsRAS.setInstrumentationActive(false);
                addSeparator();
                spyRasInfo(true);
                }
            
            else if (pbSource == pbGC_)
                {
                // Takes two free-memory readings around System.gc(). Since gc() is only a request,
                // the "After GC" figure can match the "Before GC" one.
                addSeparator();
                spyJavaFreeMemory("  <--- Before GC");
                System.gc();
                spyJavaFreeMemory("  <-- After GC");
                }

            else if (pbSource == pbClear_)
                // Clear MC log
                {
                // Clears the shared command response area; output already written to standard
                // output is untouched.
                IhsCommandResponseArea.getCommandResponseArea().clearAction();
                }
                
            else if (pbSource == pbClose_)
                {
                // Hands control back through the adapter's appCodeComplete; this branch does not
                // hide frame_ itself.
                appCodeComplete();
                }
            } 
        } // end actionPerformed


    //---------------------------------------------------------------    
    // Private methods
    //--------------------------------------------------------------- 

    private final void addSeparator()
        {
        // Because it goes through showLine, the separator also sets lineShown_, which is why
        // spyActions clears the flag right afterwards.
        showLine(SEP);
        } // End: addSeparator

        
    /**
     * Adds a push button to a specified panel.
     *
     * @param pnl  Panel to receive the push button
     * @param pb   A push button
     */
    private final void addToPanel(Panel pnl, Button pb)
        {
        // Enabling the button and registering this object as its listener is the only route by
        // which a button press reaches actionPerformed.
        pnl.add(pb);
        pb.setEnabled(true);
        pb.addActionListener(this);
        } // End: addToPanel
        
    
    /**
     * Adds a checkbox to a specified panel.
     *
     * @param pnl  Panel to receive the checkbox
     * @param cb   A checkbox
     */
    private final void addToPanel(Panel pnl, Checkbox cb)
        {
        // Checkboxes get no listener; their state is read only when a report runs.
        pnl.add(cb);
        } // End: addToPanel
        
    
    /**
     * Displays this form
     * @see IhsJavaApplicationAdapter
     */  
    public final Object appCode()
        {
        // Shows the window, prints an initial report using the default checkbox states, and
        // returns the frame as the application's result.
        frame_.setVisible(true);
        spyActions();
        return frame_;
        } // End: appCode


    /**
     * Displays a blank line 
     */
    private final void conditionalBlankLine()
        {
        // For example, when Open Views is the first checked section after the separator, nothing
        // has been printed yet and no blank line is added.
        if (lineShown_)
            {
            showLine("");
            }
        
        } // End: conditionalBlankLine
    
    
    /**
     * Returns a representation of the specified hashCode() 
     * @param o        Object to interogate
     * @return         A string representing the object's reference.
     */
    private final String objectID(Object o)
        {
        // Formats the hash code in hex and pads it to six digits with '0', which gives labels like
        // "0x" plus the digits. Objects that override hashCode print their own value, so matching
        // IDs do not prove that two references are the same object.
        String id = Integer.toHexString(o.hashCode());
        id = "0x" + IhsStringUtil.pad(id, 6, '0', 2);
        return id;
        } // End: objectID


    /**
     * Returns a string representation of the received string, padded to at least the specified length
     * @param s         String to evaluate
     * @param len       Minimum length of the resulting string
     * @param ch        Character to pad if necessary
     */
    private final String padString(String s, int len, char ch)
        {
        // Only lengthens the string; a string already at or over len is returned unchanged. For
        // example, "Topo Settings" (13 characters) with len 21 gets 8 dots.
        StringBuffer sb = new StringBuffer(len);
        
        sb.append(s);
        while (sb.length() < len)
            {
            sb.append(ch);
            }
        
        return sb.toString();
        } // End: padString
    
    
    /**
     * Displays a line on STDOUT or on the message console
     * @param s       Line to display
     */
    private final void showLine(String s)
        {
        // The target is fixed by toStdout_ as of the last button press. lineShown_ is set on both
        // paths, so spacing logic works the same on either target.
        if (toStdout_)
            {
            System.out.println(s);
            }
        else
            {
            IhsMessageBox.toConsole(s);
            }
        
        lineShown_ = true;
        }
    
    
    /**
     * Performs the service requested
     */
    private final void spyActions()
        {
        // The separator is printed first and the flag is cleared afterwards, so that the separator
        // itself does not count as a section line.
        addSeparator();
        lineShown_ = false;

        // force=false, so each of these three lines appears only if its checkbox is checked.
        spyRasInstrumentation(false);
        spyRasInfo(false);
        spyUseCounters(false);
        
        // Copyright?
        if (cbCcopyright_.getState())
            {
            showLine("Code Copyright: " + COPYRIGHT);
            }
        
        // JTM
        if (cbJTM_.getState())
            {
            spyJavaTotalMemory("");
            }

        // JFM
        if (cbJFM_.getState())
            {
            spyJavaFreeMemory("");
            }
            
        // IhsClient
        if (cbObsC_.getState())
            {
            // Each observable section prints one padded line holding the singleton's current
            // observer count.
            spyObservable(IhsClient.getEUClient().countObservers(), OBS_C);
            }
        
        // Client settings          
        if (cbObsCS_.getState())
            {
           spyObservable(IhsClient.getEUClient().getSettings().countObservers(), OBS_CS);
            }

        // Topo Interface
        if (cbObsT_.getState())
            {
            spyObservable(IhsTopologyInterface.getTopologyInterface().countObservers(), OBS_T);
            }
        
        // Topo Interface settings          
        if (cbObsTS_.getState())
            {
            spyObservable(IhsTopologyInterface.getTopologyInterface().getTopologySettings().countObservers(), OBS_TS);
            }

        // View model list
        if (cbObsVML_.getState())
            {
            // Prints one line per cached view model, named by its view ID. Names longer than
            // WIDTH_OBS are printed without dots.
            IhsViewModelList vml = IhsViewCache.getViewCache().getViewModelList();
            int limit = vml.size();
            IhsViewModel     vm;
            
            for (int i=0; i < limit; i++)
                {
                vm = (IhsViewModel)(vml.getAt(i));                
                spyObservable(vm.countObservers(), "ViewModel(" + vm.getViewId() + ")");
                }
            }
        
        // Java Application Manager
        if (cbObsJAM_.getState())
            {
            spyObservable(IhsJavaApplicationManager.getJavaAppManager().countObservers(),
                          OBS_JAM);
            }
        
        // Status Scheme
        if (cbSpyBS_.getState())
            {
            spyWeightedObjectList("Status",     IhsViewCache.getViewCache().getBaseStatusList());           
            }

        // User Status List
        if (cbSpyUS_.getState())
            {
            spyWeightedObjectList("Flags",     IhsViewCache.getViewCache().getUserStatusList());           
            }

        // Resource Type
        if (cbSpyRT_.getState())
            {
            spyVector("Resource Types", IhsViewCache.getViewCache().getResourceTypeList());          
            }

        // Status Mapping
        if (cbSpySM_.getState())
            {
            spyVector("Status Mapping", IhsSchemeResults.getCurrent().getStatusMappingList());
            }

        // Status Scheme List
        if (cbSpySS_.getState())
            {
            spyWeightedObjectList("Status Scheme",     IhsSchemeResults.getCurrent().getStatusSchemeList());
            }

        // Color Scheme List
        if (cbSpyCS_.getState())
            {
            spyWeightedObjectList("Color Scheme",     IhsSchemeResults.getCurrent().getColorSchemeList());
            }

        // Mode List
        if (cbSpyML_.getState())
            {
            spyVector("Modes", IhsSchemeResults.getCurrent().getModeList());
            }

        // Status for specified status scheme
        if (cbSpySiS_.getState())
            {
            // Walks the status schemes in weight order and uses each scheme's tag to list the base
            // statuses defined for it. This prints one numbered section per scheme.
            Enumeration e = IhsSchemeResults.getCurrent().getStatusSchemeList().byWeight();
            String      s;
            
            while (e.hasMoreElements())
                {
                s = ((IhsStatusScheme)e.nextElement()).getTag();              
                spyEnum("Status Defined for Scheme " + s, IhsViewCache.getViewCache().getBaseStatusList().schemeElements(s));
                }
            }
        
        // Open Views
        if (cbSpyVwO_.getState())
            {
            conditionalBlankLine();
            // The client frame is cast to IhsViewFrame to reach the view area's stack of open
            // views.
            IhsViewFrame frame   = (IhsViewFrame)IhsClient.getEUClient().getClientFrame();            
            IhsViewStack views   = frame.getViewArea().getOpenViewList();
            
            int           limit  = views.elementCount();            
            IhsAView       view;
            IhsViewModel     vm;
            StringBuffer  buff = new StringBuffer(400);
            
            // One StringBuffer is reused for every view and emptied with setLength(0) after each
            // line, so entries do not run together.
            for (int i=0; i < limit; i++)
                {
                view = (IhsAView)views.elementAt(i);
                vm   = view.getViewModel();
                buff.append("View[");
                buff.append(i);
                buff.append("] ");
                // The detailed form adds the initiator action, view and resource lines when the
                // view model records an initiator action.
                buff.append(viewInfo(view, true));
                showLine(buff.toString());
                
                // Reset
                buff.setLength(0);
                }
            }
        
        // Descendant trace
        if (cbSpyVwD_.getState())
            {
            conditionalBlankLine();
            IhsViewFrame  frame  = (IhsViewFrame)IhsClient.getEUClient().getClientFrame();            
            IhsViewStack views  = frame.getViewArea().getOpenViewList();
            
            int           limit  = views.elementCount();
            IhsAView       view;
            IhsAView       parent;
            IhsViewModel     vm;
            StringBuffer  buff = new StringBuffer(100);
            
            for (int i=0; i < limit; i++)
                {
                view = (IhsAView)views.elementAt(i);
                // Follows getViewParent links from each open view and appends each ancestor's ID.
                // The walk stops at a null parent, at a link back to the view itself, or at an
                // ancestor already seen.
                parent = view.getViewParent();
                vm   = view.getViewModel();
                buff.append("Desc[");
                buff.append(i);
                buff.append("] ");                
                buff.append(objectID(view));
              
                if (parent != null)
                    {
                    // Holds only the ancestors visited on this walk. Without these checks, a
                    // cyclic parent chain would make the loop run forever.
                    java.util.Vector list = new java.util.Vector();                                    
                    for (; parent != null; parent = parent.getViewParent())
                        {
                        // Add to hierarchy
                        buff.append(" --> ");
                        buff.append(objectID(parent));                        

                        // Parent == Child???
                        if (parent == view)
                            {
                            buff.append(" *** Self-reference ***");
                            break;
                            }
                            
                        // Already part of parents list???
                        if (list.contains(parent))
                            {
                            buff.append(" *** Parentage Loop ***");
                            break;
                            }
                        
                        list.addElement(parent);
                        }
                    }
               
                showLine(buff.toString());
                
                // Reset
                buff.setLength(0);
                }
            }
        
        // View Cache Content
        if (cbSpyVChA_.getState())
            {
            // Both view cache sections call the same method and differ only in the detailed flag:
            // false for the "min" box, true for the "max" box.
            viewCachInfo(false);
            }
        
        // View Cache Content
        if (cbSpyVChD_.getState())
            {
            viewCachInfo(true);
            }
 
        // 3270 Consoles
        if (cbObs3270_.getState())
            {
            // Lists each object returned by IhsLaunchNetView.getInstances, numbered through
            // spyEnum.
            spyEnum(OBS_3270, IhsLaunchNetView.getInstances());            
            }
        } // End: spyActions()

        
    /**
     * Displays the information contained by the specified Enumeration
     * @param info     Observable object Information to display
     * @param list     Enumeration of objects to display
     */
    private final void spyEnum(String info, Enumeration list)
        {
        int    number = 1;
        String s;
        Object o;
        showLine(info);
        
        while (list.hasMoreElements())
            {
            o = list.nextElement();
            s = o.toString();
            showLine(number + ": " + s);            
            number++;
            }
        } // End: spyEnum
    
    
    /**
     * Displays free VM segment for a Java application
     * @param message      A message describing the memory spy's context
     */
    private final void spyJavaFreeMemory(String message)
        {
        // The reading is recorded in the tracker before it is printed, so the printed line already
        // includes this value; the message is appended as a suffix.
        memFree.use(runtime_.freeMemory());
        showLine(memFree.toString() + message);
        } // End: spyJavaFreeMemory
    
    
    /**
     * Displays total VM segment for a Java application
     * @param message      A message describing the memory spy's context
     */
    private final void spyJavaTotalMemory(String message)
        {
        memTotal.use(runtime_.totalMemory());          
        showLine(memTotal.toString() + message);
        } // End: spyJavaTotalMemory


    /**
     * Displays an observable object's name and the number of its observers
     * @param observerCount  Number of observers
     * @param message        Name of the observable object
     */
    private final void spyObservable(int observerCount, String message)
        {
        // For example, "Topo Interface" (14 characters) gets 7 dots, giving "Topo
        // Interface.......[observers=3]" for three observers.
        showLine(padString(message, WIDTH_OBS, '.') + "[observers=" + observerCount + "]");
        } // End: spyObservable


    /**
     * Displays information about the RAS layer's current state
     */
    private final void spyRasInfo(boolean force)
        {
        // force lets the RAS buttons print this line whatever the RAS checkbox shows.
        if (force || cbRAS_.getState())
            {
            showLine("RAS info: " + IhsRAS.getRAS().infoRAS());
            }
        } // End: spyRasInfo
    
    
    /**
     * Displays information about RAS layer's instrumentation summary
     */
    private final void spyRasInstrumentation(boolean force)
        {
        if (force || cbRAS_.getState())
            {
            showLine("RAS instrumentation: " + IhsRAS.getRAS().infoInstrumentation());
            }
        } // End: spyRasInstrumentation


    /**
     * Displays information about Use Counters 
     */
    private final void spyUseCounters(boolean force)
        {
        if (force || cbUC_.getState())
            {
            // Same gating as the RAS lines: the use-counter reset button forces it, and a full
            // report prints it only when cbUC_ is checked.
            showLine("Use Counters: " + IhsIC.asString());
            }
        } // End: spyUseCounters

    
    /**
     * Displays the information contained by the specified vector
     * @param info     Observable object Information to display
     * @param v        Vector of objects to display
     */
    private final void spyVector(String info, Vector v)
        {
        // Adapts a Vector to spyEnum by passing its elements in index order.
        spyEnum(info, v.elements());
        } // End: spyVector
    
    
    /**
     * Displays the information contained by the specified Ihs weighted object list
     * @param info     Observable object Information to display
     * @param o        IhsAWeightedObjectList
     */
    private final void spyWeightedObjectList(String info, IhsAWeightedObjectList o)
        {
        // Passes the list's byWeight enumeration, so entries are numbered in weight order.
        spyEnum(info, o.byWeight());
        } // End: spyWeightedObjectList


    /**
     * Displays info about View Cache contents
     * @param detailed      If true, displays at a detailed level
     */
    private final void viewCachInfo(boolean detailed)
        {
        // A spacer is added when earlier sections printed; detailed is passed straight to the
        // cache's toString.
        conditionalBlankLine();
        showLine("View Cache: " + IhsViewCache.getViewCache().toString(detailed));
        } // End: viewCachInfo


    /**
     * Return internal information about the specified IhsAView
     * @param view        Resource View to evalute
     * @param detailed    True if a detailed report is desired 
     * @return Formatted information
     */
    private final String viewInfo(IhsAView view, boolean detailed)
        {
        // Builds a description of at least two lines: first the ID, view ID, view name and class,
        // then the controller. A null view model is shown as a placeholder instead of being
        // dereferenced.
        IhsViewModel vm = view.getViewModel();
        StringBuffer sb = new StringBuffer(400);

        // On one line ...
        sb.append(objectID(view));
        sb.append(" id:");
        sb.append(vm == null 
                  ? "<null viewModel>"
                  : IhsStringUtil.pad(vm.getViewId(), 5, 2));

        sb.append(" name:");
        sb.append("\"");
        sb.append(vm == null ? "<null viewModel>" : vm.getViewName());
        sb.append("\"");

        sb.append(" class:");
        sb.append(view.getClass().getName());

        // ... and next line
        sb.append("\n       ");
        sb.append(" Cntlr: ");
        sb.append(view.getController().toString());

        // Initiator lines are added only in detailed mode, with a view model present and a
        // non-null initiator action. Missing initiator views or resources are skipped
        // individually.
        if (detailed && vm != null)
            {
            IhsAAction iAct = vm.getInitiatorAction();
            
            if (iAct != null)
                {                
                IhsAView       iView = vm.getInitiatorResourceView();            
                IhsAResource   iRes  = vm.getInitiatorResource();
                
                sb.append("\n       ");
                sb.append(" iAct:  ");
                sb.append(iAct.toString());

                if (iView != null)
                    {
                    sb.append("\n       ");
                    sb.append(" iView: ");
                    // The initiator view is described with detailed=false, so the nesting stops
                    // after one level even if that view has initiators of its own.
                    sb.append(viewInfo(iView, false));
                    }

                if (iRes != null)
                    {
                    sb.append("\n       ");
                    sb.append(" iRes:  ");
                    sb.append(iRes.toString());
                    }
                }
            }
       
        return sb.toString();
        } // End: viewInfo
    } // End: class IhsSpy
