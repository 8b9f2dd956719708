package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctGrid;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsChooseViewsProp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.gui.IhsXFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
* This class creates the dialog box in which user can choose
* views from the views list he wants to merge with current
* relayout view.
*/
public class IhsChooseViewsDialog extends IhsXFrame implements ActionListener, ItemListener
{
    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
        
    private static final String CLASS_NAME = "IhsChooseViewsDialog";
  private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME + "(viewModelList)";
    private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
    private static final String RASRMouseAdapter = CLASS_NAME + ".RMouseAdapter";
    private static final String RASmousePressed = RASRMouseAdapter + ":mousePressed(MouseEvent)";
    private static final String RASitemStateChanged = CLASS_NAME + ":itemStateChanged(evt)";


  /**
  * The button that the user clicks on to confirm the choice
  * to merge the current view with one or more from the Limbo
  * views list.
  */
  private IhsTabButton okButton_ = new IhsTabButton(IhsNLSText.getNLSText("OKButton"));

  /**
  * The button that the user clicks on to cancel the merge
  * with the current relayout view.
  */
  private IhsTabButton cancelButton_ = new IhsTabButton(IhsNLSText.getNLSText("CancelButton"));
  
  /**
   * The button that shows up cues related to this dialog.
   */
  private IhsTabButton helpButton_ = new IhsTabButton(IhsNLSText.getNLSText("HelpButton"));
  
  /**
  * The limbo list displayed to user, from which views can be choosen
  * to be merged with current Relayout view.
  */
  private JctGrid chooseViewsList_ = null;

  /**
  * Used to store the number of rows selected.
  */
  private int numOfSelectedViews_ = 0;

  /**
  * Used to find if components have been re-adusted or not.
  */
  private boolean fComponentsAdjusted_ = false;

  /**
  * The dialog box owner.
  */
  private IhsLimboListReqThread owner_ = null;

  /**
  * List of Limbo Views, represented as an IhsViewModelList object,
  * that will be displayed to user to select views from.
  */
  private IhsViewModelList viewsToBeSelected_ = null;

  /**
  * List of views selected by the user, represented as an IhsViewModelList
  * object.
  */
  private IhsViewModelList selectedViews_ = null;

  /**
  * The number of columns that are contained in the Choose View List.
  */
  private static final int NUM_OF_COLUMN = 3;

  /**
   * NLS class
   */
  private static final IhsChooseViewsProp nls_ =
     IhsChooseViewsProp.get();

