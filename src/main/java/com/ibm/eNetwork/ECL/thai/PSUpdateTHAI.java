package com.ibm.eNetwork.ECL.thai;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;

/** 
 * THAI Update class.
 * extends ECLPSUpdate to compute the Thai display columns
 *
 */

public class PSUpdateTHAI extends ECLPSUpdate
{
	/* flag for ThaiDisplayMode */
	private boolean space_flag = false;
	private boolean EOF_flag = false;

	/* Thai display mode */
	private int ThaiDisplayMode;

	/* THAI Column */
	private int ThaiColumn;

	/* next char can follow data */
	private byte   spaceCount;
	private int    canFollow;

	/* number of EOF (for mode 4/5) */
	private int    EOFCount;

	private ECLPS ps;

	/* flags for canFollow */
	public static final int    CF_AVW = 128; /* 0x80 */
	public static final int    CF_BVW = 64;  /* 0x40 */
	public static final int    CF_TON = 32;  /* 0x20 */

	/**
	 * APL Support method.
	 * change junction char to blank char
	 */
   private void handleAPL(char hchar,char exchar, int i){
		if (PkgCapability.hasSupport(18)) {
			if (TextUpdate != null)	{
				if ((exchar & 0x07) == 0x01) {
					switch (sessiontype)
					{
						case 1: /* TN3270 */
						case 4:
							if (((hchar >= 106) && (hchar <= 111))
								|| ((hchar >= 121) && (hchar <= 127))
								||(hchar == 134))
								TextUpdate[i]=(char)32; /* change junction char to blank char */
							else
								TextUpdate[i]=hchar;
							break;
						case 2: /* TN5250 */
							TextUpdate[i]=(char)(hchar>>8);
							break;
					}
				}
			}
		}
	}

/**
 * Compute the Thai display column of every position in the update range.
 */
	private void refreshThaiUpdate(ECLPS ps, int cols, boolean isRenderReview)
	{
		int ia;
		int savedColumn = 0; /* column saved at the first char of an EOF pair */
		char sotype;
		char[] cplane,hcplane,explane,fplane; /* shorthand plane references */

		cplane = ps.TextPlane;
		hcplane = ps.HostPlane;
		explane = ps.ExfieldPlane;
		fplane = ps.FieldPlane;

		ThaiUpdate = new int[Length];

		ThaiColumn = begin % cols + 1;
		canFollow = 0;
		spaceCount = 0;
		EOFCount = 0;

		/* note that according rule, the next vwfea,bcfea char
		   can follow the vwc char.
		*/
		ia = 0;
		for ( int i=begin; i <= end; i++,ia++ )
		{
			char  hchar = getCharFromPlane(ps, hcplane,
				ps.historyHostPlane, i, isRenderReview);
			char  echar = getCharFromPlane(ps, cplane,
				ps.historyTextPlane, i, isRenderReview);
			char  exchar = getCharFromPlane(ps, explane,
				ps.historyExfieldPlane, i, isRenderReview);
			char  fchar;
			if (isRenderReview)
				fchar = (char)0;
			else
				fchar = fplane[i];

			/* change the pointer to next row */

			if ((i % cols) == 0)
			{
				ThaiColumn = 0;
			}
			if (fchar != (char)0)
			{
				if (ColorUpdate != null)
				 	ColorUpdate[ia] = (char)0;
				if (ExfieldUpdate != null)
					ExfieldUpdate[ia] &= (char)0x1F;
				canFollow = 0;
			}
			if ((spaceCount == (byte)3 && space_flag) || fchar != (char)0) {
				ThaiColumn = i % cols;
			}

			if (((exchar & 0x08) != 0) && (echar != (char)0))
			{
				sotype = TextUpdate[ia];
				if (ThaiDisplayMode == 1)
				{
					ThaiUpdate[ia] = i % cols + 1;

					// change junction char to blank char
					handleAPL(hchar, exchar, ia);
					continue;
				}
				if (CodePage.isThaiUnicode(sotype))
				{
					spaceCount = 0;
					switch (CodePage.getThaiCharType(sotype))
					{
					case 0:
					case 2:
					case 6:
					case 7:
					case 9:
						canFollow = 0;
						ThaiUpdate[ia] = ++ThaiColumn;
						EOFCount = 0;
						break;
					case 1:
						canFollow = CF_AVW | CF_BVW | CF_TON;
						ThaiUpdate[ia] = ++ThaiColumn;
						EOFCount = 0;
						break;
					case 3:
						if ((canFollow & CF_AVW) == 0)
							ThaiColumn++;
						canFollow = CF_BVW | CF_TON;
						ThaiUpdate[ia] = ThaiColumn;
						EOFCount = 0;
						break;
					case 4:
						if ((canFollow & CF_BVW) == 0)
							ThaiColumn++;
						canFollow = CF_AVW | CF_TON;
						ThaiUpdate[ia] = ThaiColumn;
						EOFCount = 0;
						break;
					case 5:
						if ((canFollow & CF_TON) == 0)
							ThaiColumn++;
						canFollow = 0;
						ThaiUpdate[ia] = ThaiColumn;
						EOFCount = 0;
						break;
					case 8:
						canFollow = 0;
						if (EOF_flag)
						{
							if (EOFCount == 0)
							{
								/* first of a pair: blank this cell and save the column */
								EOFCount++;
								savedColumn = ThaiColumn;
								ThaiColumn = i % cols;
								TextUpdate[ia] = (char)0x20;
								ThaiUpdate[ia] = ++ThaiColumn;
							}
							else
							{
								/* second of a pair: put it on the previous cell at the saved column */
								EOFCount = 0;
								ThaiColumn = savedColumn;
								TextUpdate[ia - 1] = sotype;
								ThaiUpdate[ia - 1] = ++ThaiColumn;
								ThaiUpdate[ia] = ThaiColumn;
							}
							break;
						}
						ThaiUpdate[ia] = ++ThaiColumn;
						break;
					}
				}
				else
				{
					if (sotype == (char)0x20)
					{
						spaceCount ++;
						if (fchar != (char)0)
							canFollow = 0;
						else
							canFollow = CF_AVW | CF_BVW | CF_TON;
					}
					else
					{
						spaceCount = 0;
						canFollow = 0;
					}
					EOFCount = 0;
					ThaiUpdate[ia] = ++ThaiColumn;
				}

				/* change junction char to blank char */
				handleAPL(hchar, exchar, ia);
				continue;
			}

			canFollow = 0;

			if ((exchar & 0x08) == 0)
			{
				if (echar == (char)0x20 || echar == (char)0x00)
					spaceCount ++;
				else
					spaceCount = 0;
			}
			else
				spaceCount ++;

			TextUpdate[ia] = (char)0x20;
			EOFCount = 0;
			if (ThaiDisplayMode == 1)
				ThaiUpdate[ia] = i % cols + 1;
			else
				ThaiUpdate[ia] = ++ThaiColumn;

			/* change junction char to blank char */
			handleAPL(hchar, exchar, ia);
		}
	}


