package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.snmp.PollingInterval;
import ibm.nways.jdm.snmp.SnmpPoller;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.TablePoller;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class MismatchRowNode extends DpNode
{
  private  int        useThisIndex=-1;
  private  String []  normalOIs;
  private  int    []  normalIndexesInExpression;
  private  String []  baseOIs;
  private  int    []  indexOffsets;
  private  int    []  indexesInExpression;
  private  int        numBaseOIs=0;
  private  int        numScalarOIs=0;
  private  Object []  oldValueList;
  private  Object []  newValueList;
  private  PollingInterval pInt;


/** Constructor
  */
  protected MismatchRowNode(DpPollingInstance pollinginst, long threshold, boolean nored)
  {
    super(pollinginst,threshold,nored);

    if ( DpInterfaceImpl.trace )
    {
      DpInterfaceImpl.LogMessage("MisMatchRowNode:Constructor called");
    }
  }

  /** Adds a row. 
      @param oid	the oid to the table row; sub id's are for row identifiers
      @return	the returned object is a AbstractResult object
    */
  protected Object addRow(OID oid)
  {
    return addRow(oid.toString());
  }

  /** Adds a row. 
      @param rowOidS	the oid to the table row; sub id's are for row identifiers
      @return	the returned object is a AbstractResult object
    */
  protected Object addRow(String rowOidS)
  {
    AbstractResult row=(AbstractResult)super.addRow(rowOidS);

    if ( DpInterfaceImpl.trace )
    {
      DpInterfaceImpl.LogMessage("MisMatchRowNode:addRow called "+rowOidS);
    }

    // The sub ids after the table base are the row's index values. Each must parse as an int, or
    // NumberFormatException is thrown.
    String temp=rowOidS.substring(baseLength+1);
    StringTokenizer tokens=new StringTokenizer(temp,".");
    int numIndexes=tokens.countTokens();
    int [] indexes=new int[numIndexes];

    for (int i=0; i<numIndexes; i++)
    {
      indexes[i]=Integer.parseInt(tokens.nextToken());
    }

    // This must precede makeNewOIlist, which reads info from every row, including this one.
    updateRow(row,numIndexes,indexes,indexOffsets,indexesInExpression);

    //Now add the new row to the polling loop;
    // == remove the old scalar poller and replace it with a new one.

    String [] newOIlist=makeNewOIlist();

    if (newOIlist!=null)
    {
      DpPollingDefinition polldef=pollingInst.getPollingDefinition();

      //Make a new Scalar Poller
      if (scalarPoller!=null)
      {
        // The old poller is dropped before its replacement is added so the session stops polling
        // the old OI list.
        session.remove(scalarPoller);
      }
      // The poller is rebuilt with the whole list, reusing the interval saved in initialize.
      scalarPoller=new SnmpPoller(pInt,newOIlist,true,polldef,polldef,polldef);
      if ( DpInterfaceImpl.trace)
        DpInterfaceImpl.LogMessage(
         "   MisMatchRowNode:Adding Scalar Poller due to added row:"+scalarPoller.toString());
      session.add(scalarPoller,this);
    }

    return row;
  }

  /**
   * Initializes the node and splits the scalar oids of the expressions into
   * plain scalars and row-dependent ("$"-marked) base oids.
   * @param pollinginst an Dp-specific object that describes the key for this node
   * @param scalarPoller the poller to retrieve scalar values
   * @param rowPoller the poller to retrieve rows
   * @param session the session that handles all SNMP PDU's for this node
   * @param nodeList the list of all nodes being polled
   * @param notifyobj the notify object for this node
   * @param dps the data points involved
   * @return the result of the base initialization
   */
  protected boolean initialize(DpPollingInstance pollinginst, 
                               SnmpPoller scalarPoller, TablePoller rowPoller,
                               SnmpSession session,
                               Hashtable nodeList, // the list of all nodes being polled
                               NotifyObject notifyobj, DataPoint [] dps
                              )
  {
    boolean result=super.initialize(pollinginst,scalarPoller,rowPoller,session,nodeList,
                                    notifyobj,dps);
    DpPollingDefinition polldef=pollingInst.getPollingDefinition();
    // This is saved so every scalar poller rebuilt on a row change uses the same interval.
    pInt=new PollingInterval(polldef.getPollingObjectDefinition().getNotifyObject().getPollingInterval()*1000);

    String [] scalarOIs=oiList.getScalarOIs();
    int    [] scalarIndexes=oiList.getScalarIndexes();

    // The arrays are sized for all scalar OIs, but only the first numBaseOIs or numScalarOIs
    // entries get filled.
    baseOIs = new String[scalarOIs.length];
    normalOIs = new String[scalarOIs.length];
    indexOffsets  = new int   [scalarOIs.length];
    indexesInExpression = new int   [scalarOIs.length];
    normalIndexesInExpression = new int   [scalarOIs.length];
 
    // The counters start at zero and are not reset here, so this expects one call per node.
    for (int j=0; j<scalarOIs.length; j++)
    {
      if (isFunky(scalarOIs[j]))
      {
        // A marked oid has the form base$N. base is the text before "$", and N is a 1-based
        // position in the row index. Tokens after the second are ignored.
        StringTokenizer parts=new StringTokenizer(scalarOIs[j],"$");
        baseOIs[numBaseOIs]=parts.nextToken();
        indexOffsets[numBaseOIs]=Integer.parseInt(parts.nextToken());
        indexesInExpression[numBaseOIs]=scalarIndexes[j];
        numBaseOIs++;
      }
      else
      {
        normalOIs[numScalarOIs]=scalarOIs[j];
        normalIndexesInExpression[numScalarOIs]=scalarIndexes[j];
        numScalarOIs++;
      }
    }

    return result;
  }

  private boolean isFunky(String oid)
  {
    if (oid.indexOf('$')!=-1)
       return true;
    else
       return false;
  }
  /**
   * Make a list of oids for a poll based upon the list of rows and the
   * scalar OIs for the group.
   *
   * @return a list of oids ready for a poll
   */
  private String [] makeNewOIlist()
  {
    // Layout: scalars sit at 0..numScalarOIs-1, then numBaseOIs slots per row in row order. With 2
    // scalars, 2 base OIs and 3 rows the list has 8 entries, and row 1's second base OI is at
    // 2+1*2+1 = 5.
    int index=0;
    Vector newList=new Vector();


    //First put the scalars into the list
    for (int i=0; i<numScalarOIs; i++)
    {
      newList.addElement(normalOIs[i]);
      index++;
    }

    //Now the table items
    int numRows=rows.size();
    for (int i=0; i<numRows; i++)
    {
      MisMatchRowInfo info=((AbstractResult)rows.elementAt(i)).info;

      for (int j=0; j<numBaseOIs; j++)
      {
        newList.addElement(info.ois[j]);
        // The slot is recorded so setTableValues can find this row's value in the scalar poll
        // result.
        info.indexesInPoll[j]=index;
        index++;
      }
    }

    String [] newOIlist=new String[index];
    for (int i=0; i<index; i++)
    {
      newOIlist[i]=(String)newList.elementAt(i);
    }
    return newOIlist;
  }


  /** Removes a row. 
    * @param pollingRslt	is a AbstractResult instance of this node
    */
  protected void removeRow(Object pollingRslt)
  {
    // The row leaves rows first, so neither the rebuilt list nor the remaining rows' poll slots
    // include it.
    super.removeRow(pollingRslt);

    if ( DpInterfaceImpl.trace )
    {
      DpInterfaceImpl.LogMessage("MisMatchRowNode:removeRow called "+pollingRslt.toString());
    }

    String [] newOIlist=makeNewOIlist();

    if (newOIlist!=null)
    {
      // Get the definition of polling for this MismatchNode instance
      DpPollingDefinition polldef=pollingInst.getPollingDefinition();
      //Make a new Scalar Poller
      session.remove(scalarPoller);
      scalarPoller=new SnmpPoller(pInt,newOIlist,true,polldef,polldef,polldef);
      if ( DpInterfaceImpl.trace)
        DpInterfaceImpl.LogMessage(
         "   MisMatchRowNode:Adding Scalar Poller due to added row:"+scalarPoller.toString());
      session.add(scalarPoller,this);
    }
  }

  public void saveScalarValues(Object [] oldValues, Object [] newValues)
  {
    // The arrays are kept for setTableValues to copy from, and both stay null until the first
    // call.
    oldValueList=oldValues;
    newValueList=newValues;
  }

  public void setTableValues(int whichRow, Object [] oldRowValues, Object [] newRowValues)
  {
    super.setTableValues(whichRow,oldRowValues,newRowValues);

    AbstractResult row=(AbstractResult)(rows.elementAt(whichRow));
    MisMatchRowInfo info=row.info;

    // These writes go into the node's own expression arrays, not the row arrays passed in.
    for (int i=0; i<info.ois.length; i++)
    {
      // The copy is skipped until saveScalarValues has supplied values.
      if (oldValueList!=null)
      {
        oldValues[info.indexesInExpression[i]]=oldValueList[info.indexesInPoll[i]];
      }
      if (newValueList!=null)
      {
        newValues[info.indexesInExpression[i]]=newValueList[info.indexesInPoll[i]];
      }
    }

    //Get the scalars
    for (int i=0; i<numScalarOIs; i++)
    {
      if (oldValueList!=null)
      {
        // Scalar i sits at position i of the poll list, as laid out by makeNewOIlist.
        oldValues[normalIndexesInExpression[i]]=oldValueList[i];
      }
      if (newValueList!=null)
      {
        newValues[normalIndexesInExpression[i]]=newValueList[i];
      }
    }
  }

  private void updateRow(AbstractResult row, int dimension, int [] indexes,
                         int indexOffsets[], int[] indexesInExpression)
  {
    row.info=new MisMatchRowInfo(dimension,indexes,indexOffsets,indexesInExpression,
                                 numBaseOIs,baseOIs);
  }
}
