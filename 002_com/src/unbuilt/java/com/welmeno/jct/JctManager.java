package com.welmeno.jct;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
    This is a singleton class that acts as the central manager for other JCT
    components.

    <P>

    In particular, JctManager manages the tool window utility functions for
    other JCT controls/components that wish to implement/use tool windows.
    Components can register with the JctManager to be notified when windows
    are added, removed or brought to the front.

*/

public class JctManager implements Serializable
{
    /**
     * The single shared instance, built by the static block below when the class is first used, so
     * that first use shows any notice frames and starts the garbage thread.
     */
    private static final JctManager     ivManager;
    private URL                         ivJctDataPath;

    /**
     * Runs once per class loader. Everything the constructor does happens before getManager can
     * return.
     */
    static
    {
        ivManager               = new JctManager();
    }

    // Tool window stuff
    private Component                   ivDragComponent;
    private boolean                     ivDraging           = false;
    private Rectangle                   ivClientArea;
    /**
     * Holds both Frames and JFrames. The same window may appear twice, because manageWindow does
     * not check for duplicates.
     */
    private Vector                      ivWindows           = new Vector();
    /**
     * Listeners are called in the order they registered.
     */
    private Vector                      ivRegs              = new Vector();
    private AppletContext               ivAppletContext;
    private boolean                     ivAskedAboutBrowser = false;
    /**
     * Size applied by minimizeWindows; it is changed in place by setMinimizeSize.
     */
    private Dimension                   ivMinimizeSize      = new Dimension(50, 35);
    /**
     * Divisors in the tiling methods, so these must stay above zero.
     */
    private int                         ivMaxWindowsPerRow = 4;
    private int                         ivMaxWindowsPerColumn = 4;


    // Stuff required for tooltips
    private Point                       ivLatestMousePos    = new Point(0,0);
    private Component                   ivLatestComp;
    private Component                   ivToolTipComp;
    private LayoutManager               ivToolTipCompLayout;
    private Point                       ivToolTipOrigin;
    private String                      ivTipText;
    private Container                   ivTipContainer;
    private Jct3DPanel                  ivCurrentTipPanel;
    private JPanel                      ivCurrenTipJPanel;
    private boolean                     ivToolTipInserted   = false;
    private ToolTipTimer                ivTimer;
    private Frame                       ivFakeFrame         = new Frame();
    /**
     * One panel is reused for every tooltip. Its caption is replaced before each showing.
     */
    private Jct3DPanel                  ivTipPanel          = new Jct3DPanel(1, 0, 1, 0, 0, "This is a test");
    private boolean                     ivIgnore;
    private Color                       ivTooltipColor      = Color.yellow;
    private Color                       ivTooltipBackground = Color.black;
    private Font                        ivTooltipFont;

    private Component                   ivTarget;

    private JctGarbageThread            ivGarbageThread;

    private Process                     ivHelpBrowser;

    private String                      ivBrowserPath       = "C:/Program Files/Netscape/Navigator/Program/Netscap";

    private Date                        ivBetaExpire        = new Date(97, 6, 30);
    private boolean                     ivIsNetscape30      = false;


