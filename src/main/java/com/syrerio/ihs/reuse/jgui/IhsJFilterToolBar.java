package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.gui.IhsAFilterDisplay;
import com.syrerio.ihs.reuse.gui.IhsIFilterContainer;
import com.syrerio.ihs.reuse.gui.IhsIFilterObject;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 *
 * This JFilterToolBar is a JToolBar tool bar that contains filter buttons.  A single
 *  filter display object is used to handle user interaction.
 */
public class IhsJFilterToolBar extends IhsJToolBar implements IhsIFilterContainer
{
    private static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor\n" + "5697-ENV\n" + "(c)Sample Vendor 1997,2003\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsJFilterToolBar";

    private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME
            + "(aSize)";

    private static final String RASclose = CLASS_NAME + ":" + "close()";

    /**
     * Both constructors create this panel. After close() it is null, and addToPanel, refresh and
     * addIFilterListener callers need it.
     */
    private JPanel buttonPanel_;

    private IhsAFilterDisplay filterDisplay_;

    /**
     * Creates an IhsJFilterToolBar
     *
     * @param filt   	The FilterDisplay object.
     */
    public IhsJFilterToolBar(IhsAFilterDisplay filt)
    {
        this(filt, 0);
    }

    /**
     Creates an IhsJFilterToolBar
     
     @param filt   	The FilterDisplay object.
     @param aSize		The number of buttons in the panel.
     */
    public IhsJFilterToolBar(IhsAFilterDisplay filt, int aSize)
    {
        this.setFloatable(false);

        filterDisplay_ = filt;

        this.setLayout(new BorderLayout());

        buttonPanel_ = new JPanel();
        // With rows fixed at 1, GridLayout ignores the column count. Each added button gets one
        // equal-width column in a single row.
        buttonPanel_.setLayout(new GridLayout(1, aSize));

        // In WEST the panel keeps its preferred width at the left edge instead of stretching
        // across the toolbar.
        this.add(buttonPanel_, BorderLayout.WEST);

        // Trace when we exit the method
        if (IhsRAS.traceOn(64, 272))
        {
            IhsRAS.methodEntryExit(RASconstructor1);
        }
    }

    /**
     * Make a IhsIFilterObject available for creation.
     * @param info Information about filter
     *
     * @return Object that can be placed in the filter
     */
    public IhsIFilterObject createFilterObject(IhsFilterInfo info)
    {
        IhsIFilterObject comp = null;

        // The flyover text becomes the tooltip. alwaysDisplayCount is false, so the count hides
        // while the button is selected.
        IhsJFilterButton jfb = new IhsJFilterButton(info.getId(), info.getLabel(), info.getCount(), info.getColor(), info.getFlyover());
        // A filter state of 1 selects the button; any other value deselects it.
        jfb.setFilterState(info.getFilterState());
        addToPanel((Component) jfb);
        comp = (IhsIFilterObject) jfb;

        return comp;
    }

    /**
     *
     * @return JPanel
     */
    public JPanel getButtonPanel()
    {
        return buttonPanel_;
    }

    /**
     * Refresh the button panel.
     *
     */
    public void refresh()
    {
        // Buttons are repainted one by one because setCount on a button does not repaint it.
        this.revalidate();

        // Repaint all the buttons and the toolbar
        for (int i = 0; i < buttonPanel_.getComponentCount(); i++)
        {
            buttonPanel_.getComponent(i).repaint();
        }
        this.repaint();
    }

    /**
     * Releases the components and references held by this toolbar.
     *
     */
    public void close()
    {
        if (IhsRAS.traceOn(64, 2))
        {
            IhsRAS.methodEntryExit(RASclose, this.toString());
        }

        // remove all of the sub components
        if (buttonPanel_ != null)
            buttonPanel_.removeAll();
        // Buttons are removed from the panel first, then the panel itself from the toolbar. The
        // references are then dropped.
        removeAll();

        // release references
        buttonPanel_ = null;
        filterDisplay_ = null;
    }

    /**
     *
     * @param comp the component to add to the button panel
     */
    public void addToPanel(Component comp)
    {
        buttonPanel_.add(comp);

        // If comp is a IhsIFilterObject then set up the listeners
        if (comp instanceof IhsIFilterObject)
        {
            // Only filter objects get the listeners. Other components are just laid out in the
            // panel.
            addIFilterListener((IhsIFilterObject) comp);
        }
    }

    /**
     *
     * @param comp
     */
    public void addIFilterListener(IhsIFilterObject comp)
    {
        ((Component) comp).addMouseListener(myMouseListener_);
        ((Component) comp).addKeyListener(myKeyListener_);
    }

    // Handle Mouse press events
    private RMouseAdapter myMouseListener_ = new RMouseAdapter(this);

    // Handle Key events
    private RKeyAdapter myKeyListener_ = new RKeyAdapter(this);

    private static final String RASRMouseAdapter = CLASS_NAME
            + ".RMouseAdapter";

    private static final String RASmousePressed = RASRMouseAdapter
            + ":" + "mousePressed(MouseEvent)";

    /**
     * A single instance of this adapter is shared by every button. It finds the display through
     * outerToolBar.
     */
    static class RMouseAdapter extends MouseAdapter   
    {
        private final IhsJFilterToolBar outerToolBar;

        RMouseAdapter(IhsJFilterToolBar toolBar)
        {
            outerToolBar = toolBar;
        }

        /**
         *
         * @param evt
         */
        public void mousePressed(MouseEvent evt)
        {
            // Trace when we enter the method
            long RASentry = 0;
            boolean traceMethod = IhsRAS.traceOn(64, 2);
            if (traceMethod)
            {
                RASentry = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(evt));
            }

            //Since the Button is also listening for this, we need to check
            //   if this is really for the filter
            if (evt.getSource() instanceof IhsIFilterObject
                    && (!evt.isMetaDown() && !evt.isPopupTrigger()))
            {
                // isMetaDown is true for right-button presses, so right clicks and popup triggers
                // never toggle a filter.
                IhsIFilterObject fo = (IhsIFilterObject) evt.getSource();
                outerToolBar.filterDisplay_.objectClicked(fo.getId());
            }

            // Trace when we exit the method
            if (traceMethod)
            {
                IhsRAS.methodExit(RASmousePressed, RASentry);
            }
        }
    }

    static class RKeyAdapter extends KeyAdapter
    {
        private final IhsJFilterToolBar outerToolBar;

        RKeyAdapter(IhsJFilterToolBar toolBar)
        {
            outerToolBar = toolBar;
        }

        /**
         *
         * @param evt
         */
        public void keyPressed(KeyEvent evt)
        {
            //Since the Button is also listening for this, we need to check
            //   if this is really for the filter
            if (evt.getSource() instanceof IhsIFilterObject
                    && (!evt.isMetaDown()))
            {
                IhsIFilterObject fo = (IhsIFilterObject) evt.getSource();
                // Any key press without Meta counts as a click, including arrows and Tab, and
                // auto-repeat sends more than one.
                outerToolBar.filterDisplay_.objectClicked(fo.getId());
            }
        }
    }
}
