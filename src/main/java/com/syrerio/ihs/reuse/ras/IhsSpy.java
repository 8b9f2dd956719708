/*
 * Shows an AWT tab frame where the user ticks diagnostics and presses buttons, and writes the
 * chosen reports as text lines through IhsMessageBox.toConsole. The constructor registers the
 * frame as an observer of the Java application manager. run shows the window and writes a first
 * report, and action dispatches button presses to RAS, memory and clear operations. spyActions
 * reads the checkbox states afresh on every call, so ticking a box produces nothing until the next
 * report. Memory readings pass through two IhsTracker fields that live as long as the frame, so
 * every report feeds the same trackers.
 */
package com.syrerio.ihs.reuse.ras;

import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.IhsVersion;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.gui.IhsTabFrame;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Observable;

public class IhsSpy extends IhsTabFrame implements IhsIJavaApplication {

	private final static String COPYRIGHT =
		"Licensed Materials-Property of Contoso\n5697-B83\n" +
		"(C)Copyright Contoso 1997\n" +
		"(C)Copyright Fabrikam,a Contoso company 1997\n" +
		"All rights reserved\n" +
		"US Government Users Restricted Rights-Use,duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Contoso";

	private final static String CLASS_NAME = "IhsSpy";

	/**
	 * Written by addSeparator ahead of each burst of output so that successive reports can be told
	 * apart in the console.
	 */
	private final static String SEP =
		">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>";

	private final static int RAS_COMP = 256;
	private final static int RAS_TYPE_NORM = 32;
	private final static int RAS_TYPE_FREQ = 288;

	private final static String RASnew =
		CLASS_NAME + ":" + CLASS_NAME;
	private final static String RASrun =
		CLASS_NAME + ":run";
	private final static String RASupdate =
		CLASS_NAME + ":update";
	private final static String RAShEvent =
		CLASS_NAME + ":handleEvent";
	private final static String RASaction =
		CLASS_NAME + ":action";
	private final static String RASspy =
		CLASS_NAME + ":spyActions";
	private final static String RAScw =
		CLASS_NAME + ":closeWindow";

	/**
	 * Stored by setThread and handed back by getThread; nothing else in this class reads it.
	 */
	private Thread thread_;

	/**
	 * action matches each button by identity or by comparing its label with the event argument, so
	 * a label change also changes which events a branch accepts.
	 */
	private IhsTabButton pbRreset_ =
		new IhsTabButton("Reset");

	private IhsTabButton pbRdump_ =
		new IhsTabButton("Double dump() limit");

	private IhsTabButton pbRact_ =
		new IhsTabButton("Activate");

	private IhsTabButton pbRdeact_ =
		new IhsTabButton("Deactivate");

	private IhsTabButton pbGC_ =
		new IhsTabButton("Run Garbage Collection");

	private IhsTabButton pbSpy_ =
		new IhsTabButton("Spy now!");

	private IhsTabButton pbClear_ =
		new IhsTabButton("Clear");

	private IhsTabButton pbClose_ =
		new IhsTabButton("Close");

	/**
	 * Only this checkbox starts ticked, so by default a report holds just the two RAS lines.
	 */
	private Checkbox cbRAS_ =
		new Checkbox("RAS instrumentation", null, true);

	private Checkbox cbCbuild_ =
		new Checkbox("Build date", null, false);

	private Checkbox cbCversion_ =
		new Checkbox("Version", null, false);

	private Checkbox cbCcopyright_ =
		new Checkbox("Copyright", null, false);

	private Checkbox cbJDK_ =
		new Checkbox("JDK version", null, false);

	private Checkbox cbJDT_ =
		new Checkbox("Desktop", null, false);

	private Checkbox cbJTM_ =
		new Checkbox("Total memory", null, false);

	private Checkbox cbJFM_ =
		new Checkbox("Free memory", null, false);

	private Checkbox cbObsTS_ =
		new Checkbox("Observable(Topo Settings)", null, false);

	private Checkbox cbObsVML_ =
		new Checkbox("Observable(View Models)", null, false);

