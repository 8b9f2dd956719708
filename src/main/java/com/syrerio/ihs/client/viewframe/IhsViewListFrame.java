package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctToolTipContainer;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.reuse.gui.IhsTearAwayFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * A frame containing a view list.
 * @see IhsOpenViewList
 */
public class IhsViewListFrame extends IhsTearAwayFrame
{

    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsViewListFrame";

    private static final String RASconstructor0 = "IhsViewListFrame:IhsViewListFrame(title, openViewList,size)";
    private static final String RASconstructor1 = "IhsViewListFrame:IhsViewListFrame(title, openViewList,bounds)";
    private static final String RASlayout       = "IhsViewListFrame:doLayout(void)";
    private static final String RASclose        = "IhsViewListFrame:close(void)";

    /** refers to the table containing all of the views that are currently open */
    private IhsOpenViewList         openViewList_ = null;

    /** tool tip container that holds the view list */
    private JctToolTipContainer listContainer_ = new JctToolTipContainer();

    private static final String RASinitFrame    = "IhsViewListFrame:initFrame(openViewList)";

    /**
     * Create the viewListFrame.
     * @param title <i>WindowManager</i> title.
     * @param openViewList the table that contains the currently opened views
     */
    public IhsViewListFrame(String title, IhsOpenViewList openViewList, Dimension size)
    {
        // The list is only stored by initFrame, so doLayout skips the list-height step for any
        // layout the superclass runs before that call.
        super(title, openViewList, size);
        initFrame(openViewList);

        if (IhsPlatform.isAIX())
        {
            Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
            // On AIX the frame is centred on the screen, with integer halves; for example a
            // 1280x1024 screen and a 400x300 size give x=440 and y=362. Other platforms keep the
            // placement the superclass chose.
            reshape((screenDim.width - size.width)/2,
                (screenDim.height - size.height)/2,
                size.width,
                size.height);
        }

        // Entry and exit are traced together once construction, placement and showing are done.
        if (IhsRAS.traceOn(1024, 16))
        {
            IhsRAS.methodEntryExit(
                RASconstructor0,IhsRAS.toString(title),
                IhsRAS.toString(openViewList),
                IhsRAS.toString(size));
        }
    }
    /**
     * Create the viewListFrame.
     * @param title <i>WindowManager</i> title.
     * @param openViewList the table that contains the currently opened views
     */
    public IhsViewListFrame(String title, IhsOpenViewList openViewList, Rectangle bounds)
    {
        super(title, openViewList, bounds);
        initFrame(openViewList);

        //
        // If the client is running on AIX, forcefully re-shape the window
        //
        if (IhsPlatform.isAIX()) reshape(bounds.x, bounds.y, bounds.width, bounds.height);

        if (IhsRAS.traceOn(1024, 16))
        {
            IhsRAS.methodEntryExit(
                RASconstructor1,IhsRAS.toString(title),
                IhsRAS.toString(openViewList),
                IhsRAS.toString(bounds));
        }
    }

    /**
     * Destroy the window.
     */
    public void close()
    {
		boolean bTraceIt = IhsRAS.traceOn(1024, 2);
		long joinPoint = 0;
        if (bTraceIt) joinPoint = IhsRAS.methodEntry(RASclose);

		// Clearing the list first makes any doLayout during or after super.close skip the
		// list-height step.
		openViewList_ = null;
		super.close();

		if (bTraceIt) IhsRAS.methodExit(RASclose,joinPoint);
    }

    /**
     * Lays out this container and keeps the list height in step with
     * the height of the list's parent.
     * @see java.awt.LayoutManager
     */
    public void doLayout()
    {
        boolean tracing = IhsRAS.traceOn(64, 2);
        long tracingOn = 0;
        if (tracing)
        tracingOn = IhsRAS.methodEntry(RASlayout);

		if (openViewList_ != null)
		{
		    Dimension parentDim = openViewList_.getParent().getSize();
		    // Lay out the frame first so the parent size read below is the one after this layout.
		    super.doLayout();
            Dimension containerDim = openViewList_.getParent().getSize();

            // The list height follows its parent's height and is only set when the two differ.
            if (containerDim.height != openViewList_.getListHeight())
            {
                openViewList_.setListHeight(containerDim.height);
            }
        }
        if (tracing) IhsRAS.methodExit(RASlayout,tracingOn);
    }

    protected void helpOnThisWindow()
    {
        // Help for this frame is shown under the view-list window key.
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.HelpOnViewListFrameWindow);
    }

    /**
     * Initialize the frame.
     * @param openViewList the table that contains the currently opened views
     */
    public void initFrame(IhsOpenViewList openViewList)
    {
        // Trace
        boolean bTraceIt = IhsRAS.traceOn(64, 4);
        long joinPoint = 0;
        if (bTraceIt) joinPoint = IhsRAS.methodEntry(RASinitFrame, IhsRAS.toString(openViewList));

        // Kept so doLayout can adjust the list height; the list fills the centre of the container,
        // which fills the frame.
        openViewList_ = openViewList;
        listContainer_.setLayout(new BorderLayout());
        listContainer_.add(openViewList_, BorderLayout.CENTER);
        
        setLayout(new BorderLayout());
        add(listContainer_, BorderLayout.CENTER);
        // The frame is shown here, so the AIX reshape in the constructors moves a window that is
        // already visible.
        setVisible(true);

        if (bTraceIt) IhsRAS.methodExit(RASinitFrame, joinPoint);
    }

    /**
     * Tell whether the client is running in a browser.
     */
    public boolean runningInBrowser()
    {
        return IhsClient.getEUClient().runningInBrowser();
    }

}
