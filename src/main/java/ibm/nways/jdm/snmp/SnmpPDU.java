package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Hex;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class defines the SNMP PDU (Protocol Data Unit) and
 * implements its encoding and decoding using the Basic Encoding Rules
 * (BER) defined in X.208.  
 * <P>
 * <HR>
 *
 * <p><b>Details on SnmpPDU </b><br>
 * 
 * The <b>Message</b> portion of the SNMP message contains a <b>version</b> followed
 * by the community name to be used for this particular instance.
 * This is followed by the actual PDU whose fields (in order are specified
 * below).
 * <ul>
 * <table border="1">
 * <tr><th></th><th>field</th> <th> contents </th> </tr>
 * <tr><td>1.</td><td>requestID</td> <td> %request id. </td></tr>
 * <tr><td>2.</td><td> errorStatus</td> <td> %error status. </td></tr>
 * <tr><td>3.</td><td> errorIndex</td> <td> %error index.</td></tr>
 * <tr><td>4.</td><td> variableBindings</td> <td> %list of zero or more 
 * variable bindings. </td></tr>
 * </table>
 * </ul>
 * <HR>
 * 
 * This class is used when SNMP requests or responses are created.  
 * 
 * <P>
 * The user is responsible for setting all of the fields concerning
 * requestID, community names and snmp operation (get request, get next
 * request, get response, set request) before using.
 * By default, the errorStatus and errorIndex fields are set to zero (0), 
 * although the user may change them as per the RFC1157 protocol
 *
 * @see SnmpVarBind
 * @see OID
 */
public class SnmpPDU extends SnmpMetaPDU {


    /*
     * Error codes.
     * 
     * エラーコード
     */
    /**
     * Success indication - no error
     * 
     * 成功
     */
    public static final int NOERROR            = 0; 
    /**
     * Response PDU too big
     * 
     * レスポンスPDUが大きすぎます
     */
    public static final int TOOBIG             = 1; 
    /**
     * Variable does not exist
     * 
     * 変数が存在しません
     */
    public static final int NOSUCHNAME         = 2; 
    /**
     * Cannot modify variable, bad value
     * 
     * 変数を変更できません。変数値が不正 です。
     */
    public static final int BADVALUE           = 3; 
    /**
     * Cannot modify object/variable, it is read only
     * 
     * 変数またはオブジェクトを変更できません。読み取り専用です。
     */
    public static final int READONLY           = 4; 
    /**
     * Cannot perform operation, general error
     * 
     * この機能の実行に失敗しました。  エラーが発生しました。
     */
    public static final int GENERR             = 5; 
    /**
     * SNMPv2 error code - cannot access variable, no access
     * 
     * この変数はアクセスできません。        アクセス権がありません。
     */
    public static final int NO_ACCESS          = 6;       
    /**
     * SNMPv2 error code - cannot create/set variable, wrong type
     * 
     * この変数の作成または変更に失敗しました。
     * データ・タイプが有効ではありません。
     */
    public static final int WRONG_TYPE         = 7;
    /**
     * SNMPv2 error code - cannot create/set variable, wrong length
     * 
     * この変数の作成または変更に失敗しました。
     * レングスが有効ではありません。
     */
    public static final int WRONG_LENGTH       = 8;
    /**
     * SNMPv2 error code - cannot create/set variable, wrong encoding
     * 
     * この変数の作成または変更に失敗しました。
     * エンコードが有効ではありません。
     */
    public static final int WRONG_ENCODING     = 9;
    /**
     * SNMPv2 error code - cannot create/set variable, wrong value
     * 
     * この変数の作成または変更に失敗しました。
     * 変数値が有効ではありません。
     */
    public static final int WRONG_VALUE        = 10;
    /** 
     * SNMPv2 error code - cannot create variable, creation
     * not allowed 
     * 
     * この変数は作成できません。変数の作成が許可されていません。
     */
    public static final int NO_CREATION        = 11;
    /**
     * SNMPv2 error code - cannot create/set variable, inconsistent value
     * 
     * この変数の作成または変更に失敗しました。
     * 有効な値が欠落しています。
     */
    public static final int INCONSIST_VAL      = 12;
    /**
     * SNMPv2 error code -  variable cannot be created/set,
     * resource unavailable 
     * 
     * この変数の作成または変更に失敗しました。
     * リソースを割り振ることができません。
     */
    public static final int RESOURCE_UNAVAIL   = 13;
    /** 
     * SNMPv2 error code - cannot create/set variable, commit failed 
     * 
     * この変数の作成または変更に失敗しました。
     * コミットが失敗しました。
     */
    public static final int COMMIT_FAIL        = 14;
    /**
     * SNMPv2 error code - cannot create/set variable, 
     * undo failed
     * 
     * この変数の作成または変更に失敗しました。
     * 操作を元に戻すことができません。
     */
    public static final int UNDO_FAIL          = 15;
    /**
     * SNMPv2 error code - authorization error
     * 
     * この機能の実行に失敗しました。  認証エラーが発生しました。
     */
    public static final int AUTH_ERR           = 16;
    /**
     * SNMPv2 error code - cannot create/set variable, not writeable
     * 
     * この変数の作成または変更に失敗しました（ 変数が書き込み可能ではありません）。
     */
    public static final int NOT_WRITEABLE      = 17;
    /** 
     * SNMPv2 error code - cannot create variable, inconsistent name
     * 
     * この変数は作成できません（インスタンス  が無効です）。
     */
    public static final int INCONSIS_NAME      = 18;
    /**
     * SNMPv2 error code - timeout
     * 
     * タイムアウトが発生しました。
     */
    public static final int TIMEOUT        = 100;  
    /**
     * SNMPv2 error code -  SNMP could not send message
     * 
     * SNMP: メッセージを送信できません。
     */
    public static final int SENDERROR      = 101;
    /**
     * SNMPv2 error code -  session terminated
     * 
     * セッションが終了しました。
     */
    public static final int SESSIONWHACKED = 102;
    /**
     * SNMP could not decode received message
     * 
     * SNMP: 受信されたメッセージをデコードできません
     */
    public static final int DECODEERROR    = 103; 
    /**
     * Text version of the error codes above in array format.
     * 
     * 上記のエラーコードの文字列版
     */
    protected static final String errorStatusString[] = {
    "Success",
        "Response PDU too big",
        "Variable does not exist",
        "Cannot modify variable, bad value",
        "Cannot modify object, read only", 
        "Cannot perform operation, general error",        
        "Cannot access variable, no access",
        "Cannot create/set variable, wrong type",
        "Cannot create/set variable, wrong length",
        "Cannot create/set variable, wrong encoding",
        "Cannot create/set variable, wrong value",
        "Cannot create variable, creation not allowed",
        "Cannot create/set variable, inconsistent value",
        "Cannot create/set variable, resource unavailable", 
        "Cannot create/set variable, commit failed",
        "Cannot create/set variable, undo failed",
        "Cannot perform operation, authentication error",
        "Cannot create/set variable, not writeable",
        "Cannot create variable, inconsistent name",
        };


