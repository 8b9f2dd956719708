/*
 * Viewbar button that stands for one view and picks its icon from that view. getButtonImage
 * chooses between the view's own image and its initiator resource type's image, based on the
 * button width, the per-scheme width threshold and the iconOnly flag. The constructor, setSize and
 * refresh all call it to set the image again. The right-click popup offers close and hide actions:
 * some are handled by the inner listener against this button's view, the rest by the client frame.
 * close hides the tooltip and drops every reference the button holds.
 */
package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctCanvas;
import com.welmeno.jct.JctManager;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.gui.IhsActionMenuItem;
import com.syrerio.ihs.reuse.gui.IhsBorderButton;
import com.syrerio.ihs.reuse.gui.IhsFrozenButton;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;

public class IhsViewButton extends IhsBorderButton
{
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n" + "(c)Acme Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME                   = "IhsViewButton";
    private static final String RASconstructor1                  = CLASS_NAME + ":" + CLASS_NAME + "(caption, image, forceButtonSize, forceImageSize, STYLE_VAL, theViewButtonHandler)";
    private static final String RASshowPopup                 = CLASS_NAME + ":" + "showPopup(IhsPopupMenu,MouseEvent)";
    private static final String RASrefresh                   = CLASS_NAME + ":" + "refresh()";
    private static final String RASresize                    = CLASS_NAME + ":" + "setSize(theNewBorderButtonSize)";
    private static final String RASsetIconOnly               = CLASS_NAME + ":" + "setIconOnly(fIconOnly)";
    private static final String RASisIconOnly                = CLASS_NAME + ":" + "isIconOnly()";
    private static final String RASgetButtonImage            = CLASS_NAME + ":" + "getButtonImage()";
    private static final String RASclose                     = CLASS_NAME + ":" + "close()";
    private static final String RAShideButton                = CLASS_NAME + ":" + "hideButton()";
    private static final String RASshowButton                = CLASS_NAME + ":" + "showButton()";

    // threshold
    private static final int    THRESHOLD      = 100;

    // view
    private IhsAView view_         = null;

    // image
    private Image               theImage_      = null;

    // canvas
    private JctCanvas           theImageCanvas_ = null;

    // handler
    private IhsIViewButtonHandler theViewButtonHandler_ = null;

    // button index
    private int                 stackIndex_    = -1;

    // minimum button width to show the view's own image
    private int                 viewThreshold_ = THRESHOLD;

