/*
 * Keeps a resource list whose entries are tree nodes, so that tree and notebook views can find the
 * node that stands for a resource or a view. Each add method here either stores an existing tree
 * or tab node as it is or wraps a plain resource in a new node. A wrapped node gets the resource's
 * component level and its hidden, secure and aggregate flags, and keeps the resource's display id
 * only when asked to or when the resource is permanent. The lookups scan the list in order and
 * match by display id, resource id, view identity, view page area or parent node. Most of them
 * return the first hit, so list order decides between duplicates.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewModel;

/**
 * Every lookup below casts entries to IhsTreeNode, so entries must be tree nodes. A tab node
 * passes as one, since addTabNode's result is stored in an IhsTreeNode variable.
 */
public class IhsTreeResourceList extends IhsResourceList
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsTreeResourceList";

   public IhsTreeResourceList()
   {
      super();
   }

   public IhsTreeResourceList(int aCapacityIncrement)
   {
      super(aCapacityIncrement);
   }

   public IhsTreeResourceList(int aCapacityIncrement, int aCapacity)
   {
      super(aCapacityIncrement, aCapacity);
   }

   /**
    * Copies a displayable list. The capacity is taken from the source, then each IhsAResource
    * entry is wrapped as a tree node with its display id kept (aUseDisplayIds is true). Other
    * displayables are skipped.
    */
   public IhsTreeResourceList(IhsDisplayableList aList)
   {
      super(aList.capacity());
      add(aList, false, true);
   }

   /**
    * Same as the displayable-list copy, for a resource list. Entries that are already tree nodes
    * go in as the same objects, not as new ones.
    */
   public IhsTreeResourceList(IhsResourceList aList)
   {
      super(aList.capacity());
      add(aList, false, true);
   }

   /**
    * Plain resources are wrapped with their display id kept. Tree and tab nodes go in as the same
    * object, so one node can sit in several lists at once, as getChildren relies on.
    */
   public void add(IhsAResource aResource)
   {
      IhsAssert.notNull(aResource);

      if ( !((aResource instanceof IhsTreeNode) || (aResource instanceof IhsTabNode)) )
      {
         addTreeNode(aResource, true);
      }
      else
      {
         super.add(aResource);
      }
   }

   /**
    * Like add(aResource), but the caller chooses whether a wrapped resource keeps its display id.
    * The flag has no effect on tree or tab nodes.
    */
   public void add(IhsAResource aResource, boolean useDisplayId)
   {
      IhsAssert.notNull(aResource);

      if ( !((aResource instanceof IhsTreeNode) || (aResource instanceof IhsTabNode)) )
      {
         addTreeNode(aResource, useDisplayId);
      }
      else
      {
         super.add(aResource);
      }
   }

   /**
    * Adds each IhsAResource in list order, as a tab node or a tree node according to aTabNode, and
    * ignores other displayables. A null list fails the assertion.
    */
   public void add(IhsDisplayableList aList, boolean aTabNode, boolean aUseDisplayIds)
   {
      IhsAssert.notNull(aList);

      IhsTreeNode disp;

      int i;
      int count = aList.size();

      for (i = 0; i < count; i++)
      {
         if (aList.getDisplayable(i) instanceof IhsAResource)
         {
            disp = null;

            IhsAResource res = (IhsAResource) aList.getDisplayable(i);

            if (aTabNode)
            {
               disp = addTabNode(res, aUseDisplayIds);
            }
            else
            {
               disp = addTreeNode(res, aUseDisplayIds);
            }
         }
      }
   }

   /**
    * Same as the displayable-list version, except that a null list adds nothing instead of
    * failing.
    */
   public void add(IhsResourceList aList, boolean aTabNode, boolean aUseDisplayIds)
   {
      int i;
      int count;
      IhsAResource res;
      IhsTreeNode node;

      if (aList != null)
      {
         count = aList.size();

         for (i=0;i<count;i++)
         {
            res = null;
            node = null;
            res = (IhsAResource) aList.getAt(i);

            if (aTabNode)
            {
               node = addTabNode(res, aUseDisplayIds);
            }
            else
            {
               node = addTreeNode(res, aUseDisplayIds);
            }
         }
      }
   }

   /**
    * Returns the tab node now in the list for aResource. A tab node is added as is. Any other
    * resource, a plain tree node included, is wrapped in a new IhsTabNode. The wrapper is built
    * from the resource alone when the resource is temporary and display ids are not wanted.
    * Otherwise it is built from the resource's name, ids, type names, parent id and permanence, so
    * the display id carries over.
    */
   public IhsTabNode addTabNode(IhsAResource aResource, boolean useDisplayId)
   {
      IhsAssert.notNull(aResource);

      IhsTabNode node = null;

      if (aResource instanceof IhsTabNode)
      {
         super.add(aResource);
         node = (IhsTabNode) aResource;
      }
      else
      {
         if ( (!aResource.getIsPermanent()) && (!useDisplayId) )
         {
            node = new IhsTabNode(aResource);
            super.add(node);
         }
         else
         {
            node = new IhsTabNode(aResource.getName(), aResource.getResourceId(), aResource.getDisplayId(),
                         aResource.getResourceTypeInstanceName(), aResource.getResourceTypeClassName(),
                         aResource.getParentResourceId(), aResource.getIsPermanent());
            super.add(node);
         }

         // Only an IhsNode carries a component level; for other resources the new node keeps the
         // level it was constructed with.
         if (aResource instanceof IhsNode)
         {
            node.setComponentLevel(((IhsNode) aResource).getComponentLevel());
         }

         node.setHiddenTemp(aResource.isHiddenTemp());
         node.setHiddenDeleted(aResource.isHiddenDeleted());
         node.setHiddenSecure(aResource.isHiddenSecure());
         node.setSecure(aResource.isSecure());
         node.setAggregate(aResource.isAggregate());
      }

      return(node);
   }

   /**
    * Returns the tree node now in the list for aResource. Any IhsTreeNode, tab nodes included, is
    * added as is, and a plain resource is wrapped in a new IhsTreeNode. Example: a temporary
    * resource added with useDisplayId false keeps whatever display id the IhsTreeNode constructor
    * gives. The same resource with useDisplayId true, or any permanent resource, gets its own
    * display id set back on the node.
    */
   public IhsTreeNode addTreeNode(IhsAResource aResource, boolean useDisplayId)
   {
      IhsAssert.notNull(aResource);

      IhsTreeNode node = null;

      if (aResource instanceof IhsTreeNode)
      {
         super.add(aResource);
         node = (IhsTreeNode) aResource;
      }
      else
      {
         // Read from the source before the wrapper is built, then written onto the node only in
         // the permanent or useDisplayId case below.
         String displayId = aResource.getDisplayId();
         node = new IhsTreeNode(aResource);
         super.add(node);

         if ( (aResource.getIsPermanent()) || (useDisplayId) )
         {
            node.setDisplayId(displayId);
         }

         if (aResource instanceof IhsNode)
         {
            node.setComponentLevel(((IhsNode) aResource).getComponentLevel());
         }
         // The wrapper takes the source's hidden-temp, hidden-deleted, hidden-secure, secure and
         // aggregate states as they stand at this call, after it is already in the list.
         node.setHiddenTemp(aResource.isHiddenTemp());
         node.setHiddenDeleted(aResource.isHiddenDeleted());
         node.setHiddenSecure(aResource.isHiddenSecure());
         node.setSecure(aResource.isSecure());
         node.setAggregate(aResource.isAggregate());
      }

      return(node);
   }

   /**
    * Builds a new list of the direct children of the node that getTreeNode(aView) finds, meaning
    * entries whose parent resource is that very node object. The result is empty when aView is
    * null or has no node, and the children are the same objects as in this list.
    */
   public IhsTreeResourceList getChildren(IhsAView aView)
   {
      IhsTreeResourceList resList = new IhsTreeResourceList();
      IhsTreeNode        node;
      int                i;

      if (aView != null)
      {
         // get treeNode (resource) for parent view
         node = getTreeNode(aView);

         // if resource was found for parent view
         if (node != null)
         {
            // get node's immediate children and add to resList
            for (i=0;(i<this.size());i++)
            {
               // This is an identity test: a different node object standing for the same resource
               // does not count as the parent.
               if (((IhsTreeNode) this.getAt(i)).getParentResource() == node)
               {
                  resList.add(this.getAt(i));
               }
            }
         }
      }

      return(resList);
   } // getChildren

   /**
    * Finds the first node that maps the default action view, has resource id aResId and fits
    * aView. A node fits when it has a parent whose view is aView, no view, or a notebook, and it
    * either has no tab or its tab's view page area is aView's view manager. A null aView never
    * fits, so the result is then null, as it is when nothing matches.
    */
   public IhsTreeNode getDefaultActionTreeNode(String aResId, IhsAView aView)
   {
      IhsTreeNode        node;
      int                i;
      IhsTreeNode compNode   = null;

      for (i=0;i<this.size();i++)
      {
         node = (IhsTreeNode) this.getAt(i);

         if (node.getMapsDefaultActionView())
         {
            if (node.getResourceId().equals(aResId))
            {
               if ( (node.getParentResource() != null) &&
                      ((((IhsTreeNode) node.getParentResource()).getView() == aView) ||
                       (((IhsTreeNode) node.getParentResource()).getView() == null) ||
                       (((IhsTreeNode) node.getParentResource()).getView() instanceof IhsViewNotebook)) &&
                       (aView != null) &&
                       ((node.getTab() == null) || (node.getTab().getViewPageArea() == aView.getViewManager())) )
               {
                  compNode = node;
                  break;
               }
            }
         }
      }

      return(compNode);
   } // getDefaultActionTreeNode

   /**
    * Returns the first tab node whose view page area is the very object given, else null. A null
    * argument finds a tab node that has no page area.
    */
   public IhsTabNode getTabNode(IhsViewPageArea aViewPageArea)
   {
      IhsTabNode        tabNode;
      IhsTreeNode  curNode;
      int                i;

      tabNode = null;

      for (i=0;i<this.size();i++)
      {
         curNode = (IhsTreeNode) this.getAt(i);
         if (curNode instanceof IhsTabNode)
         {
            if (((IhsTabNode) curNode).getViewPageArea() == aViewPageArea)
            {
               tabNode = (IhsTabNode) curNode;
               break;
            }
         }
      }

      return(tabNode);
   } // getTabNode

   // used to locate deleted/destroyed tree nodes
   public IhsTreeNode getTreeNode(IhsAResource aResource)
   {
      // aResource must not be null, since its display id is read first. Matching uses equals, so
      // the first node with an equal display id wins.
      IhsTreeNode curTreeNode = null;
      IhsTreeNode retTreeNode = null;
      String      compValue;

      // get resource's displayId - will be compared against
      // tree node's displayId (each tree node must have a
      // unique displayId - used as treeList's primary key)
      compValue = aResource.getDisplayId();

      // iterate through list until current tree node's displayId
      // matches resource's displayId (if it exists)
      for (int i=0;i<this.size();i++)
      {
         curTreeNode = (IhsTreeNode) this.getAt(i);
         if (curTreeNode.getDisplayId().equals(compValue))
         {
            retTreeNode = curTreeNode;
            break;
         }
      }

      // Null when no display id matches, for example for a resource never added to this list.
      return(retTreeNode);
   } // getTreeNode

   /**
    * Finds the first node with aResource's resource id that either shares a parent resource id
    * with the initiator resource of aView's model, or fits aView as in getDefaultActionTreeNode.
    * Example: with aView null there is no initiator, so initiatorParentId stays null and
    * equals(null) is false; the fit test also needs aView non-null, so the result is null.
    */
   public IhsTreeNode getTreeNode(IhsAResource aResource, IhsAView aView)
   {
      IhsTreeNode compNode   = null;
      IhsTreeNode treeNode;
      String  resId     = aResource.getResourceId();
      int         i;
      IhsViewModel       viewMdl        = null;
      IhsAResource    initiatorRes   = null;
      String      initiatorParentId= null;

      if (aView != null)
      {
         viewMdl = aView.getViewModel();
      }

      if (viewMdl != null)
      {
         initiatorRes = aView.getViewModel().getInitiatorResource();
      }
      if (initiatorRes != null)
      {
         initiatorParentId = initiatorRes.getParentResourceId();
      }

      for (i=0;i<this.size();i++)
      {
         treeNode = (IhsTreeNode) this.getAt(i);

         if ( treeNode.getResourceId().equals(resId) &&
                 ( (treeNode.getParentResourceId().equals(initiatorParentId)) ||
                   ( (treeNode.getParentResource() != null) &&
                     ((((IhsTreeNode) treeNode.getParentResource()).getView() == aView) ||
                      (((IhsTreeNode) treeNode.getParentResource()).getView() == null) ||
                      (((IhsTreeNode) treeNode.getParentResource()).getView() instanceof IhsViewNotebook)) &&
                      (aView != null) &&
                      ((treeNode.getTab() == null) || (treeNode.getTab().getViewPageArea() == aView.getViewManager())))) )
         {
            compNode = treeNode;
            break;
         }
      }

      return(compNode);
   } // getTreeNode

   /**
    * Picks the node for aView in three tiers. First, a node whose view is aView is returned at
    * once. Next comes a node named after the view model's descriptor, with the initiator's
    * resource id, whose tab lies in aView's view manager. Last comes such a node with no tab or
    * with another tab. Within the two lower tiers the last match in the list wins, because the
    * loop keeps going. A null view or no match gives null.
    */
   public IhsTreeNode getTreeNode(IhsAView aView)
   {
      IhsTreeNode aViewNode = null;
      IhsTreeNode sameViewNode = null;
      IhsTreeNode sameNode = null;
      IhsTreeNode treeNode;
      int         i;

      if (aView != null)
      {
         for (i=0;i<this.size();i++)
         {
            treeNode = (IhsTreeNode) this.getAt(i);

            if (treeNode.getView() == aView)
            {
               aViewNode = treeNode;
               break;
            }
            else if ( treeNode.getName().equals(aView.getViewModel().getDescriptor()) &&
                         treeNode.getResourceId().equals(aView.getViewModel().getInitiatorResourceId()) )
            {
               if (treeNode.getTab() != null)
               {
                  if (treeNode.getTab().getViewPageArea() == aView.getViewManager())
                  {
                     sameViewNode = treeNode;
                  }
                  else
                  {
                     sameNode = treeNode;
                  }
               }
               else
               {
                  sameNode = treeNode;
               }
            }
         }
      }

      if (aViewNode != null)
      {
         return(aViewNode);
      }
      else if (sameViewNode != null)
      {
         return(sameViewNode);
      }
      else if (sameNode != null)
      {
         return(sameNode);
      }
      else
      {
         return(null);
      }
   }

   /**
    * Uses the same fit test as getDefaultActionTreeNode, without requiring the node to map the
    * default action view, and returns the first match or null.
    */
   public IhsTreeNode getTreeNode(String aResourceId, IhsAView aView)
   {
      IhsTreeNode compNode = null;
      IhsTreeNode treeNode;
      String  resId   = aResourceId;
      int         i;

      for (i=0;i<this.size();i++)
      {
         treeNode = (IhsTreeNode) this.getAt(i);

         if (treeNode.getResourceId().equals(resId))
         {
            if ( (treeNode.getParentResource() != null) &&
                   ((((IhsTreeNode) treeNode.getParentResource()).getView() == aView) ||
                    (((IhsTreeNode) treeNode.getParentResource()).getView() == null) ||
                   (((IhsTreeNode) treeNode.getParentResource()).getView() instanceof IhsViewNotebook)) &&
                   (aView != null) &&
                   ((treeNode.getTab() == null) || (treeNode.getTab().getViewPageArea() == aView.getViewManager())) )
            {
               compNode = treeNode;
               break;
            }
         }
      }

      return(compNode);
   } // getTreeNode

}
