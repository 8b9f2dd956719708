/*
 * Shows the available views as a tree inside an IhsViewFrame, built on an IhsAvailableTreeCtr
 * container. getRootResource builds the root node from the frame's settings and current mode and
 * registers it with the view cache. display first restores expansion and selection for the views
 * of the frame in focus. The lookups find tree nodes by view or by original name, and close
 * detaches every node before dropping the frame. theViewFrame_ is set in the constructor and
 * cleared in close, so getRootResource must not run after close.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.view.IhsANotebookView;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsAViewControllerManager;
import com.syrerio.ihs.client.view.IhsContainerSymbol;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsIViewManager;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsTreeView;
import com.syrerio.ihs.client.view.IhsTreeViewContainer;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.util.Vector;

//------------------------------------------------------------------------------
//NLS_ENCODING=UTF-8
//NLS_MESSAGEFORMAT_NONE
//------------------------------------------------------------------------------
// Filename: IhsAvailableViewTree.java
//------------------------------------------------------------------------------

public class IhsAvailableViewTree extends IhsTreeView
{

   //-------------------------------------------------------
   // Variables
   //-------------------------------------------------------
   private final static String	COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private final static String	CLASS_NAME = "IhsAvailableViewTree";

   /**
    * Method names passed to the IhsRAS trace calls of this class.
    */
   private final static String	RASconstructor1 = CLASS_NAME+":IhsAvailableViewTree(viewModel, viewMgr, threadMgr, flyoverHandler, controllerMgr, viewParent)";
   private final static String	RASdisplay = CLASS_NAME+":display()";
   private final static String	RASclose = CLASS_NAME+":close(void)";
   private final static String	RASgrr = CLASS_NAME+":getRootResource";

   private final static String	RASgetDisplayableEditMenu = CLASS_NAME+":getDisplayableEditMenu(resList)";

   private final static String RASjctMsgBoxAction = CLASS_NAME+":RASjctMsgBoxAction()";

   //-------------------------------------------------------
   // instance
   //-------------------------------------------------------
   private IhsViewFrame theViewFrame_ = null;

   private static final String RASresetExpansion = CLASS_NAME+":setExpansion()";

   /**
    * frameInFocus_
    * <br>Frame whose current views get expanded and selected in the tree.
    */
   private Frame frameInFocus_ = null;

   //-------------------------------------------------------
   // constructor
   //-------------------------------------------------------
   /**
    * IhsAvailableViewTree
    * <br>Constructors.
    */
   public IhsAvailableViewTree(IhsViewFrame parent,
         IhsViewModel viewModel,
         IhsIViewManager viewManager,
         IhsIRequestThreadManager threadMgr,
         IhsIFlyoverHandler flyoverHandler,
         IhsAViewControllerManager controllerMgr,
         IhsAView viewParent,
         IhsViewSettings viewSettings)
   {
      super(viewModel, viewManager, threadMgr, flyoverHandler, controllerMgr, viewParent, viewSettings);
      theViewFrame_ = parent;

      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
   }

   //-------------------------------------------------------
   // methods
   //-------------------------------------------------------
   /**
    * close
    * <br>Detaches the tree nodes from their views and this tree, then closes the view.
    */
   public void close()
   {
      boolean debug = IhsRAS.traceOn(1024, 2);
      long eeID = 0;

      if (debug) eeID = IhsRAS.methodEntry(RASclose);

      // The displayable list is cast to IhsResourceList, so the model must supply that type.
      IhsResourceList objectList = (IhsResourceList)getViewModel().getDisplayableList();

      for (int i = 0; i < objectList.size(); i++)
      {
         IhsAResource resource = objectList.getAt(i);

         // Each node is handled in its own try, so a failure on one entry, such as a resource that
         // is not an IhsTreeNode, is ignored and the loop goes on with the rest.
         try
         {
            if (resource instanceof IhsTabNode)
               ((IhsTabNode)resource).setViewPageArea(null);

            ((IhsTreeNode)resource).setView(null);
            ((IhsTreeNode)resource).setViewTree(null);
         }
         catch (Exception exception) {}
      }

      // Nodes are detached before the superclass closes the view, and the frame reference is
      // dropped only afterwards.
      super.close();

      // With the frame cleared, getRootResource would throw NullPointerException.
      theViewFrame_ = null;

      // remove all the components from the tree view
      removeAll();

      if (debug)
         IhsRAS.methodExit(RASclose, eeID);
   }

   public IhsTreeViewContainer createTreeContainer()
   {
      // resetExpansion casts getContainer() to IhsAvailableTreeCtr, which relies on this factory.
      return new IhsAvailableTreeCtr(this);
   }

   /**
    * display
    * <br>Restores the expansion state of the tree, then displays it.
    */
   public  void display()
   {
      boolean debug = IhsRAS.traceOn(1024, 2);
      long eeID = 0;
      if (debug) eeID = IhsRAS.methodEntry(RASdisplay);

      // Expansion and selection are set before super.display(), so the tree is first shown in its
      // restored state.
      resetExpansion();

      super.display();

      if (debug) IhsRAS.methodExit(RASdisplay, eeID);
   }

   public IhsTreeNode getDefaultActionTreeNode(String viewName, IhsAView view)
   {
      IhsTreeNode tn = null;

      // Returns null when there is no model or no displayable list; otherwise the list must be an
      // IhsTreeResourceList.
      if ((getViewModel() != null) && (getViewModel().getDisplayableList() != null))
         tn = ((IhsTreeResourceList)getViewModel().getDisplayableList()).getDefaultActionTreeNode(viewName, view);

      return tn;
   }

   /**
    * getDisplayableEditMenu
    * <br>.
    *
    * @param resList - object can be list of IhsTreeNodes and/or tabs
    * @return IhsMenu, returns null if this is a model view
    */
   public IhsMenu getDisplayableEditMenu(IhsDisplayableList resList)
   {
      boolean debug = IhsRAS.traceOn(512, 2);
      long eeID = 0;
      if (debug) eeID = IhsRAS.methodEntry(RASgetDisplayableEditMenu, IhsRAS.toString(resList));

      IhsMenu menu = null;

      // A model view gets no edit menu and returns null.
      if (!isModel()) // if we are not a model display all menu
         menu = super.getDisplayableEditMenu(resList);

      if (debug)
         IhsRAS.methodExit(RASgetDisplayableEditMenu, eeID, IhsRAS.toString(menu));

      return menu;
   }

   public IhsAResource getRootResource()
   {
      IhsAResource dialogObject = null;

      // Needs theViewFrame_, so this only works between construction and close.
      IhsASettings settings = theViewFrame_.getSettings();

      // The C10 value is used as both the first and the third argument of the root IhsNode.
      String tmp = settings.getProperty("C10");

      String modeName = theViewFrame_.getCurrentMode().getRootId();

      IhsResourceType resourceType = IhsTopologyInterface.getTopologyInterface().getViewCache().getResourceType("Company 2");

      // The help page and image name are set on the resource type held by the view cache, so each
      // call updates that shared object.
      resourceType.setHelp("company_XXX.html");
      // When C21 is missing, a default is written back into the settings, so later calls read the
      // same value.
      if (settings.getProperty("C21") == null)
         settings.setProperty("C21", "16_company2.gif");
      resourceType.setImageName(settings.getProperty("C21"));

      // The second argument joins the mode's root id with ".root"; for example, a root id "M"
      // gives "M.root".
      dialogObject = new IhsNode(tmp, modeName+".root", tmp, resourceType, null);

      // Default actions are turned off for the root node.
      dialogObject.setIsDefaultActionAllowed(false);

      // Each call builds a new root node and registers it with the view cache.
      IhsTopologyInterface.getTopologyInterface().getViewCache().setRootResource(dialogObject);

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RASgrr, dialogObject.toString());

      return dialogObject;
   }

   public IhsTreeNode getTreeNode(IhsAView v)
   {
      IhsTreeNode tn = null;

      if ((getViewModel() != null) && (getViewModel().getDisplayableList() != null))
         tn = ((IhsTreeResourceList)getViewModel().getDisplayableList()).getTreeNode(v);

      return tn;
   }

   public IhsTreeNode getTreeNode(String viewName, IhsAView v)
   {
      IhsTreeNode tn = null;

      if ((getViewModel() != null) && (getViewModel().getDisplayableList() != null))
         tn = ((IhsTreeResourceList)getViewModel().getDisplayableList()).getTreeNode(viewName, v);

      return tn;
   }

   /**
    * getTreeNodeByName
    * <br>Traverses the container symbols looking for the given string.
    */
   private IhsTreeNode getTreeNodeByName(JctNode node, String str)
   {
      IhsTreeNode retTN = null;

      // Checks this node first, then its children in order, stopping at the first match: a
      // pre-order, depth-first search.
      if (node instanceof IhsContainerSymbol)
      {
         IhsAResource res = ((IhsContainerSymbol)node).getResource();
         if (res instanceof IhsTreeNode)
         {
            // Matching uses the original name with exact, case-sensitive equals.
            if (((IhsTreeNode)res).getOriginalName().equals(str))
               retTN = (IhsTreeNode)res;
         }
      }

      // Children are searched only when this node did not match.
      if ((retTN == null) && (node.getNumChildren() > 0))
      {
         int i = 0;
         int cnt = node.getNumChildren();

         while ((retTN == null) && (i < cnt))
         {
            retTN = getTreeNodeByName(node.getChildAt(i), str);
            i++;
         }
      }

      return retTN;
   }

   /**
    * getTreeNodeByName
    * <br>Searches all top-level nodes of the container for a tree node with the given original name.
    */
   public IhsTreeNode getTreeNodeByName(String str)
   {
      IhsTreeNode retTN = null;
      JctViewContainer vc = getContainer();
      int i = 0;
      // Top-level nodes are searched in index order; the result is null when nothing matches or
      // the container has no nodes.
      int cnt = vc.getNumNodes();

      while ((retTN == null) && (i < cnt))
      {
         retTN = getTreeNodeByName(vc.getNodeAt(i), str);
         i++;
      }

      return retTN;
   }

   /**
    * Returns theViewFrame_.
    */
   public IhsViewFrame getViewFrame()
   {
      return theViewFrame_;
   }

   /**
    * jctMsgBoxAction()
    * <br>Passes actions from help message boxes on to the tree view.
    */
   public void jctMsgBoxAction(JctMsgBoxActionEvent action)
   {
      boolean debug = IhsRAS.traceOn(1024, 2);
      long eeID = 0;
      if (debug) eeID = IhsRAS.methodEntry(RASjctMsgBoxAction, IhsRAS.toString(action));

      Object source = action.getSource();

      // Only actions from an IhsMessageBoxWithHelp reach the superclass; actions from any other
      // source get no handling here.
      if (source instanceof IhsMessageBoxWithHelp)
      {
         IhsMessageBoxWithHelp mb = (IhsMessageBoxWithHelp) source;
         mb.getMBData();
         super.jctMsgBoxAction(action);
      }

      if (debug) IhsRAS.methodExit(RASjctMsgBoxAction, eeID);
   }

   /**
    * resetExpansion
    * <br>Called by display(). Expands and selects the nodes of the current views in the frame in focus.
    */
   private void resetExpansion()
   {
      boolean debug = IhsRAS.traceOn(1024, 4);
      long eeID = 0;
      if (debug) eeID = IhsRAS.methodEntry(RASresetExpansion);

      Vector nodeList = null;
      IhsTreeNode tn = null;
      IhsContainerSymbol ctrSym = null;

      // Make sure this is thread safe

      synchronized (getTreeLock())
      {
         // Runs under the AWT tree lock. On the first call with no frame set, the client's main
         // frame becomes the frame in focus.
         if (frameInFocus_ == null)
            setFrameInFocus(IhsClient.getEUClient().getClientFrame());

         JctViewContainer vc = getContainer();

         if (vc != null)
         {
            nodeList = vc.getNodeList();

            // The loop starts at index 1, so the first entry of the node list is never expanded or
            // selected here.
            for (int i = 1; i < nodeList.size(); i++)
            {
               // Every entry past the first must be an IhsContainerSymbol.
               ctrSym = (IhsContainerSymbol) nodeList.elementAt(i);
               tn = (IhsTreeNode) ctrSym.getResource();
               if (tn != null)
               {
                  if (tn.getView() != null)
                  {
                     // Only a current view whose view manager belongs to the frame in focus counts
                     // as a match.
                     if ((tn.getView().isCurrent())    &&
                           (tn.getView().getViewManager().getFrame() == frameInFocus_) )
                     {
                        ((IhsAvailableTreeCtr)getContainer()).chainExpanded(tn, true);

                        // Non-notebook views are selected, while a notebook is selected only when
                        // it has exactly one tab. Example: a current notebook with three tabs is
                        // expanded but keeps its previous selection state.
                        if (!(tn.getView() instanceof IhsANotebookView))
                           ctrSym.setSelected(true);
                        else
                        {
                           IhsANotebookView notebundle = (IhsANotebookView)tn.getView();
                           if ((notebundle != null) && (notebundle.numOfTabs() == 1))
                           {
                              ctrSym.setSelected(true);
                           }
                        }
                     }
                     else
                     {
                        // Views that are not current, or that belong to another frame, are
                        // deselected; nodes without a resource or a view are left untouched.
                        ctrSym.setSelected(false);
                     }
                  }
               }
            }
         }
      }

      if (debug) IhsRAS.methodExit(RASresetExpansion, eeID);
   }

   /**
    * Chooses which frame's current views resetExpansion expands and selects on the next display.
    */
   public void setFrameInFocus(Frame f)
   {
      frameInFocus_ = f;
   }
}
