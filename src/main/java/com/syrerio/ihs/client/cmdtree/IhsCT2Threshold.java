/*
 * Builds an AWT panel holding a threshold table with one row per severity, Normal through Fatal,
 * where each row pairs an operator Choice with a value TextField. It converts between that table
 * and a comma-separated string of value, operator and severity triples. displaytable must run
 * first: it creates table_ and fills operator_ and value_ with six entries each, and the methods
 * that index them depend on that. Picking an operator enables the row's field and shows a star in
 * column 0, and setDefault parses triples back into the rows the way getCommandString writes them.
 * Non-blank edits to a value field call buildCommandString on the frame when it is an
 * IhsCT2Dialog.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridDesc;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.reuse.gui.IhsContainerCanvas;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Registers itself as the listener on its own Choices and TextFields, so the three handlers below
 * find the row by comparing the event source with the entries of operator_ and value_.
 */
public class IhsCT2Threshold extends Panel implements ItemListener,
    ActionListener, TextListener {
private static final String              CLASS_NAME           = "IhsCT2Threshold";

private static final String              RASConstructor       = CLASS_NAME
                                                                  + CLASS_NAME;

private static final String              RASsetDefault        = "IhsCT2Threshold:setDefault";

private static final String              RASdisplaytable      = "IhsCT2Threshold:displaytable()";

private static final String              RASactionPerformed   = "IhsCT2Threshold:actionPerformed(ActionEvent)";

private static final String              RAStextValueChanged  = "IhsCT2Threshold:textValueChanged(textEvent)";

private static final String              RASitemStateChanged  = "IhsCT2Threshold:itemStateChanged(ItemEvent)";

private static final String              RASgetCommandString  = "IhsCT2Threshold:getCommandString:";

private static final String              RASrefresh           = "IhsCT2Threshold:refresh";

private JctGrid                          table_;

/**
 * One Choice per severity row, index 0 (Normal) to 5 (Fatal); an entry's index here is its table
 * row minus one.
 */
private Vector                           operator_            = new Vector(6);

/**
 * One value TextField per severity row, indexed like operator_; actionPerformed can swap an entry
 * for a new field.
 */
private Vector                           value_               = new Vector(6);

private Frame                            frm_;

private Label                            heading_;

/**
 * Largest trimmed value length getCommandString accepts; 24 unless setDatalength changes it.
 */
private int                              valuelength_;

/**
 * Triple string that the no-argument setDefault loads; empty until setDefaultdata is called.
 */
private String                           defaultdata_;

private static final int                 NUMBER_OF_ROW        = 6;

private static final int                 NUMBER_OF_COLUMN     = 3;

private static final int                 SEVERITY_COLUMN      = 1;

private static final int                 OPERATOR_COLUMN      = 2;

private static final int                 VALUE_COLUMN         = 3;

/**
 * Token limit for default data: six rows of three tokens each gives 18.
 */
private static final int                 MAXIMUM_NUMBER       = 18;

/**
 * The Choice lists "not used" first and then the operators in the order OP1 to OP12; the stored
 * operator number is the Choice index minus one, so ">" is 0 and "does not match" is 11.
 */
private static final String              OP0                  = "not used";

private static final String              OP1                  = ">";

private static final String              OP2                  = ">=";

private static final String              OP3                  = "<";

private static final String              OP4                  = "<=";

private static final String              OP5                  = "=";

private static final String              OP6                  = "!=";

private static final String              OP7                  = "changes to";

private static final String              OP8                  = "changes from";

private static final String              OP9                  = "crosses above";

private static final String              OP10                 = "crosses below";

private static final String              OP11                 = "matches";

private static final String              OP12                 = "does not match";

/**
 * Separates every token of the command string, which is why getCommandString rejects values that
 * contain it.
 */
private static final String              DELIMITER            = ",";

/**
 * Prefix on labels and Choice items; getCommandString trims values, so this padding never reaches
 * the output.
 */
private static final String              BLANK_STRING         = "  ";

private static final String              STAR_IMAGE           = "star.gif";

// **************************************************
/**
 * IhsCT2Threshold Constructor
 */
// **************************************************
IhsCT2Threshold(Frame frame) {
   this.frm_ = frame;

   valuelength_ = 24;

   defaultdata_ = "";

   // Placeholder so setTitle and heading_.getText work before displaytable; displaytable replaces
   // it with a new label, so a title set before that call is not shown.
   heading_ = new Label();

   // Takes the frame's font, which displaytable uses to size the header row, so frame must not be
   // null.
   this.setFont(frm_.getFont());

   if (IhsRAS.traceOn(4, 16)) {
      IhsRAS.methodEntryExit(RASConstructor, IhsRAS.getRAS().toString());
   }
}
/**
 * Reports that no row has an operator, passing the table heading as the message detail.
 */
private void InvalidOperatorInputMB(Frame frame, String detail)
{
   IhsMessageBoxData data = new IhsMessageBoxData();
   data.setId("InvalidOperatorInput").setText(IhsMB.get().getText("InvalidOperatorInput", detail))
       .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidOperatorInput);
   IhsMessageBox.okMessage(frame, data);
}
/**
 * Handles Enter in a value field: the matching row's field is replaced by a fresh one holding two
 * spaces plus the trimmed text, registered with the same listeners. For example " 90 " becomes "
 * 90". The new field starts enabled, as AWT components do.
 */
