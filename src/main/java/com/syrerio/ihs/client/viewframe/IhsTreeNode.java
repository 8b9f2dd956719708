/*
 * Represents a resource in the available-views tree and remembers its original name alongside the
 * current one, so that updates can tell a real rename apart from a display change. Running its
 * default action either brings the view it already opened to the front, or runs the action and
 * places the resulting view models in the page area of the enclosing tab, under the parent node's
 * view. getTab finds that tab by walking up the parent chain. When a component level with a
 * non-zero value is set, the action list comes from it instead of from the base resource.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsActionListResponse;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsBufferedActionList;
import com.syrerio.ihs.client.view.IhsComponentLevel;
import com.syrerio.ihs.client.view.IhsContainerSymbol;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.ras.IhsPerfTimer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

//------------------------------------------------------------------------------
// The IhsTreeNode class extends the resource class from the base by keeping
// the original name of the resource, which is updated when the resource's
// name changes.
//------------------------------------------------------------------------------
public class IhsTreeNode extends IhsAResource 
{
	private final static String CLASS_NAME = "IhsTreeNode";
	
	private final static String RASconstructor0    = "IhsTreeNode:" + CLASS_NAME + "()";
	private final static String	RASconstructor1		= "IhsTreeNode:"+CLASS_NAME+"(node, viewTree)";
	private final static String	RASconstructor2		= "IhsTreeNode:"+CLASS_NAME+"(name, resourceId, displayId, " + 
																			"rtInstanceName, rtClassName, parentResourceId)";
	private final static String	RASgetActionList		= "IhsTreeNode:getActionList(bufferedList)";
	private final static String	RASexecuteDefaultAction		= "IhsTreeNode:executeDefaultAction(viewId)";
	
	/**
	 * Used only to reach the view frame's view area when a non-notebook view is selected, so
	 * setViewTree must be called before executeDefaultAction runs with such a view.
	 */
	private IhsAvailableViewTree	viewTree_ = null;
	
	// This variable is only set when the view is opened by this node.
	private IhsAView 		view_=null;
	
	private IhsContainerSymbol 	symbol_ = null;
	
	// Determines the level of detail for this component
	private IhsComponentLevel componentLevel_= null;
	
	// Save the orignial name feld (instead of IhsAResource.name)
   	private String originalName_ = null;
	//-------------------------------------------------------------------------
	// Constructor of the IhsTreeNode class, copying an existing resource.
	//-------------------------------------------------------------------------
	public IhsTreeNode(IhsAResource node)
	{
		super(node);
		// The copied node's current name becomes the original name that update later compares
		// against.
		originalName_ = node.getName();
	
   	   	if (IhsRAS.traceOn(1024, 16)) 
   	   		IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(this));    		
	}

