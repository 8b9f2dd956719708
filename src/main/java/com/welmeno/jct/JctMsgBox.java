/*
 * Builds and shows a dialog with an icon, a message label, an optional input field and timestamp,
 * and a row of buttons chosen by a style code. Every constructor calls the dialog superclass and
 * then msgbox, which picks the icon, lays out a west icon panel, a center message panel and a
 * south panel, creates the buttons, and packs and centers the box over its owner. A click on one
 * of the created buttons records its index, sends a JctMsgBoxActionEvent through ivPostMan and
 * disposes the dialog. Closing the window sends a close event instead while ivHandleWindowClose is
 * set. The button count and the default-button range both come from ivnMaxIndex, which
 * assignButtons sets.
 */
package com.welmeno.jct;

import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJDialog;
import com.syrerio.ihs.reuse.jgui.IhsJImageCanvas;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJLabelArea;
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

import javax.swing.SwingConstants;

public class JctMsgBox extends IhsJDialog {
	
	/**
	 * Icon style codes passed as iconStyle; assignIcon maps each one to a bundled image, and
	 * ICON_NONE leaves the icon panel empty.
	 */
	public static final int ICON_EXCLAMATION = 2;
	private static final int ICON_HAND = 3;
	public static final int ICON_QUESTION = 4;
	public static final int ICON_INFORMATION = 5;
	public static final int ICON_STOP = 6;
	public static final int ICON_NONE = 7;
	/**
	 * Button style codes passed as buttonStyle; assignButtons turns each one into a fixed sequence
	 * of captions in ivBtns.
	 */
	public static final int BUTTONS_OK = 1;
	public static final int BUTTONS_OKCANCEL = 2;
	public static final int BUTTONS_YESNO = 3;
	public static final int BUTTONS_YESNOCANCEL = 4;
	public static final int BUTTONS_ABORTRETRYIGNORE = 5;
	public static final int BUTTONS_RETRYCANCEL = 6;
	public static final int BUTTONS_YESNO_COMPLEX = 7;
	public static final int BUTTONS_NONE = 8;
	/**
	 * Value that getPressed returns until a button is clicked, which includes the case where the
	 * window was closed instead.
	 */
	public static final int ACTION_PENDING = -1;

	public JctMsgBox (Frame owner) {
		super(owner,"",true);
		msgbox(owner,"","Message",ICON_INFORMATION,BUTTONS_OK);
	}
	
	public JctMsgBox (Frame owner, boolean modal) {
		super(owner,"",modal);
		msgbox(owner,"","Message",ICON_INFORMATION,BUTTONS_OK);
	}
	
	public JctMsgBox (Frame owner, String message) {
		super(owner,"",true);
		msgbox(owner,message,"Message",ICON_INFORMATION,BUTTONS_OK);
	}
	
	public JctMsgBox (Frame owner, String message, boolean modal) {
		super(owner,"",modal);
		msgbox(owner,message,"Message",ICON_INFORMATION,BUTTONS_OK);
	}
	
	public JctMsgBox (Frame owner, String message, String title) {
		super(owner,"",true);
		msgbox(owner,message,title,ICON_INFORMATION,BUTTONS_OK);
	}
	
	public JctMsgBox (Frame owner, String message, String title, boolean modal) {
		super(owner,"",modal);
		msgbox(owner,message,title,ICON_INFORMATION,BUTTONS_OK);
	}
	
	public JctMsgBox (Frame owner, String message, String title, String input) {
		super(owner,"",true);
		// An input box defaults to the question icon.
		msgbox(owner,message,title,ICON_QUESTION,BUTTONS_OK);
		// The input panel can only be added after msgbox has built ivpSouth; setInput then selects
		// the whole preset text so typing replaces it.
		enableInput(true);
		setInput(input);
	}
	