public void actionPerformed(ActionEvent evn) {
   boolean entryRAS = IhsRAS.traceOn(1, 2);

   long start = 0;

   if (entryRAS) {
      start = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(evn));
   }

   Object obj = evn.getSource();

   if (obj instanceof TextField) {
      TextField tempText = (TextField) obj;
      for (int i = 0; i < NUMBER_OF_ROW; i++)
         if (tempText == (TextField) value_.elementAt(i)) {
            TextField newText = new TextField(BLANK_STRING
                + ((TextField) value_.elementAt(i)).getText().trim());
            // Puts a new field with the trimmed text into the cell. value_ now holds the new
            // field, and getCommandString reads that one.
            table_.setAt(i + 1, VALUE_COLUMN, newText);
            newText.addActionListener(this);
            newText.addTextListener(this);
            // itemStateChanged and setDefault also look fields up through value_, so the vector
            // must hold the field now shown in the table.
            value_.setElementAt(newText, i);
         }
   }

   if (entryRAS) {
      IhsRAS.methodExit(RASactionPerformed, start);
   }

}

// **************************************************
/**
 * build and lay out the threshold table
 */
// **************************************************
public void displaytable() {
   boolean entryRAS = IhsRAS.traceOn(4, 2);

   long start = 0;

   if (entryRAS) {
      start = IhsRAS.methodEntry(RASdisplaytable, IhsRAS.getRAS().toString());
   }

   // Stacks the heading (gridy 0), the table (gridy 1) and three empty labels (gridy 2 to 4) in
   // one column; only the table gets vertical weight, so it takes any extra height.
   GridBagLayout gbl = new GridBagLayout();

   setLayout(gbl);

   GridBagConstraints gbc = new GridBagConstraints();

   gbc.fill = GridBagConstraints.HORIZONTAL;

   gbc.anchor = GridBagConstraints.CENTER;

   gbc.weightx = 100.0;

   gbc.weighty = 0.0;

   // define label on the top
   heading_ = new Label(IhsNLSText.getNLSText("Threshold"));

   gbc.insets = new Insets(0, 0, 0, 0);

   gbc.gridx = 0;

   gbc.gridy = 0;

   gbl.setConstraints(heading_, gbc);

   add(heading_);

   // define the table

   table_ = new JctGrid(NUMBER_OF_ROW, NUMBER_OF_COLUMN);

   table_.setSliceMode(true);

   table_.setRowMode(true);

   table_.setEditMode(1);

   table_.setMultiSelect(false);

   table_.setAllColumnResizeDisable(false);
   table_.setAllRowResizeDisable(false);
   table_.setHScrollActive(false);
   table_.setVScrollActive(false);
   IhsJctUtil.setTableColors(table_);
   table_.setDrawBorderStyle(IhsClientProgrammerControls.gridBorderStyle());

   table_.setBorderVisible(true);

   // Row 0 holds the column titles and cannot be selected.
   table_.getRowDescriptor(0).setSelectable(false);

   gbc.insets = new Insets(0, 0, 5, 0);

   gbc.fill = GridBagConstraints.BOTH;

   gbc.gridx = 0;

   gbc.gridy = 1;

   gbc.weighty = 100.0;

   // for large number of operations, must enclosed insert modifications
   // with these calls
   table_.beginOperations();

   // set heading labels

   Label severity = new Label(BLANK_STRING + IhsNLSText.getNLSText("Severity")
       + "    ");

   // Column titles go in row 0 and severities in rows 1 to 6, so severity index i lives in table
   // row i + 1.
   table_.setAt(0, SEVERITY_COLUMN, severity);

   Label operator = new Label(BLANK_STRING + IhsNLSText.getNLSText("Operator")
       + "     ");

   table_.setAt(0, OPERATOR_COLUMN, operator);

   Label value = new Label(BLANK_STRING + IhsNLSText.getNLSText("Value")
       + "        ");

   table_.setAt(0, VALUE_COLUMN, value);

   JctGridDesc desc = table_.getRowDescriptor(0);

   // Header height is twice the font size plus two, for example 26 for a 12 point font.
   desc.setSize(getFont().getSize() * 2 + 2);

   desc.setAutoSwap(false);

   desc.setAlignment(IhsClientProgrammerControls.columnHeaderAlignment());
   desc.setVisible(true);

   Label normal = new Label(BLANK_STRING + IhsNLSText.getNLSText("Normal"));

   table_.setAt(1, SEVERITY_COLUMN, normal);

   table_.getRowDescriptor(1).setResizable(false);

   Label information = new Label(BLANK_STRING
       + IhsNLSText.getNLSText("Informational"));

   table_.setAt(2, SEVERITY_COLUMN, information);

   table_.getRowDescriptor(2).setResizable(false);

   Label warn = new Label(BLANK_STRING + IhsNLSText.getNLSText("Warning"));

   table_.setAt(3, SEVERITY_COLUMN, warn);

   table_.getRowDescriptor(3).setResizable(false);

   Label severe = new Label(BLANK_STRING + IhsNLSText.getNLSText("Severe"));

   table_.setAt(4, SEVERITY_COLUMN, severe);

   table_.getRowDescriptor(4).setResizable(false);

   Label critical = new Label(BLANK_STRING
       + IhsNLSText.getNLSText("Critical"));

   table_.setAt(5, SEVERITY_COLUMN, critical);

   table_.getRowDescriptor(5).setResizable(false);

   Label fatal = new Label(BLANK_STRING + IhsNLSText.getNLSText("Fatal"));

   table_.setAt(6, SEVERITY_COLUMN, fatal);

   table_.getRowDescriptor(6).setResizable(false);

   // Run once per panel: each call appends six more entries to value_ and operator_, while the
   // other methods read only indices 0 to 5.
   for (int i = 0; i < NUMBER_OF_ROW; i++) {
      table_.getRowDescriptor(i + 1).setResizable(false);
      TextField text = new TextField();
      text.addActionListener(this);
      text.addTextListener(this);
      value_.addElement(text);
      table_.setAt(i + 1, VALUE_COLUMN, text);
      // A field stays disabled until its row gets an operator through itemStateChanged or
      // setDefault.
      text.setEnabled(false);
      // Item order fixes the stored operator numbers; keep it in step with the 0 to 11 range
      // checked in setDefault and the minus one in getCommandString.
      Choice country = new Choice();
      country.add(BLANK_STRING + IhsNLSText.getNLSText("NotUsed"));
      country.add(BLANK_STRING + OP1);
      country.add(BLANK_STRING + OP2);
      country.add(BLANK_STRING + OP3);
      country.add(BLANK_STRING + OP4);
      country.add(BLANK_STRING + OP5);
      country.add(BLANK_STRING + OP6);
      country.add(BLANK_STRING + IhsNLSText.getNLSText("ChangesTo"));
      country.add(BLANK_STRING + IhsNLSText.getNLSText("ChangesFrom"));
      country.add(BLANK_STRING + IhsNLSText.getNLSText("CrossesAbove"));
      country.add(BLANK_STRING + IhsNLSText.getNLSText("CrossesBelow"));
      country.add(BLANK_STRING + IhsNLSText.getNLSText("Matches"));
      country.add(BLANK_STRING + IhsNLSText.getNLSText("DoesNotMatch"));
      country.addItemListener(this);
      operator_.addElement(country);
      table_.setAt(i + 1, OPERATOR_COLUMN, country);
   }

   // must enclosed modifications with the end operation call
   table_.endOperations();

   gbl.setConstraints(table_, gbc);

   add(table_);

   // define blank filler labels
   gbc.gridy = 2;

   gbc.weightx = 0.0;

   gbc.weighty = 0.0;

   Label blank1 = new Label();

   gbl.setConstraints(blank1, gbc);

   add(blank1);

   gbc.gridy = 3;

   gbc.weighty = 0.0;

   Label blank2 = new Label();

   gbl.setConstraints(blank2, gbc);

   add(blank2);

   gbc.gridy = 4;

   gbc.weighty = 0.0;

   Label blank3 = new Label();

   gbl.setConstraints(blank3, gbc);

   add(blank3);

   // Lays the newly filled grid out before the panel is shown.
   refresh();

   if (entryRAS) {
      IhsRAS.methodExit(RASdisplaytable, start, IhsRAS.getRAS().toString());
   }
}

