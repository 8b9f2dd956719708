/*
 * Turns one polling definition, a comma-separated list of expressions over SNMP object
 * identifiers, into scalar and table pollers and passes itself to them as pre-filter, filter and
 * action. Per-host DpPollingInstance objects, kept by hostname, own the DpNode objects that come
 * back to the callbacks as user data. On each poll, preHandle computes the expression results and
 * checks the gap since the last sample. evaluate then decides whether the results meet the arm or
 * rearm condition or, for change monitoring, whether any value changed, and handle turns results
 * into PerformanceEvent notifications. A definition whose expressions need inserts keeps no
 * expression list or pollers of its own: its nodes are added with the notify object, and scalar
 * preHandle falls back to the node's expressions.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.MultiDataPoint;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.snmp.PollingAction;
import ibm.nways.jdm.snmp.PollingFilter;
import ibm.nways.jdm.snmp.PollingInterval;
import ibm.nways.jdm.snmp.PollingPreFilter;
import ibm.nways.jdm.snmp.SnmpPoller;
import ibm.nways.jdm.snmp.TableHandler;
import ibm.nways.jdm.snmp.TablePoller;
import ibm.nways.jdm.snmp.TablePollingAction;
import ibm.nways.jdm.snmp.TablePollingFilter;
import ibm.nways.jdm.snmp.TablePollingPreFilter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.LogMessage;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.addNotification;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.interfaceObject;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.intervalExceeded;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.intervalMatched;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.modifyHeartbeatTimeout;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.trace;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.trace_expression;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.trace_schedule;
import static ibm.nways.analysis.dpEngine.DpInterfaceImpl.useSysUpTime;

/**
 * Callbacks come from both SnmpPoller and TablePoller, so evaluate, handle and preHandle each have
 * a scalar overload taking Object arrays and a table overload taking Vectors of row indexes and
 * row values.
 */
