package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctNode;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIShapeContext;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * IhsJViewTree - a JTree used by an IhsTreeView. All this class does is to display a tree of
 * Symbols. The kind of Symbol displayed is defined by the ViewModel.
 */
public class IhsJViewTree extends javax.swing.JTree
{
	private static final String COPYRIGHT =
	"Licensed Materials-Property of IBM\n" +
		"5697-ENV\n" +
		"(c)IBM Corp. 1997,2003\n" +
		"All rights reserved";

	////////////////////////////////////////////////////////////////////////////
	// Constants
	private static final String CLASS_NAME = "IhsJViewTree";
	private static final String RASconstructor1 = CLASS_NAME + ":IhsJViewTree(treeView)";
	private static final String RASparseViewModel = CLASS_NAME + ":parseViewModel(aViewModel)";
	private static final String RASresetExpansion = CLASS_NAME + ":resetExpansion()";
	private static final String RASsetNodeSize = CLASS_NAME + ":setNodeSize(symbolSize)";
	private static final String RAScreateContainerSymbol = CLASS_NAME + ":createContainerSymbol(resource, symbolType, initSize, flyoverHandler)";
	private static final String RASclose1 = CLASS_NAME + ":close()";
	private static final String RASsort = CLASS_NAME+":sort(resList)";
        private static final String RASgetChildren = CLASS_NAME+":getChildren";
        private static final String RASparentOrphanedChildren = CLASS_NAME+":parentOrphanedChildren";
	private static final String RASaddResourceToTree = CLASS_NAME+":addResourceToTree(displayId)";

	/**
	 * IhsJViewTree constructor - pass in the treeview
	 * @param treeView_
	 */
	public IhsJViewTree(IhsTreeView treeView_)
	{
                
		boolean RAS_traceOn = IhsRAS.traceOn(512, 2);
		long l = 0;

		if (RAS_traceOn)
		{
			l = IhsRAS.methodEntry(RASconstructor1,
				IhsRAS.toString(treeView_));
		}
		this.treeView_ = treeView_;
		setCellRenderer(treeCellRenderer_);
		// The model wraps rootNode_ once. Rebuilds reuse that node and never replace the model.
		treeModel_ = new DefaultTreeModel(rootNode_);
		setModel(treeModel_); // align the model
		// Single selection, so getSelectedNode can read one selection path.
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// treeView_ must be both a MouseListener and a MouseMotionListener.
		addMouseListener(treeView_);
		addMouseMotionListener(treeView_);

		if (RAS_traceOn)
		{
			IhsRAS.methodExit(RASconstructor1, l, IhsRAS.toString(this));
		}
	}

