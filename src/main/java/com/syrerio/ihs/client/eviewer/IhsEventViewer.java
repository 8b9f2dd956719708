package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.EventQueue;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * Event Viewer class.
 * <p>
 * The constructor creates the settings object and
 * the main event viewer frame.   it registers itself as an observer with
 * the java app manager, and its settings class.  <br>
 */
public class IhsEventViewer extends Observable
   implements IhsIJavaApplication
{

	private static final String COPYRIGHT =
			"Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "IhsEventViewer";
	private static final String RASeventViewer = CLASS_NAME+":IhsEventViewer";
	private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues(resList)";
	private static final String RASsetInitialValues2=CLASS_NAME+":setInitialValues(cmdParms)";
	private static final String RASrun =CLASS_NAME+":run";
	private static final String RASupdate = CLASS_NAME + ":update";
	private static final String RASdisplayMessageFieldsDlg=CLASS_NAME+":displayMessageFieldsDlg()";
	private static final String RASdisplayActionStatusDlg = CLASS_NAME+":displayActionStatusDlg";
	private static final String RASdisplaySettingsNotebook =CLASS_NAME+":displaySettingsNotebook";
	private static final String RASshutdown = CLASS_NAME + ":shutdown";
	private static final String RASsetResInfoList = CLASS_NAME+":setResInfoList";
	private static final String RASdumpResInfoList = CLASS_NAME+":dumpResInfoList()";
	private static final String RASfinalize = CLASS_NAME + ":finalize()";

	// Instance Variables
	private IhsEventViewerFrame eventViewerFrame_ = null;
	private IhsEVSettings settings_ = null;
	/**
	 * Starts as an empty vector rather than null; close() sets it to null.
	 */
	private Vector resInfoList_ = new Vector();
	private Thread thread_ = null;
	private Thread eventListThread_ = null;
	/**
	 * Constructor for IhsEventViewer
	 */
	public IhsEventViewer()
	{
		boolean tracing = IhsRAS.traceOn(16, 16);
		long starttime = 0;
		if (tracing)
			starttime = IhsRAS.methodEntry(RASeventViewer);

		// Register for subsequent notification from the java app manager
		IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

		// The settings object is created and observed before the frame exists. While
		// IhsEventViewerFrame is being constructed, getEventViewerFrame() still returns null.
		settings_ = new IhsEVSettings(this);
		// we will also observe the settings class, as well....
		settings_.addObserver(this);

		// Built last. The frame receives this viewer and can reach getSettings(), but
		// getEventViewerFrame() returns null until this assignment completes.
		eventViewerFrame_ = new IhsEventViewerFrame(this);

		if (tracing)
			IhsRAS.methodExit(RASeventViewer, starttime);

	}
	/**
	 * Unregisters from both observed sources and drops every reference. Run it only once, because
	 * a second call would dereference the nulled settings_. After it, the getters return null.
	 */
	private final void close()
	{
		// make sure we forget the registration with the JavaAppManager
		IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);
		settings_.deleteObserver(this);
		eventViewerFrame_ = null;
		settings_ = null;
		resInfoList_ = null;
		thread_ = null;
		eventListThread_ = null;
	}

	public final void displayActionStatusDlg(IhsTECEvent tece)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASdisplayActionStatusDlg,IhsRAS.toString(tece));
		IhsActionStatusDlg asd = new IhsActionStatusDlg(this,tece);
		asd.setVisible(true);
		if (is_tracing)
			IhsRAS.methodExit(RASdisplayActionStatusDlg, leTime);
	}

	public final void displayMessageDetailsDlg(IhsTECEvent tece)
	{
		IhsMessageDetailsDlg mdd = new IhsMessageDetailsDlg(this, tece);
		mdd.setVisible(true);
	}

	public final void displayMessageFieldsDlg(IhsTECEvent tece)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long metEntry = 0;
		if (is_tracing)
			metEntry = IhsRAS.methodEntry(RASdisplayMessageFieldsDlg, IhsRAS
					.toString(tece));
		IhsMessageFieldsDlg ted = new IhsMessageFieldsDlg(this, tece);
		ted.setVisible(true);
		if (is_tracing)
		{
			IhsRAS.methodExit(RASdisplayMessageFieldsDlg, metEntry);
		}
	}

	public final void displaySettingsNotebook()
	{
		this.getSettings().displaySettingsNotebook();
		if (IhsRAS.traceOn(16, 2))
			IhsRAS.methodEntryExit(RASdisplaySettingsNotebook);
	}

	/**
	 * Entries are written only when detail tracing (16, 32) is on, and are numbered from 1.
	 * Otherwise rl is not touched, even if it is null.
	 */
	public final void dumpResInfoList(Vector rl)
	{
		if (IhsRAS.traceOn(16, 32))
		{
			Enumeration en = rl.elements();
			int cnt = 1;
			while (en.hasMoreElements())
			{
				// Every element must be an IhsResInfo, or the cast throws ClassCastException.
				IhsBaseInfo bi = (IhsResInfo) en.nextElement();
				IhsRAS.trace(RASdumpResInfoList, "\n***** ResInfo["+cnt+"] *****");
				bi.dump();
				cnt++;
			}

		}
	}

	/**
	 * Getter for eventViewerFrame_
	 */
	public final IhsEventViewerFrame getEventViewerFrame()
	{
		return eventViewerFrame_;
	}

	/**
	 * Returns the stored vector itself, not a copy, so a caller's changes are seen by this viewer.
	 */
	public final Vector getResInfoList()
	{
		return resInfoList_;
	}

	public final IhsEVSettings getSettings()
	{
		return settings_;
	}

	/**
	 * Getter for thread_
	 */
	public final Thread getThread()
	{
		return thread_;
	}

	/**
	 * Notifications through this entry point are ignored.
	 */
	public final void handleNotify(Object obj)
	{}

	public final void run()
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASrun);

		// The frame is shown before the first refresh of TEC events, both on the event thread:
		// refreshTECEvents holds the frame's monitor and needs the AWT tree lock, while the event
		// thread, with the tree lock held, takes the frame's monitor when the new frame gains focus.
		EventQueue.invokeLater(() -> {
			getEventViewerFrame().setVisible(true);
			getEventViewerFrame().refreshTECEvents(true);
		});
		if (is_tracing)
			IhsRAS.methodExit(RASrun, leTime);
	}

	public final void setInitialValues(IhsAAction action,
			IhsAJavaApplInitialData data, IhsResourceList resList)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASsetInitialValues, IhsRAS.toString(action),
					IhsRAS.toString(data),IhsRAS.toString(resList));
		Vector rl = IhsResInfo.listOf(resList);
		setResInfoList(rl);
		// The title is refreshed after the new list is stored, so anything it reads through
		// getResInfoList sees the new list.
		getEventViewerFrame().updateTitle();

		if (is_tracing)
			IhsRAS.methodExit(RASsetInitialValues, leTime);
	}

	public final void setInitialValues(IhsAJavaApplInitialData data,
			IhsCmdParameters jcs)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASsetInitialValues2, IhsRAS
					.toString(data),IhsRAS.toString(jcs));
		// The command info is dumped only under detail tracing.
		if (IhsRAS.traceOn(16, 32))
			jcs.getCmdInfo().dump();
		// Here the command parameters supply the resource info list directly, with no conversion
		// from a resource list.
		Vector rl = jcs.getResInfoList();
		setResInfoList(rl);
		getEventViewerFrame().updateTitle();
		if (is_tracing)
			IhsRAS.methodExit(RASsetInitialValues2, leTime);
	}

	public final void setResInfoList(Vector rl)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		// The entry trace shows the old list and the exit trace the new one.
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASsetResInfoList,IhsRAS.toString(getResInfoList()));
		IhsAssert.notNull(rl, "resInfoList can't be NULL");

		// Stored by reference, so the caller's vector becomes the viewer's list.
		resInfoList_ = rl;
		this.dumpResInfoList(getResInfoList());
		if (is_tracing)
			IhsRAS.methodExit(RASsetResInfoList, leTime,IhsRAS.toString(getResInfoList()));
	}

	/**
	 * Setter for thread_
	 * @param newVal
	 *            new value of thread_
	 */
	public final void setThread(Thread newVal)
	{
		thread_ = newVal;
	}

	public final void shutdown(IhsShutdownUpdate sdUpdate)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASshutdown,IhsRAS.toString(sdUpdate));

		// Observers of this viewer get the shutdown update first. At that point the fields are
		// still set and the viewer is still registered with the application manager.
		setChanged();
		notifyObservers(sdUpdate);

		IhsJavaApplicationManager
				.getJavaAppManager().removeJavaApplication(this);

		// Must stay last, because close() nulls the frame, the settings and the list.
		close();

		if (is_tracing)
		{
			IhsRAS.methodExit(RASshutdown, leTime);
		}

	}

	/**
	 * This method handles notification from a couple of sources.  first, it observes
	 * the java app manager (since it believes itself to indeed be a java app).
	 * also, it observes the IhsEVSettings class.   when we receive a settings
	 * update from IhsEVSettings, we respond by starting an IhsEventListThread
	 * for the event viewer frame.   when the notification includes a shutdown
	 * update object, we shut down.   session lost and session reconnected
	 * updates are passed on to the frame and the settings.
	 */
	public final void update(Observable o, Object arg)
	{
		final boolean is_tracing = IhsRAS.traceOn(16, 2);
		long leTime = 0;
		if (is_tracing)
			leTime = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o),IhsRAS.toString(arg));
		if (arg instanceof IhsEVSettingsUpdate)
		{
			if (IhsRAS.traceOn(16, 32))
				IhsRAS.trace(RASupdate, "Received an event viewer setting update...");

			// Every settings update starts a new IhsEventListThread. Any earlier thread's
			// reference is replaced without stopping or joining that thread.
			eventListThread_ = new IhsEventListThread
					                    (eventViewerFrame_, (IhsAObserverUpdate) arg);
			eventListThread_.start();
		} else if (arg instanceof IhsShutdownUpdate)
		{
			if (IhsRAS.traceOn(16, 32))
				IhsRAS.trace(RASupdate, "Received a shutdown update...");
			// After shutdown the fields are null, so nothing after this branch may use them; only
			// the exit trace runs.
			shutdown((IhsShutdownUpdate) arg);

		}
		else if (arg instanceof IhsSessionLostUpdate)
		{
			if (IhsRAS.traceOn(16, 32))
				IhsRAS.trace(RASupdate, "Received a session lost update...");
			// false marks the session as lost and true as reconnected, and both the frame and the
			// settings are told. Update types not tested here are ignored.
			eventViewerFrame_.sessionUpdate(false);
			settings_.sessionUpdate(false);


		}
		else if (arg instanceof IhsSessionReconnectedUpdate)
		{
			if (IhsRAS.traceOn(16, 32))
				IhsRAS.trace(RASupdate, "Received a session reconnect update...");
			eventViewerFrame_.sessionUpdate(true);
			settings_.sessionUpdate(true);


		}
		if (is_tracing)
			IhsRAS.methodExit(RASupdate, leTime);

	}
}
