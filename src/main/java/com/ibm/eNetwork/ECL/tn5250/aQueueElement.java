package com.ibm.eNetwork.ECL.tn5250;

/**
 * A piece of inbound data NVT5250 holds until flush hands it to the data stream.
 */
class aQueueElement
{
   short[] buffer;
   int start;
   int length;

   aQueueElement(short[] buffer, int start, int length)
   {
      this.buffer = buffer;
      this.start = start;
      this.length = length;
   }
}
