package com.welmeno.jct;

import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJDialog;
import com.syrerio.ihs.reuse.jgui.IhsJImageCanvas;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * JctMsgBox.java - JctMsgBox provides a standard way to present modal dialog
 * boxes with optional icons and multiple buttons. JctMsgBox can have an icon
 * that has a predefined style or a custom icon in .GIF format (transparent
 * background preferred).
 */

public class JctMsgBox extends IhsJDialog {

	/**
	 * ICON_HAND has no image of its own and falls back to the information icon in assignIcon.
	 */
	public static final int ICON_EXCLAMATION = 2;

	private static final int ICON_HAND = 3;

	public static final int ICON_QUESTION = 4;

	public static final int ICON_INFORMATION = 5;

	public static final int ICON_STOP = 6;

	public static final int ICON_NONE = 7;

	public static final int BUTTONS_OK = 1;

	public static final int BUTTONS_OKCANCEL = 2;

	public static final int BUTTONS_YESNO = 3;

	public static final int BUTTONS_YESNOCANCEL = 4;

	public static final int BUTTONS_ABORTRETRYIGNORE = 5;

	public static final int BUTTONS_RETRYCANCEL = 6;

	public static final int BUTTONS_YESNO_COMPLEX = 7;

	public static final int BUTTONS_NONE = 8;

	/**
	 * ivnPressed holds this value until a button is pressed. Closing the window leaves it
	 * unchanged.
	 */
	public static final int ACTION_PENDING = -1;

	private int ivnPressed = ACTION_PENDING;

	private int ivnCancelBtn = 0;

	private int ivnDefaultButton = 0;

	/**
	 * Index of the last assigned button. It stays -1 when no buttons are assigned, so
	 * GetNumButtons returns 0.
	 */
	private int ivnMaxIndex = -1;

	/**
	 * Six slots; the largest layout, BUTTONS_YESNO_COMPLEX, fills five. Unassigned slots stay
	 * null.
	 */
	private IhsJButton[] ivBtns = new IhsJButton[6];

	/**
	 * Transient, so a deserialized dialog has no icon image.
	 */
	private transient Image ivIconImage;

	private Dimension ivTextInsets = new Dimension(10, 10);

	private Dimension ivIconInsets = new Dimension(4, 4);

	private Dimension ivInputInsets = new Dimension(8, 16);

	private String ivsOK = "Ok";

	private String ivsCancel = "Cancel";

	private String ivsYes = "Yes";

	private String ivsNo = "No";

	private String ivsAbort = "Abort";

	private String ivsRetry = "Retry";

	private String ivsIgnore = "Ignore";

	private String ivsInformation = "Information";

	private String ivsYesToAll = "Yes to all";

	private String ivsNoToAll = "No to all";

	private IhsJPanel ivpSouth = new IhsJPanel();

	private IhsJPanel ivMessagePanel = new IhsJPanel();

	private IhsJPanel ivButtonPanel = new IhsJPanel();

	private IhsJPanel ivpIcon = new IhsJPanel();

	private IhsJPanel ivpInput = new IhsJPanel();

	private int ivIcon;

	private int ivButtons;

	private IhsJButton ivHelpButton = new IhsJButton("Help");

	private JctEventDeliveryUtil ivPostMan = new JctEventDeliveryUtil();

	private IhsJImageCanvas ivCanvas = null;

	private JctJLabelArea ivlaMsg = new JctJLabelArea();

	private TextField ivInputFld = new TextField();

	private boolean ivbInputMode = false;

	private IActionAdapter ivActionAdapter = new IActionAdapter();

	private boolean ivWindowClosedButton = false;

	private boolean ivHandleWindowClose = true;

	private IhsJLabel timeStamp_ = null;

	private boolean ivAddTimeStamp = false;


	/**
	 * Forwards button actions to the message box.
	 */
	class IActionAdapter implements ActionListener,
			Serializable {
		public void actionPerformed(ActionEvent e) {
			actionPerformedStub(e);
		}
	}


