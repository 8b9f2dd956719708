/*
 * Builds a Swing panel in which the user picks a set of numeric status codes from a table and a
 * setting for each of five filters, and hands those choices back as Integers and small int codes.
 * The constructor fills a two-column table with 27 fixed codes, each row carrying its code as
 * Integer user data. It also lays out a Collection Default / Any / Selected radio group and, for
 * each filter, a row of Default, Ignore, On and Off radios. Callers load state with selectInts and
 * selectFilters and read it back with getSelectedInts, isDataValid and the five get...Filter
 * methods, which share one encoding: null, empty or a Vector of Integers for codes, and -1, 0, 1,
 * 2 for filters. actionPerformed and the inner SelectionListener keep the radios and the table
 * selection in step. The allowDefaults flag decides whether Default radios are shown and whether
 * -1 or null can be loaded at all.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsRCM;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Panel for choosing status values from a table and the settings of the
// marked, suspended, TIF, AIPF and NMF filters

public class IhsRCMStatusTable extends IhsJPanel implements ActionListener
{
   // Class specific data
   private final static String COPYRIGHT =
     "Licensed Materials-Property Example Vendor\n" +
     "5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

   /**
    * Trace labels, each joining CLASS_NAME with a method name; they are passed to
    * IhsRAS.methodEntry, methodExit and trace so the trace output shows which method wrote it.
    */
   private static final String CLASS_NAME        = "IhsRCMStatusTable.java";
   private static final String RASrcmWizard         = CLASS_NAME + ":IhsRCMStatusTable.java";
   private static final String RASconstructor       = CLASS_NAME + ":IhsRCMStatusTable.java";
   private static final String RASselectFilters     = CLASS_NAME + ":selectFilters()";
   private static final String RASgetMarkedFilter   = CLASS_NAME + ":getMarkedFilter()";
   private static final String RASgetTIFFilter      = CLASS_NAME + ":getTIFFilter()";
   private static final String RASgetAIPFFilter     = CLASS_NAME + ":getAIPFFilter()";
   private static final String RASgetSFFilter       = CLASS_NAME + ":getSFFilter()";
   private static final String RASgetNMFFilter      = CLASS_NAME + ":getNMFFilter()";
   private static final String RASselectInts        = CLASS_NAME + ":selectInts()";
   private static final String RASgetSelectedInts   = CLASS_NAME + ":getSelectedInts()";
   private static final String RASisValid           = CLASS_NAME + ":isDataValid()";
   private static final String RASactionPerformed   = CLASS_NAME + ":actionPerformed(ActionEvent)";

   //-----------------------------------------------------------------
   // Instance Data
   //-------------------------------------------------------------------
   boolean allowDefaults_;
   /**
    * Main choice group: exactly one of these three is selected at a time, and getSelectedInts maps
    * Selected to the table's picked rows, Any to an empty Vector and the default radio to null.
    */
   IhsJRadioButton anyRadio_;
   IhsJRadioButton selectedRadio_;
   IhsJRadioButton defaultRadio_;

   /**
    * Each filter has four radios in its own ButtonGroup; the getters turn them into -1 for
    * Default, 0 for Ignore, 1 for On and 2 for Off, and selectFilters maps those same numbers back
    * onto clicks.
    */
   IhsJRadioButton filterMarkedDefault_;
   IhsJRadioButton filterMarkedIgnore_;
   IhsJRadioButton filterMarkedOn_;
   IhsJRadioButton filterMarkedOff_;

   IhsJRadioButton filterSFDefault_;
   IhsJRadioButton filterSFIgnore_;
   IhsJRadioButton filterSFOn_;
   IhsJRadioButton filterSFOff_;

   IhsJRadioButton filterNMFDefault_;
   IhsJRadioButton filterNMFIgnore_;
   IhsJRadioButton filterNMFOn_;
   IhsJRadioButton filterNMFOff_;

   IhsJRadioButton filterTIFDefault_;
   IhsJRadioButton filterTIFIgnore_;
   IhsJRadioButton filterTIFOn_;
   IhsJRadioButton filterTIFOff_;

   IhsJRadioButton filterAIPFDefault_;
   IhsJRadioButton filterAIPFIgnore_;
   IhsJRadioButton filterAIPFOn_;
   IhsJRadioButton filterAIPFOff_;

   /**
    * Button that replaces the table selection with a fixed set of thirteen codes and switches the
    * group to Selected (see actionPerformed).
    */
   IhsJButton exceptions_;
   /**
    * Holds the status rows; its selection model is watched by SelectionListener, and the user data
    * of its selected rows is what getSelectedInts returns.
    */
   IhsJTable table_;

   //-------------------------------------------------------------------
   // Constructors
   //-------------------------------------------------------------------
   public IhsRCMStatusTable(boolean allowDefaults)
   {
      // The trace decision is taken once and kept in trace, so methodExit is called only when
      // methodEntry was, and the ndx it returned is passed back to pair the two.
      boolean trace = IhsRAS.traceOn(32768, 16);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASconstructor);

      /*- Save arguments in instance variables -*/
      allowDefaults_ = allowDefaults;

      // GridBagLayout lets the IhsGridBagUtil.constrain calls place each widget by grid position,
      // with positions computed from i below.
      setLayout(new GridBagLayout());
      IhsJPanel radioPanel = new IhsJPanel();
      radioPanel.setLayout(new GridBagLayout());

      // i is 0, or 1 when the Default radio is shown; every later position in both this panel and
      // radioPanel is offset by i so the widgets after Default move over by one slot.
      int i = 0;
      // Created even when allowDefaults is false and it is never placed, so the ButtonGroup,
      // listener and isSelected checks never meet a null field.
      defaultRadio_ = new IhsJRadioButton(IhsRCM.get().getText("CollectionDefault"), false);
      if (allowDefaults_ == true)
      {
         i++;
         IhsGridBagUtil.constrain(this, defaultRadio_, i, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                      GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      }

      // Created selected so the group starts on Any; it is added to the ButtonGroup first, which
      // keeps that selection.
      anyRadio_ = new IhsJRadioButton(IhsRCM.get().getText("AnyPrompt"), true);
      IhsGridBagUtil.constrain(this, anyRadio_, i + 1, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      selectedRadio_ = new IhsJRadioButton(IhsRCM.get().getText("SelectedPrompt"), false);
      IhsGridBagUtil.constrain(this, selectedRadio_, i + 2, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      // One group for all three radios means setting or clicking any of them clears the other two,
      // which is what lets getSelectedInts tell the three states apart by checking isSelected.
      ButtonGroup bg = new ButtonGroup();
      bg.add(anyRadio_);
      bg.add(selectedRadio_);
      bg.add(defaultRadio_);

      // Get Column Labels
      Vector colLabels = new Vector();
      colLabels.addElement(IhsRCM.get().getText("StatusListText"));
      colLabels.addElement(IhsRCM.get().getText("StatusListNum"));
      // Two columns: the label text and the code as a string; the code is stored again as an
      // Integer in each row's user data.
      table_ = new IhsJTable(new IhsJTableModel());
      table_.setColumnLabels(colLabels);

      // Used only as a list holding the rows built below before they are handed to table_.setData.
      IhsJTableRow rows = new IhsJTableRow();
      IhsJTableRow row;

      // s.0 - Satisfactory
      row = new IhsJTableRow();
      // Label comes from the topology setting "s.N.label" when present, falling back to the NLS
      // text; the displayed number and the setUserData Integer are written separately, so changing
      // a code means changing both.
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.0.label", IhsNLS.get().getText("Satisfactory"))));
      row.addElement(new IhsJTableCell("129"));
      row.setUserData(new Integer(129));
      rows.addElement(row);

      // s.18 - Unsatisfactory
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.18.label", IhsNLS.get().getText("Unsatisfactory"))));
      row.addElement(new IhsJTableCell("130"));
      row.setUserData(new Integer(130));
      rows.addElement(row);

      // s.6 - Intermediate
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.6.label", IhsNLS.get().getText("Intermediate"))));
      row.addElement(new IhsJTableCell("131"));
      row.setUserData(new Integer(131));
      rows.addElement(row);

      // s.20 - Unknown
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.20.label", IhsNLS.get().getText("Unknown"))));
      row.addElement(new IhsJTableCell("132"));
      row.setUserData(new Integer(132));
      rows.addElement(row);

      // s.9 - Degraded
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.9.label", IhsNLS.get().getText("Degraded"))));
      row.addElement(new IhsJTableCell("133"));
      row.setUserData(new Integer(133));
      rows.addElement(row);

      // s.14 - SeverelyDegraded
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.14.label", IhsNLS.get().getText("SeverelyDegraded"))));
      row.addElement(new IhsJTableCell("134"));
      row.setUserData(new Integer(134));
      rows.addElement(row);

      // s.36 - USERPositive1
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.36.label", IhsNLS.get().getText("USERPositive1"))));
      // The codes jump from 134 to 136 here; the table holds 129 to 134, 136 to 146 and 152 to
      // 161, and selectInts silently skips any requested code outside these rows.
      row.addElement(new IhsJTableCell("136"));
      row.setUserData(new Integer(136));
      rows.addElement(row);

      // s.38 - USERPositive2
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.38.label", IhsNLS.get().getText("USERPositive2"))));
      row.addElement(new IhsJTableCell("137"));
      row.setUserData(new Integer(137));
      rows.addElement(row);

      // s.39 - USERPositive3
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.39.label", IhsNLS.get().getText("USERPositive3"))));
      row.addElement(new IhsJTableCell("138"));
      row.setUserData(new Integer(138));
      rows.addElement(row);

      // s.40 - USERPositive4
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.40.label", IhsNLS.get().getText("USERPositive4"))));
      row.addElement(new IhsJTableCell("139"));
      row.setUserData(new Integer(139));
      rows.addElement(row);

      // s.41 - USERPositive5
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.41.label", IhsNLS.get().getText("USERPositive5"))));
      row.addElement(new IhsJTableCell("140"));
      row.setUserData(new Integer(140));
      rows.addElement(row);

      // s.42 - USERPositive6
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.42.label", IhsNLS.get().getText("USERPositive6"))));
      row.addElement(new IhsJTableCell("141"));
      row.setUserData(new Integer(141));
      rows.addElement(row);

      // s.43 - USERPositive7
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.43.label", IhsNLS.get().getText("USERPositive7"))));
      row.addElement(new IhsJTableCell("142"));
      row.setUserData(new Integer(142));
      rows.addElement(row);

      // s.44 - USERPositive8
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.44.label", IhsNLS.get().getText("USERPositive8"))));
      row.addElement(new IhsJTableCell("143"));
      row.setUserData(new Integer(143));
      rows.addElement(row);

      // s.2 - MedSatisfactory
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.2.label", IhsNLS.get().getText("MedSatisfactory"))));
      row.addElement(new IhsJTableCell("144"));
      row.setUserData(new Integer(144));
      rows.addElement(row);

      // s.5 - LowSatisfactory
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.5.label", IhsNLS.get().getText("LowSatisfactory"))));
      row.addElement(new IhsJTableCell("145"));
      row.setUserData(new Integer(145));
      rows.addElement(row);

      // s.24 - Scheduled
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.24.label", IhsNLS.get().getText("Scheduled"))));
      row.addElement(new IhsJTableCell("146"));
      row.setUserData(new Integer(146));
      rows.addElement(row);

      // s.45 - USERNegative1
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.45.label", IhsNLS.get().getText("USERNegative1"))));
      // Second gap in the codes: nothing between 146 and 152 is in the table.
      row.addElement(new IhsJTableCell("152"));
      row.setUserData(new Integer(152));
      rows.addElement(row);

      // s.47 - USERNegative2
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.47.label", IhsNLS.get().getText("USERNegative2"))));
      row.addElement(new IhsJTableCell("153"));
      row.setUserData(new Integer(153));
      rows.addElement(row);

      // s.48 - USERNegative3
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.48.label", IhsNLS.get().getText("USERNegative3"))));
      row.addElement(new IhsJTableCell("154"));
      row.setUserData(new Integer(154));
      rows.addElement(row);

      // s.49 - USERNegative4
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.49.label", IhsNLS.get().getText("USERNegative4"))));
      row.addElement(new IhsJTableCell("155"));
      row.setUserData(new Integer(155));
      rows.addElement(row);

      // s.50 - USERNegative5
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.50.label", IhsNLS.get().getText("USERNegative5"))));
      row.addElement(new IhsJTableCell("156"));
      row.setUserData(new Integer(156));
      rows.addElement(row);

      // s.51 - USERNegative6
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.51.label", IhsNLS.get().getText("USERNegative6"))));
      row.addElement(new IhsJTableCell("157"));
      row.setUserData(new Integer(157));
      rows.addElement(row);

      // s.52 - USERNegative7
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.52.label", IhsNLS.get().getText("USERNegative7"))));
      row.addElement(new IhsJTableCell("158"));
      row.setUserData(new Integer(158));
      rows.addElement(row);

      // s.53 - USERNegative8
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.53.label", IhsNLS.get().getText("USERNegative8"))));
      row.addElement(new IhsJTableCell("159"));
      row.setUserData(new Integer(159));
      rows.addElement(row);

      // s.17 - MedUnsatisfactory
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.17.label", IhsNLS.get().getText("MedUnsatisfactory"))));
      row.addElement(new IhsJTableCell("160"));
      row.setUserData(new Integer(160));
      rows.addElement(row);

      // s.12 - LowUnsatisfactory
      row = new IhsJTableRow();
      row.addElement(new IhsJTableCell(IhsTopologySettings.getPropertiesStr("s.12.label", IhsNLS.get().getText("LowUnsatisfactory"))));
      row.addElement(new IhsJTableCell("161"));
      row.setUserData(new Integer(161));
      rows.addElement(row);

      // Rows are set in this order, so row index j in selectInts follows the order the rows were
      // added above.
      table_.setData(rows);
      table_.refresh();

      JScrollPane scroll = new JScrollPane(table_);
      // Multiple intervals let the user pick any combination of rows, for example rows 1, 4 and 5
      // at once, which selectInts also relies on when it adds rows one by one.
      table_.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      table_.setPreferredScrollableViewportSize(new Dimension(300, 100));
      ListSelectionModel rowSM = table_.getSelectionModel();
      // Any settled change on this selection model that leaves rows selected switches the choice
      // to Selected through SelectionListener.
      rowSM.addListSelectionListener(new SelectionListener(rowSM));

      IhsGridBagUtil.constrain(this, scroll, i + 3, 2, 1, 2, GridBagConstraints.BOTH,
                   GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

      // Placed in the same first grid coordinate as the scroll pane, shifted by i like it.
      exceptions_ = new IhsJButton(IhsRCM.get().getText("DefaultExceptions"));
      IhsGridBagUtil.constrain(this, exceptions_, i + 3, 4, 1, 1, GridBagConstraints.NONE,
                   GridBagConstraints.CENTER, 0.0, 0.0, 10, 0, 0, 0);

      // Add action listeners for radios and button
      anyRadio_.addActionListener(this);
      // All four sources share actionPerformed, which tells them apart by getSource; the default
      // radio is registered even when it is not displayed.
      selectedRadio_.addActionListener(this);
      defaultRadio_.addActionListener(this);
      exceptions_.addActionListener(this);

      // Setup defaults radios/list for filters
      filterMarkedDefault_ = new IhsJRadioButton(IhsRCM.get().getText("CollectionDefault"), true);
      filterMarkedIgnore_ = new IhsJRadioButton(IhsRCM.get().getText("FilterIgnore"), true);
      filterMarkedOn_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOn"), false);
      filterMarkedOff_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOff"), false);
      // ButtonGroup.add clears a button that arrives selected when the group already has a
      // selection, so Default stays selected and Ignore is cleared; each group therefore starts on
      // Default and its getter returns -1 until another radio is chosen.
      ButtonGroup bgm = new ButtonGroup();
      bgm.add(filterMarkedDefault_);
      bgm.add(filterMarkedIgnore_);
      bgm.add(filterMarkedOn_);
      bgm.add(filterMarkedOff_);

      // Same four-radio pattern as the marked filter, with the same starting state.
      filterSFDefault_ = new IhsJRadioButton(IhsRCM.get().getText("CollectionDefault"), true);
      filterSFIgnore_ = new IhsJRadioButton(IhsRCM.get().getText("FilterIgnore"), true);
      filterSFOn_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOn"), false);
      filterSFOff_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOff"), false);
      ButtonGroup bgsf = new ButtonGroup();
      bgsf.add(filterSFDefault_);
      bgsf.add(filterSFIgnore_);
      bgsf.add(filterSFOn_);
      bgsf.add(filterSFOff_);

      filterTIFDefault_ = new IhsJRadioButton(IhsRCM.get().getText("CollectionDefault"), true);
      filterTIFIgnore_ = new IhsJRadioButton(IhsRCM.get().getText("FilterIgnore"), true);
      filterTIFOn_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOn"), false);
      filterTIFOff_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOff"), false);
      ButtonGroup bgtif = new ButtonGroup();
      bgtif.add(filterTIFDefault_);
      bgtif.add(filterTIFIgnore_);
      bgtif.add(filterTIFOn_);
      bgtif.add(filterTIFOff_);

      filterAIPFDefault_ = new IhsJRadioButton(IhsRCM.get().getText("CollectionDefault"), true);
      filterAIPFIgnore_ = new IhsJRadioButton(IhsRCM.get().getText("FilterIgnore"), true);
      filterAIPFOn_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOn"), false);
      filterAIPFOff_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOff"), false);
      ButtonGroup bgaipf = new ButtonGroup();
      bgaipf.add(filterAIPFDefault_);
      bgaipf.add(filterAIPFIgnore_);
      bgaipf.add(filterAIPFOn_);
      bgaipf.add(filterAIPFOff_);

      filterNMFDefault_ = new IhsJRadioButton(IhsRCM.get().getText("CollectionDefault"), true);
      filterNMFIgnore_ = new IhsJRadioButton(IhsRCM.get().getText("FilterIgnore"), true);
      filterNMFOn_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOn"), false);
      filterNMFOff_ = new IhsJRadioButton(IhsRCM.get().getText("FilterOff"), false);
      ButtonGroup bgnmf = new ButtonGroup();
      bgnmf.add(filterNMFDefault_);
      bgnmf.add(filterNMFIgnore_);
      bgnmf.add(filterNMFOn_);
      bgnmf.add(filterNMFOff_);

      // Spans five columns, matching the label column plus the four radio columns used when the
      // Default radio is shown.
      IhsJLabel filterIntro = new IhsJLabel(IhsRCM.get().getText("FilterIntro"));
      IhsGridBagUtil.constrain(radioPanel, filterIntro, 1, 1, 5, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);

      // Row 2 defaults/boxes for "marked"
      IhsJLabel m = new IhsJLabel(IhsRCM.get().getText("Marked"));
      IhsGridBagUtil.constrain(radioPanel, m, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);

      // Only this column is conditional; with allowDefaults false nothing occupies column 2
      // through the Default radio.
      if (allowDefaults_ == true)
      {
         IhsGridBagUtil.constrain(radioPanel, filterMarkedDefault_, 2, 2, 1, 1,
                      GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      }

      // Worked positions: with allowDefaults false i is 0, so Ignore, On and Off land in columns
      // 2, 3 and 4; with it true i is 1, Default takes column 2 and the others shift to 3, 4 and
      // 5.
      IhsGridBagUtil.constrain(radioPanel, filterMarkedIgnore_, i + 2, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterMarkedOn_, i + 3, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterMarkedOff_, i + 4, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

      // Row 3 defaults/boxes for "suspended"
      IhsJLabel sf = new IhsJLabel(IhsRCM.get().getText("Suspended"));
      IhsGridBagUtil.constrain(radioPanel, sf, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);

      if (allowDefaults_ == true)
      {
         IhsGridBagUtil.constrain(radioPanel, filterSFDefault_, 2, 3, 1, 1,
                      GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      }

      IhsGridBagUtil.constrain(radioPanel, filterSFIgnore_, i + 2, 3, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterSFOn_, i + 3, 3, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterSFOff_, i + 4, 3, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

      // Row 4 defaults/boxes for "TIF"
      IhsJLabel tif = new IhsJLabel(IhsRCM.get().getText("ThresholdInconsistency"));
      IhsGridBagUtil.constrain(radioPanel, tif, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);

      if (allowDefaults_ == true)
      {
         IhsGridBagUtil.constrain(radioPanel, filterTIFDefault_, 2, 4, 1, 1,
                      GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      }

      IhsGridBagUtil.constrain(radioPanel, filterTIFIgnore_, i + 2, 4, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterTIFOn_, i + 3, 4, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterTIFOff_, i + 4, 4, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

      // Row 5 defaults/boxes for "AIPF"
      IhsJLabel aipf = new IhsJLabel(IhsRCM.get().getText("AutomationInProgress"));
      IhsGridBagUtil.constrain(radioPanel, aipf, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);

      if (allowDefaults_ == true)
      {
         IhsGridBagUtil.constrain(radioPanel, filterAIPFDefault_, 2, 5, 1, 1,
                      GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      }

      IhsGridBagUtil.constrain(radioPanel, filterAIPFIgnore_, i + 2, 5, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterAIPFOn_, i + 3, 5, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterAIPFOff_, i + 4, 5, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

      // Row 6 defaults/boxes for "NMF"
      IhsJLabel nmf = new IhsJLabel(IhsRCM.get().getText("NotMonitored"));
      IhsGridBagUtil.constrain(radioPanel, nmf, 1, 6, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);

      if (allowDefaults_ == true)
      {
         IhsGridBagUtil.constrain(radioPanel, filterNMFDefault_, 2, 6, 1, 1,
                      GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      }

      IhsGridBagUtil.constrain(radioPanel, filterNMFIgnore_, i + 2, 6, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterNMFOn_, i + 3, 6, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(radioPanel, filterNMFOff_, i + 4, 6, 1, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

      // The span argument i + 3 is 3 or 4, growing by one with the extra Default slot so the
      // filter panel lines up under the radios and table above it.
      IhsGridBagUtil.constrain(this, radioPanel, 1, 6, i + 3, 1, GridBagConstraints.HORIZONTAL,
                   GridBagConstraints.WEST, 0.0, 0.0, 10, 0, 0, 0);
      // Exit trace uses the saved flag so it matches the entry trace even if tracing changed
      // meanwhile.
      if (trace)
         IhsRAS.methodExit(RASconstructor, ndx);
   }

   //-------------------------------------------------------------------
   // Public methods
   //-------------------------------------------------------------------------
   // actionPerformed - Act on radio buttons and selection button
   public void actionPerformed(ActionEvent ae)
   {
      // Entry trace includes the event's string form from IhsRAS.toString.
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(ae));

      // exceptions_
      if (ae.getSource() == exceptions_)
      {
         // Cleared first because selectInts only adds rows to the selection; without this, rows
         // the user picked earlier would stay selected alongside the fixed set.
         table_.clearSelection();
         // Selecting the radio directly does not fire an ActionEvent, so this does not re-enter
         // actionPerformed; selectInts would set it too, since its list is not empty.
         selectedRadio_.setSelected(true);
         Vector selections = new Vector();
         // Thirteen codes, matching the rows labelled Unsatisfactory, Degraded, SeverelyDegraded,
         // USERNegative1 to 8, MedUnsatisfactory and LowUnsatisfactory in the constructor.
         selections.addElement(new Integer(130));
         selections.addElement(new Integer(133));
         selections.addElement(new Integer(134));
         selections.addElement(new Integer(152));
         selections.addElement(new Integer(153));
         selections.addElement(new Integer(154));
         selections.addElement(new Integer(155));
         selections.addElement(new Integer(156));
         selections.addElement(new Integer(157));
         selections.addElement(new Integer(158));
         selections.addElement(new Integer(159));
         selections.addElement(new Integer(160));
         selections.addElement(new Integer(161));
         // Each row added here fires a settled, non-empty selection event, so SelectionListener
         // clicks Selected again; that click reaches this method but matches no branch.
         selectInts(selections);
      }

      // If any is clicked, unselect
      else if (ae.getSource() == anyRadio_)
      {
         // clearSelection leaves the selection empty, so SelectionListener ignores it and the
         // radio stays on Any instead of bouncing back to Selected.
         table_.clearSelection();
         anyRadio_.setSelected(true);
      }

      // If defaults is clicked, unselect
      else if (ae.getSource() == defaultRadio_)
      {
         // Same clearing as Any, so no rows stay highlighted while getSelectedInts returns null
         // for the default state.
         table_.clearSelection();
         defaultRadio_.setSelected(true);
      }
      // Events from selectedRadio_, including the doClick from SelectionListener, match no branch
      // above and only reach this exit trace.
      if (trace)
         IhsRAS.methodExit(RASactionPerformed, ndx);
   }

   //-----------------------------------------------------------------------
   // getAIPFFilter - Get setting for AIPF filter: -1 (if defaults is option),
   //                 0 (ignore following filter), 1 (filter on), 2 (filter off).
   public int getAIPFFilter()
   {
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASgetAIPFFilter);

      // Starts at 0 so that the Ignore radio, which is not checked below, yields 0.
      int filterAIPF_ = 0;
      // Checked in the order Default, Off, On; only one can be selected in the group, so the order
      // affects only which test succeeds, not the result.
      if (filterAIPFDefault_.isSelected() == true)
         filterAIPF_ = -1;
      else if (filterAIPFOff_.isSelected() == true)
         filterAIPF_ = 2;
      else if (filterAIPFOn_.isSelected() == true)
         filterAIPF_ = 1;
      // Separate trace condition from the entry/exit one, used only to log the value found.
      if (IhsRAS.traceOn(32768, 32))
         IhsRAS.trace(RASgetAIPFFilter, "\n got filterAIPF_=" + filterAIPF_);

      if (trace)
         IhsRAS.methodExit(RASgetAIPFFilter, ndx);
      return(filterAIPF_);
   }

   //-----------------------------------------------------------------------
   // getMarkedFilter - Get setting for marked filter: -1 (if defaults is option),
   //                   0 (ignore following filter), 1 (filter on), 2 (filter off).
   public int getMarkedFilter()
   {
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASgetMarkedFilter);

      // Same mapping as getAIPFFilter, read from the marked filter's group.
      int filterMarked_ = 0;
      if (filterMarkedDefault_.isSelected() == true)
         filterMarked_ = -1;
      else if (filterMarkedOff_.isSelected() == true)
         filterMarked_ = 2;
      else if (filterMarkedOn_.isSelected() == true)
         filterMarked_ = 1;
      if (IhsRAS.traceOn(32768, 32))
         IhsRAS.trace(RASgetMarkedFilter, "\n got filterMarked_=" + filterMarked_);

      if (trace)
         IhsRAS.methodExit(RASgetMarkedFilter, ndx);
      return(filterMarked_);
   }

   //-----------------------------------------------------------------------
   // getNMFFilter - Get setting for NMF filter: -1 (if defaults is option),
   //                0 (ignore following filter), 1 (filter on), 2 (filter off).
   public int getNMFFilter()
   {
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASgetNMFFilter);

      // Same mapping as getAIPFFilter, read from the NMF group.
      int filterNMF_ = 0;
      if (filterNMFDefault_.isSelected() == true)
         filterNMF_ = -1;
      else if (filterNMFOff_.isSelected() == true)
         filterNMF_ = 2;
      else if (filterNMFOn_.isSelected() == true)
         filterNMF_ = 1;
      if (IhsRAS.traceOn(32768, 32))
         IhsRAS.trace(RASgetNMFFilter, "\n got filterNMF_=" + filterNMF_);

      if (trace)
         IhsRAS.methodExit(RASgetNMFFilter, ndx);
      return(filterNMF_);
   }

   //-----------------------------------------------------------------------
   // getSFFilter - Get setting for SF filter: -1 (if defaults is option),
   //               0 (ignore following filter), 1 (filter on), 2 (filter off).
   public int getSFFilter()
   {
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASgetSFFilter);

      // Same mapping as getAIPFFilter, read from the SF group.
      int filterSF_ = 0;
      if (filterSFDefault_.isSelected() == true)
         filterSF_ = -1;
      else if (filterSFOff_.isSelected() == true)
         filterSF_ = 2;
      else if (filterSFOn_.isSelected() == true)
         filterSF_ = 1;
      if (IhsRAS.traceOn(32768, 32))
         IhsRAS.trace(RASgetSFFilter, "\n got filterSF_=" + filterSF_);

      if (trace)
         IhsRAS.methodExit(RASgetSFFilter, ndx);
      return(filterSF_);
   }

   //-----------------------------------------------------------------------
   // getSelectedInts - Return a Vector of selected values
   public Vector getSelectedInts()
   {
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASgetSelectedInts);

      // Left null when neither Selected nor Any is on, which is the default radio's state; this
      // matches selectInts, where null loads the default radio.
      Vector selectedInts = null;
      if (selectedRadio_.isSelected() == true)
      {
         // Selected with no rows picked also gives an empty Vector, the same result as Any.
         // isDataValid is what tells the two apart.
         selectedInts = table_.getSelectedUserDataRecs();
      }
      else if (anyRadio_.isSelected() == true)
      {
         // A fresh empty Vector each call, so Any is reported as empty even if table rows are
         // still highlighted.
         selectedInts = new Vector();
      }
      if (trace)
         IhsRAS.methodExit(RASgetSelectedInts, ndx);
      // Three possible results: the table's selected user data for Selected, an empty Vector for
      // Any, and null for the default radio.
      return(selectedInts);
   }

   //-----------------------------------------------------------------------
   // getTIFFilter - Get setting for TIF filter: -1 (if defaults is option),
   //                0 (ignore following filter), 1 (filter on), 2 (filter off).
   public int getTIFFilter()
   {
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASgetTIFFilter);

      // Same mapping as getAIPFFilter, read from the TIF group.
      int filterTIF_ = 0;
      if (filterTIFDefault_.isSelected() == true)
         filterTIF_ = -1;
      else if (filterTIFOff_.isSelected() == true)
         filterTIF_ = 2;
      else if (filterTIFOn_.isSelected() == true)
         filterTIF_ = 1;
      if (IhsRAS.traceOn(32768, 32))
         IhsRAS.trace(RASgetTIFFilter, "\n got filterTIF_=" + filterTIF_);

      if (trace)
         IhsRAS.methodExit(RASgetTIFFilter, ndx);
      return(filterTIF_);
   }

   //-----------------------------------------------------------------------
   // isDataValid - Returns true if data entered is valid to set into defaults (not named isValid,
   //               which would override the AWT layout check Component.isValid)
   public boolean isDataValid()
   {
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASisValid);

      // Any and the default radio are always valid; only Selected can fail.
      boolean valid = true;
      if (selectedRadio_.isSelected() == true)
      {
         Vector selectedInts = getSelectedInts();
         // Fails when Selected is on but no rows are picked, for example after selectInts with
         // only 135, which sets Selected but matches no row.
         if (selectedInts.size() <= 0)
            valid = false;
      }
      if (trace)
         IhsRAS.methodExit(RASisValid, ndx);
      return(valid);
   }

   //-----------------------------------------------------------------------
   // selectFilters - Set values for marked, tif, aipf, sf, and nmf filters
   //                 -1 (if defaults is option)
   //                  0 (ignore following filter)
   //                  1 (filter on)
   //                  2 (filter off)
   public void selectFilters(int marked, int tif, int aipf, int sf, int nmf)
   {
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASselectFilters);

      // A -1 picks Default only when the Default radio exists; with allowDefaults false it falls
      // through to the final else and becomes Ignore.
      if ((marked == -1) && (allowDefaults_ == true))
      {
         // doClick selects the radio and fires its action listeners; this class registers none on
         // the filter radios, so only the group's selection changes.
         filterMarkedDefault_.doClick();
      }
      else if (marked == 2)
      {
         filterMarkedOff_.doClick();
      }
      else if (marked == 1)
      {
         filterMarkedOn_.doClick();
      }
      else
      {
         // Catch-all: 0, any unlisted value such as 5, and -1 without allowDefaults all select
         // Ignore, so the getter then returns 0.
         filterMarkedIgnore_.doClick();
      }

      // The parameter order is marked, tif, aipf, sf, nmf, which differs from the on-screen row
      // order marked, suspended, TIF, AIPF, NMF. Example with allowDefaults false:
      // selectFilters(-1, 0, 1, 2, 5) sets Ignore, Ignore, On, Off, Ignore.
      if ((tif == -1) && (allowDefaults_ == true))
      {
         filterTIFDefault_.doClick();
      }
      else if (tif == 2)
      {
         filterTIFOff_.doClick();
      }
      else if (tif == 1)
      {
         filterTIFOn_.doClick();
      }
      else
      {
         filterTIFIgnore_.doClick();
      }

      if ((aipf == -1) && (allowDefaults_ == true))
      {
         filterAIPFDefault_.doClick();
      }
      else if (aipf == 2)
      {
         filterAIPFOff_.doClick();
      }
      else if (aipf == 1)
      {
         filterAIPFOn_.doClick();
      }
      else
      {
         filterAIPFIgnore_.doClick();
      }

      if ((sf == -1) && (allowDefaults_ == true))
      {
         filterSFDefault_.doClick();
      }
      else if (sf == 2)
      {
         filterSFOff_.doClick();
      }
      else if (sf == 1)
      {
         filterSFOn_.doClick();
      }
      else
      {
         filterSFIgnore_.doClick();
      }

      // Same four-way choice for the NMF group as for the other filters above.
      if ((nmf == -1) && (allowDefaults_ == true))
      {
         filterNMFDefault_.doClick();
      }
      else if (nmf == 2)
      {
         filterNMFOff_.doClick();
      }
      else if (nmf == 1)
      {
         filterNMFOn_.doClick();
      }
      else
      {
         filterNMFIgnore_.doClick();
      }
      if (trace)
         IhsRAS.methodExit(RASselectFilters, ndx);
   }

   //-----------------------------------------------------------------------
   // selectInts - Select indicated list values. null = defaults, empty = any
   public void selectInts(Vector values)
   {
      // Uses setSelected on the main radios, which fires no ActionEvent, so unlike a user click it
      // does not run actionPerformed or clear the table.
      boolean trace = IhsRAS.traceOn(32768, 2);
      long ndx = 0;
      if (trace)
         ndx = IhsRAS.methodEntry(RASselectInts);

      // Rows already selected are not cleared here; an empty Vector switches to Any but leaves any
      // highlighted rows as they were.
      if (values != null)
      {
         // Set radio to selected and pick up selections, if any
         if (values.size() > 0)
            selectedRadio_.setSelected(true);
         else
            anyRadio_.setSelected(true);

         // Add each matching row to the selection
         int first = 0;
         int last = 0;
         Integer theInt;
         // Each requested value scans every row, for example 13 values against 27 rows in the
         // exceptions case; a value with no row is skipped, and a duplicate value re-selects the
         // same row.
         for (int i = 0; i < values.size(); i++)
         {
            for (int j = 0; j < table_.getRowCount(); j++)
            {
               // The cast assumes getTableRow returns an Integer for each row, as the
               // constructor's setUserData stores; a row holding anything else would throw
               // ClassCastException here.
               theInt = (Integer)table_.getTableRow(j);
               if (((Integer)values.elementAt(i)).intValue() == theInt.intValue())
                  table_.addRowSelectionInterval(j, j);
            }
         }
      }
      else if (allowDefaults_ == true)
      {
         // null restores the default radio only when it is shown; otherwise it falls to Any below.
         defaultRadio_.setSelected(true);
      }
      else
      {
         // With allowDefaults false, null loads the same state as an empty Vector.
         anyRadio_.setSelected(true);
      }
      if (trace)
         IhsRAS.methodExit(RASselectInts, ndx);
   }

   /**
    * Only a settled, non-empty selection switches the radio, so the clearSelection calls in
    * actionPerformed fire events that are ignored, while a user picking a row while on Any or the
    * default radio moves the group to Selected.
    */
   public class SelectionListener implements ListSelectionListener
   {
      /**
       * The model passed in by the constructor is table_'s own selection model, so
       * isSelectionEmpty below reads the table's current selection.
       */
      ListSelectionModel model;

      public SelectionListener(ListSelectionModel model)
      {
         this.model = model;
      }

      public void valueChanged(ListSelectionEvent e)
      {
         // getValueIsAdjusting is true for the intermediate events of a drag; waiting for the
         // final event avoids clicking the radio once per intermediate change.
         if ((e.getValueIsAdjusting() == false) && (model.isSelectionEmpty() == false))
         {
            // doClick rather than setSelected so the radio fires its ActionEvent; actionPerformed
            // receives it but has no branch for selectedRadio_, so the table selection is left as
            // it is.
            selectedRadio_.doClick();
         }
      }
   }
}
