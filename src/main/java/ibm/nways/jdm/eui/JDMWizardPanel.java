package ibm.nways.jdm.eui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

public class JDMWizardPanel extends Panel implements ActionListener {

  
  /**
   * Loaded once at class initialization; if the bundle is missing, the class cannot be used.
   */
  private static ResourceBundle myResources = ResourceBundle.getBundle("ibm.nways.jdm.eui.PropertyBookResources");
  Button nextButton;
  Button prevButton;
  Button quitButton;
  Button doneButton;
  Button helpButton;
  protected JDMWizard wizard;
  protected Component contents;
  protected Panel buttons;
  protected Label title;
  protected int panelType;
  protected int wizardNumber = 0;
  protected int wizardKind = 0;
  // Indicates if this is the first, middle, or last panel
  public static final int MIDDLE = 0;
  public static final int FIRST = 1;
  public static final int LAST = 2;
  // Used to determine the kind of wizard in operation.
  public static final int WIZARD_KIND_CREATE = 0;
  public static final int WIZARD_KIND_DELETE = 1;
  public static final int WIZARD_KIND_MODIFY = 2;
  String panelName;
  public JDMWizardPanel(int type, int kind, int number) {
    this(type, kind, number, "Wizard Panel", null);
  }
  public JDMWizardPanel(int type, int kind, int number, String name, Component c) {

    setLayout(new BorderLayout());

    wizardNumber = number;
    wizardKind = kind;
    contents = c;
    panelType = type;

    // construct the title area
    title = new Label(" "+name,Label.LEFT);

    title.setBackground(SystemColor.textHighlight);
    title.setForeground(SystemColor.textHighlightText);

    panelName = name;

    add("North", title);

    // setup the button area
    buttons = new Panel();
    buttons.setLayout(new FlowLayout());

    // Only panels that are not FIRST and have a nonzero wizardNumber get Previous; otherwise
    // prevButton stays null.
    if(type != FIRST && wizardNumber != 0)
    {
      prevButton = new Button(myResources.getString("prevButtonLabel"));
      prevButton.setForeground(SystemColor.controlText);
      prevButton.setBackground(SystemColor.control);
      prevButton.addActionListener(this);
      buttons.add(prevButton);
    }

    // A LAST panel shows Finish instead of Next, so exactly one of nextButton and doneButton is
    // null.
    if(type == LAST)
    {
      doneButton = new Button(myResources.getString("finishButtonLabel"));
      doneButton.setForeground(SystemColor.controlText);
      doneButton.setBackground(SystemColor.control);
      doneButton.addActionListener(this);
      buttons.add(doneButton);
    } else {

      nextButton = new Button(myResources.getString("nextButtonLabel"));
      nextButton.setForeground(SystemColor.controlText);
      nextButton.setBackground(SystemColor.control);
      nextButton.addActionListener(this);
      buttons.add(nextButton);

    }

    helpButton = new Button(myResources.getString("helpButtonLabel"));
    helpButton.setForeground(SystemColor.controlText);
    helpButton.setBackground(SystemColor.control);
    helpButton.addActionListener(this);
    buttons.add(helpButton);

    quitButton = new Button(myResources.getString("cancelButtonLabel"));
    quitButton.setForeground(SystemColor.controlText);
    quitButton.setBackground(SystemColor.control);
    quitButton.addActionListener(this);
    buttons.add(quitButton);

    add("South", buttons);
  }
  /**
   * Default allows leaving the panel; subclasses return false to stay.
   */
  public boolean abort() {
    // Override this to implement special logic to make sure that the
    // user wants to exit out from under the current panel.

    // Default behavior is to always allow abort...
    System.out.println("abort() called on panel " + panelName);

    return true;
  }
  public void actionPerformed(ActionEvent e)
  {
    // Buttons do nothing until setWizard has been called.
    if(wizard != null)
    {
      // Only buttons are registered with this listener, so the source is always a Button.
      Button b = (Button)(e.getSource());

      if(b == nextButton)
      {
        if(proceed())
        {
          // Before moving to the next panel, check to see if we need
          // to post any defaults.

          Vector panels = wizard.getWizardPanels();
          for(int wc = 0; wc < panels.size(); wc++)
          {
            // The panel after this one gets setDefaults before wizard.next() shows it.
            if((JDMWizardPanel)(panels.elementAt(wc)) == this)
            {
              JDMWizardPanel panel = (JDMWizardPanel)(panels.elementAt(wc+1));

              if(panel != null)
                panel.setDefaults();

              break;
            }
          }

          wizard.next();
        }
      }
      else if(b == prevButton)
      {
        boolean aborted = false;

        Vector panels = wizard.getWizardPanels();
        // A LAST panel directly before this one ends an earlier sequence, so Previous cancels
        // instead of going back. At index 0, aborted stays false and previous() is used.
        for(int wc = (panels.size() - 1); wc >= 0; wc--)
        {
          if(((JDMWizardPanel)(panels.elementAt(wc)) == this))
          {
            if(wc > 0)
            {
              JDMWizardPanel previousPanel = (JDMWizardPanel)(panels.elementAt(wc-1));

              if(previousPanel.panelType == LAST)
                aborted = true;

              break;
            }
          }
        }

        // Neither cancel nor previous happens unless this panel's abort() agrees.
        if (abort())
        {
          if(aborted == true)
            wizard.cancel();
          else
            wizard.previous();

        }

      }
      else if(b == quitButton)
      {
        boolean aborted = false;

        Vector panels = wizard.getWizardPanels();
        // Walks backward: panels after this one are skipped, then this panel and earlier ones get
        // abort() until a LAST panel is reached. Return values are ignored; the wizard is always
        // cancelled.
        for(int wc = (panels.size() - 1); wc >= 0; wc--)
        {
          JDMWizardPanel wizardPanel = (JDMWizardPanel)(panels.elementAt(wc));
          if(wizardPanel == this)
          { aborted = true;
            wizardPanel.abort();
          }
          else if(aborted)
          {
            if(wizardPanel.panelType == LAST)
              break;
            else
              wizardPanel.abort();
          }
        }
        // The cancel and reset below assume the wizard is also a PropertyBook; fields are reset as
        // if just opened.
        wizard.cancel();
        // Reset the book as if the fields were just brought up.
        ((PropertyBook)wizard).reset();
      }
      else if(b == doneButton)
      {
        // Finish closes only when proceed() passes, then resets like Cancel.
        if(proceed())
        {
          wizard.cancel();
          ((PropertyBook)wizard).reset();
        }
      }
      else if(b == helpButton)
        showHelp();
    }
  }
  public Component getContents()
  {
    return contents;
  }
  public JDMWizard getWizard()
  {
    return wizard;
  }
  /**
   * Default always lets the user continue; subclasses override to validate.
   */
  public boolean proceed() {
    // Override this method in your wizard panel to make
    // some kind of rule violation test.
    System.out.println("proceed() called on panel " + panelName);

    // Default is to always succeed...
    return true;
  }
  public void setContents(Component c)
  {
    contents = c;
    // Placed in the BorderLayout center; doLayout positions it right away.
    add("Center", contents);
    doLayout();
  }
  /**
   * Used to override any defaults just before displaying a panel.
   *
   * This method is called when a FORWARD traversal is being performed.
   */
  public void setDefaults() {
  }

  /**
   * Keeps panelName in step with the title shown and printed by abort and proceed.
   */
  public void setTitleName(String s) {
    title.setText(s);
    panelName = s;
  }

  public void setWizard(JDMWizard w)
  {
    wizard = w;
  }
  public void showHelp()
  {
  }
}
