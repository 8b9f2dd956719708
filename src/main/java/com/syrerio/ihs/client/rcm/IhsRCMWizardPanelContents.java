/*
 * Shows a wizard step where the user builds the contents of a resource collection. A left table
 * lists the dictionary's types and a right table lists the collection's elements. Arrow buttons,
 * double-clicks and Enter move types across or open a customizer for one element. The right
 * table's model and localCollection_ are kept in step, so a model row index is also the collection
 * index; the remove, customize and callback paths all rely on this. Dropping a map symbol on the
 * window sends a GET request whose reply reaches handleGetRequest, which starts a query thread.
 * Previous and Next hand the collection back to the wizard, while a confirmed Cancel and a
 * shutdown update both end in stop().
 */
package com.syrerio.ihs.client.rcm;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.action.IhsResInfoDataAction;
import com.syrerio.ihs.client.help.IhsRCMHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsRCM;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.view.IhsADisplayableSymbol;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsContainerSymbol;
import com.syrerio.ihs.client.view.IhsDetailsContainerLabel;
import com.syrerio.ihs.client.view.IhsLabelSymbol;
import com.syrerio.ihs.client.view.IhsLinkSymbol;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel displays the contents of a new collection.
 * It also programmatically shows the Customize panel and the Query panel.
 * The query panel can be reached by dropping a resource on this panel,
 * and building a collection from the selection.
 */