	/**
	 * Window adapter for catching window open and closing events.
	 */
	static class IWindowAdapter extends WindowAdapter implements
			Serializable {
		private final JctMsgBox owner;


		/**
		 * Window adapter for the JctMsgBox object.
		 */
		public IWindowAdapter(JctMsgBox owner) {
			this.owner = owner;
		}

		/**
		 * The window is closing.
		 */
		public void windowClosing(WindowEvent e) {
			owner.windowClosingStub(e);
		}


		public void windowOpened(WindowEvent e) {
			owner.windowActivatedMessageBox(e);
		}
	}


	/**
	 * Build a message box with no title bar message and default buttons.
	 */
	public JctMsgBox(Frame parent) {
		super(parent, "", true);
		msgbox(parent, "", "Message", ICON_INFORMATION, BUTTONS_OK);
	}


	/**
	 * Build a message box with default button(s) and icon.
	 */
	public JctMsgBox(Frame parent, String sMsg) {
		super(parent, "", true);
		msgbox(parent, sMsg, "Message", ICON_INFORMATION, BUTTONS_OK);
	}


	/**
	 * Build a message box with default icon and buttons.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle) {
		super(parent, "", true);
		msgbox(parent, sMsg, sTitle, ICON_INFORMATION, BUTTONS_OK);
	}


	/**
	 * Build a message box with a predefined icon and buttons.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, int iconType,
			int buttonType) {
		super(parent, "", true);
		msgbox(parent, sMsg, sTitle, iconType, buttonType);
	}


	/**
	 * Build a message box with a predefined icon and buttons.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, int iconType,
			int buttonType, boolean bModal) {
		super(parent, "", bModal);
		msgbox(parent, sMsg, sTitle, iconType, buttonType);
	}


	/**
	 * Build a message box with a custom icon and buttons.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, Image icon) {
		super(parent, "", true);
		// setIcon must run before msgbox, because assignIcon only looks up a predefined icon when
		// no image is set yet.
		setIcon(icon);
		msgbox(parent, sMsg, sTitle, ICON_INFORMATION, BUTTONS_OK);
	}


	/**
	 * Build a message box with a custom icon and buttons.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, Image icon,
			int buttonType) {
		super(parent, "", true);
		setIcon(icon);
		// Icon type 0 matches no constant. It only selects the default file if the custom image is
		// null.
		msgbox(parent, sMsg, sTitle, 0, buttonType);
	}


	/**
	 * Build a message box with a custom icon and buttons.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, Image icon,
			int buttonType, boolean bModal) {
		super(parent, "", bModal);
		setIcon(icon);
		msgbox(parent, sMsg, sTitle, 0, buttonType);
	}


	/**
	 * Build a message box with a custom icon and buttons and possibly a
	 * timestamp at the top of the content pane. Default modal state for
	 * JCTMsgBox is TRUE
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, Image icon,
			int buttonType, boolean bModal, boolean bTimeStamp) {
		super(parent, "", bModal);
		setIcon(icon);
		// Must be set before msgbox, which reads it to decide whether to add the timestamp label.
		this.ivAddTimeStamp = bTimeStamp;
		msgbox(parent, sMsg, sTitle, 0, buttonType);
	}


	/**
	 * Build a message box with a custom icon and buttons.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, Image icon,
			boolean bModal) {
		super(parent, "", bModal);
		setIcon(icon);
		msgbox(parent, sMsg, sTitle, ICON_INFORMATION, BUTTONS_OK);
	}


	/**
	 * Build a message box with a default input field.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, String sDefault) {
		super(parent, "", true);
		msgbox(parent, sMsg, sTitle, ICON_QUESTION, BUTTONS_OK);
		// Runs after msgbox, because it places the input field in the Center of ivpSouth, which
		// msgbox lays out with the buttons in its South.
		enableInput(true);
		setInput(sDefault);
	}


	/**
	 * Build a message box with a default input field.
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, String sDefault,
			boolean bModal) {
		super(parent, "", bModal);
		msgbox(parent, sMsg, sTitle, ICON_QUESTION, BUTTONS_OK);
		enableInput(true);
		setInput(sDefault);
	}


	/**
	 * Build a message box with default button(s), icon, & modal
	 */
	public JctMsgBox(Frame parent, String sMsg, String sTitle, boolean bModal) {
		super(parent, "", bModal);
		msgbox(parent, sMsg, sTitle, ICON_INFORMATION, BUTTONS_OK);
	}


