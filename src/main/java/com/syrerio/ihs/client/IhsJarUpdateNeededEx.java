package com.syrerio.ihs.client;

/**
 * Exception signalling that the client jar needs to be updated.
 */
public class IhsJarUpdateNeededEx extends Exception
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor Inc.\n5697-GEM\n(c)Sample Vendor Inc. 1997,2001\nAll rights reserved";
   private final static String CLASS_NAME = "IhsJarUpdateNeededEx";

   /**
    * Follows the CLASS_NAME:CLASS_NAME trace label pattern used by the other classes here.
    */
   private final static String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;

}
