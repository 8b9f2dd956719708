/*
 * Declares one lookup that returns an AWT Image for a given name; how names map to images is left
 * to implementations.
 */
package com.syrerio.ihs.client.util;

import java.awt.Image;

public interface IhsIImageProvider 
{
    static final String COPYRIGHT =
        "Licensed Materials-Property of Northwind\n" +
        "5697-ENV\n" +
        "(c)Northwind Ltd. 1997,2003\n" +
        "All rights reserved";

    public Image getImage(String name);

} // IhsIImageProvider
