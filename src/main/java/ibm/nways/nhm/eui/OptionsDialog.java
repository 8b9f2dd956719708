/*
 * A panel for viewing and editing report settings held on a server. At build time every keyword's
 * value is read through NhmDataRetriever into a table and shown as a keyword and value row.
 * Selecting a row fills the edit field, and Edit writes the field back into that row. Apply sends
 * only the values that differ from the table and records them there. Cancel puts the table's
 * values back into the rows.
 */
package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpManager.Admin.DpAdminPanel;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.jdm.eui.ColumnLayout;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCMultiColumnList;

public class OptionsDialog extends Panel implements ActionListener, JCItemListener {

  private ResourceBundle nhmRes = ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");
  private JCMultiColumnList keywordList;
  private TextField efValue;
  private Label keyTag;
  private Button pbEdit;
  private Button pbOk,
                 pbCancel,
                 pbHelp;
  private DialogPanel dlgPanel;
  private NhmDataRetriever dataRetriever;
  private Applet appl;
  private Hashtable htable;
  private Vector selectedItem;
  private int selectedIndex;
  /**
   * Separates keyword and value in the row string given to the list.
   */
  private static char DELIM = '|';

  /* Keywords of the report setting options */
  public static String[] REPORT_OPTION_KEYWORDS = {
                          "weekday_start_day",
                          "weekday_end_day",
                          "weekday_start_time",
                          "weekday_end_time",
                          "start_day_of_week",
                          "codebase"
                          };
  /* Default values for options. */
  public static String[] REPORT_OPTION_DEFAULTS = {
                          /* weekday_start_day  */   "2",
                          /* weekday_end_day    */   "5",
                          /* weekday_start_time */   "6:00 AM",
                          /* weekday_end_time   */   "6:00 PM",
                          /* start_day_of_week  */   "1",
                          /* codebase           */   "../code"
                          };

   public OptionsDialog(DpAdminPanel owner)
  {

    // The retriever must exist before initialize, which reads every setting through it.
    appl = owner.getApplet();
    dataRetriever = new NhmDataRetriever(
                          owner.getServerName(),
                          owner.getServerPort());

    initialize();
  }


  /**
   * Apply example: if the weekday_start_day row was edited from 2 to 3, only that key changes in
   * the table and one setReportSetting call is made.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == pbOk) 
    {
      Vector values;
      for (int i=0; i < REPORT_OPTION_KEYWORDS.length; i++)
      {
        values = (Vector)keywordList.getItem(i);
        // Rows without a value column are skipped by both Apply and Cancel.
        if (values.size() < 2)
          continue;
        if (!((String)htable.get(REPORT_OPTION_KEYWORDS[i])).equals(values.elementAt(1)))
        {
          String newVal = (String)values.elementAt(1);
          htable.put(REPORT_OPTION_KEYWORDS[i], newVal);
          dataRetriever.setReportSetting(REPORT_OPTION_KEYWORDS[i], newVal);
        }
      }
    }
    /* Restore the original values from Hashtable when cancel is pressed */
    else if (event.getSource() == pbCancel) 
    {
      Vector values;
      for (int i=0; i < REPORT_OPTION_KEYWORDS.length; i++)
      {
        values = (Vector)keywordList.getItem(i);
        if (values.size() < 2)
          continue;
        if (!((String)htable.get(REPORT_OPTION_KEYWORDS[i])).equals(values.elementAt(1)))
        {
          values.setElementAt(htable.get(REPORT_OPTION_KEYWORDS[i]), 1);
        }
      }
      keywordList.repaint();
    }
    else if (event.getSource() == pbHelp)
    {
      NhmHelpRef helpRef = new NhmHelpRef(this);
      // Any applet that is not a BrowserApplet is cast to StandaloneApplet.
      if (appl instanceof BrowserApplet)
              ((BrowserApplet) appl).showHelp(helpRef);
      else
              ((StandaloneApplet)appl).showHelp(this);
    }
    else if (event.getSource() == pbEdit)
    {
      // Edit stays disabled until a row is selected, so selectedItem is set here. A row with a
      // value column gets it overwritten, and one without gets the value appended.
      if (selectedItem.size() > 1)
        selectedItem.setElementAt((String)efValue.getText(), 1);
      else
      {
        selectedItem.addElement((String)efValue.getText());
        keywordList.replaceItem(selectedItem, selectedIndex);
      }
      keywordList.replaceItem(selectedItem, selectedIndex);
    }
  }

  private void initialize()
  {
    /*
     * Get the current report settings
     */
    htable = new Hashtable();
    for (int i=0; i < REPORT_OPTION_KEYWORDS.length; i++)
    {
      String newValue = dataRetriever.getReportSetting(REPORT_OPTION_KEYWORDS[i]);
      // A missing server value is stored as an empty string, so the table never holds null for the
      // equals checks in Apply and Cancel.
      if (newValue == null)
        newValue = "";

      htable.put(REPORT_OPTION_KEYWORDS[i], newValue);
    }

    FlowLayout fl = new FlowLayout();
    setLayout (fl);

    dlgPanel = new DialogPanel (new ColumnLayout ());

        /* first row - labels */
    Label label = new Label (nhmRes.getString ("s_OptLabel"));
    dlgPanel.add(label);

    /* scrolling list showing keywords and values */
    keywordList = new JCMultiColumnList(5, false);
    for (int i=0; i < REPORT_OPTION_KEYWORDS.length; i++)
    {
      String key = REPORT_OPTION_KEYWORDS[i];
      String newKey = key +
                      DELIM +
                      htable.get(key);

      keywordList.addItem(newKey, DELIM);
    }
    dlgPanel.add(keywordList);

    // add textfield for keyword value
    Container pkc = new Panel();
    // The blank text sets the label's width before any keyword is shown.
    keyTag = new Label("                              ");
    efValue = new TextField(12);
    // add edit button
    pbEdit = new Button(nhmRes.getString("s_Edit"));
    pkc.add(keyTag);
    pkc.add(efValue);
    pkc.add(pbEdit);

    dlgPanel.add(pkc);
    
    // add the button container
    Container checkboxContainer = new Panel();

    // add select buttons
    pbOk = new Button(nhmRes.getString("s_Apply"));
    pbCancel = new Button(nhmRes.getString("s_Cancel"));
    pbHelp = new Button(nhmRes.getString("s_Help"));
   
    checkboxContainer.add(pbOk);
    checkboxContainer.add(pbCancel);
    checkboxContainer.add(pbHelp);
    
    dlgPanel.add(checkboxContainer);

    add (dlgPanel);
    pbEdit.addActionListener(this);
    pbOk.addActionListener(this);
    pbCancel.addActionListener(this);
    pbHelp.addActionListener(this);

    /* Disable edit button by default. No column selected yet */
    pbEdit.setEnabled(false);

    /* Add listener to handle item selections */
    keywordList.addItemListener(this);
  }

  public void itemStateChanged(JCItemEvent event)
  {
    // A state change of 1 loads the row's keyword and value and enables Edit; any other value
    // blanks the label and disables Edit.
    if (event.getStateChange() == 1)
    {
      selectedItem = (Vector)event.getItem();
      selectedIndex = keywordList.getSelectedIndex();
      keyTag.setText((String)selectedItem.elementAt(0));
      if (selectedItem.size() > 1)
        efValue.setText((String)selectedItem.elementAt(1));
      else
        efValue.setText("");
      pbEdit.setEnabled(true);
    }
    else
    {
      keyTag.setText("                              ");
      pbEdit.setEnabled(false);
    }
  }
}
