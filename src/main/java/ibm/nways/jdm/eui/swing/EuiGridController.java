package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.ModelInfo;

import java.awt.AWTEventMulticaster;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Navigation panel with six arrow buttons and, when columns are given, a SEARCH button plus one
 * labelled input per index column; button presses are re-sent to listeners as ActionEvents whose
 * command is one of the constants below.
 */
public class EuiGridController extends JPanel implements ActionListener {
    JButton top, pageup, up, down, pagedn, bottom;
    myButton search, create, delete;

    StringInput input;
    JLabel label;
    ActionListener listeners = null;

    JPanel searchPanel, buttonPanel;
    GridBagLayout searchManager, controllerManager;
    FlowLayout buttonManager;

    private int numIndexes;
    private StringInput[] inputFields;
    private TableColumn[] inputColumns;
    private static final int BORDER = 2;
    private static final int HEIGHT = 18;
    private static final int WIDTH = 18;
    private static final int TEXTSIZE = 12;
    private static final int INDEXSIZE = 12;
    /**
     * Icons are static, so they are built by the first controller constructed and reused by later
     * ones.
     */
    private static Image upImage = null;
    private static Image downImage = null;
    private static Image pageUpImage = null;
    private static Image pageDownImage = null;
    private static Image topImage = null;
    private static Image bottomImage = null;



    public static final String UP = "up";
    public static final String DOWN = "down";
    public static final String PGUP = "pageup";
    public static final String PGDN = "pagedown";
    public static final String TOP = "top";
    public static final String BOT = "bottom";
    public static final String FIND ="find";


    public EuiGridController() {
	this(null);
    }


