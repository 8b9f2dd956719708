package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

import java.util.Properties;

/**
 * Presentation Space of a 3270 session with support for bidirectional
 * (Arabic and Hebrew) text: screen and field reversal, push levels,
 * automatic pushing and Arabic shaping.
 */

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices {

	// INNER CLASSES
	// Character classes used to determine when to autopush
	abstract class AutoPushingChars {
		// activation chars are for going from level 0 to level 1,
		// given the layer and the direction of the field
		public abstract boolean isActivationChar(char ch, int on_layer,
				boolean on_field_with_restricted_direction);

		// termination chars are for going from level 1 to level 0,
		// given the layer and the direction of the field
		public abstract boolean isTerminationChar(char ch, int on_layer,
				boolean on_field_with_restricted_direction);

		protected boolean isNumPunct(char ch) {
			if (ch == 46 || // Full Stop
					ch == 44 || // Comma
					ch == 45 || // Hyphen-Minus
					ch == 47 || // Solidus
					ch == 58 || // Colon
					ch == 42) // Asterisk
				return true;
			return false;
		}
	}

	class ArabicAutoPushingChars extends AutoPushingChars {
		public boolean isActivationChar(char ch, int on_layer,
				boolean on_field_with_restricted_direction) {
			switch (on_layer) {
			case LATIN:
				if (on_field_with_restricted_direction
						&& ((ch >= '0' && ch <= '9') // ASCII digits
								|| (ch >= 'a' && ch <= 'z') // latin letters
								|| (ch >= 'A' && ch <= 'Z') // latin forms
								// Arabic-Indic digits count as well when
								// numeric swapping is on
								|| (isNumericSwapping && (ch >= '\u0660' && ch <= '\u0669'))
					))
					return true;
				break;
			case NATIONAL:
				if (on_field_with_restricted_direction)
					return isHindiNumber(ch);
				else
					return isArabicLetterOrPunct(ch);
			}
			return false;
		}

		public boolean isTerminationChar(char ch, int on_layer,
				boolean on_field_with_restricted_direction) {
			switch (on_layer) {
			case LATIN:
				if (!on_field_with_restricted_direction
						&& ((ch >= '0' && ch <= '9') // ASCII digits
								|| (ch >= 'a' && ch <= 'z') // latin letters
								|| (ch >= 'A' && ch <= 'Z') // latin forms
				))
					return true;
				break;
			case NATIONAL:
				if (on_field_with_restricted_direction && !isHindiNumber(ch)
						&& !isNumPunct(ch))
					return true;
			}
			return false;
		}

		// methods for Arabic
		private boolean isHindiNumber(char ch) {
			// with numeric swapping the ASCII digits stand for Arabic-Indic
			// digits
			if ((ch >= '\u0660' && ch <= '\u0669')
					|| (isNumericSwapping && (ch >= '0' && ch <= '9')))
				return true;
			return false;
		}

		private boolean isArabicLetterOrPunct(char ch) {
			if ((ch >= '\uFE80' && ch <= '\uFEFC') || (ch == '\u060C')
					|| // Comma
					(ch == '\u061B') || // Semicolon
					(ch == '\u061F')) // Question Mark
				return true;
			return false;
		}

	}

	class HebrewAutoPushingChars extends AutoPushingChars {
		public boolean isActivationChar(char ch, int on_layer,
				boolean on_field_with_restricted_direction) {
			switch (on_layer) {
			case LATIN:
				if (on_field_with_restricted_direction && ch != ' ')
					return true;
				break;
			case NATIONAL:
				if (on_field_with_restricted_direction) {
					if ((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z'))
						return true;
				} else {
					if (ch != ' ')
						return true;
				}
			}
			return false;
		}

		public boolean isTerminationChar(char ch, int on_layer,
				boolean on_field_with_restricted_direction) {
			switch (on_layer) {
			case LATIN:
				if (!on_field_with_restricted_direction)
					return true;
				break;
			case NATIONAL:
				if (on_field_with_restricted_direction
						&& !((ch >= '0' && ch <= '9')
								|| (ch >= 'A' && ch <= 'Z') || isNumPunct(ch)))
					return true;
				break;
			}
			return false;
		}

	}

	class Levels {
		private int levelOneBegin = -1;
		private int levelTwoOffset;
		private int levelTwoLength;
		private int levelOneLength;
		// boundary types
		public int NO_BOUNDARY = 0;
		public final int ACTIVE_BOUNDARY = 1;
		public final int DOUBLE_BOUNDARY = 2;

		private int cursorLevel;
		private int boundary = NO_BOUNDARY;

		int beginLevelOne() {
			return levelOneBegin;
		}

		int beginLevelTwo() {
			return levelOneBegin + levelTwoOffset;
		}

		int endLevelTwo() {
			return levelOneBegin + levelTwoOffset + levelTwoLength;
		}

		int endLevelOne() {
			return levelOneBegin + levelOneLength + levelTwoLength;
		}

		boolean resetAll() {
			levelTwoLength = 0;
			levelOneLength = 0;
			boolean updateshape = (cursorLevel == 1);
			setCursorLevel(LATIN);
			levelOneBegin = -1;
			// cursor direction indicator
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(72,
					cursorMovingLeft() ^ isRTLScreen());
			boundary = NO_BOUNDARY;
			return updateshape;
		}

		void resetLevelTwo() {
			levelOneLength += levelTwoLength;
			levelTwoLength = 0;
		}

		void resetLevelOne() {
			levelOneLength = 0;
			levelTwoLength = 0;
			levelOneBegin = -1;
		}

		void setBoundary(int b) {
			boundary = b;
		}

		int getBoundary() {
			return boundary;
		}

		void setNoBoundary() {
			setBoundary(NO_BOUNDARY);
		}

		void resetBoundary() {
			setBoundary(NO_BOUNDARY);
		}

		void setActiveBoundary() {
			setBoundary(ACTIVE_BOUNDARY);
		}

		void setDoubleBoundary() {
			setBoundary(DOUBLE_BOUNDARY);
		}

		boolean isNoBoundary() {
			if (getBoundary() != NO_BOUNDARY)
				return false;
			return true;
		}

		boolean isActiveBoundary() {
			if (getBoundary() != ACTIVE_BOUNDARY)
				return false;
			return true;
		}

		boolean isDoubleBoundary() {
			if (getBoundary() != DOUBLE_BOUNDARY)
				return false;
			return true;
		}

		boolean levelOneEndingIsEmpty(int beginTwo) {
			if ((beginTwo == beginLevelOne())
					|| ((beginTwo == endLevelTwo())
							&& (beginLevelTwo() == beginLevelOne())))
				return true;
			return false;
		}

		void setBoundary(int nextLevel, int beginTwo) {
			if ((nextLevel == 2)
					&& (levelOneEndingIsEmpty(beginTwo)))
				setDoubleBoundary();
			else
				setActiveBoundary();
		}

		void checkDoubleBoundary(int beginTwo) {
			// precondition: we are not in the middle of number editing
			if (isActiveBoundary()
					&& getLevel(beginTwo) == 2
					&& levelOneEndingIsEmpty(beginTwo))
				setDoubleBoundary();
		}

		boolean isEmptySegment(int column) {
			if (getCursorLevel() > getLevel(column))
				return true;
			else
				return false;
		}

		boolean isDoubleEmptySegment(int column) {
			if (getCursorLevel() == 2
					&& getLevel(column) < 2
					&& column == beginLevelOne())
				return true;
			else
				return false;
		}

		boolean setCursorLevel(int cl) {
			// true when the parity of the level changes
			boolean buttonChange = (cl % 2 + cursorLevel % 2) % 2 == 1;
			if (cl == 1 && levelOneBegin < 0)
				levelOneBegin = cursorSBA % Columns + 1;
			cursorLevel = cl;
			// push indicator
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(77, cursorLevel > 0);
			return buttonChange;
		}

		int getCursorLevel() {
			return cursorLevel;
		}

		int getLevel(int column) {
			if (column >= beginLevelOne() && column < endLevelOne()) {
				if (column >= beginLevelTwo() && column < endLevelTwo())
					return 2;
				else
					return 1;
			}
			return 0;
		}

		int visualToLogical(int column) {
			int level = getLevel(column);
			int output = column;

			// level two is mirrored within level two, then within level one
			switch (level) {
			case 2:
				output = endLevelTwo() - 1 + beginLevelTwo() - output;
			case 1:
				output = beginLevelOne() + endLevelOne() - 1 - output;
			case 0:
				break;
			}
			return output;
		}

		int logicalToVisual(int column) {
			int level = getLevel(column);
			int output = column;

			if (level > 0) {
				output = beginLevelOne() + endLevelOne() - 1 - output;
				if (getLevel(output) == 2)
					output = beginLevelTwo() + endLevelTwo() - 1 - output;
			}
			return output;
		}

		int nextLogicalCol(int column, boolean forTyping) {
			return logicalToVisual(visualToLogical(column)
					+ (forTyping ? -1 : 1));
		}

		int prevLogicalCol(int column, boolean forTyping) {
			return logicalToVisual(visualToLogical(column)
					+ (forTyping ? 1 : -1));
		}

		void createLevelOne(int column) {
			levelOneBegin = column;
			levelOneLength = 1;
			levelTwoLength = 0;
		}

		void createLevelTwo(int column, boolean insertMode) {
			if (getLevel(column) > 0) {
				levelTwoOffset = column - levelOneBegin;
				levelTwoLength = 1;
				if (!insertMode)
					levelOneLength--;
			} else {
				levelOneBegin = column;
				levelTwoOffset = 0;
				levelTwoLength = 1;
				levelOneLength = 0;
			}
		}

		void expandLevelOneEnd() {
			levelOneLength++;
		}

		void reduceLevelOneEnd() {
			levelOneLength--;
		}

		void expandLevelOneBegin() {
			levelOneBegin--;
			levelOneLength++;
			levelTwoOffset++;
		}

		void reduceLevelOneBegin() {
			levelOneLength--;
			levelOneBegin++;
		}

		void expandLevelTwoEnd(boolean insertMode) {
			levelTwoLength++;
			if (!insertMode && levelOneLength > levelTwoOffset)
				levelOneLength--;
		}

		void reduceLevelTwoEnd(boolean insertMode) {
			levelTwoLength--;
			if (!insertMode)
				levelOneLength++;
		}

		void expandLevelTwoBegin(boolean insertMode) {
			levelTwoLength++;
			if (!insertMode && levelTwoOffset > 0) {
				levelTwoOffset--;
				levelOneLength--;
			} else
				levelOneBegin--;
		}

		void reduceLevelTwoBegin(boolean insertMode) {
			levelTwoLength--;
			if (insertMode)
				levelOneBegin++;
			else {
				levelOneLength++;
				levelTwoOffset++;
			}
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// CLASS VARIABLES
	// /////////////////////////////////////////////////////////////////////////
	protected static final long[] shapeStatusToAttr = { 0, 20, 20, 17, 18, 19 };

	public static final int LATIN = 0;

	public static final int NATIONAL = 1;

	public static final int SHAPE_CONTEXT = 0;

	public static final int SHAPE_BASE = 1;

	public static final int SHAPE_ISOLATED = 2;

	public static final int SHAPE_INITIAL = 3;

	public static final int SHAPE_MIDDLE = 4;

	public static final int SHAPE_FINAL = 5;

	// /////////////////////////////////////////////////////////////////////////
	// INSTANCE VARIABLES
	// /////////////////////////////////////////////////////////////////////////
	int Columns = super.Columns;

	protected int shapeStatus = SHAPE_CONTEXT;

	protected boolean isDirectionalSwapping = true;

	protected boolean isNumericSwapping = true;

	private boolean isSessionArabic;

	protected boolean isLTRAutoReverse = false;
	protected boolean isRTLAutoReverse = true;

	protected boolean isLTRAutoPush;
	protected boolean isRTLAutoPush;

	// the screen is displayed right to left
	protected boolean isScreenReversed = false;

	// public variables
	public int layer = LATIN;

	public boolean pushflagebidi = false;

	// private members
	private boolean isFieldReverse = false;

	// decides when to push or end push automatically
	private AutoPushingChars autoPushingChars;

	private Levels levels = new Levels();

	protected boolean isAutoLevelOne = false;

	private boolean setBIDICursor = false;

	private int myFieldStart, myFieldEnd;

	protected int textType = 63670; // LOGICAL

	protected int textOrientation = 63673; // LEFTTORIGHT

	protected int numeralShape = 63669; // NOMINAL

	// set by setNumericFromSC() for the next character typed on level one
	private boolean NumericFromSC = false;

	// Constructors

	/**
	 * Creates the Presentation Space of the given ECL session and reads the
	 * BIDI display properties of the session.
	 * 
	 * @param s
	 *                the ECL session
	 */

	public PS3270BIDI(ECLSession s) {
		super(s);
		// check the session if it is arabic or hebrew
		isSessionArabic = s.getCodePage().IsArabic();
		isLTRAutoPush = isSessionArabic;
		isRTLAutoPush = isSessionArabic;

		// auto push indicator
		((ECLOIABIDI) this.session.GetOIA()).setBIDIMode(75, isLTRAutoPush);

		if (isSessionArabic)
			autoPushingChars = new ArabicAutoPushingChars();
		else
			autoPushingChars = new HebrewAutoPushingChars();

		// get the display properties of the session
		Properties props = this.session.getProperties();
		String textTypeProperty = props.getProperty("textType", "VISUAL");
		String textOrientationProperty = props.getProperty("textOrientation",
				"LEFTTORIGHT");
		boolean nf_on = Boolean.valueOf(
				props.getProperty("numericFieldLock")).booleanValue();

		try {
			SetTextType(textTypeProperty);
		} catch (Exception e2) {
		}
		try {
			SetTextOrientation(textOrientationProperty);
		} catch (Exception e2) {
		}
		try {
			SetNumFieldCheckMode(nf_on);
		} catch (Exception e2) {
		}
		if (isSessionArabic) {
			String numeralShapeProperty = props.getProperty("numeralShape",
					"NOMINAL");
			String symmetricSwapEnabled = props.getProperty(
					"symmetricSwapEnabled", "true");
			String numericSwapEnabled = props.getProperty("numericSwapEnabled",
					"true");
			try {
				SetNumeralShape(numeralShapeProperty);
			} catch (Exception exc) {
			}
			try {
				setSymmetricSwap(symmetricSwapEnabled.equals("true"));
				setNumericSwap(numericSwapEnabled.equals("true"));
			} catch (Exception exc) {
			}
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS (API)
	// ////////////////////////////////////////////////////////////////////////////

	protected void sessionReset() {
		if (isAutoReversed())
			toggleAutoReverse();
		layer = LATIN;
		isFieldReverse = false;
		isScreenReversed = false;

		isLTRAutoReverse = false;
		isRTLAutoReverse = true;
		isLTRAutoPush = isSessionArabic;
		isRTLAutoPush = isSessionArabic;
		if (isSessionArabic) {
			processFieldBase();
			setShapeStatus(SHAPE_CONTEXT);
		}
		// numeric lock, auto push and screen reverse indicators
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(74, false);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(75, isLTRAutoPush);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(70, isScreenReversed);
		levels.resetAll();
		setLanguageByCursorDirection();
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	public void processAutoPushing(char ch) {
		switch (levels.getCursorLevel()) {
		case 0:
			if (autoPushingChars.isActivationChar(ch, getLayer(),
					(isRTLScreen() ^ isFieldReversed())))
				processPush(true);
			break;
		case 1:
			if (isAutoLevelOne
					&& autoPushingChars.isTerminationChar(ch, getLayer(),
							(isRTLScreen() ^ isFieldReversed())))
				processEndPush(true);
			break;
		default:
			break;
		}
	}

	public void setShapeStatus(int shapeStatus) {
		this.shapeStatus = shapeStatus;
		((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(shapeStatus);
	}

	public int getShapeStatus() {
		int status = shapeStatus;
		if ((status == SHAPE_CONTEXT)
				&& !(isRTLScreen() ^ isFieldReversed() ^ levels
						.getCursorLevel() == 1)) {
			status = SHAPE_BASE;
		}
		return status;
	}

	public boolean isBoundary() {
		if (levels.isNoBoundary())
			return false;
		else
			return true;
	}

	public void setLayer(int layer) {
		this.layer = layer;
		// layer indicator
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, this.layer == NATIONAL);
	}

	public int getLayer() {
		return layer;
	}

	public void switchToLatinLayer() {
		setLayer(LATIN);
	}

	public void switchToBidiLayer() {
		setLayer(NATIONAL);
	}

	public void screenReverse() {
		int currentFieldPos = getFieldPos(cursorSBA);
		boolean currentFieldIsNumeric = IsNumeric(currentFieldPos);
		boolean currentFieldIsRTL = (currentFieldIsNumeric && isRTLScreen())
				|| (!currentFieldIsNumeric && !isRTLScreen());

		boolean repositionCursor = false;
		// should we reposition the cursor because a reversal is occurring
		if (!IsProtected(currentFieldPos)
				&& levels.getCursorLevel() == 0
				&& !isFieldReversed() && (currentFieldIsRTL == isFieldReversed())
				&& (cursorSBA == logicalLineStart(cursorSBA)))
			repositionCursor = true;

		isScreenReversed = !isScreenReversed;
		// screen reverse, numeric lock, auto reverse and auto push indicators
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(70, isScreenReversed);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(74,
				IsNumericField(cursorSBA) && isAutoReversed() && isRTLScreen());
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(73, isAutoReversed());
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(75, isAutoPush());
		if (repositionCursor) {
			resetField();
			cursorSBA = logicalLineStart(cursorSBA);
			if (isAutoReversed()
					&& ((currentFieldIsNumeric && isRTLScreen()) || (!currentFieldIsNumeric && !isRTLScreen())))
				processFieldReverse();
			setAttributesByDirection();
		} else
			setAttributesByDirection();
		// the whole screen has to be redrawn
		for (int j = 0; j < UpdatePlane.length; j++) {
			UpdatePlane[j] = '\u0001';
		}
		isAutoLevelOne = false; // reset isAutoLevelOne: can not terminate
								// automatic push
		updateShapeStatus();
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	public boolean isRTLScreen() {
		return this.isScreenReversed;
	}

	public void processFieldReverse() {
		if (cursorSBA == logicalLineStart(cursorSBA))
			cursorSBA = logicalLineEnd(cursorSBA);
		isFieldReverse = !isFieldReverse; // toggle the attribute

		if (levels.resetAll())
			updateShapeStatus();
		setAttributesByDirection();
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	public void processFirstNumericField(int startReverseAddress) {
		int lineStart = logicalLineStart(startReverseAddress);
		int lineEnd = logicalLineEnd(startReverseAddress);
		if (IsNumericField(lineStart)) {
			if (isAutoReversed()) {
				if (lineStart < lineEnd) {
					if (cursorSBA == lineStart) {
						cursorSBA = lineEnd;
						isFieldReverse = !isFieldReverse; // toggle the
															// attribute
						levels.resetAll();
						setAttributesByDirection();
						dispatcher.dispatchEvent(new ECLPSEvent(this));
					}
				}
			}
		}
	}

	public boolean isFieldReversed() {
		return isFieldReverse;
	}

	public void setFieldReverse(boolean on) {
		isFieldReverse = on;
	}

	protected void processAutoReverse() {
		boolean isCurrentFieldNumeric = IsNumericField(cursorSBA);
		boolean isAutoReversedEffective = (isFieldReversed() ^ isRTLScreen()) == isAutoReversed();
		if (isRTLScreen() == isCurrentFieldNumeric) {
			if (isRTLScreen()) {
				if (!isAutoReversedEffective) {
					processFieldReverse();
					toggleAutoReverse();
					return;
				} else
					isAutoReversedEffective = false;
			}
			if (isAutoReversedEffective)
				processFieldReverse();
		}
		toggleAutoReverse();
	}

	public boolean isAutoReversed() {
		if (isRTLScreen())
			return isRTLAutoReverse;
		else
			return isLTRAutoReverse;
	}

	public void toggleAutoReverse() {
		if (isRTLScreen()) {
			isRTLAutoReverse = !isRTLAutoReverse;
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(73, isRTLAutoReverse);
		} else {
			isLTRAutoReverse = !isLTRAutoReverse;
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(73, isLTRAutoReverse);
		}
	}

	public boolean isAutoPush() {
		if (isRTLScreen() ^ isFieldReversed())
			return isRTLAutoPush;
		else
			return isLTRAutoPush;
	}

	public void toggleAutoPush() {
		if (isRTLScreen() ^ isFieldReversed()) {
			isRTLAutoPush = !isRTLAutoPush;
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(75, isRTLAutoPush);
		} else {
			isLTRAutoPush = !isLTRAutoPush;
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(75, isLTRAutoPush);
		}
	}

	protected void processPush() {
		processPush(false);
	}

	protected void processPush(boolean isAutomatic) {
		pushflagebidi = true;
		int targetLevel = levels.getCursorLevel();
		// Do not push higher than level 1 on right to left text, 2 otherwise
		boolean screennotRTL = !isRTLScreen();
		boolean fieldisnot = !isFieldReversed();
		if (targetLevel >= ((screennotRTL ^ fieldisnot) ? 1 : 2)) {
			errorBeep();
			return;
		}

		// Do not change level for zero length field
		int fieldPos = 0;
		boolean isFieldProtected = false;
		if (hasUnformattedField()) {
			fieldPos = getFieldPos(cursorSBA);
			isFieldProtected = IsProtected(fieldPos);
		}

		if (isFieldProtected
				|| (hasUnformattedField() && cursorSBA == fieldPos)) {
			errorBeep();
			return;
		} else {
			if (levels.setCursorLevel(++targetLevel)) {
				updateShapeStatus();
			}
			if ((targetLevel == 2) && levels.isActiveBoundary())
				levels.setDoubleBoundary();
			else
				levels.setActiveBoundary();
			if (isAutomatic) {
				isAutoLevelOne = true;
				setAttributesByDirection(false); // leave the language alone
			} else {
				setAttributesByDirection();
				if (targetLevel == 1)
					isAutoLevelOne = false; // reset isAutoLevelOne when calling
											// explicitly.
			}
		}
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	protected void processEndPush() {
		processEndPush(false);
	}

	protected void processEndPush(boolean isAutomatic) {
		pushflagebidi = false;
		int fieldPos = 0, fieldEndPos = 0;
		boolean isFieldProtected = false;
		if (hasUnformattedField()) {
			fieldPos = getFieldPos(cursorSBA);
			fieldEndPos = getFieldEndPos(cursorSBA);
			isFieldProtected = IsProtected(fieldPos);
		} else
			fieldEndPos = Size - 1;
		if (isFieldProtected
				|| (hasUnformattedField() && cursorSBA == fieldPos)) {
			processTabKey();
			return;
		} else {
			int cursorLevel = levels.getCursorLevel();
			int nextCursorPosition = cursorSBA;
			boolean calltab = false;
			switch (cursorLevel) {
			case LATIN:
				int fieldTextStartPos = fieldPos + 1;
				if (fieldTextStartPos / Columns != cursorSBA / Columns) {
					fieldTextStartPos = ((cursorSBA / Columns) * Columns);
				}
				int fieldTextEndPos = fieldEndPos;
				if (fieldTextEndPos / Columns != cursorSBA / Columns) {
					fieldTextEndPos = (((cursorSBA / Columns) * Columns) + (Columns - 1));
				}
				if (isFieldReversed()) {
					nextCursorPosition = fieldTextStartPos;
					while (((TextPlane[nextCursorPosition] == (char) 0) || (TextPlane[nextCursorPosition] == ' '))
							&& ++nextCursorPosition <= fieldTextEndPos) {
					}
					if (nextCursorPosition == fieldTextStartPos) {
						if ((fieldEndPos / Columns) == (cursorSBA / Columns)) {
							processTabKey();
							return;
						} else {
							try {
								processNewlineKey(
										ConvertPosToRow(cursorSBA + 1) - 1,
										ConvertPosToCol(cursorSBA + 1) - 1);
								return;
							} catch (Exception e) {
								return;
							}
						}
					} else
						nextCursorPosition--;
				} else {
					nextCursorPosition = fieldTextEndPos;
					while (((TextPlane[nextCursorPosition] == (char) 0) || (TextPlane[nextCursorPosition] == ' '))
							&& --nextCursorPosition >= fieldTextStartPos) {
					}
					if (nextCursorPosition == fieldTextEndPos) {
						if ((fieldEndPos / Columns) == (cursorSBA / Columns)) {
							processTabKey();
						} else {
							try {
								processNewlineKey(
										ConvertPosToRow(cursorSBA + 1) - 1,
										ConvertPosToCol(cursorSBA + 1) - 1);
							} catch (Exception e) {
							}
						}
						dispatcher.dispatchEvent(new ECLPSEvent(this));
						return;
					}
					nextCursorPosition++;
				}
				break;

			case 1:
				if (isFieldReversed()) {
					if (levels.endLevelOne() > levels.beginLevelOne())
						nextCursorPosition = (cursorSBA / Columns * Columns
								+ levels.beginLevelOne() - 1) - 1;
					else
						nextCursorPosition = cursorSBA;
					// for the case of number begin at the beginning of the line
					if (nextCursorPosition / Columns != cursorSBA / Columns
							|| nextCursorPosition == fieldPos) {
						if ((fieldEndPos / Columns) == (cursorSBA / Columns)) {
							nextCursorPosition = moveCursorDecision(fieldEndPos);
							calltab = true;
						} else {
							nextCursorPosition = (cursorSBA / Columns + 1)
									% Rows;
							if (fieldEndPos / Columns == nextCursorPosition)
								nextCursorPosition = fieldEndPos;
							else
								nextCursorPosition = (nextCursorPosition
										* Columns + (Columns - 1));
						}
					}
				} else {
					if (levels.endLevelOne() > levels.beginLevelOne())
						nextCursorPosition = cursorSBA / Columns * Columns
								+ levels.endLevelOne() - 1;
					else
						nextCursorPosition = cursorSBA;
					// for the case of number ending at the end of the line
					if ((nextCursorPosition == ((fieldEndPos + 1) % Size))
							|| (nextCursorPosition == Size)) {
						nextCursorPosition = (fieldEndPos + 2) % Size;
						calltab = true;
					}
				}
				if (levels.resetAll())
					updateShapeStatus();
				break;

			case 2:
				if (isFieldReversed()) {
					if (levels.endLevelTwo() > levels.beginLevelTwo()) {
						nextCursorPosition = cursorSBA / Columns * Columns
								+ levels.endLevelTwo() - 1;
						if (levels.endLevelOne() == levels.endLevelTwo())
							nextCursorPosition--;
					} else
						nextCursorPosition = cursorSBA;
				} else {
					if (levels.endLevelTwo() > levels.beginLevelTwo()) {
						nextCursorPosition = cursorSBA / Columns * Columns
								+ levels.beginLevelTwo() - 1;
						if (levels.beginLevelOne() < levels.beginLevelTwo())
							nextCursorPosition--;
					} else
						nextCursorPosition = cursorSBA;
				}
				if (levels.isDoubleBoundary())
					levels.setActiveBoundary();
				else
					levels.setNoBoundary();
				levels.resetLevelTwo();
				if (levels.setCursorLevel(1))
					updateShapeStatus();
				break;
			default:
				break;
			}
			cursorSBA = nextCursorPosition;
			if (calltab)
				reverseIfNecessary();
			setAttributesByDirection(!isAutomatic); // leave language alone if
													// automatic
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		}
	}

	protected void processAutoPush() {
		boolean isFieldProtected = false;
		if (hasUnformattedField()) {
			int fieldPos = getFieldPos(cursorSBA);
			isFieldProtected = IsProtected(fieldPos);
		}
		if (isFieldProtected)
			errorBeep();
		else
			toggleAutoPush();
	}

	/**
	 * Gives access to a part of the presentation space and the screen
	 * attributes selected by <CODE>flags</CODE>.
	 * 
	 * @param subset_begin
	 *                Position of the first character, starting at 1.
	 * @param subset_length
	 *                Number of characters.
	 * @param flags
	 *                The type of screen attributes passed to the
	 *                <CODE>ECLPSUpdate</CODE> object.
	 * @return A <CODE>ECLPSUpdate</CODE> object to access the contents of
	 *         the PS.
	 * @throws ECLErr
	 *                 if the position or the length is out of range
	 * 
	 * @see ECLPSUpdate
	 */

	public synchronized ECLPSUpdate GetScreen(int subset_begin,
			int subset_length, int flags) throws ECLErr {
		int subset_end = subset_begin + subset_length - 1;
		if (subset_begin > GetSize() || subset_begin < 1)
			throw new ECLErr(className + ":GetScreen():1", "ECL0010",
					String.valueOf("'position'"), String
							.valueOf(subset_begin));

		if (subset_end > GetSize() || subset_length < 0)
			throw new ECLErr(className + ":GetScreen():2", "ECL0010",
					String.valueOf("'length'"), String.valueOf(subset_length));
		return new PSUpdateBIDI(subset_begin, subset_end, (short) flags, this);
	}

	// //////////////////////////////////////////////////////////////////////////////
	// KEY STROKE PROCESSING
	// //////////////////////////////////////////////////////////////////////////////

	protected boolean moveCursor(int key) {
		boolean rc = false;
		switch (key) {
		case 1006: // left arrow
			moveCursorSideways(true); // Calculates logical direction of left
										// arrow
			rc = true;
			break;
		case 1007: // right arrow
			moveCursorSideways(false); // Calculates logical direction
			rc = true;
			break;
		default:
			int oldcursorSBA = cursorSBA;
			rc = super.moveCursor(key);
			if (rc)
				cursorMoveBidiProcessing(oldcursorSBA);
			break;
		}
		return rc;
	}

	private void moveCursorSideways(boolean onLeftArrow) {
		int currentColumn = cursorSBA % Columns + 1;
		boolean isRightToLeft = onLeftArrow ^ isRTLScreen();
		int step = isRightToLeft ? -1 : 1;
		int next_col = currentColumn + step;
		int nextCursorPos = (((cursorSBA + step) + Size) % Size);
		int currentlevel = levels.getCursorLevel();
		// Are we allowed to move to the next character?
		findFieldBoundaries(); // updates field variables
		if ((nextCursorPos >= myFieldStart && nextCursorPos <= myFieldEnd)
				// at the end of level one or the start of level two
				|| ((currentlevel == 1 && currentColumn == logicalLevelEnd(1)) || (currentlevel == 2 && currentColumn == logicalLevelStart(2)))) {
			boolean isrightarrowonRTL = (isRTLScreen() ^ (cursorMovingLeft()));
			int levelonebegin = logicalLevelStart(1);
			int levelwoend = logicalLevelEnd(1);
			int leveltwobegin = logicalLevelStart(2);
			int leveltwoend = logicalLevelEnd(2);

			if (levels.getLevel(currentColumn) == levels.getCursorLevel()) {
				// no adjustment when moving in the same level, but
				// possible adjustments at the end of the segment
				if (levels.isNoBoundary()) {
					if (((currentlevel == 1 && currentColumn == levelwoend) || (currentlevel == 2 && currentColumn == leveltwoend))
							&& (isrightarrowonRTL == onLeftArrow)) {
						// there is a boundary between old end and new end;
						// the cursor stays
						levels
								.setBoundary(levels.getCursorLevel(),
										currentColumn);
						next_col = currentColumn;
						nextCursorPos = cursorSBA;

					}
					// at the beginning of level one or of level two
					if (((currentlevel == 1 && currentColumn == levelonebegin) || (currentlevel == 2) && currentColumn == leveltwobegin)) {
						if (currentlevel == 2
								&& logicalLevelStart(2) == levelwoend) {
							// end of level one in the same place as the
							// beginning of level 2 such that level2-->level1
							setLevel(currentlevel, 1);
							levels.resetLevelTwo();
							levels.setActiveBoundary();
							next_col = currentColumn;
							nextCursorPos = cursorSBA;
						} else if (isrightarrowonRTL != onLeftArrow) {
							// the end of the segment is reached, destroy zero
							// length and reduce the level
							if (currentlevel == 2)
								levels.resetLevelTwo();
							else
								levels.resetLevelOne();
							setLevel(currentlevel, (currentlevel - 1));
						}
					}
				} else {
					if (levels.getLevel(currentColumn) == levels
							.getCursorLevel()) {
						// delete boundary
						levels.resetBoundary();
						if (isrightarrowonRTL == onLeftArrow)
							setLevel(currentlevel, levels
									.getLevel(next_col));
						else {
							next_col = currentColumn;
							nextCursorPos = cursorSBA;
						}
					}
				}

			} else {
				if (isrightarrowonRTL == onLeftArrow) {
					if (levels.isDoubleEmptySegment(currentColumn)) {
						next_col = currentColumn;
						nextCursorPos = cursorSBA;
					}
					// set level to column level
					setLevel(currentlevel,
							levels.getLevel(next_col));
					levels.setNoBoundary();
				} else {
					// the cursor stays and goes down one level
					next_col = currentColumn;
					nextCursorPos = cursorSBA;
					setLevel(currentlevel, (currentlevel - 1));
					// double boundary
					if (levels.isDoubleBoundary())
						levels.setActiveBoundary();
					else
						levels.setNoBoundary();
				}
			}
			cursorSBA = nextCursorPos;
			if (currentlevel != levels.getCursorLevel())
				setAttributesByDirection();
			return;
		} else {
			int oldCursorSBA = cursorSBA;
			cursorSBA = nextCursorPos;
			cursorMoveBidiProcessing(oldCursorSBA);
		}
	}

	protected boolean processBackspaceKey() {
		boolean hadBoundary = !levels.isNoBoundary();
		if (!processBackspaceNonDestructive() && !hadBoundary)
			return false;
		if (goElsewhere)
			return false;
		boolean ret = deleteChar(cursorSBA);
		if (!ret)
			errorBeep();
		return ret;
	}

	private boolean processBackspaceNonDestructive() {
		if (IsProtected(getFieldPos(cursorSBA - 1))) {
			errorBeep();
			return false;
		}
		int column = cursorSBA % Columns + 1;
		if (!levels.isNoBoundary()) {
			if (levels.isEmptySegment(column))
				errorBeep();
			else
				levels.setNoBoundary();
			return false;
		}
		int cursorLevel = levels.getCursorLevel();
		int levelStart = logicalLevelStart(cursorLevel);

		if (cursorLevel == 0 && column == levelStart
				&& (lineStart(cursorSBA) != myFieldStart)) {
			// special case for jump line when at the beginning of a line and
			// Latin
			cursorSBA = logicalLineEnd(lineStart(cursorSBA) - 1);
			return true;
		}
		if (column == levelStart) {
			errorBeep();
			return false;
		}
		cursorSBA += (cursorMovingLeft()) ? 1 : -1;
		return true;
	}

	/**
	 * Moves the cursor to the next field and updates the BIDI state.
	 * 
	 * @return the result of the base class processing.
	 */
	protected boolean processTabKey() {
		int oldcursorSBA = cursorSBA;
		boolean ret = super.processTabKey();

		if (ret) {
			fieldMoveBidiProcessing(oldcursorSBA);
		}

		return ret;
	}

	/**
	 * Moves the cursor back one field and updates the BIDI state.
	 * 
	 * @return the result of the base class processing, or <CODE>true</CODE>
	 *         when the cursor stays.
	 */
	protected boolean processBacktabKey() {
		int oldcursorSBA = cursorSBA;

		if ((isAutoReversed() || isFieldReversed())
				&& cursorSBA == lineEnd(cursorSBA)
				&& levels.getCursorLevel() == LATIN) {
			cursorSBA = lineStart(cursorSBA);
		}
		boolean ret;
		if (isAutoReversed() && isFieldReversed()) {
			ret = super.processBacktabKey();
		} else if ((cursorSBA != lineStart(cursorSBA))
				|| (levels.getCursorLevel() == LATIN)) {
			ret = super.processBacktabKey();
		} else {
			ret = true; // true means continue keystroke synchronization
		}
		if (ret) {
			fieldMoveBidiProcessing(oldcursorSBA);
		}

		return ret;
	}

	/**
	 * Processes the newline key and updates the BIDI state.
	 * 
	 * @return the result of the base class processing.
	 */
	protected boolean processNewlineKey(int row, int column) {
		int oldcursorSBA = cursorSBA;

		boolean ret = super.processNewlineKey(row, column);

		if (ret) {
			fieldMoveBidiProcessing(oldcursorSBA);
		}
		return ret;
	}

	/**
	 * Processes the home key and updates the BIDI state.
	 * 
	 * @return the result of the base class processing.
	 */
	protected boolean processHOMEKey() {

		int oldcursorSBA = cursorSBA;
		boolean ret = super.processHOMEKey();

		if (ret) {
			fieldMoveBidiProcessing(oldcursorSBA);
		}
		return ret;
	}

	protected boolean DeleteChar(int position, int refresh, int attrib) {
		boolean ret = false;

		if (deleteChar(position)) {
			ret = true;
		} else {
			errorBeep();
		}
		return ret;
	}

	private boolean deleteChar(int position) {
		if (!levels.isNoBoundary()) {
			errorBeep();
			return false;
		}

		int fieldPos = getFieldPos(position);
		int fieldEndPos = getFieldEndPos(position);
		boolean isDisplay = true;

		if (fieldPos == -1) { // needed if attribute not present
			fieldPos = 0;
			fieldEndPos = Size - 1;
		} else if (IsProtected(fieldPos) || (position == fieldPos)
				|| (position > fieldEndPos)) {
			errorBeep();
			return false;
		} else
			isDisplay = IsDisplay(fieldPos);
		char fieldExfieldAttr = getColorInfo(fieldPos);

		int currentColumn = position % Columns + 1;
		int fieldvuStart = fieldPos + 1;
		int fieldvuEnd = fieldEndPos;
		int step = 1;
		int oldCursorSBA = fieldEndPos;
		if (isFieldReversed()) {
			step = -1;
			oldCursorSBA = lineStart(position);
		}

		int diff = 0;
		if (pushflagebidi && (!(isRTLScreen()) && !(isFieldReversed()))) {
			diff = 2;
		}

		// a seen character followed by a zero width non-joiner: remove the
		// non-joiner as well
		if ((HODbidiShape.SeenChar(TextPlane[position]))
				&& ((TextPlane[(position + step + Size - diff) % Size] == '\u200c'))) {
			TextPlane[(position + step + Size - diff) % Size] = ' ';
			HostPlane[(position + step + Size - diff) % Size] = (char) codepage
					.uni2sb((short) ' ');
		}
		int current = position;
		// Start shift process
		while (current != oldCursorSBA) {
			int moveFrom = ((current + step + Size) % Size);
			TextPlane[current] = TextPlane[moveFrom];
			HostPlane[current] = HostPlane[moveFrom];
			ColorPlane[current] = ColorPlane[moveFrom];
			UpdatePlane[current] = '\u0001';
			FieldPlane[current] = 0;
			ExfieldPlane[current] = ExfieldPlane[moveFrom];
			current = moveFrom;
		}
		// Put NULL character in oldCursorSBA position
		TextPlane[oldCursorSBA] = 0;
		HostPlane[oldCursorSBA] = 0;
		ColorPlane[oldCursorSBA] = (char) fieldExfieldAttr;
		UpdatePlane[oldCursorSBA] = '\u0001';
		FieldPlane[oldCursorSBA] = 0;
		if (isDisplay)
			ExfieldPlane[oldCursorSBA] = (char) (ExfieldPlane[fieldPos] | 8);
		else
			ExfieldPlane[oldCursorSBA] = ExfieldPlane[fieldPos];
		setMDT(fieldPos);
		if (codepage.IsArabic() && (getShapeStatus() == SHAPE_CONTEXT))
			shapeSegment(fieldvuStart, fieldvuEnd, position, position);
		if (levels.getCursorLevel() == 1) {
			if (isFieldReversed())
				levels.reduceLevelOneBegin();
			else
				levels.reduceLevelOneEnd();
			if (logicalLevelEnd(1) == currentColumn)
				levels.setActiveBoundary();
			else
				cursorSBA -= step;
		} else if (levels.getCursorLevel() == 2) {
			if (logicalLevelEnd(2) == currentColumn) {
				if (levels.isDoubleEmptySegment(currentColumn))
					levels.setDoubleBoundary();
				else if (currentColumn == logicalLevelStart(2)
						&& (currentColumn == logicalLevelStart(1)))
					levels.setDoubleBoundary();
				else if (currentColumn == logicalLevelStart(2)
						&& (currentColumn == logicalLevelEnd(1)))
					levels.setDoubleBoundary();
				else if (currentColumn == levels.endLevelTwo() - 1
						|| (isScreenReversed && isFieldReversed())) {
					levels.setDoubleBoundary();
					if (cursorSBA != logicalLineStart(cursorSBA))
						cursorSBA -= step;
				} else {
					levels.setBoundary(2, currentColumn);
					if (cursorSBA != logicalLineStart(cursorSBA))
						cursorSBA -= step;
				}
			}
			if (isFieldReversed())
				levels.reduceLevelTwoBegin(true);
			else
				levels.reduceLevelTwoEnd(true);

		}
		return true;
	}

	protected char shapeChar(char ch, int shapeStatus) {
		// Shape the character
		HODbidiShape bidiShapeObject = new HODbidiShape();
		HODbidiAttribute sourceAttribute = new HODbidiAttribute(
				16987135L, 0x210);

		HODbidiAttribute destinationAttribute = new HODbidiAttribute(
				16987135L, 0x200 | shapeStatusToAttr[shapeStatus]);

		char[] buffer = new char[1];
		buffer[0] = ch;
		bidiShapeObject.shape(sourceAttribute, destinationAttribute, buffer);
		char shaped_character = buffer[0];

		return shaped_character;
	}

	protected boolean CharKeyStrokes(int ch) {
		boolean rc = true;
		ch = (char) ch;

		// In an Arabic session on a right to left screen, swap the
		// Arabic-Indic and ASCII digits and the symmetric characters
		// (parentheses and angle brackets) if enabled.

		if (isNumericSwapping && (isRTLScreen()) && codepage.IsArabic())
			if (ch >= '\u0660' && ch <= '\u0669')
				ch -= 1584;
			else if (ch >= '0' && ch <= '9')
				ch += 1584;

		if (isDirectionalSwapping && (isRTLScreen()) && codepage.IsArabic()) {
			switch (ch) {
			case '(':
				ch = ')';
				break;
			case ')':
				ch = '(';
				break;
			case '<':
				ch = '>';
				break;
			case '>':
				ch = '<';
				break;
			}
		}

		if (isAutoPush()) {
			processAutoPushing((char) ch);
		}
		if (codepage.IsArabic() && (getShapeStatus() != SHAPE_CONTEXT)) {
			ch = shapeChar((char) ch, getShapeStatus());
		}
		if (insertMode) {
			if (!inputCharInsertBIDI(cursorSBA, (char) ch)) {
				errorBeep();
				rc = false;
			}
		} else {
			if (!inputCharBIDI(cursorSBA, (char) ch)) {
				errorBeep();
				rc = false;
			}
		}
		return rc;
	}

	// returns the empty position used to make room for an inserted
	// character, or -1 if there is none
	private int posToFill(int pos, int fieldPos, int fieldEndPos) {
		int empty_space_pos = -1;
		int current;

		if (isFieldReversed()) {
			int fieldPosMod = fieldPos;
			int fieldEndPosMod = fieldEndPos;
			if (pos / Columns != fieldPos / Columns)
				fieldPosMod = ((pos / Columns) * Columns);
			if (pos / Columns != fieldEndPos / Columns)
				fieldEndPosMod = (((pos / Columns) * Columns) + (Columns - 1));

			for (current = pos; current != ((fieldPosMod + Size) - 1) % Size; current = ((current + Size) - 1)
					% Size) {
				if ((HostPlane[current] == (char) 0)) {
					empty_space_pos = current;

					break;
				}
			}
			if (empty_space_pos == -1)
				for (current = fieldPosMod; current != ((pos + 1) % Size); current = (current + 1)
						% Size) {
					if (TextPlane[current] == ' ')
						empty_space_pos = current;
					else {
						if (empty_space_pos != -1)
							break;
					}
				}
			if (empty_space_pos == -1) {
				for (current = ((pos + 1) % Size); current != ((fieldEndPosMod + 1) % Size); current = (current + 1)
						% Size)
					if (HostPlane[current] == (char) 0)
						return current;
			}

			return empty_space_pos;
		} else {
			for (current = pos; current != ((fieldEndPos + 1) % Size); current = (current + 1)
					% Size)
				if (HostPlane[current] == (char) 0) {
					empty_space_pos = current;
					break;
				}
			if (empty_space_pos == -1)
				for (current = fieldEndPos; current != ((pos + Size) - 1) % Size; current = ((current + Size) - 1)
						% Size) {
					if (TextPlane[current] == ' ')
						empty_space_pos = current;
					else {
						if (empty_space_pos != -1)
							break;
					}
				}
			return empty_space_pos;
		}
	}

	private boolean inputCharInsertBIDI(int pos, char ch) {
		boolean isDisplay = true;
		boolean isProtected = false;

		int fieldPos, fieldEndPos, currentColumn;

		if (hasUnformattedField()) {
			fieldPos = getFieldPos(pos);
			fieldEndPos = getFieldEndPos(pos);
			isDisplay = IsDisplay(fieldPos);
			isProtected = IsProtected(fieldPos);
		} else {
			fieldPos = 0; // needed if attribute not present
			fieldEndPos = Size - 1;
		}
		if (isProtected || (hasUnformattedField() && pos == fieldPos)) {
			return false;
		} else {
			if (IsNumFieldCheckMode() && IsNumericField(pos)
					&& !IsNumericChar(ch)) {
				return false;
			} else {
				char fieldColorAttr = getColorInfo(fieldPos);
				currentColumn = pos;
				if (((levels.getCursorLevel() == 1 && levels
						.isNoBoundary())
						|| (levels.getCursorLevel() == 2 && levels
								.isActiveBoundary()) || (levels.getCursorLevel() == 2
						&& levels.isDoubleBoundary() && levels
						.getLevel(pos % Columns + 1) == 2)))
					if (!isFieldReversed()) {
						currentColumn = (currentColumn + 1) % Size;
					} else {
						currentColumn = (currentColumn + Size - 1) % Size;
					}
				int insertPosition = posToFill(currentColumn, fieldPos + 1,
						fieldEndPos);
				if (insertPosition < 0)
					// no room left in the field
					return false;
				else {
					if (!isFieldReversed()
							&& insertPosition / Columns != currentColumn
									/ Columns && levels.getLevel(Columns) > 0) {
						return false;
					}
					if (isFieldReversed() && insertPosition > currentColumn)
						currentColumn++;
					if (insertPosition >= currentColumn)
						shiftTextRight(currentColumn, insertPosition);
					else
						shiftTextLeft(insertPosition, currentColumn);
					putChar(currentColumn, fieldPos, ch, fieldColorAttr, isDisplay);

					// setMDT is already done in putchar
					if (levels.getCursorLevel() == 1) {
						if ((levels.endLevelOne() - levels.beginLevelOne()) > 0) {
							if (insertPosition >= currentColumn)
								levels.expandLevelOneEnd();
							else {
								levels.expandLevelOneBegin();
							}
						} else {
							levels.createLevelOne(currentColumn % Columns + 1);
						}
					} else if (levels.getCursorLevel() == 2) {
						if ((levels.endLevelTwo() - levels.beginLevelTwo()) > 0) {
							if (insertPosition >= currentColumn)
								levels.expandLevelTwoEnd(true);
							else {
								levels.expandLevelTwoBegin(true);
							}
						} else {
							levels.createLevelTwo(currentColumn % Columns + 1,
									true);
						}
					}
					if (codepage.IsArabic()
							&& (getShapeStatus() == SHAPE_CONTEXT))
						shapeSegment(fieldPos + 1, fieldEndPos, currentColumn,
								currentColumn);
					// the cursor moves on only when there is no boundary
					if (levels.isNoBoundary()) {
						cursorSBA = nextChar((isFieldReversed() ^ (levels
								.getCursorLevel() == 1)),
								currentColumn, fieldPos, fieldEndPos);
						if (cursorSBA == (fieldEndPos + 1) % Size) {
							cursorSBA = moveCursorDecision(fieldEndPos);
							if (levels.resetAll())
								updateShapeStatus();
							fieldMoveBidiProcessing(fieldEndPos);
						}

					} else {

						cursorSBA = currentColumn;
					}
					return true;
				}
			}
		}
	}

	private int nextChar(boolean cursorMovingLeft, int pos, int fieldPos,
			int fieldEndPos) {
		if (!cursorMovingLeft)
			return ((pos + 1) % Size);
		else {
			int newPos = ((pos + Size) - 1) % Size;
			if (newPos == fieldPos || newPos / Columns != pos / Columns)
				if (fieldEndPos / Columns == pos / Columns)
					newPos = ((fieldEndPos + 1) % Size);
				else if (fieldEndPos / Columns == (((pos / Columns) + 1) % Rows))
					newPos = fieldEndPos;
				else
					newPos = ((((pos / Columns) + 2) * Columns - 1) % Size);
			return newPos;
		}
	}

	private boolean inputCharBIDI(int pos, char ch) {
		boolean isDisplay = true;
		boolean isProtected = false;
		int fieldPos, fieldEndPos, currentColumn = pos, insertPosition = pos;
		if (hasUnformattedField()) {
			fieldPos = getFieldPos(pos);
			fieldEndPos = getFieldEndPos(pos);
			isDisplay = IsDisplay(fieldPos);
			isProtected = IsProtected(fieldPos);
		} else {
			fieldPos = 0;
			fieldEndPos = Size - 1;
		}
		if (isProtected || (hasUnformattedField() && pos == fieldPos)) {
			return false;
		} else {
			if (IsNumFieldCheckMode() && IsNumericField(pos)
					&& !IsNumericChar(ch)) {
				return false;
			} else {
				char fieldColorAttr = getColorInfo(fieldPos);
				switch (levels.getCursorLevel()) {
				case LATIN:
					putChar(pos, fieldPos, ch, fieldColorAttr, isDisplay);
					cursorSBA = nextChar(isFieldReversed(), pos, fieldPos,
							fieldEndPos);
					if (cursorSBA == (fieldEndPos + 1) % Size) {
						cursorSBA = moveCursorDecision(fieldEndPos);
						if (levels.resetAll())
							updateShapeStatus();
						fieldMoveBidiProcessing(fieldEndPos);
					}
					break;

				case 1:
					if (levels.isNoBoundary() && !NumericFromSC) {
						putChar(pos, fieldPos, ch, fieldColorAttr, isDisplay);
						if (levels.getLevel(levels
								.nextLogicalCol(pos % Columns + 1,
										isFieldReversed())) == 1)
							cursorSBA = (cursorSBA + (isFieldReversed() ? 1
									: (Size - 1)))
									% Size;
						else
							levels.setActiveBoundary();

					} else { // typing in between the two levels
						int actualTwoLength = levels.endLevelOne()
								- levels.beginLevelOne();
						if (actualTwoLength > 0) { // not empty zero size
													// segment.
							if (!isFieldReversed()) {
								if (levels.endLevelOne() == ((fieldEndPos
										/ Columns == pos / Columns) ? fieldEndPos
										% Columns + 2
										: Columns + 1))
									return false; // at last: no more typing
													// here
								else {
									shiftTextRight(pos, pos + actualTwoLength);
									levels.expandLevelOneEnd();
									insertPosition = pos + actualTwoLength;
								}
							} else { // fieldreverse
								if (levels.beginLevelOne() == (fieldPos
										/ Columns == pos / Columns ? fieldPos
										% Columns + 2 : 1))
									return false; // at first: no more typing
													// here
								else {
									shiftTextLeft(pos - actualTwoLength, pos);
									levels.expandLevelOneBegin();
									insertPosition = pos - actualTwoLength;
								}

							}
						} else
							levels.createLevelOne(pos % Columns + 1);
						putChar(pos, fieldPos, ch, fieldColorAttr, isDisplay);
					}
					NumericFromSC = false;
					break;

				case 2:
					if (levels.isNoBoundary()) {
						putChar(pos, fieldPos, ch, fieldColorAttr, isDisplay);
						int current_com_level = levels.getLevel(levels
								.nextLogicalCol(pos % Columns + 1,
										isFieldReversed()));
						if (current_com_level == 2)
							cursorSBA = (cursorSBA + (isFieldReversed() ? (Size - 1)
									: 1))
									% Size;
						else if (current_com_level == 1)
							levels.setActiveBoundary();
						else
							levels.setDoubleBoundary();
					}

					else if (levels.isActiveBoundary()) { // typing in an empty
															// level two
						int actualLength = levels.endLevelTwo()
								- levels.beginLevelTwo();
						if (actualLength > 0) { // not empty zero size segment.
							if (!isFieldReversed()) {
								// shift segment reversely
								shiftTextLeft(pos - actualLength, pos);
								levels.expandLevelTwoBegin(false);
								insertPosition = pos - actualLength;

							} else {
								// shift segment normally
								shiftTextRight(pos, pos + actualLength);
								insertPosition = pos + actualLength;
								levels.expandLevelTwoEnd(false);
							}
						} else
							levels.createLevelTwo(pos % Columns + 1, false);
						putChar(pos, fieldPos, ch, fieldColorAttr, isDisplay);
						if (levels.getLevel(levels
								.nextLogicalCol(pos % Columns + 1,
										isFieldReversed())) == 0)
							levels.setDoubleBoundary();

					} else { // type in continued level two
						// Check if the length is 0, are at the end of field:
						// cannot type
						int actualOneLength = levels.endLevelOne()
								- levels.beginLevelOne();
						int actualTwoLength = levels.endLevelTwo()
								- levels.beginLevelTwo();

						if (actualOneLength > 0) {
							if (isFieldReversed()) {
								if (levels.beginLevelOne() == (fieldPos
										/ Columns == pos / Columns ? fieldPos
										% Columns + 2 : 1)) // no more typing
															// here
									return (false);
							} else {
								if (levels.endLevelOne() == (fieldEndPos
										/ Columns == pos / Columns ? fieldEndPos
										% Columns + 2 : Columns + 1))
									return (false);
							}
						} // if empty zero length: typing is allowed here
						int shiftValue = 0;
						if (!isFieldReversed()) {
							if (levels.getLevel(pos % Columns + 1) == 2)
								shiftValue = 1;
							if (actualOneLength > actualTwoLength) {
								shiftTextRight(pos + shiftValue, pos
										+ shiftValue + actualOneLength
										- actualTwoLength);
								levels.expandLevelOneEnd();
							}
						}
						else { 
							if (levels.getLevel(pos % Columns + 1) == 2)
								shiftValue = -1;
							if (actualOneLength > actualTwoLength) {
								shiftTextLeft(pos + shiftValue - actualOneLength
										+ actualTwoLength, pos + shiftValue);
								levels.expandLevelOneBegin();
							}
						}
						// type the character
						cursorSBA += shiftValue;
						cursorSBA = (cursorSBA + Size) % Size;
						putChar((pos + shiftValue + Size) % Size, fieldPos, ch,
								fieldColorAttr, isDisplay);
						if (actualTwoLength > 0) {
							if (!isFieldReversed())
								levels.expandLevelTwoEnd(false);
							else
								levels.expandLevelTwoBegin(false);
						} else
							levels
									.createLevelTwo(pos % Columns + 1, false);
					}
				}
				// shape segment
				if (codepage.IsArabic() && (getShapeStatus() == SHAPE_CONTEXT))
					shapeSegment(fieldPos + 1, fieldEndPos, pos, pos);
			}
			return true;
		}
	}

	// not used at current time
	private void updateShapeStatus() {
	}

	/**
	 * Shape processing.
	 * 
	 * <P>
	 * @see    HODbidiShape
	 * @see    HODbidiAttribute
	 * 
	 */

	protected void processCsd() {
		// if current shape status is SHAPE_CONTEXT
		if (getShapeStatus() == SHAPE_CONTEXT) {
			// update shape status with SHAPE_BASE
			setShapeStatus(SHAPE_BASE);
		} else
			// otherwise update shape status with SHAPE_CONTEXT
			setShapeStatus(SHAPE_CONTEXT);
	}

	protected void processIsolated() {
		setShapeStatus(SHAPE_ISOLATED);
	}

	protected void processInitial() {
		setShapeStatus(SHAPE_INITIAL);
	}

	protected void processMiddle() {
		setShapeStatus(SHAPE_MIDDLE);
	}

	protected void processFinal() {
		setShapeStatus(SHAPE_FINAL);
	}

	protected void processFieldShape() {
		fieldShape(true);
	}

	protected void processFieldBase() {
		fieldShape(false);
	}

	private void fieldShape(boolean fldShape) {
		boolean isProtected;
		int fieldPos, fieldEndPos;

		if (hasUnformattedField()) {
			fieldPos = getFieldPos(cursorSBA);
			fieldEndPos = getFieldEndPos(cursorSBA);
			isProtected = IsProtected(fieldPos);
		} else {
			fieldPos = 0; // needed if attribute not present
			fieldEndPos = Size - 1;
			isProtected = false;
		}
		if (isProtected || (hasUnformattedField() && cursorSBA == fieldPos))
			return;

		int fieldTextStartPos = fieldPos + 1;
		int fieldTextEndPos = fieldEndPos;

		if (fieldTextStartPos / Columns != cursorSBA / Columns) {
			fieldTextStartPos = ((cursorSBA / Columns) * Columns);
		}

		if (fieldTextEndPos / Columns != cursorSBA / Columns) {
			fieldTextEndPos = ((cursorSBA / Columns) * Columns + (Columns - 1));
		}

		HODbidiShape bidiShapeObject = new HODbidiShape();

		HODbidiAttribute sourceAttribute = new HODbidiAttribute(
				16987135L, 12816L);

		HODbidiAttribute destinationAttribute = new HODbidiAttribute(
				16986880L, 12800L);

		// right to left direction
		if (isRTLScreen()) {
			destinationAttribute.setAttribute(196608L, 65536L);
		}

		// shaped or base forms
		if (fldShape) {
			destinationAttribute.setAttribute(255L, 0L);
		} else {
			destinationAttribute.setAttribute(255L, 20L);
		}

		int size_to_shape = (fieldTextEndPos - fieldTextStartPos) + 1;
		char[] inputBuffer = new char[size_to_shape];
		int temp;
		temp = fieldTextStartPos;

		for (int tempCount = 0; tempCount < size_to_shape; tempCount++) {
			if (HostPlane[temp] != (char) 0) {
				inputBuffer[tempCount] = TextPlane[temp];
			} else {
				inputBuffer[tempCount] = (char) 0;
			}
			temp++;
		}

		bidiShapeObject.shape(sourceAttribute, destinationAttribute,
				inputBuffer);

		// Convert NULL to space
		for (int p = 0; p < size_to_shape; p++) {
			if (inputBuffer[p] == (char) 0) {
				inputBuffer[p] = ' ';
			}
		}
		// Add Characters to the text plane according to its shape

		if (inputBuffer.length > size_to_shape) {
			return;
		} else {
			int m = 0;
			for (int n = fieldTextStartPos; n < fieldTextEndPos + 1; n++) {
				TextPlane[n] = inputBuffer[m];
				if (HostPlane[n] != (char) 0)
					HostPlane[n] = (char) codepage.uni2sb((short) inputBuffer[m]);
				UpdatePlane[n] = '\u0001';
				m++;
			}
			setMDT(fieldPos);
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		}
	}

	private void shapeSegment(int fieldTextStartPos, int fieldTextEndPos,
			int cursorPos1, int cursorPos2) {
		// characters read around the cursor, and the smaller range written back
		int amountBefore = -4, amountAfter = 4;
		int amountBeforeForDiff = -2, amountAfterForDiff = 2;

		if ((cursorPos1 + amountBefore) < fieldTextStartPos) {
			amountBefore = fieldTextStartPos - cursorPos1;
		}

		if ((cursorPos2 + amountAfter) > fieldTextEndPos) {
			amountAfter = fieldTextEndPos - cursorPos2;
		}

		if ((cursorPos1 + amountBeforeForDiff) < fieldTextStartPos)
			amountBeforeForDiff = fieldTextStartPos - cursorPos1;

		if ((cursorPos2 + amountAfterForDiff) > fieldTextEndPos)
			amountAfterForDiff = fieldTextEndPos - cursorPos2;

		HODbidiShape bidiShapeObject = new HODbidiShape();
		HODbidiAttribute sourceAttribute = new HODbidiAttribute(
				16987135L, 12816L);

		HODbidiAttribute destinationAttribute = new HODbidiAttribute(
				16987135L, 12800L);
		// right to left direction
		if (isRTLScreen()) {
			destinationAttribute.setAttribute(196608L, 65536L);
		}
		char[] inputBuffer = new char[(cursorPos2 + amountAfter)
				- (amountBefore + cursorPos1) + 1];
		int tempCount2, temp1;
		temp1 = (cursorPos1 + amountBefore);
		for (tempCount2 = 0; tempCount2 < inputBuffer.length; tempCount2++) {
			if (HostPlane[temp1] != (char) 0) {
				inputBuffer[tempCount2] = TextPlane[temp1];
			} else {
				inputBuffer[tempCount2] = (char) 0;
			}
			temp1++;
		}
		bidiShapeObject.shape(sourceAttribute, destinationAttribute,
				inputBuffer);
		// Convert NULL to space
		for (int p = 0; p < inputBuffer.length; p++) {
			if (inputBuffer[p] == (char) 0) {
				inputBuffer[p] = ' ';
			}
		}
		// Add Characters to the text plane according to its shape
		int m = amountBeforeForDiff - amountBefore;
		for (int n = amountBeforeForDiff + cursorPos1; n < amountAfterForDiff
				+ cursorPos2 + 1; n++) {
			TextPlane[n] = inputBuffer[m];
			if (HostPlane[n] != (char) 0)
				HostPlane[n] = (char) codepage.uni2sb((short) inputBuffer[m]);
			UpdatePlane[n] = '\u0001';
			m++;
		}
	}

	private void putChar(int pos, int fieldPos, char ch, char fieldColorAttr,
			boolean isDisplay) {
		// the 3270 delimiters 0x1c and 0x1e are displayed as '*' and ';'
		if (ch == 28) {
			TextPlane[pos] = '*';
		} else if (ch == 30) {
			TextPlane[pos] = ';';
		} else {
			TextPlane[pos] = ch;
		}
		if ((ch != (char) 0) && (ch != (char) 28) && (ch != (char) 30))
			HostPlane[pos] = (char) codepage.uni2sb((short) ch);
		else
			HostPlane[pos] = ch;
		FieldPlane[pos] = 0;
		ColorPlane[pos] = fieldColorAttr;
		UpdatePlane[pos] = '\u0001';
		setMDT(fieldPos); // MDT on
		if (isDisplay)
			ExfieldPlane[pos] = (char) (ExfieldPlane[fieldPos] | 8);
		else
			ExfieldPlane[pos] = ExfieldPlane[fieldPos];
	}

	private void shiftTextRight(int pos, int endPos) {
		int temp;
		while (endPos > pos) {
			temp = ((endPos + Size) - 1) % Size;
			TextPlane[endPos] = TextPlane[temp];
			HostPlane[endPos] = HostPlane[temp];
			ColorPlane[endPos] = ColorPlane[temp];
			UpdatePlane[endPos] = '\u0001';
			FieldPlane[endPos] = 0;
			ExfieldPlane[endPos] = ExfieldPlane[temp];

			endPos = temp;
		}

	}

	private void shiftTextLeft(int pos, int endPos) {
		int temp;
		while (pos < endPos) {
			temp = (pos + 1) % Size;
			TextPlane[pos] = TextPlane[temp];
			HostPlane[pos] = HostPlane[temp];
			ColorPlane[pos] = ColorPlane[temp];
			UpdatePlane[pos] = '\u0001';
			FieldPlane[pos] = 0;
			ExfieldPlane[pos] = ExfieldPlane[temp];
			pos = temp;
		}
	}

	protected boolean eraseToEOF(int curSBA) {

		if (!fieldAttributePresent) {
			setToNull(curSBA, Size - 1);
			return true;
		}

		int fieldPos = getFieldPos(curSBA);
		int fieldEndPos = getFieldEndPos(curSBA);

		if (IsProtected(fieldPos))
			return false;

		if (IsWrapped(fieldPos, fieldEndPos)) { // wrapped
			if ((curSBA <= fieldPos) && (curSBA > fieldEndPos)) {
				return false;
			}
		} else { // unwrapped
			if (!((curSBA > fieldPos) && (curSBA <= fieldEndPos))) {
				return false;
			}
		}
		int fieldvuEnd = (fieldEndPos + 1) % Size;

		if (levels.getCursorLevel() != LATIN) {
			if (!deleteChar(cursorSBA))
				errorBeep();
			while (levels.isNoBoundary())
				deleteChar(cursorSBA);
		} else {
			int startToBeDeletedNull = curSBA;
			if (isFieldReversed()) {
				// clear from the start of the line up to the cursor, then
				// continue after the end of the line
				for (startToBeDeletedNull = lineStart(curSBA); startToBeDeletedNull <= curSBA; startToBeDeletedNull++) {

					TextPlane[startToBeDeletedNull] = (char) 0;
					HostPlane[startToBeDeletedNull] = (char) 0;
					ColorPlane[startToBeDeletedNull] = ColorPlane[fieldPos];
					UpdatePlane[startToBeDeletedNull] = '\u0001';
					FieldPlane[startToBeDeletedNull] = 0;
					ExfieldPlane[startToBeDeletedNull] = ExfieldPlane[fieldPos];
				}
				startToBeDeletedNull = lineEnd(curSBA) + 1;
			}
			if (startToBeDeletedNull < Size) {
				for (int currentlocation = startToBeDeletedNull; currentlocation != fieldvuEnd; currentlocation = (currentlocation + 1)
						% Size) {

					TextPlane[currentlocation] = (char) 0;
					HostPlane[currentlocation] = (char) 0;
					ColorPlane[currentlocation] = ColorPlane[fieldPos];
					UpdatePlane[currentlocation] = '\u0001';
					FieldPlane[currentlocation] = 0;
					ExfieldPlane[currentlocation] = ExfieldPlane[fieldPos];
				}
			}
		}

		setMDT(fieldPos); // sets MDT
		return true;
	}

	protected int eraseFld(int curSBA) {

		int crsrRet = curSBA;

		if (!fieldAttributePresent) {
			setToNull(curSBA, Size - 1);
			return crsrRet;
		}
		// end all pushes still open
		while ((session.GetOIA().GetStatusFlags() & 0x40000000) == 0x40000000) {
			processEndPush();
		}
		int fieldPos = getFieldPos(curSBA);
		int fieldEndPos = getFieldEndPos(curSBA);

		if (IsProtected(fieldPos))
			return (-1);

		if (IsWrapped(fieldPos, fieldEndPos)) { // wrapped
			if ((curSBA <= fieldPos) && (curSBA > fieldEndPos)) {
				return (-1);
			}
		} else { // unwrapped
			if (!((curSBA > fieldPos) && (curSBA <= fieldEndPos))) {
				return (-1);
			}
		}
		int fvuEnd = (fieldEndPos + 1) % Size;

		int currloc;
		if (levels.getCursorLevel() == LATIN) {
			for (currloc = curSBA; currloc != fvuEnd; currloc = (currloc + 1)
					% Size) {
				TextPlane[currloc] = (char) 0;
				HostPlane[currloc] = (char) 0;
				ColorPlane[currloc] = ColorPlane[fieldPos];
				UpdatePlane[currloc] = '\u0001';
				FieldPlane[currloc] = 0;
				ExfieldPlane[currloc] = ExfieldPlane[fieldPos];
			}
		} else {
			if (!deleteChar(cursorSBA))
				errorBeep();
			while (levels.isNoBoundary())
				deleteChar(cursorSBA);
		}
		setMDT(fieldPos); // sets MDT

		// Cursor
		if (isFieldReversed())
			crsrRet = logicalLineStart(curSBA);
		return crsrRet;
	}

	protected void setCursorPosition(int cursorSBA) {
		setBIDICursor = false;
		handleCursorMove(cursorSBA);
		super.setCursorPosition(cursorSBA);
	}

	protected boolean processEraseInputFields() {
		if (!super.processEraseInputFields())
			return false;

		fieldMoveBidiProcessing(-1);
		return true;
	}

	// PRIVATE METHODS
	private void setLevel(int oldLevel, int newLevel) {
		if (oldLevel == newLevel)
			return;
		if (levels.setCursorLevel(newLevel)) {
			updateShapeStatus();
		}
		if (oldLevel == 2) {
			levels.resetLevelTwo();
			if (newLevel == LATIN)
				levels.resetLevelOne();
		} else {
			levels.resetLevelOne();
		}
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, cursorMovingLeft()
				^ isRTLScreen());
	}

	private void resetField() {
		if (levels.resetAll())
			updateShapeStatus();
		isFieldReverse = false;
	}

	private void findFieldBoundaries() {
		int current = cursorSBA;
		// the field runs between the field attributes around the cursor
		while (current >= 0 && FieldPlane[current] == 0)
			current--;
		myFieldStart = current + 1;
		current = cursorSBA;
		while (current < Size && FieldPlane[current] == 0)
			current++;
		myFieldEnd = current - 1;
	}

	private int lineStart(int cursorPos) {
		// first position of this field on this row
		findFieldBoundaries(); // updates field variables
		if (cursorPos / Columns == myFieldStart / Columns)
			return myFieldStart;
		else
			return cursorPos - (cursorPos % Columns);
	}

	private int lineEnd(int cursorPos) {
		findFieldBoundaries(); // updates field variables
		if (cursorPos / Columns == myFieldEnd / Columns)
			return myFieldEnd;
		else
			return (cursorPos - (cursorPos % Columns)) + (Columns - 1);
	}

	private int logicalLineStart(int cursorPos) {
		return isFieldReversed() ? lineEnd(cursorPos) : lineStart(cursorPos);
	}

	private int logicalLineEnd(int cursorPos) {
		return isFieldReversed() ? lineStart(cursorPos) : lineEnd(cursorPos);
	}

	private int levelEdge(int level, boolean which_end) {
		if (isFieldReversed() ^ which_end) {
			switch (level) {
			case 0:
				return (lineEnd(cursorSBA) % Columns + 1);
			case 1:
				return levels.beginLevelOne();
			case 2:
				return levels.endLevelTwo() - 1;
			}
		} else {
			switch (level) {
			case 0:
				return (lineStart(cursorSBA) % Columns + 1);
			case 1:
				return levels.endLevelOne() - 1;
			case 2:
				return levels.beginLevelTwo();
			}
		}
		return -1;
	}

	private int logicalLevelStart(int level) {
		return levelEdge(level, false);
	}

	private int logicalLevelEnd(int level) {
		return levelEdge(level, true);
	}

	private void reverseIfNecessary() {
		if (!isAutoReversed())
			return;

		int fieldPos = getFieldPos(cursorSBA);
		if (fieldPos < 0)
			return;

		if (IsProtected(fieldPos))
			return;

		boolean isnum = IsNumeric(fieldPos);
		isFieldReverse = ((isnum && isRTLScreen()) || (!isnum && !isRTLScreen()));
	}

	private void setLanguageByCursorDirection() {
		int new_layer = cursorMovingLeft() ^ isRTLScreen() ? NATIONAL : LATIN;
		setLayer(new_layer);
	}

	private void setAttributesByDirection(boolean setlanguage) {
		boolean new_isRTL = cursorMovingLeft() ^ isRTLScreen();
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, new_isRTL);
		if (setlanguage)
			setLanguageByCursorDirection();
		if (isRTLScreen() && isAutoReversed())
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(74,
					IsNumericField(cursorSBA) && isFieldReversed());
		if (isRTLScreen() && IsNumericField(cursorSBA)
				&& IsNumFieldCheckMode())
			setLayer(NATIONAL);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(75, isAutoPush());
	}

	private void setAttributesByDirection() {
		setAttributesByDirection(true);
	}

	private void cursorMoveBidiProcessing(int oldCursorSBA) {
		// moving within the same line, in the same field
		if (oldCursorSBA >= lineStart(cursorSBA)
				&& oldCursorSBA <= lineEnd(cursorSBA))
			return;
		if (oldCursorSBA >= myFieldStart && oldCursorSBA <= myFieldEnd) {

			int oldCursorLevel = levels.getCursorLevel();
			if (levels.resetAll())
				updateShapeStatus();
			setAttributesByDirection((oldCursorLevel != LATIN));
		} else {
			int var = cursorSBA;
			fieldMoveBidiProcessing(oldCursorSBA);
			cursorSBA = var;
		}
	}

	// process the beginning of a new Field, including the end of the
	// previous, though that may be redundant.
	private void fieldMoveBidiProcessing(int oldCursorSBA) {
		findFieldBoundaries();
		if (oldCursorSBA >= myFieldStart && oldCursorSBA <= myFieldEnd) {
			// still in the same field: go to the logical start of the line
			int oldCursorLevel = levels.getCursorLevel();
			levels.resetAll();
			cursorSBA = logicalLineStart(cursorSBA);
			if (oldCursorLevel != LATIN)
				setLanguageByCursorDirection();
			return;
		}

		resetField(); // done based on the cursor position and field

		int existing_field_pos = getFieldPos(cursorSBA);
		if (existing_field_pos < 0)
			return;

		if (!IsProtected(existing_field_pos)) {
			// if the criteria for automatically going into reverse hold
			if (isAutoReversed()) {
				boolean isCurrentFieldNumeric = IsNumeric(existing_field_pos);
				if (((!isRTLScreen() && (!isCurrentFieldNumeric)) || (isRTLScreen() && (isCurrentFieldNumeric != false))))
					if (setBIDICursor)
						isFieldReverse = true;
					else
						processFieldReverse();
			}
		}
		setAttributesByDirection();

		return;
	}

	private void resetField(int cursorPosition) {
		if (levels.resetAll())
			updateShapeStatus();
		return;
	}

	// returns true if the cursor is moving visually left
	boolean cursorMovingLeft() {
		return isFieldReversed() ^ (levels.getCursorLevel() == 1);
	}

	// updates the cursor level information when the cursor is moved to
	// position
	public void handleCursorMove(int position) {
		int oldCursorSBA = cursorSBA;
		int lineStart = lineStart(cursorSBA);
		int lineEnd = lineEnd(cursorSBA);
		// same field same line
		if (lineStart <= position && position <= lineEnd) {
			int currentLevel = levels.getCursorLevel();
			if (currentLevel != levels.getLevel(position % Columns + 1)) {
				setLevel(currentLevel, levels.getLevel(position % Columns
						+ 1));
				setAttributesByDirection();
			}
			levels.setNoBoundary();
		}
		else {
			// temporarily overwrite cursorSBA
			int oldSBA = cursorSBA;
			cursorSBA = position;
			cursorMoveBidiProcessing(oldCursorSBA);
			cursorSBA = oldSBA;
		}
	}

	// Function to fill Screen for testing purposes...
	// Fills the line with the example selected by the digit at its start
	protected void fillExample() {
		String[] fillexample = { "ABCDhg12feIJKLMN",
				"ABCDEFGqpon12345mlkXYZ", "MY ADDRESS IS \"ytic ym ,51|2 "
						+ "teerts niam\"; " + "MY", "ABCDEFG12345mlkXYZ",
				"ABCDE1FIJKLMNOP", "ABCD1feIJKLMNOP" };
		// where are we
		int lineStart = lineStart(cursorSBA);
		int startColumn = (lineStart) % Columns;
		char number = TextPlane[lineStart];
		if (number >= '0' && number <= '9')
			number -= '0';
		else
			number = 0;
		if (number > fillexample.length - 1)
			number = 0;
		String fill = fillexample[(int) number];
		//
		if (lineEnd(cursorSBA) - lineStart(cursorSBA) < fill.length())
			return;
		// first and last position of level one.
		int arabic1First = -1;
		int arabic1Last = 0;
		// first and last position of level two.
		int arabic2First = -1;
		int arabic2Last = 0;
		// The "|" used in the example marks the boundary.
		boolean boundary = false;

		for (int charNumber = 0; charNumber < fill.length(); charNumber++) {
			char thisChar = fill.charAt(charNumber);
			if (thisChar == '|') // Case for set boundary
			{
				cursorSBA = lineStart + charNumber - 1;
				if (arabic2First == -1) {
					if (levels.setCursorLevel(1))
						updateShapeStatus();
				} else if (levels.setCursorLevel(2))
					updateShapeStatus();
				boundary = true;
			} else {
				// Puts the character in the position.
				TextPlane[lineStart + charNumber - (boundary ? 1 : 0)] = thisChar;
				UpdatePlane[lineStart + charNumber - (boundary ? 1 : 0)] = '\u0001';
				// Character occupies level one.
				if ((thisChar >= 'a' && thisChar <= 'z')
						|| (thisChar >= '0' && thisChar <= '9')) {
					arabic1Last = charNumber - (boundary ? 1 : 0);
					if (arabic1First == -1)
						arabic1First = charNumber - (boundary ? 1 : 0);
				}
				// checks for the end and the beginning of level two.
				if (thisChar >= '0' && thisChar <= '9') {
					arabic2Last = charNumber
							- (boundary ? 1 : 0);
					if ((arabic2First == -1) && (!boundary))
						arabic2First = charNumber - (boundary ? 1 : 0);
				}
			}
		}
		// Definition of the level number one.
		levels.createLevelOne(arabic1First + startColumn + 1);
		for (int expand = 0; expand < (arabic1Last - arabic1First); expand++) {
			levels.expandLevelOneEnd();
		}
		// Definition of the level number two inside level number one.
		if (arabic2First != -1) {
			levels.createLevelTwo(arabic2First + startColumn + 1, false);
			for (int expand = 0; expand < (arabic2Last - arabic2First); expand++)
				levels.expandLevelTwoEnd(false);
		}
		// Without a boundary, sets the cursor position and its level
		if (!boundary) {
			// if there is no character in level two move the cursor to the end
			// of level one
			if (arabic2First == -1) {
				cursorSBA = lineStart + arabic1Last;
				if (levels.setCursorLevel(1))
					updateShapeStatus();
			} else {
				cursorSBA = lineStart + arabic2First;
				if (levels.setCursorLevel(2))
					updateShapeStatus();
			}

		}
		printLevelBuffer();
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	// Prints the levels and the text of the line where the cursor is
	void printLevelBuffer() {
		char[] representation = { ' ', '-', '=' };
		int column = cursorSBA % Columns + 1;
		if (levels.isDoubleEmptySegment(column))
			System.out.print("d");
		else if (levels.isEmptySegment(column))
			System.out.print("e");
		else
			System.out.print(" ");
		for (int i = 1; i <= 75; i++) {
			System.out.print(representation[levels.getLevel(i)]);
		}
		System.out.println();
		System.out.print(" ");
		int lineStart = (cursorSBA - (cursorSBA % Columns));
		for (int i = 0; i <= 75; i++) {
			System.out.print(TextPlane[lineStart + i]);
		}
		System.out.println();

		for (int i = 0; i < column - 1; i++)
			System.out.print(" ");

		if (cursorMovingLeft())
			switch (levels.getBoundary()) {
			case 0:
				System.out.print(" ");
				break;
			case 1:
				System.out.print("|");
				break;
			case 2:
				System.out.print("#");
			}
		else
			System.out.print(representation[levels.getCursorLevel()]);
		if (cursorMovingLeft())
			System.out.print("<");
		else
			System.out.print(">");
		if (!cursorMovingLeft())
			switch (levels.getBoundary()) {
			case 0:
				System.out.print(" ");
				break;
			case 1:
				System.out.print("|");
				break;
			case 2:
				System.out.print("#");
			}
		else
			System.out.print(representation[levels.getCursorLevel()]);

		System.out.println();
	}

	// Change the key down class to detect special characters
	protected boolean keyDown(int key, boolean shift) {
		if (!shift) {
			switch (key) {
			case 63667: // numeral shape keys
			case 63668:
			case 63669:
				setNumeralShape(key);
				return true;
			case 63670: // text type keys
			case 63671:
				setTextType(key);
				return true;
			case 63672: // text orientation keys
			case 63673:
				setTextOrientation(key);
				return true;
			}
		}

		boolean processed = super.keyDown(key, shift);
		if (NVTmode)
			return processed;

		if (!shift) {
			switch (key) {
			case 27: // escape
				reverseIfNecessary();
				break;
			}
		}
		return processed;

	}

	public boolean getSymmetricSwap() {
		return isDirectionalSwapping;
	}

	public boolean getNumericSwap() {
		return isNumericSwapping;
	}

	public void setSymmetricSwap(boolean sym_swap_enable) {
		isDirectionalSwapping = sym_swap_enable;
		// on a right to left screen redraw the whole screen
		if (isRTLScreen()) {
			for (int i = 0; i < UpdatePlane.length; i++)
				UpdatePlane[i] = '\u0001';
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		}
	}

	public void setNumericSwap(boolean num_swap_enable) {
		isNumericSwapping = num_swap_enable;
		// on a right to left screen redraw the whole screen
		if (isRTLScreen()) {
			for (int i = 0; i < UpdatePlane.length; i++)
				UpdatePlane[i] = '\u0001';
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		}

	}

	public void setTextOrientation(int to) {
		textOrientation = to;
		return;
	}

	public void setTextType(int tt) {
		textType = tt;
		return;
	}

	public void setNumeralShape(int ns) {
		numeralShape = ns;
		return;
	}

	public HODbidiAttribute getBidiAttr(boolean rtl) {
		return new HODbidiAttribute(16987135L,
				rtl ? 65536L : 0L);
	}

	public HODbidiAttribute getBidiAttr() {
		long attr = 0;
		if (textType != 63671) // not VISUAL
			attr |= 0x1000110L;
		if (textOrientation != 63673) // not LEFTTORIGHT
			attr |= 0x10000L;
		if (numeralShape == 63669) // NOMINAL
			;
		else if (numeralShape == 63668) // NATIONAL
			attr |= 0x2000L;
		else
			attr |= 0x3000L;

		return new HODbidiAttribute(16987135L, attr);
	}

	// reverses line[lineStart .. lineEnd - 1]
	private void invertLine(char[] line, int lineStart, int lineEnd) {
		int mirror = lineStart + lineEnd - 1;
		for (int c = lineStart; 2 * c < mirror; c++) {
			/*
			 * swap characters
			 */
			char temp = line[c];
			line[c] = line[mirror - c];
			line[mirror - c] = temp;
		}
	}

	// invert the buffer line by line, delimiters are not affected
	public void invertBuffer(char[] buffer) {
		invertBuffer(buffer, buffer.length);
	}

	public void invertBuffer(char[] buffer, int bufferSize) {
		int line = 0;
		int pos = 0;

		while (true) {
			boolean atEnd = pos == bufferSize;
			if (atEnd || buffer[pos] == '\n') {
				invertLine(buffer, line, pos);
				line = pos + 1;
			}
			if (atEnd)
				return;
			pos++;
		}
	}

	public void orderBuffer(HODbidiOrder orderObject,
			HODbidiAttribute sourceAttribute,
			HODbidiAttribute destinationAttribute, char[] text) {
		orderBuffer(orderObject, sourceAttribute, destinationAttribute, text,
				text.length);
	}

	public void orderBuffer(HODbidiOrder orderObject,
			HODbidiAttribute sourceAttribute,
			HODbidiAttribute destinationAttribute, char[] text, int textSize) {
		int line = 0;
		int pos = 0;
		while (true) {
			boolean atEnd = pos == textSize;
			// order each non-empty line on its own
			if (atEnd || text[pos] == '\n') {
				if (pos > line) {
					char buffer[] = new char[pos - line];
					System.arraycopy(text, line, buffer, 0, pos - line);
					orderObject.order(sourceAttribute, destinationAttribute,
							buffer);
					System.arraycopy(buffer, 0, text, line, pos - line);
				}
				line = pos + 1;
			}
			if (atEnd)
				return;
			pos++;
		}
	}

	void swapNumerals(HODbidiAttribute sourceAttribute,
			HODbidiAttribute destinationAttribute) {
		// exchange the numeral shapes of source and destination attributes
		long num_shape = destinationAttribute.getAttribute(
				destinationAttribute.formatedAttributes,
				12288L);
		destinationAttribute.setAttribute(12288L,
				sourceAttribute.getAttribute(sourceAttribute.formatedAttributes,
						12288L));
		sourceAttribute
				.setAttribute(12288L, num_shape);
	}

	// copies a selection from the ps screen into text_buff, converted
	// to the BIDI layout of the clipboard
	protected synchronized int copyRect(char[] text_buff, int out_size,
			int start_col, int start_row, int end_col) {
		int rectSize = super.copyRect(text_buff, out_size, (this
				.isRTLScreen()) ? Columns + 1 - end_col : start_col, start_row,
				(this.isRTLScreen()) ? Columns + 1 - start_col : end_col);

		HODbidiAttribute sourceAttribute = getBidiAttr(isRTLScreen());
		HODbidiAttribute destinationAttribute = getBidiAttr();

		if (isRTLScreen()
				&& sourceAttribute.getAttribute(
						sourceAttribute.formatedAttributes,
						16777216L) == 0
				&& codepage.IsArabic()) {
			for (int i = 0; i < text_buff.length; i++) {
				if (isNumericSwapping) {
					// swap Arabic-Indic and ASCII digits
					if ((int) text_buff[i] >= '\u0660'
							&& (int) text_buff[i] <= '\u0669')
						text_buff[i] -= 1584;
					else if ((int) text_buff[i] >= '0'
							&& (int) text_buff[i] <= '9')
						text_buff[i] += 1584;
				}
				if (isDirectionalSwapping) {
					// swap the parentheses and the angle brackets
					switch ((int) text_buff[i]) {
					case '(':
						text_buff[i] = ')';
						break;
					case ')':
						text_buff[i] = '(';
						break;
					case '<':
						text_buff[i] = '>';
						break;
					case '>':
						text_buff[i] = '<';
						break;
					}
				}
			}
		}

		// logical text on the clipboard
		if (destinationAttribute.getAttribute(
				destinationAttribute.formatedAttributes,
				16777216L) != 0) {
			if (codepage.IsArabic()) {

				if (System.getProperty("os.name").compareTo("Windows 95") == 0) {
					for (int p = 0; p < text_buff.length; p++) {
						// Change Arabic-Indic digits into ASCII digits
						if ((int) text_buff[p] >= '\u0660'
								&& (int) text_buff[p] <= '\u0669')
							text_buff[p] -= 1584;
					}
				}

				if (numeralShape == 63667) { // CONTEXTUAL
					destinationAttribute.setAttribute(
							12288L,
							12288L);
				} else if (numeralShape == 63669) // NOMINAL
					for (int p = 0; p < text_buff.length; p++)
						if ((int) text_buff[p] >= '\u0660'
								&& (int) text_buff[p] <= '\u0669')
							text_buff[p] -= 1584;

			}
			if (isRTLScreen()) {
				sourceAttribute.setAttribute(196608L, 0L);
				invertBuffer(text_buff, rectSize);
			}

			HODbidiOrder orderObject = new HODbidiOrder();
			swapNumerals(sourceAttribute, destinationAttribute);

			for (int p = 0; p < text_buff.length; p++)
				if ((int) text_buff[p] >= '\u0660'
						&& (int) text_buff[p] <= '\u0669')
					text_buff[p] -= 1584;

			orderBuffer(orderObject, destinationAttribute, sourceAttribute,
					text_buff, rectSize);
			if (System.getProperty("os.name").compareTo("Windows 95") == 0) {
				for (int p = 0; p < text_buff.length; p++) {
					// Change Arabic-Indic digits into ASCII digits
					if ((int) text_buff[p] >= '\u0660'
							&& (int) text_buff[p] <= '\u0669')
						text_buff[p] -= 1584;
				}
			}
			if (codepage.IsArabic()) {
				char[] shapedLine = new HODbidiShape().ExpandLamAlef(text_buff,
						rectSize + 1);
				if (shapedLine != text_buff) {
					rectSize = shapedLine.length - 1;
					System.arraycopy(shapedLine, 0, text_buff, 0, rectSize);
				}

				// Replace presentation forms (FE) with base characters (06)
				orderObject.ConvertFEto06(text_buff);
			}
			return rectSize;
		}

		// visual text on the clipboard
		if (codepage.IsArabic()) {
			for (int p = 0; p < text_buff.length; p++) {
				if (numeralShape != 63669
						&& System.getProperty("os.name").compareTo("Windows 95") != 0) {
					if (numeralShape == 63668 && ((int) text_buff[p] >= '0')
							&& ((int) text_buff[p] <= '9')) {
						text_buff[p] += 1584;
					}
				} else {
					if (((int) text_buff[p] >= '\u0660'
							&& ((int) text_buff[p]) <= '\u0669')) {
						text_buff[p] -= 1584;
					}
				}
			}
		}

		// expand Lam-Alef if the session is Arabic and the system is Windows 95
		if (codepage.IsArabic()
				&& System.getProperty("os.name").compareTo("Windows 95") == 0) {
			char[] shapedLine = new HODbidiShape().ExpandLamAlef(text_buff,
					rectSize + 1, !isRTLScreen());
			if (shapedLine != text_buff) {
				rectSize = shapedLine.length - 1;
				System.arraycopy(shapedLine, 0, text_buff, 0, rectSize);
			}
		}
		// invert the buffer if the directions differ
		if (destinationAttribute.getAttribute(
				destinationAttribute.formatedAttributes,
				196608L) != sourceAttribute
				.getAttribute(sourceAttribute.formatedAttributes,
						196608L))
			invertBuffer(text_buff, rectSize);
		return rectSize;
	}

	// pastes text to the ps screen, converted from the BIDI layout of the
	// clipboard
	protected int pasteRect(String text_buff, int buff_size, int col, int row,
			int endcol) throws ECLErr {

		HODbidiAttribute destinationAttribute = getBidiAttr(),
				sourceAttribute = getBidiAttr(this.isRTLScreen());
		char[] src_buff = new char[text_buff.length()];
		text_buff.getChars(0, text_buff.length(), src_buff, 0);

		if (isRTLScreen() && codepage.IsArabic()) {
			if (destinationAttribute.getAttribute(
					destinationAttribute.formatedAttributes,
					16777216L) == 16777216L) {
				for (int p = 0; p < src_buff.length; p++) {
					if (isNumericSwapping) {
						// swap Arabic-Indic and ASCII digits
						if ((int) src_buff[p] >= '\u0660'
								&& (int) src_buff[p] <= '\u0669')
							src_buff[p] -= 1584;
						else if ((int) src_buff[p] >= '0'
								&& (int) src_buff[p] <= '9')
							src_buff[p] += 1584;
					} else if (this.numeralShape == 63669) { // NOMINAL
						if ((int) src_buff[p] >= '\u0660'
								&& (int) src_buff[p] <= '\u0669')
							src_buff[p] -= 1584;
					} else if (this.numeralShape == 63668 // NATIONAL
							&& (int) src_buff[p] >= '0'
							&& (int) src_buff[p] <= '9')
						src_buff[p] += 1584;
				}
			}
		} else if (destinationAttribute.getAttribute(
				destinationAttribute.formatedAttributes,
				16777216L) == 16777216L) {
			for (int p = 0; p < src_buff.length; p++) {
				if (numeralShape == 63669) { // NOMINAL
					if ((int) src_buff[p] >= '\u0660'
							&& (int) src_buff[p] <= '\u0669')
						src_buff[p] -= 1584;
				} else if (numeralShape == 63668 // NATIONAL
						&& (int) src_buff[p] >= '0'
						&& (int) src_buff[p] <= '9')
					src_buff[p] += 1584;
			}
		}
		if (isRTLScreen()
				&& destinationAttribute.getAttribute(
						destinationAttribute.formatedAttributes,
						16777216L) == 0
				&& codepage.IsArabic()) {
			for (int p = 0; p < src_buff.length; p++) {
				if (isDirectionalSwapping) {
					switch ((int) src_buff[p]) {
					case '(':
						src_buff[p] = ')';
						break;
					case ')':
						src_buff[p] = '(';
						break;
					case '<':
						src_buff[p] = '>';
						break;
					case '>':
						src_buff[p] = '<';
						break;
					}
				}
			}
		}

		if (destinationAttribute.getAttribute(
				destinationAttribute.formatedAttributes,
				16777216L) == 0) {
			// visual text: only the direction may change
			if (sourceAttribute.getAttribute(
					sourceAttribute.formatedAttributes,
					196608L) != destinationAttribute.getAttribute(
					destinationAttribute.formatedAttributes,
					196608L))
				invertBuffer(src_buff);

			if (System.getProperty("os.name").compareTo("Windows 95") == 0) {
				swapNumerals(destinationAttribute, sourceAttribute);
				boolean isRTL = this.isRTLScreen();
				sourceAttribute.setAttribute(196608L, 0L);
				destinationAttribute.setAttribute(196608L, 0L);
				if (isRTL) // shape left to right
					invertBuffer(src_buff);
				new HODbidiShape().shape(destinationAttribute, sourceAttribute,
						src_buff);
				if (isRTL) // reset it back to RTL
					invertBuffer(src_buff);
			}

		} else {
			HODbidiOrder orderObject = new HODbidiOrder();

			// exchange numerals
			swapNumerals(destinationAttribute, sourceAttribute);

			boolean isRTL = this.isRTLScreen();
			sourceAttribute.setAttribute(196608L, 0L);
			// order the rect buff with attrs
			orderBuffer(orderObject, destinationAttribute, sourceAttribute,
					src_buff);

			destinationAttribute.setAttribute(196608L, 0L);
			new HODbidiShape().shape(destinationAttribute, sourceAttribute,
					src_buff);

			// reverse if background direction Right to Left
			if (isRTL)
				invertBuffer(src_buff);

			// swap Arabic-Indic and ASCII digits
			if (isRTL && isNumericSwapping && codepage.IsArabic()) {
				for (int p = 0; p < src_buff.length; p++)
					if ((int) src_buff[p] >= '\u0660'
							&& (int) src_buff[p] <= '\u0669')
						src_buff[p] -= 1584;
					else if (((int) src_buff[p]) >= '0'
							&& ((int) src_buff[p]) <= '9')
						src_buff[p] += 1584;
			}
		}
		return super
				.pasteRect(new String(src_buff), buff_size, col, row, endcol);
	}

	/**
	 * Erasing the region from screen.
	 * 
	 */
	protected void clearRect(int buff_size, int start_col, int start_row,
			int end_col) {
		super.clearRect(buff_size, (this.isRTLScreen()) ? Columns + 1 - end_col
				: start_col, start_row, (this.isRTLScreen()) ? Columns + 1
				- start_col : end_col);
	}

	public void SetNumeralShape(String value) throws ECLErr {
		if (value.equals("NOMINAL"))
			numeralShape = 63669;
		else if (value.equals("NATIONAL"))
			numeralShape = 63668;
		else if (value.equals("CONTEXTUAL"))
			numeralShape = 63667;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String
					.valueOf(value));
	}

	public String GetNumeralShape() {
		if (numeralShape == 63669)
			return "NOMINAL";
		if (numeralShape == 63668)
			return "NATIONAL";
		else
			return "CONTEXTUAL";
	}

	public void SetTextType(String value) throws ECLErr {
		if (value.equals("LOGICAL"))
			textType = 63670;
		else if (value.equals("VISUAL"))
			textType = 63671;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String
					.valueOf(value));
	}

	public String GetTextType() {
		if (textType == 63670)
			return "LOGICAL";
		else
			return "VISUAL";
	}

	public void SetTextOrientation(String value) throws ECLErr {
		if (value.equals("LEFTTORIGHT"))
			textOrientation = 63673;
		else if (value.equals("RIGHTTOLEFT"))
			textOrientation = 63672;
		else
			throw new ECLErr(className + ":0", "ECL0010", "1", String
					.valueOf(value));
	}

	public String GetTextOrientation() {
		if (textOrientation == 63673)
			return "LEFTTORIGHT";
		else
			return "RIGHTTOLEFT";
	}

	public ECLPSBIDIServices GetPSBIDIServices() {
		return this;
	}

	protected boolean processEndField(int row, int col) {
		boolean result = false;
		if (fieldAttributePresent) {
			int currentCursorLocation = row * Columns + col;
			int currentFieldPos = getFieldPos(currentCursorLocation);
			int currentFieldEndPos = getFieldEndPos(currentCursorLocation);
			int bidiAddressOfLastData = getBidiAddressOfLastData(
					currentCursorLocation, isFieldReversed(), currentFieldPos,
					currentFieldEndPos);
			setCursorPosition(nextChar(isFieldReversed(),
					bidiAddressOfLastData, currentFieldPos, currentFieldEndPos));
			result = true; // true means continue keystroke synchronization
		}
		return result;
	}

	private int getBidiAddressOfLastData(int currentCursorLocation,
			boolean fldrev, int fieldPos, int fieldEndPos) {
		if (fieldEndPos == fieldPos) {
			return fieldPos;
		} else if (fldrev) {
			int row = fieldEndPos / Columns;
			int rowStart = row == (fieldPos / Columns) ? fieldPos : row
					* Columns;
			if ((TextPlane[rowStart] == ' ') || (TextPlane[rowStart] == (char) 0))
				for (; true; row = row == 0 ? Rows - 1 : row - 1) {
					int thisRowPos = row == (fieldPos / Columns) ? fieldPos
							: row * Columns;
					int thisRowEndPos = (row == (fieldEndPos / Columns) ? fieldEndPos
							: row * Columns + (Columns - 1)) + 1;
					for (int i = thisRowPos; i != thisRowEndPos; i++)
						if ((TextPlane[i] != ' ') && (TextPlane[i] != (char) 0))
							return i;
					if (row == fieldPos / Columns)
						return thisRowEndPos;
				}
			else
				return fieldEndPos + 2; // the end field processing steps back
										// from here
		}
		else
			for (int pos = fieldEndPos; pos != fieldPos; pos = pos == 0 ? Size - 1
					: pos - 1) {
				if ((TextPlane[pos] != ' ') && (TextPlane[pos] != (char) 0))
					return pos;
			}
		return fieldPos;
	}

	public int visualFromLogical(int logical) {
		return 0;
	}

	public boolean isField5250RTL(int fieldPos) {
		return false;
	}

	public boolean IsBIDINumericField(int pos) {
		return IsNumericField(pos);
	}

	public void endOfRecord() {
		fieldMoveBidiProcessing(-1);
		super.endOfRecord();
	}

	public void SetBIDICursorPos(int destpos, boolean greyarea) throws ECLErr {
		if (destpos < 1 || destpos > Size) {
			throw new ECLErr(className + ":1", "ECL0010", "1", String
					.valueOf(destpos));
		}
		// array index begins at zero
		destpos--;

		if (DBCSsession) {
			if (IsDBCS2ndChar(destpos))
				destpos--;
		}
		prevcursorSBA = 0;
		setBIDICursorPosition(destpos);

		dispatcher.dispatchCursorEvent(new ECLPSEvent(this));

	}

	public void SetBIDICursorPos(int destpos) throws ECLErr {
		SetBIDICursorPos(destpos, true);

	}

	public void SetBIDICursorPos(int destrow, int destcol) throws ECLErr {
		SetBIDICursorPos(ConvertRowColToPos(destrow, destcol));

	}

	protected void setBIDICursorPosition(int position) { // Move cursor to pos
		setBIDICursor = true;
		handleCursorMove(position);
		super.setCursorPosition(position);
	}

	public void setNumericFromSC() {
		NumericFromSC = true;

	}

	public boolean is5250AutoEnterField(int fieldPos) {
		return false;
	}

}