	private Checkbox cbObsJAM_ =
		new Checkbox("Observable(Java App Mgr)", null, false);

	/**
	 * Kept across reports; spyJavaTotalMemory and spyJavaFreeMemory pass each reading through
	 * use() before printing toString().
	 */
	private IhsTracker memTotal = new IhsTracker("Total VM memory");

	private IhsTracker memFree = new IhsTracker("Free VM memory");

	/**
	 * Cached once and used for every memory reading.
	 */
	private Runtime runtime_ = Runtime.getRuntime();

	/**
	 * IhsSpy constructor
	 *
	 */
	public IhsSpy() {
		super(IhsProduct.getTitle("Spy", IhsProduct.USE_REDUCED));
		// Registering as an observer makes update receive the manager's notifications, including
		// the shutdown update that disposes this frame.
		IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
		setLayout(new BorderLayout());

		{
			JctGroupBox gbClient = new JctGroupBox("Client Internals");
			// Zero rows lets the grid grow as boxes are added, filling two columns per row.
			gbClient.setLayout(new GridLayout(0, 2));
			gbClient.add(cbCbuild_);
			gbClient.add(cbCversion_);
			gbClient.add(cbCcopyright_);

			JctGroupBox gbSpy = new JctGroupBox("Client Spy Actions");
			gbSpy.setLayout(new GridLayout(0, 2));
			gbSpy.add(cbObsTS_);
			gbSpy.add(cbObsVML_);
			gbSpy.add(cbObsJAM_);

			JctGroupBox gbJava = new JctGroupBox("Java Actions");
			gbJava.setLayout(new GridLayout(0, 2));
			gbJava.add(cbJDK_);
			gbJava.add(cbJDT_);
			gbJava.add(cbJTM_);
			gbJava.add(cbJFM_);
			gbJava.add(pbGC_);
			pbGC_.enable();

			JctGroupBox gbRAS = new JctGroupBox("RAS Services");
			gbRAS.setLayout(new GridLayout(0, 2));
			gbRAS.add(cbRAS_);
			pbRreset_.enable();
			gbRAS.add(pbRreset_);
			pbRact_.enable();
			gbRAS.add(pbRact_);
			pbRdeact_.enable();
			gbRAS.add(pbRdeact_);
			pbRdump_.enable();
			gbRAS.add(pbRdump_);

			Panel panelGroups = new Panel();
			// One column stacks the four group boxes vertically in the centre of the BorderLayout.
			panelGroups.setLayout(new GridLayout(0, 1));
			panelGroups.add(gbClient);
			panelGroups.add(gbSpy);
			panelGroups.add(gbJava);
			panelGroups.add(gbRAS);
			add("Center", panelGroups);

			Panel panelPB = new Panel();
			pbSpy_.enable();
			panelPB.add(pbSpy_);
			pbClear_.enable();
			panelPB.add(pbClear_);
			pbClose_.enable();
			panelPB.add(pbClose_);
			// Copies the group box background so the button strip matches the panels above it.
			panelPB.setBackground(gbRAS.getBackground());
			add("South", panelPB);
		}

		setResizable(true);
		// Sizes the frame to the preferred size of its contents; setResizable still lets the user
		// change it later.
		pack();
	}

	/**
	 * Both overloads ignore their arguments; the frame needs no initial data, action or resources.
	 */
	public final void setInitialValues(
		IhsAAction anAction,
		IhsAJavaApplInitialData aJavaApplInitialData,
		IhsResourceList aResourceList) {}

	public final void setInitialValues(
		IhsAJavaApplInitialData aJavaInitialObject,
		IhsCmdParameters cmdParms) {}

	public final void setThread(Thread aThread) {
		thread_ = aThread;
	} //-setThread

	public final Thread getThread() {
		return thread_;
	} //-getThread

	/**
	 * Shows the window before reporting; with the default checkbox states the first report is the
	 * separator, the RAS instrumentation line and the RAS info line.
	 */
	public final void run() {
		show();
		spyActions();
	} //-run

