package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PS3270 extends ECLPS {
	 
	// These are the various AID key types
	protected static final short AID_NONE = 				0x60;	// 3270 Program convention - formatted screen only
	protected static final short AID_RP = 					0x61; 	// 3270 Program convention - formatted screen only
	protected static final short AID_CLEAR = 				0x6D;  	// 3270 Program convention - formatted screen only
	protected static final short AID_SYSREQ = 				0xF0;	// 3270 Program convention - formatted screen only
	protected static final short AID_ENTER =  				0x7D;	// ENTER key
	protected static final short AID_PA1 = 					0x6C;
	protected static final short AID_PA2 = 					0x6E;
	protected static final short AID_PA3 = 					0x6B;
	protected static final short AID_PF1 = 					0xF1;
	protected static final short AID_PF2 = 					0xF2;
	protected static final short AID_PF3 = 					0xF3;
	protected static final short AID_PF4 = 					0xF4;
	protected static final short AID_PF5 = 					0xF5;
	protected static final short AID_PF6 = 					0xF6;
	protected static final short AID_PF7 = 					0xF7;
	protected static final short AID_PF8 = 					0xF8;
	protected static final short AID_PF9 = 					0xF9;
	protected static final short AID_PF10 = 				0x7A;
	protected static final short AID_PF11 = 				0x7B;
	protected static final short AID_PF12 = 				0x7C;
	protected static final short AID_PF13 = 				0xC1;
	protected static final short AID_PF14 = 				0xC2;
	protected static final short AID_PF15 = 				0xC3;
	protected static final short AID_PF16 = 				0xC4;
	protected static final short AID_PF17 = 				0xC5;
	protected static final short AID_PF18 = 				0xC6;
	protected static final short AID_PF19 = 				0xC7;
	protected static final short AID_PF20 = 				0xC8;
	protected static final short AID_PF21 = 				0xC9;
	protected static final short AID_PF22 = 				0x4A;
	protected static final short AID_PF23 = 				0x4B;
	protected static final short AID_PF24 = 				0x4C;
	protected static final short AID_CRSEL = 				0x7E;	// cursor select
	 
	protected static final int CHAR_ALL	= 0;
	
	protected static final int F_ATTR = 0xC0;
	protected static final int F_VALID = 0xC1;
	protected static final int F_OUTL = 0xC2;
      
    protected static final int HILITE = 0x41;   
    protected static final int FG = 0x42;
    protected static final int CHARSET = 0x43;
    protected static final int BG = 0x45;
    protected static final int TRANS = 0x46;

	protected static final int SOSICRT = 0xFE;
	
	protected static final short HI_MASK 	= (short) 0x30;
	protected static final short HI_BLINK 	= (short) 0x10;
	protected static final short HI_REVERSE = (short) 0x20;
	protected static final short HI_UNDER	= (short) 0x30;
	protected static final short EXT_MASK   = (short) 0x07;
	
	// Maps color indices to 3270 host color codes (0 where no mapping exists)
	public static final short[] dsColorMap = { 
			0xF0, 
			0xF1, 
			0xF4, 
			0xF5,
			0xF2,
			0xF3, 
			0,
			0xF7,
			0,
			0,
			0,
			0,
			0,
			0,
			0xF6 } ;
	
	private static final short[] EXT_HOST_COLOR_COLORREMAP3270_MAP = { 13,4,7,6,5,8,10,9 };

    // For DBCS
    static final short DB_EXT = 0x0100;
    static final short DB_ONLY = 0x0200; 
    static final short DB_SOSI = 0x30;
    private boolean DBCSonly;
    private boolean DBCSCAexist;
    private boolean DBCSmix;
    private boolean DBCS1st;
    private boolean DBCSsub;
    private char colorPlaneCharValue = 0;
    private char colorPlaneAttributeCharValue = 0;
    private char fieldPlaneCharValue = 0;
    private short charAttribute;
    
    private short fieldIndex;
    private short fieldPos [];          
    private char colorInfo[];
    private char colorAttributeInfo[];
    private char colorPlaneAttribute_retvalue_for_getColorInfo;
    
    int MAX_FIELD_NUM;
    protected boolean fieldAttributePresent;
    private boolean excolorAttributePresent;
    protected boolean fieldChanged;
    private boolean setCharAttrAPLPresent;

    private boolean debugnew = false;
    private boolean findCAflag = false;
    private boolean gridflag = false;
    private boolean bSetGridAttr = false;

    /** 3179G Additions **/ 
    private boolean graphics;
    ECLPSGraphicsServices psg;
    Class psgClass;
    private boolean opaque = false;
    private boolean bStartDraw = false;
    private boolean bGCinprocess = false;
    private int GraphicsCursorShape;
    private boolean bGE2UNItable = false;
    
    /****** END 3179G Additions ***/ 
    
    
    public PS3270(ECLSession session) {
        super(session);

        initializeDataStream(session);
        // The session is handed aDS right after initializeDataStream, so any override of that hook
        // must assign aDS before returning.
        this.session.setDS(aDS);
        
		// A missing "numericFieldLock" property reads as false, leaving numeric field checking
		// off.
		if (Boolean.valueOf(this.session.getProperties().getProperty("numericFieldLock")).booleanValue()) { 
  		   SetNumFieldCheckMode(true);
		}
	
    }
	
	/**
	 * keyDown and sendAid cast aDS to DS3270, so an override must still assign a DS3270 or a
	 * subclass of it.
	 */
	protected void initializeDataStream(ECLSession session) {
		aDS = new DS3270(session, this);
	}
	
	protected void init() {
		super.init(); 
		DBCSonly = false;
        DBCSCAexist = false;
        DBCSmix = false;
        DBCS1st = false;
		bEBICDIC = new byte [2];
		// Fixed capacity for the per-field tables allocated below, at 80% of the screen size; for
		// a Size of 1920 this gives 1536 entries.
		MAX_FIELD_NUM = Size * 80 / 100;  
		fieldPos = new short[MAX_FIELD_NUM];
		colorInfo = new char[MAX_FIELD_NUM];
		colorAttributeInfo = new char[MAX_FIELD_NUM];
		fieldIndex = (-1);
		
		// 20 is the host graphics package capability
		graphics = ((session.isHostGraphics() && PkgCapability.hasSupport(20)));
		

		// If the graphics class cannot be loaded or built, the error is printed and psg stays
		// null; sendAid then falls back to plain AIDs.
		if (graphics) {
			if (psg == null) {
			   try {
				   psgClass = Class.forName("com.ibm.eNetwork.ECL.hostgraphics.PS3179G");
				   Class[] params = { Class.forName("com.ibm.eNetwork.ECL.ECLSession") }; 
				   Constructor constructor = psgClass.getConstructor(params);
				   psg = (ECLPSGraphicsServices) constructor.newInstance(new Object[] { session } );
			   } 
			   catch (Exception e) {
					e.printStackTrace();
					return;
			   }				
			}
		}
	
	}
	
    protected boolean isGraphicsEscapeTableUsed() { 
    	return bGE2UNItable; 
    }

  
    // wait 7 is the terminal wait lock, anything else is the system lock
    public void lockKeyboard(int wait) {
         super.lockKeyboard(wait);
         // The two locks are tracked separately so that releasing one leaves the other in force.
         if (wait == 7) {
        	locked_TWAIT = true;
         }
         else {
  	        locked_SYSLOCK = true;
         }
    }

    public void unlockKeyboard() {
    	// The no-argument form releases only the system lock; a terminal wait lock stays set and
    	// the keyboard stays locked.
    	unlockKeyboard(8);
    }
    
    public void unlockKeyboard(int val) {
    	 
    	// After one lock is released, the OIA do-not-enter indicator is set to the code of the
    	// lock still held, if any.
    	if (val == 7) {
    			locked_TWAIT = false;
				if (locked_SYSLOCK) {
					session.GetOIA().setDoNotEnter(8, 0);
				};
    	} else {
    			locked_SYSLOCK  = false;
    			if (locked_TWAIT) {
    				session.GetOIA().setDoNotEnter(7, 0);
				};
    	}
       
        // The base unlock runs only once neither lock is held.
        if ((!locked_SYSLOCK ) && (!locked_TWAIT)) {
        	super.unlockKeyboard();
        }
    }
 
	/**
	 * Returns false only when a locked keyboard rejects the key; every other path returns true,
	 * even if the key changed nothing.
	 */
	protected boolean keyDown(int key, boolean character) {

		boolean rc = true;
		DS3270 aDS = (DS3270) this.aDS;
		if  (debugnew){
	        System.out.println("PS3270 KeyDown " + key);
		}
 
		// Check if keyboard locked (except for reset, attn, sys request, insert, host display and alt view keys)
        if (locked 
                && (key != 63740)		// reset
                && (key != 63737)		// attn
                && (key != 63736)		// sys request
                && (key != 63735)		// insert
                && (key != 63666)		// host display
                && (key != 63665)		// host alt view
        ) 
        {
			 // While locked, escape unlocks instead of clearing the screen and dispatches no
			 // event; the clear case below runs only when unlocked.
			 if (key == 27) {
				 // allow shift-esc
				 if (ECLPS.trace)
                    logRASObj.traceMessage("---PS3270: Keyboard unlock performed by SHIFT-ESCAPE or CTL-U");

					 // reset comm input inhibited locks here.
					 unlockKeyboard(); 
					 return true;
				}
				else {
					// Only the trace message depends on ECLPS.trace; the two console lines always
					// print.
					if (ECLPS.trace) 
						logRASObj.traceMessage("---PS3270: Keyboard is locked.");
						System.out.println("PS3270: BEEP!");
						System.out.println("PS3270: Locked Keyboard"); 
						return false;
				}
        } // if locked keyboard ...
        		
		int selRow=0, selCol=0;
		checkGoElsewhere();								
	   			
		try
		{
			// The conversion takes a 1-based position, so one is added to cursorSBA and subtracted
			// from the result; a failed conversion leaves 0.
			selRow = ConvertPosToRow(cursorSBA + 1) - 1;
		}
		catch (Exception _ex) { }

		try
		{
			selCol = ConvertPosToCol(cursorSBA + 1) - 1;
		}
		catch (Exception _ex) { }

		if(character)
        {           
			if(DBCSsession)
			{
				if(DBCSCharKeyStrokes(key))
				{
	                dispatcher.dispatchEvent(new ECLPSEvent(this));
				}
			}
			else
			{
                if(CharKeyStrokes(key))  dispatcher.dispatchEvent(new ECLPSEvent(this)); 
            }                  
        }
		else  
        {
 
			switch(key) {
	
				case 8:							// backspace
					if (processBackspaceKey()) dispatcher.dispatchEvent(new ECLPSEvent(this));              
					break;            

	    		case 10:						// enter
					sendAid(AID_ENTER,cursorSBA);
				break;

	    		// The screen is cleared locally before the CLEAR AID goes out, and the event
	    		// carries 1 instead of the default.
	    		case 27:						// escape - clear
					clearScreen();
					sendAid(AID_CLEAR, cursorSBA);
					dispatcher.dispatchEvent(new ECLPSEvent(this, 1));
				break;
	
				case 63735:						// insert
					insertMode = !insertMode;  
					session.GetOIA().setMode(18,insertMode );
				break;
	        
	        	case 127:						// delete
					if (DeleteChar(cursorSBA, selRow, selCol))dispatcher.dispatchEvent(new ECLPSEvent(this));
				break; 
	        
	        	/***** cursor movement keys ************/
	        	case 1004:
	        	case 1005:
	        	case 1006:
	        	case 1007:
					if (moveCursor(key)) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;
	        	
	            /* Check for the function keys */
	            case 1000:                     // homekey
		        	if (processHOMEKey()) dispatcher.dispatchEvent(new ECLPSEvent(this));           
				break;
	        
	        	case 9:						// tab key
		        	if (processTabKey()) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;

	 			case 63734:					// back tab key
	           		if (processBacktabKey()) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;
        
	            case 63729:                  /* new line */
	           		if (processNewlineKey(selRow, selCol)) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;
        
                // SYSREQ calls the data stream directly, bypassing the graphics-cursor path in
                // sendAid.
                case 63736:                   /* Sys request*/
					aDS.sendAid(AID_SYSREQ, cursorSBA);
					dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;

				case 63737:                     /* attention */
					aDS.sendAttn();
				break;

				case 63740:						// reset
					reset();
				break;
                
				// 1002 and 1003 send the same AIDs as 1014 and 1015.
				case 1002:
					sendAid(AID_PF7,cursorSBA);
				break;
				case 1003:
					sendAid(AID_PF8,cursorSBA);
				break;
				case 1008: 
					sendAid(AID_PF1,cursorSBA);
				break;
				case 1009: 
					sendAid(AID_PF2,cursorSBA);
				break;
				case 1010: 
					sendAid(AID_PF3,cursorSBA);
				break;
				case 1011: 
					sendAid(AID_PF4,cursorSBA);
				break;
				case 1012: 
					sendAid(AID_PF5,cursorSBA);
				break;
				case 1013: 
					sendAid(AID_PF6,cursorSBA);
				break;
				case 1014: 
					sendAid(AID_PF7,cursorSBA);
				break;
				case 1015: 
					sendAid(AID_PF8,cursorSBA);
				break;
				case 1016: 
					sendAid(AID_PF9,cursorSBA);
				break;
				case 1017: 
					sendAid(AID_PF10,cursorSBA);
				break;
				case 1018: 
					sendAid(AID_PF11,cursorSBA);
				break;
				case 1019: 
					sendAid(AID_PF12,cursorSBA);
				break;
				case 63726: 
					sendAid(AID_PF13,cursorSBA);
				break;
				case 63725: 
					sendAid(AID_PF14,cursorSBA);
				break;
				case 63724: 
					sendAid(AID_PF15,cursorSBA);
				break;
				case 63723: 
					sendAid(AID_PF16,cursorSBA);
				break;
				case 63722: 
					sendAid(AID_PF17,cursorSBA);
				break;
				case 63721: 
					sendAid(AID_PF18,cursorSBA);
				break;
				case 63720: 
					sendAid(AID_PF19,cursorSBA);
				break;
				case 63719: 
					sendAid(AID_PF20,cursorSBA);
				break;
				case 63718: 
					sendAid(AID_PF21,cursorSBA);
				break;
				case 63717: 
					sendAid(AID_PF22,cursorSBA);
				break;
				case 63716: 
					sendAid(AID_PF23,cursorSBA);
				break;
				case 63715: 
					sendAid(AID_PF24,cursorSBA);
				break;

				case 63743:
					sendAid(AID_PA1,cursorSBA);
				break;

				case 63742:
					sendAid(AID_PA2,cursorSBA);
				break;

				case 63741:
					sendAid(AID_PA3,cursorSBA);
				break;
        
				case 63739:					// erase end of field
					if (processEraseToEof(selRow, selCol)) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;

				case 63738:				// erase input fields
					if (processEraseInputFields()) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;

				case 63698:				// dup
				case 63699:				// fm
					if (processDupFMKey(key)) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;

				case 63700:				// cursor select
					if (processCurSelKey()) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;
        
				case 63692:					// begfield
					if (processBeginField(selRow, selCol))dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;

				case 1001:					// endfield
					if (processEndField(selRow, selCol)) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;

				case 63731:					// erase field
					if (processEraseField(selRow, selCol)) dispatcher.dispatchEvent(new ECLPSEvent(this));
				break;
		
				/***** PSG additions ************/    
				case 63659:					// graphics cursor toggle
					processGrCursor(); 
				break;

				case 63661:					// host print keys
				case 63662:
				case 63663:
				case 63664:
					processHostPrintKeys(key);  
				break;

				case 63667:
				case 63668:
				case 63669:
					setNumeralShape( key ); 
				break;
					
				case 63670:
				case 63671: 
					setTextType( key ); 
				break;
		
				case 63672:
				case 63673:
					setTextOrientation(key);
				break;

				case 63674:					// Field base - (AR)
					processFieldBase();
				break;

				case 63675:					// shape dependant fields - (L)
					processFieldShape();
				break;
		
				case 63676:					// non-contextual forms
					processIsolated(); 
				break;
		
				case 63677: 					// Middle contextual forms
					processMiddle(); 
				break;
		
				case 63678: 					// Initial contextual forms
					processInitial();  
				break;
		
				case 63679:					// Final contextual forms 
					processFinal();  
				break;
		
				case 63680: 					// toggle symmetric swapping of language delimiters
					processCsd();  
				break;
		
				case 63681: 				// Autopush
					processAutoPush();
				break;
		
				case 63682: 
					processEndPush(); 						// forward pushing of text from cursor position to end of field
				break;
		
				case 63683: 					// forward pushing of text from cursor position onwards
					processPush();
				break;
		
				case 63684: 				// Autoreverse
					processAutoReverse(); 
				break;
		
				case 63685: 					// reverse text or rows of text bounded by field markers
					processFieldReverse(); 
				break;
		
				/***********************************/

				case 63690:						// Latin layer
					switchToLatinLayer(); 
				break;

				case 63689:						// Bidi layer
					switchToBidiLayer(); 
				break;

				case 63691:					// screen reverse
					screenReverse(); 
				break;

				case 63666:					// host disp switch
					processDispSOSI();  
				break;

				case 63665:				// host alt view switch
					processAltView();  
				break;

				default:
					notSupported();
					break;
			}   // end of switch case
		}   // end of else

		return rc;

	} // end keydown      
	
	void sendAid(short aid,int pos) {

		DS3270 aDS = (DS3270) this.aDS;
        
        // Plain AIDs are used unless graphics is on, the graphics object loaded, and the graphics
        // cursor is active or in process.
        if (!graphics || psg == null || (!bGraphicsCursor && !bGCinprocess)) {
			aDS.sendAid(aid,pos);
			return;
        }
        
        // This is for Advanced Graphics Cursor:
        // the AID is sent together with the inbound graphics data
        try {
             Class [] argtype = { short.class };
             Method m = psgClass.getMethod("getInboundData",argtype);
             Object[] passargs = new Object[1];
             passargs[0] = new Short(aid);
	         aDS.sendMouseAid(aid, (char[]) m.invoke(psg,passargs),pos);
         }
         catch (Exception e) { e.printStackTrace(); }

        return;
    }

	/**
	 * A rejected character beeps and returns false, so the caller dispatches no event.
	 */
	protected boolean CharKeyStrokes(int key) {
        boolean bTrue = true;
      	if(insertMode) { 
			if(inputCharInsert(cursorSBA, (char)key)) {             
				setCursorPosition(moveCursorDecision(cursorSBA));
			}
			else  { 
				errorBeep();
				bTrue = false;          
			} 
		}
		else {
			if(inputChar(cursorSBA, (char)key)) {
				setCursorPosition( moveCursorDecision(cursorSBA));
			} 
			else {
				errorBeep();
		 		bTrue = false;
			}
		}		

        return bTrue;  
	}

	/**
	 * The input calls return the number of cells written, and the cursor advances once per cell;
	 * cursorSBA is updated directly, without setCursorPosition.
	 */
	protected boolean DBCSCharKeyStrokes(int KeyStroke){
        boolean bRetrunValue = true;
		int temp =0;
        
        if (debugnew)
        	System.out.println("PS3270 DBCSCharKeyStrokes");
        	
        if(insertMode){ 
			if((temp = DBCSinputCharInsert(cursorSBA, (char)KeyStroke))>0){					
                while(temp-->0)
					cursorSBA = moveCursorDecision(cursorSBA);
             }
			else {
                errorBeep();
                bRetrunValue = false;
			} 
		} else {
			if((temp = DBCSinputChar(cursorSBA, (char)KeyStroke))>0){
                while(temp-->0) 
					cursorSBA = moveCursorDecision(cursorSBA);
			} else {
                errorBeep();
                bRetrunValue = false;
			}
		}
        return bRetrunValue;
	}
    
    protected boolean processTabKey(){
        
		boolean bRetrunValue = false;
        int temp;
        
        ///
        /// if field attributes present then allow tabbing to next unprotected
        /// field. Alternatively position cursor to home of screen if no field
        /// attributes.
        ////              
        if(fieldAttributePresent){
        	/// points to current cursor offset
           	temp = cursorSBA;
			int fieldpos = getFieldPos(cursorSBA);
           	// The cursor stays put only when it sits on an unprotected field attribute; otherwise
           	// the search for the next unprotected field starts.
           	if (!IsFA(temp) || IsProtected(temp)){
               	do{
                   	temp = nextUnprotectedField(temp);
                   	if(temp == (-1)){
                       // With no unprotected field found, the cursor falls back to the attribute
                       // of its current field.
                       temp = fieldpos; break;
               		}
           		} while (IsFA((temp+1) % Size));
       		}
			cursorSBA = temp;
			// The cursor lands on the first data cell after the attribute, wrapping at Size; with
			// Size 1920, an attribute at 1919 puts it at 0.
			cursorSBA = (cursorSBA+1) % Size;
			setCursorPosition(cursorSBA);
        	bRetrunValue = true;
        }
		else if(cursorSBA != 0){
           	cursorSBA = 0;
           	setCursorPosition(cursorSBA);
         	bRetrunValue = true;
       	}  
        return bRetrunValue;
    }

	protected boolean processBackspaceKey(){

        boolean bRetrunValue = false;
        int temp = cursorSBA;
		int row = 0, col = 0;
        
        // A DBCS character occupies two cells, so backspace steps over both, or over an adjacent
        // SO/SI pair, never landing on half of one.
        if (DBCSsession) {
            // step back over a whole DBCS character or an SO/SI pair
            if (temp > 0) {
                if (IsSOSIChar(temp) && IsSOSIChar(temp-1)) {
                    temp = temp-1;
                } else if (IsDBCSChar(temp-1)) {
                    temp = temp-2;
                } else if (IsSOSIChar(temp-1)) {
                    // A lone SO/SI before the cursor with no partner before it is rejected with a
                    // beep, and the cursor is left unchanged.
                    if (temp-1 <= 0 || !IsSOSIChar(temp-2)) {
                        errorBeep();
                        return bRetrunValue;
                    }
                    temp = temp-2;
                } else {
                    temp = temp-1;
                }
            } else if (IsDBCSChar(Size-1)) {
                temp = Size-2;
            } else if (IsSOSIChar(Size-1)) {
                if (!IsSOSIChar(Size-2)) {
                    errorBeep();
                    return bRetrunValue;
                }
                temp = Size-2;
            } else {
                temp = Size-1;
            }
        } else {
            // Wraps backward; position 0 becomes Size-1.
            temp = (temp-1+Size)%Size;
        }

		try
		{
			row = ConvertPosToRow(temp + 1);
		}
		catch (Exception _ex) { }

		try
		{
			col = ConvertPosToCol(temp + 1);
		}
		catch (Exception _ex) { }

		// The cursor moves only if the deletion succeeds.
		if(DeleteChar(temp, row, col))
        {
       		setCursorPosition(temp);		//set cursor to current position            
          	bRetrunValue = true;
        }
        return bRetrunValue;
    }

    protected boolean processHOMEKey(){
        boolean rc = false;
         
        int fieldpos = getFirstFieldPos(8192);
    	if (fieldpos != -1) {
      		// The cursor goes to the cell after the returned attribute position.
      		fieldpos++;
       		setCursorPosition(fieldpos);         
         	rc = true;
		}
		else if (cursorSBA != 0) { 
			// no fields...move to first position of screen and return
			cursorSBA = 0;
			setCursorPosition(cursorSBA);
		   rc = true;
		}	
        return rc;
     }                      

 	protected boolean processBacktabKey(){
        
       	boolean bRetVal = false;
        int fieldpos;
        
        if(fieldAttributePresent){		
           	fieldpos = getFieldPos(cursorSBA);
			int endpos = getFieldEndPos(cursorSBA);
			// The cursor goes to the previous unprotected field if it is on or just after the
			// attribute, at or past the field end, or in a protected field; otherwise it goes to
			// the start of the current field.
			if( ((fieldpos+1) >= cursorSBA) 
				|| (endpos <= cursorSBA)
				|| IsProtected(fieldpos)) {
				// Decrementing first makes the search start before the current position, so the
				// current field is not found again.
				cursorSBA = getPreviousUnprotectedFieldPos(--cursorSBA);
				// Skips candidates whose next cell has a non-zero FieldPlane entry, matching the
				// zero-length skip in tab.
				while ((FieldPlane[(cursorSBA+1)%Size]) != 0)
					cursorSBA = getPreviousUnprotectedFieldPos(--cursorSBA);
	        	cursorSBA = (cursorSBA+1)%Size;
			}
			else {
				cursorSBA = ((fieldpos+1)%Size);
			}
			setCursorPosition(cursorSBA);
	        bRetVal = true;
        }
		else {
			if(cursorSBA != 0) { 
				cursorSBA = 0; 
				setCursorPosition(cursorSBA);
				bRetVal = true;          
			}
		}       
        return bRetVal;
	}
}