	/**
	 * Build a message box with default button(s), icon, & modal
	 */
	public JctMsgBox(Frame parent, String sMsg, boolean bModal) {
		super(parent, "", bModal);
		msgbox(parent, sMsg, "Message", ICON_INFORMATION, BUTTONS_OK);
	}


	/**
	 * Build a message box with no title bar message and default buttons.
	 */
	public JctMsgBox(Frame parent, boolean bModal) {
		super(parent, "", bModal);
		msgbox(parent, "", "Message", ICON_INFORMATION, BUTTONS_OK);
	}


	/**
	 * Return the button object at a given index.
	 */
	public IhsJButton GetButtonAt(int index) {
		// Returns null for a slot the button type left empty. Throws for an index outside 0 to 5.
		return ivBtns[index];
	}


	/**
	 * Return the number of buttons that are currently definted and visible on
	 * the message box.
	 */
	public int GetNumButtons() {
		return ivnMaxIndex + 1;
	}


	/**
	 * Deliver a button press in response to an action being generated
	 */
	void actionPerformedStub(ActionEvent e) {

		// Only assigned buttons are searched. The help button is never in ivBtns, so its presses
		// do not close the dialog.
		int max = GetNumButtons();

		// Dispatch action as intended
		for (int i = 0; i < max; i++) {
			if (e.getSource() == ivBtns[i]) {
				// The press is recorded and listeners are notified before the dialog is hidden and
				// disposed.
				setPressed(i);
				hide();
				dispose();
				return;
			}
		}

	} // actionPerformed


	/**
	 * This listener becomes the recipient of events from buttons on this
	 * dialog.
	 */
	public void addJctMsgBoxActionListener(JctMsgBoxActionListener listener) {
		ivPostMan.addListener(listener, new JctMsgBoxActionEvent(this));
	}


	private void assignButtons(Container panel) {
		int nCt = 0;

		// Any unknown button type gets a single OK button.
		switch (ivButtons) {
		case BUTTONS_OK:
			ivBtns[0] = new IhsJButton(ivsOK);
			nCt = 1;
			ivnCancelBtn = 0;
			break;
		case BUTTONS_OKCANCEL:
			ivBtns[0] = new IhsJButton(ivsOK);
			ivBtns[1] = new IhsJButton(ivsCancel);
			nCt = 2;
			ivnCancelBtn = 1;
			break;
		case BUTTONS_YESNO:
			ivBtns[0] = new IhsJButton(ivsYes);
			ivBtns[1] = new IhsJButton(ivsNo);
			nCt = 2;
			ivnCancelBtn = 1;
			break;
		case BUTTONS_YESNOCANCEL:
			ivBtns[0] = new IhsJButton(ivsYes);
			ivBtns[1] = new IhsJButton(ivsNo);
			ivBtns[2] = new IhsJButton(ivsCancel);
			nCt = 3;
			ivnCancelBtn = 2;
			break;
		case BUTTONS_ABORTRETRYIGNORE:
			ivBtns[0] = new IhsJButton(ivsAbort);
			ivBtns[1] = new IhsJButton(ivsRetry);
			ivBtns[2] = new IhsJButton(ivsIgnore);
			nCt = 3;
			ivnCancelBtn = 2;
			break;
		case BUTTONS_RETRYCANCEL:
			ivBtns[0] = new IhsJButton(ivsRetry);
			ivBtns[1] = new IhsJButton(ivsCancel);
			nCt = 2;
			ivnCancelBtn = 1;
			break;
		case BUTTONS_YESNO_COMPLEX:
			ivBtns[0] = new IhsJButton(ivsYes);
			ivBtns[1] = new IhsJButton(ivsYesToAll);
			ivBtns[2] = new IhsJButton(ivsNo);
			ivBtns[3] = new IhsJButton(ivsNoToAll);
			ivBtns[4] = new IhsJButton(ivsCancel);
			nCt = 5;
			ivnCancelBtn = 4;
			break;
		case BUTTONS_NONE:
			nCt = 0;
			break;
		default:
			ivBtns[0] = new IhsJButton(ivsOK);
			nCt = 1;
			ivnCancelBtn = 0;
			break;
		}

		// After the loop, ivnMaxIndex is nCt - 1, or stays -1 when nCt is 0.
		for (int i = 0; i < nCt; i++) {
			panel.add(ivBtns[i]);
			ivBtns[i].addActionListener(ivActionAdapter);
			ivnMaxIndex = i;
		} // for

	} // assignButtons


