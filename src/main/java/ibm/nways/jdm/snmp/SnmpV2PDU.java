package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OctetString;

import java.io.Serializable;

/**
 * This class represents an SNMP protocol data unit (PDU) for SNMP requests
 * and responses, and provides useful constants and methods for decoding and encoding.
 * It provides version specific functions to deal with V2 messages.
 * 
 * @see		ibm.nways.jdm.snmp.SnmpPDU
 * @see		ibm.nways.jdm.snmp.SnmpMetaPDU
 *
 */


public class SnmpV2PDU extends  SnmpPDU implements Serializable  {
 
  public int nonRepeaters;   // for GETBULK operations
  public int maxRepetitions; // for GETBULK operations


  protected SnmpV2PDU() { super(); version=1; }


  /**
   * The constructor copies the values of all the fields from the argument PDU.
   *
   * @param  pdu the PDU to copy
   *
   */

protected SnmpV2PDU( SnmpV2PDU pdu ) { 
  super(pdu);
  version = 1;
  nonRepeaters = pdu.nonRepeaters;
  maxRepetitions = pdu.maxRepetitions;
}

  public SnmpV2PDU(byte [] pdu) { decode(this,pdu,-1); }


    public SnmpV2PDU(byte [] pdu,int length) { decode(this,pdu,length); }


public SnmpV2PDU clone(SnmpV2PDU pdu){ return( new SnmpV2PDU(pdu) ); }


  // Decodes an SNMP V2 message
 static private void decode(SnmpV2PDU ths,byte [] pduBuffer,int length) {
   int i = 0; //  FORMAT (BER)
 try{
   // OCTET 1 OCTET 2 OCTET 3
   // TAG-- (LENGTH) (VERSION-TAG) VERSION-LENGTH VERSION
   if (pduBuffer [i] == 0x30) {   // message tag -- SEQUENCE
                                  // bypass message length
     i++; i += SnmpBERlength.size(pduBuffer,i);

     // decode the version of the message
     if (pduBuffer [i] == 2) { // TAG -- Integer
       ths.version = pduBuffer [i+2];
       i += 3;                   // 3 bytes for version information
     } else { 
       decodeError("SNMP V2 - RequestID must be tagged as an Integer",i,pduBuffer,length);
     }

     // decode the community string
     if (pduBuffer [i] == 4) {   // TAG - OCTET STRING
       ths.communityString = new OctetString(pduBuffer,i+2,SnmpBERlength.decode(pduBuffer,i+1));
       i += SnmpMetaPDU.nextField(pduBuffer,i);
     }  else { 
       decodeError("SNMP V2 -communityString must be tagged as an OctetString",i,pduBuffer,length);
     }
   }

   // decode the remainder using the component method
   ths.decode_V2_pdu(pduBuffer,i,length);
 } catch(Exception e) {
   throw new IllegalArgumentException("SNMP V2 - message cannot be decoded", e);
 }
 }// decode



  
  protected void decode_V2_pdu( byte [] pduBuffer , int i,int length) { 
  try {
    //decode the type of operation
    switch (pduBuffer [i]) {
      case (byte)0xA0  : operation =  0;  break;  // GetRequest
      case (byte)0xA1  : operation =  1;  break;  // GetNextRequest
      case (byte)0xA2  : operation =  2;  break;  // Response
      case (byte)0xA3  : operation =  3;  break;  // SetRequest
      case (byte)0xA5  : operation =  4;  break;  // GetBulkRequest
      case (byte)0xA6  : operation =  5;  break;  // InformRequest
      case (byte)0xA7  : operation =  6;  break;  // SNMPv2-Trap
      case (byte)0xA8  : operation =  7;  break;  // Report
      default:          operation =  99;  break;
    }

          // decode the requestId
    i++; 
    i += SnmpBERlength.size(pduBuffer,i);   

    if (pduBuffer [i] == 2 ) { // TAG --- requestId is tagged as an integer
        requestId = SnmpMetaPDU.decode_int(pduBuffer,i); 
        i += SnmpMetaPDU.nextField(pduBuffer,i);
    } else { 
       decodeError("SNMP V2 - RequestID must be tagged as an Integer",i,pduBuffer,length);
    }

          // decode the errorStatus or nonRepeaters
    if (pduBuffer [i] == 2 ) { // TAG --- errorStatus or nonRepeaters tagged as an integer
      if (operation != 4) {
        errorStatus = pduBuffer [i + 2];
        i += 3; 
      } else {
        if (pduBuffer [i + 1] == 1) { // LENGTH
          nonRepeaters = pduBuffer [i + 2];
          i += 3;                    
        } else { 
          nonRepeaters = SnmpMetaPDU.decode_int(pduBuffer,i); 
          i += SnmpMetaPDU.nextField(pduBuffer,i);
        }  
      }
    } else {
      decodeError("SNMP V2 - ErrorStatus/Non-Repeaters must be tagged as an Integer",i,pduBuffer,length);
    }

          // decode the errorIndex or maxRepetitions
    if (pduBuffer [i] == 2 ) { // TAG --- errorIndex or maxRepetitions tagged as an integer
      if (pduBuffer [i + 1] == 1) { // LENGTH
        if (operation != 4) {
          errorIndex = pduBuffer [i + 2];
        } else {
          maxRepetitions = pduBuffer [i + 2];
        }
        i += 3;                    
      } else {  
        if (operation != 4) {
          errorIndex = SnmpMetaPDU.decode_int(pduBuffer,i); 
        } else {
	  maxRepetitions = SnmpMetaPDU.decode_int(pduBuffer,i); 
        }
        i += SnmpMetaPDU.nextField(pduBuffer,i);
      }
    } else {
      decodeError("SNMP V2 - ErrorIndex/Max-Repeaters must be tagged as an Integer",i,pduBuffer,length);
    }

   //    decode the varbind list !  
   decode_varBindList(pduBuffer,i,length);
  } catch(Exception e) {
    throw new IllegalArgumentException("SNMP V2 - PDU cannot be decoded", e);
  }
} // decode_V2_pdu



