/*
 * Collects polled samples for one monitored node into a fixed-size ring of data points, can write
 * each full ring to numbered files, and evaluates automatic thresholds with a rolling standard
 * deviation. initialize must run before polling. It resolves the OI list and expressions (building
 * this node's own scalar and table pollers when inserts need resolving, otherwise sharing the
 * definition's), sizes the ring and reloads any saved history. Poll results arrive through
 * addToHistory, which writes at internalOffset, counts invalid samples, and on wrap saves a file
 * or raises a history notification. Arm state is kept both on the node and on each table row, and
 * the current schedule state selects which StandardDeviation window autoCheck uses. The core
 * history writer, the history readers and the arm methods are synchronized on the node.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.GenericDataPoint;
import ibm.nways.analysis.dpCommon.HistoryEvent;
import ibm.nways.analysis.dpCommon.MultiDataPoint;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.StandardDeviation;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.snmp.AbstractSnmpPoller;
import ibm.nways.jdm.snmp.PollingInterval;
import ibm.nways.jdm.snmp.SnmpPoller;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.TablePoller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  This  is the lowest level component supported by the Data Points Engine.
 *   It has the ability to manage the polling, storing and evaluation of 
 *   the samples it collects.
 */

public class DpNode implements Serializable 
{
	/**
	 * Shared empty table passed as resolutions when the definition has no OI list, so initialize
	 * still takes the resolving branch.
	 */
	private static Hashtable emptyHashTable = new Hashtable();
	private long id=-1;
	protected DpPollingInstance pollingInst;
	/**
	 * Group-level notify object; when null, getNotifyObject falls back to the definition's notify
	 * object, and changeNotifyObject also retunes the pollers.
	 */
	protected NotifyObject armStuff;
	/**
	 * Node-wide arm flag; autoCheck(row) overwrites it with the row's flag before each evaluation.
	 */
	private boolean armed;
	protected SnmpSession session;
	protected OiList oiList;
	protected Expression [] expressionList;
	protected SnmpPoller scalarPoller;
	protected TablePoller tablePoller;
	/**
	 * Ring of reusable points filled in place by setDate and setValue(s). internalOffset is the
	 * next slot to write. Every slot is a DataPoint with one expression and a MultiDataPoint
	 * otherwise.
	 */
	private GenericDataPoint  theDataPoints[];
	/**
	 * Indexed by OI position in oiList; saveScalarValues and setTableValues scatter poller values
	 * into these arrays.
	 */
	protected Object oldValues[];
	protected Object newValues[];
	protected int baseLength;  // used with wildcards to find index start in OID
	/**
	 * Number of ring slots in use; with file storage it is the per-file share of
	 * DpInterfaceImpl.historySize.
	 */
	private int historySize;
	/**
	 * Pending size set by changeHistorySize and applied in saveData; zero means no change is
	 * pending.
	 */
	private int newHistorySize=0;
	/**
	 * Makes the history-threshold notification fire once per fill cycle; it resets when the ring
	 * wraps in memory-only mode, or when the file counter wraps.
	 */
	private boolean  historyOverflowNotified=false;
	private int oldestNeededFile=-1;
	private float autoThresholdLevel = 1.2f;

	/**
	 * Window of the current schedule state, also held in states; the node-level autoCheck uses it.
	 */
	private StandardDeviation sdev;
	/**
	 * Relative distance from the average at the last arm flip, e.g. value 120 with average 100
	 * gives 0.2.
	 */
	private float poppedValue=0.0f;
	private int numIntervals=0;
	/**
	 * Static and so shared by all nodes; initialize recomputes it for each node, so the last node
	 * initialized sets it.
	 */
	private static int minimumAutoSamples = 5;

	// persistence fields

	private String fileName;
	/**
	 * Number of the next history file to write; file names are fileName, a dot, then 0 to
	 * maxFiles.
	 */
	private int currentFile =0;
	private int internalOffset;


	// debug fields

	private long numValues=0;
	/**
	 * Counts samples that were NEGATIVE_INFINITY; the consecutive count below is reset by any
	 * valid sample.
	 */
	private long invalidValues =0;
	private long consecutiveInvalidValues =0;
	private boolean isPolling=false;

	/**
	 * Highest file suffix; counters wrap once they pass it, so suffixes 0 through maxFiles are
	 * used.
	 */
	private int maxFiles = 10;
	private boolean noRedShift;

	/**
	 * Count of comma-separated expressions. A count of 1 selects Result rows and DataPoint
	 * history; any higher count selects MultiResult rows and MultiDataPoint history.
	 */
	private int numExpressions;
	protected Vector rows;

	/**
	 * First defaultIndex found among the expressions; used as the point ID when a sample arrives
	 * with none.
	 */
	private String defaultID = null;

	private String state;
	/**
	 * Maps schedule state names to their own StandardDeviation windows, so each state keeps
	 * separate statistics.
	 */
	Hashtable states = new Hashtable();

	/**
	 * Only sets up state tracking; the ring, pollers and file name exist only after initialize
	 * succeeds. The "Normal" window must exist because state starts there and changeState returns
	 * early when the name is unchanged.
	 */
	protected DpNode(DpPollingInstance pollingInst, long id, boolean noRedShift)
	{
		internalOffset = 0;

		this.noRedShift = noRedShift;
		this.id = id;
		if(DpInterfaceImpl.trace)DpInterfaceImpl.LogMessage("   Completed node Constructor");

		rows = new Vector();
		int windowSize=20;
		sdev = new StandardDeviation(windowSize);
		states.put("Normal", sdev); // default always exists
		state="Normal";

		this.pollingInst = pollingInst;
	}

	protected Object addRow(OID oid)
	{
		return addRow(oid.toString());
	}