	private void assignIcon() {
		try {

			// A custom image set before msgbox skips the file lookup entirely.
			if (ivIconImage == null) {
				String imageName;
				if (ivIcon == ICON_INFORMATION)
					imageName = "Information.gif";
				else if (ivIcon == ICON_QUESTION)
					imageName = "Question.gif";
				else if (ivIcon == ICON_STOP)
					imageName = "Error.gif";
				else if (ivIcon == ICON_EXCLAMATION)
					imageName = "Exclamation.gif";
				else if (ivIcon == ICON_NONE)
					imageName = null;
				else
					imageName = "Information.gif";

				if (imageName != null)
					ivIconImage = JctDrawUtil
							.getImage(new StringBuffer("/dat/com/welmeno/jct/JctMsgBox/")
									.append(imageName).toString());
			} // if image is null

			// Without an image, the icon type becomes ICON_NONE so msgbox does not add a null
			// canvas.
			if (ivIconImage != null)
				ivCanvas = new IhsJImageCanvas(ivIconImage);
			else
				ivIcon = ICON_NONE;
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	} // assignIcon


	/**
	 * Enable/Disable input mode.
	 */
	public void enableInput(boolean bVis) {

		if (bVis) {
			// Guards against adding the input panel twice when input is enabled repeatedly.
			if (!ivbInputMode) {
				ivpInput.setLayout(new BorderLayout(ivInputInsets.width,
						ivInputInsets.height));
				ivpInput.add("Center", ivInputFld);
				ivpSouth.add("Center", ivpInput);
			} // if

			// Select the current text
			ivInputFld.selectAll();
		} else {
			ivpSouth.remove(ivpInput);
		} // if

		ivbInputMode = bVis;
		// Repacks so the dialog grows or shrinks around the input field.
		pack();

	} // enableInput


	/**
	 * Return the message text alignment. Returns JctConversts.CENTER,
	 * JctConstants.LEFT, JCTConstants.RIGHT.
	 */
	public int getAlignment() {
		return getTextArea().getAlignment();
	}


	/**
	 * Get buttons when no buttons are specified. This allows the desired
	 * buttons to be placed on the MsgBox.
	 */
	public IhsJButton getButtonAt(int index) {
		return GetButtonAt(index);
	}


	/**
	 * Return the component in the client panel. The JctMsgBox "has-a" client
	 * Panel that is by default a BorderLayout with a client component in the
	 * Center.
	 */
	public Component getClientArea() {

		// By default this returns the message label, the first child added in msgbox.
		if (ivMessagePanel.getComponentCount() > 0)
			return ivMessagePanel.getComponent(0);
		else
			return null;

	} // getClientArea


	/**
	 * Returns the default button associated with the dialog.
	 */
	public int getDefaultButton() {
		return ivnDefaultButton;
	}


	/**
	 * Returns the status of the handle window close property.
	 */
	public boolean getHandleWindowClose() {
		return ivHandleWindowClose;
	}


	/**
	 * Return a refernce to the Help button.
	 */
	public IhsJButton getHelpButton() {
		return ivHelpButton;
	}


	/**
	 * If a custom icon was assigned, then the custom image is returned. You
	 * have to test for null here to see if the image was actually created
	 * properly.
	 */
	public Image getIcon() {
		return ivIconImage;
	}


	/**
	 * Inset between the icon and the Icon's panel.
	 */
	public int getIconHInset() {
		return this.ivIconInsets.width;
	}


	/**
	 * Inset between the icon and the Icon's panel.
	 */
	public int getIconVInset() {
		return this.ivIconInsets.height;
	}


	/**
	 * Return the input text.
	 */
	public String getInput() {
		return ivInputFld.getText();
	}


	/*
	 * Return a reference to the input field for input time validation purposes.
	 */
	public TextField getInputField() {
		return ivInputFld;
	}


	/**
	 * get the number of buttons currently on the message box. For now, this is
	 * a GUI test and does not reduce to a primitve function.
	 */
	public int getNumButtons() {
		return GetNumButtons();
	}


	/**
	 * getPreferredSize
	 */
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();

		// Compare button panel needs to mimic setSize()
		int maxWid = ivButtonPanel.getPreferredSize().width;
		// Adds the FlowLayout gap on both edges plus 2 pixels per gap between buttons. Example: 3
		// buttons in a 200-pixel panel give 200 + 4 + 4 + 2 * 2 = 212.
		final int INSET_FLOWINSET = 4;
		maxWid = maxWid + INSET_FLOWINSET + INSET_FLOWINSET;
		maxWid = maxWid + (GetNumButtons() - 1) * 2;

		d.width = Math.max(d.width, maxWid);

		// Compare based on the title length
		d.width = Math.max(d
				.width, super.getFontMetrics(super.getFont()).stringWidth(
				super.getTitle())
				+ ivpIcon.getPreferredSize().width);

		// Compare to button panel height
		int maxHeight = ivpSouth.getPreferredSize().height
				+ ivpIcon.getPreferredSize().height + 30;
		d.height = Math.max(d.height, maxHeight);

		return d;

	} // getPreferredSize


