/*
 * Holds the combo box's pop-up: a panel with a single JctList that the combo adds to a top-level
 * container while the pop-up is open. setInfo records that container and its layout, and closeImpl
 * detaches the panel and restores the layout. The pop-up closes on a selection, on Escape or
 * through close. In focus-hide mode, close only moves focus to the host, and the list's focus
 * listener then detaches the pop-up. Colour setters pass through to the list and the combo's arrow
 * button.
 */
package com.welmeno.jct2;

import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

class JctComboPopUp extends JctPanel implements Serializable, KeyListener
{
    private JctList ivList = null;
    private LayoutManager ivHLayout = null;
    private Container ivHFrame = null;
    JctButton ivPopupButton = null;
    /**
     * The constructor sets this to the list. It gets focus on showing, and in focus-hide mode its
     * focus loss closes the pop-up.
     */
    Component ivFocusDude = null;
    boolean ivFocusHide = false;

    public JctComboPopUp(JctButton popupButton)
    {
        this.ivPopupButton = popupButton;

        setLayout(new GridLayout(1, 1));
        this.ivList = new JctList(4);
        this.ivList.setEventsOnMouseUp(true);
        add(this.ivList);

        this.ivList.addItemListener(new IItemListener());
        IFocusAdapterPopUp focusAdapter = new IFocusAdapterPopUp(this);
        // The list takes focus when shown, so in focus-hide mode losing focus closes it.
        this.ivFocusDude = this.ivList;
        this.ivFocusDude.addFocusListener(focusAdapter);
        this.ivList.addKeyListener(this);

        this.ivList.setDrawBorder(true);
    }

    public void close()
    {
        // In focus-hide mode the popup closes itself when it loses focus
        if (ivFocusHide){
            // The host taking focus makes the list lose it, and IFocusAdapterPopUp then calls
            // closeImpl. Nothing happens when the pop-up is not attached.
            if (getParent() != null){
                getParent().requestFocus();
            }
        }
        else{
            closeImpl();
        }
    }

    private void closeImpl(){
        // A null frame means the pop-up is not attached, so repeated closes do nothing.
        if (this.ivHFrame != null)
        {
            setVisible(false);
            this.ivHFrame.remove(this);
            this.ivHFrame.setLayout(this.ivHLayout);
            this.ivHFrame = null;
            this.ivHLayout = null;
        }
    }
    public JctList getList()
    {
        return this.ivList;
    }

    public boolean isFocusHide(){
        return this.ivFocusHide;
    }
    void itemStateChangedPopup(ItemEvent event)
    {
        // 1 is ItemEvent.SELECTED, so picking an item closes the pop-up and deselections do not.
        if (event.getStateChange() == 1) {
            close();
        }
    }

    public void keyPressed(KeyEvent event)
    {
        // 27 is the Escape key code.
        if (event.getKeyCode() == 27) {
            close();
        }
    }

    public void keyReleased(KeyEvent event) {}

    public void keyTyped(KeyEvent event) {}

    public void setBackground(Color color)
    {
        // The list is null while the superclass constructor runs, so forwarding is skipped then.
        if (this.ivList != null)
        {
            this.ivList.setBackground(color);
            this.ivPopupButton.setBackground(color);
        }
        super.setBackground(color);
    }

    public void setFocusHide(boolean focusHide){
        this.ivFocusHide = focusHide;
    }

    public void setForeground(Color color)
    {
        if (this.ivList != null)
        {
            this.ivList.setForeground(color);
            this.ivPopupButton.setForeground(color);
        }
        super.setForeground(color);
    }

    public void setHighlightColor(Color color)
    {
        if (this.ivList != null)
        {
            this.ivList.setHighlightColor(color);
            this.ivPopupButton.setHighlightColor(color);
        }
        super.setHighlightColor(color);
    }

    /**
     * Must run before the host's layout is replaced, because this saved manager is what closeImpl
     * restores.
     */
    public void setInfo(Container frame)
    {
        this.ivHLayout = frame.getLayout();
        this.ivHFrame = frame;
    }

    public void setShadowColor(Color color)
    {
        if (this.ivList != null)
        {
            this.ivList.setShadowColor(color);
            this.ivPopupButton.setShadowColor(color);
        }
        super.setShadowColor(color);
    }

    /**
     * Showing moves focus to the list, so Escape reaches this key listener and a focus loss can
     * close the pop-up.
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible) {
            this.ivFocusDude.requestFocus();
        }
    }

    static class IFocusAdapterPopUp extends FocusAdapter implements Serializable
    {
        private final JctComboPopUp popUp;

        IFocusAdapterPopUp(JctComboPopUp popUp)
        {
            this.popUp = popUp;
        }

        public void focusGained(FocusEvent event) {}

        public void focusLost(FocusEvent event)
        {
            if (popUp.ivFocusHide){
               popUp.closeImpl();
            }
        }
    }

    class IItemListener
            implements ItemListener, Serializable
    {
        IItemListener() {}

        public void itemStateChanged(ItemEvent event)
        {
            JctComboPopUp.this.itemStateChangedPopup(event);
        }
    }

    static class IMouseAdapterPopUp extends MouseAdapter implements Serializable
    {
        private final JctComboPopUp popUp;

        IMouseAdapterPopUp(JctComboPopUp popUp)
        {
            this.popUp = popUp;
        }

        public void mouseExited(MouseEvent event) {}

        public void mousePressed(MouseEvent event) {}
    }

}
