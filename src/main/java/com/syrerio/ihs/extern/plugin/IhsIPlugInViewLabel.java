package com.syrerio.ihs.extern.plugin;

/**
 * Plug-in that turns the original view label text into the text shown.
 */
public interface IhsIPlugInViewLabel extends IhsIPlugIn {

    public static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n"
            + "All rights reserved";

    /**
     * Provide a formatted view text.
     * 
     * @param origText
     * @return
     */
    public String formatViewLabel(final String origText);

}
