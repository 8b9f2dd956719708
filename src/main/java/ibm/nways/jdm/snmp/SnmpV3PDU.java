package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Hex;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Vector;

/**
* Decodes and encodes an SNMP V3 PDU.  
*
**/

public class SnmpV3PDU extends SnmpV2PDU implements Serializable 
{

    // USM statistics objects that may appear in a Report PDU
    private static final OID unsupportedSecLevels = new OID("1.3.6.1.6.3.15.1.1.1.0");  // usmStatsUnsupportedSecLevels
	private static final OID notInTimeWindows = new OID("1.3.6.1.6.3.15.1.1.2.0");      // usmStatsNotInTimeWindows    
    private static final OID unknownUserNames = new OID("1.3.6.1.6.3.15.1.1.3.0");      // usmStatsUnknownUserName
    private static final OID unknownEngineIDs = new OID("1.3.6.1.6.3.15.1.1.4.0");      // usmStatsUnknownEngineId
    private static final OID wrongDigests = new OID("1.3.6.1.6.3.15.1.1.5.0");      // usmStatsWrongDigest
    private static final OID decryptionErrors = new OID("1.3.6.1.6.3.15.1.1.6.0");      // usmStatsDecryptionError

	/* ASN.1 */
	protected static final byte
		ASN_UNIVERSAL		= 0x00,
		ASN_APPLICATION	= 0x40,
		ASN_CONTEXT			= (byte) 0x80,
		ASN_PRIVATE			= (byte) 0xC0;

	protected static final byte
		ASN_PRIMITIVE		= 0x00,
		ASN_CONSTRUCTOR	= 0x20;

	/* from the SNMP_SYNTAXs section of ASN.1 */
	protected static final byte  
		SNMP_SYNTAX_INT		= 0x02,
		SNMP_SYNTAX_BITS		= 0x03,
		SNMP_SYNTAX_OCTETS	= 0x04,
		SNMP_SYNTAX_NULL		= 0x05,
		SNMP_SYNTAX_OID		= 0x06;

	/* application SNMP_SYNTAXs */
	protected static final byte
		SNMP_SYNTAX_INT32			= SNMP_SYNTAX_INT,
		SNMP_SYNTAX_IPADDR		= (byte) (ASN_APPLICATION | 0x00),
		SNMP_SYNTAX_CNTR32		= (byte) (ASN_APPLICATION | 0x01),
		SNMP_SYNTAX_GAUGE32		= (byte) (ASN_APPLICATION | 0x02), // or SNMP_SYNTAX_UNSIGNED32
		SNMP_SYNTAX_TIMETICKS	= (byte) (ASN_APPLICATION | 0x03),
		SNMP_SYNTAX_OPAQUE		= (byte) (ASN_APPLICATION | 0x04),
		SNMP_SYNTAX_CNTR64		= (byte) (ASN_APPLICATION | 0x06),
		SNMP_SYNTAX_UINT32		= (byte) (ASN_APPLICATION | 0x07);

    /* SNMP exception syntaxes (ASN_CONTEXT) */
	public static final byte
		SNMP_SYNTAX_NOSUCHOBJECT	 = (byte) (ASN_CONTEXT | ASN_PRIMITIVE | 0x00),
		SNMP_SYNTAX_NOSUCHINSTANCE  = (byte) (ASN_CONTEXT | ASN_PRIMITIVE | 0x01),
		SNMP_SYNTAX_ENDOFMIBVIEW    = (byte) (ASN_CONTEXT | ASN_PRIMITIVE | 0x02);

	public	int						msgID;
	public	int						msgMaxSize;
	public	SnmpV3SecParams  msgSecurityParameters = null;
	public	OctetString				contextEngineID;
	
	protected SnmpV3PDU() 
	{
		msgID = 0;
		msgMaxSize = 1492;
	}

	protected SnmpV3PDU(int msgID, 
						int msgMaxSize,
						byte securityFlags,
						int securityModel,
						OctetString engineID,
						OctetString contextName,
						OctetString principal,
						Vector varBindList) 
	{
		this.msgID = msgID;
		this.msgMaxSize = msgMaxSize;
	}

