package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.EndOfMibView;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.Hex;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.NoSuchInstance;
import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.Null;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;

import java.io.Serializable;

/**
 *   General class for asn1 encoding/decoding operation.
 */

public abstract class SnmpAsn1 {

	protected static final byte SEQUENCE_TAG	= 48;
	
	protected static final byte INTEGER_TAG		= 2;
	protected static final byte BIT_STRING	    = 3;
	protected static final byte OCTET_TAG		= 4;
	protected static final byte NULL_TAG		= 5;
	protected static final byte OID_TAG			= 6;
	
	protected static final byte IPADDRESS_TAG	= 64;
	protected static final byte COUNTER_TAG		= 65;
	protected static final byte GAUGE_TAG		= 66;
	protected static final byte TIMETICKS_TAG	= 67;
	protected static final byte OPAQUE_TAG		= 68;
	protected static final byte COUNTER64_TAG	= 70;
	
	protected static final byte CONSTRUCTED_FLAG	= 32;
	protected static final byte CLASS_MASK_TAG		= (byte)192;
	protected static final byte CLASS_FLAG_MASK		= (byte)192+(byte)32; 
	
	protected static final byte UNIVERSAL		= 0;
	protected static final byte APPLICATION_WIDE= 64;
	protected static final byte CONTEXT_SPECIFIC= (byte)128;
	protected static final byte PRIVATE_TAG		= (byte)192;
	
	protected static final byte NOSUCHOBJECT_TAG	= (byte)128;	
	protected static final byte NOSUCHINSTANCE_TAG	= (byte)129;
	protected static final byte ENDOFMIBVIEW_TAG	= (byte)130;
	
