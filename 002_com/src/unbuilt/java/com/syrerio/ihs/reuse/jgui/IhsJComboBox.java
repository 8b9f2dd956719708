package com.syrerio.ihs.reuse.jgui;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 *
 * <p>
 * A super class to {@link JComboBox JComboBox} which adds a copy and paste
 * menu to the editor text field and gives access to that text field.
*/

public class IhsJComboBox extends JComboBox
{

    /**
     * Default constructor
     */
    public IhsJComboBox()
    {
        // Must run after super() so the editor exists. Only the constructors call this, so a text
        // field installed later by setEditor does not get the menu.
        super();

        // Add default menu for combo text field.
        IhsLookAndFeel.enableCopyAndPaste(getJTextField());
    }

    /**
     * Constructor for prepopulated combo
     *
     * @param items   Vector containing all items for this combo
     *
     */
    public IhsJComboBox(Vector items)
    {
        super(items);

        // Add default menu for combo text field.
        IhsLookAndFeel.enableCopyAndPaste(getJTextField());
    }

    /**
     * Constructor for prepopulated combo
     *
     * @param aModel  A ComboBoxModel that provides the displayed list of items
     *
     */
    public IhsJComboBox(ComboBoxModel aModel)
    {
        super(aModel);

        // Add default menu for combo text field.
        IhsLookAndFeel.enableCopyAndPaste(getJTextField());
    }

    /**
     * Constructor for prepopulated combo
     *
     * @param items  An array of objects to insert into the combo box's list
     *
     */
    public IhsJComboBox(Object[] items)
    {
        super(items);

        // Add default menu for combo text field.
        IhsLookAndFeel.enableCopyAndPaste(getJTextField());
    }

    /**
     * Allow ActionListeners for the text editor to be registered with
    * this combo box
     *
     * @param l The ActionListener to be added
     * @see javax.swing.JTextField#addActionListener(ActionListener)
     *
     */
     public void addJTextFieldActionListener(ActionListener l)
     {
         // The listener goes on the editor's text field, not on the combo. A text field from a
         // later setEditor call will not carry it.
         JTextField jtf = getJTextField();

         jtf.addActionListener(l);
     }

    /**
     * Allow KeyListeners for the text editor to be registered with
    * this combo box
     *
     * @param k The KeyListener to be added
     * @see javax.swing.JTextField#addKeyListener(KeyListener)
     *
     */
     public void addJTextFieldKeyListener(KeyListener k)
     {
         JTextField jtf = getJTextField();

         jtf.addKeyListener(k);
     }

    /**
     * Retrieve the managed JTextField
     *
     * @return the JTextField we manage for this combo box.
     *
     */
    public JTextField getJTextField()
    {
        // Assumes the editor is a BasicComboBoxEditor whose component is a JTextField. Any other
        // editor makes this cast, and every method below that uses it, throw ClassCastException.
        BasicComboBoxEditor bcbe =
            (BasicComboBoxEditor)getEditor();
        JTextField jtf = (JTextField)bcbe.getEditorComponent();

        return jtf;
    }

      /**
       * Obtain the text from the JTextField that this
       * combo subclass manages
       *
       * @return the text of the JTextField we manage
       *         as part of this combo box.
       *
       */
    public String getJTextFieldText()
    {
        return getJTextFieldText(false);
    }

      /**
       * Obtain the text from the JTextField that this
       * combo subclass manages
       *
       * @param trim If true, remove all leading and trailing
       *             space characters.
       *
       * @return the text of the JTextField we manage
       *         as part of this combo box.
       *
       */
    public String getJTextFieldText(boolean trim)
    {
        JTextField tf = getJTextField();
        if (trim)
        {
            return tf.getText().trim();
        }
        return tf.getText();
    }

   /**
    * Check if the text field portion is empty (no characters)
    *
    * @return true if empty, else false
    *
    */

   public boolean isJTextFieldEmpty()
   {
     boolean empty = false;

     String str = getJTextFieldText();
     // Because the text is trimmed before comparing, whitespace-only text also counts as empty.
     if ( str.trim().equals("") )
       empty = true;

     return empty;
   }

      /**
       * Set the text for the JTextField this
       * combo subclass manages
       *
       * @param text the text of the JTextField we manage
       *             as part of this combo box.
       *
       */
    public void setJTextFieldText(String text)
    {
        JTextField tf = getJTextField();
        // Only the editor text changes; the list model and the selected index are left as they
        // are.
        tf.setText(text);
    }
}