    private JctManager()
    {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // The default client area is the full screen below the top 100 pixels. On a 1024x768
        // screen it is (0, 100, 1024, 668).
        ivClientArea = new Rectangle(0, 100, d.width, d.height - 100);
        ivTipPanel.setBackground(Color.yellow);

        MsgInt m = null;
        Class cls = null;
        try
        {
            // Load failures are swallowed, so cls stays null and the fallback class below is
            // tried.
            cls = Class.forName("com.welmeno.jct.JctMsg");
        }
        catch (Exception e) {}

        if (cls == null)
            try
            {
                cls = Class.forName("com.welmeno.jct.JctMsg1");
            }
            catch (Throwable e) {}


        try
        {

            if (cls != null)
            {
                // If neither class loads or the instance cannot be created, m stays null and is
                // treated as having no license.
                m = (MsgInt)cls.newInstance();
            }
        }
        catch (Throwable e) {}

        Date now = new Date(System.currentTimeMillis());
        // The notice is shown either when there is no instance, or when it reports expiry and its
        // date has already passed.
        if ((m == null) || (m.getExpire() && m.getDate().before(now)))
        {
            String mes = "The Welmeno Java Controls Toolkit Evaluation has expired. Please contact your vendor for an official release!";
            if (m == null)
            {
                mes += ".";
            }
            Frame f = new JctNoticeFrame(mes, 1);
            f.show();
        }
        if ((m != null) && (m.getExpire()))
        {
            System.out.println("JCT2 Expires:" + m.getDate());
        }
        else if (m == null)
        {
            System.out.println("JCT2 No License");
        }
        // The nag notice is independent of expiry, so both notice frames can appear together.
        if ((m != null) && (m.getNag()))
        {
            String mes = "EVALUATION LICENCE!! The Welmeno Java Controls Toolkit 2  Expires on:" + m.getDate();
            Frame f = new JctNoticeFrame(mes, 2);
            f.show();
        }
        ivIsNetscape30 = true;
        enableGarbageThread(true);
    }

    /*!
        This method begins a component drag (that is, the user
        wants to drag one object over the other).


    */
    public void beginDrag(Component comp, int x, int y, Component initiator)
    {
        if (comp instanceof JctPanel)
        {
            JctDrawUtil.getParentFrame(initiator);
        }
        ivDragComponent = comp;
        ivDraging = true;
        // This also may hide a pending or shown tooltip via checkHideTip.
        updateMousePos(x, y, initiator);
    }

    /*!
        Brings the specified Frame to the foreground
    */
    public void bringToFront(Component frame)
    {
        // Hiding and then showing the window raises it above the others.
        frame.hide();
        frame.show();
        JctManagerMessageEvent evt = new JctManagerMessageEvent(this);
        // JFrame extends Frame, so JFrames take this branch too. Any other component type reaches
        // the JFrame cast below.
        if (frame instanceof Frame)
        {
            evt.initWindowFocus((Frame)frame);
        }
        else
        {
            evt.initWindowFocus((JFrame)frame);
        }
        broadcast(evt);
    }


    /*!
        Sends a message to all registered listeners.
    */

    private void broadcast(JctManagerMessageEvent evt)
    {
        // Delivery is synchronous on the caller's thread. A listener that throws stops delivery to
        // the listeners after it.
        for (int index = 0; index < ivRegs.size(); index++)
        {
            JctManagerMessageListener listener = (JctManagerMessageListener)ivRegs.elementAt(index);
            listener.JctManagerMessage(evt);
        }




    }

    /*!
        This method will cascade all managed windows


        @see JctManager#registerForManagerMessages
        @see JctManager#unregisterForManagerMessages


        <P>

        This method will cascade all managed windows.
    */
    public void cascadeWindows()
    {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int displace = 20;
        int x, y;
        x = ivClientArea.x;
        y = ivClientArea.y;
        // The size is two thirds of the screen, not of the client area. A 1024x768 screen gives
        // 682x512.
        int width = (int)(d.width * 0.6666666666666666);
        int height = (int)(d.height * 0.6666666666666666);
        for (int index = 0; index < ivWindows.size(); index++)
        {
            // JFrame is a subclass of Frame, so both window kinds pass this cast.
            Frame f = (Frame)ivWindows.elementAt(index);
            f.reshape(x, y, width, height);
            // Each window is raised in list order, so the last one ends on top, with one focus
            // event per window.
            bringToFront(f);
            x += displace;
            y += displace;
            // When the next offset would push the window past the client area, it wraps back to
            // the area's origin.
            if (x + width > ivClientArea.width + ivClientArea.x)
            {
                x = ivClientArea.x;
            }
            if (y + height > ivClientArea.height + ivClientArea.y)
            {
                y = ivClientArea.y;
            }
        }
    }

    void checkHideTip()
    {
        if (ivTimer != null)
        {
            // The tip is hidden when the timer is tracking a different component or a moved point
            // than the current tooltip.
            if ((ivTimer.getComp() != ivToolTipComp) || ((ivTimer.getPoint() != null) && (!ivTimer.getPoint().equals(ivToolTipOrigin))))
            {
                hideTip();
            }
        }
    }