//-------------------------------------------------------------------------
// Constructor of the IhsTreeNode class.
//-------------------------------------------------------------------------
	public IhsTreeNode(	String name, 
				String resourceId, 
				String displayId, 
				String rtInstanceName, 
				String rtClassName, 
				String parentResourceId,
				boolean isPermanent)
	{	
		super(name, resourceId, displayId, rtInstanceName, rtClassName, parentResourceId);
		// The permanent flag is applied right after the base constructor, before tracing starts.
		setIsPermanent(isPermanent);		
		
		boolean traceOn = IhsRAS.traceOn(512, 16);
		long entry = 0;
		if (traceOn)
			entry =  IhsRAS.methodEntry(RASconstructor2,IhsRAS.toString(name),IhsRAS.toString(resourceId),
			                                               IhsRAS.toString(displayId),IhsRAS.toString(rtInstanceName),IhsRAS.toString(parentResourceId));
		
		originalName_ = name;
												
		if (traceOn)
		   IhsRAS.methodExit(RASconstructor2,entry, IhsRAS.toString(this));
	}
	
	public Object executeDefaultAction(String defaultActionRtInstance)
	{
		boolean traceOn = IhsRAS.traceOn(1024, 2);
		long	entry=0;
				
		if (traceOn) 
			entry = IhsRAS.methodEntry(RASexecuteDefaultAction, IhsRAS.toString(defaultActionRtInstance));				

		Object object = null;
		
		IhsActionResponse response;
				
		// The tab is looked up once and is used by both branches below; it is null for a tab node
		// itself and for a node with no tab above it.
		IhsTabNode tabNode = getTab();
		
		// If the tree node has an associated view, then make sure that that
		// view is shown
		
		if (view_ != null)
		{
		   // A notebook is brought forward only if it sits inside its notebook area and is not
		   // already current; a torn-away notebook, or one that is already current, needs nothing.
		   // Any other kind of view is selected through the view tree's frame.
		   if ( (view_ instanceof IhsViewNotebook) && (((IhsViewNotebook)view_).isTearAway() == false) &&
			    (((IhsViewNotebookArea)view_.getViewManager()).getCurrentNotebook() != view_))
			{
				IhsAView newView = view_;
				((IhsViewNotebookArea)newView.getViewManager()).setCurrentNotebook((IhsViewNotebook)newView);
			}
			else if ( !(view_ instanceof IhsViewNotebook) )
			   viewTree_.getViewFrame().getViewArea().viewSelected(view_);
		}
		  
		else // view_ is null
		{	
			// The tab's own default action runs first; its views are added with no parent, and
			// only when its page area has no current view yet, so a page that is already showing
			// is not filled again.
			if (tabNode != null)
			{
				Object tabObject = tabNode.executeDefaultAction(defaultActionRtInstance,false);
				
				if ( (tabObject != null) && (tabObject instanceof IhsActionResponse) )
				{
					response = (IhsActionResponse)tabObject;
					
					if (response.actionStartedOK() && tabNode.getViewPageArea().getCurrentView() == null) 
						tabNode.getViewPageArea().addViews(response.getViewModelList(),null);
				}   
			}
			
 			// Timing starts only when performance tracing is active, and the resource id is part
 			// of the label.
 			if (IhsRAS.getPerformActive())
				IhsPerfTimer.getTimer().startTiming(1,"Request view, resid=" + getResourceId());

			// The returned object stays null on the branch where view_ was already set, so callers
			// get null when an existing view was only brought forward.
			object =  super.executeDefaultAction(defaultActionRtInstance);
			
			if (object instanceof IhsActionResponse)
			{
				response = (IhsActionResponse)object;
			
				if ( (tabNode != null) && (response.getViewModelList() != null) )
				{
					IhsAView parent = null;
				
					try
					{
						// The parent view is taken from the parent node; if there is no parent or
						// it is not an IhsTreeNode, the exception is swallowed and the views are
						// added with no parent.
						parent = ((IhsTreeNode)getParentResource()).getView();
					}
					catch (Exception e) {}
				
					tabNode.getViewPageArea().addViews(response.getViewModelList(), parent);
					// The list is cleared once it has been handed to the page area, so the
					// returned response no longer carries the view models.
					response.setViewModelList(null);
				}
			}			
		}
 
 		if (traceOn)
			IhsRAS.methodExit(RASexecuteDefaultAction, entry, IhsRAS.toString(object));

		return object;
	}

   public IhsActionListResponse getActionList(IhsBufferedActionList bufferedList)
   {
 		boolean traceOn = IhsRAS.traceOn(512, 2);
		long	entry=0;
		IhsActionListResponse 	response = null;
			   
		if (traceOn) 
			entry = IhsRAS.methodEntry(RASgetActionList);

			// A component level overrides the base action list only when its value is non-zero;
			// with a value of 0, or with no level set, the buffered list goes to the base class,
			// and otherwise the buffered list is not used.
			if ( (componentLevel_ != null) && (componentLevel_.getValue() != 0) )
			response = componentLevel_.getActionList();
	   else
		  response = super.getActionList(bufferedList);
	   
			if (traceOn)   
			IhsRAS.methodExit(RASgetActionList,entry);	
	return response;
   }
   
   //-------------------------------------------------------------------------
   // Return the component level object.
   //-------------------------------------------------------------------------
   public final IhsComponentLevel getComponentLevel()
   {
      return componentLevel_;
   }


   public final String getOriginalName()
   {
      return originalName_;
   }
   
   public IhsPosition getPosition()
   {
      // Every call returns a new IhsPosition(-1, -1, 0), and setPosition discards any value, so
      // tree nodes keep no position.
      return new IhsPosition(-1,-1,0);
   }
   //-------------------------------------------------------------------------
   // If this treenode is not a tab, return the tab it belongs to
   // (searching up through the parents), otherwise return null
   //-------------------------------------------------------------------------
   public IhsTabNode getTab()
   {
		IhsTabNode tabNode = null;
		IhsAResource parent = getParentResource();
      
		// For example, under tab T > node A > node B, B's parent A is not a tab, so A.getTab() is
		// asked, and it finds T as its direct parent. The walk stops with null at a parent that is
		// neither a tab nor a tree node.
		if (!(this instanceof IhsTabNode))
		{
			if ( (parent != null) && (parent instanceof IhsTabNode) )
				tabNode = (IhsTabNode)parent;
			else if ( (parent != null) && (parent instanceof IhsTreeNode) )
				tabNode = ((IhsTreeNode)parent).getTab();
		}
		
      return tabNode;
   }
   //-------------------------------------------------------------------------
   // This method will return the view associated with this resource.
   //-------------------------------------------------------------------------
   public IhsAView getView()
   {
      return view_;
   }
   //-------------------------------------------------------------------------
   // Set the detail level of this component
   //-------------------------------------------------------------------------
   public void setComponentLevel(IhsComponentLevel componentLevel)
   {
      componentLevel_ = componentLevel;
   }

   public final void setOriginalName(String origName)
   {
      originalName_ = origName;
   }

   public void setPosition(IhsPosition position)
   {}
   //-------------------------------------------------------------------------
   // Set the view associated with this resource.
   //-------------------------------------------------------------------------
   public void setView(IhsAView view)
   {
      view_ = view;
   }
   //---------------------------------------------------------------------------
   // Set the viewTree object
   //---------------------------------------------------------------------------
   public void setViewTree(IhsAvailableViewTree viewTree)
   {

      viewTree_ = viewTree;
   }
	//---------------------------------------------------------------------------
	/**
	 * update the fields in this resource
	 */
	//---------------------------------------------------------------------------
	public void update(IhsAResource node)
	{
		// The current name is saved and restored around the base update so that the base class
		// cannot change it on its own.
		String  originalName = getName();
		super.update(node);
      
		// Save the name
		setName(originalName);
      
		// IhsAResource.update updates the name field, if it's changed
      
		if (!(getOriginalName().equals(node.getName())))
		{
			// The name changes only when the incoming name differs from the stored original, not
			// from the current name. For example, with original "X" and current name "X2", an
			// incoming "X" keeps "X2", while an incoming "Y" sets both names to "Y". The original
			// name must be non-null here, or equals throws.
			setName(node.getName());
			setOriginalName(node.getName());
		}
	}
   
}
