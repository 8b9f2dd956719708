package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;

import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

/**
 * This Class is used to create SNMP trap PDUs.
 * An SnmpTrap behaves like a form of structure to be filled in. All valued fields of a SnmpTrap are
 *  public fields and thus may be set to specific values directly. 
 * The meta methods of the SnmpMetaPDU superclass may also be used
 * to manage the appropriate cells in the structure.
 * 
 */

public class SnmpTrap extends SnmpMetaPDU 
{

/** Standard Generic Trap: coldStart */

  public static final int COLDSTART = 0;

/** Standard Generic Trap: warmStart */

  public static final int WARMSTART = 1;

/** Standard Generic Trap: linkDown */

  public static final int LINKDOWN = 2;

/** Standard Generic Trap: linkUp */  
  
  public static final int LINKUP = 3;

/** Standard Generic Trap: authenticationFailure */  
  
  public static final int AUTHENTICATIONFAILURE = 4;

/** Standard Generic Trap: egpNeighborLoss */  
 
  public static final int EGPNEIGHBORLOSS = 5;
  
/** Standard Generic Trap: enterpriseSpecific */  
  
  public static final int ENTERPRISESPECIFIC = 6;

  /**
   * Context-specific constructed tag [4], the SNMPv1 Trap-PDU type. The byte[] constructor
   * requires it after the optional message header, and encode() writes it.
   */
  public static final byte TRAP_TAG = (byte) 0xa4;

  /** The Enterprise Identifier of the SnmpTrap */
  /** OID of the object generating the trap */
  
  public OID enterprise;

/** The IP Address of the initial Agent that generated the SnmpTrap PDU depending on the convention for 
  SNMP for Version 1 this may not be the Agent that sent the SnmpTrap actually received. */

  public IPAddress agentAddr;

/** The IP Address of the SnmpTrap sender.  This is the IP Address of the Agent that actually 
  sent the Trap PDU */

  public IPAddress senderAddr;

/** Generic Trap Type, a field of the Trap PDU */

  public int genericTrap = 0;

/**  Specific Trap Type, a field of the Trap PDU */

  public int specificTrap = 0;

/** Timestamp, a field of the Trap PDU */

  public TimeTicks timeStamp;

  private static final String[] hexchar =
                      {
                        "0","1","2","3","4","5","6","7",
                        "8","9","a","b","c","d","e","f"
                      };
 
/** 
 * Default constructor for SnmpTrap objects.  Sets 'public' as the default
 * community string and assigns null values to the other fields.
 */
 
	public SnmpTrap() // "public"
	{

	// Only the community gets a value; enterprise, agentAddr and timeStamp stay null and must be
	// set before encode() or toString().
	communityString = new OctetString( "public" );
	enterprise = null;
	agentAddr = null;
	senderAddr = null;

	genericTrap = 0;
	specificTrap = 0;
	timeStamp = null;
	
	}

/** SnmpTrap -- copies an SnmpTrap
 *
 * @param trap
 */
 
  public SnmpTrap( SnmpTrap trap )
  {

  // agentAddr and timeStamp of the source are dereferenced below, so they must be non-null.
  // senderAddr may be null, as the byte[] constructor never sets it; the copy then keeps null.
  super( trap );

  enterprise = new OID( trap.enterprise );

  agentAddr = new IPAddress( trap.agentAddr.toString() );
  senderAddr = ( trap.senderAddr == null ) ? null : new IPAddress( trap.senderAddr.toString() );


  genericTrap = trap.genericTrap;
  specificTrap = trap.specificTrap;
  timeStamp = new TimeTicks( trap.timeStamp.value );
  
  }
  
/**
 * Constructs an SnmpTrap from a vector of SnmpVarBinds.
 * 
 * @param varbinds	a vector of SnmpVarBinds
 */
  
  public SnmpTrap( Vector varbinds )
  {
	super( varbinds );
	
	communityString = new OctetString( "public" );
	enterprise = null;
	agentAddr = null;

	genericTrap = 0;
	specificTrap = 0;
	timeStamp = null;

  }

/**
 * Constructs an SnmpTrap from a byte array containing a BER encoded SNMP trap PDU.
 *
 * @param buf	byte array containing the BER encoded PDU
 */