    /**
     * Adjusts p in place so that a tip of size s stays inside container size c. For example, with
     * c.height 300, s.height 20 and p.y 285, the tip moves up to 260.
     */
    private void clipTransform(Point p, Dimension c, Dimension s)
    {
        int ox = p.x;
        int oy = p.y;
        boolean clippedy = false;
        boolean clippedx = false;
        // A tip ending within 10 pixels of the bottom is lifted two tip heights above the bottom
        // edge. If that would be negative, it sits flush with the bottom.
        if (p.y + s.height >= c.height - 10)
        {
            p.y = c.height - 2 * s.height;
            if (p.y < 0)
            {
                p.y = c.height - s.height;
            }
            clippedy = true;
        }
        if (p.x + s.width > c.width)
        {
            // The right edge goes 10 pixels inside the container. If that would cover the original
            // x, the tip moves to 20 pixels left of it instead. If that is negative, the original
            // x is kept.
            p.x = c.width - (s.width + 10);
            if ((p.x < ox) && (ox < p.x + s.width))
            {
                p.x = ox - s.width - 20;
            }
            if (p.x < 0)
            {
                p.x = ox;
            }
            clippedx = true;
        }
    }

    /*!
        This method allows you turn on/off the garbage
        collecting thread.

        <P>
        @param val false for disable, true for enable
    */
    public void enableGarbageThread(boolean val)
    {
        // Calling this with the current state does nothing, so enabling twice never starts a
        // second thread.
        if (!val && (ivGarbageThread != null))
        {
            ivGarbageThread.destroy();
            ivGarbageThread = null;
        }
        else if (val && (ivGarbageThread == null))
        {
            ivGarbageThread = new JctGarbageThread();
            ivGarbageThread.start();
        }
    }

    /*!
        Ends the active drag and drop between two
        components and notifies the dragged component.
    */
    public void endDrag()
    {
        ((JctDropArea)ivDragComponent).dragAndDrop(ivDragComponent, 6, 0, 0);
        // State is cleared only after the dragged component has been notified.
        ivDragComponent = null;
        ivDraging = false;
        setTarget(null);
    }

    Component getComponentUnderMouse()
    {
        return ivLatestComp;
    }

    /*!
        Returns the component that is currently being
        dragged.

        @return the component being dragged

    */
    public Component getDragged()
    {
        return ivDragComponent;
    }

    /*!
        Gets the base URL for some data.
        It is up to the programmer to decide how to
        use this data.
        <P>
        @return the base URL for data
    */
    public URL getJctDataPath()
    {
        return ivJctDataPath;
    }

    /*!
        Returns the version of the Jct Toolkit you are using
        <P>
        @return the version of JCT
    */
    public String getJctVersion()
    {
        return "2.14.1 (Tivoli)";
    }

    /*!
        Returns the singleton instance of the JctManager.

        @return the singleton manager
    */
    public static JctManager getManager()
    {
        return ivManager;
    }

    /*!
        Returns the mouse position since the last method call to the manager (such
        as updateMousePos), translated to desktop coordinates.


        @return a point object with the position of the mouse
    */
    public Point getMousePos()
    {
        Point pt = JctDrawUtil.translateToDesktop(ivLatestMousePos.x, ivLatestMousePos.y, ivLatestComp);
        return pt;
    }

    private Container getNextToTopLevel(Component comp)
    {
        // The component must have a parent. The walk stops at the child of the Frame, or at the
        // root if there is no Frame.
        Container container = comp.getParent();
        while (!(container.getParent() instanceof Frame))
        {
            if (container.getParent() == null)
            {
                break;
            }
            container = container.getParent();
        }
        return container;
    }

