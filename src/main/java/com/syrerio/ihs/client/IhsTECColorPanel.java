/*
 * Builds a grid of status rows for topology settings, each row holding a text label, a color
 * control and a filter checkbox, and writes the user's edits back into an IhsTopologySettings
 * object. Colors are read from slots 0 to 8 of the indexed property T121. The filter comes from
 * the T115 property, a string with one '0' or '1' character per checkbox in row order.
 * Administrators get IhsPopUpColorButton editors, while other users see fixed IhsOneColorPanel
 * swatches, so only the administrator path fills the popup fields. The settings object is fetched
 * once from the owning IhsStatusPage and then read and written by processColorChanges,
 * processFilterChanges and resetFields, which must run after construction.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

/**
 * The nine rows are built in the order normal, informational, harmless, warning, minor, severe,
 * critical, fatal, unknown. That order fixes both the T121 slot each row uses (0 to 8) and the
 * filter character each checkbox maps to.
 */
class IhsTECColorPanel extends IhsStatusColorPanel
{
    /**
     * Both the source of every color and filter value shown here and the target every save method
     * writes to.
     */
    private IhsTopologySettings topoSettings_;

    /**
    * Builds one row per status: label, color chooser (or fixed color) and filter checkbox.
    */
    public IhsTECColorPanel(Frame parentFrame, Component owner)
    {
        super();
        // The owner must be an IhsStatusPage, or this cast throws ClassCastException before any
        // component is built.
        topoSettings_ = ((IhsStatusPage)owner).getTopologySettings();

        Color color = null;
        // Decides once, for the whole panel, whether each row gets an editable popup or a fixed
        // swatch; the save and reset methods check access again instead of reading this value.
        boolean admin = false;
        if (IhsClient.getEUClient().getSettings().hasAdministratorAccess())
        {
            admin = true;
        }

        GridBagLayout gridBag = new GridBagLayout() ;
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        // Adds 1 pixel of space above and 2 below each cell, plus a 10-pixel right gap that
        // separates the label, color and checkbox columns.
        constraints.insets = new Insets(1,0,2,10);
        setLayout(gridBag);
        // One constraints object is reused for every component. This works because
        // GridBagLayout.setConstraints stores a copy, so later changes to anchor and gridwidth
        // only affect components registered after them.
        constraints.gridwidth = 1;

        Label normal = new Label(IhsNLSText.getNLSText(410));
        gridBag.setConstraints(normal, constraints);
        add(normal);

        // Slot 0 of T121 is the normal row's color; the cast requires the stored property object
        // to be an IhsTopologyColor.
        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 0)).getColor();
        if (admin)
        {
            normalPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
            // Color controls are left-aligned so they sit flush against the right-aligned labels.
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(normalPopup_, constraints);
            add(normalPopup_);
        }
        else
        {
            // Without administrator access the row shows the stored color in a non-editable panel,
            // and normalPopup_ stays null.
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        // the filter holds one '0'/'1' character per checkbox, in row order
        int index = 0;
        // An empty filter checks every box; otherwise it must hold at least nine characters, or
        // charAt throws StringIndexOutOfBoundsException at the first missing row. Any character
        // other than '1' leaves the box unchecked.
        String filter = topoSettings_.getProperty("T115");
        if (filter.equals(""))
            filter = "111111111";
        // REMAINDER makes the checkbox the last cell of its row, so the next label added starts a
        // new grid row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(normalCB_, constraints);

        // Index 0 of the filter controls the normal row's box; for example, a filter of 011111111
        // leaves only this box unchecked.
        if (filter.charAt(index) == '1')
        {
            normalCB_.setState(true);
        }
        else
        {
            normalCB_.setState(false);
        }

        // The index advances once per row, so the next checkbox reads the next filter character.
        index++;

        // Each checkbox is added after its label and color control, so in container order the
        // checkboxes appear in row order; processFilterChanges and resetFields depend on this
        // order.
        add(normalCB_);

        // Restores single-cell width and right alignment for the next label, because the checkbox
        // left them at REMAINDER and WEST.
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.EAST;

        Label informational = new Label(IhsNLSText.getNLSText(406));
        gridBag.setConstraints(informational, constraints);
        add(informational);

        // The informational row uses slot 1 and filter position 1, matching its place as the
        // second row.
        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 1)).getColor();
        if (admin)
        {
            infoPopup_ = new IhsPopUpColorButton(parentFrame, this, color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(infoPopup_, constraints);
            add(infoPopup_);
        }
        else
        {
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(infoCB_, constraints);
        if (filter.charAt(index) == '1')
        {
            infoCB_.setState(true);
        }
        else
        {
            infoCB_.setState(false);
        }
        index++;
        add(infoCB_);

        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.EAST;
        Label harmless = new Label(IhsNLSText.getNLSText(404));
        gridBag.setConstraints(harmless, constraints);
        add(harmless);

        // The remaining rows repeat the same label, color and checkbox pattern, using T121 slots 2
        // through 8 and filter positions 2 through 8 in step.
        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 2)).getColor();
        if (admin)
        {
            harmlessPopup_ = new IhsPopUpColorButton(parentFrame, this, color);

            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(harmlessPopup_, constraints);
            add(harmlessPopup_);
        }
        else
        {
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(harmlessCB_, constraints);
        if (filter.charAt(index) == '1')
        {
            harmlessCB_.setState(true);
        }
        else
        {
            harmlessCB_.setState(false);

        }
        index++;
        add(harmlessCB_);

        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.EAST;
        Label warning = new Label(IhsNLSText.getNLSText(416));
        gridBag.setConstraints(warning, constraints);
        add(warning);

        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 3)).getColor();
        if (admin)
        {
            warningPopup_ = new IhsPopUpColorButton(parentFrame, this, color);

            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(warningPopup_, constraints);
            add(warningPopup_);
        }
        else
        {
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(warningCB_, constraints);
        if (filter.charAt(index) == '1')
        {
            warningCB_.setState(true);
        }
        else
        {
            warningCB_.setState(false);
        }
        index++;
        add(warningCB_);

        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.EAST;
        Label minor = new Label(IhsNLSText.getNLSText(408));
        gridBag.setConstraints(minor, constraints);
        add(minor);

        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 4)).getColor();
        if (admin)
        {
            minorPopup_ = new IhsPopUpColorButton(parentFrame, this, color);

            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(minorPopup_, constraints);
            add(minorPopup_);
        }
        else
        {
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(minorCB_, constraints);
        if (filter.charAt(index) == '1')
        {
            minorCB_.setState(true);
        }
        else
        {
            minorCB_.setState(false);
        }
        index++;
        add(minorCB_);

        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.EAST;
        Label severe = new Label(IhsNLSText.getNLSText(412));
        gridBag.setConstraints(severe, constraints);
        add(severe);

        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 5)).getColor();
        if (admin)
        {
            severePopup_ = new IhsPopUpColorButton(parentFrame, this, color);

            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(severePopup_, constraints);
            add(severePopup_);
        }
        else
        {
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(severeCB_, constraints);
        if (filter.charAt(index) == '1')
        {
            severeCB_.setState(true);
        }
        else
        {
            severeCB_.setState(false);
        }
        index++;
        add(severeCB_);

        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.EAST;
        Label critical = new Label(IhsNLSText.getNLSText(400));
        gridBag.setConstraints(critical, constraints);
        add(critical);

        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 6)).getColor();
        if (admin)
        {
            criticalPopup_ = new IhsPopUpColorButton(parentFrame, this, color);

            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(criticalPopup_, constraints);
            add(criticalPopup_);
        }
        else
        {
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(criticalCB_, constraints);
        if (filter.charAt(index) == '1')
        {
            criticalCB_.setState(true);
        }
        else
        {
            criticalCB_.setState(false);
        }
        index++;
        add(criticalCB_);

        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.EAST;
        Label fatal = new Label(IhsNLSText.getNLSText(402));
        gridBag.setConstraints(fatal, constraints);
        add(fatal);

        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 7)).getColor();
        if (admin)
        {
            fatalPopup_ = new IhsPopUpColorButton(parentFrame, this, color);

            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(fatalPopup_, constraints);
            add(fatalPopup_);
        }
        else
        {
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(fatalCB_, constraints);
        if (filter.charAt(index) == '1')
        {
            fatalCB_.setState(true);
        }
        else
        {
            fatalCB_.setState(false);
        }
        index++;
        add(fatalCB_);

        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.EAST;
        Label unknown = new Label(IhsNLSText.getNLSText(414));
        gridBag.setConstraints(unknown, constraints);
        add(unknown);

        color = ((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 8)).getColor();
        if (admin)
        {
            unknownPopup_ = new IhsPopUpColorButton(parentFrame, this, color);

            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(unknownPopup_, constraints);
            add(unknownPopup_);
        }
        else
        {
            IhsOneColorPanel aOneColorPanel = new IhsOneColorPanel(color);
            constraints.anchor = GridBagConstraints.WEST;
            gridBag.setConstraints(aOneColorPanel, constraints);
            add(aOneColorPanel);
        }

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBag.setConstraints(unknownCB_, constraints);
        if (filter.charAt(index) == '1')
        {
            unknownCB_.setState(true);
        }
        else
        {
            unknownCB_.setState(false);
        }
        // After the ninth row the index is 9, so exactly the first nine filter characters are read
        // and any further characters are ignored.
        index++;
        add(unknownCB_);
    }

    /**
     * pick a suitable panel width based on the size required by the text
     * will display.
     *
     * @return int The width of the panel
     *
     * @see IhsStatusColorPanel
     */

    public int scrollPanelWidth()
    {
        // Zero means the width has not been computed yet. The result is cached, so the labels
        // measured on the first call decide every later result, even if the font changes
        // afterwards.
        if (scrollPanelWidth_ == 0)
        {
            // Measures text in the panel's current font, so the width matches what the labels
            // actually render.
            FontMetrics fm = getFontMetrics(getFont());

            for (int i=0; i < this.countComponents(); i++)
            {
                Component comp = this.getComponent(i);
                // Only Label text is measured; color controls and checkboxes are covered by the
                // fixed allowance added below.
                if (comp instanceof Label)
                {
                    int labelWidth = fm.stringWidth(((Label)comp).getText());
                    if (maxLabelWidth_ < labelWidth)
                    {
                        maxLabelWidth_ = labelWidth;
                    }
                }
            }

            // The width is the widest label plus a fixed 150 pixels; for example, a widest label
            // of 84 pixels gives 234.
            scrollPanelWidth_ = maxLabelWidth_ + 150;
        }

        return scrollPanelWidth_;
    }

    /**
     * Compares each popup's color with its stored T121 slot and writes only the slots that differ.
     * It returns true if at least one slot was written, and false when nothing changed or the user
     * is not an administrator.
     */
    public boolean processColorChanges()
    {
        boolean colorsChanged = false;
        Color color = null;

        // Without administrator access the popup fields are null, so this check keeps the method
        // from calling them and it returns false.
        if (IhsClient.getEUClient().getSettings().hasAdministratorAccess())
        {
            color = normalPopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 0)).getColor().equals(color))
            {
                // Stores the color as the decimal string of its packed ARGB int; for example,
                // opaque pure red gives -65536.
                topoSettings_.setPropertyObject("T121", 0, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

            color = harmlessPopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 2)).getColor().equals(color))
            {
                topoSettings_.setPropertyObject("T121", 2, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

            color = warningPopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 3)).getColor().equals(color))
            {
                topoSettings_.setPropertyObject("T121", 3, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

            color = minorPopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 4)).getColor().equals(color))
            {
                topoSettings_.setPropertyObject("T121", 4, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

            color = severePopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 5)).getColor().equals(color))
            {
                topoSettings_.setPropertyObject("T121", 5, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

            color = criticalPopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 6)).getColor().equals(color))
            {
                topoSettings_.setPropertyObject("T121", 6, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

            color = fatalPopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 7)).getColor().equals(color))
            {
                topoSettings_.setPropertyObject("T121", 7, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

            // Slots are checked in a different order from the rows, but each comparison is
            // independent, so the order does not change the result.
            color = infoPopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 1)).getColor().equals(color))
            {
                topoSettings_.setPropertyObject("T121", 1, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

            color = unknownPopup_.getColor();
            if (!((IhsTopologyColor)topoSettings_.getPropertyObject("T121", 8)).getColor().equals(color))
            {
                topoSettings_.setPropertyObject("T121", 8, String.valueOf(color.getRGB()));
                colorsChanged = true;
            }

        }

        return colorsChanged;
    }

    /**
     * Rebuilds the filter string from every Checkbox in container order, which is row order. For
     * example, with every box checked except minor, the string is 111101111. It returns true only
     * when this string differs from the stored T115 value.
     */
    public boolean processFilterChanges()
    {
        boolean filterChanged = false;
        String currentFilter = topoSettings_.getProperty("T115");
        String filter = new String("");

        for (int i=0; i < this.countComponents(); i++)
        {
            Component comp = this.getComponent(i);
            if (comp instanceof Checkbox)
            {
                boolean state = ((Checkbox)comp).getState();
                if (state == true)
                {
                    filter = filter + "1";
                }
                else
                {
                    filter = filter + "0";
                }
            }
        }
        // Plain string equality is used here, so an empty stored filter differs from the all-ones
        // string that an all-checked panel produces. The first save after an empty T115 therefore
        // stores nine characters and reports a change.
        if (!filter.equals(currentFilter))
        {
            topoSettings_.setProperty("T115", filter);
            filterChanged = true;
        }
        return filterChanged;
    }

    /**
     * Loads the default colors and filter into the controls only. Settings are not written until
     * processColorChanges or processFilterChanges runs, so a reset that is never saved leaves
     * stored values unchanged.
     */
    public void resetFields()
    {
        // Colors are reset only for administrators, because only they have popups; the checkboxes
        // are reset for every user.
        if (IhsClient.getEUClient().getSettings().hasAdministratorAccess())
        {
            // The default object for a slot is cast straight to Color, unlike the current value,
            // which is read through IhsTopologyColor.
            Color normalColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 0);
            normalPopup_.setColor(normalColor);
            // Repaint makes the button show the new color right away rather than at the next
            // paint.
            normalPopup_.repaint();

            Color harmlessColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 2);
            harmlessPopup_.setColor(harmlessColor);
            harmlessPopup_.repaint();

            Color warningColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 3);
            warningPopup_.setColor(warningColor);
            warningPopup_.repaint();

            Color minorColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 4);
            minorPopup_.setColor(minorColor);
            minorPopup_.repaint();

            Color severeColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 5);
            severePopup_.setColor(severeColor);
            severePopup_.repaint();

            Color criticalColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 6);
            criticalPopup_.setColor(criticalColor);
            criticalPopup_.repaint();

            Color fatalColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 7);
            fatalPopup_.setColor(fatalColor);
            fatalPopup_.repaint();

            Color infoColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 1);
            infoPopup_.setColor(infoColor);
            infoPopup_.repaint();

            Color unknownColor = (Color)topoSettings_.getDefaultPropertyObject("T121", 8);
            unknownPopup_.setColor(unknownColor);
            unknownPopup_.repaint();
        }

        // Default filter characters are read by the same position rules as in the constructor, but
        // applied by walking the container's checkboxes in order.
        String defaultFilter = topoSettings_.getDefaultProperty("T115");
        int index = 0;

        for (int i=0; i < this.countComponents(); i++)
        {
            Component comp = this.getComponent(i);
            if (comp instanceof Checkbox)
            {
                // An empty default checks every box, as in the constructor. Otherwise the index
                // advances only when a character is consumed, so the n-th checkbox reads the n-th
                // character.
                if (defaultFilter.equals(""))
                {
                    ((Checkbox)comp).setState(true);
                }
                else
                {
                    if (defaultFilter.charAt(index) == '1')
                    {
                        ((Checkbox)comp).setState(true);
                    }
                    else
                    {
                        ((Checkbox)comp).setState(false);
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Zero until scrollPanelWidth first runs; from then on it holds the cached width in pixels.
     */
    private int scrollPanelWidth_;
    /**
     * Widest label text width found so far, in pixels; it only grows, since it is never reset.
     */
    private int maxLabelWidth_;

    /**
     * Popups are created only when the user has administrator access; otherwise every popup field
     * stays null.
     */
    private IhsPopUpColorButton normalPopup_;
    private IhsPopUpColorButton harmlessPopup_;
    private IhsPopUpColorButton warningPopup_;
    private IhsPopUpColorButton minorPopup_;
    private IhsPopUpColorButton severePopup_;
    private IhsPopUpColorButton criticalPopup_;
    private IhsPopUpColorButton fatalPopup_;
    private IhsPopUpColorButton infoPopup_;
    private IhsPopUpColorButton unknownPopup_;

    /**
     * The checkboxes are created as the object is initialized, before the constructor body runs,
     * so the constructor can position them and set their state.
     */
    private Checkbox normalCB_ = new Checkbox();
    private Checkbox infoCB_ = new Checkbox();
    private Checkbox harmlessCB_ = new Checkbox();
    private Checkbox warningCB_ = new Checkbox();
    private Checkbox minorCB_ = new Checkbox();
    private Checkbox severeCB_ = new Checkbox();
    private Checkbox criticalCB_ = new Checkbox();
    private Checkbox fatalCB_ = new Checkbox();
    private Checkbox unknownCB_ = new Checkbox();

    private static final String COPYRIGHT = "Licensed Materials-Property of IBM\n5697-B83\n(C)Copyright IBM Corp 1997\n(C)Copyright Tivoli Systems,an IBM Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp";

}
