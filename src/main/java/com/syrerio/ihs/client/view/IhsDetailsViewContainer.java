package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.nls.IhsWeb;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.viewframe.IhsCycleViews;
import com.syrerio.ihs.reuse.gui.IhsContainerLabel;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class serves as the Container mode 4 container for
 * IhsDetailsView.
 */
public class IhsDetailsViewContainer extends JctViewContainer implements IhsIDropZone {
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
                                          "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME = "IhsDetailsViewContainer";
   private static final String RASconstructor1 = CLASS_NAME + ":IhsDetailsViewContainer(detailsView)";
   private static final String RASrefreshListData = CLASS_NAME + ":refreshListData(aList)";
   private static final String RASsetNodeSize = CLASS_NAME + ":setNodeSize(symbolSize)";
   private static final String RASsetTerminalDropZone = CLASS_NAME + ":setTerminalDropZone";
   private static final String RASacceptDraggable = CLASS_NAME + ":acceptDraggable";
   private static final String RASdropAction = CLASS_NAME + ":dropAction";

   private static final String RASMouseAdapter = CLASS_NAME + ".RMouseAdapter";
   private static final String RASmouseReleased = RASMouseAdapter + ":mouseReleased(event)";
   private static final String RASmouseEntered = RASMouseAdapter + ":mouseEntered(event)";
   private static final String RASmouseExited = RASMouseAdapter + ":mouseExited(event)";

   private static final String RASsetListColumns = CLASS_NAME + ":setListColumns";
   private static final String RASclearListData = CLASS_NAME + ":clearListData";
   private static final String RASpaint = CLASS_NAME + ":paintG(g)";

   private IhsDetailsView detailsView_ = null;
   private Vector nodeList_;
   private Vector oldNodeList_;
   private Dimension symbolSize_ = new Dimension(16, 16);

   private java.util.Hashtable columnLabels_ = null; // used to save order of columns
   private boolean useWebServer_ = false;
   private String htmlTableContents_ = null;
   private boolean constructionPhase_ = false;
   private boolean flaggedToForceWriteToWebServer_ = false;

   /**
    * Constructor for IhsDetailsViewContainer.
    *
    * @param  detailsView  the IhsDetailsView associated to this view container.
    */
   public IhsDetailsViewContainer(IhsDetailsView detailsView) {

      // Mode 4 is the details mode this container serves; setMode below repeats it with the symbol
      // size.
      super(4);
      setSelectedColor(Color.lightGray);
      boolean trace = IhsRAS.traceOn(512, 2);
      long token = 0;

      if (trace) {
         token = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(detailsView));
      }
      setMode(4, symbolSize_);
      setDetailsBorderStyle(IhsClientProgrammerControls.gridBorderStyle());
      setDetailsColumnHeaderAlign(IhsClientProgrammerControls.columnHeaderAlignment());
      setDetailsAutoLayout(2);

      setPreloadImages(true);
      // detailsView_ must be set before setListColumns, which reads the view settings from it.
      detailsView_ = detailsView;
      setListColumns(); // establish list/details columns headers only

      setAllDetailsRowSelect(true);
      setMultiSelect(detailsView_.isMultiSelect());
      addMouseListener(detailsView_);
      addMouseMotionListener(detailsView_);

      addMouseListener(new RMouseAdapter(this));
      // Set after the column setup above, so the constructor's own setListColumns call sees false.
      constructionPhase_ = true;

