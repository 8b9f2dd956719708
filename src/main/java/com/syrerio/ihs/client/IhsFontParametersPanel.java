/*
 * Edits one font as three rows, each a label and a drop-down, for family, style and size, and
 * builds a Font from the three current selections. Whenever any drop-down changes, RItemListener
 * rebuilds the font and, if all three values are set, sends it to the parent's preview panel and
 * stores it through the parent's setTableValue. Several methods cast getParent() to
 * IhsFontSelectingPanel, so the panel only works inside one. The initial font is applied in
 * addNotify, once the panel has a parent, not in the constructor.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsFont;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IhsFontParametersPanel extends IhsJPanel {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
            "5697-GEM\n" +
            "(c)Example Vendor 1997,2001\n" +
            "All rights reserved";
    private IhsJComboBox fontSelectionBox_ = null;
    private IhsJComboBox styleSelectionBox_ = null;
    private IhsJComboBox sizeSelectionBox_ = null;
    private Font initialFont_ = null;
    private IhsTopologySettings topoSettings_ = null;
    /**
     * Static, so it is shared by every instance and refilled from the toolkit each time a panel is
     * built.
     */
    private static String[] fonts; // dimension will be size
    // of font array
    private static String[] _defaultStyles = { IhsNLSText.getNLSText("Plain"), IhsNLSText.getNLSText("Bold"), IhsNLSText.getNLSText("Italic"), IhsNLSText.getNLSText("BoldItalic") };
    /**
     * Sizes are kept as strings because the size combo holds strings; sizeSelected parses them
     * back to int.
     */
    private static String[] _defaultSizes = { "8", "9", "10", "12", "14", "16", "18", "24" };

    public IhsFontParametersPanel(Font initialFont, IhsTopologySettings topoSettings) {
        initialFont_ = initialFont;
        topoSettings_ = topoSettings;

        GridBagLayout fontPanelLayout = new GridBagLayout();
        GridBagConstraints fontPanelConstraints = new GridBagConstraints();

        setLayout(fontPanelLayout);

        // configuration information for font panel constraints
        fontPanelConstraints.fill = GridBagConstraints.NONE;
        // Labels get a gridwidth of 1 and combos get REMAINDER, so each label and its combo form
        // one row of the grid.
        fontPanelConstraints.anchor = GridBagConstraints.WEST;
        fontPanelConstraints.insets = new Insets(0, 5, 5, 5);
        fontPanelConstraints.gridwidth = 1;

        // font label info
        IhsJLabel fontlabel = new IhsJLabel(IhsNLSText.getNLSText("Font"));
        fontPanelLayout.setConstraints(fontlabel, fontPanelConstraints);
        add(fontlabel);
        fontPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // get list of fonts to include in dropdown
        fontSelectionBox_ = new IhsJComboBox();
        // The combo shows translated names; createSelectedFont maps the chosen name back with
        // getUntranslatedFontName before building the Font.
        fonts = Toolkit.getDefaultToolkit().getFontList();
        for (int x = 0; x < fonts.length; x++)
            fontSelectionBox_.addItem(IhsFont.getTranslatedFontName(fonts[x]));
        fontPanelLayout.setConstraints(fontSelectionBox_, fontPanelConstraints);
        add(fontSelectionBox_);
        // The listener is added only after the items are loaded, so filling the list does not
        // trigger preview or table updates during construction.
        fontSelectionBox_.addItemListener(new RItemListener());

        // style label stuff
        fontPanelConstraints.gridwidth = 1;
        IhsJLabel stylelabel = new IhsJLabel(IhsNLSText.getNLSText("Style"));
        fontPanelLayout.setConstraints(stylelabel, fontPanelConstraints);
        add(stylelabel);
        fontPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // load styles into combo button
        styleSelectionBox_ = new IhsJComboBox();
        for (int x = 0; x < _defaultStyles.length; x++)
            styleSelectionBox_.addItem(_defaultStyles[x]);

        fontPanelLayout.setConstraints(styleSelectionBox_, fontPanelConstraints);
        add(styleSelectionBox_);
        styleSelectionBox_.addItemListener(new RItemListener());

        // size label stuff
        fontPanelConstraints.gridwidth = 1;
        IhsJLabel sizelabel = new IhsJLabel(IhsNLSText.getNLSText("Size"));
        fontPanelLayout.setConstraints(sizelabel, fontPanelConstraints);
        add(sizelabel);
        fontPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // load sizes into combo button
        sizeSelectionBox_ = new IhsJComboBox();
        for (int x = 0; x < _defaultSizes.length; x++)
            sizeSelectionBox_.addItem(_defaultSizes[x]);

        fontPanelLayout.setConstraints(sizeSelectionBox_, fontPanelConstraints);
        sizeSelectionBox_.addItemListener(new RItemListener());
        add(sizeSelectionBox_);
    }

    /**
     * setFontParameters needs getParent(), which is set only after the panel has been added, so
     * the initial font cannot be applied any earlier. Its selection events reach setTableValue,
     * which ignores them while the parent list has no selection.
     */
    public void addNotify() {
        super.addNotify();
        setFontParameters(initialFont_);
    }

    /**
     * Returns null unless a family and a style are selected and the size is above zero. For
     * example, a font "Bold" and "12" gives new Font(untranslated name,
     * getStyleFromString("Bold"), 12).
     */
    public Font createSelectedFont() {
        String fontName = fontSelected();
        String styleName = styleSelected();
        int size = sizeSelected();

        int style = Font.PLAIN;

        if (fontName != null && styleName != null && size > 0) {
            style = IhsFont.getStyleFromString(styleName);
            String untranslatedFontName = IhsFont.getUntranslatedFontName(fontName);
            return new Font(untranslatedFontName, style, size);
        }

        return null;
    }

    public String fontSelected() {
        return (String) fontSelectionBox_.getSelectedItem();
    }

    /**
     * Updates the preview before the combos. Each setSelectedItem that changes a selection fires
     * RItemListener, which writes an intermediate mix into the table, for example the new family
     * with the old style. After the size is set last, the stored value matches the full font.
     */
    public void resetFields(Font font) {
        ((IhsFontSelectingPanel) getParent()).getPreviewPanel().setPreviewFont(font);
        fontSelectionBox_.setSelectedItem(IhsFont.getTranslatedFontName(font.getName()));
        styleSelectionBox_.setSelectedItem(IhsFont.getStringFromStyle(font.getStyle()));
        sizeSelectionBox_.setSelectedItem((new Integer(font.getSize())).toString());
    }

    /**
     * Runs on both deselect and select events without checking which one; each run rebuilds the
     * font from the current selections.
     */
    class RItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            Font newFont = createSelectedFont();
            if (newFont != null) {
                ((IhsFontSelectingPanel) getParent()).getPreviewPanel().setPreviewFont(newFont);
                ((IhsFontSelectingPanel) getParent()).setTableValue(newFont);
            }
        }
    }

    /**
     * f must not be null. The combos are set in the order family, style, size, and the preview is
     * updated last.
     */
    public void setFontParameters(Font f) {
        fontSelectionBox_.setSelectedItem(IhsFont.getTranslatedFontName(f.getName()));
        styleSelectionBox_.setSelectedItem(IhsFont.getStringFromStyle(f.getStyle()));
        sizeSelectionBox_.setSelectedItem((new Integer(f.getSize())).toString());
        ((IhsFontSelectingPanel) getParent()).getPreviewPanel().setPreviewFont(f);
    }

    /**
     * Returns 0 when nothing is selected, which makes createSelectedFont return null. Parsing
     * cannot fail for the values in _defaultSizes, which are all digits.
     */
    public int sizeSelected() {
        String sz = (String) sizeSelectionBox_.getSelectedItem();
        if (sz != null)
            return (new Integer(sz)).intValue();
        else
            return 0;
    }

    public String styleSelected() {
        return (String) styleSelectionBox_.getSelectedItem();
    }
}