	/**
	 * parseViewModel - build the jtreeView jTree based on the current ResourceList
	 * Accept a viewModel to lay out on a jTree
	 * This method is protected by synchronize().
	 * @param aViewModel
	 */
	public void parseViewModel(final IhsViewModel aViewModel)
	{
		// Only this method takes methodLock_, so rebuilds are serialized with each other but not
		// with the other methods.
		synchronized ( methodLock_ )
		{

		boolean RAS_traceOn = IhsRAS.traceOn(512, 2);
		long l = 0;

		if (RAS_traceOn)
		{
			l = IhsRAS.methodEntry(RASparseViewModel,
				IhsRAS.toString(aViewModel));
		}
		IhsAssert.notNull(aViewModel);

		// 1. load up the resource list from the view model
		// do a clone because we cannot
		// affect the built model
		// 2. Determine the starting node to build the tree on
		// 3. parse the search to build the description of each node. Add the node to
		// the vector of elements in the tree.
		IhsResourceList resList = (IhsResourceList) aViewModel.getResourceList().clone();

		Hashtable oldTreeTable = null;

		// The previous build's symbols are kept by display id so addResourceToTree can reuse them.
		// Whatever is still in this table at the end is closed.
		oldTreeTable = theAddedResourceTable_;

		// first clear the expanded status of each symbol in the node list
		for (int i = 1; i < nodeList_.size(); i++)
		{
			IhsContainerSymbol curSymbol =
				(IhsContainerSymbol) nodeList_.elementAt(i);
			curSymbol.setExpanded(false);
		}
		// look at the nodes in the tree and set the expanded status in each from
		// the tree settings from the previous view
		for (int i = 1;
			i < getRowCount();
			i++)
		{
			if (isExpanded(i))
			{
				DefaultMutableTreeNode treeNode =
					(DefaultMutableTreeNode) getPathForRow(i).getLastPathComponent();
				IhsContainerSymbol curSymbol = (IhsContainerSymbol) treeNode.getUserObject();
				curSymbol.setExpanded(true);
			}

		}

		nodeList_.removeAllElements();
		theAddedResourceTable_ = new Hashtable();
                symbolToTreeNodeTable_ = new Hashtable();

		// save the root symbol
		if (rootSymbol_ == null)
		{
			rootSymbol_ = new IhsContainerSymbol(treeView_.getRootResource(),
				treeView_.getViewSettings().getSymbolType(),
				symbolSize_,
				null);
		}
		else
		{
			// Root expansion must be read before nodeStructureChanged below, because that call
			// makes the JTree drop its expansion state.
			rootSymbol_.setExpanded(isExpanded(0));
			rootSymbol_.removeAllChildren();
		}

		IhsTopologyColor topoColor = (IhsTopologyColor) IhsTopologyInterface.getTopologyInterface().getTopologySettings().getMappedPropertyObject(rootSymbol_.getResource().getBaseStatus());
		rootSymbol_.setStatus(topoColor.getColor());

		// make the input symbol the root node
		rootNode_.setUserObject(rootSymbol_);
		rootNode_.removeAllChildren();
		treeModel_.nodeStructureChanged(rootNode_);
                            
		// add the root to the list of cached symbols
                symbolToTreeNodeTable_.put(rootSymbol_,rootNode_);

		// since we will be adding it, then remove it from the
		// hashtable for old elements.
		if (oldTreeTable != null)
		{
			// The root is reused, so it must leave the old table or it would be closed at the end.
			oldTreeTable.remove(rootSymbol_.getResource().getDisplayId());
		}
		theAddedResourceTable_.put(rootSymbol_.getResource().getDisplayId(),
			rootSymbol_);
		rootSymbol_.setExpanded(true);
		nodeList_.addElement(rootSymbol_);
		IhsResourceList currentLevelList = null;
		// Keep a full list of all the resources in the mode we have built so far so that
		// when we are done we can check if we have any orphaned leaves or nodes. An
		// orphaned node is one whose parent is null or can't be defined in the tree.
		IhsResourceList allResourcesFound = new IhsResourceList();
		String rootResourceIdToLookFor = null;
		// With no mode on the view model, the client's current mode gives the root id.
		if (aViewModel.getMode() == null)
		{
			rootResourceIdToLookFor = IhsClient.getEUClient().getCurrentMode().getRootId();
		}
		else
		{
			rootResourceIdToLookFor = aViewModel.getMode().getRootId();
		}

		// Breadth-first walk. With i = -1 the top level is pulled out, then each entry of
		// allResourcesFound in turn becomes the parent whose children are pulled.
		// allResourcesFound grows as it is walked, so with A at the top, B under A and C under B,
		// the passes find [A], then [B], then [C], and the loop stops when resList is empty.
		int i = -1;
		while (true)
		{
			IhsAResource currentResourceToLookUnder = null;
			if (i < 0)
			{
				currentResourceToLookUnder = null;
			}
			else
			{
				currentResourceToLookUnder =
					(IhsAResource) allResourcesFound.getAt(i);
			}
			// take the current level of the search on the remaining nodes looking for possible
			// children to add
			currentLevelList =
				getChildren(resList, currentResourceToLookUnder, rootResourceIdToLookFor);

			// parse the returned list of children and add these to the tree
			for (int j = 0; j < currentLevelList.size(); j++)
			{
				addResourceToTree((IhsAResource) currentLevelList.getAt(j),
					currentResourceToLookUnder,
					oldTreeTable);
			}
			allResourcesFound.add(currentLevelList);
			i++;

			// Keep going while resources remain unplaced and some found resource has not yet been
			// searched as a parent; the empty branch only continues the loop.
			if (resList.size() > 0 && i < allResourcesFound.size())
			{
			}
			else
			{
				// all done. no more searching needed.
				break;
			}
		}

		// if resList contains any items at this point. Then these are items that were not found
		// by recursing through the tree and have a parent which is different than the nodes either
		// underneath it in the tree or is different than the root of the mode we are
		// trying to use.
		if (resList.size() != 0)
		{
			// Sorting first makes orphans appear under their parents in name order.
			sort(resList);
			// build the first list - containing all the parent nodes for each object in the resList
			// that is orphaned

			IhsResourceList l1 = new IhsResourceList();
			// Orphans are matched only by parent name against resources already placed. The two
			// lists come back parallel: buildList holds the child at index k and l1 holds its
			// parent at the same index.
			IhsResourceList buildList = parentOrphanedChildren(resList, allResourcesFound, l1);

			IhsAssert.isTrue(l1.size() == buildList.size());

			// Leftovers whose parent name matched nothing are dropped and never shown.
			if (resList.size() != 0)
			{
				// dispose of the remaining items we don't need
				resList.removeElements();
			}

			// add the orphaned nodes under the parents found for them
			for (i = 0; i < buildList.size(); i++)
			{
				IhsAResource currentResource = (IhsAResource) buildList.getAt(i);
				addResourceToTree(currentResource,
					(IhsAResource) l1.getAt(i),
					oldTreeTable);
			}
		} // if remaining list > 0

		// close all the old symbols that were not reused
		if (oldTreeTable != null)
		{
			this.closeNodes(oldTreeTable);
		}
                
                if (RAS_traceOn)
		{
			IhsRAS.methodExit(RASparseViewModel, l);
		}

		}		
	}