	/**
	 * Clone constructor
	 **/
	protected SnmpV3PDU(SnmpV3PDU origPdu) 
	{
		super(origPdu);
		this.msgID = origPdu.msgID;
		this.msgMaxSize = origPdu.msgMaxSize;
		//Security parameters should not change.
		this.msgSecurityParameters = origPdu.msgSecurityParameters;
		//Context EngineID should not change either.
		this.contextEngineID = origPdu.contextEngineID;
	}

	protected SnmpV3PDU(Vector varBindList) {
		msgID = 0;
		msgMaxSize = 0;
	}

	/* Decode a PDU                                                   */
	public SnmpV3PDU(byte buf[], int len, SnmpV3Session snmpSession)  {
		decode(buf, snmpSession, len);
	}

    public SnmpV3PDU(byte buf[], SnmpV3Session snmpSession)  {
        decode(buf, snmpSession, -1);
    }


	/* true when the session's flags ask for authentication */
	private boolean authenticationRequired(V3SessionInfo security) {
		if((security.msgFlags & 0x01) != 0) 
			return true;
		else
			return false;
	}

	public void clear_error_index() {
		errorIndex = 0;
	}
	public void clear_error_status() {
		errorStatus = 0;
	}
	/**
	 * returns a copy of this object
	 **/
	public SnmpV3PDU clone(SnmpV3PDU source) {
		return(new SnmpV3PDU(source));
	}

