/*
 * Combo box made of an editor area, an arrow button, and a pop-up list that is shown by inserting
 * it into the top-level container. The list holds components. In the text modes, the Label texts
 * are cached in ivStrings and searched by prefix, both to complete what the user types and to pick
 * an entry on Enter. Key presses go to keyPressedComboBox and key releases drive completion in
 * textValueChangedJctCombo. List selection changes reach itemStateChangedComboStub, which
 * refreshes the editor area and re-sends the ItemEvent with this combo as its source. A mouse
 * press anywhere in the top container closes the pop-up unless it lands inside the pop-up or on
 * the arrow.
 */
package com.welmeno.jct2;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctDrawUtil;
import com.welmeno.jct.JctEventDeliveryUtil2;
import com.welmeno.jct.JctLightLabel;
import com.welmeno.jct.JctTopLevelContainer;
import com.welmeno.jct.JctTrace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;
import java.util.Vector;

public class JctComboBox extends Jct3DPanel implements ItemSelectable,
		Serializable {
	public static final int MODE_SIMPLE = 1;
	public static final int MODE_TEXT_SEARCH_LIST_ONLY = 2;
	public static final int MODE_TEXT_SEARCH_LIST = 3;
	public static final int MODE_TEXT_SIMPLE_LIST = 4;
	public static final int BUTTON_NORTH = 1;
	public static final int BUTTON_SOUTH = 2;
	private JctButton ivOpen = null;
	private Container ivEditorArea = null;
	private JctComboPopUp ivPopUp = null;
	private JctTrace ivTrace = new JctTrace(this, true);
	private JctEventDeliveryUtil2 ivDeliverItemEvent = new JctEventDeliveryUtil2();
	private Component ivEditor = null;
	private JctTopLevelContainer ivTopContainer = null;
	private int ivMode = MODE_SIMPLE;
	/**
	 * Cached item texts in list order, holding null for any item that is not a Label;
	 * validateStrings rebuilds the cache while ivStringsDirty is set.
	 */
	private Vector ivStrings = new Vector();
	/**
	 * Set by every method here that changes the list, so the cache is rebuilt before the next
	 * prefix search.
	 */
	private boolean ivStringsDirty = false;
	private String ivComplString = null;
	/**
	 * The text before the caret after the last completion or Enter; the search-only mode restores
	 * it when the typing matches nothing.
	 */
	private String ivPrevCompl = null;
	private String ivTextBoxString = null;
	private JctComponentFactory ivComponentFactory = null;
	/**
	 * Kept so the completion step can skip Backspace and Delete, which would otherwise complete
	 * again the text the user just removed.
	 */
	private KeyEvent ivLastKeyEvent = null;
	// Add the selected text to the list automatically
	private boolean ivAutoInsert = true;

	public JctComboBox() {
		super(1, 0, 1, 1, 1, "");
		initCombo();
	}

	void actionPerformedStubComboBox(ActionEvent e) {
		setPopupVisibleImpl(true);
	}

	public void addItem(Component elem) {
		ivPopUp.getList().addItem(elem);
		invalidateStrings();
	}

	public void addItemListener(ItemListener listener) {
		ivDeliverItemEvent.addListener(listener);
	}

	/**
	 * Registers the outside-click listener once, on the first opening, because ivTopContainer
	 * stays set afterwards. If the top is not a JctTopLevelContainer, nothing is registered and a
	 * later opening tries again.
	 */
	private void ensureContainer() {
		if (ivTopContainer == null) {
			Container cont = JctTopLevelContainer.getTop(this);

			if ((cont != null) && (cont instanceof JctTopLevelContainer)) {
				ivTopContainer = (JctTopLevelContainer) cont;
				ivTopContainer.getContainerTracker().addMouseListener(
						new IMouseAdapter(this));
			}
		}
	}

	/**
	 * Returns the index of the first cached text that starts with prefix, or -1 if none does.
	 */
	private int findIndexWithPrefix(String prefix) {
		validateStrings();

		for (int index = 0; index < ivStrings.size(); index++) {
			String canidate = (String) ivStrings.elementAt(index);

			if ((canidate != null) && canidate.startsWith(prefix, 0)) {
				return index;
			}
		}

		return -1;
	}

	private String findWithPrefix(String prefix) {
		int res = findIndexWithPrefix(prefix);

		if (res >= 0) {
			return (String) ivStrings.elementAt(res);
		}

		return null;
	}

	/**
	 * Maps the button's arrow mode 1 or 2 to BUTTON_NORTH or BUTTON_SOUTH; any other mode throws.
	 */
	public int getArrowDirection() {
		int mode = ivOpen.getArrowMode();

		if (mode == 1) {
			return BUTTON_NORTH;
		} else if (mode == 2) {
			return BUTTON_SOUTH;
		}

		throw new IllegalArgumentException("Invalid button value");
	}

	public Dimension getArrowSize() {
		return ivOpen.getForcedButtonSize();
	}

	public Color getBackground() {
		return super.getBackground();
	}

	public JctComponentFactory getComponentFactory() {
		return ivComponentFactory;
	}

	/**
	 * In the three text modes, returns the editor TextField after setting it to the selected Label
	 * or JctLightLabel text. In MODE_SIMPLE, each call builds a new Label copying the selected
	 * item's text, colours and font, or a placeholder label for any other component.
	 */
	public Component getComponentForSelectionBox() {
		Object obj = getSelectedItem();
		Component comp = (Component) obj;

		if (ivMode == JctComboBox.MODE_TEXT_SEARCH_LIST
				|| ivMode == JctComboBox.MODE_TEXT_SEARCH_LIST_ONLY
				|| ivMode == JctComboBox.MODE_TEXT_SIMPLE_LIST) {
			String val = null;

			if (comp instanceof Label) {
				val = ((Label) comp).getText();
			} else if (comp instanceof JctLightLabel) {
				val = ((JctLightLabel) comp).getText();
			}

			if ((val != null) && !val.equals(((TextField) ivEditor).getText())) {
				((TextField) ivEditor).setText(val);
			}

			return ivEditor;
		} else {
			if ((comp instanceof Label) || (comp instanceof JctLightLabel)) {
				String val = null;

				if (comp instanceof Label) {
					val = ((Label) comp).getText();
				} else if (comp instanceof JctLightLabel) {
					val = ((JctLightLabel) comp).getText();
				}

				Component res = new Label(val);
				res.setBackground(comp.getBackground());
				res.setForeground(comp.getForeground());
				res.setFont(comp.getFont());

				return res;
			}

			return new Label("JCT:Unknown component");
		}
	}

	public Component getItem(int index) {
		return ivPopUp.getList().getItem(index);
	}

	public int getItemCount() {
		return ivPopUp.getList().getItemCount();
	}

	public int getMode() {
		return ivMode;
	}

	public int getNumColumns() {
		return ivPopUp.getList().getNumColumns();
	}

	public int getSelectedIndex() {
		return ivPopUp.getList().getSelectedIndex();
	}

	public Component getSelectedItem() {
		Object obj = ivPopUp.getList().getSelectedItem();
		return (Component) obj;
	}

	public Object[] getSelectedObjects() {
		return ivPopUp.getList().getSelectedObjects();
	}

	public TextField getTextEditor() {
		return (TextField) ivEditor;
	}

	/**
	 * Builds the parts that the other methods rely on. The TextField becomes the editor area's
	 * first child, the arrow button sits east, and the pop-up is tied to the button. IKeyListener
	 * routes the editor's key presses and releases to this combo.
	 */
	private void initCombo() {
		ivComponentFactory = new JctComboComponentFactory();
		setLayout(new BorderLayout());
		ivOpen = new JctButton("", null, new Dimension(16, 16), null, 1);
		ivOpen.setArrowMode(2);
		ivOpen.addActionListener(new IActionAdapterCombo());
		ivOpen.setFocusRequest(false);
		ivEditor = new TextField(15);
		((TextField) ivEditor).addTextListener(new ITextAdapter());
		((TextField) ivEditor).addKeyListener(new IKeyListener(this));
		ivEditorArea = new Panel();
		ivEditorArea.setLayout(new GridLayout(1, 1));
		ivEditorArea.add(ivEditor);
		add("Center", ivEditorArea);
		add("East", ivOpen);
		ivPopUp = new JctComboPopUp(ivOpen);
		ivPopUp.getList().addItemListener(new IItemAdapter());
	}

	public void insert(Component elem, int index) {
		ivPopUp.getList().addItem(elem, index);
		invalidateStrings();
	}

	void invalidateStrings() {
		ivStringsDirty = true;
	}

	public boolean isAutoInsertMode() {
		return ivAutoInsert;
	}

	public boolean isFocusHide() {
		return ivPopUp.isFocusHide();
	}

	public boolean isPopupVisible() {
		return isPopupVisibleImpl();
	}

	private boolean isPopupVisibleImpl() {
		return ivPopUp.isVisible();
	}

	/**
	 * On a selection, refreshes the editor area and focuses its component. Every change,
	 * deselection included, is then re-sent to this combo's listeners.
	 */
	void itemStateChangedComboStub(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			selectImpl();
			ivEditorArea.getComponent(0).requestFocus();
		}

		sendItemEvent(new ItemEvent(this, e.getID(), e.getItem(), e
				.getStateChange()));
	}

	/**
	 * Acts only on Enter (character 0x0A), matching the editor text by prefix, and does nothing in
	 * MODE_SIMPLE. A match is selected and announced to listeners. In the two list modes with no
	 * match and auto-insert on, the factory builds an item from the text, which is appended,
	 * selected and announced.
	 */
	void keyPressedComboBox(KeyEvent e) {
		ivLastKeyEvent = e;

		if (e.getKeyChar() == 0x0A) {
			int res;
			String editorText = null;

			if (editorText == null) {
				if (ivEditor instanceof TextField) {
					editorText = ((TextField) ivEditor).getText();
				}
			}

			if (ivMode == JctComboBox.MODE_TEXT_SEARCH_LIST_ONLY) {
				res = findIndexWithPrefix(editorText);

				if (res >= 0) {
					selectWithEvent(res);
				}

				ivPrevCompl = editorText;
			} else if ((ivMode == JctComboBox.MODE_TEXT_SEARCH_LIST)
					|| (ivMode == JctComboBox.MODE_TEXT_SIMPLE_LIST)) {
				res = findIndexWithPrefix(editorText);

				if (res >= 0) {
					selectWithEvent(res);
				} else {
					invalidateStrings();

					if (ivAutoInsert) {
						Component comp = ivComponentFactory
								.newComponent(editorText);
						addItem(comp);
						res = getItemCount() - 1;
						selectWithEvent(res);
					}
				}

				ivPrevCompl = editorText;
			}
		}
	}

	/**
	 * Walks up from the pressed component through its parents. A press inside the pop-up or on the
	 * arrow button keeps the pop-up open. Any other press, or a source that is not a Component,
	 * closes it.
	 */
	void mousePressedCombo(MouseEvent e) {
		boolean close = true;

		if (e.getSource() instanceof Component) {
			Component comp = (Component) e.getSource();

			while (comp != null) {
				if ((comp == ivPopUp) || (comp == ivOpen)) {
					close = false;
					comp = null;
				} else {
					comp = comp.getParent();
				}
			}
		}

		if (close) {
			ivPopUp.close();
		}
	}

	/**
	 * Keeps the combo at least 100 pixels wide.
	 */
	public Dimension preferredSize() {
		Dimension prefSize = super.preferredSize();
		prefSize.width = Math.max(prefSize.width, 100);

		return prefSize;
	}

	public void remove(int index) {
		ivPopUp.getList().removeItem(index);
		invalidateStrings();
	}

	public void remove(Component elem) {
		ivPopUp.getList().removeItem(elem);
		invalidateStrings();
	}

	public void removeAll() {
		ivPopUp.getList().removeAll();
		invalidateStrings();
	}

	public void removeItemListener(ItemListener listener) {
		ivDeliverItemEvent.removeListener(listener);
	}

	/**
	 * Clears the list selection first so only the given index stays selected, then refreshes the
	 * editor area; selectWithEvent adds the ItemEvent.
	 */
	public void select(int index) {
		ivPopUp.getList().deselectAll();
		ivPopUp.getList().select(index);
		selectImpl();
	}

	/**
	 * In MODE_SIMPLE each call yields a new Label, so the area is always rebuilt, and the second
	 * call supplies the label that is added. In the text modes the shown editor comes back, so
	 * nothing changes.
	 */
	private void selectImpl() {
		Component comp = getComponentForSelectionBox();

		if (comp != ivEditorArea.getComponent(0)) {
			ivEditorArea.removeAll();
			ivEditorArea.add(getComponentForSelectionBox());
			ivEditorArea.invalidate();
			ivEditorArea.validate();
		}
	}

	/**
	 * Announces SELECTED to listeners only when the list ends up with a selected item.
	 */
	private void selectWithEvent(int index) {
		select(index);

		if (getSelectedItem() != null) {
			sendItemEvent(new ItemEvent(this,
					ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(),
					ItemEvent.SELECTED));
		}
	}

	protected void sendItemEvent(ItemEvent e) {
		ivDeliverItemEvent.itemStateChanged(e);
	}

	public void setArrowDirection(int direction) {
		if (direction == BUTTON_NORTH) {
			ivOpen.setArrowMode(1);
		} else if (direction == BUTTON_SOUTH) {
			ivOpen.setArrowMode(2);
		} else {
			throw new IllegalArgumentException("Invalid button value");
		}
	}

	public void setArrowSize(Dimension dim) {
		ivOpen.setForcedButtonSize(dim);
	}

	public void setAutoInsertMode(boolean val) {
		ivAutoInsert = val;
	}

	public void setBackground(Color col) {
		// ivOpen is null until initCombo runs, so the parts are coloured only once they exist.
		if (ivOpen != null) {
			ivOpen.setBackground(col);
			ivPopUp.setBackground(col);
			ivEditorArea.setBackground(col);
			ivEditor.setBackground(col);
		}

		super.setBackground(col);
	}

	public void setComponentFactory(JctComponentFactory factory) {
		ivComponentFactory = factory;
	}

	public void setEnabled(boolean val) {
		ivOpen.setEnabled(val);
		ivPopUp.setEnabled(val);
		ivEditorArea.setEnabled(val);
		ivEditor.setEnabled(val);
	}

	public void setFocusHide(boolean val) {
		ivPopUp.setFocusHide(val);
	}

	/**
	 * Switching to a text mode puts the shared TextField back into the editor area if a
	 * MODE_SIMPLE label copy has replaced it.
	 */
	public void setMode(int mode) {
		ivMode = mode;

		if (((ivMode == MODE_TEXT_SEARCH_LIST_ONLY) || (ivMode == MODE_TEXT_SEARCH_LIST))
				|| (ivMode == MODE_TEXT_SIMPLE_LIST)) {
			if (ivEditorArea.getComponent(0) != ivEditor) {
				ivEditorArea.removeAll();
				ivEditorArea.add(ivEditor);
				ivEditorArea.validate();
			}
		}
	}

	public void setNumColumns(int columns) {
		ivPopUp.getList().setNumColumns(columns);
	}

	public void setPopupVisible(boolean val) {
		setPopupVisibleImpl(val);
	}

	/**
	 * Opening while the pop-up already has a parent closes it instead, so the arrow button toggles
	 * it. Otherwise the pop-up is placed just below the combo in top-container coordinates. It is
	 * moved above the combo when fewer than 100 pixels remain below, and it takes the combo's
	 * width and its own preferred height.
	 */
	private void setPopupVisibleImpl(boolean val) {
		if (!val) {
			ivPopUp.close();

			return;
		}

		if (ivPopUp.getParent() != null) {
			ivPopUp.close();
		} else {
			ensureContainer();

			Container container = JctTopLevelContainer.getTop(this);
			Dimension thisSize = size();
			Point desktopLocation = JctDrawUtil.translateToParent(0,
					thisSize.height, this, container);
			ivTrace.println("Dekstop Loc:" + desktopLocation);
			Dimension popUpPrefSize = ivPopUp.preferredSize();
			int popHeight = popUpPrefSize.height;
			Dimension containerSize = container.getSize();

			// For example, with a container 400 high and the pop-up's top at y 320, 420 exceeds
			// 400, so y drops by the pop-up height plus the combo height.
			if ((desktopLocation.y + 100) > containerSize.height) {
				desktopLocation.y -= (popHeight + thisSize.height);
			}

			ivPopUp.reshape(desktopLocation.x, desktopLocation.y,
					thisSize.width, popHeight);
			ivPopUp.setInfo(container);
			container.getLayout();
			// A null layout keeps the reshape position, and index 0 puts the pop-up in front of
			// the other children.
			container.setLayout(null);
			container.add(ivPopUp, 0);
			ivPopUp.layout();
			ivPopUp.validate();
			ivPopUp.setVisible(true);
		}
	}

	/**
	 * Runs on each key release, treating the text before the caret as the typed prefix. A longer
	 * match replaces the text and keeps the caret, so typing ap with apple listed shows apple with
	 * the caret after ap. In the search-only mode, an unmatched prefix restores ivPrevCompl and
	 * moves the caret back one. Otherwise, an unmatched prefix drops the text after the caret.
	 */
	void textValueChangedJctCombo(TextField textField) {
		if (ivMode == MODE_TEXT_SIMPLE_LIST) {
			return;
		} else if ((ivLastKeyEvent != null)
				&& ((ivLastKeyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE)
						|| (ivLastKeyEvent.getKeyCode() == KeyEvent.VK_DELETE))) {
			return;
		}

		int caret = textField.getCaretPosition();
		String str;
		ivTextBoxString = textField.getText();
		ivComplString = ivTextBoxString.substring(0, caret);

		if (!textField.getText().equals("")) {
			str = findWithPrefix(ivComplString);

			if ((ivMode == JctComboBox.MODE_TEXT_SEARCH_LIST_ONLY)
					&& (str == null)) {
				textField.setText(ivPrevCompl);
				textField.setCaretPosition(caret - 1);
			} else if ((str != null) && !str.equals(ivTextBoxString)
					&& (caret > 0)) {
				textField.setText(str);
				textField.setCaretPosition(caret);
			} else if ((str == null)
					&& !ivTextBoxString.equals(ivComplString)
					&& !textField.getText().equals(ivComplString)) {
				textField.setText(ivComplString);
				textField.getCaretPosition();
				textField.setCaretPosition(caret);
			}

			// Records the prefix now before the caret, which the search-only mode restores next
			// time.
			ivPrevCompl = ivTextBoxString.substring(0, textField
					.getCaretPosition());
		}
	}

	/**
	 * Rebuilds the cache in list order so a cache index equals a list index, which lets
	 * keyPressedComboBox pass a found index straight to selectWithEvent. JctLightLabel items are
	 * stored as null and never match.
	 */
	void validateStrings() {
		if (ivStringsDirty) {
			ivStrings.removeAllElements();

			for (int index = 0; index < ivPopUp.getList().getItemCount(); index++) {
				Component comp = ivPopUp.getList().getItem(index);

				if (comp instanceof Label) {
					ivStrings.addElement(((Label) comp).getText());
				} else {
					ivStrings.addElement(null);
				}
			}
		}
	}

	/**
	 * Registered on the top container's tracker, this adapter routes presses anywhere there to
	 * mousePressedCombo.
	 */
	static class IMouseAdapter extends MouseAdapter implements Serializable {
		private final JctComboBox combo;

		IMouseAdapter(JctComboBox combo) {
			this.combo = combo;
		}

		public void mousePressed(MouseEvent e) {
			combo.mousePressedCombo(e);
		}
	}

	class IItemAdapter implements ItemListener, Serializable {
		public void itemStateChanged(ItemEvent e) {
			itemStateChangedComboStub(e);
		}
	}

	class IActionAdapterCombo implements ActionListener, Serializable {
		public void actionPerformed(ActionEvent e) {
			actionPerformedStubComboBox(e);
		}
	}

	class ITextAdapter implements TextListener, Serializable {
		public void textValueChanged(TextEvent e) {
		}
	}

	static class IKeyListener extends KeyAdapter implements Serializable {
		private final JctComboBox combo;

		IKeyListener(JctComboBox combo) {
			this.combo = combo;
		}

		public void keyPressed(KeyEvent e) {
			combo.keyPressedComboBox(e);
		}

		/**
		 * Completion is driven from the key release, because the editor's text listener does
		 * nothing.
		 */
		public void keyReleased(KeyEvent e) {
			TextField field = (TextField) e.getSource();
			field.getText();
			combo.textValueChangedJctCombo((TextField) e.getSource());
		}
	}
}
