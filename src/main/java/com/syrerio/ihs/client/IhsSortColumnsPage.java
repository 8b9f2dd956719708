package com.syrerio.ihs.client;

import com.welmeno.jct.JctJLabelArea;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.jgui.IhsJSettingsNotebookPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;

/**
 * Settings-notebook page that wraps an IhsJSortColumnsPanel. The panel must have been displayed
 * before cancelChanges, processUserChanges, resetFields or setColumnSize are used.
 */
class IhsSortColumnsPage extends IhsJSettingsNotebookPanel {

  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n"
          + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsSortColumnsPage";

  private static final String RASconstructor1 =
      CLASS_NAME + ":" + "IhsSortColumnsPage(aSettingsNotebook, aSettings)";

  private static final String RASconstructor2 =
      CLASS_NAME + ":" + "IhsSortColumnsPage(aViewNotebook, text)";

  private static final String RASprocessUserChanges =
      CLASS_NAME + ":" + "processUserChanges()";

  private static final String RASresetFields = CLASS_NAME + ":" + "resetFields()";

  private static final String RAScancelChanges = CLASS_NAME + ":" + "cancelChanges()";

  private IhsSettingsNotebook settingsNotebook_;

  private IhsViewPropertiesNotebook viewNotebook_;

  private IhsJSortColumnsPanel sortColumnsPanel_;

  private boolean fDisplayed_ = false;

  private boolean showDefaults_ = false;

  private String text_ = null;

  /**
   * This constructor only stores the notebook and creates the panel. The page is not built, and
   * beenDisplayed() stays false until displayPage() is called.
   */
  public IhsSortColumnsPage(IhsSettingsNotebook aSettingsNotebook, IhsDetailsSettings aSettings) {

    super(IhsNLSText.getNLSText("SortFieldsTab"));
    boolean traceOn = IhsRAS.traceOn(2, 16);
    long traceToken = traceOn ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aSettings)) : 0;

    settingsNotebook_ = aSettingsNotebook;
    sortColumnsPanel_ = new IhsJSortColumnsPanel(aSettings);

    if (traceOn)
      IhsRAS.methodExit(RASconstructor1, traceToken);
  }

  /**
   * This constructor builds the page at once. A later showDefaults() only takes effect if
   * displayPage() runs again. When text is not null, it is shown below the sort panel.
   */
  public IhsSortColumnsPage(IhsViewPropertiesNotebook aViewNotebook, String text) {

    super(IhsNLSText.getNLSText("SortFieldsTab"));
    boolean traceOn = IhsRAS.traceOn(2, 16);
    long traceToken = traceOn ? IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(aViewNotebook)) : 0;

    viewNotebook_ = aViewNotebook;
    text_ = text;
    sortColumnsPanel_ = new IhsJSortColumnsPanel(aViewNotebook.getViewSettings());
    displayPage();

    if (traceOn)
      IhsRAS.methodExit(RASconstructor2, traceToken);
  }

  /**
   * <p>
   * Has this page been displayed yet?
   * 
   * @return true if this page has been displayed.
   */
  public boolean beenDisplayed() {

    return fDisplayed_;
  }

  /**
   * This method is called in order to cancel the setting of any changes on a page.
   */
  public void cancelChanges() {

    /*
     ********************************************************************************
     * Re-fill the list with cancelled update data fields.
     ********************************************************************************
     */
    sortColumnsPanel_.cancelChanges();

    if (IhsRAS.traceOn(2, 2))
      IhsRAS.methodEntryExit(RAScancelChanges);
  }

  /**
   * Releases the notebook and panel references held by this page.
   */
  public void close() {

    // After this, any method that reaches the sort panel throws NullPointerException.
    settingsNotebook_ = null;
    viewNotebook_ = null;
    sortColumnsPanel_ = null;
  }

  /**
   * This method is called in order to display the page.
   */
  public void displayPage() {

    // The panel is built before it is added and before resetFields, which works on its list
    // contents.
    sortColumnsPanel_.displayPage();
    mainPanel_.setLayout(new BorderLayout());
    if (text_ != null) {
      JctJLabelArea text = new JctJLabelArea(text_);
      mainPanel_.add(text, BorderLayout.SOUTH);
    }
    mainPanel_.add(sortColumnsPanel_, BorderLayout.CENTER);
    fDisplayed_ = true;

    // Defaults requested through showDefaults() replace the fields loaded from the settings.
    if (showDefaults_)
    	resetFields();

    validate();
  }

  /**
   * This method is called in order to process all user changes made through the GUI (if any) on
   * a page.
   */
  public void processUserChanges() {

    boolean traceOn = IhsRAS.traceOn(2, 2);
    long traceToken = traceOn ? IhsRAS.methodEntry(RASprocessUserChanges) : 0;

    sortColumnsPanel_.processUserChanges();

    if (traceOn)
      IhsRAS.methodExit(RASprocessUserChanges, traceToken);
  }

  /**
   * Change the fields in this page to default values.
   */
  public void resetFields() {

    sortColumnsPanel_.resetFields();

    // This uses the client's settings notebook rather than settingsNotebook_, and skips
    // setBlowaway when the client has none.
    IhsSettingsNotebook notebook = IhsClient.getEUClient().getSettingsNotebook();
    if (notebook != null)
      notebook.setBlowaway(true);

    if (IhsRAS.traceOn(2, 2))
      IhsRAS.methodEntryExit(RASresetFields);
  }

  public void setColumnSize(Dimension newsize) {

    sortColumnsPanel_.setColumnSize(newsize);
  }
  /**
   * Makes the page show the default values when it is displayed.
   */
  public void showDefaults() {

    showDefaults_ = true;
  }
} // IhsSortColumnsPage
