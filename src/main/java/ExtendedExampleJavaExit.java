import com.syrerio.ihs.nmc.cmd.IhsCommandInvokerToken;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Tokens whose key starts with "cb_" become checkboxes. A checked box contributes a command flag,
 * and an unchecked one an empty string.
 */
public class ExtendedExampleJavaExit extends ExampleCommandInvokerJavaExit
{
    // Builds command's substitutable token gui panel inside of scrollpane,
    // extends base class by providing facilities for checkboxes
    protected void buildCmdInputPanel(Vector subs)
    {
        // Build from the user substitions if we have any
        TextField foField;
        Label la;
        Checkbox cb;
        String text = "";
        int item;
        String key;
        boolean cbState;
        for (item = 0; item < subs.size(); item++)
        {
            key = ((IhsCommandInvokerToken)subs.elementAt(item)).getKey();

            // Type of gui component used for var substitution based on type
            if (key.startsWith("cb_"))
            {
                constraints_.fill = GridBagConstraints.NONE;
                constraints_.anchor = GridBagConstraints.WEST;
                // The checkbox has no separate label and spans the whole row from column 0.
                constraints_.gridwidth = GridBagConstraints.REMAINDER;
                constraints_.gridheight = 1;
                constraints_.gridx = 0;
                constraints_.gridy = item;
                constraints_.weightx = 1.0;
                constraints_.insets = new Insets(5, 10, 5, 5);

                cbState = false;
                text = ((Properties)ciData_).getProperty(key);
                // Check for default value (an empty one comes as %cb_...% or $cb_..., by system) -
                // you would do a better job parsing the default value than this, but we'll give it a try
                if (text.toLowerCase().startsWith("%cb_") || text.toLowerCase().startsWith("$cb_"))
                {
                    text = "";
                    ((Hashtable)ciData_).put(key, text);
                }
                // Any other non-empty default checks the box, e.g. "/s".
                if (!text.equals(""))
                {
                    cbState = true;
                }

                // Strip out the cb_ at the beginning of our variable
                String displayableKey = key.substring(3).replace('_',' ');
                cb = new Checkbox(displayableKey, cbState);
                gridBag_.setConstraints(cb, constraints_);
                cmdInputPanel_.add(cb);
                cb.addItemListener(new RItemAdapter());

                // Set the value now for the current field, the item
                // listener only stores it when the checkbox is toggled
                ciData_.updateUserValue(key, text);

                userSubs_fieldToKey_.put(cb, key);
                gridBag_.setConstraints(cb, constraints_);
                cmdInputPanel_.add(cb);
            }
            else
            {
                // Build key label and format
                constraints_.fill = GridBagConstraints.NONE;
                constraints_.anchor = GridBagConstraints.WEST;
                constraints_.gridwidth = 1;
                constraints_.gridheight = 1;
                constraints_.gridx = 0;
                constraints_.gridy = item;
                constraints_.weightx = 0.0;
                constraints_.insets = new Insets(5, 10, 5, 5);
                // Unlike the base class, plain labels show the key with its underscores.
                la = new Label(key);
                gridBag_.setConstraints(la, constraints_);
                cmdInputPanel_.add(la);

                // Build value input field and format
                constraints_.fill = GridBagConstraints.HORIZONTAL;
                constraints_.anchor = GridBagConstraints.WEST;
                constraints_.gridwidth = GridBagConstraints.REMAINDER;
                constraints_.gridheight = 1;
                constraints_.gridx = 1;
                constraints_.gridy = item;
                constraints_.weightx = 1.0;
                constraints_.insets = new Insets(5, 5, 5, 25);
                text = ((Properties)ciData_).getProperty(key);
                foField = new TextField(text);

                if (userProtectedVariables_.contains(key))
                {
                    foField.setEchoChar('*');
                }
                // The base key adapter gives these fields Enter to submit and Escape to cancel.
                foField.addKeyListener(new RKeyAdapter(this));

                // Set the value now for the current field, the key
                // listener only stores it when the field is edited
                ciData_.updateUserValue(key, text);

                userSubs_fieldToKey_.put(foField, key);
                gridBag_.setConstraints(foField, constraints_);
                cmdInputPanel_.add(foField);
            }
        }// for item
    }// buildCmdInputPanel method

