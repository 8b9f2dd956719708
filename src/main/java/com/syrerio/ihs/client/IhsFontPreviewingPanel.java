/*
 * Shows a centred sample-text label in whatever font it is given. When the panel is attached, the
 * label's font is replaced with 24-point bold italic Symbol until setPreviewFont is called again.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

class IhsFontPreviewingPanel extends IhsJPanel {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
    private IhsJLabel previewLabel_ = null;

    public IhsFontPreviewingPanel() {
        setLayout(new BorderLayout());
        previewLabel_ = new IhsJLabel(IhsNLSText.getNLSText("PreviewSample"), JLabel.CENTER);
        add(previewLabel_, BorderLayout.CENTER);
    }

    public void addNotify() {
        super.addNotify();
        setPreviewFont(new Font("Symbol", Font.BOLD | Font.ITALIC, 24));
    }

    /**
     * Repaints only when the label's preferred size differs from its current size, for example
     * after a larger font is set.
     */
    private void retrofitPreviewPanel() {
        Dimension pref = previewLabel_.getPreferredSize();
        Dimension curr = previewLabel_.getSize();

        if (pref.width != curr.width || pref.height != curr.height) {
            repaint();
        }
    }

    public void setPreviewFont(Font f) {

        previewLabel_.setFont(f);
        retrofitPreviewPanel();
    }
}
