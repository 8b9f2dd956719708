/*
 * Shows one IP session data record as a two-column field/value table in its own frame, with Close
 * and Help buttons. The constructor turns every formatted slot of the record into a table row,
 * sizes the columns from a percentage of the desktop, and registers the frame as an observer of
 * both the parent session data view and the shared topology settings. A settings update re-applies
 * the table font. The Close button, Escape, Enter, the window close box and any parent
 * notification all lead to closeWindow, which detaches observers and listeners before disposing
 * the frame. F1 and the Help button open the same help topic.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.help.IhsIPSDHelp;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJNoMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class IhsIPSDSessDataDetailsDlg extends IhsJNoMenuFrame implements Observer, ActionListener {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsIPSDSessDataDetailsDlg";

    private static final String RASconstructor = CLASS_NAME + ":IhsIPSDSessDataDetailsDlg()";
    private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
    private static final String RASupdate = CLASS_NAME + ":update()";
    private static final String RAScloseWindow = CLASS_NAME + ":closeWindow";
    private static final String RASupdateFont = CLASS_NAME + ":updateFont";
    private static final String RASwindowClosing = CLASS_NAME + ":RWindowAdapter:windowClosing(WindowEvent)";
    private static final String RASkeyPressed = "RKeyAdapter:keyPressed(KeyEvent)";

    /**
     * These equal KeyEvent.VK_ESCAPE and KeyEvent.VK_ENTER; RKeyAdapter compares getKeyCode()
     * against them.
     */
    private static final int ESCAPE = 27;
    private static final int ENTER = 10;

    /**
     * Record shown in the table; it is read only while the constructor builds the rows, and
     * closeWindow clears it.
     */
    private IhsIPSDSessDataRec aSessDataRecord_;

    private IhsJScrollPane scrollPane_ = null;
    private IhsJTable table_ = null;

    private IhsJButton butClose_ = new IhsJButton(IhsNLSText.getNLSText("CloseButton"));
    private IhsJButton butHelp_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

    /**
     * This frame is registered as an Observer on both parent_ and topologySettings_ from
     * construction until closeWindow deletes it.
     */
    private IhsIPSDSessionData parent_;
    private IhsTopologySettings topologySettings_;

    // CONSTANTS

    private static final int WP_WINDOW = 40;
    private static final int HP_WINDOW = 40;

    /**
     * Percentages of the window width, used as the preferred widths of the field and value
     * columns.
     */
    private static final int WP_FIELD = 30;
    private static final int WP_VALUE = 55;

    /**
     * Column indexes into the table's column model; HC_TOTAL is the column count and the capacity
     * given to the header and row vectors.
     */
    private static final int HC_FIELD = 0;
    private static final int HC_VALUE = 1;
    private static final int HC_TOTAL = 2;

    private static final int DC_VALUE = 0;

    /**
     * Builds the whole frame at once, and the order matters. updateFont reads topologySettings_
     * and table_, so both must be assigned before it runs. The scroll pane must wrap the table
     * before the table's parent can be recoloured.
     */
    public IhsIPSDSessDataDetailsDlg(IhsIPSDSessionData aParent, IhsIPSDSessDataRec aSessDataRecord) {
        super();

        boolean traceOn = IhsRAS.traceOn(16, 16);
        long start = 0;
        if (traceOn) {
            start = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(aParent), IhsRAS.toString(aSessDataRecord));
        }

        Vector headerVector = new Vector(HC_TOTAL);
        Vector dataRows = new Vector(16);

        parent_ = aParent;
        // Registered early so that parent notifications reach update; closeWindow removes the
        // registration again.
        parent_.addObserver(this);

        aSessDataRecord_ = aSessDataRecord;

        topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
        topologySettings_.addObserver(this);

        // The parent frame's title resource name is passed through the view label plug-in, and the
        // result is inserted into the dialog title message.
        String nlsID = IhsViewLabelPlugIn.getSingleton().processViewLabel(parent_.getSessDataFrame().getTitleResName());
        String stateTitle = IhsIPSD.get().getText("SessDataDetailsDlgTitle", nlsID);

        String nvDomain = parent_.getSessDataFrame().getTitleNVDomain();

        // The domain suffix is added only when the parent frame reports a domain; with null the
        // title stays the base text.
        if (nvDomain != null)
            stateTitle = stateTitle + " " + IhsIPSD.get().getText("FromNetViewDomain", nvDomain);

        setTitle(stateTitle);

        // Window size as 40% by 40% of the desktop; the same Dimension later drives both the
        // column widths and setSize.
        Dimension preferredSize = IhsDesktop.percentageSize(WP_WINDOW, HP_WINDOW);

        headerVector.add(new String(IhsClientProgrammerControls.columnHeaderPadding() + IhsNLSText.getNLSText("Field")));
        headerVector.add(new String(IhsClientProgrammerControls.columnHeaderPadding() + IhsNLSText.getNLSText("Value")));

        // One table row per slot key, in the enumeration's order; an empty enumeration yields a
        // table with headers and no rows.
        Enumeration eColumns = aSessDataRecord_.formatSlots(true);

        while (eColumns.hasMoreElements()) {

            Vector tableRow = new IhsJTableRow(HC_TOTAL);

            String columnKey = (String) eColumns.nextElement();
            // The label comes from the static column-name table, keyed by slot key; the value text
            // comes from this record.
            String columnName = IhsIPSDSessDataStaticRec.getColumnName(columnKey);
            String columnValue = aSessDataRecord_.getSlotString(columnKey);

            // The same padding prefix used for the headers is applied to both cells, so header and
            // cell text start at the same offset.
            tableRow.add(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + columnName));
            tableRow.add(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + columnValue));

            dataRows.add(tableRow);

        } // while more columns to paint

        IhsJTableModel tableModel = new IhsJTableModel(headerVector, dataRows);

        table_ = new IhsJTable(tableModel);
        table_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table_.setShowGrid(false);
        table_.setBackground(IhsJctUtil.getBackgroundColor());
        table_.setCellSelectionEnabled(true);

        TableColumn fieldColumn = table_.getColumnModel().getColumn(HC_FIELD);
        TableColumn valueColumn = table_.getColumnModel().getColumn(HC_VALUE);

        // For example, a preferred width of 800 pixels gives 800 * 30 / 100 = 240 for the field
        // column and 800 * 55 / 100 = 440 for the value column, with integer division truncating.
        // With AUTO_RESIZE_ALL_COLUMNS these are starting widths that Swing then fits to the
        // viewport.
        fieldColumn.setPreferredWidth(preferredSize.width * WP_FIELD / 100);
        valueColumn.setPreferredWidth(preferredSize.width * WP_VALUE / 100);

        table_.clearSelection();

        // Applies the current settings font to the cells and the header; this must come after
        // table_ is created.
        updateFont();

        // Add a scroll pane to the table

        scrollPane_ = new IhsJScrollPane(table_);
        // The scroll pane places the table in its viewport, so getParent() here returns that
        // viewport; colouring it keeps the area below the last row in the table's background.
        table_.getParent().setBackground(table_.getBackground());
        scrollPane_.setBackground(table_.getBackground());

        // bottom panel

        Container buttonPanel = new IhsJPanel();
        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(butClose_);
        buttonPanel.add(butHelp_);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().setBackground(scrollPane_.getBackground());

        getContentPane().add(scrollPane_, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        setSize(preferredSize);
        centerFrame();

        // Both adapters hold this frame and route into closeWindow or showHelp, so the close box
        // and keys share the buttons' behaviour.
        addWindowListener(new RWindowAdapter(this));
        addKeyListener(new RKeyAdapter(this));

        butClose_.addActionListener(this);
        butHelp_.addActionListener(this);

        if (traceOn) {
            IhsRAS.methodExit(RASconstructor, start);
        }
    }

    /**
     * Close is matched either by identity or by a button whose label equals the Close label, and
     * Help the same way. Any other button does nothing.
     */
    public void actionPerformed(ActionEvent aEvent) {

        boolean traceOn = IhsRAS.traceOn(16, 2);
        long start = 0;
        if (traceOn) {
            start = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(aEvent));
        }

        if ((aEvent.getSource() == butClose_) || ((IhsJButton) aEvent.getSource()).getLabel().equals(butClose_.getLabel())) {

            closeWindow();
        } else if ((aEvent.getSource() == butHelp_) || ((IhsJButton) aEvent.getSource()).getLabel().equals(butHelp_.getLabel())) {
            showHelp();
        }

        if (traceOn) {
            IhsRAS.methodExit(RASactionPerformed, start);
        }
    }

    /**
     * Teardown runs in a fixed order: it drops the record, unhooks and nulls both buttons, stops
     * observing the settings and the parent, then hides and disposes the frame. Deleting the
     * observers stops the settings and the parent from calling update on a disposed frame.
     */
    private final void closeWindow() {

        boolean traceOn = IhsRAS.traceOn(16, 4);
        long start = 0;
        if (traceOn) {
            start = IhsRAS.methodEntry(RAScloseWindow);
        }

        aSessDataRecord_ = null;

        butClose_.removeActionListener(this);
        butHelp_.removeActionListener(this);

        butClose_ = null;
        butHelp_ = null;

        topologySettings_.deleteObserver(this);
        topologySettings_ = null;

        parent_.deleteObserver(this);

        parent_.deleteObserver(this);

        // Hides the frame, removes its children, then releases the window through dispose.
        setVisible(false);
        removeAll();
        dispose();

        if (traceOn) {
            IhsRAS.methodExit(RAScloseWindow, start);
        }
    }

    private final void showHelp() {

        // Opens the view-details topic through the client-wide help facility, identified by help
        // class name and topic constant.
        IhsClient.getEUClient().getHelp()
            .showHelp("com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.HelpOnViewDetailsDlg);

    }

    /**
     * Called by both observed objects. A settings update repaints only when the columnar data font
     * changed. Any other argument, including every notification from the parent, closes the
     * frame through closeWindow.
     */
    public final void update(Observable aTopologySettings, Object anInterestChange) {

        if (anInterestChange instanceof IhsTopologySettingsUpdate) {

            IhsTopologySettingsUpdate aChange = (IhsTopologySettingsUpdate) anInterestChange;

            if (aChange.columnarDataFontChanged()) {
                updateFont();
                repaint();
            }

        } else {
            closeWindow();
        }

        // Trace is written as one combined entry/exit record after the notification has been
        // handled.
        if (IhsRAS.traceOn(16, 2)) {
            IhsRAS.methodEntryExit(RASupdate, IhsRAS.toString(aTopologySettings), IhsRAS.toString(anInterestChange));
        }
    }

    /**
     * Reads the Font stored under "T127" in the shared topology settings and applies it to both
     * cells and header, so rows and header always share one font. update runs this again when
     * columnarDataFontChanged is reported.
     */
    private final void updateFont() {

        boolean traceOn = IhsRAS.traceOn(16, 4);
        long start = 0;
        if (traceOn) {
            start = IhsRAS.methodEntry(RASupdateFont);
        }

        Font newFont = (Font) topologySettings_.getPropertyObject("T127");

        table_.setFont(newFont);
        table_.getTableHeader().setFont(newFont);

        if (traceOn) {
            IhsRAS.methodExit(RASupdateFont, start, IhsRAS.toString(newFont));
        }
    }

    /**
     * Static nested class with an explicit reference to the frame; closing from the window close
     * box goes through the same closeWindow cleanup as the Close button.
     */
    static class RWindowAdapter extends WindowAdapter {

        private final IhsIPSDSessDataDetailsDlg dialog;

        RWindowAdapter(IhsIPSDSessDataDetailsDlg aThis) {
            dialog = aThis;
        }

        public void windowClosing(WindowEvent aWindowEvent) {

            boolean traceOn = IhsRAS.traceOn(16, 2);
            long start = 0;
            if (traceOn) {
                start = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(aWindowEvent));
            }

            dialog.closeWindow();

            if (traceOn) {
                IhsRAS.methodExit(RASwindowClosing, start);
            }
        }

    } // end class RWindowAdapter

    static class RKeyAdapter extends KeyAdapter {

        private final IhsIPSDSessDataDetailsDlg dialog;

        RKeyAdapter(IhsIPSDSessDataDetailsDlg aThis) {
            dialog = aThis;
        }

        public void keyPressed(KeyEvent aKeyEvent) {

            boolean traceOn = IhsRAS.traceOn(16, 256);
            long start = 0;
            if (traceOn) {
                start = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(aKeyEvent));
            }

            int keyCode = aKeyEvent.getKeyCode();

            // Escape and Enter both close the frame, F1 opens help, and every other key is
            // ignored.
            if ((keyCode == ESCAPE) || (keyCode == ENTER)) {
                dialog.closeWindow();
            } else if (keyCode == KeyEvent.VK_F1) {
                dialog.showHelp();
            }

            if (traceOn) {
                IhsRAS.methodExit(RASkeyPressed, start);
            }
        }

    } //end class RKeyAdapter
}
