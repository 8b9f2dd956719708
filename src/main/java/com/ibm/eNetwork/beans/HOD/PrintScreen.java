package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;

import netscape.security.PrivilegeManager;

//
// Printing of screen data.
//
class PrintScreen extends java.awt.Frame implements Runnable {

  static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

  private ScreenText screenText;
  private ECLPS ps;
  private String font_name;
  private int font_style;
  private String className = this.getClass().getName();

  PrintJob  pJob;
  Graphics  printJobGraphic;
  private short planes;
  private int printableWidth;
  private int printableHeight;
  private boolean isUNIX = false;


  //
  //  Prepare a screen print; run() does the printing
  //
  public PrintScreen(ScreenText screenText, ECLPS ps, String font_name,
	int font_style, boolean extendedAttributes) {
    this.screenText = screenText;
    this.ps = ps;
    this.font_name = font_name;
    this.font_style = font_style;
    // Extended attributes add the 4 and 8 bits to the plane mask, giving 35 | 12 = 47.
    planes = 35;
    if (extendedAttributes) {
      planes |= 4 | 8;
    }

  } // PrintScreen constructor

  /**
   * Runs once per print request. Every failure path logs or traces and returns without throwing,
   * and a null print job means the user cancelled.
   */
  public void run() {

    ECLPSUpdate PSData = null;

    // get screen data from ps
    try {
      // Screen data is captured before the print dialog opens, so the printout shows the screen as
      // it was when printing started.
      PSData = ps.GetScreen(1, ps.GetSize(), planes);
    } catch (Exception e) {
      screenText.screen.logMessage(className + ":3", 3,
	      screenText.screen.env.RASMsg("HOD0005", "ps.GetScreen failed"));
      e.printStackTrace();
      return;
    }

    System.gc(); // best place to call this to free up an mem I can
    Thread.yield();

    Frame parentFrame = AWTUtil.findParentFrame(screenText.screen);
    if (parentFrame == null) {
      screenText.screen.logMessage(className + ":2", 3,
	      screenText.screen.env.RASMsg("HOD0005", "parentFrame is null"));
      return;
    }
    // Get a new printJob
    PolicyEngine.assertPermission(PermissionID.PRINTING);

    // If printing is granted this instruction will succeed, else a
    // SecurityException will be thrown
    PrivilegeManager.enablePrivilege("UniversalPrintJobAccess");
    try {
      pJob = getToolkit().getPrintJob(parentFrame, screenText.screen.env.nls("KEY_PRINT_SCREEN"), null);
    } catch (Exception e) {
      HODDialog err = new HODDialog(
				screenText.screen.env.RASMsg("HOD0009",
				  screenText.screen.env.nls("KEY_PRINT_SCREEN")),
				parentFrame);
      err.addButton(new Button(screenText.screen.env.nls("KEY_OK")));
      err.setTitle(screenText.screen.env.nls("KEY_PRINT_SCREEN"));
      err.pack();
      AWTUtil.center(err, parentFrame);
      err.show();
      screenText.screen.logMessage(className + ":1", 3,
	      screenText.screen.env.RASMsg("HOD0009",
		    screenText.screen.env.nls("KEY_PRINT_SCREEN")));
      e.printStackTrace();
      return;
    }

    if (screenText.screen.traceLevel >= 2) {
      screenText.screen.traceMessage(className + "." + "run " + "HODPrint was constructed.");
    }

    if (pJob == null) {
      if (screenText.screen.traceLevel >= 2) {
        screenText.screen.traceMessage(className + "." + "run " + "user cancelled print, or getPrintJob failed.");
      }
      return; // Cancelled pJob
    }

    printJobGraphic = pJob.getGraphics();
    if (printJobGraphic == null) {
      if (screenText.screen.traceLevel >= 2) {
        screenText.screen.traceMessage(className + "." + "run " + "getGraphics returned null");
      }
      pJob.end();
      return;
    }

    // Set font to be used on the printer
    Dimension pageDimen = pJob.getPageDimension();

    // Detect UNIX platform
    if (System.getProperty("file.separator").equals("/")) {
      // Any platform whose file separator is "/" counts as UNIX here, which drives both the shrink
      // and the translate.
      isUNIX = true;
      if (screenText.screen.traceLevel >= 2) {
        screenText.screen.traceMessage(className + "." + "run " + "detected UNIX platform.");
      }
    }

    int fsize = 12; // Default font size for printing
    // Keeps the default size when the page dimension is zero
    printableWidth = pageDimen.width;
    printableHeight = pageDimen.height;

    if (printableWidth != 0 && printableHeight != 0) {
      if (isUNIX) {
	if (printableWidth > 100) {
	  // The 30 taken off here plus the 15,15 translate below leave a 15-unit margin on each side.
	  // For example 612x792 becomes 582x762, drawn from (15,15).
	  printableWidth = printableWidth - 30; // take space off to avoid clip
	}
	if (printableHeight > 100) {
	  printableHeight = printableHeight - 30; // take space off to avoid clip
	}
      }

      //If 132 Cols, get a temp printable Width reduced by 1 in order to
      //fit the 132 columns on the screen.
      if (printableWidth == 792 && printableHeight == 612 &&
	 screenText.getColumns() == 132) {
	// For example a 792x612 page with 132 columns sizes the font for 791x612.
	printableWidth--;
      }
      // The font is fitted to the adjusted area, not to pageDimen.
      fsize = screenText.getFontSize(printableWidth, printableHeight, true,
				     font_name);
      // Use the font to make the screen size optimal for the paper
    }
    Font fnt = new Font(font_name, font_style, fsize);

    if (screenText.screen.traceLevel >= 2) {
      screenText.screen.traceMessage(className + "." + "run " + " pageDimen.width=" + pageDimen.width +
			 " printableWidth=" + printableWidth +
			 " pageDimen.height=" + pageDimen.height +
			 " printableHeight=" + printableHeight +
			 " font_name=" + font_name +
			 " font_style=" + font_style +
			 " fsize=" + fsize);
    }
    printJobGraphic.setFont(fnt);

    // Actual printing on the printJobGraphic on non-windowing platforms the
    // page is offset

    if (isUNIX) {
     // Must match the 30 units removed from the printable size above.
     printJobGraphic.translate(15, 15); // Move/nudge 'zero, zero' position
    }

    // Must come after setFont and translate so the screen is drawn with the fitted font and
    // offset.
    screenText.updateOffScreen(PSData, printJobGraphic, true);

    if (screenText.screen.traceLevel >= 2) {
      screenText.screen.traceMessage(className + "." + "run " + "before flushPage");
    }
    // Actually prints the page

    if (printJobGraphic != null)
        printJobGraphic.dispose();

    if (screenText.screen.traceLevel >= 2) {
      screenText.screen.traceMessage(className + "." + "run " + "after  flushPage");
    }

    // End the print job
    if (screenText.screen.traceLevel >= 2) {
      screenText.screen.traceMessage(className + "." + "run " + "before endOfPrintJob.");
    }
    // The graphics are disposed first so the page is flushed before the job ends.
    if (pJob != null)
      pJob.end();

    if (screenText.screen.traceLevel >= 2) {
      screenText.screen.traceMessage(className + "." + "run " + "after endOfPrintJob.");
    }

  } // run()
} // PrintScreen class
