package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Rectangle;

//*****************************************************************************************
/**
 * This is a data class used to hold the zoom scale and scion bounds values
 * for a particular zoom level.
 */
//*****************************************************************************************

final public class IhsZoomLevel
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + "5697-GEM\n" + "(c)Sample Vendor 1997,2001\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsZoomLevel";
    private static final String RASconstructor1 = CLASS_NAME + ":IhsZoomLevel(zoomScale, zoomBounds)";

    private double zoomScale_ = 0;
    private Rectangle zoomBounds_ = null;

    // ********************************************************
    /**
     * Constructor method for IhsZoomLevel.
     */
    public IhsZoomLevel(double zoomScale, Rectangle zoomBounds)
    {

        zoomScale_ = zoomScale;
        zoomBounds_ = zoomBounds;

        if (IhsRAS.traceOn(512, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
        }
    }

    //********************************************************
    /**
     * Accessor method for returning the zoom scion bounds.
     * @return bounds Rectangle containing the scion bounds.
     */
    public Rectangle getBounds()
    {
        return zoomBounds_;
    }

    //********************************************************
    /**
     * Accessor method for returning the zoom scale factor.
     * @return scale Double value containing the scale factor.
     */
    public double getScale()
    {
        return zoomScale_;
    }
}