	protected Object addRow(String rowId) 
	{
		String index = rowId.substring(baseLength+1);
		if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage( "New row, id:"+ rowId+", index:"+
				index+", baselen:"+baseLength);

		if(numExpressions==1) 
		{
			Result r = new Result( rowId, index, Float.NEGATIVE_INFINITY);
			rows.addElement(r);
			return r;
		}
		else 
		{
			MultiResult r = new MultiResult( rowId, index,  numExpressions);
			rows.addElement(r);
			return r;
		}
	}
	/**
	 * Writes one sample into the ring slot at internalOffset and advances the offset. A sample is
	 * invalid when it is a Float NEGATIVE_INFINITY or a Vector holding only such values. After
	 * more than DpInterfaceImpl.maxConsecutiveFailures invalid samples in a row, NodeFailure
	 * decides whether to stop polling. The point is stored either way.
	 */
	protected synchronized void addToHistory(  long date, String id,
			Object values)
	{
		// Samples from scalar-only definitions carry no id and are tagged with defaultID instead.
		if(id == null && defaultID != null) id = defaultID;

		if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("DataPoint : "+fileName+
				"     time:"+
				date + ", id:"+
				id+", value:" +
				values);
		numValues++;


		if((values instanceof Float && ((Float)values).floatValue() == Float.NEGATIVE_INFINITY)||
				(values instanceof Vector && allInvalid((Vector)values))) 
		{
			invalidValues++;
			consecutiveInvalidValues++;
		}
		else
		{
			consecutiveInvalidValues=0;
		}

		// Example: with the limit at 3, the fourth invalid sample in a row triggers the check. A
		// false answer from NodeFailure resets the count, so another full run of failures is
		// needed before the next check.
		if(consecutiveInvalidValues > DpInterfaceImpl.maxConsecutiveFailures) 
		{
			if(DpInterfaceImpl.NodeFailure(this.getIpAddress())) 
			{
				stopPolling();
			}
			else 
			{
				// try again -- it seems to have come back to life
				consecutiveInvalidValues=0;
			}
		}
		theDataPoints[internalOffset].setDate(date);
		if(id!=null)theDataPoints[internalOffset].setID(id);

		// Slot 0 is checked because every slot of the ring has the same type.
		if(values instanceof Float && theDataPoints[0] instanceof DataPoint) 
		{
			((DataPoint)theDataPoints[internalOffset]).setValue(((Float)values).floatValue());
		}
		else 
		{
			((MultiDataPoint)theDataPoints[internalOffset]).setValues((Vector)values);
		}

		internalOffset++;

		// Reaching historySize wraps to slot 0; in memory-only mode this also re-enables the
		// threshold notification for the new cycle.
		if(internalOffset>= historySize) 
		{
			internalOffset=0;
			if(!DpInterfaceImpl.writeToFile) historyOverflowNotified =false;

		}
		if(DpInterfaceImpl.writeToFile) 
		{

			// internalOffset is zero only right after a wrap, so exactly one full ring is written
			// per file. saveData can also resize the ring safely at this point.
			if(internalOffset == 0) 
			{
				long t = System.currentTimeMillis();
				saveData();

				if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("Saving data for "+ session.getIpAddress()+
						" took "+(System.currentTimeMillis() - t)+" milliseconds.");
			}
		}
		else if(internalOffset>(historySize * DpInterfaceImpl.historyThreshold) && 
				!historyOverflowNotified ) 
		{
			// Memory-only mode: once the ring passes the historyThreshold fraction, one
			// notification goes out per cycle, carrying either the node itself or a HistoryEvent
			// with the latest point's date. Example: size 100 and threshold 0.8 notify on the 81st
			// write.
			historyOverflowNotified=true;
			if(DpInterfaceImpl.sendHistoryWithEvent) 
			{
				DpInterfaceImpl.addNotification(this);
			}
			else 
			{

				DpInterfaceImpl.addNotification(
						new HistoryEvent(theDataPoints[internalOffset-1].getDate(), 
								getPollingDefinition().getPollingObjectDefinition().getIdentifier(),
								getNodeName()) );
			}
		}

	}
	/**
	 * An empty vector does not count as invalid, so an empty result resets the consecutive failure
	 * count.
	 */
	private static boolean allInvalid(Vector v)
	{
		if(v.isEmpty()) return false;
		for(int i=0;i<v.size();i++) 
		{
			Object o = v.elementAt(i);
			if(!(o instanceof Float) || ((Float)o).floatValue() != Float.NEGATIVE_INFINITY) return false;
		}
		return true;
	}
	/**
	 * Boxes each value so the Vector path can store it in a MultiDataPoint.
	 */
	protected void addToHistory( long date, String id ,
			float values[])
	{
		DpInterfaceImpl.LogMessage( "logging a multi-value data point by array");
		Vector v = new Vector(values.length);
		for(int i=0;i<values.length;i++) 
		{
			v.addElement(new Float(values[i]));
		}
		addToHistory( date, id, v);
	}

	/**
	 * Stores one point per row, all with the same poll date, each tagged with its row index;
	 * numExpressions selects the Result or MultiResult cast.
	 */
	protected void addToHistory( long date, Vector results ) {
		int numElements  = results.size();

		if(numExpressions==1) 
		{
			for(int i=0;i<numElements;i++)
			{
				addToHistory(date,((Result)results.elementAt(i)).index,
						new Float(((Result)results.elementAt(i)).val));
			}  
		}
		else
		{
			for(int i=0;i<numElements;i++)
			{
				addToHistory(date,((MultiResult)results.elementAt(i)).index,
						((MultiResult)results.elementAt(i)).vals);
			}
		}

	}

