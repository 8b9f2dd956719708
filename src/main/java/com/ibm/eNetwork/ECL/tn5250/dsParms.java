package com.ibm.eNetwork.ECL.tn5250;

/**
 * The data stream parameters that may precede a 5250 record's data (flag DataStreamParms in the
 * record header): their length, skipped before the data.
 */
class dsParms
{
   short ds_parm_length;
}
