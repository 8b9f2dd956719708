package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsPosition;

/**
 * The interface which must be supported by all end points on a view.
 */
public interface IhsIEndPointSymbol
{
    /**
     * Links are attached and detached through addLinkSymbol and removeLinkSymbol, and
     * getLinkSymbolList returns the attached links. findAttachPoint gives where a line dragged
     * from one point toward another meets the symbol.
     */
    static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
            + "5697-GEM\n" + "(c)Acme Software 1997,2001\n"
            + "All rights reserved";

    /**
     * add a link
     * 
     * @param  linkSymbol
     *          is the link symbol being added
     */
    public abstract void addLinkSymbol(IhsLinkSymbol linkSymbol);

    /**
     * find the attach point for a line being dragged from the point 'from' to the point 'to' on the
     * end point symbol.
     * 
     * @param  from
     *          point to check from
     * @param  to
     *          point to check to
     * @return position
     */
    public abstract IhsPosition findAttachPoint(IhsPosition from, IhsPosition to);

    /**
     * get the links attached to this end point
     * 
     * @return 		IhsLinkSymbolList
     */
    public abstract IhsLinkSymbolList getLinkSymbolList();

    /**
     * remove a link
     * 
     * @param      linkSymbol is the symbol we don't want
     */
    public abstract void removeLinkSymbol(IhsLinkSymbol linkSymbol);

}
