package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.jdm.snmp.PollingInterval;
import ibm.nways.jdm.snmp.SnmpPoller;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpSessionFactory;
import ibm.nways.jdm.snmp.TablePoller;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One polling definition applied to one host. It holds a shared session entry for the host and a
 * vector of DpNode objects, each identified by a long id. As a Scheduled target, a BasicScheduler
 * can switch its polling or event sending on and off.
 */
public class DpPollingInstance implements Scheduled { 

   private DpPollingDefinition pollingDef;
   private String hostname;             //key 1
   private NodeAndCount session;               
   private Vector nodes;   /* this is a vector of DpNodes */
   private BasicScheduler scheduler = null;
   private Object schedule = null;
   /**
    * Events are sent until an offAction 1 schedule turns them off. offAction 0 means schedule
    * changes suspend or resume the pollers.
    */
   private boolean sendEvents = true;
   private int offAction = 0;

  /** constructor instantiates only the session to the host;  polling is not started
   * @param String the hostname of the machine to connect to; 
   * this creates an SnmpSession to that host
   * @param Hashtable the attributes of the instance for this instantiation
   **/
 
   protected DpPollingInstance(DpPollingDefinition poll, String host, String getCommName, NodeList nodeList, Hashtable attributes, boolean useRedShift ) throws Exception
   {
      pollingDef = poll;
      hostname = host;

      // A session already registered for the same host, get community and redShift flag is reused.
      // Only when none exists is a new one opened and added to nodeList.
      session = nodeList.findNode(host, getCommName, useRedShift);
      if (session == null) 
      {
             try {
                SnmpSession sess = SnmpSessionFactory.makeSession(host, -1, getCommName, null) ;
                if (useRedShift) {
                   // This is done before the session is registered, so every registered redShift
                   // session has already had it called.
                   sess.cancelRedShift();
                }
                session = nodeList.addNode(host, sess, getCommName, useRedShift);
             } catch (Exception e) {
                // The failure is logged and rethrown, so no instance is ever built without a
                // session.
                DpInterfaceImpl.LogMessage("could not open session to " + host + " Exception:" + e);
                DpInterfaceImpl.LogMessage(" CommName:" + getCommName);
                throw e;
             }
      }
   
      nodes = new Vector();
   }

   /**
    * Same as the other constructor, but the new session also gets a set community. A found session
    * is reused whatever set community it was opened with.
    */
   protected DpPollingInstance(DpPollingDefinition poll, String host, String getCommName, String setCommName, NodeList nodeList, boolean useRedShift) throws Exception
   {
      pollingDef = poll;
      hostname = host;

      session = nodeList.findNode(host, getCommName, useRedShift);
      if (session == null) {
             try {
                SnmpSession sess = SnmpSessionFactory.makeSession(host, -1, getCommName, setCommName) ;
                if (useRedShift) {
                   sess.cancelRedShift();
                }
                session = nodeList.addNode(host, sess, getCommName, useRedShift);
             } catch (Exception e) {
                DpInterfaceImpl.LogMessage("could not open session to " + host + " Exception:" + e);
                DpInterfaceImpl.LogMessage("def=" + poll.toString() + " getCommName:" + getCommName + " setComName:" + setCommName);
                throw e;
             }
      }
   
      nodes = new Vector() ;
   }




   //functions added to support Scheduled
	/**
	 * initiates the change in polling state
	 * @param Object - either null or a Boolean depending on offAction
	 * @return void
	 */
	public void intervalStarted(Object inactive) {
           changeInterval(inactive);
	}
	/**
	 * changes the state of polling to the state set inside (enabled or disabled)
          * offAction decides whether we stop sending events, change state or suspend polling
                1 means keep polling, do not send events; 3 means change state; otherwise suspend/activate polling
        *@param Object containing Boolean true when in the ON interval; false when in OFF interval.
        * The start of the ON (OFF) interval is the end of the OFF (ON) interval
	 * @return void
	 */
	public void changeInterval(Object on) {
           // With offAction 1 only the sendEvents flag flips and polling goes on. With 3 the
           // argument must be a String owner. Otherwise it must be a Boolean that resumes or
           // suspends the pollers. A wrong type throws ClassCastException.
           if (offAction == 1) {
              sendEvents = ((Boolean) on).booleanValue();
           } else if (offAction == 3) {
              changeState((String)on);
           } else {
              Boolean tempOn = ((Boolean)on);
              if (tempOn.booleanValue()) {
	         activatePollers();
              } else {
	         suspendPollers();
              }
           } 
	}
	/**
	 * stops the changing of interval state - nothing to really do here
         * The ended will happen given the end of both the on and off internal, but the state for the start will stay
         * As you start from OFF to ON or vice versa.
	 * @return void
	 */
	public void intervalEnded(Object on) {
	}

