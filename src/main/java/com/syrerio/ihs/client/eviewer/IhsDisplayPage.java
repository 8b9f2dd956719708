/*
 * Builds the display page of the event viewer settings notebook, which has a columns panel and a
 * radio group choosing how severity colors are applied. The constructor creates both parts,
 * selects the radio choice from the current settings, and lays the parts out in the inherited
 * mainPanel_. It then registers each of the notebook's buttons with the page. Afterwards the
 * notebook drives the page through cancelChanges, which reloads the current values; resetFields,
 * which loads the defaults; processUserChanges, which writes the controls back; and setColumnSize.
 * Each of these hands the column part to the columns panel and handles the color choice itself,
 * using three setting strings.
 */
package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.reuse.gui.IhsSettingsNotebookPanel;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;

//---------------------------------------------------------------------------
// Event Viewer Display Column Page
//---------------------------------------------------------------------------

class IhsDisplayPage extends IhsSettingsNotebookPanel
{

    //---------------------------------------------------------------------------
    // Constants
    //---------------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsDisplayPage";

    // for tracing
    private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
    private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges()";
    private static final String RASresetFields = CLASS_NAME + ":resetFields()";
    private static final String RAScancelChanges = CLASS_NAME + ":cancelChanges()";

    //---------------------------------------------------------------------------
    // Private instance variables
    //---------------------------------------------------------------------------

    private IhsEVSettingsNotebook settingsNotebook_;
    /**
     * Supplies both the severity color string read and written by this page and the details
     * settings the columns panel is built from.
     */
    private IhsEVSettings settings_;

    private IhsEVDisplayColumnsPanel commonPanel_;
    private JctGroupBox gbColor_;
    /**
     * Grouping the three checkboxes makes them behave as radio buttons, so selecting one clears
     * the others.
     */
    private CheckboxGroup cbgColor_;
    private Checkbox cbGeometric_;
    private Checkbox cbSeverity_;
    private Checkbox cbAllColumns_;

