package com.syrerio.ihs.client.view;

import java.awt.FlowLayout;

//*****************************************************************************************
/**
 * The IhsViewTrack is a specialized IhsViewStack whose component
 * objects are laid out with a left-aligned FlowLayout in the order in which
 * they were added.
 * @see com.syrerio.ihs.client.view.IhsViewStack
 */
//*****************************************************************************************
public class IhsViewTrack extends IhsViewStack
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + "5697-GEM\n" + "(c)Sample Vendor 1997,2001\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsViewTrack";
    private static final String RASconstructor0 = CLASS_NAME + ":IhsViewTrack(void)";

    /**
     * With both gaps at 0 the stack width equals maxWidth. A V_GAP of 5 with maxWidth 100 would
     * give 90.
     */
    private static int H_GAP = 0;
    private static int V_GAP = 0;

    // ********************************************************
    public IhsViewTrack()
    {
        super();
    }

    // ********************************************************
    /**
     * The usual constructor.
     */
    public IhsViewTrack(IhsIViewStackHandler aParent, int maxWidth)
    {
        // The constructor and initViewTrack must apply the same width adjustment and layout so
        // both paths build the same track.
        super(aParent, maxWidth - (V_GAP * 2));
        setLayoutManager(new FlowLayout(FlowLayout.LEFT, H_GAP, V_GAP));
    }

    // *************************************************************************************
    /**
    * Get the list height.
    */
    public final int getListHeight()
    {
        // The track's height is kept in the stack's width field, so list height and stack width
        // are the same value.
        return super.getStackWidth();
    }

    // ********************************************************
    /**
     * The initializer.
     */
    public void initViewTrack(IhsIViewStackHandler aParent, int maxWidth)
    {
        super.initViewStack(aParent, maxWidth - (V_GAP * 2));
        setLayoutManager(new FlowLayout(FlowLayout.LEFT, H_GAP, V_GAP));
    }

    // ********************************************************
    /**
     * Set the viewTrack list height.
     */
    public final synchronized void setListHeight(int maxHeight)
    {
        super.setStackWidth(maxHeight);
    }

    // ********************************************************
    /**
     * Set the list height from the current height of the track.
     */
    public void setSize()
    {
        // Does not resize the component; it copies the current height into the list height.
        setListHeight(getSize().height);
    }

    // ********************************************************
}
