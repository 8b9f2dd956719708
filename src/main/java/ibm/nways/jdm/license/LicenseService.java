/*
 * Tracks product licenses by combining three sources: a properties file that maps each product
 * code to name and description keys, a version, a suite flag and per-OS numeric ids; a persisted
 * hashtable of per-product node counts keyed by product name key; and a native licensing library
 * reached through the native methods. initialize must run first. It loads the properties, opens
 * the persisted table, starts the native service unless a debug property match is found, builds
 * the cached LicenseInfo list and registers the component. The per-product getters turn a product
 * code into id, version and suite flag, and call the native library only while licServiceStarted
 * is true, returning defaults otherwise. reserveLicense and setCount write counts to the persisted
 * table and the native library and update entries of the cached list.
 */
package ibm.nways.jdm.license;

import ibm.nways.jdm.DBAccessException;
import ibm.nways.jdm.JdmServerImpl;
import ibm.nways.jdm.NwaysProperties;
import ibm.nways.jdm.OvObjectListHandler;
import ibm.nways.jdm.SystemComponent;
import ibm.nways.jdm.common.PHashtable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Runs as a server SystemComponent exposed remotely through LicenseServiceInterface; the
 * per-product methods are synchronized, so native calls and updates to persistInfo and lInfoList
 * happen one at a time.
 */