		    /**
    * SNMP Get Request operation
		     * 
    * SNMP Get Request 操作
		     */
    public static final int GET         = 0;
		    /**
    * SNMP GetNext Request operation     
		     * 
    * SNMP GetNext Request 操作
		     */
    public static final int GETNEXT     = 1;
		    /**
    * SNMP Get Response operation
		     * 
    * SNMP Get Response 操作
		     */
    public static final int GETRESPONSE = 2;
		    /**
    * SNMP Get Response operation
		     * 
    * SNMP Get Response 操作
		     */
    public static final int RESPONSE    = 2;
		    /**
    * SNMP Set Request operation
		     * 
    * SNMP Set Request 操作
		     */
    public static final int SET         = 3;
		    /**
    * SNMPv2c Get Bulk Request operation
		     * 
    * SNMPv2c GetBulk Request 操作
		     */
    public static final int GETBULK     = 4;
		    /**
    * SNMPv2c InformRequest operation
		     * 
    *SNMPv2c Inform Request 操作
    		     */
    public static final int INFORM      = 5;
		    /**
    * SNMPv2c Snmpv2Trap operation
		     * 
    * SNMPv2c Snmpv2Trap 操作
		     */
    public static final int V2_TRAP     = 6;
		    /**
    * SNMPv2c Report operation
		     * 
    * SNMPv2c Report 操作
		     */
    public static final int REPORT      = 7;       

    /**
     * Text version of the operations above in array format.
     * 
     * 上記の操作の文字列版です。
     */
    protected static final String operationString[] = {    
        "GET", 
        "GETNEXT", 
        "RESPONSE", 
        "SET",
        "GETBULK",
        "INFORM",
        "V2 TRAP",
        "REPORT"
        };


    /**
     * The Operation tag as a byte conversion.
     * 
     * 操作タグをバイトに変換します。
     */
    protected static final byte[] opType = {
        (byte)0xa0,(byte)0xa1,
        (byte)0xa2,(byte)0xa3,
        (byte)0xa5,(byte)0xa6,
        (byte)0xa7,(byte)0xa8
    };

