package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctStatusPanel;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.gui.IhsImageCanvas;
import com.syrerio.ihs.reuse.gui.IhsLabelCanvas;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;

/**
 * Class that provides view information during normal topology mode
 * (e.g. not in modify mode).
 *
 * 
 */
public class IhsViewInfoArea extends JctStatusPanel
                             {
	private static final String COPYRIGHT             = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME            = "IhsViewInfoArea";
	private static final String RASconstructor1       = CLASS_NAME + ":IhsViewInfoArea()";
	private static final String RASclose              = CLASS_NAME + ":close(void)";
	private static final String RASupdateStatus       = CLASS_NAME + ":updateStatus()";

	// image constants and parms
	private static final int STATUS_IMAGE_HEIGHT  = 12;

    private String              viewName_         = null;
    private boolean             isModified_       = false;
    private boolean             isSpanRestricted_ = false;
    private boolean             isSubsetted_      = false;
    private int                 numOfRes_         = 0;
    private int                 numOfSelRes_      = 0;
    private IhsDate             lastUpdated_      = null;
    private String              infoStr_          = null;

	// info label
    private IhsLabelCanvas       label_             = new IhsLabelCanvas("", 0);

	// images
	private IhsImageCanvas    modifiedCanvas_       = null;
	private IhsImageCanvas    spanRestrictedCanvas_ = null;
	private IhsImageCanvas    subsettedCanvas_      = null;

/**
 * Construct an IhsViewInfoArea object.
 *
 * @param     bounds - the size of the area
 *
**/
public IhsViewInfoArea(Dimension bounds)
{
    super("", bounds);

    setLayout(new BorderLayout()); // this class' layout is a border

    // create a "modified" image and add to status area
    Container statusArea = new Panel();                  // area to which all status icons will be added
    statusArea.setLayout(new FlowLayout());

    // Icons come from the view cache at a fixed 12x12 size; add order sets their left-to-right
    // order in the FlowLayout.
    modifiedCanvas_ = getImageCanvas(bounds, "12_modified.gif");
    statusArea.add(modifiedCanvas_);

    // create a "span restricted" image and add to status area
    spanRestrictedCanvas_ = getImageCanvas(bounds, "12_span.gif");
    statusArea.add(spanRestrictedCanvas_);

    // create a "subsetted view" image and add to status area
    subsettedCanvas_ = getImageCanvas(bounds, "12_subset.gif");
    statusArea.add(subsettedCanvas_);

    add(statusArea, BorderLayout.WEST);

	label_.setVerticalPad(0);

    // add the rest of the status info to the center area
    add(label_, BorderLayout.CENTER);

    // Must run after every canvas exists, because updateStatus dereferences them.
    clearInfoArea(); // by default, don't show anything (e.g. no view open)
}
/**
 * Clear the info area.
 * This causes all info to be blanked out.
 *
 * @return    void
 *
**/
public void clearInfoArea()
{
    // A null view name alone is enough for updateStatus to hide all icons and blank the label.
    viewName_     = null;
    lastUpdated_  = null;
    numOfSelRes_  = 0;
    numOfRes_     = 0;
    isModified_   = false;
    isSpanRestricted_ = false;
    isSubsetted_      = false;

    updateStatus();
}
/**
 * Let the object go.
 *
 * @return    void
 *
**/
public void close()
{
	boolean RAStrace = IhsRAS.traceOn(1024, 2);
	long    tod = 0;
	if (RAStrace)
	{
		tod = IhsRAS.methodEntry(RASclose);
	}
	// Removes only the child components; the fields keep their values and canvases, so a later
	// setter still updates them.
	removeAll();
	if (RAStrace)
	{
		IhsRAS.methodExit(RASclose, tod);
	}
}
/**
 * Create an IhsImageCanvas object.
 *
 * @param     bounds [in] - The size of the area
 * @param     imageName [in] - Name of image to associate w/ the image canvas
 *
 * @return    An IhsImageCanvas object
 *
**/
private IhsImageCanvas getImageCanvas(Dimension bounds, String imageName)
{
    // Square icons: STATUS_IMAGE_HEIGHT is used for both width and height.
    Dimension iconSize = new Dimension(STATUS_IMAGE_HEIGHT, STATUS_IMAGE_HEIGHT);

    return new IhsImageCanvas(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(imageName), iconSize);
}
/**
 * Set the area's font.
 *
 * @param     font [in] - hopefully an AWT font...
 *
 * @return    void
 *
**/
public void setFont(Font font)
{
    // label_ holds its own font, so it gets the new font as well as the panel.
    label_.setFont(font);
    super.setFont(font);
}
/**
 * Set the last update time.
 *
 * @param     lastUpdated [in]
 *
 * @return    void
 *
**/
public void setLastUpdated(IhsDate lastUpdated)
{
    // Every setter runs a full updateStatus, so setting several values repaints and re-lays out
    // several times.
    lastUpdated_ = lastUpdated;
    updateStatus();
}
/**
 * Set the view modified flag.
 *
 * @param     isModified [in]
 *
 * @return    void
 *
**/
public void setModified(boolean isModified)
{
    isModified_ = isModified;
    updateStatus();
}
/**
 * Set the number of resources associated w/ a view.
 *
 * @param     numOfRes [in]
 *
 * @return    void
 *
**/
public void setNumOfRes(int numOfRes)
{
    numOfRes_ = numOfRes;
    updateStatus();
}
/**
 * Set the number of currently selected resources.
 *
 * @param     numOfSelRes [in]
 *
 * @return    void
 *
**/
public void setNumOfSelRes(int numOfSelRes)
{
    numOfSelRes_ = numOfSelRes;
    updateStatus();
}
/**
 * Set the span restricted flag.
 *
 * @param     isSpanRestricted [in]
 *
 * @return    void
 *
**/
public void setSpanRestricted(boolean isSpanRestricted)
{
    isSpanRestricted_ = isSpanRestricted;
    updateStatus();
}
/**
 * Set the subsetted flag.
 *
 * @param     isSubsetted [in]
 *
 * @return    void
 *
**/
public void setSubsetted(boolean isSubsetted)
{
    isSubsetted_ = isSubsetted;
    updateStatus();
}
/**
 * Update the view name.
 *
 * @param     viewName [in]
 *
 * @return    void
 *
**/
public void setViewName(String viewName)
{
    viewName_ = viewName;
    updateStatus();
}
/**
 * Update the status bar info.
 *
**/
private void updateStatus()
{
	boolean RAStrace  = IhsRAS.traceOn(1024, 4);
	if (RAStrace)
	{
		IhsRAS.methodEntryExit(RASupdateStatus);
	}

	// The view name and the last-update time are both required; if either is null, the flags and
	// counts are not shown.
	if (viewName_ == null || lastUpdated_ == null)
	{
    modifiedCanvas_.setVisible(false);
    spanRestrictedCanvas_.setVisible(false);
    subsettedCanvas_.setVisible(false);
		label_.setText("");
    }
    else
    {
    	modifiedCanvas_.setVisible(isModified_);
    	spanRestrictedCanvas_.setVisible(isSpanRestricted_);
    	subsettedCanvas_.setVisible(isSubsetted_);
        // put out text portion of the info
        String inf = IhsNLSText.getNLSText("ViewInfoMsg2", IhsRAS.toString(numOfRes_),
                                         IhsNLSText.getNLSDateAndTime(lastUpdated_));
    	// The text shows only the resource count and the last-update time; viewName_ and
    	// numOfSelRes_ do not appear in it.
    	label_.setText(inf);
    }

	// repaint the area
	repaintAll();

	// cause the area to be re-laid out
	invalidate();
	// FlowLayout skips invisible components, so re-laying out lets hidden icons give up their
	// space.
	validate();
}
}
