package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.EventFilter;
import ibm.nways.analysis.dpCommon.GenericDataPoint;
import ibm.nways.analysis.dpCommon.MultipleNodePOAnalysis;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingObjectAnalysis;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.analysis.dpCommon.ResourceDefinition;
import ibm.nways.analysis.dpCommon.SingleNodeResourceAnalysis;
import ibm.nways.analysis.dpCommon.ThresholdAnalysis;
import ibm.nways.nhm.eui.OptionsDialog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

// this class manages the interval histogram data structure 
// and all of the statistical analytics algorithms for threshold and Polling
// Analysis processing.  Time is an ever present thorn here....

/**
 * Class Information Comments: This class manages the interval histogram data
 * structure and all of the statistical analytics algorithms for threshold and
 * Polling Analysis processing.
 * 
 */

public class StatisticalAnalyzer {

	/**
	 * Shared by every method here; each call resets its time, so no method can rely on a value
	 * another method left in it.
	 */
	private Calendar cal = new GregorianCalendar();

	private dpServerImpl refServer;

	private EventRegistry registry;

	// used to define the "work week/work time" for Polling statistics.
	public int startTime; // in minutes from midnight

	public int endTime; // in minutes from midnight

	/**
	 * Inclusive range with endDay; it does not wrap, so a startDay greater than endDay matches no
	 * day.
	 */
	public int startDay; // numeric day of week, 1=sunday, 7=saturday

	public int endDay; // numeric day of week, 1=sunday, 7=saturday

	/**
	 * Method Information Comments: StatisticalAnalyzer constructor
	 * comment.
	 * 
	 * @param s ibm.nways.analysis.dpManager.dpServerImpl
	 * @param r ibm.nways.analysis.dpManager.EventRegistry
	 */
	public StatisticalAnalyzer(dpServerImpl s, EventRegistry r) {
		registry = r;
		refServer = s;

		// default the calendar to the Java platform local timezone
		cal.setTimeZone(TimeZone.getDefault());

		getOptions();
	} //eof method

	/**
	 * Maps a millisecond timestamp to a 15-minute bin of the local day, 0..95; e.g. 14:37 is 877
	 * minutes, and 877 / 15 = 58.
	 */
	protected int convertToHistogramIndex(long l) {
		cal.setTime(new Date(l));
		int retVal = cal.get(Calendar.HOUR_OF_DAY) * 60;

		retVal += cal.get(Calendar.MINUTE);
		// retval = minutes since midnight in this timezone
		// divide by the bin size to build an index.

		int tmp = 15;
		retVal /= tmp;
		return retVal;
	} //eof method

	/**
	 * Builds a histogram of the 15-minute bins in which the threshold was armed. Events with cause
	 * 1 are arm events and events with cause 2 are disarm events.
	 */
	public ThresholdAnalysis evaluateThresholds(String pollObj, String nodeID,
			String instIndex, long startSeconds, long endSeconds) {
		int startIndex = -1;
		int endIndex = -1;
		int index = -1;
		long dur = 0;
		long time = 0;
		long interval = 0;
		Integer cookie = new Integer(67);
		EventFilter filter = null;
		Vector v = null;
		String hostName = null;
		// Events are matched by dotted address, so a resolvable name is converted; an unresolvable
		// one is used unchanged.
		try {
			InetAddress IPAddress = InetAddress.getByName(nodeID);
			hostName = IPAddress.getHostAddress();
		} catch (UnknownHostException exception) {
			hostName = nodeID;
		}
		filter = new EventFilter(cookie, pollObj, hostName, startSeconds,
				endSeconds);
		filter.setIndexString(instIndex);
		v = registry.getEvents(filter);
		String id = new String(pollObj);
		if (instIndex != null) {
			id = new StringBuffer(id).append(".").append(instIndex)
					.toString();
		}
		ThresholdAnalysis analysis = new ThresholdAnalysis(id);
		PerformanceEvent pe = null;
		long armTime = 0;
		// Starting from startSeconds means a disarm seen before any arm is counted from the start
		// of the range.
		time = startSeconds;
		interval = 0;
		startIndex = convertToHistogramIndex(time);
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				pe = (PerformanceEvent) v.elementAt(i);
				index = convertToHistogramIndex(pe.getEventTime());
				// A closed interval is held until the next event. It is written out when that
				// event falls in another bin or comes more than 15 minutes (900,000 ms) after the
				// disarm.
				if (endIndex != -1
						&& (index != endIndex || (pe.getEventTime()
								- interval) > 1000 * 60 * 15)) {
					// this event is in a new time allocation box or it
					//is in the same box but spans a box.

					analysis.updateHistogram(startIndex, endIndex);
					startIndex = -1;
					endIndex = -1;
				}
				if (pe.getCause() == 1) {
					// armed
					time = pe.getEventTime();
					startIndex = convertToHistogramIndex(time);
					endIndex = -1;
				} else if (pe.getCause() == 2) {
					// disarmed: this closes the interval of an armed condition.

					dur += (pe.getEventTime() - time);
					interval = pe.getEventTime();
					time = 0; //interval closed
					// log the box that the interval ended in

					endIndex = index;
				} //else if disarmed
			} //eof for events in vector