  public SnmpTrap( byte[] buf )
  {
   // A malformed or short buffer throws, including ArrayIndexOutOfBoundsException. The catch below
   // prints the trace and does not rethrow, so the object keeps whatever fields were decoded
   // before the failure.
   int buf_index = 0;

     try {
        
        // The outer SEQUENCE with version and community is optional. Without it, the buffer must
        // start directly at TRAP_TAG.
        if (  buf[buf_index] == 0x30 )
        {
          buf_index++;
          // Skips the length octets only. The declared lengths of the message and the PDU are
          // never compared with buf.length.
          buf_index += SnmpBERlength.size( buf, buf_index );
          
          if ( buf[buf_index] == 0x02 ) //-- version
          {
            // Version is read as one content octet after a one-byte length. A longer INTEGER
            // encoding would misalign every following field.
            buf_index += 2;
            version = buf[buf_index];
            buf_index++;
          }
          else throw new Exception();
          
          if ( buf[buf_index] == 0x04 )  // -- comm string
          {
            buf_index += 1;
            
            int length = SnmpBERlength.decode( buf, buf_index );
            // The content is taken to start right after a one-byte length, so the bound is
            // measured from buf_index + 1.
            if ( length < 0 || length > buf.length - (buf_index + 1) )
              throw new Exception();
          
            communityString = new OctetString( buf, buf_index+1, length );
            // nextField() is given the tag position and returns the whole TLV size, hence the -1.
            // Example: tag at 5, buf_index 6, nextField = 8 gives 13, the first byte after the
            // community.
            buf_index = buf_index - 1 + nextField( buf, buf_index-1 );
          }
          else throw new Exception();
          
        }       // -- else it is expected to be a sessionless API call
        
        if ( buf[buf_index] == TRAP_TAG ) // -- select the proper PDU type
        {
          buf_index += 1;
          
          buf_index += SnmpBERlength.size( buf, buf_index );

          if ( buf[buf_index] == 0x06 ) //-- enterprise
          {
            // decode_OID is passed the tag position, not the content position.
            enterprise = new OID( decode_OID( buf, buf_index ), true );
            buf_index = buf_index + nextField( buf, buf_index );
          }
          else throw new Exception();
          
          if ( buf[buf_index] == 0x40 ) //-- agent address
          {
            // The address content is read two bytes after the tag, assuming a one-byte length.
            agentAddr = new IPAddress( buf, buf_index+2 );
            buf_index = buf_index + nextField( buf, buf_index );
          }
          else throw new Exception();

          if ( buf[buf_index] == 0x02 ) //-- generic trap value
          {
            // Short form 02 01 xx. The byte is sign-extended, so 0x06 reads 6 but 0xFF reads -1.
            // The index advances 3, over tag, length and value.
            if ( buf[buf_index+1] == 0x01 )
            {
              genericTrap = buf[buf_index+2];
              buf_index += 3;
            }
            else
            {
              genericTrap = decode_int( buf, buf_index );
              buf_index = buf_index + nextField( buf, buf_index );
            }
          }
          else throw new Exception();

          if ( buf[buf_index] == 0x02 ) //-- specific trap value
          {
            if ( buf[buf_index+1] == 0x01 )
            {
              specificTrap = buf[buf_index+2];
              buf_index += 3;
            }
            else
            {
              specificTrap = decode_int( buf, buf_index );
              buf_index = buf_index + nextField( buf, buf_index );
            }
          }
          else throw new Exception();

          if ( buf[buf_index] == 0x43 ) //-- timestamp
          {
            timeStamp = new TimeTicks( decode_long( buf, buf_index ) );
              
            buf_index = buf_index + nextField( buf, buf_index );
          }
          else throw new Exception();
          
          if ( buf[buf_index] == 0x30 ) //-- varBind list
          {
            varBindList = new Vector();
            // End of the whole varbind list. Requiring it to lie past the current position and
            // within the buffer bounds the loop below.
            int vblindex_save = buf_index + nextField( buf, buf_index );
            if ( vblindex_save <= buf_index || vblindex_save > buf.length )
              throw new Exception();
            buf_index += 1;
            buf_index += SnmpBERlength.size( buf, buf_index );

            while (buf_index < vblindex_save)
            {
              int vb_start = buf_index;
              // Every varbind must be its own SEQUENCE. Any other tag aborts the decode.
              if ( buf[buf_index] == 0x30 )
                buf_index += 1;
              else throw new Exception();
              
              buf_index += SnmpBERlength.size( buf, buf_index );
              int[] nextOID = decode_OID( buf, buf_index );
              OID oid = new OID( nextOID, true );
              buf_index = buf_index + nextField( buf, buf_index );
              Serializable variable = decode_snmp_var( buf, buf_index );
              buf_index = buf_index + nextField( buf, buf_index );
              // Each varbind must move the index forward and stay inside the list. This stops a
              // zero or oversized field from looping forever or reading past the list.
              if ( buf_index <= vb_start || buf_index > vblindex_save )
                throw new Exception();
              SnmpVarBind varBind = new SnmpVarBind( oid, variable );
              varBindList.addElement( varBind );
            }
          }
          else throw new Exception();
        }
        else throw new Exception();
        
     }
      
     catch (Exception e) {
        // Failures are only printed. Callers cannot tell a partial decode from a complete one.
        e.printStackTrace();
     }     
    return;

  }


/** 
 * Generates a byte array that represents this SNMP PDU encoded according to
 * the Basic Encoding Rules (BER) specified in ASN.1.
 * 
 * @param sess_info	unused
 * @return			a byte array representing the BER encoded form of the trap PDU
 */

