/*
 * Lists the areas of the display whose fonts can be set and keeps an edit table that maps each
 * item's localized name to a Font. Selecting an item loads its font from the table into the
 * parameters panel. Edits there come back through setTableValue into the entry for the selected
 * item. Nothing reaches the topology settings until processUserChanges, which writes back only the
 * entries that changed. Every lookup compares the item text with freshly translated IhsNLSText
 * strings, so the displayed text itself serves as the key.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class IhsFontSelectingPanel extends IhsJPanel {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
            "5697-GEM\n" +
            "(c)Example Vendor 1997,2001\n" +
            "All rights reserved";
    private JList componentList_ = null;
    private IhsFontPreviewingPanel previewPanel_ = null;
    private IhsFontParametersPanel paramPanel_ = null;
    private IhsTopologySettings topoSettings_ = null;
    /**
     * Holds staged edits, keyed by the localized item text; all reads and writes go through the
     * list's element or selected value.
     */
    private Hashtable table_ = null;

    public IhsFontSelectingPanel(IhsFontPreviewingPanel previewPanel, IhsTopologySettings topoSettings) {
        previewPanel_ = previewPanel;
        topoSettings_ = topoSettings;

        setLayout(new BorderLayout());
        componentList_ = new JList();

        Vector components = new Vector();
        components.addElement(IhsNLSText.getNLSText("TreeView"));
        components.addElement(IhsNLSText.getNLSText("TopologyView"));
        components.addElement(IhsNLSText.getNLSText("TopologyViewExpandedLabels"));
        components.addElement(IhsNLSText.getNLSText("FreeText"));
        components.addElement(IhsNLSText.getNLSText("DetailsView"));
        components.addElement(IhsNLSText.getNLSText("ViewList"));
        components.addElement(IhsNLSText.getNLSText("Toolbars"));
        components.addElement(IhsNLSText.getNLSText("Log"));
        components.addElement(IhsNLSText.getNLSText("InformationAreas"));
        components.addElement(IhsNLSText.getNLSText("ColumnarData"));
        components.addElement(IhsNLSText.getNLSText("Other"));
        componentList_.setListData(components);
        componentList_.addListSelectionListener(new RListSelectionListener());
        add(componentList_, BorderLayout.CENTER);

        // get topo settings for the first item in the list
        Font firstFont = fontPropertyFromListItem((String) componentList_.getModel().getElementAt(0));

        // put each list item and its current font into a table
        table_ = new Hashtable(componentList_.getModel().getSize());
        // Every item must resolve to a non-null Font, because Hashtable.put throws
        // NullPointerException for a null value.
        for (int x = 0; x < componentList_.getModel().getSize(); x++) {
            String currentItem = (String) componentList_.getModel().getElementAt(x);

            Font f = fontPropertyFromListItem(currentItem);
            table_.put(currentItem, f);
        }

        // No list item is selected yet, so selection events from the parameters panel are dropped
        // by setTableValue until the user picks an item.
        paramPanel_ = new IhsFontParametersPanel(firstFont, topoSettings);
        add(paramPanel_, BorderLayout.EAST);

        previewPanel_.setPreviewFont(firstFont);
    }

    /**
     * Reads default values rather than current ones. An item text that matches no branch returns
     * null.
     */
    private Font fontDefaultPropertyFromListItem(String s) {
        Font f = null;

        if (s.equals(IhsNLSText.getNLSText("Menus")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T135");
        else if (s.equals(IhsNLSText.getNLSText("TreeView")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T118");
        else if (s.equals(IhsNLSText.getNLSText("TopologyView")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T119");
        else if (s.equals(IhsNLSText.getNLSText("DetailsView")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T120");
        else if (s.equals(IhsNLSText.getNLSText("ViewList")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T121");
        else if (s.equals(IhsNLSText.getNLSText("Toolbars")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T122");
        else if (s.equals(IhsNLSText.getNLSText("Log")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T135");
        else if (s.equals(IhsNLSText.getNLSText("InformationAreas")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T123");
        else if (s.equals(IhsNLSText.getNLSText("ColumnarData")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T127");
        else if (s.equals(IhsNLSText.getNLSText("FreeText")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T128");
        else if (s.equals(IhsNLSText.getNLSText("TopologyViewExpandedLabels")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T138");
        else if (s.equals(IhsNLSText.getNLSText("Other")))
            f = (Font) topoSettings_.getDefaultPropertyObject("T124");

        return f;
    }

    /**
     * Reads the current stored value for each item; an unmatched text returns null.
     */
    private Font fontPropertyFromListItem(String s) {
        Font f = null;

        if (s.equals(IhsNLSText.getNLSText("Menus")))
            f = (Font) topoSettings_.getPropertyObject("T134");
        else if (s.equals(IhsNLSText.getNLSText("TreeView")))
            f = (Font) topoSettings_.getPropertyObject("T118");
        else if (s.equals(IhsNLSText.getNLSText("TopologyView")))
            f = (Font) topoSettings_.getPropertyObject("T119");
        else if (s.equals(IhsNLSText.getNLSText("DetailsView")))
            f = (Font) topoSettings_.getPropertyObject("T120");
        else if (s.equals(IhsNLSText.getNLSText("ViewList")))
            f = (Font) topoSettings_.getPropertyObject("T121");
        else if (s.equals(IhsNLSText.getNLSText("Toolbars")))
            f = (Font) topoSettings_.getPropertyObject("T122");
        else if (s.equals(IhsNLSText.getNLSText("Log")))
            f = (Font) topoSettings_.getPropertyObject("T135");
        else if (s.equals(IhsNLSText.getNLSText("InformationAreas")))
            f = (Font) topoSettings_.getPropertyObject("T123");
        else if (s.equals(IhsNLSText.getNLSText("ColumnarData")))
            f = (Font) topoSettings_.getPropertyObject("T127");
        else if (s.equals(IhsNLSText.getNLSText("FreeText")))
            f = (Font) topoSettings_.getPropertyObject("T128");
        else if (s.equals(IhsNLSText.getNLSText("TopologyViewExpandedLabels")))
            f = (Font) topoSettings_.getPropertyObject("T138");
        else if (s.equals(IhsNLSText.getNLSText("Other")))
            f = (Font) topoSettings_.getPropertyObject("T124");

        return f;
    }

    public IhsFontPreviewingPanel getPreviewPanel() {
        return previewPanel_;
    }

    /**
     * Writes back only entries whose staged font differs from the stored one, so only changed
     * areas get their change notification. For example, if only Log was edited, the only calls
     * made are setPropertyObject for Log and logFontChanged.
     */
    public void processUserChanges() {
        for (int x = 0; x < componentList_.getModel().getSize(); x++) {
            Font f = (Font) table_.get(componentList_.getModel().getElementAt(x));
            String item = (String) componentList_.getModel().getElementAt(x);
            if (!f.equals(fontPropertyFromListItem(item))) {
                setFontPropertyFromListItem(item, f);
            }
        }
    }

    /**
     * Selecting index 0 first loads that item's old table font into the parameters panel. The
     * table is then refilled with defaults, and paramPanel_.resetFields shows item 0's default.
     * Its combo events write that default back into item 0, which is still selected.
     */
    public void resetFields() {
        componentList_.setSelectedIndex(0);
        for (int x = 0; x < componentList_.getModel().getSize(); x++) {
            String currentItem = (String) componentList_.getModel().getElementAt(x);

            Font f = fontDefaultPropertyFromListItem(currentItem);
            table_.put(currentItem, f);
        }
        paramPanel_.resetFields((Font) table_.get(componentList_.getModel().getElementAt(0)));
    }

    /**
     * Stores the font, then calls the matching notifier on the settings object. A text that
     * matches no branch changes nothing.
     */
    private void setFontPropertyFromListItem(String s, Font f) {
        if (s.equals(IhsNLSText.getNLSText("Menus"))) {
            topoSettings_.setPropertyObject("T134", f);
            topoSettings_.menusFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("TreeView"))) {
            topoSettings_.setPropertyObject("T118", f);
            topoSettings_.treeViewFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("TopologyView"))) {
            topoSettings_.setPropertyObject("T119", f);
            topoSettings_.topologyViewFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("DetailsView"))) {
            topoSettings_.setPropertyObject("T120", f);
            topoSettings_.detailsViewFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("ViewList"))) {
            topoSettings_.setPropertyObject("T121", f);
            topoSettings_.viewListFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("Toolbars"))) {
            topoSettings_.setPropertyObject("T122", f);
            topoSettings_.toolbarsFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("Log"))) {
            topoSettings_.setPropertyObject("T135", f);
            topoSettings_.logFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("InformationAreas"))) {
            topoSettings_.setPropertyObject("T123", f);
            topoSettings_.informationAreasFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("ColumnarData"))) {
            topoSettings_.setPropertyObject("T127", f);
            topoSettings_.columnarDataFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("FreeText"))) {
            topoSettings_.setPropertyObject("T128", f);
            topoSettings_.freeTextFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("TopologyViewExpandedLabels"))) {
            topoSettings_.setPropertyObject("T138", f);
            topoSettings_.expandedLabelFontChanged();
        } else if (s.equals(IhsNLSText.getNLSText("Other"))) {
            topoSettings_.setPropertyObject("T124", f);
            topoSettings_.otherFontChanged();
        }
    }

    /**
     * Ignored when nothing is selected, which is the case during construction and the parameters
     * panel's first addNotify.
     */
    public void setTableValue(Font f) {
        if (componentList_ != null && componentList_.getSelectedValue() != null)
            table_.put(componentList_.getSelectedValue(), f);
    }

    class RItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                Font f = (Font) table_.get(componentList_.getSelectedValue());
                paramPanel_.setFontParameters(f);
            }
        }
    }

    /**
     * Returns early when the selection becomes empty; otherwise it pushes the selected item's
     * staged font into the parameters panel.
     */
    class RListSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent evt) {
            if (componentList_.getSelectedValue() == null)
                return;
            Font f = (Font) table_.get(componentList_.getSelectedValue());
            paramPanel_.setFontParameters(f);
        }
    }
}