	/**
	 * Routes an existing point, e.g. one of the newPoints given to initialize, through the normal
	 * ring logic.
	 */
	protected void addToHistory(GenericDataPoint adp) 
	{
		if(adp instanceof DataPoint) 
		{
			DataPoint dp = (DataPoint)adp;
			addToHistory(dp.getDate(), dp.getID(), new Float(dp.getValue()));
		}
		else 
		{
			MultiDataPoint mdp = (MultiDataPoint)adp;
			addToHistory(mdp.getDate(), mdp.getID(), mdp.getValues());
		}
	}
	protected  synchronized void arm() 
	{
		this.armed = true;
	}
	/**
	 * Evaluates the newest stored sample (the first value for multi-value points) against the
	 * current state's window. It needs at least two samples, and an invalid latest sample returns
	 * false before the window is touched.
	 */
	protected synchronized boolean autoCheck() 
	{
		float value=0;
		boolean v=false;
		if(this.numValues<2) 
		{
			v = false;
		}
		else 
		{
			if(getPreviousEntry() instanceof DataPoint) 
			{
				value = ((DataPoint)getLatestEntry()).getValue();
			}
			else 
			{
				value = ((Float)(((MultiDataPoint)getLatestEntry()).getValues()).elementAt(0)).floatValue();
			}
			if(value == Float.NEGATIVE_INFINITY) 
			{
				return false;
			}
			else 
			{
				v =  autoCheck(value, this.sdev);
			}

		}
		return v;
	}
	/**
	 * Hysteresis check. When unarmed, it returns true once the value leaves average ± d, where d =
	 * max(armValue × deviation, average × minValueVariationPercent). When armed, it returns true
	 * once the value returns inside average ± d computed with rearmValue. Each true flips armed
	 * and records poppedValue. Example: average 100, deviation 5, armValue 3 and a minimum of 10
	 * give d = 15, so 116 arms.
	 */
	protected synchronized boolean autoCheck(float value, StandardDeviation sd) 
	{
		boolean v=false;

		if(value!=Float.NEGATIVE_INFINITY) 
		{

			float deviation = sd.calculate(value);
			float average   = sd.getAverage();

			if(DpInterfaceImpl.trace_expression) 
			{
				DpInterfaceImpl.LogMessage("DpNode:Autocheck: value:"+
						value+" average:"+average+" sdev:"+deviation);
			}

			// A NaN deviation gives no usable spread and leaves the result false, so nothing
			// flips.
			if(!(Float.isNaN(deviation))) 
			{
				NotifyObject no = getNotifyObject();
				float minVariation    = average * DpInterfaceImpl.minValueVariationPercent;
				if(!armed) 
				{
					float d = no.getArmValue() * deviation;
					if(d<minVariation) d = minVariation;
					if(value> (average+d) || 
							value < (average-d) ) 
					{
						if(DpInterfaceImpl.trace_expression) 
						{
							DpInterfaceImpl.LogMessage("armed initially. a+d="+(average+d)+" a-d="+(average-d)+" value="+value);
						}
						v=true;
					}
				}
				else 
				{  // changed to un-arm
					float d = no.getRearmValue() * deviation;
					if(d<minVariation) d = minVariation;
					if(value< (average+d) && 
							value > (average-d) ) 
					{
						if(DpInterfaceImpl.trace_expression) 
						{
							DpInterfaceImpl.LogMessage("not armed initially. a+d="+(average+d)+" a-d="+(average-d)+" value="+value);
						}
						v=true;
					}
				}
				if(v==true) 
				{
					armed=!armed;
					poppedValue= (value-average)/average;
				}

			}
			else 
			{ // sdev is NaN
				v = false;
			}

			if(DpInterfaceImpl.trace_expression) 
			{
				DpInterfaceImpl.LogMessage("DpNode:auto evaluated - value:"+value+" average:"+average+" result:"+v);
			}
		}
		if(v) if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage(
				"++++Auto Check evaluated to true - armed=" +armed + " : "+sd.toString());
		return v;
	}
	/**
	 * Per-row variant. It uses the row's window for the current state and copies the row's arm
	 * flag into the node field, because autoCheck(float, ...) reads and flips that field. On true,
	 * the row's own arm state is changed as well. numValues counts samples for the whole node, not
	 * for this row.
	 */
	protected synchronized boolean autoCheck(Object row) 
	{
		float value=0;
		boolean v=false;
		if(this.numValues<2) 
		{
			v = false;
		}
		else 
		{
			StandardDeviation sdev = ((AbstractResult)row).getSdev(state);
			armed = ((AbstractResult)row).getArmedState();

			if(row instanceof Result) 
			{
				value = ((Result)row).val;
			}
			else 
			{
				value = ((MultiResult)row).vals[0];
			}
			v = autoCheck(value, sdev);
			if(v) ((AbstractResult)row).changeArmedState();
		}
		return v;
	}
	/**
	 * A null row means the node's own flag.
	 */
	protected void changeArmedState(Object row)
	{
		if(row != null) 
		{
			((AbstractResult)row).changeArmedState();
		}
		else 
		{
			armed=!armed;
		}
	}

	/**
	 * Takes effect only at the next saveData, which divides the size by maxFiles.
	 */
	protected void changeHistorySize( int size)
	{
		newHistorySize = size;
	}

	/**
	 * Always returns true. It disarms the node and every row so evaluation restarts under the new
	 * notify object. History files are renamed afterwards because their names embed the notify
	 * identifier.
	 */
	protected boolean changeNotifyObject(NotifyObject os)
	{
		// target is notify object
		// operation is change notify object
		boolean sts=true;

		if(DpInterfaceImpl.trace ) 
		{
			DpInterfaceImpl.LogMessage("DpNode:changeNotifyObject, new no="+(os != null ? os.getIdentifier() : null));
		}
		// changes identifier and poller interval
		armed=false;
		int size = rows.size();
		for(int i=0;i<size;i++) 
		{
			((AbstractResult)rows.elementAt(i)).armed= false;
		}
		// Only a node without a group notify object retunes its pollers; a null os falls back to
		// the definition's notify object.
		if(armStuff==null) 
		{
			// then notify object not on oi -- just a normal one
			if(DpInterfaceImpl.trace ) 
			{
				DpInterfaceImpl.LogMessage("DpNode:changeNotifyObject:modifying node");
			}
			int i = 0;
			if(os != null) 
			{
				i = os.getPollingInterval();
			}
			else 
			{
				i = pollingInst.getPollingDefinition().
				getPollingObjectDefinition().
				getNotifyObject().
				getPollingInterval();
			}

			// Intervals are held in seconds and pollers take milliseconds, so 60 becomes 60000.
			PollingInterval pi = new PollingInterval(i*1000);
			// set polling interval in pollers to new value
			if(scalarPoller != null) scalarPoller.getInterval().interval = i*1000;
			if(tablePoller != null)tablePoller.getInterval().interval = i*1000;
		}
		updateName(os);

		return sts;
	}
	/**
	 * Swaps in the named state's window, creating a 20-sample window on first use. It disarms the
	 * node and all rows so arm decisions from the old state do not carry over.
	 */
	protected void changeState(String s) 
	{
		if(this.state.equals(s)) return;
		if(DpInterfaceImpl.trace_schedule)DpInterfaceImpl.LogMessage("DpNode:changeState: old="+this.state.toString()+", new="+s);
		StandardDeviation sd = (StandardDeviation)states.get(s);
		if(sd==null) 
		{
			if(DpInterfaceImpl.trace_schedule)DpInterfaceImpl.LogMessage("DpNode:  creating a new state for new name...");
			int windowSize=20;

			sd = new StandardDeviation(windowSize);
			states.put(s, sd);
		}
		sdev=sd;
		armed=false;
		int size = rows.size();
		for(int i=0;i<size;i++) 
		{
			((AbstractResult)rows.elementAt(i)).armed= false;
		}
		state=s;
	}
	/**
	 * Rewrites file fn keeping only points dated after time, then drops in-memory points dated
	 * before time. The copy loop ends only through the exception at end of stream, so the rest of
	 * the work sits in the catch block, where the temp file replaces the original.
	 */
	private void cleanUpOldData( String fn, long time)
	{
		ObjectInputStream ois = null;
		ObjectOutputStream oos = null;

		try {
			ois = new ObjectInputStream(new FileInputStream(fn));
			if(ois== null) return;

			oos = new ObjectOutputStream(new FileOutputStream(fn+".temp00"));
			// reads until end of file, which ends the copy through the exception
			while(true) 
			{
				GenericDataPoint dp = (GenericDataPoint)ois.readObject();
				if(dp.getDate()>time) oos.writeObject(dp);
			}
		}
		catch (Exception e) {
			try{
				if(ois!=null) ois.close();
				if(oos!=null) oos.close();

				File swapFile = new File(fn+".temp00");
				File targetFile = new File(fn);
				swapFile.renameTo(targetFile);
			}
			catch(Exception ex) { 
				System.out.println("DpNode: error in clearing data:"+ex.toString());
				ex.printStackTrace();
			}
			int i;
			// start defaults to internalOffset, so if no written point is recent enough, all of
			// them are dropped and internalOffset becomes 0.
			int start=internalOffset;

			for(i=0;i<internalOffset;i++) 
			{
				if(theDataPoints[i].getDate()>=time) 
				{
					start=i;
					break;
				}
			}
			if(start>0) 
			{
				// Swapping rather than copying keeps every slot a distinct object, which matters
				// because slots are refilled in place. Example: internalOffset 5 and start 2 move
				// slots 2–4 to 0–2 and set internalOffset to 3.
				int j=0;
				for(i=start;i<internalOffset;i++) 
				{
					GenericDataPoint ads = theDataPoints[i];
					theDataPoints[i] = theDataPoints[j];
					theDataPoints[j++] = ads;
				}
				internalOffset = internalOffset-start;
			}
		}
	}

