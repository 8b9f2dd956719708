/*
 * Shows a tabbed set of pages, an event page plus named views, and loads or refreshes each page's
 * data when its tab is chosen. Pages are kept in a title-keyed table, and each tab stores that
 * title as its user data. When a tab change begins, the title leads back to the page, and
 * changeToSelectedPage either updates it or fetches a fresh view from the client applet. When the
 * change ends, registered item listeners get an event naming the current page. Progress text goes
 * to the applet's status area.
 */
package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.analysis.dpCommon.ViewInstance;
import ibm.nways.analysis.dpManager.DpmClientApplet;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.eui.MessageBox;
import ibm.nways.ras.Traces;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import jclass.base.BaseComponent;
import jclass.bwt.JCTabButton;
import jclass.bwt.JCTabManager;
import jclass.bwt.JCTabManagerEvent;
import jclass.bwt.JCTabManagerListener;

public class NhmViewNotebook extends JCTabManager implements JCTabManagerListener, ItemSelectable
{
    private static ResourceBundle nhmRes = ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");
    private static final String LOADING_MESSAGE = nhmRes.getString("s_Loading");
    private static final String COMPLETE_MESSAGE = nhmRes.getString("s_Complete");
    private static final String DRAWING_MESSAGE = nhmRes.getString("s_Drawing");

    /**
     * Maps each page title to its page; filled by addPage and read by getViewPage, so the title
     * kept as tab user data can be turned back into its page.
     */
    Hashtable pages;
    /**
     * Last page handled by changeToSelectedPage; compared with the incoming page to tell a
     * reselect from a switch, and sent as the item in selection events.
     */
    NhmViewPage currentPage;
    DpmClientApplet dpmClient;
    NhmResourceManager resource;
    /**
     * Chain built with AWTEventMulticaster; null while no listener is registered, which
     * tabManagerChangeEnd checks before firing.
     */
    private ItemListener itemListener;
    Applet applet;
    public NhmViewNotebook(DpmClientApplet dpmClient,
                           NhmResourceManager resource)
    {
        this(dpmClient, resource, null);
    }
    public NhmViewNotebook(DpmClientApplet dpmClient,
                           NhmResourceManager resource,
                           Applet applet)
    {
        super();

        this.applet = applet;
        this.dpmClient = dpmClient;
        this.resource = resource;

        setTabShape(1);
        setTabResize(false);
        setTabStretch(false);
        setTabColorPolicy(1);

        addTabManagerListener(this);

        // The table must exist before addPage runs below; the event viewing page therefore becomes
        // the first tab.
        pages = new Hashtable();
        // add the event viewing page
        addPage(new NhmEventViewImpl(dpmClient, resource));
    }
    public void addItemListener(ItemListener listener)
    {
        itemListener = AWTEventMulticaster.add(itemListener, listener);
    }
    /**
     * The title is both the table key and the tab's user data, so tab events can find the page; a
     * second page with the same title replaces the first in the table while both tabs remain.
     */
    public void addPage(NhmViewPage page)
    {
	String title = page.getTitle();
        pages.put(title, page);
        int index = super.addPage(page.getTitle(), page);
        JCTabButton button = getTab(index);
        button.setBackground(Color.lightGray);
        button.setForeground(Color.black);
        button.setUserData(title);
    }
    public void addPage(String viewName)
    {
        addPage(new NhmView(viewName, dpmClient));
    }
    /**
     * A loaded view is refreshed in place when another page is chosen; a view with no instance
     * yet, or the page already current, is fetched again. Returns false only when no view instance
     * came back, for example when the delay dialog took over.
     */
    public boolean changeToSelectedPage(String newTab, boolean reload)
    {
	boolean retVal = true;

	// Needs a container two levels up, whose cursor shows a wait cursor during loading and is
	// restored at the end.
	Cursor oldCursor = getParent().getParent().getCursor();
        getParent().getParent().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	Date startTime = null;
	Date endTime = null;
        ViewInstance view = null;
	NhmViewPage newPage = getViewPage(newTab);
	if (newPage instanceof NhmView)
        {
	    NhmView newView = (NhmView) newPage;
            // only update an already loaded view when switching to
            // another page; load it again when it has no view yet
            // or the current page is selected again
            if (newView.getViewInstance() != null && newPage != currentPage)
            {
                newView.updateView();
            }
            else
            {
                startTime = resource.dpGetStartTime();
                endTime = resource.dpGetEndTime();
	        displayMessage(LOADING_MESSAGE);
                // Reselecting the current page always asks with reload false, whatever the caller
                // passed.
                if (newPage == currentPage)
		{
		    reload = false;
		}

                // Null comes back when the fetch failed or the delay dialog was shown instead.
                view = getViewInstance(newView.getTitle(),
                                       resource.dpGetHostname(),
                                       resource.dpGetResourceInstance(),
                                       startTime, endTime, reload,
				       newPage);
                if (view != null)
                {
                    displayMessage(DRAWING_MESSAGE);
                    view.setupGraphData(dpmClient);
                    newView.setViewInstance(view);
                }
                else
                {
                    // An error is logged only for non-reload requests; tab-change requests pass
                    // reload true and fail quietly.
                    if(!reload)
                        Traces.logError(this, "Get view cancelled or server returned null view instance");
		    retVal = false;
                }
                // Clear msg on status line
                displayMessage(COMPLETE_MESSAGE);
            }
        }
        else if (newPage instanceof NhmEventViewImpl)
	{
	    NhmEventViewImpl newEventView = (NhmEventViewImpl) newPage;
            // An empty event page or a reselected one is rebuilt from scratch; otherwise it is
            // only updated.
            if (newEventView.numberOfComponents() == 0 || newPage == currentPage)
            {
                displayMessage(LOADING_MESSAGE);
                newEventView.recreateView();
                displayMessage(COMPLETE_MESSAGE);
            }
            else
	    {
                newEventView.updateView();
	    }
        }
        // Set even when the fetch failed, or to null when the title is unknown; validation runs
        // only for a real page.
        currentPage = newPage;
        if (currentPage != null)
        {
	    currentPage.invalidate();
	    currentPage.validate();
        }

	getParent().getParent().setCursor(oldCursor);
        return retVal;
    }
    /**
     * A BrowserApplet gets the text through displayMsg, any other applet through showStatus; with
     * no applet the message is dropped.
     */
    public void displayMessage(String msg)
    {
        if(applet instanceof BrowserApplet)
            ((BrowserApplet)applet).displayMsg(msg);
        else if (applet != null)
            applet.showStatus(msg);
    }