    private JctPanel getParentJctPanel(Component comp)
    {
        Component orig = null;
        // Keeps overwriting orig while climbing, so the outermost JctPanel ancestor is returned,
        // including comp itself.
        Component parent = comp;
        if (parent instanceof JctPanel)
        {
            orig = parent;
        }
        while (parent != null)
        {
            parent = parent.getParent();
            if (parent instanceof JctPanel)
            {
                orig = parent;
            }
        }
        if (orig != null)
        {
            return (JctPanel)orig;
        }
        return null;
    }

    Component getTarget()
    {
        return ivTarget;
    }

    /**
        Returns the background Color that the ToolTip will use
        @return the Color object used for the background
        @see #setTooltipColor
    */
    public Color getTooltipColor()
    {
        return ivTooltipColor;
    }

    /**
        Returns the font that is currently being used the Tooltip text
        <P>
        If a font has not been set (the default) then
        a null object is returned

        @return the Font of the Tooltip text
        @see #setTooltipFont
    */
    public Font getTooltipFont()
    {
        return ivTooltipFont;
    }

    /**
        Returns the foreground Color that the ToolTip will use
        @return the Color object used for the foreground
        @see #setTooltipForeground
    */
    public Color getTooltipForeground()
    {
        // The foreground color is stored in ivTooltipBackground. showTipNetscape applies it with
        // setForeground.
        return ivTooltipBackground;
    }

    /**
        Returns the name of the executable for the default web browser.

        @return the web browser path
    */
    public String getWebBrowser()
    {
        return ivBrowserPath;
    }

    /*!
        This methods returns a copy of the list of all managed frames.

        @return a Vector of all managed frames
    */
    public Vector getWindowList()
    {
        // This is a shallow copy. Changing the returned Vector does not change the managed list.
        Vector v = new Vector();
        for (int index = 0; index < ivWindows.size(); index++)
        {
            v.addElement(ivWindows.elementAt(index));
        }
        return v;
    }

    /**
     * When a tip is inserted, only the panel is removed and the timer is kept. Otherwise any
     * pending timer is cancelled. Both paths forget the tip's component and container.
     */
    private synchronized void hideTip()
    {
        if (ivToolTipInserted)
        {
            ivToolTipInserted = false;
            hideTipNetscape();
            ivToolTipComp = null;
            ivTipContainer = null;
        }
        else
        {
            if (ivTimer != null)
            {
                ivTimer.destroy();
                ivTimer = null;
            }
            ivToolTipComp = null;
            ivTipContainer = null;
        }
    }


    private void hideTipNetscape()
    {
        Container cont = ivTipContainer;
        if (cont != null)
        {
            // The saved layout is restored before the removal, so the container lays out as it did
            // before the tip.
            cont.setLayout(ivToolTipCompLayout);
            // Index 0 is where showTipNetscape inserted the tip panel.
            cont.remove(cont.getComponent(0));
            cont.invalidate();
            cont.validate();
            ivToolTipComp = null;
            ivTipContainer = null;
        }
    }

    /**
        Hides a tooltip if currently shown for the specified component
        @param comp indicates the component
    */
    public void hideTooltip(Component comp)
    {
        // Matching is by identity. This does nothing if another component owns the tip.
        if (ivToolTipComp == comp)
        {
            hideTip();
        }
    }

    /*!
        This method will hide any currently managed windows
    */
    public void hideWindows()
    {
        for (int index = 0; index < ivWindows.size(); index++)
        {
            Component f = (Component)ivWindows.elementAt(index);
            f.hide();
        }
    }

    public void insertOnTop(Container parent, Component comp)
    {
        Vector components = new Vector();
        int index;
        for (index = 0; index < parent.countComponents(); index++)
        {
            // Everything is hidden first so that the components are shown again only after the new
            // one is in front.
            parent.getComponent(index).hide();
        }
        // Index 0 is the top of the AWT z-order.
        parent.add(comp, 0);
        for (index = 0; index < parent.countComponents(); index++)
        {
            parent.getComponent(index).show();
        }
    }

    /*!
        Returns true is there was an active drag
        between to components, false otherwise.

        @return true if the drag is active, false otherwise
    */
    public boolean isDragActive()
    {
        return ivDraging;
    }