    /**
     * Identifies the request to the agent.
     * 
     * エージェントに要求を識別させます。
     */
    public int    requestId;    
    /**
     * Indicates an error condition occurred.
     * 
     * エラーの条件の発生を示します。
     */
    public int    errorStatus;    
    /**
     * Points to the variable causing the error.
     * 
     * エラーの原因となっている変数を指す。
     */
    public int    errorIndex;  
    /**
     * The operation this PDU represents.
     * 
     * このPDUが表す操作。
     */
    public int    operation;    
    /**
     * Session correlator, a unique ID given to this PDU
     * to identify which request this response matches to. Not encoded.
     * 
     * この応答がどの要求に適合するかを識別する一意のID。コード化されません。
     */
    public int    correlator;
    /**
     * The position within the PDU data where the requestID value is encoded.
     * 
     * requestIdの値がエンコードされているPDUデータ内の位置。
     */
    protected int requestIdPos;

    /** 
     * Constructs an empty SnmpPDU object.
     * 
     * SnmpPDUオブジェクトを空の状態でコンストラクトします。
     */
    protected SnmpPDU() { 
        super();
        requestId     = 0;
        errorStatus   = 0;
        errorIndex    = 0;
        operation     = GET;
    }

    /** 
     * Constructs a SnmpPDU object.
     * 
     * SnmpPDUオブジェクトをコンストラクトします。
     *
     * @param requestId unique id
     *
     * 一意のID
     *
     * @param version the SNMP version
     *
     * SNMPバージョン
     *
     * @param community library community string
     *
     * ライブラリのコミュニティ文字列
     *
     * @param operation what kind of operation is this.
     *
     * 操作の種類
     *
     * @param vars list of SnmpVarBind instances
     * 
     * SnmpVarBindインスタンスのリスト
     */
    protected SnmpPDU(int requestId, int version, String community, 
        int operation, Vector vars) {
        super(version, community, vars);
        this.requestId    = requestId;
        this.errorStatus  = 0;
        this.errorIndex   = 0;
        this.operation    = operation;
    }            

    /** 
     * Constructs a SnmpPDU object as a copy of another one.
     * 
     * SnmpPDUオブジェクトを別のもののコピーとしてコンストラクトします。
     * 
     * @param pdu the pdu to copy
     * 
     * コピーするPDU
     */
    protected SnmpPDU(SnmpPDU pdu) {
        super(pdu);

        requestId       = pdu.requestId;  
        errorStatus     = pdu.errorStatus;
        errorIndex      = pdu.errorIndex; 
        operation       = pdu.operation;

    }  
    /** 
     * Constructs an SnmpPDU object given its byte encoded value.
     * <P>  
     * The current PDU decoder does not attempt to be industrial strength
     * (ie in terms of the error checking being done). 
     * 
     * バイトのエンコード値を与えられたSnmpPDUオブジェクトを構成します。
     * <P>  
     * 現在のPDUデコーダは、工業的な強度を使用しようとはしません。
     * （つまり、エラーがチェック中であるという意味）。  
     *  
     * 
     * @param vb the byte encoded PDU data
     * 
     * バイト・エンコードPDUデータ
     */
    public SnmpPDU(byte vb[]) {
        super();
        decode(this, vb, -1);
    }  

    /**
     * Constructs an SnmpPDU object given its byte encoded value
     * and the number of bytes in use.
     * <P>  
     * The current PDU decoder does not attempt to be industrial strength
     * (ie in terms of the error checking being done). 
     * 
     * バイトのエンコード値と使用中のバイト数を与えられたSnmpPDUオブジェクトを構成します。
     * <P>  
     * 現在のPDUデコーダは、工業的な強度を使用しようとはしません。
     * （つまり、エラーがチェック中であるという意味）。  
     *  
     * 
     *
     * @param vb the byte encoded PDU data
     *
     * バイト・エンコードPDUデータ
     * @param len the number of bytes of the PDU data, or a negative value
     * if the whole array is used
     *  
     * PDUデータのバイト数
     */
    public SnmpPDU(byte vb[], int len) {
        super();
        decode(this, vb, len);
    }

    /**
     * Do a pre-calculation for the total length of the VarBindList
     * 
     * VarBindListの合計長を事前に計算
     */
    public int calculate_vb_length() {
        int size = varBindList.size();           
        int result = 0;
        if (operation == GET || operation == GETNEXT) {
            for (int i=0; i < size; i++) {
                int oidlen = ((SnmpVarBind) varBindList.elementAt(i)).getOIDlength();
                int len = oidlen+SnmpBERlength.size(oidlen)+3;
                int itemlen = len+SnmpBERlength.size(len)+1;
                result += itemlen;
            }
        }
        else {
            for (int i=0; i < size; i++) {
                int len = ((SnmpVarBind) varBindList.elementAt(i)).getBERlength(); 
                int tt  = len + SnmpBERlength.size(len) + 1;
                result +=  tt;
            }
        }
        return result;
    }


    /**
     * for internal use only.
     *
     * 内部使用のみ
     */
    public void clear_error_index() {
        errorIndex = 0;
    }   

    /**
     * for internal use only.
     *
     * 内部使用のみ
     */
    public void clear_error_status() {
        errorStatus = 0;
    }           