    // User hit OK
    protected void doOK()
    {
        String text = null;
        TextField fieldObject = null;
        String key = null;
        Enumeration en_users = null;
        Object obj = null;

        // Take the results from the user substitutions GUI panel and put it
        // back where it is expected in the IhsCommandInvokerData class
        en_users = userSubs_fieldToKey_.elements();
        while (en_users.hasMoreElements())
        {
            key = (String)en_users.nextElement();
            // Did we find a checkbox?
            if (key.equals("cb_Search_subdirectories"))
            {
                obj = getObjectFromKey(key);
                boolean state = ((Checkbox) obj).getState();
                text = "";
                if (state) 
                {
                    text = "/s";
                }
                ((Hashtable)ciData_).put(key,text);
            }
            else if (key.equals("cb_Only_directory_names"))
            {
                obj = getObjectFromKey(key);
                boolean state = ((Checkbox) obj).getState();
                text = "";
                if (state) 
                {
                    text = "/ad";
                }
                ((Hashtable)ciData_).put(key,text);
            }
            else if (!key.startsWith("cb_"))
            {
                // Did we find a text field?
                obj = getObjectFromKey(key);
                fieldObject = (TextField)obj;
                text = fieldObject.getText();
                ((Hashtable)ciData_).put(key, text);
            }
        }
        // Call method to launch command
        launch();
    }// doOK method

    // Reset the gui panel back to the values stored in the 
    // IhsCommandInvokerData class
    protected void resetCmdInputPanel() 
    {
        TextField tf = null;
        Checkbox cb = null;
        String key = null;
        String defaultValue;
        Object obj = null;
        Enumeration en_users = null;

        // Rebuild the substitution input panel using the default inputs into 
        // the usersubs_ field
        en_users = userSubs_fieldToKey_.elements();
        while (en_users.hasMoreElements())
        {
            key = (String)en_users.nextElement();
            if (key.startsWith("cb_"))
            {
                obj = getObjectFromKey(key);
                cb = (Checkbox)obj;
                boolean state = false;
                defaultValue = ((Properties)ciData_).getProperty(key);
                // Each of these keys must have a stored value. An empty one means unchecked, and
                // anything else means checked.
                if (!defaultValue.equals(""))
                {
                    state = true;
                }
                ciData_.updateUserValue(key, defaultValue);
                cb.setState(state);
            }
            else
            {
                obj = getObjectFromKey(key);
                tf = (TextField) obj;
                defaultValue = ((Properties)ciData_).getProperty(key);
                ciData_.updateUserValue(key, defaultValue);
                tf.setText(((Properties)ciData_).getProperty(key));
                // refresh the hashtable
                ((Hashtable)ciData_).put(key,tf.getText());
            }
        }// hasMoreElements loop
    }// resetCmdInputPanel method

    // Called when a checkbox is toggled
    class RItemAdapter implements ItemListener
    {
        /**
         * Only the two known checkbox keys map to flags, "/s" and "/ad". Any other cb_ key stores
         * "" whether checked or not. The preview is refreshed as it is for typed text.
         */
        public void itemStateChanged(ItemEvent e)
        {
            String key = null;
            String cbText = null;
            Checkbox fieldObject = null;
            boolean state;
            Object obj = null;

            obj = e.getSource();
            if (obj instanceof Checkbox)
            {
                fieldObject = (Checkbox) obj;
                key = (String)userSubs_fieldToKey_.get(fieldObject);
                // Take the results from the user substitutions GUI panel
                // and put it back where it is expected in the
                // IhsCommandInvokerData class
                state = fieldObject.getState();
                cbText = "";

                if (state)
                {
                    if (key.equals("cb_Search_subdirectories"))
                    {
                        cbText = "/s";
                    } 
                    else if (key.equals("cb_Only_directory_names"))
                    {
                        cbText = "/ad";
                    }
                }
                ciData_.updateUserValue(key, cbText);
                if (ciData_.displayFullCommand())
                {
                    cmdField_.setText(ciData_.getDisplayableCommand());
                }
            }
        }// itemStateChanged method
    }// RItemAdapter nested class
}// ExtendedExampleJavaExit class
