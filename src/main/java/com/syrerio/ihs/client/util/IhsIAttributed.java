package com.syrerio.ihs.client.util;

import java.util.Enumeration;

/**
 * Implemented by objects that hold a list of attributes, where find and remove locate entries by
 * name.
 */
interface IhsIAttributed 
{
    static final  String  COPYRIGHT =
        "Licensed Materials-Property of Northwind\n" +
        "5697-ENV\n" +
        "(c)Northwind Ltd. 1997,2003\n" +
        "All rights reserved";

    /**
     * Adds the specified object to the attribute list.
     * @param attrib An object to add to the attribute list.
     * @return The added object.
     */
    IhsAttribute add(IhsAttribute attrib);
    
    /**
     * Removes an object from the attribute list.
     * @param name The name used to locate and remove the attribute from the list.
     * @return The removed attribute object.
     */
    IhsAttribute remove(String name);
    
    /**
     * Locates an attribute object.
     * @param name The name used to locate the attribute from the list.
     * @return The requested attribute object.
     */
    IhsAttribute find(String name);
    
    /**
     * @return An enumeration of all attribute objects.
     */
    Enumeration allAttributes();
    
    /**
     * @return The total number of attribute objects.
     */
    int attributes();
    
} // IhsIAttributed