    /**
     * Return a clone of this PDU object.                                           
     *                  
     * このPDUオブジェクトのクローンを返します。
     */                                                                   
    public Object clone() { 
        return new SnmpPDU(this);
    }      

    /**
     * Decode the PDU bytes -- also decodes community name.
     * 
     * PDUバイトを解読します。コミュニティ名も解読します。
     * 
     * @param obj the SnmpPDU to decode to.
     * 
     * SnmpPDUのデコード先。
     * @param vb the byte encoded PDU data
     * 
     * バイト・エンコードPDUデータ
     * @param len  if a byte array is reused for storing byte encoded PDU
     * data this parameter specifies the number of bytes involved in
     * decoding. A negative value indicates that this parameter is 
     * void in this run.
     * 
     * このパラメータが実行時に空である場合を表します。
     */
    private static void decode(SnmpPDU obj, byte vb[], int len) {
        int cBufIndex = 0;
        try {        
            if (vb[cBufIndex] == (byte)0x30) { 
                // Decode the V1 Message type.
                cBufIndex++;
                cBufIndex += SnmpBERlength.size(vb,cBufIndex);
                // decode actual version
                if (vb[cBufIndex] == (byte)0x02) {
                    obj.version = vb[cBufIndex+2];
                    cBufIndex += 3;
                } else {
                    decodeError("RequestID is not tagged as an Integer",
                        cBufIndex,vb,len);
                }
                // decode community and actual pdu.
                if (vb[cBufIndex] == (byte)0x04) {
                    obj.communityString = new OctetString(vb, 
                        cBufIndex+2,                                 
                        SnmpBERlength.decode(vb, cBufIndex+1));
                    cBufIndex   += nextField(vb, cBufIndex);
                } else {
                    if (obj.version != 0) {
                        throw new SnmpWrongVersion("Version 1 PDU contains version : "+obj.version);
                    }
                    decodeError(
                        "CommunityName is not tagged as an OctetString",
                        cBufIndex,vb,len);
                }
            } 
            switch(vb[cBufIndex]) { 
            case (byte)0xa0:
                obj.operation = GET; 
                break;
            case (byte)0xa1:
                obj.operation = GETNEXT; 
                break;
            case (byte)0xa2:
                obj.operation = GETRESPONSE; 
                break; 
            case (byte)0xa3:
                obj.operation = SET;  
                break; 
            case (byte)0xa5:
                obj.operation = GETBULK;
                break;
            case (byte)0xa6:
                obj.operation = INFORM;
                break;
            case (byte)0xa7:
                obj.operation = V2_TRAP;
                break;
            default:
                obj.operation = REPORT;
                break;
            }

            cBufIndex++;	// move past operation
            cBufIndex += SnmpBERlength.size(vb,cBufIndex);
            // decode requestID
            if (vb[cBufIndex] == (byte)0x02) {
                obj.requestId = decode_int(vb,cBufIndex);
                cBufIndex   += nextField(vb,cBufIndex);
            } else {
                decodeError("RequestID is not tagged as an Integer",
                    cBufIndex,vb,len);
            }
            // decode errorstatus
            if (vb[cBufIndex] == (byte)0x02) {
                obj.errorStatus = vb[cBufIndex+2];
                cBufIndex += 3;
            } else {
                decodeError("ErrorStatus is not tagged as an Integer",
                    cBufIndex,vb,len);
            }
            // decode errorindex 
            if (vb[cBufIndex] == (byte)0x02) {
                if( vb[cBufIndex+1] == (byte)0x01 ) {
                    obj.errorIndex = (int)vb[cBufIndex+2];
                    cBufIndex += 3;
                } else {
                    obj.errorIndex = decode_int(vb,cBufIndex);
                    cBufIndex   += nextField(vb,cBufIndex);
                }
            } else {
                decodeError("ErrorIndex is not tagged as an Integer",
                    cBufIndex,vb,len);
            }
            // decode varbindlist
            obj.decode_varBindList(vb,cBufIndex,len);
        }
        catch(Exception e) {
            throw new IllegalArgumentException("SNMP V1 - PDU cannot be decoded", e);
        }
    }

    /**
     * for internal use only.<br>
     * Used by PDU decoder to report an error during the decoding
     *
     * 内部使用のみ<br>
     * PDUのデコード中にエラーを報告するためPDUデコーダにより使用されます。
     * 
     * @param s String describing decode error.
     * 
     * エラーの説明文字列をデコードしています。
     * @param buffPos current position in the PDU byte stream
     * 
     * PDUバイト・ストリームの現在位置
     * @param vb byte array representation of PDU 
     * 
     * PDUのバイト配列表現
     */
    protected static void decodeError(String s, 
        int buffPos,  
        byte vb[], 
        int len) 
    throws SnmpDecodeException {
        SnmpDecodeException e = new SnmpDecodeException(s+" at location "+
            buffPos+" - it contains "+
            Hex.toString(vb[buffPos])+
            " total PDU length = "+len);
        if(len>0){
            System.out.println(Hex.toString(vb,0,len));
        }else{
            System.out.println(Hex.toString(vb));
        }
        throw e;
    }