	/**
	 * Decode a V3 snmp PDU
	 **/
	private void decode(byte buffer[], SnmpV3Session snmpSession, int length) 
	{
		int	index=0;
		byte	msgFlags = 0;
		int 	msgSecurityModel = 0;
		byte buf[];
		SnmpMsgBuffer secBuf = null;
		SnmpV3Priv privEngine = null;
		boolean didNotAuth = false;

		/* V3SessionInfo for easy access */
		V3SessionInfo security = (V3SessionInfo)snmpSession.securityInfo;
		
		try 
		{
			/* check for a SEQUENCE */
			if(buffer [index] != 0x30) 
			{
				System.out.println("SnmpV3PDU:Error in buffer: index="+index+", char="+buffer[index]);
				throw (new Exception()); // Invalid packet. Must have sequence header.
			}
			index++;
			/* find length, and extract before decoding! */ 
			int loopLength = index + SnmpBERlength.decode(buffer, index) + SnmpBERlength.size(buffer, index);
			buf = new byte[loopLength];
			System.arraycopy(buffer,0,buf,0,loopLength);
			index += SnmpBERlength.size(buf,index);	/* skip length */
		

			if (buf [index] == 0x02) 
			{
				version = buf [index + 2];
				if( version != 3 ) 
				{
					throw (new Exception("Wrong version"));
				}
				index += 3;
			} 
			else
				SnmpPDU.decodeError("SnmpV3 - version must be tagged as an Integer", index, buf, length);

			if (buf [index] == 0x30)
			{
				index++; 									/* move to length & skip */
				index += SnmpBERlength.size(buf,index);		/* skip length */

				if (buf [index] == 0x02) 
				{
					msgID = SnmpMetaPDU.decode_int(buf, index);
					index += SnmpMetaPDU.nextField(buf, index);
				}
				else 
					SnmpPDU.decodeError("SnmpV3 - messageID must be tagged as an Integer", index, buf, length);

				if (buf [index] == 0x02) 
				{
					msgMaxSize = SnmpMetaPDU.decode_int(buf, index);
					index += SnmpMetaPDU.nextField(buf, index);
				}
				else 
					SnmpPDU.decodeError("SnmpV3 - messageMaxSize must be tagged as an Integer", index, buf, length);
		
				if (buf [index] == 0x04) 
				{
					msgFlags = buf [index + 2];
					index += 3;
				}
				else 
					SnmpPDU.decodeError("SnmpV3 - messageFlags must be tagged as an OctetString", index, buf, length);

				if (buf [index] == 0x02) 
				{
					msgSecurityModel = SnmpMetaPDU.decode_int(buf, index);
					index += SnmpMetaPDU.nextField(buf, index);
				}
				else 
					SnmpPDU.decodeError("SnmpV3 - messageSecurityModel must be tagged as an Integer",index, buf, length);
				}
			else 
				SnmpPDU.decodeError( "SnmpV3 - messageGlobalData must be tagged as a Sequence",index, buf, length);

			
			if(buf[index] == 0x04)
		   {

				   secBuf = new SnmpMsgBuffer(buf);
				   index += 1 + SnmpBERlength.size(buf, index);
				   secBuf.index = index;
		
				   // decode contents
				   msgSecurityParameters = new SnmpV3SecParams(secBuf);

				   /* add the security length to buf */
				   index += SnmpMetaPDU.nextField(buf, index);

				/* does the engine ID's match? If no - throw exception_if not - nevermind. */
				if((msgFlags & 0x04) != 0) 
				{
					PrintStream bufferSnoop = SnmpV1API.getTraceFile();
					if(bufferSnoop != null) 
						bufferSnoop.println("SnmpV3PDU:decoding message - indication");
					if(! matchByte(this.msgSecurityParameters.getMessageEngineId(),SnmpAPI.localEngineId)) 
					{
						System.out.println("SnmpV3PDU:decoding message - does not match localEngineID");
						
						// UPDATE SNMP MIB STATS
						SnmpAPI.unknownEngineIds++;
						throw(new Exception("Expected id:\n0x"+Hex.toString(SnmpAPI.localEngineId)+" got:\n0x"+Hex.toString(this.msgSecurityParameters.getMessageEngineId())));
					} 
					else 
						System.out.println("SnmpV3PDU:decoding message - matches localEngineID");

					/* are we authorized? */
						//pull a user name out of the message and make sure we like it
					if(this.msgSecurityParameters.getMessageUser() == null) 
					{
						//update MIB stats
						SnmpAPI.unknownUserNames++;
						throw(new Exception("Unknown user Name"));
					}

					/* is this an authenticated message? If not did the session want to throw up if not? */
					if(this.authenticationRequired(security)) 
					{
						if(bufferSnoop != null) bufferSnoop.println("SnmpV3PDU: authentication required on incoming indication");
						if(!SnmpAPI.authEngine.isAuthentic(this.msgSecurityParameters,secBuf)) 
						{
							// update MIB stats
							SnmpAPI.wrongDigests++; 
							throw (new Exception("Mesasge digest did not match:reportable message"));
						}
					}
					else 
					{	
						if(bufferSnoop != null) 
							bufferSnoop.println("SnmpV3PDU: authentication NOT required on incoming indication");
					}

					// We are user agent and message seems to be good, decrypt contents with our user info
					privEngine = SnmpAPI.privEngine;
				}
				else // not reportable
				{
					PrintStream bufferSnoop = SnmpV1API.getTraceFile();
					if(bufferSnoop != null) 
						bufferSnoop.println("SnmpV3PDU:decoding message - response");
					/* is this an authenticated message? If not did the session want to throw up if not? */

					if(authenticationRequired(security)) 
					{
						if(bufferSnoop != null) 
							bufferSnoop.println("SnmpV3PDU: authentication required on incoming non-reportable thing");
						if((msgFlags & 0x01) != 0)
						{
							if(!security.authEngine.isAuthentic(this.msgSecurityParameters,secBuf,security.localTimers)) 
							{
								SnmpAPI.wrongDigests++;
								throw (new Exception("Message digest did not match:non-reportable message"));
							}
						}
						else 
						{
							didNotAuth = true;
							System.out.println("SnmpV3PDU:session required Auth, message not authenticated by sender....");
							throw (new Exception("Message not authenticated:non-reportable message"));
						}
					}
					else 
						if(bufferSnoop != null) 
							bufferSnoop.println("SnmpV3PDU: authentication NOT required on incoming non-reportable thing");

					// We are manager agent and message seems to be good, decrypt contents with our session info
					privEngine = security.privEngine;
				}
				
		   } 
			else
				SnmpPDU.decodeError("SnmpV3 - messageSecurityParameters must be tagged as a Sequence",index, buf, length);
			
			/*** RETURN TO WORKING WITH THE OVERALL BUFFER ****/
			// time to decrypt the pdu! -- done in place on secBuf

			if(buf[index] == 0x04)
			{
				PrintStream bufferSnoop = SnmpV1API.getTraceFile();
				if(bufferSnoop != null) 
					bufferSnoop.println("SnmpV3PDU: data contained in OCTET - decoding");
				int nibble2work;
				index++;
				
				//find the decryption length
				nibble2work = SnmpBERlength.decode(buf,index);  /* Real length of the nibble */
				/* strip it off */
				index += SnmpBERlength.size(buf,index);

				try 
				{
					secBuf.index = index;	/* Set buffer to start reading Snmp Encoded portion */
					secBuf.len = nibble2work;
					privEngine.decrypt(msgSecurityParameters,secBuf);
					buf = secBuf.buf;	/* buf now points at ther decrypted values */
				}
				catch(Exception e) 
				{
					System.out.println("SnmpV3PDU: Security ERROR - handle please...");
					System.out.println("Exception is : "+e.toString());
					e.printStackTrace();
					secBuf.index = 0;
					secBuf.len = secBuf.buf.length;
					SnmpAsn1.prettyPrint(secBuf, 0, secBuf.len);
					throw (e);
				}
			} 
			else if(buf[index] != 0x30)
				SnmpPDU.decodeError("SnmpV3 - messageData must be tagged as a Sequencei or an OctetString", index, buf, length);
			else 
			{
				PrintStream bufferSnoop = SnmpV1API.getTraceFile();
				if(bufferSnoop != null) 
					bufferSnoop.println("SnmpV3PDU: data contained in SEQUENCE - not decoding");
			}
			if(buf[index] != 0x30) 	
				throw (new Exception());  
			
			// ok we have a sequence of v2 PDU goodies - get its length and strip off the seq header
			index++;
			index += SnmpBERlength.size(buf,index);
			
			// and now we should have an octet string (the engine ID)
			if(buf[index] != 0x04) 	
				throw (new Exception("Buffer doesn't point at OCTET STRING (cEnId)  buf["+index+"]=0x"+Hex.toString(buf[index])));  
			int valueIndex = index + 1 + SnmpBERlength.size(buf,index);
			contextEngineID = new OctetString(buf, valueIndex , SnmpBERlength.decode(buf, (index+1)));
			// now move along to business as usual in a SNMP V2 PDU
			index += SnmpMetaPDU.nextField(buf,index);

			/* and now we should have another octet string (the context name) -- read but not kept */
			if(buf[index] != 0x04)   
				throw (new Exception("expecting OCTET_TAG, got "+buf[index]));  
			valueIndex = index + 1 + SnmpBERlength.size(buf,index);
			new OctetString(buf, valueIndex , SnmpBERlength.decode(buf, (index+1)));
			// now move along to business as usual in a get response PDU
			index += SnmpMetaPDU.nextField(buf,index);
			
			// ok - the PDU is now decrypted & unencapsulated so let SNMP v2 have it
			this.decode_V2_pdu(buf,index,-1);
		}
		catch (Exception exception) 
		{
			System.out.println("SnmpV3PDU: error in decode");
			exception.printStackTrace();
			throw new RuntimeException("SnmpV3PDU decode failed: " + exception);
		}
		/* if did not authenticate */

		if(didNotAuth) 
		{
			try
			{
				System.out.println("Error encountered decoding SnmpV3PDU:\n"+this.toString());
			}
			catch(Exception e) 
			{
				System.out.println("Error occured during decode. op="+ operation);
			}
		}
	    
		if(this.operation == (byte)0x7) 
		{
			System.out.println("Received REPORT PDU to decode");
			SnmpVarBind vBind = this.firstVarBind();
			if(vBind != null) 
			{
				OID oid = vBind.get_oid();
				if(oid != null) 
				{
					if(oid.equals(unsupportedSecLevels))
					{
						System.out.println("SnmpV3PDU: Report indicates UnsupportedSecLevel");
					}
					else if(oid.equals(notInTimeWindows)) 
					{
						System.out.println("SnmpV3PDU: Report indicates NotInTimeWindow");
						SnmpV3Timers x = msgSecurityParameters.getMessageTimers();
						System.out.println("Resetting timers: old value for sesssion="+((SnmpV3SecParams)security.securityData).getMessageTimers().toString()+" message values="+x.toString());
						((SnmpV3SecParams)security.securityData).setMessageTimers(
							new SnmpV3Timers(x.getEngineBoots(),x.getEngineTime()));

					}
					else if(oid.equals(unknownUserNames)) 
					{
						System.out.println("SnmpV3PDU: Report indicates UnknownUserName");
					}
					else if(oid.equals(unknownEngineIDs)) 
					{
						System.out.println("SnmpV3PDU: Report indicates UnknownEngineId");
					}
					else if(oid.equals(wrongDigests)) 
					{
						System.out.println("SnmpV3PDU: Report indicates WrongDigest");
					}
					else if(oid.equals(decryptionErrors)) 
					{
						System.out.println("SnmpV3PDU: Report indicates DecryptionError");
					}
					else 
					{
						System.out.println("SnmpV3PDU: Unknown varbind in Report : " +oid.toString());
					}
				}
			}
		}

	}