class DpPollingDefinition
			implements PollingAction, PollingFilter, PollingPreFilter,  
							TableHandler, TablePollingAction, TablePollingFilter,
							TablePollingPreFilter
{

	private PollingObjectDefinition	definition;
	/**
	 * Maps each hostname to its DpPollingInstance. An entry is stored only after a node or notify
	 * object was added to it, and removePollingInstance drops it once its last node goes.
	 */
	private Hashtable						pollingInstances;
	/**
	 * One Expression per comma-separated term, all built with the same oiList. It is null when
	 * construction failed, and addPollingInstance reads that as a definition needing inserts.
	 */
	protected Expression[]				expressionList;
	/**
	 * Built once in the constructor and handed to every instance added through addNotifyObject.
	 * Either poller is null when the expression has no OIDs of that kind or construction failed.
	 */
	protected SnmpPoller 				scalarPoller;
	protected TablePoller      	tablePoller;
	/**
	 * Holds the when-to-notify code and the arm and rearm operators and values that eval tests;
	 * modifyDefinition replaces it.
	 */
	private NotifyObject				armStuff;	
	private Float[]					results;
	protected OiList					oiList;

	/**
	 * An exception during setup does not propagate. It leaves oiList, expressionList and both
	 * pollers null, so the object exists but has no pollers of its own.
	 */
	public DpPollingDefinition (PollingObjectDefinition obj) throws IllegalInsertException
	{
		definition = obj;
		pollingInstances = new Hashtable();
		armStuff = obj.getNotifyObject();
		if (armStuff == null) {
			LogMessage("CREATING DEFINITION WITH NO NO");
		}

		String expression = obj.getExpression();

		try {
			// The OID list is built from the whole expression string first, because every
			// Expression below is constructed with this one list.
			oiList = new OiList(expression);

			// create each Expression object
			StringTokenizer tokenizer = new StringTokenizer(expression, ",");
			expressionList = new Expression[tokenizer.countTokens()];
			int i = 0;
			while (tokenizer.hasMoreTokens()) {
				expressionList [i] = 
					new Expression(tokenizer.nextToken(),oiList,null);
				i++;
			}

			oiList.setWildcardVsScalar();
         //set distinction between Scalar and Wildcard oids which was 
         //previously decided when each expression was created.
			PollingInterval interval = new PollingInterval(this.definition.getNotifyObject().getPollingInterval()*1000);
         // The notify object's interval is multiplied by 1000 for both the poller interval and the
         // heartbeat timeout. preHandle compares the same interval against gaps in seconds, so an
         // interval of 60 gives 60000 here.
         modifyHeartbeatTimeout(this.definition.getNotifyObject().getPollingInterval()*1000);
			// Scalar polling is skipped when the expression uses a relative index, even if scalar
			// OIDs exist, so only the table poller, if any, is created.
			if ((oiList.getScalarOIcount() != 0) &&
				(!oiList.containsRelativeIndex(expression))){
            scalarPoller = new SnmpPoller(interval , oiList.getScalarOIs(),
                                 true, this, this, this);
         }

			if (oiList.getWildcardOIcount() != 0) {
            tablePoller = new TablePoller( interval, oiList.getWildcardOIs(),
                                 null, true, this, this, this, this);
			}
		}

		catch ( NeedInsertException e ) {
			// A null expressionList marks the definition as insert-dependent, and
			// addPollingInstance then adds nodes through addNode instead of handing out shared
			// pollers.
			oiList = null;
			expressionList = null;
			scalarPoller = null;
			tablePoller = null;
			if (trace) {
				LogMessage("POD:adding POD failed due to Insert");
			}
		}

		catch (Exception e) {
			oiList = null;
			expressionList = null;
			scalarPoller = null;
			tablePoller = null;
			LogMessage("POD:adding POD failed : "+e.toString());
		}
	}

	protected void activatePollers() {
		Enumeration e;
		for (e = pollingInstances.elements(); e.hasMoreElements();) {
			((DpPollingInstance) e.nextElement()).activatePollers();
		}
	}

	/**
	 * Returns false when the host already has a node with this id, when there is no notify object,
	 * or when creating or adding throws. An existing instance for the host is reused and gains
	 * another node.
	 */
	protected boolean addPollingInstance (long id, String hostname, String dev,
									NodeList nodes, Hashtable changeMonitorRow, 
									boolean batch)
	{
		// find the POI, if for some extrordinary reason it does not exist
		// then create it
		
		boolean returnValue = true;
		DpPollingInstance poi = (DpPollingInstance)pollingInstances.get(hostname);
		if (poi != null && poi.idExists(id)) {
			if (trace)
				LogMessage("POD : POI not added to POD - already exists -- POI=" + hostname);
			returnValue = false;
		}

		else {
			if (trace)
				LogMessage("   POD: --> addPollingInstance" + id + " host:"+hostname); 

			try {
				if (poi == null)
            {
					poi = new DpPollingInstance(this,hostname,dev,nodes,
										changeMonitorRow,batch);
				}
				if (armStuff != null) {
						// Two kinds of definition are told apart here. A normal one hands its
						// shared pollers to the instance, while one that needed inserts passes the
						// notify object and change-monitor row instead.
						if (expressionList != null) {
								if( poi.addNotifyObject(id,null,scalarPoller,tablePoller,batch) )
										pollingInstances.put(hostname,poi);
								else
										LogMessage("POD : Adding NotifyObject failed in addPOI");
						}
						else {
								if( poi.addNode(id,armStuff,changeMonitorRow,batch) )
										pollingInstances.put(hostname,poi);
								else
										LogMessage("POD : Adding NotifyObject for Definition with inserts failed in addPOI");
						}
				}
				else {
					LogMessage("  POD: Attempt to create POI with null NO");
					returnValue = false;
				}
			}

			catch (Exception e) {
				LogMessage("  POD: Attempt to create POI caused Exception : "+e.toString());
				e.printStackTrace();
				returnValue = false;
			}
		}
		return returnValue;
	}

   protected void changeHistorySize(int newSize)
   {
     Enumeration e;
     for (e = pollingInstances.elements(); e.hasMoreElements();) {
       ((DpPollingInstance) e.nextElement()).changeHistorySize(newSize);
	  }
   }

	/**
	 * The argument must be a String, because each instance receives it cast to String as its new
	 * state.
	 */
	protected void changeInterval (Object expr)
	{
		if (trace_schedule) {
			LogMessage("POD: changeInterval(" + expr.toString() + ")");
		}
		Enumeration e;
		for (e = pollingInstances.elements(); e.hasMoreElements(); )
			((DpPollingInstance) e.nextElement()).changeState((String)expr);
	}

	/**
	 * Passes a null row, which makes eval use the scalar form of autoCheck.
	 */
	private boolean eval(DpNode node, float val) {
		return eval(node,null,val);
	}

	private boolean eval(DpNode node, Object row) {
		// A table row is tested on its first result.
		return eval(node,row,node.getResult(row,0));
	}

	/**
	 * When-to-notify code 1 always matches and code 2 never does. Otherwise an AUTO arm operator
	 * defers to the node's autoCheck. Any other operator compares val with the arm value while the
	 * row is unarmed, or with the rearm value while it is armed. A match flips the armed state, so
	 * the next poll tests the other threshold. Example: arm '>' 80, rearm '<' 70. A value of 85 on
	 * an unarmed row matches and arms it, and later polls match only below 70, which unarms it
	 * again. An unknown operator never matches.
	 */
	private boolean eval(DpNode node, Object row, float val)
	{
		boolean result = false;
		if (node == null) {
			LogMessage("evaluate called without userData ");
		}
 		else {
			if (armStuff == null) {
				result = false;
			}
			else if (armStuff.getWhenToNotify() == 1) {
				result = true;
			}
			else if (armStuff.getWhenToNotify() == 2){
				result = false;
			}
			else if ("AUTO".equals(armStuff.getArmOp())) {
				if (row != null) {
					result = node.autoCheck(row);
				}
				else {
					result = node.autoCheck();
				}
				if (trace_expression) {
						LogMessage("# "+definition.getIdentifier()+":"+
							node.getIpAddress()+"   Evaluation = "+result);
				}

			}
			else {
				String op;
				float value;

				if (!node.getArmedState(row)) {
					op = armStuff.getArmOp();
					value = armStuff.getArmValue();
				}
				else {
					op = armStuff.getRearmOp();
					value = armStuff.getRearmValue();
				}

				if (op.equals("==")) {
					result = (val == value);
				}
				else if (op.equals("!=")) {
					result =  (val != value);
				}
				else if (op.equals(">=")) {
					result = (val >= value);
				}
				else if (op.equals("<=")) {
					result = (val <= value);
				}
				else if (op.equals("<")) {
					result =  (val < value);
				}
				else if ( op.equals(">")) {
					result = ( val > value);
				}
				else {
					result = false;
				}
				if (result) {
					node.changeArmedState(row);
					if (trace_expression) {
						LogMessage(" ## "+definition.getIdentifier()+":"+
							node.getIpAddress()+"   Evaluation = true: "+val+op+value);
					}
				}
				else {
					if (trace_expression) {
						LogMessage(" ## "+definition.getIdentifier()+":"+
							node.getIpAddress()+"   Evaluation = false: "+val+op+value);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Code 5 (change monitoring) returns true as soon as any column of any row differs from its
	 * old value. Otherwise, while the instance sends events, every row is tested and rows that
	 * fail have result 0 cleared. When events are off, all rows are cleared and false is returned.
	 */
	public boolean evaluate (Object userData, Vector rowIndexes, 
											Vector newValues, Vector oldValues,
											long date) {
		boolean retVal = false;
		DpNode node = (DpNode)userData;

		int i,count;
		if (node.getNotifyObject().getWhenToNotify() == 5) {
			for (i = 0; i<rowIndexes.size() && retVal == false; i++) {
				Object[] oldRV = (Object[])oldValues.elementAt(i);
				Object[] newRV = (Object[])newValues.elementAt(i);
				// Stops at the first differing column, since one change is enough.
				for (int j=0; j<newRV.length && retVal==false; j++) {
					if (!(newRV[j].equals(oldRV[j])))
						retVal = true;
				}
			}
			return retVal;
		}

		if (node.getPollingInstance().sendEvents()) {
			count = rowIndexes.size();
			boolean evalRet = false;
			for (i = 0; i < count ; i++) {
				if (eval (node,rowIndexes.elementAt(i))) {
					evalRet = true;
				}
				else {
					node.clearResult(rowIndexes.elementAt(i),0);
				}
			}
			return evalRet;
		}

		count = rowIndexes.size();
		for (i = 0; i < count ; i++) {
			node.clearResult(rowIndexes.elementAt(i),0);
		}

		return retVal;
	}

	/**
	 * Code 5 compares old and new values pairwise. Otherwise, while events are on, code 1 matches
	 * unless the node has both a scalar and a table poller, and code 4 runs eval on the latest
	 * history entry for scalar-only nodes. Any other code, events off or a null notify object
	 * gives false.
	 */
	public boolean evaluate(Object userData, Object[] newV, Object[] oldV, 
				long time)
	{
		boolean result = false;
		int i;

		DpNode node = (DpNode)userData;	
		if (node.getNotifyObject().getWhenToNotify() == 5) {
			for (i = 0; i<newV.length && result == false; i++) {
			 	if (!(newV[i].equals(oldV[i])))
					result = true;
			}
		}

		else {
			if (node.getPollingInstance().sendEvents()) {
				NotifyObject no =node.getNotifyObject();
				if (no != null) {
					int whenToNotify = no.getWhenToNotify();

					if (whenToNotify == 1) {
						if ((node.scalarPoller != null) && (node.tablePoller != null)) {
							result=false;
						}
						else {
							result=true;
						}
					}

					else if (whenToNotify == 4) {
						if ((node.scalarPoller != null) && (node.tablePoller != null)) {
							result=false;
						}
                                                else if ((node.scalarPoller != null) && (node.tablePoller == null)) {
							// With a single expression the latest history entry is read as a
							// DataPoint. With several, only the first value of the MultiDataPoint
							// is tested.
							if ((node.expressionList != null) && 
							  (node.expressionList.length==1)) {
								result = eval(node,
									((DataPoint)node.getLatestEntry()).getValue());
							}
							else {
								float val = ((Float)(((MultiDataPoint)node.getLatestEntry()).getValues()).elementAt(0)).floatValue();
								result = eval(node,val);
							}
                                                }
						else
						{
							LogMessage("Scalar evaluate called for Defintion with table values");
						}
					}
				}
			}
		}
		return result;
	}

	protected Expression[] getExpressionList()
	{
		return expressionList;
	}

	public OiList getOiList()
	{
		return oiList;
	}

	public PollingObjectDefinition getPollingObjectDefinition()
	{
		return definition;
	}

	protected DpPollingInstance getSpecificPollingInstance(String hostname, long pdId)
	{
		DpPollingInstance poi = (DpPollingInstance) pollingInstances.get(hostname);
		if (poi != null && poi.getSpecificNode(pdId)!=null)
			return poi;
		else
			return null;
	}

	/**
	 * Code 5 events are discarded here. The message type is 4 for code 1. Otherwise each valid row
	 * gets 1 if armed and 2 if not. Because eval flips the armed state on each match, a row that
	 * met its arm condition reads as armed and reports 1, and one that met its rearm condition
	 * reports 2.
	 */
	public void handle (Object userData, Vector rowIndexes, Vector newValues, Vector oldValues, long date)
	{
		DpNode node = (DpNode) userData;
		if (trace) 
			LogMessage("- POP multi-value +  "+definition.getIdentifier()+":"+node.getNodeName());

		if (node.getNotifyObject().getWhenToNotify() == 5) {
			LogMessage("POD:Throwing away table changeMonitor event");
		}
		else {
			int msgType;

			if (node.getNotifyObject().getWhenToNotify() == 1)
				msgType = 4;
			else
				msgType = 1;

			// Only single-expression definitions send notifications; multi-valued rows are built
			// into an event that is only logged.
			if (node.expressionList.length == 1) {
				int count  = rowIndexes.size();
				for (int i = 0;i<count;i++) {
					if (node.validResult(rowIndexes.elementAt(i))) {
						if (msgType != 4) {
							if (node.getArmedState(rowIndexes.elementAt(i)))
								msgType = 1;
							else
								msgType = 2;
						}
						DataPoint e = new DataPoint(date, node.getRowId(rowIndexes.elementAt(i)), node.getResult(rowIndexes.elementAt(i),0));
						Vector v = new Vector();
						v.addElement(e);

						addNotification (new PerformanceEvent(msgType,node.getNodeName(),node.getPollingDefinition().getPollingObjectDefinition().getIdentifier(),v,node.getId(),date));
					}
				}
			}
			else {
				int count  = rowIndexes.size();
				for (int i = 0;i<count;i++) {
					if (node.validResult(rowIndexes.elementAt(i))) {
						MultiDataPoint e = new MultiDataPoint(date, node.getRowId(rowIndexes.elementAt(i)), null);

						e.setValues(node.getResults(rowIndexes.elementAt(i)));
						Vector v = new Vector();
						v.addElement(e);
						PerformanceEvent perf = new PerformanceEvent(msgType,node.getNodeName(),node.getPollingDefinition().getPollingObjectDefinition().getIdentifier(),v,node.getId(),date);

						LogMessage("POD:Throwing away multi-valued table performance event:\n"+perf.toString());
					}
				}
			}
			// Results for all the given rows are cleared after reporting, whether or not they were
			// sent.
			node.clearResults(rowIndexes);
		}
	}

	/**
	 * Only nodes with a scalar poller and no table poller produce an event, carrying the latest
	 * history entry; other nodes are just logged. The message type follows the same 4, 1 or 2 rule
	 * as the table form, using the node-level armed state.
	 */
	public void handle (Object userData,Object[] newValues, 
						Object[] oldValues, long date) {
		DpNode node = (DpNode)userData;
		if (trace) 
			LogMessage("- POP +  "+definition.getIdentifier()+":"+node.getNodeName());

		if (node.getNotifyObject().getWhenToNotify() == 5) {
			LogMessage("POD: tossing changeMonitor event");
		}
                else if ((node.scalarPoller != null) && (node.tablePoller == null))
                {

			int msgType;

			if (node.getNotifyObject().getWhenToNotify() == 1)
				msgType = 4;
			else if (node.isarmed())
				msgType = 1;
			else
				msgType = 2;

			Vector v = new Vector();
			v.addElement(node.getLatestEntry());
 			PerformanceEvent perf = new PerformanceEvent(msgType,node.getNodeName(),node.getPollingDefinition().getPollingObjectDefinition().getIdentifier(),v,node.getId(),date);
			if (node.expressionList.length == 1) {
				addNotification(perf);
			}
			else {
				LogMessage("POD:Throwing away multi-valued scalar performance event:\n"+perf.toString());
			}
                }

                else
                {
                        LogMessage("Scalar handle called for Defintion with table values" );
                        LogMessage("scalar="+node.scalarPoller+", table="+node.tablePoller );
                }
	}

 	protected boolean hasInstances()
    	{
		if (pollingInstances.isEmpty())
			return false;
		else
			return true;
    	}

	public void kill ()
	{
		Enumeration e = pollingInstances.elements();
		while (e.hasMoreElements()) {
			((DpPollingInstance) e.nextElement()).removeAllNodes(); 
		}

		pollingInstances.clear();
	}
	
	protected void listInstances(Vector list) 
	{
		Enumeration e;
		for (e = pollingInstances.elements(); e.hasMoreElements(); )
		{
			((DpPollingInstance) e.nextElement()).listNodes(list);
		}
	}						

	/**
	 * Every instance is asked to change even after one fails, and the new notify object replaces
	 * armStuff regardless. A false result means only that at least one instance refused.
	 */
	protected boolean modifyDefinition (NotifyObject no)
	{
		boolean retVal = true;
		Enumeration e;

		for (e = pollingInstances.elements(); e.hasMoreElements(); ) {
			if (!((DpPollingInstance) e.nextElement()).changeNotifyObjects(no))
						retVal=false;
		}

		armStuff = no;
		return retVal;
	}

	/**
	 * Ops 0 and 1 both add the notify object, and op 2 replaces it by removing and then adding.
	 * False comes only from an unknown host or an unknown op.
	 */
	protected boolean modifySpecificPollingInstance (int op,String hostname, long pdId,NotifyObject no)
	{
		if (trace) 
			LogMessage("modifying Polling instance - "+op);

		DpPollingInstance poi = (DpPollingInstance) pollingInstances.get(hostname);
		boolean retVal = true;
		if (poi != null)
		{
			switch (op) {
				case 0 :
					poi.addNotifyObject(pdId, no,false);
					break;

				case 1 :
					poi.addNotifyObject(pdId, no,false);
					break;

				case 2 :
					poi.removeNotifyObject(pdId,no);
					poi.addNotifyObject(pdId, no,false);
					break;

				default :
					LogMessage("invalid operation in modifySpecificPollingInstance");
					retVal = false;
			}
		}
		else
			retVal = false;

		return retVal;
	}

	/**
	 * Computes every expression for every row, then checks the poll gap, stores history and
	 * updates counters with the total number of column values seen. Change-monitor nodes (code 5)
	 * return at once, with no results or history.
	 */
	public void preHandle(Object userData, Vector rowIndexes, 
				Vector newValues, Vector oldValues, long timestamp)
	{
		int i,j,count=0;

		// Trace output walks old and new rows together, pairing each new row with the old one at
		// the same position.
		if (trace) {
			LogMessage("Table pre-handle called");
			Enumeration eOV = oldValues.elements();
			Enumeration eNV = newValues.elements();
			while (eNV.hasMoreElements()) {
				LogMessage("looking at a row:");
				Object[] VOV = (Object[])eOV.nextElement();
				Object[] VNV = (Object[])eNV.nextElement();
				int size = VNV.length;
				for ( j = 0; j<size; j++){
					LogMessage("oldvalue:"+VOV[j]+", value:"+VNV[j]);
				}
			}
		}

		DpNode node = (DpNode)userData;		

		if (node.getNotifyObject().getWhenToNotify() == 5) {
			return;
		}

      if (node == null) {
			LogMessage("preHandle called with no userData");
		}
      else {
			long curDate, prevDate;
			// sysUpTime is in hundredths of a second, so dividing by 100 gives seconds; 360000
			// ticks give 3600. A null first value in the first old row gives a previous time of 0.
			if (useSysUpTime) {
				long sysUpT = ((TimeTicks)(node.getNewValues()[node.getSysUpTimeIndex()])).getValue();
				long sysUpO;
				if (((Object[])oldValues.elementAt(0))[0] == null) {
					sysUpO = 0;
				}
				else {
					sysUpO = ((TimeTicks)(node.getOldValues()[node.getSysUpTimeIndex()])).getValue();
				}
				curDate = sysUpT/(long)100; /* divide by 100 to get seconds */
				prevDate = sysUpO/(long)100;
			}
			else {
				/* convert to seconds */
				prevDate = node.getLatestEntry().getDate()/1000;
				// Without sysUpTime, the previous time is the latest history entry's date, and
				// both times are converted from milliseconds to seconds.
				curDate = timestamp/1000;
			}

			int size = rowIndexes.size();
			int limit=0;
			// Any failure while computing clears the results of every row and returns before the
			// interval check, history and counters.
			try {
				for (i=0; i<size; i++){
					node.setTableValues(i,(Object[])oldValues.elementAt(i),(Object[])newValues.elementAt(i));
					count += ((Object[])(newValues.elementAt(i))).length;
					limit = node.expressionList.length;
					for (j = 0; j < limit; j++ ) {
						// Expression j writes result slot j for this row, reading the row values
						// just set on the node.
						node.setResult(j,rowIndexes.elementAt(i),node.expressionList[j].calculate(node.getNewValues(),node.getOldValues(),curDate,prevDate));
					}
				}
			}
			catch (Exception e) {
				LogMessage("error looping through rows."+e);
				if (trace) {
					LogMessage("size="+size+", size()="+rowIndexes.size());
					LogMessage("limit="+limit);
               LogMessage("oldV.size()="+oldValues.size()+", newvals.size()="+newValues.size());
					LogMessage("sysUpTimeIndex = " + node.getSysUpTimeIndex());
					e.printStackTrace();
				}
				node.clearResults(rowIndexes);
				return;
			}

			// A previous time of 0 skips the interval check. Otherwise a gap below the interval
			// plus one second counts as on time. With interval 60 and previous time 1000, a
			// current time of 1060 matches (60 < 61) and 1061 exceeds.
			if (prevDate != 0) {
				if (((curDate - prevDate) < (node.getNotifyObject().getPollingInterval()+1))) {
					intervalMatched(node);
				}
				else {
					intervalExceeded(node,timestamp,prevDate,node.getNotifyObject().getPollingInterval());
				}
			}

			if (node.getNotifyObject().getWhenToNotify()!=5) {
					node.addToHistory(timestamp,rowIndexes);
			}
			if (trace) {
				LogMessage("Adding data");
			}
			// count is the sum of column counts over all rows, so a poll of 3 rows of 4 columns
			// passes 12.
			interfaceObject.updateCounters(1,
				count);
      } 
	}

	/**
	 * Nodes with only a scalar poller get dates, the interval check and expression results stored
	 * in history. Nodes that also have a table poller just save the scalar values on the node.
	 * Both kinds then update counters with the number of values, but change-monitor nodes return
	 * before any of this.
	 */
	public void preHandle(Object userData, Object[] newValues,
				Object[] oldValues, long timestamp)
	{
		int j;
		DpNode node = (DpNode)userData;

		if (node.getNotifyObject().getWhenToNotify() == 5) {
			return;
		}

      if (node == null) {
			LogMessage("preHandle called with no userData");
		}
                else if ((node.scalarPoller != null) && (node.tablePoller == null))
                {
			long curDate, prevDate;
			if (useSysUpTime) {
				long sysUpT = ((TimeTicks)newValues[node.getSysUpTimeIndex()]).getValue();
				long sysUpO;
				if (oldValues[0] == null) {
					sysUpO = 0;
				}
				else {
					sysUpO = ((TimeTicks)oldValues[node.getSysUpTimeIndex()]).getValue();
				}
				curDate = sysUpT/(long)100; /* divide by 100 to get seconds */
				prevDate = sysUpO/(long)100;
			}
			else {
				/* convert to seconds */
				prevDate = node.getLatestEntry().getDate()/1000;
				curDate = timestamp/1000;
			}

			if (prevDate != 0) {
				if (((curDate - prevDate) < (node.getNotifyObject().getPollingInterval()+1))) {
					intervalMatched(node);
				}
				else {
					intervalExceeded(node,timestamp,prevDate,node.getNotifyObject().getPollingInterval());
				}
			}

			// An insert-dependent definition has no expressionList of its own, so the node's
			// expressions are used.
			Expression[] exp = expressionList;
						if (exp == null) {
								exp = node.expressionList;
						}

			if (node.getNotifyObject().getWhenToNotify()!=5) {
						// Several expressions store a Vector of Floats, in expression order, in
						// one history entry; a single one stores a lone Float.
						if (exp.length != 1) {
								Vector results = new Vector();
								for (j = 0; j < exp.length; j++ ) {
										results.addElement(new Float(exp[j].calculate(newValues,oldValues,curDate,prevDate)));
								}
								node.addToHistory(timestamp,null,results);
						}
						else {
								node.addToHistory(timestamp,null, new Float(exp[0].calculate(newValues,oldValues,curDate,prevDate)));
						}
						if (trace) {
								LogMessage("Adding data");
						}
				}
               }
		else {
			if (trace)
				LogMessage("Scalar prehandle called for Defintion with table values" );

			node.saveScalarValues(oldValues,newValues);
		}
		/* we might not always be ok to count the whole row */		

		interfaceObject.updateCounters(1,
			newValues.length);
	}

	/**
	 * Removes the node with this id and drops the host's instance once it has no nodes left.
	 * Returns false only when the host has no instance.
	 */
	protected boolean removePollingInstance (String hostname, long pdId, NodeList nodes)
	{
		boolean retVal = true;
		DpPollingInstance poi = (DpPollingInstance)pollingInstances.get(hostname);
		if (poi != null) {
			poi.removeSpecificNode(pdId);
			if (!poi.hasNodes()) {
				DpPollingInstance dummyPoi = (DpPollingInstance)pollingInstances.remove(hostname);
			}
			}
			else
				retVal = false;
		
		return retVal;
	}

	/**
	 * Returns whatever the node's addRow gives for the new index. The two overloads differ only in
	 * taking the index as an OID or a String.
	 */
	public Object rowAdded (Object userData, OID index)
	{
		if (trace)
  			LogMessage("Adding row:" + index);

		DpNode node = (DpNode)userData; 
		return node.addRow(index);
	}

	public Object rowAdded (Object userData, String index)
	{
		if (trace)
			LogMessage("Adding row:" + index);

		DpNode node = (DpNode)userData;
		return node.addRow(index);
	}

	public void rowDeleted (Object userData, Object rowid) {
		if (trace) {
			LogMessage("Deleting row:");
		}
		DpNode node = (DpNode)userData;
		node.removeRow(rowid);
	}

	/**
	 * Looks up the instance by the hostname of the given PollingObjectInstance and returns its
	 * scheduling result, or false when there is none. The Weekly overload works the same way.
	 */
	protected boolean scheduleSpecificPollingInstance(PollingObjectInstance poi, Daily newSched, int op) {
		
		if (trace) LogMessage("DpPollingDefintion:scheduling Polling instance - " + poi.toString());

		boolean retVal = true;
		DpPollingInstance dpi = (DpPollingInstance)pollingInstances.get(poi.getHostname());

		if (dpi == null) {
			retVal = false;
		} else {
			retVal = dpi.scheduleInstance(newSched, op);
		}
		return retVal;
	}

	protected boolean scheduleSpecificPollingInstance(PollingObjectInstance poi, Weekly newSched, int op) {
		
		if (trace) LogMessage("DpPollingDefintion:scheduling Polling instance - " + poi.toString());

		boolean retVal = true;
		DpPollingInstance dpi = (DpPollingInstance)pollingInstances.get(poi.getHostname());

		if (dpi == null) {
			retVal = false;
		} else {
			retVal = dpi.scheduleInstance(newSched, op);
		}
		return retVal;
	}

	protected void suspendPollers() {
		Enumeration e;
		for (e = pollingInstances.elements(); e.hasMoreElements();) {
			((DpPollingInstance) e.nextElement()).suspendPollers();
		}
	}				

	/**
	 * A poll timeout is reported as an exceeded interval at the current wall-clock time, passing 0
	 * for both the previous time and the interval.
	 */
	public void timeoutOccurred(Object userData)
	{
		DpNode node = (DpNode)userData;
		intervalExceeded(node,System.currentTimeMillis(),0,0);
	}

	public String toString() { 
		StringBuffer buf = new StringBuffer();
		buf.append("DpPollingDefinition:\n");
		buf.append(definition.toString());

		Enumeration e;
		buf.append(" Polling Instances : \n");
		for (e = pollingInstances.elements(); e.hasMoreElements(); ) {
			DpPollingInstance poi = (DpPollingInstance)e.nextElement();
			buf.append(poi.toString());
			buf.append("\n");
		}
		return buf.toString();
	}

 	/**
 	 * Unlike evaluate, this always returns false and reads no values; the other filter variant
 	 * below does the same.
 	 */
 	public boolean xevaluate (Object userData, Vector rowIndexes, 
                     Vector newValues, Vector oldValues, long date) {
		return false;
	}

	public boolean xevaluate(Object userData, Object[] newV, 
				Object[] oldV, long time)
	{
		return false;
	}

	/**
	 * Empty action variants; neither overload sends or clears anything.
	 */
	public void xhandle (Object userData, Vector rowIndexes, Vector newValues, 
			Vector oldValues, long date)
	{
	}

	public void xhandle (Object userData,Object[] newValues, 
			Object[] oldValues, long date)
	{
	}

/**
 * Only logs the node's file name and reads no values; the scalar overload below does the same.
 */
public void xpreHandle(Object userData, Vector rowIndexes, 
			Vector newValues, Vector oldValues, long timestamp)
{
	LogMessage( ((DpNode)userData).getFileName());
}

public void xpreHandle(Object userData, Object[] newValues,
			 Object[] oldValues, long timestamp)
{
	LogMessage( ((DpNode)userData).getFileName());
}


}
