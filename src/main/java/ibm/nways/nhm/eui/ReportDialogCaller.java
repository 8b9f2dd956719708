/*
 * Lets a report dialog hand its selection and an extra object back to its caller.
 */
package ibm.nways.nhm.eui;

public interface ReportDialogCaller {

        public void reportDialogCallback(NhmReportDialog reportDialog,
                                         Object selectedObj,
                                         Object ancillaryObj);
}
