package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpEngine.DpeStats;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/** Displays the state of the DPE using canvas markings.
  * 
  * @see DpeMonitor
  */

public class LED extends Canvas
{
  private DpeMonitor dpeMonRef = null;
  private NetworkDisplay ND;

  private Dimension currentSize;
  private Image offScreenImage;
  private Graphics offScreenGraphics;
  private Dimension offScreenSize;

  private int totalNumBlocks = 0;
  /**
   * The bar area is 50 by 100 pixels, and the space below it, down to 125, holds the percent
   * label.
   */
  private static final int canvasWidth = 50;
  private static final int canvasHeight = 125;

  public LED(DpeMonitor dpeMonRef)
  {
    this.dpeMonRef = dpeMonRef;
    ND = dpeMonRef.getNDRef();
    setSize(canvasWidth,canvasHeight);
  }

  /** This method is used to draw the background of the led 
    */
  public void clearCanvas(Graphics g)
  {
    super.paint(g);
    Dimension size = getSize();
    g.fillRect(0, 0, size.width, size.height);
  }

  /**
   * Draws solid blocks 8 pixels high on a 10 pixel pitch, going upward from yPosition. For
   * example, five blocks from 92 sit at 92, 82, 72, 62 and 52.
   */
  public void drawLedBlocks(Graphics g, Color aColor, int yPosition, int numBlocks,
                                                                int numSmall)
  {
    // Set drawing color 
    g.setColor(aColor);
  
    // Variable 'smallBlock' is used to determine height of a block (in pixels)
    int smallBlock = 8;
    // totalNumBlocks is the total count of tens set by paint, not numBlocks. So a colour given
    // zero blocks still takes the loop when the total is non-zero.
    if (totalNumBlocks != 0)
    for (int i = 0; i < numBlocks; i++)
    {
      // Start at specified spot and draw a rectangle
      g.fillRect(1, yPosition, 49, smallBlock);
      yPosition -= 10;
    }
    // This else statement is needed for the case where we don't need to 
    // draw any solid blocks - just one partial block that corresponds
    // to the number of 10%'s that we round up to. 
    else
    {
      // For example, numSmall 5 gives 8*5/10 = 4 pixels, drawn from y 96 up to the bottom edge at
      // 100.
      smallBlock = (smallBlock * numSmall) / 10;
      g.fillRect(1,(100-smallBlock), 49, smallBlock);
    }

    // Draw the partial top block by paying attention to the numSmall 
    // parameter of the drawLedBlocks function.  But don't do this if
    // the number of 10%'s to be rounded up to is 10.
    
    if (numSmall != 10)
    {
      smallBlock = (smallBlock * numSmall) / 10;
      // The partial block sits at the bottom of the next 8 pixel slot above the last solid block.
      g.fillRect(1, (yPosition + 8 - smallBlock), 49, smallBlock);
    } 
  }