    /*!
        Returns true if the garbage collecting thread
        is running.

        @return true if running
    */
    public boolean isEnableGarbageThread()
    {
        if (ivGarbageThread != null)
        {
            return true;
        }
        return false;
    }

    /*!
        Adds a window to the list of windows being managed
        by the JctManager.

        @param f window to add
        @see JctManager#unmanageWindow
    */
    public void manageWindow(Frame f)
    {
        // Duplicates are not checked. unmanageWindow removes only one occurrence per call.
        ivWindows.addElement(f);
        JctManagerMessageEvent evt = new JctManagerMessageEvent(this);
        evt.initWindowAdded(f);
        broadcast(evt);
    }

    /*!
        Adds a window to the list of windows being managed
        by the JctManager.

        @param f window to add
        @see JctManager#unmanageWindow
    */
    public void manageWindow(JFrame f)
    {
        ivWindows.addElement(f);
        JctManagerMessageEvent evt = new JctManagerMessageEvent(this);
        evt.initWindowAdded(f);
        broadcast(evt);
    }

    /*!
        This method will set the window size to the current size
        of the clipping area for all managed windows.

        <P>
        @see JctManager#setClientArea
    */
    public void maximizeWindows()
    {
        Toolkit t = Toolkit.getDefaultToolkit();
        Dimension d = t.getScreenSize();
        for (int index = 0; index < ivWindows.size(); index++)
        {
            Component f = (Component)ivWindows.elementAt(index);
            // Every window gets exactly the client area, so the windows overlap.
            f.reshape(ivClientArea.x, ivClientArea.y, ivClientArea.width, ivClientArea.height);
        }
    }

    /*!
        This method will minimize all managed windows. To set
        a window dimension for the minimized or iconized state
        then use setMinimizeSize().

    */
    public void minimizeWindows()
    {
        for (int index = 0; index < ivWindows.size(); index++)
        {
            Component f = (Component)ivWindows.elementAt(index);
            // Only the size changes; each window keeps its position.
            f.resize(ivMinimizeSize.width, ivMinimizeSize.height);
        }
    }

    /*!
        Asks the user for the location of the web browser program.
    */
    private void queryForWebBrowser()
    {
        // FileDialog needs a parent Frame, so a throwaway one is shown and hidden to serve as it.
        Frame f = new Frame("Dummy");
        f.show();
        f.hide();
        FileDialog dialog = new FileDialog(f, "Where is your browser program");
        dialog.show();
        ivBrowserPath = dialog.getDirectory() + dialog.getFile();
        dialog.dispose();
        f.dispose();
    }

    /*!
        Register with the JctManager to receive messages
        about managed windows.

        <P>

        You can expect to receive a JctManagerMessageEvent() which
        will indicate a win event which you can query to find the
        window and parse some description of what is going on.

        <P>

        Please @see JctManagerMessageEvent for more details.

        @param listener listener to receive the messages
    */
    public void registerForManagerMessages(JctManagerMessageListener listener)
    {
        ivRegs.addElement(listener);
    }

    /*!
        This method allows you to set the AppletContext. When an
        AppletContext is set, help documents are shown through it
        instead of launching a separate web browser.

        @param context applet context that was passed to you
        @see java.applet.Applet#getAppletContext
        @see java.applet.Applet
    */
    public void setAppletContext(AppletContext context)
    {
        ivAppletContext = context;
    }

    /*!
        The JctManager as part of it tool window utilities, manages
        a ClipRegion or bounding rect according to which windows managed
        by the JctManager must be within the bounding rect. In particular,
        minimizing and maximizing will confine itself to this area.

        @param r the rectangle for the clip area
    */
    public void setClientArea(Rectangle r)
    {
        ivClientArea = r;
    }

    /*!
        Sets the base URL for some data.
        It is up to the programmer to decide how to
        use this data.
        <P>
        @param dp the base URL for data
    */
    public void setJctDataPath(URL dp)
    {
        ivJctDataPath = dp;
    }

