package com.syrerio.ihs.client.viewframe;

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
 * A frame containing a view tree.
 */
public class IhsViewTreeFrame extends IhsTearAwayFrame
{

    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsViewTreeFrame";

    private static final String RASconstructor0 = "IhsViewTreeFrame:IhsViewTreeFrame(title, viewTree, size)";
    private static final String RASconstructor1 = "IhsViewTreeFrame:IhsViewTreeFrame(title, viewTree, bounds)";

    /** refers to the tree of available views */
    private IhsAvailableViewTreeArea viewTree_ = null;

    /**
     * Create the viewTreeFrame.
     * @param title <i>WindowManager</i> title.
     * @param viewTree the view tree shown in the frame
     * @param size the size of the view
     */
    public IhsViewTreeFrame(String title, IhsAvailableViewTreeArea viewTree, Dimension size)
    {
        // The tree is only stored and added by initFrame, which runs after the superclass has
        // built the frame.
        super(title, viewTree, size);
        initFrame(viewTree);

        if (IhsPlatform.isAIX())
        {
            Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
            // On AIX the frame is centred with integer halves; for example an 800x600 screen and a
            // 300x500 size give x=250 and y=50.
            reshape((screenDim.width - size.width)/2,
                (screenDim.height - size.height)/2,
                size.width,
                size.height);
        }

        if (IhsRAS.traceOn(1024, 16))
        {
            IhsRAS.methodEntryExit(
                RASconstructor0,IhsRAS.toString(title),
                IhsRAS.toString(viewTree),
                IhsRAS.toString(size));
        }
    }
    /**
     * Create the viewTreeFrame.
     * @param title <i>WindowManager</i> title.
     * @param viewTree the view tree shown in the frame
     */
    public IhsViewTreeFrame(String title, IhsAvailableViewTreeArea viewTree, Rectangle bounds)
    {
        super(title, viewTree, bounds);
        // On AIX the given bounds are applied again after initFrame has shown the frame.
        initFrame(viewTree);

        //
        // If the client is running on AIX, forcefully re-shape the window
        //
        if (IhsPlatform.isAIX()) reshape(bounds.x, bounds.y, bounds.width, bounds.height);

        // Entry and exit are traced together once construction is done.
        if (IhsRAS.traceOn(1024, 16))
        {
            IhsRAS.methodEntryExit(
                RASconstructor1,IhsRAS.toString(title),
                IhsRAS.toString(viewTree),
                IhsRAS.toString(bounds));
        }
    }

    protected void helpOnThisWindow()
    {
        // Help for this frame is shown under the view-tree window key.
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.HelpOnViewTreeFrameWindow);
    }

    private static final String RASinitFrame    = "IhsViewTreeFrame:initFrame(viewTree)";
    /**
     * Initialize the frame.
     * @param viewTree the view tree shown in the frame
     */
    public void initFrame(IhsAvailableViewTreeArea viewTree)
    {
        // Trace
        boolean bTraceIt = IhsRAS.traceOn(64, 4);
        long joinPoint = 0;
        if (bTraceIt) joinPoint = IhsRAS.methodEntry(RASinitFrame, IhsRAS.toString(viewTree));

        // The tree fills the whole frame and has no wrapping container, unlike the view-list
        // frame.
        viewTree_ = viewTree;
        
        setLayout(new BorderLayout());
        add(viewTree_, BorderLayout.CENTER);
        // The frame becomes visible before the constructors apply any AIX placement.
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