    //---------------------------------------------------------------------------
    // IhsDisplayPage
    //
    //   Constructor Contract:
    //
    //      PRE:  Initialized and loaded object
    //            About to display page
    //
    //      PARAM:   aNotebook, aSettings
    //
    //      POST: Instantiated IhsDisplayPage
    //
    //      RETURN:  Nothing
    //
    //---------------------------------------------------------------------------
    public IhsDisplayPage(IhsEVSettingsNotebook aNotebook, IhsEVSettings aSettings)
    {

        super(IhsNLSText.getNLSText("DisplayFieldsTab"));

        boolean isTraced = IhsRAS.traceOn(16, 16);
        long methodTS = 0;
        if (isTraced)
            methodTS = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aNotebook), IhsRAS.toString(aSettings));

        settingsNotebook_ = aNotebook;
        settings_ = aSettings;

        // The columns panel is built from the details settings of settings_ and is prepared by
        // displayPage before it is placed on this page.
        commonPanel_ = new IhsEVDisplayColumnsPanel(settings_.getDetailsSettings());

        //SET UP THE IHSDISPLAYCOLUMNSPANEL...
        commonPanel_.displayPage();

        //SET UP THE SEVERITY COLOR FIELDS...
        IhsTextBundle textBundle = IhsEV.get();
        gbColor_ = new JctGroupBox(textBundle.getText("SeverityColorTitle"));
        cbgColor_ = new CheckboxGroup();
        // All three boxes start unchecked; checkSeverityColor below always selects one of them, so
        // the group is never shown without a choice.
        cbGeometric_ = new Checkbox(textBundle.getText("GeometricColor"), cbgColor_, false);
        cbSeverity_ = new Checkbox(textBundle.getText("SeverityColor"), cbgColor_, false);
        cbAllColumns_ = new Checkbox(textBundle.getText("AllColumnsColor"), cbgColor_, false);

        //LAYOUT THE RADIO GROUP...
        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        gbColor_.setLayout(gbLayout);
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weighty = 0.0;
        // Each checkbox gets its own row through gridy values 0, 1 and 2 and takes the rest of
        // that row; because weighty is 0, the group box gives them no extra height.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints(cbGeometric_, constraints);
        gbColor_.add(cbGeometric_);

        constraints.gridy = 1;
        gbLayout.setConstraints(cbSeverity_, constraints);
        gbColor_.add(cbSeverity_);

        constraints.gridy = 2;
        gbLayout.setConstraints(cbAllColumns_, constraints);
        gbColor_.add(cbAllColumns_);

        //check the current severityColor_ setting...
        String currColors = this.settings_.getSeverityColors();
        // This call has to come after the checkboxes are created, because checkSeverityColor sets
        // their state.
        this.checkSeverityColor(currColors);

        //LAYOUT THE MAINPANEL...
        IhsDisplayPage thisPage = this;
        GridBagLayout gbl = new GridBagLayout();
        thisPage.mainPanel_.setLayout(gbl);
        // The same constraints object is reused from the group box layout, so the fields that
        // matter are set again here instead of relying on the values left behind.
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        // The columns panel spans columns 0 to 2 and rows 0 to 7, and with weights of 100 and fill
        // BOTH it takes the extra space when the page grows.
        constraints.gridwidth = 3;
        constraints.gridheight = 8;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weighty = 100.0;
        constraints.weightx = 100.0;
        gbl.setConstraints(commonPanel_, constraints);
        thisPage.mainPanel_.add(commonPanel_);

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 1;
        // With gridy RELATIVE the group box is placed just below the previously added component,
        // which is row 8 under the eight-row columns panel. It starts at column 1 and fills
        // horizontally. With zero weights it keeps its preferred height.
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.weighty = 0.0;
        constraints.weightx = 0.0;
        gbl.setConstraints(gbColor_, constraints);
        thisPage.mainPanel_.add(gbColor_);

        //add all buttons to a queue for communication among other page panels
        Enumeration buttons = settingsNotebook_.getButtons();
        // Each element of the notebook's button enumeration is cast to IhsTabButton, so the
        // enumeration must hold only such buttons.
        while (buttons.hasMoreElements())
            addToQueueOnly((IhsTabButton) buttons.nextElement());

        resetFocus();

        if (isTraced)
            IhsRAS.methodExit(RASconstructor1, methodTS);
    }

    //---------------------------------------------------------------------------
    // cancelChanges
    //
    //   Default Cancel Changes Contract:
    //
    //      PRE:   Cancel was invoked
    //
    //      POST:  Restored the fields from the current settings
    //
    //         RETURN:  Nothing
    //---------------------------------------------------------------------------
    public final void cancelChanges()
    {
        // The columns panel restores its fields first; then the radio group is set from the
        // severity color string currently stored, which discards any selection the user did not
        // apply.
        commonPanel_.cancelChanges();
        checkSeverityColor(settings_.getSeverityColors());

        if (IhsRAS.traceOn(16, 256))
            IhsRAS.methodEntryExit(RAScancelChanges);
    }

    //---------------------------------------------------------------------------
    // checkSeverityColor
    //
    //   Private Default Contract:
    //
    //      PRE:  setup in constructor
    //
    //      POST:  Cbex initialized according to current colorSetting
    //
    //         RETURN:  Nothing
    //---------------------------------------------------------------------------
    private final void checkSeverityColor(String colorSetting)
    {
        // Maps the stored string to a box: "GEOMETRIC" and "SEVERITY" select their own boxes, and
        // any other value, such as "ALL" or an unknown string, selects the all-columns box. The
        // value must not be null, because equals is called on it.
        if (colorSetting.equals("GEOMETRIC"))
            cbGeometric_.setState(true);
        else if (colorSetting.equals("SEVERITY"))
            cbSeverity_.setState(true);
        else
            cbAllColumns_.setState(true);
    }

    //---------------------------------------------------------------------------
    // processUserChanges
    //
    //   Default Process Changes Contract:
    //
    //      PRE:  setup in constructor
    //
    //      POST: Stored current display column and severity color settings
    //
    //         RETURN:  Nothing
    //---------------------------------------------------------------------------
    public final void processUserChanges() throws IhsInvalidDisplayColumnsEx
    {
        boolean isTraced = IhsRAS.traceOn(16, 2);
        long methodTS = 0;
        if (isTraced)
            methodTS = IhsRAS.methodEntry(RASprocessUserChanges);

        //apply widget changes...
        commonPanel_.processUserChanges();

        //process severity/color settings
        String colorSetting = null;
        // This point is reached only after the columns panel has applied its changes; if that step
        // throws IhsInvalidDisplayColumnsEx, the stored color setting stays unchanged.
        if (cbGeometric_.getState())
            colorSetting = "GEOMETRIC";
        else if (cbSeverity_.getState())
            colorSetting = "SEVERITY";
        else
            colorSetting = "ALL";
        // This mapping is the reverse of checkSeverityColor, so a stored value such as "XYZ" first
        // shows as the all-columns box and, once applied, is saved back as "ALL".
        settings_.setSeverityColors(colorSetting);

        if (isTraced)
            IhsRAS.methodExit(RASprocessUserChanges, methodTS);
    }

    //---------------------------------------------------------------------------
    // resetFields
    //
    //   Default Reset Contract:
    //
    //      PRE: Set button has been selected
    //
    //      POST: Reset current display columns to default display columns.
    //
    //         RETURN:  Nothing
    //---------------------------------------------------------------------------
    public final void resetFields()
    {
        commonPanel_.resetFields();
        // Follows the same order as cancelChanges, but the radio group takes the default severity
        // color string; the page itself writes the color to settings_ only in processUserChanges.
        checkSeverityColor(settings_.getDefaultSeverityColors());

        if (IhsRAS.traceOn(16, 256))
            IhsRAS.methodEntryExit(RASresetFields);
    }

    //---------------------------------------------------------------------------
    // setColumnSize
    //
    //   Default Contract:
    //
    //      PRE:  Initialized columnPanel
    //
    //      POST:  set the lengths and column size of the columnBox
    //
    //         RETURN:  Nothing
    //---------------------------------------------------------------------------
    public final void setColumnSize()
    {
        // Hands the notebook's current size to the columns panel, which does the sizing itself.
        commonPanel_.setColumnSize(settingsNotebook_.getSize());
    }

} // IhsDisplayPage
