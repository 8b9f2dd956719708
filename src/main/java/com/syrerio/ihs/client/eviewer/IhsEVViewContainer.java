package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctNode;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.help.IhsEVHelp;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tecevent.IhsBaseTECEvent;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsDetailsContainerLabel;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.reuse.gui.IhsConstrainedMenuItem;
import com.syrerio.ihs.reuse.gui.IhsContainerLabel;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsViewContainer;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.Menu;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The view container for the Event Viewer.
 **/
public class IhsEVViewContainer extends IhsViewContainer implements IhsIDropZone
{
   private static final String COPYRIGHT = "Licensed Materials-Property " +
      "Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001"
      + "\nAll rights reserved";

   private final static String CLASS_NAME = "IhsEVViewContainer";

   private final static String RASconstructor1 = CLASS_NAME + ":"
      + "IhsEVViewContainer";
   private final static String RASsetListColumns =
      CLASS_NAME + ":" + "setListColumns";
   private final static String RASclearListData =
      CLASS_NAME + ":" + "clearListData";
   private final static String RASaction = CLASS_NAME + ":" + "action";
   private final static String RASdisplayPopupMenu =
      CLASS_NAME + ":" + "displayPopupMenu";
   private final static String RAScreateEventMenu =
      CLASS_NAME + ":" + "createEventMenu";
   private final static String RAScreateContainerMenu =
      CLASS_NAME + ":" + "createContainerMenu()";
   private final static String RASchangeSortFields =
      CLASS_NAME + ":" + "changeSortFields(bAscending)";
   private final static String RASsetTerminal =
      CLASS_NAME + ":" + "setTerminalDropZone";
   private final static String RASacceptDraggable =
      CLASS_NAME + ":" + "acceptDraggable";
   private final static String RASdropAction =
      CLASS_NAME + ":" + "dropAction";
   private final static String RASmouseEntered =
      "RMouseAdapter:mouseEntered(MouseEvent)";
   private final static String RASmouseReleased =
      "RMouseAdapter:mouseReleased(MouseEvent)";

   private IhsConstrainedMenuItem menuItemViewMsg_ =
      new IhsConstrainedMenuItem(IhsEV.get().getText("ViewMsgMenu"),
                                 "com.syrerio.ihs.client.help.IhsEVHelp",
                                 IhsEVHelp.PDViewMsg,
                                 IhsEventViewerFrame.CONSTRAIN_VIEW_MESSAGE);

   private IhsConstrainedMenuItem menuItemViewExpl_ =
      new IhsConstrainedMenuItem(IhsEV.get().getText("ViewExplanationMenu"),
                                 "com.syrerio.ihs.client.help.IhsEVHelp",
                                 IhsEVHelp.PDViewExpl,
                                 IhsEventViewerFrame
                                    .CONSTRAIN_VIEW_EXPLANATION);

