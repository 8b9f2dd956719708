package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsFindAdvancedDialogHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsFindResourceProp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsViewCloseUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * This class provides a dialog manager for the Advanced Find dialog.
 */
public class IhsFindAdvancedDlgMgr extends IhsDialogManager implements IhsIDialogResponse, Observer
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" + "5697-GEM\n" + "(c)Example Corp 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME = "IhsFindAdvancedDlgMgr";
   private static final String RASconstructor         = CLASS_NAME + ":IhsFindAdvancedDlgMgr";
   private static final String RASgetDialogManager    = CLASS_NAME + ":getDialogManager";
   private static final String RASgetDialog           = CLASS_NAME + ":getDialog";
   private static final String RASupdate              = CLASS_NAME + ":update";
   private static final String RASuserButtonPressed   = CLASS_NAME + ":userButtonPressed";

   // Message resource properties accessor
   private IhsFindResourceProp nls_ = IhsFindResourceProp.get();

   // Handle to the dialog.
   private IhsDialogFindAdvanced dialog_ = null;

   // Object containing the user input history.
   private IhsItemHistory itemHistory_[] = new IhsItemHistory[6];

   /**
    * These search options persist between dialog instances and are written back on each Find or
    * Find All.
    */
   private boolean linkSearch_ = true;
   private boolean nodeSearch_ = true;
   private boolean caseSearch_ = false;
   private boolean statusSearch_ = false;
   /**
    * -1 means never set. After a status search this holds the last minutes entered.
    */
   private int statusMinutes_ = -1;

   private String viewName_ = null;
   private IhsIAdvancedFindDialogResponse owner_ = null;

   // The regular expression flag.
   private boolean useRegEx_ = false;

   // Maintain a one dialog mgr per view count.
   private static Hashtable idToDialogManager_ = new Hashtable();

   int findButton_;
   int findAllButton_;
   int defaultButton_;

   /**
    * Passed to setMinPanelDimensions with height first.
    */
   private static final int MIN_HEIGHT = 360;
   private static final int MIN_WIDTH = 500;


   /**
    * Private constructor - use getDialogManager() instead
    */
   private IhsFindAdvancedDlgMgr(IhsAView    view,
                                 IhsIAdvancedFindDialogResponse    owner,
                                 String      viewTitle,
                                 boolean     regEx)
   {
      super();

      boolean tracing = IhsRAS.traceOn(1, 16);
      long rasToken = 0;

      if (tracing)
      {
         rasToken = IhsRAS.methodEntry(RASconstructor, owner.toString(), viewTitle);
      }

      // we will observe client to see when we are being shutdown
      IhsClient.getEUClient().addObserver(this);
      // Observing the view lets update close the dialog or retarget the search when the view
      // closes.
      view.addObserver(this);

      // make one item history for each dialog entry field.
      for (int i = 0; i < 6; i++)
      {
         itemHistory_[i] = new IhsItemHistory(true);
      }

      // The fields start with useRegEx_ false, so a manager created with regEx true replaces the
      // histories just made above.
      setNewData(view, owner, viewTitle, regEx);

      if (tracing)
      {
         IhsRAS.methodExit(RASconstructor, rasToken, toString());
      }
   }

   /**
    * method to respond to the cancel button being pressed
    */
   public void cancelPressed(ActionEvent act)
   {
      closeDialog();
   }

   /**
    * Get the Find Advanced dialog, creating it if requested and it
    * does not exist yet.
    *
    * @return An IhsDialog for the Find Advanced dialog.
    */
   public synchronized IhsDialog getDialog(boolean display)
   {
      boolean tracing = IhsRAS.traceOn(1, 2);
      long rasToken = 0;

      if (tracing)
      {
         rasToken = IhsRAS.methodEntry(RASgetDialog);
      }

      // recreate the dialog and set the minimum panel size after it is created if it is null
      if (display && dialog_ == null)
      {
         dialog_ = new IhsDialogFindAdvanced(this, itemHistory_);

         // set minimum panel size - will allow components to expand and shift as necessary
         dialog_.setMinPanelDimensions(MIN_HEIGHT, MIN_WIDTH);

         dialog_.setTitle(nls_.getNLSText("DIALOG_TITLE_ADV", viewName_));

         dialog_.setLabel(nls_.getNLSText("LABEL_CAPTION_ADV"));

         dialog_.moveLabelNorth();

         // This must come after dialog_ is assigned, because seedEntries writes into the dialog.
         // It seeds only when the first field has no history.
         seedEntries(false);

         dialog_.setNodeCheckbox(nodeSearch_);
         dialog_.setLinkCheckbox(linkSearch_);
         dialog_.setCaseCheckbox(caseSearch_);
         dialog_.setStatusCheckbox(statusSearch_);

         // -1 means no status-change minutes have ever been recorded, so the dialog keeps its own
         // default.
         if (statusMinutes_ != -1)
         {
            dialog_.setMinutes(statusMinutes_);
         }
         dialog_.setHelp("com.syrerio.ihs.client.help.IhsFindAdvancedDialogHelp", IhsFindAdvancedDialogHelp.FindAdvancedHelp);

         // The button indexes are kept so newSearch and the Find handler can enable and disable
         // these buttons later.
         findButton_ = dialog_.addUserButton(nls_.getText("FIND"));
         dialog_.manageUserButton(findButton_);

         findAllButton_ = dialog_.addUserButton(nls_.getText("FIND_ALL"));
         dialog_.manageUserButton(findAllButton_);

         defaultButton_ = dialog_.addUserButton(nls_.getText("DEFAULT"));

         dialog_.disableNavigation();

         dialog_.setDialogResponder(this);

         dialog_.addToClient();

         dialog_.setResizable(true);

         dialog_.pack();
      }
    IhsDialog dialog = dialog_;

      if (tracing)
      {
         IhsRAS.methodExit(RASgetDialog, rasToken, dialog.toString());
      }

      return dialog;
   }

   /**
    * Get an instance of a dialog manager for Advanced Find. Look up a dialog manager for the
    * specified view (identified by its view model). If no dialog manager is found, create a new one.
    * If a dialog manager was found, set its data with the data passed in.  This
    * method needs to be synchronized to make sure that other threads don't construct
    * multiple IhsFindAdvancedDlgMgr instances for the same view.
    *
    * @return The dialog manager for the specified view.
    */
   public static synchronized IhsDialogManager getDialogManager(IhsAView                       view,
                                                      IhsIAdvancedFindDialogResponse    owner,
                                                      String                   viewTitle,
                                                      boolean                  regEx)
   {
      boolean tracing = IhsRAS.traceOn(1, 2);
      long rasToken = 0;
      IhsFindAdvancedDlgMgr dMgr;

      if (tracing)
      {
         rasToken = IhsRAS.methodEntry(RASgetDialogManager, view.toString(), owner.toString(), viewTitle);
      }


      // Managers are keyed by the view's model, not the view itself, so every view sharing a model
      // reuses one manager and its history. A reused manager takes the new owner, title and regex
      // flag from setNewData.
      if (idToDialogManager_.containsKey(view.getViewModel()))
      {
         dMgr = (IhsFindAdvancedDlgMgr)idToDialogManager_.get(view.getViewModel());
         dMgr.setNewData(view, owner, viewTitle, regEx);
      }
      else
      {
         dMgr = new IhsFindAdvancedDlgMgr(view, owner, viewTitle,
						   regEx);
         idToDialogManager_.put(view.getViewModel(), dMgr);
      }

      if (tracing)
      {
         IhsRAS.methodExit(RASgetDialogManager, rasToken);
      }

      return dMgr;
   }

   /**
    * reset the dialog to beginning state.
    */
   private void newSearch()
   {
      // Restores the state before any search: all three buttons enabled, navigation stopped, the
      // caption reset and the counts cleared.
      dialog_.enableUserButton(findButton_);
      dialog_.enableUserButton(findAllButton_);
      dialog_.enableUserButton(defaultButton_);

      dialog_.stopNavigation();
      dialog_.setLabel(nls_.getNLSText("LABEL_CAPTION_ADV"));
      dialog_.setResourceCountsLabel("");
   }

   /**
    * Set the dialog instance to null so that method getDialog() will
    * construct a new dialog.
    */
    public void resetDialog()
    {
       // The next getDialog(true) builds a new dialog, seeded from the remembered checkbox,
       // minutes and history state.
       dialog_ = null;
    }

    /**
    * Replace the item histories with new, empty ones.
    */
   private void resetHistory()
   {
      // make one item history for each dialog entry field.
      for (int i = 0; i < 6; i++)
      {
         itemHistory_[i] = new IhsItemHistory((IhsFindResourceProp.get()).getText("MAX_HISTORY"));
      }

   }

   /**
    * Set the default text string into the first entry field
    * @param   forceSet  True if we should set the text regardless of
    *                    whether or not an entry exists in the item history.
    */
   private void seedEntries(boolean forceSet)
   {

         // put the default text into the first entry field.
         if ((itemHistory_[0].getItemCount() == 0) || forceSet)
         {
            // The default pattern must use the active syntax: ".*" for regular expressions, "*"
            // otherwise.
            if (useRegEx_)
            {
               dialog_.setTextEntry(".*", 0, true);
            }
            else
            {
               dialog_.setTextEntry("*", 0, true);
            }
         }

   }
   /**
    * Set the advanced find data.
    */
   private void setNewData(IhsAView   view,
                           IhsIAdvancedFindDialogResponse  owner,
                           String viewTitle,
                           boolean regEx)
    {
       owner_ = owner;

       viewName_ = viewTitle;

       view.addObserver(this);


       // If there is no history yet or regEx is different from current regEx,
       // then reset the history, since regEx expressions will
       // not be compatible with non-regEx expressions.
       if ((regEx != useRegEx_) || (itemHistory_[0] == null))
       {
          resetHistory();
       }

       useRegEx_ = regEx;
    }

   public String toString()
   {
      StringBuffer returnBuffer = new StringBuffer(200);

      returnBuffer.append(CLASS_NAME).append(
            " Dialog=").append((dialog_ == null) ? IhsRAS.toString(dialog_) : dialog_.getClass().getName()).append(" Item History=").append(IhsRAS.toString(itemHistory_)).append(" View Name=").append(IhsRAS.toString(viewName_)).append(
            " Owner=").append(IhsRAS.toString(owner_)).append(" Regular Expression Flag=").append(useRegEx_ ? "true" : "false").append("]");

      return new String(returnBuffer);
   }

   /**
    * Handle being notified of Map being changed - We're either being shutdown, or the map owning the
    *   dialog went away.
    */
   public synchronized void update(Observable observed, Object arg)
   {
      boolean tracing = IhsRAS.traceOn(1, 2);
      long rasToken = 0;

      if (tracing)
      {
         rasToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(arg));
      }

      // On client shutdown, history is cleared before the dialog is closed.
      if (arg instanceof IhsShutdownUpdate)
      {
         // clear the history
         for (int i = 0; i < 6; i++)
         {
            itemHistory_[i].clearHistory();
         }

         // get rid of the dialog now.
         closeDialog();
      }
      else if (arg instanceof IhsViewCloseUpdate)
      {
         // The map we were running against has been closed.
         if (((IhsViewCloseUpdate)arg).getNewView() == null)
         {
            // close the dialog
            closeDialog();
         }
         else
         {
           ((IhsViewCloseUpdate)arg).getNewView().addObserver(this);

           // set up to search in the new view.
           if (owner_ != null)
           {
              owner_.setView(((IhsViewCloseUpdate)arg).getNewView());
           }

         }

      }

      if (tracing)
      {
         IhsRAS.methodExit(RASupdate, rasToken);
      }
   }

   public void userButtonPressed(ActionEvent userEvent)
   {
      // command string
      String command = userEvent.getActionCommand();
      IhsMessageBoxData mbData = new IhsMessageBoxData();
      int rc = -1;

      boolean tracing = IhsRAS.traceOn(1, 2);
      long rasToken = 0;

      if (tracing)
      {
         rasToken = IhsRAS.methodEntry(RASuserButtonPressed, command);
      }

      // individual processing for each command
      if (command.equals(nls_.getNLSText("FIND")) || command.equals(nls_.getNLSText("FIND_ALL")))
      {
         // find ALL has different processing than FIND
         boolean findAllResources = false;

         // get the text input
         String textInput[] = dialog_.getTextInput();

         if (command.equals(nls_.getNLSText("FIND_ALL")))
         {
            findAllResources = true;
         }

         // get what to search for
         nodeSearch_ = dialog_.isSearchNodes();
         linkSearch_ = dialog_.isSearchLinks();
         caseSearch_ = dialog_.isCaseSensitive();

         // -2 means the status change search is not used
         if (dialog_.getStatusChangeMinutes() != -2)
         {
            statusSearch_ = true;
            statusMinutes_ = dialog_.getStatusChangeMinutes();
         }
         else
         {
            statusSearch_ = false;
         }


         // run the find
         Vector returnValues = owner_.operationFind(textInput, dialog_.isSearchNodes(), dialog_.isSearchLinks(),
                                                   dialog_.isCaseSensitive(),
                                                   dialog_.getStatusChangeMinutes(), findAllResources);

         // Element 0 of the result is the return code. For a successful search, elements 1 and 2
         // are the two counts shown in the RESOURCE_COUNT label.
         rc = ((Integer) returnValues.elementAt(0)).intValue();

         switch (rc)
         {
            case 0 :
               // the user cancelled while looking for resources
                break;
            case 6 :
               // no matching resource: convert the find dialog to the original state
               newSearch();
               mbData.setId("MatchResNotFound").setText(IhsMB.get().getText("MatchResNotFound")).setModal(true).setHelpGroup(
                  "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.NoMatchingResource).setButtons(3);

               dialog_.displayMessageBox(mbData);

               break;
            case 7 :
                 // bad status change minutes
                 dialog_.selectMinutes();

                 mbData.setId("BadAdvFindMinutes").setText(IhsMB.get().getText("BadAdvFindMinutes")).setModal(true).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.BadAdvFindMinutes).setButtons(3);

                 dialog_.displayMessageBox(mbData);
                break;
            // Codes 100 to 105 cover the six entry fields, the same count as itemHistory_. For
            // example, rc 103 selects the text in field 3.
            case 100 :
            case 100 + 1 :
            case 100 + 2 :
            case 100 + 3 :
            case 100 + 4 :
            case 100 + 5 :
                 // bad match pattern; rc - 100 is the index of the failing entry field
                 dialog_.selectCurrentText(rc - 100);

                 mbData.setId("BadMatchPattern").setText(IhsMB.get().getText("BadMatchPattern")).setModal(true).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.BadMatchPattern).setButtons(3);

                 dialog_.displayMessageBox(mbData);
                 break;
            // Any other code is a successful search. Find and Default are disabled while Find All
            // stays enabled, and the dialog switches to navigating the matches.
            default :
               dialog_.disableUserButton(findButton_);
               dialog_.disableUserButton(defaultButton_);

               dialog_.startNavigation();
               dialog_.setLabel(nls_.getNLSText("LABEL_DUP_CAPTION"));

               dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                     String.valueOf(((Integer) returnValues.elementAt(1)).intValue()), String.valueOf(((Integer) returnValues.elementAt(2)).intValue())));
                break;
         }


         // update the text input, error text fields need not be processed.
         if ((rc < 100) && (rc != 7))
         {
            for (int i = 0; i < textInput.length; i++)
            {
               itemHistory_[i].addItemToHistory(textInput[i]);
               dialog_.updateEntry(textInput[i], i);
            }
         }
      }

      else if (command.equals(nls_.getText("DEFAULT")))
      {
         dialog_.setInitialState();

         seedEntries(true);

      }
      else if (command.equals(nls_.getNLSText("NEXT")))
      {
         // call next
         Vector returnValues = owner_.operationNext();

         rc = ((Integer) returnValues.elementAt(0)).intValue();

         switch (rc)
         {
            // Code 2 means a move within the list. Codes other than those handled here leave the
            // dialog unchanged.
            case 2 :
               dialog_.continueNavigation();
               dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                     String.valueOf(((Integer) returnValues.elementAt(1)).intValue()), String.valueOf(((Integer) returnValues.elementAt(2)).intValue())));
                break;
            // Code 4 is only expected from Next. Previous marks the opposite end with code 3.
            case 4 :
               // reached the end of the list
               dialog_.continueNavigation();
               dialog_.endNavigationList();
               dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                     String.valueOf(((Integer) returnValues.elementAt(1)).intValue()), String.valueOf(((Integer) returnValues.elementAt(2)).intValue())));
                break;
            default :
                 break;
         }
      }
      else if (command.equals(nls_.getNLSText("PREVIOUS")))
      {
         // call previous
         Vector returnValues = owner_.operationPrevious();

         rc = ((Integer) returnValues.elementAt(0)).intValue();

         switch (rc)
         {
            case 2 :
               dialog_.continueNavigation();
               dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                     String.valueOf(((Integer) returnValues.elementAt(1)).intValue()), String.valueOf(((Integer) returnValues.elementAt(2)).intValue())));
               break;
            case 3 :
               // reached the start of the list
               dialog_.continueNavigation();
               dialog_.beginNavigationList();
               dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                     String.valueOf(((Integer) returnValues.elementAt(1)).intValue()), String.valueOf(((Integer) returnValues.elementAt(2)).intValue())));
                break;
            default :
               break;
         }
      }
      else if (command.equals(nls_.getNLSText("NEW_SEARCH")))
      {
         newSearch();
      }

      // rc == 0 means the user cancelled the search.
      if (rc == 0)
      {
         closeDialog();
      }

      if (tracing)
      {
         IhsRAS.methodExit(RASuserButtonPressed, rasToken, toString());
      }
   }

}
