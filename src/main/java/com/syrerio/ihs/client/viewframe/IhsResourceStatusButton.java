/*
 * Draws a filter button showing a count in its upper half and a label in its lower half. It paints
 * over whatever IhsFilterButton draws, adds a colored box when a color is set, and gives the count
 * a coordinating color. The no-argument constructor and finalize write trace entries through
 * IhsRAS.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsColor;
import com.syrerio.ihs.reuse.gui.IhsFilterButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 <pre>
 IhsResourceStatusButton -
   an IhsFilterButton with colored text and a colored stripe
 </pre>
*/
public class IhsResourceStatusButton extends IhsFilterButton  {

  private static final String COPYRIGHT =
                             "Licensed Materials-Property of Acme Inc\n" +
                             "5697-B83\n(C)Copyright Acme Inc 1997\n" +
                             "(C)Copyright Sample Labs,part of Acme Inc 1997\n" +
                             "All rights reserved\n" +
                             "US Government Users Restricted Rights-Use," +
                             "duplication or\n" +
                             "disclosure restricted by " +
                             "GSA ADP Schedule Contract with Acme Inc";


  private static final String CLASS_NAME               = "IhsResourceStatusButton";

  /**
   * Method identifiers passed to IhsRAS.methodEntryExit, each prefixed with the class name.
   */
  private static final String RASconstructor1          = CLASS_NAME + ":IhsResourceStatusButton()";
  private static final String RASconstructor2          = CLASS_NAME + ":IhsResourceStatusButton(aLabel, aCount, aColor, aFlyoverCaption)";
  private static final String RASfinalize              = CLASS_NAME + ":finalize()";



  public IhsResourceStatusButton() {
    super();
    if (IhsRAS.traceOn(1024, 16) )
    {
      IhsRAS.methodEntryExit(RASconstructor1);
    }

  }

  public IhsResourceStatusButton(int    anId,
							     String aLabel,
                                 int    aCount,
                                 Color  aColor,
                                 String aFlyoverCaption) {

    super(anId, aLabel, aCount, aColor, aFlyoverCaption);
  }

  /**
   * Paint the components.
   */
  public void paintG(Graphics g)
  {

    int x = 0;
    int y = 0;
    String label = null;
    int count = 0;
    String stringCount = null;

    Color color;

    label = getLabel();
	count = getCount();
    color = getColor();

    // The superclass paints first, so the text below lands on top of its output.
    super.paintG(g);

    FontMetrics fm = g.getFontMetrics();
    // Centers the text horizontally: a width of 100 and a text width of 40 give x = 30.
    x = (size().width - fm.stringWidth(label)) / 2;
    // Puts the label's baseline about three quarters down: a height of 40, an ascent of 12 and a
    // bottom inset of 2 give 20 + 6 + 10 - 2 = 34.
    y = (size().height / 2) + (fm.getAscent() / 2) + (size().height / 4) - insets().bottom;
    g.setColor(Color.black);
    g.drawString(label, x, y);

	// The box is drawn only when a color is set.
	if (color != null)
	  drawColoredBox(g);

    stringCount = Integer.toString(count);

    x = (size().width - fm.stringWidth(stringCount)) / 2;
    // Puts the count's baseline in the upper quarter: a height of 40 and an ascent of 12 give 20 +
    // 6 - 10 = 16.
    y = (size().height / 2) + (fm.getAscent() / 2) - (size().height / 4);

	// With no color, the black set for the label still applies to the count.
	if (color != null)
      g.setColor(IhsColor.getCoordinatingColor(color));

    g.drawString(stringCount, x, y);

  }



  /**
   * finalize
   */
  public void finalize() {


	if (IhsRAS.traceOn(1024, 512) )
	{
      IhsRAS.methodEntryExit(RASfinalize, toString());
	}

    // Any Throwable from the superclass finalize is swallowed, so nothing escapes this finalizer.
    try{
      super.finalize();
    }catch(Throwable t){
      // ignore
    }
  }

}