   private IhsMenuItem menuItemViewActionStatus_ =
      new IhsMenuItem(IhsEV.get().getText("ViewActionStatusMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDViewActionStatus);

   private IhsMenuItem menuItemAck_ =
      new IhsMenuItem(IhsEV.get().getText("AckMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDAck);

   private IhsMenuItem menuItemClose_ =
      new IhsMenuItem(IhsNLSText.getNLSText("CloseMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDClose);

   private IhsMenuItem menuItemRefresh_ =
      new IhsMenuItem(IhsEV.get().getText("RefreshEventsMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDRefresh);

   private IhsMenuItem menuItemSelectAll_ =
      new IhsMenuItem(IhsNLSText.getNLSText("SelectAllMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDSelectAll);

   private IhsMenuItem menuItemDeselectAll_ =
      new IhsMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDDeselectAll);

   private IhsMenuItem menuItemSettings_ =
      new IhsMenuItem(IhsEV.get().getText("EVSettingsMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDSettings);

   private IhsMenuItem menuItemSaveWindowSettings_ =
      new IhsMenuItem(IhsNLSText.getNLSText("SaveMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDSave);

   private IhsMenuItem menuItemCloseWindow_ =
      new IhsMenuItem(IhsNLSText.getNLSText("Close"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDCloseWindow);

   private IhsMenuItem menuItemAscending_ =
      new IhsMenuItem(IhsNLSText.getNLSText("AscendingMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDSortAscending);

   private IhsMenuItem menuItemDescending_ =
      new IhsMenuItem(IhsNLSText.getNLSText("DescendingMenu"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDSortDescending);

   private IhsMenuItem menuItemCopyCell_ =
      new IhsMenuItem(IhsNLSText.getNLSText("CopyCell"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDCopyCell);

   private IhsMenuItem menuItemCopyLine_ =
      new IhsMenuItem(IhsNLSText.getNLSText("CopyLine"),
                      "com.syrerio.ihs.client.help.IhsEVHelp",
                      IhsEVHelp.PDCopyLine);

   private IhsEventViewerFrame eventViewerFrame_;

   private JctCell lastCellClicked_;
   private JctNode lastNodeClicked_;

   private Menu menuSort_ = new IhsMenu(IhsNLSText.getNLSText("SortMenu"),
                                        "com.syrerio.ihs.client.help.IhsEVHelp",
                                        IhsEVHelp.PDSort);

   private Vector popupEventsVector_;

   private Vector nodeList_ = new Vector();

   /**
    * Hashtable containing a mapping of formatted labels to unformatted
    * event field names.
    */
   private Hashtable columnLabels_;

   /**
    * Creates a view container.
    * @param viewStyle  View style of this list.
    * @param eventViewerFrame Event viewer frame.
    */
   public IhsEVViewContainer(int viewStyle, IhsEventViewerFrame eventViewerFrame)
   {
      this(viewStyle, eventViewerFrame, null);
   }

   /**
    * Creates a view container.
    * @param viewStyle  View style of this list.
    * @param eventViewerFrame Event viewer frame.
    * @param menu menu of commands for this event viewer.
    */
   public IhsEVViewContainer(int viewStyle, IhsEventViewerFrame eventViewerFrame,
                             IhsMenu menu)
   {
      // invoke super class constructors
      super(viewStyle, eventViewerFrame, menu);

      // Arguments are formatted for tracing only when tracing is on.
      boolean trace = IhsRAS.traceOn(16, 16);
      long token = trace ? IhsRAS.methodEntry(RASconstructor1,
                                              IhsRAS.toString(viewStyle),
                                              IhsRAS.toString(eventViewerFrame),
                                              IhsRAS.toString(menu)) : 0;

      eventViewerFrame_ = eventViewerFrame;

      // set parms from programmer set controls
      setDetailsColumnHeaderAlign(IhsClientProgrammerControls.columnHeaderAlignment());
      setDetailsBorderStyle(IhsClientProgrammerControls.gridBorderStyle());

      // This is an empty placeholder. displayPopupMenu replaces menu_ with a newly built menu on
      // every popup.
      menu_ = new IhsMenu("");
      // The sort submenu is built once, and createContainerMenu adds this same instance to each
      // container popup.
      menuSort_.add(menuItemAscending_);
      menuSort_.add(menuItemDescending_);

      // register mouse enter listener for dragging
      addMouseListener(new RMouseAdapter(this));

      if (trace)
         IhsRAS.methodExit(RASconstructor1, token);
   }

   /**
    * Can we accept the draggable?
    * @param draggable
    * @param control
    * @param x
    * @param y
    * @return true if we accept the draggable.
    *
    * @see IhsIDraggable
    */
   public final boolean acceptDraggable(IhsIDraggable draggable,
                                        boolean control, int x, int y)
   {
      boolean accept = false;

      boolean trace = IhsRAS.traceOn(16, 2);
      long token = trace ? IhsRAS.methodEntry(RASacceptDraggable,
                                              IhsRAS.toString(draggable)) : 0;

      // Drops are refused while the frame is locked. Any IhsContainerLabel is accepted here, but
      // dropAction builds a list only for IhsDetailsContainerLabel and IhsNodeSymbol.
      if ((draggable instanceof IhsNodeSymbol
         || draggable instanceof IhsContainerLabel)
         && !eventViewerFrame_.isFrameLocked())
         accept = true;

      if (trace)
         IhsRAS.methodExit(RASacceptDraggable, token, IhsRAS.toString(accept));

      return accept;
   }

   /**
    * Receive menu item actions
    * @param ae ActionEvent from menu item
    */
   public void actionPerformed(ActionEvent ae)
   {
      // myFrame_ must be an IhsEventViewerFrame. The superclass handles the event first, then the
      // frame.
      super.actionPerformed(ae);
      ((IhsEventViewerFrame) myFrame_).actionPerformed(ae);
   }

   /**
    * Adds a node within the list of nodes contained in this view.
    *
    * @param node JctNode to add
    * @return JctNode added.
    *
    * @see JctNode
    */
   public final synchronized JctNode addNode(JctNode node)
   {
      // add to local node vector
      nodeList_.addElement(node);

      // invoke super class method
      return super.addNode(node);
   }

   /**
    * change sort order
    * @param bAscending true if sorting ascending otherwize false.
    */
   public final void changeSortFields(boolean bAscending)
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      long token = trace ? IhsRAS.methodEntry(RASchangeSortFields,
                                              IhsRAS.toString(bAscending)) : 0;

      // get column clicked and map from column header to event field name
      String label = ((Label) getDetailsColumnHeader(getDetailsColumnClicked()))
         .getText();
      // columnLabels_ is filled by setListColumns, which must have run first. The lookup key is
      // the full padded header text, because that is what the Label shows.
      String sFieldName = (String) columnLabels_.get(label);

      // get event settings and event display fields as specified by the user
      IhsEVSettings eventSettings = eventViewerFrame_.getEventViewer()
         .getSettings();
      // Moving the field to the front makes it the most significant sort key. For example,
      // [severity, date] with date clicked becomes [date, severity], with date's order set from
      // bAscending.
      IhsSortFieldList fields =
         eventSettings.getDetailsSettings().getSortFields();

      // remove field if it is already in the sort list
      if (fields.contains(sFieldName))
         fields.removeElement(sFieldName);

      // insert at first element so that it is most significant sort field
      fields.insertElementAt(sFieldName, 0);

      // set sort order and new fields
      fields.setSortOrder(sFieldName,
                          new IhsSortOrder(bAscending ? IhsSortOrder.ASC
                                          : IhsSortOrder.DSC));
      // The list is written back and then saved, so the new order persists across sessions.
      eventSettings.getDetailsSettings().setSortFields(fields);

      // save settings to persistent store
      eventSettings.saveSettings();

      if (trace)
         IhsRAS.methodExit(RASchangeSortFields, token);
   }

   /**
    * clear data from nodes and columns and then set the columns
    */
   public final void clearListData()
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      long token = trace ? IhsRAS.methodEntry(RASclearListData) : 0;

      // remove all nodes
      removeAll();

      // add new columns based on settings
      setListColumns();

      if (trace)
         IhsRAS.methodExit(RASclearListData, token);
   }

   /**
    * Close event viewer.
    */
   public final void close()
   {
      /* if we remove nodes and columns in this method then we can get
       * recursive list calls for scroll or asynchronous refresh;
       * thus we just set the vectors to null.
       */

      // null user data and close any resource container labels
      int numNodes = getNumNodes();
      // Labels are closed before super.close so they are released while the nodes are still
      // reachable.
      for (int i = 0; i < numNodes; i++)
      {
         // Every node in this container must be an IhsEVNode, or the cast throws
         // ClassCastException.
         IhsEVNode node = (IhsEVNode) getNodeAt(i);

         // null user data in this node
         node.setUserData(null);

         int numDetails = node.getNumDetails();
         for (int j = 0; j < numDetails; j++)
         {
            Component comp = node.getDetailAt(j);

            if (comp instanceof IhsContainerLabel)
            {
               IhsContainerLabel label = (IhsContainerLabel) comp;
               label.close();
               // The closed label is removed from the node so it cannot be reached again.
               node.setDetailAt(j, null);
            }
         }
      }

      // invoke super class method
      super.close();

      // null popup event vector
      popupEventsVector_ = null;

      // remove all elements from the node list and null it.
      if (nodeList_ != null)
         nodeList_.removeAllElements();

      // After close, nodeList_ stays null, so addNode, removeNode and getNodeList must not be used
      // on a closed container. Nodes and columns are deliberately not removed here, because doing
      // so can set off recursive list calls from a scroll or an asynchronous refresh.
      nodeList_ = null;

      // null frame pointer
      eventViewerFrame_ = null;

      // null the column label table
      columnLabels_ = null;

      // remove as drop target
      IhsDragDropUtility dragUtil = IhsDragDropUtility.getUtility();

      // Clear the shared drop target only if it still points at this container. Another container
      // may have registered since the mouse last entered here, and its registration must survive.
      if (dragUtil.getDropTarget() == this)
         dragUtil.setDropTarget(null, 0, 0);
   }

   /**
    * Create container popup menu.
    */
   private final IhsMenu createContainerMenu()
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      long token = trace ? IhsRAS.methodEntry(RAScreateContainerMenu) : 0;

      // create container popup menu
      IhsMenu popupMenu = new IhsMenu("");

      // we have a sort menu
      if (isDetailsColumnClickHeader())
      {
         // create sort menu
         popupMenu.add(menuSort_);

         // separate
         popupMenu.addSeparator();
      }

      // refresh
      if (eventViewerFrame_.isSessionUp())
      {
         popupMenu.add(menuItemRefresh_);

         // separate
         popupMenu.addSeparator();
      }

      // select all; deselect all
      popupMenu.add(menuItemSelectAll_);
      popupMenu.add(menuItemDeselectAll_);

      // separate
      popupMenu.addSeparator();

      // settings, save settings
      if (eventViewerFrame_.isSessionUp())
      {
         popupMenu.add(menuItemSettings_);
         popupMenu.add(menuItemSaveWindowSettings_);
      }

      // close
      popupMenu.add(menuItemCloseWindow_);

      if (trace)
         IhsRAS.methodExit(RAScreateContainerMenu, token);

      return popupMenu;
   }

   /**
    * Create event popup menu.
    * @param elements
    * @return the IhsMenu created.
    */
   private final IhsMenu createEventMenu(Enumeration elements)
   {
      // Building the counters consumes the enumeration, so callers pass a fresh one each time.
      IhsEventCounters counters = new IhsEventCounters(elements);

      boolean trace = IhsRAS.traceOn(16, 4);
      long token = trace ? IhsRAS.methodEntry(RAScreateEventMenu,
                                              IhsRAS.toString(counters)) : 0;

      // true if session is up
      boolean isSessUp = eventViewerFrame_.isSessionUp();

      // enabled flags
      boolean enaAction = (counters.getTotal() != 0) && isSessUp;
      boolean enaAck, enaClose;

      // true when a separator is needed before the next group of items
      boolean separated = false;
      IhsMenu popupMenu = new IhsMenu("");

      // view msg
      if (menuItemViewMsg_.wouldEnable(counters.getTotal()))
      {
         popupMenu.add(menuItemViewMsg_);
         separated = true;
      }

      // view explanations
      if (isSessUp && (counters.getTotal() != 0)
         && (counters.getTotal() == counters.getExplanations())
         && menuItemViewExpl_.wouldEnable(counters.getTotal()))
      {
         popupMenu.add(menuItemViewExpl_);
         separated = true;
      }

      // view action status
      if (IhsProgrammerControls.isActionStatusEnabled()
         && enaAction
         && (counters.getTotal() == counters.getActions()))
      {
         popupMenu.add(menuItemViewActionStatus_);
         separated = true;
      }

      // ack events
      if (IhsProgrammerControls.isChangeStatusEnabled() && enaAction)
      {
         // enable ack only if all events have status 0
         enaAck = (counters.getTotal() == counters.getStatus(0));

         // separate ack from view message and explanation
         if (enaAck)
         {
            // separate
            if (separated)
               popupMenu.addSeparator();
            popupMenu.add(menuItemAck_);

            // Clearing the flag lets Close follow Ack with no separator between them. A separator
            // goes in only when a view item is the last thing added.
            separated = false;
         }
      }

      // close events
      if (IhsProgrammerControls.isChangeStatusEnabled() && enaAction)
      {
         // enable close only if all events have status 0 or 1
         enaClose = (counters.getTotal() == counters.getStatus(0)
            + counters.getStatus(1));

         // separate close menu item
         if (enaClose)
         {
            if (separated)
               popupMenu.addSeparator();
            popupMenu.add(menuItemClose_);

            separated = false;
         }
      }

      // This separates any remaining view items from the copy items that follow.
      if (separated)
         popupMenu.addSeparator();

      // copy cell
      popupMenu.add(menuItemCopyCell_);

      // copy line (if the clicked node is selected)
      JctNode lastNode = lastNodeClicked_;
      // Copy line is offered only when the clicked node is selected.
      if (lastNode != null && lastNode.getSelected())
      {
         popupMenu.add(menuItemCopyLine_);
      }

      if (trace)
         IhsRAS.methodExit(RAScreateEventMenu, token);

      return popupMenu;
   }

   /**
    * Create popup menu for details view popup menu.
    */
   protected final void displayPopupMenu(MouseEvent me)
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      int x = me.getX();
      int y = me.getY();
      long token = trace ? IhsRAS.methodEntry(RASdisplayPopupMenu,
                                              IhsRAS.toString(x),
                                              IhsRAS.toString(y)) : 0;

      // hit test for node and cell
      // save because popup will focus lost on us
      lastNodeClicked_ = hitTest(x, y);
      // Save the hit results now, because the popup takes focus away from the list. Both can be
      // null when the click is outside any node or cell.
      lastCellClicked_ = cellHitTest(x, y);
      JctNode lastNode = lastNodeClicked_;
      if (lastNode != null)
      {
         if (lastNode.getSelected())
         {
            // A right click on a selected node acts on every selected event. A click on an
            // unselected node acts only on that node's event, and the selection is left unchanged.
            popupEventsVector_ = selectedEventsVector();
         }
         else
         {
            // only the event of the clicked node
            popupEventsVector_ = new Vector();
            popupEventsVector_.addElement(lastNode.getUserData());
         }
         menu_ = createEventMenu(popupEventsVector_.elements());
      }
      else
      {
         menu_ = createContainerMenu();
      }

      // The superclass shows menu_, so menu_ must be rebuilt before this call.
      super.displayPopupMenu(me);

      if (trace)
         IhsRAS.methodExit(RASdisplayPopupMenu, token);
   }

   /**
    * Open a resource from a dropped node symbol or container label
    * @param draggable
    * @param control
    * @param x1
    * @param y1
    * @param x2
    * @param y2
    * @return true
    */
   public final boolean dropAction(IhsIDraggable draggable, boolean control,
                                   int x1, int y1, int x2, int y2)
   {
      // Every drop reports acceptance; filtering happens only in acceptDraggable.
      boolean accept = true;

      boolean trace = IhsRAS.traceOn(16, 2);
      long token = trace ? IhsRAS.methodEntry(RASdropAction,
                                              IhsRAS.toString(draggable),
                                              IhsRAS.toString(control),
                                              IhsRAS.toString(x1),
                                              IhsRAS.toString(y1),
                                              IhsRAS.toString(x2),
                                              IhsRAS.toString(y2)) : 0;

      Vector resInfoList = null;
      // The node user data of a details container label must be an IhsAResource, or the cast
      // throws ClassCastException.
      if (draggable instanceof IhsNodeSymbol)
      {
         IhsNodeSymbol ns = (IhsNodeSymbol) draggable;

         // make list of one
         resInfoList = IhsResInfo.listOf(ns.getNode());
      }
      else if (draggable instanceof IhsDetailsContainerLabel)
      {
         IhsDetailsContainerLabel dcl = (IhsDetailsContainerLabel) draggable;

         // make list of one
         resInfoList = IhsResInfo
            .listOf((IhsAResource) dcl.getNode().getUserData());
      }

      // Any other accepted draggable leaves resInfoList null, and null is passed to the frame.
      eventViewerFrame_.newResInfoList(resInfoList);

      if (trace)
         IhsRAS.methodExit(RASdropAction, token, IhsRAS.toString(accept),
                           IhsRAS.toString(resInfoList));

      return accept;
   }

   /**
    * Return the display width for the given field for this user.
    *
    * @param fieldName XML style field name (as used in event settings,
    * default event settings, etc.)
    *
    * @return the width of the column in pixels.
    */
   private final int getColumnSize(String fieldName)
   {
      // get column size from the user's details settings
      int columnSize = eventViewerFrame_.getEventViewer().getSettings()
         .getDetailsSettings().getColumnSize(fieldName);

      // fall back to the default column size for the field
      if (columnSize == 0)
         columnSize = IhsBaseTECEvent.getColumnSize(fieldName);

      // A stored size of 0 means the user has no size for the field, so the event type's default
      // width is used.
      return columnSize;
   }

   /**
    * Tells whether the source is the pop-up item that closes events.
    */
   final boolean isCloseEventsItem(Object source)
   {
      return source == menuItemClose_;
   }

   public Component getDetailClickedComponent()
   {
      // This is the cell from the last popup hit test, which may be null.
      return getComponentCell(lastCellClicked_);
   }

   /**
    * Returns menu item for sorting in ascending order.
    * @return IhsMenuItem menu item.
    */
   public IhsMenuItem getMenuItemAscending()
   {
      return menuItemAscending_;
   }

   /**
    * Returns menu item for sorting in descending order.
    * @return IhsMenuItem menu item.
    */
   public IhsMenuItem getMenuItemDescending()
   {
      return menuItemDescending_;
   }

   /**
    * Return the node list.
    * @return node list vector.
    */
   public final Vector getNodeList()
   {
      return nodeList_;
   }

   /**
    * Return enumeration of cached event vector.
    */
   public final Enumeration getPopupEvents()
   {
      // popupEventsVector_ is set only by displayPopupMenu and is nulled by close, so this must be
      // called between a popup and close.
      Enumeration elements = popupEventsVector_.elements();
      return elements;
   }

   /**
    * Is this a terminal drop zone?
    * @return true is this zone terminal, otherwise false.
    *
    * @see IhsIDropZone
    */
   public final boolean isTerminalDropZone()
   {
      // Always terminal; setTerminalDropZone only traces and cannot change this.
      return true;
   }

   /**
    * Remove all nodes from the view of the container.
    *
    * @see IhsViewContainer
    */
   public final synchronized void removeAll()
   {
      // invoke base class implementation
      super.removeAll();

      // tell local node vector to removeAll
      // dont call nodeList_.removeAllElements()...
      // instantiate new vector.
      nodeList_ = new Vector();
   }

   /**
    * Remove node specified in parameter from view
    *
    * @param i the index into the node list of node to remove.
    *
    * @see com.syrerio.ihs.reuse.gui.IhsViewContainer#removeNode
    */
   public final synchronized void removeNode(int i)
   {
      // nodeList_ mirrors the superclass list by index. This holds only while every add and remove
      // goes through these synchronized overrides.
      super.removeNode(i);

      // remove from local node list
      nodeList_.removeElementAt(i);
   }

   /**
    * Write column order to persistent store.
    */
   public final void saveColumnOrder()
   {
      /* declare field list of display fields
       * and get the current order of the columns
       */
      IhsEVDisplayFieldList list = new IhsEVDisplayFieldList();

      /* get the unique name for each column and add
       * to field list
       */
      Enumeration e = getDetailsColumnState().elements();
      while (e.hasMoreElements())
      {
         // current column in order
         Integer current = (Integer) e.nextElement();

         // make zero relative
         int iColumn = current.intValue() - 1;

         // Column state entries are 1-based. Entries below 1 are skipped. For example, state [2,
         // 1, 3] gives header indexes 1, 0, 2 and stores the field names in that visual order.
         if (iColumn >= 0)
         {
            // get label and use it to find internal column name
            Label label = (Label) getDetailsColumnHeader(iColumn);

            // get name from table
            String columnName = (String) columnLabels_.get(label.getText());

            // add to list
            list.addElement(columnName);
         }
      }

      // persist column order
      eventViewerFrame_.getEventViewer().getSettings().getDetailsSettings()
         .setDisplayFields(list, false);
   }

   /**
    * Write column sizes to persistent store.
    */
   public final void saveColumnSizes()
   {
      /* get event settings
       * get display fields from settings
       */
      IhsEVDetailsSettings details = eventViewerFrame_.getEventViewer()
         .getSettings().getDetailsSettings();
      Vector fields = details.getDisplayFields();

      /* iterate display fields in order and
       * write sizes to details settings object
       */
      Enumeration e = fields.elements();
      // This pairs the i-th display field with the i-th column. That holds only while the column
      // order matches the settings, as after setListColumns or saveColumnOrder.
      int iColumn = 0;
      while (e.hasMoreElements())
      {
         String fieldName = (String) e.nextElement();
         details.setColumnSize(fieldName, getDetailsColumnSize(iColumn++));
      }
   }

   /**
    * Return enumeration of vector containing events for
    * all selected nodes.
    */
   Enumeration selectedEvents()
   {
      Vector popupEventsVector = selectedEventsVector();
      return popupEventsVector.elements();
   }

   /**
    * Return vector of events for all selected nodes.
    * @return vector of the user data of the selected nodes.
    */
   Vector selectedEventsVector()
   {
      // create list
      Vector eventsVector = new Vector();

      // collect user data of selected nodes
      Enumeration e = getSelected().elements();
      while (e.hasMoreElements())
      {
         JctNode current = (JctNode) e.nextElement();
         eventsVector.addElement(current.getUserData());
      }

      return eventsVector;
   }

   /**
    * Set the column headers for this event viewer.
    */
   public final void setListColumns()
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      long token = trace ? IhsRAS.methodEntry(RASsetListColumns) : 0;

      // remove all columns except the first
      while (getNumDetailsColumns() > 1)
         removeDetailsColumn(getNumDetailsColumns() - 1);

      // get the fields to display
      Vector displayFields = eventViewerFrame_.getEventViewer().getSettings()
         .getDetailsSettings().getDisplayFields();

      // map formatted column labels to event field names
      columnLabels_ = null;
      // The old table is dropped and a new one is built for the current field set.
      columnLabels_ = new Hashtable(displayFields.size());

      // displayFields must hold at least one field. Calling nextElement on an empty Vector
      // enumeration throws NoSuchElementException.
      Enumeration e = displayFields.elements();

      // get first column header from settings
      String name = (String) e.nextElement();

      // create column label
      String sColumnHeader = IhsClientProgrammerControls
         .columnHeaderPadding()
         + IhsBaseTECEvent.getColumnName(name);
      // Column 0 is never removed, only relabelled, so the first field reuses it instead of being
      // appended.
      setDetailsColumnHeader(0, new Label(sColumnHeader));

      // alignment from programmer controls
      setDetailsColumnAlign(0, IhsClientProgrammerControls.columnAlignment());

      // width settings come from user settings
      setDetailsColumnSize(0, getColumnSize(name));

      // add label to field name mapping to hash table
      columnLabels_.put(sColumnHeader, name);

      // add columns
      while (e.hasMoreElements())
      {
         // get field name
         name = (String) e.nextElement();

         // add column
         addDetailsColumn(getNumDetailsColumns());
         // The column was appended at the end, so its index is the count minus one. For example,
         // with four columns the new one is index 3.
         int columnNum = getNumDetailsColumns() - 1;

         // get column header
         sColumnHeader = IhsClientProgrammerControls.columnHeaderPadding()
            + IhsBaseTECEvent.getColumnName(name);
         setDetailsColumnHeader(columnNum, new Label(sColumnHeader));

         // alignment comes from programmer controls
         setDetailsColumnAlign(columnNum,
                               IhsClientProgrammerControls.columnAlignment());

         // set column width from user settings
         setDetailsColumnSize(columnNum, getColumnSize(name));

         // add label to field name mapping to hash table
         columnLabels_.put(sColumnHeader, name);
      }

      // set a default font if none is set
      if (getFont() == null)
         setFont(new Font("Dialog", Font.PLAIN, 12));
      // Refresh after all headers, sizes and the font are set, so the list redraws once.
      refresh();

      if (trace)
         IhsRAS.methodExit(RASsetListColumns, token);
   }

   /**
    * Set this event viewer to be a terminal drop zone? Only traced.
    */
   public final void setTerminalDropZone(boolean terminal)
   {
      if (IhsRAS.traceOn(16, 2))
         IhsRAS.methodEntryExit(RASsetTerminal, IhsRAS.toString(terminal));
   }

   /**
    * MouseAdapter for drag zones on Event viewer elements.
    */
   static class RMouseAdapter extends MouseAdapter
   {
      private final IhsEVViewContainer container;

      RMouseAdapter(IhsEVViewContainer container)
      {
         this.container = container;
      }

      public void mouseEntered(MouseEvent me)
      {
         boolean trace = IhsRAS.traceOn(16, 2);
         long token = trace ? IhsRAS.methodEntry(RASmouseEntered,
                                                 IhsRAS.toString(me)) : 0;

         // make drop zone
         IhsDragDropUtility dragUtil = IhsDragDropUtility.getUtility();
         // Entering the container makes it the drop target. close undoes this only if it is still
         // the target.
         dragUtil.setDropTarget(container, me.getX(), me.getY());

         if (trace)
            IhsRAS.methodExit(RASmouseEntered, token);
      }

      public void mouseReleased(MouseEvent me)
      {
         boolean trace = IhsRAS.traceOn(16, 2);
         long token = trace ? IhsRAS.methodEntry(RASmouseReleased,
                                                 IhsRAS.toString(me)) : 0;

         // save column order when released outside any node
         if (me.getSource() instanceof IhsEVViewContainer)
         {
            // Column order is saved only on a release that is not a right-button release and that
            // hit no node, as after dragging a column header.
            if (!me.isMetaDown()
               && container.getDetailsNodeClicked() == null)
               container.saveColumnOrder();
         }

         if (trace)
            IhsRAS.methodExit(RASmouseReleased, token);
      }
   }
}