public class IhsRCMWizardPanelContents extends IhsARCMWizardPanel
                                       implements JctMsgBoxActionListener, IhsIDropZone {

   private final static String COPYRIGHT =
"Licensed Materials-Property Tivoli Systems\n" +
"5697-GEM\n" +
"(c)Tivoli Systems 1997,2001\n" +
"All rights reserved";


   /**
    * Method names written into the trace entry and exit records by IhsRAS.methodEntry and
    * IhsRAS.methodExit.
    */
   private final static String CLASS_NAME="IhsRCMWizardPanelContents.java";
   private final static String RASrcmWizard=CLASS_NAME+":"+CLASS_NAME;
   private final static String RASconstructor = CLASS_NAME+":"+CLASS_NAME;
   private final static String RASgo=CLASS_NAME+":go()";
   private final static String RASstop=CLASS_NAME+":stop()";
   private final static String RASvalidateForExit=CLASS_NAME+":validateForExit()";
   private final static String RASactionPerformed=CLASS_NAME+":actionPerformed(ActionEvent)";
   private final static String RAScustomizerCallback=CLASS_NAME+":customizerCallback()";
   private final static String RASupdate=CLASS_NAME+":update";
   private final static String RASjctMsgBoxAction=CLASS_NAME+":jctMsgBoxAction()";
   private final static String RASisTerminalDropZone=CLASS_NAME+":isTerminalDropZone()";
   private final static String RASsetTerminalDropZone=CLASS_NAME+":setTerminalDropZone()";
   private final static String RASacceptDraggable=CLASS_NAME+":acceptDraggable()";
   private final static String RASdropAction=CLASS_NAME+":dropAction()";
   private final static String RAShandleGetRequest=CLASS_NAME+":handleGetRequest(resInfo)";
   private final static String RASmessageFromQuery=CLASS_NAME+":messageFromQuery()";
   private final static String RASmouseEntered="RMouseAdapter:mouseEntered(MouseEvent)";
   private final static String RASmouseExited="RMouseAdapter:mouseExited(MouseEvent)";
   private final static String RASRKeyAdapter="IhsRCMWizardPanelContents.java.RKeyAdapter";
   private final static String RASkeyPressed="IhsRCMWizardPanelContents.java.RKeyAdapter:keyPressed(KeyEvent)";

   /**
    * Holds elements in the same order as the rows of selectedTable_'s model: every add appends to
    * both, and every remove or replace uses the same index in both, so code that changes one must
    * change the other.
    */
   IhsRCMCollection localCollection_;
   IhsRCMWizard parent_;
   /**
    * The open customize window, or null when none is open; set by the Customize action, cleared by
    * customizerCallback, and stopped by Previous, Next and stop().
    */
   IhsRCMWizardPanelCustomize customizer_;
   /**
    * Shared dictionary of resource types; its indices are what available rows carry as user data
    * and what collection elements return from getIndex.
    */
   IhsRCMDictionary dictionary_;

   IhsJButton nextButton_;
   IhsJButton prevButton_;
   IhsJButton cancelButton_;
   IhsJButton helpButton_;
   IhsJButton customizeButton_;
   /**
    * The arrow buttons: rightButton_ copies selected available types into the collection and
    * leftButton_ removes selected elements; both start disabled and are switched by the selection
    * listeners.
    */
   IhsJButton leftButton_;
   IhsJButton rightButton_;

   IhsJTable availTable_;
   IhsJTable selectedTable_;

   /**
    * Scroll pane of selectedTable_, kept as a field so the right-arrow action can move its
    * viewport after appending rows.
    */
   JScrollPane tableScroller2_;
   /**
    * Titled panel showing the drop prompt; the mouse listener that registers the drop target is
    * attached to the whole window, not to this panel.
    */
   IhsJPanel dropZone_;

   /**
    * One key listener shared by the window and both tables, so Enter and Escape behave the same
    * wherever focus is.
    */
   private RKeyAdapter theKeyListener_ = new RKeyAdapter( this );

   /**
    * Cancel confirmation box; non-null only between the Cancel press and jctMsgBoxAction, which
    * disposes it.
    */
   private JctMsgBox msgBox_ = null;

   /**
    *Constructor.
    *
    */
   public IhsRCMWizardPanelContents( IhsRCMWizard parent, IhsRCMCollection collection ) {
      // The trace level is read once; entry and exit are recorded only when it is on, and
      // methodToken pairs the exit record with its entry.
      boolean ras = IhsRAS.traceOn(32768, 16);
      long methodToken=0;
      if(ras) {
         methodToken = IhsRAS.methodEntry(RASrcmWizard);
      }
      parent_ = parent;

      localCollection_ = collection;

      // window listener for close events
      addWindowListener( new IhsRCMWizardPanelMonitor(this) );

      // create the buttons and panel
      prevButton_ = new IhsJButton(IhsRCM.get().getText("Previous"));
      nextButton_ = new IhsJButton(IhsNLS.get().getText("NextButton"));
      cancelButton_ = new IhsJButton(IhsNLS.get().getText("CancelButton"));
      helpButton_ = new IhsJButton(IhsNLS.get().getText("HelpButton"));
      customizeButton_ = new IhsJButton(IhsRCM.get().getText("Customize"));
      customizeButton_.setEnabled(false); //no initialy selected items, so cant customize

      //create button listener
      prevButton_.addActionListener(this);
      nextButton_.addActionListener(this);
      cancelButton_.addActionListener(this);
      helpButton_.addActionListener(this);
      customizeButton_.addActionListener(this);

      // Holds only the four navigation buttons along the bottom; Customize and the arrow buttons
      // are placed in descrPanel instead.
      Container buttonPanel = new IhsJPanel();
      //Add buttons to button panel
      buttonPanel.add(prevButton_);
      buttonPanel.add(nextButton_);
      buttonPanel.add(cancelButton_);
      buttonPanel.add(helpButton_);

      Container descrPanel = new IhsJPanel();
      descrPanel.setLayout(new GridBagLayout());

      //Label - Intro
      IhsGridBagUtil.constrain( descrPanel,new JLabel(IhsRCM.get().getText("Intro")),1,1,3,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,0.0,10,10,0,10);

      // table for available names
      Vector v = new Vector();
      v.addElement(IhsRCM.get().getText("AvailTitle"));
      availTable_ = new IhsJTable(new IhsJTableModel());
      availTable_.setColumnLabels(v);
      Vector rowVector2 = new IhsJTableRow();


      //add in the values
      dictionary_ = IhsRCMDictionary.getSingleton();
      // Builds one available row per dictionary entry except OTHER and GW_NCP; the row's user data
      // is the dictionary index i, which the right arrow later turns into a collection element.
      for (int i=0; i<dictionary_.size(); i++) {
         if (! ((dictionary_.lookup(i).getName().equals("OTHER")) || (dictionary_.lookup(i).getName().equals("GW_NCP")))) {
            //dont add in "OTHER" or "GW_NCP" into the list of available types
            IhsJTableRow tableRow = new IhsJTableRow();
            tableRow.addElement(new IhsJTableCell(dictionary_.lookup(i).getDescription()));
            tableRow.setUserData(new Integer(i));
            rowVector2.addElement(tableRow);
         }
      }
      availTable_.setData(rowVector2);

      // Sorting orders rows by description, so a row's position no longer matches its dictionary
      // index; the index is read from the row's user data instead.
      availTable_.sortByColumn(0);
      RAvailTableMouseAdapter amouse = new RAvailTableMouseAdapter(this);
      availTable_.addMouseListener(amouse);
      availTable_.refresh();
      JScrollPane tableScroller1 = new JScrollPane(availTable_);
      availTable_.setPreferredScrollableViewportSize(new Dimension(225,300));
      IhsGridBagUtil.constrain(descrPanel, tableScroller1, 1,3,1,4,1,GridBagConstraints.WEST,1.0,1.0,10,10,0,0);


      //table for selected names
      Vector v2 = new Vector();
      v2.addElement(IhsRCM.get().getText("SelectedTitle"));
      v2.addElement(IhsRCM.get().getText("SelectedNames"));
      selectedTable_ = new IhsJTable(new IhsJTableModel());
      // Two columns, type description and names; column 1 is the one rewritten by
      // customizerCallback.
      selectedTable_.setColumnLabels(v2);

      selectedTable_.setPreferredScrollableViewportSize(new Dimension(380,300));
      RSelectedTableMouseAdapter omouse = new RSelectedTableMouseAdapter(this);
      selectedTable_.addMouseListener(omouse);
      selectedTable_.refresh();
      tableScroller2_ = new JScrollPane(selectedTable_);
      IhsGridBagUtil.constrain(descrPanel, tableScroller2_, 3,3, 1,4,1,GridBagConstraints.WEST,1.0,1.0,10,10,0,10);

      //Label - DropZonePrompt
      dropZone_ = new IhsJPanel();
      // The listener goes on the whole window, so entering anywhere in it makes this panel the
      // drop target, not just the titled drop zone.
      RMouseAdapter ronTable = new RMouseAdapter(this);
      addMouseListener(ronTable);
      dropZone_.setBorder(new TitledBorder(IhsRCM.get().getText("DropZonePrompt")));
      IhsGridBagUtil.constrain(descrPanel, dropZone_, 3,8,1,1,1,GridBagConstraints.WEST,1.0,0.0,0,10,10,10);


      // Empty panels at rows 3 and 6 of column 2 take the vertical weight, so the arrow buttons
      // sit between them in that column.
      IhsGridBagUtil.constrain ( descrPanel,new IhsJPanel(),2,3,1,1,GridBagConstraints.VERTICAL,GridBagConstraints.WEST,0.0,1.0,1,1,1,1);

      //Button - right
      rightButton_ = new IhsJButton(">");
      rightButton_.addActionListener(this);
      rightButton_.setEnabled(false);
      IhsGridBagUtil.constrain( descrPanel,rightButton_,2,4,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.0,0.0,10,10,0,10);

      //Button-left
      leftButton_ = new IhsJButton("<");
      leftButton_.addActionListener(this);
      leftButton_.setEnabled(false);
      IhsGridBagUtil.constrain( descrPanel,leftButton_,2,5,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.0,0.0,10,10,0,10);

      IhsGridBagUtil.constrain ( descrPanel,new IhsJPanel(),2,6,1,1,GridBagConstraints.VERTICAL,GridBagConstraints.CENTER,0.0,1.0,1,1,1,1);

      // Customize Button
      IhsGridBagUtil.constrain( descrPanel,customizeButton_,3,7,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0.0,0.0,10,10,10,10);


      // These listeners enable or disable the arrow and Customize buttons whenever either table's
      // selection changes.
      SelectedListener sl = new SelectedListener(selectedTable_.getSelectionModel());
      // set selection listeners
      ListSelectionModel lsm = selectedTable_.getSelectionModel();

      lsm.addListSelectionListener( (ListSelectionListener) sl);


      AvailListener av = new AvailListener(availTable_.getSelectionModel());
      ListSelectionModel lsm2 = availTable_.getSelectionModel();
      lsm2.addListSelectionListener( (ListSelectionListener) av);

      // set pane layout and add components
      Container pane = getContentPane();
      pane.setLayout(new BorderLayout());
      pane.add(buttonPanel, BorderLayout.SOUTH);
      pane.add(descrPanel, BorderLayout.CENTER);

      //loop through local collection , filling in table
      for (int i=0; i < localCollection_.numElements(); i++){
         IhsJTableRow aRow = new IhsJTableRow();
         aRow.addElement(new IhsJTableCell(new String(dictionary_.lookup(localCollection_.elementAt(i).getIndex()).getDescription())));
         String names = localCollection_.elementAt(i).getNames();
         if (names == null) {
            names = "";
         }
         aRow.addElement(new IhsJTableCell(new String(names)));

         selectedTable_.addRow(aRow);
      }


      // set up key listener
      addKeyListener( theKeyListener_ );
      availTable_.addKeyListener( theKeyListener_ );
      selectedTable_.addKeyListener( theKeyListener_);


      pack();

      // Queued on the event thread so it runs after the constructor returns; focus ends on the
      // Next button.
      SwingUtilities.invokeLater( new Runnable () { public final void run() {
         availTable_.requestFocus();
         nextButton_.requestFocus();
      } } );


      // Registers for application-manager updates so a shutdown update closes this window through
      // update(); stop() removes the registration.
      IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

      if (ras) {
         IhsRAS.methodExit(RASconstructor, methodToken);
      }

   }



   /**
    * Accepts node, link and label symbols and details container labels whatever the icon mode or
    * drop position; anything else is refused. dropAction resolves a resource from the same four
    * kinds.
    */
   public boolean acceptDraggable(IhsIDraggable draggedObject, boolean iconDrag, int dropX, int dropY) {
      boolean accept = false;
      if (draggedObject instanceof IhsNodeSymbol) {
         // acceptable in any circumstances
         accept = true;
      } else if (draggedObject instanceof IhsDetailsContainerLabel) {
         // acceptable in any circumstances
         accept = true;
      } else if (draggedObject instanceof IhsLinkSymbol) {
         // acceptable in any circumstances
         accept = true;
      } else if (draggedObject instanceof IhsLabelSymbol) {
         // acceptable in any circumstances
         accept = true;
      }

      return accept;
   }

   /**
    *  Implementation of ActionListener interface
    */
   public void actionPerformed(ActionEvent e) {
      boolean ras = IhsRAS.traceOn(32768, 2);
      long methodToken=0;
      if (ras) {
         methodToken = IhsRAS.methodEntry(RASactionPerformed,IhsRAS.toString(e));
      }

      // Used to turn a view row, which can differ from the model order, into the model index that
      // also indexes localCollection_.
      UilDefaultSFTableModel model = (UilDefaultSFTableModel)selectedTable_.getModel();

      // Previous
      if(e.getSource() == prevButton_) {
         if (customizer_ != null) {
            customizer_.stop();
         }
         // Moves the wizard back a step, handing over the current collection.
         parent_.prev(4, localCollection_);
      }

      // Next
      if(e.getSource() == nextButton_) {

         //verrify localCollection has some components in it
         if (validateForExit()) {

            // check if customizer open and close
            if (customizer_ != null) {
               customizer_.stop();

            }

            // Only reached when validateForExit passed, so the wizard receives a collection with
            // at least one row and at least one card.
            parent_.next(4, localCollection_);
         }
      }

      // Cancel
      else if(e.getSource() == cancelButton_) {
         // Builds a modal two-button confirmation; the answer arrives in jctMsgBoxAction,
         // recognised by the id CancelAreYouSure.
         IhsMessageBoxData mbData = new IhsMessageBoxData();
         mbData.setListener(this).setId("CancelAreYouSure").setText(IhsMB.get().getText("CancelAreYouSure")).setModal(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey("CancelAreYouSure").setButtons(2);
         msgBox_ = new IhsMessageBoxWithHelp(this, mbData);
         msgBox_.setVisible(true);
      }


      //arrow  ----->>
      else if (e.getSource() == rightButton_) {
         //add selection of objects to the selection table
         int nrows = availTable_.getSelectedRowCount();
         // Each selected available row becomes a selected row showing its description with names
         // ALL, plus a new collection element built from the row's dictionary index. Appending
         // both keeps rows and elements at matching indices. Example: selecting two types adds two
         // rows and two elements at the end.
         if (nrows > 0) {

            // create new collection elements, and add them into the
            // local collection
            int rows [] = availTable_.getSelectedRows();
            for (int i = 0; i< nrows; i++) {
               IhsJTableRow aRow = new IhsJTableRow();
               IhsJTableCell acell = (IhsJTableCell)availTable_.getJTableCellAt(rows[i], 0);
               aRow.addElement(new IhsJTableCell(acell.getText()));
               aRow.addElement(new IhsJTableCell(new String("ALL")));
               selectedTable_.addRow(aRow);
               // also, add in to collection
               IhsRCMCollectionElement collElt = new IhsRCMCollectionElement( (Integer) availTable_.getTableRow( rows[i]));
               // initialize names
               collElt.setNames("ALL",IhsRCMCollectionElement.NAME_MY_NAME);
               collElt.setNames("ALL",IhsRCMCollectionElement.NAME_DRN);
               if ( dictionary_.lookup(collElt.getIndex()).getControl()) {
                  collElt.setNamingScheme(IhsRCMCollectionElement.NAME_MY_NAME);
               } else {
                  collElt.setNamingScheme(IhsRCMCollectionElement.NAME_DRN);
               }
               localCollection_.addElement(collElt);
            }

            // scroll later so the added rows become visible
            SwingUtilities.invokeLater( new Runnable () { public final void run() {
               // getCellRect for the index just past the last row gives the table's bottom edge;
               // if it lies below the viewport height, the view moves so the last row shows.
               // Example: bottom 320, row height 16, viewport 300 gives view y 320 + 16 - 300 =
               // 36.
               if (selectedTable_.getCellRect(selectedTable_.getRowCount(), 0, true).y > tableScroller2_.getViewport().getSize().height)
                  tableScroller2_.getViewport().setViewPosition(new Point(0,selectedTable_.getCellRect(selectedTable_.getRowCount(), 0, true).y
                                                                          + selectedTable_.getRowHeight() -  tableScroller2_.getViewport().getSize().height));
                  } } );
         }
      }


      //arrow <<----
      else  if (e.getSource() == leftButton_) {
         //remove selection of element from the selection table.
         int nrows = selectedTable_.getSelectedRowCount();
         if (nrows > 0) {
            int rows [] = selectedTable_.getSelectedRows();
            // Walks the selected rows from last to first; each view row is mapped to its model
            // index, and that one index removes both the table row and the collection element.
            // Example: selected view rows 1 and 4 are handled as 4, then 1.
            for (int i = nrows; i>0; i--) {
               int index=model.getOriginalRowIndex(rows[i-1]);
               selectedTable_.deleteRow(index);
               localCollection_.removeElementAt(index);
            }
         }
         // After removal nothing is selected, so both buttons that need a selected row are
         // disabled directly rather than waiting on the listener.
         selectedTable_.clearSelection();
         leftButton_.setEnabled(false);
         customizeButton_.setEnabled(false);
      }

      // customize
      else  if (e.getSource() == customizeButton_) {
         // Needs a selected row; the selection listener enables Customize only for exactly one
         // selected row, and a double-click or Enter on the table also lands here.
         if(selectedTable_.getSelectedRow() > -1) {
            if (customizer_ != null) {
               // An existing customizer is restored if minimised; if the runtime lacks getState or
               // setState, it is stopped and dropped, and the branch below creates a new one.
               try {
                  // if minimized, restore
                  if (customizer_.getState() == customizer_.ICONIFIED) {
                     customizer_.setState(customizer_.NORMAL);
                  }
               } catch (NoSuchMethodError mErr) {
                  customizer_.stop();
                  customizer_=null;
               }
            }
            if (customizer_ != null) {
               // Reuses the existing window, registering it again as an observer of the
               // application manager before showing it.
               IhsJavaApplicationManager.getJavaAppManager().addObserver(customizer_);
               customizer_.show();
               customizer_.requestFocus();
            } else {
               // The customizer gets the model index and that element; it reports back through
               // customizerCallback with the same index.
               int index= model.getOriginalRowIndex(selectedTable_.getSelectedRow());
               customizer_ = new IhsRCMWizardPanelCustomize(this,
                                                            index,
                                                            localCollection_.elementAt(index),
                                                            IhsRCM.get().getText("WizardPanelCustomizeTitle",localCollection_.getTypeString(),
                                                                                 localCollection_.getName()));

            }

         }


      }

      //Help
      else  if(e.getSource() == helpButton_) {
         IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsRCMHelp", IhsRCMHelp.RCMCollectionContents);
      }

      if (ras) {
         IhsRAS.methodExit(RASactionPerformed, methodToken);
      }
   }



   /**
    *  customizer finished
    */
   public void customizerCallback( int index, IhsRCMCollectionElement elt) {
      boolean ras = IhsRAS.traceOn(32768, 2);
      long methodToken=0;
      if (ras) {
         methodToken = IhsRAS.methodEntry(RASstop);
      }
      // Clearing customizer_ lets the next Customize press open a new window. A null element means
      // nothing changed; otherwise the element at index is replaced and only the names cell,
      // column 1, of that row is rewritten.
      customizer_ = null;
      if (elt != null) {
         // it was changed
         localCollection_.setElementAt(elt,index);
         selectedTable_.setJTableCellAt(new IhsJTableCell(elt.getNames()),index,1);
      }

      if (ras) {
         IhsRAS.methodExit(RASstop, methodToken);
      }
   }


   /**
    * Finds the resource behind the dropped object: nodes and links give theirs directly, a details
    * label goes through its container node, and a label symbol through the node or link it labels.
    * Other cases leave res null. The drop is reported handled, true, whatever happened.
    */
   public boolean dropAction(IhsIDraggable draggedObject, boolean iconDrag, int dropX, int dropY, int offX, int offY ) {
      IhsAResource res = null;
      if (draggedObject instanceof IhsNodeSymbol) {
         res = ((IhsNodeSymbol)draggedObject).getResource();
      }
      if (draggedObject instanceof IhsLinkSymbol) {
         res = ((IhsLinkSymbol)draggedObject).getResource();
      }
      if (draggedObject instanceof IhsDetailsContainerLabel) {
         res = ((IhsContainerSymbol)((IhsDetailsContainerLabel)draggedObject).getNode()).getResource();
      }
      if (draggedObject instanceof IhsLabelSymbol) {
         IhsADisplayableSymbol sym = ((IhsLabelSymbol)draggedObject).getSymbol();
         if (sym instanceof IhsNodeSymbol) {
            res = ((IhsNodeSymbol)sym).getResource();
         } else if (sym instanceof IhsLinkSymbol) {
            res = ((IhsLinkSymbol)sym).getResource();
         }
      }

      // have result only if res is not null
      if (res != null) {

         // When tracing is on, the resource details are printed to standard output.
         if (IhsRAS.traceOn(32768, 2)) {
            System.out.println(" Res Info for drag-drop action:");
            IhsResInfo.valueOf(res).dump();
         }

         // dont want to process a null resource type
         if (!res.getResourceType().isNull()) {
            // Clears the registered drop target before the request is sent.
            IhsDragDropUtility.getUtility().setDropTarget(null, 0, 0);

            Vector resources = IhsResInfo.listOf(res);
            Vector resList = new Vector();

            // assume list will have only one item retrieved from query
            resList.addElement( (IhsResInfo)resources.firstElement());

            // perform GET request
            //       the reply is processed by handleGetRequest
            IhsAAction daction = new IhsResInfoDataAction(resources , 0);
            // Local processing is enabled when the client handles requests locally or runs in demo
            // mode.
            daction.enableLocalProcessing(IhsClient.getEUClient().handleLocally()
                                          || (IhsClient.getEUClient().inDemoMode()));
            IhsJAAR_Requester.send(daction , new IhsRCMDataActionReply(this, 0));
         }

      }
      return true;
   }

   /**
    *  Do stuff to get running
    */
   public void   go(IhsRCMCollection collection) {
      boolean ras = IhsRAS.traceOn(32768, 2);
      long methodToken=0;
      if (ras) {
         methodToken = IhsRAS.methodEntry(RASgo);
      }
      // The title comes from the collection's type and name; centring uses the size pack() set in
      // the constructor, so go must follow construction.
      setTitle( IhsRCM.get().getText("WizardPanelContentsTitle",collection.getTypeString(),collection.getName()) );

      // center the window on the screen
      setBounds(IhsJBaseFrame.screenCenteredRectangle(getSize()));

      setVisible(true);
      // Same deferred focus order as the constructor, now that the window is visible.
      SwingUtilities.invokeLater( new Runnable () { public final void run() {
         availTable_.requestFocus();
         nextButton_.requestFocus();
      } } );

      if (ras) {
         IhsRAS.methodExit(RASgo, methodToken);
      }

   }

   /**
    *  Starts a query thread for the resource returned by the GET request
    */
   public void handleGetRequest(IhsResInfo resInfo, int actionRid) {

      if (IhsRAS.traceOn(32768, 2)) {
         System.out.println(" Res Info for handleGetRequest():");
         resInfo.dump();
      }

      // The rodmId field of the reply identifies the resource; start() runs the query on a
      // separate thread with both the wizard and this panel, so this method returns at once.
      String resId = new String(resInfo.getString("rodmId"));
      IhsRCMQueryThread queryIt = new IhsRCMQueryThread(parent_,this, resId);
      queryIt.start();
   }

   /**
    * Always reports itself as a terminal drop zone; setTerminalDropZone ignores its argument.
    */
   public boolean isTerminalDropZone(){

      return true;


   }

   /**
    *  UI Button pressed
    */
   public void jctMsgBoxAction(JctMsgBoxActionEvent e) {
      // Only the Cancel confirmation is acted on: button 0 closes the wizard through stop(), and
      // any other button just closes the box. The box is disposed in every case.
      if ( ((IhsMessageBoxWithHelp)e.getSource()).getMBData().idEquals("CancelAreYouSure")) {
         switch (msgBox_.getPressed()) {
         case 0 :
                  stop ();
                  break;
         default :
         }
      }

      //get rid of the msgbox
      if (msgBox_ != null) {
         msgBox_.dispose();
         msgBox_ = null;
      }
   }


   /**
    *  Add in an element of an item, selected from the query tree
    */
   public void messageFromQuery(int type, IhsRCMCollectionElement elt) {
      boolean ras = IhsRAS.traceOn(32768, 2);
      long methodToken=0;
      if (ras) {
         methodToken = IhsRAS.methodEntry(RASmessageFromQuery);
      }
      // Type 1 appends the element to both the table and the collection, keeping their indices
      // matched; other types and a null element change nothing.
      switch (type) {
      case 1    :
               // -- add in an element to the local collection
               if (elt != null) {
                  IhsJTableRow aRow = new IhsJTableRow();
                  aRow.addElement(new IhsJTableCell(dictionary_.lookup(elt.getIndex()).getDescription()));
                  aRow.addElement(new IhsJTableCell(elt.getNames()));
                  selectedTable_.addRow(aRow);
                  localCollection_.addElement(elt);
               }
               break;
      default : // ignored
      }
      if (ras) {
         IhsRAS.methodExit(RASmessageFromQuery, methodToken);
      }
   }



   public void setTerminalDropZone(boolean isTerminalDropZone){

   }


   /**
    *   Do stuff to cleanup after itself
    */
   public void  stop() {

      boolean ras = IhsRAS.traceOn(32768, 2);
      long methodToken=0;
      if (ras) {
         methodToken = IhsRAS.methodEntry(RASstop);
      }
      // Order: any customizer is stopped first, then the observer registration is removed and this
      // window is hidden and disposed, and last the wizard itself is stopped. Reached from the
      // Cancel confirmation and from a shutdown update.
      if (customizer_ != null) {
         customizer_.stop();
      }

      IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);

      setVisible(false);
      dispose();

      parent_.stop();

      if (ras) {
         IhsRAS.methodExit(RASstop, methodToken);
      }
   }

   /**
    *  Handle Updates from the Observed <code>IhsJavaApplicationManager</code>
    */
   public void update( Observable obs, Object obj ) {
      boolean rasTrace  = IhsRAS.traceOn(32768, 2);
      IhsRAS.traceOn(32768, 32);

      long methodToken=0;
      if(rasTrace) {
         methodToken = IhsRAS.methodEntry(RASupdate,IhsRAS.toString(obs),IhsRAS.toString(obj));
      }
      // Only a shutdown update acts, closing this window and the wizard through stop(); other
      // updates are ignored.
      if( obj instanceof IhsShutdownUpdate ) {
         stop();
      }

      if(rasTrace) {
         IhsRAS.methodExit(RASupdate, methodToken);
      }

   }

   /**
    *  validate data
    */
   public boolean validateForExit() {
      boolean ras = IhsRAS.traceOn(32768, 2);
      long methodToken=0;
      if (ras) {
         methodToken = IhsRAS.methodEntry(RASvalidateForExit);
      }
      boolean valid = true;

      // check that there are some elements in the list, and that atleast one of them is a card
      if ((selectedTable_.getRowCount() < 1) || (! localCollection_.hasCards())){
         // Fails when the table is empty or no element is a card; the user gets an OK message and
         // Next leaves the wizard on this step.
         valid = false;
         IhsMessageBox.okMessage( this,
                                  IhsMB.get().getText("MsgNoObjectsInCollection"),
                                  CLASS_NAME+":validateForExit()", false);
      }

      if (ras) {
         IhsRAS.methodExit(RASvalidateForExit, methodToken);
      }
      return valid;
   }
   /**
    * Keeps leftButton_ and customizeButton_ in line with the selected table's selection; the model
    * passed in is stored, but the handlers read the table directly.
    */
   public class SelectedListener implements ListSelectionListener{
      ListSelectionModel model;
      public SelectedListener(ListSelectionModel m){
         model = m;
      }
      public void columnSelectionChanged(ListSelectionEvent e){
         int nrows = selectedTable_.getSelectedRowCount();
         int row = selectedTable_.getSelectedRow();
         if(nrows > 0 ){
            if  ((  row > -1) && (row < selectedTable_.getRowCount()) ) {
               leftButton_.setEnabled(true);
            }
            if (nrows  == 1) {
               customizeButton_.setEnabled(true);
            } else {
               customizeButton_.setEnabled(false);
            }
         }else{
            customizeButton_.setEnabled(false);
            leftButton_.setEnabled(false);
         }
      }
      /**
       * Left is enabled for any selection with an in-range lead row; Customize only when exactly
       * one row is selected. Example: three selected rows enable Left and disable Customize; no
       * selection disables both.
       */
      public void valueChanged(ListSelectionEvent e){
         int nrows = selectedTable_.getSelectedRowCount();
         int row = selectedTable_.getSelectedRow();
         if(nrows > 0 ){
            if  ((row > -1) && (row < selectedTable_.getRowCount()) ) {
               leftButton_.setEnabled(true);
               if (nrows  == 1) {
                  customizeButton_.setEnabled(true);
               } else{
                  customizeButton_.setEnabled(false);
               }
            } else{
               customizeButton_.setEnabled(false);
            }
         }else{
            customizeButton_.setEnabled(false);
            leftButton_.setEnabled(false);
         }
      }
   }
   /**
    * Enables rightButton_ while the available table has an in-range selected row, and disables it
    * otherwise.
    */
   public class AvailListener implements ListSelectionListener{
      ListSelectionModel model;
      public AvailListener(ListSelectionModel m){
         model = m;
      }

      public void valueChanged(ListSelectionEvent e) {
         int row = availTable_.getSelectedRow();
         if ( (  row > -1) && (row < availTable_.getRowCount()) ) {
            rightButton_.setEnabled(true);
         }else{
            rightButton_.setEnabled(false);
         }
      }
   }
   /**
    * Window listener installed by the constructor; its close handler takes no action.
    */
   public static class IhsRCMWizardPanelMonitor extends WindowAdapter {

      private  final IhsRCMWizardPanelContents contents;

      public IhsRCMWizardPanelMonitor( IhsRCMWizardPanelContents contents) {
         this.contents = contents;
      }

      public void windowClosing (WindowEvent e) {
      }
   }

   /**
    * Registers this panel as the drag-and-drop target, with the entry position, when the mouse
    * enters the window, and clears the target when it leaves.
    */
   static class  RMouseAdapter extends MouseAdapter {
      private  final IhsRCMWizardPanelContents contents;

      RMouseAdapter( IhsRCMWizardPanelContents contents ) {
         this.contents = contents;
      }

      public void mouseEntered( MouseEvent e ) {
         final  boolean ras = IhsRAS.traceOn( 16, 2 );
         long methodToken = 0;
         if( ras ) {
            methodToken = IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(e));
         }
         // register the dropZone
         IhsDragDropUtility.getUtility().setDropTarget(contents, e.getX(), e.getY());

         if( ras ) {
            IhsRAS.methodExit(RASmouseEntered, methodToken);
         }
      }

      public  void mouseExited( MouseEvent e ) {
         boolean ras = IhsRAS.traceOn( 16, 2 );
         long methodToken = 0;
         if( ras ) {
            methodToken = IhsRAS.methodEntry(RASmouseExited, IhsRAS.toString(e));
         }
         // remove any terminal dropZone for pos=(0,0)
         IhsDragDropUtility.getUtility().setDropTarget(null, 0,0);
         if( ras ) {
            IhsRAS.methodExit(RASmouseExited, methodToken);
         }
      }
   }
   /**
    * A button-1 double-click on an available row acts as the right arrow, adding the selected
    * types.
    */
   static class  RAvailTableMouseAdapter extends MouseAdapter {
      private  final IhsRCMWizardPanelContents contents;

      private  final  static  String RASmouseReleased =
         CLASS_NAME + ":mouseReleased";

      RAvailTableMouseAdapter( IhsRCMWizardPanelContents contents )
      {
         this.contents = contents;
      }

      public void mouseReleased( MouseEvent e )
      {
         final  boolean ras = IhsRAS.traceOn( 16, 2 );

         long methodToken = 0;
         if( ras ) {
            methodToken = IhsRAS.methodEntry( RASmouseReleased, IhsRAS.toString(e));
         }

         if (IhsAWTUtility.isButton1(e)  &&  e.getClickCount() == 2){

            // double-click acts as the right button
            contents.rightButton_.doClick();
         }


         if( ras ) {
            IhsRAS.methodExit( RASmouseReleased, methodToken );
         }
      }
   }
   /**
    * A button-1 double-click on a selected row acts as Customize; the Customize action itself
    * checks that a row is selected.
    */
   static class  RSelectedTableMouseAdapter extends MouseAdapter {
      private  final IhsRCMWizardPanelContents contents;
      private  final  static  String RASmouseReleased =
         CLASS_NAME + ":mouseReleased";

      RSelectedTableMouseAdapter( IhsRCMWizardPanelContents contents )
      {
         this.contents = contents;
      }

      public void mouseReleased( MouseEvent e )
      {
         final  boolean ras = IhsRAS.traceOn( 16, 2 );
         long methodToken = 0;
         if( ras ) {
            methodToken = IhsRAS.methodEntry( RASmouseReleased, IhsRAS.toString(e));
         }

         if (IhsAWTUtility.isButton1(e)  &&  e.getClickCount() == 2){

            // double-click acts as the customize button
            contents.customizeButton_.doClick();
         }



         if( ras ) {
            IhsRAS.methodExit( RASmouseReleased, methodToken );
         }
      }

   }
   static class  RKeyAdapter extends KeyAdapter {
      private  final IhsRCMWizardPanelContents contents;

      RKeyAdapter( IhsRCMWizardPanelContents contents ) {
         this.contents = contents;
      }

      public void keyPressed( KeyEvent e ) {
         final  boolean ras = IhsRAS.traceOn( 16, 2 );
         long methodToken = 0;

         if( ras ) {
            methodToken = IhsRAS.methodEntry( RASkeyPressed, IhsRAS.toString(e));
         }

         // Enter acts by focus. On the available table with a selection it presses the right
         // arrow, and on the selected table with a selection it presses Customize. Elsewhere it
         // presses Next unless one of the seven buttons has focus. Escape presses Cancel, which
         // opens the confirmation.
         Component c = contents.getFocusOwner();

         if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
            // activate the action that fits the component with focus
            if (c == contents.availTable_) {
               if (contents.availTable_.getSelectedRow() > -1 ) {
                  contents.rightButton_.doClick();
               }
            } else if (c == contents.selectedTable_) {
               if (contents.selectedTable_.getSelectedRow() > -1) {
                  contents.customizeButton_.doClick();
               }
            } else {

               // default when no button has focus
               if (c != contents.nextButton_ && c != contents.prevButton_ && c != contents.cancelButton_  && c != contents.helpButton_ && c != contents.customizeButton_ && c != contents.leftButton_ && c!= contents.rightButton_) {
                  contents.nextButton_.doClick();
               }
            }
         } else if( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
            contents.cancelButton_.doClick();
         }


         if( ras ) {
            IhsRAS.methodExit( RASkeyPressed, methodToken );
         }
      }

   }

}