	/**
	 * Notifications other than IhsShutdownUpdate are ignored, and unlike closeWindow this path
	 * does not remove the frame from the application manager.
	 */
	public final void update(Observable object, Object arg) {
		if (arg instanceof IhsShutdownUpdate) {
			dispose();
		}
	} //-update

	public final void handleNotify(Object dataUpdate) {
	} //-handleNotify

	/**
	 * Only a destroy event aimed at the frame itself closes it; the event is still passed to the
	 * superclass either way.
	 */
	public final boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY)
			if (evt.target == this)
				closeWindow();

		return (super.handleEvent(evt));
	} //-handleEvent

	/**
	 * Events from a non-IhsTabButton source, such as checkbox clicks, go to super.action. A button
	 * event that matches no branch still returns true, and the first matching branch in this order
	 * wins.
	 */
	public final boolean action(Event evt, Object arg) {

		boolean iHandled = true;

		if (evt.target instanceof IhsTabButton) {
			if (evt.target == pbSpy_ || arg.equals(pbSpy_.getLabel()))
	  			spyActions();
	
			else if (evt.target == pbRreset_ || arg.equals(pbRreset_.getLabel())) {
				// Reporting with true prints the fresh instrumentation state even when the RAS
				// checkbox is unticked.
				IhsRAS.resetInstrumentation();
				addSeparator();
				spyRasInstrumentation(true);
			} else if (evt.target == pbRdump_ || arg.equals(pbRdump_.getLabel())) {
				// Each press doubles the current limit, for example 50 becomes 100, then reports
				// the RAS info unconditionally.
				IhsRAS.setDumpLimit(IhsRAS.getDumpLimit() * 2);
				addSeparator();
				spyRasInfo(true);
			} else if (evt.target == pbRact_ || arg.equals(pbRact_.getLabel())) {
				// Activation and deactivation both print the RAS info afterwards so the new state
				// is visible at once.
				IhsRAS.setInstrumentationActive(true);
				addSeparator();
				spyRasInfo(true);
			} else if (evt.target == pbRdeact_ || arg.equals(pbRdeact_.getLabel())) {
				IhsRAS.setInstrumentationActive(false);
				addSeparator();
				spyRasInfo(true);
			} else if (evt.target == pbGC_ || arg.equals(pbGC_.getLabel())) {
				// Free memory is read before and after the collection request, so both readings
				// feed the memFree tracker and the two lines can be compared.
				addSeparator();
				spyJavaFreeMemory("  <--- Before GC");
				System.gc();
				spyJavaFreeMemory("  <-- After GC");
			} else if (evt.target == pbClear_ || arg.equals(pbClear_.getLabel())) {
				// Clears the shared command response area obtained from its static accessor, not
				// only text written by this frame.
				IhsCommandResponseArea.getCommandResponseArea().clearAction();
			} else if (evt.target == pbClose_ || arg.equals(pbClose_.getLabel())) {
				closeWindow();
			}
		} else {
			iHandled = false;
		}

		return (iHandled ? true : super.action(evt, arg));
	} //-action

	/**
	 * This method is invoked from run and action and writes the selected
	 * spy output to the console...
	 */
	public final void spyActions() {

		// One report is a separator followed by every section whose condition holds, in this fixed
		// order.
		addSeparator();

		// Passing false makes both RAS lines depend on the RAS checkbox.
		spyRasInstrumentation(false);
		spyRasInfo(false);

		if (cbCbuild_.getState()) {
			// The build text is a fixed literal, not read at runtime.
			String text = "Build date: Oct 28 1997 at 09:22:40";
			IhsMessageBox.toConsole(text);
		}

		if (cbCversion_.getState()) {
			String text = "Version: " + IhsVersion.getExternal();
			IhsMessageBox.toConsole(text);
		}

		if (cbCcopyright_.getState()) {
			String text = "Copyright: " + COPYRIGHT;
			IhsMessageBox.toConsole(text);
		}

		// Joins the standard system properties into one line; a missing property appears as the
		// word null through string concatenation.
		if (cbJDK_.getState()) {
			String text =
				"Java "
					+ System.getProperty("java.version")
					+ " ("
					+ System.getProperty("java.vendor")
					+ "); java path="
					+ System.getProperty("java.home")
					+ "; class path="
					+ System.getProperty("java.class.path")
					+ "; os="
					+ System.getProperty("os.name")
					+ " "
					+ System.getProperty("os.version")
					+ " "
					+ System.getProperty("os.arch")
					+ "; user="
					+ System.getProperty("user.name")
					+ "; home="
					+ System.getProperty("user.home")
					+ "; curDir="
					+ System.getProperty("user.dir");
			IhsMessageBox.toConsole(text);
		}

		if (cbJTM_.getState()) {
			spyJavaTotalMemory("");
		}

		if (cbJFM_.getState()) {
			spyJavaFreeMemory("");
		}

		// For a desktop 1024 wide and 768 high this prints "DeskTop=1024x768".
		if (cbJDT_.getState()) {
			String text =
				"DeskTop="
					+ Integer.toString(IhsDesktop.width())
					+ "x"
					+ Integer.toString(IhsDesktop.height());
			IhsMessageBox.toConsole(text);
		}

		if (cbObsTS_.getState()) {
			spyObservable(
				IhsTopologyInterface
					.getTopologyInterface()
					.getTopologySettings(),
				"Topo settings");
		}

		// Writes one line per view model in list order, and nothing when the cache list is empty.
		if (cbObsVML_.getState()) {
			IhsViewCache vc = IhsViewCache.getViewCache();
			IhsViewModelList vmList = vc.getViewModelList();
			int size = vmList.size();
			for (int i = 0; i < size; i++) {
				IhsViewModel vm = vmList.getAt(i);
				spyObservable(vm, "ViewModel(" + vm.getViewId() + ")");
			}
		}

		if (cbObsJAM_.getState()) {
			spyObservable(IhsJavaApplicationManager.getJavaAppManager(), "Java App Manager");
		}

	} //-spyActions

	/**
	 * Writes the RAS instrumentation state to the console...
	 */
	private final void spyRasInstrumentation(boolean isStandalone) {
		// isStandalone true bypasses the checkbox, letting the button handlers report regardless
		// of it.
		if (isStandalone || cbRAS_.getState()) {
			IhsMessageBox.toConsole(
				"RAS instrumentation: "
					+ IhsRAS.getRAS().infoInstrumentation());

		}
	}

	/**
	 * Writes the RAS info to the console...
	 */
	private final void spyRasInfo(boolean isStandalone) {
		if (isStandalone || cbRAS_.getState()) {
			IhsMessageBox.toConsole("RAS info: " + IhsRAS.getRAS().infoRAS());
		}
	}

	/**
	 * Writes a separator line to the console...
	 */
	private final void addSeparator() {
		IhsMessageBox.toConsole(SEP);
	}

	/**
	 * Writes the observer count of an Observable to the console...
	 */
	private final void spyObservable(Observable object, String name) {
		// For example, settings with three observers print "Observable[name=Topo settings,
		// observers=3]".
		String text =
			"Observable[name="
				+ name
				+ ", observers="
				+ object.countObservers()
				+ "]";
		IhsMessageBox.toConsole(text);
	}

	/**
	 * Tracks and writes the total VM memory to the console...
	 */
	private final void spyJavaTotalMemory(String suffix) {
		// The reading goes into the tracker before printing, so the printed text already includes
		// it.
		memTotal.use(runtime_.totalMemory());
		IhsMessageBox.toConsole(memTotal.toString() + suffix);
	}

	/**
	 * Tracks and writes the free VM memory to the console...
	 */
	private final void spyJavaFreeMemory(String suffix) {
		memFree.use(runtime_.freeMemory());
		IhsMessageBox.toConsole(memFree.toString() + suffix);
	}

	/**
	 * This method is invoked from action and handleEvent...
	 */
	private final void closeWindow() {
		// Removes the frame from the manager before hiding and disposing it, so the manager stops
		// tracking the application as the window goes away.
		IhsJavaApplicationManager.getJavaAppManager().removeJavaApplication(this);
		hide();
		dispose();
	} //-closeWindow

}