    /**
     * for internal use only.<br>
     * 
     * 内部使用のみ
     */
    protected void decode_varBindList(byte vb[], int cBufIndex,int len) 
        throws Exception {
        if (vb[cBufIndex] == (byte)0x30) { 
            varBindList = new Vector();
            int eod = cBufIndex + nextField(vb,cBufIndex);
            cBufIndex ++;// Move past sequence type
            cBufIndex += SnmpBERlength.size(vb,cBufIndex);
            while (cBufIndex < eod) {
                if (vb[cBufIndex] == (byte)0x30) { 
                    cBufIndex++;	// Move past sequence
                    cBufIndex += SnmpBERlength.size(vb,cBufIndex);
                    // decode the oid
                    int numComponents[] = decode_OID(vb,cBufIndex);
                    OID oid = new OID(numComponents,true);
                    cBufIndex += nextField(vb,cBufIndex);
                    // decode the variable
                    Serializable g = decode_snmp_var(vb, cBufIndex); 
                    cBufIndex  += nextField(vb,cBufIndex);
                    // Build up the SnmpVarBind class
                    SnmpVarBind vp = new SnmpVarBind(oid,g);
                    varBindList.addElement(vp);
                } else {
                    decodeError("Var Bind is not tagged as a Sequence",
                        cBufIndex,vb,len);
                }
            }
        } else {
            decodeError("Var Bind List is not tagged as a Sequence",
                cBufIndex,vb,len);
        }
    }

    private static void dump(byte vb[]) {
        int i;
        for (i=0; i < vb.length; i++) {
            if ((i % 16) == 0) {
                System.out.println();
            }
            System.out.print(Integer.toHexString(vb[i]&0xff)+" ");
        }    
    }


    /**
     * This method returns the PDU as a byte encoded array.
     * 
     * このメソッドは、PDUをバイト・エンコード配列として返します。
     * 
     * @return byte array.
     * 
     * バイト配列。
     * @exception SnmpEncodeException - Unable to perform the PDU encode
     * 
     * PDU エンコードは実行できません
     * 
     */
    public byte[] encode()
    throws SnmpEncodeException {

        return encode(null);
    }   