	protected static Null nullInstance = new Null();


/**
 *      Decode a length header from the ASNMsgBuffer and check that the
 *      buffer holds that many bytes after it.
 *
 *      @param  b the message buffer
 *      @return the decoded length
 */
    public static int asnDecodeLen(SnmpMsgBuffer b) throws SnmpDecodeException {
		int l = asnReadLen(b);
		b.index += b.lenLen;

		// check to see if there's enough bytes to satisfy the length in the header
		if (b.buf.length - b.index < l) {
			throw new SnmpDecodeException("Data smaller than its encoded length!");
		}
	    b.len = l;
		return l;
	}
    /**
     *      Store a length header at the current position (short or long form).
     *
     *      @param  b the message buffer
     *      @param  len the length to encode
     */
    public static void asnEncodeLen(SnmpMsgBuffer b, int len) throws SnmpEncodeException
	{
		int n = SnmpBERlength.size(len);
		if (b.buf.length - b.index < n) {
			throw new SnmpEncodeException("No room in buf for the length!");
		}
		b.index = SnmpBERlength.encode(len, b.buf, b.index);
	}
    /**
     *      Decode an OctetString (any tag) and return its bytes.
     *
     *      @param  b the message buffer
     *      @return the octets
     */
    public static byte[] asnDecodeOctetString(SnmpMsgBuffer b) throws SnmpDecodeException
	{
		asnDecodeHeader(b);
		byte[] octets = new byte[b.len];
		System.arraycopy(b.buf, b.index, octets, 0, b.len);
		b.index += b.len;
		return octets;
	}
    /**
     *      Decode a Null (or an exception tag with no contents) and skip it.
     *
     *      @param  b the message buffer
     */
    public static void asnDecodeNull(SnmpMsgBuffer b) throws SnmpDecodeException
	{
		asnDecodeHeader(b);
		b.index += b.len;
	}
    /**
     *      Store a 32 bit unsigned Integer (a leading zero byte is added when the high bit is set).
     *
     *      @param  b the message buffer
     */
    public static void asnEncodeUInt(SnmpMsgBuffer b, byte tag, int i) throws SnmpEncodeException
	{
		long u = i & 0xFFFFFFFFL;
		int numlen = 1;
		while (numlen < 5 && (u >>> (8 * numlen - 1)) != 0) {
			numlen++;
		}
		asnEncodeHeader(b, tag, numlen);
		if (b.buf.length - b.index < numlen) {
			throw new SnmpEncodeException("No room in the msg buffer!");
		}
		for (int k = numlen - 1; k >= 0; k--) {
			b.buf[b.index + k] = (byte)(u & 0xFF);
			u >>>= 8;
		}
		b.index += numlen;
	}
    /**
     *      Decode a 32 bit signed Integer
     *
     *      @param  b the message buffer
     *      @return Integer
     */
	public static int asnDecodeInt(SnmpMsgBuffer b) throws SnmpDecodeException
	{
		asnDecodeHeader(b);
		int i = ((b.buf[b.index] & 0x80)>0) ? -1 : 0;
		int e = b.index + b.len;

		while (b.index < e) {
			i = (i << 8) | ((int)b.buf[b.index++] & 0xFF);
		}

		return i;
	}
    /**
     *      Decode the length and tag headers from the ASNMsgBuffer flat.
     *
     *      @param  b the message buffer
     *      @return the tag
     */
	public static byte asnDecodeHeader(SnmpMsgBuffer b) throws SnmpDecodeException {

		byte t = b.buf[b.index++];
		
		// Deal with extended tags
		if ((t & 0x1F) == 0x1F) {
			throw new SnmpDecodeException("Extended Tags not supported");
		}

		int l = asnReadLen(b);

		// check to see if there's enough bytes to satisfy the length in the header
		if (l > b.buf.length - b.index - b.lenLen) {
			throw new SnmpDecodeException("Data len ("+(b.index+l+b.lenLen+1)+")"+
											" > buf.length ("+b.buf.length+")?!");
		}

		b.index += b.lenLen;
		b.len = l;
		return t;
	}
    /**
     *      Store the length and tag headers to the ASNMsgBuffer flat.
     *
     *      @param  b the message buffer
     */
    public static void asnEncodeHeader(SnmpMsgBuffer b, byte tag, int len) throws SnmpEncodeException
	{
		if (b.buf.length - b.index < 1) {
			throw new SnmpEncodeException("No room in buf to take even a tag!");
		}
		b.buf[b.index++] = tag;
		asnEncodeLen(b, len);
	}
/**
 *      Decode a OSI object identifier in short (INTEGER) form
 *
 *      @param  b the message buffer
 *      @return the sub-identifiers
 */
    public static int[] asnDecodeOid(SnmpMsgBuffer b) throws SnmpDecodeException
	{
		int l = 0, e = 0, nsq = 2;
		int[] id;

		asnDecodeHeader(b);
		l = b.len;
		if (l == 0) {
			id = new int[2];
			id[0] = id[1] = 0;
			return id;
		}
		
		e = b.index + l;
		if (b.buf[e - 1] < 0) {
			throw new SnmpDecodeException("OID ends inside a sub-identifier!");
		}

		// each sub-identifier ends with a byte that has the high bit clear
		for (int i = b.index; i < e; i++) {
			if (b.buf[i] >= 0) {
				nsq++;
			}
		}
		nsq = nsq - 1;
		id = new int[nsq];

		// if length of buf is more than 0, then, we process the id buf
		int tmplen = l;
		int pos = 1;
		while(tmplen > 0) {
			// decode one identifier
			id[pos] = 0;
			while((tmplen--) > 0) {
				id[pos] = (id[pos] << 7) | (b.buf[b.index] & 0x7f);
				if((b.buf[b.index++] & 0x80) != 0x80) break;
			}
			pos++;
		}

		if(id[1]/40 >= 2) {
			id[0] = 2;
			id[1] = id[1] - (2 * 40);
		} else {
			id[0] = (byte)(id[1]/40);
			id[1] = (byte)(id[1]%40);
		}
		return id;
	}
    /**
     *      Store a 32 bit signed Integer
     *
     *      @param  b the message buffer
     */
    public static void asnEncodeInt(SnmpMsgBuffer b, byte tag, int i) throws SnmpEncodeException
	{
		int sig = (i >= 0) ? i : ~i;
		int mask	= 0xFF800000;
		int numlen	= 4;
		
		for (;numlen>1 && (mask & sig)==0; mask>>>=8, numlen--) {}
		
		int lenlen = numlen;

		asnEncodeHeader(b, tag, lenlen);
		if (b.buf.length - b.index < lenlen) {
			throw new SnmpEncodeException("No room in the msg buffer!");
		}
		
		while(numlen-- > 0) {
			b.buf[b.index + numlen] = (byte) (i & 0xFF);
			i >>>= 8;
		}
		b.index += lenlen;
	}
/**
 *      Store a i-th tag
 *
 *      @param  b the message buffer
 */
    public static void asnEncodeNull(SnmpMsgBuffer b, byte tag) throws SnmpEncodeException
	{
		if (b.buf.length - b.index < 2) {
			throw new SnmpEncodeException("No room in the msg buffer!");
		}
		
		b.buf[b.index++] = tag;
		b.buf[b.index++] = (byte)0;
	}
/**
 *      Store an OID
 *
 *      @param  b the message buffer
 */
    public static void asnEncodeOid(SnmpMsgBuffer b, byte tag, int[] id) throws SnmpEncodeException
	{
		int len = 0;

		if (id == null ) {
			asnEncodeNull(b, tag);
			return;
		}

		if (id[0]>2 || ((id[1]>39)&&(id[1]<=1)) ) {
			throw new SnmpEncodeException("Illegal OID! Shrink...");
		}
		id[1] = id[1]+(id[0]*40);
		
		// get the length of the id buf
		for (int i=1; i<id.length; i++) {
			if (id[i] < 0) {
				len += 4;
			} else if (id[i] < 0xff) {
				len += 1;
			} else if (id[i] < 0xffff) {
				len += 2;
			} else if (id[i] < 0xffffff) {
				len += 3;
			} else {
				len += 4;
			}
		}
		
		byte[] b2 = new byte[2 * (len + 1)];
		int b2Index = 2*(len + 1) -1;
		int oidLen = 0;

		// fill the temporary buffer backwards, last sub-identifier first
		for(int i= id.length-1; i >=1; i--) {
			int tmp  = id[i];
			int count = 1;
			while(b2Index >= 0) {
				b2[b2Index] = (byte)(tmp & 0x7f); 
				tmp >>>= 7; 
				if(count > 1) {
					b2[b2Index] = (byte)(b2[b2Index] | 0x80);
				}
				b2Index--;
				if(tmp == 0) break;
				count++;
			}
			oidLen += count;
		}

		id[1] = id[1]-(id[0]*40);
		asnEncodeHeader(b, tag, oidLen);
		System.arraycopy(b2, b2Index + 1, b.buf, b.index ,oidLen);
		b.index += oidLen;
	}
/**
 *      Store an OctetString
 *
 *      @param  b the message buffer
 */
    public static void asnEncodeOctetString(SnmpMsgBuffer b, byte tag, byte[] msg) throws SnmpEncodeException
	{	
		if (msg == null) {
			asnEncodeNull(b, tag);
			return;
		}
		
		asnEncodeHeader(b, tag, msg.length);
		if (b.buf.length - b.index < msg.length) {
			throw new SnmpEncodeException("No room in the msg buffer!");
		}
		
		System.arraycopy(msg,0,b.buf,b.index,msg.length);
		b.index += msg.length;
	}
/**
 *      Decode a i-th tag to this object with his value.
 *
 *      @param  b the message buffer
 *      @return Serializable
 */
    public static Serializable asnDecodePrimitive(SnmpMsgBuffer b) throws SnmpDecodeException {
		Serializable	entry   = null;
		byte			tag = b.buf[b.index];

		if(tag == 0x02 /* INTEGER_TAG*/)
			entry = new Integer(asnDecodeInt(b)); 
		else if(tag == 0x04 /* OCTET_STRING		*/) 
			entry = new OctetString(asnDecodeOctetString(b));
		else if(tag == 0x06 /* OBJ_IDENTIFIER	*/)	
			entry = new OID(asnDecodeOid(b));
		else if(tag == 0x43 /* TIME_TICKS		*/)	
			entry = new TimeTicks(asnDecodeUInt(b));
		else if(tag == 0x41 /* COUNTER			*/) 
			entry = new Counter(asnDecodeUInt(b));
		else if(tag == 0x42 /* GAUGE			*/) 
			entry = new Gauge(asnDecodeUInt(b) & 0xFFFFFFFFL);
		else if(tag == (byte) 0x80/* ERR_NO_SUCH_OBJECT	*/) 
		{
			asnDecodeNull(b);
			entry = new NoSuchObject();
		}
		else if(tag == (byte) 0x81/* ERR_NO_SUCH_INST	*/)
		{
			asnDecodeNull(b);
			entry = new NoSuchInstance();
		}
		else if(tag == (byte) 0x82/* ERR_END_OF_MIB	*/) 
		{
			asnDecodeNull(b);
			entry = new EndOfMibView();
		}
		else if(tag == 0x40 /* IPADDRESS			*/) 
			entry = new IPAddress(asnDecodeOctetString(b), 0);
		else
		{
			asnDecodeNull(b);
			entry = nullInstance;
		}
		
		return entry ;
	}
/**
 *      Store a i-th tag with its value
 *
 *      @param  b the message buffer
 */
	public static void asnEncodePrimitive(SnmpMsgBuffer b, Serializable entry) throws SnmpEncodeException {

		if (entry instanceof Integer){
				asnEncodeInt(b, (byte) 0x2/* INTEGER_TAG */, ((Integer)entry).intValue());
		}
		else if (entry instanceof OctetString) {
				asnEncodeOctetString(b, (byte)0x4/* OCTET_STRING_TAG*/, ((OctetString)entry).value);
		}
		else if (entry instanceof Gauge) {
				asnEncodeUInt(b, (byte) 0x42, (int)((Gauge)entry).getValue() /* GAUGE_TAG */);
		}
		else if (entry instanceof Counter) {
				asnEncodeUInt(b, (byte) 0x41, (int)((Counter)entry).getValue() /* COUNTER_TAG */);
		}
		else if (entry instanceof TimeTicks) {
	    	    asnEncodeUInt(b, (byte) 0x43, (int)((TimeTicks)entry).getValue() /* TIME_TICKS_TAG */);
		}
		else if (entry instanceof IPAddress) {
				asnEncodeOctetString(b, (byte)0x40 /* IPADDRESS_TAG */, ((IPAddress)entry).getBytes());
		}
		else if (entry instanceof Null){
				asnEncodeNull(b, (byte)0x5/* NULL_TAG */);
		}
		else if (entry instanceof OID){
				asnEncodeOid(b, (byte) 0x6/* OBJ_IDENTIFIER_TAG	*/, ((OID)entry).value);
		}
		else if (entry instanceof NoSuchObject){
				asnEncodeNull(b, (byte) 0x80 /* SNMP_ERR_NO_SUCH_OBJECT_TAG */);
		}
		else if (entry instanceof NoSuchInstance){
				asnEncodeNull(b, (byte) 0x81/*SNMP_ERR_NO_SUCH_INST_TAG */);
		}
		else if (entry instanceof EndOfMibView){
				asnEncodeNull(b, (byte) 0x82/* SNMP_ERR_END_OF_MIB_TAG	*/);
		}
	}
    /**
     *      Decode a 32 bit unsigned Integer
     *
     *      @param  b the message buffer
     *      @return Integer
     */
    public static int asnDecodeUInt(SnmpMsgBuffer b) throws SnmpDecodeException {
		asnDecodeHeader(b);
		int i = 0;
		int e = b.index + b.len;

		while(b.index < e) {
			i = (i << 8) | ((int)b.buf[b.index++] & 0xFF);
		}

		return i;
	}
/**
 *      Decode a length header from the ASNMsgBuffer.
 *
 *      @param  b the message buffer
 *      @return length
 */
	public static int asnReadLen(SnmpMsgBuffer b) throws SnmpDecodeException {
		int ilen = 0;
		int i = b.index;

		// Deal with Indefinite Lengths
		if (b.buf[i] == (byte)0x80) {
			throw new SnmpDecodeException("Indefinite Length not supported");
		}
		
		// check to see if it is in a single byte (short form)
		if ((b.buf[i] & 0x80) == 0) {
			b.lenLen = 1;
			b.len	 = (b.buf[i] & 0x7F);
			return b.len;
		}
			
		// must be extended len
			
		// first get the number of bytes following as the length
		b.lenLen = (b.buf[i++] & 0x7F) + 1;

		// now make sure it's reasonable and that we havent already reached the end of the buffer
		if (b.lenLen > 5 || (b.lenLen > b.buf.length - i + 1)) {
			throw new SnmpDecodeException("Length of len too big ("+b.lenLen+")");
		}

		int end = b.index + b.lenLen - 1;

		while (i <= end) {
			ilen = (ilen << 8) | ((int)b.buf[i++] & 0xFF);
		}

		if (ilen < 0) {
			throw new SnmpDecodeException("Length too big ("+((long)ilen & 0xFFFFFFFFL)+")");
		}

		b.len = ilen;
		return ilen;
	}