public class LicenseService extends SystemComponent implements
    LicenseServiceInterface
{
    public static final String ServiceName = "LicenseService";
    /**
     * Gates every native license call; it is set only after StartLicenseService returns without an
     * exception, and cleared by stopLicenseService.
     */
    private boolean licServiceStarted = false;
    /**
     * Supplies the managed object count for the single-argument reserveLicense; stays null when
     * initialize finds the debug match.
     */
    private OvObjectListHandler listHandler = null;
    /**
     * Persisted table name, opened in the component directory by LoadWatermarkFile.
     */
    private final String waterMarkFile = "nmlswm.cfg";
    private final String propertyFile = "LumProperties.txt";
    public static final String TrialProductCode = "LUM.NMA.Trial";
    public static final String SuiteProductCode = "LUM.NMA.Suite";
    /**
     * Maps a product name key (the product code's .name property) to its ProductPersInfo; stays
     * null if the watermark file cannot be opened, and then saveProductInfo returns null.
     */
    private PHashtable persistInfo = null;
    private NwaysProperties properties = null;
    private final String passProperty1 = "alibaba";
    private final String passProperty2 = "dacoits";
    /**
     * Set by initialize when the two configured properties match; reserveLicense then returns
     * status 0 without calling the native library, which is never loaded or started in that case.
     */
    private boolean itsTrue = false;
    /**
     * Cached LicenseInfo entries, rebuilt by BuildLicenseInfoList, replaced by
     * resetLicenseInfoList and searched by saveLicenseInfo.
     */
    private Vector lInfoList = null;

    public LicenseService() throws RemoteException
    {}

    /**
     * Rebuilds lInfoList from persistInfo. Each persisted product whose unfiltered status is 0 has
     * its persisted licensed count pushed into the native library, reads the count back, and is
     * wrapped in a LicenseInfo. The suite is added afterwards when no persisted entry carried the
     * suite code.
     */
    private void BuildLicenseInfoList()
    {
        ProductPersInfo pInfo;
        LicenseInfo lInfo;
        String productNameKey;
        String productDescrKey;
        String productCode;
        Date expDate;
        int status;
        int productId;
        boolean inSuite;

        boolean hasSuite = false;

        lInfoList = new Vector(5);
        persistInfo.elements();
        Enumeration e = persistInfo.elements();
        while (e.hasMoreElements())
        {
            pInfo = (ProductPersInfo) e.nextElement();

            productCode = pInfo.getProductCode();
            productId = getProductId(productCode);
            productNameKey = properties.getProperty(productCode + ".name");
            productDescrKey = properties.getProperty(productCode + ".descr");
            inSuite = (Boolean.valueOf(properties.getProperty(productCode +
                ".inSuite"))).booleanValue();
            expDate = getExpirationDate(productCode);
            status = getUnfilteredRegistrationStatus(productCode);

            // Only products with an unfiltered status of 0 are displayed
            if (status != 0)
                continue;

            // handle the possibility of both suite and indiv in PersInfo
            if (productCode.equals(SuiteProductCode))
                hasSuite = true;
            else
            {
                // A non-suite product whose platform id equals the suite's id is left out; for
                // that id only the suite code's own entry is listed.
                if (productId == getProductId(SuiteProductCode))
                    continue;
            }

            // administer the count through the i4ls library
            setCountWithI4ls(productCode, pInfo.getLicensedNodes());
            // Replaces the persisted count with what the native library reports; while the service
            // is not started getCount returns 0, so the in-memory entry drops to 0.
            pInfo.setLicensedNodes(getCount(productCode));

            lInfo = new LicenseInfo(pInfo, productId, productNameKey,
                productDescrKey, expDate, status, inSuite);
            lInfoList.addElement(lInfo);
        }

        // if no suite was seen in persistInfo, fill in its particulars to
        // allow suite to appear in License Installed table at startup
        if (!hasSuite)
        {
            String suiteNameKey = properties
                .getProperty(SuiteProductCode + ".name");

            // Without a suite .name property no suite row can be keyed, so the suite is skipped
            // entirely.
            if (suiteNameKey != null)
            {
                // Ensures persistInfo holds a suite entry under its name key, creating and
                // persisting one if absent, before it is read back.
                PreFillProducts();
                pInfo = (ProductPersInfo) persistInfo.get(suiteNameKey);
                if (pInfo != null)
                {
                    productCode = SuiteProductCode;
                    productId = getProductId(productCode);
                    expDate = getExpirationDate(productCode);
                    // Unlike the loop above, the suite row uses the filtered status, where 3 is
                    // reported as 0.
                    status = getRegistrationStatus(productCode);
                    productDescrKey = properties
                        .getProperty(productCode + ".descr");
                    inSuite = false;
                    lInfo = new LicenseInfo(pInfo, productId, suiteNameKey,
                        productDescrKey, expDate, status, inSuite);
                    lInfoList.addElement(lInfo);
                }
            }
        }
    }

    /**
     * Native bridges to the licensing library; each takes the platform product id, the .version
     * property and the .inSuite flag, and is only called once StartLicenseService has succeeded.
     */
    private native int GetCount(int productId, String version, boolean inSuite);

    /**
     * getExpirationDate treats the result as seconds since the epoch and scales it to
     * milliseconds.
     */
    private native int GetExpirationDate(int productId, String version,
            boolean inSuite);

    private native int GetRegistrationStatus(int productId, String version,
            boolean inSuite);

    // Load the property file for resource strings and product info.
    private void LoadPropertiesFile()
    {
        String path;
        File f;
        FileInputStream stream = null;
        // Resolves and canonicalizes the component directory; if canonicalization fails, f stays
        // null and no properties are loaded.
        path = SystemComponent.buildComponentDirectory("");
        f = null;
        File dir = new File(path);
        // properties is assigned before any I/O, so later lookups have an object to call even when
        // loading fails.
        properties = NwaysProperties.getSingleton();
        try
        {
            dir = new File(dir.getCanonicalPath());
            f = new File(dir.getPath(), propertyFile);
        }
        catch (IOException e)
        {
            System.out.println("*** LicenseService - property file error 1.");
        }
        if (null != f)
        {
            try
            {
                stream = new FileInputStream(f);
                // Read errors are only printed; initialize continues with whatever keys were
                // loaded.
                properties.load(stream);
            }
            catch (FileNotFoundException e)
            {
                System.out.println("LicenseService - Cannot find property file: " +
                    e.getMessage());
            }
            catch (IOException e)
            {
                System.out.println("LicenseService  - Error reading properties file: " +
                    e.getMessage());
            }
        }
    }

    // Load the watermark file for license info.
    private void LoadWatermarkFile()
    {
        String path;
        File dir;

        path = SystemComponent.buildComponentDirectory("");
        dir = new File(path);
        try
        {
            dir = new File(dir.getCanonicalPath());
            // Opens the persisted table and closes it at once; writers later call restore, put,
            // then close around each change.
            persistInfo = new PHashtable(dir.getPath(), waterMarkFile);
            persistInfo.close();
        }
        catch (IOException e)
        {
            // On failure persistInfo stays null.
            System.out.println("LicenseService:  error accessing watermark file");
        }
    }

    /**
     * Makes sure the suite has an entry in persistInfo keyed by its .name property. A missing
     * entry is created with the native count and persisted; an existing one only has its licensed
     * count refreshed in memory.
     */
    private void PreFillProducts()
    {

        String suiteNameKey = properties.getProperty(SuiteProductCode + ".name");
        if (null == suiteNameKey)
        {
            return;
        }

        ProductPersInfo pInfo = (ProductPersInfo) persistInfo
            .get(suiteNameKey);
        String version = properties.getProperty(SuiteProductCode + ".version");

        if (null == pInfo) // add new suite entry to watermarkfile
        {
            int nodecount = getCount(SuiteProductCode);
            pInfo = new ProductPersInfo(SuiteProductCode, version, nodecount, 0);
            // add this entry to persistent data
            persistInfo.restore();
            persistInfo.put(suiteNameKey, pInfo);
            persistInfo.close();
        }
        else
        // update suite watermarkfile entry's licensedNodes from LS
        {
            pInfo.setLicensedNodes(getCount(SuiteProductCode)); // from suite ls
        }
    }

    private native int ReserveLicense(int productId, String version,
            boolean inSuite, int nodeCount);

    private native void SetCount(int productId, String version,
            boolean inSuite, int count);

    private native void StartLicenseService();

    private native void StopLicenseService();

    /**
     * Returns the native licensed node count, or 0 when the service is not started or any step
     * throws, such as parsing a missing id property.
     */
    public synchronized int getCount(String productCode)
    {
        int nodeCount = 0;

        try
        {
            int productId = getProductId(productCode);
            String version = properties.getProperty(productCode + ".version");
            boolean inSuite = (Boolean.valueOf(properties
                .getProperty(productCode + ".inSuite"))).booleanValue();
            if (licServiceStarted)
                nodeCount = GetCount(productId, version, inSuite);
        }
        catch (Exception e)
        {
            System.out
                .println("License Service Server Exception:");
            e.printStackTrace();
        }

        return nodeCount;
    }

    /**
     * Returns the native expiration date, or the current time when the service is not started or a
     * step throws.
     */
    public synchronized Date getExpirationDate(String productCode)
    {

        Date expiredDate = null;
        try
        {
            int productId = getProductId(productCode);
            String version = properties.getProperty(productCode + ".version");
            boolean inSuite = (Boolean.valueOf(properties
                .getProperty(productCode + ".inSuite"))).booleanValue();
            if (licServiceStarted)
                expiredDate = new Date((long) GetExpirationDate(productId,
                    version, inSuite) * 1000);
            else
                expiredDate = new Date();
        }
        catch (Exception e)
        {
            System.out
                .println("LicenseService Server Exception:");
            e.printStackTrace();
            expiredDate = new Date();
        }

        return expiredDate;
    }

    /**
     * Rebuilds the cache on every call, so each call pushes persisted counts to the native library
     * again.
     */
    public synchronized Vector getLicenseInfoList()
    {
        BuildLicenseInfoList();
        return (lInfoList);
    }

    public String getName()
    {
        return ServiceName;
    }

    /**
     * Picks the id property for the running OS from os.name: Windows uses .idNT, HP-UX .idHP, AIX
     * .idAix, and any other OS .idSun. For example, on AIX the product code's .idAix property is
     * parsed. A missing or non-numeric property makes Integer.valueOf throw NumberFormatException.
     */
    private int getProductId(String productCode)
    {
        int productId = 0;
        String OSType = System.getProperty("os.name");

        if (OSType.indexOf("Windows") >= 0)
            productId = Integer.valueOf(properties.getProperty(productCode +
                ".idNT")).intValue();
        else if (OSType.indexOf("HP-UX") >= 0)
            productId = Integer.valueOf(properties.getProperty(productCode +
                ".idHP")).intValue();
        else if (OSType.indexOf("AIX") >= 0)
            productId = Integer.valueOf(properties.getProperty(productCode +
                ".idAix")).intValue();
        else
            productId = Integer.valueOf(properties.getProperty(productCode +
                ".idSun")).intValue();

        return (productId);
    }

    /**
     * Same as the unfiltered status except that 3 is reported as 0; for example, a native result
     * of 3 is returned as 0, while 1 stays 1.
     */
    public synchronized int getRegistrationStatus(String productCode)
    {
        int status = getUnfilteredRegistrationStatus(productCode);
        if (status == 3)
            status = 0;
        return (status);
    }

    /**
     * Raw native status, or 0 when the service is not started or a step throws.
     * BuildLicenseInfoList and saveProductInfo test this value for 0, so a status of 3 fails their
     * checks.
     */
    private synchronized int getUnfilteredRegistrationStatus(String productCode)
    {
        int status = 0;

        try
        {
            int productId = getProductId(productCode);
            String version = properties.getProperty(productCode + ".version");
            boolean inSuite = (Boolean.valueOf(properties
                .getProperty(productCode + ".inSuite"))).booleanValue();
            if (licServiceStarted)
                status = GetRegistrationStatus(productId, version, inSuite);
        }
        catch (Exception e)
        {
            System.out
                .println("LicenseService Server Exception:");
            e.printStackTrace();
        }
        return (status);
    }

    public String getVersion()
    {
        return "1.0";
    }

    /**
     * Order matters: properties are loaded first because every later step reads them, the
     * watermark table second so BuildLicenseInfoList has data, and the native library must be
     * loaded before startLicenseService calls into it.
     */
    public void initialize()
    {
        System.out.println("* LicenseService initializing...");
        LoadPropertiesFile();

        // implement back door to allow use of these apis for debug purposes
        System.out.println("* LicenseService properties loaded...");
        LoadWatermarkFile();
        // The debug match compares a key from the license properties file with a server property;
        // only when both exist and are equal is the native library skipped.
        String passValue1 = properties.getProperty(passProperty2);

        JdmServerImpl.getSingleton();
        String passValue2 = JdmServerImpl.getProperty(passProperty1);
        if ((null != passValue1) && (null != passValue2) &&
                (passValue1.equals(passValue2)))
        {
            itsTrue = true;
        }
        else
        {
            try
            {
                System.loadLibrary("i4lsintf");
            }
            catch (Throwable t)
            {
                System.out
                    .println("LicenseService: !*!error loading i4lsintf library!");
            }

            // A failed library load is only printed, so startLicenseService is still attempted.
            startLicenseService();
            listHandler = (OvObjectListHandler) JdmServerImpl.getSingleton()
                .getService("OvObjectListHandler");
        }

        // Runs in both branches; with the debug match the list is built from persisted data with
        // native values defaulted (count 0, expiration now, status 0).
        BuildLicenseInfoList();

        // Registers under the service name on DefaultPort from LicenseServiceInterface.
        register(getName(), DefaultPort, 2);

        System.out.println("* LicenseService.initialize() complete");

    }

    /**
     * Prints the trace, then rethrows the message as DBAccessException, so callers always get an
     * exception.
     */
    public void logException(Throwable exception) throws DBAccessException
    {
        System.out
            .println("License Service Server Exception:");
        exception.printStackTrace();
        throw new DBAccessException(exception.getMessage());

    }

    /**
     * Reserves for the number of objects in the OvObjectListHandler database list, or 0 when the
     * handler or its list is missing. Returns null when the service is not started, status 0 when
     * the debug match is set, and status 4 when any step throws.
     */
    public synchronized LicenseStatus reserveLicense(String productCode)
    {
        int errorCode;
        LicenseStatus lStat = null;
        try
        {
            if (!itsTrue)
            {
                if (licServiceStarted)
                {
                    int productId = getProductId(productCode);
                    String productNameKey = properties.getProperty(productCode +
                        ".name");
                    String version = properties.getProperty(productCode +
                        ".version");
                    boolean inSuite = (Boolean.valueOf(properties.getProperty(productCode +
                        ".inSuite"))).booleanValue();
                    int nodeCount = 0;
                    if (listHandler != null &&
                        listHandler.getDbObjectList() != null)
                        nodeCount = listHandler.getDbObjectList().size();

                    // Persists the current, peak and licensed counts before the native
                    // reservation; the returned entry supplies the licensed and peak numbers for
                    // the status.
                    ProductPersInfo pInfo = saveProductInfo(productCode,
                        version, nodeCount, getCount(productCode));

                    // errorCode is passed to LicenseStatus unchanged.
                    errorCode = ReserveLicense(productId, version, inSuite, nodeCount);
                    Date expirationDate = getExpirationDate(productCode);
                    lStat = new LicenseStatus(errorCode, productCode, pInfo.getLicensedNodes(), pInfo.getMaxNodes(), nodeCount, expirationDate, productNameKey, version);

                    // The cached entry is saved with the unfiltered status.
                    saveLicenseInfo(pInfo, expirationDate,
                        getUnfilteredRegistrationStatus(productCode));
                }
            }
            else
            {
                lStat = new LicenseStatus(0, productCode);
            }
        }
        catch (Exception e)
        {
            System.out
                .println("LicenseService Server Exception:");
            e.printStackTrace();
            lStat = new LicenseStatus(4, productCode); // Service error
        }
        return lStat;
    }

    /**
     * Same flow as the single-argument form, but the caller supplies the node count instead of it
     * being read from the object list.
     */
    public synchronized LicenseStatus reserveLicense(String productCode,
            int nodeCount)
    {
        int errorCode;
        LicenseStatus lStat = null;
        try
        {
            if (!itsTrue)
            {
                if (licServiceStarted)
                {
                    int productId = getProductId(productCode);
                    String productNameKey = properties.getProperty(productCode +
                        ".name");
                    String version = properties.getProperty(productCode +
                        ".version");
                    boolean inSuite = (Boolean.valueOf(properties.getProperty(productCode +
                        ".inSuite"))).booleanValue();

                    ProductPersInfo pInfo = saveProductInfo(productCode,
                        version, nodeCount, getCount(productCode));

                    errorCode = ReserveLicense(productId, version, inSuite, nodeCount);
                    Date expirationDate = getExpirationDate(productCode);
                    lStat = new LicenseStatus(errorCode, productCode, pInfo.getLicensedNodes(), pInfo.getMaxNodes(), nodeCount, expirationDate, productNameKey, version);
                    saveLicenseInfo(pInfo, expirationDate,
                        getUnfilteredRegistrationStatus(productCode));
                }
            }
            else
            {
                lStat = new LicenseStatus(0, productCode);
            }
        }
        catch (Exception e)
        {
            System.out
                .println("LicenseService Server Exception:");
            e.printStackTrace();
            lStat = new LicenseStatus(4, productCode); // Service error
        }
        return lStat;
    }

    /**
     * Builds a new vector holding the same LicenseInfo objects. Each is refreshed from the native
     * library, with the peak count cleared to 0 and the filtered status. lInfoList must already be
     * built.
     */
    public synchronized Vector resetLicenseInfoList()
    {
        LicenseInfo lInfo;
        Vector l = new Vector(5);
        Enumeration e = lInfoList.elements();
        while (e.hasMoreElements())
        {
            lInfo = (LicenseInfo) e.nextElement();
            String productCode = lInfo.getProductCode();
            Date expirationDate = getExpirationDate(productCode);
            int count = getCount(productCode);
            int status = getRegistrationStatus(productCode);

            lInfo.setLicensedNodes(count);
            lInfo.setMaxNodes(0); // Reset max count
            lInfo.setExpirationDate(expirationDate);
            lInfo.setRegistrationStatus(status);
            l.addElement(lInfo);
        }

        lInfoList = l;
        return lInfoList;
    }

    public void run()
    {
    }

    /**
     * Looks for the cached entry whose name key is the same String object as the product's .name
     * property (== comparison). A match is removed from lInfoList, given the persisted counts,
     * date and status, and returned. With no match, a new LicenseInfo is built and returned
     * without being added.
     */
    private LicenseInfo saveLicenseInfo(ProductPersInfo pInfo,
            Date expirationDate, int status)
    {
        String productCode = pInfo.productCode;
        String productNameKey = properties.getProperty(productCode + ".name");
        LicenseInfo lInfo = null;
        Enumeration e = lInfoList.elements();
        while (e.hasMoreElements())
        {
            // current info
            lInfo = (LicenseInfo) e.nextElement();
            if (lInfo.getProductNameKey() == productNameKey)
            {
                lInfoList.removeElement(lInfo);
                // Update ProductInfo
                lInfo.setLicensedNodes(pInfo.licensedNodes);
                lInfo.setMaxNodes(pInfo.maxNodes);
                lInfo.setCurrentNodes(pInfo.currentNodes);
                lInfo.setExpirationDate(expirationDate);
                lInfo.setRegistrationStatus(status);
                System.out.println("LicenseService save lInfo2:" + lInfo);
                return (lInfo);
            }
        }
        int productId = getProductId(productCode);
        String productDescrKey = properties
            .getProperty(productCode + ".descr");
        boolean inSuite = (Boolean.valueOf(properties
            .getProperty(productCode + ".inSuite"))).booleanValue();
        lInfo = new LicenseInfo(pInfo, productId, productNameKey,
            productDescrKey, expirationDate, status, inSuite);

        System.out.println("LicenseService save lInfo1:" + lInfo);
        return (lInfo);
    }

    /**
     * Returns the ProductPersInfo for productCode with nodeCount as current count, the higher of
     * its stored peak and nodeCount as peak, and maxCount as licensed count. An entry already in
     * persistInfo, or a new one while the service runs with unfiltered status 0, is written back;
     * any other new entry is only returned. Returns null when persistInfo is null.
     */
    private ProductPersInfo saveProductInfo(String productCode, String version,
            int nodeCount, int maxCount)
    {
        boolean updateProductInfo = true;
        ProductPersInfo pInfo;

        String productNameKey = properties.getProperty(productCode + ".name");
        // products sharing the suite product id are persisted
        // under the suite name key, not the incoming code
        int suiteId = getProductId(SuiteProductCode);
        int currId = getProductId(productCode);

        if (currId == suiteId)
        {
            productNameKey = properties
                .getProperty(SuiteProductCode + ".name");
        }

        if (null != persistInfo)
        {
            pInfo = (ProductPersInfo) persistInfo.get(productNameKey);
            if ((null == pInfo) && licServiceStarted &&
                    (getUnfilteredRegistrationStatus(productCode) == 0))
            {
                pInfo = new ProductPersInfo(productCode, version, maxCount,
                    nodeCount);
                updateProductInfo = true;
            }
            else
            {
                if (null == pInfo)
                {
                    pInfo = new ProductPersInfo(productCode, version, maxCount,
                        nodeCount);
                    updateProductInfo = false;
                }
            }

            // Keeps a peak value: a stored peak of 40 with nodeCount 55 becomes 55, while
            // nodeCount 30 leaves it at 40.
            if (pInfo.getMaxNodes() < nodeCount)
            {
                pInfo.setMaxNodes(nodeCount); // Update MaxNodes count
            }

            // Update LicensedNodes
            if (pInfo.getLicensedNodes() != maxCount)
            {
                pInfo.setLicensedNodes(maxCount); // Reset LicensedNodes count
            }

            // Update CurrentNodeCount
            pInfo.setCurrentNodes(nodeCount);

            // Persist this change.
            if (updateProductInfo)
            {
                persistInfo.restore();
                persistInfo.put(productNameKey, pInfo);
                persistInfo.close();
            }
        }
        else
        {
            pInfo = null;
        }
        return pInfo;
    }

    /**
     * Updates the persisted licensed count and the cached entry, then pushes the count to the
     * native library even when no persisted entry exists for the product.
     */
    public synchronized void setCount(String productCode, int count)
    {
        String productNameKey = properties.getProperty(productCode + ".name");
        ProductPersInfo pInfo = (ProductPersInfo) persistInfo
            .get(productNameKey);
        if (pInfo != null)
        {
            pInfo.setLicensedNodes(count);
            saveLicenseInfo(pInfo, getExpirationDate(productCode),
                getUnfilteredRegistrationStatus(productCode));
            persistInfo.close();
            persistInfo.restore();
            persistInfo.put(productNameKey, pInfo);
        }

        setCountWithI4ls(productCode, count);
    }

    /**
     * Pushes a licensed count to the native library; does nothing when the service is not started
     * and only prints exceptions.
     */
    private synchronized void setCountWithI4ls(String productCode, int count)
    {
        try
        {
            int productId = getProductId(productCode);

            String version = properties.getProperty(productCode + ".version");
            boolean inSuite = (Boolean.valueOf(properties
                .getProperty(productCode + ".inSuite"))).booleanValue();
            if (licServiceStarted)
                SetCount(productId, version, inSuite, count);
        }
        catch (Exception e)
        {
            System.out
                .println("License Service Server Exception:");
            e.printStackTrace();
        }
    }

    /**
     * Stops the native service first; super.shutdown runs even if stopping throws.
     */
    public void shutdown()
    {
        try
        {
            System.out
                .println("**** STARTING LicenseService SHUTDOWN ****");
            stopLicenseService();
        }
        catch (Exception e)
        {
            System.out
                .println("LicenseService: Exception while shutting down.");
            e.printStackTrace();
        }
        super.shutdown();
    }

    /**
     * Calling this while the service is started does nothing. An exception is printed and leaves
     * the flag false, so later calls fall back to defaults.
     */
    public void startLicenseService()
    {
        System.out.println("* LicenseService startLicenseService");

        try
        {
            if (!licServiceStarted)
            {
                StartLicenseService();
                licServiceStarted = true;
            }
        }
        catch (Exception e)
        {
            System.out
                .println("License Service Server Exception:");
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag only after the native stop returns without an exception.
     */
    public void stopLicenseService()
    {
        try
        {
            if (licServiceStarted)
            {
                StopLicenseService();
                licServiceStarted = false;
            }
        }
        catch (Exception e)
        {
            System.out
                .println("LicenseService Server Exception:");
            e.printStackTrace();
        }
    }
}