      if (trace) {
         IhsRAS.methodExit(RASconstructor1, token, IhsRAS.toString(this));
      }
   }

   /**
    * Answers whether the draggable, db, can be accepted.
    *
    * @param  db       the subject IhsIDraggable
    * @param  press    if true means drag has occurred but button not yet released.
    * @param  dropX    The x location where the drop is happening.
    * @param  dropY    The y location where the drop is happening.
    *
    * @return   true if the drop should be accepted.
    */
   public boolean acceptDraggable(IhsIDraggable db, boolean press, int dropX, int dropY) {
      boolean trace = IhsRAS.traceOn(512, 256);
      if (trace) {
         IhsRAS.methodEntryExit(RASacceptDraggable, IhsRAS.toString(db), IhsRAS.toString(press), IhsRAS.toString(dropX),
                                IhsRAS.toString(dropY));
      }
      return detailsView_.acceptDraggable(db, press, dropX, dropY);
   }

   private void buildWebTable_Name(IhsAResource resource) {
      // Icon lookup order is the "16_" prefixed file, then the plain file name, then the "32_"
      // prefixed name. The last choice is used without checking whether it exists.
      String sbaseName = new StringBuffer().append(IhsClient.getEUClient().getInstallPath()).append("/icons/").toString();
      String fileName = resource.getResourceType().getImageName();
      String s = new StringBuffer().append("16_").append(fileName).toString();
      File t = new File(new StringBuffer().append(sbaseName).append(s).toString());

      if (!t.exists()) {
         s = fileName;
         t = new File(new StringBuffer().append(sbaseName).append(s).toString());

         if (!t.exists()) {
            s = new StringBuffer().append("32_").append(fileName).toString();
            t = new File(new StringBuffer().append(sbaseName).append(s).toString());
         }
      }
      htmlTableContents_ =
         htmlTableContents_.concat(new StringBuffer().append(" <td><img src=\"icons/").append(escapeHtml(s)).append("\"> ").append(escapeHtml(resource.getName())).append("</td>\n").toString());
   }

   private static String escapeHtml(String text) {
      // String.valueOf turns null into the text "null". For example, a<b & "c" becomes a&lt;b
      // &amp; &quot;c&quot;.
      String value = String.valueOf(text);
      StringBuffer sb = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   private void buildWebTable_SysStatus(int colorValue, String columnData) {
      // getRGB packs alpha into the top byte, so for an opaque colour the hex string has eight
      // digits and dropping the first two leaves the RGB part, e.g. opaque red 0xFFFF0000 gives
      // "ffff0000", then "ff0000".
      String colorName = Integer.toHexString(colorValue).substring(2);

      htmlTableContents_ =
         htmlTableContents_.concat(new StringBuffer().append(" <td ><font color=\"#").append(colorName).append("\"><ul compact type=square><li></font>").append(escapeHtml(columnData)).append("</li></ul></td>\n").toString());
   }

   private void clearListData() {
      boolean trace = IhsRAS.traceOn(512, 4);
      long token = 0;

      if (trace) {
         token = IhsRAS.methodEntry(RASclearListData);

      }
      removeAll();
      setListColumns(); // contains and set the column headers
      if (trace) {
         IhsRAS.methodExit(RASclearListData, token);
      }
   }

   /**
    * Terminates container widget
    */
   public void close() {
      setVisible(false);
      removeMouseListener(detailsView_);
      removeMouseMotionListener(detailsView_);
      // Each detail label is closed and its slot set to null. setForeground skips null slots for
      // this reason.
      int nlen = getNumNodes();
      for (int i = 0; i < nlen; i++) {
         IhsDetailsContainerSymbol detcs = (IhsDetailsContainerSymbol) getNodeAt(i);
         int numD = detcs.getNumDetails();
         for (int j = 0; j < numD; j++) {
            Component cp = detcs.getDetailAt(j);
            if (cp instanceof IhsDetailsContainerLabel) {
               ((IhsDetailsContainerLabel) cp).close();
               detcs.setDetailAt(j, null);
            }
         }
      } // remove underlying objects
      if (nodeList_ != null) {
         nodeList_.removeAllElements();
      }

      nodeList_ = null;

      removeAll();
      IhsDragDropUtility util = IhsDragDropUtility.getUtility();
      // The shared drop target is cleared only when it still points at this container, so another
      // container's target is left alone.
      if (util.getDropTarget() == this) {
         util.setDropTarget(null, 0, 0);
      }
      // After close, methods that use detailsView_ would fail. The mouse adapter checks for null
      // before using it.
      detailsView_ = null;
      symbolSize_ = null;
      columnLabels_ = null;
   }

   /**
    * Drops the current draggable on this target.
    *
    * @param  db       the subject IhsIDraggable
    * @param  move     true if the DnD action is a move
    * @param  dropX    The x location where the drop is happening.
    * @param  dropY    The y location where the drop is happening.
    * @param  offsetX  x offset of pointer within draggable widget
    * @param  offsetY  y offset of pointer within draggable widget
    *
    * @return   true if the drop was successful
    */
   public boolean dropAction(IhsIDraggable db, boolean move, int dropX, int dropY, int offsetX, int offsetY) {
      boolean trace = IhsRAS.traceOn(512, 256);
      if (trace) {
         IhsRAS.methodEntryExit(RASdropAction);
      }
      return detailsView_.dropAction(db, move, dropX, dropY, offsetX, offsetY);
   }

   /**
    * Exposes the specified resource.
    *
    * @param  aRes  The subject IhsAResource.
    */
   public void exposeResource(IhsAResource aRes) {
      for (int i = 0; i < nodeList_.size(); i++) {
         IhsDetailsContainerSymbol dcs = (IhsDetailsContainerSymbol) nodeList_.elementAt(i);
         // Matches by identity, not equals, and exposes only the first matching symbol.
         if (dcs.getUserData() == aRes) {
            expose((JctNode) nodeList_.elementAt(i));
            break;
         } // if resource found
      } // examing node vector for resource
   } // exposeResource

   public void flagToForceWriteToWebServer() {
      flaggedToForceWriteToWebServer_ = true;
   }

   private int getColumnSize(String field) {
      int iSize = detailsView_.getViewSettings().getColumnSize(field);
      // A saved size of 0 means none was recorded, so the built-in default is used.
      if (iSize == 0) {
         iSize = IhsResourceColumnValues.getColumnSize(field);
      }
      return iSize;
   }

   /**
    * Returns the key associated to the details column heading clicked by the end-user.
    * If no clicked column is reported yet, waits briefly and asks once more.
    */
   public final String getKeyForColumnClicked() {
      // -1 means no header click has been reported yet. The call is retried once after 350 ms.
      int numCol = getDetailsColumnClicked();
      if (numCol == -1) {
         try {
            Thread.currentThread();
            Thread.sleep(350);
         }
         catch (Exception e) {
         }
         numCol = getDetailsColumnClicked();
      }

      // When no column is reported, the fixed key "bogus" is returned rather than null.
      if (numCol == -1) {
         return "bogus";
      }

      Label aLabel = (Label) getDetailsColumnHeader(numCol);
      return (String) columnLabels_.get(aLabel.getText());
   }

   /**
    * Gets the vector of symbols associated with this container
    */
   public Vector getNodeList() {
      // Created on demand, so this never returns null.
      if (nodeList_ == null) {
         nodeList_ = new Vector();
      }
      return nodeList_;
   }

   /**
    * Returns the size of the symbol
    *
    * @return   The nodeSize value
    */
   public Dimension getNodeSize() {
      return symbolSize_;
   } //getNodeSize

   /**
    * Gets the list of selected resources from this container
    *
    * @return   IhsResourceList of committed view resources
    */
   public IhsResourceList getSelectedResources() {
      IhsResourceList aList = new IhsResourceList();

      Enumeration sel = getSelected().elements();
      while (sel.hasMoreElements()) {
         IhsDetailsContainerSymbol dcs = (IhsDetailsContainerSymbol) sel.nextElement();
         aList.addElement(dcs.getUserData()); // save in committed list
      }
      return aList;
   }

   /**
    * Returns the symbol at the specified point
    *
    * @param  px  X coordinate
    * @param  py  Y coordinate
    *
    * @return     IhsContainerSymbol at the coordinates or null
    */
   public IhsContainerSymbol getSymbol(int px, int py) {
      return (IhsContainerSymbol) hitTest(px, py);
   }

   /**
    * Returns true if the view container is a terminal drop zone for the draggable
    *
    * @return        true if the view container is a terminal drop zone for the draggable.
    */
   public boolean isTerminalDropZone() {
      return detailsView_.isTerminalDropZone();
   }

   public void paintG(Graphics g) {
      boolean trace = IhsRAS.traceOn(512, 256);
      long token = 0;

      if (trace) {
         token = IhsRAS.methodEntry(RASpaint, IhsRAS.toString(g));
      }
      super.paintG(g);
      // Once painting has happened, the view is told that a requested display has completed.
      if (detailsView_.isDisplayCalled()) {
         detailsView_.viewDisplayComplete();
   }
   if (trace) {
      IhsRAS.methodExit(RASpaint, token);
   }
}

   /**
    * Removes existing slist items by node type and adds the newly reported
    * lists of type incoming resources to the established lists for that entity.
    *
    * @param  aList  incoming entities to be added to the existing.
    */
   public synchronized void refreshListData(IhsResourceList aList) {
      boolean trace = IhsRAS.traceOn(512, 2);
      long token = 0;

      if (trace) {
         token = IhsRAS.methodEntry(RASrefreshListData, IhsRAS.toString(aList));
      }

      IhsAssert.notNull(aList);
      // This must run before any row is built. It rebuilds the columns and, through
      // setListColumns, decides useWebServer_ and restarts htmlTableContents_ with the table
      // header that the rows below are appended to.
      clearListData(); // contains setListColumns

      // nodeList_ gets a new vector; the previous one stays reachable through oldNodeList_ for
      // selection restore.
      nodeList_ = new Vector(aList.size());

      IhsTopologySettings topologySettings = detailsView_.getTopologySettings();
      IhsAResource currentRes = null;
      IhsTopologyColor mappedObject = null;

      int symbolType = detailsView_.getViewSettings().getSymbolType();
      String style = "GEOMETRIC";

      // Walks the unique list of the incoming resources rather than aList itself.
      Enumeration resList = aList.getUniqueList().elements();

      while (resList.hasMoreElements()) { // walk incoming entries by resource object
         currentRes = (IhsAResource) resList.nextElement();

         // Hidden resources and resources with a null type get neither a symbol nor an HTML row.
         if (currentRes.isHidden() || currentRes.getResourceType().isNull()) {
            continue;
         }

         Enumeration eViewFields = detailsView_.getViewSettings().getDisplayFields().elements();

         // The first display field becomes the symbol's caption, and only the remaining fields
         // become detail labels. At least one display field is required, or nextElement throws
         // NoSuchElementException.
         String fieldName = (String) eViewFields.nextElement();

         String fieldValue = IhsResourceColumnValues.getDisplayValue(currentRes, fieldName);

         if (useWebServer_) {
            if (!nodeList_.isEmpty()) {
               htmlTableContents_ = htmlTableContents_.concat("<tr>\n");
            }
            if (fieldName.equals("name")) {
               buildWebTable_Name(currentRes);
            }
            else if (fieldName.equals("sys_status")) {
               mappedObject = (IhsTopologyColor) topologySettings.
                  getMappedPropertyObject(currentRes.getBaseStatus());
               buildWebTable_SysStatus(mappedObject.getColor().getRGB(), fieldValue);
            }
            else {
               htmlTableContents_ =
                  htmlTableContents_.concat(new StringBuffer().append(" <td>").append(escapeHtml(fieldValue)).append("</td>\n").toString());
            }
         }

         IhsDetailsContainerSymbol dcs =
            new IhsDetailsContainerSymbol(currentRes, symbolType, symbolSize_, null, fieldName, fieldValue,
                                          this);
         dcs.setUserData(currentRes);
         // The container's foreground is used as both caption and label colour.
         Color bg = getForeground();
         dcs.setCaptionColor(bg); // get container color

         // Recomputed for every resource, because the detail labels below take their status colour
         // from mappedObject.
         mappedObject = (IhsTopologyColor) topologySettings.getMappedPropertyObject(currentRes.getBaseStatus());

         dcs.setStatus(mappedObject.getColor());
         int ixx = 0;
         IhsDetailsContainerLabel dcl = null;

         while (eViewFields.hasMoreElements()) {
            String txVal = null;
            String columnName = (String) eViewFields.nextElement();
            boolean isNodeInfo = columnName.equals("name");
            boolean isAlarmNode = columnName.equals("sys_status");

            // Detail text is prefixed with two spaces; the HTML cell gets the same padded text.
            txVal = "  " + IhsResourceColumnValues.getDisplayValue(currentRes, columnName);

            if (useWebServer_) {
               if (columnName.equals("name")) {
                  buildWebTable_Name(currentRes);
               }
               else if (columnName.equals("sys_status")) {
                  mappedObject = (IhsTopologyColor) topologySettings.
                     getMappedPropertyObject(currentRes.getBaseStatus());
                  buildWebTable_SysStatus(mappedObject.getColor().getRGB(), txVal);
               }
               else {
                  htmlTableContents_ =
                     htmlTableContents_.concat(new StringBuffer().append(" <td>").append(escapeHtml(txVal)).append("</td>\n").toString());
               }
            }

            dcl =
               new IhsDetailsContainerLabel(txVal, dcs, isAlarmNode, isNodeInfo, mappedObject.getColor(),
                                            style);
            // Detail slot j holds display field j+1, because the first field went into the caption
            // above.
            dcs.setDetailAt(ixx++, dcl);
            dcl.setParent(detailsView_);
            dcl.setForeground(bg); // get container color
         } // add/set details within symbol

         if (useWebServer_) {
            htmlTableContents_ = htmlTableContents_.concat("</tr>\n");

         }

         addNode(dcs); // put tree on display
         nodeList_.addElement(dcs); // keep track of nodes for querying
      } // walk resource list

      if (useWebServer_) {
         htmlTableContents_ = htmlTableContents_.concat("</table>\n");
         // The finished table is handed to the view, marked as needing a web refresh, then
         // published.
         detailsView_.setWWWTable(htmlTableContents_);
         detailsView_.setWebRefreshNeeded(true);
         detailsView_.addToWebServer();
      }

      // From here on the "C47" setting no longer forces web output.
      constructionPhase_ = false;

      // oldNodeList_ is the node list from the previous refresh (see the end of this method). New
      // symbols whose resource id matches a selected old symbol are selected again, so the
      // selection survives a refresh.
      if (oldNodeList_ != null) { // this was set previous to calling refreshListData
         java.util.Enumeration lst = nodeList_.elements();
         while (lst.hasMoreElements()) { // get the new node
            IhsDetailsContainerSymbol sym = (IhsDetailsContainerSymbol) lst.nextElement();
            String resId = sym.getResource().getResourceId();
            java.util.Enumeration oldie = oldNodeList_.elements();
            while (oldie.hasMoreElements()) { // get the old symbol
               IhsContainerSymbol oSym = (IhsDetailsContainerSymbol) oldie.nextElement();
               if (resId.equals(oSym.getResource().getResourceId()) && oSym.isSelectedState()) {
                  // select the new symbol if the old one was previously selected
                  sym.setSelected(true); // selcted in new list
                  break;
               } // if found old symbol
            } // search for new node in old node list
         } // walk new node list
      } // if old container was restored
      // Keep this list so the next refresh can restore selection from it.
      oldNodeList_ = nodeList_;
      if (trace) {
         IhsRAS.methodExit(RASrefreshListData, token);

      }
   }

   /**
    * Saves the columns set for this view in the order in which they
    * appear on the view screen.
    */
   public final void saveColumnOrder() {

      IhsFieldList fields = new IhsFieldList();
      Enumeration columns = getDetailsColumnState().elements();

      while (columns.hasMoreElements()) {
         // Column state entries are 1-based, so 1 maps to header 0; entries of 0 or less are
         // skipped. For example, state [2, 1] saves the field of header 1, then the field of
         // header 0.
         int i = ((Integer) columns.nextElement()).intValue() - 1;
         if (i >= 0) {
            Label aLabel = (Label) getDetailsColumnHeader(i);

            fields.addElement((String) columnLabels_.get(aLabel.getText()));
         }
      }
      detailsView_.getViewSettings().setDisplayFields(fields, true);
   }

   /**
    * Saves the list column widths.
    */
   public final void saveColumnSizes() {
      IhsViewSettings vs = detailsView_.getViewSettings();
      Enumeration eViewFields = vs.getDisplayFields().elements();
      int totalColumns = 0;
      int defaultSize = 1;
      String field = null;
      // Stops at whichever runs out first, the display fields or the container's columns, pairing
      // field n with column n.
      while (eViewFields.hasMoreElements() && totalColumns < getNumDetailsColumns()) {
         field = (String) eViewFields.nextElement();
         defaultSize = IhsResourceColumnValues.getColumnSize(field);
         int size = getDetailsColumnSize(totalColumns++);
         // Only widths that differ from the built-in default are stored. A width set back to the
         // default leaves any earlier stored value unchanged.
         if (size != defaultSize) { // only record those sizes that are different from the defaults
            vs.setColumnSize(field, size);
         }
      }
   } // savecolumnSizes

   public void setDragCursor(boolean set) {
      if (set) {
         setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      }
      else {
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
   }

   /**
    * Sets the foreground color for the view
    *
    * @param  bg  The new foreground value
    */
   public synchronized void setForeground(Color bg) {
      super.setForeground(bg);
      Color foreground = getForeground();
      if (getNodeList() != null) {
         java.util.Enumeration lst = getNodeList().elements();
         while (lst.hasMoreElements()) {
            IhsContainerSymbol dcs = (IhsContainerSymbol) lst.nextElement();
            // The caption gets the colour as passed, while labels get getForeground(). With null,
            // AWT makes getForeground() return the inherited parent colour.
            dcs.setCaptionColor(bg); // set container color
            int ixx = dcs.getNumDetails();
            for (int i = 0; i < ixx; i++) {
               IhsContainerLabel lbl = (IhsContainerLabel) dcs.getDetailAt(i);
               if (lbl != null) {
                  lbl.setForeground(foreground); // get container color
               }
            }
         }
      }
   } // setForeground

   /**
    * Configures the columns for the mode 4 container
    */
   private void setListColumns() {
      boolean trace = IhsRAS.traceOn(512, 4);
      long token = 0;

      if (trace) {
         token = IhsRAS.methodEntry(RASsetListColumns);
      }

      // Widths are captured before the columns are removed, because getColumnSize reads the saved
      // width back when each column is recreated below.
      saveColumnSizes();

      // Column 0 is kept and reused; only the extra columns are removed and re-added.
      while (getNumDetailsColumns() > 1) { // at least one
         removeDetailsColumn(getNumDetailsColumns() - 1);
      }

      int ix = 0;
      String field = null;

      // set up hash for columns
      Vector viewFields = detailsView_.getViewSettings().getDisplayFields();
      columnLabels_ = null;
      columnLabels_ = new java.util.Hashtable(viewFields.size());

      // now set up columns
      Enumeration eViewFields = viewFields.elements();
      // As in refreshListData, the first display field is taken separately and needs at least one
      // field to exist.
      field = (String) eViewFields.nextElement();
      String colHdr = new StringBuffer().append(IhsClientProgrammerControls.columnHeaderPadding()).append(IhsResourceColumnValues.getColumnHeader(field)).toString();

      // The "C47" setting counts only while constructionPhase_ is true. That flag is set after the
      // constructor's own setListColumns call and cleared at the end of the first refresh, so it
      // affects only the first refresh.
      if ((constructionPhase_ && IhsSettings.getSettings().getProperty("C47").equals("1"))
            || detailsView_.webServerFileExists() || IhsCycleViews.isCycling() || flaggedToForceWriteToWebServer_) {
         // The forced write is used up here, so one flagToForceWriteToWebServer call affects only
         // the next column rebuild.
         flaggedToForceWriteToWebServer_ = false;
         useWebServer_ = true;
      }
      else {
         useWebServer_ = false;
      }

      if (useWebServer_) {
         htmlTableContents_ = "<table border cellspacing=2 cellpadding=2>\n";
         htmlTableContents_ = htmlTableContents_.concat(new StringBuffer().append("<tr ").append(IhsWeb.get().getText("th_attributes")).append(">\n").toString());
         htmlTableContents_ = htmlTableContents_.concat(new StringBuffer().append(" <th>").append(colHdr).append("</th>\n").toString());
      }
      setDetailsColumnHeader(ix, new Label(colHdr));
      setDetailsColumnAlign(ix, IhsClientProgrammerControls.columnAlignment());
      setDetailsColumnSize(ix, getColumnSize(field));
      // Keys include the header padding, matching the Label text that getKeyForColumnClicked and
      // saveColumnOrder look up.
      columnLabels_.put(colHdr, field); // create column header to text mapping

      while (eViewFields.hasMoreElements()) { // get the users list column configuration
         field = (String) eViewFields.nextElement();
         ix = getNumDetailsColumns();
         addDetailsColumn(ix);
         ix = getNumDetailsColumns() - 1;
         colHdr = new StringBuffer().append(IhsClientProgrammerControls.columnHeaderPadding()).append(IhsResourceColumnValues.getColumnHeader(field)).toString();

         if (useWebServer_) {
            htmlTableContents_ = htmlTableContents_.concat(new StringBuffer().append(" <th>").append(colHdr).append("</th>\n").toString());
         }

         setDetailsColumnHeader(ix, new Label(colHdr));
         setDetailsColumnAlign(ix, IhsClientProgrammerControls.columnAlignment());
         setDetailsColumnSize(ix, getColumnSize(field));
         columnLabels_.put(colHdr, field); // create column header to text mapping
      } //while loop for columns

      if (useWebServer_) {
         htmlTableContents_ = htmlTableContents_.concat("</tr>\n");

         htmlTableContents_ = htmlTableContents_.concat("<tr>\n");
      }

      if (trace) {
         IhsRAS.methodExit(RASsetListColumns, token);
      }
   }

   /**
    * Sets the size of the symbol to the specified size
    *
    * @param  nodeSize  The new nodeSize value
    */
   public void setNodeSize(Dimension nodeSize) {
      symbolSize_ = nodeSize;
      setMode(4, symbolSize_);
      boolean trace = IhsRAS.traceOn(512, 256);
      if (trace) {
         IhsRAS.methodEntryExit(RASsetNodeSize, IhsRAS.toString(nodeSize));
      }
   }

   /**
    * Sets the view container as a terminal dropzone for the dragged entity.
    *
    * @param  YesNo  if true then the view container accepts the drop zone for the draggable.
    */
   public void setTerminalDropZone(boolean YesNo) {
      detailsView_.setTerminalDropZone(YesNo);
      boolean trace = IhsRAS.traceOn(512, 256);
      if (trace) {
         IhsRAS.methodEntryExit(RASsetTerminalDropZone, IhsRAS.toString(YesNo));
      }
   }

   /**
    * This method is called by an IhsDetailsContainerSymbol when its been
    * selected.
    *
    * @param  detailsContainerSymbol
    */
   public void symbolSelected(IhsDetailsContainerSymbol detailsContainerSymbol) {
      detailsView_.getViewManager().symbolSelected(detailsView_);
   }

   //***********************************************************************
   //
   // Name:	IhsDetailsViewContainer.RMouseAdapter
   // Purpose:	Tracks the drop target and drag cursor and saves the column
   //          order for the mode 4 container view
   //
   //***********************************************************************
   static class RMouseAdapter extends MouseAdapter {
      private final IhsDetailsViewContainer container;

      RMouseAdapter(IhsDetailsViewContainer container) {
         this.container = container;
      }

      public void mouseEntered(MouseEvent me) {
         final String r_method = RASmouseEntered;
         boolean trace = IhsRAS.traceOn(512, 2);
         long token = 0;

         if (trace) {
            token = IhsRAS.methodEntry(r_method, IhsRAS.toString(me));
         }

         int x = me.getX();
         int y = me.getY();

         // The container registers itself as drop target on every entry, drag or not. The cursor
         // changes only while a drag is in progress.
         IhsDragDropUtility.getUtility().setDropTarget(container, x, y);
         if ((container.detailsView_ != null) && container.detailsView_.isDragInProgress()) {
            container.setDragCursor(true);
         }
         if (trace) {
            IhsRAS.methodExit(r_method, token);
         }
      }

      public void mouseExited(MouseEvent me) {
         final String r_method = RASmouseExited;
         boolean trace = IhsRAS.traceOn(512, 2);
         long token = 0;

         if (trace) {
            token = IhsRAS.methodEntry(r_method, IhsRAS.toString(me));
         }

         if ((container.detailsView_ != null) && container.detailsView_.isDragInProgress()) {
            container.setDragCursor(false);
         }
         if (trace) {
            IhsRAS.methodExit(r_method, token);
         }
      }

      /**
       * Invoked when a mouse button is released on a component; saves the
       * column order when the container itself was clicked outside any node.
       *
       * @param me the mouse event
       */
      public void mouseReleased(MouseEvent me) {
         final String r_method = RASmouseReleased;
         boolean trace = IhsRAS.traceOn(512, 2);
         long token = 0;

         if (trace) {
            token = IhsRAS.methodEntry(r_method, IhsRAS.toString(me));
         }

         if ((me.getSource() instanceof IhsDetailsViewContainer)) {
            // isMetaDown is true for the right mouse button, so only other button releases reach
            // the column-order save.
            if (!me.isMetaDown()) { // not right click
               // A release over the empty area, not on a node, saves the current column order, for
               // example after headers were rearranged.
               if (container.getDetailsNodeClicked() == null) { // did not click on node

                  container.saveColumnOrder();

               } // buttonpressed on something besides node

            } // not right click
         } // source is a IhsDetailsViewContainer

         if (trace) {
            IhsRAS.methodExit(r_method, token);
         }
      } // mouseReleased

   } // RMouseAdapter
}