    @SuppressWarnings("unchecked")
  public IhsChooseViewsDialog(
    final IhsViewModelList pViewsToBeSelected,
    final IhsLimboListReqThread pOwner,
    int pErrorMsgID)
    {
        super(nls_.getText("ChooseViewsDialogTitle"));

        viewsToBeSelected_ = pViewsToBeSelected;
        owner_ = pOwner;

          // Placing all Objects on to the Dialog Box.
          chooseViewsList_ = new JctGrid(0, NUM_OF_COLUMN);
          // View rows are numbered from 1 in this grid (getSelectedRowIndexes subtracts 1), so row
          // 0 is kept unselectable.
          chooseViewsList_.getRowDescriptor(0).setSelectable(false);

      chooseViewsList_.setRowMode(true);
      chooseViewsList_.setAllRowResizeDisable(true);
      chooseViewsList_.setDrawBorderStyle(IhsClientProgrammerControls.gridBorderStyle());
      chooseViewsList_.setAutoNavigationFlags(0);
      // Set the table colors.
      IhsJctUtil.setTableColors(chooseViewsList_);
      chooseViewsList_.setSliceMode(true);
      chooseViewsList_.setEndCap(true);
      chooseViewsList_.setMultiSelect(true);
      chooseViewsList_.autoLayout();
      chooseViewsList_.setRowHeadersVisible(false);
      chooseViewsList_.setColumnHeadersHeight(30);
      chooseViewsList_.setColumnSelectorsString(new StringBuffer("  ").append(IhsNLS.get().getText("NameColumn")).append(",  ").
                                                  append(IhsNLS.get().getText("TypeColumn")).append(",  ").
                                                  append(IhsNLS.get().getText("DescriptionColumn")).toString());

      // All rows are added between beginOperations and endOperations.
      chooseViewsList_.beginOperations();

      // Adding all the Rows to the choose views grid.
      String desc = null;
          
      for (int i = 0; i < pViewsToBeSelected.size(); i++)
      {
        // Every row has exactly three cells, in the order name, type, description; a null value
        // becomes an empty string so later cells stay in their column.
        Vector cells = new Vector(NUM_OF_COLUMN);

        desc = pViewsToBeSelected.getAt(i).getDescriptor();
        // Add View Name
        if (desc!= null)
        {
          cells.addElement(desc); 
        }
        else
        {
          cells.addElement("");
        }
      
        // Add View Type
        desc = pViewsToBeSelected.getAt(i).getViewTypeAsString();
        if (desc != null) 
        {
          cells.addElement(desc);
        }
        else
        {
          cells.addElement("");
        }
        
        // Add annotation ie view description
        desc = pViewsToBeSelected.getAt(i).getAnnotation();
        if (desc != null)
        {
          cells.addElement(desc);
        }
        else
        {
          cells.addElement("");
        }
      
        // Now create the entry for this view.
        chooseViewsList_.addRow(cells);
      }
      chooseViewsList_.endOperations();

      // The first view starts out selected, which matches the OK button starting out enabled.
      chooseViewsList_.addSelectedRow(1);

      // Adding Buttons to the Dialog Box.
      Panel buttons = new Panel();
        buttons.add(okButton_);
    buttons.add(cancelButton_);

    // Adding the components to window
    setLayout(new BorderLayout());
    add(buttons, "South");
    add(chooseViewsList_, "Center");
    add(new Label(nls_.getText("ChooseViewsInLibmoList")), "North");


		// Register listeners
		EscKeyMonitor escKeyMonitor = new EscKeyMonitor(this);

		okButton_.addActionListener(this);
		okButton_.addKeyListener(escKeyMonitor);
                        
		cancelButton_.addActionListener(this);
		cancelButton_.addKeyListener(escKeyMonitor);
      
		chooseViewsList_.addItemListener(this);
		chooseViewsList_.addKeyListener(escKeyMonitor);
		chooseViewsList_.addKeyListener(new EnterKeyMonitor(this));
		chooseViewsList_.addMouseListener(new RMouseAdapter(this));

    IhsDesktop.center(
      this,
      nls_,
      "LOW_RES_DESKTOP_WIDTH",
      "LOW_RES_DESKTOP_HEIGHT",
      "HIGH_RES_DESKTOP_WIDTH",
      "HIGH_RES_DESKTOP_HEIGHT");

    // Display the dialog box.
    setVisible(true);

    // The error message is shown only after the dialog is visible, with the dialog as its parent;
    // an ID of 0 means there is no message.
    if(pErrorMsgID != 0)
    {
      IhsMessageBox.rcOkMessage(this,
                                pErrorMsgID,
                                RASconstructor, true);
    }
  }

  /**
   * Pressing Enter in the grid does the same as the OK button.
   */
  static class EnterKeyMonitor extends KeyAdapter
  {
    private final IhsChooseViewsDialog dialog;
    EnterKeyMonitor(IhsChooseViewsDialog dialog){this.dialog=dialog;}
    public void keyPressed(KeyEvent pEvent)
    {
      // If enter key was pressed, then fire the ok button.
      if (pEvent.getKeyCode() == KeyEvent.VK_ENTER)
      {
        dialog.setSelectedViews();
        dialog.dispose();
      }
    }
  }

  /**
   * Escape closes the dialog without storing a selection, as Cancel does.
   */
  static class EscKeyMonitor extends KeyAdapter
  {
    private final IhsChooseViewsDialog dialog;
    EscKeyMonitor(IhsChooseViewsDialog dialog){this.dialog=dialog;}
    public void keyPressed(KeyEvent pEvent)
    {
      if (pEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
        dialog.dispose();
    }
  }



    public void actionPerformed(ActionEvent evt)
    {
    boolean trace = IhsRAS.traceOn(64, 2);
    long time = 0;
    
    if (trace)
    {
      time = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(evt));
    }

    Object src = evt.getSource();

    if (src == okButton_)
    {
      setSelectedViews();
      dispose();
    }
    else if (src == cancelButton_)
    {
      dispose();
    }
    else if (src == helpButton_)
    {
      IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.ChooseViews);
    }
    