    /**
     * With null columns only the arrow buttons are shown, numIndexes stays 0 and getInput returns
     * an empty holder.
     */
    public EuiGridController(TableColumns columns) {
	Insets buttonInsets = new Insets(0, 0, 0, 0);
	ImageMaker maker = new ImageMaker();

	controllerManager = new GridBagLayout();
	setLayout(controllerManager);

	numIndexes = 0;
	inputFields = null;
	inputColumns = null;


	buttonPanel = new JPanel();
	buttonManager = new FlowLayout();
	buttonManager.setHgap(0);
	buttonManager.setVgap(0);
	buttonPanel.setLayout(buttonManager);

	// clear() must come first because it resets the row cursor and the shared color table; without
	// it rows would continue past the end of the previous icon. Exactly 14 rows of 14 characters
	// fill the 14x14 pixel array; a 15th row would overrun it.
	if (topImage == null) {
	    maker.clear();
	    maker.setDimensions(14, 14);

	    maker.setColor('B', 0xff000000);  // black
	    maker.setColor('.', 0xffc0c0c0);  // light gray background

	    maker.setPixels("..............");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("......B.......");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("......B.......");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("..............");

	    topImage = maker.createImage(this);
	}
	top = new JButton(new ImageIcon(topImage));
	top.setMargin(buttonInsets);
	top.setSize(WIDTH, HEIGHT);
	top.addActionListener(this);

	if (pageUpImage == null) {
	    maker.clear();
	    maker.setDimensions(14, 14);

	    maker.setColor('B', 0xff000000);  // black
	    maker.setColor('.', 0xffc0c0c0);  // light gray background

	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("......B.......");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("......B.......");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("..............");
	    maker.setPixels("..............");

	    pageUpImage = maker.createImage(this);
	}
	pageup = new JButton(new ImageIcon(pageUpImage));
	pageup.setMargin(buttonInsets);
	pageup.setSize(WIDTH, HEIGHT);
	pageup.addActionListener(this);

	if (upImage == null) {
	    maker.clear();
	    maker.setDimensions(14, 14);

	    maker.setColor('B', 0xff000000);  // black
	    maker.setColor('.', 0xffc0c0c0);  // light gray background

	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("......B.......");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");

	    upImage = maker.createImage(this);
	}
	up = new JButton(new ImageIcon(upImage));
	up.setMargin(buttonInsets);
	up.setSize(WIDTH, HEIGHT);
	up.addActionListener(this);

	if (downImage == null) {
	    maker.clear();
	    maker.setDimensions(14, 14);

	    maker.setColor('B', 0xff000000);
	    maker.setColor('.', 0xffc0c0c0);  // light gray background

	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("......B.......");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..............");

	    downImage = maker.createImage(this);
	}
	down = new JButton(new ImageIcon(downImage));
	down.setMargin(buttonInsets);
	down.setSize(WIDTH, HEIGHT);
	down.addActionListener(this);

	if (pageDownImage == null) {
	    maker.clear();
	    maker.setDimensions(14, 14);

	    maker.setColor('B', 0xff000000);  // black
	    maker.setColor('.', 0xffc0c0c0);  // light gray background

	    maker.setPixels("..............");
	    maker.setPixels("..............");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("......B.......");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("......B.......");
	    maker.setPixels("..............");
	    maker.setPixels("..............");

	    pageDownImage = maker.createImage(this);
	}
	pagedn = new JButton(new ImageIcon(pageDownImage));
	pagedn.setMargin(buttonInsets);
	pagedn.setSize(WIDTH, HEIGHT);
	pagedn.addActionListener(this);

	if (bottomImage == null) {
	    maker.clear();
	    maker.setDimensions(14, 14);

	    maker.setColor('B', 0xff000000);  // black
	    maker.setColor('.', 0xffc0c0c0);  // light gray background

	    maker.setPixels("..............");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("......B.......");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("...BBBBBBB....");
	    maker.setPixels("....BBBBB.....");
	    maker.setPixels(".....BBB......");
	    maker.setPixels("......B.......");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("..BBBBBBBBB...");
	    maker.setPixels("..............");

	    bottomImage = maker.createImage(this);
	}
	bottom = new JButton(new ImageIcon(bottomImage));
	bottom.setMargin(buttonInsets);
	bottom.setSize(WIDTH, HEIGHT);
	bottom.addActionListener(this);

	search = new myButton("SEARCH");
	search.addActionListener(this);

	buttonPanel.add(top);
	buttonPanel.add(pageup);
	buttonPanel.add(up);
	buttonPanel.add(down);
	buttonPanel.add(pagedn);
	buttonPanel.add(bottom);

	// SEARCH exists only when there are index columns to type into.
	if (columns != null)
	    buttonPanel.add(search);

	GridBagConstraints bpc = new GridBagConstraints();
	bpc.fill = GridBagConstraints.NONE;
	// weightx: tells how extra horizontal space should be distributed
	// among the rows and columns
	bpc.weightx = 0.0;
	// weighty: tells how extra vertical space should be distributed
	// among the rows and columns
	bpc.weighty = 0.0;
	// gridx: the column where the component should start
	bpc.gridx = 0;
	// gridy: placed in the row after the previous component
	bpc.gridy = GridBagConstraints.RELATIVE;
	// anchor: constant describing how the object should be positioned
	bpc.anchor = GridBagConstraints.NORTH;
	// gridwidth: width in number of cells
	bpc.gridwidth = 1;
	// gridheight: height in number of cells
	bpc.gridheight = 1;
	// insets: amount of empty space to place around the component's edges
	bpc.insets = new Insets(0,0,0,0); // top, left, bottom, right

	controllerManager.setConstraints(buttonPanel, bpc);
	add(buttonPanel);

	if (columns != null) {
	  searchManager = new GridBagLayout();
	  searchPanel = new JPanel();
	  searchPanel.setLayout(searchManager);

	  // Get the number of indexes in the table
	  Enumeration c1 = columns.getColumns();
	  // First pass only sizes the arrays. The second pass relies on getColumns yielding the same
	  // columns again, so i never exceeds numIndexes.
	  while (c1.hasMoreElements()) {
	    TableColumn col = (TableColumn) c1.nextElement();
	    if (col.getIsIndex())
	      numIndexes += 1;
	  }

	  inputFields = new StringInput[numIndexes];
	  inputColumns = new TableColumn[numIndexes];
	  Enumeration c2 = columns.getColumns();

	  int i = 0;
	  while (c2.hasMoreElements()) {
	    TableColumn col = (TableColumn) c2.nextElement();
	    if (col.getIsIndex()) {
		// The header value must be a String; other types fail the cast.
		label = new JLabel(((String) col.getHeaderValue()).trim(), JLabel.RIGHT);
		label.setFont(new Font("PLAIN", Font.PLAIN, TEXTSIZE));
		label.setForeground(JmaColors.textText);
		label.setBackground(JmaColors.background);

		// Labels sit in column 0 anchored EAST and inputs in column 1 anchored WEST. With RELATIVE
		// gridy each goes below the previous entry in its column, so each label stays on the same
		// row as its field.
		GridBagConstraints lc = new GridBagConstraints();
		lc.fill = GridBagConstraints.NONE;
		// weightx: tells how extra horizontal space should be distributed
		// among the rows and columns
		lc.weightx = 0.0;
		// weighty: tells how extra vertical space should be distributed
		// among the rows and columns
		lc.weighty = 0.0;
		// gridx: the column where the component should start
		lc.gridx = 0;
		// gridy: placed in the row after the previous component
		lc.gridy = GridBagConstraints.RELATIVE;
		// anchor: constant describing how the object should be positioned
		lc.anchor = GridBagConstraints.EAST;
		// gridwidth: width in number of cells
		lc.gridwidth = 1;
		// gridheight: height in number of cells
		lc.gridheight = 1;
		// insets: amount of empty space to place around the component's edges
		lc.insets = new Insets(0,0,0,0); // top, left, bottom, right

		searchManager.setConstraints(label, lc);
		input = createInputField(col);

		GridBagConstraints ic = new GridBagConstraints();
		ic.fill = GridBagConstraints.NONE;
		// weightx: tells how extra horizontal space should be distributed
		// among the rows and columns
		ic.weightx = 1.0;
		// weighty: tells how extra vertical space should be distributed
		// among the rows and columns
		ic.weighty = 1.0;
		// gridx: the column where the component should start
		ic.gridx = 1;
		// gridy: placed in the row after the previous component
		ic.gridy = GridBagConstraints.RELATIVE;
		// anchor: constant describing how the object should be positioned
		ic.anchor = GridBagConstraints.WEST;
		// gridwidth: width in number of cells
		ic.gridwidth = 1;
		// gridheight: height in number of cells
		ic.gridheight = 1;
		// insets: amount of empty space to place around the component's edges
		ic.insets = new Insets(0,5,0,0); // top, left, bottom, right

		// Only the input column takes extra space (weight 1.0); labels keep their preferred size.
		searchManager.setConstraints(input, ic);

		searchPanel.add(label);
		searchPanel.add(input);

		inputFields[i] = input;
		inputColumns[i] = col;
		i += 1;
	    }
	}

	// Column 1 places the search panel to the right of the button panel, and its weightx of 1.0
	// takes the spare width.
	GridBagConstraints spc = new GridBagConstraints();
	spc.fill = GridBagConstraints.NONE;
	// weightx: tells how extra horizontal space should be distributed
	// among the rows and columns
	spc.weightx = 1.0;
	// weighty: tells how extra vertical space should be distributed
	// among the rows and columns
	spc.weighty = 0.0;
	// gridx: the column where the component should start
	spc.gridx = 1;
	// gridy: placed in the row after the previous component
	spc.gridy = GridBagConstraints.RELATIVE;
	// anchor: constant describing how the object should be positioned
	spc.anchor = GridBagConstraints.WEST;
	// gridwidth: width in number of cells
	spc.gridwidth = 1;
	// gridheight: height in number of cells
	spc.gridheight = 1;
	// insets: amount of empty space to place around the component's edges
	spc.insets = new Insets(0,0,0,0); // top, left, bottom, right

	controllerManager.setConstraints(searchPanel, spc);
	add(searchPanel);
	}

	return;
    }




