/*
 * Holds, for one table row, the OIDs to poll for each row-dependent base OID, plus where each
 * value belongs in the expression and where it lands in the poll results.
 */
package ibm.nways.analysis.dpEngine;

class MisMatchRowInfo
{
  // Arrays parallel to baseOIs in the MismatchRowNode:

  protected String [] ois;
  protected int    [] indexesInExpression;
  protected int    [] indexesInPoll;

  protected MisMatchRowInfo(int dimension,int [] indexes,int [] baseOIs,int [] exprIndexes,
                            int numBaseOIs,String [] baseOInames)
  {
    indexesInExpression = new int  [numBaseOIs];
    indexesInPoll       = new int  [numBaseOIs];
    ois                 = new String[numBaseOIs];

    for (int i=0; i<numBaseOIs; i++)
    {
      // baseOIs holds 1-based offsets into indexes, appended with no separator; offset 2 with
      // indexes {5,7} appends "7".
      ois[i]=new String(baseOInames[i]+indexes[baseOIs[i]-1]);
      indexesInExpression[i]=exprIndexes[i];
      // -1 means no poll position has been assigned yet.
      indexesInPoll[i]=-1;
    }
  }

  public String toString()
  {
    StringBuffer buffer=new StringBuffer();

    for (int i=0; i<ois.length; i++)
    {
      buffer.append("oi=");
      buffer.append(ois[i]);
      buffer.append(", exprIndex=");
      buffer.append(indexesInExpression[i]);
      buffer.append(", pollIndex=");
      buffer.append(indexesInPoll[i]);
    }

    return buffer.toString();
  }
}