 // --------------------- ENCODE the PDU -------------------------------------------------------



public byte [] encode(SessionInfo SessInfo) throws SnmpEncodeException { 

  int idx = 0;
  OctetString t;
  // the encoding must be done INSIDE OUT


  if (operation == 3) {
    t =((SessionInfoCommString) SessInfo).setCommunityNameOctet;
  } else {
    t =((SessionInfoCommString) SessInfo).getCommunityNameOctet;
  }

  // Store V2 specific info
  int int1xl,int2xl;

  int vbeLen = calculate_vb_length();                                     // varbind- encoding
  int totlen = vbeLen + 1 + SnmpBERlength.size(vbeLen);
  int reqIdLen = SnmpMetaPDU.intLength(requestId); totlen += ( reqIdLen + 2 );       // V2 pdu length

  if (operation != 4) {
      int1xl =  SnmpMetaPDU.intLength(errorStatus); totlen += (2 + int1xl);
      int2xl =  SnmpMetaPDU.intLength(errorIndex); totlen += (2 + int2xl);   
  } else { // handle non-Repeaters and maxRepetitions
      int1xl =  SnmpMetaPDU.intLength(nonRepeaters); totlen += (2 + int1xl); // 1st parameter - nonrepeaters
      int2xl =  SnmpMetaPDU.intLength(maxRepetitions); totlen += (2 + int2xl); // 2nd parameter - maxRepetitions
 }

  int cmdlenx = totlen;                                                                  
  totlen += (1 + SnmpBERlength.size(cmdlenx));                     

  totlen += 3; // version info

  int ln = t.value.length;
  totlen += (2 + ln);  // community string

  int msglenx = totlen;
  totlen += (1 + SnmpBERlength.size(totlen));

  byte [] respone = new byte [totlen];

 // 2. start building the buffer (totlen already taken care of)
  respone[idx++] = 0x30;
  idx = SnmpBERlength.encode(msglenx,respone,idx);
  respone[idx++] = 2; // integer tag

  respone[idx++] = 0x01;
  respone[idx++] = 1;

  respone[idx++] = 4; // octet string tag
  idx = SnmpBERlength.encode(ln,respone,idx);
  for (int j=0;j < ln;j++)  respone[idx++] = t.value[j];

  // 3. start on the V2Pdu specific portion of the buffer
  idx = encode_V2_pdu(respone,idx,cmdlenx,reqIdLen,int1xl,int2xl,vbeLen);
    
  return( respone );
}

protected int encode_V2_pdu(byte [] respone,int idx,int cmdlenx,int reqIdLen,
                            int int1nl,int int2nl, int vbeLen) {

  // 3. command tag and length
  respone[idx++] = opType[operation]; // command tag
  idx = SnmpBERlength.encode(cmdlenx,respone,idx);

  respone[idx++] = 2; // integer tag
  idx = SnmpBERlength.encode(reqIdLen,respone,idx);
  idx = SnmpMetaPDU.encodeInt(reqIdLen,requestId,respone,idx);

  if (operation == 4) { // additional parameters
    respone[idx++] = 2; // integer tag
    idx = SnmpBERlength.encode(int1nl,respone,idx);
    idx = SnmpMetaPDU.encodeInt(int1nl,nonRepeaters,respone,idx);
    respone[idx++] = 2; // integer tag
    idx = SnmpBERlength.encode(int2nl,respone,idx);
    idx = SnmpMetaPDU.encodeInt(int2nl,maxRepetitions,respone,idx);
  } else {
    respone[idx++] = 2; // integer tag
    idx = SnmpBERlength.encode(int1nl,respone,idx);
    idx = SnmpMetaPDU.encodeInt(int1nl,errorStatus,respone,idx);
    respone[idx++] = 2; // integer tag
    idx = SnmpBERlength.encode(int2nl,respone,idx);
    idx = SnmpMetaPDU.encodeInt(int2nl,errorIndex,respone,idx);
  }

                                  // varbindlisttag
  respone[idx++] = 0x30;
  idx = SnmpBERlength.encode(vbeLen,respone,idx);
  int nVar = varBindList.size();       // encode the varbinds

  SnmpVarBind newbe;
   
  switch (operation) {
  case 0   : 
  case 1  :
  case 4  :
                                      for (int vbi = 0; vbi < nVar; vbi++) { 
                                        respone[idx++] = 0x30;         
                                        newbe = (SnmpVarBind) varBindList.elementAt(vbi);
                                        int vblen = newbe.getOIDlength();
                                        // WARNING !!!! the 2 nulls are included in the length!!!
                                        int vbelen = vblen + 3 + SnmpBERlength.size(vblen);  // null + tag + LENGTH
		                        idx = SnmpBERlength.encode(vbelen,respone,idx);
                                        idx = encode_oid(respone,idx,newbe.oid,newbe.oidBERlength);
			                respone[idx++] = 0x05 ;
                                        respone[idx++] = 0x00 ;
                        		}
                                        break;
  default   : for (int vbi = 0; vbi < nVar; vbi++) { 
      		            respone[idx++] = 0x30;
			    newbe = (SnmpVarBind) varBindList.elementAt(vbi);
           			idx = SnmpBERlength.encode(newbe.getBERlength(),respone,idx);
			    idx = encode_oid(respone,idx,newbe.oid, newbe.oidBERlength );
			    idx = encode_snmp_var(respone,idx,newbe.variable, newbe.varBERlength );
  	                  }
                          break;
    } // switch

  return( idx );

} // encode_V2_pdu       

public String toString() {
  try {
    StringBuffer message = new StringBuffer("Message :");
    message.append(new StringBuffer(" version=").append(version).toString());
    if( SnmpV1API.exposeSecurityInfo ) {
      if( communityString != null ) 
        message.append(new StringBuffer(" communityString=").append(communityString.toDisplayString()).toString());
      else
        message.append(" communityString=<value for V2 Session>");
    }
    if (operation != 4) {
      message.append(new StringBuffer("\n          errorStatus=").append(errorStatusString[errorStatus]).toString());
      if (errorStatus != 0 ) {
        message.append(new StringBuffer(" errorIndex=").append(errorIndex).toString());
      }
    } else {
      message.append(new StringBuffer("\n          nonRepeaters=").append(nonRepeaters).toString());
      message.append(new StringBuffer(" maxRepetitions=").append(maxRepetitions).toString());
    }
   
    message.append(new StringBuffer("\n          operation=").append(operationString[operation]).toString());
   
    message.append(new StringBuffer(" requestId=").append(requestId).toString());
    message.append(new StringBuffer(" correlator=").append(correlator).toString());
    message.append("       ");  // for alignment of varbindvalues

    message.append(varBindListToString());
        
    return( message.toString() );
  } catch (Exception e) { return("Message cannot be formatted"); }
}




}
