/*
 * Subclasses JDialog with one constructor for each combination of Dialog or Frame owner, optional
 * title and optional modal flag; each passes its arguments straight to the matching JDialog
 * constructor and adds no state or behavior.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public class IhsJDialog extends JDialog
{

   /**
    * Gives an untitled, non-modal dialog with no owner specified, as JDialog's no-argument
    * constructor does.
    */
   public IhsJDialog()
   {
      super();
   }

   public IhsJDialog(Dialog owner)
   {
      super(owner);
   }

   public IhsJDialog(Dialog owner, String title)
   {
      super(owner, title);
   }

   public IhsJDialog(Dialog owner, String title, boolean modal)
   {
      super(owner, title, modal);
   }

   public IhsJDialog(Dialog owner, boolean modal)
   {
      super(owner, modal);
   }

   public IhsJDialog(Frame owner)
   {
      super(owner);
   }

   public IhsJDialog(Frame owner, String title)
   {
      super(owner, title);
   }

   public IhsJDialog(Frame owner, String title, boolean modal)
   {
      super(owner, title, modal);
   }

   public IhsJDialog(Frame owner, boolean modal)
   {
      super(owner, modal);
   }
}