    /**
     * Walks the tab manager's pages in order and returns the index of the first whose title
     * matches, or -1 when none does.
     */
    public int getPagePosition(String pageTitle)
    {
        int retVal = -1;
        Component comps[] = getPages();
        for (int i = 0; i < comps.length; i++)
        {
            String title = ((NhmViewPage) comps[i]).getTitle();
            if (pageTitle.equals(title))
            {
                retVal = i;
                break;
            }
        }
        return retVal;
    }
    public NhmResourceManager getResourceManager()
    {
        return resource;
    }
    /**
     * Always a one-element array holding the tab manager's current page.
     */
    public Object[] getSelectedObjects()
    {
	Object[] selectedObjects = new Object[1];
	selectedObjects[0] = getCurrentPage();

	return selectedObjects;
    }
    /**
     * Chooses the client call by time range. When the returned instance has its lowest flag bit
     * set, the instance is dropped, a delay dialog is shown for the page, and null is returned.
     */
    private ViewInstance getViewInstance(String viewName,
                                         String hostname,
                                         DpResourceInstance resource,
                                         Date start_time,
                                         Date end_time,
                                         boolean reload,
                                         NhmViewPage newPage)
    {
        ViewInstance retVal = null;

        try
        {
	    // With both dates null the plain request is made; otherwise a missing start becomes 0 and
	    // a missing end becomes the current time, so a start alone asks for everything up to now.
	    if (start_time == null && end_time == null)
            {
		retVal = dpmClient.getViewInstance(viewName,
						   hostname,
						   resource,
						   reload);
	    }
	    else
            {
		long start_long = 0;
		long end_long = System.currentTimeMillis();

		if (start_time != null) start_long = start_time.getTime();
		if (end_time != null) end_long = end_time.getTime();
    
		retVal = dpmClient.getViewInstance(viewName,
						   hostname,
						   resource,
						   start_long,
						   end_long,
						   reload);
	    }

	    // If the view instance has events to retrieve, put up a
	    // delay dialog where the user either waits or cancels
	    // the action.
	    if (retVal != null &&
                ((retVal.getFlags() & 1) != 0))
            {
		// Both counts are read before the reference is cleared, since the dialog needs them.
		int numRecords = retVal.getNumInstances();
		long numIntervals = retVal.getNumPoints();

		retVal = null;
                NhmDataDelayDialog delayDlg = 
                    new NhmDataDelayDialog(this,
                                           nhmRes.getString("s_DelayDialogTitle"),
                                           numRecords,
                                           numIntervals,
                                           newPage);

		delayDlg.show();

	    }
        }
        catch(RemoteException re)
        {
            // The message box is owned by the frame holding this notebook; the method then returns
            // whatever retVal held.
            Frame owner = BaseComponent.getFrame(this);
	    MessageBox noViewDlg = 
                new MessageBox(owner, nhmRes.getString("s_RmiErrorTitle"),
		        nhmRes.getString("s_ViewFailure"), false);
        }
        catch(Exception e)
        {
            // Any other failure yields null, so the caller takes its no-view path.
            retVal = null;
            e.printStackTrace();
        }
        return retVal;
    }
    public NhmViewPage getViewPage(String pageTitle)
    {
        return (NhmViewPage) pages.get(pageTitle);
    }
    public void removeItemListener(ItemListener listener)
    {
        itemListener = AWTEventMulticaster.remove(itemListener, listener);
    }
    public void removePage(NhmViewPage page)
    {
        removePage(page.getTitle());
    }
    public void removePage(String pageName)
    {
        pages.remove(pageName);
    }
    public void reshape(int x, int y, int width, int height)
    {
        try
        {
            super.reshape(x, y, width, height);
        }
        catch (IllegalArgumentException iae)
        {
            // silently ignore the error
            // when the viewer attempts
            // to reshape itself before
            // it is added to the frame
        }
    }
    public void showPage(NhmViewPage page)
    {
        showPage(page.getTitle());
    }
    public void showPage(String pageTitle)
    {
        int pagePos = getPagePosition(pageTitle);
        setCurrentTab(pagePos, true);
    }
    /**
     * Runs under the AWT tree lock, and loads the page while the change is still beginning. The
     * tab's user data is the title set by addPage, and reload is passed as true.
     */
    public void tabManagerChangeBegin(JCTabManagerEvent e)
    {
        synchronized(getTreeLock())
        {
            // get the new tab
            JCTabButton newTabButton = e.getNextTab();
            Object userData = newTabButton.getUserData();
            changeToSelectedPage((String)userData, true);
        }
    }
    /**
     * Fires only when a listener exists and a page is current, so a failed lookup sends no event.
     */
    public void tabManagerChangeEnd(JCTabManagerEvent e)
    {
    // selection has changed
        if (itemListener != null && currentPage != null)
            itemListener.itemStateChanged(new ItemEvent(this,
                                                        ItemEvent.ITEM_STATE_CHANGED,
                                                        currentPage,
                                                        ItemEvent.SELECTED));
    }
    public String toString()
    {
        return pages.toString();
    }
    /**
     * Covers every page still in the title table.
     */
    public void unregisterForEvents(DpmClientApplet dpmClient)
    {
        Enumeration e = pages.elements();
        while (e.hasMoreElements())
        {
            NhmViewPage page = (NhmViewPage) e.nextElement();
	    page.unregisterForEvents(dpmClient);
        }
    }
}
