/*
 * Runs a find dialog with six text fields that keep a history, node/link/case/status checkboxes, a
 * minutes field, and Previous/Next/New Search buttons. Each field's action events go through
 * IhsDialogFieldActionListener to inputEntry. inputEntry keeps one text-set flag per field and
 * calls setUserButtonsState to enable or disable the registered user buttons. Text given to
 * setTextEntry is also kept in entryText_ and applied again by postProcess, which
 * IhsDialogManager.displayDialog calls after showing the dialog. The navigation methods switch
 * between an editing mode, with inputs enabled, and a navigation mode, with inputs disabled and
 * navigation buttons live.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctLabel;
import com.syrerio.ihs.client.nls.IhsFindResourceProp;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistory;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.gui.IhsNumericKeyListener;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class IhsDialogFindAdvanced extends IhsDialog implements IhsIDialogResponse
{
   private static final String CLASS_NAME = "IhsDialogFindAdvanced";

   private static final String RASconstructor =  CLASS_NAME + ":IhsDialogFindAdvanced";
   private static final String RASinputEntry = CLASS_NAME + ":inputEntry";
   private static final String RASaddToClient = CLASS_NAME + ":addToClient";
   private static final String RASupdateEntry = CLASS_NAME + ":updateEntry";

   /**
    * Instance field initializers run in textual order, so nls_ must stay declared above the
    * checkbox and label fields that read it.
    */
   private IhsFindResourceProp nls_ = IhsFindResourceProp.get();

   private Panel northPanel_ = new Panel();
   private Panel textEntriesPanel_ = new Panel();
   private Panel statusPanel_ = new Panel();
   private Panel navButtonPanel_ = new Panel();

   private IhsTabButton previousButton_ = null;
   private IhsTabButton newSearchButton_ = null;
   private IhsTabButton nextButton_ = null;

   private java.awt.Checkbox nodeCheckbox_ = new Checkbox(nls_.getNLSText("SEARCH_NODES"));
   private java.awt.Checkbox linkCheckbox_ = new Checkbox(nls_.getNLSText("SEARCH_LINKS"));
   private java.awt.Checkbox caseCheckbox_ = new Checkbox(nls_.getNLSText("CASE_SENSITIVE"));
   private java.awt.Checkbox statusCheckbox_ = new Checkbox(nls_.getNLSText("SEARCH_STAT_LABEL"));

   private java.awt.TextField minuteText_ = null;
   private JctLabel minutesLabel_ = new JctLabel(" " + nls_.getNLSText("MINUTES"));
   private JctLabel resourceCountsLabel_ = new JctLabel("");

   /**
    * Index i means the same search field in textEntries, textLabels, entryText_, textSetFlags_,
    * the constructor's histories array and the getTextInput result.
    */
   private IhsEntryWithHistoryPanel[] textEntries = new IhsEntryWithHistoryPanel[TOTAL_TEXT_ENTRIES];
   private JctLabel[] textLabels = new JctLabel[]
   {
      new JctLabel("  " + nls_.getNLSText("NAME_LABEL") + "  "),
      new JctLabel("  " + nls_.getNLSText("TYPE_LABEL") + "  "),
      new JctLabel("  " + nls_.getNLSText("DATA1_LABEL") + "  "),
      new JctLabel("  " + nls_.getNLSText("DATA2_LABEL") + "  "),
      new JctLabel("  " + nls_.getNLSText("DATA3_LABEL") + "  "),
      new JctLabel("  " + nls_.getNLSText("DATA4_LABEL") + "  ")
   };
   /**
    * Holds text waiting to be applied per field; an entry is non-null only between setTextEntry
    * and the next postProcess, which clears it.
    */
   private String[] entryText_ = new String[TOTAL_TEXT_ENTRIES];

   /**
    * Index of the field that postProcess selects and focuses; it changes only when setTextEntry is
    * called with setFocus true.
    */
   int selectNFocusField = 0;

   /**
    * textSetFlags_ records which fields currently hold text; textSet_ is true while at least one
    * flag is set, so button state is recomputed only when that summary flips.
    */
   private boolean[] textSetFlags_ = new boolean[TOTAL_TEXT_ENTRIES];
   private boolean textSet_ = false;
   /**
    * Integer ids of user buttons whose enabled state is driven by setUserButtonsState; filled only
    * through manageUserButton.
    */
   private Vector userSyncButtons_ = new Vector();

   private static final int DEFAULT_HISTORY_SIZE = 5;
   public static final int TOTAL_TEXT_ENTRIES = 6;
   private static final int MINUTES_WIDTH = 4;

   public IhsDialogFindAdvanced(IhsDialogManager manager, IhsItemHistory[] histories)
   {
      super(manager);

      boolean trace = IhsRAS.traceOn(1, 16);
      long timeBegin = 0;
      if (trace) timeBegin = IhsRAS.methodEntry(RASconstructor,manager.toString());

      //North Panel holds all the contents of this dialog
      northPanel_.setLayout(new BorderLayout(0, 10));

      //TextEntries Panel holds all the text input fields, status text, buttons etc, located at
      // top of northPanel_
      GridBagLayout gbL = new GridBagLayout();
      GridBagConstraints gbC = new GridBagConstraints();
      textEntriesPanel_.setLayout(gbL);

      //Status panel holds status checkbox, status entry field and status text
      statusPanel_.setLayout(new FlowLayout(FlowLayout.CENTER));
      statusPanel_.add(statusCheckbox_);
      statusCheckbox_.addItemListener( new ItemListener()
      {
         public void itemStateChanged(java.awt.event.ItemEvent itemEvent)
         {
            checkboxSelected(itemEvent);
         }
      });
      // Starts with the localized default, is limited to 4 columns, and stays disabled until the
      // status checkbox is selected.
      minuteText_ = new TextField(nls_.getText("DEFAULT_MINUTES").trim(), MINUTES_WIDTH);
      minuteText_.addKeyListener(new IhsNumericKeyListener());
      statusPanel_.add(minuteText_);
      statusPanel_.add(minutesLabel_);
      minuteText_.setEnabled(false);

      //text fields for search
      for (int i=0; i<TOTAL_TEXT_ENTRIES;i++)
      {
         //history may be null
         textEntries[i] = new IhsEntryWithHistoryPanel( ((histories[i] == null)? DEFAULT_HISTORY_SIZE : histories[i].getCapacity()) , true );
         // Each listener carries its field index, so inputEntry knows which text-set flag to
         // change.
         textEntries[i].getManager().addActionListener(1, new IhsDialogFieldActionListener(i));
         if(histories[i] != null)
         {
            getDisplayBox(i).loadSelections(histories[i]);
         }
      }

      selectNFocusField = 0;

      /*
       * build navigation buttons for the Find Advanced dialog
       */
      previousButton_ =  new IhsTabButton(nls_.getNLSText("PREVIOUS"));
      navButtonPanel_.add(previousButton_);
      previousButton_.addActionListener(new ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent actionEvent)
         {
            // All three navigation buttons pass their event to the same responder method, which
            // must tell them apart from the event itself.
            getDialogResponder().userButtonPressed(actionEvent);
         }
      });

      nextButton_ = new IhsTabButton(nls_.getNLSText("NEXT"));
      navButtonPanel_.add(nextButton_);
      nextButton_.addActionListener(new ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent actionEvent)
         {
            getDialogResponder().userButtonPressed(actionEvent);
         }
      });

      newSearchButton_ = new IhsTabButton(nls_.getNLSText("NEW_SEARCH"));
      navButtonPanel_.add(newSearchButton_);
      newSearchButton_.addActionListener(new ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent actionEvent)
         {
            getDialogResponder().userButtonPressed(actionEvent);
         }
      });

      // Column 0 holds the labels with zero weight, and column 1 holds the entries with weight 1
      // so they take the extra width. Column 2 holds the buttons in row 0, the counts label in row
      // 1 and the checkboxes in rows 2 to 4.
      gbC.fill = GridBagConstraints.HORIZONTAL;
      gbC.anchor = GridBagConstraints.WEST;
      gbC.gridx = 0;
      gbC.weightx = 0.0;
      gbC.insets = new Insets(5,0,0,0);
      for (int i=0; i<TOTAL_TEXT_ENTRIES;i++)
      {
         gbC.gridy = i;
         gbL.setConstraints(textLabels[i], gbC);
         textEntriesPanel_.add(textLabels[i]);
      }

      gbC.gridx = 1;
      gbC.weightx = 1.0;
      for (int i=0; i<TOTAL_TEXT_ENTRIES;i++)
      {
         gbC.gridy = i;
         gbL.setConstraints(textEntries[i], gbC);
         textEntriesPanel_.add(textEntries[i]);
      }
      gbC.gridx = 2;
      gbC.gridy = 0;
      gbC.weightx = 0.0;
      gbL.setConstraints(navButtonPanel_, gbC);
      textEntriesPanel_.add(navButtonPanel_);

      //resource counts label
      gbC.gridx = 2;
      gbC.gridy = 1;
      gbC.weightx = 0.0;
      gbC.fill = GridBagConstraints.NONE;
      gbC.anchor = GridBagConstraints.CENTER;
      gbL.setConstraints(resourceCountsLabel_, gbC);
      textEntriesPanel_.add(resourceCountsLabel_);

      gbC.insets = new Insets(5,20,0,0);
      gbC.gridx = 2;
      gbC.gridy = 2;
      gbC.weightx = 0.0;
      gbC.anchor = GridBagConstraints.WEST;
      gbC.fill = GridBagConstraints.NONE;
      gbL.setConstraints(nodeCheckbox_, gbC);
      textEntriesPanel_.add(nodeCheckbox_);
      nodeCheckbox_.addItemListener( new ItemListener()
      {
         public void itemStateChanged(java.awt.event.ItemEvent itemEvent)
         {
            checkboxSelected(itemEvent);
         }
      });
      // Programmatic setState on an AWT Checkbox fires no ItemEvent, so this default does not run
      // checkboxSelected.
      nodeCheckbox_.setState(true);

      gbC.gridx = 2;
      gbC.gridy = 3;
      gbC.weightx = 0.0;
      gbC.fill = GridBagConstraints.NONE;
      gbL.setConstraints(linkCheckbox_, gbC);
      textEntriesPanel_.add(linkCheckbox_);
      linkCheckbox_.addItemListener( new ItemListener()
      {
         public void itemStateChanged(java.awt.event.ItemEvent itemEvent)
         {
            checkboxSelected(itemEvent);
         }
      });
      linkCheckbox_.setState(true);

      gbC.gridx = 2;
      gbC.gridy = 4;
      gbC.weightx = 0.0;
      gbC.fill = GridBagConstraints.NONE;
      // The case checkbox gets no item listener because it has no effect on user button state.
      gbL.setConstraints(caseCheckbox_, gbC);
      textEntriesPanel_.add(caseCheckbox_);

      northPanel_.add(textEntriesPanel_, BorderLayout.NORTH);
      northPanel_.add(statusPanel_, BorderLayout.CENTER);

      if (trace) IhsRAS.methodExit(RASconstructor, timeBegin, toString() );
   }


   public void addToClient()  // parent class method
   {
      boolean trace = IhsRAS.traceOn(1, 2);
      long timeBegin = 0;
      if (trace) timeBegin = IhsRAS.methodEntry(RASaddToClient);

      // The dialog content goes into the client area before the superclass version of addToClient
      // runs.
      getClientAreaPanel().add(BorderLayout.CENTER, northPanel_);
      super.addToClient();

      if (trace) IhsRAS.methodExit(RASaddToClient, timeBegin);
   }


   public void beginNavigationList()
   {
      // Called when the first result is reached, so Previous is disabled while Next keeps its
      // current state.
      previousButton_.setEnabled(false);
   }


   private void checkboxSelected(ItemEvent itemEvent)  // local method
   {
      // For an AWT Checkbox the ItemEvent item is its label string, so the source is found by
      // comparing labels. If two labels had the same text, the first branch would win.
      if ( itemEvent.getItem().equals( nodeCheckbox_.getLabel() ) ||
           itemEvent.getItem().equals( linkCheckbox_.getLabel() ) )
      {
         setUserButtonsState();
         return;
      }
      if ( itemEvent.getItem().equals( statusCheckbox_.getLabel() ) )
      {
         if ( itemEvent.getStateChange() == ItemEvent.SELECTED)
         {
            minuteText_.setEnabled(true);
         }
         else if ( itemEvent.getStateChange() == ItemEvent.DESELECTED)
         {
            minuteText_.setEnabled(false);
            // Clears any selection left in the minutes field once it is disabled.
            minuteText_.select(0, 0);
         }
         setUserButtonsState();
         return;
      }
   }


   public void continueNavigation()
   {
      previousButton_.setEnabled(true);
      nextButton_.setEnabled(true);
   }


   /**
    * Disables only the inputs; the navigation buttons are handled by the navigation methods.
    */
   private void disableDialog()  // local method
   {
      //disable fields
      for (int i=0; i<TOTAL_TEXT_ENTRIES;i++)
         getDisplayBox(i).setEnabled(false);

      nodeCheckbox_.setEnabled(false);
      linkCheckbox_.setEnabled(false);
      caseCheckbox_.setEnabled(false);
      statusCheckbox_.setEnabled(false);
      minuteText_.setEnabled(false);
   }


   public void disableNavigation()
   {
      previousButton_.setEnabled(false);
      newSearchButton_.setEnabled(false);
      nextButton_.setEnabled(false);
   }


   private void enableDialog()  // local method
   {
      for (int i=0; i<TOTAL_TEXT_ENTRIES;i++)
         getDisplayBox(i).setEnabled(true);

      nodeCheckbox_.setEnabled(true);
      linkCheckbox_.setEnabled(true);
      caseCheckbox_.setEnabled(true);
      statusCheckbox_.setEnabled(true);
      // Keeps the rule that the minutes field is editable only while status search is checked.
      if (statusCheckbox_.getState() == true)
      {
         minuteText_.setEnabled(true);
      }
   }


   public void endNavigationList()
   {
      nextButton_.setEnabled(false);
   }


   private IhsEntryWithHistory getDisplayBox(int index)  // local method
   {
      return textEntries[index].getHistory();
   }


   /**
    * Returns -2 when status search is off and -1 when the text does not parse; otherwise it
    * returns the parsed number. For example, " 15 " is trimmed and gives 15, and an empty field
    * gives -1.
    */
   public int getStatusChangeMinutes()
   {
      int minutes;

      if (statusCheckbox_.getState() == false)
         minutes = -2; //status search not selected
      else
      {
         try
         {
            minutes =  Integer.parseInt(minuteText_.getText().trim());
         }
         catch (NumberFormatException e)
         {
            //don't care about exception message.
            minutes = -1; //set to invalid input event has occured
         }
      }
      return(minutes);
   }


   /**
    * Returns one value per field, in the same order as the labels: name, type, then data 1 to 4.
    */
   public String[] getTextInput()
   {
      String[] returnCollectedData = new String[TOTAL_TEXT_ENTRIES]; //retrieve data from history box
      for(int i = 0; i<TOTAL_TEXT_ENTRIES; i++)
      {
         returnCollectedData[i] = getDisplayBox(i).getCurrentText(true);
      }
      return(returnCollectedData);
   }


   public void inputEntry(ActionEvent actionEvent, int index)
   {
      boolean trace = IhsRAS.traceOn(1, 2);
      long timeBegin = 0;
      if (trace) timeBegin = IhsRAS.methodEntry(RASinputEntry);

      String command = actionEvent.getActionCommand();

      // The field reports these command strings as it gains or loses text; any other command
      // changes nothing.
      if (command.equals("IhsActiveTextField.Text.Set"))
      {
         textSetFlags_[index] = true;
         // Buttons are recomputed only when the first field gains text, not on every keystroke.
         if (textSet_ == false)
         {
            textSet_ = true;
            setUserButtonsState();
         }
      }
      else if(command.equals("IhsActiveTextField.Text.Empty"))
      {
         // notSet ends up true when any field still has text. For example, with fields 0 and 2
         // filled, emptying field 2 leaves textSet_ true, and emptying field 0 afterwards clears
         // it and updates the buttons.
         boolean notSet = false;
         textSetFlags_[index] = false;
         for (int i = 0; i < TOTAL_TEXT_ENTRIES; i++)
         {
            if (textSetFlags_[i]) {
               notSet = true;
               break;
            }
         }
         if (textSet_ && !notSet)
         {
            textSet_ = false;
            setUserButtonsState();
         }
      }

      if (trace) IhsRAS.methodExit(RASinputEntry, timeBegin);
   }


   public boolean isCaseSensitive()
   {
      return(caseCheckbox_.getState());
   }


   public boolean isSearchLinks()
   {
      return(linkCheckbox_.getState());
   }


   public boolean isSearchNodes()
   {
      return(nodeCheckbox_.getState());
   }


   public void manageUserButton(int id)
   {
      if (isUserButton(id))
      {
         // Ids are not checked for duplicates; registering the same id twice only makes
         // setUserButtonsState set it twice. The new button is brought in line with the current
         // inputs right away.
         userSyncButtons_.addElement(new Integer(id));
         setUserButtonsState();
      }
      return;
   }


   /**
    * Fields with pending text get that text set again, and the text is selected in the focus
    * field. Fields without pending text select history item 0, and only the focus field is asked
    * to select it as focused.
    */
   public void postProcess()
   {
      for(int i=0; i<TOTAL_TEXT_ENTRIES; i++)
      {
         if(entryText_[i] != null)
         {
            getDisplayBox(i).setTextEntry( entryText_[i] );
            if (selectNFocusField == i)
            {
               getDisplayBox(i).getTextEditor().selectAll();
            }
            entryText_[i] = null;  // clear text variable
         }
         else
         {
            if(selectNFocusField == i)
            {
               getDisplayBox(i).selectItem(0, true);
            }
            else
            {
                getDisplayBox(i).selectItem(0, false);
            }
         }
      }
      // Focus is requested after the loop so that the last thing done is focusing the chosen
      // field.
      getDisplayBox(selectNFocusField).getTextEditor().requestFocus();
   }


   public void selectCurrentText(int index)
   {
      getDisplayBox(index).getTextEditor().selectAll();
      getDisplayBox(index).getTextEditor().requestFocus();
   }


   public void selectMinutes()
   {
      minuteText_.selectAll();
      minuteText_.requestFocus();
   }


   public void setCaseCheckbox(boolean state)
   {
      caseCheckbox_.setState(state);
   }


   /**
    * Passing "" leaves a non-null pending entry, so the next postProcess applies empty text
    * instead of selecting history item 0. setFocus is false, so the focus field keeps its value.
    */
   public void setInitialState()
   {
      for(int i=0; i<TOTAL_TEXT_ENTRIES; i++)
      {
         setTextEntry("", i,false);
      }
      nodeCheckbox_.setState(true);
      linkCheckbox_.setState(true);
      caseCheckbox_.setState(false);
      statusCheckbox_.setState(false);

      // setState above fires no item event, so the minutes field has to be disabled here directly.
      minuteText_.setEnabled(false);
      minuteText_.setText(nls_.getText("DEFAULT_MINUTES").trim());
      setUserButtonsState();
   }


   public void setLinkCheckbox(boolean state)
   {
      linkCheckbox_.setState(state);
   }


   /**
    * Only replaces the text; whether the field is enabled is left unchanged.
    */
   public void setMinutes(int minutes)
   {
      minuteText_.setText( Integer.toString(minutes) );
   }


   public void setNodeCheckbox(boolean state)
   {
      nodeCheckbox_.setState(state);
   }


   /**
    * Invalidating and validating makes the grid bag recompute column 2's width for the new label
    * text.
    */
   public void setResourceCountsLabel(String label)
   {
      resourceCountsLabel_.setText(label);
      //re-layout the panel for the new label text
      textEntriesPanel_.invalidate();
      textEntriesPanel_.validate();
   }


   public void setStatusCheckbox(boolean state)
   {
      // setState fires no item event, so the minutes field's enabled state is synchronized here
      // instead of in checkboxSelected.
      statusCheckbox_.setState(state);
      minuteText_.setEnabled(state);
   }


   /**
    * The text is shown at once and also kept so that postProcess can apply it again after the
    * dialog becomes visible.
    */
   public void setTextEntry(String textEntry, int index, boolean setFocus)
   {
      entryText_[index] = textEntry;  // save off so set later in postProcess()
      if (setFocus)
         selectNFocusField = index;
      getDisplayBox(index).setTextEntry(textEntry);
   }


   private void setUserButtonsState()
   {
      if (userSyncButtons_.size() > 0) {
         // Buttons are enabled when nodes or links are being searched and either some field has
         // text or status search is on. For example, with both checkboxes off they are disabled
         // even with text; with only nodes on, no text and status on, they are enabled.
         if ((isSearchNodes() ||  isSearchLinks()) && (textSet_ || statusCheckbox_.getState())) {
            for (int i = 0; i < userSyncButtons_.size(); i++) {
               enableUserButton(((Integer)userSyncButtons_.elementAt(i)).intValue());
            }
         } else {
            for (int i = 0; i < userSyncButtons_.size(); i++) {
               disableUserButton(((Integer)userSyncButtons_.elementAt(i)).intValue());
            }
         }
      }
   }


   /**
    * Clears the text selections, locks the inputs while the user steps through results, and moves
    * focus to Next.
    */
   public void startNavigation()
   {
      previousButton_.setEnabled(false);
      newSearchButton_.setEnabled(true);
      nextButton_.setEnabled(true);

      for (int i=0; i<TOTAL_TEXT_ENTRIES;i++)
         getDisplayBox(i).getTextEditor().select(0,0);

      disableDialog();
      nextButton_.requestFocus();
   }


   /**
    * Disables all three navigation buttons, unlocks the inputs, and returns focus to the name
    * field with its text selected.
    */
   public void stopNavigation()
   {
      disableNavigation();
      enableDialog();
      getDisplayBox(0).getTextEditor().selectAll();
      getDisplayBox(0).getTextEditor().requestFocus();
   }


   public String toString()
   {
      StringBuffer buf = new StringBuffer(200);
      buf.append(CLASS_NAME + "[")
         .append("North Panel=" + IhsRAS.toString(northPanel_))
         .append(" Text Entries Panel=" + IhsRAS.toString(textEntriesPanel_))
         .append(" Status Panel=" + IhsRAS.toString(statusPanel_))
         .append(" Navigation Button Panel=" + IhsRAS.toString(navButtonPanel_))
         .append(" Enable Find=" + (textSet_ ? "true" : "false"))
         .append(" User Sync Buttons=" + IhsRAS.toString(userSyncButtons_))
         .append("]");
      return( buf.toString() + " <=child of=> " + super.toString());
   }


   /**
    * Adds the text to the history list of the field at index; the text shown in the field is not
    * changed here.
    */
   public void updateEntry(String entryText, int index)
   {
      boolean trace = IhsRAS.traceOn(1, 2);
      long timeBegin = 0;
      if (trace) timeBegin = IhsRAS.methodEntry(RASupdateEntry,entryText);

      IhsEntryWithHistory displayBox = getDisplayBox(index);
      displayBox.addToHistory(entryText);

      if (trace) IhsRAS.methodExit(RASupdateEntry, timeBegin);
   }


   /**
    * Binds one field index to an action listener so that inputEntry knows which field raised the
    * event.
    */
   class IhsDialogFieldActionListener implements ActionListener
   {
      private int fieldIndex_;

      public IhsDialogFieldActionListener(int index)
      {
         fieldIndex_ = index;
      }

      public void actionPerformed(ActionEvent e)
      {
         inputEntry(e, fieldIndex_);
      }
   }
}