  public void paint(Graphics g)
  {
    Color ledRed = new Color(255,0,0);
    Color ledGreen = new Color(0,255,0);
    Color ledYellow = new Color(255,255,0);
    Color ledBrown = new Color(255,215,0);

    String percentString = "    ";

    // By default, all positions (y axis) specify the upper left
    // hand corner position of where the colored block needs to be
    // drawn.
    
    int redTopXPosition = 0;
    int yellowTopXPosition = 0;
    int greenTopXPosition = 0;
    int redTopYPosition = 0;
    int yellowTopYPosition = 0;
    int greenTopYPosition = 0;

    int thirtyPixelsOrLess = 0;

    int i = 0;

    // Get the current dimension of the canvas and store this 
    // in currentSize
    currentSize = getSize();

    // This is obviously where the string is positioned
    g.drawString(percentString, 23, 120);
    
    // The stats table is keyed by the address resolved from the host name, not by the name itself.
    String dpeName = ND.giveHostNameGetIp(dpeMonRef.getHostName());
    DpeStats dpeSt = (DpeStats)dpeMonRef.dpeHashTable.get(dpeName);
    // healthCounter 50 shows 0, 0 shows 50 and -30 shows 80. Each 10 is one block, and the
    // remainder is the partial block.
    int number = 50 - dpeSt.healthCounter;

    int translateNumber = 25 + (100 - number);

    // Top positions of the red, yellow and green sections
    redTopYPosition = 12;
    // These tops follow the 10 pixel pitch: five green blocks from 92 end at 52, yellow starts at
    // 42, three yellow end at 22, and red starts at 12.
    yellowTopYPosition = 42;
    greenTopYPosition = 92;

    // This gives us the number of 10's blocks
    int numBigBlocks = number / 10;
    totalNumBlocks = numBigBlocks;

    // This is used to determine last, partial block  
    int numSmallBlocks = number % 10;

    // This statement takes the integer 'number' and makes it a string so we can store
    // it to be printed out
    percentString = String.valueOf(number);
    percentString = percentString + " %";

    // Don't draw the individual rectangles, just blackout the background,
    // and draw a white border.  These rectangles draw the raised-up border.
    g.setColor(Color.black);
    // Matches the 50 by 100 bar area, leaving the strip below it for the label.
    g.fill3DRect(0, 0, 50, 100, true);
    g.setColor(Color.white);
    g.draw3DRect(0,0, 50, 100, true);

    // healthCounter 0 to 50 gives readings 0 to 50, all green.
    if (dpeSt.healthCounter <= 50 && dpeSt.healthCounter >= 0)
    {
      drawLedBlocks(g, ledGreen.brighter(), greenTopYPosition, numBigBlocks, 
                                                               numSmallBlocks); 
 
      // Lastly, draw the percent label at the bottom of the led
      g.setColor(Color.black);
      g.drawString(percentString, 15, 120);
    }
    else if (dpeSt.healthCounter < 0 && dpeSt.healthCounter >= -30)
    {
      // healthCounter -1 to -30 gives 51 to 80. For example, -12 gives 62: five green blocks and
      // one yellow.
      int numGreenBlocks = 5;
      int numYellowBlocks = numBigBlocks - numGreenBlocks; 

      drawLedBlocks(g, ledGreen.brighter(), greenTopYPosition, numGreenBlocks,
                                                               numSmallBlocks); 
      drawLedBlocks(g, ledYellow.brighter(), yellowTopYPosition, numYellowBlocks,
                                                                 numSmallBlocks); 

      g.setColor(Color.black);
      g.drawString(percentString, 15, 120);
    }
    else
    {
      int numGreenBlocks = 5;
      int numYellowBlocks = 3;
      // Readings above 80 fill green and yellow. For example, 90 gives 9 - 5 - 3 = 1 red block.
      int numRedBlocks = numBigBlocks - numGreenBlocks - numYellowBlocks;

      drawLedBlocks(g, ledGreen.brighter(), greenTopYPosition, numGreenBlocks,
                                                               numSmallBlocks);
      drawLedBlocks(g, ledYellow.brighter(), yellowTopYPosition, numYellowBlocks,
                                                                numSmallBlocks); 
      drawLedBlocks(g, ledRed.brighter(), redTopYPosition, numRedBlocks,
                                                               numSmallBlocks);

      g.setColor(Color.black);
      g.drawString(percentString, 15, 120);
    }
  }

  /**
    * Overridden to draw through an off-screen image.
    */
  public void update(java.awt.Graphics g)
  {
    // To avoid flickering, an off-screen graphics context is used.
    // Check to see if resizing occured
    currentSize = getSize();

    // The off-screen image is made only on the first call or after a resize. Overriding update
    // skips the default clear of the screen, which would cause flicker.
    if (offScreenImage == null ||
       (currentSize.width != offScreenSize.width  ||
        currentSize.height != offScreenSize.height) )
    {
      // Create a new image and graphic context for resizing
      if (offScreenGraphics != null)
        offScreenGraphics.dispose();
      offScreenImage = createImage(currentSize.width, currentSize.height);
      offScreenSize = currentSize;
      offScreenGraphics = offScreenImage.getGraphics();
    }   
   
    // Indicate the background color and perform a fill 
    clearCanvas(offScreenGraphics);

    // The paint method is called specifying the off-screen graphics  
    paint(offScreenGraphics);

    // Paint this image once its completely drawn
    g.drawImage(offScreenImage, 0, 0 , null);
  }

// End class LED
}
