/*
 * Keeps an SNMPv3 boots and engine-time pair, decodes it from and encodes it into BER integers,
 * and checks received values against a time window. Local time is stored as a base second,
 * localEngineTime, so the current engine time is the current second minus that base. computeLen
 * refreshes messageEngineTime from the base before encodeTimers writes it, so it should be called
 * first. The two isInWindow methods compare message values either with SnmpAPI.localTimers or with
 * a caller's timers, which the second one may update.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Hex;

import java.io.PrintStream;

/**
 * SnmpV3Timers holds the engine boots and engine time of an SNMPv3 message
 * together with the local time base used to compute them.
 */

public class SnmpV3Timers {
	
	/**
	 * Boots and engine time carried in a message; -1 for the time means it was never decoded, and
	 * getEngineTime then derives it.
	 */
	private int							messageBoots = 0;
	private int							messageEngineTime = -1;
	/**
	 * Local boots and the epoch second at which local engine time was zero.
	 */
	private int							localBoots;
	private int							localEngineTime;
	private int							latestReceivedEngineTime;
	/**
	 * When set, computeLen always reports zero time and a fixed length.
	 */
	private boolean 					forceZero = false;
	
	/**
	 * Used where timers must encode as zeros.
	 */
	SnmpV3Timers() {
		forceZero = true;
		localBoots = 0;
		localEngineTime = 0;
		messageBoots = 0;
		messageEngineTime = 0;
	}
	/**
	 * epoch is an engine time in seconds; at second 10000 with epoch 30, the base is 9970, so at
	 * second 10010 the engine time is 40.
	 */
	SnmpV3Timers(int boots, int epoch) {
		localBoots = boots;
		localEngineTime = 
			(int) (System.currentTimeMillis()/1000 - epoch);
		messageBoots = 0;
		messageEngineTime = 0;
	}
	/**
	 * Reads up to two INTEGERs at the buffer index and advances past each. If a tag is not 2, that
	 * field keeps its initial value (messageEngineTime stays -1) and the index is not moved.
	 */
	SnmpV3Timers(SnmpMsgBuffer tempMsgBuf) {
 		if(tempMsgBuf.buf[tempMsgBuf.index] == 2) { // BER INTEGER tag
  			messageBoots = SnmpMetaPDU.decode_int(tempMsgBuf.buf,tempMsgBuf.index);
	  		tempMsgBuf.index += SnmpMetaPDU.nextField(tempMsgBuf.buf,tempMsgBuf.index);
  		}
  		if(tempMsgBuf.buf[tempMsgBuf.index] == 2) { // BER INTEGER tag
  			messageEngineTime = SnmpMetaPDU.decode_int(tempMsgBuf.buf,tempMsgBuf.index);
	  		tempMsgBuf.index += SnmpMetaPDU.nextField(tempMsgBuf.buf,tempMsgBuf.index);
  		}
  		localBoots = 0;
  		localEngineTime = 0;
	}
	/**
	 * Byte length of the two encoded integers, with tag and length bytes counted as 2 each.
	 */
	int computeLen() {
		int retLen = 0;
		
		if(forceZero) {
			messageEngineTime = 0;
			// Two one-byte zeros, each with tag and length, give 3 + 3 = 6 bytes.
			return 6;
		}
		// Side effect: refreshes the time that encodeTimers will write.
		messageEngineTime = 
	    (int) (System.currentTimeMillis()/1000 - localEngineTime);
	    
  		retLen += 2 + SnmpMetaPDU.intLength(localBoots);
  		retLen += 2 + SnmpMetaPDU.intLength(messageEngineTime);
  		return retLen;
	} 
	/**
	 * Writes localBoots and messageEngineTime as INTEGER fields, each as tag, BER length and
	 * value, and returns the new index.
	 */
	int encodeTimers(SnmpMsgBuffer tempMsgBuf) {
		/****** localBoots    ****/
		tempMsgBuf.buf[tempMsgBuf.index++] = 2; //i.e., INTEGER
		tempMsgBuf.index = SnmpBERlength.encode(
                             SnmpMetaPDU.intLength(localBoots), 
                             tempMsgBuf.buf, tempMsgBuf.index);
		tempMsgBuf.index = SnmpMetaPDU.encodeInt(
                             SnmpMetaPDU.intLength(localBoots), 
			     localBoots, tempMsgBuf.buf, tempMsgBuf.index);
		/****** message engine time ****/
		tempMsgBuf.buf[tempMsgBuf.index++] = 2; // i.e., INTEGER
		tempMsgBuf.index = SnmpBERlength.encode(
                             SnmpMetaPDU.intLength(messageEngineTime), 
                             tempMsgBuf.buf, tempMsgBuf.index);
		tempMsgBuf.index = SnmpMetaPDU.encodeInt(
                             SnmpMetaPDU.intLength(messageEngineTime), 
			     messageEngineTime, tempMsgBuf.buf, tempMsgBuf.index);
		return tempMsgBuf.index;
	}
	int getEngineBoots() {
		return messageBoots;
	}
	/**
	 * Uses the stored message time unless it is -1, then the live local engine time.
	 */
	int getEngineTime() {
		if(messageEngineTime != -1) {
			return messageEngineTime; 
		} else {
		    return (int) (System.currentTimeMillis()/1000 - localEngineTime);
		}
	}
	/**
	 * Checks against the global SnmpAPI.localTimers: boots must match, must not be
	 * Integer.MAX_VALUE, and the time must be within ±150 seconds. For example, a local time of
	 * 1000 accepts message times 850 to 1150.
	 */
	boolean isInWindow() {
		int authTime = (int) (System.currentTimeMillis()/1000 - SnmpAPI.localTimers.localEngineTime);
  		int delta = authTime - (int) messageEngineTime;
	  	PrintStream tempStream = SnmpV1API.getTraceFile();
  		if(tempStream != null) {
			tempStream.println("SnmpV3Timers:isInWindow-authoritative engine:this:"+
    		                    this.toString()+
    		                    "\nauth="+(authTime)+", delta="+delta);
    	}
    	if(SnmpAPI.localTimers.getEngineBoots() != Integer.MAX_VALUE && 
    		 messageBoots == SnmpAPI.localTimers.getEngineBoots() &&
    		 delta <= 150 && delta >= -150) {
    		return true;
    	} else {
    		return false;
    	}
	}
	/**
	 * Timers whose boots or time run ahead are adopted. Then a message is rejected if the boots
	 * are at Integer.MAX_VALUE, the boots are older, or the time lags by more than 150 seconds.
	 * For example, with local boots 2 and local time 500, message (2, 600) is adopted and
	 * accepted, while (2, 300) lags 200 and is rejected. Either way the caller's base is copied
	 * into this object.
	 */
	boolean isInWindow(SnmpV3Timers localTimers) {
		// Adopt the message timers into localTimers when they are newer,
		// then reject messages with older boots or an engine time more
		// than 150 seconds behind.
		
		boolean isInWindow = true;
		int currentMillis = (int) (System.currentTimeMillis()/1000);
		int authTime = currentMillis - localTimers.localEngineTime;
		int delta = (int) (authTime - messageEngineTime);
    	if(messageBoots > localTimers.localBoots ||
    		 (messageBoots == localTimers.localBoots && messageEngineTime > authTime)) {
    		localTimers.localBoots = messageBoots;
    		localTimers.localEngineTime = (int) (System.currentTimeMillis()/1000 - messageEngineTime);
    		localTimers.latestReceivedEngineTime = (int) messageEngineTime;
    		// Recomputed so the lag check uses the adopted base, giving zero lag for the message
    		// just adopted.
    		authTime = currentMillis - localTimers.localEngineTime;
    	}
    	if(localTimers.localBoots == Integer.MAX_VALUE || 
    		 messageBoots < localTimers.localBoots || 
    		 (messageBoots == localTimers.localBoots &&
    		  authTime - messageEngineTime > 150)) {
    		isInWindow = false;
    	}
		this.localBoots = localTimers.localBoots;
		this.localEngineTime = localTimers.localEngineTime;
  		return isInWindow;
	}
	/**
	 * Takes message boots and engine time from args[0] and args[1], checks them against the global
	 * timers and prints the encoding.
	 */
	public static void main(String[] args) {
		
		
     // Test harness for isInWindow and encodeTimers
   try {
     SnmpAPI.initialize();
     System.out.println("SnmpAPI localTimers = "+SnmpAPI.localTimers.toString());
     SnmpV3Timers t = new SnmpV3Timers(0,0);
     t.messageBoots = Integer.parseInt(args[0]);
     t.messageEngineTime = Integer.parseInt(args[1]);
     System.out.println("t = "+t.toString());
     if(t.isInWindow()) {
       System.out.println("timers ok");
     } else {
       System.out.println("timers NOT ok");
     }
     // Fifteen bytes leave room for two encoded integers.
     SnmpMsgBuffer tempMsgBuf = new SnmpMsgBuffer(15);
     t.encodeTimers(tempMsgBuf);
     System.out.println("encoded buf="+Hex.toString(tempMsgBuf.buf));
    } catch (Exception e) {
      e.printStackTrace();
    }
	}
	/**
	 * Lists message and local values; localEngineTime appears as a base second, not as an elapsed
	 * time.
	 */
	public String toString() {
		StringBuffer outStr = new StringBuffer("Timers: messageBoots=");
		outStr.append(messageBoots);
		outStr.append(", messageEngineTime=");
		outStr.append(messageEngineTime);
		outStr.append(", localBoots=");
		outStr.append(localBoots);
		outStr.append(", localEngineTime=");
		outStr.append(localEngineTime);

		return outStr.toString();
	}
}