	public JctMsgBox (Frame owner, String message, String title, String input, boolean modal) {
		super(owner,"",modal);
		msgbox(owner,message,title,ICON_QUESTION,BUTTONS_OK);
		enableInput(true);
		setInput(input);
	}
	
	public JctMsgBox (Frame owner, String message, String title, Image icon) {
		super(owner,"",true);
		// The image must be set before msgbox runs, because assignIcon reads ivIconImage only
		// during construction and loads a bundled file only when it is null.
		setIcon(icon);
		msgbox(owner,message,title,ICON_INFORMATION,BUTTONS_OK);
	}
	
	public JctMsgBox (Frame owner, String message, String title, Image icon, boolean modal) {
		super(owner,"",modal);
		setIcon(icon);
		msgbox(owner,message,title,ICON_INFORMATION,BUTTONS_OK);
	}

	public JctMsgBox (Frame owner, String message, String title, int iconStyle, int buttonStyle) {
		super(owner,"",true);
		msgbox(owner,message,title,iconStyle,buttonStyle);
	}
	
	public JctMsgBox (Frame owner, String message, String title, int iconStyle, int buttonStyle, boolean modal) {
		super(owner,"",modal);
		msgbox(owner,message,title,iconStyle,buttonStyle);
	}
	
	public JctMsgBox (Frame owner, String message, String title, Image icon, int buttonStyle) {
		super(owner,"",true);
		setIcon(icon);
		// Passing 0 as the style means a null image falls through to the default branch of
		// assignIcon and loads Information.gif; a non-null image is shown because 0 is not
		// ICON_NONE.
		msgbox(owner,message,title,0,buttonStyle);
	}

	public JctMsgBox (Frame owner, String message, String title, Image icon, int buttonStyle, boolean modal) {
		super(owner,"",modal);
		setIcon(icon);
		msgbox(owner,message,title,0,buttonStyle);
	}
	
	public JctMsgBox (Frame owner, String message, String title, Image icon, int buttonStyle, boolean modal, boolean addTS) {
		super(owner,"",modal);
		setIcon(icon);
		
		// This must be set before msgbox, which adds the timestamp label only while building the
		// box.
		ivAddTimeStamp=addTS;
		msgbox(owner,message,title,0,buttonStyle);
	}
	
	public void addJctMsgBoxActionListener(JctMsgBoxActionListener l) {
		ivPostMan.addListener(l, new JctMsgBoxActionEvent(this));
	}

	public void removeJctMsgBoxActionListener(JctMsgBoxActionListener l) {
		ivPostMan.removeListener(l, new JctMsgBoxActionEvent(this));
	}
	
	protected void sendEvent(JctMsgBoxActionEvent event) {
		ivPostMan.sendEvent(event);
	}
	
	public int getPressed () {
		return ivnPressed;
	}

	public boolean isWindowClosedButton() {
		return ivWindowClosedButton;
	}
	
	void setPressed (int n) {
		ivnPressed = n;
		
		JctMsgBoxActionEvent e = new JctMsgBoxActionEvent(this);
		// The index n comes from actionPerformedStub, so ivBtns[n] is the clicked button, and the
		// event carries it as its component.
		e.initButtonPress(ivBtns[n]);
		
		sendEvent(e);
	}

	public int getNumButtons () { return GetNumButtons(); }
	
	public int GetNumButtons () {
		// ivnMaxIndex starts at -1 and stays there for BUTTONS_NONE, so this returns 0 when no
		// buttons exist; for BUTTONS_YESNOCANCEL it is 2, giving 3.
		return ivnMaxIndex+1;
	}
	
	public IhsJButton getButtonAt (int buttonIndex) {
		return GetButtonAt(buttonIndex);
	}
	
	public IhsJButton GetButtonAt (int buttonIndex) {
		return ivBtns[buttonIndex];
	}
	
	public void setIcon (Image icon) {
		ivIconImage = icon;
	}
	
	public Image getIcon () {
		return ivIconImage;
	}
	
