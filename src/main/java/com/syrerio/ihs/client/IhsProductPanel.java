package com.syrerio.ihs.client;

import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.gui.IhsImageCanvas;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

/*
 * This class is the main panel for the product info frame
 */

public class IhsProductPanel extends IhsJPanel
{
    public IhsProductPanel(Image logo)
    {
        // the background color should be as close to the logo's as possible for transparency
        Color bgcolor = Color.white;
        // Text color comes from the product COLOR property, black when it is not set.
        Color textcolor = IhsProduct.getColor(IhsProduct.COLOR, Color.black);

        setFont(new Font("Dialog", Font.PLAIN, 10));
        setBackground(bgcolor);

        Image i = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("javacomp.gif", "icons");
        IhsImageCanvas appIcon = new IhsImageCanvas(i);

        Component canvas = new IhsImageCanvas(logo);
        canvas.setBackground(bgcolor);


        IhsJPanel p2 = new IhsJPanel();
        p2.setLayout(new FlowLayout());
        p2.add(canvas);
        p2.setBackground(bgcolor);

        JctLabelArea txtArea = new JctLabelArea(generateProductInfo(), JctLabelArea.CENTER);
        txtArea.setBackground(bgcolor);
        txtArea.setForeground(textcolor);

        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.insets = new Insets(1, 1, 1, 1);
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        // Spanning all six columns puts the logo row above both the icon and the text; with
        // horizontal fill and weightx 1 the logo panel takes the full width.
        gbc.gridwidth = 6;
        gbc.weightx = 1.0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.weighty = 0.0;

        add(p2, gbc);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        // Weight 0 and no fill keep the icon at its own size, so extra width goes to the text
        // area.
        gbc.weightx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.weighty = 0.0;

        add(appIcon, gbc);

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        // Starting at column 1 with width 5 makes this row cover the same six columns as the logo
        // row.
        gbc.gridwidth = 5;
        gbc.weightx = 1;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.weighty = 0;

        add(txtArea, gbc);
    }

    private final String generateProductInfo()
    {
        StringBuffer productInfo = new StringBuffer(1000);
        productInfo.append(IhsNLSText.getNLSText("CopyrightName", IhsProduct.getProperty(IhsProduct.NAME)));
        // getVRM falls back to the internal version when the product has no VRM property.
        String copyrightVersion = IhsNLSText.getNLSText("CopyrightVersion", IhsProduct.getVRM().getBetaVRM(false) );

        String n = IhsProduct.getProperty(IhsProduct.NUMBER);
        if (n != null)
        {
            // append the product number when it is not blank
            if (!n.trim().equals(""))
            {
                copyrightVersion = copyrightVersion.concat(" - "
                        + IhsNLSText.getNLSText("CopyrightNumber", n.trim()));
            }
        }
        productInfo.append('\n').append(copyrightVersion);

        // append numbered copyright lines until the first undefined one
        String copy = "";
        int cIndex = 1;
        while ( (copy = IhsProduct.getProperty(IhsProduct.COPYRIGHT_TEXT_BASE+cIndex)) != IhsProduct.UNDEFINED_PROPERTY)
        {
            productInfo.append('\n').append(copy);
            cIndex++;
        }
        return productInfo.toString();
    }

}