  /*******
   * Adds a new node to this polling definition instance
   *********/

   protected boolean addNode(long inst,NotifyObject no , Hashtable attributes, boolean fromRedShift)
   { 
       // Returns false only when there is no session or a new node fails to initialize. An id
       // already present counts as success and nothing is changed.
       boolean added = true, pr = false;
       int i, limit;
       DpNode node = null;
 
       limit = nodes.size();
       if (DpInterfaceImpl.trace)
            DpInterfaceImpl.LogMessage("  POI: -->Adding Node ");

       if (session == null)
       {
            return false;
       }
       // look for an existing node with this id
       for (i=0; i<limit; i++)
       {
           node = (DpNode)nodes.elementAt(i);
           if (inst == node.getId()) {
             pr =true;
             break;
           }
       }

       if (pr == false) {
         node = null;
         // A relative index in the expression selects MismatchRowNode; otherwise a plain DpNode is
         // used.
         if (OiList.containsRelativeIndex(this.getPollingDefinition().getPollingObjectDefinition().getExpression())) {
            //this is a mismatch row node
            node = new MismatchRowNode(this, inst, fromRedShift);
         } else {
            node = new DpNode(this, inst, fromRedShift);
         }
         if (node != null) {
            added = node.initialize(this, null, null, session.getSession(), attributes, no, null);
            if (added) {
               // The session use count is raised only for nodes that initialized and were stored,
               // one use per node.
               session.addUse();
               nodes.addElement(node);
            } else {
              DpInterfaceImpl.LogMessage("DpPollingInstance:node did not initialize for : " + hostname);
            }
         } else {
            added = false;
            if (DpInterfaceImpl.trace)
                DpInterfaceImpl.LogMessage("  POI: -->Adding node -- null DpNode");
         }
       } else {
           if (DpInterfaceImpl.trace)
              DpInterfaceImpl.LogMessage("  POI: -->Adding node -- already present ");
       }

       if (DpInterfaceImpl.trace)
          DpInterfaceImpl.LogMessage("  POI: -->Adding node -- returning : " + added);
       return added;
   }

   /**
    * Same flow as addNode, but the node gets the given pollers and no attributes. Either poller
    * may be null.
    */
   protected boolean addNotifyObject(long inst,NotifyObject no, SnmpPoller snmp, TablePoller table, boolean fromRedShift)
   { 
       boolean added = true, pr = false;
       int i, limit;
       DpNode node = null;

 
       limit = nodes.size();
       if (DpInterfaceImpl.trace)
            DpInterfaceImpl.LogMessage("  POI: -->Adding NO ");
       if (session == null)
       {
            return false;
       }
       // look for an existing node with this id
       for (i=0; i<limit; i++)
       {
           node = (DpNode)nodes.elementAt(i);
           if (inst == node.getId()) {
             pr =true;
             break;
           }
       }
       if (pr == false) {
         if (OiList.containsRelativeIndex(this.getPollingDefinition().getPollingObjectDefinition().getExpression())) {
            node = new MismatchRowNode(this, inst, fromRedShift);
         } else {
            node = new DpNode(this, inst, fromRedShift);
         }
         if (node != null) {
            added = node.initialize(this, snmp, table, session.getSession(), null, no, null);
            if (added) {
                session.addUse();
                nodes.addElement(node);
            } else {
                DpInterfaceImpl.LogMessage("node did not initialize for : " + hostname);
            }
         } else {
            added = false;
            if (DpInterfaceImpl.trace)
               DpInterfaceImpl.LogMessage("  POI: -->Adding NO -- null DpNode");
         }
      } else {
           if (DpInterfaceImpl.trace)
              DpInterfaceImpl.LogMessage("  POI: -->Adding NO -- already present ");
      }
      if (DpInterfaceImpl.trace)
         DpInterfaceImpl.LogMessage("  POI: -->Adding NO -- returning : " + added);
          
      return added;
   }

