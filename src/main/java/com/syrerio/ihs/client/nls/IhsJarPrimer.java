package com.syrerio.ihs.client.nls;

/**
 * Primes the nls package for a new jar.
 */
public class IhsJarPrimer extends IhsTextBundle {

    private static final String COPYRIGHT =

    "Licensed Materials-Property of Northwind\n" + "5697-ENV\n"
        + "(c)Northwind Corp. 1997,2002\n" + "All rights reserved";

    public static final String Stubfile = "Stubfile";

    //----------------internal data----------------

    private static IhsJarPrimer IhsJarPrimer_ = null;

    /**
     * Returned by getBundleName as the bundle base name; it is not derived from the class name, so
     * renaming the class leaves it unchanged.
     */
    private static final String bundleName_ = "IhsJarPrimerX";

    //----------------static methods----------------

    /**
     * Return the base instance of this class.  Instantiate it if necessary.
     * @return the base instance.
     */
    public static IhsJarPrimer get()
    {
        // Built on the first call and kept, so later calls share that instance.
        if (IhsJarPrimer_ == null)
        {
            IhsJarPrimer_ = new IhsJarPrimer();
        }

        return IhsJarPrimer_;
    }

    /**
     * Returns the base name of the bundle.
     * @return String with the bundle base name.
     */
    public String getBundleName()
    {
        return bundleName_;
    }
}
