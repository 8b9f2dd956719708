package com.syrerio.ihs.servlet;

import com.ibm.reuse.net.IPackage;

/**
 * The console's servlets, which run in the web server of com.ibm.reuse.net and trace under its
 * component (COMP_WEB_SERVER).
 */
public interface IhsIPackage extends IPackage
{
}