   protected boolean addNotifyObject(long inst, NotifyObject no , boolean fromRedShift)
   {
      NotifyObject notObj = no;
      SnmpPoller poller = null;
      TablePoller tablePoller = null;

      OiList oiList = pollingDef.getOiList();

      // A definition without an OI list cannot be added this way and returns false.
      if (oiList==null) {
         //if oi list is null, then we have defs with inserts only, addNotify handles currently only defs with defs
         DpInterfaceImpl.LogMessage("DpPollingInstance: handle adding NO to instance of def with inserts!!!!");
         return false;
      }

      // The polling interval is in seconds and is turned into milliseconds, e.g. 60 becomes 60000.
      // The heartbeat timeout is changed even if the add fails later.
      DpInterfaceImpl.modifyHeartbeatTimeout((notObj.getPollingInterval() * 1000));

      //create a poller and tablePoller depending on certain values
      if (oiList.getScalarOIcount() != 0) {
         // A scalar poller is built only when there are scalar OIs, and a table poller only when
         // there are wildcard OIs. The pollingDef fills all listener roles.
         poller = new SnmpPoller(new PollingInterval(notObj.getPollingInterval() * 1000), oiList.getScalarOIs(), true, pollingDef, pollingDef, pollingDef); 
      }
   
      if (oiList.getWildcardOIcount() != 0) {
         tablePoller = new TablePoller(new PollingInterval(notObj.getPollingInterval() * 1000), oiList.getWildcardOIs(), null, true, pollingDef, pollingDef, pollingDef, pollingDef);
      }

      if (poller != null) {
         DpInterfaceImpl.LogMessage("new poller interval is : " + poller.getInterval().interval);
      }

      return addNotifyObject(inst, no, poller, tablePoller, fromRedShift);
   }

/*********
  * Communicates changes in history config to all nodes in this instance - removes data until size is 
  * appropriate
  *
  **********/
  
  protected void changeHistorySize(int newHistorySize)
  {
     Enumeration e = nodes.elements();

     while (e.hasMoreElements()) {
        ((DpNode)e.nextElement()).changeHistorySize(newHistorySize);
     }
  }
 /*******
  * Going through all the nodes and asking them to change over to the newNewNotifyObject
  ********/
   protected boolean changeNotifyObjects(NotifyObject newNewNotifyObject)
   {

       boolean ret = true;
       DpNode node;
       int i, limit;

       limit = nodes.size();
       for (i=0; i<limit; i++)
       {
           node = (DpNode)nodes.elementAt(i);
           if (!node.changeNotifyObject(newNewNotifyObject))
           {
               ret = false;   
           }
       }

       return ret;
   }
 /*****
  * go to all nodes and tell them to re-read and change state
  ******/
   protected void changeState(String owner)
   { 
      int limit, i;
      DpNode node;
      if (DpInterfaceImpl.trace_schedule)
         DpInterfaceImpl.LogMessage("POI: changeState(" + owner.toString() + ")");

      limit = nodes.size();
      for (i=0; i<limit; i++)
      {
         node = (DpNode)nodes.elementAt(i);
         node.changeState(owner);
      }

      if (DpInterfaceImpl.trace)
         DpInterfaceImpl.LogMessage("changeState for POI");
  }
  /*********
    * Asks the nodes in this instance to clear their history
    * If no matching node was found then false is returned
    *
    ***********/

  protected boolean clearHistory(long inst, long time)
  {
      boolean good = false;
      
      // With exactly one node, that node is cleared whatever inst is. With none, false is
      // returned. Otherwise every node whose id matches is cleared.
      if (nodes.size() != 1) {  
       int i;
   
       int limit = nodes.size();
       for (i=0; i<limit; i++)
       {
          DpNode node = ((DpNode)nodes.elementAt(i)); 
          if (node.getId() == inst) {
             node.clearHistory(time);
             good = true;
          }
        }
      } else {
        ((DpNode)nodes.elementAt(0)).clearHistory(time);
        good = true;
      }

      return good;
  }


