/*
 * Builds help page URLs. A single static help base is computed on first use and then shared by all
 * instances, and each page URL resolves the inherited directory and document names against that
 * base.
 */
package ibm.nways.nhm.eui;

import ibm.nways.jdm.HelpRef;
import ibm.nways.ras.Traces;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

public class NhmHelpRef extends HelpRef {

    public NhmHelpRef(Object o) {
        super(o);
    }

    private static URL helpBase = null;

    public static URL getHelpBase(Applet appl) {
        if (helpBase == null) {
            try {
                if (appl instanceof NhmApplet) {
                    String u = appl.getDocumentBase().toString();
                    // This cuts the document URL before its first "reports/", so
                    // .../x/reports/a.html gives a base of .../x/help/.
                    String hb = u.substring(0, u.indexOf("reports/"));
                    helpBase = new URL(hb + "help/");
                } else {
                    helpBase = new URL(appl.getDocumentBase(), "help/");
                }

            } catch (MalformedURLException m) {
                Traces.logException(m);
            }
        }
        return helpBase;
    }

    public URL getURL(Applet appl) {
        URL u = null;
        try {
            u = new URL(getHelpBase(appl), getDirName() + "/" + getDocName());
        } catch (MalformedURLException m) {
            Traces.logException(m);
        }

        return u;
    }
}