    /*!
        When a managed window is minimized, it will have the
        following size.


        @param x the width of when minimized
        @param y the height of when minimized
    */
    public void setMinimizeSize(int x, int y)
    {
        ivMinimizeSize.width = x;
        ivMinimizeSize.height = y;
    }

    void setTarget(Component comp)
    {
        if (ivTarget != comp)
        {
            ivTarget = comp;
        }
    }

    /**
        Sets the background color used for the tooltip.

        @see #getTooltipColor
    */
    public void setTooltipColor(Color col)
    {
        ivTooltipColor = col;
    }

    /*!
        Sets the font to be used for the tooltip.

        @see #getTooltipFont
    */
    public void setTooltipFont(Font f)
    {
        ivTooltipFont = f;
    }

    /**
        Sets the foreground color used for the tooltip.

        @see #getTooltipForeground
    */
    public void setTooltipForeground(Color col)
    {
        ivTooltipBackground = col;
    }

    /*!
        Sets the browser to be used for the context sensitive help.
        <P>
        The parameter should contain the full path and filename
        of the executable that you want to run. It is this
        program that will display the contextual help.
        <P>
        If an AppletContext has been set then it is used
        to display the help instead.
        <P>
        @param path the full path (command) for the web browser to be used
    */
    public void setWebBrowser(String path)
    {
        ivBrowserPath = path;
    }

    /*!
        Displays the help anchored at a specific URL reference.

        @param url the URL to display
        @see #showFullHelp
    */
    public void showContextHelp(java.net.URL url)
    {
        showFullHelp(url);

    }

    /*!
        Displays the full help at a specific URL.
        <P>
        If an AppletContext has been set (see setAppletContext()),
        the document is shown through it. Otherwise the configured
        web browser is started; if that fails, the user is asked
        once for the location of the browser.

        @param url the URL to display
    */
    public void showFullHelp(java.net.URL url)
    {
        // An applet context takes precedence over launching a browser.
        if (ivAppletContext != null)
        {
            ivAppletContext.showDocument(url, "Help Window");
        }
        else
        {
            String[] commands = new String[2];
            commands[0] = ivBrowserPath;
            commands[1] = url.toExternalForm();
            try
            {
                if (ivHelpBrowser != null)
                {
                    ivHelpBrowser.destroy();
                }
                // The browser path and URL are passed as two separate arguments. The process
                // handle is not kept.
                Runtime.getRuntime().exec(commands);
            }
            catch (Exception e)
            {
                // The flag is set before the retry, so the user is asked at most once and the
                // recursion ends. A second failure is ignored silently.
                if (!ivAskedAboutBrowser)
                {
                    queryForWebBrowser();
                    ivAskedAboutBrowser = true;
                    showFullHelp(url);
                }
            }
        }
    }


    private synchronized void showTip()
    {
        // Refresh by removing the current tip before inserting it again.
        if (ivToolTipInserted) // refresh tooltip
        {
            hideTip();
        }

        if (!ivToolTipInserted)
        {
            showTipNetscape();
        }
    }

    private void showTip1()
    {
    }

    private void showTipNetscape()
    {
        // If there is no top container, no tip is shown and ivToolTipInserted stays false.
        Container cont = JctTopLevelContainer.getTop(ivToolTipComp);

        if (cont != null)
        {
            ivTipContainer = cont;

            // The layout is saved for hideTipNetscape. A null layout lets the tip be placed by
            // absolute bounds.
            ivToolTipCompLayout = cont.getLayout();

            cont.setLayout(null);
            ivTipPanel.hide();


            ivTipPanel.reshape(0, 0, 1, 1);

            ivTipPanel.setBackground(ivTooltipColor);
            ivTipPanel.setForeground(ivTooltipBackground);
            if (ivTooltipFont != null)
            {
                ivTipPanel.setFont(ivTooltipFont);
            }
            ivTipPanel.setBufferMode(1);



            ivTipPanel.setCaption(ivTipText);
            // Index 0 keeps the tip above its siblings. hideTipNetscape relies on finding it
            // there.
            cont.add(ivTipPanel, 0);


            cont.insets();
            cont.bounds();



            // A copy, so the translation below leaves ivToolTipOrigin unchanged.
            Point p = new Point(ivToolTipOrigin.x, ivToolTipOrigin.y);

            // The origin is in ivToolTipComp coordinates. For example, (100,50) in a child at
            // (20,30) of cont becomes (120,80), and then (135,80) after the 15-pixel offset below.
            translateToParent(ivToolTipComp,
                              cont,
                              p);


            Dimension s = ivTipPanel.preferredSize();

            p.x += 15;

            clipTransform(p, cont.size(), s);

            ivTipPanel.reshape(p.x, p.y, s.width, s.height);
            ivTipPanel.setBorderVisible(true);
            ivTipPanel.getBounds();
            ivTipPanel.show();
            ivToolTipInserted = true;
        }
    }