    // threshold override
    private boolean             fIconOnly_     = false;
    /**
     * Set by setIconOnly so the next refresh rebuilds the image and tooltip even when neither the
     * width nor the descriptor would trigger it.
     */
    private boolean             isDirty_       = false;


//************************************
//  Constructor
//************************************
    public IhsViewButton(IhsAView theView,
                         int stackIndex,
                         String caption,
                         Dimension theBorderButtonSize,
                         int STYLE_VAL,
                         String theToolTip,
                         URL theImageUrl,
                         URL theAlternateImageUrl,
                         int forceButtonSize,
                         int forceImageSize,
                         IhsIViewButtonHandler theViewButtonHandler)
    {
        // The parent is given no image here because getButtonImage returns null until view_ is
        // assigned; the real image is set further down, once the view is known.
        super(caption,
              null,
              theBorderButtonSize,
              STYLE_VAL,
              theToolTip,
              theImageUrl,
              theAlternateImageUrl,
              forceButtonSize,
              forceImageSize,
              theViewButtonHandler,
              true);

        // Reads the minimum width for showing the view's own image from the scheme property
        // viewbar_view_min_size, so the cutoff used by getButtonImage and refresh can differ per
        // scheme instead of staying at THRESHOLD.
        viewThreshold_ = IhsTopologyInterface.getTopologyInterface().
                         getSchemeProperties().
                         getNumeric("viewbar_view_min_size", THRESHOLD, THRESHOLD, 10000);

        // set the view pointer
        view_ = theView;

        // get the font from the view
        setFont (theView.getFont());

        // default to icon only
        setIconOnly(true);
        // Must follow both the view_ assignment and setIconOnly(true): with iconOnly set, the
        // first image is the initiator resource type's, or the view image when no initiator type
        // exists, whatever the width.
        setImage(getButtonImage());

        // set the stack index
        stackIndex_ = stackIndex;

        // set handler
        theViewButtonHandler_ = theViewButtonHandler;

        // The handler's background colour is applied only when a handler was supplied; otherwise
        // the parent's colour is kept.
        if (theViewButtonHandler_ != null)
        {
            super.setBackgroundColor(theViewButtonHandler_.getBackgroundColor());
        }
    }

//************************************
//  closing
//************************************
public void close()
{
    // The tooltip is hidden before the references are released, so a tooltip that is showing does
    // not stay on screen for a closed button.
    IhsFrozenButton fb = (IhsFrozenButton)getButton();

    if(fb != null)
    {
        JctManager.getManager().hideTooltip(fb);
    }

    if (IhsRAS.traceOn(512, 2))
    {
        IhsRAS.methodEntryExit(RASclose, this.toString());
    }

    // release
    view_                 = null;
    // After this, getView returns null, getButtonImage returns null, and the popup listener
    // ignores every selection because it checks view_ first.
    theImage_             = null;
    theImageCanvas_       = null;
    theViewButtonHandler_ = null;

    // call parent close(s)
    super.close();
}

//************************************
//  create the button image
//************************************
protected Image getButtonImage()
{
    // Example with the threshold at 100: a 120-wide button that is not icon-only gets the view
    // image. An 80-wide or icon-only button gets the initiator resource type image, or the view
    // image when the model has no initiator type. If the wide case yields a null view image, it
    // also falls through to the initiator image.
    Image  btnImage = null;

    if (view_ != null)
    {
        // get the view's image if the button is wide enough and iconOnly is not set
        if ((getBorderButtonSize().width >= viewThreshold_) && !fIconOnly_)
        {
            btnImage = view_.getViewImage();
        }

        // otherwise show the view's initiator resource type image unless
        // no initiating resource was provided
        if (btnImage == null)
        {
            if (view_.getViewModel().getInitiatorResourceType() != null)
            {
                btnImage = view_.getViewModel().getInitiatorResourceType().getImage(3,false);
            }
            else
            {
                btnImage = view_.getViewImage();
            }
        }
     }

    if (IhsRAS.traceOn(512, 4))
    {
        IhsRAS.methodEntryExit(RASgetButtonImage, IhsRAS.toString(btnImage));
    }

    return btnImage;
}

//************************************
//  get handler for this view button
//************************************
public final IhsIViewButtonHandler getHandler()
{
    // May be null when none was given to the constructor or setHandler.
    return theViewButtonHandler_;
}

//************************************
//  Get the position of this button in the viewbar
//************************************
public final int getStackIndex()
{
    // Starts at -1 and takes the value passed to the constructor or setStackIndex.
    return stackIndex_;
}

//************************************
//  Get the view associated with this button
//************************************
public final IhsAView getView()
{
    return view_;
}

//************************************
//  default minimum width for showing the view's image
//************************************
public static int getViewButtonDefaultThreshold()
{
    // Returns the fixed constant, not the scheme-configured viewThreshold_ this instance actually
    // compares against.
    return THRESHOLD;
}

//***********************************************
//  Hide this button and call viewbar to re-layout
//***********************************************
public void hideButton()
{
    boolean isTracing = IhsRAS.traceOn(512, 2);
    long startTime = 0;

    if (isTracing)
    {
        startTime = IhsRAS.methodEntry(RAShideButton);
    }

    // Hiding alone would leave a gap. The grandparent is cast to IhsViewStack and redrawn so the
    // remaining buttons are laid out again.
    setVisible(false);

    ((IhsViewStack)getParent().getParent()).redraw();

    if (isTracing)
    {
        IhsRAS.methodExit(RAShideButton, startTime);
    }
}

//************************************
//  get state of iconOnly
//************************************
public final boolean isIconOnly()
{
    if (IhsRAS.traceOn(512, 2))
    {
        IhsRAS.methodEntryExit(RASisIconOnly, IhsRAS.toString(fIconOnly_));
    }

    // return values
    return fIconOnly_;
}

//************************************
//  Refresh: update the image and tooltip
//************************************
public synchronized void refresh()
{
    boolean isTracing = IhsRAS.traceOn(512, 2);
    long startTime = 0;

    if (isTracing)
    {
        startTime = IhsRAS.methodEntry(RASrefresh);
    }

    // only refresh if dirty, the view image is shown, or toolTip is different
    if (isDirty_ ||
        ((getBorderButtonSize().width >= viewThreshold_) && !fIconOnly_) ||
        !getToolTip().equals(view_.getViewModel().getDescriptor()))
    {
        setImage(getButtonImage());
        setToolTip (view_.getViewModel().getDescriptor());

        // Called only after the new image and tooltip are in place, so the parent refresh draws
        // the updated state.
        super.refresh();
    }
    if (isTracing)
    {
        IhsRAS.methodExit(RASrefresh, startTime);
    }
}

//************************************
//  set handler for this view button
//************************************
public final void setHandler(IhsIViewButtonHandler theHandler)
{
    // Does not change the background colour, which is only taken from the handler in the
    // constructor.
    theViewButtonHandler_ = theHandler;
}

//************************************
//  set the iconOnly state
//************************************
public final void setIconOnly(boolean fIconOnly)
{
    // Only records the flag and marks the button dirty. The image changes on the next refresh or
    // setSize.
    fIconOnly_ = fIconOnly;
    isDirty_ = true;

    if (IhsRAS.traceOn(512, 2))
    {
        IhsRAS.methodEntryExit(RASsetIconOnly);
    }
}


//************************************
//  Resize the Border around the BorderButton
//************************************
public synchronized void setSize(Dimension theNewBorderButtonSize)
{
    boolean isTracing = IhsRAS.traceOn(512, 2);
    long startTime = 0;

    if (isTracing)
    {
        startTime = IhsRAS.methodEntry(RASresize,IhsRAS.toString(theNewBorderButtonSize));
    }

    // resize, then pick the image for the new size
    super.setSize(theNewBorderButtonSize);
    // Runs after super.setSize because getButtonImage compares the border button size with the
    // threshold. Growing from 90 to 150 with the threshold at 100, and iconOnly off, switches to
    // the view's own image.
    setImage(getButtonImage());

    if (isTracing)
    {
        IhsRAS.methodExit(RASresize, startTime);
    }
}

//************************************
//  setStackIndex
//************************************
public final void setStackIndex(int stackIndex)
{
    stackIndex_ = stackIndex;
}

//************************************
//  set the view for this view button
//************************************
public final void setView(IhsAView theView)
{
    // The image and tooltip are not updated here; a later refresh or setSize picks up the new
    // view.
    view_ = theView;
}

//***********************************************
//  Show this button
//***********************************************
public void showButton()
{
    boolean isTracing = IhsRAS.traceOn(512, 2);
    long startTime = 0;

    if (isTracing)
    {
        startTime = IhsRAS.methodEntry(RASshowButton);
    }

    // Only toggles visibility; unlike hideButton, this makes no redraw call on the view stack.
    setVisible(true);

    if (isTracing)
    {
        IhsRAS.methodExit(RASshowButton, startTime);
    }
}

//************************************
//  show the popup menu
//************************************
public void showPopup(IhsPopupMenu pm, MouseEvent me)
{
    boolean isTracing = IhsRAS.traceOn(512, 2);
    long startTime = 0;

    if (isTracing)
    {
        startTime = IhsRAS.methodEntry(RASshowPopup,IhsRAS.toString(pm), IhsRAS.toString(me));
    }

    IhsNActionListener theNListener = new IhsNActionListener();
    ActionListener al = null;
    IhsMenu menu = null;
    // Close-all and show-all are sent to the client frame. When the frame is not an
    // ActionListener, no menu is built and no popup is shown.
    Component c = IhsClient.getEUClient().getClientFrame();

    if (c instanceof ActionListener)
    {
        al = (ActionListener)c;
    }

    if (al != null)
    {
        // close view
        IhsMenuItem myMI = new IhsActionMenuItem (IhsNLSText.getNLSText("CloseViewMenu"), 49, "com.syrerio.ihs.client.help.IhsEUCHelp",  IhsEUCHelp.PDCloseView);

        // close all views
        IhsMenuItem myMIa = new IhsActionMenuItem (IhsNLSText.getNLSText("CloseAllViews"), 95, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDCloseAllViews);

        // show all buttons
        IhsMenuItem myMId = new IhsActionMenuItem (IhsNLSText.getNLSText("ShowViewButtons"), 112, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowAllViewButtons);

        // hide this button
        IhsMenuItem myMIc = new IhsActionMenuItem (IhsNLSText.getNLSText("HideViewButton"), 111, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDHideViewButton);

        // Close view and hide button act on this button's own view, so they go to the inner
        // listener. Close all views and show all buttons go to the frame.
        myMI.addActionListener(theNListener);
        myMIa.addActionListener(al);
        myMId.addActionListener(al);
        myMIc.addActionListener(theNListener);

        menu = new IhsMenu("");
        menu.add(myMI);
        menu.add(myMIa);
        menu.add(myMId);
        menu.add(myMIc);

        // close descendants
        if (getView().checkForDescendants())
        {
            // The inner listener matches action commands against IhsNLS.get().getText strings, so
            // each item it handles is recognised only when its action command equals that text.
            IhsMenuItem myMIb = new IhsActionMenuItem (IhsNLS.get().getText("CloseDescendantViews"), 96, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDCloseDescendantViews);
            myMIb.addActionListener(theNListener);
            menu.add(myMIb);
        }

        pm.setMenu(menu, null);

        // show popup
        Component theMenuButton = (Component)me.getSource();
        pm.setThreaded(true);
        pm.show(theMenuButton, me.getX(), me.getY());
    }

    if (isTracing)
    {
        IhsRAS.methodExit(RASshowPopup, startTime);
    }
}

/**
 * A non-static inner class, so it reads the enclosing button's view_ at the time of the selection
 * rather than when the menu was built.
 */
class IhsNActionListener implements ActionListener
{
//************************************
//  handle selections from the popup menu
//************************************
public void actionPerformed(ActionEvent e)
{
    // A selection after close, or after setView(null), is ignored.
    if (view_ != null)
    {
        // Commands that match none of the three texts do nothing here; close-all and show-all
        // never reach this listener.
        if (IhsNLS.get().getText("CloseDescendantViews").equals(e.getActionCommand()))
        {
            // user selected close descendant views
            view_.closeDescendantViews();
        }
        else if (IhsNLS.get().getText("CloseViewMenu").equals(e.getActionCommand()))
        {
             // user selected close view
            view_.closeViewAndDescendants();
        }
        else if (IhsNLS.get().getText("HideViewButton").equals(e.getActionCommand()))
        {
             // user selected hide view button
            hideButton();
        }
    }
}
}
}
