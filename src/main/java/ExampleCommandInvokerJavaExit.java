import com.welmeno.jct.JctLabelArea;
import com.welmeno.jct.JctSplitterPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.nmc.cmd.IhsCommandInvoker;
import com.syrerio.ihs.nmc.cmd.IhsCommandInvokerData;
import com.syrerio.ihs.nmc.cmd.IhsCommandInvokerLauncher;
import com.syrerio.ihs.nmc.cmd.IhsCommandInvokerToken;
import com.syrerio.ihs.nmc.cmd.IhsICommandInvokerJavaExit;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class ExampleCommandInvokerJavaExit extends Frame
    implements IhsICommandInvokerJavaExit
{

    private Button ok_ = null;
  
    private Button reset_ = null;
  
    private Button cancel_ = null;
  
    private Button cancelAll_ = null;
  
    private Button help_ = null;
  
    private ResourceBundle resourceBundle_ = null;
  
    protected GridBagLayout gridBag_ = new GridBagLayout();
    /**
     * One constraints object is reused for every component. Each use resets every field it relies
     * on before setConstraints, which stores a copy, so later changes do not move components
     * already placed.
     */
    protected GridBagConstraints constraints_ = new GridBagConstraints();

    // Mapping from the user substitutions gui fields to the keys, which are
    // the parameter names in the user launched scripts
    protected Hashtable userSubs_fieldToKey_ = new Hashtable();
  
    protected JctLabelArea cmdField_ = null;
    protected IhsCommandInvoker ci_ = null;
    protected IhsCommandInvokerData ciData_ = null;
    protected Panel cmdInputPanel_ = new Panel();
    protected Vector userProtectedVariables_ = null;
    protected Vector substitutableTokens_ = null;
    
    private final static int MAX_WINDOW_HEIGHT = 500;

    // Builds command's substitutable token gui panel inside of scrollpane
    protected void buildCmdInputPanel(Vector subs)
    {
        // Build from the user substitions if we have any
        TextField foField;
        Label la;
        String text = "";
        int item;
        String key;
        for (item = 0; item < subs.size(); item++)
        {
            key = ((IhsCommandInvokerToken)subs.elementAt(item)).getKey();

            // Build key label and format
            constraints_.fill = GridBagConstraints.NONE;
            constraints_.anchor = GridBagConstraints.WEST;
            constraints_.gridwidth = 1;
            constraints_.gridheight = 1;
            constraints_.gridx = 0;
            // The token's index is its row, so labels and fields line up in token order. The label
            // takes column 0 and the field runs from column 1 to the end of the row.
            constraints_.gridy = item;
            constraints_.weightx = 0.0;
            constraints_.insets = new Insets(5, 10, 5, 5);
            // Only the label text changes, e.g. "Search_subdirectories" shows as "Search
            // subdirectories". The map still holds the raw key.
            String displayableKey = key.replace('_',' ');
            la = new Label(displayableKey);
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
            foField.addKeyListener(new RKeyAdapter(this));

            // Components do not override equals or hashCode, so each field is its own entry. doOK,
            // reset and the key listener all find the token name through this map.
            userSubs_fieldToKey_.put(foField, key);
            gridBag_.setConstraints(foField, constraints_);
            cmdInputPanel_.add(foField);
        }
    }// buildCmdInputPanel method

    // Build the panel the user inputs substitutions through as well as a
    // second panel where they can see and review the resulting command
    // which we will execute, protected values are blocked out if necessary
    public void constructGUI()
    {
        // This stays null unless the full command is displayed, and the scroll increment below
        // checks for that.
        ScrollPane sp2 = null;

        // Find out which variable values we don't want to show
        userProtectedVariables_ = ciData_.getUserProtectedVariables();

        // A missing bundle is not fatal: resourceBundle_ stays null, and getText falls back to the
        // strings passed in, e.g. "OK".
        try
        {
            // Translate all the text in the gui using message bundle
            resourceBundle_ = ResourceBundle.getBundle("ExampleCommandInvokerGUI");
        }
        catch (MissingResourceException e)
        {
            System.out.println("Couldn't load " + 
				   "translated text for " +
				   "ExampleCommandInvokerJavaExit");
        }

        Panel p1 = null;
        ScrollPane sp1 = null;
        JctSplitterPanel splt = null;
        // Determine whether we should put resources in the gui title
        String rsrcLabel = "";
        Vector resList = new Vector();
        // With resource info the title reads the exe token, then ": " and the resource name;
        // otherwise it is just the exe token.
        if(ciData_.getResInfo() != null)
        {
            rsrcLabel = ": " + 
                        ((IhsBaseInfo)ciData_.getResInfo()).getString("name");
        }

        setTitle(ciData_.getExeToken() + rsrcLabel);

        // set our component layout
        setLayout(new BorderLayout());

        addWindowListener(new RWindowAdapter(this));

        // Create panel for all of our components
        Panel mainPanel = new Panel();
        mainPanel.setBackground(SystemColor.control);

        // Component layout within panel
        mainPanel.setLayout(new BorderLayout());

        // Create a new JctSplitterPanel with the substitutions on top and
        // the resulting command on the bottom
        splt = new JctSplitterPanel(2);
        mainPanel.add(splt, "Center");

        // Add our main panel which holds all our components
        add(mainPanel, "Center");

        // Our substitutions (user input) panel for launch()
        sp1 = new ScrollPane();
        cmdInputPanel_.setBackground(SystemColor.control);

        // Component layout within panel
        cmdInputPanel_.setLayout(gridBag_);

        // Build our panel where the user inputs their substitutions
        // Only do this step if we have any substitutions for the command
        substitutableTokens_ = ciData_.getSubstitutableTokens();
        // The token vector must not be null. With no tokens the input pane is never added and sp1
        // stays detached, though its scroll increment is still set below.
        if (substitutableTokens_.size() > 0)
        {
            buildCmdInputPanel(substitutableTokens_);
            sp1.add(cmdInputPanel_);
            // Add it now to the top
            splt.add(sp1);
        }

        if (ciData_.displayFullCommand())
        {
            // Scroll pane surrounded cmd field for display 
            // of command we will execute
            sp2 = new ScrollPane();
            sp2.setBackground(SystemColor.control);
            cmdField_ = new JctLabelArea();
            sp2.add(cmdField_);

            // Without tokens the splitter gets nothing, so the command pane goes straight into
            // mainPanel. add without a constraint means the BorderLayout center, which it takes in
            // place of the splitter.
            if (substitutableTokens_.size() > 0)
            {
                // Add it now to the bottom
                splt.add(sp2);
            }
            else
            {
                // We don't have any substitutions, just display the cmd
                // field
                mainPanel.add(sp2);
            }

            // Set the text last so there's something to see
            String text = ciData_.getDisplayableCommand();
            cmdField_.setText(text);
        }

        // Go ahead and construct all our buttons
        p1 = new Panel();

        ok_ = new Button(getText("OK"));

        reset_ = new Button(getText("Reset"));

        cancel_ = new Button(getText("Cancel"));

        cancelAll_ = new Button(getText("CancelRemaining"));

        help_ = new Button(getText("Help"));

        // Add buttons to panel
        p1.add(ok_);
        ok_.addActionListener(new RActionAdapter());

        // Reset is only offered when there are fields to reset.
        if (substitutableTokens_.size() > 0)
        {
            p1.add(reset_);
            reset_.addActionListener(new RActionAdapter());
        }

        p1.add(cancel_);
        cancel_.addActionListener(new RActionAdapter());

        // If there are no resources to process, don't give user "cancel all"
        // option
        if (((IhsJavaApplicationAdapter)ci_).getResInfoList().size() > 0)
        {
            p1.add(cancelAll_);
        }
        cancelAll_.addActionListener(new RActionAdapter());

        // If there is a help table in our document, add the button
        // and the link to displaying it
        if (ciData_.getHelp() != null)
        {
            p1.add(help_);
            help_.addActionListener(new RActionAdapter());
        }

        // Add panel to border layout based on main panel
        mainPanel.add(p1, "South");

        // Set visible before we size it
        setVisible(true);
        // Set the scroll increments
        sp1.getVAdjustable().setUnitIncrement(30); 
        if (sp2 != null)
        {
            sp2.getVAdjustable().setUnitIncrement(
              cmdField_.getFontMetrics(cmdField_.getFont()).getHeight());
        }

        // Need to compute the splitter initial position
        // Number of lines * font height
        int splitterHeight = 0;
        if (ciData_.displayFullCommand())
        {
            // This leaves room for five lines of command text, e.g. a 16 pixel font gives 80
            // pixels. With no command pane the splitter height stays 0.
            int numLines = 5;
            splitterHeight = numLines * 
             cmdField_.getFontMetrics(cmdField_.getFont()).getHeight();
        }

        // Compute our window's height 
        int windowHeight = cmdInputPanel_.getPreferredSize().height;
        windowHeight += 10 * userProtectedVariables_.size();
        // Include the cmd substitution panel field on the GUI
        windowHeight += splitterHeight;
        // Account for the row of buttons
        windowHeight += p1.getPreferredSize().height;
        // window title, menu bar, etc. all around window
        windowHeight += 50;

        if (windowHeight > MAX_WINDOW_HEIGHT)
        {
            windowHeight = MAX_WINDOW_HEIGHT;
        }

        // Make sure we are in a good location based on
        //   previous left GUI location
        setLocation(ci_.getPreviousGUIPosition());

        // Our size is based on the largest panel in the GUI
        //   We need to accomodate a substitution name/field line for
        //    each substitution.
        setSize(425, windowHeight);

        // Set the divider to the number of lines we are displaying for
        //   a command, in absolute splitter mode
        splt.setSplitterAbsoluteMode(true, 2, splitterHeight);
    }// constructGUI method

    // User hit cancel
    protected void doCancel()
    {
        // service any pending IhsCommandInvoker requests
        ci_.setGUIPosition(getLocation());
        // The position is saved before dispose so the next window can open where this one was.
        // doNextCommand runs last, after this window is gone.
        dispose();
        ci_.doNextCommand();
    }//doCancel method

    // User hit OK
    protected void doOK()
    {
        String text = null;
        TextField fieldObject = null;
        String key = null;
        Enumeration en_users = null;
        
        // Take the results from the user substitutions GUI panel and put it
        // back where it is expected in the IhsCommandInvokerData class
        en_users = userSubs_fieldToKey_.keys();
        while (en_users.hasMoreElements())
        {
            // Every key is a TextField because this panel only maps text fields. The typed text
            // replaces the value stored under the token name before launch.
            fieldObject = (TextField)en_users.nextElement();
            key = (String)userSubs_fieldToKey_.get(fieldObject);
            text = fieldObject.getText();
            ((Hashtable)ciData_).put(key, text);
        }

        // Call method to launch command
        launch();
    }// doOK method

    // Returns the object associated with a key value in userSubs_fieldToKey_
    protected Object getObjectFromKey(String key)
    {
      // This is a linear scan of the map. It returns null when no component has the key. If
      // several share it, the last one in Hashtable enumeration order wins.
      Object obj = null;
      Object testObj = null;
      Enumeration en = userSubs_fieldToKey_.keys();
      while (en.hasMoreElements())
      {
        testObj = en.nextElement();
        if (userSubs_fieldToKey_.get(testObj).equals(key) )
        {
          obj = testObj;
        }
      }// hasMoreElements loop
      return obj;
    }// getObjectFromKey

    // Pass a default value in and get back either default or a translated
    // value. If there is no bundle or no translation, the default value
    // is returned.
    protected String getText(String tex)
    {
        // The argument is both the bundle key and the fallback text, so button labels double as
        // resource keys.
        String text = tex;

        if (resourceBundle_ != null)
        {
            try
            {
                text = resourceBundle_.getString(tex);
            }
            catch (MissingResourceException e)
            {
                // Stick with the default value
            }
        }
        return text;
    } // getText method

    // Required by the IhsICommandInvokerJavaExit Interface.
    // It serves as the entry point into our "launch only" exit implemented 
    // class.
    public void init(IhsCommandInvoker ci, 
                     IhsCommandInvokerData ciData)
    {
        // Hashtable.clone is shallow: the table is copied, but the stored values are shared with
        // the caller. The cast works because the clone keeps the runtime class of ciData.
        ci_ = ci;
        // Save our own copy of the input which we can manipulate without the
        // fear of having an unwanted effect on the caller's data.
        ciData_ = (IhsCommandInvokerData)((Hashtable)ciData).clone();
        
        //Build our gui for display
        constructGUI();
    }// init method

    // Called by doOK() method
    public void launch()
    {
        // This follows the same order as doCancel: save the position, run the command from the
        // edited copy, close, then move on to the next command.
        ci_.setGUIPosition(getLocation());
        // Run the command that was created
        new IhsCommandInvokerLauncher(ciData_);

        dispose();
        ci_.doNextCommand();
    }// launch method

    // Reset the gui panel back to the values stored in the
    //   IhsCommandInvokerData class
    protected void resetCmdInputPanel() 
    {
        TextField tf = null;
        String key = null;
        String defaultValue;
        Enumeration en_users = null;

        // Rebuild the substitution input panel using the default inputs into 
        // the usersubs_ field
        en_users = userSubs_fieldToKey_.keys();
        while (en_users.hasMoreElements())
        {
            tf = (TextField)en_users.nextElement();
            key = (String)userSubs_fieldToKey_.get(tf);
            defaultValue = ((Properties)ciData_).getProperty(key);
            ciData_.updateUserValue(key, defaultValue);
            tf.setText(((Properties)ciData_).getProperty(key));
        }
    }// resetCmdInputPanel method

    // Called if window manager close option used
    static class RWindowAdapter extends WindowAdapter
    {
        private final ExampleCommandInvokerJavaExit owner;

        RWindowAdapter(ExampleCommandInvokerJavaExit owner)
        {
            this.owner = owner;
        }

        /**
         * Closing from the window manager behaves like Cancel Remaining: the window is disposed,
         * the position is not saved and doNextCommand is not called.
         */
        public void windowClosing(WindowEvent e)
        {
            owner.dispose();
        }
    } // RWindowAdapter nested class

    // Called when a key is released in a text area of the user substitution
    //  input field
    static class RKeyAdapter extends KeyAdapter 
    {
        private final ExampleCommandInvokerJavaExit owner;

        RKeyAdapter(ExampleCommandInvokerJavaExit owner)
        {
            this.owner = owner;
        }
        public void keyReleased(KeyEvent e)
        {
            String key = null;
            String text = null;
            TextField fieldObject = null;

            // keyReleased runs after the character is in the field, so getText already includes
            // it. Enter submits and Escape cancels. Any other key pushes the current text into the
            // data and refreshes the command preview.
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                owner.doOK();
            }
            else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                owner.doCancel();
            }
            else
            {                
                // Take the results from the user substitutions GUI panel and put it
                // back where it is expected in the IhsCommandInvokerData class
                fieldObject = (TextField)e.getComponent();
                // Only text fields built by buildCmdInputPanel carry this listener, so the lookup
                // finds their token name.
                key = (String)owner.userSubs_fieldToKey_.get(fieldObject);
                text = fieldObject.getText();
                owner.ciData_.updateUserValue(key, text);
                if (owner.ciData_.displayFullCommand())
                {
                    owner.cmdField_.setText(
                        owner.ciData_.getDisplayableCommand());
                }
            }
        }
    } // RKeyAdapter nested class

    // Reserved button presses
    class RActionAdapter implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Sources are compared by identity with the buttons built in constructGUI.
            if (e.getSource() == ok_)
            {
                doOK();
            }
            else if (e.getSource() == reset_)
            {
                resetCmdInputPanel();
                if (ciData_.displayFullCommand())
                {
                    cmdField_.setText(ciData_.getDisplayableCommand());
                }
            }
            else if (e.getSource() == cancel_)
            {
                doCancel();
            }
            else if (e.getSource() == cancelAll_)
            {
                // Unlike Cancel, this closes without saving the position or calling doNextCommand,
                // so no following command is started from here.
                dispose();
            }
            else if (e.getSource() == help_)
            {
                IhsClient.getEUClient().getHelp().showHelp(ciData_.getHelp());
            }
        }
    }// RActionAdapter nested class

}// ExampleCommandInvokerJavaExit class