	/**
	 * Scans every suffix once, starting at currentFile, deleting files last modified before time.
	 * Among the remaining files modified after time, the oldest is trimmed by cleanUpOldData; if
	 * none qualifies, file 0 is used.
	 */
	protected synchronized void clearHistory(long time)
	{
		int i;
		long oldestTime = System.currentTimeMillis();
		int oldestFile=0;
		if(currentFile>maxFiles) 
		{
			currentFile=0;
			historyOverflowNotified=false;
		}

		i=currentFile;

		do {
			File tmpFile = new File(fileName+"."+i);
			if(tmpFile.exists() && tmpFile.lastModified()<time) 
			{
				try { 
					tmpFile.delete();
				} catch (Exception e) {}
			}
			else if(tmpFile.lastModified()>time && tmpFile.lastModified()<oldestTime) 
			{
				oldestFile = i;
				oldestTime = tmpFile.lastModified();
			}
			i++;
			if(i>maxFiles) i=0;
		} while(i!=currentFile);
		cleanUpOldData(fileName+"."+oldestFile, time);
	}

	/**
	 * pos selects the expression slot for multi-value rows and is ignored with one expression.
	 */
	public void clearResult(Object row, int pos) {
		if(numExpressions==1) 
		{
			((Result)row).val = Float.NEGATIVE_INFINITY;
		}
		else {
			((MultiResult)row).vals[pos] = Float.NEGATIVE_INFINITY;
		}
	}

	/**
	 * Casts each element to Result, so it expects single-expression rows.
	 */
	public void clearResults(Vector rows) { 
		Enumeration e  = rows.elements();
		while (e.hasMoreElements()) {
			((Result)e.nextElement()).val = Float.NEGATIVE_INFINITY;
		}
	}
	protected synchronized void disarm() 
	{
		this.armed = false;
	}

	protected boolean getArmedState(Object row) 
	{
		if(row!=null) 
		{
			return ((AbstractResult)row).getArmedState();
		}
		else {
			return armed;
		}
	}
	/**
	 * Reads the row's window for the current schedule state.
	 */
	protected float getAverage(Object row) 
	{
		return ((AbstractResult)row).getSdev(state).getAverage();
	}
	protected  String  getCommunityName()
	{
		return session.getCommName();
	}
	protected  String getFileName()
	{
		return fileName;
	}

	/**
	 * A null rowId means no row filter.
	 */
	protected synchronized Vector getHistory(long time) 
	{
		return getHistory(null, time);
	}
	/**
	 * Merges saved points from readFile with in-memory points dated after time. Only ring slots
	 * below internalOffset are read here, so points from earlier cycles come from the files.
	 */
	protected synchronized Vector getHistory(String rowId,long time) 
	{
		Vector results = readFile(fileName, rowId, time);
		for(int i =0;i<internalOffset;i++) 
		{ 
			if(theDataPoints[i].getDate()>time) results.addElement(theDataPoints[i]);
		}
		return results;
	}
	protected long getId()
	{
		return id;
	}
	protected String getIpAddress()
	{
		return session.getIpAddress();
	}
	/**
	 * internalOffset 0 means the last write filled the final slot and wrapped.
	 */
	protected GenericDataPoint getLatestEntry()
	{
		if(internalOffset == 0) 
		{
			return ((GenericDataPoint)theDataPoints[historySize-1]);
		}
		else 
		{
			return ((GenericDataPoint)theDataPoints[internalOffset-1]);
		}
	}
	protected Object[] getNewValues() 
	{
		return newValues;
	}
	protected boolean getNoRedShift() 
	{
		return noRedShift;
	}
	protected  String getNodeName() {
		return pollingInst.getHostname();
	}
	/**
	 * The group notify object takes precedence over the definition's.
	 */
	protected NotifyObject getNotifyObject()
	{
		NotifyObject no = armStuff;
		if(no==null) 
		{
			no = pollingInst.getPollingDefinition().getPollingObjectDefinition().
			getNotifyObject();
		}
		return no;
	}

	protected Object[] getOldValues() 
	{
		return oldValues;
	}
	protected DpPollingDefinition getPollingDefinition()
	{
		return pollingInst.getPollingDefinition();
	}