  public byte[] encode( SessionInfo sess_info ) 
      { 
      int vbl_length = 0;
      
      int varbindlist_tlv_size;           
      int individual_varbind_tlv_size;  
      
      int vblindex = 0;
      int buf_index = 0;
      
      int msg_tlv_size = 0;
      int pdu_tlv_size = 0;           
     
      int enterprise_length;
      int agentaddr_length;
      int generic_length;
      int specific_length;
      int timeS_length;
      
      int buf_size = 0;
     
// calculate all of the sizes dynamically; each field adds one tag byte plus its length bytes
    
    int vbl_size = varBindList.size();
    
    // Each varbind adds one tag byte, its length octets and its content. Example: 10 content bytes
    // with a one-byte length add 12.
    for (vblindex = 0; vblindex < vbl_size; vblindex++) {
       SnmpVarBind varBind = (SnmpVarBind) varBindList.elementAt( vblindex );
           
       individual_varbind_tlv_size = varBind.getBERlength();
       vbl_length += 1 + SnmpBERlength.size( individual_varbind_tlv_size )
                                         + individual_varbind_tlv_size;
    }
    
    // The list header needs the content length alone. vbl_length then grows to the full list TLV.
    varbindlist_tlv_size = vbl_length;
    
    vbl_length = vbl_length + 1 + SnmpBERlength.size( vbl_length );
   
    enterprise_length = enterprise.getBERlength();
    // Agent address is always a 4-byte IPv4 address.
    agentaddr_length = 4;
    generic_length = intLength( genericTrap );
    specific_length = intLength( specificTrap );
    timeS_length = SnmpVarBind.getLongLength( timeStamp.value );
      
    // Each "+ 2" counts one tag and one length octet. These five fields must stay short enough for
    // a one-byte length, or the buffer size will not match what is written.
    pdu_tlv_size = vbl_length
                   + 2 + enterprise_length
                   + 2 + agentaddr_length
                   + 2 + generic_length
                   + 2 + specific_length
                   + 2 + timeS_length;

    // 3 covers the version TLV 02 01 00. 2 covers the community tag and a single length octet.
    msg_tlv_size = pdu_tlv_size + 1 + SnmpBERlength.size( pdu_tlv_size )
                   + 3 // version
                   + 2 + communityString.value.length;

    buf_size = msg_tlv_size + 1 + SnmpBERlength.size( msg_tlv_size );
     
     byte buf[] = new byte[buf_size];
    
      // Encode.  Start with sequence, then version, community string, type, etc. 
      buf[ buf_index++ ] = 0x30;
      
      buf_index = SnmpBERlength.encode( msg_tlv_size, buf, buf_index );   // message sequence length
      buf[ buf_index++ ] = 0x02;
      buf[ buf_index++ ] = 0x01;
      // Version is always written as 0 (SNMPv1), whatever the version field holds.
      buf[ buf_index++ ] = 0x00;                            // version
      buf[ buf_index++ ] = 0x04;                            // octetstring for communitystring
      buf_index = SnmpBERlength.encode( communityString.value.length, buf, buf_index );
      for (int j = 0; j < communityString.value.length; j++ )
        buf[ buf_index++ ] = communityString.value[j];      // communityString
      buf[ buf_index++ ] = TRAP_TAG;
      buf_index = SnmpBERlength.encode( pdu_tlv_size, buf, buf_index );             // len of sequence
      buf_index = encode_oid( buf, buf_index, enterprise, enterprise_length );           // enterprise
      buf_index = encodeIpAddressAndTag( agentAddr.getIpAddress(), buf, buf_index );  // agent address
      buf[ buf_index++ ] = 0x02;
      buf_index = SnmpBERlength.encode( generic_length, buf, buf_index );    // generic trap id
      buf_index = encodeInt( generic_length, genericTrap, buf, buf_index );
      buf[ buf_index++ ] = 0x02;
      buf_index = SnmpBERlength.encode( specific_length, buf, buf_index );
      buf_index = encodeInt( specific_length, specificTrap, buf, buf_index );
      buf[ buf_index++ ] = 0x43;
      buf_index = encode_long( buf, buf_index, timeS_length, timeStamp.value );

// now the list of vars
    
    buf[ buf_index++ ] = 0x30;
  
    buf_index = SnmpBERlength.encode( varbindlist_tlv_size, buf, buf_index );        // len of sequence
    
    
    for (vblindex = 0; vblindex < vbl_size; vblindex++)
       {
         // The length written here must match the getBERlength() used in the size pass. Otherwise
         // the buffer overflows or keeps trailing zeros.
         buf[ buf_index++ ] = 0x30;
         SnmpVarBind varBind = (SnmpVarBind) varBindList.elementAt(vblindex);

       
         buf_index = SnmpBERlength.encode( varBind.getBERlength(), buf, buf_index );
         
         buf_index = encode_oid( buf, buf_index, varBind.oid, varBind.oidBERlength );
         buf_index = encode_snmp_var( buf, buf_index, varBind.variable, varBind.varBERlength );
         
       }
    
      return buf;
      } // end encode( sess_info )