/**
 * Sizes the panel to 1.2 times the table's preferred width and a fixed 350 pixels high before
 * laying out children; width 400 becomes 480. table_ is assigned only in displaytable, so layout
 * before that call dereferences null.
 */
public synchronized void doLayout() {
   int w = table_.getActualPreferredSize().width;
   int adjusted = (int) (w * 1.2);
   setSize(adjusted, 350);
   super.doLayout();
}

// **************************************************
/**
 * generate Command String (with comma as delimiter)
 */
// **************************************************
public String getCommandString() {
   boolean entryRAS = IhsRAS.traceOn(4, 2);

   long start = 0;

   if (entryRAS) {
      start = IhsRAS.methodEntry(RASgetCommandString, IhsRAS.getRAS()
          .toString());
   }

   // Appends ",value,operator,severity" for each used row and drops the leading comma at the end;
   // any invalid row shows a message and yields an empty string.
   String data = "";

   String threshold_value = "";

   int severity = 0;

   int threshold_operator = 0;

   int number_not_used = 0;

   for (int i = 0; i < NUMBER_OF_ROW; i++) {
      threshold_operator = ((Choice) operator_.elementAt(i)).getSelectedIndex();

      // Index 0 is "not used"; such rows add nothing and are counted so an all-unused table can be
      // reported.
      if (threshold_operator == 0) {
         number_not_used++;
         continue;
      }

      threshold_value = ((TextField) value_.elementAt(i)).getText().trim();

      if (threshold_value.trim().equals("")) {
         thresholdValueErrorMB(frm_, heading_.getText(),
             ((Label) table_.getAt(i + 1, SEVERITY_COLUMN)).getText(),
             IhsNLSText.getNLSText("BlankFieldReason"));

         // Stops at the first bad row; the message names that row's severity label, and the empty
         // result tells the caller there is no command.
         data = "";

         break;
      }

      // A comma in a value would split it into extra tokens when setDefault parses the string.
      if (threshold_value.indexOf(DELIMITER) != -1) {
         thresholdValueErrorMB(frm_, heading_.getText(),
             ((Label) table_.getAt(i + 1, SEVERITY_COLUMN)).getText(),
             IhsNLSText.getNLSText("InvalidInputValue"));

         data = "";

         break;
      }

      // Length counts only after trimming; with the default 24, a 25 character value is rejected.
      if (threshold_value.trim().length() > valuelength_) {
         thresholdValueErrorMB(frm_, heading_.getText(),
             ((Label) table_.getAt(i + 1, SEVERITY_COLUMN)).getText(),
             IhsNLSText.getNLSText("ValueLength",
                 Integer.toString(valuelength_)));

         data = "";

         break;
      }

      // the operator list has "not used" as its first entry,
      // which is not part of the stored operator numbering
      data = data + DELIMITER + threshold_value + DELIMITER
          + Integer.toString(threshold_operator - 1) + DELIMITER
          + Integer.toString(i);
   }

   // All six rows unused gets its own message; after an error break this count is below six, so
   // that path keeps the empty string.
   if (number_not_used == NUMBER_OF_ROW) {
      InvalidOperatorInputMB(frm_, heading_.getText());

      data = "";

   }
   else {
      // get rid of the first delimiter
      if (!data.equals("")) {
         // Example: Warning (index 2) with ">" and "90" plus Fatal (index 5) with "matches" and
         // "down" give ",90,0,2,down,10,5", returned as "90,0,2,down,10,5".
         data = data.substring(1);
      }
   }

   if (entryRAS) {
      IhsRAS.methodExit(RASgetCommandString, start, IhsRAS.toString(data));
   }

   return data;
}

