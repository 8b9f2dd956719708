/*
 * Builds and drives a settings panel for how blinking text and the cursor are shown. The panel
 * offers three mutually exclusive blink modes and a cursor-blink checkbox. In mapped mode it also
 * offers a foreground and background colour pair, picked from colour bars or typed into a modal
 * RGB dialog. myInit must run after construction: it creates the widgets, lays them into the
 * BlinkRemap panel, loads saved state through blinkRemap's property accessors and syncs the view.
 * Each edit updates the working fields, writes them back as properties and sends the model a
 * BlinkRemapData event; accept, cancel and reset then commit, roll back to a property snapshot, or
 * restore defaults.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.BlinkRemap;
import com.ibm.eNetwork.beans.HOD.BlinkRemapData;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.BlinkRemapWorkIntf;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

/**
 * Acts as the listener for its own checkboxes, buttons and both colour bars, so every user event
 * arrives in itemStateChanged, actionPerformed or update.
 */
public class BlinkRemapWork implements ColorBarListener,
		java.awt.event.ItemListener, java.awt.event.ActionListener,
		BlinkRemapWorkIntf {
	final static short BOARDER_MARGIN = 10;
	final static short TOP_MARGIN = 2;
	/**
	 * Used by the RGB dialog as its left and right inset.
	 */
	final static short COMP_MARGIN = 5;
	final static short VIEW_WIDTH = 354;
	final static short TOTAL_WIDTH = 374;
	final static short TOTAL_HEIGHT = 224;
	final static short PREFERRED_WIDTH = 414;
	final static short PREFERRED_HEIGHT = 262;
	/**
	 * Read once when the class loads.
	 */
	static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit()
			.getScreenSize();

	/**
	 * Property key under which the mapped-type code is kept; see getMappedType and setMappedType.
	 */
	static final String MAPPED_TYPE = "blinkMappedType";

	private Label txLabel2;
	private Button fgButton;
	private Button bgButton;
	private Checkbox blinkCB;
	private Checkbox blinkOffHostColorCB;
	private Checkbox blinkOffMappedColorCB;
	private Checkbox blinkCursor;
	private ColorBar fgBar;
	private ColorBar bgBar;
	private BlinkRGBDialog rgbDlg;
	private ColorStatusLabel statLabel;
	private Frame frame;

	Environment env;

	private Properties properties;
	/**
	 * Snapshot taken in the constructor and again on accept; cancel restores the current
	 * properties from it.
	 */
	private Properties oldProperties;
	BlinkRemapModel model;

	/**
	 * Select the palette index byte of a packed colour: bits 24 to 31 for the foreground half,
	 * bits 56 to 63 for the background half, matching the shifts in toRGB.
	 */
	private static final long FG_I_MASK = 0xFF000000L;
	private static final long BG_I_MASK = 0xFF00000000000000L;

	private int helpContext;
	@SuppressWarnings("unused")
	private boolean helpBtnVis = false;
	@SuppressWarnings("unchecked")
	private Vector helpListeners;

	// blink states: 0 = blink, 1 = host color, 2 = mapped color
	private int initialState = 1;
	/**
	 * Value loaded at init or committed by accept, and restored by cancel; -1 means no mapped
	 * colour has been chosen.
	 */
	private long initialColor = -1;
	private int blinkState = 1;
	/**
	 * Working packed colour, with the foreground in the low 32 bits and the background in the high
	 * 32 bits, or -1 when unset.
	 */
	private long blinkColor = -1;
	private boolean initialCursorBlinkState = false;
	private boolean cursorBlinkState = false;

	private static final String TRACE_NAME = "BlinkRemap";

	private BlinkRemap blinkRemap;

	/**
	 * Modal dialog for typing one half of the blink colour as three values from 0 to 255; bar
	 * tells which half by comparison with the outer fgBar.
	 */
	class BlinkRGBDialog extends Dialog implements ActionListener,
			java.awt.event.WindowListener {
		private BlinkRemapWork work;
		private Button ok_b;
		private Button cancel_b;
		private Label r_l;
		private Label g_l;
		private Label b_l;
		private TextField r_f;
		private TextField g_f;
		private TextField b_f;
		/**
		 * Values shown when the dialog opens, so processOK can skip the update when nothing was
		 * edited.
		 */
		private short old_r;
		private short old_g;
		private short old_b;
		private Panel rgbPanel;
		private Panel buttonPanel;
		ColorBar bar;
		Frame parentFrame;

		/**
		 * init reads the outer env, so myInit must have run before a dialog is built.
		 */
		BlinkRGBDialog(BlinkRemapWork work, Frame parent, String title, boolean modal,
				ColorBar bar) {
			super(parent, title, modal);
			this.work = work;
			this.work = work;
			this.parentFrame = parent;
			this.bar = bar;
			setBackground(SystemColor.control);
			init();
		}

		public void init() {
			setLayout(new BorderLayout());
			rgbPanel = new Panel();
			buttonPanel = new Panel();
			rgbPanel.setLayout(new GridLayout(2, 3, 2, 2));
			buttonPanel.setLayout(new FlowLayout());

			r_l = new Label(env.getMessage("blkmp", "KEY_BLKMAP_RED"),
					Label.LEFT);
			g_l = new Label(env.getMessage("blkmp", "KEY_BLKMAP_GREEN"),
					Label.LEFT);
			b_l = new Label(env.getMessage("blkmp", "KEY_BLKMAP_BLUE"),
					Label.LEFT);

			// Prefills from the working colour, then from the committed one, else black; a
			// decoding failure also falls back to black.
			int rgb[] = null;
			try {
				if (work.blinkColor != -1L) {
					rgb = fromRGB(bar.equals(fgBar), work.blinkColor);
				} else if (work.initialColor != -1L) {
					rgb = fromRGB(bar.equals(fgBar), work.initialColor);
				} else {
					rgb = new int[3];
					rgb[2] = 0;
					rgb[1] = 0;
					rgb[0] = 0;
				}
			} catch (Exception e3) {
				rgb = new int[3];
				rgb[2] = 0;
				rgb[1] = 0;
				rgb[0] = 0;
			}
			old_r = (short) rgb[0];
			old_g = (short) rgb[1];
			old_b = (short) rgb[2];

			// Each field is three columns wide, enough for 255.
			Integer ZigBoo = new Integer(old_r);
			r_f = new TextField(ZigBoo.toString(), 3);
			ZigBoo = new Integer(old_g);
			g_f = new TextField(ZigBoo.toString(), 3);
			ZigBoo = new Integer(old_b);
			b_f = new TextField(ZigBoo.toString(), 3);

			ok_b = new Button(env.getMessage("hod", "KEY_OK"));
			cancel_b = new Button(env.getMessage("hod", "KEY_CANCEL"));

			rgbPanel.add(r_l);
			rgbPanel.add(g_l);
			rgbPanel.add(b_l);
			rgbPanel.add(r_f);
			rgbPanel.add(g_f);
			rgbPanel.add(b_f);
			buttonPanel.add(ok_b);
			buttonPanel.add(cancel_b);

			add(rgbPanel, BorderLayout.NORTH);
			add(buttonPanel, BorderLayout.SOUTH);

			// Listening on the text fields makes Enter in any of them act like OK.
			ok_b.addActionListener(this);
			cancel_b.addActionListener(this);
			r_f.addActionListener(this);
			g_f.addActionListener(this);
			b_f.addActionListener(this);
			addWindowListener(this);
			System.out.println("RGBDialog inited");
		}

		// margins
		public Insets getInsets() {
			// Keeps the top and bottom insets from the window frame but replaces both sides with
			// COMP_MARGIN.
			Insets ins = super.getInsets();
			return new Insets(ins.top, COMP_MARGIN, ins.bottom, COMP_MARGIN);
		}

		public void actionPerformed(ActionEvent act) {
			Object source = act.getSource();

			if (source.equals(ok_b) || source.equals(r_f)
					|| source.equals(g_f) || source.equals(b_f)) {
				processOK();
			} else if (source.equals(cancel_b)) {
				dispose();
			}
		}

		/**
		 * Rebuilds blinkColor only if all three fields parse. The half not being edited is kept by
		 * decoding it and re-encoding it with palette index 0, so afterwards both halves hold
		 * direct RGB.
		 */
		private void processOK() {
			short r, g, b;

			if (((r = isColor(r_f.getText())) >= 0)
					&& ((g = isColor(g_f.getText())) >= 0)
					&& ((b = isColor(b_f.getText())) >= 0)) {
				if ((old_r != r) || (old_g != g) || (old_b != b)) {
					// update layer and main dialog window
					if (bar.equals(fgBar)) {
						// Editing the foreground to 255, 0, 0 with no colour set yet gives a
						// background of zeros and a blinkColor of 0xFF0000.
						int rgb[] = (blinkColor != -1) ? fromRGB(false, blinkColor) : new int[3];
						long toRGB = toRGB(false, 0, rgb[0], rgb[1], rgb[2]);
						blinkColor = toRGB | toRGB(true, 0, r, g, b);
					} else {
						// For the background, a missing foreground falls back to
						// DEFAULT_BLINK_COLOR, the same colour setGUIState previews.
						int rgb[] = (blinkColor != -1) ? fromRGB(true, blinkColor)
								: new int[] { BlinkRemapModel.DEFAULT_BLINK_COLOR.getRed(),
										BlinkRemapModel.DEFAULT_BLINK_COLOR.getGreen(),
										BlinkRemapModel.DEFAULT_BLINK_COLOR.getBlue() };
						long toRGB = toRGB(true, 0, rgb[0], rgb[1], rgb[2]);
						blinkColor = toRGB | toRGB(false, 0, r, g, b);
					}

					changed = true;
					try {
						setLongProperty("blinkColor", blinkColor);
						// Stores the same live-change code that itemStateChanged and update send;
						// errors here are swallowed and the dialog still closes.
						setMappedType(-1080863910568919040L);
						BlinkRemapData evt = new BlinkRemapData(
								model,
								-1080863910568919040L,
								2, blinkColor, cursorBlinkState);
						model.remap(evt);
					} catch (Exception e) {
					}
				}
				dispose();
			} else {
				// On bad input the dialog stays open, shows an error box, and then focuses the
				// first field that fails isColor.
				HODDialog dialog = new HODDialog(env.getMessage("blkmp",
						"KEY_BLKMAP_INPUTFORMAT"), parentFrame);
				dialog
						.setTitle(env.getMessage("blkmp", "KEY_BLKMAP_ERROR"));
				dialog
						.addButton(new Button(env.getMessage("hod", "KEY_OK")));
				dialog.pack();
				AWTUtil.center(dialog);
				dialog.show();
				if (isColor(r_f.getText()) == -1)
					r_f.requestFocus();
				else if (isColor(g_f.getText()) == -1)
					g_f.requestFocus();
				else if (isColor(b_f.getText()) == -1)
					b_f.requestFocus();
			}
		}

		/**
		 * Returns the value as a short if it is a whole number from 0 to 255. Null, blank,
		 * non-numeric or out-of-range text gives -1; for example both 256 and 12.5 give -1.
		 */
		public short isColor(String value) {
			int c;

			try {
				if (!((value == null) || ((c = Integer.parseInt(value)) < 0) || (c > 255))) {
					return (short) c;
				}
			} catch (Exception e) {

			}
			return -1;
		}

		public void windowOpened(java.awt.event.WindowEvent evt) {
		}

		/**
		 * Closing the window discards the edits, like Cancel.
		 */
		public void windowClosing(java.awt.event.WindowEvent evt) {
			dispose();
		}

		public void windowClosed(java.awt.event.WindowEvent evt) {
		}

		public void windowIconified(java.awt.event.WindowEvent evt) {
		}

		public void windowDeiconified(java.awt.event.WindowEvent evt) {
		}

		public void windowActivated(java.awt.event.WindowEvent evt) {
		}

		public void windowDeactivated(java.awt.event.WindowEvent evt) {
		}
	}

	/**
	 * Only stores references and takes the first property snapshot; the widgets do not exist until
	 * myInit runs.
	 */
	public BlinkRemapWork(BlinkRemap remap, Properties properties,
			BlinkRemapModel model) throws PropertyVetoException {
		this.blinkRemap = remap;
		this.properties = properties;
		oldProperties = (Properties) properties.clone();
		this.model = model;
	}

	public void myInit() {
		// env must exist before createPanelComponents, which reads every label through it.
		env = Environment.createEnvironment();

		// The widgets are built from the field defaults (host-colour mode, no colour) before the
		// saved values below are loaded; setGUIState at the end brings them in line.
		createPanelComponents();
		initializePanel(); // initial the BlinkRemap panel and all its
		// subpanels, include components.

		helpListeners = new Vector(0);

		try {
			// Writes the initial mapped-type code unless it is already stored; if reading it
			// throws, the code is written anyway.
			if (getMappedType() != -1008806316530991104L) {
				setMappedType(-1008806316530991104L); // initial
			}
		} catch (Exception e) {
			// set property "blinkMappedType" to lib presentation layer.
			try {
				setMappedType(-1008806316530991104L);
			} catch (PropertyVetoException pe) {
				pe.printStackTrace();
			}
		}

		try {
			// A missing or unreadable blinkState is repaired in the properties as host-colour
			// mode.
			initialState = blinkRemap.getIntegerProperty("blinkState");
		} catch (Exception e) {
			try {
				blinkRemap.setIntegerProperty("blinkState", 1);
			} catch (PropertyVetoException pe) {
				pe.printStackTrace();
			}
			initialState = 1;
		}
		blinkState = initialState;

		initialColor = -1;
		// The saved colour is loaded only in mapped mode; in the other modes the working colour
		// starts unset.
		if (initialState == 2) {
			try {
				initialColor = blinkRemap.getLongProperty("blinkColor");
			} catch (Exception e) {
				initialColor = -1;
			}
		}

		blinkColor = initialColor;

		try {
			// A missing cursor setting is likewise written back as false.
			initialCursorBlinkState = blinkRemap
					.getBooleanProperty("blinkCursor");
		} catch (Exception e) {
			try {
				blinkRemap.setBooleanProperty("blinkCursor", false);
			} catch (PropertyVetoException pe) {
				pe.printStackTrace();
			}
			initialCursorBlinkState = false;
		}
		cursorBlinkState = initialCursorBlinkState;

		setGUIState();
	}

	/**
	 * Splits a packed colour into the foreground at index 0 and the background at index 1. The
	 * unset value -1 gives black for both, and a decoding failure leaves both entries null.
	 */
	private Color[] getColors(long bgColor) {

		Color colors[] = new Color[2];
		colors[0] = null;
		colors[1] = null;

		if (bgColor == -1) {
			colors[0] = Color.black;
			colors[1] = Color.black;
		} else {
			try {
				int[] rgb = null;
				rgb = fromRGB(true, bgColor);
				colors[0] = new Color(rgb[0], rgb[1], rgb[2]);
				rgb = fromRGB(false, bgColor);
				colors[1] = new Color(rgb[0], rgb[1], rgb[2]);
			} catch (Exception e) {
			}
		}

		return colors;
	}

	/**
	 * Owner for the RGB dialog; if it is never set, actionPerformed finds one by walking up from
	 * blinkRemap.
	 */
	public void setFrame(Frame i_frame) {
		frame = i_frame;
	}

	private void createPanelComponents() {
		Color[] colors = getColors(initialColor);

		txLabel2 = new Label(env.getMessage("blkmp", "KEY_BLKMAP_CHOOSE_COLOR"));

		// The shared group makes the three mode checkboxes behave as radio buttons.
		CheckboxGroup checkboxGroup = new CheckboxGroup();

		blinkCB = new Checkbox(env.getMessage("blkmp", "KEY_BLKMAP_ALLOW_BLINK"),
				(initialState == 0), checkboxGroup);
		blinkOffHostColorCB = new Checkbox(env.getMessage("blkmp",
				"KEY_BLKMAP_ALLOW_HOST_COLOR"),
				(initialState == 1), checkboxGroup);
		blinkOffMappedColorCB = new Checkbox(env.getMessage("blkmp",
				"KEY_BLKMAP_ALLOW_MAPPED_COLOR"),
				(initialState == 2), checkboxGroup);
		blinkCursor = new Checkbox(env.getMessage("blkmp",
				"KEY_BLKMAP_ALLOW_BLINK_CURSOR"), initialCursorBlinkState);

		statLabel = new ColorStatusLabel(env.getMessage("blkmp",
				"KEY_BLKMAP_SAMPLE"), colors[0], colors[1]);
		statLabel.setFont(new Font("Dialog", Font.PLAIN, 16));

		// The colour buttons start disabled; setGUIState enables them only in mapped mode.
		fgButton = new Button(env.getMessage("blkmp", "KEY_BLKMAP_FG_COLOR"));
		fgButton.setEnabled(false);
		fgBar = new ColorBar(colors[0]);

		bgButton = new Button(env.getMessage("blkmp", "KEY_BLKMAP_BG_COLOR"));
		bgButton.setEnabled(false);
		bgBar = new ColorBar(colors[1]);

		fgButton.addActionListener(this);
		bgButton.addActionListener(this);

		fgBar.addColorBarListener(this);
		bgBar.addColorBarListener(this);

		blinkCB.addItemListener(this);
		blinkOffHostColorCB.addItemListener(this);
		blinkOffMappedColorCB.addItemListener(this);
		blinkCursor.addItemListener(this);
	}

	private void initializePanel() {
		// Clears the panel first, so a second call does not add the widgets twice.
		blinkRemap.removeAll();

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// One constraints object is reused for every makeComp call; this works because
		// GridBagLayout.setConstraints keeps its own copy.
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

		// -------------------------------------------------------------------
		// begin cursor options group box
		// -------------------------------------------------------------------
		LabelPanel cursorOptsLabelPanel = new LabelPanel(env.getMessage("blkmp",
				"KEY_BLKMAP_CURSOR_OPTS"));

		int cursorCount = 0;

		GridBagLayout cursorOpts_gridBag = new GridBagLayout();

		Insets insets = new Insets(0, 5, 0, 0);
		makeComp(cursorOptsLabelPanel, blinkCursor, 0, cursorCount, 0, insets,
				gridBagConstraints, cursorOpts_gridBag);
		cursorOptsLabelPanel.setLayout(cursorOpts_gridBag);
		// cursor options group box

		// -------------------------------------------------------------------
		// begin text options group box
		// -------------------------------------------------------------------
		LabelPanel textOptsLabelPanel = new LabelPanel(env.getMessage("blkmp",
				"KEY_BLKMAP_TEXT_OPTS"));

		int textCount = 0;

		GridBagLayout textOpts_gridBag = new GridBagLayout();

		// The text group stacks the three modes, the label and the preview in rows 0 to 4, then
		// puts each colour button in column 0 with its bar beside it in column 1, in rows 5 and 6.
		makeComp(textOptsLabelPanel, blinkCB, 0, textCount, 0, new Insets(0, 5, 0, 0),
				gridBagConstraints, textOpts_gridBag);
		makeComp(textOptsLabelPanel, blinkOffHostColorCB, 0, (++textCount), 0,
				new Insets(1, 5, 0, 0), gridBagConstraints, textOpts_gridBag);
		makeComp(textOptsLabelPanel, blinkOffMappedColorCB, 0,
				(++textCount), 0, new Insets(1, 5, 0, 0), gridBagConstraints,
				textOpts_gridBag);
		makeComp(textOptsLabelPanel, txLabel2, 0, (++textCount), 0,
				new Insets(1, 5, 0, 0), gridBagConstraints, textOpts_gridBag);
		makeComp(textOptsLabelPanel, statLabel, 0, (++textCount), 0, new Insets(
				5, 25, 25, 5), gridBagConstraints, textOpts_gridBag);
		// A gridwidth of -1 is GridBagConstraints.RELATIVE, which leaves the last cell of the row
		// for the bar; 0 elsewhere is REMAINDER.
		makeComp(textOptsLabelPanel, fgButton, 0, (++textCount), -1,
				new Insets(1, 5, 0, 0), gridBagConstraints, textOpts_gridBag);
		makeComp(textOptsLabelPanel, fgBar, 1, textCount, 0, new Insets(
				1, 5, 0, 0), gridBagConstraints, textOpts_gridBag);
		makeComp(textOptsLabelPanel, bgButton, 0, (++textCount), -1,
				new Insets(1, 5, 0, 0), gridBagConstraints, textOpts_gridBag);
		makeComp(textOptsLabelPanel, bgBar, 1, textCount, 0, new Insets(
				1, 5, 0, 0), gridBagConstraints, textOpts_gridBag);
		textOptsLabelPanel.setLayout(textOpts_gridBag);

		GridBagLayout all_gridBag = new GridBagLayout();
		GridBagConstraints allpanel_gridBagConstraints = new GridBagConstraints();

		allpanel_gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		int y = 0;
		// The outer grid puts the cursor group in row 0 and the text group in row 1, both
		// stretched horizontally.
		makeComp(blinkRemap, cursorOptsLabelPanel, 0, y, 1, new Insets(1, 10,
				10, 1), allpanel_gridBagConstraints, all_gridBag);
		y++;
		makeComp(blinkRemap, textOptsLabelPanel, 0, y, 1, new Insets(1, 10,
				10, 10), allpanel_gridBagConstraints, all_gridBag);

		blinkRemap.setLayout(all_gridBag);

		fgBar.requestFocus();
		bgBar.requestFocus();
		// Makes sure both bars are enabled and visible whatever mode is active; setGUIState only
		// toggles their input readiness.
		wakeFg();
		wakeBg();
		blinkRemap.setSize(blinkRemap.getPreferredSize());
		blinkRemap.validate();

		// Sends the model an event that carries only this code and no state.
		BlinkRemapData evt = new BlinkRemapData(model,
				-864691128455135232L);

		model.remap(evt);
	}

	/**
	 * Registers the constraints with gridBag before adding the component. Each panel switches to
	 * its gridBag only after all its children are added, and the stored constraints apply from
	 * then on.
	 */
	private void makeComp(Panel panel, Component comp, int x, int y, int gridwidth,
			Insets c_insets, GridBagConstraints gridBagConstraints,
			GridBagLayout gridBag) {

		gridBagConstraints.gridx = x;
		gridBagConstraints.gridy = y;
		gridBagConstraints.gridwidth = gridwidth;
		gridBagConstraints.insets = c_insets;

		gridBag.setConstraints(comp, gridBagConstraints);
		panel.add(comp);
	}

	public int getBlinkState() {
		return blinkState;
	}

	public long getBlinkColor() {
		return blinkColor;
	}

	public boolean getCursorState() {
		return cursorBlinkState;
	}

	/**
	 * A mode checkbox sets blinkState; any other source is taken to be the cursor checkbox, whose
	 * current state is copied. The view is then resynced, the new state is sent to the model, and
	 * changed is set so accept and cancel will act.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();

		if (source.equals(blinkCB)) {
			blinkState = 0;
		} else if (source.equals(blinkOffHostColorCB)) {
			blinkState = 1;
		} else if (source.equals(blinkOffMappedColorCB)) {
			blinkState = 2;
		} else {
			cursorBlinkState = blinkCursor.getState();
		}

		setGUIState();

		BlinkRemapData evt = new BlinkRemapData(model,
				-1080863910568919040L, blinkState, blinkColor,
				cursorBlinkState);
		model.remap(evt);

		changed = true;
	}

	/**
	 * Rebuilds the view from blinkState, blinkColor and cursorBlinkState alone, then writes
	 * blinkState and blinkCursor back to the properties. Every checkbox is cleared first, so a
	 * blinkState outside 0 to 2 leaves no mode selected and shows a black preview.
	 */
	private void setGUIState() {
		blinkCB.setState(false);
		blinkOffHostColorCB.setState(false);
		blinkOffMappedColorCB.setState(false);
		blinkCursor.setState(false);

		int rgb[][] = new int[2][3];

		// Row 0 of rgb is the foreground and row 1 the background, used for the preview and for
		// the bar positions.
		switch (blinkState) {
		case 0:
			fgBar.setReadyForInput(false);
			bgBar.setReadyForInput(false);
			fgButton.setEnabled(false);
			bgButton.setEnabled(false);

			blinkCB.setState(true);
			// Modes 0 and 1 disable the colour controls and preview black on black; they differ
			// only in the label colour.
			rgb[0][0] = rgb[0][1] = rgb[0][2] = 0;
			rgb[1][0] = rgb[1][1] = rgb[1][2] = 0;
			txLabel2.setEnabled(false);
			txLabel2.setForeground(Color.black);

			break;
		case 1:
			fgBar.setReadyForInput(false);
			bgBar.setReadyForInput(false);
			fgButton.setEnabled(false);
			bgButton.setEnabled(false);

			blinkOffHostColorCB.setState(true);
			rgb[0][0] = rgb[0][1] = rgb[0][2] = 0;
			rgb[1][0] = rgb[1][1] = rgb[1][2] = 0;
			txLabel2.setEnabled(false);
			txLabel2.setForeground(Color.blue);

			break;
		case 2:
			fgBar.setReadyForInput(true);
			bgBar.setReadyForInput(true);
			fgButton.setEnabled(true);
			bgButton.setEnabled(true);

			blinkOffMappedColorCB.setState(true);
			// DEFAULT_BLINK_COLOR
			rgb[0][0] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getRed();
			rgb[0][1] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getGreen();
			rgb[0][2] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getBlue();
			rgb[1][0] = rgb[1][1] = rgb[1][2] = 0;
			// With no colour chosen, the preview shows DEFAULT_BLINK_COLOR on black.
			if (blinkColor != -1) {
				// setup present colors.
				rgb[0] = fromRGB(true, blinkColor);
				rgb[1] = fromRGB(false, blinkColor);
			}
			txLabel2.setEnabled(true);
			txLabel2.setForeground(Color.blue);
			break;
		default:
			break;
		}

		if (rgb != null) {
			// setup bar indexes.
			fgBar.curIndex = ColorBar.findIndex(rgb[0]);
			// Each bar's selection moves to the palette entry that ColorBar.findIndex returns for
			// the preview colour.
			bgBar.curIndex = ColorBar.findIndex(rgb[1]);

			// status label
			statLabel.repaint(new Color(rgb[0][0], rgb[0][1], rgb[0][2]),
					new Color(rgb[1][0], rgb[1][1], rgb[1][2]));

			if (bgBar.isVisible() == true) {
				// color bars
				bgBar.repaint();
			}

			if (fgBar.isVisible() == true) {
				// color bars
				fgBar.repaint();
			}
		}

		try {
			blinkRemap.setIntegerProperty("blinkState", blinkState);
		} catch (Exception e) {
		}

		// blinkCursor was cleared at the top, so its state is restored here from the working
		// field.
		blinkCursor.setState(cursorBlinkState);
		try {
			blinkRemap.setBooleanProperty("blinkCursor", cursorBlinkState);
		} catch (Exception e) {
		}

		return;
	}

	/**
	 * Rebuilds blinkColor from the palette indices selected in the two bars. Each index is looked
	 * up through fromRGB and re-packed by BlinkRemapModel.toRGB, with the foreground ORed with the
	 * background. The result is stored as the blinkColor property and shown in the preview.
	 */
	private void setColor() {
		int rgb[][] = new int[2][3];

		// Packing only the index, with RGB zero, is enough for fromRGB to take the colour from the
		// palette whenever the index is not 0.
		long color = toRGB(true, fgBar.curIndex, 0, 0, 0);
		rgb[0] = fromRGB(true, color);
		blinkColor = BlinkRemapModel
				.toRGB(true, rgb[0][0], rgb[0][1], rgb[0][2]);

		color = toRGB(false, bgBar.curIndex, 0, 0, 0);
		rgb[1] = fromRGB(false, color);
		blinkColor = BlinkRemapModel.toRGB(false, rgb[1][0], rgb[1][1],
				rgb[1][2])
				| blinkColor;

		try {
			setLongProperty("blinkColor", blinkColor);
		} catch (Exception e) {
		}

		// status label
		statLabel.repaint(new Color(rgb[0][0], rgb[0][1], rgb[0][2]), new Color(
				rgb[1][0], rgb[1][1], rgb[1][2]));

		// color bars
		fgBar.repaint();
		bgBar.repaint();
	}

	/**
	 * Colour bar callback; it is ignored unless the object is a ColorBar and mapped mode is
	 * selected, so bar clicks in the other modes change nothing.
	 */
	public void update(Object obj) {
		if (!(obj instanceof ColorBar))
			return;

		if (!blinkOffMappedColorCB.getState())
			return;

		// update colors
		try {
			setColor();

			BlinkRemapData evt = new BlinkRemapData(model,
					-1080863910568919040L,
					2, blinkColor,
					cursorBlinkState);

			model.remap(evt);

			changed = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the committed values back into the working fields and repaints the preview and bars
	 * from them, choosing colours the same way setGUIState does.
	 */
	void updateAfterCancel() {
		// set blinkState.
		blinkState = initialState;

		// set blinkColor.
		blinkColor = initialColor;

		// set cursorBlinkState.
		cursorBlinkState = initialCursorBlinkState;

		int rgb[][] = new int[2][3];

		if (blinkState == 2 && blinkColor != -1) {
			// setup present colors.
			rgb[0] = fromRGB(true, blinkColor);
			rgb[1] = fromRGB(false, blinkColor);
		} else if (blinkState == 2) {
			// no colour chosen yet: DEFAULT_BLINK_COLOR on black, as setGUIState shows it
			rgb[0][0] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getRed();
			rgb[0][1] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getGreen();
			rgb[0][2] = BlinkRemapModel.DEFAULT_BLINK_COLOR.getBlue();
		} else {
			rgb[0][0] = rgb[0][1] = rgb[0][2] = 0;
			rgb[1][0] = rgb[1][1] = rgb[1][2] = 0;
		}

		// setup bar indexes.
		fgBar.curIndex = ColorBar.findIndex(rgb[0]);
		bgBar.curIndex = ColorBar.findIndex(rgb[1]);

		// status label
		statLabel.repaint(new Color(rgb[0][0], rgb[0][1], rgb[0][2]),
				new Color(rgb[1][0], rgb[1][1], rgb[1][2]));

		if (bgBar.isVisible() == true) {
			// color bars
			bgBar.repaint();
		}
		if (fgBar.isVisible() == true) {
			// color bars
			fgBar.repaint();
		}
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();

		// Looks up the owner frame lazily on first use, when setFrame was not called.
		if (frame == null) {
			frame = getParentFrame(blinkRemap);
		}

		if (source.equals(fgButton) == true
				|| source.equals(bgButton) == true) {
			try {
				// The dialog is modal, so show() returns only after it closes, and focus then goes
				// back to the panel.
				rgbDlg = new BlinkRGBDialog(this, frame, env.getMessage(
						"hod", "KEY_COLOR"), true, (source.equals(fgButton)) ? fgBar
						: bgBar);
				rgbDlg.pack();
				AWTUtil.center(rgbDlg);
				rgbDlg.show();
			} catch (Exception _e) {
				_e.printStackTrace();
			}
		}
		blinkRemap.requestFocus();
	}

	/**
	 * Starts from the parent, not from comp itself, and returns the nearest enclosing Frame, or
	 * null when there is none or comp is null.
	 */
	private static Frame getParentFrame(Component comp) {
		if (comp != null) {
			Component cmp = comp.getParent();
			while (cmp != null) {
				if (cmp instanceof Frame)
					return (Frame) cmp;
				cmp = cmp.getParent();
			}
		}
		return null;
	}

	/**
	 * Packs an index and an RGB triple into one half of a long; because + binds tighter than <<,
	 * the background shifts are 56, 48, 40 and 32. For example, foreground index 5 with 1, 2, 3
	 * gives 0x05010203, and background index 0 with 1, 2, 3 gives 0x0001020300000000.
	 */
	static long toRGB(boolean isFG, int i, int r, int g, int b) {
		long _i = i, _r = r, _g = g, _b = b;

		if (!isFG)
			return (_i << 24 + 32) + (_r << 16 + 32) + (_g << 8 + 32)
					+ (_b << 32);

		return (_i << 24) + (_r << 16) + (_g << 8) + (_b);
	}

	/**
	 * Masks the index byte of the chosen half and shifts it down to the low bits.
	 */
	static long getIndex(boolean isFG, long color) {
		if (isFG) {
			return (FG_I_MASK & color) >> 24;
		} else {
			return (BG_I_MASK & color) >> 56;
		}
	}

	/**
	 * A nonzero index is read from ColorBar.palEntry, three entries per colour, so index 4 reads
	 * entries 12 to 14. Index 0 means the half holds direct RGB, which BlinkRemapModel.fromRGB
	 * decodes.
	 */
	static int[] fromRGB(boolean isFG, long color) {
		int index = (int) getIndex(isFG, color);

		if (index != 0) {
			int[] component = new int[3];
			for (int i = 0; i < 3; i++)
				component[i] = ColorBar.palEntry[index * 3 + i];
			return component;
		}

		return BlinkRemapModel.fromRGB(isFG, color);
	}

	public void propertyChange(java.beans.PropertyChangeEvent evt) {
	}

	Properties getOldProperties() {
		return oldProperties;
	}

	public Properties getCurProperties() {
		return properties;
	}

	/**
	 * Retakes the snapshot as a copy of the current properties, so later edits do not reach it.
	 */
	void resetOldProperties() {
		oldProperties = (Properties) properties.clone();
	}

	public long getMappedType() {
		return getLongProperty(MAPPED_TYPE);
	}

	void setMappedType(long aValue) throws PropertyVetoException {
		setLongProperty(MAPPED_TYPE, aValue);
	}

	/**
	 * Empties both the local table and blinkRemap's properties.
	 */
	private void clearAllProperties() {
		if (properties != null) {
			properties.clear();
			blinkRemap.clearAllProperties();
		}
	}

	private void clearAllOldProperties() {
		if (oldProperties != null)
			oldProperties.clear();
	}

	/**
	 * Installs a copy of props, so later edits do not alter the snapshot that was passed in.
	 */
	private void setCurProperties(Properties props) {
		this.properties = (Properties) props.clone();
		blinkRemap.setCurProperties(this.properties);
	}

	protected boolean setLongProperty(String name, long value)
			throws PropertyVetoException {
		return blinkRemap.setLongProperty(name, value);
	}

	protected long getLongProperty(String name) {
		return blinkRemap.getLongProperty(name);
	}

	private void wakeFg() {
		if (fgBar.isEnabled() == false) {
			fgBar.setEnabled(true);
		}

		if (fgBar.isVisible() == false) {
			fgBar.setVisible(true);
		}
	}

	private void wakeBg() {
		if (bgBar.isEnabled() == false) {
			bgBar.setEnabled(true);
		}

		if (bgBar.isVisible() == false) {
			bgBar.setVisible(true);
		}
	}

	/**
	 * Set by every edit and by reset; accept and cancel return at once while it is false.
	 */
	private boolean changed = false;

	/**
	 * Stores the commit code as the mapped type and retakes the property snapshot. It then
	 * promotes the working values to the initial ones that a later cancel restores, and notifies
	 * the model.
	 */
	public void accept() {
		if (!changed)
			return;

		try {
			if (getMappedType() != -936748722493063168L)
				setMappedType(-936748722493063168L);
		} catch (Exception e) {
			e.printStackTrace();
		}

		clearAllOldProperties();
		resetOldProperties();

		initialState = blinkState;
		initialColor = blinkColor;
		initialCursorBlinkState = cursorBlinkState;

		BlinkRemapData evt = new BlinkRemapData(model,
				-864691128455135232L);

		model.remap(evt);
	}

	/**
	 * Replaces the current properties with a copy of the snapshot and reloads the working values
	 * from the committed ones. It then refreshes the view and sends the restored state to the
	 * model; setGUIState writes blinkState and blinkCursor into the restored properties again.
	 */
	public void cancel() {
		if (!changed)
			return;

		try {
			Properties props = getOldProperties();
			if (props == null) {
				return;
			}
			this.clearAllProperties();
			this.setCurProperties(props);

			try {
				setMappedType(-936748722493063168L);
			} catch (PropertyVetoException pe) {
			}

			updateAfterCancel();
			// refresh GUI
			setGUIState();

			BlinkRemapData evt = new BlinkRemapData(model,
					-936748722493063168L, blinkState,
					blinkColor, cursorBlinkState);
			model.remap(evt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties both the current properties and the snapshot, then returns to host-colour mode with
	 * no colour and no cursor blink, writing those through setGUIState. changed is set so a later
	 * accept or cancel is not skipped.
	 */
	public void reset() {
		this.clearAllProperties();
		this.clearAllOldProperties();
		try {
			setMappedType(-1152921504606846976L);
		} catch (PropertyVetoException pe) {

		}
		blinkState = 1;
		blinkColor = -1;
		cursorBlinkState = false;

		// refresh GUI
		setGUIState();

		BlinkRemapData evt = new BlinkRemapData(model,
				-1152921504606846976L);
		model.remap(evt);

		changed = true;
	}

	public String getTraceName() {
		return TRACE_NAME;
	}

}
