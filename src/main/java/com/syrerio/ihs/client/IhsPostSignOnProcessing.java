/*
 * Runs two stages of client setup after sign-on. early() records the sign-on time, loads plug-ins
 * unless they were turned off, and applies date/time format overrides from the scheme text
 * properties. late() starts the web server when the C46 setting or the web server argument asks
 * for it and the scheme does not disable the web server page. Each stage checks tracing once and
 * logs its own entry and exit.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.plugin.IhsPlugInManager;
import com.syrerio.ihs.client.plugin.IhsPlugInRegistry;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.viewframe.IhsStatusBar;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Properties;

class IhsPostSignOnProcessing
{
    private static final String CLASS_NAME = "IhsPostSignOnProcessing";

    // parameters to IhsRAS.methodEntry calls
    private static final String RASearly = CLASS_NAME + ":early";
    private static final String RASlate  = CLASS_NAME + ":late";

    /**
     * Early post-sign-on processing.
     */
    static final void early()
    {
        // Checked once and reused so that entry and exit are either both traced or both skipped; t
        // keeps the value methodEntry returns so methodExit can be given it.
        boolean traceOn = IhsRAS.traceOn(2, 1026);
        long t = 0;
        if (traceOn)
            t = IhsRAS.methodEntry(RASearly);

        // Set sign-on timestamp
        IhsStatusBar.setSignOnTimestamp();

        // Load plug ins
        IhsPlugInRegistry registry = IhsPlugInRegistry.getSingleton();
        // The registry is fetched even when plug-ins are off, because the exit trace prints it.
        if (!IhsClientArgs.noPlugIns.getValue())
            registry.load();
        // Set the default date/time/datetime formats, which can be overridden in the scheme
        Properties p = IhsTopologyInterface.getTopologyInterface().getSchemeTextProperties();
        // Each lookup yields null when the scheme lacks that key, and all three values go to
        // overrideDefaultFormat unchanged.
        String dateFormat = p.getProperty("override.date");
        String timeFormat = p.getProperty("override.time");
        String dateTimeFormat = p.getProperty("override.datetime");
        IhsConvenience.get().overrideDefaultFormat(dateFormat, timeFormat, dateTimeFormat);
        if (traceOn)
            IhsRAS.methodExit(RASearly, t, registry.toString(), IhsPlugInManager.getSingleton().toString());
    }

    /**
     * Late post-sign-on processing.
     */
    static final void late()
    {
        boolean traceOn = IhsRAS.traceOn(2, 1026);
        long t = 0;
        if (traceOn)
            t = IhsRAS.methodEntry(RASlate);

        // Start the web server, if requested and the web server page is enabled in the scheme
        IhsSettings s = IhsSettings.getSettings();
        // C46 counts as enabled only when its value is exactly "1".
        boolean c46enabled = s.getProperty("C46").equals("1");
        boolean webserver = IhsClientArgs.webServer.isAssigned();
        boolean ibmEnabled = IhsTopologyInterface.getTopologyInterface().getSchemeProperties()
                .getBoolean("webServerPage.enable", true);
        // The scheme flag defaults to true when absent, so with C46 "0", the web server argument
        // assigned and no webServerPage.enable key, the server starts.
        if ((c46enabled || (webserver)) && (ibmEnabled))
            IhsClient.getEUClient().startWebServer();

        if (traceOn)
            IhsRAS.methodExit(RASlate, t, IhsRAS.toString(c46enabled), IhsRAS.toString(webserver), IhsRAS.toString(ibmEnabled));
    }
}