/**
 * Returns the vector itself, so a caller's changes affect this panel.
 */
public Vector getOperators() {
   return operator_;
}

// **************************************************
/**
 * retrieve handle of the table
 */
// **************************************************
public JctGrid getTable() {
   return table_;
}

/**
 * Returns the vector itself; actionPerformed may replace its entries later, so fetch fields again
 * rather than keeping them.
 */
public Vector getValues() {
   return value_;
}

/**
 * th is the table heading, type names what was wrong and value is the offending text.
 */
private void invalidDefaultValueMB(Frame frame, String th, String type, String value)
{
   IhsMessageBoxData data = new IhsMessageBoxData();
   data.setId("InvalidDefaultValue").setText(IhsMB.get().getText("InvalidDefaultValue", th, type, value))
       .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidDefaultValue);
   IhsMessageBox.okMessage(frame, data);
}
public void itemStateChanged(ItemEvent evn) {

   boolean entryRAS = IhsRAS.traceOn(1, 2);

   long start = 0;

   if (entryRAS) {
      start = IhsRAS.methodEntry(RASitemStateChanged, IhsRAS.toString(evn));
   }

   Choice tempChoice = (Choice) evn.getSource();
   for (int i = 0; i < NUMBER_OF_ROW; i++)
      if (tempChoice == (Choice) operator_.elementAt(i)) {
         // Choosing an operator marks the row with a star in column 0, enables its field and puts
         // the grid cell under edit so the value can be typed at once.
         if (((Choice) operator_.elementAt(i)).getSelectedIndex() != 0) {
            Image img = IhsTopologyInterface.getTopologyInterface()
                .getViewCache().getImage(STAR_IMAGE);

            IhsContainerCanvas ic_star = new IhsContainerCanvas(img);
            table_.setAt(i + 1, 0, ic_star);

            // put cursor to the text field
            ((TextField) value_.elementAt(i)).setEnabled(true);
            JctCell jc = new JctCell(i + 1, VALUE_COLUMN);
            table_.setCellUnderEdit(jc);
         }
         else {
            // Going back to "not used" removes the star and disables the field but leaves its
            // text; getCommandString skips the row anyway.
            Label tempLabel = new Label(" ");
            table_.setAt(i + 1, 0, tempLabel);
            ((TextField) value_.elementAt(i)).setEnabled(false);
         }
      }

   if (entryRAS) {
      IhsRAS.methodExit(RASitemStateChanged, start);
   }
}

