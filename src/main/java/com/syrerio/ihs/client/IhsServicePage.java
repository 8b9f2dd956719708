/*
 * A settings-notebook page that lets the user pick which trace components, trace types and trace
 * controls are on, using three titled groups of check boxes, an object-name text field and Set
 * All, Clear All and Default buttons. The constructor only stores the notebook, and displayPage
 * lays out the widgets, wires their listeners and then loads the saved profile values through
 * setFields and setOptions. Each component and type box stands for one bit of an integer mask, and
 * the same bit is used in four places: getCurrentComponents or getCurrentTypes,
 * processUserChanges, and setOptions. processUserChanges pushes every box state into IhsRAS and
 * then saves the resulting masks and the object name under the profile keys C5 to C8, which
 * setFields later reads back. close nulls the widget references, so after it the other methods
 * that touch those widgets would throw NullPointerException.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//
//  Description:
//
//    IhsServicePage is a panel for displaying RAS
//    information in the settings notebook.
//

public class IhsServicePage extends IhsJPanel
{
  //
  //  constants.
  //  ---------

  private static final String  COPYRIGHT                   = "Licensed Materials-Property Example Vendor\n" +
                                                             "5697-GEM\n" +
                                                             "(c)Example Vendor 1997,2001\n" +
                                                             "All rights reserved";

  /**
   * Prefix for each RAS method-name string below, so that methodEntry and methodExit log names
   * such as "IhsServicePage:processUserChanges".
   */
  private static final String CLASS_NAME                   =  "IhsServicePage";

  private static final String RASconstructor               =  CLASS_NAME + ":" + "IhsServicePage";
  private static final String RASprocess                   =  CLASS_NAME + ":" + "processUserChanges";
  private static final String RASreset                     =  CLASS_NAME + ":" + "resetFields";

  //
  //  private data.
  //  ------------

  IhsJPanel compGroupBox = new IhsJPanel();
  /**
   * These two group boxes are fields, unlike the Control box, because updateComponentsCaption and
   * updateTypesCaption replace their titled borders whenever a box is toggled.
   */
  IhsJPanel typeGroupBox = new IhsJPanel();

  /**
   * There are sixteen component boxes, each mapped to one bit of the components mask. The bits do
   * not follow declaration order: modelerCb is 0x800, planCb 0x1000, custCb 0x2000, tivCb 0x4000
   * and rcmCb 0x8000.
   */
  private IhsJCheckBox actionCb           = new IhsJCheckBox((IhsNLSText.getNLSText("Action")));
  private IhsJCheckBox clientCb           = new IhsJCheckBox((IhsNLSText.getNLSText("ClientTab")));
  private IhsJCheckBox cmdTreeCb          = new IhsJCheckBox((IhsNLSText.getNLSText("CommandTree")));
  private IhsJCheckBox commonCb           = new IhsJCheckBox((IhsNLSText.getNLSText("Common")));
  private IhsJCheckBox eViewerCb          = new IhsJCheckBox((IhsNLSText.getNLSText("EventViewer")));
  private IhsJCheckBox modelerCb          = new IhsJCheckBox((IhsNLSText.getNLSText("Modeler")));
  private IhsJCheckBox proxyCb            = new IhsJCheckBox((IhsNLSText.getNLSText("PartnerProxy")));
  private IhsJCheckBox planCb             = new IhsJCheckBox((IhsNLSText.getNLSText("Plan")));
  private IhsJCheckBox reuseCb            = new IhsJCheckBox((IhsNLSText.getNLSText("Reuse")));
  private IhsJCheckBox topoCb             = new IhsJCheckBox((IhsNLSText.getNLSText("TopologyInterface")));
  private IhsJCheckBox utilCb             = new IhsJCheckBox((IhsNLSText.getNLSText("Utilities")));
  private IhsJCheckBox viewCb             = new IhsJCheckBox((IhsNLSText.getNLSText("View")));
  private IhsJCheckBox vFrameCb           = new IhsJCheckBox((IhsNLSText.getNLSText("ViewFrame")));
  private IhsJCheckBox tivCb              = new IhsJCheckBox((IhsNLSText.getNLSText("Tivoli")));
  private IhsJCheckBox custCb             = new IhsJCheckBox((IhsNLSText.getNLSText("Customer")));
  private IhsJCheckBox rcmCb              = new IhsJCheckBox((IhsNLSText.getNLSText("RCM")));

  /**
   * There are eleven type boxes, each mapped to one bit of the types mask from 0x1 (compReqCb) to
   * 0x400 (callbkCb).
   */
  private IhsJCheckBox compReqCb          = new IhsJCheckBox((IhsNLSText.getNLSText("ComponentRequest")));
  private IhsJCheckBox publicCb           = new IhsJCheckBox((IhsNLSText.getNLSText("PublicMethod")));
  private IhsJCheckBox privateCb          = new IhsJCheckBox((IhsNLSText.getNLSText("PrivateMethod")));
  private IhsJCheckBox staticCb           = new IhsJCheckBox((IhsNLSText.getNLSText("StaticMethod")));
  private IhsJCheckBox ctorCb             = new IhsJCheckBox((IhsNLSText.getNLSText("Constructor")));
  private IhsJCheckBox debugCb            = new IhsJCheckBox((IhsNLSText.getNLSText("Debug")));
  private IhsJCheckBox svcCb              = new IhsJCheckBox((IhsNLSText.getNLSText("ServiceMethod")));
  private IhsJCheckBox nlsCb              = new IhsJCheckBox((IhsNLSText.getNLSText("Nls")));
  private IhsJCheckBox highUseCb          = new IhsJCheckBox((IhsNLSText.getNLSText("HighUseMethod")));
  private IhsJCheckBox dtorCb             = new IhsJCheckBox((IhsNLSText.getNLSText("Destructors")));
  private IhsJCheckBox callbkCb           = new IhsJCheckBox((IhsNLSText.getNLSText("Callback")));

  /**
   * Control boxes use bit 1 for perfCb, 4 for detailsCb and 2 for objectCb. objectText holds the
   * object name that processUserChanges passes to enableObjectTrace, and it is 20 columns wide.
   */
  private IhsJCheckBox perfCb             = new IhsJCheckBox((IhsNLSText.getNLSText("Performance")));
  private IhsJCheckBox detailsCb          = new IhsJCheckBox((IhsNLSText.getNLSText("Details")));
  private IhsJCheckBox objectCb           = new IhsJCheckBox((IhsNLSText.getNLSText("ObjectTrace")));
  private IhsJTextField objectText        = new IhsJTextField(20);

  /**
   * All three buttons share one RActionListener, which tells them apart by event source.
   */
  private IhsJButton setAllButton         = new IhsJButton((IhsNLSText.getNLSText("SetAllButton")));
  private IhsJButton clearAllButton       = new IhsJButton((IhsNLSText.getNLSText("ClearAllButton")));
  private IhsJButton defaultButton        = new IhsJButton((IhsNLSText.getNLSText("DefaultButton")));

  /**
   * Set by the constructor and cleared by close; no other method in this class reads it.
   */
  private IhsSettingsNotebook notebook_   = null;

  /**
   * fDisplayed_ turns true only after displayPage has loaded the profile values. showDefaults_ is
   * read only inside displayPage, where it swaps those values for the defaults.
   */
  private boolean fDisplayed_             = false;
  private boolean showDefaults_           = false;

  /**
   * More RAS method-name strings, used by the private helpers and the mask getters.
   */
  private static final String RASsetFields                 =  CLASS_NAME + ":" + "setFields";
  private static final String RASsetOptions                =  CLASS_NAME + ":" + "setOptions";
  private static final String RASgcc                       =  CLASS_NAME + ":" + "getCurrentComponents";
  private static final String RASgct                       =  CLASS_NAME + ":" + "getCurrentTypes";


  //
  //  constructor.
  //  -----------
  //
  /**
   *  IhsServicePage remembers the owning settings notebook; the GUI
   *  elements are created later by displayPage.
   **/

  public IhsServicePage(IhsSettingsNotebook notebook, IhsSettings settings_obj)
  {

    // The trace check runs once and the result is reused, so an entry is logged only when the
    // matching exit will be too. The token returned by methodEntry is handed back to methodExit to
    // pair them.
    boolean traceOn = IhsRAS.traceOn(2, 16);
    long rasToken = 0;

    if (traceOn)
    {
      rasToken = IhsRAS.methodEntry(RASconstructor,
                                    IhsRAS.getRAS().toString());
    } // end if

    // Only the notebook is kept; settings_obj is not stored, and profile values are later read
    // through IhsSettings.getSettings().
    notebook_ = notebook;

    if (traceOn)
    {
      IhsRAS.methodExit(RASconstructor, rasToken, IhsRAS.getRAS().toString());
    } // end if

  } // end constructor


  //
  //  beenDisplayed.
  //  -------------

  public boolean beenDisplayed()
  {
      // Lets the owner tell whether displayPage has run far enough to fill the fields from the
      // profile.
      return(fDisplayed_ );
  } // end beenDisplayed


  //
  //  close.
  //  -----

  public void close()
  {

    // Every widget reference and the notebook are dropped here, while compGroupBox and
    // typeGroupBox stay set. Calling displayPage, setFields, the mask getters, processUserChanges
    // or a listener afterwards would dereference null, so close must be the last call on the page.
    actionCb = null;
    clientCb = null;
    cmdTreeCb = null;
    commonCb = null;
    eViewerCb = null;
    modelerCb = null;
    proxyCb = null;
    planCb = null;
    reuseCb = null;
    topoCb = null;
    utilCb = null;
    viewCb = null;
    vFrameCb = null;
    tivCb = null;
    custCb = null;
    rcmCb = null;
    compReqCb = null;
    publicCb = null;
    privateCb = null;
    staticCb = null;
    ctorCb = null;
    debugCb = null;
    svcCb = null;
    nlsCb = null;
    highUseCb = null;
    dtorCb = null;
    callbkCb = null;
    perfCb = null;
    detailsCb = null;
    objectCb = null;
    objectText = null;
    setAllButton = null;
    clearAllButton = null;
    defaultButton = null;
    notebook_ = null;
  } // end close


  //  displayPage.
  //  -----------
  //
  /**
   *  displayPage creates the GUI elements of the trace settings
   *  panel.
   **/

  public void displayPage()
  {


    // set panel layout.

    GridBagLayout         gridBagLayout     = new GridBagLayout();
    // gridBagLayout stacks the page's four sections. The single gridBagLayout1 instance is shared
    // by all three inner check-box panels, which works because GridBagLayout keeps constraints per
    // component.
    GridBagLayout         gridBagLayout1    = new GridBagLayout();
    GridBagConstraints    gridBagConstraints    = new GridBagConstraints();
    GridBagConstraints    gridBagConstraints1   = new GridBagConstraints();

    // fill is set to NONE and then overwritten with BOTH a few lines down. In effect each section
    // takes a whole row (REMAINDER) and stretches both ways, and the weights of 1.0 split spare
    // space between the rows.
    gridBagConstraints.fill                 = GridBagConstraints.NONE;
    gridBagConstraints.anchor               = GridBagConstraints.WEST;
    gridBagConstraints.insets               = new Insets(00,00,00,00);
    gridBagConstraints.gridwidth            = GridBagConstraints.REMAINDER;
    gridBagConstraints.weightx              = 1.0;
    gridBagConstraints.weighty              = 1.0;
    gridBagConstraints.fill                 = GridBagConstraints.BOTH;

    this.setLayout(gridBagLayout);

    // Per-box constraints: no stretching, left-aligned, with 3 pixels of padding on the left and
    // right.
    gridBagConstraints1.fill                 = GridBagConstraints.NONE;
    gridBagConstraints1.anchor               = GridBagConstraints.WEST;
    gridBagConstraints1.insets               = new Insets(00,03,00,03);

    //
    //  create the COMPONENTS check box panel.
    //  -------------------------------------

    IhsJPanel groupBox = new IhsJPanel();

    groupBox.setLayout(gridBagLayout1);

    // One listener instance serves all sixteen component boxes; any toggle re-renders the
    // Component caption from the new mask.
    RCompItemListener ciListener = new RCompItemListener();

    // Alternating gridwidth between 1 and REMAINDER puts two boxes per row, so actionCb and
    // clientCb form row 0 and cmdTreeCb and commonCb form row 1. setConstraints copies the
    // constraints, so changing gridBagConstraints1 afterwards does not alter boxes already
    // registered.
    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(actionCb, gridBagConstraints1);
    groupBox.add(actionCb);
    actionCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(clientCb, gridBagConstraints1);
    groupBox.add(clientCb);
    clientCb.addItemListener(ciListener);


    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(cmdTreeCb, gridBagConstraints1);
    groupBox.add(cmdTreeCb);
    cmdTreeCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(commonCb, gridBagConstraints1);
    groupBox.add(commonCb);
    commonCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(eViewerCb, gridBagConstraints1);
    groupBox.add(eViewerCb);
    eViewerCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(modelerCb, gridBagConstraints1);
    groupBox.add(modelerCb);
    modelerCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(proxyCb, gridBagConstraints1);
    groupBox.add(proxyCb);
    proxyCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(planCb, gridBagConstraints1);
    groupBox.add(planCb);
    planCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(reuseCb, gridBagConstraints1);
    groupBox.add(reuseCb);
    reuseCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(topoCb, gridBagConstraints1);
    groupBox.add(topoCb);
    topoCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(utilCb, gridBagConstraints1);
    groupBox.add(utilCb);
    utilCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(viewCb, gridBagConstraints1);
    groupBox.add(viewCb);
    viewCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(vFrameCb, gridBagConstraints1);
    groupBox.add(vFrameCb);
    vFrameCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(tivCb, gridBagConstraints1);
    groupBox.add(tivCb);
    tivCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(custCb, gridBagConstraints1);
    groupBox.add(custCb);
    custCb.addItemListener(ciListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(rcmCb, gridBagConstraints1);
    groupBox.add(rcmCb);
    rcmCb.addItemListener(ciListener);

    // The grid is wrapped in a scroll pane so every box can be reached on a small page, and each
    // arrow click scrolls 20 pixels.
    IhsJScrollPane scrollPane = new IhsJScrollPane(groupBox);

    scrollPane.getVerticalScrollBar().setUnitIncrement(20);

    compGroupBox.setLayout(new BorderLayout());
    // The first title carries no mask; updateComponentsCaption replaces it once setOptions runs
    // from setFields.
    compGroupBox.setBorder(new javax.swing.border.TitledBorder(IhsNLSText.getNLSText("Component")));

    gridBagLayout.setConstraints(compGroupBox, gridBagConstraints);

    compGroupBox.add(scrollPane, BorderLayout.CENTER);

    add(compGroupBox);

    // groupBox is reused for the Types panel; the earlier panel is already held by the scroll pane
    // inside compGroupBox.
    groupBox = new IhsJPanel();

    groupBox.setLayout(gridBagLayout1);

    RTypeItemListener tiListener = new RTypeItemListener();

    // Layout order differs from bit order here (ctorCb first, then compReqCb, publicCb, svcCb and
    // so on). callbkCb, the eleventh box, sits alone in the last row with gridwidth 1.
    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(ctorCb, gridBagConstraints1);
    groupBox.add(ctorCb);
    ctorCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(compReqCb, gridBagConstraints1);
    groupBox.add(compReqCb);
    compReqCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(publicCb, gridBagConstraints1);
    groupBox.add(publicCb);
    publicCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(svcCb, gridBagConstraints1);
    groupBox.add(svcCb);
    svcCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(privateCb, gridBagConstraints1);
    groupBox.add(privateCb);
    privateCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(highUseCb, gridBagConstraints1);
    groupBox.add(highUseCb);
    highUseCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(staticCb, gridBagConstraints1);
    groupBox.add(staticCb);
    staticCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(nlsCb, gridBagConstraints1);
    groupBox.add(nlsCb);
    nlsCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(debugCb, gridBagConstraints1);
    groupBox.add(debugCb);
    debugCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(dtorCb, gridBagConstraints1);
    groupBox.add(dtorCb);
    dtorCb.addItemListener(tiListener);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(callbkCb, gridBagConstraints1);
    groupBox.add(callbkCb);
    callbkCb.addItemListener(tiListener);

    scrollPane = new IhsJScrollPane(groupBox);

    scrollPane.getVerticalScrollBar().setUnitIncrement(20);

    typeGroupBox.setLayout(new BorderLayout());
    typeGroupBox.setBorder(new javax.swing.border.TitledBorder(IhsNLSText.getNLSText("Type")));

    gridBagLayout.setConstraints(typeGroupBox, gridBagConstraints);

    typeGroupBox.add(scrollPane, BorderLayout.CENTER);

    add(typeGroupBox);

    //
    //  create the CONTROL check box panel.
    //  ----------------------------------

    groupBox = new IhsJPanel();
    // The Control boxes get no item listener, so toggling them changes no caption.
    groupBox.setLayout(gridBagLayout1);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(perfCb, gridBagConstraints1);
    groupBox.add(perfCb);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout1.setConstraints(detailsCb, gridBagConstraints1);
    groupBox.add(detailsCb);

    gridBagConstraints1.gridwidth = 1;
    gridBagLayout1.setConstraints(objectCb, gridBagConstraints1);
    groupBox.add(objectCb);

    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    // The text field ends the row and gets 1 extra pixel of bottom inset. These are the last uses
    // of gridBagConstraints1, so nothing after inherits the change.
    gridBagConstraints1.insets               = new Insets(00,03,01,03);

    gridBagLayout1.setConstraints(objectText, gridBagConstraints1);
    groupBox.add(objectText);

    scrollPane = new IhsJScrollPane(groupBox);

    // Unlike the other two sections, the Control group box is a new local panel, since its title
    // never changes after this.
    groupBox = new IhsJPanel(new BorderLayout());
    groupBox.setBorder(new javax.swing.border.TitledBorder(IhsNLSText.getNLSText("Control")));
    gridBagLayout.setConstraints(groupBox, gridBagConstraints);
    groupBox.add(scrollPane, BorderLayout.CENTER);
    add(groupBox);

    //
    //  create the push button panel.
    //  ----------------------------

    IhsJPanel buttonPanel = new IhsJPanel();

    // A single action listener serves all three buttons.
    RActionListener aListener = new RActionListener();

    setAllButton.addActionListener(aListener);
    clearAllButton.addActionListener(aListener);
    defaultButton.addActionListener(aListener);


    buttonPanel.add(setAllButton);
    buttonPanel.add(clearAllButton);
    buttonPanel.add(defaultButton);

    // The anchor changes only for the button panel; fill stays BOTH from the page constraints
    // above.
    gridBagConstraints.anchor = GridBagConstraints.CENTER;

    gridBagLayout.setConstraints(buttonPanel, gridBagConstraints);
    add(buttonPanel);


    //  load the fields from the user's profile
    //  ---------------------------------------

    setFields(true);

    // The flag is set after the profile is loaded. If showDefaults was called earlier, resetFields
    // then overwrites those values with the defaults, so the defaults win.
    fDisplayed_  = true;
    
    if (showDefaults_)
    {
        resetFields();
    }

    // validate makes the page lay out the components added above.
    this.requestFocus();
    this.validate();

  } // end displayPage


  //  getCurrentComponents.
  //  --------------------
  //
  /**
   *  getCurrentComponents returns an integer representing the user's
   *  current Components GUI selections.
   *
   *  @return int - the Components selections integer.
   **/

  public final int getCurrentComponents()
  {

    // calculate the current integer.
    // -----------------------------

    boolean traceOn = IhsRAS.traceOn(2, 4);
    long rasToken = 0;

    if (traceOn)
    {
      rasToken = IhsRAS.methodEntry(RASgcc);
    } // end if

    // Builds the mask by OR-ing one bit per checked box. For example, actionCb, commonCb and
    // modelerCb checked give 1 | 8 | 0x800 = 0x809 (2057), and no boxes checked give 0.
    int s = 0;


    if (actionCb.isSelected())
    {
      s |= 1;
    } // end if

    if (clientCb.isSelected())
    {
      s |= 2;
    } // end if

    if (cmdTreeCb.isSelected())
    {
      s |= 4;
    } // end if

    if (commonCb.isSelected())
    {
      s |= 8;
    } // end if

    if (eViewerCb.isSelected())
    {
      s |= 0x10;
    } // end if

    if (modelerCb.isSelected())
    {
      // modelerCb takes 0x800 out of sequence; processUserChanges (2048) and setOptions use the
      // same bit.
      s |= 0x800;
    } // end if

    if (proxyCb.isSelected())
    {
      s |= 0x20;
    } // end if

    if (planCb.isSelected())
    {
      s |= 0x1000;
    } // end if

    if (reuseCb.isSelected())
    {
      s |= 0x40;
    } // end if

    if (topoCb.isSelected())
    {
      s |= 0x80;
    } // end if

    if (utilCb.isSelected())
    {
      s |= 0x100;
    } // end if

    if (viewCb.isSelected())
    {
      s |= 0x200;
    } // end if

    if (vFrameCb.isSelected())
    {
      s |= 0x400;
    } // end if

    if (tivCb.isSelected())
    {
      s |= 0x4000;
    } // end if

    if (custCb.isSelected())
    {
      s |= 0x2000;
    } // end if

    if (rcmCb.isSelected())
    {
      s |= 0x8000;
    } // end if

    if (traceOn)
    {
      // The exit trace records the computed mask.
      IhsRAS.methodExit(RASgcc, rasToken, IhsRAS.toString(s));
    } // end if

    return(s);

  } // end getCurrentComponents


  //  getCurrentTypes.
  //  ---------------
  //
  /**
   *  getCurrentTypes returns an integer representing the user's
   *  current Types GUI selections.
   *
   *  @return int - the Types selections integer.
   **/

  public final int getCurrentTypes()
  {

    boolean traceOn = IhsRAS.traceOn(2, 4);
    long rasToken = 0;

    if (traceOn)
    {
      rasToken = IhsRAS.methodEntry(RASgct);
    } // end if

    // Same scheme for types. For example, publicCb and debugCb checked give 2 | 0x20 = 0x22 (34).
    int s = 0;


    if (compReqCb.isSelected())
    {
      s |= 1;
    } // end if

    if (publicCb.isSelected())
    {
      s |= 2;
    } // end if

    if (privateCb.isSelected())
    {
      s |= 4;
    } // end if

    if (staticCb.isSelected())
    {
      s |= 8;
    } // end if

    if (ctorCb.isSelected())
    {
      s |= 0x10;
    } // end if

    if (debugCb.isSelected())
    {
      s |= 0x20;
    } // end if

    if (svcCb.isSelected())
    {
      s |= 0x40;
    } // end if

    if (nlsCb.isSelected())
    {
      s |= 0x80;
    } // end if

    if (highUseCb.isSelected())
    {
      s |= 0x100;
    } // end if

    if (dtorCb.isSelected())
    {
      s |= 0x200;
    } // end if

    if (callbkCb.isSelected())
    {
      s |= 0x400;
    } // end if

    if (traceOn)
    {
      IhsRAS.methodExit(RASgct, rasToken, IhsRAS.toString(s));
    } // end if

    return(s);

  } // end getCurrentTypes


  //  ItemListener.
  //  ------------
  //
  /**
   *  RCompItemListener processes all Components check box actions.
   **/

  class RCompItemListener implements ItemListener
  {


    /**
     * Swing fires this both when a user clicks and when setOptions changes a box's state, so the
     * caption follows programmatic changes too.
     */
    public void itemStateChanged(ItemEvent evt)
    {
      updateComponentsCaption();
    } // end itemStateChanged
  } // end RCompItemListener class


  //  ItemListener.
  //  ------------
  //
  /**
   *  RTypeItemListener processes all Types check box actions.
   **/

  class RTypeItemListener implements ItemListener
  {


    /**
     * Re-renders the Type caption with the current types mask on every state change of a type box.
     */
    public void itemStateChanged(ItemEvent evt)
    {
      updateTypesCaption();
    } // end itemStateChanged
  } // end RTypeItemListener class



  //  processUserChanges.
  //  ------------------
  //
  /**
   *  processUserChanges processes all user changes RAS settings.
   **/

  public void processUserChanges()
  {
    // processUserChanges is the only method here that changes IhsRAS tracing or writes the
    // profile; the buttons and resetFields only change the widgets.
    boolean traceOn = IhsRAS.traceOn(2, 2);
    long rasToken = 0;

    if (traceOn)
    {
      rasToken = IhsRAS.methodEntry(RASprocess,
                                    IhsRAS.getRAS().toString());
    } // end if


    // Each component gets one call with its box's state, so unchecked boxes are switched off
    // explicitly. The decimal arguments are the bits used in getCurrentComponents: 2048=0x800,
    // 4096=0x1000, 8192=0x2000, 16384=0x4000, 32768=0x8000.
    IhsRAS.enableComponentTrace(1, actionCb.isSelected());

    IhsRAS.enableComponentTrace(2, clientCb.isSelected());

    IhsRAS.enableComponentTrace(4, cmdTreeCb.isSelected());

    IhsRAS.enableComponentTrace(8, commonCb.isSelected());

    IhsRAS.enableComponentTrace(16, eViewerCb.isSelected());

    IhsRAS.enableComponentTrace(2048, modelerCb.isSelected());

    IhsRAS.enableComponentTrace(32, proxyCb.isSelected());

    IhsRAS.enableComponentTrace(4096, planCb.isSelected());

    IhsRAS.enableComponentTrace(64, reuseCb.isSelected());

    IhsRAS.enableComponentTrace(128, topoCb.isSelected());

    IhsRAS.enableComponentTrace(256, utilCb.isSelected());

    IhsRAS.enableComponentTrace(512, viewCb.isSelected());

    IhsRAS.enableComponentTrace(1024, vFrameCb.isSelected());

    IhsRAS.enableComponentTrace(16384, tivCb.isSelected());

    IhsRAS.enableComponentTrace(8192, custCb.isSelected());

    IhsRAS.enableComponentTrace(32768, rcmCb.isSelected());

    // Type bits 1 to 1024 match getCurrentTypes and setOptions one for one.
    IhsRAS.enableType(1, compReqCb.isSelected());

    IhsRAS.enableType(2, publicCb.isSelected());

    IhsRAS.enableType(4, privateCb.isSelected());

    IhsRAS.enableType(8, staticCb.isSelected());

    IhsRAS.enableType(16, ctorCb.isSelected());

    IhsRAS.enableType(32, debugCb.isSelected());

    IhsRAS.enableType(64, svcCb.isSelected());

    IhsRAS.enableType(128, nlsCb.isSelected());

    IhsRAS.enableType(256, highUseCb.isSelected());

    IhsRAS.enableType(512, dtorCb.isSelected());

    IhsRAS.enableType(1024, callbkCb.isSelected());

    // Control bits here (perf 1, details 4, object 2) match the ones setOptions decodes.
    IhsRAS.enableControl(1, perfCb.isSelected());

    IhsRAS.enableControl(4, detailsCb.isSelected());

    IhsRAS.enableControl(2, objectCb.isSelected());

    // The object name is trimmed and sent along with the Object Trace box state.
    IhsRAS.enableObjectTrace(objectText.getText().trim(), objectCb.isSelected());

    //
    // store the values in the user's profile.
    // ----------------------------------------

    Integer c = new Integer(IhsRAS.getRAS().getComponents());
    // The saved masks are read back from IhsRAS after the enable calls rather than recomputed from
    // the boxes. They are stored as decimal strings, which setFields parses with Integer.parseInt.
    Integer t = new Integer(IhsRAS.getRAS().getTypeIds());
    Integer cn = new Integer(IhsRAS.getRAS().getControls());

    // C5 to C8 are the same keys setFields reads. For example, a components mask of 2057 is saved
    // as "2057" and later re-checks actionCb, commonCb and modelerCb.
    IhsSettings.getSettings().setProperty("C5",  c.toString());
    IhsSettings.getSettings().setProperty("C6", t.toString());
    IhsSettings.getSettings().setProperty("C7", cn.toString());
    IhsSettings.getSettings().setProperty("C8", objectText.getText().trim());

    if (traceOn)
    {
      IhsRAS.methodExit(RASprocess, rasToken, IhsRAS.getRAS().toString());
    } // end if

  } // end processUserChanges


  //  resetFields.
  //  -----------
  //
  /**
   *  resetFields resets the page's fields to the default
   *  settings.
   **/

  public void resetFields()
  {

    // set the page's fields.

    boolean traceOn = IhsRAS.traceOn(2, 2);
    long rasToken = 0;

    if (traceOn)
    {
      rasToken = IhsRAS.methodEntry(RASreset);
    } // end if

    // Only the widgets are reset, to the default profile values; IhsRAS keeps its state until
    // processUserChanges runs.
    setFields(false);

    // The flag is set on the notebook reached through IhsClient, not on the stored notebook_.
    IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);

    if (traceOn)
    {
      IhsRAS.methodExit(RASreset, rasToken);
    } // end if

  } // end resetFields


  //  setFields.
  //  ---------
  //
  /**
   *  setFields sets the page's fields either from the user's
   *  local profile or from the default settings.
   *
   *  @param retrieveLocalProfile if true then the user's local
   *                              profile is retrieved, otherwise
   *                              the defaults are used.
   **/

  private final void setFields(boolean retrieveLocalProfile)

  {

    // set the page's fields.

    boolean traceOn = IhsRAS.traceOn(2, 4);
    long rasToken = 0;

    if (traceOn)
    {
      rasToken = IhsRAS.methodEntry(RASsetFields,
                                    (new Boolean(retrieveLocalProfile)).toString());
    } // end if

    // Each of the three masks comes either from the saved profile or from the defaults, depending
    // on retrieveLocalProfile. If a value is not a decimal integer, Integer.parseInt throws
    // NumberFormatException before any box is set.
    setOptions(Integer.parseInt(retrieveLocalProfile ? IhsSettings.getSettings().getProperty("C5") :
                                                       IhsSettings.getSettings().getDefaultProperty("C5")),
               Integer.parseInt(retrieveLocalProfile ? IhsSettings.getSettings().getProperty("C6") :
                                                       IhsSettings.getSettings().getDefaultProperty("C6")),
               Integer.parseInt(retrieveLocalProfile ? IhsSettings.getSettings().getProperty("C7") :
                                                       IhsSettings.getSettings().getDefaultProperty("C7")));

    // The object-name field is filled from C8, from the same source as the masks and trimmed.
    objectText.setText(retrieveLocalProfile ? IhsSettings.getSettings().getProperty("C8").trim() :
                                              IhsSettings.getSettings().getDefaultProperty("C8").trim());

    if (traceOn)
    {
      IhsRAS.methodExit(RASsetFields, rasToken);
    } // end if

  } // end setFields


  //  setOptions.
  //  ----------
  //
  /**
   *  setOptions displays all options to the user based on the passed
   * values.
   *
   *  @param c - the components integer.
   *  @param t - the types integer.
   *  @param cn - the controls integer.
   **/

  private void setOptions(int c, int t, int cn)
  {
    // display the appropriate options.

    boolean traceOn = IhsRAS.traceOn(2, 4);
    long rasToken = 0;

    if (traceOn)
    {
      rasToken = IhsRAS.methodEntry(RASsetOptions,
                                    Integer.toString(c),
                                    Integer.toString(t),
                                    Integer.toString(cn));
    } // end if

    // A box is checked exactly when its bit is set, and bits with no box are ignored. For example,
    // c = 0x809 checks actionCb, commonCb and modelerCb and clears the other thirteen.
    actionCb.setSelected((c & 1) != 0);
    clientCb.setSelected((c & 2) != 0);
    cmdTreeCb.setSelected((c & 4) != 0);
    commonCb.setSelected((c & 8) != 0);
    eViewerCb.setSelected((c & 0x10) != 0);
    modelerCb.setSelected((c & 0x800) != 0);
    proxyCb.setSelected((c & 0x20) != 0);
    planCb.setSelected((c & 0x1000) != 0);
    reuseCb.setSelected((c & 0x40) != 0);
    topoCb.setSelected((c & 0x80) != 0);
    utilCb.setSelected((c & 0x100) != 0);
    viewCb.setSelected((c & 0x200) != 0);
    vFrameCb.setSelected((c & 0x400) != 0);
    tivCb.setSelected((c & 0x4000) != 0);
    custCb.setSelected((c & 0x2000) != 0);
    rcmCb.setSelected((c & 0x8000) != 0);

    // The caption is refreshed once all component boxes are set. The item listeners may already
    // have fired for each changed box, showing intermediate masks, but this call leaves the final
    // one and also covers the case where nothing changed.
    updateComponentsCaption();

    compReqCb.setSelected((t & 1) != 0);
    publicCb.setSelected((t & 2) != 0);
    privateCb.setSelected((t & 4) != 0);
    staticCb.setSelected((t & 8) != 0);
    ctorCb.setSelected((t & 0x10) != 0);
    debugCb.setSelected((t & 0x20) != 0);
    svcCb.setSelected((t & 0x40) != 0);
    nlsCb.setSelected((t & 0x80) != 0);
    highUseCb.setSelected((t & 0x100) != 0);
    dtorCb.setSelected((t & 0x200) != 0);
    callbkCb.setSelected((t & 0x400) != 0);

    // Same refresh for the Type caption after the type boxes are set.
    updateTypesCaption();

    // objectText is not touched here, so Set All and Clear All keep the typed object name.
    perfCb.setSelected((cn & 1) != 0);
    detailsCb.setSelected((cn & 4) != 0);
    objectCb.setSelected((cn & 2) != 0);

    if (traceOn)
    {
      IhsRAS.methodExit(RASsetOptions, rasToken);
    } // end if

  } // end setOptions

  //  showDefaults.
  //  ------------
  //
  /**
   *  showDefaults causes the default setting to be showed
   *  in all fields on the page.
   **/

