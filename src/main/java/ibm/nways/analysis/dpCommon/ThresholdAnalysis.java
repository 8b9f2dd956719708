/*
 * Keeps a 96-bucket histogram, one bucket per 15-minute period, and serves it to a JClass chart
 * through Chartable. updateHistogram increments bucket ranges, and the first call to getDataItem,
 * getRow or getPointLabels builds row 0 as bucket numbers 0..95, row 1 as the counts, and 96 time
 * labels. That chart data is built once, so histogram updates after the first chart call are not
 * reflected in it.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import jclass.chart.Chartable;

public class ThresholdAnalysis implements Chartable, Serializable {
    public int[] thresholdHistogram = new int[96];
    public float percentThresholdArmed;

    private String identifier;
    private Vector data = new Vector();
    private Vector vHist = null;
    private String [] pointLabels;

    /**
     * Create a new threshold analysis. This analysis creates a histogram 
     * having 96 buckets, each representing a 15 minute period.
     */
    public ThresholdAnalysis(String identifier) {
        this.identifier = identifier;

    }

    private void convertToVectorData() {
    
	// Add X Axis data
	vHist = new Vector();
	Vector vXHist = new Vector();
	for (int i = 0; i < 96; i++) {
	    vXHist.addElement(new Integer(i));
	    vHist.addElement(new Integer(thresholdHistogram[i]));
	}
	data.addElement(vXHist);

	// Add Y Axis data
	data.addElement(vHist);
	pointLabels = new String[96];
	DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
	Calendar c = Calendar.getInstance();
	// Calendar.HOUR_OF_DAY is the 24-hour field, so these steps rewind to midnight of the current
	// day.
	c.add(Calendar.HOUR_OF_DAY, -c.get(Calendar.HOUR_OF_DAY));
	c.add(Calendar.MINUTE, -c.get(Calendar.MINUTE));
	c.add(Calendar.SECOND, -c.get(Calendar.SECOND));
	c.add(Calendar.MILLISECOND, -c.get(Calendar.MILLISECOND));

	// Advance the start time by 15 hours
	c.add(Calendar.HOUR, 15);
	Date d = c.getTime();
	for (int i=0; i<96; i++) {
	    pointLabels[i] = df.format(d);
	    // Each label is 3600000/4 = 900000 ms, 15 minutes, after the previous one, so the 96
	    // labels span 24 hours from the start time.
	    d.setTime(d.getTime() + (3600000/4));
	}
    }

    //////////////////////////////////////////////////////////////////////////
    // Chartable interface methods                                          //
    //////////////////////////////////////////////////////////////////////////

    public int getDataInterpretation() {
        return 0;
    }

    public Object getDataItem(int row, int column) {
        if (vHist == null) {
            convertToVectorData();
        }

        Object rv = null;
        try {
            // Any bad row or column, such as row 2, is caught and yields null instead of an
            // exception.
            rv = ((Vector)data.elementAt(row)).elementAt(column);
        } catch (Exception e) {}
        return rv;
    }

    public String getId() {
        return identifier;
    }

    public String getName() {
        return identifier;
    }

    public int getNumRows() {
        return 2;
    }

    public String [] getPointLabels() {
        if (vHist == null) {
            convertToVectorData();
        }

        return pointLabels;
    }

    public Vector getRow(int row) {
        if (vHist == null) {
            convertToVectorData();
        }

        Vector rv = null;
        try {
            rv = (Vector) data.elementAt(row);
        } catch (Exception e) {}
        return rv;
    }

    public String getSeriesLabel(int row) {
        return identifier;
    }

    public String getSeriesName(int row) {
        return identifier;
    }

    public void updateHistogram(int min, int max) {
	// min and max must lie in 0..95; when min exceeds max the range wraps past the last bucket, so
	// min 94 and max 1 increment buckets 94, 95, 0 and 1.
	if ( min <= max) {

	    for (int i=min; i<=max; i++) {
		thresholdHistogram[i]++;
	    }
	} else {
	    for (int i=min; i<96; i++) {
		thresholdHistogram[i]++;
	    }
	    for (int i=0; i<=max; i++) {
		thresholdHistogram[i]++;
	    }
	}
    }
}