	public void setIconHInset (int n) {
		ivIconInsets.width = n;
	}
		
	public int getIconHInset () {
		return ivIconInsets.width;
	}

	public void setIconVInset (int n) {
		ivIconInsets.height = n;
	}
		
	public int getIconVInset () {
		return ivIconInsets.height;
	}

	public void setTextHInset (int n) {
		ivTextInsets.width = n;
	}
		
	public int getTextHInset () {
		return ivTextInsets.width;
	}

	public void setTextVInset (int n) {
		;
	}
		
	public int getTextVInset () {
		return ivTextInsets.height;
	}
		
	public void setDefaultButton (int n) {
		// Clamps the index into [0, ivnMaxIndex]: with 3 buttons, 7 becomes 2 and -4 becomes 0;
		// with no buttons, min gives -1 and max lifts it to 0.
		ivnDefaultButton = Math.max(0,Math.min(ivnMaxIndex,n));
	}

	public int getDefaultButton () {
		return ivnDefaultButton;
	}
	
	public String getInput () {
		return ivInputFld.getText();
	}
	
	public void setInput (String s) {
		ivInputFld.setText(s);
		ivInputFld.selectAll();
	}
	
	public TextField getInputField () {
		return ivInputFld;
	}
	
	public boolean isInputEnabled () {
		return ivbInputMode;
	}
	
	public void enableInput (boolean b) {
		if (b) {
			if (!ivbInputMode) {
				// The panel is filled and attached only on the first enable; disabling removes it
				// from ivpSouth, so a later enable adds it again, above the buttons that sit in
				// the South slot.
				ivpInput.setLayout(new BorderLayout(ivInputInsets.width, ivInputInsets.height));
				ivpInput.add("Center", ivInputFld);
				ivpSouth.add("Center", ivpInput);
			}
			ivInputFld.selectAll();
		} else {
			ivpSouth.remove(ivpInput);
			
		}
		ivbInputMode = b;
		// Repacks so the dialog grows or shrinks to fit the field; the box is not re-centered
		// here.
		pack();
	}
	
	public void setMsgBoxBackground (Color color) {
		setBackground(this, color);
	}

	public IhsJLabelArea getTextArea () {
		return ivlaMsg;
	}
	
	public void setAlignment (int align) {
		getTextArea().setAlignment(align);
	}
	
	public int getAlignment () {
		return getTextArea().getAlignment();
	}
	
	private void setBackground (Container msgBox, Color color) {
		// the dialog itself is walked through its content pane
		Container parent = msgBox == this ? getContentPane() : msgBox;
		int nComps = parent.getComponentCount();
		for (int i=0; i<nComps; i++) {
			Component comp = parent.getComponent(i);
			comp.setBackground(color);
		
			// Buttons get the color themselves, but their inner parts are not recursed into.
			if (comp instanceof Container && ! (comp instanceof IhsJButton)) {
				setBackground((Container)comp, color);
			}
		}
	}
	
	public void setText(String text) {
		ivlaMsg.setText(text);
	}
	