    if (trace)
    {
      IhsRAS.methodExit(RASactionPerformed, time);
    }

  }


    /**
     * Every way of closing the dialog (OK, Cancel, Enter, Escape, double click) comes through
     * here, so the owner is always told the dialog is closing; owner_ must not be null.
     */
    public void dispose()
    {
        owner_.dialogClosing();
        super.dispose();
    }


  /**
  * Gets the indexes of the rows in the limbo views list 
  * that were selected.
  *
  * @returns The integer array with the indexes of each selected row.
  */
  private int[] getSelectedRowIndexes()
  {
    Vector  selectedVector = chooseViewsList_.getSelectionVector();
    // Only the first numOfSelectedViews_ entries of the returned array are filled; callers read
    // that count, not the array length.
    int[] selectedRows = new int[(selectedVector.size()/4)];
    numOfSelectedViews_ = 0;

    for(int i = 0; i < selectedVector.size(); i++)
    {
      JctCell selectedCell = (JctCell)selectedVector.elementAt(i);

      // Grid rows start at 1 for the first view, so grid row 3 is view index 2.
      int rowSelected = selectedCell.row - 1;
      
      boolean included = false;
      // The selection lists cells, so one row can appear several times; each row index is kept
      // only once.
      for(int j = 0; j < numOfSelectedViews_; j++)
      {
         // If this row already has an entry then include it.
         if(rowSelected == selectedRows[j])
         {
             included = true;
             break;
         }
      }
      // If this row is not yet included in the indices list then 
      // add it to the list and increment the number of indices.
      if(!(included))
      {
          // Rows beyond the end of the view list are skipped.
          if(rowSelected < viewsToBeSelected_.size())
          {
              selectedRows[numOfSelectedViews_] = rowSelected;
              numOfSelectedViews_ = numOfSelectedViews_+1;
          }
      }
    }// End Outer 'for' loop.
    return selectedRows;
  }


  /**
  * Retrieves the selected views.
  *
  * @returns The selected Views List, represented as an IhsViewModelList object.
  */
  public IhsViewModelList getSelectedViews()
  {
    return selectedViews_;
  }

    public void itemStateChanged(ItemEvent evt)
    {
    boolean trace = IhsRAS.traceOn(64, 2);
    long time = 0;
    if (trace)
    {
      time = IhsRAS.methodEntry(RASitemStateChanged, IhsRAS.toString(evt));
    }

    // we are only listening to view list
    if (evt.getStateChange() == ItemEvent.DESELECTED)
    {
      // OK is disabled only when the last selection is removed.
      int numSelections = chooseViewsList_.getNumSelections();
      if (numSelections == 0)
      {
        okButton_.setEnabled(false);
      }
    }
    else if (evt.getStateChange() == ItemEvent.SELECTED)
    {
      okButton_.setEnabled(true);
    }
    
    if (trace)
    {
      IhsRAS.methodExit(RASitemStateChanged, time);
    }

  }

  /**
  * Retrieves the Selected Views list from the Limbo views list using
  * the selected rows in the limbo views list and puts them in the selected
  * views list.
  */
  private void setSelectedViews()
  {
    int[] indexes = getSelectedRowIndexes();

    // With nothing selected, selectedViews_ keeps its earlier value, which is null if no views
    // were ever chosen; Cancel and Escape never set it.
    if(numOfSelectedViews_ != 0)
    {
      selectedViews_ = new IhsViewModelList(numOfSelectedViews_);
      for(int i = 0; i < numOfSelectedViews_; i++)
      {
        selectedViews_.add(viewsToBeSelected_.getAt(indexes[i]));
      }//end for all views.
    }
  }


    static class RMouseAdapter extends MouseAdapter
    {

    private final IhsChooseViewsDialog dialog;
    RMouseAdapter(final IhsChooseViewsDialog pDialog)
       {
         dialog = pDialog;
       }


    public void mouseClicked(MouseEvent me)
    {
      if (IhsAWTUtility.isButton1(me))
      {
        // A double click with button 1 in the grid accepts the selection like the OK button.
        if(me.getClickCount() == 2)
        {
          dialog.setSelectedViews();
          dialog.dispose();
        }
      }
    }
  }
}
