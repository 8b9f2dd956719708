/*
 * Bundles the view, the memoized selection summary, the server-action permission and a popup flag,
 * which are passed to menu components for their appear, valid and apply decisions. The
 * constructors assert that the view and list are non-null and fix those three values. The popup
 * flag is the only state that changes afterwards, through setPopup.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This class consolidates all the information which 
 * descendants of IhsAListeningMenuItem need to do their job.
 */
public class IhsMenuInfo
{
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
        "(c)Example Corp 1997,2001\n" +
        "All rights reserved";

    private static final String CLASS_NAME = "IhsMenuInfo";

    /**
     * Asserted non-null at construction and never reassigned.
     */
    private IhsAView view_;
    private IhsMemoizedDisplayableList memoDispList_;
    /**
     * This initializer is always overwritten, because both constructors end in the three-argument
     * one. A menu info built with the two-argument constructor therefore has server actions off.
     */
    private boolean allowServerActions_ = true;
    /**
     * False until setPopup changes it. No constructor sets it.
     */
    private boolean popup_ = false;

//*************************************************************
  public IhsMenuInfo(IhsAView view, IhsMemoizedDisplayableList mdl)
//*************************************************************
    {
        // Delegates with haa=false, so menus built this way hide components that need server
        // actions, such as IhsFlagMenu.
        this(view, mdl, false);
    }

//*****************************************************************
  public IhsMenuInfo(IhsAView view, IhsMemoizedDisplayableList mdl, boolean haa)
//*****************************************************************
    {
        // Both assertions run before any field is set.
        IhsAssert.isTrue(view != null);
        IhsAssert.isTrue(mdl  != null);

        view_                = view;
        memoDispList_        = mdl;
        allowServerActions_  = haa;
    }
    
//***************************************************************
  public boolean allowServerActions()
//***************************************************************
    {
        return allowServerActions_;
    }

//***************************************************************
  public IhsMemoizedDisplayableList getMemoDispList()
//***************************************************************
    {
        return memoDispList_;
    }

//***************************************************************
  public IhsAView getView()
//***************************************************************
    {
        return view_;
    }

//***************************************************************
  public boolean isPopup()
//***************************************************************
    {
        return popup_;
    }
//***************************************************************
  public void setPopup(boolean b)
//***************************************************************
    {
        // The only mutator. Everything else is fixed at construction.
        popup_ = b;
    }

//***************************************************************
  public String toString()
//***************************************************************
    {
        // Used for trace output. The value 1000 is only the initial buffer capacity.
        StringBuffer buf = new StringBuffer(1000);
        buf.append(CLASS_NAME)
	  .append("[view=").append(IhsRAS.toString(view_))
	  .append(" dispList=").append(IhsRAS.toString(memoDispList_))
	  .append(" servAct=").append(IhsRAS.toString(allowServerActions_))
	  .append(" popup=").append(IhsRAS.toString(popup_))
	  .append("]");

	return new String(buf);
    }

} // end of IhsMenuInfo
