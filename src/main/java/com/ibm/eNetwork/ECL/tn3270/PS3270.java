package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.CodePage;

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
    // Field, extended field and character attributes and the character set of the
    // orders being processed (SF/SFE/MF/SA), applied by startField and writeChar.
    private short currFA = 0x40;
    private short currEFA;
    private short currCA;
    private int currCharSet;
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
				while (cursorSBA != -1 && (FieldPlane[(cursorSBA+1)%Size]) != 0)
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


    protected boolean processNewlineKey(int row, int col) {
        boolean updated = false;

        if (fieldAttributePresent) {
            /*
             * Move to the start of the next row. If that position lies in a
             * protected field, move to the first position of the next
             * unprotected field whose first position is not another attribute.
             */
            cursorSBA = (row + 1) % Rows * Columns;
            int pos = getFieldPos(cursorSBA);
            int savedposition = pos;
            if (IsProtected(pos) == true) {
                do {
                    pos = nextUnprotectedField(pos);
                    if (pos == -1) {
                        pos = savedposition;
                        break;
                    }
                } while (IsFA((pos + 1) % Size));
                cursorSBA = pos;
                cursorSBA = (cursorSBA+1) % Size;
            } else if (cursorSBA == pos) {
                cursorSBA += 1;
            }
        } else {
            cursorSBA = (row + 1) % Rows * Columns;
        }

        if (DBCSsession && IsDBCS2ndChar(cursorSBA)) {
            cursorSBA = (cursorSBA + 1) % Size;
        }
        updated = true;

        return updated;
    }

    protected boolean processCurSelKey() {
        DS3270 aDS = (DS3270) this.aDS;

        boolean updated = false;

        try {
            int fieldPos = getFieldPos(cursorSBA);
            if (!IsDisplay(fieldPos) || !IsPenDetectable(fieldPos)) {
                //beep sound for invalid action
                errorBeep();
                return updated;
            }
            int fieldSNA = (fieldPos + 1) % Size;

            // The first character of the field is the designator character
            switch (TextPlane[fieldSNA]) {
            case '\u0000':
            case '\u0020':
                setMDT(fieldPos);    // Select the field
                aDS.sendAid((short) 126, cursorSBA);
                break;
            case '\u0026':
                setMDT(fieldPos);    // Select the field
                aDS.sendAid((short) 125, cursorSBA);
                break;
            case '\u003e':
                boolean isProtected = IsProtected(fieldPos);
                SetProtected(fieldPos, false);
                inputChar(fieldSNA, '?');
                SetProtected(fieldPos, isProtected);
                resetMDT(fieldPos);
                updated = true;
                break;
                
            case '\u003f':
                isProtected = IsProtected(fieldPos);
                SetProtected(fieldPos, false);
                inputChar(fieldSNA, '>');
                SetProtected(fieldPos, isProtected);
                setMDT(fieldPos);
                updated = true;
                break; 
            default:
                //beep sound for invalid action
                errorBeep();
            }
        }
        catch (NullPointerException e) {
        }
        return updated;
    }
    protected void processGrCursor() {
        if(!graphics || psg == null)
        	return;

        if(bGraphicsCursor == true) {
        	bGCinprocess = true;
        }
        if (bGCinprocess == true) {
        	try {
	        		if(bGraphicsCursor && GraphicsCursorShape == 1) {
	                	Class[] sc = { int.class };
	                	Method m = psgClass.getMethod("setGCursorShape", sc);
	                	Object[] args = new Object[] {new Integer(2) };
	                	m.invoke(psg,args);
	                	sc = new Class [] { Boolean.TYPE };
	                	m = psgClass.getMethod("setGCursor", sc);
	                	args[0] = Boolean.valueOf(bGraphicsCursor);
	                	m.invoke(psg,args);
	                }
	                else if(bGraphicsCursor && GraphicsCursorShape == 2) {
	                	Class[] sc = { int.class };
	                	Method m = psgClass.getMethod("setGCursorShape", sc);
	                	Object[] args = new Object[] {new Integer(2) };
	                	m.invoke(psg,args);
	                	sc = new Class [] { Boolean.TYPE };
	                	m = psgClass.getMethod("setGCursor", sc);
	                	args = new Object[] {new Boolean(false) };
	                	m.invoke(psg,args);
	                }
	                else {
	                	Class[] sc = { int.class };
	                	Method m = psgClass.getMethod("setGCursorShape", sc);
	                	Object[] args = new Object[] {new Integer(1) };
	                	m.invoke(psg,args);
	                	sc = new Class [] { Boolean.TYPE };
	                	m = psgClass.getMethod("setGCursor", sc);
	                	args = new Object[] {new Boolean(true) };
	                	m.invoke(psg,args);
	                }
			}
			catch (Exception e1) {
				e1.printStackTrace();
			}
        }
	}

	protected int pasteRect(String data,
                            int startRow, int startCol,
                            int endRow, int endCol) throws ECLErr {
        if (trace) {
            logRASObj.traceEntry(className, "PS3270.pasteRect", data + ", " +
                                 startRow + ", " + startCol + ", " + endRow + ", " +
                                 endCol);
        }

        boolean stop = false;
        int row = startRow - 1;
        int col = startCol - 1;
        int pasteCount = 0;
        int errorCount = 0;
        int result = 0;
        int i = 0;
        Boolean isEnabled = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap"));
        boolean pasteFieldWrap = isEnabled.booleanValue();
        isEnabled = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap"));
        boolean pasteLineWrap = isEnabled.booleanValue();
        isEnabled = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine"));
        boolean pasteProtectedLine = isEnabled.booleanValue();
        isEnabled = Boolean.valueOf(session.getProperties().getProperty("pasteToTrimmedArea"));
        boolean pasteTrimmedArea = isEnabled.booleanValue();
        String strTabOption = session.getProperties().getProperty("pasteTabOptions");
        int strLen = data.length();
        
        String valueStr = super.handleTabs(data, strTabOption);
        i = row * Columns + col;
        if (IsDBCS2ndChar(i) == true) {
            i += 1;
        }
        // -1: no word tracking, 0: at a word boundary, >0: chars left in the word
        int start = -1;
        int tmp;
        int before;
        char next;
        int currRow = startRow;

        while ((result < valueStr.length()) && (stop == false) &&
               (i <= (endRow - 1) * Columns + endCol - 1)) {
            int pos = getFieldPos(i);
            boolean lineWrapped = false;

            // Step over field attribute positions
            while (i == pos) {
                if (pasteFieldWrap) {
                    i += 1;
                    pos = getFieldPos(i);
                    continue;
                } 
                if (!pasteLineWrap && valueStr.charAt(result) == '\n') {
                    lineWrapped = true;
                    break;
                }
                if (ConvertPosToCol(i) != endCol) {
                    i += 1;
                    pos = getFieldPos(i);
                    result = result + 1;
                    pasteCount = pasteCount + 1;
                } else if ((pasteLineWrap == false) &&
                           ((valueStr.indexOf('\n', result) + 1) > 0)) {
                    lineWrapped = true;
                    break;
                } else {
                    result = valueStr.length();
                }

                if (result == valueStr.length()) {
                    break;
                }
            }

            if (result == valueStr.length()) {
                continue;
            }

            if (lineWrapped == false &&
                (!pasteFieldWrap || ConvertPosToRow(i + 1) != (currRow + 1))) {
                if (pasteFieldWrap && IsProtected(pos)) {
                    int nextUnprotectedFieldPos = nextUnprotectedField(i);
                    if ((nextUnprotectedFieldPos == -1) ||
                        (nextUnprotectedFieldPos >
                         (endRow - 1) * Columns + endCol - 1)) {
                        break;
                    }
                    if (ConvertPosToRow(i) !=
                        ConvertPosToRow(nextUnprotectedFieldPos + 1)) {
                        row = row + 1;
                        i = row * Columns + col;
                        if (IsDBCS2ndChar(i) == true) {
                            i += 1;
                        }
                        result = valueStr.indexOf('\n', result) + 1;
                        if (result <= 0) {
                            result = valueStr.length();
                        }
                        start = -1;
                        continue;
                    }
                    pos = nextUnprotectedFieldPos;
                    i = pos + 1;
                    if (i > (endRow - 1) * Columns + endCol - 1) {
                        break;
                    }
                }
                    
                before = getFieldEndPos(pos) - i + 1; //room left in the field
                stop = false;

                while (!IsOutOfField(pos, i) &&
                       (result < valueStr.length())) {
                    next = valueStr.charAt(result);
                    if (next == '\n') {
                        result = result + 1;
                        pasteCount = pasteCount + 1;
                        if (result < valueStr.length()) {
                            row = row + 1;
                            i = row * Columns + col;
                            if (IsDBCS2ndChar(i) == true) {
                                i += 1;
                            }
                            start = -1;
                            currRow = currRow + 1;
                        }
                        break;
                    }
                    if ((start == 0) && (next != ' ')) {
                        // Blank out the rest of the field if the next word does not fit
                        int spacePos = valueStr.indexOf(' ', result);
                        int newlinePos = valueStr.indexOf('\n', result);
                        int wordEnd = spacePos;
                        if (spacePos == -1) {
                            wordEnd = newlinePos;
                            if (wordEnd == -1) {
                                wordEnd = valueStr.length();
                            }
                        } else if ((newlinePos != -1) && (newlinePos < spacePos)) {
                            wordEnd = newlinePos;
                        }
                        start = wordEnd - result;
                        if (before < start) {
                            while (before-- > 0) {
                                inputChar(i++, ' ');
                            }
                            start = 0;
                            break;
                        }
                    }
                    result = result + 1;
                    pasteCount = pasteCount + 1;
                    if (DBCSsession) {
                        tmp = DBCSinputChar(i, next);
                        if (tmp <= 0) {
                            if (Math.abs(ConvertPosToCol(i) - 80) < 4) {
                                if (pasteLineWrap) {
                                    pasteCount = pasteCount - 1;
                                    stop = true;
                                }
                            } else if (pasteFieldWrap) {
                                pasteCount = pasteCount - 1;
                                i += 1;
                                result = result - 1;
                            } else if (CodePage.IsDBCSChar(next) &&
                                       !pasteFieldWrap) {
                                i += 2;
                            }
                        }
                    } else {
                        boolean accepted = inputChar(i, next);
                        if (accepted) {
                            before = before - 1;
                            if (start > 0) {
                                start -= 1;
                            }
                        }
                        if (!accepted && (pasteProtectedLine == true)) {
                            stop = true;
                            result = result - 1;
                            pasteCount = pasteCount - 1;
                            tmp = 1;
                            break;
                        }
                        tmp = 1;
                    }

                    if (tmp <= 0) {
                        errorCount = errorCount + 1;
                        i += 1;
                        if (IsDBCS2ndChar(i) == true) {
                            if (result + 1 < valueStr.length()) {
                                next = valueStr.charAt(result + 1);
                                if ((next != '\n') &&
                                    (CodePage.IsDBCSChar(next) != true)) {
                                    result = result + 1;
                                }
                            }
                            i += 1;
                        }
                    } else {
                        i += tmp;
                    }

                    if ((i <= row * Columns + endCol - 1) &&
                        ((i != row * Columns + endCol - 1) ||
                         (pos == getFieldPos(i)))) {
                        if (pasteFieldWrap && (start == -1)) {
                            if (next == ' ') {
                                start = 0;
                            }
                        }         
                        continue;
                    }

                    row = row + 1;
                    i = row * Columns + col;
                    if (IsDBCS2ndChar(i) == true) {
                        i += 1;
                    }

                    result = valueStr.indexOf('\n', result) + 1;
                    if (result <= 0) {
                        result = valueStr.length();
                    }
                    currRow = currRow + 1;
                    start = -1;
                    break;
                }
            } else if (pasteLineWrap) {
                result = valueStr.length();
            } else {
                row = row + 1;
                i = row * Columns + col;
                if (IsDBCS2ndChar(i) == true) {
                    i += 1;
                }
                result = valueStr.indexOf('\n', result) + 1;
                if (result <= 0) {
                    result = valueStr.length();
                }
                start = -1;
                currRow = currRow + 1;
            }
        }

        if (errorCount > 0) {
            errorBeep();
        }

        dispatcher.dispatchEvent(new ECLPSEvent(this));
        if (trace) {
            logRASObj.traceExit(className, "PS3270.pasteRect", "");
        }

        if (!pasteProtectedLine && !pasteTrimmedArea &&
            !pasteLineWrap && 
            (i <= ((GetSizeRows()
                    -1) * Columns + GetSizeCols()-1))) {
            pasteCount = strLen;
        }

        return pasteCount;

    }
    protected boolean GetGraphicsOnPS() {
    	return bGraphicsCursor;
    }
    protected boolean mousePressed(final int x, final int y,
			final int clickCount) throws ECLErr {
    	if (graphics && psg != null && (bGraphicsCursor || bGCinprocess)) {
			try {

       		 	Class[] sc = { int.class, int.class, int.class };
				Method m = psgClass.getMethod("mousePressed", sc);
                Object[] args = new Object[] {new Integer(x),new Integer(y),new Integer(clickCount) };
				m.invoke(psg,args);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
    	}
		return true;
    }

    /*
     * Method to see if a position is out of the field that starts at pos
     * */
    private boolean IsOutOfField(int pos, int newpos) {
         int fieldEndPos = getFieldEndPos(pos);
         if(pos == -1)
            return false;

         if ((IsWrapped(pos, fieldEndPos) == true) && (newpos < pos) &&
            (newpos > fieldEndPos)) {
             return true;
         } else if ((IsWrapped(pos, fieldEndPos) == false) &&
                    ((newpos < pos) || (newpos > fieldEndPos))) {
              return true;
        }
       return false;
      }
    /*
     * Method: setTextDBCS()
     *         Writes a possibly double byte string to the screen starting
     *         at the given position.
     * */
    protected void setTextDBCS(String text, int start) {
        int pos = 0;
        int tmp;        

        if(IsDBCS2ndChar(start) == true)
            start += 1;           
     
        while (pos < text.length()) {
            final char next = text.charAt(pos++);
            tmp = DBCSinputChar(start, next);
            if(tmp <= 0) {  //MIX DBCS
                start++;
                if(CodePage.IsDBCSChar(next))
                    start++;               
            }
            else {
                start += tmp;  
            }
        }
    }
    
    /**
     *  Clears the unprotected positions of a rectangular area of the screen.
     * 
     *  @param  startRow  row where the rectangle starts.
     *  @param  startCol  col where the rectange starts.
     *  @param  endRow    row where the rectange ends.
     *  @param  endCol    col where the rectange ends.
     */
    protected void clearRect(int startRow, int startCol, int endRow, int endCol) {
        if (trace) {logRASObj.traceEntry(className, "PS3270.clearRect",
            "");}

        char UP;
        int pos;
        pos = getFieldPos((startRow - 1) * Columns + startCol - 1);

        for (int r = startRow - 1; r < endRow; r++) {
            for (int c = startCol - 1; c < endCol; c++) {
                int curr = r * Columns + c;
                if (IsOutOfField(pos, curr) == true) {
                     pos = getFieldPos(curr);
                }
                if ((pos != -1) && (IsProtected(pos) == true)) continue; //Protected
                // Possible to clear field delimiters if not protected
                UP = TextPlane[curr];
                final char aid = HostPlane[curr];
                if (DBCSsession) {
                    switch (aid) {
                        case '\000': // Empty or target pos
                        case '\016': // SO
                        case '\017': // SI
                        case '\100': // FA
                            break;            
                        default:// Curr is data position
                            if (CodePage.IsDBCSChar(UP)) {
                                // Leave a DBCS character cut in half by the rectangle edge
                                if (IsDBCS2ndChar(curr) ? c == startCol - 1 : c == endCol - 1) break;
                                putDBChar(curr, (char)0x3000);
                                continue;
                            } else {
                                HostPlane[curr] = '\100';
                                TextPlane[curr] = ' ';
                                UpdatePlane[curr] = '\001';
                            }
                            // Set MDT
                            if (pos != -1) {
                                setMDT(pos);
                            }
                            break;
                    }
                } else {
                    switch (aid) {
                        case '\000': // Empty or target pos
                        case '\100': // FA
                            break;
                        default:  // Curr is data position
                            HostPlane[curr] = '\100';
                            TextPlane[curr] = ' ';
                            UpdatePlane[curr] = '\001';
                            // Set MDT
                            if (pos != -1) {
                                setMDT(pos);
                            }
                            break;
                    }
                }
            }
        }

        dispatcher.dispatchEvent(new ECLPSEvent(this));

        if (trace) {logRASObj.traceExit(className, "PS3270.clearRect",
            "");}
    }
    /*
     * Method: setDefaultSBA()
     *         Makes the cursor position the current buffer address.
     * */
    protected synchronized void setDefaultSBA() {
        if (traceLevel >= 2) {
            logRASObj.traceEntry(className, "setDefaultSBA", "");
        }
        if(debugnew)
          System.out.println("PS3270 setDefaltSBA SBA="+cursorSBA);
        currSBA = cursorSBA;
        if(traceLevel >= 2) {
          logRASObj.traceExit(className, "setDefaultSBA", currSBA+"");
        }
    }
    /*
     * Method: writeAttribute(short fa, short efa)
     *         Starts a field with the given attribute and extended attribute
     *         at the current buffer address, then increments the address.
     * */
    protected synchronized void writeAttribute(short fa, short efa) {
        if(traceLevel >= 2) {
          logRASObj.traceEntry(className, "writeAttribute", "0x"+Integer.toHexString(fa) +
                                ", " + "0x" +Integer.toHexString(efa));
        }
        if(debugnew)
          System.out.println("PS3270 writeAttribute pos="+currSBA+
                " FA val="+Integer.toHexString(fa) + " EFA val=" + Integer.toHexString(efa));       
        startField(currSBA, fa, efa);
        currSBA = (currSBA + 1) % Size;

        if(traceLevel >= 2) {
         logRASObj.traceExit(className, "writeAttribute", "");
        }
    }
    /*
     * Method: writeAttribute()
     *         Starts a field with the current attribute and extended attribute
     *         at the current buffer address, resets them to their defaults
     *         and increments the address.
     * */
    protected synchronized void writeAttribute() {
        if(traceLevel >= 2) {
         logRASObj.traceEntry(className, "writeAttribute", "");
        }
        if(traceLevel >= 3) {
          logRASObj.traceMessage(className +
                                     ".writeAttribute(): " +
                                     "sba = " + currSBA +
                                     "fa = " + "0x" + Integer.toHexString(currFA) +
                                     "efa = " + "0x" + Integer.toHexString(currEFA));
        }
        if(debugnew)
          System.out.println("PS3270 writeAttribute pos="+currSBA);
        
        startField(currSBA, currFA, currEFA);
        currFA = 64;
        currEFA = 0x0000;
        if (DBCSsession) {
            if (DBCSonly == false) {
                DBCSPlane[currSBA] &= 0xfdff;
            }
            if (DBCSmix == false) {
                DBCSPlane[currSBA] &= 0xfffb;
            }
        }  
        currSBA = (currSBA + 1) % Size;

        if(traceLevel >= 2) {
         logRASObj.traceExit(className, "writeAttribute", "");
        }
    }
 
     /*
     * Method: writeAttribute(boolean startField)
     *         Starts a field with the current attribute and extended attribute
     *         if startField is set, then increments the current buffer address
     *         and resets the attributes to their defaults.
     * */
    protected synchronized void writeAttribute(boolean startField) {      
        if(traceLevel >= 2) {
         logRASObj.traceEntry(className, "writeAttribute", String.valueOf(startField));
        }
        if(debugnew)
          System.out.println("PS3270 writeAttribute pos="+currSBA+
                " FA val="+startField);
        if (rejectModifiedField) {
            return;
        }
        if(startField)
            startField(currSBA, currFA, currEFA, true);
        currSBA = (currSBA + 1) % Size;
        currFA = 64;
        currEFA= 0x0000;
        workingModifiedField = false;
        if(traceLevel >= 2) {
         logRASObj.traceExit(className, "writeAttribute", "");
        }
    }
    /*
     * Method: writeString(short[] s, int length)
     *         This method is to write the specified short input data array
     *         to the current buffer address(currSBA).
     * */
    protected synchronized void writeString(short[] s, int length) {
        if(traceLevel >= 2) {
          logRASObj.traceEntry(className, "writeString", String.valueOf(s) +
                                ", " + length);
        }
        StringBuffer buf = new StringBuffer();
        if(debugnew)
          System.out.println("PS3270 writeString pos="+currSBA+" end="+(currSBA+length));

        if(traceLevel >= 3) {
          logRASObj.traceMessage(className +
                                 ".writeString(short, int): " +
                                 "Write character string for len = " +
                                 length + " at " + currSBA);
          final int BUF_SZ = 80;
          int bytesProcessed = 0;
          int bytesConsumed = 0;
          while (bytesProcessed < length) {
            buf.append('<');
            for (; bytesProcessed < length && bytesConsumed < BUF_SZ;
                 bytesConsumed++, bytesProcessed++) {
              if (s[bytesProcessed] >= 32 && s[bytesProcessed] <= 124) {
                buf.append(String.valueOf((char)s[bytesProcessed]));
              } else {
                buf.append(String.valueOf('.'));
              }
            }
            buf.append('>');
            logRASObj.traceMessage("-->PS3270: " + buf.toString());
            buf.setLength(0);
            bytesConsumed = 0;
          }
        }
        addChar(currSBA, s, length);

        currSBA = (currSBA + length) % Size;

        if(traceLevel >= 2) {
         logRASObj.traceExit(className, "writeString", "");
        }
    }

   /**
    * Clears the do-not-enter indicator of the OIA when the
    * go-elsewhere state is set, and resets that state.
    */

   protected void checkGoElsewhere() {
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"checkGoElsewhere","");
      }
      if (goElsewhere) {
         session.GetOIA().clearDoNotEnter();
         goElsewhere = false;
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"checkGoElsewhere","");
      }
      return;
   }


   // Repeat the character from the current buffer address up to endPos
   protected synchronized void repeatTo(byte[] data, short xlateChar, int endPos, boolean crossOut) {
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"repeatTo", "0x"+Integer.toHexString(xlateChar)+", "+endPos);
      }
      if (debugnew) System.out.println("PS3270 repeatTo from "+currSBA+" to="+endPos+" char="+Integer.toHexString(xlateChar));
      over_ride(currSBA, endPos,data, xlateChar,crossOut);
      // The buffer address is left at endPos as given, not reduced modulo Size.
      currSBA = endPos;
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"repeatTo","");
      }
   }

   // Erase the buffer from cursor address to the address set
   // For all fields within this range, erase all positions that are not
   // protected.
   // If cursor address to to address is crossing screen, erase all
   // except protected
   // characters until the exact set address
   // endPos < currSBA
   protected synchronized void eraseUnprotectedTo(int endPos) {
      int start, end, i;
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"eraseUnprotectedTo",String.valueOf(endPos));
      }
      if (traceLevel >= 3) {
         logRASObj.traceMessage(className+".eraseUnprotectedTo(): Erasing from " + currSBA + " to " + endPos);
      }
      if (debugnew) System.out.println("PS3270 eraseUnprotectedTo start="+currSBA+" end="+endPos);
      start = currSBA;
      end = endPos;
      // An end address of 0 means "up to the end of the buffer", so 0 becomes Size here. The final
      // currSBA = endPos % Size still maps it back to 0.
      if (end == 0)
         end=Size;
      // Is any field defined?
      if (fieldAttributePresent) {
         // form fieldPos QUEUE
         fieldIndex = -1;
         for (i=0;i < Size;i++) {
            switch (FieldPlane[i]) {
            case 0:
               break;
            default:
               // field start position
               fieldIndex++;
               fieldPos[fieldIndex]=(short)i;
               break;
            }
         }// end for loop
         // If cursor address less than address set
         // erase unprotected character
         // cursor address >= address set, field crossing screen, erase character
         // from cursor address to exact set address
         for (i=0;i<=fieldIndex;i++) {
            if (IsProtected(fieldPos[i]) == false) {
               if (start < end) {
                  nullUnprotNoWrap(fieldPos[i], start, end);
               }
               // This test also holds when start equals end. In that case both the wrap erase and
               // the whole-field erase below run for the same field.
               if (start >= end) {
                  nullUnprotWrap(fieldPos[i], start, end);
               }
               if (start == end) {
                  nullUnprotAll(fieldPos[i]);
               }
            } // End of IF PROTECTED
         } // end of for loop
         // Reset the queue to empty after use. Any later loop bounded by fieldIndex then runs no
         // iterations until the queue is rebuilt.
         fieldIndex = -1;
      }
      // no field attribute present
      // nullify
      else {
         if (start < end) {
            nullUnprotNoWrap(currSBA, start, end);
         }
         if (start >= end) {
            nullUnprotWrap(currSBA, start, end);
         }
         if (start == end) {
            nullUnprotAll(currSBA);
         }
      }  // end of else field attribute not preset
      // set the new cursor
      currSBA=endPos % Size;
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"eraseUnprotectedTo","");
      }
   }

   protected boolean programTab(boolean clear) {
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"programTab",String.valueOf(clear));
      }
      if (debugnew) System.out.println("PS3270 programTab null="+clear);
      if (fieldAttributePresent) {
         fieldIndex = -1;
      }
      int base = getFieldPos(currSBA);
      int end = getFieldEndPos(currSBA);
      // Without a field (unformatted screen), the area to null runs to the last buffer position.
      if (base == -1) {
         end = Size-1;
      }
      // null from cur to the end of field
      // ensure there is field attribute present
      if (clear) {
         // When the cursor sits on the field attribute itself, nothing is nulled and false is
         // returned. The return value therefore reports whether setToNull ran.
         if (currSBA == base && fieldAttributePresent == false || currSBA == base) {
            clear=false;
         } else {
            setToNull(currSBA,end);
         }
      }
      // cursor already at the field attribute of an unprotected field:
      // step into the field, otherwise goto next unprotected field
      if (base == currSBA && IsProtected(base) == false)  {
         currSBA=(currSBA+1) % Size;
      } else {
         // locate next unprotected field
         int unprotectedAddr= nextUnprotectedField(currSBA);
         if (unprotectedAddr != -1) {
            // Step past the attribute byte to the first character position of that field.
            unprotectedAddr=(unprotectedAddr+1) % Size;
         }
         // unprotected address built up is field begin position of the untectedAddr + 1
         if (unprotectedAddr == -1 || unprotectedAddr <= currSBA) {
            currSBA = 0;
         } else {
            currSBA = unprotectedAddr;
         }
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"programTab",String.valueOf(currSBA));
      }
      return clear;
   }

   protected synchronized void setAttribute(short type, short attr) {
      boolean charOnly;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"setAttribute", "0x"+Integer.toHexString(type)+", "+"0x"+Integer.toHexString(attr));
      }
      charOnly = false;
      if (debugnew) System.out.println("PS3270 setAttribute pos="+currSBA+" type="+Integer.toHexString(type)+" val="+Integer.toHexString(attr));
      switch (type) {
      case 0:
         currCA         = 0;
         charOnly         = true;
         if (DBCSsession){
            setDBCSonly(currSBA,false,false);
            setDBCSmix(currSBA,false);
            currCharSet=0;
         }
         else {
            // On a formatted screen, the character set is forced to 0xF1 inside an APL field.
            // Otherwise it is left as it was, not reset to 0.
            if (fieldAttributePresent){
               if ( isAPL(getFieldPos(currSBA)))
                  currCharSet = 0xf1;
            }
            else
               currCharSet=0;
         }
         setCharAttrAPLPresent = false;
         break;
      case 0x41:
         switch(attr) {
         case 0xf1:
            // Highlighting lives in bits 0x30. For example, currCA 0x35 with value 0xF2 becomes
            // (0x35 & ~0x30) | 0x20 = 0x25. Any other value clears these bits and treats the
            // attribute as character-only.
            currCA = (short)((currCA & ~0x30) | 0x10);
            break;
         case 0xf2:
            currCA = (short)((currCA & ~0x30) | 0x20);
            break;
         case 0xf4:
            currCA = (short)((currCA & ~0x30) | 0x30);
            break;
         default:
            currCA = (short)(currCA & ~0x30);
            charOnly         = true;
            break;
         }
         break;
      case 0x42:
         // The color code replaces only the low three bits of currCA.
         currCA = (short)((currCA & ~0x07) | (attr & 0x07));
         setExtendedColorExist();
         break;
         // case to specify extended charset
      case 67:// 0x43
         if (DBCSsession){
            if(attr==0xf8){
               setDBCSonly(currSBA,true,true);
               currCharSet=0xf8;
               setCharAttrAPLPresent = false;
               break;
            }
            if(attr==0xf1) {
               currCharSet=0xf1;
               setCharAttrAPLPresent = true;
               break;
            }
            setDBCSonly(currSBA,false,false);
            currCharSet=0;
            setCharAttrAPLPresent = false;
            break;
         }
         else{
            if(attr==0xf1) {
               currCharSet=0xf1;
               setCharAttrAPLPresent = true;
               break;
            }
            currCharSet=0;
            if (fieldAttributePresent){
               if ( isAPL(getFieldPos(currSBA)))
                  currCharSet = 0xf1;
            }
            setCharAttrAPLPresent = false;
            break;
         }
         // 0xFF sets the opaque state
      case 0x46: //
         if (attr == 0xff) {
            opaque = true;
            break;
         }
         opaque = false;
         break;
         // DBCS mixed field
      case 0xFe: //
         if (DBCSsession){
            if(attr==0x01)
               setDBCSmix(currSBA,true);
            else
               setDBCSmix(currSBA,false);
         }
         break;

      }  // End of SWITCH
      prepCharAttribute(currCA, charOnly);
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"setAttribute","");
      }
   }

   protected synchronized void setExtendedAttribute(short type, short val, boolean fEndAttr) {
      if (debugnew) System.out.println("PS3270 setExtendedAttribute pos="+currSBA+" type="+Integer.toHexString(type)+" val="+Integer.toHexString(val));
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"setExtendedAttribute", "0x"+Integer.toHexString(type)+", "+"0x"+Integer.toHexString(val)+", "+fEndAttr);
      }
      //Do internal processing if not done already for a field attribute
      if ( !workingModifiedField ) {
         workingModifiedField = true;
         // Retrieve the previous field attribute from the field plane
         short FA = getFieldAttribute(currSBA);
         // For any invalid field attributes return now.
         if (FA == 0) {
            rejectModifiedField = true;
            logRASObj.traceMessage("---PS3270: Received invalid Modify Field, operation rejected");
            return;
         }
         if ( type == 0xC0 ) {
            currFA = val;
         }
         else {
            currFA = FA;
         }
         currEFA = getEFA(currSBA);
         rejectModifiedField = false;
      }
      if ( !rejectModifiedField ) {
         // Modified Begin Field
         if ( type == 0xC0 ) {
            //Put value in the Grid FA field
            FieldPlane[currSBA] = (char) val;
            currFA = val;
            UpdatePlane[currSBA] = 1;
            // put in special M.D.T attribute
            FieldPlane[currSBA] |= 0x1000;
            // Without an explicit extended color use the default color
            if ( (ExfieldPlane[currSBA] & 0x100) != 0x100 ) {
               ColorPlane[currSBA] = getDefaultColorValue(currSBA);
               ColorAttributesPlane[currSBA] = colorPlaneAttribute_retvalue_for_getColorInfo;
            }
         }
         else {
            //set this field attribute within the context of the previously defined FA
            setExtendedAttribute(type, val);
         }
      }  // end if !rejectModifiedField
      // End of the attribute group: advance and reset the working state
      if ( fEndAttr ) {
         currSBA=(currSBA+1) % Size;
         currFA = 0x40;
         currEFA = 0;
         workingModifiedField = false;
         rejectModifiedField = false;
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"setExtendedAttribute","");
      }
   }

   // set Exended FieldAtribute which match to the cursor address
   protected synchronized void setExtendedAttribute(short type, short val) {
      // This local hides the opaque field of the class. Only this local value reaches
      // setExtendedAttributeValue, and it is false unless type 0x46 carries 0xFF.
      boolean opaque = false;
      boolean charOnly = false;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"setExtendedAttribute", "0x"+Integer.toHexString(type)+", "+"0x"+Integer.toHexString(val));
      }
      if (debugnew) System.out.println("PS3270 setExtendedAttribute pos="+currSBA+" type="+Integer.toHexString(type)+" val="+Integer.toHexString(val));
      switch(type) {
      case 0:
         currEFA         = 0;
         charOnly         = true;
         if (DBCSsession){
            setDBCSonly(currSBA,false,false);
            setDBCSmix(currSBA,false);
            // Only the character set is preserved when an APL set was chosen by a character
            // attribute; the extended attributes are still reset.
            if(setCharAttrAPLPresent==false)
               currCharSet=0;
         } else {
            if(setCharAttrAPLPresent== false) {
               currCharSet = 0;
            }
         }
         break;
      case 0x41:
         switch(val) {
         case 0xf1:
            currEFA = (short)((currEFA & ~0x30) | 0x10);
            break;
         case 0xf2:
            currEFA = (short)((currEFA & ~0x30) | 0x20);
            break;
         case 0xf4:
            currEFA = (short)((currEFA & ~0x30) | 0x30);
            break;
         default:
            currEFA = (short)(currEFA & ~0x30);
            charOnly         = true;
            break;
         }
         break;
      case 0x42:
         // The color code takes the low three bits, and bit 0x100 records that a non-zero color
         // was set. For example, 0xF2 from currEFA 0 gives 0x102, while 0x00 clears both parts.
         currEFA = (short)((currEFA & ~0x07) | (val & 0x07));
         if (val != 0x00)
            currEFA = (short)(currEFA | 0x100);
         else
            currEFA = (short)(currEFA & ~0x100);
         setExtendedColorExist();
         setExtendedColorValue(currSBA,currEFA);
         break;
      case 0x43:
         if (DBCSsession){
            if(val==0xf8){
               setDBCSonly(currSBA,true,false);
               currCharSet=0xf8;
               break;
            }
            if(val==0xf1) {
               currCharSet=0xf1;
               break;
            }
            // For values other than 0xF8 and 0xF1, the outcome depends on the current character
            // set. A set of 0 clears the DBCS-only marking, 0xF1 falls back to 0, and anything
            // else becomes 0xF8 only when DBCSCAexist is set.
            if(currCharSet==0) {
               setDBCSonly(currSBA,false,false);
               break;
            }
            if(currCharSet==0xf1) {
               currCharSet=0;
               break;
            }
            if(DBCSCAexist) {
               currCharSet=0xf8;
               break;
            }
            currCharSet=0;
            break;
         }
         // Não e DBCS session
         else{
            if(val==0xf1) {
               currCharSet=0xf1;
               // Bit 0x200 in currEFA tracks the APL character set on SBCS sessions. It is cleared
               // for any other value.
               currEFA=(short)(currEFA | 0x200); /* set ScriptBit */
               break;
            }
            if (setCharAttrAPLPresent==false) {
               currCharSet=0;
            }
            currEFA = (short)(currEFA & ~0x200); /* reset ScriptBit*/
         }
         break;
         // 0xFF marks the attribute as opaque
      case 0x46:
         if (val == 0xFF) opaque = true;
         break;
      case 0xC0:
         currFA = val;
         break;
      case 0xC2:
         if (DBCSsession)
            setGridAttribute(currSBA,val);
         break;
      case 0xFe:
         if(DBCSsession){
            if(val==0x01)
               setDBCSmix(currSBA,true);
            else
               setDBCSmix(currSBA,false);
            if (currCharSet == 0)
               setDBCSonly(currSBA,false,false);
         }
         break;

      }  // End of SWITCH
      setExtendedAttributeValue(currSBA,currEFA,opaque,charOnly);
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"setExtendedAttribute","");
      }
   }

   /**
    * Returns true when field attributes are present on the screen.
    */
   protected boolean hasUnformattedField() {
      return fieldAttributePresent;
   }


   /**
    * Erase a screen in the sense of what the keyboard erase input
    * key would do.  The cursor ends up in the first available
    * field position during the operation.
    * @return success
    **/

   protected boolean processEraseInputFields() {
      int addr, new_address;
      boolean ok = true;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"eraseInputFields", "");
      }

      if (debugnew) System.out.println("PS3270 eraseInputField cursorSBA="+cursorSBA);
      if (fieldAttributePresent) {
         // Walks only the queued positions 0..fieldIndex. The erase starts one past each attribute
         // byte, wrapping at Size.
         for(int i=0;i<=fieldIndex;i++) {
            addr = fieldPos[i];
            addr = (addr+1) % Size;
            switch (eraseFld(addr)) {
            case -1:
               break;
            default:
               ok = true;
               break;
            }
         }
      }
      else {
         clearScreen();
      }

      // Searching from the last buffer position wraps to the top, so the first unprotected field
      // on the screen is found. The cursor lands one past its attribute, or at 0 when there is
      // none.
      new_address = nextUnprotectedField(Rows*Columns-1);

      if (new_address == -1)
         setCursorPosition(0);
      else
         setCursorPosition(new_address+1);

      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"eraseInputFields", "");
      }
      return ok;
   }

   /**
    * Finds the next field position after the given screen
    * position.
    * @return the address of the next field
    * @param current current screen postion
    **/
   protected int nextField(int current) {

      return getNextFieldPos(current);
   }

   /**
    * Finds the next unprotected field position after the given screen
    * position.
    * @return the address of the next unprotected field
    * @param current current screen postion
    **/
   protected int nextUnprotectedField(int current) {
      return getNextUnprotectedFieldPos(current);
   }

   /**
    * Finds the previous unprotected field position before
    * the given screen position.
    * @return the address of the previous unprotected field
    * @param current current screen postion
    **/
   protected int previousUnprotectedField(int current) {
      return getPreviousUnprotectedFieldPos(current);
   }

   /**
    * Returns the field attribute byte at the given position,
    * or 0 when no field attribute is present.
    * @return the field attribute
    **/
   protected short getFieldAttribute(int if_pos) {
      // Only the low byte is the attribute, so flags such as 0x1000 are stripped. An unformatted
      // screen always yields 0, which setExtendedAttribute treats as invalid.
      if ((fieldAttributePresent)) {
         return (short)(FieldPlane[if_pos] & 0xFF);
      }
      else
         return 0;
   }

   /**
    * Returns the extended field attribute byte at the given position.
    * @return the extended field attribute
    **/
   short getEFA(int if_pos) {
      short attr_code = 0;
      // Each ExfieldPlane bit maps to the same highlight code setAttribute uses: 0x80 to 0x20,
      // 0x40 to 0x10, 0x20 to 0x30. When several bits are set, the last check wins, so 0x80
      // together with 0x40 yields 0x10.
      if ((ExfieldPlane[if_pos] & 0x80) == 0x80)
         attr_code = (short)((attr_code & ~0x30) | 0x20);

      if ((ExfieldPlane[if_pos] & 0x40) == 0x40)
         attr_code = (short)((attr_code & ~0x30) | 0x10);

      if ((ExfieldPlane[if_pos] & 0x20) == 0x20)
         attr_code = (short)((attr_code & ~0x30) | 0x30);

      return attr_code;
   }

   /**
    * Delete character at the given screen postion.
    * @return success
    * @param if_pos screen position to delete
    **/
   protected boolean DeleteChar(int if_pos, int row, int col) {
      boolean ok = false;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"DeleteChar", String.valueOf(if_pos)+", "+row+", "+col);
      }


      if(deleteChar(if_pos))
         ok = true;
      else
         errorBeep();
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"DeleteChar",String.valueOf(ok));
      }
      return ok;
   }


   /**
    * Erase to end of field keyboard function.
    * @return success
    * @param row row where the cursor lies
    * @param column column where the cursor lies
    **/
   protected boolean processEraseToEof(int row, int column) {
      boolean ok = false;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"eraseToEof", String.valueOf(row)+", "+column );
      }


      if(eraseToEOF((row * Columns) + column))
         ok = true;
      else
         errorBeep();

      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"eraseToEof", "");
      }
      return ok;
   }

   /**
    * Erase field keyboard function.
    * @return success
    * @param row row where the cursor lies
    * @param column column where the cursor lies
    **/
   protected boolean processEraseField(int row, int column) {
      boolean ok = false;
      int addr;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"eraseField", String.valueOf(row)+", "+column);
      }

      addr = getFieldPos((row * Columns) + column);

      // On an unformatted screen the erase starts at address 0. Otherwise it starts at the first
      // position after the field attribute.
      if (addr==-1)
         addr=0;
      else
         addr = (addr+1)% Size;

      // eraseFld returns the start address on success and -1 on failure. Any result other than
      // -1 counts as success here.
      if (eraseFld(addr) != -1) {
         ok = true;
         setCursorPosition(addr);
      } else {
         errorBeep();
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"eraseField", "");
      }
      return ok;
   }

   protected int eraseFld(int addr) {
      if (eraseToEOF(addr)) return addr;
      return -1;
   }

   /**
    * Goto to the end of the field attribute.
    * @return success
    * @param row row where the cursor lies
    * @param column column where the cursor lies
    **/
   protected boolean processEndField(int row, int column) {
      boolean ok = false;
      int addr;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"endField", String.valueOf(row)+", "+column );
      }
      if (fieldAttributePresent) {
         ok=true;
         addr=(row * Columns) + column;
         // The cursor goes one past the last data character, wrapping at Size. Unformatted screens
         // leave the cursor alone and return false.
         setCursorPosition((getAddressOfLastData(addr) + 1) % Size);

      } // end if
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"endField", "");
      }
      return ok;


   }

   protected boolean processBeginField(int row, int column) {
      boolean ok = false;
      int addr;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"beginField", String.valueOf(row)+", "+column );
      }
      addr=(row * Columns) + column;
      addr=getFieldPos(addr);
      // Without a field, the cursor is not moved and false is returned.
      if (addr != -1) {
         ok=true;
         setCursorPosition((addr + 1) % Size);
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"beginField", "");
      }
      return ok;
   }

   /**
    * Handles the dup or field mark key.
    * @return success
    * @param key dup or field mark
    **/
   protected boolean processDupFMKey(int key) {

      boolean ok = false;
      int ks; //keysym
      int if_pos;
      boolean DBCSch = false;


      if_pos = getFieldPos(cursorSBA);
      // DBCS keystroke codes 10012/10014 apply when the cursor is in a DBCS-only field, in the
      // DBCS subfield of a mixed field, or on the first byte of a DBCS character. Otherwise the
      // SBCS codes 28/30 apply, including on unformatted screens.
      if(DBCSsession){
         if(if_pos != -1) {
            if(IsDBCSOnlyField(if_pos)) {
               DBCSch=true;
            } else {
               if(IsDBCSMixedField(if_pos) && IsInDBCSSubfield(cursorSBA)) {
                  DBCSch = true;
               } else {
                  if(IsDBCS1stChar(cursorSBA))
                     DBCSch=true;
               }
            }
         }
         if(DBCSch ) {
            if(key == 0xF8D3) {
               ks=10012;
            } else {
               ks=10014;
            }
         } else {
            if(key == 0xF8D3) {
               ks=28;
            } else {
               ks=30;
            }
         }
         if(DBCSCharKeyStrokes(ks))
            ok = true;
         else
            ok = false;
      }
      else { /* SBCS Session */
         if(key == 0xF8D3) {
            ks=28;
         } else {
            ks=30;
         }
         if(CharKeyStrokes(ks))
            ok = true;
         else
            ok = false;
      }
      return ok;
   }

   public boolean IsNumericField( int pos ){
      int if_pos;
      if_pos = getFieldPos(pos);
      if(if_pos!= -1)
         return IsNumeric(if_pos);
      else
         return false;
   }

   protected boolean IsAlphanumericField( int pos ){
      // Positions with no field count as alphanumeric, because IsNumericField returns false for
      // them.
      if (IsNumericField(pos))
         return false;
      else
         return true;
   }

   public void SetNumFieldCheckMode(boolean mode) {
      bNumField = mode;
   }

   protected boolean IsNumFieldCheckMode() {
      return bNumField;
   }

	// writeChar
	// desc: Modifies the byte of text at position currSBA with appropriate
	//       attribute, and advances currSBA
	protected synchronized void writeChar(short attr, short ch)
	{
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "writeChar", "0x" + Integer.toHexString((int)ch));

		addChar(currSBA, attr, ch);

		// advance cursor position
		currSBA = (currSBA + 1) % Size;

		if (DBCSsession)
			DBCSPlane[currSBA] = '\0';

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "writeChar", "");
		return;
	}
	// writeChar

	// writeChar
	// desc: Writes the char from currSBA up to the given buffer address.
	// inputs: attr - character attribute
	// ch - character to write
	// nTimes - buffer address to repeat up to
	//
	protected synchronized void writeChar(short attr, short ch, int nTimes)
	{
		int to, from, i;

		from = currSBA;
		to = nTimes;
		if (from >= to)
			to += Size;

		for (i = from; i < to; i++)
		{
			writeChar(attr, ch);
		}
	}
	// writeChar

	// reset_mdt
	// desc: Resets the MDT of every field on screen.
	//
	protected synchronized void reset_mdt()
	{
		int i;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "reset_mdt", "");

		if (fieldAttributePresent)
		{
			for (i = 0; i <= fieldIndex; i++)
			{
				resetMDT((int)fieldPos[i]);
			}
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "reset_mdt", "");
		return;
	}
	// reset_mdt

	// clearScreen
	// desc: Clears the screen of data, leaving blank space
	//
	public synchronized void clearScreen()
	{
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "clearScreen", "");

		if (debugnew)
			System.out.println("clearScreen");

		// Clear PS object in base class
		super.clearScreen();

		// Clear local variables
		colorPlaneCharValue = '\0'; // 0x00
		colorPlaneAttributeCharValue = '\0'; // 0x00, in extended field
		fieldPlaneCharValue = '\0'; // 0x00
		currFA = 0x40;
		currEFA = 0x00;
		currCA = 0x00;
		fieldAttributePresent = false;
		fieldChanged = true;
		fieldIndex = -1;
		excolorAttributePresent = false;
		opaque = false;

		if ((graphics == true) && (psg != null))
		{
			if (!bStartDraw)
			{
				try
				{
					psgClass.getMethod("clearGraphics", null).invoke(psg, null);
					if (bGraphicsCursor)
					{
						Class[] argClass = {Boolean.TYPE};
						Object[] argBool = {new Boolean(false)};
						psgClass.getMethod("setGCursor", argClass).invoke(psg, argBool);
					}
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
				}
				bGCinprocess = false;
			}
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "clearScreen", "");
	}
	// clearScreen

	// endOfRecord
	// desc: Handles an EOR from the host: translates the buffer and
	// passes the event on to the superclass unless it is suppressed.
	//
	public void endOfRecord()
	{
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "endOfRecord", "");

		if (debugnew)
			System.out.println("PS3270 endOfRecord");

		processTranslate();

		// A suppressed clear event skips the superclass handling once
		// and is then reset.
		DS3270 aDS = (DS3270)this.aDS;

		if (aDS.suppressClearEvent)
		{
			aDS.suppressClearEvent = false;
		}
		else
			super.endOfRecord();

		Thread.yield();

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "endOfRecord", "");
	}
	// endOfRecord

	// getbuffer
	// desc: Returns the characters in the HostPlane as a short array.
	//
	protected short[] getBuffer()
	{
		int i;
		short[] buf = new short[Size];

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "getBuffer", "");

		for (i = 0; i < Size; i++)
		{
			buf[i] = (short)HostPlane[i];
		}

		// Put the field attribute values at the field positions
		for (i = 0; i <= fieldIndex; i++)
		{
			buf[(int)fieldPos[i]] = (short)FieldPlane[(int)fieldPos[i]];
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "getBuffer", "" + buf);
		return buf;
	}
	// getbuffer

	// firstField
	// desc: Returns the position of the first field attribute on the screen
	//
	protected int firstField()
	{
		int retpos = -1;

		if (fieldIndex >= 0)
			retpos = (int)fieldPos[0];

		return retpos;
	}
	// firstField

	// firstModifiedField
	// desc: Returns the position of the first MDT-set field on the screen
	//
	protected int firstModifiedField()
	{
		int i, retpos = -1;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "firstModifiedField", "");

		for (i = 0; i <= fieldIndex; i++)
		{
			if (!IsModified((int)fieldPos[i]))
				continue;
			retpos = (int)fieldPos[i];
			break;
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "firstModifiedField", "" + retpos);
		return retpos;
	}
	// firstModifiedField

	// nextModifiedField
	// desc: Returns the position of the first MDT-set field on the screen
	// after <code>startpos</code>
	// inputs: startpos - location from which to search
	//
	protected int nextModifiedField(int startpos)
	{
		int i, retpos = -1;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "nextModifiedField", "" + startpos);

		for (i = 0; i <= fieldIndex; i++)
		{
			if (fieldPos[i] <= startpos)
				continue;
			if (!IsModified((int)fieldPos[i]))
				continue;
			retpos = (int)fieldPos[i];
			break;
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "nextModifiedField", "" + retpos);
		return retpos;
	}
	// nextModifiedField

	// getFieldContents
	// desc: Returns all the data (i.e. non-Field Attribute bytes in the field)
	// inputs: fieldpos - location of determining field attribute
	//
	protected short[] getFieldContents(int fieldpos)
	{
		short[] fieldstr = null;
		int endat;
		int startat = 1;
		int fieldlen;
		int i, pos;
		int startpos, endpos;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "getFieldContents", "" + fieldpos);

		startpos = getFieldPos(fieldpos);
		endpos = getFieldEndPos(fieldpos);
		if (startpos == -1)
			startpos = fieldpos;
		if (endpos == -1)
			endpos = (Size - 1);

		if (startpos == endpos)
			return null; // empty field
		fieldlen = (endpos + Size - startpos) % Size;
		fieldstr = new short[fieldlen];
		pos = 0;

		if (endpos > startpos)
			for (i = 0; i < fieldlen; i++)
			{
				fieldstr[pos] = (short)HostPlane[startpos + startat + i];
				pos++;
			}
		else
		{
			endat = (startpos + startat) % Size;
			while (pos < fieldlen)
			{
				fieldstr[pos] = (short)HostPlane[endat];
				pos++;
				endat = (endat + 1) % Size;
			}
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "getFieldContents", "" + fieldstr);
		return fieldstr;
	}
	// getFieldContents

	// getExtFieldAttrs
	// desc: Returns a byte array consisting of various DS attributes of a field;
	//       byte 0 holds the number of attribute pairs that follow.
	//
	protected byte[] getExtFieldAttrs(int fieldpos)
	{
		byte[] attarray = new byte[17]; // max size for following
		byte att;
		byte efa;
		int count = 0; // number of attribute pairs
		int idx = 1; // byte[] position starting at 1 (0 is length)
		byte plane;
		int fg = 0;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "getExtFieldAttrs", "" + fieldpos);

		att = (byte)getFieldAttribute(fieldpos);
		if ((byte)(att & 0x3F) != 0x00)
		{ // there is an FA
			attarray[idx++] = (byte)0xC0;
			attarray[idx++] = att;
			count++;
		}
		efa = (byte)getEFA(fieldpos);
		if (efa != 0x00)
		{ // there is an EFA
			attarray[idx++] = (byte)0x41;
			switch (efa)
			{ // map our values to ds
				case 0x10:
					attarray[idx++] = (byte)0xF1;
					break;
				case 0x20:
					attarray[idx++] = (byte)0xF2;
					break;
				case 0x30:
					attarray[idx++] = (byte)0xF4;
					break;
				default:
					attarray[idx++] = (byte)0;
			}
			count++;
		}
		if ((ExfieldPlane[fieldpos] & 0x100) == 0x100)
		{ // 0x0100
			plane = (byte)ColorPlane[fieldpos];
			attarray[idx++] = (byte)0x42;
			attarray[idx++] = (byte)dsColorMap[plane];
			count++;
		}
		fg = 0;
		if ((ExfieldPlane[fieldpos] & 3) == 3)
		{
			fg = 0xF8;
		}
		else if ((ExfieldPlane[fieldpos] & 1) == 1)
		{
			fg = 0xF1;
		}
		if (fg != 0)
		{ // 3 or 1
			attarray[idx++] = (byte)0x43;
			attarray[idx++] = (byte)fg;
			count++;
		}
		if (DBCSsession)
		{
			int grid = (GridPlane[fieldpos] & 0xf0);
			if (grid != 0x00)
			{
				grid = grid >> 4;
				attarray[idx++] = (byte)0xc2;
				attarray[idx++] = (byte)grid;
				count++;
			}
		}
		// Modified flag
		if ((ExfieldPlane[fieldpos] & 4) == 4)
		{
			attarray[idx++] = (byte)0x46;
			attarray[idx++] = (byte)0xFF;
			count++;
		}
		if (traceLevel >= 2)
			logRASObj.traceExit(className, "getExtFieldAttrs", "" + attarray);
		attarray[0] = (byte)count;
		return attarray;
	}
	// getExtFieldAttrs

	protected boolean isAPL(int fieldpos)
	{
		return ((ExfieldPlane[fieldpos] & 7) == 1);
	}

	// prepCharAttribute
	// desc: Calculates value of colorPlaneCharValue and fieldPlaneCharValue
	// in order to write character with current character attribute.
	//
	private void prepCharAttribute(short attribute, boolean skiphigh)
	{
		charAttribute = attribute;

		// This char attr & 7 results in a byte value indx 0-7.  We can look up the value to
		// store in color and colorAttributes planes.

		if ((charAttribute & 0x07) == 0x00)
		{
			colorPlaneCharValue = '\0'; // 0x00
			colorPlaneAttributeCharValue = '\0'; // 0x00, in extended field
		}
		else
		{
			colorPlaneCharValue = ((char)ECLPS.colorArray[(charAttribute & 0x07)]);
			colorPlaneAttributeCharValue = ((char)EXT_HOST_COLOR_COLORREMAP3270_MAP[charAttribute & 0x07]);
		}

		fieldPlaneCharValue = '\0';

		if (skiphigh == false)
		{
			if ((charAttribute & 0x30) == 0x10)
				fieldPlaneCharValue += 64;
			if ((charAttribute & 0x30) == 0x20)
				fieldPlaneCharValue += 128;
			if ((charAttribute & 0x30) == 0x30)
				fieldPlaneCharValue += 32;
		}

	}
	// prepCharAttribute

	// startField
	// desc: Handle field attribute order, initializes character attributes
	// with a fields character attributes
	// inputs: curpos - where to the field attribute byte "goes"
	//         attr - value of field attribute
	//
	protected void startField(int curpos, short attr)
	{
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "startField", curpos + ", 0x" + Integer.toHexString(attr));

		if (debugnew)
			System.out.println("PS3270 startField 1 pos=" + curpos + " FA=" + Integer.toHexString(attr));

		FieldPlane[curpos] = ((char)attr);

		TextPlane[curpos] = '\0';
		HostPlane[curpos] = '\0';

		ExfieldPlane[curpos] = '\0';

		UpdatePlane[curpos] = '\u0001';

		// Mark the position as the start of a field
		FieldPlane[curpos] |= 0x1000;

		fieldAttributePresent = true;
		fieldChanged = true;
		if (!setCharAttrAPLPresent)
			currCharSet = 0;

		// Set the default color value for the field
		setDefaultColorValue(curpos, attr);

		if (DBCSsession && !bSetGridAttr)
			GridPlane[curpos] = '\0';

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "startField", "");

	}
	// startField

	// startField
	// desc: Handle field attribute order, initializes character attributes
	// with a fields character attributes
	// inputs: curpos - where to the field attribute byte "goes"
	//         attr - value of field attribute
	//		   efa = Extended attribute value
	private void startField(int curpos, short attr, short efa)
	{

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "startField", curpos + ", 0x" + Integer.toHexString(attr)
				+ ", 0x" + Integer.toHexString(efa));

		if (debugnew)
			System.out.println(
				"PS3270 startField 2 pos=" + curpos + " FA=" + Integer.toHexString(attr) + " EFA=" + Integer.toHexString(efa));

		FieldPlane[curpos] = ((char)attr);
		FieldPlane[curpos] |= 0x1000;

		TextPlane[curpos] = '\0';
		HostPlane[curpos] = '\0';

		// Clearing the exfield plane of any attributes that may be present
		if (efa == 0xC0)
		{
			ExfieldPlane[curpos] = '\0';
			if (!setCharAttrAPLPresent)
				currCharSet = 0;
		}

		fieldAttributePresent = true;
		fieldChanged = true;

		UpdatePlane[curpos] = '\u0001';

		setExtendedAttributeValue(curpos, efa, false, true);
		setExtendedColorValue(curpos, efa);
		if (DBCSsession && !bSetGridAttr)
			GridPlane[curpos] = '\0';

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "startField", "");
	}
	//startField with Extended attributes

	// startField
	// desc: Rewrites the attribute of the field that contains currentpos
	// and updates its extended attributes.
	private void startField(int currentpos, short tag, short attr, boolean current)
	{
		if (debugnew)
			System.out.println(
				"PS3270 startField 3 pos=" + currentpos + " FA=" + Integer.toHexString(tag) + " EFA=" + Integer.toHexString(attr));

		int fieldpos = getFieldPos(currentpos);
		if (fieldpos != -1)
		{
			FieldPlane[fieldpos] = ((char)tag);

			FieldPlane[currentpos] |= 0x1000;

			setDefaultColorValue(fieldpos, tag);
			UpdatePlane[fieldpos] = '\u0001';

			modifyField(fieldpos, tag, attr);
		}
	}
	// startField

	// over_ride
	// desc: Overwrites the positions from Startpos up to Endpos with the given
	//       character and the current character attributes.
	// inputs: Startpos - where character "goes"
	//         Endpos - where field data ends
	//         value - host data to write
	//         etext - translated value
	//         flagValue - true for a DBCS character
	//

	private void over_ride(int Startpos, int Endpos, byte[] value, short etext, boolean flagValue)
	{
		int readidx;
		boolean doubleChar = false;
		boolean genumeric = false;
		char color;
		char attribute;
		char fieldplane;
		int index;
		int index2;
		int index3;

		// A DBCS character is only written in a DBCS session.
		if ((DBCSsession == true) && (flagValue == true))
			doubleChar = true;

		if (colorPlaneCharValue == '\0')
		{
			color = '\0';
			attribute = '\0';
		}
		else
		{
			color = colorPlaneCharValue;
			attribute = colorPlaneAttributeCharValue;
		}

		if (fieldPlaneCharValue == '\0')
		{
			fieldplane = '\0'; // assigned to field plane
		}
		else
		{
			fieldplane = fieldPlaneCharValue;
		}

		// Writes out the field data into the text plane (iteratively).
		if (Startpos >= Endpos)
			Endpos += Size;

		if (currCharSet == 0xf1)
		{
			char zData = 0x00;
			zData = (char)(value[0] & 0xff);
			if (bGE2UNItable)
				etext = (CodePage.ebc2geuni[(int)zData]);
			else
				etext = (CodePage.ebc2ge[(int)zData]);
			doubleChar = false;
			genumeric = true;
		}

		for (readidx = Startpos; readidx < Endpos; readidx++)
		{
			index = readidx % Size;
			TextPlane[index] = ((char)etext);

			HostPlane[index] = ((char)(value[0] & 0xFF));

			if (FieldPlane[index] != 0x00)
			{ // make note of change
				fieldChanged = true;
			}
			FieldPlane[index] = '\0';

			ExfieldPlane[index] = fieldplane;

			// set the colors with the corresponding values
			ColorPlane[index] = color;
			ColorAttributesPlane[index] = attribute;
			UpdatePlane[index] = '\u0001';
			if (color != '\0')
			{
				UpdatePlane[index] |= 0x100;
			}
			if (fieldplane != '\0')
			{
				UpdatePlane[index] |= 0x200;
			}

			if (genumeric == true)
			{
				ExfieldPlane[index] = (char)(fieldplane | 1);
			}
			if (DBCSsession)
			{
				DBCSPlane[index] = '\0';
				GridPlane[index] = '\0';
			}

			if (doubleChar)
			{

				if (DBCSCAexist)
				{
					DBCSPlane[index] = '\u0100';

					index2 = (++index) % Size;
					DBCSPlane[index2] = '\u0100';
				}
				else
				{
					DBCSPlane[index] = '\0';

					index2 = (++index) % Size;
					DBCSPlane[index2] = '\0';
				}
				readidx++;
				index3 = readidx % Size;
				TextPlane[index3] = ((char)etext);

				HostPlane[index3] = ((char)(value[1] & 0xFF));

				if (FieldPlane[index3] != 0x00)
				{ // make note of change
					fieldChanged = true;
				}
				FieldPlane[index3] = '\0';
				ExfieldPlane[index3] = fieldplane;

				// set the colors with the corresponding values
				ColorPlane[index3] = color;
				ColorAttributesPlane[index3] = attribute;
				GridPlane[index3] = '\0';
				UpdatePlane[index3] = '\u0001';
				if (color != '\0')
				{
					UpdatePlane[index3] |= 0x100;
				}
				if (fieldplane != '\0')
				{
					UpdatePlane[index3] |= 0x200;
				}
			}
		}
	}
	//over_ride

	// moveCursorDecision
	// desc: Determines the new location of the cursor after a movement and returns it
	//
	protected final int moveCursorDecision(int newSBA)
	{
		int cursorpos;
		int fieldnext;
		boolean foundPosition = false;
		int fieldpos;

		if (traceLevel >= 3)
			logRASObj.traceEntry(className, "moveCursorDecision", "" + newSBA);

		if (debugnew)
			System.out.println("PS3270 moveCursorDecision cursorpos=" + newSBA);

		if (!fieldAttributePresent)
		{
			cursorpos = (newSBA + 1) % Size;
		}
		else
		{
			fieldpos = getFieldEndPos(newSBA);
			if (newSBA < fieldpos)
				cursorpos = newSBA + 1;
			else
			{
				cursorpos = newSBA;
				if (newSBA <= fieldpos)
				{
					fieldpos = (fieldpos + 1) % Size;
					while (foundPosition == false)
					{
						// skip fields move on to the next unprotected field
						if (IsSkip(fieldpos))
						{
							do
							{
								if ((fieldpos = nextUnprotectedField(fieldpos)) == -1)
									break;
							}
							while (IsFA((fieldpos + 1) % Size));
							cursorpos = fieldpos;
							foundPosition = true;
						}
						else if (IsFA((fieldpos + 1) % Size))
						{ // check for and trap fa
							fieldnext = getNextFieldPos(fieldpos);
							if (fieldnext == -1)
								fieldpos = getFirstFieldPos();
							else
								fieldpos = fieldnext;
						}
						else
						{
							cursorpos = fieldpos;
							foundPosition = true;
						}
					}
				}
				else
					cursorpos = newSBA;
				cursorpos += 1;

			} // if at end of field
		}
		cursorpos = cursorpos % Size;

		if (traceLevel >= 3)
			logRASObj.traceExit(className, "moveCursorDecision", "" + cursorpos);
		return (cursorpos);

	}
	// moveCursorDecision

	//locateFieldPos
	// Walks the fields from the first one and returns the first field
	// that lies before pos or matches the attribute mask anycolor;
	// -1 when the fields run out.
	//
	private int locateFieldPos(int anycolor, int pos)
	{
		int returnPos = -1;
		int fieldpos = -1;
		boolean complete = false;

		while (!complete)
		{
			fieldpos = getNextFieldPos(fieldpos);
			if (fieldpos == -1)
			{
				returnPos = fieldpos;
				complete = true;
			}
			else if (fieldpos < pos)
			{
				returnPos = fieldpos;
				complete = true;
			}
			else if (matchAttributes(fieldpos, anycolor))
			{
				returnPos = fieldpos;
				complete = true;
			}
		}
		return returnPos;
	}
	// locateFieldPos

	private boolean matchAttributes(int fieldpos, int anycolor)
	{
		boolean retValue = false;

		if (anycolor == 0)
			return true;
		retValue = true;

		if ((anycolor & 0x1) == 0x1)
			retValue &= IsModified(fieldpos);
		else if ((anycolor & 0x100) == 0x100)
			retValue &= (IsModified(fieldpos)) ? false : true;

		if ((anycolor & 0x2) == 0x2)
			retValue &= (IsNumeric(fieldpos)) ? false : true;
		else if ((anycolor & 0x200) == 0x200)
			retValue &= IsNumeric(fieldpos);

		if ((anycolor & 0x10) == 0x10)
			retValue &= IsHighIntensity(fieldpos);
		else if ((anycolor & 0x1000) == 0x1000)
			retValue &= (IsHighIntensity(fieldpos)) ? false : true;

		if ((anycolor & 0x20) == 0x20)
			retValue &= IsProtected(fieldpos);
		else if ((anycolor & 0x2000) == 0x2000)
			retValue &= (IsProtected(fieldpos)) ? false : true;

		if ((anycolor & 0x40) == 0x40)
			retValue &= IsDisplay(fieldpos);
		else if ((anycolor & 0x4000) == 0x4000)
			retValue &= (IsDisplay(fieldpos)) ? false : true;

		if ((anycolor & 0x80) == 0x80)
			retValue &= IsPenDetectable(fieldpos);
		else if ((anycolor & 0x8000) == 0x8000)
			retValue &= (IsPenDetectable(fieldpos)) ? false : true;

		return retValue;
	}

    private void setDBCSonly(int pos, boolean dbcsonly, boolean dbcsCAexist) {
        DBCSonly = dbcsonly;
        DBCSCAexist = dbcsCAexist;

        DBCSsub = false;

        if (dbcsonly == true) {
	    if (dbcsCAexist == false) {
		// no character attribute
	        DBCSPlane[pos % Size] |= 0x200;
	    }
	    else {
	        DBCSPlane[pos % Size] &= ~0x200;
	    }
        }
	else {
            // DBCS-only flag off: clear it if set on DBCSPlane
            if((DBCSPlane[pos % Size] & 0x200) > 0)
	        DBCSPlane[pos % Size] &= ~0x200;
	}

	if (traceLevel >= 3) {
            logRASObj.traceMessage(new StringBuffer("setDBCSonly : flag = ").append(dbcsonly).
                                   append(" pos = ").append(pos).
                                   append(" DBCS value = ").append(Integer.toHexString((int)DBCSPlane[pos])).
				   append(" EXT value = ").append(Integer.toHexString((int)ExfieldPlane[pos])).toString());
	}
    }

    private void setDBCSmix(int pos, boolean dbcsmix) {
        DBCSmix = dbcsmix;
        DBCSsub = false;

        if (dbcsmix == true) { DBCSPlane[pos % Size] |= 4; }
        else {
            // Mixed data type off and subtype exists on DBCSPlane
            if((DBCSPlane[pos % Size] & 4) > 0)
                DBCSPlane[pos % Size] &= ~4;
            if((DBCSPlane[pos % Size] & 0x20) > 0)
                DBCSPlane[pos % Size] &= ~0x20;
        }

	if (traceLevel >= 3) {
            logRASObj.traceMessage(new StringBuffer("setDBCSmix : flag = ").append(dbcsmix).
                                   append(" pos = ").append(pos).
                                   append(" value = ").append(Integer.toHexString((int)DBCSPlane[pos])).toString());
	}
    }


    private void setGridAttribute(int pos, short flag) {

        if (GridPlane[pos % Size] != (char)0)
            resetGridAttribute(getFieldPos(pos), getFieldEndPos(pos)+1);

        GridPlane[pos % Size] = (char)((int)flag << 4);

        UpdatePlane[pos % Size] |= 1;
        bSetGridAttr = true;
    }

    void resetGridAttr() {
        bSetGridAttr = false;
    }

    // apply the grid flags stored in the high nibble of each field's GridPlane entry
    private void setGridAttribute() {
        short attribute;
        int i, j;

        for (int ipos = 0; ipos <= fieldIndex; ipos++) {
            i = fieldPos[ipos];
            j = fieldPos[(ipos+1) % (fieldIndex+1)];

            attribute = (short)GridPlane[i];
            if ((attribute & 0xf0) > 0) {

                if ((attribute & 0x80) > 0) {
                    GridPlane[i] |= 8;
                    UpdatePlane[i] |= 1;
                }
                if ((attribute & 0x20) > 0) {
                    GridPlane[j] |= 8;
                    UpdatePlane[j] |= 1;
                }
                if ((attribute & 0x40) > 0) {
                    if (i >= j) {
                        setGridon((short)4, 0, j);
                        setGridon((short)4, i, Size-i);
                    }
                    else {
                        setGridon((short)4, i, j-i);
                    }
                }
                if ((attribute & 0x10) > 0) {
                    if (i >= j) {
                        setGridon((short)1, 0, j);
                        setGridon((short)1, i, Size-i);
                    }
                    else {
                        setGridon((short)1, i, j-i);
                    }
                }
            }
        }
    }

    private void resetGridAttribute(int start, int end) {
        if (start >= end) {
            for (int cur = 0; cur <= end; cur++) {
                GridPlane[cur % Size] &= 0xf0;
                UpdatePlane[cur % Size] |= 1;
            }
            for (int cur = start+1; cur < Size; cur++) {
                GridPlane[cur % Size] &= 0xf0;
                UpdatePlane[cur % Size] |= 1;
            }
        }
        else {
            for (int cur = start+1; cur <= end; cur++) {
                GridPlane[cur % Size] &= 0xf0;
                UpdatePlane[cur % Size] |= 1;
            }
        }

    }

    private void setGridon(short flag, int start, int len) {
        if (debugnew)
            System.out.println("setGridon: Flag "+
                               Integer.toHexString((int)flag)+
                               " start pos "+start+" count "+len);
        for (int cur = start; cur < (start+len); cur++) {
            GridPlane[cur % Size] |= flag;
            UpdatePlane[cur % Size] |= 1;
        }
    }


    protected boolean IsDBCSfield() {
        int pos;
        pos = getFieldPos(currSBA);

        // check character attribute
        if ( DBCSCAexist == true) { return true; }

        // check DBCS SO/SI
        if (findSOChar(pos, currSBA) == true) { return true; }

        // field carry information (dbcsonly) (defined order SO/SI or field attribute)
        if (pos != -1) {
            if (pos == currSBA)
                pos = getFieldPos((pos-1 + Size) % Size);
            if (pos != -1) {
                if ((DBCSPlane[pos % Size] & 0x200) > 0)
                    return true;
	    }
        }

        return false;
    }

    // check DBCS SO/SI between start pos and end pos.
    //
    // Return value  true  : end lies after an unclosed SO
    //               false : otherwise
    //
    private boolean findSOChar(int start, int end) {
        boolean fdbcschar = false;

        int startpos;
	startpos = (start == -1 ? 0 : ((start+1) % Size));

        for (int i = startpos; i != end; i = ((i+1) % Size)) {
            if (HostPlane[i % Size] == '\u000e') {
                if (fdbcschar == true)  { fdbcschar = false; }
		else { fdbcschar = true; }
            }
            else {
		if (HostPlane[i % Size] == '\u000f') {
                    if (fdbcschar == true) { fdbcschar = false; }
		}
	    }
	}
        return fdbcschar;
    }


    private void addChar(int pos,short codepointValue,short eneValue) {
        if (traceLevel >= 3) {
            logRASObj.traceEntry(className, "addChar",
                                 new StringBuffer(String.valueOf(
                                                                 String.valueOf(pos)))
                                 .append(", ").append(String.valueOf(eneValue)).toString());
        }

        if (debugnew)
            System.out.println("PS3270 addChar pos="+pos+" char="+(char)eneValue);

        getFieldPos(pos);

        if (FieldPlane[pos] != 0)
            fieldChanged = true;
        FieldPlane[pos] = 0;

        TextPlane[pos] = (char)eneValue;
        HostPlane[pos] = (char)(0xff & codepointValue);

        if (colorPlaneCharValue == 0) {
            ColorPlane[pos] = 0;
            ColorAttributesPlane[pos] = 0;
        }
        else {
            ColorPlane[pos] = colorPlaneCharValue;
            ColorAttributesPlane[pos] = colorPlaneAttributeCharValue;
        }

        if (fieldPlaneCharValue == 0)
            ExfieldPlane[pos] = 1;
        else
            ExfieldPlane[pos] = (char)(fieldPlaneCharValue | 1);

        if (DBCSsession == true) { DBCSPlane[pos] = 0;}

        UpdatePlane[pos] = 1;
        if (ColorPlane[pos] != 0)
            UpdatePlane[pos] |= 0x100;

        if (ExfieldPlane[pos] != 1)
            UpdatePlane[pos] |= 0x200;

        if (traceLevel >= 3) {
            logRASObj.traceExit(className, "addChar", "");
        }

    }

    private synchronized void addChar (int pos, short [] codepointValue,int length) {
        if (traceLevel >= 3) {
            logRASObj.traceEntry(className, "addChar",
                                 new StringBuffer(String.valueOf(String.valueOf(pos)))
                                 .append(",").append(String.valueOf(length)).toString());
        }

        int fieldPos;
        char foreground;
        char background;
        char exfield;

        char[] debugbuf=null;
        if (debugnew) {
            debugbuf = new char[70];
            for (int i=0;i<70;i++)
                debugbuf[i]=' ';
            for (int i=0;i<length && i<70;i++) {
                debugbuf[i] = (char)codepage.sb2uni(codepointValue[i]);
            }
        }

        // Check foreground color and background color
        if (colorPlaneCharValue == 0) {
            foreground = 0;
            background = 0;
        }
        else {
            foreground = colorPlaneCharValue;
            background = colorPlaneAttributeCharValue;
        }

        // validate extended field plane value
        if (fieldPlaneCharValue == 0)
            exfield = 0;
        else
            exfield = fieldPlaneCharValue;

        // opaque ?
        if (opaque) { exfield |= 4; }
        else        { exfield &= ~4; }

        // store host bytes and their text values
        for (int i=0;i<length;i++) {
            int currentpos = (pos+i) % Size;

            // set host byte to host plane.
            HostPlane[currentpos] = (char)(codepointValue[i] & 0x00ff);

            // clear text plane value.
            TextPlane[currentpos] = (char)0;

            // mark position as updated.
            UpdatePlane[currentpos] = 1;

            // field plane. check over writing
            if (FieldPlane[currentpos] != 0)
                fieldChanged=true;
            FieldPlane[currentpos] = 0;

            // then set extended field plane value.
            ExfieldPlane[currentpos] = exfield;

            // set foreground and background for current position.
            ColorPlane[currentpos] = foreground;
            ColorAttributesPlane[currentpos] = background;

            if (DBCSsession == true) {

                // GE chars.
                if (currCharSet == 241 ) {
                    // validate CodePage table
                    if (bGE2UNItable)
                        TextPlane[currentpos] = (char)CodePage.ebc2geuni[(int)(codepointValue[i] & 0x00ff)];
                    else
                        TextPlane[currentpos] = (char)CodePage.ebc2ge[(int)(codepointValue[i] & 0x00ff)];
                    // attribute
                    ExfieldPlane[currentpos] = (char)(exfield | 1);
                }

                // DBCS charset, character attribute exists
                if (DBCSCAexist == true) {
                    DBCSPlane[currentpos] |= 0x100;
                }
                // DBCS charset, but CA does not exist
                else
                    DBCSPlane[currentpos] &= ~0x100;
            }
            // SBCS ?
            else {
                // write text plane value
                if ((codepointValue[i] & 0x00ff) == 0x1c) {
                    TextPlane[currentpos] = '*';
                }
                else if ((codepointValue[i] & 0x00ff) == 0x1e) {
                    TextPlane[currentpos] = ';';
                }
                else {
                    // graphic character set
                    if (currCharSet != 0 ){
                        // validate CodePage table
                        if (bGE2UNItable)
                            TextPlane[currentpos] = (char)CodePage.ebc2geuni[(int)(codepointValue[i] & 0x00ff)];
                        else
                            TextPlane[currentpos] = (char)CodePage.ebc2ge[(int)(codepointValue[i] & 0x00ff)];
                        // attribute
                        ExfieldPlane[currentpos] = (char)(exfield | 1);
                    }
                    else {
                        TextPlane[currentpos] = (char)codepage.sb2uni((short)(codepointValue[i] & 0x00ff));
                    }
                }
            }

            if (foreground != 0)
                UpdatePlane[currentpos] |= 0x100;
            if (exfield != 0)
                UpdatePlane[currentpos] |= 0x200;


        }
        if (debugnew) {
            fieldPos = getFieldPos((pos-1 + Size) % Size);
            System.out.println("PS3270 addChar pos="+pos+" length="+length+" field pos="+fieldPos+" char color="+Integer.toHexString((short)foreground)+" EFA ="+Integer.toHexString((short)(exfield))+" char="+String.valueOf(debugbuf));
        }
        if (traceLevel >= 3) {
            logRASObj.traceExit(className, "addChar", "");
        }
    }

    private int getAddressOfLastData(int sba) {
        int lastByteLoco = -1;
        int fieldPos, fieldEndPos;

        fieldPos = getFieldPos(sba);
        fieldEndPos = getFieldEndPos(sba);
        lastByteLoco = fieldPos;

        if (fieldEndPos == fieldPos)
            return lastByteLoco;

        if (fieldEndPos > fieldPos) {
            for (int i = fieldEndPos; i > fieldPos; i--) {
                if (TextPlane[i] != ' ' && TextPlane[i] != 0) {
                    lastByteLoco = i;
                    break;
                }
            }
            return lastByteLoco;
        }
        // find trailing blanks wrapping position

        for (int i = fieldEndPos; i >= 0; i--) {
            if (TextPlane[i] != ' ' && TextPlane[i] != 0) {
                return i;
            }
        }

        for (int i = Size-1; i > fieldPos; i--) {
            if (TextPlane[i] != ' ' && TextPlane[i] != 0) {
                return i;
            }
        }
        return lastByteLoco;
    }
    private void modifyField(int sba,short fieldAttr,short extFieldAttr) {
        int fieldPos;
        if (debugnew)
            System.out.println("PS3270 modifyField: SBA = "+sba+
                               " FA="+fieldAttr+" EFA="+extFieldAttr);
        fieldPos = getFieldPos(sba);
        if (fieldPos != -1) {
            // drop flags already carried by the field's extended attribute
            if ((ExfieldPlane[fieldPos] & 7) == 1) {
                extFieldAttr &= ~1;
            }

            // DBCS enable ?
            if (DBCSsession == true && (ExfieldPlane[fieldPos] & 7) == 3) {
                extFieldAttr &= ~3;
            }

            // opaque graphic
            boolean bopaque = (ExfieldPlane[fieldPos] & 7) == 4;
            // opaque graphic ?
            if (bopaque)  { extFieldAttr &= ~4; }

            // set field plane and extended field plane.
            setExtendedAttributeValue(fieldPos,extFieldAttr,bopaque,true);
            // set foreground and backgound.
            setExtendedColorValue(fieldPos,extFieldAttr);

        }
    }

    // skip field ?
    private final boolean IsSkip(int fieldPos ) {
        boolean isProtect;
        boolean isNumeric;

        if ((FieldPlane[fieldPos] & 0x20) ==
            0x20)
            isProtect = true;
        else
            isProtect = false;

        if ((FieldPlane[fieldPos] & 0x10) ==
            0x10)
            isNumeric = true;
        else
            isNumeric = false;

        if (isProtect && isNumeric)
            return true;
        else
            return false;
    }
    // wrapped position
    protected final boolean IsWrapped (int startPos,int endPos) {
        if (endPos >= startPos)
            return false;
        else
            return true;
    }
    private final boolean IsBlink(int fieldPos ) {
        if ((ExfieldPlane[fieldPos] & 0x40) ==
            0x40)
            return true;
        else
            return false;
    }
    protected final boolean IsReverseVideo(int fieldPos ) {
        if ((ExfieldPlane[fieldPos] & 0x80) ==
            0x80)
            return true;
        else
            return false;
    }
    protected final boolean IsUnderscore(int fieldPos ) {
        if ((ExfieldPlane[fieldPos] & 0x20) ==
            0x20 )
            return true;
        else
            return false;
    }

    /**
      3270 check methods
    */
    private final boolean IsModified(int pointerPos) {
        boolean isModified;
        if ((FieldPlane[pointerPos] & 1) ==
            1)
            isModified = true;
        else
            isModified = false;
        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsModified", "");
            logRASObj.traceExit(className, "IsModified", String.valueOf(isModified));
        }
        return isModified;
    }
    protected final boolean IsProtected(int pointerPos) {
        boolean isProtect;
        if ((FieldPlane[pointerPos] & 0x20) ==
            0x20)
            isProtect = true;
        else
            isProtect = false;
        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsProtected", "");
            logRASObj.traceExit(className, "IsProtected", String.valueOf(isProtect));
        }
        return isProtect;
    }
    private final void SetProtected(int pointerPos, boolean isProtect) {
        if (isProtect) {
            FieldPlane[pointerPos] |= 0x20;
        }
        else {
            FieldPlane[pointerPos] &= ~0x20;
        }
        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "SetProtected", String.valueOf(isProtect));
            logRASObj.traceExit(className, "SetProtected", "");
        }
    }
    protected boolean IsNumeric(int pointerPos) {
        return((FieldPlane[pointerPos] & 0x10) ==
               0x10);
    }
    private boolean IsHighIntensity(int pointerPos) {
        boolean attrOne;
        boolean attrTwo;
        boolean isHighIntensity;

        attrOne = ((FieldPlane[pointerPos] & 8) ==
                   8);
        attrTwo = ((FieldPlane[pointerPos] & 4) ==
                   4);
        isHighIntensity = (attrOne && !attrTwo);

        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsHighIntensity", "");
            logRASObj.traceExit(className, "IsHighIntensity", String.valueOf(isHighIntensity));
        }

        return isHighIntensity;
    }
    private final boolean IsPenDetectable(int pointerPos) {
        boolean attrOne;
        boolean attrTwo;
        boolean isPenDetectable;

        attrOne = ((FieldPlane[pointerPos] & 8) ==
                   8);
        attrTwo = ((FieldPlane[pointerPos] & 4) ==
                   4);
        isPenDetectable = (attrOne ^ attrTwo);

        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsPenDetectable", "");
        }
        if (sessiontype == 1) {
            if (ECLPS.trace) {
                logRASObj.traceExit(className, "IsPenDetectable", String.valueOf(isPenDetectable));
            }
            return isPenDetectable;
        }
        else {
            if (ECLPS.trace) {
                logRASObj.traceExit(className, "IsPenDetectable", String.valueOf(false));
            }
            return false;
        }
    }

    protected final boolean IsDisplay(int pointerPos) {
        boolean isNondisplay=false, attrOne, attrTwo;
        boolean isDisplay = false;

        attrOne = ((FieldPlane[pointerPos] & 8) ==
                   8);
        attrTwo = ((FieldPlane[pointerPos] & 4) ==
                   4);

        if (attrOne && attrTwo)
            isNondisplay = true;
        else
            isNondisplay = false;

        if (isNondisplay)
            isDisplay = false;
        else
            isDisplay = true;

        if (ECLPS.trace) {
            logRASObj.traceEntry(className, "IsDisplay", "");
            logRASObj.traceExit(className, "IsDisplay", String.valueOf(isDisplay));
        }
        return isDisplay;
    }

    // null unprotect all field
    private void nullUnprotAll(int pointerPos) {
        int fieldPos, endPosition;

        fieldPos = getFieldPos(pointerPos);
        endPosition = getFieldEndPos(pointerPos);
        if (fieldPos == endPosition)
            return; //nothing to clear
        fieldPos = ((fieldPos+1) % Size);

        setToNull(fieldPos, endPosition);
    }

    // null unprotect specified range of field
    private boolean nullUnprotNoWrap(int pointerPos, int start, int end) {
        int startPosition, endPosition;
        int pstart, pend;
        int sm,em;
        sm=em=0;

        startPosition = getFieldPos(pointerPos);
        endPosition = getFieldEndPos(pointerPos);
        pstart = start;
        pend = (end-1 + Size) % Size;

        if (startPosition == -1) {
            startPosition=0;
            endPosition=Size-1;
        }

        if (!IsWrapped(startPosition,endPosition) &&
            (endPosition < pstart ||
             startPosition >= pend)) {
            return false;
        }

        if (startPosition == endPosition) {
            return false; //nothing to clear
        }

        if (IsWrapped(startPosition,endPosition) &&
            (endPosition < pstart && startPosition >= pend)) {
            return false;
        }

        if (!IsWrapped(startPosition,endPosition)) {
            if (fieldAttributePresent) {
                sm = Math.max(((startPosition+1) % Size), pstart);
            }
            else    sm = Math.max(startPosition, pstart);
            em = Math.min(endPosition, pend);
            if (sm > em) {
                return false;
            }
        }
        else {
            if (pstart <= endPosition) {
                sm = pstart;
            }
            else if (fieldAttributePresent) {
                sm = Math.max(((startPosition+1) % Size), pstart);
            }
            else sm = Math.max(startPosition, pstart);

            if (pend > startPosition) {
                em = pend;
            }
            else em = Math.min(endPosition, pend);
        }

        setToNull(sm, em);
        return true;
    }
    private boolean nullUnprotWrap(int pointerPos, int start, int end) {
        int startPosition, endPosition;
        int pstart, pend;
        int sm,em;
        sm=em=0;

        startPosition = getFieldPos(pointerPos);
        endPosition = getFieldEndPos(pointerPos);
        pstart = start;
        pend = (end-1 + Size) % Size;

        if (startPosition == -1) {
            startPosition=0;
            endPosition=Size-1;
        }

        if ((endPosition < pstart &&
             startPosition >= pend) && !IsWrapped(startPosition,endPosition)) {
            return false;
        }

        if (startPosition == endPosition)
            return false; //nothing to clear

        if (IsWrapped(startPosition,endPosition)) {
            sm = Math.max(pstart, ((startPosition+1) % Size));
            em = Math.min(endPosition, pend);

            setToNull(sm,em);
            if (end > startPosition) {
                em = ((end-1 + Size) % Size);
                sm = (startPosition+1) % Size;
                setToNull(sm,em);
            }
            return true;
        }

        // check is within field
        if (startPosition <= pstart &&
            pend <= endPosition) {

            if (fieldAttributePresent) {
                sm = (startPosition+1) % Size;
            }
            else sm = startPosition;

            if (sm <= pend)
                setToNull(sm, pend);
            setToNull(pstart, endPosition);
            return true;
        }

        if (endPosition >= pstart) {
            sm = Math.max(((startPosition+1) % Size), pstart);
            em = endPosition;
        }
        else {
            sm = (startPosition+1) % Size;
            em = Math.min(endPosition, pend);
        }

        if (sm > em)
            return false;

        setToNull(sm, em);
        return true;
    }

	protected void setToNull(int start_pos, int end_pos) {
		int fieldPos = getFieldPos(start_pos);
		int fieldEndPos = getFieldEndPos(start_pos);

		// With no field found, the whole screen is treated as one field.
		if (fieldPos == -1) 
		{
			fieldPos = 0;
			fieldEndPos = Size - 1;
		}

		// A wrapped range is cleared in two parts: from start_pos to the last cell, then from cell
		// 0 to end_pos.
		if (IsWrapped(fieldPos, fieldEndPos) && end_pos < start_pos)
		{
			for (int i = start_pos; i < Size; ++i) {
				TextPlane[i] = (char) 0;
				HostPlane[i] = (char) 0;
				ColorPlane[i] = (char) 0; 
				ColorAttributesPlane[i] = (char) 0; 
				UpdatePlane[i] = (char) 0x1; 
				// Clearing an attribute cell changes the field layout, which fieldChanged records.
				if (FieldPlane[i] != (char) 0)
					fieldChanged = true;
				FieldPlane[i] = (char) 0;
				ExfieldPlane[i] = (char) 0;
				if (DBCSsession) {
					DBCSPlane[i] = (char) 0;
					GridPlane[i] = (char) 0x0;
				}
			}

			for (int i = 0; i <= end_pos; ++i) {
				TextPlane[i] = (char) 0;
				HostPlane[i] = (char) 0;
				ColorPlane[i] = (char) 0;
				ColorAttributesPlane[i] = (char) 0;
				UpdatePlane[i] = (char) 0x1;
				if (FieldPlane[i] != (char) 0)
					fieldChanged = true;
				FieldPlane[i] = (char) 0;
				ExfieldPlane[i] = (char) 0;
				if (DBCSsession) {
					DBCSPlane[i] = (char) 0;
					GridPlane[i] = (char) 0x0;
				}
			}
			return;
		}

		for (int i = start_pos; i <= end_pos; i++) {
			TextPlane[i] = (char) 0;
			HostPlane[i] = (char) 0;
			ColorPlane[i] = (char) 0; 
			ColorAttributesPlane[i] = (char) 0; 
			UpdatePlane[i] = (char) 0x1; 
			if (FieldPlane[i] != (char) 0)
				fieldChanged = true;
			FieldPlane[i] = (char) 0;
			ExfieldPlane[i] = (char) 0;
			if (DBCSsession) 
			{
				DBCSPlane[i] = (char) 0;
				GridPlane[i] = (char) 0x0;
			}
		}
	}

	private final void resetMDT(int pos) {
		// Bit 0x1 of the field attribute is the modified flag; it is never touched on an
		// unformatted screen.
		if (IsModified(pos) && fieldAttributePresent)
			FieldPlane[pos] = (char) ((int) FieldPlane[pos] & ~((int) 0x1));
	}

	protected final void setMDT(int pos) {

		if (!IsModified(pos) && fieldAttributePresent)
			FieldPlane[pos] = (char) ((int) FieldPlane[pos] | 0x1);
	}

	private boolean inputChar(int pos, char c) {
		if (debugnew) {
			System.out.println("PS3270 inputChar pos=" + pos + " char=" + c);
		}
		int fieldPos = 0;
		boolean isDisplay = true;
		boolean isProtected = false;

		// On an unformatted screen fieldPos stays 0, so color and extended attributes come from
		// cell 0.
		if (fieldAttributePresent) {
			fieldPos = getFieldPos(pos);
			isDisplay = IsDisplay(fieldPos);
			isProtected = IsProtected(fieldPos);
		}

		// Input is refused in protected fields and on the attribute cell itself.
		if (isProtected || (fieldAttributePresent && (pos == fieldPos)))
			return false;

		if (IsNumFieldCheckMode() && IsNumericField(pos))
			if (!IsNumericChar(c))
				return false;

		char colorInfo = getColorInfo(fieldPos);

		// 0x1c and 0x1e show as '*' and ';' but are kept raw in HostPlane, not converted by the
		// code page.
		if (c == 0x1c) {
			TextPlane[pos] = 0x002a; // asterisk
		} else if (c == 0x1e) {
			TextPlane[pos] = 0x003b; // semicolon
		} else {
			TextPlane[pos] = c;
		}

		if ((c == 0x0) || (c == 0x1c) || (c == 0x1e)) { // Null or 0x1c, 0x1e
			HostPlane[pos] = c;
		} else {
			HostPlane[pos] = (char) codepage.uni2sb((short) c);
		}
		FieldPlane[pos] = 0x0;
		ColorPlane[pos] = colorInfo;
		ColorAttributesPlane[pos] = colorPlaneAttribute_retvalue_for_getColorInfo;
		if (isDisplay) {
			// Bit 0x8 is set in the extended attribute only for display fields.
			ExfieldPlane[pos] = (char) ((int) ExfieldPlane[fieldPos] | 0x8);
		} else { 
			ExfieldPlane[pos] = ExfieldPlane[fieldPos];
		}
		UpdatePlane[pos] = (char) 0x1;
		setMDT(fieldPos);
		return true;
	}

	private boolean inputCharInsert(int pos, char c) {
		if (debugnew) {
			System.out.println("PS3270 inputCharInsert pos=" + pos + " char=" + c);
		}
		int fieldPos = 0;
		int fieldEndPos = 0;
		boolean isDisplay = true;
		boolean isProtected = false;

		if (fieldAttributePresent) {
			fieldPos = getFieldPos(pos);
			fieldEndPos = getFieldEndPos(pos);
			isDisplay = IsDisplay(fieldPos);
			isProtected = IsProtected(fieldPos);
		}
		else
			fieldEndPos = Size - 1;

		if (isProtected || (fieldAttributePresent && (pos == fieldPos)))
			return false;

		if (IsNumFieldCheckMode() && IsNumericField(pos)) 
			if (!IsNumericChar(c))
				return false;

		int fifo = 0;
		int lastPos = 0;
		int insertEndPos;

		char colorInfo = getColorInfo(fieldPos);

		int end = fieldEndPos;
		// A field that wraps past the last cell has its end below pos, so the scan end is moved up
		// by Size and indexes are taken modulo Size.
		if (pos > fieldEndPos)
			end = end + Size;

		// count the nulls from pos up to the first non-null following them
		int i;
		for (i = pos; i <= end; i++) {
			lastPos = i % Size; 
			if (HostPlane[lastPos] == (char) 0x0)
				fifo++;
			else
				if (fifo != 0) {
					if (HostPlane[lastPos] != (char) 0x0)
						break;
				}
		}

		if (i <= end)
			insertEndPos = (lastPos + Size - 1) % Size;
		else
			insertEndPos = lastPos;

		// count the trailing blanks at the end of the field
		int fifo2 = 0;
		int end2 = fieldEndPos;

		// Counts blanks backwards from the field end, stopping before reaching pos - 1.
		for (i = fieldEndPos; i != (pos + Size - 1) % Size; i = (i + Size - 1) % Size) {
			if (TextPlane[i] == ' ')
				fifo2++;
			else
				break;
		}

		// With no null to absorb the shift and no trailing blank to drop, the field is full and
		// the insert is refused.
		if ((fifo + fifo2) < 1)
			return false;

		// With no nulls, the whole field shifts right by one and the last trailing blank is
		// dropped.
		if (fifo < 1) {
			for (int k = end2; k != pos; k = (k + Size - 1) % Size) {
				TextPlane[k] = TextPlane[(k + Size - 1) % Size];
				HostPlane[k] = HostPlane[(k + Size - 1) % Size];
				ColorPlane[k] = ColorPlane[(k + Size - 1) % Size];
				ColorAttributesPlane[k] = ColorAttributesPlane[(k + Size - 1) % Size];
				UpdatePlane[k] = UpdatePlane[(k + Size - 1) % Size];
				UpdatePlane[k] |= (char) 0x1;
				FieldPlane[k] = (char) 0x0;
				ExfieldPlane[k] = ExfieldPlane[(k + Size - 1) % Size];
			}
		} else
			for (int k = insertEndPos; k != pos; k = (k  + Size - 1) % Size) {
				TextPlane[k] = TextPlane[(k + Size - 1) % Size];
				HostPlane[k] = HostPlane[(k + Size - 1) % Size];
				ColorPlane[k] = ColorPlane[(k + Size - 1) % Size];
				ColorAttributesPlane[k] = ColorAttributesPlane[(k + Size - 1) % Size];
				UpdatePlane[k] = UpdatePlane[(k + Size - 1) % Size];
				UpdatePlane[k] |= (char) 0x1;
				FieldPlane[k] = (char) 0x0;
				ExfieldPlane[k] = ExfieldPlane[(k + Size - 1) % Size];
			}
		end = pos;

		if (c == 0x1c) {
			TextPlane[end] = 0x002a; // asterisk
		} else if (c == 0x1e) {
			TextPlane[end] = 0x003b; // semicolon
		} else {
			TextPlane[end] = c;
		}

		if ((c == 0x0) || (c == 0x1c) || (c == 0x1e)) { // Null or 0x1c, 0x1e
			HostPlane[end] = c;
		} else {
			HostPlane[end] = (char) codepage.uni2sb((short) c);
		}

		FieldPlane[end] = 0x0;
		ColorPlane[end] = colorInfo;
		ColorAttributesPlane[end] = colorPlaneAttribute_retvalue_for_getColorInfo;
		UpdatePlane[end] = (char) 0x1;
		setMDT(fieldPos);

		if (isDisplay) { 
			ExfieldPlane[end] = (char) ((int)ExfieldPlane[fieldPos] | 0x8);
		} else {
			ExfieldPlane[end] = ExfieldPlane[fieldPos];
		}
		return true;
	}

	private boolean deleteChar(int pos) {
		int i;
		int size = 0;

		// The second half of a DBCS character cannot be deleted on its own.
		if (DBCSsession && IsDBCS2ndChar(pos))
			return false;

		int fieldPos = getFieldPos(pos);
		int fieldEndPos = getFieldEndPos(pos);
		boolean isDisplay = true;

		// With no field found, the whole screen is treated as one unprotected field.
		if (fieldPos == -1) {
			fieldPos = 0;
			fieldEndPos = Size - 1;
		} else {
			// Refuses the attribute cell itself and any pos outside the field, for both plain and
			// wrapped fields.
			if (IsProtected(fieldPos) || (pos == fieldPos) || 
					((pos > fieldEndPos) && (fieldEndPos > fieldPos)) || 
					((pos > fieldEndPos) && (pos < fieldPos)))
				return false;
			isDisplay = IsDisplay(fieldPos);
		}

		char colorInfo = getColorInfo(fieldPos);

		if (DBCSsession) {
			if (IsSOChar(pos)) {
				if (traceLevel >= 3)
					logRASObj.traceMessage("Deleting SO character at pos " + pos);
				// A lone SO or SI with no partner in the next cell leaves size at 0, so the delete
				// is refused below.
				if ((((pos + 1) % Size) <= fieldEndPos) && (IsSIChar((pos + 1) % Size)))
					size = 2;
			} else if (IsSIChar(pos)) {
				if (traceLevel >= 3)
					logRASObj.traceMessage("Deleting SI character at pos " + pos);
				if ((((pos + 1) % Size) <= fieldEndPos) && (IsSOChar((pos + 1) % Size)))
					size = 2;
			} else if (IsDBCSChar(pos) || IsSOSIChar(pos)) {
				if (traceLevel >= 3)
					logRASObj.traceMessage("Deleting DBCS char at pos " + pos);
				size = 2;
			} else 
				size = 1;
		} else size = 1;

		if (size == 0)
			return false;

		for (i = pos; i != fieldEndPos; i = (i + 1) % Size) {
			TextPlane[i] = TextPlane[(i + size) % Size];
			HostPlane[i] = HostPlane[(i + size) % Size];
			ColorPlane[i] = ColorPlane[(i + size) % Size];
			ColorAttributesPlane[i] = ColorAttributesPlane[(i + size) % Size];
			UpdatePlane[i] = UpdatePlane[(i + size) % Size];
			UpdatePlane[i] |= (char) 0x1;
			FieldPlane[i] = (char) 0x0;
			ExfieldPlane[i] = ExfieldPlane[(i + size) % Size];
			if (DBCSsession && !IsDBCSOnlyField(fieldPos)) {
				DBCSPlane[i] = DBCSPlane[(i + size) % Size];
			}
		}

		// Case 2 falls through into case 1, so a two-cell delete nulls both of the last two cells
		// of the field.
		switch (size) {
		case 2: // DBCS char or SI/SO
			TextPlane[fieldEndPos - 1] = (char) 0x0;
			HostPlane[fieldEndPos - 1] = (char) 0x0;
			ColorPlane[fieldEndPos - 1] = colorInfo;
			ColorAttributesPlane[fieldEndPos - 1] = colorPlaneAttribute_retvalue_for_getColorInfo;
			UpdatePlane[fieldEndPos - 1] = (char) 0x1;
			FieldPlane[fieldEndPos - 1] = (char) 0x0;

			if (isDisplay) {
				ExfieldPlane[fieldEndPos - 1] = (char) ((int)ExfieldPlane[fieldPos] | 0x8);
			} else {
				ExfieldPlane[fieldEndPos - 1] = ExfieldPlane[fieldPos];
			}

			if (DBCSsession && !IsDBCSOnlyField(fieldPos))
				DBCSPlane[fieldEndPos - 1] = (char) 0x0;
		case 1: // SBCS char
			TextPlane[fieldEndPos] = (char) 0x0; 
			HostPlane[fieldEndPos] = (char) 0x0;
			ColorPlane[fieldEndPos] = colorInfo;
			ColorAttributesPlane[fieldEndPos] = colorPlaneAttribute_retvalue_for_getColorInfo;
			UpdatePlane[fieldEndPos] = (char) 0x1;
			FieldPlane[fieldEndPos] = (char) 0x0;
			if (isDisplay) {
				ExfieldPlane[fieldEndPos] = (char) ((int)ExfieldPlane[fieldPos] | 0x8);
			} else {
				ExfieldPlane[fieldEndPos] = ExfieldPlane[fieldPos];
			}

			if (DBCSsession && !IsDBCSOnlyField(fieldPos))
				DBCSPlane[fieldEndPos] = (char) 0x0;
		}

		setMDT(fieldPos);
		return true;
	}

	protected boolean eraseToEOF(int pos) {
		int end_pos;

		// An unformatted screen is cleared from pos to the last cell.
		if (!fieldAttributePresent) {
			setToNull(pos, Size - 1);
			return true;
		}

		int fieldPos = getFieldPos(pos);
		int fieldEndPos = getFieldEndPos(pos);

		if (IsProtected(fieldPos))
			return false;

		if (IsWrapped(fieldPos, fieldEndPos) && (pos <= fieldPos) && (pos > fieldEndPos))
			return false;

		if (!IsWrapped(fieldPos, fieldEndPos) && ((pos <= fieldPos) || (pos > fieldEndPos)))
			return false;

		// One past the field end, taken modulo Size so the loop can wrap to cell 0.
		end_pos = (fieldEndPos + 1) % Size;

		if (DBCSsession && (IsSIChar(pos) || IsInDBCSSubfield(pos))) {
			for (int i = pos; i != end_pos; i = (i + 1) % Size) {
				TextPlane[i] = (char) 0;
				HostPlane[i] = (char) 0;
				ColorPlane[i] = ColorPlane[fieldPos]; 
				ColorAttributesPlane[i] = ColorAttributesPlane[fieldPos]; 
				UpdatePlane[i] = (char) 0x1;
				FieldPlane[i] = (char) 0;
				ExfieldPlane[i] = (char) ((int)ExfieldPlane[fieldPos] | 0x8); 
				if (!IsDBCSOnlyField(fieldPos)) {
					DBCSPlane[i] = (char) 0;
				}
			}
			// Runs after the clear so what it writes at pos is not overwritten.
			putSI(pos);
		} else {
			for (int i = pos; i != end_pos; i = (i + 1) % Size) {
				TextPlane[i] = (char) 0;
				HostPlane[i] = (char) 0;
				ColorPlane[i] = ColorPlane[fieldPos]; 
				ColorAttributesPlane[i] = ColorAttributesPlane[fieldPos]; 
				UpdatePlane[i] = (char) 0x1;
				FieldPlane[i] = (char) 0;
				ExfieldPlane[i] = (char) ((int)ExfieldPlane[fieldPos] | 0x8); 

				if (DBCSsession && !IsDBCSOnlyField(fieldPos)) {
					DBCSPlane[i] = (char) 0;
				}
			}
		}
		setMDT(fieldPos);
		return true;
	}

	protected boolean IsNumericChar(char c) {
		boolean rc = false;

		// Character.isDigit accepts any Unicode digit, not just ASCII 0-9.
		if (Character.isDigit(c) || (c == ',') || (c == '-') || (c == '.') || (c == '+'))
			rc = true;

		return rc;
	}

	// Puts a typed character at pos, rearranging SO/SI and DBCS cells as needed.
	// Returns how many positions the cursor advances; 0 rejects the input,
	// a negative value means the character does not fit at this position.
	private int DBCSinputChar( int pos, char c )
	{
		// The field position is looked up once and reused for every field test below, so the
		// checks apply to the field containing pos, not to pos itself.
		int fieldpos = this.getFieldPos( pos );
		if( fieldpos != -1 )
		{
			// A typed space becomes 0x3000, the ideographic space, wherever a double-byte
			// character is expected. The IsDBCSChar test below then routes it through the
			// double-byte branches instead of rejecting or splitting a subfield.
			if( c == ' ')
			{
				if( IsDBCSOnlyField(fieldpos) )
				{
					c = 0x3000;
				}
				else if( IsDBCSMixedField(fieldpos) && IsInDBCSSubfield(pos) )
				{
					c = 0x3000;
				}
				else if( IsDBCS1stChar(pos) )
				{
					c = 0x3000;
				}
			}
		}
		boolean isDBCSChar = CodePage.IsDBCSChar( c );
		boolean isProtected = false;

	if ( ECLPS.traceLevel >= 3)  {
			logRASObj.traceMessage(String.valueOf(isDBCSChar) +
 				Integer.toHexString(c));
	}
		
		if (debugnew) {
			System.out.println("PS3270 : DBCSinputChar " + Integer.toHexString(c));
		}


		// Without field attributes the screen is handled as one field at position 0, and nothing
		// counts as protected.
		if( fieldAttributePresent )
			isProtected = IsProtected(fieldpos);
		else
			fieldpos = 0;

		// Input that lands on the field attribute cell itself is refused, just like input into a
		// protected field.
		if( isProtected || (fieldAttributePresent == true && pos == fieldpos) )
		{
			return( 0 );
		}
		if( IsNumFieldCheckMode() ) {
			if( IsNumericField(pos) )
				if( !IsNumericChar(c) )
					return( 0 );
		}
		// Validity is tested before toUpper. A character the code page rejects returns 0 without
		// any cell being changed.
		if ( !(codepage.isValidChar(c)) )
		{
			return( 0 );
		}
		// isDBCSChar was computed before uppercasing, so the branch choice depends on the
		// character as typed.
		c = codepage.toUpper(c);

		int ret = 0;
		// The trace strings below read "before=>after:return". The cell pattern starting at pos is
		// on the left, what is written is on the right, and the value returned is last. "X" or
		// "reachless" mark cases where nothing is written.
		if( IsDBCSOnlyField(fieldpos) )
		{
			if( isDBCSChar )
			{
				if( IsDeadPosition(pos) )
				{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("DBONLYD:DP=>X <-Y->:-2");
}
					// -2 is kept apart from 0 and -1. It reports that a double-byte character
					// cannot start at this dead position in a DBCS-only field.
					ret = -2;
				}
				else
				{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("DBONLYD:DB00=>DB00:2");
}		
					putDBChar( pos, c );
					ret = 2;
				}
			}else{
				if( IsDeadPosition(pos) )
				{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("DBONLYS:DP=>X <-Y->:-2");
}
					ret = -2;
				}
				else
				{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("DBONLYS:DB00=>X -S:0");
}
					// A single-byte character is never written into a DBCS-only field, so the
					// input is refused.
					ret = 0;
				}
			}
		}
		else if( IsDBCSMixedField(fieldpos) )
		{
			if( isDBCSChar )
			{
				// In a mixed field, a double-byte character typed over single-byte cells opens a
				// subfield. SO goes at pos, the character at pos+1 and pos+2, and SI at pos+3, so
				// four cells are consumed. The return is 3, which leaves the cursor on the new SI.
				// The next double-byte character then takes the IsSIChar(pos) path and extends the
				// same subfield. For example, typing at pos 10 writes SO 10, char 11-12, SI 13,
				// and the cursor moves to 13.
				if( IsSBCSChar(pos) )
				{
					if( IsSBCSChar( pos + 1 ) )
					{
						if( IsSBCSChar( pos + 2 ) )
						{
							if( IsSBCSChar( pos + 3 ) )
							{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/SB/SB=>SO/DB00/SI:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								ret = 3;
							}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/SB/DBF8=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								// The cell after the new SI was the second half of a double-byte
								// cell that has now lost its first half. It is blanked so no half
								// character is left behind.
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsSOChar(pos+3) ){
								if( IsSIChar( pos+4 ) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SB/SB/SO/SI=>SO/DB00/SI/SP:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									ret = 3;
								}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SB/SB/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									// The overwritten SO at pos+3 opened a subfield that still
									// continues at pos+5. An SO is written there so the rest of
									// that subfield keeps its shift state.
									putSO( pos + 5 );
									ret = 3;
								}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SB/SB/SO/??=>reachless:0");
}
									ret = 0;
								}
							}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SB/SB/FA=>X Y>:-1");
}
								// -1 means a field attribute lies inside the cells the character
								// needs. The character does not fit before the end of the field,
								// and nothing is written.
								ret = -1;
							}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/SB/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsDBCSF8(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/DBF8=>SO/DB00/SI:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							ret = 3;
						}else if( IsSOChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/SO=>SO/DB00:3");
}
							// The existing SO at pos+2 is overwritten by the character's second
							// half, so the subfield it opened now starts at pos. No SI is needed
							// because that subfield is closed further on.
							putSO( pos );
							putDBChar( pos + 1, c );
							ret = 3;
						}else if( IsFA(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsDBCSF8(pos+1) ){
						if( IsSBCSChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/DBF8/SB=>SO/DB00/SI:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							ret = 3;
						}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/DBF8/DBF8=>SO/DB00/SI/SP:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							putSBChar( pos + 4, ' ' );
							ret = 3;
						}else if( IsSOChar(pos+3) ){
							if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/SO/SI=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								putSO( pos + 5 );
								ret = 3;
							}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/SO/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/??=>reachless:0");
}
							ret = 0;
						}					
					}else if( IsSOChar(pos+1) ){
						if( IsSIChar(pos+2) ){
							if( IsSBCSChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/SB=>SO/DB00/SI:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								ret = 3;
							}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/DBF8=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsSOChar(pos+3)){
								if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/SO/SI=>SO/DB00/SI/SP:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									ret = 3;
								}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									putSO( pos + 5 );
									ret = 3;
								}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/SO/??=>reachless:0");
}
									ret = 0;
								}
							}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/FA=>X Y>:-1");
}
								ret = -1;
							}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsDBCS00(pos+2) ){
							if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/DB00/SI=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/DB00/DB00=>SO/DB00/SI/SP/SO:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								putSO( pos + 5 );
								ret = 3;
							}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SO/DB00/??=>reachless:0");
}
								ret = 0;
							}
						}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SB/SO/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsFA(pos+1) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SB/FA=>X Y>:-1");
}
						ret = -1;
					}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SB/??=>reachless:0");
}
						ret = 0;
					}
				}else if( IsDBCSF8(pos ) ){
					if( IsSBCSChar(pos+2) ){
						if( IsSBCSChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/SB=>SO/DB00/SI:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							ret = 3;
						
						}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/DBF8=>SO/DB00/SI/SP:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							putSBChar( pos + 4, ' ' );
							ret = 3;
						}else if( IsSOChar(pos+3) ){
							if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/SO/SI=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								putSO( pos + 5 );
								ret = 3;
							}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/SO/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsDBCSF8(pos+2) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/DBF8=>SO/DB00/SI:3");
}
						putSO( pos );
						putDBChar( pos + 1, c );
						putSI( pos + 3 );
						ret = 3;
					}else if( IsSOChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SO=>SO/DB00:3");
}
						putSO( pos );
						putDBChar( pos + 1, c );
						ret = 3;
					}else if( IsFA(pos+2) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/FA=>X Y>:-1");
}
						ret = -1;
					}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/??=reachless:0");
}
						ret = 0;
					}
				}else if( IsSOChar(pos) ){
					if( IsSIChar(pos+1) ){
						if( IsSBCSChar(pos+2) ){
							if( IsSBCSChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SO/SI/SB/SB=>SO/DB00/SI:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								ret = 3;
							}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SO/SI/SB/DBF8=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsSOChar(pos+3)){
								if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/SO/SI=>SO/DB00/SI/SP:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									ret = 3;
								}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									putSO( pos + 5 );
									ret = 3;
								}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/SO/??=>reachless:0");
}
									ret = 0;
								}
							}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/FA=>X Y>:-1");
}
								ret = -1;
							}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsDBCSF8(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/DBF8=>SO/DB00/SI:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							ret = 3;
						}else if( IsSOChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SO=>SO/DB00:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							ret = 3;
						}else if( IsFA(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsDBCS00(pos+1) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/DB00=>SO/DB00:3");
}
						// SO is already at pos, so only the character is written. The return of 3
						// moves the cursor past the SO and both cells of the character.
						putDBChar( pos + 1, c );
						ret = 3;
					}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/??=>reachless:0");
}
						ret = 0;
					}
				}else if( IsSIChar(pos) ){
					if( IsSBCSChar(pos+1) ){
						if( IsSBCSChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/SB=>DB00/SI:2");
}
							putDBChar( pos, c );
							putSI( pos + 2 );
							ret = 2;
						}else if( IsDBCSF8(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/DBF8=>DB00/SI/SP:2");
}
							putDBChar( pos, c );
							putSI( pos + 2 );
							putSBChar( pos + 3, ' ' );
							ret = 2;
						}else if( IsSOChar(pos+2)){
							if( IsSIChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/SO/SI=>DB00/SI/SP:2");
}
								putDBChar( pos, c );
								putSI( pos + 2 );
								putSBChar( pos + 3, ' ' );
								ret = 2;
							}else if( IsDBCS00(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/SO/DB00=>DB00/SI/SP/SO:2");
}
								putDBChar( pos, c );
								putSI( pos + 2 );
								putSBChar( pos + 3, ' ' );
								putSO( pos + 4 );
								ret = 2;
							}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/SO/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsFA(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsDBCSF8(pos+1) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SI/DBF8=>DB00/SI:2");
}
						putDBChar( pos, c );
						putSI( pos + 2 );
						ret = 2;
					}else if( IsSOChar(pos+1) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SI/SO=>DB00:2");
}
						// Writing over the adjacent SI/SO pair joins the subfield ending here with
						// the one starting at pos+1. No shift characters are written.
						putDBChar( pos, c );
						ret = 2;
					}else if( IsFA(pos+1) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SI/FA=>X Y>:-1");
}
						ret = -1;
					}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SI/??=>reachless:-1");
}
						ret = 0;
					}
				}else if( IsDBCS00(pos) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DB00=>DB00:2");
}
					putDBChar( pos, c );
					ret = 2;
				}else{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXD:??=>reachless:0");
}
					ret =0;
				}
			}else{
				if( IsSBCSChar(pos) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SB=>SB:1");
}
					// A single-byte character typed over single-byte cells takes one cell and
					// advances by one.
					putSBChar( pos, c );
					ret = 1;
				}else if( IsDBCSF8(pos) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:DBF8=>SB/SP:1");
}
					putSBChar( pos, c );
					putSBChar( pos+1, ' ' );
					ret = 1;
				}else if( IsSOChar(pos) ){
					if( IsSIChar(pos+1) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SOSI=>SB/SP:1");
}
							putSBChar( pos, c );
							putSBChar( pos+1, ' ' );
							ret = 1;
					}else if( IsDBCS00(pos+1) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SODB00=>SB/SP/SO:1");
}
							putSBChar( pos, c );
							putSBChar( pos+1, ' ' );
							putSO( pos + 2 );
							ret = 1;
					}else{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SO/??=>reachless:0");
}
							ret = 0;
					}
				}else if( IsSIChar(pos) ){
					if( IsSBCSChar(pos+1) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SI/SB=>SI/SB:2");
}
							// A single-byte character typed on an SI is placed after it, leaving
							// the SI in place. The return is 2, so the cursor skips the SI as
							// well.
							putSBChar( pos+1, c );
							ret = 2;
					}else if( IsDBCSF8(pos+1) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SI/DBF8=>SI/SB/SP:2");
}
							putSBChar( pos+1, c );
							putSBChar( pos+2, ' ' );
							ret = 2;
					}else if( IsSOChar(pos+1) ){
						if( IsSIChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/SO/SI=>SI/SB/SP:2");
}
							putSBChar( pos+1, c );
							putSBChar( pos+2, ' ' );
							ret = 2;
						}else if( IsDBCS00(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/SO/DB00=>SI/SB/SP/SO:2");
}
							putSBChar( pos+1, c );
							putSBChar( pos+2, ' ' );
							putSO( pos + 3 );
							ret = 2;
						}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/SO/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsFA(pos+1) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/FA=>X Y>:-1");
}
						ret = -1;
					}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/??=>reachless:0");
}
						ret = 0;
					}
				}else if( IsDBCS00(pos) ){
					if( IsSIChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:DB00/SI=>SI/SB/SP:2");
}
						// A single-byte character typed on a double-byte cell closes the subfield
						// here. SI replaces the first cell, and the character goes in the cell
						// after it. The old character's trailing half (pos+2) is blanked.
						putSI( pos );
						putSBChar( pos + 1, c );
						putSBChar( pos + 2, ' ' );
						ret = 2;
					}else if( IsDBCS00(pos+2)){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:DB00/DB00=>SI/SB/SP/SO:2");
}
						putSI( pos );
						putSBChar( pos + 1, c );
						putSBChar( pos + 2, ' ' );
						putSO( pos + 3 );
						ret = 2;
					}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:DB00/??=>reachless:0");
}
						ret = 0;
					}
				}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXS:??=>reachless:0");
}
					ret = 0;
				}
			}
		}
		else if( isDBCSChar )
		{
			// In a field that is neither DBCS-only nor mixed, a double-byte character is accepted
			// only where a subfield already exists, on its SI or on a double-byte cell. Anywhere
			// else it is refused with 0.
			if( IsSIChar( pos ) )
			{	if( IsSBCSChar(pos+1) )
				{
					if( IsSBCSChar(pos+2) )
					{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("SBONLYD:SI/SB/SB=>DB00/SI:2");
}
						putDBChar( pos, c );
						putSI( pos + 2 );
						ret = 2;
					}
					else if( IsDBCSF8(pos+2) )
					{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("SBONLYD:SI/SB/DBF8=>DB00/SI/SP:2");
}
						putDBChar( pos, c );
						putSI( pos + 2 );
						putSBChar( pos + 3, ' ' );
						ret = 2;
					}
					else if( IsSOChar(pos+2) )
					{
						if( IsSIChar(pos+3) )
						{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("SBONLYD:SI/SB/SO/SI=>DB00/SI/SP:2");
}
							putDBChar( pos, c );
							putSI( pos + 2 );
							putSBChar( pos + 3, ' ' );
							ret = 2;
						}
						else if( IsDBCS00(pos+3) )
						{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("SBONLYD:SI/SB/SO/DB00=>DB00/SI/SP/SO:2");
}
							putDBChar( pos, c );
							putSI( pos + 2 );
							putSBChar( pos + 3, ' ' );
							putSO( pos + 4 );
							ret = 2;
						}
						else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("SBONLYD:SI/SB/SO/??=>reachless:0");
}
							ret = 0;
						}
					}
					else if( IsFA(pos+2) )
					{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("SBONLYD:SI/SB/FA=>X Y>:-1");
}
						ret = -1;
					}
					else
					{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("SBONLYD:SI/SB/??=>reachless:0");
}
						ret = 0;
					}
				}
				else if( IsSOChar(pos+1) )
				{
if ( ECLPS.traceLevel >= 3){
						logRASObj.traceMessage("SBONLYD:SI/SO=>DB00:2");
}
					putDBChar( pos, c );
					ret = 2;
				}
				else if( IsDBCSF8(pos+1) )
				{
if ( ECLPS.traceLevel >= 3){
						logRASObj.traceMessage("SBONLYD:SI/DBF8=>DB00/SI:2");
}
					putDBChar( pos, c );
					putSI( pos + 2 );
					ret = 2;
				}
				else if( IsFA(pos+1) )
				{
if ( ECLPS.traceLevel >= 3){
						logRASObj.traceMessage("SBONLYD:SI/FA=>X Y>:-1");
}
					ret = -1;
				}
				else
				{
if ( ECLPS.traceLevel >= 3){
						logRASObj.traceMessage("SBONLYD:SI/??=>reachless:0");
}
					ret = 0;
				}
			}
			else if( IsDBCS00( pos ) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYD:DB00=>DB00:2");
}
				putDBChar( pos, c );
				ret = 2;
			}
			else if( IsSBCSChar(pos)|| IsSOChar(pos) || IsDBCSF8(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYD:[SB|SO|DBF8]=>X -S:0");
}
				ret = 0;
			}
			else
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYD:??=>reachless:0");
}
				ret = 0;
			}
		}
		else
		{
			// In such a field, a single-byte character typed over an SO pair or a double-byte cell
			// takes the first cell and blanks the second. The same trailing-half and SO rules
			// apply as in the mixed branch.
			if( IsSBCSChar(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:SB=>SB:1");
}
				putSBChar( pos, c );
				ret = 1;
			}
			else if( IsSOChar(pos) && IsSIChar(pos+1) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:SO/SI=>SB/SP:1");
}
				putSBChar( pos, c );
				putSBChar( pos+1, ' ' );
				ret = 1;
			}
			else if( IsSOChar(pos) && IsDBCS00(pos+1))
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:SO/DB00=>SB/SP/SO:1");
}
				putSBChar( pos, c );
				putSBChar( pos+1, ' ' );
				putSO( pos + 2 );
				ret = 1;
			}
			else if( IsDBCSF8(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:DBF8=>SB/SP:1");
}
				putSBChar( pos, c );
				putSBChar( pos+1, ' ' );
				ret = 1;
			}
			else if( IsSIChar(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:SI=>X -S:0");
}
				ret = 0;
			}
			else if( IsDBCS00(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:DB00=>X -S:0");
}
				ret = 0;
			}
			else
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:??=>reachless:0");
}
				ret = 0;
			}
		}
		// The field is marked modified only when something was written, so refused or non-fitting
		// input leaves the MDT unchanged.
		if( ret > 0 )
			setMDT( fieldpos );
		
		// When the cursor would stop on an SI that sits just before a field attribute, it is moved
		// one more cell onto the attribute. This stops it resting on a closing SI at the end of
		// the field. For example, writing at pos 10 with a return of 3 puts SI at 13. If 14 is an
		// attribute, the return becomes 4.
		if( ret > 0 && IsSIChar(pos+ret) && IsFA(pos+ret+1) )
		{
			ret++;
		}
		
		return( ret );

	}

    private int DBCSinputCharInsert(int position, char keyboardChar) {
        int lastFieldPos = 0;
        int thisFieldPos = 0;
        int endingCursorPos = 0;
        int insertionPt = 0;
        int deletionPt = 0;
        int numSpares = 0;
        boolean isProtected = false; // field is protected

        if (debugnew)
            System.out.println("ECLField DBCSinputCharInsert " + Integer.toHexString((int) keyboardChar));

        /*
         * A space typed into a DBCS context becomes an ideographic space
         */
        lastFieldPos = getFieldPos(position);
        endingCursorPos = getFieldEndPos(position);
        if (lastFieldPos != -1) {
            if (keyboardChar == (char) ' ') {
                if (IsDBCSOnlyField(lastFieldPos))
                    keyboardChar = '\u3000';
                else if ((IsDBCSMixedField(lastFieldPos)) && (IsInDBCSSubfield(position)))
                    keyboardChar = '\u3000';
                else if ((IsDBCS1stChar(position)))
                    keyboardChar = '\u3000';
            }
        }


        boolean bIsDBCSChar = CodePage.IsDBCSChar(keyboardChar);

        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceMessage(String.valueOf(bIsDBCSChar) + Integer.toHexString((int) keyboardChar));
        }

        if (fieldAttributePresent) {
            isProtected = IsProtected(lastFieldPos);
        } else {
            lastFieldPos = 0;
            endingCursorPos = Size - 1;
        }

        if (!isProtected && (!fieldAttributePresent || position != lastFieldPos)) {
            /*
             * In numeric check mode a non-numeric char is rejected in a numeric field.
             */
            if (IsNumFieldCheckMode() && IsNumericField(position) && (IsNumericChar(keyboardChar) == false)) {
                return 0;
            } else if (codepage.isValidChar(keyboardChar)) {
                /*
                 * [0] = cursor advance, [1] = cells needed, the rest is what to write:
                 * 1 DBCS char, 2 SBCS char, 3 space, 4 SI, 5 SO
                 */
                int charsActivated[] = null;
                char upCaseChar = codepage.toUpper(keyboardChar);
                if (IsDBCSOnlyField(lastFieldPos)) {
                    if (bIsDBCSChar) {
                        if (IsDeadPosition(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-DBONLYD:DP=>X <-Y->:[-2,X]");
                            }

                            charsActivated = new int[2];
                            charsActivated[0] = -2;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-DBONLYD:Any=>DBC00:[2,2]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 2;
                            charsActivated[1] = 2;
                            charsActivated[2] = 1;
                        }
                    } else {
                        if (IsDeadPosition(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-DBCONLYS:DP=>X <-Y->:[-2,X]");
                            }

                            charsActivated = new int[2];
                            charsActivated[0] = -2;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-DBCONLYS:[DBF8|DB00]=>X -S:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    }
                } else if (IsDBCSMixedField(lastFieldPos)) {
                    if (bIsDBCSChar) {
                        if (IsSBCSChar(position) || IsDBCSF8(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:[SB|DBF8]=>SO/DB00/SI...:[3,4]");
                            }

                            charsActivated = new int[5];
                            charsActivated[0] = 3;
                            charsActivated[1] = 4;
                            charsActivated[2] = 5;
                            charsActivated[3] = 1;
                            charsActivated[4] = 4;
                        } else if (IsSOChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:SO=>SO/DB00...:[3,2]");
                            }

                            charsActivated = new int[4];
                            charsActivated[0] = 3;
                            charsActivated[1] = 2;
                            charsActivated[2] = 5;
                            charsActivated[3] = 1;
                        } else if (IsSIChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:SI=>DB00/SI...:[2,2]");
                            }

                            charsActivated = new int[4];
                            charsActivated[0] = 2;
                            charsActivated[1] = 2;
                            charsActivated[2] = 1;
                            charsActivated[3] = 4;
                        } else if (IsDBCS00(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:DB00=>DB00...:[2,2]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 2;
                            charsActivated[1] = 2;
                            charsActivated[2] = 1;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:??=>reachless:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    } else {
                        if (IsSBCSChar(position) || IsDBCSF8(position) || IsSOChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXS:[SB|DBF8|SO]=>SB[SB|DBF8|SO]...:[1,1]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 1;
                            charsActivated[1] = 1;
                            charsActivated[2] = 2;
                        } else if (IsSIChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXS:[SI/ANY]=>SI/SB/ANY...:[2,1]");
                            }

                            charsActivated = new int[4];
                            charsActivated[0] = 2;
                            charsActivated[1] = 1;
                            charsActivated[2] = 4;
                            charsActivated[3] = 2;
                        } else if (IsDBCS00(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXS:[DB00]=>SI/SB/SO/DB00...:[2,3]");
                            }

                            charsActivated = new int[5];
                            charsActivated[0] = 2;
                            charsActivated[1] = 3;
                            charsActivated[2] = 4;
                            charsActivated[3] = 2;
                            charsActivated[4] = 5;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXS:??=>reachless:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    }
                } else // SBCS only
                {
                    if (bIsDBCSChar) {
                        if (IsSBCSChar(position) || IsDBCSF8(position) || IsSOChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYD:[SB|DBF8|SO]=>X -S:[0,X]");
                            }

                            charsActivated = new int[2];
                        } else if (IsSIChar(position) || IsDBCS00(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYD:[SI|DB00]=>DB00...:[2,2]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 2;
                            charsActivated[1] = 2;
                            charsActivated[2] = 1;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYD:??=>reachless:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    } else {
                        if (IsSBCSChar(position) || IsDBCSF8(position) || IsSOChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYS:[SB|DBF8|SO]=>SB...:[1,1]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 1;
                            charsActivated[1] = 1;
                            charsActivated[2] = 2;
                        } else if (IsSIChar(position) || IsDBCS00(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYS:[SI|DB00]=>X -S:[0,X]");
                            }

                            charsActivated = new int[2];
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYS:??=>reachless:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    }
                }

                if (charsActivated[0] <= 0)
                    return (charsActivated[0]);

                int iStep = charsActivated[0];
                int needSpares = charsActivated[1];
                int nSpares = 0;
                int nSpaces = 0;
                int z = position, p;
                int limit = endingCursorPos;
                p = position;
                if (position > endingCursorPos)
                    limit += Size;
                // Count the NULLs from the cursor onwards, up to the first non-NULL after them
                for (z = position; z <= limit; z++) {
                    p = z % Size;
                    if (HostPlane[p] == '\0')
                        nSpares++;
                    else if (nSpares != 0 && HostPlane[p] != '\0')
                        break;
                }
                int lastNull;
                if (z <= limit)
                    lastNull = (p + Size - 1) % Size;
                else
                    lastNull = p;
                if (ECLPS.traceLevel >= 3) {
                    logRASObj.traceMessage("NULL has " + nSpares);
                }
                // Count the trailing spaces of the field, back towards the cursor
                z = endingCursorPos;
                int temp = (position + Size - 1) % Size;
                while (z != temp) {
                    if ((TextPlane[z] == ' ') && (DBCSPlane[z] != ' ') && (DBCSPlane[z] != '\u0010')) {
                        nSpaces++;
                        z = (z + Size - 1) % Size;
                    } else
                        break;
                }

                if ((nSpares + nSpaces) < needSpares) // No room to insert
                {
                    return (-1);
                }
                if (needSpares <= nSpares) // Insert within Field,
                // NULLs may exist
                {
                    int s = 0 + needSpares;
                    p = lastNull;
                    while (p != position) {
                        TextPlane[p] = TextPlane[(p + Size - s) % Size];
                        HostPlane[p] = HostPlane[(p + Size - s) % Size];
                        ColorPlane[p] = ColorPlane[(p + Size - s) % Size];
                        ColorAttributesPlane[p] = ColorAttributesPlane[(p + Size - s) % Size];
                        UpdatePlane[p] = UpdatePlane[(p + Size - s) % Size];
                        UpdatePlane[p] |= 1;
                        FieldPlane[p] = 0;
                        // Change ExAttr
                        ExfieldPlane[p] = ExfieldPlane[(p + Size - s) % Size];
                        DBCSPlane[p] = DBCSPlane[(p + Size - s) % Size];
                        p = (p + Size - 1) % Size;
                    }
                } else if (needSpares <= nSpaces) // Insert
                // within Field, no NULLs
                {
                    int s = needSpares;
                    p = endingCursorPos;
                    while (p != position) {
                        TextPlane[p] = TextPlane[(p + Size - s) % Size];
                        HostPlane[p] = HostPlane[(p + Size - s) % Size];
                        ColorPlane[p] = ColorPlane[(p + Size - s) % Size];
                        ColorAttributesPlane[p] = ColorAttributesPlane[(p + Size - s) % Size];
                        UpdatePlane[p] = UpdatePlane[(p + Size - s) % Size];
                        UpdatePlane[p] |= 1;
                        FieldPlane[p] = 0;
                        // Change ExAttr
                        ExfieldPlane[p] = ExfieldPlane[(p + Size - s) % Size];
                        DBCSPlane[p] = DBCSPlane[(p + Size - s) % Size];
                        p = (p + Size - 1) % Size;
                    }
                } else // Insert over Field
                {
                    int s = needSpares - nSpares;
                    p = endingCursorPos;
                    while (p != position) {
                        TextPlane[p] = TextPlane[(p + Size - s) % Size];
                        HostPlane[p] = HostPlane[(p + Size - s) % Size];
                        ColorPlane[p] = ColorPlane[(p + Size - s) % Size];
                        ColorAttributesPlane[p] = ColorAttributesPlane[(p + Size - s) % Size];
                        UpdatePlane[p] = UpdatePlane[(p + Size - s) % Size];
                        UpdatePlane[p] |= 1;
                        FieldPlane[p] = 0;
                        // Change ExAttr
                        ExfieldPlane[p] = ExfieldPlane[(p + Size - s) % Size];
                        DBCSPlane[p] = DBCSPlane[(p + Size - s) % Size];
                        p = (p + Size - 1) % Size;
                    }
                    p = (lastNull + s) % Size;
                    while (p != position) {
                        TextPlane[p] = TextPlane[(p + Size - needSpares + s) % Size];
                        HostPlane[p] = HostPlane[(p + Size - needSpares + s) % Size];
                        ColorPlane[p] = ColorPlane[(p + Size - needSpares + s) % Size];
                        ColorAttributesPlane[p] = ColorAttributesPlane[(p + Size - needSpares + s) % Size];
                        UpdatePlane[p] = UpdatePlane[(p + Size - needSpares + s) % Size];
                        UpdatePlane[p] |= 1;
                        FieldPlane[p] = 0;
                        // Change ExAttr
                        ExfieldPlane[p] = ExfieldPlane[(p + Size - needSpares + s) % Size];
                        DBCSPlane[p] = DBCSPlane[(p + Size - needSpares + s) % Size];
                        p = (p + Size - 1) % Size;
                    }
                }

                int pos = position;
                for (int st = 2; st < charsActivated.length; st++) {
                    switch (charsActivated[st]) {
                        case 1:
                            putDBChar(pos, upCaseChar);
                            pos += 2;
                            break;
                        case 2:
                            putSBChar(pos, upCaseChar);
                            pos++;
                            break;
                        case 3:
                            putSBChar(pos, ' ');
                            pos++;
                            break;
                        case 4:
                            putSI(pos);
                            pos++;
                            break;
                        case 5:
                            putSO(pos);
                            pos++;
                            break;
                        case 6:
                        default:
                            break;
                    }
                }


                if (iStep > 0) {
                    setMDT(lastFieldPos);
                }


                if (iStep > 0 && IsSIChar(position + iStep) && IsFA(position + iStep + 1)) {
                    iStep++;
                }

                return iStep;

            }

        }

        /*
         * not a valid char or protection field
         */
        return 0;
    }

    private void putSBChar(int position, char keyboardChar) {
        int curPos = position % Size;
        int lastFieldPos = 0;
        char ColorInfo;
        boolean isDisplay = true;

        if (fieldAttributePresent) {
            lastFieldPos = getFieldPos(position);
            isDisplay = IsDisplay(lastFieldPos);
        }
        ColorInfo = getColorInfo(lastFieldPos);

        TextPlane[curPos] = keyboardChar;

        if (keyboardChar != '\0') {
            if (keyboardChar == '\u000e') {
                HostPlane[curPos] = '\u000e';
                TextPlane[curPos] = (char) codepage.sb2uni((short) keyboardChar);
            } else if (keyboardChar == '\u000f') {
                HostPlane[curPos] = '\u000f';
                TextPlane[curPos] = (char) codepage.sb2uni((short) keyboardChar);
            }

            else if (keyboardChar == 0x1c) {
                HostPlane[curPos] = keyboardChar;
                TextPlane[curPos] = '*';
            } else if (keyboardChar == 0x1e) {
                HostPlane[curPos] = keyboardChar;
                TextPlane[curPos] = ';';
            } else if (CodePage.IsDBCSChar(keyboardChar)) {
                if (keyboardChar == (char) 0x271c) {
                    HostPlane[curPos] = '\0';
                    HostPlane[curPos + 1] = 0x1c;
                    TextPlane[curPos] = (char) 0xff0a;
                    TextPlane[curPos + 1] = (char) 0xff0a;
                } else if (keyboardChar == (char) 0x271e) {
                    HostPlane[curPos] = '\0';
                    HostPlane[curPos + 1] = 0x1e;
                    TextPlane[curPos] = (char) 0xff1b;
                    TextPlane[curPos + 1] = (char) 0xff1b;
                } else {
                    byte HiLo[] = new byte[2];
                    HiLo = codepage.uni2db((short) keyboardChar);
                    HostPlane[curPos] = (char) (0xff & HiLo[0]);
                    TextPlane[curPos + 1] = keyboardChar;
                    HostPlane[curPos + 1] = (char) (0xff & HiLo[1]);
                }

                ColorPlane[curPos + 1] = ColorInfo;
                ColorAttributesPlane[curPos + 1] = colorPlaneAttribute_retvalue_for_getColorInfo;
                UpdatePlane[curPos + 1] = 1;
                FieldPlane[curPos + 1] = 0;
                if (isDisplay) {
                    ExfieldPlane[curPos + 1] = (char) (ExfieldPlane[lastFieldPos] | (char) 0x08);
                } else
                    ExfieldPlane[curPos + 1] = ExfieldPlane[lastFieldPos];
            } else {
                HostPlane[curPos] = (char) codepage.uni2sb((short) keyboardChar);
            }
        } else {
            HostPlane[curPos] = '\0';
        }
        ColorPlane[curPos] = ColorInfo;
        ColorAttributesPlane[curPos] = colorPlaneAttribute_retvalue_for_getColorInfo;
        UpdatePlane[curPos] = 1;
        setMDT(lastFieldPos);
        FieldPlane[curPos] = 0x00;
        if (isDisplay) {
            ExfieldPlane[curPos] = (char) (ExfieldPlane[lastFieldPos] | (char) 0x08);
        } else
            ExfieldPlane[curPos] = ExfieldPlane[lastFieldPos];

        if (DBCSsession)
            DBCSPlane[curPos] = (char) 0x00;

        return;

    }


    private void putDBChar(int position, char keyboardChar) {
        putSBChar(position, keyboardChar);
        DBCSPlane[position % Size] = '\u00c0';
        DBCSPlane[(position + 1) % Size] = '\u0080';
    }

    private void putSO(int position) {
        putSBChar(position, '\u000e');
        DBCSPlane[position % Size] = ' ';
    }

    private void putSI(int position) {
        putSBChar(position, '\u000f');
        DBCSPlane[position % Size] = '\u0010';
    }

    private boolean IsDeadPosition(int position) {
        return ((DBCSPlane[position % Size] != '\b') ? false : true);
    }

    protected boolean IsInDBCSSubfield(int position) {
        if (!DBCSsession)
            return false;

        int curPos = position % Size;

        int lfPos, lfep;
        if (fieldAttributePresent) {
            lfPos = getFieldPos(curPos);
            lfep = getFieldEndPos(curPos);
        } else {
            lfPos = 0;
            lfep = Size - 1;
        }

        /*
         * The position must lie inside the field's data area
         */
        if (IsWrapped(lfPos, lfep) && (curPos <= lfPos) && (curPos > lfep))
            return false;

        if (!IsWrapped(lfPos, lfep) && ((curPos <= lfPos) || (curPos > lfep)))
            return false;

        if (IsSOChar(curPos) || IsSIChar(curPos))
            return false;

        int nPos, sp;

        nPos = (curPos + 1) % Size;
        sp = (lfep + 1) % Size;
        while (nPos != sp) {
            if (DBCSPlane[nPos % Size] == ' ')
                return false;

            if (DBCSPlane[nPos % Size] == '\u0010')
                return true;

            nPos = (nPos + 1) % Size;
        }

        return false;
    }

    private boolean IsDBCSOnlyField(int i) {
        return (((DBCSPlane[i % Size] & 0x200) <= 0) ? false : true);
    }

    private boolean IsDBCSMixedField(int i) {
        return (((DBCSPlane[i % Size] & 4) <= 0) ? false : true);
    }

    private boolean IsSBCSField(int i) {
        return (IsDBCSOnlyField(i) || IsDBCSMixedField(i)) ? false : true;
    }

    private boolean IsDBCS00(int i) {
        return (IsInDBCSSubfield(i) && IsDBCSChar(i)) ? true : false;
    }

    private boolean IsDBCSF8(int i) {
        return (!IsInDBCSSubfield(i) && IsDBCSChar(i)) ? true : false;
    }

    private final int getFirstFieldPos()
    {
        if (ECLPS.trace)
            logRASObj.traceEntry(className, "GetFirstFieldPos", "0x" + Integer.toHexString(0));
        int pos = getFieldPos(0);
        if (ECLPS.trace)
            logRASObj.traceExit(className, "GetFirstFieldPos", Integer.toHexString(pos));
        return pos;
    }

    private int getFirstFieldPos(int i) {
        if (ECLPS.trace)
            logRASObj.traceEntry(className, "GetFirstFieldPos", "0x" + Integer.toHexString(i));
        int j = locateFieldPos(i, 0);
        if (ECLPS.trace)
            logRASObj.traceExit(className, "GetFirstFieldPos", Integer.toHexString(j));
        return j;
    }

   protected int getFieldPos(int pos) {
      int rc = -1;

      if (fieldAttributePresent) {
         // When no field exists, the fieldIndex should be -1.
         if (fieldChanged) {
            fieldIndex = -1;
            gridflag = false;
            fieldChanged = false;
            for (int i = 0; i < Size; i++) {
               if (FieldPlane[i] != 0) {
                  fieldIndex++;
                  fieldPos[fieldIndex] = (short)i;
                  colorInfo[fieldIndex] = ColorPlane[i];
                  colorAttributeInfo[fieldIndex] = ColorAttributesPlane[i];
                  TextPlane[i] = 0;
                  HostPlane[i] = 0;
               }
               if (DBCSsession) {
                  GridPlane[i] &= 240;
                  if ((GridPlane[i] & 240) > 0)
                     gridflag = true;
               }
            }
         }

         if (fieldIndex == 0) {
            rc = fieldPos[0];
         } else if (fieldIndex > 0) {
            rc = (int)fieldPos[fieldIndex];
            for (int k = 0; k <= fieldIndex; k++) {
               if (pos < (int)fieldPos[k]) {
                  rc = fieldPos[(k + fieldIndex) % (fieldIndex + 1)];
                  break;
               }
            }
         }
         // If no field attribute at the current cursor address, try to
         // search left and then wrap around from the end.
         if ((fieldIndex == -1) ||
             ((rc != -1) && (FieldPlane[rc] == 0))) {
            rc = -1;
            for (int k = pos; k >= 0; k--) {         
               if (FieldPlane[k] != 0) {
                  if (debugnew)
                     System.out.println("PS3270 getFieldPos pos=" + pos +
                                        " FA pos=" + k);
                  return k;
               }   
            }
            for (int k = (Size - 1); k >= pos; k--) {
               if (FieldPlane[k] != 0) {
                  if (debugnew)
                     System.out.println("PS3270 getFieldPos pos=" + pos +
                                        " FA pos=" + k);
                  return k;
               }   
            }
         }
      }
      
      if (debugnew)
         System.out.println("PS3270 getFieldPos pos=" + pos + " FA pos=" + rc);
      return rc;
   }

   protected int getFieldEndPos(int pos) {
      int rc = -1;
      int sbaf = 0;

      if (fieldAttributePresent) {
         sbaf = getNextFieldPos(pos);
         if (sbaf == -1) {
            if (fieldIndex == 0)
               sbaf = getFieldPos(pos);
            else {
               if (FieldPlane[0] != 0)
                  sbaf = Size;
               else
                  sbaf = getNextFieldPos(0);
            }
         }
         rc = (sbaf - 1 + Size) % Size;
      }
      
      if (debugnew)
         System.out.println("PS3270 getFieldEndPos pos=" + pos + " FA pos=" + rc);
      return rc;
   }

   private int getNextFieldPos(int pos) {
      int rc = -1;

      if (fieldAttributePresent) {
         if (fieldIndex == 0) {
             if (pos != (int)fieldPos[0])
                rc = fieldPos[0];
         } else if (fieldIndex > 0) {
            for (int k = 0; k <= fieldIndex; k++) {
               if (pos < (int)fieldPos[k]) {
                  rc = fieldPos[k];
                  break;
               }
            }
         }
         // If no field attribute after the current cursor address, try to
         // loop right.
         if ((fieldIndex == -1) ||
             ((rc != -1) && (FieldPlane[rc] == 0))) {
            rc = -1;
            for (int k = (pos + 1); k < Size; k++) {
               if (FieldPlane[k] != 0) {
                  if (debugnew)
                     System.out.println("PS3270 getNextFieldPos pos=" + pos +
                                        " FA pos=" + k);
                  return k;
               }   

            }
            for (int k = 0; k < pos; k++) {
               if (FieldPlane[k] != 0) {
                  if (debugnew)
                     System.out.println("PS3270 getNextFieldPos pos=" + pos +
                                        " FA pos=" + k);
                  return k;
               }   
            }
         }
      }
      if (debugnew)
         System.out.println("PS3270 getNextFieldPos pos=" + pos + " FA pos=" + rc);
      return rc;
   }

   private int getNextUnprotectedFieldPos(int pos) {
      int rc = -1;

      if (!fieldAttributePresent) {
         if (debugnew)
            System.out.println("PS3270 getNextUnprotectedFieldPos pos=" + pos +
                               " FA pos= " + rc);
         return rc;
      }
      for (int k = (pos + 1); k < Size; k++) {
         if (FieldPlane[k] != 0) {
            if (!IsProtected(k)) {
               if (debugnew)
                  System.out.println("PS3270 getNextUnprotectedFieldPos pos=" +
                                     pos + " FA pos=" + k);
               return k;
            }
         }   
      }
      for (int k = 0; k < pos; k++) {
         if (FieldPlane[k] != 0) {
            if (!IsProtected(k)) {
               if (debugnew)
                  System.out.println("PS3270 getNextUnprotectedFieldPos pos=" +
                                     pos + " FA pos=" + k);
               return k;
            }
         }
      }
      if (debugnew)
         System.out.println("PS3270 getNextUnprotectedFieldPos pos=" + pos +
                            " FA pos= " + rc);
      return rc;
   }

   private int getPreviousUnprotectedFieldPos(int pos) {
      int rc = -1;

      if (!fieldAttributePresent) {
         if (debugnew)
            System.out.println("PS3270 getPreviousUnprotectedFieldPos pos=" +
                               pos + " FA pos= " + rc);
         return rc;
      }
      for (int k = (pos - 1); k >= 0; k--) {
         if (FieldPlane[k] != 0) {
            if (!IsProtected(k)) {
               if (debugnew)
                  System.out.println("PS3270 getPreviousUnprotectedFieldPos " +
                                     "pos=" + pos + " FA pos=" + k);
               return k;
            }
         }   
      }
      for (int k = (Size -1); k > pos; k--) {
         if (FieldPlane[k] != 0) {
            if (!IsProtected(k)) {
               if (debugnew)
                  System.out.println("PS3270 getPreviousUnprotectedFieldPos " +
                                     "pos=" + pos + " FA pos=" + k);
               return k;
            }
         }
      }
      if (debugnew)
         System.out.println("PS3270 getPreviousUnprotectedFieldPos pos=" +
                            pos + " FA pos= " + rc);
      return rc;
   }

   protected char getColorInfo(int pos) {
      char rc = '\u0002';

      colorPlaneAttribute_retvalue_for_getColorInfo = 0;

      if (!fieldAttributePresent) {
         for (int k = pos; k >= 0; k--) {
            if (FieldPlane[k] != 0) {
               rc = ColorPlane[k];
               colorPlaneAttribute_retvalue_for_getColorInfo = ColorAttributesPlane[k];
               if (debugnew)
                  System.out.println("PS3270 getColorInfo 3 pos=" + pos +
                                     " FA pos=" + k + " Color=" 
                                     + Integer.toHexString((short)rc));
               return rc;
            }   
         }
         for (int k = (Size - 1); k >= pos; k--) {
            if (FieldPlane[k] != 0) {
               rc = ColorPlane[k];
               colorPlaneAttribute_retvalue_for_getColorInfo = ColorAttributesPlane[k];
               if (debugnew)
                  System.out.println("PS3270 getColorInfo 4 pos=" + pos +
                                     " FA pos=" + k + " Color=" 
                                     + Integer.toHexString((short)rc));
               return rc;
            }   
         }
      } else if (fieldIndex == 0) {
         rc = colorInfo[0];
         colorPlaneAttribute_retvalue_for_getColorInfo = colorAttributeInfo[0];
         if (debugnew)
            System.out.println("PS3270 getColorInfo 1 pos=" + pos +
                               " FA pos=" + fieldPos[0] + " Color=" 
                               + Integer.toHexString((short)rc));
      } else if (fieldIndex > 0) {
         for (int k = 0; k <= (fieldIndex + 1); k++) {
            if ((pos < (int)fieldPos[k]) || (k == fieldIndex + 1)) {
               rc = colorInfo[(k + fieldIndex) % (fieldIndex + 1)];
               colorPlaneAttribute_retvalue_for_getColorInfo = colorAttributeInfo[(k + fieldIndex) % (fieldIndex + 1)];
               if (debugnew)
                  System.out.println("PS3270 getColorInfo 2 pos=" + pos +
                                     " FA pos=" + 
                                     fieldPos[(k + fieldIndex) % 
                                              (fieldIndex + 1)] +
                                     " Color=" + Integer.toHexString((short)rc));
               break;
            }
         }
      }
      if (rc == '\0') {
         rc = '\u0002';
         colorPlaneAttribute_retvalue_for_getColorInfo = 0;
      }
      return rc;
   }
   
   private char getDefaultColorValue(int pos) { 
      char rc = '\0';
      boolean fgw = false;
      boolean hiw = false;

      rc = '\u0002';

      char cfa = (char)getFieldAttribute(pos);
      fgw = ((cfa & 32) == 32);
      hiw = (((cfa & 8) == 8 && ((cfa & 4) != 4)));

      if (excolorAttributePresent) {
         if (!hiw) {
            rc = '\u0002';
            colorPlaneAttribute_retvalue_for_getColorInfo = '\f';
         } else {
            rc = '\u0007';
            colorPlaneAttribute_retvalue_for_getColorInfo = '\u000b';
         }
      } else {
         if (!hiw) {
            if (fgw) {
               rc = '\u0003';
               colorPlaneAttribute_retvalue_for_getColorInfo = '\u0002';
            } else {
               rc = '\u0002';
               colorPlaneAttribute_retvalue_for_getColorInfo = '\u0000';
            }
         } else {
            if (fgw) {
               rc = '\u0007';
               colorPlaneAttribute_retvalue_for_getColorInfo = '\u0003';
            } else {
               rc = '\u0004';
               colorPlaneAttribute_retvalue_for_getColorInfo = '\u0001';
            }
         }
      }
      
      if (debugnew)
    	  System.out.println("PS3270 getDefaultColorValue FA=" 
                       + Integer.toHexString(cfa)
                       + " color=" + Integer.toHexString(rc));
      return rc;
   }

   private void setDefaultColorValue(int pos, short fatemp) {
      char cfa = 0;
      boolean fgw = false;
      boolean hiw = false;

      cfa = (char)fatemp;
      fgw = ((cfa & 32) == 32);
      hiw = (((cfa & 8) == 8) && ((cfa & 4) != 4));

      char cr = 0;
      char ca = 0; 
      if (!hiw) {
         if (fgw) {
            cr = '\u0003';
            ca = '\u0002';
         } else {
            cr = '\u0002';
            ca = '\u0000';
         }
      } else {
         if (fgw) {
            cr = '\u0007';
            ca = '\u0003';
         } else {
            cr = '\u0004';
            ca = '\u0001';
         }
      }
   
      ColorPlane[pos] = cr;
      ColorAttributesPlane[pos] = ca;
   }

   private void setExtendedColorValue(int pos, short fatemp) {
      char cr = 0;
      char ca = 0;

      cr = (char)ECLPS.colorArray[(int)fatemp & 7];
      ca = (char)EXT_HOST_COLOR_COLORREMAP3270_MAP[(int)fatemp & 7];
      if (cr != 0) {
         ColorPlane[pos] = cr;
         ColorAttributesPlane[pos] = ca;
      }
      else { 
         if (excolorAttributePresent) {
            if (!IsHighIntensity(pos)) {
               ColorPlane[pos] = '\u0002';
               ColorAttributesPlane[pos] = '\f';
            } else {
               ColorPlane[pos] = '\u0007';
               ColorAttributesPlane[pos] = '\u000b';
            }
         } else {
            if (!IsHighIntensity(pos)) {
                if (IsProtected(pos)) {
                   ColorPlane[pos] = '\u0003';
                   ColorAttributesPlane[pos] = '\u0002';
                } else {
                   ColorPlane[pos] = '\u0002';
                   ColorAttributesPlane[pos] = '\u0000';
                }
            } else {
                if (IsProtected(pos)) {
                   ColorPlane[pos] = '\u0007';
                   ColorAttributesPlane[pos] = '\u0003';
                } else {
                   ColorPlane[pos] = '\u0004';
                   ColorAttributesPlane[pos] = '\u0001';
                }
            }
         }
      }
      if (debugnew)
         System.out.println("PS3270 setExtendedColorValue excolor=" +
                            excolorAttributePresent);
   }

   private char getDefaultExfieldValue(int pos) {
      char rc = '\000';
      
      if (ExfieldPlane[pos] != 0)
         rc = ExfieldPlane[pos];

      if (debugnew)
         System.out.println("PS3270 getDefaultExfieldValue pos=" + pos +
                            " EFA=" + Integer.toHexString(rc));
      return rc;
   }

   private void setExtendedAttributeValue(int pos, short fatemp,
                                          boolean numpad, boolean last_numpad)
   {
      boolean efamn = false;
      boolean efamr = false;
      boolean efamu = false;
      char efatemp = ExfieldPlane[pos];

      if (numpad != true)
         numpad = ((ExfieldPlane[pos] & 7) == 4);

      if (last_numpad) {
         ExfieldPlane[pos] = 0;
         efatemp = 0;
      }
      
      if ((fatemp & 48) != 0) {            
         efamn = ((fatemp & 48) == 16);  
         efamr = ((fatemp & 48) == 32);
         efamu = ((fatemp & 48) == 48);

         ExfieldPlane[pos] = 0;
         efatemp = 0;
         if (efamn)
            efatemp |= 0x40;

         if (efamr)
            efatemp |= 0x80;

         if (efamu)
            efatemp |= 0x20;

         ExfieldPlane[pos] = efatemp;

      }

      if (numpad) {
         // Turn on Numeric.
         ExfieldPlane[pos] |= 4;
      }
 
      
      if ((short)(fatemp & 256) == 256) {   // field outlining
         ExfieldPlane[pos] |= 256;
      }

      if ((short)(fatemp & 512) == 512) {   // field validation must fill
         ExfieldPlane[pos] |= 1;
      }

      if (debugnew)
         System.out.println("PS3270 setExtendedAttributeValue sba=" + 
                            pos + " EFA=" +
                            Integer.toHexString(efatemp));
   }

   protected void setExtendedColorExist() {
      if (!excolorAttributePresent)
         setExtendedDefaultColor();
      excolorAttributePresent = true;
   }
   
   protected void setExtendedDefaultColor() {
      char cr = '\u0002';
      char ca = '\f';

      if (fieldAttributePresent) {
         int pos = getFieldPos(0);   // field covering the first screen position
         if (pos != -1) {
            if (IsHighIntensity(pos)) {
               cr = '\u0007';
               ca = '\u000b';
            } else {
               cr = '\u0002';
               ca = '\f';
            }
         }
      }
      for (int i = 0; i < Size; i++) {
         if (FieldPlane[i] != 0) {
            if (IsHighIntensity(i)) {
               cr = '\u0007';
               ca = '\u000b';
            } else {
               cr = '\u0002';
               ca = '\f';
            }
            ColorPlane[i] = cr;
            ColorAttributesPlane[i] = ca;
         } else if (HostPlane[i] != 0) {
            if ((UpdatePlane[i] & 256) == 0) {
               ColorPlane[i] = cr;
               ColorAttributesPlane[i] = ca;
            }
            UpdatePlane[i] |= 1;
         }
      }
   }

   protected synchronized void processTranslate() {
      fieldIndex = -1;
      findCAflag = false;
      gridflag = false;
      fieldChanged = false;

      // When no field exists, the fieldIndex should be -1.
      for (int i = 0; i < Size; i++) {      
         if (FieldPlane[i] != 0) {
            fieldIndex++;
            fieldPos[fieldIndex] = (short)i;
            colorInfo[fieldIndex] = ColorPlane[i];
            colorAttributeInfo[fieldIndex] = ColorAttributesPlane[i];
            TextPlane[i] = 0;
            HostPlane[i] = 0;
         }
         if (DBCSsession) {
            GridPlane[i] &= 240;
            if ((GridPlane[i] & 240) > 0)
               gridflag = true;
         }
      }

      if (fieldIndex == 0) {
         if (DBCSsession) {
            prepareDBCSAttribute(fieldPos[0], true);
         }
         if (fieldPos[0] == 0) {
            if (DBCSsession) 
               translatePlane(0, Size, true);
            propergateAttribute(0, Size, true);
         } else {
            if (DBCSsession) {
               translatePlane(fieldPos[0], (fieldPos[0] + Size) % Size, true);
            }
            propergateAttribute(fieldPos[0], (fieldPos[0] + Size) % Size, true);
         }
      } else if (fieldIndex > 0) {
         for (int i = 0; i <= fieldIndex; i++) {
            if (DBCSsession) {
               prepareDBCSAttribute(fieldPos[i], true);
               translatePlane(fieldPos[i], 
                              fieldPos[(i + 1) % (fieldIndex + 1)], true);
            }
            propergateAttribute(fieldPos[i],
                                fieldPos[(i + 1) % (fieldIndex + 1)], true);
         }
      } else {
         fieldAttributePresent = false;
         if (DBCSsession) {
            prepareDBCSAttribute(0, false);
            translatePlane(0, Size, false);
         }
         propergateAttribute(0, Size, false);
      }
      if (DBCSsession) {
         if (gridflag)
            setGridAttribute();
         if (cursorSBA > 0) {
            if (IsDBCS2ndChar(cursorSBA))
               cursorSBA--;
         }
         if (cursorSBA == 0) {
            if (IsDBCS2ndChar(cursorSBA))
               cursorSBA++;
       }
      }
   }

  /**
   * Copies the field's color, character attributes and display, bold and blink state to every
   * position up to the next field attribute, then marks each one with 0x0001 so translatePlane
   * picks it up.
   */
  private void propergateAttribute(int start, int end, boolean bOverlay)
  {

    char ia = 2, ca = 12, fa = 0, efa = 0;
    boolean isDisp = true;
    boolean fldBlink = false;

    if (bOverlay == true)
    {
      /* abort if this is a field attribute */
      if (start == Size - 1 && end == 0)
      {
        return;
      }

      isDisp = IsDisplay(start);
      ia = ColorPlane[start];
      ca = ColorAttributesPlane[start];
      fa = FieldPlane[start];
      // Bit 0x01 is taken from each position's own extended value below, so bold is kept per
      // character and not copied from the field.
      efa = (char) (ExfieldPlane[start] & (~0x01));   // reset Captioning bit.

      if ((ExfieldPlane[start] & 0x07) == 4)
        fldBlink = true;

      UpdatePlane[start] |= 0x0001;
      start++;
      if (start > end)
        end = end + Size;
    }

    if (debugnew)
    {
      System.out.println("PS3270 propergate start=" + start + " end=" + end + " field=" + Integer.toHexString(fa) + " exfield=" + Integer.toHexString(efa) + " field color=" + Integer.toHexString(ia));
    }
    for (int i = start; i < end; i++)
    {
      int j = i % Size;

      // Bit 0x0200 plays the same role for extended attributes: when it is set, only the display,
      // bold and blink bits are changed and the other bits of the position are kept.
      if ((UpdatePlane[j] & 0x0100) == 0)
      {
        //Note if 0x100 not is set, then the color is always responded to the field color attribute.
        ColorPlane[j] = ia;
        ColorAttributesPlane[j] = ca;
      }

      boolean pBold = false;
      if ((ExfieldPlane[j] & 0x07) == 1)
        pBold = true;

      if ((UpdatePlane[j] & 0x0200) == 0)
      {
        if (isDisp == true)
        {
          ExfieldPlane[j] = (char) (efa | 0x08);    // Default to Display
        }
        else
        {
          ExfieldPlane[j] = (char) (efa & 0xF7);   // Default to non-Display
        }

        if (pBold == true)
        {
          ExfieldPlane[j] |= 0x01;
        }

        if (fldBlink == true)
        {
          ExfieldPlane[j] |= 0x04;
        }
      }
      else
      {
        if (isDisp == true)
        {
          ExfieldPlane[j] |= 0x08;  // Default to Display
        }
        else
        {
          ExfieldPlane[j] &=  0xF7; // Default to non-Display
        }

        if (pBold == true)
        {
          ExfieldPlane[j] |= 0x01;
        }

        if (fldBlink == true)
        {
          ExfieldPlane[j] |= 0x04;
        }
      }

      // Mark this attribute as updated.
      UpdatePlane[j] |= 0x0001;
    }

    return;
  }


  /**
   * 3270 character attribute are used for following cases.
   * other cases we are not using character attributes.
   * 1. DBCS send/receive
   * 2. handle non DBCS at DBCS field by character attribute
   * 3. Read Modifide and read buffer request by User application program.
   * @param sba field position
   * @param bDBCS true if this field is DBCS
   */
  private void prepareDBCSAttribute(int sba, boolean bDBCS)
  {
    // The order of the tests matters. A DBCS-only field wins over a mixed one, and findCAflag is
    // false only for DBCS-only fields.
    int Pos = sba;


    // bDBCS is true if this field is DBCS.
    if (bDBCS == false)
    {
      findCAflag = true;

      DBCSonly = false;
      DBCSmix = false;
      DBCSsub = false;
      DBCS1st = false;
    }
    else if ((DBCSPlane[Pos] & 0x200) > 0 || IsDBCSOnlyField(Pos))  // Base attribute defined for this field and DBCS character only field.
    {
      ExfieldPlane[Pos] |= 0x03;
      findCAflag = false;

      DBCSonly = true;
      DBCSmix = false;
      DBCSsub = false;
      DBCS1st = true;
    }
    else if (IsDBCSMixedField(Pos) || (DBCSPlane[Pos] & 0x20) > 0)
    {
      findCAflag = true;
      DBCSonly = false;
      DBCSmix = true;
      DBCSsub = false;
      DBCS1st = false;
    }
    // Base field was defined.
    else if ((DBCSPlane[Pos] & 0x100) > 0    // Character only send.
             || (DBCSPlane[Pos] & 0x02) > 0)     // Character only receive.
    {
      // A 0x100 mark at the field position is folded into 0x02, which translatePlane tests through
      // originalStart.
      DBCSPlane[Pos] |= 0x02;

      findCAflag = true;
      DBCSonly = false;
      DBCSmix = false;
      DBCSsub = false;
      DBCS1st = false;
    }
    else
    {
      findCAflag = true;
      DBCSmix = false;
      DBCSonly = false;
      DBCSsub = false;
      DBCS1st = false;
    }


    if (traceLevel >= 3)
    {
      logRASObj.traceMessage("prepareDBCSAttribute: " +
                             "DBCSmix " + DBCSmix + " DBCSsub " + DBCSsub + " DBCSonly " + DBCSonly + " DBCS sba " + sba);
    }
  }

  /**
   * Rebuilds TextPlane and DBCSPlane from HostPlane for one field. It relies on the DBCS flags
   * that prepareDBCSAttribute has just set for the same field, so call that first. SO/SI are
   * counted in shiftDepth, and the result goes to the OIA only after the whole field is scanned.
   */
  private void translatePlane(int start, int end, boolean bOverlay)
  {
    // Read before start is advanced, so this is the value at the field attribute position itself.
    char ca = FieldPlane[start];
    int originalStart = start;
    boolean flagRTO = false;
    int shiftDepth = 0;           // SO count minus SI count
    boolean shiftError = false;   // an unmatched SO or SI was dropped

    if (bOverlay == true)
    {
      /* abort if this is a field attribute */
      if (start == Size - 1 && end == 0)
      {
        return;
      }

      if (DBCSsession == true)
      {
        // Clears the field's SO and DBCS marks before the rescan, because the SO/SI branches below
        // set bit 0x20 on originalStart again from scratch.
        DBCSPlane[start] &= ~0x20;
        DBCSPlane[start] &= ~0x02;
        DBCSPlane[start] &= ~0xC0;
      }

      start++;
      // A field that wraps past the buffer end gets end pushed up by Size. With Size 1920, start
      // 1900 and end 10, i runs 1901..1929 and j covers 1901..1919 and then 0..9.
      if (start > end)
        end = end + Size;
    }


    if (debugnew)
    {
      System.out.println("translatePlane start=" + start + " end=" + end + " DBCSmix=" + DBCSmix + " DBCSsub=" + DBCSsub + " DBCSonly=" + DBCSonly + " findCAflag=" + findCAflag);
    }
    for (int i = start; i < end; i++)
    {
      int j = i % Size;

      // Check if this attribute is overwritten
      if ((UpdatePlane[j] & 0x0001) > 0 || DBCSsession == true)
      {
        UpdatePlane[j] |= 0x0001;

        boolean pBold = false;
        if ((ExfieldPlane[j] & 0x07) == 1)
          pBold = true;

        // Positions whose low three extended bits equal 1 are not translated; in a DBCS session
        // their DBCS and grid marks are cleared instead.
        if (pBold == false)
        {
          // Check if DBCS character
          if (DBCSsession == true)
          {
            if (HostPlane[j] == 0x0e) // means DBCS mode is start for this field
            {

              if (traceLevel >= 3)
              {
                logRASObj.traceMessage("SO received value " + HostPlane[j]);
              }
              TextPlane[j] = (char) codepage.sb2uni((short)0x0e);
              DBCSsub = true;
              DBCS1st = true;
              DBCSPlane[j] = 0x20;    // SO character bit set.
              if (ca != 0)
              {
                DBCSPlane[originalStart] = (char) (DBCSPlane[originalStart] | 0x20);
              }
              // The count goes up even for a dropped SO, so one nested SO leaves the field
              // unbalanced. If an SI has already driven the count below zero, every later SO is
              // dropped too.
              shiftDepth++;
              if (shiftDepth != 1)
              {
                // nested SO: drop this character
                DBCSsub = false;
                DBCS1st = false;
                HostPlane[j] = 0x00;
                TextPlane[j] = 0x00;
                DBCSPlane[j] = 0x00;
                shiftError = true;
              }
              else
              {
                // An SO right after a pending first DBCS byte leaves that byte without a partner,
                // so the half character is marked 0x08 and blanked.
                if (IsDBCS1stChar((j - 1 + Size) % Size))
                {
                  DBCSPlane[(j - 1 + Size) % Size] = 0x08;
                  TextPlane[(j - 1 + Size) % Size] = 0x00;
                }
              }


            }
            else if (HostPlane[j] == 0x0F) // means SBCS mode is start for this field
            {

              if (traceLevel >= 3)
              {
                logRASObj.traceMessage("SI received value " + HostPlane[j]);
              }
              TextPlane[j] = (char) codepage.sb2uni((short)0x0f);
              DBCSsub = false;
              DBCS1st = false;
              DBCSPlane[j] = 0x10;    // SI character bit set.
              if (ca != 0)
              {
                DBCSPlane[originalStart] = (char) (DBCSPlane[originalStart] | 0x20);
              }
              shiftDepth--;
              if (shiftDepth < 0)
              {
                // SI without SO: drop this character
                HostPlane[j] = 0x00;
                TextPlane[j] = 0x00;
                DBCSPlane[j] = 0x00;
                shiftError = true;
              }
              else
              {
                if (IsDBCS1stChar((j - 1 + Size) % Size))
                {
                  DBCSPlane[(j - 1 + Size) % Size] = 0x08;
                  TextPlane[(j - 1 + Size) % Size] = 0x00;
                }
              }


            }
            else // not SI,SO
            {
              DBCSPlane[j] = (char) (DBCSPlane[j] & ~0x30);

              if (DBCSsub == true)
              {

                if (DBCS1st == true)
                {
                  DBCS1st = false;            //next byte in this field is 2nd byte of DBCS char,
                  bEBICDIC[0] = (byte) HostPlane[j];
                  // The first byte is only stored. The pair is converted at the second byte, and
                  // both cells get the same Unicode character.
                  DBCSPlane[j] = (char) 0xC0; // first and final byte of DBCS char bit set.
                }
                else
                {
                  bEBICDIC[1] = (byte) HostPlane[j];

                  if (codepage.IsDBCSEBCDICChar(bEBICDIC))
                  {
                    TextPlane[j] = (char) codepage.db2uni(bEBICDIC);
                    TextPlane[(j - 1 + Size) % Size] = TextPlane[j];
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x00)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x0c)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x0d)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x15)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x19)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x1C)
                  {
                    TextPlane[j] = '\uFF0A';
                    TextPlane[(j - 1 + Size) % Size] = '\uFF0A';
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x1E)
                  {
                    TextPlane[j] = '\uFF1B';
                    TextPlane[(j - 1 + Size) % Size] = '\uFF1B';
                  }
                  else
                  {
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                    TextPlane[j] = 0x00;
                    // LongCode undoes sign extension: byte 0x81 is -127 and masks back to 0x81.
                    // The flag is raised only when neither byte is 0x40 and one is below 0x41. For
                    // example, 0x30 0x50 raises it, and 0x40 0x20 does not.
                    short LongCode = 0xff;
                    short lowbyte = (short) (LongCode & bEBICDIC[0]);
                    short highbyte = (short) (LongCode & bEBICDIC[1]);
                    if (lowbyte != 0x40 && highbyte != 0x40)
                    {
                      if (lowbyte < 0x41 || highbyte < 0x41)
                      {
                        flagRTO = true;
                      }
                    }
                  }

                  // Every completed pair resets to expect a first byte, so pairing restarts
                  // cleanly at each even offset after SO.
                  DBCS1st = true;            //next byte in this field is 1st byte of DBCS char,
                  DBCSPlane[j] = (char) 0x80;
                }
              }
              else if (DBCSonly == true)
              {
                if (DBCS1st == true)
                {
                  DBCS1st = false;            //next byte in this field is 2nd byte of DBCS char,
                  bEBICDIC[0] = (byte) HostPlane[j];
                  DBCSPlane[j] = (char) 0xC0; // first and final byte of DBCS char bit set.
                }
                else
                {
                  DBCS1st = true;
                  DBCSPlane[j] = (char) 0x80;

                  bEBICDIC[1] = (byte) HostPlane[j];

                  // With character attributes in use, a DBCS-only run comes from a 0x100 mark.
                  // That run lasts one pair, so the field falls back to SBCS after it.
                  if (findCAflag)
                  {
                    DBCSPlane[j] |= 0x100;
                  }

                  if (codepage.IsDBCSEBCDICChar(bEBICDIC))
                  {
                    TextPlane[j] = (char) codepage.db2uni(bEBICDIC);
                    TextPlane[(j - 1 + Size) % Size] = TextPlane[j];
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x00)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x0c)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x0d)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x15)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x19)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x1C)
                  {
                    TextPlane[j] = '\uFF0A';
                    TextPlane[(j - 1 + Size) % Size] = '\uFF0A';
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x1E)
                  {
                    TextPlane[j] = '\uFF1B';
                    TextPlane[(j - 1 + Size) % Size] = '\uFF1B';
                  }
                  else
                  {
                    TextPlane[(j - 1 + Size) % Size] = (char) codepage.sb2uni((short)HostPlane[(j - 1 + Size) % Size]) ;
                    TextPlane[j] = (char) codepage.sb2uni((short)HostPlane[j]);

                    // An invalid pair in a character-attribute run is shown as two SBCS
                    // characters, and both positions lose their DBCS marks.
                    if (findCAflag)
                    {
                      DBCSonly = false;
                      DBCS1st = false;
                      DBCSPlane[j] = 0x00;
                      DBCSPlane[(j - 1 + Size) % Size] = 0x00;
                    }
                    else
                    {
                      TextPlane[(j - 1 + Size) % Size] = 0x00;
                      TextPlane[j] = 0x00;
                      short LongCode = 0xff;
                      short lowbyte = (short) (LongCode & bEBICDIC[0]);
                      short highbyte = (short) (LongCode & bEBICDIC[1]);
                      if (lowbyte != 0x40 && highbyte != 0x40)
                      {
                        if (lowbyte < 0x41 || highbyte < 0x41)
                        {
                          flagRTO = true;
                        }
                      }
                    }
                  }

                  if (findCAflag)
                  {
                    DBCSonly = false;
                    DBCS1st = false;
                  }
                }

              }
              else if (findCAflag)
              {

                // A 0x100 character attribute starts a one-pair DBCS run inside an SBCS field. The
                // field attribute position records this with 0x02.
                if ((DBCSPlane[j] & 0x100) > 0)
                {
                  DBCSPlane[originalStart] |= 0x02;
                  DBCSonly = true;
                  DBCS1st = false;

                  bEBICDIC[0] = (byte) HostPlane[j];
                  DBCSPlane[j] |= 0xC0; // first and final byte of DBCS char bit set.
                }
                else    // SBCS Field.
                {
                  if (HostPlane[j] == 0x1C)
                  {
                    TextPlane[j] = '*';    // Not SBCS char. Send 0x2A
                  }
                  else if (HostPlane[j] == 0x1E)
                  {
                    TextPlane[j] = ';';    // Not SBCS char. Send 0x3B
                  }
                  else
                  {
                    TextPlane[j] = (char) codepage.sb2uni((short)HostPlane[j]) ;
                  }
                  DBCSPlane[j] = 0x00;      // initialize.
                }

              }   //end else if (findCAflag)
              else
              {
                if (HostPlane[j] == 0x1C)
                {
                  TextPlane[j] = '*';    // Not SBCS char. Send 0x2A
                }
                else if (HostPlane[j] == 0x1E)
                {
                  TextPlane[j] = ';';    // Not SBCS char. Send 0x3B
                }
                else
                {
                  TextPlane[j] = (char) codepage.sb2uni((short)HostPlane[j]) ;
                }
                DBCSPlane[j] = 0x00;      // initialize.

              }
            }

          }
          else // not DBCSsession
          {
            if (HostPlane[j] == 0x1C)
            {
              TextPlane[j] = '*';    // Not SBCS char. Send 0x2a
            }
            else if (HostPlane[j] == 0x1E)
            {
              TextPlane[j] = ';';    // Not SBCS char. Send 0x3B
            }
            else
            {
              TextPlane[j] = (char) codepage.sb2uni((short)HostPlane[j]) ;
            }
          }
        }
        else
        {
          if (DBCSsession == true)
          {
            DBCSPlane[j] = 0x00;
            GridPlane[j] = 0x00;
          }
        }



      }
    }

    // The OIA is updated once per field, after the scan. An unbalanced SO/SI count or a dropped
    // shift takes precedence over the flag set for invalid pairs.
    if (DBCSsession == true)
    {
      if (shiftDepth == 0 && shiftError == false)
      {
        if (flagRTO == true)
        {
          session.GetOIA().setDoNotEnter(10, 799);
        }
      }
      else
      {
        session.GetOIA().setDoNotEnter(10, 797);      // unmatched SO/SI in this field
      }

      if ((DBCSPlane[originalStart] & 0x200) > 0)    // DBCS only field.
      {
        if ((DBCSPlane[originalStart] & 0x20) > 0)   // DBCS mixed with base field attribute and CA.
        {
          session.GetOIA().setDoNotEnter(10, 798);
        }

        // The last position of the field must not hold an unpaired first byte; it is cleared here
        // and again below.
        if (IsDBCS1stChar((end - 1 + Size) % Size) == true)
        {
          DBCSPlane[(end - 1 + Size) % Size] = 0x08;
          TextPlane[(end - 1 + Size) % Size] = 0x00;
        }
      }

      // The last position of a DBCS field may not hold a first DBCS byte.
      if (IsDBCS1stChar((end - 1 + Size) % Size) == true)
      {
        DBCSPlane[(end - 1 + Size) % Size] = 0x00;
        TextPlane[(end - 1 + Size) % Size] = 0x00;
        HostPlane[(end - 1 + Size) % Size] = 0x00;
      }

    }

  }

  //-----------------------------------------------------------------
  //       protected Functions
  //-----------------------------------------------------------------

  protected void processFieldReverse()
  {
  }


  protected void processAutoReverse()
  {

  }

  protected void processPush()
  {

  }

  protected void processEndPush()
  {

  }

  protected void processAutoPush()
  {

  }


  protected void processCsd()
  {

  }

  protected void processFinal()
  {

  }

  protected void processInitial()
  {

  }

  protected void processMiddle()
  {

  }

  protected void processIsolated()
  {

  }


  protected void processFieldShape()
  {

  }

  protected void processFieldBase()
  {

  }

  protected void processDispSOSI()
  {
    if (DBCSsession == false)
    {
      return;
    }

    // The base class runs first, and the event is dispatched only after the planes are rebuilt, so
    // listeners see the new text.
    super.processDispSOSI();

    // Buffer has all sub-field positions in it.  Propergate them.
    if (fieldIndex == 0)
    {
      // fieldIndex 0 means a single field, which spans the whole buffer except its own attribute
      // position. fieldPos[0] = 0 gives end = Size. Otherwise end = fieldPos[0], which the
      // wrap in translatePlane raises by Size.
      prepareDBCSAttribute(fieldPos[0], true);

      if (fieldPos[0] == 0)
      {
        translatePlane(0, Size, true);
      }
      else
      {
        translatePlane(fieldPos[0], (fieldPos[0] + Size) % Size, true);
      }
    }
    else if (fieldIndex > 0)
    {
      // Each field runs to the next field position, and the last one wraps to fieldPos[0]. With
      // {5, 100} the calls are (5, 100) and (100, 5).
      for (int i = 0; i <= fieldIndex; i++)
      {

        prepareDBCSAttribute(fieldPos[i], true);
        translatePlane(fieldPos[i], fieldPos[(i + 1) % (fieldIndex + 1)], true);
      }
    }
    else
    {
      // A negative fieldIndex means no fields, so the whole buffer is translated without an
      // attribute position.
      prepareDBCSAttribute(0, false);

      translatePlane(0, Size, false);
    }

    dispatcher.dispatchEvent(new ECLPSEvent(this));

  }

  protected void processAltView()
  {
    if (DBCSsession == false)
    {
      return;
    }

    super.processAltView();

    // Buffer has all sub-field positions in it.  Propergate them.
    if (fieldIndex == 0)
    {
      // Same field walk as processDispSOSI.
      prepareDBCSAttribute(fieldPos[0], true);

      if (fieldPos[0] == 0)
      {
        translatePlane(0, Size, true);
      }
      else
      {
        translatePlane(fieldPos[0], (fieldPos[0] + Size) % Size, true);
      }
    }
    else if (fieldIndex > 0)
    {
      for (int i = 0; i <= fieldIndex; i++)
      {

        prepareDBCSAttribute(fieldPos[i], true);
        translatePlane(fieldPos[i], fieldPos[(i + 1) % (fieldIndex + 1)], true);
      }
    }
    else
    {
      prepareDBCSAttribute(0, false);

      translatePlane(0, Size, false);
    }
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  protected void processHostPrintKeys(int aid)
  {
  }



//---------------------------------------------------------------
//                  Graphics Support
//---------------------------------------------------------------
  public ECLPSGraphicsServices GetPSGraphicsServices()
  {
    return psg;
  }

  protected void mousePressed (char [] mousePos)
  {
    // Mouse AIDs are not sent while a drawing is in progress.
    if (bStartDraw)
    {
      return;
    }

    aDS.sendMouseAid(0x7d, mousePos, cursorSBA);
  }

  protected void setCharacterSize(int x, int y)
  {
    if (sx == x && sy == y)
    {
      return;
    }

    // The base size is set even if the graphics call below fails; a failure is only printed.
    super.setCharacterSize(x, y);

    if (graphics && psg != null)
    {
      try
      {
        Class parms[] = new Class[ 2 ];

        parms[ 0 ] = int.class;
        parms[ 1 ] = int.class;

        // psg is reached by reflection through psgClass, so the method name and parameter types
        // must match exactly.
        Method method = psgClass.getMethod("setCharacterSize", parms);

        Object args[] = new Object[ 2 ];
        args[ 0 ] = new Integer(x);
        args[ 1 ] = new Integer(y);

        method.invoke(psg, args);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }


  protected int[] getQueryCharacterSize()
  {
    if (graphics && psg != null)
    {
      try
      {
        Method method = psgClass.getMethod("getQueryCharacterSize", null);
        int[] data = (int[])method.invoke(psg, null);
        return data;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    //return standard dimensions
    int[] data = new int[ 2 ];

    // When no character size has been set, a default is returned: 10 x 19 for DBCS sessions, 6 x
    // 12 otherwise.
    if (sx == 0)
    {
      if (DBCSsession)
      {
        data[ 0 ] = 10;
        data[ 1 ] = 19;
      }
      else
      {
        data[ 0 ] = 6;
        data[ 1 ] = 12;
      }
    }
    else
    {
      data[ 0 ] = sx;
      data[ 1 ] = sy;
    }

    return data;
  }


  /*
   * Handles the graphics cursor.
   */
  protected void setGraphicsCursor(boolean bGraphics, int eGraphicsCursorShape)
  {
    bGraphicsCursor = bGraphics;
    GraphicsCursorShape = eGraphicsCursorShape;

    // to enable the graphics cursor field
    if (bGraphics == true && eGraphicsCursorShape == 1)
    {
      session.GetOIA().setMode(49, true);
    }
    else
    {
      session.GetOIA().setMode(49, false);
    }

    // will set the bGCinprocess flag as always false when cursor is enabled.
    if (bGraphicsCursor)
    {
      bGCinprocess = false;
    }
  }

  void setStartDraw(boolean state)
  {
    bStartDraw = state;
  }

  protected void setAttributeForDBCSWrite()
  {
    currCA = 0;
    currCharSet = 0;
    prepCharAttribute(currCA, true);
  }

  /**
   * Resets the current attributes to defaults before an SFE applies its own pairs. Any 0x200 mark
   * at currSBA is cleared so the new field does not inherit it.
   */
  protected void initSFEAttribute()
  {
    currFA = 0x40;
    currEFA = 0x00;

    if (DBCSsession)
    {
      setDBCSmix(currSBA, false);

      DBCSonly = false;
      DBCSsub = false;
      if ((DBCSPlane[currSBA % Size] & 0x200) > 0)
      {
        DBCSPlane[currSBA % Size] &= ~0x0200;
      }
    }
    else
    {
      // currCharSet is reset only when no APL set-attribute is pending.
      if (!setCharAttrAPLPresent)
      {
        currCharSet = 0;
      }
    }

    setExtendedAttributeValue(currSBA, currEFA, false, true);
  }
}
