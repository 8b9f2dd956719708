package com.syrerio.ihs.reuse.jgui;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A generic dialog with the same constructors as JDialog.
 */
public class IhsJDialog extends JDialog {

    /**
     * Constructs an initially invisible
     * Dialog. The dialog has no parent frame.
     */
    public IhsJDialog() {
        // With no owner given, Swing makes a shared hidden frame the owner.
        super();
    }

    /**
     * Constructs an initially invisible
     * Dialog with the passed dialog as its owner.
     */
    public IhsJDialog(Dialog parent) {
        // Constructors without a modal argument create a non-modal dialog.
        super(parent);
    }

    /**
     * Constructs an initially invisible
     * Dialog with the passed dialog as its owner and the given modality.
     */
    public IhsJDialog(Dialog parent, boolean modal) {
        super(parent,modal);
    }

    /**
     * Constructs an initially invisible
     * Dialog with the passed dialog as its owner and the given title.
     */
    public IhsJDialog(Dialog parent , String title)  {
        super(parent,title);
    }

    /**
     * Constructs an initially invisible
     * Dialog with the passed dialog as its owner, the given title and modality.
     */
    public IhsJDialog(Dialog parent , String title, boolean modal)  {
        super(parent,title,modal);
    }

    /**
     * Constructs an initially invisible
     * Dialog with the passed frame as its owner.
     */
    public IhsJDialog(Frame parent)  {
        super(parent);
    }

    /**
     * Constructs an initially invisible
     * Dialog with the passed frame as its owner and the given modality.
     */
    public IhsJDialog(Frame parent , boolean modal)  {
        super(parent,modal);
    }

    /**
     * Constructs an initially invisible
     * Dialog with the passed frame as its owner and the given title.
     */
    public IhsJDialog(Frame parent , String title)  {
        super(parent,title);
    }

    /**
     * Constructs an initially invisible
     * Dialog with the passed frame as its owner, the given title and modality.
     */
    public IhsJDialog(Frame parent , String title, boolean modal)  {
        super(parent,title,modal);
    }

}