	public String getText() {
		return ivlaMsg.getText();
	}
	// ---------- implementation -------------------
	private void msgbox (Frame owner, String text, String title, int iconStyle, int buttonStyle) {
		// Sets the content pane layout once; it is replaced by a BorderLayout a few lines below
		// before any component is added.
		getContentPane().setLayout(new GridLayout(1,1));
		this.setTitle(title);
		addWindowListener(new IWindowAdapter(this));

		ivlaMsg.setText(text);

		ivIcon = iconStyle;
		ivButtons = buttonStyle;
					
		getContentPane().setLayout(new BorderLayout());

		// assignIcon must run before the canvas is added, since it creates ivCanvas and may switch
		// ivIcon to ICON_NONE when no image could be obtained.
		assignIcon();
		
		ivpIcon.setLayout(new GridLayout(1,1));
		
		if (ivIcon != ICON_NONE)
			ivpIcon.add(ivCanvas);
		
		ivpIcon.setLayout(new GridLayout(1,1));			
		getContentPane().add("West",ivpIcon);

		ivMessagePanel.setLayout(new BorderLayout());
		ivlaMsg.setLeftMargin(ivTextInsets.width);
		ivlaMsg.setRightMargin(ivTextInsets.width);
		ivMessagePanel.add("Center",ivlaMsg);
		getContentPane().add("Center",ivMessagePanel);

		getContentPane().add("South",ivpSouth);
		ivpSouth.setLayout(new BorderLayout());
		// Buttons take the South slot of ivpSouth so that an input panel added later in Center
		// appears above them.
		ivpSouth.add("South",ivButtonPanel);
		ivButtonPanel.setLayout (new FlowLayout(FlowLayout.CENTER,2,2));
		
		assignButtons(ivButtonPanel);

        if (ivAddTimeStamp)
            setTimeStamp(new Date());
            
		// Sizing comes last so that every panel, button and label is already in place when the
		// preferred size is measured.
		sizeBox();
	}

	private boolean hasComponent (Container panel, Component cmp) {
		for (int i=0; i<panel.getComponentCount(); i++)
			if (cmp == panel.getComponent(i))
				return true;
				
		return false;
	}

    public void setTimeStamp(Date date)
    {
        if (date==null)
            date = new Date();

        // The first call creates the label and adds it to North; later calls only change its text
        // and do not repack the dialog.
        if(timeStamp_==null)
        {
            // Two trailing spaces keep the right-aligned text off the dialog edge.
            timeStamp_ = new IhsJLabel(getTranslatedDate(date)+"  ", SwingConstants.RIGHT);
            getContentPane().add("North",timeStamp_);
        }else
        {
            timeStamp_.setText(getTranslatedDate(date)+"  ");
        }
    }

    private String getTranslatedDate(Date date)
    {
        if (date == null)
            return "";

        // Short date with medium time, taken from the default locale.
        DateFormat format = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM);

        // format uses the default time zone
        format.setTimeZone(TimeZone.getDefault());

        String shortTimePattern = ((SimpleDateFormat)format).toLocalizedPattern();

        // widen a two-digit year pattern to four digits
        if(shortTimePattern.indexOf('y')>-1 && shortTimePattern.indexOf("yyyy")==-1)
        {
            // Two more y characters are inserted before the first one, so a pattern such as M/d/yy
            // becomes M/d/yyyy.
            shortTimePattern=shortTimePattern.substring(0, shortTimePattern.indexOf('y')) + "yy" + shortTimePattern.substring(shortTimePattern.indexOf('y'));
        }

        if(shortTimePattern.indexOf("aa")>-1 && shortTimePattern.indexOf("aaaa")==-1)
        {
            // The same widening is applied to the am/pm marker, so aa becomes aaaa.
            shortTimePattern=new StringBuffer().append(shortTimePattern.substring(0, shortTimePattern.indexOf("aa"))).append("aa").append(shortTimePattern.substring(shortTimePattern.indexOf("aa"))).toString();
        }

        ((SimpleDateFormat)format).applyLocalizedPattern(shortTimePattern);