			if (endIndex != -1) {
				analysis.updateHistogram(startIndex, endIndex);
			}

			// time is zeroed only by a disarm, so a nonzero value means the last interval never
			// closed and is extended to endSeconds.
			if (time != 0) {
				// still armed at the end of the range

				armTime = endSeconds - time;
				analysis.updateHistogram(startIndex, convertToHistogramIndex(endSeconds));
			} //eof this is an open time interval

			//compute the "percentage of threshold exceedance" using the Polling
			// statistics

			if (endSeconds - startSeconds > 0) {
				analysis.percentThresholdArmed = (float) (armTime + dur)
						/ (endSeconds - startSeconds);
			} //eof time ne 0
		} //eof v ne null
		else {
			dpServerImpl.DM("no events returned from server");
		}
		return analysis;
	} //eof method

	protected void getOptions() {
		String mark = null;
		String time = null;
		// Style 3 is DateFormat.SHORT; the report times must parse in the short local time format.
		DateFormat timeInstance = DateFormat.getTimeInstance(3);

		try {
			// get time preferences
			mark = refServer.getReportSetting(OptionsDialog.REPORT_OPTION_KEYWORDS[0]);
			try {
				// A missing or non-numeric setting falls back to 2..6, Monday to Friday in the 1 =
				// Sunday numbering.
				startDay = Integer.parseInt(mark);
			} catch (NumberFormatException nfe) {
				startDay = 2;
			}

			mark = refServer.getReportSetting(OptionsDialog.REPORT_OPTION_KEYWORDS[1]);
			try {
				endDay = Integer.parseInt(mark);
			} catch (NumberFormatException nfe) {
				endDay = 6;

			}

			time = refServer.getReportSetting(OptionsDialog.REPORT_OPTION_KEYWORDS[2]);
			Date d = null;
			try {
				d = timeInstance.parse(time);
				cal.setTime(d);
				startTime = (cal.get(Calendar.HOUR_OF_DAY) * 60);
				startTime += cal.get(Calendar.MINUTE);
			} catch (Exception p) {
				//default start time to 6:AM
				startTime = 360;
			}
			time = refServer.getReportSetting(OptionsDialog.REPORT_OPTION_KEYWORDS[3]);

			try {
				d = timeInstance.parse(time);
				cal.setTime(d);
				endTime = (cal.get(Calendar.HOUR_OF_DAY) * 60);
				endTime += cal.get(Calendar.MINUTE);
			} catch (Exception p) {
				//default end time to 6:PM
				endTime = 1080;
			}

		} catch (RemoteException re) {
			startDay = 2;
			endDay = 6;
			startTime = 360;
			endTime = 1080;
		}

	}

	protected boolean isWeekday(DataPoint dp) {
		cal.setTime(new Date(dp.getDate()));
		int currentDay = 0;
		currentDay = cal.get(Calendar.DAY_OF_WEEK);
		// convert the calendar field into a minutes since midnight value.

		int dpMinutes = cal.get(Calendar.HOUR_OF_DAY) * 60;
		dpMinutes += cal.get(Calendar.MINUTE);

		// Both the day range and the minute range are inclusive, so a point at exactly endTime
		// counts as work time.
		if (currentDay >= startDay && currentDay <= endDay
				&& dpMinutes >= startTime && dpMinutes <= endTime) {
			// overall stats incremented in caller method.

			return true;

		} else {
			return false;
		}
	}

	/**
	 * Points with the value Float.NEGATIVE_INFINITY are skipped as invalid. They still count
	 * toward the size check of more than 2 points.
	 */
	protected PollingObjectAnalysis performAnalysis(Vector dataPoints) {
		// runs Polling analysis on a data points collection.

		double sum = 0.0;
		double sum2 = 0.0;
		double sumWkDay = 0.0;
		double sum2WkDay = 0.0;
		PollingObjectAnalysis retVal = new PollingObjectAnalysis();

		if (dataPoints.size() > 2) { //analysis not useful if small
									 // sample set

			DataPoint dp = null;
			Enumeration storedPoints = dataPoints.elements();
			while (storedPoints.hasMoreElements()) {
				dp = (DataPoint) storedPoints.nextElement();

				if (dp.getValue() != Float.NEGATIVE_INFINITY) {

					retVal.overallN++;
					sum += dp.getValue();
					sum2 += dp.getValue() * dp.getValue();

					if (dp.getValue() < retVal.overallLowWaterMark) {
						retVal.overallLowWaterMark = dp.getValue();
						retVal.overallLowWaterTime = dp.getDate();

					}

					if (dp.getValue() > retVal.overallHighWaterMark) {
						retVal.overallHighWaterMark = dp.getValue();
						retVal.overallHighWaterTime = dp.getDate();
					} // eof maxLine new max

					//which stats to increment, wkday or wkend?

					if (isWeekday(dp)) {
						retVal.weekdayN++;
						sumWkDay += dp.getValue();
						sum2WkDay += dp.getValue() * dp.getValue();

						if (dp.getValue() < retVal.weekdayLowWaterMark) {
							retVal.weekdayLowWaterMark = dp.getValue();
							retVal.weekdayLowWaterTime = dp.getDate();
						} // eof if lowLine new low

						if (dp.getValue() > retVal.weekdayHighWaterMark) {
							retVal.weekdayHighWaterMark = dp.getValue();
							retVal.weekdayHighWaterTime = dp.getDate();
						} // eof maxLine new max
					} //eof isWeekday

				} //eof invalid data

			} //eof done with data points

			//calculate final values;

			retVal.overallMean = (float) (sum / (double) retVal.overallN);

			// Sample variance with an n - 1 divisor; e.g. 2, 4, 6 gives sum 12 and sum2 56, (56 -
			// 144/3) / 2 = 4, so sd = 2.
			double overallSquaredSum = sum * sum;
			double sd = (double) (retVal.overallN - 1);
			double var = (sum2 - (overallSquaredSum / retVal.overallN)) / sd;
			retVal.overallSd = (float) Math.sqrt(var);

			// Below 2 weekday points the n - 1 divisor would be zero, so the weekday mean and sd
			// stay unset.
			if (retVal.weekdayN >= 2) {
				retVal.weekdayMean = (float) (sumWkDay / (double) retVal.weekdayN);
				double weekdaySquaredSum = sumWkDay * sumWkDay;
				sd = (double) (retVal.weekdayN - 1);
				var = (sum2WkDay - (weekdaySquaredSum / retVal.weekdayN)) / sd;
				retVal.weekdaySd = (float) Math.sqrt(var);
			}
		} // eof dataPoints.size > 2

		return retVal;
	}

	/**
	 * Method Information Comments: Takes historical data points from the server
	 * and computes min/max/mean/sd for them
	 * 
	 * @param hostNames java.lang.String[]
	 * @param objTag java.lang.String
	 * @param history java.util.Vector[]
	 * @param startDate long
	 * @param endDate long
	 */
	public MultipleNodePOAnalysis performMultipleNodeAnalysis(
			String[] hostNames, String objTag, Vector[] history,
			long startDate, long endDate) {

		MultipleNodePOAnalysis retVal = null;

		retVal = new MultipleNodePOAnalysis();

		Vector temp;
		try {
			// must ensure that returned nodeName list corresponds exactly
			// to the indice vector array sent in.

			retVal.nodeNames = hostNames;
			// history must have at least as many entries as hostNames. objects[i] stays null for a
			// node that returned no instances.
			int col = hostNames.length;
			retVal.objects = new PollingObjectAnalysis[col];
			for (int i = 0; i < col; i++) {
				temp = refServer.getPollingObjectInstances(
						objTag, hostNames[i], history[i], startDate, endDate);
				if (temp != null && temp.size() > 0) {
					// Only the first instance returned for each node is analyzed.
					PollingObjectInstance poi = (PollingObjectInstance) temp
							.elementAt(0);
					retVal.objects[i] = performAnalysis(poi.getHistory());
					retVal.objects[i].identifier = poi.getIdentifier();

					// set the "instanceId" field to the first index

					String id = null;
					if (history[i] != null && history[i].size() > 0) {
						id = (String) history[i].elementAt(0);
					}
					retVal.objects[i].instanceId = id;

					// grab the threshold for the PO; if the instance has none,
					// it is taken from the Polling definition
					NotifyObject no = poi.getNotifyObject();
					if (no == null) {
						no = refServer.getPollingDefinition(objTag).getNotifyObject();
					}

					if (no != null) {
						retVal.objects[i].thresholdValue = no.getArmValue();
						retVal.objects[i].thresholdOperator = no.getArmOp();
					}

				} //eof poi != null
				else {
					dpServerImpl
							.DM("No polling object instances returned from server");
				}
			} //eof for each node

		} //eof try
		catch (RemoteException re) {
			System.out.println("Shouldn't get here");
		} catch (Exception ex) {
			dpServerImpl.DM("Exception caught in performMultipleNodeAnalysis", ex);
		}
		return retVal;
	}

	/**
	 * Method Information Comments: Given a resource id, nodeID, runs the base
	 * statistical entry point for the class
	 * 
	 * @param nodeName java.lang.String
	 * @param rid java.lang.String
	 * @param indices java.util.Vector
	 * @param startDate long
	 * @param endDate long
	 */
	public SingleNodeResourceAnalysis performSingleNodeAnalysis(String nodeName,
			String rid, Vector indices, long startDate, long endDate) {
		ResourceDefinition rd = null;
		Vector wrkVector = null;
		SingleNodeResourceAnalysis result = new SingleNodeResourceAnalysis();

		try {
			rd = refServer.getResourceDefinition(rid);
			Vector resPolls = new Vector();
			Vector idx = null;
			dpServerImpl.DM("entering performSingleNodeAnalysis, resourceID = "
					+ rid);
			for (Enumeration e1 = rd.getDefinitionVector().elements(); e1
					.hasMoreElements();) {
				String plName = (String) e1.nextElement();

				if (indices == null || indices.size() == 0)
					idx = refServer.getPollingObjectIndices(plName, nodeName);
				else
					idx = indices;
				wrkVector = refServer.getPollingObjectInstances(plName,
						nodeName, idx, startDate, endDate);
				if (wrkVector != null) {
					for (int i = 0; i < wrkVector.size(); i++)
						resPolls.addElement(wrkVector.elementAt(i));
				}
			}

			if (resPolls == null || resPolls.size() == 0) {
				dpServerImpl.DM("no polling instances retrieved by performSingleNodeAnalysis");
				// Returns null when nothing was retrieved. After an exception it returns the
				// partly filled result instead.
				return null;
			}
			dpServerImpl.DM("retrieved " + resPolls.size() + " polling instances");
			//analyze each polling instance in turn.

			result.objects = new PollingObjectAnalysis[resPolls.size()];
			int index = 0;
			for (Enumeration e2 = resPolls.elements(); e2.hasMoreElements();) {
				PollingObjectInstance poi = (PollingObjectInstance) e2
						.nextElement();

				result.objects[index] = performAnalysis(poi.getHistory());
				result.objects[index].identifier = poi.getIdentifier();

				// grab the threshold from the PO if available,
				// otherwise fall back to the one in the PollingDefinition.

				NotifyObject no = poi.getNotifyObject();
				if (no == null) {
					no = refServer.getPollingDefinition(poi.getIdentifier()).getNotifyObject();
				}

				if (no != null) {
					result.objects[index].thresholdValue = no.getArmValue();
					result.objects[index].thresholdOperator = no.getArmOp();
				}

				// instanceId is set only when the instance reports valid non-zero data, and then
				// it comes from the first history point.
				if (poi.getValidNonZeroData()) {
					GenericDataPoint dp = (DataPoint) poi.getHistory()
							.elementAt(0);
					result.objects[index].instanceId = dp.getID();
				}
				index++;
			} //eof run analysis for each instance
		} //eof try
		catch (Exception ex) {
			dpServerImpl.DM("Exception caught in performSingleNodeAnalysis", ex);
		}
		return result;
	}

} //eof class
