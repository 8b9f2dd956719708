package com.syrerio.ihs.client;

import com.syrerio.ihs.client.util.IhsVRM;

/**
 * Holds the version and release objects for the client.  The external
 * version and release can be compared to components external to the client
 * (e.g. the server).  The internal version and release, on the other hand,
 * are useful only internally.
 */
public class IhsVersion
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

   /**
    * The internal VRM is fixed in this class. The external one is always taken from IhsProduct.
    */
   private static final IhsVRM vrmInternal = new IhsVRM (2,2,0,0,"","GEM 2.?/NMC 1.4");
   
   
/**
 * Returns the vrm object where the release reflects that of an external entity.
 * @return the vrm containing the external version and release
 */
public static final IhsVRM getExternal ()
{
   // This delegates to IhsProduct, so it always matches the product's own VRM.
   return IhsProduct.getVRM();
}
/**
 * Returns the vrm object where the release reflects that of an internal entity.
 * @return the vrm containing the internal version and release
 */
public static final IhsVRM getInternal ()
{
   return vrmInternal;   
}

/**
 * Prints the external and the internal version and release.
 */
public static final void main (String[] s)
{
   // Prints the external VRM, a blank line, then the internal VRM.
   System.out.println(getExternal().toString()+"\n\n"+vrmInternal.toString());
}


} //end of class
