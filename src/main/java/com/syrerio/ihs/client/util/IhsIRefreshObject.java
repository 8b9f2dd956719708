/*
 * Declares two calls for refreshable objects: tick receives an integer refresh rate, and alarm
 * reports a boolean result.
 */
package com.syrerio.ihs.client.util;

public interface IhsIRefreshObject 
{
    static final String COPYRIGHT = 
        "Licensed Materials-Property of Northwind\n" +
        "5697-ENV\n" +
        "(c)Northwind Ltd. 1997,2003\n" +
        "All rights reserved";

    public void tick(int refreshRate);

    public boolean alarm();

} // IhsIRefreshObject