	public  PSUpdateTHAI (short flags, boolean isRenderReview, ECLPS ps)
	{
		super( flags,  isRenderReview,  ps);
	}


	public  PSUpdateTHAI (int begin, int end, short flags, ECLPS ps)
	{
		super( begin,  end, flags,  ps);
	}

	public  PSUpdateTHAI (short flags, ECLPS ps)
	{
		super( flags,  ps);
	}

    /**
     *    Implement init() for THAI .
     */
    protected void init(short flags, boolean isRenderReview, ECLPS ps, boolean unmark)
    {
		int i;
		char[] cplane, gplane, cfeaplane, fplane, exfieldplane;
		char[] dbpl, gridpl, updateplane;
		int[]  thaiPlane = null;
		int    cols;
		boolean historyMode;

		/* shorthand plane references */
		cplane = ps.TextPlane;
		gplane = ps.ColorPlane;
		cfeaplane = ps.ColorAttributesPlane;
		fplane = ps.FieldPlane;
		exfieldplane = ps.ExfieldPlane;
		dbpl = ps.DBCSPlane;
		gridpl = ps.GridPlane;
		updateplane = ps.UpdatePlane;
		thaiPlane = ps.ThaiPlane;
		this.ps = ps;

		cursorRow = ps.GetCursorRow();
		cursorColumn = ps.GetCursorCol();
		cursorLinear = ps.GetCursorPos();
		cols = ps.GetCols();
		sessiontype = ps.getSessionType ();

		char[] htplane = ps.historyTextPlane;
		char[] hhplane = ps.historyHostPlane;
		char[] hgplane = ps.historyColorPlane;
		char[] hcfeaplane = ps.historyColorAttributesPlane;
		char[] hfplane = ps.historyFieldPlane;
		char[] hexfieldplane = ps.historyExfieldPlane;
		char[] hdbpl = ps.historyDBCSPlane;
		char[] hgridpl = ps.historyGridPlane;
		char[] hupdateplane = ps.historyUpdatePlane;

		/* get Thai display mode from ECLPS Service */
		ThaiDisplayMode = ps.GetPSTHAIServices().GetThaiDisplayMode();

		/* space_flag is for Thai display mode 3 and 5 */
		if (ThaiDisplayMode == 3 || ThaiDisplayMode == 5){
			space_flag = true;
		}

		/* EOF_flag is for Thai display mode 4 and 5 */
		if (ThaiDisplayMode == 4 || ThaiDisplayMode == 5){
			/* do mode 4 extension */
			EOF_flag = true;
		}


		if (isRenderReview)
		{
			begin = 0;
			end = ps.GetSize() - 1;
		}
		else
		{
			begin = begin / cols * cols;
			end = end + (cols - (end % cols)) - 1;
		}

		historyMode = ps.isHistoryEnabled() && ps.getHistoryViewPos() < 0;

		Length = end - begin + 1;

		if (Length <= 0)
			return;

		if ((flags & 0x0001) == 0x0001)
		{
			TextUpdate = new char[Length];
			if (historyMode) {
				copyHistoryPlane(ps,TextUpdate,cplane,htplane);
			} else {
				System.arraycopy(cplane, begin, TextUpdate, 0, Length);
			}
		}

		// color storage
		if ((flags & 0x0002) == 0x0002)
		{
			ColorUpdate = new char[Length];
			if (historyMode) {
				copyHistoryPlane(ps,ColorUpdate,gplane,hgplane);
			} else {
				System.arraycopy(gplane, begin, ColorUpdate, 0, Length);
			}
		}

		// color attributes storage
		if ((flags & 0x0200) == 0x0200)
		{
			ColorAttributesUpdate = new char[Length];
			if (historyMode) {
				copyHistoryPlane(ps,ColorAttributesUpdate,
				  cfeaplane,hcfeaplane);
			} else {
				System.arraycopy(cfeaplane, begin, ColorAttributesUpdate, 
					0, Length);
			}
		}

		// field storage
		if ((flags & 0x0010) == 0x0010) {
			FieldUpdate = new char[Length];
			if (historyMode) {
				copyHistoryPlane(ps,FieldUpdate,fplane,hfplane);
			} else {
				System.arraycopy(fplane, begin, FieldUpdate, 0, Length);
			}
		}

		// exfield storage
		if ((flags & 0x0020) == 0x0020)
		{
			ExfieldUpdate = new char[Length];
			if (historyMode) {
				copyHistoryPlane(ps,ExfieldUpdate,exfieldplane,hexfieldplane);
			} else {
				System.arraycopy(exfieldplane, begin, ExfieldUpdate, 0, Length);
			}
		}

		// DBCS storage
		if (((flags & 0x0004) == 0x0004) && (dbpl != null))
		{
			DBCSUpdate = new char[Length];
			if (historyMode) {
				copyHistoryPlane(ps,DBCSUpdate,dbpl,hdbpl);
			} else {
				System.arraycopy(dbpl, begin, DBCSUpdate, 0, Length);
			}
		}

		// grid storage
		if (((flags & 0x0008) == 0x0008) && (gridpl != null))
		{
			GridUpdate = new char[Length];
			if (historyMode) {
				copyHistoryPlane(ps,GridUpdate,gridpl,hgridpl);
			} else {
				System.arraycopy(gridpl, begin, GridUpdate, 0, Length);
			}
		}

		refreshThaiUpdate(ps, cols, historyMode);

		/* keep Thai update array in ECLPS */
		if (thaiPlane != null) {
			System.arraycopy(ThaiUpdate, 0, thaiPlane, begin, Length);
		}

		if (unmark) // clear the update flag for the entire plane
		{
			for (i = begin; i <= end; ++i)
				updateplane[i] = (char) (updateplane[i] & 0xFFFE); // turn off the update flag
		}
	return;
    }
}