	/* encode PDU */
	public byte[] encode(SessionInfo info) throws SnmpEncodeException {
		int			loopLength = 0;
		int  		vb_length = 0; 
		int  		request_length = 0;	
		int		  pdu_length = 0;				 
		int 		error_status_length = 0,
			error_index_length   = 0;

		V3SessionInfo securityInfo = (V3SessionInfo)info;
		byte[] buf = null;
		SnmpMsgBuffer msgBuf = null;

		/* This is a long long process - 
			* every length field follows asn1 rules for length - 
			* watch the length variable names
			*/

		vb_length 		= calculate_vb_length();
		pdu_length 		= vb_length + 1 + SnmpBERlength.size(vb_length);
		request_length  = SnmpMetaPDU.intLength(requestId); 
		pdu_length     += 2 + request_length;


		if (this.operation != 4) // not GetBulk
		{
			error_status_length = SnmpMetaPDU.intLength(errorStatus);
			error_index_length  = SnmpMetaPDU.intLength(errorIndex);
		}
		else 
		{
			error_status_length = SnmpMetaPDU.intLength(nonRepeaters);
			error_index_length  = SnmpMetaPDU.intLength(maxRepetitions);
		}
		pdu_length += 2 + error_status_length + 
			2 + error_index_length;  /* Assign with the lengths of the ASN Fields */

		loopLength = pdu_length;
		pdu_length += 1 + SnmpBERlength.size(pdu_length);
		int metaPduLength = loopLength;

		/* I need to encrypt the Scoped PDU, and add a length component */
		loopLength = pdu_length; 

		loopLength += ((OctetString)securityInfo.engineID).value.length;
		loopLength += 2;
		loopLength += securityInfo.contextName.value.length;
		loopLength += 2;
		int scopedPDUContentLength = loopLength;
		loopLength += 1 + SnmpBERlength.size(loopLength);
		int scopedPDULength = loopLength;

		/* headered up lengths now on to message! */

		int computedLength = 0;
		int intermedLength = 0;

		/* msdID via request ID */
		if(msgID == 0) this.msgID = this.requestId;
		intermedLength = SnmpMetaPDU.intLength(this.msgID);
		loopLength = 2 + intermedLength ;

		computedLength = SnmpMetaPDU.intLength(this.msgMaxSize);
		loopLength += computedLength + 2;

		/* base message headers */
		loopLength += 3; // This is the msgFlags field

		int securityModelLength = SnmpMetaPDU.intLength(securityInfo.msgSecurityModel);
		loopLength += 2 + securityModelLength;

		/* message sec params */
		synchronized(securityInfo.securityData) 
		{
			int paramLength = ((SnmpV3SecParams)securityInfo.securityData).computeLen();
			paramLength += 1 + SnmpBERlength.size(paramLength);

			/************************************************************************
			 ** ENCRYPTING v. NOT ENCRYPTING CODE
			 ***********************************************************************/
			int cipherTextOffset = 0;

			if(securityInfo.encryptionRequired()) 
			{
			  PrintStream bufferSnoop = SnmpV1API.getTraceFile();
			  if(bufferSnoop != null) 
				 bufferSnoop.println("SnmpV3PDU: buildign a message where encryption is required");
		  
			   SnmpMsgBuffer pduBuf = new SnmpMsgBuffer(scopedPDULength + 8); 
			   pduBuf.index = this.encode_scoped_pdu(
													 pduBuf.buf,
													 pduBuf.index,
													 securityInfo,
													 scopedPDUContentLength,
													 ((OctetString)securityInfo.engineID).value.length,
													 securityInfo.contextName.value.length,
													 metaPduLength,
													 request_length,
													 error_status_length,
													 error_index_length,
													 vb_length);
			   pduBuf.len = scopedPDULength;
			   pduBuf.index = 0;

				try
				{
					securityInfo.privEngine.encrypt((SnmpV3SecParams)securityInfo.securityData,pduBuf);
				}
				catch(Exception e) 
				{
					System.err.println(e.getMessage());
					e.printStackTrace();
					throw new SnmpEncodeException("SnmpV3PDU encryption failed: " + e);
				}

			cipherTextOffset = pduBuf.len;
			cipherTextOffset += SnmpBERlength.size(cipherTextOffset); //cipher text offset of scoped pdu
			cipherTextOffset++; //cipher text offset - incl. OCTET_TAG
			paramLength = ((SnmpV3SecParams)securityInfo.securityData).computeLen();
			paramLength += 1 + SnmpBERlength.size(paramLength);
			cipherTextOffset += ( loopLength + 1 + SnmpBERlength.size(loopLength) + paramLength + 1 + SnmpBERlength.size(paramLength));
			cipherTextOffset += 3; // msgVersion
			int msgLength = cipherTextOffset;

			// pck up global len
			cipherTextOffset += (1 + SnmpBERlength.size(cipherTextOffset));

			//  create buffer
			msgBuf = new SnmpMsgBuffer(cipherTextOffset);
			
			// build the header into the buffer - encoded plain text pdu already exists
            encode_header( msgBuf,	
                            (SnmpV3SecParams)(securityInfo.securityData),
                            securityInfo.msgSecurityModel,
                            (byte)(securityInfo.msgFlags),
                            msgLength,
                            loopLength,
                            intermedLength,
                            msgID,
                            computedLength,
                            msgMaxSize,
                            securityModelLength,
                            paramLength);

			// insert encrypted pdu into stream - MUST ENCRYPT IT FIRST!
			SnmpAsn1.asnEncodeHeader(msgBuf,(byte)0x04,pduBuf.len);
			System.arraycopy(pduBuf.buf,0,msgBuf.buf,msgBuf.index,pduBuf.len);
			msgBuf.index += pduBuf.len;
			}
			else 
			{
				PrintStream bufferSnoop = SnmpV1API.getTraceFile();
				if(bufferSnoop != null) 
					bufferSnoop.println("SnmpV3PDU: building a message where encryption is NOT is required");
				cipherTextOffset = scopedPDULength + ( loopLength + 1 + SnmpBERlength.size(loopLength) + paramLength + 1 + SnmpBERlength.size(paramLength) + 3); // + msgVersion
				// message length is first parm to build header
				int msgLength = cipherTextOffset;
	
				// pck up global len
				cipherTextOffset += (1 + SnmpBERlength.size(cipherTextOffset));

				//  create buffer
				buf = new byte[cipherTextOffset];
				msgBuf = new SnmpMsgBuffer(cipherTextOffset);
				encode_header( msgBuf,	
								(SnmpV3SecParams)securityInfo.securityData,
								securityInfo.msgSecurityModel,
								(byte)securityInfo.msgFlags,
								msgLength,
								loopLength,
								intermedLength,
								msgID,
								computedLength,
								msgMaxSize,
								securityModelLength,
								paramLength);

				intermedLength = msgBuf.index;
				msgBuf.index = this.encode_scoped_pdu(	
								msgBuf.buf,
								msgBuf.index,
									securityInfo,
									scopedPDUContentLength,
									((OctetString)securityInfo.engineID).value.length,
									securityInfo.contextName.value.length,
									metaPduLength,
									request_length,
									error_status_length,
									error_index_length,
									vb_length);
			}


			/************************************************************************
			 *	Now - authenticate the message if needed
			 ***********************************************************************/
			if(this.authenticationRequired(securityInfo)) 
			{
				PrintStream bufferSnoop = SnmpV1API.getTraceFile();
				if(bufferSnoop != null) 
					bufferSnoop.println("SnmpV3PDU:building a nessage where authentication is required.");

			   /* Have security buffer and session - if its not null you can do authentication */
			   if(securityInfo != null) 
			   {
				   try 
				   {
						/* blast the MAC Value - then generate it */
						((SnmpV3SecParams)securityInfo.securityData).zeroizeMAC();
								securityInfo.authEngine.generateMAC((SnmpV3SecParams)securityInfo.securityData, msgBuf);
					}
					catch(Exception e) 
					{
						System.err.println("SnmpV3PDU: failed ot authenticate and letting the message fly!");
						System.err.println(e.getMessage());
						e.printStackTrace();
					}
				}
				else if(msgSecurityParameters !=  null) 
				{
					try
					{
						Usm.createAuthEngine(msgSecurityParameters.getMessageUser().getAuthProtocol()).generateMAC((SnmpV3SecParams)securityInfo.securityData,msgBuf);
					}
					catch(Exception e) 
					{   
						System.err.println("SnmpV3PDU: failed ot authenticate and letting the message fly!!!!!!!!!!!!!!");
						System.err.println(e.getMessage());
						e.printStackTrace();
					}
				}
				else 	
						System.out.println("SnmpV3PDU:security info required to build V3 message.");
		   }
		   else 
		   {
			  PrintStream bufferSnoop = SnmpV1API.getTraceFile();
			  if(bufferSnoop != null) 
				  bufferSnoop.println("SnmpV3PDU:Building a message where authentication is not required.");

		   }
	   }/* sync block */
	
		/* msgBuf now  has the data you need - soooo return it */
		return(msgBuf.buf);
   }