    /**
        Forces a tooltip to display at the set coordinates for the specified component
        @param x indicates the desired x coordinate
        @param y indicates the desired y coordinate
        @param comp indicates to what component the tooltip belongs to
        @param text indicates the text to appear on the tooltip
    */
    public synchronized void showTooltip(int x, int y, Component comp, String text)
    {
        if (ivTimer != null)
        {
            ivTimer.touch();
        }

        // For the same component only the origin moves. The running timer and the old text are
        // kept.
        if (comp == ivToolTipComp)
        {
            ivToolTipOrigin.x = x;
            ivToolTipOrigin.y = y;
            return;
        }
        if (ivTimer != null)
        {
            ivTimer.destroy();
            ivTimer = null;
        }
        hideTip();
        ivTipText = text;
        ivToolTipComp = comp;
        ivToolTipOrigin = new Point(x, y);
        ivTimer = new ToolTipTimer();
        ivTimer.reset(comp, new Point(x, y));
        ivTimer.start();
    }

    /*!
        This method will show any currently managed windows
    */
    public void showWindows()
    {
        for (int index = 0; index < ivWindows.size(); index++)
        {
            Component f = (Component)ivWindows.elementAt(index);
            f.show();
        }
    }

    /*!
        This method will tile the managed windows so that you can
        view them all. The tile mechanism will prefer horizontal
        order over vertical order when not all of the windows can
        be arranged.
    */
    public void tileWindowsHorizontal()
    {
        // nothing to tile; avoids a division by zero below
        if (ivWindows.size() == 0)
        {
            return;
        }
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int displace = 50;
        int x, y;
        // The column count is the ceiling of n / ivMaxWindowsPerRow, and the rows are the ceiling
        // of n / columns. For 10 windows that gives 3 columns of 4 rows.
        int numColumns = ivWindows.size() / ivMaxWindowsPerRow;
        if (ivWindows.size() % ivMaxWindowsPerRow > 0)
        {
            ++numColumns;
        }
        int numRows = ivWindows.size() / numColumns;
        if (ivWindows.size() % numColumns > 0)
        {
            ++numRows;
        }
        numRows = Math.min(numRows, 4);

        x = ivClientArea.x;
        y = ivClientArea.y;
        int width = (int)((float)ivClientArea.width / numColumns);
        int height = (int)((float)ivClientArea.height / numRows);
        int row = 0;
        int column = 0;
        for (column = 0; column < numColumns; column++)
        {
            // Only the last column can be short. With 10 windows, column 2 holds 2, each half the
            // area's height.
            if (ivWindows.size() - column * numRows < numRows)
            {
                height = (int)((float)ivClientArea.height / (ivWindows.size() - column * numRows));
            }
            x = column * width + ivClientArea.x;
            y = ivClientArea.y;
            for (row = 0; row < numRows; row++)
            {
                // Windows are filled column-major.
                int index = column * numRows + row;
                if (index < ivWindows.size())
                {
                    Component f = (Component)ivWindows.elementAt(index);
                    f.reshape(x, y, width, height);
                    bringToFront(f);
                    y += height;
                }
            }
        }
    }