// **************************************************
/**
 * refresh the table
 */
// **************************************************
public void refresh() {
   boolean entryRAS = IhsRAS.traceOn(4, 2);

   long start = 0;

   if (entryRAS) {
      start = IhsRAS.methodEntry(RASrefresh, IhsRAS.getRAS().toString());
   }

   // invalidate followed by validate makes AWT lay the grid out again before the grid's own
   // refresh.
   table_.invalidate();

   table_.validate();

   table_.refresh();

   if (entryRAS) {
      IhsRAS.methodExit(RASrefresh, start, IhsRAS.getRAS().toString());
   }
}

// **************************************************
/**
 * set value length limit
 * 
 * @param valuelength -
 *          int
 */
// **************************************************
public void setDatalength(int valuelength) {
   // Takes effect on the next getCommandString call; setDefault does not check value lengths.
   valuelength_ = valuelength;
}

// **************************************************
// Set Default from the stored default data
// **************************************************
public void setDefault() {
   // Same parsing as setDefault(String), applied to defaultdata_; the two bodies must be changed
   // together.
   boolean entryRAS = IhsRAS.traceOn(4, 2);

   long start = 0;

   if (entryRAS) {
      start = IhsRAS.methodEntry(RASsetDefault, IhsRAS.getRAS().toString());
   }

   String data = defaultdata_;
   StringTokenizer stockStringTokenizer = new StringTokenizer(data, ",");

   String value = "";

   int operator = 0;

   int severity = 0;

   // clear screen first
   for (int i = 0; i < NUMBER_OF_ROW; i++) {
      ((Choice) operator_.elementAt(i)).select(0);
      // Clearing every row first means rows absent from the data end up "not used" with no star
      // and a disabled field.
      Label tempLabel = new Label(" ");
      table_.setAt(i + 1, 0, tempLabel);
      // disable textField...
      ((TextField) value_.elementAt(i)).setEnabled(false);
   }

   // More than 18 tokens means more than six triples, which cannot fit the six rows.
   if (stockStringTokenizer.countTokens() > MAXIMUM_NUMBER) {
      invalidDefaultValueMB(frm_, heading_.getText(),
          IhsNLSText.getNLSText("ThresholdNumber"), data);
   }
   else if (stockStringTokenizer.countTokens() % 3 == 0 || data.equals("")) {
      // Reads triples of value, operator, severity. A later triple for the same severity
      // overwrites an earlier one, and an invalid triple shows a message while parsing goes on
      // with the next. A non-numeric operator or severity token makes parseInt throw
      // NumberFormatException, which is not caught here.
      while (stockStringTokenizer.hasMoreTokens()) {
         value = stockStringTokenizer.nextToken();
         operator = Integer.parseInt(stockStringTokenizer.nextToken().trim());
         severity = Integer.parseInt(stockStringTokenizer.nextToken().trim());

         // Example: "90,0,2" sets Warning (table row 3) to ">" with "90"; "90,12,2" fails the
         // operator range and "90,0,6" fails the severity range.
         if (severity >= NUMBER_OF_ROW || severity < 0) {
            invalidDefaultValueMB(frm_, heading_.getText(),
                IhsNLSText.getNLSText("InvalidSeverity"),
                Integer.toString(severity));
         }
         else if (operator > 11 || operator < 0) {
            invalidDefaultValueMB(frm_, heading_.getText(),
                IhsNLSText.getNLSText("InvalidOperator"),
                Integer.toString(operator));
         }
         else {
            // enable valueField
            ((TextField) value_.elementAt(severity)).setEnabled(true);

            ((TextField) value_.elementAt(severity)).setText(value);

            ((Choice) operator_.elementAt(severity)).select(operator + 1);

            // Creates star icon
            Image img = IhsTopologyInterface.getTopologyInterface()
                .getViewCache().getImage(STAR_IMAGE);

            IhsContainerCanvas ic_star = new IhsContainerCanvas(img);
            table_.setAt(severity + 1, 0, ic_star);
         }
      }
   }
   else {
      // Reached when the token count is not a multiple of three, for example "90,0" with two
      // tokens.
      invalidDefaultValueMB(frm_, heading_.getText(),
          IhsNLSText.getNLSText("ThresholdNumber"), data);
   }

   if (entryRAS) {
      IhsRAS.methodExit(RASsetDefault, start, IhsRAS.getRAS().toString());
   }

}

