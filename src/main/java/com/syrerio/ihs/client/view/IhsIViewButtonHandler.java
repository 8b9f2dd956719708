/*
 * Extends the image button handler contract from the reuse GUI package with one added query, which
 * returns the Color to use as the background.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsIImageButtonHandler;

import java.awt.Color;

public interface IhsIViewButtonHandler
    extends IhsIImageButtonHandler
{
    static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n" +
									"5697-GEM\n(c)Acme Software 1997,2001\n" +
									"All rights reserved";

    /**
     * getBackgroundColor
     *
     * @return Color the background color to use 
     */
    public Color getBackgroundColor();

}
