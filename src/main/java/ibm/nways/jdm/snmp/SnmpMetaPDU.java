package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.EndOfMibView;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.InstrumentationMapper;
import ibm.nways.jdm.common.NoSuchInstance;
import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.Null;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Opaque;
import ibm.nways.jdm.common.TimeTicks;

import java.io.Serializable;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

/** This class is an abstract class using common variables, constants and methods
 * to provide a base from which concrete PDU classes can be derived. To instantiate
 * an SnmpMetaPDU, one has to access concrete subclasses of SnmpMetaPDU.
 *
 */

public abstract class SnmpMetaPDU implements Serializable {

    public int version       = 0;
    public OctetString communityString  = null;
    protected Vector varBindList       = null;
    protected static Null nullInstance = new Null();

    protected static final byte SEQUENCE_TAG     = 48;
    protected static final byte INTEGER_TAG      = 2;
    protected static final byte NULL_TAG         = 5;
    protected static final byte OCTET_TAG        = 4;
    protected static final byte OID_TAG          = 6;
    protected static final byte IPADDRESS_TAG    = (byte)64;
    protected static final byte COUNTER_TAG      = (byte)65;
    protected static final byte GAUGE_TAG        = (byte)66;
    protected static final byte TIMETICKS_TAG    = (byte)67;
    protected static final byte OPAQUE_TAG       = (byte)68;
    protected static final byte COUNTER64_TAG    = (byte)70;
    protected static final byte GET_TAG          = (byte)160;
    protected static final byte GETNEXT_TAG      = (byte)161;
    protected static final byte RESPONSE_TAG     = (byte)162;
    protected static final byte SET_TAG          = (byte)163;
    protected static final byte V1_TRAP_TAG      = (byte)164;
    protected static final byte GETBULK_TAG      = (byte)165;
    protected static final byte INFORM_TAG       = (byte)166;
    protected static final byte V2_TRAP_TAG      = (byte)167;
    protected static final byte REPORT_TAG       = (byte)168;
    protected static final byte NOSUCHOBJECT_TAG     = (byte)128;
    protected static final byte NOSUCHINSTANCE_TAG   = (byte)129;
    protected static final byte ENDOFMIBVIEW_TAG     = (byte)130;