	/**
	 *	Print the current ASN message for debug.
	 *
	 *      @param  b the current ASNMsgBuffer
	 */

	public static void prettyPrint(SnmpMsgBuffer b, int depth, int bufEnd) {

		if (b.index > b.buf.length) {
			System.err.println("prettyPrint: index beyond the buffer end!\n"+
								"(b.index="+b.index+" buf.length="+b.buf.length+"\n");
			return;
		}
		if (b.index == b.buf.length) {
			return;
		}

		StringBuffer space = new StringBuffer();
		for (int i=0; i<depth; i++) {
			space.append(" ");
		}
		String indent = space.toString();
		byte t = 0;
		int  tmp;

		while (b.index < bufEnd) {
			try {
				t = b.buf[b.index];
				switch(t) {
					case 0x0:
						if (asnDecodeLen(b) == 0) { 
							return;
						}
						break;
	    
					case 0x2/* INTEGER_TAG */:
						System.out.println(indent + "Int ="+asnDecodeInt(b));
						break;
	    
					case 0x4/* OCTET_STRING_TAG */:
						b.index++;
						tmp = asnReadLen(b);
						System.out.print(indent + "OctetString [0x"+Integer.toHexString(tmp)+"] =");
						b.index--;
						System.out.println(Hex.toString(asnDecodeOctetString(b)));
						break;
	    
					case 0x40/* IPADDRESS_TAG */:
						System.out.println(indent + "IP Address ="+Hex.toString(asnDecodeOctetString(b)));
						break;
	    
					case 0x41/* COUNTER_TAG */:
						System.out.println(indent + "Counter ="+asnDecodeUInt(b));
						break;
	    
					case 0x42/* GAUGE_TAG		*/:
						System.out.println(indent + "Gauge ="+asnDecodeUInt(b));
						break;
	    
					case 0x43/* TIME_TICKS_TAG*/:
						System.out.println(indent + "TIMETICKS ="+asnDecodeUInt(b));
						break;

					case 0x5/* NULL_TAG*/:
						System.out.println(indent + "Null");
						asnDecodeNull(b);
						break;
	    
					case 0x6/* OBJ_IDENTIFIER_TAG*/:
						System.out.println(indent + "OID ="+(new OID(asnDecodeOid(b))).toString());
						break;

					case (byte) 0x80/* ERR_NO_SUCH_OBJECT_TAG */:
						System.out.println(indent + "NoSuchObject");
						asnDecodeNull(b);
						break;
	    
					case (byte) 0x81/* ERR_NO_SUCH_INST_TAG */:
						System.out.println(indent + "NoSuchInstance");
						asnDecodeNull(b);
						break;
	    
					case (byte) 0x82/* ERR_END_OF_MIB_TAG	*/:
						System.out.println(indent + "EndOfMibView");
						asnDecodeNull(b);
						break;

					case 0x30 /* SEQUENCE_TAG*/:
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "Sequence ["+tmp+"]");
						prettyPrint(b, depth +2 , bufEnd);
						break;

					case (byte) 0xa0/* GET_REQ_TAG */:	                
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "GET ["+tmp+"]");
						prettyPrint(b, depth +2, bufEnd);
						break;
	    
					case (byte) 0xa1/* GET_NEXT_REQ_TAG */:	
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "GET NEXT ["+tmp+"]");
						prettyPrint(b, depth +2, bufEnd);
						break;
	    
					case (byte) 0xa2/* GET_RESP_TAG */:	
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "RESPONSE ["+tmp+"]");
						prettyPrint(b, depth +2, bufEnd);
						break;
	    