	protected DpPollingInstance getPollingInstance()
	{
		return pollingInst;
	}
	/**
	 * Two slots back in the ring, with wrap: offset 0 gives historySize-2 and offset 1 gives
	 * historySize-1.
	 */
	protected GenericDataPoint getPreviousEntry() 
	{
		if(internalOffset == 0) 
		{
			return ((GenericDataPoint)theDataPoints[historySize-2]);
		}
		else if(internalOffset ==1 ) 
		{
			return ((GenericDataPoint)theDataPoints[historySize-1]);
		}
		else 
		{
			return ((GenericDataPoint)theDataPoints[internalOffset-2]);
		}
	}


	public float getResult( Object row, int pos) 
	{
		if(numExpressions==1) 
		{
			return ((Result)row).val;
		}
		else 
		{
			return ((MultiResult)row).vals[pos];
		}
	}

	/**
	 * Multi-value rows only; boxes each expression result into the vector.
	 */
	public Vector getResults( Object row) 
	{
		Vector v = new Vector();
		for(int i = 0;i<numExpressions;i++) 
		{
			v.addElement(new Float(((MultiResult)row).vals[i]));
		}
		return v;
	}

	public String getRowId( Object row) 
	{
		return ((AbstractResult)row).index;
	}

	/**
	 * Returns null only when rows is null.
	 */
	protected Vector getRowIds() 
	{
		Vector v = null;
		if(rows!=null) 
		{
			int numItems = rows.size();
			v = new Vector();
			for(int i=0;i<numItems;i++) 
			{
				v.addElement(((AbstractResult)rows.elementAt(i)).index);
			}
		}
		return v;
	}
	protected NodeAndCount getSession() 
	{
		return pollingInst.getSession();
	}
	protected int getSysUpTimeIndex()
	{
		return oiList.getSysUpTimeIndex();
	}
	/**
	 * Form with no resolutions and no preloaded points. When the definition has no OI list,
	 * initialization still resolves it, using an empty table.
	 */
	protected boolean initialize( DpPollingInstance pollingInst, // ours
			SnmpPoller scalarPoller,  // ours
			TablePoller tablePoller,   // ours.
			SnmpSession session,
			NotifyObject armStuff) 
	{
		return initialize(pollingInst, scalarPoller, tablePoller, session, null, armStuff, null);
	}
	/**
	 * Returns false when there is no session, OI list or expression list. Steps run in this order:
	 * resolve OIs, expressions and pollers; size the value arrays; choose the name and interval;
	 * size the ring and reload history; then store the pollers, baseLength and session.
	 */
	protected boolean initialize( DpPollingInstance pollingInst, // ours
			SnmpPoller scalarPoller,  // ours
			TablePoller tablePoller,   // ours.
			SnmpSession session,
			Hashtable resolutions,  // agents
			NotifyObject armStuff,
			DataPoint[] newPoints) 
	{
		// returns false if we can't init the node
		boolean sts=true;

		if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage(
				"   DpNode:Initializing node  " + pollingInst.getHostname());
		if(session != null ) 
		{

			DpPollingDefinition theDef;

			theDef = pollingInst.getPollingDefinition();

			this.pollingInst = pollingInst;

			oiList = this.pollingInst.getPollingDefinition().getOiList();

			if(oiList ==null && resolutions==null) resolutions = emptyHashTable;

			// Resolving branch: parses the comma-separated expression into one Expression per
			// token against a fresh OiList and creates this node's own pollers. On any expression
			// error, both lists are cleared so the checks below return false.
			if(this.oiList == null && resolutions != null) 
			{
				// need to build a new oList for this one
				if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("   DpNode:Resolutions required");
				String expr = theDef.getPollingObjectDefinition().getExpression();
				try 
				{
					oiList = new OiList(expr);

					StringTokenizer st = new StringTokenizer(expr, ","); 
					// one token per expression
					expressionList = new Expression[st.countTokens()];
					int i=0;
					while(st.hasMoreTokens()) 
					{
						expressionList[i] = new Expression(st.nextToken(),
								oiList, resolutions);
						// Only the first non-null default index is kept, and it is cleared from
						// its expression once taken.
						if(defaultID == null) 
						{
							if(expressionList[i].defaultIndex!=null) 
							{
								defaultID=expressionList[i].defaultIndex;
								expressionList[i].defaultIndex=null;
							}
						}
						i++;
					}  
					oiList.setWildcardVsScalar();
					if(DpInterfaceImpl.trace)
						DpInterfaceImpl.LogMessage("   DpNode:Expressions built");

					// The notify interval is in seconds; PollingInterval receives milliseconds.
					PollingInterval pi = new PollingInterval(
							theDef.getPollingObjectDefinition().
							getNotifyObject().
							getPollingInterval()*1000);
					DpInterfaceImpl.modifyHeartbeatTimeout(pi.interval);
					// adjust heartbeat -- if it is less than a polling interval.

					if(oiList.getScalarOIcount()!=0 && !(this instanceof MismatchRowNode) )
					{
						// need a poller...

						scalarPoller = new SnmpPoller( // nodes own poller, will be added
								// to the session.
								pi,
								oiList.getScalarOIs(),
								true,
								theDef,
								theDef,
								theDef);
						if(DpInterfaceImpl.trace) { 
							DpInterfaceImpl.LogMessage(
									"   DpNode:Adding Scalar Poller:"+
									scalarPoller.toString());
						}
					}

					if(oiList.getWildcardOIcount()!=0) {

						// need a poller...

						tablePoller = new  TablePoller( // nodes own poller, will
								// be added to the agents
								// session.
								pi,
								oiList.getWildcardOIs(),
								null,
								true,
								theDef,
								theDef,
								theDef,
								theDef);
						if(DpInterfaceImpl.trace) 
						{
							DpInterfaceImpl.LogMessage(
									"   DpNode:Adding Table Poller:"+
									tablePoller.toString());
						}

					} 
				}
				catch (NeedInsertException ne) 
				{
					oiList=null;
					expressionList = null;

					DpInterfaceImpl.LogMessage("DpNode:Insert not resolved:"+
							ne);
				}
				catch (IllegalInsertException ie) 
				{
					oiList=null;
					expressionList = null;

					DpInterfaceImpl.LogMessage("DpNode:Illegal insert:"+
							ie);
				}
				catch ( InvalidExpressionException le)
				{
					oiList=null;
					expressionList = null;

					DpInterfaceImpl.LogMessage("DpNode:"+ le);
				}
			}
			else 
			{
				if(oiList == null) 
				{
					if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("   DpNode:Resolutions not available for inserts");
					return false;   // insufficient info to get a poller...
				}
				// simple case - maybe wildcards, maybe scalars, but no insert
				if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("   DpNode:Using basic expressions");	
				// Shared case: the node reuses the definition's expressions, OI list and pollers.
				expressionList = theDef.expressionList;
				oiList = theDef.oiList;
				scalarPoller = theDef.scalarPoller;
				tablePoller = theDef.tablePoller;
			}
			if(oiList == null) 
			{
				if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage( "   DpNode:No OI List available");
				return false;
			}
			// One slot per OI, filled by saveScalarValues and setTableValues.
			this.oldValues = new Object[oiList.getOIcount()];
			this.newValues = new Object[oiList.getOIcount()];

			if(expressionList == null) 
			{
				if (DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("   DpNode:No Expressions available");
				return false;  // can't record poller results without expressions
			}



			armed = false; // initialized for history only
			this.armStuff = armStuff;
			String nm;

			int interval;
			if(armStuff != null) 
			{
				// The file name and interval come from the group notify object when given, else
				// from the definition's. Appending the node id keeps names distinct per node.
				nm = String.valueOf(armStuff.getIdentifier()) + this.id;   // use name of no
				interval= armStuff.getPollingInterval();
			}
			else   // not a group notify object
			{
				nm = String.valueOf(this.pollingInst.getPollingDefinition().getPollingObjectDefinition().
				getNotifyObject().getIdentifier()) + this.id;
				interval = this.pollingInst.
				getPollingDefinition().
				getPollingObjectDefinition().
				getNotifyObject().
				getPollingInterval();
			}

			numExpressions= expressionList.length;
			// When getWhenToNotify returns 5, no ring is allocated and no file path is set.
			if(getNotifyObject().getWhenToNotify() != 5) 
			{
				if(!DpInterfaceImpl.writeToFile) 
				{
					this.historySize = DpInterfaceImpl.historySize;
				}
				else 
				{
					// With file storage, each file holds one share of the history, at least 5.
					// Example: 1000 with 10 files gives 100 points per buffer and per file.
					this.historySize = DpInterfaceImpl.historySize/maxFiles;
					if(this.historySize<5) this.historySize=5;
				}

				if(expressionList.length ==1) 
				{
					theDataPoints = new DataPoint[historySize];
					for ( int i = 0; i < historySize; i++ ) theDataPoints[i] = new DataPoint();
				}
				else 
				{
					theDataPoints = new MultiDataPoint[historySize];
					for ( int i = 0; i < historySize; i++ ) theDataPoints[i] = new MultiDataPoint();
				}

				// doesn't make sense to recalculate this...
				minimumAutoSamples = DpInterfaceImpl.validSampleInterval/interval;
				if(minimumAutoSamples<2) minimumAutoSamples=2;



				// now for persistence....

				String path = System.getProperty("file.separator");
				// Files live under dataRoot, then the identifier, then the hostname, with nm as
				// the prefix; directories are created only with file storage.
				String tmpFile = new String(DpInterfaceImpl.dataRoot
						+path+pollingInst.getPollingDefinition().
								getPollingObjectDefinition().getIdentifier()
								+path+pollingInst.getHostname());
				File tmpDir = new File(tmpFile);
				if(DpInterfaceImpl.writeToFile)tmpDir.mkdirs();

				tmpFile = new String(tmpFile+path+nm);
				this.fileName=tmpFile;

				String s = null;


				if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage(
						"   Initializing node  set file info");

				try 
				{
					// A missing ".0" file means there is nothing to reload; the IOException only
					// skips reloadHistory.
					File f = new File ( tmpFile+".0" );
					if(!f.exists()) {
						throw new IOException();
					}
					if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("   starting to reload history");
					reloadHistory();
					if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("   completed reload history");

				}
				catch (IOException e) 
				{
					// will touch while saving data
				}

				if(newPoints != null) 
				{
					for(int i=0;i<newPoints.length;i++) 
					{
						addToHistory(newPoints[i]);
					}
				}
			}

			if(DpInterfaceImpl.trace)
				DpInterfaceImpl.LogMessage("   DpNode:adding poller ");
			this.scalarPoller = scalarPoller;
			this.tablePoller = tablePoller;
			if(tablePoller!=null) 
			{
				// Length of the first wildcard OID string, used by addRow to cut the row index out
				// of a row OID.
				baseLength=oiList.getWildcardOIs()[0].length();
			}
			else 
			{
				baseLength=0;
			}
			this.session = session;
		}
		else 
		{
			if(DpInterfaceImpl.trace)
				DpInterfaceImpl.LogMessage(
						"   DpNode:No Session to agent");
			sts=false;
		}
		if(DpInterfaceImpl.trace)
			DpInterfaceImpl.LogMessage(
					"   DpNode:completed Initializing node  " +
					pollingInst.getHostname());
		return sts;
	}  
	protected boolean isPolling() 
	{
		return isPolling;
	}
	protected synchronized boolean isarmed() 
	{
		return armed;
	}
	protected boolean nodeMatches (SnmpSession session) 
	{
		if(session==this.session) return true;
		return false;  
	}
	/**
	 * Per-second change between the last two points, for single-value history only. The time
	 * difference is in whole seconds with a floor of 1. Example: 100 at 10000 ms and 160 at 40000
	 * ms give 60/30 = 2.0.
	 */
	protected float rateOfChange() 
	{
		float v;
		if(numValues<2) 
		{
			v=0;
		}
		else 
		{
			float prevValue = ((DataPoint)getPreviousEntry()).getValue();
			float currentValue = ((DataPoint)getLatestEntry()).getValue();
			long 	prevTime = getPreviousEntry().getDate();
			long  	currentTime = getLatestEntry().getDate();
			long 	deltaTime  =  (currentTime-prevTime)/1000;
			if(deltaTime==0) deltaTime=1;
			float deltaValue = currentValue-prevValue;
			v = deltaValue/deltaTime;
		}
		return v;
	}

	private Vector readFile( String fileName) 
	{
		return readFile(fileName, null, 0);
	}
	/**
	 * Reads files .0 up to maxFiles in date order, skipping points with another id or dated before
	 * time (time 0 disables the date filter). A read error moves on to the next file, and a
	 * missing file ends the read through the outer catch. Points are inserted at fileOffset.
	 */
	private Vector readFile( String fileName, String id, long time) 
	{
		int 	 fileNum=0;
		long 		tmpTime=0;
		int		fileOffset=0;
		Vector index = new Vector();
		boolean wrapped=false;

		try 
		{
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName+".0"));

			while(true) 
			{

				GenericDataPoint adp;
				try 
				{
					adp = ((GenericDataPoint)ois.readObject());
				}

				catch (Exception e) {
					// end of this file -- continue with the next one
					fileNum++;
					if(fileNum>maxFiles) 
					{
						ois.close();
						return index;
					}
					ois.close();
					ois = new ObjectInputStream(new FileInputStream(fileName+"."+fileNum));
					adp = ((GenericDataPoint)ois.readObject());
				}
				if(id!=null && !id.equals(adp.getID())) continue;
				if(time!=0 && adp.getDate()<time) continue;
				// an older date marks the oldest file -- restart the ordering there
				if(tmpTime>adp.getDate()) 
				{
					// Example: if files 0–2 are newer than files 3–10, points from file 3 onward
					// are inserted before those of files 0–2, and currentFile becomes 3.
					fileOffset=0;
					currentFile = fileNum;
					wrapped=true;
				}
				tmpTime  = adp.getDate();
				index.insertElementAt(adp,fileOffset++);
			}
		}