    /**
     * This method returns the PDU as a byte encoded array.
     * 
     * このメソッドは、PDUをバイト・エンコード配列として返します。
     * 
     * @param session a SessionInfo object. The valid one should be
     * an instance of SessionInfoCommString that contains either get
     * or set community string.
     * 
     * セッション情報オブジェクト。
     * 有効なSessionInfoCommStringのインスタンスには、getまたはsetコミュニティ文字列が含まれています。
     */
    public byte[] encode(SessionInfo session)
    throws SnmpEncodeException {
        int pdu_len;
        int vps_len;   
        int sequence_len;
        int cBufIndex = 0;
        int len;
        int requestid_len;
        int errorstatus_len;
        int error_index_len;
        OctetString realCommunityString;

        if(session!=null){
            // Get the communityString
            if(operation==SET){
                realCommunityString = ((SessionInfoCommString)session).setCommunityNameOctet;
            }else{
                realCommunityString = ((SessionInfoCommString)session).getCommunityNameOctet;
            }
        }else{
            // if the session object passed in is null, we will use the community
            // string set in the PDU itself. We will not use the one associated with
            // the session.
            realCommunityString = communityString;
        }


        int vps = calculate_vb_length();
        vps_len = vps+SnmpBERlength.size(vps)+1;

        // request id, error status and error index
        len              = SnmpMetaPDU.intLength(requestId);
        requestid_len    = len+2;
        len              = SnmpMetaPDU.intLength(errorStatus);
        errorstatus_len  = len+2;
        len              = SnmpMetaPDU.intLength(errorIndex);
        error_index_len  = len+2;
        // PDU
        pdu_len = vps_len+requestid_len+errorstatus_len+error_index_len;
        sequence_len = pdu_len+SnmpBERlength.size(pdu_len)+1;
        // VERSION field
        sequence_len += 3;

        len = realCommunityString.value.length;

        if (SnmpBERlength.size(len) != 1) {
            System.out.println("CommunityNameLen != 1 -- actual is "+SnmpBERlength.size(len));
        }

        // COMMUNITY STRING
        int commlen = len;                 
        sequence_len += commlen+SnmpBERlength.size(commlen)+1;
        int bufLen = 1+SnmpBERlength.size(sequence_len)+sequence_len;

        byte vb[] = new byte[bufLen];
        vb[cBufIndex++] = (byte)0x30;		

        cBufIndex = SnmpBERlength.encode(sequence_len, vb,cBufIndex);


        // encode version
        vb[cBufIndex++] = (byte)0x02; 
        vb[cBufIndex++] = (byte)1;
        vb[cBufIndex++] = (byte)version;

        // encode community string
        vb[cBufIndex++] = (byte)0x04;
        cBufIndex = SnmpBERlength.encode(commlen,vb,cBufIndex);
        for (int k=0; k < commlen; k++) {
            vb[cBufIndex++] = (byte)realCommunityString.value[k];
        }



        vb[cBufIndex++] = opType[operation];
        cBufIndex       = SnmpBERlength.encode(pdu_len, vb,cBufIndex);

        // encode requestid
        vb[cBufIndex++] = (byte)0x02;
        len = SnmpMetaPDU.intLength(requestId);
        cBufIndex = SnmpBERlength.encode(len, vb,cBufIndex);
        // Saves the position of the requestId value
        requestIdPos = cBufIndex;
        cBufIndex = SnmpMetaPDU.encodeInt(len,requestId,vb,cBufIndex);

        // encode error status
        vb[cBufIndex++] = (byte)0x02;
        len = SnmpMetaPDU.intLength(errorStatus);
        cBufIndex = SnmpBERlength.encode(len, vb,cBufIndex);
        cBufIndex = SnmpMetaPDU.encodeInt(len,errorStatus,vb,cBufIndex);

        // encode error index
        vb[cBufIndex++] = (byte)0x02;                        // tag : integer
        len = SnmpMetaPDU.intLength(errorIndex);
        cBufIndex = SnmpBERlength.encode(len, vb,cBufIndex);
        cBufIndex = SnmpMetaPDU.encodeInt(len,errorIndex,vb,cBufIndex);


        vb[cBufIndex++] = (byte)0x30;

        cBufIndex = SnmpBERlength.encode(vps, vb, cBufIndex);

        // let the vb encoding begin.
        if (operation == GET || operation == GETNEXT) {
            int size = varBindList.size();
            for (int i=0; i < size; i++) {
                // sequence header
                vb[cBufIndex++] = (byte)0x30;
                SnmpVarBind vbTmp = (SnmpVarBind) varBindList.elementAt(i);
                int len1 = vbTmp.getOIDlength();
                int len2 = 3;
                cBufIndex = SnmpBERlength.encode(len1+len2+SnmpBERlength.size(len1), vb, cBufIndex);
                cBufIndex = encode_oid(vb, cBufIndex, vbTmp.oid, vbTmp.oidBERlength);
                // NULL value
                vb[cBufIndex++] = (byte)0x05;
                vb[cBufIndex++] = (byte)0x00;
            }
        } else {
            int size = varBindList.size();
            for (int i=0; i < size; i++) {
                vb[cBufIndex++] = (byte)0x30;
                SnmpVarBind vbTmp = (SnmpVarBind) varBindList.elementAt(i);
                cBufIndex = SnmpBERlength.encode(vbTmp.getBERlength(), vb, cBufIndex);
                cBufIndex = encode_oid(vb, cBufIndex, vbTmp.oid, vbTmp.oidBERlength);
                cBufIndex = encode_snmp_var(vb, cBufIndex,vbTmp.variable,vbTmp.varBERlength);
            }
        }


        return (byte[])vb;

    }   


    /**
     * Returns true if the objects are equal.<P>
     * <p>        
     * error index<br>
     * operation<br>
     * request id<br>
     * and<p>
     * their  var bind lists  are identical. Does not take into
     * account the correlator.
     * 
     * オブジェクトが等しい場合は真を戻します。<P>
     * <p>        
     * エラーインデックス<br>
     * 操作<br>
     * 要求ID<br>
     * および<p>
     * それぞれのバインド・リストは同じです。相互接続されたものは含まれません。
     * 
     */
    public boolean equals(SnmpPDU orig) {
        if (! super.equals(orig)) {
            return false;
        }
        if (errorIndex != orig.errorIndex){
            return false;
        }
        if (operation != orig.operation){
            return false;
        }
        if (requestId != orig.requestId) {
            return false;
        }
        return true; 
    }  