					case (byte) 0xa3/* SET_REQ_TAG */:	
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "SET ["+tmp+"]");
						prettyPrint(b, depth +2, bufEnd);
						break;
	    
					case (byte) 0xa4/* V1_TRAP_TAG */:	
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "V1 Trap ["+tmp+"]");
						prettyPrint(b, depth +2, bufEnd);
						break;
	    
					case (byte) 0xa5/* GET_BULK_REQUEST_TAG */:	
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "GET BULK ["+tmp+"]");
						prettyPrint(b, depth +2, bufEnd);
						break;
	    
					case (byte) 0xa6/* INFORM_REQ_TAG */:	
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "Inform ["+tmp+"]");
						prettyPrint(b, depth + 2, bufEnd);
						break;
	    
					case (byte) 0xa7/* V2_TRAP_TAG */:	
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "V2 Trap ["+tmp+"]");
						prettyPrint(b, depth +2, bufEnd);
						break;
						
					case (byte) 0xa8/* REPORT_TAG */:	
						b.index++;
						tmp = asnDecodeLen(b);
						System.out.println(indent + "Report ["+tmp+"]");
						prettyPrint(b, depth +2, bufEnd);
						break;

					default:
						System.out.print(indent + b.buf[b.index] + " --- Huh?!");
						asnDecodeHeader(b);
						System.out.println(" (len=" + b.len);
						b.index += b.len;
						break;	
				} // end switch
				
			} // end try
			catch (Exception ex) {
				System.out.println("Error in parse:");
				ex.printStackTrace();
			}
		} // end while
		
    }

	public static void uriPrettyPrint (SnmpMsgBuffer b, int depth, int offset, int bufEnd) {

		int tmpIndex = b.index;
		if (offset >= b.buf.length) {
			System.err.println("prettyPrint: Offset beyond the buffer end!\n"+
								"(offset="+offset+" buf.length="+b.buf.length+"\n");
			return;
		}
		b.index = offset;
		prettyPrint(b,depth, bufEnd);
		b.index = tmpIndex;
	}

}
