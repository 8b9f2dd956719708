package com.syrerio.ihs.extern.plugin;

import com.syrerio.ihs.client.util.IhsVRM;

/**
 * This class (and all its subordinates) contain interface definitions for developing IHS plugins.
 */
public interface IhsIPlugIn {

    public static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n"
            + "All rights reserved";

    /**
     * getPlugInDescription
     * 
     * @return
     */
    public String getPlugInDescription();

    /**
     * getPlugInVRM return the version of this Plugin
     * 
     * @return VRM
     */
    public IhsVRM getPlugInVRM();

    /**
     * 
     * setPlugInData String is a token string We get plugin specific data from here
     */
    public void setPlugInData(String token);

}
