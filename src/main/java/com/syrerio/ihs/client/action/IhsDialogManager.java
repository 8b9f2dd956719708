/*
 * Gives dialogs a shared show and close sequence, while subclasses supply getDialog, which may
 * create the dialog, and resetDialog. displayDialog gets or creates the dialog, then centers it,
 * brings it to the front, shows it, focuses it and calls postProcess in that order. closeDialog
 * disposes the current dialog, if there is one, and then resets.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ActionEvent;

/**
 * 
 * This abstract class is the generic model for displaying a dialog.  
 * 
 */

public abstract class IhsDialogManager
{
   private static final String CLASS_NAME = "IhsDialogManager";

   private static final String RASdisplayDialog = CLASS_NAME + ":displayDialog";
   private static final String RAScloseDialog = CLASS_NAME + ":closeDialog";
   private static final String RAScancelPressed = CLASS_NAME + ":cancelPressed";

   /**
    * Closes the dialog by disposing of it.
    */

   public void cancelPressed(ActionEvent actionEvent)
   {
      boolean trace = IhsRAS.traceOn(1, 2);
      long timeBegin = 0;      
      if (trace) timeBegin = IhsRAS.methodEntry(RAScancelPressed); 

      closeDialog();

      if (trace) IhsRAS.methodExit(RAScancelPressed, timeBegin);
   }

   /**
    * Closes the dialog by disposing of it.
    */

   public void closeDialog()
   {
      boolean trace = IhsRAS.traceOn(1, 2);
      long timeBegin = 0;      
      if (trace) timeBegin = IhsRAS.methodEntry(RAScloseDialog);
      
      // Passing false means closing never creates a dialog just to dispose it.
      IhsBaseFrame theDialog = getDialog(false);

      if(theDialog != null)
      {
         theDialog.dispose();    
         // resetDialog runs only after a dialog was found and disposed.
         resetDialog();
      }     

      if (trace) IhsRAS.methodExit(RAScloseDialog, timeBegin);
   }

   /**
    * Brings an existing dialog to the front or creates and displays the 
    * dialog.
    */

   public void displayDialog()
   {
      boolean trace = IhsRAS.traceOn(1, 2);
      long timeBegin = 0;      
      if (trace) timeBegin = IhsRAS.methodEntry(RASdisplayDialog);

      IhsDialog theDialog = getDialog(true);

      IhsDesktop.center(theDialog);
      theDialog.toFront();
      theDialog.setVisible(true); // Idempotent      
      theDialog.requestFocus();
      // postProcess runs last so that it acts on a dialog that is already visible and focused.
      theDialog.postProcess();      

      if (trace) IhsRAS.methodExit(RASdisplayDialog, timeBegin);
   }

   protected abstract IhsDialog getDialog(boolean create) ;
   protected abstract void resetDialog() ;
}
