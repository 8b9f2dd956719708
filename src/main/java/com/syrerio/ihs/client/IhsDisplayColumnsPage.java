/*
 * Wraps an IhsJDisplayColumnsPanel as a settings notebook tab titled with the DisplayFieldsTab
 * text, and forwards display, reset, column-size and save calls to it. The constructor that takes
 * a settings notebook only stores references, so nothing is laid out until displayPage is called.
 * The constructor that takes a view notebook builds the tab at once and may add a text label below
 * the panel. showDefaults and resetFields set flags that displayPage and processUserChanges read
 * later.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctJLabelArea;
import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.jgui.IhsJSettingsNotebookPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;

class IhsDisplayColumnsPage extends IhsJSettingsNotebookPanel
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property "
    + "Acme Software\n5697-GEM"
    + "\n(c)Acme Software 1997,2001\n"
    + "All rights reserved";

  private static final String CLASS_NAME = "IhsDisplayColumnsPage";

  private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME  + "(aFrame, aSettings)";
  private static final String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME  + "(aViewNotebook, text)";
  private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges()";
  private static final String RASresetFields        = CLASS_NAME + ":resetFields()";

  /**
   * Only one of the two notebook references is set, depending on which constructor ran; close
   * clears both.
   */
  private IhsSettingsNotebook         settingsNotebook_   = null;
  private IhsViewPropertiesNotebook   viewNotebook_       = null;
  private IhsJDisplayColumnsPanel     commonPanel_        = null;

  /**
   * Becomes true only once displayPage has run; beenDisplayed reports it so callers can tell
   * whether the tab was ever built.
   */
  private boolean fDisplayed_ = false;
  /**
   * Set by showDefaults; the next displayPage then loads defaults through resetFields right after
   * building the tab.
   */
  private boolean showDefaults_ = false;
  /**
   * Set by resetFields and read by the next processUserChanges, which then has the panel process
   * its changes a second time before clearing the flag.
   */
  private boolean reset_        = false;
  private String  text_ = null;

  // constructor
  public IhsDisplayColumnsPage( IhsSettingsNotebook parent, IhsDetailsSettings settings )
  {
    super( IhsNLSText.getNLSText("DisplayFieldsTab") );

    boolean traceEntryExit = IhsRAS.traceOn(2, 16);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      methodToken = IhsRAS.methodEntry(RASconstructor1,
                                       IhsRAS.toString(settings));
    }

    settingsNotebook_ = parent;
    // Only the panel is created here; the layout waits for a later displayPage call.
    commonPanel_      = new IhsJDisplayColumnsPanel(settings);

    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASconstructor1, methodToken);
    }
  }

  // constructor
  public IhsDisplayColumnsPage( IhsViewPropertiesNotebook parent, String text)
  {
    super( IhsNLSText.getNLSText("DisplayFieldsTab") );

    boolean traceEntryExit = IhsRAS.traceOn(2, 16);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      methodToken = IhsRAS.methodEntry(RASconstructor2,
                                       IhsRAS.toString(parent));
    }

    viewNotebook_ = parent;
    text_         = text;
    commonPanel_  = new IhsJDisplayColumnsPanel(parent.getViewSettings());

    // Builds the tab immediately, so a showDefaults call made after this constructor has no effect
    // unless displayPage runs again.
    displayPage();

    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASconstructor2, methodToken);
    }
  }

  public boolean beenDisplayed()
  {
    return fDisplayed_;
  }

  public void close()
  {
    // After close, any method that uses commonPanel_ throws NullPointerException, so close must be
    // the last call on the page.
    settingsNotebook_ = null;
    viewNotebook_     = null;
    commonPanel_      = null;
  }

  public void displayPage()
  {
    commonPanel_.displayPage();
    
    mainPanel_.setLayout( new BorderLayout( ) );
    // Only the view-notebook constructor sets text_, so only that page shows a label under the
    // panel.
    if ( text_ != null )
    {
      JctJLabelArea label = new JctJLabelArea(text_);
      mainPanel_.add(label, BorderLayout.SOUTH);        
    }
    mainPanel_.add(commonPanel_, BorderLayout.CENTER);

    fDisplayed_ = true;

    // Runs after the layout is built, so the defaults are loaded into the panel that is now shown.
    if (showDefaults_)
    {
      resetFields();
    }
    validate();
  }

  public void processUserChanges() throws IhsInvalidDisplayColumnsEx
  {
    boolean traceEntryExit = IhsRAS.traceOn(2, 2);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      methodToken = IhsRAS.methodEntry(RASprocessUserChanges);
    }

    commonPanel_.processUserChanges();

    if ( reset_ )
    {
      commonPanel_.processUserChanges();
      reset_ = false;
    }
    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASprocessUserChanges, methodToken);
    }

    return;
  }

  public void resetFields()
  {
    reset_ = true;
    commonPanel_.resetFields();

    // Uses the client-wide settings notebook rather than settingsNotebook_, so the blowaway flag
    // is set even for a page built from a view notebook. A null notebook is skipped.
    IhsSettingsNotebook settingsNotebook = IhsClient.getEUClient().getSettingsNotebook();
    if (settingsNotebook != null)
    {
      settingsNotebook.setBlowaway(true);
    }

    // Entry and exit are logged together, after the reset has already run.
    if ( IhsRAS.traceOn(2, 2) )
    {
      IhsRAS.methodEntryExit(RASresetFields);
    }
  }

  public void setColumnSize( Dimension size )
  {
    commonPanel_.setColumnSize(size);
  }

  public void showDefaults()
  {
    showDefaults_ = true;
  }
}
