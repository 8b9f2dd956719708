/*
 * Supplies the tree container for the available-view tree: it builds a container symbol for each
 * tree node, expands a node together with its whole ancestor chain, sorts child lists by name, and
 * notifies the view manager after each paint. createContainerSymbol stores each node's parent
 * resource, and chainExpanded later follows those links upward. The casts in createContainerSymbol
 * mean this container only works for IhsTreeNode resources inside an IhsAvailableViewTree.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctNode;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsContainerSymbol;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsTreeView;
import com.syrerio.ihs.client.view.IhsTreeViewContainer;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Graphics;

//------------------------------------------------------------------------------
//NLS_ENCODING=UTF-8
//NLS_MESSAGEFORMAT_NONE
//------------------------------------------------------------------------------
// Filename: IhsAvailableTreeCtr.java
//------------------------------------------------------------------------------

public class IhsAvailableTreeCtr extends IhsTreeViewContainer
{
   //-------------------------------------------------------
   // Variables
   //-------------------------------------------------------
   private final static String	COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private final static String	CLASS_NAME = "IhsAvailableTreeCtr";

   /**
    * Method names passed to the IhsRAS trace calls of this class.
    */
   private final static String	RASconstructor1 = CLASS_NAME+":IhsAvailableTreeCtr(treeView)";
   private static final String	RAScreateContainerSymbol = CLASS_NAME + ":createContainerSymbol(resource, symbolType, initSize, flyoverHandler)";
   private static final String	RASsort = CLASS_NAME+":sort(resList)";

   //-------------------------------------------------------
   // constructor
   //-------------------------------------------------------
   /**
    * IhsAvailableTreeCtr
    * <br>Constructors.
    */
   public IhsAvailableTreeCtr(IhsTreeView treeView)
   {
      super(treeView);

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
   }

   /**
    * chainExpanded
    * <br>Sets the expanded state of the node's symbol and of all its ancestors' symbols.
    */
   public void chainExpanded(IhsTreeNode node, boolean state)
   {
      // Recursion reaches the root before anything is changed, so ancestors are set from the top
      // down; the walk stops at a node whose parent resource is null.
      IhsTreeNode parent = (IhsTreeNode)node.getParentResource();

      if (parent != null)
         chainExpanded(parent, state);

      // A node with no symbol in this container is skipped, but its ancestors have already been
      // set.
      JctNode tn = getSymbol(node);

      if (tn != null)
         tn.setExpanded(state);
   }

   /**
    * createContainerSymbol
    * <br>Links the tree node to its parent and to this tree, then creates its container symbol.
    */
   public IhsContainerSymbol createContainerSymbol(IhsAResource resource,
         IhsAResource parent,
         int symbolType,
         Dimension initSize,
         IhsIFlyoverHandler flyoverHandler)
   {
      boolean debug = IhsRAS.traceOn(1024, 2);
      IhsTreeNode treeNode = null;

      long eeID = 0;
      if (debug)
         eeID = IhsRAS.methodEntry(RAScreateContainerSymbol);

      // The cast requires every resource given to this container to be an IhsTreeNode; any other
      // type throws ClassCastException.
      treeNode = (IhsTreeNode) resource;
      // The parent stored here is the link that chainExpanded follows upward.
      treeNode.setParentResource(parent);
      // The owning tree view must be an IhsAvailableViewTree, or this cast fails.
      treeNode.setViewTree((IhsAvailableViewTree) this.getTreeView());

      IhsContainerSymbol cs = new IhsContainerSymbol(resource, symbolType, initSize, flyoverHandler);
      // Captions take the tree view's label color, so all symbols in one tree share it.
      cs.setCaptionColor(treeView_.getLabelColor());

      if (debug)
         IhsRAS.methodExit(RAScreateContainerSymbol, eeID);

      return cs;
   }

   /**
    * paintG
    * <br>Paints the container and notifies the view manager that the view has been displayed.
    */
   public void paintG(Graphics g)
   {
      super.paintG(g);
      // Runs after every paint, not only the first, and is skipped when there is no tree view or
      // view manager.
      if ((getTreeView() != null) && (getTreeView().getViewManager() != null))
         getTreeView().getViewManager().viewDisplayComplete(getTreeView());
   }

   /**
    * sort
    * <br>Sorts the list by name unless it contains only tab nodes.
    */
   protected void sort(IhsResourceList list)
   {
      // Sorts only if at least one entry is not an IhsTabNode; an empty list or a list of only
      // tabs keeps its order. Example: [tab, tab, node] sets doSort on index 2, and then all three
      // entries are sorted with "+name", tabs included.
      boolean doSort = false;

      for (int i = 0; i < list.size(); i++)
      {
         if (!(list.getAt(i) instanceof IhsTabNode))
         {
            doSort = true;
            break;
         }
      }

      if (doSort == true) 
         list.sort(new IhsSortFieldList("+name"));
   }
}