	/**
	 * Return the index of the button pressed, or ACTION_PENDING.
	 */
	public int getPressed() {
		return ivnPressed;
	}


	/**
	 * Return the text.
	 */
	public String getText() {
		return ivlaMsg.getText();
	}


	/**
	 * JctJLabelArea allows multi-line messages. The TextArea should not be
	 * confused with the client panel which is normally the parent of the
	 * TextArea, but is not the same.
	 */
	public JctJLabelArea getTextArea() {
		return ivlaMsg;
	}


	/**
	 * Horizontal inset of the message text.
	 */
	public int getTextHInset() {
		return ivTextInsets.width;
	}


	/**
	 * Vertical inset of the message text.
	 */
	public int getTextVInset() {
		return ivTextInsets.height;
	}


	/**
	 * getTranslatedDate() A function that will take a Date object and return
	 * the form of a string that is in the general format that is appropriate
	 * for the user's default locale. For example, for en/US the date may look
	 * like 03/16/99 10:35 AM and the date and time will not be in separate
	 * columns
	 * 
	 * @param Date
	 *            theDate - Date for which the formatted string should be
	 *            generated.
	 * @returns String - the String containing that date in the user's current
	 *          default format.
	 */
	private String getTranslatedDate(Date theDate) {

		// A null date yields an empty string.
		if (theDate == null)
			return "";

		// Format the date
		TimeZone myTimeZone = TimeZone.getDefault();

		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.MEDIUM);

		df.setTimeZone(myTimeZone);

		// Extract the pattern from the date format dialog
		String format = ((SimpleDateFormat) df).toLocalizedPattern();
		String newFormat = format;

