/*
 * Extends the 3270 presentation space so that, while NVTmode is set, key presses go straight to
 * the data stream as raw bytes; otherwise PS3270.keyDown handles them.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLSession;

/** NVT mode support for 3270 DS.
 *
 */
public class  PSNVT3270 extends PS3270
{
    public  PSNVT3270(ECLSession s)
    {
        super(s);
    }

    protected boolean keyDown(int keyCode, boolean extended) {
      byte[] out = new byte[3];
      if (NVTmode) {
		  if(extended) {
          	out[0] = (byte)(keyCode & 0x00FF);
          	aDS.send(out,1);
	      } else {
          	switch(keyCode) {
			case 10:
              	// Key code 10 is sent as a carriage return followed by a line feed.
              	out[0] = (byte)13; out[1] = (byte)10;
              	aDS.send(out, 2);
              	break;
           	case 8:
              	out[0] = (byte)8;
              	aDS.send(out, 1);
              	break;
           	case 63661:
			case 63662:
			case 63663:
			case 63664:
              	processHostPrintKeys(keyCode);
              	break;
          	default:
              			// do nothing
              	break;
	      }
      	}

      // In NVT mode every key counts as handled, including ones the default branch drops.
      return true;
		} else {
          return super.keyDown(keyCode,extended);
		}
  	}
}