  protected Vector getHistory(long inst, long time)
  {
     // The single-node rule matches clearHistory: a lone node answers for any inst. Returns null
     // when empty or when nothing matches.
     if (nodes.size() == 1) {
       return ((DpNode)nodes.elementAt(0)).getHistory(time);
     } else {


       DpNode node;
       int i;
       int limit = nodes.size();
       for (i=0; i<limit; i++)
       {
           node = ((DpNode)nodes.elementAt(i));
           if (node.getId() == inst) {
              return node.getHistory(time);
           }
        }
    }
    return null;
  }



    /******
     * a function that returns the vector of history data points for this instance
     * *****/
   protected Vector getHistory(long inst, Vector rowIds, long time)
   {
      // A null rowIds returns the history unfiltered. An empty rowIds gives an empty vector. Order
      // follows the history, and a point whose id is listed twice is added twice.
      Vector nodeHistory = getHistory(inst, time);

      if ((nodeHistory != null) && (rowIds != null)) {
        //then offer only those count elements
        int idval = rowIds.size();
        Vector returnHistory = new Vector();
        int vSize = nodeHistory.size();
        for(int ix1 = 0; ix1 < vSize; ix1++) {
          for (int ix2 = 0; ix2 < idval; ix2++) {
             if (((String)rowIds.elementAt(ix2)).equals(((DataPoint)nodeHistory.elementAt(ix1)).getID())) 
                    returnHistory.addElement(nodeHistory.elementAt(ix1));
          }
        }

        return returnHistory;
       

      } else {
        return nodeHistory;
      } 
   }

   
    /*****
     * returns the host name
     ********/
    protected String getHostname()
    {
    return hostname;
    }

    /**************
     * returns the polling definition
     ****************/
    protected DpPollingDefinition getPollingDefinition() {
      return pollingDef;
    }

   /*****
    * return rowids for this node Id
    * if there is one node, return the rowids - typically numbers, maybe names for
    * mismatch wildcard indexes
    */
   protected Vector getRowIds(long inst) {

      // Same single-node rule as getHistory; null when no node matches.
      if (nodes.size() == 1) {
         return ((DpNode)nodes.elementAt(0)).getRowIds();
      } else {


         DpNode node;
         int i, limit;

         limit = nodes.size();
         for (i=0; i<limit; i++)
         {
            node = ((DpNode)nodes.elementAt(i));
            if (inst == node.getId())
               return node.getRowIds();
         }
       }

       return null;
    }

   protected NodeAndCount getSession()
   {
      return session;
   }

   /**
    * Unlike getHistory and getRowIds, there is no single-node shortcut: the id must match exactly.
    */
   protected DpNode getSpecificNode(long inst)
   {
      DpNode node;
      int i, limit;

      limit = nodes.size();
      for (i=0; i<limit; i++)
      {
         node = ((DpNode)nodes.elementAt(i));
         if (node.getId() == inst)
         {
            return node;
         }
      }
      return null;
   }

   /*********** 
    * if any nodes remain in this definition instance, return true, else false
    *
    *************/
   protected boolean hasNodes() {
      if (nodes.size() == 0) 
         return false;
      else
         return true;
   }
   
    /*********
     * search all of the nodes in this Instance to see whether the Id exists- return true if so
     *******/
   protected boolean idExists(long Id) {
           boolean okay = false;
           DpNode test;  
           int limit = nodes.size();
           int i;
           for (i=0; i<limit; i++) {
              test = (DpNode)nodes.elementAt(i);
              if (test.getId() == Id) {
                 okay = true;
                 break;
              }
           } 
           return okay;
    }


   
   protected void listNodes(Vector result)
   {
      Enumeration e = nodes.elements();  
      while (e.hasMoreElements()) {
	      result.addElement((DpNode)e.nextElement());
      }
   }
   
   /**
    * Each node stops polling before the vector is emptied. Always returns true.
    */
   protected boolean removeAllNodes()
   {
       DpNode node;
       boolean ret = true;
       int i, limit;

       // stop polling on each node, remove from vector
       limit = nodes.size();
       for (i=0; i<limit; i++)
       {
           node = ((DpNode)nodes.elementAt(i));       
           node.stopPolling();
       }

       nodes.removeAllElements();
       if (DpInterfaceImpl.trace)
           DpInterfaceImpl.LogMessage("removeAllNotifyObjects()");
       return ret;
   }