    public static final int INTEGER_TYPE       = -1;
    public static final int COUNTER_TYPE       = -2;
    public static final int COUNTER64_TYPE     = -3;
    public static final int GAUGE_TYPE         = -4;
    public static final int TIMETICKS_TYPE     = -5;
    public static final int IPADDRESS_TYPE     = -6;
    public static final int OID_TYPE           = -7;
    public static final int OCTET_TYPE         = -8;
    public static final int IMPLEN_OCTET_TYPE  = -9;


/** Constructs an SnmpMetaPDU. This method is meant for internal subclass usage.
 */
protected SnmpMetaPDU() {
  varBindList = new Vector();
}


/** Constructs an SnmpMetaPDU with the specified version, community string and
 * varBindList. This constructor is meant for internal subclass usage.
 * @param _version The snmp version.
 * @param _community The snmp community string.
 * @param _varBindList The Vector of SnmpVarBinds for this PDU.
 */

protected SnmpMetaPDU(int _version, String _community, Vector _varBindList) {
  version = _version;
  communityString = new OctetString(_community, true);
  varBindList = _varBindList;
}

/** Constructs a copy of the given SnmpMetaPDU object */
protected SnmpMetaPDU(SnmpMetaPDU origPDU) {

  this.version = origPDU.version;

  if(origPDU.communityString != null)
    this.communityString = new OctetString(origPDU.communityString);

  this.varBindList = new Vector();

  for(int i = 0; i < origPDU.varBindListSize(); i++) {
      SnmpVarBind copyVarBind = new SnmpVarBind(origPDU.varBindAt(i));
      this.varBindList.addElement(copyVarBind);
  }
}


/** Constructs an SnmpMetaPDU with the specified varBindList.
 *  This constructor is meant for internal subclass use only.
 */
protected SnmpMetaPDU(Vector _varBindList) {
  varBindList = _varBindList;
}


/** Adds a variable with a null value to this PDU's varBindList. This method accepts a String object or
 * an OID object as one of its arguments.
 * @param id The object instance name of this PDU.
 *
 */
public void addVarBind(OID id) {
  SnmpVarBind varBind = new SnmpVarBind(id);
  varBindList.addElement(varBind);
}


/** Adds a variable to this PDU's varBindList. This method accepts a String object or
 * an OID object for the id argument.
 * @param id The object instance name of this PDU.
 * @param sValue The value of this variable binding.
 *
 */
public void addVarBind(OID id, Serializable sValue) {
  SnmpVarBind varBind = new SnmpVarBind(id, sValue);
  varBindList.addElement(varBind);
}


/** Adds an SnmpVarBind object to this PDU's varBindList.
 * @param varBind An SnmpVarBind object to add.
 *
 */
public void addVarBind(SnmpVarBind varBind) {
  varBindList.addElement(varBind);
}

/** Adds a variable with a null value to this PDU's varBindList. This method accepts a String object or
 * an OID object as one of its arguments.
 * @param id The object instance name of this PDU.
 *
 */
public void addVarBind(String id) {
  OID oid = new OID(id);
  addVarBind(oid);
}


/** Adds a variable to this PDU's varBindList. This method accepts a String object or
 * an OID object for the id argument.
 * @param id The object instance name of this PDU.
 * @param sValue The value of this variable binding.
 *
 */
public void addVarBind(String id, Serializable sValue) {
  OID oid = new OID(id);
  addVarBind(oid, sValue);
}

/**
 *   Add the specified varBind into the PDU's varBindList and return
 *   the new size of the list.
 */

public int addVarBindReturnIndex(SnmpVarBind vb) {
  varBindList.addElement(vb);
  return varBindList.size();
}


/** Returns the sub-identifiers of the object identifier encoded at index.
 */
protected int[] decode_OID(byte buf[], int index) {

  int value[], i=0, tot=0, len2, index2;

  len2 = SnmpBERlength.decode(buf, ++index);
  index += SnmpBERlength.size(buf, index);

  // count how many fields there are
  for(tot=2, i=index+1; i<(len2+index); i++)
    if(buf[i]>=0) tot++;

  value = new int[tot];

  // first field
  if(buf[index]=='+') {
    value[0] = 1;
    value[1] = 3;
  }
  else {
    value[0] = buf[index] / 40;
    value[1] = buf[index] % 40;
  }
  index++;

  // collect the rest
  int l = 0;
  while(l < tot) {
    if(l <= 1) {
      l++;
      continue;
    }
    int h = 0;
    if(buf[index] >= 0)
      value[l] = buf[index++];
    else {
      value[l] = 0;
      do {
        h = buf[index] & 127;
        value[l] = value[l] << 7 | h;
      } while(buf[index++] < 0);
    }
    l++;
  }

  return value;
}

/** Returns an integer value encoded within this PDU
 */
protected static int decode_int(byte buf[], int index) {

  int ndx, obj = 0;

  obj = buf[index + 2] >= 0 ? 0 : -1;
  for(ndx = index + 2; ndx < buf[index + 1] + index + 2; ndx++)
    obj = obj << 8 | buf[ndx] & 255;

  return obj;
}


/** Returns a long value encoded within this PDU
 */
protected static long decode_long(byte buf[], int index) {

  int ndx;
  long obj;

  obj = buf[index + 2] >= 0 ? 0l : -1l;
  for(ndx = index + 2; ndx < buf[index + 1] + index + 2; ndx++)
    obj = obj << 8 | (long)buf[ndx] & 255l;

  return obj;
}

/** Returns a Serializable object encoded within this PDU
 */
protected Serializable decode_snmp_var(byte buf[], int index) {

    java.io.Serializable value;
    int ndx;

    if(buf[index] == COUNTER_TAG)
      value = new Counter(decode_long(buf, index));
    else if(buf[index] == GAUGE_TAG)
      value = new Gauge(decode_long(buf, index));
    else if(buf[index]== INTEGER_TAG)
      value = new Integer(decode_int(buf, index));
    else if(buf[index] == COUNTER64_TAG)
      value = new Counter64(decode_long(buf, index));
    else if(buf[index] == TIMETICKS_TAG)
      value = new TimeTicks(decode_long(buf, index));
    else if(buf[index] == OCTET_TAG) {
      index++;
      ndx = SnmpBERlength.decode(buf, index);
      index += SnmpBERlength.size(buf, index);
      byte buf2[] = copyContents(buf, index, ndx);
      value = new OctetString(buf2);
    }
    else if(buf[index] == IPADDRESS_TAG)
      value = new IPAddress(buf, index+2);
    else if(buf[index]== OID_TAG)
      value = new OID(decode_OID(buf, index), true);
    else if(buf[index] == NULL_TAG)
      value = nullInstance;
    else if(buf[index] == NOSUCHOBJECT_TAG)
      value = new NoSuchObject();
    else if(buf[index] == NOSUCHINSTANCE_TAG)
      value = new NoSuchInstance();
    else if(buf[index] == ENDOFMIBVIEW_TAG)
      value = new EndOfMibView();
    else if(buf[index] == OPAQUE_TAG) {
      index++;
      ndx = SnmpBERlength.decode(buf, index);
      index += SnmpBERlength.size(buf, index);
      byte buf2[] = copyContents(buf, index, ndx);
      value = new Opaque(buf2);
    }
    else
      value = nullInstance;

  return (Serializable)value;
}

/** Returns a copy of the len bytes of buf starting at index, after checking
 * that they lie within buf.
 */
private static byte[] copyContents(byte buf[], int index, int len) {
  if(len < 0 || index < 0 || index > buf.length || len > buf.length - index)
    throw new ArrayIndexOutOfBoundsException("SnmpMetaPDU: encoded length " + len +
                                             " exceeds buffer at index " + index);
  byte out[] = new byte[len];
  System.arraycopy(buf, index, out, 0, len);
  return out;
}

/** Replaces the varBindList of this PDU with an empty vector.
 */

public void deleteVarBindList() {

  varBindList = new Vector();
}


/** Deletes the variable binding that is at the specified postion from the
 * varBindList for this SnmpMetaPDU object.
 * @param vb_id The index of the variable binding to delete.
 * @exception ArrayIndexOutOfBoundsException If the vb_id is less than zero or greater
 *            than the maximum possible index of the varBindList.
 *
 */
public void delete_vb(int vb_id) throws ArrayIndexOutOfBoundsException {
  varBindList.removeElementAt( vb_id);
}


/** Encodes this PDU into a sequence of octets in format laid out by basic Encoding Rules. The
 * PDU may be encoded differently based on the parameters of the specified SessionInfo.
 * This method is implemented by each subclass of SnmpMetaPDU.
 * @param var_session Parameters specified for this session.
 * @return array of bytes encoded according to BER
 */
public abstract byte[] encode(SessionInfo var_session)
  throws SnmpEncodeException;


/** Encodes an integer to buf at index. Encoded using BER.
 * @param intLen The integer length required to encode this integer
 * @param intValue The integer to be encoded.
 * @param buf The array of bytes to which the integer is encoded.
 * @param index The index into buf where encoding is to start.
 * @return The new value of index.
 */
protected static int encodeInt(int intLen, int intValue, byte buf[], int index) {
  int i = 1;

  for (int j = (intLen - 1) * 8; i <= intLen; j -= 8) {
    buf[index++] = (byte) (intValue >> j);
    i++;
  }

  return index;
}


/** Encodes a dotted IP address string, with its tag and length, to buf at index.
 * @return The new value of index.
 */
protected static int encodeIpAddressAndTag(String ipAddr, byte buf[], int index) {
  buf[index++] = IPADDRESS_TAG;
  buf[index++] = (byte)4;

  StringTokenizer st = new StringTokenizer(ipAddr, ".");
  int chunk;
  String next;

  next = st.nextToken();
  chunk = Integer.parseInt(next);
  buf[index++] = (byte)chunk;

  next = st.nextToken();
  chunk = Integer.parseInt(next);
  buf[index++] = (byte)chunk;

  next = st.nextToken();
  chunk = Integer.parseInt(next);
  buf[index++] = (byte)chunk;

  next = st.nextToken();
  chunk = Integer.parseInt(next);
  buf[index++] = (byte)chunk;

  return index;
}


/** Encodes a long value to buf[index] according to the length of the number of
 * bytes. @param buf The array of bytes to which the long is encoded.
 * @param index The index into buf where encoding is to start.
 * @param len The number of bytes to encode the long value to.
 * @param value The long value to be encoded.
 * @return The new value of index.
 */
protected int encode_long(byte[] buf, int index, int len, long value) {
  int shift = (len - 1) * 8;
  buf[index++] = (byte)len;

  for(int i = 0; i < len; i++) {
    buf[index++] = shift==64 ? (byte)0 : (byte)((value >> shift) & 0xFF);
    shift -= 8;
  }

  return index;
}


/** Encodes the specified object identifier into the array of bytes
 * buf at index. Returns the new value of index.
 * @param buf The array of bytes to where encoding is to occur.
 * @param oid The object identifier.
 * @param index The index into buf where encoding is to start.
 * @param len The number of bytes in the OID
 * @return The new value of index.
 */
protected int encode_oid(byte buf[], int index, OID oid, int len) {

  int i=0, b;

  buf[index++] = OID_TAG; // oid header

  // encode the oid length
  index = SnmpBERlength.encode(len, buf, index);

  // encode oid here
  int value[] = oid.value;

  int size = value.length;
  buf[index++] = (byte)(40 * value[0] + value[1]);

  for(i=2;i<size;i++) {
    // turned on if anythings bigger than 127

    if(value[i]<0) {
      b = 28;
    }
    else {
      if( value[i]<128 )  { // fits in 7 bits -> just use that

              buf[index++] = (byte) value[i];
              continue;
      }
      else {
              if( value[i]<16384 )
                    b = 7;
              else if( value[i]<2097152 )
                    b = 14;
              else if( value[i]<268435456 )
                    b = 21;
            else {
                    b = 28;
              }
      }
    }

     while(b>0) {
      buf[index++] = (byte) ((value[i] >>> b) | 128);
      b -= 7;
    }
    buf[index++] = (byte) (value[i] & 127);
  }

  return index;
  
}


/** Encodes the Serializable value. Returns the new value of index after encoding.
 */

protected int encode_snmp_var(byte[] buf, int index, Serializable sValue, int vlen) {
  if(sValue instanceof Integer) {
    buf[index++] = INTEGER_TAG;
    buf[index++] = (byte)vlen;

    int tmp = ((Integer)sValue).intValue();
    int shift = (vlen - 1) * 8;

    for(int i = 0; i < vlen; i++) {
      buf[index++] = (byte)(tmp >> shift);
      shift -= 8;
    }
  }
  else if(sValue instanceof OctetString) {
    byte octet[] = ((OctetString)sValue).value;
    buf[index++] = OCTET_TAG;
    index = SnmpBERlength.encode(vlen, buf, index);
    System.arraycopy(octet, 0, buf, index, vlen);
    index += vlen;
  }
  else if(sValue instanceof Gauge) {
    buf[index++] = GAUGE_TAG;
    index = encode_long(buf, index, vlen, ((Gauge)sValue).value);
  }
  else if(sValue instanceof TimeTicks) {
    buf[index++] = TIMETICKS_TAG;
    index = encode_long(buf, index, vlen, ((TimeTicks)sValue).value);
  }
  else if(sValue instanceof IPAddress) {
    index = encodeIpAddressAndTag(((IPAddress)sValue).getIpAddress(), buf, index);
  }
  else if(sValue instanceof Null) {
    buf[index++] = NULL_TAG;
    buf[index++] = 0;
  }
  else if(sValue instanceof Counter) {
    buf[index++] = COUNTER_TAG;
    index = encode_long(buf, index, vlen, ((Counter)sValue).value);
  }
  else if(sValue instanceof Counter64) {
    buf[index++] = COUNTER64_TAG;
    index = encode_long(buf, index, vlen, ((Counter64)sValue).value);
  }
  else if(sValue instanceof OID) {
    index = encode_oid(buf, index, (OID)sValue, vlen);
  }
  else if(sValue instanceof NoSuchObject) {
    buf[index++] = NOSUCHOBJECT_TAG;
    buf[index++] = 0;
  }
  else if(sValue instanceof NoSuchInstance) {
    buf[index++] = NOSUCHINSTANCE_TAG;
    buf[index++] = 0;
  }
  else if(sValue instanceof EndOfMibView) {
    buf[index++] = ENDOFMIBVIEW_TAG;
    buf[index++] = 0;
  }
  else if(sValue instanceof Opaque) {
    byte octet[] = ((Opaque)sValue).value;
    buf[index++] = OPAQUE_TAG;
    index = SnmpBERlength.encode(vlen, buf, index);
    System.arraycopy(octet, 0, buf, index, vlen);
    index += vlen;
  }

  return index;
}


/** Checks this SnmpMetaPDU to determine if it functionally equals (does not necessarily have the same memory address 
 * as) the other SnmpMetaPDU passed in.
 * @param pdu SnmpMetaPDU to compare to.
 * @return Returns True if equal, else False.
 */
public boolean equals(SnmpMetaPDU pdu) {
  if( version != pdu.version ) return false;

  if( !communityString.equals( pdu.communityString ) ) return false;

  if( varBindList.size() != pdu.varBindListSize() ) return false;
  boolean result = true;
  for(int i=0; (i<varBindList.size()) && result; i++) {
    result = ((SnmpVarBind)varBindList.elementAt(i)).equals( pdu.varBindAt(i) );
  }

  return result;
}


/** Returns the first variable binding in the list of variable bindings for a
 * response PDU.
 */
public SnmpVarBind firstVarBind() {
  return (SnmpVarBind) varBindList.firstElement();
}

public static int[] getIndex(Serializable indexes[], int indexTypes[])
{
   return getIndex(indexes, indexTypes, null, null);
}

public static int[] getIndex(Serializable indexes[], int indexTypes[],
                             int indexSizes[],
                             InstrumentationMapper mappers[])
{
   // If indexes[] is the wrong length, pad with nulls.

   Vector tmpNewVec = new Vector();
   Serializable realIndex[] = new Serializable[indexTypes.length];
   int realTypes[] = new int[indexTypes.length];
   Serializable use[];
   int size = 0;

   if (indexes.length < indexTypes.length)
   {
      use = new Serializable[indexTypes.length];
      for (int i = 0; i < indexTypes.length; i++)
         if(i < indexes.length)
            use[i] = indexes[i];
         else
            use[i] = null;
   }
   else
      use = indexes;

   // convert mappables to instr versions
   if(indexSizes != null)
   {
      for(int i = 0; i < indexTypes.length; i++)
      {
         if(mappers[i] != null)
         {
            if(use[i] != null)
            {
               Serializable instrSer[] = mappers[i].toInstr(use[i]);
               realIndex = Arrays.copyOf(realIndex, size + instrSer.length);
               realTypes = Arrays.copyOf(realTypes, size + instrSer.length);
               for(int j = 0; j < instrSer.length; j++)
               {
                  realTypes[size] = indexTypes[i];
                  realIndex[size++] = instrSer[j];
               }
            }
            else
            {
               realIndex = Arrays.copyOf(realIndex, size + indexSizes[i]);
               realTypes = Arrays.copyOf(realTypes, size + indexSizes[i]);
               for(int j = 0; j < indexSizes[i]; j++)
                  realIndex[size++] = null;
            }
         }
         else
         {
            realIndex = Arrays.copyOf(realIndex, size + 1);
            realTypes = Arrays.copyOf(realTypes, size + 1);
            realTypes[size] = indexTypes[i];
            realIndex[size++] = use[i];
         }
      }
   }
   else
   {
      for (int i = 0; i < indexTypes.length; i++)
      {
         realTypes[size] = indexTypes[i];
         realIndex[size++] = use[i];
      }
   }

   boolean nullEncountered = false;

   for(int j = 0; j < size; j++)
   {
      if (realIndex[j] != null &&
          ! (realIndex[j] instanceof Null) )
      {
         if (nullEncountered)
            throw new RuntimeException ("SnmpMetaPDU: getIndex "+
                                        "received a null index that "+
                                        "preceeded non-null indexes");

         if(realIndex[j] instanceof Integer)
         {
            tmpNewVec.addElement(realIndex[j]);
         }
         else if(realIndex[j] instanceof OctetString ||
                 realIndex[j] instanceof String)
         {
            if (realIndex[j] instanceof String)
               realIndex[j] = new OctetString((String)realIndex[j], true);

            if (realTypes[j] == SnmpMetaPDU.OCTET_TYPE)
               tmpNewVec.addElement(new Integer(((OctetString)realIndex[j]).value.length));
               
            for(int k = 0; k < ((OctetString)realIndex[j]).value.length; k++)
            {
               int tmpInt = 255 & ((OctetString)realIndex[j]).value[k];
               tmpNewVec.addElement(new Integer(tmpInt));
            }
         }
         else if(realIndex[j] instanceof IPAddress)
         {
            byte val[] = ((IPAddress)realIndex[j]).getBytes();
            tmpNewVec.addElement(new Integer(255 & val[0]));
            tmpNewVec.addElement(new Integer(255 & val[1]));
            tmpNewVec.addElement(new Integer(255 & val[2]));
            tmpNewVec.addElement(new Integer(255 & val[3]));
         }
         else if(realIndex[j] instanceof OID)
         {
            int oidVal[] = ((OID)realIndex[j]).value;
            tmpNewVec.addElement(new Integer(oidVal.length));
            for(int k = 0; k < oidVal.length; k++)
               tmpNewVec.addElement(new Integer(oidVal[k]));
         }
         else if(realIndex[j] instanceof Counter)
         {
            tmpNewVec.addElement(new Integer((int)((Counter)realIndex[j]).value));
         }
         else if(realIndex[j] instanceof Counter64)
         {
            tmpNewVec.addElement(new Integer((int)((Counter64)realIndex[j]).value));
         }
         else if(realIndex[j] instanceof Gauge)
         {
            tmpNewVec.addElement(new Integer((int)((Gauge)realIndex[j]).value));
         }
         else if(realIndex[j] instanceof TimeTicks)
         {
            tmpNewVec.addElement(new Integer((int)((TimeTicks)realIndex[j]).value));
         }
         else
            System.out.println("SnmpMetaPDU: getIndex received bad "+
                               "type "+realIndex[j].getClass());

      }
      else nullEncountered = true;
   }

   int vSize = tmpNewVec.size();

   if (vSize == 0) return null;

   int ret[] = new int[vSize];

   for(int i = 0; i < vSize; i++)
      ret[i] = ((Integer)tmpNewVec.elementAt(i)).intValue();


   return ret;

}

/**
 *   Returns an OID instance just prior to the one passed in.
 */

public static OID getPreviousOID(OID tmp) {

   OID tmpOid = null;  // temp OID instance
   int i = tmp.value.length - 1;
   
   if (tmp.value[i] < 1) {

      //Since there is a zero in the OID, we need to create a new OID
      //that is missing that digit.  e.g.  .1.3.6.0.0 -> .1.3.6
      
      i--;  // back up one digit to get the rightmost non-zero digit

      while (tmp.value[i] == 0) {
         i--;
      }

      int newOid[] = new int[i + 1];

      for (int j = i; j >= 0; j--) {
         newOid[j] = tmp.value[j];
         tmpOid = new OID(newOid, true);
      }
      
      return tmpOid;
      
   } else {

      //The last digit is not zero, so we can safely take one away.

      tmpOid = new OID(tmp);
      tmpOid.value[i] = tmp.value[i] - 1;
      return tmpOid;
   
   }

}

/** Returns the SnmpVarBind that is at the specified index in the varBindList for this
 * SnmpMetaPDU object.
 * @param index Index to retrieve the SnmpVarBind from.
 * @exception ArrayIndexOutOfBoundsException
 *
 */
public SnmpVarBind get_vb(int index) throws ArrayIndexOutOfBoundsException {
  return (SnmpVarBind)varBindList.elementAt(index);
}

public void get_vb(SnmpVarBind inVar, int index) throws ArrayIndexOutOfBoundsException {
   varBindList.insertElementAt(inVar, index);
}

public int get_vb_count() {
  return varBindList.size();
}

public Vector get_vblist() {
  return varBindList;
}

public void insertVarBindAt(SnmpVarBind inVar, int index) {
   varBindList.insertElementAt(inVar, index);
}

public void insertVarBindAt(String ident, Serializable value, int index) {
   OID inOID = new OID(ident);
   SnmpVarBind inVar = new SnmpVarBind(inOID, value);
   varBindList.insertElementAt(inVar, index);
}

protected static int intLength(int param) {
  if(param < 128 && param >= -128)
    return 1;
  else if(param < 32768 && param > -32768)
    return 2;
  else if(param < 8388608 && param > -8388608)
    return 3;
  else
    return 4;
}


/** Returns the length of the field, starting at index and increments this to the
 * next field.
 * @param buf The array of bytes
 * @param index The index into buf where field is located.
 * @return The size of the field.
 */

protected static int nextField(byte buf[], int index) {

	int sublen = 0, len = 0;
 
  index++;
  if(buf[index] < 0) {
    sublen = buf[index] & 0x7f;
    len = 0;

    for(int j = 0; j < sublen; j++)
      len = len << 8 | buf[++index] & 0xff;

    len += sublen + 2;
  }
  else
    len = buf[index] + 2;

  return len;
}

public void removeVarBind(Object inVar) {
   varBindList.removeElement(inVar);
}

public void removeVarBindAt(int index) {
   varBindList.removeElementAt(index);
}


/** Sets the varBindList for this SnmpMetaPDU as Vector.
 * @param inList The varBindList for this SnmpMetaPDU as a Vector.
 *
 */
public void setVarBindList(Vector inList) {
  varBindList = inList;
}

/** Sets the varBindList for this SnmpMetaPDU as a Vector.
 * @param inList The varBindList for this SnmpMetaPDU as a Vector.
 *
 */
public void set_vblist(Vector inList) {
  varBindList = inList;
}


/** Decreases the size of the varBindList for this SnmpMetaPDU by one. Removes the
 * variable binding that is at the end of the list.
 */
public void trim() {
  varBindList.removeElementAt(varBindList.size() - 1);
}

public SnmpVarBind varBindAt(int index) {
   if (varBindList.size() > index)
      return (SnmpVarBind)varBindList.elementAt(index);
   else
      return null;
}

public Vector varBindList() {
  return varBindList;
}

public int varBindListSize() {
  return varBindList.size();
}

public String varBindListToString() {
  StringBuffer sb = new StringBuffer("(");

  if(!varBindList.isEmpty()) {
    for(int i = 0; i < varBindList.size(); i++) {
      if(i == 0)
        sb.append(varBindList.elementAt(i).toString());
      else
        sb.append(", " + varBindList.elementAt(i).toString());
    }
  }

  sb.append(")");
  return sb.toString();
}
}
