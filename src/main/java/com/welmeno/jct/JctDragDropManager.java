package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
* The JctDragDropManager Handles Enabling And Disabling Of Drag Operations.
*  
*/

public class JctDragDropManager implements MouseListener, MouseMotionListener, Serializable
 {
    
   /**
   * Get An Instance Of A Drag Drop Manager
   * 
   *  
   */
 
   public static JctDragDropManager getDragDropManager()
     {  
     	// Always the single static instance, since the constructor is private.
     	return ivManager;  	 
     }
   
   /**
   * Begin Drag At The Specified Source Component Using
   * The Specified Item As Dragged Item. Ignored While A Drag
   * Is Already Active.
   * 
   * @param ivEvent Mouse Event Associated With This Call
   * @param ivDraggedItem Object To Be Dragged
   *  
   */   

   public void beginDrag(MouseEvent ivEvent, Object ivDraggedItem)
   {     	
   	   // A second call during an active drag is ignored. Only mouseReleased clears the active
   	   // flag.
   	   if(ivDragActive == false)
   	   	{

           ivDragSource = (Component) ivEvent.getSource();
           ivDragItem = ivDraggedItem;
           ivDragSourceLocation.x = ivEvent.getX();
           ivDragSourceLocation.y = ivEvent.getY();           
           ivDragActive = true;
           Frame ivDragFrame = JctDrawUtil.getParentFrame(ivDragSource);
           setTarget(ivDragSource);
           setFrame(ivDragFrame);
           
           // Sums the bounds origins up the parent chain to reach desktop space. A component at
           // (10,20) in a panel at (5,5) in a frame at (100,50) gives (115,75).
           int ivX = 0;
           int ivY = 0;
           Component current = ivDragSource;
           while(current != null)
            {
                Rectangle r = current.bounds();                
                ivX+=r.x;
                ivY+=r.y;  
                current = current.getParent();
            }
           ivOriginToDeskDelta.x = ivX;
           ivOriginToDeskDelta.y = ivY;
           // ivWinAnimate is false by default, so the floating window is skipped unless that field
           // is changed.
           if(ivWinAnimate == true) 
             {
               // The window is owned by the source frame, is red, matches the source size and sits
               // at the pointer plus ivMouseOffset.
               ivDragWindow = new Window(ivDragFrame);
               ivDragWindow.setBackground(Color.red);
               Dimension s = ivDragSource.size();
               ivDragWindow.reshape(ivOriginToDeskDelta.x+ivEvent.getX()+ivMouseOffset.x, ivOriginToDeskDelta.y+ivEvent.getY()+ivMouseOffset.y, s.width, s.height);
               ivDragWindow.show();  
             }
   	   	}  
   	   	   	
   }

   private void setFrame(Frame ivFrame)
   {
   	   ivLatestFrame = ivFrame;
   }

   private void setTarget(Component ivComponent)
   {
   	   ivLatestComponent = ivComponent;
   }
   
   /**
    * Called When The Drag Enters A New Component. Currently Does Nothing.
    *
    * @param ivNewTarget Newest Discovered Target
    * @param ivX Mouse X
    * @param ivY Mouse Y
    */


   private void notifyDragEnter(Component ivNewTarget, int ivX, int ivY)
   {
   }

   /**
    * Called When The Drag Leaves A Component. Currently Does Nothing.
    *
    * @param ivNewTarget Component That Was Left
    * @param ivX Mouse X
    * @param ivY Mouse Y
    */


   private void notifyDragLeave(Component ivNewTarget, int ivX, int ivY)
   {
   }

   /**
    * Implement Mouse Listener Interface
    * 
    */
   
   public void mouseClicked(MouseEvent ivEvent)
   {    	
   }
   
   /**
    * Implement Mouse Listener Interface
    * 
    */
   
   public void mousePressed(MouseEvent ivEvent)
   {    	
   }
   
   /**
    * Implement Mouse Listener Interface
    * 
    */
   
   public void mouseReleased(MouseEvent ivEvent)
   {
   		// A release without an active drag is ignored. Otherwise all drag state is cleared so the
   		// next beginDrag is accepted.
   		if(ivDragActive == false)
   			return;
   		ivDragActive = false;
   		ivDragSource = null;
   		ivDragItem = null;
   		ivLatestFrame = null;
   		ivLatestComponent = null;   		
   		if((ivDragWindow != null) && (ivWinAnimate == true))
   		{
   		  ivDragWindow.hide();
   		  ivDragWindow.dispose();     		
   		}
   }
   
   /**
    * Implement Mouse Listener Interface
    * 
    */
   
   public void mouseEntered(MouseEvent ivEvent)
   {
   	   if(ivDragActive == false)
   	   	return;
   	   // The target changes only when the event source differs from the latest component. The
   	   // frame is then refreshed from that component.
   	   if(ivEvent.getSource() != ivLatestComponent)
   	   	{
   	   		setTarget((Component) ivEvent.getSource());
   	   		notifyDragEnter((Component) ivEvent.getSource(),ivEvent.getX(),ivEvent.getY());
   	   	}
   	   Frame frame = JctDrawUtil.getParentFrame(ivLatestComponent);
   	   if(frame != ivLatestFrame)
   	   	setFrame(frame);
   }
   
   /**
    * Implement Mouse Listener Interface
    * 
    */
   
   public void mouseExited(MouseEvent ivEvent)
   {
   	   if(ivDragActive == false)
   	   	return;
   	   // Leaving clears the target and frame, so entering the next component registers it as new.
   	   setTarget(null);
   	   setFrame(null);
   	   notifyDragLeave((Component) ivEvent.getSource(),ivEvent.getX(),ivEvent.getY());
   }
   
   /**
    * Implement Mouse Motion Listener Interface
    * 
    */
   
   public void mouseDragged(MouseEvent ivEvent)
   {
   	     // Logs every drag event, active or not. The debug frame drops the text while it is
   	     // disabled.
   	     JctDebugFrame.out.println("JctDragDropManager: Drag =>"+ivEvent.getSource());
   	     if(ivDragActive == false)
   	     	return;   	   
   	     if(ivLatestComponent != null) // arbitrary component drag
   	     	{
   	     		int x2 = ivEvent.getX();
   	     		int y2 = ivEvent.getY();
   	     		Component current = (Component) ivEvent.getSource();
   	     		while(current != null)
                   {
                      Rectangle r = current.bounds();
                      x2+=r.x;
                      y2+=r.y;
                      current = current.getParent();
                   }
                 int x3 = 0;
                 int y3 = 0;
                 current = ivLatestComponent;
                 while(current != null)
                  {
                      Rectangle r = current.bounds();
                      x3+=r.x;
                      y3+=r.y;
                      current = current.getParent();
                  }
   	     	}
   	     // Window position is pointer + source desktop offset + mouse offset. Pointer (3,4),
   	     // offset (115,75) and mouse offset (5,5) give (123,84). The offset was taken from the
   	     // drag source in beginDrag.
   	     int x4 = ivEvent.getX();
   	     int y4 = ivEvent.getY();
   	     x4 += ivOriginToDeskDelta.x;
   	     y4 += ivOriginToDeskDelta.y;
   	     x4 += ivMouseOffset.x; // could be dragged at a delta from mouse
   	     y4 += ivMouseOffset.y;
   	     if((ivDragWindow != null) && (ivWinAnimate == true))
   	     	ivDragWindow.move(x4,y4);
   }

   /**
    * Same parent-chain sum as beginDrag, returned as a new Point.
    */
   private Point translateToDesktop(int ivX, int ivY, Component ivFrom)
   {
   	    Point apos = new Point(ivX,ivY);
   	    Component current = ivFrom;
   	    while(current != null)
   	     {
			Rectangle r = current.bounds();
			apos.x += r.x;
			apos.y += r.y;
			current = current.getParent();
		 }
   	    return apos;
   }
   
   /**
    * Implement Mouse Motion Listener Interface
    * 
    */
   
   public void mouseMoved(MouseEvent ivEvent)
   {
   }
      
   /** The Only Instance Of The Manager */
   
   private static JctDragDropManager ivManager = new JctDragDropManager();
   
   /** Don't Allow A Construction Of A Manager */

   private JctDragDropManager()
   {
   }  
   
   /** Is A Drag Currently Active */
   
   private boolean ivDragActive = false;
   
   /** Drag Source Component Stuff Is Dragged From */
   
   private Component ivDragSource;
   
   /** Dragged Item In Source That Is Being Dragged */
   
   private Object ivDragItem;
   
   /** Position In Source Component Where Drag Was Initiated */
   
   private Point ivDragSourceLocation = new Point(0,0);
   
   /** Latest encountered Frame */
   
   private Frame ivLatestFrame;
   
   /** Latest encountered component from drag chain */
   
   private Component ivLatestComponent;
   
   /** Optional Floating Window That Follows The Pointer */
   
   private Window ivDragWindow;
   
   /** Translation Constant From Origin To Desktop */
   
   private Point ivOriginToDeskDelta = new Point(0,0);
   
   /** Offset Towards Drag Window From Mouse Pointer */
   
   private Point ivMouseOffset = new Point(5,5);
   
   /** Whether The Floating Drag Window Is Used */ 
   
   private boolean ivWinAnimate = false;
   
}