   /**
    * Only the first node with this id is stopped and removed. Returns true whether or not one was
    * found.
    */
   protected boolean removeNotifyObject(long inst, NotifyObject no)
   {

       DpNode node;
       boolean ret = true;
       int i, limit;

       limit = nodes.size();
       for (i=0; i<limit; i++)
       {
           if (inst == ((DpNode)nodes.elementAt(i)).getId()) {
              if (DpInterfaceImpl.trace)
                   DpInterfaceImpl.LogMessage("found node to remove from the POI");
              node = ((DpNode)nodes.elementAt(i));
              node.stopPolling();
              nodes.removeElementAt(i);
              break;
           }
       }
       
       return ret;
   }

   /*****
    * stops and removes the node with the given id; returns true if one was removed
    ******/
   protected boolean removeSpecificNode(long inst)
   {
      // Only the first match is removed; false means no node had this id.
      DpNode node;
      boolean ret = false;
      int i, limit;

      limit = nodes.size();
      for (i=0; i<limit; i++)
      {
         node = ((DpNode)nodes.elementAt(i));
         if (node.getId() == inst)
         {
            node.stopPolling();
            nodes.removeElementAt(i);
            return true;
         }
      }
      return ret;
   }
   
    /*****
     * This method is used to override an automatically assigned(Calculated) Threshold level
     * from the NotifyObject level  
     ***/

    protected void setAutoThresholdLevel(NotifyObject no, float newVal) {

      int limit, i;
 
      limit = nodes.size();
      for (i=0; i<limit; i++) {
        if (no.equals(((DpNode)nodes.elementAt(i)).getNotifyObject())) { 
          ((DpNode)nodes.elementAt(i)).setAutoThresholdLevel(newVal);
          break;
        } 
      }

    }


   /**
    * Only nodes still polling are suspended, so repeated OFF intervals do no extra work.
    */
   protected void suspendPollers()
   {
      Enumeration e = nodes.elements();
      DpNode node;

      while (e.hasMoreElements())      
      {      /* go through list updating pollers */
 
         node = (DpNode)e.nextElement();
         if (node.isPolling() == true) {
            node.suspendPolling();
         }
      }
   }

  /**
   * Only nodes not polling are started, so a node is never started twice.
   */
  protected void activatePollers()
   {
      Enumeration e = nodes.elements();
      DpNode node;

      while (e.hasMoreElements())
      {      /* go through list updating pollers */
         node = (DpNode)e.nextElement();
         if (node.isPolling() == false) {
            node.startPolling();
         }
      }
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
    
      sb.append("   hostname : ");  sb.append(hostname);
      sb.append("\n");
      sb.append("   nodes : \n   {");
      for (int kk=0; kk<nodes.size(); kk++) {
        sb.append(((DpNode)nodes.elementAt(kk))).toString(); sb.append("\n");
      }
      sb.append("   }");
      return sb.toString();
   }


   /**
    * Only an offAction 1 schedule ever changes this flag.
    */
   protected boolean sendEvents() {
     return sendEvents;
   }

   /**
    * Any running scheduler is terminated first, so at most one drives this instance. A null
    * schedule just stops scheduling and keeps the old offAction. Always returns true.
    */
   protected boolean scheduleInstance(Daily schedule, int offAction) { 

      if (scheduler != null) {
         scheduler.terminate();
         scheduler = null;
      }
      this.schedule = null;

      if (schedule != null) {
         scheduler = new BasicScheduler(1, this);  
         this.schedule = (Object)schedule;
         // offAction is assigned before the scheduler starts, so its first callback already sees it.
         this.offAction = offAction;
         scheduler.start();
         schedule.activateSchedule(scheduler);
      } 
      return true;
   }

   /**
    * Same as the Daily form, but the scheduler is built with 2 instead of 1.
    */
   protected boolean scheduleInstance(Weekly schedule, int offAction) { 

      if (scheduler != null) {
         scheduler.terminate();
         scheduler = null;
      }
 
      this.schedule = null;

      if (schedule != null) {
         scheduler = new BasicScheduler(2, this);  
         this.schedule = (Object)schedule;
         this.offAction = offAction;
         scheduler.start();
         schedule.activateSchedule(scheduler);
      }
      return true;
   }


}
