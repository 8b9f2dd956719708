package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctNode;

import java.awt.Image;

/**
 * Row of the add-to-aggregate list: the aggregate's name with the image of its resource type, or
 * the "create new aggregate" row, which is no aggregate and has no image.
 */
class IhsAddAggregateSymbol extends JctNode
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

    private boolean isAggregate_;

    IhsAddAggregateSymbol(String name, Image image, boolean isAggregate)
    {
        super(name, image);
        isAggregate_ = isAggregate;
    }

    /** @return false for the "create new aggregate" row. */
    boolean isAggregate()
    {
        return isAggregate_;
    }
}
