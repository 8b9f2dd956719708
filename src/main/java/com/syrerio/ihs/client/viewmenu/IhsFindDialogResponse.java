package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.action.IhsIFindSimpleDialogResponse;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsAPatternMatch;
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

import java.util.Vector;

/**
 * Find dialog callbacks for one view. navigateMatches_ holds the matches already visited by
 * Find/Next/Previous, in visit order. Each operation returns three Integers: return code,
 * position, total matches.
 */
class IhsFindDialogResponse implements IhsIFindSimpleDialogResponse
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property Acme Corp\n"
			+ "5697-GEM\n"
			+ "(c)Acme Corp 1997,2001\n"
			+ "All rights reserved";

	private static final String CLASS_NAME = "IhsFindMenuItem";

	private static final String RASconstructor =
		CLASS_NAME + ":IhsFindMenuItem";
	private static final String RASsetView = CLASS_NAME + ":setView";
	private static final String RASgetMatches = CLASS_NAME + ":getMatches";
	private static final String RASoperationFind =
		CLASS_NAME + ":operationFind";
	private static final String RASoperationNext =
		CLASS_NAME + ":operationNext";
	private static final String RASoperationPrevious =
		CLASS_NAME + ":operationPrevious";

	private IhsResourceList navigateMatches_ = new IhsResourceList();
	private boolean useRegEx_;
	private IhsAView view_;
	private IhsAPatternMatch pm_;
	private String searchText_;
	private IhsMenuInfo menuInfo_;

	protected IhsFindDialogResponse(
		IhsMenuInfo menuInfo,
		boolean useRegEx)
	{
		boolean rt = IhsRAS.traceOn(1, 16);
		long rc = 0;
		if (rt)
			rc =
				IhsRAS.methodEntry(
					RASconstructor,
					menuInfo.toString(),
					String.valueOf(useRegEx));

		menuInfo_ = menuInfo;
		useRegEx_ = useRegEx;
		view_ = menuInfo.getView();

		if (rt)
			IhsRAS.methodExit(RASconstructor, rc, toString());
	}

	/**
	 * Rebuilt from the view model on every call, so Next/Previous see resources added, removed or
	 * hidden since Find. Only links and nodes with a non-null resource type that are not hidden
	 * qualify. In view type 2 they must also be unfiltered; other view types give no matches.
	 */
	private IhsResourceList getMatches()
	{
		boolean rt = IhsRAS.traceOn(512, 4);
		long rc = 0;
		if (rt)
			rc = IhsRAS.methodEntry(RASgetMatches);

		IhsDisplayableList list = view_.getViewModel().getDisplayableList();
		IhsResourceList matches = new IhsResourceList();

		for (int i = 0; i < list.size(); i++)
		{
			IhsIDisplayable displayable = list.getDisplayable(i);
			if ((displayable instanceof IhsLink
				|| displayable instanceof IhsNode))
			{
				IhsAResource resource = (IhsAResource) displayable;

				//
				// only visible resources of view type 0, or unfiltered
				// resources of view type 2, are candidates
				//
				if (resource.getResourceType().isNull()
					|| resource.isHidden()
					|| !((view_.getViewType() == 0)
						|| ((view_.getViewType() == 2)
							&& !view_.getViewManager().isFiltered(resource))))
					continue;

				String name = resource.getName().toUpperCase();
				// pm_ is set only in operationFind, so this needs a prior Find. Only the name is
				// upper-cased; the pattern reaches setPattern unchanged.
				if (pm_.doesStringMatchPattern(name))
				{
					matches.add(resource);
				}
			}
		}

		// Navigation order follows the view's sort fields, so it stays stable between calls while
		// the sort settings stay the same.
		matches.sort(view_.getViewSettings().getSortFields());

		if (rt)
			IhsRAS.methodExit(RASgetMatches, rc, matches.toString());

		return matches;
	}

	public void operationCancelled()
	{}

	/**
	 * Return codes: 100 invalid pattern, 6 no match, 1 several matches with only the first
	 * selected, 0 all matches or the only match selected.
	 */
	public Vector operationFind(
		String resourceName,
		boolean allMatches)
	{
		boolean rt = IhsRAS.traceOn(512, 2);
		long rc = 0;
		if (rt)
			rc =
				IhsRAS.methodEntry(
					RASoperationFind,
					resourceName,
					String.valueOf(allMatches));

		//
		// initialize variables
		//
		int returnCode = 0;
		Vector returnVector = new Vector();
		IhsResourceList matches = null;

		IhsResourceList selections = new IhsResourceList();

		//
		// save resource name
		//
		searchText_ = resourceName;

		//
		// set search pattern matching object
		//
		if (useRegEx_)
		{
			pm_ = new IhsRegularExpression();
		}
		else
		{
			pm_ = new IhsWildCard();
		}

		//
		// check for invalid pattern
		//
		if (pm_.setPattern(searchText_) == false)
		{
			returnCode = 100;

			//
			// initialize zero length
			// match list
			//
			matches = new IhsResourceList();
		}

		//
		// if pattern is okay
		//
		if (returnCode != 100)
		{
			//
			// get search results
			//
			matches = getMatches();

			// History is reset only for a valid pattern; an invalid pattern leaves the previous
			// history in place.
			navigateMatches_.removeAllElements();
			//
			//	if full match list is zero length
			//
			if (matches.size() == 0)
			{
				returnCode = 6;
			}
			else
			{
				//
				// deselect current
				// selection list
				//
				view_.unSelectAll();

				//
				// select all matches, or the only match
				//
				if (allMatches || matches.size() == 1)
				{
					// When all matches are selected the history stays empty; selections holds the
					// first match only for exposing it.
					view_.selectDisplayables(matches);
					selections.add(matches.getAt(0));
				}
				else
				{
					//
					// select and save
					// first match
					//
					selections.add(matches.getAt(0));
					view_.selectDisplayables(selections);
					// History starts at the first match, so Next continues from the second.
					navigateMatches_.add(selections);
					returnCode = 1;
				}

				//
				// expose / zoom selected resource
				//
				if (view_ instanceof IhsView)
				{
					((IhsView) view_).zoomOnSelected();
					((IhsView) view_).getViewSettings().setZoomItemState();
				}
				else
				{
					((IhsDetailsView) view_).exposeResource(selections
						.getAt(0));
				}
			}
		}

		if (rt)
			IhsRAS.methodExit(RASoperationFind, rc, String.valueOf(returnCode));

		//
		// build return vector
		//
		returnVector.addElement(new Integer(returnCode));
		// Position is always 1 after Find.
		returnVector.addElement(new Integer(1));
		returnVector.addElement(new Integer(matches.size()));

		//
		// return return vector
		//
		return returnVector;
	}

	/**
	 * Return codes: 2 more matches remain, 4 at or past the last match, 0 no match or exactly one
	 * match. Code 0 also shows the message box.
	 */
	public Vector operationNext()
	{
		boolean rt = IhsRAS.traceOn(512, 2);
		long rc = 0;
		if (rt)
			rc = IhsRAS.methodEntry(RASoperationNext);

		//
		// initialize variables
		//
		int returnCode = 0;
		Vector returnVector = new Vector();
		IhsMessageBoxWithHelp mbh = null;
		IhsMessageBoxData mb = new IhsMessageBoxData();
		IhsIDisplayable matchedDspObject = null;
		IhsResourceList selections = new IhsResourceList();
		IhsResourceList matches = getMatches();

		//
		// deselect all
		//
		view_.unSelectAll();

		int matchesSize = matches.size();
		if (matchesSize != 0)
		{
			//
			// if more than one match found
			//
			if (matchesSize != 1)
			{
				//
				// for every entry in the "navigatonMatches_" list
				//
				for (int i = 0; i < navigateMatches_.size(); i++)
				{
					// Visited matches are removed from matches; history entries that no longer
					// match are dropped. Example: matches A,B,C,D with history A,B leaves C,D, so
					// C is selected, history becomes A,B,C and the code is 2. The next call
					// selects D with code 4.
					boolean foundMatch = false;

					//
					// The code below removes any entries from the result list that are
					// already in the navigate list. If nothing is left, the last entry
					// in the navigate list is selected again and the no-more-matches
					// code is returned.
					//

					//
					// remove any entrys from match list that are already selected
					//
					for (int j = 0; j < matches.size(); j++)
					{
						if (navigateMatches_
							.getAt(i)
							.getResourceId()
							.equals(matches.getAt(j).getResourceId()))
						{
							matches.removeAt(j);
							foundMatch = true;
							break;
						}
					}

					//
					// no match was found
					//
					if (!foundMatch)
					{
						// i-- so the entry shifted into slot i is not skipped.
						navigateMatches_.removeAt(i--);
					}
				}

				if (matches.size() == 0)
				{
					//
					// select last match (no more to select)
					//
					returnCode = 4;
					// Reached only when every match is already in the history, so the history is
					// non-empty here.
					selections.add(navigateMatches_.last());
					view_.selectDisplayables(selections);
				}
				else
				{
					//
					// select and save next in the match list
					//
					selections.add(matches.first());
					view_.selectDisplayables(selections);
					// The first unvisited match in sort order becomes the newest history entry.
					navigateMatches_.add(matches.first());
					if (matches.size() == 1)
					{
						returnCode = 4;
					}
					else
					{
						returnCode = 2;
					}
				}
			}
			else
			{
				//
				// there is only one possible selectable resource
				//
				view_.selectDisplayables(matches);
				selections.add(matches.getAt(0));
			}
			//
			// expose / zoom current selected resource
			//
			if (view_ instanceof IhsView)
			{
				((IhsView) view_).zoomOnSelected();
				((IhsView) view_).getViewSettings().setZoomItemState();
			}
			else
			{
				((IhsDetailsView) view_).exposeResource(selections.getAt(0));
			}
		}
		else
		{
			returnCode = 0;
		}

		//
		// if no navigation took place in the current view
		//
		if (returnCode == 0)
		{
			// Reached when nothing matched, or when exactly one match left the code at 0.
			mb
				.setId("TermNavViewChange")
				.setText(
					IhsMB.get().getNLSText(
						"TermNavViewChange",
						view_.getName()))
				.setModal(true)
				.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
				.setHelpKey(IhsMBHelp.TermNavViewChange)
				.setButtons(3);

			mbh = new IhsMessageBoxWithHelp(view_.getViewManager().getFrame(), mb);
			mbh.setVisible(true);
		}

		if (rt)
			IhsRAS.methodExit(RASoperationNext, rc, String.valueOf(returnCode));

		//
		// build return vector
		//
		returnVector.addElement(new Integer(returnCode));
		// History size is the 1-based position of the current match.
		returnVector.addElement(new Integer(navigateMatches_.size()));
		returnVector.addElement(new Integer(matchesSize));

		//
		// return return vector
		//
		return returnVector;
	}

	/**
	 * Return codes: 2 earlier matches remain, 3 at the first match or restarted there, 0 no match
	 * or exactly one match.
	 */
	public Vector operationPrevious()
	{
		boolean rt = IhsRAS.traceOn(512, 2);
		long rc = 0;
		if (rt)
			rc = IhsRAS.methodEntry(RASoperationPrevious);

		//
		// initialize variables
		//
		int returnCode = 0;
		Vector returnVector = new Vector();
		IhsMessageBoxWithHelp mbh = null;
		IhsMessageBoxData mb = new IhsMessageBoxData();
		IhsIDisplayable matchedDspObject = null;
		IhsResourceList selections = new IhsResourceList();
		int matchIndex = -1;
		IhsResourceList matches = getMatches();

		//
		// deselect all
		//
		view_.unSelectAll();

		int matchesSize = matches.size();
		if (matchesSize != 0)
		{
			//
			// if more than one match found
			//
			if (matchesSize != 1)
			{
				//
				// remove the last entry from the navigation match list
				//
				if (navigateMatches_.size() > 0)
				{
					// Dropping the current entry leaves the previous match last in the history.
					navigateMatches_.removeAt(navigateMatches_.size() - 1);
				}

				//
				// for every entry left in the "navigatonMatches_" list
				//
				for (int i = navigateMatches_.size() - 1; i >= 0; i--)
				{
					//
					// get match index
					//
					for (int j = 0; j < matchesSize; j++)
					{
						if (navigateMatches_
							.getAt(i)
							.getResourceId()
							.equals(matches.getAt(j).getResourceId()))
						{
							matchIndex = j;
							break;
						}
					}

					if (matchIndex != -1)
					{
						break;
					}
					else
					{
						navigateMatches_.removeAt(i);
					}
				}

				// The whole history was gone, so navigation restarts at the first match and
				// records it.
				if (matchIndex < 0)
				{
					//
					// return last position back
					// to the first match
					//
					returnCode = 3;
					selections.add(matches.getAt(0));
					view_.selectDisplayables(selections);
					navigateMatches_.add(matches.getAt(0));
				}
				else
				{
					//
					// select the previous match
					//
					selections.add(matches.getAt(matchIndex));
					view_.selectDisplayables(selections);
					// A single remaining entry means the selected match is the first one visited.
					if (navigateMatches_.size() == 1)
					{
						returnCode = 3;
					}
					else
					{
						returnCode = 2;
					}
				}
			}
			else
			{
				//
				// there is only one possible selectable resource
				//
				view_.selectDisplayables(matches);
				selections.add(matches.getAt(0));
			}

			//
			// expose / zoom current selected resource
			//
			if (view_ instanceof IhsView)
			{
				((IhsView) view_).zoomOnSelected();
				((IhsView) view_).getViewSettings().setZoomItemState();
			}
			else
			{
				((IhsDetailsView) view_).exposeResource(selections.getAt(0));
			}
		}
		else
		{
			returnCode = 0;
		}

		//
		// if no navigation took place in the current view
		//
		if (returnCode == 0)
		{
			mb
				.setId("TermNavViewChange")
				.setText(
					IhsMB.get().getNLSText(
						"TermNavViewChange",
						view_.getName()))
				.setModal(true)
				.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
				.setHelpKey(IhsMBHelp.TermNavViewChange)
				.setButtons(3);

			mbh = new IhsMessageBoxWithHelp(view_.getViewManager().getFrame(), mb);
			mbh.setVisible(true);
		}

		if (rt)
			IhsRAS.methodExit(RASoperationPrevious, rc, String.valueOf(returnCode));

		//
		// build return vector
		//
		returnVector.addElement(new Integer(returnCode));
		returnVector.addElement(new Integer(navigateMatches_.size()));
		returnVector.addElement(new Integer(matchesSize));

		//
		// return return vector
		//
		return returnVector;
	}

	/**
	 * The history is kept; the next Next/Previous reads matches from the new view and prunes
	 * entries not found there.
	 */
	public void setView(IhsAView view)
	{
		view_ = view;
	}
}
