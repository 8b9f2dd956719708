/*
 * Shows product information in a non-modal dialog: a panel holding the product logo, with an OK
 * button below it, centered on the screen. The OK button, the window close box, and Escape or
 * Enter all call destroyProductInfoFrame on the client, which is left to remove the dialog. The
 * constructor makes the dialog visible itself, so building one is enough to show it.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJDialog;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class IhsProductFrame extends IhsJDialog
{
    private IhsJButton okButton_ = new IhsJButton(IhsNLSText.getNLSText("OKButton"));

    public IhsProductFrame(Frame parent, String title)
    {
        // false makes the dialog non-modal, so the constructor returns right after setVisible.
        super(parent, title, false);

        // The image name comes from the product LOGO property and is looked up in the
        // "backgrounds" category of the view cache.
        Image logoimage = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(IhsProduct.getProperty(IhsProduct.LOGO), "backgrounds");
        IhsProductPanel p = new IhsProductPanel( logoimage);

        IhsJPanel jp = new IhsJPanel();
        jp.setBackground(Color.white);
        jp.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
        jp.add(okButton_);
        okButton_.addActionListener(new RActionListener());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(p, "Center");
        getContentPane().add(jp, "South");
        // Packing must come before centering so getSize holds the laid-out size; for a 1280x1024
        // screen and a 400x300 dialog the location is (440, 362).
        pack();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width-getSize().width)/2, (screenSize.height-getSize().height)/2);
        // Focus on OK lets the key listener on the button receive Enter and Escape.
        okButton_.requestFocus();

        addWindowListener(new RWindowAdapter(this));

        // close window if RETURN or ESCAPE pressed
        addKeyListener(new RKeyAdapter(this));
        // The same handler is put on both the dialog and the button, since key events go to
        // whichever has focus.
        okButton_.addKeyListener(new RKeyAdapter(this));

        setResizable(false);

        //Display the window
        setVisible(true);
    }

    static class RWindowAdapter extends WindowAdapter
    {
        private final IhsProductFrame productFrame ;          // allow access to privates for inner class

        RWindowAdapter(IhsProductFrame pf)
        {
            productFrame = pf;
        }

        public void windowClosing(WindowEvent e)
        {
            // same as close action listener
            IhsClient.getEUClient().destroyProductInfoFrame();
        }
    }

    static class RKeyAdapter extends KeyAdapter
    {
        private final IhsProductFrame productFrame ;          // allow access to privates for inner class

        RKeyAdapter(IhsProductFrame pf)
        {
            productFrame = pf;
        }

        /**
         * Any key other than these two is ignored.
         */
        public void keyPressed(KeyEvent e)
        {
            // 27 is ESC and 10 is CR
            if (e.getKeyCode() == 27)
                IhsClient.getEUClient().destroyProductInfoFrame();
            else if (e.getKeyCode() == 10)
                IhsClient.getEUClient().destroyProductInfoFrame();
        }
    }

    /**
     * Not static, so it can compare the event source with okButton_ of the enclosing dialog.
     */
    class RActionListener implements ActionListener
    {
            public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == okButton_)
            {
                // same as windowClosing
                IhsClient.getEUClient().destroyProductInfoFrame();
            }
        }
    }
}