// **************************************************
/**
 * set default parameter to the panel
 */
// **************************************************
public void setDefault(String data) {
   boolean entryRAS = IhsRAS.traceOn(4, 2);

   long start = 0;

   if (entryRAS) {
      start = IhsRAS.methodEntry(RASsetDefault, IhsRAS.toString(data));
   }

   // Same logic as the no-argument setDefault, but on the string passed in instead of
   // defaultdata_.
   StringTokenizer stockStringTokenizer = new StringTokenizer(data, ",");

   String value = "";

   int operator = 0;

   int severity = 0;

   // clear screen first
   for (int i = 0; i < NUMBER_OF_ROW; i++) {
      ((Choice) operator_.elementAt(i)).select(0);
      Label tempLabel = new Label(" ");
      table_.setAt(i + 1, 0, tempLabel);
      // disable textField...
      ((TextField) value_.elementAt(i)).setEnabled(false);
   }

   if (stockStringTokenizer.countTokens() > MAXIMUM_NUMBER) {
      invalidDefaultValueMB(frm_, heading_.getText(),
          IhsNLSText.getNLSText("ThresholdNumber"), data);
   }
   else if (stockStringTokenizer.countTokens() % 3 == 0 || data.equals("")) {
      while (stockStringTokenizer.hasMoreTokens()) {
         // Value tokens are not trimmed, so spaces around a value go into the field as they stand.
         value = stockStringTokenizer.nextToken();
         operator = Integer.parseInt(stockStringTokenizer.nextToken().trim());
         severity = Integer.parseInt(stockStringTokenizer.nextToken().trim());

         if (severity >= NUMBER_OF_ROW || severity < 0) {
            invalidDefaultValueMB(frm_, heading_.getText(),
                IhsNLSText.getNLSText("InvalidSeverity"),
                Integer.toString(severity));
         }
         else if (operator > 11 || operator < 0) {
            invalidDefaultValueMB(frm_, heading_.getText(),
                IhsNLSText.getNLSText("InvalidOperator"),
                Integer.toString(operator));
         }
         else {
            // enable valueField
            ((TextField) value_.elementAt(severity)).setEnabled(true);

            ((TextField) value_.elementAt(severity)).setText(value);

            ((Choice) operator_.elementAt(severity)).select(operator + 1);

            // Creates star icon
            Image img = IhsTopologyInterface.getTopologyInterface()
                .getViewCache().getImage(STAR_IMAGE);

            IhsContainerCanvas ic_star = new IhsContainerCanvas(img);
            table_.setAt(severity + 1, 0, ic_star);
         }
      }
   }
   else {
      invalidDefaultValueMB(frm_, heading_.getText(),
          IhsNLSText.getNLSText("ThresholdNumber"), data);
   }

   if (entryRAS) {
      IhsRAS.methodExit(RASsetDefault, start, IhsRAS.getRAS().toString());
   }

}

