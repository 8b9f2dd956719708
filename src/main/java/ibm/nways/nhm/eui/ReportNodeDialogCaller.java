/*
 * Receives a callback carrying an NhmReportNodeDialog and two caller parameters.
 */
package ibm.nways.nhm.eui;

public interface ReportNodeDialogCaller 
{
    void reportNodeDialogCallback(NhmReportNodeDialog nrd, Object parm1, Object parm2);
}
