/*
 * Builds a combo box from a center area, an arrow button on the east and a pop-up list that is
 * added to the top-level container only while it is open. The center area shows a text field, or
 * in mode 1 a label. Items live in the pop-up's JctList. addItem, insert and the remove overloads
 * edit that list and mark the item texts dirty for the next prefix search. Selections in the list
 * come back through an item adapter, which refreshes the center area and re-fires the event. In
 * the text modes, key releases drive prefix completion, and Enter selects the first match or adds
 * the typed text as a new item.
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

public class JctComboBox extends Jct3DPanel implements ItemSelectable, Serializable
{
    /**
     * Modes 2, 3 and 4 keep the text field in the center; in mode 1 a selection replaces the field
     * with a label copy. Mode 2 rolls back typing that no item starts with. Mode 3 completes the
     * text and adds items on Enter. Mode 4 skips completion while typing but still matches or adds
     * on Enter.
     */
    public static final int MODE_SIMPLE = 1;
    public static final int MODE_TEXT_SEARCH_LIST_ONLY = 2;
    public static final int MODE_TEXT_SEARCH_LIST = 3;
    public static final int MODE_TEXT_SIMPLE_LIST = 4;
    /**
     * These are the values getArrowDirection and setArrowDirection exchange with the button's
     * arrow modes 1 and 2.
     */
    public static final int BUTTON_NORTH = 1;
    public static final int BUTTON_SOUTH = 2;
    private JctButton ivOpen = null;
    /**
     * Panel whose single child is what the center shows; the code relies on getComponent(0) being
     * that child.
     */
    private Container ivEditorArea = null;
    private JctComboPopUp ivPopUp = null;
    private JctTrace ivTrace = new JctTrace(this, true);
    /**
     * Holds the combo's own item listeners. Events from the pop-up list reach them only after
     * being re-sourced in itemStateChangedComboStub, or when fired by selectWithEvent.
     */
    private JctEventDeliveryUtil2 ivDeliverItemEvent = new JctEventDeliveryUtil2();
    private Component ivEditor = null;
    /**
     * Set once by ensureContainer, which registers the outside-click mouse listener at the same
     * moment, so that listener is added a single time.
     */
    private JctTopLevelContainer ivTopContainer = null;
    private int ivMode = 1;
    /**
     * Texts of the list items at matching indexes, with null for items that are neither Label nor
     * JctLightLabel.
     */
    private Vector ivStrings = new Vector();
    private boolean ivStringsDirty = false;
    /**
     * ivComplString is the field text before the caret, the prefix searched on each key release.
     * ivPrevCompl is the last kept prefix, which mode 2 restores when a key leaves no match.
     */
    private String ivComplString = null;
    private String ivPrevCompl = null;
    private String ivTextBoxString = null;
    private JctComponentFactory ivComponentFactory = null;
    /**
     * Completion is skipped when this was Backspace or Delete, so shortened text is not refilled
     * at once.
     */
    private KeyEvent ivLastKeyEvent = null;
    private boolean ivAutoInsert = true;

    public JctComboBox()
    {
        super(1, 0, 1, 1, 1, "");
        initCombo();
    }

    /**
     * setPopupVisibleImpl(true) closes an already attached pop-up, so each click on the arrow
     * toggles it.
     */
    void actionPerformedStubComboBox(ActionEvent event)
    {
        setPopupVisibleImpl(true);
    }

    public void addItem(Component component)
    {
        this.ivPopUp.getList().addItem(component);
        invalidateStrings();
    }

    public void addItemListener(ItemListener listener)
    {
        this.ivDeliverItemEvent.addListener(listener);
    }

    /**
     * If the top is not a JctTopLevelContainer, nothing is cached and the lookup repeats on the
     * next opening.
     */
    private void ensureContainer()
    {
        if (this.ivTopContainer == null)
        {
            Container top = JctTopLevelContainer.getTop(this);
            if ((top != null) && ((top instanceof JctTopLevelContainer)))
            {
                this.ivTopContainer = ((JctTopLevelContainer)top);
                this.ivTopContainer.getContainerTracker().addMouseListener(new IMouseAdapter(this));
            }
        }
    }

    /**
     * Searches in list order and returns the first index whose text starts with prefix, or -1.
     * Null entries never match, and an empty prefix matches the first text item. Example: texts
     * apple and banana with prefix b give 1.
     */
    private int findIndexWithPrefix(String prefix)
    {
        validateStrings();
        for (int i = 0; i < this.ivStrings.size(); i++) {
            if ((this.ivStrings.elementAt(i) != null) && ((String)this.ivStrings.elementAt(i)).startsWith(prefix, 0)) {
                return i;
            }
        }
        return -1;
    }

    private String findWithPrefix(String prefix)
    {
        int index = findIndexWithPrefix(prefix);
        if (index >= 0) {
            return (String)this.ivStrings.elementAt(index);
        }
        return null;
    }

    public int getArrowDirection()
    {
        int arrowMode = this.ivOpen.getArrowMode();
        if (arrowMode == 1) {
            return 1;
        }
        if (arrowMode == 2) {
            return 2;
        }
        throw new IllegalArgumentException("Invalid button value");
    }

    public Dimension getArrowSize()
    {
        return this.ivOpen.getForcedButtonSize();
    }

    public Color getBackground()
    {
        return super.getBackground();
    }

    public JctComponentFactory getComponentFactory()
    {
        return this.ivComponentFactory;
    }

    /**
     * In the text modes this returns the text field every time, first copying the selected label's
     * text into it when that text differs. A null or non-label selection leaves the field
     * unchanged.
     */
    public Component getComponentForSelectionBox()
    {
        Component selectedItem = (Component)getSelectedItem();
        if ((this.ivMode == 3) || (this.ivMode == 2) || (this.ivMode == 4))
        {
            String text = null;
            if ((selectedItem instanceof Label)) {
                text = ((Label)selectedItem).getText();
            } else if ((selectedItem instanceof JctLightLabel)) {
                text = ((JctLightLabel)selectedItem).getText();
            }
            if ((text != null) && (!text.equals(((TextField)this.ivEditor).getText()))) {
                ((TextField)this.ivEditor).setText(text);
            }
            return this.ivEditor;
        }
        // Mode 1 builds a fresh Label that copies the selection's text, colours and font, so every
        // call returns a new object. A null or non-label selection gets a placeholder label.
        if (((selectedItem instanceof Label)) || ((selectedItem instanceof JctLightLabel)))
        {
            Label label = null;
            String text = null;
            if ((selectedItem instanceof Label)) {
                text = ((Label)selectedItem).getText();
            } else if ((selectedItem instanceof JctLightLabel)) {
                text = ((JctLightLabel)selectedItem).getText();
            }
            label = new Label(text);
            label.setBackground(selectedItem.getBackground());
            label.setForeground(selectedItem.getForeground());
            label.setFont(selectedItem.getFont());
            selectedItem = label;
        }
        else
        {
            selectedItem = new Label("JCT:Unknown component");
        }
        return selectedItem;
    }

    public Component getItem(int index)
    {
        return this.ivPopUp.getList().getItem(index);
    }

    public int getItemCount()
    {
        return this.ivPopUp.getList().getItemCount();
    }

    public int getMode()
    {
        return this.ivMode;
    }

    public int getNumColumns()
    {
        return this.ivPopUp.getList().getNumColumns();
    }

    public int getSelectedIndex()
    {
        return this.ivPopUp.getList().getSelectedIndex();
    }

    public Component getSelectedItem()
    {
        return (Component)this.ivPopUp.getList().getSelectedItem();
    }

    public Object[] getSelectedObjects()
    {
        return this.ivPopUp.getList().getSelectedObjects();
    }

    /**
     * ivEditor is only ever assigned a TextField, in initCombo.
     */
    public TextField getTextEditor()
    {
        return (TextField)this.ivEditor;
    }

    /**
     * The pop-up receives the arrow button so that its colour setters reach the button too. The
     * list's item listener, added last, feeds itemStateChangedComboStub.
     */
    private void initCombo()
    {
        this.ivComponentFactory = new JctComboComponentFactory();

        setLayout(new BorderLayout());
        this.ivOpen = new JctButton("", null, new Dimension(16, 16), null, 1);

        this.ivOpen.setArrowMode(2);
        this.ivOpen.addActionListener(new IActionAdapterCombo());
        this.ivOpen.setFocusRequest(false);
        // Key presses handle Enter. Key releases, not the text listener, run
        // textValueChangedJctCombo.
        this.ivEditor = new TextField(15);

        ((TextField)this.ivEditor).addTextListener(new ITextAdapter());

        ((TextField)this.ivEditor).addKeyListener(new IKeyListener(this));
        this.ivEditorArea = new Panel();
        // A 1x1 grid makes whichever single component is placed here fill the area.
        this.ivEditorArea.setLayout(new GridLayout(1, 1));
        this.ivEditorArea.add(this.ivEditor);
        add("Center", this.ivEditorArea);
        add("East", this.ivOpen);
        this.ivPopUp = new JctComboPopUp(this.ivOpen);

        this.ivPopUp.getList().addItemListener(new IItemAdapter());
    }

    public void insert(Component component, int index)
    {
        this.ivPopUp.getList().addItem(component, index);
        invalidateStrings();
    }

    void invalidateStrings()
    {
        this.ivStringsDirty = true;
    }

    public boolean isAutoInsertMode()
    {
        return this.ivAutoInsert;
    }

    public boolean isFocusHide()
    {
        return this.ivPopUp.isFocusHide();
    }

    public boolean isPopupVisible()
    {
        return isPopupVisibleImpl();
    }

    private boolean isPopupVisibleImpl()
    {
        return this.ivPopUp.isVisible();
    }

    /**
     * On ItemEvent.SELECTED, the center area is refreshed and focus moves to whatever it now
     * shows. Every event, deselections included, is re-fired with this combo as source and the
     * list's id, item and state.
     */
    void itemStateChangedComboStub(ItemEvent event)
    {
        if (event.getStateChange() == 1)
        {
            selectImpl();
            this.ivEditorArea.getComponent(0).requestFocus();
        }
        sendItemEvent(new ItemEvent(this, event.getID(), event.getItem(), event.getStateChange()));
    }

    /**
     * Only Enter acts here; other keys are only recorded for the completion that runs on key
     * release. Mode 1 ignores Enter.
     */
    void keyPressedComboBox(KeyEvent event)
    {
        this.ivLastKeyEvent = event;
        if (event.getKeyChar() == '\n')
        {
            String text = null;
            if ((text == null) && ((this.ivEditor instanceof TextField))) {
                text = ((TextField)this.ivEditor).getText();
            }
            if (this.ivMode == 2)
            {
                // Example: with texts apple and banana, Enter on ban selects index 1 and fires
                // SELECTED. With no match this branch changes nothing.
                int index = findIndexWithPrefix(text);
                if (index >= 0) {
                    selectWithEvent(index);
                }
                this.ivPrevCompl = text;
            }
            else if ((this.ivMode == 3) || (this.ivMode == 4))
            {
                // Example with auto-insert on and the default factory: Enter on cherry finds no
                // match, so a Label cherry is appended at index 2, selected and announced. An
                // empty field matches the first text item instead.
                int index = findIndexWithPrefix(text);
                if (index >= 0)
                {
                    selectWithEvent(index);
                }
                else
                {
                    invalidateStrings();
                    // Unknown text is added as a new item
                    if (this.ivAutoInsert)
                    {
                        addItem(this.ivComponentFactory.newComponent(text));
                        selectWithEvent(getItemCount() - 1);
                    }
                }
                this.ivPrevCompl = text;
            }
        }
    }

    /**
     * Receives presses anywhere in the tracked top-level container. Walks up the parent chain from
     * the pressed component; reaching the pop-up or the arrow button keeps the pop-up open,
     * leaving the button's action to toggle it. A source that is not a Component closes the
     * pop-up.
     */
    void mousePressedCombo(MouseEvent event)
    {
        // Close the popup unless the press was inside the popup or on the open button
        int closePopup = 1;
        if ((event.getSource() instanceof Component))
        {
            Object source = (Component)event.getSource();
            while (source != null) {
                if ((source == this.ivPopUp) || (source == this.ivOpen))
                {
                    source = null;
                    closePopup = 0;
                }
                else
                {
                    source = ((Component)source).getParent();
                }
            }
        }
        if (closePopup == 1) {
            this.ivPopUp.close();
        }
    }

    public Dimension preferredSize()
    {
        Dimension size = super.preferredSize();
        size.width = Math.max(size.width, 100);
        return size;
    }

    /**
     * These remove overloads and removeAll act on the list items, not on the combo's own child
     * components.
     */
    public void remove(int index)
    {
        this.ivPopUp.getList().removeItem(index);
        invalidateStrings();
    }

    public void remove(Component component)
    {
        this.ivPopUp.getList().removeItem(component);
        invalidateStrings();
    }

    public void removeAll()
    {
        this.ivPopUp.getList().removeAll();
        invalidateStrings();
    }

    public void removeItemListener(ItemListener listener)
    {
        this.ivDeliverItemEvent.removeListener(listener);
    }

    /**
     * Clears any earlier selection so that index ends up the only one selected. selectWithEvent is
     * the variant that also notifies the combo's listeners.
     */
    public void select(int index)
    {
        this.ivPopUp.getList().deselectAll();

        this.ivPopUp.getList().select(index);
        selectImpl();
    }

    /**
     * Swaps the center child only when the wanted component differs, then revalidates. In the text
     * modes the field is already shown, so only its text changes. In mode 1 each call builds a new
     * label, and the second call's label is the one added.
     */
    private void selectImpl()
    {
        if (getComponentForSelectionBox() != this.ivEditorArea.getComponent(0))
        {
            this.ivEditorArea.removeAll();
            this.ivEditorArea.add(getComponentForSelectionBox());
            this.ivEditorArea.invalidate();
            this.ivEditorArea.validate();
        }
    }

    private void selectWithEvent(int index)
    {
        select(index);
        if (getSelectedItem() != null) {
            // 701 and 1 are ItemEvent.ITEM_STATE_CHANGED and ItemEvent.SELECTED.
            sendItemEvent(new ItemEvent(this, 701, getSelectedItem(), 1));
        }
    }

    protected void sendItemEvent(ItemEvent event)
    {
        this.ivDeliverItemEvent.itemStateChanged(event);
    }

    public void setArrowDirection(int direction)
    {
        if (direction == 1) {
            this.ivOpen.setArrowMode(1);
        } else if (direction == 2) {
            this.ivOpen.setArrowMode(2);
        } else {
            throw new IllegalArgumentException("Invalid button value");
        }
    }

    public void setArrowSize(Dimension size)
    {
        this.ivOpen.setForcedButtonSize(size);
    }

    public void setAutoInsertMode(boolean autoInsert)
    {
        this.ivAutoInsert = autoInsert;
    }

    /**
     * The parts are null while the superclass constructor runs, until initCombo creates them.
     */
    public void setBackground(Color color)
    {
        if (this.ivOpen != null)
        {
            this.ivOpen.setBackground(color);
            this.ivPopUp.setBackground(color);
            this.ivEditorArea.setBackground(color);
            this.ivEditor.setBackground(color);
        }
        super.setBackground(color);
    }

    public void setComponentFactory(JctComponentFactory factory)
    {
        this.ivComponentFactory = factory;
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        this.ivOpen.setEnabled(enabled);
        this.ivPopUp.setEnabled(enabled);
        this.ivEditorArea.setEnabled(enabled);
        this.ivEditor.setEnabled(enabled);
    }

    public void setFocusHide(boolean focusHide)
    {
        this.ivPopUp.setFocusHide(focusHide);
    }

    /**
     * Entering a text mode restores the text field if mode 1 had put a label in its place.
     * Switching to mode 1 changes nothing until the next selection.
     */
    public void setMode(int mode)
    {
        this.ivMode = mode;
        if (((this.ivMode == 2) || (this.ivMode == 3) || (this.ivMode == 4)) && (this.ivEditorArea.getComponent(0) != this.ivEditor))
        {
            this.ivEditorArea.removeAll();
            this.ivEditorArea.add(this.ivEditor);
            this.ivEditorArea.validate();
        }
    }

    public void setNumColumns(int columns)
    {
        this.ivPopUp.getList().setNumColumns(columns);
    }

    public void setPopupVisible(boolean visible)
    {
        setPopupVisibleImpl(visible);
    }

    private void setPopupVisibleImpl(boolean visible)
    {
        if (!visible)
        {
            this.ivPopUp.close();
            return;
        }
        if (this.ivPopUp.getParent() != null)
        {
            this.ivPopUp.close();
        }
        else
        {
            ensureContainer();

            Container top = JctTopLevelContainer.getTop(this);

            Dimension comboSize = size();
            // Bottom-left corner of the combo in the top container's coordinates, where the pop-up
            // opens.
            Point location = JctDrawUtil.translateToParent(0, comboSize.height, this, top);

            this.ivTrace.println("Dekstop Loc:" + location);
            int popupHeight = this.ivPopUp.preferredSize().height;
            Dimension topSize = top.getSize();
            // Open upwards when there is too little room below
            if (location.y + popupHeight > topSize.height) {
                // Example: y 400, top height 450, popup 120, combo 24. Since 520 > 450, y becomes
                // 400 - 120 - 24 = 256, directly above the combo.
                location.y = (location.y - popupHeight - comboSize.height);
            }
            this.ivPopUp.reshape(location.x, location.y, comboSize.width, popupHeight);

            // setInfo must run before the layout is cleared, so the original manager can be
            // restored on close. A null layout keeps the given bounds, and index 0 places the
            // pop-up in front of its siblings.
            this.ivPopUp.setInfo(top);
            top.getLayout();
            top.setLayout(null);
            top.add(this.ivPopUp, 0);
            this.ivPopUp.layout();
            this.ivPopUp.validate();
            // Showing the pop-up also moves focus to its list.
            this.ivPopUp.setVisible(true);
        }
    }

    // Completes the typed prefix with the first matching item
    void textValueChangedJctCombo(TextField field)
    {
        // Runs on every key release. It is skipped in mode 4 and after a Backspace or Delete press
        // (key codes 8 and 127). An empty field is left alone and keeps ivPrevCompl.
        if ((this.ivMode == 4) || ((this.ivLastKeyEvent != null) && ((this.ivLastKeyEvent.getKeyCode() == 8) || (this.ivLastKeyEvent.getKeyCode() == 127)))) {
            return;
        }
        int caret = field.getCaretPosition();
        this.ivTextBoxString = field.getText();
        this.ivComplString = this.ivTextBoxString.substring(0, caret);
        if (!field.getText().equals(""))
        {
            String completion = findWithPrefix(this.ivComplString);
            // Example: with item apple and previous prefix ap, typing x gives apx with caret 3. No
            // text starts with apx, so the field returns to ap with caret 2.
            if ((this.ivMode == 2) && (completion == null))
            {
                field.setText(this.ivPrevCompl);
                field.setCaretPosition(caret - 1);
            }
            else
            {
                // Example with item banana: typing b gives banana with caret 1. Typing a then
                // yields baanana with caret 2 and prefix ba, so the text resets to banana.
                if ((completion != null) && (!completion.equals(this.ivTextBoxString)) && (caret > 0))
                {
                    field.setText(completion);
                    field.setCaretPosition(caret);
                }
                else
                {
                    // Example: with banana shown and caret 2, typing x gives baxnana with prefix
                    // bax. Nothing matches, so the field becomes bax.
                    if ((completion == null) && (!this.ivTextBoxString.equals(this.ivComplString)) && (!field.getText().equals(this.ivComplString)))
                    {
                        field.setText(this.ivComplString);
                        field.getCaretPosition();
                        field.setCaretPosition(caret);
                    }
                }
            }
            // Cuts the text read before any change at the current caret; in the rollback example
            // this gives ap.
            this.ivPrevCompl = this.ivTextBoxString.substring(0, field.getCaretPosition());
        }
    }

    /**
     * This rebuilds the searchable texts from Label and JctLightLabel items. Other items hold null,
     * so each text keeps its item's list index.
     */
    void validateStrings()
    {
        if (this.ivStringsDirty)
        {
            this.ivStrings.removeAllElements();
            for (int i = 0; i < this.ivPopUp.getList().getItemCount(); i++)
            {
                Component item = this.ivPopUp.getList().getItem(i);
                if ((item instanceof Label)) {
                    this.ivStrings.addElement(((Label)item).getText());
                } else if ((item instanceof JctLightLabel)) {
                    this.ivStrings.addElement(((JctLightLabel)item).getText());
                } else {
                    this.ivStrings.addElement(null);
                }
            }
        }
    }

    static class IMouseAdapter extends MouseAdapter implements Serializable
    {
        private final JctComboBox combo;

        IMouseAdapter(JctComboBox combo)
        {
            this.combo = combo;
        }

        public void mousePressed(MouseEvent event)
        {
            combo.mousePressedCombo(event);
        }
    }

    class IItemAdapter
            implements ItemListener, Serializable
    {
        IItemAdapter() {}

        public void itemStateChanged(ItemEvent event)
        {
            JctComboBox.this.itemStateChangedComboStub(event);
        }
    }

    /**
     * Completion runs on release because by then the field holds the typed character.
     */
    static class IKeyListener extends KeyAdapter implements Serializable
    {
        private final JctComboBox combo;

        IKeyListener(JctComboBox combo)
        {
            this.combo = combo;
        }

        public void keyPressed(KeyEvent event)
        {
            combo.keyPressedComboBox(event);
        }

        public void keyReleased(KeyEvent event)
        {
            ((TextField)event.getSource()).getText();
            combo.textValueChangedJctCombo((TextField)event.getSource());
        }
    }

    class ITextAdapter
            implements TextListener, Serializable
    {
        ITextAdapter() {}

        public void textValueChanged(TextEvent event) {}
    }

    class IActionAdapterCombo
            implements ActionListener, Serializable
    {
        IActionAdapterCombo() {}

        public void actionPerformed(ActionEvent event)
        {
            JctComboBox.this.actionPerformedStubComboBox(event);
        }
    }

}