        return format.format(date);
    }


	public void setHelpButton (boolean b) {
		if (b) {
			if (!hasComponent(ivButtonPanel, ivHelpButton)) {
				// The help button is not stored in ivBtns and gets no action listener here, so it
				// does not count in GetNumButtons and a click on it neither records a press nor
				// closes the box.
				ivButtonPanel.add(ivHelpButton);
			}
		}
		else {
			if (hasComponent(ivButtonPanel, ivHelpButton)) {
				ivButtonPanel.remove(ivHelpButton);
			}
		}
		sizeBox();
	}

	public boolean isHelpButton () {
		if (hasComponent(ivButtonPanel, ivHelpButton)) {
			return true;
		}
		else {
			return false;
		}
	};

	public IhsJButton getHelpButton () {
		return ivHelpButton;
	}

	public Dimension getPreferredSize () {
		Dimension retval = super.getPreferredSize();
		int width = ivButtonPanel.getPreferredSize().width;
		
		width += 4; // small gap at the left and right of the button panel
		width += 4; // and there's an inset in BorderLayout object of size 2;
		// Adds room for the 2-pixel FlowLayout gaps between buttons; for a 200-pixel panel holding
		// 3 buttons the width is 200+4+4+4 = 212.
		width += (GetNumButtons()-1)*2;
		retval.width = Math.max(retval.width,width);
		
		// The box is also kept wide enough for the title text plus the icon panel, and at least 30
		// pixels taller than the icon and south panels stacked.
		retval.width = Math.max(retval.width,super.getFontMetrics(super.getFont()).stringWidth(super.getTitle()) + ivpIcon.getPreferredSize().width);
		int height = ivpIcon.getPreferredSize().height + ivpSouth.getPreferredSize().height + 30;
		retval.height = Math.max(retval.height, height);

		return retval;
	}
	
	private void sizeBox () {
		// The second pack runs after the first has laid out the child panels, so getPreferredSize,
		// which reads their sizes, works from the settled layout.
		for (int i=0; i<2; i++)
			pack();
			
		Rectangle rect = getParent().getBounds();
		Dimension dim = getSize();
		// Centers over the parent's bounds: with a parent at x=100 and width 800, and a box 300
		// wide, x = 100+400-150 = 350.
		setLocation(rect.x + rect.width/2 - dim.width/2, rect.y + rect.height/2 - dim.height/2);
	}

	private void assignIcon () {
		try {		
			String filename = null;
			// A caller-supplied image takes priority; a style code is only used to load a bundled
			// file when no image is set.
			if (ivIconImage == null) {
				if (ivIcon == ICON_INFORMATION) {
					filename = "Information.gif";
				}	
				else if (ivIcon == ICON_QUESTION) {
					filename = "Question.gif";
				}
				else if (ivIcon == ICON_STOP) {
					filename = "Error.gif";
				}
				else if (ivIcon == ICON_EXCLAMATION) {
					filename = "Exclamation.gif";
				} 
				else if (ivIcon == ICON_NONE) {
					filename = null;
				} 
				else {
					filename = "Information.gif";
				}
				
				if (filename != null) {
					ivIconImage = JctDrawUtil.getImage("/dat/com/welmeno/jct/JctMsgBox/" + filename);
				}
			}
			if (ivIconImage != null) {
				ivCanvas = new IhsJImageCanvas(ivIconImage);
			}
			else {
				// Without an image the style is forced to ICON_NONE, so msgbox leaves the icon
				// panel empty instead of adding a null canvas.
				ivIcon = ICON_NONE;
			}
		}
		catch (Exception e) {
			// Any failure while loading the image is printed and construction continues, possibly
			// with no canvas.
			e.printStackTrace(System.out);
		}
	}
		
	private void assignButtons (Container panel) {
		int idx=0;
		switch (ivButtons) {
		case BUTTONS_OK:
			// idx counts the buttons created; ivnCancelBtn ends up as the index of the last button
			// in the set.
			ivBtns[idx++] = new IhsJButton(ivsOK);
			ivnCancelBtn = idx-1;
			break;
		case BUTTONS_OKCANCEL:
			ivBtns[idx++] = new IhsJButton(ivsOK);
			ivBtns[idx++] = new IhsJButton(ivsCancel);
			ivnCancelBtn = idx-1;
			break;
		case BUTTONS_YESNO:
			ivBtns[idx++] = new IhsJButton(ivsYes);
			ivBtns[idx++] = new IhsJButton(ivsNo);
			ivnCancelBtn = idx-1;
			break;
		case BUTTONS_YESNOCANCEL:
			ivBtns[idx++] = new IhsJButton(ivsYes);
			ivBtns[idx++] = new IhsJButton(ivsNo);
			ivBtns[idx++] = new IhsJButton(ivsCancel);
			ivnCancelBtn = idx-1;
			break;
		case BUTTONS_ABORTRETRYIGNORE:
			ivBtns[idx++] = new IhsJButton(ivsAbort);
			ivBtns[idx++] = new IhsJButton(ivsRetry);
			ivBtns[idx++] = new IhsJButton(ivsIgnore);
			ivnCancelBtn = idx-1;
			break;
		case BUTTONS_RETRYCANCEL:
			ivBtns[idx++] = new IhsJButton(ivsRetry);
			ivBtns[idx++] = new IhsJButton(ivsCancel);
			ivnCancelBtn = idx-1;
			break;
		case BUTTONS_YESNO_COMPLEX:
			ivBtns[idx++] = new IhsJButton(ivsYes);
			ivBtns[idx++] = new IhsJButton(ivsYesToAll);
			ivBtns[idx++] = new IhsJButton(ivsNo);
			ivBtns[idx++] = new IhsJButton(ivsNoToAll);
			ivBtns[idx++] = new IhsJButton(ivsCancel);
			ivnCancelBtn = idx-1;
			break;			
		case BUTTONS_NONE:
			break;
			
		// An unknown style code gets a single OK button, the same as BUTTONS_OK.
		default:
			ivBtns[idx++] = new IhsJButton(ivsOK);
			ivnCancelBtn = idx-1;
			break;
		}
		for (int i=0; i<idx; i++) {
			panel.add(ivBtns[i]);
			ivBtns[i].addActionListener(ivActionAdapter);
			// After the loop ivnMaxIndex holds idx-1; with BUTTONS_NONE the loop does not run and
			// it stays -1.
			ivnMaxIndex = i;
		}
	}
	
	public void setClientArea (Component c) {
		// Replaces the message label, or any earlier client component, with c in the center of the
		// message panel.
		ivMessagePanel.removeAll();
		ivMessagePanel.add("Center",c);
	}
	
	public Component getClientArea () {
		if (ivMessagePanel.getComponentCount() > 0) {
			return ivMessagePanel.getComponent(0);
		}
		else {
			return null;
		}
	}
	
	void windowClosingStub (WindowEvent e) {
		// When handling is off, the window stays open, no event is sent and isWindowClosedButton
		// stays false.
		if (ivHandleWindowClose)
		{
			JctMsgBoxActionEvent event = new JctMsgBoxActionEvent(this);
			
			// The close event carries no component, and ivnPressed stays ACTION_PENDING.
			event.initWindowClosePress();
			ivWindowClosedButton = true;
			
			sendEvent(event);
			
			hide();
			dispose();
		}
	}
	
	void windowActivatedMessageBox (WindowEvent e) {
		if (ivbInputMode) {
			ivInputFld.requestFocus();
			ivInputFld.selectAll();
		}
		else {
			// The null check covers BUTTONS_NONE, where slot 0 was never filled.
			if (ivBtns[ivnDefaultButton] != null) {
				ivBtns[ivnDefaultButton].requestFocus();
			}
		}
	}
	
	public void setHandleWindowClose (boolean handleClose) {
		ivHandleWindowClose = handleClose;
	}

	public boolean getHandleWindowClose () {
		return ivHandleWindowClose;
	}
	
	/**
	 * Inner class, so each adapter reaches the enclosing box; one shared instance is registered on
	 * every created button.
	 */
	class IActionAdapter implements ActionListener, Serializable {
		public void actionPerformed (ActionEvent e) {
			actionPerformedStub(e);
		}
	}

	static class IWindowAdapter extends WindowAdapter implements Serializable {
		private final JctMsgBox msgBox;

		public IWindowAdapter (JctMsgBox messageBox) {
			msgBox = messageBox;
		}
		
		public void windowClosing (WindowEvent e) {
			msgBox.windowClosingStub(e);
		}

        /**
         * Focus is set when the window first opens, not on each later activation.
         */
        public void windowOpened(WindowEvent e) {
			msgBox.windowActivatedMessageBox(e);
        }
	}

	void actionPerformedStub (ActionEvent e) {
		int len = GetNumButtons();
		for (int i=0; i<len; i++) {
			// Matches the event source against the created buttons by identity; any other source
			// is ignored.
			if (e.getSource() == ivBtns[i]) {
				setPressed(i);
				hide();
				dispose();
				return;
			}
		}
	}
	
	public void setButtonCaptions (int newButtons, String ok, String cancel, String yes, String no, String abort) {
		// Captions change only when newButtons matches the box's own style and at least one button
		// exists.
		if (newButtons != ivButtons || ivBtns[0] == null) {
			return;
		}
		
		switch (ivButtons) {
			case BUTTONS_OKCANCEL:
			case BUTTONS_YESNO:
			case BUTTONS_RETRYCANCEL:
				// Arguments fill buttons by position, not by meaning: for BUTTONS_YESNO, ok
				// relabels Yes and cancel relabels No.
				if (ok != null) {
					ivBtns[0].setText(ok);
				}
				if (cancel != null) {
					ivBtns[1].setText(cancel);
				}
				break;

			case BUTTONS_YESNOCANCEL:
			case BUTTONS_ABORTRETRYIGNORE:
				// For BUTTONS_YESNOCANCEL, ok, cancel and yes relabel Yes, No and Cancel in that
				// order.
				if (ok != null) {
					ivBtns[0].setText(ok);
				}
				if (cancel != null) {
					ivBtns[1].setText(cancel);
				}
				if (yes != null) {
					ivBtns[2].setText(yes);
				}
				break;
			case BUTTONS_YESNO_COMPLEX:
				if (ok != null) {
					ivBtns[0].setText(ok);
				}
				if (cancel != null) {
					ivBtns[1].setText(cancel);
				}
				if (yes != null) {
					ivBtns[2].setText(yes);
				}
				if (no != null) {
					ivBtns[3].setText(no);
				}
				if (abort != null) {
					ivBtns[4].setText(abort);
				}				
				break;
			default:
				if (ok != null) {
					ivBtns[0].setText(ok);
				}
				break;
		}
	}

	/**
	 * Index of the clicked button in ivBtns, or ACTION_PENDING before any click.
	 */
	private int ivnPressed = ACTION_PENDING;
	private int ivnCancelBtn = 0;
	private int ivnDefaultButton = 0;
	private int ivnMaxIndex = -1;
	/**
	 * Six slots; the largest set, BUTTONS_YESNO_COMPLEX, fills five of them.
	 */
	private IhsJButton[] ivBtns = new IhsJButton[6];
	/**
	 * Transient, so the image is not serialized with the dialog.
	 */
	private transient Image ivIconImage;
	/**
	 * Only the width is applied, as the left and right margins of the message label.
	 */
	private Dimension ivTextInsets = new Dimension(10,10);
	private Dimension ivIconInsets = new Dimension(4,4);
	/**
	 * Horizontal and vertical gaps for the BorderLayout of the input panel.
	 */
	private Dimension ivInputInsets = new Dimension(8,16);
	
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
	private IhsJLabelArea ivlaMsg = new IhsJLabelArea();
	private TextField ivInputFld = new TextField();
	private boolean ivbInputMode = false;
	private IActionAdapter ivActionAdapter = new IActionAdapter();
	private boolean ivWindowClosedButton = false;
	private boolean ivHandleWindowClose = true;
	private IhsJLabel timeStamp_ = null;
    private boolean ivAddTimeStamp = false;
}
