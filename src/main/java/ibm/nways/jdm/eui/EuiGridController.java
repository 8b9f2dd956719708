/*
 * An AWT panel with six icon buttons that move through a grid (top, page up, up, down, page down,
 * bottom). When it is built with a TableColumnModel, it also adds a SEARCH button and one labelled
 * input field per index column. actionPerformed turns each button click into a command string and
 * sends it as a new ActionEvent, with this panel as source, to the listeners registered through
 * addActionListener. getInput collects the values of the index fields into a ModelInfo keyed by
 * column identifier. The six icons are drawn once with MlIconMaker and kept in static fields that
 * every instance shares.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.JmaColors;
import ibm.nways.jdm.common.ModelInfo;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Enumeration;

import mlsoft.mct.MlIconMaker;


public 
class EuiGridController extends Panel implements ActionListener {

    /**
     * Navigation buttons; each reports its clicks to this panel's actionPerformed, which tells
     * them apart by reference.
     */
    ImageButton top;
    ImageButton pageup;
    ImageButton up;
    ImageButton down;
    ImageButton pagedn;
    ImageButton bottom;
    /**
     * Added to the panel only when a column model is supplied.
     */
    myButton search;
    myButton create;
    myButton delete;
    /**
     * Holds the last index field the constructor built, and label holds the last label;
     * actionPerformed reads input to decide whether to forward a find.
     */
    StringInput input;
    Label label;
    /**
     * AWTEventMulticaster chain of registered listeners; null while none are registered.
     */
    ActionListener listeners = null;

    Panel searchPanel;
    Panel buttonPanel;
    GridBagLayout searchManager;
    GridBagLayout controllerManager;
    FlowLayout    buttonManager;

    /**
     * Number of index columns in the model. inputFields and inputColumns are parallel arrays of
     * this length, where entry i is the field and the column of the i-th index column in model
     * order. Both arrays stay null when there is no model.
     */
    private int numIndexes;
    private StringInput[] inputFields;
    private TableColumn[] inputColumns;

    private static final int BORDER = 2;
    /**
     * Size of each navigation button, which leaves room around the 14x14 icons.
     */
    private static final int HEIGHT = 18;
    private static final int WIDTH	= 18;
    /**
     * Font size of the input fields and text buttons; INDEXSIZE is the font size of the index
     * labels.
     */
    private static final int TEXTSIZE = 8;
    private static final int INDEXSIZE = 10;

    /**
     * Icon cache, filled by the first constructor that finds a slot null and reused by every later
     * instance.
     */
    private static Image upImage = null;
    private static Image downImage = null;
    private static Image pageUpImage = null;
    private static Image pageDownImage = null;
    private static Image topImage = null;
    private static Image bottomImage = null;

    /**
     * Command strings sent to listeners; actionPerformed builds them from literals with the same
     * text.
     */
    public static final String UP = "up";
    public static final String DOWN = "down";
    public static final String PGUP = "pageup";
    public static final String PGDN = "pagedown";
    public static final String TOP = "top";
    public static final String BOT = "bottom";
    public static final String FIND = "find";

    /**
     * Builds only the navigation buttons: no SEARCH button and no index fields, so getInput
     * returns an empty ModelInfo.
     */
    public EuiGridController() {
      this((TableColumnModel)null);
    }

    public EuiGridController(TableColumnModel model) {
	super();
	// One icon maker is reused for all six images; calling clear() before each image stops pixels
	// of the previous image from carrying over.
	MlIconMaker my_im = new MlIconMaker();
	controllerManager = new GridBagLayout();
	setLayout(controllerManager);

	numIndexes = 0;
	inputFields = null;
	inputColumns = null;
	int j = 0;
	buttonPanel = new Panel();

	// Zero gaps make the buttons sit edge to edge.
	buttonManager = new FlowLayout();
	buttonManager.setHgap(0);
	buttonManager.setVgap(0);

    buttonPanel.setLayout(buttonManager);


	// Each icon is defined by clearing the maker, setting a 14x14 size and two colors ('B' black,
	// '.' light gray), then giving 14 rows of pixels. createImage(this) then produces the Image,
	// which is stored statically.
	if (topImage == null)
	{
	    my_im.clear();
	    my_im.setDimensions(14,14);
	    my_im.setColor('B',Color.black.getRGB());
	    my_im.setColor('.',Color.lightGray.getRGB());
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels(".BB....B....B.");
	    my_im.setPixels(".BB...BB...BB.");
	    my_im.setPixels(".BB..BBB..BBB.");
	    my_im.setPixels(".BB.BBBB.BBBB.");
	    my_im.setPixels(".BBBBBBBBBBBB.");
	    my_im.setPixels(".BB.BBBB.BBBB.");
	    my_im.setPixels(".BB..BBB..BBB.");
	    my_im.setPixels(".BB...BB...BB.");
	    my_im.setPixels(".BB....B....B.");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    topImage = my_im.createImage(this);
	}
	top = new ImageButton(topImage);
	top.setSize(WIDTH,HEIGHT);
	top.addActionListener(this);

	if (pageUpImage == null)
	{

	    my_im.clear();
	    my_im.setDimensions(14, 14);
	    my_im.setColor('B', Color.black.getRGB());
	    my_im.setColor('.', Color.lightGray.getRGB());
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("......B....B..");
	    my_im.setPixels(".....BB...BB..");
	    my_im.setPixels("....BBB..BBB..");
	    my_im.setPixels("...BBBB.BBBB..");
	    my_im.setPixels("..BBBBBBBBBB..");
	    my_im.setPixels("...BBBB.BBBB..");
	    my_im.setPixels("....BBB..BBB..");
	    my_im.setPixels(".....BB...BB..");
	    my_im.setPixels("......B....B..");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    pageUpImage = my_im.createImage(this);
	}
	pageup = new ImageButton(pageUpImage);
	pageup.setSize(WIDTH,HEIGHT);
	pageup.addActionListener(this);

	if (upImage == null)
	{
	    my_im.clear();
	    my_im.setDimensions(14,14);
	    my_im.setColor('B',Color.black.getRGB());
	    my_im.setColor('.',Color.lightGray.getRGB());
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels(".........B....");
	    my_im.setPixels("........BB....");
	    my_im.setPixels(".......BBB....");
	    my_im.setPixels("......BBBB....");
	    my_im.setPixels(".....BBBBB....");
	    my_im.setPixels("......BBBB....");
	    my_im.setPixels(".......BBB....");
	    my_im.setPixels("........BB....");
	    my_im.setPixels(".........B....");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    upImage = my_im.createImage(this);
	}
	up = new ImageButton(upImage);
	up.setSize(WIDTH,HEIGHT);
	up.addActionListener(this);

	if (downImage == null)
	{
	    my_im.clear();
	    my_im.setDimensions(14,14);
	    my_im.setColor('B',Color.black.getRGB());
	    my_im.setColor('.',Color.lightGray.getRGB());
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("....B.........");
	    my_im.setPixels("....BB........");
	    my_im.setPixels("....BBB.......");
	    my_im.setPixels("....BBBB......");
	    my_im.setPixels("....BBBBB.....");
	    my_im.setPixels("....BBBB......");
	    my_im.setPixels("....BBB.......");
	    my_im.setPixels("....BB........");
	    my_im.setPixels("....B.........");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    downImage = my_im.createImage(this);
	}
	down = new ImageButton(downImage);
	down.setSize(WIDTH,HEIGHT);
	down.addActionListener(this);

	if (pageDownImage == null)
	{
	    my_im.clear();
	    my_im.setDimensions(14,14);
	    my_im.setColor('B',Color.black.getRGB());
	    my_im.setColor('.',Color.lightGray.getRGB());
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("..B....B......");
	    my_im.setPixels("..BB...BB.....");
	    my_im.setPixels("..BBB..BBB....");
	    my_im.setPixels("..BBBB.BBBB...");
	    my_im.setPixels("..BBBBBBBBBB..");
	    my_im.setPixels("..BBBB.BBBB...");
	    my_im.setPixels("..BBB..BBB....");
	    my_im.setPixels("..BB...BB.....");
	    my_im.setPixels("..B....B......");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    pageDownImage = my_im.createImage(this);
	}
	pagedn = new ImageButton(pageDownImage);
	pagedn.setSize(WIDTH,HEIGHT);
	pagedn.addActionListener(this);

	if (bottomImage == null)
	{
	    my_im.clear();
	    my_im.setDimensions(14,14);
	    my_im.setColor('B',Color.black.getRGB());
	    my_im.setColor('.',Color.lightGray.getRGB());
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");
	    my_im.setPixels(".B....B....BB.");
	    my_im.setPixels(".BB...BB...BB.");
	    my_im.setPixels(".BBB..BBB..BB.");
	    my_im.setPixels(".BBBB.BBBB.BB.");
	    my_im.setPixels(".BBBBBBBBBBBB.");
	    my_im.setPixels(".BBBB.BBBB.BB.");
	    my_im.setPixels(".BBB..BBB..BB.");
	    my_im.setPixels(".BB...BB...BB.");
	    my_im.setPixels(".B....B....BB.");
	    my_im.setPixels("..............");
	    my_im.setPixels("..............");

	    bottomImage = my_im.createImage(this);
	}
	bottom = new ImageButton(bottomImage);
	bottom.setSize(WIDTH,HEIGHT);
	bottom.addActionListener(this);

	search = new myButton("SEARCH");
	search.addActionListener(this);


	buttonPanel.add(top);
	buttonPanel.add(pageup);
	buttonPanel.add(up);
	buttonPanel.add(down);
	buttonPanel.add(pagedn);
	buttonPanel.add(bottom);

	if (model != null)
	    buttonPanel.add(search);

	// The button row sits in grid column 0 and is anchored to the top.
	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.NONE;
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridx = 0;
	constraints.gridy = GridBagConstraints.RELATIVE;
	constraints.anchor = GridBagConstraints.NORTH;
	constraints.gridwidth = 1;
	constraints.gridheight = 1;
	constraints.insets = new Insets(0,0,0,0);
	controllerManager.setConstraints(buttonPanel,constraints);
	add(buttonPanel);

	if (model != null) {
	    searchManager = new GridBagLayout();
	    searchPanel = new Panel();
	    searchPanel.setLayout(searchManager);

	    // Two passes over the columns: the first counts the index columns to size the arrays, and
	    // the second fills them. This relies on getColumns returning the same columns in the same
	    // order both times; otherwise j could run past numIndexes.
	    for (Enumeration e = model.getColumns(); e.hasMoreElements();) {
		if (((TableColumn)e.nextElement()).getIsIndex())
		    ++numIndexes;
	    }
	    inputFields = new StringInput[numIndexes];
	    inputColumns = new TableColumn[numIndexes];

	    for (Enumeration e = model.getColumns(); e.hasMoreElements(); ) {
		TableColumn column = (TableColumn)(e.nextElement());
		if (column.getIsIndex()) {
		    // The header value is cast to String and trimmed, so a header that is not a String
		    // throws ClassCastException.
		    label = new Label(((String)column.getHeaderValue()).trim(),Label.RIGHT);
		    label.setFont(new Font("PLAIN",Font.PLAIN,INDEXSIZE));
		    label.setForeground(JmaColors.textText);
		    label.setBackground(JmaColors.background);
		    // Labels go in column 0, right-aligned; fields go in column 1, left-aligned with a
		    // 5-pixel left inset. A relative gridy stacks each label and field pair on its own
		    // row.
		    GridBagConstraints sconstraints = new GridBagConstraints();
		    sconstraints.fill = GridBagConstraints.NONE;
		    sconstraints.weightx = 0.0;
		    sconstraints.weighty = 0.0;
		    sconstraints.gridx = 0;
		    sconstraints.gridy = GridBagConstraints.RELATIVE;
		    sconstraints.anchor = GridBagConstraints.EAST;
		    sconstraints.gridwidth = 1;
		    sconstraints.gridheight = 1;
		    sconstraints.insets = new Insets(0,0,0,0);
		    searchManager.setConstraints(label,sconstraints);

		    input = createInputField(column);
		    GridBagConstraints iconstraints = new GridBagConstraints();
		    iconstraints.fill = GridBagConstraints.NONE;
		    iconstraints.weightx = 1.0;
		    iconstraints.weighty = 1.0;
		    iconstraints.gridx = 1;
		    iconstraints.gridy = GridBagConstraints.RELATIVE;
		    iconstraints.anchor = GridBagConstraints.WEST;
		    iconstraints.gridwidth = 1;
		    iconstraints.gridheight = 1;
		    iconstraints.insets = new Insets(0,5,0,0);
		    searchManager.setConstraints(input,iconstraints);
		    
		    searchPanel.add(label);
		    searchPanel.add(input);
		    // j advances only for index columns, so it ends equal to numIndexes.
		    inputFields[j] = input;
		    inputColumns[j] = column;
		    j++;
		}
	    }

	    // The search panel sits in column 1 beside the buttons, and weightx 1.0 gives it the extra
	    // width.
	    GridBagConstraints sc2 = new GridBagConstraints();
	    sc2.fill = GridBagConstraints.NONE;
	    sc2.weightx = 1.0;
	    sc2.weighty = 0.0;
	    sc2.gridx = 1;
	    sc2.gridy = GridBagConstraints.RELATIVE;
	    sc2.anchor = GridBagConstraints.NORTH;
	    sc2.gridwidth = 1;
	    sc2.gridheight = 1;
	    sc2.insets = new Insets(0,0,0,0);
	    controllerManager.setConstraints(searchPanel,sc2);

	    // With a model that has no index columns, the buttons and SEARCH still appear, but no
	    // fields do.
	    if (numIndexes > 0)
		add(searchPanel);
	}  
    }
    
    /**
     * Maps the clicked source to a command. A source that matches no button yields "unknown",
     * which is still forwarded.
     */
    public void actionPerformed(ActionEvent e) {
	String command = "unknown";

	if (e.getSource() == top)
	    command = "top";
	else if (e.getSource() == bottom)
    	command = "bottom";
	else if (e.getSource() == up)
	    command = "up";
	else if (e.getSource() == down)
	    command = "down";
	else if (e.getSource() == pageup)
	    command = "pageup";
	else if (e.getSource() == pagedn)
	    command = "pagedown";
	else if (e.getSource() == search)
	    command = "find";

	// != compares references; it matches here only because both sides are the same "find" literal.
	// Find is forwarded only when input, the field built for the last index column, exists and
	// holds text. Other commands are always forwarded if a listener exists.
	if (listeners != null && (command != "find" || (input != null && input.getText().length() > 0)))
	    listeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
    }

    public void addActionListener(ActionListener l) {
	// AWTEventMulticaster.add returns l itself when listeners is null, and a chain otherwise.
	listeners = AWTEventMulticaster.add(listeners, l);
    }

    /**
     * Picks a field class from the column's type code. Every field is 30 columns wide, uses the
     * TEXTSIZE font and starts at 0 or empty text. For example, type 16 gives NumericInput, type 8
     * gives OIDInput, and an unlisted code such as 12 gives StringInput.
     */
    protected StringInput createInputField(TableColumn column) {
	StringInput newinput = null;

	switch (column.type) {
	case 1:
	case 2:
	case 13:
	case 15:
	    newinput = new LongNumericInput(0L,30);
	    newinput.setFont(new Font("PLAIN",Font.PLAIN,TEXTSIZE));
	    break;
	case 3:
	case 16:
	    newinput = new NumericInput(0,30);
	    newinput.setFont(new Font("PLAIN",Font.PLAIN,TEXTSIZE));
	    break;
	case 4:
	    newinput = new IPInput("",30);
	    newinput.setFont(new Font("PLAIN",Font.PLAIN,TEXTSIZE));
	    break;
	case 5:
	case 11:
	case 14:
	    newinput = new StringInput("",30);
	    newinput.setFont(new Font("PLAIN",Font.PLAIN,TEXTSIZE));
	    break;
	case 6:
	case 7:
	case 9:
	case 10:
	    newinput = new HexInput("",30);
	    newinput.setFont(new Font("PLAIN",Font.PLAIN,TEXTSIZE));
	    break;
	case 8:
	    newinput = new OIDInput("",30);
	    newinput.setFont(new Font("PLAIN",Font.PLAIN,TEXTSIZE));
	    break;
	default:
	    newinput = new StringInput("",30);
	    newinput.setFont(new Font("PLAIN",Font.PLAIN,TEXTSIZE));
	    break;
	}

	return newinput;
    }

    /**
     * Returns null as soon as any index field yields a null value, so a partial key is never
     * returned. Otherwise the result holds one entry per index column, keyed by its identifier
     * cast to String. A value that is not Serializable throws ClassCastException.
     */
    public ModelInfo getInput() {
	ModelInfo returnHash = new ModelInfo();
	Object value = null;
	for (int i=0; i<numIndexes; i++) {
	    value = inputFields[i].getValue();
	    if (value == null)
		return null;
	    returnHash.add((String)inputColumns[i].getIdentifier(),(Serializable)value);
	}
	return returnHash;
    }

    public void removeActionListener(ActionListener l) {
	listeners = AWTEventMulticaster.remove(listeners, l);
    }


    /**
     * A text button of the controller (SEARCH, CREATE, DELETE).
     */
    static class myButton extends java.awt.Button {
	/**
	 * Uses the same small plain font as the input fields.
	 */
	myButton(String label) {
	    super(label);
	    setFont(new Font("PLAIN", Font.PLAIN, TEXTSIZE));
	}
    }
}