// **************************************************
/**
 * set the default threshold data
 * 
 * @param defaultdata -
 *          default parameter
 */
// **************************************************
public void setDefaultdata(String defaultdata) {
   // Only stores the string; nothing changes on screen until setDefault() runs.
   this.defaultdata_ = defaultdata;
}

// **************************************************
/**
 * set the title for the panel
 */
// **************************************************
public void setTitle(String title) {
   // Changes whichever label heading_ holds, so call it after displaytable.
   heading_.setText(title);
}

public void textValueChanged(TextEvent e) {
   boolean entryRAS = IhsRAS.traceOn(1, 2);

   long start = 0;

   if (entryRAS) {
      start = IhsRAS.methodEntry(RAStextValueChanged, IhsRAS.toString(e));
   }

   Object obj = e.getSource();
   if (obj instanceof TextField) {
      TextField tempText = (TextField) obj;
      // Each non-blank edit in a value field calls buildCommandString on the frame; blanking a
      // field does not, and a frame that is not an IhsCT2Dialog is ignored.
      for (int i = 0; i < NUMBER_OF_ROW; i++)
         if (tempText == (TextField) value_.elementAt(i)
             && !tempText.getText().trim().equals("")
             && frm_ instanceof IhsCT2Dialog) {
            IhsCT2Dialog tempDialog = (IhsCT2Dialog) frm_;
            tempDialog.buildCommandString();
         }
   }

   if (entryRAS) {
      IhsRAS.methodExit(RAStextValueChanged, start);
   }
}

/**
 * type is the row's severity label text, padding included, and value is the reason text.
 */
private void thresholdValueErrorMB(Frame frame, String th, String type, String value)
{
   IhsMessageBoxData data = new IhsMessageBoxData();
   data.setId("ThresholdValueError")
       .setText(IhsMB.get().getText("ThresholdValueError", th, type, value))
       .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.ThresholdValueError);
   IhsMessageBox.okMessage(frame, data);
}

// *************************************************
public String toString() {
   // Wraps the Panel's own string with the class name.
   return CLASS_NAME + "[" + "super=" + super.toString() + "]";
}
}
