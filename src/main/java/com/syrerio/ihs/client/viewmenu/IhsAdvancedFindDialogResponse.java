/*
 * Answers an advanced find dialog for one view: operationFind stores the criteria, checks each
 * pattern and selects the first match, and operationNext and operationPrevious then step through
 * the rest. All three call getMatches, which rescans the view's displayable list against the
 * stored criteria and sorts the hits by the view's sort fields, so each step sees the view as it
 * is now. navigateMatches_ records the visited matches, newest last. operationFind must run first,
 * because it sets the matcher and criteria the others reuse. Each operation returns three
 * Integers: a return code, a count and the number of matches.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.action.IhsIAdvancedFindDialogResponse;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsAPatternMatch;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.util.IhsRegularExpression;
import com.syrerio.ihs.client.util.IhsWildCard;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDetailsView;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsIDisplayable;
import com.syrerio.ihs.client.view.IhsLink;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Calendar;
import java.util.Vector;

class IhsAdvancedFindDialogResponse implements IhsIAdvancedFindDialogResponse
{
    private   static final String COPYRIGHT     = 
    	   "Licensed Materials-Property Example Vendor\n" +
    	   "5697-GEM\n"+
    	   "(c)Example Vendor 1997,2001\n"+
    	   "All rights reserved";

    private static final String CLASS_NAME = "IhsAdvancedFindDialogResponse";
    
    private static final String RASconstructor       = CLASS_NAME + ":" + CLASS_NAME;
    private static final String RASsetView           = CLASS_NAME + ":setView";
    private static final String RASgetMatches        = CLASS_NAME + ":getMatches";
    private static final String RASoperationFind     = CLASS_NAME + ":operationFind";
    private static final String RASoperationNext     = CLASS_NAME + ":operationNext";
    private static final String RASoperationPrevious = CLASS_NAME + ":operationPrevious";
        
    /**
     * The view that is searched and selected in; setView can replace it between searches.
     */
    private IhsAView     view_;
    /**
     * Points at pmRegEx_ or pmDOSEx_ and stays null until operationFind picks one; getMatches
     * loads each field's pattern into it before matching.
     */
    private IhsAPatternMatch pm_;
    private boolean          useRegEx_;
  
    private IhsWildCard          pmDOSEx_ = new IhsWildCard();
    private IhsRegularExpression pmRegEx_ = new IhsRegularExpression();

    /**
     * Six fields in a fixed order, matched against name, resource type description and data1 to
     * data4. getMatches reads all six indexes, so the array must hold at least six entries; a null
     * or empty entry places no constraint.
     */
    private String[] searchText_;
    private boolean  nodeSearch_;
    private boolean  linkSearch_;
    private boolean  caseSensitive_;
    /**
     * -1 makes operationFind report code 7, zero or more keeps only recently changed resources,
     * and any other negative value applies no time limit.
     */
    private int      minutes_;
    /**
     * Matches already visited by navigation, oldest first; the last entry is the current
     * selection.
     */
    private IhsResourceList navigateMatches_ = new IhsResourceList();
    
    /**
     * Only stores the arguments; no search runs until operationFind.
     */
    protected        IhsAdvancedFindDialogResponse(IhsAView view, boolean useRegEx)
    {
      final boolean   tracing  = IhsRAS.traceOn(512, 16);
      final long      tracerId = (tracing) ?
              IhsRAS.methodEntry(RASconstructor, view.toString(), (useRegEx) ? "true" : "false") : 0L;
      useRegEx_ = useRegEx;
      view_ = view;
      if (tracing)
          IhsRAS.methodExit(RASconstructor, tracerId, toString());
    }
   
    /**
     * Builds a fresh list on every call and keeps no cache, so resources that were added, hidden
     * or filtered since the last call are reflected. A resource must pass the age limit and every
     * non-empty text field.
     */
    private IhsResourceList getMatches()
    {
        final boolean                         tracing  = IhsRAS.traceOn(512, 4);
        final long                            tracerId = (tracing) ?
                IhsRAS.methodEntry(RASgetMatches) : 0L;

        IhsIDisplayable          thisNode           = null;

        IhsDisplayableList displayableList = view_.getViewModel().getDisplayableList();
        IhsResourceList computeMatches = new IhsResourceList();
        
        for (int i = 0; i < displayableList.size(); ++i)
        {
          thisNode     = displayableList.getDisplayable(i);
          // Links are considered only when linkSearch_ is set, nodes only when nodeSearch_ is set,
          // and any other displayable is passed over.
          if (((thisNode instanceof IhsLink) && (linkSearch_)) ||
          ((thisNode instanceof IhsNode) && (nodeSearch_)))
          {
              // Resources that are hidden or have a null type are always skipped. With any view
              // type other than 0 or 2, every resource is skipped and the result is empty.
              IhsAResource thisResource = (IhsAResource) thisNode;        
              // only view types 0 and 2 (the latter when not filtered) are searched
              if ((thisResource.getResourceType().isNull()) ||
                  (thisResource.isHidden()) ||
                  ( (view_.getViewType() != 0) &&
                    ( (view_.getViewType() != 2) || 
                      (view_.getViewManager().isFiltered(thisResource))
                    ) 
                  ) )
              {
            	   continue;            
              }
              
              IhsDate minDate = null;
              
              // Example: minutes_ of 30 sets minDate to now minus 30 minutes, so a resource whose
              // status date is 45 minutes old is skipped and one that is 10 minutes old is kept.
              if (minutes_ >= 0)
              {
                  minDate = new IhsDate();
                  minDate.add(Calendar.MINUTE, minutes_ * -1);
                  
                  if (thisResource.getSystemStatusDate().before(minDate))
                  {
                	  continue;
                  }
                  
              }
            	 
              
                // index walks the six fields in order; each later block pre-increments it, so
                // block k reads searchText_[k].
                int index = 0;
              if ((searchText_[index] == null) || (searchText_[index].length() == 0))
              ; //empty - continue
              else
              {
                // pm_ holds one pattern at a time, so it is reloaded for each field; the result is
                // not checked here because operationFind already validated every non-empty field.
                pm_.setPattern(searchText_[index]);
                if (!pm_.doesStringMatchPattern(thisResource.getName(), !caseSensitive_))
                {
            	  continue;
                }              
              }
              
              if ((searchText_[++index] == null) || (searchText_[index].length() == 0))
            	; //empty - continue
              else
              {
                pm_.setPattern(searchText_[index]);
                if (!pm_.doesStringMatchPattern(thisResource.getResourceType().getDescription(), !caseSensitive_))
                {
            	  continue;
                }              
              }
              
              // Fields 2 to 5 are matched against data1 to data4 in the same way.
              if ((searchText_[++index] == null) || (searchText_[index].length() == 0))
            	; //empty - continue
              else
              {
                pm_.setPattern(searchText_[index]);
                if (!pm_.doesStringMatchPattern(thisResource.getData1(), !caseSensitive_))
                {
            	  continue;
                }              
              }               
              
              if ((searchText_[++index] == null) || (searchText_[index].length() == 0))
            	;          // empty - continue
              else
              {
                pm_.setPattern(searchText_[index]);
                if (!pm_.doesStringMatchPattern(thisResource.getData2(), !caseSensitive_))
                {
            	  continue;
                }              
              }  
              
              if ((searchText_[++index] == null) || (searchText_[index].length() == 0))
            	;          // empty - continue
              else
              {
                pm_.setPattern(searchText_[index]);
                if (!pm_.doesStringMatchPattern(thisResource.getData3(), !caseSensitive_))
                {
            	  continue;
                }              
              }  
              
              if ((searchText_[++index] == null) || (searchText_[index].length() == 0))
            	;          // empty - continue
              else
              {
                pm_.setPattern(searchText_[index]);
                if (!pm_.doesStringMatchPattern(thisResource.getData4(), !caseSensitive_))
                {
              
            	  continue;
                }              
              }            
              computeMatches.add(thisResource);
          }
        }
        
        // This order is the order that next and previous step through, so changing the view's sort
        // fields between calls changes the navigation order.
        computeMatches.sort(view_.getViewSettings().getSortFields());
        if (tracing)
            IhsRAS.methodExit(RASgetMatches, tracerId, computeMatches.toString());
        return computeMatches;
    }
    /**
     * Nothing is undone on cancel: the stored criteria, the history and the current selection stay
     * as they are.
     */
    public void operationCancelled()
    {       
    }

    /**
     * Return codes: 0 when every match is selected (firstOnly or a single match), 1 when only the
     * first of several is selected for stepping, 6 for no match, 7 for min2Now of -1, and 100 plus
     * the field index for a pattern the matcher rejects.
     */
    public Vector operationFind(String[] text, boolean searchNodes, boolean searchLinks, 
                                boolean caseSense,    int min2Now, boolean firstOnly)
    {
        final boolean         tracing  = IhsRAS.traceOn(512, 2);
        final long            tracerId = (tracing) ?
               IhsRAS.methodEntry(RASoperationFind,
                                  text.toString(),
                                  String.valueOf(searchNodes),
                                  String.valueOf(searchLinks),
                                  String.valueOf(min2Now),
                                  String.valueOf(firstOnly)) : 0L;

        int    returnCode    = 0;
        Vector retValue      = new Vector();

        IhsResourceList matches    = null;
        IhsResourceList selectList = new IhsResourceList();

        // The criteria are stored before validation, so they stay in the fields even when this
        // call reports an error, and next and previous reuse them.
        searchText_    = text;
        nodeSearch_    = searchNodes;
        linkSearch_    = searchLinks;
        caseSensitive_ = caseSense;
        minutes_       = min2Now;
        
        
        if (useRegEx_)
          pm_ = pmRegEx_;
        else
          pm_ = pmDOSEx_;
        
        // Example: a bad pattern in text[2] gives 102 and ends the check, and matches becomes
        // empty so the count returned below is 0.
        for (int i = 0; i < text.length; ++i)
        {
          if ((text[i] != null) && (text[i].length() != 0))
          {
            if (!pm_.setPattern(text[i]))
            {
                // invalid search text is reported as 100 + index of the field
                returnCode = 100 + i;
                matches    = new IhsResourceList();
                break;
            }
          }
        }
        
        // This runs after the pattern check and overwrites its code, so a bad pattern together
        // with min2Now of -1 reports 7.
        if (minutes_ == -1)
        {
            // invalid time
            returnCode =  7;
            matches    = new IhsResourceList();
        }
        
        if ((returnCode < 100) &&
            (returnCode != 7))
        {
            matches = getMatches();
            // The history is cleared only for a valid search; an invalid one leaves the earlier
            // navigation state in place.
            navigateMatches_.removeAllElements();

            if (matches.size() == 0)
                returnCode = 6;
            else
            {
                view_.unSelectAll();
                // With firstOnly or a single match, all matches are selected at once, no history
                // is started and the code stays 0. Otherwise only the first match is selected, and
                // selectList is recorded in navigateMatches_.
                if ((firstOnly) || (matches.size() == 1))
                {
                  view_.selectDisplayables(matches);
                  selectList.add(matches.getAt(0));
                }
                else
                {
                  selectList.add(matches.getAt(0));
                  view_.selectDisplayables(selectList);
                  navigateMatches_.add(selectList);
                  returnCode = 1;
                }

				// Any view that is not an IhsView is cast to IhsDetailsView and has exposeResource
				// called on the first match.
				if (view_ instanceof IhsView)
				{
					((IhsView) view_).zoomOnSelected();
					((IhsView) view_).getViewSettings().setZoomItemState();
				}
                else
					((IhsDetailsView ) view_).exposeResource(selectList.getAt(0));

            }
        }


        if (tracing)
            IhsRAS.methodExit(RASoperationFind, tracerId, String.valueOf(returnCode));
        retValue.addElement(new Integer(returnCode));
        // The middle element is always 1 here; next and previous put the history size in that
        // slot.
        retValue.addElement(new Integer(1));
        retValue.addElement(new Integer(matches.size()));

        return retValue;
    }

	/**
	 * Return codes: 2 after moving on, 4 on reaching or staying at the last match, and 0 when
	 * there are fewer than two matches.
	 */
	public Vector operationNext()
	{
		final boolean tracing = IhsRAS.traceOn(512, 2);
		final long tracerId = (tracing) ? IhsRAS.methodEntry(RASoperationNext) : 0L;

		int returnCode = 0;
		Vector retValue = new Vector();
		IhsMessageBoxWithHelp errorDialog = null;
		IhsMessageBoxData paramData = new IhsMessageBoxData();
		IhsResourceList selectList = null;
		IhsResourceList theMatches = new IhsResourceList();
		theMatches = getMatches();
		view_.unSelectAll();

		int matchesSize = theMatches.size();

		if (matchesSize == 0)
		{
			// nothing to select
		}
		else if (matchesSize == 1)
		{
			view_.selectDisplayables(theMatches);
			selectList = new IhsResourceList();
			selectList.add(theMatches.getAt(0));
		}
		else
		{
			// Remove all navigateMatches that do not exist in the match list
			for (int nav = 0; nav < navigateMatches_.size(); nav++)
			{
				// Each history entry that is still a match removes its counterpart from
				// theMatches, so after the loop theMatches holds only the unvisited matches, in
				// sorted order.
				boolean found = false;
				// Search for this match in the match list
				for (int i = 0; i < theMatches.size(); i++)
				{
					if ((navigateMatches_.getAt(nav)).getResourceId().equals(theMatches.getAt(i).getResourceId()))
					{
						// Found it, remove the match from the search list
						theMatches.removeAt(i);
						found = true;
						break;
					}
				}

				if (!found)
				{
					// It is not in the match list so remove from the nav list too
					navigateMatches_.removeAt(nav);
					// Stepping nav back re-examines the same index, which now holds the entry that
					// followed the removed one.
					nav--;
				}
			}

			// Every match has been visited, so the newest history entry is reselected and nothing
			// is added; repeated calls stay on the last match.
			if (theMatches.size() == 0)
			{
				// At the end of the selection criteria
				selectList = new IhsResourceList();
				selectList.add(navigateMatches_.last());
				view_.selectDisplayables(selectList);
				returnCode = 4;
			}
			else
			{
				// Example: matches A, B, C with history [A] leave [B, C], so B is selected, the
				// history becomes [A, B] and the code is 2. The next call selects C with code 4.
				selectList = new IhsResourceList();
				selectList.add(theMatches.first());
				view_.selectDisplayables(selectList);
				navigateMatches_.add(theMatches.first());

				// See just now if we are at the end !
				if (theMatches.size() == 1)
				{
					returnCode = 4;
				}
				else
					returnCode = 2;
			}
		}

		// selectList is null when there are no matches, so the zoom or expose step is skipped in
		// that case.
		if (matchesSize != 0)
		{
			if (view_ instanceof IhsView)
			{
				((IhsView) view_).zoomOnSelected();
				((IhsView) view_).getViewSettings().setZoomItemState();
			}
			else
				((IhsDetailsView) view_).exposeResource(selectList.getAt(0));
		}

		// Display the message if no navigation took place
		if (returnCode == 0)
		{
			// Also shown for a single match, because that path leaves returnCode at 0 as well.
			paramData.setId("TermNavViewChange").setText(IhsMB.get().getNLSText("TermNavViewChange",
					view_.getName())).setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
					IhsMBHelp.TermNavViewChange).setButtons(3);

			errorDialog = new IhsMessageBoxWithHelp(view_.getViewManager().getFrame(), paramData);

			errorDialog.setVisible(true);

		}

		if (tracing)
			IhsRAS.methodExit(RASoperationNext, tracerId, String.valueOf(returnCode));
		retValue.addElement(new Integer(returnCode));
		retValue.addElement(new Integer(navigateMatches_.size()));
		retValue.addElement(new Integer(matchesSize));

		return retValue;
    }

	/**
	 * Return codes: 2 after stepping back, 3 on reaching or staying at the first visited match,
	 * and 0 for fewer than two matches, which shows the same message as operationNext.
	 */
	public Vector operationPrevious()
	{
		final boolean tracing = IhsRAS.traceOn(512, 2);
		final long tracerId = (tracing) ? IhsRAS.methodEntry(RASoperationPrevious) : 0L;

		int returnCode = 0;
		Vector retValue = new Vector();
		IhsMessageBoxWithHelp errorDialog = null;
		IhsMessageBoxData paramData = new IhsMessageBoxData();
        IhsResourceList selectList = null;
		IhsResourceList theMatches = new IhsResourceList();
		int currentNavPointer = -1;
		theMatches = getMatches();
		view_.unSelectAll();

		int matchesSize = theMatches.size();

		if (matchesSize == 0)
		{
			// nothing to select
		}
		else if (matchesSize == 1)
		{
			view_.selectDisplayables(theMatches);
			selectList = new IhsResourceList();
			selectList.add(theMatches.getAt(0));
		}
		else
		{
			// Remove the current setting in the navigateList
			if (navigateMatches_.size() > 0)
				navigateMatches_.removeAt(navigateMatches_.size() - 1);

			// Finds the newest remaining entry that is still a match, dropping stale ones on the
			// way; the entry found stays as the new current one.
			for (int nav = navigateMatches_.size() - 1; nav >= 0; nav--)
			{
				for (int i = 0; i < matchesSize; i++)
				{
					if ((navigateMatches_.getAt(nav)).getResourceId().equals(theMatches.getAt(i).getResourceId()))
					{
						currentNavPointer = i;
						break;
					}
				}

				if (currentNavPointer == -1)
					navigateMatches_.removeAt(nav);
				else
					break;
			}
			
			
			// No history entry survived, so navigation restarts at the first match with a
			// one-entry history.
			if (currentNavPointer < 0)
			{
				//Nothing in the stack, we are at index 0
				selectList = new IhsResourceList();
			    selectList.add(theMatches.getAt(0));
			    view_.selectDisplayables(selectList);
				currentNavPointer = 0;
				navigateMatches_.add(theMatches.getAt(0));
				returnCode = 3;
			}
			else
			{
				// Found the current setting
			    selectList = new IhsResourceList();
			    // Example: history [A, B, C] over matches A, B, C drops C, finds B at index 1 and
			    // selects it, giving code 2; the next call drops B, selects A and returns 3.
			    selectList.add(theMatches.getAt(currentNavPointer));
			    view_.selectDisplayables(selectList);
                
			    if (navigateMatches_.size() == 1)
			    { 
			    	//We are at the zero bound
			    	currentNavPointer = 0;
					returnCode = 3;
			    }
			    else
			      returnCode = 2;
			}
		}
		
		if (matchesSize != 0)
		{
			if (view_ instanceof IhsView)
			{
				((IhsView) view_).zoomOnSelected();
				((IhsView) view_).getViewSettings().setZoomItemState();
			}
			else
				((IhsDetailsView) view_).exposeResource(selectList.getAt(0));
		}

		// Display the message if no navigation took place
		if (returnCode == 0)
		{
			paramData.setId("TermNavViewChange").setText(IhsMB.get().getNLSText("TermNavViewChange",
					view_.getName())).setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
					IhsMBHelp.TermNavViewChange).setButtons(3);

			errorDialog = new IhsMessageBoxWithHelp(view_.getViewManager().getFrame(), paramData);

			errorDialog.setVisible(true);

		}

		if (tracing)
			IhsRAS.methodExit(RASoperationPrevious, tracerId, String.valueOf(returnCode));
		retValue.addElement(new Integer(returnCode));
		retValue.addElement(new Integer(navigateMatches_.size()));
		retValue.addElement(new Integer(matchesSize));

		return retValue;
    }
    /**
     * Only swaps the view; the stored criteria and history are kept, and the next search runs
     * against the new view.
     */
    public void  setView(IhsAView view)
    {
      view_ = view;
    }
    
	/**
	 * pm_ and searchText_ may still be null here before the first find.
	 */
	public String toString()
	{
		StringBuffer ret = new StringBuffer(300);
		ret.append(CLASS_NAME).append("[Requesting View=").append(IhsRAS.toString(view_)).append(" Pattern=").append(
				IhsRAS.toString(pm_)).append(" Search Strings=").append(IhsRAS.toString(searchText_)).append(
				" Search Nodes=").append((nodeSearch_) ? "true" : "false").append(" Search Links=").append(
				(linkSearch_) ? "true" : "false").append(" Case Sensitive=").append(
				(caseSensitive_) ? "true" : "false").append(" Search minutes=").append(IhsRAS.toString(minutes_)).append(
				"]");
		return ret.toString();
	}
}