    /**
     * Corrects a "mistake" where a varbind in the list
     * was out of bounds for the MIB view.
     * <P>
     * Has effect only if errorStatus is not NOERROR.
     * Removes the varbind pointed to by the errorIndex field.
     * If errorIndex is outside the range of the current vector, no varbind
     * is removed. 
     * 
     * MIBビューの範囲外であるリストにバインド変数を「修正する」<P>
     * <p>errorStatusがNOERROR以外の場合にのみ有効<br>
     * errorIndexフィールドにより指されているバインド変数の除去<br>
     * errorIndexが現在のベクトルの範囲外にある場合、バインド変数は除去されません。</p>
     * 
     */
    public void fix() {
        if (errorStatus == NOERROR) {
            return;
        }
        if (errorIndex == 0) {
            errorStatus = NOERROR;
            return;
        }         
        if (errorIndex-1 < varBindList.size()) {
            varBindList.removeElementAt(errorIndex-1);
        }
        errorIndex = 0;
        errorStatus = NOERROR;  
    } 

    /**
     * Returns the correlator value
     * 
     * 相互関係値　を戻します。
     * 
     */
    protected int getCorrelatorValue() {
        return requestId;
    }

    /**
     * This method returns the String form of the Error Status.
     * 
     * このメソッドは、エラー・ステータスのString形式を返します。
     * 
     * @return a String describing the current error status
     * 
     * 現在のエラー・ステータスを説明している文字列
     */
    public String getErrorStatusString() {
        return getErrorStatusString(errorStatus);
    }
    /**
     * This method returns the String form of the Error Status.
     *
     * 
     * このメソッドは、エラー・ステータスのString形式を返します。
     * @param err the error code
     * 
     * エラー・コード
     * @return a String describing the error
     *
     * エラーを表す文字列
     */
    public static String getErrorStatusString(int err) {
        switch (err) {

        case TIMEOUT        :
            return "Timeout";
        case SENDERROR      :
            return "Send Error";
        case SESSIONWHACKED :
            return "Session Terminated";
        case DECODEERROR    :
            return "Decode Error";
        }
        if (err < 0 || err >= errorStatusString.length) {
            return Integer.toString(err);
        }
        return errorStatusString[err];
    }
    
    /**
     * Returns the messageId of a byte encoded SNMPv3 message,
     * or -1 if it cannot be decoded.
     */
    protected static int getMessageId(byte vb[]) {
        int cBufIndex = 0;
        try {        
            // OUTER HEADER & LENGTH ---------------------------
            if (vb[cBufIndex] == (byte)0x30) { 
                cBufIndex++;
                cBufIndex += SnmpBERlength.size(vb,cBufIndex);
                // Decode version.
                if (vb[cBufIndex] == (byte)0x02) {
                    if (vb[cBufIndex+2] != 3) {
                        // Only valid on a V3 message
                        decodeError("MessageID only valid on V3 messages",cBufIndex,vb,-1);
                    }
                    cBufIndex   += 3;
                } else {
                    decodeError("Version required for SNMP messages",
                        cBufIndex,vb,-1);
                }            
                // MESSAGE HEADER ---------------------------
                if (vb[cBufIndex] == (byte)0x30) { 
                    // Next field is in the constructor header.
                    cBufIndex++;
                    cBufIndex += SnmpBERlength.size(vb,cBufIndex);
                    if (vb[cBufIndex] == (byte)0x02) {
                        return decode_int(vb,cBufIndex);
                    } else {
                        decodeError("MessageID is not tagged as an Integer",
                            cBufIndex,vb,-1);
                    }
                }
            }
            return -1;
        }
        catch(Exception e) {
            return -1;
        }
    }

    /**
     * This method returns the String form of the operation.
     * 
     * このメソッドは、操作のString形式を返します。
     * 
     */
    public String getOperationString() {
        return operationString[operation];
    }

    /** 
     * @return the error index
     * 
     * エラー・インデックス
     */
    public int get_error_index() {
        return errorIndex;
    }

    /**
     * @return the error status
     * 
     * エラー・ステータス
     */
    public int get_error_status() {
        return errorStatus;
    }

    /**
     * @return The request Id associated with this PDU
     * 
     * PDUに関連付けられたリクエストID。
     * 
     */
    public int get_request_id() {
        return requestId;
    }

    /**
     * @return operation (or pdu type)
     * 
     * 操作（またはPDUタイプ）
     */
    public int get_type() {
        return operation;
    }


