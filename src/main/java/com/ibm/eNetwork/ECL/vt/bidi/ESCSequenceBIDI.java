package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.vt.DSVT;
import com.ibm.eNetwork.ECL.vt.ESCSequence;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.ECL.vt.SeqException;
import com.ibm.eNetwork.ECL.vt.VTTerminal;

public class ESCSequenceBIDI extends ESCSequence {

	/**
	 * Typed view of the superclass presentation space. The constructor throws ClassCastException
	 * unless that object is a PSVTBIDI.
	 */
	private PSVTBIDI vtPS;

	public ESCSequenceBIDI(PSVT p, DSVT d, VTTerminal e) {
		super(p, d, e);
		this.type = "ESC";
		vtPS = (PSVTBIDI) super.vtPS;
	}

	protected void executeESC_I_F() throws com.ibm.eNetwork.ECL.vt.SeqException {
		short c = this.finalCharacter();
		switch (this.intermediate(1)) {
		case ')' :
		{
			switch (c)
			{
			case '1':	// bidi code page: cursor direction 1, bidi layer, 7-bit mode
				vtPS.setCursorDirection(1);
				vtPS.switchToBidiLayer();
				vtPS.set78bitMode(7); // set 7bit mode 
				break;

			case 'B':	// Latin code page
				// The direction is reset only in 7-bit mode. In either case the superclass does
				// not see this final.
				if (vtPS.get78bitMode() == 7)
					vtPS.setCursorDirection(0);
				break;

			default:
					super.executeESC_I_F();
					break;
			}	//switch c
			break;
		}

		default:
			super.executeESC_I_F();
			break;

		}	//switch intermediate(1)

	}	//executeESC_I_F

}	//class
