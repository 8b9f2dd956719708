/*
 * Paints a vertical connector strip, with an optional centered image. The strip is a thick colored
 * bar with black edges above and below the middle, plus a short middle segment when there is no
 * image, or a bold black X instead of that segment when the X flag is set. The constructor's
 * location (TOP, MIDDLE or BOTTOM) decides which of the upper and lower segments appear. The color
 * and X setters store state and repaint, and imageUpdate repaints once the image has fully loaded.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

class HPrintCanvas extends Canvas implements ImageObserver
{
    static final int TOP=0;
    static final int MIDDLE=1;
    static final int BOTTOM=2;
    private static final int OFFSET= 20;
    private transient Image image;        // Button image
    private transient Dimension imageSize;// Button image's size
    private transient int location;
    private transient boolean drawTopLine;     
    private transient boolean drawBottomLine;
    private transient boolean drawX;
    private transient boolean drawImage;
	 private transient Color   topLineColor=Color.red;
	 private transient Color   bottomLineColor=Color.red;
	 private transient Color   lineColor=Color.red;
	 
    HPrintCanvas(){
	    image=null;
	    location=-1;
	    drawTopLine=true;
	    drawBottomLine=true;
	    drawX=false; 
	    drawImage=false;
	 }	 
    HPrintCanvas(Image image,Dimension imageSize,int location){
	    this.image=image;
	    this.imageSize=imageSize;
	    this.location=location;
	    drawX=false; 
	    drawImage=true;
	    // A location other than the three constants leaves both line flags false, so only the
	    // image is painted.
	    switch(location){
	       case TOP:
		  drawTopLine=false;
		  drawBottomLine=true;
		  break;
	       case MIDDLE:
		  drawTopLine=true;
		  drawBottomLine=true;
		  break;
	       case BOTTOM:
		  drawTopLine=true;
		  drawBottomLine=false;
		  break;
	    }
	    // imageSize must be non-null here, and the canvas takes the image's exact size.
	    setSize(imageSize);
    }
    protected void setLineColor(Color c){
	lineColor=c;
	topLineColor=c;		 
	bottomLineColor=c;	
	repaint();
    }
    protected void setTopLineColor(Color c){
	topLineColor=c;		 
	repaint();
    }
    protected void setBottomLineColor(Color c){
	bottomLineColor=c;	
	repaint();
    }
    protected void setXOn(boolean onOrOff){
	drawX=onOrOff;
	repaint();
    }
    /**
     * Draws a five-pixel colored bar centered on width/2, framed by black lines at plus and minus
     * 3; e.g. width 40 gives color at x 18..22 and black at 17 and 23. With drawX on, a black cap
     * closes the end nearest the middle: y2 for the upper segment (direction true), y1 for the
     * lower one.
     */
    private void drawLine(Graphics g,int width,int y1,int y2,Color color,boolean direction){
       int midPoint= width/2;;
       g.setColor(color);
       g.drawLine(midPoint,y1,midPoint,y2);
       g.drawLine(midPoint+1,y1,midPoint+1,y2);
       g.drawLine(midPoint+2,y1,midPoint+2,y2);
       g.drawLine(midPoint-1,y1,midPoint-1,y2);
       g.drawLine(midPoint-2,y1,midPoint-2,y2);
       g.setColor(Color.black);
       g.drawLine(midPoint-3,y1,midPoint-3,y2);
       g.drawLine(midPoint+3,y1,midPoint+3,y2);
       if(drawX){
	  if(direction){/*top to bottom*/
	     g.drawLine(midPoint-3,y2,midPoint+3,y2);
	  }else{/*bottom to top*/
	     g.drawLine(midPoint-3,y1,midPoint+3,y1);
	  }
       }
    }
    private void drawX(Graphics g,Dimension d){
	// Each arm reaches a quarter of the height from a point 2 px above center, and five passes
	// shifted in y make each stroke 5 px thick; e.g. height 40 gives arms of 10 px.
	int halfSize=d.height/4;
	Point p=new Point(d.width/2,d.height/2);
	g.setColor(Color.black);
	p.y-=2;
	for(int i=0;i<5;i++){
	   g.drawLine(p.x-halfSize,p.y+i-halfSize,p.x+halfSize,p.y+i+halfSize);
	   g.drawLine(p.x-halfSize,p.y+i+halfSize,p.x+halfSize,p.y+i-halfSize);
       }
    } 
    private void drawImage(Graphics g,Dimension d){
	int x = d.width/2 -(imageSize.width/2) ;
	int y = d.height/2 -(imageSize.height/2) ;
	g.drawImage(image,x,y,this);
    } 
    public void paint(Graphics g){
        Dimension d= getSize();
        // The middle gap spans a fifth of the height on each side of center; e.g. height 50 gives
        // midPoint 25 and offset 10, so the top segment runs 0..15 and the bottom segment 35..50.
        int smallLnghOffset=   d.height/5;
        int midPoint= d.height/2;
        if(drawTopLine){
	   drawLine(g,d.width,0,midPoint-smallLnghOffset,topLineColor,true);	   
	}
	if(drawX){
           drawX(g,d);
        }else{
	   if(image==null){
	      drawLine(g,d.width,midPoint-smallLnghOffset,midPoint+smallLnghOffset,lineColor,false);
	   }
	}
        if(drawBottomLine){
	   drawLine(g,d.width,midPoint+smallLnghOffset,d.height,bottomLineColor,false);
        }
	if(drawImage){
	   drawImage(g,d);
	}
        this.getToolkit().sync();
    }
   public  boolean imageUpdate(Image img, int flags,int x, int y, int width, int height) {

	// Returning false stops further image updates, while true keeps them coming until all bits
	// have arrived.
	if((flags & ALLBITS)!=0){
	    // image fully loaded, no further updates needed
	    repaint();
	    return false;
	}
	return true;
    }

}
