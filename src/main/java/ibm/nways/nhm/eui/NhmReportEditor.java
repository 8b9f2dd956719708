/*
 * Adds content to HTML report files kept on a remote file server: applet tags for charts,
 * single-node and multiple-node analysis, or GIF snapshots of the current chart. Each request
 * starts from a public entry point that opens a dialog. The dialog calls back into one of the
 * three callback methods, which may open a further dialog and carry state forward in instance
 * fields. Each finishing step reads the whole report into memory, then rewrites the file. It
 * writes the text up to the last inserted block, then the new tags, then the remaining text. A
 * report that does not exist yet is started from the standard header and trailer files and linked
 * from the report catalog.
 */
package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.nhm.file_server.FileInfo;
import ibm.nways.nhm.file_server.RemoteDirectory;
import ibm.nways.nhm.file_server.RemoteInputStream;
import ibm.nways.nhm.file_server.RemoteOutputStream;
import ibm.nways.ras.Traces;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.URL;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import jclass.chart.JCChart;

/**
 * The three caller interfaces make this object the callback target of the report, node and list
 * dialogs. An add operation therefore spans several calls that share the fields below.
 */
public class NhmReportEditor
    implements ReportDialogCaller, ReportNodeDialogCaller, 
                      SimpleListDialogCaller
{
    private Frame parent;
    private String server;
    private Applet appl;
    private int serverPort;
    /**
     * Holds -1 after an existing report was read. After a new report is built from the header and
     * trailer, it holds the offset just past the header, where printUpToLastApplet inserts the
     * first block.
     */
    private int standardHeaderLength = -1;
    /**
     * Formats fixed start and end dates in long date and long time style; the constructor sets the
     * default time zone.
     */
    private DateFormat df = DateFormat.
                 getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
    private ResourceBundle nhmRes = 
                    ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");
    /**
     * Host names chosen for the pending add. They are set before a node dialog or list dialog
     * opens and read again in the finishing callbacks.
     */
    private String [] hostnames;
    /**
     * Instances paired by position with hostnames; entry i belongs to host i when the tags are
     * written.
     */
    private Vector vInstances;
    /**
     * Report dialog of the operation in progress. Set by addCurrentView and editReport, and read
     * by every later callback for the report name, time settings and results.
     */
    private NhmReportDialog dlg;
    private String viewName;
    private DpResourceInstance currentInstance;
    private String pollingDefName;
    /**
     * Report text read in simpleListDialogCallback and reused by finishAddMultipleNodeApplet when
     * an existing applet is updated.
     */
    private StringBuffer fileBuff;

    public NhmReportEditor(Frame parent, String server, Applet appl, int serverPort) {
	// Without this, dates written into applet parameters would use the formatter's own zone rather
	// than the local default.
	df.setTimeZone(TimeZone.getDefault());
        this.parent = parent;
        this.server = server;
        this.appl = appl;
	this.serverPort = serverPort;
    }

    // Generate html necessary to launch a single node analysis applet based on
    // the specified resource, host, and resource instance.
    // If the user is to be prompted for more host names, a node dialog is
    // shown first; either way finishAddAnalysisApplet adds the applet tags.
    private void addAnalysisApplet(NhmReportDialog dlg, String viewName, String host, 
                                    DpResourceInstance instance)
    {
        // This local array shadows the field; the field is set only on the path that skips the
        // node dialog, because finishAddAnalysisApplet reads it only when called with a null
        // source.
        String [] hostnames = new String[1];
        hostnames[0] = host;
        vInstances = new Vector();
        vInstances.addElement(instance);
        String title = new StringBuffer(nhmRes.getString("s_AddHostsRes")).
                                                          append(viewName).toString();
        this.viewName = viewName;
        // Checks the dialog stored in the field, not the parameter; both refer to the same dialog
        // when called from reportDialogCallback.
        if (this.dlg.promptForMoreHostnames()) {
            NhmReportNodeDialog rnd = new NhmReportNodeDialog(this.parent, 
                                                         title, vInstances, 
                                                         hostnames, appl);
            // 3: continue in finishAddAnalysisApplet
            rnd.show(this, new Integer(3), null);
        } else {
            this.hostnames = hostnames;
            finishAddAnalysisApplet(null, null);
        }
    }

    // Add the necessary html tags for a new applet using the
    // specified resource view, host names and resource instance.  The
    // title of the applet is based on the view name.  If the user is to
    // be prompted for more host names and instances, a node dialog is
    // shown first; otherwise finishAddChartApplet is called directly.
    private void addChartApplet(NhmReportDialog rd, NhmView view,
                                String [] hostnames,
                                DpResourceInstance initialInstance)
    {
        // Stored in the field because finishAddChartApplet may run later from the node dialog
        // callback and has no other way to get the title.
        viewName = view.getTitle();
        vInstances = new Vector();
        vInstances.addElement(initialInstance);
        String title = new StringBuffer(nhmRes.getString("s_AddHosts")).
                                                          append(viewName).toString();
        if (dlg.promptForMoreHostnames()) {
            NhmReportNodeDialog rnd = new NhmReportNodeDialog(this.parent, 
                                                         title, vInstances, 
                                                         hostnames, this.appl);
            // 2: continue in finishAddChartApplet
            rnd.show(this, new Integer(2), null);
        } else {
            // Set before the direct call, since finishAddChartApplet with a null dialog reads
            // hosts from the field.
            this.hostnames = hostnames;
            finishAddChartApplet(null, null);
        }
    }

    // This method is used by finishAddChartApplet and finishAddAnalysisApplet
    // to add the beginning and end tags for a Performance Manager 
    // applet
    private void addChartTags(PrintWriter out, String [] hostnames,
			String viewName, Vector instances, 
                        boolean isSingleNodeApplet, String [] dateTags)
    {
	out.println();
	out.println("<!-- beginning of Applet tag added by Performance Manager --> ");
        if (isSingleNodeApplet) {
            out.print("<APPLET code=ibm.nways.nhm.eui.SingleNodeAnalysisApplet width=100% height=90%");
        } else {
            out.print("<APPLET code=ibm.nways.nhm.eui.NhmChartApplet width=100% height=90%");
        }
	// A new retriever is created on each call to fetch the codebase setting. A null or empty
	// setting leaves the codebase attribute out, so the applet loads relative to the report page.
	NhmDataRetriever dr = new NhmDataRetriever(server,serverPort);
	String codebase = dr.getReportSetting("codebase");
	if ((codebase != null) && (codebase.length() > 0)) {
	    out.print(" codebase=\"");
	    out.print(codebase);
	    out.print("\"");
	}
	out.print(" ARCHIVE=\"ReportClasses.jar\"");
	out.println(">");
	out.print("<param NAME=port_num VALUE=");
	out.print(serverPort);
	out.println(">");

        // createDateTags always returns two complete param lines, either start and end dates or
        // range and length.
        for (int i = 0; i < dateTags.length; i++) {
	    out.println(dateTags[i]);
        }

	// The multiple-host branch reads instances.elementAt(i) for each host, so instances must hold
	// at least as many entries as hostnames. Otherwise elementAt throws.
	if (!isSingleNodeApplet) {
	    out.print("<param NAME=number_of_nodes VALUE=");
	    out.print(hostnames.length);
	    out.println(">");
	    out.print("<param NAME=view_name VALUE=\"");
	    out.print(viewName);
	    out.println("\">");
	    for (int i=0; i < hostnames.length; i++) {
		out.print("<param NAME=host_name_");
		out.print(i+1);
		out.print(" VALUE=\"");
		out.print(hostnames[i]);
		out.println("\">");
		out.print("<param NAME=instance_");
		out.print(i+1);
		out.print(" VALUE=\"");
		out.print(getInstanceString((DpResourceInstance)instances.
                                                               elementAt(i)));
		out.println("\">");
	    }
	} else {
	    // The single-node form writes only hostnames[0] and ignores instances; callers pass a
	    // one-element array per applet.
	    out.print("<param NAME=host_name VALUE=\"");
	    out.print(hostnames[0]);
	    out.println("\">");
	    out.print("<param NAME=resource_name VALUE=\"");
	    out.print(viewName);
	    out.println("\">");
	}
	out.println("</APPLET>");
	out.println("<!-- end of Applet tag added by Performance Manager --> ");
        out.println();
    }

    // Add an image of the chart currently displayed in the applet to the
    // specified report.  First, we create a .gif file and put it in the
    // "images" sub-directory of the reports directory.
    // Then add the applicable html tags to (hopefully) display the image.
    protected void addCurrentImage(NhmReportDialog dialog, 
                                   NhmViewNotebook notebook)
    {
        // getCurrentPage is cast to NhmView; if the page is some other type, the
        // ClassCastException is caught below, and nothing is written.
        NhmView view = (NhmView)notebook.getCurrentPage();
        if (view != null) {
            try {
                // Only a JCChart component can be rendered; any other component type fails the
                // cast and is logged by the catch below.
                JCChart chart = (JCChart)view.getCurrentComponent();
                // Spaces in the title become underscores, so a view titled "CPU Load" yields a
                // base name of "CPU_Load".
                String imageName = saveChartToGifFile(chart, 
                                              view.getTitle().replace(' ', '_'));
                String fileName = new StringBuffer("reports/").append(
                                    dlg.getReportName()).append(".html").toString();
                // The report must be read before printUpToLastApplet, since reading sets
                // standardHeaderLength, which chooses the insertion point for a new report.
                StringBuffer fileBuff = readReport(fileName);
                String file = fileBuff.toString();
                PrintWriter out = new PrintWriter(new OutputStreamWriter(new RemoteOutputStream(fileName, 
                                                         server, serverPort, false), "ISO-8859-1"));
                // The whole file is rewritten: the prefix up to the last inserted block, then the
                // image tags, then the rest from offset end.
                int end = printUpToLastApplet(file, out);
                out.println();
                out.println("<!-- Image tag added by Performance Manager -->");
                out.println("<center>");
                out.print("<img src=\"");
                out.print(imageName);
                out.println("\" BORDER=0 ALIGN=bottom>");
                out.println("</center>");
                out.println("<!-- end of image added by Performance Manager -->");
                out.write(file, end, file.length()-end);
                out.close();
            } catch (Exception e) {
                Traces.logException(e);
                e.printStackTrace();
            }
        }
    }

    public void addCurrentView(NhmViewNotebook notebook) {
        NhmView currentPage = null;

        try {
            // A page that is not a view leaves currentPage null, so no dialog is shown.
            currentPage = (NhmView)notebook.getCurrentPage();
        } catch (ClassCastException cce) {
              // the current page is not a view
        }
        if (currentPage != null) {
            // Mode 3 selects the dialog variant for adding a view; reportDialogCallback receives
            // the page and notebook as its task and object arguments.
            this.dlg = new NhmReportDialog(this.parent, 
                              3, 
                                            this.appl, this.server, this.serverPort);
            dlg.show(this, currentPage, notebook);
        }
    }

    // Ask the user to select one of the polling definitions for the
    // specified resource type.  The applet tags are added once the
    // polling definition and host names are known.
    private void addMultipleNodeApplet(NhmReportDialog dlg, String [] hostnames, 
                                         DpResourceInstance instance,
                                         String resourceType)
    {
        NhmDataRetriever dr = new NhmDataRetriever(server,serverPort);
        // A null result aborts with a log entry. A non-null list, even an empty one, is shown to
        // the user.
        Vector v = dr.getPollingDefinitions(resourceType);
        if (v != null) {
            // Kept in fields because simpleListDialogCallback, reached only after the list dialog
            // closes, needs both.
            this.currentInstance = instance;
            this.hostnames = hostnames;
            new SimpleListDialog(parent, 
                         nhmRes.getString("s_SelectPollDef"), v).show(this, null, null);
        } else {
            Traces.logError(this, new StringBuffer("failed to retrieve polling definitions for ").
                                    append(resourceType).toString());
        }
    }

    // This method is used by finishAddMultipleNodeApplet to 
    // add the beginning and end tags for a Performance Manager 
    // multiple node applet
    private void addMultipleNodeTags(PrintWriter out, String pollingObjectId, 
                               String [] hostnames, Vector instances, String [] dateTags)
    {
        // Any exception while writing is logged and stops output midway, so the report may hold an
        // unterminated applet tag.
        try {
	    out.println();
	    out.println("<!-- beginning of Applet tag added by Performance Manager --> ");
            out.print("<APPLET code=ibm.nways.nhm.eui.MultipleNodeAnalysisApplet width=100% height=90%");
	    NhmDataRetriever dr = new NhmDataRetriever(server,serverPort);
	    String codebase = dr.getReportSetting("codebase");
	    if ((codebase != null) && (codebase.length() > 0)) {
		out.print(" codebase=\"");
		out.print(codebase);
		out.print("\"");
	    }
	    out.print(" ARCHIVE=\"ReportClasses.jar\"");
	    out.println(">");
	    out.print("<param NAME=port_num VALUE=");
	    out.print(serverPort);
	    out.println(">");
	    out.print("<param NAME=polling_object_id VALUE=\"");
	    // The polling definition name is written here, and findExistingNodes and
	    // updateMultipleNodeTags later search for it. They rely on the exact line order that
	    // follows: two date lines, the node count, then host and instance pairs.
	    out.print(pollingObjectId);
	    out.println("\">");

            for (int i = 0; i < dateTags.length; i++) {
                out.println(dateTags[i]);
            }

	    out.print("<param NAME=number_of_nodes VALUE=");
	    out.print(hostnames.length);
	    out.println(">");
	    for (int i=0; i < hostnames.length; i++) {
		out.print("<param NAME=host_name_");
		out.print(i+1);
		out.print(" VALUE=");
		out.print(hostnames[i]);
		out.println(">");
		// Hosts beyond the instance list get an empty instance value, so the count of instance
		// params always equals number_of_nodes.
		if (i < instances.size()) {
		    out.print("<param NAME=instance_");
		    out.print(i+1);
		    out.print(" VALUE=\"");
		    out.print(getInstanceString((DpResourceInstance)instances.
                                                                  elementAt(i)));
		    out.println("\">");
		} else {
		    out.print("<param NAME=instance_");
		    out.print(i+1);
		    out.println(" VALUE=\"\">");
		}
	    }
	    out.println("</APPLET>");
	    out.println("<!-- end of Applet tag added by Performance Manager --> ");
            out.println();
        } catch (Exception e) {
            Traces.logException(e);
        }
    }

    // Create tags for specifying a time range or start/end
    // dates from the settings in the specified dialog
    private String [] createDateTags(NhmReportDialog dlg) {

        // Exactly two entries are produced in both branches, matching the two lines that
        // findExistingNodes and updateMultipleNodeTags skip.
        String [] dateTags = new String [2];

        // 0: fixed start and end dates
        if (dlg.getTimeRange() == 0) {
            StringBuffer sb = new StringBuffer(50);
            sb.append("<param NAME=start_date VALUE=\"");
            sb.append(df.format(dlg.getStartDate()));
            sb.append("\">");
            dateTags[0] = sb.toString();
            StringBuffer sb1 = new StringBuffer(50);
            sb1.append("<param NAME=end_date VALUE=\"");
            sb1.append(df.format(dlg.getEndDate()));
            sb1.append("\">");
            dateTags[1] = sb1.toString();
        } else {
            StringBuffer sb = new StringBuffer(40);
            sb.append("<param NAME=time_range VALUE=");
            // Range codes 2 to 5 map to HOURS, DAYS, WEEKS and MONTHS. With any other code, no
            // unit or closing bracket is appended.
            switch (dlg.getTimeRange()) {
                case 2:
                    sb.append("HOURS>");
                    break;
                case 3:
                    sb.append("DAYS>");
                    break;
                case 4:
                    sb.append("WEEKS>");
                    break;
                case 5:
                    sb.append("MONTHS>");
                    break;
                default:
                    break;
            }
            dateTags[0] = sb.toString();

            StringBuffer sb1 = new StringBuffer(40);
            // Paired with the range tag, a length of 3 with code 3 writes time_length VALUE=3
            // after time_range VALUE=DAYS.
            sb1.append("<param NAME=time_length VALUE=");
            sb1.append(dlg.getTimeLength());
            sb1.append(">");
            dateTags[1] = sb1.toString();
        }

        return(dateTags);
    }

    // A host name-instance mapping is represented as a comma-separated
    // list of attribute-value pairs in the MultipleNodeAnalysisApplet.
    // Take one of these strings and convert it to a set of instance
    // descriptors.
    private DpResourceInstance createInstancesFromString(String reportStr) {
        // Example: "a=1,b=2" gives descriptors (a,1) and (b,2). An empty string gives an instance
        // with no descriptors, since its only piece has no '='.
        DpResourceInstance rInstance = new DpResourceInstance();
        int startpos = -1;
        int idx = reportStr.indexOf(",");
        while (idx != -1) {
            // startpos begins at -1, so the first piece starts at offset 0; later pieces start
            // just past the previous comma.
            String instanceDescriptor = reportStr.substring(startpos+1, idx);
            int j = instanceDescriptor.indexOf("=");
            // A comma-separated piece without '=' makes j -1, and substring(0, -1) throws; only
            // the final piece is guarded against that.
            rInstance.dpAddInstanceDescriptor(instanceDescriptor.substring(0, j), 
                                               instanceDescriptor.substring(j+1, 
                                               instanceDescriptor.length()));
            startpos = idx;
            idx = reportStr.indexOf(",", startpos+1);
        }
        // The text after the last comma, or the whole string when there is no comma, is handled
        // separately because the loop stops at the last comma.
        String instanceDescriptor = reportStr.substring(startpos+1);
        int j = instanceDescriptor.indexOf("=");
        if (j >= 0) {
            rInstance.dpAddInstanceDescriptor(instanceDescriptor.substring(0, j), 
                                               instanceDescriptor.substring(j+1, 
                                               instanceDescriptor.length()));
        }
        return rInstance;
    }

    // Let the user choose a report and open it in the report editor
    // frame once the dialog is closed
    public void editReport() {
        this.dlg = new NhmReportDialog(this.parent, 
                                5, 
                                this.appl, server, serverPort);
        dlg.show(this, new Integer(5), null);
    }

    // Looks through the nodes defined for the specified report for nodes
    // that were added for the polling definition pollingDefName and updates
    // the lists of hostnames and instances.
    private void findExistingNodes(BufferedReader in) {
        try {
            // Every line before the first one containing the polling definition name is skipped.
            // If no line matches, hostnames and vInstances are left unchanged.
            String line = in.readLine(); 
            while ((line != null) && (line.indexOf(pollingDefName) == -1)) {
                line = in.readLine(); 
            }
            if (line != null) {
                // These two skips match the two date lines written after polling_object_id by
                // addMultipleNodeTags.
                in.readLine(); // start date or time range
                in.readLine(); // end date or time length
                line = in.readLine(); 
                // For a line ending in VALUE=3>, idx+6 starts after "VALUE=", and length-1 drops
                // the '>', giving 3.
                int idx = line.indexOf("VALUE=");
                int numberOfNodes = Integer.
                          parseInt(line.substring(idx+6, line.length()-1));
                hostnames = new String [numberOfNodes];
                for (int i = 0; i < numberOfNodes; i++) {
                    line = in.readLine();
                    idx = line.indexOf("VALUE=");
                    // Host values are written unquoted, so the same offsets apply: "VALUE=h1>"
                    // yields h1.
                    hostnames[i] = line.substring(idx+6, line.length()-1);
                    line = in.readLine();
                    idx = line.indexOf("VALUE=");
                    // Instance values are quoted, so idx+7 skips the opening quote and length-2
                    // drops the closing quote and '>'. For example, VALUE="a=1"> yields a=1.
                    vInstances.addElement(createInstancesFromString(
                                          line.substring(idx+7, line.length()-2)));
                }
            }
        } catch (IOException ioe) {
            Traces.logException(ioe);
        } catch (NumberFormatException nfe) {
            Traces.logException(nfe);
        } catch (Exception e) {
            // A truncated file makes readLine return null and the next indexOf throw
            // NullPointerException. That lands here, leaving the arrays partly filled.
            Traces.logException(e);
        }
    }

    // Add one single node analysis applet per host name to the report.
    private void finishAddAnalysisApplet(NhmReportNodeDialog source, Object arg) {
        String fileName;
        String [] dateTags;
        String viewName = this.viewName;
        String [] hostnames = null;
        StringBuffer fileBuff;

        // A null source means addAnalysisApplet skipped the node dialog and stored the hosts in
        // the field. A dialog result of 1 leaves hostnames null, so nothing is written.
        if (source == null) {
            hostnames = this.hostnames;
        } else if (source.getResult() != 1) {
            hostnames = source.getHosts();
        }

        if (hostnames != null) {
            try {
                fileName = new StringBuffer("reports/").append(
                                    dlg.getReportName()).append(".html").toString();
                fileBuff = readReport(fileName);
                String file = fileBuff.toString();
                dateTags = createDateTags(dlg);
                PrintWriter out = new PrintWriter(new OutputStreamWriter(new RemoteOutputStream(fileName,
                                                 server, serverPort, false), "ISO-8859-1"));
                int end = printUpToLastApplet(file, out);
                // One array is reused for every host, which works because addChartTags prints its
                // contents immediately.
                String [] host = new String [1];
                for (int i = 0; i < hostnames.length; i++) {
                    host[0] = hostnames[i];
                    // One single-node applet is written per host, each with the same view name and
                    // date tags.
                    addChartTags(out, host, viewName, vInstances, 
                                 true, dateTags);
                }
                // The rest of the original file follows the inserted applets, so earlier content
                // after the insertion point is kept.
                out.write(file, end, file.length()-end);
                out.close();
            } catch (NotBoundException nbe) {
                Traces.logException(nbe);
            } catch (IOException ioe) {
                Traces.logException(ioe);
            }
        }
    }

    // At this point we know the viewName, hostnames, and instance the
    // user specified, so the applet tags can be added to the report.
    private void finishAddChartApplet(NhmReportNodeDialog rnDlg, 
                                      Object obj) {
        String [] dateTags;
        String [] hostnames = null;

        // Same host selection rule as finishAddAnalysisApplet: the field when called directly,
        // otherwise the dialog's hosts unless its result is 1.
        if (rnDlg == null) {
            hostnames = this.hostnames;
        } else if (rnDlg.getResult() != 1) {
            hostnames = rnDlg.getHosts();
        }

        if (hostnames != null) {
            try {
                dateTags = createDateTags(dlg);
                String fileName = new StringBuffer("reports/").append(
                                           dlg.getReportName()).append(".html").toString();
                StringBuffer fileBuff = readReport(fileName);
                String file = fileBuff.toString();
                PrintWriter out = new PrintWriter(new OutputStreamWriter(new RemoteOutputStream(fileName, 
                                                         server, serverPort, false), "ISO-8859-1"));
                int end = printUpToLastApplet(file, out);
                // All hosts go into one chart applet, so vInstances must pair an instance with
                // each host.
                addChartTags(out, hostnames, viewName, vInstances, 
                             false, dateTags);
                out.write(file, end, file.length()-end);
                out.close();
            } catch (NotBoundException nbe) {
                Traces.logException(nbe);
            } catch (IOException ioe) {
                Traces.logException(ioe);
            }
        }
    }

    // At this point we know the pollingDefinitionName, hostnames, and instances the
    // user specified.  Either update the applet already added for this polling
    // definition or add a new applet to the report.
    private void finishAddMultipleNodeApplet(NhmReportNodeDialog rnDlg, Object obj) {
        String fileName = new StringBuffer("reports/").append(
                                dlg.getReportName()).append(".html").toString();
        PrintWriter out;

        // rnDlg is never null here, since this method is reached only from
        // reportNodeDialogCallback with task 1. A result of 1 writes nothing.
        if (rnDlg.getResult() != 1) {
            // The date tags are used only when a new applet is added; an updated applet keeps its
            // existing date lines.
            String [] dateTags = createDateTags(dlg);
            this.hostnames = rnDlg.getHosts();
            if (dlg.addToExistingApplet()) {
                // Reads from fileBuff, which simpleListDialogCallback loaded, so the remote file
                // can be overwritten while its old text is still being read.
                updateMultipleNodeTags(new BufferedReader(
                            new StringReader(fileBuff.toString())),
                            fileName);
            } else {
                try {
                    // Replaces the buffered text with a fresh read, which also sets
                    // standardHeaderLength for printUpToLastApplet.
                    fileBuff = readReport(fileName);
                    String file = fileBuff.toString();
                    out = new PrintWriter(new OutputStreamWriter(new RemoteOutputStream(fileName, 
                                                  server, serverPort, false), "ISO-8859-1"));
                    int end = printUpToLastApplet(file, out);
                    addMultipleNodeTags(out, pollingDefName, hostnames, 
                                        vInstances, dateTags);
                    out.write(file, end, file.length()-end);
                    out.close();
                } catch (Exception e) {
                    Traces.logException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    // Build the path of a new .gif file in the reports/images directory
    // from the base name and the first number not already used there.
    private String generateUniqueImageName(String baseName) {

        int i = 1;
        String imageName = null;
        String separator = "/";
        String imageDir = "reports" + separator + "images";

        Vector v = null;
        try {
            RemoteDirectory dir = new RemoteDirectory(imageDir, server, serverPort);
            // Only names that pass GifFilenameFilter are listed. A failure leaves v null, and the
            // name then falls back to number 1 without a check.
            v = dir.list(new GifFilenameFilter(), false);
        } catch (Exception e) {
            Traces.logError(this, "Exception received trying to list reports");
            Traces.logException(e);
        }
        if (v != null) {
            // Numbers are tried from 1 upward. With CPU_Load1.gif and CPU_Load2.gif present, the
            // result is CPU_Load3.gif. Setting i to -1 ends the loop.
            while (i > 0) {
                imageName = new StringBuffer(baseName).append(String.valueOf(i)).
                                                         append(".gif").toString();
                Enumeration e = v.elements();
                boolean found = false;
                while (e.hasMoreElements() && !found) {
                    // Compares only the file name, not its path, against the candidate built
                    // without a directory.
                    if (((FileInfo)e.nextElement()).getName().equals(imageName)) {
                        found = true;
                    }
                }
                if (!found) {
                    i = -1;
                } else {
                    i++;
                }
            }
        } else {
            imageName = new StringBuffer(baseName).append(String.valueOf(i)).
                                                   append(".gif").toString();
        }

        // The result includes the reports/images prefix, so saveChartToGifFile can write to it
        // directly.
        return new StringBuffer(imageDir).append(separator).
                                          append(imageName).toString();
    }

    // The instanceDescriptors make up a unique instance identifier.  In the
    // report files, we need to store an instance in a string.  Convert the
    // instance descriptors into a string, separating each (id, value) pair
    // by a comma and writing the pair as "id=value"
    private String getInstanceString(DpResourceInstance instance) {
        String id;
        String value;
        StringBuffer sb = new StringBuffer(25);
        // A null instance gives an empty string, which becomes an empty instance parameter.
        if (instance != null) {
            Enumeration e = instance.keys();
            // Pairs follow the order of the instance's key enumeration. createInstancesFromString
            // reads them back only if no id or value contains ',' or '='.
            while (e.hasMoreElements()) {
                id = (String)e.nextElement();
                value = instance.dpGetInstanceDescriptor(id);
                sb.append(id);
                sb.append("=");
                sb.append(value);
                if (e.hasMoreElements()) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    private boolean launchDocument(String reportString, String title) {

        boolean success = true;

        try {
            // A BrowserApplet opens the report through its own browser launcher; any other applet
            // asks its applet context to show the URL.
            if (appl instanceof BrowserApplet) {
                ((BrowserApplet)appl).
                               launchWebBrowser(reportString);
            } else {
                URL url = new URL(reportString);
                // The title is passed as the target window name for showDocument.
                appl.getAppletContext().showDocument(url, title);
            }
        } catch (Exception e) {
            Traces.logError(this, new StringBuffer("exception caught trying to launch report ").
                                                   append(reportString).toString());
            Traces.logException(e);
            // Failures are logged, and false is returned instead of propagating.
            success = false;
        }
        return(success);
    }

    // Let the user choose a report and open it in the browser.
    public void launchReport() {
        NhmReportDialog dlg;
        String documentBase;
        try {
            dlg = new NhmReportDialog(parent,  
                               2, 
                                           appl, server, serverPort);
            // The name is cleared first, so the empty-name check below catches a dialog closed
            // without a selection.
            dlg.setReportName("");
            dlg.show();
            // The report opens only when the result is 2 and a name was given.
            if ((dlg.getResult() == 2) && 
                 (dlg.getReportName().length() > 0)) {
                String reportHome = "/reports/";
                String fileExtension = ".html";
                documentBase = appl.getDocumentBase().toString();
                // Drops everything after the last '/', so a document base ending in /page.html
                // becomes its directory, and reports are found under /reports/ beside it.
                documentBase = documentBase.substring(0, documentBase.lastIndexOf('/'));
                launchDocument(documentBase.concat(reportHome).concat(dlg.getReportName()).
                                       concat(fileExtension), dlg.getReportName());
            }
            dlg = null;
        } catch (Exception e) {
            Traces.logException(e);
            e.printStackTrace();
        }
    }

    public void modifyReportOptions() {
        editReport();
    }

    // Print out the specified report file, up to the appropriate end
    // tag of the last applet.
    private int printUpToLastApplet(String file, PrintWriter out) {
        // "<!-- end" matches both the end comment after an applet and the one after an image, so
        // new content goes after whichever was inserted last.
        int idx = file.lastIndexOf("<!-- end");
        int end;
        if (idx < 0) {
            // Without end comments, a closing applet tag in either case is used. Adding 10 covers
            // its nine characters plus the one character after it.
            end = file.lastIndexOf("</APPLET>");
            if (end < 0) {
                end = file.lastIndexOf("</applet>");
            }
            if (end < 0) {
                // For a report just built from the header and trailer, new content goes between
                // them.
                if (standardHeaderLength > 0) end = standardHeaderLength;
                else {
                    // Otherwise the insertion point falls back to the closing body tag, then the
                    // closing html tag, then the end of the file.
                    end = file.lastIndexOf("</body>");
                    if (end < 0) {
                        end = file.lastIndexOf("</BODY>");
                    }
                    if (end < 0) {
                        end = file.lastIndexOf("</html>");
                    }
                    if (end < 0) {
                        end = file.lastIndexOf("</HTML>");
                    }
                    if (end < 0) {
                        end = file.length();
                    }
                }
            } else end += 10;
        } else {
            // Inserts just past the '>' that closes the end comment.
            end = file.indexOf('>', idx) + 1;
        }
        // The prefix is written and its length returned, so the caller can copy the remainder from
        // that offset.
        out.write(file, 0, end);
        return end;
    }

    // Read the specified report; if it doesn't exist yet, start it from the
    // standard header and trailer and add it to the report catalog.
    // Any other failure to read it reaches the caller.
    private StringBuffer readReport(String filePath) throws IOException, NotBoundException {
        // Bytes are appended one at a time as chars, a Latin-1 style mapping that matches the
        // ISO-8859-1 writers used when the file is saved.
        StringBuffer fileBuff = new StringBuffer(500);
        try {
            FilterInputStream istr = new DataInputStream(new
                                        RemoteInputStream(filePath, server, serverPort));
            try {
                int ch;
                while ((ch = istr.read()) != -1) {
                    fileBuff.append((char)ch);
                }
            } catch (EOFException eofe) {
            } finally {
                istr.close();
            }
            // Reached only when the report exists; resets the header offset left from any earlier
            // new report.
            standardHeaderLength = -1;
        } catch (RemoteException re) {
            // Only a nested RemoteException whose message starts with "File does not exist" starts
            // a new report; any other remote failure is rethrown.
            if (re.detail instanceof RemoteException) {
                if (re.detail.getMessage().startsWith("File does not exist")) {
                    String fileName = "reports/standard_header.html";
                    try {
                        // Pass 0 reads the header and pass 1 reads the trailer into the same
                        // buffer.
                        for (int i = 0; i < 2; i++) {
                            FilterInputStream istr = new DataInputStream(
                                new RemoteInputStream(fileName, server, serverPort));
                            try {
                                int ch;
                                while ((ch = istr.read()) != -1) {
                                    fileBuff.append((char)ch);
                                }
                            } catch (EOFException eofe) {
                            } finally {
                                istr.close();
                            }
                            if (i == 0) {
                                fileName = "reports/standard_trailer.html";
                                fileBuff.append("\n");
                                // Set after the header and its added newline, this length is the
                                // insertion point printUpToLastApplet uses for the new report.
                                standardHeaderLength = fileBuff.length();
                            }
                        }
                        // substring(8) strips "reports/", so "reports/weekly.html" is added to the
                        // catalog as "weekly.html".
                        updateReportCatalog(filePath.substring(8));
                    } catch (NotBoundException nbe) {
                    } catch (IOException ioe) {
                    }
                } else throw re;
            } else throw re;
        }
        return fileBuff;
    }

    public void reportDialogCallback(NhmReportDialog source, Object whichTask,
				      Object obj) {
	// An Integer task comes from editReport and opens the editor frame; any other task is the view
	// passed by addCurrentView.
	if (whichTask instanceof Integer) {
	    // Tests the dialog stored in the field rather than source; any result other than 1
	    // continues.
	    if (dlg.getResult() != 1) {
		ReportEditorFrame rptFrame = 
				new ReportEditorFrame(dlg.getReportName(), 
					appl, server, serverPort);
		rptFrame.show();
		rptFrame.loadFile();
	    }
        } else {
            NhmView curView = (NhmView)whichTask;
            NhmViewNotebook notebook = (NhmViewNotebook)obj;
            if (curView != null) {
                if (dlg.getResult() != 1) {
                    this.hostnames = new String[1];
                    // The report targets the host and instance the notebook's resource manager is
                    // showing. A missing instance becomes an empty one so the tag writers have
                    // something to serialize.
                    this.hostnames[0] = notebook.getResourceManager().dpGetHostname();
                    this.currentInstance = notebook.getResourceManager().
                                                             dpGetResourceInstance();
                    if (this.currentInstance == null) {
                        this.currentInstance = new DpResourceInstance();
                    }
                    this.viewName = curView.getTitle();
                    String resourceType = notebook.getResourceManager().dpGetResourceType();
                    // The chosen applet type is matched against localized resource strings, so the
                    // dialog and the bundle must use the same texts.
                    String handler = dlg.getAppletType();
		    if (nhmRes.getString("s_chart").equals(handler)) {
			if (dlg.getSaveAsImage()) {
			    addCurrentImage(dlg, notebook);
			} else {
			    addChartApplet(dlg, curView, this.hostnames, this.currentInstance);
			}
		    } else if (nhmRes.getString("s_statAn").equals(handler)) {
			// For analysis applets, the resource type is passed as the view name and written as
			// the resource_name parameter.
			addAnalysisApplet(dlg, resourceType, this.hostnames[0], this.currentInstance);
		    } else if (nhmRes.getString("s_multNode").equals(handler)) {
			addMultipleNodeApplet(dlg, this.hostnames, this.currentInstance, resourceType);
		    }
		}
	    }
	}
    }

    public void reportNodeDialogCallback(NhmReportNodeDialog rndd, 
                                            Object whichTask, Object obj) {
        // Task 1 finishes a multiple-node applet, 2 a chart applet, and any other value an
        // analysis applet.
        Integer workToDo = (Integer)whichTask;
        if (workToDo.intValue() == 1) {
            finishAddMultipleNodeApplet(rndd, obj);
        } else if (workToDo.intValue() == 2) {
            finishAddChartApplet(rndd, obj);
        } else {
            finishAddAnalysisApplet(rndd, obj);
        }
    }

    // Save the chart as a .gif image and return its path relative to
    // the reports directory.
    private String saveChartToGifFile(JCChart chart, String baseName) {
        String imageName = generateUniqueImageName(baseName);
        try {
            Image im = null;
            // The chart is printed into an offscreen image of its current size, then GIF-encoded
            // straight to the remote file.
            im = chart.createImage(chart.getSize().width, 
			                                  chart.getSize().height);
            Graphics g = im.getGraphics();
            chart.print(g);
            if (im != null) {
                RemoteOutputStream ostr = 
                      new RemoteOutputStream(imageName, server, serverPort);
                GIFEncoder encoder = new GIFEncoder(im);
                encoder.Write(ostr);
                ostr.close();
            }
        } catch (Exception e) {
            Traces.logException(e);
            e.printStackTrace();
        }
        // substring(8) strips "reports/", giving a path such as images/CPU_Load1.gif relative to
        // the report page. The name is returned even if writing failed.
        return(imageName.substring(8));
    }

    // Display the catalog of all available reports.
    public void showReportCatalog() {
        try {
            String reportHome = "/reports/";
            String documentBase = appl.getDocumentBase().toString();
            documentBase = documentBase.substring(0, documentBase.lastIndexOf('/'));
            // The catalog path is built the same way as launchReport's; any failure is silently
            // ignored.
            launchDocument(documentBase.concat(reportHome).concat("ReportCatalog.html"),
                                                nhmRes.getString("s_reportCat"));
        } catch (Exception e) {
        }
    }

    public void simpleListDialogCallback(SimpleListDialog listDlg, Object source, 
                                          Object obj) {
        // Only a result of 1 continues; otherwise the multiple-node add ends here.
        if (listDlg.getResult() == 1) {
            this.pollingDefName = listDlg.getSelection();
            String file = new StringBuffer("reports/").append(
                                dlg.getReportName()).append(".html").toString();
            // A fresh list is needed before findExistingNodes, which appends to vInstances rather
            // than replacing it.
            vInstances = new Vector();
            if (dlg.addToExistingApplet()) {
                try {
                    // Kept in the field, so finishAddMultipleNodeApplet can rewrite the file from
                    // this text. A read failure is logged and ends the operation.
                    this.fileBuff = readReport(file);
                } catch (Exception e) {
                    Traces.logException(e);
                    return;
                }
                // If the report already has an applet for this polling definition, its hosts and
                // instances replace the current ones, so the node dialog starts from them.
                findExistingNodes(new BufferedReader(new StringReader(
                                                        fileBuff.toString())));
            } else {
                vInstances.addElement(this.currentInstance);
            }
            // The dialog works on vInstances and the host list, and the result is applied in
            // finishAddMultipleNodeApplet via task 1.
            NhmReportNodeDialog rnd = new NhmReportNodeDialog(this.parent, 
                                                         nhmRes.getString("s_SpecifyHost"), vInstances, 
                                                         this.hostnames, this.appl);
            // 1: continue in finishAddMultipleNodeApplet
            rnd.show(this, new Integer(1), null);
        }
    }

    /*
     *  Go through tags and update "number_of_nodes", "host_name_n" and 
     *  "instance_n" attributes with the set of nodes added for this polling object
     */
    private void updateMultipleNodeTags(BufferedReader in, String fileName) {
        try {
            // The remote file is opened for writing while the text comes from the in-memory
            // reader, so the old content is still available.
            PrintWriter out = new PrintWriter(new OutputStreamWriter(new RemoteOutputStream(fileName, 
                                              server, serverPort, false), "ISO-8859-1"));
            String line = in.readLine(); 
            // Lines before the applet for pollingDefName are copied unchanged. If it is never
            // found, the whole text is copied and the file stays as it was.
            while ((line != null) && (line.indexOf(pollingDefName) == -1)) {
                out.println(line);
                line = in.readLine(); 
            }
            if (line != null) {
                // The matched line and both date lines are kept, so the applet keeps its original
                // time settings.
                out.println(line); // polling_object_id
                out.println(in.readLine()); // start date or time range
                out.println(in.readLine()); // end date or time length
                out.print("<param NAME=number_of_nodes VALUE=");
                out.print(hostnames.length);
                out.println(">");
                Traces.logInformation(this, new StringBuffer("Number of nodes = ").
                              append(hostnames.length).toString());
                for (int i = 0; i < hostnames.length; i++) {
                    out.print("<param NAME=host_name_");
                    out.print(i+1);
                    out.print(" VALUE=");
                    out.print(hostnames[i]);
                    Traces.logInformation(this, hostnames[i]);
                    out.println(">");
                    // Hosts without a matching instance get an empty value, so host and instance
                    // params stay paired.
                    if (i >= vInstances.size()) {
                        out.print("<param NAME=instance_");
                        out.print(i+1);
                        out.println(" VALUE=\"\">");
                    } else {
                        out.print("<param NAME=instance_");
                        out.print(i+1);
                        out.print(" VALUE=\"");
                        out.print(getInstanceString((DpResourceInstance)vInstances.
                                                                   elementAt(i)));
                        out.println("\">");
                    }
                }
            }
            // The old count, host and instance lines are skipped up to the closing applet tag,
            // which the next loop copies along with the rest of the file.
            while ((line != null) && (line.indexOf("</APPLET>") == -1)) {
                line = in.readLine(); 
            }
            while (line != null) {
                out.println(line);
                line = in.readLine(); 
            }
            out.close();
        } catch (RemoteException re) {
            Traces.logException(re);
        } catch (NotBoundException nbe) {
            Traces.logException(nbe);
        } catch (IOException ioe) {
            Traces.logException(ioe);
        }
    }

    // If the catalog of all reports doesn't have a link to this report,
    // create one.
    private void updateReportCatalog(String fileName) {

        String reportName = fileName;
        try {
            StringBuffer fileBuff = new StringBuffer(500);
            // The catalog is read whole and rewritten only when the report name does not already
            // appear anywhere in it.
            String reportCat = "reports/ReportCatalog.html";
            FilterInputStream istr = new DataInputStream(new
                                        RemoteInputStream(reportCat, server, serverPort));
            try {
                int ch;
                while ((ch = istr.read()) != -1) {
                    fileBuff.append((char)ch);
                }
            } catch (EOFException eofe) {
            }
            istr.close();
            String file = fileBuff.toString();
            if (file.indexOf(reportName) == -1) {
                int end = file.lastIndexOf("</body>");
                if (end == -1) {
                    // Without a lowercase closing body tag, the link goes seven characters before
                    // the end of the file.
                    end = file.length() - 7;
                }
                PrintWriter out = new PrintWriter(new OutputStreamWriter(new RemoteOutputStream(reportCat, 
                                                  server, serverPort), "ISO-8859-1"));
                out.print(file.substring(0, end-1));
                out.println();
                out.print("<p><a href=\"");
                out.print(reportName);
                out.print("\">");
                // Dropping five characters removes ".html", so "weekly.html" is shown as "weekly".
                out.print(reportName.substring(0, reportName.length()-5));
                out.println("</a>");
                out.print(file.substring(end, file.length()));
                out.close();
            }
        } catch (Exception e) {
            Traces.logError(this, "Exception handled in updateReportCatalog: ");
            Traces.logException(e);
        }
    }
}