   public OID get_notify_enterprise()
   {
      return enterprise;
   }

   /**
    * SnmpTrap keeps no notification id. This prints a notice and always returns null.
    */
   public OID get_notify_id()
   {
      System.out.println("SnmpTrap:get_notify_id() - ID?? what is the ID in a Trap?");
      return null;
   }

   public TimeTicks get_notify_timestamp()
   { 
      return timeStamp; 
   }

	public boolean isTrapEnterpriseSpecific()
	{
		// Only genericTrap 6 counts; specificTrap is not examined.
		if ( (this.genericTrap == this.ENTERPRISESPECIFIC) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

  /**
   * Round trip demo: builds a trap, encodes it, decodes the bytes again, prints both forms, then
   * sends the bytes to port 162.
   */
  public static void main( String argv[] )
  {
  SnmpTrap pdu = new SnmpTrap();

  pdu.enterprise = new OID( "1.2.3.4.5.6.7.8.9" );
  pdu.communityString = new OctetString( "public", true ); 
  pdu.agentAddr = new IPAddress( "203.0.113.98" );
  pdu.genericTrap = 2;
  pdu.specificTrap = 3;
  pdu.timeStamp = new TimeTicks( 45 );

  pdu.addVarBind( "1.3.18", new Counter( 34 ) );
  pdu.addVarBind( "1.3.18.1", new Counter( 3 ) );
  pdu.addVarBind( "1.3.18.2", new Gauge( 34 ) );
  pdu.addVarBind( "1.3.18.3", new Gauge( 3 ) );
  pdu.addVarBind( "1.3.5", new OID( "1.3.4.6.34" ) );
  pdu.addVarBind( "1.0.0.0.2" );

  System.out.println( pdu.toString() );

  byte[] buf = pdu.encode( null );

  SnmpTrap jjb = new SnmpTrap( buf );

  System.out.println( jjb.toString() );
   
  System.out.println( "num varBinds is " + jjb.varBindListSize() );
  System.out.println( "first element is " + jjb.firstVarBind().toString() );
  for (int i = 0; i < jjb.varBindListSize(); i++)
    System.out.println(" element --- " + jjb.varBindAt( i ).toString() );

//	now send the packet out the wire

      try {
      
      InetAddress inetaddress = InetAddress.getByName("trapreceiver.example");
      DatagramSocket socket = new DatagramSocket();
      try {
      DatagramPacket packet = new DatagramPacket(
                                                  buf,
                                                  buf.length,
                                                  inetaddress,
                                                  162 );
      System.out.println( "Sending fred" );
      socket.send( packet );
      }
      finally {
      socket.close();
      }
      }
      catch (Exception e) {
      System.out.println( "exception in packet stuff" + e.toString() );
      } 
return;
  }

   public void set_notify_enterprise( OID enterprise )
   {
      this.enterprise = enterprise; 
   }

   /**
    * The id is ignored; only a notice is printed.
    */
   public void set_notify_id( OID id )
   {
      System.out.println("SnmpTrap:set_notify_id(id) - ID?? what is the ID in a Trap?");
   }

   public void set_notify_timestamp( TimeTicks timestamp )
   { 
      this.timeStamp = timestamp; 
   }

  public String toString()
  {
  StringBuffer buf = new StringBuffer( "Message :" );


  // communityString, enterprise and agentAddr must be non-null here. timeStamp may be null, since
  // string concatenation prints it as "null".
  buf.append( 
            " version=" + version  + " communityString=" + communityString.toDisplayString() + "\n" +
             "          enterprise=" + enterprise.toString() + " agentAddr=" + agentAddr.toString() + 
             " genericTrap=" + genericTrap + "\n" +
             "          specificTrap=" + specificTrap + " timeStamp=" + timeStamp + "\n          " );
   buf.append( varBindListToString() );
   return buf.toString();
  }

}