   /********************************************************************
   *  Encodes the message header and the security parameters into buf.
   *		RETURNS: 	the value returned by the security parameters encoding
   ********************************************************************/

    private int encode_header(
				SnmpMsgBuffer buf,
                SnmpV3SecParams secParams,
                int msgSecurityModel,
                byte msgFlags,
                int msgLength,
                int msgGlobalDataLength,
                int msgIDBytes,
                int msgIDInt,
                int msgMaxSizeBytes,
                int msgMaxSizeInt,
                int msgSecurityModelBytes,
                int lenBuf) throws SnmpEncodeException {

        buf.buf[buf.index++] = 0x30; // SEQUENCE
        buf.index = SnmpBERlength.encode(msgLength, buf.buf, buf.index);
		// msgVersion
        buf.buf[buf.index++] = 0x02; // INTEGER
        buf.buf[buf.index++] = 1; // sizeof 3
        buf.buf[buf.index++] = 3; // version 3

		// msgGlobalData
        buf.buf[buf.index++] = 0x30; // SEQUENCE
        buf.index = SnmpBERlength.encode(msgGlobalDataLength, buf.buf, buf.index);
		// msgID
        buf.buf[buf.index++] = 2; // INTEGER
        buf.index = SnmpBERlength.encode(msgIDBytes, buf.buf, buf.index);
        buf.index = SnmpMetaPDU.encodeInt(msgIDBytes,msgIDInt, buf.buf, buf.index);
		// msgMaxSize (len)
        buf.buf[buf.index++] = 0x02; // INTEGER
        buf.index = SnmpBERlength.encode(msgMaxSizeBytes, buf.buf, buf.index);
		buf.index = SnmpMetaPDU.encodeInt(msgMaxSizeBytes,msgMaxSizeInt, buf.buf, buf.index);
		// msgFlags - set or clear the reportable bit by operation
		switch(operation) 
		{
			case 0:
			case 1:
			case 3:
			case 4:
			case 5:
				msgFlags |= 0x04;
				break;

			case 2:
			case 6:
			case 7:
				msgFlags &= (byte) 0xfb;
				break;

			default			:
				System.out.println("doing nothing with REPORTABLE BIT - what type of message is this anyway... " +operation);
		}
        buf.buf[buf.index++] = 0x04; // OCTET STRING
        buf.buf[buf.index++] = 0x1; 
        buf.buf[buf.index++] = msgFlags;
		// msgSecurityModel
        buf.buf[buf.index++] = 0x02; // INTEGER
        buf.index = SnmpBERlength.encode(msgSecurityModelBytes, buf.buf, buf.index);
		buf.index = SnmpMetaPDU.encodeInt(msgSecurityModelBytes,msgSecurityModel, buf.buf, buf.index);

		/* now that we've encoded header, time for sec. param */
		int t = buf.index;
        buf.buf[buf.index++] = 0x04; // OCTET STRING
        buf.index = SnmpBERlength.encode(lenBuf, buf.buf, buf.index);
        int encodedLength = 0;
        if (secParams != null)
            encodedLength = secParams.encode(buf);
        else if (msgSecurityParameters != null)
				encodedLength = msgSecurityParameters.encode(buf);
        else {
            System.out.println("SnmpV3PDU:Cannot encode V3 message without security info.");
        }
       buf.len = buf.index;
		return(encodedLength);
	}

private int encode_scoped_pdu(byte buf[],
		int index,
		V3SessionInfo security,
		int scopedPDULength,
		int engineIDLength,
		int contextNameLength,
		int pdu_length,
		int request_length,
		int error_status_length,
		int error_index_length,
		int vb_length) 
	{
		buf[index++] = (  byte)0x30; // SEQUENCE
		index =SnmpBERlength.encode(scopedPDULength,buf,index);
		buf[index++] = (  byte)0x04; // OCTET STRING
		index=SnmpBERlength.encode(engineIDLength,buf,index);
		for(int n = 0; n < engineIDLength; n++)
			buf[index++] = security.engineID.value[n];
		buf[index++] = (  byte)0x04; // OCTET STRING
		
		index=SnmpBERlength.encode(contextNameLength,buf,index);
		for(int n = 0; n < contextNameLength; n++)
			buf[index++] = security.contextName.value[n];
		
		index = this.encode_V2_pdu(	
									 buf,
									 index,
									 pdu_length,
									 request_length,
									 error_status_length,
									 error_index_length,
									 vb_length);
		return(index);
	} 

