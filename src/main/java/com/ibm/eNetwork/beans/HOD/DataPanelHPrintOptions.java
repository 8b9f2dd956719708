/*
 * Builds a panel of host print options and checks the numeric entries. The one-argument
 * constructor adds only the interval time field. The other constructors add CPI and LPI choices
 * from the caller's vectors, plus max lines and max chars fields, and add a longer set of boolean,
 * choice and text fields when configPanel is true. Each numeric text field has this panel as its
 * listener, so propertyChange passes the event to DataPanel and then runs isValidValue, which
 * shows a dialog for a bad entry. areValuesValid runs the same checks over the stored fields and
 * returns false at the first failure.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

public class DataPanelHPrintOptions extends DataPanel
                                    implements PropertyChangeListener,
                                               HODConstants {

	/**
	 * Numeric fields kept so areValuesValid can check them later. Any field not created by the
	 * chosen constructor stays null.
	 */
	private DataText maxLinesPerPage, maxCharsPerLine;
	private DataText concatTime, termTime, intervTime;
	/**
	 * Supplies the upper limits for maxLinesPerPage and maxCharsPerLine through
	 * getParameterIntLimit.
	 */
	private PDT pdt = new PDT();
	/**
	 * Scratch value shared by every check. Each check overwrites it with the number it just
	 * parsed.
	 */
	private int integerValue;
	/**
	 * Set only in initDataPanelHPrintOptions, so it stays false for the one-argument constructor.
	 */
	private boolean isConfigPanel ;

	/**
	 * Creates the interval time field and registers this panel as its listener, so each edit is
	 * checked by propertyChange.
	 */
	private void addIntervTime(Environment env) {
                intervTime = new DataText("KEY_PRINT_INTERVTIME",
                                                       "intervTime",
                                                       true,  env);
                addData(intervTime);
                intervTime.addPropertyChangeListener(this);
						}

	/**
	 * Only interval time is added here, so areValuesValid finds the other four fields null and
	 * counts them as valid.
	 */
	public DataPanelHPrintOptions(Environment env) {
		super(env);
		packForVGA();
		addIntervTime(env);
			}

	/**
	 * Passes true for configPanel, so this form gets the full set of fields.
	 */
	public DataPanelHPrintOptions(Environment env, Vector charsPerInchValues, Vector linesPerInchValues) {
                super(env);
		packForVGA();
		initDataPanelHPrintOptions(env, charsPerInchValues, linesPerInchValues, true);
			}

	public DataPanelHPrintOptions(Environment env, Vector charsPerInchValues, Vector linesPerInchValues, boolean configPanel) {
                super(env);
		packForVGA();
		initDataPanelHPrintOptions(env, charsPerInchValues, linesPerInchValues, configPanel);
			}
	/**
	 * Each constructor calls this before adding any field. A screen 480 pixels tall or less gets a
	 * 10-point dialog font and a zero-gap DataPanelLayout. For example, a 640x480 screen gets the
	 * compact form and a 1024x768 screen keeps the defaults.
	 */
	private void packForVGA() {
		Dimension screenSize = getToolkit().getScreenSize();
		if (screenSize.height <= VGA_SCREEN_HEIGHT) {
			setFont(new Font("dialog", Font.PLAIN, 10));
			setLayout(new DataPanelLayout(this, 0, 0));
		}
		}

	private static final int VGA_SCREEN_HEIGHT = 480;

	/**
	 * The CPI and LPI choices list the vector elements in order. A null vector throws
	 * NullPointerException on elements().
	 */
	private void initDataPanelHPrintOptions(Environment env, Vector charsPerInchValues, Vector linesPerInchValues, boolean configPanel) {

		isConfigPanel = configPanel ;

		// charsPerInch
		addData(new DataChoice("KEY_PRINT_CPI",
				"charsPerInch", charsPerInchValues.elements(), true,  env));
		// linesPerInch
		addData(new DataChoice("KEY_PRINT_LPI",
				"linesPerInch", linesPerInchValues.elements(), true,  env));
		// maxLinesPerPage
		maxLinesPerPage =
			new DataText("KEY_PRINT_MLPP",
				     "maxLinesPerPage", true, env);
		addData(maxLinesPerPage);
		maxLinesPerPage.addPropertyChangeListener(this);
		// maxCharsPerLine
		maxCharsPerLine =
			new DataText("KEY_PRINT_MCPL",
				     "maxCharsPerLine", true,  env);
		addData(maxCharsPerLine);
		maxCharsPerLine.addPropertyChangeListener(this);
		// Everything from here to the end of the block exists only on the configuration form.
		if ( isConfigPanel ) {
			// suppressNullLines
			addData(new DataBoolean("KEY_PRINT_SNL",
					 "suppressNullLines", "KEY_YES",
					"KEY_NO", env ));
		// printNullsAsSpaces
		addData(new DataBoolean("KEY_PRINT_PNAS",
					 "printNullsAsSpaces", "KEY_YES",
					"KEY_NO", env ));
		// suppressAutoNewlineCR
		addData(new DataBoolean("KEY_PRINT_SANL_CR",
					 "suppressAutoNewlineCR", "KEY_YES",
					"KEY_NO", env ));
		// suppressAutoNewlineNL
		addData(new DataBoolean("KEY_PRINT_SANL_NL",
					 "suppressAutoNewlineNL", "KEY_YES",
					"KEY_NO", env ));
		// ignoreFFFirstPos
		addData(new DataBoolean("KEY_PRINT_IGNOREFF",
					 "ignoreFFFirstPos", "KEY_YES",
					"KEY_NO", env ));
		// FFTakesPrintPos
		addData(new DataBoolean("KEY_PRINT_FFTAKEPP",
					 "FFTakesPrintPos", "KEY_YES",
					"KEY_NO", env ));

		// formFeedPosition
                Properties propFFPosChoices = new Properties();
                // The form feed position choice stores the string "true" or "false", not the label
                // key.
                propFFPosChoices.put("KEY_PRINT_FFPOS_AP", "true");
                propFFPosChoices.put("KEY_PRINT_FFPOS_C1", "false");
                addData(new DataChoice("KEY_PRINT_FFPOS",
                                                        "formFeedPosition",
                                                        propFFPosChoices,
                                                        false, false, env));
			// ignoreAttr
			addData(new DataBoolean("KEY_PRINT_IGNORATTR",
				 "ignoreAttr", "KEY_YES",
				"KEY_NO", env ));
			// drawFieldAttr
			Properties DrawFALUChoices = new Properties();
			// drawFieldAttr is stored as "0", "1" or "2" for none, here and next.
			DrawFALUChoices.put("KEY_PRINT_DRAWFA_NONE", "0");
			DrawFALUChoices.put("KEY_PRINT_DRAWFA_HERE", "1");
			DrawFALUChoices.put("KEY_PRINT_DRAWFA_NEXT", "2");
			addData(new DataChoice("KEY_PRINT_DRAWFA", "drawFieldAttr",
											DrawFALUChoices, true, false, env));
			// concatTime
			concatTime =
				new DataText("KEY_PRINT_CONCTIME", "concatTime", true, env);
			addData(concatTime);
			concatTime.addPropertyChangeListener(this);
			// termTime
			termTime =
				new DataText("KEY_PRINT_TERMTIME", "termTime", true, env);
			addData(termTime);
			termTime.addPropertyChangeListener(this);
			// SCSSense
			addData(new DataBoolean("KEY_PRINT_SCSSENSE",
				 "SCSSense", "KEY_YES",
				"KEY_NO", env ));
			// inheritParms
			addData(new DataBoolean("KEY_PRINT_INHERPARMS",
				 "inheritParms", "KEY_YES",
				"KEY_NO", env ));
			// tractor
			addData(new DataBoolean("KEY_PRINT_TRACTOR",
				 "tractor", "KEY_YES",
				"KEY_NO", env ));
			// printerFontCodePage
			addData(new DataText("KEY_PRINT_FONTCP", "printerFontCodePage", true, env));
			// intervTime
			addIntervTime(env);
		}
	}

	/**
	 * DataPanel handles the event first. The validation result is then discarded, so here a bad
	 * value only raises the popup. areValuesValid is the place that reports failure to callers.
	 */
	public void propertyChange(PropertyChangeEvent event) {
	super.propertyChange(event);
	isValidValue(event.getPropertyName(), (String)event.getNewValue());
		}

	/**
	 * A null field counts as valid. This covers fields the chosen constructor never created;
	 * otherwise the field's current text is checked.
	 */
	private boolean isValidValue(String fieldName, Data oldVal) {
	if (oldVal == null) return true;
	return isValidValue(fieldName, oldVal.getValue());
		}

	/**
	 * Each block runs only for its own field name. A parse failure, including a null or empty
	 * value, is caught as an Exception, shows a popup and returns false. Any name without a block
	 * returns true.
	 */
	private boolean isValidValue(String fieldName, String newVal) {
		if (fieldName == "maxLinesPerPage") {
			try {
				integerValue = Integer.valueOf(newVal).intValue();
			}
			catch (Exception e) {
				msgPopUp(env.getMessage("hod",
						"KEY_INVALID_VALUE",
						newVal, env.nls("KEY_PRINT_MLPP")));
                        			return false;
                    	}
			// Accepted range is 1 up to the PDT limit. For example, "0" parses but fails the lower
			// bound, and "abc" fails in the parse step above.
			if (integerValue<1 ||
			    integerValue>pdt.getParameterIntLimit(
				"maxLinesPerPage")) {
				msgPopUp(env.getMessage("hod",
						"KEY_INVALID_VALUE",
						newVal, env.nls("KEY_PRINT_MLPP")));
				return false;
                    	}
		}
		if (fieldName == "maxCharsPerLine") {
			try {
				integerValue = Integer.valueOf(newVal).intValue();
			}
			catch (Exception e) {
				msgPopUp(env.getMessage("hod",
						"KEY_INVALID_VALUE",
						newVal, env.nls("KEY_PRINT_MCPL")));
		    		return false;
		    	}
			if (integerValue<1 ||
				integerValue>pdt.getParameterIntLimit(
							"maxCharsPerLine")) {
				msgPopUp(env.getMessage("hod",
						"KEY_INVALID_VALUE",
						newVal,
						env.nls("KEY_PRINT_MCPL")));
				return false;
			}
                }
		if (fieldName == "concatTime") {
			try {
				integerValue = Integer.valueOf(newVal).intValue();
			}
			catch (Exception e) {
				msgPopUp(env.getMessage("hod",
					"KEY_INVALID_VALUE",
					newVal, env.nls("KEY_PRINT_CONCTIME")));
				return false;
		    	}
			// Only an upper limit of 32767 applies to concatTime.
			if (integerValue > 32767) {
				msgPopUp(env.getMessage("hod",
					"KEY_INVALID_VALUE",
					 newVal, env.nls("KEY_PRINT_CONCTIME")));
                         	return false;
                    	}
		}
		if (fieldName == "termTime") {
			try {
				integerValue = Integer.valueOf(newVal).intValue();
			}
			catch (Exception e) {
				msgPopUp(env.getMessage("hod",
					"KEY_INVALID_VALUE",
					newVal, env.nls("KEY_PRINT_TERMTIME")));
				return false;
		    	}
			// termTime uses the same 32767 upper limit as concatTime.
			if (integerValue > 32767) {
				msgPopUp(env.getMessage("hod",
					"KEY_INVALID_VALUE",
					newVal, env.nls("KEY_PRINT_TERMTIME")));
                         	return false;
                    	}
		}
		// intervTime: 0, or between 10 and 255
		if (fieldName == "intervTime") {
			try {
				integerValue = Integer.valueOf(newVal).intValue();
			} catch ( Exception e ) {
				msgPopUp(env.getMessage("hod",
					"KEY_INVALID_VALUE",
					newVal, env.nls("KEY_PRINT_INTERVTIME")));
				return false;
			}
			// 0 is accepted on its own; otherwise the range is 10 to 255. For example, 5 and 256
			// are rejected, while 0, 10 and 255 pass.
			if (integerValue > 255 || (integerValue < 10 && integerValue != 0)) {
				msgPopUp(env.getMessage("hod",
					"KEY_INVALID_VALUE",
					newVal, env.nls("KEY_PRINT_INTERVTIME")));
                         	return false;
			}
		}
		return true;
	}
	/**
	 * Shows msg in an HODDialog owned by the panel's enclosing frame. The dialog has the KEY_HOD
	 * title and an OK button, and is sized and centered on that frame before being shown.
	 */
	private void msgPopUp(String msg) {
                HODDialog dlg = new HODDialog(msg, AWTUtil.findParentFrame(this));
                dlg.setTitle(env.nls("KEY_HOD"));
                dlg.addButton(new Button(env.nls("KEY_OK")));
                dlg.pack();
                AWTUtil.center(dlg, AWTUtil.findParentFrame(this));
                dlg.show();
		}
	/**
	 * The || chain stops at the first failing field, so at most one popup appears per call.
	 */
	protected boolean areValuesValid() {
		if (isValidValue("maxLinesPerPage", maxLinesPerPage) == false ||
			isValidValue("maxCharsPerLine", maxCharsPerLine) == false ||
				isValidValue("concatTime", concatTime) == false ||
					isValidValue("termTime", termTime) == false ||
						isValidValue("intervTime", intervTime) == false) return false;
		return true;
		}
	}
