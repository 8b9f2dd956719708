package ibm.nways.analysis.dpEngine;

/***************************************/
// A multi-valued individual result

class MultiResult extends AbstractResult
{
  // Fields
  protected float [] vals;         //If this variable is used, it is a multi-element node

  protected MultiResult(String name,String rowID,int numVals)
  {
    super(name,rowID);
    vals=new float[numVals];
    for (int i=0; i<numVals; i++)
    {
      // Every slot starts at negative infinity, which is below any finite value.
      vals[i]=Float.NEGATIVE_INFINITY;
    }
  }
}
