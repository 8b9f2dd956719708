package com.syrerio.ihs.reuse.proxy;

/**
 * <code>IhsIResponse</code> is a marker interface. It has no methods but the
 * tagged AOR Message objects will implement it.
 * <p>
 *
 */
public interface IhsIResponse
{
   /**
    * Copyright notice.
    */
   public static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
}