	/**
	 * resetExpansion - reset the tree to its original expansion status
	 */
	public void resetExpansion()
	{
		boolean RAS_traceOn = IhsRAS.traceOn(512, 2);
		long l = 0;

		if (RAS_traceOn)
		{
			l = IhsRAS.methodEntry(RASresetExpansion);
		}

		Enumeration e;

		// Walks under the AWT tree lock. Call this only after parseViewModel, so that every node,
		// the root included, holds an IhsContainerSymbol.
		synchronized (getTreeLock())
		{
			DefaultMutableTreeNode root =
				(DefaultMutableTreeNode) (getModel().getRoot());
			e = root.breadthFirstEnumeration();
			while (e.hasMoreElements())
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				IhsContainerSymbol data = (IhsContainerSymbol) node.getUserObject();
				if (data.isExpanded())
				{
					expandPath(new TreePath(node.getPath()));
				}
			}
		}
		if (RAS_traceOn)
		{
			IhsRAS.methodExit(RASresetExpansion, l);
		}


	}


	/**
	 * getNodeSize - get the Symbol size
	 */
	public Dimension getNodeSize()
	{
		return symbolSize_;
	}

	/**
	 * setNodeSize - Set the symbol size.
	 * @param symbolSize
	 */
	public void setNodeSize(Dimension symbolSize)
	{
		// Only symbols created by later rebuilds get the new size; existing symbols keep theirs.
		symbolSize_ = symbolSize;

		boolean RAS_traceOn = IhsRAS.traceOn(512, 2);

		if (RAS_traceOn)
		{
			IhsRAS.methodEntryExit(RASsetNodeSize,
				IhsRAS.toString(symbolSize));
		}
	}

	/**
	 * getNodeList - return the nodeList
	 * @return nodeList_
	 */
	public Vector getNodeList()
	{
		return nodeList_;
	}

	/**
	 * getTreeView - get the IhsTreeView handle
	 * @return treeView_
	 */
	public IhsTreeView getTreeView()
	{
		return treeView_;
	}


	/**
	 * setTreeRootLabel - set the label on the root symbol. This sets the symbol. It
	 * does not set the ViewSettings attribute. For this, go to ViewSettings directly.
	 * @param newLabel
	 */
	public void setTreeRootLabel(String newLabel)
	{
                // Changes both the root's caption and its resource name.
                rootSymbol_.setCaption(newLabel);
                rootSymbol_.getResource().setName(newLabel);

                repaint();
	}
        
	/**
	 * setTreeRootIcon - set the caption icon on the root symbol. This sets the symbol. It
	 * does not set the ViewSettings attribute. For this, go to ViewSettings directly.
	 * @param newIcon
	 */
	public void setTreeRootIcon(Image newIcon)
	{
                rootSymbol_.setImage(newIcon);
                repaint();
	}
        
	/**
	 * getSelectedNode - get the last IhsContainerSymbol selected by the user.
	 * @return Selected ihsSymbol
	 */
	public IhsContainerSymbol getSelectedNode()
	{
		IhsContainerSymbol ihsSymbol;
                
                // A selection must exist; with none, getSelectionPath gives null.
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)getSelectionPath().getLastPathComponent();
                ihsSymbol = (IhsContainerSymbol)treeNode.getUserObject();

		return ihsSymbol;
	}

	/**
	 * setLocked - lock the tree view.
	 * @param lockStatus
	 */
	public void setLocked(boolean lockStatus)
	{
		isLocked_ = lockStatus;
	}

	/**
	 * getSymbol - get an iSymbol for a resource
	 */
	public IhsContainerSymbol getSymbol(IhsAResource res)
	{
		// Looks only in the current build, so the result is null for resources not placed or
		// hidden-secure.
		return res == null ? null : (IhsContainerSymbol) theAddedResourceTable_.get(res.getDisplayId());
	}

	/**
	 * getSymbol - get an iSymbol for a displayId
	 */
	public IhsContainerSymbol getSymbol(String displayId)
	{
		return displayId == null ? null : (IhsContainerSymbol) theAddedResourceTable_.get(displayId);
	}


	/**
	 * createContainerSymbol - create a container symbol.
	 * @param res
	 * @param parentResource
	 * @param symbolType
	 * @param initSize
	 * @param flyoverHandler
	 * @return IhsContainerSymbol
	 */
	public IhsContainerSymbol createContainerSymbol(IhsAResource res,
		IhsAResource parentResource,
		int symbolType,
		Dimension initSize,
		IhsIFlyoverHandler flyoverHandler)
	{
		IhsContainerSymbol tempSymbol = null;

		boolean RAS_traceOn = IhsRAS.traceOn(512, 4);

		tempSymbol = new IhsContainerSymbol(res, symbolType, initSize, flyoverHandler);

                tempSymbol.setCaptionColor(treeView_.getLabelColor());

		if (RAS_traceOn)
		{
			IhsRAS.methodEntryExit(RAScreateContainerSymbol, IhsRAS.toString(tempSymbol));
		}
		return tempSymbol;
	}

	/**
	 * close - remove anything from the screen
	 */
	public void close()
	{
		boolean RAS_traceOn = IhsRAS.traceOn(512, 2);
		long l = 0;

		if (RAS_traceOn)
		{
			l = IhsRAS.methodEntry(RASclose1);
		}

		// dispose of all cached symbols
		closeNodes(theAddedResourceTable_);

		theAddedResourceTable_ = null;
		this.treeView_ = null;
		rootSymbol_ = null;
		nodeList_ = null;

		// This removes AWT child components; the tree model's nodes are left as they are.
		this.removeAll(); // remove the contents

		if (RAS_traceOn)
		{
			IhsRAS.methodExit(RASclose1, l);
		}
	}

	// ***********************************
	// PRIVATE
	// ***********************************


	protected void sort(IhsResourceList theList)
	{
		theList.sort(new IhsSortFieldList("+name"));
	}

	private IhsResourceList getChildren(IhsResourceList resList,
		IhsAResource curResource,
		String rootResourceIdToLookFor)
	{

		boolean RAS_traceOn = IhsRAS.traceOn(512, 4);
		long l = 0;

		if (RAS_traceOn)
		{
			l = IhsRAS.methodEntry(RASgetChildren);
		}

                

		final int SEARCHING_FOR_CHILDREN_OF_ROOT = 1;
		final int SEARCHING_FOR_CHILDREN_OF_PARENT = 0;
		int searchingForChildOfRoot = 0;

		IhsResourceList nodeElems = new IhsResourceList();

		IhsResourceList clonedList = (IhsResourceList) resList.clone();
		String parentResourceId = null;

		// nodeElems==out +resList==in

		if (curResource == null)
		{// top level, find root user specifies
			searchingForChildOfRoot = SEARCHING_FOR_CHILDREN_OF_ROOT;
			parentResourceId = null; // not needed just make it explicit
		}
		else
		{
			parentResourceId = curResource.getResourceId();
		}

		// The loop runs over a clone because matches are removed from resList, which would shift
		// the indices of the list being walked.
		for (int i = 0; i < clonedList.size(); i++)
		{
			IhsAResource currentClonedResource = (IhsAResource) clonedList.getAt(i);
			String currentClonedParentResourceId = currentClonedResource.getParentResourceId();
			IhsAResource currentClonedParentResource = currentClonedResource.getParentResource();

			// Three ways to match. At the top level, the parent id is null, empty or the mode's
			// root id. Under a parent, the parent id must equal the current resource id, and when
			// the child carries a parent resource object, that object's name must equal the
			// current resource's name too.
			if ((searchingForChildOfRoot == SEARCHING_FOR_CHILDREN_OF_ROOT &&
				(currentClonedParentResourceId == null || currentClonedParentResourceId.length() == 0 ||
				currentClonedParentResourceId.equals(rootResourceIdToLookFor))) ||
				(searchingForChildOfRoot == SEARCHING_FOR_CHILDREN_OF_PARENT &&
					(currentClonedParentResource != null && curResource != null &&
						currentClonedParentResource.getName() != null &&
						currentClonedParentResource.getName().equals(curResource.getName()) &&
						currentClonedParentResourceId != null &&
						currentClonedParentResourceId.equals(parentResourceId))) ||
				(searchingForChildOfRoot == SEARCHING_FOR_CHILDREN_OF_PARENT &&
					(currentClonedParentResource == null &&
						currentClonedParentResourceId != null &&
						currentClonedParentResourceId.equals(parentResourceId))))
			{
				// move the child from the remaining list to the result
				nodeElems.add(clonedList.getAt(i));
				resList.remove(clonedList.getAt(i));
			}
		}

		// Children of the locate tree node keep their incoming order; every other level, including
		// the top, is sorted.
		if (curResource == null ||
			!curResource.getResourceId().equals(IhsLocateResource.getTreeNode().getResourceId()))
		{
			sort(nodeElems);
		}

		if (RAS_traceOn)
		{
			IhsRAS.methodExit(RASgetChildren, l);
		}

		return nodeElems;
	}

	/**
	 * We only call this routine if the remaining list to parse is > 0. The returned list l1Out
	 * contains the parents and the returned value contains the actual resource.
	 * @param passedList
	 * @param listOfParentsToLookInIn
	 * @param l1Out
	 * @return
	 */
	private IhsResourceList parentOrphanedChildren(IhsResourceList passedList,
		IhsResourceList listOfParentsToLookInIn,
		IhsResourceList l1Out)
	{
		boolean RAS_traceOn = IhsRAS.traceOn(512, 4);
		long l = 0;

		if (RAS_traceOn)
		{
			l = IhsRAS.methodEntry(RASparentOrphanedChildren);
		}

		IhsResourceList listOfOrphans = new IhsResourceList();
		IhsResourceList copyOfPassedList = (IhsResourceList) passedList.clone();

		for (int j = 0; j < copyOfPassedList.size(); j++)
		{
			boolean theParmWasFound = false;

			IhsAResource currentUnparentedResource = (IhsAResource) copyOfPassedList.getAt(j);
			IhsAResource currentUnparentedResourceParent = currentUnparentedResource.getParentResource();
			// at this point, we have a parent resource to look for
			for (int i = -1; i < listOfParentsToLookInIn.size(); i++)
			{

				IhsAResource lookInListElement = null;
				if (i < 0)
				{
					lookInListElement = null;
				}
				else
				{
					lookInListElement = (IhsAResource) listOfParentsToLookInIn.getAt(i);
				}

				if ((currentUnparentedResourceParent != null && lookInListElement != null) &&
					(currentUnparentedResourceParent.getName() != null &&
						currentUnparentedResourceParent.getName().equals(lookInListElement.getName())))
				{
					l1Out.add(lookInListElement);
					listOfOrphans.add(copyOfPassedList.getAt(j));
					// take it out of the original list - we found it
					passedList.remove(copyOfPassedList.getAt(j));
					theParmWasFound = true;
				}

				if (theParmWasFound == true)
				{
					break;
				}
			} // for level 1 parent resources of the passed childs

		}

		if (RAS_traceOn)
		{
			IhsRAS.methodExit(RASparentOrphanedChildren, l);
		}

		return listOfOrphans;
	}

	// close every symbol left in the given table
	private void closeNodes(Hashtable oldTreeTable)
	{
		Enumeration e;

		// A null table does nothing.
		if (oldTreeTable != null)
		{
			for (e = oldTreeTable.elements(); e.hasMoreElements();)
			{
				IhsContainerSymbol unusedSymbol = (IhsContainerSymbol) e.nextElement();
				unusedSymbol.close();
			}
		}
	}



	// add a resource to the tree under its parent - at the same time add it to the
	// internal cache table. Symbols found in oldTreeTable are reused.
	private void addResourceToTree(IhsAResource resourceToAdd, IhsAResource parentResource,
		Hashtable oldTreeTable)
	{
		boolean RAS_traceOn = IhsRAS.traceOn(512, 4);
		long l = 0;

		if (RAS_traceOn)
		{
			l = IhsRAS.methodEntry(RASaddResourceToTree,
				IhsRAS.toString(resourceToAdd),
				IhsRAS.toString(parentResource));
		}

		// A null resource only hangs a placeholder JctNode on the parent symbol; no Swing tree
		// node is created for it.
		if (resourceToAdd == null)
		{
			IhsContainerSymbol nodePanel1;
			// without a parent resource the root symbol is the parent
			if (parentResource == null)
			{
				nodePanel1 = rootSymbol_;
			}
			else
			{
				nodePanel1 = getSymbol(parentResource);
			}

			JctNode jctNode = new JctNode("Dummy", null);

			nodePanel1.addChild(jctNode);

		}
		else
		{
			// Hidden-secure resources, and resources whose parent has no symbol in this build, get
			// no symbol, no tree node and no table entry, so getSymbol returns null for them.
			if (resourceToAdd.isHiddenSecure() || (parentResource != null && getSymbol(parentResource) == null))
			{

			}
			else
			{
				IhsContainerSymbol curSymbol = null;
				IhsContainerSymbol oldContainerSymbol = null;

				// A symbol from the previous build is reused by display id. Its old children are
				// cleared, and it is removed from the old table so it is not closed at the end.
				oldContainerSymbol = (IhsContainerSymbol) (oldTreeTable != null ?
					oldTreeTable.get(resourceToAdd.getDisplayId()) : null);

				// If the node is found in the previous set of nodes and
				// it is on the list we want to add, then recreate it
				// in the current set of nodes.
				if (oldContainerSymbol != null)
				{
					curSymbol = oldContainerSymbol;
				}
				else
				{
					curSymbol = null;
				}



				if (curSymbol == null)
				{
					// create a new container symbol
					curSymbol = createContainerSymbol(resourceToAdd,
						parentResource,
						treeView_.getViewSettings().getSymbolType(),
						symbolSize_,
						null);
				}
				else
				{
					curSymbol.removeAllChildren();
					oldTreeTable.remove(resourceToAdd.getDisplayId());
				}

				if (curSymbol != null)
				{
					IhsContainerSymbol nodeParent;

					// without a parent resource the root symbol is the parent
					if (parentResource == null)
					{
						nodeParent = rootSymbol_;
					}
					else
					{
						// The parent symbol is found in this build's table. Breadth-first order
						// puts every parent in the table before its children.
						nodeParent = getSymbol(parentResource);
					}

					String tempParent = "root";
					String tempChild = "";

					if (parentResource != null)
					{
						tempParent = parentResource.getName();
					}
					if (resourceToAdd != null)
					{
						tempChild = resourceToAdd.getName();
					}

					// set the containerSymbol status based on the resource.

					IhsTopologyColor topoColor = (IhsTopologyColor) IhsTopologyInterface.getTopologyInterface().getTopologySettings().getMappedPropertyObject(resourceToAdd.getBaseStatus());
					curSymbol.setStatus(topoColor.getColor());

					// Each top-level child overwrites the root's base status and color. Since
					// children are added in sorted order, the last one by name decides the root's
					// color.
					if (nodeParent == rootSymbol_)
					{
						rootSymbol_.getResource().setBaseStatus(resourceToAdd.getBaseStatus());
						rootSymbol_.setStatus(topoColor.getColor());
					}

					// set initial resource name to value in the IhsAResource
					curSymbol.setCaption(resourceToAdd.getName());

					// just add the JctNode into parent
					nodeParent.addChild(curSymbol);

                                        //First we setup the tree node structure
                                        DefaultMutableTreeNode parentTreeNode = null;
                                        // If the parent symbol has no tree node, the new node is
                                        // cached but not inserted, so it never appears in the
                                        // JTree.
                                        if(symbolToTreeNodeTable_.containsKey(nodeParent))
                                        {
                                            parentTreeNode = (DefaultMutableTreeNode)symbolToTreeNodeTable_.get(nodeParent);
                                        }
                                            
                                        DefaultMutableTreeNode thisNode = new DefaultMutableTreeNode(curSymbol);
                                        //add the new node into the cached hash table
                                        symbolToTreeNodeTable_.put(curSymbol, thisNode);
                                            
                                        if(thisNode != null && parentTreeNode != null)
                                            treeModel_.insertNodeInto(thisNode, parentTreeNode, parentTreeNode.getChildCount());
                                            
					nodeList_.addElement(curSymbol);
                                        
					// insert it in the table so we know this is an active group
					// of entities that were added.
					theAddedResourceTable_.put(resourceToAdd.getDisplayId(), curSymbol);
				} // if we have a valid symbol
			}
		}

		if (RAS_traceOn)
		{
			IhsRAS.methodExit(RASaddResourceToTree, l);
		}
	}

	protected void paintComponent(Graphics g)
	{
		// Row height is kept at font height + 2, and icons are rowHeight - 2. With a 14-pixel font
		// that gives 16-pixel rows and 14x14 icons. The check avoids resetting the height, and
		// re-laying out the tree, on every paint.
		if (this.getRowHeight() != this.getFontMetrics(this.getFont()).getHeight() + 2)
		{
			this.setRowHeight((this.getFontMetrics(this.getFont()).getHeight() + 2));
                }
                super.paintComponent(g);

                if (this.getTreeView() != null)
                {
                    if (this.getTreeView().getViewManager() != null)
                    {
                        // This is reported after every paint, not just the first.
                        this.getTreeView().getViewManager().viewDisplayComplete(this.getTreeView());
                    }
                }
	}
		
	static class IhsTreeCellRenderer extends DefaultTreeCellRenderer
	{
            private final IhsJViewTree viewTree ;
		public IhsTreeCellRenderer(IhsJViewTree v)
		{
                    viewTree = v ;
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent(tree, value, sel, expanded,
				leaf, row, hasFocus);
                        
			Object jctVal = ((DefaultMutableTreeNode)value).getUserObject();
                        
			IhsContainerSymbol container = null;

                            // A symbol with neither image nor shape gets its icon cleared
                            // explicitly. Otherwise the default leaf or folder icon set by the
                            // superclass call would show. Values that are not symbols keep those
                            // defaults.
                            if (jctVal instanceof IhsContainerSymbol)
                            {
                                    NameIcon nameIcon;
                                    ShapeIcon shapeIcon;
                                    ImageIcon ii;

                                    container = (IhsContainerSymbol)jctVal;

                                    if (container.getImage() != null)
                                    {
                                            // The image is drawn at the full icon size. For
                                            // shapes, ShapeIcon insets by 1 pixel on each side, so
                                            // 16-pixel rows give 14x14 icons and a 12x12 shape.
                                            int size = tree.getRowHeight() - 2;
                                            ii = new ImageIcon(container.getImage());
                                            nameIcon = new NameIcon(viewTree, ii);
                                            nameIcon.setSymbol(container);
                                            nameIcon.setSize(size, size);
                                            setIcon(nameIcon);
                                    }
                                    else
                                    {
                                            if (container.getShape() != null)
                                            {
                                                    int size = tree.getRowHeight() - 2;
                                                    shapeIcon = new ShapeIcon(viewTree);
                                                    shapeIcon.setSize(size, size);
                                                    shapeIcon.setSymbol(container);
                                                    shapeIcon.setBackground(container.getShapeColor());
                                                    setIcon(shapeIcon);
                                            }
                                            else
                                            {
                                                    this.setIcon(null);
                                            }
                                    }
                                    this.setForeground(tree.getForeground());

                                    this.setBackgroundNonSelectionColor(tree.getBackground());
                            }
			return this;
		}
	}

	/**
	 * Extends Component only to carry a size via setSize, which the Icon size methods report; it
	 * is never added to a container.
	 */
	static class NameIcon extends Component implements Icon
	{
            private final IhsJViewTree viewTree ;
		IhsContainerSymbol symbol_;
		ImageIcon icon_;

		public NameIcon(IhsJViewTree v, ImageIcon icon)
		{
                        viewTree = v;
			symbol_ = null;
			icon_ = null;
			icon_ = icon;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			//display a filled rectangle if the resource is not saved
			if (!(this.symbol_.getResource().getIsPermanent()) &&
				null != this.symbol_.getResource().getParentResourceId())
			{
				Color col = g.getColor();
				g.setColor(symbol_.getShapeColor());
				g.drawRect(x,
					y,
					getIconWidth(),
					getIconHeight());
				g.fillRect(x,
					y,
					getIconWidth(),
					getIconHeight());
				g.setColor(col);
			}
			icon_.paintIcon(c, g, x, y);
			if (symbol_.isDrawStatusFlag() != 0)
				IhsDrawingUtility.drawFlag(g,
					new Rectangle(x,y,getIconWidth(),getIconHeight()),
					false, symbol_.getResource().getUserStatus());
		}

		public int getIconWidth()
		{
			return super.getWidth();
		}

		public int getIconHeight()
		{
			return super.getHeight();
		}

		public void setSymbol(IhsContainerSymbol symbol)
		{
			symbol_ = symbol;
		}
	}


	/**
	 * This is an inner class, so it needs an enclosing tree, which is why ShapeIcon creates it
	 * with viewTree.new. The rectangle is reused on every paint.
	 */
	class ShapeContext implements IhsIShapeContext
	{
		public ShapeContext()
		{
		}
		public void setMyBounds(int x, int y, int width, int height)
		{
			rect_.setBounds(x, y, width, height);
		}

		public Rectangle getShapeBounds()
		{
			return rect_;
		}

		public Color getShapeColor()
		{
			return color_;
		}

		public void setShapeColor(Color color)
		{
			color_ = color;
		}
		Color color_ = null;
		Rectangle rect_ = new Rectangle();
	}


	static class ShapeIcon extends Component implements Icon
	{

            private final IhsJViewTree viewTree ;
		IhsContainerSymbol symbol_;
		ShapeContext context_;
		public ShapeIcon(IhsJViewTree v)
		{
                        viewTree = v;
			symbol_ = null;
			context_ = viewTree.new ShapeContext();
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			// The background was set by the renderer to the symbol's shape color.
			context_.setShapeColor(super.getBackground());
			context_.setMyBounds(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
			symbol_.getShape().draw(g, context_);
			if (symbol_.isDrawStatusFlag() != 0)
				IhsDrawingUtility.drawFlag(g,
					new Rectangle(x,y,getIconWidth(),getIconHeight()),
					false, symbol_.getResource().getUserStatus());

		}

		public int getIconWidth()
		{
			return super.getWidth();
		}

		public int getIconHeight()
		{
			return super.getHeight();
		}

		public void setSymbol(IhsContainerSymbol symbol)
		{
			symbol_ = symbol;
		}
	}



	// instance variables
	private Hashtable symbolToTreeNodeTable_           = null;
	private Hashtable theAddedResourceTable_           = null;
	protected IhsTreeView treeView_                    = null;
	/**
	 * This default is used until setNodeSize is called.
	 */
	private Dimension symbolSize_                      = new Dimension(16,16);
        /** It is the container symbol which represents the root node */
	private IhsContainerSymbol rootSymbol_             = null;
        /** This is a Vector of IhsContainerSymbol */
	private Vector nodeList_                           = new Vector(50, 50);
	private boolean isLocked_                          = false;
	private Object methodLock_                         = new Object();
	
	private javax.swing.tree.DefaultTreeModel treeModel_ = null;
        private javax.swing.tree.DefaultMutableTreeNode rootNode_ = new javax.swing.tree.DefaultMutableTreeNode();
        
        /** This is a custom DefaultTreeCellRender
         * returning a JComponent which is drawing the current symbol for the current element
         */
	private IhsTreeCellRenderer treeCellRenderer_      = new IhsTreeCellRenderer(this);
        

}