	private byte[] encrypt_pdu(byte[] clearText, int length) {
		// NOT IMPLEMENTED
		return(clearText);
	}
	protected int getCorrelatorValue() {
		return(msgID);
	}

	public int get_error_index() {
		return errorIndex;
	}

	public int get_error_status() {
		return errorStatus;
	}

	public static void main(String[] args) 
	{
		int			 msgID = 3;
		int			 msgMaxSize =2096;
		byte 		 msgSecurityFlags = 0;
		int			 requestId = 75;
		Vector		 varBindList = new Vector();
		OctetString engineId = new OctetString("ac");
		OctetString contextName = new OctetString("deadbeef");
		OctetString principal = new OctetString("beef45");

		try {
			SnmpV3PDU thing = new SnmpV3PDU(msgID, msgMaxSize, msgSecurityFlags, requestId,engineId,contextName,principal, varBindList);
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	boolean matchByte(byte[] one, byte[] two) 
	{
		if(one == null || two == null) return(false);
		if(one.length != two.length) return(false);
		for(int i = 0; i < one.length; i++)
		{
			if(one[i] != two[i]) return(false);
		}
		return(true);
	}

	public void set_error_index(int index) 
	{
		this.errorIndex = index;
	}

	public void set_error_status(int status) {
		this.errorStatus = status;
	}

	public String toString() 
	{ 
		StringBuffer rc = new StringBuffer("Version = 3 ");
		rc.append("operation=");
		rc.append(SnmpPDU.operationString[operation]);
		rc.append(" msgID="); 
		rc.append(msgID);
		if(errorStatus == 100) {
		rc.append(", TIMEOUT");
		return(rc.toString());
		}
		rc.append(" maxMsgSize=");
		rc.append(msgMaxSize);

		if(SnmpV1API.exposeSecurityInfo) {
		if(msgSecurityParameters != null) {
		rc.append("SecParams:");
		rc.append(msgSecurityParameters.toString());
		}
		}
		rc.append(" requestId=");
		rc.append(requestId);
		rc.append(" correlator=");
		rc.append(correlator); 
		if(operation == 4) // GetBulk
		{
		rc.append("non repeaters = " + nonRepeaters);
		rc.append(" , maxRepetitions = " + maxRepetitions);
		}
		else 
		{
		try
		{
		rc.append("error status = "+ SnmpPDU.errorStatusString [errorStatus]);
		}
		catch(Exception e)
		{
		rc.append("error status = "+ errorStatus);
		}
		rc.append(" , error index = " + errorIndex);
		}

		int varBindListSize = varBindList.size();
		for (int loopIndex = 0; loopIndex < varBindListSize; loopIndex++) 
		{
		if(errorIndex > 0 && (errorIndex-1) == loopIndex) 
			rc.append("\n => " + varBindList.elementAt(loopIndex));
		else
			rc.append("\n    " + varBindList.elementAt(loopIndex));
		}
	
		return rc.toString(); 
	}

} /* END SnmpV3PDU Class */