public void showDefaults()
  {
      // Only the flag is set. It takes effect the next time displayPage runs; if the page was
      // already displayed, the fields stay as they are.
      showDefaults_ = true;

  } // end showDefaults


  //  updateComponentsCaption.
  //  -----------------------
  //
  /**
   *  updateComponentsCaption updates the components caption.
   **/

  private final void updateComponentsCaption()
  {
    // The title combines the localized label, the full name from IhsClientArgs.traceComp and the
    // mask in lowercase hex without leading zeros, for example "... 0x809)" for mask 2057.
    compGroupBox.setBorder(new javax.swing.border.TitledBorder(IhsNLSText.getNLSText("Component") + " (" +
            IhsClientArgs.traceComp.getFullName() + " 0x" + Integer.toHexString(getCurrentComponents()) + ")"));

  } // end updateComponentsCaption


  //  updateTypesCaption.
  //  -------------------
  //
  /**
   *  updateTypesCaption updates the types caption.
   **/

  private final void updateTypesCaption()
  {
    // Same format for the types mask; for example, mask 34 shows as "0x22".
    typeGroupBox.setBorder(new javax.swing.border.TitledBorder(IhsNLSText.getNLSText("Type") + " (" +
            IhsClientArgs.traceType.getFullName() + " 0x" + Integer.toHexString(getCurrentTypes()) + ")"));

  } // end updateTypesCaption


  /**
   * Handles the three buttons by comparing the event source with each field. None of the branches
   * call IhsRAS; changes take effect only through processUserChanges.
   */
  class RActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent evt)
    {
      if (evt.getSource() == setAllButton)
      {
        // -1 has every bit set in two's complement, so every (mask & bit) test in setOptions is
        // true and all boxes become checked.
        setOptions(-1,-1,-1);
      } // end if

      else if (evt.getSource() == clearAllButton)
      {
        // 0 clears every component, type and control box.
        setOptions(0,0,0);
      } // end if

      else if (evt.getSource() == defaultButton)
      {
        // Default reloads the default profile values and also sets the notebook's blowaway flag
        // through resetFields.
        resetFields();
      } // end if

    } // end actionPerformed
  } // end RActionListener class
} // end IhsServicePage