    /**
     * for testing only.
     * 
     * テストのみ
     */
    public static void main(String args[]) {     

        //-------- setup a PDU manually to emulate.
        SnmpPDU masterpdu = new SnmpPDU();
        masterpdu.requestId      = 99;
        masterpdu.errorStatus    = 0;
        masterpdu.operation      = GET;
        masterpdu.addVarBind("1.3.3.4.5",new OctetString("This ia a string"));
        masterpdu.addVarBind("1.3.3",new OctetString("This toooooo"));   
        masterpdu.addVarBind("1.3.18",new Integer(34));      
        masterpdu.addVarBind("1.3.5",new OID("1.3.4.6.34"));
        masterpdu.addVarBind("1.3.0.0.2.1.1.2.3.4.5.6");
        masterpdu.addVarBind("1.3.0.0.2.2.3.4.5.6.7.8.9.0");
        masterpdu.addVarBind("1.3.0.0.2.2.2.2.2.2.34.1098");
        masterpdu.addVarBind("1.3.0.0.2.3.3.3.3.3.3.3.3.4");
        masterpdu.addVarBind("1.0.0.0.2.6.5.4.3.2.1");

        System.out.println(masterpdu.toString());

        System.out.println("Encoding the new way");

        SessionInfoCommString sessionInfoCommString = new SessionInfoCommString("public","public");

        try{
            dump(masterpdu.encode(sessionInfoCommString));
        } catch(Exception e){
        }
        System.out.println();

        System.currentTimeMillis();

        try{
            System.out.println("Encoding the new way"); 

            long then = System.currentTimeMillis();

            int num = 5000;

            for(int i=0;i<num;i++){       
                masterpdu.encode(sessionInfoCommString);
            }
            long now = System.currentTimeMillis();
            System.out.println("elapsed = "+(now-then));

        }catch(Exception e){}
        System.out.println(masterpdu.toString());
        if (true)  {
            return;
        }
        // -------------- get setting ------------                    
        SnmpPDU pdu2 = new SnmpPDU(masterpdu);
        if (masterpdu.equals(pdu2)) {
            System.out.println("identical PDUs are equal!");
        }
        masterpdu.operation = SET;
        if (!masterpdu.equals(pdu2)) {
            System.out.println("different PDUs are different");
        }
        masterpdu.operation = GET;                                

        masterpdu.addVarBind("1.3.18",new Integer(34)); 
        if (!masterpdu.equals(pdu2)) {
            System.out.println("different PDUs are different");
        }
        System.out.println(masterpdu.toString());


        System.out.println("num varBinds is "+masterpdu.varBindListSize());
        System.out.println("first element is " + masterpdu.firstVarBind().toString());
        System.out.println("list is "+masterpdu.varBindListToString());




        for (int i=0; i < masterpdu.varBindListSize(); i++) {
            System.out.println(" element --- "+masterpdu.varBindAt(i).toString());
        }

        byte sdf[];
        try { 
            for (int i=0; i < 100; i++) {
                sdf = masterpdu.encode(sessionInfoCommString);

                masterpdu = new SnmpPDU(sdf);       
            }               
            System.out.println(masterpdu.toString());
        }catch (Exception exIgnore) {
        }
    }

    /**
     * Sets the errorIndex field. 
     * 
     * errorIndexフィールドを設定します。
     * @param err the new error index
     * 
     * 新しいエラー・インデックス。
     */
    public void set_error_index(int err) {
        errorIndex = err;
    }

    /**
     * Sets the errorStatus field. 
     *
     * errorStatusフィールドを設定します。
     * 
     * @param err new error status.
     * 
     * 新しいエラー・ステータス
     */
    public void set_error_status(int err) {
        errorStatus = err;
    }

    /**
     *  sets the requestId field
     *  @param newId the new request Id value
     *
     * requestIdフィールドを設定します。
     * @param newId new requestId value
     * 
     * 新しいrequestId値
     */
    public void set_request_id(int newId) {
        requestId = newId;
    }

    /**
     * sets the operation
     * 
     * @param operation - value representing what operation this PDU represents
     
     *  
     * 操作を設定します。
     * 
     * @param operation - このPDUが表す操作を表す値
     * 
     */
    public void set_type(int operation) {
        this.operation = operation;
    }

    /**
     * Describe SnmpPDU instance
     *
     * @return string describing SnmpPDU object
     *
     * SnmpPDUインスタンスについての説明
     *
     * @return SnmpPDUオブジェクトについて述べている文字列
     */
    public String toString() {

        String str = "empty SnmpPDU";            
        try {
            StringBuffer s = new StringBuffer("Message :");
            s.append(" version="+version);
            if (SnmpV1API.exposeSecurityInfo) {
                if (communityString != null) {
                    s.append(" communityString="+communityString.toDisplayString());
                } else {
                    s.append(" communityString=<value for session>");
                }
            }
            if (errorStatus >= 0 && errorStatus < errorStatusString.length) {
                s.append("\n          errorStatus="+errorStatusString[errorStatus]);
            } else {
                s.append("\n          errorStatus="+errorStatus);
            }
            s.append(" errorIndex="+errorIndex);
            s.append(" operation="   +operationString[operation]);
            s.append(" requestId="   +requestId);
            s.append(" correlator="  +correlator+"\n          ");
            s.append(varBindListToString());
            str = s.toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = "Message cannot be formatted";
        }
        return str;
    }                         
    /**
     * Return true if the PDU is valid
     *
     * @return true
     *
     * PDUが有効な場合は、trueを返します。
     *
     * @return 真
     */
    public boolean valid() {
        return true;              
    }

}