    //////////////////////////
    // Listener Management  //
    //////////////////////////
    public void actionPerformed(ActionEvent evt) {
	// Unrecognised sources are still forwarded, with the command "unknown".
	String command;

	if (evt.getSource() == top)
	    command = TOP;
	else if (evt.getSource() == bottom)
	    command = BOT;
	else if (evt.getSource() == up)
	    command = UP;
	else if (evt.getSource() == down)
	    command = DOWN;
	else if (evt.getSource() == pageup)
	    command = PGUP;
	else if (evt.getSource() == pagedn)
	    command = PGDN;
	else if (evt.getSource() == search)
	    command = FIND;
	else
	    command = "unknown";

	// The reference comparison works because command holds the FIND constant itself. FIND is
	// forwarded only when input, the last index field created, has text.
	if (listeners != null && (command != FIND || (input != null && input.getText().length() > 0)))
	    listeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
    }


    /**
     * Listeners are chained with AWTEventMulticaster; adding the same listener twice makes it
     * receive each event twice.
     */
    public void addActionListener(ActionListener l) {
	listeners = AWTEventMulticaster.add(listeners, l);
    }


    /**
     * Picks the input subclass from column.type. Every field gets the same font and a width of
     * INDEXSIZE+18 = 30. Placing default before case 4 does not matter, since type 4 still gets an
     * IPInput.
     */
    protected StringInput createInputField(TableColumn column) {
	StringInput input = null;
	Font inputFont = null;

	switch (column.type) {
	    case 5:
            case 11:
            case 14:
		inputFont = new Font("PLAIN", Font.PLAIN, INDEXSIZE);
		input = new StringInput("", INDEXSIZE+18);
		input.setFont(inputFont);
		break;
	    case 8:
		inputFont = new Font("PLAIN", Font.PLAIN, INDEXSIZE);
		input = new OIDInput("", INDEXSIZE+18);
		input.setFont(inputFont);
		break;
	    case 6:
            case 7:
            case 9:
            case 10:
		inputFont = new Font("PLAIN", Font.PLAIN, INDEXSIZE);
		input = new HexInput("", INDEXSIZE+18);
		input.setFont(inputFont);
		break;
	    case 3:
            case 16:
		inputFont = new Font("PLAIN", Font.PLAIN, INDEXSIZE);
		input = new NumericInput(0, INDEXSIZE+18);
		input.setFont(inputFont);
		break;
	    case 1:
            case 2:
            case 13:
            case 15:
		inputFont = new Font("PLAIN", Font.PLAIN, INDEXSIZE);
		input = new LongNumericInput(0L, INDEXSIZE+18);
		input.setFont(inputFont);
		break;
	    default:
		inputFont = new Font("PLAIN", Font.PLAIN, INDEXSIZE);
		input = new StringInput("", INDEXSIZE+18);
		input.setFont(inputFont);
		break;
	    case 4:
		inputFont = new Font("PLAIN", Font.PLAIN, INDEXSIZE);
		input = new IPInput("", INDEXSIZE+18);
		input.setFont(inputFont);
		break;
	}

	return input;
    }


    /**
     * Values are keyed by column identifier in index-column order. The first field whose value is
     * null makes the whole result null, so partial keys are never returned.
     */
    public ModelInfo getInput() {
	ModelInfo holder = new ModelInfo();
	Object value = null;

	for (int i=0; i<numIndexes; i++) {
	    value = inputFields[i].getValue();
	    if (value == null)
		return null;

	    holder.add((String) inputColumns[i].getIdentifier(), (Serializable) value);
	}

	return holder;
    }




    ////////////////////////////////
    // Remove registered listener //
    ////////////////////////////////
    public void removeActionListener(ActionListener l) {
	listeners = AWTEventMulticaster.remove(listeners, l);
    }


    /**
     * A text button of the controller (SEARCH).
     */
    static class myButton extends JButton {
	myButton(String label) {
	    super(label);
	    setFont(new Font("PLAIN", Font.PLAIN, TEXTSIZE));
	}
    }


}