		// If pattern has a 'y', but not 4 all four y's, then it needs to
		// be modified.
		format = newFormat;
		// Inserts "yy" before the first 'y' to get a four-digit year. Example: "M/d/yy h:mm:ss a"
		// becomes "M/d/yyyy h:mm:ss a".
		if ((format.indexOf('y') > -1) && (format.indexOf("yyyy") == -1)) {
			newFormat = new StringBuffer(String
					.valueOf(format.substring(0, format.indexOf('y')))).append(
					"yy").append(format.substring(format.indexOf('y')))
					.toString();
		}

		// If pattern has a 'aa', but not all four a's, then it needs to
		// be modified.
		format = newFormat;
		// Doubles the first "aa" to "aaaa" when four a's are not already present.
		if ((format.indexOf("aa") > -1) && (format.indexOf("aaaa") == -1)) {
			newFormat = new StringBuffer(String.valueOf(format.substring(0,
					format.indexOf("aa")))).append("aa").append(
					format.substring(format.indexOf("aa"))).toString();
		}

		// Apply the pattern with the expanded year
		((SimpleDateFormat) df).applyLocalizedPattern(newFormat);

		return df.format(theDate);

	} // End getTranslatedDate


	private boolean hasComponent(Container cont, Component comp) {
		// may not be iterative, include recursion if required
		for (int index = 0; index < cont.getComponentCount(); index++) {
			if (comp == cont.getComponent(index))
				return true;
		}
		return false;
	} // end hasComponent


	/**
	 * Return whether the help button exists in the button panel.
	 */
	public boolean isHelpButton() {
		if (this.hasComponent(ivButtonPanel, ivHelpButton))
			return true;

		return false;
	} // isHelpButton


	/**
	 * Return status of InputMode.
	 */
	public boolean isInputEnabled() {
		return ivbInputMode;
	}


	/**
	 * Return whether the dialog was closed from the window close button.
	 */
	public boolean isWindowClosedButton() {
		return ivWindowClosedButton;
	}


	/**
	 * Builds the layout: icon in West, message in Center, input and buttons in South, and an
	 * optional timestamp in North.
	 */
	private void msgbox(Frame parent, String sText, String sTitle, int iconType,
			int buttonType) {
		getContentPane().setLayout(new GridLayout(1, 1));
		this.setTitle(sTitle);
		// A new window listener is attached every time this runs.
		this.addWindowListener(new IWindowAdapter(this));
		ivlaMsg.setText(sText);
		ivIcon = iconType;
		ivButtons = buttonType;

		getContentPane().setLayout(new BorderLayout());

		assignIcon();
		ivpIcon.setLayout(new GridLayout(1, 1));
		if (ivIcon != ICON_NONE)
			ivpIcon.add(ivCanvas);

		ivpIcon.setLayout(new GridLayout(1, 1));
		getContentPane().add("West", ivpIcon);

		// Add the message area to a client panel.
		ivMessagePanel.setLayout(new BorderLayout());

		// The text margins are copied from ivTextInsets only here, while the dialog is built.
		ivlaMsg.setLeftMargin(ivTextInsets.width);
		ivlaMsg.setRightMargin(ivTextInsets.width);

		ivMessagePanel.add("Center", ivlaMsg);
		getContentPane().add("Center", ivMessagePanel);

		// Add a the south panel buttons and input field
		getContentPane().add("South", ivpSouth);
		ivpSouth.setLayout(new BorderLayout());
		ivpSouth.add("South", ivButtonPanel);

		// Add the button panel and buttons to the panel.
		ivButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
		assignButtons(ivButtonPanel);

		if (ivAddTimeStamp)
			this.setTimeStamp(new Date());

		// Size the box
		sizeBox();
	} // msgbox


	/**
	 * Remove the listener from this dialog object.
	 */
	public void removeJctMsgBoxActionListener(JctMsgBoxActionListener listener) {
		ivPostMan.removeListener(listener, new JctMsgBoxActionEvent(this));
	}


	/**
	 * Send the event to listeners using the event delivery manager.
	 */
	protected void sendEvent(JctMsgBoxActionEvent event) {
		ivPostMan.sendEvent(event);
	}


	/**
	 * Set the message text alignment. Use JctConstants.CENTER,
	 * JctConstants.LEFT, or JCTConstants.RIGHT, e.g., myMsgBox.setAlignment(
	 * JCTConstants.RIGHT ).
	 */
	public void setAlignment(int align) {
		getTextArea().setAlignment(align);
	}


	/**
	 * Set the specific color for this MsgBox. All of the components on the
	 * message box will be set to the given color.
	 */
	private void setBackground(Container cont, Color c) {

		int n = cont.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component comp = cont.getComponent(i);
			comp.setBackground(c);
			// Buttons get the color, but their own children are not recursed into.
			if (comp instanceof Container && !(comp instanceof IhsJButton)) {
				setBackground((Container) comp, c);
			} // if
		} // for
	} // setBackground


	/**
	 * Set the captions on the buttons at creation time. This may be ignored
	 * because button text will required translation. Buttons are not created
	 * until a constructor is called.
	 */
	public void setButtonCaptions(int buttonType, String button0,
			String button1, String button2, String button3, String button4) {

		// First, make sure that the requested button type actually exists
		if (buttonType != ivButtons || ivBtns[0] == null)
			return;

		// Check for null, meaning retain current value
		switch (buttonType) {

		case BUTTONS_YESNO_COMPLEX:

			if (button0 != null) {
				ivBtns[0].setText(button0);
			} // if

			if (button1 != null) {
				ivBtns[1].setText(button1);
			} // if

			if (button2 != null) {
				ivBtns[2].setText(button2);
			} // if

			if (button3 != null) {
				ivBtns[3].setText(button3);
			} // if

			if (button4 != null) {
				ivBtns[4].setText(button4);
			} // if

			break;

		case BUTTONS_OKCANCEL:
		case BUTTONS_YESNO:
		case BUTTONS_RETRYCANCEL:

			if (button0 != null) {
				ivBtns[0].setText(button0);
			} // if

			if (button1 != null) {
				ivBtns[1].setText(button1);
			} // if

			break;

		case BUTTONS_YESNOCANCEL:
		case BUTTONS_ABORTRETRYIGNORE:

			if (button0 != null) {
				ivBtns[0].setText(button0);
			} // if

			if (button1 != null) {
				ivBtns[1].setText(button1);
			} // if

			if (button2 != null) {
				ivBtns[2].setText(button2);
			} // if

			break;
		case BUTTONS_OK:
		default:

			if (button0 != null) {
				ivBtns[0].setText(button0);
			} // if

			break;

		} // switch
	} // setButtonCaptions


	/*
	 * Set the client area that is created by default as a panel.
	 */
	public void setClientArea(Component comp) {
		// Replaces the message label; the old client component is removed.
		ivMessagePanel.removeAll();
		ivMessagePanel.add("Center", comp);
	}


	/**
	 * Set the default pushbutton index.
	 */
	public void setDefaultButton(int index) {
		// Clamps the index to 0 through ivnMaxIndex. Example: with 3 buttons, 7 becomes 2 and -1
		// becomes 0. With no buttons, the result is 0.
		ivnDefaultButton = Math.max(0, Math.min(ivnMaxIndex, index));
	}


	/**
	 * Set whether closing the window sends a window close event and disposes
	 * the dialog.
	 */
	public void setHandleWindowClose(boolean val) {
		ivHandleWindowClose = val;
	}


	public void setHelpButton(boolean val) {

		// The help button is appended after the assigned buttons. It is not counted by
		// GetNumButtons and has no action listener from this class.
		if (val && !hasComponent(ivButtonPanel, ivHelpButton))
			ivButtonPanel.add(ivHelpButton);
		else if (!val && hasComponent(ivButtonPanel, ivHelpButton))
			ivButtonPanel.remove(ivHelpButton);
		// Resizes and recenters, since the button panel width changed.
		sizeBox();
	} // setHelpButton


	public void setIcon(Image img) {
		ivIconImage = img;
	}


	/**
	 * Set the inset between the icon and the Icon's panel.
	 */
	public void setIconHInset(int inset) {
		this.ivIconInsets.width = inset;
	}


	/**
	 * Set the inset between the icon and the Icon's panel.
	 */
	public void setIconVInset(int inset) {
		this.ivIconInsets.height = inset;
	} // setIconVInset


	/**
	 * Set the input text and select it.
	 */
	public void setInput(String text) {
		ivInputFld.setText(text);
		ivInputFld.selectAll();
	}


	/**
	 * Set the background color for the MsgBox.
	 */
	public void setMsgBoxBackground(Color c) {
		setBackground(this, c);
	}


	/**
	 * Record the pressed button and notify listeners.
	 */
	void setPressed(int nBtn) {
		// Set before the event is sent, so listeners calling getPressed see the new index.
		ivnPressed = nBtn;
		JctMsgBoxActionEvent evt = new JctMsgBoxActionEvent(this);
		// nBtn must be an assigned index; an empty slot passes null as the button.
		evt.initButtonPress(ivBtns[nBtn]);
		sendEvent(evt);

	} // setPressed


	/**
	 * Reset the text.
	 */
	public void setText(String text) {
		ivlaMsg.setText(text);
	}


	/**
	 * Set the horizontal inset of the message text.
	 */
	public void setTextHInset(int inset) {
		// The label margins are not updated here; they come from this value only while msgbox
		// builds the dialog.
		this.ivTextInsets.width = inset;
	} // setTextHInset


	/**
	 * The vertical text inset is not adjustable; the value is ignored.
	 */
	public void setTextVInset(int inset) {
	} // setTextVInset


	// Add a timestamp
	public void setTimeStamp(Date date) {
		// A null date stamps the current time.
		Date myDate = (date != null) ? date : new Date();

		// Repeated calls reuse the same label instead of adding another to North.
		if (timeStamp_ != null) {
			// Two trailing spaces keep the right-aligned text off the edge.
			timeStamp_.setText(new StringBuffer(String.valueOf(
					getTranslatedDate(myDate))).append("  ").toString());
		} else {
			timeStamp_ = new IhsJLabel(new StringBuffer(String
					.valueOf(getTranslatedDate(myDate))).append("  ")
					.toString(), IhsJLabel.RIGHT);
			getContentPane().add("North", timeStamp_);
		}
	} // end setTimeStamp


	private void sizeBox() {
		// Packs twice, so the second layout pass starts from the sizes settled by the first.
		for (int i = 0; i < 2; i++)
			pack();

		Rectangle parentBounds = getParent().getBounds();
		Dimension thisSize = getSize();

		// Set the location on the parent frame
		this.setLocation(parentBounds.x + parentBounds.width / 2
				- thisSize.width / 2, parentBounds.y + parentBounds.height / 2
				- thisSize.height / 2);

	} // sizeBox


	/**
	 * Called from windowOpened. Focus goes to the input field in input mode, otherwise to the
	 * default button if one exists.
	 */
	void windowActivatedMessageBox(WindowEvent e) {
		// Make sure the correct button or field has focus on open.
		if (ivbInputMode) {
			ivInputFld.requestFocus();
			ivInputFld.selectAll();
		} else {
			if (ivBtns[ivnDefaultButton] != null)
				ivBtns[ivnDefaultButton].requestFocus();
		} // if in inputmode

	} // windowActivatedMessageBox


	void windowClosingStub(WindowEvent e) {

		// Handle the window close only when enabled.
		if (ivHandleWindowClose) {
			JctMsgBoxActionEvent evt = new JctMsgBoxActionEvent(this);
			evt.initWindowClosePress();
			// Set before the event is sent, so listeners can check isWindowClosedButton.
			ivWindowClosedButton = true;

			sendEvent(evt);
			hide();
			dispose();
		} // if handleWindowClose

	} // windowClosingStub


}