    /*!
        This method will tile the managed windows so that you can
        view them all. The tile mechanism will prefer vertical
        order over horizontal order when not all of the windows can
        be arranged.
    */
    public void tileWindowsVertical()
    {
        // nothing to tile; avoids a division by zero below
        if (ivWindows.size() == 0)
        {
            return;
        }
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int displace = 50;
        int x, y;
        // The row count is the ceiling of n / ivMaxWindowsPerColumn, and the columns are the
        // ceiling of n / rows. For 10 windows that gives 3 rows of 4 columns.
        int numRows = ivWindows.size() / ivMaxWindowsPerColumn;
        if (ivWindows.size() % ivMaxWindowsPerColumn > 0)
        {
            ++numRows;
        }
        int numColumns = ivWindows.size() / numRows;
        if (ivWindows.size() % numRows > 0)
        {
            ++numColumns;
        }
        numColumns = Math.min(numColumns, 4);

        x = ivClientArea.x;
        y = ivClientArea.y;
        int width = (int)((float)ivClientArea.width / numColumns);
        int height = (int)((float)ivClientArea.height / numRows);
        int row = 0;
        int column = 0;
        for (row = 0; row < numRows; row++)
        {
            // Only the last row can be short. With 10 windows, row 2 holds 2, each half the area's
            // width.
            if (ivWindows.size() - row * numColumns < numColumns)
            {
                width = (int)((float)ivClientArea.width / (ivWindows.size() - row * numColumns));
            }
            x = ivClientArea.x;
            y = ivClientArea.y + row * height;
            for (column = 0; column < numColumns; column++)
            {
                // Windows are filled row-major.
                int index = row * numColumns + column;
                if (index < ivWindows.size())
                {
                    Component f = (Component)ivWindows.elementAt(index);
                    f.reshape(x, y, width, height);
                    bringToFront(f);
                    x += width;
                }
            }
        }
    }

    synchronized void timerNotify()
    {
        if (ivTimer != null)
        {
            // The tip is shown only if the timer still belongs to the component awaiting a tip.
            // This is synchronized with showTip and hideTip.
            if (ivTimer.getComp() == ivToolTipComp)
            {
                showTip();
            }
        }
    }

    private void translateToParent(Component srcComp, Component parentComp, Point p)
    {
        Component comp = srcComp;
        // Adds srcComp's own offset and each ancestor's offset, but not parentComp's. If
        // parentComp is not an ancestor, offsets are summed up to the root.
        while ((comp != null) && (comp != parentComp))
        {

            Rectangle r = comp.bounds();
            p.x += r.x;
            p.y += r.y;
            comp = comp.getParent();
        }
    }

    /*!
        This method will remove a window from being managed
        by the JctManager.

        @param f window to remove
        @see JctManager#manageWindow
    */
    public void unmanageWindow(Frame f)
    {
        ivWindows.removeElement(f);
        JctManagerMessageEvent evt = new JctManagerMessageEvent(this);
        evt.initWindowRemoved(f);
        broadcast(evt);
    }

    /*!
        This method will remove a window from being managed
        by the JctManager.

        @param f window to remove
        @see JctManager#manageWindow
    */
    public void unmanageWindow(JFrame f)
    {
        ivWindows.removeElement(f);
        JctManagerMessageEvent evt = new JctManagerMessageEvent(this);
        evt.initWindowRemoved(f);
        broadcast(evt);
    }

    /*!
        Unregister from receiving any managed window messages.

        @param listener listener to remove
        @see JctManager#registerForManagerMessages
    */
    public void unregisterForManagerMessages(JctManagerMessageListener listener)
    {
        ivRegs.removeElement(listener);
    }

    /*!
        Updates the mouse position and component under
        the mouse.

        <P>
        This method is needed for attaining internal
        state on analyzing/managing the mouse position.


        @param x mouse x pos
        @param y mouse y pos
        @param initiator component under the mouse
    */
    public void updateMousePos(int x, int y, Component initiator)
    {
        // Runs before the stored position changes, so it still compares against the previous
        // state.
        checkHideTip();
        ivLatestComp = initiator;
        ivLatestMousePos.x = x;
        ivLatestMousePos.y = y;
    }
}
