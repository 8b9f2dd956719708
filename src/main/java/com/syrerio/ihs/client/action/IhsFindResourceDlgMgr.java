package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsFindResourceDialogHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsFindResourceProp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsTextBundle;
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
 * One manager exists per view model, held in a static table. It observes the client for shutdown
 * and each view it is handed for close updates. It drives the Find, Find All, Default, Next,
 * Previous and New Search buttons of a navigate-text dialog.
 */
public class IhsFindResourceDlgMgr extends IhsDialogManager implements
   IhsIDialogInputEntryResponse, Observer
{
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsFindResourceDlgMgr";

   private static final String RASconstructor =
                                    CLASS_NAME + ":IhsFindResourceDlgMgr";

   private static final String RASgetDialogManager =
                                     CLASS_NAME + ":getDialogManager";

   private static final String RASgetDialog =
                                     CLASS_NAME + ":getDialog";

   private static final String RASupdate = 
                                     CLASS_NAME + ":update";

   private static final String RASuserButtonPressed = 
                                     CLASS_NAME + ":userButtonPressed";

   private IhsFindResourceProp nls_               = IhsFindResourceProp.get();

   private IhsDialogNavigateText dialog_          = null;

   /**
    * The search history outlives the dialog itself. It is replaced only when the
    * regular-expression flag changes, and cleared only on shutdown.
    */
   private IhsItemHistory itemHistory_            = 
                             new IhsItemHistory(nls_.getText("MAX_HISTORY"));

   private String viewName_                       = null;
   private IhsIFindSimpleDialogResponse owner_    = null;
   private boolean useRegEx_                      = false;

   // Hashtable for storing viewModel to dialogManager mappings
   private static Hashtable idToDialogManager_    = new Hashtable();

   // Dialog buttons
   int findButton_;
   /**
    * These button indexes, like findButton_, are set only when getDialog(true) builds the dialog.
    * Before that they hold zero.
    */
   int findAllButton_;
   int defaultButton_;

   /**
    * IhsFindResourceDlgMgr constructor for the first use of the FIND Resource dialog
    * per view.
    *
    * @param view      the view that the Find dialog works with
    * @param owner     the response owner that handles the dialog actions
    * @param viewName  the viewName that the dialog should display in its title.
    * @param useRegEx  whether the search pattern is a regular expression
    */
   private IhsFindResourceDlgMgr(IhsAView view,
                                 IhsIFindSimpleDialogResponse owner,
                                 String viewName,
                                 boolean useRegEx)
   {
      boolean traceIt = IhsRAS.traceOn(1, 16);

      long start = 0L;

      if (traceIt)
         start = IhsRAS.methodEntry(RASconstructor,
                                    owner.toString(), viewName);

      // Registering with the client lets update() receive IhsShutdownUpdate, which clears the
      // history and closes the dialog.
      IhsClient.getEUClient().addObserver(this);

      // useRegEx_ starts false, so a true flag here replaces the freshly created history with
      // another empty one.
      setNewData(view, owner, viewName, useRegEx);  

      if (traceIt)
         IhsRAS.methodExit(RASconstructor, start, toString());
   }

   /**
    * This method is called when the cancel button on the dialog is pressed.
    *
    * @param ev The action event caused by the cancel button
    */
   public void cancelPressed(ActionEvent ev)
   {
      this.closeDialog();
   }

   /**
    * This method returns a dialog.
    *
    * @param initialize if true a new dialog is created when none exists yet;
    *                   otherwise the existing dialog (possibly null) is returned.
    *
    * @return An IhsDialog object that this dialog manager is managing
    */
   public synchronized IhsDialog getDialog(boolean initialize)
   {
      boolean traceIt = IhsRAS.traceOn(1, 2);

      long start = 0L;

      if (traceIt)
         start = IhsRAS.methodEntry(RASgetDialog);

      // The dialog is built lazily and only once. After resetDialog() sets dialog_ to null, the
      // next call with initialize true builds a new dialog that reuses the same history.
      if (initialize && dialog_ == null)
      {
         dialog_ = new IhsDialogNavigateText(this,
                                             itemHistory_);

         // set the minimum size of the panel
   
         dialog_.setMinPanelDimensions (MIN_HEIGHT,
                                        MIN_WIDTH);


         // The title is set only when the dialog is built. A later setNewData with a different
         // view name does not retitle an existing dialog.
         dialog_.setTitle(nls_.getNLSText("DIALOG_TITLE",viewName_));
         dialog_.setLabel(nls_.getNLSText("LABEL_CAPTION"));

         // If no history then set * as default search string
         if (itemHistory_.getItemCount() == 0)
         {
            // if user specifies that findResource use regular expressions then
            // make default search and regular expression.
            if (useRegEx_)
               dialog_.setTextEntry(".*");
            else  // make default search and non regular expression search
               dialog_.setTextEntry("*");
         }

         dialog_.setHelp(
            "com.syrerio.ihs.client.help.IhsFindResourceDialogHelp",
             IhsFindResourceDialogHelp.FindResourceHelp);

         // Buttons are added in the order Find, Find All, Default. The returned indexes are what
         // the enable and disable calls below use.
         this.findButton_ = dialog_.addUserButton(nls_.getText("FIND"));
         dialog_.syncUserButton(findButton_);
         this.findAllButton_ = dialog_.addUserButton(nls_.getText("FIND_ALL"));
         dialog_.syncUserButton(findAllButton_);
         this.defaultButton_ = dialog_.addUserButton(nls_.getText("DEFAULT"));
         // Navigation starts disabled. It is enabled only when a find returns a code other than 0,
         // 6 or 100.
         dialog_.disableNavigation();
   
         // With this object as responder, presses come back to userButtonPressed and
         // cancelPressed.
         dialog_.setDialogResponder(this);
   
         dialog_.addToClient();
         dialog_.setResizable(true);
         dialog_.pack();
      }
   
      if (traceIt)
         IhsRAS.methodExit(RASgetDialog, start, IhsRAS.toString(dialog_));

      return dialog_;
   }

   /**
    * This method creates a new Dialog Manager for the specified viewModel
    * or returns an existing dialog manager for the specified viewModel.
    *
    * @param view        the view whose viewModel the dialog works with.
    * @param owner       the response owner that handles the dialog actions.
    * @param viewName    the view name that the dialog should display in its title.
    * @param useRegEx    flag that tells the dialog manager if the user of
    *                    the findResource dialog wants to use regular
    *                    expressions in search pattern.
    *
    * @return The IhsDialogManager for the specified viewModel.
    */
   public synchronized static IhsDialogManager getDialogManager(IhsAView view,
                                                                IhsIFindSimpleDialogResponse owner,
                                                                String viewName,
                                                                boolean useRegEx)
   {
      boolean traceIt = IhsRAS.traceOn(1, 2);

      long start = 0L;
      
      if (traceIt)
         start = IhsRAS.methodEntry(RASgetDialogManager, view.toString(),
                                                         owner.toString(),
                                                         viewName);

      IhsFindResourceDlgMgr findDlgMgr = null;

      // The table is keyed by the view's model, not the view. Views sharing a model therefore
      // share one manager, dialog and history. A repeat call only replaces the owner, view name
      // and regex flag.
      if (idToDialogManager_.containsKey(view.getViewModel()))
      {
         findDlgMgr = (IhsFindResourceDlgMgr)idToDialogManager_.get(view.getViewModel());
         findDlgMgr.setNewData(view,
                               owner,
                               viewName,
                               useRegEx);
      }
      else
      {
         findDlgMgr = new IhsFindResourceDlgMgr(view,
                                              owner,
                                              viewName,
                                              useRegEx);

         // Entries stay in the table; this class never removes one. A manager and its history
         // therefore last as long as the class.
         idToDialogManager_.put(view.getViewModel(), findDlgMgr);
      }

      if (traceIt)
         IhsRAS.methodExit(RASgetDialogManager, start);

      return findDlgMgr;
   }

   /**
    * This class implements IhsIDialogInputEntryResponse which is a response
    * from the dialog when an input is entered on the dialog. Since we set up
    * action buttons on the dialog instead of using dialog input entry this
    * response to the dialog is not needed. If this function is called it will
    * do nothing.
    */
   public void inputEntry(ActionEvent ev)
   {
   }
   

   /**
    * Enable needed buttons on find/findAll dialog and set dialog label back
    * to the original caption. This gives the user a new edit field to input a new
    * find request.
    */
   private void newSearch()
   {
      // This restores the pre-search state: all three buttons enabled, navigation stopped, caption
      // reset and the counts label emptied.
      dialog_.enableUserButton(findButton_);
      dialog_.enableUserButton(findAllButton_);
      dialog_.enableUserButton(defaultButton_);
      dialog_.stopNavigation();
      dialog_.setLabel(nls_.getNLSText("LABEL_CAPTION"));
      dialog_.setResourceCountsLabel("");
   }
   

   /**
    * Discard the current dialog. On the next creation request of the
    * dialog a new one will be created.
    */
   public void resetDialog()
   {
        dialog_ = null;
   }

   /**
    * Set the new data in the dialog manager for this view.
    *
    * @param view       the view this dialog should work with
    * @param owner      this Ihs response owner. Responds to dialog actions.
    * @param viewName   this will be used in the title bar of the dialog.
    * @param useRegEx   flag that tells the dialog manager if the user of
    *                   the findResource dialog wants to use regular
    *                   expressions in search pattern.
    */
   private void setNewData(IhsAView view,
                           IhsIFindSimpleDialogResponse owner,
                           String viewName,
                           boolean useRegEx)
   {
      this.owner_    = owner;
      this.viewName_ = viewName;
      view.addObserver(this);

      // If the useRegularExpression flag has changed then purge the item history.
      if (useRegEx != this.useRegEx_)
      {
         IhsTextBundle nls = IhsFindResourceProp.get();
   
         nls = IhsFindResourceProp.get();
   
         // Patterns written for one syntax do not fit the other, so the old history is dropped
         // when the flag flips.
         itemHistory_ = new IhsItemHistory(nls.getText("MAX_HISTORY"));
      }

      // This must follow the comparison above. Storing the flag first would make the check always
      // false, and the history would never be purged.
      this.useRegEx_ = useRegEx;
   }
   

   /**
    * This method returns a string representation of this object.
    *
    * @return A String representation of this object
    */
   public String toString()
   {
      StringBuffer string = new StringBuffer(200);

      string.append(CLASS_NAME).append(" Dialog=");
      if (dialog_ == null)
         string.append(IhsRAS.toString(dialog_));
       else
         string.append(dialog_.getClass().getName());

      string.append(" Item History=")
            .append(IhsRAS.toString(itemHistory_))
            .append(" View Name=")
            .append(IhsRAS.toString(viewName_))
            .append(" Owner=")
            .append(IhsRAS.toString(owner_))
            .append(" Regular Expression Flag=");
            if (useRegEx_ == true)
               string.append("true");
            else
               string.append("false");
            string.append("]");

      return new String(string);
   }

   /**
    * This method implements the update() message from 
    * java.util.Observer.
    * 
    * @param obs The observable that passed the data.
    * @param obj The IhsUpdate object.
    */
   public synchronized void update(Observable obs, Object obj)
   {
      boolean traceIt = IhsRAS.traceOn(1, 2);
      
      long start = 0L;
      
      // If we're tracing, then let's do it. 
      if (traceIt)
         start = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(obj));
      
      // Shutdown clears the history as well as closing the dialog, so nothing carries over.
      if (obj instanceof IhsShutdownUpdate)
      {
         itemHistory_.clearHistory();
         closeDialog();
      }
      else if (obj instanceof IhsViewCloseUpdate)
      {
         // A close with no replacement view closes the dialog. Otherwise the manager follows the
         // new view and points the owner at it, and the dialog stays open.
         if (((IhsViewCloseUpdate)obj).getNewView() == null)
         {
            this.closeDialog();            
         }
         else
         { 
            ((IhsViewCloseUpdate)obj).getNewView().addObserver(this);
            if(owner_ != null)
               owner_.setView(((IhsViewCloseUpdate)obj).getNewView());
         }
      }

      if (traceIt)
         IhsRAS.methodExit(RASupdate, start);

   } // update()
   

   /**
    * This method is called when one of the user buttons on the dialog is pressed.
    *
    * @param ev the action event caused by the press of the user button
    */
   public void userButtonPressed(ActionEvent ev)
   {
      // local variables
      Vector v;
      int rc = -1;
      IhsMessageBoxData mb = new IhsMessageBoxData();

      String actionCommand = ev.getActionCommand();

      // enable tracing and timing of this method
      boolean traceIt = IhsRAS.traceOn(1, 2);
      long start = 0L;    

      if (traceIt)
         start = IhsRAS.methodEntry(RASuserButtonPressed,
                                    actionCommand);

      // Text-field notifications arrive through this same callback. Skipping them lets only real
      // button presses act.
      if (!actionCommand.equals("IhsActiveTextField.Text.Set") &&
          !actionCommand.equals("IhsActiveTextField.Text.Empty"))
      {
         // Commands are matched against the localized button captions. Changing a caption in the
         // bundle changes what matches here.
         if (actionCommand.equals(nls_.getNLSText("FIND")) ||
             actionCommand.equals(nls_.getNLSText("FIND_ALL")))
         {
            // get entry from dialog
            boolean findAll = false;

            String searchString = dialog_.getInput(true);

            if (actionCommand.equals(nls_.getNLSText("FIND_ALL")))
               findAll = true;

            // In the result vector, element 0 is a return code. Elements 1 and 2 are the two
            // integers shown in the RESOURCE_COUNT label.
            v = owner_.operationFind(searchString, findAll);

            rc = ((Integer) v.elementAt(0)).intValue();

            // Code 0 closes the dialog below, 6 means no match, and 100 means a bad pattern. Where
            // the default label sits does not matter, since Java matches case labels by value.
            switch (rc)
            {
               // succcessful return code
               case 0 :
                  break;  // exit this function and dialog will close
               default :
                  // Any other code enters navigation mode. Find and Default are disabled, but Find
                  // All stays enabled.
                  dialog_.disableUserButton(findButton_);
                  dialog_.disableUserButton(defaultButton_);
                  dialog_.startNavigation();
                  dialog_.setLabel(nls_.getNLSText("LABEL_DUP_CAPTION"));
                  dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                                    String.valueOf(((Integer) v.elementAt(1)).intValue()),
                                    String.valueOf(((Integer) v.elementAt(2)).intValue())));
                  break;
 
               // no matching resource
               case 6:
                  newSearch();

                  // tell user that their is no matching resource and to try again.
                  dialog_.selectCurrentText();
                  mb.setId("MatchResNotFound");
                  mb.setText(IhsMB.get().getText("MatchResNotFound"));
                  mb.setModal(true);
                  mb.setHelpGroup(IhsMBHelp.class.getName());
                  mb.setHelpKey(IhsMBHelp.NoMatchingResource);
                  mb.setButtons(3);
                  dialog_.displayMessageBox(mb);
                  break;

               // bad match pattern
               case 100:
                  // Let user know that their pattern match is wrong.
                  dialog_.selectCurrentText();

                  mb.setId("BadMatchPattern");
                  mb.setText(IhsMB.get().getText("BadMatchPattern"));
                  mb.setModal(true);
                  mb.setHelpGroup(IhsMBHelp.class.getName());
                  mb.setHelpKey(IhsMBHelp.BadMatchPattern);
                  mb.setButtons(3);
                  dialog_.displayMessageBox(mb);
                  break;
            }

            // A bad pattern is kept out of the history. Both successful and no-match searches are
            // recorded and shown as the current entry.
            if (rc != 100)
            {
               // Add entry to the history of search strings
               itemHistory_.addItemToHistory(searchString);
               dialog_.updateEntry(searchString);
            }
         }
         else if (actionCommand.equals(nls_.getText("DEFAULT")))
         {
            if (useRegEx_)
               dialog_.setTextEntry(".*");
            else
               dialog_.setTextEntry("*");
            dialog_.postProcess();
         }
         else if (actionCommand.equals(nls_.getNLSText("NEXT")))
         {
            // go to next instance that matches the previous search
            v = owner_.operationNext();
            rc = ((Integer) v.elementAt(0)).intValue();
            // For Next, code 2 moves on and code 4 means the last match was reached. Any other
            // code leaves the dialog unchanged.
            switch (rc)
            {
               case 2:
                  dialog_.continueNavigation();
                  dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                                    String.valueOf(((Integer) v.elementAt(1)).intValue()),
                                    String.valueOf(((Integer) v.elementAt(2)).intValue())));
                  break;

               // end of the list reached
               case 4:
                  dialog_.continueNavigation();
                  dialog_.endNavigationList();
                  dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                                    String.valueOf(((Integer) v.elementAt(1)).intValue()),
                                    String.valueOf(((Integer) v.elementAt(2)).intValue())));
                  break;

               default:
                  break;
            }
         }
         else if (actionCommand.equals(nls_.getNLSText("PREVIOUS")))
         {
            // go to previous instance that matches the previous search
            v = owner_.operationPrevious();
            rc = ((Integer) v.elementAt(0)).intValue();
            // For Previous, code 3 means the first match was reached. Otherwise it behaves like
            // Next.
            switch (rc)
            {
               case 2:
                  dialog_.continueNavigation();
                  dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                                    String.valueOf(((Integer) v.elementAt(1)).intValue()),
                                    String.valueOf(((Integer) v.elementAt(2)).intValue())));
                  break;

               // beginning of the list reached
               case 3:
                  dialog_.continueNavigation();
                  dialog_.beginNavigationList();
                  dialog_.setResourceCountsLabel(nls_.getNLSText("RESOURCE_COUNT",
                                    String.valueOf(((Integer) v.elementAt(1)).intValue()),
                                    String.valueOf(((Integer) v.elementAt(2)).intValue())));
                  break;

               default:
                  break;
            }
         }
         else if (actionCommand.equals(nls_.getNLSText("NEW_SEARCH")))
            newSearch();

         // rc stays -1 unless a find, next or previous call set it. Only a return code of 0 from
         // one of those closes the dialog; Default and New Search never do.
         if (rc == 0)
            closeDialog();
        }

      // trace the exit of this method
      if (traceIt)
         IhsRAS.methodExit(RASuserButtonPressed, start, toString());
   } // userButtonPressed()

   /**
    * Minimum panel size passed to setMinPanelDimensions, height first.
    */
   private static final int  MIN_HEIGHT       = 275;
   private static final int  MIN_WIDTH        = 550;
} // End of Class