		catch (Exception e) 
		{
			// without a wrap, the first file that could not be read is the next one to write
			if(!wrapped && id==null && time==0) currentFile = fileNum;
		}
		return index;
	}

	/**
	 * Copies the newest points from readFile, up to the ring length, into slots from 0. Example:
	 * 250 saved points and a ring of 100 start at point 150. With an "AUTO" arm operation, each
	 * value also passes through autoCheck to warm up the window, which may flip armed.
	 */
	private void reloadHistory() 
	{
		boolean autoCheck;
		int startingPoint;
		int targetSize;
		int i;

		if("AUTO".equals(getNotifyObject().getArmOp())) 
		{
			autoCheck = true;
		}
		else 
		{
			autoCheck = false;
		}


		Vector v = readFile(fileName);
		if(v == null || v.size()==0) 
		{
			DpInterfaceImpl.LogMessage("DpNode:Malformed history : "+
					fileName);
			return;
		}
		else 
		{
			targetSize = theDataPoints.length;
			if(v.size()>=targetSize) 
			{
				startingPoint = v.size()-(targetSize);
			}
			else 
			{
				targetSize = v.size();
				startingPoint = 0;
			}

		}
		if(v.elementAt(0) instanceof DataPoint) 
		{
			for(i=0; i<targetSize;i++) 
			{
				theDataPoints[i].setDate(
						((DataPoint)(v.elementAt(startingPoint+i))).getDate());

				((DataPoint)theDataPoints[i]).setValue(((DataPoint)(v.elementAt(startingPoint+i))).getValue());

				if(autoCheck) this.autoCheck(((DataPoint)theDataPoints[i]).getValue(), this.sdev);
			}    
		}
		else 
		{
			for(i=0; i<targetSize;i++) 
			{
				theDataPoints[i].setDate(((GenericDataPoint)v.elementAt(startingPoint+i)).getDate());
				((MultiDataPoint)theDataPoints[i]).setValues(((MultiDataPoint)v.elementAt(startingPoint+i)).getValues());
				if(autoCheck) this.autoCheck(((Float)((MultiDataPoint)theDataPoints[i]).getValues().elementAt(0)).floatValue(), this.sdev);
			}
		} 
	}  

	/**
	 * Clears the row's fields before removing it from rows.
	 */
	protected void removeRow(Object row) {
		if(row instanceof Result) 
		{
			Result r = (Result) row;
			r.id=null;
			r.val = Float.NEGATIVE_INFINITY;
			rows.removeElement(row);
		}
		else {
			MultiResult m = (MultiResult) row;
			m.id=null;
			m.vals=null;
			rows.removeElement(row);
		}
	}

	/**
	 * Overwrites file fileName.currentFile with the whole buffer. Write errors are logged, and
	 * the counter still advances.
	 */
	private void saveData() 
	{
		if(currentFile>maxFiles) 
		{
			currentFile=0;
			historyOverflowNotified = false;
		}
		ObjectOutputStream oos = null;

		try 
		{   
			oos = new ObjectOutputStream(new FileOutputStream(fileName+"."+currentFile));
			for(int i=0;i<historySize;i++) 
			{   
				oos.writeObject(theDataPoints[i]);
			}
			oos.close();
		}
		catch(Exception e) 
		{
			DpInterfaceImpl.LogMessage("DpNode: error in saving data:"+e.toString());
			try { if(oos!=null) oos.close(); } catch(Exception ex) {}
		}
		currentFile++;
		// Example: maxFiles 10 and threshold 0.8 notify once currentFile reaches 8; the flag
		// resets when currentFile wraps past maxFiles.
		if(currentFile>=maxFiles*DpInterfaceImpl.historyThreshold && !historyOverflowNotified ) 
		{
			historyOverflowNotified=true;
			if(DpInterfaceImpl.sendHistoryWithEvent) 
			{
				DpInterfaceImpl.addNotification(this);
			}
			else 
			{
				DpInterfaceImpl.addNotification(
						new HistoryEvent(getLatestEntry().getDate(), 
								getPollingDefinition().getPollingObjectDefinition().getIdentifier(),
								getNodeName()) );
			}

		}
		// The requested size is split across files, with at least 5 per file. Example: 300 becomes
		// 30. New arrays hold the same point type as the old ones.
		if(newHistorySize!=0) 
		{
			newHistorySize=newHistorySize/maxFiles;
			if(newHistorySize<5) newHistorySize=5;
			// Growing keeps the old slots and adds fresh empty points; shrinking keeps slots 0 to
			// the new size minus one. Both happen while internalOffset is 0.
			if(newHistorySize>theDataPoints.length) 
			{
				// increase size
				GenericDataPoint[] newSet = new GenericDataPoint[newHistorySize];
				int i;
				for(i=0;i<historySize;i++) 
				{
					newSet[i] = theDataPoints[i];
				}
				for(i=historySize;i<newHistorySize;i++) 
				{
					newSet[i] = (theDataPoints[0] instanceof DataPoint) ? (GenericDataPoint)new DataPoint() : new MultiDataPoint();
				}
				theDataPoints=newSet;
			}
			else if(newHistorySize<theDataPoints.length) 
			{
				GenericDataPoint[] newSet = new GenericDataPoint[newHistorySize];
				for(int i=0;i<newHistorySize;i++) 
				{
					newSet[i] = theDataPoints[i];
				}
				theDataPoints=newSet;
			}
			historySize= newHistorySize;
			newHistorySize=0;
		}
	}

	/**
	 * Scatters poller values into the OI-wide arrays: position i of the arguments goes to the OI
	 * index given by getScalarIndexes.
	 */
	public void saveScalarValues(Object oldValues[], Object newValues[]) 
	{
		int index[] = oiList.getScalarIndexes();
		int num = oiList.getScalarOIcount();
		for(int i=0;i<num;i++) 
		{
			this.oldValues[index[i]] = oldValues[i];
			this.newValues[index[i]] = newValues[i];
		}
	}


	protected void setAutoThresholdLevel (float value) 
	{
		if(DpInterfaceImpl.trace) 
		{ 
			DpInterfaceImpl.LogMessage("modifying auto level to : "+value);
		}
		autoThresholdLevel = value;
	}

	/**
	 * byPass is the expression slot used for multi-value rows.
	 */
	public void setResult(int byPass, Object row, float v) 
	{
		if(DpInterfaceImpl.trace) DpInterfaceImpl.LogMessage("DpNode: result set to : "+v);
		if(numExpressions==1 ) ((Result)row).val =v;  // no y index required
		else {
			((MultiResult)row).vals[byPass] = v;
		}
	}

	/**
	 * Same scatter as saveScalarValues, for the wildcard OIs.
	 */
	public void setTableValues(int row,Object oldValues[], Object newValues[]) 
	{
		// replaces old and new values with current row
		int index[] = oiList.getWildcardIndexes();
		int num = oiList.getWildcardOIcount();
		for(int i=0;i<num;i++) 
		{
			this.oldValues[index[i]] = oldValues[i];
			this.newValues[index[i]] = newValues[i];
		}
	}
	/**
	 * Registers the interval monitor for the session, taking the scalar poller's interval when
	 * there is one; it expects at least one poller. When both pollers exist they are added in one
	 * call, and a failure of that call is only logged.
	 */
	protected void startPolling() 
	{
		PollingInterval intl;
		if(scalarPoller!=null) 
		{
			intl = scalarPoller.getInterval();
		}
		else 
		{
			intl = tablePoller.getInterval();
		}
		DpInterfaceImpl.pollerList.addPollerMonitor(intl, session);
		if(DpInterfaceImpl.trace) 
		{
			DpInterfaceImpl.LogMessage("DpNode:starting polling table:\n"+
					tablePoller+" scalar:\n"+
					scalarPoller);
		}

		if(scalarPoller!=null && tablePoller!=null) 
		{
			AbstractSnmpPoller[] pollerArray = new AbstractSnmpPoller[2];
			pollerArray[0]=scalarPoller;
			pollerArray[1]=tablePoller;
			try {

				session.add(pollerArray, this);
			}
			catch (Exception e) 
			{
				DpInterfaceImpl.LogMessage("DpNode:Add of array of pollers failed with exception : "+e.toString());
			}
		}
		else 
		{
			if(scalarPoller!= null) 
			{ 
				session.add(scalarPoller, this);
			}
			if(tablePoller!= null) 
			{ 
				session.add(tablePoller, this);
			}
		}
		isPolling=true;
	}
	/**
	 * Removes the pollers and the interval monitor, deletes the node from DpInterfaceImpl, and
	 * deletes every history file from 0 through maxFiles.
	 */
	protected void stopPolling() 
	{
		PollingInterval intl;

		if(DpInterfaceImpl.trace) 
		{
			DpInterfaceImpl.LogMessage(
					"DpNode:stopping polling");
		}

		if(scalarPoller!= null) session.remove(scalarPoller);
		if(tablePoller!= null) session.remove(tablePoller);

		if(scalarPoller!=null) 
		{
			intl = scalarPoller.getInterval();
		}
		else 
		{
			intl = tablePoller.getInterval();
		}

		DpInterfaceImpl.pollerList.removePollerMonitor(intl, session);
		DpInterfaceImpl.deleteNode(this);


		// Delete files...

		File tmpFile;

		for(int i = 0;i<=maxFiles;i++) 
		{

			tmpFile = new File(fileName+"."+i);
			if( tmpFile.exists()) 
			{
				tmpFile.delete();

			}
		}
		tmpFile=null;
		isPolling=false;
	}

	/**
	 * Only detaches the pollers; the monitor registration, the node entry and the history files
	 * stay in place.
	 */
	protected void suspendPolling()
	{
		if(DpInterfaceImpl.trace) 
		{
			DpInterfaceImpl.LogMessage(
					"DpNode:suspending polling");
		}

		if(scalarPoller!= null) session.remove(scalarPoller);
		if(tablePoller!= null) session.remove(tablePoller);

		isPolling=false;
	}
	private void syncFileCounter( String fileName) 
	{
		File tmpFile;
		long lastTime=0;
		for( int i = 0;i<=maxFiles;i++) 
		{

			tmpFile = new File(fileName+"."+i);
			if( !tmpFile.exists()) 
			{
				break;
			}
			else if(tmpFile.lastModified()<lastTime)
			{
				break;
			}
			else 
			{
				lastTime=tmpFile.lastModified();
			}
		}
	}
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append( "     Node : ");
		sb.append(id);
		sb.append(" Notify Object : " );
		sb.append(getNotifyObject().toString());
		sb.append( " armed :");
		sb.append(armed);

		return sb.toString();

	}

	/**
	 * Renames each existing history file from the current prefix to the notify identifier plus
	 * node id, in the same directory. A null os keeps the current notify object's identifier.
	 */
	private void updateName( NotifyObject os) 
	{
		String SEP = System.getProperty("file.separator");

		String nm = String.valueOf((os != null ? os : getNotifyObject()).getIdentifier()) + this.id;
		String dirname = new String(fileName.substring(0,fileName.lastIndexOf(SEP)));

		String oldName = this.fileName;

		String newName = dirname+SEP+nm;
		File oldFile;

		for(int i = 0;i<=maxFiles;i++) 
		{

			oldFile = new File(oldName+"."+i);
			if( oldFile.exists()) 
			{
				oldFile.renameTo(new File(newName+"."+i));
				oldFile=null;
			}
		}
		oldFile=null;
		fileName=newName;
	}

	/**
	 * Casts to Result, so it handles single-expression rows only; NEGATIVE_INFINITY means no
	 * value.
	 */
	public boolean validResult(Object obj) 
	{
		if(((Result)obj).val == Float.NEGATIVE_INFINITY)  
		{
			return false;
		}
		else return true;
	}

}
